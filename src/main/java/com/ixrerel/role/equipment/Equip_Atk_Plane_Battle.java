/*
 * Builds a carrier equipment from its row in the plane definition table, then each frame
 * recomputes plane stats, grows a plane stock and launches planes at targets. The constructor
 * calls init, which sets the level before initProp reads the table, because several stats scale
 * with level. Each run calls getProp, then runStatus, which first calls producePlane and then
 * steps a state machine. The state machine moves from the default direction to following the ship,
 * and from there to a launch state on a fixed cadence; putPlane releases at most one plane and
 * returns to following. maxPlaneNum (stock), putPlaneNum (launched count) and existTime are shared
 * across these steps.
 */
package com.ixrerel.role.equipment;

import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.GameState;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.def.CoeCoe4_Def;
import com.brivavan.user.interstellar.def.Equip_Plane_Def;
import com.ixrerel.role.plane.Plane_Battle;
import com.ixrerel.role.plane.Plane_Laser;
import com.ixrerel.role.ship.AllShip;
import com.ixrerel.ui.AllUI;
import com.ixrerel.utils.GameMath;

public class Equip_Atk_Plane_Battle extends Equip_Atk {
    /**
     * Number of planes added to the stock each time a production cycle completes.
     */
    public int perProduceNum;
    /**
     * Frames counted while the stock is below capacity; reset to 0 once it is full.
     */
    public int produceTime;

    /**
     * Frames between launches; runStatus sets it to 3 before the first plane and 40 after.
     */
    public int perPutTime = 40;

    public Equip_Atk_Plane_Battle(int type, AllShip CURSHIP, float x, float y,
                                  int locid, float locx, float locy, int CAMP) {
        initConstructorProp(type, CURSHIP, x, y, locid, locx, locy, CAMP);
        init(type);

        firstTarget = 2;

    }

    /**
     * Level must be set first, since initProp adds level-based bonuses to attack and HP.
     */
    public void init(int type) {
        setLevel(type);
        initImage(type);
        initProp(type);
    }

    public void initImage(int type) {
        super.initImage(type);

    }

    public void initProp(int type) {
        // The table is loaded on first use, so later lookups can index datas directly.
        if (Equip_Plane_Def.datas == null) {
            Equip_Plane_Def.load();
        }

        //基本属性
        name = Equip_Plane_Def.datas[Equip_Plane_Def.getEquipPlaneID(type)].Name;
        quality = Equip_Plane_Def.datas[Equip_Plane_Def.getEquipPlaneID(type)].Quality;
        // Load is taken from qua_Load using the table's quality value as the index.
        load = qua_Load[quality];
        //特有属性
        totalMaxPlaneNum = Equip_Plane_Def.datas[Equip_Plane_Def.getEquipPlaneID(type)].Capacity;
        // Stock starts at full capacity, so planes can be launched without waiting for production.
        maxPlaneNum = totalMaxPlaneNum;
        planeName = Equip_Plane_Def.datas[Equip_Plane_Def.getEquipPlaneID(type)].Planname;
        initTotalProduceTime = Equip_Plane_Def.datas[Equip_Plane_Def.getEquipPlaneID(type)].Time;
        totalProduceTime = initTotalProduceTime;
        perProduceNum = Equip_Plane_Def.datas[Equip_Plane_Def.getEquipPlaneID(type)].Number;
        init_hp_max = Equip_Plane_Def.datas[Equip_Plane_Def.getEquipPlaneID(type)].HP;
        planeHP = init_hp_max;
        maxPlaneSpeed = Equip_Plane_Def.datas[Equip_Plane_Def.getEquipPlaneID(type)].Speed;
        planeAtkDis = Equip_Plane_Def.datas[Equip_Plane_Def.getEquipPlaneID(type)].AttackRange;
        {
            // In PVP the plane range gains the extra distance from row 0 of CoeCoe4_Def.
            planeAtkDis += (isPVP() ? CoeCoe4_Def.datas[0].pvpAddAtkDis : 0);
        }
        initAttack = Equip_Plane_Def.datas[Equip_Plane_Def.getEquipPlaneID(type)].Attack;
        planeAttack = initAttack;
        planeBulletInterval = Equip_Plane_Def.datas[Equip_Plane_Def.getEquipPlaneID(type)].BulletInterval;
        planeBulletNum = Equip_Plane_Def.datas[Equip_Plane_Def.getEquipPlaneID(type)].BulletNumber;

        LvUpProp = Equip_Plane_Def.datas[Equip_Plane_Def.getEquipPlaneID(type)].LvUp;
        LvUpPropNum = Equip_Plane_Def.datas[Equip_Plane_Def.getEquipPlaneID(type)].Numerical1;
        spLvUpProp = Equip_Plane_Def.datas[Equip_Plane_Def.getEquipPlaneID(type)].LvSpecial;
        spLvUpPropNum = Equip_Plane_Def.datas[Equip_Plane_Def.getEquipPlaneID(type)].Numerical2;
        Desc = Equip_Plane_Def.datas[Equip_Plane_Def.getEquipPlaneID(type)].Desc;

        // Attack grows linearly with level, e.g. Attack 100, Numerical1 5, level 3 gives 115.
        initAttack += LvUpPropNum * level;
        planeAttack = initAttack;

        // Integer division gives an HP bonus only per 5 levels, e.g. level 12 adds 2 × Numerical2.
        init_hp_max += spLvUpPropNum * (level / 5);
        planeHP = init_hp_max;

        initAttackDis = Equip_Plane_Def.datas[Equip_Plane_Def.getEquipPlaneID(type)].AttackRange;
        attackRange = (int) (initAttackDis + (isPVP() ? CoeCoe4_Def.datas[0].pvpAddAtkDis : 0));
        rota_atk = 180;
        rotaSpeed = 5;
        // The final turn speed is 5 × 60 = 300.
        rotaSpeed *= 60;

        // Recomputes the stats so that skill and weapon bonuses are included from the start.
        getProp();

        totalExistTime = 99999999;

        // This starting state lasts one runStatus call and then switches to following the ship's
        // direction.
        setCurStatus(STA_EQUIP_没有敌人恢复默认方向);
    }

