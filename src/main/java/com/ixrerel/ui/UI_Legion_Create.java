/*
 * Provides the create-legion step (status 2) of the legion screens. draw创建军团 paints the name
 * field, the logo slot, the entry costs and the cancel and build buttons. releasedHUD创建军团 turns
 * taps into status changes or a create request. The typed name and the selected logo and color
 * indexes are shared fields that other steps set and this step reads. The build button checks the
 * name, logo and color, rank and crystals in that order before sending a C_AddGuild message with
 * the session id.
 */
package com.ixrerel.ui;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.interstellar.net.ClientMessage;
import com.brivavan.interstellar.net.CommonUserClient;
import com.brivavan.interstellar.net.MessageManager;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.legion.C_AddGuild;
import com.brivavan.user.interstellar.def.Rank_Def;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.main.InterstellarMain;
import com.ixrerel.utils.FCStatics;

public abstract class UI_Legion_Create extends UI_Legion_Select {
	
	
	
//// 创建军团开始



	public void draw创建军团(Graphics g) {
		font.drawString(g, curLan.legion, curHUDArea[0].centerX(), curHUDArea[0].centerY() + 1, Graphics.VCENTER | Graphics.HCENTER, 0xff03cbea, 0xff00ffff, 28);
		font.drawString(g, curLan.legionProp[0], curHUDArea[2].right() - 10, curHUDArea[2].centerY(), Graphics.VCENTER | Graphics.RIGHT, 0xffffffff, 16);
		// The nine-patch corners are a third of frame 6's width and height, so the field stretches
		// to fit its area without distorting its edges.
		int widthCornerLR = (curImgHUD.getAction(6).getFrameId(0).getRectangle().getIntWidth()/3);		
		int  heightCornerTB = (curImgHUD.getAction(6).getFrameId(0).getRectangle().getIntHeight()/3);
		float barWidth1 = curHUDArea[5].getWidth();
		float barHeight1 = curHUDArea[5].getHeight();
		curImgHUD.getAction(6).getFrameId(0).paintNinePatch(g, curHUDArea[5].centerX(), curHUDArea[5].centerY(),
				barWidth1, barHeight1, widthCornerLR, heightCornerTB);
		
		if (text_军团命名 != null && !text_军团命名.equals("")) {
			font.drawString(g, text_军团命名, curHUDArea[5].x+20, curHUDArea[5].centerY(), Graphics.LEFT | Graphics.VCENTER, 0xffc2c2c2, 18);
		} else {
			// A null or empty name shows the prompt at 60% opacity; alpha is then restored to 1 so
			// later drawing is not faded.
			g.setAlpha(0.6f);
			font.drawString(g, curLan.inputLegionName, curHUDArea[5].centerX(), curHUDArea[5].centerY(),
					Graphics.VCENTER | Graphics.HCENTER, 0xffc2c2c2, 18);
			g.setAlpha(1);
		}
		
		font.drawString(g, curLan.legionLogo, curHUDArea[3].right() - 10, curHUDArea[3].centerY(), Graphics.VCENTER | Graphics.RIGHT, 0xffffffff, 16);
		float barWidth2 = curHUDArea[6].getWidth();
		float barHeight2 = curHUDArea[6].getHeight();
		curImgHUD.getAction(6).getFrameId(0).paintNinePatch(g, curHUDArea[6].centerX(), curHUDArea[6].centerY(),
				barWidth2, barHeight2, widthCornerLR, heightCornerTB);
		if (selLegionLogoIndex < 0) {
			// With no logo chosen, a placeholder pulses with alpha 0.3 ± 0.2, that is, between 0.1
			// and 0.5.
			g.setAlpha(0.3f + MathUtils.sin(AllTime / 6.0f) / 5);
			curImgHUD.getAction(12).getFrameId(0).paintFrame(g, curHUDArea[6].centerX(), curHUDArea[6].centerY(), 0, false, 0.7f, 0.7f, true);
			g.setAlpha(1);
		} else {
			drawLegionLogo(g, curHUDArea[6].centerX(), curHUDArea[6].centerY(), 0.8f, 0.8f, selLegionLogoIndex,selLegionColorIndex, true);
		}
		
		font.drawString(g, curLan.createLegionNeed, curHUDArea[4].right() - 10, curHUDArea[4].centerY(), Graphics.VCENTER | Graphics.RIGHT, 0xffffffff, 16);
		int 徽章颜色 = 0xffffffff;
		// The requirement text turns red while rank exp is below that of Rank_Def entry 22, the
		// same threshold the build button checks.
		if (savedata[0].rankData.getRankExp() < Rank_Def.datas[22].Exp) {
			徽章颜色 = 0xffff0000;
		}
		int imgIndex = Rank_Def.datas[22].LV; 
		badge.getAction(0).getFrameId(imgIndex).paintFrame(g, curHUDArea[7].centerX() - 100, curHUDArea[7].centerY() - 20, 0, true, 0.7f, 0.7f);
		font.drawString(g, Rank_Def.getName(22), curHUDArea[7].centerX() - 100, curHUDArea[7].centerY() + 30, Graphics.VCENTER | Graphics.HCENTER,  徽章颜色,  16);
		
		int 水晶颜色 = 0xffffffff;
		// This 200 must stay in step with the drawn "x200" and with the check in releasedHUD创建军团.
		if (savedata[0].userData.getCrystal() < 200) {
			水晶颜色 = 0xffff0000;
		}
		curImgHUD.getAction(9).getFrameId(0).paintFrame(g, curHUDArea[7].centerX() + 100, curHUDArea[7].centerY() - 20,0, false, 1, 1);
		font.drawString(g, "x200", curHUDArea[7].centerX() + 100, curHUDArea[7].centerY() + 30, Graphics.VCENTER | Graphics.HCENTER, 水晶颜色, 16);
		
		curImgHUD.getAction(4).getFrameId(0).paintFrame(g, curHUDArea[8].centerX(), curHUDArea[8].centerY(),0, false, 1, 1);
		if (pressMenuHUD == 8) {
			curImgHUD.getAction(4).getFrameId(0).paintFrame(g, curHUDArea[8].centerX(), curHUDArea[8].centerY(),0, false, 1,1,true);
		}
		drawName(g, curLan.cancel, curHUDArea[8].centerX(), curHUDArea[8].centerY(), Graphics.HCENTER | Graphics.VCENTER, 18, 0.4f);

		curImgHUD.getAction(3).getFrameId(pressMenuHUD == 9 ? 1 : 0).paintFrame(g, curHUDArea[9].centerX(), curHUDArea[9].centerY(),0, false, 1, 1);
		drawName(g, curLan.buildLegion, curHUDArea[9].centerX(), curHUDArea[9].centerY(), Graphics.HCENTER | Graphics.VCENTER, 18, 0.4f);
	}
	
