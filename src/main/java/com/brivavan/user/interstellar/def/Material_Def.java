/*
 * Loads the material table from a binary definition file into static arrays and answers lookups on
 * it by row index. load must run before any other method, because every lookup reads datas
 * directly. The localized getters pick a column by the language code from Sys.getLan. Material
 * rows can be addressed in two ways: by their position in datas, and by the WangRuiID read from
 * each row. getMaterialWangruiID and getMaterial_ID convert between the two.
 */
package com.brivavan.user.interstellar.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;
import com.brivavan.user.interstellar.Statics.StaticsVariables;

import java.io.DataInputStream;

public class Material_Def extends StaticsVariables {
    public static final int BYTE = 0;
    public static final int SHORT = 1;
    public static final int INT = 2;
    public static final int STRING = 3;

    public static MaterialBean[] datas;
    /**
     * Filled by load from the file header, which is a count followed by that many single-byte
     * codes, read before any row.
     */
    public static int[] types;//类型

    /**
     * Reads the header, then an int row count, then each row's fields in the exact order the file
     * stores them. Strings use DataInputStream's length-prefixed modified UTF-8, and reordering
     * any read shifts every later field. On any exception the stack trace is printed and load
     * returns, so datas can be left with null slots after the last row read.
     */
    public static void load() {
        String path = Sys.defRoot + "Material.bin";
        try {
            DataInputStream din = Tool.getDataInputStream(path);
            types = new int[din.readInt()];
            for (int i = 0; i < types.length; i++) {
                types[i] = din.readByte();
            }

            datas = new MaterialBean[din.readInt()];
            for (int i = 0; i < datas.length; i++) {
                MaterialBean row = new MaterialBean();

                row.Id = din.readInt();
                row.NameCN = din.readUTF();
                row.NameTW = din.readUTF();
                row.NameEn = din.readUTF();
                row.DescCN = din.readUTF();
                row.DescTW = din.readUTF();
                row.DescEn = din.readUTF();
                row.Quality = din.readInt();
                row.PriceType = din.readInt();
                row.Price = din.readInt();
                row.WangRuiID = din.readInt();

                datas[i] = row;
            }
            din.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Identity mapping: a material type number and a row index are the same value here, as
     * getMaterialType also shows.
     */
    public static int getMaterialID(int type) {
        return type;
    }

    public static int getMaterialType(int ID) {
        return ID;
    }

    public static int getMaterialWangruiID(int ID) {
        return datas[ID].WangRuiID;
    }

    /**
     * Linear search that returns the index of the first row whose WangRuiID matches, or -1 when
     * none does. When WangRuiIDs are unique it is the inverse of getMaterialWangruiID.
     */
    public static int getMaterial_ID(int WangruiID) {
        for (int i = 0; i < datas.length; i++) {
            if (datas[i].WangRuiID == WangruiID) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Language code 1 selects the TW column and 2 the English one; any other value, including 0,
     * falls back to the CN name.
     */
    public static String getName(int ID) {
        String name = datas[ID].NameCN;
        switch (Sys.getLan()) {
            case 1:
                name = datas[ID].NameTW;
                break;
            case 2:
                name = datas[ID].NameEn;
                break;
            default:
                break;

        }
        return name;
    }

    public static String getDes(int ID) {
        String des = datas[ID].DescCN;
        switch (Sys.getLan()) {
            case 1:
                des = datas[ID].DescTW;
                break;
            case 2:
                des = datas[ID].DescEn;
                break;
            default:
                break;

        }
        return des;
    }

    public static class MaterialBean {
        public String DescCN;
        public String NameEn;
        public String DescEn;
        public int Id;
        public String NameCN;
        public String NameTW;
        public int Quality;
        public String DescTW;
        public int PriceType;
        public int Price;
        public int WangRuiID;
    }
}
