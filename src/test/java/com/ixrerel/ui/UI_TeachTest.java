package com.ixrerel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.user.interstellar.Statics.GameState;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.data.Teach_Data;
import com.ixrerel.button.GameRocker;
import com.ixrerel.main.HeadlessGame;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.main.InterstellarDesktop;
import com.ixrerel.main.InterstellarMain;
import com.ixrerel.role.ShowCardDock;
import com.ixrerel.utils.FCStatics;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.function.Predicate;

/**
 * Job 9, the tutorial, headless through the whole program (HeadlessGame, fixed seed) against the
 * stand-in: a new player names a captain, picks a head and is taught in the first battle, on the
 * mission map, in the first mission and in the dock; and a new player skips the first battle's
 * teaching. Touches go through the program's own dispatch, which hands them to UI_Teach while a
 * step is in progress.
 */
public class UI_TeachTest {
	@BeforeClass
	public static void start() throws Exception {
		HeadlessGame.start(11);
	}

	static Teach_Data local() {
		return StaticsVariables.savedata[0].teachData;
	}

	/** The steps the stand-in keeps for this player. */
	static Teach_Data kept() {
		return StaticsVariables.client.getSaveData(StaticsVariables.sessionView.getSessionId()).teachData;
	}

	static void step(Predicate<Teach_Data> reached) {
		HeadlessGame.until(() -> reached.test(local()), 600);
		HeadlessGame.frames(12); // steps take taps only from their tenth frame on
	}

	static void touch(AllUI ui, int area) {
		HeadlessGame.touch(ui.curHUDArea[area].centerX(), ui.curHUDArea[area].centerY());
	}

	/** A finger on the map layer through the program's dispatch from (x, y) through the points given, lifted at the last one. */
	static void drag(float x, float y, float... path) {
		InterstellarCover.instance.pointerPressed(x, y, 0);
		for (int i = 0; i < path.length; i += 2) {
			InterstellarCover.instance.pointerDragged(path[i], path[i + 1], 0);
		}
		InterstellarCover.instance.pointerReleased(path[path.length - 2], path[path.length - 1], 0);
	}

	/** A new player's name and head, then the first battle loads with its teaching. */
	static void newPlayer(String name) {
		FCStatics.isTest = false;
		InterstellarCover.setST(GameState.ST_MENU);
		HeadlessGame.login(name, null);
		assertEquals(GameState.ST_PLAYERNAME, StaticsVariables.gameStatus);
		HeadlessGame.tapHUD(InterstellarCover.playerName, 1);
		((InterstellarDesktop) InterstellarMain.handler).textInputListener.input("Cadet");
		HeadlessGame.tapHUD(InterstellarCover.playerName, 4);
		HeadlessGame.tapHUD(InterstellarCover.selHead, 15);
		HeadlessGame.until(() -> StaticsVariables.gameStatus == GameState.ST_PVP_PLAY, 300);
		step(t -> t.teach_CoolPlay_step == 1803);
		assertTrue(UI_PVP_Play.isPvpStop);
		assertEquals(21, InterstellarCover.teach.curTextIndex);
	}

