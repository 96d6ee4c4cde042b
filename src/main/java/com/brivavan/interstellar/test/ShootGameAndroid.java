/*
 * Declares an empty Android activity built on libGDX's AndroidApplication base.
 */
package com.brivavan.interstellar.test;

import com.badlogic.gdx.backends.android.AndroidApplication;

public class ShootGameAndroid extends AndroidApplication{

}
