/*
 * Runs the short-lived visual effects of the battle and UI layers. Each Effect carries an integer
 * type code: initImage uses it to pick the sprite sheet, frame index, scale, alpha and sound an
 * effect starts with, and initProp uses it to set the lifetime and whether the effect is drawn in
 * HUD space. Every frame, run advances existTime, plays the animation layers and then executes the
 * per-type behaviour, which can follow a ship or equipment, deal area damage, fade or grow, and
 * add child effects to the shared effects list. paint draws the same types with up to five Playerr
 * layers or the EffectAnim array, and removes effects that have nothing to draw. Static helpers
 * send building-use requests through MessageManager and keep a growable pool of reusable Effect
 * objects.
 */
package com.ixrerel.role;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.interstellar.net.ClientMessage;
import com.brivavan.interstellar.net.CommonUserClient;
import com.brivavan.interstellar.net.MessageManager;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.GameState;
import com.brivavan.user.interstellar.Statics.StaticsFunction;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.def.Cannon_Def;
import com.brivavan.user.interstellar.def.Item_Def;
import com.brivavan.worldbattle.C_RepairShips;
import com.brivavan.worldbattle.C_UseBuilding;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.role.equipment.AllEquipment;
import com.ixrerel.role.hegemonygrid.Sta_Hegemony;
import com.ixrerel.role.plane.AllPlane;
import com.ixrerel.role.ship.AllShip;
import com.ixrerel.role.skill.AllSkills;
import com.ixrerel.ui.AllUI;
import com.ixrerel.utils.GameMath;
import com.ixrerel.utils.GameRandom;

import java.util.ArrayList;

public class Effect extends AllRole {
	/**
	 * Rows 0 and 1 hold two spark offsets in the ship's local frame, and rows 2 and 3 hold their
	 * world positions. The -1e8 sentinel in sparkXY[0][0] tells initSparkXY that no offsets have
	 * been picked yet, so they are rolled only once per effect.
	 */
	public float[][] sparkXY = {{-1e8f, -1e8f}, {-1e8f, -1e8f}, {-1e8f, -1e8f}, {-1e8f, -1e8f},};
	/**
	 * Rotation, alpha and scale of the second to fifth Playerr layers (curAnim2 to curAnim5). The
	 * first layer uses the inherited rota, alpha, scaleX and scaleY instead.
	 */
	public float rota2, rota3, rota4,rota5;
	public float alpha2 = 1, alpha3 = 1, alpha4 = 1,alpha5 = 1;
	public float scale2, scale3, scale4,scale5;
	/**
	 * Tint passed to g.setColor when paint draws types 75, 76 and 80. Type 76 replaces it with
	 * 0xfffd70 in initImage; the other two keep this starting value.
	 */
	public int color = 0x00ffffff;
	/**
	 * Layer list used by types 25, 190 and 191 in place of curAnim. paint keeps an effect with a
	 * null curAnim alive as long as anims[0] is set, and playAnim advances every non-null entry
	 * each frame.
	 */
	public EffectAnim[] anims = new EffectAnim[5];
	/**
	 * Index into the owning equipment's curAnimArea. The centre of that area, scaled and rotated
	 * with the equipment, gives the muzzle point that types 40 to 65 stick to.
	 */
	public int bltAnimIndex;
	/**
	 * Passed from type 190 to its 191 child, where length / 360 becomes the initial horizontal
	 * scale of the range marker. For example, a length of 540 gives a scaleX of 1.5.
	 */
	public int length;
	/**
	 * Upper limit for expandScale and reduceScale, and the size of their per-frame step. Most
	 * types derive it from R, so R must be set before initImage runs.
	 */
	public float maxScale;
	/**
	 * Base angle for type 91. Each time the animation wraps, its rota is rerolled to
	 * GameRandom.result(side - 30, side + 31).
	 */
	public float side;
	public boolean isHUD;
	/**
	 * Map cells and use type of a building action. They are copied unchanged into the 191 and 193
	 * children that types 190 and 192 spawn.
	 */
	public int buildingID, targetMapX, targetMapY, sourceMapX, sourceMapY,
			useType;
	/**
	 * Destination of the type 180 projectile. rota is aimed at this point in initImage, and the
	 * effect ends once it comes within speed * 1.1 of it.
	 */
	public float endX, endY;

	public int shipType;
	/**
	 * Parent effect. Types 130, 160, 186 and 230 stay alive only while this is non-null and not
	 * yet removed.
	 */
	public Effect UpEffect;
	public int powerChange;
	public int equipType;
	/**
	 * Optional callback whose show() is called at a type-specific moment: on arrival for type 180,
	 * at existTime 10 for type 191, and at existTime 3 for type 192. Type 190 hands it on to the
	 * 191 it spawns.
	 */
	public DelayShow delayShow;
	/**
	 * Spawn point saved by types 110, 170, 171 and 210. Type 110 converts it relative to its ship
	 * on the first frame.
	 */
	public float initX, initY;
	/**
	 * Radius used for scaling, the damage reach and child placement. R2 caches R * R, which the
	 * constructors compute at the same time as R.
	 */
	public float R, R2;
	public int drawOrder;
	/**
	 * Frame number that makes a type 91 layer rewind to frame 0. It is rolled per effect from
	 * GameRandom.result(3, 7), so sibling layers restart at different moments.
	 */
	public int endIndex;
	/**
	 * Two-phase flag. Type 90 uses it to flip the direction of the alpha pulse. Types 120, 150,
	 * 183 and 220 use it to switch from the growing curve to the shrinking curve once existTime
	 * reaches 10.
	 */
	public boolean isAlphaChange;

	/**
	 * State of the small helper used by types 85 and 193. The helper alternates between a move
	 * phase and a stop phase. In the move phase it travels in a straight line from curRepairShip
	 * to targetRepairShip over totalRepairShipMoveTime frames. In the stop phase it is held at a
	 * polar offset (repairShipLocR, repairShipjiajiao) from its anchor for totalRepairShipStopTime
	 * frames.
	 */
	public boolean isRepairShipMove;
	public float curRepairShipX, curRepairShipY;
	public float targetRepairShipX, targetRepairShipY;
	public float repairShipX, repairShipY;
	public float repairShipLocR, repairShipLocRad;
	public float repairShipjiajiao, repairShipRotajiajiao;
	public int repairShipMoveTime, repairShipStopTime;
	public int totalRepairShipMoveTime, totalRepairShipStopTime;

	/**
	 * initImage overwrites scaleX and scaleY for most types (type 5 forces 1, type 9 forces 0.2).
	 * The scales passed here therefore survive only for types whose case leaves scale alone, such
	 * as 40 to 56.
	 */
	public Effect(int type, float x, float y, float scaleX, float scaleY) {
		this.type_小 = type;
		this.x = x;
		this.y = y;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		initImage(type_小);
		initProp(type_小);
	}

	/**
	 * Full constructor for building-driven effects. It is the only constructor that sets endX and
	 * endY, which type 180 needs in initImage to aim its rota.
	 */
	public Effect(int type, int buildingID, int targetMapX, int targetMapY,
			int sourceMapX, int sourceMapY, int useType, float startX,
			float startY, float endX, float endY, float scaleX, float scaleY,
			float rota, int length) {
		this.type_小 = type;
		this.buildingID = buildingID;
		this.targetMapX = targetMapX;
		this.targetMapY = targetMapY;
		this.sourceMapX = sourceMapX;
		this.sourceMapY = sourceMapY;
		this.useType = useType;
		this.x = startX;
		this.y = startY;
		this.endX = endX;
		this.endY = endY;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		this.rota = rota;
		this.length = length;
		initImage(type_小);
		initProp(type_小);
	}

	/**
	 * The source cell is set equal to the target cell. Type 192 uses this form to spawn its six
	 * type 193 helpers around one map cell.
	 */
	public Effect(int type, int buildingID, int targetMapX, int targetMapY,
			int useType, float x, float y) {
		this.type_小 = type;
		this.buildingID = buildingID;
		this.targetMapX = targetMapX;
		this.targetMapY = targetMapY;
		this.sourceMapX = targetMapX;
		this.sourceMapY = targetMapY;
		this.useType = useType;
		this.x = x;
		this.y = y;
		initImage(type_小);
		initProp(type_小);
	}

	/**
	 * Same as the previous constructor but also carries rota and length. Type 190 uses it to spawn
	 * its 191 follow-up with identical orientation and size.
	 */
	public Effect(int type, int buildingID, int targetMapX, int targetMapY,
			int useType, float x, float y, float rota, int length) {
		this.type_小 = type;
		this.buildingID = buildingID;
		this.targetMapX = targetMapX;
		this.targetMapY = targetMapY;
		this.sourceMapX = targetMapX;
		this.sourceMapY = targetMapY;
		this.useType = useType;
		this.x = x;
		this.y = y;
		this.rota = rota;
		this.length = length;
		initImage(type_小);
		initProp(type_小);
	}

	/**
	 * Used by type 200 for its 210, 216, 220, 225 and 226 children. For type 210, the rota passed
	 * in is replaced by a random angle in initImage.
	 */
	public Effect(int type, int shipType, float rota, float x, float y, float R) {
		this.type_小 = type;
		this.shipType = shipType;
		this.rota = rota;
		this.x = x;
		this.y = y;
		this.R = R;
		this.R2 = R * R;
		initImage(type_小);
		initProp(type_小);
	}

	/**
	 * equipType selects the item frame for type 174. Type 173 spawns that display effect through
	 * this constructor with arguments (int, int, float, float).
	 */
	public Effect(int type, int equipType, float x, float y) {
		this.type_小 = type;
		this.equipType = equipType;
		this.x = x;
		this.y = y;
		initImage(type_小);
		initProp(type_小);
	}

	/**
	 * Overload picked for an (int, float, float, int) call. addEFFECT_战斗力变化 creates type 176
	 * through it, and type 194 spawns its type 195 follow-up through it with a change of 0.
	 */
	public Effect(int type, float x, float y, int powerChange) {
		this.type_小 = type;
		this.powerChange = powerChange;
		this.x = x;
		this.y = y;
		initImage(type_小);
		initProp(type_小);
	}

	/**
	 * camp, attack, R and totalExistTime are assigned before initImage because several cases read
	 * them: R sizes maxScale, camp and x/y feed the sound call, and type 90 gives its children
	 * totalExistTime - 1.
	 */
	public Effect(int type, float x, float y, int camp, int attack, float R,
			Effect UpEffect, int totalTime) {
		this.type_小 = type;
		this.x = x;
		this.y = y;
		this.camp = camp;
		this.attack = attack;
		this.R = R;
		this.R2 = R * R;
		this.UpEffect = UpEffect;
		this.totalExistTime = totalTime;
		initImage(type_小);
		initProp(type_小);
	}

	/**
	 * Ship-bound variant. Java cannot resolve a bare null literal between this overload and the
	 * Effect-parent one, which is why type 180 passes a null held in a local AllShip variable.
	 */
	public Effect(int type, float x, float y, int camp, int attack, float R,
			AllShip curShip, int totalTime) {
		this.type_小 = type;
		this.x = x;
		this.y = y;
		this.camp = camp;
		this.attack = attack;
		this.R = R;
		this.R2 = R * R;
		this.curShip = curShip;
		this.totalExistTime = totalTime;
		initImage(type_小);
		initProp(type_小);
	}

	/**
	 * Adds side, the base angle that type 91 rerolls its rotation around. Type 90 uses this form
	 * to fan out eight children 45 degrees apart.
	 */
	public Effect(int type, float x, float y, int camp, int attack, float R,
			AllShip curShip, int totalTime, float side) {
		this.type_小 = type;
		this.x = x;
		this.y = y;
		this.camp = camp;
		this.attack = attack;
		this.R = R;
		this.R2 = R * R;
		this.curShip = curShip;
		this.totalExistTime = totalTime;
		this.side = side;
		initImage(type_小);
		initProp(type_小);
	}

	/**
	 * Delegates to set, so a pooled object goes through exactly the same initialisation as a new
	 * one.
	 */
	public Effect(int type, float x, float y, float rota, AllEquipment curEquip,
			int bltAnimIndex) {
		set(type, x, y, rota, curEquip, bltAnimIndex);
	}

	/**
	 * Also carries the lifetime and camp. Type 61 depends on this form, because it ends only
	 * through existTime reaching totalExistTime.
	 */
	public Effect(int type, float x, float y, float rota, AllEquipment curEquip,
			int bltAnimIndex, int totalExistTime, int camp) {
		this.type_小 = type;
		this.x = x;
		this.y = y;
		this.rota = rota;
		this.curEquip = curEquip;
		this.bltAnimIndex = bltAnimIndex;
		this.totalExistTime = totalExistTime;
		this.camp = camp;
		initImage(type_小);
		initProp(type_小);
	}

	/**
	 * Re-initialises this object for a new use and returns it, so newObject can recycle removed
	 * pool slots. initImage creates a Playerr only when curAnim is null, so a recycled object
	 * keeps its existing player. isRemove is cleared last.
	 */
	public Effect set(int type, float x, float y, float rota,
			AllEquipment curEquip, int bltAnimIndex) {
		this.type_小 = type;
		this.x = x;
		this.y = y;
		this.rota = rota;
		this.curEquip = curEquip;
		this.bltAnimIndex = bltAnimIndex;
		initImage(type_小);
		initProp(type_小);
		isRemove = false;
		return this;
	}

	@Override
	public void init(int type) {

	}

