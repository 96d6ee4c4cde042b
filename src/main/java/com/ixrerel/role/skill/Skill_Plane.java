/*
 * A skill-spawned plane driven by a state machine. It takes off, homes in on a hostile ship,
 * circles to a random point near it and fires, or escorts its owner ship when no target is in
 * range. Each run tick advances existence time, moves according to the current state, advances the
 * attack timer, emits engine smoke and plays the animation. The reposition point, atkTime and
 * speedX/speedY are shared by the circling, escort and attack phases, so each phase resets them
 * before handing over. The plane is removed after its lifetime, but not while attacking.
 */
package com.ixrerel.role.skill;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.def.Bullet_Def;
import com.brivavan.user.interstellar.def.CoeCoe4_Def;
import com.ixrerel.role.AllRole;
import com.ixrerel.role.bullet.Bullet_Skill_Plane;
import com.ixrerel.role.equipment.AllEquipment;
import com.ixrerel.role.plane.Plane_Smoke;
import com.ixrerel.role.ship.AllShip;
import com.ixrerel.utils.GameMath;
import com.ixrerel.utils.GameRandom;

import java.util.ArrayList;

/**
 * 主动技的飞机类
 */
public class Skill_Plane extends AllSkills {

	/**
	 * Number of ticks of plain take-off before the plane first looks for a target.
	 */
	public int startTrackTime = 10;

	/**
	 * A reposition lasts this many ticks. The value also sets the fire tick in atk and the divisor
	 * for the reposition speed.
	 */
	private int totaltime_换位置 = 10;

	private float fireDis;
	private float fireRota;
	private float fireX;
	private float fireY;

	private float rotaA_换位置;
	/**
	 * -100000000 marks that no reposition point is chosen, and the checks test for values at or
	 * below it.
	 */
	private float x_换位置 = -100000000;
	private float y_换位置 = -100000000;
	/**
	 * Set by backNear once the escorting plane is within 400 of its owner, and cleared when a
	 * target is found.
	 */
	private boolean isHuHang;

	public float lastFireX;
	public float lastFireY;

	/**
	 * maxSpeed/8, which is 3.75 here. It scales the homing turn rate to 7 * 3.75 = 26.25.
	 */
	public float bili;

	/**
	 * The fields are assigned directly rather than through initConstructorProp, and the ID is set
	 * before init runs.
	 */
	public Skill_Plane(int type, AllShip CURSHIP, AllEquipment CUREQUIP, float x, float y, float tarRota, int camp, int SKILLBTNNO) {
		super();
		this.type_小 = type;
		this.curShip = CURSHIP;
		this.curEquip = CUREQUIP;
		this.x = x;
		this.y = y;
		this.rota = tarRota;
		this.camp = camp;
		this.skillBtnNO = SKILLBTNNO;
		setID();
		init(type);
	}

	public void init(int type) {
		initImage(type);
		initProp(type);
	}

	public void initImage(int type) {
		super.initImage(type);

		animIndex = (camp == 3) ? 10 : 9;
		// Camp 3 uses action 10 and every other camp uses 9. The muzzle areas come from collision
		// set 1 and the engine areas from set 0 of frame 0.
		weaponArea = curAnim.getAction((camp == 3) ? 10 : 9).getFrame(0).getCollisionAreas(1);
		engineArea = curAnim.getAction((camp != 3) ? 9 : 10).getFrame(0).getCollisionAreas(0);
		if (Bullet_Def.datas == null) {
			Bullet_Def.load();
		}
		AtkBigInterval = Bullet_Def.datas[Bullet_Def.getBulletID(3490)].DieTime;
		// The attack phase lasts 25 ticks, and fired bullets get 25 - 10 = 15 as their lifetime
		// argument.
		AtkBigInterval = 25;
		drawOrder = 1;
	}

