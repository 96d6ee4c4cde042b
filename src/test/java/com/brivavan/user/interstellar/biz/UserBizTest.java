package com.brivavan.user.interstellar.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivavan.interstellar.net.StandInClient;
import com.brivavan.user.client.interstellar.ItemReward;
import com.brivavan.user.entity.Mail;
import com.brivavan.user.interstellar.Statics.ItemManager;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.data.SaveData;
import com.brivavan.user.interstellar.def.Item_Def;
import com.brivavan.user.interstellar.def.MonthSign_Def;
import com.brivavan.user.interstellar.def.PieceSynthesis_Def;
import com.brivavan.user.interstellar.def.TaskLogDayly_Def;
import com.brivavan.user.interstellar.def.VipInfo_Def;

import org.junit.BeforeClass;
import org.junit.Test;

/** The save rules the dock, shop, task and mail jobs rest on: costs, limits, and too little money. */
public class UserBizTest {
	private static final int SCOUT = 1000;

	@BeforeClass
	public static void tables() throws Exception {
		StandInClient.start();
	}

	private static SaveData rich() {
		SaveData sd = new SaveData();
		sd.userData.commonUser.coin = 100000;
		sd.userData.commonUser.crystal = 1000;
		return sd;
	}

	@Test
	public void shopAndBlackMarketChargeOnlyWhatThePlayerHas() {
		SaveData sd = rich();
		UserBiz.ShopCoinBuyCard(sd, SCOUT);
		assertEquals(100000 - Item_Def.datas[Item_Def.getItemsID(SCOUT)].Gold, sd.userData.getCoin());
		assertEquals(SCOUT, sd.storeCardsData.get(0).type); // a ship comes with its ammunition card
		assertEquals(8020, sd.storeCardsData.get(1).type);

		sd.bGoodData.bGoods[0] = Item_Def.datas[0].WangRuiID;
		sd.userData.commonUser.coin = ItemManager.getBuyCoin(sd.bGoodData.bGoods[0]) - 1;
		UserBiz.blackCoinBuy(sd, 0, 1);
		assertFalse(sd.bGoodData.isBuybGoods[0]);
		sd.userData.commonUser.crystal = ItemManager.getBuyCrystal(sd.bGoodData.bGoods[0]) - 1;
		UserBiz.blackCrystalBuy(sd, 0, 1);
		assertFalse(sd.bGoodData.isBuybGoods[0]);
		sd.userData.commonUser.crystal++;
		UserBiz.blackCrystalBuy(sd, 0, 1);
		assertTrue(sd.bGoodData.isBuybGoods[0]);
		assertEquals(0, sd.userData.getCrystal());

		// refresh: crystals (10), else a ticket, else a free one; free ones are 0 to 3, one per period
		sd.userData.freeFreshNum = 0;
		assertFalse(UserBiz.isCanRefresh(sd, 1));
		sd.userData.num_黑商刷新券 = 1;
		assertTrue(UserBiz.isCanRefresh(sd, 1));
		UserBiz.refresh(sd, 2);
		assertEquals(0, sd.userData.num_黑商刷新券);
		UserBiz.addFreeFreshNum(sd, 5);
		assertEquals(3, sd.userData.freeFreshNum);
		UserBiz.refresh(sd, 3);
		UserBiz.refresh(sd, 3);
		UserBiz.refresh(sd, 3);
		UserBiz.refresh(sd, 3);
		assertEquals(0, sd.userData.freeFreshNum);
		sd.timeData.lastRefreshDate = 0;
		UserBiz.settleRefreshCount(sd, StaticsVariables.totalFreshTime * 2 + 1);
		assertEquals(2, sd.userData.freeFreshNum);
		assertEquals(StaticsVariables.totalFreshTime * 2, sd.timeData.lastRefreshDate);

		UserBiz.crystalBuyCoinNew(sd, 5); // the mall: 60 crystals for 30000 coins, not with 0 crystals
		assertEquals(0, sd.userData.getCrystal());
		assertEquals(ItemManager.getBuyCoin(sd.bGoodData.bGoods[0]) - 1, sd.userData.getCoin());
	}

