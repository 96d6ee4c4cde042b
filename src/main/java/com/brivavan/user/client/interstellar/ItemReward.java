package com.brivavan.user.client.interstellar;

import com.brivavan.engine.util.SerializableBean;

/**
 * A number of one item, by its item id.
 */
public class ItemReward extends SerializableBean {
	public int itemId;
	public int itemNum;

	public int getItemId() {
		return itemId;
	}

	public int getItemNum() {
		return itemNum;
	}
}
