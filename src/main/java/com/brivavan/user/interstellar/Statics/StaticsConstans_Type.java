/*
 * Holds the type codes that the rest of the game compares against to tell equipment, bullets,
 * planes, enemies, ships, items and dialogs apart. Every field here is implicitly public static
 * final because it sits in an interface, so an implementing class reads these codes unqualified,
 * together with those inherited from StaticsConstansUserBiz. The short codes sit in separate
 * numeric blocks that do not overlap: 1000s for ships, 2000s for enemies, 3000s for bullets and
 * planes, 4000s and 8000–9000s for equipment, and 10000s for battle items. The small byte codes
 * reuse values 0–12 and 100–111 across several families. One table, RAN飞机, holds neighbor indices
 * rather than codes.
 */
package com.brivavan.user.interstellar.Statics;

/**
 * Extending StaticsConstansUserBiz lets an implementer see both constant sets through this one
 * interface. A field declared here with the same name as one there hides the inherited field.
 */
public interface StaticsConstans_Type extends StaticsConstansUserBiz{

	
	/**
	 * This help-type code has the value 10, which KIND_雷达 also has, so compare it only with other
	 * help-type values.
	 */
	byte HELP_TYPE_世界争霸 = 10;
	

	/**
	 * Main-gun equipment codes step by 10 from 8010 to 8110. The bullet block at 3700 lists
	 * largely matching names in the same order; for example, 8010 lines up with TYPE_BULLET_主炮_激光
	 * 3700.
	 */
	short EQUIP_主炮_激光 = 8010;
	short EQUIP_主炮_电磁连射炮 = 8020;
	short EQUIP_主炮_帝王爆射炮 = 8030;
	short EQUIP_主炮_跟踪导弹连发 = 8040;
	short EQUIP_主炮_核弹 = 8050;
	short EQUIP_主炮_空间扰乱炮 = 8060;
	short EQUIP_主炮_究极电磁炮 = 8070;
	short EQUIP_主炮_干扰力场 = 8080;
	short EQUIP_主炮_高能粒子炮 = 8090;
	short EQUIP_主炮_圣光结界 = 8100;
	short EQUIP_主炮_连发火炮导弹 = 8110;
	

	/**
	 * Attack equipment is grouped by its hundreds digit, and entries within a group step by 10.
	 * Each of these 30 codes has a bullet code exactly 6000 lower with the same last three digits;
	 * for example, 9130 minus 6000 gives TYPE_BULLET_电磁加速炮子弹 3130. Keep this offset when adding an
	 * entry.
	 */
	short EQUIP_攻击_加特林机枪 = 9000;
	short EQUIP_攻击_CCC机枪 = 9010;
	short EQUIP_攻击_密集阵防御机枪 = 9020;
	short EQUIP_攻击_远程机枪 = 9030;
	short EQUIP_攻击_XXXXX机枪 = 9040;
	/**
	 * The 9100 group has six entries, 9100–9150; its bullets are 3100–3150.
	 */
	short EQUIP_攻击_轻型加农炮 = 9100;
	short EQUIP_攻击_中型加农炮 = 9110;
	short EQUIP_攻击_重型加农炮 = 9120;
	short EQUIP_攻击_电磁加速炮 = 9130;
	short EQUIP_攻击_超级电磁炮 = 9140;
	short EQUIP_攻击_防空火炮 = 9150;
	/**
	 * The 9200 group has ten entries, 9200–9290. Only 9260 has an extra sub-bullet, 3261, in
	 * addition to its +6000 partner 3260.
	 */
	short EQUIP_攻击_轻型鱼雷 = 9200;
	short EQUIP_攻击_中型鱼雷 = 9210;
	short EQUIP_攻击_重型鱼雷 = 9220;
	short EQUIP_攻击_精准导弹 = 9230;
	short EQUIP_攻击_导弹井阵 = 9240;
	short EQUIP_攻击_导弹井群 = 9250;
	short EQUIP_攻击_集束式炸弹 = 9260;
	short EQUIP_攻击_防空导弹 = 9270;
	short EQUIP_攻击_动力摧毁弹 = 9280;
	short EQUIP_攻击_远程干扰弹 = 9290;
	/**
	 * The 9300 group has ten entries, 9300–9390, and ends 110 below the hangar block at 9500.
	 */
	short EQUIP_攻击_轻型激光炮 = 9300;
	short EQUIP_攻击_中型激光炮 = 9310;
	short EQUIP_攻击_重型激光炮 = 9320;
	short EQUIP_攻击_轻型离子炮 = 9330;
	short EQUIP_攻击_中型离子炮 = 9340;
	short EQUIP_攻击_重型离子炮 = 9350;
	short EQUIP_攻击_防空激光炮 = 9360;
	short EQUIP_攻击_防御毁灭者 = 9370;
	short EQUIP_攻击_激光切割器 = 9380;
	short EQUIP_攻击_激光干扰炮 = 9390;
	

	/**
	 * Hangar equipment steps by 10 from 9500 to 9560. Subtracting 5700 gives the TYPE_PLANE code
	 * and subtracting 6100 gives that plane's bullet, so for example 9520 → 3820 → 3420. The
	 * attack-equipment rule of minus 6000 does not apply here, since 9500 − 6000 = 3500 is a
	 * building bullet.
	 */
	short EQUIP_机库_战斗机 = 9500;
	short EQUIP_机库_攻击机 = 9510;
	short EQUIP_机库_轰炸机 = 9520;
	short EQUIP_机库_激光战机 = 9530;	
	short EQUIP_机库_XX战机 = 9540;
	short EQUIP_机库_战略轰炸机 = 9550;
	short EQUIP_机库_雷神战机 = 9560;
	

	/**
	 * In tiered equipment, tier n of a kind is base + 10*(n-1), and the hundreds digit picks the
	 * kind: 4000 防护罩, 4100 维修, 4200 雷达, 4300 装甲, 4400 引擎. For example, 引擎4 = 4400 + 30 = 4430.
	 */
	short EQUIP_引擎1 = 4400;
	short EQUIP_引擎2 = 4410;
	short EQUIP_引擎3 = 4420;
	short EQUIP_引擎4 = 4430;
	short EQUIP_引擎5 = 4440;

