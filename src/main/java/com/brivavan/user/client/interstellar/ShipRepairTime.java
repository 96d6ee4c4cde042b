package com.brivavan.user.client.interstellar;

import com.brivavan.engine.util.SerializableBean;

/**
 * When the ship at a store-room index is repaired (server time, milliseconds).
 */
public class ShipRepairTime extends SerializableBean {
	public int storageCardIndex;
	public long finishTime;
}
