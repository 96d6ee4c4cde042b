/*
 * Draws and drives the legion member-management screen: a scrollable table of guild members, a
 * popup of five management buttons for the selected member, and a scrollbar. Touch handling runs
 * through the finger state in finger成员列表2. A press records where and when it started, and a move
 * turns it into a drag after 5 pixels. A release then selects a row, starts inertial scrolling, or
 * acts on a popup button, and run成员列表2 slows inertia each time it is called. The scroll offset
 * y成员列表2 is kept between maxY成员列表2 and 0, and draw成员管理 recomputes maxY成员列表2 from the member count,
 * so clamping depends on a prior draw.
 */
package com.ixrerel.ui;

import com.brivavan.engine.Global;
import com.brivavan.interstellar.net.ClientMessage;
import com.brivavan.interstellar.net.CommonUserClient;
import com.brivavan.interstellar.net.FrontEvent;
import com.brivavan.interstellar.net.Message;
import com.brivavan.interstellar.net.MessageManager;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.legion.GuildMember;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.utils.GameMath;

public abstract class UI_Legion_Info2_MemberManager extends UI_Legion_Into1 {

	// Which of the five management controls the local player may use on the given member
	public boolean[] isHavePermission(int sel成员Index) {
		// A higher guildMemberType outranks a lower one. For another member the local rank must be
		// strictly above theirs; then rank 4 unlocks all five slots, 3 unlocks slots 1 to 4, 2
		// unlocks slots 2 to 4, and 1 unlocks only slot 3. On the local player's own row only slot
		// 4 can be set, which draw成员管理 labels as exit. A missing legion or an out-of-range index
		// gives all false.
		boolean[] isHavepermission = new boolean[5];
		if (mylegion != null) {
			if (sel成员Index >= 0 && sel成员Index < mylegion.memers.size()) {
				GuildMember GM = mylegion.memers.get(sel成员Index);
				if (GM.playerId != savedata[0].userData.getUser_id()) {
					if (savedata[0].userData.guildMemberType > GM.type) {
						if (savedata[0].userData.guildMemberType == 4) {
							isHavepermission[0] = true;
						}
						if (savedata[0].userData.guildMemberType >= 3) {
							isHavepermission[1] = true;
						}
						if (savedata[0].userData.guildMemberType >= 2) {
							isHavepermission[2] = true;
							isHavepermission[4] = true;
						}
						if (savedata[0].userData.guildMemberType >= 1) {
							isHavepermission[3] = true;
						}
					}
				} else {
					if (savedata[0].userData.guildMemberType <= 4) {
						isHavepermission[4] = true;
					}
				}
			}
		}
		return isHavepermission;
	}

	// Maps a member's position type to the index of its control button
	public int coPositionToControlID(int sel成员Index) {
		// Types 0 to 3 map to buttons 3 to 0, so higher ranks sit nearer the top of the popup; any
		// other type returns -1, which matches no button. The index is not range-checked, so it
		// must point at an existing member.
		int i = -1;
		GuildMember GM = mylegion.memers.get(sel成员Index);
		switch (GM.type) {
		case 0:
			i = 3;
			break;
		case 1:
			i = 2;
		break;
		case 2:
			i = 1;
		break;
		case 3:
			i = 0;
		break;
		}
		return i;
	}

	public int coControlIDToPosition(int controlID) {
		// Reverses coPositionToControlID for buttons 0 to 2; button 3 and any other ID fall
		// through to position 0, which is also the type that maps to button 3.
		int i = 0;
		switch (controlID) {
		case 0:
			i = 3;
		break;
		case 1:
			i = 2;
		break;
		case 2:
			i = 1;
		break;
		}
		return i;
	}

	/**
	 * 成员列表
	 */
	public void moveToSide成员列表2() {
		// Clamps the offset to maxY成员列表2..0; since maxY成员列表2 is zero or negative, 0 shows the
		// first row and maxY成员列表2 shows the last.
		if (y成员列表2 >= 0) {
			y成员列表2 = 0;
		}
		if (y成员列表2 <= maxY成员列表2) {
			y成员列表2 = maxY成员列表2;
		}
	}

	public void releasedToSide成员列表2() {
		if (y成员列表2 >= 0) {
			y成员列表2 = 0;
		}
		if (y成员列表2 <= maxY成员列表2) {
			y成员列表2 = maxY成员列表2;
		}
		// Saving the clamped offset as the drag baseline makes the next drag start from where the
		// list actually rests.
		pressY2_成员列表2 = y成员列表2;
	}

