/*
 * Polls the server for details of world-battle map grids every 800 ms while the player is logged
 * in and viewing the world-battle map. Each pass fills the reused request c_getMapCells with up to
 * PERNUM coordinates, taking plant grids first, then other grids, then forced refreshes from
 * dCoordnates. updateGrid then sends the request. Returned cells replace the grids' map cells and
 * mark those grids not updatable. After that, teams standing on a grid whose cell state is 1 are
 * recalled.
 */
package com.ixrerel.main.thread;

import com.brivavan.interstellar.net.Message;
import com.brivavan.user.interstellar.Statics.GameState;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.worldbattle.C_GetMapCells;
import com.brivavan.worldbattle.CombatTeam_Data;
import com.brivavan.worldbattle.Coordinate;
import com.brivavan.worldbattle.MapCell;
import com.brivavan.worldbattle.S_GetMapCells;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.role.hegemonygrid.HegemonyGrid;
import com.ixrerel.role.hegemonygrid.Sta_Hegemony;
import com.ixrerel.ui.UI_WorldBattle_Map;

import java.util.Iterator;
import java.util.Map;

// 刷新地图细节的线程
public class UpdateGridsDetailInfoThread extends StaticsVariables implements
		Runnable {

	/**
	 * One request object is reused across passes; its coordinate list is cleared at the start of
	 * each pass.
	 */
	C_GetMapCells c_getMapCells = new C_GetMapCells();
	/**
	 * Caps the coordinates per request: with 80 updatable plant grids and 50 others, all 80 plant
	 * grids and only the first 20 others are asked for.
	 */
	public final int PERNUM = 100;

	@Override
	public void run() {
		while (true) {
			try {
				if ((!localUserData.isLogOff()) && isLoginSuccess
						&& isLoginServerSuccess && gameStatus == GameState.ST_WORLDBATTLE_MAP
						&& UI_WorldBattle_Map.allHGrids != null
						&& StaticsVariables.client != null) {

					int num = 0; // 查询格子的数量
					c_getMapCells.coordinates.clear();

					Iterator<Map.Entry<Integer, HegemonyGrid>> iter = UI_WorldBattle_Map.allHGrids
							.entrySet().iterator();
					while (iter.hasNext() && num < PERNUM) {
						Map.Entry<Integer, HegemonyGrid> entry = iter.next();

						HegemonyGrid hg = entry.getValue();
						if (hg.isCanUpdateInfo() && hg.getMapCell() != null
								&& hg.isPlant()) {
							Coordinate coordinate = new Coordinate();
							coordinate.x = hg.getMapCell().x;
							coordinate.y = hg.getMapCell().y;
							c_getMapCells.coordinates.add(coordinate);
							num++;
						}
					}

					// 其余非isPlant的格子
					iter = UI_WorldBattle_Map.allHGrids.entrySet().iterator();
					// This second walk restarts the map iterator, so plant grids always fill the
					// batch before any other grid.
					while (iter.hasNext() && num < PERNUM) {
						Map.Entry<Integer, HegemonyGrid> entry = iter.next();
						HegemonyGrid hg = entry.getValue();
						if (hg.isCanUpdateInfo() && hg.getMapCell() != null
								&& !hg.isPlant()) {
							Coordinate coordinate = new Coordinate();
							coordinate.x = hg.getMapCell().x;
							coordinate.y = hg.getMapCell().y;
							c_getMapCells.coordinates.add(coordinate);
							num++;
						}
					}

					// 强制刷新地图格子细节
					for (int i = 0; i < dCoordnates.size(); i++) {
						Coordinate coordinate = dCoordnates.get(i);
						int key = Sta_Hegemony.XYtoKey(coordinate.x,
								coordinate.y);
						if (Sta_Hegemony.isGridExist(key,
								UI_WorldBattle_Map.allHGrids)) {
							if (num < PERNUM && coordinate != null) {
								c_getMapCells.coordinates.add(coordinate);
								num++;
							}
						}

					}
					dCoordnates.clear();

					if (c_getMapCells.coordinates.size() > 0) {
						updateGrid();
					}
				}
				Thread.sleep(800);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	public void updateGrid() {
		Message message = client.getMapCells(sessionView.getSessionId(),
				c_getMapCells);
		// Only a status 0 reply is applied; a null body, item or cell list returns early and also
		// skips the team check below.
		if (message.status == 0) {
			S_GetMapCells s_getMapCells = (S_GetMapCells) message.getBody();

			if (s_getMapCells != null) {
				if (s_getMapCells.item != null) {
					if (s_getMapCells.item.cells != null) {
						for (int k = 0; k < s_getMapCells.item.cells.size(); k++) {
							MapCell mc = s_getMapCells.item.cells.get(k);
							if (mc != null) {
								int key = Sta_Hegemony
										.XYtoKey(mc.x, mc.y);

								// Cells whose coordinates are not in allHGrids are ignored.
								if (Sta_Hegemony.isGridExist(key,
										UI_WorldBattle_Map.allHGrids)) {
									HegemonyGrid hg = UI_WorldBattle_Map.allHGrids
											.get(key);
									hg.setMapCell(mc);
									hg.isCanUpdateInfo = false; // 更新之后暂不再更新
								}

							}
						}
					} else {
						return;
					}
				} else {
					return;
				}
			} else {
				return;
			}

			// 检查各队伍所在格子的状态
			for (int i = 0; i < savedata[0].allTeamData.length; i++) {
				// Only teams with editStatus 1 and teamState 1 are checked, against the grid at
				// their map_x, map_y.
				if (savedata[0].allTeamData[i].editStatus == 1
						&& savedata[0].allTeamData[i].combatTeamData.teamState == 1) {
					CombatTeam_Data combatTeamData = savedata[0].allTeamData[i].combatTeamData;
					int key = Sta_Hegemony.XYtoKey(
							combatTeamData.map_x,
							combatTeamData.map_y);
					if (Sta_Hegemony.isGridExist(key,
							UI_WorldBattle_Map.allHGrids)) {
						if (UI_WorldBattle_Map.allHGrids
								.get(key).getMapCell() != null
								&& UI_WorldBattle_Map.allHGrids
								.get(key).getMapCell()
								.getState() == 1) {
							// 召回该队伍
							InterstellarCover.worldBattle_Team.set召回队伍2(
									(byte) i, true);
							UI_WorldBattle_Map.hSprites[i] = null; // 移除该队伍的精灵
							// When the recalled team was the current battle team, the first team
							// that Sta_Hegemony.is出征中 reports becomes current; if none does,
							// curBattleTeam stays unchanged.
							if (InterstellarCover.worldBattle_Map.curBattleTeam == i) {
								// 将当前队伍切换为其他出征中的队伍
								for (int j = 0; j < savedata[0].allTeamData.length; j++) {
									if (Sta_Hegemony.is出征中(
											savedata[0], (byte) j)) {
										InterstellarCover.worldBattle_Map.curBattleTeam = (byte) j;
										break;
									}
								}
							}
							// Dialog -12 is shown once for each recalled team.
							setDialog((byte) -12);
						}
					}
				}
			}
		}

	}

}
