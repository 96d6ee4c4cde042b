/*
 * Loads plant sites from ZBPlant.bin into two stores: the datas array, and the plantInfos map
 * keyed by Sta_Hegemony.XYtoKey of each row's map coordinates. Callers can then look a plant up by
 * row index (getName) or by map cell (getPlantInfo, getName2). All three need load to have run
 * first.
 */
package com.brivavan.user.interstellar.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.ixrerel.role.hegemonygrid.Sta_Hegemony;

import java.io.DataInputStream;
import java.util.HashMap;

public class WorldBattle_Plant_Def extends StaticsVariables{
	public static final int BYTE = 0;
	public static final int SHORT = 1;
	public static final int INT = 2;
	public static final int STRING = 3;

	// 数据块
	public static ZBPlantBean[] datas;
	// 数据模板
	public static int types[];
	
	/**
	 * Shared by getPlantInfo and getName2. When several rows share one cell key, only the last row
	 * read is kept.
	 */
	public static HashMap<Integer, ZBPlantBean> plantInfos = new HashMap<Integer, ZBPlantBean>();
	
	public static void load() {
		String path = Sys.defRoot + "ZBPlant.bin";
		DataInputStream din;
		try {
			// Layout: an int column count, one type byte per column, an int row count, then for
			// each row two int coordinates, three UTF names and five ints. Each row goes into both
			// stores before the next row is read, so a failure partway through leaves both stores
			// holding the rows read so far.
			din = Tool.getDataInputStream(path);
			int len = din.readInt();
			types = new int[len];
			for (int i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}
			int dataLen = din.readInt();
			datas = new ZBPlantBean[dataLen];
			for (int i = 0; i < dataLen; i++) {
				ZBPlantBean row = new ZBPlantBean();
				row.MapX = din.readInt();
				row.MapY = din.readInt();
				row.NameCN = din.readUTF();
				row.NameTW = din.readUTF();
				row.NameEN = din.readUTF();
				row.PlantType = din.readInt();
				row.PlantLv = din.readInt();
				row.Metal = din.readInt();
				row.Energy = din.readInt();
				row.PlantHP = din.readInt();
				datas[i] = row;
				
				int key = Sta_Hegemony.XYtoKey(row.MapX, row.MapY);
				plantInfos.put(key, row);
			}
			din.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * tableID is used directly as an index into datas. Languages 0, 1 and 2 pick CN, TW and EN;
	 * any other language gives the empty string.
	 */
	public static String getName(int tableID) {
		String s = "";
		switch(Sys.getLan()){
		case 0:
			s = datas[tableID].NameCN;
			break;
		case 1:
			s = datas[tableID].NameTW;
			break;
		case 2:
			s = datas[tableID].NameEN;
			break;
		}
		return s;
	}
	
	/**
	 * Returns null when no plant is stored at the cell key.
	 */
	public static ZBPlantBean getPlantInfo(int key){
		return plantInfos.containsKey(key)? plantInfos.get(key) : null;
	}

	/**
	 * Chooses the language the same way as getName, but looks the plant up by cell key. An unknown
	 * key yields the empty string, so a '&' in a log template then turns into nothing.
	 */
	public static String getName2(int key) {
		String s = "";
		if(!plantInfos.containsKey(key)){
			return s;
		}
		ZBPlantBean plantInfo = plantInfos.get(key);
		switch(Sys.getLan()){
		case 0:
			s = plantInfo.NameCN;
			break;
		case 1:
			s = plantInfo.NameTW;
			break;
		case 2:
			s = plantInfo.NameEN;
			break;
		}
		return s;
	}

	public static class ZBPlantBean {
	    public int MapX;
	    public int MapY;
	    public String NameCN;
	    public String NameTW;
	    public String NameEN;
	    public int PlantType;
	    public int PlantLv;
	    public int Metal;
	    public int Energy;
	    public int PlantHP;
	}
}
