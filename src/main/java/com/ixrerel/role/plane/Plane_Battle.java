/*
 * Drives one gun-firing plane as a per-tick state machine. Each tick, run calls move, which
 * dispatches on curStatus and then applies speedX/speedY, and then calls atk, which fires only in
 * STATUS_ATTACK. The plane takes off and flies straight at a target ship. It then cycles through
 * circling passes, volleys and short straight runs. Once attackNum reaches attackNumAndForceBack,
 * or no target is left, it heads back to its equipment and ends there by backAndSubPlane and zero
 * HP.
 */
package com.ixrerel.role.plane;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.j2me.lcdui.Graphics;
import com.ixrerel.role.AllRole;
import com.ixrerel.role.bullet.Bullet_Plane_Battle;
import com.ixrerel.role.equipment.AllEquipment;
import com.ixrerel.role.ship.AllShip;
import com.ixrerel.utils.GameMath;
import com.ixrerel.utils.GameRandom;

public class Plane_Battle extends AllPlane {
	/**
	 * Ticks spent in the current circling pass; move临时直线 resets it to 0 when a new pass starts.
	 */
	private int time_绕圈;
	private float rotaA_绕圈;
	public float rotaBili;
	public int snapLineTime;
	/**
	 * Length in ticks of each straight run between passes, rolled once per plane.
	 */
	public int totalSnapLineTime = GameRandom.result(0, 4);
	private int totaltime_绕圈 = 30;

	public Plane_Battle(int type, AllShip CURSHIP, AllEquipment CUREQUIP, float x, float y, float tarRota, int camp, float maxspeed, int atkDis, int atk, String name, int bulletinterval, int planeBulletNum, int HP, int LEVEL, AllShip TARSHIP) {
		type_小 = type;
		curShip = CURSHIP;
		curEquip = CUREQUIP;
		this.x = x;
		this.y = y;
		rota = tarRota;
		this.camp = camp;
		maxSpeed = maxspeed;
		totalMaxSpeed = maxspeed;
		attackRange = atkDis;
		attack = atk;
		this.name = name;
		AtkSmallInterval = bulletinterval;
		this.planeBulletNum = planeBulletNum;
		// A volley spans all its shots plus 30 ticks; for example, interval 5 with 3 bullets gives
		// 5*3+30 = 45.
		AtkBigInterval = AtkSmallInterval * planeBulletNum + 30;
		hp_max = HP;
		setHp(hp_max);
		tarShip = TARSHIP;
		level = LEVEL;
		setID();

		init(type);
	}

	public void init(int type) {
		initImage(type);
		initProp(type);
	}

	public void initImage(int type) {
		super.initImage(type);
	}

	public void initProp(int type) {
		// Turn rates scale with top speed: maxSpeed 16 gives rotaBili 2, so the turn rate is 6 at
		// takeoff and 8 while homing.
		rotaBili = maxSpeed / 8;
		// Hitbox width of action 33 times its first module's x scale; seekers test distance
		// against tarship.nearDistance in the same way.
		nearDistance = curAnim.getAction(33).getFrame(boxIndex).getRectangle().getWidth() * curAnim.getAction(33).getFrame(boxIndex).moduleScaleX[0];
		speed = 4;
		rotaSpeed = 3.0f * rotaBili;
		atkTime = 0;
		fireNum = planeBulletNum;
		setCurStatus(STATUS_STARTFLY);
		if (getCurEquip() != null) {
			setRota(getCurEquip().rota);
		}
		// If passive skill 28 yields 0, the plane makes 5 attacks before it is forced back.
		attackNumAndForceBack = getPassiveSkillNum(curShip, 28) + 5;
	}

	public void run() {
		if (!isRemove()) {
			runExistTime();
			move();
			atk();
			runPenYan(2);
			toSide();
		}
	}

	public void move() {
		switch (curStatus) {
		case STATUS_STARTFLY:
			move起飞();
			break;
		case STATUS_LINE:
			move直线();
			break;
		case STATUS_CRITERIUM:
			move绕圈();
			break;
		case STATUS_BACK:
			move返回();
			break;
		case STATUS_SNAPLINE:
			move临时直线();
			break;
		case STATUS_FORCEBACK:
			move强制返回();
			break;
		}
		// Position moves by the inverted sign of speedY, so a positive speedY lowers y.
		// STATUS_ATTACK has no case above, so in that tick the plane coasts on its last velocity.
		x += speedX;
		y -= speedY;
	}

	private void move起飞() {
		setSpeed(5f);
		if (existTime >= startTrackTime) {
			findTarShip();
			if (getTarShip() != null) {
				setCurStatus(STATUS_LINE);
			} else if (getTarShip() == null) {
				setCurStatus(STATUS_BACK);
			}
		}
	}

	private void move直线() {
		if (getTarShip() != null) {
			AllRole tarship = getTarShip();
			rotaSpeed = 4.0f * rotaBili;
			float tarRote = GameMath.getAngel(x, y, tarship.x, tarship.y);
			runRota(tarRote);
			speed += 1;
			setSpeed(speed);
			// Once within nearDistance + 100 of the target, the plane switches to a straight run.
			if (GameMath.GetDistance(x, y, tarship.x, tarship.y) <= tarship.nearDistance + 100) {
				setCurStatus(STATUS_SNAPLINE);
			}
			// This is tested after the proximity check, so when both hold, ATTACK overrides
			// SNAPLINE.
			if (isCanAtk()) {
				setCurStatus(STATUS_ATTACK);
				attackNum += 1;
			}
		} else if (getTarShip() == null) {
			setCurStatus(STATUS_BACK);
		}
	}

