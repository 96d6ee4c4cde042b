package com.brivavan.user.interstellar.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;
import com.brivavan.user.interstellar.Statics.StaticsVariables;

import java.io.DataInputStream;

public class ClickAndShowIconIntro_Def extends StaticsVariables {
	public static final int BYTE = 0;

	public static final int SHORT = 1;

	public static final int INT = 2;

	public static final int STRING = 3;

	public static shuxingtubiaoBean[] datas;

	public static int[] types;

	public ClickAndShowIconIntro_Def() {

	}

	/**
	 * Reads ID and Type as ints, then CN, TW and EN as UTF strings; a failure is printed and
	 * leaves datas null or partly filled.
	 */
	public static void load() {

		shuxingtubiaoBean row;
		DataInputStream din;

		String path;
		int i;

		path = Sys.defRoot + "shuxingtubiao.bin";
		try {
			din = Tool.getDataInputStream(path);
			int len = din.readInt();
			types = new int[len];
			for (i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}

			len = din.readInt();
			datas = new shuxingtubiaoBean[len];
			for (i = 0; i < datas.length; i++) {
				row = new shuxingtubiaoBean();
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

	/**
	 * Unlike BroadcastText_Def.getText, there is no bounds check, so an ID outside datas throws.
	 * Language 1 gives TW, 2 gives EN, and anything else gives CN.
	 */
	public static String getText(int ID) {
		String text = datas[ID].TextCN;
		switch (Sys.getLan()) {
		case 1:
			text = datas[ID].TextTW;
			break;
		case 2:
			text = datas[ID].TextEN;
			break;
		}

		return text;
	}

}
