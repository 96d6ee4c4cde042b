/*
 * Holds the handlers that run after the server answers a client request. Each one applies the
 * confirmed change to the local save data in StaticsVariables.savedata[0], through UserBiz or
 * TaskBiz, and then refreshes the affected screen, dialog, sound, tutorial step or analytics
 * event. Handlers that use the argument array read from index 1 onward, and index 0 is never read
 * here. Two handlers also read the server's reply body from the Message.
 */
package com.brivavan.interstellar.net;

import com.brivavan.user.client.interstellar.C_SellManyCards;
import com.brivavan.user.interstellar.Statics.GameState;
import com.brivavan.user.interstellar.Statics.SettlementReward;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.biz.TaskBiz;
import com.brivavan.user.interstellar.biz.UserBiz;
import com.brivavan.user.interstellar.def.Item_Def;
import com.brivavan.user.interstellar.def.TaskLogDayly_Def;
import com.brivavan.user.interstellar.def.TaskLogOnce_Def;
import com.brivavan.user.serverMessage.S_DarkRefreshDataInfo;
import com.brivavan.user.serverMessage.S_GetWaveRankking;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.main.InterstellarMain;
import com.ixrerel.ui.UI_Shop_Black;

public class ClientFunctions {
	/** 金币购买回调函数 **/
	public static void buyItemWithCoinsSuccess(Object[] agls, Message message) {
		// 客户端执行
		int needId = (Integer) agls[1];
		// agls[1] is unboxed from Integer here, so a null or non-Integer value throws before any
		// save data, dialog or event changes.
		UserBiz.ShopCoinBuyCard(StaticsVariables.savedata[0], (Integer) agls[1]);
		StaticsVariables.setInfoStatus((byte) -8);
		StaticsVariables.setDialog((byte) 5);
		// needId is an item id, not an array index: getItemsID turns it into a position in
		// Item_Def.datas before that entry's WangRuiID is reported.
		int wangruiId = Item_Def.datas[Item_Def.getItemsID(needId)].WangRuiID;
		InterstellarMain.handler.countEvents("goldBuyItemWangruiID", "" + wangruiId, wangruiId);
	}

	/** 刷新黑市回调函数 服务器下发 bGoodData **/
	public static void refreshDarkShopSuccess(Object[] agls, Message message) {
		UserBiz.refresh(StaticsVariables.savedata[0], (Integer) agls[1]);
		S_DarkRefreshDataInfo body = (S_DarkRefreshDataInfo) message.getBody();
		// Assigned after UserBiz.refresh has run, so any bGoodData that call produced is replaced
		// by the server's copy.
		StaticsVariables.savedata[0].bGoodData = body.bGoodData;// 服务器下发的bGoodData
		// Redraws goods from the newly assigned bGoodData, so it must stay after the assignment
		// above.
		UI_Shop_Black.initDrawBGoods();
		UserBiz.darkGetRefreshCount(StaticsVariables.savedata[0], body.freeFreshNum, body.lastRefreshDate);
	}

	/** 学习技能回调函数 **/
	public static void studySkillSuccess(Object[] agls, Message message) {
		UserBiz.studySkill(StaticsVariables.savedata[0], (Integer) agls[1]);
		InterstellarCover.skill.initSkillSta();
		StaticsVariables.sound.playSound(GameState.SOUND_技能升级);
		InterstellarCover.info.effectSkillUpTime = 0;
		InterstellarCover.info.effectSkillUpNum = 0;
	}

	/** 装备技能回调函数 **/
	public static void equipSkillSuccess(Object[] agls, Message message) {
		UserBiz.equipSkill(StaticsVariables.savedata[0], (Integer) agls[1]);
		StaticsVariables.setInfoStatus((byte) -8);
		InterstellarCover.skill.initSkillSta();
		StaticsVariables.sound.playSound(GameState.SOUND_技能装备);
	}

