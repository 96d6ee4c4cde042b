/*
 * Adapts a libGDX SpriteBatch to a J2ME-style Graphics API. Callers give top-left-origin, y-down
 * coordinates plus anchors and transform codes. Most drawing methods add the current translation
 * (transx, transy) and flip y against scrHeight before handing off to SpriteBatch or to a
 * ShapeRenderer. Shape methods end the sprite batch, draw with the shape renderer using the shared
 * r, g, b, a color and camera.combined, then begin the batch again, so setCamera must come first.
 * Clipping is kept in fields in bottom-left form and applied as a GL scissor scaled to physical
 * pixels; begin resets translation and clip from the offset, and end turns scissoring off.
 */
package com.brivavan.j2me.lcdui;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.android.resource.DynamicTexture;
import com.brivavan.engine.Global;
import com.brivavan.engine.animation.normal.CollisionArea;

import java.util.Vector;

/**
 * the Graphics class. It is used to do the drawing in a more center way. It
 * inherits LibGDX's SpriteBatch, and contains some useful function to
 * simplified operation.
 */
public class Graphics extends SpriteBatch {

	/**
	 * Transform codes for drawRegion; each value selects one case of its switch, and any other
	 * value draws nothing.
	 */
	public static final int TRANS_NONE = 0;

	public static final int TRANS_MIRROR_ROT180 = 1;

	public static final int TRANS_MIRROR = 2;

	public static final int TRANS_ROT180 = 3;

	public static final int TRANS_MIRROR_ROT270 = 4;

	public static final int TRANS_ROT90 = 5;

	public static final int TRANS_ROT270 = 6;

	public static final int TRANS_MIRROR_ROT90 = 7;

	/**
	 * Anchor bit flags are HCENTER 1, VCENTER 2, LEFT 4, RIGHT 8, TOP 16 and BOTTOM 32; the named
	 * combinations are ORs of these, e.g. LEFT_TOP 20 = 4 | 16 and CENTER 3 = HCENTER | VCENTER.
	 * Anchor methods test BOTTOM before VCENTER and RIGHT before HCENTER, so when both bits of an
	 * axis are set, the edge wins.
	 */
	public static final int CENTER = 3;

	public static final int HCENTER = 1;

	public static final int VCENTER = 2;

	public static final int RIGHT = 8;

	public static final int LEFT = 4;

	public static final int RIGHT_VCENTER = 10;

	public static final int LEFT_VCENTER = 6;

	public static final int TOP = 16;

	public static final int TOP_HCENTER = 17;

	public static final int BOTTOM = 32;

	public static final int BOTTOM_HCENTER = 33;

	public static final int RIGHT_TOP = 24;

	public static final int LEFT_TOP = 20;

	public static final int RIGHT_BOTTOM = 40;

	public static final int LEFT_BOTTOM = 36;

	/**
	 * None of the anchor methods here test this bit, so BASELINE alone places the point like LEFT
	 * | TOP.
	 */
	public static final int BASELINE = 1 << 6;

	/**
	 * Optional shared texture pack, created once by initDynamicTexture; while it is null, addCache
	 * returns null and the flush hooks skip it.
	 */
	public static DynamicTexture dynamic;

	/**
	 * Shared 2x2 opaque white texture built by the first public constructor; fillRect on iOS
	 * stretches it and tints it with the batch color.
	 */
	private static Texture rect;

	private static TextureRegion region;

	/**
	 * Pixmap used to paint the shared white texture, kept as a static alongside it.
	 */
	private static Pixmap p;
	public static Matrix4 defaultTransformMatrix = new Matrix4();
	/**
	 * currShader is the shader passed to the latest setShader call, and lastShader is the one
	 * before it.
	 */
	public ShaderProgram currShader;
	public ShaderProgram lastShader;
	public OrthographicCamera camera;
	/**
	 * Logical screen size used to flip y: a top-down y becomes scrHeight - y - height in libGDX's
	 * bottom-left space.
	 */
	public int scrWidth;
	public int scrHeight;
	/**
	 * Draws fills, outlines, lines, arcs and polygons; only the public constructor creates it.
	 */
	private ShapeRenderer shapeRenderer;
	/**
	 * Single slot filled by storeColor and read by setStoredColor.
	 */
	private float sr;
	private float sg;
	private float sb;
	private float sa;

	/**
	 * Global switch read by couldBuffer; initDynamicTexture turns it on, and setUseDynamicTexture
	 * can toggle it without touching the pack.
	 */
	private static boolean useDynamicTexture = false;
	/**
	 * the offset of origin, default is 0
	 */
	public int transx, transy;

	/**
	 * Current clip as setClip computes it, stored after translation and with y in bottom-left form
	 * (the clip's bottom edge); getClipY converts it back.
	 */
	private int clipx, clipy, clipw, cliph;

	/**
	 * Base translation that begin copies into transx and transy; setOffset changes it, and the
	 * change takes effect from the next begin.
	 */
	public int offx, offy;

	/**
	 * Clip saved by setClip and clipRectF before they change it. clipBack restores from this
	 * single slot, so two clipBack calls in a row toggle between two clips rather than walking
	 * further back.
	 */
	private int lastClipx;
	private int lastClipy;
	private int lastClipw;
	private int lastCliph;

	/**
	 * Reused by drawRegion on each call, so its contents are only meaningful during that call.
	 */
	private TextureRegion tempRegion = new TextureRegion();
	/**
	 * Together with Global.SCALE_WIDTH and SCALE_HEIGHT, these map logical clip coordinates to GL
	 * scissor pixels; see setClip.
	 */
	private float clipScaleX = 1, clipScaleY = 1;
	private int clipOffsetX, clipOffsetY;

	/**
	 * Current color as 0..1 floats. Shape drawing and the iOS fillRect path read these, while only
	 * the setColor methods also push them to the batch tint.
	 */
	public float r = 1, g = 1, b = 1, a = 1;

	/**
	 * Alpha that was current before the latest setAlpha call.
	 */
	public float preAlpha = 1;

	/**
	 * the hex color
	 */
	public int hexColor;

	/**
	 * default method to construction a graphic.
	 */
	public Graphics() {
		// The white texture, its pixmap and region are static, so only the first instance creates
		// them and later instances share them. setShader goes through the override below, which
		// flushes and records the shader.
		super();
		this.shapeRenderer = new ShapeRenderer();

		if (rect == null) {
			rect = new Texture(2, 2, Format.RGBA8888);
			p = new Pixmap(2, 2, Format.RGBA8888);
			p.setColor(1, 1, 1, 1);
			p.fillRectangle(0, 0, 2, 2);
			rect.draw(p, 0, 0);

			region = new TextureRegion(rect);
		}

		setShader(SpriteBatch.createDefaultShader());
	}