    public void run() {

        // Once removed, the equipment gets no timing, stat, status or location updates.
        if (!isRemove()) {
            runExistTime();
            getProp();
            runStatus();
            runLocation();
        }

    }

    public void move() {

    }

    public void check() {

    }

    // 获取受等级、技能、雷达影响的属性
    public void getProp() {
        if (isPVP()) {
            // In PVP, stats are refreshed only when existTime % 1000 is 5 (at 5, 1005, 2005, …);
            // other frames keep the last values.
            if (existTime % 1000 == 5) {
                getPlaneAtk();
                getPlaneMaxHp();
                getProductTime();
                getATTDis();
            }
        } else {

            getPlaneAtk();
            getPlaneMaxHp();
            getProductTime();
            getATTDis();
        }
    }

    public void getPlaneAtk() {
        // The value is rebuilt from the table row on each call, so repeated calls never stack
        // bonuses.
        initAttack = (int) (Equip_Plane_Def.datas[Equip_Plane_Def.getEquipPlaneID(type_小)].Attack + LvUpPropNum * level);

        //被动技能影响
        int skillValue = getPassiveSkillNum(getCurShip(), 1);

        //雷达影响
        float totalRadarAtkBili = 0;
        if (getCurShip() != null) {
            for (int i = 0; i < getCurShip().weapons.length; i++) {
                // Attack ratios are summed from kind-10 weapons without the isEquipAvailable check
                // that getATTDis applies.
                if (getCurShip().weapons[i] != null && getCurShip().weapons[i].getKind() == 10) {
                    totalRadarAtkBili += getCurShip().weapons[i].addAtkBili;
                }
            }
        }
        // Example: initAttack 200 with summed ratio 0.15 gives 30.
        int totalRadarAtk = (int) (initAttack * totalRadarAtkBili);

        //低血量时的被动技能影响
        int addAtk = 0;
        // The bonus from passive skill 3 applies only while ship HP is at most 30% of hp_max, and
        // it is read as a percent.
        if (getCurShip() != null && getCurShip().getHp() <= getCurShip().hp_max * 0.3f) {
            addAtk = getPassiveSkillNum(getCurShip(), 3);
        }

        //属性结合
        planeAttack = initAttack + skillValue + totalRadarAtk + initAttack * addAtk / 100;

    }

    public void getPlaneMaxHp() {
        init_hp_max = (int) (Equip_Plane_Def.datas[Equip_Plane_Def.getEquipPlaneID(type_小)].HP + spLvUpPropNum * (level / 5));

        //被动技能影响
        int skillValue = getPassiveSkillNum(getCurShip(), 25);

        // planeHP is the HP passed to each new plane, recomputed from the table every call.
        planeHP = init_hp_max + skillValue;

    }

    public void getProductTime() {
        initTotalProduceTime = Equip_Plane_Def.datas[Equip_Plane_Def.getEquipPlaneID(type_小)].Time;

        //被动技能按百分比缩短
        int skillValue = getPassiveSkillNum(getCurShip(), 5);

        //被动技能按固定值缩短
        int skillValue2 = getPassiveSkillNum(getCurShip(), 8);

        // Skill 5 shortens the time by a percent and skill 8 by a fixed amount, e.g. 600 −
        // 600×20/100 − 30 = 450. The floor of 10 keeps the modulo in producePlane from dividing by
        // zero.
        totalProduceTime = initTotalProduceTime - initTotalProduceTime * skillValue / 100 - skillValue2;
        if (totalProduceTime <= 10) {
            totalProduceTime = 10;
        }
    }

