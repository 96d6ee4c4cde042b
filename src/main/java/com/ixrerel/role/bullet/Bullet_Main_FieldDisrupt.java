/*
 * Moves a spinning projectile in a straight line, with base properties fixed to type 3770. It is
 * removed on contact with a ship through the NoHurt hit helper. Planes are never tested, so it
 * passes over them.
 */
package com.ixrerel.role.bullet;

import com.brivavan.j2me.lcdui.Graphics;
import com.ixrerel.role.equipment.AllEquipment;
import com.ixrerel.role.plane.AllPlane;
import com.ixrerel.role.ship.AllShip;

public class Bullet_Main_FieldDisrupt extends AllBullet {

    public Bullet_Main_FieldDisrupt(int type, AllShip CURSHIP, AllEquipment CUREQUIP, AllPlane CURPLANE, float x, float y, int atk, float rota, int CAMP, int LEVEL) {
        initConstructorProp(3770, CURSHIP, CUREQUIP, CURPLANE, x, y, atk, rota, CAMP, LEVEL);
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
     * Rotation changes by -40 each tick, for spin only; the path still follows speedX and speedY.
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
     * Only ships are tested, using the NoHurt helper.
     */
    private void checkEnemy() {
        this.hitShipAndRemoveNoHurt();
    }

    public void paint(Graphics g) {
        drawAnim(g);
    }

}
