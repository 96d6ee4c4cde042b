/*
 * Shows the skill tree as a vertically draggable set of nodes and lets the player open a node's
 * info or use the reset and exit buttons on the HUD layer. init loads one sprite whose collision
 * frames give both the node rectangles (curArea) and the HUD buttons (curHUDArea); paint and
 * getSkillNO both shift node positions by the shared pan offset skillX/skillY. Touches flow
 * Pressed, Move, Released, and isSwiping and isPressHUD decide whether a release counts as a tap
 * on a node. Node state lives in savedata[0].skillData.unlockSkill, where -1 is locked, 0 is
 * learnable and higher values are the learned level; initSkillSta reruns after a tap so newly
 * reachable nodes turn learnable.
 */
package com.ixrerel.ui;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.def.SkillTree_Def;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.utils.GameMath;

public class UI_Skill extends AllUI {

    /**
     * Pan offset added to every node and header position; toSide keeps skillY within -380..320 and
     * leaves skillX at 25.
     */
    public float skillX, skillY;
    /**
     * pressX/pressY hold where the current touch began; pressX2/pressY2 hold the offset saved at
     * the last release, which Move uses as the base of the next drag.
     */
    public float pressX, pressY, pressX2, pressY2, moveX, moveY;

    /**
     * Set by Move once the finger travels 10 px and cleared on release, so a drag does not open a
     * node's info.
     */
    public boolean isSwiping;
    /**
     * Set when the reset button is pressed on the HUD; it stops the same touch from also counting
     * as a node tap in Released.
     */
    public boolean isPressHUD;
    public byte lastACTIVESKILL_3LV=-1;//保存原装备的技能LV

    @Override
    public void init() {
        super.init();
        isPressHUD = false;
        isSwiping = false;
        curImg = new Playerr(Sys.spriteRoot+"UI_technology", true, true,false);

        // Frame 1 areas are the node rectangles, indexed like SkillTree_Def.datas; frame 2 areas
        // are HUD buttons: 0 leaves to ST_BIGMISSION, 1 holds the point counter, 2 is reset, 3 and
        // 4 show equip slots 1 and 2.
        curArea = curImg.getAction(0).getFrameId(1).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
        curHUDArea = curImg.getAction(0).getFrameId(2).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
        initActiveSkill_3();
        initSkillSta();
        // Starts at the upper limit that toSide enforces.
        skillY = 320;

        toSide();
    }

    /**
     * If equip slot 3 holds a skill, writes lastACTIVESKILL_3LV back as that skill's level (found
     * through SkillTree_Def.getAllSkillID) and empties the slot, so the tree opens with slot 3
     * empty.
     */
    public void initActiveSkill_3(){
        if(savedata[0].skillData.equipSkill[3]>-1){
            savedata[0].skillData.unlockSkill[SkillTree_Def.getAllSkillID(savedata[0].skillData.equipSkill[3])]=lastACTIVESKILL_3LV;
            savedata[0].skillData.equipSkill[3]=-1;
        }
    }

