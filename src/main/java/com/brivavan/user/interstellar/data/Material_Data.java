/*
 * Counts of 25 material kinds indexed by material; init does nothing, so every count starts at
 * zero.
 */
package com.brivavan.user.interstellar.data;

import com.brivavan.engine.util.SerializableBean;

/**
 * 各种材料的数量(包含战舰的材料)
 */

public class Material_Data extends SerializableBean {
	public int[] materialNum;// 各个材料数量

	public Material_Data() {
		materialNum = new int[25];
		init();
	}

	public void init() {

	}

	public int[] getMaterialNum() {
		return materialNum;
	}
}
