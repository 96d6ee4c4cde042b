/*
 * Creates, pools and steers missile bullets and resolves their hits. set() stores the owner,
 * position, attack and targets, then init() picks tracking or straight flight from a type table.
 * Each run() ages the bullet, may split a cluster bomb, moves it and checks hits. Type 3260
 * triggers on proximity and splits into five 3261 missiles, while types 3280 and 3290 disable the
 * target's engine or weapon. newObject() hands out instances from the shared nodes array and
 * reuses removed ones.
 */
package com.ixrerel.role.bullet;

import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.ixrerel.role.AllRole;
import com.ixrerel.role.equipment.AllEquipment;
import com.ixrerel.role.plane.AllPlane;
import com.ixrerel.role.ship.AllShip;
import com.ixrerel.ui.AllUI;
import com.ixrerel.utils.FCStatics;
import com.ixrerel.utils.GameMath;
import com.ixrerel.utils.GameRandom;

import java.util.ArrayList;

public class Bullet_Missiles extends AllBulletMoveStatus {
	private static int currIndex;
	/**
	 * Shared pool that newObject() scans; a removed slot is reinitialised in place, and the array
	 * doubles when every slot is live.
	 */
	public static Bullet_Missiles[] nodes = new Bullet_Missiles[512];
	/**
	 * Set by checkEnemy2() when a 3260 bomb nears a hostile ship; set() clears it on reuse.
	 */
	public boolean is集束式Boom;

	public Bullet_Missiles(int type, AllShip CURSHIP, AllEquipment CUREQUIP,
						   AllPlane CURPLANE, float x, float y, int atk, float rota, int CAMP, int LEVEL,
						   AllShip TARSHIP, AllShip TARBIGSHIP, AllEquipment TARWEAPON,
						   AllEquipment TARENGINE, AllPlane TARPLANE) {
		set(type, CURSHIP, CUREQUIP, CURPLANE, x, y, atk, rota, CAMP, LEVEL,
				TARSHIP, TARBIGSHIP, TARWEAPON, TARENGINE, TARPLANE);
	}

	public Bullet_Missiles set(int type, AllShip CURSHIP, AllEquipment CUREQUIP,
							   AllPlane CURPLANE, float x, float y, int atk, float rota, int CAMP, int LEVEL,
							   AllShip TARSHIP, AllShip TARBIGSHIP, AllEquipment TARWEAPON,
							   AllEquipment TARENGINE, AllPlane TARPLANE) {
		initConstructorProp(type, CURSHIP, CUREQUIP, CURPLANE, x, y, atk, rota,
				CAMP, LEVEL);
		initRota = rota;
		// The targets are stored before init(type) because initProp() reads the tracking target to
		// size the random launch spread.
		tar跟踪导弹Ship = TARSHIP;
		tarBigShip = TARBIGSHIP;
		tarWeapon = TARWEAPON;
		tarEngine = TARENGINE;
		tarPlane = TARPLANE;
		init(type);
		// Reset after init, so that an instance reused from a removed pool slot counts as live
		// again.
		isRemove = false;
		existTime = 0;
		alpha = 1.0f;
		is集束式Boom = false;
		return this;
	}

	@Override
	public void init(int id) {
		initImage(id);
		initProp(id);
	}


	@Override
	public void initImage(int id) {
		super.initImage(id);
	}

	@Override
	public void initProp(int id) {
		// Each row pairs a bullet type with a tracking flag: nonzero selects move status 1, zero
		// selects status 0.
		int[][] prop = {{3200, 0}, {3210, 0}, {3220, 0}, {3230, 1}, {3240, 1},
				{3250, 1}, {3260, 0}, {3261, 1}, {3270, 1}, {3280, 1},
				{3290, 1},};
		for (int i = 0; i < prop.length; i++) {
			if (id == prop[i][0]) {
				isTrack = prop[i][1] != 0;
			}
		}
		super.initBulletProp(id);
		initSpeed = speed;
		super.setRotaSpeed(5);
		nearDistance = 5500;
		if (isTrack) {
			// The spread grows by one degree per 70 units of distance to the target, capped at 45:
			// at distance 1400 it is GameRandom.result(-20, 20); with no target it stays 0.
			int jiaodu = 0;
			if (tar跟踪导弹Ship != null) {
				jiaodu = (int) (GameMath.GetDistance(x, y, tar跟踪导弹Ship.x,
						tar跟踪导弹Ship.y) / 70);
			}
			if (jiaodu >= 45) {
				jiaodu = 45;
			}
			initRota += GameRandom.result(-jiaodu, jiaodu);
			setRota(initRota);
			setMoveStatus((byte) 1);
		} else {
			setMoveStatus((byte) 0);
		}
	}

	@Override
	public void run() {
		if (!isRemove()) {
			runExistTime();
			boom集束式炸弹();
			runMoveStatus();
			// Types 3261 and 3270 always pass 2; the other types pass 5 in PVP.
			if (type_小 != 3261 && type_小 != 3270) {
				runPenYan(isPVP() ? 5 : 2);
			} else {
				runPenYan(2);
			}
			check();
		}
	}

