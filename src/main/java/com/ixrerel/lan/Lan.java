package com.ixrerel.lan;

/**
 * Texts of the game in one language. The screens read them from StaticsVariables.curLan, which
 * holds a CN, TW or EN matching Sys.getLan() (0, 1 and 2). Each language class sets every text
 * field in its constructor; Lan only declares them.
 */
public abstract class Lan {

	// Digit fonts that UI_Logo builds from the UI_char sprites: glyphs in frame order, then the
	// advance width and the height of one glyph. They are the same in every language.
	public char[] freshFont = "0123456789:".toCharArray();
	public int freshFontWidth = 16, freshFontHeight = 22;
	public char[] curVipLVFont = "0123456789".toCharArray();
	public int curVipLVWidth = 22, curVipLVHeight = 30;
	public char[] nextVipLVFont = "0123456789".toCharArray();
	public int nextVipLVWidth = 18, nextVipLVHeight = 24;

	// Common buttons and words
	public String ok;
	public String cancel;
	public String back;
	public String ON;
	public String OFF;
	public String start;
	public String skip;
	public String buy;
	public String sell;
	public String price;
	public String free;
	public String lingqu;
	public String yilingqu;
	public String delete;
	public String read;
	public String information;
	public String unlock;
	public String lock;
	public String max;
	public String reward;
	public String gem;
	/** Followed by the team number. */
	public String team;
	public String online;
	public String offline;
	/** [0] is under an hour; [1] to [3] follow a count of hours, days and months. */
	public String[] timeBefore;
	public String day;
	public String hour;
	public String minute;
	public String second;
	public String hourShort;
	public String remainTime;
	public String coordinate;
	/** Ship number suffix for Chinese ship names. */
	public String hao;

	// Login, account and server
	public String accountLogin;
	public String registOrLogin;
	public String account;
	public String password;
	public String inputAccount;
	public String inputPassword;
	public String login;
	public String regist;
	public String nextStep;
	public String previousStep;
	public String createPlayerName;
	public String playerName;
	public String inputPlayerName;
	public String selYourHead;
	public String serversSelect;
	public String serversList;
	public String networking;
	/** UI_SelectLanguage buttons: English, simplified and traditional Chinese, each in its own script. */
	public String[] languages;

	// Settings
	public String setupText1;
	public String setupText2;
	public String setupText3;
	public String setupText4;
	/** Settings menu items as title and subtitle. [2] and [3] are followed by ON or OFF, and [6][0] also titles the language dialog. */
	public String[][] setupLabel;
	/** Replaces setupLabel[0] when the language is English. */
	public String[][] setupFeedBack;
	/** Lines of the customer service page. */
	public String[] waiterInfo;
	public String exchangeCode;
	public String help;
	/** UI_Cheat buttons, one per cheatOptions entry. */
	public String[] cheatText;

	// Main map, pause menu and battle
	public String PVP;
	public String gvgGame;
	public String army;
	public String build;
	public String dock;
	public String shop;
	public String signIn;
	public String charts;
	public String journal;
	/** Follows "VIP" and a level. */
	public String gift;
	public String techDian;
	public String title_Midmenu;
	public String autoAim;
	public String showGrid;
	public String showSector;
	public String view;
	public String sound;
	public String music;
	public String giveupTask;
	public String restart;
	public String continueGame;
	public String waveNum;
	public String preRun;
	public String assistant;
	public String mysteryMan;

	// Results
	public String backMenu;
	public String nextMission;
	public String openAll;
	public String endLessMode;
	public String newRecord;
	public String tongguanboshu;
	public String tongguanshijian;
	public String congratulationsOnWin;
	public String continueChallenge;

	// Missions, tasks, mail and sign-in
	public String mission;
	public String sweep;
	public String treasureHunt;
	public String collectTreasure;
	/** Drop box names by equipment quality 0 to 5. */
	public String[] qualityBox;
	public String settleTime;
	/** Endless ranking columns. [3] also prefixes a finish time. */
	public String[] boshuPaihang;
	public String title_PvETasks;
	/** UI_Tasks tabs: tasks, battle log, mail, events. */
	public String[] dailyTask;
	public String limitVipLv;
	public String finished;
	public String weiwancheng;
	public String yiwancheng;
	public String ticket_Sweep;
	public String fujian;
	public String fuchou;
	public String yifuchou;
	public String signInTitle;
	public String signInNum;
	public String addSignIn;

	// Ranking
	/** Ranking tabs in CHARTLABELINDEX order. */
	public String[] rankLabel;
	public String power;
	public String combat;
	public String honorValue;
	public String planetValue;
	public String checkoutTime;
	/** Indexed like AllUI.getAllProp: power, rank, command, ships, skill points, fights, win rate. */
	public String[] buzhenProp;

