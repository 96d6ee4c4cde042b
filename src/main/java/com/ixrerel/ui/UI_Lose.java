/*
 * Shows the end-of-battle result panel over the still-drawn play scene. Money and gem totals count
 * up, the five box slots open one after another, and then the item cards fly into a scrollable
 * grid. itemStatus moves from ITEMSTATUS_开宝箱 (or ITEMSTATUS_没有宝箱 when no items exist) to
 * ITEMSTATUS_开完宝箱. run advances the shared counters, while the draw methods advance boxOpenTime
 * and the automatic grid scroll. init must run before run or paintHUD, because it builds
 * curHUDArea, lays out the items and resets every counter. The HUD touch handlers act on buttons
 * in areas 1–3 and drag the grid vertically.
 */
package com.ixrerel.ui;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.role.AfterBattleItem;

public class UI_Lose extends AllUI {

    /**
     * Assigned only inside setItemStatus. The default 0 equals ITEMSTATUS_开宝箱, so asking a fresh
     * instance for that state takes no branch there.
     */
    public byte         itemStatus;                           // 当前场景
    public final byte   ITEMSTATUS_开宝箱      = 0;
    public final byte   ITEMSTATUS_没有宝箱     = 1;
    public final byte   ITEMSTATUS_开完宝箱     = 2;

    /**
     * Set true by the area-2 release while in ITEMSTATUS_开宝箱. Until then boxTime stays 0 and no
     * box animates.
     */
    public boolean      isOpened;
    /**
     * The field is only consulted through isCanControl() in the ITEMSTATUS_开完宝箱 state; in the
     * other states input is accepted regardless.
     */
    public boolean      isCanControl;                         // 彻底开完宝箱后才能点关门,重来,存坞
    /**
     * Frames since opening started, counted in run. A box animates once boxTime reaches its
     * boxOpenStartTime entry.
     */
    public int          boxTime;

    /**
     * Index i belongs to item tier i+1 and holds the boxTime frame at which that tier's box starts
     * animating.
     */
    public int[]        boxOpenStartTime       = new int[5];
    /**
     * Per-box animation frame counters. They are incremented in the draw methods, not in run, so
     * they advance once per paintHUD call.
     */
    public int[]        boxOpenTime            = new int[5];

    /**
     * Also sets the finish point, because the last box counts as done at perFanyeTime + 11 = 23
     * frames.
     */
    public final int    perFanyeTime           = 12;          // 每个卡片飞到位置的时间

    /**
     * Frames spent in ITEMSTATUS_开完宝箱. It drives the staggered card appearance and auto-scroll in
     * draw开完宝箱.
     */
    public int          time_开完宝箱;

    /**
     * Grid cell spacing for a 6-column layout: 6 × 120 = 720 wide and 2 rows × 108 = 216 high,
     * which matches the clip window in draw开完宝箱.
     */
    public final int    itemjianjuX            = 120;
    public final int    itemjianjuY            = 108;

    /**
     * Actions 4 to 8 of this sprite are the five box slots (action i + 3 for tier i).
     */
    public Playerr      boxAction              = new Playerr(Sys.spriteRoot + "TX_dropitems", true, true, false);

    /**
     * True only between a press on areas 6–17 and the next release. MoveHUD scrolls only while it
     * is set.
     */
    public boolean      isMovingItem;
    public float        moveY;
    public float        pressY;                               // 画面的初始触摸点
    public float        pressY2;                              // 战利品移动位置的初始点

    /**
     * Coins count up over this many frames. The crystal count-up waits until uiTime reaches the
     * same value.
     */
    public int/* 彩糖、晶石涨升过程 */totalGetGoinTime    = 60;
    public float        snapGetGoinNum         = 0;
    public float        snapGetGoinSpeed       = 0;
    public int          totalGetCrystalTime    = 15;
    public float        snapGetCrystalNum      = 0;
    public float        snapGetCrystalSpeed    = 0;

