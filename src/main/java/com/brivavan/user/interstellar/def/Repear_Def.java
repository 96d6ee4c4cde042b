/*
 * Loads the recovery table from Recover.bin and maps recovery type numbers 4100 to 4140 onto row
 * positions 0 to 4. Unlike the radar table, every numeric field here, including Numerical1 and
 * Numerical2, is read as an int. Each mapping method keeps its own copy of the same five values,
 * so a change to one list must be made in both.
 */
package com.brivavan.user.interstellar.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;
import com.brivavan.user.interstellar.Statics.StaticsVariables;

import java.io.DataInputStream;

public class Repear_Def extends StaticsVariables {

    public static final int BYTE = 0;
    public static final int SHORT = 1;
    public static final int INT = 2;
    public static final int STRING = 3;
    public static RecoverBean[] datas;
    public static int[] types;//类型

    /**
     * Per row: an int ID, two UTF strings, then eight ints, in file order. Exceptions are printed
     * and the method returns.
     */
    public static void load() {
        String path = Sys.defRoot + "Recover.bin";
        try {
            DataInputStream din = Tool.getDataInputStream(path);
            types = new int[din.readInt()];
            for (int i = 0; i < types.length; i++) {
                types[i] = din.readByte();
            }

            datas = new RecoverBean[din.readInt()];
            for (int i = 0; i < datas.length; i++) {
                RecoverBean row = new RecoverBean();

                row.ID = din.readInt();
                row.Name = din.readUTF();
                row.Desc = din.readUTF();
                row.Quality = din.readInt();
                row.BuffType = din.readInt();
                row.Number = din.readInt();
                row.Interval = din.readInt();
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

    /**
     * 4130 gives 3. A type that is not in the list yields 0, the same as 4100.
     */
    public static int getRepearID(int type) {
        int CorrespondingID[] = {4100, 4110, 4120, 4130, 4140};
        int ID = 0;
        for (int n = 0; n < CorrespondingID.length; n++) {
            if (CorrespondingID[n] == type) {
                ID = n;
            }
        }
        return ID;
    }

    /**
     * Valid ids are 0 to 4, and the result is 4100 plus ten times id.
     */
    public static int getRepearType(int id) {
        int CorrespondingID[] = {4100, 4110, 4120, 4130, 4140};
        return CorrespondingID[id];
    }

    public static class RecoverBean {

        public int ID;
        public String Name;
        public String Desc;
        public int Quality;
        public int BuffType;
        public int Number;
        public int Interval;
        public int LvUp;
        public int Numerical1;
        public int LvSpecial;
        public int Numerical2;
    }
}
