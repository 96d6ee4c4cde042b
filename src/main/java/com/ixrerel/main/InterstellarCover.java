/*
 * Runs the game's top-level screen state machine: every screen object is created once and kept in
 * a static field, and setST switches the active one (curGameUI), resets zoom and limit rect, and
 * picks music and interstitial ads for the new state. Each HUD frame, paintHUD advances shared
 * frame counters, runs and draws the active screen and then every overlay in a fixed back-to-front
 * order, polls chat, broadcasts and assemble time from the server, and drives the network-wait
 * spinner with its resend and timeout logic. Pointer and key events go through one priority chain:
 * blocking dialogs, then the tutorial, then other dialogs, then overlays, and only then the
 * current screen. Most state is shared through StaticsVariables, and init must run before the
 * first paint so that curGameUI is set.
 */
package com.ixrerel.main;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.client.GateClientTask;
import com.brivavan.client.TaskThread;
import com.brivavan.engine.BaseSystem;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.interstellar.net.ClientFunctions;
import com.brivavan.interstellar.net.ClientMessage;
import com.brivavan.interstellar.net.CommonUserClient;
import com.brivavan.interstellar.net.FrontEvent;
import com.brivavan.interstellar.net.Message;
import com.brivavan.interstellar.net.MessageManager;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.GameState;
import com.brivavan.user.interstellar.Statics.StaticsFunction;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.def.SpriteAppear_Def;
import com.brivavan.user.serverMessage.Broadcast;
import com.ixrerel.main.thread.BeatThread;
import com.ixrerel.main.thread.ShipCombineTimeThread;
import com.ixrerel.main.thread.TranslationThread;
import com.ixrerel.main.thread.UpdateGridsDetailInfoThread;
import com.ixrerel.role.Effect;
import com.ixrerel.ui.AllUI;
import com.ixrerel.ui.UI_Assemble;
import com.ixrerel.ui.UI_BigMission;
import com.ixrerel.ui.UI_BigMission2;
import com.ixrerel.ui.UI_Chat;
import com.ixrerel.ui.UI_Cheat;
import com.ixrerel.ui.UI_Dialog;
import com.ixrerel.ui.UI_Dock;
import com.ixrerel.ui.UI_HelpAll;
import com.ixrerel.ui.UI_Info;
import com.ixrerel.ui.UI_Info_Role;
import com.ixrerel.ui.UI_Legion;
import com.ixrerel.ui.UI_Load;
import com.ixrerel.ui.UI_Login;
import com.ixrerel.ui.UI_Logo;
import com.ixrerel.ui.UI_Lose;
import com.ixrerel.ui.UI_Mall;
import com.ixrerel.ui.UI_Menu;
import com.ixrerel.ui.UI_MidMenu;
import com.ixrerel.ui.UI_PVP_Load;
import com.ixrerel.ui.UI_PVP_Lose;
import com.ixrerel.ui.UI_PVP_Place;
import com.ixrerel.ui.UI_PVP_Play;
import com.ixrerel.ui.UI_PVP_Prepare;
import com.ixrerel.ui.UI_PVP_Win;
import com.ixrerel.ui.UI_Play;
import com.ixrerel.ui.UI_PlayerName;
import com.ixrerel.ui.UI_Rank;
import com.ixrerel.ui.UI_Regist;
import com.ixrerel.ui.UI_SelServer1;
import com.ixrerel.ui.UI_SelServer2;
import com.ixrerel.ui.UI_SelectHead;
import com.ixrerel.ui.UI_SelectLanguage;
import com.ixrerel.ui.UI_Setup;
import com.ixrerel.ui.UI_Shop;
import com.ixrerel.ui.UI_Shop_Black;
import com.ixrerel.ui.UI_ShowAffiche;
import com.ixrerel.ui.UI_SignIn;
import com.ixrerel.ui.UI_Skill;
import com.ixrerel.ui.UI_SkipTeach;
import com.ixrerel.ui.UI_StoreRoom;
import com.ixrerel.ui.UI_Tasks;
import com.ixrerel.ui.UI_Tasks_PvE;
import com.ixrerel.ui.UI_Teach;
import com.ixrerel.ui.UI_VIP_Info;
import com.ixrerel.ui.UI_Win;
import com.ixrerel.ui.UI_WorldBattle_Lose;
import com.ixrerel.ui.UI_WorldBattle_Map;
import com.ixrerel.ui.UI_WorldBattle_Play;
import com.ixrerel.ui.UI_WorldBattle_Team;
import com.ixrerel.ui.UI_WorldBattle_Win;
import com.ixrerel.ui.dialog.AllDialog;
import com.ixrerel.ui.dialog.Dialog;
import com.ixrerel.utils.FCStatics;
import com.ixrerel.utils.GameMath;
import com.ixrerel.utils.GameRandom;

public class InterstellarCover extends BaseSystem implements GameState {
	/**
	 * Set by the constructor, so it always refers to the most recently built instance; static
	 * helpers elsewhere reach the non-static members through it.
	 */
	public static InterstellarCover instance;
	private InterstellarGame game;
	public InterstellarCover(InterstellarGame game) {
		this.game = game;
		instance = this;
	}
	
	/**
	 * Order matters: the UIs must exist before setST(ST_LOGO), because initCurUI immediately
	 * assigns logo to curGameUI and calls logo.init().
	 */
	@Override
	public void init() {
		createBeatThreat();
		initAllUI();
		setST(ST_LOGO);
	}
	
	/**
	 * Starts three background workers as soon as the cover is initialised, before login: the beat
	 * runnable, the grid-detail updater and a TaskThread named "gateThread" around a
	 * GateClientTask.
	 */
	public void createBeatThreat(){
		BeatThread beatThread = new BeatThread();
		Thread beatThreadRunner = new Thread(beatThread);
		beatThreadRunner.start();
		UpdateGridsDetailInfoThread allGridsDetailInfo_Thread = new UpdateGridsDetailInfoThread();
		Thread gridsDetailInfoRunner = new Thread(allGridsDetailInfo_Thread);
		gridsDetailInfoRunner.start();
		// The gate thread is kept in StaticsVariables so other code can reach it; the two plain
		// Thread objects above are not stored anywhere.
		StaticsVariables.gateclientThread = new TaskThread("gateThread", 
				new GateClientTask((byte) 4));
		StaticsVariables.gateclientThread.start();
	}
	
	/**
	 * Guard flag: once set to true, later calls to initBeatThread do nothing, so each of the two
	 * threads below is started at most once per process.
	 */
	public static boolean isOpenThread = false;
	/**
	 * Starts the ship-combine timer and translation threads, and is called from
	 * initLoginServerSuccess, so repeated successful server logins do not start duplicate threads.
	 */
	public static void initBeatThread(){
		if(!isOpenThread){
			isOpenThread = true;
			ShipCombineTimeThread timeThread = new ShipCombineTimeThread();
			Thread timeThreadRunner = new Thread(timeThread);
			timeThreadRunner.start();
			
			TranslationThread thread_Translation = new TranslationThread();
			Thread translationThreadRunner = new Thread(thread_Translation);
			translationThreadRunner.start();
		}
	}

	
	
	/**
	 * Maps id 0, 1 or 2 to the matching SpriteAppear_Def star-name lookup for the given index; any
	 * other id returns "noTask" unchanged.
	 */
	public static String getTask(int index, int id) {
		String taskType = "noTask";
		switch (id) {
		case 0:
			taskType = SpriteAppear_Def.getStar1Name(index);
			break;
		case 1:
			taskType = SpriteAppear_Def.getStar2Name(index);
			break;
		case 2:
			taskType = SpriteAppear_Def.getStar3Name(index);
			break;
		}
		return taskType;
	}


