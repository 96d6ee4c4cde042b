/*
 * Serializable result of a fight against an NPC cell. It carries the enemy position, own team id,
 * eight-slot ratio arrays for both sides, an outcome code, experience, dropped items and a retreat
 * flag.
 */
package com.brivavan.worldbattle;

import com.brivavan.engine.util.SerializableBean;

import java.util.ArrayList;

public class C_SettleNPCPvp extends SerializableBean {
//NPC--》NPC格子
	public int enemyMapX;
	public int enemyMapY;
//我的id
	public byte myTeamID;
//我的血量百分比
	public int[] myBloodBili = new int[8];// 已经百分百*10的
//敌人的血量百分比
	public int[] enemyBloodBili = new int[8];// 已经百分百*10的
//敌人总血量
	public int enemyTotalBloodBili = 1000000000;//对于NPC来说是固定值
	
	public byte finishStatus;// 6是我赢 8是我输 9是平局 ,
	public int exp;
	public ArrayList<WB_DropItem> dropItems_我捡到的战利品_敌人掉的 = new ArrayList<WB_DropItem>();

	public boolean is退一格;
}
