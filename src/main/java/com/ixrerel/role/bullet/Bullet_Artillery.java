/*
 * A straight-flying cannon shell that stops at the first enemy plane or ship it hits. newObject
 * hands out instances from the static nodes pool, reusing removed ones through set(), which resets
 * the state a reused shell still carries. Each frame run() ages the shell, moves it with
 * moveStatus 0, then checks the boundary and collisions.
 */
package com.ixrerel.role.bullet;

import com.brivavan.j2me.lcdui.Graphics;
import com.ixrerel.role.equipment.AllEquipment;
import com.ixrerel.role.plane.AllPlane;
import com.ixrerel.role.ship.AllShip;
import com.ixrerel.utils.FCStatics;

/**
 * @Comment
 * 
 * 		锚点：子弹尾部的中点
 * 
 * 		实弹大炮
 */
public class Bullet_Artillery extends AllBulletMoveStatus {
	private static int currIndex = 0;
	/**
	 * The shared pool, filled front to back; it grows by doubling when every slot is live.
	 */
	public static Bullet_Artillery[] nodes = new Bullet_Artillery[512];

	public Bullet_Artillery(int type, AllShip CURSHIP, AllEquipment CUREQUIP, AllPlane CURPLANE,
			float x, float y, int atk, float rota, int CAMP, int LEVEL) {
		set(type, CURSHIP, CUREQUIP, CURPLANE, x, y, atk, rota, CAMP, LEVEL);
	}

	/**
	 * 重新利用这颗子弹
	 */
	public Bullet_Artillery set(int type, AllShip CURSHIP, AllEquipment CUREQUIP, AllPlane CURPLANE,
			float x, float y, int atk, float rota, int CAMP, int LEVEL) {
		// 设置生成子弹所需要的必要属性
		initConstructorProp(type, CURSHIP, CUREQUIP, CURPLANE, x, y, atk, rota, CAMP, LEVEL);
		init(type);
		// Reused shells keep their old lifetime, alpha and removal flag, so these are reset.
		// Clearing isRemove marks the slot as taken again.
		existTime = 0;//0
		alpha = 1.0f;//1f
		isRemove = false;//false
		return this;
	}

	public void init(int type) {
		initImage(type);
		initProp(type);
	}

	/**
	 * 初始化图
	 */
	public void initImage(int type) {
		super.initImage(type);
	}

	/**
	 * 初始化属性
	 */
	public void initProp(int type) {
		super.initBulletProp(type);
		// Status 0 in runMoveStatus is plain straight flight.
		setMoveStatus((byte) 0);
	}

	public void run() {
		if (!isRemove()) {
			runExistTime();
			runMoveStatus();
			check();
		}
	}

	/**
	 * 检测子弹是否越出边界
	 */
	public void check() {
		super.checkSide();
		checkEnemy();// 检测与敌人的碰撞
	}

	/**
	 * 检测与敌人的碰撞
	 */
	private void checkEnemy() {
		// Planes are tested before ships.
		hitPlaneAndRemove();//这样，自机的子弹不可以穿透敌飞机
		hitShipAndRemove();//这样，自机的子弹不可以穿透敌舰

	}

	/**
	 * 绘制实弹大炮
	 */
	public void paint(Graphics g) {
		drawAnim(g);
	}

	public static Bullet_Artillery newObject(int type, AllShip CURSHIP, AllEquipment CUREQUIP, AllPlane CURPLANE,
			float x, float y, int atk, float rota, int CAMP, int LEVEL) {
		if (FCStatics.useObjectPool) {
			// 1、先从nodes中抓取有效的节点,初始化节点并返回
			for (int i = 0; i < nodes.length; i++) {
				// The first slot that is either empty or holds a removed shell is used, whichever
				// comes first in index order.
				if (nodes[i] == null) {
					nodes[i] = new Bullet_Artillery(type, CURSHIP, CUREQUIP, CURPLANE, x, y, atk, rota, CAMP, LEVEL);
					return nodes[i];
				} else if (nodes[i].isRemove()) {
					return nodes[i].set(type, CURSHIP, CUREQUIP, CURPLANE, x, y, atk, rota, CAMP, LEVEL);
				}
			}
			// 2、如果没有有效的节点，nodes扩容，再返回一个节点
			int newSize = nodes.length * 2;
			Bullet_Artillery[] newNodes = new Bullet_Artillery[newSize];
			for (int i = 0; i < nodes.length; i++) {
				newNodes[i] = nodes[i];
			}
			nodes = newNodes;
			return newObject(type, CURSHIP, CUREQUIP, CURPLANE, x, y, atk, rota, CAMP, LEVEL);
		} else {
			// With pooling off, every call builds a fresh shell that is not kept in nodes.
			return new Bullet_Artillery(type, CURSHIP, CUREQUIP, CURPLANE, x, y, atk, rota, CAMP, LEVEL);
		}
	}
}
