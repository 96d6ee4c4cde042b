/*
 * Serializable message with a team id and a byte scope number, documented as ranging from 1 to 4.
 */
package com.brivavan.worldbattle;

import com.brivavan.engine.util.SerializableBean;

/**
 * 地图上获取格子上经度是1的格子周围8格的队伍和状态
 */
public class C_getPlayerMapPosInfo extends SerializableBean {
    public int teamId;
    /**
     * 1到4
     */
    public byte scopeNumber;

}