	/** 材料完成回调 **/
	public static void complete2MaterialSuccess(Object[] agls, Message message) {
		// agls[1] to agls[4] are passed in order, and the three-material variant below passes
		// agls[1] to agls[6] the same way.
		UserBiz.completion2Material(StaticsVariables.savedata[0], (Integer) agls[1], (Integer) agls[2],
				(Integer) agls[3], (Integer) agls[4]);
		StaticsVariables.setDialog((byte) 0);
	}

	public static void complete3MaterialSuccess(Object[] agls, Message message) {
		UserBiz.completion3Material(StaticsVariables.savedata[0], (Integer) agls[1], (Integer) agls[2],
				(Integer) agls[3], (Integer) agls[4], (Integer) agls[5], (Integer) agls[6]);
		StaticsVariables.setDialog((byte) 0);
	}

	/** 解锁位置 **/
	public static void unlockSlot(Object[] agls, Message message) {
		UserBiz.unlockSlot(StaticsVariables.savedata[0], (Integer) agls[1]);
		StaticsVariables.setDialog((byte) 0);
		InterstellarMain.handler.countEvents("crystalUnlockShipSlot", "" + (Integer) agls[1], (Integer) agls[1]);
		/** teach **/
		if (StaticsVariables.savedata[0].teachData.getTeach_dock_step() == 1090) {
			InterstellarCover.teach.setDockStep((short) 1100);
		}
	}

	/** 选取旗舰 **/
	public static void setFlagShipSuccess(Object[] agls, Message message) {
		UserBiz.setFlag(StaticsVariables.savedata[0], (Integer) agls[1]);
		/** teach **/
		if (StaticsVariables.savedata[0].teachData.getTeach_PVPPlace_step() == 1430) {
			InterstellarCover.teach.setPVPPlaceStep((short) 1440);
		}
	}

	/** 金币购买黑市物品回调 **/
	public static void buyDarkShopItemWithCoinsSuccess(Object[] agls, Message message) {
		UserBiz.blackCoinBuy(StaticsVariables.savedata[0], (Integer) agls[1], (Integer) agls[2]);
		StaticsVariables.setInfoStatus((byte) -8);
		StaticsVariables.setDialog((byte) 5);
		// agls[1] is used as a slot index into bGoods, read after blackCoinBuy has run, and the
		// value at that slot is what gets reported.
		int wangruiId = StaticsVariables.savedata[0].bGoodData.bGoods[(int) (Integer) agls[1]];
		InterstellarMain.handler.countEvents("goldBuyItemWangruiID", "" + wangruiId, wangruiId);
	}

	/** 花晶石购买黑市物品回调 **/
	public static void buyDarkShopItemWithCrystalsSuccess(Object[] agls, Message message) {
		UserBiz.blackCrystalBuy(StaticsVariables.savedata[0], (Integer) agls[1], (Integer) agls[2]);
		StaticsVariables.setInfoStatus((byte) -8);
		StaticsVariables.setDialog((byte) 5);
		// Same slot lookup as the coin purchase, reported under the crystal event name instead.
		int wangruiId = StaticsVariables.savedata[0].bGoodData.bGoods[(int) (Integer) agls[1]];
		InterstellarMain.handler.countEvents("crystalBuyItemWangruiID", "" + wangruiId, wangruiId);
	}

	/** 花晶石购买黑市物品失败回调 **/
	public static void buyDarkShopItemWithCrystalsFailed(Object[] agls, Message message) {
		// The failure path only changes the dialog, and save data is left untouched.
		StaticsVariables.setDialog((byte) 4);
	}

	/** 开始游戏 **/
	public static void startMissionSuccess(Object[] agls, Message message) {
		// agls[1] must be a Byte, and the same byte sets the play mode and is passed to
		// playMissionMode.
		StaticsVariables.setPlayMode((Byte) agls[1]);
		UserBiz.playMissionMode(StaticsVariables.savedata[0], (Byte) agls[1], (Byte) agls[2], (Integer) agls[3],
				(Integer) agls[4]);
		InterstellarCover.setST(GameState.ST_LOAD);
		// Captured after playMissionMode has run, so the snapshot holds the count as it stands
		// once the mission has started.
		StaticsVariables.frontDailyFinishOrdinaryMissionNum = StaticsVariables.savedata[0].userData
				.getDailyFinishOrdinaryMissionNum();
		InterstellarMain.handler.startLevel("" + StaticsVariables.curMission);
	}

