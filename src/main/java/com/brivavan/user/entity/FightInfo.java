package com.brivavan.user.entity;

import com.brivavan.engine.util.SerializableBean;
import com.brivavan.user.interstellar.data.Grids_Data;
import com.brivavan.user.interstellar.data.InterstellarUser_Data;
import com.brivavan.user.interstellar.data.Rank_Data;

/**
 * A PVP opponent as the server sends it: the parts of his save a battle needs (user, formation
 * grid, rank) and his strongest ship (its combat value and slot type, 0 for none), which stands in
 * when his grid holds no ship. Every part starts non-null.
 */
public class FightInfo extends SerializableBean {
	public InterstellarUser_Data userData = new InterstellarUser_Data();
	public Grids_Data gridData = new Grids_Data();
	public Rank_Data rankData = new Rank_Data();
	public int maxCombat;
	public int maxCombatShipSlotType;
}
