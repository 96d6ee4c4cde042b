/*
 * Loads TaskLogOnce.bin into datas and returns a row's title in the current language. Its row
 * layout matches the daily task table: two ints, three UTF strings, then six ints. load must run
 * first; a read error is printed and leaves datas null or with trailing null rows.
 */
package com.brivavan.user.interstellar.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;

public class TaskLogOnce_Def {
	
	public static final int BYTE = 0;
	public static final int SHORT = 1;
	public static final int INT = 2;
	public static final int STRING = 3;

	public static int[] types;
	
	public static TaskLogOnceBean[] datas;
	
	public static class TaskLogOnceBean {
		public int ID;
		public int VIPOnly;
		public String TitleCN;
		public String TitleTW;
		public String TitleEn;
		public int TaskType;
		public int DaylyType;
		public int TaskNum;
		public int GainItemID;
		public int GainNum;
		public int WangRuiID;
	}
	
	public static void load(){
		String path = Sys.defRoot + "TaskLogOnce.bin";
		try {
			DataInputStream din = Tool.getDataInputStream(path);
			int len = din.readInt();
			types = new int[len];
			for (int i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}
			int dataLen = din.readInt();//data
			datas = new TaskLogOnceBean[dataLen];
			// Field reads follow the file's column order; one misplaced read misaligns every field
			// after it, including all later rows.
			for (int i = 0; i < dataLen; i++) {
				TaskLogOnceBean row = new TaskLogOnceBean();
				row.ID = din.readInt();//ID
				row.VIPOnly = din.readInt();
				row.TitleCN = din.readUTF();//任务描述CN
				row.TitleTW = din.readUTF();//任务描述TW
				row.TitleEn = din.readUTF();//任务描述EN
				row.TaskType = din.readInt();
				row.DaylyType = din.readInt();
				row.TaskNum = din.readInt();//任务参数
				row.GainItemID = din.readInt();
				row.GainNum = din.readInt();
				row.WangRuiID = din.readInt();
				datas[i] = row;
			}
			din.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * ID is an array position, and an out-of-range value throws. CN is kept for any language code
	 * other than 1 (TW) and 2 (En).
	 */
	public static String getTitle(int ID) {
		String title = datas[ID].TitleCN;
		switch (Sys.getLan()) {
		case 0:
			title = datas[ID].TitleCN;
			break;
		case 1:
			title = datas[ID].TitleTW;
			break;
		case 2:
			title = datas[ID].TitleEn;
			break;
		default:
			break;
		}
		return title;
	}
	
}
