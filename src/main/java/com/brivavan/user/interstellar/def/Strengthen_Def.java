/*
 * Reads Strengthen.bin into datas after the header of type bytes, which is stored in types. load
 * must run before datas is used; a read failure is printed and leaves datas null or holding
 * trailing null rows.
 */
package com.brivavan.user.interstellar.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;

public class Strengthen_Def  {
	
	public static final int BYTE = 0;
	public static final int SHORT = 1;
	public static final int INT = 2;
	public static final int STRING = 3;

	public static int[] types;
	
	public static StrengthenBean[] datas;
	
	public static class StrengthenBean {
		public int ID;
		public int Lv;
		public int Gold;
	}
	
	public static void load(){
		String path = Sys.defRoot + "Strengthen.bin";
		try {
			DataInputStream din = Tool.getDataInputStream(path);
			int len = din.readInt();
			types = new int[len];
			for (int i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}
			int dataLen = din.readInt();//data
			datas = new StrengthenBean[dataLen];
			// Each row is exactly three big-endian ints, read in the order ID, Lv, Gold.
			for (int i = 0; i < dataLen; i++) {
				StrengthenBean row = new StrengthenBean();
				row.ID = din.readInt();//ID
				row.Lv = din.readInt();//强化等级
 				row.Gold = din.readInt();//强化所需金币
				datas[i] = row;
			}
			din.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
