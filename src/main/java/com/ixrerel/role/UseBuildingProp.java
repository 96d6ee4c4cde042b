package com.ixrerel.role;

import java.util.ArrayList;

/**
 * 建筑使用参数: what the world map hands to Effect.useBuilding and Effect.useRepairBuilding when
 * the player uses a building (its ID, the cell it is used from and the cell it aims at), plus
 * what the effect drawn for it needs: start point, direction and reach for the directional
 * buildings, and the team and its chosen ships for the repair building.
 */
public class UseBuildingProp {
	public int buildingID;
	public int targetMapX, targetMapY;
	public int sourceMapX, sourceMapY;
	/** 使用方式 */
	public int useType;
	/** Where the effect starts, in map coordinates. */
	public float startX, startY;
	/** Team whose ships are repaired. */
	public byte teamID;
	/** Indices (in the team) of the ships to repair. */
	public ArrayList<Integer> teamShipIndexs = new ArrayList<Integer>();
	/** Direction in degrees and reach in map units of a directional building. */
	public float rota;
	public int length;
}
