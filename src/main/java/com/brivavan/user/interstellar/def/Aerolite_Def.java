/*
 * Loads the Scene.bin table under Sys.defRoot into static SceneBean rows. load() reads a header of
 * column type codes, then a row count, then fixed-layout records. Callers must run load() before
 * reading datas or types, which stay null until then.
 */
package com.brivavan.user.interstellar.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;
import com.brivavan.user.interstellar.Statics.StaticsVariables;

import java.io.DataInputStream;

public class Aerolite_Def extends StaticsVariables {

	public static final int BYTE = 0;

	public static final int SHORT = 1;

	public static final int INT = 2;

	public static final int STRING = 3;

	public static SceneBean[] datas;

	public static int[] types;

	public Aerolite_Def() {

	}

	/**
	 * Any open or read failure is printed and swallowed, so datas may stay null or hold null slots
	 * after the row that failed.
	 */
	public static void load() {
		SceneBean row;
		DataInputStream din;
		String path;
		int i;

		path = Sys.defRoot + "Scene.bin";
		try {
			din = Tool.getDataInputStream(path);

			int len = din.readInt();
			types = new int[len];
			for (i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}

			len = din.readInt();
			datas = new SceneBean[len];
			for (i = 0; i < datas.length; i++) {
				row = new SceneBean();
				// Each record is five ints then four floats, all big-endian; changing this order
				// shifts every later field.
				row.SprID = din.readInt();
				row.ID = din.readInt();
				row.Type = din.readInt();
				row.Geshu = din.readInt();
				row.Weight = din.readInt();
				row.SizeMin = din.readFloat();
				row.SizeMax = din.readFloat();
				row.SuduMin = din.readFloat();
				row.SuduMax = din.readFloat();

				datas[i] = row;
			}
			din.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static class SceneBean {
		public int SprID;
		public int ID;
		public int Type;
		public int Geshu;
		public int Weight;
		public float SizeMin;
		public float SizeMax;
		public float SuduMin;
		public float SuduMax;
	}
}
