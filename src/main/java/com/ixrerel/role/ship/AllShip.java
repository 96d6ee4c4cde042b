/*
 * Represents a ship in battle and drives it each frame. Setup builds the ship from its type id:
 * initConstructorProp stores position, camp and slot, initImage loads the sprite chosen by camp,
 * and initProp reads the definition tables and measures the first frame. initProp therefore has to
 * run after initImage, and initBody after both. initBody builds a Box2D body out of triangles
 * taken from the hull collision boxes. Per-frame methods turn engine output into forces, steer
 * toward rockRota, heal, and run timers. injure sends damage through the shields before it reaches
 * hull HP, and a dead ship is removed after a fixed delay and drops loot. State is shared with
 * other roles through common lists such as effects, skills, equips and battleItems.
 */
package com.ixrerel.role.ship;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.GameState;
import com.brivavan.user.interstellar.Statics.StaticsFunction;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.def.AllShip_Def;
import com.brivavan.user.interstellar.def.Battery_Def;
import com.brivavan.user.interstellar.def.Bullet_Def;
import com.brivavan.user.interstellar.def.CoeCoe2_Def;
import com.brivavan.user.interstellar.def.CoeCoe3_Def;
import com.brivavan.user.interstellar.def.CoeCoe4_Def;
import com.brivavan.user.interstellar.def.DropRate_Def;
import com.brivavan.user.interstellar.def.EnemyAICoe_Def;
import com.brivavan.user.interstellar.def.Enemy_Def;
import com.brivavan.user.interstellar.def.Friendly_Def;
import com.brivavan.user.interstellar.def.Piece_def;
import com.brivavan.user.interstellar.def.SkillTree_Def;
import com.brivavan.user.interstellar.def.SpriteAppear_Def;
import com.brivavan.user.interstellar.def.WorldBattle_Building_Def;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.role.AllRole;
import com.ixrerel.role.BattleItem;
import com.ixrerel.role.BattleItem_WB;
import com.ixrerel.role.Effect;
import com.ixrerel.role.Huohua;
import com.ixrerel.role.equipment.AllEquipment;
import com.ixrerel.role.equipment.Equip_Armored;
import com.ixrerel.role.equipment.Equip_Atk_Artillery;
import com.ixrerel.role.equipment.Equip_Atk_Guns;
import com.ixrerel.role.equipment.Equip_Atk_Laser;
import com.ixrerel.role.equipment.Equip_Atk_Missiles;
import com.ixrerel.role.equipment.Equip_Atk_Plane_Battle;
import com.ixrerel.role.equipment.Equip_Cannon_Bursts;
import com.ixrerel.role.equipment.Equip_Cannon_Diffusion;
import com.ixrerel.role.equipment.Equip_Cannon_ElecBall;
import com.ixrerel.role.equipment.Equip_Cannon_ElecBursts;
import com.ixrerel.role.equipment.Equip_Cannon_FieldDisrupt;
import com.ixrerel.role.equipment.Equip_Cannon_Laser;
import com.ixrerel.role.equipment.Equip_Cannon_Nuclear;
import com.ixrerel.role.equipment.Equip_Cannon_Particles;
import com.ixrerel.role.equipment.Equip_Cannon_SelfField;
import com.ixrerel.role.equipment.Equip_Cannon_SpaceDisrupt;
import com.ixrerel.role.equipment.Equip_Cannon_TrackingMissiles;
import com.ixrerel.role.equipment.Equip_Engine;
import com.ixrerel.role.equipment.Equip_Guard;
import com.ixrerel.role.equipment.Equip_Radar;
import com.ixrerel.role.equipment.Equip_Repear;
import com.ixrerel.role.skill.AllSkills;
import com.ixrerel.role.skill.Skill_ColdBeam;
import com.ixrerel.role.skill.Skill_DestructiveField;
import com.ixrerel.role.skill.Skill_ElecOscillation;
import com.ixrerel.role.skill.Skill_FastProductPlane;
import com.ixrerel.role.skill.Skill_Plane;
import com.ixrerel.role.skill.Skill_Repair;
import com.ixrerel.role.skill.Skill_Shield;
import com.ixrerel.role.skill.Skill_SlowSpeedMissile;
import com.ixrerel.role.skill.Skill_SpeedUp;
import com.ixrerel.ui.AllUI;
import com.ixrerel.ui.UI_Play;
import com.ixrerel.ui.UI_PlayEvent;
import com.ixrerel.ui.UI_WorldBattle_Finish;
import com.ixrerel.utils.GameMath;
import com.ixrerel.utils.GameRandom;

import java.util.ArrayList;

public abstract class AllShip extends AllShipGetSet {

	/**
	 * Frames since setFrozen started the current freeze. runFrozen clears isFronzen when this
	 * reaches totalFronzenTime. While the ship is frozen, put浮游之舞 releases nothing.
	 */
	public int fronzenTime;
	/**
	 * One cell per weapon box. A value of 1 marks a box that already carries a Huohua. runHuohua
	 * creates the array on first use, sized from weaponBox.
	 */
	public int[] huohuaBox;
	public boolean isFronzen;
	
	/**
	 * Splits movePowerMax between two forces. add摇杆分力 applies this share along rockRota, and
	 * runMovePower applies the rest along the heading. With 0.3 and movePowerMax 100, up to 30
	 * pushes toward the stick direction and up to 70 along the nose.
	 */
	public float bili摇杆分力 = 0.3f;

	/**
	 * Stores spawn data. The position goes into both the current and the initial coordinates. camp
	 * is stored here because initImage picks the sprite sheet by camp. setID runs last, after all
	 * these fields are in place.
	 */
	public void initConstructorProp(int type, float x, float y, int CAMP, float ROTA, byte INSLOTID) {
		initTypeKindLabel(type);
		this.x = x;
		this.y = y;
		this.initX = x;
		this.initY = y;
		this.camp = CAMP;
		this.rota = ROTA;
		this.inSlotID = INSLOTID;

		setID();
	}

	/**
	 * Picks the sprite by camp. For camp 1 the number comes from the type: (type - 1000) / 10,
	 * padded to two digits. For example, type 1050 gives "05" and type 1230 gives "23". Camps 2
	 * and 3 use the Spacecraft column of their definition row. Any other camp leaves the suffix
	 * empty. Outside the dock, alpha starts at 0.5 and runDebut fades it up.
	 */
	@Override
	public void initImage(int type) {
		drawlevel = 1200;
		isFilter = false;

		String ImageNum = "";
		switch (camp) {
		case 1:
			ImageNum = (type - 1000) / 10 < 10 ? "0" + (type - 1000) / 10 : (type - 1000) / 10 + "";
			break;
		case 2:
			ImageNum = Friendly_Def.datas[Friendly_Def.getPartnerID(type)].Spacecraft + "";
			break;
		case 3:
			ImageNum = Enemy_Def.datas[Enemy_Def.getEnemyID(type)].Spacecraft + "";
			break;
		}

		// curAnim has to exist before initProp, because the ship size and all collision boxes are
		// read from its frames.
		curAnim = new Playerr(Sys.spriteRoot + "ship" + ImageNum, true, true, false);

		actionIndex = 0;
		animIndex = 0;
		boxIndex = 0;

		scaleX = 1.0f;
		scaleY = 1.0f;

		color = 0xffffffff;

		if (gameStatus != GameState.ST_DOCK)
			alpha = 0.5f;
	}

	/**
	 * Copies name, description, quality, level-up rates and turning coefficient from the
	 * AllShip_Def row. The size is the first frame rectangle times its module scale. From the
	 * width come nearDistance (half the width plus 10) and guardR (20 more). A width of 200 at
	 * scale 1 gives 110 and 130. Camps 2 and 3 start moving and turning right away. Camp 1 waits
	 * for startMove.
	 */
	@Override
	public void initProp(int type) {

		name = AllShip_Def.datas[AllShip_Def.getShipID(type)].Name;
		Desc = AllShip_Def.datas[AllShip_Def.getShipID(type)].Desc;
		quality = AllShip_Def.datas[AllShip_Def.getShipID(type)].Quality;

		LvUpProp = AllShip_Def.datas[AllShip_Def.getShipID(type)].LvUp;
		LvUpPropNum = AllShip_Def.datas[AllShip_Def.getShipID(type)].Numerical1;

		spLvUpProp = AllShip_Def.datas[AllShip_Def.getShipID(type)].LvSpecial;
		spLvUpPropNum = AllShip_Def.datas[AllShip_Def.getShipID(type)].Numerical2;

		rotaCoe = AllShip_Def.datas[AllShip_Def.getShipID(type)].TurnCoe;

		shipW = curAnim.getAction(actionIndex).getFrameId(boxIndex).getRectangle().getWidth()
				* curAnim.getAction(actionIndex).getFrameId(boxIndex).moduleScaleX[0];
		shipH = curAnim.getAction(actionIndex).getFrameId(boxIndex).getRectangle().getHeight()
				* curAnim.getAction(actionIndex).getFrameId(boxIndex).moduleScaleY[0];

		nearDistance = shipW / 2.0f + 10;
		guardR = nearDistance + 20;

		// Must come after LvUpPropNum is set above, because the non-enemy maximum adds LvUpPropNum
		// times level.
		getMaxHp();
		setHp(hp_max);

		setShipWeight();
		setShipLoad();

		switch (camp) {
		case 2:
		case 3:
			isMoving = true;
			isRoting = true;
			break;
		}
	}

	/**
	 * Maps camp and PVP to a health-bar style. Outside PVP, camps 1 to 3 give 1 to 3. In PVP they
	 * give 4 to 6. Any other camp gives -1. runExistTime passes this value to the main
	 * AllShipBlood.
	 */
	public byte getShipBloodType() {
		return camp == 1 && !isPVP() ? (byte) 1 : camp == 2 && !isPVP() ? (byte) 2 : camp == 3 && !isPVP() ? (byte) 3 : camp == 1 && isPVP() ? (byte) 4 : camp == 2 && isPVP() ? (byte) 5 : camp == 3 && isPVP() ? (byte) 6 : (byte) -1;
	}

	/**
	 * Builds hp_max in two steps. The base comes from Enemy_Def HP for enemies outside PVP, and
	 * otherwise from AllShip_Def HP plus LvUpPropNum times level. In play or PVP the base is
	 * scaled by (passive 44 + 100) / 100, then the hp_max of every kind-7 weapon is added.
	 * Example: base 1000, passive 20 and two kind-7 modules of 150 give 1000 * 1.2 + 300 = 1500.
	 */
	public void getMaxHp() {
		if (camp == 3 && !isPVP()) {
			int tabID = Enemy_Def.getEnemyID(type_小);

			init_hp_max = Enemy_Def.datas[tabID].HP;
		} else {
			init_hp_max = (int) (AllShip_Def.datas[AllShip_Def.getShipID(type_小)].HP + LvUpPropNum * level);
		}

		float skillValue = 1;

		// Outside play and PVP (for example in the dock) the multiplier stays 1, so the displayed
		// maximum carries no passive bonus.
		if (gameStatus == GameState.ST_PLAY || isPVP()) {
			skillValue = (getPassiveSkillNum(this, 44) + 100) / 100.0f;
		}

		int totalArmoredHp = 0;

		for (int i = 0; i < weapons.length; i++) {
			if (weapons[i] != null && weapons[i].getKind() == 7) {
				totalArmoredHp += weapons[i].hp_max;
			}
		}

		hp_max = (int) (init_hp_max * skillValue + totalArmoredHp);

		// Current HP is only set during the first 50 frames of existence. After that, calling this
		// method changes hp_max but leaves the damage already taken.
		if (existTime <= 50) {
			if (isPVP() && camp != 3) {

				// The own side in PVP starts from a stored repair ratio. In the world-battle map
				// the saved lastWBRepairBili is an integer scaled by 1000000000, so 750000000
				// means 0.75. The ratio is clamped to 0.01–1, so a stored 0 still starts the ship
				// at 1% of hp_max.
				float bili = runtime.get战舰修复比例临时(type_小, inSlotID);

				if (lastGameStatusPVPPlay == GameState.ST_WORLDBATTLE_MAP) {
					bili = savedata[0].storeCardsData.get(savedata[0].shipSlotData[inSlotID].getShipArraylistID(savedata[0])).lastWBRepairBili	/ 1000000000f;
				}

				if (bili < 0.01f)
					bili = 0.01f;

				if (bili > 1)
					bili = 1;

				setHp((int) (hp_max * bili));

				if (lastGameStatusPVPPlay == GameState.ST_WORLDBATTLE_MAP) {
					// Saves the current team HP total as the starting point from which dropWBItem
					// measures HP lost, both for items and for the final box.
					InterstellarCover.pvp_play.maxMyDropWBBoxHP = InterstellarCover.pvp_play.allSprteCurHP;
					InterstellarCover.pvp_play.maxMyDropWBItemHP = InterstellarCover.pvp_play.allSprteCurHP;

				}
			} else if (isPVP() && camp == 3) {
				// The enemy side starts from pvp_prepare.enemyHPbili. In world battle it uses the
				// enemy save's stored ratio instead, but only when the save index, slot and card
				// index are all non-negative. It then records the same HP baselines for enemy
				// drops.
				float bili = InterstellarCover.pvp_prepare.enemyHPbili;

				if (lastGameStatusPVPPlay == GameState.ST_WORLDBATTLE_MAP && saveDataIndex >= 0 && inSlotID >= 0 && savedata[saveDataIndex].shipSlotData[inSlotID].getShipArraylistID(savedata[saveDataIndex]) >= 0) {
					bili = savedata[saveDataIndex].storeCardsData.get(savedata[saveDataIndex].shipSlotData[inSlotID].getShipArraylistID(savedata[saveDataIndex])).lastWBRepairBili / 1000000000f;

				}

				if (bili < 0.01f)
					bili = 0.01f;

				if (bili > 1)
					bili = 1;

				setHp((int) (hp_max * bili));

				InterstellarCover.pvp_play.maxEnemyDropWBItemHP = InterstellarCover.pvp_play.allEnemyCurHP;
				InterstellarCover.pvp_play.maxEnemyDropWBBoxHP = InterstellarCover.pvp_play.allEnemyCurHP;
			} else if (!isPVP() && camp == 1)
				setHp(hp_max);
		}
		// Outside PVP, ships of camps 2 and 3 are filled to the maximum only in their first two
		// frames. Camp 1 is refilled through frame 50 by the branch above.
		if (existTime <= 2 && !isPVP() && camp != 1) {
			setHp(hp_max);
		}

	}

	/**
	 * Loads the hull, weapon, engine and cannon boxes from the current frame. In the dock every
	 * box's position and size is multiplied by 0.7, matching drawShip, which paints at 0.7 scale
	 * there. A box at x 100 and width 40 becomes x 70 and width 28.
	 */
	public void initBox() {
		setCoxShipBox();

		setWeaponBox();
		setEngineBox();
		setCannonBox();
		if (gameStatus == GameState.ST_DOCK) {
			for (int i = 0; i < getCoxShipBox().length; i++) {
				getCoxShipBox()[i].x *= 0.7f;
				getCoxShipBox()[i].y *= 0.7f;
				getCoxShipBox()[i].width *= 0.7f;
				getCoxShipBox()[i].height *= 0.7f;
			}
			for (int i = 0; i < getWeaponBox().length; i++) {
				getWeaponBox()[i].x *= 0.7f;
				getWeaponBox()[i].y *= 0.7f;
				getWeaponBox()[i].width *= 0.7f;
				getWeaponBox()[i].height *= 0.7f;
			}
			for (int i = 0; i < getEngineBox().length; i++) {
				getEngineBox()[i].x *= 0.7f;
				getEngineBox()[i].y *= 0.7f;
				getEngineBox()[i].width *= 0.7f;
				getEngineBox()[i].height *= 0.7f;
			}
			for (int i = 0; i < getCannonBox().length; i++) {
				getCannonBox()[i].x *= 0.7f;
				getCannonBox()[i].y *= 0.7f;
				getCannonBox()[i].width *= 0.7f;
				getCannonBox()[i].height *= 0.7f;
			}
		}
	}

