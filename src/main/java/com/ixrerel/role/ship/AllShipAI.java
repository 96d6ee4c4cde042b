/*
 * Runs an abstract per-frame ship AI built as a state machine on curStatus. runTargetAndSide first
 * tries automatic skill casts, then calls one move_ handler, which sets isMoving, isRoting,
 * rockRota and rockCoe and moves to a new state through setCurStatus. Steering forces are
 * collected as DodgeDir entries in dodgeDirs by the addImpulse family. move_duo躲碰撞 sums the type 1
 * and 4 entries into a resultant that replaces rockRota and, in some cases, rockCoe. Target
 * queries scan the hostile lists from AllRole. The alert and sentinel queries measure centre
 * distance, while the skill and main gun searches measure to each drawCoxBoxPoint vertex.
 */
package com.ixrerel.role.ship;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.user.interstellar.def.Bullet_Def;
import com.brivavan.user.interstellar.def.CoeCoe3_Def;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.role.AllRole;
import com.ixrerel.role.equipment.AllEquipment;
import com.ixrerel.role.skill.AllSkills;
import com.ixrerel.ui.UI_PVP_Play;
import com.ixrerel.utils.GameMath;

import java.util.ArrayList;
import java.util.Vector;

public abstract class AllShipAI extends AllShip {

    // ai通用状态
    public static final byte move_大于180度反向左转头 = 2;
    /**
     * These are the values of move定点攻击Status, read by the switch in move_ding定点攻击. move_默认 (0)
     * leaves the movement flags as they are. It is also the only value for which move_duo躲碰撞 lets
     * the dodge resultant set rockCoe.
     */
    public static final byte move_大于180度反向右转头 = 3;
    public static final byte move_小于180度不动 = 1;
    public static final byte move_小于180度瞄准 = 4;
    public static final byte move_默认 = 0;

    /**
     * Automatic skills are tried before the state handler, so a cast can happen in any state.
     * Statuses with no case here, such as the skill, main gun and STA_直线移动 states, do nothing in
     * this dispatch.
     */
    public void runTargetAndSide() {
        runAutoFireSkill();
        switch (curStatus) {
            case STA_非战斗:
                move_fei非战斗();
                break;
            case STA_待机:
                move_dai待机();
                break;

            case STA_巡逻:
                move_xun巡逻();
                break;

            case STA_战斗:
                move_zhan战斗();
                break;

            case STA_接近:
                move_jie接近();
                break;

            case STA_定点攻击:
                move_ding定点攻击();
                break;

            case STA_盘旋:
                move_pan盘旋();
                break;

            case STA_逃跑:
                move_tao逃跑();
                break;

            case STA_恢复:
                move_hui恢复();
                break;
            case STA_死亡:
                move死亡();
                break;

            default:
                break;
        }

    }

    /**
     * This is a pass-through state with no movement of its own: it spends one call choosing
     * between patrolling and idling.
     */
    public void move_fei非战斗() {
        if (isHavePatrolPath) {// 有巡逻路径，则换成巡逻状态
            setCurStatus(STA_巡逻);
        } else {
            setCurStatus(STA_待机);
        }
    }

    /**
     * Without a patrol path the method does nothing and the status stays STA_巡逻.
     */
    public void move_xun巡逻() {
        if (isHavePatrolPath) {
            isMoving = true;
            isRoting = true;
            // rockRota is the heading the ship steers toward. Other code compares it with rota,
            // the current facing.
            rockRota = GameMath.getAngel(x, y, point_巡逻[curPoint_巡逻][0],
                    point_巡逻[curPoint_巡逻][1]);// 得到坐标的角度;

            // 下一个巡逻点已到
            if (GameMath.GetDistance(x, y, point_巡逻[curPoint_巡逻][0],
                    point_巡逻[curPoint_巡逻][1]) <= maxSpeed * 2) {
                // A waypoint counts as reached within twice maxSpeed, so the ship cannot skip past
                // it in one step. For example, maxSpeed 5 gives a 10 unit radius.
                curPoint_巡逻++;

                if (curPoint_巡逻 >= point_巡逻.length) {
                    curPoint_巡逻 = 0; // 巡逻循环
                }
            }

            // The enemy check runs after the waypoint update, so the index has already advanced
            // when combat starts.
            if (getNearestOppositeShipInAlertArea() != null) {// 当警戒范围内有敌时，切换到战斗状态
                setCurStatus(STA_战斗);
            }
        }
    }

    /**
     * With a patrol path this handler does nothing, so the ship stays in STA_待机 until another
     * state is set.
     */
    public void move_dai待机() {// 待机状态，则不接近
        if (!isHavePatrolPath) {
            // 在回合待机状态，要么是初始位置，要么是未进敌警戒范围内
            if (GameMath.GetDistance(x, y, startPosX, startPosY) <= 40) {
                isMoving = false;
                isRoting = false;
            } else {
                isMoving = true;
                isRoting = true;
                rockRota = GameMath.getAngel(x, y, startPosX, startPosY);
            }

            if (getNearestOppositeShipInAlertArea() != null) {// 当警戒范围内有敌时，切换到战斗状态
                setCurStatus(STA_战斗);
            }
        }
    }

    /**
     * This is a decision-only state. A small enemy leads to circling, any other enemy leads to
     * approaching, and no enemy in the alert area goes back to STA_非战斗.
     */
    public void move_zhan战斗() {
        if (getNearestOppositeShipInAlertArea() != null) {
            if (isEnemySmallShip()) {
                setCurStatus(STA_盘旋);
            } else if (!isEnemySmallShip()) {
                setCurStatus(STA_接近);
            }

        } else {
            setCurStatus(STA_非战斗);
        }
    }

