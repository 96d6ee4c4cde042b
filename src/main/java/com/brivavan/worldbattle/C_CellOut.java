/*
 * Serializable message whose only field is a byte team id.
 */
package com.brivavan.worldbattle;

import com.brivavan.engine.util.SerializableBean;

public class C_CellOut extends SerializableBean {
	public byte teamId;
}