	/**
	 * Rebuilds the physics body. Any existing body is destroyed first, so runDebut can call this
	 * every frame without piling up bodies. The start position goes through cToB and the angle is
	 * rota converted with Hudu. The user data is set to this ship, so code that holds the body can
	 * reach the ship.
	 */
	public void initBody(int type) {
		if (body != null && world.getBodyCount() > 0) {
			world.destroyBody(body);
			body = null;
		}

		defaultLinearDamping = CoeCoe2_Def.datas[0].moveDamp;
		defaultAngularDamping = CoeCoe2_Def.datas[0].rotaDamp;

		setBodyArea();
		BodyDef ballBodyDef = new BodyDef();

		ballBodyDef.type = BodyDef.BodyType.DynamicBody;
		ballBodyDef.position.set(cToB(x, y)[0], cToB(x, y)[1]);
		ballBodyDef.angle = GameMath.Hudu(rota);

		body = world.createBody(ballBodyDef);
		body.setLinearDamping(defaultLinearDamping);
		body.setAngularDamping(defaultAngularDamping);
		body.setUserData(this);

		bodyType = 3;

		// The fixtures below are built from coxShipBox, so the boxes must be loaded (and scaled
		// for the dock) before this point.
		initBox();

		// build triangle fixtures from both halves of the hull outline
		for (int i = 0; i < coxShipBox.length / 2; i++) {
			// The first pass fans triangles from the front half: (i, i+1, n-1-i). For n = 6 this
			// gives (0,1,5) and (1,2,4). At i = 2 it stops, because 3 < 3 fails. The y values are
			// negated so the sprite's y axis is flipped into body space.
			if ((i + 1) < coxShipBox.length - i - 1) {
				float[] ShapePoint = {
						coxShipBox[i].centerX() * RATIO,
						-coxShipBox[i].centerY() * RATIO,
						coxShipBox[i + 1].centerX() * RATIO,
						-coxShipBox[i + 1].centerY() * RATIO,
						coxShipBox[coxShipBox.length - i - 1].centerX() * RATIO,
						-coxShipBox[coxShipBox.length - i - 1].centerY() * RATIO };
				PolygonShape shape = new PolygonShape();
				shape.set(ShapePoint);

				FixtureDef shapeDef = new FixtureDef();
				shapeDef.shape = shape;
				// Density is weight divided by bodyArea, so the body's total mass follows weight
				// when bodyArea equals the area the fixtures cover.
				shapeDef.density = weight / bodyArea;
				shapeDef.friction = 0;
				shapeDef.restitution = CoeCoe2_Def.datas[0].tanxingxishu;
				body.createFixture(shapeDef);
				shape.dispose();
			}
		}

		// The second pass fans triangles from the back: (i, i-1, n-i). For n = 6 it gives (5,4,1)
		// and (4,3,2), then stops at i = 3 because 2 > 3 fails. Together the two passes cover the
		// outline as a strip of triangles.
		for (int i = coxShipBox.length - 1; i >= coxShipBox.length / 2; i--) {
			if ((i - 1) > coxShipBox.length - i) {
				float[] ShapePoint = {
						coxShipBox[i].centerX() * RATIO,
						-coxShipBox[i].centerY() * RATIO,
						coxShipBox[i - 1].centerX() * RATIO,
						-coxShipBox[i - 1].centerY() * RATIO,
						coxShipBox[coxShipBox.length - i].centerX() * RATIO,
						-coxShipBox[coxShipBox.length - i].centerY() * RATIO };
				PolygonShape shape = new PolygonShape();
				shape.set(ShapePoint);

				FixtureDef shapeDef = new FixtureDef();
				shapeDef.shape = shape;
				shapeDef.density = weight / bodyArea;
				shapeDef.friction = 0;
				shapeDef.restitution = CoeCoe2_Def.datas[0].tanxingxishu;
				body.createFixture(shapeDef);
				shape.dispose();
			}
		}

		// Box2D reports inertia about the body origin. Subtracting mass times the squared distance
		// to the centre of mass gives inertia about the centre. CCC, the damping-per-inertia
		// constant, is used in runRockRota to compute the braking angle.
		newInertia = body.getInertia() - (body.getMassData().center.x * body.getMassData().center.x + body.getMassData().center.y * body.getMassData().center.y) * body.getMass();
		CCC = defaultAngularDamping * 30f / newInertia;
	}

	/**
	 * Projects the body velocity onto the axis (sin rad, cos rad) and pushes against it. The force
	 * is cehuali * 10 * defaultLinearDamping times that projection. For example, a projection of 2
	 * with cehuali 0.5 and damping 1 gives a force of 10 in the opposite direction.
	 */
	public void add排水力() {
		float rad = GameMath.Hudu(rota);
		float speedHua = body.getLinearVelocity().x * MathUtils.sin(rad) + body.getLinearVelocity().y * MathUtils.cos(rad);
		PowHuaX = (-CoeCoe2_Def.datas[0].cehuali * speedHua * 10 * MathUtils.sin(rad)) * defaultLinearDamping;
		PowHuaY = (-CoeCoe2_Def.datas[0].cehuali * speedHua * 10 * MathUtils.cos(rad)) * defaultLinearDamping;
		body.applyForceToCenter(PowHuaX, PowHuaY, true);

	}

	/**
	 * While moving, applies the bili摇杆分力 share of thrust along the stick angle rather than the
	 * heading. This lets the ship drift toward the stick while it is still turning.
	 */
	public void add摇杆分力(){
		if(isMoving){
			float rad=GameMath.Hudu(rockRota);
			float pow摇杆分力X =movePowerMax * bili摇杆分力 *MathUtils.cos(rad);
			float pow摇杆分力Y =movePowerMax * bili摇杆分力 *MathUtils.sin(rad);
			body.applyForceToCenter(pow摇杆分力X, pow摇杆分力Y, true);
		}
	}
	
	/**
	 * Computes the push between two ships and returns {magnitude, x part, y part, angle}. It
	 * returns all zeros if either ship is null. The gap is the centre distance minus both
	 * nearDistances times julixishu, floored at 1. Magnitude is xiangliang * (w2 /
	 * w1)^zhiliangbizhishu / gap^julizhishu. Example: distance 500 and nearDistances 110 + 90 with
	 * julixishu 1 give a gap of 300. With xiangliang 9000, equal weights and exponent 1, the
	 * magnitude is 30.
	 */
	public float[] eachShipForce(AllShip ship1, AllShip ship2) {
		float[] forceAndRota = { 0, 0, 0, 0 };

		if (ship1 == null || ship2 == null)
			return forceAndRota;

		float dis = GameMath.GetDistance(ship1.x, ship1.y, ship2.x, ship2.y);

		float dis2 = dis - (ship1.nearDistance + ship2.nearDistance) * CoeCoe3_Def.datas[0].julixishu;
		if (dis2 <= 1)
			dis2 = 1;

		forceAndRota[0] = (float) (CoeCoe3_Def.datas[0].xiangliang * Math.pow((float) ship2.weight / ship1.weight, CoeCoe3_Def.datas[0].zhiliangbizhishu) / Math.pow(dis2, CoeCoe3_Def.datas[0].julizhishu));
		// The angle is taken with ship2 as origin and ship1 as target. The y part is negated to
		// match the y-down screen convention used in runDebut.
		forceAndRota[3] = GameMath.getRad(ship2.x, ship2.y, ship1.x, ship1.y);

		forceAndRota[1] = forceAndRota[0] * MathUtils.cos(forceAndRota[3]);
		forceAndRota[2] = -forceAndRota[0] * MathUtils.sin(forceAndRota[3]);

		return forceAndRota;
	}

	/**
	 * Computes a sideways push of 900 / distance. It points 90° left or right of ROTA, depending
	 * on which side of that heading the other point lies. A distance of 300 gives 3. The return
	 * layout is the same as eachShipForce.
	 */
	public float[] eachForce(float curX, float curY, float otherX, float otherY, float ROTA) {
		float[] forceAndRota = { 0, 0, 0, 0 };

		float dis = GameMath.GetDistance(curX, curY, otherX, otherY);

		float f = GameMath.isOnRight(curX, curY, otherX, otherY, ROTA) ? ROTA - 90 : ROTA + 90;

		forceAndRota[0] = 900f / dis;
		forceAndRota[3] = GameMath.Hudu(f);

		forceAndRota[1] = forceAndRota[0] * MathUtils.cos(forceAndRota[3]);
		forceAndRota[2] = -forceAndRota[0] * MathUtils.sin(forceAndRota[3]);

		return forceAndRota;
	}

	public float getAlertDis() {

		return EnemyAICoe_Def.datas[0].Coe1 + getCombat() / EnemyAICoe_Def.datas[0].Coe2 + EnemyAICoe_Def.datas[0].Coe3 + 1000000;
	}

	/**
	 * Returns the alert distance scaled by the coefficient in the second EnemyAICoe_Def row.
	 */
	public float getSafeDis() {

		return getAlertDis() * EnemyAICoe_Def.datas[1].Coe1;
	}

	/**
	 * Average attack range, plus 70% of the current sprite's nearDistance (or a flat 150 when
	 * there is no sprite), minus half of this ship's nearDistance, plus a momentum term speed *
	 * weight / damping / 5. Example: range 600, sprite 100, own 110, speed 2, weight 500, damping
	 * 2 give 600 + 70 - 55 + 100 = 715.
	 */
	public float getSentinelDis() {

		return getSprite() != null ? (getAvgAtkDis() + getSprite().nearDistance * 0.7f - nearDistance * 0.5f + speed * getWeight() / defaultLinearDamping / 5f) : (getAvgAtkDis() + 150 - nearDistance * 0.5f + speed * getWeight() / defaultLinearDamping / 5f);
	}

	/**
	 * Grows with size and quality. nearDistance 110 at quality 3 gives 2000 + 110 + 600 = 2710.
	 */
	public float getFollowDis() {

		return 2000 + nearDistance + quality * 200;
	}

	/**
	 * Uses the same combat-based sum as the alert coefficients, plus pvpAddAtkDis in PVP.
	 */
	public float getFireSkillDis() {
		float f = EnemyAICoe_Def.datas[0].Coe1 + getCombat() / EnemyAICoe_Def.datas[0].Coe2;
		float f1 = EnemyAICoe_Def.datas[0].Coe3 + f;
		return f1 + (isPVP() ? CoeCoe4_Def.datas[0].pvpAddAtkDis : 0);
	}

	/**
	 * Per-slot range: nearDistance plus the skill's SkillRange, plus pvpAddAtkDis + 800 in PVP.
	 * Slots for which isPromptSkill is true get 99999 added, so the range check for their targets
	 * practically always passes.
	 */
	public float getFireSkillDis(int index) {
		float f = nearDistance + SkillTree_Def.datas[SkillTree_Def.getAllSkillID(index)].SkillRange + (isPVP() ? CoeCoe4_Def.datas[0].pvpAddAtkDis + 800 : 0);

		return f + (isPromptSkill(index) ? 99999 : 0);
	}

	public float getLowHp() {
		return 0.3f;
	}

	public float gethuifuHp() {
		return 0.8f;
	}


	/**
	 * Sums the load of every item in the shared equips list that equalShip matches to this ship.
	 */
	public int getCurLoad() {
		int num = 0;
		for (int i = 0; i < equips.size(); i++) {
			AllEquipment equip = equips.get(i);
			if (equip.equalShip(this))
				num += equip.load;
		}

		return num;
	}

	/**
	 * Combat rating. The hull contributes init_hp_max / 180. Each kind-1 cannon adds
	 * qua_MainGun_Combat[quality] and each weapon adds qua_Combat[quality], both times ((level +
	 * level / 5) / 20 + 1). At level 10 that factor is 12 / 20 + 1 = 1.6. The sum is multiplied by
	 * 0.2 and truncated.
	 */
	public int getCombat() {
		float combatShip = init_hp_max / 180;
		float combatMainGun = 0;
		float combatModule = 0;
		for (int i = 0; i < cannons.length; i++) {
			if (cannons[i] != null && cannons[i].getKind() == 1)
				combatMainGun += qua_MainGun_Combat[cannons[i].quality] * (((cannons[i].level + cannons[i].level / 5f) / 20f) + 1);
		}
		for (int i = 0; i < weapons.length; i++) {
			if (weapons[i] != null) {
				combatModule += qua_Combat[weapons[i].quality] * (((weapons[i].level + weapons[i].level / 5f) / 20f) + 1);
			}
		}

		return (int) ((combatShip + combatMainGun + combatModule) * 0.2f);
	}

	// cached attack/defence ratio, -1 until computed
	private float attWeigt = -1;
	
	/**
	 * Splits the same item ratings into attack and defence. Attack holds kind-1 cannons other than
	 * type 8100 and weapons of kinds 2–6 and 10. Defence holds init_hp_max / 180, the 8100 cannon,
	 * and kinds 7–9. The result is attack² / defence, for example 40² / 20 = 80. It is stored in
	 * attWeigt on the first call and returned unchanged afterwards, even if equipment changes.
	 */
	public float getAtkDivDef(){
		if(attWeigt ==-1){
		float totalAtk=0;
		float totalDefence=init_hp_max / 180;
		for (int i = 0; i < cannons.length; i++) {
			if (cannons[i] != null && cannons[i].getKind() == 1){
				float value=qua_MainGun_Combat[cannons[i].quality] * (((cannons[i].level + cannons[i].level / 5f) / 20f) + 1);
				
				if(cannons[i].getType()!=8100){
					totalAtk+=value;
				}else
					totalDefence+=value;
				
			}
		}
		for (int i = 0; i < weapons.length; i++) {
			if (weapons[i] != null) {
				float value=qua_Combat[weapons[i].quality] * (((weapons[i].level + weapons[i].level / 5f) / 20f) + 1);
				
				if(weapons[i].getKind() == 2 || weapons[i].getKind() == 3 || weapons[i].getKind() == 4 || weapons[i].getKind() == 5 || weapons[i].getKind() == 6 || weapons[i].getKind() == 10){
					totalAtk+=value;
				}else if(weapons[i].getKind() == 7 || weapons[i].getKind() == 8 || weapons[i].getKind() == 9){
					totalDefence+=value;
				}
				
			}
		}
		 float result=(float)((totalAtk*totalAtk*1.0)/totalDefence);
		 
		 attWeigt=result;
		}
		 
		return attWeigt;
	}
	
	
	/**
	 * Upper bound on acceleration. setMoveAndRotaPower caps movePowerMax at this value times
	 * weight.
	 */
	public float getMaxA() {
		return CoeCoe4_Def.datas[0].maxSpeed;
	}

