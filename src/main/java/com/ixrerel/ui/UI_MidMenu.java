/*
 * Runs the pause menu over a live game: paint and paintHUD draw the play scene first, then a
 * dimming layer, three checkboxes, three sliders and three action buttons. Meteors in aerolites
 * keep running while paused. Input is handled only by the HUD handlers. Press picks an area.
 * Dragging updates sliders, and a release on the same area as the press triggers a toggle or
 * action. Each setting change writes user data to file immediately.
 */
package com.ixrerel.ui;

import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.interstellar.net.ClientMessage;
import com.brivavan.interstellar.net.CommonUserClient;
import com.brivavan.interstellar.net.MessageManager;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.main.InterstellarMain;
import com.ixrerel.role.Aerolite;

public class UI_MidMenu extends AllUI{
	/**
	 * Left edge and width of slider area 4; touch x is turned into a 0..1 fraction against these
	 * for all three sliders.
	 */
	public float firstX = 0,length=0;
	
	@Override
	public void init() {
		super.init();
		curImg = new Playerr(Sys.spriteRoot + "UI_pause", true, true, false);
		curHUDArea = curImg.getAction(0).getFrameId(0)
				.getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
		firstX = curHUDArea[4].x;
		length = curHUDArea[4].getWidth();
		// Starts the zoom slider at the live camera zoom, not the saved value.
		viewSize = StageApplicationAdapter.instance.targetPinchZoom;
	}
	
	@Override
	public void run() {
		super.run();
		// Uses an indexed loop with size() read on each pass, so meteors added during a run are
		// also advanced this frame.
		for(int i = 0 ; i < aerolites.size() ; i++){
			Aerolite aerolite = aerolites.get(i);
			aerolite.run();
		}
	}
	
	@Override
	public void paint(Graphics g) {
		InterstellarCover.play.paint(g);
	}
	