	@Override
	public void initImage(int type) {
		// Every type shares this draw level. The drawOrder set in each case is what varies between
		// types.
		drawlevel = 1900;
		switch (type) {
			// The cases follow one pattern. The Playerr is built lazily from a sprite sheet only
			// when curAnim is null, animIndex selects the action in that sheet, and some cases
			// start a sound with the effect's camp and its distance to the camera.
			case 5 :
				if (curAnim == null)
					curAnim = new Playerr(Sys.spriteRoot + "TX_zidan",
							true, true, false);
				animIndex = 48;
				scaleX = scaleY = 1f;
				isFilter = true;
				animType = 1;
				drawOrder = 0;
				break;

			case 6 :
				if (curAnim == null)
					curAnim = new Playerr(Sys.spriteRoot + "TX_zidan",
							true, true, false);
				animIndex = 66;
				scaleX = scaleY = 1f;
				isFilter = true;
				animType = 1;
				drawOrder = 0;
				StaticsVariables.sound.playSound(GameState.SOUND_短激光爆炸, camp, GameMath.GetDistance(x, y,
						AllUI.CameraX, AllUI.CameraY));
				break;
			case 7 :
				if (curAnim == null)
					curAnim = new Playerr(Sys.spriteRoot + "TX_zidan",
							true, true, false);
				animIndex = 49;
				scaleX = scaleY = 1f;
				isFilter = true;
				animType = 1;
				drawOrder = 0;

				break;
			case 8 :
				if (curAnim == null)
					curAnim = new Playerr(Sys.spriteRoot + "TX_zidan",
							true, true, false);
				animIndex = 50;
				scaleX = scaleY = 1f;
				isFilter = true;
				animType = 1;
				drawOrder = 0;
				StaticsVariables.sound.playSound(GameState.SOUND_导弹爆炸, camp, GameMath.GetDistance(x, y,
						AllUI.CameraX, AllUI.CameraY));
				break;
			case 9 :
				if (curAnim == null)
					curAnim = new Playerr(Sys.spriteRoot + "TX_zidan",
							true, true, false);
				animIndex = 51;
				scaleX = scaleY = 0.2f;
				isFilter = true;
				animType = 1;
				drawOrder = 0;
				StaticsVariables.sound.playSound(GameState.SOUND_火炮子弹爆炸, camp, GameMath.GetDistance(x, y,
						AllUI.CameraX, AllUI.CameraY));
				break;

			case 15 :
				if (curAnim == null)
					curAnim = new Playerr(Sys.spriteRoot + "TX_zidan",
							true, true, false);
				animIndex = 54;
				// The explosion scales with the blast radius. For example, R = 140 gives a scale
				// of 2. Type 15 also applies its damage once, in run.
				scaleX = scaleY = R / 70;
				isFilter = true;
				animType = 1;
				drawOrder = 0;
				StaticsVariables.sound.playSound(GameState.SOUND_主炮电磁连射炮爆炸, camp, GameMath.GetDistance(x, y,
						AllUI.CameraX, AllUI.CameraY));
				break;

			case 20 :
				if (curAnim == null) {
					curAnim = new Playerr(Sys.spriteRoot + "TX_zidan",
							true, true, false);
					curAnim2 = new Playerr(Sys.spriteRoot + "TX_zidan",
							true, true, false);
					curAnim3 = new Playerr(Sys.spriteRoot + "TX_zidan",
							true, true, false);
					curAnim4 = new Playerr(Sys.spriteRoot + "TX_zidan",
							true, true, false);
				}
				animIndex = 77;
				animIndex2 = 75;
				animIndex3 = 75;
				animIndex4 = 76;
				scaleX = scaleY = 0.1f;
				// Four layers share one sheet. The effect starts at 0.1 and grows toward R / 160,
				// so R = 320 ends at scale 2. The other three layers copy scaleX until the maximum
				// is reached.
				maxScale = R / 160;
				isFilter = true;
				animType = -1;
				animType2 = -1;
				animType3 = -1;
				animType4 = -1;
				drawOrder = 0;
				StaticsVariables.sound.playSound(GameState.SOUND_主炮干扰力场和究极电磁跑爆炸, camp, GameMath.GetDistance(x, y,
						AllUI.CameraX, AllUI.CameraY));

				break;
			case 25 :
				// The four EffectAnim layers are built only once. Each starts with alpha 0, so run
				// fades them in through upAlpha while the ship's shield is open, and each is sized
				// R / 120.
				if (anims[0] == null) {
					anims = new EffectAnim[5];
					anims[0] = new EffectAnim(new Playerr(
							Sys.spriteRoot + "TX_zidan", true, true,
							false), 62, 0, 0xffffff, R / 120f, R / 120f, R / 120f, 0, -1);
					anims[1] = new EffectAnim(new Playerr(
							Sys.spriteRoot + "TX_zidan", true, true,
							false), 68, 0, 0xffffff, R / 120f, R / 120f, R / 120f, 0, -1);
					anims[2] = new EffectAnim(new Playerr(
							Sys.spriteRoot + "TX_zidan", true, true,
							false), 69, 0, 0xffffff, R / 120f, R / 120f, R / 120f, 0, -1);
					anims[3] = new EffectAnim(new Playerr(
							Sys.spriteRoot + "TX_zidan", true, true,
							false), 71, 0, 0xffffff, R / 120f, R / 120f, R / 120f, 0, -1);
				}
				isFilter = true;
				drawOrder = 0;
				break;

			case 30 :
				if (curAnim == null) {
					curAnim = new Playerr(Sys.spriteRoot + "TX_zidan",
							true, true, false);
					curAnim2 = new Playerr(Sys.spriteRoot + "TX_zidan",
							true, true, false);
					curAnim3 = new Playerr(Sys.spriteRoot + "TX_zidan",
							true, true, false);
				}
				animIndex = 58;
				animIndex2 = 58;
				animIndex3 = 58;
				scaleX = scaleY = 0.1f;
				// Three copies of frame 58 are drawn at different scales and spin directions in
				// run. maxScale R / 110 means R = 220 grows to 2.
				maxScale = R / 110;
				isFilter = true;
				animType = -1;
				animType2 = -1;
				animType3 = -1;
				drawOrder = 0;
				StaticsVariables.sound.playSound(GameState.SOUND_主炮空间扰乱跑爆炸, camp, GameMath.GetDistance(x, y,
						AllUI.CameraX, AllUI.CameraY));
				break;

			case 35 :
				if (curAnim == null) {
					curAnim = new Playerr(Sys.spriteRoot + "TX_zidan",
							true, true, false);
					curAnim2 = new Playerr(Sys.spriteRoot + "TX_zidan",
							true, true, false);
					curAnim3 = new Playerr(Sys.spriteRoot + "TX_zidan",
							true, true, false);
					curAnim4 = new Playerr(Sys.spriteRoot + "TX_zidan",
							true, true, false);
					curAnim5 = new Playerr(Sys.spriteRoot + "TX_zidan",
							true, true, false);
				}
				animIndex = 76;
				animIndex2 = 73;
				animIndex3 = 72;
				animIndex4 = 73;
				animIndex5 = 72;
				scaleX = scaleY = 0.1f;
				// Five layers. The first grows to R / 100, and the other four copy its scale each
				// frame with alpha 0.3 and counter-rotating angles.
				maxScale = R / 100;
				isFilter = true;
				animType = -1;
				animType2 = -1;
				animType3 = -1;
				animType4 = -1;
				animType5 = -1;
				drawOrder = 0;
				StaticsVariables.sound.playSound(GameState.SOUND_主炮干扰力场和究极电磁跑爆炸, camp, GameMath.GetDistance(x, y,
						AllUI.CameraX, AllUI.CameraY));
				break;

			case 40 :
				if (curAnim == null)
					curAnim = new Playerr(Sys.spriteRoot + "TX_zidan",
							true, true, false);
				animIndex = 42;
				isFilter = false;
				animType = 1;
				drawOrder = 0;
				break;

			case 45 :
				if (curAnim == null)
					curAnim = new Playerr(Sys.spriteRoot + "TX_zidan",
							true, true, false);
				animIndex = 43;
				isFilter = false;
				animType = 1;
				drawOrder = 0;
				break;

			case 50 :
				if (curAnim == null)
					curAnim = new Playerr(Sys.spriteRoot + "TX_zidan",
							true, true, false);
				animIndex = 44;
				isFilter = false;
				animType = 1;
				drawOrder = 0;
				break;

			case 55 :
				if (curAnim == null)
					curAnim = new Playerr(Sys.spriteRoot + "TX_zidan",
							true, true, false);
				animIndex = 45;
				isFilter = false;
				animType = 1;
				drawOrder = 0;
				break;

			case 56 :
				if (curAnim == null)
					curAnim = new Playerr(Sys.spriteRoot + "TX_zidan",
							true, true, false);
				animIndex = 44;
				isFilter = false;
				animType = 1;
				drawOrder = 0;
				break;

			case 60 :
				if (curAnim == null)
					curAnim = new Playerr(Sys.spriteRoot + "TX_jineng",
							true, true, false);
				animIndex = 4;
				scaleX = scaleY = 1f;
				isFilter = true;
				animType = 1;
				drawOrder = 1;
				break;

			case 61 :
				if (curAnim == null)
					curAnim = new Playerr(Sys.spriteRoot + "TX_zidan",
							true, true, false);
				animIndex = 65;
				scaleX = scaleY = 1f;
				isFilter = true;
				animType = -1;
				drawOrder = 0;
				break;

			case 62 :
				if (curAnim == null)
					curAnim = new Playerr(Sys.spriteRoot + "TX_zidan",
							true, true, false);
				animIndex = 70;
				scaleX = scaleY = 1f;
				isFilter = true;
				animType = 1;
				drawOrder = 0;
				break;

			case 63 :
			case 64 :
			case 65 :
				if (curAnim == null)
					curAnim = new Playerr(Sys.spriteRoot + "TX_zidan",
							true, true, false);
				animIndex = 70;
				scaleX = scaleY = 1f;
				isFilter = true;
				animType = 1;
				drawOrder = 0;
				break;

			case 70 :
				if (curAnim == null)
					curAnim = new Playerr(Sys.spriteRoot + "TX_jineng",
							true, true, false);
				animIndex = 8;
				scaleX = scaleY = 1f;
				isFilter = true;
				animType = 1;
				drawOrder = 1;
				break;

			case 75 :
				if (curAnim == null) {
					curAnim = new Playerr(Sys.spriteRoot + "TX_jineng",
							true, true, false);
					curAnim2 = new Playerr(Sys.spriteRoot + "TX_jineng",
							true, true, false);
				}
				// Shield and scan overlays start fully transparent but already at full size
				// (maxScale = R / 110). run then fades them in over 10 frames while the condition
				// for showing them holds.
				animIndex = 6;// 渐变效果
				animIndex2 = 5;// 闪光中心点
				alpha = alpha2 = 0;
				maxScale = R / 110;
				scaleX = scaleY = maxScale;
				isFilter = true;
				animType = -1;
				drawOrder = 1;
				break;

			case 76 :
				if (curAnim == null) {
					curAnim = new Playerr(Sys.spriteRoot + "TX_jineng",
							true, true, false);
					curAnim2 = new Playerr(Sys.spriteRoot + "TX_jineng",
							true, true, false);
				}
				animIndex = 7;// 渐变效果
				animIndex2 = 5;// 闪光中心点
				alpha = alpha2 = 0;
				maxScale = R / 110;
				scaleX = scaleY = maxScale;
				isFilter = true;
				animType = -1;
				color = 0xfffd70;
				drawOrder = 1;
				break;

			case 80 :
				if (curAnim == null) {
					curAnim = new Playerr(Sys.spriteRoot + "TX_jineng",
							true, true, false);
					curAnim2 = new Playerr(Sys.spriteRoot + "TX_jineng",
							true, true, false);
				}
				animIndex = 7;// 渐变效果
				animIndex2 = 5;// 闪光中心点
				alpha = alpha2 = 0;
				maxScale = R / 110;
				scaleX = scaleY = maxScale;
				isFilter = true;
				animType = -1;
				drawOrder = 1;
				break;

			case 85 :
				if (curAnim == null) {
					curAnim = new Playerr(Sys.spriteRoot + "TX_jineng",
							true, true, false);
					curAnim2 = new Playerr(Sys.spriteRoot + "TX_jineng",
							true, true, false);
				}
				animIndex = 16;
				animIndex2 = 17;
				// Repair helper sprite. The first layer is the helper itself and the second is
				// drawn only during its stop phase. The position logic starts in initProp.
				scaleX = scaleY = scale2 = 1f;
				isFilter = false;
				animType = -1;
				animType2 = -1;
				drawOrder = 0;
				break;

			case 90 :
				if (curAnim == null) {
					curAnim = new Playerr(Sys.spriteRoot + "TX_jineng",
							true, true, false);
				}
				animIndex = 1;
				scaleX = scaleY = 0.1f;
				// Parent spins slowly and pulses alpha. maxScale R / 185 means R = 370 grows to 2
				// from the starting 0.1.
				maxScale = R / 185;
				animType = -1;
				drawOrder = 1;
				// Spawns eight type 91 children (0x5b) with side values 0, 45 to 315, covering the
				// full circle. Each child lives one frame less than this parent. The loop needs
				// totalExistTime and R already assigned by the constructor.
				for (int i = 0; i < 8; i++) {
					effects.add(new Effect(0x0000005b, x, y, camp,
							0, R, getCurShip(), totalExistTime - 1, 45 * i));
				}
				break;

			case 0x0000005b :// 机甲机动
				if (curAnim == null) {
					curAnim = new Playerr(Sys.spriteRoot + "TX_jineng",
							true, true, false);
				}
				animIndex = 18;
				scaleX = scaleY = 0.1f;
				maxScale = R / 185;
				animType = -1;
				drawOrder = 1;
				// Each child picks its own wrap frame, spin speed and starting angle near side, so
				// the eight layers do not move in step.
				endIndex = GameRandom.result(3, 7);
				rotaSpeed = GameRandom.result(-2, 3);
				rota = GameRandom.result(side - 30, side + 31);

				break;

			case 110 :// 爆炸小点
				if (curAnim == null)
					curAnim = new Playerr(Sys.spriteRoot + "TX_zidan",
							true, true, false);
				// Small burst with a random frame, size and angle. The spawn point is kept in
				// initX/initY for the relative placement done in run. isSuccess(25) gates a sound
				// chosen by GameRandom.result(42, 45).
				animIndex = GameRandom.result(84, 86);
				float Ranscale = GameRandom.result(0.5f, 1.5f);
				scaleX = scaleY = Ranscale;
				isFilter = true;
				alpha = 0.8f;
				initX = x;
				initY = y;
				rota = GameRandom.result(0, 360);
				animType = 1;
				drawOrder = 1;
				if (GameRandom.isSuccess(25)) {
					int soundIndex = GameRandom.result(42, 45);
					StaticsVariables.sound.playSound(soundIndex, camp, GameMath.GetDistance(
							x, y, AllUI.CameraX, AllUI.CameraY));
				}
				break;

			case 115 :// 最终击杀
			case 116 :
			case 145 :
			// Full-view flash: the world point is converted to HUD coordinates with convertPt2HUD
			// and drawn at a very large scale. initProp marks these types as HUD, and run fades
			// them out.
			case 182 : {
				if (curAnim == null)
					curAnim = new Playerr(Sys.spriteRoot + "TX_zidan",
							true, true, false);
				animIndex = 79;
				scaleX = scaleY = 10000;
				isFilter = false;
				alpha = 1f;
				Vector2 HudXY_战舰爆炸分支2 = StageApplicationAdapter.instance.convertPt2HUD(x, y);
				x = HudXY_战舰爆炸分支2.x;
				y = HudXY_战舰爆炸分支2.y;
				animType = -1;
				drawOrder = 1;
				break;
			}

			case 120 :
			case 220 :
				if (curAnim == null)
					curAnim = new Playerr(Sys.spriteRoot + "TX_zidan",
							true, true, false);
				animIndex = 80;
				// Expanding ring sized from the radius (7 * R / 215). run drives its scale with
				// its own quadratic curve instead of expandScale.
				maxScale = 7 * R / 215;
				scaleX = scaleY = 0.1f;
				isFilter = true;
				alpha = 1f;
				animType = -1;
				drawOrder = 1;
				break;

			case 124 :
			case 225 :
			case 125 :
			case 126 :
				if (curAnim == null)
					curAnim = new Playerr(Sys.spriteRoot + "TX_zidan",
							true, true, false);
				animIndex = 81;
				// Shock ring whose target scale is 30 * R / 200. For example, R = 200 gives 30,
				// reached through expandScale over 90 or 300 steps, depending on the type.
				maxScale = 30 * R / 200;
				scaleX = scaleY = 0.1f;
				isFilter = true;
				alpha = 1f;
				animType = -1;
				drawOrder = 1;
				break;

			case 130 :
			case 230 :
				if (curAnim == null)
					curAnim = new Playerr(Sys.spriteRoot + "TX_zidan",
							true, true, false);
				animIndex = GameRandom.result(82, 84);
				maxScale = 7 * R / 215;
				scaleX = scaleY = 0.1f;
				rota = GameRandom.result(0, 360);
				rotaSpeed = GameRandom.result(-5f, 6f);
				isFilter = true;
				alpha = 1f;
				animType = 1;
				drawOrder = 1;
				break;

			case 135 :// 遥控开始
				if (curAnim == null)
					curAnim = new Playerr(Sys.spriteRoot + "UI_control",
							true, true, false);
				animIndex = 17;
				animType = 1;
				isFilter = false;
				break;

			// No Playerr is created for these types. paint's exclusion list keeps them alive while
			// run spawns their visible children.
			case 140 :// 罗网卡牌
			case 181 :
				StaticsVariables.sound.playSound(GameState.SOUND_核弹爆炸, camp, GameMath.GetDistance(x, y,
						AllUI.CameraX, AllUI.CameraY));
				break;

			case 150 :// 爆炸小点
			case 183 :
				if (curAnim == null)
					curAnim = new Playerr(Sys.spriteRoot + "TX_zidan",
							true, true, false);
				animIndex = 80;
				// Same ring as type 120 but capped at R / 215 and starting from 0.01. Types 150
				// and 183 replace scale in run with their own curve.
				maxScale = R / 215;
				scaleX = scaleY = 0.01f;
				isFilter = true;
				alpha = 1f;
				animType = -1;
				drawOrder = 1;
				break;
			case 0x9a :
			case 0x9b :
			case 0xb8 :
			case 0xb9 :
			case 0xe2 :
				if (curAnim == null)
					curAnim = new Playerr(Sys.spriteRoot + "TX_zidan",
							true, true, false);
				animIndex = 81;
				// Fixed maximum scale of 6, independent of R. expandScale reaches it in 30 or 90
				// steps, depending on the type.
				maxScale = 6;
				scaleX = scaleY = 0.01f;
				isFilter = true;
				alpha = 1f;
				animType = -1;
				drawOrder = 1;
				break;

			case 160 :// 爆炸小点
			case 186 :
				if (curAnim == null)
					curAnim = new Playerr(Sys.spriteRoot + "TX_zidan",
							true, true, false);
				animIndex = GameRandom.result(82, 84);
				maxScale = R / 215;
				scaleX = scaleY = 0.01f;
				rota = GameRandom.result(0, 360);
				rotaSpeed = GameRandom.result(-5f, 6f);
				isFilter = true;
				alpha = 1f;
				animType = 1;
				drawOrder = 1;
				break;

			case 170 :// 飞机爆炸
				if (curAnim == null)
					curAnim = new Playerr(Sys.spriteRoot + "TX_zidan",
							true, true, false);
				animIndex = GameRandom.result(84, 86);
				float Ranscale2 = GameRandom.result(0.2f, 1f);
				scaleX = scaleY = Ranscale2;
				isFilter = true;
				alpha = 0.8f;
				initX = x;
				initY = y;
				rota = GameRandom.result(0, 360);
				animType = 1;
				drawOrder = 1;
				break;

			case 171 :// 飞机爆炸
				if (curAnim == null)
					curAnim = new Playerr(Sys.spriteRoot + "TX_zidan",
							true, true, false);
				animIndex = GameRandom.result(84, 86);
				float Ranscale飞机爆炸 = GameRandom.result(0.5f, 1.5f);
				scaleX = scaleY = Ranscale飞机爆炸;
				isFilter = true;
				alpha = 0.8f;
				initX = x;
				initY = y;
				rota = GameRandom.result(0, 360);
				animType = 1;
				drawOrder = 1;
				StaticsVariables.sound.playSound(GameState.SOUND_飞机爆炸, camp, GameMath.GetDistance(x, y,
						AllUI.CameraX, AllUI.CameraY));
				break;

			case 172 :// 装备锻造
				if (curAnim == null)
					curAnim = new Playerr(Sys.spriteRoot + "UI_shipyard",
							true, true, false);
				animIndex = 22;
				animType = 1;
				break;

			case 173 :// 装备拆卸
				if (curAnim == null)
					curAnim = new Playerr(Sys.spriteRoot + "UI_shipyard",
							true, true, false);
				animIndex = 23;
				animType = 1;
				break;

			case 174 :// 显示装备拆卸
				if (curAnim == null)
					curAnim = new Playerr(Sys.spriteRoot + "UI_weapon",
							true, true, false);
				// The frame is the item's display id, derived from equipType. Items of kind 0 are
				// drawn at full size and all other kinds at 0.8.
				animIndex = Item_Def.getItemsID(equipType);
				animType = -1;
				alpha = 1f;
				if (StaticsFunction.getKind(equipType) == 0) {
					scaleX = scaleY = 1f;
				} else
					scaleX = scaleY = 0.8f;

				break;

			case 0xb0 :// 战斗力变化
				if (curAnim == null) {
					curAnim = new Playerr(Sys.spriteRoot + "UI_shipyard",
							true, true, false);
					curAnim2 = new Playerr(Sys.spriteRoot + "UI_shipyard",
							true, true, false);
				}
				animIndex = 25;// 箭头向上
				animIndex2 = 24;// 战力
				animType = -1;
				animType2 = -1;
				// A negative power change turns the arrow layer by 180 degrees so it points the
				// other way.
				if (powerChange < 0)
					rota2 = 180;
				break;

			case 0xb4 :// 飞屎
				if (curAnim == null)
					curAnim = new Playerr(Sys.spriteRoot + "TX_zidan",
							true, true, false);
				animIndex = 14;
				// The projectile is aimed once at its destination and then moves 4 units per frame
				// in run.
				rota = GameMath.getAngel(x, y, endX, endY);
				isFilter = false;
				speed = 4;
				alpha = 1f;
				animType = -1;
				drawOrder = 1;
				break;

			case 190 :// 开始释放设置范围
				// A single ring layer at scale 1.6 with full alpha, using the effect's own rota.
				// It lives for 48 frames according to initProp.
				anims[0] = new EffectAnim(new Playerr(Sys.spriteRoot
						+ "TX_zidan", true, true, false), 65, 1, 0xffffff, 1.6f, 1.6f, 1f, rota, -1);
				isFilter = true;
				drawOrder = 0;
				break;

			case 191 :// 释放设置范围
				// The marker layer starts with scaleY 0 and scaleX length / 360, and grows
				// vertically toward tempmaxscale (1.5) in run. The other two layers are resized
				// from it every frame.
				float tempmaxscale = 1.5f;
				if (anims[0] == null) {
					anims[0] = new EffectAnim(new Playerr(Sys.spriteRoot
							+ "TX_zidan", true, true, false), 87, 1, 0xffffff, length / 360f, 0f, tempmaxscale, rota, -1);
					anims[1] = new EffectAnim(new Playerr(Sys.spriteRoot
							+ "TX_zidan", true, true, false), 64, 1, 0xffffff, 0, 0, tempmaxscale, rota, -1);
					anims[2] = new EffectAnim(new Playerr(Sys.spriteRoot
							+ "TX_zidan", true, true, false), 86, 1, 0xffffff, 0, 0, tempmaxscale, rota, -1);
				}
				isFilter = true;
				drawOrder = 1;
				break;

			case 0xc0 :
			case 0xc1 :
				if (curAnim == null) {
					curAnim = new Playerr(Sys.spriteRoot + "TX_jineng",
							true, true, false);
					curAnim2 = new Playerr(Sys.spriteRoot + "TX_jineng",
							true, true, false);
				}
				animIndex = 16;
				animIndex2 = 17;
				// Helper sprites for the hegemony-grid variant. They start at quarter size, and
				// only type 193 sets up movement in initProp.
				scaleX = scaleY = 0.25f;
				scale2 = 0.25f;
				isFilter = false;
				animType = -1;
				animType2 = -1;
				drawOrder = 0;
				break;

			case 0xc2 :
				if (curAnim == null)
					curAnim = new Playerr(Sys.spriteRoot + "UI_zhengba",
							true, true, false);
				animIndex = 24;
				scaleX = scaleY = 9;
				isFilter = true;
				animType = 1;
				drawOrder = 0;
				break;

			case 0xc3 :
				if (curAnim == null)
					curAnim = new Playerr(Sys.spriteRoot + "UI_zhengba",
							true, true, false);
				animIndex = 28;
				scaleX = scaleY = 9;
				isFilter = true;
				animType = -1;
				drawOrder = 0;
				// Type 195 takes its 20-frame lifetime from here, because initProp has no case for
				// it.
				totalExistTime = 20;
				break;

			case 210 :// 战舰爆炸光点
				if (curAnim == null)
					curAnim = new Playerr(Sys.spriteRoot + "TX_zidan",
							true, true, false);
				animIndex = GameRandom.result(84, 86);
				float Ranscale222 = GameRandom.result(0.1f, 0.5f);
				scaleX = scaleY = Ranscale222;
				isFilter = true;
				alpha = 0.8f;
				initX = x;
				initY = y;
				rota = GameRandom.result(0, 360);
				animType = 1;
				drawOrder = 1;
				if (GameRandom.isSuccess(25)) {
					int soundIndex = GameRandom.result(42, 45);
					StaticsVariables.sound.playSound(soundIndex, camp, GameMath.GetDistance(
							x, y, AllUI.CameraX, AllUI.CameraY));
				}
				break;

			case 216 :

				if (curAnim == null)
					curAnim = new Playerr(Sys.spriteRoot + "TX_zidan",
							true, true, false);
				animIndex = 79;
				scaleX = scaleY = 2000;
				isFilter = false;
				alpha = 1f;
				// Placed at the HUD centre instead of the world point. initProp sets isHUD for
				// this type.
				x = Global.halfHUDW;
				y = Global.halfHUDH;
				animType = -1;
				drawOrder = 1;
				break;

			default :
				break;
		}
	}

