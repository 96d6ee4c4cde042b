/*
 * Serializes a guild id and its chat list as an int, a count and then each Chat in order, and
 * reads them back in the same order.
 */
package com.brivavan.legion;

import com.brivavan.engine.util.SerializableBean;
import com.brivavan.user.client.interstellar.Chat;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.LinkedList;

public class GuildChat extends SerializableBean {
	
	public int guildId;
	
	public LinkedList<Chat> chats=new LinkedList<Chat>();

	/**
	 * Returns false as soon as one Chat fails to write or on an IOException, leaving a partly
	 * written stream.
	 */
	@Override
	public boolean write(DataOutputStream dou) {
		try{
			dou.writeInt(guildId);
			int len = chats.size();
			dou.writeInt(len);
			Chat c;
			for(int i=0;i<len;i++){
				c = chats.get(i);
				if(!c.write(dou))
					return false;
			}
			return true;
		} catch(IOException e){
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public void read(DataInputStream dis) {
		try{
			guildId = dis.readInt();
			Chat c;
			int len = dis.readInt();
			for(int i=0;i<len;i++){
				c = new Chat();
				c.read(dis);
				chats.add(c);
			}
		} catch(IOException e){
			e.printStackTrace();
		}
	}
}
