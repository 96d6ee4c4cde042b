/*
 * Loads ZBBuild.bin into datas and connects world-battle map grids, building ids and bullet type
 * codes to it. getTableID turns a grid key into the building id stored on that grid, and getName
 * and getDetail use that id as an index into datas. Both return an empty string for a negative id,
 * so a -1 from getTableID gives "" instead of an index error. getBulletType and getBuildingID
 * convert between building ids and bullet codes, and load must run before getName or getDetail.
 */
package com.brivavan.user.interstellar.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.ixrerel.role.hegemonygrid.HegemonyGrid;
import com.ixrerel.role.hegemonygrid.Sta_Hegemony;
import com.ixrerel.ui.UI_WorldBattle_Map;

import java.io.DataInputStream;

public class WorldBattle_Building_Def extends StaticsVariables{

	public static final int BYTE = 0;
	public static final int SHORT = 1;
	public static final int INT = 2;
	public static final int STRING = 3;

	public static int[] types;
	
	public static ZBBuildBean[] datas;
	
	public static class ZBBuildBean{
		public int ID;
		public String NameCN;
		public String NameTW;
		public String NameEN;
		public String DetailCN;
		public String DetailTW;
		public String DetailEn;
		public int    RangeType;
		public int    RangeSize;
		public int	  BuildMetal;
		public int    UseEnergy;
		public int    BuildHP;
		public int    AutoAtkHP;
		public float  AutoAtkBili;
		public int    AutoAtkCD;
		public int    UseAtkHP;
		public float  UseAtkBili;
		public int    UseAtkCD;
	}
	
	public static void load(){
		String path = Sys.defRoot + "ZBBuild.bin";
		try {
			DataInputStream din = Tool.getDataInputStream(path);
			int len = din.readInt();
			types = new int[len];
			for (int i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}
			int dataLen = din.readInt();//data
			datas = new ZBBuildBean[dataLen];
			// Row order is one int, six UTF strings, then ints, with floats read only for
			// AutoAtkBili and UseAtkBili.
			for (int i = 0; i < dataLen; i++) {
				ZBBuildBean row = new ZBBuildBean();
				row.ID = din.readInt();
				row.NameCN = din.readUTF();
				row.NameTW = din.readUTF();
				row.NameEN = din.readUTF();
				row.DetailCN = din.readUTF();
				row.DetailTW = din.readUTF();
				row.DetailEn = din.readUTF();
				row.RangeType = din.readInt();
				row.RangeSize = din.readInt();
				row.BuildMetal = din.readInt();
				row.UseEnergy = din.readInt();
				row.BuildHP = din.readInt();
				row.AutoAtkHP = din.readInt();
				row.AutoAtkBili = din.readFloat();
				row.AutoAtkCD = din.readInt();
				row.UseAtkHP = din.readInt();
				row.UseAtkBili = din.readFloat();
				row.UseAtkCD = din.readInt();
				datas[i] = row;
			}
			din.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns -1 when no grid exists for key, when the grid holds no building, or when its
	 * building has no buildData. Otherwise it returns buildData.buildId, which getName and
	 * getDetail treat as a datas index.
	 */
	public static int getTableID(int key){
		if(Sta_Hegemony.isGridExist(key, UI_WorldBattle_Map.allHGrids)){
			HegemonyGrid hg = UI_WorldBattle_Map.allHGrids.get(key);
			if(hg.isBuilding() && hg.building.buildData != null){
				return hg.building.buildData.buildId;
			}else{
				return -1;
			}
		}else{
			return -1;
		}
	}
	
	/**
	 * An unknown language code gives "" here rather than falling back to the CN name. A tableID at
	 * or beyond datas.length still throws.
	 */
	public static String getName(int tableID) {
		String name;
		if(tableID < 0){
			name = "";
		}else{
			switch (Sys.getLan()) {
			case 0:
				name = datas[tableID].NameCN;
				break;
			case 1:
				name = datas[tableID].NameTW;
				break;
			case 2:
				name = datas[tableID].NameEN;
				break;
			default:
				name = "";
				break;
			}
		}
		return name;
	}
	
	/**
	 * Follows the same rules as getName: a negative tableID or an unknown language code gives "".
	 */
	public static String getDetail(int tableID) {
		String detail;
		if(tableID < 0){
			detail = "";
		}else{
			switch (Sys.getLan()) {
			case 0:
				detail = datas[tableID].DetailCN;
				break;
			case 1:
				detail = datas[tableID].DetailTW;
				break;
			case 2:
				detail = datas[tableID].DetailEn;
				break;
			default:
				detail = "";
				break;
			}
		}
		return detail;
	}
	
	
	/**
	 * Maps building 2, 3 and 4 to 3510, 3520 and 3530. Any other id, including 1, gives 3500.
	 */
	public static int getBulletType(int buildingID){
		int buletType = 3500;
		switch(buildingID){
		case 2:
			buletType = 3510;
			break;
		case 3:
			buletType = 3520;
			break;
		case 4:
			buletType = 3530;
			break;
		default:
			break;
		}
		return buletType;
	}
	
	/**
	 * Inverse of getBulletType: 3510, 3520 and 3530 give 2, 3 and 4, and any other code gives 1. A
	 * round trip from building 7 therefore returns 1 (7 to 3500 to 1).
	 */
	public static int getBuildingID(int bulletType){
		int buildID = 1;
		switch(bulletType){
		case 3510:
			buildID = 2;
			break;
		case 3520:
			buildID = 3;
			break;
		case 3530:
			buildID = 4;
			break;
		default:
			break;
		}
		return buildID;
	}
}
