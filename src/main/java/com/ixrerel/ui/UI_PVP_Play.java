/*
 * Runs a two-sided ship battle scene: setup, a per-tick simulation, world and HUD drawing, and
 * touch handling. init prepares sprites, grid geometry and counters. On the first tick, addShip
 * places both fleets from save data, either from the saved formation grid or, when the battle is
 * entered from the world-battle map, from the active teams. Each run tick moves the camera,
 * advances every role list, prunes finished roles and decides the outcome; runFinishTime turns
 * that outcome into a win, loss or world-battle finish call 130 ticks later. paint and paintHUD
 * read the same shared lists, and the HUD pass writes the HP percentages that the timeout outcome
 * compares. Camp 1 is the player's side and camp 3 the opponent's.
 */
package com.ixrerel.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.AntiCrackNumF;
import com.brivavan.interstellar.net.ClientMessage;
import com.brivavan.interstellar.net.CommonUserClient;
import com.brivavan.interstellar.net.FrontEvent;
import com.brivavan.interstellar.net.Message;
import com.brivavan.interstellar.net.MessageManager;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.data.teamShip_Data;
import com.brivavan.user.interstellar.def.AllShip_Def;
import com.brivavan.user.interstellar.def.CoeCoe4_Def;
import com.brivavan.user.interstellar.def.Item_Def;
import com.brivavan.user.interstellar.def.WorldBattle_Building_Def;
import com.brivavan.worldbattle.C_GetMapCells;
import com.brivavan.worldbattle.Coordinate;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.role.Aerolite;
import com.ixrerel.role.AllRole;
import com.ixrerel.role.AllRoleVariable;
import com.ixrerel.role.AppearHP;
import com.ixrerel.role.BattleItem;
import com.ixrerel.role.BattleItem_WB;
import com.ixrerel.role.Cable;
import com.ixrerel.role.DefCheat;
import com.ixrerel.role.Effect;
import com.ixrerel.role.Huohua;
import com.ixrerel.role.ShowPvpShipInfo;
import com.ixrerel.role.SightLock;
import com.ixrerel.role.Wreckage;
import com.ixrerel.role.WreckageFire;
import com.ixrerel.role.bullet.AllBullet;
import com.ixrerel.role.equipment.AllEquipment;
import com.ixrerel.role.hegemonygrid.AppearBuildingBullet;
import com.ixrerel.role.hegemonygrid.HegemonyGrid;
import com.ixrerel.role.hegemonygrid.Sta_Hegemony;
import com.ixrerel.role.plane.AllPlane;
import com.ixrerel.role.ship.AllShip;
import com.ixrerel.role.ship.AllShipBlood;
import com.ixrerel.role.ship.Ship_Pvp;
import com.ixrerel.role.skill.AllSkills;
import com.ixrerel.utils.FCStatics;
import com.ixrerel.utils.GameMath;

import java.util.ArrayList;

public class UI_PVP_Play extends UI_PVP_Play_Function {
	@Override
	public void init() {
		// Base-class setup runs before the fields below are assigned, so the values set here
		// override anything assigned there.
		super.init();
		curImg = new Playerr(Sys.spriteRoot + "Scene0", true, true, false);
		curImgHUD = new Playerr(Sys.spriteRoot + "UI_control", true, true, false);
		// HUD hit areas come from frame 1 of action 0, repositioned around the half-screen point.
		// The indices read later (0 auto fire, 1 surrender, 2 timer, 3/4 and 6/7 player panels, 17
		// and 18 skills) all point into this array.
		curHUDArea = curImgHUD.getAction(0).getFrameId(1).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);

		// perGridWH is the side of one formation cell in world units; each side's formation is a
		// 20 by 20 grid of these cells.
		perGridWH = (int) CoeCoe4_Def.datas[0].pvpGridWH;
		
		// The two grids sit mirrored at x -4000 and 4000, and are vertically centred on half the
		// screen height converted to world units at the current zoom.
		spriteGridCenterX = -4000;
		spriteGridCenterY = Global.scrHeight / 2f / StageApplicationAdapter.instance.targetPinchZoom;

		enemyGridCenterX = 4000;
		enemyGridCenterY = Global.scrHeight / 2f / StageApplicationAdapter.instance.targetPinchZoom;

		// The top-left corner is the centre minus half the grid side. For example, with perGridWH
		// 40 the grid spans 800 units and spriteGridX is -4000 - 400 = -4400.
		spriteGridX = spriteGridCenterX - perGridWH * 20 / 2;
		spriteGridY = spriteGridCenterY - perGridWH * 20 / 2;

		enemyGridX = enemyGridCenterX - perGridWH * 20 / 2;
		enemyGridY = enemyGridCenterY - perGridWH * 20 / 2;

		CameraX = 0;
		CameraY = 0;

		// Starts the camera state machine that adjustScreen reads.
		cameraStatus = 0;

		GridDis = (int) CoeCoe4_Def.datas[0].pvpGridDis;

		allSprteMaxHP = 0;
		allEnemyMaxHP = 0;
		percentHPSprite = 0;
		percentHPEnemy = 0;
		// 0 means no result yet, 1 a win and 2 a loss; winOrlose sets it, and runFinishTime and
		// drawPvpFinish read it.
		isPvpWinOrLose = 0;
		isSendPvpSettle = false;
		pvpFinishTime = 0;

		// Auto fire starts from the saved preference, which ReleasedHUD writes back whenever the
		// button is toggled.
		isAutoFire = localUserData.isPvpAutoFire;
		setPvPStop(false);
		is我方CanSelPvpFocusShip = true;
		is敌方CanSelPvpFocusShip = true;
		is认输 = false;
		// The surrender countdown is in ticks; the HUD divides it by 30 to show seconds, so 300
		// shows as 10.
		time认输 = 300;// 10秒
		// Clearing the cheat flag re-arms runDefCheat, which stops checking once the flag is
		// non-zero.
		DefCheat.isPlayerCheat = 0;
		is失败全灭 = false;

		showPvpShipInfo = new ShowPvpShipInfo(null);
		