    /**
     * Acts only on a real change. Entering either end state while the teach finish step is 0 sets
     * that step to 2000.
     */
    public void setItemStatus(byte nextItemSta) {
        if (itemStatus != nextItemSta) {
            if ((nextItemSta == ITEMSTATUS_没有宝箱 || nextItemSta == ITEMSTATUS_开完宝箱) && StaticsVariables.savedata[0].teachData.getTeach_Finish_step() == 0) {
                InterstellarCover.teach.setFinishStep((short) 2000);
            }
            itemStatus = nextItemSta;
        }
    }

    /**
     * Chooses frame 2 of the panel for mission 20 and frame 1 otherwise. paintHUD makes the same
     * choice, so hit areas match what is drawn.
     */
    @Override
    public void init() {
        super.init();
        curImgHUD = new Playerr(Sys.spriteRoot + "UI_finish", true, true, false);

        if (curMission == 20) {
            curHUDArea = curImgHUD.getAction(0).getFrameId(2).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
        } else {
            curHUDArea = curImgHUD.getAction(0).getFrameId(1).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
        }

        // Sorting happens before the layout loop, so grid positions follow the sorted order.
        AfterBattleItem.sortAfterBattleItem();
        for (int i = 0; i < afterBattleItems.size(); i++) {
            // Row-major placement from area 6's centre. For example i = 7 gives column 1 and row
            // 1, so x = cx + 120 and y = cy − 10 + 108.
            afterBattleItems.get(i).x = curHUDArea[6].centerX() + (i % 6) * itemjianjuX;
            afterBattleItems.get(i).y = curHUDArea[6].centerY() - 10 + (i / 6) * itemjianjuY;
        }
        // Runs after layout and decides whether input starts enabled.
        initItemStatus();

        // 初始化各reactTime
        isOpened = false;
        // 开宝箱时动画初始化
        initBoxOpenStartTime();
        boxTime = 0;
        time_开完宝箱 = 0;

        // itemPianYiY is the grid scroll offset (0 is the top) and maxItemPianUiY is its lowest
        // allowed value. Both grow negative as extra rows scroll in.
        itemPianYiY = 0;
        maxItemPianUiY = 0;
        pressY2 = 0;
        pressY = 0;

        // 彩糖、晶石增长初始化
        initCoinAndCrystalUpSpeed();
    }

    /**
     * Per-frame increments that reach the totals over their windows. For example 300 money / 60 =
     * 5 per frame and 30 gems / 15 = 2 per frame. A zero total gives speed 0, and the count stays
     * 0.
     */
    public void initCoinAndCrystalUpSpeed() {
        snapGetGoinSpeed = ((float) curGetMoney.getIntValue()) / totalGetGoinTime;
        snapGetGoinNum = 0;
        snapGetCrystalSpeed = ((float) curGetGem.getIntValue()) / totalGetCrystalTime;
        snapGetCrystalNum = 0;
    }

    /**
     * Clamps the offset into [maxItemPianUiY, 0]. With a minimum of −80, an offset of −100 becomes
     * −80 and an offset of 20 becomes 0.
     */
    public void toSide() {
        if (itemPianYiY <= maxItemPianUiY) {
            itemPianYiY = maxItemPianUiY;
        }
        if (itemPianYiY >= 0) {
            itemPianYiY = 0;
        }
    }

    /**
     * Only tiers that have items get start frames, 8 frames apart and in tier order. If tiers 1
     * and 3 have items, the result is 1, 99999999, 9, ….
     */
    public void initBoxOpenStartTime() {
        int trunID = 0;
        for (int i = 0; i < boxOpenStartTime.length; i++) {
            if (AfterBattleItem.getBattleItemNum(i + 1) > 0) {
                boxOpenStartTime[i] = trunID * 8 + 1;
                trunID++;
            } else if (AfterBattleItem.getBattleItemNum(i + 1) <= 0) {
                boxOpenStartTime[i] = 99999999;// 不可能到达的大数,也就是没有宝箱
            }
            // Counters are reset here so that reopening restarts every box animation from frame 0.
            boxOpenTime[i] = 0;
        }
    }

    /**
     * With no items, controls start enabled. Otherwise isCanControl is false, but isCanControl()
     * still returns true in ITEMSTATUS_开宝箱, so the open button works.
     */
    public void initItemStatus() {
        if (AfterBattleItem.getAllBattleItemNum() <= 0) {
            setItemStatus(ITEMSTATUS_没有宝箱);
            isCanControl = true;
        } else {
            isCanControl = false;
            setItemStatus(ITEMSTATUS_开宝箱);
        }
    }

