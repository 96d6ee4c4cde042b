/*
 * Rasterises FreeType glyphs on demand into a single atlas pixmap and texture, exposes them
 * through a CatBitmapFont, and draws anchored text with it in outlined, shadowed, gradient,
 * wrapped and inline-coloured forms. init sets the face size, reads the metrics, clears the atlas
 * and seeds it with the placeholder glyph. addChar then packs each later glyph row by row, and
 * getWidth calls addChar for any character it has not seen, so measuring text also fills the
 * atlas. When a row no longer fits, expandBuff clears everything, possibly enlarges the atlas, and
 * rebuilds through init, so glyph data, font object and packing cursor are shared state that is
 * reset together. The drawing helpers copy colour and alpha from the Graphics object into the
 * font, flip y against the screen height, and most of them put the caller's colour back
 * afterwards.
 */
package com.brivavan.freetype;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeType;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.brivavan.android.resource.DynamicTexture;
import com.brivavan.engine.Global;
import com.brivavan.gdx.graphics.g2d.CatBitmapFont;
import com.brivavan.j2me.lcdui.Graphics;

import java.util.ArrayList;

/**
 * Implements the clear-cache callback by rebuilding through init; one atlas page and one font
 * object are kept at a time.
 */
public class FairyFreeType extends FairyFreeTypeFontGenerator implements DynamicTexture.ClearCacheNotifier {

	/**
	 * Set to null and recreated by addChar on every init, so each rebuild produces a new font
	 * object.
	 */
	public CatBitmapFont bitmapFont;

	/**
	 * In dynamic-texture mode glyphs are drawn into pixmap and Graphics.notifyFlushBuffer is
	 * called; otherwise they are uploaded straight into texture.
	 */
	public Pixmap pixmap;
	public Texture texture;
	
	/**
	 * Second font asked for the glyph whenever this face renders a character with zero width; its
	 * bitmap is copied into this atlas shifted by backupOffx and backupOffy.
	 */
	public FairyFreeType backup;
	public int backupOffx;
	public int backupOffy;
	
	/**
	 * Placeholder glyph: it is the first glyph packed after each init, and addChar renders it in
	 * place of a character that this face renders with zero width when no backup is set.
	 */
	public static final char EMPTY_CHAR = '□';
	private CatBitmapFont.BitmapFontData data;
	private TextureRegion region;
	private boolean flip;
	/**
	 * Atlas size in pixels; both constructors overwrite these defaults, and expandBuff doubles one
	 * side at a time.
	 */
	public int buffWidth = 512;
	public int buffHeight = 512;
	/**
	 * When true, each glyph's edge pixels are repeated into the one-pixel ring around it, so
	 * sampling just outside the glyph rectangle reads glyph colour instead of whatever lies next
	 * to it.
	 */
	public boolean duplicatePadding = true;
	/**
	 * Time of the last expandBuff rebuild; it starts at 0, so the first overflow is never seen as
	 * a quick repeat and only clears the atlas without growing it.
	 */
	private long lastInitTime;
	/**
	 * Pixel size last passed to init and to the face; drawStringMulti also uses it to shift lines
	 * down by a quarter of it.
	 */
	private int size;
	/**
	 * Packing cursor, the top-left of the next glyph slot; init resets both to 2 so the padding
	 * pixel at x-1 and y-1 of the first glyph stays inside the atlas.
	 */
	private int currX = 1;
	private int currY = 1;
	/**
	 * Full ascender in pixels, taken in init before ascent is reduced by the cap height; addChar
	 * uses it to turn FreeType bitmap tops into glyph y offsets.
	 */
	private float baseLine;
	/**
	 * Replaced with an empty buffer by init and returned as a string by getFreeTypeString.
	 */
	private StringBuffer characters = new StringBuffer();
	/**
	 * When false, expandBuff never grows the atlas and only clears and repacks it at the current
	 * size.
	 */
	private boolean couldExpandBuff = true;
	/**
	 * Font scale relative to baseSize, set by setSize and put back on the new font object after
	 * expandBuff or reloadBuff.
	 */
	private float currScale = 1;
	/**
	 * Extra pixel offset added to every draw position by the drawing helpers, set through
	 * setOffset.
	 */
	private int offx;
	private int offy;
	private boolean needResetFont;
	/**
	 * Chooses how addChar writes glyphs: into the pixmap with blending turned off, or by direct
	 * texture uploads; the preload constructor turns it on.
	 */
	public boolean useDynamicTexture;
	/**
	 * Read by init: when true the texture gets linear min and mag filtering, when false the filter
	 * is left as it is.
	 */
	private boolean linear;

	/**
	 * Builds the atlas from scratch through init; init reads flip, linear and the buffer size, so
	 * those are set before it runs.
	 */
	public FairyFreeType(FileHandle font, int size, boolean flip, int buffWidth, int buffHeight, boolean linear) {
		super(font);
		this.flip = flip;
		this.linear = linear;
		this.buffWidth = buffWidth;
		this.buffHeight = buffHeight;
		baseSize = size;
		init(size);
	}

	/**
	 * Reference pixel size for scaling: setSize and getSize express the current size as a ratio
	 * against it.
	 */
	private float baseSize;

	/**
	 * Reuses a caller-supplied pixmap and texture: init clears that pixmap over buffWidth by
	 * buffHeight and uploads it, the region covers that same area, and glyphs are afterwards
	 * written into the pixmap.
	 */
	public FairyFreeType(FileHandle font, int size, boolean flip, int buffWidth, int buffHeight, boolean linear, Pixmap preLoadPixmap, Texture preloadTexture) {
		super(font);
		this.flip = flip;
		this.linear = linear;
		this.buffWidth = buffWidth;
		this.buffHeight = buffHeight;
		baseSize = size;
		this.pixmap = preLoadPixmap;
		this.texture = preloadTexture;
		this.useDynamicTexture = true;
		init(size);
	}

	/**
	 * Takes effect at the next overflow in expandBuff and leaves the current atlas as it is.
	 */
	public void setCouldExpandBuff(boolean couldExpandBuff) {
		this.couldExpandBuff = couldExpandBuff;
	}

	@Deprecated
	private void registerReloadListener() {
		// On resume, reloadBuff is posted through postRunnable, so the rebuild runs on the
		// rendering thread rather than inside the lifecycle callback.
		Gdx.app.addLifecycleListener(new LifecycleListener() {

			@Override
			public void resume() {
				Gdx.app.postRunnable(new Runnable() {

					@Override
					public void run() {
						reloadBuff();
					}
				});
			}

			@Override
			public void pause() {
			}

			@Override
			public void dispose() {
			}
		});
	}
	
	public void setDuplicatePadding(boolean duplicatePadding) {
		this.duplicatePadding = duplicatePadding;
	}

	/**
	 * Resizes or clears the atlas storage; init must run afterwards, because the region and every
	 * glyph rectangle still refer to the previous texture.
	 */
	public void setBuffSize(int width, int height) {
		// With an unchanged size nothing is reallocated: the existing pixmap is filled with the
		// clear colour and re-uploaded, so pixmap and texture must already be non-null here.
		if (buffWidth == width && buffHeight == height) {
			buffWidth = width;
			buffHeight = height;
			System.out.println("set buffer size " + width + "x" + height);
			pixmap.setColor(Color.CLEAR);
			pixmap.fill();
			texture.draw(pixmap, 0, 0);
			Gdx.app.debug("cat-engine", "=============buff size = " + width + "x" + height);
		} else {
			buffWidth = width;
			buffHeight = height;
			System.out.println("set buffer size " + width + "x" + height);
			if (pixmap != null) {
				pixmap.dispose();
			}
			// Newly allocated atlases are always RGBA4444, whatever format a preloaded pixmap had.
			pixmap = new Pixmap(width, height, Pixmap.Format.RGBA4444);
			pixmap.setColor(Color.CLEAR);
			pixmap.fill();

			if (texture != null) {
				texture.dispose();
			}
			// A fresh texture starts with the default filter; the linear filter is applied again
			// only when init runs next.
			texture = new Texture(pixmap);
			texture.draw(pixmap, 0, 0);
			Gdx.app.debug("cat-engine", "=============buff size = " + width + "x" + height);
		}
	}
	
	/**
	 * Read only by init, so the change shows after the next rebuild.
	 */
	public void setLinear(boolean linear) {
		this.linear = linear;
	}

	@Override
	public void notifyClearCache() {
		this.init(this.size);
	}

