/*
 * Guard equipment whose hp works as a shield that recharges. Every tick, getProp rebuilds max hp
 * from the Guard_Def row, level, passive skill 21 and the PVP coefficient. It also rebuilds the
 * failure cooldown from the interval, every fifth level and passive skills 20 and 5. runStatus
 * moves the guard to the failure state when hp reaches 0, and run失效状态 then counts failureTime up
 * to totalFailureTime before refilling hp and re-enabling it.
 */
package com.ixrerel.role.equipment;

import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.def.CoeCoe4_Def;
import com.brivavan.user.interstellar.def.Guard_Def;
import com.ixrerel.role.ship.AllShip;

public class Equip_Guard extends AllEquipment {
	
	public Equip_Guard(int type, AllShip CURSHIP, float x, float y, int locid, float locx, float locy, float guardr, int CAMP){
		this.initConstructorProp(type, CURSHIP, x, y, locid, locx, locy, CAMP);
		this.guardR = guardr;
		this.init(type);
	}

	@Override
	public void init(int type) {
		this.setLevel(type);
		this.initImage(type);
		this.initProp(type);
	}

	@Override
	public void initImage(int type) {
		super.initImage(type);
	}

	@Override
	public void initProp(int type) {
		if(Guard_Def.datas == null){
			Guard_Def.load();
		}
		this.name = Guard_Def.datas[Guard_Def.getGuardID(type)].Name;
		this.quality= Guard_Def.datas[Guard_Def.getGuardID(type)].Quality;
		
		// Load is looked up by quality in qua_Load.
		this.load = this.qua_Load[this.quality];
		
		this.init_hp_max = Guard_Def.datas[Guard_Def.getGuardID(type)].HP;
		this.hp_max = this.init_hp_max;
		this.initTotalFailureTime = Guard_Def.datas[Guard_Def.getGuardID(type)].interval;
		this.totalFailureTime = this.initTotalFailureTime;
		
		this.LvUpProp = Guard_Def.datas[Guard_Def.getGuardID(type)].LvUp;
		this.LvUpPropNum = Guard_Def.datas[Guard_Def.getGuardID(type)].Numerical1;
		this.spLvUpProp = Guard_Def.datas[Guard_Def.getGuardID(type)].LvSpecial;
		this.spLvUpPropNum = Guard_Def.datas[Guard_Def.getGuardID(type)].Numerical2;
		this.Desc = Guard_Def.datas[Guard_Def.getGuardID(type)].Desc;

		this.rotaSpeed = 300;//干脆任其自由转圈
		
		this.getProp();
		
		this.setHp(this.hp_max);
		this.totalExistTime = 99999999;
		
		this.initStatus = 78;
		this.setCurStatus(this.initStatus);
		
	}

	@Override
	public void run() {
		if(this.isRemove())return;
		
		//时间计算
		this.runExistTime();
		
		//捆绑属性，随级变化
		this.getProp();
		//状态
		this.runStatus();
		//位置
		this.runLocation();

	}

	/** 获得属性，随等级变化 */
	public void getProp(){
		this.getMaxHp();
		this.getCDtime();	
	}
	
	/** 最大血量 */
	public void getMaxHp(){
		// Example: HP 500 with LvUpPropNum 10 at level 3 gives 530, and a skill 21 value of 20
		// gives 636 outside PVP.
		this.hp_max = 0;
		this.init_hp_max = (int) (Guard_Def.datas[Guard_Def.getGuardID(this.type_小)].HP + this.LvUpPropNum * this.level);
		int skillValue = getPassiveSkillNum((this.getCurShip()), 21);
		
		// In PVP, max hp is scaled by the first CoeCoe4_Def row's PVPAtkCoe.
		float f = this.isPVP()?CoeCoe4_Def.datas[0].PVPAtkCoe:1.0f;
		
		this.hp_max = (int) ((float)this.init_hp_max* f * (float)(skillValue + 100) / 100.0f);
		
		// During the first 10 ticks hp is refilled to max, so level and skill bonuses start out
		// full.
		if(this.existTime <= 10)
			this.setHp(this.hp_max);
		
	}
	
	/** 总故障时间 */
	public void getCDtime(){
		this.initTotalFailureTime = (int) (Guard_Def.datas[Guard_Def.getGuardID(this.type_小)].interval - this.spLvUpPropNum * (this.level / 5));
		int subValue = getPassiveSkillNum((this.getCurShip()), 20);
		int subValue2 = getPassiveSkillNum((this.getCurShip()), 5);
		
		// Example: interval 300, Numerical2 5 and level 12 give 290; skill 20 at 10 and skill 5 at
		// 20% give 290 - 10 - 58 = 222, and the result never falls below 30.
		this.totalFailureTime = this.initTotalFailureTime - subValue - this.initTotalFailureTime * subValue2 / 100;
		if(this.totalFailureTime <= 30){
			this.totalFailureTime = 30;
		}
	}
	
	@Override
	public void run失效状态() {
		if(this.getCurStatus() == STA_EQUIP_失效){
			this.failureTime ++;
			// Once the cooldown has elapsed, hp is restored to the current max before the guard is
			// re-enabled.
			if(this.failureTime >= this.totalFailureTime){
				
				this.setHp(this.hp_max);
				this.set不失效状态();//重新启用警卫球
			}
		}
	}
	
	public void runStatus(){

	switch (this.getCurStatus()){
		case STA_EQUIP_没有敌人恢复默认方向://还没装备的默认状态
			this.runCurRoleRota();
			this.setCurStatus(STA_EQUIP_永远和战舰同向);
			break;
		case STA_EQUIP_失效://失效状态
			this.runCurRoleRota();
			this.run失效状态();
			break;
		case STA_EQUIP_永远和战舰同向://使用状态
			this.runCurRoleRota();
			// Clamps negative hp to 0 before the guard enters the failure state.
			if(this.getHp() <= 0){
				this.setHp(0);
				this.setCurStatus(STA_EQUIP_失效);// 警卫球进入失效状态
			}
			break;
		case STA_EQUIP_本关永久失效恢复默认方向:
			this.runCurRoleRota();
			break;
		case STA_EQUIP_战舰死亡状态:
			this.runCurRoleRota();
			break;
		default:
			break;
	}
	this.setSTA_EQUIP_战舰死亡状态();

}
	
	@Override
	public void move() {
		
	}

	@Override
	public void check() {
		
	}

	@Override
	public void paint(Graphics g) {
		if(this.isRemove())return;
		this.drawAnim(g);
		
	}

}
