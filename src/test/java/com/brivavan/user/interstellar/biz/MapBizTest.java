/*
 * Checks MapBiz and MapBiz_C on saves built in the test, after loading six tables once on a
 * headless libGDX app: repair cost and payment, the energy to send a team, buying action points,
 * unlocking team slots, building, and settling a fight lost or won. Each test starts from save(),
 * which holds one ship placed in slot 0 and team 0 with its repair ratio at half, and sets the
 * needed currency first just below the price and then at it.
 */
package com.brivavan.user.interstellar.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.brivavan.engine.HeadlessGdx;
import com.brivavan.user.interstellar.data.SaveData;
import com.brivavan.user.interstellar.data.StorageCard_Data;
import com.brivavan.user.interstellar.def.*;
import com.brivavan.worldbattle.C_NewBuild;
import com.brivavan.worldbattle.C_settleWBPVP;
import com.brivavan.worldbattle.Coordinate;
import com.brivavan.worldbattle.S_SettleWBPVP;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The world battle's costs and limits as MapBiz applies them to a save, client and stand-in alike. */
public class MapBizTest {
	private static HeadlessApplication app;

	@BeforeClass
	public static void start() throws Exception {
		app = HeadlessGdx.start();
		// Each listed table class must have a static no-argument load(); it is called by
		// reflection, and a missing method fails the whole class with NoSuchMethodException.
		for (Class<?> table : new Class<?>[] { Item_Def.class, AllShip_Def.class, PieceSynthesis_Def.class,
				Rank_Def.class, TaskLogDayly_Def.class, WorldBattle_Building_Def.class }) {
			table.getMethod("load").invoke(null);
		}
	}

	@AfterClass
	public static void stop() {
		app.exit();
	}

	/** A save with the first ship in slot 0 and in team 0, at half its hit points. */
	private static SaveData save() {
		SaveData sd = new SaveData();
		UserBiz.addCard(sd, 1000);
		UserBiz.shipCardToSlot(sd, 0, 0);
		UserBiz.setSlotProp(sd, 0, 100, 10, 2000, 300);
		sd.allTeamData[0].addGridShips((byte) 0, (short) 0);
		StorageCard_Data ship = sd.storeCardsData.get(0);
		// 500000000 is half of 1000000000, the ratio a full repair writes back, and the repair
		// date is the time the tests later pass in, so no time passes between them.
		ship.lastWBRepairBili = 500000000;
		ship.lastWBRepairDate = System.currentTimeMillis();
		return sd;
	}

	@Test
	public void repairCostsHalfTheShipsMetalAtHalfItsPointsAndNeedsThatMuch() {
		SaveData sd = save();
		// At half its points the ship costs half of the table's MetalRepair, rounded down by
		// integer division; a MetalRepair of 301, for example, would give 150.
		int cost = PieceSynthesis_Def.datas[0].MetalRepair / 2;
		ArrayList<Byte> slot0 = new ArrayList<Byte>(Arrays.asList((byte) 0));
		long now = sd.storeCardsData.get(0).lastWBRepairDate;
		assertEquals(cost, MapBiz.getRepairShipValue(sd, slot0, now));
		sd.userData.commonUser.metal = cost - 1;
		// One metal short, repairShips returns false and leaves the metal as it was; at exactly
		// the cost it succeeds, empties the metal and sets the ratio to full.
		assertFalse(MapBiz.repairShips(sd, slot0, now));
		assertEquals(cost - 1, sd.userData.commonUser.metal);
		sd.userData.commonUser.metal = cost;
		assertTrue(MapBiz.repairShips(sd, slot0, now));
		assertEquals(0, sd.userData.commonUser.metal);
		assertEquals(1000000000, sd.storeCardsData.get(0).lastWBRepairBili);
	}