	@Override
	public void initProp(int type) {
		// Load the cannon table before the switch, since cases 20, 30 and 35 index
		// Cannon_Def.datas directly.
		if (Cannon_Def.datas == null) {
			Cannon_Def.load();
		}
		switch (type) {
			case 5 :
			case 6 :
			case 7 :
			case 8 :
			case 9 :
			case 15 :

			case 40 :
			case 45 :
			case 50 :
			case 55 :
			case 56 :
			case 60 :
			case 61 :
			case 62 :
			case 63 :
			case 64 :
			case 65 :
			case 70 :
			case 90 :
			case 91 :
			case 110 :
			case 120 :
			case 130 :
			case 170 :
			case 171 :
			case 210 :
			case 220 :
			case 230 :
				isHUD = false;
				break;

			case 20 :
				isHUD = false;
				// Lifetime is taken from the Time field of the cannon record that getCannonID
				// returns for the fixed id.
				totalExistTime = Cannon_Def.datas[Cannon_Def
						.getCannonID(8080)].Time;
				break;

			case 25 :
				isHUD = false;
				// Effectively unlimited lifetime. Type 25 is ended by the shield closing, not by
				// the existTime limit.
				totalExistTime = 99999999;
				break;

			case 30 :
				isHUD = false;
				totalExistTime = Cannon_Def.datas[Cannon_Def
						.getCannonID(8060)].Time;
				break;
			case 35 :
				isHUD = false;
				totalExistTime = Cannon_Def.datas[Cannon_Def
						.getCannonID(8070)].Time;
				break;

			case 75 :
			case 76 :
			case 80 :
				StaticsVariables.sound.playSound(GameState.SOUND_护盾张开, camp, GameMath.GetDistance(x, y,
						AllUI.CameraX, AllUI.CameraY));
				break;

			case 85 :
				isHUD = false;
				// Starts the helper in its move phase with a random travel time of about 6 to 10
				// frames and a pause of about 40 to 60 frames. initTargetRepairShipXY picks the
				// first destination inside the ship outline.
				totalRepairShipMoveTime = GameRandom.result(6, 10);
				totalRepairShipStopTime = GameRandom.result(40, 60);
				repairShipMoveTime = 0;
				repairShipStopTime = 0;
				isRepairShipMove = true;
				initTargetRepairShipXY();
				break;

			case 100 :
			case 140 :
			case 181 :
			case 200 :
				isHUD = false;
				// These types drive their child sequence by existTime milestones (1, 3, 10, 60,
				// 68, 70) and are removed after 500 frames.
				totalExistTime = 500;
				break;

			case 115 :
			case 116 :

			case 145 :
			case 182 :
			case 216 :
				isHUD = true;
				break;

			case 135 :// 遥控开始
				isHUD = true;
				// Maps the world position onto the mini map. The angle from the camera is kept,
				// and the distance is scaled separately along x and y by the litMap ratios around
				// midLitMapX/Y. The y term is subtracted, matching the sign used with sin
				// elsewhere in this class.
				float rad = GameMath.getRad(AllUI.CameraX, AllUI.CameraY, x, y);
				float disX = GameMath.GetDistance(AllUI.CameraX, AllUI.CameraY,
						x, y)
						* InterstellarCover.play.litMapXRatio;
				float disY = GameMath.GetDistance(AllUI.CameraX, AllUI.CameraY,
						x, y)
						* InterstellarCover.play.litMapYRatio;
				x = InterstellarCover.play.midLitMapX
						+ MathUtils.cos(rad) * disX;
				y = InterstellarCover.play.midLitMapY
						- MathUtils.sin(rad) * disY;
				break;

			case 190 :
				// Type 190 spawns its 191 child at existTime 46 (totalExistTime - 2).
				totalExistTime = 48;
				break;

			case 191 :
				// 50 frames for type 191. run grows the marker for the first 30 frames and shrinks
				// it over the last 20.
				totalExistTime = 48 + 2;
				break;

			case 0xc0 :
				totalExistTime = 150;
				break;

			case 0xc1 :
				isHUD = false;
				// Same helper state as type 85, but anchored to a grid cell. It lives for a random
				// 120 to 150 frames.
				totalRepairShipMoveTime = GameRandom.result(6, 10);
				totalRepairShipStopTime = GameRandom.result(40, 60);
				repairShipMoveTime = 0;
				repairShipStopTime = 0;
				isRepairShipMove = true;
				initWBTargetRepairShipXY();
				totalExistTime = GameRandom.result(120, 150);
				break;

			default :
				break;
		}
	}

