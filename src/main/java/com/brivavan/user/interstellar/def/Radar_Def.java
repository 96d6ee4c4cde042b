/*
 * Loads the radar table from Radar.bin and maps radar type numbers 4200 to 4240 onto row positions
 * 0 to 4. Rows mix ints and floats, so the read order in load must follow the file's layout. The
 * two mapping methods use the same five-entry list and are inverses for those five types.
 */
package com.brivavan.user.interstellar.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;
import com.brivavan.user.interstellar.Statics.StaticsVariables;

import java.io.DataInputStream;

public class Radar_Def extends StaticsVariables {

    public static final int BYTE = 0;
    public static final int SHORT = 1;
    public static final int INT = 2;
    public static final int STRING = 3;
    public static RadarBean[] datas;
    public static int[] types;//类型

    /**
     * Per row: an int ID, two UTF strings, then six ints and three four-byte floats in file order;
     * AddAttack, Numerical1 and Numerical2 are the floats. Failures print the trace.
     */
    public static void load() {
        String path = Sys.defRoot + "Radar.bin";
        try {
            DataInputStream din = Tool.getDataInputStream(path);
            types = new int[din.readInt()];
            for (int i = 0; i < types.length; i++) {
                types[i] = din.readByte();
            }

            datas = new RadarBean[din.readInt()];
            for (int i = 0; i < datas.length; i++) {
                RadarBean row = new RadarBean();

                row.ID = din.readInt();
                row.Name = din.readUTF();
                row.Desc = din.readUTF();
                row.Quality = din.readInt();
                row.Buff1 = din.readInt();
                row.AddRange = din.readInt();
                row.Buff2 = din.readInt();
                row.AddAttack = din.readFloat();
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
     * Returns the position of type in the list, so 4220 gives 2. A type that is not in the list
     * leaves ID at 0, the same result as 4200.
     */
    public static int getRadarID(int type) {
        int CorrespondingID[] = {4200, 4210, 4220, 4230, 4240};
        int ID = 0;
        for (int n = 0; n < CorrespondingID.length; n++) {
            if (CorrespondingID[n] == type) {
                ID = n;
            }
        }
        return ID;
    }

    /**
     * Accepts only index 0 to 4; any other id throws ArrayIndexOutOfBoundsException.
     */
    public static int getRadarType(int id) {
        int CorrespondingID[] = {4200, 4210, 4220, 4230, 4240};
        return CorrespondingID[id];
    }

    public static class RadarBean {
        public int ID;
        public String Name;
        public String Desc;
        public int Quality;
        public int Buff1;
        public int AddRange;
        public int Buff2;
        public float AddAttack;
        public int LvUp;
        public float Numerical1;
        public int LvSpecial;
        public float Numerical2;
    }
}
