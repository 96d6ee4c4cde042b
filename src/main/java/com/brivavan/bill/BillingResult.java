/*
 * Holds static per-slot purchase result states and forwards a successful purchase to the game
 * handler. BillingSuccess handles indexes 0 to 4 and ignores any other index.
 */
package com.brivavan.bill;

import com.badlogic.gdx.Gdx;
import com.brivavan.interstellar.test.InterstellatrActivity;

public class BillingResult {
	public static final byte SMS_NULL = -1;
	public static final byte SMS_FALSE = 0;
	public static final byte SMS_SUCCESS = 1;
	/**
	 * Twenty slots, each starting at SMS_NULL (no result yet), with SMS_FALSE and SMS_SUCCESS for
	 * the two outcomes.
	 */
	public static byte[] sms_RMS = {SMS_NULL, SMS_NULL,SMS_NULL, SMS_NULL, SMS_NULL, SMS_NULL, SMS_NULL,SMS_NULL,
									SMS_NULL, SMS_NULL, SMS_NULL, SMS_NULL, SMS_NULL, SMS_NULL, SMS_NULL,
									SMS_NULL, SMS_NULL, SMS_NULL, SMS_NULL, SMS_NULL
		};
	
	final int[] addMoney = { 3000,10000,20000,32000,45000,72000 };
	
	public void BillingSuccess(final int index) {
		switch(index){
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
			
			// postRunnable runs the handler call on the application thread instead of the billing
			// callback's thread.
			Gdx.app.postRunnable(new Runnable() {
				public void run() {
					InterstellatrActivity.getInstance().gameHandler.onBillingSuccess(index);
				}

			});
			break;
		}
	}
	
	public void BillingFailed(final int index) {
	}
}
