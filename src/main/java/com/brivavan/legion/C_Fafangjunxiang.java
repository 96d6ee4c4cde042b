package com.brivavan.legion;

import com.brivavan.engine.util.SerializableBean;

/**
 * Request to pay the guild's members out of its store: the amount of each resource per share.
 * Each member gets as many shares as his rank is worth (StaticsVariables.fenshu_发放军饷).
 */
public class C_Fafangjunxiang extends SerializableBean {
	public int perNum_晶体;
	public int perNum_金币;
	public int perNum_金属;
	public int perNum_能源;
}
