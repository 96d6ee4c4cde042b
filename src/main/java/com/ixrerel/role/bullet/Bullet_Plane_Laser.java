/*
 * Plane laser beam. Each check() samples points outward along the heading, stops at the first
 * hurtable hostile ship and shrinks the drawn length to that point.
 */
package com.ixrerel.role.bullet;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.j2me.lcdui.Graphics;
import com.ixrerel.role.AllRole;
import com.ixrerel.role.equipment.AllEquipment;
import com.ixrerel.role.plane.AllPlane;
import com.ixrerel.role.ship.AllShip;
import com.ixrerel.utils.GameMath;

import java.util.ArrayList;

public class Bullet_Plane_Laser extends AllBulletMoveStatus {
	private int continueTime;
	private int maxDis;

	public Bullet_Plane_Laser(int type, AllShip CURSHIP, AllEquipment CUREQUIP,
							  AllPlane CURPLANE, float x, float y, int atk, float rota, int CAMP,
							  int TOTALTIME, int LEVEL) {
		initConstructorProp(type, CURSHIP, CUREQUIP, CURPLANE, x, y, atk, rota,
				CAMP, LEVEL);
		maxDis = 800;
		init(type);
		// Set after init() so that TOTALTIME replaces any lifetime loaded by initBulletProp(). It
		// also divides the damage, so it must be nonzero.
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
	}

	@Override
	public void initProp(int id) {
		super.initBulletProp(id);
		setMoveStatus((byte) 12);
	}

	@Override
	public void run() {
		if (!isRemove()) {
			runExistTime();
			runMoveStatus();
			check();
		}
	}

	@Override
	public void check() {
		super.checkSide();
		checkEnemy();
	}

	private void checkEnemy() {
		boolean isStop = false;
		// Samples at 10, 40, up to 790 units; a hit at j = 400 sets scaleX to about 1.11.
		for (int j = 10; j < maxDis; j += 30) {
			float rad = GameMath.Hudu(rota);
			float snapX = x + j * MathUtils.cos(rad);
			float snapY = y - j * MathUtils.sin(rad);
			ArrayList<AllShip> ships = AllRole.getHostileShips(camp);
			for (int i = 0; i < ships.size(); i++) {
				AllShip ship = ships.get(i);
				if (ship.isCanBeHurt(camp)) {
					if (super.isHitShip(ship, snapX, snapY)) {
						if (!isStop) {
							// Every fifth tick applies injury of attack * 5 / totalExistTime, and
							// other ticks add an effect of the same amount; attack 300 over 60
							// gives 25.
							if (existTime % 5 == 1) {
								ship.injure(attack * 5 / totalExistTime, type_小,
										snapX, snapY, getCurShip(), boomDis,
										99999999);
							} else {
								if (existTime % 5 != 1) {
									ship.addEffect(attack * 5 / totalExistTime,
											type_小, snapX, snapY,
											getCurShip(), boomDis, 99999999, camp);
								}
							}
							scaleX = (float) j / 360.0f;
							isStop = true;
							break;
						}
					}
				}
			}
			if (!isStop) {
				scaleX = (float) maxDis / 360.0f;
			}
		}
		// The last sample is 790, below maxDis, so only a beam that touched nothing reaches this
		// cap and is removed at once.
		if (scaleX >= (float) maxDis / 360.0f) {
			scaleX = (float) maxDis / 360.0f;
			existTime = totalExistTime;
			setRemove();
		}
	}

	@Override
	public void paint(Graphics g) {
		drawAnim(g);
	}
}
