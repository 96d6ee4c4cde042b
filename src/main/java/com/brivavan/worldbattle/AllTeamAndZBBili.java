/*
 * Serializable bundle of a player's team data with eight-slot int and long arrays per team, plus a
 * map cell kept as JSON text.
 */
package com.brivavan.worldbattle;

import com.alibaba.fastjson.JSONObject;
import com.brivavan.engine.util.SerializableBean;
import com.brivavan.user.interstellar.data.AllTeam_Data;

public class AllTeamAndZBBili extends SerializableBean {
	private MapCell mapCell;
	public String mapCellJson;

	/**
	 * Returns mapCell when it is non-null, otherwise parses mapCellJson into a new MapCell on
	 * every call without storing the result.
	 */
	public MapCell getMapCell() {
		return mapCell != null ? mapCell : JSONObject.parseObject(mapCellJson,MapCell.class);
	}

	public AllTeamAndZBBili() {
		allTeam_Data = new AllTeam_Data();
		teamAllShipsBili = new int[8];
		repairDates = new long[8];
		mapCellJson = "null";
	}

	public AllTeam_Data allTeam_Data;
	public int[] teamAllShipsBili;
	public long[] repairDates;
}
