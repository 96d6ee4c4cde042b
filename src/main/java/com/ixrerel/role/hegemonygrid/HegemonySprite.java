/*
 * Represents one team's fleet on the hegemony map and works out its grid key, flagship frame,
 * screen position and heading from a CombatTeam_Data. Each tick run() steps a status machine,
 * finds the reachable grids and the path to moveTargetGridKey, and refreshes the surrounding grids
 * at a set interval. Status 5 turns the ship toward the next path grid and status 6 moves it
 * there, and once the path is empty afterMove reports the move and restores status 0. The path in
 * movelineKey is stored target-first, so its last element is always the next grid to enter. Grid
 * flags live in the static maps of UI_WorldBattle_Map, which this class reads and writes directly.
 */
package com.ixrerel.role.hegemonygrid;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.biz.MapBiz;
import com.brivavan.user.interstellar.def.Item_Def;
import com.brivavan.worldbattle.CombatTeam_Data;
import com.brivavan.worldbattle.MapCell;
import com.brivavan.worldbattle.S_ResponseMove;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.ui.AllUI;
import com.ixrerel.ui.UI_WorldBattle_Map;
import com.ixrerel.utils.GameMath;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class HegemonySprite extends StaticsVariables {
	
	/**
	 * 30 × 600 = 18000 ticks between the refreshes counted in runUpdateAround.
	 */
	public static final int MAXUPDATEAROUNDTIME = 30 * 600;// 最大更新战舰周围次数间隔
	/**
	 * Distance added to x/y on each tick of status 6.
	 */
	public static final float SPEEDMOVE = 7f;// 战舰移动速度
	/**
	 * Degrees turned on each runRota call.
	 */
	public static final float SPEEDROTA = 8;// 战舰转向速度

	public static Playerr shipImg = new Playerr(Sys.spriteRoot + "UI_weapon", true, true, false);
	public static Playerr mapImg = new Playerr(Sys.spriteRoot + "UI_zhengba", true, true, false);	

	public int key;

	public int shipType;

	public byte teamID;
	public float x, y, rota;
	/**
	 * This initializer runs while shipType is still 0, and initProp then replaces the value with
	 * the frame for the flagship.
	 */
	public int tableID = Item_Def.getItemsID(shipType);
	public float scaleX = 1, scaleY = 1;
	/**
	 * Number of breadth-first rings expanded in runCanMoveGrid: 3 for teamState 0 and 1 for
	 * teamState 1.
	 */
	public byte canMoveGridNum;
	/**
	 * Frontier holding the grids found in the latest ring of the range search.
	 */
	public ArrayList<HegemonyGrid> tempHegemonyGrid = new ArrayList<HegemonyGrid>();
	/**
	 * Grid keys from the target back toward the current grid, excluding the current grid itself.
	 */
	public ArrayList<Integer> movelineKey = new ArrayList<Integer>();
	public int moveTargetGridKey;
	public int startMoveGridKey;

	public CombatTeam_Data combatdata;
	public byte status;
	public int movetime;
	public int totalMovetime;
	public S_ResponseMove responseMove;
	public int existTime;

	public int updateAroundTime;

	public HegemonySprite(CombatTeam_Data combatdata, byte teamID) {
		this.teamID = teamID;
		init(combatdata);

	}

	public void init(CombatTeam_Data combatdata) {
		this.combatdata = combatdata;
		initImage();
		initProp();
	}

	public void initImage() {
	}

	public void initProp() {
		key = Sta_Hegemony.XYtoKey(combatdata.map_x, combatdata.map_y);
		shipType = savedata[0].allTeamData[teamID].getFlagShipType(savedata[0]);
		// The offset of 74 turns an item ID into a frame in action 29, so item 80 maps to frame 6.
		// A negative result means there is no frame, and every paint method then skips drawing.
		tableID = Item_Def.getItemsID(shipType) - 74;
		if (tableID >= 0) {
			scaleX = 0.4f;
			scaleY = scaleX;
		}
		setStatus(combatdata.teamState);
		initXY();
	}

	public void initXY() {

		x = Sta_Hegemony.setXY(combatdata.map_x, combatdata.map_y)[0];
		y = Sta_Hegemony.setXY(combatdata.map_x, combatdata.map_y)[1];
		// Heading is taken from the side the team faces on the map.
		rota = Sta_Hegemony.getRota(combatdata.map_side);

	}

	public void setStatus(byte nextStatus) {
		if (status != nextStatus) {// 新状态不等于当前状态则改变状态
			this.status = nextStatus;
		}
	}

	/**
	 * 是否显示可以移动范围网格
	 */
	public boolean isShowMoveGrid() {
		// While is选择驻守方向 is set, the range is hidden whatever the status.
		if (InterstellarCover.worldBattle_Map.is选择驻守方向) {
			return false;
		} else {
			switch (status) {
			case 2:
			case 4:
				return true;
			}
		}
		return false;
	}

	/**
	 * 是否显示移动路径
	 */
	public boolean isShowMoveLine() {
		switch (status) {
		case 4:
			return true;
		}
		return false;
	}

	/**
	 * 是否在移动
	 */
	public boolean isMoving() {
		switch (status) {
		case 5:
		case 6:
			return true;
		}
		return false;
	}

	public boolean isCanCreateBuilding() {
		return false;
	}

	/**
	 * 移动结束
	 */
	public void afterMove() {
		// Without a server move response, the grid update and the move request are both skipped.
		if (responseMove != null) {
			InterstellarCover.worldBattle_Map.setAfterMoveAroundGrids(teamID, responseMove);//设置周围地图网格数据
			MapBiz.requestMove(savedata[0], teamID, responseMove.item);
		}
		// Reloads key, position and heading from the stored team data. init sets status from
		// teamState, so the forced 0 afterwards overrides it.
		init(savedata[0].allTeamData[teamID].combatTeamData);
		setStatus((byte) 0);
		if (responseMove != null) {
			// Results 1 and 4 store the enemy cell's key, player and team plus this sprite's key
			// in shared globals, start an attack and open dialog -22 or -25, but only when the
			// enemy cell and its data exist. Results 2 and 3 only open a dialog.
			switch (responseMove.item.moveState) {
			case 1:
				MapCell enemyCell = null;
				enemyCell = responseMove.item.enemyCell;
				if (enemyCell != null && enemyCell.data != null) {
					enemyTeamKey_WB = Sta_Hegemony.XYtoKey(enemyCell.x, enemyCell.y);
					enemyUserID_WB = enemyCell.data.getCurPlayerId();
					enemyTeamID_WB = enemyCell.data.getCurPlayerTeamID();
					myTeamKey_WB = key;
					InterstellarCover.worldBattle_Map.startAttack(true);
					setDialog((byte) -22);
				}
				break;
			case 2:
					setDialog((byte) -23);
				break;
			case 3:
					setDialog((byte) -24);
				break;
			case 4:
				enemyCell = responseMove.item.enemyCell;
				if (enemyCell != null && enemyCell.data != null) {
					enemyTeamKey_WB = Sta_Hegemony.XYtoKey(enemyCell.x, enemyCell.y);
					enemyUserID_WB = enemyCell.data.getCurPlayerId();
					enemyTeamID_WB = enemyCell.data.getCurPlayerTeamID();
					myTeamKey_WB = key;
					InterstellarCover.worldBattle_Map.startAttack(true);
					setDialog((byte) -25);
				}
				break;
			}
		}
	}

	public void run() {
		existTime++;
		// Movement runs before the range search, so the range always starts from the grid just
		// entered.
		runStatus();
		runCanMoveGrid();
		runUpdateAround();
	}

	/**
	 * Searches breadth-first for reachable grids. Every reached grid gets isCanBeSpriteMoveTo set
	 * and records the grid it was reached from, and the path back from moveTargetGridKey is then
	 * rebuilt.
	 */
	public void runCanMoveGrid() {
		if (combatdata != null) {
			if (combatdata.teamState == 0) {
				canMoveGridNum = 3;
			} else if (combatdata.teamState == 1) {
				canMoveGridNum = 1;// 被围驻守当前为1
			}
		}

		// Only the team currently in control, and only when its own grid is known, recomputes its
		// range.
		if (InterstellarCover.worldBattle_Map.curBattleTeam == teamID
				&& Sta_Hegemony.isGridExist(key, UI_WorldBattle_Map.allHGrids)) {
			// Clears the previous tick's marks from every shown grid, so stale reachable grids and
			// back links don't carry over.
			Iterator<Map.Entry<Integer, HegemonyGrid>> iter = UI_WorldBattle_Map.showHGrids.entrySet().iterator();
			Map.Entry<Integer, HegemonyGrid> entry;
			HegemonyGrid grid;
			while (iter.hasNext()) {
				entry = iter.next();
				grid = entry.getValue();
				grid.isCanBeSpriteMoveTo = false;
				grid.lastMoveLineGridKey = 0;
			}
			tempHegemonyGrid.clear();

			// Marking the own grid stops any neighbour from linking back into it.
			UI_WorldBattle_Map.allHGrids.get(key).isCanBeSpriteMoveTo = true;
			int curKey;
			for (int i = 0; i < canMoveGridNum; i++) {
				if (i == 0) {
					int[] aroudGridsKey = Sta_Hegemony
							.getAroudGridsKey(key);
					for (int x = 0; x < aroudGridsKey.length; x++) {
						if (UI_WorldBattle_Map.showHGrids.containsKey(aroudGridsKey[x])) {// 在可显示范围内
							HegemonyGrid hg = UI_WorldBattle_Map.showHGrids.get(aroudGridsKey[x]);
							int hgKey = Sta_Hegemony.XYtoKey(hg.getMapCell().x,
									hg.getMapCell().y);
							if (hg.isCanMove() && !hg.isCanBeSpriteMoveTo
									&& hgKey != key) {// 可以移动
								hg.isCanBeSpriteMoveTo = true;
								hg.addMoveLineGrid(key);
								tempHegemonyGrid.add(hg);
							}
						}
					}
				} else {
					// The size is read before the loop, so grids added here belong to the next
					// ring and are not expanded in this pass.
					int num = tempHegemonyGrid.size();
					for (int j = 0; j < num; j++) {
						HegemonyGrid hgr = tempHegemonyGrid.get(j);
						// Only grids that can be passed through spread the search further.
						if (hgr.isCanMoveOver()) {

							curKey = Sta_Hegemony.XYtoKey(
									hgr.getMapCell().x, hgr.getMapCell().y);
							int[] aroudGridsKey = Sta_Hegemony
									.getAroudGridsKey(curKey);

							for (int x = 0; x < aroudGridsKey.length; x++) {
								if (UI_WorldBattle_Map.showHGrids.containsKey(aroudGridsKey[x])) {// 在可显示范围内
									HegemonyGrid hg = UI_WorldBattle_Map.showHGrids.get(aroudGridsKey[x]);
									int hgKey = Sta_Hegemony.XYtoKey(
											hg.getMapCell().x, hg.getMapCell().y);
									if (hg.isCanMove() && !hg.isCanBeSpriteMoveTo
											&& hgKey != curKey && hgKey != key ) {// 可以移动
										hg.isCanBeSpriteMoveTo = true;
										hg.addMoveLineGrid(curKey);
										tempHegemonyGrid.add(hg);
									}
								}
							}
						}
					}

					// Drops the ring just expanded, leaving only the new ring. Removing from the
					// highest index down keeps the lower indices valid.
					for (int x = num - 1; x >= 0; x--) {
						tempHegemonyGrid.remove(x);
					}
				}
			}

			movelineKey.clear();
			// Follows the back links from the target until the own grid or a missing grid is
			// reached. If target T was reached from A and A from the own grid, the list becomes
			// [T, A], and A is entered first.
			int lastGridKey = moveTargetGridKey;
			while (Sta_Hegemony.isGridExist(lastGridKey, UI_WorldBattle_Map.allHGrids)
					&& lastGridKey != key) {
				movelineKey.add(lastGridKey);
				if (Sta_Hegemony.isGridExist(lastGridKey, UI_WorldBattle_Map.allHGrids)) {
					lastGridKey = UI_WorldBattle_Map.allHGrids.get(lastGridKey).lastMoveLineGridKey;
				}
			}
		}
	}

	private void runStatus() {
		switch (status) {
		// Status 5 turns toward the next grid and switches to 6 once the heading is within 1
		// degree.
		case 5:
				if (movelineKey.size() >= 1) {
					int nextKey = movelineKey.get(movelineKey.size() - 1);
					int[] nextXYindex = Sta_Hegemony.KeytoXY(nextKey);
					float[] nextXY = Sta_Hegemony.setXY(nextXYindex[0],
							nextXYindex[1]);
					float nextRota = GameMath.getAngel(x, y, nextXY[0], nextXY[1]);
					runRota(nextRota);
					if (Math.abs(rota - nextRota) <= 1) {
						setStatus((byte) 6);
					}
				} else {
					setStatus((byte) 0);
				}
			break;
			
		// The direction comes from the centre of the current map cell rather than from x/y, so it
		// stays fixed for the whole step.
		case 6:
			if (movelineKey.size() >= 1) {
				int nextKey = movelineKey.get(movelineKey.size() - 1);
				int[] nextXYindex = Sta_Hegemony.KeytoXY(nextKey);
				float[] curXY = Sta_Hegemony.setXY(combatdata.map_x,
						combatdata.map_y);
				float[] nextXY = Sta_Hegemony.setXY(nextXYindex[0],
						nextXYindex[1]);
				float nextRota = GameMath.getAngel(curXY[0], curXY[1], nextXY[0],
						nextXY[1]);

				movetime++;
				x += MathUtils.cosDeg(nextRota) * HegemonySprite.SPEEDMOVE;
				// A positive sine lowers y, so a 90-degree heading moves toward smaller y.
				y -= MathUtils.sinDeg(nextRota) * HegemonySprite.SPEEDMOVE;

					// The sprite arrives once it is within 7 × 0.8 = 5.6 of the target or after 14
					// ticks (up to 98 of travel), and then snaps onto the grid centre.
					if (GameMath
							.bInCircle(x, y, nextXY[0], nextXY[1],
									HegemonySprite.SPEEDMOVE * 0.8f)
							|| movetime >= 14) {
						combatdata.map_x = nextXYindex[0];
						combatdata.map_y = nextXYindex[1];
						key = Sta_Hegemony.XYtoKey(combatdata.map_x,
								combatdata.map_y);
						x = nextXY[0];
						y = nextXY[1];
						movelineKey.remove(movelineKey.size() - 1);

						// The grid just entered takes the player's legion colour and guild.
						UI_WorldBattle_Map.allHGrids.get(key).getMapCell().color = (byte) mylegion.iconColor;
						UI_WorldBattle_Map.allHGrids.get(key).getMapCell().guildId = savedata[0].userData.guildId;
						// If more grids remain, the status goes back to 5 so the ship turns before
						// the next step.
						if (movelineKey.size() >= 1) {
							movetime = 0;
							setStatus((byte) 5);
						} else {
							movetime = 0;
							afterMove();
						}
					}

			} else {
				setStatus((byte) 0);
			}
			break;
		}
	}

	/**
	 * Turns by at most 8 degrees along the shorter way and snaps once within 8. From 350 toward 10
	 * the difference is -340, so the heading goes up to 358, then wraps to 6, then snaps to 10.
	 */
	public void runRota(float tarRota) {
		float setRota = GameMath.setRota(tarRota);
		float cha = Math.abs(setRota - rota);
		if (setRota - rota > 0 && setRota - rota <= 180 && cha > SPEEDROTA) {
			addRota(SPEEDROTA);
			if (rota > setRota) {
				rota = setRota;
			}

		} else if (setRota - rota <= -180 && cha > SPEEDROTA) {
			addRota(SPEEDROTA);
			if (rota > setRota && rota < 180) {
				rota = setRota;
			}
		} else if (setRota - rota < 0 && setRota - rota > -180
				&& cha > SPEEDROTA) {
			subRota(SPEEDROTA);
			if (rota < setRota) {
				rota = setRota;
			}
		} else if (setRota - rota > 180 && cha > SPEEDROTA) {
			subRota(SPEEDROTA);
			if (rota < setRota && rota > 180) {
				rota = setRota;
			}
		} else if (cha <= SPEEDROTA) {
			rota = setRota;
		}
		setRota(rota);
	}

	public void subRota(float sub) {
		// Adding 1080 keeps the value positive before %, because Java's % keeps the sign of the
		// dividend; 3 − 8 gives 1075 % 360 = 355.
		rota = (rota - sub + 1080) % 360;
		if (shipImg != null) {
			shipImg.setRotate(rota);
		}
	}

	public void addRota(float add) {
		rota = (rota + add + 1080) % 360;
		if (shipImg != null) {
			shipImg.setRotate(rota);
		}
	}

	public void setRota(float ROTA) {
		rota = (ROTA + 1080) % 360;
		if (shipImg != null) {
			shipImg.setRotate(rota);
		}
	}

	public void runUpdateAround() {
		updateAroundTime++;
		// Only the controlled team triggers the refresh, which then restarts the count.
		if (updateAroundTime >= MAXUPDATEAROUNDTIME
				&& teamID == InterstellarCover.worldBattle_Map.curBattleTeam) {
			updateAroundTime = 0;
			InterstellarCover.worldBattle_Map
					.getAroundGrids((byte) 3, teamID);
		}
	}

	public void paint(Graphics g) {
		// Nothing is drawn without a frame or while teamState is 1.
		if (tableID >= 0 && (combatdata == null || combatdata.teamState != 1)) {
			if (combatdata.getMap_color() >= 0) {
				g.setColor(AllUI.SELCOLOR2[mylegion.iconColor], 0.8f);
			}

			// The base size is the ship frame's width × frame scale × first module scale, divided
			// by 200.
			final float bScaleX = shipImg.getAction(29).getFrameId(tableID).frameScaleX
					* shipImg.getAction(29).getFrameId(tableID).getRectangle().width
					* shipImg.getAction(29).getFrameId(tableID).moduleScaleX[0]
					/ 200f *  1f;
			final float bScaleY = shipImg.getAction(29).getFrameId(tableID).frameScaleY
					* shipImg.getAction(29).getFrameId(tableID).getRectangle().height
					* shipImg.getAction(29).getFrameId(tableID).moduleScaleY[0]
					/ 200f *  1f;
			g.setFilter(true);
			shipImg.getAction(31).getFrameId(0)
					.paintFrame(g, x, y, rota, true, bScaleX,bScaleY);
			if (combatdata.getMap_color() >= 0) {
				g.setColor(AllUI.SELCOLOR2[mylegion.iconColor], 0.5f);
			}
			// The ring turns one degree per tick in the negative direction, offset by tableID.
			shipImg.getAction(32).getFrameId(0).paintFrame(g, x, y, -AllTime % 360 + tableID, true, scaleX + 0.1f, scaleY + 0.1f);
			if (InterstellarCover.worldBattle_Map.curBattleTeam == teamID) {
				// The alpha pulses between 0 and 0.5 (0.25 ± 0.25) for the controlled team.
				g.setAlpha(0.25f + MathUtils.sin((float) AllTime / 4) / 4);
				shipImg.getAction(32).getFrameId(0).paintFrame(g, x, y, -AllTime % 360 + tableID, true,
						scaleX + 0.1f, scaleY + 0.1f);
			}
			// The tint is reset before the ship is drawn, so the ship keeps its own colours.
			g.setColor(-1);
			g.setFilter(false);
			shipImg.getAction(29).getFrameId(tableID).paintFrame(g, x, y,
					rota, true, scaleX, scaleY);
			drawBlood(g);
		}
	}
	
	/**
	 * Draws the same base and ring layers as paint, but without switching filtering and without
	 * the ship or HP bar.
	 */
	public void draw战舰底部(Graphics g) {
		if (tableID >= 0 && (combatdata == null || combatdata.teamState != 1)) {
			if (combatdata.getMap_color() >= 0) {
				g.setColor(AllUI.SELCOLOR2[mylegion.iconColor], 0.8f);
			}
			
			final float bScaleX = shipImg.getAction(29).getFrameId(tableID).frameScaleX
					* shipImg.getAction(29).getFrameId(tableID).getRectangle().width
					* shipImg.getAction(29).getFrameId(tableID).moduleScaleX[0]
					/ 200f *  1f;
			final float bScaleY = shipImg.getAction(29).getFrameId(tableID).frameScaleY
					* shipImg.getAction(29).getFrameId(tableID).getRectangle().height
					* shipImg.getAction(29).getFrameId(tableID).moduleScaleY[0]
					/ 200f *  1f;

			shipImg.getAction(31).getFrameId(0)
					.paintFrame(g, x, y, rota, true, bScaleX,bScaleY);
			if (combatdata.getMap_color() >= 0) {
				g.setColor(AllUI.SELCOLOR2[mylegion.iconColor], 0.5f);
			}
			shipImg.getAction(32).getFrameId(0).paintFrame(g, x, y, -AllTime % 360 + tableID, true, scaleX + 0.1f, scaleY + 0.1f);
			if (InterstellarCover.worldBattle_Map.curBattleTeam == teamID) {
				g.setAlpha(0.25f + MathUtils.sin((float) AllTime / 4) / 4);
				shipImg.getAction(32).getFrameId(0).paintFrame(g, x, y, -AllTime % 360 + tableID, true,
						scaleX + 0.1f, scaleY + 0.1f);
			}
			g.setColor(-1);
		}
	}
	
	public void draw战舰(Graphics g) {
		if (tableID >= 0 && (combatdata == null || combatdata.teamState != 1)) {
			shipImg.getAction(29).getFrameId(tableID).paintFrame(g, x, y,
					rota, true, scaleX, scaleY);
		}
	}

	/**
	 * The bar shows only for teamState 0. The fill width scales by the ratio / 1e9, so 500000000
	 * gives 0.6 × 0.5 = 0.3.
	 */
	public void drawBlood(Graphics g) {
		if (combatdata != null && combatdata.teamState == 0) {
			 mapImg.getAction(11).getFrameId(0).paintFrame(g, x - 37, y + 25,
			 0, true, 0.6f, 0.6f);
			 g.setColor(-10429450);
			 mapImg.getAction(11).getFrameId(1).paintFrame(g, x - 37, y + 25,
			 0, true,
			 0.6f * StaticsVariables.runtime.getShowWBTeamTotalBili(savedata[0], teamID) / 1000000000f, 0.6f);
			 g.setColor(-1);
		}
	}

	public void draw飘着战舰上层字(Graphics g) {
		// The player's nickname is shown only while teamState is 0.
		if (combatdata != null && combatdata.teamState == 0) {
			AllUI.drawName(g, savedata[0].userData.getUser_nick(), x - 37, y + 15, 6, 12, 0.4f);
		}
	}

}
