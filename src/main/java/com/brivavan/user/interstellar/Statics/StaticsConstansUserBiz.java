/*
 * Holds the fixed values that the user-side game logic shares: status and result codes stored as
 * bytes or ints, costs and limits, snapshot-data type IDs, and two lookup tables that are built
 * once when the interface is initialised. Any class can read them as StaticsConstansUserBiz.NAME,
 * and a class that implements the interface sees them unqualified. Several code groups reuse the
 * same small numbers, so a stored value only has meaning alongside the group it was taken from.
 */
package com.brivavan.user.interstellar.Statics;

public interface StaticsConstansUserBiz {

    /**
     * ACTION_SETTLE_INTERVAL_TIME is the only long constant here, so any expression that mixes it
     * with the int constants is evaluated in long arithmetic.
     */
    public static final int ACTION_SETTLE_ADD_VALUE = 1;

    public static final long ACTION_SETTLE_INTERVAL_TIME = 360000L;

    public static final int ACTION_SETTLE_MAX_VALUE = 300;
    /**
     * The ASSEMBLE_ codes use the values 1 to 6, one per constant. A stored byte therefore maps
     * back to exactly one of them, and 0 matches none.
     */
    public static final byte ASSEMBLE_可以合成 = 4;
    public static final byte ASSEMBLE_可以领取 = 6;
    public static final byte ASSEMBLE_材料不足 = 2;
    public static final byte ASSEMBLE_正在合成 = 5;

    public static final byte ASSEMBLE_碎片不足 = 1;

    public static final byte ASSEMBLE_金币不足 = 3;

    /**
     * The BATTLE_ outcomes are 0, 2 and 1. Because 0 belongs to 防御方失败排名下降, an int field that has
     * never been set already reads as that outcome.
     */
    public static final int BATTLE_防御方失败排名下降 = 0;

    public static final int BATTLE_防御方失败排名不变 = 2;

    public static final int BATTLE_防御方胜利 = 1;

    public static final int BUY_ACTION_ADD_VALUE = 300;

    public static final int BUY_ACTION_CONSUME_CRYSTAL = 10;
    /**
     * The COMBATTEAMSTATUS_ values are 0, 1, 2, 4, 5 and 6. No constant in this group uses 3.
     */
    public static final byte COMBATTEAMSTATUS_准备移动 = 4;// 准备移动
    public static final byte COMBATTEAMSTATUS_移动 = 6;

    public static final byte COMBATTEAMSTATUS_被选中 = 2;
    public static final byte COMBATTEAMSTATUS_转动 = 5;
    public static final byte COMBATTEAMSTATUS_飘着 = 0;

    public static final byte COMBATTEAMSTATUS_驻守 = 1;

    public static final int CRYSTAL_创建军团 = 200;
    public static final int Energy迁移军团 = 1000;

    public static final int GEM_关卡扫荡 = 30;

    public static final int GEM_技能重置 = 300;

    /**
     * FINISHSTATUS_ and FINISH_ both use the value 1, for 失败 in the first group and 普通关卡胜利 in the
     * second, so a 1 on its own does not show which group it came from.
     */
    public static final byte FINISHSTATUS_失败 = 1;

    public static final byte FINISHSTATUS_胜利 = 0;

    public static final byte FINISH_寻宝关卡失败 = 4;

    public static final byte FINISH_寻宝关卡胜利 = 3;

    public static final byte FINISH_扫荡普通关卡胜利 = 5;

    public static final byte FINISH_普通关卡失败 = 2;

    public static final byte FINISH_普通关卡胜利 = 1;
    public static final int INITMAPX = -10000;

    public static final int INITMAPY = -10000;

    public static final int MAX_寻宝次数 = 2;
    /**
     * MAXTEAMS (9) matches the nine TYPE_SNAPDATA_TEAM IDs 2000 to 2008 below. NOWMAXTEAMS (3) is
     * the smaller count.
     */
    public static final int MAXSHIPSPERTEAM = 8;
    public static final int MAXTEAMS = 9;

    public static final byte MODE_PVP模式 = 4;

    public static final byte MODE_寻宝模式 = 2;

    public static final byte MODE_无尽模式 = 3;

    public static final byte MODE_普通模式 = 1;

    /**
     * One billion fits in an int because it is under half of Integer.MAX_VALUE (2,147,483,647).
     * Adding a second value of this size exceeds the int range.
     */
    public static final int MAXWBREPAIRBILI = 1000000000;

    public static final int NUM_最大每天免费修理次数 = 5;

    public static final int NUM_每天送免费修理次数 = 3;
    public static final int NOWMAXTEAMS = 3;