	/**
	 * Rebuilds the font data and the glyph buffer for the given size.
	 * 
	 * @param size
	 *            the size of the font
	 * @return the {@link CatBitmapFont} instance
	 */
	public CatBitmapFont init(int size) {
		// Stored first so expandBuff, reloadBuff and notifyClearCache can rebuild at the same size
		// later.
		this.size = size;

		// Glyph data is rebuilt from nothing on each call, so everything packed before is
		// forgotten with it.
		if (data != null) {
			data.dispose();
		}

		data = new CatBitmapFont.BitmapFontData();

		// The face always rasterises at this integer pixel size; later scaling happens only in the
		// font object, never in FreeType.
		if (!face.setPixelSizes(0, size)) {
			throw new GdxRuntimeException("Couldn't set size for font");
		}
		FreeType.SizeMetrics fontMetrics = face.getSize().getMetrics();

		data.flipped = flip;
		// FreeType size metrics are 26.6 fixed point; toInt turns them into whole pixels.
		data.ascent = FreeType.toInt(fontMetrics.getAscender());
		data.descent = FreeType.toInt(fontMetrics.getDescender());
		data.lineHeight = FreeType.toInt(fontMetrics.getHeight());
		// Captured before ascent is reduced below, so baseLine keeps the full ascender.
		baseLine = data.ascent;

		{
			// The space gets a glyph with an advance but no bitmap and no atlas slot; because
			// addChar returns early for any character already in the data, spaces never take atlas
			// room.
			if (face.loadChar(' ', FreeType.FT_LOAD_DEFAULT)) {
				data.spaceWidth = FreeType.toInt(face.getGlyph().getMetrics().getHoriAdvance());
			} else {
				data.spaceWidth = face.getMaxAdvanceWidth();
				// fallback, average size
			}
			CatBitmapFont.Glyph spaceGlyph = new CatBitmapFont.Glyph();
			spaceGlyph.xadvance = (int) data.spaceWidth;
			data.setGlyph(' ', spaceGlyph);
		}

		// The first character of CatBitmapFont.xChars that the face can load sets the x-height,
		// and the loop stops there.
		for (char xChar : CatBitmapFont.xChars) {
			if (face.loadChar(xChar, FreeType.FT_LOAD_DEFAULT)) {
				data.xHeight = FreeType.toInt(face.getGlyph().getMetrics().getHeight());
				break;
			}
		}
		if (data.xHeight == 0)
			throw new GdxRuntimeException("No x-height character found in font");

		// Same search over CatBitmapFont.capChars for the cap height, taking the first character
		// the face can load.
		for (char capChar : CatBitmapFont.capChars) {
			if (face.loadChar(capChar, FreeType.FT_LOAD_DEFAULT)) {
				data.capHeight = FreeType.toInt(face.getGlyph().getMetrics().getHeight());
				break;
			}
		}
		if (data.capHeight == 1)
			throw new GdxRuntimeException("No cap character found in font");

		// ascent becomes the distance from the cap height up to the ascender.
		data.ascent -= data.capHeight;
		// Example: lineHeight 30 gives down -30, the step from one line to the next in the
		// bottom-up drawing space.
		data.down = -data.lineHeight;
		// With flip, ascent and down change sign, so down is +30 in the example above.
		if (flip) {
			data.ascent = -data.ascent;
			data.down = -data.down;
		}
		
		// A preloaded or earlier pixmap is reused; blending is switched off for the fill because
		// with blending a fully transparent colour drawn over old pixels would leave them
		// unchanged, and the previous mode is restored afterwards.
		if (pixmap==null) {
			pixmap = new Pixmap(buffWidth, buffHeight, Pixmap.Format.RGBA4444);
		} else {
			Pixmap.Blending blend = this.pixmap.getBlending();
			this.pixmap.setBlending(Pixmap.Blending.None);
			pixmap.setColor(Color.CLEAR);
			pixmap.fillRectangle(0, 0, buffWidth, buffHeight);
			this.pixmap.setBlending(blend);
		}
		
		// The whole cleared pixmap is uploaded in both branches, so the texture shows no glyphs
		// from before the rebuild.
		if (texture==null) {
			texture = new Texture(pixmap);
			texture.draw(pixmap, 0, 0);
		} else {
			texture.draw(pixmap, 0, 0);
		}
		
		if (linear) {
			texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		}
		// The region always spans the full buffer size; an existing region object is repointed at
		// the texture rather than replaced.
		if (region==null) {
			region = new TextureRegion(texture, 0, 0, buffWidth, buffHeight);
		} else {
			region.setTexture(texture);
			region.setRegion(0, 0, buffWidth, buffHeight);
		}
		
		
		characters = new StringBuffer();
		
		// Setting the font to null makes the addChar call below create a new CatBitmapFont at
		// scale 1 instead of updating the old one.
		bitmapFont = null;
		
		currX=2;
		currY=2;
		
		// The placeholder is packed first, so every font returned by init already has the fallback
		// glyph whose advance getWidth relies on.
		return addChar(EMPTY_CHAR);
	}
	
	@Deprecated
	public void reloadBuff() {
		System.out.println("=============================reset buf=====================");
		// Colour is read before init replaces bitmapFont with a new instance.
		Color currColor = bitmapFont.getColor();
		setBuffSize(buffWidth, buffHeight);
		lastInitTime = 0;
		init(size);
		bitmapFont.setScale(currScale);
		bitmapFont.setColor(currColor);
	}

	/**
	 * Called by addChar when the next row would leave the atlas. It grows the atlas only when
	 * growth is allowed, the previous rebuild was under 300 ms ago and at least one side is under
	 * 2048; otherwise it just clears and refills at the same size. So a first overflow clears, and
	 * a second one within 300 ms grows.
	 */
	private void expandBuff() {
		Gdx.app.debug("cat-engine", "=============================reset buf=====================" + (System.currentTimeMillis() - lastInitTime));
		Color currColor = bitmapFont.getColor();
        if (couldExpandBuff) {
            if (System.currentTimeMillis() - lastInitTime < 300
                    && (buffWidth < 2048 || buffHeight < 2048)) {
                int newWidth = buffWidth;
                int newHeight = buffHeight;
                // The smaller side doubles, and on a tie the height does: 512x512 becomes
                // 512x1024, then 1024x1024, then 1024x2048.
                if (newWidth < newHeight) {
                    newWidth *= 2;
                } else {
                    newHeight *= 2;
                }
                setBuffSize(newWidth, newHeight);
                System.out.println("bigger! now " + newWidth + "x" + newHeight);
            }
        }
		// Stamped before init, so the 300 ms window for the next call starts from this rebuild.
		lastInitTime = System.currentTimeMillis();
		init(size);
		// init produced a new font object at scale 1, so the scale and colour saved above are put
		// back on it.
		bitmapFont.setScale(currScale);
		bitmapFont.setColor(currColor);
	}

	/**
	 * Used on a backup instance by addChar: sets that instance's font scale to the requested size,
	 * then loads and renders c into its face's glyph slot, where addChar reads it. The raster size
	 * stays the one set in init, since setSize touches only the font scale.
	 */
	private void prepare(float size, char c) {
		setSize(size);
		face.loadChar(c, FreeType.FT_LOAD_DEFAULT);
		face.getGlyph().renderGlyph(FreeType.FT_RENDER_MODE_NORMAL);
	}

	/**
	 * The offsets shift a backup glyph inside its atlas slot; the packing cursor still advances by
	 * the glyph width alone.
	 */
	public void setBackupFreeType(FairyFreeType freeType, int xOff, int yOff) {
		this.backup = freeType;
		this.backupOffx = xOff;
		this.backupOffy = yOff;
	}
	