	/**
	 * 雷达 tiers run 4200–4240; for example, 雷达3 = 4200 + 20 = 4220.
	 */
	short EQUIP_雷达1 = 4200;
	short EQUIP_雷达2 = 4210;
	short EQUIP_雷达3 = 4220;
	short EQUIP_雷达4 = 4230;
	short EQUIP_雷达5 = 4240;

	/**
	 * 防护罩 holds the lowest tiered block, 4000–4040, although it is declared after 引擎 and 雷达.
	 */
	short EQUIP_防护罩1 = 4000;
	short EQUIP_防护罩2 = 4010;
	short EQUIP_防护罩3 = 4020;
	short EQUIP_防护罩4 = 4030;
	short EQUIP_防护罩5 = 4040;

	/**
	 * 维修 tiers run 4100–4140.
	 */
	short EQUIP_维修1 = 4100;
	short EQUIP_维修2 = 4110;
	short EQUIP_维修3 = 4120;
	short EQUIP_维修4 = 4130;
	short EQUIP_维修5 = 4140;

	/**
	 * 装甲 tiers run 4300–4340, which leaves 4350–4390 free before 引擎1.
	 */
	short EQUIP_装甲1 = 4300;
	short EQUIP_装甲2 = 4310;
	short EQUIP_装甲3 = 4320;
	short EQUIP_装甲4 = 4330;
	short EQUIP_装甲5 = 4340;
	

	
	/**
	 * Body types 2 and 3 have the same values as KIND_机枪 and KIND_火炮, so compare a body type only
	 * with other BODYTYPE values.
	 */
	byte BODYTYPE_陨石 = 2;
	byte BODYTYPE_战舰 = 3;
	
	/**
	 * Kind codes 1–12 cover the equipment kinds with no gaps, and 0 belongs to KIND_战舰 below. A
	 * table indexed by kind therefore needs 13 slots, indices 0 to 12.
	 */
	byte KIND_主炮 = 1;

	byte KIND_机枪 = 2;
	byte KIND_火炮 = 3;
	byte KIND_导弹 = 4;
	byte KIND_激光 = 5;
	byte KIND_机库 = 6;
	byte KIND_装甲 = 7;
	byte KIND_维修 = 8;
	byte KIND_护罩 = 9;
	byte KIND_雷达 = 10;
	byte KIND_引擎 = 11;
	byte KIND_碎片 = 12;


	/**
	 * 0 is the only KIND value not taken by an equipment kind. It is also the value of
	 * STRATEGY_TYPE_侦查.
	 */
	byte KIND_战舰 = 0;

	/**
	 * Plane type codes are declared out of numeric order: 战斗机 3800 is the lowest and 雷神战机 3860 the
	 * highest, one step of 10 apart each. Each plane's bullet is 400 lower; for example, 3810
	 * gives 3410.
	 */
	short TYPE_PLANE_攻击机 = 3810;
	short TYPE_PLANE_轰炸机 = 3820;
	short TYPE_PLANE_战斗机 = 3800;
	short TYPE_PLANE_激光战机 = 3830;
	short TYPE_PLANE_XX战机 = 3840;
	short TYPE_PLANE_战略轰炸机 = 3850;
	short TYPE_PLANE_雷神战机 = 3860;

	/**
	 * This decoration code has the value 1, which KIND_主炮 and STRATEGY_TYPE_基地迁移 also have, so
	 * compare it only within its own family.
	 */
	byte TYPE_选关界面装饰_飞机= 1;

	/**
	 * Neighbor lists over 21 positions: row i lists the indices linked to i, and every entry lies
	 * in 0–20. Links are symmetric; for example, row 3 lists 20 and row 20 lists 3. The 20 links
	 * join all 21 positions into one tree with no cycles, with positions 0, 5, 8, 11, 14, 17, 19
	 * and 20 each having a single neighbor. The reference is final but the rows are ordinary
	 * arrays, so a write into a row is seen by every reader; when editing, keep both directions of
	 * each link in step.
	 */
	public static final byte[][] RAN飞机 = {
		{1},
		{0,2},
		{1,3},
		{2,4,20},
		{3,5,6},
		{4},
		{4,7},
		{6,8,9},
		{7},
		{7,10},
		{9,11,12},
		{10},
		{10,13},
		{12,14,15},
		{13},
		{13,16},
		{15,17,18},
		{16},
		{16,19},
		{18},
		{3}
	};

	
	/**
	 * Machine-gun bullets run 3000–3040, each 6000 below its 攻击 equipment code, as do the three
	 * bullet blocks that follow.
	 */
	short TYPE_BULLET_加特林子弹 = 3000;
	short TYPE_BULLET_CCC子弹 = 3010;
	short TYPE_BULLET_密集阵防御子弹 = 3020;
	short TYPE_BULLET_远程机枪子弹 = 3030;
	short TYPE_BULLET_XXXXX子弹 = 3040;
	
	/**
	 * The cannon bullets 3100–3150 match equipment 9100–9150.
	 */
	short TYPE_BULLET_轻型加农炮子弹 = 3100;
	short TYPE_BULLET_中型加农炮子弹 = 3110;
	short TYPE_BULLET_重型加农炮子弹 = 3120;
	short TYPE_BULLET_电磁加速炮子弹 = 3130;
	short TYPE_BULLET_超级电磁炮子弹 = 3140;
	short TYPE_BULLET_防空火炮子弹 = 3150;
	
	/**
	 * Torpedo and missile bullets run 3200–3290 and match equipment 9200–9290.
	 */
	short TYPE_BULLET_轻型鱼雷 = 3200;
	short TYPE_BULLET_中型鱼雷 = 3210;
	short TYPE_BULLET_重型鱼雷 = 3220;
	short TYPE_BULLET_精准导弹 = 3230;
	short TYPE_BULLET_导弹井阵 = 3240;
	short TYPE_BULLET_导弹井群 = 3250;
	short TYPE_BULLET_集束式炸弹 = 3260;
	/**
	 * 3261 breaks the step of 10. Integer division by 10 gives 326 for both 3261 and 3260, so the
	 * two share a tens group.
	 */
	short TYPE_BULLET_集束式炸弹小 = 3261;
	short TYPE_BULLET_防空导弹 = 3270;
	short TYPE_BULLET_动力摧毁弹 = 3280;
	short TYPE_BULLET_远程干扰弹 = 3290;

