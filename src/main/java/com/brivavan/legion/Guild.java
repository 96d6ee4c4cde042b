/*
 * Holds a guild's stored resources, notices and member list, finds the member entry for the
 * current player, and computes the member cap from the level.
 */
package com.brivavan.legion;

import com.brivavan.engine.util.SerializableBean;
import com.brivavan.user.interstellar.data.SaveData;
import com.brivavan.worldbattle.GuildEarning;

import java.util.ArrayList;

public class Guild extends SerializableBean{
	public int id;
	public String name="";
	public int lv=1;
	
	public int icon;
	public int iconColor;
	
	public int num_军团晶体 = 0;//军团仓库的晶体数量
	public int num_军团金币 = 0;//军团仓库的金币数量
	public float num_军团金属=0;//军团库存金属
	public float num_军团能源=0;//军团库存能源
	public String notice_招募公告="";
	public String notice_军团公告="";
	
	public long creatTime;
	
	public int honorValue;
	
	public int addState;
	public static final int ADD_STATE_NONE = 0;
	public static final int ADD_STATE_AGREE = 1;
	public static final int ADD_STATE_OFF = 2;
	
	/**
	 * Serves here as the member list's initial capacity, while getMaxMember computes the cap from
	 * lv.
	 */
	public static final int MEMBER_COUNT = 100;
	
	public ArrayList<GuildMember> memers = new ArrayList<GuildMember>(MEMBER_COUNT);
	
	public GuildEarning earning = new GuildEarning();
	
	
	/**
	 * Linear search matching playerId against the save's user id; returns null when the player is
	 * not listed.
	 */
	public GuildMember getSelfMember(SaveData sd) {
		
		GuildMember gm;
		for (int i = 0; i < memers.size(); i++) {
			gm = memers.get(i);
			if (gm.playerId ==sd.userData.getUser_id()) {
				return gm;
			}
		}
		return null;
	}
	
	public int getMaxMember() {
		// Ten slots per level plus ten, e.g. lv 1 gives 20 and lv 9 gives 100.
		int max = (lv+1)*10;
		return max;
	}
}
