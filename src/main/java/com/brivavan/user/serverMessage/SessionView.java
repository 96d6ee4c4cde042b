/*
 * Serializable session payload: a session ID, the SaveData, three ad rates, a team code, a server
 * mail view, a plant gains factor and the next guild rank clear time. The fields are public, and
 * each getter returns the field's own object, not a copy.
 */
package com.brivavan.user.serverMessage;

import com.brivavan.engine.util.SerializableBean;
import com.brivavan.user.interstellar.data.SaveData;

public class SessionView extends SerializableBean{

	/**
	 * A bare instance has empty strings, a fresh SaveData and mail view, zero ad rates and a zero
	 * clear time, so none of its fields is null.
	 */
	public String sessionId = "";
	public SaveData sd = new SaveData();
	public int rateAdGameStart = 0;
	public int rateAdPveEnd = 0;
	public int rateAdPvpEnd = 0;
	/**
	 * qq组队码
	 */
	public String qqTeamCode = ""; 
	
	public S_ServerMailView serverMailView = new S_ServerMailView();
	public float plantGainsFactor = 1f;	//植物资源矿收益加成
	public long nextClearGuildRankTime;
	
	public String getQqTeamCode() {
		return qqTeamCode;
	}

	public S_ServerMailView getServerMailView() {
		return serverMailView;
	}
	
	public int getRateAdGameStart() {
		return rateAdGameStart;
	}

	public int getRateAdPveEnd() {
		return rateAdPveEnd;
	}

	public int getRateAdPvpEnd() {
		return rateAdPvpEnd;
	}

	public String getSessionId() {
		return sessionId;
	}

	public SaveData getSd() {
		return sd;
	}

	

}