	@Override
	public void paintHUD(Graphics g) {
		// UI绘制
		InterstellarCover.play.paintHUD(g);
		drawMengban(g);
		curImg.getAction(0).getFrameId(0).paintFrame(g,Global.scrWidth/2, Global.scrHeight/2, 0, false, 1, 1);
		AllUI.font.drawString(g, curLan.title_Midmenu+"", curHUDArea[13].centerX(), curHUDArea[13].centerY(), Graphics.HCENTER | Graphics.VCENTER,  0xff03cbea, 0xff00ffff, 28);
		
		// 显示网格
		curImg.getAction(4).getFrameId((localUserData.isShowGrid)?1:0).paintFrame(g, curHUDArea[2].centerX(), curHUDArea[2].centerY(), 0f, true, 1f, 1f);
		AllUI.font.drawString(g, curLan.showGrid,curHUDArea[2].right(),curHUDArea[2].centerY(), Graphics.LEFT | Graphics.VCENTER, 0xffffffff, 22);		
		// 显示扇形
		curImg.getAction(4).getFrameId((localUserData.isShowSector)?1:0).paintFrame(g, curHUDArea[3].centerX(), curHUDArea[3].centerY(), 0f, true, 1f, 1f);
		AllUI.font.drawString(g, curLan.showSector,curHUDArea[3].right(),curHUDArea[3].centerY(), Graphics.LEFT | Graphics.VCENTER, 0xffffffff, 22);		
		// 主炮自动标准
		curImg.getAction(4).getFrameId((savedata[0].userData.is主炮自动标准)?1:0).paintFrame(g, curHUDArea[0].centerX(), curHUDArea[0].centerY(), 0f, true, 1f, 1f);
		AllUI.font.drawString(g, curLan.autoAim,curHUDArea[0].right(),curHUDArea[0].centerY(), Graphics.LEFT | Graphics.VCENTER, 0xffffffff, 22);
		// 视野调节操作条
		float viewTimes = curHUDArea[4].getWidth() / 124f;
		float viewTimes1 = 1.5f;
		AllUI.font.drawString(g, curLan.view+":", curHUDArea[7].centerX()+20, curHUDArea[7].centerY(), Graphics.RIGHT | Graphics.VCENTER, 0xffffffff, 20);
		curImg.getAction(2).getFrameId(0).paintFrame(g,2 + curHUDArea[4].x, curHUDArea[4].centerY(),0, true, viewTimes,viewTimes1);
		// Zoom is stored inverted: fraction = (1-viewSize)/0.88, so viewSize 1 shows an empty bar
		// and 0.12 a full one; the knob sits at fraction*length.
		curImg.getAction(2).getFrameId(1).paintFrame(g,2 + curHUDArea[4].x, curHUDArea[4].centerY(),0, true, (1-viewSize) * viewTimes/0.88f,viewTimes1);
		float dis = length*(1-viewSize);
		curImg.getAction(2).getFrameId(2).paintFrame(g,dis/0.88f + curHUDArea[4].x, curHUDArea[4].centerY(),0, false, 1,1);
		// 音效调节操作条
		AllUI.font.drawString(g, curLan.sound+":", curHUDArea[8].centerX()+20, curHUDArea[8].centerY(), Graphics.RIGHT | Graphics.VCENTER, 0xffffffff, 20);
		curImg.getAction(2).getFrameId(0).paintFrame(g,2 + curHUDArea[5].x, curHUDArea[5].centerY(),0, true, viewTimes,viewTimes1);
		curImg.getAction(2).getFrameId(1).paintFrame(g,2 + curHUDArea[5].x, curHUDArea[5].centerY(),0, true, viewTimes*localUserData.getSoundSize(),viewTimes1);
		dis = localUserData.getSoundSize()*length;
		curImg.getAction(2).getFrameId(2).paintFrame(g,curHUDArea[5].x + dis, curHUDArea[5].centerY(),0, false, 1,1);
		// 背景音乐调节操作条
		AllUI.font.drawString(g, curLan.music+":", curHUDArea[9].centerX()+20, curHUDArea[9].centerY(), Graphics.RIGHT | Graphics.VCENTER, 0xffffffff, 20);
		curImg.getAction(2).getFrameId(0).paintFrame(g,2 + curHUDArea[6].x, curHUDArea[6].centerY(),0, true, viewTimes, viewTimes1);
		curImg.getAction(2).getFrameId(1).paintFrame(g,2 + curHUDArea[6].x, curHUDArea[6].centerY(),0, true, viewTimes*localUserData.getMusicSize(), viewTimes1);
		dis = localUserData.getMusicSize()*length;
		curImg.getAction(2).getFrameId(2).paintFrame(g,curHUDArea[6].x + dis, curHUDArea[6].centerY(),0, false, 1,1);
		//放弃任务
		int size=18;
		// English text uses size 15 instead of 18 on the three buttons.
		if(StaticsVariables.isEN())
			size=15;
		curImg.getAction(3).getFrameId((pressMenuHUD== 10)?1:0).paintFrame(g, curHUDArea[10].centerX(), curHUDArea[10].centerY(), 0, false, 1f, 1f);
		AllUI.font.drawString(g, curLan.giveupTask, curHUDArea[10].centerX(), curHUDArea[10].centerY(), 3, 0xff000000, 0xffffffff,size);
		//重新开始
		curImg.getAction(3).getFrameId(2).paintFrame(g, curHUDArea[11].centerX(), curHUDArea[11].centerY(), 0, false, 1f, 1f);
		// The restart frame is drawn a second time with an extra flag while held.
		if(pressMenuHUD== 11)
			curImg.getAction(3).getFrameId(2).paintFrame(g, curHUDArea[11].centerX(), curHUDArea[11].centerY(), 0, false, 1f, 1f,true);
		AllUI.font.drawString(g, curLan.restart, curHUDArea[11].centerX(), curHUDArea[11].centerY(), 3, 0xff000000, 0xffffffff,size);
		//继续游戏
		curImg.getAction(3).getFrameId((pressMenuHUD== 12)?1:0).paintFrame(g, curHUDArea[12].centerX(), curHUDArea[12].centerY(), 0, false, 1f, 1f);
		AllUI.font.drawString(g, curLan.continueGame, curHUDArea[12].centerX(), curHUDArea[12].centerY(), 3, 0xff000000, 0xffffffff,size);   
	}
	
