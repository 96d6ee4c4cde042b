/*
 * Drives a rotating turret-style weapon. Its stats come from the battery definition table, it
 * searches for a target by a configured priority, it turns within an arc around a default angle
 * taken from its mount position on the ship, and it fires bullet bursts or keeps a laser on the
 * target. runRotaAndAtk is the per-frame driver: it advances atkTime, recomputes initRota, then
 * steps a state machine that goes from the start-up direction to idle, aim, attack and a forced
 * return to the default direction. The find methods store their result in the tarPlane, tarShip,
 * tarBigShip, tarWeapon and tarEngine fields, which later frames read back through the getters.
 * initBatteryProp must run before the state machine because it sets the range, intervals, arc and
 * first status.
 */
package com.ixrerel.role.equipment;

import com.brivavan.engine.Global;
import com.brivavan.engine.util.Tool;
import com.brivavan.user.interstellar.Statics.GameState;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.def.Battery_Def;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.role.AllRole;
import com.ixrerel.role.bullet.AllBullet;
import com.ixrerel.role.plane.AllPlane;
import com.ixrerel.role.ship.AllShip;
import com.ixrerel.ui.UI_PVP_Play;
import com.ixrerel.utils.GameMath;

import java.util.ArrayList;

/**
 * 旋转并攻击
 * 寻找到目标 瞄准-->攻击，发射子弹 -->寻找下一目标
 * 找不到目标 待命
 */
