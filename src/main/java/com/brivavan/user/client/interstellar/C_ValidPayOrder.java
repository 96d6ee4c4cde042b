/*
 * Holds four strings that travel together. All four stay empty unless the four-argument
 * constructor assigns them.
 */
package com.brivavan.user.client.interstellar;

import com.brivavan.engine.util.SerializableBean;

public class C_ValidPayOrder extends SerializableBean {
	public String payOrderId = "";
	public String signedData = "";
	public String signature = "";
	public String googleOrderId = "";

	public C_ValidPayOrder() {

	}

	public C_ValidPayOrder(String payOrderId, String signedData, String signature, String googleOrderId) {
		this.payOrderId = payOrderId;
		this.signedData = signedData;
		this.signature = signature;
		this.googleOrderId = googleOrderId;
	}

}
