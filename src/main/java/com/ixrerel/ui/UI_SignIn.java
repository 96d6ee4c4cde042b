/*
 * Shows the monthly sign-in grid over the big-mission screen. Each MonthSign_Def.datas entry is
 * drawn as an item cell in rows of six, scrolled vertically by dragY. Cells below the sign-in
 * count get a stamp, and pressing a cell opens a detail popup. A sign-in button and a make-up
 * button for yesterday (50 crystals) send server requests whose success handlers are in
 * ClientFunctions. init sets the scroll range and an initial scroll, and the touch handlers share
 * pressX, pressY, pressY2, dragY and the popup fields. run sends the player back to the
 * big-mission screen once the exit countdown ends, or every frame while the teaching step is below
 * 10000.
 */
package com.ixrerel.ui;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.interstellar.net.ClientFunctions;
import com.brivavan.interstellar.net.ClientMessage;
import com.brivavan.interstellar.net.CommonUserClient;
import com.brivavan.interstellar.net.FrontEvent;
import com.brivavan.interstellar.net.Message;
import com.brivavan.interstellar.net.MessageManager;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.biz.UserBiz;
import com.brivavan.user.interstellar.def.MonthSign_Def;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.utils.GameMath;

public class UI_SignIn extends AllUI {

	/**
	 * 每行排多少个
	 */
	public final int perLineNum = 6;
	/**
	 * 每个的间隔距离
	 */
	public final float perDis = 135f;

	public final int gemRange0 = 50, gemRange1 = 100, gemRange2 = 200, coinCoe = 500;

	/**
	 * While set, run counts exitTime up to totalExitTime and then leaves for the big-mission
	 * screen.
	 */
	public boolean isExit;
	/**
	 * dragY is the grid's scroll offset, from 0 (top) down to sideY.
	 */
	public float dragY, moveY;
	public float sideY;

	/**
	 * pressY2 holds dragY as it was at the last release, which is the base for the next drag.
	 */
	public float pressX, pressY, pressY2;

	public UI_SignIn() {
	}

	@Override
	public void init() {
		super.init();
		curImgHUD = new Playerr(Sys.spriteRoot + "UI_mailrenwu", true, true, false);
		curHUDArea = curImgHUD.getAction(0).getFrameId(1).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
		// Row count (integer division by 6) times 135 px, plus 200 px slack; with 30 entries this
		// is -5 × 135 + 200 = -475.
		sideY = -(MonthSign_Def.datas.length / perLineNum) * perDis + 200f;
		seal_签到 = -1;
		seal_补签 = -1;
		scale_签到 = 1f;
		scale_补签 = 1f;
		exitTime = 0;
		isExit = false;
		// With 12 or more sign-ins, scroll down so the latest rows are visible. For example, 20
		// sign-ins gives (8 / 6 + 1) rows = -270, then clamped. pressY2 is set so the first drag
		// continues from there.
		if (savedata[0].signInData.getSignInNum() >= 12) {
			dragY = -((savedata[0].signInData.getSignInNum() - 12) / perLineNum + 1) * perDis;
			pressY2 = dragY;
			toSide();
		}
	}

	/**
	 * An index of -1 means no stamp is animating. A scale of 3 shrinks by 0.5 per painted frame,
	 * reaching 1 after four frames.
	 */
	public int seal_签到 = -1, seal_补签 = -1;
	public float scale_签到 = 1f, scale_补签 = 1f;

	public void seal签到(final int index) {
		seal_签到 = index;
		scale_签到 = 3f;
	}

	public void seal补签(final int index) {
		seal_补签 = index;
		scale_补签 = 3f;
	}

	/**
	 * Clamps dragY to [sideY, 0]. The lower bound is checked last, so when sideY is positive dragY
	 * ends at sideY.
	 */
	public void toSide() {
		if (dragY >= 0) {
			dragY = 0;
		}
		if (dragY <= sideY) {
			dragY = sideY;
		}
	}

	@Override
	public void run() {
		super.run();
		if (isExit) {
			exitTime++;
			if (exitTime >= totalExitTime) {
				isExit = false;
				exitTime = 0;
				InterstellarCover.setST(ST_BIGMISSION);
			}
		}

		// Checked every frame, so this screen cannot stay open while the teaching step is below
		// 10000.
		if (savedata[0].teachData.getTeach_mission_step() < 10000) {
			InterstellarCover.setST(ST_BIGMISSION);
		}

	}

	@Override
	public void paint(Graphics g) {
		InterstellarCover.bigmission.paint(g);
	}

