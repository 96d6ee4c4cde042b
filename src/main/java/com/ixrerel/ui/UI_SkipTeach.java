/*
 * Draws a skip button over the HUD while a tutorial is in progress and, when tapped, sets that
 * tutorial's step to a value outside the range where the button shows. isTakeEffect is the gate
 * for drawing and touches: it picks the tutorial for the current gameStatus, treats steps strictly
 * between 0 and 10000 as active, and swaps curHUDArea to the matching collision frame used by
 * drawSkipTeachBtn and the HUD handlers. Touches outside the HUD layer are ignored.
 */
package com.ixrerel.ui;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.ixrerel.main.InterstellarCover;

public class UI_SkipTeach extends AllUI {

    /**
     * Index of the action 13 frame whose areas are loaded in curHUDArea; -1 means none, so the
     * first active check always loads one.
     */
    public int curHUDAreaIndex = -1;

    public UI_SkipTeach() {
    }

    @Override
    public void init() {
        super.init();
        curImgHUD = new Playerr(Sys.spriteRoot + "UI_Teach", true, true, false);
    }

    /**
     * Dock uses frame 1, PVP place 2, and PVP play frame 0 for the cool-play tutorial, checked
     * first, else 3 for the PVP play tutorial; areas are reloaded only when the index changes, and
     * any other status returns false.
     */
    public boolean isTakeEffect() {
        switch (gameStatus) {
            case ST_DOCK:
                if (savedata[0].teachData.getTeach_dock_step() < 10000 && savedata[0].teachData.getTeach_dock_step() > 0) {
                    if (curHUDAreaIndex != 1) {
                        curHUDAreaIndex = 1;
                        curHUDArea = curImgHUD.getAction(13).getFrameId(curHUDAreaIndex).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
                    }
                    return true;
                }
                break;
            case ST_PVP_PLACE:
                if (savedata[0].teachData.getTeach_PVPPlace_step() < 10000 && savedata[0].teachData.getTeach_PVPPlace_step() > 0) {
                    if (curHUDAreaIndex != 2) {
                        curHUDAreaIndex = 2;
                        curHUDArea = curImgHUD.getAction(13).getFrameId(curHUDAreaIndex).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
                    }
                    return true;
                }
                break;
            case ST_PVP_PLAY:
                if (savedata[0].teachData.getTeach_CoolPlay_step() < 10000 && savedata[0].teachData.getTeach_CoolPlay_step() > 0) {
                    if (curHUDAreaIndex != 0) {
                        curHUDAreaIndex = 0;
                        curHUDArea = curImgHUD.getAction(13).getFrameId(curHUDAreaIndex).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
                    }
                    return true;
                }
                if (savedata[0].teachData.getTeach_PVPPlay_step() < 10000 && savedata[0].teachData.getTeach_PVPPlay_step() > 0) {
                    if (curHUDAreaIndex != 3) {
                        curHUDAreaIndex = 3;
                        curHUDArea = curImgHUD.getAction(13).getFrameId(curHUDAreaIndex).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public void run() {
        super.run();
    }

    @Override
    public void paint(Graphics g) {
    }

    @Override
    public void paintHUD(Graphics g) {
        // Checking first also refreshes curHUDArea before drawing.
        if (isTakeEffect()) {
            drawSkipTeachBtn(g);
        }
    }

    public void drawSkipTeachBtn(Graphics g) {
        // Frame 1 while area 0 is pressed, frame 0 otherwise.
        curImgHUD.getAction(12).getFrameId(pressMenuHUD == 0 ? 1 : 0).paint(g, curHUDArea[0].centerX(), curHUDArea[0].centerY(), false);
        // sin/5 spans -0.2..0.2, so the overlay alpha pulses between 0 and 0.4.
        g.setAlpha(0.2f + (MathUtils.sin(AllTime / 4f)) / 5);
        curImgHUD.getAction(12).getFrameId(0).paintFrame(g, curHUDArea[0].centerX(), curHUDArea[0].centerY(), 0, true, 1f, 1f, true);
        // Restores full opacity for later HUD drawing.
        g.setAlpha(1);
        font.drawString(g, curLan.skip, curHUDArea[0].centerX(), curHUDArea[0].centerY(), 3, 0xffffffff, 23);
    }

    @Override
    public void Pressed(float scrX, float scrY, int pointer) {
    }

    @Override
    public void Released(float scrX, float scrY, int pointer) {
    }

    @Override
    public void Move(float scrX, float scrY, int pointer) {
    }

    @Override
    public void PressedHUD(float scrX, float scrY, int pointer) {
        // Presses are recorded only while a tutorial is active.
        if (isTakeEffect()) {
            pressMenuHUD = getPointNum(curHUDArea, scrX, scrY, (byte) 1);
        }
    }

    @Override
    public void ReleasedHUD(float scrX, float scrY, int pointer) {
        if (isTakeEffect()) {
            int point = getPointNum(curHUDArea, scrX, scrY, (byte) 2);
            // Any area counts, as long as press and release land on the same one.
            if (point == pressMenuHUD && point > -1) {
                // Each branch rechecks isTakeEffect's condition and writes a step of at least
                // 10000, the bound isTakeEffect treats as inactive; in PVP play the early break
                // gives the cool-play tutorial priority, as in isTakeEffect.
                switch (gameStatus) {
                    case ST_DOCK:
                        if (savedata[0].teachData.getTeach_dock_step() < 10000 && savedata[0].teachData.getTeach_dock_step() > 0) {
                            InterstellarCover.teach.setDockStep((short) 11170);
                        }
                        break;
                    case ST_PVP_PLACE:
                        if (savedata[0].teachData.getTeach_PVPPlace_step() < 10000 && savedata[0].teachData.getTeach_PVPPlace_step() > 0) {
                            InterstellarCover.teach.setPVPPlaceStep((short) 11440);
                        }
                        break;
                    case ST_PVP_PLAY:
                        if (savedata[0].teachData.getTeach_CoolPlay_step() < 10000 && savedata[0].teachData.getTeach_CoolPlay_step() > 0) {
                            InterstellarCover.teach.setCoolPlayStep((short) 11840);
                            break;
                        }
                        if (savedata[0].teachData.getTeach_PVPPlay_step() < 10000 && savedata[0].teachData.getTeach_PVPPlay_step() > 0) {
                            InterstellarCover.teach.setPVPPlayStep((short) 12470);
                        }
                        break;
                }
            }
        }
        // Cleared on every release, even while no tutorial is active.
        pressMenuHUD = -1;
    }

    @Override
    public void MoveHUD(float scrX, float scrY, int pointer) {
    }
}
