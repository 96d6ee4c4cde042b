/*
 * Runs a ship's main cannon. It loads the cannon's stats from Cannon_Def, then every frame
 * refreshes attack, energy recovery, aiming sector and scale, and steps one of three state
 * machines that aim, charge and fire. Outside PVP, camp 1 uses the input-driven machine (isRoting,
 * isAtking and the auto-aim setting), and camps 2 and 3 use the AI machine. In PVP every camp uses
 * the PVP AI machine. Each machine picks a target with its own search method, turns the barrel
 * through runRota, counts gatherTime up to totalGatherTime, then calls cannonFire, which builds
 * bullets, effect and sound for type_小 and spends perCostEnergy. The matching after-fire method
 * then picks the next state.
 */
package com.ixrerel.role.equipment;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.user.interstellar.Statics.GameState;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.def.Cannon_Def;
import com.brivavan.user.interstellar.def.CoeCoe4_Def;
import com.brivavan.user.interstellar.def.SkillTree_Def;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.role.AllRole;
import com.ixrerel.role.Effect;
import com.ixrerel.role.bullet.AllBullet;
import com.ixrerel.role.bullet.Bullet_Main_Bursts;
import com.ixrerel.role.bullet.Bullet_Main_Diffusion;
import com.ixrerel.role.bullet.Bullet_Main_ElecBall;
import com.ixrerel.role.bullet.Bullet_Main_ElecBursts;
import com.ixrerel.role.bullet.Bullet_Main_FieldDisrupt;
import com.ixrerel.role.bullet.Bullet_Main_Laser;
import com.ixrerel.role.bullet.Bullet_Main_Nuclear;
import com.ixrerel.role.bullet.Bullet_Main_Particles;
import com.ixrerel.role.bullet.Bullet_Main_SelfField;
import com.ixrerel.role.bullet.Bullet_Main_SpaceDisrupt;
import com.ixrerel.role.bullet.Bullet_Main_TrackingMissiles;
import com.ixrerel.role.ship.AllShip;
import com.ixrerel.ui.AllUI;
import com.ixrerel.ui.UI_PVP_Play;
import com.ixrerel.ui.UI_Play;
import com.ixrerel.utils.GameMath;
import com.ixrerel.utils.GameRandom;

import java.util.ArrayList;

public abstract class Equip_Cannon extends AllEquipment {
    /**
     * Fills the cannon's stats from the Cannon_Def row for type, loading the table on first use.
     * quality sets the quality field and also indexes qua_Load_Cannon to get the load.
     */
    public void initCannonProp(int type) {
        if (Cannon_Def.datas == null) {
            Cannon_Def.load();
        }
        this.name = Cannon_Def.datas[Cannon_Def.getCannonID(type)].Name;
        this.quality = Cannon_Def.datas[Cannon_Def.getCannonID(type)].Quality;
        this.load = qua_Load_Cannon[quality];
        this.initAttack = Cannon_Def.datas[Cannon_Def.getCannonID(type)].Attack;
        this.attack = initAttack;
        this.totalGatherTime = Cannon_Def.datas[Cannon_Def.getCannonID(type)].ChargeTime;
        this.totalContinuousTime = Cannon_Def.datas[Cannon_Def.getCannonID(type)].Time;
        // 9000 is also the cap kept by runRecoveryEnermy, so camp 1 starts with full energy and
        // every other camp starts with none.
        this.curCostEnergy = 9000;
        if (camp != 1) {
            this.curCostEnergy = 0;
        }
        this.perCostEnergy = Cannon_Def.datas[Cannon_Def.getCannonID(type)].CostEnergy;
        this.rotaSpeed = Cannon_Def.datas[Cannon_Def.getCannonID(type)].Speed;
        this.cannonAtkInterval = Cannon_Def.datas[Cannon_Def.getCannonID(type)].Interval;
        this.totalBulletNumber = 1;
        // With totalBulletNumber fixed at 1 this leaves attack equal to initAttack. Both values
        // are recomputed by getCannonATTack on every run() frame anyway.
        this.attack = initAttack / totalBulletNumber;
        this.LvUpProp = Cannon_Def.datas[Cannon_Def.getCannonID(type)].LvUp;
        this.LvUpPropNum = Cannon_Def.datas[Cannon_Def.getCannonID(type)].Numerical1;
        this.spLvUpProp = Cannon_Def.datas[Cannon_Def.getCannonID(type)].LvSpecial;
        this.spLvUpPropNum = Cannon_Def.datas[Cannon_Def.getCannonID(type)].Numerical2;
        this.Desc = Cannon_Def.datas[Cannon_Def.getCannonID(type)].Desc;

        this.initAttackDis = Cannon_Def.datas[Cannon_Def.getCannonID(type)].AttackRange;
        // In PVP the range grows by the shared pvpAddAtkDis bonus and the sum is truncated to int,
        // so 800 plus 150.5 gives 950. Targeting and range checks use attackRange, while
        // initAttackDis keeps the table value.
        this.attackRange = (int) (initAttackDis + (isPVP() ? CoeCoe4_Def.datas[0].pvpAddAtkDis : 0.0f));
        getCannonProp();
        initRotaAtk();
        this.totalExistTime = 99999999;
        this.bulletSpeed = Cannon_Def.datas[Cannon_Def.getCannonID(type)].BulletSpeed;
        // 炮弹偏移角度
        this.muzzleRange = 0.0f;
        // Only types 8030 and 8040 get a spread. 8030's bound of 10 is applied to its single
        // bullet in cannonFire. 8040's 60 is overwritten on every shot by a distance-based value.
        switch (type_小) {
            case 8030:
                this.muzzleRange = 10;
                break;
            case 8040:
                this.muzzleRange = 60;
                break;
        }
        // Every machine starts here and turns with the ship through runCurRoleRota until existTime
        // passes 50 frames.
        setCurStatus(STA_EQUIP_初始为默认方向);
    }

