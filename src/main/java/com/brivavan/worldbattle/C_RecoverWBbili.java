/*
 * Serializable message with a server time value and a byte slot id.
 */
package com.brivavan.worldbattle;

import com.brivavan.engine.util.SerializableBean;

public class C_RecoverWBbili extends SerializableBean {
	public long curServerDate;
	public byte slotID;
}