	public void runToSide成员列表2() {
		if (y成员列表2 >= 0) {
			y成员列表2 = 0;
			pressY2_成员列表2 = y成员列表2;
		}
		if (y成员列表2 <= maxY成员列表2) {
			y成员列表2 = maxY成员列表2;
			pressY2_成员列表2 = y成员列表2;
		}
	}

	public void run自动ToSide成员列表2() {
		// Reaching either end stops inertia at once: the speed is zeroed and the finger state
		// returns to idle.
		if (y成员列表2 >= 0) {
			y成员列表2 = 0;
			speedY_自动成员列表2 = 0;
			setFinger成员列表2((byte) 0);
		}
		if (y成员列表2 <= maxY成员列表2) {
			y成员列表2 = maxY成员列表2;
			speedY_自动成员列表2 = 0;
			setFinger成员列表2((byte) 0);
		}
		pressY2_成员列表2 = y成员列表2;
	}

	public void run成员列表2() {
		// States 3 and 4 are inertia with positive and negative speed. Each call moves the speed
		// one step toward zero before adding it, so speed 5 moves the list 4+3+2+1 = 10 pixels in
		// total before it stops.
		switch (finger成员列表2) {
		case 3:
			speedY_自动成员列表2--;
		if (speedY_自动成员列表2 <= 0) {
			speedY_自动成员列表2 = 0;
			setFinger成员列表2((byte) 0);
		}
		y成员列表2 += speedY_自动成员列表2;
		run自动ToSide成员列表2();
		break;
		case 4:
			speedY_自动成员列表2++;
		if (speedY_自动成员列表2 >= 0) {
			speedY_自动成员列表2 = 0;
			setFinger成员列表2((byte) 0);
		}
		y成员列表2 += speedY_自动成员列表2;
		run自动ToSide成员列表2();
		break;
		}
		// Runs in every state, so an offset left outside a newly recomputed range is pulled back.
		runToSide成员列表2();
	}

