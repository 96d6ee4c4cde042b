/*
 * A homing missile built on AllBulletMoveStatus. The constructor stores the starting angle, the
 * attack range and the target ship before init runs. initProp then fixes the starting speed, turn
 * rate and tracking mode. On each tick, runMoveStatus moves the missile, then collisions are
 * checked with removal on a hit, then runPenYan runs with a cycle of 2, or 5 in PVP.
 */
package com.ixrerel.role.bullet;

import com.brivavan.j2me.lcdui.Graphics;
import com.ixrerel.role.equipment.AllEquipment;
import com.ixrerel.role.plane.AllPlane;
import com.ixrerel.role.ship.AllShip;

public class Bullet_Main_TrackingMissiles extends AllBulletMoveStatus {
	
	
	/**
	 * The sentinel -99999999 lies far outside any normal coordinate.
	 */
	public float fixPointX = -99999999;
	public float fixPointY = -99999999;
	

	public Bullet_Main_TrackingMissiles(int type_小,AllShip CURSHIP,AllEquipment CUREQUIP,AllPlane CURPLANE,float x,float y,int atk,float rota,int CAMP,int LEVEL,int atkDis,AllShip TARSHIP){
		initConstructorProp(3730, CURSHIP, CUREQUIP, CURPLANE, x, y, atk, rota, CAMP,LEVEL);
		this.initRota = rota;
		this.attackRange = atkDis;
		this.tar跟踪导弹Ship = TARSHIP;
		init(type_小);
	}
	
	@Override
	public void init(int type_小) {
		initImage(type_小);
		initProp(type_小);
	}

	@Override
	public void initImage(int type_小) {
		super.initImage(type_小);
	}

	@Override
	public void initProp(int type_小) {
		super.initBulletProp(type_小);
		// This is copied after initBulletProp so it captures the speed that call sets.
		this.initSpeed = this.speed;
		// Turn rate 6 and move status 1 put the missile into tracking mode; they are set here so
		// they override the defaults.
		super.setRotaSpeed(6);
		
		this.isTrack = true;
		this.setMoveStatus((byte) 1);
	}

	@Override
	public void run() {
		if(isRemove()){
			return;
		}
		runExistTime();
		runMoveStatus();
		check();
		
		int cycle = 2;
		if (isPVP()) {
			cycle = 5;
		}
		runPenYan(cycle);
	}

	@Override
	public void check() {
		checkSide();
		checkEnemy();
	}

	private void checkEnemy() {
		hitPlaneAndRemove();
		hitShipAndRemove();
		
	}

	@Override
	public void paint(Graphics g) {
		// Smoke is painted first so the missile sprite sits on top of it.
		this.drawMissilesSmoke(g);
		drawAnim(g);
	}

}
