/*
 * Serializable message with a team id and a target coordinate created up front, so it is never
 * null initially.
 */
package com.brivavan.worldbattle;

import com.brivavan.engine.util.SerializableBean;

public class C_SendTeam extends SerializableBean {
	public byte teamId;
	public Coordinate target = new Coordinate(); 
}
