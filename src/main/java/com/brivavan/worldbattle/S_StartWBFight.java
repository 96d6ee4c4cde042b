/*
 * Sends a StartWBFight object as one JSON string. write encodes it with fastjson and writeUTF, and
 * read parses it back into item.
 */
package com.brivavan.worldbattle;

import com.alibaba.fastjson.JSONObject;
import com.brivavan.engine.util.SerializableBean;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class S_StartWBFight extends SerializableBean {
	public StartWBFight item = new StartWBFight();

	@Override
	public boolean write(DataOutputStream dou) {
		boolean ok = false;
		try {
			// Output over 65535 encoded bytes makes writeUTF throw, and write then returns false.
			dou.writeUTF(JSONObject.toJSONString(item));
			ok=true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return ok;
	}

	@Override
	public void read(DataInputStream dis) {
		try {
			String sm=dis.readUTF();
			item=JSONObject.parseObject(sm,StartWBFight.class);
		} catch (IOException e) {			
			// item keeps its previous value when the stream fails.
			throw new RuntimeException(e);
		}
	}
}