	/**
	 * Adds a character to the glyph page. Useful for dynamically adding
	 * characters to a font.
	 */
	public CatBitmapFont addChar(char c) {
		// Characters already in the data, including the space registered in init, return at once
		// without touching the atlas.
		if (data.getGlyph(c) != null) {
			return bitmapFont;
		}
		// The font is updated at scale 1 and its previous scale restored at the end; a newly
		// created font keeps scale 1.
		float lastScale = 1;
		if (bitmapFont != null) {
			lastScale = bitmapFont.getScaleX();
			bitmapFont.setScale(1);
		}
		// Row height for packing: cap height 20 gives spacingY 30, and rows then sit 34 pixels
		// apart.
		int spacingY = (int) (data.capHeight * 3.0f / 2.0f);

		face.loadChar(c, FreeType.FT_LOAD_DEFAULT);
		face.getGlyph().renderGlyph(FreeType.FT_RENDER_MODE_NORMAL);
		FreeType.GlyphSlot slot = face.getGlyph();
		FreeType.GlyphMetrics metrics = slot.getMetrics();
		FreeType.Bitmap bitmap = slot.getBitmap();
		// The FreeType bitmap becomes a white pixmap, so the visible glyph colour comes only from
		// the font colour at draw time.
		Pixmap pixmap = bitmap.getPixmap(Pixmap.Format.RGBA4444, Color.WHITE, 1f);
		boolean usingBackup = false;
		// Any zero-width bitmap takes the fallback path, and the glyph stored at the end is filed
		// under c itself, so the fallback is cached and not retried on later calls.
		if (pixmap.getWidth() == 0) {
			pixmap.dispose();
			// glyph missing in this face: use the backup face or the empty char
			if (backup != null) {
				usingBackup = true;
				// The backup renders at this font's current size, and slot, metrics and bitmap are
				// then taken from the backup's glyph slot, so the advance and offsets below follow
				// the backup face.
				backup.prepare(this.getSize(), c);
				slot = backup.face.getGlyph();
				metrics = slot.getMetrics();
				bitmap = slot.getBitmap();
				pixmap = bitmap.getPixmap(Pixmap.Format.RGBA4444, Color.WHITE, 1f);
			} else {
				usingBackup = false;
				// With no backup, the placeholder's bitmap and metrics are used, but the glyph is
				// still stored under c.
				face.loadChar(EMPTY_CHAR, FreeType.FT_LOAD_DEFAULT);
				face.getGlyph().renderGlyph(FreeType.FT_RENDER_MODE_NORMAL);
				slot = face.getGlyph();
				metrics = slot.getMetrics();
				bitmap = slot.getBitmap();
				pixmap = bitmap.getPixmap(Pixmap.Format.RGBA4444, Color.WHITE, 1f);
			}
		}

		// The glyph plus one padding pixel must end before buffWidth. Example with buffWidth 512:
		// at currX 480 a 31-pixel glyph wraps because 480 + 31 + 1 = 512; the row then advances by
		// spacingY + 4.
		if (currX + pixmap.getWidth() + 1 >= buffWidth) {
			currX = 2;
			int heightAdd = spacingY + 4;
			currY += heightAdd;
			// If another full row would not fit below, this temporary pixmap is freed, the atlas
			// is rebuilt and c is added again from the restarted cursor; glyphs packed before the
			// rebuild are gone and come back only when asked for again.
			if (currY + heightAdd >= buffHeight) {
				pixmap.dispose();
				expandBuff();
				return addChar(c);
			}
		}
		
		Rectangle rect;
		if (useDynamicTexture) {
			// Blending is set on the atlas pixmap. It is switched off so the glyph's alpha replaces
			// atlas pixels instead of blending over leftovers, then restored afterwards.
			Pixmap.Blending blend = this.pixmap.getBlending();
			this.pixmap.setBlending(Pixmap.Blending.None);
			// The two branches differ only in placement: backup glyphs go at the cursor plus the
			// backup offsets, and rect records where they went so srcX and srcY match.
			if (usingBackup) {
				int xx = currX + backupOffx;
				int yy = currY + backupOffy;
				int pw = pixmap.getWidth();
				int ph = pixmap.getHeight();
				rect = new Rectangle(xx, yy, pw, ph);
				this.pixmap.drawPixmap(pixmap, xx, yy);
				if (duplicatePadding) {
					// copy the glyph's border pixels into the 1px padding around it
					this.pixmap.drawPixmap(pixmap, 0, 0, 1, 1, xx-1, yy-1, 1, 1);
					this.pixmap.drawPixmap(pixmap, pw-1, 0, 1, 1, xx+pw, yy-1, 1, 1);
					this.pixmap.drawPixmap(pixmap, 0, ph-1, 1, 1, xx-1, yy+ph, 1, 1);
					this.pixmap.drawPixmap(pixmap, pw-1, ph-1, 1, 1, xx+pw, yy+ph, 1, 1);
					// These four calls stretch the glyph's top row, bottom row, left column and
					// right column one pixel outward, completing the ring that the corner copies
					// started.
					this.pixmap.drawPixmap(pixmap, 0, 0, pw, 1, xx, yy-1, pw, 1);
					this.pixmap.drawPixmap(pixmap, 0, ph-1, pw, 1, xx, yy+ph, pw, 1);
					this.pixmap.drawPixmap(pixmap, 0, 0, 1, ph, xx-1, yy, 1, ph);
					this.pixmap.drawPixmap(pixmap, pw-1, 0, 1, ph, xx+pw, yy, 1, ph);
				}
			} else {
				int xx = currX;
				int yy = currY;
				int pw = pixmap.getWidth();
				int ph = pixmap.getHeight();
				rect = new Rectangle(xx, yy, pw, ph);
				this.pixmap.drawPixmap(pixmap, xx, yy);
				if (duplicatePadding) {
					// copy the glyph's border pixels into the 1px padding around it
					this.pixmap.drawPixmap(pixmap, 0, 0, 1, 1, xx-1, yy-1, 1, 1);
					this.pixmap.drawPixmap(pixmap, pw-1, 0, 1, 1, xx+pw, yy-1, 1, 1);
					this.pixmap.drawPixmap(pixmap, 0, ph-1, 1, 1, xx-1, yy+ph, 1, 1);
					this.pixmap.drawPixmap(pixmap, pw-1, ph-1, 1, 1, xx+pw, yy+ph, 1, 1);
					this.pixmap.drawPixmap(pixmap, 0, 0, pw, 1, xx, yy-1, pw, 1);
					this.pixmap.drawPixmap(pixmap, 0, ph-1, pw, 1, xx, yy+ph, pw, 1);
					this.pixmap.drawPixmap(pixmap, 0, 0, 1, ph, xx-1, yy, 1, ph);
					this.pixmap.drawPixmap(pixmap, pw-1, 0, 1, ph, xx+pw, yy, 1, ph);
				}
			}
			this.pixmap.setBlending(blend);
			// Called once the atlas pixmap has changed; this branch does not upload the texture
			// itself.
			Graphics.notifyFlushBuffer();
		} else {
			// Each write here is a texture upload that replaces pixels. With padding on, the glyph
			// is uploaded shifted one pixel left, right, up and down, then a same-size blank
			// pixmap and finally the glyph go to the slot itself, so the shifted copies remain
			// only in the one-pixel strips beside each edge.
			if (usingBackup) {
				int xx = currX + backupOffx;
				int yy = currY + backupOffy;
				rect = new Rectangle(xx, yy, pixmap.getWidth(), pixmap.getHeight());
				Pixmap blank = new Pixmap(pixmap.getWidth(), pixmap.getHeight(), pixmap.getFormat());
				if (duplicatePadding) {
					texture.draw(pixmap, xx-1, yy);
					texture.draw(pixmap, xx+1, yy);
					texture.draw(pixmap, xx, yy-1);
					texture.draw(pixmap, xx, yy+1);
				}
				texture.draw(blank, xx, yy);
				texture.draw(pixmap, xx, yy);
				blank.dispose();
			} else {
				rect = new Rectangle(currX, currY, pixmap.getWidth(), pixmap.getHeight());
				Pixmap blank = new Pixmap(pixmap.getWidth(), pixmap.getHeight(), pixmap.getFormat());
				if (duplicatePadding) {
					texture.draw(pixmap, currX-1, currY);
					texture.draw(pixmap, currX+1, currY);
					texture.draw(pixmap, currX, currY-1);
					texture.draw(pixmap, currX, currY+1);
				}
				texture.draw(blank, currX, currY);
				texture.draw(pixmap, currX, currY);
				blank.dispose();
			}
		}

		// The cursor moves past the glyph by its width plus 4, leaving room for the padding of
		// both neighbours: a 20-pixel glyph at x 2 moves the cursor to 26.
		currX += pixmap.getWidth() + 4;

		CatBitmapFont.Glyph glyph = new CatBitmapFont.Glyph();
		glyph.width = pixmap.getWidth();
		glyph.height = pixmap.getHeight();
		glyph.xoffset = slot.getBitmapLeft();
		// Example: height 18, bitmap top 15 and baseLine 16 give -(18 - 15) - 16 = -19 unflipped
		// and -15 + 16 = 1 flipped.
		glyph.yoffset = (flip ? -slot.getBitmapTop() + (int) baseLine : -(glyph.height - slot.getBitmapTop()) - (int) baseLine);
		// The advance comes from the metrics of whichever face rendered the bitmap, converted from
		// 26.6 fixed point.
		glyph.xadvance = FreeType.toInt(metrics.getHoriAdvance());

		glyph.srcX = (int) rect.x;
		glyph.srcY = (int) rect.y;

		data.setGlyph(c, glyph);

		// The glyph is already in the atlas, so its temporary pixmap can be freed.
		pixmap.dispose();
		// The first glyph after init creates the font and registers this instance with it; later
		// glyphs refresh the existing font with the updated data and region.
		if (bitmapFont == null) {
			bitmapFont = new CatBitmapFont(data, region, false);
			bitmapFont.setFreeTypehandler(this);
			bitmapFont.setScale(1);
		} else {
			bitmapFont.update(data, region, false);
			bitmapFont.setScale(lastScale);
		}

		return bitmapFont;
	}

	/**
	 * Stores the ratio to baseSize and applies it to the font; the face keeps rasterising at the
	 * init pixel size. Example: baseSize 24 and size 36 give scale 1.5, and getSize then returns
	 * 36.
	 */
	public void setSize(float size) {
		currScale = size / baseSize;
		bitmapFont.setScale(currScale);
	}
	
	public float getSize() {
		return baseSize * currScale;
	}

	public void setScale(float scaleX, float scaleY) {
		bitmapFont.setScale(scaleX, scaleY);
	}

	public String getFreeTypeString() {
		return characters.toString();
	}

	/**
	 * Alpha weights for outline copies, indexed [i][j] for offset (i - w, j - w) with w the border
	 * width; soft tables fade toward the corners, hard tables are uniform or cut the corners with
	 * 0. The centre cell of each table is never read because the loops skip offset (0, 0).
	 */
	private final static float[][] border1Soft = { { 0.5f, 1f, 0.5f }, { 1f, 1f, 1f }, { 0.5f, 1f, 0.5f } };
	private final static float[][] border1Hard = { { 1f, 1f, 1f }, { 1f, 1f, 1f }, { 1f, 1f, 1f } };
	private final static float[][] border2Soft = { { 0.075f, 0.15f, 0.3f, 0.15f, 0.075f }, { 0.15f, 0.15f, 1f, 0.15f, 0.15f }, { 0.3f, 1f, 1f, 1f, 0.3f },
			{ 0.15f, 0.15f, 1f, 0.15f, 0.15f }, { 0.075f, 0.15f, 0.3f, 0.15f, 0.075f } };
	private final static float[][] border2Hard = { { 0f, 1f, 1f, 1f, 0f }, { 1f, 1f, 1f, 1f, 1f }, { 1f, 1f, 1f, 1f, 1f }, { 1f, 1f, 1f, 1f, 1f }, { 0f, 1f, 1f, 1f, 0f } };
	private final static float[][] border3Soft = { { 0f, 0.1f, 0.15f, 0.3f, 0.15f, 0.1f, 0f }, { 0.1f, 0.15f, 0.3f, 1f, 0.3f, 0.15f, 0.1f },
			{ 0.15f, 0.3f, 1f, 1f, 1f, 0.3f, 0.15f }, { 0.3f, 1f, 1f, 9.999f, 1f, 1f, 0.3f }, { 0.15f, 0.3f, 1f, 1f, 1f, 0.3f, 0.15f },
			{ 0.1f, 0.15f, 0.3f, 1f, 0.3f, 0.15f, 0.1f }, { 0f, 0.1f, 0.15f, 0.3f, 0.15f, 0.1f, 0f } };
	private final static float[][] border3Hard = { { 0f, 0f, 1f, 1f, 1f, 0f, 0f }, { 0f, 1f, 1f, 1f, 1f, 1f, 0f }, { 1f, 1f, 1f, 1f, 1f, 1f, 1f },
			{ 1f, 1f, 1f, 1f, 1f, 1f, 1f }, { 1f, 1f, 1f, 1f, 1f, 1f, 1f }, { 0f, 1f, 1f, 1f, 1f, 1f, 0f }, { 0f, 0f, 1f, 1f, 1f, 0f, 0f } };

	/**
	 * Soft-outline shortcut for the overload below.
	 */
	public void drawBorderedStringWidth(Graphics g, String str, float x, float y, int anchor, int borderColor, int foreColor, int borderWidth) {
		this.drawBorderedStringWidth(g, str, x, y, anchor, borderColor, foreColor, borderWidth, false);
	}