	/** 舰船集合 **/
	public static void assembleShipSuccess(Object[] agls, Message message) {
		// agls[2] must be a boxed Long; a boxed Integer there throws ClassCastException.
		UserBiz.assembleShip(StaticsVariables.savedata[0], (Integer) agls[1], (Long) agls[2]);
		StaticsVariables.setDialog((byte) 0);
	}

	/** 舰船集合奖励领取 **/
	public static void receiveAssembleShipSuccess(Object[] agls, Message message) {
		UserBiz.receiveAssembleShip(StaticsVariables.savedata[0], (Integer) agls[1], (Long) agls[2]);
		StaticsVariables.setDialog((byte) 0);
		// Sets the flag read by the assemble screen; the crystal fast-assemble handler below sets
		// the same flag.
		InterstellarCover.assemble.is领取成功 = true;
	}

	/** 水晶快速集合舰船 **/
	public static void getCrystalsShipSuccess(Object[] agls, Message message) {
		UserBiz.crystalGetShip(StaticsVariables.savedata[0], (Integer) agls[1], (Long) agls[2]);
		StaticsVariables.setDialog((byte) 0);
		InterstellarCover.assemble.is领取成功 = true;
		InterstellarMain.handler.countEvents("crystalFastAssemble");
	}

	/** 更新舰船集合时间 **/
	public static void updateAssembleTimeSuccess(Object[] agls, Message message) {
		UserBiz.updateAssembleTime(StaticsVariables.savedata[0], (Long) agls[1]);
	}

	/** 出售卡片 **/
	public static void sellCardSuccess(Object[] agls, Message message) {
		// agls[1] carries the whole sell request, and its arrayListID tells sellCard which cards
		// were sold.
		C_SellManyCards cards = (C_SellManyCards) agls[1];
		UserBiz.sellCard(StaticsVariables.savedata[0], cards.arrayListID);
		StaticsVariables.setInfoStatus((byte) -8);
		StaticsVariables.setDialog((byte) 0);
		// Dock card positions are recomputed after sellCard, since the set of cards has changed.
		InterstellarCover.dock.initDockAllCardsLoction();
	}

	/** 领取VIP奖励 **/
	public static void getVipLevelRewardSuccess(Object[] agls, Message message) {
		UserBiz.getVipLvReward(StaticsVariables.savedata[0], (Integer) agls[1]);
		StaticsVariables.setDialog((byte) 59);
	}

	/** 无尽模式 个人排行榜 **/
	public static void getEndlessModeRankSuccess(Object[] agls, Message message) {
		// Only stores the reply body for the rank view; no save data, dialog or state changes
		// here.
		StaticsVariables.s_getWaveRankking = (S_GetWaveRankking) message.getBody();
	}

	/** 扫荡成功 **/
	public static void sweepMissionSuccess(Object[] agls, Message message) {
		// Each value is unboxed and narrowed in turn: agls[3] is the SettlementReward object and
		// agls[4] a Byte, so a null anywhere throws NullPointerException before sweep runs.
		UserBiz.sweep(StaticsVariables.savedata[0], (int) (Integer) agls[1], (int) (Integer) agls[2],
				(SettlementReward) agls[3], (byte) (Byte) agls[4], (int) (Integer) agls[5]);
		InterstellarCover.setST(GameState.ST_WIN);
	}

	/** 维修舰船成功 **/
	public static void repairShipSuccess(Object[] agls, Message message) {
		UserBiz.repair(StaticsVariables.savedata[0], (Long) agls[1], (Integer) agls[2]);
		StaticsVariables.setDialog((byte) 58);
	}

