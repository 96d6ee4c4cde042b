/*
 * Holds action points and the time they were last settled, carried through the SerializableBean
 * base.
 */
package com.brivavan.worldbattle;

import com.brivavan.engine.util.SerializableBean;

/**
 * 获取体力信息
 */
public class S_GetActionInfo extends SerializableBean {
	public int actionValue;
	public long actionLastSettleTime;

}