    /**
     * If the alert area is empty, nothing changes, including the status. Each
     * getNearestOppositeShipInAlertArea call rescans every hostile ship.
     */
    public void move_jie接近() {
        if (getNearestOppositeShipInAlertArea() != null) {// 警戒范围内有敌
            AllShip nearestOppositeShip = getNearestOppositeShipInAlertArea();
            isMoving = true;
            isRoting = true;
            // rockCoe 1 is full thrust toward the target. move_duo躲碰撞 may later replace it with
            // the size of the dodge resultant.
            rockCoe = 1f;
            rockRota = GameMath.getAngel(x, y, nearestOppositeShip.x,
                    nearestOppositeShip.y);// 得到坐标的角度;

            // In PVP, entering the sentinel area always switches to fixed-point attack, whatever
            // the enemy's size. Outside PVP, a small enemy sends the ship to STA_盘旋 instead.
            if (isPVP()) {
                if (getNearestOppositeShipInSentinelArea() != null) {// 在哨戒范围内
                    setCurStatus(STA_定点攻击);// 进入敌哨戒范围后，切换到定点战斗状态
                }
            } else {
                if (!isEnemySmallShip()
                        && getNearestOppositeShipInSentinelArea() != null) {// 在哨戒范围内
                    setCurStatus(STA_定点攻击);// 进入敌哨戒范围后，切换到定点战斗状态
                } else if (isEnemySmallShip()) {
                    setCurStatus(STA_盘旋);
                    // 机甲碰到敌方轻型船，则转换到游走状态
                }
            }

        }
    }

    /**
     * A turning cycle driven by the angle between rota and the target bearing. 0 becomes 1 once
     * the angle is at most 90 degrees. From 1, an angle over 90 gives 2 if the target is on the
     * right, otherwise 3. 2 or 3 becomes 4 once back within 90, and 4 becomes 1 within 30. For
     * example, with status 1, rota 0 and the target at 120 degrees on the right, the status
     * becomes 2.
     */
    public void move_ding定点攻击() {
        // 随时躲避
        if (isCanDodge()) {
            // Any collision dodge restarts the cycle at move_默认, so the ship turns again from
            // scratch afterwards.
            move定点攻击Status = 0;
        }

        if (getNearestOppositeShipInSentinelArea() != null && !isCanDodge()
                && !isEnemySmallShip()) {
            AllShip nearShip = getNearestOppositeShipInSentinelArea();
            // The cycle only advances when the sentinel area holds a ship that is not small and no
            // dodge is needed. Otherwise the previous status carries over.
            if (Math.abs(GameMath.rotaCha(rota,
                    getRotaTarShip(nearShip))) <= 90
                    && move定点攻击Status == 0) {
                move定点攻击Status = 1;// 小于180度不动
            } else if (Math.abs(GameMath.rotaCha(rota,
                    getRotaTarShip(nearShip))) > 90
                    && nearShip != null
                    && GameMath.isOnRight(nearShip.x, nearShip.y, x, y, rota)
                    && move定点攻击Status == 1) {
                move定点攻击Status = 2;// 大于180度反向左转头
            } else if (Math.abs(GameMath.rotaCha(rota,
                    getRotaTarShip(nearShip))) > 90
                    && nearShip != null
                    && !GameMath.isOnRight(nearShip.x, nearShip.y, x, y, rota)
                    && move定点攻击Status == 1) {
                move定点攻击Status = 3;// 大于180度反向右转头
            } else if (Math.abs(GameMath.rotaCha(rota,
                    getRotaTarShip(nearShip))) <= 90
                    && move定点攻击Status == 2) {
                move定点攻击Status = 4;
            } else if (Math.abs(GameMath.rotaCha(rota,
                    getRotaTarShip(nearShip))) <= 90
                    && move定点攻击Status == 3) {
                move定点攻击Status = 4;
            } else if (Math.abs(GameMath.rotaCha(rota,
                    getRotaTarShip(nearShip))) <= 30
                    && move定点攻击Status == 4) {
                move定点攻击Status = 1;
            }

        }

        // Each branch sets the movement flags for the status. Statuses 2 and 3 also add a unit
        // impulse 40 degrees to one side of the current facing, which swings the ship round.
        switch (move定点攻击Status) {
            case move_默认:// 默认

                break;
            case move_小于180度不动:// 小于180度不动
                isRoting = false;
                isMoving = false;
                break;
            case move_大于180度反向左转头:// 大于180度反向左转头
                isRoting = true;
                isMoving = true;
                rockCoe = 1f;
                addImpulse(1f, rota + 40);
                break;
            case move_大于180度反向右转头:// 大于180度反向右转头
                isRoting = true;
                isMoving = true;
                rockCoe = 1f;
                addImpulse(1f, rota - 40);
                break;
            case move_小于180度瞄准:// 小于180度瞄准
                isRoting = true;
                isMoving = true;
                break;
        }

        // A dodge overrides the stop set for status 1, because the ship must be free to move away
        // from the contact.
        if (isCanDodge()) {
            isRoting = true;
            isMoving = true;
        }

        // rockRota is aimed at the sentinel target even in status 1. With isRoting false, it only
        // takes effect once rotation resumes.
        if (getNearestOppositeShipInSentinelArea() != null) {// 在哨戒范围内
            AllShip nearShip = getNearestOppositeShipInSentinelArea();
            rockRota = GameMath.getAngel(x, y, nearShip.x, nearShip.y);
        }

        // In non-PVP play, the checks below run after the small-ship check. When the sentinel area
        // is empty, the last setCurStatus call this frame is STA_接近. STA_非战斗 is reached only when
        // the sentinel area still holds a ship but the alert area holds none.
        if (isPVP()) {
            if (getNearestOppositeShipInSentinelArea() == null) {// 敌不在哨戒范围内
                setCurStatus(STA_接近);// 接近
            }

        } else {
            if (isEnemySmallShip()) {
                setCurStatus(STA_盘旋);// 游走
            }

            if (isCanFlee()) {
                setCurStatus(STA_逃跑);// 逃跑
            } else if (getNearestOppositeShipInSentinelArea() == null) {
                setCurStatus(STA_接近);// 接近
            } else if (getNearestOppositeShipInAlertArea() == null) {
                setCurStatus(STA_非战斗);// 敌脱离警戒范围，切换到非战斗状态
            }
        }
    }

