/*
 * Loads the OperateItems table into datas and maps between row indices, WangRuiID values and
 * localized text. load must run first. getCommonID turns a WangRuiID into a row index, and
 * getCommonType, getName and getDes then take that index.
 */
package com.brivavan.user.interstellar.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;
import com.brivavan.user.interstellar.Statics.StaticsVariables;

import java.io.DataInputStream;

public class Common_Def extends StaticsVariables {

	public static final int	BYTE	= 0;
	public static final int	SHORT	= 1;
	public static final int	INT		= 2;
	public static final int	STRING	= 3;

	public static OperateItemsBean[] datas;
	public static int[] types;

	public Common_Def() {
	}

	public static void load() {
		String path = Sys.defRoot + "OperateItems.bin";
		try {
			DataInputStream din = Tool.getDataInputStream(path);
			int len = din.readInt();
			types = new int[len];
			for (int i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}
			len = din.readInt();
			datas = new OperateItemsBean[len];
			for (int i = 0; i < datas.length; i++) {
				// Each row reads an int, six UTF strings and two ints, in this order. A failure is
				// printed and leaves datas partly filled.
				OperateItemsBean row = new OperateItemsBean();
				row.ID = din.readInt();
				row.NameCN = din.readUTF();
				row.NameTW = din.readUTF();
				row.NameEn = din.readUTF();
				row.DescCN = din.readUTF();
				row.DescTW = din.readUTF();
				row.DescEn = din.readUTF();
				row.Quality = din.readInt();
				row.WangRuiID = din.readInt();
				datas[i] = row;
			}
			din.close();
			din = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A linear scan returns the first row index whose WangRuiID equals type, or -1 if none does;
	 * for example, with WangRuiIDs 5, 9, 9 a type of 9 gives 1.
	 */
	public static int getCommonID(int type) {
		for (int i = 0; i < datas.length; i++) {
			if (datas[i].WangRuiID == type) {
				return i;
			}
		}
		return -1;
	}
	
	public static int getCommonType(int ID) {
		return datas[ID].WangRuiID;
	}
	
	/**
	 * Sys.getLan picks the column: 1 gives NameTW, 2 gives NameEn, and any other value keeps
	 * NameCN. getDes follows the same rule.
	 */
	public static String getName(int ID){
		String name = datas[ID].NameCN;
		
		switch(Sys.getLan()){
		case 1:
			name = datas[ID].NameTW;
			break;
		case 2:
			name = datas[ID].NameEn;
			break;
		}
		
		return name;
	}
	
	public static String getDes(int ID){
		String des = datas[ID].DescCN;
		
		switch(Sys.getLan()){
		case 1:
			des = datas[ID].DescTW;
			break;
		case 2:
			des = datas[ID].DescEn;
			break;
		}
		
		return des;
	}

	public static class OperateItemsBean {
		public int	ID;
		public String	NameCN;
		public String	NameTW;
		public String	NameEn;
		public String	DescCN;
		public String	DescTW;
		public String	DescEn;
		public int	Quality;
		public int	WangRuiID;
		public OperateItemsBean() {
		}
	}
}
