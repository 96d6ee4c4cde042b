/*
 * Plain holder for a list of map cells; the list starts empty and the setter replaces it with the
 * caller's list.
 */
package com.brivavan.worldbattle;

import java.util.ArrayList;

public class AllTeamCells {
	public ArrayList<MapCell> cells=new ArrayList<MapCell>();

	public ArrayList<MapCell> getCells() {
		return cells;
	}

	public void setCells(ArrayList<MapCell> cells) {
		this.cells = cells;
	}
}
