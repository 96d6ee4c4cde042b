package com.ixrerel.role;

import com.ixrerel.role.hegemonygrid.Sta_Hegemony;

/**
 * A ship lost in a world-battle fight, waiting to blow up on the world map: the fight queues one
 * for each destroyed flagship, and the map turns each into a ship explosion effect (type 200) at
 * that cell when it opens again.
 */
public class WBShipBoom {
	public int shipType;
	public float rota;
	/** Centre of the ship's cell on the map. */
	public float x, y;
	/** The explosion spreads over the ship's cell: half a cell wide around the centre. */
	public float R = Sta_Hegemony.gridW / 2f;

	/**
	 * @param key      cell key (Sta_Hegemony.XYtoKey) where the ship stood
	 * @param shipType the ship's type, which picks its picture
	 * @param rota     the way it faced, in degrees
	 */
	public WBShipBoom(int key, int shipType, float rota) {
		this.shipType = shipType;
		this.rota = rota;
		float[] xy = Sta_Hegemony.setXY(key);
		this.x = xy[0];
		this.y = xy[1];
	}
}
