package com.brivavan.user.client.interstellar;

import com.brivavan.engine.util.SerializableBean;

import java.util.ArrayList;

/**
 * The repair times of the ships that fought a PVP battle, sent with its settlement.
 */
public class C_SendPvpRepairTime extends SerializableBean {
	public ArrayList<ShipRepairTime> repairTimes = new ArrayList<ShipRepairTime>();
}
