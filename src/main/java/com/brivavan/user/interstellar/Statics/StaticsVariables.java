/*
 * Holds the game's shared global state as static fields, plus small static helpers that read or
 * update it. One group manages the Box2D world: initWorld builds it, cToB and bToC convert points
 * between screen and physics space, and the isOut methods test points against the camera view
 * scaled by pinch zoom. Setters such as setInfoStatus and setDialog store a new UI state and
 * re-initialise the matching InterstellarCover panel. Ship IDs are first collected into two fixed
 * 100-slot index tables. addDockSnapDatas, addPvpPlaceSnapDatas and addTeamSnapDatas then turn
 * those IDs into snapshot lists for outgoing messages, reading from savedata[0]. initDate resets
 * per-login date, chat and world-battle map state.
 */
package com.brivavan.user.interstellar.Statics;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.client.GateClient;
import com.brivavan.client.TaskThread;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.AniFont;
import com.brivavan.engine.util.AntiCrackNumF;
import com.brivavan.interstellar.net.CommonUserClient;
import com.brivavan.interstellar.userdata.FacebookUserBean;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.legion.Guild;
import com.brivavan.legion.GuildInfo;
import com.brivavan.legion.S_GetGuildAddRequest;
import com.brivavan.legion.S_PlayerAddGuildRequests;
import com.brivavan.msg.LoginResponse;
import com.brivavan.user.client.interstellar.Affiche;
import com.brivavan.user.client.interstellar.BattleInfo;
import com.brivavan.user.client.interstellar.C_SendDockInfos;
import com.brivavan.user.client.interstellar.C_SendPvpPlaceInfo;
import com.brivavan.user.client.interstellar.C_SendPvpRepairTime;
import com.brivavan.user.client.interstellar.C_SendTeamInfo;
import com.brivavan.user.client.interstellar.Chat;
import com.brivavan.user.client.interstellar.S_GetRanks;
import com.brivavan.user.client.interstellar.S_RegisterPayOrder;
import com.brivavan.user.client.interstellar.SnapData;
import com.brivavan.user.entity.FightInfo;
import com.brivavan.user.interstellar.biz.UserBiz;
import com.brivavan.user.interstellar.data.LocalUser_Data;
import com.brivavan.user.interstellar.data.SaveData;
import com.brivavan.user.interstellar.def.Item_Def;
import com.brivavan.user.interstellar.def.LoadingInfo_Def;
import com.brivavan.user.interstellar.def.Material_Def;
import com.brivavan.user.interstellar.def.Piece_def;
import com.brivavan.user.serverMessage.S_CodeExchangeResponse;
import com.brivavan.user.serverMessage.S_FightInfosView;
import com.brivavan.user.serverMessage.S_GetWaveRankking;
import com.brivavan.user.serverMessage.S_MallValue;
import com.brivavan.user.serverMessage.S_PvpResultView;
import com.brivavan.user.serverMessage.S_ServerMailView;
import com.brivavan.user.serverMessage.S_getBroadCastMessages;
import com.brivavan.user.serverMessage.S_getLatestChatMessage;
import com.brivavan.user.serverMessage.SessionView;
import com.brivavan.worldbattle.S_MapCellInfo;
import com.brivavan.worldbattle.S_SettleWBPVP;
import com.ixrerel.handler.BillingSend;
import com.ixrerel.lan.Lan;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.main.RunTime;
import com.ixrerel.main.Tutorial;
import com.ixrerel.music.SoundPlayerUtil;
import com.ixrerel.role.AllRole;
import com.ixrerel.role.Materials;
import com.ixrerel.role.MyContactListener;
import com.ixrerel.role.ShipSlot;
import com.ixrerel.role.ShowCardDock;
import com.ixrerel.role.SightLock;
import com.ixrerel.role.ship.AllShip;
import com.ixrerel.ui.AllUI;
import com.ixrerel.ui.UI_Legion;
import com.ixrerel.ui.UI_WorldBattle_Map;
import com.ixrerel.ui.dialog.AllDialog;
import com.ixrerel.ui.dialog.CallBack;
import com.ixrerel.ui.dialog.Dialog;
import com.ixrerel.ui.dialog.Dialog_SellEquip;
import com.ixrerel.utils.GameMath;
import com.ixrerel.utils.GameRandom;
import com.me.save_load.GameFile;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Every member is static, so each screen reads and writes the same values for the life of the
 * process.
 */
