/*
 * Skill_ColdBeam is a cold beam pinned to its equipment's muzzle. Each tick it samples points
 * along its heading in 30-unit steps and stops at the first hostile ship hit. Every fifth tick
 * that ship takes damage and, if unshielded, is slowed; on other ticks an effect is added. The
 * horizontal scale is then set so the drawn beam ends at the hit point, or reaches full length if
 * nothing is hit.
 */
package com.ixrerel.role.skill;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.def.CoeCoe4_Def;
import com.ixrerel.role.AllRole;
import com.ixrerel.role.equipment.AllEquipment;
import com.ixrerel.role.plane.AllPlane;
import com.ixrerel.role.ship.AllShip;
import com.ixrerel.utils.GameMath;

import java.util.ArrayList;

public class Skill_ColdBeam extends AllSkills {

	/** 最大攻击范围 **/
	public float maxAttackRange;

	public Skill_ColdBeam(int type, AllShip CURSHIP, AllEquipment CUREQUIP, AllPlane CURPLANE, float x, float y, int location, float offShipX, float offShipY, int camp, int SKILLBTNNO) {
		super();

		// The skill type is always 42; the constructor's type is only passed to init for the
		// property lookup.
		super.initConstructorProp(42, CURSHIP, CUREQUIP, CURPLANE, x, y, location, offShipX, offShipY, camp, SKILLBTNNO);

		init(type);

	}

	@Override
	public void init(int type) {

		// 初始化 图片
		initImage(type);
		// 初始化 属性
		initProp(type);

	}

	@Override
	public void initImage(int type) {
		super.initImage(type);

		coldBeamBall = new Playerr(Sys.spriteRoot + "TX_jineng", true, true, false);

		// The beam uses action 11, and the muzzle ball uses action 4, frame 4 of its own player.
		animIndex = 11;

		scaleX = 1;
		scaleY = 1;

		animType = -1;

		drawOrder = 0;

	}

	@Override
	public void initProp(int type) {
		super.initProp(type);

		// The base range is replaced by 3000, giving a maximum of 6000. In PVP the range becomes
		// 3000 + 2 × pvpAddAtkDis, and the maximum equals that value.
		attackRange = 3000;

		maxAttackRange = attackRange * 2;

		// PVP 战斗
		if (isPVP()) {

			attackRange += CoeCoe4_Def.datas[0].pvpAddAtkDis * 2;
			maxAttackRange = attackRange;

		}

	}

	@Override
	public void run() {

		if (isRemove()) {
			return;
		}

		super.run();

		move();

		check();

	}

	@Override
	public void move() {

		AllEquipment curequip = getCurEquip();

		if (curequip != null) {

			// The start point lies 20 units from the equipment along an angle derived from its
			// rota; adding 720 before taking % 360 keeps the angle non-negative.
			float muzzleRad = GameMath.Hudu((GameMath.getAngel(0, 0, 20, 0) - curequip.rota + 720) % 360);

			float r = (float) Math.sqrt(20 * 20);

			x = curequip.x + MathUtils.cos(muzzleRad) * r;

			y = curequip.y + MathUtils.sin(muzzleRad) * r;

			setRota(curequip.rota);

		}

	}

