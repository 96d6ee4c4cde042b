/*
 * Creates, updates and draws the scene's aerolites, which come in two kinds. Those with speed 0
 * get a dynamic Box2D body, built from the collision areas of their frame; each frame, their
 * position and rotation are copied back from the physics world. Those with any other speed are
 * parallax images: they keep HUD corner coordinates, and every frame they convert them to points
 * and scale them by speed. The static spawners fill the shared aerolites list up to a per-type
 * count from Aerolite_Def, choosing each row by weighted random pick. The list can then be ordered
 * by descending speed.
 */
package com.ixrerel.role;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.def.Aerolite_Def;
import com.brivavan.user.interstellar.def.CoeCoe2_Def;
import com.brivavan.user.interstellar.def.SpriteAppear_Def;
import com.ixrerel.role.ship.AllShip;
import com.ixrerel.ui.AllUI;
import com.ixrerel.utils.GameMath;
import com.ixrerel.utils.GameRandom;

import java.util.Collections;

public class Aerolite extends AllRole {

	/**
	 * A shared sprite sheet, read by the static spawners to get frame module sizes before any
	 * instance exists.
	 */
	public static Playerr bgStar = new Playerr(Sys.spriteRoot + "Scene0", true,
			true, false);

	/**
	 * Radius around the camera or ship used for spawning and for the far-away check.
	 */
	public static float DIS_APPEAR = 10000;

	public float x0, y0;
	public float x1, y1;

	public float hudx0, hudy0;
	public float hudx1, hudy1;

	public float initScale;

	public CollisionArea[] coxHitBox;

	public Aerolite(int ID, int type, float X0, float Y0, float size, float speed) {
		this.ID = ID;
		this.type_小 = type;
		// Used for physical aerolites: only x and y are set here, and x0, y0, x1, y1 stay 0.
		x = StageApplicationAdapter.instance.convertHUD2Pt(X0, Y0).x;
		y = StageApplicationAdapter.instance.convertHUD2Pt(X0, Y0).y;
		this.initScale = size;
		this.scale = size;
		this.speed = speed;
		init(type);
	}

	public Aerolite(int ID, int type, float X0, float Y0, float X1, float Y1,
			float size, float speed) {
		this.ID = ID;
		this.type_小 = type;
		// The HUD corners are kept so that run() can convert them again every frame as the view
		// moves.
		this.hudx0 = X0;
		this.hudy0 = Y0;
		this.hudx1 = X1;
		this.hudy1 = Y1;
		this.x0 = StageApplicationAdapter.instance.convertHUD2Pt(X0, Y0).x;
		this.y0 = StageApplicationAdapter.instance.convertHUD2Pt(X0, Y0).y;
		this.x1 = StageApplicationAdapter.instance.convertHUD2Pt(X1, Y1).x;
		this.y1 = StageApplicationAdapter.instance.convertHUD2Pt(X1, Y1).y;
		this.initScale = size;
		this.scale = size;
		this.speed = speed;
		init(type);
	}

	@Override
	public void init(int type) {
		initImage(type);
		initBody(type);
		initProp(type);
	}

	@Override
	public void initImage(int type) {
		curAnim = new Playerr(Sys.spriteRoot + "Scene0", true, true,false);
		scaleX = 1f;
		scaleY = 1f;
		color = 0xffffffff;
		curAnim.setRotate(rota);
	}

	public void initBox() {
		// The hit boxes are built only once; clear() resets the array to null so that a reused
		// object rebuilds them.
		if (coxHitBox == null) {
			coxHitBox = new CollisionArea[curAnim.getAction(3).getFrame(ID)
					.getCollisionAreas(0).length];
			for (int i = 0; i < coxHitBox.length; i++) {
				// Each hit box is a copy of the collision area of frame ID in action 3, with
				// position and size multiplied by the spawn scale.
				coxHitBox[i] = new CollisionArea(curAnim.getAction(3)
						.getFrame(ID).getCollisionAreas(0)[i].x * scale, curAnim
						.getAction(3).getFrame(ID).getCollisionAreas(0)[i].y
						* scale, curAnim.getAction(3).getFrame(ID)
						.getCollisionAreas(0)[i].width * scale, curAnim
						.getAction(3).getFrame(ID).getCollisionAreas(0)[i].height
						* scale);
			}
		}
	}