	/**
	 * Every screen is a static singleton, created once in initAllUI and reused; re-entering a
	 * state calls init() on the same object instead of building a new one.
	 */
	public static UI_Logo logo;
	public static UI_Load load;
	public static UI_Menu menu;
	public static UI_MidMenu midmenu;
	public static UI_Play play;
	public static UI_Setup setup;
	public static UI_Shop shop;
	public static UI_Shop_Black shopBlack;
	public static UI_Win win;
	public static UI_Lose lose;
	public static UI_Skill skill;
	public static UI_Info info;
	public static UI_Dock dock;
	public static UI_Cheat cheat;
	public static UI_Mall mall;
	public static UI_PVP_Place pvp_place;
	public static UI_PVP_Prepare pvp_prepare;
	public static UI_PVP_Play pvp_play;
	public static UI_PVP_Load pvp_load;
	public static UI_PVP_Win pvp_win;
	public static UI_PVP_Lose pvp_lose;
	public static UI_StoreRoom storeroom;
	
	public static UI_Login login;
	public static UI_Regist regist;
	public static UI_PlayerName playerName;
	public static UI_SelectHead selHead;
	public static UI_Tasks dailyTask;
	public static UI_SignIn signIn;
	public static UI_Rank charts;
	public static UI_Assemble assemble;
	public static UI_VIP_Info vip_info;
	public static UI_SelServer1 selServer1;
	public static UI_SelServer2 selServer2;
	public static UI_Info_Role info_Role;
	public static UI_Tasks_PvE tasks_PvE;
	public static UI_Chat chat;
	public static UI_Legion legion;
	public static UI_SelectLanguage selLanguage;
	public static UI_ShowAffiche showAffiche;
	public static UI_WorldBattle_Play worldBattle_Play;
	public static UI_WorldBattle_Map worldBattle_Map;
	public static UI_SkipTeach skipTeach;
	public static UI_WorldBattle_Team worldBattle_Team;
	
	public static UI_BigMission bigmission;
	public static UI_BigMission2 bigmission2;
	public static UI_Dialog dialog;
	public static UI_Teach teach;
	public static UI_WorldBattle_Win worldBattle_Win;
	public static UI_WorldBattle_Lose worldBattle_Lose;
	public static UI_HelpAll helpAll;
	
	/**
	 * Only constructs the screen objects; each one gets its init() when initCurUI makes it
	 * current.
	 */
	private void initAllUI () {
		bigmission = new UI_BigMission();
		bigmission2 = new UI_BigMission2();
		dialog = new UI_Dialog();
		load = new UI_Load();
		logo = new UI_Logo();
		lose = new UI_Lose();
		menu = new UI_Menu();
		midmenu = new UI_MidMenu();
		play = new UI_Play();
		setup = new UI_Setup();
		shop = new UI_Shop();
		shopBlack = new UI_Shop_Black();
		mall = new UI_Mall();
		dock = new UI_Dock();
		win = new UI_Win();
		skill = new UI_Skill();
		info = new UI_Info();
		cheat = new UI_Cheat();
		pvp_place = new UI_PVP_Place();
		pvp_prepare = new UI_PVP_Prepare();
		pvp_play = new UI_PVP_Play();
		pvp_load = new UI_PVP_Load();
		pvp_win = new UI_PVP_Win();
		pvp_lose = new UI_PVP_Lose();
		storeroom = new UI_StoreRoom();
		// teach and skipTeach are the only screens initialised here, because paintHUD runs and
		// draws them on every frame whatever the current state is.
		teach = new UI_Teach();
		teach.init();
		
		login = new UI_Login();
		regist = new UI_Regist();
		playerName = new UI_PlayerName();
		selHead = new UI_SelectHead();
		dailyTask = new UI_Tasks();
		signIn = new UI_SignIn();
		charts = new UI_Rank();
		assemble = new UI_Assemble();
		vip_info = new UI_VIP_Info();
		selServer1 = new UI_SelServer1();
		selServer2 = new UI_SelServer2();
		info_Role = new UI_Info_Role();
		tasks_PvE = new UI_Tasks_PvE();
		chat = new UI_Chat();
		legion = new UI_Legion();
		selLanguage = new UI_SelectLanguage();
		showAffiche = new UI_ShowAffiche();
		worldBattle_Play = new UI_WorldBattle_Play();
		worldBattle_Map = new UI_WorldBattle_Map();
		skipTeach = new UI_SkipTeach();
		skipTeach.init();
		worldBattle_Team = new UI_WorldBattle_Team();
		worldBattle_Win = new UI_WorldBattle_Win();
		worldBattle_Lose = new UI_WorldBattle_Lose();
		helpAll = new UI_HelpAll();
	}

	/**
	 * Releases image resources screen by screen; load, pvp_load, dialog, teach, skipTeach,
	 * selLanguage and helpAll are not cleared here.
	 */
	public static void clearAllImage() {
		bigmission.clearImage();
		bigmission2.clearImage();
		logo.clearImage();
		lose.clearImage();
		menu.clearImage();
		midmenu.clearImage();
		play.clearImage();
		setup.clearImage();
		shop.clearImage();
		shopBlack.clearImage();
		mall.clearImage();
		dock.clearImage();
		win.clearImage();
		skill.clearImage();
		// info has no clearImage call here; its ballBottom resource is cleared and set to null,
		// and the null check makes a second call harmless.
		if(info.ballBottom != null){
			info.ballBottom.clear();
			info.ballBottom = null;
		}
		cheat.clearImage();
		pvp_place.clearImage();
		pvp_prepare.clearImage();
		pvp_play.clearImage();
		pvp_win.clearImage();
		pvp_lose.clearImage();
		storeroom.clearImage();
		login.clearImage();
		regist.clearImage();
		playerName.clearImage();
		selHead.clearImage();
		dailyTask.clearImage();
		signIn.clearImage();
		charts.clearImage();
		assemble.clearImage();
		vip_info.clearImage();
		selServer1.clearImage();
		selServer2.clearImage();
		info_Role.clearImage();
		tasks_PvE.clearImage();
		chat.clearImage();
		legion.clearImage();
		worldBattle_Play.clearImage();
		worldBattle_Map.clearImage();
		showAffiche.clearImage();
		worldBattle_Team.clearImage();
		worldBattle_Win.clearImage();
		worldBattle_Lose.clearImage();
	}

	@Override
	public void clear() {
		
	}
	
	/**
	 * Accepts only ST_PVP_PLAY and silently ignores any other state.
	 */
	public static void setST_PVP(byte GMState, byte gameMode_pvp) {
		if (GMState == ST_PVP_PLAY) {
			setST(GMState);
			// The scene value is stored after setST returns, so code run from setST, including
			// pvp_play.init(), still sees the earlier value; if the state was already ST_PVP_PLAY,
			// setST does nothing but the scene is still updated.
			StaticsVariables.PVP所在场景 = gameMode_pvp;
		}
	}

