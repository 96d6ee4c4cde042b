/*
 * Checks that AntiCrackNumF returns the float it holds after construction, adding and setting,
 * that its int fields never hold that float's raw bit pattern, and how its two int readings
 * differ.
 */
package com.brivavan.engine.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import java.lang.reflect.Field;

public class AntiCrackNumFTest {

	@Test
	public void valueSurvivesScramblingButItsBitsAreNeverStored() throws Exception {
		AntiCrackNumF n = new AntiCrackNumF(1234.5f);
		assertEquals(1234.5f, n.getValue(), 0f);
		n.addValue(-0.25f);
		assertEquals(1234.25f, n.getValue(), 0f);
		for (int i = 0; i < 20; i++) {
			n.setValue(-7.75f);
			assertEquals(-7.75f, n.getValue(), 0f);
			// Every declared int field is read through reflection after each of twenty sets, so
			// one pass with the plain bits stored fails.
			for (Field f : AntiCrackNumF.class.getDeclaredFields()) {
				if (f.getType() == int.class) {
					f.setAccessible(true);
					assertNotEquals(f.getName(), Float.floatToRawIntBits(-7.75f), f.getInt(n));
				}
			}
		}
	}

	@Test
	public void intValueCutsTowardsZeroWhileBGValueRounds() {
		AntiCrackNumF n = new AntiCrackNumF(2.6f);
		assertEquals(2, n.getIntValue());
		assertEquals(3, n.getIntBGValue());
		n.setValue(-2.6f);
		assertEquals(-2, n.getIntValue());
		assertEquals(-3, n.getIntBGValue());
	}
}
