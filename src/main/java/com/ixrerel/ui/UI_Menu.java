/*
 * Runs the title screen: it draws the background, the localized game name and a pulsing "start
 * game" button, and turns a press followed by a release on that button into an automatic login
 * with the saved account. Each frame, run advances two counters. One counter drives a one-time
 * language prompt and update check. The other drives the button's flash. Login goes first through
 * gateClient, then sends a queued session request to the last-used server. Its success handler
 * chooses the next screen state.
 */
package com.ixrerel.ui;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.client.GateClientTask;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.Callback;
import com.brivavan.entity.LogicServer;
import com.brivavan.interstellar.net.ClientMessage;
import com.brivavan.interstellar.net.CommonUserClient;
import com.brivavan.interstellar.net.FrontEvent;
import com.brivavan.interstellar.net.Message;
import com.brivavan.interstellar.net.MessageManager;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.msg.LoginResponse;
import com.brivavan.user.client.interstellar.C_LoginRequest;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.main.InterstellarMain;
import com.ixrerel.main.RunTime;

public class UI_Menu extends AllUI {
	/**
	 * Account names containing this marker are never copied into the login fields.
	 */
	public static final String prefix_FB="FB#";
	/**主页计时，用于语言选择和版本更新检测**/
	public int timeNeedUpdate;
	/**刷新主页"开始游戏"闪光时间**/
	public int timeshanguang;
	/**刷新主页"开始游戏"闪光透明度**/
	public float alphashanguang=1f;
	

	/**临时保存*******************登陆界面********************输入框现在的账号和密码**/
	public String temp_text_登陆账号="";
	public String temp_text_登陆密码="";

	
	@Override
	public void init() {
		super.init();
		curImg = new Playerr(Sys.spriteRoot + "UI_login", true, true, false);
		curArea = curImg.getAction(0).getFrameId(0)
				.getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
		// Prefills only when both fields are still empty and the stored name lacks prefix_FB;
		// fields that were already filled are cleared when the stored name has the prefix.
		if (temp_text_登陆账号 == "" && temp_text_登陆密码 == "") {
			if (!localUserData.getUserName().contains(prefix_FB)) {
				temp_text_登陆账号 = localUserData.getUserName();
				temp_text_登陆密码 = localUserData.getUserPassword();
			}
		} else {
			if (localUserData.getUserName().contains(prefix_FB)) {
				temp_text_登陆账号 = "";
				temp_text_登陆密码 = "";
			}
		}
	}

	@Override
	public void run() {
		super.run();
		timeshanguang++;
		timeNeedUpdate++;
		runSelLanguage();
		runIsNeedUpdate();
	}

	private void runSelLanguage() {
		// While selLanguage stays negative, the counter is reset each time it reaches 5, so it
		// never reaches 8 and the update check waits until a language is chosen.
		if (timeNeedUpdate >= 5) {
			if (localUserData.selLanguage < 0) {
				showSelLanguage();
				timeNeedUpdate = 0;
			}
		}
	}

	private void runIsNeedUpdate() {
		// Equality rather than >= makes this fire on a single frame; after that, the counter keeps
		// rising past 8.
		if (timeNeedUpdate == 8) {
			if (dialogType == 0 && isForceUpdateVersion == -1) {
				// The version lookup runs as a task on gateclientThread instead of in the frame
				// loop; its result is cached in isForceUpdateVersion, so -1 means "not yet known".
				gateclientThread.put(new GateClientTask((byte) 1) {
					@Override
					public void execute() {
						super.execute();
						isForceUpdateVersion = InterstellarMain.instance.isNeedUpdate();
						// 如果需要更新，弹出对话框
						switch (isForceUpdateVersion) {
						case 1:
							setDialog((byte) 100);
							break;
						case 2:
							setDialog((byte) 97);
							break;
						}
					}
				});
			}
		}
	}
	
	@Override
	public void paint(Graphics g) {
	
	}
	
	@Override
	public void paintHUD(Graphics g) {
		curImg.getAction(0).getFrameId(0).paintFrame(g,Global.scrWidth/2, Global.scrHeight/2, 0, false, 1, 1);
		g.setAlpha(0.5f);
		// Half-transparent graphic drawn 400 px above button area 0, rotated by AllTime%360, so it
		// turns one degree per tick.
		curImg.getAction(3).getFrameId(0).paintFrame(g, curArea[0].centerX(), curArea[0].centerY()-400, AllTime%360, false, 1, 1);
		g.setAlpha(1f);
		int nameImageIndex = 0;
		// Languages 1 and 2 use name frames 1 and 2; any other language uses frame 0.
		switch (Sys.getLan()) {
		case 1:
			nameImageIndex = 1;
			break;
		case 2:
			nameImageIndex = 2;
			break;
		}
		curImg.getAction(9).getFrameId(nameImageIndex).paintFrame(g, Global.scrWidth/2, Global.scrHeight/2, 0, false, 1, 1);
		if(pressMenu == 0){
			// Flash while the button is held: scale is timeshanguang/10, so it grows from 0 to
			// full size in 10 frames and then holds; from frame 7 on, alpha falls by 0.1 per frame
			// down to 0.
			if (timeshanguang >= 10) {
				timeshanguang = 10;
			}
			if (timeshanguang >= 7) {
				alphashanguang -= 0.1f;
				if (alphashanguang <= 0) {
					alphashanguang = 0;
				}
			}
			g.setAlpha(alphashanguang);
			curImg.getAction(2).getFrameId(0).paintFrame(g, curArea[0].centerX(),
					curArea[0].centerY(), 0, true, timeshanguang / 10f, timeshanguang / 10f);
			g.setAlpha(1);
		}
		
		//绘制按钮——开始游戏
		g.setAlpha(0.6f+MathUtils.sin(AllTime/6f)/2.5f);
		curImg.getAction(1).getFrameId(0).paintFrame(g,
				curArea[0].centerX(), curArea[0].centerY(),
				0, true, 1, 1, true);
		g.setAlpha(1f);
		if(pressMenu == 0){
			curImg.getAction(1).getFrameId(0).paintFrame(g,
					curArea[0].centerX(), curArea[0].centerY(),
					0, false, 1, 1, true);
		}
	}
	