	/**
	 * Central state switch: it does nothing when the requested state equals the current one, so
	 * calling it every frame with the same value is cheap and does not re-run any screen's init().
	 */
	public static void setST(byte GMState) {
		if (StaticsVariables.gameStatus != GMState) {
			// lastGameStatus must be recorded before the switch because the zoom, ad and back-key
			// logic all branch on the state being left.
			StaticsVariables.lastGameStatus = StaticsVariables.gameStatus;
			StaticsVariables.gameStatus = GMState;
			switch (StaticsVariables.gameStatus) {
			// Returning from ST_MIDMENU or ST_TASK_PVE keeps the current viewSize so the battle
			// resumes at the player's zoom; from any other state the zoom saved in localUserData
			// is restored.
			case ST_PLAY:
				if(StaticsVariables.lastGameStatus != ST_MIDMENU && 
						StaticsVariables.lastGameStatus != ST_TASK_PVE){
					StaticsVariables.viewSize = StaticsVariables.localUserData.getPveZoomSize();
				}
				StageApplicationAdapter.instance.targetPinchZoom = StaticsVariables.viewSize;
				break;
			// Entering PvP from anywhere except ST_MIDMENU forces a fixed zoom of 0.11; coming
			// back from the mid-game menu keeps whatever viewSize was in effect.
			case ST_PVP_PLAY:
				if(StaticsVariables.lastGameStatus != ST_MIDMENU){
					StaticsVariables.viewSize = 0.11f;
				}
				StageApplicationAdapter.instance.targetPinchZoom = StaticsVariables.viewSize;
				break;
			case ST_MIDMENU:
			case ST_WIN:
			case ST_LOSE:
			case ST_PVP_WIN:
			case ST_PVP_LOSE:
			case ST_TASK_PVE:
				// keep the current zoom and limit rect
				break;
			// Every other screen is a flat HUD page: zoom 1.0, screen scale 1.0 and the limit rect
			// clamped to the full HUD size (0, 0, HUDWidth, HUDHeight).
			default:
				StageApplicationAdapter.instance.targetPinchZoom = 1.0f;
				StageApplicationAdapter.instance.setEnableLimitRect(true);
				StageApplicationAdapter.instance.setLimitRect(0, 0, Global.HUDWidth, Global.HUDHeight);
				StageApplicationAdapter.instance.setScreenScale(1.0f);
				break;
			}
			// These four steps run only on a real state change and after gameStatus and
			// lastGameStatus are updated, so each of them sees the new state.
			Tutorial.initTeachStep();
			initCurUI(StaticsVariables.gameStatus);
			initCurMusic(StaticsVariables.gameStatus);
			initShowAdvertisement(StaticsVariables.gameStatus);
		}
	}
	
	/**
	 * Points curGameUI at the screen for the state, calls its init(), and reports a text label for
	 * the state through countEvents.
	 */
	public static void initCurUI(byte GMStatus) {
		String umengUIStatus = "-";
		switch (GMStatus) {
		case ST_LOGO:
			curGameUI = logo;
			logo.init();
			umengUIStatus = "ST_LOGO";
			break;
		case ST_LOAD:
			curGameUI = load;
			load.init();
			umengUIStatus = "ST_LOAD";
			break;
		case ST_MENU:
			curGameUI = menu;
			menu.init();
			umengUIStatus = "ST_MENU";
			break;
		case ST_MIDMENU:
			curGameUI = midmenu;
			midmenu.init();
			umengUIStatus = "ST_MIDMENU";
			break;
		case ST_SETUP:
			curGameUI = setup;
			setup.init();
			umengUIStatus = "ST_SETUP";
			break;
		case ST_PLAY:
			curGameUI = play;
			play.init();
			umengUIStatus = "ST_PLAY";
			break;
		case ST_SHOP:
			curGameUI = shop;
			shop.init();
			umengUIStatus = "ST_SHOP";
			break;
		case ST_SHOPBLACK:
			curGameUI = shopBlack;
			shopBlack.init();
			umengUIStatus = "ST_SHOPBLACK";
			break;
		case ST_DIALOG:
			curGameUI = dialog;
			dialog.init();
			umengUIStatus = "ST_DIALOG";
			break;
		case ST_BIGMISSION:
			curGameUI = bigmission;
			bigmission.init();
			umengUIStatus = "ST_BIGMISSION";
			break;
		case ST_WIN:
			curGameUI = win;
			win.init();
			umengUIStatus = "ST_WIN";
			break;
		case ST_LOSE:
			curGameUI = lose;
			lose.init();
			umengUIStatus = "ST_LOSE";
			break;
		case ST_DOCK:
			curGameUI = dock;
			dock.init();
			umengUIStatus = "ST_DOCK";
			break;
		case ST_BIGMISSION2:
			curGameUI = bigmission2;
			bigmission2.init();
			umengUIStatus = "ST_BIGMISSION2";
			break;
		case ST_MALL:
			curGameUI = mall;
			mall.init();
			umengUIStatus = "ST_MALL";
			break;
		case ST_SKILL:
			curGameUI = skill;
			skill.init();
			umengUIStatus = "ST_SKILL";
			break;
		case ST_PVP_PLACE:
			curGameUI = pvp_place;
			pvp_place.init();
			umengUIStatus = "ST_PVP_PLACE";
			break;
		case ST_PVP_PREPARE:
			curGameUI = pvp_prepare;
			pvp_prepare.init();
			umengUIStatus = "ST_PVP_PREPARE";
			break;
		case ST_PVP_PLAY:
			curGameUI = pvp_play;
			pvp_play.init();
			umengUIStatus = "ST_PVP_PLAY";
			break;
		case ST_PVP_LOAD:
			curGameUI = pvp_load;
			pvp_load.init();
			umengUIStatus = "ST_PVP_LOAD";
			break;
		case ST_PVP_WIN:
			curGameUI = pvp_win;
			pvp_win.init();
			umengUIStatus = "ST_PVP_WIN";
			break;
		case ST_PVP_LOSE:
			curGameUI = pvp_lose;
			pvp_lose.init();
			umengUIStatus = "ST_PVP_LOSE";
			break;
		case ST_STOREROOM:
			curGameUI = storeroom;
			storeroom.init();
			umengUIStatus = "ST_STOREROOM";
			break;
		case ST_LOGIN:
			curGameUI = login;
			login.init();
			umengUIStatus = "ST_LOGIN";
			break;
		case ST_REGIST:
			curGameUI = regist;
			regist.init();
			umengUIStatus = "ST_REGIST";
			break;
		case ST_PLAYERNAME:
			curGameUI = playerName;
			playerName.init();
			umengUIStatus = "ST_PLAYERNAME";
			break;
		case ST_SELHEAD:
			curGameUI = selHead;
			selHead.init();
			umengUIStatus = "ST_SELHEAD";
			break;
		case ST_DAILYTASKS:
			curGameUI = dailyTask;
			dailyTask.init();
			umengUIStatus = "ST_DAILYTASKS";
			break;
		case ST_SIGNIN:
			curGameUI = signIn;
			signIn.init();
			umengUIStatus = "ST_SIGNIN";
			break;
		case ST_CHARTS:
			curGameUI = charts;
			charts.init();
			umengUIStatus = "ST_CHARTS";
			break;
		case ST_ASSEMBLE:
			curGameUI = assemble;
			assemble.init();
			umengUIStatus = "ST_ASSEMBLE";
			break;
		case ST_VIPINFO:
			curGameUI = vip_info;
			vip_info.init();
			umengUIStatus = "ST_VIPINFO";
			break;
		case ST_SELSERVER1:
			curGameUI = selServer1;
			selServer1.init();
			umengUIStatus = "ST_SELSERVER1";
			break;
		case ST_SELSERVER2:
			curGameUI = selServer2;
			selServer2.init();
			umengUIStatus = "ST_SELSERVER2";
			break;
		case ST_INFO_ROLE:
			curGameUI = info_Role;
			info_Role.init();
			umengUIStatus = "ST_INFO_ROLE";
			break;
		case ST_TASK_PVE:
			curGameUI = tasks_PvE;
			tasks_PvE.init();
			umengUIStatus = "ST_TASK_PVE";
			break;
		case ST_CHEAT:
			curGameUI = cheat;
			cheat.init();
			umengUIStatus = "ST_CHEAT";
			break;
		case ST_CHAT:
			curGameUI = chat;
			chat.init();
			umengUIStatus = "ST_CHAT";
			break;
		case ST_LEGION:
			curGameUI = legion;
			legion.init();
			umengUIStatus = "ST_LEGION";
			break;
		case ST_WORLDBATTLE_PLAY:
			curGameUI = worldBattle_Play;
			worldBattle_Play.init();
			// The label sent for ST_WORLDBATTLE_PLAY is "ST_HEGEMONY_PLAY", so that state's events
			// are counted under that name.
			umengUIStatus = "ST_HEGEMONY_PLAY";
			break;
		case ST_WORLDBATTLE_MAP:
			curGameUI = worldBattle_Map;
			worldBattle_Map.init();
			umengUIStatus = "ST_WORLDBATTLE_MAP";
			break;
		case ST_SHOWAFFICHE:
			curGameUI = showAffiche;
			showAffiche.init();
			umengUIStatus = "ST_SHOWAFFICHE";
			break;
		case ST_WORLDBATTLE_TEAM:
			curGameUI = worldBattle_Team;
			worldBattle_Team.init();
			umengUIStatus = "ST_WORLDBATTLE_TEAM";
			break;
		case ST_WORLDBATTLE_WIN:
			curGameUI = worldBattle_Win;
			worldBattle_Win.init();
			umengUIStatus = "ST_WORLDBATTLE_WIN";
			break;
		case ST_WORLDBATTLE_LOSE:
			curGameUI = worldBattle_Lose;
			worldBattle_Lose.init();
			umengUIStatus = "ST_WORLDBATTLE_LOSE";
			break;
		// States with no case here, such as ST_MIDSETUP, leave curGameUI on the previous screen
		// and report the label "-".
		default:
			break;
		}
		// Runs for every state, including unmatched ones, so each state change produces exactly
		// one event.
		InterstellarMain.handler.countEvents("setUI", umengUIStatus, GMStatus);
	}

