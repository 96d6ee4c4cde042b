/*
 * Serializable message carrying a list of map coordinates, initially empty.
 */
package com.brivavan.worldbattle;

import com.brivavan.engine.util.SerializableBean;

import java.util.ArrayList;

public class C_GetMapCells extends SerializableBean{
	public ArrayList<Coordinate> coordinates=new ArrayList<Coordinate>();
}
