/*
 * Loads Teachtext.bin into datas and returns a row's text for the current language. Each row is
 * two ints followed by three UTF texts. load must precede getText, and errors during load are
 * printed rather than rethrown.
 */
package com.brivavan.user.interstellar.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;
import com.brivavan.user.interstellar.Statics.StaticsVariables;

import java.io.DataInputStream;

public class TeachText_Def extends StaticsVariables {
	
	public static final int BYTE = 0;
	public static final int SHORT = 1;
	public static final int INT = 2;
	public static final int STRING = 3;

	public static int[] types;
	
	public static TeachtextBean[] datas;
	
	public static class TeachtextBean {
		public int ID;
		public int Type;
		public String TextCN;
		public String TextTW;
		public String TextEN;
	}
	
	public static void load(){
		String path = Sys.defRoot + "Teachtext.bin";
		try {
			DataInputStream din = Tool.getDataInputStream(path);
			int len = din.readInt();
			types = new int[len];
			for (int i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}
			int dataLen = din.readInt();//data
			datas = new TeachtextBean[dataLen];
			// Each row must be read as ID, Type, then the CN, TW and EN texts; any other order
			// misreads the stream.
			for (int i = 0; i < dataLen; i++) {
				TeachtextBean row = new TeachtextBean();
				row.ID = din.readInt();//ID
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
	/**
	 * Defaults to TextCN, replaced by TextTW for language 1 and TextEN for language 2; any other
	 * code keeps CN. ID indexes datas by position.
	 */
	public static String getText(int ID) {
		String text = datas[ID].TextCN;
		switch (Sys.getLan()) {
		case 0:
			text = datas[ID].TextCN;
			break;
		case 1:
			text = datas[ID].TextTW;
			break;
		case 2:
			text = datas[ID].TextEN;
			break;
		default:
			break;
		}
		return text;
	}
}
