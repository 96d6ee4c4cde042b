// Stand-in for a purchase of Google Play in-app billing (the sample Purchase), which this build
// cannot have. The stand-in never makes one; only a test may make one itself.
package com.example.android.trivialdrivesample.util;

/**
 * One bought item, handed back to be consumed.
 */
public class Purchase {
}
