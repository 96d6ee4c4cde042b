package com.brivavan.gdx.graphics.g2d;

import com.brivavan.j2me.lcdui.Graphics;

/**
 * A drawable holding one CatNinePatch, which a module keeps and stretches over its box.
 */
public class CatNinePatchDrawable {

	private final CatNinePatch patch;

	public CatNinePatchDrawable(CatNinePatch patch) {
		this.patch = patch;
	}

	public CatNinePatch getPatch() {
		return patch;
	}

	/**
	 * Draws the patch into the box whose top-left corner is (x, y).
	 */
	public void draw(Graphics g, float x, float y, float width, float height) {
		patch.draw(g, x, y, width, height);
	}
}