    /**
     * Returns false only in ITEMSTATUS_开完宝箱 while the field is false, meaning while cards are
     * still flying in.
     */
    public boolean isCanControl() {
        if (itemStatus != ITEMSTATUS_开完宝箱 || isCanControl) {
            return true;
        }
        return false;
    }

    /**
     * Per-frame update covering the one-time dialog, item updates, the two count-ups and the state
     * transition out of box opening.
     */
    @Override
    public void run() {
        super.run();

        // Checked only on the frame where uiTime equals 3. Dialog −51 or −52 is chosen for
        // missions up to 7, and later missions get none.
        if (uiTime == 3) {
            if (savedata[0].teachData.teach_Finish_step >= 10000) {
                if (curMission <= 4) {
                    this.setDialog((byte) -51);
                } else if (curMission > 4 && curMission <= 7) {
                    this.setDialog((byte) -52);
                }
            }
        }
        for (int i = 0; i < afterBattleItems.size(); i++) {
            AfterBattleItem ab = afterBattleItems.get(i);
            ab.run();
        }

        // The coin count starts at once, and the clamp keeps float steps from passing the total.
        if (uiTime >= 0) {
            snapGetGoinNum = snapGetGoinNum + snapGetGoinSpeed;
            if (snapGetGoinNum >= curGetMoney.getIntValue()) {
                snapGetGoinNum = curGetMoney.getIntValue();
            }
        }
        // Gems start counting only after the coin window, so the two numbers rise one after the
        // other.
        if (uiTime >= totalGetGoinTime) {
            snapGetCrystalNum = snapGetCrystalNum + snapGetCrystalSpeed;
            if (snapGetCrystalNum >= curGetGem.getIntValue()) {
                snapGetCrystalNum = curGetGem.getIntValue();
            }
        }

        switch (itemStatus) {
        case ITEMSTATUS_开宝箱:
            if (isOpened) {
                boxTime++;
                // Scans from tier 5 down to the highest tier that has items. Start frames grow
                // with the tier, so that box finishes last, and only its counter decides when the
                // state ends.
                for (int i = boxOpenStartTime.length - 1; i >= 0; i--) {
                    if (AfterBattleItem.getBattleItemNum(i + 1) > 0) {
                        if (boxOpenTime[i] >= perFanyeTime + 11) {// 最后一个宝箱开完了
                            setItemStatus(ITEMSTATUS_开完宝箱);
                            time_开完宝箱 = 0;
                        }
                        break;
                    }
                }
            } else {
                // Holds boxTime at 0 until opened, so all start comparisons stay false.
                boxTime = 0;
            }
            break;
        case ITEMSTATUS_没有宝箱:

            break;
        case ITEMSTATUS_开完宝箱:
            // Drives the card timing in draw开完宝箱.
            time_开完宝箱++;
            break;
        }

    }

    /**
     * Draws the play scene underneath the result panel.
     */
    @Override
    public void paint(Graphics g) {

        InterstellarCover.play.paint(g);
    }

