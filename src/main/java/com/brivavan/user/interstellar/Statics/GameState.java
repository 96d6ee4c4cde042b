/*
 * Central table of constants that other game code reads: music, cut-music and sound-effect ids,
 * the matching asset file names and cooldown tables, the screen size, and byte codes for screens
 * and info panels. Each sound id is a position that indexes ALLSOUND for the file name and
 * SOUND_TOTAL_CD_TIME for its cooldown. The MUSIC_ ids index ALLBGMUSIC in the same way. Interface
 * fields are implicitly public static final, so any implementing class can use these names
 * unqualified. SOUND_CD_TIME is the only array sized independently of its contents, and its
 * elements are writable at runtime.
 */
package com.brivavan.user.interstellar.Statics;

public interface GameState {
    /**
     * The five MUSIC_ ids are 0 to 4, written partly in hex, and each is a position in ALLBGMUSIC.
     * For example, MUSIC_胜利 = 0x0003 selects "bg_win.ogg", so adding a track means appending to
     * that array and giving the new id the next index.
     */
    public static final int
            MUSIC_主菜单		= 0;
    public static final int
            MUSIC_关卡战斗       = 0x0001;    //   Pve
    public static final int
            MUSIC_Pvp战斗     = 0x0002;    //   Pvp
    public static final int
            MUSIC_胜利         = 0x0003;
    public static final int
            MUSIC_失败         = 0x0004;



    /**
     * This is an index into ALLCUTMUSIC, paired with TOTAL_CD_TIME_长激光 below. Its file is the same
     * one that ALLSOUND holds at SOUND_长激光发射 (18).
     */
    int CUTMUSIC_长激光  = 0;

    /**
     * The SOUND_ ids run without gaps from 0 to 58, and each one must equal its entry's position
     * in ALLSOUND. Inserting an id in the middle would shift every later file name and cooldown.
     */
    int SOUND_按钮 = 0;
    int SOUND_放出飞机 = 1;
    int SOUND_集束导弹分裂 = 2;
    int SOUND_导弹发射 = 3;
    int SOUND_护盾张开 = 4;
    int SOUND_短激光发射 = 5;
    int SOUND_机枪发射 = 6;
    int SOUND_火炮发射 = 7;
    int SOUND_电磁火炮发射 = 8;
    int SOUND_瞬间加速 = 9;
    int SOUND_极速生产 = 10;
    int SOUND_摇杆加速 = 11;
    int SOUND_模块安装 = 12;
    int SOUND_应急修理 = 13;
    int SOUND_引擎被打坏 = 14;
    int SOUND_护盾受击 = 15;
    int SOUND_胜利获取星星 = 16;
    int SOUND_胜利获取道具 = 17;
    int SOUND_长激光发射 = 18;
    int SOUND_技能升级 = 19;
    int SOUND_技能装备 = 20;
    int SOUND_装备升级 = 21;
    int SOUND_开宝箱 = 22;
    int SOUND_主炮导弹发射 = 23;
    int SOUND_主炮电磁炮发射 = 24;
    int SOUND_主炮激光发射 = 25;
    int SOUND_主炮蓄力 = 26;

    int SOUND_导弹爆炸 = 27;
    int SOUND_火炮子弹爆炸 = 28;

    // 无怪物警报
    int SOUND_雷达声音无敌人 = 29;
    int SOUND_雷达声音BOSS = 30;
    int SOUND_雷达声音小怪 = 31;
    int SOUND_短激光爆炸 = 32;
    int SOUND_核弹爆炸 = 33;
    int SOUND_机枪子弹爆炸 = 34;
    int SOUND_护盾关闭 = 35;
    int SOUND_技能电磁振荡爆炸 = 36;
    int SOUND_技能毁灭力场 = 37;
    int SOUND_主炮电磁力场 = 38;
    int SOUND_主炮电磁连射炮爆炸 = 39;
    int SOUND_主炮干扰力场和究极电磁跑爆炸 = 40;
    int SOUND_主炮空间扰乱跑爆炸 = 41;
    // 战舰爆炸小随机 1,2,3
    int SOUND_战舰小爆炸随机1 = 42;
    int SOUND_战舰小爆炸随机2 = 43;
    int SOUND_战舰小爆炸随机3 = 44;

    // 飞机爆炸
    int SOUND_飞机爆炸 = 45;
    // 模块
    int SOUND_模块失效瞬间 = 46;
    //战舰爆炸BOSS
    int SOUND_战舰爆炸BOSS = 47;

    // 精英战舰爆炸
    int SOUND_战舰爆炸精英或者品质4 = 48;
    // 小怪战舰爆炸
    int SOUND_战舰爆炸小怪或者品质12 = 49;

