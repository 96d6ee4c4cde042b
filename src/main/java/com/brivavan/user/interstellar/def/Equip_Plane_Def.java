/*
 * Loads the Hangar table into datas and maps between ids 0 to 6 and the fixed type codes 9500 to
 * 9560 in steps of 10. The two mapping methods each build the same seven-entry array and never
 * consult datas, so they work before load.
 */
package com.brivavan.user.interstellar.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;
import com.brivavan.user.interstellar.Statics.StaticsVariables;

import java.io.DataInputStream;

public class Equip_Plane_Def extends StaticsVariables {
	public static final int	BYTE	= 0;
	public static final int	SHORT	= 1;
	public static final int	INT		= 2;
	public static final int	STRING	= 3;

	public static HangarBean[] datas;
	public static int[] types;

	public Equip_Plane_Def() {
	}

	public static void load() {
		String path = Sys.defRoot + "Hangar.bin";
		try {
			DataInputStream din = Tool.getDataInputStream(path);
			int len = din.readInt();
			types = new int[len];
			for (int i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}
			len = din.readInt();
			datas = new HangarBean[len];
			for (int i = 0; i < datas.length; i++) {
				// The row layout is an int ID, two UTF strings, two ints, the UTF Planname, then
				// fourteen ints. Fields are assigned in read order, which must match the file, and
				// errors are only printed.
				HangarBean row = new HangarBean();
				row.ID = din.readInt();
				row.Name = din.readUTF();
				row.Desc = din.readUTF();
				row.Quality = din.readInt();
				row.Capacity = din.readInt();
				row.Planname = din.readUTF();
				row.Time = din.readInt();
				row.Number = din.readInt();
				row.HP = din.readInt();
				row.Speed = din.readInt();
				row.AttackRange = din.readInt();
				row.Attack = din.readInt();
				row.BulletInterval = din.readInt();
				row.BulletNumber = din.readInt();
				row.BulletType = din.readInt();
				row.AttackType = din.readInt();
				row.LvUp = din.readInt();
				row.Numerical1 = din.readInt();
				row.LvSpecial = din.readInt();
				row.Numerical2 = din.readInt();
				datas[i] = row;
			}
			din.close();
			din = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the position of type in the code array; for example, 9530 gives 3. Unknown types
	 * fall back to 0, the same result as 9500.
	 */
	public static int getEquipPlaneID(int type) {
        int[] CorrespondingID =  {9500, 9510, 9520, 9530, 9540, 9550, 9560};
        int ID = 0;
        for (int n = 0; n < CorrespondingID.length; n++) {
            if (CorrespondingID[n] == type) {
                ID = n;
            }
        }
        return ID;
    }
	
	/**
	 * Any id outside 0 to 6, negatives included, throws ArrayIndexOutOfBoundsException.
	 */
	public static int getEquipPlaneType(int id) {
		int[] CorrespondingID = {9500, 9510, 9520, 9530, 9540, 9550, 9560};
		return CorrespondingID[id];
	}

	public static class HangarBean {
		public String	Name;
		public String	Desc;
		public int	Quality;
		public int	Capacity;
		public String	Planname;
		public int	Time;
		public int	Number;
		public int	HP;
		public int	Speed;
		public int	AttackRange;
		public int	Attack;
		public int	BulletInterval;
		public int	BulletNumber;
		public int	BulletType;
		public int	AttackType;
		public int	LvUp;
		public int	Numerical1;
		public int	LvSpecial;
		public int	Numerical2;
		public int ID;
		public HangarBean() {
		}
	}
}
