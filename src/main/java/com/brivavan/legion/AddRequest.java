package com.brivavan.legion;

import com.brivavan.engine.util.SerializableBean;

/**
 * A player's request to join a guild: sent by the player, listed to the guild's officers and in
 * the player's own pending requests.
 */
public class AddRequest extends SerializableBean {
	public long playerId;
	public int guildId;
	public int avatar;
	public String nickName = "";
	public String message = "";
	public int curTotalCombat;
}
