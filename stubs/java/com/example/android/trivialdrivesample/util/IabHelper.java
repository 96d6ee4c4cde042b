// Stand-in for Google Play in-app billing (the sample IabHelper), which this build cannot have;
// only the members com.brivavan.bill.Google calls. It answers at once and never takes money.
package com.example.android.trivialdrivesample.util;

import android.app.Activity;
import android.content.Context;

/**
 * Billing helper stand-in: setup succeeds, every purchase fails unpaid, the inventory is empty
 * and consuming a purchase (one a test made itself) succeeds.
 */
public class IabHelper {
	/** The answer to a purchase: the stand-in has no store behind it. */
	static final int UNPAID = 1;

	public IabHelper(Context ctx) {
	}

	/** The stand-in writes no log. */
	public void enableDebugLogging(boolean enable) {
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		listener.onIabSetupFinished(new IabResult(IabResult.OK, "Setup successful."));
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		listener.onQueryInventoryFinished(new IabResult(IabResult.OK, "Inventory refresh successful."), new Inventory());
	}

	/** Answers come at once, so no operation is ever left running. */
	public void flagEndAsync() {
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
		listener.onIabPurchaseFinished(new IabResult(UNPAID, "Unpaid: no store in this build (" + sku + ")."), null);
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		listener.onConsumeFinished(purchase, new IabResult(IabResult.OK, "Successful consume."));
	}

	/** Nothing is bound, so nothing is released. */
	public void dispose() {
	}

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}
}
