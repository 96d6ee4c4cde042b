/*
 * Runs the world-battle map screen on top of the state it inherits: each tick `run` moves the
 * camera, picks the visible grids, advances grids, ships, strategies, smokes, map points and
 * effects, and sends periodic server requests. `paint` draws the world in fixed back-to-front
 * layers, and `paintHUD` draws buttons, resources, chat bubbles, the minimap and any open dialog.
 * Touch input on the map and on the HUD goes to whichever dialog is showing first, and only
 * reaches map and button handling when none is. Several HUD buttons do not act at once: they set a
 * pending flag and start camera homing, and the flag is handled when the camera reaches the
 * player's ship.
 */
package com.ixrerel.ui;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.Callback;
import com.brivavan.engine.util.Tool;
import com.brivavan.interstellar.net.ClientMessage;
import com.brivavan.interstellar.net.CommonUserClient;
import com.brivavan.interstellar.net.MessageManager;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.client.interstellar.Chat;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.data.SaveData;
import com.brivavan.worldbattle.C_GetMapCells;
import com.brivavan.worldbattle.CombatTeam_Data;
import com.brivavan.worldbattle.Coordinate;
import com.brivavan.worldbattle.MapCell;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.role.Aerolite;
import com.ixrerel.role.Effect;
import com.ixrerel.role.WBShipBoom;
import com.ixrerel.role.hegemonygrid.BattleReportDialog;
import com.ixrerel.role.hegemonygrid.CreateBuildingDialog;
import com.ixrerel.role.hegemonygrid.DefenseRewardBoxDialog;
import com.ixrerel.role.hegemonygrid.HegemonyGrid;
import com.ixrerel.role.hegemonygrid.HegemonySprite;
import com.ixrerel.role.hegemonygrid.MapPoint;
import com.ixrerel.role.hegemonygrid.OperateBuildingDialog;
import com.ixrerel.role.hegemonygrid.PressingGrigInfo;
import com.ixrerel.role.hegemonygrid.Sta_Hegemony;
import com.ixrerel.role.hegemonygrid.Strategy;
import com.ixrerel.role.hegemonygrid.UseStrategyDialog;
import com.ixrerel.role.plane.Plane_Smoke;
import com.ixrerel.utils.GameMath;
import com.ixrerel.utils.Shaders;

import java.util.Iterator;
import java.util.Map;

public class UI_WorldBattle_Map extends UI_WorldBattle_Map_Function {
	/**
	 * Lazily created on the first release inside HUD area 24; while visible it takes every HUD
	 * touch ahead of the other dialogs and is painted last in `paintHUD`.
	 */
	private BattleInfoDialog dialog;

	/**
	 * Sprite sheet for the defense reward box drawn at HUD area 21; action 6 frame 0 is the only
	 * frame used here.
	 */
	public Playerr boxAction = new Playerr(Sys.spriteRoot + "TX_dropitems", true, true, false);

	/**
	 * Read by `initAllSpriteInfo`; when true, the camera starts homing on the current team as soon
	 * as the ships are rebuilt.
	 */
	public boolean resetLocation;

	public void setResetLocation(boolean resetLocation) {
		this.resetLocation = resetLocation;
	}

	@Override
	public void init() {
		// The parent `init` must run first because the fields used below (`savedata`, `effects`,
		// `wbShipBooms`, the sprite arrays) live in the parent class.
		super.init();
		curImg = new Playerr(Sys.spriteRoot + "UI_zhengba", true, true, false);
		curImgHUD = new Playerr(Sys.spriteRoot + "UI_zhengba", true, true, false);
		// HUD hit areas are computed around the HUD centre; the rest of the file indexes this
		// array by position (0 minimap, 1 exit, 2–6 command buttons, 7–9 resources, 10–18 team
		// buttons, 19 help, 20 chat, 21 reward box, 22 buy button, 23 coordinate toggle, 24 battle
		// info).
		curHUDArea = curImgHUD.getAction(4).getFrameId(0).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);

		setStatus_map(STATUS_MAP_无);
		// Runs before `resetLocation` is cleared, so a `setResetLocation(true)` made before `init`
		// applies to this one initialisation and to no later one.
		initAllSpriteInfo(savedata[0]);

		UI_WorldBattle_Map.this.resetLocation = false;
		getLegion();

		// Every `init` builds fresh dialog instances, so no dialog stays open or keeps its state
		// across re-entry to the screen.
		defenseRewardBoxDialog = new DefenseRewardBoxDialog();
		pressingGrigInfo = new PressingGrigInfo();
		createBuildingDialog = new CreateBuildingDialog();
		operateBuildingDialog = new OperateBuildingDialog(0);
		useStrategyDialog = new UseStrategyDialog();
		battleReportDialog = new BattleReportDialog();

