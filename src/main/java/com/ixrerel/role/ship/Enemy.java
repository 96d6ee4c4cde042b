/*
 * Builds a hostile AI ship from its Enemy_Def row and runs it each frame. initProp parses the
 * row's module, thruster and skill strings into the three arrays and curSkillType, and
 * initEquipment then hands the arrays to the base class. In run, timers, freezing and guards are
 * updated on every frame. Only when the ship is not frozen does it refresh its properties, pick
 * targets and either play its debut or move. move reads the pose back from the physics body and
 * writes the position into UI_PlayEvent.enemyDeadXY for this ship's ID_CAMP.
 */
package com.ixrerel.role.ship;

import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.def.AllShip_Def;
import com.brivavan.user.interstellar.def.Armored_Def;
import com.brivavan.user.interstellar.def.Battery_Def;
import com.brivavan.user.interstellar.def.Cannon_Def;
import com.brivavan.user.interstellar.def.Enemy_Def;
import com.brivavan.user.interstellar.def.Engine_Def;
import com.brivavan.user.interstellar.def.Equip_Plane_Def;
import com.brivavan.user.interstellar.def.Guard_Def;
import com.brivavan.user.interstellar.def.Radar_Def;
import com.brivavan.user.interstellar.def.Repear_Def;
import com.ixrerel.ui.AllUI;
import com.ixrerel.ui.UI_PlayEvent;
import com.ixrerel.utils.GameMath;

public class Enemy extends AllShipAI {

	/**
	 * Sizes match the parsers: 35 equipment rows and 15 engine slots. Weapon slots whose kind is
	 * not 1–6 keep Java's default of 0.
	 */
	public int[] enemyCannon = new int[1];
	public int[] enemyWeapon = new int[35];
	public int[] enemyEngine = new int[15];

	public Enemy(int type, float x, float y, int id_camp, float rota, byte INSLOTID) {
		initConstructorProp(type, x, y, 3, rota, INSLOTID);
		startPosX = x;
		startPosY = y;
		// Must be set before init.
		this.ID_CAMP = id_camp;
		init(type);
	}

	@Override
	public void init(int type) {
		setLevel(type);
		super.initImage(type);
		initProp(type);
		initBody(type);
		initEquipment(type);
		getProp();
	}

	@Override
	public void initProp(int type) {
		int tabID = Enemy_Def.getEnemyID(type);
		job = (byte) Enemy_Def.datas[tabID].Type;
		init_hp_max = Enemy_Def.datas[tabID].HP;
		hp_max = init_hp_max;
		setHp(hp_max);
		quality = AllShip_Def.datas[boxIndex].Quality;
		initEnemyWeaponData(Enemy_Def.datas[tabID].Module);
		initEnemyEngineData(Enemy_Def.datas[tabID].Thruster);

		if (Enemy_Def.datas[tabID].MainGun >= 0)
			enemyCannon[0] = Cannon_Def.getCannonType(Enemy_Def.datas[tabID].MainGun);

		curSkillType = getSkillsType(Enemy_Def.datas[tabID].Skill);

		setHavePatrolPath(false);
		initWeight = AllShip_Def.datas[Enemy_Def.datas[tabID].Spacecraft].Mass;
		initLoad = AllShip_Def.datas[Enemy_Def.datas[tabID].Spacecraft].Load;
		initLoad += (int) (spLvUpPropNum * (level / 5));
		load = initLoad;
		weight = initWeight;
		rotaCoe = AllShip_Def.datas[boxIndex].TurnCoe;

		setEnemySmallShip(Enemy_Def.datas[tabID].Size == 0);
		isMoving = true;
		isRoting = true;
		// The collision size is the frame rectangle scaled by its first module scale. For example,
		// width 200 at scale 1 gives nearDistance 110 and guardR 130.
		shipW = curAnim.getAction(0).getFrame(boxIndex).getRectangle().getWidth()
				* curAnim.getAction(0).getFrame(boxIndex).moduleScaleX[0];
		shipH = curAnim.getAction(0).getFrame(boxIndex).getRectangle().getHeight()
				* curAnim.getAction(0).getFrame(boxIndex).moduleScaleY[0];
		nearDistance = shipW / 2 + 10;
		guardR = nearDistance + 20;
		setCurStatus(STA_非战斗);
	}

	private void initEnemyEngineData(String module) {
		int[] duiying = getEnginesID(module);

		for (int i = 0; i < duiying.length; i++)
			enemyEngine[i] = Engine_Def.getEngineType(duiying[i]);
	}