	/**
	 * Chooses the background track for a state; win and lose tracks are played without looping,
	 * and every other choice loops.
	 */
	public static void initCurMusic(int GMStatus) {
		// AllTime counts HUD frames, so no track is changed during the first 30 frames; the
		// ST_LOGO switch made in init therefore starts no music.
		if(StaticsVariables.AllTime >= 30){
			switch (GMStatus) {
			case ST_PLAY:
			case ST_MIDSETUP:
				StaticsVariables.sound.playBGMusic(MUSIC_关卡战斗, true);
				break;
			case ST_WIN:
			case ST_PVP_WIN:
			case ST_WORLDBATTLE_WIN:
				StaticsVariables.sound.playBGMusic(MUSIC_胜利, false);
				break;
			case ST_LOSE:
			case ST_PVP_LOSE:
			case ST_WORLDBATTLE_LOSE:
				StaticsVariables.sound.playBGMusic(MUSIC_失败, false);
				break;
			case ST_PVP_PLAY:
				StaticsVariables.sound.playBGMusic(MUSIC_Pvp战斗, true);
				break;
			case ST_MIDMENU:
				StaticsVariables.sound.playBGMusic(MUSIC_关卡战斗, true);
				break;
			default:
				StaticsVariables.sound.playBGMusic(MUSIC_主菜单, true);
				break;
			}
		}

	}
	
	/**
	 * Interstitial ads are skipped entirely once the first save slot records any crystal recharge
	 * (rechargeCrystalNum greater than 0).
	 */
	private static void initShowAdvertisement(byte GMStatus) {
		if(StaticsVariables.savedata[0].vipData.rechargeCrystalNum > 0){
			return;
		}
		switch (GMStatus) {
		case ST_MENU:
			// The menu ad can appear only on the first arrival from the logo, with a
			// GameRandom.isSuccess roll against the rate stored in localUserData.
			if(StaticsVariables.lastGameStatus == ST_LOGO){
				if(GameRandom.isSuccess(StaticsVariables.localUserData.getRate_Advertisement()) ){
					System.out.println("弹广告");
					InterstellarMain.handler.showInterstitialAd();
				}
			}
			break;
		default:
			// After a PvE result screen, an ad may follow on the next screen unless that screen is
			// ST_LOAD; the PvP branch below follows the same rule with ST_PVP_LOAD and its own
			// session rate.
			if((StaticsVariables.lastGameStatus == ST_WIN || 
					StaticsVariables.lastGameStatus == ST_LOSE) && 
					GMStatus != ST_LOAD && 
					GameRandom.isSuccess(StaticsVariables.sessionView.getRateAdPveEnd())){
				System.out.println("弹广告");
				InterstellarMain.handler.showInterstitialAd();
			}
			else if((StaticsVariables.lastGameStatus == ST_PVP_WIN || 
					StaticsVariables.lastGameStatus == ST_PVP_LOSE) && 
					GMStatus != ST_PVP_LOAD && GameRandom.isSuccess(StaticsVariables.sessionView.getRateAdPvpEnd())){
				System.out.println("弹广告");
				InterstellarMain.handler.showInterstitialAd();
			}
			break;
		}	
	}

	/**
	 * Does nothing unless isLoginServerSuccess is already true, so it must be called after that
	 * flag is set.
	 */
	public static void initLoginServerSuccess(){
		if(StaticsVariables.isLoginServerSuccess){
			UI_Shop_Black.initDrawBGoods();
			StaticsVariables.initDate();
			// The start-of-game ad rate from the session is copied into localUserData and saved,
			// and the menu ad check reads it from there.
			StaticsVariables.localUserData.rate_Advertisement = StaticsVariables.sessionView.getRateAdGameStart();
			StaticsVariables.file.saveUserData();
			// Safe to reach on every login because initBeatThread starts its threads only once.
			initBeatThread();
		}
	}

	/**
	 * The active screen; paint, paintHUD and the fallback input branches all call it without a
	 * null check, so it must be assigned (by init's setST) before the first frame.
	 */
	public static AllUI curGameUI;

	/**
	 * World-layer drawing is delegated entirely to the current screen, with the colour reset to
	 * opaque white first.
	 */
	@Override
	public void paint(Graphics g, float offx, float offy) {
		g.setColor(1.0f, 1.0f, 1.0f, 1f);
		curGameUI.paint(g);
	}

	/**
	 * Sprite source for the network-wait spinner; drawCircle uses frames 0 to 5 of its action 10.
	 */
	public Playerr circleAnim = new Playerr(
			Sys.spriteRoot + "TX_dropitems", true, true, false);

	/**
	 * Frame counter for the assemble-time refresh; starting at 9999999 means it is already past
	 * the threshold, so the first eligible frame in ST_ASSEMBLE sends a request.
	 */
	public int assembleTime = 9999999;

