/*
 * Integer command codes, grouped by a group number. Most codes are written as group * 10000 +
 * offset and some as the finished literal. For example, TYPE_RANK * 10000 + 17 is 10020017, and
 * dividing by 10000 gives back 1002 with remainder 17. The class holds only constants, so it has
 * no state and needs no call order. Every offset stays below 10000, which keeps the quotient equal
 * to the group. The largest value, 1017 * 10000 + 7 = 10170007, is far inside the int range.
 */
package com.brivavan.user.client.interstellar;

/**
 * Each field is a static final int with a constant initializer, so Java inlines its value into
 * classes that use it. Changing a value therefore means recompiling those classes too.
 */
public class CMD {
	/**
	 * Group number for the user codes; every code built from it lies between 10010000 and
	 * 10019999.
	 */
	public static final int TYPE_USER = 1001;
	/**
	 * The literal 10040007 equals TYPE_BROADCAST * 10000 + 7, so by value it belongs to group 1004
	 * even though it is listed beside TYPE_USER. The next line, 10040005, is the same group with
	 * offset 5.
	 */
	public static final int C_getBroadCastMessages = 10040007;
	public static final int C_sendBroadCastMessage = 10040005;

	/**
	 * Group 1002; the rank codes below come out as 10020015 through 10020027.
	 */
	public static final int TYPE_RANK = 1002;
	public static final int C_RANK_GET_PVP_TOP = TYPE_RANK * 10000 + 17;
	public static final int C_RANK_USERS_BY_PVP = TYPE_RANK * 10000 + 15;
	public static final int C_RANK_GET_FIGHT_INFO = TYPE_RANK * 10000 + 19;
	public static final int C_RANK_GET_BATTLE_INFO = TYPE_RANK * 10000 + 21;
	public static final int C_RANK_GET_WAVE_TOP_NEW = TYPE_RANK * 10000 + 25;
	public static final int C_RANK_GET_ALL = TYPE_RANK * 10000 + 27;

	/**
	 * Only the group number is declared here; the C_USER_ codes that follow are built from
	 * TYPE_USER, not from this group.
	 */
	public static final int TYPE_BROADCAST = 1004;
	/**
	 * Worked case: 1001 * 10000 + 17 = 10010017. Across the whole file, no user-group offset
	 * repeats, whether written as an expression or as a literal. A new user code therefore needs
	 * an offset not used anywhere in the group.
	 */
	public static final int C_USER_GET_DATA = TYPE_USER * 10000 + 17;
	public static final int C_USER_REPAIR = TYPE_USER * 10000 + 41;
	public static final int C_USER_SET_FLAG = TYPE_USER * 10000 + 79;
	public static final int C_USER_EQUIP_SKILL = TYPE_USER * 10000 + 61;
	public static final int C_USER_STUDY_SKILL = TYPE_USER * 10000 + 59;
	public static final int C_USER_PUT_SHIP = TYPE_USER * 10000 + 63;
	public static final int C_USER_TAKE_SHIP = TYPE_USER * 10000 + 65;
	public static final int C_USER_EXCHANGE_EQUIP = TYPE_USER * 10000 + 83;
	public static final int C_USER_REMOVE_SHIP_EQUIP = TYPE_USER * 10000 + 85;
	public static final int C_USER_SETTLE_PVP = TYPE_USER * 10000 + 87;
	public static final int C_USER_RENAME_SHIP = TYPE_USER * 10000 + 89;
	public static final int C_USER_SET_MISSION_TEACH_STEP = TYPE_USER * 10000 + 95;
	public static final int C_USER_SET_DOCK_TEACH_STEP = TYPE_USER * 10000 + 97;
	public static final int C_USER_SET_PVPPLACE_TEACH_STEP = TYPE_USER * 10000 + 99;
	public static final int C_USER_SET_PVPPRE_TEACH_STEP = TYPE_USER * 10000 + 101;
	public static final int C_USER_SET_COOL_PLAY_TEACH_STEP = TYPE_USER * 10000 + 103;
	public static final int C_USER_GET_OTHERS_DATA = TYPE_USER * 10000 + 107;
	public static final int C_USER_SETTLE_PVE = TYPE_USER * 10000 + 111;
	public static final int C_USER_SET_SLOTPROP = TYPE_USER * 10000 + 113;
	public static final int C_USER_SHOP_BLACK_TEACHSTEP = TYPE_USER * 10000 + 139;
	public static final int C_USER_UPDATE_ASSEMBLE_TIME = TYPE_USER * 10000 + 129;
	public static final int C_USER_CRYSTAL_GET_SHIP = TYPE_USER * 10000 + 127;
	public static final int C_User_BEAT = TYPE_USER * 10000 + 125;
	public static final int C_USER_RECEIVE_ASSEMBLE_SHIP = TYPE_USER * 10000 + 121;
	public static final int C_USER_LOGINOUT = TYPE_USER * 10000 + 123;
	/**
	 * Offset 134 gives 10010134; the offsets in this block are not in numeric order, so check the
	 * whole group before picking a new one.
	 */
	public static final int C_USER_FINISH_TEACH_STEP = TYPE_USER * 10000 + 134;