	private void initEnemyWeaponData(String equipStr) {
		int[][] duiying = getEquipsID(equipStr);

		for (int i = 0; i < duiying.length; i++) {
			// Kind codes 1–6 select the lookup table. Unused rows have kind -1, match no case and
			// leave their slot at 0.
			switch (duiying[i][0]) {
			case 1:
				enemyWeapon[i] = Battery_Def.getBatteryType(duiying[i][1]);
				break;
			case 2:
				enemyWeapon[i] = Armored_Def.getArmoredType(duiying[i][1]);
				break;
			case 3:
				enemyWeapon[i] = Equip_Plane_Def.getEquipPlaneType(duiying[i][1]);
				break;
			case 4:
				enemyWeapon[i] = Radar_Def.getRadarType(duiying[i][1]);
				break;
			case 5:
				enemyWeapon[i] = Repear_Def.getRepearType(duiying[i][1]);
				break;
			case 6:
				enemyWeapon[i] = Guard_Def.getGuardType(duiying[i][1]);
				break;
			}
		}
	}

	/**
	 * Parses "kind_id|kind_id|". Each '_' stores the pending number in the first row whose kind is
	 * still negative, and each '|' stores it in the first row whose id is negative. For example,
	 * "1_12|4_3|" gives {1,12},{4,3} followed by rows of -1. Text after the last '|' is dropped,
	 * and an empty field makes Integer.parseInt throw.
	 */
	public int[][] getEquipsID(String equipStr) {
		int[][] id = new int[35][2];
		int i, m;

		for (i = 0; i < id.length; i++) {
			for (int j = 0; j < id[i].length; j++)
				id[i][j] = -1;
		}

		String snapStr = "";

		for (i = 0; i < equipStr.length(); i++) {
			if (equipStr.charAt(i) == '_') {
				for (m = 0; m < id.length; m++) {
					if (id[m][0] < 0) {
						id[m][0] = Integer.parseInt(snapStr);
						break;
					}
				}

				snapStr = "";
			} else {

				if (equipStr.charAt(i) == '|') {
					for (m = 0; m < id.length; m++) {
						if (id[m][1] < 0) {
							id[m][1] = Integer.parseInt(snapStr);
							break;
						}
					}

					snapStr = "";
				} else
					snapStr += equipStr.charAt(i);
			}
		}

		return id;
	}

	/**
	 * Parses a comma-terminated list into the first free slots. For example, "5,7," gives
	 * {5,7,-1,...}. Digits after the last comma are ignored.
	 */
	public int[] getEnginesID(String engineStr) {
		int[] id = new int[15];
		int i, m;

		for (i = 0; i < id.length; i++)
			id[i] = -1;

		String snapStr = "";

		for (i = 0; i < engineStr.length(); i++) {
			if (engineStr.charAt(i) == ',') {
				for (m = 0; m < id.length; m++) {
					if (id[m] < 0) {
						id[m] = Integer.parseInt(snapStr);
						break;
					}
				}

				snapStr = "";
			} else {
				snapStr += engineStr.charAt(i);
			}
		}

		return id;
	}

	/**
	 * Slot 0 is never written here and stays -1. Each '|'-terminated value fills the first
	 * negative slot among 1–3, so "4|-1|7|" stores the type for 4 in slot 1, then -1 in slot 2,
	 * and then 7 overwrites that -1. Non-negative values are converted through
	 * getActiveSkillPropType.
	 */
	public int[] getSkillsType(String skillStr) {
		int[] id = new int[4];
		int i, m;

		for (i = 0; i < id.length; i++)
			id[i] = -1;

		String snapStr = "";

		for (i = 0; i < skillStr.length(); i++) {
			if (skillStr.charAt(i) == '|') {

				for (m = 1; m < id.length; m++) {
					if (id[m] < 0) {
						id[m] = Integer.parseInt(snapStr);
						if (id[m] >= 0)
							id[m] = getActiveSkillPropType(id[m]);
						break;
					}
				}

				snapStr = "";
			} else {
				snapStr += skillStr.charAt(i);
			}
		}
		return id;
	}

	public void initEquipment(int type) {
		addAllWeapon(ID, enemyWeapon);
		addAllEngine(ID, enemyEngine);
		addAllCannon(ID, enemyCannon);
	}

