// Stand-in for the resource ids of Google Play services, which this build cannot have; AllUI
// reads R.attr.adSize.
package com.google.android.gms;

/**
 * Google Play services resource ids.
 */
public final class R {
	public static final class attr {
		/** The library's first attribute; AllUI draws its debug numbers in -adSize, 0x80FF0000. */
		public static final int adSize = 0x7f010000;
	}
}
