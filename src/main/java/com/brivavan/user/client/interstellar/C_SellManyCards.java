package com.brivavan.user.client.interstellar;

import com.brivavan.engine.util.SerializableBean;

/**
 * Request to sell sellNum cards of the store-room entry at arrayListID, whose card type is type.
 */
public class C_SellManyCards extends SerializableBean {
	public int arrayListID;
	public int sellNum;
	public int type;
}
