/*
 * Fixed caps for HP (10,000,000), damage (300,000) and combat (150,000), plus a cheat flag.
 */
package com.ixrerel.role;

public class DefCheat {
	public static final int maxHP = 1000*10000;
	public static final int maxDamage = 300*1000;
	public static final int maxCombat = 15*10000;
	public static byte isPlayerCheat = 0; // 是否作弊
}
