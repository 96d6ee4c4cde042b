/*
 * Loads the military rank table from MilitaryRank.bin and returns rank names in the current
 * language. Each row carries ID, LV, LVNAME, three localized names and five further ints. load
 * fills datas once, and getName indexes it directly by row position.
 */
package com.brivavan.user.interstellar.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;
import com.brivavan.user.interstellar.Statics.StaticsVariables;

import java.io.DataInputStream;

public class Rank_Def extends StaticsVariables {
    public static final int BYTE = 0;
    public static final int SHORT = 1;
    public static final int INT = 2;
    public static final int STRING = 3;
    public static MilitaryRankBean[] datas;
    public static int[] types;//类型

    /**
     * Per row: two ints, four UTF strings, then five ints, in that order. On failure the trace is
     * printed and datas may be only partly filled.
     */
    public static void load() {
        String path = Sys.defRoot + "MilitaryRank.bin";
        try {
            DataInputStream din = Tool.getDataInputStream(path);
            types = new int[din.readInt()];
            for (int i = 0; i < types.length; i++) {
                types[i] = din.readByte();
            }

            datas = new MilitaryRankBean[din.readInt()];
            for (int i = 0; i < datas.length; i++) {
                MilitaryRankBean row = new MilitaryRankBean();

                row.ID = din.readInt();
                row.LV = din.readInt();
                row.LVNAME = din.readUTF();
                row.NAMECN = din.readUTF();
                row.NAMETW = din.readUTF();
                row.NAMEEN = din.readUTF();
                row.Exp = din.readInt();
                row.Lead = din.readInt();
                row.Maxmum = din.readInt();
                row.LVsgain = din.readInt();
                row.Lvsmax = din.readInt();

                datas[i] = row;
            }
            din.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always returns -1 and reads no table data.
     */
    public static int getTableID() {
        return -1;
    }


    /**
     * Code 1 gives NAMETW and 2 gives NAMEEN; anything else gives NAMECN. LVNAME is not used here.
     */
    public static String getName(int ID) {
        String name = datas[ID].NAMECN;
        switch (Sys.getLan()) {
            case 1:
                name = datas[ID].NAMETW;
                break;
            case 2:
                name = datas[ID].NAMEEN;
                break;
            default:
                break;

        }
        return name;
    }

    public static class MilitaryRankBean {
        public int ID;
        public int LV;
        public String LVNAME;
        public String NAMECN;
        public String NAMETW;
        public String NAMEEN;
        public int Exp;
        public int Lead;
        public int Maxmum;
        public int LVsgain;
        public int Lvsmax;
    }


}