	private void initBody(int type) {
		// Only speed == 0 gets a physics body, as run() and paint() treat only that case as
		// physical.
		if (speed == 0) {
			defaultLinearDamping = CoeCoe2_Def.datas[0].moveDamp;
			defaultAngularDamping = CoeCoe2_Def.datas[0].rotaDamp;
			BodyDef ballBodyDef = new BodyDef();
			ballBodyDef.type = BodyDef.BodyType.DynamicBody;
			ballBodyDef.position.set(cToB(x, y)[0], cToB(x, y)[1]);
			this.body = world.createBody(ballBodyDef);
			body.setLinearDamping(0.1f);
			body.setAngularDamping(0.2f);
			body.setUserData(this);
			bodyType = 2;
			initBox();
			// Splits the ordered box centres into triangles from both ends. With 6 boxes, this
			// loop yields (0,1,5) and (1,2,4), and the next loop yields (5,4,1) and (4,3,2).
			for (int i = 0; i < coxHitBox.length / 2; i++) {
				if (i + 1 < coxHitBox.length - i - 1) {
					// Centres are scaled by RATIO into physics units, and y is negated for the
					// physics world.
					float ShapePoint[] = { coxHitBox[i].centerX() * RATIO,
							-(coxHitBox[i].centerY() * RATIO),
							coxHitBox[i + 1].centerX() * RATIO,
							-(coxHitBox[i + 1].centerY() * RATIO),
							coxHitBox[coxHitBox.length - i - 1].centerX()
									* RATIO,
							-(coxHitBox[coxHitBox.length - i - 1].centerY() * RATIO) };
					PolygonShape shape = new PolygonShape();
					shape.set(ShapePoint);
					FixtureDef shapeDef = new FixtureDef();
					shapeDef.shape = shape;
					shapeDef.density = 3.0f;
					shapeDef.friction = 0.0f;
					shapeDef.restitution = 1.0f;
					this.body.createFixture(shapeDef);
					// The fixture keeps its own copy of the shape, so the native shape can be
					// freed right away.
					shape.dispose();
				}
			}
			for (int i = coxHitBox.length - 1; i >= coxHitBox.length / 2; i--) {
				if (i - 1 > coxHitBox.length - i) {
					float ShapePoint[] = { coxHitBox[i].centerX() * RATIO,
							-(coxHitBox[i].centerY() * RATIO),
							coxHitBox[i - 1].centerX() * RATIO,
							-(coxHitBox[i - 1].centerY() * RATIO),
							coxHitBox[coxHitBox.length - i].centerX() * RATIO,
							-(coxHitBox[coxHitBox.length - i].centerY() * RATIO) };
					PolygonShape shape = new PolygonShape();
					shape.set(ShapePoint);
					FixtureDef shapeDef = new FixtureDef();
					shapeDef.shape = shape;
					shapeDef.density = 3.0f;
					shapeDef.friction = 0.0f;
					shapeDef.restitution = 1.0f;
					this.body.createFixture(shapeDef);
					shape.dispose();
				}
			}
		}
	}

	@Override
	public void initProp(int type) {
		drawlevel = 1080;
		if (speed == 0) {
			// Physical aerolites get a different draw level (1093) from parallax ones (1080).
			drawlevel = 1093;
		}
		isFilter = false;
	}

	@Override
	public void run() {
		if (speed == 0) {
			// The body drives the position, so the physics world must step before this call for
			// the result to be current.
			x = bToC(body.getPosition().x, body.getPosition().y)[0];
			y = bToC(body.getPosition().x, body.getPosition().y)[1];
			rota = GameMath.Jiaodu(body.getAngle());
		} else {
			// Parallax: the image shrinks as the speed gets smaller.
			scale = initScale * speed;
			Vector2 h0 = StageApplicationAdapter.instance.convertHUD2Pt(hudx0,
					hudy0);
			Vector2 h1 = StageApplicationAdapter.instance.convertHUD2Pt(hudx1,
					hudy1);
			x0 = h0.x;
			y0 = h0.y;
			x1 = h1.x;
			y1 = h1.y;
			// This is the centre of the scaled span: x0=100, x1=300 and speed 0.5 give 50 +
			// 100*0.5/2 = 100, the middle of the drawn range 50..150.
			x = x0 * speed + (x1 - x0) * speed / 2f;
			y = y0 * speed + (y1 - y0) * speed / 2f;

		}
	}

	@Override
	public void move() {

	}

	@Override
	public void check() {

	}

	@Override
	public void paint(Graphics g) {
		if (speed == 0) {
			curAnim.getAction(0).getFrameId(ID)
					.paintFrame(g, x, y, -rota, false, scale, scale);
		} else if (speed == 0.681f) {


			AllUI.drawStar(g, curMission, x, y, 16.666668f,
					SpriteAppear_Def.datas[curMission].StarAngle, 300);
		} else {
			TextureRegion textureRegion = curAnim.getAction(0).getFrameId(ID).modules[0]
					.getTextureRegion();
			// Draws the first module of the frame stretched over the span between the corners,
			// with each corner scaled by speed.
			g.drawImage(textureRegion, x0 * speed, y0 * speed, (x1 - x0)
					* speed, (y1 - y0) * speed, 20);
		}
	}

