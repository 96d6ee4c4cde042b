/*
 * AllSkills is the base for active skills attached to a ship, equipment or plane.
 * initConstructorProp stores owner, position, offsets, camp and button number, then assigns an ID.
 * initProp takes attack, range and duration from the owner ship's curActiveSkillProp row, and the
 * static loadActiveSkillProp fills the shared activeSkillProp table from SkillTree_Def. run
 * advances existence until removal. isHitShip and hurtAllEnemy give subclasses hit tests and area
 * damage.
 */
package com.ixrerel.role.skill;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.def.Battery_Def;
import com.brivavan.user.interstellar.def.SkillTree_Def;
import com.ixrerel.role.AllRole;
import com.ixrerel.role.equipment.AllEquipment;
import com.ixrerel.role.plane.AllPlane;
import com.ixrerel.role.ship.AllShip;
import com.ixrerel.utils.GameMath;

import java.util.ArrayList;

/** 技能类 **/
public abstract class AllSkills extends AllRole {

	/** 技能按钮序号 **/
	public int skillBtnNO;

	/** 可绘制的技能动画帧 **/
	public CollisionArea[] curSkillAnimArea;
	/** 可绘制的战舰武器帧 **/
	public CollisionArea[] weaponArea;
	/** 可绘制的引擎帧 **/
	public CollisionArea[] engineArea;

	/** 相对战舰的偏移坐标 **/
	public float locX, locY;

	public int TimeCD;

	
	/** 攻击范围 **/
	public static final int SKILL_ATTACK_RANGE = 3000;

	/** 位置 **/
	public int locationID;

	/** 绘制模式是正常还是堆叠 **/
	public int drawOrder;
	
	/** 冷凝光束的动画 **/
	public Playerr coldBeamBall;
	

	public void initConstructorProp(int type, AllShip CURSHIP, AllEquipment CUREQUIP, AllPlane CURPLANE, float x, float y, int location, float offShipX, float offShipY, int camp, int SKILLBTNNO) {
  
		// isActive compares against type_小, and subclasses pass fixed values here instead of their
		// constructor's type.
		type_小 = type;
		
		curShip = CURSHIP;

		curEquip = CUREQUIP;
		
		curPlane = CURPLANE;
		
		this.x = x;
		this.y = y;

		locationID = location;

		locX = offShipX;
		locY = offShipY;

		this.camp = camp;

		skillBtnNO = SKILLBTNNO;

		/** 赋予ID **/
		setID();

	}

	/**
	 * 初始化 图片
	 * 
	 * @param type
	 */
	@Override
	public void initImage(int type) {

		/** 绘制器左右分层 **/
		drawlevel = 1600;

		/** 技能动画 **/
		curAnim = new Playerr(Sys.spriteRoot + "TX_jineng", true, true, false);

		// 根据技能Type 播放滤镜
		switch (type) {
		// Only skill types 12, 42 and 48 draw with the filter on.
		case 12:
		case 42:
		case 48:
			
			isFilter = true;
			
			break;

		default:
			isFilter = false;
			break;
		}

	}

	/**
	 * 获取技能属性prop[][]
	 * 
	 * @param type
	 */
	@Override
	public void initProp(int type) {
		// Without an owner ship, attack, range and duration keep their previous values; only the
		// duration fallback below still applies.
		if (getCurShip() != null) {

			// Row columns are 2 for attack, 3 for range and 4 for duration, matching what
			// loadActiveSkillProp writes.
			attack = getCurShip().curActiveSkillProp[getActiveSkillPropID(type)][2];
			attackRange = getCurShip().curActiveSkillProp[getActiveSkillPropID(type)][3];
			totalExistTime = getCurShip().curActiveSkillProp[getActiveSkillPropID(type)][4];

		}

		// A duration of 1 or less is treated as effectively endless: 99999999 ticks.
		if (totalExistTime <= 1) {
			totalExistTime = 99999999;
		}

		/** 血 **/
		hp_max = 50;
		// Every skill starts with 50 hp, and runExistTime removes it once hp reaches 0.
		setHp(hp_max);

	}

	/**
	 * 初始化主动技能属性prop[][]
	 */
	public static void loadActiveSkillProp() {

		// The definition tables are loaded lazily on first use.
		if (Battery_Def.datas == null) {
			Battery_Def.load();
		}

		if (SkillTree_Def.datas == null) {
			SkillTree_Def.load();
		}

		// Column 0 holds a skill ID, mapped through getAllSkillID; columns 1 to 4 receive CD, Num,
		// SkillRange and Time.
		for (int i = 0; i < activeSkillProp.length; i++) {
			
			activeSkillProp[i][1] = SkillTree_Def.datas[SkillTree_Def.getAllSkillID(activeSkillProp[i][0])].CD;
			
			activeSkillProp[i][2] = SkillTree_Def.datas[SkillTree_Def.getAllSkillID(activeSkillProp[i][0])].Num;
			
			activeSkillProp[i][3] = SkillTree_Def.datas[SkillTree_Def.getAllSkillID(activeSkillProp[i][0])].SkillRange;
			
			activeSkillProp[i][4] = SkillTree_Def.datas[SkillTree_Def.getAllSkillID(activeSkillProp[i][0])].Time;
			
		}

	}

