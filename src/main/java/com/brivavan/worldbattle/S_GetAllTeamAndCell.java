/*
 * Holds AllTeamAndZBBili entries; 9 is only the initial capacity, so the list starts empty.
 */
package com.brivavan.worldbattle;

import com.brivavan.engine.util.SerializableBean;

import java.util.ArrayList;

public class S_GetAllTeamAndCell extends SerializableBean {
	public ArrayList<AllTeamAndZBBili> items=new ArrayList<AllTeamAndZBBili>(9);
}