    /**
     * The panel frame index matches the one used by init, so curHUDArea lines up with the art.
     */
    @Override
    public void paintHUD(Graphics g) {

        InterstellarCover.play.paintHUD(g);

        drawMengban(g);

        if (curMission == 20) {
            curImgHUD.getAction(0).getFrameId(2).paintFrame(g, Global.scrWidth / 2, Global.scrHeight / 2, 0, false, 1, 1);

            font.drawString(g, this.curLan.endLessMode, curHUDArea[21].centerX() , curHUDArea[21].centerY() - 1, 3, 0xff03cbea, 0xff00ffff, 28);
            // Shows the cleared waves (waveNO − 1) and the time. For example 125430 ms gives 2
            // min, 5 s and 43 hundredths.
            if (waveNO >= 2) {
                int timeMin = UI_PlayEvent.endLessWavetime / 1000 / 60;
                int timeS = (UI_PlayEvent.endLessWavetime / 1000) % 60;
                int timeMS = (UI_PlayEvent.endLessWavetime / 10) % 100;

                this.drawName(g, this.curLan.tongguanboshu + " : " + (waveNO - 1) + "    " + this.curLan.tongguanshijian + " : " + timeMin + " '" + timeS + " \"" + timeMS, curHUDArea[18].centerX() + 150, curHUDArea[18].centerY(), 3, 30, 1);

                if (InterstellarCover.play.isNewWaveRecord) {
                    // The text size toggles between 25 and 22 every 8 AllTime ticks.
                    font.drawString(g, this.curLan.newRecord, curHUDArea[19].centerX(), curHUDArea[19].centerY() - 35, 3, 0xffff0000, (AllTime / 8) % 2 == 0 ? 25 : 22);
                }
            }

        } else {
            curImgHUD.getAction(0).getFrameId(1).paintFrame(g, Global.scrWidth / 2, Global.scrHeight / 2, 0, false, 1, 1);
        }

        // The icon pulses between scale 0.8 and 1.0 while the count is still below its total.
        float scaleGold = 1f;
        if (snapGetGoinNum < curGetMoney.getIntValue()) {
            scaleGold = 0.9f + 0.1f * MathUtils.sin(AllTime / 1.5f);
        }
        curImgHUD.getAction(8).getFrameId(0).paintFrame(g, curHUDArea[4].x - 10, curHUDArea[4].centerY(), 0, false, scaleGold, scaleGold);
        font.drawString(g, (int) snapGetGoinNum + "", curHUDArea[4].x + 20, curHUDArea[4].centerY(), 6, 0xff000000, 0xffffff00, 25);

        float scaleCrystal = 1f;
        // The gem icon pulses only once its count-up has begun and has not yet finished.
        if (uiTime >= totalGetGoinTime && snapGetCrystalNum < curGetGem.getIntValue()) {
            scaleCrystal = 0.9f + 0.1f * MathUtils.sin(AllTime / 1.5f);
        }
        curImgHUD.getAction(8).getFrameId(1).paintFrame(g, curHUDArea[5].x - 10, curHUDArea[5].centerY(), 0, false, scaleCrystal, scaleCrystal);
        font.drawString(g, (int) snapGetCrystalNum + "", curHUDArea[5].x + 20, curHUDArea[5].centerY(), 6, 0xff000000, 0xff00ffff, 25);

        switch (itemStatus) {
        case ITEMSTATUS_开宝箱:

            draw开宝箱(g);

            break;
        case ITEMSTATUS_没有宝箱:

            draw没有宝箱(g);

            break;
        case ITEMSTATUS_开完宝箱:

            draw开完宝箱(g);

            break;
        }

    }

    /**
     * Slot i is drawn at x = cx + i × 135 − 80, so slot 1 sits at cx + 55 and slot 5 at cx + 595.
     * Tiers with the unreachable start frame stay on frame 0.
     */
    public void draw开宝箱(Graphics g) {
        for (int i = 1; i < 6; i++) {
            int num = AfterBattleItem.getBattleItemNum(i);
            if (isOpened && boxTime >= boxOpenStartTime[i - 1]) {
                // Incrementing here is what lets run see the last box finish. Without paintHUD
                // calls the state would not advance.
                boxOpenTime[i - 1]++;
                if (boxOpenTime[i - 1] == 2) {
                    // The sound fires when the counter reaches 2, so each box plays it once per
                    // opening.
                    StaticsVariables.sound.playSound(SOUND_开宝箱);
                }
                boxAction.getAction(i + 3).getFrameId((boxOpenTime[i - 1] / 1) % 60).paintFrame(g, curHUDArea[6].centerX() + i * 135 - 80, curHUDArea[6].centerY() + 40, 0, true, 0.4f, 0.4f);
            } else {
                boxAction.getAction(i + 3).getFrameId(0).paintFrame(g, curHUDArea[6].centerX() + i * 135 - 80, curHUDArea[6].centerY() + 40, 0, true, 0.4f, 0.4f);
            }
            // The count is drawn even when it is 0.
            font.drawString(g, "X " + num, curHUDArea[6].centerX() + i * 135 - 80, curHUDArea[6].centerY() + 40 + 60, 3, 0xffffffff, 20);

        }

        curImgHUD.getAction(3).getFrameId(pressMenuHUD == 2 ? 1 : 0).paintFrame(g, curHUDArea[2].centerX(), curHUDArea[2].centerY(), 0, false, 1, 1);
        font.drawString(g, this.curLan.openAll, curHUDArea[2].centerX(), curHUDArea[2].centerY() - 1, 3, 0xff000000, 0xffffffff, pressMenuHUD == 2 ? 22 : 20);
    }

