package com.brivavan.user.interstellar.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;
import com.brivavan.user.interstellar.Statics.StaticsVariables;

import java.io.DataInputStream;

/**
 * Ship table from Spacecraft.bin, one row per ship. The row index is the ship ID that Piece_def,
 * DropRate_Def, Enemy_Def and Friendly_Def (column Spacecraft) store, and the rows line up with
 * those of PieceSynthesis_Def. Ship n (row n) has the type 1000 + n * 10 (TYPE_SPRITE_战舰).
 */
public class AllShip_Def extends StaticsVariables {

	public static SpacecraftBean[] datas;
	public static int[] types;//类型

	/**
	 * Reads Spacecraft.bin: the column count and one type byte per column, the row count, then per
	 * row an ID (the row index, not kept), Name, Desc, Quality, HP, Mass, Load, Thruster (float),
	 * TurnCoe (float), PositionNumber, ShipLength, ShipWidth, LvUp, Numerical1 (float), LvSpecial
	 * and Numerical2 (float), in this order.
	 */
	public static void load() {
		String path = Sys.defRoot + "Spacecraft.bin";
		try {
			DataInputStream din = Tool.getDataInputStream(path);
			types = new int[din.readInt()];
			for (int i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}

			datas = new SpacecraftBean[din.readInt()];
			for (int i = 0; i < datas.length; i++) {
				SpacecraftBean row = new SpacecraftBean();
				din.readInt();// ID
				row.Name = din.readUTF();
				row.Desc = din.readUTF();
				row.Quality = din.readInt();
				row.HP = din.readInt();
				row.Mass = din.readInt();
				row.Load = din.readInt();
				row.Thruster = din.readFloat();
				row.TurnCoe = din.readFloat();
				row.PositionNumber = din.readInt();
				row.ShipLength = din.readInt();
				row.ShipWidth = din.readInt();
				row.LvUp = din.readInt();
				row.Numerical1 = din.readFloat();
				row.LvSpecial = din.readInt();
				row.Numerical2 = din.readFloat();
				datas[i] = row;
			}
			din.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Row index of a ship type; the last digit is dropped, so 1230 to 1239 all give 23. A type
	 * below 1000 or past the last row is no ship and gives -1.
	 */
	public static int getShipID(int type) {
		int id = (type - 1000) / 10;
		return type >= 1000 && id < datas.length ? id : -1;
	}

	/**
	 * Inverse of getShipID: row 23 gives 1230.
	 */
	public static int getShipType(int id) {
		return 1000 + id * 10;
	}

	public static class SpacecraftBean {
		public String Name;
		public String Desc;
		public int Quality;
		public int HP;
		/** 质量 */
		public int Mass;
		/** 载重 */
		public int Load;
		public float Thruster;
		/** 转向系数 */
		public float TurnCoe;
		public int PositionNumber;
		/** Cells the ship covers in a formation grid, along x and along y. */
		public int ShipLength;
		public int ShipWidth;
		public int LvUp;
		public float Numerical1;
		public int LvSpecial;
		public float Numerical2;
	}
}
