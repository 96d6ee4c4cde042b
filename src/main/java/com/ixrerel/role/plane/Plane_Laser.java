/*
 * Drives one laser plane per tick. run calls move, which dispatches on state and then moves the
 * plane unless it is in STATUS_ATTACK, so it hovers while firing; run then calls atk. After
 * takeoff the plane flies at a target ship. Inside nearDistance + 200 it repeats a cycle: a
 * 15-tick dash to a random point in a ring around the target, facing the target, one laser volley
 * at atkTime 17, and a wait until atkTime reaches 30. When attackNum reaches
 * attackNumAndForceBack, or no target remains, it flies back to its equipment and ends there.
 */
package com.ixrerel.role.plane;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.j2me.lcdui.Graphics;
import com.ixrerel.role.AllRole;
import com.ixrerel.role.bullet.Bullet_Plane_Laser;
import com.ixrerel.role.equipment.AllEquipment;
import com.ixrerel.role.ship.AllShip;
import com.ixrerel.utils.GameMath;
import com.ixrerel.utils.GameRandom;

public class Plane_Laser extends AllPlane {
	/**
	 * Ticks after launch before move起飞, which reads this field, looks for a target.
	 */
	public int startTrackTime = 10;
	public float bili;
	private float rotaA_换位置;
	/**
	 * Ticks per repositioning dash; it is also the atkTime at which the attack begins.
	 */
	private int totaltime_换位置 = 15;
	/**
	 * Dash destination; -100000000 on either axis means no point is chosen yet, so move绕圈 picks
	 * one.
	 */
	private float x_换位置 = -100000000, y_换位置 = -100000000;

	public Plane_Laser(int type, AllShip CURSHIP, AllEquipment CUREQUIP, float x, float y, float tarRota, int camp, float maxspeed, int atkDis, int atk, String name, int bulletinterval, int HP, int LEVEL, AllShip TARSHIP) {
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
		AtkBigInterval = bulletinterval;
		hp_max = HP;
		setHp(hp_max);
		tarShip = TARSHIP;
		level = LEVEL;
		setID();
		initImage(type);
		initProp(type);
	}

	public void init(int type) {
	}

	public void initImage(int type) {
		super.initImage(type);
	}

	public void initProp(int type) {
		bili = maxSpeed / 8;
		speed = 4;
		rotaSpeed = 3.0f * bili;
		// A fixed 30-tick attack cycle replaces the bulletinterval value set by the constructor.
		AtkBigInterval = 30;
		nearDistance = curAnim.getAction(33).getFrame(boxIndex).getRectangle().getWidth() * curAnim.getAction(33).getFrame(boxIndex).moduleScaleX[0];
		// atkTime starts at 30; move直线 resets it to 0 on entering the circling state.
		atkTime = AtkBigInterval;
		setCurStatus(STATUS_STARTFLY);
		setRota(getCurEquip().rota);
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
		case STATUS_FORCEBACK:
			move强制返回();
			break;
		}
		// Speed is not applied during STATUS_ATTACK, so the plane stands still while its laser
		// fires.
		if (curStatus != STATUS_ATTACK) {
			x += speedX;
			y -= speedY;
		}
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
			AllShip tarship = getTarShip();

