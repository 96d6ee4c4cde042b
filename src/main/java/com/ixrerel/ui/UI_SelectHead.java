/*
 * Lets a player pick one of twelve avatars and, on confirm, sends the avatar and the nickname held
 * in text_角色名称 to the server before moving on. init resets the choice to the first avatar and
 * loads hit areas from frame 5 of the UI_login sprite, which paintHUD and the touch handlers
 * share: areas 2 to 13 are avatars, 14 is back and 15 is OK. Pressing an avatar selects it at
 * once, while the buttons act only on a release over the same area.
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

public class UI_SelectHead extends AllUI{
	/**
	 * Chosen avatar, 0 to 11; equals the pressed area number minus 2.
	 */
	public byte selHeadcursor;

	public void init(){
		super.init();
		selHeadcursor = 0;
		curImgHUD = new Playerr(Sys.spriteRoot+"UI_login",true,true,false);
	
		curHUDArea  = curImgHUD.getAction(0).getFrameId(5).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
		
	}
	public void run(){
		super.run();

	}
	public void paint(Graphics g){
		InterstellarCover.menu.paint(g);
	}
	/*
	0标题
	2-13头像
	14上一步
	15确定
 */
	public void paintHUD(Graphics g){
		InterstellarCover.menu.paintHUD(g);
		drawMengban(g);
		curImgHUD.getAction(0).getFrameId(5).paintFrame(g, Global.halfHUDW, Global.halfHUDH, 0, false, 1f, 1f);
		font.drawString(g, curLan.selYourHead, curHUDArea[0].centerX(), curHUDArea[0].centerY(), Graphics.HCENTER|Graphics.VCENTER, 0xff01eafb, 30);
		
		// Animated highlight behind the chosen avatar, cycling through 8 frames and holding each
		// for 4 counts of AllTime.
		head.getAction(1).getFrameId(AllTime/4%8).paintFrame(g, curHUDArea[selHeadcursor+2].centerX(), curHUDArea[selHeadcursor+2].centerY(), 0, false, 1f, 1f);
		for(int i = 0 ; i < 12; i++)
			drawHead(g, (byte)i, curHUDArea[i+2].centerX(), curHUDArea[i+2].centerY(),1,1);
	
		curImgHUD.getAction(6).getFrameId(pressMenuHUD == 14?1:0).paintFrame(g, curHUDArea[14].centerX(), curHUDArea[14].centerY(), 0, false, 1f, 1f);
	    font.drawString(g, curLan.previousStep, curHUDArea[14].centerX(), curHUDArea[14].centerY(), Graphics.HCENTER|Graphics.VCENTER, 0xffffffff, pressMenuHUD==14?30:28);
			
		curImgHUD.getAction(6).getFrameId(pressMenuHUD == 15?1:0).paintFrame(g, curHUDArea[15].centerX(), curHUDArea[15].centerY(), 0, false, 1f, 1f);
	    font.drawString(g, curLan.ok, curHUDArea[15].centerX(), curHUDArea[15].centerY(), Graphics.HCENTER|Graphics.VCENTER, 0xffffffff, pressMenuHUD==15?30:28); 

	}
	public void Pressed(float x, float y,int pointer) {
	}
	public void Released(float x, float y,int pointer) {
	}
	public void Move(float x,float y,int pointer){
	}
	public void PressedHUD(float x, float y,int pointer) {
		pressMenuHUD = getPointNum(curHUDArea,x,y,(byte)1);
		switch(pressMenuHUD){
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
			// Selection happens on press rather than release, so the highlight moves immediately.
			selHeadcursor = (byte) (pressMenuHUD-2);
			break;
		}
	}

	public void ReleasedHUD(float x, float y,int pointer){
		int point = getPointNum(curHUDArea,x,y,(byte)2);
		if(point == pressMenuHUD){
			switch(point){
			case 15:
				{
					// The nickname is sent only if the avatar change returned 0; local save data
					// is updated only when both calls return 0, otherwise the screen stays as it
					// is.
					if(client.changeAvatar(sessionView.getSessionId(), selHeadcursor)==0
							&&client.changeNike(sessionView.getSessionId(), text_角色名称)==0){
						savedata[0].userData.commonUser.user_nick = text_角色名称;
						savedata[0].userData.commonUser.user_avatar = selHeadcursor;
						savedata[0].userData.is主炮自动标准 = true;
						//服务器保存头像
						if(savedata[0].teachData.getTeach_CoolPlay_step()==0){
							lastGameStatusPVPPlay = ST_PVP_PREPARE;
							InterstellarCover.setST(ST_PVP_LOAD);
						}
						else
							InterstellarCover.setST(ST_BIGMISSION);
					}
				}
				break;
			case 16:
			// Back returns to the nickname screen.
			case 14:
				InterstellarCover.setST(ST_PLAYERNAME);
				break;


			}
		}
		// Cleared on every release so no button stays highlighted.
		pressMenuHUD = -1;

	
	
	}
	/**
	 * Stores the chosen avatar locally, logs in to the gate again with the saved username and
	 * password, and queues a login request to the selected server; the success callback loads
	 * local data into the session data and routes by tutorial step, with no nickname check.
	 */
	public void selheadLoginAccountSuccess()
	{
		StaticsVariables.isLoginServerSuccess = true;
		RunTime.run黑商刷新时间Time = 0;
		savedata[0].userData.commonUser.user_avatar = selHeadcursor;
		
		String account = loginResponse.getUsername();
		String password = loginResponse.getPassword();	
		loginResponse = gateClient.login(account, password);
		client = new CommonUserClient(loginResponse.getServers().get(curServerIndex).getHttpurl());
		C_LoginRequest loginRequest = new C_LoginRequest(loginResponse.getKey(), true,InterstellarMain.handler.getApkSign(),InterstellarMain.handler.getVersionCode(),localUserData.selLanguage);
		ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.SESSIONVIEW, 10070013,  new Object[]{loginRequest}, new FrontEvent() {
			
			public void handlerSucess(Object[] agls, Message message) {
				
				//加载登录数据。
				
				StaticsVariables.file.loadData(0, sessionView.getSd());//加载本地数据到服务器数据中。
				InterstellarCover.initLoginServerSuccess();
				if(savedata[0].teachData.getTeach_CoolPlay_step()==0){
					lastGameStatusPVPPlay = ST_PVP_PREPARE;
					InterstellarCover.setST(ST_PVP_LOAD);
				}
				else
					InterstellarCover.setST(ST_BIGMISSION);

			}
			
			// A failed login leaves the screen unchanged.
			public void handlerFail(Object[] agls, Message message) {
				
			}
			
		});
		MessageManager.putClientMessage(cm); 
	}
	public void MoveHUD(float x, float y,int pointer){

	}



}
