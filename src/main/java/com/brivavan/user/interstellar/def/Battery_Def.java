package com.brivavan.user.interstellar.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;
import com.brivavan.user.interstellar.Statics.StaticsVariables;

import java.io.DataInputStream;

public class Battery_Def extends StaticsVariables {

	public static final int BYTE = 0;

	public static final int SHORT = 1;

	public static final int INT = 2;

	public static final int STRING = 3;

	public static BatteryBean[] datas;

	public static int[] types;

	public Battery_Def() {

	}

	/**
	 * Errors while opening or reading are printed and not rethrown, leaving datas null or partly
	 * filled.
	 */
	public static void load() {
		BatteryBean row;
		DataInputStream din;
		String path;
		int i;

		path = Sys.defRoot + "Battery.bin";
		try {
			din = Tool.getDataInputStream(path);
			int len = din.readInt();
			types = new int[len];
			for (i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}

			len = din.readInt();
			datas = new BatteryBean[len];
			for (i = 0; i < datas.length; i++) {
				row = new BatteryBean();
				// Each record is ID, then Name and Desc, then nineteen ints from HP to LvSpecial,
				// then Numerical2.
				row.ID = din.readInt();
				row.Name = din.readUTF();
				row.Desc = din.readUTF();
				row.HP = din.readInt();
				row.TrunSpeed = din.readInt();
				row.Quality = din.readInt();
				row.Aim = din.readInt();
				row.BuffEffect = din.readInt();
				row.EffectNumber = din.readInt();
				row.EffectTime = din.readInt();
				row.AttackRange = din.readInt();
				row.AttackAngle = din.readInt();
				row.Attack = din.readInt();
				row.Interval = din.readInt();
				row.BulletInterval = din.readInt();
				row.BulletNumber = din.readInt();
				row.AttackType = din.readInt();
				row.BulletID = din.readInt();
				row.BulletType = din.readInt();
				row.LvUp = din.readInt();
				row.Numerical1 = din.readInt();
				row.LvSpecial = din.readInt();
				// Numerical2 is the only float in the record, so the file must hold four float
				// bytes here; the board and cannon tables read their Numerical2 as an int.
				row.Numerical2 = din.readFloat();
				datas[i] = row;
			}
			din.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static class BatteryBean {
		public int ID;
		public String Name;
		public String Desc;
		public int HP;
		public int TrunSpeed;
		public int Quality;
		public int Aim;
		public int BuffEffect;
		public int EffectNumber;
		public int EffectTime;
		public int AttackRange;
		public int AttackAngle;
		public int Attack;
		public int Interval;
		public int BulletInterval;
		public int BulletNumber;
		public int AttackType;
		public int BulletID;
		public int BulletType;
		public int LvUp;
		public int Numerical1;
		public int LvSpecial;
		// 特殊数值2
		public float Numerical2;

	}

	/**
	 * Linear scan with no early exit; the codes are distinct, so at most one position matches. For
	 * example 9100 sits at position 5 and yields 5; an unknown code yields 0.
	 */
	public static int getBatteryID(int type) {
		int[] CorrespondingID = { 9000, 9010, 9020, 9030, 9040, 9100, 9110, 9120, 9130, 9140, 9150, 9200, 9210, 9220,
				9230, 9240, 9250, 9260, 9270, 9280, 9290, 9300, 9310, 9320, 9330, 9340, 9350, 9360, 9370, 9380, 9390 };
		int ID = 0;
		for (int n = 0; n < CorrespondingID.length; n++) {
			if (CorrespondingID[n] == type) {
				ID = n;
			}
		}
		return ID;
	}

	/**
	 * getBatteryType(5) returns 9100; an id below 0 or above 30 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static int getBatteryType(int id) {
		int[] CorrespondingID = { 9000, 9010, 9020, 9030, 9040, 9100, 9110, 9120, 9130, 9140, 9150, 9200, 9210, 9220,
				9230, 9240, 9250, 9260, 9270, 9280, 9290, 9300, 9310, 9320, 9330, 9340, 9350, 9360, 9370, 9380, 9390 };
		int Type = CorrespondingID[id];
		return Type;
	}
}