    /**
     * Orbits the nearest enemy with two impulses. One is radial and keeps the ship near a
     * preferred radius dar. The other is tangential and keeps it circling. The radial part is
     * skipped while dodging, unless every obstacle in the avoid zone is lighter.
     */
    public void move_pan盘旋() {
        if (getNearestOppositeShipInAlertArea() != null) {
            AllShip nearestOurShip = getNearestOppositeShipInAlertArea();
            isMoving = true;
            isRoting = true;
            if (!isCanDodge() || (isCanDodge() && avoidTarIsSmall())) {
                // snapCoe is 1 minus the enemy's facing offset toward this ship divided by 360. It
                // is 1 when directly in front of the enemy's nose and 0.5 when directly behind. A
                // lower value shrinks both radii.
                float snapCoe = 1
                        - Math.abs(GameMath.rotaCha(nearestOurShip.rota,
                        GameMath.getAngel(nearestOurShip.x,
                                nearestOurShip.y, x, y)))
                        / 360f;// 咬身后的程度

                // For example, an average attack distance of 300, panxuandar 0.8, snapCoe 0.5 and
                // an enemy nearDistance of 50 give dar = 300*0.8*0.5+50 = 170.
                float dar = getAvgAtkDis() * CoeCoe3_Def.datas[0].panxuandar
                        * snapCoe + nearestOurShip.nearDistance;
                float xiaor = nearDistance * CoeCoe3_Def.datas[0].panxuanxiaor
                        * snapCoe;
                // Thrust grows as a power of how far the distance is from dar, scaled by xiaor. It
                // also grows with the cosine of the angle between facing and bearing, so more
                // radial push is added when the nose points along the line to the target.
                float sprite_f = (float) Math.pow(Math.abs(getDisTarShip(nearestOurShip)
                        - dar)
                        / xiaor, CoeCoe3_Def.datas[0].panxuanxishu1) + CoeCoe3_Def.datas[0].panxuanxishu2// 常数
                        * Math.abs(MathUtils.cos(GameMath
                        .Hudu(Math.abs(GameMath.rotaCha(rota,
                                getRotaTarShip(nearestOurShip))))));
                // Outside dar the push is toward the enemy, and inside it the push is away
                // (bearing + 180).
                if ((getDisTarShip(nearestOurShip) - dar) >= 0) {
                    addImpulse(sprite_f, getRotaTarShip(nearestOurShip));
                } else if ((getDisTarShip(nearestOurShip) - dar) < 0) {
                    addImpulse(sprite_f, getRotaTarShip(nearestOurShip) + 180);
                }

            }

            float Vertical_f = 1f;
            // A unit tangential push is added at bearing −90 or bearing +90, whichever lies within
            // 90 degrees of the current facing. The ship therefore keeps circling the way it
            // already points instead of reversing.
            if (Math.abs(GameMath.rotaCha(rota,
                    getRotaTarShip(nearestOurShip) - 90)) <= 90) {
                addImpulse(Vertical_f,
                        getRotaTarShip(nearestOurShip) - 90);
            } else if (Math.abs(GameMath.rotaCha(rota,
                    getRotaTarShip(nearestOurShip) - 90)) > 90) {
                addImpulse(Vertical_f,
                        getRotaTarShip(nearestOurShip) + 90);
            }

        }

        // In this class isCanFlee always returns false, so this branch can only fire in a subclass
        // that overrides it.
        if (isCanFlee()) {
            setCurStatus(STA_逃跑);// 逃跑
        }
    }

    /**
     * rockRota is the angle from the enemy to this ship, so the ship heads directly away.
     */
    public void move_tao逃跑() {
        if (getNearestOppositeShipInAlertArea() != null) {
            isMoving = true;
            isRoting = true;
            rockRota = GameMath.getAngel(getNearestOppositeShipInAlertArea().x,
                    getNearestOppositeShipInAlertArea().y, x, y);
        }
        // Fleeing ends after 600 ticks of curStatusTime, whether or not an enemy is still near.
        if (curStatusTime >= 10 * 60) {
            setCurStatus(STA_恢复);
        }
    }

    /**
     * The ship stands still. It leaves when hp reaches hp_max × gethuifuHp(), for example 800 of
     * 1000 at 0.8, or after 60 ticks, whichever comes first.
     */
    public void move_hui恢复() {
        isMoving = false;
        isRoting = false;
        if (isAlreadyHuifu()) {
            setCurStatus(STA_非战斗);// 恢复完，切换回到初始状态，即待机或者是巡逻
        }
        if (curStatusTime >= 60) {
            setCurStatus(STA_非战斗);// 恢复完，切换回到初始状态，即待机或者是巡逻
        }
    }

    // 瞄准准备放技能1
    public void move_zhun1准备放技能1() {
        // The ship stops and turns toward the slot 1 target. It fires only once the cooldown is
        // done and the heading is within the tolerance: 3 degrees for skill type 42, 10 degrees
        // for other types.
        if (getTarSkill1Ship() != null) {
            isMoving = false;
            isRoting = true;
            rockRota = GameMath.getAngel(x, y, getTarSkill1Ship().x,
                    getTarSkill1Ship().y);
            int range = 10;
            if (curSkillType[1] == 42) {
                range = 3;
            }
            if (curCDTime[1] <= 0 && Math.abs(rockRota - rota) <= range) {
                fireSkill(curSkillType[1], 1);
                // After firing, STA_放技能1 takes over and curStatusTime is used to time the cast.
                setCurStatus(STA_放技能1);
            }

        } else {
            // With no target, PVP ships go back to the straight-line advance and other ships go to
            // STA_非战斗.
            if (isPVP()) {
                setCurStatus(STA_直线移动);
            } else {
                setCurStatus(STA_非战斗);
            }
        }
    }

