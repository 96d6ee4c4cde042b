package com.brivavan.legion;

import com.brivavan.engine.util.SerializableBean;

import java.util.ArrayList;

/**
 * The join requests waiting for the player's guild. The list starts empty.
 */
public class S_GetGuildAddRequest extends SerializableBean {
	public ArrayList<AddRequest> addRequests = new ArrayList<AddRequest>();
}