public class StaticsVariables extends StaticsVariables_Arraylist {
	
	public static int AllTime;
	public static byte PVP所在场景;
	
	
	public final static byte PLAYMODE_正常=0;
	public final static byte PLAYMODE_寻宝=1;
	public  static float defaultLinearDamping = 0.5f;
	public  static float defaultAngularDamping = 0.5f;
	public static float RATIO=0.05f;
	/**
	 * WORLD_W and WORLD_H are computed once, when the class loads. A later change to RATIO or to
	 * the screen size does not update them. Example: scrWidth 800 gives WORLD_W = 800 * 0.05 = 40.
	 */
	public static float WORLD_W=Global.scrWidth*RATIO;
	public static float WORLD_H=Global.scrHeight*RATIO;
	
	public static final boolean isMustLogin=true;
	
	public static MyContactListener myContactListener;
	
	/**
	 * Disposes any previous world before building a new one, which frees its native Box2D memory.
	 * The zero gravity vector means bodies move only under forces applied to them. A fresh contact
	 * listener replaces the old one on each call.
	 */
	public static void initWorld(){
		if(world!=null){
			world.dispose();
		}
		world = new World(new Vector2(0,0), true);
		myContactListener = new MyContactListener();
		world.setContactListener(myContactListener);
	}
	/**将坐标转换到box2d世界**/
	public static float[] cToB(float x,float y){
		// Scales by RATIO and flips y, because screen y grows downward while Box2D y grows upward
		// from WORLD_H. Example: RATIO 0.05 and WORLD_H 24 map screen (100, 80) to (5, 24 - 4) =
		// (5, 20).
		float[] xy={0,0};
		xy[0]=x*RATIO;
		xy[1]=WORLD_H-y*RATIO;
		return xy;
	}
	/**将box2d坐标转换为画面坐标**/
	public static float[] bToC(float x,float y){
		// Inverse of cToB. Example: with the same values, (5, 20) maps back to (100, (24 - 20) /
		// 0.05) = (100, 80). Each call returns a new array.
		float[] xy={0,0};
		xy[0]=x/RATIO;
		xy[1]=(WORLD_H-y)/RATIO;
		return xy;
	}
	
	public static void clipF(Graphics g,float x ,float y ,float w ,float h){
		g.setClipF(x, y, w, h);
	}
	
	public static boolean isOutScreen(float x,float y,float addWH){
		// The visible rectangle is centred on AllUI.CameraX/CameraY, and its size is the screen
		// size divided by targetPinchZoom. addWH enlarges it in total, half on each side. Example:
		// scrWidth 800, zoom 2, CameraX 1000, addWH 100 give left 1000 - 200 - 50 = 750 and width
		// 500. So x from 750 to 1250 is inside, and the method returns true only outside.
		return !GameMath.IsInRect(x, y, (AllUI.CameraX-(Global.scrWidth/StageApplicationAdapter.instance.targetPinchZoom)*0.5f-addWH*0.5f),
				(AllUI.CameraY-(Global.scrHeight/StageApplicationAdapter.instance.targetPinchZoom)*0.5f-addWH*0.5f),
				Global.scrWidth/StageApplicationAdapter.instance.targetPinchZoom+addWH,Global.scrHeight/StageApplicationAdapter.instance.targetPinchZoom+addWH);
	}
	public static boolean isOutHUDScreen(float x,float y,float addWH){
		// Uses a fixed HUD rectangle starting at -addWH/2, with no camera offset or zoom.
		return !GameMath.IsInRect(x, y, ( - addWH/2 ), ( - addWH/2),  Global.HUDWidth + addWH, Global.HUDHeight + addWH );
	}
		
