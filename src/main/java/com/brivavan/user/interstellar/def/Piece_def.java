/*
 * Loads the ship piece table and answers which pieces belong to a ship type and how many of them a
 * save holds. Pieces are addressed by row index in datas; WangRuiID is a second key, and
 * getPieceType and getPieceID convert between the two. Ship membership is tested through
 * getShipType, which passes a row's ShipID to AllShip_Def. getShipPieceID, getPieceTypeNum and
 * getPieceNum all scan datas in row order with that test, so their results line up index for
 * index. A save's piece counts are read as an array indexed by the same row index.
 */
package com.brivavan.user.interstellar.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.data.SaveData;

import java.io.DataInputStream;

public class Piece_def extends StaticsVariables {
    public static final int BYTE = 0;
    public static final int SHORT = 1;
    public static final int INT = 2;
    public static final int STRING = 3;

    public static ShipsuipianBean[] datas;
    public static int[] types;//类型

    /**
     * Reads the header, then per row an int ID, six UTF strings and six ints, in file order. A
     * read failure prints the trace and stops filling datas.
     */
    public static void load() {
        String path = Sys.defRoot + "Shipsuipian.bin";
        try {
            DataInputStream din = Tool.getDataInputStream(path);
            types = new int[din.readInt()];
            for (int i = 0; i < types.length; i++) {
                types[i] = din.readByte();
            }

            datas = new ShipsuipianBean[din.readInt()];
            for (int i = 0; i < datas.length; i++) {
                ShipsuipianBean row = new ShipsuipianBean();

                row.ID = din.readInt();
                row.NameCN = din.readUTF();
                row.NameTW = din.readUTF();
                row.NameEn = din.readUTF();
                row.DescCN = din.readUTF();
                row.DescTW = din.readUTF();
                row.DescEn = din.readUTF();
                row.Quality = din.readInt();
                row.ShipID = din.readInt();
                row.Weight = din.readInt();
                row.WangRuiID = din.readInt();
                row.Gold = din.readInt();
                row.Money = din.readInt();

                datas[i] = row;
            }
            din.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getPieceType(int ID) {
        return datas[ID].WangRuiID;
    }

    /**
     * Returns the index of the first row whose WangRuiID matches, or -1 when none does.
     */
    public static int getPieceID(int WangruiID) {
        for (int i = 0; i < datas.length; i++) {
            if (datas[i].WangRuiID == WangruiID) {
                return i;
            }
        }
        return -1;
    }

    public static int getShipType(int ID) {
        return AllShip_Def.getShipType(datas[ID].ShipID);
    }

    /**
     * Collects matching row indices into a ten-slot scratch array, then copies the first num of
     * them out in row order. It therefore holds at most ten pieces per ship type.
     */
    public static int[] getShipPieceID(int ShipType) {
        int num = 0;
        int[] Id = new int[10];
        int[] PieceID;
        for (int i = 0; i < datas.length; i++) {
            if (getShipType(i) == ShipType) {
                Id[num] = i;
                num++;
            }
        }
        PieceID = new int[num];
        for (int n = 0; n < PieceID.length; n++) {
            PieceID[n] = Id[n];
        }
        return PieceID;
    }

    /**
     * Applies the same test as getShipPieceID, so the count equals the length of that array.
     */
    public static int getPieceTypeNum(int ShipType) {
        int num = 0;
        for (int i = 0; i < datas.length; i++) {
            if (getShipType(i) == ShipType) {
                num++;
            }
        }
        return num;
    }

    /**
     * Counts how many of the ship's piece kinds the first save slot holds at least one of; for
     * example, counts {0, 3, 1} give 2.
     */
    public static int getHavePieceTypeNum(int ShipType) {
        int num = 0;
        int[] Num = getPieceNum(savedata[0], ShipType);
        for (int i = 0; i < Num.length; i++) {
            if (Num[i] > 0) {
                num++;
            }
        }
        return num;
    }

    /**
     * Entry n is the save's count for the n-th matching piece, so the result parallels
     * getShipPieceID(ShipType). The save array is indexed by piece row index, so it needs an entry
     * for every matched row.
     */
    public static int[] getPieceNum(SaveData sd, int ShipType) {
        int num = 0;
        int[] Id = new int[10];
        int[] PieceNum;
        for (int i = 0; i < datas.length; i++) {
            if (getShipType(i) == ShipType) {
                Id[num] = i;
                num++;
            }
        }
        PieceNum = new int[num];
        for (int n = 0; n < PieceNum.length; n++) {
            PieceNum[n] = sd.pieceData.getPieceNum()[Id[n]];
        }
        return PieceNum;
    }

    /**
     * Code 1 picks TW and 2 English; any other code returns the CN name.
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

    public static class ShipsuipianBean {

        public String DescCN;
        public String NameEn;
        public String DescEn;
        public int ID;
        public String NameCN;
        public String NameTW;
        public int Quality;
        public String DescTW;
        public int ShipID;
        public int Weight;
        public int WangRuiID;
        public int Gold;
        public int Money;
    }
}
