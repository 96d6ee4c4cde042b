/*
 * Draws and drives the legion join-request review page: a scrollable list of applicants with agree
 * and refuse buttons on each row, a recruit-status selector and an all-refuse button. Touch input
 * runs as a state machine in finger成员列表3: 0 idle, 1 pressed, 2 dragging, 3 and 4 coasting after a
 * fling with positive or negative speed. pressHUD申请审核 records a press, moveHUD申请审核 turns it into a
 * drag, and releasedHUD申请审核 dispatches area taps before releasedfinger申请审核 finishes a tap or
 * starts a fling. run申请审核 advances the fling each frame. The offset y成员列表3 stays between
 * maxY成员列表3, set in draw申请审核, and 0.
 */
package com.ixrerel.ui;

import com.brivavan.engine.Global;
import com.brivavan.interstellar.net.ClientMessage;
import com.brivavan.interstellar.net.CommonUserClient;
import com.brivavan.interstellar.net.FrontEvent;
import com.brivavan.interstellar.net.Message;
import com.brivavan.interstellar.net.MessageManager;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.legion.AddRequest;
import com.brivavan.legion.C_ChangGuildAddState;
import com.brivavan.legion.C_HandleAddRequest;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.utils.GameMath;

public abstract class UI_Legion_Info2_MemberVerify extends UI_Legion_Info2_LvUp{
	/**
	 * Clamps the list offset into [maxY成员列表3, 0] while dragging, leaving pressY2_成员列表3 alone so
	 * the drag keeps its anchor.
	 */
	public void moveToSide成员列表3(){
		// With six or fewer requests maxY成员列表3 is 0, so the two checks together pin the offset at
		// 0.
		if(y成员列表3>=0.0f){
			y成员列表3=0.0f;
		}
		if(y成员列表3<=maxY成员列表3){
			y成员列表3=maxY成员列表3;
		}
	}
	/**
	 * Same clamp when a slow drag ends, then stores the clamped offset as the base the next drag
	 * adds to.
	 */
	public void releasedToSide成员列表3(){
		if(y成员列表3>=0.0f){
			y成员列表3=0.0f;
		}
		if(y成员列表3<=maxY成员列表3){
			y成员列表3=maxY成员列表3;
		}
		pressY2_成员列表3=y成员列表3;
	}
	/**
	 * Per-frame clamp; the drag base follows the offset only when it was actually pushed back from
	 * an edge.
	 */
	public void runToSide成员列表3(){
		if(y成员列表3>=0.0f){
			y成员列表3=0.0f;
			pressY2_成员列表3=y成员列表3;
		}
		if(y成员列表3<=maxY成员列表3){
			y成员列表3=maxY成员列表3;
			pressY2_成员列表3=y成员列表3;
		}
	}
//自动
	public void run自动ToSide成员列表3(){
		if(y成员列表3>=0.0f){
			y成员列表3=0.0f;
			speedY_自动成员列表3=0.0f;
			setFinger成员列表3((byte)0);
		}
		if(y成员列表3<=maxY成员列表3){
			y成员列表3=maxY成员列表3;
			speedY_自动成员列表3=0.0f;
			setFinger成员列表3((byte)0);
		}
		pressY2_成员列表3=y成员列表3;
	}
	public void run申请审核(){
		switch(finger成员列表3){
			// Positive coasting: speed drops by 1 before it is added, so a fling of 5 moves
			// 4+3+2+1 = 10 pixels, then the state returns to 0.
			case 3:
				speedY_自动成员列表3-=1.0f;
				if(speedY_自动成员列表3<=0.0f){
					speedY_自动成员列表3=0.0f;
					setFinger成员列表3((byte)0);
				}
				y成员列表3+=speedY_自动成员列表3;
				run自动ToSide成员列表3();
				break;
			// Mirror of case 3 for a negative speed, which rises toward 0.
			case 4:
				speedY_自动成员列表3+=1.0f;
				if(speedY_自动成员列表3>=0.0f){
					speedY_自动成员列表3=0.0f;
					setFinger成员列表3((byte)0);
				}
				y成员列表3+=speedY_自动成员列表3;
				run自动ToSide成员列表3();
				break;	
		}
		runToSide成员列表3();
	}
	public void draw申请审核(Graphics g){
		{
			// Nine-patch corners are a third of the source frame, so only the middle third
			// stretches to the panel size.
			int widthCornerLR=curImgHUD.getAction(6).getFrameId(0).getRectangle().getIntWidth()/3;
			int heightCornerTB=curImgHUD.getAction(6).getFrameId(0).getRectangle().getIntHeight()/3;
			float barWidth=510+250;		
			float barHeight=370;
			curImgHUD.getAction(6).getFrameId(0).paintNinePatch(g,Global.halfHUDW+64,Global.halfHUDH+22,barWidth,barHeight, widthCornerLR, heightCornerTB);
		}
		{
		{
			int widthCornerLR=curImgHUD.getAction(6).getFrameId(0).getRectangle().getIntWidth()/3;
			int heightCornerTB=curImgHUD.getAction(6).getFrameId(0).getRectangle().getIntHeight()/3;
			float barWidth=curHUDArea[17].getWidth();		
			float barHeight=curHUDArea[17].getHeight();
			curImgHUD.getAction(6).getFrameId(0).paintNinePatch(g,curHUDArea[17].centerX(),curHUDArea[17].centerY(),barWidth,barHeight, widthCornerLR, heightCornerTB);
		}
		{
			clipF(g,curHUDArea[17].x+1,curHUDArea[17].y,curHUDArea[17].getWidth()-2,curHUDArea[17].getHeight());
			{
				// Column x offsets from the left of area 17, shared by the header labels and every
				// row's cells.
				float[] xx=new float[5];
				xx[0]=75;xx[1]=225;
				xx[2]=375;xx[3]=525;
				xx[4]=675;
				float hbili=1.5f;
			{
				curImgHUD.getAction(7).getFrameId(0).paintFrame(g,curHUDArea[17].centerX(),curHUDArea[17].y+30,0,true,3.15f,hbili);
				for(int i=0;i<curLan.legionMemberProp.length;i++){
					AllUI.font.drawString(g, curLan.legionMemberProp[i], curHUDArea[17].x+xx[i], curHUDArea[17].y+30, 3, 0xffffffff, 16);
				}
			}
			g.resetClip();
			float startY=curHUDArea[17].y+51;
			float height=curHUDArea[17].bottom()-startY+1;
			// Six rows fit in the list body; a 300 pixel body gives perH 50.
			float perH=height/6;
			{
				clipF(g,curHUDArea[17].x+1,startY,curHUDArea[17].getWidth()-2,height);
				int memberNum=getGuildAddRequest.addRequests.size();
				if(memberNum<=6){
					maxY成员列表3=0.0f;
				}else{
					// Ten requests with perH 50 give maxY -200, enough to scroll the last four
					// rows into view.
					maxY成员列表3=-(memberNum-6)*perH;
				}
			{
				for(int i=0;i<getGuildAddRequest.addRequests.size();i++){
					AddRequest addRequest=getGuildAddRequest.addRequests.get(i);
					// Odd rows get a stripe behind them.
					if(i%2==1){
						// Row centre is startY plus i rows plus half a row, shifted by the scroll
						// offset; the press and release hit tests use the same formula.
						curImgHUD.getAction(7).getFrameId(0).paintFrame(g,curHUDArea[17].centerX(),startY+i*perH+perH/2+y成员列表3,0,true,3.15f,hbili);
					}
					// The first and fourth columns show placeholders and the last stays empty,
					// where the buttons are drawn.
					String[] memberProp=new String[5];
					memberProp[0]="--";
					memberProp[1]=addRequest.nickName;
					memberProp[2]=addRequest.curTotalCombat+"";
					memberProp[3]="--";
					memberProp[4]="";
				{
					for(int j=0;j<curLan.legionMemberProp.length;j++){
						AllUI.font.drawString(g, memberProp[j], curHUDArea[17].x+xx[j], startY+i*perH+perH/2+y成员列表3, 3, 0xffffffff, 16);
					}
				}
				{//同意和拒绝
							// A pressed button is stored as row+1000 for agree and row+2000 for
							// refuse; the matching button draws its pressed frame.
							curImgHUD.getAction(2).getFrameId(press成员列表3ControlIndex==i+1000?1:0).paintFrame(g,curHUDArea[17].x+645,startY+i*perH+perH/2+y成员列表3,0,true,0.5f,0.8f);
							drawName(g,curLan.agree,curHUDArea[17].x+645,startY+i*perH+perH/2+y成员列表3,3,12,0.4f);
							curImgHUD.getAction(2).getFrameId(press成员列表3ControlIndex==i+2000?1:0).paintFrame(g,curHUDArea[17].x+705,startY+i*perH+perH/2+y成员列表3,0,true,0.5f,0.8f);
							drawName(g,curLan.refuse,curHUDArea[17].x+705,startY+i*perH+perH/2+y成员列表3,3,12,0.4f);
				}
				}
			}
			{
				g.resetClip();
				// The scrollbar appears only when the list overflows six rows.
				if(memberNum>6){
					float h=curHUDArea[17].getHeight()-10;
					for(int i=0;i<3;i++){
						curImgHUD.getAction(14).getFrameId(1).paintFrame(g,curHUDArea[17].right()-4,curHUDArea[17].y+5,0,true,h/314.0f,h/314.0f);
					}
					float maxLength=h-curImgHUD.getAction(14).getFrameId(0).getRectangle().getHeight()-1;
					// Thumb ratio: offset -100 against maxY -200 gives 0.5, placing the thumb
					// halfway along maxLength.
					float bili=y成员列表3/maxY成员列表3;if(bili>=1.0f)bili=1.0f;if(bili<=0.0f)bili=0.0f;
					curImgHUD.getAction(14).getFrameId(0).paintFrame(g,curHUDArea[17].right()-4,curHUDArea[17].y+5+maxLength*bili,0,true,1,1);
				}
			}
			}
			}
		}
		}
		{
		{
			int widthCornerLR=curImgHUD.getAction(6).getFrameId(0).getRectangle().getIntWidth()/3;
			int heightCornerTB=curImgHUD.getAction(6).getFrameId(0).getRectangle().getIntHeight()/3;
			float barWidth=curHUDArea[18].getWidth();		
			float barHeight=curHUDArea[18].getHeight();
			curImgHUD.getAction(6).getFrameId(0).paintNinePatch(g,curHUDArea[18].centerX(),curHUDArea[18].centerY(),barWidth,barHeight, widthCornerLR, heightCornerTB);
		}
			AllUI.font.drawString(g, curLan.recruitStatus, curHUDArea[18].x+5, curHUDArea[18].centerY(), 6, 0xffffffff,18);
			for(int i=0;i<curLan.legionState.length;i++){
				// Status buttons sit in areas 14 to 16 in the order of curLan.legionState; the one
				// equal to selRecruitStatus draws pressed.
				curImgHUD.getAction(2).getFrameId(selRecruitStatus==i?1:0).paintFrame(g,curHUDArea[14+i].centerX(), curHUDArea[14+i].centerY(), 0, true, 1f,1f);
				AllUI.font.drawString(g, curLan.legionState[i], curHUDArea[14+i].centerX(), curHUDArea[14+i].centerY(),3,0xffffffff,14);
				
			}
		}
		{
			int widthCornerLR=curImgHUD.getAction(6).getFrameId(0).getRectangle().getIntWidth()/3;
			int heightCornerTB=curImgHUD.getAction(6).getFrameId(0).getRectangle().getIntHeight()/3;
			float barWidth=curHUDArea[20].getWidth();		
			float barHeight=curHUDArea[20].getHeight();
			curImgHUD.getAction(6).getFrameId(0).paintNinePatch(g,curHUDArea[20].centerX(),curHUDArea[20].centerY(),barWidth,barHeight, widthCornerLR, heightCornerTB);
		}
			// The all-refuse button in area 19 draws pressed while it is the pressed HUD area.
			curImgHUD.getAction(2).getFrameId(pressMenuHUD==19?1:0).paintFrame(g,curHUDArea[19].centerX(),curHUDArea[19].centerY(), 0, true, 1,1);
			AllUI.font.drawString(g, curLan.allRefuse, curHUDArea[19].centerX(), curHUDArea[19].centerY(),3, 0xffffffff,14);
	}
	/**
	 * Only a press on the list area 17 is handled here.
	 */
	public void pressHUD申请审核 (float x,float y,int pointer){
		switch(pressMenuHUD){
			case 17:
				switch(finger成员列表3){
					case 0:
						setFinger成员列表3((byte)1);
						pressY_成员列表3=y;
						lastPressTime成员列表3=GameMath.nowTimeMillis();
						lastPressY成员列表3=y;
						if(mylegion!=null){
							float startY=curHUDArea[17].y+51;
							float height=curHUDArea[17].bottom()-startY+1;
							float wight=curHUDArea[17].getWidth();
							float perH=height/6;
							for(int i=0;i<getGuildAddRequest.addRequests.size();i++){
								// Finds the row under the finger, then tests the two 58-pixel
								// buttons centred at x+645 and x+705; a press outside both still
								// starts a press without a button index.
								if(GameMath.bInRect(x,y,curHUDArea[17].centerX()-wight/2,startY+i*perH+perH/2+y成员列表3-perH/2,wight,perH)){
									//同意和拒绝
										if(GameMath.bInRect(x,y,curHUDArea[17].x+645-29,startY+i*perH+perH/2+y成员列表3-perH/2,58,perH)){
											press成员列表3ControlIndex=i+1000;
										}else	if(GameMath.bInRect(x,y,curHUDArea[17].x+705-29,startY+i*perH+perH/2+y成员列表3-perH/2,58,perH)){
											press成员列表3ControlIndex=i+2000;
										}
									break;
								}
						
							}
						}
						break;
					// Touching during a fling stops it and starts a new press from the current
					// offset.
					case 3:
					case 4:
						setFinger成员列表3((byte)1);
						speedY_自动成员列表3=0.0f;
						pressY2_成员列表3=y成员列表3;
						pressY_成员列表3=y;
						lastPressTime成员列表3=GameMath.nowTimeMillis();
						lastPressY成员列表3=y;
						break;
				}
				break;
		}
	}
	public void releasedHUD申请审核(float x,float y,int pointer){
		int point=getPointNum(curHUDArea, x, y,(byte) 2);
		// Acts only when the release lands in the same area as the press, so sliding off a button
		// cancels it.
		if(point==pressMenuHUD)
		switch(point){
			case 1:
				{
					InterstellarCover.setST(ST_BIGMISSION);
				}
				break;
			case 2:
			case 3:
			case 4:
					// Areas 2 to 4 switch the legion page to statuses 5 to 7.
					setStatus_ui_legion((byte)(point+3));
			break;
			case 19:
				{
					// All-refuse is sent only when requests are pending; it has no callback, so
					// the list is not changed here.
					if(getGuildAddRequest.addRequests.size()>0){
						ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10140015, new Object[]{sessionView.getSessionId()}, null);
						MessageManager.putClientMessage(cm);
					}
				}
			break;
			case 7:	
					setStatus_Legion_Info2((byte)0);
				break;
			case 8:
					setDialog((byte)-42);
				break;
			case 9:
					setStatus_Legion_Info2((byte)2);
				break;
			case 10:
					setStatus_Legion_Info2((byte)3);
				break;
			case 14:
			case 15:
			case 16:
				// Only member types 3 and 4 may change the recruit state; others get dialog 113.
				if(savedata[0].userData.guildMemberType==4||savedata[0].userData.guildMemberType==3){
					C_ChangGuildAddState changGuildAddState=new C_ChangGuildAddState();
					// Areas 14, 15 and 16 map to add states 0, 1 and 2.
					changGuildAddState.addState=point-14;
					final int addStatus=changGuildAddState.addState;
					ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10140027, new Object[]{sessionView.getSessionId(),changGuildAddState}, new FrontEvent() {
						@Override
						public void handlerSucess(Object[] agls, Message message) {
						// Local state changes only after the server reports success.
						mylegion.addState=addStatus;
						selRecruitStatus=addStatus;
						}
						@Override
						public void handlerFail(Object[] agls, Message message) {
						}
					});
					MessageManager.putClientMessage(cm);
				}else{
					setDialog((byte)113);
				}
				break;
		}
		// Runs after the area dispatch and before the press index is cleared, because
		// releasedfinger申请审核 needs press成员列表3ControlIndex to confirm a row button.
		releasedfinger申请审核(x, y, pointer);
		press成员列表3ControlIndex=-1;
	}
	private void releasedfinger申请审核(float x,float y,int pointer){
		// Only acts while this review page is shown.
		if(status_ui_legion==6){
			if(status_legion_info2==2){
				switch(finger成员列表3){
					case 1:
						{
							int point=getPointNum(curHUDArea, x, y,(byte)2);
							
							if(point==17){
								if(mylegion!=null){
									float startY=curHUDArea[17].y+51;
									float height=curHUDArea[17].bottom()-startY+1;
									float wight=curHUDArea[17].getWidth();
									float perH=height/6;
									for(int i=0;i<getGuildAddRequest.addRequests.size();i++){
										AddRequest ar=getGuildAddRequest.addRequests.get(i);
										// The y>=startY check ignores rows scrolled up under the
										// header.
										if(y>=startY&&GameMath.bInRect(x,y,curHUDArea[17].centerX()-wight/2,startY+i*perH+perH/2+y成员列表3-perH/2,wight,perH)){
											// A row button fires only when that same button was
											// pressed and the release stays inside it; the request
											// goes out without a callback.
											sel成员列表3Index=i;
											//同意和拒绝
												if(press成员列表3ControlIndex==i+1000&&
														GameMath.bInRect(x,y,curHUDArea[17].x+645-29,startY+i*perH+perH/2+y成员列表3-perH/2,58,perH)){
													C_HandleAddRequest handleAddRequest=new C_HandleAddRequest();
													handleAddRequest.guildId=savedata[0].userData.guildId;
													handleAddRequest.requestPlayerId=ar.playerId;
													handleAddRequest.agree=true;
													ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10140013, new Object[]{sessionView.getSessionId(),handleAddRequest}, null);
													MessageManager.putClientMessage(cm);
												}else	if(press成员列表3ControlIndex==i+2000&&
																GameMath.bInRect(x,y,curHUDArea[17].x+705-29,startY+i*perH+perH/2+y成员列表3-perH/2,58,perH)){
													C_HandleAddRequest handleAddRequest=new C_HandleAddRequest();
													handleAddRequest.guildId=savedata[0].userData.guildId;
													handleAddRequest.requestPlayerId=ar.playerId;
													handleAddRequest.agree=false;
													ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10140013, new Object[]{sessionView.getSessionId(),handleAddRequest}, null);
													MessageManager.putClientMessage(cm);
												}
											break;
										}
								
									}
								}
							}
							// A tap always ends in the idle state, whether or not it hit a button.
							setFinger成员列表3((byte)0);
						}
						break;
					case 2:
						{
							releaseTime成员列表3=GameMath.nowTimeMillis();
							releaseY成员列表3=y;
							
							float dis=releaseY成员列表3-lastPressY成员列表3;
							int time=(int)(releaseTime成员列表3-lastPressTime成员列表3);
							// Time is turned into frames at 30 per second with integer division:
							// 120 pixels over 200 ms is 6 frames, or 20 pixels per frame; under 34
							// ms the divisor is 1.
							float speed=dis/Math.max(1,(time*30)/1000);//像素/帧数
							if(speed>=40.0f)speed=40.0f;
							if(speed<=-40.0f)speed=-40.0f;
					
							// A fling starts only if the finger still moved within 20 ms of
							// release; otherwise the list just settles inside its range.
							if(releaseTime成员列表3-lastDragTime成员列表3<=20){
								if(speed>=0.0f){
									speedY_自动成员列表3=speed;
									setFinger成员列表3((byte)3);
								}else if(speed<0.0f){
									speedY_自动成员列表3=speed;
									setFinger成员列表3((byte)4);
								}
							}else{
								releasedToSide成员列表3();
								setFinger成员列表3((byte)0);
							}
						}
						break;
				}
			}
		}
	}
	public void moveHUD申请审核 (float x,float y,int pointer){ 
		switch(finger成员列表3){
			case 1:
				// A 5-pixel threshold separates a tap from a drag; resetting pressY_成员列表3 lets the
				// offset continue from pressY2_成员列表3 without a jump, and the pending button press
				// is cancelled.
				if(Math.abs(y-pressY_成员列表3)>=5)
				{
					setFinger成员列表3((byte)2);
					pressY_成员列表3=y;
					press成员列表3ControlIndex=-1;
				}
				break;
			case 2:
				lastDragTime成员列表3=GameMath.nowTimeMillis();
				lastDragY成员列表3=y;
				// Offset is the drag distance since the drag began plus the offset saved at its
				// start.
				y成员列表3=y-pressY_成员列表3;
				y成员列表3+=pressY2_成员列表3;
				moveToSide成员列表3();
				break;
		}
	}
}
