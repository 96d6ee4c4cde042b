/*
 * Plain holder for a mutable list of map cells; the setter swaps in the caller's list.
 */
package com.brivavan.worldbattle;

import java.util.ArrayList;

public class GetMapCells {
	
	public ArrayList<MapCell> cells=new ArrayList<MapCell>();

	public ArrayList<MapCell> getCells() {
		return cells;
	}

	public void setCells(ArrayList<MapCell> cells) {
		this.cells = cells;
	}
}
