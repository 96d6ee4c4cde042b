/*
 * Holds one animation frame: a list of modules, each with its own placement, rotation,
 * transparency and scale, plus a set of collision areas. read fills these from a binary stream,
 * using layout flags from the owning ActionGroup. The many paint overloads funnel into a few
 * drawing loops. For each module, those loops either apply a fixed flip or quarter-turn code or do
 * free rotation with per-module angle, alpha and scale, depending on the group's enableFreeRotate
 * flag. Nine-patch painters stretch modules through CatNinePatchDrawable objects kept on the
 * modules. Collision helpers hand back clones shifted by an offset, addModule appends a module by
 * growing every per-module array, and clear drops them all.
 */
package com.brivavan.engine.animation.normal;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteCache;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.brivavan.engine.Global;
import com.brivavan.engine.util.Rectangle;
import com.brivavan.engine.util.Tool;
import com.brivavan.gdx.graphics.g2d.CatNinePatch;
import com.brivavan.gdx.graphics.g2d.CatNinePatchDrawable;
import com.brivavan.j2me.lcdui.Graphics;

import java.io.DataInputStream;

/**
 * Every per-module array is indexed in step with modules; read, the no-argument constructor and
 * addModule each give all of them the same length, and painting relies on that.
 */
public class Frame {
	public int id;
	/**
	 * Bounds cached by getRectangle on first call and returned unchanged afterwards.
	 */
	private Rectangle rectangle;
	/**
	 * Entries are references taken from the group's module table in read, so a change made to a
	 * Module here (as paintPartModule does) is seen by every frame that shares it.
	 */
	public Module[] modules;
	/**
	 * Horizontal offset of each module's box from the frame origin; getRectangle treats it as the
	 * box's left edge.
	 */
	public float[] locx;
	public float[] locy;
	/**
	 * Flip and quarter-turn code per module, used only when free rotation is off; codes 4 to 7
	 * swap width and height in getRectangle, and a code outside 0 to 7 matches no switch case, so
	 * that module is not drawn.
	 */
	public byte[] rotate;
	/**
	 * Frame rotation in degrees, added to every module's angle; painting converts it with
	 * MathUtils.degRad where radians are needed.
	 */
	public int rotateAngle;
	public int buffOffx;
	public int buffOffy;

	/**
	 * Extra per-module angle in degrees, added to rotateAngle in the free-rotation paths.
	 */
	public float[] moduleFreeRotate;
	/**
	 * Read per module; paintFrameFlipX doubles it to shift the mirrored module, and addModule sets
	 * it to the module's half width.
	 */
	public float[] moduleFreeRotateRefX;
	public float[] moduleFreeRotateRefY;
	/**
	 * Alpha multiplier per module: a value of exactly 1 leaves the colour untouched, and most
	 * loops skip modules at 0 or below.
	 */
	public float[] moduleTransparency;
	public float transparency = 1f;
	/**
	 * Per-module scale, multiplied with frameScaleX/Y and any caller scale before drawing.
	 */
	public float[] moduleScaleX;
	public float[] moduleScaleY;
	public float[] modulePosX;
	public float[] modulePosY;

	public int rotateRefX, rotateRefY;

	/**
	 * Collision areas in frame-local coordinates, in stream order.
	 */
	public CollisionArea[] collides;
	/**
	 * Group passed to read or taken from the last module given to addModule; its enableFreeRotate
	 * flag picks the drawing path in every painter, so it must be set before painting.
	 */
	private ActionGroup datas;
	/**
	 * Set only by the one-argument constructor; read consults its smooth flag to choose float or
	 * short coordinates.
	 */
	public ActionGroup ag;

	/**
	 * Starts with zero-length arrays so addModule can append to them; datas stays null until
	 * addModule sets it.
	 */
	public Frame() {
		int len = 0;
		modules = new Module[len];
		locx = new float[len];
		locy = new float[len];
		rotate = new byte[len];
		moduleFreeRotate = new float[len];
		moduleFreeRotateRefX = new float[len];
		moduleFreeRotateRefY = new float[len];
		moduleTransparency = new float[len];
		moduleScaleX = new float[len];
		moduleScaleY = new float[len];
		modulePosX = new float[len];
		modulePosY = new float[len];
		collides = new CollisionArea[len];
	}

	/**
	 * Leaves the per-module arrays null, so read must run before any painter, getRectangle or
	 * addModule is used.
	 */
	public Frame(ActionGroup ag) {
		this.ag = ag;
	}

