/*
 * Runs UserBiz's PvP methods on a fresh registered save for each test, after loading seven tables
 * once on a headless libGDX app. setPvpResultView fills a result view from the ranks before and
 * after, and settlePVP then applies that view and the given repair times to the save.
 * startPvpChallenge sets repair deadlines and counts the challenge, and repair clears a deadline
 * either with a free repair or with crystals.
 */
package com.brivavan.user.interstellar.biz;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.brivavan.engine.HeadlessGdx;
import com.brivavan.user.client.interstellar.C_SendPvpRepairTime;
import com.brivavan.user.client.interstellar.ItemReward;
import com.brivavan.user.client.interstellar.ShipRepairTime;
import com.brivavan.user.interstellar.data.SaveData;
import com.brivavan.user.interstellar.def.AllShip_Def;
import com.brivavan.user.interstellar.def.Common_Def;
import com.brivavan.user.interstellar.def.Item_Def;
import com.brivavan.user.interstellar.def.Material_Def;
import com.brivavan.user.interstellar.def.PieceSynthesis_Def;
import com.brivavan.user.interstellar.def.Piece_def;
import com.brivavan.user.interstellar.def.Rank_Def;
import com.brivavan.user.serverMessage.S_PvpResultView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The PvP ladder's rules in UserBiz: the settlement of a win or a loss (rewards, ranks, boxes,
 * repair times) and the repair of the formation (the start of a challenge, free repairs, crystals).
 * A new player's save from SaveDataBiz has ship 1000 (store card 0) in slot 0.
 */
public class UserBizPvpTest {
	private static HeadlessApplication app;
	private SaveData sd;

	@BeforeClass
	public static void load() {
		app = HeadlessGdx.start();
		Item_Def.load();
		AllShip_Def.load();
		PieceSynthesis_Def.load();
		Rank_Def.load();
		Material_Def.load();
		Piece_def.load();
		Common_Def.load();
	}

	@AfterClass
	public static void close() {
		app.exit();
	}

	@Before
	public void placedShip() {
		// isInGrids marks slot 0's ship as placed, which decides which store cards
		// startPvpChallenge gives a repair deadline.
		sd = SaveDataBiz.createRegisterDaveData();
		sd.shipSlotData[0].isInGrids = true;
	}

	private static S_PvpResultView ranks(int before, int after) {
		S_PvpResultView view = new S_PvpResultView();
		view.beforeMyPvpRank = before;
		view.afterMyPvpRank = after;
		return view;
	}

	@Test
	public void winSettlesRewardsRankFreeBoxAndRepairTimes() {
		sd.userData.pvpRank = sd.userData.highPvpRank = 5;
		S_PvpResultView view = ranks(5, 3);
		UserBiz.setPvpResultView(sd, true, view);
		// Worked through the formula the test uses for a climb from 5 to 3: 3*600/8+15 = 225+15 =
		// 240 exp, and 3*1500/8+150 = 562+150 = 712 coins.
		assertEquals(3 * 600 / 8 + 15, view.addexp); // two places up from rank 5
		assertEquals(3 * 1500 / 8 + 150, view.addCoin);
		assertEquals(1, view.upRanklv); // 240 exp passes the 100 of level 1, not the 400 of level 2
		for (int i = 0; i < 5; i++) {
			ItemReward box = new ItemReward();
			box.itemId = 1030000; // metal
			box.itemNum = 5;
			view.boxRewards.add(box);
		}
		view.boxOpenCount = 1;
		// Five boxes of 5 metal are offered but boxOpenCount is 1, and the single repair time goes
		// to store card 0, the placed ship.
		C_SendPvpRepairTime repairs = new C_SendPvpRepairTime();
		ShipRepairTime time = new ShipRepairTime();
		time.finishTime = 123456L;
		repairs.repairTimes.add(time);
		int coin = sd.userData.commonUser.coin;

		UserBiz.settlePVP(sd, view, repairs);
		// The view's exp and coins are added as they are; rank 3 becomes both the current and the
		// best rank because it beats the old best of 5, and the one level gained brings one skill
		// point.
		assertEquals(240, sd.rankData.rankExp);
		assertEquals(coin + view.addCoin, sd.userData.commonUser.coin);
		assertEquals(3, sd.userData.pvpRank);
		assertEquals(3, sd.userData.highPvpRank);
		assertEquals(1, sd.rankData.rankLv);
		assertEquals(1, sd.userData.skillPoint);
		assertEquals("only the free box is opened", 5, sd.materialData.materialNum[0]);
		assertEquals(123456L, sd.storeCardsData.get(0).finishRepairDate);
	}

