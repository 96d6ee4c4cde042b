/*
 * Skill_DestructiveField is a field centred on its owner ship. Every fifth tick it damages all
 * hostile ships and planes within hurtRange, using the same per-hit formula as the cold beam, and
 * it draws nothing itself.
 */
package com.ixrerel.role.skill;

import com.brivavan.j2me.lcdui.Graphics;
import com.ixrerel.role.equipment.AllEquipment;
import com.ixrerel.role.plane.AllPlane;
import com.ixrerel.role.ship.AllShip;

public class Skill_DestructiveField extends AllSkills {

	public Skill_DestructiveField(int type, AllShip CURSHIP, AllEquipment CUREQUIP, AllPlane CURPLANE, float x, float y, int location, float offShipX, float offShipY, int camp, int SKILLBTNNO) {
		super();

		
		// The skill type is always 4.
		super.initConstructorProp(4, CURSHIP, CUREQUIP, CURPLANE, x, y, location, offShipX, offShipY, camp, SKILLBTNNO);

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

		animIndex = 1;

		scaleX = 0.1f;
		scaleY = 0.1f;

		animType = -1;

		drawOrder = 1;

	}

	@Override
	public void initProp(int type) {
		super.initProp(type);

		// 技能范围
		float skillRange = getCurShip().curActiveSkillProp[getActiveSkillPropID(type)][3];

		// hurtRange is 0.7 × the owner's nearDistance plus the skill range, with 50 used in place
		// of the first term when there is no owner; nearDistance 200 and range 300 give 440.
		hurtRange = (int) ((curShip != null ? curShip.nearDistance * 0.7f : 50) + skillRange);

		attackRange = 99999999;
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
		if (curShip != null) {

			x = curShip.x;
			y = curShip.y;

		}

	}

	@Override
	public void check() {

		// Damage lands on ticks where AllTime % 5 equals 4, dealing attack × 5 / totalExistTime
		// each time.
		if (AllTime % 5 == 4) {

			hurtAllEnemy( (int) ((float) (attack * 5) / (float) (totalExistTime)) );
			
		}

	}

	@Override
	public void paint(Graphics g) {

		
		
	}

}
