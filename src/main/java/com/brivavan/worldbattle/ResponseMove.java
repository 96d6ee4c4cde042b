/*
 * Holds a move result: remaining energy, start and end cells, the cells passed on the way, the
 * move state, the team side, an enemy cell, and action points with the time they were last
 * settled. S_ResponseMove sends it as JSON.
 */
package com.brivavan.worldbattle;

import java.util.ArrayList;

public class ResponseMove {
	public int energy;//剩余能量
	/**
	 * These cell fields default to cells at (0,0), not null, so an unset endpoint still serializes
	 * with coordinates 0,0.
	 */
	public MapCell startCell=new MapCell(0,0);//转移起始路径
	public MapCell endCell=new MapCell(0,0);//转移终点
	public ArrayList<MapCell> cells=new ArrayList<MapCell>();//转移过程
	public byte moveState;//移动的状态
	public byte teamSide;
	public MapCell enemyCell=new MapCell(0,0);
	public int  actionValue;
	public long actionLastSettleTime;
	
	public MapCell getStartCell() {
		return startCell;
	}

	public void setStartCell(MapCell startCell) {
		this.startCell = startCell;
	}

	public MapCell getEndCell() {
		return endCell;
	}

	public void setEndCell(MapCell endCell) {
		this.endCell = endCell;
	}

	public ArrayList<MapCell> getCells() {
		return cells;
	}

	public void setCells(ArrayList<MapCell> cells) {
		this.cells = cells;
	}

	public byte getMoveState() {
		return moveState;
	}

	public void setMoveState(byte moveState) {
		this.moveState = moveState;
	}

	public byte getTeamSide() {
		return teamSide;
	}

	public void setTeamSide(byte teamSide) {
		this.teamSide = teamSide;
	}

	public MapCell getEnemyCell() {
		return enemyCell;
	}

	public void setEnemyCell(MapCell enemyCell) {
		this.enemyCell = enemyCell;
	}

}