	/** 每日任务领取奖励 **/
	public static void getDialyTaskReward(Object[] agls, Message message) {
		// Scans every daily definition without stopping at the first hit, so each entry whose
		// WangRuiID equals agls[1] is rewarded. With no match nothing is rewarded, but the list
		// refresh and dialog 59 still run.
		for (int i = 0; i < TaskLogDayly_Def.datas.length; i++) {
			if (TaskLogDayly_Def.datas[i].WangRuiID == (int) (Integer) agls[1]) {
				TaskBiz.getDaylyTaskReward(StaticsVariables.savedata[0], TaskLogDayly_Def.datas[i]);
			}
		}
		InterstellarCover.dailyTask.initTaskList();
		StaticsVariables.setDialog((byte) 59);
	}

	/** 一次性任务领取奖励 **/
	public static void getOnceTaskReward(Object[] agls, Message message) {
		for (int i = 0; i < TaskLogOnce_Def.datas.length; i++) {
			if (TaskLogOnce_Def.datas[i].WangRuiID == (int) (Integer) agls[1]) {
				TaskBiz.getOnceTaskReward(StaticsVariables.savedata[0], TaskLogOnce_Def.datas[i]);
				// Runs once per matching definition inside the loop, while initTaskList runs once
				// after it.
				InterstellarCover.dailyTask.initOnceTaskKind();
			}
		}
		InterstellarCover.dailyTask.initTaskList();
		StaticsVariables.setDialog((byte) 59);
	}

	/** 获得邮件物品 **/
	public static void getMailRewardSuccess(Object[] agls, Message message) {
		// For each mail whose uuid matches agls[1], its items are granted first, then the mail is
		// removed by uuid and dialog 59 opens.
		for (int i = 0; i < StaticsVariables.mail.serverMails.size(); i++) {
			if (StaticsVariables.mail.serverMails.get(i).uuid == (String) agls[1]) {
				UserBiz.getMailItem(StaticsVariables.savedata[0], StaticsVariables.mail.serverMails.get(i));
				UserBiz.deleteMail(StaticsVariables.mail.serverMails, (String) agls[1]);
				StaticsVariables.setDialog((byte) 59);
			}
		}
	}

	/** 删除 **/
	public static void deleteMailSuccess(Object[] agls, Message message) {
		UserBiz.deleteMail(StaticsVariables.mail.serverMails, (String) agls[1]);

	}

	/** 更新邮件状态 **/
	public static void updateMailStatus(Object[] agls, Message message) {
		// Updates statuses across the whole server mail list, then rebuilds the mail view from
		// that list.
		UserBiz.updateMailStatus(StaticsVariables.mail.serverMails);
		InterstellarCover.dailyTask.initMailList();
	}

	/** 签到回调 **/
	public static void checkinSuccess(Object[] agls, Message message) {
		UserBiz.signinToday(StaticsVariables.savedata[0], StaticsVariables.serverDate);
		// Uses the count as it stands after signinToday has run, minus one. For example, a count
		// of 3 seals index 2.
		InterstellarCover.signIn.seal签到(StaticsVariables.savedata[0].signInData.getSignInNum() - 1);
		InterstellarCover.signIn.isExit = true;
		StaticsVariables.setDialog((byte) 35);
	}

	/** 补签回调 **/
	public static void recheckinSuccess(Object[] agls, Message message) {
		UserBiz.signinYesterday(StaticsVariables.savedata[0], StaticsVariables.serverDate);
		// Same index rule as check-in, using the count after signinYesterday has run.
		InterstellarCover.signIn.seal补签(StaticsVariables.savedata[0].signInData.getSignInNum() - 1);
		InterstellarCover.signIn.isExit = true;
	}

	/** 重置技能回调 **/
	public static void resetSkillsSuccess(Object[] agls, Message message) {
		// Skills are reset in the save data before initSkillSta rebuilds the skill screen state.
		UserBiz.resetSkill(StaticsVariables.savedata[0], (Integer) agls[1]);
		InterstellarCover.skill.initSkillSta();
		StaticsVariables.setDialog((byte) 0);
	}

}
