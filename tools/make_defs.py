#!/usr/bin/env python3
"""Writes the data tables the game loads (src/main/resources/Interstellar/def/*.bin).

Every table has the layout its *_Def.load() reads with a DataInputStream:
    int column count, one type byte per column, int row count,
    then each row field by field (int = 4 bytes big-endian, float = 4 bytes IEEE,
    string = writeUTF: 2-byte length + UTF-8).
The type bytes are 0 BYTE, 1 SHORT, 2 INT, 3 STRING, 4 FLOAT; the readers store them but do
not use them. Each table below gives its columns in reader order ("i" int, "f" float,
"s" string) and its rows.

ID conventions the code relies on:
- Ship n (Spacecraft row n) has the type 1000 + n*10; ShipUpgrade row n belongs to ship n.
- Equipment rows sit at the index the *_Def.get*ID(type) tables give (Battery 9000..9390,
  MainGun 8010..8110 with rows 6..8 = 8090, 8080, 8070, Hangar 9500..9560, Shield 4000..,
  Recover 4100.., Radar 4200.., Board 4300.., Thruster 4400..).
- Bullet row r is the dataID that Bullet_Def.getBulletID gives (46 rows).
- Enemy type 2000 + n is Temp_Monster row n; Lvmonster[idcamp].lvMM (MM = mission) gives n.
- Partner idcamp n is Lvpartner row n (type 1500 + n*10).
- WangRui ids: 101xxxx shop items (RefreshShop), 102xxxx ship pieces, 103xxxx materials,
  104xxxx operate items (1040000 coin, 1040001 crystal ... 1040014 honor), see
  UserBiz.getTableIndex / addMoneyAndBoxAndTicket.
- Missions 0..19 are campaign levels, 20 is the endless mode (Lvchushi rows 0..20,
  Lvjiaoben00..20.bin, DropRate rows 0..20).
"""

import os
import struct

OUT = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "src", "main",
                   "resources", "Interstellar", "def")

TYPE_BYTE = {"i": 2, "s": 3, "f": 4}


def write_table(name, kinds, rows):
    """kinds: string of column kinds in reader order; rows: tuples with one value per kind."""
    out = bytearray()
    out += struct.pack(">i", len(kinds))
    out += bytes(TYPE_BYTE[k] for k in kinds)
    out += struct.pack(">i", len(rows))
    for row in rows:
        if len(row) != len(kinds):
            raise ValueError("%s: row %r has %d values, expected %d" % (name, row, len(row), len(kinds)))
        for kind, value in zip(kinds, row):
            if kind == "i":
                out += struct.pack(">i", int(value))
            elif kind == "f":
                out += struct.pack(">f", float(value))
            else:
                data = str(value).encode("utf-8")
                out += struct.pack(">H", len(data)) + data
    with open(os.path.join(OUT, name + ".bin"), "wb") as f:
        f.write(out)


def tri(cn, tw, en):
    return (cn, tw, en)