	public void draw成员管理(Graphics g) {
		int widthCornerLR;
		int heightCornerTB;
		float barWidth1 = 760;
		float barHeight1 = 370;
		// Each nine-patch uses corners one third of the source frame's width and height.
		widthCornerLR = curImgHUD.getAction(6).getFrameId(0).getRectangle().getIntWidth() / 3;
		heightCornerTB = curImgHUD.getAction(6).getFrameId(0).getRectangle().getIntHeight() / 3;
		curImgHUD.getAction(6).getFrameId(0).paintNinePatch(g, Global.halfHUDW + 64, Global.halfHUDH + 22, barWidth1, barHeight1, widthCornerLR, heightCornerTB);
		float startY = 0;
		float perH = 0;
		int memberNum = 0;
		float height = 0;
		float barWidth2 = 0;
		float barHeight2 = 0;
		widthCornerLR = curImgHUD.getAction(6).getFrameId(0).getRectangle().getIntWidth() / 3;
		heightCornerTB = curImgHUD.getAction(6).getFrameId(0).getRectangle().getIntHeight() / 3;
		barWidth2 = curHUDArea[14].getWidth();
		barHeight2 = curHUDArea[14].getHeight();
		curImgHUD.getAction(6).getFrameId(0).paintNinePatch(g, curHUDArea[14].centerX(), curHUDArea[14].centerY(), barWidth2, barHeight2, widthCornerLR, heightCornerTB);

		clipF(g, curHUDArea[14].x + 1, curHUDArea[14].y, curHUDArea[14].getWidth() - 2, curHUDArea[14].getHeight());
		
		// Column x offsets from the table's left edge, shared by the header labels and each row's
		// five values, so legionMemberProp must have at most five entries.
		float[] xx = new float[5];
		xx[0] = 75;
		xx[1] = 225;
		xx[2] = 375;
		xx[3] = 525;
		xx[4] = 675;
		float hbili = 1.5F;
		curImgHUD.getAction(7).getFrameId(0).paintFrame(g, curHUDArea[14].centerX(), curHUDArea[14].y + 30, 0, true, 3.15f, hbili);
		for (int i = 0; i < curLan.legionMemberProp.length; i++) {
			AllUI.font.drawString(g, curLan.legionMemberProp[i], curHUDArea[14].x + xx[i], curHUDArea[14].y + 30, 3, -1, 16);
		}
		
		g.resetClip();
		startY = curHUDArea[14].y + 51;
		height = curHUDArea[14].bottom() - startY - 1;
		// Seven rows fit below the 51-pixel header. Example: a 331-pixel-tall table gives a height
		// of 279 and perH of about 39.9.
		perH = height / 7.0F;
		clipF(g, curHUDArea[14].x + 1, startY, curHUDArea[14].getWidth() - 2, height);
		memberNum = mylegion.memers.size();
		
		// Example: 10 members with perH 40 give maxY成员列表2 = -120, just enough to bring the last
		// three rows into view.
		if (memberNum <= 7) {
			maxY成员列表2 = 0;
		} else {
			maxY成员列表2 = -(memberNum - 7) * perH;
		}
		
		for (int i = 0; i < mylegion.memers.size(); i++) {
			GuildMember gm = mylegion.memers.get(i);
			// Row i is centred at startY + perH/2 + i*perH plus the scroll offset, the same
			// formula the release hit test uses; odd rows get a stripe scaled to the row height.
			if (i % 2 == 1) {
				curImgHUD.getAction(7).getFrameId(0).paintFrame(g, curHUDArea[14].centerX(), startY + perH / 2 + i * perH + y成员列表2, 0, true, 3.15f, perH / 28f);
			}
			String[] memberProp = new String[5];
			memberProp[0] = gm.getType();
			memberProp[1] = gm.nickName;
			memberProp[2] = "" + gm.power;
			memberProp[3] = "" + gm.honor;
			memberProp[4] = gm.getState();
			for (int j = 0; j < curLan.legionMemberProp.length; j++) {
				AllUI.font.drawString(g, memberProp[j], curHUDArea[14].x + xx[j], startY + perH / 2 + i * perH + y成员列表2, 3, -1, 16);
			}
			if (sel成员列表2Index == i) {
				curImgHUD.getAction(8).getFrameId(0).paintFrame(g, curHUDArea[14].centerX(), startY + perH / 2 + i * perH + y成员列表2 - 2, 0, true, 3.15f, 0.7f);
			}
		}
		g.resetClip();
		if (sel成员列表2Index >= 0) {
			curImgHUD.getAction(0).getFrameId(8).paintFrame(g, midX_ManagerMember, midY_ManagerMember, 0, true, 1, 1);
			for (int i = 0; i < curLan.legionManagerControl.length; i++) {
				
				// The member's current position shows the highlighted frame, permitted buttons
				// frame 0 (button 4 is also highlighted while pressed), and the rest the disabled
				// frame 2.
				if (coPositionToControlID(sel成员列表2Index) == i) {
					curImgHUD.getAction(3).getFrameId(1).paintFrame(g, midX_ManagerMember, midY_ManagerMember - 90 + i * 45, 0, true, 1, 1);
				} else if (isHavePermission(sel成员列表2Index)[i]) {
					curImgHUD.getAction(3).getFrameId(0).paintFrame(g, midX_ManagerMember, midY_ManagerMember - 90 + i * 45, 0, true, 1, 1);
					if (i == 4 && selManagerMemberIndex == i) {
						curImgHUD.getAction(3).getFrameId(1).paintFrame(g, midX_ManagerMember, midY_ManagerMember - 90 + i * 45, 0, true, 1, 1);
					}
				} else {
					curImgHUD.getAction(3).getFrameId(2).paintFrame(g, midX_ManagerMember, midY_ManagerMember - 90 + i * 45, 0, true, 1, 1);
				}
				
				// On the local player's own row the last button reads exit instead of its usual
				// label.
				if (mylegion.memers.get(sel成员列表2Index).playerId == savedata[0].userData.getUser_id() && i == curLan.legionManagerControl.length - 1) {
					drawName(g, curLan.exit, midX_ManagerMember, midY_ManagerMember - 90 + i * 45, 3, 16, 0.4f);
				} else {
					drawName(g, curLan.legionManagerControl[i], midX_ManagerMember, midY_ManagerMember - 90 + i * 45, 3, 16, 0.4f);
				}
				
			}
		}
		// The scrollbar appears only when the list can scroll, which also keeps maxY成员列表2 nonzero
		// for the division below.
		if (memberNum > 7) {
			float h = curHUDArea[14].getHeight() - 10;
			for (int i = 0; i < 3; i++)
				curImgHUD.getAction(14).getFrameId(1).paintFrame(g, curHUDArea[14].right() - 4, curHUDArea[14].y + 5, 0, true, h / 314f, h / 314f);
			float maxLength = h - curImgHUD.getAction(14).getFrameId(0).getRectangle().getHeight() - 1;
			// This is the fraction scrolled, from 0 at the top to 1 at the bottom; offset -60 with
			// maxY成员列表2 -120 puts the thumb halfway along maxLength.
			float bili = y成员列表2 / maxY成员列表2;
			if (bili >= 1) {
				bili = 1;
			}
			if (bili <= 0) {
				bili = 0;
			}
			curImgHUD.getAction(14).getFrameId(0).paintFrame(g, curHUDArea[14].right() - 4, curHUDArea[14].y + 5 + maxLength * bili, 0, true, 1, 1);
		}
	}

