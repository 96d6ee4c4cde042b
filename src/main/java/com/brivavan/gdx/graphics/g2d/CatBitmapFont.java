package com.brivavan.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.brivavan.freetype.FairyFreeType;
import com.brivavan.j2me.lcdui.Graphics;

import java.util.Arrays;

/**
 * A bitmap font whose glyphs sit in one atlas region. Its metrics live in BitmapFontData and are
 * kept scaled in place by setScale, while glyph sizes stay in atlas pixels and are scaled when
 * drawn. Text is drawn in libGDX's y-up space with y at the top of the capital letters, straight
 * into the batch as vertices (Graphics passes vertex draws through without translating or
 * flipping them). With a FairyFreeType handler, characters that have no glyph yet are rendered
 * into the atlas before a string is measured or drawn.
 */
public class CatBitmapFont {

	/** Characters tried, in order, to measure the x-height. */
	public static final char[] xChars = { 'x', 'e', 'a', 'o', 'n', 's', 'r', 'c', 'u', 'm', 'v', 'w', 'z' };

	/** Characters tried, in order, to measure the cap height. */
	public static final char[] capChars = { 'M', 'N', 'B', 'D', 'C', 'E', 'F', 'K', 'A', 'G', 'H', 'I', 'J', 'L', 'O', 'P', 'Q',
			'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z' };

	/** Floats per sprite vertex (x, y, packed colour, u, v) and per glyph quad. */
	private static final int VERTEX_SIZE = 5, QUAD_SIZE = 4 * VERTEX_SIZE;

	public BitmapFontData data;

	private TextureRegion region;

	/** Rounds glyph positions to whole units when set. */
	private boolean integer;

	private final Color color = new Color(1, 1, 1, 1);

	private FairyFreeType freeType;

	private final Rectangle bounds = new Rectangle();

	private float[] vertices = new float[QUAD_SIZE * 32];

	private int vertexCount;

	private final Color from = new Color(), to = new Color();

	public CatBitmapFont(BitmapFontData data, TextureRegion region, boolean integer) {
		update(data, region, integer);
	}

	/**
	 * Points the font at its (possibly grown) data and atlas region. Glyph texture coordinates are
	 * worked out from the region when drawing, so newly added glyphs need nothing more.
	 */
	public void update(BitmapFontData data, TextureRegion region, boolean integer) {
		this.data = data;
		this.region = region;
		this.integer = integer;
	}

	/**
	 * The generator asked for glyphs this font does not have yet.
	 */
	public void setFreeTypehandler(FairyFreeType freeType) {
		this.freeType = freeType;
	}

	public BitmapFontData getData() {
		return data;
	}

	public TextureRegion getRegion() {
		return region;
	}