# ---------------------------------------------------------------- ships
# Name, Desc, Quality, HP, Mass, Load, Thruster, TurnCoe, ShipLength, ShipWidth
SHIPS = [
    ("侦察舰", "轻快的侦察舰", 1, 2000, 100, 60, 1.2, 1.2, 1, 1),
    ("护卫舰", "均衡的护卫舰", 2, 3000, 150, 80, 1.1, 1.1, 1, 1),
    ("驱逐舰", "火力强大的驱逐舰", 3, 4200, 220, 110, 1.0, 1.0, 2, 1),
    ("巡洋舰", "坚固的巡洋舰", 3, 5600, 300, 140, 0.9, 0.9, 2, 1),
    ("战列舰", "重装甲战列舰", 4, 7500, 420, 180, 0.8, 0.8, 2, 2),
    ("旗舰", "舰队的指挥旗舰", 5, 10000, 560, 230, 0.7, 0.7, 3, 2),
]
# Ships 6 to 19 (types 1060 to 1190, which the tutorial fleets use too) are stronger marks of the six.
SHIPS += [(s[0] + "%d型" % (k // 6 + 1), s[1], min(5, s[2] + k // 6), s[3] * (k // 6 + 2) // 2,
           s[4], s[5], s[6], s[7], s[8], s[9]) for k, s in ((k, SHIPS[k % 6]) for k in range(6, 20))]
PIECES_PER_SHIP = 3
WEAPON_MOUNTS = 6  # every placeholder hull's (make_sprites SHIP_MOUNTS): the slots a ship's card shows


def spacecraft():
    rows = []
    for i, (name, desc, q, hp, mass, load, thr, turn, length, width) in enumerate(SHIPS):
        # ID, Name, Desc, Quality, HP, Mass, Load, Thruster, TurnCoe, PositionNumber,
        # ShipLength, ShipWidth, LvUp, Numerical1, LvSpecial, Numerical2
        rows.append((i, name, desc, q, hp, mass, load, thr, turn, WEAPON_MOUNTS, length, width,
                     0, hp / 20, 1, 2.0))
    write_table("Spacecraft", "issiiiiffiiiifif", rows)


def ship_upgrade():
    rows = []
    for i, ship in enumerate(SHIPS):
        q = ship[2]
        pieces = [i * PIECES_PER_SHIP + k for k in range(PIECES_PER_SHIP)] + [-1] * (6 - PIECES_PER_SHIP)
        # ShipID, Suipian1..6, Material1, Number1, Material2, Number2, Material3, Number3,
        # Gold, BaseGold, BuildTime, RepairTime, RepairSpeed, MetalRepair
        rows.append((i, *pieces, 0, 2 * q, 1, 2 * q, 2, q, 1000 * q, 500 * q,
                     60 * q, 30 * q, 10, 20 * q))
    write_table("ShipUpgrade", "i" * 19, rows)


SHIP_TW = {"侦察舰": "偵察艦", "护卫舰": "護衛艦", "驱逐舰": "驅逐艦", "巡洋舰": "巡洋艦",
           "战列舰": "戰列艦", "旗舰": "旗艦"}
SHIP_EN = ["Scout", "Escort", "Destroyer", "Cruiser", "Battleship", "Flagship"]


def ship_names(s):
    """The CN, TW and EN names of ship s."""
    base, mark = SHIPS[s % 6][0], "" if s < 6 else " %d" % (s // 6 + 1)
    return SHIPS[s][0], SHIP_TW[base] + SHIPS[s][0][len(base):], SHIP_EN[s % 6] + mark


def ship_pieces():
    rows = []
    parts = [tri("舰首", "艦首", "Bow"), tri("舰身", "艦身", "Hull"), tri("舰尾", "艦尾", "Stern")]
    n = 0
    for s, ship in enumerate(SHIPS):
        _, twn, enn = ship_names(s)
        for k in range(PIECES_PER_SHIP):
            p = parts[k]
            # ID, NameCN, NameTW, NameEn, DescCN, DescTW, DescEn, Quality, ShipID, Weight,
            # WangRuiID, Gold, Money
            rows.append((n, ship[0] + p[0], twn + p[1], enn + " " + p[2],
                         "组装" + ship[0] + "的碎片", "組裝" + twn + "的碎片",
                         "A piece of the " + enn, ship[2], s, 10, 1020000 + n,
                         200 * ship[2], 10 * ship[2]))
            n += 1
    write_table("Shipsuipian", "issssssiiiiii", rows)


# ---------------------------------------------------------------- equipment
BATTERY = [  # type, name, attack type (0 all targets, 1 anti-air)
    (9000, "加特林机枪", 0), (9010, "CCC机枪", 0), (9020, "密集阵防御机枪", 1), (9030, "远程机枪", 0),
    (9040, "XXXXX机枪", 0), (9100, "轻型加农炮", 0), (9110, "中型加农炮", 0), (9120, "重型加农炮", 0),
    (9130, "电磁加速炮", 0), (9140, "超级电磁炮", 0), (9150, "防空火炮", 1), (9200, "轻型鱼雷", 0),
    (9210, "中型鱼雷", 0), (9220, "重型鱼雷", 0), (9230, "精准导弹", 0), (9240, "导弹井阵", 0),
    (9250, "导弹井群", 0), (9260, "集束式炸弹", 0), (9270, "防空导弹", 1), (9280, "动力摧毁弹", 0),
    (9290, "远程干扰弹", 0), (9300, "轻型激光炮", 0), (9310, "中型激光炮", 0), (9320, "重型激光炮", 0),
    (9330, "轻型离子炮", 0), (9340, "中型离子炮", 0), (9350, "重型离子炮", 0), (9360, "防空激光炮", 1),
    (9370, "防御毁灭者", 0), (9380, "激光切割器", 0), (9390, "激光干扰炮", 0),
]

# Rows in the order of Cannon_Def.getCannonID: rows 6..8 are 8090, 8080, 8070.
MAINGUN = [
    (8010, "激光主炮", 3700), (8020, "电磁连射炮", 3710), (8030, "帝王爆射炮", 3720),
    (8040, "跟踪导弹连发", 3730), (8050, "核弹", 3740), (8060, "空间扰乱炮", 3750),
    (8090, "高能粒子炮", 3780), (8080, "干扰力场", 3770), (8070, "究极电磁炮", 3760),
    (8100, "圣光结界", 3790), (8110, "连发火炮导弹", 3791),
]

HANGAR = [(9500, "战斗机"), (9510, "攻击机"), (9520, "轰炸机"), (9530, "激光战机"),
          (9540, "XX战机"), (9550, "战略轰炸机"), (9560, "雷神战机")]

# The TW and EN names of the weapons, main guns, planes and modules above (a card's name, RefreshShop).
EQUIP_NAMES = {
    "加特林机枪": ("加特林機槍", "Gatling gun"), "CCC机枪": ("CCC機槍", "CCC machine gun"),
    "密集阵防御机枪": ("密集陣防禦機槍", "Phalanx defence gun"), "远程机枪": ("遠程機槍", "Long-range machine gun"),
    "XXXXX机枪": ("XXXXX機槍", "XXXXX machine gun"), "轻型加农炮": ("輕型加農炮", "Light cannon"),
    "中型加农炮": ("中型加農炮", "Medium cannon"), "重型加农炮": ("重型加農炮", "Heavy cannon"),
    "电磁加速炮": ("電磁加速炮", "Railgun"), "超级电磁炮": ("超級電磁炮", "Super railgun"),
    "防空火炮": ("防空火炮", "Flak cannon"), "轻型鱼雷": ("輕型魚雷", "Light torpedo"),
    "中型鱼雷": ("中型魚雷", "Medium torpedo"), "重型鱼雷": ("重型魚雷", "Heavy torpedo"),
    "精准导弹": ("精準導彈", "Precision missile"), "导弹井阵": ("導彈井陣", "Missile silo array"),
    "导弹井群": ("導彈井群", "Missile silo cluster"), "集束式炸弹": ("集束式炸彈", "Cluster bomb"),
    "防空导弹": ("防空導彈", "Anti-air missile"), "动力摧毁弹": ("動力摧毀彈", "Kinetic strike missile"),
    "远程干扰弹": ("遠程干擾彈", "Long-range jamming missile"), "轻型激光炮": ("輕型激光炮", "Light laser"),
    "中型激光炮": ("中型激光炮", "Medium laser"), "重型激光炮": ("重型激光炮", "Heavy laser"),
    "轻型离子炮": ("輕型離子炮", "Light ion cannon"), "中型离子炮": ("中型離子炮", "Medium ion cannon"),
    "重型离子炮": ("重型離子炮", "Heavy ion cannon"), "防空激光炮": ("防空激光炮", "Anti-air laser"),
    "防御毁灭者": ("防禦毀滅者", "Defence destroyer"), "激光切割器": ("激光切割器", "Laser cutter"),
    "激光干扰炮": ("激光干擾炮", "Laser jammer"),
    "激光主炮": ("激光主炮", "Laser main gun"), "电磁连射炮": ("電磁連射炮", "Rapid railgun"),
    "帝王爆射炮": ("帝王爆射炮", "Emperor blaster"), "跟踪导弹连发": ("跟蹤導彈連發", "Homing missile salvo"),
    "核弹": ("核彈", "Nuclear bomb"), "空间扰乱炮": ("空間擾亂炮", "Space disruptor"),
    "高能粒子炮": ("高能粒子炮", "Particle cannon"), "干扰力场": ("干擾力場", "Jamming field"),
    "究极电磁炮": ("究極電磁炮", "Ultimate railgun"), "圣光结界": ("聖光結界", "Holy barrier"),
    "连发火炮导弹": ("連發火炮導彈", "Salvo gun missiles"),
    "战斗机": ("戰鬥機", "Fighter"), "攻击机": ("攻擊機", "Attacker"), "轰炸机": ("轟炸機", "Bomber"),
    "激光战机": ("激光戰機", "Laser fighter"), "XX战机": ("XX戰機", "XX fighter"),
    "战略轰炸机": ("戰略轟炸機", "Strategic bomber"), "雷神战机": ("雷神戰機", "Thor fighter"),
    "引擎": ("引擎", "Engine"), "雷达": ("雷達", "Radar"), "防护罩": ("防護罩", "Shield"),
    "维修装置": ("維修裝置", "Repair unit"), "装甲": ("裝甲", "Armour"),
}


def equip_names(name):
    """The CN, TW and EN names of a shop item that is not a ship: a weapon or main gun, a plane's
    hangar (its name + 机库) or a module (its name + its mark)."""
    if name.endswith("机库"):
        tw, en = EQUIP_NAMES[name[:-2]]
        return name, tw + "機庫", en + " hangar"
    if name[-1].isdigit():
        tw, en = EQUIP_NAMES[name[:-1]]
        return name, tw + name[-1], en + " " + name[-1]
    return (name, *EQUIP_NAMES[name])


def quality_of(index, count):
    return 1 + index * 5 // count


def battery():
    rows = []
    for i, (t, name, atk_type) in enumerate(BATTERY):
        q = quality_of(i % 6, 6)
        family = (t - 9000) // 100       # 0 guns, 1 cannons, 2 missiles, 3 lasers
        rng = [500, 650, 800, 600][family]
        interval = [10, 40, 60, 30][family]
        bullet = t - 6000
        # ID, Name, Desc, HP, TrunSpeed, Quality, Aim, BuffEffect, EffectNumber, EffectTime,
        # AttackRange, AttackAngle, Attack, Interval, BulletInterval, BulletNumber, AttackType,
        # BulletID, BulletType, LvUp, Numerical1, LvSpecial, Numerical2
        aim = [1, 2, 5, 2][family]        # Equip_Atk.findTarRole: 1 planes, 2 ships, 5 big ships first
        rows.append((i, name, name + "，舰载武器", 300 + 50 * q, 6, q, aim, 0, 0, 0,
                     rng, 120, 30 + 15 * q + 10 * family, interval, 5, 1 + family % 2, atk_type,
                     bullet, bullet, 0, 3 + q, 1, 0.05))
    write_table("Battery", "issiiiiiiiiiiiiiiiiiiif", rows)


def maingun():
    rows = []
    for i, (t, name, bullet) in enumerate(MAINGUN):
        q = quality_of(i, len(MAINGUN))
        # ID, Name, Desc, Quality, Speed, CostEnergy, Attack, LvUp, Numerical1, LvSpecial,
        # Numerical2, ChargeTime, Time, BulletType, Interval, AttackRange, BulletSpeed
        rows.append((i, name, name + "，旗舰主炮", q, 10, 50 + 10 * q, 300 + 120 * q, 0, 20, 1, 1,
                     90, 30, bullet, 300, 900, 20))
    write_table("MainGun", "issiiiiiiiiiiiiii", rows)


def hangar():
    rows = []
    for i, (t, name) in enumerate(HANGAR):
        q = quality_of(i, len(HANGAR))
        # ID, Name, Desc, Quality, Capacity, Planname, Time, Number, HP, Speed, AttackRange,
        # Attack, BulletInterval, BulletNumber, BulletType, AttackType, LvUp, Numerical1,
        # LvSpecial, Numerical2
        rows.append((i, name + "机库", "搭载" + name + "的机库", q, 2 + q // 2, name, 300, 2,
                     200 + 60 * q, 8, 400, 20 + 8 * q, 30, 1, t - 6100, 0, 0, 2, 1, 1))
    write_table("Hangar", "issiisiiiiiiiiiiiiii", rows)


def modules():
    for n in range(5):
        q = n + 1
        yield n, q


def shield():
    # ID, Name, Desc, Quality, HP, interval, LvUp, Numerical1, LvSpecial, Numerical2
    write_table("Shield", "issiiiiiii",
                [(n, "防护罩%d" % q, "吸收伤害的能量护罩", q, 400 * q, 300, 0, 40, 1, 1) for n, q in modules()])


def recover():
    # ID, Name, Desc, Quality, BuffType, Number, Interval, LvUp, Numerical1, LvSpecial, Numerical2
    write_table("Recover", "issiiiiiiii",
                [(n, "维修装置%d" % q, "持续修复舰体", q, 0, 20 * q, 60, 0, 4, 1, 1) for n, q in modules()])


def radar():
    # ID, Name, Desc, Quality, Buff1, AddRange, Buff2, AddAttack, LvUp, Numerical1, LvSpecial,
    # Numerical2
    write_table("Radar", "issiiiififif",
                [(n, "雷达%d" % q, "提高射程和攻击", q, 0, 40 * q, 1, 0.03 * q, 0, 5.0, 1, 0.01)
                 for n, q in modules()])


def board():
    # ID, Name, Desc, Quality, HP, LvUp, Numerical1, LvSpecial, Numerical2
    write_table("Board", "issiiiiii",
                [(n, "装甲%d" % q, "增加舰体耐久", q, 600 * q, 0, 60, 1, 1) for n, q in modules()])


def thruster():
    # ID, Name, Desc, Quality, DrivePower, TurnPower, MaxSpeedTime, LvUp, Numerical1, LvSpecial,
    # Numerical2
    write_table("Thruster", "issiiiiifif",
                [(n, "引擎%d" % q, "推动战舰航行", q, 100 + 30 * q, 60 + 15 * q, 30, 0, 3.0, 1, 0.02)
                 for n, q in modules()])


# ---------------------------------------------------------------- bullets
# Bullet_Def.dataID gives the row of each bullet type; rows 0..45.
BULLET_ROWS = [
    (3000, "机枪子弹"), (3030, "远程机枪子弹"), (3040, "XXXXX子弹"), (3100, "加农炮弹"), (3130, "电磁加速炮弹"),
    (3140, "超级电磁炮弹"), (3150, "防空炮弹"), (3200, "轻型鱼雷"), (3210, "中型鱼雷"), (3220, "重型鱼雷"),
    (3230, "精准导弹"), (3260, "集束式炸弹"), (3261, "集束式炸弹小"), (3270, "防空导弹"), (3280, "动力摧毁弹"),
    (3290, "远程干扰弹"), (3300, "激光"), (3330, "离子炮弹"), (3350, "重型离子炮弹"), (3360, "防空激光"),
    (3370, "防御毁灭者弹"), (3380, "激光切割器弹"), (3390, "激光干扰炮弹"), (3700, "主炮激光"),
    (3710, "电磁连射弹"), (3720, "帝王爆射弹"), (3730, "跟踪导弹"), (3740, "核弹"), (3750, "空间扰乱弹"),
    (3780, "高能粒子"), (3770, "干扰力场"), (3760, "究极电磁弹"), (3790, "电磁力场"), (3791, "连发火炮导弹"),
    (3400, "战斗机子弹"), (3410, "攻击机子弹"), (3420, "轰炸机炸弹"), (3430, "激光战机激光"),
    (3440, "XX战机子弹"), (3450, "战略轰炸机炸弹"), (3460, "雷神战机子弹"), (3490, "浮游之舞子弹"),
    (3500, "小核弹"), (3510, "大核弹"), (3520, "小激光"), (3530, "大激光"),
]


def bullet():
    rows = []
    for i, (t, name) in enumerate(BULLET_ROWS):
        block = (t // 100) % 10      # 0 guns, 1 cannons, 2 missiles, 3 lasers, 4 planes, 5 buildings, 7 main guns
        speed = {0: 22, 1: 18, 2: 12, 3: 30, 4: 20, 5: 14, 7: 20}.get(block, 16)
        # ID, Name, BulletSpeed, BulletType, BulletRange, FilterYorN, SprIDExp, DieTime
        rows.append((i, name, speed, t, 800, 0, 0, 60))
    write_table("Bullet", "isiiiiii", rows)


# ---------------------------------------------------------------- items and shop
def shop_types():
    """The item types in RefreshShop row order; EQUIPTYPE must list the same types."""
    # EQUIPTYPE's order: the 74 modules and weapons as StaticsConstans_Type declares them, then the
    # ships, which the screens find at getItemsID(type) - 74.
    types = [(t, n, quality_of(i, len(MAINGUN))) for i, (t, n, b) in enumerate(sorted(MAINGUN))]
    types += [(t, n, quality_of(i % 6, 6)) for i, (t, n, a) in enumerate(sorted(BATTERY))]
    types += [(t, n + "机库", quality_of(i, len(HANGAR))) for i, (t, n) in enumerate(sorted(HANGAR))]
    for base, name in [(4400, "引擎"), (4200, "雷达"), (4000, "防护罩"), (4100, "维修装置"), (4300, "装甲")]:
        types += [(base + 10 * n, "%s%d" % (name, n + 1), n + 1) for n in range(5)]
    types += [(1000 + i * 10, s[0], s[2]) for i, s in enumerate(SHIPS)]
    return types


def refresh_shop():
    rows = []
    for i, (t, name, q) in enumerate(shop_types()):
        # a ship's names are the ones its cards show (the dock, the PvP formation board)
        cn, tw, en = ship_names((t - 1000) // 10) if 1000 <= t < 2000 else equip_names(name)
        # ID, UnitIdCN, UnitIdTW, UnitIdEN, DescCN, DescTW, DescEn, Type, Quality, PriceType,
        # Gold, Money, Weight, ItemID, Coefficient, BaseID, BaseNumber, ExclusiveID,
        # ExclusiveNumber, SpecialID, SpecialNumber, WangRuiID
        rows.append((i, cn, tw, en, "商店出售的" + name, "商店出售的" + name,
                     "Sold in the shop", t, q, 0, 800 * q * q, 20 * q, 100 // q, t, 1.0,
                     0, q, 1, q // 2, 2, 0, 1010000 + i))
    write_table("RefreshShop", "issssssiiiiiiifiiiiiii", rows)


MATERIALS = [
    tri("金属", "金屬", "Metal"), tri("晶体", "晶體", "Crystal ore"), tri("能源核心", "能源核心", "Energy core"),
    tri("合金", "合金", "Alloy"), tri("初级图纸", "初級圖紙", "Basic blueprint"),
    tri("中级图纸", "中級圖紙", "Standard blueprint"), tri("高级图纸", "高級圖紙", "Advanced blueprint"),
    tri("精英图纸", "精英圖紙", "Elite blueprint"), tri("突破石", "突破石", "Break stone"),
    tri("突破晶石", "突破晶石", "Break crystal"), tri("星尘", "星塵", "Stardust"), tri("暗物质", "暗物質", "Dark matter"),
    # the rest of the kinds a card's upgrade asks for (StorageCard_Data.getRequireMaterialType): kind + 5
    # up to 16 (the modules), and level / 5 + 17 for the third material at +4, +9, +14 and +19
    tri("装甲构件", "裝甲構件", "Armour parts"), tri("维修组件", "維修組件", "Repair parts"),
    tri("护盾元件", "護盾元件", "Shield parts"), tri("雷达元件", "雷達元件", "Radar parts"),
    tri("引擎零件", "引擎零件", "Engine parts"), tri("进阶核心I", "進階核心I", "Upgrade core I"),
    tri("进阶核心II", "進階核心II", "Upgrade core II"), tri("进阶核心III", "進階核心III", "Upgrade core III"),
    tri("进阶核心IV", "進階核心IV", "Upgrade core IV"),
]


def material():
    rows = []
    for i, (cn, tw, en) in enumerate(MATERIALS):
        q = 1 + i % 4
        # Id, NameCN, NameTW, NameEn, DescCN, DescTW, DescEn, Quality, PriceType, Price, WangRuiID
        rows.append((i, cn, tw, en, "用于建造和升级", "用於建造和升級", "Used to build and upgrade",
                     q, 0, 100 * q, 1030000 + i))
    write_table("Material", "issssssiiii", rows)


OPERATE_ITEMS = [  # WangRuiID 1040000 + row, as UserBiz.addMoneyAndBoxAndTicket reads them
    tri("金币", "金幣", "Gold"), tri("水晶", "水晶", "Crystal"), tri("白色宝箱", "白色寶箱", "White chest"),
    tri("绿色宝箱", "綠色寶箱", "Green chest"), tri("蓝色宝箱", "藍色寶箱", "Blue chest"),
    tri("紫色宝箱", "紫色寶箱", "Purple chest"), tri("橙色宝箱", "橙色寶箱", "Orange chest"),
    tri("科技重置券", "科技重置券", "Tech reset ticket"), tri("黑商刷新券", "黑商刷新券", "Black market ticket"),
    tri("立即修理券", "立即修理券", "Repair ticket"), tri("关卡扫荡券", "關卡掃蕩券", "Sweep ticket"),
    tri("金属", "金屬", "Metal"), tri("能量", "能量", "Energy"), tri("行动力", "行動力", "Action points"),
    tri("荣誉", "榮譽", "Honor"),
]


def operate_items():
    rows = []
    for i, (cn, tw, en) in enumerate(OPERATE_ITEMS):
        # ID, NameCN, NameTW, NameEn, DescCN, DescTW, DescEn, Quality, WangRuiID
        rows.append((i, cn, tw, en, "获得" + cn, "獲得" + tw, "Gives " + en, 1 + min(i, 6) // 2, 1040000 + i))
    write_table("OperateItems", "issssssii", rows)


COIN, CRYSTAL, BOX_WHITE, BOX_GREEN, BOX_BLUE, SWEEP = 1040000, 1040001, 1040002, 1040003, 1040004, 1040010


def strengthen():
    # ID, Lv, Gold: gold needed to strengthen to the next level
    write_table("Strengthen", "iii", [(i, i + 1, 200 * (i + 1) * (i + 1)) for i in range(20)])


# ---------------------------------------------------------------- enemies and partners
def monster_row(level, name_prefix="敌舰"):
    ship = min(level // 6, len(SHIPS) - 1)
    hp = 800 + level * 120
    battery_id = min(level // 2, 30)
    module = "1_%d|2_%d|" % (battery_id, min(level // 8, 4))
    if level >= 10:
        module += "6_%d|" % min(level // 12, 4)
    maingun = min(level // 10, 10) if level >= 20 else -1
    skill = "%d|" % (level % 9) if level >= 15 else ""
    # Id, Name, Type, AIType, Size, AIStrength, Spacecraft, HP, Zhandouli, Sudu, Module,
    # Thruster, EquipLv, MainGun, Skill
    return (level, "%s%d" % (name_prefix, level), 0, "0", 0 if ship < 3 else 1, 1 + level // 10,
            ship, hp, 100.0 + level * 10, 1.0, module, "%d," % min(level // 8, 4), 1 + level // 2,
            maingun, skill)


def temp_monster():
    # Row n is enemy level n (type 2000 + n); the campaign uses levels 0..29.
    write_table("Temp_Monster", "isisiiiiffssiis", [monster_row(n) for n in range(30)])


def endless_row(n):
    # Every wave draws 15 enemies from levels 0..200, 4 from 200..350 and its boss from 350..500
    # (UI_PlayEvent.nextWave, the first wave too), so a level here is much weaker than a campaign
    # level: level n fights like campaign level n // 50, with 300 + 2n HP, guns only, no armour,
    # and no thruster: it holds where it appears (a fleeing enemy outruns a wave's time).
    row = list(monster_row(n // 50))
    row[0], row[1], row[7] = n, "无尽敌舰%d" % n, 300 + 2 * n
    row[10], row[11] = "1_%d|" % (n // 100), ""
    return tuple(row)


def temp_monster_endless():
    write_table("Temp_MonsterEndless", "isisiiiiffssiis", [endless_row(n) for n in range(501)])


ENEMIES_PER_MISSION = 20


def lv_monster():
    rows = []
    for idcamp in range(ENEMIES_PER_MISSION):
        levels = [min(m * 3 // 2 + idcamp // 5, 29) for m in range(20)]
        levels.append(min(idcamp, 19))      # mission 20: first endless wave, later drawn at random
        rows.append((idcamp, *levels))
    write_table("Lvmonster", "i" * 22, rows)


def lv_partner():
    rows = []
    for n in range(11):                     # 10: the endless mode's partner (UI_Load)
        # Id, Name, AIType, Type, AIStrength, Spacecraft, HP, Zhandouli, Sudu, Module, Thruster,
        # EquipLv, MainGun, Skill, XunLuoCoordinates
        rows.append((n, "友军%d" % (n + 1), "0", 0, 1, n, 3000 + 1000 * n, 200.0, 1.0,
                     "1_%d|2_%d|" % (n % 3, n % 3), "%d," % (n % 3), 3 + n, -1, "",
                     "0,0|1200,0|1200,800|0,800|"))
    write_table("Lvpartner", "issiiiiffssiiss", rows)


# ---------------------------------------------------------------- missions
STARS = [tri("天狼星", "天狼星", "Sirius"), tri("织女星", "織女星", "Vega"), tri("参宿四", "參宿四", "Betelgeuse"),
         tri("北极星", "北極星", "Polaris"), tri("大角星", "大角星", "Arcturus"), tri("心宿二", "心宿二", "Antares"),
         tri("南门二", "南門二", "Alpha Centauri")]


def lv_chushi():
    rows = []
    for m in range(21):
        s1, s2, s3 = STARS[m % 7], STARS[(m + 2) % 7], STARS[(m + 4) % 7]
        unlock = m - 1 if m < 20 else 1          # the endless mode opens after mission 1
        nxt = m + 1 if m < 19 else 0
        timer = 0 if m < 20 else 180              # seconds; 0 = no time limit
        # Id, Unlock, Next, TypeID, TimerNum, TypeName, Star1CN, Star2CN, Star3CN, Star1TW,
        # Star2TW, Star3TW, Star1EN, Star2EN, Star3EN, PlayerX, PlayerY, PlayerATK, EnemyATK,
        # StarAngle, StarSpeed, StarSize
        rows.append((m, unlock, nxt, 0 if m < 20 else 1, timer,
                     "第%d关" % (m + 1) if m < 20 else "无尽模式",
                     s1[0], s2[0], s3[0], s1[1], s2[1], s3[1], s1[2], s2[2], s3[2],
                     0, 0, 1.0, 1.0 + m * 0.02, 15.0 * (m % 12), 5.0 + m % 4, 60.0 + 10 * (m % 5)))
    write_table("Lvchushi", "iiiii" + "s" * 10 + "ii" + "fffff", rows)


# Lvjiaoben rows: ID, ConditionVal, ConditionType, ConditionExpl, ConditionArgu, EventType,
# EventExpl, EventArgu, LogicArgu. A row is checked while its value (0 after loading) is at
# least ConditionVal; LogicArgu "row,delta|" adds delta to other rows' values. Numbers in the
# Argu strings end with ','.
COND_TEXT = {0: "无", 1: "开始", 3: "敌人数量小于等于", 5: "主舰灭亡", 8: "标记敌人灭亡"}
EVENT_TEXT = {0: "无", 1: "胜利", 2: "获得星", 4: "主舰周围出现敌人", 7: "坐标处出现敌人", 14: "游戏结束"}


def script(mission):
    rows = []

    def add(val, ctype, carg, etype, earg, logic):
        rows.append([len(rows), val, ctype, COND_TEXT[ctype], carg, etype, EVENT_TEXT[etype], earg, logic])

    endless = mission == 20
    # an endless wave has 180 s (Lvchushi) for its groups and boss: few, each appearing around the
    # flagship (wherever the last fight took it)
    wave_sizes = [2, 2, 1] if endless else [2 + mission // 4, 3 + mission // 3]
    # row 0: losing the main ship ends the game (armed from the start)
    add(0, 5, "", 14, "", "0,-1|")
    idcamp = 0
    for w, size in enumerate(wave_sizes):
        first = len(rows)
        for k in range(size):
            x, y = 900 * (1 if k % 2 == 0 else -1), 300 * (k - size // 2)
            ctype, carg = (1, "") if (w == 0 and k == 0) else (0, "")
            if w > 0 and k == 0:
                ctype, carg = 3, "0,"           # previous wave destroyed
            # the first spawn of the first wave is armed from the start, all others by the row before
            add(0 if first == len(rows) and w == 0 else 1, ctype, carg, 4 if endless else 7,
                "%d,300," % idcamp if endless else "%d,%d,%d,300," % (idcamp, x, y),
                "%d,-1|%d,1|" % (len(rows), len(rows) + 1))
            idcamp += 1
    if endless:
        # enemy 19 is the wave boss; its death starts the next wave (UI_PlayEvent.nextWave)
        add(1, 3, "0,", 4, "19,300,", "%d,-1|" % len(rows))
    else:
        win = len(rows)
        add(1, 3, "0,", 1, "", "%d,-1|%d,1|" % (win, win + 1))
        add(1, 0, "", 2, "2,", "%d,-1|%d,1|" % (win + 1, win + 2))
        add(1, 0, "", 2, "3,", "%d,-1|" % (win + 2))
    return [tuple(r) for r in rows]


def lv_jiaoben():
    for m in range(21):
        write_table("Lvjiaoben%02d" % m, "iiississs", script(m))


def drop_rate():
    rows = []
    for m in range(21):
        paper = 5 + min(m // 5, 3)                # material id + 1 (DropRate_Def.getMissionMaterial)
        ship_paper = min(m // 4, len(SHIPS) - 1) if m >= 2 else -1
        # ID, Paper1, Weight1, Paper2, Weight2, Paper3, Weight3, Paper4, Weight4, BaceMaterial1,
        # MaterialWeight1, BaceMaterial2, MaterialWeight2, BreakMaterial1, PaperPro,
        # BreakMaterialPro, Monster1Coe, Monster2Coe, Monster3Coe, QualityID1, QualityWeight1,
        # QualityID2, QualityWeight2, Weight2Coe1, Weight2Coe2, Weight2Coe3, MonsterBase1Coe,
        # MonsterBase2Coe, MonsterBase3Coe, GoldLowerLimit, GoldUpperLimit, GemstonePro,
        # ShipIDForPaper, ShipPaperPro
        rows.append((m, paper, 40, paper + 1 if paper < 8 else paper, 30, 5, 20, 6, 10,
                     1, 60, 2 + m % 3, 40, 9 + m % 2, 0.3, 0.1, 1.0, 1.5, 3.0,
                     1 + m // 7, 70, 2 + m // 7, 30, 1.0, 1.2, 1.5, 1.0, 1.2, 1.5,
                     100 + 20 * m, 300 + 40 * m, 0.05, ship_paper, 0.1))
    write_table("DropRate", "i" * 14 + "f" * 5 + "i" * 4 + "f" * 6 + "iifif", rows)


def scene():
    # SprID, ID, Type, Geshu, Weight, SizeMin, SizeMax, SuduMin, SuduMax
    # Row 0 is the background tile (UI_Play.initBGstar); the others are asteroid layers.
    write_table("Scene", "iiiiiffff", [
        (0, 0, 0, 0, 0, 1.0, 1.0, 0.0, 0.0),
        (0, 1, 1, 6, 10, 0.5, 1.0, 0.0, 0.3),
        (0, 2, 2, 3, 5, 1.0, 1.6, 0.0, 0.2),
    ])


def ai_tables():
    # AIWeight: ID, NowAI, JumpAI, BasicWeight, Coefficient, Hz, Coe1, Coe2, Coe3, Coe4
    write_table("AIWeight", "iiiiiifiii", [
        (0, 0, 1, 100, 1, 30, 1.0, 0, 0, 0),
        (1, 1, 2, 80, 1, 30, 1.0, 0, 0, 0),
        (2, 2, 0, 60, 1, 30, 1.0, 0, 0, 0),
    ])
    # Formula: ID, Name, Coe1, Coe2, Coe3, Coe4, Coe5 (rows 0 and 1 are read)
    write_table("Formula", "isfiiii", [
        (0, "战斗力公式", 1.0, 10, 5, 1, 1),
        (1, "伤害公式", 1.2, 10, 5, 1, 1),
    ])
    # CoeCoe2: movePower, rotaPower, moveDamp, rotaDamp, tanxingxishu, cehuali
    write_table("CoeCoe2", "ffffff", [(1.0, 1.0, 1.5, 3.0, 0.3, 0.5)])
    # CoeCoe3: shanr, yuanrv, shanjiao, xiangliang, yuanr0, zhiliangbizhishu, julixishu,
    # julizhishu, buchongzhishu, buchongxishu, sishiwudu, buchongzhiliangzhishu, panxuandar,
    # panxuanxiaor, panxuanxishu1, panxuanxishu2 (AllShipAI.move_pan盘旋: a circling ship holds
    # panxuandar of its weapon range off its target, corrected over panxuanxiaor of its own size)
    write_table("CoeCoe3", "f" * 16, [(300.0, 1.0, 60.0, 1.0, 100.0, 0.5, 1.0, 1.0, 1.0, 1.0,
                                       45.0, 0.5, 0.8, 3.0, 1.0, 1.0)])
    # CoeCoe4: maxSpeed, maxRotaSpeed, pvpAddAtkDis, pvpGridWH, pvpGridDis, EndlessPAtk,
    # EndlessEAtk, PAtkDelta, EAtkDelta, PVPAtkCoe, PVESkillLv, PVESkillHeal
    write_table("CoeCoe4", "f" * 12, [(8.0, 4.0, 200.0, 120.0, 600.0, 1.0, 1.0, 0.02, 0.02,
                                       1.0, 1.0, 1.0)])


# ---------------------------------------------------------------- skills
def skill_tree():
    active = {4, 10, 12, 23, 29, 31, 42, 48, 50}
    branches = [tri("攻击", "攻擊", "Attack"), tri("防御", "防禦", "Defence"), tri("机动", "機動", "Agility")]
    rows = []
    for i in range(54):
        b = branches[i // 18]
        kind = tri("主动技能", "主動技能", "Active skill") if i in active else tri("强化", "強化", "Boost")
        unlock = i - 1 if i % 18 else -2         # -2: no prerequisite (UI_Skill.initSkillSta)
        # Id, NameCN, NameTW, NameEn, DetailCN, DetailTW, DetailEn, Lv, Unlock1..5, Point,
        # Skill, Time, Num, SkillRange, CD
        rows.append((i, "%s%s%d" % (b[0], kind[0], i % 18 + 1), "%s%s%d" % (b[1], kind[1], i % 18 + 1),
                     "%s %s %d" % (b[2], kind[2], i % 18 + 1), "提升" + b[0] + "能力", "提升" + b[1] + "能力",
                     "Improves " + b[2].lower(), 5 if i in active else 10, unlock, -1, -1, -1, -1,
                     1 + (i % 18) // 6, i, 300 if i in active else 0, 5 * (1 + i % 5),
                     400 if i in active else 0, 600 if i in active else 0))
    write_table("SkillTree", "issssssiiiiiiiiiiii", rows)


# ---------------------------------------------------------------- tasks, sign-in, VIP
def tasks():
    daily = [  # VIPOnly, title, DaylyType, TaskNum, reward, count (row 0, 2020000, pays by VIP level)
        (1, tri("VIP每日礼包", "VIP每日禮包", "VIP daily gift"), 0, 1, CRYSTAL, 20),
        (0, tri("每日登录", "每日登錄", "Log in today"), 0, 1, COIN, 1000),
        (0, tri("赢得1场战役", "贏得1場戰役", "Win 1 mission"), 2, 1, COIN, 2000),
        (0, tri("赢得3场战役", "贏得3場戰役", "Win 3 missions"), 2, 3, CRYSTAL, 10),
        (0, tri("赢得1场竞技", "贏得1場競技", "Win 1 ladder battle"), 1, 1, COIN, 2000),
        (0, tri("无尽模式坚持5波", "無盡模式堅持5波", "Last 5 endless waves"), 3, 5, BOX_WHITE, 1),
    ]
    rows = []
    for i, (vip, t, dtype, num, item, count) in enumerate(daily):
        # ID, VIPOnly, TitleCN, TitleTW, TitleEn, TaskType, DaylyType, TaskNum, GainItemID,
        # GainNum, WangRuiID (daily tasks are 2020000 on, as UserBiz.getTableIndex reads them)
        rows.append((i, vip, t[0], t[1], t[2], 0, dtype, num, item, count, 2020000 + i))
    write_table("TaskLogDayly", "iisssiiiiii", rows)

    once = [  # TaskType (TaskBiz.OnceTaskType), title, TaskNum, reward, count
        (1, tri("通过第1关", "通過第1關", "Clear mission 1"), 1, COIN, 3000),
        (1, tri("通过第2关", "通過第2關", "Clear mission 2"), 2, CRYSTAL, 20),
        (3, tri("获得6颗星", "獲得6顆星", "Earn 6 stars"), 6, BOX_GREEN, 1),
        (2, tri("无尽模式坚持10波", "無盡模式堅持10波", "Last 10 endless waves"), 10, BOX_BLUE, 1),
        (7, tri("竞技胜利5次", "競技勝利5次", "Win 5 ladder battles"), 5, CRYSTAL, 30),
        (4, tri("军衔达到3级", "軍銜達到3級", "Reach rank 3"), 3, SWEEP, 5),
    ]
    rows = []
    for i, (ttype, t, num, item, count) in enumerate(once):
        rows.append((i, 0, t[0], t[1], t[2], ttype, 0, num, item, count, 2010000 + i))  # one-off: 2010000 on
    write_table("TaskLogOnce", "iisssiiiiii", rows)


def month_sign():
    rewards = [(COIN, 1000), (1030000, 5), (CRYSTAL, 10), (COIN, 2000), (BOX_WHITE, 1),
               (1030001, 5), (CRYSTAL, 20)]
    for days in (28, 29, 30, 31):
        rows = []
        for d in range(days):
            item, count = rewards[d % 7]
            if d % 7 == 6:
                item, count = (BOX_GREEN, 1) if d < 21 else (BOX_BLUE, 1)
            # ID, VIPNum (VIP level from which the reward doubles; 99 = none, as the sign-in
            # screen reads it), GainItemID, GainNum
            rows.append((d + 1, 2 if d % 5 == 4 else 99, item, count))
        write_table("MonthSign%d" % days, "iiii", rows)


def vip_level():
    rows = []
    for lv in range(1, 11):
        descs = [
            (tri("每日扫荡券", "每日掃蕩券", "Daily sweep tickets"), lv),
            (tri("黑商刷新次数", "黑商刷新次數", "Black market refreshes"), 1 + lv // 2),
            (tri("修理加速%", "修理加速%", "Repair speed %"), 5 * lv),
            (tri("金币收益%", "金幣收益%", "Gold bonus %"), 5 * lv),
            (tri("行动力上限", "行動力上限", "Action point cap"), 100 + 10 * lv),
            (tri("签到双倍", "簽到雙倍", "Double sign-in"), 1 if lv >= 2 else 0),
        ]
        row = [lv, [10, 100, 300, 500, 1000, 2000, 5000, 10000, 20000, 50000][lv - 1],
               COIN, 5000 * lv, CRYSTAL, 20 * lv, SWEEP, lv, BOX_BLUE if lv < 5 else 1040005, 1]
        for t, num in descs:
            row += [t[0], t[1], t[2], num]
        rows.append(tuple(row))
    write_table("VIPlevel", "i" * 10 + "sssi" * 6, rows)


# ---------------------------------------------------------------- ranks and legions
RANKS = [tri("列兵", "列兵", "Private"), tri("下士", "下士", "Corporal"), tri("中士", "中士", "Sergeant"),
         tri("上士", "上士", "Staff sergeant"), tri("少尉", "少尉", "Second lieutenant"),
         tri("中尉", "中尉", "Lieutenant"), tri("上尉", "上尉", "Captain"), tri("少校", "少校", "Major"),
         tri("中校", "中校", "Lieutenant colonel"), tri("上校", "上校", "Colonel"),
         tri("准将", "准將", "Commodore"), tri("少将", "少將", "Rear admiral"),
         tri("中将", "中將", "Vice admiral"), tri("上将", "上將", "Admiral"), tri("元帅", "元帥", "Marshal")]
# the legion's founding rank is row 22 (UI_Legion_variable.tableID_创建军团最低军衔): ten star grades follow
RANKS += [tri("%d星元帅" % n, "%d星元帥" % n, "Marshal %d" % n) for n in range(1, 11)]


def military_rank():
    rows = []
    for i, (cn, tw, en) in enumerate(RANKS):
        # ID, LV, LVNAME, NAMECN, NAMETW, NAMEEN, Exp, Lead, Maxmum, LVsgain, Lvsmax
        # Lead is the command a formation holds, the sum of its ships' Load (Spacecraft): the first
        # rank holds the two starting ships (60 + 80), each rank one scout more.
        rows.append((i, i + 1, "LV%d" % (i + 1), cn, tw, en, 100 * i * i, 150 + 40 * i,
                     5 + i // 2, 10 + 2 * i, 100 + 20 * i))
    write_table("MilitaryRank", "iissssiiiii", rows)


def jt_level():
    # Level, Number (members), Building, Gold, Crystal, Metal, Energy (cost of the next level)
    write_table("JTLevel", "iiiiiii",
                [(lv, 10 + 5 * lv, 2 + lv, 50000 * lv, 100 * lv, 5000 * lv, 5000 * lv) for lv in range(1, 11)])


# ---------------------------------------------------------------- texts
def texts():
    help_rows = [
        (0, tri("战斗", "戰鬥", "Battle")),
        (1, tri("拖动摇杆移动战舰，武器会自动攻击范围内的敌人。主炮充能后点击发射，技能按钮释放主动技能。",
                "拖動搖桿移動戰艦，武器會自動攻擊範圍內的敵人。主炮充能後點擊發射，技能按鈕釋放主動技能。",
                "Drag the stick to move; weapons fire at enemies in range. Fire the main gun when charged; "
                "skill buttons use active skills.")),
        (0, tri("船坞", "船塢", "Dock")),
        (1, tri("在船坞为战舰装备武器和模块，碎片集齐后可组装新战舰。",
                "在船塢為戰艦裝備武器和模組，碎片集齊後可組裝新戰艦。",
                "Equip ships in the dock; collect pieces to build new ships.")),
        (0, tri("竞技场", "競技場", "Ladder")),
        (1, tri("布置阵型挑战其他玩家，胜利提升军衔。", "佈置陣型挑戰其他玩家，勝利提升軍銜。",
                "Set a formation and challenge players to rise in rank.")),
        (0, tri("世界争霸", "世界爭霸", "World battle")),
        (1, tri("加入军团，在星图上建造建筑、占领星球。", "加入軍團，在星圖上建造建築、佔領星球。",
                "Join a legion, build and take planets on the map.")),
    ]
    # ID, Type (0 heading, 1 text), TextCN, TextTW, TextEN; UI_Setup lays the rows out in pairs (a
    # heading at each even index, its text after it)
    write_table("Helptext", "iisss", [(i, t, *tx) for i, (t, tx) in enumerate(help_rows)])

    # Row i is the text UI_TeachAbstract shows as index i; the comment names the step showing it
    # (its duiyingIndex table and the step setters). Type is the UI_Teach frame of the text box:
    # UI_TeachDraw.drawTip draws 0 as the full-screen panel at the centre, others as a small tip at
    # the point its step gives, which the rows in AT_POINT are drawn at.
    teach = [
        tri("拖动左侧摇杆移动战舰，按右侧按钮开火。", "拖動左側搖桿移動戰艦，按右側按鈕開火。",
            "Drag the left stick to move, tap the right button to fire."),  # 2900
        tri("旗舰被击沉了！别灰心，整备舰队后再来挑战。", "旗艦被擊沉了！別灰心，整備艦隊後再來挑戰。",
            "Your flagship is down! Refit the fleet and try again."),  # 1820
        tri("点击任意处，开始你的星际征程。", "點擊任意處，開始你的星際征程。",
            "Tap anywhere to begin your voyage."),  # 200
        tri("打开武器页签，把武器卡拖到战舰上进行装备。", "打開武器頁籤，把武器卡拖到戰艦上進行裝備。",
            "Open the weapons tab and drag a weapon card onto the ship to fit it."),  # 1130, 1010
        tri("这些是可以升级的武器卡。", "這些是可以升級的武器卡。",
            "These weapon cards can be upgraded."),  # 1030
        tri("船坞教学完成，去迎接下一场战斗吧！", "船塢教學完成，去迎接下一場戰鬥吧！",
            "The dock lesson is done: on to the next battle!"),  # 1170
        tri("升级装备需要金币和材料，已为你准备了一些。点击继续。", "升級裝備需要金幣和材料，已為你準備了一些。點擊繼續。",
            "Upgrades cost coins and materials; here are some. Tap to go on."),  # 1040
        tri("受损的战舰可以在这里修复。", "受損的戰艦可以在這裡修復。",
            "Damaged ships are repaired here."),  # 1150
        tri("这里是城市贸易站，可以购买战舰和装备。", "這裡是城市貿易站，可以購買戰艦和裝備。",
            "This is the trade station: buy ships and equipment."),  # 500
        tri("黑市会出售稀有商品。", "黑市會出售稀有商品。",
            "The black market sells rare goods."),  # 600
        tri("选中商品即可购买。", "選中商品即可購買。",
            "Pick a good to buy it."),  # 620
        tri("在这里学习技能。", "在這裡學習技能。",
            "Learn skills here."),  # 800
        tri("点击技能查看详情。", "點擊技能查看詳情。",
            "Tap a skill to see it."),  # 810
        tri("技能升级完成！", "技能升級完成！",
            "Skill upgraded!"),  # 830
        tri("无尽模式已开启，看看你能坚持几波！", "無盡模式已開啟，看看你能堅持幾波！",
            "Endless mode is open: how many waves can you hold?"),  # 250
        tri("竞技场开放了！布置阵型挑战其他玩家。", "競技場開放了！布置陣型挑戰其他玩家。",
            "The arena is open: set a formation and challenge players."),  # 1400
        tri("点击起飞，选择旗舰。", "點擊起飛，選擇旗艦。",
            "Tap take off to choose the flagship."),  # 1430
        tri("阵型布置完成，准备出战！", "陣型布置完成，準備出戰！",
            "Formation set: ready for battle!"),  # 1440
        tri("每次挑战消耗能量。", "每次挑戰消耗能量。",
            "Each challenge costs energy."),  # 1600
        tri("能量会随时间恢复。", "能量會隨時間恢復。",
            "Energy refills over time."),  # 1610
        tri("点击匹配寻找对手。", "點擊匹配尋找對手。",
            "Tap match to find an opponent."),  # 1630
        tri("这是一场舰队对战，战斗将自动进行。点击继续。", "這是一場艦隊對戰，戰鬥將自動進行。點擊繼續。",
            "A fleet battle: it fights on its own. Tap to go on."),  # 1803
        tri("战斗胜利可获得星级和奖励。", "戰鬥勝利可獲得星級和獎勵。",
            "Victories earn stars and rewards."),  # 220
        tri("右侧显示关卡的重要信息。", "右側顯示關卡的重要信息。",
            "The mission's details are on the right."),  # 230
        tri("剧情关卡会逐一开放。", "劇情關卡會逐一開放。",
            "Story missions open one by one."),  # 410
        tri("指挥官，继续前进！", "指揮官，繼續前進！",
            "Onward, commander!"),
        tri("点击下方开始按钮出击。", "點擊下方開始按鈕出擊。",
            "Tap start below to launch."),  # 270
        tri("完成更多关卡获得更强的战舰。", "完成更多關卡獲得更強的戰艦。",
            "Clear missions to earn stronger ships."),  # 280
        tri("在这里把零件合成为战舰。", "在這裡把零件合成為戰艦。",
            "Assemble ship parts into ships here."),  # 2200
        tri("零件足够时即可合成。", "零件足夠時即可合成。",
            "With enough parts, assemble."),  # 2210
        tri("在这里选择出战的战舰。", "在這裡選擇出戰的戰艦。",
            "Choose the ship that sorties here."),  # 1112
        tri("机库放出舰载机助战。为这艘战舰装满六个武器或机库：把卡片拖到战舰上，或点击自动装配。",
            "機庫放出艦載機助戰。為這艘戰艦裝滿六個武器或機庫：把卡片拖到戰艦上，或點擊自動裝配。",
            "Hangars launch fighters. Fill six mounts with weapons or hangars: drag cards onto the ship, "
            "or tap Auto Fit."),  # 1140 (it waits until six weapon mounts hold a card)
        tri("指挥官，继续前进！", "指揮官，繼續前進！",
            "Onward, commander!"),
        tri("点击船舰页签，把新战舰拖入第二个舰位。", "點擊船艦頁籤，把新戰艦拖入第二個艦位。",
            "Open the ships tab and drag the new ship into the second slot."),  # 1100
        tri("竞技场战斗开始了。", "競技場戰鬥開始了。",
            "The arena battle begins."),  # 2403
        tri("我方战舰会自动开火。", "我方戰艦會自動開火。",
            "Your ships fire on their own."),  # 2410
        tri("拖动战舰靠近敌人。", "拖動戰艦靠近敵人。",
            "Drag a ship towards the enemy."),  # 2430
        tri("点击这里切换自动开火。", "點擊這裡切換自動開火。",
            "Tap here to switch auto-fire."),  # 2450
        tri("点击这里可以认输。", "點擊這裡可以認輸。",
            "Tap here to give up."),  # 2470
        tri("完成任务后在这里领取奖励。", "完成任務後在這裡領取獎勵。",
            "Collect rewards here."),  # 223
        tri("完成的每日任务可在这里领奖。", "完成的每日任務可在這裡領獎。",
            "Collect finished daily tasks here."),  # 2700
    ]
    AT_POINT = {0, 3, 4, 12, 16, 30, 31, 33, 35, 36, 37, 38, 39, 40}
    write_table("Teachtext", "iisss", [(i, 1 if i in AT_POINT else 0, *t) for i, t in enumerate(teach)])

    tips = [
        tri("装备品质越高，属性越强。", "裝備品質越高，屬性越強。", "Higher quality gear is stronger."),
        tri("集齐碎片可以组装新战舰。", "集齊碎片可以組裝新戰艦。", "Collect pieces to build ships."),
        tri("无尽模式每5波获得一颗星。", "無盡模式每5波獲得一顆星。", "Endless mode gives a star every 5 waves."),
        tri("加入军团参加世界争霸。", "加入軍團參加世界爭霸。", "Join a legion for the world battle."),
        tri("每日签到可领取奖励。", "每日簽到可領取獎勵。", "Sign in daily for rewards."),
    ]
    write_table("LoadingTip", "isss", [(i, *t) for i, t in enumerate(tips)])

    # Broadcasts use the markers #0, #1, #2 for the arguments (StaticsFunction.sendBroadcast).
    broadcasts = [
        tri("#0 获得了 #1！", "#0 獲得了 #1！", "#0 got #1!"),
        # row 1: a PvP win (UI_PVP_Play_Function): #0 the winner, #1 the loser, #2 the winner's new rank
        tri("#0 在竞技场击败了 #1，排名升至第 #2 名！", "#0 在競技場擊敗了 #1，排名升至第 #2 名！",
            "#0 beat #1 in the arena and now ranks #2!"),
        tri("#0 在无尽模式中用时 #1 坚持了 #2 波！", "#0 在無盡模式中用時 #1 堅持了 #2 波！",
            "#0 lasted #2 endless waves in #1!"),
    ]
    write_table("Broadcasttext", "isss", [(i, *t) for i, t in enumerate(broadcasts)])

    mails = [
        (tri("系统邮件", "系統郵件", "System mail"), tri("欢迎来到星际舰队。", "歡迎來到星際艦隊。", "Welcome to the fleet.")),
        (tri("竞技奖励", "競技獎勵", "Ladder reward"), tri("这是你的竞技排名奖励。", "這是你的競技排名獎勵。", "Your ladder reward.")),
        (tri("无尽奖励", "無盡獎勵", "Endless reward"), tri("这是你的无尽模式排名奖励。", "這是你的無盡模式排名獎勵。", "Your endless ranking reward.")),
        (tri("军团通知", "軍團通知", "Legion notice"), tri("军团发放了奖励。", "軍團發放了獎勵。", "Your legion sent a reward.")),
        (tri("战斗报告", "戰鬥報告", "Battle report"), tri("你的基地遭到了攻击。", "你的基地遭到了攻擊。", "Your base was attacked.")),
        # PvP reports of the defender (StandInServer): #0 the attacker, #1 the defender's rank
        (tri("竞技战报", "競技戰報", "Ladder report"), tri("#0 挑战了你，你守住了阵地。", "#0 挑戰了你，你守住了陣地。", "#0 challenged you and you held.")),
        (tri("竞技战报", "競技戰報", "Ladder report"), tri("#0 挑战了你并获胜，你的排名变为 #1。", "#0 挑戰了你並獲勝，你的排名變為 #1。", "#0 challenged you and won; your rank is now #1.")),
    ]
    # ID, Text1CN, Text2CN, Text1TW, Text2TW, Text1EN, Text2EN
    write_table("LogAndMail", "issssss",
                [(i, a[0], b[0], a[1], b[1], a[2], b[2]) for i, (a, b) in enumerate(mails)])

    # Attribute icon tips: ID, Type (card kind + 1, StaticsFunction.getKind), TextCN, TextTW, TextEN. Holding
    # the dock card panel's stat icon i shows the kind's i-th row: the name of the stat drawn there, the
    # lan classes' propName at the index CardInfo.initPropName gives the kind (the dock's order)
    names = [tri("耐久", "耐久", "HP"), tri("装备位", "裝備位", "Slots"), tri("推进器", "推進器", "Thrusters"),
             tri("负载", "負載", "Load"), tri("攻击", "攻擊", "Attack"), tri("冷却", "冷卻", "Cooldown"),
             tri("攻击距离", "攻擊距離", "Attack Range"), tri("射程", "射程", "Range"), tri("间隔", "間隔", "Interval"),
             tri("重量", "重量", "Weight"), tri("护盾", "護盾", "Shield"), tri("修复量", "修復量", "Repair"),
             tri("视距", "視距", "Sight"), tri("子弹射程", "子彈射程", "Bullet Range"),
             tri("射程加成", "射程加成", "Range Bonus"), tri("推力", "推力", "Thrust"), tri("转向", "轉向", "Turning"),
             tri("舰载机数", "艦載機數", "Fighters"), tri("舰载机攻击", "艦載機攻擊", "Fighter Attack"),
             tri("舰载机耐久", "艦載機耐久", "Fighter HP"), tri("生产时间", "生產時間", "Build Time"),
             tri("装甲", "裝甲", "Armor"), tri("反伤", "反傷", "Reflect"), tri("攻击", "攻擊", "Attack"),
             tri("能耗", "能耗", "Energy Cost"), tri("故障恢复", "故障恢復", "Fault Recovery"), tri("射速", "射速", "Fire Rate")]
    # kinds 0 ship, 1 main gun, 2 to 5 guns, cannons, missiles, lasers, 6 hangar, 7 armour, 8 repair,
    # 9 shield, 10 radar, 11 engine
    stats = [[0, 3, 1, 2], [4, 24, 9]] + [[23, 26, 7, 8, 9]] * 4 + [
        [18, 17, 19, 20, 7, 9], [21, 22, 9], [11, 25, 9], [10, 8, 9], [12, 14, 8, 9], [15, 16, 9]]
    rows = []
    for k, kind in enumerate(stats):
        for p in kind:
            rows.append((len(rows), k + 1, *names[p]))
    write_table("shuxingtubiao", "iisss", rows)

    # ServerCmd: ID, Name (printed next to a server command number in logs)
    write_table("ServerCmd", "is", [(10010095, "教学步骤"), (10010111, "关卡结算")])


# ---------------------------------------------------------------- world battle
def world_battle():
    builds = [
        (tri("指挥中心", "指揮中心", "Command centre"), 0, 0, 0, 0, 20000, 0, 0.0, 0, 0, 0.0, 0),
        (tri("小型堡垒", "小型堡壘", "Small fort"), 0, 1, 2000, 100, 8000, 500, 0.1, 60, 800, 0.2, 300),
        (tri("大型堡垒", "大型堡壘", "Large fort"), 0, 2, 4000, 200, 15000, 900, 0.15, 60, 1500, 0.3, 300),
        (tri("小型轨道炮", "小型軌道炮", "Small rail gun"), 1, 2, 3000, 150, 6000, 700, 0.1, 45, 1200, 0.25, 240),
        (tri("大型轨道炮", "大型軌道炮", "Large rail gun"), 1, 3, 6000, 300, 10000, 1200, 0.2, 45, 2000, 0.35, 240),
        (tri("维修站", "維修站", "Repair dock"), 2, 1, 2500, 100, 6000, 0, 0.0, 0, 0, 0.0, 0),
    ]
    rows = []
    for i, (n, rtype, rsize, metal, energy, hp, ahp, abili, acd, uhp, ubili, ucd) in enumerate(builds):
        # ID, NameCN, NameTW, NameEN, DetailCN, DetailTW, DetailEn, RangeType, RangeSize,
        # BuildMetal, UseEnergy, BuildHP, AutoAtkHP, AutoAtkBili, AutoAtkCD, UseAtkHP,
        # UseAtkBili, UseAtkCD
        rows.append((i, n[0], n[1], n[2], "军团建筑：" + n[0], "軍團建築：" + n[1], "Legion building: " + n[2],
                     rtype, rsize, metal, energy, hp, ahp, abili, acd, uhp, ubili, ucd))
    write_table("ZBBuild", "issssssiiiiiifiifi", rows)

    colors = ["FF3030", "3090FF", "30D050", "F0C020", "B050F0", "20D0D0", "F08030", "E0E0E0"]
    # ID, NoAlpha ("RRGGBB"), ffColor ("ffRRGGBB")
    write_table("ZBColor", "iss", [(i, c, "ff" + c) for i, c in enumerate(colors)])

    plants = []
    for i in range(12):
        x, y = -40 + (i % 4) * 25, -40 + (i // 4) * 30  # on the map's -50..50 grid
        s = STARS[i % 7]
        lv = 1 + i % 5
        # MapX, MapY, NameCN, NameTW, NameEN, PlantType (Lvchushi row of the picture), PlantLv,
        # Metal, Energy (a legion's income per hour, its only metal and energy), PlantHP.
        # Ten minutes of a level 1 base pay for the cheapest building and a use of it (ZBBuild).
        plants.append((x, y, s[0] + "%d" % lv, s[1] + "%d" % lv, s[2] + " %d" % lv, i % 20, lv,
                       12000 * lv, 1200 * lv, 5000 * lv))
    write_table("ZBPlant", "iisssiiiii", plants)

    # MapX, MapY of the asteroid cells
    write_table("ZBStone", "ii", [(-45 + 9 * i % 90, -42 + 13 * i % 90) for i in range(20)])

    strategies = [
        (tri("侦察", "偵察", "Spy"), tri("查看敌方队伍", "查看敵方隊伍", "Reveal an enemy team"), 0, 50),
        # row 1 is the legion's strategy that UseStrategyDialog and MapBiz use to move the base
        (tri("迁移基地", "遷移基地", "Move base"), tri("把基地迁到军团的星球", "把基地遷到軍團的星球", "Move the base to a legion planet"), 0, 80),
        (tri("紧急修理", "緊急修理", "Field repair"), tri("修复己方战舰", "修復己方戰艦", "Repair own ships"), 1, 100),
    ]
    # ID, UserType, NameCN, NameTW, NameEN, DetailCN, DetailTW, DetailEn, UseEnergy
    write_table("ZBSkill", "iissssssi",
                [(i, ut, n[0], n[1], n[2], d[0], d[1], d[2], e) for i, (n, d, ut, e) in enumerate(strategies)])

    logs = [
        tri("#0 攻击了你的基地", "#0 攻擊了你的基地", "#0 attacked your base"),
        tri("#0 占领了 &", "#0 佔領了 &", "#0 took &"),
        tri("#0 建造了 ~1", "#0 建造了 ~1", "#0 built ~1"),
        tri("#0 摧毁了 ~1", "#0 摧毀了 ~1", "#0 destroyed ~1"),
        tri("你的队伍击败了 #0", "你的隊伍擊敗了 #0", "Your team defeated #0"),
    ]
    write_table("ZBBattleLog", "isss", [(i, *t) for i, t in enumerate(logs)])

    # testzhengba: one row per map row (hang) with 14 columns, 0 empty space, 1 plant, 2 stone
    rows = []
    for h in range(20):
        rows.append((h, *[(1 if (h + c) % 7 == 0 else 2 if (h * c) % 11 == 5 else 0) for c in range(14)]))
    write_table("testzhengba", "i" * 15, rows)


def endless_reward():
    # Ranking, CrystalReward for ranks 1..100
    write_table("EndlessReward", "ii",
                [(r, 500 if r == 1 else 300 if r <= 3 else 200 if r <= 10 else 100 if r <= 50 else 50)
                 for r in range(1, 101)])


def main():
    os.makedirs(OUT, exist_ok=True)
    spacecraft()
    ship_upgrade()
    ship_pieces()
    battery()
    maingun()
    hangar()
    shield()
    recover()
    radar()
    board()
    thruster()
    bullet()
    refresh_shop()
    material()
    operate_items()
    strengthen()
    temp_monster()
    temp_monster_endless()
    lv_monster()
    lv_partner()
    lv_chushi()
    lv_jiaoben()
    drop_rate()
    scene()
    ai_tables()
    skill_tree()
    tasks()
    month_sign()
    vip_level()
    military_rank()
    jt_level()
    texts()
    world_battle()
    endless_reward()


if __name__ == "__main__":
    main()
