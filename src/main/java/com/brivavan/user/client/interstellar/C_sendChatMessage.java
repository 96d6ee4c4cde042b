package com.brivavan.user.client.interstellar;

import com.brivavan.engine.util.SerializableBean;

/**
 * A line for the world chat.
 */
public class C_sendChatMessage extends SerializableBean {
	public String content = "";
}
