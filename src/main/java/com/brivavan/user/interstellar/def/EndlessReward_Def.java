/*
 * Loads the EndlessReward table of ranking and crystal reward pairs and answers the crystal reward
 * for a rank. load must run before getCrystalReward.
 */
package com.brivavan.user.interstellar.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;

public class EndlessReward_Def {

	public static final int	BYTE	= 0;
	public static final int	SHORT	= 1;
	public static final int	INT		= 2;
	public static final int	STRING	= 3;

	public static EndlessRewardBean[] datas;
	public static int[] types;

	public EndlessReward_Def() {
	}

	public static void load() {
		String path = Sys.defRoot + "EndlessReward.bin";
		try {
			DataInputStream din = Tool.getDataInputStream(path);
			int len = din.readInt();
			types = new int[len];
			for (int i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}
			len = din.readInt();
			datas = new EndlessRewardBean[len];
			for (int i = 0; i < datas.length; i++) {
				EndlessRewardBean row = new EndlessRewardBean();
				row.Ranking = din.readInt();
				row.CrystalReward = din.readInt();
				datas[i] = row;
			}
			din.close();
			din = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Ranks 1 to 100 map to row rank - 1, so rank 1 reads datas[0] and rank 100 needs at least 100
	 * rows. Any rank outside that range yields 0 without touching datas.
	 */
	public static int getCrystalReward(int rank) {
		if (rank < 1)
			return 0;
		if (rank > 100)
			return 0;
		return datas[rank - 1].CrystalReward;
	}

	public static class EndlessRewardBean {
		public int	Ranking;
		public int	CrystalReward;
		public EndlessRewardBean() {
		}
	}
}
