package com.ixrerel.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivavan.user.interstellar.Statics.GameState;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.biz.SaveDataBiz;
import com.brivavan.user.interstellar.biz.UserBiz;
import com.brivavan.user.interstellar.data.SaveData;
import com.ixrerel.button.GameRocker;
import com.ixrerel.main.HeadlessGame;
import com.ixrerel.role.ship.AllShip;
import com.ixrerel.role.ship.AllShipBlood;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.role.AllRole;
import com.ixrerel.utils.FCStatics;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import java.util.HashMap;
import java.util.Map;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
/**
 * Jobs 7 and 8 headless through the whole program (HeadlessGame) against the stand-in, with a fixed
 * GameRandom seed: a campaign mission chosen on the map, loaded, fought with the joystick, won and
 * settled, then swept; an endless run that clears a wave, gives up in the next and is ranked.
 */
public class UI_PlayTest {
	@BeforeClass
	public static void start() throws Exception {
		HeadlessGame.start(7);
	}

	/** The register save's fleet and stores, with an engine fitted as the dock fits it. */
	static void fleet() {
		SaveData sd = StaticsVariables.savedata[0];
		SaveData registered = SaveDataBiz.createRegisterDaveData();
		sd.storeCardsData = registered.storeCardsData;
		sd.shipSlotData = registered.shipSlotData;
		UserBiz.equipCardToSlot(sd, 4400, 0, 3, 0);
	}

	/** Holds the joystick towards the nearest enemy, as a player's thumb would. */
	static void steer(UI_Play play) {
		AllShip me = flagship();
		if (me == null) {
			return;
		}
		AllShip near = null;
		for (AllShip e : AllRole.getShips(3)) {
			if (near == null || Math.hypot(e.x - me.x, e.y - me.y) < Math.hypot(near.x - me.x, near.y - me.y)) {
				near = e;
			}
		}
		if (near != null) {
			double d = Math.max(1, Math.hypot(near.x - me.x, near.y - me.y));
			float r = GameRocker.SmallRockerCircleR * 0.9f;
			play.MoveHUD(GameRocker.RockerCircleX + (float) ((near.x - me.x) / d) * r,
					GameRocker.RockerCircleY + (float) ((near.y - me.y) / d) * r, 0);
		}
	}

	/** The flagship, first of the player's side (the partners share the list). */
	static AllShip flagship() {
		for (AllShip s : AllRole.getShips(1)) {
			if (s.camp == 1) {
				return s;
			}
		}
		return null;
	}

	/** The enemies on the field and their distances from the flagship. */
	static Map<AllShip, Double> enemyDistances() {
		AllShip me = flagship();
		Map<AllShip, Double> d = new HashMap<>();
		for (AllShip e : AllRole.getShips(3)) {
			d.put(e, Math.hypot(e.x - me.x, e.y - me.y));
		}
		return d;
	}

	@Test
	public void campaignMissionIsWonAndSettled() {
		FCStatics.isTest = true;
		HeadlessGame.login("captain1", "Nova");
		assertEquals(GameState.ST_BIGMISSION, StaticsVariables.gameStatus);
		fleet();
		UI_BigMission map = InterstellarCover.bigmission;
		HeadlessGame.tap(map, map.curArea[0].centerX() + map.bgX, map.curArea[0].centerY());
		assertEquals(GameState.ST_BIGMISSION2, StaticsVariables.gameStatus);
		HeadlessGame.tapHUD(InterstellarCover.bigmission2, 3);
		HeadlessGame.until(() -> StaticsVariables.gameStatus == GameState.ST_PLAY, 300);
		HeadlessGame.frames(30);
		// each ship shows at the battle's default zoom (40 px wide or more), wider than its HP bar
		for (AllShipBlood bar : StaticsVariables.shipBloods) {
			if (bar.isSmallBar()) {
				float hull = bar.curShip.shipW * StaticsVariables.localUserData.pveZoomSize;
				assertTrue(hull >= 40);
				assertTrue(AllShipBlood.bloodAnim.getAction(bar.actionBottomIndex).getFrameId(0).getRectangle().getWidth() < hull);
			}
		}
		UI_Play play = InterstellarCover.play;
		play.PressedHUD(GameRocker.RockerCircleX, GameRocker.RockerCircleY, 0);
		for (int i = 0; i < 300 && StaticsVariables.gameStatus == GameState.ST_PLAY; i++) {
			steer(play);
			HeadlessGame.until(() -> StaticsVariables.gameStatus != GameState.ST_PLAY, 30, false);
		}
		HeadlessGame.until(() -> StaticsVariables.gameStatus == GameState.ST_WIN, 300);
		// the settlement reached the stand-in: three stars, the next mission open
		SaveData kept = StaticsVariables.client.getSaveData(StaticsVariables.sessionView.getSessionId());
		assertArrayEquals(new boolean[] { true, true, true }, kept.missionData[0].missionStar);
		assertEquals(1, kept.missionData[1].isMissionUnlock);
		assertEquals(3, kept.missionData[0].getMissionSearchStar());

		// a sweep of the cleared mission, paid with a ticket, settles three more search stars
		UserBiz.addMoneyAndBoxAndTicket(StaticsVariables.savedata[0], 1040010, 1);
		InterstellarCover.setST(GameState.ST_BIGMISSION);
		HeadlessGame.tap(map, map.curArea[0].centerX() + map.bgX, map.curArea[0].centerY());
		HeadlessGame.tapHUD(InterstellarCover.bigmission2, 4);
		HeadlessGame.until(() -> StaticsVariables.gameStatus == GameState.ST_WIN, 300);
		assertEquals(6, StaticsVariables.client.getSaveData(StaticsVariables.sessionView.getSessionId()).missionData[0].getMissionSearchStar());
	}

