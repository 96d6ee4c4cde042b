package com.brivavan.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.brivavan.j2me.lcdui.Graphics;

/**
 * A region cut into nine parts by left, right, top and bottom insets. The corners keep their pixel
 * size, the edges stretch along one axis and the centre along both. It draws through Graphics in
 * the engine's top-left, y-down coordinates.
 */
public class CatNinePatch {

	private final TextureRegion region;

	private int left, right, top, bottom;

	/**
	 * The nine parts, row by row from the top: top-left, top, top-right, left, centre, right,
	 * bottom-left, bottom, bottom-right. A part with no width or height is null.
	 */
	private final TextureRegion[] patches = new TextureRegion[9];

	public CatNinePatch(TextureRegion region, int left, int right, int top, int bottom) {
		this.region = region;
		resetPatch(left, right, top, bottom);
	}

	/**
	 * Cuts the region again with new insets (in region pixels). The middle column and row get
	 * whatever the insets leave; with nothing left they are dropped.
	 */
	public void resetPatch(int left, int right, int top, int bottom) {
		this.left = left;
		this.right = right;
		this.top = top;
		this.bottom = bottom;
		int middleWidth = region.getRegionWidth() - left - right;
		int middleHeight = region.getRegionHeight() - top - bottom;
		int[] xs = { 0, left, left + middleWidth };
		int[] ws = { left, middleWidth, right };
		int[] ys = { 0, top, top + middleHeight };
		int[] hs = { top, middleHeight, bottom };
		for (int row = 0; row < 3; row++) {
			for (int col = 0; col < 3; col++) {
				patches[row * 3 + col] = ws[col] > 0 && hs[row] > 0
						? new TextureRegion(region, xs[col], ys[row], ws[col], hs[row])
						: null;
			}
		}
	}

	/**
	 * Draws the patch into the box whose top-left corner is (x, y), tinted by the batch colour.
	 * A box smaller than the corners lets them overlap.
	 */
	public void draw(Graphics g, float x, float y, float width, float height) {
		float middleWidth = width - left - right;
		float middleHeight = height - top - bottom;
		float[] xs = { x, x + left, x + width - right };
		float[] ws = { left, middleWidth, right };
		float[] ys = { y, y + top, y + height - bottom };
		float[] hs = { top, middleHeight, bottom };
		for (int row = 0; row < 3; row++) {
			for (int col = 0; col < 3; col++) {
				TextureRegion patch = patches[row * 3 + col];
				if (patch != null && ws[col] > 0 && hs[row] > 0) {
					g.draw(patch, xs[col], ys[row], ws[col], hs[row]);
				}
			}
		}
	}
}