	@Override
	public void run() {
		runExistTime();
		runFrozen();
		addModulesGuard();
		runHuohua();
		if (!isFronzen) {
			getProp();
			dodgeDirs.clear();

			runTargetAndSide();

			// For the first 50 ticks of debutTime the debut routine replaces normal movement.
			if (debutTime <= 50)
				runDebut();
			else
				move();

			runHuifu();

			put浮游之舞();
		}
	}

	public void getProp() {
		getDrawCoxBoxPointXY(10);
		getMaxHp();
		// Skills are refreshed once every 30 ticks, for example at existTime 3, 33 and 63.
		if (existTime % 30 == 3)
			getSkillProp(Enemy_Def.enemy0UnlockSkill);
	}

	@Override
	public void move() {
		// In fixed-point attack, a large ship with an opposite ship in its sentinel area and no
		// dodge available stops turning and moving while its heading is within 90 degrees of that
		// ship. It resumes otherwise. Small ships keep their current flags.
		if (curStatus == STA_定点攻击
				&& getNearestOppositeShipInSentinelArea() != null && !isCanDodge()) {
			if (!isEnemySmallShip()) {
				if (Math.abs(GameMath.rotaCha(rota, getRotaTarShip(getNearestOppositeShipInSentinelArea()))) <= 90) {
					isRoting = false;
					isMoving = false;
				} else {
					isRoting = true;
					isMoving = true;
				}
			}
		}

		// The forces are applied in a fixed order: base power, the 排水 force, collision dodging,
		// stick components, then integration and rotation.
		setMoveAndRotaPower();
		add排水力();
		move_duo躲碰撞();
		add摇杆分力();
		runMovePower();
		runRockRota();
		getCurSpeed();
		x = bToC(body.getPosition().x, body.getPosition().y)[0];
		y = bToC(body.getPosition().x, body.getPosition().y)[1];
		UI_PlayEvent.enemyDeadXY[ID_CAMP][0] = x;
		UI_PlayEvent.enemyDeadXY[ID_CAMP][1] = y;
		// Base ships spin 0.2 degrees per tick regardless of physics. Other ships take their
		// heading from the body angle.
		if (isBaseShip())
			rota -= 0.2f;
		else
			rota = GameMath.Jiaodu(body.getAngle());
	}

	@Override
	public void check() {
	}

	@Override
	public void paint(Graphics g) {
		if (!isRemove()) {
			drawShipAndEquip(g);
			drawStatus(g);
		}
	}

	/**
	 * Debug overlay. isShowStatus prints status text in rows below the ship. isShowXian draws the
	 * avoid circle, the forward avoid sector, each dodge vector, and p as a red line scaled by
	 * 500.
	 */
	private void drawStatus(Graphics g) {
		if (isShowStatus) {
			AllUI.font.setSize(24);
			AllUI.font.drawString(g, getStaString(), x, y + 100, 3, 0xff00ff00);

			if (is躲碰撞)
				AllUI.font.drawString(g, "正在躲碰撞", x, y + 70, 3, 0xffffffff);

			AllUI.font.drawString(g, isEnemySmallShip() ? "小战舰" : "大战舰", x, y + 130, 3,
					0xffffffff);

			AllUI.font.drawString(g, "ID :" + ID_CAMP, x, y + 160, 3, 0xff000000, 0xffffffff, 24);
		}
		if (isShowXian) {
			g.setColor(0, 1, 0, 0.3f);
			g.fillArc(x, y, avoidR, avoidR, 0, 360, 30);
			// The sector bounds are rota minus and plus half of avoidArcRota. For example, rota 90
			// with avoidArcRota 60 passes 60 and 120.
			g.fillArc(x, y, avoidArcR, avoidArcR, (int) (rota - (avoidArcRota / 2)), (int) (rota + (avoidArcRota / 2)),
					30);

			g.setColor(1, 1, 1, 1);

			for (int i = 0; i < dodgeDirs.size(); i++) {
				DodgeDir dd = dodgeDirs.get(i);
				dd.paint(g, x, y);
			}

			g.setColor(0xffff0000);
			g.drawLine(x, y, x + (p[0] * 500.0F), y + (p[1] * 500.0F));

			g.setColor(0xffffffff);

		}
	}

	@Override
	public void injure(int atk, int type, float x, float y, AllShip SHIP, float boomR, int time) {
		super.injure(atk, type, x, y, SHIP, boomR, time);
	}

	private void atk() {
	}

}