	public boolean isFarAway() {
		// An aerolite with ID 0 is never reported as far away.
		if (ID != 0) {
			return !GameMath.bInCircle(x, y, AllUI.CameraX, AllUI.CameraY,
					DIS_APPEAR);
		}
		return false;
	}

	public static void firstAddTypeAerolite(int TYPE) {
		int maxNum = 0;
		int curNum = 0;
		int totalWeight = 0;
		for (int i = 0; i < Aerolite_Def.datas.length; i++) {
			if (Aerolite_Def.datas[i].Type == TYPE) {
				totalWeight += Aerolite_Def.datas[i].Weight;
				// maxNum comes from the last matching row, and counts of 10 or more are cut to a
				// third on this first fill, so 12 becomes 4.
				maxNum = Aerolite_Def.datas[i].Geshu;
				if (maxNum >= 10) {
					maxNum /= 3;
				}
			}
		}

		for (int i = 0; i < aerolites.size(); i++) {
			Aerolite aerolite = aerolites.get(i);
			if (aerolite.type_小 == TYPE) {
				curNum++;
			}
		}
		// Adds only the shortfall, so calling again when the list is already full adds nothing.
		for (int i = curNum; i < maxNum; i++) {
			int ran = GameRandom.result(0, totalWeight);
			for (int m = 0; m < Aerolite_Def.datas.length; m++) {
				if (Aerolite_Def.datas[m].Type == TYPE) {
					// Weighted pick: each row's weight is subtracted until ran falls below one.
					// With weights 3 and 5, ran 4 skips the first row (4-3=1) and then picks the
					// second.
					if (ran < Aerolite_Def.datas[m].Weight) {
						if (Aerolite_Def.datas[m].SuduMin == 0
								&& Aerolite_Def.datas[m].SuduMax == 0) {
							float ranSize = GameRandom.result(
									Aerolite_Def.datas[m].SizeMin,
									Aerolite_Def.datas[m].SizeMax);
							float ranSpeed = 0f;

							// For static aerolites appearScale is 0.5, a spread of ±5000 around the
							// camera. For moving ones appearScale is 1 - speed, so speed 0.3 gives ±7000.
							float appearScale = (1f - ranSpeed) * 0.5f;
							float xx0 = GameRandom.result(
									AllUI.CameraX - DIS_APPEAR * appearScale,
									AllUI.CameraX + DIS_APPEAR * appearScale);
							float yy0 = GameRandom.result(
									AllUI.CameraY - DIS_APPEAR * appearScale,
									AllUI.CameraY + DIS_APPEAR * appearScale);

							float xx1 = StageApplicationAdapter.instance
									.convertPt2HUD(xx0, yy0).x;
							float yy1 = StageApplicationAdapter.instance
									.convertPt2HUD(xx0, yy0).y;

							aerolites.add(new Aerolite(m,
									Aerolite_Def.datas[m].Type, xx1, yy1,
									ranSize, ranSpeed));
							break;
						} else {
							float ranSize = GameRandom.result(
									Aerolite_Def.datas[m].SizeMin,
									Aerolite_Def.datas[m].SizeMax);
							float ranSpeed = GameRandom.result(
									Aerolite_Def.datas[m].SuduMin,
									Aerolite_Def.datas[m].SuduMax);
							// Faster layers spawn in a tighter square: speed 0.3 gives a
							// half-width of 7000.
							float appearScale = 1f - ranSpeed;

							float xx0 = GameRandom.result(
									AllUI.CameraX - DIS_APPEAR * appearScale,
									AllUI.CameraX + DIS_APPEAR * appearScale);
							float yy0 = GameRandom.result(
									AllUI.CameraY - DIS_APPEAR * appearScale,
									AllUI.CameraY + DIS_APPEAR * appearScale);
							// Dividing by ranSpeed offsets the multiply by speed in run() and
							// paint(), which brings the drawn corner back near the point chosen
							// around the camera.
							xx0 /= ranSpeed;
							yy0 /= ranSpeed;
							float xx1 = StageApplicationAdapter.instance
									.convertPt2HUD(xx0, yy0).x;
							float yy1 = StageApplicationAdapter.instance
									.convertPt2HUD(xx0, yy0).y;
							aerolites.add(new Aerolite(
									m,
									Aerolite_Def.datas[m].Type,

									xx1, yy1,

									xx1
											+ bgStar.getAction(0).getFrame(m).modules[0].width
											* ranSize,
									yy1
											+ bgStar.getAction(0).getFrame(m).modules[0].height
											* ranSize,

									ranSize, ranSpeed));
							break;
						}
					} else {
						ran -= Aerolite_Def.datas[m].Weight;
					}
				}
			}
		}

	}