    // 瞄准准备放技能2
    public void move_zhun2准备放技能2() {
        // This mirrors the slot 1 aiming above, using curSkillType[2], curCDTime[2] and the slot 2
        // target.
        if (getTarSkill2Ship() != null) {
            isMoving = false;
            isRoting = true;
            rockRota = GameMath.getAngel(x, y, getTarSkill2Ship().x,
                    getTarSkill2Ship().y);
            int range = 10;
            if (curSkillType[2] == 42) {
                range = 3;
            }
            if (curCDTime[2] <= 0 && Math.abs(rockRota - rota) <= range) {
                fireSkill(curSkillType[2], 2);
                setCurStatus(STA_放技能2);
            }

        } else {
            if (isPVP()) {
                setCurStatus(STA_直线移动);
            } else {
                setCurStatus(STA_非战斗);
            }
        }
    }

    // 放技能1状态
    public void move_fang1放技能1() {
        // Holds the facing on the target for a fixed duration before leaving. The duration is 30
        // ticks, or column 4 of skill 42's property row when slot 1 holds type 42.
        if (getTarSkill1Ship() != null) {
            isMoving = false;
            isRoting = true;
            rockRota = GameMath.getAngel(x, y, getTarSkill1Ship().x,
                    getTarSkill1Ship().y);
            int totaltime = 30;
            if (curSkillType[1] == 42) {
                totaltime = curActiveSkillProp[getActiveSkillPropID(42)][4];
            }
            if (curStatusTime >= totaltime) {
                if (isPVP()) {
                    setCurStatus(STA_直线移动);
                } else {
                    setCurStatus(STA_非战斗);
                }
            }
        } else if (curSkillType[1] == 42) {
            int totaltime = curActiveSkillProp[getActiveSkillPropID(42)][4];
            if (curStatusTime >= totaltime) {
                if (isPVP()) {
                    setCurStatus(STA_直线移动);
                } else {
                    setCurStatus(STA_非战斗);
                }
            }
        } else {
            if (isPVP()) {
                setCurStatus(STA_直线移动);
            } else {
                setCurStatus(STA_非战斗);
            }
        }
    }

    // 放技能2状态
    public void move_fang2放技能2() {
        // This is the slot 2 copy of the cast-hold logic above.
        if (getTarSkill2Ship() != null) {
            isMoving = false;
            isRoting = true;
            rockRota = GameMath.getAngel(x, y, getTarSkill2Ship().x,
                    getTarSkill2Ship().y);
            int totaltime = 30;
            if (curSkillType[2] == 42) {
                totaltime = curActiveSkillProp[getActiveSkillPropID(42)][4];
            }
            if (curStatusTime >= totaltime) {
                if (isPVP()) {
                    setCurStatus(STA_直线移动);
                } else {
                    setCurStatus(STA_非战斗);
                }
            }
        } else if (curSkillType[2] == 42) {
            int totaltime = curActiveSkillProp[getActiveSkillPropID(42)][4];
            if (curStatusTime >= totaltime) {
                if (isPVP()) {
                    setCurStatus(STA_直线移动);
                } else {
                    setCurStatus(STA_非战斗);
                }
            }
        } else {
            if (isPVP()) {
                setCurStatus(STA_直线移动);
            } else {
                setCurStatus(STA_非战斗);
            }
        }
    }

    /**
     * Stops, turns toward the main gun target and starts the first eligible kind 1 cannon. Type
     * 8100 uses a 359 degree tolerance, which in effect waives the aiming check. A cannon is
     * eligible only if it is not firing, has at least 9000 curCostEnergy and reports
     * isCannonCanStartAtk2.
     */
    public void move_zhunzhu准备放主炮() {
        if (getTarMainGunShip() != null) {
            isMoving = false;
            isRoting = true;
            rockRota = GameMath.getAngel(x, y, getTarMainGunShip().x,
                    getTarMainGunShip().y);
            for (int i = 0; i < cannons.length; i++) {
                if (cannons[i] != null && cannons[i].getKind() == 1) {
                    int range = 10;
                    if (cannons[i].type_小 == 8100) {
                        range = 359;
                    }
                    if (cannons[i] != null && !cannons[i].isAtking
                            && cannons[i].curCostEnergy >= 9000
                            && Math.abs(rockRota - rota) <= range
                            && cannons[i].isCannonCanStartAtk2()) {
                        setCurStatus(STA_放主炮);
                        // Setting isAtking and zeroing gatherTime and bulletNumber starts the
                        // cannon's own charge and fire cycle. The loop continues, so several
                        // cannons may start in the same call.
                        cannons[i].isAtking = true;
                        cannons[i].gatherTime = 0;
                        cannons[i].bulletNumber = 0;
                    }
                }
            }

        } else {
            if (isPVP()) {
                setCurStatus(STA_直线移动);
            } else {
                setCurStatus(STA_非战斗);
            }
        }
    }

