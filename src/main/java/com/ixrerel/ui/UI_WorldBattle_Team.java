/*
 * Runs the world-battle team formation screen: init lays out a 20-by-20 placement grid from the
 * HUD sprite's collision areas and selects team 0, run advances per-frame state, and paintHUD
 * draws the layers back to front. Touch input is handled through the HUD callbacks, which share
 * conSta, the selected slot and team, and the drag position with run. While is放回维修战舰准备出征 is set,
 * HUD input is ignored and run removes low-durability ships from the current team for 20 frames,
 * then moves on to status 87.
 */
package com.ixrerel.ui;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.interstellar.net.ClientMessage;
import com.brivavan.interstellar.net.CommonUserClient;
import com.brivavan.interstellar.net.MessageManager;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.biz.MapBiz;
import com.brivavan.user.interstellar.data.teamShip_Data;
import com.brivavan.worldbattle.C_RecoverWBbili;
import com.ixrerel.utils.FCStatics;
import com.ixrerel.utils.GameMath;

public class UI_WorldBattle_Team extends UI_WorldBattle_Team_Function {

	@Override
	public void init() {
		super.init();
		curImgHUD = new Playerr(Sys.spriteRoot + "UI_worldbattleteam", true, true, false);
		// Area 2 anchors the grid, and areas 11 to 15 are the team tabs tested by run and
		// ReleasedHUD.
		curHUDArea = curImgHUD.getAction(0).getFrameId(0)
				.getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
		// Cells are numbered row by row, 20 per row, teamGridWH pixels apart with a 13-pixel
		// inset; for example cell 45 is column 5, row 2, at area 2's origin plus (143, 65).
		for (int i = 0; i < gridXY.length; i++) {
			gridXY[i][0] = curHUDArea[2].x + 13 + i % 20 * teamGridWH;
			gridXY[i][1] = curHUDArea[2].y + 13 + i / 20 * teamGridWH;
		}
		initLastShipOccupyGridIndex();

		curTeam = 0;
		// Preselects team 0's flagship slot, so the selection matches the team shown first.
		curSelSlotIndex = savedata[0].allTeamData[curTeam].flagSlotID;
		is放回维修战舰准备出征 = false;
		time放回维修战舰准备出征 = 0;

		clearSendSnapData();
		clearTeamSendSnapData();

		// Scroll offset, momentum speed and release position are reset together so the auto-slide
		// cases in run start from rest.
		shipSlotY = speedYSlot = releasedSlotY = 0;
	}