    /**初始化科技树状态，前置条件满足的锁定技能设为可学习**/
    public void initSkillSta() {
        // Only locked nodes (-1) are changed, so learned levels are never lowered. Any one
        // condition suffices: a -2 in any prerequisite field, or any listed prerequisite at its
        // max Lv; e.g. Unlock1 = 4 with datas[4].Lv = 3 makes node i learnable once unlockSkill[4]
        // reaches 3, even if Unlock2 is unmet.
        for (int i = 0; i < SkillTree_Def.datas.length; i++) {
            if (savedata[0].skillData.getUnlockSkill()[i] == -1) {
                int lock1 = SkillTree_Def.datas[i].Unlock1;
                int lock2 = SkillTree_Def.datas[i].Unlock2;
                int lock3 = SkillTree_Def.datas[i].Unlock3;
                int lock4 = SkillTree_Def.datas[i].Unlock4;
                int lock5 = SkillTree_Def.datas[i].Unlock5;
                if (lock1 == -2 || lock2 == -2 || lock3 == -2 || lock4 == -2 || lock5 == -2) {
                    savedata[0].skillData.unlockSkill[i] = 0;
                }
                if (lock1 >= 0) {
                    if (savedata[0].skillData.getUnlockSkill()[lock1] >= SkillTree_Def.datas[lock1].Lv) {
                        savedata[0].skillData.unlockSkill[i] = 0;
                    }
                }
                if (lock2 >= 0) {
                    if (savedata[0].skillData.getUnlockSkill()[lock2] >= SkillTree_Def.datas[lock2].Lv) {
                        savedata[0].skillData.unlockSkill[i] = 0;
                    }
                }
                if (lock3 >= 0) {
                    if (savedata[0].skillData.getUnlockSkill()[lock3] >= SkillTree_Def.datas[lock3].Lv) {
                        savedata[0].skillData.unlockSkill[i] = 0;
                    }
                }
                if (lock4 >= 0) {
                    if (savedata[0].skillData.getUnlockSkill()[lock4] >= SkillTree_Def.datas[lock4].Lv) {
                        savedata[0].skillData.unlockSkill[i] = 0;
                    }
                }
                if (lock5 >= 0) {
                    if (savedata[0].skillData.getUnlockSkill()[lock5] >= SkillTree_Def.datas[lock5].Lv) {
                        savedata[0].skillData.unlockSkill[i] = 0;
                    }
                }
            }
        }
    }

    @Override
    public void run() {
        super.run();
        toSide();
    }

    /**
     * The vertical pan is clamped to -380..320; the ±150 horizontal clamp is followed by an
     * unconditional assignment, so skillX is 25 after every call and horizontal dragging has no
     * visible effect.
     */
    public void toSide() {
        if (skillY >= 320) {
            skillY = 320;
        }
        if (skillY <= -380) {
            skillY = -380;
        }
        if (skillX >= 150) {
            skillX = 150;
        }
        if (skillX <= -150) {
            skillX = -150;
        }
        // 水平位置固定
        skillX = 25;
    }

