/*
 * Loads VIPlevel.bin into datas, one row per entry, and returns any of a row's six descriptions in
 * the current language. Each row holds VIPLV and BuyGemNum, four item and quantity pairs, then six
 * groups of three localized strings plus one int. load must complete before any getDes method,
 * since they index datas by array position. A load error is printed and leaves datas null or with
 * null rows after the failure point.
 */
package com.brivavan.user.interstellar.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;
import com.brivavan.user.interstellar.Statics.StaticsVariables;

import java.io.DataInputStream;

public class VipInfo_Def extends StaticsVariables {
	
	public static final int BYTE = 0;
	public static final int SHORT = 1;
	public static final int INT = 2;
	public static final int STRING = 3;

	public static int[] types;
	
	public static VIPlevelBean[] datas;
	
	public static class VIPlevelBean {
		public int VIPLV;
		public int BuyGemNum;
		/**
		 * GainItemIDn pairs with GainNumn for n from 1 to 4, and both are read in that interleaved
		 * order.
		 */
		public int GainItemID1;
		public int GainNum1;
		public int GainItemID2;
		public int GainNum2;
		public int GainItemID3;
		public int GainNum3;
		public int GainItemID4;
		public int GainNum4;
		/**
		 * Each description group is read as its CN, TW and En strings followed by its DescNum, for
		 * six groups in all.
		 */
		public String Desc1CN;
		public String Desc1TW;
		public String Desc1En;
		public int    DescNum1;
		public String Desc2CN;
		public String Desc2TW;
		public String Desc2En;
		public int    DescNum2;
		public String Desc3CN;
		public String Desc3TW;
		public String Desc3En;
		public int    DescNum3;
		public String Desc4CN;
		public String Desc4TW;
		public String Desc4En;
		public int    DescNum4;
		public String Desc5CN;
		public String Desc5TW;
		public String Desc5En;
		public int    DescNum5;
		public String Desc6CN;
		public String Desc6TW;
		public String Desc6En;
		public int    DescNum6;
		
	}
	
	public static void load(){
		String path = Sys.defRoot + "VIPlevel.bin";
		try {
			DataInputStream din = Tool.getDataInputStream(path);
			int len = din.readInt();
			types = new int[len];
			for (int i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}
			int dataLen = din.readInt();//data
			datas = new VIPlevelBean[dataLen];
			// Row read order is ten ints, then six repetitions of three UTF strings plus one int.
			// A single misplaced read shifts every later field and row.
			for (int i = 0; i < dataLen; i++) {
				VIPlevelBean row = new VIPlevelBean();
				row.VIPLV = din.readInt();
				row.BuyGemNum = din.readInt();
				row.GainItemID1 = din.readInt();
				row.GainNum1 = din.readInt();
				row.GainItemID2 = din.readInt();
				row.GainNum2 = din.readInt();
				row.GainItemID3 = din.readInt();
				row.GainNum3 = din.readInt();
				row.GainItemID4 = din.readInt();
				row.GainNum4 = din.readInt();
				row.Desc1CN = din.readUTF();
				row.Desc1TW = din.readUTF();
				row.Desc1En = din.readUTF();
				row.DescNum1 = din.readInt();
				row.Desc2CN = din.readUTF();
				row.Desc2TW = din.readUTF();
				row.Desc2En = din.readUTF();
				row.DescNum2 = din.readInt();
				row.Desc3CN = din.readUTF();
				row.Desc3TW = din.readUTF();
				row.Desc3En = din.readUTF();
				row.DescNum3 = din.readInt();
				row.Desc4CN = din.readUTF();
				row.Desc4TW = din.readUTF();
				row.Desc4En = din.readUTF();
				row.DescNum4 = din.readInt();
				row.Desc5CN = din.readUTF();
				row.Desc5TW = din.readUTF();
				row.Desc5En = din.readUTF();
				row.DescNum5 = din.readInt();
				row.Desc6CN = din.readUTF();
				row.Desc6TW = din.readUTF();
				row.Desc6En = din.readUTF();
				row.DescNum6 = din.readInt();
				datas[i] = row;
			}
			din.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Keeps Desc1CN unless the language code is 1 (TW) or 2 (En). An ID outside datas throws.
	 */
	public static String getDes1(int ID) {
		String des = datas[ID].Desc1CN;
		switch (Sys.getLan()) {
		case 0:
			des = datas[ID].Desc1CN;
			break;
		case 1:
			des = datas[ID].Desc1TW;
			break;
		case 2:
			des = datas[ID].Desc1En;
			break;
		default:
			break;
		}
		return des;
	}
	
	/**
	 * Same language selection as getDes1, applied to the second description.
	 */
	public static String getDes2(int ID) {
		String des = datas[ID].Desc2CN;
		switch (Sys.getLan()) {
		case 0:
			des = datas[ID].Desc2CN;
			break;
		case 1:
			des = datas[ID].Desc2TW;
			break;
		case 2:
			des = datas[ID].Desc2En;
			break;
		default:
			break;
		}
		return des;
	}
	
	/**
	 * Same language selection as getDes1, applied to the third description.
	 */
	public static String getDes3(int ID) {
		String des = datas[ID].Desc3CN;
		switch (Sys.getLan()) {
		case 0:
			des = datas[ID].Desc3CN;
			break;
		case 1:
			des = datas[ID].Desc3TW;
			break;
		case 2:
			des = datas[ID].Desc3En;
			break;
		default:
			break;
		}
		return des;
	}
	
	/**
	 * Same language selection as getDes1, applied to the fourth description.
	 */
	public static String getDes4(int ID) {
		String des = datas[ID].Desc4CN;
		switch (Sys.getLan()) {
		case 0:
			des = datas[ID].Desc4CN;
			break;
		case 1:
			des = datas[ID].Desc4TW;
			break;
		case 2:
			des = datas[ID].Desc4En;
			break;
		default:
			break;
		}
		return des;
	}
	
	/**
	 * Same language selection as getDes1, applied to the fifth description.
	 */
	public static String getDes5(int ID) {
		String des = datas[ID].Desc5CN;
		switch (Sys.getLan()) {
		case 0:
			des = datas[ID].Desc5CN;
			break;
		case 1:
			des = datas[ID].Desc5TW;
			break;
		case 2:
			des = datas[ID].Desc5En;
			break;
		default:
			break;
		}
		return des;
	}
	
	/**
	 * Same language selection as getDes1, applied to the sixth description.
	 */
	public static String getDes6(int ID) {
		String des = datas[ID].Desc6CN;
		switch (Sys.getLan()) {
		case 0:
			des = datas[ID].Desc6CN;
			break;
		case 1:
			des = datas[ID].Desc6TW;
			break;
		case 2:
			des = datas[ID].Desc6En;
			break;
		default:
			break;
		}
		return des;
	}
	
	
}
