/*
 * Serializable message listing byte slot ids, starting with an empty list.
 */
package com.brivavan.worldbattle;

import com.brivavan.engine.util.SerializableBean;

import java.util.ArrayList;

public class C_RepairMultiShips extends SerializableBean{
    public ArrayList<Byte> slots = new ArrayList<>();
}