    @Override
    public void paint(Graphics g) {
        curImg.getAction(0).getFrameId(0).paintFrame(g, Global.scrWidth / 2, Global.scrHeight / 2,0,false,1f,1f);
        // Three category headers are anchored on nodes 0, 19 and 38 (curArea[i * 19]), so at least
        // 39 node areas are needed; the header sits 190 px left of its anchor with its label 58 px
        // above, the panel 400 px right and 10 px up.
        for (int i = 0; i < 3; i++) {
            curImg.getAction(12).getFrameId(i).paintFrame(g, skillX + (curArea[i * 19].centerX() - 190), skillY + (curArea[i * 19].centerY()), 0, false,1f,1f);
            font.drawString(g, curLan.skillKind[i], skillX + (curArea[i * 19].centerX() - 190), curArea[i * 19].centerY() + skillY - 58, 3, 0xFFFFFFFF, 18);
            // Corner sizes are a third of the base frame, e.g. a 90x60 frame gives 30x20 corners.
            int widthCornerLR = curImg.getAction(11).getFrameId(0).getRectangle().getIntWidth() / 3;
            int heightCornerTB = curImg.getAction(11).getFrameId(0).getRectangle().getIntHeight() / 3;
            float w = 950;
            float h = 350;
            // Runs once, one 950x350 panel per category.
            for (int j = 0; j < 1; j++) {
                curImg.getAction(11).getFrameId(0).paintNinePatch(g,
                        (400 + (curArea[i * 19].centerX() + skillX)),
                        (curArea[i * 19].centerY() + skillY - 10), w, h,
                        widthCornerLR, heightCornerTB);
            }
        }
        g.setFilter(true);

        // Each node draws links to Unlock1 and Unlock2 at the midpoint of the two centres, rotated
        // to the angle between them; indexing SkillTree_Def.datas by i needs it to have at least
        // curArea.length entries.
        for (int i = 0; i < curArea.length; i++) {
            int lock1 = SkillTree_Def.datas[i].Unlock1;
            int lock2 = SkillTree_Def.datas[i].Unlock2;
            float angel;
            float midX, midY;
            if (lock1 > -1) {
                angel = GameMath.getAngel(curArea[i].centerX(), curArea[i].centerY(), curArea[lock1].centerX(), curArea[lock1].centerY());
                midX = (curArea[i].centerX() + curArea[lock1].centerX()) / 2;
                midY = (curArea[i].centerY() + curArea[lock1].centerY()) / 2;
                // If either end of the link is at its max Lv, a static frame is drawn at half its
                // second scale; otherwise the animated frames of action 8 are used.
                if (savedata[0].skillData.getUnlockSkill()[i] >= SkillTree_Def.datas[i].Lv
                        || savedata[0].skillData.getUnlockSkill()[lock1] >= SkillTree_Def.datas[lock1].Lv) {
                    curImg.getAction(3).getFrameId(2).paintFrame(g, midX + skillX, midY + skillY, -angel, false,1f,0.5f);
                } else {
                    if (savedata[0].skillData.getUnlockSkill()[lock1] >= SkillTree_Def.datas[lock1].Lv) {
                        curImg.getAction(3).getFrameId(2).paintFrame(g, midX + skillX, midY + skillY, -angel, false,1f,0.5f);
                    } else {
                        // The frame index cycles 0..99 with AllTime, shifted 15 ticks per node so
                        // links pulse out of step; the +50000 keeps the dividend non-negative,
                        // e.g. AllTime 10 and i 2 give (10 - 30 + 50000) % 100 = 80.
                        curImg.getAction(8).getFrameId((AllTime - i * 15 + 50000) % 100).paintFrame(g, midX + skillX, midY + skillY, angel + 180, true,1f,1f);
                    }
                }
            }
            if (lock2 > -1) {
                angel = GameMath.getAngel(curArea[i].centerX(), curArea[i].centerY(), curArea[lock2].centerX(), curArea[lock2].centerY());
                midX = (curArea[i].centerX() + curArea[lock2].centerX()) / 2;
                midY = (curArea[i].centerY() + curArea[lock2].centerY()) / 2;
                if (savedata[0].skillData.getUnlockSkill()[i] >= SkillTree_Def.datas[i].Lv
                        || savedata[0].skillData.getUnlockSkill()[lock2] >= SkillTree_Def.datas[lock2].Lv) {
                    curImg.getAction(3).getFrameId(2).paintFrame(g, midX + skillX, midY + skillY, -angel, false,1f,0.5f);
                } else {
                    if (savedata[0].skillData.getUnlockSkill()[lock2] >= SkillTree_Def.datas[lock2].Lv) {
                        curImg.getAction(3).getFrameId(2).paintFrame(g, midX + skillX, midY + skillY, -angel, false,1f,0.5f);
                    } else {
                        curImg.getAction(8).getFrameId((AllTime - i * 15 + 50000) % 100).paintFrame(g, midX + skillX, midY + skillY, angel + 180, true,1f,1f);
                    }
                }
            }
        }
        g.setFilter(false);
        // relativeS shrinks the icons of locked and learnable nodes; pianyi works out to -5.
        float relativeS = 0.8f;
        float pianyi = -15 + 15 + (-5);
        for (int i = 0; i < curArea.length; i++) {
            // Locked (-1) draws the action 13 background and icon with "0/Lv"; learnable (0) adds
            // the action 2 overlay; any other value uses the action 14 background, a faint icon,
            // equip marks and a full icon raised 25 px. Every branch puts the level text 20 px
            // below the centre.
            switch (savedata[0].skillData.getUnlockSkill()[i]) {
                case -1:
                    curImg.getAction(13).getFrameId(i).paintFrame(g, curArea[i].centerX() + skillX, curArea[i].centerY() + skillY, 0, false,1f,1f);

                    curImg.getAction(1).getFrameId(i).paintFrame(g, curArea[i].centerX() + skillX, curArea[i].centerY() + skillY + pianyi, 0, false,1f,relativeS);

                    font.drawString(g, "0" + "/" + SkillTree_Def.datas[i].Lv, curArea[i].centerX() + skillX, curArea[i].centerY() + skillY + 21 - 1, 3, 0xFFFFFFFF, 16);
                    break;
                case 0:
                    curImg.getAction(13).getFrameId(i).paintFrame(g, curArea[i].centerX() + skillX, curArea[i].centerY() + skillY, 0, false,1f,1f);

                    curImg.getAction(2).getFrameId(i).paintFrame(g, curArea[i].centerX() + skillX, curArea[i].centerY() + skillY - 15 + 15, 0, false,1f,1f);

                    curImg.getAction(1).getFrameId(i).paintFrame(g, curArea[i].centerX() + skillX, curArea[i].centerY() + skillY - 15 + 15 + pianyi, 0, false,1f,relativeS);

                    font.drawString(g, savedata[0].skillData.getUnlockSkill()[i] + "/" + SkillTree_Def.datas[i].Lv, curArea[i].centerX() + skillX, curArea[i].centerY() + skillY + 21 - 1, 3, 0xFFFFFFFF, 16);
                    break;
                default:
                    curImg.getAction(14).getFrameId(i).paintFrame(g, curArea[i].centerX() + skillX, curArea[i].centerY() + skillY - 15 + 15, 0, false,1f,1f);

                    g.setAlpha(0.2f);
                    curImg.getAction(1).getFrameId(i).paintFrame(g, curArea[i].centerX() + skillX, curArea[i].centerY() + skillY - 15 + 15 + pianyi, 0, false,1f,relativeS);
                    g.setAlpha(1f);
                    // One mark per equip slot holding this node's index.
                    for (int j = 0; j < savedata[0].skillData.equipSkill.length; j++) {
                        if (savedata[0].skillData.equipSkill[j] == i) {
                            curImg.getAction(4).getFrameId(1).paintFrame(g, curArea[i].centerX() + skillX + 7, curArea[i].centerY() + skillY - 15, 0, false,1f,relativeS);
                        }
                    }
                    curImg.getAction(1).getFrameId(i).paintFrame(g, curArea[i].centerX() + skillX, curArea[i].centerY() + skillY - 15 - 10, 0, false,1f,1f);
                    font.drawString(g, savedata[0].skillData.getUnlockSkill()[i] + "/" + SkillTree_Def.datas[i].Lv, curArea[i].centerX() + skillX, curArea[i].centerY() + skillY + 21 - 15 - 1 + 15, 3, 0xFFFFFFFF, 16);
                    break;
            }
        }
    }