	/**
	 * Turns buffering on at each call but builds the pack only the first time; later calls with
	 * other sizes or formats keep the existing pack.
	 */
	public static void initDynamicTexture(int width, int height, Format format,
			int pad, boolean antialiasing, int maxPackArea, boolean persistent) {
		useDynamicTexture = true;
		if (dynamic == null) {
			dynamic = new DynamicTexture(width, height, format, pad,
					antialiasing, persistent);
			dynamic.setMaxPackSize(maxPackArea);
		}
	}

	/**
	 * add the texture to the dynamic pack
	 * 
	 * @param name
	 * @param region
	 * @return texture region in pack, or null when there is no pack
	 */
	public static TextureRegion addCache(String name, TextureRegion region,
			boolean force) {
		// With a pack, the pack decides whether to add the region (force is passed through);
		// without one, nothing is cached and callers get null.
		if (dynamic != null) {
			return dynamic.add(name, region, force);
		}
		return null;
	}

	/**
	 * 
	 * the flush event is triggerred
	 */
	public static void notifyFlushBuffer() {
		// Forwards the event only when a pack exists; otherwise it does nothing.
		if (dynamic != null) {
			dynamic.notifyFlushBuffer();
		}
	}

	public static boolean useDynamicTexture() {
		return useDynamicTexture;
	}

	public static void setUseDynamicTexture(boolean enable) {
		useDynamicTexture = enable;
	}

	/**
	 * A region qualifies only when buffering is on, a pack exists and its pixel area fits the pack
	 * limit. For example, 64x64 = 4096 fits a maxPackArea of 4096, but 65x64 does not.
	 */
	public static boolean couldBuffer(TextureRegion region) {
		if (!useDynamicTexture || dynamic == null) {
			return false;
		}
		return region.getRegionWidth() * region.getRegionHeight() <= dynamic.maxPackArea;
	}

	/**
	 * inner constructor that only records the flag
	 * 
	 * @param b
	 */
	Graphics(boolean b) {
		// Only records the flag; unlike the public constructor, it does not create the shape
		// renderer or the shared white texture, and it sets no shader.
		this.inner = b;
	}

	/**
	 * set the width and height of screen
	 * 
	 * @param scrWidth
	 * @param scrHeight
	 */
	public void setScreen(int scrWidth, int scrHeight) {
		// The y flips and the full-screen clip read these values, so set them before drawing.
		this.scrWidth = scrWidth;
		this.scrHeight = scrHeight;
	}

	/**
	 * remembers the previous shader, then flushes and sets the new one
	 */
	@Override
	public void setShader(ShaderProgram shader) {
		// flush runs before the switch so that sprites already queued are drawn with the shader
		// they were queued under.
		this.lastShader = this.currShader;
		this.currShader = shader;
		flush();
		super.setShader(shader);
	}

	@Override
	public void draw(TextureRegion region, float x, float y, float originX,
			float originY, float width, float height, float scaleX,
			float scaleY, float rotation) {
		// Translation is added, then y is flipped: with scrHeight 480, y 10 and height 50, the
		// sprite's bottom edge lands at 420. SpriteBatch applies origin, scale and rotation in
		// that flipped space.
		x += transx;
		y += transy;
		super.draw(region, x, scrHeight - y - height, originX, originY, width,
				height, scaleX, scaleY, rotation);
	}

	@Override
	public void draw(Texture texture, float x, float y) {
		// Draws at the texture's full size, with the same translate-then-flip as the other
		// overrides.
		x += transx;
		y += transy;
		float nx = x;
		float ny = scrHeight - y - texture.getHeight();
		float nw = texture.getWidth();
		float nh = texture.getHeight();

		super.draw(texture, nx, ny, nw, nh);
	}

	@Override
	public void draw(Texture texture, float x, float y, float width,
			float height) {
		x += transx;
		y += transy;
		super.draw(texture, x, scrHeight - y - height, width, height);
	}

	@Override
	public void draw(TextureRegion region, float x, float y) {
		// Draws at the region's own pixel size.
		x += transx;
		y += transy;

		float nx = x;
		float ny = scrHeight - y - region.getRegionHeight();
		float nw = region.getRegionWidth();
		float nh = region.getRegionHeight();

		super.draw(region, nx, ny, nw, nh);
	}

	/**
	 * Shifts the point from the anchor by the region size, then draws unscaled and unrotated. A
	 * 40x20 region with BOTTOM_HCENTER at (100, 50) is drawn from (80, 30). Anchor 0 means LEFT |
	 * TOP.
	 */
	public void draw(TextureRegion region, float x, float y, int anchor) {
		if (anchor == 0) {
			anchor = LEFT | TOP;
		}
		if ((anchor & BOTTOM) != 0) {
			y -= region.getRegionHeight();
		} else if ((anchor & VCENTER) != 0) {
			y -= region.getRegionHeight() >>> 1;
		}
		if ((anchor & RIGHT) != 0) {
			x -= region.getRegionWidth();
		} else if ((anchor & HCENTER) != 0) {
			x -= region.getRegionWidth() >>> 1;
		}
		draw(region, x, y, 0, 0, region.getRegionWidth(),
				region.getRegionHeight(), 1, 1, 0);
	}
	
	/**
	 * Draws the left part of the region, percent wide, by shrinking its width in place and
	 * restoring it after the draw, so a shared region is changed for the duration of the call. x
	 * moves left by half the cut width: w 100 with percent 0.4 gives width 40, offX -60 and x -
	 * 30. Percent above 1 is clamped, and below 0 nothing is drawn. Anchoring uses the shrunk
	 * width.
	 */
	public void drawRegionPercent(TextureRegion region, float x, float y,
			int anchor, float percent) {
		if (percent > 1) {
			percent = 1;
		}
		if (percent < 0) {
			return;
		}
		int w = region.getRegionWidth();
		float nw = w * percent;
		region.setRegionWidth((int) nw);

		float offX = nw - w;
		x += 0.5f * offX;

		if (anchor == 0) {
			anchor = LEFT | TOP;
		}
		if ((anchor & BOTTOM) != 0) {
			y -= region.getRegionHeight();
		} else if ((anchor & VCENTER) != 0) {
			y -= region.getRegionHeight() >>> 1;
		}
		if ((anchor & RIGHT) != 0) {
			x -= region.getRegionWidth();
		} else if ((anchor & HCENTER) != 0) {
			x -= region.getRegionWidth() >>> 1;
		}
		// The origin is the middle, but with scale 1 and rotation 0 it has no visible effect.
		draw(region, x, y, region.getRegionWidth() / 2, region.getRegionHeight() / 2,
				region.getRegionWidth(), region.getRegionHeight(), 1, 1, 0);

		region.setRegionWidth(w);
	}
	
