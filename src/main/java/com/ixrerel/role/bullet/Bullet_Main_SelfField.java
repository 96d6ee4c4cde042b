/*
 * A bullet that steps by its speed, checks sides, has an empty enemy check and draws nothing;
 * initProp gives it a total existence time of 1.
 */
package com.ixrerel.role.bullet;

import com.brivavan.j2me.lcdui.Graphics;
import com.ixrerel.role.equipment.AllEquipment;
import com.ixrerel.role.plane.AllPlane;
import com.ixrerel.role.ship.AllShip;

public class Bullet_Main_SelfField extends AllBullet {

	public Bullet_Main_SelfField(int type_小,AllShip CURSHIP,AllEquipment CUREQUIP,AllPlane CURPLANE,float x,float y,int atk,float rota,int CAMP,int LEVEL){
		initConstructorProp(3790, CURSHIP, CUREQUIP, CURPLANE, x, y, atk, rota, CAMP,LEVEL);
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
		// This is set after initBulletProp, so it overrides whatever existence time that call
		// assigns.
		this.totalExistTime = 1;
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
		x += speedX;
		y -= speedY;
	}

	@Override
	public void check() {
		super.checkSide();
		checkEnemy();
		
	}
	
	/**
	 * Empty, so this bullet makes no collision checks against planes or ships.
	 */
	private void checkEnemy(){
	}

	@Override
	public void paint(Graphics g) {
	}

}
