/*
 * Holds the state shared by the PVP play screen: camera mode constants, grid layout and camera
 * values, hp totals and fractions for both sides, finish and concession timers, static pause and
 * selection switches, world-battle drop hp, ratio arrays and the building bullet list that the
 * subclass advances and reads during settlement.
 */
package com.ixrerel.ui;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.AntiCrackNumF;
import com.ixrerel.role.ShowPvpShipInfo;
import com.ixrerel.role.hegemonygrid.AppearBuildingBullet;

import java.util.ArrayList;

public abstract class UI_PVP_Play_Variable extends AllUI {

	public static final byte CAMERASTA_寻找目标 = 0;
	public static final byte CAMERASTA_跟随战阵 = 1;
	public static final byte CAMERASTA_交火 = 2;

	/**
	 * Set when a settle request is sent; while it is true the subclass's settle methods return
	 * early, and only their failure callbacks clear it.
	 */
	public boolean isSendPvpSettle;
	
	public int limitTime = 90*60;// 战斗限制时间
	public int perGridWH = 180;

	public float adaptiveSizeSpeed;
	public float enemyGridX;
	public float enemyGridY;
	// 中心点
	public float enemyGridCenterX;
	public float enemyGridCenterY;

	public float spriteGridX;
	public float spriteGridY;

	public float spriteGridCenterX;
	public float spriteGridCenterY;

	public int initGridSpeedX = 20;
	/**
	 * Takes initGridSpeedX's value when the object is built, so both start at 20; changing
	 * initGridSpeedX later does not update it.
	 */
	public int gridSpeedX = initGridSpeedX;

	public byte cameraStatus = CAMERASTA_寻找目标;

	public int cableDis = 800;
	public int GridDis = 10;

	public int totalAdaptiveTime = 60;
	public float targetAdaptiveSize;

	public int allSprteMaxHP;
	public int allSprteCurHP;

	public float percentHPSprite;
	public float showFinishPercentHPSprite;

	public int allEnemyMaxHP;
	public int allEnemyCurHP;

	/**
	 * Read by pvpFinish_WB, which multiplies it by 10^9 before sending it to the server.
	 */
	public float percentHPEnemy;

	public boolean is认输;
	public int time认输;
	public int pvpFinishTime;
	public final int totalPvpFinishTime = 130;
	public int playTime;

	public Playerr pvpFinishZi = new Playerr(Sys.spriteRoot + "UI_finish", true, true, false);
	public boolean is失败全灭;
	public float scalePvpFinishZi;
	public byte isPvpWinOrLose;

	public final int totalTime认输 = 300;

	public float x_选中玩家战舰手指框;
	public float y_选中玩家战舰手指框;

	public ShowPvpShipInfo showPvpShipInfo;

	public static boolean isPvpStop; // 战斗是否停顿
	public static boolean isAutoFire = true;
	public static boolean is我方CanSelPvpFocusShip = true;
	public static boolean is敌方CanSelPvpFocusShip = true;

	public int maxMyDropWBBoxHP;// 自己身上的宝箱最大血量
	public int maxMyDropWBItemHP;// 自己身上的道具最大血量

	public int maxEnemyDropWBBoxHP; // 对方身上的宝箱最大血量
	public int maxEnemyDropWBItemHP;// 对方身上的道具最大血量
	
	/**
	 * Each of the four arrays has eight slots that start out null, so they must be filled before
	 * pvpFinish_WB reads and clamps them pairwise.
	 */
	public AntiCrackNumF[] myWBBili = new AntiCrackNumF[8];
	public AntiCrackNumF[] enemyWBBili = new AntiCrackNumF[8];
	public AntiCrackNumF[] maxMyWBBili = new AntiCrackNumF[8];
	public AntiCrackNumF[] maxEnemyWBBili = new AntiCrackNumF[8];

	public ArrayList<AppearBuildingBullet> appearBuildingBullets = new ArrayList<AppearBuildingBullet>();
	
	public int combatPVP_我方 = 100;

	public int combatPVP_敌方 = 100;

}
