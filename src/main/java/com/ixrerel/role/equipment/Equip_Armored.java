/*
 * Builds an armored equipment item from its Armored_Def row. On each run tick while it is not
 * removed, it recomputes max HP and regeneration, advances its status and follows its location.
 * Level must be set before the table properties are read, because both derived values scale with
 * level.
 */
package com.ixrerel.role.equipment;

import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.def.Armored_Def;
import com.ixrerel.role.ship.AllShip;

public class Equip_Armored extends AllEquipment {

	public Equip_Armored(int type, AllShip CURSHIP, float x, float y, int locid, float locx, float locy, int CAMP) {
		super();
		initConstructorProp(type, CURSHIP, x, y, locid, locx, locy, CAMP);
		init(type);
	}

	@Override
	public void init(int type) {
		setLevel(type);
		initImage(type);
		initProp(type);

	}

	@Override
	public void initImage(int type) {
		super.initImage(type);
	}

	@Override
	public void run() {
		if (!isRemove()) {
			runExistTime();
			getProp();
			runStatus();
			runLocation();
		}

	}

// 当前装甲编号	装甲名	品质	等级属性	等级特殊属性
	@Override
	public void initProp(int type) {
		name = Armored_Def.datas[Armored_Def.getArmoredID(type)].Name;
		quality = Armored_Def.datas[Armored_Def.getArmoredID(type)].Quality;
		load = qua_Load[quality];
		LvUpProp = Armored_Def.datas[Armored_Def.getArmoredID(type)].LvUp;
		LvUpPropNum = Armored_Def.datas[Armored_Def.getArmoredID(type)].Numerical1;
		spLvUpProp = Armored_Def.datas[Armored_Def.getArmoredID(type)].LvSpecial;
		spLvUpPropNum = Armored_Def.datas[Armored_Def.getArmoredID(type)].Numerical2;
		Desc = Armored_Def.datas[Armored_Def.getArmoredID(type)].Desc;

		// hp_max is computed here first so that setHp below fills the item to its new maximum.
		this.getProp();
		setHp(hp_max);
		rotaSpeed = 300;
		totalExistTime = 99999999;
		initStatus = 78;
		setCurStatus(initStatus);
	}

	public void getProp() {

		getMaxHp(); // 获取Hp上限.
		getReInjureNum(); // 再生值.

	}

	// 获取再生值.
	public void getReInjureNum() {
		reInjure = 0;

		if (isEquipAvailable()) {
			// Worked case: spLvUpPropNum 10 at level 10 gives 10 * 3 = 30, and a skill 46 bonus of
			// 20 then yields 30 * 120 / 100 = 36.
			reInjure = (int) (spLvUpPropNum * (level / 5 + 1));
			int addVal = this.getPassiveSkillNum(this.getCurShip(), 46);
			reInjure = reInjure * (addVal + 100) / 100;
		}

	}

	// 获取Hp上限.
	public void getMaxHp() {
		hp_max = 0;
		// Base HP comes from the row for type_小, plus LvUpPropNum per level. For example, HP 500,
		// LvUpPropNum 20 and level 5 give 600, and a skill 46 bonus of 10 raises hp_max to 660.
		init_hp_max = (int) (Armored_Def.datas[Armored_Def.getArmoredID(type_小)].HP + LvUpPropNum * level);
		int addVal = this.getPassiveSkillNum(this.getCurShip(), 46);
		hp_max = init_hp_max * (addVal + 100) / 100;

	}

	public void getFailTime() {
	}

	public void runStatus() {
		switch (this.getCurStatus()) {
		// 装甲---------------------------------------
		case STA_EQUIP_没有敌人恢复默认方向:
			runCurRoleRota();
			// This status lasts for one step only: after a rotation step it switches to
			// STA_EQUIP_永远和战舰同向.
			setCurStatus(STA_EQUIP_永远和战舰同向);

			break;
		case STA_EQUIP_失效:
			runCurRoleRota();
			run失效状态();
			break;

		case STA_EQUIP_永远和战舰同向:
			runCurRoleRota();
			break;

		case STA_EQUIP_本关永久失效恢复默认方向:
			runCurRoleRota();
			break;
		case STA_EQUIP_战舰死亡状态:
			runCurRoleRota();
			break;
		default:
			break;
		}

		// Called on each tick after every status branch, including default.
		setSTA_EQUIP_战舰死亡状态();

	}

	@Override
	public void move() {
	}

	@Override
	public void check() {
	}

	@Override
	public void paint(Graphics g) {
		drawAnim(g);
	}

}
