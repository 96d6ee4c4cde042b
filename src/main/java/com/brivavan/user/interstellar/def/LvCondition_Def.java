/*
 * Loads the script rows for the current mission from a numbered Lvjiaoben file into datas. The
 * file name comes from the inherited curMission, so curMission must be set before load. Each row
 * holds condition and event fields, plus a value the file does not carry.
 */
package com.brivavan.user.interstellar.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;
import com.brivavan.user.interstellar.Statics.StaticsVariables;

import java.io.DataInputStream;

public class LvCondition_Def extends StaticsVariables {
	public final static int BYTE = 0;
	public final static int SHORT = 1;
	public final static int INT = 2;
	public final static int STRING = 3;

	public static int[] types;

	public static class LvjiaobenBean {
		public int value;
		public int ID;
		public int ConditionVal;
		public int ConditionType;
		public String ConditionExpl;
		public String ConditionArgu;
		public int EventType;
		public String EventExpl;
		public String EventArgu;
		public String LogicArgu;
	}

	public static LvjiaobenBean[] datas;

	public static void load() {
		String missionString;
		// Pads the mission number to two digits: mission 7 reads Lvjiaoben07.bin and mission 12
		// reads Lvjiaoben12.bin.
		if (curMission < 10) {
			missionString = "0" + curMission;
		} else {
			missionString = "" + curMission;
		}
		String path = Sys.defRoot + "Lvjiaoben" + missionString + ".bin";
		try {
			DataInputStream din = Tool.getDataInputStream(path);
			// The header byte codes come before the row count, so they must be consumed even
			// though rows are parsed in a fixed order.
			int len = din.readInt();
			types = new int[len];
			for (int i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}
			int dataLen = din.readInt();
			datas = new LvjiaobenBean[dataLen];
			for (int i = 0; i < dataLen; i++) {
				LvjiaobenBean data = new LvjiaobenBean();
				// value is not stored in the file, and every load resets it to 0 for each row.
				data.value = 0;
				data.ID = din.readInt();
				data.ConditionVal = din.readInt();
				data.ConditionType = din.readInt();
				data.ConditionExpl = din.readUTF();
				data.ConditionArgu = din.readUTF();
				data.EventType = din.readInt();
				data.EventExpl = din.readUTF();
				data.EventArgu = din.readUTF();
				data.LogicArgu = din.readUTF();
				datas[i] = data;
			}
			din.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
