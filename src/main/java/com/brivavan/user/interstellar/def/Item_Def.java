/*
 * Loads shop item rows from RefreshShop.bin into datas, and maps between item type codes and their
 * positions in StaticsVariables.EQUIPTYPE. load reads the header bytes into types, then each row's
 * three names, three descriptions, prices, weight and ids in file order. getItemsID and
 * getItemsType convert between a type code and its EQUIPTYPE position. getWangruiID uses that
 * position as a row index, and getName and getDes pick a language variant of a row by
 * Sys.getLan().
 */
package com.brivavan.user.interstellar.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;
import com.brivavan.user.interstellar.Statics.StaticsVariables;

import java.io.DataInputStream;

public class Item_Def extends StaticsVariables{
	public final static int BYTE	=0;
	public final static int SHORT	=1;
	public final static int INT	=2;
	public final static int STRING	=3;
	
	public static int[] types;
	
	public static class RefreshShopBean{
		public int ID;
		public String UnitIdCN;
		public String UnitIdTW;
		public String UnitIdEN;
		public String DescCN;
		public String DescTW;
		public String DescEn;
		public int Type;
		public int Quality;
		public int PriceType;
		public int Gold;
		public int Money;
		public int Weight;
		public int ItemID;
		public float Coefficient;
		public int BaseID;
		public int BaseNumber;
		public int ExclusiveID;
		public int ExclusiveNumber;
		public int SpecialID;
		public int SpecialNumber;
		public int WangRuiID;
	}
	public static RefreshShopBean[] datas;
	
	public static void load(){
		String path=Sys.defRoot+"RefreshShop.bin";
		try{
			DataInputStream din=Tool.getDataInputStream(path);
			int len=din.readInt();
			types=new int[len];
			for(int i=0;i<types.length;i++){
				types[i]=din.readByte();
			}
			int dataLen=din.readInt();
			datas=new RefreshShopBean[dataLen];
			for(int i=0;i<dataLen;i++){
				RefreshShopBean data=new RefreshShopBean();
				data.ID=din.readInt();
				data.UnitIdCN=din.readUTF();
				data.UnitIdTW=din.readUTF();
				data.UnitIdEN=din.readUTF();
				data.DescCN=din.readUTF();
				data.DescTW=din.readUTF();
				data.DescEn=din.readUTF();
				data.Type=din.readInt();
				data.Quality=din.readInt();
				data.PriceType=din.readInt();
				data.Gold=din.readInt();
				data.Money=din.readInt();
				data.Weight=din.readInt();
				data.ItemID=din.readInt();
				data.Coefficient=din.readFloat();
				data.BaseID=din.readInt();
				data.BaseNumber=din.readInt();
				data.ExclusiveID=din.readInt();
				data.ExclusiveNumber=din.readInt();
				data.SpecialID=din.readInt();
				data.SpecialNumber=din.readInt();
				data.WangRuiID=din.readInt();
				datas[i]=data;
			}
			din.close();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 根据type，取得 ID
	 * @param type
	 * @return 如果找不到的话，返回 -1
	 */
	public static int getItemsID(int type){
		// Returns the first matching position, so a code that appears twice in EQUIPTYPE maps to
		// its earlier index.
		for(int i=0;i<StaticsVariables.EQUIPTYPE.length;i++){
			if (StaticsVariables.EQUIPTYPE[i]==type) {
				return i;
			}
		}
		return -1;
	}
	
	public static int getItemsType(int ID) {
		// An out-of-range ID gives -1 here instead of an exception, the same value getItemsID uses
		// for not found.
		if (ID < 0 || ID >= StaticsVariables.EQUIPTYPE.length) {
			return -1;
		}
		return StaticsVariables.EQUIPTYPE[ID];
	}
	
	public static int getWangruiID(int type) {
		for (int i = 0; i < StaticsVariables.EQUIPTYPE.length; i++) {
			if (StaticsVariables.EQUIPTYPE[i] == type) {
				// The EQUIPTYPE position is used directly as a datas row, so rows must follow
				// EQUIPTYPE order. A match at a position past the end of datas throws.
				return datas[i].WangRuiID;
			}
		}
		return -1;
	}
	
	public static String getName(int ID) {
		// Language 1 selects the TW name and 2 the EN name; any other value keeps the CN one. ID
		// is not range-checked.
		String name = datas[ID].UnitIdCN;
		switch (Sys.getLan()) {
		case 1:
			name = datas[ID].UnitIdTW;
			break;
		case 2:
			name = datas[ID].UnitIdEN;
			break;
		default:
			break;
		}
		return name;
	}
	
	public static String getDes(int ID) {
		String des = datas[ID].DescCN;
		switch (Sys.getLan()) {
		case 1:
			des = datas[ID].DescTW;
			break;
		case 2:
			des = datas[ID].DescEn;
			break;
		default:
			break;
		}
		return des;
	}
}
