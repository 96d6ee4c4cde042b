package com.brivavan.legion;

import com.brivavan.engine.util.SerializableBean;

/**
 * An officer's answer to a join request: take the player in or turn him away.
 */
public class C_HandleAddRequest extends SerializableBean {
	public int guildId;
	public long requestPlayerId;
	public boolean agree;
}
