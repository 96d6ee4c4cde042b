package com.brivavan.user.client.interstellar;

import com.brivavan.engine.util.SerializableBean;

/**
 * Request to pull down the building on a world-map cell.
 */
public class C_Remove_build extends SerializableBean {
	public int map_x;
	public int map_y;
}