	@Override
	public void run() {
		super.run();
		// Refreshed every frame for curTeam, since a drag can switch curTeam mid-gesture.
		getAllGridIndex(curTeam);
		runShipGrid();
		setMaxCombatFlagShip();

		if (is放回维修战舰准备出征) {
			// Counts frames; the scan below runs on each of them and removes at most one ship per
			// frame because of the break.
			time放回维修战舰准备出征++;
			for (int j = 0; j < savedata[0].allTeamData[curTeam].teamShips.length; j++) {
				teamShip_Data teamShip = savedata[0].allTeamData[curTeam].teamShips[j];
				if (teamShip != null) {
					if (teamShip.slotID >= 0) {
						if (savedata[0].allTeamData[curTeam].editStatus == 0) {
							// Durability ratios are stored scaled by 1e9, so 500000000 reads as
							// 0.5; a ship at or below minWBChallengeBili leaves its slot and grid
							// cell, and the team snapshot is queued under curTeam + 2000. Only
							// teams with editStatus 0 are changed.
							float bili_修复 = runtime.bili_世界争霸槽位[teamShip.slotID] / 1000000000f;
							if (bili_修复 <= minWBChallengeBili) {
								teamShip.slotID = -1;
								teamShip.gridIndex = -1;
								addSendTeamSnapDataIndex(curTeam + 2000);
								break;
							}
						}
					}
				}
			}
			// After 20 frames the flag clears, which restores HUD input, and the team is sent on
			// to status 87 with the ships that remain.
			if (time放回维修战舰准备出征 >= 20) {
				time放回维修战舰准备出征 = 0;
				is放回维修战舰准备出征 = false;
				goAndTo(curTeam, (byte) 87);
			}
		}

		switch (conSta) {
		// speedYSlot starts negative and gains 1 per frame until it reaches 0, so a release speed
		// of -5 moves the list by -4, -3, -2 and -1, then stops; releasedSlotY follows shipSlotY
		// after slotToSide.
		case CONTROL_槽位自动向上滑动:
			speedYSlot += 1;
			if (speedYSlot >= 0) {
				speedYSlot = 0;
				setConSta(CONTROL_无);
			}
			shipSlotY += speedYSlot;
			slotToSide();
			releasedSlotY = shipSlotY;
			break;
		case CONTROL_槽位自动向下滑动:
			// Mirror of the upward case: a positive speed loses 1 per frame down to 0.
			speedYSlot -= 1;
			if (speedYSlot <= 0) {
				speedYSlot = 0;
				setConSta(CONTROL_无);
			}
			shipSlotY += speedYSlot;
			slotToSide();
			releasedSlotY = shipSlotY;
			break;
		case CONTROL_拖动槽位战舰:
			// While a dragged ship hovers over an unlocked tab other than curTeam, time_拖动战舰
			// counts consecutive frames there; moving to another tab restarts the count, and after
			// maxTime_拖动战舰 frames curTeam switches to the hovered tab.
			for (int i = 0; i < getUnlockMaxTeamNum(); i++) {
				if (GameMath.bInRect(dragShipX, dragShipY, curHUDArea[i + 11].x, curHUDArea[i + 11].y,
						curHUDArea[i + 11].getWidth(), curHUDArea[i + 11].getHeight())) {
					if (hoverTeamLabelIndex == i && curTeam != hoverTeamLabelIndex) {
						time_拖动战舰++;
					} else {
						hoverTeamLabelIndex = (byte) i;
						time_拖动战舰 = 0;
					}
					break;
				}
			}
			if (time_拖动战舰 >= maxTime_拖动战舰) {
				curTeam = hoverTeamLabelIndex;
			}
			break;
		case CONTROL_拖动阵上战舰:
			// Same tab-hover switching as above, for a ship dragged from the grid instead of the
			// slot list.
			for (int i = 0; i < getUnlockMaxTeamNum(); i++) {
				if (GameMath.bInRect(dragShipX, dragShipY, curHUDArea[i + 11].x, curHUDArea[i + 11].y,
						curHUDArea[i + 11].getWidth(), curHUDArea[i + 11].getHeight())) {
					if (hoverTeamLabelIndex == i && curTeam != hoverTeamLabelIndex) {
						time_拖动战舰++;
					} else {
						hoverTeamLabelIndex = (byte) i;
						time_拖动战舰 = 0;
					}
					break;
				}
			}
			if (time_拖动战舰 >= maxTime_拖动战舰) {
				curTeam = hoverTeamLabelIndex;
			}
			break;
		}
	}