	@Test
	public void sendingATeamTakesTenEnergy() {
		SaveData sd = save();
		// Sending costs 10 energy: with 9 nothing happens and the team keeps editStatus 0, while
		// with 10 the team goes out with status 1 at x 4 and the energy falls to 0.
		sd.userData.commonUser.energy = 9;
		MapBiz.sendTeam(sd, (byte) 0, new Coordinate(4, 5));
		assertEquals(0, sd.allTeamData[0].editStatus);
		assertEquals(9, sd.userData.commonUser.energy);
		sd.userData.commonUser.energy = 10;
		MapBiz.sendTeam(sd, (byte) 0, new Coordinate(4, 5));
		assertEquals(1, sd.allTeamData[0].editStatus);
		assertEquals(4, sd.allTeamData[0].combatTeamData.map_x);
		assertEquals(0, sd.userData.commonUser.energy);
	}

	@Test
	public void actionPointsTeamSlotsAndBuildingsCostTheirPrice() {
		SaveData sd = save();
		sd.userData.commonUser.crystal = 9;
		assertFalse(MapBiz.buyActionValue(sd));
		// The action-point price lies between 9 and 310 crystals; the purchase sets actionValue to
		// 300, and the first team unlock is paid from the crystals it leaves.
		sd.userData.commonUser.crystal = 310;
		assertTrue(MapBiz.buyActionValue(sd));
		assertEquals(300, sd.userData.actionValue);
		MapBiz_C.unlockNewTeam(sd);
		assertEquals(2, sd.userData.unlockTeamNum);
		MapBiz_C.unlockNewTeam(sd);
		assertEquals(2, sd.userData.unlockTeamNum); // 0 crystals left
		C_NewBuild fort = new C_NewBuild();
		fort.buildId = 1;
		// Building id 1 is priced at WorldBattle_Building_Def.datas[1].BuildMetal; one metal short
		// takes nothing, and at exactly the price the metal falls to 0.
		sd.userData.commonUser.metal = WorldBattle_Building_Def.datas[1].BuildMetal - 1;
		MapBiz_C.newBuild(sd, fort);
		assertEquals(WorldBattle_Building_Def.datas[1].BuildMetal - 1, sd.userData.commonUser.metal);
		sd.userData.commonUser.metal += 1;
		MapBiz_C.newBuild(sd, fort);
		assertEquals(0, sd.userData.commonUser.metal);
	}

	@Test
	public void aFightLostWithNoShipLeftSendsTheTeamHome() {
		SaveData sd = save();
		sd.userData.commonUser.energy = 20;
		MapBiz.sendTeam(sd, (byte) 0, new Coordinate(4, 5));
		assertEquals(1, sd.allTeamData[0].editStatus);
		// Only the enemy ratios are filled, with 1000; the team's own ratios are left as the new
		// object has them, and the settlement treats that as no ship left.
		C_settleWBPVP lost = new C_settleWBPVP();
		lost.myTeamID = 0;
		Arrays.fill(lost.enemyBloodBili, 1000);
		S_SettleWBPVP result = new S_SettleWBPVP();
		result.item.exp = 30;
		MapBiz_C.settleWBPVP(sd, lost, result);
		// The result's exp reaches rankExp even on a loss, the team is back home at status 0, and
		// the ship's repair ratio becomes 0.
		assertEquals(30, sd.rankData.rankExp);
		assertEquals(0, sd.allTeamData[0].editStatus);
		assertEquals(0, sd.storeCardsData.get(0).lastWBRepairBili);

		// The team is home again, so it can go out a second time, paid by the 10 energy left from
		// 20 after the first send.
		MapBiz.sendTeam(sd, (byte) 0, new Coordinate(4, 5));
		C_settleWBPVP won = new C_settleWBPVP();
		won.myTeamID = 0;
		// A win with every own ratio at full keeps the team out at status 1 and counts one enemy
		// beaten today.
		Arrays.fill(won.myBloodBili, 1000000000);
		MapBiz_C.settleWBPVP(sd, won, new S_SettleWBPVP());
		assertEquals(1, sd.allTeamData[0].editStatus);
		assertEquals(1, sd.userData.dailyMapWinEnemyNum);
	}
}