	private void move绕圈() {
		time_绕圈++;
		if (getTarShip() != null) {
			AllRole tarship = getTarShip();
			// For the first 30 ticks the plane curves at the random rotaSpeed set by move临时直线.
			// After that it homes on the target at a rate of 4*rotaBili while keeping the sign of
			// rotaSpeed, so the turning direction persists.
			if (time_绕圈 < totaltime_绕圈) {
				addRota(rotaSpeed);
				speed += 1;
				setSpeed(speed);
			} else {
				float tarRote = GameMath.getAngel(x, y, tarship.x, tarship.y);
				if (rotaSpeed > 0) {
					rotaSpeed = 4.0f * rotaBili;
				} else if (rotaSpeed <= 0) {
					rotaSpeed = -4.0f * rotaBili;
				}
				runRota2(tarRote);
				setSpeed(speed);
			}
			if (isCanAtk()) {
				setCurStatus(STATUS_ATTACK);
				attackNum += 1;
			}
			// After 90 ticks (3*30) the pass ends in a straight run even if no shot was fired.
			if(time_绕圈 >=  totaltime_绕圈 * 3){
				setCurStatus(STATUS_SNAPLINE);
			}
		} else if (getTarShip() == null) {
			setCurStatus(STATUS_BACK);
		}
	}

	/**
	 * Nothing steers here, so the plane keeps its last heading and velocity until snapLineTime
	 * reaches totalSnapLineTime. It then either forces a return or starts a new pass with a fresh
	 * turn rate and timer.
	 */
	public void move临时直线() {
		snapLineTime += 1;
		if (snapLineTime >= totalSnapLineTime) {
			if (attackNum >= attackNumAndForceBack) {
				setCurStatus(STATUS_FORCEBACK);
			} else {
				snapLineTime = 0;
				setCurStatus(STATUS_CRITERIUM);
				rotaA_绕圈 = GameRandom.result(-1.0f, 1.0f);
				rotaSpeed = rotaA_绕圈;
				time_绕圈 = 0;
			}
		}
	}

	private void move返回() {
		// An existing target resumes the chase; otherwise the plane retargets, and failing that it
		// flies to its equipment.
		if (getTarShip() != null) {
			setCurStatus(STATUS_LINE);
		} else if (getTarShip() == null) {
			findTarShip();
			if (getTarShip() != null) {
				setCurStatus(STATUS_LINE);
			} else if (getCurEquip() != null) {
				AllEquipment curEquip = getCurEquip();
				rotaSpeed = 4.0f * rotaBili;
				float tarRote = GameMath.getAngel(x, y, curEquip.x, curEquip.y);
				runRota(tarRote);
				speed += 1;
				setSpeed(speed);
				if (GameMath.bInCircle(x, y, curEquip.x, curEquip.y, 100)) {
					backAndSubPlane();
					// Zeroing HP ends the plane once it has been handed back by backAndSubPlane.
					setHp(0);
				}
			}
		}
	}

	private void move强制返回() {
		if (getCurEquip() != null) {
			AllEquipment curEquip = getCurEquip();
			rotaSpeed = 4.0f * rotaBili;
			float tarRote = GameMath.getAngel(x, y, curEquip.x, curEquip.y);
			runRota(tarRote);
			speed += 1;
			setSpeed(speed);
			if (GameMath.bInCircle(x, y, curEquip.x, curEquip.y, 100)) {
				backAndSubPlane();
				setHp(0);
			}
		}
	}

	private void atk() {
		// atkTime counts every tick, whatever the state.
		atkTime += 1;
		switch (curStatus) {
		case STATUS_ATTACK:
			for (int i = 0; i < weaponArea.length; i++) {
				float muzzleOffX = weaponArea[i].centerX() * scaleX;
				float muzzleOffY = weaponArea[i].centerY() * scaleY;
				// Rotates the muzzle offset by the heading: the offset's angle minus rota. The
				// +720 keeps the % 360 operand positive, and r is the offset length, so the bullet
				// spawns at the rotated muzzle point.
				float muzzleRad = GameMath.Hudu((GameMath.getAngel(0, 0, muzzleOffX, muzzleOffY) - rota + 720) % 360);
				float r = (float) Math.sqrt(muzzleOffX * muzzleOffX + muzzleOffY * muzzleOffY);
				float bltX = x + MathUtils.cos(muzzleRad) * r;
				float bltY = y + MathUtils.sin(muzzleRad) * r;

				float bltRota = rota;
				// Fires one bullet per weapon area; the bullet type is the plane type minus 400.
				AllRole.addBullets(new Bullet_Plane_Battle(type_小 - 400, getCurShip(), getCurEquip(), this, bltX, bltY, attack, bltRota, camp, level));
				fireNum++;
			}
			if (getTarShip() == null) {
				setCurStatus(STATUS_BACK);
				// Without a target the plane returns with maxSpeed raised to 26; otherwise it
				// starts a straight run with its timer reset.
				maxSpeed = 26;
			} else if (getTarShip() != null) {
				snapLineTime = 0;
				setCurStatus(STATUS_SNAPLINE);
			}
			break;
		}
	}

	@Override
	public void check() {
		
	}

	public void paint(Graphics g) {
		if (!isRemove()) {
			g.setAlpha(alpha);
			// Camp 3 draws action 3 and every other camp action 2. The colour is then reset to
			// opaque white.
			int i = (camp != 3 ? 2 : 3);
			if (curAnim != null)
				curAnim.getAction(i).getFrameId(animIndex).paintFrame(g, x, y, rota, true, scaleX, scaleY);
			g.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		}
	}

	public void injure(int atk, int type, float x, float y, AllShip SHIP, float boomR, int time){
		super.injure(atk, type, x, y, SHIP, boomR, time);
	}

}
