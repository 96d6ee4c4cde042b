/*
 * Message record holding a message ID, its string arguments and a creation time.
 */
package com.brivavan.user.serverMessage;

import com.brivavan.engine.util.SerializableBean;

import java.util.ArrayList;

public class Broadcast extends SerializableBean{

	public ArrayList<String> messageArgs = new ArrayList<String>();
	public int messageID;
	/**
	 * Milliseconds since the epoch, taken when the object is built.
	 */
	public long time = System.currentTimeMillis();

}
