/*
 * Serializable message naming a team and a list of ship indexes within it; the list starts empty.
 */
package com.brivavan.worldbattle;

import com.brivavan.engine.util.SerializableBean;

import java.util.ArrayList;

public class C_RepairShips extends SerializableBean {
	public byte teamId;
	public ArrayList<Integer> teamShipIndexs = new ArrayList<>();

}
