/*
 * Loads the rows of Formula.bin into FormulaBean entries in the static datas array, with no lookup
 * helpers; callers read datas directly after load.
 */
package com.brivavan.user.interstellar.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;
import com.brivavan.user.interstellar.Statics.StaticsVariables;

import java.io.DataInputStream;

public class EnemyAICoe_Def extends StaticsVariables {

	public static final int	BYTE	= 0;
	public static final int	SHORT	= 1;
	public static final int	INT		= 2;
	public static final int	STRING	= 3;

	public static FormulaBean[] datas;
	public static int[] types;

	public EnemyAICoe_Def() {
	}

	/**
	 * The file holds a column count, one type byte per column saved in types, then a row count.
	 * Each row is an int, a UTF string, one float and four ints, in that order. Errors are only
	 * printed, so datas can stay null.
	 */
	public static void load() {
		String path = Sys.defRoot + "Formula.bin";
		try {
			DataInputStream din = Tool.getDataInputStream(path);
			int len = din.readInt();
			types = new int[len];
			for (int i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}
			len = din.readInt();
			datas = new FormulaBean[len];
			for (int i = 0; i < datas.length; i++) {
				FormulaBean row = new FormulaBean();
				row.ID = din.readInt();
				row.Name = din.readUTF();
				row.Coe1 = din.readFloat();
				row.Coe2 = din.readInt();
				row.Coe3 = din.readInt();
				row.Coe4 = din.readInt();
				row.Coe5 = din.readInt();
				datas[i] = row;
			}
			din.close();
			din = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static class FormulaBean {
		public int	ID;
		public String	Name;
		public float Coe1;
		public int	Coe2;
		public int	Coe3;
		public int	Coe4;
		public int	Coe5;
		public FormulaBean() {
		}
	}
}
