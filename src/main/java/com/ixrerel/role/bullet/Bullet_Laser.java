/*
 * Drives laser bullets that are pooled and reused. set() reloads every field, and run() then
 * advances lifetime and movement each frame before check() applies hits. Short lasers (types 3300,
 * 3310 and 3320) damage the first live hostile ship they touch and vanish. Long lasers stretch
 * scaleX toward a target plane, weapon or ship. They deal damage in pulses every fifth tick and
 * add effects on the other ticks. A laser ends when its length reaches maxDis or its target or
 * source goes away.
 */
package com.ixrerel.role.bullet;

import com.brivavan.j2me.lcdui.Graphics;
import com.ixrerel.role.AllRole;
import com.ixrerel.role.equipment.AllEquipment;
import com.ixrerel.role.plane.AllPlane;
import com.ixrerel.role.ship.AllShip;
import com.ixrerel.utils.FCStatics;
import com.ixrerel.utils.GameMath;

import java.util.ArrayList;

public class Bullet_Laser extends AllBulletMoveStatus {
    /**
     * Shared static pool; a slot is either null or holds a laser whose isRemove() state marks it
     * free for reuse, and newObject doubles the array when no slot is free.
     */
    public static Bullet_Laser[] nodes = new Bullet_Laser[512];
    private static int currIndex;

    /**
     * Attack distance truncated to whole units; checkEnemy caps the beam length at maxDis / 360
     * and removes the laser when it gets there.
     */
    private int maxDis;
    /**
     * Decided in initImage from the type; selects hit-and-vanish behaviour over beam behaviour in
     * checkEnemy, check and paint.
     */
    public boolean isShort;

    public Bullet_Laser(int type, AllShip CURSHIP, AllEquipment CUREQUIP, AllPlane CURPLANE, float x, float y, int atk, float rota, int CAMP, int LEVEL, float attDis, AllShip TARSHIP, AllShip TARBIGSHIP, AllEquipment TARWEAPON, AllEquipment TARENGINE, AllPlane TARPLANE) {
        set(type, CURSHIP, CUREQUIP, CURPLANE, x, y, atk, rota, CAMP, LEVEL, attDis, TARSHIP, TARBIGSHIP, TARWEAPON, TARENGINE, TARPLANE);
    }

    /**
     * Reinitializes every field so a recycled pool instance behaves like a new one. existTime,
     * alpha and isRemove are reset after init so the instance restarts with a fresh lifetime, full
     * alpha and an active state. Returns this so newObject can hand it straight back.
     */
    public Bullet_Laser set(int type, AllShip CURSHIP, AllEquipment CUREQUIP, AllPlane CURPLANE, float x, float y, int atk, float rota, int CAMP, int LEVEL, float attDis, AllShip TARSHIP, AllShip TARBIGSHIP, AllEquipment TARWEAPON, AllEquipment TARENGINE, AllPlane TARPLANE) {
        initConstructorProp(type, CURSHIP, CUREQUIP, CURPLANE, x, y, atk, rota, CAMP, LEVEL);
        // The cast drops any fraction, for example 450.9 becomes 450.
        this.maxDis = (int) attDis;
        this.tarShip = TARSHIP;
        this.tarBigShip = TARBIGSHIP;
        this.tarWeapon = TARWEAPON;
        this.tarEngine = TARENGINE;
        this.tarPlane = TARPLANE;
        init(type);
        existTime = 0;
        alpha = 1;
        isRemove = false;
        return this;
    }

    public void init(int type) {
        initImage(type);
        initProp(type);
    }

    public void initImage(int type) {
        super.initImage(type);

        // Uses the type passed in, so isShort always matches the three short-laser types listed
        // here.
        switch (type) {
            case 3300:
            case 3310:
            case 3320://短激光
                isShort = true;
                break;
            default:
                isShort = false;
                break;
        }
    }

    /**
     * Short lasers get move status 0 and long ones get status 11, chosen through is短激光 on the
     * stored type_小.
     */
    public void initProp(int type) {
        super.initBulletProp(type);
        if (is短激光()) {
            setMoveStatus((byte) 0);
        } else {
            setMoveStatus((byte) 11);
        }
    }

    /**
     * Tests the stored type_小 field rather than a parameter, against the same three types that
     * initImage uses for isShort.
     */
    public boolean is短激光() {
        switch (this.type_小) {
            case 3300:
            case 3310:
            case 3320://短激光
                return true;
            default:
                return false;
        }
    }

    /**
     * Order per frame is age, then move, then hit checks, so hits are tested at the position
     * reached in this frame.
     */
    public void run() {
        if (!this.isRemove()) {
            this.runExistTime();

            this.runMoveStatus();

            this.check();
        }
    }