	/**
	 * Same as the method above but with a uniform scale that pivots on the region's middle. The x
	 * shift is scaled too, while the anchor shift uses the unscaled, shrunk width.
	 */
	public void drawRegionPercent(TextureRegion region, float x, float y, float scale,
			int anchor, float percent) {
		if (percent > 1) {
			percent = 1;
		}
		if (percent < 0) {
			return;
		}
		int w = region.getRegionWidth();
		float nw = w * percent;
		region.setRegionWidth((int) nw);

		float offX = nw - w;
		x += 0.5f * offX * scale;

		if (anchor == 0) {
			anchor = LEFT | TOP;
		}
		if ((anchor & BOTTOM) != 0) {
			y -= region.getRegionHeight();
		} else if ((anchor & VCENTER) != 0) {
			y -= region.getRegionHeight() >>> 1;
		}
		if ((anchor & RIGHT) != 0) {
			x -= region.getRegionWidth();
		} else if ((anchor & HCENTER) != 0) {
			x -= region.getRegionWidth() >>> 1;
		}
		int rw = region.getRegionWidth();
		int rh = region.getRegionHeight();
		draw(region, x, y, rw/2, rh/2, rw, rh, scale, scale, 0);

		region.setRegionWidth(w);

	}
	
	/**
	 * Keeps the right part of the region: the region's x moves right by the cut amount and its
	 * width shrinks. For example, w 100 with percent 0.4 gives regionX + 60, width 40 and x + 30.
	 * setRegion restores the full original region afterwards.
	 */
	public void drawRegionPercentLeft(TextureRegion region, float x, float y,
			int anchor, float percent) {
		if (percent > 1) {
			percent = 1;
		}
		if (percent < 0) {
			return;
		}
		int rx = region.getRegionX();
		int ry = region.getRegionY();
		int w = region.getRegionWidth();
		int h = region.getRegionHeight();
		float nw = w * percent;
		float offX = w - nw;
		region.setRegionX(((int) offX) + rx);
		region.setRegionWidth((int) nw);
		x += 0.5f * offX;

		if (anchor == 0) {
			anchor = LEFT | TOP;
		}
		if ((anchor & BOTTOM) != 0) {
			y -= region.getRegionHeight();
		} else if ((anchor & VCENTER) != 0) {
			y -= region.getRegionHeight() >>> 1;
		}
		if ((anchor & RIGHT) != 0) {
			x -= region.getRegionWidth();
		} else if ((anchor & HCENTER) != 0) {
			x -= region.getRegionWidth() >>> 1;
		}
		draw(region, x, y, 0, 0, region.getRegionWidth(),
				region.getRegionHeight(), 1, 1, 0);

		region.setRegion(rx, ry, w, h);
	}
	
	/**
	 * Anchors against the given w and h, but the draw uses the region's own width and the given h
	 * as its height.
	 */
	public void draw(TextureRegion region, float x, float y, int w, int h,
			int anchor) {
		if (anchor == 0) {
			anchor = LEFT | TOP;
		}
		if ((anchor & BOTTOM) != 0) {
			y -= h;
		} else if ((anchor & VCENTER) != 0) {
			y -= h >>> 1;
		}
		if ((anchor & RIGHT) != 0) {
			x -= w;
		} else if ((anchor & HCENTER) != 0) {
			x -= w >>> 1;
		}
		draw(region, x, y, 0, 0, region.getRegionWidth(), h, 1, 1, 0);
	}
	
	@Override
	public void draw(TextureRegion region, float x, float y, float width,
			float height) {
		x += transx;
		y += transy;
		super.draw(region, x, scrHeight - y - height, width, height);
	}

	@Override
	public void draw(Texture texture, float x, float y, float originX,
			float originY, float width, float height, float scaleX,
			float scaleY, float rotation, int srcX, int srcY, int srcWidth,
			int srcHeight, boolean flipX, boolean flipY) {
		x += transx;
		y += transy;
		super.draw(texture, x, scrHeight - y - height, originX, originY, width,
				height, scaleX, scaleY, rotation, srcX, srcY, srcWidth,
				srcHeight, flipX, flipY);
	}

	/**
	 * Vertices pass through untouched, with no translation and no y flip, so they must already be
	 * in the batch's bottom-left space.
	 */
	@Override
	public void draw(Texture texture, float[] spriteVertices, int offset,
			int count) {
		super.draw(texture, spriteVertices, offset, count);
	}

	/**
	 * Also passes through without translation or y flip, unlike the other region overloads.
	 */
	@Override
	public void draw(TextureRegion region, float x, float y, float originX,
			float originY, float width, float height, float scaleX,
			float scaleY, float rotation, boolean clockwise) {
		super.draw(region, x, y, originX, originY, width, height, scaleX,
				scaleY, rotation, clockwise);
	}

	@Override
	public void draw(Texture texture, float x, float y, float width,
			float height, int srcX, int srcY, int srcWidth, int srcHeight,
			boolean flipX, boolean flipY) {
		x += transx;
		y += transy;
		super.draw(texture, x, scrHeight - y - height, width, height, srcX,
				srcY, srcWidth, srcHeight, flipX, flipY);
	}

	/**
	 * The source height also serves as the drawn height in the y flip.
	 */
	@Override
	public void draw(Texture texture, float x, float y, int srcX, int srcY,
			int srcWidth, int srcHeight) {
		x += transx;
		y += transy;
		super.draw(texture, x, scrHeight - y - srcHeight, srcX, srcY,
				srcWidth, srcHeight);
	}

	/**
	 * Set only by the package-private constructor and not read in this class.
	 */
	private boolean inner;

