package com.brivavan.user.client.interstellar;

import com.brivavan.engine.util.SerializableBean;

/**
 * The pay order the server opened for a purchase; its id goes with the purchase to be checked.
 */
public class S_RegisterPayOrder extends SerializableBean {
	public String payOrderId = "";
}
