/*
 * Carries cells as a JSON array string, parsed into a cached list on the first getCells call.
 */
package com.brivavan.worldbattle;

import com.alibaba.fastjson.JSONObject;
import com.brivavan.engine.util.SerializableBean;

import java.util.List;

public class S_UseSkillSpy extends SerializableBean {
public String jsonCells="[]";//String使用了，List集合接收，因为序列化反序列化用
	
	private List<MapCell> cells=null;
	
	public List<MapCell> getCells() {
		// The default "[]" gives an empty list; once parsed, later changes to jsonCells are
		// ignored.
		if (cells==null) {
			cells = JSONObject.parseArray(jsonCells,MapCell.class);
		}
		return cells;
	}	
}