	// Dock, equipment and workshop
	public String shipyard;
	public String berth;
	public String shiyongzuiqiangzhanjian;
	public String zhanjianchuji;
	public String biangeng;
	public String quanbuxiezai;
	public String zidonganzhuang;
	public String armor;
	public String speed;
	public String load;
	/** Equipment tabs by StaticsFunction.getLabel. */
	public String[] labelName;
	/** Card property names, indexed like CardInfo.MAXPROP. */
	public String[] propName;
	public String equip;
	public String study;
	public String strengthen;
	public String qianghuayulan;
	public String coinBuy;
	public String crystalBuy;
	public String assemble;
	public String assembleTime;
	public String lijiwancheng;
	public String getShip;

	// Shops
	public String mall;
	/** Follows a bonus percentage. */
	public String extra;
	public String blackShop;
	public String welcomeBlackShop;
	public String refresh;
	public String purchased;
	public String ticket_BlackShop;
	/** Must match the word drawBuyItem appends, which it uses to measure the text. */
	public String purchase;

	// Role, skills and chat
	public String character;
	/** UI_Info_Role labels, one per infoData entry. */
	public String[] infoRole;
	public String skillTree;
	public String storehouse;
	public String technology;
	/** The three skill tree branches. */
	public String[] skillKind;
	/** Chat tabs: world, legion. */
	public String[] chatChannels;
	public String translate;
	public String inTranslate;
	public String fasong;

	// Arena and fleet setup
	public String enemySelect;
	public String challenge;
	public String buzhen;
	public String selectShip;
	public String setFlagShip;
	public String captain;
	public String avgAtkDis;
	public String nowRepair;
	public String repairTicket;
	public String gongzhansudubeishu;
	public String xiufuduiwu;
	public String qingkongbiandui;
	public String goBattle;
	public String reCall;
	public String kebianji;
	public String chuzhengzhong;

	// Legion
	public String legion;
	/** Legion page tabs. */
	public String[] legionInfo;
	/** Legion management buttons in status_legion_info2 order. */
	public String[] legionManagerInfo;
	/** Legion list columns. [0] and [2] also label the name and member count. */
	public String[] legionProp;
	/** Join rule by Guild.addState. */
	public String[] legionState;
	/** Member list columns. */
	public String[] legionMemberProp;
	/** Member posts by GuildMember.TYPE_ constants. */
	public String[] legionMemberPropType;
	/** Member actions: [0] to [3] set a post, [4] kicks the member out. */
	public String[] legionManagerControl;
	public String exit;
	public String buildLegion;
	public String join;
	public String inApply;
	public String jixuxiala;
	public String inputLegionName;
	public String legionLogo;
	public String legionLogoSelect;
	public String quyuyulan;
	public String createLegionNeed;
	public String legionNotice;
	public String zhaomuNotice;
	public String recruitStatus;
	public String agree;
	public String refuse;
	public String allRefuse;
	public String lvUp;
	public String juntuancangku;
	/** Legion resources: crystal, gold, metal, energy. */
	public String[] juntuanziyuan;
	/** Pay per share, in the order of juntuanziyuan. */
	public String[] meifenjuntuanziyuan;
	public String fafangjunxiang;
	public String kelingjunxiang;

	// Legion war map
	public String battleEndTime;
	public String battleInfoTitle;
	public String battleInfoDesc;
	public String garrison;
	public String gongzhanxingqiu;
	public String pohuaijianzhu;
	public String move;
	public String strategy;
	public String construct;
	public String useBuilding;
	public String formation;
	public String battlefieldinfo;
	public String conquestExit;
	public String selBuildSide;
	public String selBuildingAtkTarget;
	public String selZhenchaSide;
	public String zhushoujiangli;
	/** BattleReportDialog tabs. */
	public String[] battleOption;
	public String planet;
	public String plantLv;
	public String building;
	public String aerolite;
	public String jinshuchanliang;
	public String nengyuanchanliang;
	/** Fleet info lines; [1] is not shown. */
	public String[] teamProp;
	/** Planet info lines; [1] is the owner and [4] the durability. */
	public String[] plantProp;
	/** Building info lines; [1] is the owner and [4] the durability. */
	public String[] buildingProp;
	public String shipNum;
	public String inBattle;
	public String gongzhanzhong;
	public String weixiuzhong;
	public String pohuaizhong;
	public String jianzaozhong;
	public String beigongzhanzhong;
	public String zhushousheshizhong;
	public String zhushouxingqiuzhong;
	public String gongzhanxingqiuzhong;
	public String gongzhansheshizhong;
	public String jianzaosheshizhong;
	public String xiayidiantilihuifu;
	public String zongtilihuifu;
	public String tilihuifujiange;
	public String legionBuild;
	public String personBuild;
	public String requireMetal;
	public String requireTime;
	public String naijiudu;
	public String baifenbishanghai;
	public String zhenshishanghai;
	public String cdTime;
	public String allSelect;
	public String repair;
	public String usejuntuan;
	public String usegeren;
	public String removeBuilding;

