/*
 * Skill beam pinned to a weapon point of a skill. move() places the bullet on the rotated weapon
 * area of the skill whose ID matches skillID. checkEnemy() then samples up to 2000 units along the
 * heading for the first hostile ship, damages it every fifth tick and shortens the beam to the
 * hit. If nothing is hit, the beam is removed in the same check.
 */
package com.ixrerel.role.bullet;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.def.Bullet_Def;
import com.ixrerel.role.AllRole;
import com.ixrerel.role.equipment.AllEquipment;
import com.ixrerel.role.ship.AllShip;
import com.ixrerel.role.skill.AllSkills;
import com.ixrerel.utils.GameMath;

import java.util.ArrayList;

public class Bullet_Skill_Plane extends AllBullet {
	private int continueTime;
	private int maxDis = 2000;
	private int skillID;

	public Bullet_Skill_Plane(int type, AllShip CURSHIP,
							  AllEquipment CUREQUIP, int skillid, float x, float y, int atk,
							  float rota, int CAMP, int TOTALTIME, int LEVEL) {
		initConstructorProp(type, CURSHIP, CUREQUIP, null, x, y, atk, rota,
				CAMP, LEVEL);
		skillID = skillid;
		init(type);
		totalExistTime = TOTALTIME;
	}

	@Override
	public void init(int id) {
		initImage(id);
		initProp(id);
	}

	@Override
	public void initImage(int id) {
		super.initImage(id);
		// The animation always comes from bullet type 3460, whatever id was passed.
		animIndex = Bullet_Def.getBulletID(3460);
	}

	@Override
	public void initProp(int id) {
		super.initBulletProp(id);
	}

	@Override
	public void run() {
		if (!isRemove()) {
			runExistTime();
			move();
			check();
		}
	}

	@Override
	public void move() {
		x += speedX;
		y -= speedY;
		for (int m = 0; m < skills.size(); m++) {
			AllSkills skill = skills.get(m);
			if (skill.ID == skillID) {
				for (int i = 0; i < skill.weaponArea.length; i++) {
					// The scaled centre is turned into a radius and angle and rotated by the
					// skill's rotation. For example, centre (30, 40) gives radius 50, and +720 %
					// 360 wraps the angle into 0-359. With several areas, the last one sets the
					// position.
					float ranx = skill.weaponArea[i].centerX() * skill.scaleX;
					float rany = skill.weaponArea[i].centerY() * skill.scaleY;
					float rad = GameMath.Hudu((GameMath.getAngel(0, 0, ranx, rany) - skill.rota + 720) % 360);
					float wh = (float) Math.sqrt(ranx * ranx + rany * rany);
					float weaponX = skill.x + wh * MathUtils.cos(rad);
					float weaponY = skill.y + wh * MathUtils.sin(rad);
					x = weaponX;
					y = weaponY;
					setRota(skill.rota);
				}
			}
		}
	}

	@Override
	public void check() {
		super.checkSide();
		checkEnemy();
	}

	private void checkEnemy() {
		boolean isStop = false;
		for (int j = 10; j < maxDis; j += 30) {
			float rad = GameMath.Hudu(rota);
			float snapX = x + j * MathUtils.cos(rad);
			float snapY = y - j * MathUtils.sin(rad);
			ArrayList<AllShip> ships = AllRole.getHostileShips(camp);
			for (int i = 0; i < ships.size(); i++) {
				AllShip ship = ships.get(i);
				// Targets are any hostile ship that is not removed and has hp above 0; unlike the
				// plane laser, there is no isCanBeHurt check.
				if (!ship.isRemove()) {
					if (ship.getHp() > 0) {
						if (super.isHitShip(ship, snapX, snapY)) {
							if (!isStop) {
								// Damage lands only when existTime % 5 is 0, and no effect is
								// added in between.
								if (existTime % 5 == 0) {
									ship.injure(attack * 5 / totalExistTime, type_小,
											snapX, snapY, getCurShip(), boomDis,
											99999999);
								}
								scaleX = (float) j / 360.0f;
								isStop = true;
								break;
							}
						}
					}
				}
			}
			if (!isStop) {
				scaleX = (float) maxDis / 360.0f;
			}
		}
		if (scaleX >= (float) maxDis / 360.0f) {
			scaleX = (float) maxDis / 360.0f;
			existTime = totalExistTime;
			setRemove();
		}
	}

	@Override
	public void paint(Graphics g) {
		// Not drawn until existTime reaches 2.
		if (existTime >= 2) {
			drawAnim(g);
		}
	}
}
