/*
 * Wraps one map cell, created empty, for S_MapCellOut to send as JSON.
 */
package com.brivavan.worldbattle;

public class MapCellOut {
	//格子
	public MapCell cell = new MapCell();
	
	public MapCell getCell() {
		return cell;
	}
	public void setCell(MapCell cell) {
		this.cell = cell;
	}
}
