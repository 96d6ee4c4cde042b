/*
 * Scrollable two-column picker that lists every server in the login response, highlights
 * curServerIndex, and on OK logs in to the chosen server and routes to the next screen. init sets
 * the scroll range from the server count and scrolls the current server toward view. paintHUD and
 * getPressServerIndex share the same slot geometry, so a change in one must be mirrored in the
 * other. Touch input runs as press, move, release: PressedHUD records the start, MoveHUD drags the
 * list and flags a drag past 20 pixels, and ReleasedHUD selects a server, goes back to login, or
 * starts the login request.
 */
package com.ixrerel.ui;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.entity.LogicServer;
import com.brivavan.interstellar.net.ClientMessage;
import com.brivavan.interstellar.net.CommonUserClient;
import com.brivavan.interstellar.net.FrontEvent;
import com.brivavan.interstellar.net.Message;
import com.brivavan.interstellar.net.MessageManager;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.client.interstellar.C_LoginRequest;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.main.InterstellarMain;
import com.ixrerel.main.RunTime;
import com.ixrerel.utils.GameMath;

public class UI_SelServer2 extends AllUI{
	/**
	 * Row height in pixels; two servers share each row.
	 */
	public int serverH = 70;
	public boolean isMovingServerList;
	public float moveY;
	/**
	 * List offset at the start of the current drag, refreshed after each release so successive
	 * drags accumulate.
	 */
	public float pressY2;
	public float pressY;
	public float maxServerListPianYiY;
	/**
	 * Vertical scroll offset added to every row, kept between maxServerListPianYiY and 0 by
	 * toSide.
	 */
	public float serverListPianYiY;
	public int pressServerIndex = -1;
	public void init(){
		super.init();
		curImgHUD = new Playerr(Sys.spriteRoot+"UI_login",true,true,false);
		curHUDArea  = curImgHUD.getAction(0).getFrameId(6).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
		serverListPianYiY = 0;
		
		//服务器数量可以动态从服务器得到。
		maxServerListPianYiY = -((((loginResponse.getServers().size()+1)/2)*serverH-serverH*4+20));
		// Eight servers fill the four visible rows, so scrolling is disabled.
		if(loginResponse.getServers().size()<=8){
			maxServerListPianYiY = 0;
		}
		else{
			// Scrolls toward the current server's row; for curServerIndex 11 this gives -(6*70 -
			// 260) = -160, while early indexes give positive values that toSide clamps to 0.
			serverListPianYiY = -(((curServerIndex+1)/2)*serverH-serverH*4+20);
			toSide();
		}
		pressY2 = serverListPianYiY;
	}
	/**
	 * Clamps the offset into the range from maxServerListPianYiY up to 0, so the list cannot be
	 * dragged past its first or last row.
	 */
	public void toSide(){
		if(serverListPianYiY<=maxServerListPianYiY)	
			serverListPianYiY = maxServerListPianYiY;
		if(serverListPianYiY>=0)	
			serverListPianYiY = 0;
	}
	public void run(){
	}
	public void paint(Graphics g){
		InterstellarCover.menu.paint(g);
	}
	/*
	0标题
	1服务器列表
	2服务器列表panel
	3返回
	4OK
	*/
	public void paintHUD(Graphics g){
		InterstellarCover.menu.paintHUD(g);
		drawMengban(g);
		curImgHUD.getAction(0).getFrameId(6).paintFrame(g, Global.halfHUDW, Global.halfHUDH, 0, false, 1f, 1f);
		
		
		
		font.drawString(g, curLan.serversSelect, curHUDArea[0].centerX(), curHUDArea[0].centerY(), Graphics.HCENTER|Graphics.VCENTER, 0xff01eafb, 30);

		font.drawString(g, curLan.serversList, curHUDArea[1].centerX(), curHUDArea[1].centerY(), Graphics.HCENTER|Graphics.VCENTER, 0xff75c3ef, 24);
		
		// Nine-patch corner sizes are a third of the source frame's width and height.
		int widthCornerLR = curImgHUD.getAction(5).getFrameId(0).getRectangle().getIntWidth()/3;
		int heightCornerTB = curImgHUD.getAction(5).getFrameId(0).getRectangle().getIntHeight()/3;
	    float barWidth  = curHUDArea[2].getWidth();
	    float barHeight  = curHUDArea[2].getHeight();
	    curImgHUD.getAction(5).getFrameId(0).paintNinePatch(g, curHUDArea[2].centerX(), curHUDArea[2].centerY(), barWidth, barHeight, widthCornerLR, heightCornerTB);
	    // Clips drawing to the list panel so rows scrolled out of it are hidden; the clip is reset
	    // after the loop, before the buttons are drawn.
	    clipF(g, curHUDArea[2].x, curHUDArea[2].y, curHUDArea[2].getIntWidth(), curHUDArea[2].getIntHeight());        
		
		for(int i = 0 ; i < loginResponse.getServers().size();i++){
			LogicServer ls = loginResponse.getServers().get(i);
			// Even indexes go in the left half, odd in the right; each slot is centered a
			// quarter-width into its half and nudged 20 pixels toward the middle. For i = 3: right
			// column, row 1, so YY = panel top + 70 + 50 + offset.
			float f = curHUDArea[2].x+(i%2)*curHUDArea[2].getIntWidth()/2;
			float XX = f+curHUDArea[2].getIntWidth()/4+(i%2==0?20:-20);
			float YY =  curHUDArea[2].y+(i/2)*serverH + 50+serverListPianYiY;
			{
				int widthCornerLR2 = curImgHUD.getAction(5).getFrameId(0).getRectangle().getIntWidth()/3;
				int heightCornerTB2 = curImgHUD.getAction(5).getFrameId(0).getRectangle().getIntHeight()/3;
			    float barWidth2  = 320;
			    float barHeight2  = curImgHUD.getAction(5).getFrameId(0).getRectangle().getIntHeight();
			    curImgHUD.getAction(5).getFrameId(0).paintNinePatch(g, XX, YY, barWidth2, barHeight2, widthCornerLR2, heightCornerTB2);
				// The selected server gets two extra draws of the same bar with filtering on, then
				// filtering is switched off so later drawing is unaffected.
				if(curServerIndex == i){
					Graphics g2 = g;
					g2.setFilter(true);
					curImgHUD.getAction(5).getFrameId(0).paintNinePatch(g, XX, YY, 320, barHeight2, widthCornerLR2, heightCornerTB2);
					curImgHUD.getAction(5).getFrameId(0).paintNinePatch(g, XX, YY, 320, barHeight2, widthCornerLR2, heightCornerTB2);
					g2.setFilter(false);
				}
			}
			String serverName = ls.getName();
			switch(Sys.getLan()){
			case 0:
				break;
			case 1:
				serverName = ls.getTwname();
				break;
			case 2:
				serverName = ls.getEnname();
				break;
			}
			font.drawString(g, serverName,  XX, YY, Graphics.HCENTER|Graphics.VCENTER, 0xffffffff, 24);


		}
		g.resetClip();
		
		curImgHUD.getAction(6).getFrameId(pressMenuHUD == 3?1:0).paintFrame(g, curHUDArea[3].centerX(), curHUDArea[3].centerY(), 0, false, 1f, 1f);
   	    font.drawString(g, curLan.back, curHUDArea[3].centerX(), curHUDArea[3].centerY(), Graphics.HCENTER|Graphics.VCENTER, 0xffffffff, pressMenuHUD==3?30:28);
		
		curImgHUD.getAction(6).getFrameId(pressMenuHUD == 4?1:0).paintFrame(g, curHUDArea[4].centerX(), curHUDArea[4].centerY(), 0, false, 1f, 1f);
   	    font.drawString(g, curLan.ok, curHUDArea[4].centerX(), curHUDArea[4].centerY(), Graphics.HCENTER|Graphics.VCENTER, 0xffffffff, pressMenuHUD==4?30:28); 
			
	}
	public void Pressed(float x, float y,int pointer) {
	}
	public void Released(float x, float y,int pointer) {
	}
	public void Move(float x,float y,int pointer){
	}
	
