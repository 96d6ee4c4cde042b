/*
 * Shows a scrollable grid of the player's stored items. init loads the sprite, takes its hit
 * areas, works out the lowest scroll offset and fills cells from save data. paintHUD draws every
 * cell inside a clip, shifted by drapY. MoveHUD sets drapY from the drag distance plus the offset
 * kept in pressY2 at the last release. ReleasedHUD handles the area-0 button and opens the info
 * view for a tapped cell.
 */
package com.ixrerel.ui;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.def.Common_Def;
import com.brivavan.user.interstellar.def.Material_Def;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.utils.GameMath;

public class UI_StoreRoom extends AllUI {

    public float pressX, pressY, pressY2, moveY;
    /**
     * With cellNum 40 and 8 cells per line the grid has 5 rows.
     */
    public int perLineCellNum = 8;
    public int cellNum = 40;
    public int cell_W = 132, cell_H = 165;

    public int drapY = 0;
    public int minDrapY = 0;

    // per cell: item id, x, y, count, quality
    public int cells[][] = new int[cellNum][5];

    public void init() {
        super.init();
        curImgHUD = new Playerr(Sys.spriteRoot + "UI_shipyard", true, true, false);
        curHUDArea = curImgHUD.getAction(15).getFrameId(0).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
        // cellNum / perLineCellNum is integer division, so 40 / 8 gives 5 rows of 165, or 825
        // tall. If the area were 600 tall this gives -225, the furthest the grid may scroll up.
        minDrapY = (int) (curHUDArea[1].getHeight() - (cellNum / perLineCellNum * cell_H));
        // 初始化格子
        initCells();
        drapY = 0;
        pressY2 = 0;
        moveY = 0;
    }

    public void initCells() {
        // id counts the slots taken by the fixed consumables, so material placement below starts
        // searching after them.
        int id = 0;
        for (int n = 0; n < cells.length; n++) {
            // An id of -1 marks a slot as empty, and paintHUD and ReleasedHUD both skip such
            // slots.
            cells[n][0] = -1;
            // Positions are cell centres laid out row by row. For cell 9, with column 1 and row 1,
            // x = area.x + 66 + 132 and y = area.y + 82 + 165.
            cells[n][1] = (int) (curHUDArea[1].x + cell_W / 2 + n % perLineCellNum * cell_W);
            cells[n][2] = (int) (curHUDArea[1].y + cell_H / 2 + n / perLineCellNum * cell_H);
        }
        // 白色宝箱
        if (savedata[0].userData.getNum_白色宝箱() > 0) {
            cells[id][0] = 1040002;
            cells[id][3] = savedata[0].userData.getNum_白色宝箱();
            cells[id][4] = Common_Def.datas[2].Quality;
            id++;
        }
        // 绿色宝箱
        if (savedata[0].userData.getNum_绿色宝箱() > 0) {
            cells[id][0] = 1040003;
            cells[id][3] = savedata[0].userData.getNum_绿色宝箱();
            cells[id][4] = Common_Def.datas[3].Quality;
            id++;
        }
        // 蓝色宝箱
        if (savedata[0].userData.getNum_蓝色宝箱() > 0) {
            cells[id][0] = 1040004;
            cells[id][3] = savedata[0].userData.getNum_蓝色宝箱();
            cells[id][4] = Common_Def.datas[4].Quality;
            id++;
        }
        // 紫色宝箱
        if (savedata[0].userData.getNum_紫色宝箱() > 0) {
            cells[id][0] = 1040005;
            cells[id][3] = savedata[0].userData.getNum_紫色宝箱();
            cells[id][4] = Common_Def.datas[5].Quality;
            id++;
        }
        // 橙色宝箱
        if (savedata[0].userData.getNum_橙色宝箱() > 0) {
            cells[id][0] = 1040006;
            cells[id][3] = savedata[0].userData.getNum_橙色宝箱();
            cells[id][4] = Common_Def.datas[6].Quality;
            id++;
        }
        // 科技重置券
        if (savedata[0].userData.getNum_科技重置券() > 0) {
            cells[id][0] = 1040007;
            cells[id][3] = savedata[0].userData.getNum_科技重置券();
            cells[id][4] = Common_Def.datas[7].Quality;
            id++;
        }
        // 黑商刷新券
        if (savedata[0].userData.getNum_黑商刷新券() > 0) {
            cells[id][0] = 1040008;
            cells[id][3] = savedata[0].userData.getNum_黑商刷新券();
            cells[id][4] = Common_Def.datas[8].Quality;
            id++;
        }
        // 立即修理券
        if (savedata[0].userData.getNum_立即修理券() > 0) {
            cells[id][0] = 1040009;
            cells[id][3] = savedata[0].userData.getNum_立即修理券();
            cells[id][4] = Common_Def.datas[9].Quality;
            id++;
        }
        // 关卡扫荡券
        if (savedata[0].userData.getNum_关卡扫荡券() > 0) {
            cells[id][0] = 1040010;
            cells[id][3] = savedata[0].userData.getNum_关卡扫荡券();
            cells[id][4] = Common_Def.datas[10].Quality;
            id++;
        }
        for (int m = 0; m < materials.length; m++) {
            // Materials with quality 0 are never listed. A material goes into the first empty slot
            // at or after id, and if no slot is free it is not shown.
            if (savedata[0].materialData.getMaterialNum()[m] > 0 && materials[m].quality > 0) {
                for (int n = id; n < cells.length; n++) {
                    if (cells[n][0] == -1) {
                        cells[n][0] = Material_Def.datas[m].WangRuiID;
                        cells[n][3] = savedata[0].materialData.getMaterialNum()[m];
                        cells[n][4] = Material_Def.datas[m].Quality;
                        break;
                    }
                }
            }
        }
    }