    public void getATTDis() {
        initAttackDis = Equip_Plane_Def.datas[Equip_Plane_Def.getEquipPlaneID(type_小)].AttackRange;

        //被动技能加成
        float skillValue = getPassiveSkillNum(getCurShip(), 7);
        // Turns a percent bonus into a multiplier, e.g. 20 becomes 1.2.
        skillValue = (skillValue + 100) / 100f;

        //雷达加成
        int totalRadarDis = 0;
        float totalRadarDisBili = 0;
        if (getCurShip() != null) {
            for (int j = 0; j < getCurShip().weapons.length; j++) {
                // Only available kind-10 weapons add their own range and their range ratio.
                if (getCurShip().weapons[j] != null && getCurShip().weapons[j].isEquipAvailable() && getCurShip().weapons[j].getKind() == 10) {
                    totalRadarDis += getCurShip().weapons[j].attackRange;
                    totalRadarDisBili += getCurShip().weapons[j].addAtkDisBili;
                }
            }
        }
        // Example: weapon range 100 plus 400 × 0.1 gives 140.
        totalRadarDis = (int) (totalRadarDis + initAttackDis * totalRadarDisBili);

        // Example (non-PVP): (400 + 140) × 1.2 = 648; the int cast truncates.
        attackRange = (int) (((float) (initAttackDis + totalRadarDis)
                + (isPVP() ? CoeCoe4_Def.datas[0].pvpAddAtkDis : 0)) * skillValue);
    }

    // 装备状态控制
    public void runStatus() {
        // Production advances every frame, whatever the current state.
        producePlane();
        switch (getCurStatus()) {
            case STA_EQUIP_没有敌人恢复默认方向:
                runCurRoleRota();
                setCurStatus(STA_EQUIP_永远和战舰同向);
                break;
            case STA_EQUIP_永远和战舰同向:
                runCurRoleRota();
                // A launch is scheduled only while fewer planes have been launched than the stock
                // allows.
                if (putPlaneNum < maxPlaneNum) {

                    if (putPlaneNum == 0) {
                        perPutTime = 3;
                    } else {
                        perPutTime = 40;
                    }

                    // With perPutTime 40 this fires at existTime 2, 42, 82, …, and only when
                    // getCurActionShip is non-null.
                    if (existTime % perPutTime == 2 && getCurActionShip() != null) {
                        setCurStatus(STA_EQUIP_放出飞机);
                    }
                }
                break;
            case STA_EQUIP_放出飞机:
                runCurRoleRota();
                // If no target is within reach, the state stays at launch and putPlane retries on
                // the next frame.
                putPlane();
                break;
            case STA_EQUIP_本关永久失效恢复默认方向:
                runCurRoleRota();
                break;
            case STA_EQUIP_战舰死亡状态:
                runCurRoleRota();
                break;
            case STA_EQUIP_失效:
                runCurRoleRota();
                run失效状态();
                break;
        }
        // Runs every frame after the switch, whichever branch was taken.
        setSTA_EQUIP_战舰死亡状态();

    }

    /**
     * 生产飞机
     */
    private void producePlane() {

        if (maxPlaneNum < totalMaxPlaneNum) {
            produceTime++;
            // A batch arrives when the counter hits totalProduceTime − 2 in each cycle, e.g. 448,
            // 898, … for 450. The stock is then clamped to capacity.
            if (produceTime % totalProduceTime == totalProduceTime - 2) {
                maxPlaneNum += perProduceNum;
                if (maxPlaneNum >= totalMaxPlaneNum) {
                    maxPlaneNum = totalMaxPlaneNum;
                }
            }
        } else if (maxPlaneNum >= totalMaxPlaneNum) {
            // The counter is cleared once the stock is full, so the next cycle starts from zero.
            produceTime = 0;
        }
    }

    private void putPlane() {
        findTarShip();
        if (getTarShip() != null) {
            AllShip tarShip = getTarShip();


            // Because of the break, the loop acts as an if: at most one plane per call, and only
            // when the target is within attackRange + 300.
            while (GameMath.bInCircle(x, y, tarShip.x, tarShip.y, attackRange + 300)) {
                float planeRota = GameMath.getAngel(x, y, tarShip.x, tarShip.y);
                // The sound call is passed the distance from the equipment to the camera.
                StaticsVariables.sound.playSound(GameState.SOUND_放出飞机, camp, GameMath.GetDistance(x, y, AllUI.CameraX, AllUI.CameraY));
                // Type 9560 launches a Plane_Laser and every other type a Plane_Battle, which also
                // gets planeBulletNum. Both receive the type minus 5700.
                if (type_小 == 9560) {
                    addPlane(new Plane_Laser(this.type_小 - 5700, getCurShip(), this, x, y, planeRota, camp, maxPlaneSpeed, planeAtkDis,
                            planeAttack, planeName, planeBulletInterval,
                            planeHP, level, tarShip));
                } else {
                    addPlane(new Plane_Battle(this.type_小 - 5700, getCurShip(), this, x, y, planeRota, camp, maxPlaneSpeed, planeAtkDis,
                            planeAttack, planeName, planeBulletInterval, planeBulletNum,
                            planeHP, level, tarShip));
                }
                putPlaneNum++;
                // Returning to the follow state makes the next launch wait for the perPutTime
                // cadence again.
                setCurStatus(STA_EQUIP_永远和战舰同向);
                break;
            }
        }

    }

    public void paint(Graphics g) {
        drawAnim(g);
    }

}
