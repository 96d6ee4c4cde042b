/*
 * Tracks recharged crystals and 20 reward-claimed flags; the constructor allocates the array
 * before init, which clears every flag and zeroes the crystal count.
 */
package com.brivavan.user.interstellar.data;

import com.brivavan.engine.util.SerializableBean;

/**
 * VIP任务数据
 * */
public class VIP_Data extends SerializableBean {
	
	/**充值水晶数量*/
	public int rechargeCrystalNum;
	
	public boolean[] isGetVipItem;
	
	public VIP_Data() {
		isGetVipItem = new boolean[20];
		init();
	}

	public void init() {
		rechargeCrystalNum = 0;
		for(int i = 0; i < isGetVipItem.length; i++)
		{
			isGetVipItem[i] = false;
		}
	}

	public int getRechargeCrystalNum() {
		return rechargeCrystalNum;
	}
	
	public boolean[] getIsGetVipItem() {
		return isGetVipItem;
	}
}
