/*
 * Runs the PVP loading screen. On successive uiTime ticks, run does one loading step per tick: it
 * clears the previous play's roles, loads PVP data, the map and building bullets, then frees
 * images. At tick 60 it either starts a tutorial step or switches to PVP play. paintHUD draws a
 * progress bar that widens with uiTime, a looping arrow sweep inside it, and the random loading
 * tip chosen in init.
 */
package com.ixrerel.ui;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.def.LoadingInfo_Def;
import com.ixrerel.main.InterstellarCover;

public class UI_PVP_Load extends AllUI {
	/**
	 * Arrow phase, kept in 0..24 by run and scaled to an x offset in paintHUD.
	 */
	private int fireArrowTime;
	private final int totalLoadTime = 60;
	private final int totalFireArrowTime = 25;
	

	public UI_PVP_Load() {
	}
	@Override
	public void init() {
		super.init();
		curImgHUD = new Playerr(Sys.spriteRoot + "UI_loading", true,true,false);
		curHUDArea = curImgHUD.getAction(0).getFrameId(0).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
		fireArrowTime=15;
		initRanLoadingTip();
	}
	@Override
	public void run() {
		super.run();
		fireArrowTime++;
		if (fireArrowTime>= totalFireArrowTime) {
			fireArrowTime=0;
		}
		// Each step fires only on the tick where uiTime equals its case, so the steps run once
		// each, in this order.
		switch (uiTime) {
		case 1:
			InterstellarCover.play.clearRole();
			break;
		case 2:
			InterstellarCover.pvp_play.initData();
			break;
		case 3:
			InterstellarCover.pvp_play.initMap();
			break;
		case 4:
			InterstellarCover.pvp_play.initAppearBuildingBullets();
			break;
		case 10:
			InterstellarCover.clearAllImage();
			break;
		// At the last tick, a CoolPlay step of 0 starts that tutorial at 11840. A CoolPlay step of
		// 11840 with a PVPPlay step of 0 starts the PVP tutorial at 12470. Anything else begins
		// PVP play.
		case totalLoadTime:
			if (savedata[0].teachData.getTeach_CoolPlay_step()==0) {
				InterstellarCover.teach.setCoolPlayStep((short) 11840);
			}else if (savedata[0].teachData.getTeach_CoolPlay_step()==11840&&savedata[0].teachData.getTeach_PVPPlay_step()==0) {
				InterstellarCover.teach.setPVPPlayStep((short) 12470);
			}else {
				InterstellarCover.setST_PVP(ST_PVP_PLAY, (byte) 0);
			}
			break;
		}
	}

	@Override
	public void paint(Graphics g) {
	}

	@Override
	public void paintHUD(Graphics g) {
		curImgHUD.getAction(0).getFrameId(0).paintFrame(g, Global.halfHUDW, Global.halfHUDH, 0, false, 1, 1);
		
		int widthCornerLR=curImgHUD.getAction(1).getFrameId(0).getRectangle().getIntWidth()/3;
		int heightCornerTB=curImgHUD.getAction(1).getFrameId(0).getRectangle().getIntHeight()/3;
		// For example, a 23-pixel frame gives 540, so at uiTime 30 curWidth is 270+23=293, and at
		// 60 it reaches 563.
		float totalWidth=563-(curImgHUD.getAction(1).getFrameId(0).getRectangle().getIntWidth());
		
		
		float curWidth=totalWidth*uiTime/totalLoadTime+curImgHUD.getAction(1).getFrameId(0).getRectangle().getIntWidth();
		
		if (uiTime>=totalLoadTime) {
			curWidth=totalWidth+(curImgHUD.getAction(1).getFrameId(0).getRectangle().getIntWidth());
		}
		curImgHUD.getAction(1).getFrameId(0).paintNinePatch(g, (curHUDArea[0].x+3)+(curWidth/2)
				, curHUDArea[0].centerY(), curWidth, curImgHUD.getAction(1).getFrameId(0).getRectangle().getIntHeight(), widthCornerLR, heightCornerTB);
		
		// With totalWidth 540 this is 24 pixels per tick; the sweeping arrow is drawn only while
		// it stays inside the filled width.
		float speedArrow=(totalWidth+totalLoadTime)/(float)totalFireArrowTime;
		if ((fireArrowTime*speedArrow-20)<=curWidth-20) {
			curImgHUD.getAction(2).getFrameId(0).paintFrame(g, curHUDArea[0].x+fireArrowTime*speedArrow-20, curHUDArea[0].centerY(), 0, true, 1, 1);	
		}
		curImgHUD.getAction(2).getFrameId(0).paintFrame(g, curHUDArea[0].x+curWidth-20, curHUDArea[0].centerY(), 0, true, 1, 1);
		
		
		curImgHUD.getAction(3).getFrameId(0).paintFrame(g, Global.halfHUDW, Global.halfHUDH, 0, false, 1, 1);
	
		int size=19;
		if (StaticsVariables.isEN()) {
			size=15;
		}
		drawName(g, LoadingInfo_Def.getText(ranLoadingTip), Global.halfHUDW, curHUDArea[0].centerY()-60,3 , size, 0.2f);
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
	}

	@Override
	public void ReleasedHUD(float x, float y, int pointer) {
	}

	@Override
	public void MoveHUD(float x, float y, int pointer) {
	}

}