	@Override
	public void paintHUD(Graphics g) {
		InterstellarCover.bigmission.paintHUD(g);

		drawMengban(g);
		curImgHUD.getAction(0).getFrameId(1).paintFrame(g, Global.halfHUDW, Global.halfHUDH, 0, false, 1, 1);

		font.drawString(g, curLan.signInTitle, curHUDArea[1].centerX(), curHUDArea[1].centerY(), 3, 0xFF03CBEA, 0xFF00FFFF, 26);// 签到标题居中
		// The sign-in count text is shifted 40 px right of the area centre, or 3 px left in
		// English.
		int offX = 40;
		if (StaticsVariables.isEN()) {
			offX = -3;
		}
		drawName(g, curLan.signInNum, curHUDArea[2].x, curHUDArea[2].centerY(), 6, 20, 0.4f);// 签到天数
		drawName(g, "" + savedata[0].signInData.getSignInNum(), offX + curHUDArea[2].centerX(), curHUDArea[2].centerY(), 3, 0xFF96F036, 20, 0.4f);// 签到天数
		drawSignInItems(g);

		int addSignZiSize = 20;
		int offXaddSignZi = 4;
		if (StaticsVariables.isEN()) {
			addSignZiSize = 12;
			offXaddSignZi = 10;
		}
		if (savedata[0].userData.getCrystal() < 50) {
			// 不够补签了
		}

		// Make-up button: action 3, with frame 1 and larger text while area 4 is pressed;
		// otherwise action 4 with the crystal icon placed closer.
		if (UserBiz.canSigninYesterday(savedata[0], serverDate)) {
			curImgHUD.getAction(3).getFrameId(pressMenuHUD == 4 ? 1 : 0).paintFrame(g, curHUDArea[4].centerX(), curHUDArea[4].centerY(), 0, false, 1, 1);
			drawName(g, curLan.addSignIn, offXaddSignZi + (curHUDArea[4].centerX() - 35f), curHUDArea[4].centerY(), 3, pressMenuHUD == 4 ? addSignZiSize + 2 : addSignZiSize, 0.4f);// 补签（天×50魔晶）
			curImgHUD.getAction(8).getFrameId(0).paintFrame(g, 60f + curHUDArea[4].centerX(), curHUDArea[4].centerY(), 0, false, pressMenuHUD == 4 ? 0.8f : 0.7f, pressMenuHUD == 4 ? 0.6f : 0.5f);
			drawName(g, "50", 62f + curHUDArea[4].centerX(), curHUDArea[4].centerY(), 3, 15, 0.4f);// 魔晶数字
		} else {
			curImgHUD.getAction(4).getFrameId(0).paintFrame(g, curHUDArea[4].centerX(), curHUDArea[4].centerY(), 0, false, 1, 1);
			drawName(g, curLan.addSignIn, offXaddSignZi + (curHUDArea[4].centerX() - 35f), curHUDArea[4].centerY(), 3, addSignZiSize, 0.4f);// 补签（天×50魔晶）
			curImgHUD.getAction(8).getFrameId(0).paintFrame(g, 35f + curHUDArea[4].centerX(), curHUDArea[4].centerY(), 0, false, 0.5f, 0.5f);
			drawName(g, "50", 62f + curHUDArea[4].centerX(), curHUDArea[4].centerY(), 3, 15, 0.4f);// 魔晶数字
		}

		// Sign-in button follows the same pattern, using area 3 and canSigninToday.
		if (UserBiz.canSigninToday(savedata[0], serverDate)) {
			curImgHUD.getAction(3).getFrameId(pressMenuHUD == 3 ? 1 : 0).paintFrame(g, curHUDArea[3].centerX(), curHUDArea[3].centerY(), 0, false, 1, 1);
			drawName(g, curLan.signIn, curHUDArea[3].centerX(), curHUDArea[3].centerY(), 3, pressMenuHUD == 3 ? 22 : 20, 0.4f);// 签到
		} else {
			curImgHUD.getAction(4).getFrameId(0).paintFrame(g, curHUDArea[3].centerX(), curHUDArea[3].centerY(), 0, false, 1, 1);
			drawName(g, curLan.signIn, curHUDArea[3].centerX(), curHUDArea[3].centerY(), 3, 20, 0.4f);// 签到
		}
		drawInfo(g);
	}

