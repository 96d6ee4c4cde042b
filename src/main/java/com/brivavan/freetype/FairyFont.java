/*
 * Wraps a FairyFreeType renderer and forwards almost all text measuring and drawing to it. Its own
 * logic is size handling and stripping color codes before measuring. The constructors resolve the
 * font from assets, from a fixed absolute system font path, or from a given handle, defaulting to
 * a 512×512 antialiased buffer, and record initSize as the base size. Overloads that take a size
 * call setSize first, which resets scale to 1 and stays in effect for later calls. Several methods
 * pass back freeType's int or list results unchanged.
 */
package com.brivavan.freetype;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.brivavan.engine.util.Tool;
import com.brivavan.gdx.graphics.g2d.CatBitmapFont;
import com.brivavan.j2me.lcdui.Graphics;

import java.util.ArrayList;

public class FairyFont {

	/** Graphics' anchors, for the screens that take them from the font. */
	public static final int HCENTER = Graphics.HCENTER, VCENTER = Graphics.VCENTER, LEFT = Graphics.LEFT, RIGHT = Graphics.RIGHT;

	public FairyFreeType freeType;
	public String fontName = "/system/fonts/DroidSansFallback.ttf";

	/**
	 * size is the size the font was built with. currSize and currScale are the requested size and
	 * multiplier that setSize and setScale push to freeType.
	 */
	public int size;
	public int currSize;
	public float currScale;

	/**
	 * Leaves freeType null until assigned, and every other method dereferences it.
	 */
	public FairyFont() {
	}

	public FairyFont(FileHandle fontFileHandle, int initSize, int buffWidth, int buffHeight, boolean antialiased) {
		size = initSize;
		freeType = new FairyFreeType(fontFileHandle, initSize, false, buffWidth, buffHeight, antialiased);
	}

	public FairyFont(FileHandle fontFileHandle, int initSize, int buffWidth, int buffHeight, boolean antialiased,
			Pixmap preLoadPixmap, Texture preloadTexture) {
		size = initSize;
		freeType = new FairyFreeType(fontFileHandle, initSize, false, buffWidth, buffHeight, antialiased, preLoadPixmap,
				preloadTexture);
	}

	public FairyFont(String fontNameInAssets, int initSize) {
		this(Gdx.files.internal(fontNameInAssets), initSize);
	}

	public FairyFont(int initSize) {
		this(Gdx.files.absolute("/system/fonts/DroidSansFallback.ttf"), initSize);
	}

	public FairyFont(int initSize, int buffWidth, int buffHeight) {
		this(Gdx.files.absolute("/system/fonts/DroidSansFallback.ttf"), initSize, buffWidth, buffHeight, true);
	}

	public FairyFont(FileHandle fontFileHandle, int initSize) {
		this(fontFileHandle, initSize, 512, 512, true);
	}

	public FairyFont(String fontNameInAssets, int initSize, int buffWidth, int buffHeight) {
		this(Gdx.files.internal(fontNameInAssets), initSize, buffWidth, buffHeight, true);
	}

	public FairyFont(String fontNameInAssets, int initSize, int buffWidth, int buffHeight, boolean antialiased) {
		this(Gdx.files.internal(fontNameInAssets), initSize, buffWidth, buffHeight, antialiased);
	}

	public FairyFont(String fontNameInAssets, int initSize, int buffWidth, int buffHeight, boolean antialiased,
			Pixmap preLoadPixmap, Texture preloadTexture) {
		this(Gdx.files.internal(fontNameInAssets), initSize, buffWidth, buffHeight, antialiased, preLoadPixmap,
				preloadTexture);
	}

	/**
	 * Resets scale to 1. For example, setScale(2) followed by setSize(24) leaves freeType at 24.
	 */
	public void setSize(int size) {
		this.currSize = size;
		setScale(1);
	}

	/**
	 * freeType gets currSize × scale, for example 24 × 1.5 = 36. Before any setSize call, currSize
	 * is 0.
	 */
	public void setScale(float scale) {
		this.currScale = scale;
		freeType.setSize(currSize * currScale);
	}