    public static final int PERHOURBUILDBLOOD = 100;
    public static final int PRICE_每10分钟价格 = 1;
    public static final byte PVP_失败 = 2;

    public static final byte PVP_撤退 = 3;

    public static final byte PVP_胜利 = 1;

    /**
     * The REFREESH_, RESETSKILL_ and SWEEP_ groups all give 1 to 宝石. The other codes are 2 and,
     * for REFREESH_ only, 3. The TYPE_RAEPAIR_ group instead uses 1 for 免费次数 and 3 for 晶体.
     */
    public static final int REFREESH_免费次数 = 3;

    public static final int REFREESH_宝石 = 1;
    public static final int REFREESH_黑商刷新券 = 2;

    public static final int RESETSKILL_宝石 = 1;

    public static final int RESETSKILL_技能重置券 = 2;

    public static final int SECOND_10分钟 = 600;

    public static final int SELLPRICEBILI = 5;

    /**
     * The six SIDE_ values cover 0 to 5 without gaps. They are declared in a different order from
     * their numbers.
     */
    public static final byte SIDE_右上 = 2;

    public static final byte SIDE_右下 = 4;

    public static final byte SIDE_右边 = 3;

    public static final byte SIDE_左上 = 1;

    public static final byte SIDE_左下 = 5;

    public static final byte SIDE_左边 = 0;

    public static final int SWEEP_关卡扫荡券 = 2;
    public static final int SWEEP_宝石 = 1;
    public static final byte TEAMEDITSTATUS_出征 = 1;
    public static final byte TEAMEDITSTATUS_可编辑 = 0;
    public static final int TYPE_RAEPAIR_免费次数 = 1;
    public static final int TYPE_RAEPAIR_修理券 = 2;
    public static final int TYPE_RAEPAIR_晶体 = 3;
    /**
     * The snapshot IDs do not overlap. Ship slots run from 20 to 29 (ten slots, 00 to 09), teams
     * run from 2000 to 2008, and GRIDS, RANK and STORAGECARD are 40, 50 and 1000.
     */
    public static final int TYPE_SNAPDATA_GRIDS = 40;
    public static final int TYPE_SNAPDATA_RANK = 50;// 玩家排名
    public static final int TYPE_SNAPDATA_SHIPSLOT00 = 20;
    public static final int TYPE_SNAPDATA_SHIPSLOT01 = 21;
    public static final int TYPE_SNAPDATA_SHIPSLOT02 = 22;
    public static final int TYPE_SNAPDATA_SHIPSLOT03 = 23;
    public static final int TYPE_SNAPDATA_SHIPSLOT04 = 24;
    public static final int TYPE_SNAPDATA_SHIPSLOT05 = 25;
    public static final int TYPE_SNAPDATA_SHIPSLOT06 = 26;
    public static final int TYPE_SNAPDATA_SHIPSLOT07 = 27;
    public static final int TYPE_SNAPDATA_SHIPSLOT08 = 28;
    public static final int TYPE_SNAPDATA_SHIPSLOT09 = 29;
    public static final int TYPE_SNAPDATA_TEAM00 = 2000;
    public static final int TYPE_SNAPDATA_TEAM01 = 2001;
    public static final int TYPE_SNAPDATA_TEAM02 = 2002;
    public static final int TYPE_SNAPDATA_TEAM03 = 2003;
    public static final int TYPE_SNAPDATA_TEAM04 = 2004;
    public static final int TYPE_SNAPDATA_TEAM05 = 2005;
    public static final int TYPE_SNAPDATA_TEAM06 = 2006;
    public static final int TYPE_SNAPDATA_TEAM07 = 2007;
    public static final int TYPE_SNAPDATA_TEAM08 = 2008;
    public static final int TYPE_STORAGECARD = 1000;
    /**
     * Of the five WBREPAIR_SPEED_ factors, only 出征 is 0f. The other four are 1f.
     */
    public static final float WBREPAIR_SPEED_不出征 = 1f;
    public static final float WBREPAIR_SPEED_出征 = 0f;
    public static final float WBREPAIR_SPEED_外因1 = 1f;
    public static final float WBREPAIR_SPEED_外因2 = 1f;
    public static final float WBREPAIR_SPEED_建筑 = 1f;
    public static final int guild_request_max = 50;
    public static final int player_request_max = 10;
    public static final int sendTeam_energy = 10;
    public static final int unlockTeamCrystal = 300;