    /**
     * Same box row as draw开宝箱 but with no sound. The buttons depend on playMode.
     */
    public void draw没有宝箱(Graphics g) {
        for (int i = 1; i < 6; i++) {
            int num = AfterBattleItem.getBattleItemNum(i);
            if (isOpened && boxTime >= boxOpenStartTime[i - 1]) {
                boxOpenTime[i - 1]++;

                boxAction.getAction(i + 3).getFrameId((boxOpenTime[i - 1] / 1) % 60).paintFrame(g, curHUDArea[6].centerX() + i * 135 - 80, curHUDArea[6].centerY() + 40, 0, true, 0.4f, 0.4f);
            } else {
                boxAction.getAction(i + 3).getFrameId(0).paintFrame(g, curHUDArea[6].centerX() + i * 135 - 80, curHUDArea[6].centerY() + 40, 0, true, 0.4f, 0.4f);
            }
            font.drawString(g, "X " + num, curHUDArea[6].centerX() + i * 135 - 80, curHUDArea[6].centerY() + 40 + 60, 3, 0xffffffff, 20);
        }
        // Normal mode offers areas 1–3. Treasure mode shows only area 2, labelled back.
        if (playMode == PLAYMODE_正常) {
            curImgHUD.getAction(3).getFrameId(pressMenuHUD == 1 ? 1 : 0).paintFrame(g, curHUDArea[1].centerX(), curHUDArea[1].centerY(), 0, false, 1, 1);
            font.drawString(g, this.curLan.backMenu, curHUDArea[1].centerX(), curHUDArea[1].centerY() - 1, 3, 0xff000000, 0xffffffff, pressMenuHUD == 1 ? 22 : 20);
            curImgHUD.getAction(3).getFrameId(pressMenuHUD == 2 ? 1 : 0).paintFrame(g, curHUDArea[2].centerX(), curHUDArea[2].centerY(), 0, false, 1, 1);
            font.drawString(g, this.curLan.restart, curHUDArea[2].centerX(), curHUDArea[2].centerY() - 1, 3, 0xff000000, 0xffffffff, pressMenuHUD == 2 ? 22 : 20);
            curImgHUD.getAction(3).getFrameId(pressMenuHUD == 3 ? 1 : 0).paintFrame(g, curHUDArea[3].centerX(), curHUDArea[3].centerY(), 0, false, 1, 1);
            font.drawString(g, this.curLan.dock, curHUDArea[3].centerX(), curHUDArea[3].centerY() - 1, 3, 0xff000000, 0xffffffff, pressMenuHUD == 3 ? 22 : 20);
        } else if (playMode == PLAYMODE_寻宝) {
            curImgHUD.getAction(3).getFrameId(pressMenuHUD == 2 ? 1 : 0).paintFrame(g, curHUDArea[2].centerX(), curHUDArea[2].centerY(), 0, false, 1, 1);
            font.drawString(g, this.curLan.back, curHUDArea[2].centerX(), curHUDArea[2].centerY() - 1, 3, 0xff000000, 0xffffffff, pressMenuHUD == 2 ? 22 : 20);
        }

    }