public abstract  class Equip_Atk  extends AllEquipment{
	/**
	 * Per-instance phase for the target searches: findTarPlane, findTarShip and findTarBigShip
	 * skip their scan on frames where MAIN_LOOP%10 equals this value and return the target found
	 * earlier.
	 */
	public int   ran10 = Tool.getRandom(10);
	public int   ran30 = Tool.getRandom(30);
	public void  initBatteryProp(int type){
	    // Loads the definition table on first use, so that every lookup below can index datas.
	    if(Battery_Def.datas==null)Battery_Def.load();
		name          = Battery_Def.datas[Battery_Def.getBatteryID(type)].Name;
		rotaSpeed       = Battery_Def.datas[Battery_Def.getBatteryID(type)].TrunSpeed;
	    quality       = Battery_Def.datas[Battery_Def.getBatteryID(type)].Quality;
	    // quality must be a valid index into qua_Load.
	    load          = qua_Load[quality]; 
	    firstTarget   = (byte) Battery_Def.datas[Battery_Def.getBatteryID(type)].Aim;
 	    initAttackDis = Battery_Def.datas[Battery_Def.getBatteryID(type)].AttackRange;
	    attackRange   = initAttackDis;
 		initAttack    = Battery_Def.datas[Battery_Def.getBatteryID(type)].Attack;
 	    attack        = initAttack;
	    AtkSmallInterval=Battery_Def.datas[Battery_Def.getBatteryID(type)].BulletInterval;
	    totalBulletNumber   =Battery_Def.datas[Battery_Def.getBatteryID(type)].BulletNumber;
		// The big interval covers the whole burst plus the rest period: Interval 60, 3 bullets and
		// a small interval of 5 give 60+3*5=75 frames. atkTime is reset when an attack starts, so
		// the attack state runs for these 75 frames before it hands over to the forced return.
		initAtkBigInterval = Battery_Def.datas[Battery_Def.getBatteryID(type)].Interval+
		totalBulletNumber*AtkSmallInterval;
		AtkBigInterval       = initAtkBigInterval;
	    attackType        = (byte) Battery_Def.datas[Battery_Def.getBatteryID(type)].AttackType;
        bulletType    = Battery_Def.datas[Battery_Def.getBatteryID(type)].BulletType;
 	    LvUpProp      = Battery_Def.datas[Battery_Def.getBatteryID(type)].LvUp;
 	    LvUpPropNum   = Battery_Def.datas[Battery_Def.getBatteryID(type)].Numerical1;
 	    spLvUpProp    = Battery_Def.datas[Battery_Def.getBatteryID(type)].LvSpecial;
 	    spLvUpPropNum = Battery_Def.datas[Battery_Def.getBatteryID(type)].Numerical2;
		Desc          = Battery_Def.datas[Battery_Def.getBatteryID(type)].Desc;
		rota_atk = Battery_Def.datas[Battery_Def.getBatteryID(type)].AttackAngle;
		// In PVP the half-arc is 180, so runRota never clamps the turret and it can turn all the
		// way round.
		if(isPVP())rota_atk=180;
		// A very large lifetime, so that existTime never reaches it in a normal game.
		totalExistTime = 99999999;
		// The first state holds the turret at initRota until existTime passes 50.
		setCurStatus(STA_EQUIP_初始为默认方向);
	}
	//找到离自身最近的一个敌机
	public AllPlane findTarPlane(){
		 // The scan runs on only nine of every ten frames; on the skipped frame the stored
		 // tarPlane is returned unchanged.
		 if(Global.MAIN_LOOP%10!=ran10){
			 ArrayList<AllPlane> planes;
			 if (isFriendlyForce()){
				 // Friendly turrets shoot at enemy planes, and the others shoot at the player's
				 // planes.
				 planes= StaticsVariables.enemyPlanes;
			 }else{
				 planes=StaticsVariables.planes;
			 }
			 // Two passes: the first finds the smallest distance among visible planes in range,
			 // and the second assigns the plane at that distance. With ties, the last one in the
			 // list wins. If no plane qualifies, tarPlane keeps its earlier value.
			 float nearDis=999999;
			 float dis;
			 AllPlane  plane;
			 for (int i = 0; i < planes.size(); i++) {
				 plane= planes.get(i);
			     dis=GameMath.GetDistance(x, y, plane.x, plane.y);
			     if(dis<=attackRange&&dis<=nearDis&&plane.isCanBeSight()){
			    	 nearDis=dis;
			     }
			 }
			 for (int i = 0; i < planes.size(); i++) {
				 plane= planes.get(i);
				 dis=GameMath.GetDistance(x, y, plane.x, plane.y);
				 if(dis<=attackRange&&dis<=nearDis&&plane.isCanBeSight()){
					 tarPlane=plane;
				 }
			 }
		 }
		 return tarPlane;
	}
  //找到要攻击的敌舰(PVP时优先玩家锁定的敌舰，非PVP时取最近的一艘)
	public AllShip   findTarShip(){
		 if(Global.MAIN_LOOP%10!=ran10){
			
			 float   nearDis=999999;
			 float   dis    =0;
			 AllShip ship   =null;   
			 ArrayList<AllShip> ships;
		    if(isPVP()){
			     float shipBili攻击血量= 0;
		    	 // When camp 1 may pick a focus ship in PVP, the first hostile ship locked by the
		    	 // player that has any hull box point within range is returned at once. If none is
		    	 // found, the ranking below runs.
		    	 if(camp==1&&UI_PVP_Play.is我方CanSelPvpFocusShip){
		    	 ships=getHostileShips(camp);
			     for (int i = 0; i < ships.size(); i++) {
					 ship =ships.get(i);
					 if(ship.isCanBeHurt(camp)&&ship.is被玩家锁定){
						 for (int m = 0; m < ship.drawCoxBoxPointX.length; m++) {
						     dis=GameMath.GetDistance(x, y, ship.drawCoxBoxPointX[m], ship.drawCoxBoxPointY[m]);
						     if(dis<=attackRange){
						    	 tarShip=ship;
						    	 return tarShip;
						    }
						 }
					 }
				 }
		    	 }
		    	 // PVP ranking keeps the ship with the highest getAtkDivDef()/getHp() in range.
		    	 // For example, a ratio of 5/50=0.1 beats 2/100=0.02. Because the test is a strict
		    	 // greater-than starting from 0, ships with a ratio of 0 are never picked.
		    	 float bili_攻击血量=0;
			     ships=getHostileShips(camp);
			     for (int i = 0; i < ships.size(); i++) {
					 ship =ships.get(i);
					 if(ship.isCanBeHurt(camp)){
					     dis=GameMath.GetDistance(x, y, ship.x,ship.y);
					     shipBili攻击血量=ship.getAtkDivDef()/ship.getHp();
					     if(dis<=attackRange&&
					    		 shipBili攻击血量>bili_攻击血量&&
					    		 ship.x>=(0-InterstellarCover.pvp_play.GridDis/2-InterstellarCover.pvp_play.perGridWH*10)){
					    	 bili_攻击血量=shipBili攻击血量;
					    	 tarShip=ship;
					    }
					 }
				 }
			}else{
			    ships=getHostileShips(camp);
			    for (int i = 0; i < ships.size(); i++) {
				    ship =ships.get(i);
				    if(ship.isCanBeHurt(camp)){
				    // Outside PVP, distance is measured to each hull box point rather than to the
				    // centre. The ship that owns the closest point becomes the target, so a large
				    // hull can be hit while its centre is out of range.
				    for (int m = 0; m < ship.drawCoxBoxPointX.length; m++) {
					     dis=GameMath.GetDistance(x, y, ship.drawCoxBoxPointX[m], ship.drawCoxBoxPointY[m]);
					     if(dis<=attackRange&&dis<=nearDis){
					    	 nearDis=dis;
					    	 tarShip=ship;
					     }
					}
					}
				 }
			}
		 }
		 return tarShip;
   }
	//找到离自身最近的一艘大型船	
	   public AllShip   findTarBigShip(){
			 // Same rules as findTarShip, limited to ships for which isEnemySmallShip() is false.
			 if(Global.MAIN_LOOP%10!=ran10){
				 float   nearDis=999999f;
				 float   dis    =0;
				 AllShip ship   =null;   
				 ArrayList<AllShip> ships;
			    if(isPVP()){
		    	 if(camp==1&&UI_PVP_Play.is我方CanSelPvpFocusShip){
		    	 ships=getHostileShips(camp);
			     for (int i = 0; i < ships.size(); i++) {
					 ship =ships.get(i);
					 if(ship.isCanBeHurt(camp)&&!ship.isEnemySmallShip()){
						 for (int m = 0; m < ship.drawCoxBoxPointX.length; m++) {
						     dis=GameMath.GetDistance(x, y, ship.drawCoxBoxPointX[m], ship.drawCoxBoxPointY[m]);
						     // Here the lock flag is tested per point, but the outcome matches
						     // findTarShip: the first locked ship with a point in range returns at
						     // once.
						     if(dis<=attackRange&&ship.is被玩家锁定){
						    	 tarBigShip=ship;
						    	 return tarBigShip;
						    }
						 }
					 }
				 }
		    	 }
		    	float bili_攻击血量=0;
			    ships=getHostileShips(camp);
			    for (int i = 0; i < ships.size(); i++) {
					 ship =ships.get(i);
					 if(ship.isCanBeHurt(camp)&&!ship.isEnemySmallShip()){
					     dis=GameMath.GetDistance(x, y, ship.x,ship.y);
					     float shipBili攻击血量=ship.getAtkDivDef()/ship.getHp();
					     if(dis<=attackRange&&
					    		 shipBili攻击血量>bili_攻击血量&&
					    		 ship.x>=(0-InterstellarCover.pvp_play.GridDis/2-InterstellarCover.pvp_play.perGridWH*10)){
					    	 bili_攻击血量=shipBili攻击血量;
					    	 tarBigShip=ship;
					    }
					 }
				 }
			 }else{
			    ships=getHostileShips(camp);
			    for (int i = 0; i < ships.size(); i++) {
				    ship =ships.get(i);
				    if(ship.isCanBeHurt(camp)&&!ship.isEnemySmallShip()){
				    for (int m = 0; m < ship.drawCoxBoxPointX.length; m++) {
					     dis=GameMath.GetDistance(x, y, ship.drawCoxBoxPointX[m], ship.drawCoxBoxPointY[m]);
					     if(dis<=attackRange&&dis<=nearDis){
					    	 nearDis=dis;
					    	 tarBigShip=ship;
					     }
					}
					}
				 }
			}
			}
			 return tarBigShip;
	   }
	   
	   
	   