    /* 移动成功 */
    public static final byte 移动成功 = 0x00;
    /**
     * These byte codes form two sets whose values overlap. 0x00 is shared by 移动成功 and 没有人来过, and
     * 0x01 to 0x03 are each used by both a 前方 code and 有人来过, 有人驻守 or 正在战斗. 0x04 to 0x06 appear
     * only once.
     */
    public static final byte 没有人来过 = 0x00;
    public static final byte 前方有野怪 = 0x01;
    public static final byte 前方有人驻守 = 0x02;
    public static final byte 前方正在战斗 = 0x03;
    /**
     * This 0x05 code is declared before 0x04, so the numeric order differs from the declaration
     * order.
     */
    public static final byte 前面有我的队伍飘着 = 0x05;
    public static final byte 被驻守敌人触发战斗 = 0x04;
    public static final byte 体力不足 = 0x06;
    public static final byte 有人来过 = 0x01;
    public static final byte 有人驻守 = 0x02;
    public static final byte 正在战斗 = 0x03;

    /**
     * The table has 40 entries. Indices 0 and 1 hold 0, and each index n from 2 to 39 holds (n −
     * 1) × 100, so [10] is 900 and [39] is 3800. Index 40 throws ArrayIndexOutOfBoundsException.
     * The reference is final, but its elements can still be reassigned.
     */
    public static final int REQUIREEXP[] = begin$REQUIREEXP();

    /**
     * Runs once during interface initialisation to fill REQUIREEXP. As a static interface method
     * it is not inherited by implementing classes, so it can only be called through the interface
     * name.
     */
    static int[] begin$REQUIREEXP() {
        final int[] tmp = new int[40];
        tmp[2] = 100;
        tmp[3] = 200;
        tmp[4] = 300;
        tmp[5] = 400;
        tmp[6] = 500;
        tmp[7] = 600;
        tmp[8] = 700;
        tmp[9] = 800;
        tmp[10] = 900;
        tmp[11] = 1000;
        tmp[12] = 1100;
        tmp[13] = 1200;
        tmp[14] = 1300;
        tmp[15] = 1400;
        tmp[16] = 1500;
        tmp[17] = 1600;
        tmp[18] = 1700;
        tmp[19] = 1800;
        tmp[20] = 1900;
        tmp[21] = 2000;
        tmp[22] = 2100;
        tmp[23] = 2200;
        tmp[24] = 2300;
        tmp[25] = 2400;
        tmp[26] = 2500;
        tmp[27] = 2600;
        tmp[28] = 2700;
        tmp[29] = 2800;
        tmp[30] = 2900;
        tmp[31] = 3000;
        tmp[32] = 3100;
        tmp[33] = 3200;
        tmp[34] = 3300;
        tmp[35] = 3400;
        tmp[36] = 3500;
        tmp[37] = 3600;
        tmp[38] = 3700;
        tmp[39] = 3800;

        return tmp;
    }

    /**
     * The table has 46 entries. Index 0 holds 0, and every index from 1 to 45 holds 100, so valid
     * indices end at 45.
     */
    public static final int[] MAXMEMBER = begin$MAXMEMBER();

    static int[] begin$MAXMEMBER() {
        final int[] tmp = new int[46];
        tmp[1] = 100;
        tmp[2] = 100;
        tmp[3] = 100;
        tmp[4] = 100;
        tmp[5] = 100;
        tmp[6] = 100;
        tmp[7] = 100;
        tmp[8] = 100;
        tmp[9] = 100;
        tmp[10] = 100;
        tmp[11] = 100;

        tmp[12] = 100;
        tmp[13] = 100;
        tmp[14] = 100;
        tmp[15] = 100;
        tmp[16] = 100;
        tmp[17] = 100;
        tmp[18] = 100;
        tmp[19] = 100;
        tmp[20] = 100;

        tmp[21] = 100;
        tmp[22] = 100;
        tmp[23] = 100;
        tmp[24] = 100;
        tmp[25] = 100;
        tmp[26] = 100;
        tmp[27] = 100;
        tmp[28] = 100;
        tmp[29] = 100;
        tmp[30] = 100;

        tmp[31] = 100;
        tmp[32] = 100;
        tmp[33] = 100;
        tmp[34] = 100;
        tmp[35] = 100;
        tmp[36] = 100;
        tmp[37] = 100;
        tmp[38] = 100;
        tmp[39] = 100;
        tmp[40] = 100;
        tmp[41] = 100;
        tmp[42] = 100;
        tmp[43] = 100;
        tmp[44] = 100;
        tmp[45] = 100;
        return tmp;
    }

    /**
     * Five entries, {1, 2, 3, 5, 7}, reachable at indices 0 to 4.
     */
    public static final int[] fenshu_发放军饷 = {1,2,3,5,7};
}
