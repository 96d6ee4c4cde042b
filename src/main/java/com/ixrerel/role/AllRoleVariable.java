/*
 * Holds the fields and constants that role subclasses read and write, plus quality lookup tables.
 * All fields are public and mutable, and AllRoleGetSet derives kind, label, ID, level and body
 * area from them. The static fields roleID, level_敌方 and level_友军 are shared by every instance, so
 * their values carry from one role to the next. Status codes are byte constants in four groups:
 * STATUS_ 1–12, STA_ 14–70, STA_EQUIP_ 78–92 and STA_CANNON_ 100–113. No two groups share a value.
 */
package com.ixrerel.role;

import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.AntiCrackNumF;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.ixrerel.role.equipment.AllEquipment;
import com.ixrerel.role.plane.AllPlane;
import com.ixrerel.role.ship.AllShip;

public abstract class AllRoleVariable extends StaticsVariables{
	/******************************************************************		
	*动画数组常量
	******************************************************************/
	//最大被炮口锁定数量
	public final int maxBeSightNum = 1;
	public static final float RATIO_绝地反击 = 0.3F;
	//跟随角度
	public static final float ROTA_跟随战舰 = 360F;
	//舰船会被分别分为5个等级
	public static final int[] qua_Load = new int[6];
	static {
		qua_Load[1] = 1;
		qua_Load[2] = 2;
		qua_Load[3] = 3;
		qua_Load[4] = 4;
		qua_Load[5] = 5;
	}
	//主炮等级对应的重要性
	public static final int[] qua_Load_Cannon = new int[6];
	static {
		qua_Load_Cannon[1]  =  3 ;
		qua_Load_Cannon[2]  =  6 ;
		qua_Load_Cannon[3]  =  9 ;
		qua_Load_Cannon[4]  =  12;
		qua_Load_Cannon[5]  =  15;
	}
	//动引擎等级对应的重要性
	public static final int[] qua_Load_Engine = new int[6];
	
	//舰船船帆战斗力
	public static final int[] qua_Combat = new int[6];
	static {
		qua_Combat[1] = 100;
		qua_Combat[2] = 220;
		qua_Combat[3] = 390;
		qua_Combat[4] = 640;
		qua_Combat[5] = 1050;
	}
	
	//舰船主炮战斗力
	public static final int[] qua_MainGun_Combat = new int[6];
	static {
		qua_MainGun_Combat[1] = 500;
		qua_MainGun_Combat[2] = 1100;
		qua_MainGun_Combat[3] = 1950;
		qua_MainGun_Combat[4] = 3200;
		qua_MainGun_Combat[5] = 5250;
	}
	
	public static final byte STATUS_MOVE = 1;
	public static final byte STATUS_ATTACK = 2;
	public static final byte STATUS_STARTFLY = 3;
	public static final byte STATUS_LINE = 4;
	public static final byte STATUS_CRITERIUM = 5;
	public static final byte STATUS_BACK = 6;
	public static final byte STATUS_ESCORT = 7;
	public static final byte STATUS_SNAPLINE = 8;	
	public static final byte STATUS_FORCEBACK = 9;
	public static final byte STATUS_回复转向 = 10;
	public static final byte STATUS_瞄准 = 11;
	public static final byte STATUS_攻击 = 12;
	
	public static final byte STA_CANNON_AI_和战舰同向 = 110;
	public static final byte STA_CANNON_AI_攻击 = 113;
	public static final byte STA_CANNON_AI_瞄准目标 = 111;
	public static final byte STA_CANNON_AI_蓄力 = 112;
	public static final byte STA_CANNON_不动 = 100;
	public static final byte STA_CANNON_跟随摇杆转动 = 101;
	public static final byte STA_CANNON_锁定目标 = 102;
	public static final byte STA_CANNON_蓄力 = 103;
	public static final byte STA_CANNON_攻击 = 104;
	public static final byte STA_CANNON_按住攻击键跟随目标 = 105;
	public static final byte STA_EQUIP_初始为默认方向 = 79;
	public static final byte STA_EQUIP_没有敌人恢复默认方向 = 78;
	public static final byte STA_EQUIP_没有敌人和战舰同向 = 80;
	public static final byte STA_EQUIP_匀速旋转 = 81;
	public static final byte STA_EQUIP_瞄准 = 82;
	public static final byte STA_EQUIP_蓄力 = 83;
	public static final byte STA_EQUIP_攻击 = 84;
	public static final byte STA_EQUIP_失效 = 85;
	public static final byte STA_EQUIP_永远和战舰同向 = 86;
	public static final byte STA_EQUIP_本关永久失效恢复默认方向 = 87;
	public static final byte STA_EQUIP_战舰死亡状态 = 88;
	public static final byte STA_EQUIP_强制恢复默认方向 = 89;
	public static final byte STA_EQUIP_放出飞机 = 90;
	
	
	public static final byte STA_EQUIP_主炮正在放激光不转向 = 91;
	public static final byte STA_EQUIP_攻击模块正在放激光 = 92;
	
	
	public static final byte STA_待机 = 15;
	public static final byte STA_非战斗 = 14;
	public static final byte STA_战斗 = 21;
	public static final byte STA_巡逻 = 20;
	public static final byte STA_接近 = 25;
	public static final byte STA_定点攻击 = 30;
	public static final byte STA_盘旋 = 35;
	public static final byte STA_逃跑 = 40;
	public static final byte STA_准备放技能1 = 45;
	public static final byte STA_放技能1 = 46;
	public static final byte STA_准备放技能2 = 47;
	public static final byte STA_放技能2 = 48;
	public static final byte STA_准备放主炮 = 49;
	public static final byte STA_放主炮 = 50;
	public static final byte STA_恢复 = 55;
	public static final byte STA_直线移动 = 60;
	public static final byte STA_死亡 = 70;
	
	 
	/**
	 * Set by setID from the static roleID counter; it is negative for camp 3.
	 */
	public int ID; //作为全局初始字段的ID
	public String name; //名称
	public String Desc; //描述,介绍
	public int lastStatus; //上一个状态
	public int nextStatus; // 当前动作停止后接下来会做什么动作
	