    /**
     * rota_atk is the half-width of the sector searched by findCannonTarShip, so the sector spans
     * 30 degrees by default, 358 with auto-aim and 140 in PVP. The PVP check comes last, so it
     * wins over the auto-aim setting.
     */
    public void initRotaAtk() {
        rota_atk = 15.0f;
        if (savedata[0].userData.is主炮自动标准) {
            rota_atk = 179.0f;
        }
        // PVP攻击角度范围
        if (isPVP()) {
            rota_atk = 70.0f;
        }
    }

    @Override
    public void run() {
        // The refresh, existence timer and energy recovery run before the state machine, so the
        // machine sees this frame's attack, sector and energy. A removed cannon does nothing.
        if (!isRemove()) {
            getCannonProp();
            runExistTime();
            runRecoveryEnermy();
            // Outside PVP the camp selects the machine, and a camp other than 1, 2 or 3 gets no
            // state update at all.
            if (!isPVP()) {

                switch (camp) {
                    case 1:
                        runCannonStatus();
                        break;
                    case 2:
                        runCannonAIStatus();
                        break;
                    case 3:
                        runCannonAIStatus();
                        break;
                }
            } else {
                runCannonPvpAIStatus();
            }
            runLocation();
        }
    }

    /**
     * Called from run() every frame as well as at init, so attack and recovery follow level
     * changes at once. Scale changes only for getKind() 1 with a ship. Each quality step above 1
     * adds 15%, so quality 3 gives 1 + 2 × 0.15 = 1.3, and this also scales the muzzle offset in
     * cannonFire.
     */
    public void getCannonProp() {
        getPerRecoveryEnergytime();
        getCannonATTack();
        initRotaAtk();
        if (getCurShip() != null && getKind() == 1) {
            // 按船品质缩放
            this.scaleX = 1 + (getCurShip().quality - 1) * 0.15f;
            this.scaleY = 1 + (getCurShip().quality - 1) * 0.15f;
        }
    }

    /**
     * Sets the amount runRecoveryEnermy adds on every third frame. It is a base of 36, plus the
     * unlockSkill value found through getAllSkillID(24) when a ship is attached and that value is
     * not negative, plus the level bonus. Cannons of any other kind keep the perRecoveryCostEnergy
     * they already had.
     */
    public void getPerRecoveryEnergytime() {
        if (getKind() == 1) {
            this.perRecoveryCostEnergy = 36;// 每3帧回复能量
            int skillValue = 0;
            if (getCurShip() != null) {
                skillValue = savedata[0].skillData.unlockSkill[SkillTree_Def.getAllSkillID(24)];
            }
            if (skillValue >= 0) {
                perRecoveryCostEnergy += skillValue;// 技能加成

            }
            // Integer division, so levels 0 to 4 add nothing and level 12 adds 2. With a skill
            // value of 4 that gives 36 + 4 + 2 = 42.
            int lvValue = level / 5;
            perRecoveryCostEnergy += lvValue;// 每5级+1
        }
    }

    /**
     * Attack grows linearly with level from the row of type_小, not the type passed to
     * initCannonProp. A base Attack of 100 with Numerical1 5 at level 4 gives 100 + 5 × 4 = 120,
     * cast to int. Because run() calls this each frame, any other change to attack is replaced on
     * the next frame.
     */
    public void getCannonATTack() {
        this.initAttack = (int) (Cannon_Def.datas[Cannon_Def.getCannonID(type_小)].Attack + LvUpPropNum * level);
        this.attack = initAttack;
    }

    /**
     * 获取攻击扇形范围内最近的战舰
     */

