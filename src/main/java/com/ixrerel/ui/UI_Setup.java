/*
 * A settings screen with five tabs, chosen by the byte field label. setLabel loads the layout
 * rectangles for the new tab into curHUDArea and clears that tab's typed text or scroll offset.
 * paintHUD draws the mission HUD and a shared panel, then hands off to the current tab's draw
 * method, which places text and buttons by curHUDArea index. A touch acts only when PressedHUD and
 * ReleasedHUD hit the same area index; the action then depends on label and that index. MoveHUD
 * drags the help text, and helpTextToSide keeps it in range.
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
import com.brivavan.user.client.interstellar.C_CodeExchangeRequest;
import com.brivavan.user.interstellar.Statics.StaticsFunction;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.def.HelpText_Def;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.main.InterstellarMain;

/**
 * Fields used here but not declared here, such as curImgHUD, curHUDArea, font, curLan,
 * pressMenuHUD and the text_ strings, are inherited.
 */
public class UI_Setup extends AllUI
{
	/**
	 * Tab ids; label holds one of them, and every switch in this class dispatches on it.
	 */
	public final byte	LABEL_主页 = 0;
	public final byte	LABEL_客服 = 1;
	public final byte	LABEL_兑换码 = 2;
	public final byte	LABEL_帮助说明 = 3;
	public final byte	LABEL_账号绑定 = 4;
	public byte	label;

	public UI_Setup()
	{
		// Because label starts as LABEL_主页, the setLabel call in init returns at once when the
		// screen is first set up.
		label = LABEL_主页;
	}

	@Override
	public void init()
	{
		super.init();
		curImgHUD = new Playerr(Sys.spriteRoot + "UI_lvselect", true, true, false);
		// Set directly because the following setLabel(LABEL_主页) returns early while label is
		// already LABEL_主页.
		curHUDArea = curImgHUD.getAction(0).getFrameId(4).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
		// When init runs again after another tab was left open, this switches back to the main tab
		// and reloads its areas.
		setLabel(LABEL_主页);
	}

	public void setLabel(byte nextLabel)
	{
		// The resets below run only on a real tab change; choosing the current tab again keeps
		// typed text and scroll position.
		if (label == nextLabel)
			return;
		label = nextLabel;
		// Each case loads the collision areas of one action-0 frame, centred on the half HUD size,
		// so curHUDArea indices mean different things per tab.
		switch (label) {
		case LABEL_主页:
			curHUDArea = curImgHUD.getAction(0).getFrameId(4).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
			break;
		case LABEL_客服:
			curHUDArea = curImgHUD.getAction(0).getFrameId(5).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
			break;
		case LABEL_兑换码:
			text_兑换码 = "";
			curHUDArea = curImgHUD.getAction(0).getFrameId(6).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
			break;
		case LABEL_帮助说明:
			// Starts the help text at the top; helpTextY runs from 0 down to a negative limit.
			helpTextY = 0;
			curHUDArea = curImgHUD.getAction(0).getFrameId(5).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
			break;
		case LABEL_账号绑定:
			text_更改账号 = "";
			text_更改密码 = "";
			curHUDArea = curImgHUD.getAction(0).getFrameId(7).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
			break;
		default:
			break;
		}
	}

	// 位移
	public float	helpTextY;
	public float	moveHelpY;
	// 点按
	public float	pressHelpY;
	// 点按位移
	public float	pressHelpY2;

	@Override
	public void run()
	{
		super.run();
	}

	@Override
	public void paint(Graphics g)
	{
	//背景专用
        InterstellarCover.bigmission.paint(g);
	}

    @Override
	public void paintHUD(Graphics g)
	{
    	InterstellarCover.bigmission.paintHUD(g);
		// Frame 4 is drawn under every tab before that tab's own frame and content.
		curImgHUD.getAction(0).getFrameId(4).paintFrame(g, Global.halfHUDW, Global.halfHUDH, 0, false, 1, 1);
		switch (label) {
		case LABEL_主页:
			draw主页(g);
			break;
		case LABEL_客服:
			draw客服(g);
			break;
		case LABEL_兑换码:
			draw兑换码(g);
			break;
		case LABEL_帮助说明:
			draw帮助说明(g);
			break;
		case LABEL_账号绑定:
			draw账号绑定(g);
			break;
		default:
			break;
		}
	}

