/*
 * Describes one guild member and turns its rank and online state into display text taken from the
 * current language tables.
 */
package com.brivavan.legion;

import com.brivavan.engine.util.SerializableBean;
import com.brivavan.user.interstellar.Statics.StaticsVariables;

public class GuildMember extends SerializableBean{
	public long playerId;
	public String nickName="";
	
	public int avatar;
	
	public int power;
	
	/**
	 * Rank values, used as indexes into legionMemberPropType by both getType methods.
	 */
	public static final int TYPE_成员 = 0;
	public static final int TYPE_精英 = 1;
	public static final int TYPE_参谋 = 2;
	public static final int TYPE_副团长 = 3;
	public static final int TYPE_团长 = 4;
	public int type;
	public String getType() {
		return StaticsVariables.curLan.legionMemberPropType[type];
	}
	
	public static String getType(int type) {
		return StaticsVariables.curLan.legionMemberPropType[type];
	}
	
	public int contributionValue;
	
	public long lastTime;
	public int state;
	
	public int num_未领取的晶体;
	public int num_未领取的金币;
	public int num_未领取的金属;
	public int num_未领取的能源;
	
	public int honor;
	/**
	 * State 0 formats the time since lastTime, state 1 shows online and any other value shows
	 * offline.
	 */
	public String getState() {
		String st;
		switch (state) {
		case 0:
			// Both times are in milliseconds, so dividing by 1000 gives seconds; e.g. 7200 falls
			// in the hours band and yields "2" followed by timeBefore[1].
			long sub = (StaticsVariables.runtime.localServerDate-lastTime)/1000;
			if(sub < 60*60) {
				st = StaticsVariables.curLan.timeBefore[0];
			} else if(sub >=60*60 && sub < 60*60*24) {
				int hs = (int)(sub/(60*60));
				if(hs<=1) hs = 1;
				st= hs +StaticsVariables.curLan.timeBefore[1];
			} else if(sub >=60*60*24 && sub < 60*60*24*30) {
				// From one day up to 30 days the count is whole days, e.g. 3 days and 5 hours
				// shows 3.
				int hs = (int)(sub/(60*60*24));
				if(hs<=1) hs = 1;
				st= hs+StaticsVariables.curLan.timeBefore[2];
			} else {
				// Counts 30-day months clamped to the range 1 to 6, so a year away still shows 6.
				int hs = (int)(sub/(60*60*24*30));
				if(hs<=1) hs = 1;
				if(hs>=6) hs = 6;
				st= hs+StaticsVariables.curLan.timeBefore[3];
			}
			break;

		case 1:
			st = StaticsVariables.curLan.online;
			break;
			
		default:
			st = StaticsVariables.curLan.offline;
			break;
		}
		return st;
	}

}