	//找到离自身最近的一个可攻击模块
 	   public AllEquipment   findTarWeapon(){
 			AllEquipment equip;
 	        float   nearDis=999999;
 	        float   dis    =0;
 	        // Nearest equipment in range that can be hurt by this camp, passes isMoKuai and
 	        // isEquipAvailable, is still mounted on a ship and has not been permanently disabled
 	        // for the level. tarWeapon keeps its earlier value when nothing qualifies.
 	        for (int i = 0; i < equips.size(); i++) {
 			 equip =equips.get(i);
		     dis=GameMath.GetDistance(x, y, equip.x, equip.y);
		     if(dis<=attackRange&&dis<=nearDis&&equip.isCanBeHurt(camp)&&equip.isMoKuai()&&
		    		 equip.isEquipAvailable()&&
		    		 equip.getCurShip()!=null&&
		    		 equip.getCurStatus()!=STA_EQUIP_本关永久失效恢复默认方向){
		    	 nearDis=dis;
		    	 tarWeapon=equip;
		     }
 			 }
 			 return tarWeapon;
	   }
	   
	   
	   
	   
	   
	   //找到离自身最近的一个动力舱	
	   public AllEquipment   findTarEngine(){
			 AllEquipment equip;
		     float   nearDis=999999;
		     float   dis    =0;
		     for (int i = 0; i < equips.size(); i++) {
			 equip =equips.get(i);
		     dis=GameMath.GetDistance(x, y, equip.x, equip.y);
		     // Nearest in-range, available, mounted equipment whose getKind() is 11. tarEngine
		     // keeps its earlier value when nothing qualifies.
		     if(dis<=attackRange&&dis<=nearDis&&equip.isCanBeHurt(camp)&&
		    		 equip.getKind()==11&&equip.isEquipAvailable()&&
		    		 equip.getCurShip()!=null){
		    	 nearDis=dis;
		         tarEngine=equip;
		     }}
		     return tarEngine;
	   }
	   
	   
	 
