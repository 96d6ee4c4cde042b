package com.brivavan.user.interstellar.Statics;

import com.brivavan.worldbattle.Coordinate;
import com.ixrerel.role.AfterBattleItem;
import com.ixrerel.role.Aerolite;
import com.ixrerel.role.AppearHP;
import com.ixrerel.role.BattleItem;
import com.ixrerel.role.BattleItem_WB;
import com.ixrerel.role.Cable;
import com.ixrerel.role.Effect;
import com.ixrerel.role.Huohua;
import com.ixrerel.role.WBShipBoom;
import com.ixrerel.role.Wreckage;
import com.ixrerel.role.WreckageFire;
import com.ixrerel.role.bullet.AllBullet;
import com.ixrerel.role.equipment.AllEquipment;
import com.ixrerel.role.hegemonygrid.DefBox;
import com.ixrerel.role.hegemonygrid.MapPoint;
import com.ixrerel.role.hegemonygrid.Strategy;
import com.ixrerel.role.plane.AllPlane;
import com.ixrerel.role.plane.Plane_Smoke;
import com.ixrerel.role.ship.AllShip;
import com.ixrerel.role.ship.AllShipBlood;
import com.ixrerel.role.ship.ChubingList;
import com.ixrerel.role.skill.AllSkills;
import com.ixrerel.ui.dialog.AllDialog;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Base of StaticsVariables: the lists and fixed tables that StaticsVariables, the roles and the
 * screens share. Every list of live battle objects is created here once and only cleared and
 * refilled by the screens, so it is never null. It also brings in the type constants of
 * StaticsConstans_Type for every class below it.
 */
public class StaticsVariables_Arraylist implements StaticsConstans_Type {

	/**
	 * Every equipment and ship card type; the position of a type is its item ID (Item_Def), the
	 * row of RefreshShop.bin and the frame of action 0 in UI_weapon. IDs 0 to 73 are the
	 * equipment in the order StaticsConstans_Type declares it: main guns, attack weapons,
	 * hangars, then engines, radars, shields, repair and armour. From ID 74 on come the ships
	 * 1000 to 1190 of Spacecraft.bin, so an item ID minus 74 is the ship's row in AllShip_Def.
	 */
	public static final int[] EQUIPTYPE = {
		EQUIP_主炮_激光, EQUIP_主炮_电磁连射炮, EQUIP_主炮_帝王爆射炮, EQUIP_主炮_跟踪导弹连发, EQUIP_主炮_核弹,
		EQUIP_主炮_空间扰乱炮, EQUIP_主炮_究极电磁炮, EQUIP_主炮_干扰力场, EQUIP_主炮_高能粒子炮, EQUIP_主炮_圣光结界,
		EQUIP_主炮_连发火炮导弹,
		EQUIP_攻击_加特林机枪, EQUIP_攻击_CCC机枪, EQUIP_攻击_密集阵防御机枪, EQUIP_攻击_远程机枪, EQUIP_攻击_XXXXX机枪,
		EQUIP_攻击_轻型加农炮, EQUIP_攻击_中型加农炮, EQUIP_攻击_重型加农炮, EQUIP_攻击_电磁加速炮, EQUIP_攻击_超级电磁炮,
		EQUIP_攻击_防空火炮,
		EQUIP_攻击_轻型鱼雷, EQUIP_攻击_中型鱼雷, EQUIP_攻击_重型鱼雷, EQUIP_攻击_精准导弹, EQUIP_攻击_导弹井阵,
		EQUIP_攻击_导弹井群, EQUIP_攻击_集束式炸弹, EQUIP_攻击_防空导弹, EQUIP_攻击_动力摧毁弹, EQUIP_攻击_远程干扰弹,
		EQUIP_攻击_轻型激光炮, EQUIP_攻击_中型激光炮, EQUIP_攻击_重型激光炮, EQUIP_攻击_轻型离子炮, EQUIP_攻击_中型离子炮,
		EQUIP_攻击_重型离子炮, EQUIP_攻击_防空激光炮, EQUIP_攻击_防御毁灭者, EQUIP_攻击_激光切割器, EQUIP_攻击_激光干扰炮,
		EQUIP_机库_战斗机, EQUIP_机库_攻击机, EQUIP_机库_轰炸机, EQUIP_机库_激光战机, EQUIP_机库_XX战机,
		EQUIP_机库_战略轰炸机, EQUIP_机库_雷神战机,
		EQUIP_引擎1, EQUIP_引擎2, EQUIP_引擎3, EQUIP_引擎4, EQUIP_引擎5,
		EQUIP_雷达1, EQUIP_雷达2, EQUIP_雷达3, EQUIP_雷达4, EQUIP_雷达5,
		EQUIP_防护罩1, EQUIP_防护罩2, EQUIP_防护罩3, EQUIP_防护罩4, EQUIP_防护罩5,
		EQUIP_维修1, EQUIP_维修2, EQUIP_维修3, EQUIP_维修4, EQUIP_维修5,
		EQUIP_装甲1, EQUIP_装甲2, EQUIP_装甲3, EQUIP_装甲4, EQUIP_装甲5,
		1000, 1010, 1020, 1030, 1040, 1050, 1060, 1070, 1080, 1090,
		1100, 1110, 1120, 1130, 1140, 1150, 1160, 1170, 1180, 1190
	};