	@Test
	public void newPlayerIsTaughtTheFirstBattleTheMapAndTheDock() {
		newPlayer("cadet1");
		HeadlessGame.touch(640, 360);

		step(t -> t.teach_CoolPlay_step == 1810);
		// the battle runs until the flagship falls, then the teaching pauses it again
		HeadlessGame.until(() -> local().teach_CoolPlay_step == 1820, 3000);
		HeadlessGame.frames(12);
		assertTrue(UI_PVP_Play.isPvpStop);
		HeadlessGame.touch(640, 360);
		step(t -> t.teach_mission_step == 200);
		assertEquals(GameState.ST_BIGMISSION, StaticsVariables.gameStatus);
		HeadlessGame.touchMap(640, 360);
		step(t -> t.teach_mission_step == 210);
		// the first battle's lent fleet is handed back: the register save's ship in slot 0
		assertEquals(1000, StaticsVariables.savedata[0].shipSlotData[0].type);
		UI_BigMission map = InterstellarCover.bigmission;
		HeadlessGame.touchMap(map.curArea[0].centerX() + map.bgX, map.curArea[0].centerY());
		step(t -> t.teach_mission2_step == 400);
		assertEquals(GameState.ST_BIGMISSION2, StaticsVariables.gameStatus);
		touch(InterstellarCover.bigmission2, 3);
		step(t -> t.teach_PvePlay_step == 2900);
		assertTrue(UI_Play.isPvEStop);
		HeadlessGame.touch(640, 360);
		step(t -> t.teach_PvePlay_step == 12900);
		UI_Play play = InterstellarCover.play;
		play.PressedHUD(GameRocker.RockerCircleX, GameRocker.RockerCircleY, 0);
		for (int i = 0; i < 300 && StaticsVariables.gameStatus == GameState.ST_PLAY; i++) {
			UI_PlayTest.steer(play);
			HeadlessGame.until(() -> StaticsVariables.gameStatus != GameState.ST_PLAY, 30, false);
		}
		assertEquals(GameState.ST_WIN, StaticsVariables.gameStatus);
		if (InterstellarCover.win.itemStatus == InterstellarCover.win.ITEMSTATUS_开宝箱) {
			touch(InterstellarCover.win, 2); // opens the boxes
		}
		step(t -> t.teach_Finish_step == 2000);
		touch(InterstellarCover.win, 1);
		step(t -> t.teach_mission_step == 220 && t.teach_Finish_step == 12000);
		HeadlessGame.touchMap(640, 360);
		step(t -> t.teach_mission_step == 222);
		touch(map, 9);
		step(t -> t.teach_dock_step == 1040);
		assertEquals(GameState.ST_DOCK, StaticsVariables.gameStatus);
		// the centred panel's text (wrapped at 880 from its box's left) clear of the Skip (a 120 square at its area's middle)
		CollisionArea text = InterstellarCover.teach.curHUDArea[1], skip = InterstellarCover.skipTeach.curHUDArea[0];
		assertTrue(skip.centerY() + 60 < text.y || text.x + 880 < skip.centerX() - 60);
		HeadlessGame.touchMap(640, 360);
		// the stand-in keeps the dock teaching done, the dock walks on from 1100
		step(t -> t.teach_dock_step == 1100);
		assertEquals(1, InterstellarCover.teach.curTextAreaIndex); // a text drawn at a point: the small tip
		UI_Dock dock = InterstellarCover.dock;
		// on the screen, where the step draws it: 350 right of the Ships tab
		assertTrue(dock.curArea[13].centerX() + 350 + InterstellarCover.teach.curHUDArea[1].getWidth() / 2 <= 1280);
		HeadlessGame.touchMap(dock.curArea[13].centerX(), dock.curArea[13].centerY());
		step(t -> t.teach_dock_step == 1110);
		assertEquals(4, dock.dockLabelIndex);
		// the new ship dragged up from the strip into the second berth (a dragged card rides 120 above the finger)
		ShowCardDock c = UI_DockTest.card(dock, 1010);
		float berth = dock.curArea[5].y + dock.slotDis + 50 + dock.ShipSlotY;
		drag(c.getX(), c.getY(), c.getX(), c.getY() - 100, dock.curArea[5].centerX(), berth + 120);
		step(t -> t.teach_dock_step == 1112);
		HeadlessGame.touchMap(640, 360);
		step(t -> t.teach_dock_step == 1130);
		HeadlessGame.touchMap(dock.curArea[10].centerX(), dock.curArea[10].centerY());
		step(t -> t.teach_dock_step == 1010);
		c = UI_DockTest.card(dock, 9000);
		float[] box = dock.getDockSprite().curDockBoxXY[0];
		drag(c.getX(), c.getY(), c.getX(), c.getY() - 100, box[0], box[1] + 120);
		// the step that waits until six weapon mounts hold a card: Auto Fit fills them
		step(t -> t.teach_dock_step == 1140);
		HeadlessGame.touchMap(dock.curArea[4].centerX(), dock.curArea[4].centerY());
		step(t -> t.teach_dock_step == 1030);

		Teach_Data kept = kept();
		assertEquals(11840, kept.teach_CoolPlay_step);
		assertEquals(10222, kept.teach_mission_step);
		assertEquals(10400, kept.teach_mission2_step);
		assertEquals(12900, kept.teach_PvePlay_step);
		assertEquals(12000, kept.teach_Finish_step);
		assertEquals(11170, kept.teach_dock_step);
	}

	@Test
	public void theFirstBattlesTeachingIsSkipped() {
		newPlayer("cadet2");
		UI_SkipTeach skip = InterstellarCover.skipTeach;
		assertTrue(skip.isTakeEffect());
		touch(skip, 0);
		step(t -> t.teach_mission_step == 200);
		assertEquals(GameState.ST_BIGMISSION, StaticsVariables.gameStatus);
		assertEquals(11840, kept().teach_CoolPlay_step);
		assertEquals(200, kept().teach_mission_step);
	}
}
