/*
 * A slowing missile skill that launches along its equipment's heading and decelerates briefly in a
 * straight line. It then picks the nearest hurtable equipment of kind 11 in range and curves
 * toward it, trailing smoke. Each frame, run advances the lifetime, steps the movement state
 * machine, tests for a hit, emits smoke and animates. It removes itself when time runs out or hp
 * reaches zero. The target lives in the inherited tarEngine field and is read through
 * getTarEngine, which hides targets that are removed or no longer on a ship.
 */
package com.ixrerel.role.skill;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.GameState;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.def.CoeCoe4_Def;
import com.ixrerel.role.AllRole;
import com.ixrerel.role.equipment.AllEquipment;
import com.ixrerel.role.plane.AllPlane;
import com.ixrerel.role.plane.Plane_Smoke;
import com.ixrerel.role.ship.AllShip;
import com.ixrerel.ui.AllUI;
import com.ixrerel.utils.GameMath;

/**
 * 减速导弹技能
 */
public class Skill_SlowSpeedMissile extends AllSkills {

	/**
	 * Holds one of the MOVESTATUS constants; initProp starts it at the straight deceleration
	 * state.
	 */
	public byte moveStatus;
	public static final byte MOVESTATUS_跟踪_开始匀减速直线 = 1;

	public static final byte MOVESTATUS_跟踪_转弯 = 2;

	public static final byte MOVESTATUS_跟踪_继续匀速直线 = 3;

	public static final byte MOVESTATUS_飞机激光原地不动 = 12;

	/**
	 * Smoke emission point, recomputed by getfireXY before each puff.
	 */
	public float fireX, fireY;
	public float fireDis, fireRota;
	/**
	 * Heading copied from the equipment at launch and kept during the deceleration phase.
	 */
	public float initRota;
	/**
	 * Launch speed, the reference for the 0.2 deceleration threshold that ends the straight phase.
	 */
	public float initSpeed;

	public Skill_SlowSpeedMissile(int type, AllShip CURSHIP,
			AllEquipment CUREQUIP, AllPlane CURPLANE, float x, float y,
			float offShipX, float offShipY, int camp, int SKILLBTNNO) {
		type_小 = type;
		this.curShip = CURSHIP;
		this.curEquip = CUREQUIP;
		this.curPlane = CURPLANE;
		this.x = x;
		this.y = y;
		locX = offShipX;
		locY = offShipY;
		this.camp = camp;
		skillBtnNO = SKILLBTNNO;
		// initProp reads curEquip and the ship, so the fields above must be assigned before these
		// calls.
		setID();
		initImage(type_小);
		initProp(type_小);
	}

	public void initImage(int type) {
		super.initImage(type);
		animIndex = 12;
		curSkillAnimArea = curAnim.getAction(animIndex).getFrame(0)
				.getReformedCollisionAreas(0, 0);
		scaleX = 1;
		scaleY = 1;
		drawOrder = 0;
	}

	public void initProp(int type) {
		if (curEquip != null) {
			rota = curEquip.rota;
			initRota = curEquip.rota;
		}
		hp_max = 50;
		setHp(50);
		speed = 25;
		rotaSpeed = 2;
		setSpeed(speed);
		initSpeed = speed;
		maxSpeed = 25;
		setHp(50);
		if (getCurShip() != null) {
			attack = getCurShip().curActiveSkillProp[getActiveSkillPropID(50)][2];
			attackRange = getCurShip().curActiveSkillProp[getActiveSkillPropID(50)][3];
			// Lifetime is the table value plus 300 frames.
			totalExistTime = getCurShip().curActiveSkillProp[getActiveSkillPropID(50)][4] + 300;
		}
		float f = curEquip.attackRange;
		// Range is the equipment's attack range, plus a bonus from CoeCoe4_Def in PVP.
		attackRange = (int) (f + ((isPVP()) ? CoeCoe4_Def.datas[0].pvpAddAtkDis : 0));
		setMoveStatus(MOVESTATUS_跟踪_开始匀减速直线);
	}

	@Override
	public void init(int type) {

	}

	public void setMoveStatus(byte moveSta) {
		if (moveStatus != moveSta)
			moveStatus = moveSta;
	}

