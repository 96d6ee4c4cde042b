/*
 * An expanding electric ring that stays centred on the owning ship. It grows to a size set by its
 * hurt range, then fades while calling hurtAllEnemy, and finally removes itself. Construction runs
 * initImage before initProp, and each run tick moves and rescales the ring. paint draws it only
 * from the second tick of existence onward.
 */
package com.ixrerel.role.skill;

import com.brivavan.j2me.lcdui.Graphics;
import com.ixrerel.role.equipment.AllEquipment;
import com.ixrerel.role.plane.AllPlane;
import com.ixrerel.role.ship.AllShip;

/*
 * 电振荡
 */
public class Skill_ElecOscillation extends AllSkills {

	public Skill_ElecOscillation(int type, AllShip CURSHIP, AllEquipment CUREQUIP, AllPlane CURPLANE, float x, float y, int location, float offShipX, float offShipY, int camp, int SKILLBTNNO) {
		super();
		initConstructorProp(12, CURSHIP, CUREQUIP, CURPLANE, x, y, location, offShipX, offShipY, camp, SKILLBTNNO);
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

		animIndex = 2;
		scaleX = 0.1f;
		scaleY = 0.1f;
		animType = 1;
		drawOrder = 1;
	}

	@Override
	public void initProp(int type) {
		super.initProp(type);
		float pro = getCurShip().curActiveSkillProp[getActiveSkillPropID(type)][3];
		// Hurt range is the skill prop plus 70% of the ship's nearDistance, or the prop plus 50
		// without a ship. For example, a prop of 100 and a nearDistance of 200 give 240.
		hurtRange = (int) (pro + ((curShip != null) ? (curShip.nearDistance * 0.7f) : 50));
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

		if (getCurShip() != null) {
			x = getCurShip().x;
			y = getCurShip().y;
		}
		// With a hurt range of 240, maxScale is about 1.71. Starting from 0.1 and adding
		// maxScale/6 each tick, the ring reaches full size in about six ticks, where scaleX is
		// clamped.
		float maxScale = hurtRange / 140f;
		if (scaleX < maxScale) {
			scaleX += maxScale / 6;
			scaleY += maxScale / 6;
			if (scaleX >= maxScale) {
				scaleX = maxScale;
			}
		} else {
			// Once fully grown the ring creeps by 0.0001 per tick and alpha drops by 0.1. Damage
			// starts at +0.0003 and removal comes at +0.0008, so hurtAllEnemy runs on several
			// consecutive ticks before the ring disappears.
			if (scaleX >= maxScale) {
				scaleX += 0.0001f;
				scaleY += 0.0001f;
				alpha -= 0.1f;
				if (alpha <= 0) {
					alpha = 0f;
				}
				if (scaleX >= maxScale + 0.0003f) {
					hurtAllEnemy(attack);
				}
				if (scaleX >= maxScale + 0.0008f) {
					setRemove();
				}
			}
		}
	}

	@Override
	public void check() {

	}

	@Override
	public void paint(Graphics g) {
		if (!isRemove() && isDraw) {
			// The two-tick delay hides the ring until run has placed it on the ship.
			if (existTime >= 2) {
				g.setAlpha(alpha);
				curAnim.setScale(scaleX, scaleY);
				curAnim.setRotate(rota);
				curAnim.paint(g, x, y);
				g.setAlpha(1f);
			}
		}
	}

}
