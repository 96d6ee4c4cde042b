/*
 * Drives a fleet placement screen where the player drags ships from a scrollable slot list onto a
 * grid, moves or removes placed ships, and picks a flagship. Touch events (PressedHUD, MoveHUD,
 * ReleasedHUD and releasedCon) move the screen through the CONTROL_ states held in conSta, and
 * run() advances the inertial list scroll and the footprint preview each frame.
 * savedata[0].gridData maps each grid cell to a slot index, or a negative value when empty.
 * putShip, takeShip and setFlag change that data and record snapshot indexes. Those snapshots are
 * uploaded when the player leaves with the back area or the start area.
 */
package com.ixrerel.ui;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.interstellar.net.ClientMessage;
import com.brivavan.interstellar.net.CommonUserClient;
import com.brivavan.interstellar.net.FrontEvent;
import com.brivavan.interstellar.net.Message;
import com.brivavan.interstellar.net.MessageManager;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.biz.UserBiz;
import com.brivavan.user.interstellar.data.SaveData;
import com.brivavan.user.interstellar.data.StorageCard_Data;
import com.brivavan.user.interstellar.def.AllShip_Def;
import com.brivavan.user.interstellar.def.Item_Def;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.utils.GameMath;

/**
 * Areas of curHUDArea used here are 1 (start button), 2 (grid), 4 (slot list), 5 (flagship
 * button), 6 and 7 (player stats), and 8 and 9 (selected ship panel). They are read from frame 0
 * of the HUD sprite in init().
 */
public class UI_PVP_Place extends AllUI {
	public static final byte CONTROL_无 = 0;
	public static final byte CONTROL_选中槽位 = 1;
	public static final byte CONTROL_拖动槽位 = 2;
	public static final byte CONTROL_拖动槽位战舰 = 3;
	public static final byte CONTROL_拖动槽位无战舰 = 4;
	public static final byte CONTROL_选中阵上战舰 = 5;
	public static final byte CONTROL_拖动阵上战舰 = 6;
	public static final byte CONTROL_槽位自动向上滑动 = 7;
	public static final byte CONTROL_槽位自动向下滑动 = 8;
	/**
	 * Current interaction state, one of the CONTROL_ constants. It changes only through setConSta.
	 */
	public byte conSta;
	/**
	 * Vertical scroll offset of the slot list. slotToSide keeps it in the range from
	 * -stopShipSlotY to 0.
	 */
	public float shipSlotY = 0f;
	public float stopShipSlotY = 0f;
	/**
	 * Distance in pixels a pointer must move from the press point before dragHOrV reports any
	 * drag.
	 */
	public float swipingDis = 2f;
	/**
	 * Vertical pitch of one slot row. The same value is used for hit-testing, drawing and the
	 * scroll limit.
	 */
	public int slotDis = 100;
	public float pressSlotX;
	public float pressSlotY;
	/**
	 * List offset at the start of the current scroll drag. Each scroll drag adds the finger delta
	 * to this value.
	 */
	public float pressSlotY2;
	public float releasedSlotY;
	public long pressTime;
	public long releasedTime;
	public long moveTime;
	/**
	 * Per-frame auto-scroll speed. Negative values belong to the upward state and positive values
	 * to the downward state, and each frame moves the value 1 closer to 0.
	 */
	public float speedYSlot;
	/**
	 * Direction of the footprint pulse in runShipGrid: true while the alpha rises, false while it
	 * falls.
	 */
	public boolean lOrD;
	/**
	 * Index of the list slot under the current press, or -1. ReleasedHUD resets it.
	 */
	public int selSlot = -1;
	public int selGridShipSlot = -1;// 从阵上拖出的也给改成slotIndex了
	/**
	 * The large negative sentinel puts the point far outside area 2, so every IsInRect check on
	 * the grid fails while nothing is being dragged.
	 */
	public float dragShipX = -100000000;// 拖动时的战舰坐标
	public float dragShipY = -100000000;

	/**
	 * Centre coordinates of each grid cell, with one row per entry of gridData.getAllGrids(). The
	 * array is filled in init().
	 */
	public float[][] gridXY = new float[savedata[0].gridData.getAllGrids().length][2];
	/**
	 * Each entry is -1, a free grid cell index, or a cell index plus overlapping for a cell that
	 * is taken or unusable. The array holds up to 70 cells for one footprint.
	 */
	public int[] curShipOccupyGridIndex = new int[70];// 卡槽占领的阵地index
	/**
	 * Cells a grid ship occupied before it was lifted, filled by setLastShipOccupyGridIndex. A
	 * release outside the grid puts the ship back on these cells.
	 */
	public int[] lastShipOccupyGridIndex = new int[70];// 卡槽占领的阵地index

	/**
	 * Offset added to a cell index to mark it as blocked in curShipOccupyGridIndex. drawDragShip
	 * subtracts it again before looking up gridXY.
	 */
	public final int overlapping = 1000;
	/**
	 * Alpha of the footprint preview. runShipGrid pulses it between 0.6 and 1.
	 */
	public float xiaokuangAlpha = 1;
	/**
	 * Slot shown in the right-hand ship panel and targeted by the flagship button. A value of -1
	 * hides the panel.
	 */
	public int curSelModuleIndex = -1;
	public final byte drag没拖 = 0, drag水平 = 1, drag竖直 = 2;

	public UI_PVP_Place() {

	}

	/**
	 * Loads the HUD sprite and its hit areas, and lays out the grid cells. It also selects the
	 * current flagship for the panel and clears both pending snapshot buffers, so the screen
	 * starts with nothing queued for upload.
	 */
	@Override
	public void init() {
		super.init();
		curImgHUD = new Playerr(Sys.spriteRoot + "UI_pvpbuzhen", true, true, false);
		curHUDArea = curImgHUD.getAction(0).getFrameId(0).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
		for (int i = 0; i < gridXY.length; i++) {
			// The grid is 20 cells wide with a 28 px pitch, and the +14 moves each point to the
			// cell centre. For example, i = 25 falls in column 5 and row 1, giving area.x + 154
			// and area.y + 42.
			gridXY[i][0] = curHUDArea[2].x + 14 + ((i % 20) * 28);
			gridXY[i][1] = curHUDArea[2].y + 14 + ((i / 20) * 28);
		}

		initLastShipOccupyGridIndex();

		curSelModuleIndex = -1;
		// If several cells belong to flagged ships, the last one scanned is kept. Without a
		// flagship the panel stays hidden.
		for (int i = 0; i < savedata[0].gridData.getAllGrids().length; i++) {
			if (savedata[0].gridData.getAllGrids()[i] >= 0 && savedata[0].shipSlotData[savedata[0].gridData.getAllGrids()[i]].isFlag())
				curSelModuleIndex = savedata[0].gridData.getAllGrids()[i];
		}
		clearSendSnapData();
		clearTeamSendSnapData();
	}

	public void initLastShipOccupyGridIndex() {
		for (int i = 0; i < lastShipOccupyGridIndex.length; i++) {
			lastShipOccupyGridIndex[i] = -1;
		}
	}

