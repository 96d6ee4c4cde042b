/*
 * Timed card-composition entry: ship ID, remaining time starting at -10000 until set, and the
 * start date; no constructor, so the other fields start at zero.
 */
package com.brivavan.user.interstellar.data;

import com.brivavan.engine.util.SerializableBean;

/**时间合成卡牌*/
public class Time_Compose_Data extends SerializableBean {
	//舰船ID
	public int shipID;
	//剩余时间
	public int remainTime = -10000;
	//开始合成日期
	public long startComposeDate;
	public void init(){
		
	}
	public int getShipID() {
		return shipID;
	}
	public int getRemainTime() {
		return remainTime;
	}
	public long getStartComposeDate() {
		return startComposeDate;
	}
}