	public static boolean isOutHScreen(float x,float y,float addWH){
		// Same test as isOutScreen, but centred on AllUI.hCameraX/hCameraY.
		return !GameMath.IsInRect(x, y, (AllUI.hCameraX-(Global.scrWidth/StageApplicationAdapter.instance.targetPinchZoom)/2-addWH/2),
				(AllUI.hCameraY-(Global.scrHeight/StageApplicationAdapter.instance.targetPinchZoom)/2-addWH/2),
				Global.scrWidth/StageApplicationAdapter.instance.targetPinchZoom+addWH,Global.scrHeight/StageApplicationAdapter.instance.targetPinchZoom+addWH);
	}
	public static void logWhile(String info){
	}
	/** 是否英文版本 **/
	public static boolean isEN() {
		// True only when Sys.getLan() returns 2.
		return Sys.getLan() == 2;
	}
	
	/** -99999999 表示尚未设置 **/
	public static int isGateCircle = -99999999;
	
	/**
	 * isCircle and isBeatCircle start at the same unset sentinel as isGateCircle.
	 */
	public static int isCircle = -99999999;
	public static int isBeatCircle = -99999999;
	public static boolean is登陆转转转=false;
	public static boolean is注册转转转=false;
	
	public static boolean isLoginSuccess=false;
	public static boolean isLoginServerSuccess=false;
	public static boolean isInputing=false;
	public static String text_登陆账号="";
	public static String text_登陆密码="";
	public static String text_注册账号="";
	public static String text_注册密码="";
	public static String text_角色名称="";
	public static String text_战舰名称="";
	public static String text_兑换码="";
	public static String text_更改账号="";
	public static String text_更改密码="";
	public static String text_聊天内容="";
	public static String text_军团搜索="";
	public static String text_军团命名="";
	public static String text_军团公告="";
	public static String text_招募公告="";

	/**
	 * True exactly when no text input is in progress.
	 */
	public static boolean isCanInput(){
		return isInputing==false;
	}
	public static byte playMode=PLAYMODE_正常;
	/**
	 * The mode always ends equal to the argument. The equality check has no side effect either
	 * way. The argument is expected to be PLAYMODE_正常 or PLAYMODE_寻宝.
	 */
	public static void setPlayMode(byte PLAYMODE){
		if(playMode!=PLAYMODE){
			playMode=PLAYMODE;
		}
	}
	public static float maxItemPianUiY;
	public static float itemPianYiY;
	public static int curMission;
	public static boolean isCanAdaptive=false;
	public static boolean isCanAdaptivePVP=true;
	public static Lan curLan;
	/**
	 * gateClient is created eagerly when the class loads. client stays null until it is assigned.
	 */
	public static GateClient gateClient=new GateClient();
	public static TaskThread gateclientThread;
	public static CommonUserClient client;
	public static FacebookUserBean fbUser;
	public static S_CodeExchangeResponse codeExchangeResponse;
	public static S_MallValue mallValue;
	/** 服务器索引 **/
	public static int curServerIndex=-1;
	/** 当前游戏状态 **/
	public static byte gameStatus=-1;
	/**
	 * setInfoStatus treats -8 as the state in which the selection type is cleared.
	 */
	public static byte infoStatus=-8;
	public static int selID = -1;
	public static int selType = -1;
	public static int selBGoodsID = -1;
	public static byte dialogType = 0;
	public static long selPlayerId = 0;
	public static String fenghaotime = "";
	/**自由刷新次数**/
	public static final int maxFreeFreshNum = 3;
	public static final int freeGem = 10;
	public static int frontDailyFinishOrdinaryMissionNum;
	public static byte[] diaBuyType = new byte[3];
	public static int diaNum;
	public static int diaNum2;
	public static int diaNum3;
	public static int diaNum4;
	public static int diaNum5;
	public static int diaNum6;
	public static int diaNum7;
	public static int diaNum8;
	public static int handlerNum;
	public static int newBattleFieldNum;
	public static int realScrWidth;
	public static int realScrHeight;

	/**
	 * Stores the new status, then re-initialises InterstellarCover.info so the panel rebuilds for
	 * it. Unlike setDialog, it re-initialises even when the status is unchanged. Moving to -8 also
	 * resets selType to -1.
	 */
	public static void setInfoStatus(byte nextInfoSta){
		infoStatus = nextInfoSta;
		InterstellarCover.info.init();
		if(infoStatus == -8){
			selType = -1;
		}
	}