	public void initProp(int type) {
		attackRange = (int) (2000 + (isPVP() ? CoeCoe4_Def.datas[0].pvpAddAtkDis : 0));
		hp_max = 50;
		setHp(hp_max);
		speed = 4;
		maxSpeed = 30;
		rotaSpeed = 10;
		bili = maxSpeed / 8f;

		if (getCurShip() != null) {
			// Bullet damage is prop[2] divided by 36, so 720 gives 20 per bullet. The skill's
			// lifetime comes from prop[4].
			attack = getCurShip().curActiveSkillProp[getActiveSkillPropID(type)][2] / 6 / 6;
			totalExistTime = getCurShip().curActiveSkillProp[getActiveSkillPropID(type)][4];
		}

		setCurStatus(STATUS_STARTFLY);
		atkTime = 0;
	}

	/**
	 * Runs two passes over hostile hittable ships. The first keeps the ship with the closest
	 * collision point to the equipment within attackRange. The second overrides that with a
	 * player-locked ship that has any point within range of the plane itself, and because break
	 * only leaves the inner loop, the last such ship in the list wins. Without equipment, tarShip
	 * is left unchanged.
	 */
	public void findTarShip() {
		float dis;
		float nearDis = 999999;
		AllEquipment curequip = null;

		if (getCurEquip() != null) {
			curequip = getCurEquip();
			ArrayList<AllShip> ships = AllRole.getHostileShips(camp);
			AllShip tarship;
			for (int i = 0; i < ships.size(); i++) {
				tarship = ships.get(i);
				if (tarship.isCanBeHurt(camp)) {
					for (int m = 0; m < tarship.drawCoxBoxPointX.length; m++) {
						dis = GameMath.GetDistance(curequip.x, curequip.y, tarship.drawCoxBoxPointX[m], tarship.drawCoxBoxPointY[m]);
						if (dis <= attackRange && dis <= nearDis) {
							nearDis = dis;
							this.tarShip = tarship;
						}
					}
				}
			}

			for (int i = 0; i < ships.size(); i++) {
				tarship = ships.get(i);
				if (tarship.isCanBeHurt(camp)) {
					if (tarship.is被玩家锁定) {
						for (int m = 0; m < tarship.drawCoxBoxPointX.length; m++) {
							dis = GameMath.GetDistance(x, y, tarship.drawCoxBoxPointX[m], tarship.drawCoxBoxPointY[m]);
							if (dis <= attackRange) {
								this.tarShip = tarship;
								break;
							}
						}
					}
				}
			}
		}
	}

	public AllShip getTarShip() {
		if (tarShip != null) {
			// An invalid target yields null but the field stays set, so findTarShip can later
			// replace it.
			if (tarShip == null || tarShip.isRemove() || (tarShip.getHp() <= 0 || tarShip.curStatus == STA_死亡 || getCurEquip() != null && !(getCurEquip().isShipInArea(tarShip, attackRange)))) {
				return null;
			}
		}

		return tarShip;
	}

	public void run() {
		if (!isRemove()) {
			runExistTime();

			move();
			atk();

			runPenYan(2);
			playAnim();

			// A plane whose lifetime has ended while attacking stays alive until atk moves it out
			// of STATUS_ATTACK.
			if (existTime >= totalExistTime) {
				if (curStatus != STATUS_ATTACK) {
					setRemove();
				}
			}
		}
	}

	/**
	 * The speed is clamped to maxSpeed and split along rota. move applies speedY as y -= speedY.
	 */
	public void setSpeed(float Speed) {
		speed = Speed;
		if (speed >= maxSpeed) {
			speed = maxSpeed;
		}
		float rad = GameMath.Hudu(rota);
		speedX = speed * MathUtils.cos(rad);
		speedY = speed * MathUtils.sin(rad);
	}

