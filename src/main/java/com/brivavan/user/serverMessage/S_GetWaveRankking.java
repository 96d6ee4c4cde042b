/*
 * Serializable bean holding WaveRankInfo entries, a next clear time and a weekly rank.
 */
package com.brivavan.user.serverMessage;

import com.brivavan.engine.util.SerializableBean;
import com.brivavan.user.client.interstellar.WaveRankInfo;

import java.util.ArrayList;

public class S_GetWaveRankking extends SerializableBean {

	public ArrayList<WaveRankInfo> rankInfos = new ArrayList<WaveRankInfo>();
	public long nextClearRankTime = 0L;
	/**
	 * Stays at -1 until it is assigned.
	 */
	public int waveWeekRank = -1;
}
