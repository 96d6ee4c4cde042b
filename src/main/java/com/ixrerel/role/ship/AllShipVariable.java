/*
 * Holds the per-ship state that the ship getters and subclasses read and write: cached collision
 * boxes, equipment slots, skill levels and cooldowns, movement and rotation power, patrol points,
 * avoidance radii, escape count, spawn-effect position and the timers for slow effects from
 * skills.
 */
package com.ixrerel.role.ship;

import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.ixrerel.role.AllRole;
import com.ixrerel.role.equipment.AllEquipment;

//覆盖variable
public abstract class AllShipVariable extends AllRole {
	public static final int totalTime_被打 = 300;
	public int time_被打;
	//平均攻击距离
	public float avgAtkDis;
	public float maxDebutSpeed;

	public boolean isFlagShip;//是否是旗舰

	public int saveDataIndex;
	/**
	 * These stay null until the matching getter in AllShipGetSet builds them, and after that they
	 * are never rebuilt.
	 */
	public CollisionArea[] coxShipBox;
	public CollisionArea[] weaponBox;
	public CollisionArea[] engineBox;
	public CollisionArea[] cannonBox;
	/**
	 * Slot counts are fixed at 1, 35 and 15; empty slots stay null and are skipped when the attack
	 * range is averaged.
	 */
	public AllEquipment[] cannons = new AllEquipment[1];
	public AllEquipment[] weapons = new AllEquipment[35];
	public AllEquipment[] engines = new AllEquipment[15];
	/**
	 * The array length is read from savedata[0] when the ship is created, so the save data must be
	 * loaded before any ship is built.
	 */
	public byte[] curSkillsLv = new byte[savedata[0].skillData.getUnlockSkill().length];
	/**
	 * One row for each activeSkillProp entry, with five ints per row.
	 */
	public int[][] curActiveSkillProp = new int[activeSkillProp.length][5];

	public Playerr hpPlayer;//血条图
	public Playerr arrow;//加强箭头

	public CollisionArea[] hpAreaAll;

	//三角形卫星的位置
	public float[][] curDockBoxXY;

	// 避障模板信息
	public float avoidR;// 避障半径
	public float avoidArcRota;//圆弧避障角度

	public float avoidArcR;//圆弧避障半径


	// 移动功率
	public float movePowerMax = 1e-06f;
	// 旋转功率
	public float rotaPowerMax = 1e-06f;
	//旋转力矩系数
	public float rotaCoe;

	public int curPoint_巡逻;// 当前巡逻点

	//摇晃系数
	public float rockCoe = 1;
	public float rockRota = -1;//角度
	public boolean is躲碰撞 = false;

	public byte job = 1;//小兵，精英，boss

	//常量
	public final static byte JOB_小兵 = 1;
	public final static byte JOB_精英 = 2;
	public final static byte JOB_BOSS = 3;

	public int[][] point_巡逻;//巡逻点
	public boolean is选中的玩家战舰;//是否选中
	public boolean is被玩家锁定;
	public boolean is得宝石;//玩家是否会得到宝石
	public boolean is得金币;
	public boolean isHavePatrolPath = true;//是否有巡逻路线
	public boolean isEnemySmallShip;
	public float initX;
	public float initY;
	/**
	 * Four cooldown entries that line up with the four skill type slots next to them; a skill type
	 * starts at -1.
	 */
	public int[] curCDTime = new int[4];
	public int[] curSkillType = new int[]{-1, -1, -1, -1};

	public AllShipBlood shipBlood;
	public float shipW;
	public float shipH;
	public float backMaxSpeed;
	public float newInertia;
	public float CCC;

	//浮游之舞模块
	public int timePut浮游之舞;
	public int curNUM_浮游之舞 = 6;
	public int isPut浮游之舞;

	//逃跑次数
	public int escapeNum;
	//加强飞线动画
	public boolean isDrawArrow = false;
	public final static float scaleDock = 0.7f;
	public final static float backMaxSpeedBili = 0.3f;
	public final static int MAXESCAPENUM = 1;
	public final static int ESCAPETIME = 600;
	public float[][] clipStart = new float[30][4];

	//当前特效动画索引
	public int curTeXiaoAnimIndex;
	//出兵特效
	public float chubingTexiaoX;
	public float chubingTexiaoY;
	public float chubingTexiaoScale = 1;
	//燃烧效果xy 
	public float PowHuaX;
	public float PowHuaY;
	//火花比例
	public float huohuaBili = 0.5f;
	
	//技能主动加成属性赋值
	//空间扰乱炮减速
	public int time被空间扰乱炮减速 = 9999;
	public int totalTime被空间扰乱炮减速 = 60;//空间扰乱炮作用周期
	
	//冷凝光束减速
	public float bili被冷凝光束减速 = 1;//减速比例
	public int time被冷凝光束减速 = 9999;
	public int totalTime被冷凝光束减速 = 90;//冷凝光束减速时间
	
	//减速导弹
	public int time被减速导弹减速 = 9999;
	public int totalTime被减速导弹减速 = 180;//减速导弹减速时间
	
	public float skillAddPowerBili;
	public int ID_CAMP;

	
	@Override
	public void 全局变量() {
		
	}
	@Override
	public void 全局常量() {
		
	}
}