	@Test
	public void endlessModeClearsAWaveAndRanksIt() {
		FCStatics.isTest = true;
		HeadlessGame.login("captain2", "Vega");
		fleet();
		StaticsVariables.savedata[0].missionData[20].isMissionUnlock = 1;
		UI_BigMission map = InterstellarCover.bigmission;
		HeadlessGame.tap(map, map.curArea[20].centerX() + map.bgX, map.curArea[20].centerY());
		HeadlessGame.tapHUD(InterstellarCover.bigmission2, 3);
		HeadlessGame.until(() -> StaticsVariables.gameStatus == GameState.ST_PLAY, 300);
		// the panel asked the stand-in for the wave ranking; nobody has a wave yet
		assertEquals(-1, StaticsVariables.s_getWaveRankking.waveWeekRank);
		assertTrue(StaticsVariables.s_getWaveRankking.nextClearRankTime > System.currentTimeMillis()); // the panel's "Settles at"
		UI_Play play = InterstellarCover.play;
		HeadlessGame.frames(30);
		play.PressedHUD(GameRocker.RockerCircleX, GameRocker.RockerCircleY, 0);
		for (int i = 0; i < 200 && StaticsVariables.gameStatus == GameState.ST_PLAY && StaticsVariables.waveNO < 2; i++) {
			steer(play);
			HeadlessGame.until(() -> StaticsVariables.waveNO > 1, 30, false);
		}
		assertEquals(2, StaticsVariables.waveNO);
		play.ReleasedHUD(GameRocker.RockerCircleX, GameRocker.RockerCircleY, 0);
		// the fleet gives up in the second wave: the run is lost and settled with one wave
		HeadlessGame.touch(play.curHUDArea[0].centerX(), play.curHUDArea[0].centerY());
		UI_MidMenu menu = InterstellarCover.midmenu;
		HeadlessGame.touch(menu.curHUDArea[10].centerX(), menu.curHUDArea[10].centerY());
		HeadlessGame.until(() -> StaticsVariables.gameStatus == GameState.ST_LOSE, 600);
		// the endless panel ranks the captain first, with the wave reached
		InterstellarCover.setST(GameState.ST_BIGMISSION);
		HeadlessGame.tap(map, map.curArea[20].centerX() + map.bgX, map.curArea[20].centerY());
		HeadlessGame.until(() -> StaticsVariables.s_getWaveRankking.waveWeekRank == 1, 300);
		assertEquals(1, StaticsVariables.s_getWaveRankking.rankInfos.get(0).wave_count);
	}

	/** Enemies circle the flagship within their weapons' range: with the flagship holding still they close in. */
	@Test
	public void heldStillTheFlagshipIsClosedInOn() {
		FCStatics.isTest = true;
		HeadlessGame.login("captain3", "Rigel");
		fleet();
		UI_BigMission map = InterstellarCover.bigmission;
		HeadlessGame.tap(map, map.curArea[0].centerX() + map.bgX, map.curArea[0].centerY());
		HeadlessGame.tapHUD(InterstellarCover.bigmission2, 3);
		HeadlessGame.until(() -> StaticsVariables.gameStatus == GameState.ST_PLAY, 300);
		HeadlessGame.frames(30 + 90);
		Map<AllShip, Double> before = enemyDistances();
		HeadlessGame.frames(210);
		Map<AllShip, Double> after = enemyDistances();
		after.keySet().retainAll(before.keySet());
		assertTrue(!after.isEmpty());
		for (AllShip e : after.keySet()) {
			assertTrue(before.get(e) + " to " + after.get(e), after.get(e) < before.get(e));
		}
	}
}
