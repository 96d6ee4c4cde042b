/*
 * Heals the owning ship every tick by spreading the skill's attack over its lifetime, capping hp
 * at hp_max. It also lowers rota by 10 per tick and draws nothing.
 */
package com.ixrerel.role.skill;

import com.brivavan.j2me.lcdui.Graphics;
import com.ixrerel.role.equipment.AllEquipment;
import com.ixrerel.role.plane.AllPlane;
import com.ixrerel.role.ship.AllShip;

/*
 * 护船系统
 */
public class Skill_Repair extends AllSkills {


	public Skill_Repair(int type, AllShip CURSHIP, AllEquipment CUREQUIP, AllPlane CURPLANE, float x, float y, int location, float offShipX, float offShipY, int camp, int SKILLBTNNO) {
		super();
		initConstructorProp(31, CURSHIP, CUREQUIP, CURPLANE, x, y, location, offShipX, offShipY, camp, SKILLBTNNO);
		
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
		// The per-tick heal is attack/totalExistTime, truncated. For example, 1000 over 60 ticks
		// gives 16 per tick, or 960 in total. An attack smaller than the lifetime heals nothing.
		attack=(int)((float)attack/(float)totalExistTime);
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
		rota -= 10;

		if(getCurShip()!=null){
			// The heal is added first and then clamped, so a full ship stays at hp_max.
			getCurShip().setHp(getCurShip().getHp()+attack);
			if(getCurShip().getHp()>=getCurShip().hp_max){
				getCurShip().setHp(getCurShip().hp_max);
			}
		}
	}

	public void check() {

	}

	public void paint(Graphics g) {
	}

}
