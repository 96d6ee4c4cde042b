/*
 * Loads Lvmonster.bin, whose rows hold an ID and 21 per-mission level columns lv00 to lv20, and
 * looks up the enemy level of a row for the current mission. load reads the header bytes into
 * types, then a row count and 22 integers per row in file order. getCurMissionLv reads the
 * inherited curMission to choose the column, so the table must be loaded and the mission set
 * first.
 */
package com.brivavan.user.interstellar.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;
import com.brivavan.user.interstellar.Statics.StaticsVariables;

import java.io.DataInputStream;

public class LvMonster_Def extends StaticsVariables{
	public final static int BYTE	=0;
	public final static int SHORT	=1;
	public final static int INT	=2;
	public final static int STRING	=3;
	
	public static int[] types;
	
	/**
	 * Each lvNN column is the value for mission NN, and it is selected only through the switch in
	 * getCurMissionLv.
	 */
	public static class LvmonsterBean{
		public int ID;
		public int lv00;
		public int lv01;
		public int lv02;
		public int lv03;
		public int lv04;
		public int lv05;
		public int lv06;
		public int lv07;
		public int lv08;
		public int lv09;
		public int lv10;
		public int lv11;
		public int lv12;
		public int lv13;
		public int lv14;
		public int lv15;
		public int lv16;
		public int lv17;
		public int lv18;
		public int lv19;
		public int lv20;
	}
	public static LvmonsterBean[] datas;
	
	public static void load(){
		String path=Sys.defRoot+"Lvmonster.bin";
		try{
			DataInputStream din=Tool.getDataInputStream(path);
			int len=din.readInt();
			types=new int[len];
			for(int i=0;i<types.length;i++){
				types[i]=din.readByte();
			}
			int dataLen=din.readInt();
			datas=new LvmonsterBean[dataLen];
			for(int i=0;i<dataLen;i++){
				LvmonsterBean data=new LvmonsterBean();
				data.ID=din.readInt();
				// The 21 level reads must stay in lv00 to lv20 order to line up with the file's
				// columns.
				data.lv00=din.readInt();
				data.lv01=din.readInt();
				data.lv02=din.readInt();
				data.lv03=din.readInt();
				data.lv04=din.readInt();
				data.lv05=din.readInt();
				data.lv06=din.readInt();
				data.lv07=din.readInt();
				data.lv08=din.readInt();
				data.lv09=din.readInt();
				data.lv10=din.readInt();
				data.lv11=din.readInt();
				data.lv12=din.readInt();
				data.lv13=din.readInt();
				data.lv14=din.readInt();
				data.lv15=din.readInt();
				data.lv16=din.readInt();
				data.lv17=din.readInt();
				data.lv18=din.readInt();
				data.lv19=din.readInt();
				data.lv20=din.readInt();
				datas[i]=data;
			}
			din.close();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 取得当前关卡地图对应的敌人等级
	 */
	public static int getCurMissionLv(int IDCAMP) {
		int lv = 0;
		// IDCAMP is used as the array row, not matched to the ID field. For example, curMission 3
		// and IDCAMP 1 return datas[1].lv03. A curMission outside 0 to 20 matches no case and
		// returns 0 without touching datas. An IDCAMP outside datas throws when a case matches.
		switch (curMission) {
		case 0:
			lv = datas[IDCAMP].lv00;
			break;
		case 1:
			lv = datas[IDCAMP].lv01;
			break;
		case 2:
			lv = datas[IDCAMP].lv02;
			break;
		case 3:
			lv = datas[IDCAMP].lv03;
			break;
		case 4:
			lv = datas[IDCAMP].lv04;
			break;
		case 5:
			lv = datas[IDCAMP].lv05;
			break;
		case 6:
			lv = datas[IDCAMP].lv06;
			break;
		case 7:
			lv = datas[IDCAMP].lv07;
			break;
		case 8:
			lv = datas[IDCAMP].lv08;
			break;
		case 9:
			lv = datas[IDCAMP].lv09;
			break;
		case 10:
			lv = datas[IDCAMP].lv10;
			break;
		case 11:
			lv = datas[IDCAMP].lv11;
			break;
		case 12:
			lv = datas[IDCAMP].lv12;
			break;
		case 13:
			lv = datas[IDCAMP].lv13;
			break;
		case 14:
			lv = datas[IDCAMP].lv14;
			break;
		case 15:
			lv = datas[IDCAMP].lv15;
			break;
		case 16:
			lv = datas[IDCAMP].lv16;
			break;
		case 17:
			lv = datas[IDCAMP].lv17;
			break;
		case 18:
			lv = datas[IDCAMP].lv18;
			break;
		case 19:
			lv = datas[IDCAMP].lv19;
			break;
		case 20:
			lv = datas[IDCAMP].lv20;
			break;
		}
		return lv;
	}
}