	/**
	 * 绘制带描边字符串,描边效果使用不透明度来减低边缘的生硬
	 * 文字颜色会改变
	 */
	public void drawBorderedStringWidth(Graphics g, String str, float x, float y, int anchor, int borderColor, int foreColor, int borderWidth, boolean harderBorder) {
		// The caller's colour is saved and put back at the end, because each drawString call
		// copies g's colour into the font and the border loop changes g's alpha.
		float r = g.r;
		float gf = g.g;
		float b = g.b;
		float a = g.a;

		// The border colour keeps the current alpha a0, which the weight tables then scale.
		g.setColor(borderColor, g.a);
		bitmapFont.setColor(g.r, g.g, g.b, g.a);

		float a0 = g.a;
		
		// Width and cap height are measured once and passed to every copy: width 1 draws 8 border
		// copies, width 2 draws 24 and width 3 draws 48.
		float fontWidth = bitmapFont.getBounds(str).width;
		float fontHeight = bitmapFont.getCapHeight();
		
		if (borderWidth == 1) {
			float[][] b1;
			if (harderBorder) {
				b1 = border1Hard;
			} else {
				b1 = border1Soft;
			}
			for (int i = 0; i < b1.length; i++) {
				for (int j = 0; j < b1.length; j++) {
					// Each table cell becomes one copy shifted by up to w pixels, skipping the
					// centre that the foreground covers; with border1Soft the four diagonal copies
					// get 0.5 times a0 and the four side copies a0.
					if (i-borderWidth!=0 || j-borderWidth!=0) {
						g.setAlpha(b1[i][j] * a0);
						this.drawString(g, str, x-borderWidth+i, y-borderWidth+j, anchor, fontWidth, fontHeight);
					}
				}
			}
		} else if (borderWidth == 2) {
			float[][] b1;
			if (harderBorder) {
				b1 = border2Hard;
			} else {
				b1 = border2Soft;
			}
			for (int i = 0; i < b1.length; i++) {
				for (int j = 0; j < b1.length; j++) {
					if (i-borderWidth!=0 || j-borderWidth!=0) {
						g.setAlpha(b1[i][j] * a0);
						this.drawString(g, str, x-borderWidth+i, y-borderWidth+j, anchor, fontWidth, fontHeight);
					}
				}
			}
		} else if (borderWidth == 3) {
			float[][] b1;
			if (harderBorder) {
				b1 = border3Hard;
			} else {
				b1 = border3Soft;
			}
			for (int i = 0; i < b1.length; i++) {
				for (int j = 0; j < b1.length; j++) {
					if (i-borderWidth!=0 || j-borderWidth!=0) {
						g.setAlpha(b1[i][j] * a0);
						this.drawString(g, str, x-borderWidth+i, y-borderWidth+j, anchor, fontWidth, fontHeight);
					}
				}
			}
		} else {
			// Widths above 3 draw every other offset in the (2w+1) by (2w+1) square at the
			// unweighted alpha a0; width 0 draws no border, and a negative width skips the loop.
			for (int i = 0; i < borderWidth * 2 + 1; i++) {
				for (int j = 0; j < borderWidth * 2 + 1; j++) {
					if (i-borderWidth!=0 || j-borderWidth!=0) {
						this.drawString(g, str, x - borderWidth + i, y - borderWidth + j, anchor, fontWidth, fontHeight);
					}
				}
			}
		}

		// Alpha is reset to a0 after the weighted border copies, before the foreground colour is
		// set.
		g.setAlpha(a0);
		g.setColor(foreColor, g.a);
		bitmapFont.setColor(g.r, g.g, g.b, g.a);
		// The foreground is drawn twice at the same spot, so its partly transparent edge pixels
		// are blended over themselves and come out denser.
		this.drawString(g, str, x, y, anchor, fontWidth, fontHeight);
		this.drawString(g, str, x, y, anchor, fontWidth, fontHeight);

		// Restores the exact colour and alpha the caller had.
		g.setColor(r, gf, b, a);
	}

	public void drawBorderedStringWidthGradual(Graphics g, String str, float x, float y, int anchor, int borderColor, int foreColor, int foreColor2, int borderWidth,
			boolean harderBorder) {
		float r = g.r;
		float gf = g.g;
		float b = g.b;
		float a = g.a;

		g.setColor(borderColor, g.a);
		bitmapFont.setColor(g.r, g.g, g.b, g.a);

		float a0 = g.a;
		
		float fontWidth = bitmapFont.getBounds(str).width;
		float fontHeight = bitmapFont.getCapHeight();
		
		if (borderWidth == 1) {
			float b1[][];
			if (harderBorder) {
				b1 = border1Hard;
			} else {
				b1 = border1Soft;
			}
			for (int i = 0; i < b1.length; i++) {
				for (int j = 0; j < b1.length; j++) {
					if (i-borderWidth!=0 || j-borderWidth!=0) {
						g.setAlpha(b1[i][j] * a0);
						this.drawString(g, str, x-borderWidth+i, y-borderWidth+j, anchor, fontWidth, fontHeight);
					}
				}
			}
		} else if (borderWidth == 2) {
			float[][] b1;
			if (harderBorder) {
				b1 = border2Hard;
			} else {
				b1 = border2Soft;
			}
			for (int i = 0; i < b1.length; i++) {
				for (int j = 0; j < b1.length; j++) {
					if (i-borderWidth!=0 || j-borderWidth!=0) {
						g.setAlpha(b1[i][j] * a0);
						this.drawString(g, str, x-borderWidth+i, y-borderWidth+j, anchor, fontWidth, fontHeight);
					}
				}
			}
		} else if (borderWidth == 3) {
			float[][] b1;
			if (harderBorder) {
				b1 = border3Hard;
			} else {
				b1 = border3Soft;
			}
			for (int i = 0; i < b1.length; i++) {
				for (int j = 0; j < b1.length; j++) {
					if (i-borderWidth!=0 || j-borderWidth!=0) {
						g.setAlpha(b1[i][j] * a0);
						this.drawString(g, str, x-borderWidth+i, y-borderWidth+j, anchor, fontWidth, fontHeight);
					}
				}
			}
		} else {
			for (int i = 0; i < borderWidth * 2 + 1; i++) {
				for (int j = 0; j < borderWidth * 2 + 1; j++) {
					if (i-borderWidth!=0 || j-borderWidth!=0) {
						this.drawString(g, str, x - borderWidth + i, y - borderWidth + j, anchor, fontWidth, fontHeight);
					}
				}
			}
		}

		// The gradient foreground is skipped when the alpha is 0. g.setColor is used here only to
		// turn each packed colour into channels, which are repacked as ARGB8888 with alpha a0 for
		// drawStringGradual.
		if (a0 > 0) {
			g.setColor(foreColor, a0);
			int color0 = Color.argb8888(a0, g.r, g.g, g.b);
			g.setColor(foreColor2, a0);
			int color2 = Color.argb8888(a0, g.r, g.g, g.b);
			this.drawStringGradual(g, str, x, y, anchor, fontWidth, fontHeight, color0, color2);
			this.drawStringGradual(g, str, x, y, anchor, fontWidth, fontHeight, color0, color2);
		}

		g.setColor(r, gf, b, a);
	}

	public void drawBorderedStringWidthBiColorRGBA(Graphics g, String str, float x, float y, int anchor, int borderColor, int[] foreColor, int borderWidth, boolean harderBorder) {
		float r = g.r;
		float gf = g.g;
		float b = g.b;
		float a = g.a;

		// The border colour goes through the one-argument setColor, and whatever alpha g holds
		// after it is multiplied by the caller's alpha a, both for the font and for a0.
		g.setColor(borderColor);
		bitmapFont.setColor(g.r, g.g, g.b, g.a * a);

		float a0 = g.a * a;
		
		float fontWidth = bitmapFont.getBounds(str).width;
		float fontHeight = bitmapFont.getCapHeight();
		
		if (borderWidth == 1) {
			float b1[][];
			if (harderBorder) {
				b1 = border1Hard;
			} else {
				b1 = border1Soft;
			}
			for (int i = 0; i < b1.length; i++) {
				for (int j = 0; j < b1.length; j++) {
					if (i-borderWidth!=0 || j-borderWidth!=0) {
						g.setAlpha(b1[i][j] * a0);
						this.drawString(g, str, x-borderWidth+i, y-borderWidth+j, anchor, fontWidth, fontHeight);
					}
				}
			}
		} else if (borderWidth == 2) {
			float b1[][];
			if (harderBorder) {
				b1 = border2Hard;
			} else {
				b1 = border2Soft;
			}
			for (int i = 0; i < b1.length; i++) {
				for (int j = 0; j < b1.length; j++) {
					if (i-borderWidth!=0 || j-borderWidth!=0) {
						g.setAlpha(b1[i][j] * a0);
						this.drawString(g, str, x-borderWidth+i, y-borderWidth+j, anchor, fontWidth, fontHeight);
					}
				}
			}
		} else if (borderWidth == 3) {
			float b1[][];
			if (harderBorder) {
				b1 = border3Hard;
			} else {
				b1 = border3Soft;
			}
			for (int i = 0; i < b1.length; i++) {
				for (int j = 0; j < b1.length; j++) {
					if (i-borderWidth!=0 || j-borderWidth!=0) {
						g.setAlpha(b1[i][j] * a0);
						this.drawString(g, str, x-borderWidth+i, y-borderWidth+j, anchor, fontWidth, fontHeight);
					}
				}
			}
		} else {
			for (int i = 0; i < borderWidth * 2 + 1; i++) {
				for (int j = 0; j < borderWidth * 2 + 1; j++) {
					if (i-borderWidth!=0 || j-borderWidth!=0) {
						this.drawString(g, str, x - borderWidth + i, y - borderWidth + j, anchor, fontWidth, fontHeight);
					}
				}
			}
		}

		// The foreground colours are passed from the array as given; g's colour is not changed for
		// them.
		if (a0 > 0) {
			drawStringBiColor(g, str, x, y, anchor, fontWidth, fontHeight, foreColor);
			drawStringBiColor(g, str, x, y, anchor, fontWidth, fontHeight, foreColor);
		}

		g.setColor(r, gf, b, a);
	}

