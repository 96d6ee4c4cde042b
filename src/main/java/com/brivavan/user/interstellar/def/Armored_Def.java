package com.brivavan.user.interstellar.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;
import com.brivavan.user.interstellar.Statics.StaticsVariables;

import java.io.DataInputStream;

public class Armored_Def extends StaticsVariables {

	public static final int BYTE = 0;

	public static final int SHORT = 1;

	public static final int INT = 2;

	public static final int STRING = 3;

	public static BoardBean[] datas;

	public static int[] types;

	public Armored_Def() {

	}

	public static void load() {
		BoardBean row;
		DataInputStream din;
		String path;
		int i;

		path = Sys.defRoot + "Board.bin";
		try {
			din = Tool.getDataInputStream(path);
			// The header is a count and then that many column type codes, one signed byte each,
			// before the row count.
			int len = din.readInt();
			types = new int[len];
			for (i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}

			len = din.readInt();
			datas = new BoardBean[len];
			for (i = 0; i < datas.length; i++) {
				row = new BoardBean();
				row.ID = din.readInt();
				// Name and Desc are length-prefixed modified UTF-8 strings, read between ID and
				// the six ints.
				row.Name = din.readUTF();
				row.Desc = din.readUTF();

				row.Quality = din.readInt();
				row.HP = din.readInt();
				row.LvUp = din.readInt();
				row.Numerical1 = din.readInt();
				row.LvSpecial = din.readInt();
				row.Numerical2 = din.readInt();
				datas[i] = row;
			}
			din.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static class BoardBean {
		public int ID;
		public String Name;
		public String Desc;
		public int Quality;
		public int HP;
		public int LvUp;
		public int Numerical1;
		public int LvSpecial;
		public int Numerical2;
	}

	/**
	 * Scans all five codes and returns the matching position, so 4320 gives 2; a value not in the
	 * table gives 0.
	 */
	public static int getArmoredID(int type) {
		int[] CorrespondingID = { 4300, 4310, 4320, 4330, 4340 };
		int ID = 0;
		for (int n = 0; n < CorrespondingID.length; n++) {
			if (CorrespondingID[n] == type) {
				ID = n;
			}
		}
		return ID;
	}

	/**
	 * Reverse of getArmoredID: getArmoredType(2) returns 4320, and an id outside 0 to 4 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static int getArmoredType(int id) {
		int[] CorrespondingID = { 4300, 4310, 4320, 4330, 4340 };
		int Type = CorrespondingID[id];
		return Type;
	}

}
