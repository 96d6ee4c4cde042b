package com.brivavan.user.client.interstellar;

import com.brivavan.engine.util.SerializableBean;

/**
 * Task state kept by the server: the time spent on the world map today (milliseconds).
 */
public class S_GetTaskInfo extends SerializableBean {
	public int dailyMapInTime;
}
