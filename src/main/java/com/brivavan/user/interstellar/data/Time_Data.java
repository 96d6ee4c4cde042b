/*
 * Holds one last-refresh timestamp, which stays zero until assigned because init is empty.
 */
package com.brivavan.user.interstellar.data;

import com.brivavan.engine.util.SerializableBean;

/**
 * 时间数据
 * */
public class Time_Data extends SerializableBean {

	public long lastRefreshDate;

	public Time_Data() {
		init();
	}

	public void init() {

	}

	public long getLastRefreshDate() {
		return lastRefreshDate;
	}

}
