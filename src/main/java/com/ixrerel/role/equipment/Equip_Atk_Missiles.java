/*
 * Builds a ship-mounted missile battery and derives its attack, fire intervals and range from its
 * Battery_Def row, its level, the ship's passive skills and its kind-10 weapons. The constructor
 * sets base properties. Then init sets the level and the image, and runs initBatteryProp followed
 * by a first getProp. Each run refreshes stats before runLocation and runRotaAndAtk. Missiles put
 * the spLvUpPropNum level bonus into attack and take the base range straight from the table.
 */
package com.ixrerel.role.equipment;

import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.def.Battery_Def;
import com.brivavan.user.interstellar.def.CoeCoe4_Def;
import com.ixrerel.role.ship.AllShip;

public class Equip_Atk_Missiles  extends Equip_Atk {

	public Equip_Atk_Missiles(int type, AllShip CURSHIP, float x, float y, int locid, float locx, float locy, int CAMP) {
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
		// Example: table Attack 80, LvUpPropNum 2, spLvUpPropNum 5 and level 10 give 80 + 20 + 10
		// = 110.
		initAttack = (int) (Battery_Def.datas[Battery_Def.getBatteryID(type_小)].Attack
		+(LvUpPropNum * level)
		+(spLvUpPropNum*(level/5)));
		int skillValue = getPassiveSkillNum(getCurShip(),6);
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
		// At or below 30% of hp_max, passive 3 adds that percentage of base attack; the product is
		// formed before dividing by 100.
		if(getCurShip()!= null && getCurShip().getHp() <= getCurShip().hp_max*0.3f){
			atkBal = getPassiveSkillNum(getCurShip(),3);
		}
		attack = (initAttack + skillValue + totalRadarAtk + initAttack * atkBal/100);
	}
	public void getATTInterval() {
		//初始攻击间隔=Interval+BulletNumber*AtkSmallInterval
		AtkSmallInterval = Battery_Def.datas[Battery_Def.getBatteryID(type_小)].BulletInterval;
		int skillValue0 = getPassiveSkillNum(getCurShip(),22);
		AtkSmallInterval -= skillValue0;
		if(AtkSmallInterval<=1){
			AtkSmallInterval = 1;
		}
		totalBulletNumber = Battery_Def.datas[Battery_Def.getBatteryID(type_小)].BulletNumber;
		
		// The volley interval is Interval plus one spacing per bullet, then cut by the passive 5
		// percentage: 60 + 3*10 = 90, and 10% off gives 81.
		initAtkBigInterval = (Battery_Def.datas[Battery_Def.getBatteryID(type_小)].Interval
		+totalBulletNumber*AtkSmallInterval);
		int skillValue = getPassiveSkillNum(getCurShip(),5);
		AtkBigInterval = initAtkBigInterval - (initAtkBigInterval*skillValue/100);
	}
	public void getATTDis() {
		
		initAttackDis = (Battery_Def.datas[Battery_Def.getBatteryID(type_小)].AttackRange
		+0);
		float addPassDis = (getPassiveSkillNum(getCurShip(),7)+100)/100f;
		
		int totalRadarDis = 0;
		float totalRadarDisBili = 0;
		if(getCurShip()!=null){
			for(int i = 0;i<getCurShip().weapons.length;i++){
				// Only available kind-10 weapons count: each adds its own attackRange and its
				// addAtkDisBili share of base range. For example, base 200, range 50 and a
				// fraction of 0.1 give 270 before the passive 7 multiplier.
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
