/*
 * Asks the game server to validate a Google Play purchase for the registered pay order, sending
 * the payload, signature and text under the current session id.
 */
package com.brivavan.client;

import com.brivavan.interstellar.net.Message;
import com.brivavan.user.client.interstellar.C_ValidPayOrder;
import com.brivavan.user.interstellar.Statics.StaticsVariables;

public class FCClient {
	/**
	 * 使用google验证支付
	 */
	public boolean checkGooglePlaySignAsync(String payload, String signature, String text) {
		final C_ValidPayOrder req = new C_ValidPayOrder(StaticsVariables.registerPayOrder.payOrderId,payload,signature,text);

		Message mess = StaticsVariables.client.newValidPayOrder(StaticsVariables.sessionView.getSessionId(), req);

		// Only a status of 0 counts as valid.
		return (mess.getStatus() == 0)?true:false;
	}
}
