/*
 * Announcement record holding a time, text and an id, written and read as long, UTF, UTF in that
 * fixed order.
 */
package com.brivavan.user.entity;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.UUID;

public class BroadcastBean {
	
	public String info="";
	
	public String uuid="";
	
	public long time;
	
	public BroadcastBean(){
		
	}
	
	public BroadcastBean(long time,String info){
		this.time=time;
		this.info=info;
		// Only this constructor generates an id; the no-arg one leaves uuid empty for read to
		// fill.
		this.uuid = UUID.randomUUID().toString();
	}
	
	public void write(DataOutputStream dou) {
		try {
			dou.writeLong(time);
			dou.writeUTF(info);
			dou.writeUTF(uuid);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	public void read(DataInputStream din) {
		try {
			time = din.readLong();
			info = din.readUTF();
			uuid = din.readUTF();
		} catch (Exception e) {
			// Read failures are only printed, so fields read before the failure keep their new
			// values.
			e.printStackTrace();
		}
	}

}