    @Override
    public void paintHUD(Graphics g) {
        curImg.getAction(0).getFrameId(2).paintFrame(g, Global.scrWidth / 2, Global.scrHeight / 2,0,false,1f,1f);
        font.drawString(g, curLan.technology, Global.scrWidth / 2 + 10, Global.scrHeight / 2 - 316, 3,  0xff03cbea,  0xff00ffff,28);
        // Remaining over total points, e.g. "4/10" when 6 of 10 are spent.
        font.drawString(g, getRemainPointNum() + "" + "/" + savedata[0].userData.getSkillPoint(), curHUDArea[1].centerX(), curHUDArea[1].centerY(), 3, 0xff000000,0xffffffff, 18);
        curImg.getAction(10).getFrameId(pressMenuHUD == 2 ? 1 : 0).paintFrame(g, curHUDArea[2].centerX() , curHUDArea[2].centerY(), 0, false,1f,1f);

        float sSKILL = 0.55f;
        // Only equip slots 1 and 2 are drawn, at HUD areas 3 and 4 scaled to 0.55; an empty slot
        // (-1) is skipped.
        if (savedata[0].skillData.equipSkill[1] > -1) {
            curImg.getAction(1).getFrameId(savedata[0].skillData.equipSkill[1]).paintFrame(g, curHUDArea[3].centerX(), curHUDArea[3].centerY(), 0, false,sSKILL,sSKILL);
        }
        if (savedata[0].skillData.equipSkill[2] > -1) {
            curImg.getAction(1).getFrameId(savedata[0].skillData.equipSkill[2]).paintFrame(g, curHUDArea[4].centerX(), curHUDArea[4].centerY(), 0, false,sSKILL,sSKILL);
        }
    }

    /**
     * Counts equip slots holding any value above -1, slot 3 included.
     */
    public int getEquipSkillNum() {
        int num = 0;
        for (int i = 0; i < savedata[0].skillData.equipSkill.length; i++) {
            if (savedata[0].skillData.equipSkill[i] > -1) {
                num += 1;
            }
        }
        return num;
    }

