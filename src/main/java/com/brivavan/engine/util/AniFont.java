package com.brivavan.engine.util;

import com.brivavan.engine.animation.normal.Playerr;

/**
 * An AniFontV2 drawn from action 0 of its Playerr, with one width for every character: frame k
 * of action 0 draws chrs[k].
 */
public class AniFont extends AniFontV2 {

	public AniFont(Playerr ani, char[] chrs, int chrWidth, int chrHeight) {
		super(ani, 0, chrs, chrWidth, chrHeight);
	}
}