	private void draw主页(Graphics g)
	{
		font.drawString(g, curLan.setupText1, curHUDArea[9].centerX(), curHUDArea[9].centerY() - 50, 3, 0xFFFFFFFF, 20);
		font.drawString(g, curLan.setupText2 + InterstellarMain.handler.getVersionName(), curHUDArea[9].centerX(), curHUDArea[9].centerY() - 20, 3, 0xFFFFFFFF, 15);
		font.drawString(g, curLan.setupText3, curHUDArea[9].centerX(), curHUDArea[9].centerY() + 10, 3, 0xFF04C7DD, 15);
		font.drawString(g, curLan.setupText4, curHUDArea[9].centerX(), curHUDArea[9].centerY() + 30, 3, 0xFF04C7DD, 15);
		String s1, s2;
		// Button i sits in area i+1, so the music entry (i=2) is at curHUDArea[3], which matches
		// case 3 in ReleasedHUD; the filter is turned off after the pressed button so it does not
		// affect later buttons.
		for (int i = 0; i < 8; i++) {
			if (pressMenuHUD == i + 1)
				g.setFilter(true);
			curImgHUD.getAction(16).getFrameId(i).paintFrame(g, curHUDArea[i + 1].centerX(), curHUDArea[i + 1].centerY(), 0, true, 1, 1);
			s1 = curLan.setupLabel[i][0];
			s2 = curLan.setupLabel[i][1];
			// Entry 0 takes its text from setupFeedBack when Sys.getLan() returns 2; entries 2 and
			// 3 add ON or OFF depending on whether the volume is above 0.
			if (i == 0 && Sys.getLan() == 2) {
				s1 = curLan.setupFeedBack[i][0];
				s2 = curLan.setupFeedBack[i][1];
			} else if (i == 2)
				s1 += localUserData.musicSize > 0 ? curLan.ON : curLan.OFF;
			else if (i == 3)
				s1 += localUserData.soundSize > 0 ? curLan.ON : curLan.OFF;
			font.drawString(g, s1, curHUDArea[i + 1].centerX() + 22, curHUDArea[i + 1].centerY() - 10, 3, 0xFF04C7DD, 15);
			font.drawString(g, s2, curHUDArea[i + 1].centerX() + 22, curHUDArea[i + 1].centerY() + 10, 3, 0xFFFFFFFF, 12);
			if (pressMenuHUD == i + 1)
				g.setFilter(false);
		}
	}

