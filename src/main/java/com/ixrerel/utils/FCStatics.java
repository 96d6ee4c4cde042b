package com.ixrerel.utils;

public class FCStatics{
	public static boolean isTest = false;
	public static boolean useObjectPool = false;
	public static boolean showFPS = false;
	
	public static final boolean SceneAntiAlias = false;
	public static final boolean BulletAntiAlias = false;
	public static final boolean ZhengBaAntiAlias = false;
	
	public static final boolean UIAntiAlias = false;
	public static final boolean ShipAntiAlias = false;
	public static final boolean UIWeaponAntiAlias = false;
	
	public static final boolean NumAntiAlias = false;

	/**
	 * Each display name matches the host at the same index in SERVER_HOST_LIST, so both arrays
	 * must keep the same length and order.
	 */
	public static final String[] SERVER_HOST_NAME = new String[]{"阿里云测试服(国服)","亚马逊","本地"};
	
	public static final String[] SERVER_HOST_LIST = new String[]{"http://203.0.113.216:8090/gate/actionServlet",
			"http://us.game.example:8080/gate/actionServlet",
			System.getProperty("interstellar.gate", "http://127.0.0.1:8090/gate/actionServlet")};

	/**
	 * Starts at entry 2 of SERVER_HOST_LIST, this machine's gate (system property interstellar.gate),
	 * and is not final, so it can be switched at runtime.
	 */
	public static String SERVER_HOST = SERVER_HOST_LIST[2];
}
