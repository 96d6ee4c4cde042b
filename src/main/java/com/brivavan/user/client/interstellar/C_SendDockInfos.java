package com.brivavan.user.client.interstellar;

import com.brivavan.engine.util.SerializableBean;

import java.util.ArrayList;

/**
 * The dock's changes when the player leaves it: the changed save parts, the current ship slot,
 * the slot that fights PVE and whether PVE takes the strongest ship on its own.
 */
public class C_SendDockInfos extends SerializableBean {
	public ArrayList<SnapData> snapData = new ArrayList<SnapData>();
	public byte curslot;
	public byte pveBattleslot;
	public boolean is自动用最强战舰打PVE;

	public byte getCurslot() {
		return curslot;
	}

	public byte getPveBattleslot() {
		return pveBattleslot;
	}
}
