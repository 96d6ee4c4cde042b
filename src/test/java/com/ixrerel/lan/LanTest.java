package com.ixrerel.lan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import java.lang.reflect.Array;
import java.lang.reflect.Field;

import org.junit.Test;

/**
 * Switching the language (UI_SelectLanguage and InterstellarMain put a CN, TW or EN in curLan)
 * leaves every screen a text to show: each language sets every text, and every text list has the
 * same length in each, since the screens index and loop over them.
 */
public class LanTest {

	private static void sameShape(String name, Object base, Object v) {
		assertNotNull(name, v);
		if (v.getClass().isArray()) {
			assertEquals(name, Array.getLength(base), Array.getLength(v));
			for (int i = 0; i < Array.getLength(v); i++) {
				sameShape(name + "[" + i + "]", Array.get(base, i), Array.get(v, i));
			}
		}
	}

	@Test
	public void everyLanguageSetsEveryTextInTheSameShape() throws Exception {
		Lan cn = new CN(), tw = new TW(), en = new EN();
		for (Lan lan : new Lan[] { cn, tw, en }) {
			for (Field f : Lan.class.getFields()) {
				sameShape(lan.getClass().getSimpleName() + "." + f.getName(), f.get(cn), f.get(lan));
			}
		}
		assertNotEquals(cn.accountLogin, tw.accountLogin);
		assertNotEquals(cn.accountLogin, en.accountLogin);
	}
}
