/*
 * Loads localized battle-log templates from ZBBattleLog.bin and fills in their placeholders.
 * getName picks a template's text for the current language. getRealName expands the marks in such
 * text, using the caller's arguments, building names from WorldBattle_Building_Def and plant names
 * from WorldBattle_Plant_Def. load must run before either method is called.
 */
package com.brivavan.user.interstellar.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;
import com.ixrerel.role.hegemonygrid.Sta_Hegemony;

import java.io.DataInputStream;
import java.util.ArrayList;

public class WorldBattle_Log_Def{
	public static final int BYTE = 0;
	public static final int SHORT = 1;
	public static final int INT = 2;
	public static final int STRING = 3;

	// 数据块
	public static ZBBattleLogBean[] datas;
	// 数据模板
	public static int types[];

	public static void load() {
		String path = Sys.defRoot + "ZBBattleLog.bin";
		DataInputStream din;
		try {
			// Same header as the other tables: an int column count with one type byte per column,
			// then an int row count. Each row is an int followed by three UTF strings, in the
			// order the file stores them.
			din = Tool.getDataInputStream(path);
			int len = din.readInt();
			types = new int[len];
			for (int i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}
			int dataLen = din.readInt();
			datas = new ZBBattleLogBean[dataLen];
			for (int i = 0; i < dataLen; i++) {
				ZBBattleLogBean row = new ZBBattleLogBean();
				row.ID = din.readInt();
				row.Text1CN = din.readUTF();
				row.Text1TW = din.readUTF();
				row.Text1EN = din.readUTF();
				datas[i] = row;
			}
			din.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Languages 0, 1 and 2 select the CN, TW and EN text. Any other language returns the empty
	 * string, and so does a tableID at or past the end of datas.
	 */
	public static String getName(int tableID) {
		String s = "";
		if(tableID >= datas.length){
			return s;
		}
		switch(Sys.getLan()){
		case 0:
			s = datas[tableID].Text1CN;
			break;
		case 1:
			s = datas[tableID].Text1TW;
			break;
		case 2:
			s = datas[tableID].Text1EN;
			break;
		}
		return s;
	}
	
	/**
	 * Scans the text left to right. '#n' becomes strList entry n. '~n' becomes the building name
	 * for the ID parsed from entry n, if that ID is not negative. '&' becomes the plant name at
	 * (mapX, mapY). Only one digit follows a mark, so only indexes 0 to 9 can be reached, and each
	 * replace swaps every occurrence of the token. Example: "#0 took ~1" with ["X", "4"] gives "X
	 * took " followed by building 4's name. A failing step is printed and the scan goes on.
	 */
	public static String getRealName(String snapStr, ArrayList<String> strList, int mapX, int mapY) {
		for (int i = 0; i < snapStr.length(); i++) {
			try {
				if (snapStr.charAt(i) == '#') {
					String tempstr = snapStr.charAt(i) + "" + snapStr.charAt(i + 1);
					int index = Integer.parseInt(snapStr.charAt(i + 1) + "");
					snapStr = snapStr.replace(tempstr, strList.get(index));
				}else if(snapStr.charAt(i) == '~'){
					String tempstr = snapStr.charAt(i) + "" + snapStr.charAt(i + 1);
					int index = Integer.parseInt(snapStr.charAt(i + 1) + "");
					int buildingTableID = Integer.parseInt((strList.get(index)) + "");
					if(buildingTableID >= 0){
						snapStr = snapStr.replace(tempstr, WorldBattle_Building_Def.getName(buildingTableID));
					}
				}else if(snapStr.charAt(i) == '&'){
					snapStr = snapStr.replace(snapStr.charAt(i) + "", WorldBattle_Plant_Def.getName2(Sta_Hegemony.XYtoKey(mapX, mapY)));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return snapStr;
	}

	public static class ZBBattleLogBean {
	    public int ID;
	    public String Text1CN;
	    public String Text1TW;
	    public String Text1EN;
	}
}