    public void move_zhu放主炮() {
        if (getTarMainGunShip() != null) {
            isMoving = false;
            isRoting = true;
            rockRota = GameMath.getAngel(x, y, getTarMainGunShip().x,
                    getTarMainGunShip().y);
            // The hold time only matters for cannon types 8090 and 8010. It is the linked bullet's
            // DieTime + 51; for example, a DieTime of 100 gives 151 ticks.
            int totaltime = 30;
            if (cannons[0] != null && cannons[0].type_小 == 8090) {
                int bltDataID = Bullet_Def.getBulletID(3780);
                if (bltDataID >= 0) {
                    totaltime = Bullet_Def.datas[bltDataID].DieTime + 1
                            + 40
                            + 10;
                }
            } else if (cannons[0] != null && cannons[0].type_小 == 8010) {
                int bltDataID = Bullet_Def.getBulletID(3700);
                if (bltDataID >= 0) {
                    totaltime = Bullet_Def.datas[bltDataID].DieTime + 1
                            + 40
                            + 10;
                }
            }
            // While cannons[0] reports no attacking status, it is switched to lock on. The Chinese
            // comment calls this the end of charging.
            if (!cannons[0].isCannonOnAtkingStatus()) {// 不存在在攻击中状态，说明是蓄力完毕，可以开始攻击了
                cannons[0].setCurStatus(STA_CANNON_锁定目标);
            }
            // The ship leaves as soon as cannons[0] stops attacking. The timed exit below also
            // requires that, so leaving always depends on the cannon finishing.
            if (!cannons[0].isAtking) {// 攻击结束，切回到准备状态
                cannons[0].setCurStatus(STA_CANNON_不动);
                if (isPVP()) {
                    setCurStatus(STA_直线移动);
                } else {
                    setCurStatus(STA_非战斗);
                }
            }
            if (curStatusTime >= totaltime && cannons[0] != null
                    && !cannons[0].isAtking) {
                if (isPVP()) {
                    setCurStatus(STA_直线移动);
                } else {
                    setCurStatus(STA_非战斗);
                }
            }
        } else {
            if (isPVP()) {
                setCurStatus(STA_直线移动);
            } else {
                setCurStatus(STA_非战斗);
            }
        }
    }

    /**
     * gridSpeedX lives on the shared pvp_play object. In camera status 2, every ship running this
     * handler lowers it by 1, down to a floor of 5; for example, three ships lower it by 3 per
     * frame. In any other camera status it is reset to initGridSpeedX.
     */
    public void move_zhi直线移动() {
        if (InterstellarCover.pvp_play.cameraStatus == 2) {
            InterstellarCover.pvp_play.gridSpeedX--;
            if (InterstellarCover.pvp_play.gridSpeedX <= 5) {
                InterstellarCover.pvp_play.gridSpeedX = 5;
            }

        } else {
            InterstellarCover.pvp_play.gridSpeedX = InterstellarCover.pvp_play.initGridSpeedX;
        }
        // Camp 3 moves toward −x and every other camp toward +x. When straight-line movement is
        // not allowed, only the facing is set: 180 for camp 3, 0 otherwise.
        if (isCanMoveLine(camp)) {
            if (camp == 3) {// 规定敌方是3号阵营是，直线移动到左，角度为180
                x -= InterstellarCover.pvp_play.gridSpeedX;
            } else {
                x += InterstellarCover.pvp_play.gridSpeedX;
            }
        } else {
            if (camp == 3) {
                rockRota = 180;
            } else {
                rockRota = 0;
            }

        }
        // This state is outside the runTargetAndSide switch, so it calls the automatic cast
        // itself.
        runAutoFireSkill();
    }

    /**
     * Makes three passes over skill slots 1 and 2, each needing a set skill (type > −1) and a
     * finished cooldown. Ordinary auto skills fire once existTime reaches 30. Type 31 fires only
     * while hp is between 0 and hp_max, exclusive. Type 23 fires only while time_被打 is 10 or less.
     */
    public void runAutoFireSkill() {
        if (isCanAutoFireSkill()) {
            for (int i = 1; i < 3; i++) {
                if (curSkillType[i] > -1 && curCDTime[i] <= 0
                        && isAutoSkill(curSkillType[i]) && existTime >= 30) {
                    fireSkill(curSkillType[i], i);
                }
            }

            if (getHp() > 0 && getHp() < hp_max) {
                for (int i = 1; i < 3; i++) {
                    if (curSkillType[i] > -1 && curCDTime[i] <= 0
                            && curSkillType[i] == 31) {
                        fireSkill(curSkillType[i], i);
                    }

                }
            }

            if (time_被打 <= 10) {
                for (int i = 1; i < 3; i++) {
                    if (curSkillType[i] > -1 && curCDTime[i] <= 0
                            && curSkillType[i] == 23) {
                        fireSkill(curSkillType[i], i);
                    }
                }
            }
        }
    }

    /**
     * In PVP, automatic casting needs camera status 2 and a flagship, and camp 1 must also have
     * UI_PVP_Play.isAutoFire on. Outside PVP, every camp except 1 casts automatically.
     */
    public boolean isCanAutoFireSkill() {
        return (isPVP()
                && InterstellarCover.pvp_play.cameraStatus == 2
                && camp == 1 && UI_PVP_Play.isAutoFire && isFlagShip)
                || (isPVP()
                && InterstellarCover.pvp_play.cameraStatus == 2
                && camp != 1 && isFlagShip)
                || (!isPVP() && camp != 1);
    }

    /**
     * Types 23 and 31 are excluded because runAutoFireSkill handles them in their own conditional
     * passes.
     */
    public boolean isAutoSkill(int skillType) {
        return skillType != 23 && skillType != 31;
    }

    /**
     * Holds the steering votes. Type 1 entries come from ship avoidance and type 4 entries from
     * the other impulse builders. move_duo躲碰撞 sums only these two types.
     */
    public Vector<DodgeDir> dodgeDirs = new Vector<DodgeDir>();
    /**
     * Holds the x sum, the y sum and their length, and is replaced with a fresh array each time
     * move_duo躲碰撞 runs.
     */
    float[] dodgeSum = new float[]{0, 0, 0};

    public byte move定点攻击Status;// 躲避定点攻击状态，根据不同状态获取不同的移动参数

    public void ____________________上面为主AI____________________________() {
    }