	/**
	 * Stream layout: an optional header when free rotation is on, a short module count, a record
	 * per module, then a byte collision count followed by five shorts per area. The reads must
	 * stay in exactly this order, since a shifted field misreads everything after it.
	 */
	protected void read(int id, DataInputStream din, ActionGroup datas) {
		this.id = id;
		this.datas = datas;
		try {
			// Header of three shorts, three floats and two shorts, present only for groups with
			// free rotation; otherwise the scale fields keep their default of 1.
			if (datas.enableFreeRotate) {
				rotateAngle = din.readShort();
				rotateRefX = din.readShort();
				rotateRefY = din.readShort();
				transparency = din.readFloat();
				frameScaleX = din.readFloat();
				frameScaleY = din.readFloat();
				frameScaleRefX = din.readShort();
				frameScaleRefY = din.readShort();
			}

			// Module count, read as a signed short; every per-module array is reallocated to this
			// length.
			int sum = din.readShort();
			locx = new float[sum];
			locy = new float[sum];
			rotate = new byte[sum];
			moduleFreeRotate = new float[sum];
			moduleFreeRotateRefX = new float[sum];
			moduleFreeRotateRefY = new float[sum];
			moduleTransparency = new float[sum];
			moduleScaleX = new float[sum];
			moduleScaleY = new float[sum];
			modulePosX = new float[sum];
			modulePosY = new float[sum];
			modules = new Module[sum];
			for (int i = 0; i < sum; i++) {
				// module id
				int mid = din.readShort();
				// mid indexes the group's shared module table; an out-of-range id throws, which
				// the catch below turns into a printed trace.
				Module m = datas.modules[mid];

				if (datas.enableFreeRotate) {
					// Smooth groups store positions, angles, pivots and offsets as floats, others
					// as shorts; transparency and scale are floats in both layouts.
					if (ag.smooth) {
						locx[i] = din.readFloat();
						locy[i] = din.readFloat();

						moduleFreeRotate[i] = din.readFloat();
						moduleFreeRotateRefX[i] = din.readFloat();
						moduleFreeRotateRefY[i] = din.readFloat();

						moduleTransparency[i] = din.readFloat();
						moduleScaleX[i] = din.readFloat();
						moduleScaleY[i] = din.readFloat();
						modulePosX[i] = din.readFloat();
						modulePosY[i] = din.readFloat();
					} else {
						locx[i] = din.readShort();
						locy[i] = din.readShort();

						moduleFreeRotate[i] = din.readShort();
						moduleFreeRotateRefX[i] = din.readShort();
						moduleFreeRotateRefY[i] = din.readShort();

						moduleTransparency[i] = din.readFloat();
						moduleScaleX[i] = din.readFloat();
						moduleScaleY[i] = din.readFloat();
						modulePosX[i] = din.readShort();
						modulePosY[i] = din.readShort();
					}
				} else {
					// Without free rotation only position and a rotation code are stored; angle
					// and pivot stay 0 by array default, while transparency and scale are set to 1
					// because the painters multiply by them.
					locx[i] = din.readShort();
					locy[i] = din.readShort();
					rotate[i] = din.readByte();

					moduleTransparency[i] = 1f;
					moduleScaleX[i] = 1f;
					moduleScaleY[i] = 1f;
				}

				modules[i] = m;
			}

			// Count is a signed byte, so at most 127 areas can be stored; each area is type, x, y,
			// width and height as shorts.
			int colliSum = din.readByte();
			collides = new CollisionArea[colliSum];
			for (int i = 0; i < colliSum; i++) {
				CollisionArea colli = new CollisionArea();
				colli.type = din.readShort();
				colli.x = din.readShort();
				colli.y = din.readShort();
				colli.width = din.readShort();
				colli.height = din.readShort();
				collides[i] = colli;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * When set, paintPartModule fills a large rectangle before drawing.
	 */
	public static boolean debugRenderCalls = false;

	/**
	 * Draws the frame with its origin at the centre of Global.HUDWidth by Global.HUDHeight.
	 */
	public void paint(Graphics g) {
		paintFrame(g, Global.HUDWidth / 2, Global.HUDHeight / 2, false);
	}

	/**
	 * With filter on, the frame is drawn with additive blending (GL_SRC_ALPHA, GL_ONE), and
	 * afterwards the blend is set to standard alpha blending, not to whatever was active before.
	 */
	public void paint(Graphics g, boolean filter) {
		if (filter) {
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
			paintFrame(g, Global.HUDWidth / 2, Global.HUDHeight / 2, false);
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		} else {
			paintFrame(g, Global.HUDWidth / 2, Global.HUDHeight / 2, false);
		}
	}

	/**
	 * Draws the frame mirrored horizontally: each module's X scale is negated and its X position
	 * is reflected about offx, with the frame angle added to the module angle. It applies no
	 * rotate codes, whatever the group's flag.
	 */
	public void paintFrameFlipX(Graphics g, float offx, float offy,
			float actionScaleX, float actionScaleY) {
		for (int i = 0; i < modules.length; i++) {
			Module m = modules[i];

			if (!m.visible) {

				continue;
			}

			if (moduleTransparency[i] <= 0)
				continue;

			// The -1 factor mirrors the module; vertical scale keeps its sign.
			float scaleX = moduleScaleX[i] * frameScaleX * actionScaleX * -1;
			float scaleY = moduleScaleY[i] * frameScaleY * actionScaleY;

			// The module's X position is mirrored together with twice its pivot X: for locx 10 and
			// pivot 8 the module is drawn at offx - 26.
			float offX = moduleFreeRotateRefX[i] * 2;

			// Alpha is saved so it can be restored after a translucent module; the restore writes
			// white for the colour channels.
			float a = g.a;
			if (moduleTransparency[i] != 1f)
				g.setColor(g.r, g.g, g.b, a * moduleTransparency[i]);

			g.draw(m.getTextureRegion(), offx + -(locx[i] + offX), offy
					+ locy[i], m.halfW, m.halfH, m.width, m.height, scaleX,
					scaleY, (moduleFreeRotate[i] + rotateAngle));
			if (moduleTransparency[i] != 1f)
				g.setColor(1f, 1f, 1f, a);
		}
	}

	/**
	 * The shorter paintFrame overloads only fill defaults (HUD centre, no rotation, scale 1, no
	 * forced rotation) and end in the loop taking forceRotate.
	 */
	public void paintFrame(Graphics g) {
		paintFrame(g, Global.HUDWidth / 2, Global.HUDHeight / 2, false);
	}

	public void paintFrame(Graphics g, boolean centerRotate) {
		paintFrame(g, Global.HUDWidth / 2, Global.HUDHeight / 2, centerRotate);
	}

	public void paintFrame(Graphics g, float offx, float offy) {
		paintFrame(g, offx, offy, false);
	}

	/**
	 * Uses the centre of the given area as the frame origin.
	 */
	public void paintFrame(Graphics g, CollisionArea center) {
		paintFrame(g, center.centerX(), center.centerY(), false);
	}

	public void paintFrame(Graphics g, CollisionArea center, float scale) {
		paintFrame(g, center.centerX(), center.centerY(), false, scale);
	}

	public void paintFrame(Graphics g, CollisionArea center,
			boolean centerRotate, float scale) {
		paintFrame(g, center.centerX(), center.centerY(), centerRotate, scale);
	}

	/**
	 * With a boolean third argument this overload goes through paint, so the flag means additive
	 * blending, not centre rotation.
	 */
	public void paintFrame(Graphics g, CollisionArea center, boolean filter) {
		paint(g, center.centerX(), center.centerY(), filter);
	}

	public void paintFrame(Graphics g, CollisionArea center, float offx,
			float offy) {
		paintFrame(g, center.centerX() + offx, center.centerY() + offy, false);
	}

	public void paintFrame(Graphics g, CollisionArea center, float offx,
			float offy, float scale) {
		paintFrame(g, center.centerX() + offx, center.centerY() + offy, false,
				scale);
	}

	/**
	 * Same blend switch as paint(Graphics, boolean), at a caller-given origin.
	 */
	public void paint(Graphics g, float offx, float offy, boolean filter) {
		if (filter) {
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
			paintFrame(g, offx, offy, false);
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		} else {
			paintFrame(g, offx, offy, false);
		}
	}

	public void paintFrame(Graphics g, float offx, float offy,
			boolean centerRotate) {
		paintFrame(g, offx, offy, 0f, centerRotate, 1f, 1f);
	}

	public void paintFrame(Graphics g, float offx, float offy,
			boolean centerRotate, float scale) {
		paintFrame(g, offx, offy, 0f, centerRotate, scale, scale);
	}

	/**
	 * Scales the frame so its cached bounds fill the requested size: bounds 50 wide drawn at width
	 * 100 give scaleX 2. Bounds of zero width or height give an infinite scale from float
	 * division.
	 */
	public void paintFrame(Graphics g, float offx, float offy, float width,
			float height) {
		Rectangle rect = getRectangle();
		paintFrame(g, offx, offy, 0f, false, width / rect.width, height
				/ rect.height);
	}

	/**
	 * Additive-blend wrapper around the main loop, with forceRotate off.
	 */
	public void paintFrame(Graphics g, float offx, float offy,
			float playerRotate, boolean centerRotate, float scaleX,
			float scaleY, boolean filter) {
		if (filter) {
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
			paintFrame(g, offx, offy, playerRotate, centerRotate, false,
					scaleX, scaleY);
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		} else {
			paintFrame(g, offx, offy, playerRotate, centerRotate, false,
					scaleX, scaleY);
		}
	}

	/**
	 * A single float here is a uniform scale with no rotation.
	 */
	public void paintFrame(Graphics g, float offx, float offy, float scale) {
		paintFrame(g, offx, offy, 0f, false, false, scale, scale);
	}

	public void paintFrame(Graphics g, float offx, float offy,
			float playerRotate, boolean centerRotate, float scaleX, float scaleY) {
		paintFrame(g, offx, offy, playerRotate, centerRotate, false, scaleX,
				scaleY);
	}

	/**
	 * Draws the whole frame with module 0 cut to a height that cycles with Global.MAIN_LOOP. The
	 * module's region and size fields are overwritten for this one draw, then put back. The cut
	 * arguments and playerRotate are not used.
	 */
	public void paintPartModule(Graphics g, float x, float y,
			float playerRotate, boolean centerRotate, float scaleX,
			float scaleY, int cutX, int cutY, int cutW, int cutH) {
		if (debugRenderCalls)
			g.fillRect(0, 0, 9999, 9999, 0x88888888);
		int rx = modules[0].getTextureRegion().getRegionX();
		int ry = modules[0].getTextureRegion().getRegionY();
		int rw = modules[0].getTextureRegion().getRegionWidth();
		int rh = modules[0].getTextureRegion().getRegionHeight();
		int sx, sy, sw, sh;
		sx = rx;
		sy = ry;
		sw = rw;
		// Height is the loop counter modulo the full height: with rh 64 and MAIN_LOOP 100 the
		// drawn height is 36 and halfH becomes 18.
		sh = (int) (Global.MAIN_LOOP % rh);
		modules[0].getTextureRegion().setRegion(sx, sy, sw, sh);
		modules[0].x = sx;
		modules[0].y = sy;
		modules[0].width = sw;
		modules[0].halfW = sw / 2;
		modules[0].height = sh;
		modules[0].halfH = sh / 2;
		// If this draw throws, module 0 keeps the cut region, and so does every frame sharing that
		// module.
		paintFrame(g, x, y, 0f, centerRotate, scaleX, scaleY);
		// Restores the original region and size so later draws of the shared module are
		// unaffected.
		modules[0].getTextureRegion().setRegion(rx, ry, rw, rh);
		modules[0].x = rx;
		modules[0].y = ry;
		modules[0].width = rw;
		modules[0].halfW = rw / 2;
		modules[0].height = rh;
		modules[0].halfH = rh / 2;
	}

	/**
	 * Core painter: draws each visible module at offx/offy plus its offset. The rotate-code switch
	 * runs when the group has no free rotation and forceRotate is false. Otherwise per-module
	 * transparency, scale and angles apply, either about each module's own pivot or, with
	 * centerRotate, by orbiting module centres around the frame origin.
	 */
	public void paintFrame(Graphics g, float offx, float offy,
			float playerRotate, boolean centerRotate, boolean forceRotate,
			float scaleX, float scaleY) {
		for (int i = 0; i < modules.length; i++) {
			Module m = modules[i];

			if (!m.visible) {

				continue;
			}

			// Caller scale times frame scale; these locals hide the fields for the rest of the
			// iteration.
			float frameScaleX = this.frameScaleX * scaleX;

			float frameScaleY = this.frameScaleY * scaleY;

			if (!datas.enableFreeRotate && !forceRotate) {
				int rotateAngle = this.rotateAngle;
				// rotate codes 0-7 select a flip/quarter-turn combination
				switch (rotate[i]) {
				// Code 0 passes halfW/halfH as the two arguments after the position; the other
				// codes pass 0 there and instead shift the position by width or height, negate X
				// scale (codes 1, 2, 4, 7) and add 90, 180 or 270 degrees to the frame angle.
				case 0:
					g.draw(m.getTextureRegion(), offx + locx[i], offy + locy[i],
							m.halfW, m.halfH, m.width, m.height, frameScaleX,
							frameScaleY, rotateAngle);
					break;
				case 1:
					g.draw(m.getTextureRegion(), offx + locx[i], offy + locy[i]
							- m.height, 0f, 0f, m.width, m.height, -frameScaleX,
							frameScaleY, rotateAngle + 180);
					break;
				case 2:
					g.draw(m.getTextureRegion(), locx[i] + offx + m.width, offy
							+ locy[i], 0f, 0f, m.width, m.height, -frameScaleX,
							frameScaleY, rotateAngle);
					break;
				case 3:
					g.draw(m.getTextureRegion(), locx[i] + offx + m.width, locy[i]
							+ offy - m.height, 0f, 0f, m.width, m.height,
							frameScaleX, frameScaleY, rotateAngle + 180);
					break;
				case 4:
					g.draw(m.getTextureRegion(), locx[i] + offx + m.height,
							locy[i] + offy - m.height, 0f, 0f, m.width,
							m.height, -frameScaleX, frameScaleY, rotateAngle + 90);
					break;
				case 5:
					g.draw(m.getTextureRegion(), offx + locx[i], locy[i] + offy
							- m.height, 0f, 0f, m.width, m.height, frameScaleX,
							frameScaleY, rotateAngle + 270);
					break;
				case 6:
					g.draw(m.getTextureRegion(), locx[i] + offx + m.height,
							locy[i] + offy + m.width - m.height, 0f, 0f,
							m.width, m.height, frameScaleX, frameScaleY, rotateAngle + 90);
					break;
				case 7:
					g.draw(m.getTextureRegion(), offx + locx[i], locy[i] + offy
							+ m.width - m.height, 0f, 0f, m.width, m.height,
							-frameScaleX, frameScaleY, rotateAngle + 270);
					break;
				}
			} else {
				// The current colour is saved so a translucent module's alpha change can be undone
				// exactly after drawing.
				float rr, gg, bb, aa;
				rr = g.r;
				gg = g.g;
				bb = g.b;
				aa = g.a;
				if (moduleTransparency[i] != 1f)
					g.setColor(rr, gg, bb, aa * moduleTransparency[i]);
				// Module centres orbit the frame origin. For locx 5, locy -5 and a 10x10 module,
				// the centre is (10,0). With rotateAngle 90, playerRotate 0 and scale 1, len is
				// 10, alpha is 0 and beta is -pi/2, so the new top-left is (-5,-15).
				if (centerRotate) {
					float moduleCenterX = locx[i] + m.halfW;
					float moduleCenterY = locy[i] + m.halfH;

					// Orbit radius is scaled by frameScaleX only, for both axes.
					double len = Math.sqrt(moduleCenterX * moduleCenterX
							+ moduleCenterY * moduleCenterY) * frameScaleX;
					float alpha = MathUtils.atan2(moduleCenterY, moduleCenterX);
					float beta = alpha - (rotateAngle + playerRotate)
							* MathUtils.degRad;

					float newX = (float) (MathUtils.cos(beta) * len) - m.halfW;
					float newY = (float) (MathUtils.sin(beta) * len) - m.halfH;

					// The sign of playerRotate is flipped inside the negation, so here it is
					// applied opposite to the orbit and to the non-centre branch.
					g.draw(m.getTextureRegion(), offx + newX,
							offy + newY, m.halfW, m.halfH, m.width, m.height,
							frameScaleX * moduleScaleX[i], frameScaleY * moduleScaleY[i],
							-(-playerRotate + rotateAngle + moduleFreeRotate[i]));
				} else {
					// Without centre rotation, each module turns about its own half-size pivot by
					// the sum of frame, caller and module angles, negated for the draw call.
					float r = (rotateAngle + playerRotate + moduleFreeRotate[i]);

					g.draw(m.getTextureRegion(), offx + locx[i], offy + locy[i],
							m.halfW, m.halfH, m.width, m.height, frameScaleX
									* moduleScaleX[i], frameScaleY * moduleScaleY[i],
							-r);
				}
				if (moduleTransparency[i] != 1f)
					g.setColor(rr, gg, bb, aa);
			}
		}
	}

	/**
	 * Same as the core painter, except the caller supplies the two arguments after the position
	 * (refX, refY) for every module in the free-rotation path, and modules with transparency at or
	 * below 0 are skipped.
	 */
	public void paintFrame(Graphics g, float offx, float offy,
			float playerRotate, boolean centerRotate, boolean forceRotate,
			float scaleX, float scaleY, float refX, float refY) {
		for (int i = 0; i < modules.length; i++) {
			Module m = modules[i];

			if (!m.visible) {

				continue;
			}
			// Skipped here, unlike the core painter, which still draws them.
			if (moduleTransparency[i] <= 0)
				continue;
			float frameScaleX = this.frameScaleX * scaleX;
			float frameScaleY = this.frameScaleY * scaleY;
			if (!datas.enableFreeRotate && !forceRotate) {
				int rotateAngle = this.rotateAngle;
				switch (rotate[i]) {
				case 0:
					g.draw(m.getTextureRegion(), offx + locx[i], offy + locy[i],
							m.halfW, m.halfH, m.width, m.height, frameScaleX,
							frameScaleY, rotateAngle);
					break;
				case 1:
					g.draw(m.getTextureRegion(), offx + locx[i], offy + locy[i]
							- m.height, 0f, 0f, m.width, m.height, -frameScaleX,
							frameScaleY, rotateAngle + 180);
					break;
				case 2:
					g.draw(m.getTextureRegion(), locx[i] + offx + m.width, offy
							+ locy[i], 0f, 0f, m.width, m.height, -frameScaleX,
							frameScaleY, rotateAngle);
					break;
				case 3:
					g.draw(m.getTextureRegion(), locx[i] + offx + m.width,
							locy[i] + offy - m.height, 0f, 0f, m.width,
							m.height, frameScaleX, frameScaleY, rotateAngle + 180);
					break;
				case 4:
					g.draw(m.getTextureRegion(), locx[i] + offx + m.height,
							locy[i] + offy - m.height, 0f, 0f, m.width,
							m.height, -frameScaleX, frameScaleY, rotateAngle + 90);
					break;
				case 5:
					g.draw(m.getTextureRegion(), offx + locx[i], locy[i] + offy
							- m.height, 0f, 0f, m.width, m.height, frameScaleX,
							frameScaleY, rotateAngle + 270);
					break;
				case 6:
					g.draw(m.getTextureRegion(), locx[i] + offx + m.height,
							locy[i] + offy + m.width - m.height, 0f, 0f,
							m.width, m.height, frameScaleX, frameScaleY, rotateAngle + 90);
					break;
				case 7:
					g.draw(m.getTextureRegion(), offx + locx[i], locy[i] + offy
							+ m.width - m.height, 0f, 0f, m.width, m.height,
							-frameScaleX, frameScaleY, rotateAngle + 270);
					break;
				}
			} else {
				float rr, gg, bb, aa;
				rr = g.r;
				gg = g.g;
				bb = g.b;
				aa = g.a;
				if (moduleTransparency[i] != 1f)
					g.setColor(g.r, g.g, g.b, aa * moduleTransparency[i]);
				if (centerRotate) {
					float moduleCenterX = locx[i] + m.halfW;
					float moduleCenterY = locy[i] + m.halfH;

					double len = Math.sqrt(moduleCenterX * moduleCenterX
							+ moduleCenterY * moduleCenterY) * frameScaleX;
					double alpha = MathUtils.atan2(moduleCenterY, moduleCenterX);
					double beta = alpha - (rotateAngle + (playerRotate))
							* MathUtils.degRad;
					float newX = (float) (Math.cos(beta) * len) - m.halfW;
					float newY = (float) (Math.sin(beta) * len) - m.halfH;
					// refX/refY replace each module's own half-size pivot.
					g.draw(m.getTextureRegion(), offx + newX, offy + newY,
							refX, refY, m.width, m.height, frameScaleX
									* moduleScaleX[i], frameScaleY * moduleScaleY[i],
							-(-playerRotate + rotateAngle + moduleFreeRotate[i]));
				} else {
					g.draw(m.getTextureRegion(), offx + locx[i], offy + locy[i],
							refX, refY, m.width, m.height, frameScaleX
									* moduleScaleX[i], frameScaleY * moduleScaleY[i],
							-(rotateAngle + playerRotate + moduleFreeRotate[i]));
				}
				if (moduleTransparency[i] != 1f)
					g.setColor(rr, gg, bb, aa);
			}
		}
	}

	/**
	 * Draws one module, chosen by its index in this frame, not by its id in the group. Visibility
	 * and transparency are not checked. The path depends only on datas.enableFreeRotate, since
	 * there is no forceRotate here.
	 */
	public void paintModuleInFrame(Graphics g, int moduleId, float offx,
			float offy, float playerRotate, boolean centerRotate, float scaleX,
			float scaleY) {
		Module m = modules[moduleId];

		// The parameters are reused to hold caller scale times frame scale.
		scaleX = frameScaleX * scaleX;

		scaleY = frameScaleY * scaleY;
		if (datas.enableFreeRotate) {
			float rr, gg, bb, aa;
			rr = g.r;
			gg = g.g;
			bb = g.b;
			aa = g.a;
			if (moduleTransparency[moduleId] != 1f)
				g.setColor(g.r, g.g, g.b, aa * moduleTransparency[moduleId]);

			if (centerRotate) {
				float moduleCenterX = locx[moduleId] + m.halfW;
				float moduleCenterY = locy[moduleId] + m.halfH;

				double len = Math.sqrt(moduleCenterX * moduleCenterX
						+ moduleCenterY * moduleCenterY) * scaleX;
				float alpha = MathUtils.atan2(moduleCenterY, moduleCenterX);
				float beta = alpha - (rotateAngle + playerRotate)
						* MathUtils.degRad;

				float newX = (float) (MathUtils.cos(beta) * len) - m.halfW;
				float newY = (float) (MathUtils.sin(beta) * len) - m.halfH;

				g.draw(m.getTextureRegion(), offx + newX, offy + newY, m.halfW,
						m.halfH, m.width, m.height, scaleX
								* moduleScaleX[moduleId], scaleY
								* moduleScaleY[moduleId], -(-playerRotate
								+ rotateAngle + moduleFreeRotate[moduleId]));
			} else {

				g.draw(m.getTextureRegion(), offx + locx[moduleId], offy
						+ locy[moduleId], m.halfW, m.halfH, m.width, m.height,
						scaleX * moduleScaleX[moduleId], scaleY
								* moduleScaleY[moduleId],
						-(rotateAngle + playerRotate + moduleFreeRotate[moduleId]));
			}
			if (moduleTransparency[moduleId] != 1f)
				g.setColor(rr, gg, bb, aa);

		} else {
			int rotateAngle = this.rotateAngle;
			switch (rotate[moduleId]) {
			case 0:
				g.draw(m.getTextureRegion(), offx + locx[moduleId], offy
						+ locy[moduleId], m.halfW, m.halfH, m.width, m.height,
						scaleX, scaleY, rotateAngle);
				break;
			case 1:
				g.draw(m.getTextureRegion(), offx + locx[moduleId], offy
						+ locy[moduleId] - m.height, 0f, 0f, m.width,
						m.height, -scaleX, scaleY, rotateAngle + 180);
				break;
			case 2:
				g.draw(m.getTextureRegion(), locx[moduleId] + offx + m.width,
						offy + locy[moduleId], 0f, 0f, m.width, m.height,
						-scaleX, scaleY, rotateAngle);
				break;
			case 3:
				g.draw(m.getTextureRegion(), locx[moduleId] + offx + m.width,
						locy[moduleId] + offy - m.height, 0f, 0f, m.width,
						m.height, scaleX, scaleY, rotateAngle + 180);
				break;
			case 4:
				g.draw(m.getTextureRegion(), locx[moduleId] + offx + m.height,
						locy[moduleId] + offy - m.height, 0f, 0f, m.width,
						m.height, -scaleX, scaleY, rotateAngle + 90);
				break;
			case 5:
				g.draw(m.getTextureRegion(), offx + locx[moduleId], locy[moduleId]
						+ offy - m.height, 0f, 0f, m.width, m.height, scaleX,
						scaleY, rotateAngle + 270);
				break;
			case 6:
				g.draw(m.getTextureRegion(), locx[moduleId] + offx + m.height,
						locy[moduleId] + offy + m.width - m.height, 0f, 0f,
						m.width, m.height, scaleX, scaleY, rotateAngle + 90);
				break;
			case 7:
				g.draw(m.getTextureRegion(), offx + locx[moduleId], locy[moduleId]
						+ offy + m.width - m.height, 0f, 0f, m.width,
						m.height, -scaleX, scaleY, rotateAngle + 270);
				break;
			}
		}
	}

	/**
	 * Union of module boxes, with width and height swapped for codes 4 to 7. Example: a 10x20
	 * module at (-5,0) with code 0 and a 20x6 module at (3,4) with code 4 give min (-5,0) and max
	 * (9,24), so the result is (-5,0,14,24). Coordinates are truncated to int. With no modules the
	 * width and height overflow from MIN_VALUE minus MAX_VALUE.
	 */
	public Rectangle getRectangle() {
		if (this.rectangle == null) {
			int minx = Integer.MAX_VALUE;
			int miny = Integer.MAX_VALUE;
			int maxx = Integer.MIN_VALUE;
			int maxy = Integer.MIN_VALUE;
			for (int i = 0; i < modules.length; i++) {
				Module m = modules[i];
				byte r = rotate[i];
				minx = (int) Math.min(locx[i], minx);
				miny = (int) Math.min(locy[i], miny);
				maxx = (int) Math.max(locx[i] + (r < 4 ? m.width : m.height),
						maxx);
				maxy = (int) Math.max(locy[i] + (r < 4 ? m.height : m.width),
						maxy);
			}

			// Stored once; later changes to modules or offsets are not reflected in the returned
			// bounds.
			rectangle = new Rectangle(minx, miny, maxx - minx, maxy - miny);
			return rectangle;
		}
		return rectangle;
	}

	/**
	 * Returns the stored area itself; id must be a valid index.
	 */
	public CollisionArea getCollisionArea(int id) {
		return collides[id];
	}

	/**
	 * Rotates the area's centre about the frame origin by -angle degrees: a centre at (10,0) with
	 * angle 90 gives roughly (0,-10). The area's size is not used.
	 */
	public Vector2 getCollisionAreaCenter(int id, float angle) {
		CollisionArea c = collides[id].clone();
		Vector2 tempCenter;
		float moduleCenterX = c.centerX();
		float moduleCenterY = c.centerY();
		double len = Math.sqrt(moduleCenterX * moduleCenterX
				+ moduleCenterY * moduleCenterY);
		double alpha = MathUtils.atan2(moduleCenterY, moduleCenterX);
		double beta = alpha - (0 + angle) * MathUtils.degRad;
		float newX = (float) (Math.cos(beta) * len);
		float newY = (float) (Math.sin(beta) * len);
		tempCenter = new Vector2();
		tempCenter.set(newX, newY);

		return tempCenter;
	}

	/**
	 * Picks one stored area through Tool.getRandom over the array length.
	 */
	public CollisionArea getRandomCollisionArea() {
		return collides[Tool.getRandom(collides.length)];
	}

	/**
	 * Returns the frame's own array, so changes made by the caller affect this frame.
	 */
	public CollisionArea[] getCollisionAreas() {
		return collides;
	}

	/**
	 * Both bounds are inclusive: start 2 and end 4 give collides[2], [3] and [4]. end equal to
	 * start - 1 gives an empty array.
	 */
	public CollisionArea[] getCollisionAreas(int start, int end) {
		CollisionArea[] area = new CollisionArea[(end - start) + 1];
		for (int i = start; i < area.length + start; i++) {
			area[(i - start)] = collides[i];
		}
		return area;
	}

	/**
	 * The first pass counts matches to size the result, and the second copies them in their
	 * original order.
	 */
	public CollisionArea[] getCollisionAreas(int type) {
		int sum = 0;
		for (int i = 0; i < collides.length; i++) {
			if (collides[i].type == type)
				sum++;
		}
		CollisionArea[] area = new CollisionArea[sum];
		sum = 0;
		for (int i = 0; i < collides.length; i++) {
			if (collides[i].type == type) {
				area[sum] = collides[i];
				sum++;
			}
		}
		return area;
	}

	/**
	 * Adds offx/offy to the x and y of each clone taken from the given array.
	 */
	public static CollisionArea[] reformCollisionAreas(CollisionArea[] area,
			int offx, int offy) {
		CollisionArea[] newArea = new CollisionArea[area.length];
		for (int i = 0; i < area.length; i++) {
			newArea[i] = area[i].clone();
			newArea[i].x += offx;
			newArea[i].y += offy;
		}
		return newArea;
	}

	public static CollisionArea reformCollisionArea(CollisionArea area,
			int offx, int offy) {

		CollisionArea newArea = area.clone();
		newArea.x += offx;
		newArea.y += offy;

		return newArea;
	}

	/**
	 * Clones of this frame's areas shifted by a float offset; the addition narrows back to the
	 * area field type.
	 */
	public CollisionArea[] getReformedCollisionAreas(float offx, float offy) {
		CollisionArea[] area = getCollisionAreas();
		CollisionArea[] newArea = new CollisionArea[area.length];
		for (int i = 0; i < area.length; i++) {
			newArea[i] = area[i].clone();
			newArea[i].x += offx;
			newArea[i].y += offy;
		}
		return newArea;
	}

	/**
	 * Shifts clones by Global.halfHUDW/halfHUDH.
	 */
	public CollisionArea[] getReformedCollisionAreas() {
		CollisionArea[] area = getCollisionAreas();
		CollisionArea[] newArea = new CollisionArea[area.length];
		for (int i = 0; i < area.length; i++) {
			newArea[i] = area[i].clone();
			newArea[i].x += Global.halfHUDW;
			newArea[i].y += Global.halfHUDH;
		}
		return newArea;
	}

	/**
	 * Shifts clones by the centre of the given area.
	 */
	public CollisionArea[] getReformedCollisionAreas(
			CollisionArea staffContentArea) {
		CollisionArea[] area = getCollisionAreas();
		CollisionArea[] newArea = new CollisionArea[area.length];
		for (int i = 0; i < area.length; i++) {
			newArea[i] = area[i].clone();
			newArea[i].x += staffContentArea.centerX();
			newArea[i].y += staffContentArea.centerY();
		}
		return newArea;
	}

	/**
	 * Single-area form of the HUD-offset variant.
	 */
	public CollisionArea getReformedCollisionArea(int id) {
		CollisionArea newArea = collides[id].clone();
		newArea.x += Global.halfHUDW;
		newArea.y += Global.halfHUDH;

		return newArea;
	}

	/**
	 * Inclusive start..end range, as in getCollisionAreas(int, int), shifted by offx/offy.
	 */
	public CollisionArea[] getReformedCollisionAreas(int start, int end,
			int offx, int offy) {
		CollisionArea[] area = getCollisionAreas(start, end);

		CollisionArea[] newArea = new CollisionArea[area.length];
		for (int i = 0; i < area.length; i++) {
			newArea[i] = area[i].clone();
			newArea[i].x += offx;
			newArea[i].y += offy;
		}
		return newArea;
	}

	public CollisionArea getReformedCollisionArea(int id, int offx, int offy) {
		CollisionArea area = getCollisionArea(id);
		CollisionArea newArea = area.clone();
		newArea.x += offx;
		newArea.y += offy;
		return newArea;
	}

	/**
	 * Stretches the frame's modules as nine-patches with corners a third of each module's size.
	 */
	public void paintNinePatch(Graphics g, float x, float y, float width,
			float height) {
		paintNinePatchP(g, x, y, width, height, 0.33333f);
	}

	/**
	 * Each module is scaled to width x height (truncated to whole units) and drawn as a
	 * nine-patch. Corner sizes are cornerPercent of the module's own size. The patch object stored
	 * on the module is created on first use and has its corners reset on later calls. Without free
	 * rotation, modules are drawn at their own size, whatever width and height are passed.
	 */
	public void paintNinePatchP(Graphics g, float x, float y, float width,
			float height, float cornerPercent) {
		float intW = (int) width;
		float intH = (int) height;
		int rotateAngle = 0;
		boolean centerRotate = false;
		for (int i = 0; i < modules.length; i++) {
			Module m = modules[i];

			if (!m.visible) {

				continue;
			}

			if (moduleTransparency[i] <= 0)
				continue;

			// Scale that turns the module size into the requested size, times the frame scale.
			float scaleX = intW / m.width;
			float scaleY = intH / m.height;
			scaleX = frameScaleX * scaleX;
			scaleY = frameScaleY * scaleY;
			if (datas.enableFreeRotate) {
				float a = g.a;
				if (moduleTransparency[i] != 1f)
					g.setColor(g.r, g.g, g.b, a * moduleTransparency[i]);
				if (centerRotate) {
					float moduleCenterX = locx[i] + m.halfW;
					float moduleCenterY = locy[i] + m.halfH;
					double len = Math.sqrt(moduleCenterX * moduleCenterX
							+ moduleCenterY * moduleCenterY) * scaleX;
					float alpha = MathUtils.atan2(moduleCenterY, moduleCenterX);

					float beta = alpha - (rotateAngle) * MathUtils.degRad;
					float newX = (float) (MathUtils.cos(beta) * len) - m.halfW;
					float newY = (float) (MathUtils.sin(beta) * len) - m.halfH;
					float drawW = m.width * moduleScaleX[i] * scaleX;
					float drawH = m.height * moduleScaleY[i] * scaleY;
					// Keeps the stretched box centred on the module's original box: a 30-wide
					// module drawn 60 wide gets drawOffx of -15.
					float drawOffx = (m.width - m.width * moduleScaleX[i]
							* scaleX) * .5f;
					float drawOffy = (m.height - m.height * moduleScaleY[i]
							* scaleY) * .5f;
					// Corner size in source units: a 48-wide module with 0.33333 gets 15.
					int w = (int) (m.width * cornerPercent);
					int h = (int) (m.height * cornerPercent);
					// The drawable on the module is reused; if resetting its corners throws, a
					// fresh one is built and replaces it.
					if (m.ninePatch == null) {
						CatNinePatch np = new CatNinePatch(
								m.getTextureRegion(), w, w, h, h);
						CatNinePatchDrawable nine = new CatNinePatchDrawable(np);
						m.ninePatch = nine;
					} else {
						try {
							m.ninePatch.getPatch().resetPatch(w, w, h, h);
						} catch (Exception e) {
							CatNinePatch np = new CatNinePatch(
									m.getTextureRegion(), w, w, h, h);
							CatNinePatchDrawable nine = new CatNinePatchDrawable(
									np);
							m.ninePatch = nine;
						}
					}
					m.ninePatch.draw(g, x + newX + drawOffx, y + newY + drawOffy,
							drawW, drawH);
				} else {
					float drawW = m.width * moduleScaleX[i] * scaleX;
					float drawH = m.height * moduleScaleY[i] * scaleY;
					float drawOffx = (m.width - m.width * moduleScaleX[i]
							* scaleX) * .5f;
					float drawOffy = (m.height - m.height * moduleScaleY[i]
							* scaleY) * .5f;
					int w = (int) (m.width * cornerPercent);
					int h = (int) (m.height * cornerPercent);
					if (m.ninePatch == null) {
						CatNinePatch np = new CatNinePatch(
								m.getTextureRegion(), w, w, h, h);
						CatNinePatchDrawable nine = new CatNinePatchDrawable(np);
						m.ninePatch = nine;
					} else {
						try {
							m.ninePatch.getPatch().resetPatch(w, w, h, h);
						} catch (Exception e) {
							CatNinePatch np = new CatNinePatch(
									m.getTextureRegion(), w, w, h, h);
							CatNinePatchDrawable nine = new CatNinePatchDrawable(
									np);
							m.ninePatch = nine;
						}
					}
					m.ninePatch.draw(g, x + locx[i] + drawOffx,
							y + locy[i] + drawOffy, drawW, drawH);
				}

				// Restores alpha with white colour channels.
				if (moduleTransparency[i] != 1f)
					g.setColor(1f, 1f, 1f, a);
			} else {

				int w = (int) (m.width * cornerPercent);
				int h = (int) (m.height * cornerPercent);
				if (m.ninePatch == null) {
					CatNinePatch np = new CatNinePatch(m.getTextureRegion(), w,
							w, h, h);
					CatNinePatchDrawable nine = new CatNinePatchDrawable(np);
					m.ninePatch = nine;
				} else {
					try {
						m.ninePatch.getPatch().resetPatch(w, w, h, h);
					} catch (Exception e) {
						CatNinePatch np = new CatNinePatch(
								m.getTextureRegion(), w, w, h, h);
						CatNinePatchDrawable nine = new CatNinePatchDrawable(np);
						m.ninePatch = nine;
					}
				}
				m.ninePatch.draw(g, x + locx[i], y + locy[i], m.width, m.height);
			}
		}
	}

	/**
	 * Centres at the area's centre and stretches to its size, with corners a third of module 0's
	 * size. The corners are scaled by Global.SPRITE_RES_SCALE in the target overload.
	 */
	public void paintNinePatch(Graphics g, CollisionArea area) {
		paintNinePatch(g, area.centerX(), area.centerY(), area.width,
				area.height, 1f, (int) (modules[0].width * .333f), (int) (modules[0].height * .333f));
	}

	public void paintNinePatch(Graphics g, CollisionArea area, float cornerPrecent) {
		paintNinePatch(g, area.centerX(), area.centerY(), area.width,
				area.height, 1f, (int) (modules[0].width * cornerPrecent), (int) (modules[0].height * cornerPrecent));
	}

	/**
	 * Grows the target size by widthBigger/heightBigger before stretching.
	 */
	public void paintNinePatch(Graphics g, CollisionArea area,
			float widthBigger, float heightBigger, float cornerPercent) {
		paintNinePatch(g, area.centerX(), area.centerY(), area.width
				+ widthBigger, area.height + heightBigger, 1f, (int) (modules[0].width * cornerPercent), (int) (modules[0].height * cornerPercent));
	}

	/**
	 * Uniform-scale forms, with a third of each module's size as the corner.
	 */
	public void paintNinePatch(Graphics g, float offx, float offy) {
		paintNinePatchP(g, offx, offy, 1f, 0.33333f);
	}

	public void paintNinePatch(Graphics g, float offx, float offy,
			float scale) {
		paintNinePatchP(g, offx, offy, scale, 0.33333f);
	}

	/**
	 * Like the sized variant, but each module's drawn size is the module size times scale and
	 * frame scale, not a target size.
	 */
	public void paintNinePatchP(Graphics g, float offx, float offy,
			float scale, float cornerPercent) {
		int rotateAngle = 0;
		boolean centerRotate = false;
		float scaleX = scale;
		float scaleY = scale;
		for (int i = 0; i < modules.length; i++) {
			Module m = modules[i];

			if (!m.visible) {

				continue;
			}

			if (moduleTransparency[i] <= 0)
				continue;

			float frameScaleX = this.frameScaleX * scaleX;
			float frameScaleY = this.frameScaleY * scaleY;
			if (datas.enableFreeRotate) {
				float a = g.a;
				if (moduleTransparency[i] != 1f)
					g.setColor(g.r, g.g, g.b, a * moduleTransparency[i]);
				if (centerRotate) {
					float moduleCenterX = locx[i] + m.halfW;
					float moduleCenterY = locy[i] + m.halfH;
					double len = Math.sqrt(moduleCenterX * moduleCenterX
							+ moduleCenterY * moduleCenterY) * frameScaleX;
					float alpha = MathUtils.atan2(moduleCenterY, moduleCenterX);

					float beta = alpha - (rotateAngle) * MathUtils.degRad;
					float newX = (float) (MathUtils.cos(beta) * len) - m.halfW;
					float newY = (float) (MathUtils.sin(beta) * len) - m.halfH;
					float drawW = m.width * moduleScaleX[i] * frameScaleX;
					float drawH = m.height * moduleScaleY[i] * frameScaleY;
					float drawOffx = (m.width - m.width * moduleScaleX[i]
							* frameScaleX) * .5f;
					float drawOffy = (m.height - m.height * moduleScaleY[i]
							* frameScaleY) * .5f;
					int w = (int) (m.width * cornerPercent);
					int h = (int) (m.height * cornerPercent);
					if (m.ninePatch == null) {
						CatNinePatch np = new CatNinePatch(
								m.getTextureRegion(), w, w, h, h);
						CatNinePatchDrawable nine = new CatNinePatchDrawable(np);
						m.ninePatch = nine;
					} else {
						try {
							m.ninePatch.getPatch().resetPatch(w, w, h, h);
						} catch (Exception e) {
							CatNinePatch np = new CatNinePatch(
									m.getTextureRegion(), w, w, h, h);
							CatNinePatchDrawable nine = new CatNinePatchDrawable(
									np);
							m.ninePatch = nine;
						}
					}
					m.ninePatch.draw(g, offx + newX + drawOffx, offy + newY + drawOffy,
							drawW, drawH);
				} else {
					float drawW = m.width * moduleScaleX[i] * frameScaleX;
					float drawH = m.height * moduleScaleY[i] * frameScaleY;
					float drawOffx = (m.width - m.width * moduleScaleX[i]
							* frameScaleX) * .5f;
					float drawOffy = (m.height - m.height * moduleScaleY[i]
							* frameScaleY) * .5f;
					int w = (int) (m.width * cornerPercent);
					int h = (int) (m.height * cornerPercent);
					if (m.ninePatch == null) {
						CatNinePatch np = new CatNinePatch(
								m.getTextureRegion(), w, w, h, h);
						CatNinePatchDrawable nine = new CatNinePatchDrawable(np);
						m.ninePatch = nine;
					} else {
						try {
							m.ninePatch.getPatch().resetPatch(w, w, h, h);
						} catch (Exception e) {
							CatNinePatch np = new CatNinePatch(
									m.getTextureRegion(), w, w, h, h);
							CatNinePatchDrawable nine = new CatNinePatchDrawable(
									np);
							m.ninePatch = nine;
						}
					}
					m.ninePatch.draw(g, offx + locx[i] + drawOffx,
							offy + locy[i] + drawOffy, drawW, drawH);
				}

				if (moduleTransparency[i] != 1f)
					g.setColor(1f, 1f, 1f, a);
			} else {

				int w = (int) (m.width * cornerPercent);
				int h = (int) (m.height * cornerPercent);
				if (m.ninePatch == null) {
					CatNinePatch np = new CatNinePatch(m.getTextureRegion(), w,
							w, h, h);
					CatNinePatchDrawable nine = new CatNinePatchDrawable(np);
					m.ninePatch = nine;
				} else {
					try {
						m.ninePatch.getPatch().resetPatch(w, w, h, h);
					} catch (Exception e) {
						CatNinePatch np = new CatNinePatch(
								m.getTextureRegion(), w, w, h, h);
						CatNinePatchDrawable nine = new CatNinePatchDrawable(np);
						m.ninePatch = nine;
					}
				}
				m.ninePatch.draw(g, offx + locx[i], offy + locy[i], m.width, m.height);
			}
		}
	}

	/**
	 * Fixed corner size in source units. Drawables are looked up through Module.getNinePatch by
	 * the region's string form plus corners and drawn size, and are registered with setNinePatch
	 * on a miss. Equal regions, corners and sizes therefore reuse one drawable.
	 */
	public void paintNinePatch(Graphics g, float offx, float offy,
			float scale, int cornerSize) {
		int rotateAngle = 0;
		boolean centerRotate = false;
		float scaleX = scale;
		float scaleY = scale;
		for (int i = 0; i < modules.length; i++) {
			Module m = modules[i];

			if (!m.visible) {

				continue;
			}

			if (moduleTransparency[i] <= 0)
				continue;

			float frameScaleX = this.frameScaleX * scaleX;
			float frameScaleY = this.frameScaleY * scaleY;
			if (datas.enableFreeRotate) {
				float a = g.a;
				if (moduleTransparency[i] != 1f)
					g.setColor(g.r, g.g, g.b, a * moduleTransparency[i]);
				if (centerRotate) {
					float moduleCenterX = locx[i] + m.halfW;
					float moduleCenterY = locy[i] + m.halfH;
					double len = Math.sqrt(moduleCenterX * moduleCenterX
							+ moduleCenterY * moduleCenterY) * frameScaleX;
					float alpha = MathUtils.atan2(moduleCenterY, moduleCenterX);

					float beta = alpha - (rotateAngle) * MathUtils.degRad;
					float newX = (float) (MathUtils.cos(beta) * len) - m.halfW;
					float newY = (float) (MathUtils.sin(beta) * len) - m.halfH;
					float drawW = m.width * moduleScaleX[i] * frameScaleX;
					float drawH = m.height * moduleScaleY[i] * frameScaleY;
					float drawOffx = (m.width - m.width * moduleScaleX[i]
							* frameScaleX) * .5f;
					float drawOffy = (m.height - m.height * moduleScaleY[i]
							* frameScaleY) * .5f;

					// drawW/drawH are floats, so the key changes with any change in scale.
					CatNinePatchDrawable nine = Module.getNinePatch(m.getTextureRegion().toString()
							+ cornerSize + "-" + cornerSize + "-" + drawW + "-" + drawH);
					if (nine == null) {
						nine = new CatNinePatchDrawable(new CatNinePatch(
								m.getTextureRegion(), cornerSize, cornerSize,
								cornerSize, cornerSize));
						m.setNinePatch(m.getTextureRegion().toString() + cornerSize
								+ "-" + cornerSize + "-" + drawW + "-" + drawH, nine);
						nine.draw(g, offx + newX + drawOffx,
								offy + newY + drawOffy, drawW, drawH);
					} else {
						nine.draw(g, offx + newX + drawOffx,
								offy + newY + drawOffy, drawW, drawH);
					}
				} else {
					float drawW = m.width * moduleScaleX[i] * frameScaleX;
					float drawH = m.height * moduleScaleY[i] * frameScaleY;
					float drawOffx = (m.width - m.width * moduleScaleX[i]
							* frameScaleX) * .5f;
					float drawOffy = (m.height - m.height * moduleScaleY[i]
							* frameScaleY) * .5f;

					CatNinePatchDrawable nine = Module.getNinePatch(m.getTextureRegion().toString()
							+ cornerSize + "-" + cornerSize + "-" + drawW + "-" + drawH);
					if (nine == null) {
						nine = new CatNinePatchDrawable(new CatNinePatch(
								m.getTextureRegion(), cornerSize, cornerSize,
								cornerSize, cornerSize));
						m.setNinePatch(m.getTextureRegion().toString() + cornerSize
								+ "-" + cornerSize + "-" + drawW + "-" + drawH, nine);
						nine.draw(g, offx + locx[i] + drawOffx,
								offy + locy[i] + drawOffy, drawW, drawH);
					} else {
						nine.draw(g, offx + locx[i] + drawOffx,
								offy + locy[i] + drawOffy, drawW, drawH);
					}
				}
				if (moduleTransparency[i] != 1f)
					g.setColor(1f, 1f, 1f, a);
			} else {
				CatNinePatchDrawable nine = Module.getNinePatch(m.getTextureRegion().toString()
						+ cornerSize + "-" + cornerSize + "-" + m.width + "-" + m.height);
				if (nine == null) {
					nine = new CatNinePatchDrawable(new CatNinePatch(
							m.getTextureRegion(), cornerSize, cornerSize,
							cornerSize, cornerSize));
					m.setNinePatch(m.getTextureRegion().toString() + cornerSize
							+ "-" + cornerSize + "-" + m.width + "-" + m.height, nine);
					nine.draw(g, offx + locx[i], offy + locy[i], m.width,
							m.height);
				} else {
					nine.draw(g, offx + locx[i], offy + locy[i], m.width,
							m.height);
				}
			}
		}
	}

	/**
	 * Same corner size on all four sides.
	 */
	public void paintNinePatch(Graphics g, float x, float y, float width,
			float height, int cornerSize) {
		paintNinePatch(g, x, y, width, height, 1f, cornerSize, cornerSize);
	}

	public void paintNinePatch(Graphics g, float x, float y, float width,
			float height, int cornerLR, int cornerTB) {
		paintNinePatch(g, x, y, width, height, 1f, cornerLR, cornerTB);
	}

	/**
	 * Stretches each module to width x height times scale, with cornerLR for the left and right
	 * corners and cornerTB for the top and bottom. Cached drawables are fetched through
	 * Module.getNinePatch and registered with setNinePatch when none is found.
	 */
	public void paintNinePatch(Graphics g, float x, float y, float width,
			float height, float scale, int cornerLR, int cornerTB) {
		// Corner sizes are scaled by Global.SPRITE_RES_SCALE; the compound assignment keeps them
		// int, truncating any fraction.
		cornerLR *= Global.SPRITE_RES_SCALE;
		cornerTB *= Global.SPRITE_RES_SCALE;
		int rotateAngle = 0;
		boolean centerRotate = false;
		for (int i = 0; i < modules.length; i++) {
			Module m = modules[i];

			if (!m.visible) {

				continue;
			}

			if (moduleTransparency[i] <= 0)
				continue;

			// Example: a 20-wide module stretched to 100 at scale 1 with frame scale 1 gives
			// scaleX 5.
			float scaleX = width / m.width * scale;
			float scaleY = height / m.height * scale;
			scaleX = frameScaleX * scaleX;
			scaleY = frameScaleY * scaleY;
			if (datas.enableFreeRotate) {
				float a = g.a;
				if (moduleTransparency[i] != 1f)
					g.setColor(g.r, g.g, g.b, a * moduleTransparency[i]);
				if (centerRotate) {
					float moduleCenterX = locx[i] + m.halfW;
					float moduleCenterY = locy[i] + m.halfH;
					double len = Math.sqrt(moduleCenterX * moduleCenterX
							+ moduleCenterY * moduleCenterY) * scaleX;
					float alpha = MathUtils.atan2(moduleCenterY, moduleCenterX);

					float beta = alpha - (rotateAngle) * MathUtils.degRad;
					float newX = (float) (MathUtils.cos(beta) * len) - m.halfW;
					float newY = (float) (MathUtils.sin(beta) * len) - m.halfH;
					float drawW = m.width * moduleScaleX[i] * scaleX;
					float drawH = m.height * moduleScaleY[i] * scaleY;
					float drawOffx = (m.width - m.width * moduleScaleX[i]
							* scaleX) * .5f;
					float drawOffy = (m.height - m.height * moduleScaleY[i]
							* scaleY) * .5f;

					CatNinePatchDrawable nine = Module.getNinePatch(m.getTextureRegion().toString()
							+ cornerLR + "-" + cornerTB + "-" + drawW + "-" + drawH);
					if (nine == null) {
						nine = new CatNinePatchDrawable(new CatNinePatch(
								m.getTextureRegion(), cornerLR, cornerLR,
								cornerTB, cornerTB));
						m.setNinePatch(m.getTextureRegion().toString() + cornerLR
								+ "-" + cornerTB + "-" + m.width + "-" + m.height, nine);
						nine.draw(g, x + newX + drawOffx,
								y + newY + drawOffy, drawW, drawH);
					} else {
						nine.draw(g, x + newX + drawOffx,
								y + newY + drawOffy, drawW, drawH);
					}
				} else {
					float drawW = m.width * moduleScaleX[i] * scaleX;
					float drawH = m.height * moduleScaleY[i] * scaleY;
					float drawOffx = (m.width - m.width * moduleScaleX[i]
							* scaleX) * .5f;
					float drawOffy = (m.height - m.height * moduleScaleY[i]
							* scaleY) * .5f;

					CatNinePatchDrawable nine = Module.getNinePatch(m.getTextureRegion().toString()
							+ cornerLR + "-" + cornerTB + "-" + drawW + "-" + drawH);
					if (nine == null) {
						nine = new CatNinePatchDrawable(new CatNinePatch(
								m.getTextureRegion(), cornerLR, cornerLR,
								cornerTB, cornerTB));
						m.setNinePatch(m.getTextureRegion().toString() + cornerLR
								+ "-" + cornerTB + "-" + m.width + "-" + m.height, nine);
						nine.draw(g, x + locx[i] + drawOffx,
								y + locy[i] + drawOffy, drawW, drawH);
					} else {
						nine.draw(g, x + locx[i] + drawOffx,
								y + locy[i] + drawOffy, drawW, drawH);
					}
				}
				if (moduleTransparency[i] != 1f)
					g.setColor(1f, 1f, 1f, a);
			} else {
				CatNinePatchDrawable nine = Module.getNinePatch(m.getTextureRegion().toString()
						+ cornerLR + "-" + cornerTB + "-" + m.width + "-" + m.height);
				if (nine == null) {
					nine = new CatNinePatchDrawable(new CatNinePatch(
							m.getTextureRegion(), cornerLR, cornerLR,
							cornerTB, cornerTB));
					m.setNinePatch(m.getTextureRegion().toString() + cornerLR
							+ "-" + cornerTB + "-" + m.width + "-" + m.height, nine);
					nine.draw(g, x + locx[i], y + locy[i], m.width, m.height);
				} else {
					nine.draw(g, x + locx[i], y + locy[i],
							m.width, m.height);
				}
			}
		}
	}

	/**
	 * Draws at the frame's own scale with the given corners; the cache key uses the module size,
	 * so one drawable serves each region and corner pair.
	 */
	public void paintNinePatch(Graphics g, float offx, float offy,
			int cornerLR, int cornerTB) {
		int rotateAngle = 0;
		boolean centerRotate = false;
		for (int i = 0; i < modules.length; i++) {
			Module m = modules[i];

			if (!m.visible) {

				continue;
			}

			if (moduleTransparency[i] <= 0)
				continue;

			float scaleX = frameScaleX;
			float scaleY = frameScaleY;
			if (datas.enableFreeRotate) {
				float a = g.a;
				if (moduleTransparency[i] != 1f)
					g.setColor(g.r, g.g, g.b, a * moduleTransparency[i]);
				if (centerRotate) {
					float moduleCenterX = locx[i] + m.halfW;
					float moduleCenterY = locy[i] + m.halfH;
					double len = Math.sqrt(moduleCenterX * moduleCenterX
							+ moduleCenterY * moduleCenterY) * scaleX;
					float alpha = MathUtils.atan2(moduleCenterY, moduleCenterX);

					float beta = alpha - (rotateAngle) * MathUtils.degRad;
					float newX = (float) (MathUtils.cos(beta) * len) - m.halfW;
					float newY = (float) (MathUtils.sin(beta) * len) - m.halfH;
					float drawW = m.width * moduleScaleX[i] * scaleX;
					float drawH = m.height * moduleScaleY[i] * scaleY;
					float drawOffx = (m.width - m.width * moduleScaleX[i]
							* scaleX) * .5f;
					float drawOffy = (m.height - m.height * moduleScaleY[i]
							* scaleY) * .5f;

					CatNinePatchDrawable nine = Module.getNinePatch(m.getTextureRegion().toString()
							+ cornerLR + "-" + cornerTB + "-" + m.width + "-" + m.height);
					if (nine == null) {
						nine = new CatNinePatchDrawable(new CatNinePatch(
								m.getTextureRegion(), cornerLR, cornerLR,
								cornerTB, cornerTB));
						m.setNinePatch(m.getTextureRegion().toString() + cornerLR
								+ "-" + cornerTB + "-" + m.width + "-" + m.height, nine);
						nine.draw(g, offx + newX + drawOffx,
								offy + newY + drawOffy, drawW, drawH);
					} else {
						nine.draw(g, offx + newX + drawOffx,
								offy + newY + drawOffy, drawW, drawH);
					}
				} else {
					float drawW = m.width * moduleScaleX[i] * scaleX;
					float drawH = m.height * moduleScaleY[i] * scaleY;
					float drawOffx = (m.width - m.width * moduleScaleX[i]
							* scaleX) * .5f;
					float drawOffy = (m.height - m.height * moduleScaleY[i]
							* scaleY) * .5f;

					CatNinePatchDrawable nine = Module.getNinePatch(m.getTextureRegion().toString()
							+ cornerLR + "-" + cornerTB + "-" + m.width + "-" + m.height);
					if (nine == null) {
						nine = new CatNinePatchDrawable(new CatNinePatch(
								m.getTextureRegion(), cornerLR, cornerLR,
								cornerTB, cornerTB));
						m.setNinePatch(m.getTextureRegion().toString() + cornerLR
								+ "-" + cornerTB + "-" + m.width + "-" + m.height, nine);
						nine.draw(g, offx + locx[i] + drawOffx,
								offy + locy[i] + drawOffy, drawW, drawH);
					} else {
						nine.draw(g, offx + locx[i] + drawOffx,
								offy + locy[i] + drawOffy, drawW, drawH);
					}
				}
				if (moduleTransparency[i] != 1f)
					g.setColor(1f, 1f, 1f, a);
			} else {
				CatNinePatchDrawable nine = Module.getNinePatch(m.getTextureRegion().toString()
						+ cornerLR + "-" + cornerTB + "-" + m.width + "-" + m.height);
				if (nine == null) {
					nine = new CatNinePatchDrawable(new CatNinePatch(
							m.getTextureRegion(), cornerLR, cornerLR,
							cornerTB, cornerTB));
					m.setNinePatch(m.getTextureRegion().toString() + cornerLR
							+ "-" + cornerTB + "-" + m.width + "-" + m.height, nine);
					nine.draw(g, offx + locx[i], offy + locy[i], m.width, m.height);
				} else {
					nine.draw(g, offx + locx[i], offy + locy[i],
							m.width, m.height);
				}
			}
		}
	}

	/**
	 * Drops every per-module array and the collision areas; afterwards painting, getRectangle or a
	 * second clear would fail on null arrays.
	 */
	public void clear() {
		modules = null;

		locx = null;
		locy = null;
		rotate = null;
		moduleFreeRotate = null;
		moduleFreeRotateRefX = null;
		moduleFreeRotateRefY = null;
		moduleTransparency = null;
		moduleScaleX = null;
		moduleScaleY = null;
		modulePosX = null;
		modulePosY = null;

		// Entries are nulled before the array itself, so code still holding the array sees empty
		// slots.
		for (int i = 0; i < collides.length; i++) {
			collides[i] = null;
		}
		collides = null;
	}

	/**
	 * Appends a module at pt by building arrays one slot longer, copying the old entries and then
	 * swapping all arrays in. The frame only sees the new module once every array has been
	 * replaced.
	 */
	public void addModule(Module m, Vector2 pt, float scaleX, float scaleY) {
		int len = modules.length + 1;
		Module[] modules = new Module[len];
		float[] locx = new float[len];
		float[] locy = new float[len];
		byte[] rotate = new byte[len];
		float[] moduleFreeRotate = new float[len];
		float[] moduleFreeRotateRefX = new float[len];
		float[] moduleFreeRotateRefY = new float[len];
		float[] moduleTransparency = new float[len];
		float[] moduleScaleX = new float[len];
		float[] moduleScaleY = new float[len];
		float[] modulePosX = new float[len];
		float[] modulePosY = new float[len];

		for (int i = 0; i < len - 1; i++) {
			modules[i] = this.modules[i];
			locx[i] = this.locx[i];
			locy[i] = this.locy[i];
			rotate[i] = this.rotate[i];
			moduleFreeRotate[i] = this.moduleFreeRotate[i];
			moduleFreeRotateRefX[i] = this.moduleFreeRotateRefX[i];
			moduleFreeRotateRefY[i] = this.moduleFreeRotateRefY[i];
			moduleTransparency[i] = this.moduleTransparency[i];
			moduleScaleX[i] = this.moduleScaleX[i];
			moduleScaleY[i] = this.moduleScaleY[i];
			modulePosX[i] = this.modulePosX[i];
			modulePosY[i] = this.modulePosY[i];
		}

		modules[len - 1] = m;
		locx[len - 1] = pt.x;
		locy[len - 1] = pt.y;
		// The new module gets code 0, the frame's current angle as its own angle, a half-size
		// pivot, full opacity and the given scale.
		rotate[len - 1] = (byte) 0;

		moduleFreeRotate[len - 1] = rotateAngle;
		moduleFreeRotateRefX[len - 1] = m.halfW;
		moduleFreeRotateRefY[len - 1] = m.halfH;
		moduleTransparency[len - 1] = 1f;
		moduleScaleX[len - 1] = scaleX;
		moduleScaleY[len - 1] = scaleY;
		modulePosX[len - 1] = 0;
		modulePosY[len - 1] = 0;

		this.modules = modules;

		this.locx = locx;
		this.locy = locy;
		this.rotate = rotate;
		this.moduleFreeRotate = moduleFreeRotate;
		this.moduleFreeRotateRefX = moduleFreeRotateRefX;
		this.moduleFreeRotateRefY = moduleFreeRotateRefY;
		this.moduleTransparency = moduleTransparency;
		this.moduleScaleX = moduleScaleX;
		this.moduleScaleY = moduleScaleY;
		this.modulePosX = modulePosX;
		this.modulePosY = modulePosY;

		// The group comes from the added module, so its enableFreeRotate decides how the whole
		// frame is painted from now on.
		this.datas = m.ag;

	}

	/**
	 * Frame-wide scale, 1 unless read from a free-rotation header; every painter multiplies by it.
	 */
	public float frameScaleX = 1, frameScaleY = 1;
	/**
	 * Read from the free-rotation header along with the scale.
	 */
	public int frameScaleRefX, frameScaleRefY;

	/**
	 * Records the visible, non-transparent modules into a SpriteCache and returns the id from
	 * endCache. A SpriteCache builds one cache at a time, so this must not be called while another
	 * beginCache is open. Rotate codes and per-module transparency values above 0 are not applied.
	 */
	public int addCache(SpriteCache cache, float offx, float offy) {
		cache.beginCache();
		for (int i = 0; i < modules.length; i++) {
			Module m = modules[i];

			if (!m.visible) {

				continue;
			}

			if (moduleTransparency[i] <= 0)
				continue;
			// sprite cache uses a bottom-up y axis
			float y = Global.scrHeight - locy[i] - m.height;
			// Example: with scrHeight 480, locy 100 and a 20-high module, y is 360. The region
			// comes from getOrgTextureRegion, not getTextureRegion.
			cache.add(m.getOrgTextureRegion(), offx + locx[i], offy + y, m.halfW,
					m.halfH, m.width, m.height, (frameScaleX
							* moduleScaleX[i]),
					(frameScaleY * moduleScaleY[i]),
					(moduleFreeRotate[i] + rotateAngle));
		}

		// The returned id is what SpriteCache.draw needs to render this frame later.
		int cacheId = cache.endCache();
		return cacheId;
	}
}
