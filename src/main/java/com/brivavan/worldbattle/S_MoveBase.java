/*
 * Carries a target cell as JSON text and turns it into a MapCell on the first call to
 * getTargetCell.
 */
package com.brivavan.worldbattle;

import com.alibaba.fastjson.JSONObject;
import com.brivavan.engine.util.SerializableBean;

public class S_MoveBase extends SerializableBean {
	/**
	 * 目标格子的JSON
	 */
	public String targetCellJson = "";

	MapCell targetCell = null;

	public MapCell getTargetCell() {
		// The parsed cell is cached, so changes to targetCellJson after the first call are not
		// seen.
		if (targetCell == null) {
			targetCell = JSONObject.parseObject(targetCellJson, MapCell.class);
		}
		return targetCell;
	}
}
