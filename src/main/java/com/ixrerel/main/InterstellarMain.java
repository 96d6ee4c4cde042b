/*
 * Acts as the application entry point: it fixes screen, frame, shader and language settings at
 * startup, then passes each frame's logic and drawing, each world and HUD touch and each key press
 * to the InterstellarGame it builds in create. Key presses go to the game's current subsystem and
 * then to a debug handler that flips shared display flags, moves the zoom target and cycles the
 * language. Text getters and setters link the platform's input fields to static fields in
 * StaticsVariables. The rename, notice and billing methods queue server messages whose success
 * callbacks write that shared state, and create relies on the constructor having stored the
 * platform handler.
 */
package com.ixrerel.main;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.client.FCClient;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Callback;
import com.brivavan.interstellar.FCGameHandler;
import com.brivavan.interstellar.net.ClientMessage;
import com.brivavan.interstellar.net.CommonUserClient;
import com.brivavan.interstellar.net.FrontEvent;
import com.brivavan.interstellar.net.Message;
import com.brivavan.interstellar.net.MessageManager;
import com.brivavan.interstellar.utils.DataCallBack;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.msg.CheckVersionResponse;
import com.brivavan.user.interstellar.Statics.GameState;
import com.brivavan.user.interstellar.Statics.StaticsFunction;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.biz.UserBiz;
import com.ixrerel.handler.BrivaVanHandler;
import com.ixrerel.lan.CN;
import com.ixrerel.lan.EN;
import com.ixrerel.lan.TW;
import com.ixrerel.music.SoundPlayerUtil;
import com.ixrerel.ui.UI_PVP_Play;
import com.ixrerel.utils.Shaders;
import com.me.save_load.GameFile;

import java.util.ArrayList;

/** 
 * 主入口的设置与将系统按键等一点击事件 分发到各个子系统  */
public class InterstellarMain extends StageApplicationAdapter implements FCGameHandler{
	/**
	 * Static, so the anonymous success callbacks below reach it as InterstellarMain.handler; each
	 * construction replaces it.
	 */
	public static BrivaVanHandler       handler;
	public static InterstellarMain instance;
	public InterstellarGame  game;