	public static final int C_USER_SHIP_CARD_TO_SLOT = TYPE_USER * 10000 + 53;
	public static final int C_USER_CHANGE_SHIP_SLOT = TYPE_USER * 10000 + 69;
	public static final int C_USER_ASSEMBLE_SHIP = TYPE_USER * 10000 + 75;
	public static final int C_USER_UNLOCK_SLOT = TYPE_USER * 10000 + 77;
	public static final int C_USER_CHANGE_NICK = TYPE_USER * 10000 + 5;

	public static final int C_USER_EQUIP_CARD_TO_SLOT = TYPE_USER * 10000 + 81;
	public static final int C_USER_LV_UP3_CARD = TYPE_USER * 10000 + 31;

	public static final int C_USER_LV_UP2_CARD = TYPE_USER * 10000 + 29;

	/**
	 * These literals equal TYPE_MISSION * 10000 + 19 and + 13, so they sit in the mission group
	 * next to the codes at offsets 7, 15 and 17.
	 */
	public static final int C_MISSION_NEW_SWEEP = 10090019;
	public static final int C_MISSION_SWEEP = 10090013;

	/**
	 * 10050003 is TYPE_AWARD * 10000 + 3; no other code in the file falls in group 1005.
	 */
	public static final int C_AWARD_VIP_LV_REWARD = 10050003;

	public static final int C_USER_CHANGE_AVATAR = TYPE_USER * 10000 + 7;

	public static final int C_USER_COMPLETION_MATERIAL = TYPE_USER * 10000 + 39;
	public static final int C_USER_COMPLETION_MATERIAL2 = TYPE_USER * 10000 + 71;
	public static final int C_USER_COMPLETION_MATERIAL3 = TYPE_USER * 10000 + 73;

	public static final int C_USER_PICK_CRYSTAL = TYPE_USER * 10000 + 35;

	public static final int C_USER_PICK_COIN = TYPE_USER * 10000 + 33;

	public static final int C_USER_PICK_MATERIAL = TYPE_USER * 10000 + 37;

	public static final int C_USER_GET_CURRENT_ACTION_INFO = TYPE_USER * 10000 + 169;

	public static final int C_USER_BUY_COIN = TYPE_USER * 10000 + 21;

	public static final int TYPE_ACTIVITY = 1012;
	public static final int C_ACTIVITY_GET_AWARD = TYPE_ACTIVITY * 10000 + 1;

	/**
	 * Chat codes use offsets 1, 3, 5, 7 and 9, giving 10130001 through 10130009.
	 */
	public static final int TYPE_CHAT = 1013;
	public static final int C_CHAT_SEND_MESSAGE = TYPE_CHAT * 10000 + 5;
	public static final int C_CHAT_SEND = TYPE_CHAT * 10000 + 1;
	public static final int C_CHAT_GET_LATEST = TYPE_CHAT * 10000 + 3;
	public static final int C_CHAT_GET_LATEST_MESSAGE = TYPE_CHAT * 10000 + 7;
	public static final int C_CHAT_GET_LATEST_TWENTY = TYPE_CHAT * 10000 + 9;