	private void drawSignInItems(Graphics g) {
		// Cells are clipped to area 0 and drawn over a dark translucent layer.
		clipF(g, curHUDArea[0].x, curHUDArea[0].y, curHUDArea[0].getWidth(), curHUDArea[0].getHeight());
		g.setColor(0x30000000);
		mengban.getAction(0).getFrameId(0).paintFrame(g, 0, 0, 0, false, 120, 120);
		g.setColor(-1);
		for (int i = 0; i < MonthSign_Def.datas.length; i++) {
			// Column is i % 6 and row is i / 6, at a 135 px pitch, offset by 100 and 70, plus the
			// scroll. For example, i = 8 sits at x + 370, y + 205 + dragY.
			final float XX = curHUDArea[0].x + 100f + i % perLineNum * perDis;
			final float YY = curHUDArea[0].y + 70f + i / perLineNum * perDis + dragY;
			// The cell frame comes from the item id; 1020005 gives 20005 / 10000 - 1 = 1.
			final int kindIndex = (MonthSign_Def.datas[i].GainItemID - 1000000) / 10000 - 1;
			curImgHUD.getAction(5).getFrameId(kindIndex).paintFrame(g, XX, YY, 0, true, 1, 1);// 物品框
			final int wangruiID = MonthSign_Def.datas[i].GainItemID;
			float scale = 1.0f;
			// Table indexes 0 and 2 are drawn at half size; all other indexes use full size.
			switch (UserBiz.getTableIndex(wangruiID)) {
			case 0:
				scale = 0.5f;
				break;
			case 1:
				scale = 1.0f;
				break;
			case 2:
				scale = 0.5f;
				break;
			case 3:
				scale = 1.0f;
				break;
			}
			ItemPainter.drawItem(g, wangruiID, XX, YY, scale, scale);// 画物品
			curImgHUD.getAction(11).getFrameId(ItemPainter.getQuality(wangruiID) - 1).paintFrame(g, XX, YY + 60f, 0, true, 0.9f, 0.9f);// 品质

			int size = 13;
			if (isEN()) {
				size = 10;
			}
			final int num = MonthSign_Def.datas[i].GainNum;
			font.drawString(g, ItemPainter.getName(wangruiID) + "x" + num, XX, YY + 60f, 3, 0xFFFFFFFF, size);// 名字
			// A VIPNum from 1 to 98 adds the VIP overlay.
			if (MonthSign_Def.datas[i].VIPNum >= 1 && MonthSign_Def.datas[i].VIPNum < 99) {
				// 画vip封条
				curImgHUD.getAction(6).getFrameId(0).paintFrame(g, XX, YY, 0, true, 1, 1);
			}
			// Stamps go on entries below the sign-in count. The entry just signed or made up uses
			// its shrinking scale, decremented here on every paint. Every other signed entry is
			// drawn at scale 1.
			if (i < savedata[0].signInData.getSignInNum() && i == seal_签到) {
				scale_签到 -= 0.5f;
				if (scale_签到 <= 1f) {
					scale_签到 = 1f;
					scale_签到 = 1;
				}
				curImgHUD.getAction(7).getFrameId(0).paintFrame(g, XX, YY, 0, true, scale_签到, scale_签到);// 画已签到
			}
			if (i < savedata[0].signInData.getSignInNum() && i == seal_补签) {
				scale_补签 -= 0.5f;
				if (scale_补签 <= 1f) {
					scale_补签 = 1f;
					scale_补签 = 1;
				}
				curImgHUD.getAction(7).getFrameId(0).paintFrame(g, XX, YY, 0, true, scale_补签, scale_补签);// 画已补签
			}
			if (i < savedata[0].signInData.getSignInNum() && i != seal_签到 && i != seal_补签) {
				curImgHUD.getAction(7).getFrameId(0).paintFrame(g, XX, YY, 0, true, 1, 1);// 画已签到
			}
		}
		g.resetClip();
	}

	public float showInfoX, showInfoY;
	public int showInfo = -1;
	public int selItemIndex = -1;