    /**
     * Chooses impulse sources by state. Most states add the target, correction and ship-avoidance
     * impulses. STA_定点攻击 omits the target impulse and steers through its own addImpulse calls.
     * STA_盘旋 adds only avoidance, because its orbit impulses come from move_pan盘旋. Any status not
     * listed adds nothing here.
     */
    public void move_duo躲碰撞() {
        if (curStatus == STA_死亡) {
            return;
        }
        switch (curStatus) {
            case STA_非战斗:// 非战斗
            case STA_待机:// 待机
            case STA_巡逻:// 巡逻
            case STA_战斗:// 战斗
            case STA_接近:// 接近
            case STA_逃跑:// 逃跑
            case STA_准备放技能1:// 技能与主炮
            case STA_放技能1:
            case STA_准备放技能2:
            case STA_放技能2:
            case STA_准备放主炮:
            case STA_放主炮:
                addImpulse_目标();
                addImpulse_补充();
                addImpulse_躲战舰();
                break;
            case STA_定点攻击:// 定点攻击
                addImpulse_补充();
                addImpulse_躲战舰();
                break;
            case STA_盘旋:// 盘旋
                addImpulse_躲战舰();
                break;
        }
        dodgeSum = new float[]{0, 0, 0};
        // Everything currently in dodgeDirs is summed. For example, (1,0) and (0,−1) give (1,−1)
        // with a length of about 1.414.
        for (int i = 0; i < dodgeDirs.size(); i++) {
            DodgeDir dodge = dodgeDirs.get(i);

            if (dodge.type == 1 || dodge.type == 4) {
                dodgeSum[0] += dodge.dodgeDirX;
                dodgeSum[1] += dodge.dodgeDirY;

            }
        }

        dodgeSum[2] = (float) Math.sqrt(dodgeSum[0] * dodgeSum[0] + dodgeSum[1]
                * dodgeSum[1]);
        // The dodge length sets thrust only at move_默认. Otherwise the rockCoe chosen by the state
        // handler is kept.
        if (move定点攻击Status == move_默认) {
            rockCoe = dodgeSum[2];
        }

        // A zero resultant leaves rockRota as the state handler set it, since a zero vector has no
        // angle.
        if (dodgeSum[2] != 0) {
            rockRota = GameMath.getAngel(0, 0, dodgeSum[0], dodgeSum[1]);
        }

        rockRota = GameMath.setRota(rockRota);

        // Thrust is capped at 1, so the 1.414 in the example above drives at full power rather
        // than beyond it.
        if (rockCoe >= 1) {
            rockCoe = 1;
        }


    }

    /**
     * Turns a magnitude and a heading in degrees into a type 4 vector. Y is negative sine, the
     * same convention every impulse builder here uses.
     */
    public void addImpulse(float value, float ROTA) {
        GameMath.setRota(ROTA);
        float rad = GameMath.Hudu(ROTA);
        float valueX = value * MathUtils.cos(rad);
        float valueY = -value * MathUtils.sin(rad);
        dodgeDirs.addElement(new DodgeDir((byte) 4, valueX, valueY));

    }

    /**
     * The state handler's chosen heading becomes one unit vote in the resultant, so avoidance
     * forces can outweigh it.
     */
    public void addImpulse_目标() {
        float moveImpulse = 1f;

        float rad = GameMath.Hudu(rockRota);
        float dirRockX = moveImpulse * MathUtils.cos(rad);
        float dirRockY = -moveImpulse * MathUtils.sin(rad);
        dodgeDirs.addElement(new DodgeDir((byte) 4, dirRockX, dirRockY));
    }

    /**
     * Adds an extra push toward rockRota when the facing is far off the target heading and the
     * ship is well away from the camp 1 ships.
     */
    public void addImpulse_补充() {
        if (isCanDodge()) {
            float diswanjia = 0;
            float Rwanjia = 0;
            ArrayList<AllShip> ships = AllRole.getShips(1);
            // After this loop, diswanjia and Rwanjia hold the last camp 1 ship's values. With no
            // camp 1 ships both stay 0, and the distance test below then fails for any
            // non-negative nearDistance.
            for (int i = 0; i < ships.size(); i++) {
                AllShip ship = ships.get(i);
                diswanjia = GameMath
                        .GetDistance(x, y, ship.x, ship.y);
                Rwanjia = ship.nearDistance;
            }

            if (Math.abs(GameMath.rotaCha(rockRota, rota)) >= CoeCoe3_Def.datas[0].sishiwudu
                    && diswanjia > 4 * Rwanjia + nearDistance) {
                // The push grows as a power of the angle beyond sishiwudu, and heavier ships get
                // less. For example, an angle of 90, sishiwudu 45, an exponent of 1, buchongxishu
                // 45 and weight 1000 give 1.
                float impulse_船头和目标夹角 = (float) (Math
                        .pow(Math.abs(
                                GameMath.rotaCha(rockRota, rota))
                                        - CoeCoe3_Def.datas[0].sishiwudu,
                                CoeCoe3_Def.datas[0].buchongzhishu)
                        / CoeCoe3_Def.datas[0].buchongxishu * Math
                        .pow(1000f / weight,
                                CoeCoe3_Def.datas[0].buchongzhiliangzhishu));
                float rad = GameMath.Hudu(rockRota);
                float impulse_船头和目标夹角X = impulse_船头和目标夹角
                        * MathUtils.cos(rad);
                float impulse_船头和目标夹角Y = -impulse_船头和目标夹角
                        * MathUtils.sin(rad);
                dodgeDirs.addElement(new DodgeDir((byte) 4, impulse_船头和目标夹角X,
                        impulse_船头和目标夹角Y));

            }
        }
    }

