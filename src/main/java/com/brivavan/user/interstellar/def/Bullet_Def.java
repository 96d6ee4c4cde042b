package com.brivavan.user.interstellar.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;
import com.brivavan.user.interstellar.Statics.StaticsVariables;

import java.io.DataInputStream;

public class Bullet_Def extends StaticsVariables {

	public static final int BYTE = 0;

	public static final int SHORT = 1;

	public static final int INT = 2;

	public static final int STRING = 3;

	public static BulletBean[] datas;

	public static int[] types;

	/**
	 * The codes are not fully sorted, since 3780, 3770 and 3760 appear in that order, and dataID
	 * follows this order, so entries must be edited in pairs.
	 */
	public static final int[] BulletID = { 3000, 3010, 3020, 3030, 3040, 3100, 3110, 3120, 3130, 3140, 3150, 3200,
			3210, 3220, 3230, 3240, 3250, 3260, 3261, 3270, 3280, 3290, 3300, 3310, 3320, 3330, 3340, 3350, 3360, 3370,
			3380, 3390, 3400, 3410, 3420, 3430, 3440, 3450, 3460, 3490, 3700, 3710, 3720, 3730, 3740, 3750, 3780, 3770,
			3760, 3790, 3791, 3500, 3510, 3520, 3530 };

	/**
	 * Sized 55 to match BulletID. Positions 0 to 2 are never assigned and keep the default 0, and
	 * some positions share a value, such as 5 to 7, which all give 3.
	 */
	public static final int[] dataID;

	static {
		dataID = new int[55];
		dataID[3] = 1;
		dataID[4] = 2;
		dataID[5] = 3;
		dataID[6] = 3;
		dataID[7] = 3;
		dataID[8] = 4;
		dataID[9] = 5;
		dataID[10] = 6;
		dataID[11] = 7;
		dataID[12] = 8;
		dataID[13] = 9;
		dataID[14] = 10;
		dataID[15] = 10;
		dataID[16] = 10;
		dataID[17] = 11;
		dataID[18] = 12;
		dataID[19] = 13;
		dataID[20] = 14;
		dataID[21] = 15;
		dataID[22] = 16;
		dataID[23] = 16;
		dataID[24] = 16;
		dataID[25] = 17;
		dataID[26] = 17;
		dataID[27] = 18;
		dataID[28] = 19;
		dataID[29] = 20;
		dataID[30] = 21;
		dataID[31] = 22;
		dataID[32] = 34;
		dataID[33] = 35;
		dataID[34] = 36;
		dataID[35] = 37;
		dataID[36] = 38;
		dataID[37] = 39;
		dataID[38] = 40;
		dataID[39] = 41;
		dataID[40] = 23;
		dataID[41] = 24;
		dataID[42] = 25;
		dataID[43] = 26;
		dataID[44] = 27;
		dataID[45] = 28;
		dataID[46] = 29;
		dataID[47] = 30;
		dataID[48] = 31;
		dataID[49] = 32;
		dataID[50] = 33;
		dataID[51] = 42;
		dataID[52] = 43;
		dataID[53] = 44;
		dataID[54] = 45;
	}

	public Bullet_Def() {

	}

	public static void load() {
		BulletBean row;
		DataInputStream din;
		String path;
		int i;

		path = Sys.defRoot + "Bullet.bin";
		try {
			din = Tool.getDataInputStream(path);
			int len = din.readInt();
			types = new int[len];
			for (i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}

			len = din.readInt();
			datas = new BulletBean[len];
			for (i = 0; i < datas.length; i++) {
				row = new BulletBean();
				// Each record is ID, then Name as UTF, then six ints, in the order of the file.
				row.ID = din.readInt();
				row.Name = din.readUTF();
				row.BulletSpeed = din.readInt();
				row.BulletType = din.readInt();
				row.BulletRange = din.readInt();
				row.FilterYorN = din.readInt();
				row.SprIDExp = din.readInt();
				row.DieTime = din.readInt();

				datas[i] = row;
			}
			din.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static class BulletBean {

		public int ID;
		public String Name;
		public int BulletSpeed;
		public int BulletType;
		public int BulletRange;
		public int FilterYorN;
		public int SprIDExp;
		public int DieTime;

	}

	/**
	 * Scans all 55 codes and returns dataID at the matching position, so 3040 at position 4 gives
	 * 2 and 3261 at position 18 gives 12. An unknown code returns 0, the same as 3000, 3010 and
	 * 3020.
	 */
	public static int getBulletID(int type) {
		int ID = 0;
		for (int n = 0; n < BulletID.length; n++) {
			if (BulletID[n] == type) {
				ID = dataID[n];
			}
		}
		return ID;
	}
}