	public float getCurA() {
		return movePowerMax / 1.3f / getWeight();
	}

	public float getMaxRotaA() {
		return CoeCoe4_Def.datas[0].maxRotaSpeed;
	}

	/**
	 * Angular acceleration from the current turning power, using the inertia about the centre of
	 * mass computed in initBody.
	 */
	public float getCurRotaA() {
		return rotaPowerMax / newInertia;
	}

	/**
	 * Returns the stored target only while it is not removed, has HP above 0 and is inside
	 * getFireSkillDis(1). Otherwise it returns null. runCurRoleRomove uses this to drop stale
	 * targets.
	 */
	public AllShip getTarSkill1Ship() {
		return tarSkill1Ship != null && (tarSkill1Ship == null || !tarSkill1Ship.isRemove() && tarSkill1Ship.getHp() > 0 && isShipInArea(tarSkill1Ship, getFireSkillDis(1))) ? tarSkill1Ship : null;
	}

	public AllShip getTarSkill2Ship() {
		return tarSkill2Ship != null && (tarSkill2Ship == null || !tarSkill2Ship.isRemove() && tarSkill2Ship.getHp() > 0 && isShipInArea(tarSkill2Ship, getFireSkillDis(2))) ? tarSkill2Ship : null;
	}

	/**
	 * Same validity test as the skill targets. The range is the main gun's attackRange, and with
	 * no main gun any distance is accepted.
	 */
	public AllShip getTarMainGunShip() {
		return tarMainGunShip != null && (tarMainGunShip == null || !tarMainGunShip.isRemove() && tarMainGunShip.getHp() > 0 && (cannons[0] == null || isShipInArea(tarMainGunShip, cannons[0].attackRange))) ? tarMainGunShip : null;
	}


	/**
	 * Starts the timer only if the ship is not already frozen. Repeated hits therefore do not
	 * extend a freeze past 60 frames from the first hit.
	 */
	public void setFrozen() {
		if (!isFronzen) {
			isFronzen = true;
			fronzenTime = 0;
		}
	}

	public final int totalFronzenTime = 60;

	/**
	 * Called once per frame. The freeze ends on the 60th call after setFrozen.
	 */
	public void runFrozen() {
		if (isFronzen) {
			fronzenTime++;
			if (fronzenTime >= totalFronzenTime) {
				fronzenTime = 0;
				isFronzen = false;
			}
		}
	}

	public int huohuaNum = 0;

	/**
	 * Target spark count from lost HP. per is 80 / (weaponBox.length / 2 + 1), computed in
	 * integers. With 6 boxes it is 20. Below 80% HP the count is (80 - HP%) / per, truncated. At
	 * 30% HP that is 50 / 20, giving 2. At 0 HP it gives 4. At 80% HP or above it gives 0.
	 */
	public int getHuohuaNum() {
		float per = 80 / (weaponBox.length / 2 + 1);

		return getHp() < hp_max * 0.8f ? (int) ((80 - (getHp() * 100f / hp_max)) / per) : 0;
	}

	/**
	 * Reports whether box LOCID is already marked in huohuaBox.
	 */
	public boolean isHaveHuohua(int LOCID) {
		for (int i = 0; i < huohuaBox.length; i++) {
			if (huohuaBox[LOCID] == 1)
				return true;
		}
		return false;
	}

	/**
	 * Adds at most one Huohua per call while the count is below getHuohuaNum. It picks random
	 * boxes until it finds an unmarked one. Outside the dock, the weapon in that box is given the
	 * STA_EQUIP_本关永久失效恢复默认方向 status. huohuaNum is never lowered here, so sparks stay when the ship
	 * heals.
	 */
	public void runHuohua() {
		if (huohuaBox == null) {
			huohuaBox = new int[weaponBox.length];
		}
		if (huohuaNum < getHuohuaNum()) {
			int locid = GameRandom.result(weaponBox.length);
			while (isHaveHuohua(locid)) {
				logWhile("战舰生成火花");

				locid = GameRandom.result(weaponBox.length);
			}
			huohuas.add(new Huohua(0, x, y, this, locid, weaponBox[locid].centerX(), -weaponBox[locid].centerY()));
			for (int i = 0; i < weapons.length; i++) {
				if (weapons[i] != null && i == locid) {
					if (gameStatus != GameState.ST_DOCK) {
						weapons[i].setCurStatus(STA_EQUIP_本关永久失效恢复默认方向);
					}
				}
			}
			huohuaBox[locid] = 1;
			huohuaNum++;
		}
	}

	/**
	 * Keeps one effect 75 while a guard module is active. While the main-gun shield is up it keeps
	 * one effect 76 plus one effect 25 at the main gun. isHaveSameEffect stops these from being
	 * added again on every call. Each is created with a 99999999 duration.
	 */
	public void addModulesGuard() {
		if (isOpenGuard() && !isHaveSameEffect(75)) {
			effects.add(new Effect(75, x, y, camp, 0, guardR, this, 99999999));
		}
		if (isOpen主炮护盾()) {
			if (!isHaveSameEffect(76)) {
				effects.add(new Effect(76, x, y, camp, 0, guardR, this, 99999999));
			}

			if (!isHaveSameEffect(25)) {
				effects.add(new Effect(25, cannons[0].x, cannons[0].y, camp, cannons[0].attack, 200, this, 99999999));
			}
		}
	}

