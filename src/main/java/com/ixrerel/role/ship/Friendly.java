/*
 * Builds an allied AI ship from its Friendly_Def row with the same module, thruster and skill
 * parsing as the hostile ship. It also gets a patrol line from the row indexed by ID_CAMP, and
 * save data overrides its skill slots 1 and 2. Each unfrozen frame it steers toward the current
 * patrol point and advances when within 900 units. Passing the last point removes the ship and
 * counts one convoy success. move writes the position into UI_PlayEvent.partnerDeadXY.
 */
package com.ixrerel.role.ship;

import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.def.AllShip_Def;
import com.brivavan.user.interstellar.def.Armored_Def;
import com.brivavan.user.interstellar.def.Battery_Def;
import com.brivavan.user.interstellar.def.Cannon_Def;
import com.brivavan.user.interstellar.def.Engine_Def;
import com.brivavan.user.interstellar.def.Equip_Plane_Def;
import com.brivavan.user.interstellar.def.Friendly_Def;
import com.brivavan.user.interstellar.def.Guard_Def;
import com.brivavan.user.interstellar.def.Radar_Def;
import com.brivavan.user.interstellar.def.Repear_Def;
import com.ixrerel.ui.UI_PlayEvent;
import com.ixrerel.utils.GameMath;

public class Friendly extends AllShipAI {

	public int[] enemyCannon = new int[1];
	public int[] enemyWeapon = new int[35];
	public int[] enemyEngine = new int[15];

	public Friendly(int type, float x, float y, int idcamp, float rota, byte INSLOTID) {
		initConstructorProp(type, x, y, 2, rota, INSLOTID);
		startPosX = x;
		startPosY = y;
		// initLine indexes Friendly_Def.datas by ID_CAMP, so ID_CAMP has to be set before init.
		this.ID_CAMP = idcamp;
		init(type);
	}

	@Override
	public void init(int type) {
		setLevel(type);
		super.initImage(type);
		initLine(type);
		initProp(type);
		initBody(type);
		initEquipment(type);
		initActiveSkill(type);
		getProp();
	}

	@Override
	public void initProp(int type) {
		int tabID = Friendly_Def.getPartnerID(type);
		init_hp_max = Friendly_Def.datas[tabID].HP;
		hp_max = init_hp_max;
		setHp(hp_max);
		initEnemyWeaponData(Friendly_Def.datas[tabID].Module);
		initEnemyEngineData(Friendly_Def.datas[tabID].Thruster);

		if (Friendly_Def.datas[tabID].MainGun >= 0)
			enemyCannon[0] = Cannon_Def.getCannonType(Friendly_Def.datas[tabID].MainGun);

		curSkillType = getSkillsID(Friendly_Def.datas[tabID].Skill);

		setHavePatrolPath(true);
		initWeight = AllShip_Def.datas[Friendly_Def.datas[tabID].Spacecraft].Mass;
		initLoad = AllShip_Def.datas[Friendly_Def.datas[tabID].Spacecraft].Load;
		initLoad += (int) (spLvUpPropNum * (level / 5));
		load = initLoad;
		weight = initWeight;
		rotaCoe = AllShip_Def.datas[boxIndex].TurnCoe;
		isMoving = true;
		isRoting = true;
		shipW = curAnim.getAction(0).getFrame(boxIndex).getRectangle().getWidth()
				* curAnim.getAction(0).getFrame(boxIndex).moduleScaleX[0];
		shipH = curAnim.getAction(0).getFrame(boxIndex).getRectangle().getHeight()
				* curAnim.getAction(0).getFrame(boxIndex).moduleScaleY[0];
		nearDistance = shipW / 2 + 10;
		guardR = nearDistance + 20;
	}

	public void initLine(int type) {
		point_巡逻 = null;
		// The patrol row is chosen by ID_CAMP, not by the type's table row.
		point_巡逻 = getPatrolLine(Friendly_Def.datas[ID_CAMP].XunLuoCoordinates);
	}

	private void initEnemyEngineData(String module) {
		int[] duiying = getEnginesID(module);
		for (int i = 0; i < duiying.length; i++)
			enemyEngine[i] = Engine_Def.getEngineType(duiying[i]);
	}

