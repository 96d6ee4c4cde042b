/*
 * Loads skill rows from ZBSkill.bin and serves a row's name or detail in the current language.
 * Each row has an ID, a user type, three localized names, three localized details and an energy
 * cost. load must run before getName or getIntro.
 */
package com.brivavan.user.interstellar.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;

public class WorldBattle_Strategy_Def{
	public static final int BYTE = 0;
	public static final int SHORT = 1;
	public static final int INT = 2;
	public static final int STRING = 3;

	// 数据块
	public static ZBSkillBean[] datas;
	// 数据模板
	public static int types[];

	public static void load() {
		String path = Sys.defRoot + "ZBSkill.bin";
		DataInputStream din;
		try {
			// After the shared header of a column count and type bytes, each row is read as int,
			// int, six UTF strings, then int. This order must match the file exactly, because
			// DataInputStream has no field markers.
			din = Tool.getDataInputStream(path);
			int len = din.readInt();
			types = new int[len];
			for (int i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}
			int dataLen = din.readInt();
			datas = new ZBSkillBean[dataLen];
			for (int i = 0; i < dataLen; i++) {
				ZBSkillBean row = new ZBSkillBean();
				row.ID = din.readInt();
				row.UserType = din.readInt();
				row.NameCN = din.readUTF();
				row.NameTW = din.readUTF();
				row.NameEN = din.readUTF();
				row.DetailCN = din.readUTF();
				row.DetailTW = din.readUTF();
				row.DetailEn = din.readUTF();
				row.UseEnergy = din.readInt();
				datas[i] = row;
			}
			din.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Languages 0, 1 and 2 select CN, TW and EN; any other language returns the empty string. An
	 * out-of-range tableID throws ArrayIndexOutOfBoundsException.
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
	 * Applies the same language selection as getName, but to the detail strings.
	 */
	public static String getIntro(int tableID) {
		String s = "";
		switch(Sys.getLan()){
		case 0:
			s = datas[tableID].DetailCN;
			break;
		case 1:
			s = datas[tableID].DetailTW;
			break;
		case 2:
			s = datas[tableID].DetailEn;
			break;
		}
		return s;
	}

	public static class ZBSkillBean {
	    public int ID;
	    public int UserType;
	    public String NameCN;
	    public String NameTW;
	    public String NameEN;
	    public String DetailCN;
	    public String DetailTW;
	    public String DetailEn;
	    public int UseEnergy;
	}
}
