/*
 * Serializable bean with two Chat lists, a general one and a guild one, each empty when new.
 */
package com.brivavan.user.serverMessage;

import com.brivavan.engine.util.SerializableBean;
import com.brivavan.user.client.interstellar.Chat;

import java.util.ArrayList;

public class S_getLatestChatMessage extends SerializableBean {
	public ArrayList<Chat> chats = new ArrayList<Chat>();
    public ArrayList<Chat> guildChats = new ArrayList<Chat>();
}
