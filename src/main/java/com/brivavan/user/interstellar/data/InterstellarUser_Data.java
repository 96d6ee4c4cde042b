/*
 * Persisted per-user game state. It holds mission and PVP progress, the daily counters that
 * TaskBiz checks, item and ticket counts, guild and chat timestamps, and play settings. Wave
 * records, coins, crystals and identity live in the nested CommonUser, and their getters read
 * through to it. The constructor sets defaults and then calls init, which replaces commonUser.
 */
package com.brivavan.user.interstellar.data;

import com.brivavan.engine.util.SerializableBean;
import com.brivavan.user.entity.CommonUser;

import java.util.ArrayList;

/**
 * 用户信息
 */

public class InterstellarUser_Data extends SerializableBean {

	// 关卡
	public int currentPassMission;// 通关最后一个关卡序号
	public int MissionModeWinCount;// 普通关卡胜利次数
	public int dailyMaxWaveCount;// 今日无尽最高纪录
	public int starCount;// 获得的关卡星数_可进阶用
	public int dailyFinishOrdinaryMissionNum;// 今日普通关卡完成次数
	public int dailyWinOrdinaryMissionNum;// 今日普通关卡胜场
	public int pvpWinCount;// 过往总胜场
	public int dailyWinPVPNum;// 今日pvp胜场
	public int freeFreshNum;// 每日刷新商店免费次数
	public int vipLv;// VIP等级
	public int skillPoint;// 用户科技点
	/**
	 * Indexed by treasure mission; TaskBiz sums all entries for TREASURE daily tasks.
	 */
	public int[] dailyPlayTreasureMissionNum;// 今日每个探宝关卡玩了多少次
	public int num_白色宝箱;// 白色宝箱
	public int num_绿色宝箱;// 绿色宝箱
	public int num_蓝色宝箱;// 蓝色宝箱
	public int num_紫色宝箱;// 紫色宝箱
	public int num_橙色宝箱;// 橙色宝箱
	public int num_科技重置券;// 科技重置券
	public int num_黑商刷新券;// 黑商刷新券
	public int num_立即修理券;// 立即修理券
	public int num_关卡扫荡券;// 关卡扫荡券
	public int num_每天免费修理次数;// 每天免费修理次数
	public int num_每天免费修理次数_记录的天;// 0-31
	public int honor;// 荣誉
	public int honorM;// 勋章数量

	public int currDaily;// 临时用途
	/**
	 * Holds mapId_x_y keys that TaskBiz keeps distinct, so its size is the number of planets seen
	 * today.
	 */
	public ArrayList<String> dailyMapSeeEnemyPlanet;// 每天查看过的星球
	public int dailyMapWinEnemyNum;// 每天摧毁几个敌军
	/**
	 * An int in milliseconds, which TaskBiz truncates to whole minutes.
	 */
	public int dailyMapInTime;// 每天在地图内的时间(毫秒)

	public int ranCardID;// 联邦悬赏卡牌id
	public int guildId;
	public int guildMemberType;// 职位级别

	public long lastGetBattleInfoTime;// 上次获取战况信息的时间
	public int cheatNum;// 作弊次数
	public CommonUser commonUser;
	public byte curSlot;
	public ArrayList<ActivityData> activetyDatas;// 正在进行的活动
	public ArrayList<Integer> serverMailIds;// 用该邮件是否正在请求道具

	public long lastGetChatTime;// 上次获取世界聊天的时间
	public long lastGetGuildChatTime;// 上次获取工会聊天的时间

	/**
	 * A lower rank is better. The constructor starts both this and highPvpRank at 999999.
	 */
	public int pvpRank;// 联邦排名
	public int highPvpRank;// 联邦最高排名记录
	public int num_挑战;// 挑战卡
	public int playOrdinaryMissionNum;// 游戏累计该类关卡玩多少次
	public int actionValue;// 行动力值
	public long actionLastSettleTime;// 行动值最后一次结算时间
	public ArrayList<Integer> codeRewardIds;// 记录服务器端的codeReward的id
	public byte pveBattleSlot;
	public boolean is自动用最强战舰打PVE;
	public int maxAfficeID;
	public int unlockTeamNum;

	public boolean is主炮自动标准;

	public InterstellarUser_Data() {
		// This instance is replaced when init runs at the end of the constructor.
		commonUser = new CommonUser();
		skillPoint = 500;
		curSlot = 0;
		dailyPlayTreasureMissionNum = new int[21];
		dailyMapSeeEnemyPlanet = new ArrayList<String>();
		activetyDatas = new ArrayList<ActivityData>();
		serverMailIds = new ArrayList<Integer>();
		pvpRank = 999999;
		highPvpRank = 999999;
		num_挑战 = 0;
		playOrdinaryMissionNum = 0;
		actionValue = 0;
		// Action value settlement starts counting from construction time.
		actionLastSettleTime = System.currentTimeMillis();
		codeRewardIds = new ArrayList<>();
		pveBattleSlot = 0;
		is自动用最强战舰打PVE = true;
		is主炮自动标准 = false;
		maxAfficeID = -1;
		unlockTeamNum = 1;
		init();
	}

