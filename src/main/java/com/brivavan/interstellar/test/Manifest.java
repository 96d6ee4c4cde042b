/*
 * Holds a single permission string constant inside a nested class.
 */
package com.brivavan.interstellar.test;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE="com.tapjoy.easyapp.permission.C2D_MESSAGE";
	}
}
