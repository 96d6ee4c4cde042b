/*
 * A projectile that flies in a straight line; when it meets a plane or ship it goes through the
 * helpers hitPlaneAndRemoveAndNoHurt and hitShipAndRemoveNoHurt, and it runs runPenYan on each
 * tick after the collision check.
 */
package com.ixrerel.role.bullet;

import com.brivavan.j2me.lcdui.Graphics;
import com.ixrerel.role.equipment.AllEquipment;
import com.ixrerel.role.plane.AllPlane;
import com.ixrerel.role.ship.AllShip;

public class Bullet_Main_Nuclear extends AllBullet {

	public Bullet_Main_Nuclear(int type_小,AllShip CURSHIP,AllEquipment CUREQUIP,AllPlane CURPLANE,float x,float y,int atk,float rota,int CAMP,int LEVEL){
		initConstructorProp(3740, CURSHIP, CUREQUIP, CURPLANE, x, y, atk, rota, CAMP,LEVEL);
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
	}

	@Override
	public void run() {
		if(isRemove()){
			return;
		}
		runExistTime();
		move();
		check();
		// The cycle passed to runPenYan is 2 normally and 5 when isPVP is true.
		int cycle = 2;
		if (isPVP()) {
			cycle = 5;
		}
		runPenYan(cycle);
	}

	@Override
	public void move() {
		x += speedX;
		// A positive speedY moves the projectile toward smaller y.
		y -= speedY;
	}

	@Override
	public void check() {
		super.checkSide();
		checkEnemy();
		
	}
	
	private void checkEnemy(){
		hitPlaneAndRemoveAndNoHurt();
		hitShipAndRemoveNoHurt();
	}

	@Override
	public void paint(Graphics g) {
		drawAnim(g);
	}

}
