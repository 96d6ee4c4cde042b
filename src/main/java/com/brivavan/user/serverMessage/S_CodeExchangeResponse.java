/*
 * Serializable reply holding a list of ItemReward entries; the list is empty, not null, when new.
 */
package com.brivavan.user.serverMessage;

import com.brivavan.engine.util.SerializableBean;
import com.brivavan.user.client.interstellar.ItemReward;

import java.util.ArrayList;

public class S_CodeExchangeResponse extends SerializableBean {

	public ArrayList<ItemReward> rewards = new ArrayList<ItemReward>();
	
}