	/**
	 * The test returns false for a null, removed or dead ship, a removed skill, or a point outside
	 * the ship's nearDistance circle. A point within guardR + 10 of an open shield hits; otherwise
	 * the bounding box filters points before the exact shape test.
	 */
	public boolean isHitShip(AllShip ship, float x, float y) {

		boolean Cox = false;

		if ( ship == null || ship.isRemove || ship.getHp() <= 0 || isRemove) {
			
			return Cox;
			
		}

		if ( !GameMath.bInCircle(x, y, ship.x, ship.y, ship.nearDistance)) {
			return Cox;
		}

		/** 护盾 && 在护盾内 **/
		if (ship.isOpen任一护盾() && GameMath.GetDistance(x, y, ship.x, ship.y) <= (ship.guardR + 10)) {

			Cox = true;

		} else {

			// The ship's shape is refreshed before testing containment.
			ship.getCoxBox();

			if (ship.shape.getBoundingRectangle().contains(x, y)) {

				Cox = ship.shape.contains(x, y);

			}
		}

		return Cox;

	}

	public boolean isActive() {

		boolean is = false;

		int ActiveSkill[] = new int[] { 4, 10, 12, 23, 29, 31, 42, 48, 50 };

		for (int i = 0; i < ActiveSkill.length; i++) {

			if (ActiveSkill[i] == type_小) {

				is = true;

				break;

			}

		}

		return is;

	}

	/**
	 * This always returns true.
	 */
	public boolean isCanDrawSkill() {

		return true;

	}

	@Override
	public void run() {

		if (isRemove()) {
			return;
		}

		runExistTime();

		// 播放动画
		playAnim();

	}

	public void runExistTime() {

		if (isRemove()) {
			return;
		}

		// existTime increments first; the skill is removed when it reaches totalExistTime, when hp
		// drops to 0, or when there is no acting ship.
		existTime++;

		runCurRoleRomove();

		if (existTime >= totalExistTime) {
			setRemove(true);
		} else if (getHp() <= 0) {
			setRemove(true);
		}

		if (getCurActionShip() == null) {

			setRemove(true);

		}

	}

	/**
	 * 绘制动画
	 */
	@Override
	public void drawAnim(Graphics g) {

		g.setAlpha(alpha);

		// 死亡
		if (curStatus == STA_死亡) {

			// A dying skill is tinted grey by deadColor; the colour is reset to white after
			// drawing.
			g.setColor(deadColor, deadColor, deadColor, 1);

		} 

		if (curAnim != null) {
			// Only frame 0 of action animIndex is drawn.
			curAnim.getAction(animIndex).getFrameId(0).paintFrame(g, x, y, rota, true, scaleX, scaleY);
		}

		g.setColor(1, 1, 1, 1);
	}

	public void hurtAllEnemy(int atk) {
		// 获取敌人列表
		ArrayList<AllShip> ships = getHostileShips(camp);
		// 遍历敌人列表
		int i;
		// Enemy ships within hurtRange that can be hurt take damage with injure type 4.
		for (i = 0; i < ships.size(); i++) {
			// 获取敌舰
			AllShip ship = ships.get(i);

			// 敌舰在伤害范围内则受伤
			if (ship.isCanBeHurt(camp) && ship.isInRange(x, y, hurtRange)) {
				ship.injure(atk, 4, ship.x, ship.y, getCurShip(), 0, 99999999);
			}
		}

		ArrayList<AllPlane> planes;
		// A friendly-force skill hits enemyPlanes, otherwise planes. Planes are injured with
		// type_小 and skip the isCanBeHurt check.
		if (isFriendlyForce()) {
			planes = StaticsVariables.enemyPlanes;
		} else {
			planes = StaticsVariables.planes;
		}

		for (i = 0; i < planes.size(); i++) {
			AllPlane plane = planes.get(i);
			if (plane.isInRange(x, y, hurtRange)) {
				plane.injure(atk, type_小, plane.x, plane.y, getCurShip(), 0, 99999999);
			}
		}
	}

	/**
	 * This no-argument shorthand is used by subclasses to mark the skill removed.
	 */
	public void setRemove() {
		super.setRemove(true);
	}

	/**
	 * 移除
	 */
	@Override
	public void clear() {

		// The frame arrays are dropped after the base clear.
		super.clear();

		curSkillAnimArea = null;
		weaponArea = null;
		engineArea = null;

	}

}