	/**
	 * Scans the shared effects list for one with the given type_小 whose ship equals this one.
	 */
	public boolean isHaveSameEffect(int efcTYpe) {
		for (int i = 0; i < effects.size(); i++) {
			Effect efc = effects.get(i);
			if (efc.type_小 == efcTYpe && efc.getCurShip() != null && efc.getCurShip().equals(this)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Resets both pickup flags to false on each call.
	 */
	public void runBattleItem() {
	
		if (is得金币)
			is得金币 = false;
		if (is得宝石)
			is得宝石 = false;
	}

	/**
	 * Sums movePower and rotaPower over every available engine, starting from 0.000001. Thrust is
	 * scaled by CoeCoe2 movePower. Turning power is scaled by rotaPower / weight * rotaCoe *
	 * newInertia, so initBody must have run first. Both are capped by the maximum accelerations,
	 * then each active slow multiplies them. Example: thrust 300 capped at 0.5 * 500 = 250, one
	 * halving slow gives 125, and camp 1's 1.3 gives 162.5. A ship in STA_死亡 keeps the tiny start
	 * values.
	 */
	public void setMoveAndRotaPower() {
		movePowerMax = 0.000001f;
		rotaPowerMax = 0.000001f;

		if (curStatus != STA_死亡) {
			for (int i = 0; i < engines.length; i++) {
				if (engines[i] != null && engines[i].isEquipAvailable()) {

					movePowerMax += engines[i].movePower;
					rotaPowerMax += engines[i].rotaPower;
				}
			}

			movePowerMax *= CoeCoe2_Def.datas[0].movePower;
			rotaPowerMax *= ((CoeCoe2_Def.datas[0].rotaPower / weight * rotaCoe) * newInertia);

			if (movePowerMax >= getMaxA() * getWeight())
				movePowerMax = getMaxA() * getWeight();

			if (rotaPowerMax >= getMaxRotaA() * newInertia)
				rotaPowerMax = getMaxRotaA() * newInertia;

			// Each slow counter rises by one per frame in runExistTime. A slow applies while its
			// counter is at or below its total, so setting a counter to 0 starts a slow lasting
			// that many frames.
			if (time被空间扰乱炮减速 <= totalTime被空间扰乱炮减速) {
				movePowerMax *= 0.5f;
				rotaPowerMax *= 0.5f;
			}
			if (time被冷凝光束减速 <= totalTime被冷凝光束减速) {
				movePowerMax *= bili被冷凝光束减速;
				rotaPowerMax *= bili被冷凝光束减速;
			}
			if (time被减速导弹减速 <= totalTime被减速导弹减速) {
				movePowerMax *= 0.5f;
				rotaPowerMax *= 0.5f;
			}

			if (camp == 1) {
				movePowerMax *= 1.3f;
				rotaPowerMax *= 1.3f;
			}

			if (cheatOptions[2] && camp == 1) {
				movePowerMax *= 5;
				rotaPowerMax *= 10;
			}
		}
	}

	/**
	 * Turns motion and rotation on, then forces both off for a ship in STA_死亡. The main gun is
	 * allowed to rotate only while the hull rotates.
	 */
	public void startMove() {
		if (!isMoving)
			isMoving = true;
		if (!isRoting)
			isRoting = true;

		if (curStatus == STA_死亡) {
			isMoving = false;
			isRoting = false;
		}

		if (isRoting && cannons[0] != null)
			cannons[0].isRoting = true;
	}

	/**
	 * When rotation stops, rockRota is set to the current heading. A later startMove then holds
	 * this heading instead of turning back to an old target.
	 */
	public void stopMove() {
		if (isMoving)
			isMoving = false;
		if (isRoting) {
			isRoting = false;
			rockRota = rota;
		}

		if (curStatus == STA_死亡) {
			isMoving = false;
			isRoting = false;
		}

		if (!isRoting && cannons[0] != null)
			cannons[0].isRoting = false;

	}

	public void setRotaDir(byte rotaside) {
		if (rotaDir != rotaside)
			rotaDir = rotaside;
	}

	/**
	 * A removed ship can never be hurt. Otherwise the camp must be hostile to CAMP and HP must be
	 * above 0.
	 */
	public boolean isCanBeHurt(int CAMP) {
		return isRemove() ? false : isHostile(CAMP) && getHp() > 0;
	}

	/**
	 * True if the centre is inside the circle, or if any drawn hull point is. Before the hull
	 * points are computed (array null), only the centre counts.
	 */
	public boolean isInRange(float cx, float cy, float r) {
		boolean b = GameMath.bInCircle(x, y, cx, cy, r);
		if (!b) {

			if (drawCoxBoxPointX != null) {
				for (int m = 0; m < drawCoxBoxPointX.length; m++) {

					if (GameMath.bInCircle(drawCoxBoxPointX[m], drawCoxBoxPointY[m], cx, cy, r))
						return true;
				}
			}
		}
		return b;
	}

	public boolean isCanHuiXue() {
		return huifuli > 0;
	}

	/**
	 * Starts an active skill. Slot 3 first rebuilds the property table at level 3 through
	 * getSkillProp3. Most types add one skill object per kind-1 cannon. Type 10 only arms put浮游之舞,
	 * which releases planes over later frames. Type 29 adds one object for the first kind-6 weapon
	 * but an effect on each. Type 31 adds six effect 85 per cannon. Type 4 sizes its effect as
	 * column 3 plus 70% of nearDistance, lasting column 4 frames.
	 */
	public void fireSkill(int skillType, int skillBtnNO) {

		getSkillProp3(skillBtnNO, skillType);

		switch (skillType) {
		case 4:
			StaticsVariables.sound.playSound(GameState.SOUND_技能毁灭力场, camp, GameMath.GetDistance(x, y, AllUI.CameraX, AllUI.CameraY));
			for (int i = 0; i < cannons.length; i++) {
				if (cannons[i] != null && cannons[i].getKind() == 1) {
					skills.add(new Skill_DestructiveField(skillType, this, cannons[i], null, x, y, cannons[i].locID, cannons[i].locX, cannons[i].locY, camp, skillBtnNO));
					effects.add(new Effect(90, x, y, camp, 0, curActiveSkillProp[getActiveSkillPropID(skillType)][3] + nearDistance * 0.7f, this, curActiveSkillProp[getActiveSkillPropID(skillType)][4]));
				}
			}
			break;
		case 10:
			isPut浮游之舞 = skillBtnNO;
			timePut浮游之舞 = 0;

			StaticsVariables.sound.playSound(GameState.SOUND_放出飞机, camp, GameMath.GetDistance(x, y, AllUI.CameraX, AllUI.CameraY));
			break;
		case 12:
			StaticsVariables.sound.playSound(GameState.SOUND_技能电磁振荡爆炸, camp, GameMath.GetDistance(x, y, AllUI.CameraX, AllUI.CameraY));
			for (int i = 0; i < cannons.length; i++) {
				if (cannons[i] != null && cannons[i].getKind() == 1) {
					skills.add(new Skill_ElecOscillation(skillType, this, cannons[i], null, x, y, cannons[i].locID, cannons[i].locX, cannons[i].locY, camp, skillBtnNO));
				}
			}
			break;
		case 23:
			for (int i = 0; i < cannons.length; i++) {
				if (cannons[i] != null && cannons[i].getKind() == 1) {
					skills.add(new Skill_Shield(skillType, this, cannons[i], null, x, y, cannons[i].locID, cannons[i].locX, cannons[i].locY, camp, skillBtnNO));

					if (!isHaveSameEffect(80)) {
						effects.add(new Effect(80, x, y, camp, 0, guardR, this, 99999999));
					}
				}
			}
			break;
		case 29:
			StaticsVariables.sound.playSound(GameState.SOUND_极速生产, camp, GameMath.GetDistance(x, y, AllUI.CameraX, AllUI.CameraY));
			for (int i = 0; i < weapons.length; i++) {
				if (weapons[i] != null && weapons[i].getKind() == 6) {
					skills.add(new Skill_FastProductPlane(skillType, this, weapons[i], null, x, y, weapons[i].locID, weapons[i].locX, weapons[i].locY, camp, skillBtnNO));
					break;
				}
			}
			for (int i = 0; i < weapons.length; i++) {
				if (weapons[i] != null && weapons[i].getKind() == 6) {
					effects.add(new Effect(70, weapons[i].x, weapons[i].y, weapons[i].rota, weapons[i], weapons[i].locID));
				}
			}
			break;
		case 31:
			StaticsVariables.sound.playSound(GameState.SOUND_应急修理, camp, GameMath.GetDistance(x, y, AllUI.CameraX, AllUI.CameraY));
			for (int i = 0; i < cannons.length; i++) {
				if (cannons[i] != null && cannons[i].getKind() == 1) {
					skills.add(new Skill_Repair(skillType, this, cannons[i], null, x, y, cannons[i].locID, cannons[i].locX, cannons[i].locY, camp, skillBtnNO));
					for (int j = 0; j < 6; j++) {
						effects.add(new Effect(85, x, y, camp, 0, guardR, this, curActiveSkillProp[getActiveSkillPropID(31)][4]));
					}

				}
			}
			break;
		case 42:
			for (int i = 0; i < cannons.length; i++) {
				if (cannons[i] != null && cannons[i].getKind() == 1) {
					skills.add(new Skill_ColdBeam(skillType, this, cannons[i], null, x, y, cannons[i].locID, cannons[i].locX, cannons[i].locY, camp, skillBtnNO));

					effects.add(new Effect(60, cannons[i].x, cannons[i].y, cannons[i].rota, cannons[i], cannons[i].locID));
				}
			}
			break;
		case 48:
			StaticsVariables.sound.playSound(GameState.SOUND_瞬间加速, camp, GameMath.GetDistance(x, y, AllUI.CameraX, AllUI.CameraY));
			for (int i = 0; i < engines.length; i++) {
				if (engines[i] != null && engines[i].getKind() == 11) {
					skills.add(new Skill_SpeedUp(skillType, this, engines[i], null, x, y, engines[i].locID, engines[i].locX, engines[i].locY, camp, skillBtnNO));
				}
			}
			break;
		case 50:
			for (int i = 0; i < cannons.length; i++) {
				if (cannons[i] != null && cannons[i].getKind() == 1) {
					float muzzleOffX = (cannons[i].locX + 20) * cannons[i].scaleX;
					float muzzleOffY = (cannons[i].locX) * cannons[i].scaleY;
					float muzzleRad = GameMath.Hudu((GameMath.getAngel(0, 0, muzzleOffX, muzzleOffY) - rota + 720) % 360);
					float r = (float) Math.sqrt(muzzleOffX * muzzleOffX + muzzleOffY * muzzleOffY);
					float f = x + MathUtils.cos(muzzleRad) * r;
					float f1 = y + MathUtils.sin(muzzleRad) * r;
					float rota = this.rota;
					StaticsVariables.sound.playSound(GameState.SOUND_导弹发射, camp, GameMath.GetDistance(x, y, AllUI.CameraX, AllUI.CameraY));
					skills.add(new Skill_SlowSpeedMissile(skillType, this, cannons[i], null, x, y, cannons[i].locX, cannons[i].locY, camp, skillBtnNO));

					effects.add(new Effect(56, cannons[i].x, cannons[i].y, cannons[i].rota, cannons[i], cannons[i].locID));
				}
			}
			break;
		}
		// Column 1 of the skill's row becomes the slot's cooldown. Slot 3 gets no cooldown here.
		if (skillBtnNO != 3)
			curCDTime[skillBtnNO] = curActiveSkillProp[getActiveSkillPropID(skillType)][1];
	}

	/**
	 * Every odd tick spawns one Skill_Plane per kind-1 cannon, and the cycle ends when timePut浮游之舞
	 * / 2 reaches curNUM_浮游之舞. With 3: ticks 1, 3 and 5 spawn, and tick 6 gives 6 / 2 = 3, which
	 * resets. That makes three waves. While frozen, ticks do not advance.
	 */
	public void put浮游之舞() {
		if (isPut浮游之舞 > 0 && !isFronzen) {
			timePut浮游之舞++;
			if (timePut浮游之舞 % 2 == 1) {
				for (int i = 0; i < cannons.length; i++) {
					if (cannons[i] != null && cannons[i].getKind() == 1) {
						getSkillProp3(isPut浮游之舞, 10);

						skills.add(new Skill_Plane(10, this, cannons[i], x, y, rota, camp, isPut浮游之舞));
					}
				}
			}
			if (timePut浮游之舞 / 2 >= curNUM_浮游之舞) {
				timePut浮游之舞 = 0;
				isPut浮游之舞 = 0;
			}

		}
	}

	/**
	 * Outside PVP and mission 20, scales column 2 by mission. Types 31 and 23 use 1.2^mission *
	 * PVESkillHeal. Other types use 1.1^mission / PVESkillLv, and type 48 is left alone. At
	 * mission 3, 100 with PVESkillLv 1 becomes 133. It multiplies the current values, so it must
	 * follow a rebuild of column 2 from activeSkillProp. A second call without a rebuild compounds
	 * the scaling.
	 */
	public void coeSkill() {
		if (!isPVP() && curMission != 20) {
			for (int i = 0; i < curActiveSkillProp.length; i++) {

				if (curActiveSkillProp[i][0] == 48)
					continue;

				if (curActiveSkillProp[i][0] == 31 || curActiveSkillProp[i][0] == 23) {
					curActiveSkillProp[i][2] = (int) (curActiveSkillProp[i][2] * Math.pow(1.2f, curMission) * CoeCoe4_Def.datas[0].PVESkillHeal);
				} else {
					curActiveSkillProp[i][2] = (int) (curActiveSkillProp[i][2] * Math.pow(1.1f, curMission) / CoeCoe4_Def.datas[0].PVESkillLv);
				}
			}
		}
	}

	/**
	 * Rebuilds the active skill table. Column 2 is multiplied by skill level for PVP and camp 1,
	 * and by (level + 1) / 4 for camps 2 and 3. Passive skills then lower column 1 (the cooldown)
	 * and raise columns 2–4. Rows 7 and 8 have column 2 replaced by passive values. After
	 * coeSkill, equipment effect times are set to the base EffectTime minus passives and repair
	 * reductions, with a floor of 10. Base 120, passive 20 and repair 30 give 70, while base 30
	 * would drop to 10.
	 */
	public void getSkillProp(byte[] RoleUnlockSkill) {
		for (int i = 0; i < curSkillsLv.length; i++) {
			curSkillsLv[i] = RoleUnlockSkill[i];
		}

		AllSkills.loadActiveSkillProp();

		for (int i = 0; i < curActiveSkillProp.length; i++) {
			for (int j = 0; j < curActiveSkillProp[i].length; j++) {
				if (j == 2) {

					if (isPVP())
						curActiveSkillProp[i][j] = activeSkillProp[i][j] * curSkillsLv[SkillTree_Def.getAllSkillID(curActiveSkillProp[i][0])];
					else
						switch (camp) {
						case 1:
							curActiveSkillProp[i][j] = activeSkillProp[i][j] * curSkillsLv[SkillTree_Def.getAllSkillID(curActiveSkillProp[i][0])];
							break;
						case 2:
							curActiveSkillProp[i][j] = activeSkillProp[i][j] * (level_友军 + 1) / 4;
							break;
						case 3:
							curActiveSkillProp[i][j] = activeSkillProp[i][j] * (level_敌方 + 1) / 4;
							break;
						}
				} else
					curActiveSkillProp[i][j] = activeSkillProp[i][j];
			}
		}

		curNUM_浮游之舞 = NUM_浮游之舞;

		curActiveSkillProp[0][1] -= getPassiveSkillNum(this, 11);
		curActiveSkillProp[0][2] += getPassiveSkillNum(this, 15);
		curActiveSkillProp[0][3] += getPassiveSkillNum(this, 16);

		curNUM_浮游之舞 += getPassiveSkillNum(this, 13);

		curActiveSkillProp[1][4] += getPassiveSkillNum(this, 14);

		curActiveSkillProp[2][2] += getPassiveSkillNum(this, 18);
		curActiveSkillProp[2][3] += getPassiveSkillNum(this, 17);

		curActiveSkillProp[3][1] -= getPassiveSkillNum(this, 30);
		curActiveSkillProp[3][2] += getPassiveSkillNum(this, 35);
		curActiveSkillProp[3][2] *=(isPVP()?CoeCoe4_Def.datas[0].PVPAtkCoe:1);
		curActiveSkillProp[3][4] += getPassiveSkillNum(this, 34);

		curActiveSkillProp[4][1] -= getPassiveSkillNum(this, 32);
		curActiveSkillProp[4][2] += getPassiveSkillNum(this, 33);

		curActiveSkillProp[5][1] -= getPassiveSkillNum(this, 36);
		curActiveSkillProp[5][2] += getPassiveSkillNum(this, 37);
		curActiveSkillProp[5][2] *=(isPVP()?CoeCoe4_Def.datas[0].PVPAtkCoe:1);

		curActiveSkillProp[6][1] -= getPassiveSkillNum(this, 49);
		curActiveSkillProp[6][2] += getPassiveSkillNum(this, 53);
		curActiveSkillProp[6][4] += getPassiveSkillNum(this, 54);

		curActiveSkillProp[7][1] -= getPassiveSkillNum(this, 52);
		curActiveSkillProp[7][2] = getPassiveSkillNum(this, 51);
		curActiveSkillProp[7][4] = SkillTree_Def.datas[SkillTree_Def.getAllSkillID(48)].Time;

		curActiveSkillProp[8][1] -= getPassiveSkillNum(this, 56);
		curActiveSkillProp[8][2] = getPassiveSkillNum(this, 50);
		curActiveSkillProp[8][2] += getPassiveSkillNum(this, 55);

		coeSkill();

		// Sums otherReFailTime over this ship's kind-8 equipment. The sum is subtracted from every
		// timer below.
		int repairReduceFailTime = 0;
		for (int i = 0; i < equips.size(); i++) {
			AllEquipment equip = equips.get(i);
			if (equip.getKind() == 8 && equip.equalShip(this)) {
				repairReduceFailTime += equip.otherReFailTime;
			}
		}
		for (int i = 0; i < equips.size(); i++) {
			AllEquipment equip = equips.get(i);
			if (equip.equalShip(this)) {

				equip.curTIME_动力摧毁弹 = Battery_Def.datas[Battery_Def.getBatteryID(9280)].EffectTime - getPassiveSkillNum(this, 43) - repairReduceFailTime;
				equip.curTIME_远程干扰弹 = Battery_Def.datas[Battery_Def.getBatteryID(9290)].EffectTime - getPassiveSkillNum(this, 41) - repairReduceFailTime;
				equip.curTIME_激光干扰炮 = Battery_Def.datas[Battery_Def.getBatteryID(9390)].EffectTime - getPassiveSkillNum(this, 41) - repairReduceFailTime;

				if (equip.curTIME_动力摧毁弹 <= 10)
					equip.curTIME_动力摧毁弹 = 10;
				if (equip.curTIME_远程干扰弹 <= 10)
					equip.curTIME_远程干扰弹 = 10;
				if (equip.curTIME_激光干扰炮 <= 10)
					equip.curTIME_激光干扰炮 = 10;
				if (equip.curTIME_减速导弹 <= 10)
					equip.curTIME_减速导弹 = 10;
			}
		}

	}

	/**
	 * Does anything only for slot 3. It forces the fired skill's level to 3 and rebuilds the whole
	 * table, with column 2 multiplied by curSkillsLv for every camp. It then repeats the passive,
	 * coeSkill and equipment steps of getSkillProp. Other slots keep the table as it is.
	 */
	public void getSkillProp3(int skillBtnNO, int skillType) {
		if (skillBtnNO == 3) {
			for (int i = 0; i < curSkillsLv.length; i++) {
				if (i == SkillTree_Def.getAllSkillID(skillType))
					curSkillsLv[i] = 3;
			}

			AllSkills.loadActiveSkillProp();

			for (int i = 0; i < curActiveSkillProp.length; i++) {
				for (int j = 0; j < curActiveSkillProp[i].length; j++) {
					if (j == 2) {
						curActiveSkillProp[i][j] = activeSkillProp[i][j] * curSkillsLv[SkillTree_Def.getAllSkillID(curActiveSkillProp[i][0])];
					} else
						curActiveSkillProp[i][j] = activeSkillProp[i][j];
				}
			}

			curNUM_浮游之舞 = NUM_浮游之舞;

			curActiveSkillProp[0][1] -= getPassiveSkillNum(this, 11);
			curActiveSkillProp[0][2] += getPassiveSkillNum(this, 15);
			curActiveSkillProp[0][3] += getPassiveSkillNum(this, 16);

			curNUM_浮游之舞 += getPassiveSkillNum(this, 13);

			curActiveSkillProp[1][4] += getPassiveSkillNum(this, 14);

			curActiveSkillProp[2][2] += getPassiveSkillNum(this, 18);
			curActiveSkillProp[2][3] += getPassiveSkillNum(this, 17);

			curActiveSkillProp[3][1] -= getPassiveSkillNum(this, 30);
			curActiveSkillProp[3][2] += getPassiveSkillNum(this, 35);
			curActiveSkillProp[3][2] *=(isPVP()?CoeCoe4_Def.datas[0].PVPAtkCoe:1);
			curActiveSkillProp[3][4] += getPassiveSkillNum(this, 34);

			curActiveSkillProp[4][1] -= getPassiveSkillNum(this, 32);
			curActiveSkillProp[4][2] += getPassiveSkillNum(this, 33);

			curActiveSkillProp[5][1] -= getPassiveSkillNum(this, 36);
			curActiveSkillProp[5][2] += getPassiveSkillNum(this, 37);
			curActiveSkillProp[5][2] *=(isPVP()?CoeCoe4_Def.datas[0].PVPAtkCoe:1);

			curActiveSkillProp[6][1] -= getPassiveSkillNum(this, 49);
			curActiveSkillProp[6][2] += getPassiveSkillNum(this, 53);
			curActiveSkillProp[6][4] += getPassiveSkillNum(this, 54);

			curActiveSkillProp[7][1] -= getPassiveSkillNum(this, 52);
			curActiveSkillProp[7][2] = getPassiveSkillNum(this, 51);
			curActiveSkillProp[7][4] = SkillTree_Def.datas[SkillTree_Def.getAllSkillID(48)].Time;

			curActiveSkillProp[8][1] -= getPassiveSkillNum(this, 56);
			curActiveSkillProp[8][2] = getPassiveSkillNum(this, 50);
			curActiveSkillProp[8][2] += getPassiveSkillNum(this, 55);

			coeSkill();

			int repairReduceFailTime = 0;
			for (int i = 0; i < equips.size(); i++) {
				AllEquipment equip = equips.get(i);
				if (equip.getKind() == 8 && equip.equalShip(this)) {
					repairReduceFailTime += equip.otherReFailTime;
				}
			}
			for (int i = 0; i < equips.size(); i++) {
				AllEquipment equip = equips.get(i);
				if (equip.equalShip(this)) {

					equip.curTIME_动力摧毁弹 = Battery_Def.datas[Battery_Def.getBatteryID(9280)].EffectTime - getPassiveSkillNum(this, 43) - repairReduceFailTime;
					equip.curTIME_远程干扰弹 = Battery_Def.datas[Battery_Def.getBatteryID(9290)].EffectTime - getPassiveSkillNum(this, 41) - repairReduceFailTime;
					equip.curTIME_激光干扰炮 = Battery_Def.datas[Battery_Def.getBatteryID(9390)].EffectTime - getPassiveSkillNum(this, 41) - repairReduceFailTime;

					if (equip.curTIME_动力摧毁弹 <= 10)
						equip.curTIME_动力摧毁弹 = 10;
					if (equip.curTIME_远程干扰弹 <= 10)
						equip.curTIME_远程干扰弹 = 10;
					if (equip.curTIME_激光干扰炮 <= 10)
						equip.curTIME_激光干扰炮 = 10;
					if (equip.curTIME_减速导弹 <= 10)
						equip.curTIME_减速导弹 = 10;
				}
			}
		}

	}
	
	
	/**
	 * True only for the listed Spacecraft values of camps 2 and 3, and always false for camp 1.
	 * injure skips endless-wave attack scaling for these ships.
	 */
	public boolean isBaseShip() {
		return getCamp() == 2 ? Friendly_Def.datas[Friendly_Def.getPartnerID(type_小)].Spacecraft == 98 || Friendly_Def.datas[Friendly_Def.getPartnerID(type_小)].Spacecraft == 99 : getCamp() == 3 ? Enemy_Def.datas[Enemy_Def.getEnemyID(type_小)].Spacecraft == 148 || Enemy_Def.datas[Enemy_Def.getEnemyID(type_小)].Spacecraft == 149 : false;
	}

	
	public boolean isOpen任一护盾() {
		return isOpen能量护盾()||isOpenGuard()||isOpen主炮护盾();
	}
	
	
	/**
	 * The ship must be alive, have skill 23 equipped in slot 1, 2 or 3, and own a live skill 23
	 * object with attack above 0. That attack field is the shield's remaining capacity, which
	 * injure draws down.
	 */
	public boolean isOpen能量护盾() {
		if (!isRemove && getHp() > 0) {
			if (curSkillType[1] == 23 || curSkillType[2] == 23 || curSkillType[3] == 23) {
				for (int i = 0; i < skills.size(); i++) {
					AllSkills skill = skills.get(i);
					if (skill.equalShip(this) && skill.type_小 == 23 && skill.attack > 0) {
						return true;
					}
				}
			}
		}

		return false;
	}

	/**
	 * True when any available kind-9 weapon has HP above 0, a positive maximum and is not removed.
	 */
	public boolean isOpenGuard() {
		if (!isRemove && getHp() > 0) {

			for (int i = 0; i < weapons.length; i++) {
				if (weapons[i] != null && weapons[i].isEquipAvailable() && weapons[i].getKind() == 9) {
					if (weapons[i].getHp() > 0 && weapons[i].hp_max > 0 && !weapons[i].isRemove())
						return true;
				}
			}
		}

		return false;
	}

	/**
	 * True only while the main gun is an available type 8100 with HP remaining. That HP is what
	 * absorbs damage in injure.
	 */
	public boolean isOpen主炮护盾() {
		if (cannons[0] != null && cannons[0].isEquipAvailable() && cannons[0].type_小 == 8100) {
			if (cannons[0].getHp() > 0 && cannons[0].hp_max > 0 && !cannons[0].isRemove())
				return true;
		}

		return false;
	}


	/**
	 * Maps type ranges to equipment classes. The mount point is the centre of the weapon box, with
	 * y negated. The new item goes into weapons[locID] and the shared equips list. An unknown type
	 * leaves the slot null. weaponBox must already be loaded by initBox.
	 */
	public void addWeapon(int weaponType, int locID) {
		AllEquipment weapon = null;

		switch (weaponType) {
		case 4000:
		case 4010:
		case 4020:
		case 4030:
		case 4040:
			weapon = new Equip_Guard(weaponType, this, x, y, locID, weaponBox[locID].centerX(), -weaponBox[locID].centerY(), guardR, camp);
			break;
		case 4100:
		case 4110:
		case 4120:
		case 4130:
		case 4140:
			weapon = new Equip_Repear(weaponType, this, x, y, locID, weaponBox[locID].centerX(), -weaponBox[locID].centerY(), camp);
			break;
		case 4200:
		case 4210:
		case 4220:
		case 4230:
		case 4240:
			weapon = new Equip_Radar(weaponType, this, x, y, locID, weaponBox[locID].centerX(), -weaponBox[locID].centerY(), camp);
			break;
		case 4300:
		case 4310:
		case 4320:
		case 4330:
		case 4340:
			weapon = new Equip_Armored(weaponType, this, x, y, locID, weaponBox[locID].centerX(), -weaponBox[locID].centerY(), camp);
			break;
		case 9000:
		case 9010:
		case 9020:
		case 9030:
		case 9040:
			weapon = new Equip_Atk_Guns(weaponType, this, x, y, locID, weaponBox[locID].centerX(), -weaponBox[locID].centerY(), camp);
			break;
		case 9100:
		case 9110:
		case 9120:
		case 9130:
		case 9140:
		case 9150:
			weapon = new Equip_Atk_Artillery(weaponType, this, x, y, locID, weaponBox[locID].centerX(), -weaponBox[locID].centerY(), camp);
			break;
		case 9200:
		case 9210:
		case 9220:
		case 9230:
		case 9240:
		case 9250:
		case 9260:
		case 9270:
		case 9280:
		case 9290:
			weapon = new Equip_Atk_Missiles(weaponType, this, x, y, locID, weaponBox[locID].centerX(), -weaponBox[locID].centerY(), camp);
			break;
		case 9300:
		case 9310:
		case 9320:
		case 9330:
		case 9340:
		case 9350:
		case 9360:
		case 9370:
		case 9380:
		case 9390:
			weapon = new Equip_Atk_Laser(weaponType, this, x, y, locID, weaponBox[locID].centerX(), -weaponBox[locID].centerY(), camp);
			break;
		case 9500:
		case 9510:
		case 9520:
		case 9530:
		case 9540:
		case 9550:
		case 9560:
			weapon = new Equip_Atk_Plane_Battle(weaponType, this, x, y, locID, weaponBox[locID].centerX(), -weaponBox[locID].centerY(), camp);
			break;
		}

		if (weapon != null) {
			weapons[locID] = weapon;
			equips.add(weapons[locID]);
		} else
			weapons[locID] = null;
	}

	/**
	 * Same pattern as addWeapon, but for cannon boxes, with exactly one class per type.
	 */
	public void addMainGun(int weaponType, int locID) {
		AllEquipment mainGun = null;

		switch (weaponType) {
		case 8010:
			mainGun = new Equip_Cannon_Laser(weaponType, this, x, y, locID, cannonBox[locID].centerX(), -cannonBox[locID].centerY(), camp);
			break;
		case 8020:
			mainGun = new Equip_Cannon_ElecBursts(weaponType, this, x, y, locID, cannonBox[locID].centerX(), -cannonBox[locID].centerY(), camp);
			break;
		case 8030:
			mainGun = new Equip_Cannon_Diffusion(weaponType, this, x, y, locID, cannonBox[locID].centerX(), -cannonBox[locID].centerY(), camp);
			break;
		case 8040:
			mainGun = new Equip_Cannon_TrackingMissiles(weaponType, this, x, y, locID, cannonBox[locID].centerX(), -cannonBox[locID].centerY(), camp);
			break;
		case 8050:
			mainGun = new Equip_Cannon_Nuclear(weaponType, this, x, y, locID, cannonBox[locID].centerX(), -cannonBox[locID].centerY(), camp);
			break;
		case 8060:
			mainGun = new Equip_Cannon_SpaceDisrupt(weaponType, this, x, y, locID, cannonBox[locID].centerX(), -cannonBox[locID].centerY(), camp);
			break;
		case 8070:
			mainGun = new Equip_Cannon_ElecBall(weaponType, this, x, y, locID, cannonBox[locID].centerX(), -cannonBox[locID].centerY(), camp);
			break;
		case 8080:
			mainGun = new Equip_Cannon_FieldDisrupt(weaponType, this, x, y, locID, cannonBox[locID].centerX(), -cannonBox[locID].centerY(), camp);
			break;
		case 8090:
			mainGun = new Equip_Cannon_Particles(weaponType, this, x, y, locID, cannonBox[locID].centerX(), -cannonBox[locID].centerY(), camp);
			break;
		case 8100:
			mainGun = new Equip_Cannon_SelfField(weaponType, this, x, y, locID, cannonBox[locID].centerX(), -cannonBox[locID].centerY(), camp);
			break;
		case 8110:
			mainGun = new Equip_Cannon_Bursts(weaponType, this, x, y, locID, cannonBox[locID].centerX(), -cannonBox[locID].centerY(), camp);
			break;
		}

		if (mainGun != null) {
			cannons[locID] = mainGun;
			equips.add(cannons[locID]);
		} else
			cannons[locID] = null;
	}

	/**
	 * Only the 4400–4440 types create an engine. Any other type empties the engine slot.
	 */
	public void addEngine(int weaponType, int locID) {
		AllEquipment engine = null;

		switch (weaponType) {
		case 4400:
		case 4410:
		case 4420:
		case 4430:
		case 4440:
			engine = new Equip_Engine(weaponType, this, x, y, locID, engineBox[locID].centerX(), -engineBox[locID].centerY(), camp);
			break;
		}

		if (engine != null) {
			engines[locID] = engine;
			equips.add(engines[locID]);
		} else
			engines[locID] = null;
	}

	/**
	 * Sends the type to the cannon, weapon or engine slot arrays according to its kind. Kinds
	 * outside 1–11 add nothing.
	 */
	public void addEquip(int weaponType, int locID) {

		switch (StaticsFunction.getKind(weaponType)) {
		case 1:
			addMainGun(weaponType, locID);
			break;
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
			addWeapon(weaponType, locID);
			break;
		case 11:
			addEngine(weaponType, locID);
			break;
		}

	}

	/**
	 * Fills one weapon slot per group-1 collision area of the current frame, in order. weaponType
	 * needs at least that many entries.
	 */
	public void addAllWeapon(int shipID, int[] weaponType) {
		CollisionArea[] weaponBox = curAnim.getAction(actionIndex).getFrameId(boxIndex).getCollisionAreas(1);

		for (int i = 0; i < weaponBox.length; i++) {
			addWeapon(weaponType[i], i);
		}
	}

	/**
	 * Same as addAllWeapon, using group-2 areas for engines.
	 */
	public void addAllEngine(int shipID, int[] weaponType) {
		CollisionArea[] engineBox = curAnim.getAction(actionIndex).getFrameId(boxIndex).getCollisionAreas(2);

		for (int i = 0; i < engineBox.length; i++) {
			addEngine(weaponType[i], i);
		}
	}

	/**
	 * Same as addAllWeapon, using group-3 areas for main guns.
	 */
	public void addAllCannon(int shipID, int[] weaponType) {
		CollisionArea[] cannonBox = curAnim.getAction(actionIndex).getFrameId(boxIndex).getCollisionAreas(3);

		for (int i = 0; i < cannonBox.length; i++) {
			addMainGun(weaponType[i], i);
		}
	}

	/**
	 * Advances every per-frame counter, including the slow timers, then clears stale targets. On
	 * frame 2 it creates the health bars: the main one off-screen, an extra one for camp 1 outside
	 * PVP, and one for job 3 enemies. hp_bili is HP over maximum clamped to 0–1, and it is 1 when
	 * the maximum is 0 or less.
	 */
	public void runExistTime() {
		existTime++;
		debutTime++;

		curStatusTime++;

		time被空间扰乱炮减速++;
		time被冷凝光束减速++;
		time被减速导弹减速++;

		time_被打++;

		runCurRoleRomove();

		if (existTime == 2) {
			shipBlood = new AllShipBlood(getShipBloodType(), this, camp, -100000000, -100000000, true);
			shipBloods.add(shipBlood);

			if (!isPVP() && camp == 1) {
				shipBloods.add(new AllShipBlood((byte) 7, this, camp, 315, 55, true));
			}

			if (!isPVP() && camp == 3 && job == 3) {
				shipBloods.add(new AllShipBlood((byte) 8, this, camp, Global.halfHUDW, 100, true));
			}
		}

		// Advances at debutTime 2, 7, 12 and so on, held at 9.
		if (debutTime % 5 == 2)
			curTeXiaoAnimIndex++;
		if (curTeXiaoAnimIndex >= 9)
			curTeXiaoAnimIndex = 9;

		if (hp_max <= 0)
			hp_bili = 1;
		else
			hp_bili = getHp() / (float) hp_max;

		if (hp_bili >= 1)
			hp_bili = 1;
		if (hp_bili <= 0)
			hp_bili = 0;
	}

	/**
	 * Runs the base removal checks, then clears every target that its getter no longer accepts.
	 */
	@Override
	public void runCurRoleRomove() {
		super.runCurRoleRomove();

		if (tarSkill1Ship != null && getTarSkill1Ship() == null)
			tarSkill1Ship = null;
		if (tarSkill2Ship != null && getTarSkill2Ship() == null)
			tarSkill2Ship = null;
		if (tarMainGunShip != null && getTarMainGunShip() == null)
			tarMainGunShip = null;
	}

	/**
	 * Heals on frames 1, 4, 7 and so on, unless the ship is in STA_死亡. The amount is the attack of
	 * each available kind_中 8 weapon plus hp_max * passive19 / 100 / 3 / 60 / 10. For hp_max 60000
	 * and passive 30 that is 10. In PVP it is multiplied by PVPAtkCoe, and HP is capped at the
	 * maximum. isCanHuiXue reads huifuli.
	 */
	public void runHuifu() {
		if (existTime % 3 == 1) {
			if (curStatus != STA_死亡) {

				int totalRepairNum = 0;
				for (int i = 0; i < weapons.length; i++) {
					if (weapons[i] != null && weapons[i].kind_中 == 8 && weapons[i].isEquipAvailable())
						totalRepairNum += weapons[i].attack;
				}
				int skillValue = (int) (hp_max * (getPassiveSkillNum(this, 19) / 100f / 3f / 60f / 10f));

				huifuli = totalRepairNum + skillValue;

				huifuli*=(isPVP() ? CoeCoe4_Def.datas[0].PVPAtkCoe : 1);

				setHp(getHp() + huifuli);

				if (getHp() >= hp_max)
					setHp(hp_max);
			}
		}
	}

	public void runMovePower() {
		float rad = GameMath.Hudu(rota);

		// Thrust along the heading is scaled by rockCoe and the non-stick share. It is full when
		// the stick is within 45° of the heading, where a difference of 315 or more handles wrap,
		// such as 350 vs 10. Otherwise only 30% is applied. Skill thrust is added while
		// skillAddPowerBili is 0 or more.
		if (isMoving) {
			 // full thrust only when the stick points roughly along the heading
			 if(Math.abs(rockRota-rota)<=45||Math.abs(rockRota-rota)>=315){
				
			float forceX=movePowerMax * MathUtils.cos(rad) * rockCoe*(1-bili摇杆分力);
			float forceY=movePowerMax * MathUtils.sin(rad) * rockCoe*(1-bili摇杆分力);
			 body.applyForceToCenter(forceX,forceY, true);
			 }else{
				 float forceX=movePowerMax * MathUtils.cos(rad) * rockCoe*0.3f*(1-bili摇杆分力);
				 float forceY=movePowerMax * MathUtils.sin(rad) * rockCoe*0.3f*(1-bili摇杆分力);
				 body.applyForceToCenter(forceX,forceY, true);
			 }
		}
		
		if (skillAddPowerBili >= 0) {
			float forceX=movePowerMax * skillAddPowerBili * MathUtils.cos(rad) * 1*(1-bili摇杆分力);
			float forceY=movePowerMax * skillAddPowerBili * MathUtils.sin(rad) * 1*(1-bili摇杆分力);
			body.applyForceToCenter(forceX, forceY, true);
		}
	}

	public void runRockRota() {
		if (isRoting) {

			// Picks the turn direction toward rockRota.
			setRotaDir(GameMath.getRotaDir(rota, rockRota, 0, maxRotaSpeed));

			// Every third frame, wraps the angle into 0–6.28. For example, -1 becomes (-1 + 18.84)
			// % 6.28 = 5.28.
			if (AllTime % 3 == 0)
				body.setTransform(body.getPosition().x, body.getPosition().y, (body.getAngle() + 6f * 3.14f) % 6.28f);

			switch (rotaDir) {
			case 1:
				body.applyAngularImpulse(rotaPowerMax, true);
				break;
			case 2:
				body.applyAngularImpulse(-rotaPowerMax, true);
				break;
			}

			// alph is turning acceleration and AngularSpeed is the current spin. Both feed the
			// braking angle. rotaSpeed rescales the spin by 6 / 3.14.
			float alph = rotaPowerMax * 30f / newInertia;
			float AngularSpeed = Math.abs(body.getAngularVelocity());
			rotaSpeed = AngularSpeed / 3.14f * 6.0f;
			// angle at which braking has to start to stop on the target heading
			float linjieRad = (float) ((2f * AngularSpeed - rotaPowerMax / defaultAngularDamping) * (-1f / CCC * Math.log((2 * AngularSpeed * CCC - alph) / (-alph + CCC * AngularSpeed))) + AngularSpeed / CCC);

			// Once the remaining angle is within the braking angle, a double reverse impulse
			// overrides the forward one. If the log argument is not positive, linjieRad is NaN and
			// no braking is applied.
			if (Math.abs(GameMath.rotaCha(GameMath.Jiaodu(body.getAngle()), rockRota)) <= GameMath.Jiaodu(linjieRad) && linjieRad > 0) {

				switch (rotaDir) {
				case 1:
					body.applyAngularImpulse(-rotaPowerMax * 2, true);
					break;
				case 2:
					body.applyAngularImpulse(rotaPowerMax * 2, true);
					break;
				}
			}
			// Within 0.3° and at low spin, the body snaps to rockRota every third frame and spin
			// is cleared.
			if (Math.abs(GameMath.rotaCha(GameMath.Jiaodu(body.getAngle()), rockRota)) <= 0.3f && AngularSpeed <= 0.3f) {
				if (AllTime % 3 == 0) {
					body.setTransform(body.getPosition().x, body.getPosition().y, GameMath.Hudu(rockRota));
					body.setAngularVelocity(0);
				}

			}
		}
	}

	/**
	 * Runs during the first 50 frames. On frame 1 the ship is moved back along its heading by
	 * Distance = 2 * nearDistance + 200, and the entry marker is placed one third of the way
	 * forward. The speed starts at twice the average and drops by perSub per frame, with a floor
	 * of 5. nearDistance 110 gives 420, a start of 21 and a drop of 0.525, covering about 430 in
	 * 40 frames. The body is rebuilt at each new position. On frame 50 the velocity is set with
	 * the RATIO * 30 factor that getCurSpeed divides back out.
	 */
	public void runDebut() {

		if (debutTime <= 50) {

			chubingTexiaoScale = guardR * 1.5f / 250.0f;

			// Alpha rises 0.022 per frame, so from 0.5 it reaches full opacity in about 23 frames.
			alpha += 0.022f;
			if (alpha >= 1)
				alpha = 1;

			float Distance = nearDistance * 2 + 200;
			float avgSpeed = Distance / 40;
			float perSub = avgSpeed * 2 / 40;
			float rad = GameMath.Hudu(rota);

			if (debutTime == 1) {
				x -= MathUtils.cos(rad) * Distance;
				y += MathUtils.sin(rad) * Distance;

				chubingTexiaoX = x + MathUtils.cos(rad) * Distance / 3;
				chubingTexiaoY = y - MathUtils.sin(rad) * Distance / 3;

				maxDebutSpeed = avgSpeed * 2;

			}

			speedX = maxDebutSpeed * MathUtils.cos(rad);
			speedY = maxDebutSpeed * MathUtils.sin(rad);

			maxDebutSpeed -= perSub;
			if (maxDebutSpeed <= 5)
				maxDebutSpeed = 5;

			x += speedX;
			y -= speedY;

			initBody(type_小);
			if (debutTime == 50) {
				body.setLinearVelocity(speedX * RATIO * 30, speedY * RATIO * 30);
			}
		}
	}

	/**
	 * While in STA_死亡, HP is pinned at 0, deadColor fades to 0.7 and all motion stops. Once
	 * curStatusTime reaches 70, deadAndDisappear runs.
	 */
	public void move死亡() {
		if (curStatus == STA_死亡) {
			setHp(0);

			deadColor -= 0.01f;
			if (deadColor <= 0.7f)
				deadColor = 0.7f;

			isRoting = false;
			isMoving = false;

			if (curStatusTime >= 70)
				deadAndDisappear();

		}
	}

	/**
	 * Marks the ship removed and chooses drops. Camp 1 drops only in world-battle PVP. Camp 3 uses
	 * curMission, except in mission 20, where it uses waveNO + 3 up to wave 15 and 19 after that:
	 * wave 4 gives 7 and wave 20 gives 19. Camp 2 drops nothing.
	 */
	public void deadAndDisappear() {
		setRemove(true);

		switch (camp) {
		case 1:
			if (isPVP() && lastGameStatusPVPPlay == GameState.ST_WORLDBATTLE_MAP)
				dropAllItem(0);
			break;
		case 3:
			if (curMission != 20)
				dropAllItem(curMission);
			else
				dropAllItem(waveNO <= 15 ? waveNO + 3 : 19);
			break;
		}
	}

	/**
	 * Converts body velocity back to pixels per frame by dividing by RATIO and 30, then splits it
	 * into screen-axis speeds with y flipped.
	 */
	public void getCurSpeed() {
		if (body != null) {
			Vector2 bodySpeed = body.getLinearVelocity();

			speed = (float) Math.sqrt(bodySpeed.x * bodySpeed.x + bodySpeed.y * bodySpeed.y) / RATIO / 30;

			float RotaSpeed = GameMath.getAngel(0, 0, bodySpeed.x, -bodySpeed.y);
			float rad = GameMath.Hudu(RotaSpeed);
			speedX = speed * MathUtils.cos(rad);
			speedY = -speed * MathUtils.sin(rad);
		}
	}

	/**
	 * Uses the raw body speed, without the RATIO conversion, and overwrites speed. The dodge
	 * circle shrinks as speed rises. The forward arc grows with speed, and its angle narrows with
	 * the square root of speed. Both use a speed floor of 1. With shanjiao 1 and speed 4, the arc
	 * is 45°.
	 */
	public void getAvoidProp() {
		if (body != null) {
			Vector2 bodySpeed = body.getLinearVelocity();

			speed = (float) Math.sqrt(bodySpeed.x * bodySpeed.x + bodySpeed.y * bodySpeed.y);

		}

		avoidArcR = speed * CoeCoe3_Def.datas[0].shanr + nearDistance;
		float yuanrv = CoeCoe3_Def.datas[0].yuanrv;
		avoidR = nearDistance * yuanrv / (speed < 1 ? 1 : speed) + CoeCoe3_Def.datas[0].yuanr0 * nearDistance;
		avoidArcRota = (float) (CoeCoe3_Def.datas[0].shanjiao * 90 / Math.sqrt(speed < 1 ? 1 : speed));

	}

	/**
	 * Only other ships of the same camp within 1500 are checked. The answer is true if any of
	 * their hull points falls in this ship's dodge circle or forward arc. It is also true if this
	 * hull enters theirs while they weigh at least as much, so the lighter ship gives way. Both
	 * ships' speed fields are overwritten.
	 */
	public boolean isCanDodgeShip(AllShip tarShip) {
		boolean inGame = false;

		if (tarShip == null)
			return false;
		if (tarShip.drawCoxBoxPointX == null)
			return false;

		getAvoidProp();
		tarShip.getAvoidProp();

		if (tarShip.ID != ID && tarShip.camp == camp) {
			inGame = GameMath.bInCircle(x, y, tarShip.x, tarShip.y, 1500);
			if (inGame) {
				for (int m = 0; m < tarShip.drawCoxBoxPointX.length; m++) {
					if (GameMath.bInCircle(tarShip.drawCoxBoxPointX[m], tarShip.drawCoxBoxPointY[m], x, y, avoidR))
						return true;
					if (GameMath.isInSector(tarShip.drawCoxBoxPointX[m], tarShip.drawCoxBoxPointY[m], x, y, GameMath.setRota(rota - avoidArcRota / 2f), GameMath.setRota(rota + avoidArcRota / 2f), avoidArcR))
						return true;
				}
				for (int m = 0; m < drawCoxBoxPointX.length; m++) {
					if (GameMath.bInCircle(drawCoxBoxPointX[m], drawCoxBoxPointY[m], tarShip.x, tarShip.y, tarShip.avoidR) && tarShip.weight >= weight)
						return true;
					if (GameMath.isInSector(drawCoxBoxPointX[m], drawCoxBoxPointY[m], tarShip.x, tarShip.y, GameMath.setRota(tarShip.rota - tarShip.avoidArcRota / 2f), GameMath.setRota(tarShip.rota + tarShip.avoidArcRota / 2f), tarShip.avoidArcR) && tarShip.weight >= weight)
						return true;
				}
			}
		}
		return false;
	}


	/**
	 * Outside the dock, the ship is drawn through the entry clips for the first 50 frames.
	 */
	public void drawShipAndEquip(Graphics g) {
		if (debutTime <= 50 && gameStatus != GameState.ST_DOCK)
			drawDeBut(g);
		else {
			drawShip(g);
		}
	}


	/**
	 * The dock paints the current frame at 0.7 scale. In battle a ship under either slow is drawn
	 * with a blue tint, and the colour is then reset to white at the same alpha.
	 */
	public void drawShip(Graphics g) {
		if (curAnim != null) {
			if (gameStatus == GameState.ST_DOCK)
				curAnim.getAction(actionIndex).getFrameId(animIndex).paintFrame(g, x, y, rota, true, scaleX * 0.7f, 0.7f * scaleY);
			else {

				if (time被冷凝光束减速 <= totalTime被冷凝光束减速 || time被减速导弹减速 <= totalTime被减速导弹减速) {
					g.setColor(0.7f, 0.7f, 1f, alpha);
				}

				drawAnim(g);

				if (time被冷凝光束减速 <= totalTime被冷凝光束减速 || time被减速导弹减速 <= totalTime被减速导弹减速) {
					g.setColor(1, 1, 1, alpha);
				}
			}
		}
	}

	public void drawHPHUDBottom(Graphics g) {

	}

	public void drawHPHUD(Graphics g) {

	}

	/**
	 * Camp 1 never gets an arrow. When the ship is within 13 pixels of a screen edge or beyond it,
	 * the method walks from the HUD centre toward the ship in 10-pixel steps from 300 until the
	 * point leaves the HUD. It then clamps the point 13 pixels inside the edge and moves the
	 * distance label inward by 20, or by 45 for job 3.
	 */
	public void drawArrowHUD(Graphics g) {

		if (camp == 1)
			return;

		Vector2 arrowHudXY = StageApplicationAdapter.instance.convertPt2HUD(x, y);
		int litDis = 13;
		int ziDis = job == 3 ? 45 : 20;

		isDrawArrow = false;
		if (arrowHudXY.x >= Global.scrWidth - litDis || arrowHudXY.x <= litDis || arrowHudXY.y >= Global.scrHeight - litDis || arrowHudXY.y <= litDis) {
			isDrawArrow = true;

		}

		if (isDrawArrow) {
			float Distance = GameMath.GetDistance(AllUI.CameraX, AllUI.CameraY, x, y);
			float rota = GameMath.getAngel(AllUI.CameraX, AllUI.CameraY, x, y);

			Vector2 triangleHUDXY = new Vector2();

			// walk outward from the screen centre until the point leaves the HUD
			for (float i = 300; i <= Global.halfHUDW * 1.5f; i += 10) {
				triangleHUDXY.x = Global.halfHUDW + MathUtils.cosDeg(rota) * i;
				triangleHUDXY.y = Global.halfHUDH - MathUtils.sinDeg(rota) * i;

				if (isOutHUDScreen(triangleHUDXY.x, triangleHUDXY.y, -litDis))
					break;
			}

			float ziX = triangleHUDXY.x;
			float ziY = triangleHUDXY.y;

			if (triangleHUDXY.x >= Global.HUDWidth - litDis) {
				triangleHUDXY.x = Global.HUDWidth - litDis;
				ziX = triangleHUDXY.x - ziDis;
			} else if (triangleHUDXY.x <= litDis) {
				triangleHUDXY.x = litDis;
				ziX = triangleHUDXY.x + ziDis;
			}
			if (triangleHUDXY.y >= Global.HUDHeight - litDis) {
				triangleHUDXY.y = Global.HUDHeight - litDis;
				ziY = triangleHUDXY.y - ziDis;
			} else if (triangleHUDXY.y <= litDis) {
				triangleHUDXY.y = litDis;
				ziY = triangleHUDXY.y + ziDis;
			}

			if (arrow == null)
				arrow = new Playerr(Sys.spriteRoot + "UI_control", true, true, false);

			if (camp == 3) {
				float scaleArrow = 1.0f;
				if (job == 3) {
					scaleArrow = 1.5f;
				}
				// Camp 3 uses frame 0, drawn 1.5× for job 3. Camp 2 uses frame 1. The label shows
				// the camera-to-ship distance.
				arrow.getAction(6).getFrameId(0).paintFrame(g, triangleHUDXY.x, triangleHUDXY.y, rota, true, scaleArrow, scaleArrow);
			} else if (camp == 2) {
				arrow.getAction(6).getFrameId(1).paintFrame(g, triangleHUDXY.x, triangleHUDXY.y, rota, true, 1.0f, 1.0f);
			}

			AllUI.font.drawString(g, (job == 3 ? "BOSS:" : "") + ((int) Distance) + "km", ziX, ziY, 3, 0xffffffff, 15);

		}
	}

	/**
	 * Draws the ship through square clip windows with sides of 4 * guardR. The windows are laid
	 * out from the entry point chubingTexiao. Exact headings of 0, 90, 180 and 270 use one window.
	 * Other headings use num windows 100 pixels apart, 500 pixels to the side. num is guardR * 6 /
	 * 100 truncated, so guardR 130 gives 7, limited by clipStart's length. clipStart records each
	 * window after first being reset off-screen. The clip is reset at the end.
	 */
	public void drawDeBut(Graphics g) {
		if (debutTime <= 50) {
			int perAdd = 100;
			int num = (int) (chubingTexiaoScale * 250 * 4f / perAdd);
			if (num > clipStart.length)
				num = clipStart.length;

			float chubingTexiaoX = this.chubingTexiaoX;
			float chubingTexiaoY = this.chubingTexiaoY;

			float pointX;
			float pointY;

			float pointW = guardR * 2 * 2;
			float pointH = guardR * 2 * 2;

			for (int m = 0; m < clipStart.length; m++) {
				clipStart[m][0] = -100000000;
				clipStart[m][1] = -100000000;
				clipStart[m][2] = pointW;
				clipStart[m][3] = pointH;
			}

			if (rota == 0) {
				pointX = chubingTexiaoX;
				pointY = chubingTexiaoY - pointH / 2;

				drawDeButClip(g, pointX, pointY, pointW, pointH);
				for (int m = 0; m < clipStart.length; m++) {
					clipStart[m][0] = pointX;
					clipStart[m][1] = pointY;
				}

			} else if (rota > 0 && rota < 90) {
				for (int i = 0; i < num; i++) {

					float rad = GameMath.Hudu((rota + 90 + 1080) % 360);
					pointX = chubingTexiaoX + 500f * MathUtils.cos(rad) + i * perAdd * Math.abs(MathUtils.cos(rad));
					pointY = chubingTexiaoY - 500f * MathUtils.sin(rad) + i * perAdd * Math.abs(MathUtils.sin(rad)) - pointH;

					drawDeButClip(g, pointX, pointY, pointW, pointH);
					clipStart[i][0] = pointX;
					clipStart[i][1] = pointY;
				}
			} else if (rota == 90) {
				pointX = chubingTexiaoX - pointW / 2;
				pointY = chubingTexiaoY - pointH;

				drawDeButClip(g, pointX, pointY, pointW, pointH);
				for (int m = 0; m < clipStart.length; m++) {
					clipStart[m][0] = pointX;
					clipStart[m][1] = pointY;
					clipStart[m][2] = pointW;
					clipStart[m][3] = pointH;
				}
			} else if (rota > 90 && rota < 180) {
				for (int i = 0; i < num; i++) {
					float rad = GameMath.Hudu((rota - 90 + 1080) % 360);
					float rad2 = GameMath.Hudu((rota + 90 + 1080) % 360);
					pointX = chubingTexiaoX - 500f * MathUtils.cos(rad) + i * perAdd * Math.abs(MathUtils.cos(rad2)) - pointW;
					pointY = chubingTexiaoY + 500f * MathUtils.sin(rad) - i * perAdd * Math.abs(MathUtils.sin(rad2)) - pointH;

					drawDeButClip(g, pointX, pointY, pointW, pointH);
					clipStart[i][0] = pointX;
					clipStart[i][1] = pointY;
				}
			} else if (rota == 180) {
				pointX = chubingTexiaoX - pointW;
				pointY = chubingTexiaoY - pointH / 2;

				drawDeButClip(g, pointX, pointY, pointW, pointH);
				for (int m = 0; m < clipStart.length; m++) {
					clipStart[m][0] = pointX;
					clipStart[m][1] = pointY;
					clipStart[m][2] = pointW;
					clipStart[m][3] = pointH;
				}
			} else if (rota > 180 && rota < 270) {
				for (int i = 0; i < num; i++) {
					float rad = GameMath.Hudu((rota + 90 + 1080) % 360);
					pointX = chubingTexiaoX - 500f * MathUtils.cos(rad) + i * perAdd * Math.abs(MathUtils.cos(rad)) - pointW;
					pointY = chubingTexiaoY + 500f * MathUtils.sin(rad) + i * perAdd * Math.abs(MathUtils.sin(rad));
					drawDeButClip(g, pointX, pointY, pointW, pointH);
					clipStart[i][0] = pointX;
					clipStart[i][1] = pointY;
				}
			} else if (rota == 270) {
				pointX = chubingTexiaoX - pointW / 2;
				pointY = chubingTexiaoY;

				drawDeButClip(g, pointX, pointY, pointW, pointH);
				for (int m = 0; m < clipStart.length; m++) {
					clipStart[m][0] = pointX;
					clipStart[m][1] = pointY;
					clipStart[m][2] = pointW;
					clipStart[m][3] = pointH;
				}
			} else if (rota > 270 && rota < 360) {
				for (int i = 0; i < num; i++) {
					float rad = GameMath.Hudu((rota - 90 + 1080) % 360);
					float rad2 = GameMath.Hudu((rota + 90 + 1080) % 360);
					pointX = chubingTexiaoX + 500f * MathUtils.cos(rad) + i * perAdd * Math.abs(MathUtils.cos(rad2));
					pointY = chubingTexiaoY - 500f * MathUtils.sin(rad) - i * perAdd * Math.abs(MathUtils.sin(rad2));

					drawDeButClip(g, pointX, pointY, pointW, pointH);
					clipStart[i][0] = pointX;
					clipStart[i][1] = pointY;
				}
			}
		}
		g.resetClip();
	}

	/**
	 * Restricts drawing to the rectangle, then paints the ship inside it.
	 */
	public void drawDeButClip(Graphics g, float sx, float sy, float w, float h) {
		clipF(g, sx, sy, w, h);
		drawShip(g);
	}


	public void _______受伤相关__________________________________() {
	}

	/**
	 * Sums reInjure over available kind-7 weapons. injure subtracts this from every hit.
	 */
	public int getArmordRejure() {
		int reNum = 0;
		for (int i = 0; i < weapons.length; i++) {
			if (weapons[i] != null && weapons[i].getKind() == 7 && weapons[i].isEquipAvailable()) {
				reNum += weapons[i].reInjure;
			}
		}
		return reNum;
	}

	/**
	 * Picks a passive flat reduction by the bullet's kind: 2, 3, 4 and 5 map to passives 38, 40,
	 * 39 and 47. Other kinds get 0.
	 */
	public int getSkillRejure(int bulletType) {
		int passiveSkillNum;
		switch (StaticsFunction.getKind(bulletType)) {
		case 2:
			passiveSkillNum = getPassiveSkillNum(this, 38);
			break;
		case 3:
			passiveSkillNum = getPassiveSkillNum(this, 40);
			break;
		case 4:
			passiveSkillNum = getPassiveSkillNum(this, 39);
			break;
		case 5:
			passiveSkillNum = getPassiveSkillNum(this, 47);
			break;
		default:
			passiveSkillNum = 0;
			break;
		}

		return passiveSkillNum;
	}

	/**
	 * Computes the final damage in order: flat reductions, then mission or PVP multipliers,
	 * endless-wave scaling, building bullets, and zeroing once the outcome is settled. The shields
	 * then absorb what they can, and the remainder goes to the hull. i is an int, so every
	 * multiplication truncates: 55 times 1.5 becomes 82.
	 */
	@Override
	public void injure(int atk, int bltType, float x, float y, AllShip SHIP, float boomR, int time) {
		if (curStatus != STA_死亡 && getHp() > 0) {
			int i = atk - getArmordRejure() - getSkillRejure(bltType);

			if (SHIP != null && SHIP.camp == 3 && !isPVP()) {
				i *= SpriteAppear_Def.datas[curMission].EnemyATK;
			} else if (SHIP != null && SHIP.camp != 3 && !isPVP()) {
				i *= SpriteAppear_Def.datas[curMission].PlayerATK;
			} else if (SHIP != null && isPVP()) {
				i *= CoeCoe4_Def.datas[0].PVPAtkCoe;

				int curCombat;
				int enemyCombat;

				// Uses the two sides' combat ratings, each floored at 1000. When the defender's
				// own rating is higher, damage grows by (ratio - 1) / 3 + 1, capped at 10. With
				// 4000 against 1000 the multiplier is 2.
				if (camp == 3) {
					curCombat = InterstellarCover.pvp_play.combatPVP_敌方;
					enemyCombat = InterstellarCover.pvp_play.combatPVP_我方;
				} else {
					curCombat = InterstellarCover.pvp_play.combatPVP_我方;
					enemyCombat = InterstellarCover.pvp_play.combatPVP_敌方;
				}
				if (curCombat <= 1000)
					curCombat = 1000;
				if (enemyCombat <= 1000)
					enemyCombat = 1000;

				float bili = (float) curCombat / enemyCombat;

				if (bili > 1) {
					bili = (bili - 1) / 3.0f + 1;
					if (bili > 10)
						bili = 10;

					i *= bili;
				}
			}

			// Applies only in mission 20 from wave 1. Non-base targets hit by enemies take
			// EndlessEAtk * EAtkDelta^(wave - 1). Targets hit by any other camp take the player
			// factors. At wave 3 with delta 1.1 and base 1 the factor is 1.21.
			if (curMission == 20 && !isPVP() && StaticsVariables.waveNO >= 1) {
				if (SHIP != null && SHIP.camp == 3 && !isPVP() && !isBaseShip()) {
					i *= CoeCoe4_Def.datas[0].EndlessEAtk * Math.pow(CoeCoe4_Def.datas[0].EAtkDelta, StaticsVariables.waveNO - 1);
				}

				if (SHIP != null && SHIP.camp != 3 && !isPVP()) {
					i *= CoeCoe4_Def.datas[0].EndlessPAtk * Math.pow(CoeCoe4_Def.datas[0].PAtkDelta, StaticsVariables.waveNO - 1);
				}
			}

				// Building bullets add a share of the target's own hp_max after the multipliers.
				// Types 3520/3530 spread five shares over the bullet's DieTime. For example,
				// hp_max 10000 with share 0.01 and DieTime 50 adds 10 per hit.
				switch (bltType) {
				case 3500:
				case 3510:
					i += hp_max * WorldBattle_Building_Def.datas[WorldBattle_Building_Def.getBuildingID(bltType)].AutoAtkBili;
					break;
				case 3520:
				case 3530:
					i += hp_max * WorldBattle_Building_Def.datas[WorldBattle_Building_Def.getBuildingID(bltType)].AutoAtkBili * 5 / (float) Bullet_Def.datas[Bullet_Def.getBulletID(bltType)].DieTime;
					break;
				}

			// Once the result is decided, damage drops to 0: outside PVP for every camp except 3,
			// and in PVP for all.
			if (!isPVP() && InterstellarCover.play.isWinOrLose != 0 && camp != 3)
				i = 0;
			if (isPVP() && InterstellarCover.pvp_play.isPvpWinOrLose != 0)
				i = 0;

			if (i <= 0)
				i = 0;

			if (cheatOptions[1] && camp == 3)
				i = 999999999;

			// A camp 2 ship hit outside PVP while its arrow is shown raises effect 135 only after
			// 300 quiet frames. Camps 1 and 3 restart the counter on every hit.
			if (camp == 2 && time_被打 >= 300 && isDrawArrow && !isPVP()) {
				time_被打 = 0;

				effects.add(new Effect(135, this.x, this.y, 0, null, -1));
			} else if (camp == 3 || camp == 1)
				time_被打 = 0;

			// Bullet types 3370 and 3380 skip all three shields.
			boolean is被破盾 = false;
			if (bltType == 3370 || bltType == 3380) {
				is被破盾 = true;
			}

			// shields absorb damage in order: energy shield, main-gun shield, guard modules
			if (isOpen能量护盾() && !is被破盾 && i > 0) {
				StaticsVariables.sound.playSound(GameState.SOUND_护盾受击, camp, GameMath.GetDistance(this.x, this.y, AllUI.CameraX, AllUI.CameraY));
				// Each live shield skill absorbs up to its remaining attack. Damage 500 against a
				// shield of 300 empties and removes it, and 200 goes on.
				for (int i1 = 0; i1 < skills.size(); i1++) {
					AllSkills skill = skills.get(i1);
					if (skill.equalShip(this) && skill.type_小 == 23 && skill.attack > 0) {
						int kouxue = 0;

						if (i > skill.attack) {
							kouxue = skill.attack;
						} else
							kouxue = i;

						i -= kouxue;
						if (i <= 0)
							i = 0;

						skill.attack -= kouxue;

						if (skill.attack <= 0) {
							skill.attack = 0;
							skill.setRemove();
						}
					}
				}
			}


			if (isOpen主炮护盾() && !is被破盾 && i > 0) {
				StaticsVariables.sound.playSound(GameState.SOUND_护盾受击, camp, GameMath.GetDistance(this.x, this.y, AllUI.CameraX, AllUI.CameraY));

				if (cannons[0] != null && cannons[0].isEquipAvailable() && cannons[0].type_小 == 8100) {
					if (cannons[0].getHp() > 0 && cannons[0].hp_max > 0 && !cannons[0].isRemove()) {
						int kouxue = 0;

						if (i > cannons[0].getHp()) {
							kouxue = cannons[0].getHp();
						} else
							kouxue = i;

						i -= kouxue;
						if (i <= 0)
							i = 0;

						cannons[0].setHp(cannons[0].getHp() - kouxue);

						if (cannons[0].getHp() <= 0)
							cannons[0].setHp(0);

						// Main-gun shield HP is also its energy, as a percentage of initAttack +
						// LvUpPropNum * level. HP 400 of 800 gives 50. A non-player gun stops
						// attacking once energy falls below perCostEnergy.
						cannons[0].curCostEnergy = (int) (cannons[0].getHp() * 100 / (cannons[0].initAttack + cannons[0].LvUpPropNum * cannons[0].level));
						if (cannons[0].curCostEnergy <= 0)
							cannons[0].curCostEnergy = 0;

						if (cannons[0].camp != 1 && cannons[0].curCostEnergy < cannons[0].perCostEnergy)
							cannons[0].isAtking = false;
					}
				}
			}

			if (isOpenGuard() && !is被破盾 && i > 0) {
				StaticsVariables.sound.playSound(GameState.SOUND_护盾受击, camp, GameMath.GetDistance(this.x, this.y, AllUI.CameraX, AllUI.CameraY));

				// Each active guard module absorbs in slot order. A module drained to 0 gets
				// set失效状态 for totalFailureTime frames.
				for (int i1 = 0; i1 < weapons.length; i1++) {
					if (weapons[i1] != null && weapons[i1].isEquipAvailable() && weapons[i1].getKind() == 9) {
						if (weapons[i1].getHp() > 0 && weapons[i1].hp_max > 0 && !weapons[i1].isRemove()) {

							int hp = 0;

							if (i > weapons[i1].getHp()) {
								hp = weapons[i1].getHp();

							} else
								hp = i;

							i -= hp;
							if (i <= 0)
								i = 0;

							weapons[i1].setHp(weapons[i1].getHp() - hp);

							if (weapons[i1].getHp() <= 0) {
								weapons[i1].setHp(0);
								weapons[i1].set失效状态(weapons[i1].totalFailureTime);

							}

						}
					}
				}
			}
			
			// Both the hull and the base class receive the damage left after the shields.
			injure战舰(i, bltType, x, y, SHIP, boomR, time);
			super.injure(i, bltType, x, y, SHIP, boomR, time);
		}
	}

	/**
	 * Records HP before the hit on the main bar. In PVP, the camp's team bars of type 9 or 10 get
	 * the camp's summed HP, also before the hit.
	 */
	public void injure战舰(int atk, int bltType, float x, float y, AllShip SHIP, float boomR, int time) {

		if(shipBlood!=null)
			shipBlood.lastHp=getHp();
		
			if (isPVP()) {
				for (int i = 0; i < shipBloods.size(); i++) {
					AllShipBlood shipblood = shipBloods.get(i);
					if (shipblood.camp == camp && (shipblood.hpBarType == 9 || shipblood.hpBarType == 10)) {

						shipblood.lastHp = 0;
						ArrayList<AllShip> ships = AllRole.getShips(camp);
						for (int j = 0; j < ships.size(); j++) {
							AllShip ship = ships.get(j);
							
							shipblood.lastHp += ship.getHp();
						}
					}
				}
			}
			
		setHp(getHp() - atk);

		// ships cannot die during the PVP tutorial
		if (isPVP() && savedata[0].teachData.getTeach_PVPPlay_step() < 10000 && savedata[0].teachData.getTeach_PVPPlay_step() > 0 && getHp() <= 0) {
			// During the PVP tutorial steps between 0 and 10000, a hit that would kill leaves 1
			// HP.
			setHp(1);
		}

		// On death: status STA_死亡, effect 100, and per-camp counters indexed by ID_CAMP. Enemy
		// deaths outside PVP are also counted by Enemy_Def row.
		if (getHp() <= 0) {
			setCurStatus(STA_死亡);
			setHp(0);

			effects.add(new Effect(100, this.x, this.y, camp, 0, nearDistance, this, 99999999));

			switch (camp) {
			case 2:
				UI_PlayEvent.isPartnerDead[ID_CAMP] = true;
				UI_PlayEvent.convoyFailedNum++;
				break;
			case 3:
				UI_PlayEvent.isEnemyDead[ID_CAMP] = true;
				if (!isPVP())
					UI_PlayEvent.isTypeEnemyDead[Enemy_Def.getEnemyID(type_小)]++;

				deadEnemyNum++;
				break;
			}
		}
	}

	/**
	 * Enemies outside PVP roll every loot table for the given row. Ships in PVP use world-battle
	 * items instead.
	 */
	public void dropAllItem(int mission) {

		if (camp == 3 && !isPVP()) {
			dropGold(mission);
			dropCrystal(mission);
			dropSkill(mission);
			dropBattleItem(mission);

			dropMaterial(mission);
			dropSpMaterial(mission);
			dropPaper(mission);
			dropEquip(mission);
			dropPiece(mission);
		} else if (isPVP()) {
			dropWBItem();
		}
	}

	/**
	 * In normal mode the rate is 1 up to 30 daily ordinary missions, then falls 0.02 per extra
	 * mission to a floor of 0.2: 45 missions give 0.7. Other modes use 3. Either double-drop
	 * condition doubles it, but the two are not combined.
	 */
	public float getDropRata() {

		float rate = 1;

		if (playMode == PLAYMODE_正常) {
			if (frontDailyFinishOrdinaryMissionNum <= 30)
				rate = 1;
			else if (frontDailyFinishOrdinaryMissionNum > 30) {
				rate = 1 - (frontDailyFinishOrdinaryMissionNum - 30) * 0.02f;
				if (rate <= 0.2f)
					rate = 0.2f;
			}
		} else
			rate = 3;

		if (StaticsFunction.isDoubleDropRate()) {
			rate *= 2;
		} else if (StaticsFunction.isCurMissionDoubleDropRate()) {
			rate *= 2;
		}

		return rate;
	}

	/**
	 * Rolls 1, 3 or 7 times by job, each at 20% times the drop rate. Each success places a random
	 * amount between the table limits within nearDistance of the ship.
	 */
	public void dropGold(int mission) {
		int drapNum = 1;
		switch (job) {
		case 1:
			drapNum = 1;
			break;
		case 2:
			drapNum = 3;
			break;
		case 3:
			drapNum = 7;
			break;
		}
		for (int i = 0; i < drapNum; i++) {
			if (GameRandom.isSuccessF(0.20f * getDropRata())) {
				int moneyNum = GameRandom.result(DropRate_Def.datas[mission].GoldLowerLimit, DropRate_Def.datas[mission].GoldUpperLimit);

				if (cheatOptions[0])
					moneyNum *= 50;

				battleItems.add(new BattleItem(10050, (byte) 105, x + GameRandom.result(-nearDistance, nearDistance), y + GameRandom.result(-nearDistance, nearDistance), moneyNum));
			}
		}

	}

	/**
	 * UI_Play.getCrystalNum is shared across ships, so drops stop once ten have been counted.
	 */
	public void dropCrystal(int mission) {
		if ((UI_Play.getCrystalNum < 10) && GameRandom.isSuccessF(DropRate_Def.datas[mission].GemstonePro * getDropRata())) {
			int gemNum = 1;
			UI_Play.getCrystalNum += gemNum;

			battleItems.add(new BattleItem(10060, (byte) 106, x + GameRandom.result(-nearDistance, nearDistance), y + GameRandom.result(-nearDistance, nearDistance), gemNum));
		}
	}

	/**
	 * A fixed 20% chance, unscaled by the drop rate. The type is re-rolled while it matches a
	 * skill equipped in slot 1 or 2.
	 */
	public void dropSkill(int mission) {

		if (GameRandom.isSuccessF(0.20f)) {
			int skillType = GameRandom.restlt_3(ACTIVESKILLTYPE);

			while (skillType == savedata[0].skillData.equipSkill[1] || skillType == savedata[0].skillData.equipSkill[2]) {
				skillType = GameRandom.restlt_3(ACTIVESKILLTYPE);
				logWhile("掉技能循环");
			}

			battleItems.add(new BattleItem(skillType, (byte) 107, x + GameRandom.result(-nearDistance, nearDistance), y + GameRandom.result(-nearDistance, nearDistance)));
		}
	}

	public void dropBattleItem(int mission) {

	}

	/**
	 * The chance and the second weight's scale come from the job. A job outside 1–3 leaves the
	 * chance at 0. A weighted pick chooses between two materials, and the table value minus one
	 * becomes the type.
	 */
	public void dropMaterial(int mission) {
		float gailv = 0, w2Coe = 0;
		switch (job) {
		case 1:
			gailv = DropRate_Def.datas[mission].MonsterBase1Coe;
			w2Coe = DropRate_Def.datas[mission].Weight2Coe1;
			break;
		case 2:
			gailv = DropRate_Def.datas[mission].MonsterBase2Coe;
			w2Coe = DropRate_Def.datas[mission].Weight2Coe2;
			break;
		case 3:
			gailv = DropRate_Def.datas[mission].MonsterBase3Coe;
			w2Coe = DropRate_Def.datas[mission].Weight2Coe3;
			break;
		}

		if (GameRandom.isSuccessF(getDropRata() * gailv)) {

			int materialType = 0;
			int materialIndex = GameRandom.getWeightsIndex(DropRate_Def.datas[mission].MaterialWeight1, (int) (DropRate_Def.datas[mission].MaterialWeight2 * w2Coe));

			switch (materialIndex) {
			case 0:
				materialType = DropRate_Def.datas[mission].BaceMaterial1 - 1;
				break;
			case 1:
				materialType = DropRate_Def.datas[mission].BaceMaterial2 - 1;
				break;
			}
			float itemX = x + GameRandom.result(-nearDistance, nearDistance);
			float itemY = y + GameRandom.result(-nearDistance, nearDistance);
			battleItems.add(new BattleItem(materialType, (byte) 102, itemX, itemY));

		}
	}

	/**
	 * Only job 3 ships roll this table.
	 */
	public void dropSpMaterial(int mission) {
		if (job == 3) {
			if (GameRandom.isSuccessF(DropRate_Def.datas[mission].BreakMaterialPro * getDropRata())) {
				int spMaterialType = DropRate_Def.datas[mission].BreakMaterial1 - 1;
				battleItems.add(new BattleItem(spMaterialType, (byte) 103, x + GameRandom.result(-nearDistance, nearDistance), y + GameRandom.result(-nearDistance, nearDistance)));
			}
		}
	}


	/**
	 * A four-way weighted pick among papers. The table value minus one becomes the type.
	 */
	public void dropPaper(int mission) {
		if (GameRandom.isSuccessF(DropRate_Def.datas[mission].PaperPro * getDropRata())) {

			int paperType = 0;
			int paperIndex = GameRandom.getWeightsIndex(DropRate_Def.datas[mission].Weight1, DropRate_Def.datas[mission].Weight2, DropRate_Def.datas[mission].Weight3, DropRate_Def.datas[mission].Weight4);

			switch (paperIndex) {
			case 0:
				paperType = DropRate_Def.datas[mission].Paper1 - 1;
				break;
			case 1:
				paperType = DropRate_Def.datas[mission].Paper2 - 1;
				break;
			case 2:
				paperType = DropRate_Def.datas[mission].Paper3 - 1;
				break;
			case 3:
				paperType = DropRate_Def.datas[mission].Paper4 - 1;
				break;
			}

			battleItems.add(new BattleItem(paperType, (byte) 101, x + GameRandom.result(-nearDistance, nearDistance), y + GameRandom.result(-nearDistance, nearDistance)));
		}
	}

	/**
	 * A two-way weighted pick between quality ids, with the job scaling the second weight.
	 */
	public void dropEquip(int mission) {
		float gailv = 0, w2Coe = 0;
		switch (job) {
		case 1:
			gailv = DropRate_Def.datas[mission].Monster1Coe;
			w2Coe = DropRate_Def.datas[mission].Weight2Coe1;
			break;
		case 2:
			gailv = DropRate_Def.datas[mission].Monster2Coe;
			w2Coe = DropRate_Def.datas[mission].Weight2Coe2;
			break;
		case 3:
			gailv = DropRate_Def.datas[mission].Monster3Coe;
			w2Coe = DropRate_Def.datas[mission].Weight2Coe3;
			break;
		}

		if (GameRandom.isSuccessF(getDropRata() * gailv)) {

			int equipQuality = 0;
			int equipIndex = GameRandom.getWeightsIndex(DropRate_Def.datas[mission].QualityWeight1, (int) (DropRate_Def.datas[mission].QualityWeight2 * w2Coe));

			switch (equipIndex) {
			case 0:
				equipQuality = DropRate_Def.datas[mission].QualityID1;
				break;
			case 1:
				equipQuality = DropRate_Def.datas[mission].QualityID2;
				break;
			}

			battleItems.add(new BattleItem((byte) 104, x + GameRandom.result(-nearDistance, nearDistance), y + GameRandom.result(-nearDistance, nearDistance), equipQuality));
		}
	}

	/**
	 * Needs job 3 and a non-negative ship id. Picks a random piece of that ship.
	 */
	public void dropPiece(int mission) {
		int shipID = DropRate_Def.datas[mission].ShipIDForPaper;
		float gailv = DropRate_Def.datas[mission].ShipPaperPro * getDropRata();

		if (job == 3 && shipID >= 0 && GameRandom.isSuccessF(gailv)) {
				int[] pieceID = Piece_def.getShipPieceID(AllShip_Def.getShipType(shipID));
				int ranPieceID = GameRandom.restlt_3(pieceID);
				int ranPieceType = Piece_def.getPieceType(ranPieceID);

				battleItems.add(new BattleItem(ranPieceType, (byte) 108, x + GameRandom.result(-nearDistance, nearDistance), y + GameRandom.result(-nearDistance, nearDistance)));
		}
	}

	/**
	 * Runs only on the world-battle map. The contribution is the share of the side's maximum HP
	 * lost since the last drop, times its team combat, and times 0.8 for the own side. Losing 2000
	 * of 10000 with combat 50000 gives 8000. The baseline then moves to the current HP, so each
	 * drop counts only new losses.
	 */
	public void dropWBItem() {
			if (lastGameStatusPVPPlay == GameState.ST_WORLDBATTLE_MAP) {

			float gailv_宝石 = 0.10f;
			float gailv_金币 = 0.40f;
			float gailv_金属 = 0.30f;

			float chushu_金币 = 4f;
			float chushu_晶体 = 2000f;
			float chushu_金属 = 200f;
			float chushu_能源 = 200f;

			int 你贡献值;
			float bili00 = 0.8f;

			// contribution scales with the share of team HP lost since the last drop
			if (camp == 3)
				你贡献值 = (int) ((float) (InterstellarCover.pvp_play.maxEnemyDropWBItemHP - InterstellarCover.pvp_play.allEnemyCurHP) / InterstellarCover.pvp_play.allEnemyMaxHP * savedata[selNetEnemyIndex].allTeamData[enemyTeamID_WB].getCombat(savedata[selNetEnemyIndex]));
			else
				你贡献值 = (int) ((float) (InterstellarCover.pvp_play.maxMyDropWBItemHP - InterstellarCover.pvp_play.allSprteCurHP) / InterstellarCover.pvp_play.allSprteMaxHP * savedata[0].allTeamData[InterstellarCover.worldBattle_Map.curBattleTeam].getCombat(savedata[0]) * bili00);

			if (camp == 3)
				InterstellarCover.pvp_play.maxEnemyDropWBItemHP = InterstellarCover.pvp_play.allEnemyCurHP;
			else
				InterstellarCover.pvp_play.maxMyDropWBItemHP = InterstellarCover.pvp_play.allSprteCurHP;

			if (你贡献值 <= 0)
				你贡献值 = 0;
			BattleItem_WB bi;
			bi = new BattleItem_WB();
			bi.camp = camp;
			bi.x = x;
			bi.y = y;

			// Chained rolls give effective odds of 10%, 36%, 16.2% and 37.8%. The amount is the
			// contribution over the branch divisor times 0.8–1.2, rounded up. 8000 / 4 gives
			// 1600–2400.
			if (GameRandom.isSuccessF(gailv_宝石)) {
				bi.wangruiID = 1040001;
				bi.num = MathUtils.ceil(你贡献值 / chushu_晶体 * GameRandom.result(0.8f, 1.2f));
			} else if (GameRandom.isSuccessF(gailv_金币)) {
				bi.wangruiID = 1040000;
				bi.num = MathUtils.ceil(你贡献值 / chushu_金币 * GameRandom.result(0.8f, 1.2f));
			} else if (GameRandom.isSuccessF(gailv_金属)) {
				bi.wangruiID = 1040011;
				bi.num = MathUtils.ceil(你贡献值 / chushu_金属 * GameRandom.result(0.8f, 1.2f));
			} else {
				bi.wangruiID = 1040012;
				bi.num = MathUtils.ceil(你贡献值 / chushu_能源 * GameRandom.result(0.8f, 1.2f));
			}

			battleItems_WB.add(bi);

			int num = 0;

			ArrayList<AllShip> ships = AllRole.getShips(camp);
			for (int i = 0; i < ships.size(); i++) {

				num++;
			}

			// the last ship of a side also drops a reward box
			if (num <= 1) {

				// When AllRole.getShips finds at most one ship of this camp, a box is added 50
				// pixels aside. Its tier comes from the HP baseline recorded in getMaxHp: up to
				// 3000 gives quality 1, 7000 gives 2, 12000 gives 3, 18000 gives 4, and anything
				// above gives 5. 10000 gives 3.
				BattleItem_WB bi2;
				bi2 = new BattleItem_WB();
				bi2.camp = camp;
				bi2.x = x + 50;
				bi2.y = y;

				int 你贡献值2;
				if (camp == 3) {
					你贡献值2 = (int) ((float) InterstellarCover.pvp_play.maxEnemyDropWBBoxHP / InterstellarCover.pvp_play.allEnemyMaxHP * savedata[selNetEnemyIndex].allTeamData[enemyTeamID_WB].getCombat(savedata[selNetEnemyIndex]));
				} else {
					你贡献值2 = (int) ((float) InterstellarCover.pvp_play.maxMyDropWBBoxHP / InterstellarCover.pvp_play.allSprteMaxHP * savedata[0].allTeamData[InterstellarCover.worldBattle_Map.curBattleTeam].getCombat(savedata[0]) * bili00);
				}

				if (你贡献值2 <= 3000) {
					bi2.wangruiID = 1040002;
					bi2.quality = 1;
				}

				else if (你贡献值2 > 3000 && 你贡献值2 <= 7000) {
					bi2.wangruiID = 1040003;
					bi2.quality = 2;
				}

				else if (你贡献值2 > 7000 && 你贡献值2 <= 12000) {
					bi2.wangruiID = 1040004;
					bi2.quality = 3;
				}

				else if (你贡献值2 > 12000 && 你贡献值2 <= 18000) {
					bi2.wangruiID = 1040005;
					bi2.quality = 4;
				} else {
					bi2.wangruiID = 1040006;
					bi2.quality = 5;
				}

				bi2.num = 1;

				battleItems_WB.add(bi2);

				UI_WorldBattle_Finish.itemBoxQuality = bi2.quality;

			}

		}
	}

	/**
	 * Clears every mounted item and empties its slot, and flags the main health bar for removal.
	 */
	@Override
	public void clear() {
		super.clear();

		for (int j = 0; j < weapons.length; j++) {
			if (weapons[j] != null) {
				weapons[j].clear();
				weapons[j] = null;
			}
		}
		for (int j = 0; j < cannons.length; j++) {
			if (cannons[j] != null) {
				cannons[j].clear();
				cannons[j] = null;
			}
		}
		for (int j = 0; j < engines.length; j++) {
			if (engines[j] != null) {
				engines[j].clear();
				engines[j] = null;
			}
		}

		if (shipBlood != null) {
			shipBlood.isRemove = true;
			shipBlood = null;
		}

	}

	/**
	 * True for any slot whose skill type is not 42. getFireSkillDis adds 99999 for such slots.
	 */
	public boolean isPromptSkill(int index) {

		return curSkillType[index] != 42;

	}
}