	/**
	 * Hit-tests a 2x2 box around the point against each unlocked row and returns the row index, or
	 * -1. Row i is 98 px tall and centred at area4.y + 100*i + 50 + shipSlotY. This matches the
	 * centre drawShipSlot uses, so taps line up with the drawn cards after scrolling.
	 */
	public int selSlot(float x, float y) {
		for (int i = 0; i < getUnlockSchemeNum(); i++) {
			if (GameMath.hit2(x - 1, y - 1, 2, 2, curHUDArea[4].x, (curHUDArea[4].y + (slotDis * i))
					+ 50 + shipSlotY - (slotDis - 2) / 2, curHUDArea[4].getWidth(), slotDis - 2)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Counts the unlocked slots among the first shipSlots.length entries. The list shows rows 0 to
	 * count-1, so this value also sets the scroll range.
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

	public boolean isNoShipInGrid() {
		for (int i = 0; i < savedata[0].gridData.getAllGrids().length; i++) {// 阵地
			if (savedata[0].gridData.getAllGrids()[i] >= 0)
				return false;
		}
		return true;
	}

	/**
	 * A slot counts as equipped if it is flagged as in the grid or any cell holds its index. While
	 * a grid ship is selected or lifted, its own slot also counts, so its card stays dimmed during
	 * the drag even after takeShip has cleared its cells.
	 */
	public boolean isEquiped(int slotIndex) {
		if (savedata[0].shipSlotData[slotIndex].isInGrids)
			return true;
		for (int i = 0; i < savedata[0].gridData.getAllGrids().length; i++) {// 阵地
			if (savedata[0].gridData.getAllGrids()[i] == slotIndex) {
				return true;
			}
		}
		if (conSta == CONTROL_选中阵上战舰 || conSta == CONTROL_拖动阵上战舰) {
			if ((selSlot >= 0 || selGridShipSlot >= 0) && (selSlot >= 0 ? selSlot : selGridShipSlot) == slotIndex)
				return true;
		}
		return false;
	}

	/**
	 * Classifies a move from the press point. Moves shorter than swipingDis return drag没拖. Because
	 * tan(45°) is 1, |dy| >= |dx| counts as vertical. Horizontal is reported only for leftward
	 * motion, and rightward motion returns drag没拖. For example, press (300,200) and move to
	 * (290,203): the distance is about 10.4, |dy| = 3 < |dx| = 10, and x moved left, so the result
	 * is drag水平.
	 */
	public byte dragHOrV(float x, float y) {
		byte dragSide = drag没拖;
		if (GameMath.GetDistance(x, y, pressSlotX, pressSlotY) >= swipingDis) {
			if ((Math.abs(y - pressSlotY) >= Math.abs(x - pressSlotX) * (Math.tan(GameMath.Hudu(45f))))) {
				// 竖直
				dragSide = drag竖直;
			} else if (Math.abs(y - pressSlotY) < Math.abs(x - pressSlotX) * (Math.tan(GameMath.Hudu(45f)))) {
				// 水平
				if (x < pressSlotX)
					dragSide = drag水平;
			}

		}
		return dragSide;
	}

	public void setConSta(byte STA) {
		if (conSta != STA) {
			this.conSta = STA;
		}
	}

	/**
	 * Counts every non-negative footprint entry, blocked or free. The result is true once the
	 * footprint has as many cells as the ship's w*h area. getNearGridID uses this to stop adding
	 * cells.
	 */
	public boolean isMaxNearGrid(int w_num, int h_num) {
		int num = 0;
		for (int i = 0; i < curShipOccupyGridIndex.length; i++) {
			if (curShipOccupyGridIndex[i] >= 0) {
				num++;
			}
		}
		if (num >= w_num * h_num)
			return true;
		return false;
	}

	public boolean isNoFlagShip() {
		for (int i = 0; i < savedata[0].gridData.getAllGrids().length; i++) {// 阵地
			if (savedata[0].gridData.getAllGrids()[i] >= 0 && savedata[0].shipSlotData[savedata[0].gridData.getAllGrids()[i]].isFlag())
				return false;
		}
		return true;
	}

	/**
	 * Runs every frame from run(). If no placed ship is the flagship and nothing is being dragged
	 * or held, the placed ship with the highest combat becomes flagship. Skipping drag states
	 * keeps a lifted ship, whose cells are temporarily cleared, from losing or passing on the
	 * flag.
	 */
	public void setMaxCombatFlagShip() {
		if (conSta == CONTROL_拖动槽位战舰 || conSta == CONTROL_拖动阵上战舰 || conSta == CONTROL_选中阵上战舰 || !isNoFlagShip())
			return;
		int combat = 0;
		for (int i = 0; i < savedata[0].gridData.getAllGrids().length; i++) {// 阵地
			if (savedata[0].gridData.getAllGrids()[i] >= 0
					&& savedata[0].shipSlotData[savedata[0].gridData.getAllGrids()[i]].getCombat() > combat) {
				combat = savedata[0].shipSlotData[savedata[0].gridData.getAllGrids()[i]].getCombat();
			}
		}
		// Every placed ship whose combat equals the maximum calls setFlag, and setFlag clears all
		// earlier flags first. With ties the last matching cell in scan order wins, and a
		// multi-cell ship simply calls setFlag again.
		for (int i = 0; i < savedata[0].gridData.getAllGrids().length; i++) {// 阵地
			if (savedata[0].gridData.getAllGrids()[i] >= 0 && savedata[0].shipSlotData[savedata[0].gridData.getAllGrids()[i]].getCombat() >= combat) {
				setFlag(savedata[0], savedata[0].gridData.getAllGrids()[i]);
			}
		}
	}

	/**
	 * The ship may be dropped only in the two drag states, with the drag point inside the grid
	 * area. Its footprint must also contain exactly w*h entries that are all free (below
	 * overlapping). A 2x2 ship therefore needs four free cells, and one blocked cell refuses the
	 * drop.
	 */
	public boolean isCanPut() {
		switch (conSta) {
		case CONTROL_拖动槽位战舰:
		case CONTROL_拖动阵上战舰:
			if (GameMath.IsInRect(dragShipX, dragShipY, curHUDArea[2].x, curHUDArea[2].y, curHUDArea[2].getWidth(), curHUDArea[2].getHeight()) && (selSlot >= 0 || selGridShipSlot >= 0)) {
				int sel = selSlot >= 0 ? selSlot : selGridShipSlot;
				// The item ID minus 74 indexes AllShip_Def.datas. A negative result means there is
				// no ship definition, so nothing can be placed.
				int spaceCraftID = Item_Def.getItemsID(savedata[0].shipSlotData[sel].getType()) - 74;
				if (spaceCraftID < 0)
					return false;
				int w_num = AllShip_Def.datas[spaceCraftID].ShipLength;
				int h_num = AllShip_Def.datas[spaceCraftID].ShipWidth;
				if (isMaxNearGrid(w_num, h_num)) {
					int num = 0;
					for (int i = 0; i < curShipOccupyGridIndex.length; i++) {
						if (curShipOccupyGridIndex[i] >= 0 && curShipOccupyGridIndex[i] < overlapping) {
							num++;
						}
					}
					if (num >= w_num * h_num)
						return true;
				}
			}
			return false;
		default:
			return false;
		}
	}

	/**
	 * Rebuilds curShipOccupyGridIndex for a w x h ship centred at (x, y). Each footprint cell
	 * centre is matched to the grid cell whose 29x28 box contains it. Cells that already hold a
	 * slot are stored with +overlapping.
	 */
	public void getNearGridID(int spaceCraftID, float x, float y) {
		if (spaceCraftID < 0)
			return;
		int w_num = AllShip_Def.datas[spaceCraftID].ShipLength;
		int h_num = AllShip_Def.datas[spaceCraftID].ShipWidth;
		float[][] pointXY = new float[w_num * h_num][2];
		for (int i = 0; i < pointXY.length; i++) {
			// The footprint is centred on the pointer. For w = 2, h = 1 at (100, 50), the cell
			// centres are (86, 50) and (114, 50).
			pointXY[i][0] = x - (w_num * 28) / 2 + 14 + ((i % w_num) * 28);
			pointXY[i][1] = y - (h_num * 28) / 2 + 14 + ((i / w_num) * 28);
		}
		for (int i = 0; i < curShipOccupyGridIndex.length; i++) {
			curShipOccupyGridIndex[i] = -1;
		}
		for (int i = 0; i < pointXY.length; i++) {
			for (int j = 0; j < savedata[0].gridData.getAllGrids().length; j++) {
				// The 29-px-wide test box overlaps its neighbour by one pixel, so a centre on a
				// cell border is caught. The inner break keeps each footprint point from matching
				// more than one grid cell.
				if (GameMath.IsInRect(pointXY[i][0], pointXY[i][1], gridXY[j][0] - 14, gridXY[j][1] - 14, 29, 28)
						&& !isMaxNearGrid(w_num, h_num)) {// 且不超过上限
							// 此时上限没达到
					for (int m = 0; m < curShipOccupyGridIndex.length; m++) {
						if (curShipOccupyGridIndex[m] == -1) {
							if (savedata[0].gridData.getAllGrids()[j] >= 0 && savedata[0].gridData.getAllGrids()[j] < overlapping) {
								curShipOccupyGridIndex[m] = j + overlapping;
								// 已被占用的格子加上overlapping作标记
							} else
								curShipOccupyGridIndex[m] = j;
							break;
						}
					}
					break;
				}
			}
		}
		// If part of the footprint falls outside the grid, fewer than w*h cells are found. All of
		// them are then marked blocked, so the preview shows the whole footprint as invalid and
		// isCanPut refuses it.
		if (!isMaxNearGrid(w_num, h_num)) {
			// 上限没达到...
			for (int i = 0; i < curShipOccupyGridIndex.length; i++) {
				if (curShipOccupyGridIndex[i] >= 0 && curShipOccupyGridIndex[i] < overlapping) {
					curShipOccupyGridIndex[i] = curShipOccupyGridIndex[i] + overlapping;
				}
			}
		}
	}

	/**
	 * Lifts a placed ship. It records every cell holding slotIndex into lastShipOccupyGridIndex,
	 * then clears those cells with takeShip. The ship is then off the grid during the drag, and
	 * its old cells read as free to getNearGridID.
	 */
	public void setLastShipOccupyGridIndex(int slotIndex) {
		initLastShipOccupyGridIndex();
		for (int i = 0; i < savedata[0].gridData.getAllGrids().length; i++) {
			for (int j = 0; j < lastShipOccupyGridIndex.length; j++) {
				if (savedata[0].gridData.getAllGrids()[i] == slotIndex && lastShipOccupyGridIndex[j] < 0) {
					lastShipOccupyGridIndex[j] = i;
					break;
				}
			}
		}
		takeShip(savedata[0], slotIndex, lastShipOccupyGridIndex);
	}

	/**
	 * Writes slotIndex into each listed cell. Negative entries and entries past the grid length
	 * are skipped. Afterwards it recomputes totals through UserBiz and queues snapshot indexes 40,
	 * 20+slotIndex and 50 for the later upload. The sound plays once per cell written.
	 */
	public void putShip(SaveData sd, int slotIndex, int[] allOccupyIndex, boolean isSound) {
		for (int i = 0; i < allOccupyIndex.length; i++) {
			if (allOccupyIndex[i] >= 0 && allOccupyIndex[i] < sd.gridData.allGrids.length) {
				sd.gridData.allGrids[allOccupyIndex[i]] = (byte) slotIndex;
				sd.gridData.slotType[slotIndex] = sd.shipSlotData[slotIndex].getType();
				sd.shipSlotData[slotIndex].isInGrids = true;

				addSendSnapDataIndex(40);
				addSendSnapDataIndex(20 + slotIndex);
				if (isSound)
					StaticsVariables.sound.playSound(SOUND_模块安装);
			}
		}
		UserBiz.setTotalCombatAndCaptain(sd);
		addSendSnapDataIndex(50);
		// Tutorial progress applies only to drops from the slot list. Placing slot 0 at step 1410
		// moves to 1420, placing slot 1 at step 1420 moves to 1430, and each requires teach.uiTime
		// to be at least 5.
		if (InterstellarCover.pvp_place.conSta == UI_PVP_Place.CONTROL_拖动槽位战舰) {
			if (savedata[0].teachData.getTeach_PVPPlace_step() == 1410) {
				if (InterstellarCover.teach.uiTime >= 5) {
					if (InterstellarCover.pvp_place.selSlot == 0) {
						InterstellarCover.teach.uiTime = 0;
						InterstellarCover.teach.setPVPPlaceStep((short) 1420);
						InterstellarCover.teach.initGragArrowXY();
						InterstellarCover.teach.dragArrowX = InterstellarCover.teach.startX;
						InterstellarCover.teach.dragArrowY = InterstellarCover.teach.startY;
					}
				}
			} else if (savedata[0].teachData.getTeach_PVPPlace_step() == 1420) {
				if (InterstellarCover.teach.uiTime >= 5) {
					if (InterstellarCover.pvp_place.selSlot == 1) {
						InterstellarCover.teach.uiTime = 0;
						InterstellarCover.teach.setPVPPlaceStep((short) 1430);
					}
				}
			}
		}
	}

	/**
	 * Clears the flag on slots 0–9, queuing each slot it changes, then flags slotIndex. Only one
	 * slot among those ten can stay flagged. At tutorial step 1430 this advances the step to 1440.
	 */
	public void setFlag(SaveData sd, int slotIndex) {
		for (int i = 0; i < 10; i++) {
			if (sd.shipSlotData[i].isFlag) {
				sd.shipSlotData[i].isFlag = false;
				addSendSnapDataIndex(20 + i);
			}
		}
		sd.shipSlotData[slotIndex].isFlag = true;
		addSendSnapDataIndex(20 + slotIndex);
		if (savedata[0].teachData.getTeach_PVPPlace_step() == 1430) {
			InterstellarCover.teach.setPVPPlaceStep((short) 1440);
		}
	}

	/**
	 * The reverse of putShip. It empties each listed cell and drops the slot's in-grid marker and
	 * type. It then recomputes totals and queues the same snapshot indexes, so the removal is
	 * uploaded as well.
	 */
	public void takeShip(SaveData sd, int slotIndex, int[] allOccupyIndex) {
		for (int i = 0; i < allOccupyIndex.length; i++) {
			if (allOccupyIndex[i] >= 0) {
				sd.gridData.slotType[slotIndex] = -1;
				sd.gridData.allGrids[allOccupyIndex[i]] = -1;
				sd.shipSlotData[slotIndex].isInGrids = false;
				// 记录
				addSendSnapDataIndex(40);
				addSendSnapDataIndex(20 + slotIndex);
			}
		}
		UserBiz.setTotalCombatAndCaptain(sd);
		addSendSnapDataIndex(50);
	}

	@Override
	public void run() {
		super.run();
		runShipGrid();

		setMaxCombatFlagShip();// 检查和玩家操作没关系

		// Auto-scroll runs here and again in MoveHUD. The speed moves one step toward 0 per frame
		// until it reaches 0. For example, a start of -5 moves the list by -4, -3, -2, -1 and 0,
		// then returns to CONTROL_无.
		switch (conSta) {
		case CONTROL_槽位自动向上滑动:
			speedYSlot = speedYSlot + 1;
			if (speedYSlot >= 0) {
				speedYSlot = 0;
				setConSta(CONTROL_无);
			}
			shipSlotY = shipSlotY + speedYSlot;
			// pressSlotY2 follows the moving offset, so a new scroll drag continues from where
			// inertia left the list.
			pressSlotY2 = shipSlotY;
			slotToSide();
			releasedSlotY = shipSlotY;
			break;
		case CONTROL_槽位自动向下滑动:
			speedYSlot = speedYSlot - 1;
			if (speedYSlot <= 0) {
				speedYSlot = 0;
				setConSta(CONTROL_无);
			}
			shipSlotY = shipSlotY + speedYSlot;
			pressSlotY2 = shipSlotY;
			slotToSide();
			releasedSlotY = shipSlotY;
			break;
		default:
			break;
		}

	}

	/**
	 * Only works while a list slot or grid ship is selected. It refreshes the footprint when the
	 * drag point is over the grid and advances the preview pulse. At 0.02 per frame, each half of
	 * the 0.6–1 cycle takes 20 frames.
	 */
	private void runShipGrid() {
		if (selSlot >= 0 || selGridShipSlot >= 0) {
			int sel = selSlot >= 0 ? selSlot : selGridShipSlot;
			if (GameMath.IsInRect(dragShipX, dragShipY, curHUDArea[2].x, curHUDArea[2].y, curHUDArea[2].getWidth(), curHUDArea[2].getHeight())) {
				getNearGridID(Item_Def.getItemsID(savedata[0].shipSlotData[sel].getType()) - 74, dragShipX, dragShipY);
			}
			if (lOrD) {
				xiaokuangAlpha += 0.02f;
				if (xiaokuangAlpha >= 1) {
					xiaokuangAlpha = 1f;
					lOrD = false;
				}
			} else if (!lOrD) {
				xiaokuangAlpha -= 0.02f;
				if (xiaokuangAlpha <= 0.6f) {
					xiaokuangAlpha = 0.6f;
					lOrD = true;
				}
			}
		}
	}

	@Override
	public void paint(Graphics g) {

	}

	@Override
	public void paintHUD(Graphics g) {
		// Drawing order sets the stacking: grid, placed ships, stats panel, slot list, then the
		// dragged ship on top of everything except the start button.
		curImgHUD.getAction(0).getFrameId(0).paintFrame(g, Global.halfHUDW, Global.halfHUDH, 0, false, 1f, 1f);
		curImgHUD.getAction(0).getFrameId(2).paintFrame(g, Global.halfHUDW, Global.halfHUDH, 0, false, 1f, 1f);

		// 标题
		font.drawString(g, curLan.buzhen, Global.halfHUDW + 10, Global.halfHUDH - 316, 3, 0xFF03CBEA, 0xFF00FFFF, 28);
		// --------上面阵地---------------------------------------------

		drawGrids(g);

		// -----------------------------------------------------
		drawGridShip(g);

		drawProp(g);

		drawShipSlot(g);

		drawDragShip(g);

		drawStart(g);

	}

	/**
	 * Empty cells use frame 0. Occupied cells use frame 1 at 60% alpha, and the alpha is restored
	 * to 1 afterwards so later drawing is unaffected.
	 */
	private void drawGrids(Graphics g) {
		// 格状
		for (int i = 0; i < savedata[0].gridData.getAllGrids().length; i++) {
			if (savedata[0].gridData.getAllGrids()[i] < 0)
				curImgHUD.getAction(2).getFrameId(0).paintFrame(g, gridXY[i][0], gridXY[i][1], 0, false, 1f, 1f);
			else {
				g.setAlpha(0.6f);
				curImgHUD.getAction(2).getFrameId(1).paintFrame(g, gridXY[i][0], gridXY[i][1], 0, false, 1f, 1f);
				g.setAlpha(1f);
			}
		}
	}

	/**
	 * For each slot, averages the centres of its cells to place the ship sprite. For example, a
	 * ship on cells centred at x 154 and 182 is drawn at x 168. Ships at or below minChallengeBili
	 * repair are tinted red.
	 */
	private void drawGridShip(Graphics g) {
		// 上阵的飞船
		for (int i = 0; i < shipSlots.length; i++) {
			float shipX = 0;
			float shipY = 0;
			int num = 0;
			for (int j = 0; j < savedata[0].gridData.getAllGrids().length; j++) {
				if (savedata[0].gridData.getAllGrids()[j] == i) {
					num++;
					shipX = shipX + gridXY[j][0];
					shipY = shipY + gridXY[j][1];
				}
			}
			if (num > 0 && savedata[0].shipSlotData[i].getShipArraylistID(StaticsVariables.savedata[0]) >= 0) {
				int spaceCraftID = Item_Def.getItemsID(savedata[0].shipSlotData[i].getType()) - 74;
				if (spaceCraftID >= 0) {
					float bili_修复 = runtime.get战舰修复比例(savedata[0].shipSlotData[i].getType(), savedata[0].shipSlotData[i].getShipArraylistID(StaticsVariables.savedata[0]));
					if (bili_修复 <= minChallengeBili) {
						g.setColor(1f, 0.5f, 0.5f, 1f);
					}
					weaponAnim.getAction(7).getFrameId(spaceCraftID).paintFrame(g, shipX / num, shipY / num, 0, false, 0.8f, 0.8f);// 飞船

					if (bili_修复 <= minChallengeBili) {
						g.setColor(1f, 1f, 1f, 1f);
					}
					float nameX = shipX / num;
					// The name sits half a ship width below the centre, minus 14 px, and the
					// repair bar goes 13 px below the name.
					float nameY = (shipY / num) + (AllShip_Def.datas[spaceCraftID].ShipWidth / 2f) * 28 - 14;
					StorageCard_Data scd = savedata[0].storeCardsData.get(savedata[0].shipSlotData[i].getShipArraylistID(StaticsVariables.savedata[0]));
					if (savedata[0].shipSlotData[i].isFlag()) {
					}
					String s = "";
					String name = s + scd.getShowShipName();
					if (savedata[0].shipSlotData[i].isFlag()) {
						// 旗舰标志
						float flagshipX = shipX / num - (AllShip_Def.datas[spaceCraftID].ShipLength / 2f) * 28 + 14;
						float flagshipY = (shipY / num) - (AllShip_Def.datas[spaceCraftID].ShipWidth / 2f) * 28 + 14;
						curImgHUD.getAction(11).getFrameId(0).paintFrame(g, flagshipX, flagshipY, 0, true, 1f, 1f);
					}
					drawName(g, name, nameX, nameY, 3, 14, 0.4f);
					// ----- 血条 -----
					int w_num = AllShip_Def.datas[spaceCraftID].ShipLength;
					float bar_W = 124;
					// The 124 px bar is scaled to the ship's length in cells. For example, w = 3
					// gives 84 / 124, about 0.68. The fill frame is scaled again by the repair
					// ratio.
					float scaleX = ((w_num * 28) / bar_W);
					curImgHUD.getAction(4).getFrameId(0).paintFrame(g, nameX - (bar_W / 2f) * scaleX, nameY + 13, 0, true, 1f * scaleX, 0.3f);
					set修复条颜色(g, bili_修复);
					curImgHUD.getAction(4).getFrameId(3).paintFrame(g, nameX - (bar_W / 2f) * scaleX, nameY + 13, 0, true, 1f * scaleX * bili_修复, 0.3f);

					g.setColor(1f, 1f, 1f, 1f);
				}
			}
		}
	}

	private void drawProp(Graphics g) {
		drawHead(g, savedata[0].userData.getUser_avatar(), 31 + curHUDArea[6].x, curHUDArea[6].centerY(), 0.57f, 0.57f);// 玩家头像
		font.drawString(g, "ID : " + savedata[0].userData.getUser_nick(), 65 + curHUDArea[6].x, curHUDArea[6].centerY() - 3, 6, 0xFFFFFFFF, 14);// 玩家名字
		drawBadge(g, savedata[0].rankData.getRankLv(), curHUDArea[6].x + 41 + 181f, curHUDArea[6].centerY(), 0.4f, true);// 玩家级章
		drawRankBar(g, savedata[0].rankData.getRankLv(), curHUDArea[6].x + 41 + 181f - 158f, curHUDArea[6].centerY() + 11, 0.5f, 0.5f);// 静态rank
		drawExpBar(g, savedata[0].rankData.getRankLv(), curHUDArea[6].x + 41 + 181f - 158f, curHUDArea[6].centerY() + 11 + 8, 0.5f, 0.5f);// 经验条
		// 参数 序号0战斗力 1攻击力 2舰长数量 3战舰数量 4平均射程
		int[] allprop = getAllProp(0);
		curImgHUD.getAction(4).getFrameId(0).paintFrame(g, curHUDArea[7].x + 5, curHUDArea[7].y + 15 + 20, 0, true, 2f, 1f);
		// The combat bar reaches its full width factor of 2 at 100000 combat. For example, 25000
		// gives 0.5, and anything larger than 100000 is capped at 2.
		float bili = 2f * allprop[0] / 100000f;
		if (bili >= 2f)
			bili = 2f;
		curImgHUD.getAction(4).getFrameId(2).paintFrame(g, curHUDArea[7].x + 5, curHUDArea[7].y + 15 + 20, 0, true, bili, 1f);

		font.drawString(g, curLan.buzhenProp[0] + " : ", curHUDArea[7].x + 5, curHUDArea[7].y + 15, 6, 0xFF80D3FF, 14);
		font.drawString(g, allprop[0] + "", curHUDArea[7].x + 5 + font.getWidth(curLan.buzhenProp[0] + " : "), curHUDArea[7].y + 15, 6, 0xFFFFFFFF, 14);
		font.drawString(g, curLan.buzhenProp[1] + " : " + allprop[1], curHUDArea[7].x + 5, curHUDArea[7].y + 15 + 20 + 19, 6, 0xFF007DC4, 14);
		font.drawString(g, curLan.buzhenProp[2] + " : " + allprop[2] + " / " + savedata[0].rankData.getMaxCaptain(), curHUDArea[7].x + 5, curHUDArea[7].y + 15 + 20 + 38, 6, 0xFF007DC4, 14);
		font.drawString(g, curLan.buzhenProp[3] + " : " + allprop[3] + " / " + savedata[0].rankData.getMaxShipNum(), curHUDArea[7].x + 5, curHUDArea[7].y + 15 + 20 + 57, 6,
				0xFF007DC4, 14);
		font.drawString(g, curLan.buzhenProp[4] + " : " + allprop[4], curHUDArea[7].x + 5, curHUDArea[7].y + 15 + 20 + 76, 6, 0xFF007DC4, 14);

		// The ship panel is drawn only when the selected slot holds a ship that resolves to a
		// stored card.
		if (curSelModuleIndex >= 0 && savedata[0].shipSlotData[curSelModuleIndex].getShipArraylistID(StaticsVariables.savedata[0]) >= 0) {
			// 正式绘制右边板子
			int spaceCraftID = Item_Def.getItemsID(savedata[0].shipSlotData[curSelModuleIndex].getType()) - 74;
			if ((Item_Def.getItemsID(savedata[0].shipSlotData[curSelModuleIndex].getType()) - 74) >= 0) {
				weaponAnim.getAction(7).getFrameId(spaceCraftID).paintFrame(g, curHUDArea[8].centerX(), curHUDArea[8].centerY(), 0, true, 1f, 1f);

				curImgHUD.getAction(5).getFrameId(pressMenuHUD == 5 ? 1 : 0).paintFrame(g, curHUDArea[5].centerX(), curHUDArea[5].centerY(), 0, false, 0.6f, 0.6f);
				int size = 15;
				if (StaticsVariables.isEN())
					size = 11;
				font.drawString(g, curLan.setFlagShip, curHUDArea[5].centerX(), curHUDArea[5].centerY(), 3, 0xFF000000, 0xFFFF00FF, size);

				StorageCard_Data scd = savedata[0].storeCardsData.get(savedata[0].shipSlotData[curSelModuleIndex].getShipArraylistID(StaticsVariables.savedata[0]));
				font.drawString(g, scd.getShowShipName(), curHUDArea[9].x + 5, curHUDArea[9].y + 10, 6, 0xFF80D3FF, 22);

				font.drawString(g, curLan.captain + " : " + savedata[0].shipSlotData[curSelModuleIndex].getCaptain(), curHUDArea[9].x + 5, curHUDArea[9].y + 40, 6, 0xFF80D3FF, 14);
				font.drawString(g, curLan.armor + " : " + savedata[0].shipSlotData[curSelModuleIndex].getHP(), curHUDArea[9].x + 5, curHUDArea[9].y + 60, 6, 0xFF80D3FF, 14);

				// The combat bar fills at 20000 combat and the range bar at 5000. Both ratios are
				// capped at 1 and drawn with a width factor of 2.
				float bili_战斗力 = savedata[0].shipSlotData[curSelModuleIndex].getCombat() / 20000f;
				if (bili_战斗力 >= 1f)
					bili_战斗力 = 1f;
				curImgHUD.getAction(4).getFrameId(0).paintFrame(g, curHUDArea[9].x + 5, curHUDArea[9].y + 75, 0, true, 2f, 1f);
				curImgHUD.getAction(4).getFrameId(1).paintFrame(g, curHUDArea[9].x + 5, curHUDArea[9].y + 75, 0, true, 2f, 1f);
				font.drawString(g, curLan.power + " : " + savedata[0].shipSlotData[curSelModuleIndex].getCombat(), curHUDArea[9].x + 5, curHUDArea[9].y + 95, 6, 0xFF80D3FF, 14);
				curImgHUD.getAction(4).getFrameId(0).paintFrame(g, curHUDArea[9].x + 5, curHUDArea[9].y + 95 + 15, 0, true, 2f, 1f);
				curImgHUD.getAction(4).getFrameId(1).paintFrame(g, curHUDArea[9].x + 5, curHUDArea[9].y + 95 + 15, 0, true, 2f * bili_战斗力, 1f);

				float bili_射程 = savedata[0].shipSlotData[curSelModuleIndex].getAvgAtkDis() / 5000f;
				if (bili_射程 >= 1f)
					bili_射程 = 1f;
				font.drawString(g, curLan.avgAtkDis + " : " + savedata[0].shipSlotData[curSelModuleIndex].getAvgAtkDis(), curHUDArea[9].x + 5, curHUDArea[9].y + 130, 6, 0xFF80D3FF, 14);
				curImgHUD.getAction(4).getFrameId(0).paintFrame(g, curHUDArea[9].x + 5, curHUDArea[9].y + 130 + 15, 0, true, 2f, 1f);
				curImgHUD.getAction(4).getFrameId(1).paintFrame(g, curHUDArea[9].x + 5, curHUDArea[9].y + 130 + 15, 0, true, 2f * bili_射程, 1f);
			}
		}

	}

	/**
	 * Draws unlocked rows clipped to area 4, each offset by shipSlotY. The clip is reset at the
	 * end so later HUD drawing is not cut off.
	 */
	private void drawShipSlot(Graphics g) {
		drawName(g, curLan.selectShip, curHUDArea[3].centerX(), curHUDArea[3].centerY() - 1, 3, 16, 0.4f);
		clipF(g, curHUDArea[4].x, curHUDArea[4].y, curHUDArea[4].getWidth(), curHUDArea[4].getHeight());
		for (int i = 0; i < getUnlockSchemeNum(); i++) {
			curImgHUD.getAction(3).getFrameId(0).paintFrame(g, curHUDArea[4].centerX(), (curHUDArea[4].y + (slotDis * i)) + 50 + shipSlotY, 0, false, 1f, 1f);
			// Zero-pads the row number: index 0 shows "01" and index 9 shows "10".
			font.drawString(g, (i < 9 ? "0" : "") + (i + 1) + "", 226 + (curHUDArea[4].centerX() - 110), 16 + (curHUDArea[4].y + (slotDis * i)) + 50 + shipSlotY + 22, 3, 0xFFFFFFFF, 12);// 槽位序号
			if (savedata[0].shipSlotData[i].getType() > 0 && savedata[0].shipSlotData[i].getShipArraylistID(StaticsVariables.savedata[0]) >= 0) {
				// Cards of equipped slots are drawn at 30% alpha to show they are already on the
				// grid.
				g.setAlpha(isEquiped(i) ? 0.3f : 1f);
				drawWeaponCard(g, savedata[0].shipSlotData[i].getType(), curHUDArea[4].centerX(), (curHUDArea[4].y + (slotDis * i)) + 50 - 7 + shipSlotY, 0.9f);// 飞船卡牌
				g.setAlpha(1f);
				StorageCard_Data scd = savedata[0].storeCardsData.get(savedata[0].shipSlotData[i].getShipArraylistID(StaticsVariables.savedata[0]));

				font.drawString(g, scd.getShowShipName(), 24 + curHUDArea[4].x, (curHUDArea[4].y + (slotDis * i)) + 50 + shipSlotY + 35 - 5, 6, 0xFF79CAF5, 12);// 飞船名

				// -----修复条-----
				float bili_修复 = runtime.get战舰修复比例(savedata[0].shipSlotData[i].getType(), savedata[0].shipSlotData[i].getShipArraylistID(StaticsVariables.savedata[0]));

				curImgHUD.getAction(4).getFrameId(0).paintFrame(g, 25 + curHUDArea[4].x, 41 + (curHUDArea[4].y + (slotDis * i)) + 50 + shipSlotY, 0, true, 1.7f, 0.49f);
				set修复条颜色(g, bili_修复);
				curImgHUD.getAction(4).getFrameId(3).paintFrame(g, 25 + curHUDArea[4].x, 41 + (curHUDArea[4].y + (slotDis * i)) + 50 + shipSlotY, 0, true, 1.7f * bili_修复, 0.49f);
				g.setColor(1f, 1f, 1f, 1f);

			}
		}

		g.resetClip();
	}

	private void drawDragShip(Graphics g) {
		// A grid ship is drawn only after it has been lifted (CONTROL_拖动阵上战舰), not while it is
		// merely pressed. A list slot is drawn as soon as it is selected.
		if (selSlot >= 0 || (selGridShipSlot >= 0 && conSta == CONTROL_拖动阵上战舰)) {
			int sel = selSlot >= 0 ? selSlot : selGridShipSlot;
			if (GameMath.IsInRect(dragShipX, dragShipY, curHUDArea[2].x, curHUDArea[2].y, curHUDArea[2].getWidth(), curHUDArea[2].getHeight())) {
				g.setAlpha(xiaokuangAlpha);
				for (int i = 0; i < curShipOccupyGridIndex.length; i++) {
					// Free footprint cells use frame 1 and blocked cells use frame 2, and
					// overlapping is removed to find the cell position.
					if (curShipOccupyGridIndex[i] >= 0 && curShipOccupyGridIndex[i] < overlapping) {
						curImgHUD.getAction(2).getFrameId(1).paintFrame(g, gridXY[curShipOccupyGridIndex[i]][0], gridXY[curShipOccupyGridIndex[i]][1], 0, false, 1f, 1f);
					} else if (curShipOccupyGridIndex[i] >= overlapping) {
						curImgHUD.getAction(2).getFrameId(2).paintFrame(g, gridXY[curShipOccupyGridIndex[i] - overlapping][0], gridXY[curShipOccupyGridIndex[i] - overlapping][1], 0, false, 1f,
								1f);
					}
				}
				g.setAlpha(1f);
			}
			if (Item_Def.getItemsID(savedata[0].shipSlotData[sel].getType()) - 74 >= 0)
				weaponAnim.getAction(7).getFrameId(Item_Def.getItemsID(savedata[0].shipSlotData[sel].getType()) - 74).paintFrame(g, dragShipX, dragShipY, 0, false, 1f, 1f);
		}
	}

	private void drawStart(Graphics g) {
		curImgHUD.getAction(1).getFrameId(pressMenuHUD == 1 ? 1 : 0).paintFrame(g, curHUDArea[1].centerX(), curHUDArea[1].centerY(), 0, false, 1f, 1f);
		drawName(g, curLan.start + "", curHUDArea[1].centerX(), curHUDArea[1].centerY(), 3, pressMenuHUD == 1 ? 30 : 27, 0.4f);
	}

	@Override
	public void Pressed(float x, float y, int pointer) {
		
	}

	@Override
	public void Released(float x, float y, int pointer) {

	}

	@Override
	public void Move(float x, float y, int pointer) {
		
	}

	@Override
	public void PressedHUD(float x, float y, int pointer) {
		// pressMenuHUD records the area pressed, so ReleasedHUD acts only when the release lands
		// on the same area.
		pressMenuHUD = getPointNum(curHUDArea, x, y, (byte) 1);
		switch (pressMenuHUD) {
		case 4:// 点飞船槽位-按下
			// Pressing the list while idle selects the row under the pointer. Only a slot with a
			// non-negative type becomes the panel selection.
			if (conSta == CONTROL_无) {
				pressSlotX = x;
				pressSlotY = y;
				selSlot = selSlot(x, y);
				if (selSlot >= 0 && savedata[0].shipSlotData[selSlot].getType() >= 0) {
					curSelModuleIndex = selSlot;
				}
				setConSta(CONTROL_选中槽位);
				pressTime = GameMath.nowTimeMillis();
			}
			break;
		default:
			break;
		}

		// This switch sees the state after the list press above. A press on the list has already
		// left CONTROL_无, so the grid test runs only for presses elsewhere.
		switch (conSta) {
		case CONTROL_无:
			for (int i = 0; i < savedata[0].gridData.getAllGrids().length; i++) {
				// A press on an occupied cell selects that ship without lifting it yet. MoveHUD
				// lifts it on the first move.
				if (GameMath.IsInRect(x, y, gridXY[i][0] - 14, gridXY[i][1] - 14, 29, 28) && savedata[0].gridData.getAllGrids()[i] >= 0) {
					selGridShipSlot = savedata[0].gridData.getAllGrids()[i];
					if (selGridShipSlot != -1) {
						dragShipX = x;
						dragShipY = y;
						curSelModuleIndex = savedata[0].gridData.getAllGrids()[i];
						setConSta(CONTROL_选中阵上战舰);
					} else {
						System.out.println("selGridShipSlot=" + selGridShipSlot);
					}
					break;
				}
			}

			break;
		case CONTROL_槽位自动向上滑动:
		case CONTROL_槽位自动向下滑动:
			// A press on the list during inertia stops the scroll in place and starts a fresh
			// selection.
			if (pressMenuHUD == 4) {
				pressSlotX = x;
				pressSlotY = y;
				pressTime = GameMath.nowTimeMillis();
				speedYSlot = 0;
				releasedSlotY = shipSlotY;
				selSlot = selSlot(x, y);
				setConSta(CONTROL_选中槽位);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void ReleasedHUD(float x, float y, int pointer) {
		int point = getPointNum(curHUDArea, x, y, (byte) 2);
		if (pressMenuHUD == point) {
			switch (point) {
			// The back area uploads pending placement changes with message 10010131 and leaves for
			// ST_BIGMISSION only on success. If nothing changed, it leaves at once. On failure the
			// screen stays.
			case 0:
				// 这才真正回去。
				addPvpPlaceSnapDatas();
				if (sendPvpPlaceInfo.datas.size() > 0) {

					ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10010131, new Object[] { sessionView.getSessionId(), sendPvpPlaceInfo }, new FrontEvent() {

						@Override
						public void handlerSucess(Object[] agls, Message message) {
							InterstellarCover.setST(ST_BIGMISSION);
						}

						@Override
						public void handlerFail(Object[] agls, Message message) {
						}
					});
					MessageManager.putClientMessage(cm);
				} else {
					InterstellarCover.setST(ST_BIGMISSION);
				}
				break;
			case 1:// start
				// Starting with an empty grid opens dialog 9 and sends nothing.
				if (isNoShipInGrid()) {
					setDialog((byte) 9);
					break;
				}
				// The start area uses the same upload path, then moves to ST_PVP_PREPARE with this
				// screen recorded as the one to return to.
				addPvpPlaceSnapDatas();
				if (sendPvpPlaceInfo.datas.size() > 0) {

					ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10010131, new Object[] { sessionView.getSessionId(), sendPvpPlaceInfo }, new FrontEvent() {

						@Override
						public void handlerSucess(Object[] agls, Message message) {

							lastGameStatusPVPPre = ST_PVP_PLACE;
							InterstellarCover.setST(ST_PVP_PREPARE);
						}

						@Override
						public void handlerFail(Object[] agls, Message message) {
						}
					});
					MessageManager.putClientMessage(cm);
				} else {
					lastGameStatusPVPPre = ST_PVP_PLACE;
					InterstellarCover.setST(ST_PVP_PREPARE);
				}
				break;
			case 5:// 设置旗舰
				if (curSelModuleIndex >= 0)
					setFlag(savedata[0], curSelModuleIndex);
				break;
			default:

				break;
			}
		}
		// ---------------------------------------------------------------------------------

		releasedCon(x, y);

		// --------善后总结性----------------------------------------------------------
		pressSlotY2 = shipSlotY;
		// Clearing the selection and moving the drag point far away ends every preview.
		// runShipGrid and drawDragShip then do nothing until the next press.
		pressSlotY = 0;

		selSlot = -1;
		selGridShipSlot = -1;
		dragShipX = -100000000;
		dragShipY = -100000000;

		pressMenuHUD = -1;

	}

	/**
	 * Finishes the gesture according to conSta and always ends in a state other than the drag
	 * states. That state is CONTROL_无, or an auto-scroll state if a fling was detected.
	 */
	public void releasedCon(float x, float y) {
		switch (conSta) {
		case CONTROL_选中槽位:
		case CONTROL_拖动槽位无战舰:
		case CONTROL_选中阵上战舰:
			setConSta(CONTROL_无);
			break;
		case CONTROL_拖动槽位:
			releasedTime = GameMath.nowTimeMillis();

			float dis = y - pressSlotY;
			int time = (int) (releasedTime - pressTime);

			float ratio = dis / (time * 30 / 1000);

			// The speed is cells per move times an integer factor of 1000/(time+1). For example,
			// dis = 140 and time = 99 give 5 * 10 = 50, capped to 30. A press held longer than 999
			// ms gives a factor of 0 and no fling.
			float speed = (dis / 28) * (1000 / (time + 1));
			if (speed >= 30)
				speed = 30;
			if (speed <= -30)
				speed = -30;
			// 松开前20ms内还在滑动则惯性滑动
			if (releasedTime - moveTime <= 20) {
				speedYSlot = speed;

				if (speed >= 0) {
					setConSta(CONTROL_槽位自动向下滑动);
				} else if (speed < 0) {
					setConSta(CONTROL_槽位自动向上滑动);
				}

			}
			if (releasedTime - moveTime > 20) {
				slotToSide();
				releasedSlotY = shipSlotY;
				setConSta(CONTROL_无);
			}

			break;
		case CONTROL_拖动槽位战舰:
			// The footprint must be valid, and placing the ship must keep the captain total and
			// the ship count within the rank limits. The captain check runs first, so dialog 21
			// takes priority over dialog 22.
			if (isCanPut()) {// 这里肯定要判断阵内数量的啦。
				int[] allprop = getAllProp(0);
				// 参数 序号0战斗力 1攻击力 2舰长数量 3战舰数量 4平均射程
				if (allprop[2] + savedata[0].shipSlotData[selSlot].getCaptain() > savedata[0].rankData.getMaxCaptain()) {
					setDialog((byte) 21);
					// The tutorial moves from 1420 to 1430 even when slot 1 is refused for a
					// limit.
					if (savedata[0].teachData.getTeach_PVPPlace_step() == 1420) {
						if (InterstellarCover.teach.uiTime >= 5) {
							if (InterstellarCover.pvp_place.selSlot == 1) {
								InterstellarCover.teach.uiTime = 0;
								InterstellarCover.teach.setPVPPlaceStep((short) 1430);
							}
						}
					}
				} else if (allprop[3] + 1 > savedata[0].rankData.getMaxShipNum()) {
					setDialog((byte) 22);
					if (savedata[0].teachData.getTeach_PVPPlace_step() == 1420) {
						if (InterstellarCover.teach.uiTime >= 5) {
							if (InterstellarCover.pvp_place.selSlot == 1) {
								InterstellarCover.teach.uiTime = 0;
								InterstellarCover.teach.setPVPPlaceStep((short) 1430);
							}
						}
					}
				} else {
					putShip(savedata[0], selSlot, curShipOccupyGridIndex, true);
				}
			}
			setConSta(CONTROL_无);
			break;
		case CONTROL_拖动阵上战舰:
			// A lifted ship is placed on its new valid cells. Released right of the grid, it stays
			// removed, because its cells were already cleared when it was lifted. Otherwise it
			// returns to the cells saved in lastShipOccupyGridIndex.
			if (isCanPut()) {
				putShip(savedata[0], selGridShipSlot, curShipOccupyGridIndex, false);
			} else {
				if (x >= curHUDArea[2].x + curHUDArea[2].getWidth()) {
					// 拖到飞船选择区，啥也不做，已经脱阵
				} else
					putShip(savedata[0], selGridShipSlot, lastShipOccupyGridIndex, false);
			}
			setConSta(CONTROL_无);
			break;
		default:
			break;
		}
	}

	@Override
	public void MoveHUD(float x, float y, int pointer) {
		switch (conSta) {
		case CONTROL_选中槽位:
			// A vertical move turns the selection into a scroll and resets the press point and
			// time, so the fling speed is measured from here. A leftward move starts a ship drag
			// only for an unequipped slot that holds a ship.
			if (dragHOrV(x, y) == drag竖直) {
				pressSlotX = x;
				pressSlotY = y;
				pressTime = GameMath.nowTimeMillis();
				setConSta(CONTROL_拖动槽位);
			} else if (dragHOrV(x, y) == drag水平) {
				if (selSlot >= 0) {
					if (savedata[0].shipSlotData[selSlot].getType() < 0)
						setConSta(CONTROL_拖动槽位无战舰);
					else if (savedata[0].shipSlotData[selSlot].getType() >= 0 && !isEquiped(selSlot))
						setConSta(CONTROL_拖动槽位战舰);
				}
			}
			break;
		case CONTROL_拖动槽位:
			// The new offset is the finger delta from the scroll start plus the offset saved in
			// pressSlotY2. The delta is truncated to whole pixels.
			shipSlotY = (int) (y - pressSlotY);
			shipSlotY = shipSlotY + pressSlotY2;

			// Released uses moveTime to decide whether the finger was still moving, which triggers
			// inertia.
			moveTime = GameMath.nowTimeMillis();

			slotToSide();
			break;
		case CONTROL_拖动槽位战舰:
			dragShipX = x;
			dragShipY = y;
			break;
		case CONTROL_选中阵上战舰:
			if (selGridShipSlot == -1) {
				System.out.println("!!!!!!!selGridShipSlot=-1");
				setConSta(CONTROL_无);
				break;
			}
			// The first move after pressing a placed ship lifts it off the grid and saves its
			// cells for a possible restore.
			setLastShipOccupyGridIndex(selGridShipSlot);
			setConSta(CONTROL_拖动阵上战舰);
			break;
		case CONTROL_拖动阵上战舰:
			dragShipX = x;
			dragShipY = y;
			break;
		// Move events during inertia advance the scroll the same way run() does, so the list moves
		// once per frame and once more per move event.
		case CONTROL_槽位自动向上滑动:
			speedYSlot = speedYSlot + 1;
			if (speedYSlot >= 0) {
				speedYSlot = 0;
				setConSta(CONTROL_无);
			}
			shipSlotY = shipSlotY + speedYSlot;
			slotToSide();
			releasedSlotY = shipSlotY;
			break;
		case CONTROL_槽位自动向下滑动:
			speedYSlot = speedYSlot - 1;
			if (speedYSlot <= 0) {
				speedYSlot = 0;
				setConSta(CONTROL_无);
			}
			shipSlotY = shipSlotY + speedYSlot;
			slotToSide();
			releasedSlotY = shipSlotY;
			break;
		default:
			break;
		}
	}

	/**
	 * Clamps shipSlotY between -stopShipSlotY and 0. With at least 5 unlocked rows, the limit is
	 * rows*slotDis minus the list height. For example, 8 rows and a 450 px area allow scrolling up
	 * to 350 px. With fewer rows the list is pinned at 0.
	 */
	public void slotToSide() {
		if (getUnlockSchemeNum() >= 5)
			stopShipSlotY = getUnlockSchemeNum() * slotDis - curHUDArea[4].getHeight();
		else
			stopShipSlotY = 0;
		if (shipSlotY >= 0) {
			shipSlotY = 0;
		}
		if (shipSlotY <= -stopShipSlotY) {
			shipSlotY = -stopShipSlotY;
		}
	}

}