	/**
	 * Laser and ion bullets run 3300–3390 and match equipment 9300–9390.
	 */
	short TYPE_BULLET_轻型激光炮子弹 = 3300;
	short TYPE_BULLET_中型激光炮子弹 = 3310;
	short TYPE_BULLET_重型激光炮子弹 = 3320;
	short TYPE_BULLET_轻型离子炮子弹 = 3330;
	short TYPE_BULLET_中型离子炮子弹 = 3340;
	short TYPE_BULLET_重型离子炮子弹 = 3350;
	short TYPE_BULLET_防空激光炮子弹 = 3360;
	short TYPE_BULLET_防御毁灭者子弹 = 3370;
	short TYPE_BULLET_激光切割器子弹 = 3380;
	short TYPE_BULLET_激光干扰炮子弹 = 3390;
	
	/**
	 * 3490 sits above the plane bullets 3400–3460 and below the building bullets at 3500. No EQUIP
	 * code maps to it by any of the offsets above.
	 */
	short TYPE_SKILL_BULLET_浮游之舞子弹=3490;
	
	/**
	 * Plane bullets run 3400–3460 in the same order as TYPE_PLANE 3800–3860, each 400 lower; for
	 * example, 雷神战机 3860 gives 3460.
	 */
	short TYPE_BULLET_战斗机子弹 = 3400;
	short TYPE_BULLET_攻击机子弹 = 3410;	
	short TYPE_BULLET_轰炸机子弹 = 3420;
	short TYPE_BULLET_激光战机子弹 = 3430;	
	short TYPE_BULLET_XX战机子弹 = 3440;
	short TYPE_BULLET_战略轰炸机子弹 = 3450;
	short TYPE_BULLET_雷神战机子弹 = 3460;

	// 建筑物的武器
	short TYPE_BULLET_建筑_小型堡垒_小核弹 = 3500;
	/**
	 * The four building bullets step by 10 from 3500 to 3530. None of them is reached from an
	 * EQUIP code by the offsets used elsewhere in this interface.
	 */
	short TYPE_BULLET_建筑_大型堡垒_大核弹 = 3510;
	short TYPE_BULLET_建筑_小型轨道炮_小激光 = 3520;
	short TYPE_BULLET_建筑_大型轨道炮_大激光 = 3530;
	
	// 主炮子弹
	short TYPE_BULLET_主炮_激光 = 3700;
	short TYPE_BULLET_主炮_电磁连射炮 = 3710;
	short TYPE_BULLET_主炮_帝王爆射炮 = 3720;
	short TYPE_BULLET_主炮_跟踪导弹连发 = 3730;
	short TYPE_BULLET_主炮_核弹 = 3740;
	short TYPE_BULLET_主炮_空间扰乱炮 = 3750;
	short TYPE_BULLET_主炮_究极电磁炮 = 3760;
	short TYPE_BULLET_主炮_干扰力场 = 3770;
	short TYPE_BULLET_主炮_高能粒子炮 = 3780;
	short TYPE_BULLET_主炮_电磁力场 = 3790;
	/**
	 * 3791 breaks the step of 10, because the next step, 3800, is already TYPE_PLANE_战斗机.
	 */
	short TYPE_BULLET_主炮_连发火炮导弹 = 3791;
	
