/*
 * Holds a team's map x, y and a color byte, carried through the SerializableBean base.
 */
package com.brivavan.worldbattle;

import com.brivavan.engine.util.SerializableBean;

public class S_ResponseInitCombatTeam extends SerializableBean {
	public int map_x;//返回来的队伍出现的位置坐标
	public int map_y;
	public byte map_color;

}
