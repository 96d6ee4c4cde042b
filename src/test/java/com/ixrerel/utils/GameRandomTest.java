package com.ixrerel.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.MathUtils;

import org.junit.Test;

public class GameRandomTest {

	@Test
	public void rangesIncludeBothEndsAndCountsExcludeN() {
		MathUtils.random.setSeed(7);
		boolean[] seen = new boolean[4];
		for (int i = 0; i < 1000; i++) {
			int r = GameRandom.result(6, 9);
			assertTrue("out of 6..9: " + r, r >= 6 && r <= 9);
			seen[r - 6] = true;
			int n = GameRandom.result(4);
			assertTrue("out of 0..3: " + n, n >= 0 && n < 4);
			assertFalse(GameRandom.isSuccess(0));
			assertTrue(GameRandom.isSuccess(100));
		}
		assertTrue(seen[0] && seen[3]);
	}

	@Test
	public void weightsPickOnlyWeightedIndexesAndNoWeightGivesZero() {
		MathUtils.random.setSeed(7);
		int[] picked = new int[4];
		for (int i = 0; i < 1000; i++) {
			picked[GameRandom.getWeightsIndex(0, 5, 0, 3)]++;
		}
		assertEquals(0, picked[0] + picked[2]);
		assertTrue(picked[1] > picked[3] && picked[3] > 0);
		assertEquals(0, GameRandom.getWeightsIndex(0, 0));
	}
}
