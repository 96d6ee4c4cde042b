/*
 * Serializable drop record holding wangruiID, num, camp and quality as ints.
 */
package com.brivavan.worldbattle;

import com.brivavan.engine.util.SerializableBean;

public class WB_DropItem extends SerializableBean {
	public int wangruiID, num, camp, quality;
}