	/**
	 * Unpacks 0xAARRGGBB into the float fields without touching the batch tint, so it affects
	 * shape drawing. An alpha byte of 0 is treated as opaque, so 0xRRGGBB values work: 0xFF0000
	 * gives r 1 and a 1, while 0x80FF0000 gives a of about 0.502. hexColor is rebuilt from the
	 * floats.
	 */
	public void setRenderColor(int hex) {
		r = (float) ((hex >> 16) & 0xff) / 255f;
		g = (float) ((hex >> 8) & 0xff) / 255f;
		b = (float) ((hex >> 0) & 0xff) / 255f;
		a = (float) ((hex >> 24) & 0xff) / 255f;
		if (a == 0) {
			a = 1;
		}
		this.hexColor = Color.argb8888(a, r, g, b);
	}

	/**
	 * set the render color
	 * 
	 * @param r
	 * @param g
	 * @param b
	 * @param a
	 */
	public void setRenderColor(float r, float g, float b, float a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
		this.hexColor = Color.argb8888(a, r, g, b);
	}

	/**
	 * Same unpacking as setRenderColor(int), including alpha 0 becoming 1, but it also sets the
	 * batch tint; hexColor keeps the raw value.
	 */
	public void setColor(int hex) {
		this.hexColor = hex;
		r = (float) ((hex >> 16) & 0xff) / 255f;
		g = (float) ((hex >> 8) & 0xff) / 255f;
		b = (float) ((hex >> 0) & 0xff) / 255f;
		a = (float) ((hex >> 24) & 0xff) / 255f;
		if (a == 0) {
			a = 1;
		}
		super.setColor(r, g, b, a);
	}

	@Override
	public void setColor(float r, float g, float b, float a) {
		// Does not update hexColor.
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
		super.setColor(r, g, b, a);
	}

	/**
	 * hex, alpha 0-1
	 * 
	 * @param hex
	 * @param a
	 */
	public void setColor(int hex, float a) {
		// Alpha comes from the argument, so the alpha byte of hex is ignored.
		this.hexColor = hex;
		r = (float) ((hex >> 16) & 0xff) / 255f;
		g = (float) ((hex >> 8) & 0xff) / 255f;
		b = (float) ((hex >> 0) & 0xff) / 255f;
		this.a = a;
		super.setColor(r, g, b, a);
	}

	/**
	 * Saves the old alpha in preAlpha first; rgb stay as they were.
	 */
	public void setAlpha(float alpha) {
		preAlpha = this.a;
		super.setColor(r, g, b, alpha);
		this.a = alpha;
	}

	@Override
	public void begin() {
		// Each begin resets translation to the offset and the clip to the full screen, so
		// translate calls from an earlier batch do not carry over. setClip also ends and begins
		// the batch, which resets transx and transy before it adds them to the clip.
		super.begin();
		transx = offx;
		transy = offy;
		clipx = -offx;
		clipy = -offy;
		clipw = scrWidth;
		cliph = scrHeight;
	}

	@Override
	public void flush() {
		// The pack is flushed before the batch's own vertices are submitted. Every flush,
		// including an empty one, counts in StageApplicationAdapter.renderTimes.
		if (dynamic != null) {
			dynamic.flush();
		}
		super.flush();
		StageApplicationAdapter.renderTimes++;
	}

	@Override
	public void end() {
		// Scissoring is switched off after each batch so a clip never outlasts end; setClip
		// re-enables it after its own end and begin.
		super.end();

		Gdx.gl.glDisable(GL20.GL_SCISSOR_TEST);
	}

	public void translate(int x, int y) {
		transx += x;
		transy += y;
	}

	public void translate(float x, float y) {
		// The casts truncate toward zero: 2.7 moves by 2, and -2.7 by -2.
		transx += (int) x;
		transy += (int) y;
	}

	/**
	 * Same anchoring as draw(region, x, y, anchor), using the image size.
	 */
	public void drawImage(Image image, float x, float y, int anchor) {
		if (anchor == 0) {
			anchor = LEFT | TOP;
		}
		if ((anchor & BOTTOM) != 0) {
			y -= image.getHeight();
		} else if ((anchor & VCENTER) != 0) {
			y -= image.getHeight() >>> 1;
		}
		if ((anchor & RIGHT) != 0) {
			x -= image.getWidth();
		} else if ((anchor & HCENTER) != 0) {
			x -= image.getWidth() >>> 1;
		}
		draw(image.getRegion(), x, y, 0, 0, image.getWidth(),
				image.getHeight(), 1, 1, 0);
	}
	/**
	 * Anchoring uses the unscaled size. With origin 0, 0, the scale pivots on the image's
	 * bottom-left corner as drawn, so the image grows up and to the right.
	 */
	@Deprecated
	public void drawImage(Image image, float x, float y, int anchor, float scale) {
		if (anchor == 0) {
			anchor = LEFT | TOP;
		}
		if ((anchor & BOTTOM) != 0) {
			y -= image.getHeight();
		} else if ((anchor & VCENTER) != 0) {
			y -= image.getHeight() >>> 1;
		}
		if ((anchor & RIGHT) != 0) {
			x -= image.getWidth();
		} else if ((anchor & HCENTER) != 0) {
			x -= image.getWidth() >>> 1;
		}
		draw(image.getRegion(), x, y, 0, 0, image.getWidth(),
				image.getHeight(), scale, scale, 0);
	}

	/**
	 * Anchors against the requested size using float halves, so odd sizes center exactly, unlike
	 * the >>> 1 shifts used for int sizes.
	 */
	public void drawImage(Image image, float x, float y, float width,
			float height, int anchor) {
		if (anchor == 0) {
			anchor = LEFT | TOP;
		}
		if ((anchor & BOTTOM) != 0) {
			y -= height;
		} else if ((anchor & VCENTER) != 0) {
			y -= height * 0.5f;
		}
		if ((anchor & RIGHT) != 0) {
			x -= width;
		} else if ((anchor & HCENTER) != 0) {
			x -= width * 0.5f;
		}
		draw(image.getRegion(), x, y, 0, 0, width, height, 1, 1, 0);
	}