	/**
	 * While a slot or grid ship is selected, the selection frame's alpha swings between 0.6 and 1
	 * by 0.02 per frame, about 20 frames each way, with lOrD marking the rising half.
	 */
	private void runShipGrid() {
		isCanPutShip(curTeam);
		if (selSlot >= 0 || selGridShipSlot >= 0) {
			if (lOrD) {
				xiaokuangAlpha += 0.02f;
				if (xiaokuangAlpha >= 1) {
					xiaokuangAlpha = 1;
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
		// 背景
		curImgHUD.getAction(0).getFrameId(0).paintFrame(g, Global.halfHUDW, Global.halfHUDH, 0, false, 1, 1);
		curImgHUD.getAction(0).getFrameId(2).paintFrame(g, Global.halfHUDW, Global.halfHUDH, 0, false, 1, 1);
		AllUI.font.drawString(g, curLan.buzhen, Global.halfHUDW + 10, Global.halfHUDH - 316, 3, 0xFF03CBEA, 0xFF00ffff,
				28);

		// Draw order sets stacking: the dragged ship is painted after the grid and slot list so it
		// appears above them.
		drawGrids(g);
		drawGridShip(g);
		drawProp(g);
		drawShipSlot(g);
		drawShipChangeBar(g);
		drawDragShip(g);
		drawStart(g);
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
		if (!is放回维修战舰准备出征) {
			// Records the pressed HUD area; ReleasedHUD acts only if the release lands in the same
			// area.
			pressMenuHUD = getPointNum(curHUDArea, x, y, (byte) 1);
			pressHUDStatus(x, y, pointer);
		}
	}

	@Override
	public void ReleasedHUD(float x, float y, int pointer) {
		if (!is放回维修战舰准备出征) {
			int point = getPointNum(curHUDArea, x, y, (byte) 2);
			if (pressMenuHUD == point) {
				switch (point) {
				case 0:
					byte nextStatus = 47;
					// Back returns to status 47, or to 87 when the screen was entered from the
					// world-battle map.
					if (lastGameStatus == ST_WORLDBATTLE_MAP) {
						nextStatus = 87;
					}
					backAndTo(nextStatus);
					break;
				case 1:
					// With editStatus 0 the start is refused for an empty grid or a team whose
					// flagship or other ships are under repair, otherwise it goes to status 87;
					// editStatus 1 only shows a dialog.
					switch (savedata[0].allTeamData[curTeam].editStatus) {
					case 0:
						if (isNoShipInGrid()) {
							setDialog((byte) -3);
						} else {
							if (is旗舰正在维修(curTeam)) {
								setDialog((byte) 78);
							} else if (is非旗舰正在维修(curTeam)) {
								setDialog((byte) 125);
							} else {
								goAndTo(curTeam, (byte) 87);
							}
						}
						break;
					case 1:
						setDialog((byte) -7);
						break;
					}
					break;
				case 5:// 旗舰
					if (curSelSlotIndex >= 0) {
						setFlag(savedata[0], curSelSlotIndex, curTeam);
					}
					break;
				case 9:// 测试模式下恢复战舰耐久
					// Test mode only: asks the server to restore a selected slot's durability when
					// its ratio is below 1, sending message 10160025 with the session id.
					if (FCStatics.isTest)
						if (curSelSlotIndex >= 0 && savedata[0].shipSlotData[curSelSlotIndex]
								.getShipArraylistID(StaticsVariables.savedata[0]) >= 0) {

							if (runtime.bili_世界争霸槽位[curSelSlotIndex] / 1000000000f < 1) {
								C_RecoverWBbili c_recoverWBbili = new C_RecoverWBbili();
								c_recoverWBbili.slotID = (byte) curSelSlotIndex;
								c_recoverWBbili.curServerDate = GameMath.nowServerMilliisTime();

								ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10160025,
										new Object[] { sessionView.getSessionId(), c_recoverWBbili }, null);
								MessageManager.putClientMessage(cm);
							}
						}
					break;
				case 11:
				case 12:
				case 13:
				case 14:
				case 15:
					// Tabs 11 to 15 map to teams 0 to 4; an unlocked tab switches team and clears
					// the slot selection. While fewer than 3 teams are unlocked, the first locked
					// tab shows dialog 4 when crystals are under 300 and -61 otherwise.
					if (point - 11 < getUnlockMaxTeamNum()) {
						curTeam = (byte) (point - 11);
						curSelSlotIndex = -1;
					} else if (getUnlockMaxTeamNum() < 3) {
						if (point - 11 == getUnlockMaxTeamNum()) {
							if (savedata[0].userData.getCrystal() < 300) {
								setDialog((byte) 4);
							} else {
								setDialog((byte) -61);
							}
						}
					}
					break;
				case 18:// 全部维修
					if (curTeam >= 0) {
						if (savedata[0].allTeamData[curTeam].editStatus == 1) {
							setDialog((byte) -56);
						} else {
							// Collects the slot of every placed ship in the current team and
							// prices their repair; no ships or a zero cost shows -40, a positive
							// cost shows -54 with the price in diaNum.
							repairShipSlots.clear();

							for (int i = 0; i < savedata[0].allTeamData[curTeam].teamShips.length; i++) {
								if (savedata[0].allTeamData[curTeam].teamShips[i] == null) {
									continue;
								}
								byte slotID = savedata[0].allTeamData[curTeam].teamShips[i].slotID;
								if (slotID >= 0) {
									repairShipSlots.add(slotID);
								}
							}
							if (repairShipSlots.size() > 0) {
								long serverTime = GameMath.nowServerMilliisTime();
								diaNum = MapBiz.getRepairShipValue(savedata[0], repairShipSlots, serverTime);
								if (diaNum > 0) {
									setDialog((byte) -54);
								} else {
									setDialog((byte) -40);
								}
							} else {
								setDialog((byte) -40);
							}

						}
					}
					break;
				case 19:
					setDialog((byte) -47);
					break;
				case 20:// 单修
					if (curSelSlotIndex >= 0 && savedata[0].shipSlotData[curSelSlotIndex]
							.getShipArraylistID(StaticsVariables.savedata[0]) >= 0) {
						float bili_修复 = runtime.bili_世界争霸槽位[curSelSlotIndex] / 1000000000f;
						int tempCurTeam = -1;
						// The break leaves only the inner loop, so the last team holding the slot
						// wins, and tempCurTeam stays -1 for a ship not placed in any team.
						for (int i = 0; i < savedata[0].allTeamData.length; i++) {
							for (int j = 0; j < savedata[0].allTeamData[i].teamShips.length; j++) {
								if (savedata[0].allTeamData[i].teamShips[j] != null
										&& curSelSlotIndex == savedata[0].allTeamData[i].teamShips[j].slotID) {
									tempCurTeam = i;
									break;
								}
							}
						}
						if (tempCurTeam < 0) {// 在基地
							if (bili_修复 >= 1) {// 完美的战舰
								setDialog((byte) -40);
							} else if (bili_修复 < 1) {// 不完美的战舰
								repairShipSlots.clear();
								repairShipSlots.add((byte) curSelSlotIndex);
								diaNum = MapBiz.getRepairShipValue(savedata[0], repairShipSlots,
										GameMath.nowServerMilliisTime());
								setDialog((byte) -53);
							}
						} else {
							// A ship in a team with editStatus 1 can't be repaired here; an
							// editStatus other than 0 or 1 shows no dialog.
							if (savedata[0].allTeamData[tempCurTeam].editStatus == 1) {
								setDialog((byte) -55);
							} else if (savedata[0].allTeamData[tempCurTeam].editStatus == 0 && bili_修复 >= 1) {
								setDialog((byte) -40);
							} else if (savedata[0].allTeamData[tempCurTeam].editStatus == 0 && bili_修复 < 1) {
								repairShipSlots.clear();
								repairShipSlots.add((byte) curSelSlotIndex);
								diaNum = MapBiz.getRepairShipValue(savedata[0], repairShipSlots,
										GameMath.nowServerMilliisTime());
								setDialog((byte) -53);
							}
						}
					}
					break;
				}
			}
			// Runs after every release, matched or not, clearing the selection and parking the
			// drag position far off screen so the tab tests in run never hit it.
			releasedHUDStatus(x, y, pointer);
			pressSlotY = 0;
			selSlot = -1;
			selGridShipSlot = -1;
			dragShipX = -100000000;
			dragShipY = -100000000;
			pressMenuHUD = -1;
		}
	}

	@Override
	public void MoveHUD(float x, float y, int pointer) {
		if (!is放回维修战舰准备出征) {
			moveHUDStatus(x, y, pointer);
		}
	}

}