	public void drawBorderedStringWidthRGBA(Graphics g, String str, float x, float y, int anchor, int borderColor, int foreColor, int borderWidth) {
		float r = g.r;
		float gf = g.g;
		float b = g.b;
		float a = g.a;

		g.setColor(borderColor);
		bitmapFont.setColor(g.r, g.g, g.b, g.a * a);

		float a0 = g.a * a;
		
		float fontWidth = bitmapFont.getBounds(str).width;
		float fontHeight = bitmapFont.getCapHeight();
		
		// Width 1: the four diagonal copies at half alpha, then the four side copies at full alpha
		// a0, the same ring as border1Soft written out by hand.
		if (borderWidth == 1) {
			g.setAlpha(0.5f * a0);
			drawString(g, str, x + 1, y + 1, anchor, fontWidth, fontHeight);
			drawString(g, str, x - 1, y - 1, anchor, fontWidth, fontHeight);
			drawString(g, str, x + 1, y - 1, anchor, fontWidth, fontHeight);
			drawString(g, str, x - 1, y + 1, anchor, fontWidth, fontHeight);
			g.setAlpha(a0);
			drawString(g, str, x + 0, y + 1, anchor, fontWidth, fontHeight);
			drawString(g, str, x + 1, y + 0, anchor, fontWidth, fontHeight);
			drawString(g, str, x - 0, y - 1, anchor, fontWidth, fontHeight);
			drawString(g, str, x - 1, y - 0, anchor, fontWidth, fontHeight);
		} else if (borderWidth == 2) {
			// Width 2 builds three rings: the corners at distance 2 get 0.25 times a0, the
			// knight-move and diagonal offsets half of a0, and the straight offsets at distances 1
			// and 2 full a0.
			g.setAlpha(0.25f * a0);
			drawString(g, str, x + 2, y + 2, anchor, fontWidth, fontHeight);
			drawString(g, str, x - 2, y - 2, anchor, fontWidth, fontHeight);
			drawString(g, str, x + 2, y - 2, anchor, fontWidth, fontHeight);
			drawString(g, str, x - 2, y + 2, anchor, fontWidth, fontHeight);
			g.setAlpha(a0);
			g.setAlpha(0.5f * a0);
			drawString(g, str, x + 1, y + 2, anchor, fontWidth, fontHeight);
			drawString(g, str, x - 1, y - 2, anchor, fontWidth, fontHeight);
			drawString(g, str, x + 1, y - 2, anchor, fontWidth, fontHeight);
			drawString(g, str, x - 1, y + 2, anchor, fontWidth, fontHeight);
			drawString(g, str, x + 2, y + 1, anchor, fontWidth, fontHeight);
			drawString(g, str, x - 2, y - 1, anchor, fontWidth, fontHeight);
			drawString(g, str, x + 2, y - 1, anchor, fontWidth, fontHeight);
			drawString(g, str, x - 2, y + 1, anchor, fontWidth, fontHeight);

			g.setAlpha(0.5f * a0);
			drawString(g, str, x + 1, y + 1, anchor, fontWidth, fontHeight);
			drawString(g, str, x - 1, y - 1, anchor, fontWidth, fontHeight);
			drawString(g, str, x + 1, y - 1, anchor, fontWidth, fontHeight);
			drawString(g, str, x - 1, y + 1, anchor, fontWidth, fontHeight);
			g.setAlpha(a0);
			drawString(g, str, x + 2, y + 0, anchor, fontWidth, fontHeight);
			drawString(g, str, x - 2, y - 0, anchor, fontWidth, fontHeight);
			drawString(g, str, x + 0, y - 2, anchor, fontWidth, fontHeight);
			drawString(g, str, x - 0, y + 2, anchor, fontWidth, fontHeight);
			drawString(g, str, x + 0, y + 1, anchor, fontWidth, fontHeight);
			drawString(g, str, x + 1, y + 0, anchor, fontWidth, fontHeight);
			drawString(g, str, x - 0, y - 1, anchor, fontWidth, fontHeight);
			drawString(g, str, x - 1, y - 0, anchor, fontWidth, fontHeight);
		} else {
			drawString(g, str, x + borderWidth, y + borderWidth, anchor, fontWidth, fontHeight);
			drawString(g, str, x + 0, y + borderWidth, anchor, fontWidth, fontHeight);
			drawString(g, str, x + borderWidth, y + 0, anchor, fontWidth, fontHeight);
			drawString(g, str, x + borderWidth, y - borderWidth, anchor, fontWidth, fontHeight);
			drawString(g, str, x - borderWidth, y - borderWidth, anchor, fontWidth, fontHeight);
			drawString(g, str, x - 0, y - borderWidth, anchor, fontWidth, fontHeight);
			drawString(g, str, x - borderWidth, y - 0, anchor, fontWidth, fontHeight);
			drawString(g, str, x - borderWidth, y + borderWidth, anchor, fontWidth, fontHeight);
		}

		// The foreground takes its colour from foreColor and its alpha from the caller's original
		// alpha a.
		g.setColor(foreColor);
		bitmapFont.setColor(g.r, g.g, g.b, g.a * a);
		g.setAlpha(a);
		this.drawString(g, str, x, y, anchor, fontWidth, fontHeight);
		this.drawString(g, str, x, y, anchor, fontWidth, fontHeight);

		g.setColor(r, gf, b, a);
	}

	public void drawBoldString(Graphics g, String str, float x, float y, int anchor, int borderColor) {
		float r = g.r;
		float gf = g.g;
		float b = g.b;
		float a = g.a;

		g.setColor(borderColor, g.a);
		bitmapFont.setColor(g.r, g.g, g.b, g.a);

		float a0 = g.a;
		
		float fontWidth = bitmapFont.getBounds(str).width;
		float fontHeight = bitmapFont.getCapHeight();
		
		// Four copies offset half a pixel diagonally, all in borderColor; nothing else is drawn,
		// and the caller's colour is restored after.
		this.drawString(g, str, x + 0.5f, y + 0.5f, anchor, fontWidth, fontHeight);
		this.drawString(g, str, x - 0.5f, y - 0.5f, anchor, fontWidth, fontHeight);
		this.drawString(g, str, x + 0.5f, y - 0.5f, anchor, fontWidth, fontHeight);
		this.drawString(g, str, x - 0.5f, y + 0.5f, anchor, fontWidth, fontHeight);

		g.setColor(r, gf, b, a);
	}

	public void drawBorderedString(Graphics g, String str, float x, float y, int anchor, int borderColor, int foreColor) {
		float r = g.r;
		float gf = g.g;
		float b = g.b;
		float a = g.a;

		g.setColor(borderColor, g.a);
		bitmapFont.setColor(g.r, g.g, g.b, g.a);

		float a0 = g.a;
		
		float fontWidth = bitmapFont.getBounds(str).width;
		float fontHeight = bitmapFont.getCapHeight();
		
		// Fixed one-pixel outline: diagonals at half alpha, sides at full alpha, then the
		// foreground twice.
		g.setAlpha(0.5f * a0);
		drawString(g, str, x + 1, y + 1, anchor, fontWidth, fontHeight);
		drawString(g, str, x - 1, y - 1, anchor, fontWidth, fontHeight);
		drawString(g, str, x + 1, y - 1, anchor, fontWidth, fontHeight);
		drawString(g, str, x - 1, y + 1, anchor, fontWidth, fontHeight);
		g.setAlpha(a0);
		drawString(g, str, x + 0, y + 1, anchor, fontWidth, fontHeight);
		drawString(g, str, x + 1, y + 0, anchor, fontWidth, fontHeight);
		drawString(g, str, x - 0, y - 1, anchor, fontWidth, fontHeight);
		drawString(g, str, x - 1, y - 0, anchor, fontWidth, fontHeight);

		g.setColor(foreColor, g.a);
		bitmapFont.setColor(g.r, g.g, g.b, g.a);
		this.drawString(g, str, x, y, anchor, fontWidth, fontHeight);
		this.drawString(g, str, x, y, anchor, fontWidth, fontHeight);

		g.setColor(r, gf, b, a);
	}

	public void drawBorderedStringRGBA(Graphics g, String str, float x, float y, int anchor, int borderColor, int foreColor) {
		float r = g.r;
		float gf = g.g;
		float b = g.b;
		float a = g.a;

		// Same outline as drawBorderedString, but border and fore colours go through the
		// one-argument setColor instead of being given g.a.
		g.setColor(borderColor);
		bitmapFont.setColor(g.r, g.g, g.b, g.a);

		float a0 = g.a;
		
		float fontWidth = bitmapFont.getBounds(str).width;
		float fontHeight = bitmapFont.getCapHeight();
		
		g.setAlpha(0.5f * a0);
		drawString(g, str, x + 1, y + 1, anchor, fontWidth, fontHeight);
		drawString(g, str, x - 1, y - 1, anchor, fontWidth, fontHeight);
		drawString(g, str, x + 1, y - 1, anchor, fontWidth, fontHeight);
		drawString(g, str, x - 1, y + 1, anchor, fontWidth, fontHeight);
		g.setAlpha(a0);
		drawString(g, str, x + 0, y + 1, anchor, fontWidth, fontHeight);
		drawString(g, str, x + 1, y + 0, anchor, fontWidth, fontHeight);
		drawString(g, str, x - 0, y - 1, anchor, fontWidth, fontHeight);
		drawString(g, str, x - 1, y - 0, anchor, fontWidth, fontHeight);

		g.setColor(foreColor);
		bitmapFont.setColor(g.r, g.g, g.b, g.a);
		this.drawString(g, str, x, y, anchor, fontWidth, fontHeight);
		this.drawString(g, str, x, y, anchor, fontWidth, fontHeight);

		g.setColor(r, gf, b, a);
	}

	public void drawShadowString(Graphics g, String str, float x, float y, int anchor, int borderColor, int foreColor) {
		float r = g.r;
		float gf = g.g;
		float b = g.b;
		float a = g.a;

		g.setColor(borderColor, g.a);
		bitmapFont.setColor(g.r, g.g, g.b, g.a);
		// A single copy two pixels right and two pixels lower on screen in borderColor, under the
		// foreground; this overload measures the string on each call.
		this.drawString(g, str, x + 2, y + 2, anchor);
		g.setColor(foreColor, g.a);
		bitmapFont.setColor(g.r, g.g, g.b, g.a);
		this.drawString(g, str, x, y, anchor);

		g.setColor(r, gf, b, a);
	}

