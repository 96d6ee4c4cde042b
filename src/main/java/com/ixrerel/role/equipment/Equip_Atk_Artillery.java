/*
 * Builds a ship-mounted artillery battery and derives its attack, fire intervals and range from
 * its Battery_Def row, its level, the owning ship's passive skills and the ship's kind-10 weapons.
 * The constructor sets base properties first. Then init sets the level and the image, and runs
 * initBatteryProp followed by a first getProp. Each run refreshes stats before runLocation and
 * runRotaAndAtk, so firing uses current values.
 */
package com.ixrerel.role.equipment;

import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.def.Battery_Def;
import com.brivavan.user.interstellar.def.CoeCoe4_Def;
import com.ixrerel.role.ship.AllShip;

public class Equip_Atk_Artillery extends Equip_Atk {

	public Equip_Atk_Artillery(int type, AllShip CURSHIP, float x, float y, int locid, float locx, float locy, int CAMP) {
		initConstructorProp(type, CURSHIP, x, y, locid, locx, locy, CAMP);
		init(type);
	}
	
	public void init(int type){
		setLevel(type);
		initImage(type);
		initProp(type);
	}
	
	public void initImage(int type) {
		super.initImage(type);
	}
	
	public void initProp(int type) {
		super.initBatteryProp(type);
		getProp();
	}
	
	public void run() {
		if(!isRemove()){
			runExistTime();
			run失效状态();
			getProp();
			runLocation();
			runRotaAndAtk(5);
		}
	}
	public void getProp() {
		// Outside PVP, stats are recomputed on every run; in PVP, only when existTime modulo 1000
		// equals 5.
		if(!isPVP()||existTime%1000==5){
			getATTack();
			getATTInterval();
			getATTDis();
		}
	}
	public void getATTack() {
		initAttack = (int) (Battery_Def.datas[Battery_Def.getBatteryID(type_小)].Attack
		+(LvUpPropNum * level));
		int skillValue = getPassiveSkillNum(getCurShip(),2);
		float totalRadarAtkBili = 0;
		if(getCurShip()!=null){
			for(int i = 0;i<getCurShip().weapons.length;i++){
				if(getCurShip().weapons[i] != null && getCurShip().weapons[i].getKind() == 10 ){
					totalRadarAtkBili += getCurShip().weapons[i].addAtkBili;
				}
			}
		}
		int totalRadarAtk = (int)(initAttack * totalRadarAtkBili);
		int atkBal = 0;
		if(getCurShip()!= null && getCurShip().getHp() <= getCurShip().hp_max*0.3f){
			atkBal = getPassiveSkillNum(getCurShip(),3);
		}
		// Example: base 100, passive 2 value 5, a kind-10 fraction of 0.2 adding 20, and a low-HP
		// passive 3 of 10 adding 100*10/100 = 10, gives an attack of 135.
		attack = initAttack + skillValue + totalRadarAtk + initAttack * atkBal/100;
	}
	public void getATTInterval() {
		//初始攻击间隔=Interval+BulletNumber*AtkSmallInterval
		AtkSmallInterval = (int) (Battery_Def.datas[Battery_Def.getBatteryID(type_小)].BulletInterval
		-(spLvUpPropNum*(level/5)));
		int skillValue0 = getPassiveSkillNum(getCurShip(),22);
		AtkSmallInterval -= skillValue0;
		if(AtkSmallInterval<=1){
			AtkSmallInterval = 1;
		}
		totalBulletNumber = Battery_Def.datas[Battery_Def.getBatteryID(type_小)].BulletNumber;
		
		// The same level reduction is taken again from the volley interval. For example, Interval
		// 60, 3 bullets and spacing 10 with no reduction give 90, and a passive 5 value of 10 then
		// gives 90 - 9 = 81.
		initAtkBigInterval = (int) (Battery_Def.datas[Battery_Def.getBatteryID(type_小)].Interval
		+totalBulletNumber*AtkSmallInterval
		-(spLvUpPropNum*(level/5)));
		int skillValue = getPassiveSkillNum(getCurShip(),5);
		AtkBigInterval = initAtkBigInterval - (initAtkBigInterval*skillValue/100);
	}
	public void getATTDis() {
		
		initAttackDis = Battery_Def.datas[Battery_Def.getBatteryID(type_小)].AttackRange;
		float addPassDis = (getPassiveSkillNum(getCurShip(),7)+100)/100f;
		
		int totalRadarDis = 0;
		float totalRadarDisBili = 0;
		if(getCurShip()!=null){
			for(int i = 0;i<getCurShip().weapons.length;i++){
				if(getCurShip().weapons[i] != null && getCurShip().weapons[i].isEquipAvailable()&&getCurShip().weapons[i].getKind() == 10 ){
					totalRadarDis += getCurShip().weapons[i].attackRange;
					totalRadarDisBili += getCurShip().weapons[i].addAtkDisBili;
				}
			}
		}
		totalRadarDis = (int) ((initAttackDis*totalRadarDisBili)+totalRadarDis);
		attackRange = (int) ((initAttackDis + totalRadarDis + (isPVP() ? CoeCoe4_Def.datas[0].pvpAddAtkDis : 0))*addPassDis);
	}
	
	public void move() {
	}
	public void check() {
	}
	public void paint(Graphics g) {
		drawAnim(g);
	}
}