	/** 是否显示虚向框 **/
	public static boolean isShowXian = false;
	public static boolean isShowShipInfo = false;
	public static boolean isShowStatus = false;
	public static boolean isShowAvgAtk = false;
	public static boolean isShowCardRanID = false;
	public static boolean isShowMapGridInfo = false;
	
	public static int pressNum = 0;
	public static int totalPressNum = 3;
	
	public static final int BLACKITEMNUM = 12;
	public static final int BLACKITEMNUM2 = 6;
	public static boolean[] cheatOptions = new boolean[9];
	/** 搜寻战舰费用 **/
	public static final int searchStarNum = 10;
	public static final long reSendTime = 10000;
	public static final int DEADTIME = 70;
	/**
	 * Multiply a second count by this to get milliseconds.
	 */
	public static final int sToMs = 1000;
	public static long reFreshTime;
	
	public static Materials[] materials = new Materials[25];
	/** 储存槽 **/
	public static ShipSlot[] shipSlots = new ShipSlot[10];
	/**
	 * Each row begins with a skill type, which getActiveSkillPropID and getActiveSkillPropType
	 * search and return. The second column is 600 in all nine rows.
	 */
	public static int[][] activeSkillProp = {{4,600,0,0,0},{10,600,0,0,0},{12,600,0,0,0},{23,600,0,0,0},{29,600,0,0,0},{31,600,0,0,0},{42,600,0,0,0},{48,600,0,0,0},{50,600,0,0,0}};
	public static int NUM_浮游之舞=6;
	public static boolean isUseSkill=false;
	public static boolean isUseCannon = false;
	public static boolean isNoEquipAndAllowSell = false;
	/** 空闲槽位修复一台战舰耗时 **/
	public static int perRepairTime = 60;
	/** pvp选择敌人在服务器的全局ID**/
	public static int selNetEnemyIndex=10;
	public static float minChallengeBili = 0.1f;
	public static byte shopLabelIndex=-1;
	public static float minWBChallengeBili = 0.1f;
	public static float minWBChallengeBili2 = 0.0001f;
	/** 卡牌宽高 **/
	public static int card_W = 146;
	public static int card_H = 171;
	public static boolean[] KeyboardAtk = new boolean[4];
	public static int deadEnemyNum = 0;
	public static GameFile file;
	public final static int MAXLEVEL = 20;
	public final static int MAXEQUIPSKILLNUM = 2;
	public final static int MAXSLOTNUM = 10;
	public final static int MAXMATERIALSNUM = 25;
	public final static int SAVEDATANUM = 12;
	public static AntiCrackNumF curGetMoney=new AntiCrackNumF(0f);
	public static AntiCrackNumF curGetGem=new AntiCrackNumF(0f);
	public static int serverYear;
	public static int serverMonth;
	public static int serverDate;
	public static final String cheatCode = "cehuazhangsanqianduanlisihouduanwangwumeishuzhaoliu";

	/**
	 * Sized to SAVEDATANUM. The helpers here read only savedata[0], which must be set before any
	 * of them run.
	 */
	public static SaveData[] savedata=new SaveData[12];
	public static boolean[] isPvpNoShip=new boolean[12];
	public static LocalUser_Data localUserData=new LocalUser_Data();

	public static S_ServerMailView mail= new S_ServerMailView();;
	public static Affiche curAffiche = new Affiche();
	public static S_FightInfosView fightInfo = new S_FightInfosView();
	public static FightInfo revengeInfo = new FightInfo();
	public static ArrayList<BattleInfo> fightMails = new ArrayList<BattleInfo>();
	
	public static S_GetWaveRankking s_getWaveRankking;
	
	public static S_RegisterPayOrder registerPayOrder=new S_RegisterPayOrder();// 存放付费点ID等信息
	public static int billIndex = -1;
	public static S_PvpResultView pvpResult=new S_PvpResultView();
	public static S_SettleWBPVP wbPvpResult=new S_SettleWBPVP();
	public static SettlementReward settleRewards = new SettlementReward();
	public static SessionView sessionView = new SessionView();
	