    public void draw开完宝箱(Graphics g) {
        // The clip window is 6 columns × 120 wide and 2 rows × 108 high, so rows beyond the second
        // are hidden until scrolled into view.
        clipF(g, curHUDArea[6].x, curHUDArea[6].y, 720, 216);
        for (int i = 0; i < afterBattleItems.size(); i++) {
            // Cards past the first two rows get 12 extra frames of delay per extra row. This
            // equals the scroll window, so a new row appears only after it has scrolled in.
            int upMoveNum = 0;
            if (i < 12) {
                upMoveNum = 0;
            } else if (i >= 12) {
                upMoveNum = (i - 12) / 6 + 1;
            }
            // Example: card 12 appears at 60 + 12 = 72 and card 13 at 65 + 12 = 77.
            int cha = i * 5 + upMoveNum * 12;/* 卡牌飞移/移动时间差 */
            // Only the first card of each new row drives the auto-scroll. Over its 12 frames the
            // offset moves −9 per frame, with +1 on the last, a net −107 when one paintHUD follows
            // each run step.
            if (i >= 12 && i % 6 == 0) {/* 后续卡牌飞行规则 */
                if (time_开完宝箱 >= cha - perFanyeTime && time_开完宝箱 < cha) {
                    if (!isCanControl()) {
                        itemPianYiY = itemPianYiY - 9f;
                        if (time_开完宝箱 == cha - 1) {
                            itemPianYiY = itemPianYiY + 1;
                        }

                        // Keeps the scroll limit and the drag base at the auto-scrolled position,
                        // so later drags can reach the bottom but not go past it.
                        maxItemPianUiY = itemPianYiY;
                        pressY2 = itemPianYiY;
                    }
                }
            }
            if (time_开完宝箱 >= cha) {
                AfterBattleItem ab = afterBattleItems.get(i);
                ab.paint(g);
            }
            // Input is enabled perFanyeTime frames after the last card appears. The counter rises
            // by 1 per frame, so the equality is hit.
            if (i == afterBattleItems.size() - 1 && time_开完宝箱 == cha + perFanyeTime) {
                isCanControl = true;
            }
        }
        g.resetClip();

        if (playMode == PLAYMODE_正常) {
            curImgHUD.getAction(3).getFrameId(pressMenuHUD == 1 ? 1 : 0).paintFrame(g, curHUDArea[1].centerX(), curHUDArea[1].centerY(), 0, false, 1, 1);
            font.drawString(g, this.curLan.backMenu, curHUDArea[1].centerX(), curHUDArea[1].centerY() - 1, 3, 0xff000000, 0xffffffff, pressMenuHUD == 1 ? 22 : 20);
            curImgHUD.getAction(3).getFrameId(pressMenuHUD == 2 ? 1 : 0).paintFrame(g, curHUDArea[2].centerX(), curHUDArea[2].centerY(), 0, false, 1, 1);
            font.drawString(g, this.curLan.restart, curHUDArea[2].centerX(), curHUDArea[2].centerY() - 1, 3, 0xff000000, 0xffffffff, pressMenuHUD == 2 ? 22 : 20);
            curImgHUD.getAction(3).getFrameId(pressMenuHUD == 3 ? 1 : 0).paintFrame(g, curHUDArea[3].centerX(), curHUDArea[3].centerY(), 0, false, 1, 1);
            font.drawString(g, this.curLan.dock, curHUDArea[3].centerX(), curHUDArea[3].centerY() - 1, 3, 0xff000000, 0xffffffff, pressMenuHUD == 3 ? 22 : 20);
        } else if (playMode == PLAYMODE_寻宝) {
            curImgHUD.getAction(3).getFrameId(pressMenuHUD == 2 ? 1 : 0).paintFrame(g, curHUDArea[2].centerX(), curHUDArea[2].centerY(), 0, false, 1, 1);
            font.drawString(g, this.curLan.back, curHUDArea[2].centerX(), curHUDArea[2].centerY() - 1, 3, 0xff000000, 0xffffffff, pressMenuHUD == 2 ? 22 : 20);
        }

    }

    /**
     * Touches outside the HUD are ignored; only the HUD handlers act.
     */
    @Override
    public void Pressed(float x, float y, int pointer) {
    }

    @Override
    public void Released(float x, float y, int pointer) {
    }

    @Override
    public void Move(float x, float y, int pointer) {
    }

