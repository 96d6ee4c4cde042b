/*
 * Holds the shared mutable state of equipment roles as public fields with starting values, on top
 * of AllRole. The class is abstract and overrides 全局变量 and 全局常量 with empty bodies, so subclasses
 * read and write these fields directly.
 */
package com.ixrerel.role.equipment;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.ixrerel.role.AllRole;
import com.ixrerel.utils.GameRandom;

public abstract class AllEquipmentVariable extends AllRole {

	public boolean is船坞界面延时画; // 在船坞界面中延时绘制
	/**
	 * Each instance builds its own Playerr from the UI_weapon sprite under Sys.spriteRoot when it
	 * is constructed.
	 */
	public Playerr failTexiao = new Playerr(Sys.spriteRoot + "UI_weapon", true, true, false);
	public int startDrawTime = 1;
	public boolean isArriveMaxRota;
	public int failureTime;
	/**
	 * Starts as ATKTYPE_正常; the three ATKTYPE constants take the values 1, 2 and 3.
	 */
	public byte attackType = ATKTYPE_正常;
	public float rotaPower;
	public float movePower;
	public static final byte ATKTYPE_正常 = 1;
	public static final byte ATKTYPE_预判 = 2;
	public static final byte ATKTYPE_跟踪 = 3;

	/**
	 * Both failure-time fields start at 60, just as both plane-count fields below start at 3.
	 */
	public int totalFailureTime = 60;
	public int initTotalFailureTime = 60;
	public int totalProduceTime;
	public int initTotalProduceTime;
	public int gatherTime;
	public int totalGatherTime;
	public int totalContinuousTime;
	public int totalMaxPlaneNum = 3;
	public int maxPlaneNum = 3;
	public boolean isFreeRota = true;
	public int perRecoveryCostEnergy = 36;
	public float flameX, flameY;
	public float flameScaleX = .4f;
	public float firelightScale = 1f;
	/**
	 * Drawn once per instance from GameRandom.result with bounds 0.01 and 0.2, so separate pieces
	 * of equipment can hold different values.
	 */
	public float ranLaserBili = GameRandom.result(0.01f, 0.2f); // 随机激光加速值
	public int laserNearestPoint = -1; // 激光干扰最近的接触点

	public int perCostEnergy;
	public int planeBulletInterval;
	public int planeAtkDis;
	public int planeAttack;
	public int totalBulletNumber;
	public float maxPlaneSpeed;
	public int bulletType;
	public int planeHP;
	public int planeBulletNum;
	public int putPlaneNum;
	public int reInjure; // 再生值.

	public int bulletNumber;
	/**
	 * Static, so one value is shared by every instance rather than kept per piece of equipment.
	 */
	public static int roleID = 0; // 角色id.

	public float rota_atk = 30;
	public float initRota = 0;
	public float alphaRota_atk = 0.1f;
	public float addSpeedAlphaRota_atk = 0.05f;
	public float subSpeedAlphaRota_atk = 0.02f;
	public int bltAnimIndex; // 武器上子弹发射的动画id.
	public String planeName;
	public int locID;// 位置.
	public float locX;
	public float locY; // 偏移量.

	public boolean is主炮要放光能量;
	public int curCostEnergy;

	public int curTIME_动力摧毁弹 = 150;
	public Playerr chubingTexiao; // 出膛特效.
	public Playerr flameAnim;
	public float muzzleRange = 0;
	public Playerr firelightAnim;
	public float bulletSpeed = 0;

	public float addAtkBili; // 霰弹的攻击
	public float addAtkDisBili; // 霰弹的攻击距离

	public int curTIME_远程干扰弹 = 90;
	public int curTIME_激光干扰炮 = 90;
	public int curTIME_减速导弹 = 200;

	public float initMovePower;
	public float initRotaPower;

	@Override
	public void 全局变量() {
	}

	@Override
	public void 全局常量() {
	}
}
