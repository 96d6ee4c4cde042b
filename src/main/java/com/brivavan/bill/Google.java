/*
 * Runs in-app purchases through IabHelper on top of the BillingResult callbacks. The constructor
 * starts an asynchronous setup that sets available when it succeeds. sendSMS records the product
 * index, queries the inventory and asks the game handler for a product id, then launches the
 * purchase flow with it. mPurchaseFinishedListener reports the outcome and consumes the purchase.
 * mGotInventoryListener consumes any owned items, and mConsumeFinishedListener reports consume
 * failures. All the listeners report against the shared billingIndex, and onDestroy releases the
 * helper.
 */
package com.brivavan.bill;

import android.app.Activity;
import android.util.Log;

import com.brivavan.interstellar.test.InterstellatrActivity;
import com.brivavan.interstellar.utils.DataCallBack;
import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;
import com.example.android.trivialdrivesample.util.Inventory;
import com.example.android.trivialdrivesample.util.Purchase;
import com.ixrerel.handler.BillingSend;

import java.util.List;

public class Google extends BillingResult implements BillingSend {
	Activity activity;
	public IabHelper mHelper;
	/**
	 * Request code that the purchase flow is launched with.
	 */
	static final int RC_REQUEST = 10001;

	/**
	 * Set by every constructor call, so it refers to the most recently created instance.
	 */
	public static Google instance;

	public boolean isStartGame = true;

	public Google(Activity activity){
		this.activity = activity;
		instance = this;
		mHelper = new IabHelper(this.activity);
		mHelper.enableDebugLogging(false);
		this.setupGoogle();
	}
	
	private void setupGoogle(){
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
	            if (result.isSuccess()) {
	            	System.out.println("初始化Google Billing成功");
	                available = true;
	            } else {
	            	System.out.println("初始化Google Billing失败");
	            }
	        }
		});
	}	
	
	/**
	 * Stays false until the setup listener reports success; any sendSMS before then goes to
	 * onGoogleBillingInitFailed.
	 */
	public boolean available = false;
	/**
	 * 发起Google支付
	 */
	public void sendSMS(int index, boolean gameState) {
		if(available) {
			// Overwritten on each call; if a second purchase starts before the first finishes,
			// every listener reports the newer index.
			this.billingIndex = index;
			mHelper.queryInventoryAsync(mGotInventoryListener);
			mHelper.flagEndAsync();
			
			InterstellatrActivity.getInstance().gameHandler.startGoogleBilling(index, new DataCallBack() {
				
				@Override
				public void callback(Object obj) {
					// The callback result is cast to String and passed as the product id argument
					// of launchPurchaseFlow.
					String payOrderId = (String) obj;
					mHelper.launchPurchaseFlow(activity, payOrderId, RC_REQUEST,
							Google.this.mPurchaseFinishedListener);
				}
			});
			
		} else {
			InterstellatrActivity.getInstance().gameHandler.onGoogleBillingInitFailed();
		}
		
	}
	
	public int billingIndex;

	public IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			Log.d("Google", "Purchase finished: " + result + ", purchase: " + purchase);
			
			System.out.println("支付结果：" + result.isSuccess());
			// 购买失败
			if (result.isFailure()) {
				// After a failure the inventory is queried again, so that any owned items are
				// consumed through mGotInventoryListener.
				mHelper.queryInventoryAsync(mGotInventoryListener);
				BillingFailed(billingIndex);
				InterstellatrActivity.getInstance().countEvents("purchase_fail");
				return;
			}
			else {
				Log.d("Google", "Purchase successful.");
				// Success is reported before consumption finishes, so a later consume failure can
				// also call BillingFailed for the same index.
				BillingSuccess(billingIndex);
				mHelper.consumeAsync(purchase, mConsumeFinishedListener);
			}
		}
	};

	public IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			Log.d("Google", "完成购买: " + purchase + ", result: " + result);
			System.out.println("消费结果：" + result.isSuccess());
			if (result.isSuccess()) {
				System.out.println("消费成功");
			}
			else {
				// The failure is reported against billingIndex, not against the purchase passed
				// in.
				BillingFailed(billingIndex);
				InterstellatrActivity.getInstance().countEvents("consume_fail");
				System.out.println("消费失败");
			}
		}
	};
	
	public IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			Log.d("BrivaVan", "Query inventory finished.");
			System.out.println("查询结果：" + result.isSuccess());
			if (result.isFailure()) {
				Log.d("BrivaVan","Failed to query inventory: " + result);
				return;
			} else {
				Log.d("BrivaVan", "Query inventory was successful.");
				// Every owned product is consumed, not only the one just bought, and each result
				// goes through mConsumeFinishedListener.
				List<String> items = inventory.getAllOwnedSkus();
				for(int i = 0; i < items.size(); i++) {
					String itemName = items.get(i);
					Purchase gasPurchase = inventory.getPurchase(itemName);
					if (gasPurchase != null) {
						System.out.println(items.size() + "查询到的物品：" + "   " + i + "-" + itemName);
						mHelper.consumeAsync(gasPurchase, mConsumeFinishedListener);
					}
				}
		    }
		}
    };
	
	public void onResume(){
	}
	
	public void onDestroy(){
		// Releases the helper and clears the field.
		if(mHelper != null) mHelper.dispose();
		mHelper = null;
	}
}