	/**
	 * Empty: all pause-menu input goes through the HUD handlers.
	 */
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
		pressMenuHUD = this.getPointNum(curHUDArea,x,y,(byte)1);
		switch(pressMenuHUD){
		case 4:
			// Maps touch x to zoom: left edge gives 1, right edge 0.12, and the midpoint
			// 1-0.5*0.88 = 0.56. Out-of-range touches are clamped to 0.12..1.
			viewSize = 1 - ((x - firstX) / length) * 0.88f;
			 if(viewSize<=0.12f){
				 viewSize=0.12f;
			 }else if(viewSize>=1){
				 viewSize=1;
			 }
			 // A press changes the live zoom, and pveZoomSize is stored and saved, as while
			 // dragging in MoveHUD.
			 StageApplicationAdapter.instance.targetPinchZoom=viewSize;
			 localUserData.pveZoomSize = viewSize;
			 file.saveUserData();
			break;
		case 5:
			 // Sound volume is the raw 0..1 fraction across the slider, clamped, then applied and
			 // saved.
			 localUserData.soundSize = (x - firstX) / length;
			 if(localUserData.getSoundSize()<=0){
				 localUserData.soundSize=0;
			 }else if(localUserData.getSoundSize()>=1){
				 localUserData.soundSize=1;
			 }
			 sound.setSoundVolume(localUserData.getSoundSize());
			 file.saveUserData();
			break;
		case 6:
			 localUserData.musicSize = (x - firstX) / length;
			 if(localUserData.getMusicSize()<=0){
				 localUserData.musicSize=0;
			 }else if(localUserData.getMusicSize()>=1){
				 localUserData.musicSize=1;
			 }
			 sound.setMusicVolume(localUserData.getMusicSize());
			 file.saveUserData();
			break;
		}
	}
	
	@Override
	public void ReleasedHUD(float x, float y, int pointer) {
		final int point = this.getPointNum(curHUDArea,x,y,(byte)2);
	
		if(pressMenuHUD == point){
			switch(point){
			case 0:
				// The auto-aim checkbox only sends request 10010159 with the session id and no
				// reply handler; the drawn state reads savedata, which this method leaves
				// unchanged.
				ClientMessage message = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10010159, new Object[]{sessionView.getSessionId()}, null);
				MessageManager.putClientMessage(message);
				break;
			case 1:
				// Resume clears the PvE pause before returning to ST_PLAY, the same as button 12.
				UI_Play.setPvEStop(false);
				InterstellarCover.setST(ST_PLAY);
				break;
			case 2:
				localUserData.isShowGrid = !localUserData.isShowGrid;
				file.saveUserData();
				break;
			// 显示扇形
			case 3:
				localUserData.isShowSector = !localUserData.isShowSector;
				file.saveUserData();
				break;
			case 10:
				//放弃关卡
				InterstellarCover.play.gameOver();
				// Abandoning calls gameOver and sets finishTime to 145 before switching back to
				// ST_PLAY.
				InterstellarCover.play.finishTime = 145;
				InterstellarCover.setST(ST_PLAY);
				break;
			case 11:
				//重新开始
				InterstellarMain.handler.failLevel(curMission+"");
				InterstellarMain.handler.startLevel(curMission+"");
				InterstellarCover.setST(ST_LOAD);
				break;
			case 12:
				// 继续
				UI_Play.setPvEStop(false);
				InterstellarCover.setST(ST_PLAY);
				break;
			}
		}
		// Reset after every release so MoveHUD stops changing sliders.
		pressMenuHUD = -1;
	}

	@Override
	public void MoveHUD(float x, float y, int pointer) {
		// Drag follows the same mapping and clamping as PressedHUD for the slider picked at press
		// time, even after the finger leaves that slider's area; user data is saved on every move
		// event.
		switch(pressMenuHUD){
		case 4:
			viewSize = 1-((x - firstX) / length)*0.88f;
			if(viewSize<=0.12f){
				 viewSize=0.12f;
			}else if(viewSize>=1){
				 viewSize=1;
			}
			StageApplicationAdapter.instance.targetPinchZoom=viewSize;
			localUserData.pveZoomSize = viewSize;
			file.saveUserData();
			break;
		case 5:
			localUserData.soundSize = (x - firstX) / length;
			if(localUserData.getSoundSize()<=0){
				localUserData.soundSize=0;
			 }else if(localUserData.getSoundSize()>=1){
				 localUserData.soundSize=1;
			 }
			file.saveUserData();
			sound.setSoundVolume(localUserData.getSoundSize());
			break;
		case 6:
			localUserData.musicSize = (x - firstX) / length;
			if(localUserData.getMusicSize()<=0){
				localUserData.musicSize=0;
			 }else if(localUserData.getMusicSize()>=1){
				 localUserData.musicSize=1;
			 }
			file.saveUserData();
			sound.setMusicVolume(localUserData.getMusicSize());
			break;
		}
	}

}