    /**
     * Spent points are Point times level summed over learned nodes, and the result is not clamped:
     * two nodes with Point 2 at level 3 spend 12, so 10 total points gives -2.
     */
    public int getRemainPointNum() {
        int studyNum = 0;
        for (int i = 0; i < savedata[0].skillData.getUnlockSkill().length; i++) {
            if (savedata[0].skillData.getUnlockSkill()[i] >= 1) {
                studyNum += SkillTree_Def.datas[i].Point * savedata[0].skillData.getUnlockSkill()[i];
            }
        }
        return savedata[0].userData.getSkillPoint() - studyNum;
    }

    /**
     * Moves the touch into tree space by subtracting the pan offset and tests a 2x2 box around it
     * against each node rectangle built from centre and size; the first hit wins, -1 when nothing
     * hits or curArea is null.
     */
    public int getSkillNO(float scrX, float scrY) {
        if (curArea != null) {
            for (int i = 0; i < curArea.length; i++) {
                if (GameMath.hit2(scrX - 1 - skillX, scrY - 1 - skillY, 2, 2,
                        curArea[i].centerX() - curArea[i].getWidth() / 2, curArea[i].centerY() - curArea[i].getHeight() / 2, curArea[i].getWidth(), curArea[i].getHeight())) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public void Pressed(float scrX, float scrY, int pointer) {
        // The button sound plays only when a node was hit.
        pressMenu = getSkillNO(scrX, scrY);
        if (pressMenu >= 0) {
            StaticsVariables.sound.playSound(SOUND_按钮);
        }
        pressX = scrX;
        pressY = scrY;
    }

    @Override
    public void Released(float scrX, float scrY, int pointer) {
        int point = getSkillNO(scrX, scrY);
        // A tap needs the same node on press and release, no drag and no HUD press; active skills
        // open info status -10, others -9.
        if (point == pressMenu && point >= 0 && !isSwiping && !isPressHUD) {
            selID = point;
            if (SkillTree_Def.isActiveSkill(selID)) {
                setInfoStatus((byte) -10);
            } else {
                setInfoStatus((byte) -9);
            }
            initSkillSta();
        }
        // Saves the offset as the base for the next drag.
        pressX2 = skillX;
        pressY2 = skillY;
        pressMenu = -1;

        isSwiping = false;
        isPressHUD = false;
    }

    @Override
    public void Move(float scrX, float scrY, int pointer) {
        // Offset is the saved base plus the finger's travel since Pressed, e.g. base 100, press at
        // y 500 and finger at 460 give skillY 60 before clamping.
        skillX = scrX - pressX;
        skillX += pressX2;
        skillY = scrY - pressY;
        skillY += pressY2;

        // Latches once the finger is 10 px from the press point and stays set until Released.
        if (GameMath.GetDistance(pressX, pressY, scrX, scrY) >= 10.0f) {
            isSwiping = true;
        }
        toSide();
    }

    @Override
    public void PressedHUD(float scrX, float scrY, int pointer) {
        // Only button 2 sets a flag on press; the rest act on release.
        pressMenuHUD = getPointNum(curHUDArea, scrX, scrY, (byte) 1);
        switch (pressMenuHUD) {
            case 2:
                isPressHUD = true;
                break;
        }
    }

    @Override
    public void ReleasedHUD(float scrX, float scrY, int pointer) {
        int point = getPointNum(curHUDArea, scrX, scrY, (byte) 2);
        // Acts only when released on the pressed button; reset opens dialog 52 when getNum_科技重置券
        // is at least one and dialog 51 otherwise.
        if (point == pressMenuHUD) {
            switch (point) {
                case 0:
                    InterstellarCover.setST(ST_BIGMISSION);
                    break;
                case 2:
                    if (isPressHUD) {
                        if ((savedata[0].userData.getNum_科技重置券()) >= 1) {
                            setDialog((byte) 52);
                        } else {
                            setDialog((byte) 51);
                        }
                    }
                    break;
            }
        }
        pressMenuHUD = -1;
    }

    @Override
    public void MoveHUD(float scrX, float scrY, int pointer) {
    }
}