		// All four arrays are indexed with myWBBili's length, so each must be at least that long;
		// every slot gets a fresh holder set to 0.
		for (int i = 0; i < myWBBili.length; i++) {
			myWBBili[i] = new AntiCrackNumF();
			myWBBili[i].setValue(0.0f);
			enemyWBBili[i] = new AntiCrackNumF();
			enemyWBBili[i].setValue(0.0f);
			maxMyWBBili[i] = new AntiCrackNumF();
			maxMyWBBili[i].setValue(0.0f);
			maxEnemyWBBili[i] = new AntiCrackNumF();
			maxEnemyWBBili[i].setValue(0.0f);
		}
	}
	
	/**
	 * Resets per-battle counters and creates the HUD blood bars and the two sight locks. playTime
	 * restarts from limitTime and runGameTime counts it down by one per tick.
	 */
	public void initData() {
		deadEnemyNum = 0;
		isUseSkill = false;
		isUseCannon = false;
		curGetMoney.setValue(0);
		curGetGem.setValue(0);
		playTime = limitTime;
		
		battleItems_WB.clear();
		
		// Bar type 9 is bound to camp 1 and type 10 to camp 3. drawRoleHpAndHeadHUD finds the bars
		// by these types to print HP and to compute the percentages used on timeout.
		shipBloods.add(new AllShipBlood((byte) 9, null, 1, 305, 55, true));
		shipBloods.add(new AllShipBlood((byte) 10, null, 3, 980, 55, true));

		sightLock_被锁定的敌方战舰 = new SightLock((byte) 1);
		sightLock_被选中的玩家战舰 = new SightLock((byte) 2);
	}
	
	/**
	 * Turns off the camera limit rectangle, though it still records one sized to the screen
	 * divided by 0.12, and moves the camera to the origin.
	 */
	public void initMap() {
		StageApplicationAdapter.instance.setEnableLimitRect(false);
		StageApplicationAdapter.instance.setLimitRect(0, 0, (int) (Global.scrWidth / 0.12f), (int) (Global.scrHeight / 0.12f));
		StageApplicationAdapter.instance.setCameraPos(0, 0);
	}
	
	/**
	 * Runs only for battles entered from the world-battle map when an enemy save is present. It
	 * sends two independent map-cell requests, one for the building coordinates of the player's
	 * team cell and one for the enemy team's cell, and fills appearBuildingBullets from the
	 * replies. The list is cleared first; entries are then added asynchronously in whatever order
	 * the replies arrive.
	 */
	public void initAppearBuildingBullets() {
		if (savedata[selNetEnemyIndex] == null)
			return;
		if (lastGameStatusPVPPlay != ST_WORLDBATTLE_MAP) {
			return;
		}
		appearBuildingBullets.clear();
		C_GetMapCells c_getMapCells0 = new C_GetMapCells();
		HegemonyGrid hg;
		// Collects the non-null building coordinates of the player's team cell; if there are none,
		// no request is sent for this side.
		if (Sta_Hegemony.isGridExist(myTeamKey_WB, UI_WorldBattle_Map.allHGrids)) {
			hg = UI_WorldBattle_Map.allHGrids.get(myTeamKey_WB);
			if (hg.getMapCell() != null) {
				for (int i = 0; i < hg.getMapCell().buildCoordinates.size(); i++) {
					Coordinate coordinate = hg.getMapCell().buildCoordinates.get(i);
					if (coordinate != null) {
						c_getMapCells0.coordinates.add(coordinate);
					}
				}
			}
		}
		if (c_getMapCells0.coordinates.size() > 0) {
			ClientMessage cm = new ClientMessage(
					CommonUserClient.ResultBodyType.S_GetMapCells
					, 10160023
					, new Object[] { sessionView.getSessionId(), c_getMapCells0 }
					, new FrontEvent() {

						@Override
						public void handlerSucess(Object[] agls, Message message) {
							for (int i = 0; i < c_getMapCells0.coordinates.size(); i++) {
								int key = Sta_Hegemony.XYtoKey(c_getMapCells0.coordinates.get(i).getX(), c_getMapCells0.coordinates.get(i).getY());
								if (Sta_Hegemony.isGridExist(key, UI_WorldBattle_Map.allHGrids)) {
									HegemonyGrid hg = UI_WorldBattle_Map.allHGrids.get(key);
									// Keeps only finished buildings owned by the enemy's guild.
									// Guild 0 is excluded, so two players without a guild do not
									// match. Entries from this reply get camp 3, which
									// drawAppearBuildingBulletTime draws on the right edge.
									if (hg.getMapCell() != null && hg.getMapCell().buildData != null
											&& hg.getMapCell().buildData.guildId == savedata[selNetEnemyIndex].userData.guildId
											&& hg.getMapCell().buildData.guildId != 0
											&& hg.getMapCell().buildData.isFinished()) {
										AppearBuildingBullet abb = new AppearBuildingBullet(hg.getMapCell().buildData.buildId
												, WorldBattle_Building_Def.getBulletType(hg.getMapCell().buildData.buildId)
												, 3
												, key);
										appearBuildingBullets.add(abb);
									}
								}
							}
						}

						// A failed request adds nothing, so that side simply shows no building
						// entries.
						@Override
						public void handlerFail(Object[] agls, Message message) {
						}
					});
			MessageManager.putClientMessage(cm);
		}

		// Mirrors the block above: coordinates come from the enemy team's cell, and entries are
		// kept when owned by the player's own guild (savedata[0]), tagged camp 1.
		C_GetMapCells c_getMapCells1 = new C_GetMapCells();
		if (Sta_Hegemony.isGridExist(enemyTeamKey_WB, UI_WorldBattle_Map.allHGrids)) {
			hg = UI_WorldBattle_Map.allHGrids.get(enemyTeamKey_WB);
			if (hg.getMapCell() != null) {
				for (int i = 0; i < hg.getMapCell().buildCoordinates.size(); i++) {
					Coordinate coordinate = hg.getMapCell().buildCoordinates.get(i);
					if (coordinate != null) {
						c_getMapCells1.coordinates.add(coordinate);
					}
				}
			}
		}
		if (c_getMapCells1.coordinates.size() > 0) {
			ClientMessage cm = new ClientMessage(
					CommonUserClient.ResultBodyType.S_GetMapCells
					, 10160023
					, new Object[] { sessionView.getSessionId(), c_getMapCells1 }
					, new FrontEvent() {

						@Override
						public void handlerSucess(Object[] agls, Message message) {
							for (int i = 0; i < c_getMapCells1.coordinates.size(); i++) {
								int key = Sta_Hegemony.XYtoKey(c_getMapCells1.coordinates.get(i).getX(), c_getMapCells1.coordinates.get(i).getY());
								if (Sta_Hegemony.isGridExist(key, UI_WorldBattle_Map.allHGrids)) {
									HegemonyGrid hg = UI_WorldBattle_Map.allHGrids.get(key);
									if (hg.getMapCell() != null && hg.getMapCell().buildData != null
											&& hg.getMapCell().buildData.guildId == savedata[0].userData.guildId
											&& hg.getMapCell().buildData.guildId != 0
											&& hg.getMapCell().buildData.isFinished()) {
										AppearBuildingBullet abb = new AppearBuildingBullet(hg.getMapCell().buildData.buildId
												, WorldBattle_Building_Def.getBulletType(hg.getMapCell().buildData.buildId)
												, 1
												, key);
										appearBuildingBullets.add(abb);
									}
								}
							}
						}

						@Override
						public void handlerFail(Object[] agls, Message message) {
						}
					});
			MessageManager.putClientMessage(cm);
		}
	}

	/**
	 * Static so that other screens can pause the battle. Stopping also pauses the cut music, but
	 * clearing the flag here does not resume it.
	 */
	public static void setPvPStop(boolean ispvpstop) {
		isPvpStop = ispvpstop;
		if (isPvpStop) {
			sound.pauseAllCutMusic();
		}
	}

	@Override
	public void run() {
		// Debug keys: one key code flips the pause flag directly, without touching the music;
		// another flips object pooling and prints the new value.
		if (Gdx.input.isKeyJustPressed(44)) {
			isPvpStop = !isPvpStop;
		} else if (Gdx.input.isKeyJustPressed(43)) {
			FCStatics.useObjectPool = !FCStatics.useObjectPool;
			System.out.println(FCStatics.useObjectPool);
		}
		// The whole tick is skipped, including the clock and the physics step, while paused, while
		// the cover shows its circle or a higher dialog, or while dialog 81 is open (the dialog
		// the surrender button opens).
		if (isPvpStop || InterstellarCover.isCircle() || InterstellarCover.instance.isHigherDialog() || StaticsVariables.dialogType == 81)
			return;
		// At tick 30 the tutorial may take over: it advances its step and pauses the battle. In
		// the PVP tutorial case it also turns auto fire off so the player aims by hand.
		if (uiTime == 30) {
			if (savedata[0].teachData.getTeach_CoolPlay_step() == 1800) {
				InterstellarCover.teach.setCoolPlayStep((short) 1803);
				setPvPStop(true);
			} else if (savedata[0].teachData.getTeach_CoolPlay_step() == 11840
					&& savedata[0].teachData.getTeach_PVPPlay_step() == 2400
			) {
				InterstellarCover.teach.setPVPPlayStep((short) 2403);
				setPvPStop(true);
				isAutoFire = false;
			}
		}
		// Order matters: updates run before roleDead prunes removed roles, and winOrlose decides
		// the result before runFinishTime counts toward the finish call in the same tick.
		super.run();
		runGameTime();
		adjustScreen();
		addShip();
		addCable();
		runRole();
		run建筑子弹();
		runCD();
		roleDead();
		run认输();
		winOrlose();
		runFinishTime();
		runDefCheat();
		
		// Advances the physics world by the frame's real delta time rather than a fixed step, with
		// 3 and 3 iterations.
		world.step(Gdx.app.getGraphics().getDeltaTime(), 3, 3);
	}

	/**
	 * Counts the battle clock down one tick at a time and holds it at 0, which winOrlose treats as
	 * timeout.
	 */
	private void runGameTime() {
		playTime--;
		if (playTime <= 0) {
			playTime = 0;
		}
	}

	/**
	 * cameraStatus 0 lasts for one tick only: whatever the clamp check finds, the case ends by
	 * setting CameraX to 0 and moving to status 1. Status 1 auto-fits until uiTime reaches 30,
	 * then status 2 auto-fits for the rest of the battle. The camera position is pushed to the
	 * stage every tick.
	 */
	public void adjustScreen() {
		switch (cameraStatus) {
		case 0: {
			spriteGridCenterX += gridSpeedX;
			spriteGridX += gridSpeedX;
			enemyGridCenterX -= gridSpeedX;
			enemyGridX -= gridSpeedX;
			CameraX -= gridSpeedX * 10;
			CameraY = spriteGridCenterY + 100;
			if (CameraX <= spriteGridCenterX + perGridWH * 20 / 2 + GridDis / 2) {
				CameraX = spriteGridCenterX + perGridWH * 20 / 2 + GridDis / 2;
				cameraStatus = 1;
				System.out.println(CameraX);
			}
			CameraX = 0;
			cameraStatus = 1;
			break;
		}
		case 1:
			runCanAdaptive();
			if (uiTime >= 30) {
				cameraStatus = 2;
			}
			break;
		case 2:
			runCanAdaptive();

			break;
		}
		StageApplicationAdapter.instance.setCameraPos(CameraX, CameraY);
	}

	/**
	 * Pans toward the centre of the bounding box of all ships and zooms so that the box plus a
	 * 2400-unit margin fits the screen. It does nothing when isCanAdaptivePVP is off or when
	 * either side is wiped out, so the view freezes at the end. Those checks also return true for
	 * an empty side, which keeps the ±99999 sentinels out of the calculation.
	 */
	public void runCanAdaptive() {
		if (isCanAdaptivePVP) {
			float leftTopX = 99999;
			float leftTopY = 99999;
			float RightBottomX = -99999;
			float RightBottomY = -99999;
			if (allOurShipDead())
				return;
			if (allEnemyShipDead())
				return;
			for (int i = 0; i < allShips.size(); i++) {
				AllShip ship = allShips.get(i);

				if (ship.x < leftTopX) {
					leftTopX = ship.x;
				}
				if (ship.y < leftTopY) {
					leftTopY = ship.y;
				}
				if (ship.x > RightBottomX) {
					RightBottomX = ship.x;
				}
				if (ship.y > RightBottomY) {
					RightBottomY = ship.y;
				}
			}
			// The target is the box centre, with Y offset by +100.
			float CameraXsnap = (leftTopX + RightBottomX) / 2;// 镜头的X
			float CameraYsnap = (leftTopY + RightBottomY) / 2 + 100;// 镜头的Y
			// The camera moves at most 4 units per axis per tick and snaps to the target when it
			// would overshoot, so large jumps take many ticks.
			float cameraSpeed = 4;
			if (CameraXsnap > CameraX) {
				CameraX += cameraSpeed;
				if (CameraX > CameraXsnap) {
					CameraX = CameraXsnap;
				}
			} else if (CameraXsnap < CameraX) {
				CameraX -= cameraSpeed;
				if (CameraX < CameraXsnap) {
					CameraX = CameraXsnap;
				}
			}

			if (CameraYsnap > CameraY) {
				CameraY += cameraSpeed;
				if (CameraY > CameraYsnap) {
					CameraY = CameraYsnap;
				}
			} else if (CameraYsnap < CameraY) {
				CameraY -= cameraSpeed;
				if (CameraY < CameraYsnap) {
					CameraY = CameraYsnap;
				}
			}

			// The zoom is the smaller of the width fit and the height fit. Example: ships spanning
			// 3600 by 1200 on a 1280 by 720 screen give 1280/6000 = 0.213 and 720/3600 = 0.2, so
			// 0.2 is chosen and the height limits the view.
			float targetAdaptiveSize1 = Global.scrWidth / (RightBottomX - leftTopX + 2400);
			float targetAdaptiveSize2 = Global.scrHeight / (RightBottomY - leftTopY + 2400);
			float targetAdaptiveSizeSnap;
			if (targetAdaptiveSize1 < targetAdaptiveSize2) {
				targetAdaptiveSizeSnap = targetAdaptiveSize1;
			} else {
				targetAdaptiveSizeSnap = targetAdaptiveSize2;
			}

			targetAdaptiveSize = targetAdaptiveSizeSnap;
			// The zoom moves 0.0002 per tick toward the target and snaps on arrival; going from
			// 0.25 to 0.2 takes 250 ticks.
			adaptiveSizeSpeed = 0.0002f;

			if (StageApplicationAdapter.instance.targetPinchZoom > targetAdaptiveSize) {
				StageApplicationAdapter.instance.targetPinchZoom -= adaptiveSizeSpeed;
				if (StageApplicationAdapter.instance.targetPinchZoom <= targetAdaptiveSize) {
					StageApplicationAdapter.instance.targetPinchZoom = targetAdaptiveSize;
				}
			} else if (StageApplicationAdapter.instance.targetPinchZoom < targetAdaptiveSize) {
				StageApplicationAdapter.instance.targetPinchZoom += adaptiveSizeSpeed;
				if (StageApplicationAdapter.instance.targetPinchZoom >= targetAdaptiveSize) {
					StageApplicationAdapter.instance.targetPinchZoom = targetAdaptiveSize;
				}
			}

		}
	}

	/**
	 * Runs only at uiTime 1. Outside the world-battle map, each fleet comes from its saved
	 * formation grid; from the map, each comes from the active expedition team. Ships whose health
	 * ratio is too low are still built, but are kept in ships_未上阵 at 1E08, far from the field,
	 * instead of joining the battle.
	 */
	private void addShip() {
		if (uiTime == 1) {
			if (lastGameStatusPVPPlay != ST_WORLDBATTLE_MAP) {
				float shipX, shipY;
				int gridIndex;
				int num;
				for (int i = 0; i < savedata[0].shipSlotData.length; i++) {
					if (isEquipedInGrid(0, i) && savedata[0].shipSlotData[i].getType() > 0) {
						// In regular PVP, the player's ships need a repair ratio strictly above
						// minChallengeBili to fight; enemy ships get no such check.
						float bili_修复 = runtime.get战舰修复比例临时(savedata[0].shipSlotData[i].getType(), i);
						if (bili_修复 > minChallengeBili) {
							shipX = 0;
							shipY = 0;
							num = 0;
							// A ship may occupy several cells marked with its slot index, and its
							// position is the average of their centres. Example with perGridWH 40
							// and spriteGridX -4400: cells 0 and 1 have centres at x -4380 and
							// -4340, so the ship sits at -4360. A slot with no marked cell is
							// skipped.
							for (int j = 0; j < savedata[0].gridData.getAllGrids().length; j++) {
								if (savedata[0].gridData.getAllGrids()[j] == i) {
									num++;
									gridIndex = j;
									float gridX = spriteGridX + perGridWH / 2 + gridIndex % 20 * perGridWH;
									float gridY = spriteGridY + perGridWH / 2 + gridIndex / 20 * perGridWH;
									shipX += gridX;
									shipY += gridY;
								}
							}
							if (num > 0) {
								AllRole.addShip(new Ship_Pvp(savedata[0].shipSlotData[i].getType(), shipX / num, shipY / num
										, 1, savedata[0].shipSlotData[i].isFlag(), 0, (byte) i));
							}
						} else {
							ships_未上阵.add(new Ship_Pvp(savedata[0].shipSlotData[i].getType(), 1E08F, 1E08F
									, 1, savedata[0].shipSlotData[i].isFlag(), 0, (byte) i));
						}
					}
				}
				for (int i = 0; i < savedata[selNetEnemyIndex].shipSlotData.length; i++) {
					if (isEquipedInGrid(selNetEnemyIndex, i) && savedata[selNetEnemyIndex].shipSlotData[i].getType() > 0) {
						shipX = 0;
						shipY = 0;
						num = 0;
						for (int j = 0; j < savedata[selNetEnemyIndex].gridData.getAllGrids().length; j++) {
							if (savedata[selNetEnemyIndex].gridData.getAllGrids()[j] == i) {
								num++;
								gridIndex = j;
								float gridX = enemyGridX + perGridWH / 2 + gridIndex % 20 * perGridWH;
								float gridY = enemyGridY + perGridWH / 2 + gridIndex / 20 * perGridWH;
								shipX += gridX;
								shipY += gridY;
							}
						}
						if (num > 0) {
							// The enemy layout is mirrored through the enemy grid centre (2 *
							// centre - position), so its formation faces the player's.
							AllRole.addShip(new Ship_Pvp(savedata[selNetEnemyIndex].shipSlotData[i].getType(), enemyGridCenterX * 2 - shipX / num, enemyGridCenterY * 2 - shipY / num
									, 3, savedata[selNetEnemyIndex].shipSlotData[i].isFlag, selNetEnemyIndex, (byte) i));
						}
					}
				}
			} else {
				if (Sta_Hegemony.is出征中(StaticsVariables.savedata[0], InterstellarCover.worldBattle_Map.curBattleTeam)) {
					for (int i = 0; i < savedata[0].allTeamData[InterstellarCover.worldBattle_Map.curBattleTeam].teamShips.length; i++) {
						teamShip_Data ship = savedata[0].allTeamData[InterstellarCover.worldBattle_Map.curBattleTeam].teamShips[i];
						if (ship.slotID >= 0 && ship.gridIndex >= 0 && savedata[0].shipSlotData[ship.slotID].getType() > 0) {
							// World-battle slot health is stored scaled by 1E09; dividing gives a
							// ratio that is compared against minWBChallengeBili2, inclusive here.
							float bili_血量 = runtime.bili_世界争霸槽位[ship.slotID] / 1E09F;
							if (bili_血量 >= minWBChallengeBili2) {
								// Here the ship is placed at its anchor cell's centre rather than
								// at an average over several cells.
								float xx = spriteGridX + perGridWH / 2 + ship.gridIndex % 20 * perGridWH;
								float yy = spriteGridY + perGridWH / 2 + ship.gridIndex / 20 * perGridWH;
								AllRole.addShip(new Ship_Pvp(savedata[0].shipSlotData[ship.slotID].getType(), xx, yy
										, 1, savedata[0].allTeamData[InterstellarCover.worldBattle_Map.curBattleTeam].flagSlotID == ship.slotID, 0, ship.slotID));
							} else {
								ships_未上阵.add(new Ship_Pvp(savedata[0].shipSlotData[ship.slotID].getType(), 1E08F, 1E08F
										, 1, savedata[0].allTeamData[InterstellarCover.worldBattle_Map.curBattleTeam].flagSlotID == ship.slotID, 0, ship.slotID));
							}
						}
					}
				}
				if (savedata[selNetEnemyIndex] != null) {
					if (enemyTeamID_WB >= 0 && Sta_Hegemony.is出征中(savedata[selNetEnemyIndex], enemyTeamID_WB)) {
						for (int i = 0; i < savedata[selNetEnemyIndex].allTeamData[enemyTeamID_WB].teamShips.length; i++) {
							teamShip_Data ship = savedata[selNetEnemyIndex].allTeamData[enemyTeamID_WB].teamShips[i];
							if (ship.slotID >= 0 && ship.gridIndex >= 0 && savedata[selNetEnemyIndex].shipSlotData[ship.slotID].getType() > 0) {
								// Item ids are offset by 74 to index AllShip_Def; a negative
								// result means the slot has no ship definition, and the slot is
								// skipped.
								int spaceCraftID = Item_Def.getItemsID(savedata[selNetEnemyIndex].shipSlotData[ship.slotID].getType()) - 74;
								if (spaceCraftID >= 0) {
									// 敌方阵型镜像后的格子下标
									int enemygridIndex = 399 - (ship.gridIndex + AllShip_Def.datas[spaceCraftID].ShipLength + AllShip_Def.datas[spaceCraftID].ShipWidth * 20 - 21);
									float bili_血量 = runtime.getShowWBTeamShipBili(savedata[selNetEnemyIndex] , ship.slotID) / 1E09F;
									if (bili_血量 >= minWBChallengeBili2) {
										// One extra cell is added on each axis to the mirrored
										// cell centre.
										float xx = enemyGridX + perGridWH / 2 + enemygridIndex % 20 * perGridWH + perGridWH;
										float yy = enemyGridY + perGridWH / 2 + enemygridIndex / 20 * perGridWH + perGridWH;
										AllRole.addShip(new Ship_Pvp(savedata[selNetEnemyIndex].shipSlotData[ship.slotID].getType(), xx, yy
												, 3, savedata[selNetEnemyIndex].allTeamData[enemyTeamID_WB].flagSlotID == ship.slotID, selNetEnemyIndex, ship.slotID));
									} else {
										ships_未上阵.add(new Ship_Pvp(savedata[selNetEnemyIndex].shipSlotData[ship.slotID].getType(), 1E08F, 1E08F
												, 3, savedata[selNetEnemyIndex].allTeamData[enemyTeamID_WB].flagSlotID == ship.slotID, selNetEnemyIndex, ship.slotID));
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Type 0 cables are keyed by exact x and type 1 cables by exact y, so a line already present
	 * at that coordinate is not added twice.
	 */
	public boolean isExistCable(byte TYPE, float X, float Y) {
		for (int i = 0; i < cables.size(); i++) {
			Cable cable = cables.get(i);
			if (cable.type != TYPE) {
				continue;
			}
			if ((TYPE == 0 && cable.x == X) || (TYPE == 1 && cable.y == Y)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Fills the visible area, plus one spacing of margin, with cable lines at multiples of
	 * cableDis: type 0 across the width at CameraY and type 1 down the height at CameraX. Example
	 * with CameraX 0, a visible half-width of 1280 and cableDis 500: startX = (int)(-1780) / 500 *
	 * 500 = -1500 and endX = 1500, giving seven lines, because integer division truncates toward
	 * zero.
	 */
	private void addCable() {
		int startX = (int) ((CameraX - Global.scrWidth / 2 / StageApplicationAdapter.instance.targetPinchZoom) - cableDis) / cableDis * cableDis;
		int endX = (int) ((CameraX + Global.scrWidth / 2 / StageApplicationAdapter.instance.targetPinchZoom) + cableDis) / cableDis * cableDis;
		for (int i = startX; i <= endX; i += cableDis) {
			if (isExistCable((byte) 0, i, CameraY)) {
				continue;
			}
			cables.add(new Cable((byte) 0, i, CameraY));
		}
		int startY = (int) ((CameraY - Global.scrHeight / 2 / StageApplicationAdapter.instance.targetPinchZoom) - cableDis) / cableDis * cableDis;
		int endY = (int) ((CameraY + Global.scrHeight / 2 / StageApplicationAdapter.instance.targetPinchZoom) + cableDis) / cableDis * cableDis;
		for (int i = startY; i <= endY; i += cableDis) {
			if (isExistCable((byte) 1, CameraX, i)) {
				continue;
			}
			cables.add(new Cable((byte) 1, CameraX, i));
		}
	}

	/**
	 * Advances every role list once per tick in a fixed order: background pieces, flagship-death
	 * handling, ships, combat totals, sparks and blood bars, equipment, planes, bullets, skills,
	 * HP popups, aerolites, smoke, items and effects. Removal is left to roleDead, so entries
	 * flagged during this pass are still visited.
	 */
	private void runRole() {

		// isBeSightNum is reset on every plane before the ships and bullets run, so any count made
		// this tick starts from zero.
		for (int i = 0; i < planes.size(); i++) {
			AllPlane plane = planes.get(i);
			plane.isBeSightNum = 0;
		}
		for (int i = 0; i < enemyPlanes.size(); i++) {
			AllPlane plane = enemyPlanes.get(i);
			plane.isBeSightNum = 0;
		}
			for (int i = 0; i < cables.size(); i++) {
				Cable cable = cables.get(i);
				cable.run();
			}

			for (int i = 0; i < wreckages.size(); i++) {
				Wreckage wre = wreckages.get(i);
				wre.run();
			}

			for (int i = 0; i < WreckageFires.size(); i++) {
				WreckageFire wf = WreckageFires.get(i);
				wf.run();
			}
			
			// 焦点战舰（旗舰）死亡后的处理
			if (is我方CanSelPvpFocusShip) {
				// When the player's flagship falls, focus selection is disabled for good, auto
				// fire is forced on and locks on enemies are cleared. The flag stops this from
				// running again.
				if (isOurFlagShipDead()) {
					is我方CanSelPvpFocusShip = false;
					isAutoFire = true;
					{
						ArrayList<AllShip> ships = AllRole.getShips(3);
						for (int i = 0; i < ships.size(); i++) {
							AllShip ship = ships.get(i);
							if (ship.isCanBeHurt(1)) {
								ship.is被玩家锁定 = false;
							}
						}
					}
				}
			}
			if (is敌方CanSelPvpFocusShip) {
				// Does the same for the enemy flagship, clearing the lock marks on the player's
				// ships that camp 3 can hurt.
				if (isEnemyFlagShipDead()) {
					is敌方CanSelPvpFocusShip = false;
					{
						ArrayList<AllShip> ships = AllRole.getShips(1);
						for (int i = 0; i < ships.size(); i++) {
							AllShip ship = ships.get(i);
							if (ship.isCanBeHurt(3)) {
								ship.is被玩家锁定 = false;
							}
						}
					}
				}
			}
			for (int i = 0; i < ships.size(); i++) {
				AllShip ship = ships.get(i);
				ship.run();
			}
			for (int i = 0; i < enemyShips.size(); i++) {
				AllShip ship = enemyShips.get(i);
				ship.run();
			}

			// Combat totals are refreshed every third AllTime tick, so they can lag by up to two
			// ticks.
			if (AllTime % 3 == 0) {
				combatPVP_我方 = 0;
				combatPVP_敌方 = 0;
				for (int i = 0; i < ships.size(); i++) {
					AllShip ship = ships.get(i);
					combatPVP_我方 += ship.getCombat();
				}
				for (int i = 0; i < enemyShips.size(); i++) {
					AllShip ship = enemyShips.get(i);
					combatPVP_敌方 += ship.getCombat();
				}
			}

			for (int i = 0; i < huohuas.size(); i++) {
				Huohua hh = huohuas.get(i);
				hh.run();
			}

			for (int i = 0; i < shipBloods.size(); i++) {
				AllShipBlood shipblood = shipBloods.get(i);
				shipblood.run();
			}

			{
				for (int i = 0; i < equips.size(); i++) {
					AllEquipment equip = equips.get(i);
					equip.run();
				}
			}
			{
				for (int i = 0; i < planes.size(); i++) {
					AllPlane plane = planes.get(i);
					plane.run();
				}
				for (int i = 0; i < enemyPlanes.size(); i++) {
					AllPlane plane = enemyPlanes.get(i);
					plane.run();
				}
			}
			{
				for (int i = 0; i < bullets.size(); i++) {
					AllBullet bullet = bullets.get(i);
					bullet.run();
				}
				for (int i = 0; i < enemyBullets.size(); i++) {
					AllBullet bullet = enemyBullets.get(i);
					bullet.run();
				}
			}
			{
				for (int i = 0; i < skills.size(); i++) {
					AllSkills skill = skills.get(i);
					skill.run();
				}
			}
			{
				for (int i = 0; i < appearHP.size(); i++) {
					AppearHP appHp = appearHP.get(i);
					appHp.run();
				}
			}
			{
				for (int i = 0; i < aerolites.size(); i++) {
					Aerolite aerolite = aerolites.get(i);
					aerolite.run();
				}
			}
			{
				// planeSmokes is a fixed array of reusable slots; only the slots in use are
				// advanced.
				if (planeSmokes != null) {
					for (int i = 0; i < planeSmokes.length; i++) {
						if (planeSmokes[i] != null) {
							if (planeSmokes[i].isUse()) {
								planeSmokes[i].run();
							}
						}
					}
				}
			}
			{
				for (int i = 0; i < battleItems.size(); i++) {
					BattleItem bi = battleItems.get(i);
					bi.run();
				}
				for (int i = 0; i < battleItems_WB.size(); i++) {
					BattleItem_WB bi = battleItems_WB.get(i);
					bi.run();
				}
			}
			{
				for (int i = 0; i < effects.size(); i++) {
					Effect efc = effects.get(i);
					efc.run();
				}
			}

		
	}

	/**
	 * Every cooldown slot of every ship drops by one per tick with no lower bound, so values go
	 * negative; callers test <= 0 for readiness.
	 */
	private void runCD() {
		for (int i = 0; i < ships.size(); i++) {
			AllShip ship = ships.get(i);
			for (int m = 0; m < ship.curCDTime.length; m++) {
				ship.curCDTime[m]--;
			}
		}
		for (int i = 0; i < enemyShips.size(); i++) {
			AllShip ship = enemyShips.get(i);
			for (int m = 0; m < ship.curCDTime.length; m++) {
				ship.curCDTime[m]--;
			}
		}
	}

	/**
	 * Prunes finished roles after runRole. Most lists remove every flagged entry, either by
	 * stepping the index back or by walking from the end. Ships on each side and planes on each
	 * side, however, lose at most one entry per tick because of the break. Removed ships are also
	 * taken out of allShips, and sparks are dropped once their ship is gone.
	 */
	private void roleDead() {
				for (int i = 0; i < cables.size(); i++) {
					Cable cable = cables.get(i);
					if (cable.isRemove()) {
						cables.remove(i--);
					}
				}

				for (int i = 0; i < wreckages.size(); i++) {
					Wreckage wre = wreckages.get(i);
					if (wre.isRemove()) {
						wreckages.remove(i--);
					}
				}

				for (int i = 0; i < WreckageFires.size(); i++) {
					WreckageFire wf = WreckageFires.get(i);
					if (wf.isRemove()) {
						WreckageFires.remove(i--);
					}
				}
				for (int i = 0; i < ships.size(); i++) {
					AllShip ship = ships.get(i);
					if (ship.isRemove()) {
						ship.clear();
						ships.remove(i);
						allShips.remove(ship);
						break;
					}
				}
				for (int i = 0; i < enemyShips.size(); i++) {
					AllShip ship = enemyShips.get(i);
					if (ship.isRemove()) {
						ship.clear();
						enemyShips.remove(i);
						allShips.remove(ship);
						break;
					}
				}

				for (int i = 0; i < huohuas.size(); i++) {
					Huohua hh = huohuas.get(i);
					if (hh.getCurShip() == null) {
						huohuas.remove(i--);
					}
				}

				for (int i = 0; i < shipBloods.size(); i++) {
					AllShipBlood shipblood = shipBloods.get(i);
					if (shipblood == null || (shipblood != null && shipblood.isRemove)) {
						shipBloods.remove(i--);
					}
				}
				for (int i = equips.size() - 1; i >= 0; i--) {
					AllEquipment equip = equips.get(i);
					if (equip.isRemove()) {
						equip.clear();
						equips.remove(i);
					}
				}
				for (int i = planes.size() - 1; i >= 0; i--) {
					AllPlane plane = planes.get(i);
					if (plane.getHp() <= 0 || plane.isRemove) {
						plane.clear();
						planes.remove(i);
						break;
					}
				}
				for (int i = enemyPlanes.size() - 1; i >= 0; i--) {
					AllPlane plane = enemyPlanes.get(i);
					if (plane.getHp() <= 0 || plane.isRemove) {
						plane.clear();
						enemyPlanes.remove(i);
						break;
					}
				}
				for (int i = bullets.size() - 1; i >= 0; i--) {
					AllBullet bullet = bullets.get(i);
					if (bullet.getHp() <= 0 || bullet.isRemove) {
						bullet.clear();
						bullets.remove(i);
					}
				}
				for (int i = enemyBullets.size() - 1; i >= 0; i--) {
					AllBullet bullet = enemyBullets.get(i);
					if (bullet.getHp() <= 0 || bullet.isRemove) {
						bullet.clear();
						enemyBullets.remove(i);
					}
				}
				for (int i = skills.size() - 1; i >= 0; i--) {
					AllSkills skill = skills.get(i);
					if (skill.isRemove) {
						skill.clear();
						skills.remove(i);
					}
				}
				for (int i = effects.size() - 1; i >= 0; i--) {
					Effect efc = effects.get(i);
					if (efc.isRemove) {
						effects.remove(i);
					}
				}
				for (int i = appearHP.size() - 1; i >= 0; i--) {
					AppearHP appHp = appearHP.get(i);
					if (appHp.alpha <= 0) {
						appearHP.remove(i);
					}
				}
				for (int i = aerolites.size() - 1; i >= 0; i--) {
					Aerolite aerolite = aerolites.get(i);
					if (aerolite.isFarAway()) {
						aerolite.clear();
						// A far-away aerolite is cleared, and addTypeAerolite is called with its
						// small type, position and speed before the aerolite is removed from the
						// list.
						Aerolite.addTypeAerolite(aerolite.type_小, aerolite.x, aerolite.y, aerolite.speed);
						aerolites.remove(i);
					}
				}
			
				for (int i = battleItems.size() - 1; i >= 0; i--) {
					BattleItem bi = battleItems.get(i);
					if (bi.isRemove()) {
						battleItems.remove(i);
					}
				}
	}

	/**
	 * True when every camp 1 ship is in STA_死亡, and also when the camp has no ships at all.
	 */
	public boolean allOurShipDead() {
		boolean shipDead = true;
		ArrayList<AllShip> ships = AllRole.getShips(1);
		for (int i = 0; i < ships.size(); i++) {
			AllShip ship = ships.get(i);
			if (ship.curStatus != AllRoleVariable.STA_死亡) {
				shipDead = false;
				break;
			}
		}
		return shipDead;
	}

	/**
	 * True when the player's side has no living flagship, including when no ship is flagged.
	 */
	public boolean isOurFlagShipDead() {
		boolean shipDead = true;
		ArrayList<AllShip> ships = AllRole.getShips(1);
		for (int i = 0; i < ships.size(); i++) {
			AllShip ship = ships.get(i);
			if (ship.isFlagShip && ship.curStatus != AllRoleVariable.STA_死亡) {
				shipDead = false;
				break;
			}
		}
		return shipDead;
	}

	public boolean allEnemyShipDead() {
		ArrayList<AllShip> ships = AllRole.getShips(3);
		for (int i = 0; i < ships.size(); i++) {
			AllShip ship = ships.get(i);
			if (ship.curStatus != AllRoleVariable.STA_死亡) {
				return false;
			}
		}
		return true;
	}

	public boolean isEnemyFlagShipDead() {
		ArrayList<AllShip> ships = AllRole.getShips(3);
		for (int i = 0; i < ships.size(); i++) {
			AllShip ship = ships.get(i);
			if (ship.isFlagShip && ship.curStatus != AllRoleVariable.STA_死亡) {
				return false;
			}
		}
		return true;

	}

	/**
	 * Waits until uiTime 5 so that the fleets placed at tick 1 exist; once set, the result is not
	 * changed here. Before timeout, the player's wipe is checked first, so a mutual wipe counts as
	 * a loss. On timeout, a world-battle fight is always a loss; otherwise the higher HP
	 * percentage wins and a tie loses, so 0.42 against 0.42 gives 2. The percentages come from
	 * drawRoleHpAndHeadHUD.
	 */
	public void winOrlose() {
		if (uiTime < 5) {
			return;
		}
		if (isPvpWinOrLose == 0) {
			if (playTime > 0) {
				if (allOurShipDead()) {
					isPvpWinOrLose = 2;
					is失败全灭 = true;
				} else if (allEnemyShipDead()) {
					isPvpWinOrLose = 1;
				}
			} else if (playTime <= 0) {
				if (lastGameStatusPVPPlay == ST_WORLDBATTLE_MAP) {
					isPvpWinOrLose = 2;
				} else {
					if (percentHPSprite > percentHPEnemy) {
						isPvpWinOrLose = 1;
					} else if (percentHPSprite <= percentHPEnemy) {
						isPvpWinOrLose = 2;
					}
				}

			}
		}
	}

	/**
	 * Once is认输 is set, the countdown drops by one each tick, and the surrender is sent when it
	 * reaches exactly 1, provided no result has been decided. It then clamps at 0, so the call
	 * happens once.
	 */
	public void run认输() {
		if (is认输) {
			time认输--;
			if (time认输 == 1) {
				if (isPvpWinOrLose == 0) {
					if (lastGameStatusPVPPlay == ST_WORLDBATTLE_MAP) {
						pvpFinish_WB((byte) 1, is退一格);
					} else {
						pvp认输();
					}
				}
			}
			if (time认输 <= 0)
				time认输 = 0;
		}
	}

	/**
	 * After a result, counts 130 ticks before calling the finish handler, so the banner drawn by
	 * drawPvpFinish stays up meanwhile. World-battle fights pass 0 on a win and 1 on a loss.
	 */
	public void runFinishTime() {
		if (isPvpWinOrLose == 1) {
			pvpFinishTime++;
			scalePvpFinishZi = 0.7f;
			if (pvpFinishTime == 130) {
				if (lastGameStatusPVPPlay == ST_WORLDBATTLE_MAP) {
					pvpFinish_WB((byte) 0, false);
				} else {
					pvpWin();
				}
			}
		} else if (isPvpWinOrLose == 2) {
			pvpFinishTime++;
			scalePvpFinishZi = 0.7f;
			if (pvpFinishTime == 130) {
				if (lastGameStatusPVPPlay == ST_WORLDBATTLE_MAP) {
					pvpFinish_WB((byte) 1, false);
				} else {
					pvpLose();
				}
			}

		}

	}
	
	/**
	 * Checks the player's ships once every 30 ticks (when uiTime % 30 is 3), and only in
	 * ST_PVP_PLAY. Any ship at or above 150000 combat, 10000000 current or max HP, or 300000
	 * attack sets the flag to 1. The flag then stays set and disables further checks, as
	 * cheatOptions[1] also does.
	 */
	private void runDefCheat() {
		if (cheatOptions[1]) {
			return;
		} else if (DefCheat.isPlayerCheat != 0) {
			return;
		}
		if (gameStatus != ST_PVP_PLAY) {
			return;
		}
		if (uiTime % 30 != 3) {
			return;
		}

		for (int i = 0; i < ships.size(); i++) {
			AllShip ship = ships.get(i);
			if (ship.getCombat() >= 150000) {
				DefCheat.isPlayerCheat = 1;
				return;
			}
			if (ship.getHp() >= 10000000) {
				DefCheat.isPlayerCheat = 1;
				return;
			}
			if (ship.hp_max >= 10000000) {
				DefCheat.isPlayerCheat = 1;
				return;
			}
			if (ship.attack >= 300000) {
				DefCheat.isPlayerCheat = 1;
				return;
			}
		}
	}

	/**
	 * Draws each layer twice, first unfiltered and then filtered; each role draws only in the pass
	 * matching its isFilter, so it appears at most once per layer. The sight locks are advanced
	 * here as well as drawn, and the player lock is drawn at the stored finger position.
	 */
	@Override
	public void paint(Graphics g) {
		drawBG(g);

		for (int i = 0; i < LAYER.length; i++) {
			drawRole(g, LAYER[i], false);
		}
		g.setFilter(true);
		for (int i = 0; i < LAYER.length; i++) {
			drawRole(g, LAYER[i], true);
		}
		g.setFilter(false);
		
		sightLock_被锁定的敌方战舰.run();
		sightLock_被选中的玩家战舰.run();
		
		sightLock_被锁定的敌方战舰.paint(g, 0, 0);
		sightLock_被选中的玩家战舰.paint(g, x_选中玩家战舰手指框, y_选中玩家战舰手指框);
	}

	/**
	 * The background is drawn at the HUD centre converted to world coordinates and scaled by the
	 * inverse zoom, so it keeps the same on-screen size as the camera zooms.
	 */
	public void drawBG(Graphics g) {
		Vector2 h0 = StageApplicationAdapter.instance.convertHUD2Pt(Global.halfHUDW, Global.halfHUDH);
		float scaleW = 1f / StageApplicationAdapter.instance.targetPinchZoom;
		float scaleH = 1f / StageApplicationAdapter.instance.targetPinchZoom;
		curImg.getAction(1).getFrameId(0).paintFrame(g, h0.x, h0.y, 0, true, scaleW, scaleH);
	}

	/**
	 * Each drawAll method acts only for its own layer value, so calling all of them for every
	 * layer keeps the draw order set by LAYER.
	 */
	public void drawRole(Graphics g, int layer, boolean ISFILTER) {
		 drawAllCable(g, layer, ISFILTER);
		 drawAllShipWreckage(g, layer, ISFILTER);
		 drawAllShipWreckageFire(g, layer, ISFILTER);
		 drawAllShip(g, layer, ISFILTER);
		 drawAllHuohua(g, layer, ISFILTER);
		 drawAllEquip(g, layer,ISFILTER);
		 drawAllItem(g, layer, ISFILTER);
		 drawAllPlanes(g, layer, ISFILTER);
		 drawAllPlaneSmoke(g, layer, ISFILTER);
		 drawAllBullet(g, layer, ISFILTER);
		 drawAllSkillAndTX(g, layer, ISFILTER);
	}

	public void drawAllCable(Graphics g, int layer, boolean iSFILTER) {
		if (layer == 1081) {
			for (int i = 0; i < cables.size(); i++) {
				Cable cable = cables.get(i);
				if (cable.drawlevel == layer && cable.isFilter == iSFILTER) {
					cable.paint(g);
				}
			}
		}
	}

	public void drawAllShipWreckage(Graphics g, int layer, boolean ISFILTER) {
		if (layer == 1090) {
			for (int i = 0; i < wreckages.size(); i++) {
				Wreckage wre = wreckages.get(i);
				if (wre.drawlevel == layer) {
					if (!isOutScreen(wre.x, wre.y, 200)) {
						if (wre.isFilter == ISFILTER) {
							wre.paint(g);
						}
					}
				}
			}
		}
	}

	public void drawAllShipWreckageFire(Graphics g, int layer, boolean ISFILTER) {
		if (layer == 1091) {
			for (int i = 0; i < WreckageFires.size(); i++) {
				WreckageFire wf = WreckageFires.get(i);
				if (wf.drawlevel == layer) {
					if (!isOutScreen(wf.x, wf.y, 200)) {
						if (wf.isFilter == ISFILTER) {
							wf.paint(g);
						}
					}
				}
			}
		}
	}

	public void drawAllShip(Graphics g, int layer, boolean ISFILTER) {
		if (layer == 1200) {
			for (int i = 0; i < allShips.size(); i++) {
				AllShip ship = allShips.get(i);
				// Ships are culled with a 1000-unit off-screen margin; wreckage and items use 200.
				if (ship.drawlevel == layer && !isOutScreen(ship.x, ship.y, 1000)) {
					if (ship.isFilter == ISFILTER) {
						ship.paint(g);
					}
				}
			}
		}
	}

	private void drawAllHuohua(Graphics g, int layer, boolean ISFILTER) {
		if (layer == 1250) {
			for (int i = 0; i < huohuas.size(); i++) {
				Huohua hh = huohuas.get(i);
				if (hh.drawlevel == layer) {
					if (!isOutScreen(hh.x, hh.y, 1000)) {
						if (hh.isFilter == ISFILTER) {
							hh.paint(g);
						}
					}
				}
			}
		}
	}

	private void drawAllEquip(Graphics g, int layer, boolean ISFILTER) {
		// Equipment can sit on either layer 1100 or layer 1300, depending on its drawlevel.
		if (layer == 1300 || layer == 1100) {
			for (int i = 0; i < equips.size(); i++) {
				AllEquipment equip = equips.get(i);
				if (equip.drawlevel == layer) {
					if (!isOutScreen(equip.x, equip.y, 1000)) {
						if (equip.isFilter == ISFILTER) {
							equip.paint(g);
						}
					}
				}
			}
		}
	}

	private void drawAllItem(Graphics g, int layer, boolean ISFILTER) {
		if (layer == 1400) {
			for (int i = 0; i < battleItems.size(); i++) {
				BattleItem bi = battleItems.get(i);
				if (bi.drawlevel == layer) {
					if (!isOutScreen(bi.x, bi.y, 200)) {
						if (bi.isFilter == ISFILTER) {
							bi.paint(g);
						}
					}
				}
			}
			for (int i = 0; i < battleItems_WB.size(); i++) {
				BattleItem_WB bi = battleItems_WB.get(i);
				if (bi.drawlevel == layer) {
					if (!isOutScreen(bi.x, bi.y, 200)) {
						if (bi.isFilter == ISFILTER) {
							bi.paint(g);
						}
					}
				}
			}
		}
	}

	/**
	 * Planes are drawn without off-screen culling.
	 */
	private void drawAllPlanes(Graphics g, int layer, boolean ISFILTER) {
		if (layer == 1500) {
			for (int i = 0; i < planes.size(); i++) {
				AllPlane plane = planes.get(i);
				if (plane.drawlevel == layer) {
					if (plane.isFilter == ISFILTER) {
						plane.paint(g);
					}
				}
			}
			for (int i = 0; i < enemyPlanes.size(); i++) {
				AllPlane plane = enemyPlanes.get(i);
				if (plane.drawlevel == layer) {
					if (plane.isFilter == ISFILTER) {
						plane.paint(g);
					}
				}
			}
		}
	}

	private void drawAllPlaneSmoke(Graphics g, int layer, boolean ISFILTER) {
		// Smoke is drawn only in the filtered pass.
		if (ISFILTER) {
			if (layer == 1800) {
				if (planeSmokes != null) {
					for (int i = 0; i < planeSmokes.length; i++) {
						if (planeSmokes[i] != null) {
							if (planeSmokes[i].drawLayer == layer) {
								if (!isOutScreen(planeSmokes[i].x, planeSmokes[i].y, 100)) {
									if (planeSmokes[i].isFilter == ISFILTER) {
										planeSmokes[i].paint(g);
									}
								}
							}
						}
					}
				}
			}
		}
	}

	private void drawAllBullet(Graphics g, int layer, boolean ISFILTER) {
		if (layer == 1700) {
			for (int i = 0; i < bullets.size(); i++) {
				AllBullet bullet = bullets.get(i);
				if (bullet.drawlevel == layer) {
					if (bullet.isFilter == ISFILTER) {
						if (bullet.isCanDrawBullet()) {
							bullet.paint(g);
						}
					}
				}
			}
			for (int i = 0; i < enemyBullets.size(); i++) {
				AllBullet bullet = enemyBullets.get(i);
				if (bullet.drawlevel == layer) {
					if (bullet.isFilter == ISFILTER) {
						if (bullet.isCanDrawBullet()) {
							bullet.paint(g);

						}
					}
				}
			}
		}
	}

	/**
	 * For layers 1600 and 1900, world skills and non-HUD effects are drawn in two rounds:
	 * drawOrder 0 skills and effects first, then drawOrder 1, so order 1 always sits on top. HUD
	 * effects are left to drawEffectHUD.
	 */
	private void drawAllSkillAndTX(Graphics g, int layer, boolean ISFILTER) {
		if (layer == 1600 || layer == 1900) {
			for (int i = 0; i < skills.size(); i++) {
				AllSkills skill = skills.get(i);
				if (skill.drawlevel == layer) {
					if (!isOutScreen(skill.x, skill.y, 1000)) {
						if (skill.isFilter == ISFILTER) {
							if (skill.drawOrder == 0) {
								skill.paint(g);
							}
						}
					}
				}
			}
			for (int i = 0; i < effects.size(); i++) {
				Effect efc = effects.get(i);
				if (efc.isHUD == false) {
					if (efc.drawlevel == layer) {
						if (!isOutScreen(efc.x, efc.y, 1000)) {
							if (efc.isFilter == ISFILTER) {
								if (efc.drawOrder == 0) {
									efc.paint(g);
								}
							}
						}
					}
				}

			}
			for (int i = 0; i < skills.size(); i++) {
				AllSkills skill = skills.get(i);
				if (skill.drawlevel == layer) {
					if (!isOutScreen(skill.x, skill.y, 1000)) {
						if (skill.isFilter == ISFILTER) {
							if (skill.drawOrder == 1) {
								skill.paint(g);
							}
						}
					}
				}
			}
			for (int i = 0; i < effects.size(); i++) {
				Effect efc = effects.get(i);
				if (efc.isHUD == false) {
					if (efc.drawlevel == layer) {
						if (!isOutScreen(efc.x, efc.y, 1000)) {
							if (efc.isFilter == ISFILTER) {
								if (efc.drawOrder == 1) {
									efc.paint(g);
								}
							}
						}
					}
				}
			}
		}
	}

	/*
	 * 此方法主要用来绘制HUD UI设备
	 */
	@Override
	public void paintHUD(Graphics g) {
		// Draws the HUD frame first, then each overlay in turn; showPvpShipInfo is advanced here,
		// so it updates only while the HUD is painted.
		curImgHUD.getAction(0).getFrameId(1).paintFrame(g, Global.halfHUDW, Global.halfHUDH, 0, true, 1f, 1f);

		drawHUDGameTime(g);
		drawRoleHpAndHeadHUD(g);
		drawAppearBuildingBulletTime(g);
		showPvpShipInfo.run();
		showPvpShipInfo.paintHUD(g);
		drawCannonAndSkillBtn(g);
		drawAutoFireBtn(g);
		drawDefeatBtnAndCountdown(g);
		drawEffectHUD(g);
		drawPvpFinish(g);
	}

	/**
	 * Applies only to world-battle fights: camp 3 building entries stack down the right edge and
	 * the others down the left, 90 pixels apart, starting at y 170.
	 */
	private void drawAppearBuildingBulletTime(Graphics g) {
		if (lastGameStatusPVPPlay != ST_WORLDBATTLE_MAP) {
			return;
		}

		int myID = 0, enemyID = 0;
		for (int i = 0; i < appearBuildingBullets.size(); i++) {
			AppearBuildingBullet abb = appearBuildingBullets.get(i);
			if (abb.camp == 3) {
				abb.paintEnemyBuilding(g, Global.HUDWidth, enemyID * 90 + 170);
				enemyID++;
			} else {
				abb.paintMyBuilding(g, 0, myID * 90 + 170);
				myID++;
			}
		}
	}

	private void drawHUDGameTime(Graphics g) {
		// Ticks convert to seconds at 30 per second; for example, playTime 2745 is 91 s, shown as
		// 01:31. In the last 300 ticks, the green and blue channels pulse as sin(playTime / 3) / 3
		// + 0.6666, between about 0.33 and 1, so the time flashes red.
		int gameTime = playTime / 30;
		int m, s;
		m = gameTime % 3600 / 60;
		s = gameTime % 60;
		String m0 = "";
		m0 = m >= 10 ? "" : "0";
		String s1 = "";
		s1 = s >= 10 ? "" : "0";
		if (playTime <= 300) {
			g.setColor(
					1f
					, MathUtils.sin(playTime / 3f) / 3f + 0.6666f
					, MathUtils.sin(playTime / 3f) / 3f + 0.6666f
					, 1f);
		}
		gameTimeFont.drawString(g, m0 + m + ":" + s1 + s, curHUDArea[2].centerX(), curHUDArea[2].centerY(), 3, 1.0f);
		// Resets the colour so later HUD drawing is not tinted.
		g.setColor(0xffffff, 1f);
	}

	public void drawRoleHpAndHeadHUD(Graphics g) {
		for (int i = 0; i < shipBloods.size(); i++) {
			AllShipBlood shipblood = shipBloods.get(i);
			shipblood.drawShipBloodBarHUD(g);
		}
		for (int i = 0; i < shipBloods.size(); i++) {
			AllShipBlood shipblood = shipBloods.get(i);
			shipblood.drawCanFireNum(g);
		}

		{
			drawHead(g, savedata[0].userData.getUser_avatar(), 1 + curHUDArea[3].centerX(), 3 + curHUDArea[3].centerY(), 1, 1);
			drawBadge(g, savedata[0].rankData.getRankLv(), 73 + curHUDArea[3].centerX(), 10 + curHUDArea[3].centerY(), 0.4f, false);
			font.drawString(g, savedata[0].userData.getUser_nick(), 30 + curHUDArea[4].x, curHUDArea[4].centerY(), 6, -1, 16);
			for (int i = 0; i < shipBloods.size(); i++) {
				AllShipBlood shipblood = shipBloods.get(i);
				if (shipblood.hpBarType == 9) {
					if (shipblood.isInGame) {
						font.drawString(g, shipblood.curHp + "/" + shipblood.maxHP, 305 + curHUDArea[4].x, 2 + curHUDArea[4].centerY(), 10, -1, 14);

						// Writing these values in the HUD pass is what feeds the timeout
						// comparison in winOrlose; they update only while the bar is in game.
						allSprteMaxHP = shipblood.maxHP;
						percentHPSprite = (float) shipblood.curHp / (float) shipblood.maxHP;
						allSprteCurHP = shipblood.curHp;
					}
				}
			}
		}
		{
			font.drawString(g, savedata[selNetEnemyIndex].userData.getUser_nick(), 130 + curHUDArea[7].x, 1 + curHUDArea[7].centerY(), 10, -1,
					16);
			for (int i = 0; i < shipBloods.size(); i++) {
				AllShipBlood shipblood = shipBloods.get(i);
				if (shipblood.hpBarType == 10) {
					if (shipblood.isInGame) {
						font.drawString(g, shipblood.curHp + "/" + shipblood.maxHP, curHUDArea[7].x + 35 - 180, 2 + curHUDArea[7].centerY(), 6, -1, 14);

						allEnemyMaxHP = shipblood.maxHP;
						percentHPEnemy = (float) shipblood.curHp / (float) shipblood.maxHP;
						allEnemyCurHP = shipblood.curHp;
					}
				}
			}
			drawHead(g, savedata[selNetEnemyIndex].userData.getUser_avatar(), 1 + curHUDArea[6].centerX(), 3 + curHUDArea[6].centerY(), -1, 1);
			drawBadge(g, savedata[selNetEnemyIndex].rankData.getRankLv(), curHUDArea[6].centerX() - 70, 10 + curHUDArea[6].centerY(), 0.4f, false);
		}
	}

	/**
	 * Returns eight entries listing the slot indices of the player's equipped, non-empty ships:
	 * flagged ones first, then the rest in slot order. Unused entries stay -1, and any beyond
	 * eight are dropped. Example: slots 0 to 2 equipped with slot 2 flagged gives 2, 0, 1, -1 and
	 * so on.
	 */
	public int[] slotDuiyingGridNum() {
		int gridNO[] = new int[] { -1, -1, -1, -1, -1, -1, -1, -1 };
		for (int i = 0; i < shipSlots.length; i++) {
			if (isEquipedInGrid(0, i)) {
				if (savedata[0].shipSlotData[i].getType() > 0) {
					if (savedata[0].shipSlotData[i].isFlag) {
						for (int j = 0; j < gridNO.length; j++) {
							if (gridNO[j] <= -1) {
								gridNO[j] = i;
								break;
							}
						}
					}
				}
			}
		}
		for (int i = 0; i < shipSlots.length; i++) {
			if (isEquipedInGrid(0, i)) {
				if (savedata[0].shipSlotData[i].getType() > 0) {
					if (savedata[0].shipSlotData[i].isFlag == false) {
						for (int j = 0; j < gridNO.length; j++) {
							if (gridNO[j] <= -1) {
								gridNO[j] = i;
								break;
							}
						}
					}
				}
			}
		}
		return gridNO;
	}


	/**
	 * For skill slots 1 and 2 of the flagship, draws the icon whose frame matches the skill's
	 * position in ACTIVESKILLTYPE into HUD areas 17 and 18. While the skill is cooling (0 < cd <
	 * the skill's max), a grey arc is drawn over the icon; for example, cd 150 of 300 gives 360 *
	 * 0.5 + 90 = 270 as the arc argument.
	 */
	private void drawCannonAndSkillBtn(Graphics g) {
		ArrayList<AllShip> ships = AllRole.getShips(1);
		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < ships.size(); j++) {
				AllShip ship = ships.get(j);
				if (ship.curSkillType[i + 1] >= 0) {
					if (ship.isFlagShip) {
						for (int k = 0; k < ACTIVESKILLTYPE.length; k++) {
							if (ship.curSkillType[i + 1] == ACTIVESKILLTYPE[k]) {
								if (ship.curCDTime[i + 1] < ship.curActiveSkillProp[getActiveSkillPropID(ship.curSkillType[i + 1])][1] && ship.curCDTime[i + 1] > 0) {
									if (ship.curCDTime[i + 1] <= 0) {
										ship.curCDTime[i + 1] = 0;
									}

									curImgHUD.getAction(16).getFrameId(k).paintFrame(g, curHUDArea[i + 17].centerX(), curHUDArea[i + 17].centerY(), 0, false, 0.7f, 0.7f);

									g.setColor(0x222222, 0.5f);
									g.fillArc(curHUDArea[i + 17].centerX(), curHUDArea[i + 17].centerY(), 29, 29, 90, (int) (360f * ship.curCDTime[i + 1]
											/ ship.curActiveSkillProp[getActiveSkillPropID(ship.curSkillType[i + 1])][1]) + 90, 40);
									g.setColor(0xffffff, 1f);
								} else {
									curImgHUD.getAction(16).getFrameId(k).paintFrame(g, curHUDArea[i + 17].centerX(), curHUDArea[i + 17].centerY(), 0, false, 0.7f, 0.7f);
									curImgHUD.getAction(16).getFrameId(k).paintFrame(g, curHUDArea[i + 17].centerX(), curHUDArea[i + 17].centerY(), 0, false, 0.7f, 0.7f);
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Frame 2 shows auto fire on and frame 0 shows it off.
	 */
	private void drawAutoFireBtn(Graphics g) {
		curImgHUD.getAction(20).getFrameId(isAutoFire ? 2 : 0).paintFrame(g, curHUDArea[0].centerX(), curHUDArea[0].centerY(), 0, false, 1f, 1f);
	}

	private void drawDefeatBtnAndCountdown(Graphics g) {
		curImgHUD.getAction(20).getFrameId(1).paintFrame(g, curHUDArea[1].centerX(), curHUDArea[1].centerY(), 0, false, 1f, 1f);
		if (pressMenuHUD == 1) {
			curImgHUD.getAction(20).getFrameId(1).paintFrame(g, curHUDArea[1].centerX(), curHUDArea[1].centerY(), 0, false, 1f, 1f);
		}
		if (is认输) {
			fontBig.drawString(g, curLan.preRun, Global.halfHUDW, Global.halfHUDH - 200, 3, -1, 30);
			int sec = time认输 / 30;
			int changezhen = 10;
			int beishu = 10;
			float speedAlpha = 0.1f;
			// f is computed while changezhen is still 10, so f is 0 and the alpha is changezhen *
			// 0.1. In the last ten ticks of each second (remainder 21 to 29) the digit fades and
			// grows: remainder 25 gives alpha 0.5 and size -100 + 250 = 150; otherwise the alpha
			// is 1 and the size 100.
			float f = 1.0f - changezhen * speedAlpha;
			changezhen = time认输 % 30 > 20 ? 30 - time认输 % 30 : 10;
			g.setColor(0xffffff, f + changezhen * speedAlpha);

			fontBig.setSize(-20 * beishu / 2 + (time认输 % 30 > 20 ? time认输 % 30 * beishu : 200));
			fontBig.drawString(g, sec + "", Global.halfHUDW, Global.halfHUDH - 120, 3);
			g.setColor(0xffffff, 1f);

		}
	}

	private void drawEffectHUD(Graphics g) {
		for (int i = 0; i < effects.size(); i++) {
			Effect efc = effects.get(i);
			if (efc.isHUD == true) {
				efc.paint(g);
			}
		}

	}

	/**
	 * Draws the result banner at half opacity, frame 0 for a win and frame 1 for a loss, and only
	 * when pvpFinishZi has been loaded.
	 */
	private void drawPvpFinish(Graphics g) {
		if (pvpFinishZi != null) {
			if (isPvpWinOrLose == 1) {
				g.setAlpha(0.5f);
				pvpFinishZi.getAction(2).getFrameId(0).paintFrame(g, Global.HUDWidth / 2, Global.HUDHeight / 2 - 200, 0, false, scalePvpFinishZi, scalePvpFinishZi);
				g.setAlpha(1f);
			}
			if (isPvpWinOrLose == 2) {
				g.setAlpha(0.5f);
				pvpFinishZi.getAction(2).getFrameId(1).paintFrame(g, Global.HUDWidth / 2, Global.HUDHeight / 2 - 200, 0, false, scalePvpFinishZi, scalePvpFinishZi);
				g.setAlpha(1f);
			}
		}
	}

	@Override
	public void Pressed(float x, float y, int pointer) {
		// Only the first pointer is handled. A touch first selects an own ship to aim with, then
		// toggles an enemy focus lock, then shows ship info.
		if (pointer < 1) {
			selPlayerShip(x, y, pointer);
			selPvpFocusShip(x, y, pointer);
			selShowPvpShipInfo(x, y, pointer);
		}
	}

	@Override
	public void Released(float x, float y, int pointer) {
		if (pointer < 1) {
			releasedSightLock_被选中的玩家战舰(x, y, pointer);
			showPvpShipInfo.isDraw = false;
		}
	}

	/*
	 * 选中玩家战舰后放开手指时，检测是否对某些位置放开
	 */
	public void releasedSightLock_被选中的玩家战舰(float x, float y, int pointer) {
		// On release while aiming by hand, releasing over a hurtable enemy's guard square sets
		// that enemy as the target, and releasing over the selected ship without having dragged
		// counts as a tap. Either one arms the main cannon if it is ready and not already armed;
		// any other release clears the target. isDraw is reset on every pointer 0 release.
		if (pointer == 0) {
			if (
					isAutoFire == false
							&& sightLock_被选中的玩家战舰 != null
							&& sightLock_被选中的玩家战舰.ship != null
							&& sightLock_被选中的玩家战舰.ship.camp == 1
							&& sightLock_被选中的玩家战舰.ship.is选中的玩家战舰
			) {
				AllShip selShip = sightLock_被选中的玩家战舰.ship;
				boolean is手动瞄准战舰 = false, is点击放主炮 = false;
				ArrayList<AllShip> ships = AllRole.getShips(3);
				for (int i = 0; i < ships.size(); i++) {
					AllShip ship = ships.get(i);
					if (ship.isCanBeHurt(1)) {
						// Hit tests use an axis-aligned square of side 2 * guardR centred on the
						// ship.
						if (GameMath.bInRect(x, y, ship.x - ship.guardR, ship.y - ship.guardR, ship.guardR * 2, ship.guardR * 2)) {
							selShip.tarHandCannonShip = ship;
							is手动瞄准战舰 = true;
							break;
						}
					}
				}
				if (GameMath.bInRect(x, y, selShip.x - selShip.guardR, selShip.y - selShip.guardR, selShip.guardR * 2, selShip.guardR * 2)) {
					if (!sightLock_被选中的玩家战舰.isDraw) {// 没有在滑动
						is点击放主炮 = true;
					}
				}
				if (!is手动瞄准战舰) {
					selShip.tarHandCannonShip = null;
				}
				if (selShip.cannons[0] != null) {// 有主炮
					if (selShip.cannons[0].isCannonCanStartAtk2()) {// 且CD好了
						if (!selShip.cannons[0].is主炮要放光能量) {// 且之前没放过主炮
							if (is手动瞄准战舰 || is点击放主炮) {
								selShip.cannons[0].is主炮要放光能量 = true;
								// Tutorial step 2430 advances to 2440 on the first manual shot.
								if (savedata[0].teachData.getTeach_PVPPlay_step() == 2430) {
									InterstellarCover.teach.setPVPPlayStep((short) 2440);
									isAutoFire = false;
								}
							}
						}
					}
				}
			}
			sightLock_被选中的玩家战舰.isDraw = false;
		}
	}

	@Override
	public void Move(float x, float y, int pointer) {
		if (pointer < 1) {
			moveSightLock_被选中的玩家战舰(x, y, pointer);
			selShowPvpShipInfo(x, y, pointer);
		}
	}

	/*
	 * 选中玩家战舰后移动手指时
	 */
	public void moveSightLock_被选中的玩家战舰(float x, float y, int pointer) {
		// Ignored under auto fire. Once the finger leaves the selected ship's guard square,
		// dragging starts and the target follows whichever hurtable enemy is under the finger, or
		// none. The finger position is stored for the lock marker drawn in paint.
		if (isAutoFire) {
			return;
		}
		if (pointer == 0) {
			AllShip selShip = sightLock_被选中的玩家战舰.ship;
			if (selShip != null) {
				if (selShip.is选中的玩家战舰) {
					if (!GameMath.bInRect(x, y, selShip.x - selShip.guardR, selShip.y - selShip.guardR, selShip.guardR * 2, selShip.guardR * 2)) {
						sightLock_被选中的玩家战舰.isDraw = true;
						boolean is手动瞄准战舰 = false;
						ArrayList<AllShip> ships = AllRole.getShips(3);
						for (int i = 0; i < ships.size(); i++) {
							AllShip ship = ships.get(i);
							if (ship.isCanBeHurt(1)) {
								if (GameMath.bInRect(x, y, ship.x - ship.guardR, ship.y - ship.guardR, ship.guardR * 2, ship.guardR * 2)) {
									selShip.tarHandCannonShip = ship;
									is手动瞄准战舰 = true;
									break;
								}
							}
						}
						if (!is手动瞄准战舰) {
							selShip.tarHandCannonShip = null;
						}
					}
				}
			}
			if (sightLock_被选中的玩家战舰.isDraw) {
				x_选中玩家战舰手指框 = x;
				y_选中玩家战舰手指框 = y;
			}
		}
	}

	/**
	 * Ignored under auto fire. Clears the selection on all own ships, then calls set选中战舰 for each
	 * ship whose main cannon is ready and whose guard square contains the touch; with overlaps,
	 * the later ship in list order is passed last. With no own ships the lock's ship is not
	 * cleared, because the clearing happens inside the loop.
	 */
	public void selPlayerShip(float x, float y, int pointer) {
		if (isAutoFire) {
			return;
		}
		ArrayList<AllShip> ships = AllRole.getShips(1);
		for (int i = 0; i < ships.size(); i++) {
			AllShip ship = ships.get(i);
			ship.is选中的玩家战舰 = false;
			sightLock_被选中的玩家战舰.ship = null;
		}
		for (int i = 0; i < ships.size(); i++) {
			AllShip ship = ships.get(i);
			if (ship.cannons[0] != null) {
				if (ship.cannons[0].isCannonCanStartAtk2()) {
					if (GameMath.bInRect(x, y, ship.x - ship.guardR, ship.y - ship.guardR, ship.guardR * 2, ship.guardR * 2)) {
						SightLock.set选中战舰(ship, sightLock_被选中的玩家战舰);
					}
				}
			}
		}
	}
	/**
	 * Works like selPlayerShip but stops at the first match.
	 */
	public void selPlayerShipTeach(float x, float y, int pointer) {
		if (isAutoFire) {
			return;
		}
		ArrayList<AllShip> ships = AllRole.getShips(1);
		for (int i = 0; i < ships.size(); i++) {
			AllShip ship = ships.get(i);
			ship.is选中的玩家战舰 = false;
			sightLock_被选中的玩家战舰.ship = null;
		}
		for (int i = 0; i < ships.size(); i++) {
			AllShip ship = ships.get(i);
			if (ship.cannons[0] != null) {
				if (ship.cannons[0].isCannonCanStartAtk2()) {
					if (GameMath.bInRect(x, y, ship.x - ship.guardR, ship.y - ship.guardR, ship.guardR * 2, ship.guardR * 2)) {
						SightLock.set选中战舰(ship, sightLock_被选中的玩家战舰);
						return;
					}
				}
			}
		}
	}

	public void selHandPvpCannonAtkShip(float x, float y, int pointer) {

	}

	/**
	 * While the player's flagship lives, tapping a hurtable enemy locks it if it is unlocked, or
	 * unlocks it if it is already locked.
	 */
	public void selPvpFocusShip(float x, float y, int pointer) {
		if (is我方CanSelPvpFocusShip) {
			ArrayList<AllShip> ships = AllRole.getShips(3);
			for (int i = 0; i < ships.size(); i++) {
				AllShip ship = ships.get(i);
				if (ship.isCanBeHurt(1)) {
					if (GameMath.bInRect(x, y, ship.x - ship.guardR, ship.y - ship.guardR, ship.guardR * 2, ship.guardR * 2)) {
						if (!ship.is被玩家锁定) {
							SightLock.set选中战舰(ship, sightLock_被锁定的敌方战舰);
						} else if (ship.is被玩家锁定) {
							ship.is被玩家锁定 = false;
						}
					}
				}
			}
		}
	}

	/**
	 * Shows info for the first ship in allShips under the touch, or hides the panel when there is
	 * none.
	 */
	public void selShowPvpShipInfo(float x, float y, int pointer) {
		for (int i = 0; i < allShips.size(); i++) {
			AllShip ship = allShips.get(i);
			if (GameMath.bInRect(x, y, ship.x - ship.guardR, ship.y - ship.guardR, ship.guardR * 2, ship.guardR * 2)) {
				showPvpShipInfo.setUse(ship);
				return;
			}
		}
		showPvpShipInfo.isDraw = false;
	}

	@Override
	public void PressedHUD(float x, float y, int pointer) {
		// Records which HUD area the press started in, for comparison on release.
		if (pointer < 1) {
			pressMenuHUD = getPointNum(curHUDArea, x, y, (byte) 1);
		}
	}

	@Override
	public void ReleasedHUD(float x, float y, int pointer) {
		if (pointer < 1) {
			int point = getPointNum(curHUDArea, x, y, (byte) 2);
			// The release must land in the same area as the press, so sliding off a button cancels
			// it; pressMenuHUD is reset to -1 afterwards.
			if (pressMenuHUD == point) {
				switch (point) {
				case 0:
					// Auto fire can be toggled only while the player's flagship lives, and the
					// choice is saved to user data.
					if (is我方CanSelPvpFocusShip) {
						isAutoFire = !isAutoFire;
						localUserData.isPvpAutoFire = isAutoFire;
						file.saveUserData();
					}
					break;
				case 1:
					// Surrender opens only after tutorial step 1810 and while there is no result.
					// With more than 300 ticks left it opens dialog 81, unless a surrender is
					// already under way; otherwise it opens dialog 80.
					if (savedata[0].teachData.getTeach_CoolPlay_step() >= 1810) {
						if (isPvpWinOrLose == 0) {
							if (playTime > 300) {
								if (!is认输) {
									setDialog((byte) 81);
								}
							} else {
								setDialog((byte) 80);
							}
						}
					}
					break;
				case 17:
				case 18:
					// Areas 17 and 18 map to skill slots 1 and 2 (point - 16), matching
					// drawCannonAndSkillBtn; each flagship whose cooldown is at or below 0 fires.
					if (!isAutoFire) {
						ArrayList<AllShip> ships = AllRole.getShips(1);
						for (int i = 0; i < ships.size(); i++) {
							AllShip ship = ships.get(i);
							if (ship.isFlagShip) {
								if (ship.curCDTime[point - 16] <= 0) {
									ship.fireSkill(ship.curSkillType[point - 16], point - 16);
								}
							}
						}
					}
					break;
				default:
					break;
				}
			}
			pressMenuHUD = -1;
		}
	}

	@Override
	public void MoveHUD(float x, float y, int pointer) {

	}

}