	public void findTarEngine() {
		if (getCurEquip() != null) {
			AllEquipment curequip = getCurEquip();
			AllEquipment equip;
			float dis;
			float nearDis = 999999;
			// The first pass accepts targets within a 170 angle of the equipment; the second pass
			// uses the default angle check and replaces the pick whenever it finds any candidate.
			// tarEngine is not cleared first, so an earlier target stays if neither pass matches.
			for (int i = 0; i < equips.size(); i++) {
				equip = equips.get(i);
				dis = GameMath.GetDistance(curequip.x, curequip.y, equip.x,
						equip.y);
				if (dis <= attackRange && dis <= nearDis) {
					if (equip.isCanBeHurt(camp)
							&& equip.getKind() == 11
							&& equip.isEquipAvailable()) {
						if (equip.getCurShip() != null) {
							if (curequip.isInAtkRota(equip.x, equip.y, 170)) {// 检测是否在攻击角度内
								nearDis = dis;
								tarEngine = equip;
							}
						}
					}
				}
			}
			nearDis = 999999;
			for (int i = 0; i < equips.size(); i++) {
				equip = equips.get(i);
				dis = GameMath.GetDistance(curequip.x, curequip.y, equip.x,
						equip.y);
				if (dis <= attackRange && dis <= nearDis) {
					if (equip.isCanBeHurt(camp)
							&& equip.getKind() == 11
							&& equip.isEquipAvailable()) {
						if (equip.getCurShip() != null) {
							if (curequip.isInAtkRota(equip.x, equip.y)) {// 检测是否在攻击角度内
								nearDis = dis;
								tarEngine = equip;
							}
						}
					}
				}
			}
		}
	}

	@Override
	public AllEquipment getTarEngine() {
		if (tarEngine == null
				|| (tarEngine != null && (tarEngine.isRemove() || tarEngine
						.getCurShip() == null))) {
			return null;
		} else {
			return tarEngine;
		}
	}

	public void getfireXY() {
		fireDis = -60;
		float rad = GameMath.Hudu(rota);
		// fireDis is negative, so the point sits 60 units behind the nose, against the heading.
		fireX = x + fireDis * MathUtils.cos(rad);
		fireY = y - fireDis * MathUtils.sin(rad);
	}

	public void runPenYan(int zhen) {
		float yanScaleY;
		float yanInitAlpha, yanInitAlphaSpeed;
		if (existTime % zhen == 0) {// 每隔zhen帧释放一个烟雾
			getfireXY();
			int bigYanTime = 22;
			// Scale shrinks 0.07 per frame from 2 to a floor of 0.4, reached near frame 23. Alpha
			// falls 0.4/22 per frame from 1 to 0.6 at frame 22, so early puffs are large and
			// opaque.
			yanScaleY = 2 - existTime * 0.07f;
			if (yanScaleY <= 0.4f) {
				yanScaleY = 0.4f;
			}

			yanInitAlphaSpeed = (1 - 0.6f) / bigYanTime;
			yanInitAlpha = 1 - existTime * yanInitAlphaSpeed;
			if (yanInitAlpha <= 0.6f) {
				yanInitAlpha = 0.6f;
			}

			// Puffs start at frame 3, so none appear under the hidden first frames.
			if (existTime >= 3) {
				Plane_Smoke
						.addSmoke(camp == 3 ? 10030
								: 10020, fireX, fireY,
								rota, 6, yanScaleY, yanInitAlpha);
			}
		}
	}

	@Override
	public void run() {
		if (!isRemove()) {
			runExistTime();
			runMoveStatus();
			checkEnemy();
			runPenYan(2);
			playAnim();
			// Removal is checked after the hit test, so a missile can still strike on its final
			// frame.
			if (existTime >= totalExistTime || getHp() <= 0) {
				setRemove();
			}
		}
	}

	public void setSpeed(float Speed) {
		this.speed = Speed;
		float rad = GameMath.Hudu(rota);
		// speedX and speedY cache the heading; this must be rerun after rota changes, which the
		// turning state does each frame.
		speedX = speed * MathUtils.cos(rad);
		speedY = speed * MathUtils.sin(rad);
	}

