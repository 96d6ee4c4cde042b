/*
 * Runs the legion (guild) selection screen: it draws a scrolling list of guilds with a header,
 * highlight, scrollbar and two buttons, and turns touch input into list scrolling, row selection
 * and join/create actions. Touch handlers move a finger state through 0 idle, 1 pressed, 2
 * dragging, and 3/4 inertia with positive or negative speed. run选择军团 is meant to be called each
 * frame to advance inertia. The shared offset y选择军团 is kept between maxY选择军团 and 0, and
 * overscrolling past the end can request the next page from the server.
 */
package com.ixrerel.ui;

import com.brivavan.interstellar.net.ClientMessage;
import com.brivavan.interstellar.net.CommonUserClient;
import com.brivavan.interstellar.net.MessageManager;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.legion.AddRequest;
import com.brivavan.legion.GuildInfo;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.utils.GameMath;

public abstract class UI_Legion_Select extends UI_Legion_variable{

	
	/**
	 * Clamps the offset while dragging. When a further page may exist (page index at most 10 and a
	 * count that is a multiple of 20), it allows 100 extra pixels past the last row so the user
	 * can pull to load.
	 */
	public void moveToSide选择军团(){
		if(y选择军团>=0){
			y选择军团 = 0;
		}
		if (maxLegionListNum <= 7) {
			y选择军团 = 0;
		} else if (getLegionListPageIndex <= 10 && (maxLegionListNum % 20) == 0) {
			if(y选择军团 <= maxY选择军团-100){
				y选择军团 = maxY选择军团-100;
			}
		} else {
			if(y选择军团 <= maxY选择军团){
				y选择军团 = maxY选择军团;
			}
		}
	}
	