	/**
	 * Picks two random spark points on the ship once. Each local offset lies within ±2/3
	 * nearDistance along x and ±1/2 nearDistance along y, is rotated by the ship's rota, and is
	 * moved to the ship position. The point is re-rolled while it lies outside the ship's shape.
	 */
	public void initSparkXY() {
		if (getCurShip() != null && sparkXY[0][0] <= -1e8f) {

			sparkXY[0][0] = GameRandom.result(
					-getCurShip().nearDistance * 2f / 3f, getCurShip().nearDistance
							* 2f / 3f);
			sparkXY[0][1] = GameRandom.result(-getCurShip().nearDistance
					/ 2f, getCurShip().nearDistance / 2f);
			// Local-to-world conversion. The angle of the offset minus the ship's rota is brought
			// into 0 to 360 with +720 and % 360. For example, an offset angle of 30 on a ship at
			// rota 100 gives (30 - 100 + 720) % 360 = 290.
			float locRad0 = GameMath.Hudu((GameMath.getAngel(0, 0, sparkXY[0][0],
					sparkXY[0][1])
					- getCurShip().rota + 720) % 360);
			float r0 = (float) Math.sqrt(sparkXY[0][0]
					* sparkXY[0][0] + sparkXY[0][1] * sparkXY[0][1]);
			sparkXY[2][0] = getCurShip().x + MathUtils.cos(locRad0) * r0;
			sparkXY[2][1] = getCurShip().y + MathUtils.sin(locRad0) * r0;
			// Builds the outline through getCoxBox when it is missing, so the containment test
			// below can run.
			if (getCurShip().shape == null) {
				getCurShip().getCoxBox();
			}
			if (getCurShip().shape != null) {
				// Re-rolls the first spark until its world point lies inside the ship outline.
				// Each retry is logged through logWhile.
				while (!getCurShip().shape.contains(sparkXY[2][0],
						sparkXY[2][1])) {
					logWhile("初始化冒火花1");
					sparkXY[0][0] = GameRandom.result(
							-getCurShip().nearDistance * 2f / 3f,
							getCurShip().nearDistance * 2f / 3f);
					sparkXY[0][1] = GameRandom.result(
							-getCurShip().nearDistance / 2f,
							getCurShip().nearDistance / 2f);
					float locRad01 = GameMath.Hudu((GameMath.getAngel(0, 0,
							sparkXY[0][0], sparkXY[0][1])
							- getCurShip().rota + 720) % 360);
					float r01 = (float) Math.sqrt(sparkXY[0][0]
							* sparkXY[0][0] + sparkXY[0][1]
							* sparkXY[0][1]);
					sparkXY[2][0] = getCurShip().x + MathUtils.cos(locRad01)
							* r01;
					sparkXY[2][1] = getCurShip().y + MathUtils.sin(locRad01)
							* r01;
				}
			}

			sparkXY[1][0] = GameRandom.result(
					-getCurShip().nearDistance * 2f / 3f, getCurShip().nearDistance
							* 2f / 3f);
			sparkXY[1][1] = GameRandom.result(-getCurShip().nearDistance
					/ 2f, getCurShip().nearDistance / 2f);
			float locRad1 = GameMath.Hudu((GameMath.getAngel(0, 0, sparkXY[1][0],
					sparkXY[1][1])
					- getCurShip().rota + 720) % 360);
			float r1 = (float) Math.sqrt(sparkXY[1][0]
					* sparkXY[1][0] + sparkXY[1][1] * sparkXY[1][1]);
			sparkXY[3][0] = getCurShip().x + MathUtils.cos(locRad1) * r1;
			sparkXY[3][1] = getCurShip().y + MathUtils.sin(locRad1) * r1;
			// The second spark is re-rolled only while it is both outside the outline and within
			// nearDistance / 5 of the first spark. Either condition failing ends the loop.
			if (getCurShip().shape != null) {
				while (!getCurShip().shape.contains(sparkXY[3][0],
						sparkXY[3][1])
						&& GameMath.GetDistance(sparkXY[2][0],
								sparkXY[2][1], sparkXY[3][0], sparkXY[3][1]) <= getCurShip().nearDistance / 5) {
					logWhile("初始化冒火花2");
					sparkXY[1][0] = GameRandom.result(
							-getCurShip().nearDistance * 2f / 3f,
							getCurShip().nearDistance * 2f / 3f);
					sparkXY[1][1] = GameRandom.result(
							-getCurShip().nearDistance / 2f,
							getCurShip().nearDistance / 2f);
					float locRad11 = GameMath.Hudu((GameMath.getAngel(0, 0,
							sparkXY[1][0], sparkXY[1][1])
							- getCurShip().rota + 720) % 360);
					float r11 = (float) Math.sqrt(sparkXY[1][0]
							* sparkXY[1][0] + sparkXY[1][1]
							* sparkXY[1][1]);
					sparkXY[3][0] = getCurShip().x + MathUtils.cos(locRad11)
							* r11;
					sparkXY[3][1] = getCurShip().y + MathUtils.sin(locRad11)
							* r11;
				}
			}
		}
	}

	/**
	 * Refreshes the world positions of both sparks from their stored local offsets using the
	 * ship's current pose, and copies the ship's rota. initSparkXY must have set the offsets
	 * first.
	 */
	public void initSparkXY2() {
		if (getCurShip() != null) {
			float locRad0 = GameMath.Hudu((GameMath.getAngel(0, 0, sparkXY[0][0],
					sparkXY[0][1])
					- getCurShip().rota + 720) % 360);
			float r0 = (float) Math.sqrt(sparkXY[0][0]
					* sparkXY[0][0] + sparkXY[0][1] * sparkXY[0][1]);
			sparkXY[2][0] = getCurShip().x + MathUtils.cos(locRad0) * r0;
			sparkXY[2][1] = getCurShip().y + MathUtils.sin(locRad0) * r0;

			float locRad1 = GameMath.Hudu((GameMath.getAngel(0, 0, sparkXY[1][0],
					sparkXY[1][1])
					- getCurShip().rota + 720) % 360);
			float r1 = (float) Math.sqrt(sparkXY[1][0]
					* sparkXY[1][0] + sparkXY[1][1] * sparkXY[1][1]);
			sparkXY[3][0] = getCurShip().x + MathUtils.cos(locRad1) * r1;
			sparkXY[3][1] = getCurShip().y + MathUtils.sin(locRad1) * r1;
			rota = getCurShip().rota;
		}
	}

	/**
	 * Chooses the next destination for the type 85 helper. The current position becomes the start,
	 * getCoxBox refreshes the shape, and random points in a square of ±2/3 nearDistance around the
	 * ship are drawn until one falls inside it.
	 */
	public void initTargetRepairShipXY() {
		if (getCurShip() != null) {
			curRepairShipX = x;
			curRepairShipY = y;
			getCurShip().getCoxBox();
			targetRepairShipX = GameRandom.result(getCurShip().x
					- getCurShip().nearDistance * 2f / 3f, getCurShip().x
					+ getCurShip().nearDistance * 2f / 3f);
			targetRepairShipY = GameRandom.result(getCurShip().y
					- getCurShip().nearDistance * 2f / 3f, getCurShip().y
					+ getCurShip().nearDistance * 2f / 3f);
			while (!getCurShip().shape.contains(targetRepairShipX,
					targetRepairShipY)) {
				logWhile("初始化维修船位置");
				targetRepairShipX = GameRandom.result(getCurShip().x
						- getCurShip().nearDistance * 2f / 3f,
						getCurShip().x + getCurShip().nearDistance
								* 2f / 3f);
				targetRepairShipY = GameRandom.result(getCurShip().y
						- getCurShip().nearDistance * 2f / 3f,
						getCurShip().y + getCurShip().nearDistance
								* 2f / 3f);
			}
			// The resting heading is the angle from the destination toward a random point within
			// 100 units of the ship centre. run adds the ship's rota to it each frame.
			repairShipRotajiajiao = GameMath.getAngel(targetRepairShipX,
					targetRepairShipY, GameRandom.result(getCurShip().x - 100, getCurShip().x + 100),
					GameRandom.result(getCurShip().y - 100, getCurShip().y + 100));
		}
	}

	/**
	 * Grid-cell version for type 193. The destination is random within ±98/3 (about 32.7) along x
	 * and ±82/3 (about 27.3) along y around the cell centre from Sta_Hegemony.setXY, and no shape
	 * test is applied.
	 */
	public void initWBTargetRepairShipXY() {
		curRepairShipX = x;
		curRepairShipY = y;
		float[] myXY = Sta_Hegemony.setXY(targetMapX, targetMapY);
		targetRepairShipX = GameRandom.result(myXY[0] - 98f / 3f, myXY[0] + 98f / 3f);
		targetRepairShipY = GameRandom.result(myXY[1] - 82f / 3f, myXY[1] + 82f / 3f);
		repairShipRotajiajiao = GameMath.getAngel(targetRepairShipX, targetRepairShipY, GameRandom.result(targetRepairShipX - 100, targetRepairShipX + 100), GameRandom.result(targetRepairShipY - 100, targetRepairShipY + 100));
	}

	/**
	 * 拉伸
	 * 
	 * @param zhenshu
	 *            最大帧。
	 * @param maxAlpha
	 *            最大alpha。
	 */
	public void expandAlpha(float zhenshu, float maxAlpha) {
		// Steps alpha up by maxAlpha / zhenshu and clamps at maxAlpha. With (10, 1) each call adds
		// 0.1, so the effect is fully visible after 10 frames.
		alpha += maxAlpha / zhenshu;
		if (alpha >= maxAlpha) {
			alpha = maxAlpha;
		}
	}

	/**
	 * 减小
	 * 
	 * @param zhenshu
	 *            最大帧。
	 * @param maxAlpha
	 *            最大alpha。
	 */
	public void reduceAlpha(float zhenshu, float maxAlpha) {
		// Mirror of expandAlpha. It subtracts maxAlpha / zhenshu and clamps at 0.
		alpha -= maxAlpha / zhenshu;
		if (alpha <= 0) {
			alpha = 0;
		}
	}

	/**
	 * Fades out at 0.1 per frame. When alpha reaches 0 it marks the effect removed and plays the
	 * close sound; run returns early for removed effects, so the sound fires once.
	 */
	public void run护盾关闭() {

		reduceAlpha(10, 1);
		if (alpha <= 0) {
			alpha = 0;
			alpha = 0;
			setRemove(true);
			StaticsVariables.sound.playSound(GameState.SOUND_护盾关闭, camp, GameMath.GetDistance(x, y,
					AllUI.CameraX, AllUI.CameraY));
		}
	}

	/**
	 * 拉伸
	 */
	public void expandScale() {
		// Five-step growth. Each call adds maxScale / 5 to both axes and clamps when scaleX
		// reaches the cap. For example, with maxScale 2 and a start of 0.1, the scale goes 0.5,
		// 0.9, 1.3, 1.7, then is clamped to 2.
		scaleX += maxScale / 5;
		scaleY += maxScale / 5;
		if (scaleX >= maxScale) {
			scaleX = maxScale;
			scaleY = maxScale;
		}
	}

	/**
	 * 拉伸
	 * 
	 * @param zhenshu
	 *            最大帧。
	 */
	public void expandScale(float zhenshu) {
		// Same as expandScale() but with a caller-chosen number of steps. For example,
		// expandScale(90) with maxScale 30 adds about 0.33 per frame.
		scaleX += maxScale / zhenshu;
		scaleY += maxScale / zhenshu;
		if (scaleX >= maxScale) {
			scaleX = maxScale;
			scaleY = maxScale;
		}
	}

