/*
 * Twelve shop slots, each holding a goods ID and a bought flag. The constructor's init call sets
 * every ID to -1 and every flag false.
 */
package com.brivavan.user.interstellar.data;

import com.brivavan.engine.util.SerializableBean;

/**
 * 商品界面
 */

public class BGoods_Data extends SerializableBean {
	public int[] bGoods;
	public boolean[] isBuybGoods;

	public BGoods_Data() {
		bGoods = new int[12];
		isBuybGoods = new boolean[12];
		init();
	}

	public void init() {
		for (int i = 0; i < bGoods.length; i++) {
			bGoods[i] = -1;
		}
		for (int i = 0; i < isBuybGoods.length; i++) {
			isBuybGoods[i] = false;
		}
	}
}
