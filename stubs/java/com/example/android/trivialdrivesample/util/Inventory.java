// Stand-in for the owned-items list of Google Play in-app billing (the sample Inventory), which
// this build cannot have; only the members com.brivavan.bill.Google calls.
package com.example.android.trivialdrivesample.util;

import java.util.ArrayList;
import java.util.List;

/**
 * The items the player owns and has not consumed: none, since the stand-in sells nothing.
 */
public class Inventory {
	public List<String> getAllOwnedSkus() {
		return new ArrayList<String>();
	}

	public Purchase getPurchase(String sku) {
		return null;
	}
}