	public void releasedHUD创建军团(float x, float y, int id) {
		int point = getPointNum(curHUDArea, x, y, (byte) 2);
		// Only a release on the same area as the press counts.
		if (pressMenuHUD == point) {
			switch (point) {
			case 1:
				// Leaving the screen drops the chosen logo and color, so a later visit starts with
				// none.
				selLegionLogoIndex = -1;
				selLegionColorIndex = -1;
				InterstellarCover.setST(ST_BIGMISSION);
				break;
			case 5:
				if(isCanInput()) InterstellarMain.handler.input(1130);
				break;
			case 6:
				// Copies the current logo into tempSelLegionLogoIndex as status 3 opens.
				tempSelLegionLogoIndex = selLegionLogoIndex;
				setStatus_ui_legion((byte) 3);
				break;
			case 8:
				setStatus_ui_legion((byte) 0);
				break;
			case 9:
				// Each failed requirement opens its own dialog and stops the build. The rank and
				// crystal checks are skipped when FCStatics.isTest is set.
				if (text_军团命名 == null || text_军团命名.equals("")) {
					setDialog((byte) 106);
					break;
				}
				if (selLegionLogoIndex < 0 || selLegionColorIndex < 0) {
					setDialog((byte) 111);
					break;
				}

				if (savedata[0].rankData.getRankExp() < Rank_Def.datas[22].Exp && !FCStatics.isTest) {
					setDialog((byte) 112);
					break;
				}
				if (savedata[0].userData.getCrystal() < 200 && !FCStatics.isTest) {
					setDialog((byte) 4);
					break;
				}

				C_AddGuild message = new C_AddGuild();
				message.name = text_军团命名;
				message.icon = selLegionLogoIndex;
				message.iconColor = selLegionColorIndex;
				// The request carries the session id and the message with result body type NONE,
				// and is handed to MessageManager.putClientMessage rather than sent here.
				ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10140007, new Object[] { sessionView.getSessionId(), message}, null);
				MessageManager.putClientMessage(cm);
				break;
			}
		}
	}	

//// 创建军团结束	
	
}
