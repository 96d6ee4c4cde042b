/*
 * Runs a touch-driven fleet formation screen with a scrollable list of ship slots beside a
 * 20-column placement grid for the team in curTeam. Touch handlers move the shared state machine
 * conSta through pressing, scrolling, flinging and dragging. Drops are checked through
 * isCanPutShip against allGridIndex and curShipOccupyGridIndex, then written into savedata[0] by
 * putShip and takeShip. Each change queues a team snapshot that sendTeamInfo, backAndTo, goAndTo
 * and set召回队伍 send before any follow-up server request or screen change. The draw methods read the
 * same arrays and the runtime ratio table bili_世界争霸槽位, scaled by 1e9, to paint the grid, ships,
 * bars and labels.
 */
package com.ixrerel.ui;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.interstellar.net.ClientMessage;
import com.brivavan.interstellar.net.CommonUserClient;
import com.brivavan.interstellar.net.FrontEvent;
import com.brivavan.interstellar.net.Message;
import com.brivavan.interstellar.net.MessageManager;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.biz.MapBiz;
import com.brivavan.user.interstellar.data.AllTeam_Data;
import com.brivavan.user.interstellar.data.SaveData;
import com.brivavan.user.interstellar.data.StorageCard_Data;
import com.brivavan.user.interstellar.data.teamShip_Data;
import com.brivavan.user.interstellar.def.AllShip_Def;
import com.brivavan.user.interstellar.def.Item_Def;
import com.brivavan.worldbattle.C_InitCombatTeam;
import com.brivavan.worldbattle.C_RepairMultiShips;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.role.hegemonygrid.HegemonyGrid;
import com.ixrerel.role.hegemonygrid.Sta_Hegemony;
import com.ixrerel.utils.GameMath;

import java.util.ArrayList;

public abstract class UI_WorldBattle_Team_Function extends UI_WorldBattle_Team_Variable {

	/**
	 * Sets every entry to -1, which setLastShipOccupyGridIndex treats as a free entry when it
	 * records the cells a dragged ship leaves.
	 */
	public void initLastShipOccupyGridIndex() {
		for (int i = 0; i < lastShipOccupyGridIndex.length; i++) {
			lastShipOccupyGridIndex[i] = -1;
		}
	}