	protected int lastTouchX;
	protected int lastTouchY;
	/**
	 * Amount added to or taken from the target pinch zoom on each zoom debug key; the constructor
	 * sets 0.1.
	 */
	public float  zoomSpeed ;
	/**
	 * Created in initGameSettings, so checkGooglePlaySignAsync needs that method to have run
	 * first.
	 */
	public FCClient client ;
	@Override
	public void initGameSettings() {
		Global.setScreenResolution(1280, 720);
		Global.setHUDResolution(1280, 720);
		StageApplicationAdapter.instance.pinchSpeed = 0.5f;
		if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
			// 桌面也读随包的资源目录
			Global.setRootSuffix("Interstellar/");
		} else {
			Global.setRootSuffix("Interstellar/");

		}
		// Catching the back key keeps it from leaving the app, so it reaches pKeyDown like any
		// other key.
		Gdx.input.setCatchBackKey(true);
		// Sets the resolutions again from the values Global now holds, after the root suffix and
		// back-key setup.
		Global.setScreenResolution(Global.scrWidth, Global.scrHeight);
		Global.setHUDResolution(Global.HUDWidth, Global.HUDHeight);
		setFps(30);
		Global.setFrameDuration(50);
		setEnablePinchZoom(false);
		// With pedantic off, libGDX does not throw when a uniform or attribute is missing from a
		// shader, and it must be set before Shaders.init compiles them.
		ShaderProgram.pedantic = false;
		Shaders.init();
		client = new FCClient();

	}
	// 初始化handler并存储 以后使用handler调用相应sdk
	public InterstellarMain(BrivaVanHandler brivavanHandler) {
		instance = this;
		InterstellarMain.handler = brivavanHandler;
		zoomSpeed = 0.1f;
	}

	/**
	 * super.create runs first so the base adapter is ready, and the device size is read from the
	 * real window, not the 1280x720 design size.
	 */
	public void create() {
		super.create();
		Global.setDevSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		// Sound and save-file helpers exist before InterstellarGame is built at the end of this
		// method.
		StaticsVariables.sound = new SoundPlayerUtil();
		StaticsVariables.file = new GameFile();
		// 语言编号：0 简体中文，1 繁体中文，2 英文
		Sys.setSupportedLanguage(2, 0, 1);
		Sys.setDefaultLanguage(2);
		// A saved choice of -1 means none was made, so the system language is used, and a code not
		// registered above falls back to the default 2. For example, -1 saved and a system code of
		// 5 gives 2, which sets curLan to EN.
		int lan = StaticsVariables.localUserData.selLanguage;
		if (lan == -1) {
			lan = handler.getSystemLanguage();
		}
		if (!Sys.isSupported(lan)) {
			lan = Sys.getDefaultLanguage();
		}
		Sys.setLanguage(lan);
		switch (lan) {
		case 0:
			StaticsVariables.curLan = new CN();
			break;
		case 2:
			StaticsVariables.curLan = new EN();
			break;
		case 1:
			StaticsVariables.curLan = new TW();
			break;
		default:
			break;
		}
		
		// Built last, after sound, save file and language text are in place.
		game = new InterstellarGame();
	}

	/**
	 * Logic advances once for each world render, right before drawing, so game state moves in step
	 * with frames.
	 */
	public void render(Graphics g) {

		game.logic();
		g.begin();
		g.enableBlending();
		game.render(g);
		g.end();
	}

	/**
	 * No logic call here; the HUD draws the state that render's logic step left behind.
	 */
	public void renderHUD(Graphics g) {
		
		g.begin();
		g.enableBlending();
		game.renderHUD(g);
		g.end();

	}

	public void resume() {

	}
	
	public void pause() {

	}

	/**
	 * The three world touch handlers return false in every case.
	 */
	public boolean pTouchDown(float x, float y, int pointer) {
		game.pointerPressed(x, y, pointer);
		return false;
	}

	public boolean pTouchDragged(float x, float y, int pointer) {
		game.pointerDragged(x, y, pointer);
		return false;
	}

	public boolean pTouchUp(float x, float y, int pointer) {
		game.pointerReleased(x, y, pointer);
		return false;
	}

	public void pHUDToucDown(float x, float y, int pointer) {
		game.HUDPointerPressed(x, y, pointer);
	}

	public void pHUDTouchDragged(float x, float y, int pointer) {
		game.HUDPointerDragged(x, y, pointer);
	}

	public void pHUDTouchUp(float x, float y, int pointer) {
		game.HUDPointerReleased(x, y, pointer);
	}
	/**强制此函数返回0*/
	public int getUserId() {
		return 0;
	}

	/**强制返回null */
	public String getAccount() {
		return null;
	}

	/**
	 * Both receive every key, so a key a subsystem uses also fires any matching debug action.
	 */
	public void pKeyDown(int keycode) {
		game.currSubSys.keyDown(keycode);
		debugKeyHandle(keycode);
		
	}

	/**
	 * The checks are separate ifs on distinct codes, so one key press triggers at most one action.
	 * Zooming out clamps at minPinchZoom: a target of 0.55 minus 0.1 is 0.45, which becomes 0.5 if
	 * that is the minimum. Zooming in has no upper clamp here.
	 */
	private void debugKeyHandle(int keycode) {
		 if(keycode == 51){//缩小镜头
		    	StageApplicationAdapter.instance.targetPinchZoom -= zoomSpeed;
				if (StageApplicationAdapter.instance.targetPinchZoom < StageApplicationAdapter.instance.minPinchZoom) {
					StageApplicationAdapter.instance.targetPinchZoom = StageApplicationAdapter.instance.minPinchZoom;
				}
		    }
		    
		    if(keycode == 47){//放大镜头
		    	StageApplicationAdapter.instance.targetPinchZoom += zoomSpeed;
		    } 
		    if(keycode == 37){//切换是否显示飞船信息（个数，血量等）
		    	StaticsVariables.isShowShipInfo = !StaticsVariables.isShowShipInfo;
		    } 
		    if(keycode == 43){
		    	StaticsVariables.isShowXian = !StaticsVariables.isShowXian;
		    } 
		    if(keycode == 44){//切换是否显示状态信息
		    	StaticsVariables.isShowStatus = !StaticsVariables.isShowStatus;
		    } 
		    if(keycode == 40){//切换语言	
		    	// Cycles 0 to 1 to 2 and back to 0, changing only Sys and curLan;
		    	// localUserData.selLanguage is left as it was.
		    	switch(Sys.getLan())
		    	{
		    	case 0:
		    		Sys.setLanguage(1);
		    		StaticsVariables.curLan = new TW();
		    		break;
		    	case 1:
		    		Sys.setLanguage(2);
		    		StaticsVariables.curLan = new EN();
		    		break;
		    	case 2:
		    		Sys.setLanguage(0);
		    		StaticsVariables.curLan = new CN();
		    		break;
		    	}
		    }		    
		    if(keycode == 39){//切换是否显示平均攻击数据
		    	StaticsVariables.isShowAvgAtk = !StaticsVariables.isShowAvgAtk;
		    } 
		    if(keycode == 52){//暂停或继续PVP战斗
		    	UI_PVP_Play.setPvPStop(!UI_PVP_Play.isPvpStop);
		    } 
		    if(keycode == 46){
		    	StaticsVariables.isShowCardRanID = !StaticsVariables.isShowCardRanID;
		    } 
		    // Acts only while the game state is the world battle map.
		    if(keycode == 96&&StaticsVariables.gameStatus==GameState.ST_WORLDBATTLE_MAP){
		    	InterstellarCover.setST(GameState.ST_BIGMISSION);
		    } 
		    if(keycode == 63){// 切换网格坐标显示
		    	StaticsVariables.isShowMapGridInfo = !StaticsVariables.isShowMapGridInfo?true:false;
		    } 
		 
	}

	/**
	 * Key-up goes only to the current subsystem; the debug handler reacts to key-down alone.
	 */
	public void pKeyUp(int keycode) {
		game.currSubSys.keyUp(keycode);
	}
	
	public void logout() {

	}

	public void uploadLog(String errorStack) {

	}

	public void pauseGame() {

	}

	public void resumeGame() {

	}

	public boolean isPaused() {
		return false;
	}

	public boolean isLogined() {
		return false;
	}

	
	public boolean checkGooglePlaySignAsync(String signedData, String signature,
			String googleOrderId) {
		return client.checkGooglePlaySignAsync(signedData, signature, googleOrderId);
	}
	
	public void saveGooglePlayOrderState(String mOrderId, String mPackageName,
			int mPurchaseState, long mPurchaseTime, String mSku,
			String mDeveloperPayload, String mToken, String mSignature,
			String mOriginalJson, double mPrice, int currRetryTime,
			Callback callback) {

	}

	public void checkPayment(String mOrderId) {

	}
	
	public void syncUserCrystals() {

	}

	public void loginWithDeviceId() {

	}

	public void setDialog(byte dialogID) {
		StaticsVariables.setDialog(dialogID);
	}

	public String getText_聊天内容() {
		return StaticsVariables.text_聊天内容;
	}

	public String getText_军团公告() {
		return StaticsVariables.text_军团公告;
	}

	public String getText_招募公告() {
		return StaticsVariables.text_招募公告;
	}

	public void setText_登陆账号(String string) {
		StaticsVariables.text_登陆账号 = string;
	}

	public void setText_登陆密码(String string) {
		StaticsVariables.text_登陆密码 = string;
	}

	public void setText_注册账号(String string) {
		StaticsVariables.text_注册账号 = string;
	}

	public void setText_注册密码(String string) {
		StaticsVariables.text_注册密码 = string;
	}

	public void setText_角色名称(String string) {
		StaticsVariables.text_角色名称 = string;
	}

	public void setText_战舰名称(String string) {
		StaticsVariables.text_战舰名称 = string;
	}

	public void setText_兑换码(String string) {
		StaticsVariables.text_兑换码 = string;
	}

	public void setText_更改账号(String string) {
		StaticsVariables.text_更改账号 = string;
	}

	public void setText_更改密码(String string) {
		StaticsVariables.text_更改密码 = string;
	}

	public void setText_聊天内容(String string) {
		StaticsVariables.text_聊天内容 = string;
	}

	public String getQQTeamCode() {
		return StaticsVariables.QQTeamCode;
	}

	public String getText_战舰名称() {
		return StaticsVariables.text_战舰名称;
	}

	public void setLegionNotice_军团公告(String string) {
		StaticsVariables.mylegion.notice_军团公告 = string;
	}

	/**
	 * The new name is stored in StaticsVariables before the request, so it stays there even if the
	 * server rejects it. A negative index for the current slot's ship means nothing is sent. The
	 * old name is captured now so the success callback can compare it with the name after the
	 * local rename.
	 */
	public void change战舰名称(final String text) {
		setText_战舰名称(text);
		final int arraylistID = StaticsVariables.savedata[0].shipSlotData[StaticsVariables.savedata[0].userData.getCurSlot()].getShipArraylistID(StaticsVariables.savedata[0]);
		if (arraylistID >= 0) {
			final String lastShipName = StaticsVariables.savedata[0].storeCardsData.get(arraylistID).getShipName();
			if (arraylistID >= 0){
				ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10010089, new Object[] {
					StaticsVariables.sessionView.getSessionId(), 
					StaticsVariables.savedata[0].shipSlotData[StaticsVariables.savedata[0].userData.getCurSlot()].getShipArraylistID(StaticsVariables.savedata[0]),
					getText_战舰名称()
				}, new FrontEvent() {

					// renameShip takes the index and name from positions 1 and 2 of agls.
					public void handlerSucess(Object[] agls, Message message) {
						UserBiz.renameShip(StaticsVariables.savedata[0], (Integer) agls[1], (String) agls[2]);
						// Broadcasts only when a ship of quality 5 or more goes from no name to a
						// nonempty one. This check runs after renameShip applies the new name
						// locally.
						if ((lastShipName == null || lastShipName.equals("")) && StaticsVariables.savedata[0].storeCardsData.get(arraylistID).getShipName() != null && !StaticsVariables.savedata[0].storeCardsData.get(arraylistID).getShipName().equals("") && StaticsVariables.savedata[0].storeCardsData.get(arraylistID).getQuality() >= 5) {
							String s1 = StaticsVariables.savedata[0].userData.getUser_nick();
							String s2 = StaticsVariables.savedata[0].storeCardsData.get(arraylistID).getName();
							String s3 = StaticsVariables.savedata[0].storeCardsData.get(arraylistID).getShipName();
							ArrayList<String> args = new ArrayList<String>();
							args.add(s1);
							args.add(s2);
							args.add(s3);
							StaticsFunction.sendBroadcast(0, args);
						}

						// The success dialog and event count come after the optional broadcast; a
						// failed request shows nothing.
						StaticsVariables.setDialog((byte) 43);//显示成功 
						InterstellarMain.handler.countEvents("crystalRenameShip");
					}
					public void handlerFail(Object[] agls, Message message) {
					}
				});
				MessageManager.putClientMessage(cm);
			}
		}
	}

	/**
	 * The legion name is stored only after the server accepts it; a rejection shows dialog 105
	 * instead.
	 */
	public void change军团名称(final String text) {
		ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10140005, new Object[] {
			StaticsVariables.sessionView.getSessionId(), 
			text
		}, new FrontEvent() {

			public void handlerSucess(Object[] agls, Message message) {
				StaticsVariables.text_军团命名 = text;
			}

			public void handlerFail(Object[] agls, Message message) {
				InterstellarMain.this.setDialog((byte) 105);
			}
		});
		MessageManager.putClientMessage(cm);
	}
	public void change军团公告(final String text) {
		ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10140037, new Object[] {
			StaticsVariables.sessionView.getSessionId(), 
			text
		}, new FrontEvent() {

			// Both the editable text and the legion's own notice are updated, so later reads
			// through either agree.
			public void handlerSucess(Object[] agls, Message message) {
				StaticsVariables.text_军团公告 = text;
				StaticsVariables.mylegion.notice_军团公告 = text;
			}

			public void handlerFail(Object[] agls, Message message) {
			}
		});
		MessageManager.putClientMessage(cm);
	}

	public void change招募公告(final String text) {
		ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10140039, new Object[] {
			StaticsVariables.sessionView.getSessionId(), 
			text
		}, new FrontEvent() {

			// Same pattern as the legion notice, for the recruitment notice.
			public void handlerSucess(Object[] agls, Message message) {
				StaticsVariables.text_招募公告 = text;
				StaticsVariables.mylegion.notice_招募公告 = text;
			}

			public void handlerFail(Object[] agls, Message message) {
			}
		});
		MessageManager.putClientMessage(cm);
	}

	/**
	 * Runs checkVersion and returns when it does. Results: 2 when the server asks for an update, 0
	 * when the phone's version is at least the latest or no response came, -1 on a nonzero status,
	 * and otherwise 1. For example, status 0, no forced update, phone 12 and latest 15 leave 1;
	 * phone 15 gives 0.
	 */
	public byte isNeedUpdate() {
		int full = 1;
		int phoneVersionCode = handler.getVersionCode();
		CheckVersionResponse cvr = StaticsVariables.gateClient.checkVersion(1, 
				phoneVersionCode, "google");
		if(cvr!=null){
			if (cvr.getStatus() == 0) {
				// The download address is saved on every successful status, whatever the result.
				StaticsVariables.downURL = cvr.getUpdateUrl();
				if (cvr.isToUpdate()) {
					full = 2;
				} else if (cvr.isToUpdate() || phoneVersionCode >= cvr.getLatestVersion()) {
					full = 0;
				}
			} else {
				//server error!
				StaticsVariables.gateclientThread.returnFail(cvr.getStatus());
				full = -1;
			}
		} else {
			full = 0;
		}
		return (byte)full;
	}

	/**
	 * Crystals are granted before the statistics check, so the grant happens even when mallValue
	 * is not loaded. index must be 0 to 4 to fit itemNameShow, and is also used as an index into
	 * the mall arrays.
	 */
	public void onBillingSuccess(int index) {
		UserBiz.buyCrystalNew(StaticsVariables.savedata[0], index);

		//付费统计 
		if(StaticsVariables.mallValue!=null){
			String[] itemNameShow = new String[]{
					"item0","item1","item2","item3","item4"
			} ;
			handler.pay(StaticsVariables.mallValue.crystalDollar[index], itemNameShow[index], 1,
					StaticsVariables.mallValue.crystalNumNew[index] ,9) ;
			handler.countEvents("purchase_success"); 
			System.out.println("purchase_success"); 
			
		}
	}

	public void onGoogleBillingInitFailed() {
		handler.setHandler(1010);
	}

	/**
	 * Registers a pay order with the server. On success the callback gets the order id read from
	 * StaticsVariables.registerPayOrder rather than from agls; on failure dataCallBack is never
	 * called.
	 */
	public void startGoogleBilling(final int billingIndex,
			final DataCallBack dataCallBack) {
		ClientMessage clientMsg = new ClientMessage(CommonUserClient.ResultBodyType.S_RegisterPayOrder, 10170005,
				new Object[]{StaticsVariables.sessionView.getSessionId(), 
				billingIndex},
				new FrontEvent() {
					public void handlerSucess(Object[] agls, Message message) {
						dataCallBack.callback(StaticsVariables.registerPayOrder.payOrderId);
					}
					public void handlerFail(Object[] agls, Message message) {
			
					}
				});
		MessageManager.putClientMessage(clientMsg);
	}


}