	public void drawString(Graphics g, String str, float x, float y, int anchor, int foreColor) {
		float r = g.r;
		float gf = g.g;
		float b = g.b;
		float a = g.a;

		g.setColor(foreColor, g.a);
		bitmapFont.setColor(g.r, g.g, g.b, g.a);
		this.drawString(g, str, x, y, anchor);

		g.setColor(r, gf, b, a);
	}

	public void drawStringRGBA(Graphics g, String str, float x, float y, int anchor, int foreColor) {
		float r = g.r;
		float gf = g.g;
		float b = g.b;
		float a = g.a;

		g.setColor(foreColor);
		bitmapFont.setColor(g.r, g.g, g.b, g.a);
		this.drawString(g, str, x, y, anchor);

		g.setColor(r, gf, b, a);
	}

	/**
	 * 设置字体颜色，alpha 通道值范围：0-255，alpha 为 0 时按不透明处理
	 * @param colorRGB，argb
	 */
	public void setColor(int colorRGB) {
		// Example: 0x80FF0000 gives red 1, green 0, blue 0 and alpha 128/255, about 0.502, while a
		// six-digit code such as 0xFF0000 has alpha bits 0 and so comes out opaque.
		float r0 = ((((colorRGB >> 16) & 0xff) / 255f));
		float g0 = ((((colorRGB >> 8) & 0xff) / 255f));
		float b0 = ((((colorRGB >> 0) & 0xff) / 255f));
		float a0 = ((((colorRGB >> 24) & 0xff) / 255f));
		if (a0 == 0) {
			a0 = 1f;
		}
		bitmapFont.setColor(r0, g0, b0, a0);
	}

	/**
	 * Turns the caller's top-down coordinates into the font's bottom-up ones: translation and
	 * offset are added, then y = scrHeight + capHeight - y. Example: scrHeight 800, cap height 20
	 * and y 100 give 720; TOP then subtracts the cap height to reach 700, and HCENTER moves x left
	 * by half the string width, while BOTTOM and LEFT change nothing.
	 */
	protected void drawString(Graphics g, String str, float x, float y, int anchor) {
		x += g.transx + offx;
		y += g.transy + offy;
		bitmapFont.setColor(g.r, g.g, g.b, g.a);
		y = Global.scrHeight + bitmapFont.getCapHeight() - y;
		float fontWidth = bitmapFont.getBounds(str).width;
		float fontHeight = bitmapFont.getCapHeight();
		if ((anchor & Graphics.TOP) != 0) {
			y -= fontHeight;
		} else if ((anchor & Graphics.VCENTER) != 0) {
			y -= fontHeight * 0.5f;
		}
		if ((anchor & Graphics.RIGHT) != 0) {
			x -= fontWidth;
		} else if ((anchor & Graphics.HCENTER) != 0) {
			x -= fontWidth * 0.5f;
		}
		bitmapFont.draw(g, str, x, y);
	}

	/**
	 * Same placement as the overload above, with width and height supplied by the caller so
	 * repeated outline copies skip measuring.
	 */
	protected void drawString(Graphics g, String str, float x, float y, int anchor, float fontWidth, float fontHeight) {
		x += g.transx + offx;
		y += g.transy + offy;
		bitmapFont.setColor(g.r, g.g, g.b, g.a);
		y = Global.scrHeight + bitmapFont.getCapHeight() - y;
		if ((anchor & Graphics.TOP) != 0) {
			y -= fontHeight;
		} else if ((anchor & Graphics.VCENTER) != 0) {
			y -= fontHeight * 0.5f;
		}
		if ((anchor & Graphics.RIGHT) != 0) {
			x -= fontWidth;
		} else if ((anchor & Graphics.HCENTER) != 0) {
			x -= fontWidth * 0.5f;
		}
		bitmapFont.draw(g, str, x, y);
	}
	
	/**
	 * Same placement, then the font draws with a two-colour gradient from the ARGB values handed
	 * in.
	 */
	protected void drawStringGradual(Graphics g, String str, float x, float y, int anchor, float fontWidth, float fontHeight, int color, int color2) {
		x += g.transx + offx;
		y += g.transy + offy;
		bitmapFont.setColor(g.r, g.g, g.b, g.a);
		y = Global.scrHeight + bitmapFont.getCapHeight() - y;
		if ((anchor & Graphics.TOP) != 0) {
			y -= fontHeight;
		} else if ((anchor & Graphics.VCENTER) != 0) {
			y -= fontHeight * 0.5f;
		}
		if ((anchor & Graphics.RIGHT) != 0) {
			x -= fontWidth;
		} else if ((anchor & Graphics.HCENTER) != 0) {
			x -= fontWidth * 0.5f;
		}
		bitmapFont.drawGradual(g, str, x, y, color, color2);
	}
	
	/**
	 * Same placement, then the font draws with the colour array handed in.
	 */
	protected void drawStringBiColor(Graphics g, String str, float x, float y, int anchor, float fontWidth, float fontHeight, int[] color) {
		x += g.transx + offx;
		y += g.transy + offy;
		bitmapFont.setColor(g.r, g.g, g.b, g.a);
		y = Global.scrHeight + bitmapFont.getCapHeight() - y;
		if ((anchor & Graphics.TOP) != 0) {
			y -= fontHeight;
		} else if ((anchor & Graphics.VCENTER) != 0) {
			y -= fontHeight * 0.5f;
		}
		if ((anchor & Graphics.RIGHT) != 0) {
			x -= fontWidth;
		} else if ((anchor & Graphics.HCENTER) != 0) {
			x -= fontWidth * 0.5f;
		}
		bitmapFont.drawBiColor(g, str, x, y, color);
	}
	
	public void drawBorderedStringMulti(Graphics g, String str, float x, float y, int anchor, int borderColor, int foreColor, float len) {
		float r = g.r;
		float gf = g.g;
		float b = g.b;
		float a = g.a;

		g.setColor(borderColor, g.a);
		bitmapFont.setColor(g.r, g.g, g.b, g.a);

		float a0 = g.a;
		// The one-pixel outline of drawBorderedString applied to wrapped text; every copy wraps
		// the string again at len.
		g.setAlpha(0.5f * a0);
		drawStringMulti(g, str, x + 1, y + 1, anchor, len);
		drawStringMulti(g, str, x + 1, y - 1, anchor, len);
		drawStringMulti(g, str, x - 1, y - 1, anchor, len);
		drawStringMulti(g, str, x - 1, y + 1, anchor, len);
		g.setAlpha(a0);
		drawStringMulti(g, str, x + 0, y + 1, anchor, len);
		drawStringMulti(g, str, x + 1, y + 0, anchor, len);
		drawStringMulti(g, str, x - 0, y - 1, anchor, len);
		drawStringMulti(g, str, x - 1, y - 0, anchor, len);

		g.setColor(foreColor, g.a);
		bitmapFont.setColor(g.r, g.g, g.b, g.a);
		drawStringMulti(g, str, x, y, anchor, len);
		drawStringMulti(g, str, x, y, anchor, len);

		g.setColor(r, gf, b, a);
	}

	public void drawShadowStringMulti(Graphics g, String str, float x, float y, int anchor, int borderColor, int foreColor, float len) {
		float r = g.r;
		float gf = g.g;
		float b = g.b;
		float a = g.a;

		g.setColor(borderColor, g.a);
		bitmapFont.setColor(g.r, g.g, g.b, g.a);
		drawStringMulti(g, str, x + 2, y + 2, anchor, len);
		g.setColor(foreColor, g.a);
		bitmapFont.setColor(g.r, g.g, g.b, g.a);
		drawStringMulti(g, str, x, y, anchor, len);

		g.setColor(r, gf, b, a);
	}

	public void drawStringMulti(Graphics g, String str, float x, float y, int anchor, int foreColor, float len) {
		float r = g.r;
		float gf = g.g;
		float b = g.b;
		float a = g.a;

		g.setColor(foreColor, g.a);
		bitmapFont.setColor(g.r, g.g, g.b, g.a);
		drawStringMulti(g, str, x, y, anchor, len);
		g.setColor(r, gf, b, a);
	}

	/**
	 * Wraps str at len with cutLine, without treating colour codes as markup, and draws each line.
	 * Unlike drawString, the flip is y = scrHeight - y with no cap-height term, after moving y
	 * down by a quarter of the pixel size.
	 */
	protected void drawStringMulti(Graphics g, String str, float x, float y, int anchor, float len) {
		y = y + size * 0.25f;
		x += g.transx + offx;
		y += g.transy + offy;
		bitmapFont.setColor(g.r, g.g, g.b, g.a);
		y = Global.scrHeight - y;
		ArrayList<String> lines = cutLine(str, len, false);
		for (int i = 0; i < lines.size(); i++) {
			float xx = x;
			float yy = y;
			float width = getWidth(lines.get(i));
			// down is -lineHeight for an unflipped font, so i times down moves each following line
			// lower; with lineHeight 30 and 3 lines, BOTTOM raises the block by 90 and VCENTER by
			// 45.
			float down = bitmapFont.getData().down;
			if ((anchor & Graphics.BOTTOM) != 0) {
				yy -= lines.size() * down;
			} else if ((anchor & Graphics.VCENTER) != 0) {
				yy -= lines.size() * down * 0.5f;
			}
			// Each line is aligned by its own width, so centred text is centred line by line.
			if ((anchor & Graphics.RIGHT) != 0) {
				xx -= width;
			} else if ((anchor & Graphics.HCENTER) != 0) {
				xx -= width * 0.5f;
			}
			bitmapFont.draw(g, lines.get(i), xx, i * down + yy);
		}
	}

	public void drawStringWithColor(Graphics g, String str, float x, float y, int anchor) {
		// h is minus down, which is the line height for an unflipped font.
		float h = -bitmapFont.data.down;
		drawStringWithColor(g, str, x, y, anchor, h);
	}