	private void boom集束式炸弹() {
		// Acts only once the bullet is already marked removed, so the flag set by checkEnemy2()
		// yields the split only after removal.
		if (isRemove() && type_小 == 3260 && is集束式Boom) {
			float[] offsets = {-40, -20, 0, 20, 40};
			StaticsVariables.sound.playSound(
					2,
					camp,
					GameMath.GetDistance(x, y, AllUI.CameraX, AllUI.CameraY));
			for (int i = 0; i < offsets.length; i++) {
				// Each of the five sub-missiles gets attack / 5 by integer division (attack 103
				// gives 20 each), a heading offset from -40 to 40 degrees and this missile's
				// targets.
				addBullets(new Bullet_Missiles(3261, getCurShip(), getCurEquip(),
						null, x, y, attack / offsets.length, rota + offsets[i],
						camp, level, get跟踪导弹TarShip(), getTarBigShip(),
						getTarWeapon(), getTarEngine(), getTarPlane()));
			}
		}
	}

	@Override
	public void check() {
		super.checkSide();
		if (type_小 != 3260) {
			checkEnemy();
		} else if (type_小 == 3260) {
			checkEnemy2();
		}
	}

	private void checkEnemy() {
		if (existTime >= 5) {
			switch (type_小) {
				case 3280:// 动力摧毁弹
					// The missile is removed on touching the engine even if the ship cannot be
					// hurt; the engine is disabled only when the ship had no shield open.
					if (getTarEngine() != null) {
						AllEquipment tarengine = getTarEngine();
						if (isHitEquip(tarengine, x, y)) {
							if (tarengine.getCurShip() != null &&
									tarengine.getCurShip().isCanBeHurt(camp)) {
								AllShip tarship = tarengine.getCurShip();
								tarship.injure(attack, type_小, x, y, getCurShip(),
										boomDis, 99999999);
								if(!tarship.isOpen任一护盾()){
									tarengine.set失效状态(tarengine.curTIME_动力摧毁弹);
									StaticsVariables.sound.playSound(
											14,
											tarship.camp,
											GameMath.GetDistance(tarship.x,
													tarship.y, AllUI.CameraX,
													AllUI.CameraY));
								}
							}
							setRemove();
						}
					}
					break;
				case 3290:// 远程干扰弹
					if (getTarWeapon() != null) {
						AllEquipment tarweapon = getTarWeapon();
						if (isHitEquip(tarweapon, x, y)) {
							if (tarweapon.getCurShip() != null &&
									tarweapon.getCurShip().isCanBeHurt(camp)) {
								AllShip tarship = tarweapon.getCurShip();
								tarship.injure(attack, type_小, x, y, getCurShip(),
										boomDis, 99999999);
								if(!tarship.isOpen任一护盾()){
									tarweapon.set失效状态(tarweapon.curTIME_远程干扰弹);
								}
							}
							setRemove();
						}
					}
					break;
				default:
					hitPlaneAndRemove();
					hitShipAndRemove();
					break;
			}
		}
	}

	private void checkEnemy2() {
		ArrayList<AllShip> ships = AllRole.getHostileShips(camp);
		for (int i = 0; i < ships.size(); i++) {
			AllShip ship = ships.get(i);
			// Triggers within 400 units beyond the ship's nearDistance; nearDistance 200 triggers
			// at 600.
			if (ship.isCanBeHurt(camp)
					&& GameMath.GetDistance(x, y, ship.x, ship.y) <= 400
					+ ship.nearDistance) {
				// Ships bearing more than 150 degrees off the heading, nearly behind the bomb, are
				// ignored.
				if (Math.abs(GameMath.rotaCha(rota, GameMath.getAngel(x, y, ship.x, ship.y))) <= 150) {
					existTime = totalExistTime;
					is集束式Boom = true;
				}
			}
		}
	}

	@Override
	public void paint(Graphics g) {
		drawAnim(g);
	}

	public static Bullet_Missiles newObject(int type, AllShip CURSHIP,
											AllEquipment CUREQUIP, AllPlane CURPLANE, float x, float y, int atk,
											float rota, int CAMP, int LEVEL, AllShip TARSHIP, AllShip TARBIGSHIP,
											AllEquipment TARWEAPON, AllEquipment TARENGINE, AllPlane TARPLANE) {
		// The first slot that is empty or holds a removed missile is filled, by construction or by
		// set().
		if (FCStatics.useObjectPool) {
			for (int i = 0; i < nodes.length; i++) {
				if (nodes[i] == null) {
					nodes[i] = new Bullet_Missiles(type, CURSHIP, CUREQUIP,
							CURPLANE, x, y, atk, rota, CAMP, LEVEL, TARSHIP,
							TARBIGSHIP, TARWEAPON, TARENGINE, TARPLANE);
					return nodes[i];
				} else {
					if (nodes[i].isRemove()) {
						return nodes[i].set(type, CURSHIP, CUREQUIP, CURPLANE, x,
								y, atk, rota, CAMP, LEVEL, TARSHIP, TARBIGSHIP,
								TARWEAPON, TARENGINE, TARPLANE);
					}
				}
			}
			// When every slot is live, the array doubles (512 to 1024) and the recursive call
			// takes the first new empty slot.
			int newSize = nodes.length * 2;
			Bullet_Missiles[] newNodes = new Bullet_Missiles[newSize];
			for (int i = 0; i < nodes.length; i++) {
				newNodes[i] = nodes[i];
			}
			nodes = newNodes;
			return newObject(type, CURSHIP, CUREQUIP, CURPLANE, x, y, atk,
					rota, CAMP, LEVEL, TARSHIP, TARBIGSHIP, TARWEAPON,
					TARENGINE, TARPLANE);
		} else {
			return new Bullet_Missiles(type, CURSHIP, CUREQUIP, CURPLANE, x, y,
					atk, rota, CAMP, LEVEL, TARSHIP, TARBIGSHIP, TARWEAPON,
					TARENGINE, TARPLANE);
		}
	}

}