	/**
	 * Each enemy code is 2000 + n for TYPE_ENEMY_n, with n from 0 to 499, one apart; for example,
	 * TYPE_ENEMY_137 = 2137. Values 2500–2999 are not used by any code in this interface.
	 */
	short TYPE_ENEMY_0 = 2000;
	short TYPE_ENEMY_1 = 2001;
	short TYPE_ENEMY_2 = 2002;
	short TYPE_ENEMY_3 = 2003;
	short TYPE_ENEMY_4 = 2004;
	short TYPE_ENEMY_5 = 2005;
	short TYPE_ENEMY_6 = 2006;
	short TYPE_ENEMY_7 = 2007;
	short TYPE_ENEMY_8 = 2008;
	short TYPE_ENEMY_9 = 2009;
	short TYPE_ENEMY_10 = 2010;
	short TYPE_ENEMY_11 = 2011;
	short TYPE_ENEMY_12 = 2012;
	short TYPE_ENEMY_13 = 2013;
	short TYPE_ENEMY_14 = 2014;
	short TYPE_ENEMY_15 = 2015;
	short TYPE_ENEMY_16 = 2016;
	short TYPE_ENEMY_17 = 2017;
	short TYPE_ENEMY_18 = 2018;
	short TYPE_ENEMY_19 = 2019;
	short TYPE_ENEMY_20 = 2020;
	short TYPE_ENEMY_21 = 2021;
	short TYPE_ENEMY_22 = 2022;
	short TYPE_ENEMY_23 = 2023;
	short TYPE_ENEMY_24 = 2024;
	short TYPE_ENEMY_25 = 2025;
	short TYPE_ENEMY_26 = 2026;
	short TYPE_ENEMY_27 = 2027;
	short TYPE_ENEMY_28 = 2028;
	short TYPE_ENEMY_29 = 2029;
	short TYPE_ENEMY_30 = 2030;
	short TYPE_ENEMY_31 = 2031;
	short TYPE_ENEMY_32 = 2032;
	short TYPE_ENEMY_33 = 2033;
	short TYPE_ENEMY_34 = 2034;
	short TYPE_ENEMY_35 = 2035;
	short TYPE_ENEMY_36 = 2036;
	short TYPE_ENEMY_37 = 2037;
	short TYPE_ENEMY_38 = 2038;
	short TYPE_ENEMY_39 = 2039;
	short TYPE_ENEMY_40 = 2040;
	short TYPE_ENEMY_41 = 2041;
	short TYPE_ENEMY_42 = 2042;
	short TYPE_ENEMY_43 = 2043;
	short TYPE_ENEMY_44 = 2044;
	short TYPE_ENEMY_45 = 2045;
	short TYPE_ENEMY_46 = 2046;
	short TYPE_ENEMY_47 = 2047;
	short TYPE_ENEMY_48 = 2048;
	short TYPE_ENEMY_49 = 2049;
	short TYPE_ENEMY_50 = 2050;
	short TYPE_ENEMY_51 = 2051;
	short TYPE_ENEMY_52 = 2052;
	short TYPE_ENEMY_53 = 2053;
	short TYPE_ENEMY_54 = 2054;
	short TYPE_ENEMY_55 = 2055;
	short TYPE_ENEMY_56 = 2056;
	short TYPE_ENEMY_57 = 2057;
	short TYPE_ENEMY_58 = 2058;
	short TYPE_ENEMY_59 = 2059;
	short TYPE_ENEMY_60 = 2060;
	short TYPE_ENEMY_61 = 2061;
	short TYPE_ENEMY_62 = 2062;
	short TYPE_ENEMY_63 = 2063;
	short TYPE_ENEMY_64 = 2064;
	short TYPE_ENEMY_65 = 2065;
	short TYPE_ENEMY_66 = 2066;
	short TYPE_ENEMY_67 = 2067;
	short TYPE_ENEMY_68 = 2068;
	short TYPE_ENEMY_69 = 2069;
	short TYPE_ENEMY_70 = 2070;
	short TYPE_ENEMY_71 = 2071;
	short TYPE_ENEMY_72 = 2072;
	short TYPE_ENEMY_73 = 2073;
	short TYPE_ENEMY_74 = 2074;
	short TYPE_ENEMY_75 = 2075;
	short TYPE_ENEMY_76 = 2076;
	short TYPE_ENEMY_77 = 2077;
	short TYPE_ENEMY_78 = 2078;
	short TYPE_ENEMY_79 = 2079;
	short TYPE_ENEMY_80 = 2080;
	short TYPE_ENEMY_81 = 2081;
	short TYPE_ENEMY_82 = 2082;
	short TYPE_ENEMY_83 = 2083;
	short TYPE_ENEMY_84 = 2084;
	short TYPE_ENEMY_85 = 2085;
	short TYPE_ENEMY_86 = 2086;
	short TYPE_ENEMY_87 = 2087;
	short TYPE_ENEMY_88 = 2088;
	short TYPE_ENEMY_89 = 2089;
	short TYPE_ENEMY_90 = 2090;
	short TYPE_ENEMY_91 = 2091;
	short TYPE_ENEMY_92 = 2092;
	short TYPE_ENEMY_93 = 2093;
	short TYPE_ENEMY_94 = 2094;
	short TYPE_ENEMY_95 = 2095;
	short TYPE_ENEMY_96 = 2096;
	short TYPE_ENEMY_97 = 2097;
	short TYPE_ENEMY_98 = 2098;
	short TYPE_ENEMY_99 = 2099;
	short TYPE_ENEMY_100 = 2100;
	short TYPE_ENEMY_101 = 2101;
	short TYPE_ENEMY_102 = 2102;
	short TYPE_ENEMY_103 = 2103;
	short TYPE_ENEMY_104 = 2104;
	short TYPE_ENEMY_105 = 2105;
	short TYPE_ENEMY_106 = 2106;
	short TYPE_ENEMY_107 = 2107;
	short TYPE_ENEMY_108 = 2108;
	short TYPE_ENEMY_109 = 2109;
	short TYPE_ENEMY_110 = 2110;
	short TYPE_ENEMY_111 = 2111;
	short TYPE_ENEMY_112 = 2112;
	short TYPE_ENEMY_113 = 2113;
	short TYPE_ENEMY_114 = 2114;
	short TYPE_ENEMY_115 = 2115;
	short TYPE_ENEMY_116 = 2116;
	short TYPE_ENEMY_117 = 2117;
	short TYPE_ENEMY_118 = 2118;
	short TYPE_ENEMY_119 = 2119;
	short TYPE_ENEMY_120 = 2120;
	short TYPE_ENEMY_121 = 2121;
	short TYPE_ENEMY_122 = 2122;
	short TYPE_ENEMY_123 = 2123;
	short TYPE_ENEMY_124 = 2124;
	short TYPE_ENEMY_125 = 2125;
	short TYPE_ENEMY_126 = 2126;
	short TYPE_ENEMY_127 = 2127;
	short TYPE_ENEMY_128 = 2128;
	short TYPE_ENEMY_129 = 2129;
	short TYPE_ENEMY_130 = 2130;
	short TYPE_ENEMY_131 = 2131;
	short TYPE_ENEMY_132 = 2132;
	short TYPE_ENEMY_133 = 2133;
	short TYPE_ENEMY_134 = 2134;
	short TYPE_ENEMY_135 = 2135;
	short TYPE_ENEMY_136 = 2136;
	short TYPE_ENEMY_137 = 2137;
	short TYPE_ENEMY_138 = 2138;
	short TYPE_ENEMY_139 = 2139;
	short TYPE_ENEMY_140 = 2140;
	short TYPE_ENEMY_141 = 2141;
	short TYPE_ENEMY_142 = 2142;
	short TYPE_ENEMY_143 = 2143;
	short TYPE_ENEMY_144 = 2144;
	short TYPE_ENEMY_145 = 2145;
	short TYPE_ENEMY_146 = 2146;
	short TYPE_ENEMY_147 = 2147;
	short TYPE_ENEMY_148 = 2148;
	short TYPE_ENEMY_149 = 2149;
	short TYPE_ENEMY_150 = 2150;
	short TYPE_ENEMY_151 = 2151;
	short TYPE_ENEMY_152 = 2152;
	short TYPE_ENEMY_153 = 2153;
	short TYPE_ENEMY_154 = 2154;
	short TYPE_ENEMY_155 = 2155;
	short TYPE_ENEMY_156 = 2156;
	short TYPE_ENEMY_157 = 2157;
	short TYPE_ENEMY_158 = 2158;
	short TYPE_ENEMY_159 = 2159;
	short TYPE_ENEMY_160 = 2160;
	short TYPE_ENEMY_161 = 2161;
	short TYPE_ENEMY_162 = 2162;
	short TYPE_ENEMY_163 = 2163;
	short TYPE_ENEMY_164 = 2164;
	short TYPE_ENEMY_165 = 2165;
	short TYPE_ENEMY_166 = 2166;
	short TYPE_ENEMY_167 = 2167;
	short TYPE_ENEMY_168 = 2168;
	short TYPE_ENEMY_169 = 2169;
	short TYPE_ENEMY_170 = 2170;
	short TYPE_ENEMY_171 = 2171;
	short TYPE_ENEMY_172 = 2172;
	short TYPE_ENEMY_173 = 2173;
	short TYPE_ENEMY_174 = 2174;
	short TYPE_ENEMY_175 = 2175;
	short TYPE_ENEMY_176 = 2176;
	short TYPE_ENEMY_177 = 2177;
	short TYPE_ENEMY_178 = 2178;
	short TYPE_ENEMY_179 = 2179;
	short TYPE_ENEMY_180 = 2180;
	short TYPE_ENEMY_181 = 2181;
	short TYPE_ENEMY_182 = 2182;
	short TYPE_ENEMY_183 = 2183;
	short TYPE_ENEMY_184 = 2184;
	short TYPE_ENEMY_185 = 2185;
	short TYPE_ENEMY_186 = 2186;
	short TYPE_ENEMY_187 = 2187;
	short TYPE_ENEMY_188 = 2188;
	short TYPE_ENEMY_189 = 2189;
	short TYPE_ENEMY_190 = 2190;
	short TYPE_ENEMY_191 = 2191;
	short TYPE_ENEMY_192 = 2192;
	short TYPE_ENEMY_193 = 2193;
	short TYPE_ENEMY_194 = 2194;
	short TYPE_ENEMY_195 = 2195;
	short TYPE_ENEMY_196 = 2196;
	short TYPE_ENEMY_197 = 2197;
	short TYPE_ENEMY_198 = 2198;
	short TYPE_ENEMY_199 = 2199;
	short TYPE_ENEMY_200 = 2200;
	short TYPE_ENEMY_201 = 2201;
	short TYPE_ENEMY_202 = 2202;
	short TYPE_ENEMY_203 = 2203;
	short TYPE_ENEMY_204 = 2204;
	short TYPE_ENEMY_205 = 2205;
	short TYPE_ENEMY_206 = 2206;
	short TYPE_ENEMY_207 = 2207;
	short TYPE_ENEMY_208 = 2208;
	short TYPE_ENEMY_209 = 2209;
	short TYPE_ENEMY_210 = 2210;
	short TYPE_ENEMY_211 = 2211;
	short TYPE_ENEMY_212 = 2212;
	short TYPE_ENEMY_213 = 2213;
	short TYPE_ENEMY_214 = 2214;
	short TYPE_ENEMY_215 = 2215;
	short TYPE_ENEMY_216 = 2216;
	short TYPE_ENEMY_217 = 2217;
	short TYPE_ENEMY_218 = 2218;
	short TYPE_ENEMY_219 = 2219;
	short TYPE_ENEMY_220 = 2220;
	short TYPE_ENEMY_221 = 2221;
	short TYPE_ENEMY_222 = 2222;
	short TYPE_ENEMY_223 = 2223;
	short TYPE_ENEMY_224 = 2224;
	short TYPE_ENEMY_225 = 2225;
	short TYPE_ENEMY_226 = 2226;
	short TYPE_ENEMY_227 = 2227;
	short TYPE_ENEMY_228 = 2228;
	short TYPE_ENEMY_229 = 2229;
	short TYPE_ENEMY_230 = 2230;
	short TYPE_ENEMY_231 = 2231;
	short TYPE_ENEMY_232 = 2232;
	short TYPE_ENEMY_233 = 2233;
	short TYPE_ENEMY_234 = 2234;
	short TYPE_ENEMY_235 = 2235;
	short TYPE_ENEMY_236 = 2236;
	short TYPE_ENEMY_237 = 2237;
	short TYPE_ENEMY_238 = 2238;
	short TYPE_ENEMY_239 = 2239;
	short TYPE_ENEMY_240 = 2240;
	short TYPE_ENEMY_241 = 2241;
	short TYPE_ENEMY_242 = 2242;
	short TYPE_ENEMY_243 = 2243;
	short TYPE_ENEMY_244 = 2244;
	short TYPE_ENEMY_245 = 2245;
	short TYPE_ENEMY_246 = 2246;
	short TYPE_ENEMY_247 = 2247;
	short TYPE_ENEMY_248 = 2248;
	short TYPE_ENEMY_249 = 2249;
	short TYPE_ENEMY_250 = 2250;
	short TYPE_ENEMY_251 = 2251;
	short TYPE_ENEMY_252 = 2252;
	short TYPE_ENEMY_253 = 2253;
	short TYPE_ENEMY_254 = 2254;
	short TYPE_ENEMY_255 = 2255;
	short TYPE_ENEMY_256 = 2256;
	short TYPE_ENEMY_257 = 2257;
	short TYPE_ENEMY_258 = 2258;
	short TYPE_ENEMY_259 = 2259;
	short TYPE_ENEMY_260 = 2260;
	short TYPE_ENEMY_261 = 2261;
	short TYPE_ENEMY_262 = 2262;
	short TYPE_ENEMY_263 = 2263;
	short TYPE_ENEMY_264 = 2264;
	short TYPE_ENEMY_265 = 2265;
	short TYPE_ENEMY_266 = 2266;
	short TYPE_ENEMY_267 = 2267;
	short TYPE_ENEMY_268 = 2268;
	short TYPE_ENEMY_269 = 2269;
	short TYPE_ENEMY_270 = 2270;
	short TYPE_ENEMY_271 = 2271;
	short TYPE_ENEMY_272 = 2272;
	short TYPE_ENEMY_273 = 2273;
	short TYPE_ENEMY_274 = 2274;
	short TYPE_ENEMY_275 = 2275;
	short TYPE_ENEMY_276 = 2276;
	short TYPE_ENEMY_277 = 2277;
	short TYPE_ENEMY_278 = 2278;
	short TYPE_ENEMY_279 = 2279;
	short TYPE_ENEMY_280 = 2280;
	short TYPE_ENEMY_281 = 2281;
	short TYPE_ENEMY_282 = 2282;
	short TYPE_ENEMY_283 = 2283;
	short TYPE_ENEMY_284 = 2284;
	short TYPE_ENEMY_285 = 2285;
	short TYPE_ENEMY_286 = 2286;
	short TYPE_ENEMY_287 = 2287;
	short TYPE_ENEMY_288 = 2288;
	short TYPE_ENEMY_289 = 2289;
	short TYPE_ENEMY_290 = 2290;
	short TYPE_ENEMY_291 = 2291;
	short TYPE_ENEMY_292 = 2292;
	short TYPE_ENEMY_293 = 2293;
	short TYPE_ENEMY_294 = 2294;
	short TYPE_ENEMY_295 = 2295;
	short TYPE_ENEMY_296 = 2296;
	short TYPE_ENEMY_297 = 2297;
	short TYPE_ENEMY_298 = 2298;
	short TYPE_ENEMY_299 = 2299;
	