    // 战舰碰撞战舰轻
    int SOUND_战舰碰撞战舰轻 = 50;
    // 战舰碰撞战舰重
    int SOUND_战舰碰撞战舰重 = 51;
    // 陨石碰撞战舰
    int SOUND_战舰碰撞陨石 = 52;

    // 陨石碰撞陨石
    int SOUND_陨石碰撞陨石 = 53;

    // 等待联网
    int SOUND_等待联网 = 54;

    // BOSS出现
    int SOUND_BOSS出现 = 55;


    // 界面打开
    int SOUND_界面打开 = 56;
    // 界面关闭
    int SOUND_界面关闭 = 57;
    // 按键
    int SOUND_关闭按钮 = 58;

    // 音乐 cd 时间
    int TOTAL_CD_TIME_长激光  = 30;

    /**
     * This array is indexed by the MUSIC_ ids, so its order must follow them: entry 0 is the menu
     * track and entry 4 the defeat track.
     */
    String[] ALLBGMUSIC = {
            "bg_menus.ogg",          //主菜单
            "bg_battle.ogg",               //PvE
            "bg_pvpbattle.ogg",            //PvP
            "bg_win.ogg",               //胜利
            "bg_lose.ogg",               //失败
    };
    /**
     * All four slots name the same file, so any index from 0 to 3 gives the same result.
     * CUTMUSIC_长激光 uses slot 0.
     */
    String[] ALLCUTMUSIC = {
            "ct_changjiguangfashe.ogg",
            "ct_changjiguangfashe.ogg",
            "ct_changjiguangfashe.ogg",
            "ct_changjiguangfashe.ogg",
    };

