/*
 * Loads the monthly sign-in reward table, choosing which file to read from the number of days in
 * the current month. Each row holds an ID, a VIP value, an item ID and a count, stored in datas in
 * file order. load reads the same row layout whichever file is chosen.
 */
package com.brivavan.user.interstellar.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;
import com.brivavan.user.interstellar.Statics.StaticsVariables;

import java.io.DataInputStream;
import java.util.Calendar;
import java.util.Locale;

public class MonthSign_Def extends StaticsVariables {
    public static final int BYTE = 0;
    public static final int SHORT = 1;
    public static final int INT = 2;
    public static final int STRING = 3;
    public static MonthSign28Bean[] datas;
    public static int[] types;//类型

    public static void load() {
        String path = Sys.defRoot + "MonthSign28.bin";
        // getActualMaximum(DATE) gives the length of the current month, so in a 30-day month
        // MonthSign30.bin is read. The default branch keeps the 28-day path set above for any
        // other result.
        Calendar cal = Calendar.getInstance(Locale.CHINA);
        int month = cal.getActualMaximum(Calendar.DATE);
        switch (month) {
            case 28:
                path = Sys.defRoot + "MonthSign28.bin";
                break;
            case 29:
                path = Sys.defRoot + "MonthSign29.bin";
                break;
            case 30:
                path = Sys.defRoot + "MonthSign30.bin";
                break;
            case 31:
                path = Sys.defRoot + "MonthSign31.bin";
                break;
            default:
                break;
        }
        // The header count and type bytes come first, then the row count and four ints per row. A
        // failure prints the trace and leaves datas filled only as far as reading got.
        try {
            DataInputStream din = Tool.getDataInputStream(path);
            types = new int[din.readInt()];
            for (int i = 0; i < types.length; i++) {
                types[i] = din.readByte();
            }

            datas = new MonthSign28Bean[din.readInt()];
            for (int i = 0; i < datas.length; i++) {
                MonthSign28Bean row = new MonthSign28Bean();

                row.ID = din.readInt();
                row.VIPNum = din.readInt();
                row.GainItemID = din.readInt();
                row.GainNum = din.readInt();

                datas[i] = row;
            }
            din.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class MonthSign28Bean {
        public int ID;
        public int VIPNum;
        public int GainItemID;
        public int GainNum;
    }
}
