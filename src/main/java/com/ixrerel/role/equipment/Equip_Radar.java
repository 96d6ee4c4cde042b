/*
 * Radar equipment that supplies range and attack bonuses. initProp loads Radar_Def when needed and
 * sets attackRange, addAtkDisBili and addAtkBili from the row, level and special levels. run
 * refreshes these values each tick only while the equipment is available, so an unavailable radar
 * keeps its last values instead of being zeroed. In its default state the radar spins on its own
 * rather than following the ship.
 */
package com.ixrerel.role.equipment;

import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.def.Radar_Def;
import com.ixrerel.role.ship.AllShip;

public class Equip_Radar extends AllEquipment {
	
	public Equip_Radar(int type, AllShip CURSHIP, float x, float y, int locid, float locx, float locy, int CAMP){
		this.initConstructorProp(type, CURSHIP, x, y, locid, locx, locy, CAMP);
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
		if(Radar_Def.datas == null){
			Radar_Def.load();
		}
		
		this.name = Radar_Def.datas[Radar_Def.getRadarID(type)].Name;
		this.quality= Radar_Def.datas[Radar_Def.getRadarID(type)].Quality;
		
		this.load = this.qua_Load[this.quality];
		
		this.LvUpProp = Radar_Def.datas[Radar_Def.getRadarID(type)].LvUp;
		this.LvUpPropNum = Radar_Def.datas[Radar_Def.getRadarID(type)].Numerical1;
		this.spLvUpProp = Radar_Def.datas[Radar_Def.getRadarID(type)].LvSpecial;
		this.spLvUpPropNum = Radar_Def.datas[Radar_Def.getRadarID(type)].Numerical2;
		this.Desc = Radar_Def.datas[Radar_Def.getRadarID(type)].Desc;
		
		this.initAttackDis = Radar_Def.datas[Radar_Def.getRadarID(type)].AddRange;

		this.attackRange = Radar_Def.datas[Radar_Def.getRadarID(type)].AddRange; //可视攻击距离
		// Example: level 7 with Numerical1 3 gives 21.
		this.addAtkDisBili = this.level * this.LvUpPropNum;
		// level/5 is integer division, so level 7 adds spLvUpPropNum once.
		this.addAtkBili = Radar_Def.datas[Radar_Def.getRadarID(type)].AddAttack + this.level/5 * this.spLvUpPropNum;
		
		this.rotaSpeed = 2;
		
		this.totalExistTime = 99999999;
		
		this.initStatus = 78;
		this.setCurStatus(this.initStatus);
		
	}

	@Override
	public void run() {
		if(this.isRemove())return;
		
		//时间计算
		this.runExistTime();
		
		//捆绑属性
		this.getProp();
		//状态
		this.runStatus();
		//位置
		this.runLocation();

	}

	/** 获得属性，随等级变化 */
	public void getProp(){
		this.getATTDis();
		this.getATTack();	
	}
	
	/** 获得攻击距离 */
	public void getATTDis(){
		// Without the zeroing that the engine does, values survive while the radar is unavailable.
		if(this.isEquipAvailable()){
			this.initAttackDis = Radar_Def.datas[Radar_Def.getRadarID(this.type_小)].AddRange;
			this.attackRange = Radar_Def.datas[Radar_Def.getRadarID(this.type_小)].AddRange; //可视攻击距离
			this.addAtkDisBili = this.level * this.LvUpPropNum;
		}
	}
	/** 获得攻击 */
	public void getATTack(){
		if(this.isEquipAvailable()){
			this.addAtkBili = Radar_Def.datas[Radar_Def.getRadarID(this.type_小)].AddAttack + this.level/5 * this.spLvUpPropNum;
		}
	}
	
	public void runStatus(){

	switch (this.getCurStatus()){
		case STA_EQUIP_没有敌人恢复默认方向://还没装备的默认状态
			// The radar spins by rotaSpeed 2 each tick and, unlike the engine and guard, stays in
			// this state.
			this.subRota(this.rotaSpeed);
			break;
		case STA_EQUIP_失效://失效状态
			this.runCurRoleRota();
			this.run失效状态();
			break;
		case STA_EQUIP_永远和战舰同向://使用状态
			this.runCurRoleRota();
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
		
		this.drawAnim(g);
		
	}

}