	/**
	 * Same as the Image overload, but takes a region directly.
	 */
	public void drawImage(TextureRegion region, float x, float y, float width,
			float height, int anchor) {
		if (anchor == 0) {
			anchor = LEFT | TOP;
		}
		if ((anchor & BOTTOM) != 0) {
			y -= height;
		} else if ((anchor & VCENTER) != 0) {
			y -= height * 0.5f;
		}
		if ((anchor & RIGHT) != 0) {
			x -= width;
		} else if ((anchor & HCENTER) != 0) {
			x -= width * 0.5f;
		}
		draw(region, x, y, 0, 0, width, height, 1, 1, 0);
	}
	/**
	 * 
	 * @param image
	 * @param centerX
	 * @param centerY
	 * @param scale
	 * @param toration in dgree
	 */
	public void drawImageWithRotation(Image image, float centerX, float centerY, float scale, float toration){
		// Centers the region on centerX, centerY and puts the origin in its middle, so scale and
		// rotation pivot there. Integer halving means a 5-pixel width shifts by 2.
		TextureRegion region=image.region;
		draw(region, centerX-region.getRegionWidth()/2, centerY-region.getRegionHeight()/2, region.getRegionWidth()/2, region.getRegionHeight()/2, region.getRegionWidth(), region.getRegionHeight(), scale, scale, toration);
	}

	public void resetClip() {
		// A full-screen clip, routed through setClip so the batch is restarted and the previous
		// clip saved.
		setClip(0, 0, scrWidth, scrHeight);
	}

	public void clipBack() {
		// lastClipy is stored in bottom-left form, so it is turned back into a top-down y before
		// setClip flips it again. For example, scrHeight 480, lastClipy 380 and lastCliph 100 give
		// 0.
		setClip(lastClipx, scrHeight - lastCliph - lastClipy, lastClipw,
				lastCliph);
	}

	public void setClipF(float x, float y, float width, float height) {
		// Truncates each value toward zero.
		setClip((int) x, (int) y, (int) width, (int) height);
	}

	/**
	 * Tests a top-down rectangle for overlap with the current clip, after converting the clip's y
	 * back to top-down. Touching edges count as overlap, and a zero or negative size never does.
	 */
	public boolean inClipArea(float x, float y, float width, float height) {
		if (width <= 0 || height <= 0)
			return false;
		float recty = scrHeight - cliph - clipy;
		if (clipx + clipw < x || x + width < clipx || cliph + recty < y
				|| y + height < recty) {
			return false;
		}
		return true;
	}

	public void clipRectF(CollisionArea area) {
		clipRectF(area.x, area.y, area.width, area.height);
	}

	public void clipRectF(float x, float y, float width, float height) {
		// Intersects the request with the current clip and applies the result. The previous clip
		// is saved even when there is no overlap, and in that case the clip is left unchanged.
		float lastRecty = scrHeight - cliph - clipy;
		lastClipx = clipx;
		lastClipy = clipy;
		lastClipw = clipw;
		lastCliph = cliph;
		if (clipx + clipw < x || x + width < clipx || cliph + lastRecty < y
				|| y + height < lastRecty) {
			return;
		}
		float right = x + width;
		float bottom = y + height;

		// Each side is clamped to the clip, then to the request's own far edge in case moving the
		// near edge shortened it. A clip spanning x 50..150 and a request at x 40, width 30 (right
		// 70) give x 50, width 20.
		if (clipx > x) {
			x = clipx;
		}
		if (clipx + clipw < x + width) {
			width = clipx + clipw - x;
		}
		if (x + width > right) {
			width = right - x;
		}
		if (lastRecty > y) {
			y = lastRecty;
		}
		if (cliph + lastRecty < y + height) {
			height = cliph + lastRecty - y;
		}
		if (y + height > bottom) {
			height = bottom - y;
		}
		setClipF(x, y, width, height);
	}

	public void setClipF(CollisionArea area) {
		setClip((int) area.x, (int) area.y, (int) area.width, (int) area.height);
	}

	public void setClip(int x, int y, int width, int height) {
		// The clip is saved before end and begin, because begin overwrites the clip fields with
		// the full screen.
		lastClipx = clipx;
		lastClipy = clipy;
		lastClipw = clipw;
		lastCliph = cliph;
		// Restarting the batch flushes sprites queued under the old scissor before the new one is
		// set.
		end();
		begin();
		x += transx;
		y += transy;
		// convert to bottom-left origin for glScissor
		y = scrHeight - y - height;
		clipx = x;
		clipy = y;
		clipw = width;
		cliph = height;

		// Scissoring is used only when the clip is smaller than the screen. The rectangle is
		// scaled to GL pixels: x 10 with SCALE_WIDTH 2, clipScaleX 1 and clipOffsetX 0 gives 20.
		if (x > -offx || y > -offy || width < scrWidth || height < scrHeight) {
			int cx = clipOffsetX + (int) (x * Global.SCALE_WIDTH * clipScaleX);
			int cy = clipOffsetY + (int) (y * Global.SCALE_HEIGHT * clipScaleY);
			int cw = (int) (width * Global.SCALE_WIDTH * clipScaleX);
			int ch = (int) (height * Global.SCALE_HEIGHT * clipScaleY);

			Gdx.gl.glScissor(cx, cy, cw, ch);
			Gdx.gl.glEnable(GL20.GL_SCISSOR_TEST);
		} else {
			Gdx.gl.glDisable(GL20.GL_SCISSOR_TEST);
		}
	}

	/**
	 * Covers the whole screen in the current color. Unlike the other shape methods, it does not
	 * copy the batch transform to the shape renderer, so it uses whatever transform that renderer
	 * last had.
	 */
	public void fill() {
		super.end();
		Gdx.gl.glEnable(GL20.GL_BLEND);
		shapeRenderer.setProjectionMatrix(camera.combined);
		shapeRenderer.begin(ShapeType.Filled);
		shapeRenderer.setColor(r, g, b, a);
		shapeRenderer.rect(0, 0, scrWidth, scrHeight);
		shapeRenderer.end();
		super.begin();
	}

	public void fill(int hex) {
		// Saves the color, fills with hex, then restores the color with setColor, which also
		// resets the batch tint to the saved values.
		float preR = r, preG = g, preB = b, preA = a;
		setColor(hex);
		super.end();
		Gdx.gl.glEnable(GL20.GL_BLEND);
		shapeRenderer.setProjectionMatrix(camera.combined);
		shapeRenderer.begin(ShapeType.Filled);
		shapeRenderer.setColor(r, g, b, a);
		shapeRenderer.rect(0, 0, scrWidth, scrHeight);
		shapeRenderer.end();
		super.begin();
		setColor(preR, preG, preB, preA);
	}

