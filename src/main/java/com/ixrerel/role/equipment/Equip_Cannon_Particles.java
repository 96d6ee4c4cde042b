/*
 * A cannon built entirely on Equip_Cannon. init applies the level, image and cannon stats from the
 * type, run defers to the parent unless removed, and paint draws the animation. move and check do
 * nothing.
 */
package com.ixrerel.role.equipment;

import com.brivavan.j2me.lcdui.Graphics;
import com.ixrerel.role.ship.AllShip;

public class Equip_Cannon_Particles extends Equip_Cannon {

    public Equip_Cannon_Particles(int type, AllShip CURSHIP,
                                  float x, float y, int locid, float locx, float locy, int CAMP) {
        // The fixed value 8090 goes to initConstructorProp, while level, image and stats use the
        // type argument.
        initConstructorProp(8090, CURSHIP, x, y, locid, locx, locy, CAMP);
        init(type);

    }

    public void init(int type) {
        setLevel(type);
        initImage(type);
        initProp(type);
    }

    public void initImage(int type) {
        super.initImage(type);
    }

    public void initProp(int type) {
        initCannonProp(type);
    }

    public void run() {
        if (!isRemove()) {
            super.run();
        }
    }

    public void move() {

    }

    public void check() {

    }

    public void paint(Graphics g) {
        drawAnim(g);
    }
}
