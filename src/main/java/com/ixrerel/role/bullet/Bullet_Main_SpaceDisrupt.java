/*
 * A projectile that turns by -40 on each tick while stepping by its speed, and collides with
 * planes and ships through hitPlaneAndRemoveAndNoHurt and hitShipAndRemoveNoHurt.
 */
package com.ixrerel.role.bullet;

import com.brivavan.j2me.lcdui.Graphics;
import com.ixrerel.role.equipment.AllEquipment;
import com.ixrerel.role.plane.AllPlane;
import com.ixrerel.role.ship.AllShip;

public class Bullet_Main_SpaceDisrupt extends AllBullet {

	public Bullet_Main_SpaceDisrupt(int type_小,AllShip CURSHIP,AllEquipment CUREQUIP,AllPlane CURPLANE,float x,float y,int atk,float rota,int CAMP,int LEVEL){
		initConstructorProp(3750, CURSHIP, CUREQUIP, CURPLANE, x, y, atk, rota, CAMP,LEVEL);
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
	}

	@Override
	public void move() {
		// The turn is applied before the position step on each tick; the position itself moves
		// only by speedX and speedY here.
		addRota(-40);
		x += speedX;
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