	public void fillRect(float x, float y, float width, float height) {
		// On iOS, the rectangle is drawn inside the batch as the tinted white texture through the
		// overridden draw, which translates and flips. The tint is then reset to opaque white, not
		// to its earlier value. On other platforms, the batch is ended and the shape renderer is
		// used.
		if (Gdx.app.getType() == ApplicationType.iOS) {
			super.setColor(r, g, b, a);
			this.draw(rect, x, y, width, height);
			super.setColor(1f, 1f, 1f, 1f);
		} else {
			super.end();
			x += transx;
			y += transy;
			y = scrHeight - y - height;
			Gdx.gl.glEnable(GL20.GL_BLEND);
			shapeRenderer.setTransformMatrix(this.getTransformMatrix());
			shapeRenderer.setProjectionMatrix(camera.combined);
			shapeRenderer.begin(ShapeType.Filled);
			shapeRenderer.setColor(r, g, b, a);
			shapeRenderer.rect(x, y, width, height);
			shapeRenderer.end();
			super.begin();
		}
	}

	public void fillRect(float x, float y, float width, float height, int hex) {
		// Colors the rectangle with hex, then restores the earlier color and batch tint; on iOS,
		// the restore follows the reset to white.
		float preR = r, preG = g, preB = b, preA = a;
		setColor(hex);
		if (Gdx.app.getType() == ApplicationType.iOS) {
			super.setColor(r, g, b, a);
			this.draw(rect, x, y, width, height);
			super.setColor(1f, 1f, 1f, 1f);
		} else {
			super.end();
			x += transx;
			y += transy;
			y = scrHeight - y - height;
			Gdx.gl.glEnable(GL20.GL_BLEND);
			shapeRenderer.setTransformMatrix(this.getTransformMatrix());
			shapeRenderer.setProjectionMatrix(camera.combined);
			shapeRenderer.begin(ShapeType.Filled);
			shapeRenderer.setColor(r, g, b, a);
			shapeRenderer.rect(x, y, width, height);
			shapeRenderer.end();
			super.begin();
		}
		setColor(preR, preG, preB, preA);
	}

	/**
	 * Blacks out four strips of thickness len around the rectangle, with the corners inside the
	 * left and right strips. Render color 0 reads as opaque black because alpha 0 becomes 1, and
	 * the render color stays changed afterwards.
	 */
	public void drawOverlay(float x, float y, float width, float height, int len) {
		setRenderColor(0x00);
		// left
		fillRect(x - len, y - len, len, len + height + len);
		// right
		fillRect(x + width, y - len, len, len + height + len);
		// up
		fillRect(x - len, y - len, len + width + len, len);
		// down
		fillRect(x - len, y + height, len + width + len, len);
	}
	/**
	 * Left and right strips only, in opaque black.
	 */
	public void drawOverlayLR(float x, float y, float width, float height, int len) {
		setRenderColor(0xff000000);
		// left
		fillRect(x - len, y - len, len, len + height + len);
		// right
		fillRect(x + width, y - len, len, len + height + len);
		
	}
	/**
	 * Top and bottom strips only, in opaque black.
	 */
	public void drawOverlayUD(float x, float y, float width, float height, int len) {
		setRenderColor(0xff000000);
		// up
		fillRect(x - len, y - len, len + width + len, len);
		// down
		fillRect(x - len, y + height, len + width + len, len);
	}

	/**
	 * Angles are normalised so startAngle lies in 0..360, and arcAngle is taken as an end angle
	 * between startAngle and startAngle + 360; the sweep is their difference. Start -30 and arc 45
	 * become 330 and 405, a 75-degree sweep. width is the radius and height is unused; y is
	 * flipped without subtracting height, so (x, y) is the center.
	 */
	public void fillArc(float x, float y, float width, float height,
			int startAngle, int arcAngle) {
		super.end();

		while (startAngle > 360)
			startAngle -= 360;

		while (startAngle < 0)
			startAngle += 360;

		while (arcAngle < startAngle)
			arcAngle += 360;

		while (arcAngle > startAngle + 360)
			arcAngle -= 360;

		x += transx;
		y += transy;
		y = scrHeight - y;

		Gdx.gl.glEnable(GL20.GL_BLEND);
		shapeRenderer.setTransformMatrix(this.getTransformMatrix());
		shapeRenderer.setProjectionMatrix(camera.combined);
		shapeRenderer.begin(ShapeType.Filled);
		shapeRenderer.setColor(r, g, b, a);
		shapeRenderer.arc(x, y, width, startAngle, Math.abs(arcAngle
				- startAngle));
		shapeRenderer.end();
		super.begin();
	}

	/**
	 * Same as fillArc, but with an explicit segment count for the shape renderer.
	 */
	public void fillArc(float x, float y, float width, float height,
			int startAngle, int arcAngle, int segments) {
		super.end();

		while (startAngle > 360)
			startAngle -= 360;

		while (startAngle < 0)
			startAngle += 360;

		while (arcAngle < startAngle)
			arcAngle += 360;

		while (arcAngle > startAngle + 360)
			arcAngle -= 360;

		x += transx;
		y += transy;
		y = scrHeight - y;

		Gdx.gl.glEnable(GL20.GL_BLEND);
		shapeRenderer.setTransformMatrix(this.getTransformMatrix());
		shapeRenderer.setProjectionMatrix(camera.combined);
		shapeRenderer.begin(ShapeType.Filled);
		shapeRenderer.setColor(r, g, b, a);
		shapeRenderer.arc(x, y, width, startAngle, Math.abs(arcAngle
				- startAngle), segments);
		shapeRenderer.end();
		super.begin();
	}

	public void drawArc(float x, float y, float width, float height,
			int startAngle, int arcAngle) {
		// Outline version of fillArc. Here y is flipped with height subtracted, so the center
		// differs from fillArc for the same arguments.
		super.end();

		while (startAngle > 360)
			startAngle -= 360;

		while (startAngle < 0)
			startAngle += 360;

		while (arcAngle < startAngle)
			arcAngle += 360;

		while (arcAngle > startAngle + 360)
			arcAngle -= 360;

		x += transx;
		y += transy;
		y = scrHeight - y - height;

		Gdx.gl.glEnable(GL20.GL_BLEND);
		shapeRenderer.setTransformMatrix(this.getTransformMatrix());
		shapeRenderer.setProjectionMatrix(camera.combined);
		shapeRenderer.begin(ShapeType.Line);
		shapeRenderer.setColor(r, g, b, a);
		shapeRenderer.arc(x, y, width, startAngle, Math.abs(arcAngle
				- startAngle));
		shapeRenderer.end();
		super.begin();
	}

