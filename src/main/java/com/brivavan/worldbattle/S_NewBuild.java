/*
 * Carries new build cells as a JSON array string and parses it lazily into a cached list.
 */
package com.brivavan.worldbattle;

import com.alibaba.fastjson.JSONArray;
import com.brivavan.engine.util.SerializableBean;

import java.util.List;

public class S_NewBuild extends SerializableBean {
	public String jsonColls="[]";
	private List<MapCell> cells;
	
	public List<MapCell> getCells() {
		// Parsed once and not cleared by setCellString, so the string must be set before the first
		// getCells call; the default "[]" gives an empty list.
		if (cells == null) {
			cells=JSONArray.parseArray(jsonColls,MapCell.class);
		}
		return cells;
	}
	
	public void setCellString(String cellsString) {
		jsonColls = cellsString;
	}	
}
