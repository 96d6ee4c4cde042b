package com.brivavan.android.resource;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;

import java.util.HashMap;

/**
 * One large texture into which small regions of other textures are copied at run time, so that
 * sprites from many images draw from a single texture. Regions are laid out in rows, pad pixels
 * apart. The pixels are kept in a pixmap and uploaded on the next flush after they change. When a
 * region no longer fits, the pack is emptied and starts again; regions it handed out before then
 * lose their texture (getTexture() gives null), which tells their holders to add them again.
 */
public class DynamicTexture {

	/**
	 * Implemented by whatever keeps its own drawing in a pack's pixels and must draw it again
	 * after the pack is emptied.
	 */
	public interface ClearCacheNotifier {
		void notifyClearCache();
	}

	/** Largest region area (width x height in pixels) that is packed. */
	public int maxPackArea;

	private final int width;
	private final int height;
	private final int pad;
	private final Pixmap pixmap;
	private final Texture texture;
	private final HashMap<String, TextureRegion> regions = new HashMap<String, TextureRegion>();
	private int currX;
	private int currY;
	private int rowHeight;
	private boolean dirty;

	/** Pixels of the last source image read from its file, kept for its next regions. */
	private TextureData cachedData;
	private Pixmap cachedPixels;

	/**
	 * @param pad
	 *            empty pixels between regions and around the edge
	 * @param antialiasing
	 *            linear filtering instead of nearest
	 * @param persistent
	 *            the texture is rebuilt from the pixmap after the GL context is lost
	 */
	public DynamicTexture(int width, int height, Format format, int pad, boolean antialiasing, boolean persistent) {
		this.width = width;
		this.height = height;
		this.pad = pad;
		pixmap = new Pixmap(width, height, format);
		pixmap.setBlending(Pixmap.Blending.None);
		pixmap.setColor(Color.CLEAR);
		pixmap.fill();
		texture = new Texture(new PixmapTextureData(pixmap, format, false, false, persistent));
		if (antialiasing) {
			texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		} else {
			texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		}
		currX = pad;
		currY = pad;
	}

	public void setMaxPackSize(int maxPackArea) {
		this.maxPackArea = maxPackArea;
	}

	/**
	 * Copies the pixels of region into the pack under name, or finds them there already.
	 * 
	 * @param duplicatePadding
	 *            copy the region's border pixels one pixel outward into the padding, so that
	 *            filtering at its edges samples its own colours
	 * @return the region in the pack, or null when it is larger than maxPackArea, cannot fit even
	 *         an empty pack, or its texture holds no readable pixels
	 */
	public TextureRegion add(String name, TextureRegion region, boolean duplicatePadding) {
		TextureRegion packed = regions.get(name);
		if (packed != null) {
			return packed;
		}
		int w = region.getRegionWidth();
		int h = region.getRegionHeight();
		if (w * h > maxPackArea || w + 2 * pad > width || h + 2 * pad > height) {
			return null;
		}
		Texture source = region.getTexture();
		TextureData data = source.getTextureData();
		if (data.getType() != TextureData.TextureDataType.Pixmap) {
			return null;
		}
		if (currX + w + pad > width) {
			currX = pad;
			currY += rowHeight + pad;
			rowHeight = 0;
		}
		if (currY + h + pad > height) {
			clear();
		}
		int srcX = Math.round(Math.min(region.getU(), region.getU2()) * source.getWidth());
		int srcY = Math.round(Math.min(region.getV(), region.getV2()) * source.getHeight());
		Pixmap src = sourcePixels(data);
		int x = currX;
		int y = currY;
		pixmap.drawPixmap(src, srcX, srcY, w, h, x, y, w, h);
		if (duplicatePadding && pad > 0) {
			int r = srcX + w - 1;
			int b = srcY + h - 1;
			pixmap.drawPixmap(src, srcX, srcY, 1, 1, x - 1, y - 1, 1, 1);
			pixmap.drawPixmap(src, r, srcY, 1, 1, x + w, y - 1, 1, 1);
			pixmap.drawPixmap(src, srcX, b, 1, 1, x - 1, y + h, 1, 1);
			pixmap.drawPixmap(src, r, b, 1, 1, x + w, y + h, 1, 1);
			pixmap.drawPixmap(src, srcX, srcY, w, 1, x, y - 1, w, 1);
			pixmap.drawPixmap(src, srcX, b, w, 1, x, y + h, w, 1);
			pixmap.drawPixmap(src, srcX, srcY, 1, h, x - 1, y, 1, h);
			pixmap.drawPixmap(src, r, srcY, 1, h, x + w, y, 1, h);
		}
		currX += w + pad;
		rowHeight = Math.max(rowHeight, h);
		dirty = true;

		packed = new TextureRegion(texture, x, y, w, h);
		packed.flip(region.isFlipX(), region.isFlipY());
		regions.put(name, packed);
		return packed;
	}

	/** Tells the pack that its pixmap was drawn into, so the next flush uploads it. */
	public void notifyFlushBuffer() {
		dirty = true;
	}

	/** Uploads the pixmap to the texture if it changed since the last upload. */
	public void flush() {
		if (dirty) {
			// Loads the pixmap again through the texture's own data, which a managed texture allows.
			texture.load(texture.getTextureData());
			dirty = false;
		}
	}

	/**
	 * Pixels of the source image. A copy read from a file is kept, as the next regions usually come
	 * from the same image; pixels the texture data only lends are read each time.
	 */
	private Pixmap sourcePixels(TextureData data) {
		if (data == cachedData) {
			return cachedPixels;
		}
		if (!data.isPrepared()) {
			data.prepare();
		}
		Pixmap pixels = data.consumePixmap();
		if (data.disposePixmap()) {
			if (cachedPixels != null) {
				cachedPixels.dispose();
			}
			cachedData = data;
			cachedPixels = pixels;
		}
		return pixels;
	}

	/** Empties the pack; the regions handed out so far lose their texture. */
	private void clear() {
		for (TextureRegion region : regions.values()) {
			region.setTexture(null);
		}
		regions.clear();
		pixmap.setColor(Color.CLEAR);
		pixmap.fill();
		currX = pad;
		currY = pad;
		rowHeight = 0;
		dirty = true;
	}
}
