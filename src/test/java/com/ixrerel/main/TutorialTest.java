package com.ixrerel.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivavan.engine.HeadlessGdx;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.biz.UserBiz;
import com.brivavan.user.interstellar.data.SaveData;
import com.brivavan.user.interstellar.data.Teach_Data;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules the tutorial rests on: which steps are in progress, the gifts of steps, kept steps. */
public class TutorialTest {
	@BeforeClass
	public static void gdx() throws Exception {
		HeadlessGdx.start(); // the game's statics read the screen size
	}

	@Test
	public void onlyAStepBetweenOneAnd9999IsInProgress() {
		SaveData sd = new SaveData();
		StaticsVariables.savedata[0] = sd;
		assertFalse(Tutorial.isTeachPress()); // nothing started
		sd.teachData.teach_dock_step = 1;
		assertTrue(Tutorial.isTeachPress());
		sd.teachData.teach_dock_step = 9999;
		assertTrue(Tutorial.isTeachPress());
		sd.teachData.teach_dock_step = 10000;
		assertFalse(Tutorial.isTeachPress()); // done
		sd.teachData.teach_PvePlay_step = 2900; // the last of the fourteen counts too
		assertTrue(Tutorial.isTeachPress());
		Tutorial.test跳过全部教学();
		assertFalse(Tutorial.isTeachPress());
	}

	@Test
	public void stepsGiveTheirGiftsAndAStartedStepIsKeptAsDone() {
		SaveData sd = new SaveData();
		int coins = sd.userData.getCoin();
		UserBiz.setDockTeachStep(sd, (short) 1040); // the dock's lesson lends coins and materials
		assertEquals(coins + 500, sd.userData.getCoin());
		assertEquals(3, sd.materialData.materialNum[0]);
		assertEquals(1, sd.materialData.materialNum[7]);
		UserBiz.setDockTeachStep(sd, (short) 1100);
		UserBiz.setShopTeachStep(sd, (short) 500);
		assertEquals(coins + 2300, sd.userData.getCoin());
		UserBiz.setShopTeachStep(sd, (short) 520);
		assertEquals(coins + 2300, sd.userData.getCoin());

		Teach_Data t = sd.teachData;
		t.teach_CoolPlay_step = 1803;
		t.checkLegal();
		assertEquals(20000, t.teach_CoolPlay_step);
		assertEquals(20000, t.teach_dock_step);
		assertEquals(0, t.teach_skill_step); // not started stays to be taught
	}
}