	public void move() {
		switch (curStatus) {
		case STATUS_STARTFLY: // 起飞
			move起飞();
			break;
		case STATUS_LINE: // 直线
			move直线();
			break;
		case STATUS_CRITERIUM: // 绕圈
			move绕圈();
			break;
		case STATUS_ESCORT: // 护航
			move护航();
			break;
		default:
			break;
		}
		// 2: 换位置
		if (curStatus != STATUS_ATTACK) {
			// In the attack state the plane holds its position while firing.
			x += speedX;
			y -= speedY;
		}
	}

	private void move起飞() {
		setSpeed(5);

		// After take-off it enters homing if a target exists, and escort otherwise.
		if (existTime >= startTrackTime) {
			findTarShip();

			if (getTarShip() != null) {
				setCurStatus(STATUS_LINE);
			} else if (getTarShip() == null) {
				setCurStatus(STATUS_ESCORT);
			}
		}
	}

	private void move直线() {
		if (getTarShip() != null) {
			AllShip tarship = getTarShip();
			// While homing, the plane gains 1 speed per tick up to maxSpeed. It switches to
			// circling within the target's nearDistance + 200, with atkTime reset so the
			// reposition timer starts at zero.
			rotaSpeed = 7 * bili;
			float tarRote = GameMath.getAngel(x, y, tarship.x, tarship.y);
			runRota(tarRote);

			speed += 1;
			setSpeed(speed);

			if (GameMath.bInCircle(x, y, tarship.x, tarship.y, tarship.nearDistance + 200)) {
				atkTime = 0;
				setCurStatus(STATUS_CRITERIUM);
			}
			if (getCurShip() != null) {
				// The plane abandons a target that lies beyond attackRange from the owner ship.
				if (GameMath.GetDistance(tarship.x, tarship.y, getCurShip().x, getCurShip().y) > attackRange) {
					setCurStatus(STATUS_ESCORT);
				}
			}
		} else if (getTarShip() == null) {
			atkTime = 0;
			setCurStatus(STATUS_ESCORT);
		}
	}

	private void move绕圈() {
		if (getTarShip() != null) {

			AllShip tarship = getTarShip();

			float tarRota = GameMath.getAngel(x, y, tarship.x, tarship.y);
			setRota(tarRota);

			// The reposition point is sampled in a square of side 2R around the target. It is
			// resampled until it lies between R-250 and R from the target and more than 100 from
			// the plane. With a nearDistance of 200, R is 500 and the ring runs from 250 to 500.
			// The speed is then set to cover the distance in 10 ticks.
			if (x_换位置 <= -100000000 || y_换位置 <= -100000000) {
				int R = (int) (tarship.nearDistance + 300);
				x_换位置 = GameRandom.result((int) tarship.x - R, (int) tarship.x + R);
				y_换位置 = GameRandom.result((int) tarship.y - R, (int) tarship.y + R);
				while (GameMath.GetDistance(x_换位置, y_换位置, tarship.x, tarship.y) <= R - 300 + 50 || GameMath.GetDistance(x_换位置, y_换位置, tarship.x, tarship.y) > R || GameMath.GetDistance(x_换位置, y_换位置, x, y) <= 100) {
					logWhile("技能飞机绕圈");
					x_换位置 = GameRandom.result((int) tarship.x - R, (int) tarship.x + R);
					y_换位置 = GameRandom.result((int) tarship.y - R, (int) tarship.y + R);
				}

				speedX = (x_换位置 - x) / totaltime_换位置;
				speedY = (y - y_换位置) / totaltime_换位置;
			}
			float tarRota2 = GameMath.getAngel(x, y, x_换位置, y_换位置);
			setRota(tarRota2);
			// atkTime is incremented in atk after move, so this triggers on the tick after the
			// tenth increment, when the plane has arrived.
			if (atkTime >= totaltime_换位置) {
				x_换位置 = -100000000;
				y_换位置 = -100000000;
				float tarRota3 = GameMath.getAngel(x, y, tarship.x, tarship.y);
				setRota(tarRota3);
				setCurStatus(STATUS_ATTACK);
			}
			if (getCurShip() != null) {
				if (GameMath.GetDistance(tarship.x, tarship.y, getCurShip().x, getCurShip().y) > attackRange) {
					setCurStatus(STATUS_ESCORT);
				}
			}
		} else if (getTarShip() == null) {
			setCurStatus(STATUS_ESCORT);
		}
	}

