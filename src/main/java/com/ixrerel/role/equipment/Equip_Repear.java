/*
 * A repair equipment mounted on a ship, whose stats come from the Repear_Def table row for its
 * type and which recomputes its repair amount and fail-time bonus on every frame. The constructor
 * stores placement, then init sets the level before the image and stats, because initProp uses
 * level. Each run call skips removed equipment, ticks the existence timer, refreshes the stats
 * through getProp, updates the status, then the location.
 */
package com.ixrerel.role.equipment;

import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.def.Repear_Def;
import com.ixrerel.role.ship.AllShip;

public class Equip_Repear extends AllEquipment{
	public Equip_Repear(int type_小,AllShip CURSHIP,float x,float y,int locid,float locx,float locy,int CAMP){
		initConstructorProp(type_小,CURSHIP,x,y,locid,locx,locy,CAMP);
		init(type_小);
	}

	public void init(int type_小){
		setLevel(type_小);
		initImage(type_小);
		initProp(type_小);
	}

	public void initImage(int type_小){
		super.initImage(type_小);
	}

	public void initProp(int type_小){
		// The definition table is loaded on first use, so construction works before anything else
		// has loaded it.
		if(Repear_Def.datas==null)
			Repear_Def.load();
		this.name=Repear_Def.datas[Repear_Def.getRepearID(type_小)].Name;
		this.quality	=Repear_Def.datas[Repear_Def.getRepearID(type_小)].Quality;
		this.load=qua_Load[quality];
		this.initAttack=Repear_Def.datas[Repear_Def.getRepearID(type_小)].Number;
		this.attack=initAttack;
		this.initAtkBigInterval=Repear_Def.datas[Repear_Def.getRepearID(type_小)].Interval;
		this.AtkBigInterval=initAtkBigInterval;
		LvUpProp		=Repear_Def.datas[Repear_Def.getRepearID(type_小)].LvUp;
		LvUpPropNum	=Repear_Def.datas[Repear_Def.getRepearID(type_小)].Numerical1;
		this.spLvUpProp=Repear_Def.datas[Repear_Def.getRepearID(type_小)].LvSpecial;
		this.spLvUpPropNum=Repear_Def.datas[Repear_Def.getRepearID(type_小)].Numerical2;
		this.Desc	= Repear_Def.datas[Repear_Def.getRepearID(type_小)].Desc;
		
		// The base amount grows by LvUpPropNum per level and is then divided by a third of the
		// interval. Example: Number 30, LvUpPropNum 2, level 5 gives 40; an interval of 6 divides
		// it by 2, giving 20.
		this.initAttack=(int) (this.initAttack+LvUpPropNum*level);
		this.initAttack/=(this.AtkBigInterval/3);
		this.attack=initAttack;
		getProp();
		rotaSpeed=360f;
		totalExistTime=99999999;
		initStatus=78;
		setCurStatus(initStatus);
	}

	public void run(){
		if(isRemove())	return;
		runExistTime();
		getProp();
		runStatus();
		runLocation();
	}

	/**装备特有技能在这个函数里面起作用*/
	public void getProp(){
		getHuifuliang();
		getfailTime();
	}
	/**计算装备的修复量*/
	public void getHuifuliang(){
		this.attack=0;
		if(!isEquipAvailable())	return;
		this.initAttack	=(int) (Repear_Def.datas[Repear_Def.getRepearID(this.type_小)].Number+LvUpPropNum*level);
		this.initAttack/=(this.AtkBigInterval/3);
		int ps27=getPassiveSkillNum(getCurShip(), 27);
		this.attack=(initAttack*(ps27+100))/100;
	}

	/**
	 * The bonus is spLvUpPropNum times (level/5+1); level 10 gives three times the base. Passive
	 * skill 27 scales it by the same percentage as the repair amount, and unavailable equipment
	 * gets 0.
	 */
	public void getfailTime(){
		this.otherReFailTime=0;
		if(!isEquipAvailable())	return;
		else{
			this.otherReFailTime	=(int) (spLvUpPropNum*(level/5+1));
			int ps27=getPassiveSkillNum(getCurShip(), 27);
			this.otherReFailTime=(otherReFailTime*(ps27+100))/100;
		}
	}
	
	public void runStatus(){
		// Every listed status rotates the equipment; only the failed status also runs its failure
		// logic.
		switch(getCurStatus()){
		case STA_EQUIP_没有敌人恢复默认方向:
			runCurRoleRota();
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
		}
		// Called after the switch on every frame, so a status change it makes takes effect from
		// the next frame.
		setSTA_EQUIP_战舰死亡状态();
	}

	public void move(){}

	public void check(){}

	public void paint(Graphics g){
		drawAnim(g);
	}
}