	/**
	 * Maps a touch to a list row. Row i is centred at curHUDArea[4].y + slotDis*i + 50 + shipSlotY
	 * and is slotDis-2 tall. A 2-by-2 box around the touch is passed to GameMath.hit2 for each
	 * unlocked row in order, and the first hit wins. Returns -1 when no row matches, so callers
	 * must check for a negative result before indexing shipSlotData.
	 */
	public int selSlot(float x, float y) {
		for (int i = 0; i < getUnlockSchemeNum(); i++) {
			if (GameMath.hit2(x - 1, y - 1, 2, 2, curHUDArea[4].x, curHUDArea[4].y + slotDis * i + 50 + shipSlotY - (slotDis - 2) / 2, curHUDArea[4].getWidth(), slotDis - 2)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Counts unlocked entries of shipSlotData over the length of shipSlots. The result is the
	 * number of rows drawn and hit-tested, and it sets the scroll limit in slotToSide.
	 */
	public int getUnlockSchemeNum() {
		int num = 0;
		for (int i = 0; i < shipSlots.length; i++) {
			if (savedata[0].shipSlotData[i].isUnlock()) {
				num++;
			}
		}
		return num;
	}

	/**
	 * Counts teams whose editStatus is 1, not ships. drawStart treats that status as the recall
	 * state.
	 */
	public int get出征战舰数量() {
		int num = 0;
		for (int i = 0; i < savedata[0].allTeamData.length; i++) {
			if (savedata[0].allTeamData[i].editStatus == 1) {
				num++;
			}
		}
		return num;
	}

	/**
	 * Returns the index of the first team whose teamShips holds slotID, or -1 when none does.
	 * releasedHUDStatus uses it to switch curTeam to the team owning a tapped slot.
	 */
	public byte getTeamID(byte slotID) {
		for (int i = 0; i < savedata[0].allTeamData.length; i++) {
			for (int j = 0; j < savedata[0].allTeamData[i].teamShips.length; j++) {
				if (savedata[0].allTeamData[i].teamShips[j].slotID == slotID) {
					return (byte) i;
				}
			}
		}

		return -1;
	}

	/**
	 * Clamped to 3 because the team tabs use only curHUDArea[11] to curHUDArea[13].
	 */
	public int getUnlockMaxTeamNum() {
		return savedata[0].userData.unlockTeamNum < 3 ? savedata[0].userData.unlockTeamNum : 3;
	}

	/**
	 * True when no grid cell holds a slot id. This is the case right after getAllGridIndex on an
	 * empty team, or with a negative teamID before any fill.
	 */
	public boolean isNoShipInGrid() {
		for (int i = 0; i < allGridIndex.length; i++) {
			if (allGridIndex[i] >= 0) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Returns false only when a team ship that is also the flagship has a ratio above
	 * minWBChallengeBili. A team whose flagSlotID matches none of its ships, or whose slots are
	 * all -1, therefore yields true.
	 */
	public boolean is旗舰正在维修(int teamID) {
		for (int j = 0; j < savedata[0].allTeamData[teamID].teamShips.length; j++) {
			int slotID = savedata[0].allTeamData[teamID].teamShips[j].slotID;
			if (slotID >= 0 && savedata[0].allTeamData[teamID].flagSlotID == slotID) {
				// The stored value is an integer scaled by 1e9. For example, 500000000 becomes
				// 0.5, and a ratio at or below minWBChallengeBili counts as under repair.
				float bili_修复 = runtime.bili_世界争霸槽位[slotID] / 1000000000f;
				if (bili_修复 > minWBChallengeBili) {
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * Returns false first when the flagship check already reports repair. Otherwise it returns
	 * true as soon as any non-flag ship is at or below the threshold.
	 */
	public boolean is非旗舰正在维修(int teamID) {
		if (is旗舰正在维修(teamID)) {
			return false;
		} else {
			for (int j = 0; j < savedata[0].allTeamData[teamID].teamShips.length; j++) {
				int slotID = savedata[0].allTeamData[teamID].teamShips[j].slotID;
				if (slotID >= 0 && savedata[0].allTeamData[teamID].flagSlotID != slotID) {
					float bili_修复 = runtime.bili_世界争霸槽位[slotID] / 1000000000f;
					if (bili_修复 <= minWBChallengeBili) {
						return true;
					}
				}
			}

			return false;
		}
	}

	/**
	 * Scrolls the list so the selected row becomes visible. It runs only when
	 * GameMath.bRectWithRect reports that the row band does not meet the list area. Any fling
	 * speed is zeroed, and releasedSlotY is synced so the next drag starts from the new offset.
	 */
	public void fastToSlot() {
		if (!GameMath.bRectWithRect(curHUDArea[4].x, curHUDArea[4].y, curHUDArea[4].getWidth(), curHUDArea[4].getHeight(), curHUDArea[4].x, curHUDArea[4].y + curSelSlotIndex * slotDis + 43 + shipSlotY - slotDis / 2, curHUDArea[4].getWidth(), slotDis)) {
			speedYSlot = 0;
			// Puts the row centre slotDis below the area top. For example, if slotDis were 80 and
			// curSelSlotIndex 6, shipSlotY becomes 80 - 480 - 43 = -443 before slotToSide clamps
			// it.
			shipSlotY = slotDis - curSelSlotIndex * slotDis - 43;
			slotToSide();
			releasedSlotY = shipSlotY;
		}
	}

	/**
	 * True when any team holds the slot, skipping null teams and null ship entries. The list dims
	 * such slots, and moveHUDStatus refuses to start a list drag for them.
	 */
	public boolean isEquipedInTeam(int slotIndex) {
		for (int i = 0; i < savedata[0].allTeamData.length; i++) {
			if (savedata[0].allTeamData[i] == null || savedata[0].allTeamData[i].teamShips == null) {
				continue;
			}
			for (int j = 0; j < savedata[0].allTeamData[i].teamShips.length; j++) {
				if (savedata[0].allTeamData[i].teamShips[j] != null && savedata[0].allTeamData[i].teamShips[j].slotID == slotIndex) {
					return true;
				}
			}
		}
		// While a ship is being pressed or dragged out of the grid (states 5 and 6), the dragged
		// slot also counts as equipped. This holds even after takeShip has removed it from its
		// team.
		if ((conSta == 5 || conSta == 6) && (selSlot >= 0 || selGridShipSlot >= 0)) {
			if ((selSlot >= 0 ? selSlot : selGridShipSlot) == slotIndex) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Classifies a move from the press point. 0 means under 5 px, or mainly horizontal toward the
	 * right. 1 means mainly horizontal toward the left and starts a ship drag. 2 means mainly
	 * vertical and starts list scrolling.
	 */
	public byte dragHOrV(float x, float y) {
		byte dragSide = 0;
		if (GameMath.GetDistance(x, y, pressSlotX, pressSlotY) >= 5) {
			// tan of 45 degrees is about 1, so this compares |dy| with |dx|. For example, a press
			// at (100,100) and a move to (90,103) gives a distance of about 10.4, with |dy| 3
			// under |dx| 10 and x decreasing, so the result is 1.
			if (Math.abs(y - pressSlotY) >= Math.abs(x - pressSlotX) * Math.tan(GameMath.Hudu(45))) {
				dragSide = 2;
			} else if (Math.abs(y - pressSlotY) < Math.abs(x - pressSlotX) * Math.tan(GameMath.Hudu(45)) && x < pressSlotX) {
				dragSide = 1;
			}
		}

		return dragSide;
	}

	/**
	 * Writes conSta only when it differs. It has no other side effect, so every transition lives
	 * in the touch handlers.
	 */
	public void setConSta(byte STA) {
		if (this.conSta != STA) {
			this.conSta = STA;
		}
	}

	/**
	 * Counts recorded footprint cells, both free (below 1000) and occupied (1000 and up).
	 * isCanPutShip stops recording once this reaches the ship's cell count.
	 */
	public boolean isMaxNearGrid(int w_num, int h_num) {
		int num = 0;
		for (int i = 0; i < curShipOccupyGridIndex.length; i++) {
			if (curShipOccupyGridIndex[i] >= 0) {
				num++;
			}
		}
		if (num >= w_num * h_num) {
			return true;
		}
		return false;
	}

	/**
	 * Counts only free cells. For example, a 2x2 ship with four recorded cells of which one is
	 * 1000+ passes isMaxNearGrid but fails here, so it cannot be placed.
	 */
	public boolean isMaxNearGridAndGreen(int w_num, int h_num) {
		int num = 0;
		for (int i = 0; i < curShipOccupyGridIndex.length; i++) {
			if (curShipOccupyGridIndex[i] >= 0 && curShipOccupyGridIndex[i] < 1000) {
				num++;
			}
		}
		if (num >= w_num * h_num) {
			return true;
		}
		return false;
	}

	/**
	 * Short-circuit order matters: a negative teamID or flagSlotID returns true before either is
	 * used as an array index. A flag slot whose type is 0 or less also counts as having no
	 * flagship.
	 */
	public boolean isNoFlagShip(byte teamID) {
		return teamID < 0 || savedata[0].allTeamData[teamID].flagSlotID < 0 || savedata[0].shipSlotData[savedata[0].allTeamData[teamID].flagSlotID].getType() <= 0;
	}

	/**
	 * Skipped while a list or grid drag is in progress (states 3, 5 and 6). Otherwise, if curTeam
	 * lacks a flagship, the first pass finds the highest combat among ships on the grid.
	 */
	public void setMaxCombatFlagShip() {
		if (conSta == 3 || conSta == 6 || conSta == 5) {
			return;
		}
		if (isNoFlagShip(curTeam)) {
			int combat = 0;
			for (int i = 0; i < allGridIndex.length; i++) {
				if (allGridIndex[i] >= 0 && savedata[0].shipSlotData[allGridIndex[i]].getCombat() > combat) {
					combat = savedata[0].shipSlotData[allGridIndex[i]].getCombat();
				}
			}

			// Every cell whose ship matches the maximum calls setFlag. Multi-cell ships repeat the
			// call, and with a tie the last matching cell in grid order sets the flag. If all
			// combat values are 0, every ship qualifies and the last one wins.
			for (int i = 0; i < allGridIndex.length; i++) {
				if (allGridIndex[i] >= 0 && savedata[0].shipSlotData[allGridIndex[i]].getCombat() >= combat) {
					setFlag(savedata[0], allGridIndex[i], curTeam);
				}
			}
		}
	}

	/**
	 * Recomputes curShipOccupyGridIndex and isCanPutShip for the ship under the finger. It resets
	 * to false first, so a negative team, a finger outside the grid area or no selected slot
	 * leaves placement refused. The dragged slot comes from the list (selSlot) or from the grid
	 * (selGridShipSlot).
	 */
	public void isCanPutShip(byte teamID) {
		isCanPutShip = false;
		if (teamID < 0) {
			return;
		}
		if (GameMath.IsInRect(dragShipX, dragShipY, curHUDArea[2].x, curHUDArea[2].y, curHUDArea[2].getWidth(), curHUDArea[2].getHeight()) && (selSlot >= 0 || selGridShipSlot >= 0)) {
			int sel;
			if (selSlot >= 0) {
				sel = selSlot;
			} else {
				sel = selGridShipSlot;
			}
			// Subtracting 74 from the item id gives the index into AllShip_Def.datas. A negative
			// result means the slot has no ship definition, and the method returns with placement
			// refused.
			int spaceCraftID = Item_Def.getItemsID(savedata[0].shipSlotData[sel].getType()) - 74;
			if (spaceCraftID < 0) {
				return;
			}
			int w_num = AllShip_Def.datas[spaceCraftID].ShipLength;
			int h_num = AllShip_Def.datas[spaceCraftID].ShipWidth;
			float[][] pointXY = new float[w_num * h_num][2];
			for (int i = 0; i < pointXY.length; i++) {
				// The footprint is w_num by h_num cells of 26 px, centred on the finger. For
				// example, a 2x1 ship at dragShipX 100 gives cell centres at 100 - 26 + 13 = 87
				// and 113.
				pointXY[i][0] = dragShipX - w_num * 26 / 2f + 13 + (i % w_num) * 26;
				pointXY[i][1] = dragShipY - h_num * 26 / 2f + 13 + (i / w_num) * 26;
			}
			for (int i = 0; i < curShipOccupyGridIndex.length; i++) {
				curShipOccupyGridIndex[i] = -1;
			}

			for (int i = 0; i < pointXY.length; i++) {
				for (int j = 0; j < allGridIndex.length; j++) {
					// Each cell centre is matched to the first grid cell whose 27x26 box contains
					// it. Recording stops once the ship's cell count is reached.
					if (GameMath.IsInRect(pointXY[i][0], pointXY[i][1], gridXY[j][0] - 13, gridXY[j][1] - 13, 27, 26) && !isMaxNearGrid(w_num, h_num)) {
						for (int m = 0; m < curShipOccupyGridIndex.length; m++) {
							if (curShipOccupyGridIndex[m] == -1) {
								// A cell already holding a ship is stored as its grid index plus
								// 1000. drawDragShip paints those red and the rest green.
								if (allGridIndex[j] >= 0 && allGridIndex[j] < 1000) {
									curShipOccupyGridIndex[m] = j + 1000;
								} else {
									curShipOccupyGridIndex[m] = j;
								}
								break;
							}
						}
						break;
					}
				}
			}
			// Fewer recorded cells than the ship needs means part of the footprint is off the
			// grid. Every free entry is then shifted by 1000 so the whole outline shows as
			// blocked. Placement is allowed only when the full count is reached with all cells
			// free.
			if (!isMaxNearGrid(w_num, h_num)) {
				for (int i = 0; i < curShipOccupyGridIndex.length; i++) {
					if (curShipOccupyGridIndex[i] >= 0 && curShipOccupyGridIndex[i] < 1000) {
						curShipOccupyGridIndex[i] += 1000;
					}
				}

			} else {
				if (isMaxNearGridAndGreen(w_num, h_num)) {
					isCanPutShip = true;
				}
			}
		}

	}

	/**
	 * Rebuilds allGridIndex for a team by filling every cell covered by each placed ship with that
	 * ship's slot id. A negative teamID leaves the array unchanged.
	 */
	public void getAllGridIndex(int teamID) {
		if (teamID >= 0) {
			for (int i = 0; i < allGridIndex.length; i++) {
				allGridIndex[i] = -1;
			}
			AllTeam_Data curTeam = savedata[0].allTeamData[teamID];
			for (int i = 0; i < curTeam.teamShips.length; i++) {
				if (curTeam.teamShips[i].slotID >= 0 && savedata[0].shipSlotData[curTeam.teamShips[i].slotID].getType() > 0) {
					int spaceCraftID = Item_Def.getItemsID(savedata[0].shipSlotData[curTeam.teamShips[i].slotID].getType()) - 74;
					if (spaceCraftID < 0) {
						// A slot with no ship definition returns at once, so ships listed after it
						// in teamShips are not written into the grid.
						return;
					}
					int w_num = AllShip_Def.datas[spaceCraftID].ShipLength;
					int h_num = AllShip_Def.datas[spaceCraftID].ShipWidth;
					for (int m = 0; m < w_num; m++) {
						for (int n = 0; n < h_num; n++) {
							// Rows are 20 cells wide. For example, a 3x2 ship with gridIndex 42
							// fills cells 42, 43, 44, 62, 63 and 64. Cells beyond the array end
							// are skipped.
							if (curTeam.teamShips[i].gridIndex + n * 20 + m < allGridIndex.length) {
								allGridIndex[curTeam.teamShips[i].gridIndex + n * 20 + m] = curTeam.teamShips[i].slotID;
							}
						}
					}
				}
			}
		} else {
			return;
		}
	}

	/**
	 * Returns the smallest free cell index. In the row-major 20-wide grid this is the footprint's
	 * top-left cell, which addGridShips takes as the ship's anchor. Returns 9999999 for a null or
	 * empty array, or when no free entry exists.
	 */
	public int getLeftTopGridIndex(int[] curShipOccupyGridIndex) {
		int minGridIndex = 9999999;
		if (curShipOccupyGridIndex == null || curShipOccupyGridIndex.length <= 0) {
			return minGridIndex;
		} else {
			for (int i = 0; i < curShipOccupyGridIndex.length; i++) {
				if (curShipOccupyGridIndex[i] >= 0 && curShipOccupyGridIndex[i] < 1000) {
					if (curShipOccupyGridIndex[i] < minGridIndex) {
						minGridIndex = curShipOccupyGridIndex[i];
					}
				}
			}
			return minGridIndex;
		}
	}

	/**
	 * Records, in ascending grid order, each cell currently holding slotIndex so the ship can be
	 * put back where it was. It then removes the ship from curTeam. The nested break fills one
	 * free entry per matching cell.
	 */
	public void setLastShipOccupyGridIndex(int slotIndex) {
		initLastShipOccupyGridIndex();
		for (int i = 0; i < allGridIndex.length; i++) {
			for (int j = 0; j < lastShipOccupyGridIndex.length; j++) {
				if (allGridIndex[i] == slotIndex && lastShipOccupyGridIndex[j] < 0) {
					lastShipOccupyGridIndex[j] = i;
					break;
				}
			}
		}
		takeShip(savedata[0], slotIndex, curTeam, lastShipOccupyGridIndex);
	}

	/**
	 * The sd argument is not read; the ship is always added to savedata[0]. The sound plays only
	 * on a successful add.
	 */
	public void putShip(SaveData sd, int slotID, int[] allOccupyIndex, byte teamID, boolean isSound) {
		// The sentinel 9999999 cast to short wraps to -27009, so the range check below rejects a
		// footprint with no free cell.
		short leftTopGridIndex = (short) getLeftTopGridIndex(allOccupyIndex);
		if (leftTopGridIndex >= 0 && leftTopGridIndex < 9999) {
			savedata[0].allTeamData[teamID].addGridShips((byte) slotID, leftTopGridIndex);
			// Snapshot indices are team ids offset by 2000. Both the receiving team and lastTeam,
			// when they differ and lastTeam is set, are queued for the next addTeamSnapDatas and
			// send.
			addSendTeamSnapDataIndex(teamID + 2000);
			if (lastTeam != teamID && lastTeam >= 0) {
				addSendTeamSnapDataIndex(lastTeam + 2000);
			}
			if (isSound) {
				StaticsVariables.sound.playSound(SOUND_模块安装);
			}
		}
	}

	/**
	 * Ignored for a negative team or a slot the team does not contain. Only an accepted change
	 * queues a snapshot.
	 */
	public void setFlag(SaveData sd, int slotIndex, byte teamID) {
		if (teamID >= 0 && sd.allTeamData[teamID].isExistShipSlot((byte) slotIndex)) {
			sd.allTeamData[teamID].flagSlotID = (byte) slotIndex;
			addSendTeamSnapDataIndex(teamID + 2000);
		}
	}

	/**
	 * Clears the flag after removing the ship, then asks setMaxCombatFlagShip to pick a new one
	 * from allGridIndex.
	 */
	public void takeShip(SaveData sd, int slotID, byte teamID, int[] allOccupyIndex) {
		sd.allTeamData[teamID].subGridShips((byte) slotID);
		sd.allTeamData[teamID].flagSlotID = -1;
		// On the drag path (moveHUDStatus state 5), conSta is still 5 when this runs, so the
		// re-pick returns early and flagSlotID stays -1.
		setMaxCombatFlagShip();
		addSendTeamSnapDataIndex(teamID + 2000);
		if (lastTeam != teamID && lastTeam >= 0) {
			addSendTeamSnapDataIndex(lastTeam + 2000);
		}
	}

	/**
	 * Removes a slot from the team that holds it, but only when that team's editStatus is 0. It
	 * then re-picks the flagship directly from the team's ship list, excluding the removed slot,
	 * instead of from allGridIndex.
	 */
	public void takeShipFromDock(SaveData sd, int slotID) {
		int teamID = -1;
		for (int i = 0; i < sd.allTeamData.length; i++) {
			for (int j = 0; j < sd.allTeamData[i].teamShips.length; j++) {
				teamShip_Data teamShip = sd.allTeamData[i].teamShips[j];
				if (teamShip != null && teamShip.slotID == slotID && slotID >= 0 && sd.allTeamData[i].editStatus == 0) {
					teamID = i;
					// This break leaves only the inner loop, so if several teams match, the last
					// one in array order is used.
					break;
				}
			}
		}
		if (teamID >= 0) {
			sd.allTeamData[teamID].subGridShips((byte) slotID);
			sd.allTeamData[teamID].flagSlotID = -1;
			
			//重新设置战力最高的战舰为旗舰
			if(isNoFlagShip((byte) teamID)){
				// This re-pick reads the remaining ships of teamID and writes the flag to that team.
				int combat = 0;
				for (int i = 0; i < sd.allTeamData[teamID].teamShips.length; i++) {
					teamShip_Data ts = sd.allTeamData[teamID].teamShips[i];
					if (ts != null && ts.slotID >= 0 && ts.slotID != slotID && sd.shipSlotData[ts.slotID].getType() > 0 && sd.shipSlotData[ts.slotID].getCombat() > combat) {
						combat = sd.shipSlotData[ts.slotID].getCombat();
					}
				}
				for (int i = 0; i < sd.allTeamData[teamID].teamShips.length; i++) {
					teamShip_Data ts = sd.allTeamData[teamID].teamShips[i];
					if (ts != null && ts.slotID >= 0 && ts.slotID != slotID && sd.shipSlotData[ts.slotID].getType() > 0 && sd.shipSlotData[ts.slotID].getCombat() >= combat) {
						setFlag(sd, ts.slotID, (byte) teamID);
					}
				}
			}
			
			addSendTeamSnapDataIndex(teamID + 2000);
			if (lastTeam != teamID && lastTeam >= 0) {
				addSendTeamSnapDataIndex(lastTeam + 2000);
			}
		}
	}

	/**
	 * Copies each slot index into one repair request and queues it with the session id. It does
	 * nothing for null or empty lists and registers no callback, so local data is not changed
	 * here.
	 */
	public void repairShips(ArrayList<Byte> slotIndexs) {
		if (slotIndexs != null && slotIndexs.size() > 0) {
			C_RepairMultiShips c_repairMultiShips = new C_RepairMultiShips();
			for (int i = 0; i < slotIndexs.size(); i++) {
				c_repairMultiShips.slots.add(slotIndexs.get(i));
			}
			ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10160065, new Object[] { sessionView.getSessionId(), c_repairMultiShips }, null);
			MessageManager.putClientMessage(cm);
		}
	}

	/**
	 * Clamps shipSlotY to the range from -stopShipSlotY to 0 and zeroes any fling speed at an
	 * edge. With fewer than 5 unlocked rows the limit is 0, so the list cannot scroll at all.
	 */
	public void slotToSide() {
		if (getUnlockSchemeNum() >= 5) {
			stopShipSlotY = getUnlockSchemeNum() * slotDis - curHUDArea[4].getHeight();
		} else {
			stopShipSlotY = 0;
		}
		if (shipSlotY >= 0) {
			shipSlotY = 0;
			speedYSlot = 0;
		}
		if (shipSlotY <= -stopShipSlotY) {
			shipSlotY = -stopShipSlotY;
			speedYSlot = 0;
		}
	}

	/**
	 * addTeamSnapDatas fills sendTeamInfo.snapDatas, and the request is queued only if it produced
	 * entries.
	 */
	public void sendTeamInfo() {
		addTeamSnapDatas();
		if (sendTeamInfo.snapDatas.size() > 0) {
			ClientMessage cm1 = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10160009, new Object[] { sessionView.getSessionId(), sendTeamInfo }, null);
			MessageManager.putClientMessage(cm1);
		}
	}

	/**
	 * Leaves the screen only after pending team snapshots have been acknowledged, or at once if
	 * there are none. Only 47 and 87 lead anywhere; any other nextST does nothing.
	 */
	public void backAndTo(final byte nextST) {
		addTeamSnapDatas();
		if (sendTeamInfo.snapDatas.size() > 0) {
			ClientMessage cm1 = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10160009, new Object[] { sessionView.getSessionId(), sendTeamInfo }, new FrontEvent() {

				@Override
				public void handlerSucess(Object[] agls, Message message) {
					if (nextST == 47) {
						InterstellarCover.setST(nextST);
					} else if (nextST == 87) {
						InterstellarCover.worldBattle_Map.goToMap();
					}
				}

				// A failed send leaves the player on this screen with nothing reset.
				@Override
				public void handlerFail(Object[] agls, Message message) {

				}
			});
			MessageManager.putClientMessage(cm1);
		} else {
			if (nextST == 47) {
				InterstellarCover.setST(nextST);
			} else if (nextST == 87) {
				InterstellarCover.worldBattle_Map.goToMap();
			}
		}
	}

	/**
	 * Saves pending snapshots, then, only on success, sends a request that starts teamID with the
	 * current server time, and opens the map only when that second request succeeds. The two
	 * requests are chained so the start request never races the snapshot save.
	 */
	public void goAndTo(final byte teamID, final byte nextST) {
		addTeamSnapDatas();
		if (sendTeamInfo.snapDatas.size() > 0) {
			ClientMessage cm1 = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10160009, new Object[] { sessionView.getSessionId(), sendTeamInfo }, new FrontEvent() {

				@Override
				public void handlerSucess(Object[] agls, Message message) {
					// Each callback builds its own request, so a later change to fields does not
					// affect what is sent.
					C_InitCombatTeam initCombatTeam = new C_InitCombatTeam();
					initCombatTeam.teamId = teamID;
					initCombatTeam.curServerDate = GameMath.nowServerMilliisTime();
					ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.S_ResponseInitCombatTeam, 10160011, new Object[] { sessionView.getSessionId(), initCombatTeam }, new FrontEvent() {

						@Override
						public void handlerSucess(Object[] agls, Message message) {
							InterstellarCover.worldBattle_Map.goToMap();
						}

						@Override
						public void handlerFail(Object[] agls, Message message) {

						}
					});
					MessageManager.putClientMessage(cm);
				}

				@Override
				public void handlerFail(Object[] agls, Message message) {

				}
			});
			MessageManager.putClientMessage(cm1);
		} else {
			C_InitCombatTeam initCombatTeam = new C_InitCombatTeam();
			initCombatTeam.teamId = teamID;
			initCombatTeam.curServerDate = GameMath.nowServerMilliisTime();
			ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.S_ResponseInitCombatTeam, 10160011, new Object[] { sessionView.getSessionId(), initCombatTeam }, new FrontEvent() {

				@Override
				public void handlerSucess(Object[] agls, Message message) {
					InterstellarCover.worldBattle_Map.goToMap();
				}

				@Override
				public void handlerFail(Object[] agls, Message message) {

				}
			});
			MessageManager.putClientMessage(cm);
		}
	}

	/**
	 * For 87, when teamID is not in the 出征 state, the first team that is becomes curTeam and the
	 * map opens; with none, the screen falls back to ST_BIGMISSION.
	 */
	public void set初始化队伍信息(byte teamID, boolean is出征, byte nextST) {
		if (nextST == 47) {
			InterstellarCover.setST(nextST);
		} else if (nextST == 87) {
			if (!Sta_Hegemony.is出征中(StaticsVariables.savedata[0], teamID)) {
				boolean isCanGotoMap = false;
				for (int i = 0; i < savedata[0].allTeamData.length; i++) {
					if (Sta_Hegemony.is出征中(StaticsVariables.savedata[0], (byte) i)) {
						curTeam = (byte) i;
						isCanGotoMap = true;
						break;
					}
				}
				if (isCanGotoMap) {
					InterstellarCover.worldBattle_Map.goToMap();
				} else {
					InterstellarCover.setST(ST_BIGMISSION);
				}
			} else {
				if (!is出征) {
					InterstellarCover.worldBattle_Map.goToMap();
				} else {
					// Unlike goAndTo and set召回队伍2, this request sets only teamId and leaves
					// curServerDate unset.
					C_InitCombatTeam initCombatTeam = new C_InitCombatTeam();
					initCombatTeam.teamId = teamID;
					ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.S_ResponseInitCombatTeam, 10160011, new Object[] { sessionView.getSessionId(), initCombatTeam }, new FrontEvent() {

						@Override
						public void handlerSucess(Object[] agls, Message message) {
							InterstellarCover.worldBattle_Map.goToMap();
						}

						@Override
						public void handlerFail(Object[] agls, Message message) {

						}
					});
					MessageManager.putClientMessage(cm);
				}
			}
		}
	}

	/**
	 * Flushes pending snapshots first so the recall acts on the saved layout. If nothing is
	 * pending, it recalls immediately.
	 */
	public void set召回队伍(final byte teamID) {
		addTeamSnapDatas();
		if (sendTeamInfo.snapDatas.size() > 0) {
			ClientMessage cm1 = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10160009, new Object[] { sessionView.getSessionId(), sendTeamInfo }, new FrontEvent() {

				@Override
				public void handlerSucess(Object[] agls, Message message) {
					// Both snapshot buffers are emptied only after the server accepted them, so a
					// failed send keeps them for a later attempt.
					clearSendSnapData();
					clearTeamSendSnapData();
					set召回队伍2(teamID, false);
				}

				@Override
				public void handlerFail(Object[] agls, Message message) {

				}
			});
			MessageManager.putClientMessage(cm1);
		} else {
			set召回队伍2(teamID, false);
		}
	}

	/**
	 * Sends the recall for teamID with the current server time. initCombatTeam is final so the
	 * success callback can read the same team id and timestamp.
	 */
	public void set召回队伍2(final byte teamID, final boolean is被干掉召回队伍) {
		final C_InitCombatTeam initCombatTeam = new C_InitCombatTeam();
		initCombatTeam.teamId = teamID;
		initCombatTeam.curServerDate = GameMath.nowServerMilliisTime();
		ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10160015, new Object[] { sessionView.getSessionId(), initCombatTeam }, new FrontEvent() {

			@Override
			public void handlerSucess(Object[] agls, Message message) {
				// When the flag is set, every ship of the team gets ratio 0 stamped with the
				// request's time through MapBiz.setTeamAllShipsBili. The arrays are sized to the
				// team's teamShips.
				if (is被干掉召回队伍) {
					int[] bili = new int[savedata[0].allTeamData[initCombatTeam.teamId].teamShips.length];
					long[] curServerDate = new long[savedata[0].allTeamData[initCombatTeam.teamId].teamShips.length];
					for (int i = 0; i < bili.length; i++) {
						bili[i] = 0;
						curServerDate[i] = initCombatTeam.curServerDate;
					}
					MapBiz.setTeamAllShipsBili(savedata[0], initCombatTeam.teamId, bili, curServerDate);
				}
			}

			@Override
			public void handlerFail(Object[] agls, Message message) {

			}
		});
		MessageManager.putClientMessage(cm);
	}

	/**
	 * Paints the grid background, each empty or occupied cell, and a pulsing highlight on the
	 * cells of the selected slot.
	 */
	public void drawGrids(Graphics g) {
		int widthCornerLR = curImgHUD.getAction(12).getFrameId(0).getRectangle().getIntWidth() / 3;
		int heightCornerTB = curImgHUD.getAction(12).getFrameId(0).getRectangle().getIntHeight() / 3;
		float barWidth1 = 536f;
		float barHeight1 = 535f;
		// Nine-patch corners are one third of the frame's width and height, and the panel is
		// stretched to 536 by 535 around the grid area's centre.
		curImgHUD.getAction(12).getFrameId(0).paintNinePatch(g, curHUDArea[2].centerX(), curHUDArea[2].centerY(), barWidth1, barHeight1, widthCornerLR, heightCornerTB);
		for (int i = 0; i < allGridIndex.length; i++) {
			if (allGridIndex[i] < 0) {
				curImgHUD.getAction(2).getFrameId(0).paintFrame(g, gridXY[i][0], gridXY[i][1], 0F, false, 1F, 1F);
				// When curTeam is in the 出征 state, the empty-cell frame is painted five more times
				// on top, stacking the same image.
				if (Sta_Hegemony.is出征中(StaticsVariables.savedata[0], curTeam)) {
					for (int j = 0; j < 5; j++) {
						curImgHUD.getAction(2).getFrameId(0).paintFrame(g, gridXY[i][0], gridXY[i][1], 0F, false, 1F, 1F);
					}
				}
			} else { // 1 greenFilm //2 redFilm
				g.setAlpha(.6f);
				curImgHUD.getAction(2).getFrameId(1).paintFrame(g, gridXY[i][0], gridXY[i][1], 0F, false, 1F, 1F);
				g.setAlpha(1f);
				int i1 = allGridIndex[i];
			}
		}
		g.setFilter(true);
		// Filtering is switched on only for the highlight pass and reset afterward, so other draws
		// keep the default.
		for (int i = 0; i < allGridIndex.length; i++) {
			if (allGridIndex[i] >= 0 && curSelSlotIndex == allGridIndex[i]) {
				for (int j = 0; j < 2; j++) {
					// 0.2 plus sin/5 keeps alpha between 0 and 0.4 as AllTime advances.
					g.setAlpha(0.2f + MathUtils.sin(AllTime / 4F) / 5F);
					curImgHUD.getAction(2).getFrameId(1).paintFrame(g, gridXY[i][0], gridXY[i][1], 0F, false, 1F, 1F);
					g.setAlpha(1f);
				}
			}
		}
		g.setFilter(false);
	}

	/**
	 * Draws each placed ship once, at the centre of the cells it covers in allGridIndex. It adds a
	 * tint, name, flag icon and repair bar.
	 */
	public void drawGridShip(Graphics g) {
		for (int i = 0; i < shipSlots.length; i++) {
			float shipX = 0, shipY = 0;
			int w_num = 0;
			int h_num = 0;
			int num = 0;
			int spaceCraftID = -1;
			// Sums cell centres only when the slot maps to a card in storeCardsData. The same
			// checks gate the drawing below, so no card is looked up for a missing one.
			for (int j = 0; j < allGridIndex.length; j++) {
				if (allGridIndex[j] == i) {
					spaceCraftID = Item_Def.getItemsID(savedata[0].shipSlotData[i].getType()) - 74;
					if (spaceCraftID < 0) {
						break;
					} else {
						if (savedata[0].shipSlotData[i].getShipArraylistID(savedata[0]) >= 0) {
							num++;
							w_num = AllShip_Def.datas[spaceCraftID].ShipLength;
							h_num = AllShip_Def.datas[spaceCraftID].ShipWidth;
							float f = w_num * 26;
							float f1 = h_num * 26;
							shipX += gridXY[j][0];
							shipY += gridXY[j][1];
						}
					}
				}
			}

			if (spaceCraftID >= 0 && savedata[0].shipSlotData[i].getShipArraylistID(savedata[0]) >= 0 && num > 0 && w_num > 0 && h_num > 0) {
				// The ship is centred on the mean of its cell centres. For example, a 2x1 ship on
				// cells at x 100 and 126 is drawn at x 113.
				float centerShipX = shipX / num;
				float centerShipY = shipY / num;
				float bili_修复 = runtime.bili_世界争霸槽位[i] / 1000000000f;
				// Ships at or below the repair threshold are tinted red. The colour is reset right
				// after so later draws are not affected.
				if (bili_修复 <= minWBChallengeBili) {
					g.setColor(1f, .5f, .5f, 1f);
				}
				weaponAnim.getAction(7).getFrameId(spaceCraftID).paintFrame(g, centerShipX, centerShipY, 0, false, .78f, .78f);
				if (bili_修复 <= minWBChallengeBili) {
					g.setColor(1f, 1f, 1f, 1f);
				}
				float nameX = centerShipX;
				// Places the name near the ship's bottom row: centre + h_num*13 - 13.
				float nameY = centerShipY + h_num / 2f * 26f - 13;
				StorageCard_Data scd = savedata[0].storeCardsData.get(savedata[0].shipSlotData[i].getShipArraylistID(StaticsVariables.savedata[0]));
				String s = "";
				if (savedata[0].shipSlotData[i].isFlag()) {
				}
				String name = s + scd.getShowShipName();
				if (savedata[0].allTeamData[curTeam].flagSlotID == i) {
					// The flag icon goes at the top-left cell centre, found by stepping back half
					// the footprint and forward half a cell.
					float flagshipX = centerShipX - (w_num / 2f) * 26f + 13;
					float flagshipY = centerShipY - (h_num / 2f) * 26f + 13;
					curImgHUD.getAction(11).getFrameId(0).paintFrame(g, flagshipX, flagshipY, 0, true, 1, 1);
				}
				drawName(g, name, nameX, nameY, 3, 14, .4f);
				float bar_W = 124;
				// Scales the 124-px bar to the ship's width. For example, w_num 2 gives 52/124,
				// about 0.42. The fill is that scale times the repair ratio.
				float scaleX = (w_num * 26) / bar_W;
				curImgHUD.getAction(4).getFrameId(0).paintFrame(g, nameX - bar_W / 2f * scaleX, nameY + 13, 0, true, 1f * scaleX, .3f);
				set修复条颜色(g, bili_修复);
				curImgHUD.getAction(4).getFrameId(3).paintFrame(g, nameX - bar_W / 2f * scaleX, nameY + 13, 0, true, 1f * scaleX * bili_修复, .3f);
				g.setColor(1f, 1f, 1f, 1f);
			}
		}
	}

	/**
	 * Shows the player header, team combat, capture speed, captain and ship-count limits. When a
	 * slot with a card and ship definition is selected, it also shows its preview, the flag and
	 * repair buttons, and its stat bars.
	 */
	public void drawProp(Graphics g) {
		drawHead(g, savedata[0].userData.getUser_avatar(), curHUDArea[6].x + 31, curHUDArea[6].centerY(), 0.57F, 0.57F);
		int x_l = 65;
		AllUI.font.drawString(g, "ID : " + savedata[0].userData.getUser_nick(), curHUDArea[6].x + x_l, curHUDArea[6].centerY() - 3, 6, 0xffffffff, 14);

		drawBadge(g, savedata[0].rankData.getRankLv(), curHUDArea[6].x + 41 + 181, curHUDArea[6].centerY(), .4f, true);

		drawRankBar(g, savedata[0].rankData.getRankLv(), curHUDArea[6].x + 41 + 181 - 158, curHUDArea[6].centerY() + 11, .5f, .5f);
		drawExpBar(g, savedata[0].rankData.getRankLv(), curHUDArea[6].x + 41 + 181 - 158, curHUDArea[6].centerY() + 11 + 8, .5f, .5f);
		curImgHUD.getAction(4).getFrameId(0).paintFrame(g, curHUDArea[7].x + 5, curHUDArea[7].y + 15 + 20, 0F, true, 2f, 1f);
		// The bar is full at 2f when team combat reaches 100000. For example, 25000 gives 0.5, a
		// quarter of the full width.
		float bili = 2f * savedata[0].allTeamData[curTeam].getCombat(savedata[0]) / 100000F;
		if (bili >= 2f) {
			bili = 2f;
		}
		curImgHUD.getAction(4).getFrameId(2).paintFrame(g, curHUDArea[7].x + 5, curHUDArea[7].y + 15 + 20, 0F, true, bili, 1f);

		AllUI.font.drawString(g, curLan.buzhenProp[0] + " : ", curHUDArea[7].x + 5, curHUDArea[7].y + 15, 6, 0xff80d3ff, 14);
		AllUI.font.drawString(g, savedata[0].allTeamData[curTeam].getCombat(savedata[0]) + "", curHUDArea[7].x + 5 + font.getWidth(curLan.buzhenProp[0] + " : "), curHUDArea[7].y + 15, 6, 0xffffffff, 14);
	
		// HegemonyGrid.get攻占速度倍数 is shown divided by 10, so 15 prints as 1.5.
		AllUI.font.drawString(g, curLan.gongzhansudubeishu + " : " + HegemonyGrid.get攻占速度倍数(savedata[0].allTeamData[curTeam].getCombat(savedata[0])) / 10f, curHUDArea[7].x + 5, curHUDArea[7].y + 15 + 20 + 19, 6, 0xff007dc4, 14);
		AllUI.font.drawString(g, curLan.buzhenProp[2] + " : " + savedata[0].allTeamData[curTeam].getCaptain(savedata[0]) + " / " + savedata[0].rankData.getMaxCaptain(), curHUDArea[7].x + 5, curHUDArea[7].y + 15 + 20 + 38, 6, 0xff007dc4, 14);
		AllUI.font.drawString(g, curLan.buzhenProp[3] + " : " + savedata[0].allTeamData[curTeam].getShipNum() + " / " + savedata[0].rankData.getMaxShipNum(), curHUDArea[7].x + 5, curHUDArea[7].y + 15 + 20 + 57, 6, 0xff007dc4, 14);
	

		if (curSelSlotIndex >= 0) {
			if (savedata[0].shipSlotData[curSelSlotIndex].getShipArraylistID(StaticsVariables.savedata[0]) < 0) {
				return;
			}
			int spaceCraftID = Item_Def.getItemsID(savedata[0].shipSlotData[curSelSlotIndex].getType()) - 74;
			if (Item_Def.getItemsID(savedata[0].shipSlotData[curSelSlotIndex].getType()) - 74 < 0) {
				return;
			}

			weaponAnim.getAction(7).getFrameId(spaceCraftID).paintFrame(g, curHUDArea[8].centerX(), curHUDArea[8].centerY(), 0, true, 1f, 1f);

			// Frame 1 is the pressed look, chosen when pressMenuHUD equals the button's area
			// index.
			curImgHUD.getAction(5).getFrameId(pressMenuHUD == 5 ? 1 : 0).paintFrame(g, curHUDArea[5].centerX(), curHUDArea[5].centerY(), 0, false, .6f, .6f);
			int size = 15;
			// English text uses a smaller font so the labels fit the same buttons.
			if (StaticsVariables.isEN()) {
				size = 11;
			}
			AllUI.font.drawString(g, curLan.setFlagShip, curHUDArea[5].centerX(), curHUDArea[5].centerY(), 3, 0xff000000, 0xffffffff, size);

			curImgHUD.getAction(5).getFrameId(pressMenuHUD == 20 ? 1 : 0).paintFrame(g, curHUDArea[20].centerX(), curHUDArea[20].centerY(), 0, false, .6f, .6f);
			AllUI.font.drawString(g, curLan.nowRepair, curHUDArea[20].centerX(), curHUDArea[20].centerY(), 3, 0xff000000, 0xffffffff, size);

			StorageCard_Data scd = savedata[0].storeCardsData.get(savedata[0].shipSlotData[curSelSlotIndex].getShipArraylistID(StaticsVariables.savedata[0]));
			AllUI.font.drawString(g, scd.getShowShipName(), curHUDArea[9].x + 5, curHUDArea[9].y + 10, 6, 0xff80d3ff, 22);

			AllUI.font.drawString(g, curLan.captain + " : " + savedata[0].shipSlotData[curSelSlotIndex].getCaptain(), curHUDArea[9].x + 5, curHUDArea[9].y + 40, 6, 0xff80d3ff, 14);
			
			// Capped at 1 so neither the HP text nor the bar exceeds full.
			float bili_修复 = runtime.bili_世界争霸槽位[curSelSlotIndex] / 1000000000f;
			if (bili_修复 >= 1f) {
				bili_修复 = 1f;
			}
			// Current armour is max HP times the ratio, truncated. For example, HP 1200 at ratio
			// 0.75 shows 900 / 1200.
			AllUI.font.drawString(g, curLan.armor + " : " + (int) (savedata[0].shipSlotData[curSelSlotIndex].getHP() * bili_修复) + " / " + savedata[0].shipSlotData[curSelSlotIndex].getHP(), curHUDArea[9].x + 5, curHUDArea[9].y + 60, 6, 0xff80d3ff, 14);
			curImgHUD.getAction(4).getFrameId(0).paintFrame(g, curHUDArea[9].x + 5, curHUDArea[9].y + 75, 0F, true, 2f, 1f);
			curImgHUD.getAction(4).getFrameId(1).paintFrame(g, curHUDArea[9].x + 5, curHUDArea[9].y + 75, 0F, true, 2f * bili_修复, 1f);

			// The combat bar is full at 20000 and the range bar below at 5000. Larger values are
			// capped at full width.
			float bili_战斗力 = savedata[0].shipSlotData[curSelSlotIndex].getCombat() / 20000f;
			if (bili_战斗力 >= 1f) {
				bili_战斗力 = 1f;
			}
			AllUI.font.drawString(g, curLan.power + " : " + savedata[0].shipSlotData[curSelSlotIndex].getCombat(), curHUDArea[9].x + 5, curHUDArea[9].y + 95, 6, 0xff80d3ff, 14);
			curImgHUD.getAction(4).getFrameId(0).paintFrame(g, curHUDArea[9].x + 5, curHUDArea[9].y + 95 + 15, 0F, true, 2f, 1f);
			curImgHUD.getAction(4).getFrameId(1).paintFrame(g, curHUDArea[9].x + 5, curHUDArea[9].y + 95 + 15, 0F, true, 2f * bili_战斗力, 1f);

			float bili_射程 = savedata[0].shipSlotData[curSelSlotIndex].getAvgAtkDis() / 5000f;
			if (bili_射程 >= 1f) {
				bili_射程 = 1f;
			}
			AllUI.font.drawString(g, curLan.avgAtkDis + " : " + savedata[0].shipSlotData[curSelSlotIndex].getAvgAtkDis(), curHUDArea[9].x + 5, curHUDArea[9].y + 130, 6, 0xff80d3ff, 14);
			curImgHUD.getAction(4).getFrameId(0).paintFrame(g, curHUDArea[9].x + 5, curHUDArea[9].y + 130 + 15, 0F, true, 2f, 1f);
			curImgHUD.getAction(4).getFrameId(1).paintFrame(g, curHUDArea[9].x + 5, curHUDArea[9].y + 130 + 15, 0F, true, 2f * bili_射程, 1f);
		}
	}

	/**
	 * Draws the unlocked list rows clipped to the list area and offset by shipSlotY. Each row
	 * shows a number, a pulsing highlight when selected, and its ship card, name and repair bar.
	 */
	public void drawShipSlot(Graphics g) {
		drawName(g, curLan.selectShip, curHUDArea[3].centerX(), curHUDArea[3].centerY() - 1, 3, 16, .4f);
		clipF(g, curHUDArea[4].x, curHUDArea[4].y, curHUDArea[4].getWidth(), curHUDArea[4].getHeight());
		for (int i = 0; i < getUnlockSchemeNum(); i++) {
			curImgHUD.getAction(3).getFrameId(0).paintFrame(g, curHUDArea[4].centerX(), curHUDArea[4].y + slotDis * i + 50 + shipSlotY, 0, false, 1f, 1f);
			if (curSelSlotIndex == i) {
				g.setAlpha(0.2f + MathUtils.sin(AllTime / 4F) / 5F);
				g.setFilter(true);
				for (int j = 0; j < 5; j++) {
					curImgHUD.getAction(3).getFrameId(0).paintFrame(g, curHUDArea[4].centerX(), curHUDArea[4].y + slotDis * i + 50 + shipSlotY, 0, false, 1f, 1f);
				}

				g.setFilter(false);
				g.setAlpha(1f);
			}
			// Row numbers are zero-padded to two digits, so row 0 shows 01 and row 9 shows 10.
			AllUI.font.drawString(g, i < 9 ? "0" + (i + 1) : (i + 1) + "", curHUDArea[4].centerX() - 110 + 226, curHUDArea[4].y + slotDis * i + 50 + shipSlotY + 22 + 16, 3, 0xffffffff, 12);
			if (savedata[0].shipSlotData[i].getType() > 0 && savedata[0].shipSlotData[i].getShipArraylistID(StaticsVariables.savedata[0]) >= 0) {
				// Ships already in a team, or being dragged from the grid, are drawn at 0.3 alpha.
				g.setAlpha(isEquipedInTeam(i) ? 0.3f : 1f);
				drawWeaponCard(g, savedata[0].shipSlotData[i].getType(), curHUDArea[4].centerX(), curHUDArea[4].y + slotDis * i + 43 + shipSlotY, 0.9f);
				g.setAlpha(1F);
				StorageCard_Data scd = savedata[0].storeCardsData.get(savedata[0].shipSlotData[i].getShipArraylistID(StaticsVariables.savedata[0]));
				font.drawString(g, scd.getShowShipName(), curHUDArea[4].x + 24, curHUDArea[4].y + slotDis * i + 50 + shipSlotY + 35 - 5, 6, 0xff79caf5, 12);
				float bili_修复 = runtime.bili_世界争霸槽位[i] / 1000000000f;
				curImgHUD.getAction(4).getFrameId(0).paintFrame(g, curHUDArea[4].x + 25, curHUDArea[4].y + slotDis * i + 50 + shipSlotY + 41, 0F, true, 1.7f, 0.49F);
				set修复条颜色(g, bili_修复);
				curImgHUD.getAction(4).getFrameId(3).paintFrame(g, curHUDArea[4].x + 25, curHUDArea[4].y + slotDis * i + 50 + shipSlotY + 41, 0F, true, 1.7f * bili_修复, 0.49F);
				g.setColor(1f, 1f, 1f, 1f);
			}
		}
		g.resetClip();
	}

	/**
	 * Draws one tab per unlocked team, with the current one highlighted, each with its status
	 * text. It also draws the two team action buttons.
	 */
	public void drawShipChangeBar(Graphics g) {
		int unlockMaxTeamNum = getUnlockMaxTeamNum();
		for (int i = 0; i < unlockMaxTeamNum; i++) {
			if (i == curTeam) {
				curImgHUD.getAction(6).getFrameId(1).paintFrame(g, curHUDArea[i + 11].centerX(), curHUDArea[i + 11].centerY(), 0F, false, 1F, 1F);
				AllUI.font.drawString(g, curLan.team + (i + 1), curHUDArea[i + 11].centerX() - 10, curHUDArea[i + 11].centerY(), 3, 0xff03cbea, 0xff00ffff, 18);
			} else {
				curImgHUD.getAction(6).getFrameId(0).paintFrame(g, curHUDArea[i + 11].centerX(), curHUDArea[i + 11].centerY(), 0F, false, 1F, 1F);
				AllUI.font.drawString(g, curLan.team + (i + 1), curHUDArea[i + 11].centerX() - 15, curHUDArea[i + 11].centerY(), 3, 0xffffffff, 15);
			}
			AllUI.font.drawString(g, savedata[0].allTeamData[i].getStrStatus(), curHUDArea[i + 11].centerX() - 15 + 40, curHUDArea[i + 11].centerY() + 20, 3, 0xffffffff, 10);
		}

		// When fewer than three teams are unlocked, the next tab shows an unlock price of 300,
		// drawn in red when the crystal balance is below it.
		if (unlockMaxTeamNum < 3) {
			curImgHUD.getAction(6).getFrameId(0).paintFrame(g, curHUDArea[unlockMaxTeamNum + 11].centerX(), curHUDArea[unlockMaxTeamNum + 11].centerY(), 0F, false, 1F, 1F);
			curImgHUD.getAction(8).getFrameId(0).paintFrame(g, curHUDArea[unlockMaxTeamNum + 11].centerX() - 20, curHUDArea[unlockMaxTeamNum + 11].centerY() - 8, 0F, true, .4f, .4f);
			int color = 0xffffffff;
			if (savedata[0].userData.getCrystal() < 300) {
				color = 0xffff0000;
			}
			AllUI.font.drawString(g, "300", curHUDArea[unlockMaxTeamNum + 11].centerX() + 13, curHUDArea[unlockMaxTeamNum + 11].centerY() - 8, 3, color, 15);
			AllUI.font.drawString(g, curLan.unlock, curHUDArea[unlockMaxTeamNum + 11].centerX(), curHUDArea[unlockMaxTeamNum + 11].centerY() + 12, 3, 0xffffffff, 15);
		}
		int size = 13;
		if (isEN()) {
			size = 11;
		}
		curImgHUD.getAction(5).getFrameId(pressMenuHUD == 18 ? 1 : 0).paintFrame(g, curHUDArea[18].centerX() - 4, curHUDArea[18].centerY(), 0, false, .55f, .6f);
		AllUI.font.drawString(g, curLan.xiufuduiwu, curHUDArea[18].centerX() - 4, curHUDArea[18].centerY(), 3, 0xffffffff, size);
		curImgHUD.getAction(5).getFrameId(pressMenuHUD == 19 ? 1 : 0).paintFrame(g, curHUDArea[19].centerX() - 4, curHUDArea[19].centerY(), 0, false, .55f, .6f);
		AllUI.font.drawString(g, curLan.qingkongbiandui, curHUDArea[19].centerX() - 4, curHUDArea[19].centerY(), 3, 0xffffffff, size);
	}

	/**
	 * Runs while a ship is dragged from the list, or from the grid once state 6 is reached. It
	 * draws the footprint outline when the finger is over the grid, then the ship sprite under the
	 * finger.
	 */
	public void drawDragShip(Graphics g) {
		if (selSlot >= 0 || (selGridShipSlot >= 0 && conSta == 6)) {
			int sel;
			if (selSlot >= 0) {
				sel = selSlot;
			} else {
				sel = selGridShipSlot;
			}

			if (GameMath.IsInRect(dragShipX, dragShipY, curHUDArea[2].x, curHUDArea[2].y, curHUDArea[2].getWidth(), curHUDArea[2].getHeight())) {
				g.setAlpha(xiaokuangAlpha);
				for (int i = 0; i < curShipOccupyGridIndex.length; i++) {
					// A list drag onto a team in the 出征 state paints every recorded cell red,
					// decoding 1000+ entries back to grid indices first.
					if (selSlot >= 0 && Sta_Hegemony.is出征中(StaticsVariables.savedata[0], curTeam) && curShipOccupyGridIndex[i] >= 0) {
						int id = curShipOccupyGridIndex[i] - 1000;
						if (curShipOccupyGridIndex[i] < 1000) {
							id = curShipOccupyGridIndex[i];
						}
						curImgHUD.getAction(2).getFrameId(2).paintFrame(g, gridXY[id][0], gridXY[id][1], 0F, false, 1F, 1F);
					} else {
						if (curShipOccupyGridIndex[i] >= 0 && curShipOccupyGridIndex[i] < 1000) {
							curImgHUD.getAction(2).getFrameId(1).paintFrame(g, gridXY[curShipOccupyGridIndex[i]][0], gridXY[curShipOccupyGridIndex[i]][1], 0F, false, 1F, 1F);
						} else {
							if (curShipOccupyGridIndex[i] >= 1000) {
								curImgHUD.getAction(2).getFrameId(2).paintFrame(g, gridXY[curShipOccupyGridIndex[i] - 1000][0], gridXY[curShipOccupyGridIndex[i] - 1000][1], 0F, false, 1F, 1F);
							}
						}
					}
				}
				g.setAlpha(1f);
			}
			if (Item_Def.getItemsID(savedata[0].shipSlotData[sel].getType()) - 74 < 0) {
				return;
			}

			// The sprite is drawn even outside the grid area; only a missing ship definition stops
			// it.
			weaponAnim.getAction(7).getFrameId(Item_Def.getItemsID(savedata[0].shipSlotData[sel].getType()) - 74).paintFrame(g, dragShipX, dragShipY, 0, false, .95f, .95f);
		}
	}

	/**
	 * The start button shows the recall label when curTeam's editStatus is 1, otherwise the launch
	 * label.
	 */
	public void drawStart(Graphics g) {
		String sta = curLan.goBattle;
		int index = 0;
		int i = 1;
		switch (savedata[0].allTeamData[curTeam].editStatus) {
		case 1:
			sta = curLan.reCall;
			index = 0;
			i = 0;
			break;
		default:
			break;
		}
		// Traced: with a normal status, the frame is 1 while pressMenuHUD is 1 and 0 otherwise;
		// with status 1, both values are 0, so it never shows pressed.
		i = pressMenuHUD != 1 ? index : i;
		curImgHUD.getAction(1).getFrameId(i).paintFrame(g, curHUDArea[1].centerX(), curHUDArea[1].centerY(), 0F, false, 1F, 1F);
		drawName(g, sta, curHUDArea[1].centerX(), curHUDArea[1].centerY(), 3, 27, .4f);
	}

	/**
	 * Starts a touch. In the idle state, a press in the list arms state 1 with the press point and
	 * time; a press on an occupied grid cell selects that ship and arms grid drag state 5. In
	 * fling states 7 and 8, a press in the list stops the scroll and re-arms state 1.
	 */
	public void pressHUDStatus(float x, float y, int pointer) {
		switch (conSta) {
		case 0:
			if (pressMenuHUD == 4) {
				pressSlotX = x;
				pressSlotY = y;
				pressTime = GameMath.nowTimeMillis();
				setConSta((byte) 1);
			} else {
				// Only occupied cells react. A press on an empty cell outside the list leaves
				// conSta at 0.
				for (int i = 0; i < allGridIndex.length; i++) {
					if (GameMath.IsInRect(x, y, gridXY[i][0] - 13, gridXY[i][1] - 13, 27, 26)) {
						if (allGridIndex[i] >= 0) {
							dragShipX = x;
							dragShipY = y;
							curSelSlotIndex = allGridIndex[i];
							selGridShipSlot = allGridIndex[i];
							setConSta((byte) 5);
							fastToSlot();
							break;
						}
					}
				}
			}
			break;
		// Zeroing speedYSlot and syncing releasedSlotY stops the fling where it is, so a following
		// drag continues from the current offset.
		case 7:
			if (pressMenuHUD == 4) {
				pressSlotX = x;
				pressSlotY = y;
				pressTime = GameMath.nowTimeMillis();
				speedYSlot = 0;
				releasedSlotY = shipSlotY;
				selSlot = selSlot(x, y);
				if (selSlot >= 0) {
					if (savedata[0].shipSlotData[selSlot].getType() >= 0) {
						curSelSlotIndex = selSlot;
					}
				}
				setConSta((byte) 1);
			}
			break;
		case 8:
			if (pressMenuHUD == 4) {
				pressSlotX = x;
				pressSlotY = y;
				pressTime = GameMath.nowTimeMillis();
				speedYSlot = 0;
				releasedSlotY = shipSlotY;
				selSlot = selSlot(x, y);
				if (selSlot >= 0) {
					if (savedata[0].shipSlotData[selSlot].getType() >= 0) {
						curSelSlotIndex = selSlot;
					}
				}
				setConSta((byte) 1);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Ends a touch according to conSta and returns to idle, except that a fast scroll release
	 * enters fling state 7 or 8.
	 */
	public void releasedHUDStatus(float x, float y, int pointer) {
		switch (conSta) {
		// A tap without a drag selects the row, and switches curTeam to the team owning that slot
		// when one does.
		case 1:
			selSlot = selSlot(x, y);
			if (selSlot >= 0) {
				if (savedata[0].shipSlotData[selSlot].getType() >= 0) {
					curSelSlotIndex = selSlot;
					if (getTeamID((byte) curSelSlotIndex) >= 0) {
						curTeam = getTeamID((byte) curSelSlotIndex);
					}
				}
			}
			setConSta((byte) 0);
			break;
		// Speed is the distance in 28-px units times releases per second, using integer
		// 1000/(time+1), and is clamped to ±30. For example, 140 px in 99 ms gives 140/28*10 = 50,
		// clamped to 30.
		case 2:
			releasedTime = GameMath.nowTimeMillis();
			float dis = (y - pressSlotY);
			int time = (int) (releasedTime - pressTime);
			float f = dis / (time * 30 / 1000);
			float speed = dis / 28 * (1000 / (time + 1));
			if (speed >= 30) {
				speed = 30;
			}
			if (speed <= -30) {
				speed = -30;
			}
			// a release right after the last move keeps the list scrolling
			if (releasedTime - moveTime <= 20) {
				speedYSlot = speed;
				if (speedYSlot >= 0) {
					setConSta((byte) 8);
				} else if (speedYSlot < 0) {
					setConSta((byte) 7);
				}
			} else {
				slotToSide();
				releasedSlotY = shipSlotY;
				setConSta((byte) 0);
			}
			break;
		// Drop from the list. The captain total, ship count and 出征 state are checked in that
		// order; each failure shows its dialog and the ship is not added.
		case 3:
			if (isCanPutShip) {
				if ((savedata[0].allTeamData[curTeam].getCaptain(savedata[0]) + savedata[0].shipSlotData[curSelSlotIndex].getCaptain() > savedata[0].rankData.getMaxCaptain())) {
					setDialog((byte) 21);
				} else if (savedata[0].allTeamData[curTeam].getShipNum() + 1 > savedata[0].rankData.getMaxShipNum()) {
					setDialog((byte) 22);
				} else if (Sta_Hegemony.is出征中(StaticsVariables.savedata[0], curTeam)) {
					setDialog((byte) -5);
				} else {
					putShip(savedata[0], selSlot, curShipOccupyGridIndex, curTeam, true);
				}
			}
			setConSta((byte) 0);
			break;
		case 4:
		case 5:
			setConSta((byte) 0);
			break;
		// Drop of a ship lifted from the grid, which takeShip has already removed. Every refused
		// case puts it back into lastTeam at its recorded cells.
		case 6:

			if (isCanPutShip) {
				// Moving to another team is refused when either team is in the 出征 state or the
				// target would exceed captain or ship limits. Within the same team, only a valid
				// footprint is needed.
				if (lastTeam != curTeam) {
					if (Sta_Hegemony.is出征中(StaticsVariables.savedata[0], lastTeam)) { //从出征中的战队中拖到别的战队去，不允许拖。
						if (x >= curHUDArea[2].x + curHUDArea[2].getWidth()) { // 从格子中拖到战舰列表
							setDialog((byte) -4);
							putShip(savedata[0], selGridShipSlot, lastShipOccupyGridIndex, lastTeam, false);
						} else {
							setDialog((byte) -5);
							putShip(savedata[0], selGridShipSlot, lastShipOccupyGridIndex, lastTeam, false);
						}
					} else {
						if (Sta_Hegemony.is出征中(StaticsVariables.savedata[0], curTeam)) {
							setDialog((byte) -5);
							putShip(savedata[0], selGridShipSlot, lastShipOccupyGridIndex, lastTeam, false);
						} else if ((savedata[0].allTeamData[curTeam].getCaptain(savedata[0]) + savedata[0].shipSlotData[curSelSlotIndex].getCaptain() > savedata[0].rankData.getMaxCaptain())) {
							setDialog((byte) 21);
							putShip(savedata[0], selGridShipSlot, lastShipOccupyGridIndex, lastTeam, false);
						} else if ((savedata[0].allTeamData[curTeam].getShipNum() + 1 > savedata[0].rankData.getMaxShipNum())) {
							setDialog((byte) 22);
							putShip(savedata[0], selGridShipSlot, lastShipOccupyGridIndex, lastTeam, false);
						} else {
							putShip(savedata[0], selGridShipSlot, curShipOccupyGridIndex, curTeam, false);
						}
					}
				} else {
					putShip(savedata[0], selGridShipSlot, curShipOccupyGridIndex, curTeam, false);
				}
			} else {
				// A drop right of the grid area leaves the ship out of its team, returning it to
				// the list. If the team's editStatus is 1, the ship is restored and dialog -4 is
				// shown instead.
				if (x >= curHUDArea[2].x + curHUDArea[2].getWidth()) {
					if (savedata[0].allTeamData[lastTeam].editStatus == 1) {
						setDialog((byte) -4);
						putShip(savedata[0], selGridShipSlot, lastShipOccupyGridIndex, lastTeam, false);
					}
				} else {
					putShip(savedata[0], selGridShipSlot, lastShipOccupyGridIndex, lastTeam, false);
				}
			}
			setConSta((byte) 0);
			break;

		default:
			break;
		}
	}

	/**
	 * Tracks a drag. From the armed state it picks a ship drag or list scroll; it then updates the
	 * scroll offset or the dragged ship's position, and lifts a pressed grid ship on its first
	 * move.
	 */
	public void moveHUDStatus(float x, float y, int pointer) {
		switch (conSta) {
		case 1:
			switch (dragHOrV(x, y)) {
			case 0:
				break;
			case 1:
				selSlot = selSlot(x, y);
				if (selSlot >= 0) {
					if (savedata[0].shipSlotData[selSlot].getType() >= 0) {
						curSelSlotIndex = selSlot;
						if (!isEquipedInTeam(selSlot)) {
							setConSta((byte) 3);
						}
					} else if (savedata[0].shipSlotData[selSlot].getType() < 0) {
						// Slots with a negative type only enter state 4, which release returns to
						// idle without placing anything.
						setConSta((byte) 4);
					}
				}

				break;
			case 2:
				pressSlotX = x;
				pressSlotY = y;
				pressTime = GameMath.nowTimeMillis();
				setConSta((byte) 2);
				break;
			}
			break;
		// The offset is the drag distance added to the offset at press time. moveTime feeds the 20
		// ms fling test on release.
		case 2:
			shipSlotY = (int) (y - pressSlotY);
			shipSlotY += releasedSlotY;
			moveTime = GameMath.nowTimeMillis();
			slotToSide();
			break;
		case 3:
			dragShipX = x;
			dragShipY = y;
			break;
		// The cells are recorded and the ship removed before conSta becomes 6, and lastTeam is set
		// after that. takeShip therefore still sees conSta 5 and the previous lastTeam.
		case 5:
			setLastShipOccupyGridIndex(selGridShipSlot);
			setConSta((byte) 6);
			lastTeam = curTeam;
			break;
		// Only the finger position is stored here; isCanPutShip and drawDragShip read it.
		case 6:
			dragShipX = x;
			dragShipY = y;
			break;

		default:
			break;
		}
	}
}
