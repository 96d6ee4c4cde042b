/*
 * Loads the colour table from ZBColor.bin into the static datas array, where each ZBColorBean row
 * holds an integer ID and two strings. load must run before datas is read, because datas stays
 * null until then.
 */
package com.brivavan.user.interstellar.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;
import com.brivavan.user.interstellar.Statics.StaticsVariables;

import java.io.DataInputStream;

public class WorldBattle_Color_Def extends StaticsVariables{
	public static final int BYTE = 0;
	public static final int SHORT = 1;
	public static final int INT = 2;
	public static final int STRING = 3;

	// 数据块
	public static ZBColorBean[] datas;
	// 数据模板
	public static int types[];

	public static void load() {
		String path = Sys.defRoot + "ZBColor.bin";
		DataInputStream din;
		try {
			// File layout: an int column count, one type byte per column into types, an int row
			// count, then each row as an int followed by two UTF strings in that order. Any
			// exception is printed and load returns, which leaves datas null or only partly
			// filled.
			din = Tool.getDataInputStream(path);
			int len = din.readInt();
			types = new int[len];
			for (int i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}
			int dataLen = din.readInt();
			datas = new ZBColorBean[dataLen];
			for (int i = 0; i < dataLen; i++) {
				ZBColorBean row = new ZBColorBean();
				row.ID = din.readInt();
				row.NoAlpha = din.readUTF();
				row.ffColor = din.readUTF();
				datas[i] = row;
			}
			din.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static class ZBColorBean {
		public int ID;
	    public String NoAlpha;
	    public String ffColor;
	}
}