	@Test
	public void storeRoomSellsAndStrengthensAtTheirPrices() {
		SaveData sd = rich();
		int module = Item_Def.getItemsType(0);
		UserBiz.addCard(sd, module);
		UserBiz.addCard(sd, module);
		UserBiz.addCard(sd, module); // modules stack
		assertEquals(3, sd.storeCardsData.get(0).num);
		UserBiz.sellManyCards(sd, 0, 2);
		assertEquals(1, sd.storeCardsData.get(0).num);
		assertEquals(100000 + 2 * (Item_Def.datas[0].Gold / 5), sd.userData.getCoin());

		UserBiz.addCard(sd, SCOUT);
		int ship = sd.storeCardsData.size() - 2;
		UserBiz.shipCardToSlot(sd, ship, 0);
		int base = PieceSynthesis_Def.datas[0].BaseGold; // a level-0 ship costs its base gold
		assertEquals(base, UserBiz.getRequiredGold(sd, ship));
		int coins = sd.userData.getCoin();
		UserBiz.cardLvUp2Material(sd, SCOUT, ship, 0, 1, 1, 1);
		assertEquals(1, sd.storeCardsData.get(ship).level);
		assertEquals(coins - base, sd.userData.getCoin());
		assertEquals(base / 5 + base, UserBiz.getRequiredGold(sd, ship));
		assertEquals(0, sd.materialData.materialNum[0]); // materials never go below 0
		assertEquals((int) (sd.storeCardsData.get(0).getQuality() * 1 * 500.0F), UserBiz.getRequiredGold(sd, 0));

		UserBiz.sellCard(sd, ship); // selling a ship takes it off its slot
		assertEquals(-1, sd.shipSlotData[0].type);
	}

	@Test
	public void slotsAssemblyRenameAndSkills() {
		SaveData sd = rich();
		sd.userData.commonUser.crystal = StaticsVariables.slotPrice[2] - 1;
		UserBiz.unlockSlot(sd, 2);
		assertFalse(sd.shipSlotData[2].isUnlock);
		sd.userData.commonUser.crystal++;
		UserBiz.unlockSlot(sd, 2);
		assertTrue(sd.shipSlotData[2].isUnlock);
		assertEquals(0, sd.userData.getCrystal());

		assertEquals(1, UserBiz.isCan合成(sd, SCOUT)); // no pieces
		for (int i = 0; i < 3; i++) {
			UserBiz.addItemByWangRuiId(sd, 1020000 + i, 1);
		}
		assertEquals(2, UserBiz.isCan合成(sd, SCOUT)); // no materials
		for (int m = 0; m < 3; m++) {
			UserBiz.addItemByWangRuiId(sd, 1030000 + m, 5);
		}
		sd.userData.commonUser.coin = PieceSynthesis_Def.datas[0].Gold - 1;
		assertEquals(3, UserBiz.isCan合成(sd, SCOUT)); // too few coins
		sd.userData.commonUser.coin++;
		UserBiz.assembleShip(sd, SCOUT, 1000);
		assertEquals(0, sd.userData.getCoin());
		assertEquals(5, UserBiz.isCan合成(sd, SCOUT)); // the timer runs: crystals could finish it
		UserBiz.receiveAssembleShip(sd, SCOUT, 1000 + PieceSynthesis_Def.datas[0].BuildTime - 1);
		assertEquals(1, sd.storeCardsData.size()); // only the unlocked slot's ammunition
		UserBiz.updateAssembleTime(sd, 1000 + PieceSynthesis_Def.datas[0].BuildTime);
		assertEquals(6, UserBiz.isCan合成(sd, SCOUT)); // ready to take
		UserBiz.receiveAssembleShip(sd, SCOUT, 1000 + PieceSynthesis_Def.datas[0].BuildTime);
		assertEquals(SCOUT, sd.storeCardsData.get(1).type);
		assertEquals(0, sd.timeComposeData.size());

		sd.userData.commonUser.crystal = 100;
		UserBiz.renameShip(sd, 1, "Nova"); // the first name is free, a new one costs 30 crystals
		UserBiz.renameShip(sd, 1, "Vega");
		assertEquals(70, sd.userData.getCrystal());
		assertEquals("Vega", sd.storeCardsData.get(1).shipName);

		UserBiz.equipSkill(sd, 11); // two skill places: a third skill pushes out the first
		UserBiz.equipSkill(sd, 12);
		UserBiz.equipSkill(sd, 13);
		assertEquals(12, sd.skillData.equipSkill[1]);
		assertEquals(13, sd.skillData.equipSkill[2]);
	}

