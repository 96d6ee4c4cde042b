package com.brivavan.legion;

import com.brivavan.engine.util.SerializableBean;

import java.util.ArrayList;

/**
 * The join requests the player has sent and that are still open. The list starts empty.
 */
public class S_PlayerAddGuildRequests extends SerializableBean {
	public ArrayList<AddRequest> addRequests = new ArrayList<AddRequest>();
}
