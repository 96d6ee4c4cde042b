/*
 * Logo picker step: a grid of logos in HUD area 3 that scrolls vertically, driven by a touch state
 * in finger选择徽章 (0 idle, 1 pressed, 2 dragging, 3 and 4 inertial scrolling with positive or
 * negative speed). A press records the start position and time. A move turns a press into a drag
 * after 5 pixels and then follows the pointer. A release either selects the tapped logo or turns
 * the drag into a speed, which run创建军团选徽章 decays on each call. The clamps read maxY选择徽章 as the
 * draw method last stored it.
 */
package com.ixrerel.ui;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.j2me.lcdui.Graphics;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.utils.GameMath;

public abstract class UI_Legion_Create_SelectLogo extends UI_Legion_Create{

	public void moveHUD创建军团选徽章(float x,float y,int pointer) {
		switch (finger选择徽章) {
		case 1:
			// Start dragging once the pointer moved far enough
			if(Math.abs(y-pressY_选择徽章)>=5){
				setFinger选择徽章((byte) 2);
				pressY_选择徽章 = y;
			}
			break;
		case 2:
			lastDragTime选择徽章 = GameMath.nowTimeMillis();
			lastDragY选择徽章 = y;
			// The offset is the offset at drag start plus the movement since the press; with
			// pressY2 -100, a press at 400 and the pointer now at 350, it gives -150.
			y选择徽章 = y - pressY_选择徽章;
			y选择徽章 += pressY2_选择徽章;
			moveToSide选择徽章();
			break;

		default:
			break;
		}
	}
	
	/**
	 * Keeps the offset within [maxY选择徽章, 0]: 0 shows the first row, and the negative maximum shows
	 * the last.
	 */
	public void moveToSide选择徽章(){
		if(y选择徽章>=0) y选择徽章 = 0;
		if(y选择徽章<=maxY选择徽章) y选择徽章 = maxY选择徽章;
	}
	public void releasedToSide选择徽章(){
		if(y选择徽章>=0) y选择徽章 = 0;
		if(y选择徽章<=maxY选择徽章) y选择徽章 = maxY选择徽章;
		// Stores the clamped offset as the base for the next drag.
		pressY2_选择徽章 = y选择徽章;

	}
	/**
	 * When inertia reaches either end, it clamps the offset, stops the speed and returns to idle.
	 */
	public void run自动ToSide选择徽章(){
		if(y选择徽章>=0) {
			y选择徽章 = 0;
			speedY_自动选择徽章=0;
			setFinger选择徽章((byte) 0);
		}
		if(y选择徽章<=maxY选择徽章) {
			y选择徽章= maxY选择徽章;
			speedY_自动选择徽章=0;
			setFinger选择徽章((byte) 0);
		}
		pressY2_选择徽章 = y选择徽章;

	}
	
	private void releasedfinger选择徽章(float x, float y ,int pointer){
		// Scroll gestures count only while the legion UI is in status 3, the logo step.
		switch (status_ui_legion) {
		case 3:
			switch (finger选择徽章) {
			case 1:
				// A tap: select the logo under the pointer
				if(getPointNum(curHUDArea, x, y, (byte) 2)==3){
					// The hit test uses the same layout as draw: 6 columns 129 apart, rows 124
					// apart, each logo a 120x120 box centred on its drawn point; for example,
					// index 7 is column 1, row 1.
					for(int i=0;i<legionLogo.getAction(0).frames.length;i++){
						if(GameMath.bInRect(x, y,  curHUDArea[3].x+80+i%6*129-60,
								curHUDArea[3].y+70+i/6*124+y选择徽章-60-124,120,120
								)){
							tempSelLegionLogoIndex = i;
							break;
						}
					}
				}
				setFinger选择徽章((byte) 0);
				
				break;
			case 2:
				// End of a drag: start inertial scrolling or snap back into range
				releaseTime选择徽章 = GameMath.nowTimeMillis();
				releaseY选择徽章 = y;
				// Speed is the distance from press to release divided by the elapsed time in 30ths
				// of a second (at least 1); -300 over 500 ms gives 15 units and -20, inside the
				// ±30 clamp.
				float dis = releaseY选择徽章-lastPressY选择徽章;
				int time =(int)( releaseTime选择徽章-lastPressTime选择徽章);
				float speed = dis/Math.max(1,time*30/1000);
				if(speed>=30){
					speed = 30;
				}
				if(speed<=-30){
					speed = -30;
				}
				// Inertia starts only if the last move came within 20 ms of the release; otherwise
				// the finger had stopped, so the grid snaps into range.
				if((releaseTime选择徽章-lastDragTime选择徽章)<=20){
					if(speed>=0){
						speedY_自动选择徽章 = speed;
						setFinger选择徽章((byte) 3);
					}else if(speed<0){
						speedY_自动选择徽章 = speed;
						setFinger选择徽章((byte) 4);
					}
				}else{
					releasedToSide选择徽章();
					setFinger选择徽章((byte) 0);
				}
				break;

			default:
				break;
			}
			break;

		default:
			break;
		}
	}
	
