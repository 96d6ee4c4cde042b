/*
 * Draws and handles touch release for the legion colour step. The draw method paints the chosen
 * logo, a six-frame preview tinted with the chosen colour, 24 swatches in HUD areas 8..31 with a
 * pulsing marker on the chosen one, and cancel and ok buttons. The release handler acts only when
 * the release lands on the same HUD area that was pressed: a swatch sets tempSelLegionColorIndex,
 * ok commits the temporary logo and colour, and cancel goes back to status 3.
 */
package com.ixrerel.ui;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.j2me.lcdui.Graphics;
import com.ixrerel.main.InterstellarCover;

public abstract class UI_Legion_Create_SelectColor extends UI_Legion_Create_SelectLogo{

	public void draw创建军团选颜色(Graphics g) {
		AllUI.font.drawString(g, curLan.legion, curHUDArea[0].centerX(), curHUDArea[0].centerY()+1, 3,
				-16528406,
				-16711681, 28);
		drawLegionLogo(g, curHUDArea[4].centerX(), curHUDArea[4].centerY(), 1, 1, tempSelLegionLogoIndex, tempSelLegionColorIndex, true);
		
		AllUI.font.drawString(g, curLan.legionLogo, curHUDArea[5].centerX(), curHUDArea[5].centerY(), 3, -1, 14);
		
		// Preview tinted with the selected color
		if (tempSelLegionColorIndex>=0) {
			g.setColor(SELCOLOR[tempSelLegionColorIndex]);
			g.setFilter(true);
		}
		for(int i=0;i<6;i++) {
			 zb.getAction(1).getFrameId(i)
			.paintFrame(g, curHUDArea[6].centerX(), curHUDArea[6].centerY(), 0, true, 1, 1);
		}
		// Colour and filter must be reset here, or the tint would carry into the label and the
		// swatch loop.
		g.setColor(-1);
		g.setFilter(false);
		AllUI.font.drawString(g, curLan.quyuyulan, curHUDArea[7].centerX(), curHUDArea[7].centerY(), 3, -1, 14);
		
		// Color swatches occupy HUD areas 8..31
		for(int i=0;i<24;i++) {
			g.setColor(SELCOLOR[i]);
			curImgHUD.getAction(15).getFrameId(0)
			.paintFrame(g,curHUDArea[8+i].centerX(), curHUDArea[8+i].centerY(), 0, true, 1, 1);
		}
		g.setColor(-1);
		if (tempSelLegionColorIndex>=0) {
			// Sine divided by 5 keeps alpha between 0.6 and 1.0, so the marker pulses as AllTime
			// grows; at AllTime 0 it is 0.8.
			g.setAlpha(0.8f+MathUtils.sin(AllTime/5f)/5);
			curImgHUD.getAction(16).getFrameId(0)
			.paintFrame(g,curHUDArea[tempSelLegionColorIndex+8].centerX(), curHUDArea[tempSelLegionColorIndex+8].centerY(), 0, true, 1, 1);
			g.setAlpha(1);
		}
		
		curImgHUD.getAction(4).getFrameId(0)
		.paintFrame(g, curHUDArea[2].centerX(), curHUDArea[2].centerY(), 0, false, 1, 1);
		if(pressMenuHUD==2) {
			curImgHUD.getAction(4).getFrameId(0)
			.paintFrame(g, curHUDArea[2].centerX(), curHUDArea[2].centerY(), 0, false, 1, 1,true);
		}
		drawName(g, curLan.cancel, curHUDArea[2].centerX(), curHUDArea[2].centerY(), 3,18, 0.4f);
		curImgHUD.getAction(3).getFrameId(pressMenuHUD==3?1:0)
		.paintFrame(g, curHUDArea[3].centerX(), curHUDArea[3].centerY(), 0, false, 1, 1);
		drawName(g, curLan.ok, curHUDArea[3].centerX(), curHUDArea[3].centerY(), 3,18, 0.4f);
		
	}
	
	public void releasedHUD创建军团选颜色(float x,float y,int pointer) {
		int point = getPointNum(curHUDArea, x, y, (byte) 2);
		if(point==pressMenuHUD)
		switch (point) {
		case 1:
			// Clears both committed choices before leaving for ST_BIGMISSION.
			selLegionLogoIndex=-1;
			selLegionColorIndex = -1;
			InterstellarCover.setST(ST_BIGMISSION);
			break;
		case 2:
			setStatus_ui_legion((byte) 3);
			break;
		case 3:
			// Ok is ignored until a swatch has been tapped.
			if(tempSelLegionColorIndex>=0){
				selLegionColorIndex = tempSelLegionColorIndex;
				selLegionLogoIndex = tempSelLegionLogoIndex;
				setStatus_ui_legion((byte) 2);
			}
			break;
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
		case 21:
		case 22:
		case 23:
		case 24:
		case 25:
		case 26:
		case 27:
		case 28:
		case 29:
		case 30:
		case 31:
			// Area 8 maps to colour 0 and area 31 to colour 23, the same SELCOLOR indices the
			// swatch loop uses.
			tempSelLegionColorIndex = point-8;
			break;

		default:
			break;
		}
	}
	
}
