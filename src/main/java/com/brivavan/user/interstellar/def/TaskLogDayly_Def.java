/*
 * Loads TaskLogDayly.bin into datas and converts between a row's array position and its WangRuiID.
 * It also returns a row's title in the current language. load must finish before any other method
 * here, because all of them read datas directly. A failure during load is printed and not
 * rethrown.
 */
package com.brivavan.user.interstellar.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;

public class TaskLogDayly_Def {
	
	public static final int BYTE = 0;
	public static final int SHORT = 1;
	public static final int INT = 2;
	public static final int STRING = 3;

	public static int[] types;
	
	public static TaskLogDaylyBean[] datas;
	
	public static class TaskLogDaylyBean {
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
		String path = Sys.defRoot + "TaskLogDayly.bin";
		try {
			DataInputStream din = Tool.getDataInputStream(path);
			int len = din.readInt();
			types = new int[len];
			for (int i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}
			int dataLen = din.readInt();//data
			datas = new TaskLogDaylyBean[dataLen];
			// Row layout is two ints, three UTF strings, then six ints. Every read must stay in
			// this order to keep later rows aligned.
			for (int i = 0; i < dataLen; i++) {
				TaskLogDaylyBean row = new TaskLogDaylyBean();
				row.ID = din.readInt();//ID
				row.VIPOnly = din.readInt();
				row.TitleCN = din.readUTF();//任务描述CN
				row.TitleTW = din.readUTF();//任务描述TW
				row.TitleEn = din.readUTF();//任务描述EN
				row.TaskType = din.readInt();
				row.DaylyType = din.readInt();//是否不算入日常每日任务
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
	 * A linear scan that returns the array position of the first row whose WangRuiID matches, or
	 * -1 when none does. With duplicates, only the earliest match counts: WangRuiID values {7, 9,
	 * 9} and an argument of 9 give 1.
	 */
	public static int getID(int wangruiID) {
		for (int i = 0; i < datas.length; i++) {
			if(datas[i].WangRuiID == wangruiID) {
				return i;
			}
		}
		return -1;
	}
	/**
	 * Inverse of getID for a valid position. ID here is an array index, not the row's ID field.
	 */
	public static int getWangruiID(int ID) {
		return datas[ID].WangRuiID;
	}
	
	/**
	 * Keeps TitleCN for any language code other than 1 (TW) or 2 (En).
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
