/*
 * A 20 by 20 grid flattened into 400 bytes, with -1 for empty cells, plus ten slot type values.
 */
package com.brivavan.user.interstellar.data;

import com.brivavan.engine.util.SerializableBean;

/**
 * 部件
 */

public class Grids_Data extends SerializableBean {
	public byte[] allGrids;
	public int[] slotType;// 格子所属战舰类型(包含装备的格子)

	public Grids_Data() {
		allGrids = new byte[20 * 20];
		slotType = new int[10];
		init();
	}

	/**
	 * Resets only allGrids; slotType keeps its values.
	 */
	public void init() {
		for (int i = 0; i < allGrids.length; i++) {
			allGrids[i] = -1;
		}
	}

	public byte[] getAllGrids() {
		return allGrids;
	}
}
