/*
 * Serializable settlement of a fight against another player's cell. It carries own team id, enemy
 * position, eight-slot ratio arrays for both sides, an outcome code and experience. It also holds
 * the items each side picked up, a server time value and a retreat flag.
 */
package com.brivavan.worldbattle;

import com.brivavan.engine.util.SerializableBean;

import java.util.ArrayList;

/** 这是结算 使用Save_BattleResult_Building */

public class C_settleWBPVP extends SerializableBean{
	public byte myTeamID;
	
	public int enemyMapX;
	public int enemyMapY;
	
	public int[] myBloodBili= new int[8];// 已经百分百*10的
	public int[] enemyBloodBili= new int[8];// 已经百分百*10的
	public int enemyTotalBloodBili = 1000000000 ;// '敌人总血量',
	
	public byte finishStatus;// 6是我赢 7是我投降 8是我输 9是平局 ,
	public int exp;// '经验', 
	public ArrayList<WB_DropItem> dropItems_我捡到的战利品_敌人掉的 = new ArrayList<WB_DropItem>();
	public ArrayList<WB_DropItem> dropItems_敌人捡到的战利品_我掉的 = new ArrayList<WB_DropItem>();
    public long curServetDate;
    public boolean is退一格;
}