	public static ArrayList<ShowCardDock> showCardDocks=new ArrayList<ShowCardDock>();
	
	public static S_getBroadCastMessages broadCastMessages=new S_getBroadCastMessages();
	public static ArrayList<Dialog> dialogs = new ArrayList<Dialog>();
	public static ArrayList<Chat> c_world_chats=new ArrayList<Chat>();
	public static ArrayList<Chat> c_legion_chats=new ArrayList<Chat>();

	public static LoginResponse loginResponse;
	public static int showChatTime = 9999;
	public static int totalShowChatTime = 300;

	public static S_getLatestChatMessage latestChatMessage;
	
	public static ArrayList<Chat> qipao_chats = new ArrayList<Chat>();
	
	public static SoundPlayerUtil sound;
	
	public static SightLock sightLock_被锁定的敌方战舰 = new SightLock((byte) 1);
	public static SightLock sightLock_被选中的玩家战舰 = new SightLock((byte) 2);
	
	public static String QQTeamCode = "";
	
	public static GuildInfo[] legionInfos = new GuildInfo[200];
	/** 当前军团信息 **/
	public static Guild mylegion = new Guild();
	public static S_GetGuildAddRequest getGuildAddRequest = new S_GetGuildAddRequest();
	public static S_PlayerAddGuildRequests playerAddGuildRequests = new S_PlayerAddGuildRequests();
	
	public static S_GetRanks rankData = new S_GetRanks();
	
	
	/** renderer:不画图形，只是显示Box2d在物理引擎上的计算结果 **/
	public static Box2DDebugRenderer renderer;
	public static S_MapCellInfo[] aroundSpriteMapCellInfo = new S_MapCellInfo[9];
	
	/**
	 * Each slot holds a ship ID, and 0 marks a free slot. The add methods keep IDs unique, and an
	 * ID of 0 can never be stored.
	 */
	public static int[] sendSnapDataIndex=new int[100];
	public static int[] sendTeamSnapDataIndex=new int[100];
	public static C_SendDockInfos sendDockInfos = new C_SendDockInfos();
	public static C_SendPvpPlaceInfo sendPvpPlaceInfo = new C_SendPvpPlaceInfo();
	public static C_SendTeamInfo sendTeamInfo = new C_SendTeamInfo();
	
	public static float viewSize=1f;
	
	public static RunTime runtime = new RunTime();
	/**
	 * 6 * 60 * 60 * 1000 = 21,600,000 ms. The L suffix makes the product a long.
	 */
	public static long totalFreshTime = 6*60*60*1000L;
	/**
	 * 5 * 60 = 300 sets the length of shipRequireRepairTime when the class loads. Changing this
	 * int later does not resize the array.
	 */
	public static int shipRequireRepairTimeLength = 5*60;
	public static long[] shipRequireRepairTime=new long[shipRequireRepairTimeLength];
	public static C_SendPvpRepairTime prt = new C_SendPvpRepairTime();
	public static long[] snapShipFinishTime=new long[10];
	
	public static int waveNO = 0;
	
	/** 今日战舰坟场最多攻打次数 **/
	public static int[]maxDailyPlayTreasureMissionNum = {1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1};
	public static BillingSend billing;
	/**
	 * Always false when isNoEquipAndAllowSell is off. When it is on and Type is 8020, the method
	 * scans savedata[0].storeCardsData for cards of that type. It refuses the sale if any such
	 * card's getShowCardNum is at most shipSlotData.length. Example: with 10 ship slots, a
	 * matching card counting 10 returns false, while a count of 11 leaves the result true. Every
	 * other case returns true.
	 */
	public static boolean isCanSell(int Type){
		if(isNoEquipAndAllowSell && Type == 8020){
			for(int j = 0;j < savedata[0].storeCardsData.size();j++){
				if(savedata[0].storeCardsData.get(j).getType() == Type){
					if(savedata[0].storeCardsData.get(j).getShowCardNum(savedata[0]) <= savedata[0].shipSlotData.length){
						return false;
					}
				}
			}
		}
		return (isNoEquipAndAllowSell);
	}
	
