/*
 * Loads one binary table of float coefficients into the static datas array, one CoeCoe4Bean per
 * row. load must run before datas is read. The file starts with a column count and one type byte
 * per column, kept in types. Then come a row count and the rows, each read field by field in
 * declaration order.
 */
package com.brivavan.user.interstellar.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;

public class CoeCoe4_Def {

	public static final int	BYTE	= 0;
	public static final int	SHORT	= 1;
	public static final int	INT		= 2;
	public static final int	STRING	= 3;

	public static CoeCoe4Bean[] datas;
	public static int[] types;

	public CoeCoe4_Def() {
	}

	public static void load() {
		String path = Sys.defRoot + "CoeCoe4.bin";
		try {
			DataInputStream din = Tool.getDataInputStream(path);
			int len = din.readInt();
			types = new int[len];
			for (int i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}
			len = din.readInt();
			datas = new CoeCoe4Bean[len];
			for (int i = 0; i < datas.length; i++) {
				CoeCoe4Bean row = new CoeCoe4Bean();
				// Exactly twelve floats are read per row, so the file's column order must match
				// these assignments. Any read failure is only printed, leaving datas null or
				// holding null entries from the failing row onward.
				row.maxSpeed = din.readFloat();
				row.maxRotaSpeed = din.readFloat();
				row.pvpAddAtkDis = din.readFloat();
				row.pvpGridWH = din.readFloat();
				row.pvpGridDis = din.readFloat();
				row.EndlessPAtk = din.readFloat();
				row.EndlessEAtk = din.readFloat();
				row.PAtkDelta = din.readFloat();
				row.EAtkDelta = din.readFloat();
				row.PVPAtkCoe = din.readFloat();
				row.PVESkillLv = din.readFloat();
				row.PVESkillHeal = din.readFloat();
				datas[i] = row;
			}
			din.close();
			din = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static class CoeCoe4Bean {
		public float	maxSpeed;
		public float	maxRotaSpeed;
		public float	pvpAddAtkDis;
		public float	pvpGridWH;
		public float	pvpGridDis;
		public float	EndlessPAtk;
		public float	EndlessEAtk;
		public float	PAtkDelta;
		public float	EAtkDelta;
		public float	PVPAtkCoe;
		public float	PVESkillLv;
		public float	PVESkillHeal;
		public CoeCoe4Bean() {
		}
	}
}