	/**
	 * The series continues without a break; the blank lines only split it by hundreds.
	 */
	short TYPE_ENEMY_300 = 2300;
	short TYPE_ENEMY_301 = 2301;
	short TYPE_ENEMY_302 = 2302;
	short TYPE_ENEMY_303 = 2303;
	short TYPE_ENEMY_304 = 2304;
	short TYPE_ENEMY_305 = 2305;
	short TYPE_ENEMY_306 = 2306;
	short TYPE_ENEMY_307 = 2307;
	short TYPE_ENEMY_308 = 2308;
	short TYPE_ENEMY_309 = 2309;
	short TYPE_ENEMY_310 = 2310;
	short TYPE_ENEMY_311 = 2311;
	short TYPE_ENEMY_312 = 2312;
	short TYPE_ENEMY_313 = 2313;
	short TYPE_ENEMY_314 = 2314;
	short TYPE_ENEMY_315 = 2315;
	short TYPE_ENEMY_316 = 2316;
	short TYPE_ENEMY_317 = 2317;
	short TYPE_ENEMY_318 = 2318;
	short TYPE_ENEMY_319 = 2319;
	short TYPE_ENEMY_320 = 2320;
	short TYPE_ENEMY_321 = 2321;
	short TYPE_ENEMY_322 = 2322;
	short TYPE_ENEMY_323 = 2323;
	short TYPE_ENEMY_324 = 2324;
	short TYPE_ENEMY_325 = 2325;
	short TYPE_ENEMY_326 = 2326;
	short TYPE_ENEMY_327 = 2327;
	short TYPE_ENEMY_328 = 2328;
	short TYPE_ENEMY_329 = 2329;
	short TYPE_ENEMY_330 = 2330;
	short TYPE_ENEMY_331 = 2331;
	short TYPE_ENEMY_332 = 2332;
	short TYPE_ENEMY_333 = 2333;
	short TYPE_ENEMY_334 = 2334;
	short TYPE_ENEMY_335 = 2335;
	short TYPE_ENEMY_336 = 2336;
	short TYPE_ENEMY_337 = 2337;
	short TYPE_ENEMY_338 = 2338;
	short TYPE_ENEMY_339 = 2339;
	short TYPE_ENEMY_340 = 2340;
	short TYPE_ENEMY_341 = 2341;
	short TYPE_ENEMY_342 = 2342;
	short TYPE_ENEMY_343 = 2343;
	short TYPE_ENEMY_344 = 2344;
	short TYPE_ENEMY_345 = 2345;
	short TYPE_ENEMY_346 = 2346;
	short TYPE_ENEMY_347 = 2347;
	short TYPE_ENEMY_348 = 2348;
	short TYPE_ENEMY_349 = 2349;
	short TYPE_ENEMY_350 = 2350;
	short TYPE_ENEMY_351 = 2351;
	short TYPE_ENEMY_352 = 2352;
	short TYPE_ENEMY_353 = 2353;
	short TYPE_ENEMY_354 = 2354;
	short TYPE_ENEMY_355 = 2355;
	short TYPE_ENEMY_356 = 2356;
	short TYPE_ENEMY_357 = 2357;
	short TYPE_ENEMY_358 = 2358;
	short TYPE_ENEMY_359 = 2359;
	short TYPE_ENEMY_360 = 2360;
	short TYPE_ENEMY_361 = 2361;
	short TYPE_ENEMY_362 = 2362;
	short TYPE_ENEMY_363 = 2363;
	short TYPE_ENEMY_364 = 2364;
	short TYPE_ENEMY_365 = 2365;
	short TYPE_ENEMY_366 = 2366;
	short TYPE_ENEMY_367 = 2367;
	short TYPE_ENEMY_368 = 2368;
	short TYPE_ENEMY_369 = 2369;
	short TYPE_ENEMY_370 = 2370;
	short TYPE_ENEMY_371 = 2371;
	short TYPE_ENEMY_372 = 2372;
	short TYPE_ENEMY_373 = 2373;
	short TYPE_ENEMY_374 = 2374;
	short TYPE_ENEMY_375 = 2375;
	short TYPE_ENEMY_376 = 2376;
	short TYPE_ENEMY_377 = 2377;
	short TYPE_ENEMY_378 = 2378;
	short TYPE_ENEMY_379 = 2379;
	short TYPE_ENEMY_380 = 2380;
	short TYPE_ENEMY_381 = 2381;
	short TYPE_ENEMY_382 = 2382;
	short TYPE_ENEMY_383 = 2383;
	short TYPE_ENEMY_384 = 2384;
	short TYPE_ENEMY_385 = 2385;
	short TYPE_ENEMY_386 = 2386;
	short TYPE_ENEMY_387 = 2387;
	short TYPE_ENEMY_388 = 2388;
	short TYPE_ENEMY_389 = 2389;
	short TYPE_ENEMY_390 = 2390;
	short TYPE_ENEMY_391 = 2391;
	short TYPE_ENEMY_392 = 2392;
	short TYPE_ENEMY_393 = 2393;
	short TYPE_ENEMY_394 = 2394;
	short TYPE_ENEMY_395 = 2395;
	short TYPE_ENEMY_396 = 2396;
	short TYPE_ENEMY_397 = 2397;
	short TYPE_ENEMY_398 = 2398;
	short TYPE_ENEMY_399 = 2399;
	