	public static boolean is通关(byte mission){
		// A mission counts as passed once the next mission's isMissionUnlock is at least 1. So
		// mission + 1 must be a valid index into missionData.
		return savedata[0].missionData[mission+1].isMissionUnlock>=1;
	}

	public static HashMap<Integer, Material_Def.MaterialBean> materialMAp = new HashMap<Integer, Material_Def.MaterialBean>();
	
	public static AniFont freshFont;
	public static AniFont gameTimeFont;
	public static AniFont curVIPLVFont;
	public static AniFont nextVIPLVFont;
	public static int ranLoadingTip=0;
	public static String downURL=null;
	public static boolean isFirstEnterGameAndShowSign=true;
	/**
	 * Returns early when the type is unchanged, so the open dialog is not re-initialised.
	 * Otherwise it stores the type and calls init.
	 */
	public static void setDialog(byte diatype) {
		if (dialogType == diatype) {
			return;
		}
		dialogType = diatype;
		InterstellarCover.dialog.init();
	}
	
	/**
	 * Only type 1 builds a dialog. Any other type, or a null callback, adds nothing and returns
	 * without notice.
	 */
	public static void addAllDialog(short allDialogType,CallBack callback){//callBack型的，没有content
		AllDialog allDialog = null;
		switch(allDialogType){
		case 1://卖装备
			allDialog = new Dialog_SellEquip(allDialogType);
			break;
		}
		if(callback!=null&&allDialog!=null){
			allDialog.callBack = callback;
			allDialogs.add(allDialog);
		}
	}
	
	/**
	 * Returns the first ship from the camp-1 list whose own camp is 1 and whose isCanBeHurt(3) is
	 * true. Returns null when none matches or the list is empty.
	 */
	public static AllShip getSprite(){
		int camp = 1;
		ArrayList<AllShip> ships = AllRole.getShips(camp);
		for(int i=0;i<ships.size();i++){
			AllShip ship = ships.get(i);
			if(ship.camp==1&&ship.isCanBeHurt(3)){
				return ship;
			}
		}
		return null;
	}

	public static void showSelLanguage() {
		// init runs before setVisible, so the panel is built before it is shown.
		InterstellarCover.selLanguage.init();
		InterstellarCover.selLanguage.setVisible(true);
	}
	
	public static byte isForceUpdateVersion=-1;
	public static int pve_出战槽位=0;
	
	/**
	 * Linear search over column 0 that returns the row index, so type 23 gives 3. An unknown type
	 * also returns 0, the same as type 4, so callers cannot tell a miss from the first row.
	 */
	public static int getActiveSkillPropID(int type){
		for(int i=0;i<activeSkillProp.length;i++){
			if(activeSkillProp[i][0]==type) return i;
		}
		return 0;
	}
	public static int getActiveSkillPropType(int ID){
		// Inverse lookup: ID 3 gives 23, and any negative ID gives -1. An ID of 9 or more throws
		// ArrayIndexOutOfBoundsException.
		if(ID>=0) return activeSkillProp[ID][0];
		return -1;
	}

	/** Box2d世界 **/
	public static World world;

	public static byte lastGameStatus;
	
	public static byte lastGameStatusMall;
	public static byte lastGameStatusPVPPre;
	public static byte lastGameStatusPVPPlay;
	
	public static byte enemyTeamID_WB=-1;
	public static int enemyTeamKey_WB=-1;
	public static int myTeamKey_WB=-1;
	public static long enemyUserID_WB;
	public static boolean is退一格=true;
	
	public static Playerr weaponAnim;
	
