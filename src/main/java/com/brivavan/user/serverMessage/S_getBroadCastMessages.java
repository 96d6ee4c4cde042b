/*
 * Serializable bean wrapping a list of Broadcast records, empty when new.
 */
package com.brivavan.user.serverMessage;

import com.brivavan.engine.util.SerializableBean;

import java.util.ArrayList;

public class S_getBroadCastMessages extends SerializableBean
{

	public ArrayList<Broadcast> broadCasts = new ArrayList<Broadcast>();
	
}
