package com.brivavan.user.interstellar.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;
import com.brivavan.user.interstellar.Statics.StaticsVariables;

import java.io.DataInputStream;

public class ClickAndShowIconIntro extends StaticsVariables {
	public static final int BYTE = 0;

	public static final int SHORT = 1;

	public static final int INT = 2;

	public static final int STRING = 3;

	public static shuxingtubiaoBean[] datas;

	public static int[] types;

	public ClickAndShowIconIntro() {

	}

	public static void load() {

		shuxingtubiaoBean row;
		DataInputStream din;

		String path;
		int i;

		path = Sys.defRoot + "shuxingtubiao.bin";
		try {
			din = Tool.getDataInputStream(path);
			// The first int is how many type codes follow, one signed byte each.
			int len = din.readInt();
			types = new int[len];
			for (i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}

			len = din.readInt();
			datas = new shuxingtubiaoBean[len];
			for (i = 0; i < datas.length; i++) {
				row = new shuxingtubiaoBean();
				// Each row is ID, Type, then three UTF strings, CN, TW then EN. The read order
				// must match the file.
				row.ID = din.readInt();
				row.Type = din.readInt();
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

	public static class shuxingtubiaoBean {
		public int ID;
		public int Type;
		public String TextCN;
		public String TextTW;
		public String TextEN;

	}

}