    /**
     * Only long lasers also run checkCurShip, which ties them to their firing ship.
     */
    public void check() {
        super.checkSide();
        this.checkEnemy();
        if (!isShort) {
            checkCurShip();
        }
    }

    /**
     * Short lasers scan hostile ships and stop at the first hit. Long lasers dispatch on type:
     * 3360 tracks a plane, 3390 tracks a weapon, and every other type tracks a ship.
     */
    private void checkEnemy() {
        if (isShort) {//短激光:　发现敌人移除
            ArrayList<AllShip> attackShip = AllRole.getHostileShips(camp);
            for (int i = 0; i < attackShip.size(); i++) {
                AllShip ship = attackShip.get(i);
                if (ship.getHp() > 0 && !ship.isRemove()) {
                    // Only a ship with hp above zero that is not removed can be hit. It takes the
                    // full attack, and the early return stops the scan so at most one ship is
                    // damaged.
                    if (isHitShip(ship, x, y)) {
                        ship.injure(this.attack, this.type_小, x, y, getCurShip(), this.boomDis, 99999999);

                        this.setRemove();

                        return;
                    }
                }
            }
        } else if (!isShort) {//长激光
            switch (this.type_小) {
                case 3360:
                    checkPlane();
                    break;
                case 3390://激光干扰炮
                    checkWeapon();
                    break;
                default:
                    checkShip();
                    break;
            }
        }

        // scaleX is measured in units of 360, so maxDis 720 caps it at 2.0. Forcing existTime to
        // totalExistTime marks the lifetime as spent.
        if (scaleX >= maxDis / 360.0F) {
            scaleX = maxDis / 360.0F;
            existTime = totalExistTime;
            this.setRemove();
        }
    }

    /**
     * Stretches the beam to the target weapon and damages the ship carrying it, but only while
     * that ship can be hurt by this camp.
     */
    private void checkWeapon() {
        if (getTarWeapon() != null) {
            AllEquipment tarweapon = getTarWeapon();
            scaleX = GameMath.GetDistance(x, y, tarweapon.x, tarweapon.y) / 360;

            if (tarweapon.getCurShip() != null && tarweapon.getCurShip().isCanBeHurt(this.camp)) {//激光干扰炮
                AllShip tarship = tarweapon.getCurShip();
                // Nothing happens before tick 5. Ticks 6, 11, 16 and so on injure, and the other
                // ticks add an effect of the same size. The amount is attack * 5 / totalExistTime
                // in integer math, so attack 300 over 60 ticks gives 25 each time.
                if (existTime >= 5) {
                    if (existTime % 5 == 1) {//扣血
                        tarship.injure(this.attack * 5 / this.totalExistTime, type_小, tarweapon.x, tarweapon.y, getCurShip(), this.boomDis, 99999999);
                        // Disables the weapon only when the final tick (totalExistTime - 1) is
                        // also a damage tick, for example totalExistTime 62, and the ship has no
                        // shield open.
                        if (!tarship.isOpen任一护盾() && existTime == totalExistTime - 1) {
                            tarweapon.set失效状态(tarweapon.curTIME_激光干扰炮);
                        }
                    }

                    if (existTime % 5 != 1) {
                        tarship.addEffect(this.attack * 5 / this.totalExistTime, this.type_小, tarweapon.x, tarweapon.y, getCurShip(), this.boomDis, 99999999, this.camp);
                    }
                }
            }
        }

        // Losing the target weapon ends the laser on this tick.
        if (getTarWeapon() == null) {
            this.setRemove();
        }
    }

    /**
     * Prefers the target plane. When it is null the beam falls back to the target ship, using the
     * same pulse timing and amount.
     */
    private void checkPlane() {
        if (getTarPlane() != null) {
            AllPlane tarplane = getTarPlane();

            scaleX = GameMath.GetDistance(x, y, tarplane.x, tarplane.y) / 360;

            if (existTime >= 5) {
                if (existTime % 5 == 1) {//扣血
                    tarplane.injure(this.attack * 5 / this.totalExistTime, this.type_小, tarplane.x, tarplane.y, getCurShip(), this.boomDis, 99999999);
                } else {
                    tarplane.addEffect(this.attack * 5 / this.totalExistTime, this.type_小, tarplane.x, tarplane.y, getCurShip(), this.boomDis, 99999999, this.camp);
                }
            }
        }

        if (getTarPlane() == null) {
            AllShip tarship = getTarShip();
            if (tarship != null) {
                scaleX = GameMath.GetDistance(x, y, tarship.x, tarship.y) / 360;

                if (existTime >= 5) {
                    if (existTime % 5 == 1) {//扣血
                        tarship.injure(this.attack * 5 / this.totalExistTime, this.type_小, tarship.x, tarship.y, getCurShip(), this.boomDis, 99999999);
                    } else {
                        tarship.addEffect(this.attack * 5 / this.totalExistTime, this.type_小, tarship.x, tarship.y, getCurShip(), this.boomDis, 99999999, camp);
                    }
                }
            }
        }
    }