	/**
	 * The font colour; the returned object is the font's own.
	 */
	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color.set(color);
	}

	public void setColor(float r, float g, float b, float a) {
		color.set(r, g, b, a);
	}

	public void setScale(float scaleXY) {
		setScale(scaleXY, scaleXY);
	}

	/**
	 * Sets the scale and rescales the metrics in data to it. A scale of 0 is refused, since the
	 * metrics could not be brought back from it.
	 */
	public void setScale(float scaleX, float scaleY) {
		if (scaleX == 0) throw new IllegalArgumentException("scaleX cannot be 0.");
		if (scaleY == 0) throw new IllegalArgumentException("scaleY cannot be 0.");
		float x = scaleX / data.scaleX;
		float y = scaleY / data.scaleY;
		data.lineHeight *= y;
		data.spaceWidth *= x;
		data.xHeight *= y;
		data.capHeight *= y;
		data.ascent *= y;
		data.descent *= y;
		data.down *= y;
		data.scaleX = scaleX;
		data.scaleY = scaleY;
	}

	public float getScaleX() {
		return data.scaleX;
	}

	/**
	 * The scaled height of the capital letters.
	 */
	public float getCapHeight() {
		return data.capHeight;
	}

	/**
	 * The width of the string (sum of the glyph advances, scaled) and the cap height. The returned
	 * rectangle is reused by the next call.
	 */
	public Rectangle getBounds(String str) {
		CatBitmapFont font = withGlyphs(str);
		float width = 0;
		for (int i = 0; i < str.length(); i++) {
			Glyph glyph = font.data.getGlyph(str.charAt(i));
			if (glyph != null) {
				width += glyph.xadvance;
			}
		}
		bounds.set(0, 0, width * font.data.scaleX, font.data.capHeight);
		return bounds;
	}

	/**
	 * Draws one line in the font colour. x is the left edge and y the top of the capital letters.
	 */
	public void draw(Graphics g, String str, float x, float y) {
		CatBitmapFont font = withGlyphs(str);
		font.drawText(g, str, x, y, color, color, false);
	}

	/**
	 * Draws one line shading from color (ARGB, at the top of the capital letters) to color2 (at the
	 * baseline and below). The colours carry their own alpha.
	 */
	public void drawGradual(Graphics g, String str, float x, float y, int color, int color2) {
		CatBitmapFont font = withGlyphs(str);
		Color.argb8888ToColor(from, color);
		Color.argb8888ToColor(to, color2);
		font.drawText(g, str, x, y, from, to, false);
	}

	/**
	 * Draws one line in two colours split at half the cap height: color[0] above, color[1] below.
	 * The colours are ARGB with their own alpha; an alpha byte of 0 counts as opaque.
	 */
	public void drawBiColor(Graphics g, String str, float x, float y, int[] color) {
		CatBitmapFont font = withGlyphs(str);
		opaqueIfNoAlpha(from, color[0]);
		opaqueIfNoAlpha(to, color[1]);
		font.drawText(g, str, x, y, from, to, true);
	}

	private static void opaqueIfNoAlpha(Color color, int argb) {
		Color.argb8888ToColor(color, argb);
		if (color.a == 0) {
			color.a = 1;
		}
	}

	/**
	 * Has the handler render every character of str that lacks a glyph. Filling the atlas makes
	 * the handler start a new font, which then takes this font's colour and scale and is returned
	 * to do the work; otherwise this font is returned.
	 */
	private CatBitmapFont withGlyphs(String str) {
		if (freeType == null) {
			return this;
		}
		for (int i = 0; i < str.length(); i++) {
			if (data.getGlyph(str.charAt(i)) == null) {
				freeType.addChar(str.charAt(i));
				CatBitmapFont font = freeType.bitmapFont;
				if (font != this) {
					font.setColor(color);
					font.setScale(data.scaleX, data.scaleY);
					return font.withGlyphs(str);
				}
			}
		}
		return this;
	}

	/**
	 * Lays out the glyphs of str from (x, y) and sends them to the batch in one vertex draw.
	 * Without split, each vertex is coloured between top and bottom by its place from the cap top
	 * (top) to the baseline (bottom). With split, glyphs are cut at half the cap height and each
	 * part is filled with top or bottom.
	 */
	private void drawText(Graphics g, String str, float x, float y, Color top, Color bottom, boolean split) {
		BitmapFontData data = this.data;
		Texture texture = region.getTexture();
		float invTexWidth = 1f / texture.getWidth();
		float invTexHeight = 1f / texture.getHeight();
		float capTop = y;
		float baseline = data.flipped ? y + data.capHeight : y - data.capHeight;
		float middle = (capTop + baseline) * 0.5f;
		float lineY = y + data.ascent;
		vertexCount = 0;
		for (int i = 0; i < str.length(); i++) {
			Glyph glyph = data.getGlyph(str.charAt(i));
			if (glyph == null) {
				continue;
			}
			if (glyph.width > 0 && glyph.height > 0) {
				float x1 = x + glyph.xoffset * data.scaleX;
				float y1 = lineY + glyph.yoffset * data.scaleY;
				float x2 = x1 + glyph.width * data.scaleX;
				float y2 = y1 + glyph.height * data.scaleY;
				if (integer) {
					x1 = Math.round(x1);
					y1 = Math.round(y1);
					x2 = Math.round(x2);
					y2 = Math.round(y2);
				}
				float u = region.getU() + glyph.srcX * invTexWidth;
				float u2 = region.getU() + (glyph.srcX + glyph.width) * invTexWidth;
				// The atlas is y-down: srcY is the top row of the glyph image.
				float vTop = region.getV() + glyph.srcY * invTexHeight;
				float vBottom = region.getV() + (glyph.srcY + glyph.height) * invTexHeight;
				float v1 = data.flipped ? vTop : vBottom;
				float v2 = data.flipped ? vBottom : vTop;
				if (split && (middle - y1) * (middle - y2) < 0) {
					float vMiddle = v1 + (v2 - v1) * (middle - y1) / (y2 - y1);
					addQuad(x1, y1, x2, middle, u, v1, u2, vMiddle, top, bottom, capTop, baseline, true);
					addQuad(x1, middle, x2, y2, u, vMiddle, u2, v2, top, bottom, capTop, baseline, true);
				} else {
					addQuad(x1, y1, x2, y2, u, v1, u2, v2, top, bottom, capTop, baseline, split);
				}
			}
			x += glyph.xadvance * data.scaleX;
		}
		if (vertexCount > 0) {
			g.draw(texture, vertices, 0, vertexCount);
		}
	}

	private void addQuad(float x1, float y1, float x2, float y2, float u, float v1, float u2, float v2, Color top,
			Color bottom, float capTop, float baseline, boolean split) {
		float c1, c2;
		if (split) {
			c1 = c2 = colorAt(top, bottom, place((y1 + y2) * 0.5f, capTop, baseline) < 0.5f ? 0 : 1);
		} else {
			c1 = colorAt(top, bottom, place(y1, capTop, baseline));
			c2 = colorAt(top, bottom, place(y2, capTop, baseline));
		}
		if (vertexCount + QUAD_SIZE > vertices.length) {
			vertices = Arrays.copyOf(vertices, vertices.length * 2);
		}
		float[] v = vertices;
		int i = vertexCount;
		v[i++] = x1; v[i++] = y1; v[i++] = c1; v[i++] = u; v[i++] = v1;
		v[i++] = x1; v[i++] = y2; v[i++] = c2; v[i++] = u; v[i++] = v2;
		v[i++] = x2; v[i++] = y2; v[i++] = c2; v[i++] = u2; v[i++] = v2;
		v[i++] = x2; v[i++] = y1; v[i++] = c1; v[i++] = u2; v[i++] = v1;
		vertexCount = i;
	}

	/**
	 * 0 at the cap top, 1 at the baseline, clamped to that range.
	 */
	private static float place(float y, float capTop, float baseline) {
		if (baseline == capTop) {
			return 0;
		}
		return MathUtils.clamp((y - capTop) / (baseline - capTop), 0f, 1f);
	}

	private static float colorAt(Color top, Color bottom, float t) {
		return Color.toFloatBits(top.r + (bottom.r - top.r) * t, top.g + (bottom.g - top.g) * t,
				top.b + (bottom.b - top.b) * t, top.a + (bottom.a - top.a) * t);
	}

	/**
	 * One glyph: where its image sits in the atlas (srcX, srcY from the top-left, width, height in
	 * pixels), where it is drawn from the pen position (xoffset, yoffset) and how far the pen then
	 * moves (xadvance).
	 */
	public static class Glyph {
		public int srcX, srcY;
		public int width, height;
		public int xoffset, yoffset;
		public int xadvance;
	}

	/**
	 * The font's metrics (scaled by setScale) and its glyphs, looked up by character in pages of
	 * 512.
	 */
	public static class BitmapFontData {
		private static final int PAGE_SIZE = 512;
		private static final int PAGES = 0x10000 / PAGE_SIZE;

		public boolean flipped;
		public float lineHeight;
		/** Stays 1 while no capital letter was measured. */
		public float capHeight = 1;
		/** Stays 0 while no x-height character was measured. */
		public float xHeight;
		public float ascent;
		public float descent;
		/** The step from one line to the next: minus the line height, or plus when flipped. */
		public float down;
		public float spaceWidth;
		public float scaleX = 1, scaleY = 1;

		private final Glyph[][] glyphs = new Glyph[PAGES][];

		public Glyph getGlyph(char ch) {
			Glyph[] page = glyphs[ch / PAGE_SIZE];
			return page == null ? null : page[ch & PAGE_SIZE - 1];
		}

		public void setGlyph(int ch, Glyph glyph) {
			Glyph[] page = glyphs[ch / PAGE_SIZE];
			if (page == null) {
				glyphs[ch / PAGE_SIZE] = page = new Glyph[PAGE_SIZE];
			}
			page[ch & PAGE_SIZE - 1] = glyph;
		}

		/**
		 * Drops every glyph.
		 */
		public void dispose() {
			Arrays.fill(glyphs, null);
		}
	}
}
