/*
 * Sends a ResponseMove as one JSON string. write encodes it with fastjson and writeUTF, and read
 * replaces item with the parsed result.
 */
package com.brivavan.worldbattle;

import com.alibaba.fastjson.JSONObject;
import com.brivavan.engine.util.SerializableBean;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class S_ResponseMove extends SerializableBean {
	public ResponseMove item = new ResponseMove();
	@Override
	public boolean write(DataOutputStream dou) {
		boolean ok = false;
		try {
			// writeUTF rejects encoded text over 65535 bytes, so a move with a long cell path can
			// make write return false.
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
			item=JSONObject.parseObject(dis.readUTF(),ResponseMove.class);
		} catch (IOException e) {			
			// On failure the error is rethrown and item keeps its previous value.
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}
}