	/**
	 * Outlines the rectangle with the same translate-and-flip as fillRect's shape path.
	 */
	public void drawRect(float x, float y, float width, float height) {
		super.end();
		x += transx;
		y += transy;
		y = scrHeight - y - height;

		Gdx.gl.glEnable(GL20.GL_BLEND);
		shapeRenderer.setTransformMatrix(this.getTransformMatrix());
		shapeRenderer.setProjectionMatrix(camera.combined);
		shapeRenderer.begin(ShapeType.Line);
		shapeRenderer.setColor(r, g, b, a);
		shapeRenderer.rect(x, y, width, height);
		shapeRenderer.end();
		super.begin();
	}

	/**
	 * Each end point is translated and flipped on its own.
	 */
	public void drawLine(float x1, float y1, float x2, float y2) {
		super.end();
		x1 += transx;
		y1 += transy;
		x2 += transx;
		y2 += transy;
		Gdx.gl.glEnable(GL20.GL_BLEND);
		shapeRenderer.setTransformMatrix(this.getTransformMatrix());
		shapeRenderer.setProjectionMatrix(camera.combined);
		shapeRenderer.begin(ShapeType.Line);
		shapeRenderer.setColor(r, g, b, a);
		shapeRenderer.line(x1, scrHeight - y1, x2, scrHeight - y2);
		shapeRenderer.end();
		super.begin();
	}

	public int getClipX() {
		return (clipx);
	}

	/**
	 * Converts the stored bottom-left y back to a top-down y.
	 */
	public int getClipY() {
		return (scrHeight - clipy - cliph);
	}

	public int getClipWidth() {
		return (clipw);
	}

	public int getClipHeight() {
		return (cliph);
	}

	/**
	 * J2ME-style region draw: x and y pick a width-by-height source area relative to the image's
	 * region, which is copied into the shared tempRegion. Anchoring uses the unrotated width and
	 * height. Each transform case rotates or mirrors around origin 0, 0 and offsets the
	 * destination to compensate for turning about that corner. Unknown codes draw nothing.
	 */
	public void drawRegion(Image img, float x, float y, int width, int height,
			int transform, float x_dest, float y_dest, int anchor) {
		tempRegion.setTexture(img.texture);
		tempRegion.setRegion((int) (img.region.getRegionX() + x),
				(int) (img.region.getRegionY() + y), width, height);
		if (anchor == 0) {
			anchor = LEFT | TOP;
		}
		if ((anchor & BOTTOM) != 0) {
			y_dest -= height;
		} else if ((anchor & VCENTER) != 0) {
			y_dest -= height >>> 1;
		}
		if ((anchor & RIGHT) != 0) {
			x_dest -= width;
		} else if ((anchor & HCENTER) != 0) {
			x_dest -= width >>> 1;
		}
		switch (transform) {
			case TRANS_NONE:
				draw(tempRegion, x_dest, y_dest, 0, 0, width, height, 1, 1, 0);
				break;
			case TRANS_MIRROR_ROT180:
				draw(tempRegion, x_dest, y_dest - height, 0, 0, width, height,
						-1, 1, 180);
				break;
			case TRANS_MIRROR:
				draw(tempRegion, x_dest + width, y_dest, 0, 0, width, height,
						-1, 1, 0);
				break;
			case TRANS_ROT180:
				draw(tempRegion, x_dest + width, y_dest - height, 0, 0, width,
						height, 1, 1, 180);
				break;
			case TRANS_MIRROR_ROT270:
				draw(tempRegion, x_dest + height, y_dest - height, 0, 0, width,
						height, -1, 1, 90);
				break;
			case TRANS_ROT90:
				draw(tempRegion, x_dest, y_dest - height, 0, 0, width, height,
						1, 1, 270);
				break;
			case TRANS_ROT270:
				draw(tempRegion, x_dest + height, y_dest + width - height, 0, 0,
						width, height, 1, 1, 90);
				break;
			case TRANS_MIRROR_ROT90:
				draw(tempRegion, x_dest, y_dest + width - height, 0, 0, width,
						height, -1, 1, 270);
				break;
		}
	}

	public void fillPolygon(float[] x, float[] y) {
		// Translates and flips the caller's arrays in place, so passing the same arrays twice
		// moves the shape twice. The shape is filled as a fan from the first point: 4 points give
		// triangles 0-1-2 and 0-2-3, and fewer than 3 points draw nothing. Fan filling matches the
		// outline for convex polygons.
		super.end();
		float[] verts = new float[x.length * 2];
		int index = 0;
		int i = 0;
		for (i = 0; i < y.length; i++) {
			x[i] += transx;
			y[i] += transy;
			y[i] = scrHeight - y[i];
			verts[index++] = x[i];
			verts[index++] = y[i];
		}
		Gdx.gl.glEnable(GL20.GL_BLEND);
		shapeRenderer.setTransformMatrix(this.getTransformMatrix());
		shapeRenderer.setProjectionMatrix(camera.combined);
		shapeRenderer.begin(ShapeType.Filled);
		shapeRenderer.setColor(r, g, b, a);
		// fan triangulation from the first vertex
		for (i = 2; i <= verts.length - 4; i += 2) {
			shapeRenderer.triangle(verts[0], verts[1], verts[i], verts[i + 1],
					verts[i + 2], verts[i + 3]);
		}
		shapeRenderer.end();
		super.begin();
	}

	/**
	 * Copies the points into fresh arrays, so the in-place translation leaves the caller's points
	 * unchanged.
	 */
	public void fillPolygon(Vector<Vector2> points) {
		float[] px = new float[points.size()];
		float[] py = new float[points.size()];
		for (int i = 0; i < points.size(); i++) {
			Vector2 t = points.get(i);
			px[i] = t.x;
			py[i] = t.y;
		}
		fillPolygon(px, py);
	}

	public void fillPolygon(Polygon polygon) {
		// Uses the transformed vertices, so the polygon's position, rotation and scale apply.
		float[] verts = polygon.getTransformedVertices();
		float[] xt = new float[verts.length / 2];
		float[] yt = new float[verts.length / 2];
		for (int i = 0; i < xt.length; i++) {
			xt[i] = verts[i * 2];
			yt[i] = verts[i * 2 + 1];
		}
		fillPolygon(xt, yt);
	}

