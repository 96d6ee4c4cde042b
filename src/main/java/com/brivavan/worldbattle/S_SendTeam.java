/*
 * Carries the source cell, the target cell and the cells around the target as three JSON strings.
 * Each getter parses its own string on first use and caches the result separately, so each string
 * must be filled before its getter runs, and later edits to it are ignored.
 */
package com.brivavan.worldbattle;

import com.alibaba.fastjson.JSONObject;
import com.brivavan.engine.util.SerializableBean;

import java.util.List;

public class S_SendTeam extends SerializableBean {
	public String targetCellJson = "";
	public String srcCellJson = "";
	public String targetRoundCellsJson = "";

	private List<MapCell> targetRondCells;
	private MapCell targetCell;
	private MapCell srcCell;

	public S_SendTeam() {
		
	}

	public List<MapCell> getTargetRondCell() {
		if (targetRondCells == null) {
			// Parses a JSON array into a list of cells, unlike the two single-object getters
			// below.
			targetRondCells = JSONObject.parseArray(targetRoundCellsJson, MapCell.class);
		}
		return targetRondCells;
	}

	public MapCell getTargetCell() {		
		if (targetCell == null) {
			
			targetCell = JSONObject.parseObject(targetCellJson, MapCell.class);
		}
		return targetCell;
	}

	public MapCell getSrcCell() {
		if (srcCell == null) {
			srcCell = JSONObject.parseObject(srcCellJson, MapCell.class);
		}
		return srcCell;
	}
}