	private void initEnemyWeaponData(String equipStr) {
		int[][] duiying = getEquipsID(equipStr);
		for (int i = 0; i < duiying.length; i++) {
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
	 * Parses "x,y|x,y|" into one point per '|'. -100000000 marks unfilled coordinates. A '-' sets
	 * a flag and discards pending digits, and the flag negates the next stored number. For
	 * example, "-300,200|50,-80|" gives {-300,200},{50,-80}.
	 */
	public int[][] getPatrolLine(String LineStr) {
		int num = 0;
		for (int i = 0; i < LineStr.length(); i++) {
			if (LineStr.charAt(i) == '|')
				num++;
		}
		int[][] line = new int[num][2];
		for (int i = 0; i < line.length; i++) {
			line[i][0] = -100000000;
			line[i][1] = -100000000;
		}
		String snapStr = "";
		boolean isLong = false;
		for (int i = 0; i < LineStr.length(); i++) {
			if (LineStr.charAt(i) == '-') {
				isLong = true;
				snapStr = "";
			} else if (LineStr.charAt(i) == ',') {
				for (int m = 0; m < line.length; m++) {
					// Any value at or below the marker counts as free, so each coordinate goes to
					// the first unfilled point.
					if (line[m][0] <= -100000000) {
						line[m][0] = Integer.parseInt(snapStr);
						if (isLong) {
							line[m][0] = -line[m][0];
							isLong = false;
						}

						break;
					}
				}
				snapStr = "";
			} else {
				if (LineStr.charAt(i) == '|') {
					for (int m = 0; m < line.length; m++) {
						if (line[m][1] <= -100000000) {
							line[m][1] = Integer.parseInt(snapStr);
							if (isLong) {
								line[m][1] = -line[m][1];
								isLong = false;
							}
							break;
						}
					}
					snapStr = "";
				} else {
					snapStr += LineStr.charAt(i);
				}
			}
		}
		return line;
	}

	/**
	 * Same "kind_id|" format and slot rules as the hostile ship's parser.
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
	 * Same format as the hostile ship's skill parser: slot 0 stays -1, and '|'-terminated values
	 * fill slots 1–3.
	 */
	public int[] getSkillsID(String skillStr) {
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
						if (id[m] >= 0) {
							id[m] = getActiveSkillPropType(id[m]);
						}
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

	private void initActiveSkill(int type) {
		// Only skills equipped in the first save record override slots 1 and 2, and only when they
		// are greater than -1. Slot 3 keeps the table value.
		if (savedata[0].skillData.equipSkill[1] > -1) {
			curSkillType[1] = savedata[0].skillData.equipSkill[1];
		}
		if (savedata[0].skillData.equipSkill[2] > -1) {
			curSkillType[2] = savedata[0].skillData.equipSkill[2];
		}
	}

	@Override
	public void run() {
		runExistTime();
		runFrozen();
		addModulesGuard();
		runHuohua();
		if (!isFronzen) {
			getProp();
			moveToTarget();
			if (debutTime <= 50)
				runDebut();
			else
				move();
			runHuifu();
		}
	}

	public void getProp() {
		getDrawCoxBoxPointXY(10);
		// Skills are refreshed on every call from the save's unlock list.
		getSkillProp(savedata[0].skillData.getUnlockSkill());

	}

	public void moveToTarget() {
		// The default aim is (5000, 5000). While a patrol point is pending, move路径 replaces this
		// aim during move.
		rockRota = GameMath.getAngel(x, y, 5000, 5000);
		switch (curStatus) {
		case STA_死亡:
			move死亡();
			break;
		}
	}

	@Override
	public void move() {
		// The path step runs first so that rockRota is final before power is computed. No
		// collision-dodging force is applied here.
		move路径();
		setMoveAndRotaPower();
		add排水力();
		add摇杆分力();
		runMovePower();
		runRockRota();
		getCurSpeed();
		x = bToC(body.getPosition().x, body.getPosition().y)[0];
		y = bToC(body.getPosition().x, body.getPosition().y)[1];
		UI_PlayEvent.partnerDeadXY[ID_CAMP][0] = x;
		UI_PlayEvent.partnerDeadXY[ID_CAMP][1] = y;
		if (isBaseShip())
			rota -= 0.2f;
		else
			rota = GameMath.Jiaodu(body.getAngle());
	}

	private void move路径() {
		// Base ships and ships without a patrol line skip path following. Once the index reaches
		// the length, this block stops running.
		if (point_巡逻 != null && !isBaseShip() && curPoint_巡逻 < point_巡逻.length) {
			rockRota = GameMath.getAngel(x, y, point_巡逻[curPoint_巡逻][0], point_巡逻[curPoint_巡逻][1]);
			// A point counts as reached within 900 units. For example, from (0,0) a point at
			// (600,600) is about 848 away and is passed.
			if (GameMath.GetDistance(x, y, point_巡逻[curPoint_巡逻][0], point_巡逻[curPoint_巡逻][1]) <= 900) {
				curPoint_巡逻++;
				if (curPoint_巡逻 >= point_巡逻.length) {
					setRemove(true);
					UI_PlayEvent.convoySuccessNum++;
				}
			}
		}
	}

	@Override
	public void check() {
	}

	@Override
	public void paint(Graphics g) {
		if (!isRemove()) {
			drawShipAndEquip(g);
		}
	}

	@Override
	public void injure(int atk, int type, float x, float y, AllShip SHIP, float boomR, int time) {
		super.injure(atk, type, x, y, SHIP, boomR, time);

	}

}