	/**
	 * Needs weaponAnim loaded. Kind-12 cards are mapped card to piece to ship type. They draw
	 * frame 1 of action 20 at 1.3x scale, then the item frame of action 0 at scale / 1.8, with y
	 * offsets 18 and 30 scaled. Other cards draw their item frame at full scale with an unscaled
	 * +30 offset, but only when getItemsID is non-negative. Anything else draws nothing.
	 */
	public static void drawWeaponCard(Graphics g, int cardType, float x, float y, float scaleXY) {
		if(StaticsFunction.getKind(cardType)==12){
			int shipType = Piece_def.getShipType(Piece_def.getPieceID(cardType));
			weaponAnim.getAction(20).getFrameId(1).paintFrame(g, x, y+18*scaleXY, 0,true,scaleXY*1.3f,scaleXY*1.3f);//制作武器合成虚洞
			weaponAnim.getAction(0).getFrameId(Item_Def.getItemsID(shipType)).paintFrame(g, x, y+30*scaleXY, 0, true, scaleXY/1.8f, scaleXY/1.8f,true);//制作武器合成武器
		}else if(Item_Def.getItemsID(cardType)>=0){
			weaponAnim.getAction(0).getFrameId(Item_Def.getItemsID(cardType)).paintFrame(g, x, y+30, 0, true, scaleXY, scaleXY);
		}
	}
	
	/**
	 * Same drawing as drawWeaponCard, except the caller says whether the item is a piece. The item
	 * ID goes straight to Item_Def with no kind or piece lookup.
	 */
	public static void drawWeaponCard2(Graphics g, int itemID, float x, float y, float scaleXY,boolean isPiece) {
		if(isPiece){
			weaponAnim.getAction(20).getFrameId(1).paintFrame(g, x, y+18*scaleXY, 0,true,scaleXY*1.3f,scaleXY*1.3f);//制作武器合成虚洞
			weaponAnim.getAction(0).getFrameId(Item_Def.getItemsID(itemID)).paintFrame(g, x, y+30*scaleXY, 0, true, scaleXY/1.8f, scaleXY/1.8f,true);//制作武器合成武器
		}else if(Item_Def.getItemsID(itemID)>=0){
			weaponAnim.getAction(0).getFrameId(Item_Def.getItemsID(itemID)).paintFrame(g, x, y+30, 0, true, scaleXY, scaleXY);
		}
	}
	
	/**初始化日期**/
	public static void initDate(){
		// initLoginTime must run first, because the Date is built from runtime.loginServerDate.
		// getMonth is zero-based, hence the + 1, so January is stored as 1.
		runtime.initLoginTime();
		Date date = new Date(runtime.loginServerDate);
		serverMonth = date.getMonth()+1;
		serverDate = date.getDate();
		Tutorial.teachCorrection();
		InterstellarCover.initBroadCast();
		InterstellarCover.instance.getLastBroadCastIndex();
		
		UI_Legion.timeGet选择军团 = 9999999;
		
		// Both chat lists are emptied so messages from an earlier login do not carry over. The
		// chat counters below are reset with them.
		StaticsVariables.c_world_chats.clear();
		StaticsVariables.c_legion_chats.clear();
		InterstellarCover.isFirstReadChatMessage = 0;
		InterstellarCover.jiange_聊天界面 = 999999;
		
		// -1 leaves no world-battle team selected.
		InterstellarCover.worldBattle_Team.curTeam = -1; 
		
		UI_WorldBattle_Map.allHGrids.clear();
		UI_WorldBattle_Map.allHGrids = new HashMap<>();
		
		// The world-battle map flags and box timer are reset, along with the emptied grid map
		// above.
		InterstellarCover.worldBattle_Map.is极速回到玩家战舰=true;
		InterstellarCover.worldBattle_Map.isCanGetDefenseRewardBox=false;
		InterstellarCover.worldBattle_Map.timeGet驻守宝箱奖励信息=999999;

	}

	/**
	 * Zeroes every slot, which marks all 100 slots free.
	 */
	public static void clearSendSnapData() {
		for (int i = 0; i < sendSnapDataIndex.length; i++) {
			sendSnapDataIndex[i] = 0;
		}
	}
	
	public static void clearTeamSendSnapData() {//c战队储存的数据 
		for (int i = 0; i < sendTeamSnapDataIndex.length; i++) {
			sendTeamSnapDataIndex[i] = 0;
		}
	}