	/**
	 * Guild codes use every odd offset from 1 to 39 with none skipped, so the next free odd offset
	 * is 41.
	 */
	public static final int TYPE_GUILD = 1014;
	public static final int C_GUILD_CHAT_SEND = TYPE_GUILD * 10000 + 1;
	public static final int C_GUILD_CHAT_GET_LATEST = TYPE_GUILD * 10000 + 3;
	public static final int C_GUILD_ADD = TYPE_GUILD * 10000 + 7;
	public static final int C_GUILD_CHECK_GUILD_NAME = TYPE_GUILD * 10000 + 5;
	public static final int C_GUILD_HANDLE_REQUEST = TYPE_GUILD * 10000 + 13;
	public static final int C_GUILD_REQUEST_ADD = TYPE_GUILD * 10000 + 11;
	public static final int C_GUILD_GET_LIST = TYPE_GUILD * 10000 + 9;
	public static final int C_GUILD_CLEAR_ADD_REQUEST = TYPE_GUILD * 10000 + 15;
	public static final int C_GUILD_GET_REQUEST = TYPE_GUILD * 10000 + 17;
	public static final int C_GUILD_EXIT = TYPE_GUILD * 10000 + 19;
	public static final int C_GUILD_MAKEOVER = TYPE_GUILD * 10000 + 21;
	public static final int C_GUILD_CHANGE_ROLE = TYPE_GUILD * 10000 + 23;
	public static final int C_GUILD_GET_MY_GUILD_INFO = TYPE_GUILD * 10000 + 25;
	public static final int C_GUILD_CHANGE_ADDSTATE = TYPE_GUILD * 10000 + 27;
	public static final int C_GUILD_DELETE_MEMBER = TYPE_GUILD * 10000 + 29;
	public static final int C_GUILD_GET_MY_ADDREQUEST = TYPE_GUILD * 10000 + 31;
	public static final int C_GUILD_FAFAGN_JUNXIANG = TYPE_GUILD * 10000 + 33;
	public static final int C_GUILD_LINGQU_JUNXIANG = TYPE_GUILD * 10000 + 35;
	public static final int C_GUILD_CHANGE_GUILD_AFFICHE = TYPE_GUILD * 10000 + 37;
	public static final int C_GUILD_CHANGE_RECRUIT_NOTICE = TYPE_GUILD * 10000 + 39;

	/**
	 * Sign-in uses the consecutive offsets 1 and 2, giving 10110001 and 10110002.
	 */
	public static final int TYPE_SIGNIN = 1011;
	public static final int C_SIGNIN_TODAY_REWARD = TYPE_SIGNIN * 10000 + 1;
	public static final int C_SIGNIN_YESTERDAY_REWARD = TYPE_SIGNIN * 10000 + 2;

	public static final int TYPE_MAIL = 1006;

	public static final int TYPE_SYSTEM = 1007;
	/**
	 * 1007 * 10000 + 3 = 10070003; the login code below is 10070013.
	 */
	public static final int C_SYSTEM_GET_SERVER_TIME = TYPE_SYSTEM * 10000 + 3;
	public static final int C_loginByKey = TYPE_SYSTEM * 10000 + 13;

	public static final int TYPE_TASK = 1008;

	/**
	 * Task codes run from 10080005 to 10080023.
	 */
	public static final int C_TASK_DAILY_ADD_WIN_PVP_NUM = TYPE_TASK * 10000 + 5;
	public static final int C_TASK_DAILY_GET_TASK_REWARD = TYPE_TASK * 10000 + 13;
	public static final int C_TASK_ONCE_GET_TASK_REWARD = TYPE_TASK * 10000 + 15;
	public static final int C_TASK_GET_TASK_INFO = TYPE_TASK * 10000 + 23;

