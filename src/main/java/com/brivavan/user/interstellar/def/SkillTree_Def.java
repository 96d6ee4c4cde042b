/*
 * Loads the skill tree table from SkillTree.bin and answers name, detail and active-skill
 * questions by row index. Each row holds three localized names, three localized details, a level,
 * five Unlock values and six more ints. Type and ID are the same number here, so getAllSkillType,
 * isActiveSkill and the text getters all take the same index. Nothing that reads datas works until
 * load has run.
 */
package com.brivavan.user.interstellar.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;
import com.brivavan.user.interstellar.Statics.StaticsVariables;

import java.io.DataInputStream;

public class SkillTree_Def extends StaticsVariables {

    public static final int BYTE = 0;
    public static final int SHORT = 1;
    public static final int INT = 2;
    public static final int STRING = 3;
    public static SkillTreeBean[] datas;
    public static int[] types;//类型

    /**
     * Per row: an int Id, six UTF strings, then twelve ints, in this order. A read failure prints
     * the trace and leaves datas partly filled.
     */
    public static void load() {
        String path = Sys.defRoot + "SkillTree.bin";
        try {
            DataInputStream din = Tool.getDataInputStream(path);
            types = new int[din.readInt()];
            for (int i = 0; i < types.length; i++) {
                types[i] = din.readByte();
            }

            datas = new SkillTreeBean[din.readInt()];
            for (int i = 0; i < datas.length; i++) {
                SkillTreeBean row = new SkillTreeBean();

                row.Id = din.readInt();
                row.NameCN = din.readUTF();
                row.NameTW = din.readUTF();
                row.NameEn = din.readUTF();
                row.DetailCN = din.readUTF();
                row.DetailTW = din.readUTF();
                row.DetailEn = din.readUTF();
                row.Lv = din.readInt();
                row.Unlock1 = din.readInt();
                row.Unlock2 = din.readInt();
                row.Unlock3 = din.readInt();
                row.Unlock4 = din.readInt();
                row.Unlock5 = din.readInt();
                row.Point = din.readInt();
                row.Skill = din.readInt();
                row.Time = din.readInt();
                row.Num = din.readInt();
                row.SkillRange = din.readInt();
                row.CD = din.readInt();

                datas[i] = row;
            }
            din.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Identity: a skill's ID and its type are the same value.
     */
    public static int getAllSkillID(int type) {
        return type;
    }

    public static int getAllSkillType(int id) {
        return id;
    }

    /**
     * Checks the ID against a fixed list of nine values. Because getAllSkillType returns its
     * argument unchanged, 23 gives true and 24 gives false. The check never reads datas, so it
     * works before load.
     */
    public static boolean isActiveSkill(int ID) {
        boolean bo;
        int CorrespondingActiveID[] = {4, 10, 12, 23, 29, 31, 42, 48, 50};
        for (int i = 0; i < CorrespondingActiveID.length; i++) {
            if (getAllSkillType(ID) == CorrespondingActiveID[i]) {
                return bo = true;
            }
        }
        return bo = false;
    }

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

    /**
     * Text comes from the Detail columns: code 1 gives TW, 2 gives English, and anything else
     * gives CN.
     */
    public static String getDes(int ID) {
        String Des = datas[ID].DetailCN;
        switch (Sys.getLan()) {
            case 1:
                Des = datas[ID].DetailTW;
                break;
            case 2:
                Des = datas[ID].DetailEn;
                break;
            default:
                break;

        }
        return Des;
    }

    public static class SkillTreeBean {
        public int Id;
        public String NameCN;
        public String NameTW;
        public String NameEn;
        public String DetailCN;
        public String DetailTW;
        public String DetailEn;
        public int Lv;
        public int Unlock1;
        public int Unlock2;
        public int Unlock3;
        public int Unlock4;
        public int Unlock5;
        public int Point;
        public int Skill;
        public int Time;
        public int Num;
        public int SkillRange;
        public int CD;
    }
}