	// Dialogs (UI_Dialog). Those that paint a cost icon and amount over the text keep blank
	// space for them.
	public String DIALOG_确定解锁新的队伍;
	public String DIALOG_作弊退出游戏;
	/** Followed by a fenghaotianshu entry. */
	public String DIALOG_作弊退出游戏2;
	/** Ban length by the diaNum of dialog -60. Counts 0 to 2 only close the game, so their entries are empty. */
	public String[] fenghaotianshu;
	public String DIALOG_无法连接到服务器是否重新连接;
	public String DIALOG_提示驻守成功且获得星球收益的一半;
	public String DIALOG_建筑数量到达上限;
	public String DIALOG_出征队伍不能维修;
	public String DIALOG_出征战舰不能维修;
	public String DIALOG_确定花金属维修当前队伍所有战舰;
	public String DIALOG_确定花金属维修战舰;
	public String DIALOG_失败后提示去强化;
	public String DIALOG_失败后提示去装备辅助;
	public String DIALOG_星球跳跃成功;
	public String DIALOG_确定星球跳跃;
	public String DIALOG_确定清空编队;
	public String DIALOG_基地已经在星球上;
	public String DIALOG_请先攻占星球;
	public String DIALOG_只能迁移到星球上;
	public String DIALOG_开始建造;
	public String DIALOG_未开放;
	public String DIALOG_正在建造;
	public String DIALOG_维修完毕;
	public String DIALOG_还在冷却中;
	public String DIALOG_取消操作;
	public String DIALOG_金属不足;
	public String DIALOG_能量不足;
	public String DIALOG_拆除成功;
	public String DIALOG_确定拆除建筑;
	public String DIALOG_提示取消建造;
	public String DIALOG_离星球太近;
	public String DIALOG_已经有建筑了;
	public String DIALOG_离其他建筑太近;
	public String DIALOG_其他军团在驻守;
	public String DIALOG_你还没有驻守;
	public String DIALOG_建造成功;
	public String DIALOG_请先派出一个舰队;
	public String DIALOG_被驻守敌人触发战斗;
	public String DIALOG_前方正在战斗;
	public String DIALOG_前方有人驻守;
	public String DIALOG_前方有野怪;
	public String DIALOG_战舰争霸模式出征中不能变更装备;
	public String DIALOG_请卸下装备后再卖;
	public String DIALOG_领取失败;
	public String DIALOG_发放成功;
	public String DIALOG_发放失败;
	public String DIALOG_没人驻守;
	public String DIALOG_正在战斗;
	public String DIALOG_有人驻守;
	public String DIALOG_正在战斗不能撤回;
	public String DIALOG_队伍已经被干掉并移除出地图;
	public String DIALOG_是否攻击;
	public String DIALOG_至少要有一个出征的队伍;
	public String DIALOG_提示驻守成功;
	public String DIALOG_提示取消驻守;
	public String DIALOG_确定召回战舰;
	public String DIALOG_是否取消驻守;
	public String DIALOG_出征中的队伍不能放上战舰;
	public String DIALOG_出征中的队伍不能卸下战舰;
	public String DIALOG_当前队伍没有战舰;
	public String DIALOG_请先加入一个军团;
	public String DIALOG_船坞至少有一艘战舰在槽位上;
	public String DIALOG_确认金币购买;
	public String DIALOG_确认晶体购买;
	public String DIALOG_金币不足;
	public String DIALOG_晶体不足;
	public String DIALOG_购买成功;
	public String DIALOG_没有战舰;
	public String DIALOG_没装主炮;
	public String DIALOG_没装引擎;
	public String DIALOG_确认卖掉装备;
	public String DIALOG_材料不足;
	public String DIALOG_去装战舰;
	public String DIALOG_去装主炮;
	public String DIALOG_去装引擎;
	public String DIALOG_确认更换pvp已装备战舰;
	public String DIALOG_至少装备一个主炮;
	public String DIALOG_至少装备一个引擎;
	public String DIALOG_超过最大统帅力;
	public String DIALOG_超过最大战舰数量;
	public String DIALOG_装备成功;
	public String DIALOG_升级成功;
	public String DIALOG_请先去布阵界面装上战舰;
	public String DIALOG_船坞至少有两艘战舰在槽位上;
	public String DIALOG_格式不符合要求;
	public String DIALOG_登录成功;
	public String DIALOG_账号或者密码错误;
	public String DIALOG_注册成功;
	public String DIALOG_账号已存在;
	public String DIALOG_请输入账号;
	public String DIALOG_请输入密码;
	public String DIALOG_请输入角色名;
	public String DIALOG_签到成功;
	public String DIALOG_您今天已经签过到;
	public String DIALOG_连接不到服务器请检查网络;
	public String DIALOG_补全材料;
	public String DIALOG_确认合成;
	public String DIALOG_确认解锁槽位;
	public String DIALOG_花晶体改名;
	public String DIALOG_改名成功;
	public String DIALOG_账号已绑定;
	public String DIALOG_确定注销账号;
	public String DIALOG_用户名重复;
	public String DIALOG_加群成功;
	public String DIALOG_加群失败;
	public String DIALOG_确定花晶体重置技能;
	public String DIALOG_确定花技能重置券重置技能;
	public String DIALOG_确定花晶体扫荡关卡;
	public String DIALOG_无尽模式不能扫荡;
	public String DIALOG_满三颗星才能扫荡;
	public String DIALOG_星星不足;
	public String DIALOG_达到每日最大寻宝次数;
	public String DIALOG_战舰修复完成;
	public String DIALOG_领取成功;
	public String DIALOG_负载不足;
	public String DIALOG_晶体直接合成战舰;
	public String DIALOG_强制登录;
	public String DIALOG_请先完成第1关;
	public String DIALOG_请先完成第2关;
	public String DIALOG_请先完成第3关;
	public String DIALOG_请先完成第4关;
	public String DIALOG_请先完成第5关;
	public String DIALOG_请先完成第6关;
	public String DIALOG_请先完成第7关;
	public String DIALOG_请先完成第8关;
	public String DIALOG_请先完成第9关;
	public String DIALOG_确认全部卸载;
	public String DIALOG_战舰正在维修是否强行出战;
	public String DIALOG_全部战舰正在抢修不能出战;
	public String DIALOG_旗舰正在抢修不能出战;
	public String DIALOG_敬请期待;
	public String DIALOG_战斗即将结束;
	public String DIALOG_确定认输;
	public String DIALOG_是否退出游戏;
	public String DIALOG_断开连接请重新登录;
	public String DIALOG_该装备为战舰初始装备不能贩卖;
	public String DIALOG_只能用数字或者英文;
	public String DIALOG_不能含有空格;
	public String DIALOG_字符超出长度;
	public String DIALOG_兑换码有误;
	public String DIALOG_兑换成功;
	/** Start of dialog 95: prices and purchase are appended after it. */
	public String DIALOG_确定花_____购买_____;
	public String DIALOG_挑战前三名的玩家可能会全军覆没是否继续;
	public String DIALOG_强制更新到最新版本;
	public String DIALOG_是否去反馈;
	public String DIALOG_兑换恭喜获得;
	public String DIALOG_是否更新到最新版本;
	public String DIALOG_确认卸载pvp已装备战舰;
	public String DIALOG_此处是存放战舰的位置;
	public String DIALOG_是否去关卡收集该材料;
	public String DIALOG_已解锁的关卡无法获得该材料;
	public String DIALOG_军团名称已存在;
	public String DIALOG_请输入军团名称;
	public String DIALOG_恭喜成功创建军团;
	public String DIALOG_创建军团失败;
	public String DIALOG_恭喜成功加入军团;
	public String DIALOG_加入军团失败;
	public String DIALOG_请选择军团徽章;
	public String DIALOG_军衔等级不足;
	public String DIALOG_权限不够;
	public String DIALOG_确定退出军团;
	public String DIALOG_确定将该成员踢出军团;
	public String DIALOG_退团成功;
	public String DIALOG_踢出成功;
	public String DIALOG_申请数量达到上限;
	public String DIALOG_该军团申请数量达到上限;
	public String DIALOG_军团不存在;
	public String DIALOG_已经申请过了等待验证;
	public String DIALOG_军团成员已满;
	public String DIALOG_申请已发送等待军团审核;
	public String DIALOG_该军团禁止加入;
	public String DIALOG_抢修战舰将不能出战是否继续挑战;
	/** Followed by the unban date and DIALOG_封号提示2. */
	public String DIALOG_封号提示;
	public String DIALOG_封号提示2;
}
