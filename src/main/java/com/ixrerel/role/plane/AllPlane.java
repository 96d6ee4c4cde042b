/*
 * Base behaviour for launched planes: speed from rotation, targeting, burst firing, smoke trails,
 * lifetime and damage. findTarShip picks a hostile ship, isLitAngle and isCanAtk decide when to
 * fire, and runExistTime removes the plane when its time runs out or its ships are gone. A dying
 * or returning plane updates the plane counters of its launching equipment (curEquip) through
 * subPlane or backAndSubPlane.
 */
package com.ixrerel.role.plane;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.ixrerel.role.AllRole;
import com.ixrerel.role.Effect;
import com.ixrerel.role.equipment.AllEquipment;
import com.ixrerel.role.ship.AllShip;
import com.ixrerel.utils.GameMath;
import com.ixrerel.utils.GameRandom;

import java.util.ArrayList;

public abstract class AllPlane extends AllRole {
	public CollisionArea[] engineArea;
	public int attackNum, attackNumAndForceBack = initAttackNumAndForceBack;
	public static final int initAttackNumAndForceBack = 5;
	public int fireNum;
	public int planeBulletNum;// 每航母发射子弹数

	/**
	 * Random delay from GameRandom.result(5, 40), compared against existTime before the plane may
	 * attack.
	 */
	public int startTrackTime;// 用来控制战机起飞之后延迟追踪

	public CollisionArea[] weaponArea;
	public float fireDis, fireRota;
	public float fireX, fireY;
	public float lastFireX, lastFireY;

	public AllPlane() {
		super();
		startTrackTime = GameRandom.result(5, 40);
	}

	/**
	 * Caps speed only from above, then splits it along rota (in degrees); e.g. speed 10 at rota 90
	 * gives speedX ≈ 0 and speedY = 10.
	 */
	public void setSpeed(float Speed) {
		speed = Speed;
		if (speed >= maxSpeed) {
			speed = maxSpeed;
		}
		float rad = GameMath.Hudu(rota);
		this.speedX = speed * MathUtils.cos(rad);
		this.speedY = speed * MathUtils.sin(rad);
	}

	/**
	 * The first pass finds the smallest in-range distance from the launching equipment, not the
	 * plane, to any point of a damageable hostile ship. The second pass selects a ship having a
	 * point at that distance; on ties the last such ship in the list wins. If nothing is in range,
	 * tarShip stays unchanged.
	 */
	public void findTarShip() {
		float nearDis = 999999;
		if (getCurEquip() != null) {
			AllEquipment curequip = this.getCurEquip();
			ArrayList<AllShip> ships = AllRole.getHostileShips(this.camp);

			for (int i = 0; i < ships.size(); i++) {
				AllShip ship = ships.get(i);
				if (ship.isCanBeHurt(camp)) {
					for (int m = 0; m < ship.drawCoxBoxPointX.length; m++) {
						float dis = GameMath.GetDistance(curequip.x, curequip.y,
								ship.drawCoxBoxPointX[m], ship.drawCoxBoxPointY[m]);
						if (dis <= this.attackRange) {
							if (dis <= nearDis) {
								nearDis = dis;
							}
						}
					}
				}
			}
			for (int i = 0; i < ships.size(); i++) {
				AllShip ship = ships.get(i);
				if (ship.isCanBeHurt(camp)) {
					for (int m = 0; m < ship.drawCoxBoxPointX.length; m++) {
						float dis = GameMath.GetDistance(curequip.x, curequip.y,
								ship.drawCoxBoxPointX[m], ship.drawCoxBoxPointY[m]);
						if (dis <= this.attackRange) {
							if (dis <= nearDis) {
								this.tarShip = ship;
							}
						}
					}
				}
			}

		}
	}

	/**
	 * Burst firing: while atkTime is below AtkBigInterval, the plane fires each time atkTime %
	 * AtkSmallInterval == 1 until planeBulletNum shots are counted. Once the full interval has
	 * passed, the burst is done and the angle lines up, both counters reset. fireNum is only reset
	 * in this file.
	 */
	public boolean isCanAtk() {
		if (atkTime >= AtkBigInterval && existTime > startTrackTime && this.isLitAngle()
				&& fireNum >= planeBulletNum) {
			atkTime = 0;
			fireNum = 0;
			return true;
		}
		if (atkTime < AtkBigInterval && atkTime % AtkSmallInterval == 1 && existTime > startTrackTime
				&& fireNum < planeBulletNum ) {
			return true;
		}
		
		return false;
	}

