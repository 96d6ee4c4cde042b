/*
 * Moves a projectile in a straight line by its speed each tick, with base properties fixed to type
 * 3720. It damages the plane or ship it touches and is removed on contact. run() ages it, moves it
 * and then checks edges and hits.
 */
package com.ixrerel.role.bullet;

import com.brivavan.j2me.lcdui.Graphics;
import com.ixrerel.role.equipment.AllEquipment;
import com.ixrerel.role.plane.AllPlane;
import com.ixrerel.role.ship.AllShip;

public class Bullet_Main_Diffusion extends AllBullet {

    public Bullet_Main_Diffusion(int type, AllShip CURSHIP, AllEquipment CUREQUIP, AllPlane CURPLANE, float x, float y, int atk, float rota, int CAMP, int LEVEL) {
        initConstructorProp(3720, CURSHIP, CUREQUIP, CURPLANE, x, y, atk, rota, CAMP, LEVEL);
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
     * speedY is subtracted, so a positive speedY lowers y.
     */
    public void move() {
        x += speedX;
        y -= speedY;
    }

    public void check() {
        super.checkSide();
        this.checkEnemy();
    }

    /**
     * Planes are tested before ships each tick, after which the ship test runs.
     */
    private void checkEnemy() {
        this.hitPlaneAndRemove();
        this.hitShipAndRemove();
    }

    public void paint(Graphics g) {
        drawAnim(g);
    }

}
