/*
 * Plane-fired bullet that flies straight. Construction adds the plane's speed to the bullet's
 * speed, and each run() ages, moves and hit-tests the bullet.
 */
package com.ixrerel.role.bullet;

import com.brivavan.j2me.lcdui.Graphics;
import com.ixrerel.role.equipment.AllEquipment;
import com.ixrerel.role.plane.AllPlane;
import com.ixrerel.role.ship.AllShip;

public class Bullet_Plane_Battle extends AllBulletMoveStatus {
	public Bullet_Plane_Battle(int type, AllShip CURSHIP, AllEquipment CUREQUIP,
							   AllPlane CURPLANE, float x, float y, int atk, float rota, int CAMP, int LEVEL) {
		initConstructorProp(type, CURSHIP, CUREQUIP, CURPLANE, x, y, atk, rota,
				CAMP, LEVEL);
		init(type);
	}

	@Override
	public void init(int id) {
		initImage(id);
		initProp(id);
	}

	@Override
	public void initImage(int id) {
		super.initImage(id);
		curAnim.setRotate(rota);
	}

	@Override
	public void initProp(int id) {
		initBulletProp(id);
		setSpeed(speed + curPlaneSpeed());
		setRotaSpeed(6);
		setMoveStatus((byte) 0);
	}

	@Override
	public void run() {
		if (!isRemove()) {
			runExistTime();
			runMoveStatus();
			check();
			// Types 3420 and 3450 also update missile smoke, which paint() draws under the bullet.
			if (type_小 == 3420 || type_小 == 3450) {
				playMissilesSmoke();
			}
		}
	}

	@Override
	public void check() {
		checkSide();
		checkEnemy();
	}

	private void checkEnemy() {
		// Hits count only once existTime reaches 2.
		if (existTime >= 2) {
			hitPlaneAndRemove();
			hitShipAndRemove();
		}
	}

	@Override
	public void paint(Graphics g) {
		if (type_小 == 3420 || type_小 == 3450) {
			drawMissilesSmoke(g);
		}
		drawAnim(g);
	}
}
