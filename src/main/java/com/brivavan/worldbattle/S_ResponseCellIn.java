/*
 * Sends a ResponseCellIn as one JSON string; write encodes it with fastjson and writeUTF, and read
 * parses it back into item.
 */
package com.brivavan.worldbattle;

import com.alibaba.fastjson.JSONObject;
import com.brivavan.engine.util.SerializableBean;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class S_ResponseCellIn extends SerializableBean {
	
	/**
	 * Starts null until it is assigned or filled by read.
	 */
	public ResponseCellIn item;
	

			@Override
			public boolean write(DataOutputStream dou) {
				boolean ret = false;
	
				try {
					dou.writeUTF(JSONObject.toJSONString(item));
					ret = true;
				} catch (IOException e) {
					e.printStackTrace();
					// ret already starts false; this keeps the failed-write result explicit after
					// the trace is printed.
					ret = false;
				}	
				return ret;
			}
	
			@Override
			public void read(DataInputStream dis) {
				try {
					String sm=dis.readUTF();
					item=JSONObject.parseObject(sm, ResponseCellIn.class);
				} catch (IOException e) {			
					throw new RuntimeException(e);
				}
			}
			
			
}
