/*
 * Loads the ship upgrade table, reading ShipUpgrade.bin into ShipUpgradeBean rows, and converts
 * ship type numbers to ship IDs. Each row records six Suipian values, three material and number
 * pairs, two gold values, and build and repair figures for one ship. The rows are reachable only
 * through the public static datas array once load has run.
 */
package com.brivavan.user.interstellar.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;
import com.brivavan.user.interstellar.Statics.StaticsVariables;

import java.io.DataInputStream;

public class PieceSynthesis_Def extends StaticsVariables {
    public static final int BYTE = 0;
    public static final int SHORT = 1;
    public static final int INT = 2;
    public static final int STRING = 3;

    public static ShipUpgradeBean[] datas;
    public static int[] types;//类型

    /**
     * Reads nineteen ints per row in the fixed order below; the file must match this order
     * exactly, or every following field and row is misread. Exceptions are printed and swallowed,
     * leaving datas partly filled.
     */
    public static void load() {
        String path = Sys.defRoot + "ShipUpgrade.bin";
        try {
            DataInputStream din = Tool.getDataInputStream(path);
            types = new int[din.readInt()];
            for (int i = 0; i < types.length; i++) {
                types[i] = din.readByte();
            }

            datas = new ShipUpgradeBean[din.readInt()];
            for (int i = 0; i < datas.length; i++) {
                ShipUpgradeBean row = new ShipUpgradeBean();

                row.ShipID = din.readInt();
                row.Suipian1 = din.readInt();
                row.Suipian2 = din.readInt();
                row.Suipian3 = din.readInt();
                row.Suipian4 = din.readInt();
                row.Suipian5 = din.readInt();
                row.Suipian6 = din.readInt();
                row.Material1 = din.readInt();
                row.Number1 = din.readInt();
                row.Material2 = din.readInt();
                row.Number2 = din.readInt();
                row.Material3 = din.readInt();
                row.Number3 = din.readInt();
                row.Gold = din.readInt();
                row.BaseGold = din.readInt();
                row.BuildTime = din.readInt();
                row.RepairTime = din.readInt();
                row.RepairSpeed = din.readInt();
                row.MetalRepair = din.readInt();

                datas[i] = row;
            }
            din.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Subtracts the 1000 base and divides by 10 using integer division: 1030 gives 3, and 1035
     * also gives 3. Every value from 991 to 1009 maps to 0, because Java division truncates toward
     * zero.
     */
    public static int getShipID(int ShipType) {
        return (ShipType - 1000) / 10;
    }

    public static class ShipUpgradeBean {

        public int ShipID;
        public int Suipian1;
        public int Suipian2;
        public int Suipian3;
        public int Suipian4;
        public int Suipian5;
        public int Suipian6;
        public int Material1;
        public int Number1;
        public int Material2;
        public int Number2;
        public int Material3;
        public int Number3;
        public int Gold;
        public int BaseGold;
        public int BuildTime;
        public int RepairTime;
        public int RepairSpeed;
        public int MetalRepair;
    }
}