	/**
	 * Aim holds within 15 degrees either side; the 345 test covers wrap-around, e.g. rota 355
	 * against target 5 gives a difference of 350 and passes.
	 */
	public boolean isLitAngle() {
		if (this.getTarShip() != null) {
			AllRole TarRole = this.getTarShip();
			float targetRota = GameMath.getAngel(x, y, TarRole.x, TarRole.y);
			if ((Math.abs(this.rota - targetRota) <= 15 || Math.abs(this.rota
					- targetRota) >= 345)
					&& GameMath.bInCircle(this.x, this.y, TarRole.x, TarRole.y,
							300 + TarRole.nearDistance)) {
				return true;
			}
		}
		return false;
	}

	public boolean isCanBeHurt(int CAMP) {
		if (this.isRemove() || !this.isHostile(CAMP) || this.getHp() <= 0) {
			return false;
		}
		return true;
	}

	public boolean isCanBeSight() {
		return isBeSightNum < 1;
	}

	public boolean isInRange(float cx, float cy, float r) {
		return GameMath.bInCircle(x, y, cx, cy, r);
	}

	public void runExistTime() {// 检测 时间存在存在
		if (!isRemove()) {
			existTime++;
			runCurRoleRomove();// 可能不需要运行移动 只需要设定速度拉
			if (existTime >= totalExistTime) {
				setRemove(true);
			}
			if (getCurActionShip() == null) {
				setRemove(true);
			}
			if (getCurShip() == null) {
				setRemove(true);
			}
		}
	}

	/**
	 * Adding 1080 brings targets down to -1080 into 0..360, e.g. -30 becomes 330. The turn
	 * direction follows rotaSpeed's sign, and rota snaps to the target once within twice the step.
	 */
	public void runRota2(float tarRota) {
		float f = (1080 + tarRota) % 360;
		float chazhi = Math.abs(f - this.rota);
		if (chazhi >= Math.abs(rotaSpeed) * 2) {
			this.addRota(rotaSpeed);
		} else if (chazhi < Math.abs(rotaSpeed) * 2) {
			this.rota = f;
		}
		this.setRota(rota);
	}

	/**
	 * Plane types step by 10 from 3800; e.g. 3820 gives animIndex 2 and boxIndex 71, or 78 for
	 * camp 3.
	 */
	@Override
	public void initImage(int type) {
		drawlevel = 1500;
		isFilter = false;
		curAnim = new Playerr(Sys.spriteRoot + "UI_weapon", true, true, false);
		animIndex = (type - 3800) / 10;
		boxIndex = (camp == 3 ? 76 : 69) + (type - 3800) / 10;
		this.initWeaponArea(boxIndex);
		this.initEngineArea(boxIndex);
		scaleX = 1;
		scaleY = 1;
		color = -1;
		this.curAnim.setRotate(rota);

	}

	/**
	 * Loaded once; clear nulls it so a later initImage reloads it.
	 */
	public void initWeaponArea(int AreaIndex) {
		if (weaponArea == null && curAnim != null) {
			weaponArea = curAnim.getAction(33).getFrame(AreaIndex)
					.getCollisionAreas(1);
		}
	}

	public void initEngineArea(int AreaIndex) {
		if (engineArea == null && curAnim != null) {
			engineArea = curAnim.getAction(33).getFrame(AreaIndex)
					.getCollisionAreas(0);
		}
	}

	/**
	 * Once the equipment is gone or removed, alpha drops 0.02 per call, so a plane starting at
	 * alpha 1 fades in 50 calls and is then removed.
	 */
	public void toSide() {
		if (getSprite() != null) {
			AllEquipment curequip = getCurEquip();
			if (curequip == null || curequip != null
					&& curequip.isRemove()) {
				alpha = alpha - 0.02f;
				if (alpha <= 0) {
					alpha = 0;
					setRemove();
				}
			}
		}
	}