    /**
     * There are 59 entries, indexed by the SOUND_ ids 0 to 58, and each trailing comment records
     * the id it belongs to. Indices 19, 20 and 21 reuse one file, so three distinct ids play the
     * same sound.
     */
    String[] ALLSOUND = {
            "ui_press.ogg",//功能按钮按下    0   SOUND_按钮
            "oc_fangchufeiji.ogg",//放出飞机 1   SOUND_放出飞机
            "oc_jishudaodanfenlie.ogg",//当集束导弹分裂时播放    2   SOUND_集束导弹分裂
            "oc_daodanfashe.ogg",//当导弹型机库发射导弹时播放   3   SOUND_导弹发射
            "oc_hudunzhangkai.ogg",//当护盾从关闭状态打开时播放   4   SOUND_护盾张开
            "oc_duanjiguangfashe.ogg",//短激光发射  5   SOUND_短激光发射
            "oc_jiqiangfashe.ogg",//机枪发射  6   SOUND_机枪发射
            "oc_huopaofashe.ogg",//当火炮攻击时播放  7   SOUND_火炮发射
            "oc_diancihuopaofashe.ogg",//当电磁炮发射时播放    8   SOUND_电磁火炮发射
            "oc_shunjianjiasu.ogg",//瞬间加速    9   SOUND_瞬间加速
            "oc_jishushengchan.ogg",//极速生产技能触发时播放    10  SOUND_极速生产
            "oc_yaoganjiasu.ogg",//当摇杆加速时播放   11  SOUND_摇杆加速
            "ui_mokuaianzhuang.ogg",//舰船模块安装   12  SOUND_模块安装
            "oc_yingjixiuli.ogg",//应急修理   13  SOUND_应急修理
            "oc_yinqingbeidahuai.ogg",//当引擎损坏时播放     14  SOUND_引擎被打坏
            "oc_hudunshouji.ogg",//当护盾受击时播放    15  SOUND_护盾受击
            "ui_huoquxingxing.ogg",//当胜利后获得星星时播放    16  SOUND_胜利获取星星
            "ui_huoqudaoju.ogg",//当胜利后获得掉落道具时播放    17  SOUND_胜利获取道具
            "ct_changjiguangfashe.ogg",//当连续激光发射时播放   18  SOUND_长激光发射
            "oc_shengjihekaixiang.ogg",//当技能升级时播放     19  SOUND_技能升级
            "oc_shengjihekaixiang.ogg",//当技能装备时播放     20  SOUND_技能装备
            "oc_shengjihekaixiang.ogg",//当装备升级时播放     21  SOUND_装备升级
            "ui_kaixiang.ogg",//开宝箱  22  SOUND_开宝箱
            "oc_zhupaodaodanfashe.ogg",//当主炮导弹发射时播放  23  SOUND_主炮导弹发射
            "oc_zhupaodiancipaofashe.ogg",//当电磁炮发射时播放    24  SOUND_主炮电磁炮发射
            "oc_zhupaojiguangfashe.ogg",//当激光发射时播放  25  SOUND_主炮激光发射
            "oc_zhupaoxuli.ogg",//当主炮蓄力期间播放  26  SOUND_主炮蓄力
            "oc_daodanbaozha.ogg",//当导弹型机库的导弹爆炸时播放  27  SOUND_导弹爆炸
            "oc_huopaobaozha.ogg",//火炮击中敌人时播放  28  SOUND_火炮子弹爆炸
            "ld_noenemy.ogg",//雷达无敌人  29  SOUND_雷达声音无敌人
            "ld_boss.ogg",//出现boss时雷达报警  30  SOUND_雷达声音BOSS
            "ld_louluo.ogg",//雷达探测到小怪  31  SOUND_雷达声音小怪
            "oc_duanjiguangbaozha.ogg",//短激光爆炸  32  SOUND_短激光爆炸
            "oc_hedanbaozha.ogg",//核弹相关  33  SOUND_核弹爆炸
            "oc_jiqiangbaozha.ogg",//机枪子弹爆炸   34  SOUND_机枪子弹爆炸
            "oc_hudunguanbi.ogg",//护盾关闭   35  SOUND_护盾关闭
            "oc_jinengdiancizhendangbaozha.ogg",//技能电磁振荡 36  SOUND_技能电磁振荡爆炸
            "oc_jinenghuimielichang.ogg",//技能毁灭力场 37  SOUND_技能毁灭力场
            "oc_zhupaodiancilichang.ogg",//主炮电磁力场 38  SOUND_主炮电磁力场
            "oc_zhupaodiancilianshepaobaozha.ogg",//主炮电磁连射爆炸 39  SOUND_主炮电磁连射炮爆炸
            "oc_zhupaoganraolichanghejiujidiancipaobaozha.ogg",//主炮干扰力场和究极电磁爆炸 40  SOUND_主炮干扰力场和究极电磁跑爆炸
            "oc_zhupaokongjianraoluanpaobaozha.ogg",//主炮空间扰乱跑爆炸   41  SOUND_主炮空间扰乱跑爆炸
            "oc_zhanjianxiaobaozhasuiji1.ogg",//战舰小爆炸随机1 42  SOUND_战舰小爆炸随机1
            "oc_zhanjianxiaobaozhasuiji2.ogg",//战舰小爆炸随机2 43  SOUND_战舰小爆炸随机2
            "oc_zhanjianxiaobaozhasuiji3.ogg",//战舰小爆炸随机3 44  SOUND_战舰小爆炸随机3
            "oc_feijibaozha.ogg",// 45  SOUND_飞机爆炸
            "oc_mokuaishixiaoshunjian.ogg",//模块失效瞬间 46  SOUND_模块失效瞬间
            "oc_zhanjianbaozhaboss.ogg",//战舰爆炸boss 47  SOUND_战舰爆炸BOSS
            "oc_zhanjianbaozhaJingying.ogg",//战舰爆炸精英 48  SOUND_战舰爆炸精英或者品质4
            "oc_zhanjianbaozhaxiaoguai.ogg",//战舰爆炸小怪 49  SOUND_战舰爆炸小怪或者品质12
            "oc_pengpengzhanjianhezhanjianqing.ogg",//战舰碰撞战舰轻  50  SOUND_战舰碰撞战舰轻
            "oc_pengpengzhanjianhezhanjianzhong.ogg",//战舰碰撞战舰重  51  SOUND_战舰碰撞战舰重
            "oc_pengpengzhanjianheyunshi.ogg",//战舰碰撞陨石  52  SOUND_战舰碰撞陨石
            "oc_pengpengyunshiheyunshi.ogg",//陨石碰撞陨石  53  SOUND_陨石碰撞陨石
            "oc_waitconnect.ogg",// 54  SOUND_等待联网
            "oc_bossappear.ogg",// 55  SOUND_BOSS出现
            "ui_sceneopen.ogg",// 56  SOUND_界面打开
            "ui_sceneclose.ogg",// 57  SOUND_界面关闭
            "ui_button_closs.ogg",// 58  SOUND_关闭按钮
    };
    /**
     * This holds a per-sound cooldown value indexed by SOUND_ id, and it has 100 entries, the same
     * length as SOUND_CD_TIME. For example, SOUND_按钮 (0) maps to 3 and SOUND_电磁火炮发射 (8) maps to
     * 14, while most ids use 30. Entries beyond index 58 have no matching file in ALLSOUND.
     */
    int[] SOUND_TOTAL_CD_TIME = {
            3,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            14,
            30,
            30,
            30,
            3,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            1,
            1,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            3,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30,
            30
    };

    /**
     * The reference is final, but its 100 elements are not: any code can write them, and they all
     * start at 0. Its length matches SOUND_TOTAL_CD_TIME, so a sound id is a valid index into
     * both.
     */
    int[] SOUND_CD_TIME = new int[100];