    public void toSide() {
        // Keeps drapY within [minDrapY, 0]. If minDrapY were positive, the second check runs last
        // and sets drapY to minDrapY.
        if (drapY >= 0) {
            drapY = 0;
        }

        if (drapY <= minDrapY) {
            drapY = minDrapY;
        }
    }

    public void run() {
        super.run();
    }

    public void paint(Graphics g) {

    }

    public void paintHUD(Graphics g) {
        curImgHUD.getAction(15).getFrameId(0).paintFrame(g, Global.scrWidth / 2, Global.scrHeight / 2, 0, false, 1, 1);

        font.drawString(g, curLan.storehouse, curHUDArea[2].centerX(), curHUDArea[2].centerY(), 3, -16528406, -16711681, 28);
        // The clip keeps scrolled cells from drawing outside the grid area until resetClip below.
        clipF(g, curHUDArea[1].x, curHUDArea[1].y, curHUDArea[1].getWidth(), curHUDArea[1].getHeight());
        for (int n = 0; n < cells.length; n++) {
            curImgHUD.getAction(16).getFrameId(0).paintFrame(g, cells[n][1], cells[n][2] + drapY, 0, false, 1, 1);
            // The quality must be at least 1 because it selects frame quality - 1 of action 7.
            if (cells[n][0] >= 0 && cells[n][3] > 0 && cells[n][4] >= 1) {
                ItemPainter.drawItem(g, cells[n][0], cells[n][1], cells[n][2] + drapY, 1f, 1f);
                curImgHUD.getAction(7).getFrameId(cells[n][4] - 1).paintFrame(g, cells[n][1], cells[n][2] - 59 + drapY, 0, false, 1, 1);
                int fontSize = 16;
                // English names use a smaller font than other languages.
                if (StaticsVariables.isEN()) {
                    fontSize = 12;
                }
                font.drawString(g, ItemPainter.getName(cells[n][0]), cells[n][1], cells[n][2] - 60 + drapY, 3, -16777216, -1, fontSize);
                font.drawString(g, cells[n][3] + "", cells[n][1], cells[n][2] + 60 + drapY, 3, -16777216, -1, 16);
            }
        }
        g.resetClip();
    }

    public void Pressed(float x, float y, int pointer) {

    }

    public void Released(float x, float y, int pointer) {

    }

    public void Move(float x, float y, int pointer) {

    }

    public void PressedHUD(float x, float y, int pointer) {
        // Records which area was pressed, so the release can act only when it lands on the same
        // area.
        pressMenuHUD = getPointNum(curHUDArea, x, y, (byte) 1);
        pressX = x;
        pressY = y;
    }

    public void ReleasedHUD(float x, float y, int pointer) {
        int point = getPointNum(curHUDArea, x, y, (byte) 2);
        // A press and release on the same area is needed before any button acts. Area 0 switches
        // the state to ST_BIGMISSION.
        if (point == pressMenuHUD) {
            switch (point) {
                case 0:
                    InterstellarCover.setST(ST_BIGMISSION);
                    break;
            }
        }
        // a tap (not a drag) opens the info view of the touched cell
        if (GameMath.bInCircle(pressX, pressY, x, y, 3.0F)
                && x >= curHUDArea[1].x && x <= curHUDArea[1].x + curHUDArea[1].getWidth()
                && y >= curHUDArea[1].y && y <= curHUDArea[1].y + curHUDArea[1].getHeight()) {
            for (int n = 0; n < cells.length; n++) {
                // A 4x4 box around the touch is tested against each occupied cell's rectangle at
                // its current scrolled position.
                if (cells[n][0] >= 0 && GameMath.hit2(x - 2.0F, y - 2.0F, 4.0F, 4.0F, cells[n][1] - cell_W / 2, cells[n][2] + drapY - cell_H / 2, cell_W, cell_H)) {
                    selID = cells[n][0];
                    setInfoStatus((byte) -16);
                }
            }
        }
        pressMenuHUD = -1;
        // Keeping the offset here lets the next drag continue from where this one ended instead of
        // jumping back to 0.
        pressY2 = drapY;
    }

    public void MoveHUD(float x, float y, int pointer) {
        // Offset is the drag distance plus the saved offset. With pressY2 = -100, a press at 400
        // and a move to 350 gives -50 - 100 = -150, which toSide then clamps.
        drapY = (int) (y - pressY);
        drapY += pressY2;
        toSide();
    }
}