		// Queued ship explosions are turned into type-200 effects and the queue is emptied, so
		// each explosion plays once, after the screen is entered.
		effects.clear();
		for (int i = 0; i < wbShipBooms.size(); i++) {
			WBShipBoom wbShipBoom = wbShipBooms.get(i);
			Effect efc = new Effect(200, wbShipBoom.shipType, wbShipBoom.rota, wbShipBoom.x, wbShipBoom.y, wbShipBoom.R);
			effects.add(efc);
		}
		wbShipBooms.clear();
	}

	public void getLegion() {
		// Sends an asynchronous guild request tagged with the session id; nothing here waits for
		// the reply.
		ClientMessage cm1 = new ClientMessage(CommonUserClient.ResultBodyType.Guild, 10140025,
				new Object[] { sessionView.getSessionId() }, null);
		MessageManager.putClientMessage(cm1);
	}

	/**
	 * Rebuilds `hSprites` from scratch: every slot is nulled first, so teams no longer deployed
	 * lose their ship. `hSprites` must be at least as long as `sd.allTeamData`. The deployed check
	 * reads `savedata[0]`, while the team data comes from `sd`.
	 */
	public void initAllSpriteInfo(SaveData sd) { // 清除已知所有星舰引用
		int i;

		for (i = 0; i < hSprites.length; i++) {
			hSprites[i] = null;
		}
		for (i = 0; i < sd.allTeamData.length; i++) { // 为出征中的队伍创建星舰
			if (Sta_Hegemony.is出征中(savedata[0], (byte) i)) {
				hSprites[i] = new HegemonySprite(sd.allTeamData[i].combatTeamData, (byte) i);
			}
		}
		if (resetLocation) {
			setStatus迅速回到玩家战舰(curBattleTeam, true);
		}
	}

	public void runShowGrid() {
		// Converts the camera position into a centre column and row; for example camera (500,
		// -300) gives column 5, row 3. The Y axis is negated, so rows grow as the camera Y
		// decreases.
		int tempXindex = (int) (hCameraX / 98.0f);
		int tempYindex = (int) (-hCameraY / 82.0f);
		// The visible set is rebuilt only when the centre cell changes, plus once every 18000
		// ticks (`uiTime % 18000 == 2`) to pick up grids added to `allHGrids` since the last
		// rebuild.
		if (centerXindex != tempXindex || centerYindex != tempYindex || uiTime % 18000 == 2) {
			showHGrids.clear();
			centerXindex = tempXindex;
			centerYindex = tempYindex;
			// The window is 16 columns (centre-8 to centre+7) by 11 rows (centre-5 to centre+5);
			// keys with no grid in `allHGrids` are skipped, so near map edges `showHGrids` holds
			// fewer entries.
			int startXindex = tempXindex - 8;
			int startYindex = tempYindex - 5;
			for (int i = startXindex; i < startXindex + 16; i++) {
				for (int j = startYindex; j < startYindex + 11; j++) {
					int key = Sta_Hegemony.XYtoKey(i, j);
					if (Sta_Hegemony.isGridExist(key, allHGrids)) {
						showHGrids.put(key, allHGrids.get(key));
					}
				}
			}
		}
	}

	@Override
	public void run() {
		// Order matters: the camera moves and is adjusted before `runShowGrid`, so the visible
		// grids match this tick's camera, and the roles run after that on the fresh set.
		super.run();
		StageApplicationAdapter.instance.setEnableLimitRect(false);
		// The limit rectangle is set to the screen size divided by 0.12 (about 8.33 times; a
		// 1280-wide screen gives 10666) but is switched off on the line before.
		StageApplicationAdapter.instance.setLimitRect(0, 0, (int) (Global.scrWidth / 0.12f),
				(int) (Global.scrHeight / 0.12f));
		run地图自动滑动();
		adjustHScreen();
		runDefaultCurBattleTeam();
		runShowGrid(); // 方格生成
		runRole(); // 角色（飞船、小行星）运行
		runRefreshBattleGridInfo(); // 刷新战斗格子信息
		runRefreshMyGarrisonGridInfo(); // 刷新我已驻守格子信息

		runCreateBuildingDialog();
		runOperateBuildingDialog();
		runUseStrategyDialog();
		runBattleReportDialog();
		runDefenseRewardBoxDialog();
	}

	/** 处理方格（零件）内的对象循环 */
	private void runRole() {
		int i;
		for (i = 0; i < aerolites.size(); i++) {
			Aerolite aerolite = aerolites.get(i);
			aerolite.run();
		}
		// All grids run on one tick in 30 (`uiTime % 30 == 3`); on every other tick only the grids
		// in `showHGrids` run. Off-screen grids therefore advance at about 1/30 of the rate of
		// visible ones.
		if (uiTime % 30 == 3) {
			if (allHGrids != null) {
				Iterator<Map.Entry<Integer, HegemonyGrid>> iter = allHGrids.entrySet().iterator();
				while (iter.hasNext()) {
					Map.Entry<Integer, HegemonyGrid> entry = iter.next();
					HegemonyGrid grid = entry.getValue();
					grid.run();
				}
			}
		} else {
			if (UI_WorldBattle_Map.this.showHGrids != null) {
				Iterator<Map.Entry<Integer, HegemonyGrid>> iter = showHGrids.entrySet().iterator();
				while (iter.hasNext()) {
					Map.Entry<Integer, HegemonyGrid> entry = iter.next();
					HegemonyGrid grid = entry.getValue();
					grid.run();
				}
			}
		}

		for (i = 0; i < hSprites.length; i++) {
			if (hSprites[i] != null) {
				hSprites[i].run();
			}
		}
		// Strategies run in a forward pass and finished ones are dropped in a separate backward
		// pass. Removing while walking backwards keeps the remaining indices valid.
		for (i = 0; i < strategys.size(); i++) {
			Strategy strategy = strategys.get(i);
			strategy.run();
		}
		for (i = strategys.size() - 1; i >= 0; i--) {
			Strategy strategy = strategys.get(i);
			if (strategy.isRemove) {
				strategys.remove(i);
			}
		}

		if (planeSmokes != null) {
			for (i = 0; i < planeSmokes.length; i++) {
				if (planeSmokes[i] != null && planeSmokes[i].isUse()) {
					planeSmokes[i].run();
				}
			}
		}

		for (i = 0; i < mapPoints.size(); i++) {
			MapPoint mp = mapPoints.get(i);
			mp.run();
		}

		// Only the listed effect types are advanced; any other type stays in the list un-run. The
		// removal pass below drops every effect flagged `isRemove`, whatever its type. This list
		// must match the one in `drawEffects`.
		for (i = 0; i < effects.size(); i++) {
			Effect efc = effects.get(i);
			switch (efc.type_小) {
			case 180:
			case 181:
			case 182:
			case 183:
			case 184:
			case 185:
			case 186:
			case 190:
			case 191:
			case 192:
			case 193:
			case 194:
			case 195:
			case 200:
			case 210:
			case 215:
			case 216:
			case 220:
			case 224:
			case 225:
			case 226:
			case 230:
				efc.run();
				break;
			}
		}

		for (i = effects.size() - 1; i >= 0; i--) {
			Effect efc = effects.get(i);
			if (efc.isRemove) {
				effects.remove(i);
			}
		}

		pressingGrigInfo.run();
		// 玩家角色恢复正常状态
		if (curBattleTeam >= 0 && Sta_Hegemony.is出征中(savedata[0], curBattleTeam)) {
			if (hSprites[curBattleTeam] != null) {
				if (hSprites[curBattleTeam].status == 0
						|| hSprites[curBattleTeam].status == 1) {
					hSprites[curBattleTeam].setStatus((byte) 2);
				}
			}
		}
	}

	private void runRefreshBattleGridInfo() {
		// Fires once every 1543 `AllTime` ticks and only when the current team has a loaded
		// surrounding-cell list. It collects the coordinates of cells in state 3 and sends one
		// refresh request for all of them, or none if no cell matches. `curBattleTeam` is used as
		// an index with no range check.
		if (AllTime % 1543 == 0 && aroundSpriteMapCellInfo[curBattleTeam] != null
				&& aroundSpriteMapCellInfo[curBattleTeam].item != null
				&& aroundSpriteMapCellInfo[curBattleTeam].item.cells != null) {
			C_GetMapCells c_getMapCells = new C_GetMapCells();
			for (int i = 0; i < aroundSpriteMapCellInfo[curBattleTeam].item.cells.size(); i++) {
				MapCell mc = aroundSpriteMapCellInfo[curBattleTeam].item.cells.get(i);
				if (mc.state == 3) {
					Coordinate coordinate = new Coordinate(mc.x, mc.y);
					c_getMapCells.coordinates.add(coordinate);
				}
			}
			if (c_getMapCells.coordinates.size() > 0) {
				ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.S_GetMapCells, 10160023,
						new Object[] { sessionView.getSessionId(), c_getMapCells }, null);
				MessageManager.putClientMessage(cm);
			}
		}
	}

	/** 刷新我已驻守格子信息 */
	public void runRefreshMyGarrisonGridInfo() {
		// Each refresh has its own counter, stepped once per `run`. Garrison info is requested
		// every 3086 ticks, base info for all grids on the first call and then every 7715 ticks,
		// and reward-box info every 36000 ticks.
		timeGetMyGarrisonGridInfo++;
		if (timeGetMyGarrisonGridInfo >= 3086) {
			timeGetMyGarrisonGridInfo = 0;
			getMyGarrisonGridInfo();
		}

		timeGetAllGridsBaseInfo++;
		if (timeGetAllGridsBaseInfo >= 7715 || isFirstGetAllGridsBaseInfo == 0) {
			isFirstGetAllGridsBaseInfo = 1;
			timeGetAllGridsBaseInfo = 0;
			getAllGridsBaseInfo();
		}

		timeGet驻守宝箱奖励信息++;
		if (timeGet驻守宝箱奖励信息 >= 36000) {
			timeGet驻守宝箱奖励信息 = 0;
			get驻守宝箱奖励信息();
		}
		timeGetRealActionValue++;
		// The action-value request is normally sent every 5400 ticks. Once at least 2700 ticks
		// have passed and `getNextRemainTime()` is at or below zero, the counter jumps to 5400 so
		// the request goes out on this same tick; for example, at tick 3000 with the timer at 0 it
		// fires at once.
		if (pressingGrigInfo.getNextRemainTime() <= 0 && timeGetRealActionValue >= 2700) {
			timeGetRealActionValue = 5400;
		}
		if (timeGetRealActionValue >= 5400) {
			timeGetRealActionValue = 0;
			getReal行动力();
		}
	}

	/** 处理地图非玩家手动移动的滑动 */
	private void run地图自动滑动() {
		// Each branch moves `hCameraX`/`hCameraY` and copies the result into
		// `releasedX`/`releasedY`, so a later drag starts from where automatic movement left the
		// camera.
		switch (status_map) {
		case STATUS_MAP_地图自动滑动:// 拖拽后地图滑动
			// Fling deceleration: speed drops by 0.6 per tick and the camera moves by the new
			// speed along `rotaSpeed_Map`. Starting at 6, the camera travels about 5.4+4.8+…+0.6 ≈
			// 27 units over roughly 10 ticks before the status returns to none.
			speed_Map -= 0.6f;
			hCameraX -= speed_Map * MathUtils.cosDeg(rotaSpeed_Map);
			hCameraY += speed_Map * MathUtils.sinDeg(rotaSpeed_Map);
			releasedX = hCameraX;
			releasedY = hCameraY;
			if (speed_Map <= 0) {
				speed_Map = 0;
				setStatus_map(STATUS_MAP_无);
			}
			break;
		case STATUS_MAP_迅速回到玩家战舰:// 迅速回到玩家战舰
			if (hSprites[curBattleTeam] != null) {
				// Fast mode makes up to 10 homing steps of 120 units per tick (1200 units) instead
				// of one. The loop is not broken on arrival, so the remaining steps of a fast pass
				// run again from the snapped position; the pending-action flags are already
				// cleared by then.
				int speedCoe = 1;
				if (is极速回到玩家战舰) {
					speedCoe = 10;
				}
				for (int i = 0; i < speedCoe; i++) {
					if (isAbsolute迅速回到玩家战舰) {
						float rota = GameMath.getAngel(hCameraX, hCameraY, hSprites[curBattleTeam].x,
								hSprites[curBattleTeam].y);
						hCameraX += 120 * MathUtils.cosDeg(rota);
						hCameraY -= 120 * MathUtils.sinDeg(rota);
						// Arrival is within 120 units of the ship or when `cameratoSide()` returns
						// true. The camera then snaps exactly onto the ship, so homing can end
						// short of the ship if `cameratoSide()` reports true.
						if (GameMath.bInCircle(hCameraX, hCameraY, hSprites[curBattleTeam].x,
								hSprites[curBattleTeam].y, 120) || cameratoSide()) {
							is极速回到玩家战舰 = false;
							hCameraX = hSprites[curBattleTeam].x;
							hCameraY = hSprites[curBattleTeam].y;

							setStatus_map(STATUS_MAP_无);
							// The pending flags set by HUD buttons 2, 3 and 4 are handled here on
							// arrival. The same block is repeated in the non-absolute branch
							// below, and both must be changed together.
							if (is选择驻守方向) {
								setStatus_map(STATUS_MAP_选择驻守方向);
							}
							if (is准备建造建筑) {
								is准备建造建筑 = false;
								createBuildingDialog.setShow();
							}
							if (is准备使用建筑) {
								is准备使用建筑 = false;
								CombatTeam_Data ctd = savedata[0].allTeamData[curBattleTeam].combatTeamData;
								int key = Sta_Hegemony.XYtoKey(ctd.map_x, ctd.map_y);
								HegemonyGrid hg = allHGrids.get(key);
								// Looks up the grid at the team's map coordinates and dereferences
								// it, so that key must exist in `allHGrids` when a building action
								// is pending.
								operateBuildingDialog.setShow(hg.getMapCell().buildData.buildId, key);
							}
							if (is准备使用策略) {
								is准备使用策略 = false;
								CombatTeam_Data ctd = savedata[0].allTeamData[curBattleTeam].combatTeamData;
								int key = Sta_Hegemony.XYtoKey(ctd.map_x, ctd.map_y);
								useStrategyDialog.setShow(key);
							}
						}
						releasedX = hCameraX;
						releasedY = hCameraY;
					} else {
						// In non-absolute mode the camera does not move at all: if the ship lies
						// outside the screen (margin -110) the mode switches to absolute stepping
						// from the next iteration; otherwise homing ends at once and the pending
						// actions run with the camera where it is.
						if (isOutHScreen(hSprites[curBattleTeam].x, hSprites[curBattleTeam].y, -110.0f)) {
							isAbsolute迅速回到玩家战舰 = true;
						} else {
							setStatus_map(STATUS_MAP_无);
							if (is选择驻守方向) {
								setStatus_map(STATUS_MAP_选择驻守方向);
							}
							if (is准备建造建筑) {
								is准备建造建筑 = false;
								createBuildingDialog.setShow();
							}
							if (is准备使用建筑) {
								is准备使用建筑 = false;
								CombatTeam_Data ctd = savedata[0].allTeamData[curBattleTeam].combatTeamData;
								int key = Sta_Hegemony.XYtoKey(ctd.map_x, ctd.map_y);
								HegemonyGrid hg = allHGrids.get(key);
								operateBuildingDialog.setShow(hg.getMapCell().buildData.buildId, key);
							}
							if (is准备使用策略) {
								is准备使用策略 = false;
								CombatTeam_Data ctd = savedata[0].allTeamData[curBattleTeam].combatTeamData;
								int key = Sta_Hegemony.XYtoKey(ctd.map_x, ctd.map_y);
								useStrategyDialog.setShow(key);
							}
						}
					}
				}
			} else {
				if (hSprites[curBattleTeam] == null) {
					setStatus_map(STATUS_MAP_无);
				}
			}
			break;
		case STATUS_MAP_选择驻守方向:
			// Runs the garrison request once, using the ship's own map position and side, then
			// clears the flag so it is not sent again on later ticks.
			if (is选择驻守方向) {
				is选择驻守方向 = false;
				CombatTeam_Data ctd = hSprites[curBattleTeam].combatdata;
				set驻守(curBattleTeam, ctd.map_x, ctd.map_y, ctd.map_side);
			}
			break;
		case STATUS_MAP_迅速回到指定坐标:
			// Same 120-unit stepping toward a grid key. On arrival it plays a type-194 effect at
			// the target. If the key is not in `allHGrids`, nothing moves.
			if (Sta_Hegemony.isGridExist(key_回到指定坐标, allHGrids)) {
				float[] xy = Sta_Hegemony.setXY(key_回到指定坐标);
				float rota = GameMath.getAngel(hCameraX, hCameraY, xy[0], xy[1]);
				hCameraX += 120 * MathUtils.cosDeg(rota);
				hCameraY -= 120 * MathUtils.sinDeg(rota);
				if (GameMath.bInCircle(hCameraX, hCameraY, xy[0], xy[1], 120) || cameratoSide()) {
					hCameraX = xy[0];
					hCameraY = xy[1];

					setStatus_map(STATUS_MAP_无);
					effects.add(new Effect(194, xy[0], xy[1], 0));
				}
				releasedX = hCameraX;
				releasedY = hCameraY;
			}
			break;
		}

		// Called every tick whatever the status, so manual drags are limited by the same edge
		// handling as automatic movement.
		cameratoSide();
	}

	private void runCreateBuildingDialog() {
		if (createBuildingDialog != null) {
			createBuildingDialog.run();
		}
	}

	private void runOperateBuildingDialog() {
		if (operateBuildingDialog != null) {
			operateBuildingDialog.run();
		}
	}

	private void runUseStrategyDialog() {
		if (useStrategyDialog != null) {
			useStrategyDialog.run();
		}
	}

	private void runBattleReportDialog() {
		if (battleReportDialog != null) {
			battleReportDialog.run();
		}
	}

	private void runDefenseRewardBoxDialog() {
		if (defenseRewardBoxDialog != null) {
			defenseRewardBoxDialog.run();
		}
	}

	@Override
	public void paint(Graphics g) {

		// The world is drawn first and the map-status highlights and grid info are drawn over it,
		// so they are never hidden by grid layers.
		drawRole(g);
		drawMapStatus(g);
		draw选择驻守方向(g);
		pressingGrigInfo.paint(g);
	}

	private void drawRole(Graphics g) {
		// Fixed back-to-front layer order; each layer walks all visible grids before the next
		// layer starts, so, for example, a planet is never drawn over a neighbouring grid's bottom
		// frame. Non-filtered effects are drawn before filtered ones.
		drawAerolites(g);
		draw格子底层(g);
		draw陨石层(g);
		draw星球层(g);
		draw建筑层(g);
		drawGrid(g);
		draw军团图标层和格子边框和移动框层(g);
		draw格子字(g);
		draw驻守和飘着军团底层(g);
		draw驻守和飘着军团层(g);
		draw驻守和飘着军团上层(g);
		draw战争迷雾(g);
		draw驻守军团上层字(g);
		draw飘着军团上层字(g);
		draw坐标(g);

		drawStrategys(g);
		drawSmokes(g);
		drawEffects(g, false);
		drawEffects(g, true);
	}

	private void drawMapStatus(Graphics g) {
		switch (status_map) {
		case STATUS_MAP_选择建造方向:
			if (hSprites[curBattleTeam] != null) {
				// Each neighbour that exists pulses at alpha 0.2 ± 0.2 (sin/5), and an arrow is
				// drawn on the ship rotated `i * 60` degrees, so neighbour index `i` maps to
				// direction `i*60`. Alpha is restored to 1 after each pair.
				buildSideKey = Sta_Hegemony.getAroudGridsKey(hSprites[curBattleTeam].key);
				if (buildSideKey != null) {
					for (int i = 0; i < buildSideKey.length; i++) {
						if (Sta_Hegemony.isGridExist(buildSideKey[i], allHGrids)) {
							HegemonyGrid hg = allHGrids.get(buildSideKey[i]);
							g.setAlpha(0.2f + MathUtils.sin(AllTime / 4.0f) / 5.0f);
							curImg.getAction(10).getFrameId(0).paintFrame(g, hg.x, hg.y, 0, true, 1, 1);
							g.setAlpha(0.5f);
							curImg.getAction(3).getFrameId(2).paintFrame(g, hSprites[curBattleTeam].x,
									hSprites[curBattleTeam].y, i * 60, true, 0.8f, 0.8f);
							g.setAlpha(1);
						}
					}
				}
			}
			break;
		case STATUS_MAP_选择使用设施的格子:
			if (hSprites[curBattleTeam] != null) {
				int key = hSprites[curBattleTeam].key;
				if (Sta_Hegemony.isGridExist(key, allHGrids)) {
					HegemonyGrid hg = allHGrids.get(key);
					// `Sta_Hegemony.setXY(key)` is called twice, once for each coordinate; both
					// calls use the same key.
					pressingGrigInfo.draw闪烁格子(g, hg, Sta_Hegemony.setXY(key)[0], Sta_Hegemony.setXY(key)[1]);
				}
			}
			break;
		case STATUS_MAP_选择侦查方向:
			if (hSprites[curBattleTeam] != null) {
				sideKey_侦查 = Sta_Hegemony.getAroudGridsKey(hSprites[curBattleTeam].key);
				if (sideKey_侦查 != null) {
					for (int i = 0; i < sideKey_侦查.length; i++) {
						if (Sta_Hegemony.isGridExist(sideKey_侦查[i], allHGrids)) {
							HegemonyGrid hg = allHGrids.get(sideKey_侦查[i]);
							g.setAlpha(0.2f + MathUtils.sin(AllTime / 4.0f) / 5.0f);
							curImg.getAction(10).getFrameId(0).paintFrame(g, hg.x, hg.y, 0, true, 1, 1);
							g.setAlpha(0.5f);
							curImg.getAction(3).getFrameId(2).paintFrame(g, hSprites[curBattleTeam].x,
									hSprites[curBattleTeam].y, i * 60, true, 0.8f, 0.8f);
							g.setAlpha(1);
						}
					}
				}
			}
			break;
		}
	}

	private void draw选择驻守方向(Graphics g) {
	}

	private void drawAerolites(Graphics g) {
		for (int i = 0; i < aerolites.size(); i++) {
			Aerolite aerolite = aerolites.get(i);
			aerolite.paint(g);
		}
	}

	private void draw格子底层(Graphics g) {
		Iterator<Map.Entry<Integer, HegemonyGrid>> iter = showHGrids.entrySet().iterator();
		int index = 0;
		while (iter.hasNext()) {
			Map.Entry<Integer, HegemonyGrid> entry = iter.next();
			HegemonyGrid grid = entry.getValue();
			grid.draw底框(g);
			index++;
		}
	}

	private void draw陨石层(Graphics g) {
		Iterator<Map.Entry<Integer, HegemonyGrid>> iter = showHGrids.entrySet().iterator();
		int index = 0;
		while (iter.hasNext()) {
			Map.Entry<Integer, HegemonyGrid> entry = iter.next();
			HegemonyGrid grid = entry.getValue();
			grid.drawAerolite(g, grid.x, grid.y);
			index++;
		}
	}

	private void draw星球层(Graphics g) {
		Iterator<Map.Entry<Integer, HegemonyGrid>> iter = showHGrids.entrySet().iterator();
		int index = 0;
		while (iter.hasNext()) {
			Map.Entry<Integer, HegemonyGrid> entry = iter.next();
			HegemonyGrid grid = entry.getValue();
			// `drawPlant` reports whether it drew. When at least one planet was drawn, the default
			// shader is restored afterwards so later layers do not draw with whatever shader
			// `drawPlant` left set.
			boolean drawed = grid.drawPlant(g, grid.x, grid.y);
			if (drawed) {
				index++;
			}
		}
		if (index > 0) {
			g.setShader(Shaders.defaultShader);
		}
	}

	private void draw建筑层(Graphics g) {
		Iterator<Map.Entry<Integer, HegemonyGrid>> iter = showHGrids.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<Integer, HegemonyGrid> entry = iter.next();
			HegemonyGrid grid = entry.getValue();
			grid.drawBuliding(g, grid.x, grid.y);
		}
	}

	private void drawGrid(Graphics g) {
		Iterator<Map.Entry<Integer, HegemonyGrid>> iter = showHGrids.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<Integer, HegemonyGrid> entry = iter.next();
			HegemonyGrid grid = entry.getValue();
			grid.paint(g);
		}
	}

	private void draw军团图标层和格子边框和移动框层(Graphics g) {
		// Filtering stays on for both passes and is turned off at the end. Grids in `showStatus` 3
		// get their colour plus a move frame pulsing at alpha 0.4 ± 0.1.
		g.setFilter(true);
		Iterator<Map.Entry<Integer, HegemonyGrid>> iter = showHGrids.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<Integer, HegemonyGrid> entry = iter.next();
			HegemonyGrid grid = entry.getValue();
			grid.draw军团图标(g);
		}

		// 移动框的闪烁层
		Iterator<Map.Entry<Integer, HegemonyGrid>> iter2 = showHGrids.entrySet().iterator();
		while (iter2.hasNext()) {
			Map.Entry<Integer, HegemonyGrid> entry = iter2.next();
			HegemonyGrid hg = entry.getValue();
			if (hg.showStatus == 3) {
				hg.drawColor(g);
				float alpha = 0.4f + MathUtils.sin(AllTime / 6.0f) / 10.0f;
				g.setAlpha(alpha);
				hg.drawMoveGrid(g, alpha);
				g.setAlpha(1);
			}
		}
		g.setFilter(false);
	}

	private void draw格子字(Graphics g) {
		Iterator<Map.Entry<Integer, HegemonyGrid>> iter = showHGrids.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<Integer, HegemonyGrid> entry = iter.next();
			HegemonyGrid grid = entry.getValue();
			grid.draw格子字(g);
		}
	}

	private void draw驻守和飘着军团底层(Graphics g) {
		Iterator<Map.Entry<Integer, HegemonyGrid>> iter = showHGrids.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<Integer, HegemonyGrid> entry = iter.next();
			HegemonyGrid grid = entry.getValue();
			grid.draw驻守战舰底部雷达(g);
		}
		// The radar layer is drawn unfiltered; only the halo layer and the moving ships' bottoms
		// are filtered. Grid-based garrisoned ships come before the free-moving `hSprites` in each
		// of these passes.
		g.setFilter(true);
		Iterator<Map.Entry<Integer, HegemonyGrid>> iter2 = showHGrids.entrySet().iterator();
		while (iter2.hasNext()) {
			Map.Entry<Integer, HegemonyGrid> entry = iter2.next();
			HegemonyGrid grid = entry.getValue();
			grid.draw驻守战舰底部光圈(g);
		}
		for (int i = 0; i < hSprites.length; i++) {
			if (hSprites[i] != null) {
				hSprites[i].draw战舰底部(g);
			}
		}
		g.setFilter(false);
	}

	private void draw驻守和飘着军团层(Graphics g) {
		Iterator<Map.Entry<Integer, HegemonyGrid>> iter = showHGrids.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<Integer, HegemonyGrid> entry = iter.next();
			HegemonyGrid grid = entry.getValue();
			grid.draw驻守战舰(g);
		}
		for (int i = 0; i < hSprites.length; i++) {
			if (hSprites[i] != null) {
				hSprites[i].draw战舰(g);
			}
		}
	}

	private void draw驻守和飘着军团上层(Graphics g) {
		Iterator<Map.Entry<Integer, HegemonyGrid>> iter = showHGrids.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<Integer, HegemonyGrid> entry = iter.next();
			HegemonyGrid grid = entry.getValue();
			grid.draw驻守战舰血条(g);
		}
		for (int i = 0; i < hSprites.length; i++) {
			if (hSprites[i] != null) {
				hSprites[i].drawBlood(g);
			}
		}
	}

	private void draw驻守军团上层字(Graphics g) {
		Iterator<Map.Entry<Integer, HegemonyGrid>> iter = showHGrids.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<Integer, HegemonyGrid> entry = iter.next();
			HegemonyGrid grid = entry.getValue();
			grid.draw驻守战舰上字(g);
		}
	}

	private void draw飘着军团上层字(Graphics g) {
		for (int i = 0; i < hSprites.length; i++) {
			if (hSprites[i] != null) {
				hSprites[i].draw飘着战舰上层字(g);
			}
		}
	}

	private void draw坐标(Graphics g) {
		// Coordinates appear only while HUD area 23 is held: `pressMenuHUD` is set on press and
		// reset to -1 on every HUD release.
		if (pressMenuHUD == 23) {
			Iterator<Map.Entry<Integer, HegemonyGrid>> iter = showHGrids.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<Integer, HegemonyGrid> entry = iter.next();
				HegemonyGrid grid = entry.getValue();
				grid.draw坐标(g);
			}
		}
	}

	public void draw战争迷雾(Graphics g) {
		Iterator<Map.Entry<Integer, HegemonyGrid>> iter = showHGrids.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<Integer, HegemonyGrid> entry = iter.next();
			HegemonyGrid grid = entry.getValue();
			grid.draw战争迷雾(g);
		}
	}

	private void drawStrategys(Graphics g) {
		for (int i = 0; i < strategys.size(); i++) {
			Strategy strategy = strategys.get(i);
			strategy.paint(g);
		}
	}

	private void drawSmokes(Graphics g) {
		if (planeSmokes != null) {
			// Filtering is turned on only when at least one smoke is in use. Smokes more than 100
			// units outside the screen are skipped, and the filter is always turned off at the
			// end.
			if (Plane_Smoke.getUseSMokeNum() > 0) {
				g.setFilter(true);
			}
		}

		if (planeSmokes != null) {
			for (int i = 0; i < planeSmokes.length; i++) {
				if (planeSmokes[i] != null && planeSmokes[i].isUse()) {
					if (!isOutHScreen(planeSmokes[i].x, planeSmokes[i].y, 100)) {
						planeSmokes[i].paint(g);
					}
				}
			}
		}
		g.setFilter(false);
	}

	private void drawEffects(Graphics g, boolean isFilter) { // 特效
		// Called once with false and once with true; each call draws only the effects whose
		// `isFilter` matches, so every listed effect is drawn exactly once per frame.
		if (isFilter) {
			g.setFilter(true);
		}
		for (int i = 0; i < effects.size(); i++) {
			Effect efc = effects.get(i);
			switch (efc.type_小) {
			case 180:
			case 181:
			case 182:
			case 183:
			case 184:
			case 185:
			case 186:
			case 190:
			case 191:
			case 192:
			case 193:
			case 194:
			case 195:
			case 200:
			case 210:
			case 215:
			case 216:
			case 220:
			case 224:
			case 225:
			case 226:
			case 230:
				if (efc.isFilter == isFilter) {
					efc.paint(g);
				}
				break;
			}
		}
		g.setFilter(false);
	}

	public void drawPressingAndShowInfo(Graphics g) {
	}

	@Override
	public void paintHUD(Graphics g) {
		curImgHUD.getAction(4).getFrameId(0).paintFrame(g, Global.halfHUDW, Global.halfHUDH, 0.0f, true, 1.0f, 1.0f);

		AllUI.font.drawString(g, curLan.battleEndTime, curHUDArea[24].centerX(), curHUDArea[24].centerY() - 12,
				3, -8334337, isEN() ? 18 : 20);
		// Time left until the next guild-rank clear. A "Nd " day prefix is added only while the
		// remainder is positive; for example, 90,000,000 ms gives "1d " before the HH:MM part.
		long remain = StaticsVariables.sessionView.nextClearGuildRankTime - System.currentTimeMillis();
		AllUI.font.drawString(g,
				(remain > 0 ? (remain / (1000 * 60 * 60 * 24)) + "d " : "") + Tool.mmToTimeHHMM(remain, true),
				curHUDArea[24].centerX(), 8f + curHUDArea[24].centerY(), 3, -8334337,
				isEN() ? 18 : 20);
		drawHUD各种资源(g);
		// Without a team, buttons 2–4 use frame 2 for all three. With a team, frame 1 marks the
		// button being pressed and frame 0 the rest, the same as the always-enabled buttons below.
		if (isHaveTeam()) {
			curImgHUD.getAction(5).getFrameId(pressMenuHUD == 2 ? 1 : 0).paintFrame(g, curHUDArea[2].centerX(),
					curHUDArea[2].centerY(), 0, true, 1, 1);
			curImgHUD.getAction(5).getFrameId(pressMenuHUD == 3 ? 1 : 0).paintFrame(g, curHUDArea[3].centerX(),
					curHUDArea[3].centerY(), 0, true, 1, 1);
			curImgHUD.getAction(5).getFrameId(pressMenuHUD == 4 ? 1 : 0).paintFrame(g, curHUDArea[4].centerX(),
					curHUDArea[4].centerY(), 0, true, 1, 1);
		} else {
			curImgHUD.getAction(5).getFrameId(2).paintFrame(g, curHUDArea[2].centerX(), curHUDArea[2].centerY(), 0,
					true, 1, 1);
			curImgHUD.getAction(5).getFrameId(2).paintFrame(g, curHUDArea[3].centerX(), curHUDArea[3].centerY(), 0,
					true, 1, 1);
			curImgHUD.getAction(5).getFrameId(2).paintFrame(g, curHUDArea[4].centerX(), curHUDArea[4].centerY(), 0,
					true, 1, 1);
		}
		curImgHUD.getAction(5).getFrameId(pressMenuHUD == 5 ? 1 : 0).paintFrame(g, curHUDArea[5].centerX(),
				curHUDArea[5].centerY(), 0, true, 1, 1);
		curImgHUD.getAction(5).getFrameId(pressMenuHUD == 6 ? 1 : 0).paintFrame(g, curHUDArea[6].centerX(),
				curHUDArea[6].centerY(), 0, true, 1, 1);
		curImgHUD.getAction(5).getFrameId(pressMenuHUD == 1 ? 1 : 0).paintFrame(g, curHUDArea[1].centerX(),
				curHUDArea[1].centerY(), 0, true, 1, 1);

		curImgHUD.getAction(20).getFrameId(pressMenuHUD == 20 ? 1 : 0).paintFrame(g, curHUDArea[20].centerX(),
				curHUDArea[20].centerY(), 0, true, 1, 1);
		curImgHUD.getAction(21).getFrameId(pressMenuHUD == 21 ? 1 : 0).paintFrame(g, curHUDArea[19].centerX(),
				curHUDArea[19].centerY(), 0, true, 1, 1);

		String canControl = curLan.garrison;
		String aboutBuilding = curLan.construct;

		// Assumes `curBattleTeam` is a valid team index. The garrison label changes when the
		// team's grid holds a planet or building owned by another guild, and team state 1
		// overrides any of these; this matches the branches of HUD button 2 in `ReleasedHUD`.
		CombatTeam_Data ctd = savedata[0].allTeamData[curBattleTeam].combatTeamData;
		int key = Sta_Hegemony.XYtoKey(ctd.map_x, ctd.map_y);
		if (Sta_Hegemony.isGridExist(key, allHGrids)) {
			HegemonyGrid hg = allHGrids.get(key);
			if (hg.isPlant() && hg.plant.plantData != null
					&& hg.plant.plantData.ownerGuildId != savedata[0].userData.guildId) {
				canControl = curLan.gongzhanxingqiu;
			} else if (hg.isBuilding() && hg.building.buildData != null
					&& hg.building.buildData.guildId != savedata[0].userData.guildId) {
				canControl = curLan.pohuaijianzhu;
			}
		}

		switch (ctd.teamState) {
		case 1:
			canControl = curLan.move;
			break;
		}
		// Uses the same `isCanUseBuilding` test as button 4 in `ReleasedHUD`, so the label always
		// matches what the button will do.
		if (isCanUseBuilding(key)) {
			aboutBuilding = curLan.useBuilding;
		}
		int size = 23;
		if (isEN()) {
			size = 18;
		}
		AllUI.font.drawString(g, canControl, curHUDArea[2].centerX(), curHUDArea[2].centerY(), 3,
				-1, size); // 驻守
		AllUI.font.drawString(g, curLan.strategy, curHUDArea[3].centerX(), curHUDArea[3].centerY(),
				3, -1, size); // 策略
		AllUI.font.drawString(g, aboutBuilding, curHUDArea[4].centerX(), curHUDArea[4].centerY(),
				3, -1, size); // 建造
		AllUI.font.drawString(g, curLan.formation, curHUDArea[5].centerX(), curHUDArea[5].centerY(),
				3, -1, size);

		AllUI.font.drawString(g, curLan.battlefieldinfo, curHUDArea[6].centerX(), curHUDArea[6].centerY(),
				3, -1, size);

		AllUI.font.drawString(g, curLan.conquestExit, curHUDArea[1].centerX(), curHUDArea[1].centerY(),
				3, -1, size); // 返回

		drawChat(g);

		drawLittleMap(g);
		drawChangeTeamBtn(g);
		drawHUDMapStatus(g);
		drawHUD选择驻守方向(g);
		pressingGrigInfo.paintHUD(g);
		drawRewardBox(g);

		drawCreateBuildingDialog(g);
		drawOperateBuildingDialog(g);
		drawUseStrategyDialog(g);
		drawBattleReportDialog(g);
		drawDefenseRewardBoxDialog(g);

		if (dialog != null && dialog.isVisible()) {
			dialog.paintHUD(g);
		}
	}

	private void drawHUD各种资源(Graphics g) {
		// Resource icons sit 20 units left of areas 7–9 and their values 15 units right. The
		// action value is shown against a fixed 300.
		curImgHUD.getAction(17).getFrameId(0).paintFrame(g, curHUDArea[7].x - 20, curHUDArea[7].centerY(), 0, true, 1,
				1);
		curImgHUD.getAction(17).getFrameId(1).paintFrame(g, curHUDArea[8].x - 20, curHUDArea[8].centerY(), 0, true, 1,
				1);
		curImgHUD.getAction(17).getFrameId(2).paintFrame(g, curHUDArea[9].x - 20, curHUDArea[9].centerY(), 0, true, 1,
				1);

		// 购买行动力按钮
		curImgHUD.getAction(26).getFrameId(0).paintFrame(g, 120 + curHUDArea[9].x, curHUDArea[9].centerY(), 0, true, 1,
				1);

		// Area 23 frame is drawn once, and twice more on top while that area is held.
		curImgHUD.getAction(27).getFrameId(0).paintFrame(g, curHUDArea[23].centerX(),
				curHUDArea[23].centerY() - 15, 0, true, 1, 1);
		if (pressMenuHUD == 23) {
			curImgHUD.getAction(27).getFrameId(0).paintFrame(g, curHUDArea[23].centerX(), curHUDArea[23].centerY() - 15,
					0, true, 1, 1);
			curImgHUD.getAction(27).getFrameId(0).paintFrame(g, curHUDArea[23].centerX(), curHUDArea[23].centerY() - 15,
					0, true, 1, 1);
		}
		AllUI.font.drawString(g, savedata[0].userData.commonUser.metal + "", 15 + curHUDArea[7].x,
				curHUDArea[7].centerY(), 6, -1, 20);
		AllUI.font.drawString(g, savedata[0].userData.commonUser.energy + "", 15 + curHUDArea[8].x,
				curHUDArea[8].centerY(), 6, -1, 20);
		AllUI.font.drawString(g, savedata[0].userData.actionValue + "/" + 300,
				5 + curHUDArea[9].x, curHUDArea[9].centerY(), 6, -1, 15); // 行动力

		AllUI.font.drawString(g, curLan.coordinate, curHUDArea[23].centerX(), curHUDArea[23].centerY() - 15 - 6,
				3, -1, 12);
		AllUI.font.drawString(g, "(x,y)", curHUDArea[23].centerX(), 6 + (curHUDArea[23].centerY() - 15),
				3, -1, 12);

	}

	private void drawChangeTeamBtn(Graphics g) {
		g.setAlpha(0.8f);
		// One button per unlocked team, in areas 10 onward. Frame 1 marks the current team, 0
		// another deployed team and 2 a team that is not deployed. Labels of non-current teams
		// shift 6 units left.
		for (int i = 0; i < InterstellarCover.worldBattle_Team.getUnlockMaxTeamNum(); i++) {
			float offsetX = curBattleTeam == i ? 0 : -6;
			if (Sta_Hegemony.is出征中(savedata[0], (byte) i)) {
				curImgHUD.getAction(7).getFrameId(curBattleTeam == i ? 1 : 0).paintFrame(g,
						curHUDArea[i + 10].centerX(), curHUDArea[i + 10].centerY(), 0, false, 1, 1);
				AllUI.font.drawString(g, curLan.team + (i + 1), curHUDArea[i + 10].centerX() + offsetX,
						curHUDArea[i + 10].centerY(), 3, -16528406, -16711681,
						15);
			} else {
				curImgHUD.getAction(7).getFrameId(2).paintFrame(g, curHUDArea[i + 10].centerX(),
						curHUDArea[i + 10].centerY(), 0, false, 1, 1);
				AllUI.font.drawString(g, curLan.team + (i + 1), curHUDArea[i + 10].centerX() + offsetX,
						curHUDArea[i + 10].centerY(), 3, -1, 15);
			}
		}
		g.setAlpha(1);
	}

	private void drawHUDMapStatus(Graphics g) {
		switch (status_map) {
		case STATUS_MAP_选择建造方向:
			AllUI.font.drawString(g, curLan.selBuildSide, Global.halfHUDW, 130, 3,
					-1, 30);
			break;
		case STATUS_MAP_选择使用设施的格子:
			AllUI.font.drawString(g, curLan.selBuildingAtkTarget, Global.halfHUDW, 130, 3,
					-1, 30);
			break;
		case STATUS_MAP_选择侦查方向:
			AllUI.font.drawString(g, curLan.selZhenchaSide, Global.halfHUDW, 130, 3,
					-1, 30);
			break;
		}
	}

	private void drawHUD选择驻守方向(Graphics g) {
	}

	public void drawLittleMap(Graphics g) {
		// The minimap is hidden while the battle report is open. The nine-patch frame is drawn
		// twice, first 10 units larger and then at area size, forming a border.
		if (battleReportDialog == null || !battleReportDialog.isShow) {
			int widthCornerLR = curImgHUD.getAction(19).getFrameId(0).getRectangle().getIntWidth() / 3;
			int heightCornerTB = curImgHUD.getAction(19).getFrameId(0).getRectangle().getIntHeight() / 3;
			float barWidth = curHUDArea[0].getWidth() + 2;
			float barHeight = curHUDArea[0].getHeight() + 3;
			curImgHUD.getAction(19).getFrameId(0).paintNinePatch(g, curHUDArea[0].centerX(),
					curHUDArea[0].centerY() - 1, barWidth + 10, barHeight + 10, widthCornerLR, heightCornerTB);
			curImgHUD.getAction(19).getFrameId(0).paintNinePatch(g, curHUDArea[0].centerX(),
					curHUDArea[0].centerY() - 1, barWidth, barHeight, widthCornerLR, heightCornerTB);
			if (littleMapTexture == null) {
				// The 204×204 texture is created once and kept. Grids are written into it
				// incrementally, so it holds the last colour drawn for every grid.
				littleMapTexture = new Texture(204, 204, Pixmap.Format.RGBA8888);
			}
			// Every 15 ticks each grid recomputes its colour. Only grids flagged as changed are
			// copied into the texture at their minimap position relative to area 0's top-left, and
			// then the flag is cleared, so unchanged grids cost no upload.
			if (AllTime % 15 == 0) {
				Iterator<Map.Entry<Integer, HegemonyGrid>> iter = allHGrids.entrySet().iterator();
				while (iter.hasNext()) {
					Map.Entry<Integer, HegemonyGrid> entry = iter.next();
					HegemonyGrid hg = entry.getValue();
					hg.drawLittleMapcolor();
					if (hg.littleMapColor != null && hg.isLittleMapColorChange) {
						float[] littleMapXY = Sta_Hegemony.setLittleMapXY(hg.getMapCell().getX(),
								hg.getMapCell().getY(), curHUDArea);
						float pixmapLittleMapX = littleMapXY[0] - curHUDArea[0].x;
						float pixmapLittleMapY = littleMapXY[1] - curHUDArea[0].y;
						littleMapTexture.draw(hg.littleMapColor, (int) pixmapLittleMapX, (int) pixmapLittleMapY);
						hg.isLittleMapColorChange = false;
					}
				}
			}
			float x = curHUDArea[0].centerX();
			float y = curHUDArea[0].centerY();

			// Drawn centred on area 0 at full texture size, unscaled and unrotated. A 0.15 overlay
			// is drawn over it, then the map points, then the flashing points with filtering, and
			// finally the camera frame.
			g.draw(littleMapTexture, x - littleMapTexture.getWidth() * 0.5f, y - littleMapTexture.getHeight() * 0.5f,
					littleMapTexture.getWidth() * 0.5f, littleMapTexture.getHeight() * 0.5f,
					littleMapTexture.getWidth(), littleMapTexture.getHeight(), 1, 1, 0, 0, 0, littleMapTexture.getWidth(),
					littleMapTexture.getHeight(), false, false);
			drawMengban(g, curHUDArea[0].x, curHUDArea[0].y, curHUDArea[0].width, curHUDArea[0].height, 0.15f);

			for (int i = 0; i < mapPoints.size(); i++) {
				MapPoint mp = mapPoints.get(i);
				mp.drawLittleMapPoint(g);
			}
			g.setFilter(true);
			for (int i = 0; i < mapPoints.size(); i++) {
				MapPoint mp = mapPoints.get(i);
				mp.drawLittleMapPoint闪(g);
			}
			g.setFilter(false);

			float[] littleMapKuangXY = Sta_Hegemony.setLittleMapXY2(hCameraX, hCameraY, curHUDArea); // 小地图移动框
			curImgHUD.getAction(18).getFrameId(0).paintFrame(g, littleMapKuangXY[0], littleMapKuangXY[1], 0, true, 1,
					1);
		}
	}

	private void drawRewardBox(Graphics g) {
		if (isCanGetDefenseRewardBox) {
			float rota = 0;
			float actY = 0;
			// The box wobbles only during the first 15 of every 100 ticks: `rota` swings within
			// ±6, and `actY` lifts the box by |54·sin(Hudu(rota))|. Outside that window both are 0
			// and the box rests.
			if (AllTime % 100 < 15) {
				rota = MathUtils.sin(AllTime / 1.5f) * 6;
				actY = (float) Math.abs(54 * Math.sin(GameMath.Hudu(rota)));
			}
			boxAction.getAction(6).getFrameId(0).paintFrame(g, curHUDArea[21].centerX(),
					curHUDArea[21].centerY() - actY + 3, rota, true, 0.3f, 0.3f);
			drawName(g, curLan.zhushoujiangli, curHUDArea[21].centerX(), curHUDArea[21].centerY() + 3 + 25,
					3, 14, 0.4f);
		}
	}

	private void drawCreateBuildingDialog(Graphics g) {
		if (createBuildingDialog != null && createBuildingDialog.isShow) {
			createBuildingDialog.paintHUD(g);
		}
	}

	private void drawOperateBuildingDialog(Graphics g) {
		if (operateBuildingDialog != null && operateBuildingDialog.isShow) {
			operateBuildingDialog.paintHUD(g);
		}
	}

	private void drawUseStrategyDialog(Graphics g) {
		if (useStrategyDialog != null && useStrategyDialog.isShow) {
			useStrategyDialog.paintHUD(g);
		}
	}

	private void drawBattleReportDialog(Graphics g) {
		if (battleReportDialog != null && battleReportDialog.isShow) {
			battleReportDialog.paintHUD(g);
		}
	}

	private void drawDefenseRewardBoxDialog(Graphics g) {
		if (defenseRewardBoxDialog != null) {
			defenseRewardBoxDialog.paintHUD(g);
		}
	}

	private void drawChat(Graphics g) {
		// Counts paint calls. Bubbles show only while the count is at or below `totalShowChatTime`
		// and the chat screen is not active.
		showChatTime++;
		if (qipaoImg == null) {
			qipaoImg = new Playerr(Sys.spriteRoot + "UI_lvselect", true, true, false);
		}
		if (qipaoHUDArea == null) {
			qipaoHUDArea = qipaoImg.getAction(0).getFrameId(0).getReformedCollisionAreas(Global.halfScrW,
					Global.halfScrH);
		}
		if (showChatTime <= totalShowChatTime && gameStatus != ST_CHAT) {
			// `qipao_chats` is emptied at the end of every call, so this sort call has to refill
			// it on each frame for bubbles to appear.
			InterstellarCover.bigmission.show气泡排序();
			float width = 400;
			float height = 200;
			float bottomY = qipaoHUDArea[15].centerY() - 40;
			int ziSize = 14;
			AllUI.font.setSize(ziSize);
			int perLineDis = 18;
			int clipW = (int) (width - 60);
			if (qipao_chats != null && qipao_chats.size() > 0) {
				int yLine = 0;
				int[] startYLine = new int[qipao_chats.size()];
				int totalLine = 0;
				// 每条消息的起始行为其后各条消息所占行数之和
				for (int i = qipao_chats.size() - 1; i >= 0; i--) {
					for (int j = qipao_chats.size() - 1; j > i; j--) {
						yLine = (int) (font
								.getWidth(qipao_chats.get(j).fromNick + ":" + qipao_chats.get(j).getCurContext())
								/ (clipW) + 1);
						startYLine[i] += yLine;
					}
					yLine = (int) (font.getWidth(qipao_chats.get(i).fromNick + ":" + qipao_chats.get(i).getCurContext())
							/ (clipW) + 1);
					totalLine += yLine;
				}
				float leftTopX = 10;
				float leftTopY = bottomY - (totalLine) * perLineDis - 12;
				int widthCornerLR = qipaoImg.getAction(27).getFrameId(0).getRectangle().getIntWidth() / 3;
				int heightCornerTB = qipaoImg.getAction(27).getFrameId(0).getRectangle().getIntHeight() / 3;
				float centerX = leftTopX + width / 2;
				float centerY = leftTopY + height / 2 - 20;
				float kuangHeight = bottomY - leftTopY + perLineDis;
				// The box grows with the number of lines but is capped at 162. Lines above the box
				// are clipped, and messages starting more than 30 units above the clip top are
				// skipped entirely.
				if (kuangHeight >= 162) {
					kuangHeight = 162;
				}
				qipaoImg.getAction(27).getFrameId(0).paintNinePatch(g, centerX, bottomY - kuangHeight / 2, width,
						kuangHeight, widthCornerLR, heightCornerTB);

				clipF(g, leftTopX, bottomY - kuangHeight + 9, width, kuangHeight);

				for (int i = qipao_chats.size() - 1; i >= 0; i--) {
					if (startYLine[i] * perLineDis + leftTopY < bottomY - kuangHeight + 9 - 30) {

					} else {
						Chat chat = qipao_chats.get(i);
						String text1 = chat.fromNick;
						String text2 = chat.fromNick + ":" + chat.getCurContext();
						int color1 = -1;
						int color2 = -8334337;
						if (chat.getType() == 1) {
							color1 = -4194357;
							color2 = -12597415;
						}
						// The full "nick:text" is drawn first in `color1`, then the nick alone at
						// the same spot in `color2`, so only the name prefix is recoloured. Type-1
						// messages use a different pair of colours.
						font.drawBorderedStringMulti(g, text2, leftTopX + 10, leftTopY + startYLine[i] * perLineDis, 20,
								-16777216, color1, clipW);
						font.drawBorderedStringMulti(g, text1, leftTopX + 10, leftTopY + startYLine[i] * perLineDis, 20,
								-16777216, color2, clipW);
					}
				}
				g.resetClip();
			}
		}
		qipao_chats.clear();
	}

	@Override
	public void Pressed(float x, float y, int pointer) {
		// Map touches are ignored while any of the five hegemony dialogs is open.
		// `isCanPressNeiping` gates the press, and `Released` sets it back to true in both
		// branches, so a blocked press blocks only until the next release.
		if (!createBuildingDialog.isShow && !operateBuildingDialog.isShow && !useStrategyDialog.isShow
				&& !battleReportDialog.isShow && !defenseRewardBoxDialog.isShow) {
			if (isCanPressNeiping) {
				pressXX = x;
				pressYY = y;

				pressMenu = getPointNum(curArea, x, y, (byte) 1);

				// Records the touched grid key and shows its info popup; `Released` clears the key
				// and hides the popup, so the popup shows only while the finger is down.
				pressKey = Sta_Hegemony.pressKey(x, y);
				pressingGrigInfo.setShow(pressKey);

				pressMapStatus(x, y, pointer);
			}
		}
	}

	@Override
	public void Released(float x, float y, int pointer) {
		if (!createBuildingDialog.isShow && !operateBuildingDialog.isShow && !useStrategyDialog.isShow
				&& !battleReportDialog.isShow && !defenseRewardBoxDialog.isShow) {
			if (isCanPressNeiping) {
				releasedMapStatus(x, y, pointer);
				pressMenu = -1;
				pressKey = -1;
				pressingGrigInfo.setNotShow();
				isCanPressNeiping = true;
			} else {
				isCanPressNeiping = true;
			}
		}
	}

	@Override
	public void Move(float x, float y, int pointer) {
		if (!createBuildingDialog.isShow && !operateBuildingDialog.isShow && !useStrategyDialog.isShow
				&& !battleReportDialog.isShow && !defenseRewardBoxDialog.isShow) {
			if (isCanPressNeiping) {
				// Dragging more than 10 units from the press point hides the grid info, so a drag
				// does not leave a popup behind.
				if (!GameMath.bInCircle(x, y, pressXX, pressYY, 10)) {
					pressingGrigInfo.setNotShow();
				}
			}
		}
	}

	@Override
	public void PressedHUD(float x, float y, int pointer) {
		pressHUDXX = x;
		pressHUDYY = y;
		// HUD touches go to the first visible dialog in this fixed order: battle info, create,
		// operate, strategy, battle report, reward box. Only with none open do the HUD buttons see
		// the press. `ReleasedHUD` and `MoveHUD` use the same order.
		if (dialog != null && dialog.isVisible()) {
			dialog.PressedHUD(x, y, pointer);
		} else if (createBuildingDialog.isShow) {
			createBuildingDialog.pressHUD(x, y, pointer);
		} else if (operateBuildingDialog.isShow) {
			operateBuildingDialog.pressHUD(x, y, pointer);
		} else if (useStrategyDialog.isShow) {
			useStrategyDialog.pressHUD(x, y, pointer);
		} else if (battleReportDialog.isShow) {
			battleReportDialog.pressHUD(x, y, pointer);
		} else if (defenseRewardBoxDialog.isShow) {
			defenseRewardBoxDialog.pressHUD(x, y, pointer);
		} else {
			pressMenuHUD = getPointNum(curHUDArea, x, y, (byte) 1);

			switch (pressMenuHUD) {
			case 0:
				// A press on the minimap moves the camera at once and starts a drag that `MoveHUD`
				// continues; `ReleasedHUD` clears it.
				isMovingLittleMap = true;
				Sta_Hegemony.setBigMapCameraXY(x, y, curHUDArea); // 小地图移动
				break;
			case 9:// 行动力
				pressingGrigInfo.setShow((byte) 50);
				break;
			}

			pressHUDMapStatus(x, y, pointer);
			setHUD点击外屏但是不能点击内屏(x, y, pointer);
		}

	}

	@Override
	public void ReleasedHUD(float x, float y, int pointer) {
		if (dialog != null && dialog.isVisible()) {
			dialog.ReleasedHUD(x, y, pointer);
		} else if (createBuildingDialog.isShow) {
			createBuildingDialog.releasedHUD(x, y, pointer);
		} else if (operateBuildingDialog.isShow) {
			operateBuildingDialog.releasedHUD(x, y, pointer);
		} else if (useStrategyDialog.isShow) {
			useStrategyDialog.releasedHUD(x, y, pointer);
		} else if (battleReportDialog.isShow) {
			battleReportDialog.releasedHUD(x, y, pointer);
		} else if (defenseRewardBoxDialog.isShow) {
			defenseRewardBoxDialog.releasedHUD(x, y, pointer);
		} else {
			// The battle info dialog opens on any release inside area 24, without the
			// press-and-release match that the other buttons require.
			if (curHUDArea[24].contains(x, y)) {
				if (dialog == null) {
					dialog = new BattleInfoDialog();
				}
				dialog.setVisible(true);
			}
			int point = getPointNum(curHUDArea, x, y, (byte) 2);
			// A button acts only if the release falls in the same area as the press, so sliding
			// off a button cancels it.
			if (point == pressMenuHUD) {
				switch (point) {
				case 1:
					if (isCanOperate()) {
						InterstellarCover.setST(ST_BIGMISSION);
					}
					break;
				case 2:
					if (isHaveTeam()) {
						if (isCanOperate()) {
							CombatTeam_Data ctd = savedata[0].allTeamData[curBattleTeam].combatTeamData;
							// Team state 0 starts garrisoning: it is refused if another garrison
							// is nearby (the check is named for six surrounding grids); otherwise
							// the flag is set and the camera homes, and the garrison is sent on
							// arrival through the `STATUS_MAP_选择驻守方向` case. State 1 cancels the
							// garrison at once.
							switch (ctd.teamState) {
							case 0:
								int key = Sta_Hegemony.XYtoKey(ctd.map_x, ctd.map_y);
								if (isAround6GridsHaveOtherZhushou(key)) {
									setDialog((byte) -29);
								} else {
									// 是否弹出驻守框
									is选择驻守方向 = true;
									setStatus迅速回到玩家战舰(curBattleTeam, false);
									if (hSprites[curBattleTeam] != null) {
										hSprites[curBattleTeam].setStatus((byte) 0);
									}
								}
								break;
							case 1:
								setStatus迅速回到玩家战舰(curBattleTeam, false);
								set取消驻守(curBattleTeam, ctd.map_x, ctd.map_y, (byte) 0);
								break;
							}
						}
					} else {
						setDialog((byte) -26);
					}
					break;
				case 3:
					if (isHaveTeam()) {
						if (isCanOperate()) {
							if (isCanUseStrategy()) {
								setStatus迅速回到玩家战舰(curBattleTeam, false);
								is准备使用策略 = true;
							}
						}
					} else {
						setDialog((byte) -26);
					}
					break;
				case 4:
					if (isHaveTeam()) {
						if (isCanOperate()) {
							CombatTeam_Data ctd = savedata[0].allTeamData[curBattleTeam].combatTeamData;
							// The same test as the HUD label: a usable building opens the operate
							// dialog on arrival, otherwise the create dialog does. Both wait for
							// camera homing to finish.
							if (isCanUseBuilding(Sta_Hegemony.XYtoKey(ctd.map_x, ctd.map_y))) {
								setStatus迅速回到玩家战舰(curBattleTeam, false);
								is准备使用建筑 = true;
							} else {
								setStatus迅速回到玩家战舰(curBattleTeam, false);
								is准备建造建筑 = true;
							}
						}
					} else {
						setDialog((byte) -26);
					}
					break;
				case 5:
					if (isCanOperate()) {
						InterstellarCover.setST(ST_WORLDBATTLE_TEAM);
					}
					break;
				case 6:
					if (isCanOperate()) {
						setStatus_map(STATUS_MAP_无);
						battleReportDialog.setShow();
					}
					break;
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
				case 15:
				case 16:
				case 17:
				case 18:
					// Areas 10–18 map to team indices 0–8. Indices at or above the unlocked team
					// count are ignored.
					if (point - 10 < InterstellarCover.worldBattle_Team.getUnlockMaxTeamNum()) {
						if (isCanOperate()) {
							切换玩家队伍((byte) (point - 10));
						}
					}
					break;
				case 19:
					setShowHelp((byte) 10);
					break;
				case 20:
					if (isCanOperate()) {
						InterstellarCover.setST(ST_CHAT);
					}
					break;
				case 21:// 星球奖励宝箱
					if (isCanGetDefenseRewardBox) {
						defenseRewardBoxDialog.setShow();
					}
					break;
				case 22: // 购买行动力按钮,购买行动力
					// Only the callback and the dialog values are set here. On confirm (code 0)
					// the crystal balance is checked against 10 on the client, and the purchase
					// request is sent only if it is at least 10; otherwise dialog 4 is shown.
					InterstellarCover.dialog.callback = new Callback() {

						@Override
						public void callback(int code) {
							if (code == 0) {
								if (savedata[0].userData.commonUser.crystal < 10) {
									setDialog((byte) 4);
								} else {
									ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE,
											10010167, new Object[] { sessionView.getSessionId() },
											null);
									MessageManager.putClientMessage(cm);
								}
							}
						}
					};
					diaBuyType[0] = 3;
					diaNum = 10;
					diaBuyType[1] = 7;
					diaNum2 = 300;
					setDialog((byte) 95);
					break;
				}
			}
			// Runs after button handling on every HUD release with no dialog open. The pressed
			// area and the minimap drag are then reset.
			releasedHUDMapStatus(x, y, pointer);
			pressingGrigInfo.setNotShow();
			pressMenuHUD = -1;
			isMovingLittleMap = false;
		}
	}

	@Override
	public void MoveHUD(float x, float y, int pointer) {
		if (dialog != null && dialog.isVisible()) {
			dialog.MoveHUD(x, y, pointer);
		} else if (createBuildingDialog.isShow) {
			createBuildingDialog.moveHUD(x, y, pointer);
		} else if (operateBuildingDialog.isShow) {
			operateBuildingDialog.moveHUD(x, y, pointer);
		} else if (useStrategyDialog.isShow) {
			useStrategyDialog.moveHUD(x, y, pointer);
		} else if (battleReportDialog.isShow) {
			battleReportDialog.moveHUD(x, y, pointer);
		} else if (defenseRewardBoxDialog.isShow) {
			defenseRewardBoxDialog.moveHUD(x, y, pointer);
		} else {
			// The minimap drag moves the camera only while the finger stays inside area 0; leaving
			// it freezes the camera without ending the drag.
			if (isMovingLittleMap && GameMath.bInRect(x, y, curHUDArea[0].x, curHUDArea[0].y, curHUDArea[0].getWidth(),
					curHUDArea[0].getHeight())) {
				Sta_Hegemony.setBigMapCameraXY(x, y, curHUDArea); // 小地图移动
			}
			moveHUDMapStatus(x, y, pointer);
			if (!GameMath.bInCircle(x, y, pressHUDXX, pressHUDYY, 10)) {
				pressingGrigInfo.setNotShow();
			}
		}

	}

}
