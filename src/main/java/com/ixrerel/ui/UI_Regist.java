/*
 * Runs the account registration form on top of the menu screen. The account and password live in
 * the inherited text_注册账号 and text_注册密码 fields. They are filled through InterstellarMain.handler
 * input requests when their boxes are tapped, and paintHUD shows each value or a dimmed
 * placeholder. The next button calls regist, which checks both fields and calls
 * gateClient.register; on success it saves the user data and moves to ST_SELSERVER2. Back returns
 * to ST_LOGIN.
 */
package com.ixrerel.ui;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.Callback;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.msg.LoginResponse;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.main.InterstellarMain;

public class UI_Regist extends AllUI {
	@Override
	public void init() {
		super.init();
		curImgHUD = new Playerr(Sys.spriteRoot + "UI_login", true, true, false);
		curHUDArea = curImgHUD.getAction(0).getFrameId(3).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
		// Both fields are cleared on every init, so coming back to this screen drops earlier
		// input.
		text_注册账号 = "";
		text_注册密码 = "";
		if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
			text_注册密码 = "123456";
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
		curImgHUD.getAction(0).getFrameId(3).paintFrame(g, Global.halfHUDW, Global.halfHUDH, 0f, false, 1, 1);
		font.drawString(g, curLan.regist + "", curHUDArea[7].centerX(), curHUDArea[7].centerY(), 3, 0xff01eafb, 30);

		font.drawString(g, curLan.account + ":", 30 + curHUDArea[0].centerX(), curHUDArea[0].centerY(), 10, 0xff75c3ef, 24);
		int widthCornerLR = curImgHUD.getAction(5).getFrameId(0).getRectangle().getIntWidth() / 3;
		int heightCornerTB = curImgHUD.getAction(5).getFrameId(0).getRectangle().getIntHeight() / 3;
		float barWidth = curHUDArea[2].getWidth();

		curImgHUD.getAction(5).getFrameId(0).paintNinePatch(g, curHUDArea[2].centerX(), curHUDArea[2].centerY(), barWidth, curImgHUD.getAction(5).getFrameId(0).getRectangle().getIntHeight(), widthCornerLR, heightCornerTB);
		if (text_注册账号 == null || text_注册账号.equals("")) {
			g.setAlpha(0.6f);
			font.drawString(g, curLan.inputAccount, curHUDArea[2].centerX() - 10, curHUDArea[2].centerY(), 3, 0xffc2c2c2, 18);
			g.setAlpha(1f);
		} else {
			font.drawString(g, text_注册账号, curHUDArea[2].x + 20, curHUDArea[2].centerY(), 6, 0xffc2c2c2, 18);
		}

		font.drawString(g, curLan.password + ":", curHUDArea[1].centerX() + 30, curHUDArea[1].centerY(), 10, 0xff75c3ef, 24);
		// The password box uses the same action 5 frame and corner insets as the account box,
		// stretched to area 3 instead of area 2.
		int widthCornerLR2 = curImgHUD.getAction(5).getFrameId(0).getRectangle().getIntWidth() / 3;
		int heightCornerTB2 = curImgHUD.getAction(5).getFrameId(0).getRectangle().getIntHeight() / 3;
		float barWidth2 = curHUDArea[3].getWidth();

		curImgHUD.getAction(5).getFrameId(0).paintNinePatch(g, curHUDArea[3].centerX(), curHUDArea[3].centerY(), barWidth2, curImgHUD.getAction(5).getFrameId(0).getRectangle().getIntHeight(), widthCornerLR2, heightCornerTB2);
		if (text_注册密码 == null || text_注册密码.equals("")) {
			g.setAlpha(0.6f);
			font.drawString(g, curLan.inputPassword, curHUDArea[3].centerX() - 10, curHUDArea[3].centerY(), 3, 0xffc2c2c2, 18);
			g.setAlpha(1f);
		} else {
			font.drawString(g, text_注册密码, curHUDArea[3].x + 20, curHUDArea[3].centerY(), 6, 0xffc2c2c2, 18);
		}

		curImgHUD.getAction(6).getFrameId(pressMenuHUD == 5 ? 1 : 0).paintFrame(g, curHUDArea[5].centerX(), curHUDArea[5].centerY(), 0f, false, 1, 1);
		font.drawString(g, curLan.back, curHUDArea[5].centerX(), curHUDArea[5].centerY(), 3, 0xffffffff, pressMenuHUD == 5 ? 30 : 28);

		curImgHUD.getAction(6).getFrameId(pressMenuHUD == 6 ? 1 : 0).paintFrame(g, curHUDArea[6].centerX(), curHUDArea[6].centerY(), 0f, false, 1, 1);
		font.drawString(g, curLan.nextStep, curHUDArea[6].centerX(), curHUDArea[6].centerY(), 3, 0xffffffff, pressMenuHUD == 6 ? 30 : 28);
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
		// Acts only when press and release hit the same area; pressMenuHUD is then reset to -1 so
		// no button stays highlighted.
		if (point == pressMenuHUD)
			switch (point) {
			case 2:// 输入用户名
				if (isCanInput())
					InterstellarMain.handler.input(1040);
				break;
			case 3:// 输入密码
				if (isCanInput())
					InterstellarMain.handler.input(1050);
				break;
			case 5:// 返回
			case 8:
				InterstellarCover.setST(ST_LOGIN);
				break;
			case 6:// 注册
				regist();
				break;
			}
		pressMenuHUD = -1;
	}

	/**
	 * Checks the account first, then the password, and shows dialog 32 or 33 for the first empty
	 * one; register is called only when both are non-empty.
	 */
	public void regist() {
		if (text_注册账号 == null || text_注册账号.equals("")) {
			setDialog((byte) 32);
		} else {
			if (text_注册密码 == null || text_注册密码.equals("")) {
				setDialog((byte) 33);
			} else {
				loginResponse = gateClient.register(text_注册账号, text_注册密码);
				// A non-null response ends the pending state: is注册转转转 is cleared and isCircle
				// reset. Status 0 goes on to registSuccess, 202 shows dialog 31, and any other
				// status does nothing more.
				if (loginResponse != null) {
					is注册转转转 = false;
					isCircle = -99999999;
					switch (loginResponse.getStatus()) {
					case 0:// 注册成功
						registSuccess(loginResponse);
						break;
					case 202:
						setDialog((byte) 31);
						break;
					}
				} else {
					// With no response, isCircle starts from 0 unless it is already non-negative
					// and is注册转转转 is set. The dialog callback is replaced so that code 0 runs
					// regist again with the same fields, so each failed attempt sets it up again.
					if (isCircle < 0) {
						isCircle = 0;
					}
					is注册转转转 = true;
					InterstellarCover.dialog.callback = new Callback() {
						@Override
						public void callback(int code) {
							if (code == 0) {
								regist();
							}
						}
					};
				}
			}
		}
	}

	/**
	 * Marks the user logged in with server index 0 and shows dialog 30. It then saves the response
	 * through localUserData and writes the user file, copies the returned username and password
	 * into the login fields, and finally switches to ST_SELSERVER2.
	 */
	public void registSuccess(LoginResponse lr) {
		curServerIndex = 0;
		isLoginSuccess = true;
		setDialog((byte) 30);
		StaticsVariables.localUserData.saveLocalUserData(lr, false);
		StaticsVariables.file.saveUserData();
		text_登陆账号 = lr.getUsername();
		text_登陆密码 = lr.getPassword();
		InterstellarCover.setST(ST_SELSERVER2);
	}

	@Override
	public void MoveHUD(float x, float y, int pointer) {

	}
}