    /**
     * Records the pressed area for highlight and release matching. A press in areas 6–17 also
     * starts a grid drag from y.
     */
    @Override
    public void PressedHUD(float x, float y, int pointer) {
        if (isCanControl()) {
            pressMenuHUD = getPointNum(curHUDArea, x, y, (byte) 1);
            if (pressMenuHUD == 6 || pressMenuHUD == 7 || pressMenuHUD == 8 || pressMenuHUD == 9 || pressMenuHUD == 10 || pressMenuHUD == 11 || pressMenuHUD == 12 || pressMenuHUD == 13 || pressMenuHUD == 14 || pressMenuHUD == 15 || pressMenuHUD == 16 || pressMenuHUD == 17) {
                pressY = y;
                isMovingItem = true;
            }
        }

    }

    /**
     * A button acts only when the release lands in the same area as the press. dialog 98 replaces
     * the transition when the feedback mission equals curMission and dialogType is 0.
     */
    @Override
    public void ReleasedHUD(float x, float y, int pointer) {
        if (isCanControl()) {
            int point = getPointNum(curHUDArea, x, y, (byte) 2);
            if (point == pressMenuHUD) {
                switch (point) {
                case 1:// 回首页
                    if (playMode == PLAYMODE_正常) {
                        if (itemStatus == ITEMSTATUS_没有宝箱 || itemStatus == ITEMSTATUS_开完宝箱) {
                            if (localUserData.getFeedbackMission() == curMission && dialogType == 0) {
                                setDialog((byte) 98);
                            } else {
                                InterstellarCover.setST(ST_BIGMISSION);
                            }
                        }
                    }

                    break;
                case 2:// 重开
                    if (playMode == PLAYMODE_正常) {
                        switch (itemStatus) {
                        case ITEMSTATUS_开宝箱:
                            // The guard keeps repeated presses from restarting the box timings
                            // once opening has begun.
                            if (!isOpened) {
                                isOpened = true;
                                initBoxOpenStartTime();
                                boxTime = 0;
                            }
                            break;
                        case ITEMSTATUS_没有宝箱:
                        case ITEMSTATUS_开完宝箱:
                            if (localUserData.getFeedbackMission() == curMission && dialogType == 0) {
                                setDialog((byte) 98);
                            } else {
                                InterstellarCover.setST(ST_LOAD);
                            }
                            break;
                        }
                    } else if (playMode == PLAYMODE_寻宝) {
                        switch (itemStatus) {
                        case ITEMSTATUS_开宝箱:
                            if (!isOpened) {
                                isOpened = true;
                                initBoxOpenStartTime();
                                boxTime = 0;
                            }
                            break;
                        case ITEMSTATUS_没有宝箱:
                        case ITEMSTATUS_开完宝箱:
                            if (localUserData.getFeedbackMission() == curMission && dialogType == 0) {
                                setDialog((byte) 98);
                            } else {
                                InterstellarCover.setST(ST_BIGMISSION);
                            }
                            break;
                        }
                    }
                    break;
                case 3:// 存坞
                    if (playMode == PLAYMODE_正常) {
                        if (itemStatus == ITEMSTATUS_没有宝箱 || itemStatus == ITEMSTATUS_开完宝箱) {
                            if (localUserData.getFeedbackMission() == curMission && dialogType == 0) {
                                setDialog((byte) 98);
                            } else {
                                InterstellarCover.setST(ST_DOCK);
                            }
                        }
                    }
                    break;
                }
            }
            // Saves the current offset as the new drag base so the next drag continues from where
            // this one stopped.
            if (itemStatus == ITEMSTATUS_开完宝箱 && isCanControl()) {
                pressY2 = itemPianYiY;
            }
            // Clears the highlight and ends any drag.
            pressMenuHUD = -1;

            isMovingItem = false;
        }
    }

    /**
     * The offset follows the finger from the saved base. For example, base −50 with a press at 400
     * and a move to 430 gives −20 before clamping.
     */
    @Override
    public void MoveHUD(float x, float y, int pointer) {
        if (isCanControl()) {
            switch (itemStatus) {
            case ITEMSTATUS_开完宝箱:
                if (isMovingItem) {
                    itemPianYiY = y - pressY;
                    itemPianYiY += pressY2;
                    toSide();// 防止拉到正常范围之外
                }
                break;
            }

        }
    }

}