	/**
	 * A negative distance puts the fire point 25 units behind along rota + fireRota; e.g. rota 0
	 * gives fireX = x + 25...
	 */
	public void getfireXY() {
		lastFireX = fireX;
		lastFireY = fireY;
		fireDis = -25;
		float rad = GameMath.Hudu(rota + fireRota);
		fireX = x + fireDis * MathUtils.cos(rad);
		fireY = y - fireDis * MathUtils.sin(rad);
	}

	public void runPenYan(int zhen) {
		this.getfireXY();
		int tailTime = 3;
		if (existTime >= tailTime && !isPVP()) {
			if (!(type_小 == 3860 && curStatus == STATUS_ATTACK)) {

				float perDis = 100;
				float lastRota = GameMath.getAngel(lastFireX, lastFireY, fireX, fireY);
				float lastDis = GameMath.GetDistance(lastFireX, lastFireY, fireX, fireY);
				// Fills the gap since the last fire point with a puff every 100 units, always at
				// least one.
				int maxNum = (int) (lastDis / perDis);
				if (maxNum < 1)
					maxNum = 1;
				for (int i = 0; i < maxNum; i++) {
					float rad = GameMath.Hudu(lastRota);
					Plane_Smoke.addSmoke(camp == 3 ? 10010 : 10000, lastFireX + i * perDis
							* MathUtils.cos(rad), lastFireY - i * perDis
							* MathUtils.sin(rad), lastRota, 3, .4f, .6f);
				}
			}
		} else if (isPVP() && existTime % zhen == 0) {
				this.getfireXY();
				float finalScaleY = .5f;
				int bigYanTime = 22;
				// In PVP, scale falls 0.07 per tick from 2 to the 0.5 floor (reached near tick
				// 22), while alpha falls 0.4/22 per tick to 0.6 at tick 22.
				float yanScaleY = 2f - existTime * 0.07f;
				if (yanScaleY <= finalScaleY)
					yanScaleY = finalScaleY;
				float yanInitAlphaSpeed = (1 - 0.6f) / bigYanTime;
				float yanInitAlpha = 1 - existTime * yanInitAlphaSpeed;
				if (yanInitAlpha <= 0.6f)
					yanInitAlpha = 0.6f;
				if (existTime >= tailTime) {
					Plane_Smoke.addSmoke(camp == 3 ? 10010 : 10000, fireX, fireY,
									rota, 5, yanScaleY, yanInitAlpha);
				}
		}
	}

	public void setRemove() {
		super.setRemove(true);
	}

	@Override
	public void injure(int atk, int type, float x, float y, AllShip CURSHIP, float boomR,
			int time) {
		// On death hp is clamped to 0, the equipment counters drop, and effect 171 is spawned;
		// super.injure runs in every case.
		this.setHp(getHp() - atk);
		if (this.getHp() <= 0) {
			this.setHp(0);
			subPlane();
			this.setRemove();
			effects.add(new Effect(171, this.x, this.y, camp, 0, 0, curShip,
					99999999));
		}
		super.injure(atk, type, x, y, CURSHIP, boomR, time);
	}

	/**
	 * 当战机被摧毁或者自己回去之后该装备上的战机数量减去
	 */
	public void subPlane() {
		// Each counter is decremented only while positive, so neither goes below zero.
		if (this.curEquip != null) {
			if (this.curEquip.putPlaneNum > 0) {
				this.curEquip.putPlaneNum--;
			}
			if (this.curEquip.maxPlaneNum > 0) {
				this.curEquip.maxPlaneNum--;
			}
		}
	}

	/**
	 * 子弹用完回航或者iT游戏结束回航当前战机映射存使得当前航母上减去一架 飞机
	 */
	public void backAndSubPlane() {
		// Unlike subPlane, this leaves maxPlaneNum unchanged, and removes the plane only when
		// putPlaneNum was positive.
		if (this.curEquip != null && this.curEquip.putPlaneNum > 0) {
			this.curEquip.putPlaneNum--;
			this.setRemove();
		}
	}

	@Override
	public void clear() {
		super.clear();
		weaponArea = null;
		engineArea = null;
	}

}