    public void findCannonTarShip() {
        // Picks the nearest damageable hostile within 3000 units whose centre or any hull point
        // lies in the sector rota ± rota_atk, and leaves null if none qualifies. Distance is
        // measured only to the centre, so a ship whose corner enters the sector competes on centre
        // distance. One at 800 with only a corner inside beats one at 1200 that is wholly inside.
        tarCannonShip = null;
        float nearDis = 999999;
        ArrayList<AllShip> ships = AllRole.getHostileShips(camp);
        for (int i = 0; i < ships.size(); i++) {
            AllShip ship = ships.get(i);
            if (ship.isCanBeHurt(camp)) {

                float dis = GameMath.GetDistance(x, y, ship.x, ship.y);
                float startRota = setRota2(rota - rota_atk);
                float endRota = setRota2(rota + rota_atk);
                int range = 3000;
                for (int m = 0; m < ship.drawCoxBoxPointX.length; m++) {
                    if (dis <= range) {
                        if (dis <= nearDis) {
                            if (GameMath.isInSector(ship.drawCoxBoxPointX[m], ship.drawCoxBoxPointY[m], x, y, startRota, endRota, range)) {
                                nearDis = dis;
                                tarCannonShip = ship;
                            }
                        }
                    }
                }
                // The hull-point test accepts ties with <= but the centre test needs a strict <.
                // On equal distances a hull-point match can replace the current pick, but a centre
                // match cannot.
                if (dis <= range) {
                    if (dis < nearDis) {
                        if (GameMath.isInSector(ship.x, ship.y, x, y, startRota, endRota, range)) {
                            nearDis = dis;
                            tarCannonShip = ship;
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取最近的可攻击战舰，供AI使用
     */

    public void findAICannonTarShip() {
        // Nearest damageable hostile with no range or angle limit. runAI主炮瞄准目标 checks range before
        // charging. Because the comparison is <=, the later ship in the list wins a tie.
        tarCannonShip = null;
        float nearDis = 999999;
        ArrayList<AllShip> ships = AllRole.getHostileShips(camp);
        for (int i = 0; i < ships.size(); i++) {
            AllShip ship = ships.get(i);
            if (ship.isCanBeHurt(camp)) {

                float dis = GameMath.GetDistance(x, y, ship.x, ship.y);

                {
                    if (dis <= nearDis) {
                        nearDis = dis;
                        tarCannonShip = ship;
                    }
                }
            }
        }
    }

    /**
     * 找到最合适的敌方:默认最近的,射程内攻击血量比例最高的优先,再优先玩家锁定的和手动选定的目标
     */

    public void findPvpAICannonTarShip() {
        // Outside PVP this does nothing and the previous tarCannonShip stays. Inside PVP each
        // later pass may overwrite the earlier pick, so the last pass that matches decides.
        if (isPVP()) {
            tarCannonShip = null;
            float nearDis = 999999;
            ArrayList<AllShip> ships = AllRole.getHostileShips(camp);
            for (int i = 0; i < ships.size(); i++) {
                AllShip ship = ships.get(i);
                if (ship.isCanBeHurt(camp)) {
                    float dis = GameMath.GetDistance(x, y, ship.x, ship.y);
                    {
                        if (dis <= nearDis) {
                            nearDis = dis;
                            tarCannonShip = ship;
                        }
                    }
                }
            }

            // The ratio starts at 0 and must be strictly larger to win, so a ship is taken here
            // only with a positive ratio. Otherwise the pick from the nearest-ship pass stands.
            float bili_攻击血量 = 0;
            for (int i = 0; i < ships.size(); i++) {
                AllShip ship = ships.get(i);
                if (ship.isCanBeHurt(camp)) {
                    float dis = GameMath.GetDistance(x, y, ship.x, ship.y);
                    float shipBili攻击血量 = ship.getAtkDivDef() / ship.getHp();
                    if (dis <= attackRange) {
                        if (shipBili攻击血量 > bili_攻击血量) {
                            // This pass skips ships whose x lies below minus half a GridDis minus
                            // ten perGridWH, although the first pass may still have chosen them.
                            if (ship.x >= 0 - InterstellarCover.pvp_play.GridDis / 2 - InterstellarCover.pvp_play.perGridWH * 10) {
                                bili_攻击血量 = shipBili攻击血量;
                                tarCannonShip = ship;
                            }
                        }
                    }
                }
            }
            // This pass runs only while is我方CanSelPvpFocusShip is set. The first locked ship in
            // list order that lies inside attackRange wins, and the loop stops there.
            if (camp == 1 && UI_PVP_Play.is我方CanSelPvpFocusShip) {
                for (int i = 0; i < ships.size(); i++) {
                    AllShip ship = ships.get(i);
                    if (ship.isCanBeHurt(camp)) {
                        float dis = GameMath.GetDistance(x, y, ship.x, ship.y);
                        if (ship.is被玩家锁定) {
                            if (dis <= attackRange) {
                                tarCannonShip = ship;
                                break;
                            }
                        }
                    }
                }
            }
            // With auto fire off, a hand-picked target with hp above 0 overrides everything, with
            // no range check here. runPvpAI主炮瞄准目标 still waits until it is inside attackRange
            // before charging.
            if (camp == 1 && !UI_PVP_Play.isAutoFire) {
                if (getCurShip() != null && getCurShip().tarHandCannonShip != null&&getCurShip().tarHandCannonShip.getHp()>0) {
                    tarCannonShip = getCurShip().tarHandCannonShip;
                }
            }
        }
    }

    /**
     * Returns the target only while it is alive and not removed. A dead target yields null but
     * stays in tarCannonShip until the next search.
     */
    public AllShip get锁定Ship() {
        if (tarCannonShip != null) {
            if (tarCannonShip != null) {
                if (tarCannonShip.isRemove() || tarCannonShip.getHp() <= 0 || tarCannonShip.curStatus == STA_死亡) {
                    return null;
                }
            }
            return tarCannonShip;
        } else {
            return null;
        }
    }

    /**
     * Used while the attack key is held. Returns false for null, removed, zero-hp or dying ships.
     * When getCurEquip() returns equipment, it also returns false for ships outside that
     * equipment's attackRange as judged by isShipInArea. Otherwise it returns true.
     */
    public boolean get锁定Ship2(AllShip ship) {
        if (ship != null) {
            {
                if (ship != null) {
                    if (ship.isRemove() || ship.getHp() <= 0 || ship.curStatus == STA_死亡) {
                        return false;
                    } else if (getCurEquip() != null) {
                        if (!getCurEquip().isShipInArea(ship, getCurEquip().attackRange)) {
                            return false;
                        }
                    }
                }
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Adds recovery on every third value of existTime and clamps the total at 9000. At the base
     * rate of 36, an empty cannon refills in 250 steps, which is 750 ticks of existTime.
     */
    public void runRecoveryEnermy() {
        if (existTime % 3 == 0) {
            curCostEnergy += perRecoveryCostEnergy;
            if (curCostEnergy >= 9000) {
                curCostEnergy = 9000;
            }
        }
    }

    /**
     * atkTime counts calls since cannonFire last reset it, and initRota records the angle before
     * any turning this frame.
     */
    public void runCannonStatus() {
        atkTime++;
        initRota = rota;
        // Usual cycle: 不动 or 跟随摇杆转动, then 锁定目标, 蓄力 and 攻击. After that, afterFireBullet chooses
        // between aiming again, idling, tracking with the key held, or freezing for a laser.
        switch (getCurStatus()) {
            case STA_EQUIP_初始为默认方向:
                runCurRoleRota();
                if (existTime > 50) {
                    setCurStatus(STA_CANNON_不动);
                }
                break;
            case STA_EQUIP_战舰死亡状态:
                tarCannonShip = null;
                break;
            case STA_EQUIP_主炮正在放激光不转向:
                run正在放激光不转向();
                break;
            case STA_CANNON_不动:
                run不动();
                break;

            case STA_CANNON_跟随摇杆转动:
                run跟随摇杆转动();
                break;
            case STA_CANNON_锁定目标:
                run锁定目标();
                break;
            case STA_CANNON_蓄力:
                run主炮蓄力();
                break;
            case STA_CANNON_攻击:
                run主炮攻击();
                break;
            case STA_CANNON_按住攻击键跟随目标:
                run按住攻击键跟随目标();
                break;
            default:
                break;
        }
        setSTA_EQUIP_战舰死亡状态();
    }

    /**
     * AI machine: after the first 50 frames the barrel follows the ship until isAICannonCanAim
     * allows aiming. It then aims, charges and fires, and goes back to following once isAtking
     * drops.
     */
    public void runCannonAIStatus() {
        atkTime++;
        initRota = rota;
        switch (getCurStatus()) {
            case STA_EQUIP_初始为默认方向:
                runCurRoleRota();
                if (existTime > 50) {
                    setCurStatus(STA_CANNON_AI_和战舰同向);
                }
                break;
            case STA_EQUIP_主炮正在放激光不转向:
                // When the laser ends, a cannon outside camp 1 returns to aiming if it can pay
                // perCostEnergy. Otherwise it clears isAtking and goes back to following the ship.
                if (!isFiringLaser()) {
                    if (camp != 1 && perCostEnergy > curCostEnergy) {
                        isAtking = false;
                        setCurStatus(STA_CANNON_AI_和战舰同向);
                    } else if (camp != 1 && perCostEnergy <= curCostEnergy) {
                        setCurStatus(STA_CANNON_AI_瞄准目标);
                    }
                }
                break;
            case STA_CANNON_AI_和战舰同向:
                runCurRoleRota();
                // isAtking blocks re-entry. It is set here and cleared after a shot when the
                // target is lost or the energy is short.
                if (!isAtking && isAICannonCanAim()) {
                    isAtking = true;
                    setCurStatus(STA_CANNON_AI_瞄准目标);
                }
                break;
            case STA_CANNON_AI_瞄准目标:
                runAI主炮瞄准目标();
                break;
            case STA_CANNON_AI_蓄力:
                runAI主炮蓄力();
                break;
            case STA_CANNON_AI_攻击:
                runAI主炮攻击();
                break;

            default:
                break;
        }
        setSTA_EQUIP_战舰死亡状态();
    }

    /**
     * PVP machine: like the AI machine, but it never stays in the follow phase, and camp-1
     * charging is gated by auto fire or by is主炮要放光能量.
     */
    public void runCannonPvpAIStatus() {
        atkTime++;
        initRota = rota;
        // run() has already added this frame's recovery before this point, so none of it is kept
        // while cameraStatus is anything but 2.
        if (InterstellarCover.pvp_play.cameraStatus != 2) {
            curCostEnergy = 0;//镜头移动是不允许使用技能
        }
        switch (getCurStatus()) {
            case STA_EQUIP_初始为默认方向:
                runCurRoleRota();
                if (existTime > 50) {
                    setCurStatus(STA_CANNON_AI_瞄准目标);
                }
                break;
            case STA_EQUIP_主炮正在放激光不转向:
                // Both camps go back to aiming when the energy covers perCostEnergy. Otherwise
                // they clear isAtking and pass through 和战舰同向, which this machine turns straight
                // back into aiming.
                if (!isFiringLaser()) {
                    if (camp != 1 && perCostEnergy > curCostEnergy) {
                        isAtking = false;
                        setCurStatus(STA_CANNON_AI_和战舰同向);
                    } else if (camp != 1 && perCostEnergy <= curCostEnergy) {
                        setCurStatus(STA_CANNON_AI_瞄准目标);
                    } else if (camp == 1 && perCostEnergy > curCostEnergy) {

                        isAtking = false;
                        setCurStatus(STA_CANNON_AI_和战舰同向);
                    } else if (camp == 1 && perCostEnergy <= curCostEnergy) {
                        setCurStatus(STA_CANNON_AI_瞄准目标);
                    }
                }
                break;
            case STA_CANNON_AI_和战舰同向:
                setCurStatus(STA_CANNON_AI_瞄准目标);
                break;
            case STA_CANNON_AI_瞄准目标:
                runPvpAI主炮瞄准目标();
                break;
            case STA_CANNON_AI_蓄力:
                runAI主炮蓄力();
                break;
            case STA_CANNON_AI_攻击:
                runPvpAI主炮攻击();
                break;


            default:
                break;
        }
        setSTA_EQUIP_战舰死亡状态();

    }

    /**
     * Idle state for player control. It refreshes the sector target each frame and switches to
     * stick tracking when the stick turns or auto-aim is on. Otherwise it locks on only if the
     * attack key is held and isCannonCanStartAtk allows.
     */
    private void run不动() {
        findCannonTarShip();
        if (this.isRoting) {
            setCurStatus(STA_CANNON_跟随摇杆转动);
        } else if (savedata[0].userData.is主炮自动标准) {//自动准心
            setCurStatus(STA_CANNON_跟随摇杆转动);
        } else {
            //此时状态为停止,但仍是按住攻击键状态,这里只会发生在初次攻击
            if (this.isAtking) {
                if (this.isCannonCanStartAtk()) {
                    setCurStatus(STA_CANNON_锁定目标);
                }
            }
        }
    }

    private void run跟随摇杆转动() {
        findCannonTarShip();
        if (getCurShip() != null) {
            if (this.isRoting || savedata[0].userData.is主炮自动标准) {
                AllShip curship = getCurShip();
                // With auto-aim outside PVP, a UI-locked enemy that still exists, is drawn and is
                // flagged is被玩家锁定 takes priority over the stick angle. The barrel turns toward the
                // enemy's current position, not a predicted one.
                if (savedata[0].userData.is主炮自动标准 && !isPVP() && UI_Play.sightLock_被锁定的敌方战舰 != null && UI_Play.sightLock_被锁定的敌方战舰.isShipExist() && UI_Play.sightLock_被锁定的敌方战舰.isDraw && UI_Play.sightLock_被锁定的敌方战舰.ship.is被玩家锁定) {
                    float tarrota = GameMath.getAngel(x, y, sightLock_被锁定的敌方战舰.ship.x, sightLock_被锁定的敌方战舰.ship.y);
                    runRota(tarrota);
                } else {
                    runRota(curship.rockRota);
                }
            }
        }
        // Falls back to idle only when neither the stick nor auto-aim is steering, so with
        // auto-aim on this state lasts until an attack starts.
        if (this.isAtking && this.isCannonCanStartAtk()) {
            setCurStatus(STA_CANNON_锁定目标);
        } else {
            if (!this.isRoting && !savedata[0].userData.is主炮自动标准) {
                setCurStatus(STA_CANNON_不动);
            }
        }
    }

    /**
     * Turns toward the lead angle from getPredictRota and starts charging once within 10 degrees.
     * With no live target it starts charging at once, so the shot leaves in whatever direction the
     * barrel points.
     */
    public void run锁定目标() {
        AllShip tarship锁定目标 = get锁定Ship();
        if (tarship锁定目标 != null) {
            float rotaEnemy = getPredictRota(tarship锁定目标);
            runRota(rotaEnemy);
            if (Math.abs(GameMath.rotaCha(rota, rotaEnemy)) <= 10) {
                setCurStatus(STA_CANNON_蓄力);
            }
        } else
            //清除攻击不屏蔽落后模式
            if (tarship锁定目标 == null) {
                setCurStatus(STA_CANNON_蓄力);
            }
    }

    public void run主炮蓄力() {
        if (getCurStatus() == STA_CANNON_蓄力) {
            gatherTime++;
            // gatherTime is 0 on entry, because cannonFire and the end of the previous charge
            // reset it. The sound and charge effect therefore start once per charge, on the second
            // charging frame.
            if (gatherTime == 2) {
                StaticsVariables.sound.playSound(GameState.SOUND_主炮蓄力, camp, GameMath.GetDistance(x, y, AllUI.CameraX, AllUI.CameraY));
                add蓄力特效();
            }
            AllShip tarship锁定目标 = get锁定Ship();
            if (tarship锁定目标 != null) {
                float rotaEnemy = getPredictRota(tarship锁定目标);
                runRota(rotaEnemy);
            } else
                //清除攻击不屏蔽落后模式
                if (tarship锁定目标 == null) {
                    // Without a target, the stick can still steer the barrel while it charges.
                    if (getCurShip() != null) {
                        if (this.isRoting) {
                            AllShip curship = getCurShip();
                            runRota(curship.rockRota);
                        }
                    }
                }
            // Charging lasts totalGatherTime calls. With 30, the 30th call moves to 攻击 and the
            // shot leaves on the following frame.
            if (gatherTime >= totalGatherTime) {
                gatherTime = 0;
                setCurStatus(STA_CANNON_攻击);
            }
        }
    }

    /**
     * Fires once per entry and keeps tracking so the barrel follows the target into the next
     * cycle, then lets afterFireBullet set the next state.
     */
    public void run主炮攻击() {
        cannonFire();
        AllShip tarship锁定目标 = get锁定Ship();
        if (tarship锁定目标 != null) {
            float rotaEnemy = getPredictRota(tarship锁定目标);
            runRota(rotaEnemy);
        } else
            //清除攻击不屏蔽落后模式
            if (tarship锁定目标 == null) {
                if (getCurShip() != null) {
                    if (this.isRoting) {
                        AllShip curship = getCurShip();
                        runRota(curship.rockRota);
                    }
                }
            }
        afterFireBullet();
    }

    /**
     * Later status writes here override earlier ones in the same frame. A switch to 锁定目标 is undone
     * if the key is released or if get锁定Ship2 finds the target out of range.
     */
    private void run按住攻击键跟随目标() {
        AllShip tarship锁定目标 = get锁定Ship();
        if (tarship锁定目标 != null) {
            float rotaEnemy = getPredictRota(tarship锁定目标);
            runRota(rotaEnemy);
            if (this.isAtking) {
                if (this.isCannonCanStartAtk()) {
                    setCurStatus(STA_CANNON_锁定目标);
                }
            }
        } else
            //清除攻击屏蔽落后模式
            if (tarship锁定目标 == null) {
                setCurStatus(STA_CANNON_不动);
            }
        if (!this.isAtking) {
            setCurStatus(STA_CANNON_不动);
        }
        if (this.isAtking) {
            if (!get锁定Ship2(tarship锁定目标)) {
                setCurStatus(STA_CANNON_不动);
            }
        }
    }

    /**
     * The barrel holds still while the laser fires, and control returns to idle once isFiringLaser
     * reports false.
     */
    private void run正在放激光不转向() {
        if (!isFiringLaser()) {
            setCurStatus(STA_CANNON_不动);
        }
    }

    /**
     * Aims at the target's current position, not a predicted one. It charges only when the target
     * is inside the attackRange circle, the barrel is within 10 degrees and isAICannonCanStartAtk
     * agrees.
     */
    private void runAI主炮瞄准目标() {
        findAICannonTarShip();
        if (get锁定Ship() != null) {
            AllShip tarship = get锁定Ship();
            float tarRote = GameMath.getAngel(x, y, tarship.x, tarship.y);
            runRota(tarRote);
            if (GameMath.bInCircle(tarship.x, tarship.y, x, y, attackRange)) {
                if (Math.abs(GameMath.rotaCha(tarRote, rota)) <= 10) {
                    if (isAICannonCanStartAtk()) {
                        setCurStatus(STA_CANNON_AI_蓄力);
                    }
                }
            }
        }
    }

    /**
     * Same timing as run主炮蓄力, with one sound and effect on frame 2 and lead-angle tracking. With
     * no target the barrel simply holds its angle until gatherTime reaches totalGatherTime.
     */
    private void runAI主炮蓄力() {
        gatherTime++;
        if (gatherTime == 2) {
            StaticsVariables.sound.playSound(GameState.SOUND_主炮蓄力, camp, GameMath.GetDistance(x, y, AllUI.CameraX, AllUI.CameraY));
            add蓄力特效();
        }
        AllShip tarship锁定目标 = get锁定Ship();
        if (tarship锁定目标 != null) {
            float rotaEnemy = getPredictRota(tarship锁定目标);
            runRota(rotaEnemy);
        }
        if (gatherTime >= totalGatherTime) {
            gatherTime = 0;
            setCurStatus(STA_CANNON_AI_攻击);
        }
    }

    /**
     * Losing the target clears isAtking, so afterAIFireBullet sends the cannon back to following
     * the ship.
     */
    private void runAI主炮攻击() {
        cannonFire();
        AllShip tarship锁定目标 = get锁定Ship();
        if (tarship锁定目标 != null) {
            float rotaEnemy = getPredictRota(tarship锁定目标);
            runRota(rotaEnemy);
        } else if (tarship锁定目标 == null) {
            isAtking = false;
        }
        afterAIFireBullet();
    }

    /**
     * For camp 1, charging needs auto fire or the is主炮要放光能量 flag. Other camps charge as soon as
     * range, angle and isAICannonCanStartAtk allow.
     */
    private void runPvpAI主炮瞄准目标() {
        findPvpAICannonTarShip();
        if (get锁定Ship() != null) {
            AllShip tarship = get锁定Ship();
            float tarRote = GameMath.getAngel(x, y, tarship.x, tarship.y);
            runRota(tarRote);
            if (GameMath.bInCircle(tarship.x, tarship.y, x, y, attackRange)) {
                if (Math.abs(GameMath.rotaCha(tarRote, rota)) <= 10 && isAICannonCanStartAtk()) {
                    if (camp == 1) {
                        if (UI_PVP_Play.isAutoFire) {
                            if (isAICannonCanStartAtk()) {
                                setCurStatus(STA_CANNON_AI_蓄力);
                            }
                        } else if (is主炮要放光能量) {
                            if (isAICannonCanStartAtk()) {
                                setCurStatus(STA_CANNON_AI_蓄力);
                            }
                        }
                    } else {
                        if (isAICannonCanStartAtk()) {
                            setCurStatus(STA_CANNON_AI_蓄力);
                        }
                    }
                }
            }
        }
    }

    /**
     * Unlike the AI version, the next state does not depend on isAtking. afterPvpAIFireBullet
     * returns to aiming unless a laser is running.
     */
    private void runPvpAI主炮攻击() {
        cannonFire();
        AllShip tarship锁定目标 = get锁定Ship();
        if (tarship锁定目标 != null) {
            float rotaEnemy = getPredictRota(tarship锁定目标);
            runRota(rotaEnemy);
        } else if (tarship锁定目标 == null) {
            isAtking = false;
        }
        afterPvpAIFireBullet();
    }

    /**
     * Turns toward tarRota by rotaSpeed per call, the shorter way round. It adds the ship's
     * rotaSpeed when rotaDir is 1 or 3 on an increase, or 2 or 4 on a decrease, and snaps once the
     * gap is within one step. With rotaSpeed 4, from 90 toward 100 it moves to 94, and toward 92
     * the gap of 2 snaps it to 92. Stepping needs an attached ship, but snapping does not.
     */
    @Override
    public void runRota(float tarRota) {
        float setRota = GameMath.setRota(tarRota);
        float cha = Math.abs(setRota - rota);
        if (setRota - rota > 0 && setRota - rota <= 180 && cha > rotaSpeed) {//顺时针小圈
            if (getCurShip() != null) {
                AllShip curship = getCurShip();
                switch (curship.rotaDir) {
                    case 1:
                    case 3:
                        addRota(rotaSpeed + curship.rotaSpeed);
                        break;
                    default:
                        addRota(rotaSpeed);
                        break;
                }
            }
            if (rota > setRota) {
                rota = setRota;
            }
        } else if (setRota - rota <= -180 && cha > rotaSpeed) {//顺时针大圈
            if (getCurShip() != null) {
                AllShip curship = getCurShip();
                switch (curship.rotaDir) {
                    case 1:
                    case 3:
                        addRota(rotaSpeed + curship.rotaSpeed);
                        break;
                    default:
                        addRota(rotaSpeed);
                        break;
                }
            }
            // This clamp acts only while rota is below 180, so a rota still near 360 is not pulled
            // back to a small target value.
            if ((rota > setRota && rota < 180)) {
                rota = setRota;
            }
        } else if (setRota - rota < 0 && setRota - rota > -180 && cha > rotaSpeed) {//逆时针小圈
            if (getCurShip() != null) {
                AllShip curship = getCurShip();
                switch (curship.rotaDir) {
                    case 2:
                    case 4:
                        subRota(rotaSpeed + curship.rotaSpeed);
                        break;
                    default:
                        subRota(rotaSpeed);
                        break;
                }
            }
            if (rota < setRota) {
                rota = setRota;
            }
        } else if (setRota - rota > 180 && cha > rotaSpeed) {//逆时针大圈
            if (getCurShip() != null) {
                AllShip curship = getCurShip();
                switch (curship.rotaDir) {
                    case 2:
                    case 4:
                        subRota(rotaSpeed + curship.rotaSpeed);
                        break;
                    default:
                        subRota(rotaSpeed);
                        break;
                }
            }
            if ((rota < setRota && rota > 180)) {
                rota = setRota;
            }
        } else if (cha <= rotaSpeed) {
            rota = setRota;
        }
        setRota(rota);
    }

    /**
     * Only the listed types get a charge effect. 8010 and 8090 get an effect lasting
     * totalGatherTime frames, and the others are given 99999999.
     */
    public void add蓄力特效() {
        switch (type_小) {
            case 8010://射线
                effects.add(new Effect(61, x, y, rota, this, locID, totalGatherTime, camp));
                break;
            case 8020://电弧
                effects.add(new Effect(62, x, y, rota, this, locID, 99999999, camp));
                break;
            case 8060://空间破坏者
                effects.add(new Effect(63, x, y, rota, this, locID, 99999999, camp));
                break;
            case 8070://粒子球
                effects.add(new Effect(65, x, y, rota, this, locID, 99999999, camp));
                break;
            case 8080://力场破坏者
                effects.add(new Effect(64, x, y, rota, this, locID, 99999999, camp));
                break;
            case 8090://粒子束
                effects.add(new Effect(61, x, y, rota, this, locID, totalGatherTime, camp));
                break;
        }
    }

    /**
     * The first true test wins, so a running laser freezes the barrel even if another attack is
     * ready. If isCannonCanStartAtk passes, it chains straight into a new lock-on. Otherwise the
     * held attack key decides between tracking and idling.
     */
    public void afterFireBullet() {

        if (this.isFiringLaser()) {//正在放激光
            setCurStatus(STA_EQUIP_主炮正在放激光不转向);
        } else if (this.isCannonCanStartAtk()) {//达到攻击间隔继续攻击
            setCurStatus(STA_CANNON_锁定目标);
        } else if (!this.isAtking) {//达到攻击间隔但是没有按住攻击键,待机
            setCurStatus(STA_CANNON_不动);
        } else if (this.isAtking) {//达到攻击间隔,按住攻击键
            setCurStatus(STA_CANNON_按住攻击键跟随目标);
        } else {
            setCurStatus(STA_CANNON_不动);
        }
    }

    public void afterAIFireBullet() {
        // Only cannons outside camp 1 stop attacking for lack of energy. With perCostEnergy 3000
        // and 2000 left, isAtking clears and the cannon returns to following the ship.
        if (camp != 1 && perCostEnergy > curCostEnergy) {
            isAtking = false;
        }
        if (this.isFiringLaser()) {//正在放激光
            setCurStatus(STA_EQUIP_主炮正在放激光不转向);
        } else if (!this.isAtking) {//没有在攻击,待机
            setCurStatus(STA_CANNON_AI_和战舰同向);
        } else {//继续瞄准
            setCurStatus(STA_CANNON_AI_瞄准目标);
        }
    }

    public void afterPvpAIFireBullet() {
        // Ignoring recovery, 9000 energy at a cost of 3000 lasts three shots. After that the flag
        // drops, and a camp-1 cannon without auto fire stops charging.
        if (isPVP() && perCostEnergy > curCostEnergy) {
            is主炮要放光能量 = false;
        }
        if (this.isFiringLaser()) {//正在放激光
            setCurStatus(STA_EQUIP_主炮正在放激光不转向);
        } else {//继续瞄准
            setCurStatus(STA_CANNON_AI_瞄准目标);
        }
    }

    /**
     * Builds the shot for type_小 at the muzzle point of the current animation area. It then resets
     * the timers, moves to the next muzzle area and pays perCostEnergy.
     */
    public void cannonFire() {
        AllBullet cannonBullet = null;
        Effect muzzleEffect = null;
        // The muzzle offset is the centre of curAnimArea[bltAnimIndex], scaled like the cannon.
        float offX = curAnimArea[bltAnimIndex].centerX() * scaleX;
        float offY = curAnimArea[bltAnimIndex].centerY() * scaleY;
        // The offset becomes an angle relative to rota plus a length, which are projected from x,
        // y. Adding 1080, three full turns, before % 360 keeps the angle non-negative when rota
        // exceeds the offset's angle. MathUtils.cos and sin take radians.
        float offAngle = GameMath.Hudu(((GameMath.getAngel(0, 0, offX, offY) - rota + 1080) % 360));
        float offDis = (float) Math.sqrt(offX * offX + offY * offY);
        float bltX = 0;
        float bltY = 0;
        bltX = x + MathUtils.cos(offAngle) * offDis;
        bltY = y + MathUtils.sin(offAngle) * offDis;
        // Only type 8030 uses this randomised angle. The other types fire along rota, except 8040,
        // which draws its own spread per missile.
        float bltRota = rota + GameRandom.result(-muzzleRange, muzzleRange + 1);
        int fireSoundIndex = -1;
        switch (type_小) {
            case 8010://射线
                cannonBullet = new Bullet_Main_Laser(
                        3700,
                        getCurShip(),
                        this,
                        null,
                        bltX,
                        bltY,
                        attack,
                        rota,
                        offX,
                        offY,
                        camp, totalContinuousTime, level, attackRange);
                fireSoundIndex = 25;
                break;
            case 8020://电弧
                cannonBullet = new Bullet_Main_ElecBursts(
                        3710,
                        getCurShip(),
                        this,
                        null,
                        bltX,
                        bltY,
                        attack,
                        rota,
                        camp, level);
                fireSoundIndex = 8;
                break;
            case 8030://扩散器
                cannonBullet = new Bullet_Main_Diffusion(
                        3720,
                        getCurShip(),
                        this,
                        null,
                        bltX,
                        bltY,
                        attack,
                        bltRota,
                        camp, level);
                muzzleEffect = new Effect(40, bltX, bltY, rota, this, bltAnimIndex);
                fireSoundIndex = 6;
                break;
            case 8040://追踪导弹
                // The spread grows by one degree per 70 units of distance to the target, is capped
                // at 45, and is 10 with no target. A target 2100 away gives 30, and one 4000 away
                // gives 57, clamped to 45.
                muzzleRange = 10;
                if (get锁定Ship() != null) {
                    muzzleRange = (int) (GameMath.GetDistance(x, y, get锁定Ship().x, get锁定Ship().y) / 70);
                }
                if (muzzleRange >= 45) {
                    muzzleRange = 45;
                }
                // Six missiles, each with a sixth of attack, its own random angle within the
                // spread and the locked target. Each missile is added inside the loop.
                for (int i = 0; i < 6; i++) {
                    cannonBullet = new Bullet_Main_TrackingMissiles(
                            3730,
                            getCurShip(),
                            this,
                            null,
                            bltX,
                            bltY,
                            attack / 6,
                            rota + GameRandom.result(-muzzleRange, muzzleRange + 1),
                            camp, level, attackRange, get锁定Ship());
                    addBullets(cannonBullet);
                }
                muzzleEffect = new Effect(50, bltX, bltY, rota, this, bltAnimIndex);

                fireSoundIndex = 3;
                break;
            case 8050://核弹发射器
                cannonBullet = new Bullet_Main_Nuclear(
                        3740,
                        getCurShip(),
                        this,
                        null,
                        bltX,
                        bltY,
                        attack,
                        rota,
                        camp, level);
                muzzleEffect = new Effect(50, bltX, bltY, rota, this, bltAnimIndex);
                fireSoundIndex = 23;
                break;
            case 8060://空间破坏者
                cannonBullet = new Bullet_Main_SpaceDisrupt(
                        3750,
                        getCurShip(),
                        this,
                        null,
                        bltX,
                        bltY,
                        attack,
                        rota,
                        camp, level);
                fireSoundIndex = 24;
                break;
            case 8070://粒子球
                cannonBullet = new Bullet_Main_ElecBall(
                        3760,
                        getCurShip(),
                        this,
                        null,
                        bltX,
                        bltY,
                        attack,
                        rota,
                        camp, totalContinuousTime, level);
                fireSoundIndex = 24;
                break;
            case 8080://力场破坏者
                cannonBullet = new Bullet_Main_FieldDisrupt(
                        3770,
                        getCurShip(),
                        this,
                        null,
                        bltX,
                        bltY,
                        attack,
                        rota,
                        camp, level);
                fireSoundIndex = 24;
                break;
            case 8090://粒子束
                cannonBullet = new Bullet_Main_Particles(
                        3780,
                        getCurShip(),
                        this,
                        null,
                        bltX,
                        bltY,
                        attack,
                        rota,
                        offX,
                        offY,
                        camp, totalContinuousTime, level, attackRange);
                fireSoundIndex = 25;
                break;
            case 8100://自场破坏者
                cannonBullet = new Bullet_Main_SelfField(
                        3790,
                        getCurShip(),
                        this,
                        null,
                        bltX,
                        bltY,
                        attack,
                        rota,
                        camp, level);
                fireSoundIndex = 38;
                break;

            case 8110://爆裂者
                cannonBullet = new Bullet_Main_Bursts(
                        3791,
                        getCurShip(),
                        this,
                        null,
                        bltX,
                        bltY,
                        attack,
                        rota,
                        offX,
                        offY,
                        camp, totalContinuousTime, level, attackRange);
                fireSoundIndex = 5;
                break;
        }
        if (cannonBullet != null) {
            // 追踪导弹已在循环中加入
            if (type_小 != 8040) {
                addBullets(cannonBullet);
            }
        }
        if (muzzleEffect != null) {
            effects.add(muzzleEffect);
        }
        // Types missing from the switch create no bullet, effect or sound, but they still reset
        // the timers and pay energy below.
        if (fireSoundIndex != -1)
            sound.playSound(fireSoundIndex, camp, GameMath.GetDistance(x, y, AllUI.CameraX, AllUI.CameraY));
        // Resetting atkTime restarts the count the machines advance each frame. Resetting
        // gatherTime makes the next charge play its sound on frame 2 again.
        atkTime = 0;
        gatherTime = 0;
        // Cycles through the muzzle areas, so with two areas the shots alternate 0, 1, 0, 1.
        bltAnimIndex++;
        if (bltAnimIndex >= curAnimArea.length) {
            bltAnimIndex = 0;
        }
        // Energy never goes below 0, so a shot fired with less than perCostEnergy just empties it.
        curCostEnergy -= perCostEnergy;
        if (curCostEnergy <= 0) {
            curCostEnergy = 0;
        }
    }
}