	   //返回实际的目标
	   public AllRole     findTarRole(){
 		AllRole tarRole=null;	   
 		// firstTarget comes from the Aim column. Values 1 and 5 fall back to any ship when the
 		// preferred plane or big ship is missing, and values outside 1 to 5 always give null.
 		switch (firstTarget) {
			case 1:{
	 		    tarRole=findTarPlane();
	 		    if(getTarPlane()==null) tarRole=findTarShip();
			}break;
			case 2:{
				 tarRole=findTarShip();
			}break;
			case 3:{
			
				tarRole=findTarWeapon();
			}break; 
			case 4:{
			
				tarRole=findTarEngine();
			}break; 	
	        case 5:{		
			 tarRole=findTarBigShip();
			 if(getTarBigShip()==null) tarRole=findTarShip();
	        }break;
		}
	 	return tarRole;
	   }
	   
    //目标与当前朝向是否分别在初始角度的两侧
    public boolean isTarOnOppositeSide(float tarRota){
	   boolean isTarOnOpposit=false;
	   // Within 3 degrees of initRota the turret counts as centred, so no target is treated as
	   // opposite.
	   if(Math.abs(initRota-rota)<=3){
		   isTarOnOpposit=false;
	   }else   if(GameMath.isOnRight(tarRota, x, y, initRota)&&
	      !GameMath.isOnRight(rota, x, y, initRota)) {
		   isTarOnOpposit=true;
	   }else  if(!GameMath.isOnRight(tarRota, x, y, initRota)&&
			      GameMath.isOnRight(rota, x, y, initRota)) {
		   isTarOnOpposit=true;
	   }  
	   return isTarOnOpposit;
  }
  //计算初始角度
  public void   runInitAtkRota(){
	   if(getCurShip()!=null){
	     AllShip curship =getCurShip();
	     float   shipW   =curship.shipW;
	     float   shipH   =curship.shipH;
	     // Docked ships use 70% of their size for the mount-zone test.
	     if(gameStatus==GameState.ST_DOCK){
	    	 shipW=curship.shipW*0.7f; 
	 	     shipH=curship.shipH*0.7f;
	     }  
	    // The mount offset (locX, -locY) is classified into zones of the ship's footprint. The
	    // first two zones face the same way as the ship; the others are turned by ±30, ±60, ±90 or
	    // 180 degrees from the ship's rotation. A mount outside every zone keeps its previous
	    // initRota.
	    if(
	      GameMath.bInRect(locX, -locY, -shipW*0.25f, -shipH*0.15f, shipW*0.50f, 0.3f*shipH)||
	      GameMath.bInRect(locX,-locY, shipW*0.25f, -shipH*0.5f, shipW*0.25f, 1.0f*shipH)) {
	          initRota=curship.rota;
	     }else if(
	    GameMath.bInRect(locX, -locY, 0, -shipH*0.5f, shipW*0.25f, shipH*0.35f)
	     ){
	    initRota=setRota2(curship.rota+30);
	     }else if(
	    GameMath.bInRect(locX, -locY, 0, shipH*0.15f, shipW*0.25f, shipH*0.35f)){
	    	initRota=setRota2(curship.rota-30);
	     }else if(
	    GameMath.bInRect(locX, -locY, -shipW*0.25f, -shipH*0.5f, shipW*0.25f, shipH*0.35f)
	     ){
	    	initRota=setRota2(curship.rota+60);
	     }else if(
	    GameMath.bInRect(locX, -locY, -shipW*0.25f, shipH*0.15f, shipW*0.25f, shipH*0.35f)){
	    	initRota=setRota2(curship.rota-60);
	     }else if(
	    GameMath.bInRect(locX, -locY, -shipW*0.5f, -shipH*0.5f, shipW*0.25f, shipH*0.35f)
	     ){
	    	initRota=setRota2(curship.rota+90);
	     }else if(
	    GameMath.bInRect(locX, -locY, -shipW*0.5f, shipH*0.15f, shipW*0.25f, shipH*0.35f))
	    	{
	    	initRota=setRota2(curship.rota-90);
	     }else{
	    	 if(
	     GameMath.bInRect(locX, -locY, -shipW*0.5f, -shipH*0.15f, shipW*0.25f, 0.3f*shipH)
	    		 )
	    	 initRota=setRota2(curship.rota+180);
	     }
	    // This flag overrides the zone result with the ship's own heading.
	    if(is默认方向和战舰同向()){
	    	initRota=curship.rota;
	    }
         }
  }
  
