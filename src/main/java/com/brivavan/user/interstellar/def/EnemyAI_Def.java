/*
 * Loads the AIWeight table into datas and finds the row whose NowAI matches a given AI id.
 * getEnemyAIid loads the table itself while datas is still null, so it can be called before load.
 */
package com.brivavan.user.interstellar.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;
import com.brivavan.user.interstellar.Statics.StaticsVariables;

import java.io.DataInputStream;

public class EnemyAI_Def extends StaticsVariables {

	public static final int	BYTE	= 0;
	public static final int	SHORT	= 1;
	public static final int	INT		= 2;
	public static final int	STRING	= 3;

	public static AIWeightBean[] datas;
	public static int[] types;

	public EnemyAI_Def() {
	}

	public static void load() {
		String path = Sys.defRoot + "AIWeight.bin";
		try {
			DataInputStream din = Tool.getDataInputStream(path);
			int len = din.readInt();
			types = new int[len];
			for (int i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}
			len = din.readInt();
			datas = new AIWeightBean[len];
			for (int i = 0; i < datas.length; i++) {
				// The row layout is six ints, one float and three ints, read in sequence, so a
				// mismatched file shifts every later field. A read error is only printed.
				AIWeightBean row = new AIWeightBean();
				row.ID = din.readInt();
				row.NowAI = din.readInt();
				row.JumpAI = din.readInt();
				row.BasicWeight = din.readInt();
				row.Coefficient = din.readInt();
				row.Hz = din.readInt();
				row.Coe1 = din.readFloat();
				row.Coe2 = din.readInt();
				row.Coe3 = din.readInt();
				row.Coe4 = din.readInt();
				datas[i] = row;
			}
			din.close();
			din = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the last index whose NowAI equals AIid, because the loop keeps scanning after a
	 * match, and returns 0 when none matches, the same as matching row 0. With NowAI values 3, 7,
	 * 7, an AIid of 7 gives 2.
	 */
	public static int getEnemyAIid(int AIid) {
		int ID = 0;
		if (datas == null) {
			load();
		}
		for (int n = 0; n < datas.length; n++) {
			if (datas[n].NowAI == AIid) {
				ID = n;
			}
		}
		return ID;
	}

	public static class AIWeightBean {
		public int	ID;
		public int	NowAI;
		public int	JumpAI;
		public int	BasicWeight;
		public int	Coefficient;
		public int	Hz;
		public float Coe1;
		public int	Coe2;
		public int	Coe3;
		public int	Coe4;
		public AIWeightBean() {
		}
	}
}