	/**
	 * 减小
	 * 
	 * @param zhenshu
	 *            最大帧。
	 */
	public void reduceScale(float zhenshu) {
		// Shrinks by maxScale / zhenshu per call and clamps both axes to 0 once scaleX goes
		// non-positive.
		scaleX -= maxScale / zhenshu;
		scaleY -= maxScale / zhenshu;
		if (scaleX <= 0) {
			scaleX = 0;
			scaleY = 0;
		}
	}

	/**
	 * 对范围内的敌方战舰和飞机造成伤害
	 * 
	 * @param atk
	 * @param efcType
	 */
	public void damageEnemy(int atk, int efcType) {
		// A radius of 3 or less deals no damage at all. Ships are hit when any of their collision
		// points lies within R + nearDistance of the centre, and planes when their centre is
		// within R + 5.
		if (R <= 3) {
			return;
		}
		ArrayList<AllShip> ships = getHostileShips(camp);

		for (int i = 0; i < ships.size(); i++) {
			AllShip ship = ships.get(i);
			if (!ship.isCanBeHurt(camp)) {
				continue;
			}
			// Tests each collision point of the ship and applies injure once at the first point in
			// reach, then breaks. A ship that overlaps at several points is hit only once per
			// call.
			for (int m = 0; m < ship.drawCoxBoxPointX.length; m++) {
				if (GameMath.GetDistance(x, y, ship.drawCoxBoxPointX[m],
						ship.drawCoxBoxPointY[m]) <= R + ship.nearDistance) {
					ship.injure(atk, efcType, ship.x, ship.y, getCurShip(), 0,
							99999999);
					break;
				}
			}

		}
		ArrayList<AllPlane> planes;
		// The plane list is chosen by this effect's side: friendly effects hit
		// StaticsVariables.enemyPlanes, and all others hit StaticsVariables.planes.
		if (isFriendlyForce()) {
			planes = StaticsVariables.enemyPlanes;
		} else {
			planes = StaticsVariables.planes;
		}
		for (int i = 0; i < planes.size(); i++) {
			AllPlane plane = planes.get(i);
			if (GameMath.GetDistance(x, y, plane.x, plane.y) <= R + 5)
				plane.injure(atk, efcType, plane.x, plane.y, getCurShip(), 0, 99999999);
		}
	}

	@Override
	public void playAnim() {
		super.playAnim();
		// Advances each EffectAnim layer with its own action index and type, after the inherited
		// layers.
		for (int i = 0; i < anims.length; i++) {
			if (anims[i] != null)
				anims[i].curAnim.playAction(anims[i].animIndex, anims[i].animType);
		}
	}

	/**
	 * Increments existTime before the type logic runs, so the first frame of run sees existTime ==
	 * 1. The effect is marked removed when existTime reaches totalExistTime.
	 */
	public void runExistTime() {
		if (!isRemove()) {
			existTime++;
			runCurRoleRomove();
			if (existTime >= totalExistTime) {
				setRemove(true);
			}
		}
	}