    /**
     * Adds a repulsion vote for each ship this one must dodge. It adds another vote for each ship
     * that must dodge this one and is at least as heavy. A ship meeting both conditions is counted
     * twice.
     */
    public void addImpulse_躲战舰() {
        if (isCanDodge()) {
            for (int i = 0; i < allShips.size(); i++) {
                AllShip ship = allShips.get(i);
                if (isCanDodgeShip(ship)) {
                    // eachShipForce is called twice per entry, once for the x component (index 1)
                    // and once for y (index 2).
                    dodgeDirs.addElement(new DodgeDir((byte) 1, eachShipForce(
                            this, ship)[1], eachShipForce(this, ship)[2]));
                }
            }

            for (int i = 0; i < allShips.size(); i++) {
                AllShip ship = allShips.get(i);
                if (ship.isCanDodgeShip(this) && ship.weight >= weight) {
                    dodgeDirs.addElement(new DodgeDir((byte) 1, eachShipForce(
                            this, ship)[1], eachShipForce(this, ship)[2]));
                }
            }
        }
    }

    /**
     * True when a hostile kind 1 equipment is part-way through charging (0 < gatherTime <
     * totalGatherTime) and its facing is within 50 degrees of the line toward this ship.
     */
    public boolean isCanDodgeCannon() {// 是否会因炮台的攻击而躲避
        for (int i = 0; i < equips.size(); i++) {
            AllEquipment equip = equips.get(i);
            if (isHostile(equip.camp)
                    && equip.getKind() == 1
                    && equip.gatherTime > 0
                    && equip.gatherTime < equip.totalGatherTime
                    && Math.abs(equip.rota
                    - GameMath.getAngel(equip.x, equip.y, x, y)) <= 50) {
                return true;
            }
        }
        return false;
    }

    /**
     * True on the first hostile active skill whose centre lies within this ship's nearDistance.
     */
    public boolean isCanDodgeSkill() {// 是否会因敌方技能而躲避
        for (int i = 0; i < skills.size(); i++) {
            AllSkills skill = skills.get(i);
            if (isHostile(skill.camp)
                    && skill.isActive()
                    && GameMath.GetDistance(x, y, skill.x, skill.y) <= nearDistance) {
                return true;
            }
        }

        return false;
    }

    /**
     * Also records the answer in is躲碰撞 as a side effect. The flag is reset on every call and set
     * to true on the first ship that needs dodging.
     */
    public boolean isCanDodge() {// 大飞船与周边飞船摩擦的情况下才需要躲避
        is躲碰撞 = false;
        for (int i = 0; i < allShips.size(); i++) {
            AllShip ship = allShips.get(i);
            if (isCanDodgeShip(ship)) {
                is躲碰撞 = true;
                return true;
            }
        }

        return false;
    }

    /**
     * Skills and the main gun may always be used outside PVP. In PVP they may be used only while
     * the camera is in status 2.
     */
    public boolean isFixFireSkillCon() {
        return (!isPVP())
                || (isPVP() && InterstellarCover.pvp_play.cameraStatus == 2);
    }

