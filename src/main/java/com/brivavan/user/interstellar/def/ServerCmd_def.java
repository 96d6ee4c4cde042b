/*
 * Loads a table of server command IDs and names from ServerCmd.bin and formats a command ID as
 * readable text. Each row is one int followed by one UTF string.
 */
package com.brivavan.user.interstellar.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;
import com.brivavan.user.interstellar.Statics.StaticsVariables;

import java.io.DataInputStream;

public class ServerCmd_def extends StaticsVariables {
    public static final int BYTE = 0;
    public static final int SHORT = 1;
    public static final int INT = 2;
    public static final int STRING = 3;

    public static ServerCmdBean[] datas;
    public static int[] types;//类型

    public static void load() {
        String path = Sys.defRoot + "ServerCmd.bin";
        try {
            DataInputStream din = Tool.getDataInputStream(path);
            types = new int[din.readInt()];
            for (int i = 0; i < types.length; i++) {
                types[i] = din.readByte();
            }

            datas = new ServerCmdBean[din.readInt()];
            for (int i = 0; i < datas.length; i++) {
                ServerCmdBean row = new ServerCmdBean();

                row.ID = din.readInt();
                row.Name = din.readUTF();

                datas[i] = row;
            }
            din.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Searches datas linearly for the first row with this ID. A match returns the ID, a colon and
     * that row's Name; no match returns just the number as a string, so 12 becomes "12". datas
     * must be loaded first.
     */
    public static String getCMD(int OrderID) {
        for (int i = 0; i < datas.length; i++) {
            if (datas[i].ID == OrderID) {
                return OrderID + ":" + datas[i].Name;
            }
        }
        return OrderID + "";
    }

    public static class ServerCmdBean {

        public int ID;
        public String Name;
    }
}
