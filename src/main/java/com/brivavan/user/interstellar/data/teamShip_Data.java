package com.brivavan.user.interstellar.data;

import com.brivavan.engine.util.SerializableBean;

/**
 * 编制中的一条战舰: the ship slot it takes and its cell in the team's formation grid. Both are -1
 * while the entry is empty.
 */
public class teamShip_Data extends SerializableBean {
	/** 战舰栏ID (index into SaveData.shipSlotData) */
	public byte slotID = -1;
	/** 阵型格子下标 */
	public short gridIndex = -1;
}
