/*
 * Serializable entry pairing a byte team id with map x and y.
 */
package com.brivavan.worldbattle;

import com.brivavan.engine.util.SerializableBean;

public class GetAllTeamAndCell extends SerializableBean {
    public byte teamID;
    public int mapX;
    public int mapY;
}