	/**
	 * If a target appears, the plane restarts from take-off. Otherwise it turns toward the owner,
	 * adding 0.2 speed per tick, until backNear sees it within 400. It then repositions into a
	 * ring of nearDistance to nearDistance + 300 around the owner and enters attack facing the
	 * owner's heading.
	 */
	private void move护航() {
		if (getTarShip() != null) {
			setCurStatus(STATUS_STARTFLY);
			isHuHang = false;
		} else if (getTarShip() == null) {
			findTarShip();
			if (getTarShip() != null) {
				setCurStatus(STATUS_STARTFLY);
				isHuHang = false;
			} else {
				backNear();
				if (isHuHang) {
					rotaSpeed = 7;

					if (getCurShip() != null) {
						runRota(getCurShip().rota);
						if (x_换位置 <= -100000000 || y_换位置 <= -100000000) {
							float R = getCurShip().nearDistance + 300;
							x_换位置 = GameRandom.result((int) getCurShip().x - R, (int) getCurShip().x + R);
							y_换位置 = GameRandom.result((int) getCurShip().y - R, (int) getCurShip().y + R);
							while (GameMath.GetDistance(x_换位置, y_换位置, getCurShip().x, getCurShip().y) <= R - 300 || GameMath.GetDistance(x_换位置, y_换位置, getCurShip().x, getCurShip().y) > R) {
								logWhile("技能飞机护航");
								x_换位置 = GameRandom.result((int) getCurShip().x - R, (int) getCurShip().x + R);
								y_换位置 = GameRandom.result((int) getCurShip().y - R, (int) getCurShip().y + R);
							}

							speedX = (x_换位置 - x) / totaltime_换位置;
							speedY = (y - y_换位置) / totaltime_换位置;
						}

						if (atkTime >= totaltime_换位置) {
							x_换位置 = -100000000;
							y_换位置 = -100000000;
							setRota(getCurShip().rota);
							setCurStatus(STATUS_ATTACK);
						}
					}
				} else {
					if (getCurShip() != null) {
						rotaSpeed = 7;
						float tarRote = GameMath.getAngel(x, y, getCurShip().x, getCurShip().y);
						runRota(tarRote);
						speed += 0.2f;
						setSpeed(speed);
					}
				}
			}
		}
	}

	private void backNear() {
		if (getCurShip() != null) {
			if (curStatus == STATUS_ESCORT) {
				if (GameMath.GetDistance(x, y, getCurShip().x, getCurShip().y) <= 400) {
					isHuHang = true;
				}
			}
		}
	}

	/**
	 * atkTime counts up in every state. In attack it fires once at tick 12. At AtkBigInterval it
	 * returns to circling with a random turn rate in [-1, 1], or to escort with maxSpeed lowered
	 * to 26 when the target has gone.
	 */
	private void atk() {
		atkTime++;
		switch (curStatus) {
		case STATUS_ATTACK: // 换位置
			if (atkTime == totaltime_换位置 + 2) {
				fireBullet();
			}

			if (atkTime >= AtkBigInterval && getTarShip() != null) {
				atkTime = 0;
				setCurStatus(STATUS_CRITERIUM);

				rotaA_换位置 = GameRandom.result(-1f, 1f);
				rotaSpeed = rotaA_换位置;
			} else if (atkTime >= AtkBigInterval && getTarShip() == null) {
				atkTime = 0;
				setCurStatus(STATUS_ESCORT);
				maxSpeed = 26;
			}
			break;
		default:
			break;
		}
	}

