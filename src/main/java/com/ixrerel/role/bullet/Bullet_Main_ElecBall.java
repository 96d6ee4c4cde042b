/*
 * Moves a projectile in a straight line while spinning it each tick, with base properties fixed to
 * type 3760. On contact with a plane or ship it is removed through the NoHurt hit helpers. The
 * whirlpool time is kept on the instance from its constructor.
 */
package com.ixrerel.role.bullet;

import com.brivavan.j2me.lcdui.Graphics;
import com.ixrerel.role.equipment.AllEquipment;
import com.ixrerel.role.plane.AllPlane;
import com.ixrerel.role.ship.AllShip;

public class Bullet_Main_ElecBall extends AllBullet {

    /**
     * Copied from the whirlpooltime constructor argument.
     */
    public int WhirlpoolTime;

    public Bullet_Main_ElecBall(int type, AllShip CURSHIP, AllEquipment CUREQUIP, AllPlane CURPLANE, float x, float y, int atk, float rota, int CAMP, int whirlpooltime, int LEVEL) {
        initConstructorProp(3760, CURSHIP, CUREQUIP, CURPLANE, x, y, atk, rota, CAMP, LEVEL);

        this.WhirlpoolTime = whirlpooltime;

        init(type);
    }

    public void init(int type) {
        initImage(type);
        initProp(type);
    }

    public void initImage(int type) {
        super.initImage(type);
    }

    public void initProp(int type) {
        super.initBulletProp(type);
    }

    public void run() {
        if (!this.isRemove()) {
            this.runExistTime();
            this.move();

            this.check();
        }
    }

    /**
     * Turns the drawn rotation by -40 each tick before moving, so the ball spins as it flies
     * straight along speedX and speedY.
     */
    public void move() {
        addRota(-40);

        x += speedX;
        y -= speedY;
    }

    public void check() {
        super.checkSide();
        this.checkEnemy();
    }

    /**
     * Both checks use the NoHurt helpers, the plane test first and the ship test second.
     */
    private void checkEnemy() {
        this.hitPlaneAndRemoveAndNoHurt();
        this.hitShipAndRemoveNoHurt();
    }

    public void paint(Graphics g) {
        drawAnim(g);
    }

}