	@Override
	public void run() {
		// Order per frame: skip removed effects, age the effect, advance the animations, then
		// apply the per-type behaviour. Checks of isEnd below therefore see this frame's animation
		// state.
		if (isRemove())
			return;
		runExistTime();
		playAnim();

		switch (type_小) {
			case 5 :
			case 6 :
			case 7 :
			case 8 :
			case 9 :
				// One-shot hits: the effect ends as soon as its animation reports the end.
				if (curAnim.isEnd()) {
					setRemove(true);
				}
				break;

			case 15 :
				// Blast damage is applied once, on the third frame of the explosion.
				if (existTime == 3) {
					damageEnemy(attack, 4);
				}
				if (curAnim.isEnd()) {
					setRemove(true);
				}
				break;

			case 20 : {// 干扰力场爆炸
				expandScale();
				float rotaSpeed_干扰力场爆炸 = 3f;
				addRota(-rotaSpeed_干扰力场爆炸);
				// While growing, all layers share scaleX. Once at full size, each layer re-rolls
				// its angle and a size near scaleX whenever its own action finishes a cycle, so
				// the layers flicker independently.
				if (scaleX < maxScale) {
					scale2 = scaleX;
					scale3 = scaleX;
					scale4 = scaleX;
				} else {
					if (curAnim2.isCurrEnd()) {
						rota2 = GameRandom.result(360);
						scale2 = GameRandom.result(scaleX - 0.8f, scaleX - 0.7f);
					}
					if (curAnim3.isCurrEnd()) {
						rota3 = GameRandom.result(360);
						scale3 = GameRandom.result(scaleX - 0.5f, scaleX + 0.1f);
					}
					if (curAnim4.isCurrEnd()) {
						rota4 = GameRandom.result(360);
						scale4 = GameRandom.result(scaleX + 0.5f, scaleX + 0.8f);
					}
				}
				if (existTime % 5 == 2) {
					// Damage is spread over the lifetime in pulses every 5 frames (existTime 2, 7,
					// 12 and so on). For example, attack 1000 with a 100-frame life gives 1000 * 5
					// / 100 = 50 per pulse, and 20 pulses add up to 1000. Integer division drops
					// any remainder.
					damageEnemy(attack * 5 / totalExistTime, 4);
				}
				int failTime = 30;
				// Every 30 frames, hostile available modules inside R are disabled for 30 frames,
				// so a module stays disabled for as long as it remains in range.
				if (existTime % failTime == 2) {
					for (int i = 0; i < equips.size(); i++) {
						AllEquipment equip = equips.get(i);
						if (equip.isHostile(camp) && equip.isEquipAvailable()
								&& GameMath.GetDistance(x, y, equip.x,
										equip.y) <= R && equip.isMoKuai()) {
							equip.set失效状态(failTime);
						}
					}
				}
				if (existTime >= totalExistTime) {
					setRemove(true);
				}
				break;
			}

			case 25 : {// 电磁力场爆炸
				float rotaSpeed_电磁力场爆炸 = 8f;
				// Three layers spin at 8 degrees per frame, the third in the opposite direction,
				// while the fourth stays unrotated at scale 1. The effect keeps following the
				// ship.
				anims[0].addRota(-rotaSpeed_电磁力场爆炸);
				anims[1].addRota(-rotaSpeed_电磁力场爆炸);
				anims[2].addRota(rotaSpeed_电磁力场爆炸);
				anims[3].rota = 0;

				anims[1].setScale(0.4f, 0.4f);
				anims[2].setScale(anims[0].scaleX, anims[0].scaleY);
				anims[3].setScale(1f, 1f);

				if (getCurShip() != null) {
					x = getCurShip().x;
					y = getCurShip().y;
				}

				float maxAlpha0 = 1f;
				float maxAlpha1 = 0.3f;
				float maxAlpha2 = 0.3f;
				float maxAlpha3 = 0.3f;
				if (getCurShip() != null) {
					if (getCurShip().isOpen主炮护盾()) {
						// upAlpha steps twice per call, so each layer reaches its maximum in 10
						// frames. downAlpha(10) likewise empties it in 5 frames.
						anims[0].upAlpha(20, maxAlpha0);
						anims[1].upAlpha(20, maxAlpha1);
						anims[2].upAlpha(20, maxAlpha2);
						anims[3].upAlpha(20, maxAlpha3);
					} else {
						anims[0].downAlpha(10, maxAlpha0);
						anims[1].downAlpha(10, maxAlpha1);
						anims[2].downAlpha(10, maxAlpha2);
						anims[3].downAlpha(10, maxAlpha3);
						// The effect ends once the main layer has faded out after the shield
						// closed.
						if (anims[0].alpha <= 0) {
							anims[0].alpha = 0;
							anims[0].alpha = 0;
							setRemove(true);
						}
					}
				}
				break;
			}

			case 30 : {// 空间扰乱炮爆炸
				expandScale();
				float rotaSpeed_空间扰乱炮爆炸 = 10f;
				float bili2 = 0.7f;
				float bili3 = 0.5f;
				addRota(rotaSpeed_空间扰乱炮爆炸);
				// The inner layers spin against the outer one at 0.7 and 0.5 of its speed. Adding
				// 1080 before % 360 keeps the angle in 0 to 360 for any value above -1080.
				rota2 -= rotaSpeed_空间扰乱炮爆炸 * bili2;
				rota3 += rotaSpeed_空间扰乱炮爆炸 * bili3;
				rota2 = (rota2 + 1080) % 360;
				rota3 = (rota3 + 1080) % 360;

				scale2 = scaleX * bili2;
				scale3 = scaleX * bili3;

				alpha = 0.3f;
				alpha2 = 0.5f;
				alpha3 = 0.5f;

				if (existTime % 5 == 2) {
					damageEnemy(attack * 5 / totalExistTime, 4);
				}
				// For each hostile ship, finds an equipment item inside R that belongs to that
				// ship. If the ship can be hurt, its time被空间扰乱炮减速 counter is reset to 0, at most
				// once per ship per frame.
				ArrayList<AllShip> ships = getHostileShips(camp);
				for (int m = 0; m < ships.size(); m++) {
					AllShip ship = ships.get(m);
					for (int i = 0; i < equips.size(); i++) {
						AllEquipment equip = equips.get(i);
						if (GameMath.GetDistance(x, y, equip.x, equip.y) <= R) {
							if (equip.equalShip(ship) && ship.isCanBeHurt(camp)) {
								ship.time被空间扰乱炮减速 = 0;
								break;
							}
						}
					}
				}

				if (existTime >= totalExistTime) {
					setRemove(true);
				}
				break;
			}

			case 35 : {// 究极电磁炮爆炸
				float rotaSpeed_究极电磁炮爆炸 = 5f;
				float bili2极电磁炮爆炸 = 1f;
				float bili3极电磁炮爆炸 = 3f;
				addRota(rotaSpeed_究极电磁炮爆炸);
				// Layers 2 and 4 turn at the base speed in opposite directions, and layers 3 and 5
				// at three times that speed, while all share the growing scale at alpha 0.3.
				rota2 += rotaSpeed_究极电磁炮爆炸 * bili2极电磁炮爆炸;
				rota3 += rotaSpeed_究极电磁炮爆炸 * bili3极电磁炮爆炸;
				rota4 -= rotaSpeed_究极电磁炮爆炸 * bili2极电磁炮爆炸;
				rota5 -= rotaSpeed_究极电磁炮爆炸 * bili3极电磁炮爆炸;

				expandScale();
				scale2 = scaleX;
				scale3 = scaleX;
				scale4 = scaleX;
				scale5 = scaleX;

				alpha2 = 0.3f;
				alpha3 = 0.3f;
				alpha4 = 0.3f;
				alpha5 = 0.3f;

				if (existTime % 5 == 2) {
					damageEnemy(attack * 5 / totalExistTime, 4);
				}
				int failTime2 = 30;
				if (existTime % failTime2 == 2) {
					for (int i = 0; i < equips.size(); i++) {
						AllEquipment equip = equips.get(i);
						if (equip.isHostile(camp) && equip.isEquipAvailable()
								&& GameMath.GetDistance(x, y, equip.x,
										equip.y) <= R && equip.isMoKuai()) {
							equip.set失效状态(failTime2);
						}
					}
				}
				if (existTime >= totalExistTime) {
					setRemove(true);
				}
				break;
			}

			case 40 :
			case 45 :
			case 50 :
			case 55 :
			case 63 :
			case 64 :
			case 65 :
			case 62 :
				// Keeps the flash on the muzzle. The centre of the equipment's anim area is scaled
				// by the equipment scale, rotated by its rota and added to its position. The flash
				// is removed when the equipment is gone or the animation ends.
				if (getCurEquip() != null) {
					AllEquipment equip = getCurEquip();
					float muzzleOffX = equip.curAnimArea[bltAnimIndex].centerX() * equip.scaleX;
					float muzzleOffY = equip.curAnimArea[bltAnimIndex].centerY() * equip.scaleY;
					// Same local-to-world rotation as the spark code. For example, an offset at 45
					// degrees on equipment at rota 300 gives (45 - 300 + 1080) % 360 = 105.
					float muzzleRad = GameMath.Hudu((GameMath.getAngel(0, 0, muzzleOffX,
							muzzleOffY) - equip.rota + 1080) % 360);
					float r = (float) Math.sqrt(muzzleOffX * muzzleOffX + muzzleOffY
							* muzzleOffY);
					scaleX = equip.scaleX;
					scaleY = equip.scaleY;
					x = equip.x + MathUtils.cos(muzzleRad) * r;
					y = equip.y + MathUtils.sin(muzzleRad) * r;
					setRota(equip.rota);
				} else {
					setRemove(true);
				}
				if (curAnim.isEnd()) {
					setRemove(true);
				}
				break;

			case 56 :
			case 60 :
				if (getCurEquip() != null) {
					AllEquipment curequip = getCurEquip();
					// A fixed muzzle offset of (20, 0) in the equipment frame, so the radius is
					// sqrt(400) = 20.
					float muzzleRad = GameMath.Hudu((GameMath.getAngel(0, 0, 20,
							0) - curequip.rota + 720) % 360);
					float r = (float) Math.sqrt(400);
					x = curequip.x + MathUtils.cos(muzzleRad) * r;
					y = curequip.y + MathUtils.sin(muzzleRad) * r;
				} else {
					setRemove(true);
				}
				if (curAnim.isEnd()) {
					setRemove(true);
				}
				break;

			case 61 :
				// Like the muzzle cases above, but without copying scale or rota. It is ended only
				// by its lifetime or by losing its equipment.
				if (getCurEquip() != null) {
					AllEquipment curequip = getCurEquip();
					float muzzleOffX = curequip.curAnimArea[bltAnimIndex].centerX()
							* curequip.scaleX;
					float muzzleOffY = curequip.curAnimArea[bltAnimIndex].centerY()
							* curequip.scaleY;
					float muzzleRad = GameMath.Hudu((GameMath.getAngel(0, 0, muzzleOffX,
							muzzleOffY) - curequip.rota + 1080) % 360);
					float r = (float) Math.sqrt(muzzleOffX * muzzleOffX + muzzleOffY
							* muzzleOffY);
					x = curequip.x + MathUtils.cos(muzzleRad) * r;
					y = curequip.y + MathUtils.sin(muzzleRad) * r;
				} else {
					setRemove(true);
				}
				if (existTime >= totalExistTime) {
					setRemove(true);
				}
				break;

			case 70 : {
				AllEquipment curequip = getCurEquip();
				if (curequip != null) {
					x = curequip.x;
					y = curequip.y;
				}
				if (curAnim.isEnd()) {
					setRemove(true);
				}
				break;
			}

			case 75 :// 主炮护罩全屏
				// The glow layer copies the main layer's angle and scale. The overlay follows the
				// ship and fades in while isOpenGuard is true, otherwise it fades out and removes
				// itself. A missing ship also triggers the fade-out.
				rota2 = rota;
				scale2 = scaleX;
				if (getCurShip() != null) {
					x = getCurShip().x;
					y = getCurShip().y;
					if (getCurShip().isOpenGuard()) {// 打开状态
						expandAlpha(10, 1);
					} else {
						run护盾关闭();
					}
				} else {
					run护盾关闭();
				}
				break;

			case 76 :// 副炮护罩全屏
				rota2 = rota;
				scale2 = scaleX;
				if (getCurShip() != null) {
					x = getCurShip().x;
					y = getCurShip().y;
					// Same as type 75, but it is driven by the ship's isOpen主炮护盾 state.
					if (getCurShip().isOpen主炮护盾()) {// 打开状态
						expandAlpha(10, 1);
					} else {
						run护盾关闭();
					}
				} else {
					run护盾关闭();
				}
				break;

			case 80 : {// 扫描全屏
				rota2 = rota;
				scale2 = scaleX;
				boolean isDisappear2 = true;
				if (getCurShip() != null) {
					x = getCurShip().x;
					y = getCurShip().y;
					// Scans the shared skill list for skills of this ship with type_小 23. Only the
					// last match counts: the overlay stays visible if that skill's attack is above
					// 0, and fades out otherwise or when there is no match.
					for (int i = 0; i < skills.size(); i++) {
						AllSkills skill = skills.get(i);
						if (skill.equalShip(getCurShip()) && skill.type_小 == 23) {
							isDisappear2 = false;
							if (skill.attack <= 0) {
								isDisappear2 = true;
							}
						}
					}
				} else if (getCurShip() == null) {
					isDisappear2 = true;
				}
				if (isDisappear2 == false) {// 打开状态
					expandAlpha(10, 1);
				} else if (isDisappear2 == true) {
					run护盾关闭();
				}
				break;
			}

			case 85 :// 维修小飞船
				// Type 85 helper state machine. It moves while isRepairShipMove is set and pauses
				// otherwise, and is removed when its ship disappears or its lifetime ends.
				if (getCurShip() != null) {
					if (isRepairShipMove) {
						repairShipMoveTime++;
						// The step is recomputed each frame from the fixed start and destination,
						// giving straight, even motion. For example, 60 units over 6 frames is 10
						// per frame.
						speedX = (targetRepairShipX - curRepairShipX) / totalRepairShipMoveTime;
						speedY = (targetRepairShipY - curRepairShipY) / totalRepairShipMoveTime;
						x += speedX;
						y += speedY;
						if (repairShipMoveTime >= totalRepairShipMoveTime) {// 时间结束
							curRepairShipX = x;
							curRepairShipY = y;
							repairShipMoveTime = 0;
							repairShipStopTime = 0;
							isRepairShipMove = false;

							// On arrival, the offset is stored as an angle relative to the ship's
							// rota plus a distance, so the paused helper turns with the ship.
							repairShipjiajiao = (GameMath.getAngel(getCurShip().x, getCurShip().y, targetRepairShipX, targetRepairShipY) - getCurShip().rota + 720) % 360;
							repairShipLocR = GameMath.GetDistance(getCurShip().x, getCurShip().y, curRepairShipX, curRepairShipY);
						}
					} else if (!isRepairShipMove) {
						repairShipStopTime++;
						// Holds the helper at its stored offset, turned by the ship's current
						// rota. The y term is subtracted, matching the angle convention of
						// getAngel used above.
						repairShipLocRad = GameMath.Hudu((repairShipjiajiao + getCurShip().rota + 720) % 360);
						x = getCurShip().x + repairShipLocR * MathUtils.cos(repairShipLocRad);
						y = getCurShip().y - repairShipLocR * MathUtils.sin(repairShipLocRad);
						if (repairShipStopTime >= totalRepairShipStopTime) {// 时间结束
							curRepairShipX = x;
							curRepairShipY = y;
							repairShipMoveTime = 0;
							repairShipStopTime = 0;
							isRepairShipMove = true;
							initTargetRepairShipXY();
						}
					}
					// Heading relative to the ship's rota. +1080 keeps the sum non-negative before
					// % 360.
					rota = (repairShipRotajiajiao + getCurShip().rota + 1080) % 360;
					if (existTime >= totalExistTime) {
						setRemove(true);
					}
				} else {
					if (getCurShip() == null) {
						setRemove(true);
					}
				}
				break;

			case 90 :// 机甲变化

				// Slow spin with an alpha pulse between 0.6 and 1 at 0.04 per frame (10 frames
				// each way). Scale grows to maxScale while the effect follows the ship.
				addRota(1);
				if (!isAlphaChange) {
					alpha -= 0.04f;
					if (alpha <= 0.6f) {
						isAlphaChange = true;
					}
				} else if (isAlphaChange) {
					alpha += 0.04f;
					if (alpha >= 1) {
						isAlphaChange = false;
					}
				}
				expandScale();
				if (getCurShip() != null) {
					x = getCurShip().x;
					y = getCurShip().y;
				} else if (getCurShip() == null) {
					setRemove(true);
				}

				if (existTime >= totalExistTime) {
					setRemove(true);
				}
				break;
			case 91 :// 机甲动画效果

				addRota(rotaSpeed);
				expandScale();
				// When the animation reaches endIndex, it is rewound to frame 0 and the angle is
				// rerolled near side, so the child loops only the first part of its action.
				if (curAnim.currentFrameID == endIndex) {
					curAnim.currentFrameID = 0;
					rota = GameRandom.result(side - 30, side + 31);
				}
				if (getCurShip() != null) {
					x = getCurShip().x;
					y = getCurShip().y;
				} else if (getCurShip() == null) {
					setRemove(true);
				}

				if (existTime >= totalExistTime) {
					setRemove(true);
				}
				break;

			case 100 : {// 战舰爆炸分支1
				if (getCurShip() != null) {
					AllShip ship = getCurShip();
					x = ship.x;
					y = ship.y;
				}

				// Every odd frame up to 70, a few small type 110 bursts appear near random weapon
				// boxes, offset up to 50 units. The count is GameRandom.result(R / 100, R / 100 +
				// 3), so R = 300 draws from result(3, 6).
				if (existTime % 2 == 1
						&& existTime <= 70
						&& getCurShip()
								!= null
								&& getCurShip().weaponBox
										!= null) {
					AllShip ship = getCurShip();
					int ranNum = GameRandom.result((int) (R / 100),
							(int) (R / 100) + 3);
					for (int i = 0; i < ranNum; i++) {
						int ranIndex = GameRandom.result(ship.weaponBox.length);
						if (ship.weaponBox[ranIndex] != null) {
							float r = 50f;
							effects.add(new Effect(0x6e, ship.weaponBox[ranIndex].centerX() + GameRandom.result(-r, r),
									ship.weaponBox[ranIndex].centerY() + GameRandom.result(-r, r), camp, 0, nearDistance,
									curShip, 99999999));
						}
					}
				}
				// At frame 68 a full-view flash is chosen. Outside PvP, a camp 3 ship with job 2
				// gets type 115, one with job 3 gets type 116, and ships of any other camp get
				// 116. In PvP, quality 4 gets 115, and quality 5 or a flagship gets 116.
				if (existTime == 68) {
					AllShip ship = getCurShip();
					if (ship != null) {
						if (!isPVP()) {
							if (ship.camp == 3) {
								if (ship.job == 2) {
									effects.add(new Effect(0x73,
											AllUI.CameraX, AllUI.CameraY, camp, 0, R,
											curShip, 99999999));
								} else if (ship.job == 3) {
									effects.add(new Effect(0x74, AllUI.CameraX,
											AllUI.CameraY, camp, 0, R, curShip, 99999999));
								}
							} else {
								effects.add(new Effect(0x74, AllUI.CameraX, AllUI.CameraY,
										camp, 0, R, curShip, 99999999));
							}
						} else if (isPVP()) {
							if (ship.quality == 4) {
								effects.add(new Effect(0x73, AllUI.CameraX, AllUI.CameraY,
										camp, 0, R, curShip, 99999999));
							} else if (ship.quality == 5 || ship.isFlagShip) {
								effects.add(new Effect(0x74, AllUI.CameraX, AllUI.CameraY,
										camp, 0, R, curShip, 99999999));
							}
						}
						// The condition reduces to camp 3 with a job other than 3. Such a ship
						// plays the elite sound when its job is 2 or its quality is 4, and the
						// small sound otherwise. Every other ship plays the boss sound.
						if (ship.camp == 3 && (ship.camp != 3 || ship.job != 3)) {
							if (ship.camp == 3 && ship.job == 2 || ship.camp == 3
									&& ship.quality == 4) {
								StaticsVariables.sound.playSound(GameState.SOUND_战舰爆炸精英或者品质4);
							} else {
								StaticsVariables.sound.playSound(GameState.SOUND_战舰爆炸小怪或者品质12);
							}
						} else {
							StaticsVariables.sound.playSound(GameState.SOUND_战舰爆炸BOSS);
						}
					}

					// Scatters wreckage pieces at the ship position. Their count rises with R:
					// GameRandom.result(R / 100 + 4, R / 100 + 7).
					int wreckageNum = GameRandom.result(
							(int) (R / 100) + 4, (int) (R / 100) + 7);
					for (int i = 0; i < wreckageNum; i++) {
						wreckages.add(new Wreckage(x, y, R));
					}
				}

				// At frame 60 an expanding ring (120) is added. Then type 124 follows when the
				// ship's job is 1 or its quality is below 4; in every other case the inner
				// condition holds, so type 125 follows instead.
				if (existTime == 60) {

					effects.add(new Effect(0x78, x, y, camp, 0, R, curShip, 99999999));

					AllShip ship = getCurShip();
					if (ship != null) {
						if (ship.job == 1 || ship.quality < 4) {
							effects.add(new Effect(0x7c, x, y, camp, 0, R, curShip, 99999999));
						} else {
							if (ship.job != 1 || ship.camp != 3 || ship.quality == 4) {
								effects.add(new Effect(0x7d, x, y, camp, 0, R, curShip, 99999999));
							}
						}
					}
				}
				// At frame 70 the large slow ring (126) is added for job 3 ships, ships outside
				// camp 3, flagships and quality 5 ships.
				if (existTime == 70 && getCurShip() != null) {
					AllShip ship = getCurShip();
					if (ship.job == 3 || ship.camp != 3 || ship.isFlagShip || ship.quality == 5) {
						effects.add(new Effect(0x7e, x, y, camp, 0, R, curShip, 99999999));
					}
				}

				if (existTime >= totalExistTime) {
					setRemove(true);
				}
			}
				break;

			case 110 :
				if (getCurShip() != null) {
					// On the first frame only, the saved spawn point is passed through
					// GameMath.relativePosition with the ship's pose, and the result becomes the
					// burst position.
					if (existTime == 1) {
						AllShip ship = getCurShip();
						float[] xy = GameMath.relativePosition(ship.getX(),
								ship.getY(), ship.getRota(), initX, initY);
						x = xy[0];
						y = xy[1];
					}
				}
				if (curAnim.isEnd()) {
					setRemove(true);
				}

				break;

			case 115 :
				// Flash fade rates: 0.05 per frame here (20 frames), and 0.015 for types 116 and
				// 216 (about 67 frames).
				alpha -= 0.05f;
				if (alpha <= 0) {
					alpha = 0;
					setRemove(true);
				}
				break;

			case 116 :
			case 216 :
				alpha -= 0.015f;
				if (alpha <= 0) {
					alpha = 0;
					setRemove(true);
				}
				break;

			case 120 :
			case 220 :
				// For the first 8 frames, each frame spawns a child. Type 120 spawns a 130 that
				// points back to this effect as its parent.
				if (!isRemove() && existTime % 1 == 0 && existTime <= 8) {
					if (type_小 == 120) {
						effects.add(new Effect(0x82, x, y, camp, 0, R, this, 99999999));
					} else {
						effects.add(new Effect(0xe6, x, y, 0f, R));
					}
				}
				// Scale follows 0.035 * t², reaching 3.5 at t = 10. After that it follows 0.035 *
				// (20 - t)², so t = 11 gives 2.835, and the effect is removed at t = 20 when the
				// scale hits 0.
				if (!isAlphaChange) {
					scaleX = 0.035f * existTime * existTime;
					scaleY = 0.035f * existTime * existTime;
					addRota(-10);
					if (existTime >= 10) {
						isAlphaChange = true;
					}
				} else if (isAlphaChange) {
					scaleX = 0.035f * (20 - existTime) * (20 - existTime);
					scaleY = 0.035f * (20 - existTime) * (20 - existTime);
					alpha -= 0.1f;
					if (alpha <= 0) {
						alpha = 0;
					}
					if (scaleX <= 0) {
						setRemove(true);
					}
				}

				break;

			case 124 :
				// Grows toward maxScale in 90 steps while fading at 0.05 per frame, so it is
				// invisible after 20 frames. It is removed only when the scale cap is reached.
				expandScale(90);
				alpha -= 0.05f;
				if (alpha <= 0) {
					alpha = 0;
				}
				addRota(-20);
				if (scaleX >= maxScale) {
					setRemove(true);
				}
				break;

			case 225 :
			case 125 :
				expandScale(90);
				alpha -= 0.03f;
				if (alpha <= 0) {
					alpha = 0;
				}
				addRota(-20);
				if (scaleX >= maxScale) {
					setRemove(true);
				}
				break;
			case 126 :
			case 226 :
				// Slowest ring: 300 scale steps with alpha falling 0.02 per frame.
				expandScale(300);
				alpha -= 0.02f;
				if (alpha <= 0) {
					alpha = 0;
				}
				addRota(-20);
				if (scaleX >= maxScale) {
					setRemove(true);
				}
				break;

			case 130 :
			case 230 :
				// Child burst that grows in 10 steps and fades at 0.15 per frame. It stays alive
				// only while its parent exists and is not removed.
				expandScale(10);
				addRota(rotaSpeed);
				alpha -= 0.15f;
				if (alpha <= 0) {
					alpha = 0;
				}
				if (UpEffect != null && !UpEffect.isRemove()) {

				} else if (UpEffect != null && UpEffect.isRemove()) {
					setRemove(true);
				} else if (UpEffect == null) {
					setRemove(true);
				} else if (curAnim.isEnd()) {
					setRemove(true);
				}

				break;

			case 135 : // 遥控开始
				addRota(-10);
				if (curAnim.isEnd()) {
					setRemove(true);
				}
				break;

			case 140 : {// 罗网卡牌
				// Sequence by frame. At frame 1 the rings (150, 154, 155) are added, at frame 3
				// the area damage is applied, and at frame 10 the camera-centred flash (145) is
				// added.
				if (existTime == 1) {
					effects.add(new Effect(0x96, x, y, camp, 0, R, curShip, 99999999));

					effects.add(new Effect(0x9a, x, y, camp, 0, R, curShip, 99999999));
					effects.add(new Effect(0x9b, x, y, camp, 0, R, curShip, 99999999));
				}
				if (existTime == 10) {
					effects.add(new Effect(0x91, AllUI.CameraX, AllUI.CameraY,
							camp, 0, R, curShip, 99999999));
				}
				if (existTime == 3) {
					damageEnemy(attack, 4);
				}

				if (existTime >= totalExistTime) {
					setRemove(true);
				}
			}
				break;
			case 145 :
			case 182 :
				alpha -= 0.05f;
				if (alpha <= 0) {
					alpha = 0;
					setRemove(true);
				}
				break;
			case 0x96 :
				// Same growth as type 120 for 10 frames, spawning type 160 children that follow
				// this effect's lifetime.
				if (!isRemove() && existTime % 1 == 0 && existTime <= 8) {
					if (type_小 == 0x96) {
						effects.add(new Effect(0xa0, x, y, camp, 0, R, this, 99999999));
					}
				}
				if (!isAlphaChange) {
					scaleX = 0.035f * existTime * existTime;
					scaleY = 0.035f * existTime * existTime;
					addRota(-10);
					if (existTime >= 10) {
						isAlphaChange = true;
					}
				} else if (isAlphaChange) {
					// The shrink phase uses integer division. For example, t = 11 gives 11 / 3 = 3
					// and 0.025 * (100 - 9) = 2.275, and the scale reaches 0 at t = 30.
					scaleX = 0.025f
							* (100 - existTime / 3 * (existTime / 3));
					scaleY = 0.025f
							* (100 - existTime / 3 * (existTime / 3));
					alpha -= 0.03f;
					if (alpha <= 0) {
						alpha = 0;
					}
					if (scaleX <= 0) {
						setRemove(true);
					}
				}

				break;

			case 0x9a :
			case 0xb8 :
				// Grows to the fixed maximum of 6 in 30 steps while fading at 0.025 per frame.
				expandScale(30);
				alpha -= 0.025f;
				if (alpha <= 0) {
					alpha = 0;
				}
				addRota(-20);
				if (scaleX >= maxScale) {
					setRemove(true);
				}
				break;

			case 0x9b :
			case 0xb9 :
				expandScale(90);
				alpha -= 0.025f;
				if (alpha <= 0) {
					alpha = 0;
				}
				addRota(-20);
				if (scaleX >= maxScale) {
					setRemove(true);
				}
				break;

			case 0xa0 :
			case 0xba :
				expandScale(10);
				addRota(rotaSpeed);
				alpha -= 0.15f;
				if (alpha <= 0) {
					alpha = 0;
				}
				if (UpEffect != null && !UpEffect.isRemove()) {

				} else if (UpEffect != null && UpEffect.isRemove()) {
					setRemove(true);
				} else if (UpEffect == null) {
					setRemove(true);
				} else if (curAnim.isEnd()) {
					setRemove(true);
				}

				break;

			case 170 :// 飞机爆炸
				if (curAnim.isEnd()) {
					setRemove(true);
				}
				break;

			case 171 :// 飞机爆炸
				if (curAnim.isEnd()) {
					setRemove(true);
				}
				break;

			case 172 :// 装备锻造
				if (curAnim.isEnd()) {
					setRemove(true);
				}
				break;

			case 173 :// 装备拆卸
				// When the animation shows frame 5, a type 174 item display is spawned at the same
				// point.
				if (curAnim.currentFrameID == 5) {
					effects.add(new Effect(0xae, equipType, x, y));
				}
				if (curAnim.isEnd()) {
					setRemove(true);
				}
				break;

			case 174 :// 显示装备拆卸
				// The item display fades out over 10 frames.
				alpha -= 0.1f;
				if (alpha <= 0) {
					alpha = 0;
					setRemove(true);
				}
				break;

			case 0xb0 :
				// The number stays fully visible for 30 frames, then fades at 0.1 per frame.
				if (existTime >= 30) {
					alpha -= 0.1f;
					if (alpha <= 0) {
						alpha = 0;
						setRemove(true);
					}
				}
				break;

			case 0xb4 :// 飞屎
				// Moves 4 units along rota. The y step is subtracted, as in the other polar
				// positioning in this class.
				x += speed * MathUtils.cosDeg(rota);
				y -= speed * MathUtils.sinDeg(rota);
				// On arrival (within speed * 1.1 = 4.4 units), the callback is shown and a type
				// 181 effect with radius 150 and camp 0 starts at the destination.
				if (GameMath.bInCircle(x, y, endX, endY, speed * 1.1f)) {
					if (delayShow != null) {
						delayShow.show();
					}
					AllShip ship = null;
					effects.add(new Effect(0xb5, endX, endY, 0, 0, 150, ship, 99999999));
					setRemove(true);
				}
				break;

			case 181 :
				// Same milestone sequence as type 140 but with types 183, 184 and 185, and the
				// flash (182) at the HUD camera point. No damage is dealt.
				if (existTime == 1) {
					effects.add(new Effect(0xb7, x, y, camp, 0, R, curShip, 99999999));

					effects.add(new Effect(0xb8, x, y, camp, 0, R, curShip, 99999999));
					effects.add(new Effect(0xb9, x, y, camp, 0, R, curShip, 99999999));
				}
				if (existTime == 10) {
					effects.add(new Effect(0xb6, AllUI.hCameraX, AllUI.hCameraY,
							camp, 0, R, curShip, 99999999));
				}

				if (existTime >= totalExistTime) {
					setRemove(true);
				}
				break;

			case 0xb7 :
				if (!isRemove() && existTime % 1 == 0 && existTime <= 8) {
					if (type_小 == 0xb7) {
						effects.add(new Effect(0xba, x, y, camp, 0, R, this, 99999999));
					}
				}
				if (!isAlphaChange) {
					scaleX = 0.035f * existTime * existTime;
					scaleY = 0.035f * existTime * existTime;
					addRota(-10);
					if (existTime >= 10) {
						isAlphaChange = true;
					}
				} else if (isAlphaChange) {
					scaleX = 0.025f
							* (100 - existTime / 3 * (existTime / 3));
					scaleY = 0.025f
							* (100 - existTime / 3 * (existTime / 3));
					alpha -= 0.03f;
					if (alpha <= 0) {
						alpha = 0;
					}
					if (scaleX <= 0) {
						setRemove(true);
					}
				}
				break;

			case 190 : // 释放设置范围
				// Two frames before its own end, the effect hands over to a type 191 with the same
				// building data, orientation, length and callback.
				if (existTime == totalExistTime - 2) {
					Effect efc = new Effect(0xbf, buildingID, targetMapX,
							targetMapY, useType, x, y, rota, length);
					efc.delayShow = delayShow;
					effects.add(efc);
				}
				if (existTime >= totalExistTime) {
					setRemove(true);
				}
				break;

			case 191 : // 释放设置范围
				// The callback fires at frame 10. The marker grows to full height in 10 steps,
				// holds until 20 frames remain, then shrinks over 20 frames. The other two layers
				// track its height at 1.6 times and 1 times its size.
				if (existTime == 10 && delayShow != null) {
					delayShow.show();
				}
				if (existTime < totalExistTime - 20) {
					anims[0].upScaleY(10, anims[0].maxScale);
				} else {
					anims[0].downScaleY(20, anims[0].maxScale);
					if (anims[0].scaleY <= 0) {
						setRemove(true);
					}
				}
				anims[1].setScale(anims[0].scaleY * 1.6f, anims[0].scaleY * 1.6f);
				anims[2].setScale(anims[0].scaleY, anims[0].scaleY);
				break;

			case 192 : // 调用傀儡代码
				// At frame 2 six helpers are spawned around the target cell, and at frame 3 the
				// callback is shown. paint draws nothing for type 192 itself.
				if (existTime == 2) {
					for (int j = 0; j < 6; j++) {
						Effect efc = new Effect(0xc1, buildingID, targetMapX,
								targetMapY, useType, x, y);
						effects.add(efc);
					}
				}
				if (existTime == 3 && delayShow != null) {
					delayShow.show();
				}
				if (existTime >= totalExistTime) {
					setRemove(true);
				}
				break;

			case 0xc1 :// 傀儡代码
			{
				// Same move and stop cycle as type 85, but anchored to the grid cell centre and
				// not rotated with any ship.
				float[] myXY = Sta_Hegemony.setXY(targetMapX, targetMapY);
				if (isRepairShipMove) {
					repairShipMoveTime++;
					speedX = (targetRepairShipX - curRepairShipX) / totalRepairShipMoveTime;
					speedY = (targetRepairShipY - curRepairShipY) / totalRepairShipMoveTime;
					x += speedX;
					y += speedY;
					if (repairShipMoveTime >= totalRepairShipMoveTime) {// 时间结束
						curRepairShipX = x;
						curRepairShipY = y;
						repairShipMoveTime = 0;
						repairShipStopTime = 0;
						isRepairShipMove = false;
						repairShipjiajiao = GameMath.getAngel(myXY[0], myXY[1], targetRepairShipX, targetRepairShipY) % 360;
						repairShipLocR = GameMath.GetDistance(myXY[0], myXY[1], curRepairShipX, curRepairShipY);
					}
				} else if (!isRepairShipMove) {
					repairShipStopTime++;
					repairShipLocRad = GameMath.Hudu((repairShipjiajiao + 720) % 360);
					x = myXY[0] + repairShipLocR * MathUtils.cos(repairShipLocRad);
					y = myXY[1] - repairShipLocR * MathUtils.sin(repairShipLocRad);
					if (repairShipStopTime >= totalRepairShipStopTime) {// 时间结束
						curRepairShipX = x;
						curRepairShipY = y;
						repairShipMoveTime = 0;
						repairShipStopTime = 0;
						isRepairShipMove = true;
						initWBTargetRepairShipXY();
					}
				}
				rota = (repairShipRotajiajiao + 1080) % 360;
				if (existTime >= totalExistTime) {
					setRemove(true);
				}
			}
				break;

			case 194 :
				addRota(-10);
				// When the animation ends, the effect is replaced by a type 195 at the same point.
				if (curAnim.isEnd()) {
					setRemove(true);
					effects.add(new Effect(0xc3, x, y, 0));
				}
				break;

			case 195 :
				addRota(-10);
				if (existTime >= totalExistTime) {
					setRemove(true);
				}
				break;

			case 200 :// 战舰爆炸分支
				// Ship explosion driven by shipType and R only. Every odd frame up to 70 it adds 2
				// to 4 type 210 sparks within ±R, then adds the larger rings at frames 60, 68 and
				// 70.
				if (existTime % 2 == 1 && existTime <= 70) {
					int ranNum = GameRandom.result(2, 4);
					for (int i = 0; i < ranNum; i++) {
						effects.add(new Effect(0xd2, shipType, rota
								+ GameRandom.result(360), x
								+ GameRandom.result(-R, R),
								y + GameRandom.result(-R, R), R));
					}
				}
				if (existTime == 68) {
					effects.add(new Effect(0xd8, shipType, 0, x, y, R));
				}
				if (existTime == 60) {
					effects.add(new Effect(0xdc, shipType, 0, x, y, R));
					effects.add(new Effect(0xe1, shipType, 0, x, y, R));
				}
				if (existTime == 70) {
					effects.add(new Effect(0xe2, shipType, 0, x, y, R));
				}
				if (existTime >= totalExistTime) {
					setRemove(true);
				}
				break;

			case 210 :
				if (curAnim.isEnd()) {
					setRemove(true);
				}
				break;
		}
	}