	/**
	 * Draws one line containing #RRGGBB colour codes a character at a time, with the anchor width
	 * measured on the text with the codes removed.
	 */
	public void drawStringWithColor(Graphics g, String str, float x, float y, int anchor, float h) {
		// The quarter-height shift moves the text down before anchoring; BOTTOM then subtracts the
		// full h and VCENTER half of it.
		y = y + 0.25f * h;
		float w = getWidth(removeColor(str));
		if ((anchor & Graphics.BOTTOM) != 0) {
			y -= h;
		} else if ((anchor & Graphics.VCENTER) != 0) {
			y -= 0.5f * h;
		}
		if ((anchor & Graphics.RIGHT) != 0) {
			x -= w;
		} else if ((anchor & Graphics.HCENTER) != 0) {
			x -= 0.5f * w;
		}
		char[] strChrs = str.toCharArray();
		for (int i = 0; i < strChrs.length; i++) {
			char c = strChrs[i];
			// A '#' with at least six characters after it consumes those six as a hex colour for
			// the rest of the text; if they do not parse they are still skipped and the colour
			// stays. A '#' with fewer than six after it is skipped without being drawn.
			if (c == '#') {
				StringBuffer buf = new StringBuffer();
				if (strChrs.length > i + 6) {
					buf.append(strChrs[i + 1]).append(strChrs[i + 2]).append(strChrs[i + 3]).append(strChrs[i + 4]).append(strChrs[i + 5]).append(strChrs[i + 6]);
					i += 6;
					try {
						int clr = Integer.parseInt((buf.toString()), 16);
						g.setColor(clr, g.a);
						// The colour goes to both g, keeping its alpha, and the font; six hex
						// digits leave the alpha byte 0, which setColor treats as opaque.
						this.setColor(clr);
					} catch (Exception e) {
					}
				}
			} else {
				String s = "" + c;
				w = getWidth(s);
				// Each character is drawn on its own with TOP and LEFT, and x advances by its
				// measured width, which also adds any missing glyph to the atlas.
				this.drawString(g, s, x, y, Graphics.TOP | Graphics.LEFT);
				x += w;
			}
		}
		// Leaves g white with its current alpha instead of restoring the caller's colour.
		g.setColor(1f, 1f, 1f, g.a);
	}

	public int drawStringMultiWithColor(Graphics g, String str, float x, float y, int anchor, float width) {
		float h = -bitmapFont.data.down;
		// Line height is minus down, and 9999999 for maxLine and maxChar is far above any count
		// reached, so neither limit applies in practice.
		return drawStringMultiWithColor(g, str, x, y, anchor, width, h, 9999999, 9999999);
	}

	public int drawBorderedStringMultiWithColor(Graphics g, String str, float x, float y, int anchor, int borderColor, int borderWidth, float width) {
		float h = -bitmapFont.data.down;
		return drawBorderedStringMultiWithColor(g, str, x, y, anchor, width, h, borderColor, borderWidth, 9999999, 9999999);
	}

	public int drawStringMultiWithColor(Graphics g, String str, float x, float y, int anchor, float width, int maxLine) {
		float h = -bitmapFont.data.down;
		return drawStringMultiWithColor(g, str, x, y, anchor, width, h, maxLine, 9999999);
	}

	/**
	 * Wraps and draws text with #RRGGBB codes character by character, breaking at a newline or
	 * when the next character would pass width. cutLine computes the same text's lines beforehand,
	 * used only to look up each line's width for RIGHT and HCENTER and the line total for vertical
	 * anchoring.
	 */
	public int drawStringMultiWithColor(Graphics g, String str, float x, float y, int anchor, float width, float h, int maxLine, int maxChar) {
		y = y + 0.25f * h;
		int line = 0;
		float w = getWidth(removeColor(str));
		ArrayList<String> lines = this.cutLine(str, width, true);
		// Vertical anchoring counts at most maxLine lines: 5 wrapped lines, maxLine 3, h 30 and
		// BOTTOM move y up by 90.
		int lineSum = Math.min(maxLine, lines.size());
		if ((anchor & Graphics.BOTTOM) != 0) {
			y -= lineSum * h;
		} else if ((anchor & Graphics.VCENTER) != 0) {
			y -= lineSum * h * 0.5f;
		}
		float startX = x;
		char[] strChrs = str.toCharArray();
		float charLength = 0;
		for (int i = 0; i < strChrs.length; i++) {
			char c = strChrs[i];
			if (c == '\n') {
				line++;
				x = startX;
				y += h;
				if (line >= maxLine) {
					break;
				}
				continue;
			}
			if (c == '#') {
				StringBuffer buf = new StringBuffer();
				if (strChrs.length > i + 6) {
					buf.append(strChrs[i + 1]).append(strChrs[i + 2]).append(strChrs[i + 3]).append(strChrs[i + 4]).append(strChrs[i + 5]).append(strChrs[i + 6]);
					i += 6;
					try {
						int clr = Integer.parseInt((buf.toString()), 16);
						g.setColor(clr, g.a);
						this.setColor(clr);
					} catch (Exception e) {
					}
				}
			} else {
				String s = "" + c;
				w = getWidth(c);
				// A character that would end past width starts a new line before it is drawn; with
				// width 100 and 10-pixel characters the tenth still fits (90 + 10 is not over 100)
				// and the eleventh wraps.
				if (x + w - startX > width) {
					line++;
					x = startX;
					y += h;
					if (line >= maxLine) {
						break;
					}
					float width0 = getWidth(lines.get(line));
					float xx = x;
					if ((anchor & Graphics.RIGHT) != 0) {
						xx -= width0;
					} else if ((anchor & Graphics.HCENTER) != 0) {
						xx -= 0.5f * width0;
					}
					this.drawString(g, s, xx, y, Graphics.TOP | Graphics.LEFT);
					x += w;
				} else {
					float width0 = getWidth(lines.get(line));
					float xx = x;
					if ((anchor & Graphics.RIGHT) != 0) {
						xx -= width0;
					} else if ((anchor & Graphics.HCENTER) != 0) {
						xx -= 0.5f * width0;
					}
					this.drawString(g, s, xx, y, Graphics.TOP | Graphics.LEFT);
					x += w;
				}
				// maxChar counts drawn characters only; colour codes and newlines are not counted.
				charLength++;
				if (charLength >= maxChar) {
					break;
				}
			}
		}
		// The count is of lines started, so one line of text or an empty string returns 1, and a
		// stop at maxLine returns maxLine + 1.
		line++;

		g.setColor(1f, 1f, 1f, g.a);

		return line;
	}
	
	/**
	 * Same wrapping and counting as drawStringMultiWithColor, but each character is drawn through
	 * drawBorderedStringWidth in g.hexColor, so a colour code changes the fill while borderColor
	 * stays.
	 */
	public int drawBorderedStringMultiWithColor(Graphics g, String str, float x, float y, int anchor, float width, float h, int borderColor, int borderWidth, int maxLine,
			int maxChar) {
		y = y + 0.25f * h;
		int line = 0;
		float w = getWidth(removeColor(str));
		ArrayList<String> lines = this.cutLine(str, width, true);
		int lineSum = Math.min(maxLine, lines.size());
		if ((anchor & Graphics.BOTTOM) != 0) {
			y -= lineSum * h;
		} else if ((anchor & Graphics.VCENTER) != 0) {
			y -= lineSum * h * 0.5f;
		}
		float startX = x;
		char[] strChrs = str.toCharArray();
		float charLength = 0;
		for (int i = 0; i < strChrs.length; i++) {
			char c = strChrs[i];
			if (c == '\n') {
				line++;
				x = startX;
				y += h;
				if (line >= maxLine) {
					break;
				}
				continue;
			}
			if (c == '#') {
				StringBuffer buf = new StringBuffer();
				if (strChrs.length > i + 6) {
					buf.append(strChrs[i + 1]).append(strChrs[i + 2]).append(strChrs[i + 3]).append(strChrs[i + 4]).append(strChrs[i + 5]).append(strChrs[i + 6]);
					i += 6;
					try {
						int clr = Integer.parseInt((buf.toString()), 16);
						g.setColor(clr, g.a);
						this.setColor(clr);
					} catch (Exception e) {
					}
				}
			} else {
				String s = "" + c;
				w = getWidth(c);
				if (x + w - startX > width) {
					line++;
					x = startX;
					y += h;
					if (line >= maxLine) {
						break;
					}
					float width0 = getWidth(lines.get(line));
					float xx = x;
					if ((anchor & Graphics.RIGHT) != 0) {
						xx -= width0;
					} else if ((anchor & Graphics.HCENTER) != 0) {
						xx -= 0.5f * width0;
					}
					this.drawBorderedStringWidth(g, s, xx, y, Graphics.TOP | Graphics.LEFT, borderColor, g.hexColor, borderWidth);
					x += w;
				} else {
					float width0 = getWidth(lines.get(line));
					float xx = x;
					if ((anchor & Graphics.RIGHT) != 0) {
						xx -= width0;
					} else if ((anchor & Graphics.HCENTER) != 0) {
						xx -= 0.5f * width0;
					}
					this.drawBorderedStringWidth(g, s, xx, y, Graphics.TOP | Graphics.LEFT, borderColor, g.hexColor, borderWidth);
					x += w;
				}
				charLength++;
				if (charLength >= maxChar) {
					break;
				}
			}
		}
		line++;

		g.setColor(1f, 1f, 1f, g.a);

		return line;
	}
	
	/**
	 * Counts the lines drawStringMultiWithColor would start for the same text and width, without
	 * maxLine or maxChar and without drawing; colour codes still change the font colour as a side
	 * effect.
	 */
	public int getLineStringMultiWithColor(String str, float width) {
		float w;
		float x = 0;
		int line = 0;
		w = getWidth(removeColor(str));
		ArrayList<String> lines = this.cutLine(str, width, true);
		float startX = x;
		char[] strChrs = str.toCharArray();
		float charLength = 0;
		for (int i = 0; i < strChrs.length; i++) {
			char c = strChrs[i];
			if (c == '\n') {
				line++;
				x = startX;
				continue;
			}
			if (c == '#') {
				StringBuffer buf = new StringBuffer();
				if (strChrs.length > i + 6) {
					buf.append(strChrs[i + 1]).append(strChrs[i + 2]).append(strChrs[i + 3]).append(strChrs[i + 4]).append(strChrs[i + 5]).append(strChrs[i + 6]);
					i += 6;
					try {
						int clr = Integer.parseInt((buf.toString()), 16);
						this.setColor(clr);
					} catch (Exception e) {
					}
				}
			} else {
				w = getWidth(c);
				// Same wrap test as the drawing pass, so both agree on where lines break.
				if (x + w - startX > width) {
					line++;
					x = startX;
					float width0 = getWidth(lines.get(line));
					float xx = x;
					xx += width0;
					x += w;
				} else {
					float width0 = getWidth(lines.get(line));
					float xx = x;
					xx += width0;
					x += w;
				}
				charLength++;
			}
		}
		line++;

		return line;
	}

