/*
 * Loads the DropRate table, one DropRateBean of paper, material, quality, monster and gold columns
 * per row, and builds a per-mission list of drop ids from it. load must run before
 * getMissionMaterial, which indexes datas directly by mission, so row i serves mission i.
 * getMissionMaterial also calls AllShip_Def.getShipType for the optional ship entry.
 */
package com.brivavan.user.interstellar.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;
import com.brivavan.user.interstellar.Statics.StaticsVariables;

import java.io.DataInputStream;

public class DropRate_Def extends StaticsVariables {

	public static final int	BYTE	= 0;
	public static final int	SHORT	= 1;
	public static final int	INT		= 2;
	public static final int	STRING	= 3;

	public static DropRateBean[] datas;
	public static int[] types;

	public DropRate_Def() {
	}

	public static void load() {
		String path = Sys.defRoot + "DropRate.bin";
		try {
			DataInputStream din = Tool.getDataInputStream(path);
			int len = din.readInt();
			types = new int[len];
			for (int i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}
			len = din.readInt();
			datas = new DropRateBean[len];
			for (int i = 0; i < datas.length; i++) {
				// Columns are read in a fixed order with ints and floats interleaved, the first
				// float being PaperPro after BreakMaterial1. The file layout must therefore match
				// this sequence field by field. Exceptions are printed and leave datas partly
				// loaded.
				DropRateBean row = new DropRateBean();
				row.ID = din.readInt();
				row.Paper1 = din.readInt();
				row.Weight1 = din.readInt();
				row.Paper2 = din.readInt();
				row.Weight2 = din.readInt();
				row.Paper3 = din.readInt();
				row.Weight3 = din.readInt();
				row.Paper4 = din.readInt();
				row.Weight4 = din.readInt();
				row.BaceMaterial1 = din.readInt();
				row.MaterialWeight1 = din.readInt();
				row.BaceMaterial2 = din.readInt();
				row.MaterialWeight2 = din.readInt();
				row.BreakMaterial1 = din.readInt();
				row.PaperPro = din.readFloat();
				row.BreakMaterialPro = din.readFloat();
				row.Monster1Coe = din.readFloat();
				row.Monster2Coe = din.readFloat();
				row.Monster3Coe = din.readFloat();
				row.QualityID1 = din.readInt();
				row.QualityWeight1 = din.readInt();
				row.QualityID2 = din.readInt();
				row.QualityWeight2 = din.readInt();
				row.Weight2Coe1 = din.readFloat();
				row.Weight2Coe2 = din.readFloat();
				row.Weight2Coe3 = din.readFloat();
				row.MonsterBase1Coe = din.readFloat();
				row.MonsterBase2Coe = din.readFloat();
				row.MonsterBase3Coe = din.readFloat();
				row.GoldLowerLimit = din.readInt();
				row.GoldUpperLimit = din.readInt();
				row.GemstonePro = din.readFloat();
				row.ShipIDForPaper = din.readInt();
				row.ShipPaperPro = din.readFloat();
				datas[i] = row;
			}
			din.close();
			din = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static int[] getMissionMaterial(int mission) {
		// Fourteen slots are preset to -1 and at most ten get filled, so the trailing slots always
		// stay -1 and mark the end of the list.
		int[] materials = { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
		int i = 0;
		// A ShipIDForPaper below zero skips the ship slot, shifting every following entry one
		// place left. For example, ShipIDForPaper 3 puts AllShip_Def.getShipType(3) in slot 0 and
		// QualityID2 in slot 1, while -1 puts QualityID2 in slot 0.
		if(datas[mission].ShipIDForPaper >= 0){
			materials[i] = AllShip_Def.getShipType(datas[mission].ShipIDForPaper);
			i++;
		}
		// Quality ids are offset by 50000, and material and paper ids are lowered by 1; for
		// example, QualityID2 of 2 becomes 50002 and Paper1 of 7 becomes 6.
		materials[i++] = datas[mission].QualityID2 + 50000;
		materials[i++] = datas[mission].QualityID1 + 50000;
		materials[i++] = datas[mission].BaceMaterial2 - 1;
		materials[i++] = datas[mission].BaceMaterial1 - 1;
		materials[i++] = datas[mission].BreakMaterial1 - 1;
		materials[i++] = datas[mission].Paper1 - 1;
		materials[i++] = datas[mission].Paper2 - 1;
		materials[i++] = datas[mission].Paper3 - 1;
		materials[i++] = datas[mission].Paper4 - 1;
		return materials;
	}

	public static class DropRateBean {
		public int	ID;
		public int	Paper1;
		public int	Weight1;
		public int	Paper2;
		public int	Weight2;
		public int	Paper3;
		public int	Weight3;
		public int	Paper4;
		public int	Weight4;
		public int	BaceMaterial1;
		public int	MaterialWeight1;
		public int	BaceMaterial2;
		public int	MaterialWeight2;
		public int	BreakMaterial1;
		public float PaperPro;
		public float BreakMaterialPro;
		public float Monster1Coe;
		public float Monster2Coe;
		public float Monster3Coe;
		public int	QualityID1;
		public int	QualityWeight1;
		public int	QualityID2;
		public int	QualityWeight2;
		public float Weight2Coe1;
		public float Weight2Coe2;
		public float Weight2Coe3;
		public float MonsterBase1Coe;
		public float MonsterBase2Coe;
		public float MonsterBase3Coe;
		public int	GoldLowerLimit;
		public int	GoldUpperLimit;
		public float GemstonePro;
		public int	ShipIDForPaper;
		public float ShipPaperPro;
		public DropRateBean() {
		}
	}
}