    /**
     * The screen size is a fixed 1280 by 720 in these constants.
     */
    int SCREEN_WIDTH = 1280;
    int SCREEN_HEIGHT = 720;

    /**
     * These are byte state codes for screens and scenes. The values are not contiguous and not in
     * declaration order (for example, ST_OP is 17 and ST_PASS is 19), but no two ST_ constants
     * share a value. New codes must stay within the byte range of -128 to 127 and avoid the values
     * already taken.
     */
    byte ST_LOGO = 0;
    byte ST_LOAD = 1;
    byte ST_MENU = 2;
    byte ST_MIDMENU = 3;
    byte ST_SETUP = 4;
    byte ST_HELP = 5;
    byte ST_ABOUT = 6;
    byte ST_PLAY = 7;
    byte ST_PREPLAY = 8;
    byte ST_PLAYBOOM = 9;
    byte ST_PLAYMODE = 10;
    byte ST_DEADMENU = 20;
    byte ST_QUIT = 21;
    byte ST_INTRODUCTION = 22;
    byte ST_PASS = 19;
    byte ST_PASS_GAME = 18;
    byte ST_OP = 17;
    byte ST_SAVE = 30;
    byte ST_STARTLOAD = 34;
    byte ST_MENU_GOODSCHOOSE_2 = 38;
    byte ST_MENU_SKILL = 39;
    byte ST_MENU_STR = 40;
    byte ST_MENU_HECHENG = 41;
    byte ST_CLOSE = 42;
    byte ST_TEACH = 43;
    byte ST_SHOP = 44;
    byte ST_SHOPBLACK = 45;
    byte ST_DIALOG = 46;
    byte ST_BIGMISSION = 47;
    byte ST_LITTLEMISSION = 48;
    byte ST_WIN = 49;
    byte ST_LOSE = 50;
    byte ST_MIDSETUP = 51;
    byte ST_DOCK = 52;
    byte ST_BIGMISSION2 = 53;
    byte ST_MALL = 56;
    byte ST_SKILL = 57;
    byte ST_REGIST = 70; // 注册
    byte ST_PLAYERNAME = 71;// 选角色
    byte ST_SELHEAD = 72;
    byte ST_DAILYTASKS = 73;
    byte ST_SIGNIN = 74;//签到
    byte ST_CHARTS = 75;//排行榜
    byte ST_ASSEMBLE = 77;//出站
    byte ST_VIPINFO = 78;// VIP 信息


    byte ST_PVP_PLACE = 61;
    byte ST_PVP_PREPARE = 62;// PVP 战斗场景准备
    byte ST_PVP_PLAY = 63;// PVP 战斗界面
    byte ST_PVP_LOAD = 64;// PVP 战斗场景加载

    byte ST_PVP_WIN = 66;
    byte ST_PVP_LOSE = 67;

    byte ST_STOREROOM = 68;
    byte ST_LOGIN = 69;


    // 选服务器
    byte ST_SELSERVER1 = 79;
    byte ST_SELSERVER2 = 80;
    // 缩略信息
    byte ST_INFO_ROLE = 81;
    // 任务
    byte ST_TASK_PVE = 82;
    // 作弊码
    byte ST_CHEAT = 83;

    byte ST_CHAT = 84;
    byte ST_LEGION = 85;// 军团
    byte ST_WORLDBATTLE_PLAY = 86;// 进入世界大赛主场景
    byte ST_WORLDBATTLE_MAP = 87;// 进入世界地图
    byte ST_SHOWAFFICHE = 89;// 显示活动公告
    byte ST_WORLDBATTLE_TEAM = 90;// 队伍信息
    byte ST_WORLDBATTLE_WIN = 91;// 世界大赛胜利
    byte ST_WORLDBATTLE_LOSE = 92;// 世界大赛失败

    /**
     * These three codes are negative, which keeps them apart from every non-negative screen code
     * above.
     */
    byte ST_CP = -1;
    byte ST_SP = -2;
    byte ST_M = -3;


    // 仓库
    byte INFO_被动技能 = -9;
    /**
     * The INFO_ codes are all negative, from -8 down to -16, and they differ from each other and
     * from ST_CP, ST_SP and ST_M. Because of this, a single byte can carry either a screen code or
     * an info kind without any value meaning both.
     */
    byte INFO_空 = -8;
    byte INFO_材料信息 = -16;

    byte INFO_两材料升级 = -14;
    byte INFO_三材料升级 = -15;
    // 仓库  end


    // 商城物品
    byte INFO_宝石道具 = -13;
    byte INFO_金币宝石道具 = -12;
    byte INFO_金币道具 = -11;
    byte INFO_主动技能 = -10;
    // 商城物品
}
