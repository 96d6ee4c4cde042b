/*
 * Shows the character-name step on top of the menu screen. init loads the UI_login sprite and
 * builds touch areas from action 0, frame 4. paintHUD draws the shared menu, a dimming layer, the
 * panel, the name field and two buttons. The name is kept in the inherited text_角色名称 field:
 * tapping the field asks InterstellarMain.handler for input, and "next" moves on to ST_SELHEAD
 * only when that field is non-empty.
 */
package com.ixrerel.ui;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.main.InterstellarMain;
import com.ixrerel.main.RunTime;

public class UI_PlayerName extends AllUI {
	@Override
	public void init() {
		super.init();
		curImgHUD = new Playerr(Sys.spriteRoot + "UI_login", true, true, false);
		// Areas are rebuilt around the HUD centre, so every index used below (1 field, 3 and 7
		// back, 4 next, 6 title) means a rectangle of this frame.
		curHUDArea = curImgHUD.getAction(0).getFrameId(4).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);

		// Cleared on every init; on desktop it starts as the account text from the registration
		// screen, otherwise it stays empty until input arrives.
		text_角色名称 = "";
		if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
			text_角色名称 = text_注册账号;
		}
	}

	@Override
	public void run() {
		super.run();
	}

	@Override
	public void paint(Graphics g) {
		InterstellarCover.menu.paint(g);
	}

	@Override
	public void paintHUD(Graphics g) {
		InterstellarCover.menu.paintHUD(g);
		drawMengban(g);
		curImgHUD.getAction(0).getFrameId(4).paintFrame(g, Global.halfHUDW, Global.halfHUDH, 0f, false, 1, 1);
		font.drawString(g, curLan.createPlayerName + "", curHUDArea[6].centerX(), curHUDArea[6].centerY(), 3, 0xff01eafb, 30);

		font.drawString(g, curLan.playerName + ":", 30 + curHUDArea[0].centerX(), curHUDArea[0].centerY(), 10, 0xff75c3ef, 24);
		// Nine-patch corners are a third of the frame size, e.g. a 90×45 frame gives insets 30 and
		// 15, while the bar stretches to the width of area 1.
		int widthCornerLR = curImgHUD.getAction(5).getFrameId(0).getRectangle().getIntWidth() / 3;
		int heightCornerTB = curImgHUD.getAction(5).getFrameId(0).getRectangle().getIntHeight() / 3;
		float barWidth = curHUDArea[1].getWidth();

		curImgHUD.getAction(5).getFrameId(0).paintNinePatch(g, curHUDArea[1].centerX(), curHUDArea[1].centerY(), barWidth, curImgHUD.getAction(5).getFrameId(0).getRectangle().getIntHeight(), widthCornerLR, heightCornerTB);
		// A null or empty name shows the grey placeholder at 60% alpha; alpha goes back to 1
		// straight after so later text is not dimmed.
		if (text_角色名称 == null || text_角色名称.equals("")) {
			g.setAlpha(0.6f);
			font.drawString(g, curLan.inputPlayerName, curHUDArea[1].centerX() - 10, curHUDArea[1].centerY(), 3, 0xffc2c2c2, 18);
			g.setAlpha(1f);
		} else {
			font.drawString(g, text_角色名称, curHUDArea[1].x + 20, curHUDArea[1].centerY(), 6, 0xffc2c2c2, 18);
		}

		curImgHUD.getAction(6).getFrameId(pressMenuHUD == 3 ? 1 : 0).paintFrame(g, curHUDArea[3].centerX(), curHUDArea[3].centerY(), 0f, false, 1, 1);
		font.drawString(g, curLan.back, curHUDArea[3].centerX(), curHUDArea[3].centerY(), 3, 0xffffffff, pressMenuHUD == 3 ? 30 : 28);

		curImgHUD.getAction(6).getFrameId(pressMenuHUD == 4 ? 1 : 0).paintFrame(g, curHUDArea[4].centerX(), curHUDArea[4].centerY(), 0f, false, 1, 1);
		font.drawString(g, curLan.nextStep, curHUDArea[4].centerX(), curHUDArea[4].centerY(), 3, 0xffffffff, pressMenuHUD == 4 ? 30 : 28);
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
	}

	@Override
	public void ReleasedHUD(float x, float y, int pointer) {
		int point = getPointNum(curHUDArea, x, y, (byte) 2);
		// Acts only when the release lands on the same area as the press; pressMenuHUD is reset to
		// -1 in every case, which clears the button highlight.
		if (point == pressMenuHUD)
			switch (point) {
			case 1:// 输入角色名
				if (isCanInput())
					InterstellarMain.handler.input(1060);
				break;
			case 3:// 返回
			case 7:
				isLoginServerSuccess = false;
				RunTime.run黑商刷新时间Time = 0;
				InterstellarCover.setST(ST_SELSERVER2);
				break;
			case 4:// 下一步按钮
				if (text_角色名称 == null || text_角色名称.equals("")) {
					setDialog((byte) 34);
				} else {
					InterstellarCover.setST(ST_SELHEAD);
				}
				break;
			}
		pressMenuHUD = -1;
	}

	@Override
	public void MoveHUD(float x, float y, int pointer) {
	}

}