	@Override
	public void move() {

	}

	@Override
	public void check() {

	}

	/**
	 * Draws the first layer with its own alpha, rotation and scale, then resets the graphics alpha
	 * to 1 so later drawing is unaffected.
	 */
	private void drawAniEffect(Graphics g, float xx, float yy) {
		if (curAnim != null) {
			g.setAlpha(alpha);
			curAnim.setRotate(rota);
			curAnim.setScale(scaleX, scaleY);
			curAnim.paint(g, xx, yy);
			g.setAlpha(1f);
		}
	}

	/**
	 * Draws the second layer with the first layer's rotation and scale, under whatever alpha is
	 * currently set.
	 */
	private void drawAniEffect2(Graphics g, float xx, float yy) {
		if (curAnim2 != null) {
			curAnim2.setRotate(rota);
			curAnim2.setScale(scaleX, scaleY);
			curAnim2.paint(g, xx, yy);
		}
	}

	/**
	 * Like drawAniEffect2, but uses scale2 for both axes.
	 */
	private void drawAniEffect22(Graphics g, float xx, float yy) {
		if (curAnim2 != null) {
			curAnim2.setRotate(rota);
			curAnim2.setScale(scale2, scale2);
			curAnim2.paint(g, xx, yy);
		}
	}

	@Override
	public void paint(Graphics g) {
		if (isRemove) {
			return;
		}
		// effects drawn only through anims or without their own animation are not removed here
		if ((curAnim == null && type_小 != 100 && type_小 != 140 && type_小 != 25 && type_小 != 181
				&& type_小 != 0xbf && type_小 != 0xc8 && anims[0] == null)) {
			setRemove(true);
			return;
		}
		switch (type_小) {
			// Types 4 and 192 draw nothing.
			case 4 :
			case 192 :
				break;

			case 20 :
			case 30 :
			case 35 :
			case 85 :
			{

				if (curAnim != null) {
					g.setAlpha(alpha);
					curAnim.setRotate(rota);
					curAnim.setScale(scaleX, scaleY);
					curAnim.paint(g, x, y);
					g.setAlpha(1);
				}

				if (curAnim2 != null) {
					// The type 85 second layer is drawn only while the helper is paused, starting
					// 5 frames after it stops and ending 5 frames before it moves again. The other
					// types always draw it with alpha2.
					if (type_小 == 85
							&& (!isRepairShipMove && repairShipStopTime >= 5 && repairShipStopTime <= totalRepairShipStopTime - 5)) {// 画建造特效
						g.setAlpha(0.8f);
						curAnim2.setRotate(rota2);
						curAnim2.setScale(scale2, scale2);
						curAnim2.paint(g, x, y);
						g.setAlpha(1);
					} else if (type_小 != 85) {
						g.setAlpha(alpha2);
						curAnim2.setRotate(rota2);
						curAnim2.setScale(scale2, scale2);
						curAnim2.paint(g, x, y);
						g.setAlpha(1);
					}
				}
				if (curAnim3 != null) {
					g.setAlpha(alpha3);
					curAnim3.setRotate(rota3);
					curAnim3.setScale(scale3, scale3);
					curAnim3.paint(g, x, y);
					g.setAlpha(1);
				}
				if (curAnim4 != null) {
					g.setAlpha(alpha4);
					curAnim4.setRotate(rota4);
					curAnim4.setScale(scale4, scale4);
					curAnim4.paint(g, x, y);
					g.setAlpha(1);
				}
				if (curAnim5 != null) {
					g.setAlpha(alpha5);
					curAnim5.setRotate(rota5);
					curAnim5.setScale(scale5, scale5);
					curAnim5.paint(g, x, y);
					g.setAlpha(1);
				}
				break;
			}

			case 25 :
			case 190 :
				for (int i = 0; i < anims.length; i++) {
					if (anims[i] != null) {
						anims[i].drawAnim(g, x, y);
					}
				}
				break;

			case 75 :
			case 76 :
			case 80 :
				// The tint and alpha are set once for both layers, then reset to opaque white.
				g.setColor(color, alpha);
				if (curAnim != null) {
					curAnim.setRotate(rota);
					curAnim.setScale(scaleX, scaleY);
					curAnim.paint(g, x, y);
				}
				if (curAnim2 != null) {
					curAnim2.setRotate(rota2);
					curAnim2.setScale(scale2, scale2);
					curAnim2.paint(g, x, y);
				}
				g.setColor(0xffffff, 1);
				break;

			case 173 :// 装备拆卸
				// Drawn 25 units above the anchor point.
				drawAniEffect(g, x, y - 25);
				drawAniEffect2(g, x, y - 25);
				break;

			case 174 :// 显示装备拆卸
				g.setAlpha(alpha);
				// Paints the item frame directly from action 0 instead of playing an action,
				// applying the fade alpha.
				curAnim.getAction(0).getFrameId(animIndex)
						.paintFrame(g, x, y, 0, true, scaleX, scaleY, true);
				g.setAlpha(1);
				break;

			case 0xb0 :// 战力变化
				if (curAnim != null) {
					g.setAlpha(alpha);
					curAnim.setRotate(rota);
					curAnim.setScale(0.7f, 0.7f);
					curAnim.paint(g, x, y);
					g.setAlpha(1);
				}
				if (curAnim2 != null) {
					g.setAlpha(alpha);
					curAnim2.setRotate(rota2);
					curAnim2.setScale(0.4f, 0.4f);
					curAnim2.paint(g, x - 60, y);
				}
				// Gains are shown with a plus sign in green and losses with a minus sign in red.
				// Both use the absolute value after curLan.combat.
				if (powerChange > 0) {
					AllUI.font.drawString(
							g,
							curLan.combat
									+ "+" + Math.abs(powerChange), x - 40, y,
							6, 0x00ff00,
							20);
				} else {
					AllUI.font.drawString(
							g,
							curLan.combat
									+ "-" + Math.abs(powerChange), x - 40, y,
							6, 0xff0000,
							20);
				}
				g.setAlpha(1);
				break;

			case 0xbf :// 释放设置范围
				anims[0].drawAnim(g, x, y);
				// The main layer is drawn twice, the second time with alpha 0.5 + sin(existTime /
				// 5) / 4, which swings between 0.25 and 0.75.
				g.setAlpha(0.5f + MathUtils.sin(existTime / 5f) / 4f);
				anims[0].drawAnim(g, x, y);
				g.setColor(-1);
				anims[1].drawAnim(g, x, y);
				break;

			case 0xc8 : {
				if (existTime <= 68) {
					// The frame index is the item's display id minus 74. Negative results are not
					// drawn. The icon shows only until frame 68.
					int tableID = Item_Def.getItemsID(shipType) - 74;
					if (tableID >= 0) {
						weaponAnim.getAction(29).getFrameId(tableID)
								.paintFrame(g, x, y, rota, true, 0.4f, 0.4f);
					}
				}
				break;
			}

			default : {
				drawAniEffect(g, x, y);
				drawAniEffect2(g, x, y);
				break;
			}
		}
	}

