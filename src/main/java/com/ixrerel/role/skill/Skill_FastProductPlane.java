/*
 * A one-shot skill that raises the plane capacity of the owning ship's carrier weapons (kind 6) up
 * to each weapon's total cap. It removes itself at the end of its first move and draws nothing.
 */
package com.ixrerel.role.skill;

import com.brivavan.j2me.lcdui.Graphics;
import com.ixrerel.role.equipment.AllEquipment;
import com.ixrerel.role.plane.AllPlane;
import com.ixrerel.role.ship.AllShip;

/*
 * 快速生产飞机(提高舰载机数量上限)
 */
public class Skill_FastProductPlane extends AllSkills {

	public Skill_FastProductPlane(int type, AllShip CURSHIP, AllEquipment CUREQUIP,
			AllPlane CURPLANE, float x, float y, int location,
			float offShipX, float offShipY, int camp, int SKILLBTNNO) {
		super();

		initConstructorProp(29, CURSHIP,
				CUREQUIP, CURPLANE, x, y, location, offShipX, offShipY, camp,
				SKILLBTNNO);

		init(type);
	}

	public void init(int type) {
		initImage(type);
		initProp(type);
	}

	public void initImage(int type) {
		super.initImage(type);
		drawOrder = 1;
	}

	public void initProp(int type) {
		super.initProp(type);
		attackRange = 99999999;
	}

	public void run() {
		if (!isRemove()) {
			super.run();
			move();
			check();
		}
	}

	public void move() {
		AllShip tempCurship = getCurShip();
		if (tempCurship != null) {
			if (tempCurship.weapons != null) {
				for (int tt = 0; tt < tempCurship.weapons.length; tt++) {
					if (tempCurship.weapons[tt] != null) {
						// 6: 舰载机类武器
						if (tempCurship.weapons[tt].getKind() == 6) {
							// attack is both the increment and a shrinking budget. Each eligible
							// weapon gains attack planes, clamped to totalMaxPlaneNum, and attack
							// then drops by one. For example, attack 3 with two eligible weapons
							// gives +3 and then +2. Weapons already at their cap neither gain nor
							// use up budget.
							if (attack > 0
									&& tempCurship.weapons[tt].maxPlaneNum < tempCurship.weapons[tt].totalMaxPlaneNum) {
								tempCurship.weapons[tt].maxPlaneNum += attack;
								if (tempCurship.weapons[tt].maxPlaneNum >= tempCurship.weapons[tt].totalMaxPlaneNum) {
									tempCurship.weapons[tt].maxPlaneNum = tempCurship.weapons[tt].totalMaxPlaneNum;
								}
								attack--;
							}
						}
					}
				}
			}
		}
		// Removal is unconditional, so the boost is applied in a single tick even when the ship or
		// its weapons are null.
		setRemove();
	}

	public void check() {
	}

	public void paint(Graphics g) {
	}

}
