/*
 * Draws grid guide lines across the visible screen: type 0 is a vertical line at x and type 1 a
 * horizontal line at y, both spanning the camera view from AllUI. run() flags a line as removed
 * once its coordinate lies more than 1000 units beyond the visible half-screen. The shared anim is
 * created by the first Cable constructed.
 */
package com.ixrerel.role;

import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.ixrerel.role.ship.AllShip;
import com.ixrerel.ui.AllUI;

public class Cable extends StaticsVariables {

    public byte type;
    public float x, y;//coor
    /**
     * Static, so the first constructor call loads it and every later line reuses it.
     */
    public static Playerr cableAnim; //线
    public int drawlevel;
    public boolean isFilter = false;

    //初始化
    public Cable(byte type, float x, float y) {
        this.type = type;
        this.x = x;
        this.y = y;
        init(type);
    }

    public void init(byte type) {
        initImage(type);
        initProp(type);
    }

    public void initImage(byte type) {
        if (cableAnim == null)
            cableAnim = new Playerr(Sys.spriteRoot + "UI_dian", true, true, false);
        // Draw level 1081 orders lines among other drawables.
        drawlevel = 1081;
        isFilter = false;
    }

    public void initProp(byte type) {

    }

    public void run() {

        if (!isRemove()) {
            switch (type) {
                case 0:
                    // For example, with CameraX 0 and realScrWidth 1280, a vertical line is
                    // removed at x ≤ −1640 or x ≥ 1640.
                    if (x <= AllUI.CameraX - realScrWidth / 2 - 1000 || x >= AllUI.CameraX + realScrWidth / 2 + 1000)
                        setRemove();
                    break;
                case 1:
                    if (y <= AllUI.CameraY - realScrHeight / 2 - 1000 || y >= AllUI.CameraY + realScrHeight / 2 + 1000)
                        setRemove();
                    break;
            }
        }
    }

    public void paint(Graphics g) {
        if (!isRemove()) {
            g.setColor(0x5500ffff);
            float cu=(int)(1.2f/StageApplicationAdapter.instance.targetPinchZoom);

            if(AllShip.isPVP()) {
            switch (type) {
                case 0:
                    // The line runs from the top to the bottom of the current camera view, so it
                    // always fills the screen height.
                    g.drawLine(x, AllUI.CameraY - realScrHeight / 2, x, AllUI.CameraY + realScrHeight / 2);
                    break;
                case 1:
                    g.drawLine(AllUI.CameraX - realScrWidth / 2, y, AllUI.CameraX + realScrWidth / 2, y);
                    break;
            }
        }else{
                switch (type) {
                    case 0:
                        g.drawLine(x, AllUI.CameraY - realScrHeight / 2, x,   AllUI.CameraY + realScrHeight / 2);
                        break;
                    case 1:
                        g.drawLine(AllUI.CameraX - realScrWidth / 2, y, AllUI.CameraX + realScrWidth / 2, y);
                        break;
                }
            }
            // Restores the colour so later drawing is not tinted.
            g.setColor(0xffffffff);
        }
    }

    /**
     * Only flags the line; run() and paint() then skip it.
     */
    public void setRemove() {
        this.isRemove = true;
    }

    public boolean isRemove() {
        return isRemove;
    }

    public boolean isRemove;
}