	/**
	 * The last hundred ends at TYPE_ENEMY_499 = 2499, the top of the enemy block.
	 */
	short TYPE_ENEMY_400 = 2400;
	short TYPE_ENEMY_401 = 2401;
	short TYPE_ENEMY_402 = 2402;
	short TYPE_ENEMY_403 = 2403;
	short TYPE_ENEMY_404 = 2404;
	short TYPE_ENEMY_405 = 2405;
	short TYPE_ENEMY_406 = 2406;
	short TYPE_ENEMY_407 = 2407;
	short TYPE_ENEMY_408 = 2408;
	short TYPE_ENEMY_409 = 2409;
	short TYPE_ENEMY_410 = 2410;
	short TYPE_ENEMY_411 = 2411;
	short TYPE_ENEMY_412 = 2412;
	short TYPE_ENEMY_413 = 2413;
	short TYPE_ENEMY_414 = 2414;
	short TYPE_ENEMY_415 = 2415;
	short TYPE_ENEMY_416 = 2416;
	short TYPE_ENEMY_417 = 2417;
	short TYPE_ENEMY_418 = 2418;
	short TYPE_ENEMY_419 = 2419;
	short TYPE_ENEMY_420 = 2420;
	short TYPE_ENEMY_421 = 2421;
	short TYPE_ENEMY_422 = 2422;
	short TYPE_ENEMY_423 = 2423;
	short TYPE_ENEMY_424 = 2424;
	short TYPE_ENEMY_425 = 2425;
	short TYPE_ENEMY_426 = 2426;
	short TYPE_ENEMY_427 = 2427;
	short TYPE_ENEMY_428 = 2428;
	short TYPE_ENEMY_429 = 2429;
	short TYPE_ENEMY_430 = 2430;
	short TYPE_ENEMY_431 = 2431;
	short TYPE_ENEMY_432 = 2432;
	short TYPE_ENEMY_433 = 2433;
	short TYPE_ENEMY_434 = 2434;
	short TYPE_ENEMY_435 = 2435;
	short TYPE_ENEMY_436 = 2436;
	short TYPE_ENEMY_437 = 2437;
	short TYPE_ENEMY_438 = 2438;
	short TYPE_ENEMY_439 = 2439;
	short TYPE_ENEMY_440 = 2440;
	short TYPE_ENEMY_441 = 2441;
	short TYPE_ENEMY_442 = 2442;
	short TYPE_ENEMY_443 = 2443;
	short TYPE_ENEMY_444 = 2444;
	short TYPE_ENEMY_445 = 2445;
	short TYPE_ENEMY_446 = 2446;
	short TYPE_ENEMY_447 = 2447;
	short TYPE_ENEMY_448 = 2448;
	short TYPE_ENEMY_449 = 2449;
	short TYPE_ENEMY_450 = 2450;
	short TYPE_ENEMY_451 = 2451;
	short TYPE_ENEMY_452 = 2452;
	short TYPE_ENEMY_453 = 2453;
	short TYPE_ENEMY_454 = 2454;
	short TYPE_ENEMY_455 = 2455;
	short TYPE_ENEMY_456 = 2456;
	short TYPE_ENEMY_457 = 2457;
	short TYPE_ENEMY_458 = 2458;
	short TYPE_ENEMY_459 = 2459;
	short TYPE_ENEMY_460 = 2460;
	short TYPE_ENEMY_461 = 2461;
	short TYPE_ENEMY_462 = 2462;
	short TYPE_ENEMY_463 = 2463;
	short TYPE_ENEMY_464 = 2464;
	short TYPE_ENEMY_465 = 2465;
	short TYPE_ENEMY_466 = 2466;
	short TYPE_ENEMY_467 = 2467;
	short TYPE_ENEMY_468 = 2468;
	short TYPE_ENEMY_469 = 2469;
	short TYPE_ENEMY_470 = 2470;
	short TYPE_ENEMY_471 = 2471;
	short TYPE_ENEMY_472 = 2472;
	short TYPE_ENEMY_473 = 2473;
	short TYPE_ENEMY_474 = 2474;
	short TYPE_ENEMY_475 = 2475;
	short TYPE_ENEMY_476 = 2476;
	short TYPE_ENEMY_477 = 2477;
	short TYPE_ENEMY_478 = 2478;
	short TYPE_ENEMY_479 = 2479;
	short TYPE_ENEMY_480 = 2480;
	short TYPE_ENEMY_481 = 2481;
	short TYPE_ENEMY_482 = 2482;
	short TYPE_ENEMY_483 = 2483;
	short TYPE_ENEMY_484 = 2484;
	short TYPE_ENEMY_485 = 2485;
	short TYPE_ENEMY_486 = 2486;
	short TYPE_ENEMY_487 = 2487;
	short TYPE_ENEMY_488 = 2488;
	short TYPE_ENEMY_489 = 2489;
	short TYPE_ENEMY_490 = 2490;
	short TYPE_ENEMY_491 = 2491;
	short TYPE_ENEMY_492 = 2492;
	short TYPE_ENEMY_493 = 2493;
	short TYPE_ENEMY_494 = 2494;
	short TYPE_ENEMY_495 = 2495;
	short TYPE_ENEMY_496 = 2496;
	short TYPE_ENEMY_497 = 2497;
	short TYPE_ENEMY_498 = 2498;
	short TYPE_ENEMY_499 = 2499;	
	
