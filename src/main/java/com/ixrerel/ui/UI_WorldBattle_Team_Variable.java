/*
 * Holds the shared state of the team formation screen: the conSta control codes that run and the
 * HUD handlers switch on, the slot list scroll values, the selection and drag position, and the
 * 400-cell grid tables.
 */
package com.ixrerel.ui;

public abstract class UI_WorldBattle_Team_Variable extends AllUI {

	public static final byte CONTROL_无 = 0;
	public static final byte CONTROL_按下槽位 = 1;
	public static final byte CONTROL_拖动槽位 = 2;
	public static final byte CONTROL_拖动槽位战舰 = 3;
	public static final byte CONTROL_拖动槽位无战舰 = 4;
	public static final byte CONTROL_按下阵上战舰 = 5;
	public static final byte CONTROL_拖动阵上战舰 = 6;
	public static final byte CONTROL_槽位自动向上滑动 = 7;
	public static final byte CONTROL_槽位自动向下滑动 = 8;
	public static final byte CONTROL_选中槽位战舰 = 9;

	public byte conSta;
	public final float swipingDis = 5f;// 是否滑动（拖动）时的容差

	public float shipSlotY = 0;// 战舰槽的偏移量
	public float speedYSlot;// 战舰槽自动滑动的速度
	public float releasedSlotY;// 战舰槽松手时的位置
	public float pressSlotX, pressSlotY, stopShipSlotY = 0;// 按下的坐标,按下时的Y
	public long pressTime, releasedTime, moveTime;// 按下,松开,移动的时间
	public int slotDis = 100;
	public int selSlot = -1;// 选中的槽位
	public int selGridShipSlot = -1;// 选中的在格子上的战舰槽位
	public float dragShipX = -100000000;// 战舰拖动的过程中的位置
	public float dragShipY = -100000000;

	/**
	 * 400 cells form a 20-by-20 grid, filled in by init at teamGridWH spacing.
	 */
	public float[][] gridXY = new float[400][2];// 网格的坐标
	public int[] allGridIndex = new int[400];// 所有网格号码
	public int[] curShipOccupyGridIndex = new int[70];// 当前战舰在战舰槽上的网格号码
	public int[] lastShipOccupyGridIndex = new int[70];// 上次战舰在战舰槽上的网格号码

	public final int overlapping = 1000;
	/**
	 * True while the selection frame's alpha rises toward 1, false while it falls toward 0.6.
	 */
	public boolean lOrD;
	public float xiaokuangAlpha = 1;
	public int curSelSlotIndex = -1;
	public byte curTeam = -1;
	public boolean isCanPutShip;
	public boolean is放回维修战舰准备出征 = false;
	public int time放回维修战舰准备出征 = 0;

	public int time_拖动战舰 = 0;
	/**
	 * Frames a dragged ship must hover over another team tab before curTeam switches.
	 */
	public final int maxTime_拖动战舰 = 10;
	public static final byte drag没拖 = 0, drag水平 = 1, drag竖直 = 2;
	public byte lastTeam = -1;
	public byte hoverTeamLabelIndex = -1;
	/**
	 * Pixel spacing between neighbouring grid cells.
	 */
	public static final int teamGridWH = 26;
	public UI_WorldBattle_Team_Variable() {
		super();
	}

}
