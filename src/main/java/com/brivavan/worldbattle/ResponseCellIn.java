/*
 * Holds the cell a team entered and the team's state for S_ResponseCellIn to send as JSON.
 */
package com.brivavan.worldbattle;

public class ResponseCellIn {
	
	public MapCell mapCell;//格子
	public int teamState;//队伍的初始状态
	
	/**
	 * Unlike the cells in the other response beans, mapCell starts null.
	 */
	public ResponseCellIn(){
		mapCell=null;
	}
	public MapCell getMapCell() {
		return mapCell;
	}
	public void setMapCell(MapCell mapCell) {
		this.mapCell = mapCell;
	}
	public int getTeamState() {
		return teamState;
	}
	public void setTeamState(int teamState) {
		this.teamState = teamState;
	}
	

}
