package com.brivavan.interstellar.test;

public final class BuildConfig {
	public final static boolean DEBUG = Boolean.parseBoolean("true");
}