	@Override
	public void Pressed(float x, float y, int pointer) {
		// Pressing button 0 restarts the flash at scale 0 and alpha 1.
		pressMenu = this.getPointNum(curArea,x,y,(byte)1);
		switch (pressMenu) {
		case 0:
			timeshanguang = 0;
			alphashanguang = 1;
			break;
		}
	}

	@Override
	public void Released(float x, float y, int pointer) {
		int point = this.getPointNum(curArea,x,y,(byte)2);
		// The button acts only if the release lands on the same area as the press; pressMenu is
		// reset afterwards in every case, which stops the flash drawing.
		if(point == pressMenu){
			switch(point){
			case 0:
				// If the background check has not finished, the update status is fetched here
				// synchronously.
				if(isForceUpdateVersion == -1){
					isForceUpdateVersion = InterstellarMain.instance.isNeedUpdate();
				}
				// A forced update (status 2) shows dialog 97 in place of logging in; when dialog
				// 97 is already up, the press goes on to login.
				if(dialogType != 97 && isForceUpdateVersion == 2)	{
					setDialog((byte) 97);
				}else
					menuLoginAccount();
				break;
			}
		}
		pressMenu = -1;
	}
	public void menuLoginAccount(){
		// Missing saved credentials send the user to the manual login screen.
		if(temp_text_登陆账号 == null || temp_text_登陆账号.equals("")
				|| temp_text_登陆密码 == null	|| temp_text_登陆密码.equals("")){
			InterstellarCover.setST(ST_LOGIN);
		}else{
			if(!localUserData.isLogOff()){
				loginResponse = gateClient.login(temp_text_登陆账号,temp_text_登陆密码);
				if(loginResponse != null){
					is登陆转转转 = false;
					// A response arrived, so the waiting indicator is switched off before the
					// status is handled.
					isCircle = -99999999;
					switch(loginResponse.getStatus()){
					case 0://登陆成功
						menuLoginAccountSuccess(loginResponse);
						break;
					case 4:
						setDialog((byte) 62);
						break;
					case 1010001://账户登陆错误，请重新返回登陆界面
						InterstellarCover.setST(ST_LOGIN);
						break;
					default://未知异常
						InterstellarCover.setST(ST_LOGIN);
						break;
					}
				}else{
					// A null response means no answer: the waiting indicator is shown, and a
					// dialog callback with code 0 calls this method again to retry.
					if(isCircle<0){
						isCircle = 0;
					}
					is登陆转转转 = true;
					InterstellarCover.dialog.callback = new Callback(){
						@Override
						public void callback(int code) {
							if(code == 0){
								menuLoginAccount();//重新尝试登陆
							}
						}
					};
				}
			}else if(localUserData.isLogOff()){
				//账户已经注销，请重新进行登陆操作。
				InterstellarCover.setST(ST_LOGIN);
			}
		}
	}
	
	public void menuLoginAccountSuccess(LoginResponse lr){
		StaticsVariables.isLoginSuccess = true;
		StaticsVariables.localUserData.saveLocalUserData(lr, false);
		StaticsVariables.file.saveUserData();
		// A last server id of 0 sends the user to the login screen and returns before any session
		// client is created; otherwise curServerIndex selects the server whose http URL is used.
		if(lr.getLastloginserverid() != 0){
			curServerIndex=InterstellarCover.selServer1.getServerListIndex(lr.getLastloginserverid());//获得上次登陆的区服
		}else if(lr.getLastloginserverid() == 0){
			InterstellarCover.setST(ST_LOGIN);
			return;
		}
		client = new CommonUserClient(lr.getServers().get(curServerIndex).getHttpurl());//获得会话连接.
		
		C_LoginRequest loginRequest = new C_LoginRequest(lr.getKey(), true, 
				InterstellarMain.handler.getApkSign(), 
				InterstellarMain.handler.getVersionCode(), 
				localUserData.selLanguage);
		// The login key, APK signature, version code and language are sent as request 10070013;
		// the handler below runs when the message manager gets a reply.
		ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.SESSIONVIEW, 10070013, new Object[]{loginRequest},new FrontEvent() {
			
			@Override
			public void handlerSucess(Object[] agls, Message message) {
				setDialog((byte) 28);
				// An empty nickname means no character yet, so server selection follows; otherwise
				// save data is loaded, and tutorial step 0 starts the PvP intro with
				// ST_PVP_PREPARE as its return state.
				if (sessionView.getSd().userData.getUser_nick() == null || sessionView.getSd().userData.getUser_nick().equals("")) {
					InterstellarCover.setST(ST_SELSERVER2);
				} else {
					StaticsVariables.isLoginServerSuccess = true;
					RunTime.run黑商刷新时间Time = 0;
					
					StaticsVariables.file.loadData(0,sessionView.getSd());
					InterstellarCover.initLoginServerSuccess();
					
					if(savedata[0].teachData.getTeach_CoolPlay_step() == 0){
						lastGameStatusPVPPlay = ST_PVP_PREPARE;
						InterstellarCover.setST(ST_PVP_LOAD);
					}else{
						InterstellarCover.setST(ST_BIGMISSION);
					}
				}
			}
			
			@Override
			public void handlerFail(Object[] agls, Message message) {
				
			}
		});
		MessageManager.putClientMessage(cm);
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