	private void drawInfo(Graphics g) {
		// Drawn only while showInfo is set; PressedHUD sets selItemIndex together with it, so the
		// frame lookup gets a valid index.
		if (showInfo >= 0) {
			curImgHUD.getAction(0).getFrameId(2).paintFrame(g, showInfoX, showInfoY, 0, true, 1, 1);
			final float titlePianYiY = 100, imgPianYiY = 20f, desPianYiY = 60f;
			drawName(g, ItemPainter.getName(showInfo), showInfoX, showInfoY - titlePianYiY, 3, 18, 0.4f);// 名字居中
			final int kindIndex = (MonthSign_Def.datas[selItemIndex].GainItemID - 1000000) / 10000 - 1;
			curImgHUD.getAction(5).getFrameId(kindIndex).paintFrame(g, showInfoX, showInfoY - imgPianYiY, 0, true, 1, 1);// 物品框
			float scale = 1.0f;
			switch (UserBiz.getTableIndex(showInfo)) {
			case 0:
				scale = 0.5f;
				break;
			case 1:
				scale = 1.0f;
				break;
			case 2:
				scale = 0.5f;
				break;
			case 3:
				scale = 1.0f;
				break;
			}
			ItemPainter.drawItem(g, showInfo, showInfoX, showInfoY - imgPianYiY, scale, scale);// 画物品

			font.drawStringMulti(g, ItemPainter.getDes(showInfo), showInfoX - 100f, showInfoY + desPianYiY, 6, 0xFFFFFFFF, 200, 16);

		}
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
		pressMenuHUD = getPointNum(curHUDArea, x, y, (byte) 1);
		// Inside area 0, each cell is hit-tested with a 120 × 120 box around its centre, and the
		// last match wins. The popup opens 130 px left of and 50 px above the touch.
		if (pressMenuHUD == 0) {
			for (int i = 0; i < MonthSign_Def.datas.length; i++) {
				final float XX = curHUDArea[0].x + 100f + i % perLineNum * perDis;
				final float YY = curHUDArea[0].y + 70f + i / perLineNum * perDis + dragY;
				if (GameMath.hit2(x - 1, y - 1, 2, 2, XX - 60f, YY - 60f, 120f, 120f)) {
					showInfo = MonthSign_Def.datas[i].GainItemID;
					selItemIndex = i;
					showInfoX = x - 130f;
					showInfoY = y - 50f;
				}
			}
		}
		// The press point is the origin for the drag and for dismissing the popup.
		pressX = x;
		pressY = y;
	}

	@Override
	public void ReleasedHUD(float x, float y, int pointer) {
		final int point = getPointNum(curHUDArea, x, y, (byte) 2);
		// Buttons fire only when release and press fall in the same area.
		if (pressMenuHUD == point) {
			switch (point) {
			case 3:// 签到
				// Sends a request with the session id; success goes to checkinSuccess and failure
				// does nothing. When today's sign-in is no longer possible, dialog 36 is shown
				// instead.
				if (UserBiz.canSigninToday(savedata[0], serverDate)) {
					ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10110001, new Object[] { sessionView.getSessionId() }, new FrontEvent() {

						@Override
						public void handlerSucess(Object[] agls, Message message) {
							ClientFunctions.checkinSuccess(agls, message);
						}

						@Override
						public void handlerFail(Object[] agls, Message message) {

						}
					});
					MessageManager.putClientMessage(cm);
				} else {
					// 超时无法签到
					setDialog((byte) 36);
				}
				break;
			case 4:// 补签（天×50魔晶）
				// Below 50 crystals, dialog 4 is shown and nothing is sent. When yesterday cannot
				// be made up, the release does nothing.
				if (UserBiz.canSigninYesterday(savedata[0], serverDate)) {
					if (savedata[0].userData.getCrystal() < 50) {
						setDialog((byte) 4);
					} else {
						ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10110002, new Object[] { sessionView.getSessionId() }, new FrontEvent() {

							@Override
							public void handlerSucess(Object[] agls, Message message) {
								ClientFunctions.recheckinSuccess(agls, message);
							}

							@Override
							public void handlerFail(Object[] agls, Message message) {

							}
						});
						MessageManager.putClientMessage(cm);
					}
				}
				break;
			case 6:
				InterstellarCover.setST(ST_BIGMISSION);
				break;
			}
		}
		// Saves the scroll as the base for the next drag and closes the popup.
		pressY2 = dragY;
		pressMenuHUD = -1;
		showInfo = -1;
		selItemIndex = -1;
	}

	@Override
	public void MoveHUD(float x, float y, int pointer) {
		// The popup closes once bInCircle finds the finger outside 10 px of the press point.
		if (showInfo > -1 && !GameMath.bInCircle(pressX, pressY, x, y, 10)) {
			showInfo = -1;
			selItemIndex = -1;
		}
		// Every move scrolls the grid by the distance from the press point, starting from pressY2,
		// then clamps the result.
		dragY = y - pressY;
		dragY += pressY2;
		toSide();
	}

	/**
	 * Counter advanced by run while isExit is set; it leaves after 25 frames.
	 */
	public int exitTime = 0;
	public final int totalExitTime = 25;

}