	public void pressHUD成员管理(float x, float y, int pointer) {
		int controlW;
		int controlH;
		switch (pressMenuHUD) {
		case 14:
			controlW = curImgHUD.getAction(0).getFrameId(8).getRectangle().getIntWidth();
			controlH = curImgHUD.getAction(0).getFrameId(8).getRectangle().getIntHeight();
			// While the popup is open, a press inside it records which 44-pixel button row was hit
			// and enters state 6 instead of scrolling; a press between rows keeps the earlier
			// button choice.
			if (sel成员列表2Index >= 0 && GameMath.bInRect(x, y, midX_ManagerMember - controlW / 2, midY_ManagerMember - controlH / 2, controlW, controlH)) {
				for (int i = 0; i < 5; i++) {
					if (GameMath.bInRect(x, y, midX_ManagerMember - controlW / 2, midY_ManagerMember - 90 + i * 45 - 44 / 2, controlW, 44)) {
						selManagerMemberIndex = i;
						break;
					}
				}
				setFinger成员列表2((byte) 6);
				return;
			}
			if (finger成员列表2 != 6) {
				switch (finger成员列表2) {
				// From idle, the press position and time are stored for drag detection and fling
				// speed.
				case 0:
					setFinger成员列表2((byte) 1);
					pressY_成员列表2 = y;
				lastPressTime成员列表2 = GameMath.nowTimeMillis();
				lastPressY成员列表2 = y;
				break;
				// A press during inertia stops it and rebases the drag on the current offset.
				case 3:
				case 4:
					setFinger成员列表2((byte) 1);
				speedY_自动成员列表2 = 0;
				pressY2_成员列表2 = y成员列表2;
				pressY_成员列表2 = y;
				lastPressTime成员列表2 = GameMath.nowTimeMillis();
				lastPressY成员列表2 = y;
				break;
				}
			}
		break;
		}
	}

	public void releasedHUD成员管理(float x, float y, int pointer) {
		// A menu area counts only if the release lands on the area that was pressed. Areas 2 to 4
		// map to legion statuses 5 to 7, and areas 7, 9 and 10 map to sub-statuses 0, 2 and 3.
		int point = getPointNum(curHUDArea, x, y, (byte) 2);
		if (point == pressMenuHUD) {
			switch (point) {
			case 1:
				InterstellarCover.setST(ST_BIGMISSION);
				break;
			case 2:
			case 3:
			case 4:
				setStatus_ui_legion((byte) (point + 3));
				break;
			case 7:
			case 9:
			case 10:
				setStatus_Legion_Info2((byte) (point - 7));
				break;
			case 8:
				setDialog((byte) 214);
				break;
			}
		}
		releasedfinger成员列表2(x, y, pointer);
	}