	@Override
	public void check() {

		boolean isStop = false;

		// 逐渐增加
		for (int j = 0; j < maxAttackRange; j += 30) {

			float rad = GameMath.Hudu(rota);

			float xx = x + j * MathUtils.cos(rad);
			// y is subtracted, matching the sine sign used in isInLaserRange.
			float yy = y - j * MathUtils.sin(rad);

			ArrayList<AllShip> ships = AllRole.getHostileShips(camp);

			for (int m = 0; m < ships.size(); m++) {

				AllShip enemy = ships.get(m);

				// 在光束范围内
				if (isInLaserRange(enemy.x, enemy.y, x, y, rota, maxAttackRange, 800)) {

					// 命中战舰
					if (isHitShip(enemy, xx, yy) && enemy.getHp() > 0 && !isStop) {

						// 发生碰撞
						if (AllTime % 5 == 1) {

							// Each hit deals attack × 5 / totalExistTime, once every 5 ticks, so
							// about attack in total over the duration; attack 300 over 600 ticks
							// gives 2.5, truncated to 2.
							enemy.injure((int) ((float) (attack * 5) / (float) (totalExistTime)), type_小, xx, yy, getCurShip(), 0, 99999999);

							if (!enemy.isOpen任一护盾()) {

								// 减速时间清为0
								enemy.time被冷凝光束减速 = 0;

								// 获取减速比例
								if (curShip != null) {

									// The slow ratio is 0.5 minus passive skill 54 as a percent,
									// clamped at 0; a passive value of 20 gives 0.3.
									enemy.bili被冷凝光束减速 = 0.5f - getPassiveSkillNum(curShip, 54) / 100.0f;

									if (enemy.bili被冷凝光束减速 <= 0) {
										enemy.bili被冷凝光束减速 = 0;
									}

								}

							}

						} else if (AllTime % 5 != 1) {

							// On the other four ticks of every five, the hit adds an effect
							// instead of damage.
							enemy.addEffect(attack, type_小, xx, yy, getCurShip(), boomDis, 99999999, camp);

						}

						// isStop blocks any further hit this tick. The scale is the hit distance
						// divided by 360, so a hit at j = 1800 gives 5.
						isStop = true;

						scaleX = j / 360f;
						break;
					}

				}

			}

			// 缩放
			if (isStop == false) {

				// Until a hit occurs, the beam is scaled to full length.
				scaleX = maxAttackRange / 360f;

			}

		}

		// The extra draw factor is 1, or 5 once the beam is at full length.
		scaleX_DrawLaser = 1;
		if (scaleX >= (maxAttackRange / 360f)) {

			scaleX = maxAttackRange / 360f;

			scaleX_DrawLaser = 5f;

		}

		// Without an owner ship, the existence time is exhausted and the skill is removed.
		if (getCurShip() == null) {

			existTime = totalExistTime;

			setRemove();

		}
		
		
		

	}

	/**
	 * 判断是是否聚集再激光中
	 * 
	 * @param tx
	 *            激光束的攻击位置x
	 * @param ty
	 *            激光束的攻击位置y
	 * @param sx
	 *            战车x
	 * @param sy
	 *            战车y
	 * @param sRota
	 *            战车旋转角度(激光束旋转角度)
	 * @param sLength
	 *            激光束的长度
	 * @param sWide
	 *            激光束的宽度
	 * @return 攻击位置的距离战车中心线的距离，反正激光束的一半就好了.
	 */
	public boolean isInLaserRange(float tx, float ty, float sx, float sy, float sRota, float sLength, float sWide) {

		// dis is the perpendicular distance from the target to the line through (sx, sy) with
		// slope tan(sRota). The target must also lie in a circle of radius sLength/2 centred half
		// a length down the beam, for example 3000 units ahead for a 6000 beam.
		float rad = GameMath.Hudu(sRota);

		float tanRota = (float) Math.tan(rad);

		float dis = (float) Math.abs(((tanRota * tx + ty + (-tanRota * sx - sy)) / (Math.sqrt(tanRota * tanRota + 1))));

		float crx = sx + (sLength / 2) * MathUtils.cos(rad);
		float cry = sy - (sLength / 2) * MathUtils.sin(rad);

		return GameMath.bInCircle(tx, ty, crx, cry, sLength / 2) && dis <= (sWide / 2);
	}

	@Override
	public void paint(Graphics g) {

		if (isRemove()) {
			return;
		}
		
		// Drawing starts only from the second tick, after move and check have positioned and
		// scaled the beam.
		if( isDraw && existTime >= 2 ){

		g.setColor(color);
		
		curAnim.setScale(scaleX * scaleX_DrawLaser, scaleY);
		curAnim.setRotate(rota);
		curAnim.paint(g, x, y);

		g.setColor(1, 1, 1, 1);

		if (coldBeamBall != null) {
			
			coldBeamBall.getAction(4).getFrameId(4).paintFrame(g, x, y, 0, false, 1, 1);

		}

		}
		
	}

}