	/**
	 * Word-wraps text with colour codes, breaking only at spaces: each token runs up to and
	 * including a space and moves whole to the next line when it would pass width + 5. Returns the
	 * number of breaks, so text that fits on one line returns 0.
	 */
	public int drawTokenMultiWithColor(Graphics g, String str, float x, float y, int anchor, float width, float h) {
		int line = 0;
		float w = getWidth(removeColor(str));
		if ((anchor & Graphics.BOTTOM) != 0) {
			y -= h;
		} else if ((anchor & Graphics.VCENTER) != 0) {
			y -= 0.5f * h;
		}
		if ((anchor & Graphics.RIGHT) != 0) {
			x -= w;
		} else if ((anchor & Graphics.HCENTER) != 0) {
			// HCENTER centres on the smaller of the text width and the wrap width: text 300 wide
			// with width 200 shifts x left by 100.
			if (w < width) {
				x -= 0.5f * w;
			} else {
				x -= 0.5f * width;
			}
		}
		float startX = x;
		char[] strChrs = str.toCharArray();
		StringBuffer token = new StringBuffer();
		for (int i = 0; i < strChrs.length; i++) {
			char c = strChrs[i];
			if (c == '\n') {
				line++;
				x = startX;
				y += h;
				continue;
			}
			if (c == '#') {
				StringBuffer buf = new StringBuffer();
				if (strChrs.length > i + 6) {
					buf.append(strChrs[i + 1]).append(strChrs[i + 2]).append(strChrs[i + 3]).append(strChrs[i + 4]).append(strChrs[i + 5]).append(strChrs[i + 6]);
					i += 6;
					try {
						int clr = Integer.parseInt((buf.toString()), 16);
						g.setColor(clr, g.a);
						this.setColor(clr);
					} catch (Exception e) {
					}
				}
			} else {
				token.append(c);
				if (c == ' ') {
					String s = token.toString();
					token = new StringBuffer();
					w = getWidth(s);
					if (x + w - startX > 5 + width) {
						line++;
						x = startX;
						y += h;
						this.drawString(g, s, x, y, Graphics.TOP | Graphics.LEFT);
						x += w;
					} else {
						this.drawString(g, s, x, y, Graphics.TOP | Graphics.LEFT);
						x += w;
					}
				}
			}
		}
		// The text after the last space is measured against width without the 5-pixel allowance
		// used for space-ended tokens.
		String s = token.toString();
		w = getWidth(s);
		if (x + w - startX > width) {
			line++;
			x = startX;
			y += h;
			this.drawString(g, s, x, y, Graphics.TOP | Graphics.LEFT);
			float x0 = x;
			x0 += w;

		} else {
			this.drawString(g, s, x, y, Graphics.TOP | Graphics.LEFT);
			float x0 = x;
			x0 += w;

		}

		g.setColor(1f, 1f, 1f, g.a);

		return line;
	}

	/**
	 * Drops each '#' that has at least six characters after it, together with those six whether or
	 * not they are hex, and keeps a '#' nearer the end; "a#FF0000b" becomes "ab".
	 */
	private String removeColor(String str) {
		StringBuffer buf = new StringBuffer();
		char[] strChrs = str.toCharArray();
		for (int i = 0; i < strChrs.length; i++) {
			if (strChrs[i] == '#') {
				if (i + 6 < strChrs.length) {
					i = i + 6;
				} else {
					buf.append(strChrs[i]);
				}
			} else {
				buf.append(strChrs[i]);
			}
		}
		return buf.toString();
	}

	/**
	 * Sums each character's advance times the font's x scale, skipping colour codes the same way
	 * as removeColor; 10 and 12 at scale 1.5 give 33. A character not yet in the data is packed by
	 * addChar first, which can rebuild the atlas.
	 */
	public float getWidth(String str) {
		float w = 0;
		char[] c = str.toCharArray();
		for (int i = 0; i < c.length; i++) {
			char ch = c[i];
			if (ch == '#' && i + 6 < c.length) {
				i += 6;
			} else {
				if (bitmapFont.data.getGlyph(ch) != null) {
					w += bitmapFont.data.getGlyph(ch).xadvance * bitmapFont.data.scaleX;
				} else {
					addChar(ch);
					// bitmapFont is read afresh after addChar because a rebuild inside it replaces
					// the font object; the placeholder's advance is used if the font still has no
					// glyph for ch.
					if (bitmapFont.data.getGlyph(ch) == null) {
						w += bitmapFont.data.getGlyph(EMPTY_CHAR).xadvance * bitmapFont.data.scaleX;
					} else {
						w += bitmapFont.data.getGlyph(ch).xadvance * bitmapFont.data.scaleX;
					}
				}
			}
		}
		return w;
	}

	/**
	 * Single-character form of getWidth, with no special handling of '#'.
	 */
	public float getWidth(char c) {
		float w = 0;
		char ch = c;
		if (bitmapFont.data.getGlyph(ch) != null) {
			w += bitmapFont.data.getGlyph(ch).xadvance * bitmapFont.data.scaleX;
		} else {
			addChar(ch);
			if (bitmapFont.data.getGlyph(ch) == null) {
				w += bitmapFont.data.getGlyph(EMPTY_CHAR).xadvance * bitmapFont.data.scaleX;
			} else {
				w += bitmapFont.data.getGlyph(ch).xadvance * bitmapFont.data.scaleX;
			}
		}
		return w;
	}
	
	public TextureRegion getRegion() {
		return bitmapFont.getRegion();
	}

	/**
	 * Splits text into lines that fit width, preferring to break at spaces. Width is measured on
	 * the characters gathered since the last break, without colour codes, while returned lines
	 * keep codes when includeHexColor is true.
	 */
	public ArrayList<String> cutToken(String str, float width, boolean includeHexColor) {
		ArrayList<String> lines = new ArrayList<String>();
		float w = getWidth(str);
		char[] strChrs = str.toCharArray();
		String lastTokenStr = "";
		StringBuffer token = new StringBuffer();
		StringBuffer line = new StringBuffer();
		for (int i = 0; i < strChrs.length; i++) {
			char c = strChrs[i];
			if (c == '\n') {
				lines.add(token.toString());
				token = new StringBuffer();
				line = new StringBuffer();
				lastTokenStr = "";
			} else if (includeHexColor && c == '#') {
				StringBuffer buf = new StringBuffer();
				buf.append(c);
				if (strChrs.length > i + 6) {
					buf.append(strChrs[i + 1]).append(strChrs[i + 2]).append(strChrs[i + 3]).append(strChrs[i + 4]).append(strChrs[i + 5]).append(strChrs[i + 6]);
					token.append(buf.toString());
					i += 6;
				}
			} else if (c == ' ') {
				// A space is not copied into the output; it records everything gathered so far as
				// the last place a line may end.
				lastTokenStr = token.toString();
			} else {
				token.append(c);
				line.append(c);
				w = getWidth(line.toString());
				if (w > width) {
					// With no space since the line began, the overflowing character starts the
					// next line on its own; otherwise the text up to the last space becomes a line
					// and the rest carries over.
					if (lastTokenStr.equals("")) {
						token.deleteCharAt(token.length() - 1);
						lines.add(token.toString());
						token = new StringBuffer();
						token.append(c);
						line = new StringBuffer();
						line.append(c);
						lastTokenStr = "";
					} else {
						lines.add(lastTokenStr);
						token.replace(0, lastTokenStr.length(), "");
						line.replace(0, lastTokenStr.length(), "");
						lastTokenStr = "";
					}
				}
			}
		}
		// The trailing line is added only when it is not empty.
		String lastLine = token.toString();
		if (!lastLine.equals("")) {
			lines.add(lastLine);
		}
		return lines;
	}

	/**
	 * Greedy per-character wrap: characters are added until the measured width passes width, then
	 * the overflowing character starts a new line; width 30 and 10-pixel characters turn "abcd"
	 * into "abc" and "d".
	 */
	public ArrayList<String> cutLine(String str, float width, boolean includeHexColor) {
		ArrayList<String> lines = new ArrayList<String>();
		// Besides measuring, getWidth adds every glyph of str to the atlas up front; the value
		// itself is overwritten in the loop.
		float w = getWidth(str);
		char[] strChrs = str.toCharArray();
		StringBuffer token = new StringBuffer();
		StringBuffer line = new StringBuffer();
		for (int i = 0; i < strChrs.length; i++) {
			char c = strChrs[i];
			if (c == '\n') {
				lines.add(token.toString());
				token = new StringBuffer();
				line = new StringBuffer();
			} else if (includeHexColor && c == '#') {
				StringBuffer buf = new StringBuffer();
				buf.append(c);
				if (strChrs.length > i + 6) {
					buf.append(strChrs[i + 1]).append(strChrs[i + 2]).append(strChrs[i + 3]).append(strChrs[i + 4]).append(strChrs[i + 5]).append(strChrs[i + 6]);
					token.append(buf.toString());
					i += 6;
				}
			} else {
				token.append(c);
				line.append(c);
				w = getWidth(line.toString());
				if (w > width) {
					token.deleteCharAt(token.length() - 1);
					lines.add(token.toString());
					token = new StringBuffer();
					token.append(c);
					line = new StringBuffer();
					line.append(c);
				}
			}
		}
		// The last line is always added, even when empty, so an empty string gives one empty line
		// and a trailing newline gives an empty last line.
		lines.add(token.toString());
		return lines;
	}



	/**
	 * Added to every x and y by the drawing helpers, on top of the Graphics translation.
	 */
	public void setOffset(int xOff, int yOff) {
		this.offx = xOff;
		this.offy = yOff;
	}

}