    /**
     * Needs a target ship and available source equipment. The length comes from curLaserDis, and
     * the hit point is the beam end computed along rota, so damage lands where the beam ends, not
     * on the ship centre.
     */
    private void checkShip() {
        if (getTarShip() != null) {
            AllShip tarship = getTarShip();

            AllEquipment curequip = getCurEquip();
            if (curequip != null && curequip.isEquipAvailable()) {
                scaleX = curLaserDis / 360.0F;
                if (existTime >= 5) {
                    {//长激光
                        float[] snapEndXY = GameMath.getAngelPoint(x, y, rota, curLaserDis);

                        if (existTime % 5 == 1) {//扣血
                            tarship.injure(this.attack * 5 / this.totalExistTime, this.type_小, snapEndXY[0], snapEndXY[1], getCurShip(), this.boomDis, 99999999);
                        }

                        if (existTime % 5 != 1) {
                            tarship.addEffect(this.attack * 5 / this.totalExistTime, this.type_小, snapEndXY[0], snapEndXY[1], getCurShip(), this.boomDis, 99999999, this.camp);
                        }
                    }
                }

                // The beam lasts only while the equipment stays in one of these two status values;
                // any other status ends it.
                if (curequip.getCurStatus() != STA_EQUIP_攻击模块正在放激光 && curequip.getCurStatus() != STA_EQUIP_攻击) {
                    this.setRemove();
                }
            } else {
                this.setRemove();
            }
        } else if (getTarShip() == null) {
            this.setRemove();
        }
    }

    /**
     * Long lasers draw an extra frame at the origin at 1.5 scale on top of the animation. The
     * colour is reset to white afterwards so later drawing is not tinted.
     */
    public void paint(Graphics g) {
        drawAnim(g);

        //长激光
        if (!isShort) {
            g.setColor(color);
            g.setAlpha(alpha);
            if (curAnim != null) {
                curAnim.getAction(148 - 102).getFrameId(0).paintFrame(g, x, y, rota, true, 1.5f, 1.5f);
            }
            g.setColor(0xFFFFFFFF);
        }
    }

    /**
     * Reuses the first null or removed slot. When all slots hold live lasers, for example all 512,
     * the array doubles to 1024 and the recursive call then finds slot 512 empty. With pooling
     * off, every call creates a new laser.
     */
    public static Bullet_Laser newObject(int type, AllShip CURSHIP, AllEquipment CUREQUIP, AllPlane CURPLANE, float x, float y, int atk, float rota, int CAMP, int LEVEL, float attDis, AllShip TARSHIP, AllShip TARBIGSHIP, AllEquipment TARWEAPON, AllEquipment TARENGINE, AllPlane TARPLANE) {
        if (FCStatics.useObjectPool) {
            int i = 0;
            for (; i < nodes.length; i++) {
                if (nodes[i] == null) {
                    nodes[i] = new Bullet_Laser(type, CURSHIP, CUREQUIP, CURPLANE, x, y, atk, rota, CAMP, LEVEL, attDis, TARSHIP, TARBIGSHIP, TARWEAPON, TARENGINE, TARPLANE);
                    return nodes[i];
                } else {
                    if (nodes[i].isRemove()) {
                        return nodes[i].set(type, CURSHIP, CUREQUIP, CURPLANE, x, y, atk, rota, CAMP, LEVEL, attDis, TARSHIP, TARBIGSHIP, TARWEAPON, TARENGINE, TARPLANE);
                    }
                }
            }

            int newSize = nodes.length * 2;
            Bullet_Laser[] newNodes = new Bullet_Laser[newSize];
            for (i = 0; i < nodes.length; i++) {
                newNodes[i] = nodes[i];
            }
            nodes = newNodes;
            return newObject(type, CURSHIP, CUREQUIP, CURPLANE, x, y, atk, rota, CAMP, LEVEL, attDis, TARSHIP, TARBIGSHIP, TARWEAPON, TARENGINE, TARPLANE);
        } else {
            return new Bullet_Laser(type, CURSHIP, CUREQUIP, CURPLANE, x, y, atk, rota, CAMP, LEVEL, attDis, TARSHIP, TARBIGSHIP, TARWEAPON, TARENGINE, TARPLANE);
        }

    }

}