			rotaSpeed = 4.0f * bili;
			float tarRote = GameMath.getAngel(x, y, tarship.x, tarship.y);
			runRota(tarRote);
			speed += 1;
			setSpeed(speed);
			// Entering the circling state resets atkTime so that the dash timing counts from 0.
			if (GameMath.bInCircle(x, y, tarship.x, tarship.y, tarship.nearDistance + 200)) {
				atkTime = 0;
				setCurStatus(STATUS_CRITERIUM);
			}
		} else if (getTarShip() == null) {
			setCurStatus(STATUS_BACK);
		}
	}

	private void move绕圈() {
		if (getTarShip() != null) {
			AllShip tarship = getTarShip();
			float tarRota = GameMath.getAngel(x, y, tarship.x, tarship.y);
			setRota(tarRota);

			// A point is picked only once per dash.
			if (x_换位置 <= -100000000 || y_换位置 <= -100000000) {
				// The loop rerolls until the point lies farther than nearDistance + 50 and at most
				// R from the target, and more than 100 from the plane. For example, nearDistance
				// 100 gives R = 400 and a ring from 150 to 400. logWhile is called on each retry.
				int R = (int) (tarship.nearDistance + 300);
				x_换位置 = GameRandom.result((int) tarship.x - R, (int) tarship.x + R);
				y_换位置 = GameRandom.result((int) tarship.y - R, (int) tarship.y + R);
				while (GameMath.GetDistance(x_换位置, y_换位置, tarship.x, tarship.y) <= R - 300 + 50 || GameMath.GetDistance(x_换位置, y_换位置, tarship.x, tarship.y) > R || GameMath.GetDistance(x_换位置, y_换位置, x, y) <= 100) {
					logWhile("激光飞机");
					x_换位置 = GameRandom.result((int) tarship.x - R, (int) tarship.x + R);
					y_换位置 = GameRandom.result((int) tarship.y - R, (int) tarship.y + R);
				}
				// Velocity covers the gap in exactly 15 ticks; for example, a point 150 to the
				// right gives speedX 10. speedY is flipped because move subtracts it.
				speedX = (x_换位置 - x) / totaltime_换位置;
				speedY = (y - y_换位置) / totaltime_换位置;
			}

			float tarRota2 = GameMath.getAngel(x, y, x_换位置, y_换位置);
			setRota(tarRota2);

			// move runs before atk, so this sees atkTime 15, atk raises it to 16 in the same tick,
			// and the shot comes next tick at 17.
			if (atkTime >= totaltime_换位置) {
				x_换位置 = -100000000;
				y_换位置 = -100000000;
				float tarRota3 = GameMath.getAngel(x, y, tarship.x, tarship.y);
				setRota(tarRota3);
				setCurStatus(STATUS_ATTACK);
				attackNum += 1;
			}

		} else if (getTarShip() == null) {
			// Clearing the point makes the next pass pick a new one.
			x_换位置 = -100000000;
			y_换位置 = -100000000;
			setCurStatus(STATUS_BACK);
		}
	}

	private void move返回() {
		if (getTarShip() != null) {
			setCurStatus(STATUS_LINE);
		} else if (getTarShip() == null) {
			findTarShip();
			if (getTarShip() != null) {
				setCurStatus(STATUS_LINE);
			} else if (getCurEquip() != null) {
				AllEquipment curEquip = getCurEquip();
				rotaSpeed = 4.0f * bili;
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
	}

	private void move强制返回() {
		if (getCurEquip() != null) {
			AllEquipment curEquip = getCurEquip();
			rotaSpeed = 4.0f * bili;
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
		atkTime += 1;
		switch (curStatus) {
		case STATUS_ATTACK:
			// Fires once per attack, at atkTime 17 (15 + 2).
			if((atkTime == totaltime_换位置 + 2)){
				fireBullet();
			}
			// At atkTime 30 the plane forces a return, starts a new pass with a random rotaSpeed,
			// or, with the target lost, goes to LINE, which switches to BACK on the next move.
			if (atkTime >= AtkBigInterval && attackNum >= attackNumAndForceBack) {
				setCurStatus(STATUS_FORCEBACK);
			} else if (atkTime >= AtkBigInterval && getTarShip() != null) {
				atkTime = 0;
				setCurStatus(STATUS_CRITERIUM);
				rotaA_换位置 = GameRandom.result(-1.0f, 1.0f);
				rotaSpeed = rotaA_换位置;
			} else if (atkTime >= AtkBigInterval && getTarShip() == null) {
				setCurStatus(STATUS_LINE);
			} else if (atkTime >= AtkBigInterval && getTarShip() == null) {
				setCurStatus(STATUS_BACK);
				maxSpeed = 26;
			}
			break;
		}
	}

	public void fireBullet() {
		for (int i = 0; i < weaponArea.length; i++) {
			float muzzleOffX = weaponArea[i].centerX() * scaleX;
			float muzzleOffY = weaponArea[i].centerY() * scaleY;
			// Places the muzzle the same way Plane_Battle does: the offset is rotated by the
			// heading, with +720 keeping the % 360 operand positive.
			float muzzleRad = GameMath.Hudu((GameMath.getAngel(0, 0, muzzleOffX, muzzleOffY) - rota + 720) % 360);
			float r = (float) Math.sqrt(muzzleOffX * muzzleOffX + muzzleOffY * muzzleOffY);
			float bltX = x + MathUtils.cos(muzzleRad) * r;
			float bltY = y + MathUtils.sin(muzzleRad) * r;
			float bltRota = rota;
			// The next-to-last argument is 30 - 15 = 15 ticks.
			AllRole.addBullets(new Bullet_Plane_Laser(type_小 - 400, getCurShip(), getCurEquip(), this, bltX, bltY, attack, bltRota, camp, AtkBigInterval - totaltime_换位置, level));
		}
	}

	@Override
	public void check() {
	}

	public void paint(Graphics g) {
		if (!isRemove()) {
			g.setAlpha(alpha);
			// Camp 3 draws action 3 and others action 2; the colour is reset to white afterwards.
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
