/*
 * Draws the legion upgrade screen: a framed panel with a button in area 14, labelled with
 * curLan.lvUp. A release switches screens only when it lands on the area that was pressed.
 * isCanLegionLvUp returns false in every case.
 */
package com.ixrerel.ui;

import com.brivavan.engine.Global;
import com.brivavan.j2me.lcdui.Graphics;
import com.ixrerel.main.InterstellarCover;

public abstract class UI_Legion_Info2_LvUp extends UI_Legion_Info2_MemberManager{

	// 军团升级
	public boolean isCanLegionLvUp(){
		return false;
	}

	public void draw军团升级(Graphics g){
		// HUD border
		int borderRegionW=curImgHUD.getAction(6).getFrameId(0).getRectangle().getIntWidth()/3;
		int borderRegionH=curImgHUD.getAction(6).getFrameId(0).getRectangle().getIntHeight()/3;
		float borderW=760;
		float borderH=370;
		curImgHUD.getAction(6).getFrameId(0).paintNinePatch(g, Global.halfHUDW+64,
				Global.halfHUDH+22, borderW, borderH, borderRegionW, borderRegionH);
		
		curImgHUD.getAction(3).getFrameId(pressMenuHUD==14?1:0).paintFrame(g, curHUDArea[14].centerX(), curHUDArea[14].centerY(), 0, 
				true, 1, 1);
		drawName(g, curLan.lvUp, curHUDArea[14].centerX(), curHUDArea[14].centerY(), 3, 20, 0.4f);
	}

	public void releasedHUD军团升级(float x,float y,int pointer){
		// A release must match pressMenuHUD. Button 1 opens the big mission state, buttons 2..4
		// map to legion states 5..7, and buttons 7..10 map to Info2 states 0..3.
		int point=getPointNum(curHUDArea, x, y, (byte)2);

		if(point==pressMenuHUD){
			switch(point){
				case 1:
					InterstellarCover.setST(ST_BIGMISSION);
					break;
				case 2:
				case 3:
				case 4:
					setStatus_ui_legion((byte)(point+3));
					break;
				case 7:
				case 8:
				case 9:
				case 10:
					setStatus_Legion_Info2((byte)(point-7));
					break;
			}
		}
	}
}