    /**
     * Searches for a target only when none is stored. A stored target returns true without
     * rechecking range here.
     */
    public boolean isCanFireSkill1() {

        if (curSkillType[1] >= 0
                && curCDTime[1] <= 0 && isFixFireSkillCon()) {
            if (getTarSkill1Ship() == null) {// 当敌机在攻击范围内，准备发射技能的时候
                findClosestSkill1Ship();

                if (getTarSkill1Ship() != null) {
                    return true;
                }
            } else if (getTarSkill1Ship() != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * This is the slot 2 counterpart of isCanFireSkill1.
     */
    public boolean isCanFireSkill2() {

        if (curSkillType[2] >= 0
                && curCDTime[2] <= 0 && isFixFireSkillCon()) {
            if (getTarSkill2Ship() == null) {// 当敌机在攻击范围内，准备发射技能的时候
                findClosestSkill2Ship();

                if (getTarSkill2Ship() != null) {
                    return true;
                }
            } else if (getTarSkill2Ship() != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * True if any kind 1 cannon is ready, with the same readiness checks as move_zhunzhu准备放主炮
     * except aiming, and a main gun target is stored or found.
     */
    public boolean isCanFireMainGun() {
        for (int i = 0; i < cannons.length; i++) {
            if (cannons[i] != null
                    && cannons[i].getKind() == 1 && isFixFireSkillCon()
                    && !cannons[i].isAtking
                    && cannons[i].curCostEnergy >= 9000
                    && cannons[i].isCannonCanStartAtk2()) {
                if (getTarMainGunShip() == null) {// 当敌机在攻击范围内，准备发射主炮的时候
                    findClosestMainGunShip();

                    if (getTarMainGunShip() != null) {
                        return true;
                    }
                } else if (getTarMainGunShip() != null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Measures to every hull vertex of each damageable hostile ship, so a large ship counts as in
     * range when any of its corners is. Because of the ≤ test, ties go to the later vertex. If
     * nothing is in range, the existing target is left as it was.
     */
    public void findClosestSkill1Ship() {
        float nearDis = 999999;
        ArrayList<AllShip> ships = AllRole.getHostileShips(camp);
        for (int i = 0; i < ships.size(); i++) {
            AllShip ship = ships.get(i);
            if (ship.isCanBeHurt(camp)) {
                for (int m = 0; m < ship.drawCoxBoxPointX.length; m++) {
                    float dis = GameMath.GetDistance(x, y, ship.drawCoxBoxPointX[m],
                            ship.drawCoxBoxPointY[m]);
                    // The range limit comes from getFireSkillDis(index), where index is this
                    // object's field.
                    if (dis <= getFireSkillDis(index) && dis <= nearDis) {// 各个主动技能射程是不一样的
                        nearDis = dis;
                        tarSkill1Ship = ship;
                    }
                }
            }
        }
    }

    /**
     * This has the same vertex search as slot 1, with the same range call, and stores the result
     * in tarSkill2Ship.
     */
    public void findClosestSkill2Ship() {
        float nearDis = 999999;
        ArrayList<AllShip> ships = AllRole.getHostileShips(camp);
        for (int i = 0; i < ships.size(); i++) {
            AllShip ship = ships.get(i);
            if (ship.isCanBeHurt(camp)) {
                for (int m = 0; m < ship.drawCoxBoxPointX.length; m++) {
                    float dis = GameMath.GetDistance(x, y, ship.drawCoxBoxPointX[m],
                            ship.drawCoxBoxPointY[m]);
                    if (dis <= getFireSkillDis(index) && dis <= nearDis) {// 各个主动技能射程是不一样的
                        nearDis = dis;
                        tarSkill2Ship = ship;
                    }
                }
            }
        }
    }

    /**
     * Distance is measured from cannons[0] and limited by its attackRange. When cannons[0] is
     * null, no ship qualifies.
     */
    public void findClosestMainGunShip() {
        float nearDis = 999999;
        ArrayList<AllShip> ships = AllRole.getHostileShips(camp);
        for (int i = 0; i < ships.size(); i++) {
            AllShip ship = ships.get(i);
            if (ship.isCanBeHurt(camp)
                    && cannons[0] != null) {
                for (int m = 0; m < ship.drawCoxBoxPointX.length; m++) {
                    float dis = GameMath.GetDistance(cannons[0].x, cannons[0].y,
                            ship.drawCoxBoxPointX[m], ship.drawCoxBoxPointY[m]);
                    if (dis <= cannons[0].attackRange && dis <= nearDis) {// 以主炮射程为准
                        nearDis = dis;
                        tarMainGunShip = ship;
                    }
                }
            }
        }
    }

    /**
     * In range when the centre distance is at most the sum of both nearDistance values plus
     * getAlertDis(); for example, 60+40+300 = 400. Because of the strict < test, a tie keeps the
     * earlier ship. The result is null when none qualify.
     */
    public AllShip getNearestOppositeShipInAlertArea() {// 获得该飞机周围最近的敌机
        float nearest = 999999;// 定义一个很大的距离
        AllShip nearestOppositeShip = null;// 该敌机的飞船
        ArrayList<AllShip> ships =  AllRole.getHostileShips(camp);
        for (int i = 0; i < ships.size(); i++) {
            AllShip ship = ships.get(i);
            float dis = GameMath.GetDistance(ship.x, ship.y, x, y);
            if (ship.isCanBeHurt(camp)
                    && dis <= ship.nearDistance + nearDistance + getAlertDis()
                    && dis < nearest) {
                nearest = dis;
                nearestOppositeShip = ship;
            }
        }

        return nearestOppositeShip;
    }

    /**
     * Unlike the alert test, no ship sizes are added, so the centre distance alone must be within
     * getSentinelDis().
     */
    public AllShip getNearestOppositeShipInSentinelArea() {// 获得该飞机周围最近的敌机
        float nearest = 999999;// 定义一个很大的距离
        AllShip nearestOppositeShip = null;// 该敌机的飞船
        ArrayList<AllShip> ships =  AllRole.getHostileShips(camp);
        for (int i = 0; i < ships.size() ; i++) {
            AllShip ship = ships.get(i);
            float dis = GameMath.GetDistance(ship.x, ship.y, x, y);
            if (ship.isCanBeHurt(camp)
                    && dis <= getSentinelDis() && dis < nearest) {
                nearest = dis;
                nearestOppositeShip = ship;
            }
        }

        return nearestOppositeShip;
    }

    /**
     * A null ship gives bearing 0.
     */
    public float getRotaTarShip(AllShip ship) {
        return ship == null ? 0 : GameMath
                .getAngel(x, y, ship.x, ship.y);
    }

    /**
     * A null ship gives 999999, the same sentinel distance the searches start from.
     */
    public float getDisTarShip(AllShip ship) {
        return ship == null ? 999999 : GameMath.GetDistance(x, y,
                ship.x, ship.y);
    }

    public boolean isCanFlee() {
        return false;
    }

    /**
     * hp must reach the fraction gethuifuHp() of hp_max; for example, 0.8 of 1000 needs 800.
     */
    public boolean isAlreadyHuifu() {
        return getHp() >= hp_max * gethuifuHp();
    }

    public boolean isCanFollow() {// 是否可以跟踪
        return false;
    }

    /**
     * Checks ships in camp 3, skipping this ship's ID, whose vertices lie in the avoidR circle or
     * in the forward sector of width avoidArcRota and radius avoidArcR. getAvoidProp() runs first.
     * Any vertex of a ship at least as heavy makes the result false at once. Otherwise the result
     * is true only if some lighter ship's vertex was hit.
     */
    public boolean avoidTarIsSmall() {
        int num = 0;
        getAvoidProp();
        ArrayList<AllShip> ships = AllRole.getShips(3);
        for (int i = 0; i < ships.size(); i++) {
            AllShip ship = ships.get(i);
            if (ship.ID != ID) {
                for (int m = 0; m < ship.drawCoxBoxPointX.length; m++) {
                    if (GameMath.bInCircle(ship.drawCoxBoxPointX[m],
                            ship.drawCoxBoxPointY[m], x, y, avoidR)
                            || GameMath.isInSector(ship.drawCoxBoxPointX[m],
                            ship.drawCoxBoxPointY[m], x, y, GameMath
                                    .setRota(rota - avoidArcRota / 2),
                            GameMath.setRota(rota + avoidArcRota / 2),
                            avoidArcR)) {
                        if (ship.weight >= weight) {
                            return false;
                        } else {
                            // num counts vertices, not ships, but only whether it is above zero
                            // matters.
                            num++;
                        }
                    }
                }
            }
        }

        return num > 0 ? true : false;
    }
}