	/**
	 * 武器伤害类型：
	 * 0 普通物理
	 * 1 普通魔法
	 * 2 物理群
	 * 3 魔法群
	 * 4 物理真
	 * 5 魔法真
	 */
	public byte bodyType;

	
	/**
	 * Raw type number. kind_中 is derived from it by setKind, and label is derived from kind_中 by
	 * setLabel.
	 */
	public int type_小;// 小类型
	public byte kind_中;// 中类型
	public byte style_大;// 大类型
	public byte label;
	/**
	 * setID and setLevel handle values 1, 2 and 3. Any other value gets no ID and no level change
	 * there.
	 */
	public int camp;// 阵营
	public int curStatus; //当前状态
	public int quality; //品质
	public int color = -1;
	public float x, y; // 基本数据:位置
	public int imgIndex = 0;//基本数据:图片的帧
	public float w,h; //基本数据: 宽度，高度
	public boolean isLeft; //基本数据: 是否左转?  true 左转 false 右转
	public boolean isMoving; //基本数据:是否移动?
	public boolean isAtking; //基本数据:是否攻击?
	public boolean isRoting;
	public int index;//基本数据:兵在自己阵营的索引
	public int attackRange = 40;// 基本数据: 攻击范围
	public int initAttackDis = 40; //用来记录初始化时候预置的攻击范围
	public int hurtRange = 40;// 基本数据:被攻击范围
	public int level = 0;//基本属性：等级
	public int exp;// 阵营:经验值
	public int exp_up;// 阵营:升级经验值
	/**
	 * Read and written through getHp and setHp, which convert to and from int.
	 */
	public AntiCrackNumF hp =  new AntiCrackNumF(); //基本属性：血量
	public int bloodStatus = 100;
	public int atkTime = 99999; //基本数据:攻击间隔时间
	public int	totalExistTime =  99999999;
	public int AtkBigInterval = 50; //基本数据:攻击间隔时间
	public int AtkSmallInterval = 3;
	public int initAtkBigInterval = 50;
	public int cannonAtkInterval = 150;
	public int isBeSightNum = 0;//被炮口锁定的数量 
	public int injureTime;
 
	
	//等级副属性
	public int initAttack;// 阵营:初始攻击力:攻击力  
	public int attack;// 阵营:攻击力  
	public int initStatus;
	
	public int hp_max;// 阵营:血量上限
	public int init_hp_max;// 阵营:初始血量上限
	public int mp;// 阵营:蓝量
	public int defend;// 阵营:防御力 
	public int magic_attack;// 阵营:魔法攻击力
	public int magic_defend;// 阵营:魔法防御力
	public int huifuli;// 阵营:恢复力
	
	//战舰才有的副属性
	public int mp_max;// 阵营:蓝量上限  
	public int lucky;// 阵营:幸运值
	public int strikerate;// 阵营:暴击率
	public int hitrate;// 阵营:命中率
	public int strikeatk;// 阵营:暴击攻击力
	
	public float	LvUpPropNum; //升级加成百分比
	public int		LvUpProp; //升级加成属性
	public float	spLvUpPropNum; //升级洗练加成百分比
	public int		spLvUpProp; //升级洗练加成属性
	
	public float a = 0.1f;// 加速度
	public float aX = 0.1f;
	public float aY = 0.1f;
	