	private void releasedfinger成员列表2(float x, float y, int pointer) {
		int point;
		// Acts only while the member list is showing, status 6 with sub-status 0.
		if (status_ui_legion == 6 && status_legion_info2 == 0) {
			switch (finger成员列表2) {
			case 1:
				point = getPointNum(curHUDArea, x, y, (byte) 2);
				if (point == 14) {
					if (mylegion != null) {
						float startY = curHUDArea[14].y + 51;
						float height = curHUDArea[14].bottom() - startY - 1;
						float wight = curHUDArea[14].getWidth();
						float perH = height / 7.0F;
						
						for (int i = 0; i < mylegion.memers.size(); i++) {
							// y >= startY excludes the header; the first row under the finger is
							// selected and opens the popup.
							if (y >= startY && GameMath.bInRect(x, y, curHUDArea[14].centerX() - wight / 2, startY + perH / 2 + i * perH + y成员列表2 - perH / 2, wight, perH) && lastFinger成员列表 != 6) {
								sel成员列表2Index = i;
								setFinger成员列表2((byte) 6);
								return;
							}
						}
					}
				}
				break;
			case 2:
				releaseTime成员列表2 = GameMath.nowTimeMillis();
				releaseY成员列表2 = y;
				float dis = releaseY成员列表2 - lastPressY成员列表2;
				int time = (int) (releaseTime成员列表2 - lastPressTime成员列表2);
				// Elapsed time becomes whole 30ths of a second, with a divisor of at least 1.
				// Example: 120 pixels in 200 ms gives 6000/1000 = 6, so speed is 20, inside the
				// ±40 cap.
				float speed = dis / Math.max(1, (time * 30) / 1000);
				if (speed >= 40) {
					speed = 40;
				}
				if (speed <= -40) {
					speed = -40;
				}
				// A fling happens only if the last move came within 20 ms of the release; a finger
				// that stopped before lifting just snaps into range and goes idle. Zero speed
				// picks state 3, which ends on the next step.
				if (releaseTime成员列表2 - lastDragTime成员列表2 <= 20) {
					if (speed >= 0) {
						speedY_自动成员列表2 = speed;
						setFinger成员列表2((byte) 3);
					} else if (speed < 0) {
						speedY_自动成员列表2 = speed;
						setFinger成员列表2((byte) 4);
					}
				} else {
					releasedToSide成员列表2();
					setFinger成员列表2((byte) 0);
				}
				break;
			case 6:
				int controlW = curImgHUD.getAction(0).getFrameId(8).getRectangle().getIntWidth();
				int controlH = curImgHUD.getAction(0).getFrameId(8).getRectangle().getIntHeight();
				// Records whether the release landed on any button row; if it did not, the popup
				// closes below.
				is操作成员 = false;
				for (int i = 0; i < 5; i++) {
					if (GameMath.bInRect(x, y, midX_ManagerMember - controlW / 2, midY_ManagerMember - 90 + i * 45 - 44 / 2, controlW, 44)) {
						is操作成员 = true;
						// A button acts only when released on the same row it was pressed on.
						if (selManagerMemberIndex == i) {
							if (isHavePermission(sel成员列表2Index)[i]) {
								if (i <= 3) {
									final GuildMember GM = mylegion.memers.get(sel成员列表2Index);
									// Copies i into a final local so the callback can use it.
									final int index = i;
									// Buttons 0 to 3 send a position change only if it differs
									// from the current one. On success the local member's type
									// updates and the popup closes; on failure it stays open.
									if (GM.type != coControlIDToPosition(i)) {
										ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10140023, new Object[] { sessionView.getSessionId(), GM.playerId, coControlIDToPosition(i) }, new FrontEvent() {

											@Override
											public void handlerSucess(Object[] agls, Message message) {
												GM.type = coControlIDToPosition(index);
												is操作成员 = false;
												sel成员列表2Index = -1;
												setFinger成员列表2((byte) 0);
												selManagerMemberIndex = -1;
											}

											@Override
											public void handlerFail(Object[] agls, Message message) {
											}
										});
										MessageManager.putClientMessage(cm);
									}
								} else {
									// Button 4 opens dialog 115 for another member, storing their
									// id in selPlayerId, or dialog 114 on the local player's own
									// row.
									final GuildMember GM = mylegion.memers.get(sel成员列表2Index);
									if (GM.playerId != savedata[0].userData.getUser_id()) {
										selPlayerId = GM.playerId;
										setDialog((byte) 115);
									} else {
										setDialog((byte) 114);
									}
								}
							} else {
								setDialog((byte) 113);
							}
						}
						break;
					}
				}
			if (!is操作成员) {
				sel成员列表2Index = -1;
				setFinger成员列表2((byte) 0);
				selManagerMemberIndex = -1;
			}
			break;
			}
		}
	}

	public void moveHUD成员管理(float x, float y, int pointer) {
		switch (finger成员列表2) {
		case 1:
			// A press becomes a drag after 5 pixels of vertical movement; the start point is reset
			// then, so the list does not jump by that dead zone.
			if (Math.abs(y - pressY_成员列表2) >= 5) {
				setFinger成员列表2((byte) 2);
				pressY_成员列表2 = y;
			}
		break;
		case 2:
			// Dragging clears the selection and stamps the time that the release uses for the
			// fling check.
			sel成员列表2Index = -1;
			lastDragTime成员列表2 = GameMath.nowTimeMillis();
			lastDragY成员列表2 = y;
			// Example: a baseline of -40, a drag started at 300 and the finger at 260 give an
			// offset of -80 before clamping.
			y成员列表2 = (y - pressY_成员列表2);
			y成员列表2 += pressY2_成员列表2;
			moveToSide成员列表2();
			break;
		}
	}

}
