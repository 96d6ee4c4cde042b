package com.brivavan.user.interstellar.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;
import com.brivavan.user.interstellar.Statics.StaticsVariables;

import java.io.DataInputStream;

public class BroadcastText_Def extends StaticsVariables {

	public static final int BYTE = 0;

	public static final int SHORT = 1;

	public static final int INT = 2;

	public static final int STRING = 3;

	public static BroadcasttextBean[] datas;

	public static int[] types;

	public BroadcastText_Def() {

	}

	public static void load() {
		BroadcasttextBean row;
		DataInputStream din;
		String path;
		int i;

		path = Sys.defRoot + "Broadcasttext.bin";
		try {
			din = Tool.getDataInputStream(path);
			int len = din.readInt();
			types = new int[len];
			for (i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}

			len = din.readInt();
			datas = new BroadcasttextBean[len];
			for (i = 0; i < datas.length; i++) {
				row = new BroadcasttextBean();
				row.ID = din.readInt();
				// The three strings are read CN, TW, EN in that order, which must match the file
				// layout.
				row.TextCN = din.readUTF();
				row.TextTW = din.readUTF();
				row.TextEN = din.readUTF();
				datas[i] = row;
			}
			din.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static class BroadcasttextBean {
		public int ID;

		public String TextCN;

		public String TextTW;

		public String TextEN;

	}

	/*
	 * 获取广播
	 */
	public static String getText(int ID) {
		// An ID at or past the end of the table returns an empty string; a negative ID still
		// throws ArrayIndexOutOfBoundsException.
		String text = "";
		if (ID >= datas.length) {
			text = "";
		} else {
			text = datas[ID].TextCN;
			// Language 1 selects TW, 2 selects EN, and any other value keeps the CN text.
			switch (Sys.getLan()) {
			case 1:
				text = datas[ID].TextTW;
				break;
			case 2:
				text = datas[ID].TextEN;
				break;
			}
		}
		return text;
	}

}