	private void draw客服(Graphics g)
	{
		curImgHUD.getAction(0).getFrameId(5).paintFrame(g, Global.halfHUDW, Global.halfHUDH, 0, false, 1, 1);
		int offXkefu = 0;
		if(StaticsVariables.isEN()){
			// English moves the whole block 25 px to the left.
			offXkefu = -25;
		}
		for (int i = 0; i < curLan.waiterInfo.length; i++) {
			// Lines are spaced 60 px apart, starting 120 px above the centre of area 1.
			font.drawString(g, curLan.waiterInfo[i],  offXkefu + (curHUDArea[1].centerX() - 220), curHUDArea[1].centerY() - 120 + i * 60, 6, 0xFF04C7DD, 25);
		}
	}
	private void draw兑换码(Graphics g)
	{
			String testTest;
		curImgHUD.getAction(0).getFrameId(6).paintFrame(g, Global.halfHUDW, Global.halfHUDH, 0, false, 1, 1);

		//第一个字
		  testTest =  curLan.exchangeCode + ":";
		// English replaces the localized label with a fixed "Code:".
		if(StaticsVariables.isEN()){
			testTest = "Code:";
		}
		font.drawString(g, testTest, curHUDArea[3].right() - 5, curHUDArea[3].centerY(), 10, 0xFF04C7DD, 20);
		// 绘制输入框
		int	widthCornerLR = curImgHUD.getAction(20).getFrameId(1).getRectangle().getIntWidth() / 3;
		// Each corner inset is a third of the frame size; for example, a 60 px wide frame keeps 20
		// px corners. The box has area 4's width and its height less 28.
		int	heightCornerTB = curImgHUD.getAction(20).getFrameId(1).getRectangle().getIntHeight() / 3;
		float	barWidth = curHUDArea[4].getWidth();
		float	barHeight = curHUDArea[4].getHeight() - 28;
		curImgHUD.getAction(20).getFrameId(1).paintNinePatch(g, curHUDArea[4].centerX(), curHUDArea[4].centerY(), barWidth, barHeight, widthCornerLR, heightCornerTB);
		font.drawString(g, text_兑换码, curHUDArea[4].x + 5, curHUDArea[4].centerY(), 6, 0xFFFFFFFF, 20);
		// 绘制按钮
		curImgHUD.getAction(17).getFrameId(pressMenuHUD == 1 ? 1 : 0).paintFrame(g, curHUDArea[1].centerX(), curHUDArea[1].centerY(), 0, false, 1, 1);
		// Area 1 is cancel and area 2 is ok; a pressed button uses frame 1 and name style 26
		// instead of frame 0 and 23.
		drawName(g, curLan.cancel, curHUDArea[1].centerX(), curHUDArea[1].centerY(), 3, (pressMenuHUD == 1 ? 26 : 23), 1);
		curImgHUD.getAction(17).getFrameId(pressMenuHUD == 2 ? 1 : 0).paintFrame(g, curHUDArea[2].centerX(), curHUDArea[2].centerY(), 0, false, 1, 1);
		drawName(g, curLan.ok, curHUDArea[2].centerX(), curHUDArea[2].centerY(), 3, (pressMenuHUD == 2 ? 26 : 23), 1);

	}
	private void draw帮助说明(Graphics g)
	{
		font.drawString(g, curLan.help, curHUDArea[1].centerX(), 80 + curHUDArea[1].y, 3, 0xFF03CBEA,0xFF00FFFF, 30);
		// The clip starts 115 px below the top of area 1, so scrolled text never draws over the
		// title.
		clipF(g, curHUDArea[1].x, curHUDArea[1].y + 115, curHUDArea[1].getWidth(), curHUDArea[1].getHeight() - 115);
		int size;
		int color;
		int xPianyi;
		int offX = 5;
		// Extra y offset per help entry, indexed by entry number. With helpTextY 0, entry 2 lands
		// at area1.y + 130 + 2*25 + 125 = area1.y + 305.
		int[]	offY = new int[18];
		offY[0] = offX;
		offY[2] = offX+120;
		offY[3] = offX+115;
		offY[4] = offX+180;
		offY[5] = offX+175;

		offY[6] = offX+335;
		offY[7] = offX+330;
		offY[8] = offX+415;
		offY[9] = offX+410;
		offY[10] = offX+435;
		offY[11] = offX+430;
		offY[12] = offX+455;
		offY[13] = offX+450;
		offY[14] = offX+474;
		offY[15] = offX+469;
		offY[16] = 5000;
		offY[17] = 5000;
		for (int i = 0; i < HelpText_Def.datas.length; i++) {
			color = 0xFFFFFFFF;
			size = 15;
			xPianyi = 50;
			String text = HelpText_Def.getText(i);
			// English uses its own offset table, rebuilt for each entry; change it together with
			// the English limit in helpTextToSide.
			if(StaticsVariables.isEN()){
				offY = new int[18];
				offY[2] = 255;
				offY[3] = 255;
				offY[4] = 410;
				offY[5] = 410;

				offY[6] = 725;
				offY[7] = 725;
				offY[8] = 900 + 5;
				offY[9] = 900 + 5;
				offY[10] = 960 + 5;
				offY[11] = 960 + 5;
				offY[12] = 1020 + 5;
				offY[13] = 1020 + 5;
				offY[14] = 1115 + 5;
				offY[15] = 1115 + 5;
				offY[16] = 5000;
				offY[17] = 5000;
			}
			// Type 0 entries are headings at size 22, 20 px in. Other entries wrap at 420 px, and
			// the font size is set first because drawStringMulti takes no size argument.
			if(HelpText_Def.datas[i].Type == 0){
				xPianyi = 20;
				size = 22;
				font.drawString(g, text, xPianyi + curHUDArea[1].x, (curHUDArea[1].y + 130) + (i * 25) + helpTextY + offY[i], 16, 0xFF03CBEA,0xFF00FFFF, size);
			}else {
				font.setSize(size);
				font.drawStringMulti(g, text, xPianyi + curHUDArea[1].x, (curHUDArea[1].y + 130) + (i * 25) + helpTextY + offY[i], 16, color, 420);
			}
		}
		// Removes the clip so later HUD drawing is not cut off.
		g.resetClip();
	}

