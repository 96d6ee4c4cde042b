/*
 * Eight parallel price slots. Indexes 0 to 4 are filled in the crystal arrays and 5 to 7 in the
 * gold arrays; -1 marks a slot outside that group. Example: slot 6 pairs price 330 with 181500
 * gold and goldAddBili 10.
 */
package com.brivavan.user.serverMessage;

import com.brivavan.engine.util.SerializableBean;

public class S_MallValue extends SerializableBean {

	public float[] crystalDollar = {0.99f, 4.99f, 14.99f, 49.99f, 99.99f, -1, -1, -1};
	public int[] crystalNumNew = {60, 330, 1080, 3900, 8400, -1, -1, -1};
	public int[] crystalAddBili = {0, 10, 20, 30, 40, -1, -1, -1};

	public int[] goldPrice = {-1, -1, -1, -1, -1, 60, 330, 1080};
	public int[] goldNum = {-1, -1, -1, -1, -1, 30000, 181500, 702000};
	public int[] goldAddBili = {-1, -1, -1, -1, -1, 0, 10, 30};
}