	public static void addTypeAerolite(int TYPE, float X, float Y, float SPeed) {

		// The anchor is moved to the ship's distance to (X, Y) times 0.9, capped at 9000, along
		// the direction that getRad gives.
		float aeroX = X + 10000;
		float aeroY = Y + 10000;
		if (getSprite() != null) {
			AllShip sprite = getSprite();
			float rad = GameMath.getRad(X, Y, sprite.x, sprite.y);
			float dis = GameMath.GetDistance(X, Y, sprite.x, sprite.y)
					* 0.9f;
			if (dis >= DIS_APPEAR * 0.9f) {
				dis = DIS_APPEAR * 0.9f;
			}
			aeroX = sprite.x + MathUtils.cos(rad) * dis;
			aeroY = sprite.y + MathUtils.sin(rad) * dis;
		}

		int maxNum = 0;
		int curNum = 0;
		int totalWeight = 0;
		for (int i = 0; i < Aerolite_Def.datas.length; i++) {
			if (Aerolite_Def.datas[i].Type == TYPE) {
				totalWeight += Aerolite_Def.datas[i].Weight;
				maxNum = Aerolite_Def.datas[i].Geshu;
			}
		}

		for (int i = 0; i < aerolites.size(); i++) {
			Aerolite aerolite = aerolites.get(i);
			if (aerolite.type_小 == TYPE) {
				curNum++;
			}
		}

		// This fill uses Geshu without the divide by three. If there is no ship, the inner check
		// never passes and nothing is added.
		for (int i = curNum; i < maxNum; i++) {
			int ran = GameRandom.result(0, totalWeight);
			for (int m = 0; m < Aerolite_Def.datas.length; m++) {
				if (Aerolite_Def.datas[m].Type == TYPE && getSprite() != null) {
					AllShip sprite = getSprite();
					if (ran < Aerolite_Def.datas[m].Weight) {
						float r = 4000f;
						float xx0 = GameRandom.result(aeroX - r,
								aeroX + r);
						float yy0 = GameRandom.result(aeroY - r,
								aeroY + r);

						// Resamples until the point is within DIS_APPEAR of the ship. The anchor
						// is at most 9000 away and the square reaches 4000 in every direction, so
						// some points always qualify.
						while (GameMath.GetDistance(xx0, yy0, sprite.x,
								sprite.y) >= DIS_APPEAR) {

							StaticsVariables.logWhile("循环生成陨石!");
							xx0 = GameRandom.result(aeroX - r,
									aeroX + r);
							yy0 = GameRandom.result(aeroY - r,
									aeroY + r);
						}
						if (Aerolite_Def.datas[m].SuduMin == 0
								&& Aerolite_Def.datas[m].SuduMax == 0) {
							float xx1 = StageApplicationAdapter.instance
									.convertPt2HUD(xx0, yy0).x;
							float yy1 = StageApplicationAdapter.instance
									.convertPt2HUD(xx0, yy0).y;

							float ranSize = GameRandom.result(
									Aerolite_Def.datas[m].SizeMin,
									Aerolite_Def.datas[m].SizeMax);
							float ranSpeed = 0f;

							aerolites.add(new Aerolite(m,
									Aerolite_Def.datas[m].Type, xx1, yy1,
									ranSize, ranSpeed));

						} else {
							float ranSize = GameRandom.result(
									Aerolite_Def.datas[m].SizeMin,
									Aerolite_Def.datas[m].SizeMax);
							float ranSpeed = GameRandom.result(
									Aerolite_Def.datas[m].SuduMin,
									Aerolite_Def.datas[m].SuduMax);

							xx0 /= ranSpeed;
							yy0 /= ranSpeed;

							float xx1 = StageApplicationAdapter.instance
									.convertPt2HUD(xx0, yy0).x;
							float yy1 = StageApplicationAdapter.instance
									.convertPt2HUD(xx0, yy0).y;
							aerolites.add(new Aerolite(
									m,
									Aerolite_Def.datas[m].Type,

									xx1, yy1,

									xx1
											+ bgStar.getAction(0).getFrame(m).modules[0].width
											* ranSize,
									yy1
											+ bgStar.getAction(0).getFrame(m).modules[0].height
											* ranSize,

									ranSize, ranSpeed));
						}
						break;
					} else {
						ran -= Aerolite_Def.datas[m].Weight;
					}
				}
			}
		}

	}

	public static void sortAerolite() {
		// A bubble sort on the shared list that puts the highest speeds first, so physical
		// aerolites (speed 0) end up last.
		for (int i = 0; i < aerolites.size() - 1; i++) {
			for (int j = 0; j < aerolites.size() - 1 - i; j++) {
				Aerolite al0 = aerolites.get(j);
				Aerolite al1 = aerolites.get(j + 1);
				if (al0.speed < al1.speed) {
					Collections.swap(aerolites, j, j + 1);
				}
			}
		}
	}

	@Override
	public void clear() {
		super.clear();
		coxHitBox = null;
	}
}