	/** The active ship skills, the same types as the rows of activeSkillProp. **/
	public static final int[] ACTIVESKILLTYPE = {4, 10, 12, 23, 29, 31, 42, 48, 50};

	/**
	 * Battle draw layers from bottom to top: moving and still aerolites (1080, 1093), grid
	 * cables 1081, wreckage 1090 and its fire 1091, weapon arcs 1092, engines 1100, ships 1200,
	 * sparks 1250, modules 1300, items 1400, planes 1500, skills 1600, bullets 1700, plane smoke
	 * 1800 and effects 1900.
	 */
	public static final int[] LAYER = {1080, 1081, 1090, 1091, 1092, 1093, 1100, 1200, 1250, 1300,
			1400, 1500, 1600, 1700, 1800, 1900};

	/** Crystal price of unlocking each of the 10 ship slots; 0 means the slot is unlocked for free. **/
	public static final int[] slotPrice = {0, 0, 50, 100, 200, 300, 500, 800, 1200, 2000};

	/**
	 * The old mall packs, in the slots of S_MallValue: slots 0 to 4 sell crystals, slots 5 to 7
	 * sell gold for crystals; -1 marks a slot that does not sell that thing.
	 */
	public static final int[] crystalNum = {60, 330, 1080, 3900, 8400, -1, -1, -1};
	public static final int[] goldPrice = {-1, -1, -1, -1, -1, 60, 330, 1080};
	public static final int[] goldNum = {-1, -1, -1, -1, -1, 30000, 181500, 702000};

	/**
	 * Player fleet of the tutorial's set PvP battle on the 20 by 20 board (cell = row * 20 +
	 * column; higher columns face the enemy): flagship slot 6 in the middle behind, slots 0 and 5
	 * in front of it, slots 4 and 2 on the upper and lower wings.
	 */
	public static final byte[] CoolPlaySpriteGrid = formation(new int[][] {
		{6, 8, 6, 4, 4}, {0, 8, 12, 2, 3}, {5, 10, 12, 2, 3}, {4, 4, 10, 2, 3}, {2, 14, 10, 2, 3}});
	/** Enemy fleet of that battle in the same layout: flagship slot 8, slots 5, 4, 6 and 7 around it. **/
	public static final byte[] CoolPlaySpriteEnemy = formation(new int[][] {
		{8, 8, 6, 4, 4}, {5, 8, 12, 2, 3}, {4, 10, 12, 2, 3}, {6, 4, 10, 2, 3}, {7, 14, 10, 2, 3}});

	/** Builds a 400-cell board of -1 with each {slot, row, column, rows, columns} block set. **/
	private static byte[] formation(int[][] blocks) {
		byte[] grids = new byte[20 * 20];
		Arrays.fill(grids, (byte) -1);
		for (int[] b : blocks) {
			for (int r = b[1]; r < b[1] + b[3]; r++) {
				for (int c = b[2]; c < b[2] + b[4]; c++) {
					grids[r * 20 + c] = (byte) b[0];
				}
			}
		}
		return grids;
	}

