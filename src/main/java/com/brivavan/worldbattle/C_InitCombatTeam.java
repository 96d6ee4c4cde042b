/*
 * Serializable message pairing a byte team id with a server time value.
 */
package com.brivavan.worldbattle;

import com.brivavan.engine.util.SerializableBean;

public class C_InitCombatTeam extends SerializableBean {
    public byte teamId;
    public long curServerDate;
}
