package com.brivavan.engine.animation.normal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.brivavan.engine.HeadlessGdx;
import com.brivavan.engine.Sys;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Loads the packaged sprite file UI_tip (written by tools/make_sprites.py: 5 actions of 8 frames,
 * each frame held 3 ticks) the way the screens do and plays it.
 */
public class PlayerrTest {
	private static HeadlessApplication app;
	private static Playerr tip;

	@BeforeClass
	public static void load() {
		app = HeadlessGdx.start();
		tip = new Playerr(Sys.spriteRoot + "UI_tip", true, true, false);
	}

	@AfterClass
	public static void close() {
		app.exit();
	}

	/** Plays action id once per tick; returns the frame shown after each tick. */
	private static int[] play(int id, int loopTimes, int ticks) {
		int[] shown = new int[ticks];
		for (int i = 0; i < ticks; i++) {
			tip.playAction(id, loopTimes);
			shown[i] = tip.currentFrameID;
		}
		return shown;
	}

	@Test
	public void limitedActionShowsEachFrameThreeTicksThenHoldsItsLastFrame() {
		assertEquals(8, tip.getAction(0).frames.length);
		int[] shown = play(0, 1, 24);
		for (int i = 0; i < 24; i++) {
			assertEquals("tick " + i, i / 3, shown[i]);
		}
		assertFalse(tip.isEnd());
		play(0, 1, 1);
		assertTrue(tip.isEnd() && tip.isCurrEnd());
		assertEquals(7, tip.currentFrameID);
		play(0, 1, 5);
		assertTrue(tip.isEnd() && tip.isCurrEnd());
		assertEquals(7, tip.currentFrameID);

		// another action restarts at frame 0; two passes end after twice the ticks
		play(1, 2, 25);
		assertTrue(tip.isCurrEnd());
		assertFalse(tip.isEnd());
		assertEquals(0, tip.currentFrameID);
		play(1, 2, 24);
		assertTrue(tip.isEnd());
	}

	@Test
	public void endlessActionWrapsAndMarksOnlyTheWrappingTick() {
		play(2, -1, 25);
		assertTrue(tip.isCurrEnd());
		assertEquals(0, tip.currentFrameID);
		play(2, -1, 1);
		assertFalse(tip.isCurrEnd());
		play(2, -1, 24 * 3);
		assertFalse(tip.isEnd());
	}

	@Test
	public void collisionAreasAreMovedOntoTheScreenAsCopies() {
		Action dialogs = tip.getAction(0);
		Frame confirm = dialogs.getFrameId(0);
		// the screens place the areas at the HUD centre: text box, cancel, OK
		CollisionArea[] areas = confirm.getReformedCollisionAreas(640, 360);
		assertEquals(3, areas.length);
		assertArea(areas[0], 340, 210, 600, 220);
		assertArea(areas[1], 390, 440, 200, 56);
		assertArea(areas[2], 690, 440, 200, 56);
		assertArea(confirm.getCollisionArea(0), -300, -150, 600, 220);
		assertEquals(4, dialogs.getFrameId(3).getReformedCollisionAreas(640, 360).length);
		assertNull(dialogs.getFrameId(8));
	}

	private static void assertArea(CollisionArea a, float x, float y, float w, float h) {
		assertEquals(x, a.x, 0f);
		assertEquals(y, a.y, 0f);
		assertEquals(w, a.width, 0f);
		assertEquals(h, a.height, 0f);
	}
}
