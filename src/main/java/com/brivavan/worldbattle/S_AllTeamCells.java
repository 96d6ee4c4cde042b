/*
 * Sends an AllTeamCells object as one JSON string. write encodes it with fastjson and writeUTF,
 * and read decodes that string back into item. The stream holds nothing else, so the two methods
 * must stay in step.
 */
package com.brivavan.worldbattle;

import com.alibaba.fastjson.JSONObject;
import com.brivavan.engine.util.SerializableBean;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class S_AllTeamCells extends SerializableBean {
	
	public AllTeamCells item = new AllTeamCells();
	
	@Override
	public boolean write(DataOutputStream dou) {
		boolean ok = false;
		try {
			// writeUTF allows at most 65535 encoded bytes; a larger payload throws an IOException,
			// caught below, and write returns false.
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
			// On failure the error is rethrown and item keeps its previous value.
			item=JSONObject.parseObject(dis.readUTF(),AllTeamCells.class);
		} catch (IOException e) {			
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

}
