/*
 * A speed-boost skill that sets its ship's skillAddPowerBili every frame while alive and resets it
 * to zero before removing itself at the end of its lifetime. The constructor passes skill id 48 to
 * initConstructorProp, then init loads the image before the properties. The animation is painted
 * at the flame point of kind 11 equipment only.
 */
package com.ixrerel.role.skill;

import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.def.SkillTree_Def;
import com.ixrerel.role.equipment.AllEquipment;
import com.ixrerel.role.plane.AllPlane;
import com.ixrerel.role.ship.AllShip;

/**
 * 加速技能
 */
public class Skill_SpeedUp extends AllSkills {
	public Skill_SpeedUp(int type, AllShip CURSHIP, AllEquipment CUREQUIP,
			AllPlane CURPLANE, float x, float y, int location, float offShipX,
			float offShipY,int camp, int SKILLBTNNO) {
		initConstructorProp(48, CURSHIP, CUREQUIP,
				CURPLANE, x, y, location, offShipX, offShipY, camp, SKILLBTNNO);
		init(type);
	}

	@Override
	public void init(int type) {
		initImage(type);
		initProp(type);
	}

	@Override
	public void initImage(int type) {
		super.initImage(type);
		animIndex = 3;
		scaleX = 1;
		scaleY = 1;
		animType = 1;
		drawOrder = 1;
	}

	@Override
	public void initProp(int type) {
		super.initProp(type);
		attackRange = 99999999;
	}

	@Override
	public void run() {
		if (!isRemove()) {
			super.run();
			move();
			check();
		}
	}

	@Override
	public void move() {
		int SKILL_瞬间加速Lv = 1;
		if (getCurShip() != null) {
			// The level defaults to 1 and is taken from save data only when above 1.
			if (savedata[0].skillData.unlockSkill[SkillTree_Def.getAllSkillID(48)] > 1) {
				SKILL_瞬间加速Lv = savedata[0].skillData.unlockSkill[SkillTree_Def
						.getAllSkillID(48)];
			}
			// Example: table Num 10, level 2, attack 50 gives 10·2·1.5/100 = 0.3.
			getCurShip().skillAddPowerBili = SkillTree_Def.datas[SkillTree_Def
					.getAllSkillID(type_小)].Num
					* SKILL_瞬间加速Lv
					* (1f + attack / 100f)
					/ 100f;
		}
		// Drawing stops once the animation ends, but the boost continues until the lifetime
		// expires.
		if (curAnim.isEnd()) {
			isDraw = false;
		}
		if (existTime >= totalExistTime) {
			if (getCurShip() != null) {
				getCurShip().skillAddPowerBili = 0;
			}
			setRemove();
		}
	}

	@Override
	public void check() {
	}

	@Override
	public void paint(Graphics g) {
		if (!isRemove() && isDraw) {
			if (existTime >= 2) {
				AllEquipment curequip = getCurEquip();
				if (curequip != null && curequip.getKind() == 11) {
					g.setColor(color);
					curAnim.setScale(scaleX, scaleY);
					curAnim.setRotate(curequip.rota);
					curAnim.paint(g, curequip.flameX, curequip.flameY);
					g.setColor(1, 1, 1, 1);
				}
			}
		}
	}

}
