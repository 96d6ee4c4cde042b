/*
 * Serializable message carrying a team id, a side, and a total blood ratio that defaults to 8.
 */
package com.brivavan.worldbattle;

import com.brivavan.engine.util.SerializableBean;

//请求进入格子
public class C_RequestCellIn extends SerializableBean {
	public int teamId;
	public int side;
	public int realTotalBloodBili = 8;
}