	/**
	 * The first pass returns if the ID is already present, which keeps entries unique. The second
	 * pass fills the first free slot and zeroes dock.setModulePropTime. If all 100 slots are full,
	 * the ID is dropped silently. Passing 0 matches a free slot in the first pass and returns, so
	 * 0 is never stored.
	 */
	public static void addSendSnapDataIndex(int ship_ID) {
		for (int i = 0; i < sendSnapDataIndex.length; i++) {
			if (sendSnapDataIndex[i] == ship_ID) {
				return;
			}
		}
		
		for (int i = 0; i < sendSnapDataIndex.length; i++) {
			if (sendSnapDataIndex[i] == 0) {
				sendSnapDataIndex[i] = ship_ID;
				InterstellarCover.dock.setModulePropTime = 0;
				return;
			}
		}
	}

	/**
	 * Same unique-then-first-free insertion as addSendSnapDataIndex, but on the team table, and it
	 * leaves the dock timer alone.
	 */
	public static void addSendTeamSnapDataIndex(int ship_ID) {
		for (int i = 0; i < sendTeamSnapDataIndex.length; i++) {
			if (sendTeamSnapDataIndex[i] == ship_ID) {
				return;
			}
		}
		for (int i = 0; i < sendTeamSnapDataIndex.length; i++) {
			if (sendTeamSnapDataIndex[i] == 0) {
				sendTeamSnapDataIndex[i] = ship_ID;
				return;
			}
		}
	}
	
	/**
	 * Clears only the first matching slot. The hole it leaves is reused by the next add. If
	 * nothing matches, nothing changes.
	 */
	public static void subSendSnapDataIndex(int ship_ID) {
		for (int i = 0; i < sendSnapDataIndex.length; i++) {
			if (sendSnapDataIndex[i] == ship_ID) {
				sendSnapDataIndex[i] = 0;
				break;
			}
		}
	}
	
	/**
	 * Replaces sendDockInfos with a new object, where the other two builders clear their existing
	 * lists. It skips free slots and IDs with no snapshot in savedata[0]. Example: slots [5, 0, 7]
	 * with no snapshot for 7 yield a list holding only ship 5.
	 */
	public static void addDockSnapDatas() {//船坞
		sendDockInfos = new C_SendDockInfos();
		for (int i = 0; i < sendSnapDataIndex.length; i++) {
			if (sendSnapDataIndex[i] > 0 && UserBiz.getSnapData(StaticsVariables.savedata[0],sendSnapDataIndex[i]) != null) {
				sendDockInfos.snapData.add(new SnapData(sendSnapDataIndex[i], UserBiz.getSnapData(StaticsVariables.savedata[0],sendSnapDataIndex[i])));
			}
		}
	}
	
	public static void addPvpPlaceSnapDatas() {
		// Clearing first keeps entries from an earlier call out of the outgoing list. The filter
		// is the same as in addDockSnapDatas.
		sendPvpPlaceInfo.datas.clear();
		for (int i = 0; i < sendSnapDataIndex.length; i++) {
			if (sendSnapDataIndex[i] > 0 && UserBiz.getSnapData(StaticsVariables.savedata[0],sendSnapDataIndex[i]) != null) {
				sendPvpPlaceInfo.datas.add(new SnapData(sendSnapDataIndex[i], UserBiz.getSnapData(StaticsVariables.savedata[0],sendSnapDataIndex[i])));
			}
		}
	}

	public static void addTeamSnapDatas() {//c 队伍
		// Builds the team list from sendTeamSnapDataIndex, using the same positive-ID and non-null
		// snapshot filter.
		sendTeamInfo.snapDatas.clear();
		for (int i = 0; i < sendTeamSnapDataIndex.length; i++) {
			if (sendTeamSnapDataIndex[i] > 0 && UserBiz.getSnapData(StaticsVariables.savedata[0],sendTeamSnapDataIndex[i]) != null) {
				sendTeamInfo.snapDatas.add(new SnapData(sendTeamSnapDataIndex[i], UserBiz.getSnapData(StaticsVariables.savedata[0],sendTeamSnapDataIndex[i])));
			}
		}
	}
	
	public static void initRanLoadingTip(){
		// Draws with GameRandom.result, passing the number of LoadingInfo_Def.datas entries.
		ranLoadingTip=GameRandom.result(LoadingInfo_Def.datas.length);
	}
	
}