	private void draw账号绑定(Graphics g)
	{
		curImgHUD.getAction(0).getFrameId(7).paintFrame(g, Global.halfHUDW, Global.halfHUDH, 0, false, 1, 1);
		// 第一个字
		font.drawString(g, curLan.account + " :", curHUDArea[3].centerX(), curHUDArea[3].centerY(), 3, 0xFFFFFFFF, 24);
		// An empty or null field shows the prompt at 60% alpha; alpha is set back to 1 so later
		// drawing is not faded.
		if(text_更改账号==null||text_更改账号.equals("")){
			g.setAlpha(0.6f);
			font.drawString(g,  curLan.inputAccount, curHUDArea[4].x, curHUDArea[4].centerY(), 6, 0xFFC2C2C2, 18);
			g.setAlpha(1f);
		}else{
			font.drawString(g, text_更改账号, curHUDArea[4].x , curHUDArea[4].centerY(), 6, 0xFFC2C2C2, 18);
		}

		font.drawString(g, curLan.password + " :", curHUDArea[5].centerX(), curHUDArea[5].centerY(), 3, 0xFFFFFFFF, 24);
		if(text_更改密码==null||text_更改密码.equals("")){
			g.setAlpha(0.6f);
			font.drawString(g, curLan.inputPassword, curHUDArea[6].x , curHUDArea[6].centerY(), 6, 0xFFC2C2C2, 18);
			g.setAlpha(1f);
		}else{
			// The password is drawn through StaticsFunction.getMiZiFu rather than as typed.
			font.drawString(g, StaticsFunction.getMiZiFu(text_更改密码), curHUDArea[6].x , curHUDArea[6].centerY(), 6, 0xFFC2C2C2, 18);
		}


		// 绘制按钮
		curImgHUD.getAction(17).getFrameId(pressMenuHUD == 1 ? 1 : 0).paintFrame(g, curHUDArea[1].centerX(), curHUDArea[1].centerY(), 0, false, 1, 1);
		drawName(g, curLan.cancel, curHUDArea[1].centerX(), curHUDArea[1].centerY(), 3, (pressMenuHUD == 1 ? 26 : 23), 1);
		curImgHUD.getAction(17).getFrameId(pressMenuHUD == 2 ? 1 : 0).paintFrame(g, curHUDArea[2].centerX(), curHUDArea[2].centerY(), 0, false, 1, 1);
		drawName(g, curLan.ok, curHUDArea[2].centerX(), curHUDArea[2].centerY(), 3, (pressMenuHUD == 2 ? 26 : 23), 1);
	}

	/**
	 * Touches outside the HUD are ignored; this screen only reacts through the HUD handlers.
	 */
	@Override
	public void Pressed(float x, float y, int pointer)
	{
	}

	@Override
	public void Released(float x, float y, int pointer)
	{
	}

	@Override
	public void Move(float x, float y, int pointer)
	{
	}

	@Override
	public void PressedHUD(float x, float y, int pointer)
	{
		// The draw methods read the stored area index to show the pressed state, and the y value
		// is the start point for a help drag.
		pressMenuHUD = getPointNum(curHUDArea, x, y, (byte) 1);
		pressHelpY = y;
	}

