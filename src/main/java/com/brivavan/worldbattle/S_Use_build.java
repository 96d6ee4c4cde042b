/*
 * Carries a list of team ids and a JSON array of cells; the cells are parsed into a cached list on
 * the first getCells call.
 */
package com.brivavan.worldbattle;

import com.alibaba.fastjson.JSONArray;
import com.brivavan.engine.util.SerializableBean;

import java.util.ArrayList;
import java.util.List;

public class S_Use_build extends SerializableBean {
	public ArrayList<Byte> updateTeamIds=new ArrayList<Byte>();
	public String jsonCells="[]";//String使用了，List集合接收，因为序列化反序列化用
	private List<MapCell> cells=null;
	
	public List<MapCell> getCells() {
		// Parsed once: the default "[]" gives an empty list, and changes to jsonCells after the
		// first call are not seen.
		if (cells==null) {
			cells = JSONArray.parseArray(jsonCells,MapCell.class);
		}
		return cells;
	}	
}
