package com.brivavan.engine.util;

import com.badlogic.gdx.math.MathUtils;

/**
 * A float kept guarded against memory editors: only its bits XORed with a key are stored, and
 * the key changes on every write, so the plain value never sits in memory to be searched for.
 */
public class AntiCrackNumF {
	private int key;
	private int masked;

	public AntiCrackNumF() {
		this(0f);
	}

	public AntiCrackNumF(float value) {
		setValue(value);
	}

	public float getValue() {
		return Float.intBitsToFloat(masked ^ key);
	}

	public void setValue(float value) {
		key = MathUtils.random.nextInt();
		masked = Float.floatToRawIntBits(value) ^ key;
	}

	public void addValue(float add) {
		setValue(getValue() + add);
	}

	/** The value cut towards zero: 2.6 gives 2. */
	public int getIntValue() {
		return (int) getValue();
	}

	/** The value rounded to the nearest int: 2.6 gives 3. */
	public int getIntBGValue() {
		return Math.round(getValue());
	}
}
