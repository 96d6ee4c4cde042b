/*
 * A shield sized from the owning ship's guardR. Its visual scale grows to attackRange/110 in steps
 * of a fifth while following the ship's rotation. It removes itself once its attack is no longer
 * positive, and it draws nothing here.
 */
package com.ixrerel.role.skill;

import com.brivavan.j2me.lcdui.Graphics;
import com.ixrerel.role.equipment.AllEquipment;
import com.ixrerel.role.plane.AllPlane;
import com.ixrerel.role.ship.AllShip;

/*
 * 护盾
 */
public class Skill_Shield extends AllSkills {


	public Skill_Shield(int type, AllShip CURSHIP, AllEquipment CUREQUIP, AllPlane CURPLANE, float x, float y, int location, float offShipX, float offShipY, int camp, int SKILLBTNNO) {
		super();
		initConstructorProp(23, CURSHIP, CUREQUIP, CURPLANE, x, y, location, offShipX, offShipY, camp, SKILLBTNNO);
		init(type);
	}

	public void init(int type) {
		initImage(type);
		initProp(type);
	}

	public void initImage(int type) {
		super.initImage(type);
		drawOrder = 1;
		scaleX = 0.1f;
		scaleY = 0.1f;
	}

	public void initProp(int type) {
		super.initProp(type);
		if (getCurShip() != null) {
			// For example, a guardR of 200 gives a range of 220 and a maxScale of 2.0. Growth
			// steps of 0.4 from 0.1 reach the clamp on the fifth tick.
			attackRange = (int) getCurShip().guardR + 20;
		}
	}

	public void run() {
		if (!isRemove()) {
			super.run();

			move();
			check();
		}
	}

	public void move() {
		if (getCurShip() != null) {
			rota = getCurShip().rota;
		}

		float maxScale = attackRange / 110f;
		scaleX += maxScale / 5;
		scaleY += maxScale / 5;

		if (scaleX > maxScale) {
			scaleX = maxScale;
			scaleY = maxScale;
		}
		// The removal check comes after scaling, so a shield with attack at zero still grows one
		// step before it goes.
		if (attack <= 0) {
			setRemove();
		}
	}

	public void check() {

	}

	public void paint(Graphics g) {
	}

}