	public void run创建军团选徽章(){
		switch (finger选择徽章) {
		case 3:
			// Speed loses 0.9 per call, so a speed of 30 stops after 34 calls.
			speedY_自动选择徽章-=0.9f;
			if(speedY_自动选择徽章<=0){
				speedY_自动选择徽章=0;
				setFinger选择徽章((byte) 0);
			}
			y选择徽章+=speedY_自动选择徽章;
			run自动ToSide选择徽章();
			break;
		case 4:
			speedY_自动选择徽章+=0.9f;
			if(speedY_自动选择徽章>=0){
				speedY_自动选择徽章=0;
				setFinger选择徽章((byte) 0);
			}
			y选择徽章+=speedY_自动选择徽章;
			run自动ToSide选择徽章();
			break;

		default:
			break;
		}
	}
	
	public void draw创建军团选徽章(Graphics g) {
		AllUI.font.drawString(g, curLan.legion, curHUDArea[0].centerX(), curHUDArea[0].centerY()+1, 3,
				-16528406,
				-16711681, 28);
		AllUI.font.drawString(g, curLan.legionLogoSelect, curHUDArea[2].x+3, curHUDArea[2].centerY(), 6, -1, 14);
		
		int imgWidth = curImgHUD.getAction(6).getFrameId(0).getRectangle().getIntWidth()/3;
		int imgHeight = curImgHUD.getAction(6).getFrameId(0).getRectangle().getIntHeight()/3;
		float w = curHUDArea[3].getWidth();
		float h = curHUDArea[3].getHeight();
		curImgHUD.getAction(6).getFrameId(0)
		.paintNinePatch(g, curHUDArea[3].centerX(), curHUDArea[3].centerY(), w, h, imgWidth, imgHeight);
		
		// The clip hides logos scrolled outside area 3 until resetClip below.
		clipF(g, curHUDArea[3].x, curHUDArea[3].y,
				curHUDArea[3].getWidth(), curHUDArea[3].getHeight());
		// The furthest scroll is the height of the rows beyond the first, minus the area height,
		// plus 25; with 20 frames and height 300 it is -(3*124-300+25) = -97.
		maxY选择徽章 = -(MathUtils.ceil((legionLogo.getAction(0).frames.length-1-6)/6f)*124- curHUDArea[3].getHeight()+25);
		// Logos laid out in a grid of 6 columns, scrolled vertically
		for(int i=0;i<legionLogo.getAction(0).frames.length;i++){
			legionLogo.getAction(0).getFrameId(i)
			.paintFrame(g,curHUDArea[3].x+80+i%6*129,
					curHUDArea[3].y+70+i/6*124+y选择徽章-124,0, false,  1,1);
			
			if (tempSelLegionLogoIndex==i) {
				g.setAlpha(0.8f+MathUtils.sin(AllTime/5f)/5);
				curImgHUD.getAction(13).getFrameId(0)
				.paintFrame(g,curHUDArea[3].x+80+i%6*129,
						curHUDArea[3].y+70+i/6*124+y选择徽章-124,0, false,  1,1,true);
				g.setAlpha(1);
			}
		}
		g.resetClip();
		
		curImgHUD.getAction(4).getFrameId(0)
		.paintFrame(g, curHUDArea[4].centerX(), curHUDArea[4].centerY(), 0, false, 1, 1);
		if(pressMenuHUD==4) {
			curImgHUD.getAction(4).getFrameId(0)
			.paintFrame(g, curHUDArea[4].centerX(), curHUDArea[4].centerY(), 0, false, 1, 1,true);
		}
		drawName(g, curLan.cancel, curHUDArea[4].centerX(), curHUDArea[4].centerY(), 3,18, 0.4f);
		curImgHUD.getAction(3).getFrameId(pressMenuHUD==5?1:0)
		.paintFrame(g, curHUDArea[5].centerX(), curHUDArea[5].centerY(), 0, false, 1, 1);
		drawName(g, curLan.ok, curHUDArea[5].centerX(), curHUDArea[5].centerY(), 3,18, 0.4f);
	}
	
	public void pressHUD创建军团选徽章(float x,float y,int pointer) {
		switch (pressMenuHUD) {
		case 3:
			switch (finger选择徽章) {
			case 0:
				setFinger选择徽章((byte) 1);
				pressY_选择徽章 = y;
				lastPressTime选择徽章 = GameMath.nowTimeMillis();
				lastPressY选择徽章 = y;
				break;
			case 3:
			case 4:
				// Touching during inertial scrolling stops it
				setFinger选择徽章((byte) 1);
				speedY_自动选择徽章=0;
				pressY2_选择徽章 = y选择徽章;
				pressY_选择徽章 = y;
				lastPressTime选择徽章 = GameMath.nowTimeMillis();
				lastPressY选择徽章 = y;
				break;

			default:
				break;
			}
			
			break;

		default:
			break;
		}
	}
	
	public void releasedHUD创建军团选徽章(float x,float y,int pointer) {
		int point = getPointNum(curHUDArea, x, y, (byte) 2);
		if(point==pressMenuHUD)
		switch (point) {
		case 4:
			setStatus_ui_legion((byte) 2);
			break;
		case 5:
			if(tempSelLegionLogoIndex>=0){
				// The colour step opens with the last committed colour; without a logo, dialog 111
				// is shown instead.
				tempSelLegionColorIndex = selLegionColorIndex;
				setStatus_ui_legion((byte) 4);
			}else
				setDialog((byte) 111);
			break;
		case 1:
			selLegionLogoIndex = -1;
			selLegionColorIndex = -1;
			InterstellarCover.setST(ST_BIGMISSION);
			break;

		default:
			break;
		}
		// Finger release runs after the button switch, even when the release area differs from the
		// pressed one.
		releasedfinger选择徽章(x, y, pointer);
	}
	
}