	/**
	 * The scales are relative to the build size. For example, size 20, currSize 30 and x = 2 give
	 * 30·2/20 = 3.0 horizontally.
	 */
	public void setScale(float x, float y) {
		this.currScale = x;
		freeType.setScale(currSize * x / size, currSize * y / size);
	}

	/**
	 * Each '#' is dropped together with the six characters after it (i += 6 plus the loop's i++),
	 * so "a#FF0000b" is measured as "ab". A '#' near the end just ends the loop.
	 */
	public float getWidth(String text) {
		StringBuffer realText = new StringBuffer();
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) == '#') {
				i += 6;
			} else {
				realText.append(text.charAt(i));
			}
		}

		return freeType.getWidth(realText.toString());
	}

	public void drawBoldString(Graphics g, String text, float x, float y, int a, int color) {
		freeType.drawBoldString(g, text, x, y, a, color);
	}

	public void drawBorderedString(Graphics g, String text, float x, float y, int a, int borderColor, int textColor) {
		freeType.drawBorderedString(g, text, x, y, a, borderColor, textColor);
	}

	public void drawBorderedStringWidth(Graphics g, String text, float x, float y, int a, int borderColor,
			int textColor, int borderWidth) {
		freeType.drawBorderedStringWidth(g, text, x, y, a, borderColor, textColor, borderWidth);
	}

	public void drawBorderedStringWidth(Graphics g, String text, float x, float y, int a, int borderColor,
			int textColor, int borderWidth, boolean cacheFirst) {
		freeType.drawBorderedStringWidth(g, text, x, y, a, borderColor, textColor, borderWidth, cacheFirst);
	}

	public void drawBorderedStringWidthGradual(Graphics g, String text, float x, float y, int a, int borderColor,
			int textColor, int textColor2, int borderWidth, boolean cacheFirst) {
		freeType.drawBorderedStringWidthGradual(g, text, x, y, a, borderColor, textColor, textColor2, borderWidth,
				cacheFirst);
	}

	public void drawBorderedStringWidthBiColorRGBA(Graphics g, String text, float x, float y, int a, int borderColor,
			int[] textColor, int borderWidth, boolean cacheFirst) {
		freeType.drawBorderedStringWidthBiColorRGBA(g, text, x, y, a, borderColor, textColor, borderWidth, cacheFirst);
	}

	public void drawBorderedStringWidthRGBA(Graphics g, String text, float x, float y, int a, int borderColor,
			int textColor, int borderWidth) {
		freeType.drawBorderedStringWidthRGBA(g, text, x, y, a, borderColor, textColor, borderWidth);
	}

	public void drawBorderedStringRGBA(Graphics g, String text, float x, float y, int a, int borderColor,
			int textColor) {
		freeType.drawBorderedStringRGBA(g, text, x, y, a, borderColor, textColor);
	}

	@Deprecated
	public void drawString(Graphics g, String text, float x, float y, int a, int borderColor, int textColor, int size) {
		// The size change persists after this call, as in the other size-taking overloads.
		setSize(size);
		freeType.drawBorderedString(g, text, x, y, a, borderColor, textColor);
	}

	public void drawShadowString(Graphics g, String text, float x, float y, int a, int sColor, int tColor) {
		freeType.drawShadowString(g, text, x, y, a, sColor, tColor);
	}

	public void drawString(Graphics g, String text, float x, float y, int a, int textColor, int size) {
		setSize(size);
		freeType.drawString(g, text, x, y, a, textColor);
	}

	public void drawStringRGBA(Graphics g, String text, float x, float y, int a, int textColor, int size) {
		setSize(size);
		freeType.drawStringRGBA(g, text, x, y, a, textColor);
	}

	public void drawString(Graphics g, String text, float x, float y, int a, int textColor) {
		freeType.drawString(g, text, x, y, a, textColor);
	}

	public void drawStringRGBA(Graphics g, String text, float x, float y, int a, int textColor) {
		freeType.drawStringRGBA(g, text, x, y, a, textColor);
	}

	public void drawString(Graphics g, String text, float x, float y, int a) {
		freeType.drawString(g, text, x, y, a);
	}

	public void drawBorderedStringMulti(Graphics g, String text, float x, float y, int a, int borderColor,
			int textColor, float width) {
		freeType.drawBorderedStringMulti(g, text, x, y, a, borderColor, textColor, width);
	}

	public void drawShadowStringMulti(Graphics g, String text, float x, float y, int a, int sColor, int tColor,
			float width) {
		freeType.drawShadowStringMulti(g, text, x, y, a, sColor, tColor, width);
	}

	public void drawStringMulti(Graphics g, String text, float x, float y, int a, int textColor, float width) {
		freeType.drawStringMulti(g, text, x, y, a, textColor, width);
	}

	public void drawStringMulti(Graphics g, String text, float x, float y, int a, int textColor, float width, int size) {
		setSize(size);
		freeType.drawStringMulti(g, text, x, y, a, textColor, width);
	}

	public void drawStringMulti(Graphics g, String text, float x, float y, int a, float width) {
		freeType.drawStringMulti(g, text, x, y, a, width);
	}

	public void drawStringWithColor(Graphics g, String text, float x, float y, int a, float width) {
		freeType.drawStringMultiWithColor(g, text, x, y, a, width);
	}

	public void drawBorderedStringWithColor(Graphics g, String text, float x, float y, int a, int color,
			int borderWidth, float width) {
		freeType.drawBorderedStringMultiWithColor(g, text, x, y, a, color, borderWidth, width);
	}

	public int drawStringMultiWithColor(Graphics g, String text, float x, float y, int a, float width) {
		return freeType.drawStringMultiWithColor(g, text, x, y, a, width);
	}

	public int drawStringMultiWithColorMaxLine(Graphics g, String text, float x, float y, int a, float width,
			int maxLine) {
		return freeType.drawStringMultiWithColor(g, text, x, y, a, width, maxLine);
	}

	public int drawTokenMultiWithColor(Graphics g, String text, float x, float y, int a, float width) {
		// Line height is the negated down value of the bitmap font data, and y is shifted by a
		// quarter of it before drawing.
		float h = -freeType.bitmapFont.data.down;
		return freeType.drawTokenMultiWithColor(g, text, x, y + h * 0.25f, a, width, h);
	}

	public int drawStringMultiWithColor(Graphics g, String text, float x, float y, int a, float width, float lineheight) {
		// 9999999 is passed for both trailing limits. The next overload replaces only the second
		// with maxLen.
		return freeType.drawStringMultiWithColor(g, text, x, y, a, width, lineheight, 9999999, 9999999);
	}

	public int drawStringMultiWithColorAndLength(Graphics g, String text, float x, float y, int a, float width,
			float lineheight, int maxLen) {
		return freeType.drawStringMultiWithColor(g, text, x, y, a, width, lineheight, 9999999, maxLen);
	}

	public int drawTokenMultiWithColor(Graphics g, String text, float x, float y, int a, float width, float lineheight) {
		return freeType.drawTokenMultiWithColor(g, text, x, y, a, width, lineheight);
	}

	public String getMemInfo() {
		// Estimates the buffer as buffWidth × buffHeight × 4 bytes in megabytes; a 512×512 buffer
		// gives 1.0.
		return "占用内存" + Tool.scaleNum(2, freeType.buffWidth * freeType.buffHeight / 1024.0f / 1024.0f * 4) + "MB";
	}

	public float getHeight() {
		// Same value that drawTokenMultiWithColor uses as its line height.
		float h = -freeType.bitmapFont.data.down;
		return h;
	}

	public CatBitmapFont.Glyph getFontRect(char chr) {
		// Adds the character first so the glyph exists in the font data before it is looked up.
		freeType.addChar(chr);
		return freeType.bitmapFont.data.getGlyph(chr);
	}

	public void setBackup(FairyFont font, int offX, int offY) {
		// Uses the other font's renderer, drawn with the given offsets, as this one's backup.
		freeType.setBackupFreeType(font.freeType, offX, offY);

	}

	public ArrayList<String> cutToken(String str, float width, boolean recolor) {
		// Splitting is left entirely to freeType; the recolor flag is passed through unchanged.
		return freeType.cutToken(str, width, recolor);
	}

	public ArrayList<String> cutLine(String str, float width, boolean recolor) {
		return freeType.cutLine(str, width, recolor);
	}

	public void setOffset(int x, int y) {
		freeType.setOffset(x, y);
	}
}