	/**
	 * Settles the list after a slow release. With 20 rows, perH 50 and yPianyi 1, maxY is -649;
	 * releasing at -700 (at or below -699) snaps back to -649 and requests the next page.
	 */
	public void releasedToSide选择军团(){
		if(y选择军团>=0){
			y选择军团 = 0;
		}
		if (maxLegionListNum <= 7) {
			y选择军团 = 0;
		} else {
			// Saves the unclamped offset, since the pull distance must be checked after the clamp
			// below.
			float finaly选择军团 = y选择军团;
			if(y选择军团 <= maxY选择军团){
				y选择军团 = maxY选择军团;
			}
			if (getLegionListPageIndex <= 10 && (maxLegionListNum % 20) == 0) {
				if(finaly选择军团 <= maxY选择军团-50){
					ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.S_GuildInfos,10140009,new Object[]{sessionView.getSessionId(),getLegionListPageIndex},null);
					MessageManager.putClientMessage(cm);
				}
			}
		}
	}
	
	/**
	 * Edge clamp used during inertia: hitting either end stops the motion. It also stores the
	 * current offset as the base for the next drag.
	 */
	public void run自动ToSide选择军团(){
		if(y选择军团>=0){
			y选择军团 = 0;
			speedY_自动选择军团 = 0;
			setFinger选择军团((byte)0);
		}
		if (maxLegionListNum <= 7) {
			y选择军团 = 0;
		} else {
			if(y选择军团 <= maxY选择军团){
				y选择军团 = maxY选择军团;
				speedY_自动选择军团 = 0;
				setFinger选择军团((byte)0);
			}
		}
		pressY2_选择军团 = y选择军团;
	}
	
	/**
	 * Per-frame update: only the two inertia states move the list, losing 0.9 of speed each frame
	 * until it reaches zero.
	 */
	public void run选择军团(){
		switch (finger选择军团) {
			case 0:
				//无手指按住
				break;
			case 1:
				//手指按住
				break;
			case 2:
				//手指拖动
				break;
			case 3:
				//手指释放后惯性移动
				speedY_自动选择军团-=0.9f;
				if(speedY_自动选择军团 <= 0){
					speedY_自动选择军团 = 0;
					setFinger选择军团((byte)0);
				}
				y选择军团+=speedY_自动选择军团;
				run自动ToSide选择军团();
				break;
			case 4:
				//手指释放后惯性移动
				speedY_自动选择军团+=0.9f;
				if(speedY_自动选择军团 >= 0){
					speedY_自动选择军团 = 0;
					setFinger选择军团((byte)0);
				}
				y选择军团+=speedY_自动选择军团;
				run自动ToSide选择军团();
				break;
		}
	}
	
	
	public void draw选择军团(Graphics g){
		/*******
			 * 军团显示
			 * 
			 *******/
			AllUI.font.drawString(g, curLan.legion, curHUDArea[0].centerX(), curHUDArea[0].centerY()+1, 3, -16528406, 0xff00ffff, 28);
			// The nine-patch corner size is one third of the source frame, taken on each axis.
			int widthCornerLR = curImgHUD.getAction(6).getFrameId(0).getRectangle().getIntWidth()/3;
			int heightCornerTB = curImgHUD.getAction(6).getFrameId(0).getRectangle().getIntHeight()/3;
			curHUDArea[3].getWidth();
			curHUDArea[3].getHeight();
			float barWidth2 = curHUDArea[4].getWidth();
			float barHeight2 = curHUDArea[4].getHeight();
			// The list area holds 8 rows: a header row and 7 visible guild rows, which is why 7 is
			// the scroll threshold throughout.
			float perH = (barHeight2/8.0f);
			float hbili = 1.4f;
			curImgHUD.getAction(6).getFrameId(0).paintNinePatch(g, curHUDArea[4].centerX(), curHUDArea[4].centerY(), barWidth2, barHeight2,widthCornerLR,heightCornerTB);
			// X offsets of the five columns inside the list area, shared by the header and every
			// row.
			int[] xx = new int[5];
			xx[0] = 150;
			xx[1] = 345;
			xx[2] = 470;
			xx[3] = 620;
			xx[4] = 785;
			int yPianyi = 1;
			curImgHUD.getAction(7).getFrameId(0).paintFrame(g, curHUDArea[4].centerX()-3, curHUDArea[4].y+perH/2+yPianyi+0*perH, 0, false, 3.2f, hbili);
			for(int i = 0;i < xx.length ;i++){
				AllUI.font.drawString(g, curLan.legionProp[i], curHUDArea[4].x+xx[i], curHUDArea[4].y+perH/2+yPianyi+0*perH, 3, 0xffffffff, 15);
			}
			
			// Clips to the area below the header so scrolled rows cannot draw over it.
			clipF(g, curHUDArea[4].x, curHUDArea[4].y+perH+yPianyi, barWidth2, barHeight2-perH-yPianyi);
			maxLegionListNum = 0;
			// The list length is the index of the last entry with a non-empty name, plus one.
			for(int i = legionInfos.length - 1;i >=0;i--){
				if(legionInfos[i] != null && legionInfos[i].name != null&& !legionInfos[i].name.equals("")){
					maxLegionListNum = i+1;
					break;
				}
			}
			// The lowest allowed offset moves the last row to the seventh visible slot, e.g. 10
			// rows gives -3*perH+1.
			maxY选择军团 = -(maxLegionListNum - 7)*perH+yPianyi;
			for(int i = 0;i < maxLegionListNum ;i++){
				GuildInfo gi = legionInfos[i];
				// Odd rows get a stripe to alternate the row background.
				if (i % 2 == 1) {
					curImgHUD.getAction(7).getFrameId(0).paintFrame(g, curHUDArea[4].centerX()-3, curHUDArea[4].y+perH+perH/2+yPianyi+i*perH+y选择军团, 0, true, 3.2f, hbili);
				} 
				if (sel选择军团Index == i) {
					// The highlight is painted twice with mirrored x scale so the two halves form
					// a symmetric bar.
					curImgHUD.getAction(8).getFrameId(0).paintFrame(g, curHUDArea[4].centerX()-3, curHUDArea[4].y+perH+perH/2+yPianyi+i*perH+y选择军团, 0, true, 0.915f, 0.65f);
					curImgHUD.getAction(8).getFrameId(0).paintFrame(g, curHUDArea[4].centerX()-3, curHUDArea[4].y+perH+perH/2+yPianyi+i*perH+y选择军团, 0, true, -0.915f, 0.65f);
				}
				
				String[] prop = new String[5];
				prop[0] = gi.name;
				prop[1] = "" + gi.lv;
				prop[2] = gi.memersNumber + "/" + mylegion.getMaxMember();
				prop[3] = "" + gi.honorValue;
				prop[4] = curLan.legionState[gi.addState];
				drawLegionLogo(g, (curHUDArea[4].x+xx[0]-100), curHUDArea[4].y+perH/2+yPianyi+(i+1)*perH+y选择军团, 0.25f, 0.25f, gi.icon, gi.iconColor, true);
				
				for(int j = 0;j < xx.length ;j++){
					if(j==prop.length-1){
						// Status 1 shows the "in application" text only if the player already has
						// a pending request for this guild.
						if(gi.addState==1){
							for(int j2 = 0;j2 < playerAddGuildRequests.addRequests.size();j2++){
								if(playerAddGuildRequests.addRequests.get(j2).guildId == gi.id){
									prop[j] = curLan.inApply;
									break;
								}
							}
						}
					}
					
					if(sel选择军团Index == i&&(j==1||j==2||j==3)&&gi.notice_招募公告!=null&&!gi.notice_招募公告.equals("")){
						// For the selected row with a recruit notice, columns 1–3 give way to the
						// notice at the column 2 position for half of each 90-tick cycle.
						if(uiTime%90<=45){
							AllUI.font.drawString(g, gi.notice_招募公告, curHUDArea[4].x+xx[2], curHUDArea[4].y+perH/2+yPianyi+(i+1)*perH+y选择军团, 3, 0xffffffff, 15);
						}else{
							AllUI.font.drawString(g,  prop[j], curHUDArea[4].x+xx[j], curHUDArea[4].y+perH/2+yPianyi+(i+1)*perH+y选择军团, 3, 0xffffffff, 15);
						}
					}else{
						AllUI.font.drawString(g,  prop[j], curHUDArea[4].x+xx[j], curHUDArea[4].y+perH/2+yPianyi+(i+1)*perH+y选择军团, 3, 0xffffffff, 15);
					}
				}
			}
			// The continue-pulling hint appears below the last row only while the user has
			// overscrolled and another page may exist.
			if (getLegionListPageIndex <= 10 && (maxLegionListNum % 20) == 0
					&& maxLegionListNum > 7
					&& y选择军团 < maxY选择军团) {
				AllUI.font.drawString(g, curLan.jixuxiala, curHUDArea[4].centerX(),
						curHUDArea[4].y+perH/2+yPianyi + (maxLegionListNum+1)*perH+y选择军团, 3, 0xffffffff, 20);
			}
			g.resetClip();
			if(maxLegionListNum>7){
				curImgHUD.getAction(14).getFrameId(1).paintFrame(g,curHUDArea[4].right() - 5, curHUDArea[4].y+2,0, false,1.0f,1.0f);
				float maxLength = curImgHUD.getAction(14).getFrameId(1).getRectangle().getHeight()-curImgHUD.getAction(14).getFrameId(0).getRectangle().getHeight()-1;
				// The scrollbar thumb's position is the offset's fraction of maxY, kept in 0..1.
				float bili = y选择军团/maxY选择军团;
				if(bili>=1)bili=1;
				if(bili<=0)bili=0;
				curImgHUD.getAction(14).getFrameId(0).paintFrame(g,curHUDArea[4].right() - 5, curHUDArea[4].y+2+maxLength*bili,0, false,1.0f,1.0f);
			}
		/*******
		 * 军团显示结束
		 * 
		 *******/
		
		
		curImgHUD.getAction(4).getFrameId(0).paintFrame(g,curHUDArea[5].centerX(), curHUDArea[5].centerY(),0, false,1.0f,1.0f);
		if(pressMenuHUD == 5){
			curImgHUD.getAction(4).getFrameId(0).paintFrame(g,curHUDArea[5].centerX(), curHUDArea[5].centerY(),0, false,1.0f,1.0f ,true);
		}
		drawName(g, curLan.buildLegion, curHUDArea[5].centerX(), curHUDArea[5].centerY(), 3, 18, 0.4f);
		
		curImgHUD.getAction(3).getFrameId(pressMenuHUD == 6?1:0).paintFrame(g,curHUDArea[6].centerX(), curHUDArea[6].centerY(),0, false,1.0f,1.0f);
		drawName(g, curLan.join, curHUDArea[6].centerX(), curHUDArea[6].centerY(), 3,18, 0.4f);
		
	}
	
	/**
	 * Presses count only in the list area (menu 4). A press during inertia stops it and keeps the
	 * current offset as the drag base.
	 */
	public void pressHUD军团选择(float x, float y,int pointer){
		switch (pressMenuHUD) {
			case 4:
				switch(finger选择军团){
					case 0:
						//无手指按住
						setFinger选择军团((byte)1);
						pressY_选择军团 = y;
						lastPressTime选择军团 = GameMath.nowTimeMillis();
						lastPressY选择军团 = y;
						break;
					
					case 3:
					case 4:
						//惯性移动
						setFinger选择军团((byte)1);
						speedY_自动选择军团 = 0;
						pressY2_选择军团 = y选择军团;
						pressY_选择军团 = y;
						lastPressTime选择军团 = GameMath.nowTimeMillis();
						lastPressY选择军团 = y;
						break;
					}
				break;
		}
	}
	
	/**
	 * Buttons act only when released over the same area that was pressed. The finger release is
	 * processed in every case.
	 */
	public void releasedHUD军团选择(float x,float y,int pointer){
		int point = getPointNum(curHUDArea,x,y,(byte)2);
		
		if(point == pressMenuHUD){
			switch(point){
				case 1:
					selLegionLogoIndex = -1;
					selLegionColorIndex = -1;
					InterstellarCover.setST(ST_BIGMISSION);
					break;
				case 5:
					setStatus_ui_legion((byte)2);
					break;
				case 6:
					// Join sends an add request for status 0 or 1. Status 2 opens a dialog
					// instead.
					if(sel选择军团Index>=0){
						switch (legionInfos[sel选择军团Index].addState) {
						case 0:
						case 1:
							
							AddRequest ar = new AddRequest();
							ar.playerId = savedata[0].userData.getUser_id();
							ar.guildId = legionInfos[sel选择军团Index].id;
							ar.avatar = savedata[0].userData.getUser_avatar();
							ar.nickName = savedata[0].userData.getUser_nick();
							ar.message = "";
							ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE,10140011,new Object[]{sessionView.getSessionId(),ar},null);
							MessageManager.putClientMessage(cm);
							
							break;
						case 2:
							setDialog((byte)124);
							break;
						}
					}
					
					
					break;
			}
		}
		releasedfinger选择军团(x,y,pointer);
	};
	
	/**
	 * A tap (state 1) selects the row under the finger. A drag (state 2) either starts inertia or
	 * settles the list.
	 */
	private void releasedfinger选择军团(float x, float y,int pointer){
		switch(finger选择军团){
			case 1:
				int point = getPointNum(curHUDArea,x,y,(byte)2);
				//手指按住后放开
				if(point == 4){
					float perH = (curHUDArea[4].getHeight()/8.0f);
					for(int i = 0;i < maxLegionListNum;i++){
						// Row i spans perH pixels, starting at the list top plus (i+1)*perH plus
						// the scroll offset. Taps on the header are rejected.
						if(y >= curHUDArea[4].y+perH+1 && GameMath.bInRect(x, y, curHUDArea[4].centerX()-curHUDArea[4].getWidth()/2, curHUDArea[4].y+perH/2+1+(i+1)*perH+y选择军团-perH/2,curHUDArea[4].getWidth(), perH)){
							sel选择军团Index = i;
							break;
						}
					}
				}
				setFinger选择军团((byte)0);
				break;
			case 2:
				//手指拖动后放开
				releaseTime选择军团 = GameMath.nowTimeMillis();
				releaseY选择军团 = y;
				float dis = releaseY选择军团-lastPressY选择军团;
				int time = (int)(releaseTime选择军团-lastPressTime选择军团);
				// Distance is divided by elapsed frames at 30 fps, with a minimum of 1. For
				// example, 120 px in 200 ms is 6 frames, giving speed 20, capped at ±30.
				float speed = dis/Math.max(1,time * 30 / 1000);//30为预设fps
				if(speed>=30)speed = 30;
				if(speed<=-30)speed = -30;
				// Inertia starts only if the finger was still moving just before release. A finger
				// that stopped first settles in place.
				if(releaseTime选择军团-lastDragTime选择军团<=20){//在拖动时间断20ms内释放
					if (speed >= 0) {
						speedY_自动选择军团 = speed;
						setFinger选择军团((byte)3);
					} else if (speed < 0) {
						speedY_自动选择军团 = speed;
						setFinger选择军团((byte)4);
					}
				}else{
					releasedToSide选择军团();
					pressY2_选择军团 = y选择军团;
					setFinger选择军团((byte)0);
				}
				break;
		}
	}
	
	public void moveHUD军团选择(float x,float y,int pointer){
		switch (finger选择军团) {
		case 1:
			// A 5 px threshold separates a tap from a drag. Rebasing pressY at that point avoids a
			// jump when dragging starts.
			if(Math.abs(y - pressY_选择军团)>=5){
				setFinger选择军团((byte)2);
				pressY_选择军团 = y;
			}
			break;
		case 2:
			lastDragTime选择军团 = GameMath.nowTimeMillis();
			lastDragY选择军团 =y;
			// The new offset is the base offset plus the finger's travel since the drag began.
			y选择军团 = y - pressY_选择军团;
			y选择军团 += pressY2_选择军团;
			moveToSide选择军团();
			break;
		default:
			break;
		}
		
	}
	
	
}
