/*
 * Serializes a list of SnapData as an int count followed by each entry's own encoding, and reads
 * the same layout back. write returns false as soon as one entry's write fails, or when an
 * IOException occurs. read appends to the existing list, so reading into a non-empty instance
 * keeps the old entries.
 */
package com.brivavan.user.client.interstellar;

import com.brivavan.engine.util.SerializableBean;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class C_SendPvpPlaceInfo extends SerializableBean {
	public ArrayList<SnapData> datas;

	public C_SendPvpPlaceInfo() {
		datas = new ArrayList<SnapData>();
	}

	/**
	 * Stores the given list reference itself, so later changes to that list show up in write.
	 */
	public C_SendPvpPlaceInfo(ArrayList<SnapData> datas) {
		this.datas = datas;
	}

	public boolean write(DataOutputStream dou) {
		try {
			dou.writeInt(datas.size());
			for (int i = 0; i < datas.size(); i++) {
				if (!datas.get(i).write(dou))
					return false;
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	public void read(DataInputStream dis) {
		try {
			int len = dis.readInt();
			for (int i = 0; i < len; i++) {
				SnapData cardBean = new SnapData();
				cardBean.read(dis);
				datas.add(cardBean);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
