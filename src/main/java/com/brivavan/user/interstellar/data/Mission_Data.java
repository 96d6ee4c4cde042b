/*
 * Progress for one mission: three star-goal flags, a search star count and an unlock flag.
 */
package com.brivavan.user.interstellar.data;

import com.brivavan.engine.util.SerializableBean;

/**
 * 某个关卡数据
 */

public class Mission_Data extends SerializableBean {
	public boolean[] missionStar;// 是否达成三个指定星级
	public int missionSearchStar;// 搜寻星数量
	public byte isMissionUnlock;// 是否解锁

	public Mission_Data() {
		missionStar = new boolean[3];
		init();
	}

	/**
	 * Resets the star flags and search stars but leaves isMissionUnlock unchanged.
	 */
	public void init() {
		for (int i = 0; i < missionStar.length; i++) {
			missionStar[i] = false;
		}
		missionSearchStar = 0;
	}

	public byte getIsMissionUnlock() {
		return isMissionUnlock;
	}

	/**
	 * Returns the live array, so changes made through it persist.
	 */
	public boolean[] getMissionStar() {
		return missionStar;
	}

	public int getMissionSearchStar() {
		return missionSearchStar;
	}

}