	/** Open dialogs drawn over every screen (StaticsVariables.addAllDialog). **/
	public static ArrayList<AllDialog> allDialogs = new ArrayList<AllDialog>();

	/** Everything alive in a battle; the battle screens clear them when a battle starts or ends. **/
	public static ArrayList<AllShip> allShips = new ArrayList<AllShip>();
	public static ArrayList<AllShip> ships = new ArrayList<AllShip>();
	public static ArrayList<AllShip> enemyShips = new ArrayList<AllShip>();
	/** PvP ships kept off the field (too damaged to fight); only their HP bars are shown. **/
	public static ArrayList<AllShip> ships_未上阵 = new ArrayList<AllShip>();
	public static ArrayList<AllEquipment> equips = new ArrayList<AllEquipment>();
	public static ArrayList<AllSkills> skills = new ArrayList<AllSkills>();
	public static ArrayList<AllPlane> planes = new ArrayList<AllPlane>();
	public static ArrayList<AllPlane> enemyPlanes = new ArrayList<AllPlane>();
	public static ArrayList<AllBullet> bullets = new ArrayList<AllBullet>();
	public static ArrayList<AllBullet> enemyBullets = new ArrayList<AllBullet>();
	public static ArrayList<Effect> effects = new ArrayList<Effect>();
	public static ArrayList<Huohua> huohuas = new ArrayList<Huohua>();
	public static ArrayList<Wreckage> wreckages = new ArrayList<Wreckage>();
	public static ArrayList<WreckageFire> WreckageFires = new ArrayList<WreckageFire>();
	public static ArrayList<AppearHP> appearHP = new ArrayList<AppearHP>();
	public static ArrayList<Aerolite> aerolites = new ArrayList<Aerolite>();
	public static ArrayList<Cable> cables = new ArrayList<Cable>();
	public static ArrayList<AllShipBlood> shipBloods = new ArrayList<AllShipBlood>();
	public static ArrayList<ChubingList> chubinglist = new ArrayList<ChubingList>();
	public static ArrayList<BattleItem> battleItems = new ArrayList<BattleItem>();
	public static ArrayList<BattleItem_WB> battleItems_WB = new ArrayList<BattleItem_WB>();
	/** Rewards listed on the win and lose screens. **/
	public static ArrayList<AfterBattleItem> afterBattleItems = new ArrayList<AfterBattleItem>();
	/** Pool of plane smoke; null until Plane_Smoke makes it, and grown by doubling. **/
	public static Plane_Smoke[] planeSmokes;

	/** World map: marks on the small maps, strategies in use, ship explosions, reward boxes. **/
	public static ArrayList<MapPoint> mapPoints = new ArrayList<MapPoint>();
	public static ArrayList<Strategy> strategys = new ArrayList<Strategy>();
	public static ArrayList<WBShipBoom> wbShipBooms = new ArrayList<WBShipBoom>();
	public static ArrayList<DefBox> defBoxes = new ArrayList<DefBox>();
	/**
	 * Map cells whose details must be fetched at once; the grid update thread reads it, so it is
	 * locked on itself while being rebuilt.
	 */
	public static ArrayList<Coordinate> dCoordnates = new ArrayList<Coordinate>();
	/** Team slots chosen for repair in the world battle team screen. **/
	public static ArrayList<Byte> repairShipSlots = new ArrayList<Byte>();

	/** Final dodge direction drawn by the AI debug overlay (x, y). **/
	public static float[] p = new float[2];

	/** Fail-time reduction a repair module gives the other modules of its ship. **/
	public int otherReFailTime;

	/** Lowest scroll offsets (0 or negative) of the legion lists. **/
	public float maxY选择军团, maxY选择徽章, maxY成员列表, maxY成员列表2, maxY成员列表3;
	/** Drag state of the legion logo list, as the other legion lists keep theirs. **/
	public float pressY_选择徽章 = 0, pressY2_选择徽章 = 0;
	public float lastPressY选择徽章, lastDragY选择徽章, releaseY选择徽章, speedY_自动选择徽章 = 0;
	public long lastPressTime选择徽章, lastDragTime选择徽章, releaseTime选择徽章;
}
