package com.brivavan.user.interstellar.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;
import com.brivavan.user.interstellar.Statics.StaticsVariables;

import java.io.DataInputStream;

public class Cannon_Def extends StaticsVariables {

	public static final int BYTE = 0;

	public static final int SHORT = 1;

	public static final int INT = 2;

	public static final int STRING = 3;

	public static MainGunBean[] datas;

	public static int[] types;

	public Cannon_Def() {

	}

	public static void load() {
		MainGunBean row;
		DataInputStream din;
		String path;
		int i;

		path = Sys.defRoot + "MainGun.bin";
		try {
			din = Tool.getDataInputStream(path);
			int len = din.readInt();
			types = new int[len];
			for (i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}

			// The row count is read after the type codes; a negative count makes the array
			// allocation throw, and the catch then prints it.
			len = din.readInt();
			datas = new MainGunBean[len];
			for (i = 0; i < datas.length; i++) {
				row = new MainGunBean();
				// Each record is ID, then Name and Desc as UTF, then fourteen ints from Quality to
				// BulletSpeed.
				row.ID = din.readInt();
				row.Name = din.readUTF();
				row.Desc = din.readUTF();
				row.Quality = din.readInt();
				row.Speed = din.readInt();
				row.CostEnergy = din.readInt();
				row.Attack = din.readInt();
				row.LvUp = din.readInt();
				row.Numerical1 = din.readInt();
				row.LvSpecial = din.readInt();
				row.Numerical2 = din.readInt();
				row.ChargeTime = din.readInt();
				row.Time = din.readInt();
				row.BulletType = din.readInt();
				row.Interval = din.readInt();
				row.AttackRange = din.readInt();
				row.BulletSpeed = din.readInt();
				datas[i] = row;
			}
			din.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static class MainGunBean {
		public int ID;
		public String Name;
		public String Desc;
		public int Quality;
		public int Speed;
		public int CostEnergy;
		public int Attack;
		public int LvUp;
		public int Numerical1;
		public int LvSpecial;
		public int Numerical2;
		public int ChargeTime;
		public int Time;
		public int BulletType;
		public int Interval;
		public int AttackRange;
		public int BulletSpeed;

	}

	/**
	 * Returns the position of the matching code, with no early exit. 8070 is at position 8, so
	 * getCannonID(8070) returns 8, and a code not listed returns 0.
	 */
	public static int getCannonID(int type) {
		int[] CorrespondingID = { 8010, 8020, 8030, 8040, 8050, 8060, 8090, 8080, 8070, 8100, 8110 };
		int ID = 0;
		for (int n = 0; n < CorrespondingID.length; n++) {
			if (CorrespondingID[n] == type) {
				ID = n;
			}
		}
		return ID;
	}

	public static int getCannonType(int id) {
		// Positions 6 to 8 hold 8090, 8080 and 8070, as in getCannonID, so getCannonType(6) returns
		// 8090. An id outside 0 to 10 throws.
		int[] CorrespondingID = { 8010, 8020, 8030, 8040, 8050, 8060, 8090, 8080, 8070, 8100, 8110 };
		int Type = CorrespondingID[id];
		return Type;
	}

}