	/**
	 * Ship sprite codes follow TYPE_SPRITE_战舰n = 1000 + 10*(n-1), so 战舰1 is 1000 and 战舰50 is 1490.
	 * The series stops one step below where TYPE_FRIENDLY begins.
	 */
	short TYPE_SPRITE_战舰1 = 1000;
	short TYPE_SPRITE_战舰2 = 1010;
	short TYPE_SPRITE_战舰3 = 1020;
	short TYPE_SPRITE_战舰4 = 1030;
	short TYPE_SPRITE_战舰5 = 1040;
	short TYPE_SPRITE_战舰6 = 1050;
	short TYPE_SPRITE_战舰7 = 1060;
	short TYPE_SPRITE_战舰8 = 1070;
	short TYPE_SPRITE_战舰9 = 1080;
	short TYPE_SPRITE_战舰10 = 1090;
	short TYPE_SPRITE_战舰11 = 1100;
	short TYPE_SPRITE_战舰12 = 1110;
	short TYPE_SPRITE_战舰13 = 1120;
	short TYPE_SPRITE_战舰14 = 1130;
	short TYPE_SPRITE_战舰15 = 1140;
	short TYPE_SPRITE_战舰16 = 1150;
	short TYPE_SPRITE_战舰17 = 1160;
	short TYPE_SPRITE_战舰18 = 1170;
	short TYPE_SPRITE_战舰19 = 1180;
	short TYPE_SPRITE_战舰20 = 1190;
	short TYPE_SPRITE_战舰21 = 1200;
	short TYPE_SPRITE_战舰22 = 1210;
	short TYPE_SPRITE_战舰23 = 1220;
	short TYPE_SPRITE_战舰24 = 1230;
	short TYPE_SPRITE_战舰25 = 1240;
	short TYPE_SPRITE_战舰26 = 1250;
	short TYPE_SPRITE_战舰27 = 1260;
	short TYPE_SPRITE_战舰28 = 1270;
	short TYPE_SPRITE_战舰29 = 1280;
	short TYPE_SPRITE_战舰30 = 1290;
	short TYPE_SPRITE_战舰31 = 1300;
	short TYPE_SPRITE_战舰32 = 1310;
	short TYPE_SPRITE_战舰33 = 1320;
	short TYPE_SPRITE_战舰34 = 1330;
	short TYPE_SPRITE_战舰35 = 1340;
	short TYPE_SPRITE_战舰36 = 1350;
	short TYPE_SPRITE_战舰37 = 1360;
	short TYPE_SPRITE_战舰38 = 1370;
	short TYPE_SPRITE_战舰39 = 1380;
	short TYPE_SPRITE_战舰40 = 1390;
	short TYPE_SPRITE_战舰41 = 1400;
	short TYPE_SPRITE_战舰42 = 1410;
	short TYPE_SPRITE_战舰43 = 1420;
	short TYPE_SPRITE_战舰44 = 1430;
	short TYPE_SPRITE_战舰45 = 1440;
	short TYPE_SPRITE_战舰46 = 1450;
	short TYPE_SPRITE_战舰47 = 1460;
	short TYPE_SPRITE_战舰48 = 1470;
	short TYPE_SPRITE_战舰49 = 1480;
	short TYPE_SPRITE_战舰50 = 1490;
	
	
	/**
	 * Friendly ship codes use the same numbering shifted by 500: TYPE_FRIENDLY_战舰n = 1500 +
	 * 10*(n-1); for example, 战舰12 = 1610. 战舰50 is 1990, so the next step, 2000, falls to
	 * TYPE_ENEMY_0.
	 */
	short TYPE_FRIENDLY_战舰1 = 1500;
	short TYPE_FRIENDLY_战舰2 = 1510;
	short TYPE_FRIENDLY_战舰3 = 1520;
	short TYPE_FRIENDLY_战舰4 = 1530;
	short TYPE_FRIENDLY_战舰5 = 1540;
	short TYPE_FRIENDLY_战舰6 = 1550;
	short TYPE_FRIENDLY_战舰7 = 1560;
	short TYPE_FRIENDLY_战舰8 = 1570;
	short TYPE_FRIENDLY_战舰9 = 1580;
	short TYPE_FRIENDLY_战舰10 = 1590;
	short TYPE_FRIENDLY_战舰11 = 1600;
	short TYPE_FRIENDLY_战舰12 = 1610;
	short TYPE_FRIENDLY_战舰13 = 1620;
	short TYPE_FRIENDLY_战舰14 = 1630;
	short TYPE_FRIENDLY_战舰15 = 1640;
	short TYPE_FRIENDLY_战舰16 = 1650;
	short TYPE_FRIENDLY_战舰17 = 1660;
	short TYPE_FRIENDLY_战舰18 = 1670;
	short TYPE_FRIENDLY_战舰19 = 1680;
	short TYPE_FRIENDLY_战舰20 = 1690;
	short TYPE_FRIENDLY_战舰21 = 1700;
	short TYPE_FRIENDLY_战舰22 = 1710;
	short TYPE_FRIENDLY_战舰23 = 1720;
	short TYPE_FRIENDLY_战舰24 = 1730;
	short TYPE_FRIENDLY_战舰25 = 1740;
	short TYPE_FRIENDLY_战舰26 = 1750;
	short TYPE_FRIENDLY_战舰27 = 1760;
	short TYPE_FRIENDLY_战舰28 = 1770;
	short TYPE_FRIENDLY_战舰29 = 1780;
	short TYPE_FRIENDLY_战舰30 = 1790;
	short TYPE_FRIENDLY_战舰31 = 1800;
	short TYPE_FRIENDLY_战舰32 = 1810;
	short TYPE_FRIENDLY_战舰33 = 1820;
	short TYPE_FRIENDLY_战舰34 = 1830;
	short TYPE_FRIENDLY_战舰35 = 1840;
	short TYPE_FRIENDLY_战舰36 = 1850;
	short TYPE_FRIENDLY_战舰37 = 1860;
	short TYPE_FRIENDLY_战舰38 = 1870;
	short TYPE_FRIENDLY_战舰39 = 1880;
	short TYPE_FRIENDLY_战舰40 = 1890;
	short TYPE_FRIENDLY_战舰41 = 1900;
	short TYPE_FRIENDLY_战舰42 = 1910;
	short TYPE_FRIENDLY_战舰43 = 1920;
	short TYPE_FRIENDLY_战舰44 = 1930;
	short TYPE_FRIENDLY_战舰45 = 1940;
	short TYPE_FRIENDLY_战舰46 = 1950;
	short TYPE_FRIENDLY_战舰47 = 1960;
	short TYPE_FRIENDLY_战舰48 = 1970;
	short TYPE_FRIENDLY_战舰49 = 1980;
	short TYPE_FRIENDLY_战舰50 = 1990;
	


