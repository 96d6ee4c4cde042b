/*
 * Serializable bean with a last refresh time, its own BGoods_Data instance, and a free refresh
 * count.
 */
package com.brivavan.user.serverMessage;

import com.brivavan.engine.util.SerializableBean;
import com.brivavan.user.interstellar.data.BGoods_Data;

public class S_DarkRefreshDataInfo extends SerializableBean {
	public long lastRefreshDate;
	public BGoods_Data bGoodData = new BGoods_Data();
	public int freeFreshNum;
}