	public void fireBullet() {

		for (int i = 0; i < weaponArea.length; i++) {
			float muzzleOffX = weaponArea[i].centerX() * scaleX;
			float muzzleOffY = weaponArea[i].centerY() * scaleY;
			// The muzzle offset is rotated by the plane heading, with +720 keeping the operand
			// non-negative before the modulo.
			float muzzleRad = GameMath.Hudu((GameMath.getAngel(0, 0, muzzleOffX, muzzleOffY) - rota + 720) % 360);
			float r = (float) Math.sqrt(muzzleOffX * muzzleOffX + muzzleOffY * muzzleOffY);

			float bltX = x + MathUtils.cos(muzzleRad) * r;
			float bltY = y + MathUtils.sin(muzzleRad) * r;
			float bltRota = rota;

			if (lastStatus == 5 || lastStatus == 3) {
				// Each muzzle area produces one bullet, and only when lastStatus is 5 or 3.
				AllRole.addBullets(new Bullet_Skill_Plane(3490, getCurShip(), getCurEquip(), ID, bltX, bltY, attack, bltRota, camp, AtkBigInterval - totaltime_换位置, 4));
			}
		}
	}

	public void getfireXY() {
		lastFireX = fireX;
		lastFireY = fireY;
		// The exhaust point sits 25 units behind the plane along rota + fireRota. The previous
		// point is kept so the smoke trail can bridge the gap.
		fireDis = -25;
		float rad = GameMath.Hudu(rota + fireRota);
		fireX = x + fireDis * MathUtils.cos(rad);
		fireY = y - fireDis * MathUtils.sin(rad);
	}

	public void runPenYan(int zhen) {
		getfireXY();
		if (existTime >= 3 && !isPVP()) {
			if (type_小 == 3860 && curStatus == STATUS_ATTACK) {
			} else {
				float perDis = 100;
				float lastRota = GameMath.getAngel(lastFireX, lastFireY, fireX, fireY);
				float lastDis = GameMath.GetDistance(lastFireX, lastFireY, fireX, fireY);
				// Outside PVP, smoke fills the segment between exhaust points every 100 units,
				// with at least one puff. A 250-unit step gives two puffs.
				int maxNum = (int) (lastDis / perDis);
				if (maxNum < 1)
					maxNum = 1;

				for (int i = 0; i < maxNum; i++) {
					float rad = GameMath.Hudu(lastRota);
					Plane_Smoke.addSmoke(camp == 3 ? 10010 : 10000, lastFireX + i * perDis * MathUtils.cos(rad), lastFireY - i * perDis * MathUtils.sin(rad), lastRota, 3, 0.4f, 0.6f);
				}
			}
		} else if (isPVP() && existTime % zhen == 0) {
			getfireXY();

			float finalScaleY = 0.5f;
			int bigYanTime = 22;
			// In PVP, one puff every zhen ticks shrinks as 2 - 0.07 * existTime, reaching the 0.5
			// floor around tick 22. Its alpha falls from 1 to 0.6 over 22 ticks.
			float yanScaleY = 2 - 0.07f * existTime;
			if (yanScaleY <= finalScaleY)
				yanScaleY = finalScaleY;

			float yanInitAlphaSpeed = (1 - 0.6f) / bigYanTime;
			float yanInitAlpha = 1 - existTime * yanInitAlphaSpeed;
			if (yanInitAlpha <= 0.6f) {
				yanInitAlpha = 0.6f;
			}

			if (existTime >= 3) {
				Plane_Smoke.addSmoke(camp == 3 ? 10010 : 10000, fireX, fireY, rota, 5, yanScaleY, yanInitAlpha);
			}
		}
	}

	public void check() {

	}

	public void paint(Graphics g) {

		if (!isRemove()) {
			// The plane is hidden for its first two ticks, as the ring effect is.
			if (existTime >= 2) {
				drawAnim(g);
			}
		}
	}

}
