/*
 * Serializable bean with only a last refresh time and a free refresh count.
 */
package com.brivavan.user.serverMessage;

import com.brivavan.engine.util.SerializableBean;

public class S_DarkRefreshInfo extends SerializableBean{

	public long lastRefreshDate;
	public int freeFreshNum;
}
