/*
 * Carries a single metal amount through the SerializableBean base.
 */
package com.brivavan.worldbattle;

import com.brivavan.engine.util.SerializableBean;

public class S_RepairShips extends SerializableBean{
	public int metal;
	
}
