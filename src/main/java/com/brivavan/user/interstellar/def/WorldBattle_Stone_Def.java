/*
 * Loads stone positions from ZBStone.bin into datas. Each ZBStoneBean row holds only map
 * coordinates, and load must run before datas is read.
 */
package com.brivavan.user.interstellar.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;
import com.brivavan.user.interstellar.Statics.StaticsVariables;

import java.io.DataInputStream;

public class WorldBattle_Stone_Def extends StaticsVariables{
	public static final int BYTE = 0;
	public static final int SHORT = 1;
	public static final int INT = 2;
	public static final int STRING = 3;

	// 数据块
	public static ZBStoneBean[] datas;
	// 数据模板
	public static int types[];

	public static void load() {
		String path = Sys.defRoot + "ZBStone.bin";
		DataInputStream din;
		try {
			// Uses the shared header of an int column count with one type byte each, then an int
			// row count and two ints per row. Errors are printed and swallowed, which leaves datas
			// null or partly filled.
			din = Tool.getDataInputStream(path);
			int len = din.readInt();
			types = new int[len];
			for (int i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}
			int dataLen = din.readInt();
			datas = new ZBStoneBean[dataLen];
			for (int i = 0; i < dataLen; i++) {
				ZBStoneBean row = new ZBStoneBean();
				row.MapX = din.readInt();
				row.MapY = din.readInt();
				datas[i] = row;
			}
			din.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static class ZBStoneBean {
	    public int MapX;
	    public int MapY;
	}
}