	/**
	 * Uses the slot layout of paintHUD and tests a 2x2 box around the touch against a 320x62 box
	 * centered on each slot; returns the first hit, or -1 when the touch falls between slots.
	 */
	public int getPressServerIndex(float x,float y){
		for(int i = 0 ; i <loginResponse.getServers().size();i++){
			LogicServer server = loginResponse.getServers().get(i);
			float f = curHUDArea[2].x+(i%2)*curHUDArea[2].getIntWidth()/2;
			float XX = f+curHUDArea[2].getIntWidth()/4+(i%2==0?20:-20);
			float YY =  curHUDArea[2].y+(i/2)*serverH +  50+serverListPianYiY;
			//1.启动滑动
			//2.点按，用滑动距离算出点到了那个服务器，再设置。
			
			if(GameMath.hit2(x-1,y-1,2,2, XX-160,YY-31,320,62)){
				return i;
			}
		}
		return -1;
	}
	public void PressedHUD(float x, float y,int pointer) {
		pressMenuHUD = getPointNum(curHUDArea,x,y,(byte)1);
		// Only presses inside the list panel record a candidate server and the drag start.
		if(pressMenuHUD== 2){
			pressServerIndex = getPressServerIndex(x, y);
			pressY = y;
		}

	}

	public void ReleasedHUD(float x, float y,int pointer){
		int point = getPointNum(curHUDArea,x,y,(byte)2);
		// Acts only when the release lands in the same area as the press, so sliding off a button
		// cancels it.
		if(point == pressMenuHUD){
			switch(point){
			case 2:
				{
					// A server is chosen only by a tap: no drag of 20 pixels or more, and the same
					// slot under both press and release.
					if(!isMovingServerList){
						int releaseServerIndex  = getPressServerIndex(x, y);
						if(releaseServerIndex>=0&&releaseServerIndex==pressServerIndex)
							curServerIndex = releaseServerIndex;
					}

				}
				break;
			case 3:
			// Back clears the login flags, resets run黑商刷新时间Time and returns to the login screen.
			case 5:
				{
					localUserData.isLogOff = true;
					isLoginSuccess = false;
					isLoginServerSuccess = false;
					RunTime.run黑商刷新时间Time = 0;
					InterstellarCover.setST(ST_LOGIN);
				}
				break;
			case 4:
				{
					server2LoginServerSuccess();
				}
				break;

			}
		}
		// Keeps the current offset as the base for the next drag and clears all gesture state,
		// whichever area was released.
		pressY2 = serverListPianYiY;
		isMovingServerList = false;
		pressServerIndex = -1;
		pressMenuHUD = -1;
	}