	public void runMoveStatus() {
		switch (moveStatus) {
		case MOVESTATUS_跟踪_开始匀减速直线:
			// Losing 0.02 per frame from 25, the 0.2 threshold is crossed after roughly ten
			// frames, then targeting begins.
			setSpeed(speed - 0.02f);
			runRota(initRota);
			x += speedX;
			// Y is subtracted because screen y grows downward while angles follow the math
			// convention.
			y -= speedY;
			if (initSpeed - speed >= 0.2f || speed <= 0) {
				setMoveStatus(MOVESTATUS_跟踪_转弯);
				findTarEngine();
			}
			break;
		case MOVESTATUS_跟踪_转弯:
			setRota(rota + rotaSpeed);
			setSpeed(speed);
			x += speedX;
			y -= speedY;
			if (getTarEngine() != null) {
				AllRole tarrole = getTarEngine();
				// The steer rate fits a circular arc tangent to the current heading through the
				// target. The half chord over sin of the angle gives the radius, and the arc
				// length is 2·|angle|·radius. For a target 200 away at 30 degrees: half chord 100,
				// radius 200, arc about 209, about 8.4 frames at speed 24.8, so rotaSpeed is
				// 60/8.4 ≈ 7.1 degrees per frame.
				float dis = GameMath
						.GetDistance(x, y, tarrole.x, tarrole.y) / 2;
				float rotaToTar = GameMath.getAngel(x, y, tarrole.x, tarrole.y);
				float radToTar = GameMath.Hudu(rotaToTar);
				float rotaCha = GameMath.rotaCha(rota, rotaToTar);
				float radCha = MathUtils.PI * rotaCha / 180;
				float absRadCha = Math.abs(radCha);
				float sectorR = dis / MathUtils.sin(radCha);
				float sectorLength = absRadCha * sectorR * 2;
				float time = sectorLength / speed;
				// A negative angle gives negative radius and time, so the quotient stays positive
				// and isOnRight alone sets the turn direction. The zero check avoids dividing by
				// sin(0).
				rotaSpeed = rotaCha == 0 ? 0 : 2 * rotaCha / time;
				if (!GameMath.isOnRight(rota, x, y, rotaToTar)) {
					rotaSpeed = -rotaSpeed;
				}
			} else {
				findTarEngine();
			}
			break;
		case MOVESTATUS_跟踪_继续匀速直线:
			x += speedX;
			y -= speedY;
			break;
		}
	}

	@Override
	public void move() {
	}

	@Override
	public void check() {
	}

	public boolean isHitEquip(AllEquipment tarEquip, float x, float y) {
		if (tarEquip == null || tarEquip.isRemove || isRemove) {
			return false;
		}
		if (tarEquip.getCurShip() != null) {
			AllShip ship = tarEquip.getCurShip();
			// With any shield open, touching the shield radius plus 10 counts as a hit; otherwise
			// a 4×4 box around the missile must overlap a 30×30 box centred on the equipment.
			if (ship.isOpen任一护盾()) {
				if (GameMath.GetDistance(x, y, ship.x, ship.y) <= ship.guardR
						+ 10) {
					return true;
				}
			}
		}
		return GameMath.hit2(x - 2, y - 2, 4, 4, tarEquip.x - 15,
				tarEquip.y - 15, 30, 30);
	}

	private void checkEnemy() {
		if (getTarEngine() != null) {
			if (isHitEquip(getTarEngine(), x, y)) {
				AllEquipment tarequip = getTarEngine();
				if (tarequip.getCurShip() != null) {
					AllShip tarship = tarequip.getCurShip();
					tarship.injure(attack, type_小, x, y, getCurShip(), 0,
							99999999);
					// A shield absorbs only the disabling effect: damage is still dealt and the
					// missile is removed either way.
					if (!tarship.isOpen任一护盾()) {
						tarship.time被减速导弹减速 = 0;
						tarequip.set失效状态(tarequip.curTIME_减速导弹);
						// The sound volume input is the ship's distance from the camera.
						StaticsVariables.sound.playSound(GameState.SOUND_引擎被打坏, tarship.camp,
										GameMath.GetDistance(tarship.x,tarship.y,
												AllUI.CameraX,AllUI.CameraY));
					}
				}
				setRemove();
			}
		}
	}

	@Override
	public void paint(Graphics g) {
		// The first two frames are not drawn.
		if (!isRemove() && existTime >= 2) {
			drawAnim(g);
		}
	}

}
