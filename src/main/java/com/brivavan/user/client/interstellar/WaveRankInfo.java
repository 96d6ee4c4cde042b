package com.brivavan.user.client.interstellar;

import com.brivavan.engine.util.SerializableBean;

/**
 * One player of the endless-mode ranking: the waves reached and the time taken (milliseconds).
 */
public class WaveRankInfo extends SerializableBean {
	public String user_nick = "";
	public int user_avatar;
	public int wave_count;
	public long completion_time;
}