	/**
	 * Linear scan of the shared effects list. It returns true as soon as any effect of the given
	 * type is present, removed or not.
	 */
	public static boolean isHaveSameEffect(int TYPE) {
		for (int i = 0; i < effects.size(); i++) {
			Effect efc = effects.get(i);
			if (efc.type_小 == TYPE) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A change of zero adds nothing. Otherwise any existing type 176 effect is removed first, so
	 * only one power-change number is on screen at HUD centre.
	 */
	public static void addEFFECT_战斗力变化(int powerChange) {
		if (powerChange != 0) {
			for (int i = 0; i < effects.size(); i++) {
				Effect efc = effects.get(i);
				if (efc.type_小 == 176) {
					efc.setRemove(true);
				}
			}
			effects.add(new Effect(0xb0, (float) Global.halfHUDW,
					(float) Global.halfHUDH, powerChange));
		}
	}

	/**
	 * One drawable layer with its own player, frame index, tint, alpha, scale, rotation and scale
	 * cap. Effects use an array of these instead of the numbered curAnim fields.
	 */
	public static class EffectAnim {
		public Playerr curAnim;
		public int animIndex;
		public float alpha = 1;
		public int color = 0xffffff;
		public float scaleX = 1, scaleY = 1;
		public float maxScale;
		public float rota;
		public int animType = -1;

		public EffectAnim(Playerr curAnim, int animIndex, float alpha,
				int color, float scaleX, float scaleY, float maxScale, float rota, int animType) {
			this.curAnim = curAnim;
			this.animIndex = animIndex;
			this.alpha = alpha;
			this.color = color;
			this.scaleX = scaleX;
			this.scaleY = scaleY;
			this.maxScale = maxScale;
			this.rota = rota;
			this.animType = animType;
		}

		public void addRota(float rotaSpeed) {
			this.rota += rotaSpeed;
			// Adding 1080 before % 360 keeps the angle within 0 to 360 for values above -1080.
			rota = (rota + 1080) % 360;
		}

		/**
		 * 拉伸
		 * 
		 * @param zhenshu
		 *            最大帧。
		 * @param maxscale
		 *            最大缩放。
		 */
		public void upScale(int zhenshu, float maxscale) {
			// Grows both axes by maxscale / zhenshu per call, clamping at maxscale.
			float scaleSpeed = maxscale / zhenshu;
			scaleX += scaleSpeed;
			scaleY += scaleSpeed;
			if (scaleX >= maxscale) {
				scaleX = maxscale;
				scaleY = maxscale;
			}
		}

		/**
		 * 减小
		 * 
		 * @param zhenshu
		 *            最大帧。
		 * @param maxscale
		 *            最大缩放。
		 */
		public void downScale(int zhenshu, float maxscale) {
			float scaleSpeed = maxscale / zhenshu;
			scaleX -= scaleSpeed;
			scaleY -= scaleSpeed;
			if (scaleX <= 0) {
				scaleX = 0;
				scaleY = 0;
			}
		}

		/**
		 * 拉伸
		 * 
		 * @param zhenshu
		 *            最大帧。
		 * @param maxscale
		 *            最大缩放。
		 */
		public void upScaleY(int zhenshu, float maxscale) {
			// Vertical-only growth. The width is left unchanged, which is how the type 191 marker
			// unfolds.
			float scaleSpeed = maxscale / zhenshu;
			scaleY += scaleSpeed;
			if (scaleY >= maxscale) {
				scaleY = maxscale;
			}
		}

		/**
		 * 减小
		 * 
		 * @param zhenshu
		 *            最大帧。
		 * @param maxscale
		 *            最大缩放。
		 */
		public void downScaleY(int zhenshu, float maxscale) {
			float scaleSpeed = maxscale / zhenshu;
			scaleY -= scaleSpeed;
			if (scaleY <= 0) {
				scaleY = 0;
			}
		}

		public void setScale(float scaleX, float scaleY) {
			this.scaleX = scaleX;
			this.scaleY = scaleY;
		}

		/**
		 * 拉伸
		 * 
		 * @param zhenshu
		 *            最大帧。
		 * @param maxAlpha
		 *            最大alpha。
		 */
		public void upAlpha(int zhenshu, float maxAlpha) {
			// The step is applied twice per call, so the layer reaches maxAlpha in zhenshu / 2
			// calls. For example, upAlpha(20, 1) takes 10 calls.
			float alphaSpeed = maxAlpha / zhenshu;
			alpha += alphaSpeed;
			alpha += alphaSpeed;
			if (alpha >= maxAlpha) {
				alpha = maxAlpha;
			}
		}

		/**
		 * 减小
		 * 
		 * @param zhenshu
		 *            最大帧。
		 * @param maxAlpha
		 *            最大alpha。
		 */
		public void downAlpha(int zhenshu, float maxAlpha) {
			float alphaSpeed = maxAlpha / zhenshu;
			// Also applies the step twice per call, so downAlpha(10, 1) empties the layer in 5
			// calls.
			alpha -= alphaSpeed;
			alpha -= alphaSpeed;
			if (alpha <= 0) {
				alpha = 0;
			}
		}

		public void drawAnim(Graphics g, float XX, float YY) {
			if (curAnim != null) {
				// The layer's tint and alpha are applied through setColor and then reset to opaque
				// white, so later drawing is not tinted.
				g.setColor(color, alpha);
				curAnim.setRotate(rota);
				curAnim.setScale(scaleX, scaleY);
				curAnim.paint(g, XX, YY);
				g.setColor(0xffffff, 1);
			}
		}

	}

	/**
	 * 使用维修建筑。
	 * 
	 * @param ubp
	 *            建筑使用参数
	 */
	public static void useRepairBuilding(final UseBuildingProp ubp) {
		// Builds the repair request from the team id and a copy of its ship index list, wraps it
		// with the current session id, and queues it. The reply is handled by a callback object
		// built from the same parameters and request.
		final C_RepairShips c_repairShips = new C_RepairShips();
		c_repairShips.teamId = ubp.teamID;
		for (int i = 0; i < ubp.teamShipIndexs.size(); i++) {
			c_repairShips.teamShipIndexs.add(ubp.teamShipIndexs.get(i));
		}
		ClientMessage cm = new ClientMessage(
				CommonUserClient.ResultBodyType.S_RepairShips,
				10160035,
				new Object[]{
						sessionView.getSessionId(),
						c_repairShips,
				},
				new Effect$1(ubp, c_repairShips));
		MessageManager.putClientMessage(cm);
	}

	/**
	 * 使用建筑。
	 * 
	 * @param ubp
	 *            建筑使用参数
	 */
	public static void useBuilding(final UseBuildingProp ubp) {
		// Copies the building id, target and source cells, and use type into the request, then
		// queues it with the session id and a callback that receives the parameters and request.
		final C_UseBuilding c_useBuilding = new C_UseBuilding();
		c_useBuilding.buildingID = ubp.buildingID;
		c_useBuilding.targetMapX = ubp.targetMapX;
		c_useBuilding.targetMapY = ubp.targetMapY;
		c_useBuilding.sourceMapX = ubp.sourceMapX;
		c_useBuilding.sourceMapY = ubp.sourceMapY;
		c_useBuilding.useType = ubp.useType;
		ClientMessage cm = new ClientMessage(
				CommonUserClient.ResultBodyType.S_Use_build,
				10160033,
				new Object[]{
						sessionView.getSessionId(),
						c_useBuilding,
				},
				new Effect$2(ubp, c_useBuilding));
		MessageManager.putClientMessage(cm);
	}

	/**
	 * Pool of reusable effects, starting with 512 slots and doubled whenever it is full.
	 */
	public static Effect[] nodes = new Effect[512];
	private static int currIndex = 0;

	public static Effect newObject(int type, float x, float y, float rota, AllEquipment curEquip, int bltAnimIndex) {

		// The first empty slot gets a new Effect. Otherwise the first removed one is recycled
		// through set, which clears its removed flag.
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new Effect(type, x, y, rota, curEquip, bltAnimIndex);
				return nodes[i];
			} else {
				if (nodes[i].isRemove()) {
					return nodes[i].set(type, x, y, rota, curEquip, bltAnimIndex);
				}
			}

		}

		// When every slot is in use, the array is doubled and the call recurses. The retry then
		// stops at the first empty slot after the copied entries, so a full 512-slot pool places
		// the effect at index 512.
		int newSize = nodes.length * 2;
		Effect[] newNodes = new Effect[newSize];

		for (int i = 0; i < nodes.length; i++) {
			newNodes[i] = nodes[i];
		}
		nodes = newNodes;

		return newObject(type, x, y, rota, curEquip, bltAnimIndex);
	}
}