	/**
	 * 运动数据
	 */
	public float nearDistance = 50.0f;
	/**
	 * 位置至行驶目的地距离
	 */
	public float boomDis;
	public int load;
	public int weight;
	public float speed; //船体位移速度,不包括相机的移动，相对量 
	public float speedX;
	public float speedY;
	public float startPosX;
	public float startPosY;
	public float initSpeed;
	public int initWeight;
	public int initLoad;
	public float totalMaxSpeed = 1000f; //战舰的绝对最大速度
	public float rotaSpeed = 0.0f;
	public float maxRotaSpeed = 4.0f; //每个类型战舰拥有的最大偏转速度
	public float totalMaxRotaSpeed = 400.0f; //战舰平均最大偏转量
	public float maxSpeed;// 最大移动速度
	
	/**
	 * 碰撞区域
	 */
	public float guardR; //基本数据:警戒距离
	public CollisionArea[] coxBox;
	public float drawCoxBoxPointX[];
	public float drawCoxBoxPointY[];
	public float initCoxBoxPoint[];
	public PolygonShape bodyShape;
	public Body body;
	/**
	 * Selects the frame within action actionIndex whose collision areas setBodyArea turns into a
	 * polygon.
	 */
	public int boxIndex;
	/**
	 * 用polygon来计算和子弹的碰撞区域
	 */
	public Polygon shape;
	/**
	 * 攻击区数组
	 * 主炮 0
	 * 技能1 1
	 * 技能2 2
	 * 主动技能1 3
	 * 主动技能2 4
	 * 被动技能 5
	 */
	public int[] attackBox = null;
	//初始化动画
	public Playerr curAnim;//基本数据:动画
	public int animIndex;//基本数据:动画
	
	/**
	 * Stays 1.0 until setBodyArea runs with a non-null curAnim.
	 */
	public float bodyArea = 1.0f;
	public int animType = -1; //基本数据: 动画种类的标示位 防止初始化重复次数 0 5种混合 1 rue.smd 2 ship1101.smd
	public int animType2 = -1;
	public int animType3 = -1;
	public int animType4 = -1;
	public int animType5 = -1;
	
	public boolean isDraw = true;
	public int drawlevel = 1000;
	
	public float scale = 1.0f;
	public float scaleX = 1.0f;
	public float scaleY = 1.0f;
	public float alpha = 1.0f;
	public float deadColor = 1.0f;
	public boolean isRemove;
	
	/**
	 * 锁定类用数据
	 */
	public AllShip tarHandCannonShip;
	public AllShip tarMainGunShip;
	public AllShip tarSkill1Ship;
	public AllShip tarSkill2Ship;
	public AllShip tar跟踪导弹Ship;
	// 导弹使用，锁定评级ship
	public AllShip tarBigShip;
	
	public AllShip tarCannonShip;
	public int curStatusTime; //当前状态的时间
	/**
	 * Passed to StaticsFunction.getLevel when setLevel computes the level.
	 */
	public byte inSlotID; //所在攻击栏的ID
	public AllShip tarShip;
	public AllEquipment tarWeapon;
	public AllEquipment tarEngine;
	public AllPlane tarPlane;
	/**
	 * Shared by all roles, starts at 0 and is incremented on every setID call. Nothing in these
	 * classes resets it.
	 */
	public static int roleID = 0;
	/**
	 * Static, so the value a kind-0 role stores becomes the level of later roles of other kinds in
	 * the same camp.
	 */
	public static int level_敌方 = 0;
	public static int level_友军 = 0;
	public float scaleX_DrawLaser = 1.0f; //炮口全反射放射激光时初始化 scaleX
	
	
	/**
	 * 各分类的专属数据
	 */
	public AllPlane curPlane;
	public Playerr curAnim2;
	public int curIndex2;
	public int animIndex2;
	public int actionIndex;
	public AllEquipment curEquip;
	
	public Playerr curAnim3;
	public int curIndex3;
	public int animIndex3;
	public Playerr curAnim4;
	public int curIndex4;
	public int animIndex4;
	
	public Playerr curAnim5;
	public int curIndex5;
	public int animIndex5;
	public CollisionArea curAnimArea[];
	
	public int curIndex;
	public int debutTime = 0;
	public byte firstTarget = 2;
	public AllShip curShip;
	// 变形弹道最原始的保存角度
	public float rota; //基本数据: 角度
	public float initRota;
	public int existTime; //基本数据:
	
	// 飞船技能中的设定
	public static final float chubingTexiaoR = 250.0F;
	public static final float skillPianyiX = 20.0F;
	public static final int totalCostEnergy = 9000;
	
	public float hp_bili;
	// 小怪刚出现半秒不能移动
	public static final int totalDebutTime = 50;
	public byte rotaDir;
	public boolean isFilter = false;
	
	
	public void 全局变量() {
		
	}
	public void 全局常量() {
	}
}
