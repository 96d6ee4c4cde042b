/*
 * Loads the monster table into datas, choosing between two files by the inherited curMission, and
 * converts between monster ids and type numbers offset from 2000. The file is chosen at load time,
 * so load has to run again after curMission changes for the other table to take effect.
 */
package com.brivavan.user.interstellar.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;
import com.brivavan.user.interstellar.Statics.StaticsVariables;

import java.io.DataInputStream;

public class Enemy_Def extends StaticsVariables {

	public static final int	BYTE	= 0;
	public static final int	SHORT	= 1;
	public static final int	INT		= 2;
	public static final int	STRING	= 3;

	public static Temp_MonsterBean[] datas;
	public static int[] types;

	public Enemy_Def() {
	}

	public static void load() {
		String path = Sys.defRoot + "Temp_Monster.bin";
		// mission 20 is the endless mode and has its own monster table
		if (curMission == 20) {
			path = Sys.defRoot + "Temp_MonsterEndless.bin";
		}
		try {
			DataInputStream din = Tool.getDataInputStream(path);
			int len = din.readInt();
			types = new int[len];
			for (int i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}
			len = din.readInt();
			datas = new Temp_MonsterBean[len];
			for (int i = 0; i < datas.length; i++) {
				// Each row reads, in field order, an int, a UTF, an int, a UTF, four ints, two
				// floats, two UTFs, two ints and a UTF. Errors are only printed.
				Temp_MonsterBean row = new Temp_MonsterBean();
				row.Id = din.readInt();
				row.Name = din.readUTF();
				row.Type = din.readInt();
				row.AIType = din.readUTF();
				row.Size = din.readInt();
				row.AIStrength = din.readInt();
				row.Spacecraft = din.readInt();
				row.HP = din.readInt();
				row.Zhandouli = din.readFloat();
				row.Sudu = din.readFloat();
				row.Module = din.readUTF();
				row.Thruster = din.readUTF();
				row.EquipLv = din.readInt();
				row.MainGun = din.readInt();
				row.Skill = din.readUTF();
				datas[i] = row;
			}
			din.close();
			din = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * getEnemyID is the inverse of getEnemyType: type 2005 gives id 5, and id 5 gives 2005. The
	 * divide and multiply by 1 leave values unchanged.
	 */
	public static int getEnemyID(int type) {
		return (type - 2000) / 1;
	}

	public static int getEnemyType(int id) {
		return 2000 + id*1;
	}
	
	public static class Temp_MonsterBean {
		public int	Id;
		public String	Name;
		public int	Type;
		public String	AIType;
		public int	Size;
		public int	AIStrength;
		public int	Spacecraft;
		public int	HP;
		public float Zhandouli;
		public float Sudu;
		public String	Module;
		public String	Thruster;
		public int	EquipLv;
		public int	MainGun;
		public String	Skill;
		public Temp_MonsterBean() {
		}
	}
	
	/**
	 * Sixty entries, with index 0 set to 0 and indices 1 to 59 set to -1.
	 */
	public static byte[] enemy0UnlockSkill = new byte[]{ 0,
		-1, -1, -1, -1, -1, -1, -1, -1, -1,
		-1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
		-1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
		-1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
		-1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
		-1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
}