	public static final int TYPE_MISSION = 1009;
	public static final int C_MISSION_UNLOCK_NEXT_TO_MISSION = TYPE_MISSION * 10000 + 7;
	public static final int C_MISSION_PLAY_MISSION_MODE = TYPE_MISSION * 10000 + 15;

	public static final int C_MISSION_SET_MISSION_TEACH_STEP2 = TYPE_MISSION * 10000 + 17;

	public static final int TYPE_SHOP = 1010;
	public static final int C_SHOP_COMMON_COIN_BUY = TYPE_SHOP * 10000 + 1;
	public static final int C_SHOP_DARK_COIN_BUY = TYPE_SHOP * 10000 + 7;
	/**
	 * Although declared among the shop codes, these two use TYPE_USER, giving 10010091 and
	 * 10010093 in the user group.
	 */
	public static final int C_USER_SET_SHOP_TEACH_STEP = TYPE_USER * 10000 + 91;
	public static final int C_USER_SET_SKILL_TEACH_STEP = TYPE_USER * 10000 + 93;

	public static final int TYPE_AWARD = 1005;

	/**
	 * TYPE_MAIL is 1006, so the mail codes span 10060001 to 10060013 with offsets 1, 3, 5, 7, 9,
	 * 11 and 13.
	 */
	public static final int C_GET_SERVER_MAIL_VIEW = TYPE_MAIL * 10000 + 7;
	public static final int C_MAIL_DELETE = TYPE_MAIL * 10000 + 11;
	public static final int C_MAIL_GET_SERVER_MAIL_ITEM = TYPE_MAIL * 10000 + 9;
	public static final int C_MAIL_GET = TYPE_MAIL * 10000 + 5;
	public static final int C_MAIL_SEND = TYPE_MAIL * 10000 + 1;
	/**
	 * Shop code placed among the mail codes: 1010 * 10000 + 13 = 10100013.
	 */
	public static final int C_SHOP_COMMON_SELL_CARD = TYPE_SHOP * 10000 + 13;

	public static final int C_USER_TAKE_FIGHT_SHIP = TYPE_USER * 10000 + 67;

	public static final int TYPE_PAY = 1017;
	/**
	 * The pay group 1017 gives 10170001, 10170003, 10170005 and 10170007. These identifiers use
	 * non-ASCII letters, which Java accepts in names.
	 */
	public static final int C_PAY_获取充值信息 = TYPE_PAY * 10000 + 1;
	public static final int C_PAY_晶体兑换金币 = TYPE_PAY * 10000 + 3;
	public static final int C_PAY_申请订单 = TYPE_PAY * 10000 + 5;
	public static final int C_PAY_验证支付订单 = TYPE_PAY * 10000 + 7;

	/**
	 * More shop codes at offsets 5, 9 and 11, filling the gaps between offsets 1, 7 and 13
	 * declared above.
	 */
	public static final int C_SHOP_DARK_CRYSTAL_BUY = TYPE_SHOP * 10000 + 5;
	public static final int C_SHOP_DARK_GET_REFRESH_COUNT = TYPE_SHOP * 10000 + 9;
	public static final int C_SHOP_DARK_REFRESH = TYPE_SHOP * 10000 + 11;

	public static final int C_MAIL_UPDATE = TYPE_MAIL * 10000 + 3;

	public static final int C_MAIL_LATEST_FIGHT_INFO_COUNT = TYPE_MAIL * 10000 + 13;

	public static final int TYPE_CODE = 1015;
	/**
	 * Group 1015 has this single code, 10150001.
	 */
	public static final int C_CODE_EXCHANGE = TYPE_CODE * 10000 + 1;

	/**
	 * The map codes further down are written as 1016xxxx literals rather than TYPE_MAP
	 * expressions. For example, 10160045 equals TYPE_MAP * 10000 + 45.
	 */
	public static final int TYPE_MAP = 1016;