	/**
	 * Queues a request carrying the session id and current server time; a success reply is handled
	 * by ClientFunctions.updateAssembleTimeSuccess.
	 */
	public static void initAssembleTime() {
		long serverTime = GameMath.nowServerTime();
		ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 
				10010129,
				new Object[] { StaticsVariables.sessionView.getSessionId(), serverTime }, 
				new FrontEvent() {
					@Override
					public void handlerSucess(Object[] agls, Message message) {
						ClientFunctions.updateAssembleTimeSuccess(agls, message);
					}
					// A failed reply is ignored: nothing is retried or shown.
					@Override
					public void handlerFail(Object[] agls, Message message) {
						
					}
				});
		MessageManager.putClientMessage(cm);
	}

	/**
	 * Called once per HUD frame; the counter only advances after both login flags are true.
	 */
	public void runEveryTime() {
		if(StaticsVariables.isLoginSuccess && StaticsVariables.isLoginServerSuccess){
			assembleTime++;
			// The threshold is 1 * 10 * 60 * 60 = 36000 frames; outside ST_ASSEMBLE the counter
			// keeps climbing, so entering ST_ASSEMBLE after that long fires a request at once and
			// resets the count to 0.
			if (assembleTime >= 1 * 10 * 60 * 60) {
				if (StaticsVariables.gameStatus == ST_ASSEMBLE) {
					assembleTime = 0;
					long serverTime = GameMath.nowServerTime();
					ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 
							10010129,
							new Object[] { StaticsVariables.sessionView.getSessionId(), serverTime }, 
							new FrontEvent() {
								@Override
								public void handlerSucess(Object[] agls, Message message) {
									ClientFunctions.updateAssembleTimeSuccess(agls, message);
								}
								@Override
								public void handlerFail(Object[] agls, Message message) {
									
								}
							});
					MessageManager.putClientMessage(cm);
				}
			}
		}
	}

	/**
	 * Per-frame driver for all HUD logic and drawing; later calls draw over earlier ones, so the
	 * order below sets the stacking from the current screen at the bottom to the fps text at the
	 * top.
	 */
	@Override
	public void paintHUD(Graphics g) {

		g.setColor(1.0f, 1.0f, 1.0f, 1f);
		// AllTime is the frame clock shared with the music gate, the spinner rotation and the dot
		// animation.
		StaticsVariables.AllTime++;

		runCircle();
		StaticsVariables.runtime.runAllTime();
		StaticsVariables.sound.runSoundAndMusic();
		runEveryTime();

		// The current screen is updated and drawn first, so every overlay that follows draws on
		// top of it.
		curGameUI.run();
		curGameUI.paintHUD(g);
		if(selLanguage.isVisible()){
			selLanguage.run();
			selLanguage.paintHUD(g);
		}

		info.run();
		info.paintHUD(g);
		
		if(helpAll.isShow){
			helpAll.run();
			helpAll.paintHUD(g);
		}

		runAndPaintDialogs(g);
		runAndPaintAllDialogs(g);
		
		// Recomputed each frame from the target zoom; for example a 1280-pixel screen at zoom 0.11
		// gives (int)(1280 / 0.11) = 11636.
		StaticsVariables.realScrWidth = (int) (Global.scrWidth / StageApplicationAdapter.instance.targetPinchZoom);
		StaticsVariables.realScrHeight = (int) (Global.scrHeight / StageApplicationAdapter.instance.targetPinchZoom);

		
		teach.run();
		teach.paintHUD(g);
		
		// Only effects whose type_小 is 176 are run and drawn on the HUD layer here; other effects
		// in the shared list are left alone.
		for (int i = 0; i < StaticsVariables.effects.size(); i++) {
			Effect efc = StaticsVariables.effects.get(i);
			if(efc.type_小 == 176){
				efc.run();
				efc.paint(g);
			}
		}
		// Removal is a separate pass after drawing, so a finished effect still appears this frame;
		// i-- keeps the element that slides into the removed slot from being skipped.
		for (int i = 0; i < StaticsVariables.effects.size(); i++) {
			Effect efc = StaticsVariables.effects.get(i);
			if(efc.type_小 == 176){
				if (efc.isRemove()) {
					StaticsVariables.effects.remove(i);
					i--;
				}
			}
		}
		
		drawBroadCast(g);
		drawCircle(g);
		runReadChat();

		// Advanced on every frame whatever the state is.
		UI_Legion.timeGet选择军团++;

		dialog.run();
		dialog.paintHUD(g);
		
		
		// When the tutorial is at shop step 540, teach is drawn a second time so it sits above
		// dialog.
		if(isHigherTeachDraw()){
			teach.paintHUD(g);
		}
		
		skipTeach.run();
		skipTeach.paintHUD(g);
		
		
		if(FCStatics.showFPS){
			drawfps(g);
		}

	}
	
	/**
	 * Three passes: run every dialog, drop those whose callBack.free is set, then draw the rest,
	 * so a dialog freed during run is never drawn that frame.
	 */
	private void runAndPaintAllDialogs(Graphics g){
		for(int i = 0; i < StaticsVariables.allDialogs.size(); i++){
			StaticsVariables.allDialogs.get(i).run();
		}
		for(int i = 0; i < StaticsVariables.allDialogs.size(); i++){
			if(StaticsVariables.allDialogs.get(i).callBack.free){
				StaticsVariables.allDialogs.remove(i);
				i--;
			}
		}
		for(int i = 0; i < StaticsVariables.allDialogs.size(); i++){
			StaticsVariables.allDialogs.get(i).paintHUD(g);
		}
	}
	
	/**
	 * Same run, remove, draw pattern for the dialogs list; these are drawn with paintDialog
	 * instead of paintHUD.
	 */
	private void runAndPaintDialogs(Graphics g){
		for(int i = 0; i < StaticsVariables.dialogs.size(); i++){
			StaticsVariables.dialogs.get(i).run();
		}
		for(int i = 0; i < StaticsVariables.dialogs.size(); i++){
			if(StaticsVariables.dialogs.get(i).callBack.free){
				StaticsVariables.dialogs.remove(i);
				i--;
			}
		}
		for(int i = 0; i < StaticsVariables.dialogs.size(); i++){
			StaticsVariables.dialogs.get(i).paintDialog(g);
		}
	}

	/**
	 * Poll intervals in HUD frames: 300 in the chat screen and 1800 on the mission and
	 * world-battle maps.
	 */
	public static final int totaljiange_聊天界面 = 300;
	public static final int totaljiange_选关界面 = 1800;
	/**
	 * Starts far above both intervals so the first frame in a polling state sends a request
	 * immediately; the one counter is shared by both states.
	 */
	public static int jiange_聊天界面 = 999999;
	/**
	 * Set to 1 by the first poll and never reset here.
	 */
	public static int isFirstReadChatMessage = 0;

	// polls the latest chats, slower on the mission map than in the chat screen
	private void runReadChat() {
		if (StaticsVariables.gameStatus == ST_BIGMISSION
				|| StaticsVariables.gameStatus == ST_WORLDBATTLE_MAP) {
			jiange_聊天界面++;
			// Reaching the interval resets the counter to 0 and queues a latest-chats request with
			// no callback; the reply is handled through its S_getLatestChats result type.
			if (jiange_聊天界面 >= totaljiange_选关界面) {
				jiange_聊天界面 = 0;
				if (isFirstReadChatMessage == 0) {
					isFirstReadChatMessage = 1;
				}
				ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.S_getLatestChats,
						10130007, new Object[] { StaticsVariables.sessionView.getSessionId() }, null);
				MessageManager.putClientMessage(cm);
			}
		} else if (StaticsVariables.gameStatus == ST_CHAT) {
			jiange_聊天界面++;
			if (jiange_聊天界面 >= totaljiange_聊天界面) {
				jiange_聊天界面 = 0;
				if (isFirstReadChatMessage == 0) {
					isFirstReadChatMessage = 1;
				}
				ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.S_getLatestChats,
						10130007, new Object[] { StaticsVariables.sessionView.getSessionId() }, null);
				MessageManager.putClientMessage(cm);
			}
		}

	}

	// while waiting for login/register, resends the request and gives up after a timeout
	private void runCircle() {
		// All three wait counters advance every frame; a counter at or above zero means that wait
		// is active, and parking it at -99999999 switches it off.
		StaticsVariables.isCircle++;
		StaticsVariables.isBeatCircle++;
		StaticsVariables.isGateCircle++;
		if(StaticsVariables.isCircle >= 0){
			if(StaticsVariables.isCircle <= 300L){
				// Resends happen at counts 55, 115, 175, 235 and 295 (for example 175 % 60 == 55),
				// through the dialog's callback with argument 0.
				if (StaticsVariables.isCircle % 60 == 55) {
					if (StaticsVariables.is登陆转转转) {
						if (dialog.callback != null) {
							dialog.callback.callback(0);
							if (FCStatics.isTest) {
								System.out.println("发送时间" + GameMath.getTime(GameMath.nowTimeMillis()) + ", 重发登陆指令 ");
							}
						}
					} else if (StaticsVariables.is注册转转转) {
						if (dialog.callback != null) {
							dialog.callback.callback(0);
							if (FCStatics.isTest) {
								System.out.println("发送时间" + GameMath.getTime(GameMath.nowTimeMillis()) + ", 重发注册指令 ");
							}
						}
					}
				}
			}
			else{
				if (StaticsVariables.is登陆转转转) {
					StaticsVariables.is登陆转转转 = false;
					StaticsVariables.isCircle = -99999999;
					StaticsVariables.setDialog((byte) 83);
				} else if (StaticsVariables.is注册转转转) {
					StaticsVariables.is注册转转转 = false;
					StaticsVariables.isCircle = -99999999;
					StaticsVariables.setDialog((byte) 84);
				}
			}
			// Reaching 600 frames (10 * 60) with no flagged wait, or any other path that leaves
			// the counter running, shows dialog 87.
			if (StaticsVariables.isCircle >= 10 * 60) {
				StaticsVariables.isCircle = -99999999;
				StaticsVariables.setDialog((byte) 87);
			}
		}
	}
	
	/**
	 * Scrolling-banner state: broadcastX moves from maxBroadCastX down to minBroadCastX, and
	 * curBroadCastIndex picks the message being shown.
	 */
	public float broadCastX;
	public float maxBroadCastX;
	public float minBroadCastX;
	public float speedBroadCastX = 3.0f;
	public int curBroadCastIndex;
	public long lastBroadCastTime;
	/**
	 * Static so initBroadCast can reset it from anywhere; drawBroadCast advances it once per
	 * frame.
	 */
	public static int getNewBroadCastTime;
	/**
	 * 36000 frames between broadcast refreshes.
	 */
	public final int totalGetNewBroadCastTime = 10 * 60 * 60;
	

	/**
	 * A new message is chosen only after the current one has scrolled past minBroadCastX; at
	 * startup both values are 0, so the first check already passes.
	 */
	public void getLastBroadCastIndex(){
		if(broadCastX > minBroadCastX){
			return;
		}
		if(StaticsVariables.broadCastMessages != null&&
				StaticsVariables.broadCastMessages.broadCasts != null&&
				StaticsVariables.broadCastMessages.broadCasts.size() > 0){
			// Scans from the end of the list and takes the first entry, that is the one with the
			// highest index, whose time is newer than the last one shown; if none is newer,
			// nothing changes.
			for(int i = StaticsVariables.broadCastMessages.broadCasts.size() - 1; i >= 0; i--){
				Broadcast broadcast = StaticsVariables.broadCastMessages.broadCasts.get(i);
				if(broadcast.time > lastBroadCastTime){
					lastBroadCastTime = broadcast.time;
					curBroadCastIndex = i;
					maxBroadCastX = Global.HUDWidth + 600;
					minBroadCastX = -600;
					broadCastX = maxBroadCastX;
					// The distance is always covered in 360 frames; with a 1280-pixel HUD the
					// range is 1880 - (-600) = 2480, giving about 6.89 pixels per frame.
					speedBroadCastX = (maxBroadCastX - minBroadCastX) / 360.0f;
					return ;
				}
			}
		}
	}
	
	/**
	 * Queues a fetch of broadcast messages and restarts the refresh timer at once, without waiting
	 * for the reply.
	 */
	public static void initBroadCast(){
		ClientMessage cm = new ClientMessage(
				CommonUserClient.ResultBodyType.S_getBroadCastMessages, 
				10040007,
				new Object[]{StaticsVariables.sessionView.getSessionId()}, 
				null);
		MessageManager.putClientMessage(cm);
		getNewBroadCastTime = 0;
	}

	/**
	 * A refetch happens only when no message is on screen and the 36000-frame timer has run out,
	 * so a scroll in progress is never cut off.
	 */
	public void getNewBroadCast(){
		if(broadCastX <= minBroadCastX && getNewBroadCastTime >= totalGetNewBroadCastTime){
			InterstellarCover.initBroadCast();
		}
	}
	
	/**
	 * Banners appear only after both login flags are true and only on the two mission screens; the
	 * timer and scrolling stop on all other screens.
	 */
	public void drawBroadCast(Graphics g){
		if(StaticsVariables.isLoginSuccess && StaticsVariables.isLoginServerSuccess){
			if(StaticsVariables.gameStatus == ST_BIGMISSION
					|| StaticsVariables.gameStatus == ST_BIGMISSION2){
				getNewBroadCastTime++;
				AllUI.font.setSize(25);
				getNewBroadCast();
				getLastBroadCastIndex();
				broadCastX = broadCastX - speedBroadCastX;
				if(StaticsVariables.broadCastMessages != null&&
						StaticsVariables.broadCastMessages.broadCasts != null&&
						StaticsVariables.broadCastMessages.broadCasts.size() > curBroadCastIndex){
					// The backdrop and text keep drawing until the banner is 100 pixels past
					// minBroadCastX, and the size check before it keeps curBroadCastIndex within
					// the list.
					if(broadCastX >= minBroadCastX - 100){
						g.setColor(-2147483648);
						AllUI.mengban.getAction(0).getFrameId(0).paintFrame(g, broadCastX, 
								Global.halfHUDH - 250 - 33 - 20 + 40, 0f, false,1200, 0.65f);
						g.setColor(0xffffffff);
						int size = 24;
						if(StaticsVariables.isEN()){
							size = 19;
						}
						AllUI.font.drawString(g, StaticsFunction.getBroadcastText(curBroadCastIndex), broadCastX, 
								Global.halfHUDH - 250 - 20 + 40, 3,
								0xffffffff, size);
					}
				}
			}
		}
	}
	
	/**
	 * Draws the centred waiting spinner: frames 0 to 2 spin at 2, -3 and 1 degrees per frame,
	 * frames 3 and 4 swing sinusoidally, and frame 5 is drawn at 1.5 times scale beside the
	 * "networking" text.
	 */
	public void drawCircle(Graphics g){
		// The login and beat waits are drawn only after 30 frames so quick replies show no
		// spinner, while the gate wait is drawn as soon as it starts.
		if (StaticsVariables.isCircle >= 30 || StaticsVariables.isBeatCircle >= 30 
				|| StaticsVariables.isGateCircle >= 0) {
			float scaleCircle = 1.0f;
			circleAnim.getAction(10).getFrameId(0).paintFrame(g, 
					Global.halfHUDW,
					Global.halfHUDH, StaticsVariables.AllTime * 2, true, scaleCircle, 
					scaleCircle);
			circleAnim.getAction(10).getFrameId(1).paintFrame(g, 
					Global.halfHUDW, 
					Global.halfHUDH, -StaticsVariables.AllTime * 3, true, scaleCircle, 
					scaleCircle);
			circleAnim.getAction(10).getFrameId(2).paintFrame(g, 
					Global.halfHUDW,
					Global.halfHUDH, StaticsVariables.AllTime , true, scaleCircle, 
					scaleCircle);
			circleAnim.getAction(10).getFrameId(3).paintFrame(g, 
					Global.halfHUDW,
					Global.halfHUDH, 
					130 * MathUtils.sin(StaticsVariables.AllTime/ 100.0f), true, scaleCircle, 
					scaleCircle);
			circleAnim.getAction(10).getFrameId(4).paintFrame(g, 
					Global.halfHUDW,
					Global.halfHUDH, 
					-MathUtils.sin(StaticsVariables.AllTime/ 100.0f) * 430 - 150, true, scaleCircle, 
					scaleCircle);
			circleAnim.getAction(10).getFrameId(5).paintFrame(g, 
					Global.halfHUDW + 30,
					Global.halfHUDH + 30, 
					0, true, scaleCircle + 0.5f, 
					scaleCircle + 0.5f);
			AllUI.drawName(g, StaticsVariables.curLan.networking, 
					Global.halfHUDW + 130,
					Global.halfHUDH + 50 + 30, 6, 
					25, 0.4f);
			// Cycles 0 to 3 trailing dots, one step every 10 frames; for example AllTime 135 gives
			// 13 % 4 = 1 dot, and English text shifts them 90 pixels to the right.
			int dian = StaticsVariables.AllTime/ 10 % 4;
			int pianyi = 0;
			if(StaticsVariables.isEN()){
				pianyi = 90;
			}
			for(int i = 0; i < dian; i++){
				AllUI.drawName(g, ".", Global.halfHUDW + 130 + 80 + i * 10 + pianyi, 
						Global.halfHUDH + 50 + 30, 6, 
						25, 0.4f);
			}
		}
	}
	
	/**
	 * Debug overlay showing the frame rate and the game's gameRender and hudRender counters, drawn
	 * only when FCStatics.showFPS is on.
	 */
	private void drawfps(Graphics g) {
		int fps = Gdx.graphics.getFramesPerSecond();
		AllUI.font.drawString(g, "fps:" + fps, 0, Global.HUDHeight - 35,
				20, 0xffff00ff, 12);
		AllUI.font.drawString(g, "renderCalls:" + game.gameRender + " - " + game.hudRender, 0, Global.HUDHeight - 20,
				20, 0xffff00ff, 12);
	}
	
	/**
	 * True only when the shop tutorial step equals 540, which makes paintHUD draw teach above
	 * dialog.
	 */
	public boolean isHigherTeachDraw(){
		if(StaticsVariables.savedata[0].teachData.getTeach_shop_step() == 540){
			return true;
		}
		return false;
	}
	
	/**
	 * Returns false for every listed dialogType and for each type that isHigherDialog accepts, and
	 * true for all others; a true result hands pointer input to dialog after the tutorial check.
	 */
	public boolean isLowerDialog(){
		switch (StaticsVariables.dialogType) {
		case -58:
		case -57:
		case -56:
		case -55:
		case -50:
		case -46:
		case -45:
		case -44:
		case -43:
		case -42:
		case -41:
		case -40:
		case -39:
		case -38:
		case -37:
		case -36:
		case -35:
		case -33:
		case -32:
		case -31:
		case -30:
		case -29:
		case -28:
		case -27:
		case -26:
		case -25:
		case -24:
		case -23:
		case -22:
		case -21:
		case -20:
		case -19:
		case -18:
		case -17:
		case -16:
		case -15:
		case -14:
		case -13:
		case -12:
		case -10:
		case -9:
		case -8:
		case -5:
		case -4:
		case -3:
		case -2:
		case -1:
		case 0:
		case 3:
		case 4:
		case 5:
		case 14:
		case 19:
		case 20:
		case 21:
		case 22:
		case 23:
		case 24:
		case 25:
		case 26:
		case 27:
		case 28:
		case 29:
		case 30:
		case 31:
		case 32:
		case 33:
		case 34:
		case 35:
		case 36:
		case 43:
		case 44:
		case 47:
		case 49:
		case 50:
		case 54:
		case 55:
		case 56:
		case 57:
		case 58:
		case 59:
		case 60:
		case 63:
		case 64:
		case 65:
		case 66:
		case 67:
		case 68:
		case 69:
		case 70:
		case 71:
		case 77:
		case 78:
		case 79:
		case 80:
		case 88:
		case 89:
		case 90:
		case 92:
		case 93:
		case 94:
		case 102:
		case 104:
		case 105:
		case 106:
		case 107:
		case 108:
		case 109:
		case 110:
		case 111:
		case 112:
		case 113:
		case 116:
		case 117:
		case 118:
		case 119:
		case 120:
		case 121:
		case 122:
		case 123:
		case 124:
			return false;
		}
		// Higher types are excluded so that a dialog never counts as both higher and lower.
		if(isHigherDialog()){
			return false;
		}
		
		return true;
	}
	
	/**
	 * These seven types take input ahead of everything else, including the tutorial, in every
	 * pointer handler.
	 */
	public boolean isHigherDialog(){
		switch (StaticsVariables.dialogType) {
		case 82:
		case 83:
		case 85:
		case 86:
		case 87:
		case 97:
		case -59:
			return true;
		}
		return false;
	}
	
	/**
	 * True when any entry in allDialogs has a type outside 1000 to 1999; for example types [1005,
	 * 2001] give true and [1005] gives false.
	 */
	public boolean isExistCanPressAllDialogs(){
		if(StaticsVariables.allDialogs.size() > 0){
			for(int i = 0; i < StaticsVariables.allDialogs.size(); i++){
				AllDialog ad = StaticsVariables.allDialogs.get(i);
				if(!(ad.allDialogType >= 1000 && ad.allDialogType <= 1999)){
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * True while any of the three wait counters is at or above zero, including the first 30
	 * frames, during which drawCircle shows nothing.
	 */
	public static boolean isCircle(){
		if (StaticsVariables.isBeatCircle >= 0 || StaticsVariables.isCircle >= 0 || StaticsVariables.isGateCircle >= 0) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Outside ST_PLAY and ST_PVP_PLAY, any pointer index above 0 (a second finger) is reported as
	 * to be ignored.
	 */
	public static boolean isOnlySinglePoint(int pointer){
		switch(StaticsVariables.gameStatus){
		case ST_PLAY:
		case ST_PVP_PLAY:
			break;
		default:
			if(pointer > 0){
				return true;
			}
			break;
		}
		return false;
	}

	/**
	 * Routes a HUD press through a fixed chain: higher dialog, tutorial, lower dialog, top
	 * pressable entry of allDialogs, then (only when no wait is active) the language picker, extra
	 * fingers, the dialogs list, helpAll, info and finally the current screen.
	 */
	@Override
	public void HUDPointerPressed(float x, float y, int pointer) {
		if (StaticsVariables.isInputing) {
			return ;
		}
		// A higher dialog gets the event, and nothing else does.
		if(isHigherDialog()){
			dialog.PressedHUD(x, y, pointer);
		}
		else {
			if(Tutorial.isTeachPress()){
				teach.PressedHUD(x, y, pointer);
				return;
			}
			if(isLowerDialog()){
				dialog.PressedHUD(x, y, pointer);
			}
			else{
				// Walks from the end of the list, treated as the top, and hands the event only to
				// the first dialog outside the 1000 to 1999 range.
				if(isExistCanPressAllDialogs()){
					for(int i = StaticsVariables.allDialogs.size() - 1; i >= 0; i--){
						AllDialog ad = StaticsVariables.allDialogs.get(i);
						if(!(ad.allDialogType >= 1000 && ad.allDialogType <= 1999)){
							ad.PressedHUD(x, y, pointer);
							
							return ;
						}
					}
				}

				// While a network wait is active, input below this point is dropped.
				if (!isCircle()) {
					if(selLanguage.isVisible()){
						selLanguage.PressedHUD(x, y, pointer);
						return ;
					}
					if(isOnlySinglePoint(pointer)){
						return;
					}
					// Every entry in the dialogs list gets the event, not only the top one, and
					// the current screen is then skipped.
					if (StaticsVariables.dialogs.size() > 0) {
						for (int i = 0; i < StaticsVariables.dialogs.size(); i++) {
							Dialog dl = StaticsVariables.dialogs.get(i);
							dl.PressedDialog(x, y, pointer);
						}
						return;
					}
					if(helpAll.isShow){
						helpAll.PressedHUD(x, y, pointer);
						return ;
					}
					// info takes the event whenever infoStatus is anything other than -8; only at
					// -8 does it reach the current screen.
					if (StaticsVariables.infoStatus != -8) {
						info.PressedHUD(x, y, pointer);
					} else {
						curGameUI.PressedHUD(x, y, pointer);
					}
				}
			}
		}
	}

	/**
	 * Same priority chain as HUDPointerPressed, calling the release handlers.
	 */
	@Override
	public void HUDPointerReleased(float x, float y, int pointer) {
		if (StaticsVariables.isInputing) {
			return ;
		}
		if(isHigherDialog()){
			dialog.ReleasedHUD(x, y, pointer);
		}
		else {
			if(Tutorial.isTeachPress()){
				teach.ReleasedHUD(x, y, pointer);
				return;
			}
			if(isLowerDialog()){
				dialog.ReleasedHUD(x, y, pointer);
			}
			else{
				if(isExistCanPressAllDialogs()){
					for(int i = StaticsVariables.allDialogs.size() - 1; i >= 0; i--){
						AllDialog ad = StaticsVariables.allDialogs.get(i);
						if(!(ad.allDialogType >= 1000 && ad.allDialogType <= 1999)){
							ad.ReleasedHUD(x, y, pointer);
							
							return ;
						}
					}
				}

				if (!isCircle()) {
					if(selLanguage.isVisible()){
						selLanguage.ReleasedHUD(x, y, pointer);
						return ;
					}
					if(isOnlySinglePoint(pointer)){
						return;
					}
					if (StaticsVariables.dialogs.size() > 0) {
						for (int i = 0; i < StaticsVariables.dialogs.size(); i++) {
							Dialog dl = StaticsVariables.dialogs.get(i);
							dl.ReleasedDialog(x, y, pointer);
						}
						return;
					}
					if(helpAll.isShow){
						helpAll.ReleasedHUD(x, y, pointer);
						return ;
					}
					if (StaticsVariables.infoStatus != -8) {
						info.ReleasedHUD(x, y, pointer);
					} else {
						curGameUI.ReleasedHUD(x, y, pointer);
					}
				}
			}
		}
	}

	/**
	 * Same priority chain as HUDPointerPressed, calling the move handlers.
	 */
	@Override
	public void HUDPointerDragged(float x, float y, int pointer) {
		if (StaticsVariables.isInputing) {
			return ;
		}
		if(isHigherDialog()){
			dialog.MoveHUD(x, y, pointer);
		}
		else {
			if(Tutorial.isTeachPress()){
				teach.MoveHUD(x, y, pointer);
				return;
			}
			if(isLowerDialog()){
				dialog.MoveHUD(x, y, pointer);
			}
			else{
				if(isExistCanPressAllDialogs()){
					for(int i = StaticsVariables.allDialogs.size() - 1; i >= 0; i--){
						AllDialog ad = StaticsVariables.allDialogs.get(i);
						if(!(ad.allDialogType >= 1000 && ad.allDialogType <= 1999)){
							ad.MoveHUD(x, y, pointer);
							
							return ;
						}
					}
				}

				if (!isCircle()) {
					if(selLanguage.isVisible()){
						selLanguage.MoveHUD(x, y, pointer);
						return ;
					}
					if(isOnlySinglePoint(pointer)){
						return;
					}
					if (StaticsVariables.dialogs.size() > 0) {
						for (int i = 0; i < StaticsVariables.dialogs.size(); i++) {
							Dialog dl = StaticsVariables.dialogs.get(i);
							dl.MoveDialog(x, y, pointer);
						}
						return;
					}
					if(helpAll.isShow){
						helpAll.MoveHUD(x, y, pointer);
						return ;
					}
					if (StaticsVariables.infoStatus != -8) {
						info.MoveHUD(x, y, pointer);
					} else {
						curGameUI.MoveHUD(x, y, pointer);
					}
				}
			}
		}
	}

	/**
	 * World-layer press: unlike the HUD chain, any pressable entry in allDialogs blocks the event
	 * completely, and the dialogs list is not consulted.
	 */
	@Override
	public void pointerPressed(float x, float y, int pointer) {
		if (StaticsVariables.isInputing) {
			return ;
		}
		if(isHigherDialog()){
			dialog.Pressed(x, y, pointer);
		}
		else {
			if(Tutorial.isTeachPress()){
				teach.Pressed(x, y, pointer);
				return;
			}
			if(isLowerDialog()){
				dialog.Pressed(x, y, pointer);
			}
			else{
				// allDialogs entries receive no world-layer events; their presence alone
				// suppresses world input.
				if(!isExistCanPressAllDialogs()){

					if (!isCircle()) {
						if(selLanguage.isVisible()){
							selLanguage.Pressed(x, y, pointer);
							return ;
						}
						if(isOnlySinglePoint(pointer)){
							return;
						}
						// Here helpAll is checked only after info declines the event, which is the
						// reverse of the HUD handlers.
						if (StaticsVariables.infoStatus != -8) {
							info.Pressed(x, y, pointer);
						} else {
							if(helpAll.isShow){
								helpAll.Pressed(x, y, pointer);
								return ;
							}
							curGameUI.Pressed(x, y, pointer);
						}
					}
				}
			}
		}
	}

	/**
	 * Same routing as pointerPressed, calling the release handlers.
	 */
	@Override
	public void pointerReleased(float x, float y, int pointer) {
		if (StaticsVariables.isInputing) {
			return ;
		}
		if(isHigherDialog()){
			dialog.Released(x, y, pointer);
		}
		else {
			if(Tutorial.isTeachPress()){
				teach.Released(x, y, pointer);
				return;
			}
			if(isLowerDialog()){
				dialog.Released(x, y, pointer);
			}
			else{
				if(!isExistCanPressAllDialogs()){

					if (!isCircle()) {
						if(selLanguage.isVisible()){
							selLanguage.Released(x, y, pointer);
							return ;
						}
						if(isOnlySinglePoint(pointer)){
							return;
						}
						if (StaticsVariables.infoStatus != -8) {
							info.Released(x, y, pointer);
						} else {
							if(helpAll.isShow){
								helpAll.Released(x, y, pointer);
								return ;
							}
							curGameUI.Released(x, y, pointer);
						}
					}
				}
			}
		}
	}

	/**
	 * Same routing as pointerPressed, calling the move handlers.
	 */
	@Override
	public void pointerDragged(float x, float y, int pointer) {
		if (StaticsVariables.isInputing) {
			return ;
		}
		if(isHigherDialog()){
			dialog.Move(x, y, pointer);
		}
		else {
			if(Tutorial.isTeachPress()){
				teach.Move(x, y, pointer);
				return;
			}
			if(isLowerDialog()){
				dialog.Move(x, y, pointer);
			}
			else{
				if(!isExistCanPressAllDialogs()){
					if (!isCircle()) {
						if(selLanguage.isVisible()){
							selLanguage.Move(x, y, pointer);
							return ;
						}
						if(isOnlySinglePoint(pointer)){
							return;
						}
						if (StaticsVariables.infoStatus != -8) {
							info.Move(x, y, pointer);
						} else {
							if(helpAll.isShow){
								helpAll.Move(x, y, pointer);
								return ;
							}
							curGameUI.Move(x, y, pointer);
						}
					}
				}
			}
		}
	}

	// back key
	@Override
	public void keyUp(int keyCode) {
		// Acts only when neither dialog class is active, infoStatus is -8 and no tutorial is
		// taking input; states without a case ignore the key.
		if (keyCode == 4 && !isHigherDialog() && !isLowerDialog()
				&& StaticsVariables.infoStatus == -8 && !Tutorial.isTeachPress()) {
			switch (StaticsVariables.gameStatus) {
			case ST_SETUP:
			case ST_SHOP:
			case ST_DOCK:
			case ST_BIGMISSION2:
			case ST_SKILL:
			case ST_PVP_PLACE:
			case ST_STOREROOM:
			case ST_DAILYTASKS:
			case ST_SIGNIN:
			case ST_CHARTS:
			case ST_ASSEMBLE:
			case ST_INFO_ROLE:
				setST(ST_BIGMISSION);
				break;
			// Mall and VIP pages return to lastGameStatusMall, the screen stored for them, rather
			// than to a fixed screen.
			case ST_MALL:
			case ST_VIPINFO:
				setST(StaticsVariables.lastGameStatusMall);
				break;
			case ST_PVP_PREPARE:
				setST(ST_PVP_PLACE);
				break;
			case ST_MENU:
			case ST_BIGMISSION:
				// Dialog 86 is raised only when dialogType is 0, so pressing again while another
				// dialog is up does not replace it.
				if (StaticsVariables.dialogType == 0) {
					StaticsVariables.setDialog((byte) 86);
				}
				break;
			}
		}
	}
}
