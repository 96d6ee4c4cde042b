/*
 * Serializable position and state of one combat team on the map, holding a state code, x and y,
 * color, side and team id, with accessors for each.
 */
package com.brivavan.worldbattle;

import com.brivavan.engine.util.SerializableBean;

public class CombatTeam_Data extends SerializableBean {
    public byte teamState;
    public int map_x;
    public int map_y;
    /**
     * map_color starts at -1, while teamState, map_side and map_teamId start at 0.
     */
    public byte map_color = -1;
    public byte map_side;
    public byte map_teamId;

    //1:转移传送门跳跃门传送中|2:传送完成之后恢复|3:传送或者跳跃在路上 4攻击格子
//  5:驻扎出生地
//OLD  6:在戴森球
//OLD  7:在玩家殖民地
//OLD	8:在星球
    public int getTeamState() {
        return teamState;
    }

    public void setTeamState(byte teamState) {
        this.teamState = teamState;
    }

    public int getMap_x() {
        return map_x;
    }

    public void setMap_x(int mapX) {
        map_x = mapX;
    }

    public int getMap_y() {
        return map_y;
    }

    public void setMap_y(int mapY) {
        map_y = mapY;
    }

    /**
     * Like getTeamState and getMap_teamId, this widens the stored byte to int while the setter
     * takes a byte, so a caller passing an int back must cast it; widening keeps the sign, so -1
     * stays -1.
     */
    public int getMap_color() {
        return map_color;
    }

    public void setMap_color(byte mapColor) {
        map_color = mapColor;
    }

    public byte getMap_side() {
        return map_side;
    }

    public void setMap_side(byte mapSide) {
        map_side = mapSide;
    }

    public int getMap_teamId() {
        return map_teamId;
    }

    public void setMap_teamId(byte mapTeamId) {
        map_teamId = mapTeamId;
    }
}