	/**
	 * Logs in to the gate again with the stored username and password to get a fresh response and
	 * key, then opens a client on the selected server's http url and queues a login request
	 * (message code 10070013) whose reply arrives through the FrontEvent callbacks.
	 * curServerIndex, picked against the previous response, indexes the new server list.
	 */
	public void server2LoginServerSuccess() 
	{
		String account = loginResponse.getUsername();
		String password = loginResponse.getPassword();	
		loginResponse = gateClient.login(account, password);
		
		StaticsVariables.isLoginServerSuccess = true;
		RunTime.run黑商刷新时间Time = 0;
		is登陆转转转  = false;
		isCircle = -99999999;
		client = new CommonUserClient(loginResponse.getServers().get(curServerIndex).getHttpurl());
		C_LoginRequest loginRequest = new C_LoginRequest(loginResponse.getKey(), true,InterstellarMain.handler.getApkSign(),InterstellarMain.handler.getVersionCode(),localUserData.selLanguage);
		ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.SESSIONVIEW, 10070013,  new Object[]{loginRequest}, new FrontEvent() {
			
			public void handlerSucess(Object[] agls, Message message) {
				//加载登录数据。
				if(sessionView!=null){
					// A null or empty nickname sends the player to the name screen; otherwise the
					// tutorial step decides: step 0 starts the PVP load with PVP prepare as the
					// status to return to, any other step opens the big mission screen.
					if(sessionView.getSd().userData.getUser_nick()==null||sessionView.getSd().userData.getUser_nick().equals("")){
						StaticsVariables.file.loadData(0, sessionView.getSd());//加载本地数据到服务器数据中。
						InterstellarCover.initLoginServerSuccess();
						 InterstellarCover.setST(ST_PLAYERNAME);
					}
					else {
						StaticsVariables.file.loadData(0, sessionView.getSd());//加载本地数据到服务器数据中。
						InterstellarCover.initLoginServerSuccess();
						if(savedata[0].teachData.getTeach_CoolPlay_step()==0){
							lastGameStatusPVPPlay = ST_PVP_PREPARE;
							InterstellarCover.setST(ST_PVP_LOAD);
						}
						else
							InterstellarCover.setST(ST_BIGMISSION);
					}
				}

			}
			
			// A failed login leaves the screen as it is.
			public void handlerFail(Object[] agls, Message message) {
			}
			
		});
		MessageManager.putClientMessage(cm); 
	}
	public void MoveHUD(float x, float y,int pointer){
		// New offset is the offset at drag start plus the finger's travel since the press.
		// Example: pressY 300, pressY2 -40, y 260 gives -80, and the 40-pixel travel marks a drag.
		serverListPianYiY= y- pressY;
		serverListPianYiY+=pressY2;
		if(Math.abs(y- pressY)>=20){
			isMovingServerList = true;
		}
		toSide();
	}



}
