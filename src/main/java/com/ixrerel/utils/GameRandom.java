package com.ixrerel.utils;

import com.badlogic.gdx.math.MathUtils;

/**
 * Random numbers for the game roles: ranges, chances and weighted picks, all drawn from libGDX's
 * shared generator.
 */
public class GameRandom {

	/** A random int from 0 to n - 1; n must be positive. */
	public static int result(int n) {
		return MathUtils.random(n - 1);
	}

	/** A random int from min to max, both included: (6, 9) gives 6, 7, 8 or 9. */
	public static int result(int min, int max) {
		return MathUtils.random(min, max);
	}

	/** A random float between min and max. */
	public static float result(float min, float max) {
		return MathUtils.random(min, max);
	}

	/** True with the given chance in percent: 25 succeeds a quarter of the time. */
	public static boolean isSuccess(int percent) {
		return MathUtils.random(99) < percent;
	}

	/** True with the given chance from 0 to 1: 0.2 succeeds a fifth of the time. */
	public static boolean isSuccessF(float chance) {
		return MathUtils.random() < chance;
	}

	/**
	 * A random index into weights, each picked in proportion to its weight: weights 5 and 3 give 0
	 * five times in eight. A total weight of 0 gives 0.
	 */
	public static int getWeightsIndex(int... weights) {
		int total = 0;
		for (int w : weights) {
			total += w;
		}
		if (total <= 0) {
			return 0;
		}
		int ran = MathUtils.random(total - 1);
		for (int i = 0; i < weights.length; i++) {
			ran -= weights[i];
			if (ran < 0) {
				return i;
			}
		}
		return 0;
	}

	/** One element of values, each equally likely; values must not be empty. */
	public static int restlt_3(int[] values) {
		return values[MathUtils.random(values.length - 1)];
	}

	public static int restlt_3(byte[] values) {
		return values[MathUtils.random(values.length - 1)];
	}
}
