/*
 * Serializable request to use a structure, naming its use type and id plus the start and target
 * cell coordinates.
 */
package com.brivavan.worldbattle;

import com.brivavan.engine.util.SerializableBean;

public class C_UseBuilding extends SerializableBean {

	/**
	 * 使用建筑类型（1：传送门，2：跳跃门）
	 * */
	public int useType;
	/**
	 * 所使用建筑物的id
	 */
	public int buildingID;
	/**
	 * 起始格子的x,y坐标
	 */
	public int sourceMapX;
	public int sourceMapY;

	/**
	 * 目标格子的x,y坐标
	 */
	public int targetMapX;
	public int targetMapY;
}
