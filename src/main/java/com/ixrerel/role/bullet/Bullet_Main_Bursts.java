/*
 * Drives a beam that stays fixed to its firing equipment at a set offset and turns with it. Its
 * drawn width swells in and then fades out, and it damages hostile ships lying along a line of
 * length attackRange. run() ages the beam, updates its width, re-anchors it to the equipment and
 * then checks hits. Damage is applied in pulses on every fifth tick.
 */
package com.ixrerel.role.bullet;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.engine.animation.normal.Frame;
import com.brivavan.j2me.lcdui.Graphics;
import com.ixrerel.role.AllRole;
import com.ixrerel.role.equipment.AllEquipment;
import com.ixrerel.role.plane.AllPlane;
import com.ixrerel.role.ship.AllShip;
import com.ixrerel.utils.GameMath;

import java.util.ArrayList;

public class Bullet_Main_Bursts extends AllBullet {

    private float offShipX;
    private float offShipY;
    /**
     * Peak drawn width, reached by runScaleY and used as scaleY in drawAnim.
     */
    private float maxScaleY = 2.5f;

    public Bullet_Main_Bursts(int type, AllShip CURSHIP, AllEquipment CUREQUIP, AllPlane CURPLANE, float x, float y, int atk, float rota, float offShipX, float offShipY, int CAMP, int totaltime, int LEVEL, int atkDis) {
        // The base properties always use type 3791, while init uses the type argument for image
        // and bullet properties.
        initConstructorProp(3791, CURSHIP, CUREQUIP, CURPLANE, x, y, atk, rota, CAMP, LEVEL);
        this.offShipX = offShipX;
        this.offShipY = offShipY;
        totalExistTime = totaltime;
        attackRange = atkDis;
        init(type);
    }

    public void init(int type) {
        initImage(type);
        initProp(type);
    }

    public void initImage(int type) {
        super.initImage(type);
        // Starts at zero width. scaleX_DrawLaser multiplies scaleX when drawing, which sets the
        // drawn beam length.
        scaleY = 0;
        scaleX_DrawLaser = 5;
    }

    public void initProp(int type) {
        super.initBulletProp(type);
    }

    public void run() {
        if (!this.isRemove()) {
            this.runExistTime();

            runScaleY();
            this.move();

            this.check();
        }
    }

    /**
     * Width grows by 0.5 per tick and reaches 2.5 in 5 ticks, then holds. In the last 10 ticks it
     * shrinks by 0.25 per tick to 0, so with totalExistTime 60 shrinking starts at tick 50.
     */
    public void runScaleY() {
        if (this.existTime < totalExistTime - 10) {
            scaleY += maxScaleY / 5;
            if (scaleY >= maxScaleY) {
                scaleY = maxScaleY;
            }
        } else {
            scaleY -= maxScaleY / 10;
            if (scaleY <= 0) {
                scaleY = 0;
            }
        }
    }

    /**
     * The speed step is overwritten while the equipment exists. The offset is rotated by the
     * equipment's rota, so offset (30, 40) keeps radius 50 at angle rota plus its own angle, and y
     * is subtracted to match the sine sign.
     */
    public void move() {
        x += speedX;
        y -= speedY;

        AllEquipment curequip = getCurEquip();
        if (curequip != null) {
            float locx = offShipX;
            float locy = offShipY;

            float locRad = GameMath.Hudu(GameMath.setRota(curequip.rota + GameMath.getAngel(0, 0, locx, locy)));

            float r = (float) Math.sqrt(locx * locx + locy * locy);
            x = curequip.x + MathUtils.cos(locRad) * r;
            y = curequip.y - MathUtils.sin(locRad) * r;

            this.setRota(curequip.rota);

        } else if (curequip == null) {
            this.setRemove();
        }
    }

    public void check() {
        super.checkSide();
        this.checkEnemy();
        checkCurShip();
    }

    /**
     * Each hurtable hostile ship is first tested by its collision-box points with width 50,
     * stopping at the first point hit, and then by its centre with width 70. A centre hit replaces
     * the hit point. Damage of attack * 5 / totalExistTime lands on ticks where existTime % 5 is
     * 0.
     */
    public void checkEnemy() {
        scaleX = attackRange / 360.0F;
        {//范围全屏幕的敌方单位
            ArrayList<AllShip> attackShip = AllRole.getHostileShips(camp);
            for (int i = 0; i < attackShip.size(); i++) {
                AllShip ship = attackShip.get(i);
                if (ship.isCanBeHurt(camp)) {
                    boolean isShipBeHurt = false;
                    float boomX = -99999999, boomY = boomX;

                    {
                        for (int m = 0; m < ship.drawCoxBoxPointX.length; m++) {
                            if (isInLaserRange(ship.drawCoxBoxPointX[m], ship.drawCoxBoxPointY[m], x, y, rota, attackRange, 50)) {
                                isShipBeHurt = true;
                                boomX = ship.drawCoxBoxPointX[m];
                                boomY = ship.drawCoxBoxPointY[m];
                                break;
                            }
                        }
                    }

                    if (isInLaserRange(ship.x, ship.y, x, y, rota, attackRange, 70)) {
                        isShipBeHurt = true;
                        boomX = ship.x;
                        boomY = ship.y;
                    }

                    if (isShipBeHurt && existTime % 5 == 0) {//扣血
                        ship.injure(this.attack * 5 / this.totalExistTime, this.type_小, boomX, boomY, getCurShip(), this.boomDis, 99999999);
                    }

                }
            }
        }

    }

    public void paint(Graphics g) {
        drawAnim(g);

        g.setColor(color);
        g.setAlpha(alpha);

        if (curAnim != null) {
            curAnim.getAction(148 - 102).getFrameId(0).paintFrame(g, x, y, rota, true, 1.5f, 1.5f);
        }
        g.setColor(0xFFFFFFFF);
    }

    /**
     * Length comes from scaleX times scaleX_DrawLaser and width from scaleY; a removed beam is not
     * drawn.
     */
    public void drawAnim(Graphics g) {
        if (!this.isRemove()) {
            g.setColor(color);
            g.setAlpha(alpha);

            if (curAnim != null) {
                Frame frameId = curAnim.getAction(animIndex).getFrameId(curIndex);
                frameId.paintFrame(g, x, y, rota, true, scaleX_DrawLaser * scaleX, scaleY);
            }
            g.setColor(0xFFFFFFFF);
        }
    }

}