	/**
	 * From here on, codes are finished literals. Each 1001xxxx value is TYPE_USER * 10000 plus its
	 * last digits; for example, 10010165 means offset 165.
	 */
	public static final int C_USER_sellManyCards = 10010165;
	public static final int C_USER_setMaxAfficeID = 10010161;
	public static final int C_USER_changeAutoAim = 10010159;
	public static final int C_advertiseAwardCrystal = 10010151;
	public static final int C_USER_RESET_SKILL = 10010109;
	public static final int C_USER_BUY_ACTION_VALUE = 10010167;
	public static final int C_USER_PICK_PIECE = 10010045;
	public static final int C_USER_PICK_EQUIP = 10010049;
	/**
	 * Map offsets in this block do not repeat. Their odd values run from 3 to 45 without gaps,
	 * followed by 57 to 67.
	 */
	public static final int C_MAP_canReward = 10160045;
	public static final int C_MAP_REPAIR_TEAMSHIPS = 10160035;
	public static final int C_MAP_START_WBFIGHT = 10160021;// 参加世界BOSS
	public static final int C_MAP_recoverWBbili = 10160025;// 复活当前舰队
	public static final int C_MAP_MOVE_BASE = 10160059;
	public static final int C_MAP_STTLE_WB_PVP = 10160019;
	public static final int C_MAP_RECALL_COMBATTEAM = 10160015;// 撤回战斗舰队
	public static final int C_MAP_INIT_COMBATTEAM = 10160011;// 创建一支战斗舰队
	public static final int C_MAP_SEND_TEAM = 10160063;
	public static final int C_MAP_REQUEST_MOVE = 10160005;// 移动战斗舰队
	public static final int C_MAP_REQUEST_IN = 10160007;// 请求进入战斗地图
	public static final int C_MAP_SEND_TEAM_INFO = 10160009;
	public static final int C_MAP_GET_CELL_INFO = 10160003;
	public static final int C_MAP_GET_CELLS = 10160023;
	public static final int C_MAP_GETALL_TEAMCELLS = 10160017;
	public static final int C_MAP_CELL_OUT = 10160013;// 退出地图
	public static final int C_MAP_getAllTeamAndCells = 10160027;// 进入地图获取信息
	public static final int C_MAP_SETTLE_NPC_PVP = 10160061;// 攻击NPC
	public static final int C_MAP_GetBaseMapAllCells = 10160041;// 获取母基地数据
	public static final int C_MAP_getMapLogs = 10160039;// 获取挖矿数据
	public static final int C_MAP_getDefReward = 10160043;// 获取守卫奖励
	public static final int C_MAP_RepairMultiShips = 10160065;// 维修多个舰只
	public static final int C_MAP_unlockNewTeam = 10160067;// 解锁新的舰队
	public static final int C_MAP_seachReward = 10160057;// 搜索可用奖励
	public static final int C_MAP_newBuild = 10160029;// 创建一个建筑
	public static final int C_MAP_remove_build = 10160031;// 摧毁一个建筑
	public static final int C_MAP_use_build = 10160033;// 使用一个建筑
	public static final int C_MAP_useSkillSpy = 10160037;// 黄金之眼技能
	/**
	 * These three lack the C_ prefix but follow the same scheme: 10010145, 10010143 and 10010155
	 * are user offsets 145, 143 and 155.
	 */
	public static final int setDailyTaskTeachStep = 10010145;// 设置新引导步骤
	public static final int setPVPPlayTeachStep = 10010143;// 设置新引导步骤
	public static final int setPvePlayTeachStep = 10010155;// 设置新引导步骤
	public static final int C_USER_SEND_PLACE_INFO = 10010131;
	public static final int C_USER_PVP_START = 10010141;
	public static final int C_USER_ASSEMBLE_TEACH_STEP = 10010137;
	public static final int C_USER_SEND_DOCK_INFOS = 10010157;
	/**
	 * Offset 191 is the highest user offset in the file.
	 */
	public static final int C_USER_PLAYER_CHEAT = 10010191;

}
