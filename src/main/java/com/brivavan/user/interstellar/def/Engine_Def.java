/*
 * Loads the Thruster table into datas and maps between thruster ids 0 to 4 and the type codes 4400
 * to 4440 in steps of 10. Both directions use the same five-entry table, which is fixed in code
 * and does not depend on datas.
 */
package com.brivavan.user.interstellar.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;
import com.brivavan.user.interstellar.Statics.StaticsVariables;

import java.io.DataInputStream;

public class Engine_Def extends StaticsVariables {
	public static final int	BYTE	= 0;
	public static final int	SHORT	= 1;
	public static final int	INT		= 2;
	public static final int	STRING	= 3;

	public static ThrusterBean[] datas;
	public static int[] types;

	public Engine_Def() {
	}

	public static void load() {
		String path = Sys.defRoot + "Thruster.bin";
		try {
			DataInputStream din = Tool.getDataInputStream(path);
			int len = din.readInt();
			types = new int[len];
			for (int i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}
			len = din.readInt();
			datas = new ThrusterBean[len];
			for (int i = 0; i < datas.length; i++) {
				// Each row reads an int ID, two UTF strings, five ints, a float, an int and a
				// float, matching the file's column order.
				ThrusterBean row = new ThrusterBean();
				row.ID = din.readInt();
				row.Name = din.readUTF();
				row.Desc = din.readUTF();
				row.Quality = din.readInt();
				row.DrivePower = din.readInt();
				row.TurnPower = din.readInt();
				row.MaxSpeedTime = din.readInt();
				row.LvUp = din.readInt();
				row.Numerical1 = din.readFloat();
				row.LvSpecial = din.readInt();
				row.Numerical2 = din.readFloat();
				datas[i] = row;
			}
			din.close();
			din = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Scans all five codes and returns the matching position; for example, 4420 gives 2. An
	 * unknown type returns 0, the same as 4400.
	 */
	public static int getEngineID(int type) {
        int[] CorrespondingID = {4400, 4410, 4420, 4430, 4440};
        int ID = 0;
        for (int n = 0; n < CorrespondingID.length; n++) {
            if (CorrespondingID[n] == type) {
                ID = n;
            }
        }
        return ID;
    }
	
	public static int getEngineType(int id) {
		// Negative ids return -1, and ids above 4 throw ArrayIndexOutOfBoundsException.
		if (id < 0) {
			return -1;
		}
		int[] CorrespondingID = {4400, 4410, 4420, 4430, 4440};
		return CorrespondingID[id];
	}
	
	
	public static class ThrusterBean {
		public String	Name;
		public String	Desc;
		public int	Quality;
		public int	DrivePower;
		public int	TurnPower;
		public int	MaxSpeedTime;
		public int	LvUp;
		public float	Numerical1;
		public int	LvSpecial;
		public float	Numerical2;
		public ThrusterBean() {
		}
		public int ID;
	}
}
