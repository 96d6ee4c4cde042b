/*
 * A base-launched nuclear missile that flies straight at its initial velocity and trails exhaust.
 * Each frame it ages, moves, checks the map edge and ships, then draws exhaust through runPenYan.
 * Its ship hit removes it without direct damage.
 */
package com.ixrerel.role.bullet;

import com.brivavan.j2me.lcdui.Graphics;
import com.ixrerel.role.equipment.AllEquipment;
import com.ixrerel.role.plane.AllPlane;
import com.ixrerel.role.ship.AllShip;

/**
 * @Comment
 * 
 * 		锚点：子弹尾部的中点
 * 
 * 		基地巨型核弹
 */
public class Bullet_Building_BigNuclear extends AllBulletMoveStatus {

	public Bullet_Building_BigNuclear(int type, AllShip CURSHIP, AllEquipment CUREQUIP, AllPlane CURPLANE, //
			float x, float y, int atk, float rota, int CAMP, int LEVEL) {
		// 设置生成子弹所需要的必要属性
		initConstructorProp(3500, CURSHIP, CUREQUIP, CURPLANE, //
				x, y, atk, rota, CAMP, LEVEL);

		init(type);
	}

	/**
	 * 初始化
	 */
	public void init(int type) {
		initImage(type);
		initProp(type);
	}

	/**
	 * 初始化图片
	 */
	public void initImage(int type) {
		super.initImage(type);
	}

	/**
	 * 初始化属性
	 */
	public void initProp(int type) {
		super.initBulletProp(type);
	}

	public void run() {
		if (!isRemove()) {
			runExistTime();
			move();
			check();
			// The exhaust call gets 5 in PVP and 2 otherwise, and it runs after check even on the
			// frame the missile gets removed.
			runPenYan(isPVP() ? 5 : 2);
		}
	}

	public void move() {
		x += speedX;
		y -= speedY;
	}

	public void check() {
		super.checkSide();
		checkEnemy();// 检测与敌人的碰撞
	}

	/**
	 * 检测与敌人的碰撞
	 */
	private void checkEnemy() {
		// The removal happens on contact, and damage is left to whatever that call triggers.
		hitShipAndRemoveNoHurt();//核弹不造成直接伤害
	}

	public void paint(Graphics g) {
		drawAnim(g);
	}
}
