package com.brivavan.legion;

import com.brivavan.engine.util.SerializableBean;

/**
 * Request to remove a member from the guild.
 */
public class C_DeleteGuildMember extends SerializableBean {
	public long playerId;
}
