package com.brivavan.user.client.interstellar;

import com.brivavan.engine.util.SerializableBean;

import java.util.ArrayList;

/**
 * A broadcast to all players: the broadcast text's table id and the arguments for its marks.
 */
public class C_SendBroadcast extends SerializableBean {
	public int ID;
	public ArrayList<String> args = new ArrayList<String>();
}