	public void drawPolygon(float[] x, float[] y) {
		// Outlines the same fan triangles as fillPolygon, so for more than 3 points the diagonals
		// from the first point are stroked as well. The caller's arrays are changed in place.
		super.end();
		float[] verts = new float[x.length * 2];
		int index = 0;
		int i = 0;
		for (i = 0; i < y.length; i++) {
			x[i] += transx;
			y[i] += transy;
			y[i] = scrHeight - y[i];
			verts[index++] = x[i];
			verts[index++] = y[i];
		}
		Gdx.gl.glEnable(GL20.GL_BLEND);
		shapeRenderer.setTransformMatrix(this.getTransformMatrix());
		shapeRenderer.setProjectionMatrix(camera.combined);
		shapeRenderer.begin(ShapeType.Line);
		shapeRenderer.setColor(r, g, b, a);
		for (i = 2; i <= verts.length - 4; i += 2) {
			shapeRenderer.triangle(verts[0], verts[1], verts[i], verts[i + 1],
					verts[i + 2], verts[i + 3]);
		}
		shapeRenderer.end();
		super.begin();
	}

	public void drawPolygon(Vector<Vector2> points) {
		float[] x = new float[points.size()];
		float[] y = new float[points.size()];
		for (int i = 0; i < points.size(); i++) {
			Vector2 t = points.get(i);
			x[i] = t.x;
			y[i] = t.y;
		}
		drawPolygon(x, y);
	}

	public void drawPolygon(Polygon polygon) {
		// Uses the raw vertices, so unlike fillPolygon(Polygon), the polygon's position, rotation
		// and scale are ignored.
		float[] verts = polygon.getVertices();
		float[] xt = new float[verts.length / 2];
		float[] yt = new float[verts.length / 2];
		for (int i = 0; i < xt.length; i++) {
			xt[i] = verts[i * 2];
			yt[i] = verts[i * 2 + 1];
		}
		drawPolygon(xt, yt);
	}

	/**
	 * Must be set before any shape method, since they all read camera.combined.
	 */
	public void setCamera(OrthographicCamera camera) {
		this.camera = camera;
	}

	public void setOffset(int offx, int offy) {
		this.offx = offx;
		this.offy = offy;
	}

	/**
	 * ox and oy shift, and scaleX and scaleY multiply, the scissor rectangle computed in setClip.
	 */
	public void setClipScale(int ox, int oy, float scaleX, float scaleY) {
		clipOffsetX = ox;
		clipOffsetY = oy;
		this.clipScaleX = scaleX;
		this.clipScaleY = scaleY;
	}

	/**
	 * additive blending when enabled

	 * @param set
	 */
	public void setFilter(boolean set) {
		// Passing false to this or any blend toggle below restores standard alpha blending, and
		// the last call wins. These change only the sprite batch's blend function, not the shape
		// renderer's.
		if (set) {
			setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
		} else {
			setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		}
	}

	/**
	 * Source is multiplied by destination color, plus destination scaled by one minus source
	 * alpha.
	 */
	public void setMultiply(boolean set) {
		if (set) {
			setBlendFunction(GL20.GL_DST_COLOR, GL20.GL_ONE_MINUS_SRC_ALPHA);
		} else {
			setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		}
	}

	/**
	 * Same blend factors as setColorDodge.
	 */
	public void setDstColor(boolean set) {
		if (set) {
			setBlendFunction(GL20.GL_DST_COLOR, GL20.GL_ONE);
		} else {
			setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		}
	}

	/**
	 * Adds the source scaled by destination alpha.
	 */
	public void setLinearDodge(boolean set) {
		if (set) {
			setBlendFunction(GL20.GL_DST_ALPHA, GL20.GL_ONE);
		} else {
			setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		}
	}

	/**
	 * Same blend factors as setDstColor.
	 */
	public void setColorDodge(boolean set) {
		if (set) {
			setBlendFunction(GL20.GL_DST_COLOR, GL20.GL_ONE);
		} else {
			setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		}
	}

	/**
	 * does nothing
	 */
	public void setPaintType() {
	}

	/**
	 * Like fillArc with 360 segments, but it flips y against Global.scrHeight rather than this
	 * batch's scrHeight, and it subtracts height.
	 */
	public void fillArc360(float x, float y, float width, float height,
			int startAngle, int arcAngle) {
		super.end();

		while (startAngle > 360)
			startAngle -= 360;

		while (startAngle < 0)
			startAngle += 360;

		while (arcAngle < startAngle)
			arcAngle += 360;

		while (arcAngle > startAngle + 360)
			arcAngle -= 360;

		x += transx;
		y += transy;
		y = Global.scrHeight - y - height;

		Gdx.gl.glEnable(GL20.GL_BLEND);
		shapeRenderer.setTransformMatrix(this.getTransformMatrix());
		shapeRenderer.setProjectionMatrix(camera.combined);
		shapeRenderer.begin(ShapeType.Filled);
		shapeRenderer.setColor(r, g, b, a);
		shapeRenderer.arc(x, y, width, startAngle, Math.abs(arcAngle
				- startAngle), 360);
		shapeRenderer.end();
		super.begin();
	}

	/**
	 * Delegates to the float overload; the Rectangle is only read.
	 */
	public void fillRect(Rectangle rect) {
		fillRect(rect.x, rect.y, rect.width, rect.height);
	}

	public void fillRect(Rectangle rect,int hex) {
		fillRect(rect.x, rect.y, rect.width, rect.height,hex);
		
	}

	/**
	 * Saves only the float channels; hexColor is not stored.
	 */
	public void storeColor() {
		sr=r;
		sg=g;
		sb=b;
		sa=a;
	}
	/**
	 * Restores through setColor, so the batch tint changes too.
	 */
	public void setStoredColor(){
		setColor(sr, sg, sb, sa);
	}
	
	/**
	 * Multiplies each channel of an ARGB int by a factor and repacks it; unlike setColor, an alpha
	 * byte of 0 stays 0. 0xFFFFFFFF with ca 0.5 and the other factors 1 gives alpha (int)(0.5 *
	 * 255) = 127.
	 */
	public static int mixColor(int hex, float cr, float cg, float cb, float ca) {
		float kr = (float) ((hex >> 16) & 0xff) / 255f;
		float kg = (float) ((hex >> 8) & 0xff) / 255f;
		float kb = (float) ((hex >> 0) & 0xff) / 255f;
		float ka = (float) ((hex >> 24) & 0xff) / 255f;
		return Color.argb8888(ka*ca, kr*cr, kg*cg, kb*cb);
	}
}
