/*
 * Serializable message holding a team id and an ordered list of coordinates, empty by default.
 */
package com.brivavan.worldbattle;

import com.brivavan.engine.util.SerializableBean;

import java.util.ArrayList;

public class C_RequestMove extends SerializableBean {
	public int teamId;
	public  ArrayList<Coordinate> MoveCoordinates= new ArrayList<Coordinate>();
}
