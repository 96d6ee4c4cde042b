/*
 * Shows the current mission's objectives as a panel over the play scene, one line per entry of
 * settleRewards.missionStar. paintHUD draws a star frame and coloured task text for each
 * objective. A press and release on the same HUD area 0 returns to ST_PLAY.
 */
package com.ixrerel.ui;

import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.ixrerel.main.InterstellarCover;

public class UI_Tasks_PvE extends AllUI {

    @Override
    public void init() {
        super.init();
        curImgHUD = new Playerr(Sys.spriteRoot + "UI_pause", true, true, false);
        // Areas are placed relative to the screen centre: area 7 holds the title, area 1 + i the
        // text and area 4 + i the star of objective i.
        curHUDArea = curImgHUD.getAction(0).getFrameId(1).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
        viewSize = StageApplicationAdapter.instance.targetPinchZoom;
    }

    @Override
    public void run() {
        super.run();
    }

    @Override
    public void paint(Graphics g) {
        InterstellarCover.play.paint(g);
    }

    @Override
    public void paintHUD(Graphics g) {
        InterstellarCover.play.paintHUD(g);

        drawMengban(g);
//画任务界面
        curImgHUD.getAction(0).getFrameId(1).paintFrame(g, Global.scrWidth / 2, Global.scrHeight / 2, 0, false, 1, 1);
        font.drawString(g, curLan.title_PvETasks + "", curHUDArea[7].centerX(), curHUDArea[7].centerY(), 3, 0xFF03CBEA, 0xff00ffff, 28);
        for (int i = 0; i < settleRewards.missionStar.length; i++) {
            // Earned stars use frame 1 with yellow text, the others frame 2 with blue text; the
            // text starts at the left edge of its area.
            if (settleRewards.missionStar[i]) {
                curImgHUD.getAction(1).getFrameId(1).paintFrame(g, curHUDArea[4 + i].centerX(), curHUDArea[4 + i].centerY(), 0, false, 0.6f, 0.6f, true);
                font.drawString(g, InterstellarCover.getTask(curMission, i), curHUDArea[1 + i].x, curHUDArea[1 + i].centerY(), 6, 0xff000000, 0xffffff00, 24);
            } else if (!settleRewards.missionStar[i]) {
                curImgHUD.getAction(1).getFrameId(2).paintFrame(g, curHUDArea[4 + i].centerX(), curHUDArea[4 + i].centerY(), 0, false, 0.6f, 0.6f, true);
                font.drawString(g, InterstellarCover.getTask(curMission, i), curHUDArea[1 + i].x, curHUDArea[1 + i].centerY(), 6, 0xff000000, 0xff1a9fc8, 24);
            }
        }
    }

    @Override
    public void Pressed(float x, float y, int pointer) {

    }

    @Override
    public void Released(float x, float y, int pointer) {

    }

    @Override
    public void Move(float x, float y, int pointer) {

    }

    @Override
    public void PressedHUD(float x, float y, int pointer) {
        // Remembers the area under the press so the release can be matched against it.
        pressMenuHUD = getPointNum(curHUDArea, x, y, (byte) 1);
    }

    @Override
    public void ReleasedHUD(float x, float y, int pointer) {
        int point = getPointNum(curHUDArea, x, y, (byte) 2);
        // Acts only when the release lands on the same area as the press; area 0 resumes play, and
        // pressMenuHUD is cleared in every case.
        if (pressMenuHUD == point) {
            switch (point) {
                case 0:
                    InterstellarCover.setST(ST_PLAY);

                    break;

            }
        }
        pressMenuHUD = -1;
    }

    @Override
    public void MoveHUD(float x, float y, int pointer) {

    }


}