  @Override
  public void  runRota(float tarRota) {
	  // Cleared each call; it is set only when the requested angle had to be clamped to an edge of
	  // the arc.
	  isArriveMaxRota=false;
	  super.runRota(tarRota);
	  GameMath.setRota(tarRota);
	  setRota2(initRota-rota_atk);
	  setRota2(initRota+rota_atk);
	  // Clamps the turned rotation to initRota±rota_atk. The ±180 tests handle wraparound. For
	  // example, with initRota 350, rota_atk 30 and rota 40: 40-350=-310≤-180 and
	  // 360-350+40=50>30, so the rotation is clamped to initRota+30.
	  if(rota_atk<180){
		  if(rota-initRota>rota_atk&&
			 rota-initRota<=180
		 ){
			 setRota(initRota+rota_atk);
			 isArriveMaxRota=true;
		 }else if(rota-initRota<=-180&&360-initRota+rota>rota_atk
		 ){
			 setRota(initRota+rota_atk); 
			 isArriveMaxRota=true;
		 }else if
			(rota-initRota<-rota_atk&&rota-initRota>-180
		 ){ 
			 setRota(initRota-rota_atk); 
			 isArriveMaxRota=true;
		 }else if(rota-initRota>180&&360-rota+initRota>rota_atk
		 ){
			 setRota(initRota-rota_atk); 
			 isArriveMaxRota=true;
		 } 
		 setRota(rota);
	  }
  }
  public void  runRotaAndAtk(int SightDeviation) {
	     // atkTime counts every frame in every state. Aiming and attack timing compare it against
	     // initAtkBigInterval and AtkSmallInterval.
	     atkTime++;
	     // Recomputed each frame, so the default direction follows the ship as it turns.
	     runInitAtkRota();
	 	 switch(curStatus){
	 	 case STA_EQUIP_没有敌人恢复默认方向:{
	 	 		 runRota(initRota);
	 	 		// A target is engaged only after existTime reaches 55, which is past the 50-frame
	 	 		// start-up hold.
	 	 		if(findTarRole()!=null&&existTime>=55){
	 				if(isNeedAim()){
	 				    setCurStatus(STA_EQUIP_瞄准);
	 				}else {
	 				if(!isNeedAim()){
	 					///准备攻击
	 		            atkTime=0;
	 		            bulletNumber = 0;
	 		            setCurStatus(STA_EQUIP_攻击);
	 				}
	 			  }
	 		   }
               break;
            }
	 	 case STA_EQUIP_初始为默认方向:{
	 		 setRota(initRota);
	 		 if(existTime>50){
	 		    setCurStatus(STA_EQUIP_没有敌人恢复默认方向);
	 		 }
	 		 break;
	 	  }
	 	 //旋转瞄准 
	 	case STA_EQUIP_瞄准:{
	 		  AllRole  tarRole =getTarRole();
	 		  if(tarRole!=null
	 		   ){
	 				 float rotaEnemy=GameMath.getAngel(x, y,tarRole.x,tarRole.y);
	 				 if(attackType==2){
	 					// attackType 2 leads the target by aiming at a predicted angle instead of
	 					// its current one.
	 					rotaEnemy=getPredictRota(tarRole);
	 			   	 }
	 				 runRota(rotaEnemy);
	 			   if(atkTime>=initAtkBigInterval){
	 				    // The shot is released once the reload time has passed and the turret is
	 				    // within SightDeviation of the target. The 360-SightDeviation test covers
	 				    // wraparound, for example rota 359 against target 1 with a deviation of 2.
	 				    // It is also released when the turret is stuck at an arc edge.
	 				    float jiajiao=Math.abs(rota-rotaEnemy);
	 			   		if(jiajiao<=SightDeviation||jiajiao>=360-SightDeviation||isArriveMaxRota){
	 			   		  atkTime=0;
	 			   		bulletNumber = 0;
	 					  setCurStatus(STA_EQUIP_攻击);
	 				   }
	               }
	 		   }else if(tarRole==null){
	 			   setCurStatus(STA_EQUIP_没有敌人恢复默认方向);
	 		   }
              break;
           }
	 	  case STA_EQUIP_强制恢复默认方向:{
	 		  runRota(initRota);
	 		  // After an attack, a new target is looked up only on every tenth existTime frame. A
	 		  // target across the default direction is ignored until the turret has come back near
	 		  // initRota.
	 		  if(existTime%10==0){
	 			  AllRole target=findTarRole();
	 			  if(target!=null
	 		       &&existTime>=55
	 		       &&!isTarOnOppositeSide(GameMath.getAngel(x, y, target.x, target.y))){
	 				   if(isNeedAim()){
		 					 setCurStatus(STA_EQUIP_瞄准);
		 				}else {
		 				if(!isNeedAim()){
		 					 ///准备攻击
		 		             atkTime=0;
		 		             bulletNumber = 0;
		 		             setCurStatus(STA_EQUIP_攻击);
		 				   }
		 			   }
	 		   }
              }
	 		   break;
	   }
	 	 case   STA_EQUIP_攻击:{
	 		    AllRole atkTarRole=getTarRole();
	 		    if(isNeedAim()){
	 		    	if(atkTarRole!=null){
				     float rotaEnemy=GameMath.getAngel(x, y,atkTarRole.x,atkTarRole.y);
					  if(attackType==2){
						  rotaEnemy=getPredictRota(atkTarRole);
					  }
					  runRota(rotaEnemy);
					  // Shots are spaced AtkSmallInterval frames apart from the atkTime reset, and
					  // stop once bulletNumber reaches totalBulletNumber.
					  if(bulletNumber<totalBulletNumber){
						   if(atkTime%AtkSmallInterval==0){
					   		  fireBullet(type_小-6000,
					   		    2.0f,
					   			kind_中,
					   			getTarShip(),
					   			getTarBigShip(),
					   			getTarWeapon(), 
					   			getTarEngine(),
					   			getTarPlane());
						       }
						   }
	 		    	}else if(atkTarRole==null){ 
						   if(bulletNumber<totalBulletNumber){
							   if(atkTime%AtkSmallInterval==0){
						   		  fireBullet(type_小-6000,
						   			2.0f,
						   			kind_中,
						   			getTarShip(),
						   			getTarBigShip(),
						   			getTarWeapon(), 
						   			getTarEngine(),
						   			getTarPlane());
							      }
							   }
					   }
	 		   }else if(!isNeedAim()){
				  if(bulletNumber<totalBulletNumber){
					  if(atkTime%AtkSmallInterval==0){
			   		  fireBullet(type_小-6000,
			   			2.0f,
			   			kind_中,
			   			getTarShip(),
			   			getTarBigShip(),
			   			getTarWeapon(), 
			   			getTarEngine(),
			   			getTarPlane());
					      }
					}
			   }
	 		   // When the burst is done and the target is gone, the turret turns back toward its
	 		   // default direction while it waits out the interval.
	 		   if(atkTarRole==null&&bulletNumber>=totalBulletNumber){
	 			   runRota(initRota);
	 		   }
	 		   if(atkTime>=initAtkBigInterval){
				setCurStatus(STA_EQUIP_强制恢复默认方向);
	 		   }
	 		  break;
	       }   
	 	  case   STA_EQUIP_失效:{
		       runRota(initRota);
	 		   break;
	       }
	 	  case   STA_EQUIP_本关永久失效恢复默认方向:{
	 		 runRota(initRota);
	 		 break;
	       }
	 	  case   STA_EQUIP_战舰死亡状态:{
	 		  runRota(initRota);
	 		  break;
	 	 }
 	  //激光持续照射目标，更新激光方向和长度
 	  case  STA_EQUIP_攻击模块正在放激光:{
        	AllRole tarRole = getTarRole();
        	if(tarRole!=null){
        		  float   nearestDis=999999f;
              	   // Ships refresh their hull box points before the laser picks an aim point on
              	   // them.
              	   if (tarRole instanceof AllShip){
              		    tarRole.getDrawCoxBoxPointXY(1);
              	   }
	          	   if(tarRole.drawCoxBoxPointX!=null){
		          	   // The previous aim point is kept while it stays inside the firing sector.
		          	   // Otherwise, or on the first frame, the closest hull point is chosen again.
		          	   if(laserNearestPoint>=0){
		          		   float startRota=setRota2(initRota-rota_atk);
		          		   float endRota  =setRota2(initRota+rota_atk);
		            	   if(!GameMath.isInSector(
			         		tarRole.drawCoxBoxPointX[laserNearestPoint],
			         		tarRole.drawCoxBoxPointY[laserNearestPoint], 
			         		x,y,startRota,endRota,attackRange)
			         	 ){
		            		   laserNearestPoint=-1;
		            		   float dis;
		            		   for (int m = 0; m < tarRole.drawCoxBoxPointX.length; m++) {
									dis=GameMath.GetDistance(x, y, 
										                     tarRole.drawCoxBoxPointX[m],
										                     tarRole.drawCoxBoxPointY[m]);
									if(dis<=nearestDis&&dis<=nearestDis){
										laserNearestPoint=m;
										nearestDis=dis;
									}
							   }
		            	   }
		        	   }else{
		        		   float dis;
		            	   for (int m = 0; m < tarRole.drawCoxBoxPointX.length; m++) {
								dis=GameMath.GetDistance(x, y, 
									                     tarRole.drawCoxBoxPointX[m],
									                     tarRole.drawCoxBoxPointY[m]);
								if(dis<=nearestDis&&dis<=nearestDis){
									laserNearestPoint=m;
								    nearestDis=dis;
								}
						   }
		            	}	   
	        	    }
	        	    if(laserNearestPoint>=0){
	        	    // The aim point lies between the chosen hull point (ranLaserBili 0) and the
	        	    // target centre (ranLaserBili 1).
	        	    float enemyx=tarRole.drawCoxBoxPointX[laserNearestPoint]+
	        	               (tarRole.x-tarRole.drawCoxBoxPointX[laserNearestPoint])*
	        	               ranLaserBili;
		        	float enemyy=tarRole.drawCoxBoxPointY[laserNearestPoint]+
				    	          (tarRole.y-tarRole.drawCoxBoxPointY[laserNearestPoint])*
	        	               ranLaserBili;
	            	float curLaserDis=GameMath.GetDistance(x, y, enemyx, enemyy);
					//目标开启护盾时，激光长度截至护盾边缘
		            if(tarRole instanceof AllShip){
		                AllShip atkTarShip=(AllShip)tarRole;
		                if(atkTarShip.isOpen任一护盾()
		                &&type_小!=9370
			            &&type_小!=9380){
		                	  // With a shield up, the beam length becomes the distance to the
		                	  // nearer crossing of the beam line with the shield circle of radius
		                	  // guardR. The law of cosines on the squared sides turret–centre
		                	  // (disB), turret–aim (disC) and centre–aim (disA) gives
		                	  // t=(b-√(b²-4·disB·disC+4·disC·R²))/(2√disC), where
		                	  // b=disB+disC-disA.
		                	  final float disA = GameMath.GetDistanceSquare(atkTarShip.x, atkTarShip.y,enemyx, enemyy);
		                	  final float disB = GameMath.GetDistanceSquare(atkTarShip.x, atkTarShip.y,x,y);
		                	  final float disC = GameMath.GetDistanceSquare(x, y, enemyx, enemyy);
		                	  curLaserDis=(float) (((disB+disC-disA) - Math.sqrt((disA-disB-disC)*(disA-disB-disC)-4*disC*disB+4*disC*atkTarShip.guardR*atkTarShip.guardR))/(2*Math.sqrt(disC)));
		                }
		            }
	            	float curRota=GameMath.getAngel(x, y, enemyx, enemyy);
	            	runRota(curRota);
			    	final ArrayList<AllBullet> bullets;
			    	if(isFriendlyForce()){
			    		bullets=AllRole.bullets;
			    	}else{
			    		bullets=AllRole.enemyBullets;
			    	}
			    	AllBullet curBullet=null;
			    	// Every live bullet owned by this equipment follows the beam's rotation and
			    	// length. If none is left, the beam has ended and the turret returns to its
			    	// default direction.
			    	for (int i = 0; i < bullets.size(); i++) {
						 final AllBullet bullet = bullets.get(i);
						 final AllEquipment bltEquip = bullet.getCurEquip();
						 if(bltEquip!=null&&bltEquip.equals(this)){
							curBullet=bullet;
							bullet.setRota(rota);
							bullet.curLaserDis=curLaserDis;
						 }
					}
					if(curBullet==null){
			    		setCurStatus(STA_EQUIP_强制恢复默认方向);	
					}
					break;
	            }else if(laserNearestPoint<0){
	        	   setCurStatus(STA_EQUIP_强制恢复默认方向);	
		        }
				break;
	    	}
	    	// Reached when the laser target is null.
	    	setCurStatus(STA_EQUIP_强制恢复默认方向);	
	      break;
	  }
 	  default:
 		  break;
 	 }
     // While the current target is a plane with type_小 from 3800 to 3900, its isBeSightNum rises
     // by one each frame.
     if(getTarRole()!=null
		 &&getTarPlane()!=null
         &&getTarPlane().type_小>=3800&&
         getTarPlane().type_小<=3900
    ){
     getTarPlane().isBeSightNum++;
   }
     noTurn();
     setSTA_EQUIP_战舰死亡状态();
 }
}