	public void init() {
		// Builds a new CommonUser on each call, so a later call also discards the wave records
		// held there. It then sets coin and crystal to 10 and free shop refreshes to 2.
		commonUser = new CommonUser();
		commonUser.coin = 10;
		commonUser.crystal = 10;
		freeFreshNum = 2;
	}

	public int getCurrentPassMission() {
		return currentPassMission;
	}

	/**
	 * These wave accessors read and write commonUser, the same fields
	 * TaskBiz.setDailyPlayEndlessCount updates.
	 */
	public int getMaxWaveCount() {
		return commonUser.maxWaveCount;
	}

	public void setMaxWaveCount(int maxWaveCount) {
		commonUser.maxWaveCount = maxWaveCount;
	}

	public int getMaxWaveSpendTime() {
		return commonUser.maxWaveSpendTime;
	}

	public void setMaxWaveSpendTime(int maxWaveSpendTime) {
		commonUser.maxWaveSpendTime = maxWaveSpendTime;
	}

	public int getStarCount() {
		return starCount;
	}

	public int getPvpWinCount() {
		return pvpWinCount;
	}

	public int getMissionModeWinCount() {
		return MissionModeWinCount;
	}

	public long getUser_id() {
		return commonUser.user_id;
	}

	public String getUser_nick() {
		return commonUser.user_nick;
	}

	public int getUser_avatar() {
		return commonUser.user_avatar;
	}

	public int getCoin() {
		return commonUser.coin;
	}

	public int getCrystal() {
		return commonUser.crystal;
	}

	public int getExp() {
		return commonUser.exp;
	}

	public long getLast_login_time() {
		return commonUser.last_login_time;
	}

	public int getSkillPoint() {
		return skillPoint;
	}

	public byte getCurSlot() {
		return curSlot;
	}

	public int getFreeFreshNum() {
		return freeFreshNum;
	}

	public int getVipLv() {
		return vipLv;
	}

	public int getDailyFinishOrdinaryMissionNum() {
		return dailyFinishOrdinaryMissionNum;
	}

	public int getDailyWinPVPNum() {
		return dailyWinPVPNum;
	}

	public int getDailyWinOrdinaryMissionNum() {
		return dailyWinOrdinaryMissionNum;
	}

	public int getDailyMaxWaveCount() {
		return dailyMaxWaveCount;
	}

	/**
	 * Returns the live array, so writes through it change this object.
	 */
	public int[] getDailyPlayTreasureMissionNum() {
		return dailyPlayTreasureMissionNum;
	}

	public int getNum_白色宝箱() {
		return num_白色宝箱;
	}

	public int getNum_绿色宝箱() {
		return num_绿色宝箱;
	}

	public int getNum_蓝色宝箱() {
		return num_蓝色宝箱;
	}

	public int getNum_紫色宝箱() {
		return num_紫色宝箱;
	}

	public int getNum_橙色宝箱() {
		return num_橙色宝箱;
	}

	public int getNum_科技重置券() {
		return num_科技重置券;
	}

	public int getNum_黑商刷新券() {
		return num_黑商刷新券;
	}

	public int getNum_立即修理券() {
		return num_立即修理券;
	}

	public int getNum_关卡扫荡券() {
		return num_关卡扫荡券;
	}

	public int getNum_免费修理次数() {
		return num_每天免费修理次数;
	}

	public int getPvpRank() {
		return pvpRank;
	}

	public int getHighPvpRank() {
		return highPvpRank;
	}

	public void setHighPvpRank(int highPvpRank) {
		this.highPvpRank = highPvpRank;
	}

	public int getPlayOrdinaryMissionNum() {
		return playOrdinaryMissionNum;
	}

	public void setPlayOrdinaryMissionNum(int playOrdinaryMissionNum) {
		this.playOrdinaryMissionNum = playOrdinaryMissionNum;
	}

	public int getNum_挑战() {
		return num_挑战;
	}

	public void setNum_挑战(int num_挑战) {
		this.num_挑战 = num_挑战;
	}

	public int getRanCardID() {
		return ranCardID;
	}

	public int getWeekMaxWaveCount() {
		return commonUser.weekMaxWaveCount;
	}

	public int getWeekMaxWaveSpendTime() {
		return commonUser.weekMaxWaveSpendTime;
	}

	public int getWeekWaveRank() {
		return commonUser.weekWaveRank;
	}

	public byte getPveBattleSlot() {
		return pveBattleSlot;
	}

	public int getGuildId() {
		return guildId;
	}
}