	/**
	 * Strategy types 0 and 1 have the same values as KIND_战舰 and KIND_主炮, so compare them only
	 * with each other.
	 */
	byte STRATEGY_TYPE_侦查 = 0;
	byte STRATEGY_TYPE_基地迁移 = 1;

	

	/**
	 * Item kinds use 100–111, which keeps them apart from the equipment KIND values 0–12 held in
	 * the same byte type. They are declared out of order, but each value from 100 to 111 appears
	 * exactly once, and the highest, 111, is still below the byte limit of 127.
	 */
	byte KIND_ITEM_战斗道具=100;
	byte KIND_ITEM_普通材料=102;
	byte KIND_ITEM_特殊材料=103;
	byte KIND_ITEM_图纸=101;
	byte KIND_ITEM_技能=107;
	byte KIND_ITEM_晶体=106;

	/**
	 * KIND_ITEM_碎片 108 and KIND_碎片 12 are different codes in different families, so a value from
	 * one never matches the other.
	 */
	byte KIND_ITEM_碎片=108;
	byte KIND_ITEM_金属=109;
	byte KIND_ITEM_能源=110;
	byte KIND_ITEM_装备=104;
	byte KIND_ITEM_金币=105;
	byte KIND_ITEM_待扩展=111;
	
	
	
	/**
	 * These two battle-item codes are the largest values here, well under the short limit of
	 * 32767, and they sit 490 above the top equipment code, 9560.
	 */
	short BATTLEITEM_金币 = 10050;
	short BATTLEITEM_宝石 = 10060;
	

	
	/**
	 * This dialog code has the value 1, which several byte codes above also have. It is a short
	 * and is meant to be compared only with other dialog codes.
	 */
	short ALLDIAOLOG_卖掉装备 = 1;
	
	
}
