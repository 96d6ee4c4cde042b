/*
 * Pairs a source cell with a list of related cells for S_MapCellInfo to send as JSON; both fields
 * start non-null.
 */
package com.brivavan.worldbattle;

import java.util.ArrayList;

public class MapCellInfo {
	public MapCell srcCell = new MapCell();
	public ArrayList<MapCell> cells = new ArrayList<MapCell>();

	public MapCell getSrcCell() {
		return srcCell;
	}

	public void setSrcCell(MapCell srcCell) {
		this.srcCell = srcCell;
	}

	public ArrayList<MapCell> getCells() {
		return cells;
	}

	public void setCells(ArrayList<MapCell> cells) {
		this.cells = cells;
	}
}
