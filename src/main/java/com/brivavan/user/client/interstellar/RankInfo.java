package com.brivavan.user.client.interstellar;

import com.brivavan.engine.util.SerializableBean;

/**
 * One player of the PVP ladder ranking, with what his info panel shows.
 */
public class RankInfo extends SerializableBean {
	public String user_nick = "";
	public int user_avatar;
	public int rankLv;
	public int rankExp;
	public int curTotalCombat;
	public int curTotalCaptain;
	public int maxCaptain;
	public int curShipNum;
	public int maxShipNum;
	public int skillPoint;
	public int num_挑战;
	public int pvpWinCount;
}