	@Override
	public void ReleasedHUD(float x, float y, int pointer)
	{
		int point = getPointNum(curHUDArea, x, y, (byte) 2);
		// Releasing on a different area than the one pressed cancels the action, so sliding off a
		// button does nothing.
		if (pressMenuHUD == point) {
			switch (label) {
			case LABEL_主页:
				switch (point) {
				// Area 0 means back in every tab: from the main tab it leaves to ST_BIGMISSION,
				// and from the other tabs it returns to the main tab.
				case 0:
					InterstellarCover.setST(ST_BIGMISSION);
					break;
				case 1:
					InterstellarMain.handler.joinQQGroup();
					break;
				case 2:
					setLabel(LABEL_客服);
					break;
				case 3:
					// Any value at or below 0 becomes 1.0 and any positive value becomes 0.0; the
					// new volume is applied, then saved so it persists.
					if (localUserData.musicSize <= 0)
						localUserData.musicSize = 1.0f;
					else if (localUserData.musicSize > 0)
						localUserData.musicSize = 0.0f;
					sound.setMusicVolume(localUserData.getMusicSize());
					file.saveUserData();
					break;
				case 4:
					if (localUserData.soundSize <= 0)
						localUserData.soundSize = 1.0f;
					else if (localUserData.soundSize > 0)
						localUserData.soundSize = 0.0f;
					sound.setSoundVolume(localUserData.getSoundSize());
					file.saveUserData();
					break;
				case 5:
					setLabel(LABEL_兑换码);
					break;
				case 6:
					setLabel(LABEL_帮助说明);
					break;
				case 7:
					showSelLanguage();
					break;
				case 8:
					setDialog((byte) 45);
					break;
				default:
					break;
				}

				break;
			case LABEL_客服:
				switch (point) {
				case 0:
					setLabel(LABEL_主页);
					break;
				default:
					break;
				}
				break;
			case LABEL_兑换码:
				switch (point) {
				case 0:
					setLabel(LABEL_主页);
					break;
				case 1:
					setLabel(LABEL_主页);
					break;
				case 2:
					{
					C_CodeExchangeRequest codeReq = new C_CodeExchangeRequest(text_兑换码);
					// Sends the typed code with the session id; the success handler does nothing
					// here, and a failure shows dialog 93 and clears the typed code.
					ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.S_CodeExchangeResponse, 10150001, new Object[] { sessionView.getSessionId(), codeReq }, new FrontEvent() {
						@Override
						public void handlerSucess(Object[] agls, Message message)
						{
						}

						@Override
						public void handlerFail(Object[] agls, Message message)
						{
							setDialog((byte) 93);
							text_兑换码 = "";
						}

					});
					MessageManager.putClientMessage(cm);
					break;
					}
				case 4:
				// Area 4 is the code box; platform input opens with request id 1080 only when
				// isCanInput allows it.
				if (isCanInput())
					InterstellarMain.handler.input(1080);
					break;
				default:
					break;
				}
				break;
			case LABEL_帮助说明:
				switch (point) {
				case 0:
					setLabel(LABEL_主页);
					break;
				default:
					break;
				}
				break;
			case LABEL_账号绑定:
				switch (point) {
				case 0:
					setLabel(LABEL_主页);
					break;
				case 1:
					setLabel(LABEL_主页);

					break;
				case 4:
				// The account box (area 4) and password box (area 6) open input with ids 1090 and
				// 1100, also only when isCanInput allows it.
				if (isCanInput())
					InterstellarMain.handler.input(1090);
					break;
				case 6:
				if (isCanInput())
					InterstellarMain.handler.input(1100);
					break;
				default:
					break;
				}
				break;
			default:
				break;

			}
		}
		// Clears the pressed state, and stores the current offset so the next drag continues from
		// it.
		pressMenuHUD = -1;
		pressHelpY2 = helpTextY;
	}

	@Override
	public void MoveHUD(float x, float y, int pointer)
	{
		// The offset is the finger's movement plus the offset at the last release. For example, a
		// press at y=500 moved to 380 with a stored offset of -100 gives -220.
		helpTextY = (y - pressHelpY);
		helpTextY += pressHelpY2;
		helpTextToSide();
	}

	public void helpTextToSide()
	{
		// 0 is the top limit. The bottom limit is -1400 for English and -680 otherwise, so -900 is
		// kept in English but becomes -680 otherwise.
		if (helpTextY >= 0)
			helpTextY = 0;

			if(StaticsVariables.isEN()){
					if (helpTextY <= -1400)
						helpTextY = -1400;
			}else {
					if (helpTextY <= -680)
						helpTextY = -680;
			}

	}
}
