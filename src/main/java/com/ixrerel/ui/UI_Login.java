/*
 * Shows the account login panel over the menu and supports two ways to log in. The first sends the
 * typed account and password through gateClient.login. The second is a Facebook login whose
 * callback stores fbUser and raises facebookLoginIndex, so the next run tick calls
 * threeloginLoginAccount. Both paths read the response status the same way. On success they save
 * the user data, choose curServerIndex from the last server id and switch to ST_SELSERVER2.
 * facebookLoginIndex is the state shared by the callback, run and the HUD touch handlers, which
 * ignore input while it is 1 or 2.
 */
package com.ixrerel.ui;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.Callback;
import com.brivavan.interstellar.userdata.FacebookUserBean;
import com.brivavan.interstellar.utils.DataCallBack;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.msg.LoginResponse;
import com.brivavan.user.interstellar.Statics.StaticsFunction;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.main.InterstellarMain;
import com.ixrerel.utils.GameMath;

public class UI_Login extends AllUI {
	/**
	 * Put in front of the Facebook user id to form the third-party account name, so "FB#" marks a
	 * stored user name as a Facebook account rather than a typed one.
	 */
	public static final String prefix_FB = "FB#";
	/**
	 * Changes from 0 or 3 to 1 in the Facebook callback, from 1 to 2 in run, and to 3 at the end
	 * of threeloginLoginAccount.
	 */
	public int facebookLoginIndex;// 0=default, 1=user received, 2=3plogin，3=done

	@Override
	public void init() {
		super.init();
		curImgHUD = new Playerr(Sys.spriteRoot + "UI_login", true, true, false);
		// These collision areas of frame 2, placed around the HUD centre, are the numbered
		// rectangles that paintHUD lays out and that getPointNum tests touches against.
		curHUDArea = curImgHUD.getAction(0).getFrameId(2).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);

