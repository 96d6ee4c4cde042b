package com.ixrerel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.user.interstellar.Statics.GameState;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.ixrerel.main.HeadlessGame;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.role.AllRole;
import com.ixrerel.role.ship.AllShip;
import com.ixrerel.utils.FCStatics;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The pause menu of a campaign battle, headless through the whole program (HeadlessGame, fixed
 * seed) against the stand-in: the battle's pause button freezes the fight; the zoom, sound and
 * music sliders and the auto-aim switch; continue, restart and give up.
 */
public class UI_MidMenuTest {
	@BeforeClass
	public static void start() throws Exception {
		HeadlessGame.start(5);
	}

	static void touch(AllUI ui, int area) {
		HeadlessGame.touch(ui.curHUDArea[area].centerX(), ui.curHUDArea[area].centerY());
	}

	/** The pause button of the battle's HUD. */
	static UI_MidMenu pause() {
		touch(InterstellarCover.play, 0);
		HeadlessGame.frames(2);
		assertEquals(GameState.ST_MIDMENU, StaticsVariables.gameStatus);
		assertTrue(UI_Play.isPvEStop);
		return InterstellarCover.midmenu;
	}

	/** Presses a slider's track at a fraction of its length, drags there and lets go. */
	static void slide(UI_MidMenu menu, int area, float at) {
		CollisionArea track = menu.curHUDArea[area];
		float x = menu.firstX + menu.length * at;
		InterstellarCover.instance.HUDPointerPressed(x, track.centerY(), 0);
		InterstellarCover.instance.HUDPointerDragged(x, track.centerY(), 0);
		InterstellarCover.instance.HUDPointerReleased(x, track.centerY(), 0);
	}

	@Test
	public void pauseMenuContinuesRestartsAndGivesUp() {
		FCStatics.isTest = true;
		HeadlessGame.login("captain3", "Rigel");
		UI_PlayTest.fleet();
		UI_BigMission map = InterstellarCover.bigmission;
		HeadlessGame.tap(map, map.curArea[0].centerX() + map.bgX, map.curArea[0].centerY());
		HeadlessGame.tapHUD(InterstellarCover.bigmission2, 3);
		HeadlessGame.until(() -> StaticsVariables.gameStatus == GameState.ST_PLAY, 300);
		HeadlessGame.frames(60);

		// paused, the fight stands still
		UI_MidMenu menu = pause();
		AllShip me = AllRole.getShips(1).get(0);
		int played = (int) InterstellarCover.play.playGameTime2;
		HeadlessGame.frames(30);
		assertEquals(played, InterstellarCover.play.playGameTime2);

		slide(menu, 4, 0.5f);
		assertEquals(0.56f, StageApplicationAdapter.instance.targetPinchZoom, 0.01f);
		assertEquals(0.56f, StaticsVariables.localUserData.pveZoomSize, 0.01f);
		slide(menu, 5, 0.25f);
		assertEquals(0.25f, StaticsVariables.localUserData.getSoundSize(), 0.01f);
		slide(menu, 6, 0.75f);
		assertEquals(0.75f, StaticsVariables.localUserData.getMusicSize(), 0.01f);
		boolean aim = StaticsVariables.savedata[0].userData.is主炮自动标准;
		touch(menu, 0);
		HeadlessGame.frames(2);
		assertEquals(!aim, StaticsVariables.client.getSaveData(StaticsVariables.sessionView.getSessionId()).userData.is主炮自动标准);
		assertEquals(!aim, StaticsVariables.savedata[0].userData.is主炮自动标准);

		// continue: the same fight goes on at the zoom chosen
		touch(menu, 12);
		HeadlessGame.frames(30);
		assertEquals(GameState.ST_PLAY, StaticsVariables.gameStatus);
		assertFalse(UI_Play.isPvEStop);
		assertTrue(InterstellarCover.play.playGameTime2 > played);
		assertTrue(AllRole.getShips(1).contains(me));
		assertEquals(0.56f, StageApplicationAdapter.instance.targetPinchZoom, 0.01f);

		// restart: the mission loads again with a new fleet
		touch(pause(), 11);
		HeadlessGame.until(() -> StaticsVariables.gameStatus == GameState.ST_PLAY, 300);
		HeadlessGame.frames(30);
		assertNotEquals(me, AllRole.getShips(1).get(0));
		assertTrue(InterstellarCover.play.playGameTime2 < played);

		// give up: the mission is lost
		touch(pause(), 10);
		HeadlessGame.until(() -> StaticsVariables.gameStatus == GameState.ST_LOSE, 600);
		assertEquals(0, StaticsVariables.client.getSaveData(StaticsVariables.sessionView.getSessionId()).missionData[0].getMissionSearchStar());
	}

	/** A tap on the zoom slider, with no drag, keeps the zoom as the stored setting, as the sound and music sliders do. */
	@Test
	public void zoomTappedOnTheSliderIsKept() {
		FCStatics.isTest = true;
		HeadlessGame.login("captain4", "Deneb");
		UI_PlayTest.fleet();
		UI_BigMission map = InterstellarCover.bigmission;
		HeadlessGame.tap(map, map.curArea[0].centerX() + map.bgX, map.curArea[0].centerY());
		HeadlessGame.tapHUD(InterstellarCover.bigmission2, 3);
		HeadlessGame.until(() -> StaticsVariables.gameStatus == GameState.ST_PLAY, 300);
		HeadlessGame.frames(30);

		UI_MidMenu menu = pause();
		float x = menu.firstX + menu.length * 0.25f;
		InterstellarCover.instance.HUDPointerPressed(x, menu.curHUDArea[4].centerY(), 0);
		InterstellarCover.instance.HUDPointerReleased(x, menu.curHUDArea[4].centerY(), 0);
		assertEquals(0.78f, StageApplicationAdapter.instance.targetPinchZoom, 0.01f);
		assertEquals(0.78f, StaticsVariables.localUserData.pveZoomSize, 0.01f);
		touch(menu, 12);
	}
}