	@Test
	public void signInVipTasksAndMail() {
		SaveData sd = new SaveData();
		int coins = sd.userData.getCoin();
		assertEquals(0, UserBiz.signinToday(sd, 3));
		assertEquals(1, UserBiz.signinToday(sd, 3)); // once a day
		coins += MonthSign_Def.datas[0].GainNum;
		assertEquals(coins, sd.userData.getCoin());
		assertEquals(1, UserBiz.signinYesterday(sd, 1)); // no yesterday on the first
		sd.userData.commonUser.crystal = 60;
		assertEquals(0, UserBiz.signinYesterday(sd, 3));
		assertTrue(sd.signInData.isSignIned[1]);
		assertEquals(60 - 50, sd.userData.getCrystal()); // day two's reward: five of material 0
		assertEquals(MonthSign_Def.datas[1].GainNum, sd.materialData.materialNum[0]);

		UserBiz.buyCrystalNew(sd, 1); // 330 crystals: VIP level by what was bought in all
		int expected = 0;
		for (VipInfo_Def.VIPlevelBean v : VipInfo_Def.datas) {
			if (330 >= v.BuyGemNum) {
				expected = v.VIPLV;
			}
		}
		assertEquals(expected, sd.userData.getVipLv());
		assertEquals(0, UserBiz.getVipLvReward(sd, 1));
		assertEquals(1, UserBiz.getVipLvReward(sd, 1)); // once

		sd.taskData.dailyTasks = new int[] { TaskLogDayly_Def.datas[0].WangRuiID };
		sd.taskData.dailyTaskState = new byte[1];
		TaskBiz.refreshTask(sd, TaskBiz.DaylyTaskType.LOGIN);
		assertEquals(TaskBiz.TaskState.FINISHED, sd.taskData.dailyTaskState[0]);
		int crystals = sd.userData.getCrystal();
		TaskBiz.getDaylyTaskReward(sd, TaskLogDayly_Def.datas[0]); // the VIP gift pays by VIP level
		assertEquals(crystals + VipInfo_Def.datas[sd.userData.getVipLv() - 1].DescNum2, sd.userData.getCrystal());
		assertEquals(TaskBiz.TaskState.REWARDED, sd.taskData.dailyTaskState[0]);

		Mail mail = new Mail();
		ItemReward r = new ItemReward();
		r.itemId = 1040000;
		r.itemNum = 500;
		mail.items.add(r);
		coins = sd.userData.getCoin();
		UserBiz.getMailItem(sd, mail);
		assertEquals(coins + 500, sd.userData.getCoin());
		assertEquals(0, mail.items.size());
		assertEquals(Mail.STATUS_READ, mail.status);
	}

	/** A reward of several units of one card, as a mail, box or sign-in gives, adds them all. */
	@Test
	public void aRewardOfSeveralCardsAddsThemAll() {
		SaveData sd = new SaveData();
		UserBiz.addItemByWangRuiId(sd, Item_Def.datas[0].WangRuiID, 3);
		assertEquals(3, sd.storeCardsData.get(0).num);
	}

	/** A make-up sign-in costs 50 crystals: with none it fails and gives nothing. */
	@Test
	public void aMakeUpSignInWithoutCrystalsFails() {
		SaveData sd = new SaveData();
		sd.userData.commonUser.crystal = 0;
		assertEquals(1, UserBiz.signinYesterday(sd, 3));
		assertFalse(sd.signInData.isSignIned[1]);
		assertEquals(0, sd.materialData.materialNum[0]);
	}

	/** While the free refreshes are full their clock stands, so one used comes back a period later. */
	@Test
	public void aFreeRefreshUsedAfterALongFullSpellComesBackAPeriodLater() {
		SaveData sd = new SaveData();
		sd.userData.freeFreshNum = 3;
		sd.timeData.lastRefreshDate = 0;
		long now = StaticsVariables.totalFreshTime * 10;
		UserBiz.settleRefreshCount(sd, now);
		UserBiz.refresh(sd, 3);
		UserBiz.settleRefreshCount(sd, now + 1);
		assertEquals(2, sd.userData.freeFreshNum);
	}
}