		// When both fields hold the empty literal, the fields are prefilled from the saved local
		// user, but not for a Facebook user, whose password was never typed. Otherwise, typed text
		// is cleared if the saved user is a Facebook account.
		if (text_登陆账号 == "" && text_登陆密码 == "") {
			if (!localUserData.getUserName().contains(prefix_FB)) {
				text_登陆账号 = localUserData.getUserName();
				text_登陆密码 = localUserData.getUserPassword();
			}
		} else if (localUserData.getUserName().contains(prefix_FB)) {
			text_登陆账号 = "";
			text_登陆密码 = "";
		}
		// Resets on every entry so that a value of 3 left from an earlier Facebook login does not
		// carry over.
		facebookLoginIndex = 0;

	}

	@Override
	public void run() {
		super.run();
		// The callback only flags that a user arrived, and the network login runs here. Setting 2
		// first stops later ticks from starting a second login before threeloginLoginAccount sets
		// 3.
		if (facebookLoginIndex == 1) {
			facebookLoginIndex = 2;
			threeloginLoginAccount(fbUser);
		}

	}

	@Override
	public void paint(Graphics g) {
		// The menu is painted underneath, so this panel appears as an overlay on it.
		InterstellarCover.menu.paint(g);
	}

	@Override
	public void paintHUD(Graphics g) {
		InterstellarCover.menu.paintHUD(g);
		drawMengban(g);
		// 画贴图
		curImgHUD.getAction(0).getFrameId(2).paintFrame(g, Global.halfHUDW, Global.halfHUDH, 0, false, 1, 1);
		font.drawString(g, curLan.accountLogin, curHUDArea[7].centerX(), curHUDArea[7].centerY(), 3, 0xff01eafb, 30);
		font.drawString(g, curLan.registOrLogin, curHUDArea[4].centerX(), curHUDArea[4].centerY(), 3, 0xff75c3ef, 20);

		font.drawString(g, curLan.account + ":", 30 + curHUDArea[0].centerX(), curHUDArea[0].centerY(), 10, 0xff75c3ef,
				24);
		// Nine-patch corner sizes are a third of the field frame's width and height, and the
		// middle stretches to the width of area 2.
		int w = curImgHUD.getAction(5).getFrameId(0).getRectangle().getIntWidth() / 3;
		int h = curImgHUD.getAction(5).getFrameId(0).getRectangle().getIntHeight() / 3;
		float width = curHUDArea[2].getWidth();
		curImgHUD.getAction(5).getFrameId(0).paintNinePatch(g, curHUDArea[2].centerX(), curHUDArea[2].centerY(), width,
				curImgHUD.getAction(5).getFrameId(0).getRectangle().getIntHeight(), w, h);
		// When the field is null or empty, a hint is drawn at 0.6 alpha instead. Alpha is then put
		// back to 1 so the drawing that follows is not faded.
		if (text_登陆账号 != null && !text_登陆账号.equals("")) {
			font.drawString(g, text_登陆账号, curHUDArea[2].x + 20, curHUDArea[2].centerY(), 6, 0xffc2c2c2, 18);
		} else {
			g.setAlpha(0.6f);
			font.drawString(g, curLan.inputAccount, curHUDArea[2].centerX() - 10, curHUDArea[2].centerY(), 3, 0xffc2c2c2,
					18);
			g.setAlpha(1);
		}

		font.drawString(g, curLan.password + ":", 30 + curHUDArea[1].centerX(), curHUDArea[1].centerY(), 10, 0xff75c3ef,
				24);
		int w3 = curImgHUD.getAction(5).getFrameId(0).getRectangle().getIntWidth() / 3;
		int h3 = curImgHUD.getAction(5).getFrameId(0).getRectangle().getIntHeight() / 3;
		float width2 = curHUDArea[3].getWidth();
		curImgHUD.getAction(5).getFrameId(0).paintNinePatch(g, curHUDArea[3].centerX(), curHUDArea[3].centerY(), width2,
				curImgHUD.getAction(5).getFrameId(0).getRectangle().getIntHeight(), w3, h3);

		if (text_登陆密码 != null && !text_登陆密码.equals("")) {
			// The password text is passed through StaticsFunction.getMiZiFu instead of being drawn
			// as typed.
			font.drawString(g, StaticsFunction.getMiZiFu(text_登陆密码), curHUDArea[3].x + 20, curHUDArea[3].centerY(), 6,
					0xffc2c2c2, 18);
		} else {
			g.setAlpha(0.6f);
			font.drawString(g, curLan.inputPassword, curHUDArea[3].centerX() - 10, curHUDArea[3].centerY(), 3,
					0xffc2c2c2, 18);
			g.setAlpha(1);
		}

		// 注册  登陆
		// 注册
		curImgHUD.getAction(6).getFrameId(pressMenuHUD == 5 ? 1 : 0).paintFrame(g, curHUDArea[5].centerX(),
				curHUDArea[5].centerY(), 0, false, 1, 1);
		// Each button above uses frame 1 while pressMenuHUD equals its area number (5 here, 6 for
		// login, 9 for Facebook) and frame 0 otherwise, giving a pressed look until release resets
		// it.
		font.drawString(g, curLan.regist, curHUDArea[5].centerX(), curHUDArea[5].centerY(), 3, 0xffffffff, 25);

		// 登陆
		curImgHUD.getAction(6).getFrameId(pressMenuHUD == 6 ? 1 : 0).paintFrame(g, curHUDArea[6].centerX(),
				curHUDArea[6].centerY(), 0, false, 1, 1);
		font.drawString(g, curLan.login, curHUDArea[6].centerX(), curHUDArea[6].centerY(), 3, 0xffffffff, 25);

		// Selects the frame of the language-specific label art in actions 11 and 12. Languages 0
		// to 2 map to the same frame index, and any other value keeps frame 0.
		int lanIndex = 0;
		switch (Sys.getLan()) {
		case 0:
			lanIndex = 0;
			break;
		case 1:
			lanIndex = 1;
			break;
		case 2:
			lanIndex = 2;
			break;
		}

		// Facebook登陆
		curImgHUD.getAction(6).getFrameId(pressMenuHUD == 9 ? 1 : 0).paintFrame(g, curHUDArea[9].centerX(),
				curHUDArea[9].centerY(), 0, true, 1, 1);
		curImgHUD.getAction(11).getFrameId(lanIndex).paintFrame(g, curHUDArea[9].centerX(), curHUDArea[9].centerY(), 0,
				true, 1, 1);

		// Area 10 always uses frame 2 of action 6, with no pressed state.
		curImgHUD.getAction(6).getFrameId(2).paintFrame(g, curHUDArea[10].centerX(), curHUDArea[10].centerY(), 0, true,
				1, 1);
		curImgHUD.getAction(12).getFrameId(lanIndex).paintFrame(g, curHUDArea[10].centerX(), curHUDArea[10].centerY(),
				0, true, 1, 1);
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
		// While a Facebook login is pending or running, touches start nothing.
		if (facebookLoginIndex == 1 || facebookLoginIndex == 2) {
			return;
		}
		// Remembers which area the touch went down in, so ReleasedHUD can act only on a tap that
		// ends in the same area.
		pressMenuHUD = getPointNum(curHUDArea, x, y, (byte) 1);
	}

	@Override
	public void ReleasedHUD(float x, float y, int pointer) {
		if (facebookLoginIndex == 1 || facebookLoginIndex == 2) {
			return;
		}
		int num = getPointNum(curHUDArea, x, y, (byte) 2);
		// If the release lands in a different area from the press, nothing happens. For example,
		// pressing 6 and releasing on 5 triggers neither login nor registration.
		if (num == pressMenuHUD) {
			switch (num) {
			case 2:// 账号
				// Both fields open the platform text input only when isCanInput allows it, with
				// one request code for the account and another for the password.
				if (isCanInput()) {
					InterstellarMain.handler.input(1020);
				}
				break;
			case 3:// 密码
				if (isCanInput()) {
					InterstellarMain.handler.input(1030);
				}
				break;
			// 登陆
			case 6:
				loginLoginAccount();
				break;
			case 5:// 注册
				InterstellarCover.setST(ST_REGIST);
				break;
			case 8:
				InterstellarCover.setST(ST_MENU);
				break;
			// The handler only starts the platform Facebook flow. The result arrives later through
			// the callback, and run performs the server login.
			case 9:
				// 3P登录
				InterstellarMain.handler.loginWithFacebook(new DataCallBack() {
					@Override
					public void callback(Object obj) {
						super.callback(obj);
						fbUser = (FacebookUserBean) obj;
						// A callback that arrives while the state is already 1 or 2 replaces
						// fbUser but does not restart the state.
						if (facebookLoginIndex == 0 || facebookLoginIndex == 3) {
							facebookLoginIndex = 1;
						}
						System.out.println("facebookLoginIndex=" + facebookLoginIndex);
					}
				});
				break;

			}
		}
		// Cleared after every release, whether or not it matched, so no button stays drawn as
		// pressed.
		pressMenuHUD = -1;
	}

	public void loginLoginAccount() {
		// 账号是否为空
		if (text_登陆账号 != null && !text_登陆账号.equals("")) {
			// 密码是否为空
			if (text_登陆密码 != null && !text_登陆密码.equals("")) {
				// Checks run in order: empty account shows dialog 32, empty password shows dialog
				// 33, and only then is the server asked.
				loginResponse = gateClient.login(text_登陆账号, text_登陆密码);
				if (loginResponse != null) {
					is登陆转转转 = false;
					// Any response, good or bad, clears the waiting flag and pushes isCircle far
					// below zero. A later null response can then restart it at 0.
					isCircle = -99999999;
					switch (loginResponse.getStatus()) {
					case 0:
						loginLoginAccountSuccess(loginResponse);
						break;
					// For this status, the response's titles end time is converted with
					// GameMath.getTime2 into fenghaotime before dialog 126 is shown. Every other
					// non-zero status shows dialog 29.
					case 1010001:

						fenghaotime = GameMath.getTime2(loginResponse.getTitlesEndTime());
						setDialog((byte) 126);
						break;
					default:
						setDialog((byte) 29);
						break;
					}
				} else {
					// A null response leaves the waiting flag set. The dialog callback retries the
					// whole login, including the empty-field checks, only when the dialog returns
					// code 0.
					if (isCircle < 0) {
						isCircle = 0;
					}
					is登陆转转转 = true;
					InterstellarCover.dialog.callback = new Callback() {
						@Override
						public void callback(int code) {
							if (code == 0) {
								loginLoginAccount();
							}
						}
					};
				}
			} else {
				setDialog((byte) 33);
			}
		} else {
			setDialog((byte) 32);
		}
	}

	public void loginLoginAccountSuccess(LoginResponse lr) {
		setDialog((byte) 28);
		StaticsVariables.isLoginSuccess = true;
		// The second argument is false here and true in the Facebook path, so the saved data
		// records which kind of login produced it.
		StaticsVariables.localUserData.saveLocalUserData(lr, false);
		StaticsVariables.file.saveUserData();

		// A last server id of 0 means none, and the list starts at index 0. Any other id is looked
		// up in selServer1's list.
		if (lr.getLastloginserverid() != 0) {
			curServerIndex = InterstellarCover.selServer1.getServerListIndex(lr.getLastloginserverid());
		} else if (lr.getLastloginserverid() == 0) {
			curServerIndex = 0;
		}

		InterstellarCover.setST(ST_SELSERVER2);
	}

	public void threeloginLoginAccount(FacebookUserBean user) {
		if (user != null) {
			// A Facebook id of "42" gives the account "FB#42", which is the form init checks for
			// with prefix_FB.
			String threeAccount = prefix_FB + user.id;
			String threePassword = "123456";
			loginResponse = gateClient.thridPartyLogin(threeAccount, threePassword);
			if (loginResponse != null) {
				is登陆转转转 = false;
				isCircle = -99999999;

				switch (loginResponse.getStatus()) {
				case 0:
					threeloginLoginAccountSuccess(loginResponse);
					break;
				case 1010001:
					fenghaotime = GameMath.getTime2(loginResponse.getTitlesEndTime());
					setDialog((byte) 126);
					break;
				default:
					setDialog((byte) 29);
					break;
				}

			} else {
				// Unlike the password path, a null response here shows dialog 29 right away, with
				// no retry callback.
				setDialog((byte) 29);
			}
		}
		// Set even when user is null or the login failed, so HUD input is unlocked after every
		// attempt.
		facebookLoginIndex = 3;
	}

	public void threeloginLoginAccountSuccess(LoginResponse lr) {
		setDialog((byte) 28);
		StaticsVariables.isLoginSuccess = true;
		StaticsVariables.localUserData.saveLocalUserData(lr, true);
		StaticsVariables.file.saveUserData();

		if (lr.getLastloginserverid() != 0) {
			curServerIndex = InterstellarCover.selServer1.getServerListIndex(lr.getLastloginserverid());
		} else if (lr.getLastloginserverid() == 0) {
			curServerIndex = 0;
		}

		InterstellarCover.setST(ST_SELSERVER2);
	}

	@Override
	public void MoveHUD(float x, float y, int pointer) {
		if (facebookLoginIndex == 1) {
			return;
		}

		if (facebookLoginIndex == 2) {
			return;
		}
	}
}
