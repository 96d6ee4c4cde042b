/*
 * Holds the shared state of the world battle map screen: interaction status codes, drag and
 * auto-scroll values, the grid tables, team sprites, press and tooltip tracking, request timers
 * and dialog references. The grid maps and hSprites are static, so all instances share them and
 * they survive leaving and re-entering the map. Subclasses and the loading screen fill this state;
 * this class itself only changes status_map and isAbsolute迅速回到玩家战舰.
 */
package com.ixrerel.ui;

import com.badlogic.gdx.graphics.Texture;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.ixrerel.role.hegemonygrid.BattleReportDialog;
import com.ixrerel.role.hegemonygrid.CreateBuildingDialog;
import com.ixrerel.role.hegemonygrid.DefenseRewardBoxDialog;
import com.ixrerel.role.hegemonygrid.HegemonyGrid;
import com.ixrerel.role.hegemonygrid.HegemonySprite;
import com.ixrerel.role.hegemonygrid.OperateBuildingDialog;
import com.ixrerel.role.hegemonygrid.PressingGrigInfo;
import com.ixrerel.role.hegemonygrid.UseStrategyDialog;

import java.util.HashMap;

public abstract class UI_WorldBattle_Map_Variable extends AllUI {

	/**
	 * Codes stored in status_map through setStatus_map.
	 */
	public static final byte STATUS_MAP_无 = 0;
	public static final byte STATUS_MAP_按下地图 = 1;
	public static final byte STATUS_MAP_滑动地图 = 2;
	public static final byte STATUS_MAP_地图自动滑动 = 3;
	public static final byte STATUS_MAP_迅速回到玩家战舰 = 4;
	public static final byte STATUS_MAP_选中地图格子 = 5;
	public static final byte STATUS_MAP_选中自己战舰周围一个敌人所在地图格子 = 7;
	
	public static final byte STATUS_MAP_选择驻守方向 = 8;
	public static final byte STATUS_MAP_选择建造方向 = 9;
	public static final byte STATUS_MAP_选择使用设施的格子 = 10;
	public static final byte STATUS_MAP_选择侦查方向 = 11;
	public static final byte STATUS_MAP_迅速回到指定坐标 = 12;
	
	public byte status_map;
	public final float slideDis = 5f;//最小滑动距离
	public float rotaSpeed_Map;//旋转的初速度
	public final float speed迅速回到玩家战舰 = 120f;
	public float speed_Map;//滑动速度
	
	//计时器
	public static final int TIME_STARTSHOW = 3;
	
	public byte curBattleTeam;//当前出征的战队Id
	//地图属性
	public float pressX,pressY,releasedX,releasedY,pressXX,pressYY;
	public boolean isAbsolute迅速回到玩家战舰;
	/**
	 * Both maps are keyed by Sta_Hegemony.XYtoKey; allHGrids holds every grid created by
	 * initMapGrid, 10201 entries once built.
	 */
	public static HashMap<Integer, HegemonyGrid> showHGrids = new HashMap<Integer, HegemonyGrid>();
	public static HashMap<Integer, HegemonyGrid> allHGrids = new HashMap<Integer, HegemonyGrid>();
	/**
	 * Indexed by team index; a slot is null while that team is not out.
	 */
	public static HegemonySprite[] hSprites = new HegemonySprite[9];//国家战队舰队
	public PressingGrigInfo pressingGrigInfo;//弹出框
	/**
	 * is极速回到玩家战舰 starts true; initData resets the first four flags to false.
	 */
	public boolean is选择驻守方向,is准备建造建筑,is准备使用建筑,is准备使用策略,is极速回到玩家战舰=true;
	public int[] sideKey_侦查;

	
	public UI_WorldBattle_Map_Variable() {
	}
	
	public void setStatus_map(byte status_map){
		if (this.status_map != status_map) {
			this.status_map = status_map;
		}
	}
	
	/**
	 * Sets status 4 and records whether the return is absolute; teamID does not affect either
	 * value.
	 */
	public void setStatus迅速回到玩家战舰(byte teamID,boolean isAbsolute){
		setStatus_map(STATUS_MAP_迅速回到玩家战舰);
		this.isAbsolute迅速回到玩家战舰 = isAbsolute;
	}
	
	//用于计算回到玩家战队的坐标
	public float[][] lastMoveXY = new float[3][2];
	/**
	 * -999999 marks that no centre index has been recorded yet.
	 */
	public int centerXindex = -999999,centerYindex = -999999;//记录走到09此坐标后才判断是否到达
	
	//tooltip
	public boolean isCanPressNeiping = true;
	public int pressKey;
	public int pressGridKey = -1;
	/**
	 * The grid press position starts far off screen until a grid is pressed.
	 */
	public float pressHUDXX,pressHUDYY,pressGridHUDX = -100000000,pressGridHUDY = -100000000;
	public long pressTime,releasedTime,moveTime;
	public int[] buildSideKey,garrisonSideKey;
	public DefenseRewardBoxDialog defenseRewardBoxDialog;
	public boolean isCanGetDefenseRewardBox = false;
	public boolean isMovingLittleMap = false;
	/**
	 * initData resets this to 0.
	 */
	public byte isFirstGetAllGridsBaseInfo = 0;
	public int timeGet驻守宝箱奖励信息 = 999999;
	public int timeGetAllGridsBaseInfo,timeGetMyGarrisonGridInfo;
	public Playerr qipaoImg;
	public CollisionArea[] qipaoHUDArea;
	public Texture littleMapTexture;
	public int timeGetRealActionValue = 999999;
	public int key_回到指定坐标 = 0;//可迅速回到指定坐标的默认值
	public int key_跳转星球坐标 = 0;
	
	//各个对话框
	public OperateBuildingDialog operateBuildingDialog;
	public BattleReportDialog battleReportDialog;
	public CreateBuildingDialog createBuildingDialog;
	public UseStrategyDialog useStrategyDialog;
	
}