	@Test
	public void lossGivesTheFixedRewardAndKeepsTheBestRank() {
		// A loss pays a fixed 10 exp and 100 coins whatever the ranks; rank 7 is stored, but the
		// best rank stays 3 because 7 is worse.
		sd.userData.highPvpRank = 3;
		S_PvpResultView view = ranks(7, 7);
		UserBiz.setPvpResultView(sd, false, view);
		assertEquals(10, view.addexp);
		assertEquals(100, view.addCoin);
		assertEquals(0, view.upRanklv);
		UserBiz.settlePVP(sd, view, new C_SendPvpRepairTime());
		assertEquals(7, sd.userData.pvpRank);
		assertEquals(3, sd.userData.highPvpRank);
	}

	@Test
	public void challengeStartsTheRepairOfThePlacedShipsOnly() {
		UserBiz.startPvpChallenge(sd, 1000L);
		// The full repair takes the table's RepairTime seconds as milliseconds, so the deadline is
		// the start time plus RepairTime*1000.
		long full = PieceSynthesis_Def.datas[0].RepairTime * 1000L;
		assertEquals(1000L + full, sd.storeCardsData.get(0).finishRepairDate);
		assertEquals("ship 1010 waits in the store room", 0L, sd.storeCardsData.get(1).finishRepairDate);
		assertEquals(1, sd.userData.num_挑战);
	}

	@Test
	public void repairUsesAFreeRepairOrEnoughCrystals() {
		UserBiz.startPvpChallenge(sd, 0L);
		long due = sd.storeCardsData.get(0).finishRepairDate;
		// With no free repair left, repair type 1 changes nothing; with one left it moves the
		// deadline to the given time, which ends the repair, and uses up the free repair.
		sd.userData.num_每天免费修理次数 = 0;
		UserBiz.repair(sd, 1000L, 1); // no free repair left
		assertEquals(due, sd.storeCardsData.get(0).finishRepairDate);

		sd.userData.num_每天免费修理次数 = 1;
		UserBiz.repair(sd, 1000L, 1);
		assertEquals(1000L, sd.storeCardsData.get(0).finishRepairDate);
		assertEquals(0, sd.userData.num_每天免费修理次数);

		UserBiz.startPvpChallenge(sd, 0L);
		// Starting again at time 0 gives the same deadline, due; the price is the whole seconds
		// left divided by 1200, plus one, so a due of 3,600,000 ms would cost 3600/1200+1 = 4
		// crystals.
		int crystals = UserBiz.get修复所需宝石(sd, 0L);
		assertEquals((int) (due / 1000) / 1200 + 1, crystals);
		sd.userData.commonUser.crystal = crystals - 1;
		// One crystal short, repair type 3 leaves the deadline as it is; at the exact price it
		// ends the repair at the given time and spends every crystal.
		UserBiz.repair(sd, 0L, 3); // too few crystals
		assertEquals(due, sd.storeCardsData.get(0).finishRepairDate);
		sd.userData.commonUser.crystal = crystals;
		UserBiz.repair(sd, 0L, 3);
		assertEquals(0L, sd.storeCardsData.get(0).finishRepairDate);
		assertEquals(0, sd.userData.getCrystal());
	}
}
