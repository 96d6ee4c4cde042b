/*
 * Runs the victory screen drawn on top of the finished battle scene. After init, run advances the
 * timed counters each tick: the coin count-up, then the crystal count-up, the box timer and the
 * reveal clock. paintHUD draws the panel, the stars, both counters and one of three item phases
 * chosen by itemStatus. The box phase switches to the reveal phase once the last non-empty box
 * type has played enough opening frames. The reveal phase scrolls the item grid row by row and
 * then unlocks input. Several counters advance inside the draw methods rather than in run, so
 * their pace follows the paint rate.
 */
package com.ixrerel.ui;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.def.SpriteAppear_Def;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.role.AfterBattleItem;

/**
 * Relies on inherited state such as uiTime, AllTime, curHUDArea, afterBattleItems, settleRewards,
 * itemPianYiY, maxItemPianUiY and pressMenuHUD, which the methods below read and write.
 */
public class UI_Win extends AllUI {
    /**
     * Ticks since open-all was tapped: run counts it only in the box phase after isOpened is set,
     * and holds it at 0 before that; each box type starts animating when it reaches that type's
     * boxOpenStartTime.
     */
    public int boxTime;
    /**
     * Draw scale per star slot: init sets earned stars to 3.0 and drawGetStar shrinks them to 1;
     * unearned slots stay 0 but are never drawn.
     */
    public float[] starScale = new float[3];

    /**
     * Holds one of the three ITEMSTATUS values; change it through setItemStatus so the tutorial
     * step check runs.
     */
    public byte itemStatus;
    public boolean isCanControl;    //是否能控制Item组的移动
    /**
     * Set when a press lands in hit areas 6 through 17 and cleared on every controllable release;
     * MoveHUD only drags the grid while it is true.
     */
    public boolean isMovingItem;    //是否正在移动Item组
    public float moveY;
    /**
     * Y of the press that began the current drag; MoveHUD measures the drag distance from it.
     */
    public float pressY;
    /**
     * Scroll offset at the start of a drag; the auto-scroll in draw开完宝箱 also updates it, so a
     * later drag continues from the scrolled position.
     */
    public float pressY2;
    /**
     * Box phase while rewards are still boxed, no-box phase when there are no rewards, reveal
     * phase after all boxes have opened.
     */
    public final byte
            ITEMSTATUS_开宝箱 = 0,
            ITEMSTATUS_没有宝箱 = 1,
            ITEMSTATUS_开完宝箱 = 2;

    /**
     * Reveal clock: reset on entering the reveal phase in run, incremented each tick there, and
     * read by draw开完宝箱 to schedule each item and the row scrolls.
     */
    public int time_开完宝箱;

    /**
     * Repeating the current status does nothing, so the tutorial check runs only on a real change.
     * Entering either final phase while the tutorial finish step is still 0 sets it to 2000;
     * entering the box phase leaves it alone.
     */
    public void setItemStatus(byte nextItemSta) {
        if (itemStatus != nextItemSta) {
            if (nextItemSta == ITEMSTATUS_没有宝箱 ||
                    nextItemSta == ITEMSTATUS_开完宝箱) {
                if (StaticsVariables.savedata[0].teachData
                        .getTeach_Finish_step() == 0) {
                    InterstellarCover.teach.setFinishStep((short) 2000);
                }
            }
            itemStatus = nextItemSta;
        }
    }

    /**
     * Indexed by item type minus 1; holds the boxTime at which that type's box starts opening, or
     * 99999999 for empty types so they never start.
     */
    public int[] boxOpenStartTime = new int[5];
    /**
     * Counts the opening frames already played; the draw methods increment it once per paint, and
     * run reads it to detect that opening is complete.
     */
    public int[] boxOpenTime = new int[5];//开宝箱时间
    /**
     * Base timing unit of 12 ticks: boxes start two thirds of it apart (8), completion needs twice
     * it minus one frames (23), and the opening animation cycles over five times it (60).
     */
    public final int perFanyeTime = 12;
    /**
     * Set only by tapping area 2 during the box phase, and cleared again in init.
     */
    public boolean isOpened;//是否打开宝箱

    /**
     * Grid spacing: six columns 120 apart and rows 108 apart, matching the 720 by 216 clip used in
     * the reveal phase.
     */
    public final int itemjianjuX = 120;
    public final int itemjianjuY = 108;
    
    /**
     * Loaded once in the constructor and reused across init calls; box types 1 to 5 use its
     * actions 4 to 8.
     */
    public Playerr boxAction;    //宝箱动作包

	/**
	 * Loads only the box sprite, which never changes; init reloads the panel sprite on every
	 * entry.
	 */
	public UI_Win() {
		boxAction = new Playerr(Sys.spriteRoot + "TX_dropitems", true, true,
				false);
	}

    @Override
    public void init() {
        // Base initialisation runs first, before the state below is rebuilt.
        super.init();
        // Hit areas are built around the screen centre; the code uses areas 1 to 3 as buttons, 4
        // and 5 for the counters, 6 for the item grid and 18 to 20 for the star slots.
        curImgHUD = new Playerr(Sys.spriteRoot + "UI_finish", true, true, false);
        curHUDArea = curImgHUD.getAction(0).getFrame(0)
                .getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);

        // Only earned stars get the 3.0 start scale, which they shrink from when they appear.
        for (int i = 0; i < starScale.length; i++) {
            if (settleRewards.missionStar[i]) {
                starScale[i] = 3.0f;
            } else {
                starScale[i] = 0;
            }
        }

        // Sorting comes before the layout loop, so grid order follows the sorted list.
        AfterBattleItem.sortAfterBattleItem();

        //确定的获得的物品位置
        for (int i = 0; i < afterBattleItems.size(); i++) {
            // Items fill six columns and then wrap: i = 7 gives column 1 and row 1, so it sits at
            // centreX + 120 and centreY - 10 + 108.
            afterBattleItems.get(i).x = curHUDArea[6].centerX() + i % 6
                    * itemjianjuX;
            afterBattleItems.get(i).y = curHUDArea[6].centerY() - 10 + i / 6
                    * itemjianjuY;
        }

        // Decides the starting phase and the isCanControl flag before the box timings are reset.
        initItemStatus();
        isOpened = false;
        initBoxOpenStartTime();
        boxTime = 0;
        time_开完宝箱 = 0;
        // The scroll offset and its lower limit both restart at 0, so the grid starts unscrolled
        // and cannot be dragged until auto-scroll lowers the limit.
        itemPianYiY = 0;
        maxItemPianUiY = 0;
        pressY2 = 0;
        pressY = 0;
        // Must run after curGetMoney and curGetGem hold this battle's totals, since the per-tick
        // increments derive from them.
        initCoinAndCrystalUpSpeed();
    }

    /**
     * Durations in ticks: coins count up over 60, and crystals over 15 once the coin count-up
     * ends.
     */
    public int totalGetGoinTime = 60, //增到总时间
            totalGetCrystalTime = 15;
    /**
     * Displayed running totals and their per-tick increments, kept as floats so fractional steps
     * accumulate.
     */
    public float snapGetGoinNum = 0, //瞬间增多的金币大小
            snapGetGoinSpeed = 0,
            snapGetCrystalNum = 0,//瞬间增多的晶石大小
            snapGetCrystalSpeed = 0;

    /**
     * Speed is total divided by duration in floating point, so small totals still advance: 45
     * coins gives 0.75 per tick and reaches 45 at tick 60, where run clamps it. A zero total gives
     * zero speed, so the display stays 0.
     */
    public void initCoinAndCrystalUpSpeed() {
        snapGetGoinSpeed = (float) curGetMoney.getIntValue() / totalGetGoinTime;
        snapGetGoinNum = 0;
        snapGetCrystalSpeed = (float) curGetGem.getIntValue()
                / totalGetCrystalTime;
        snapGetCrystalNum = 0;
    }

    /**
     * Keeps the scroll offset between maxItemPianUiY, the deepest point auto-scroll reached, and
     * 0. The 0 bound is checked last, so it wins if the two bounds ever cross.
     */
    public void toSide() {
        if (itemPianYiY <= maxItemPianUiY) {
            itemPianYiY = maxItemPianUiY;
        }
        if (itemPianYiY >= 0) {
            itemPianYiY = 0;
        }
    }

    //初始化宝箱打开的时间顺序
    public void initBoxOpenStartTime() {
        // trunID counts the non-empty types seen so far. trunID * 12 * 2 / 3 is evaluated left to
        // right as an exact multiple of 8. So if only types 1, 3 and 4 have items, they start at
        // ticks 1, 9 and 17.
        int trunID = 0;
        for (int i = 0; i < boxOpenStartTime.length; i++) {
            if (AfterBattleItem.getBattleItemNum(i + 1) > 0) {
                boxOpenStartTime[i] = 1 + trunID * perFanyeTime * 2 / 3;
                trunID++;
            } else if (AfterBattleItem.getBattleItemNum(i + 1) <= 0) {
                boxOpenStartTime[i] = 99999999;
            }
            // Clearing the frame counters restarts both the animation and its sound cue whenever
            // the timings are rebuilt.
            boxOpenTime[i] = 0;
        }
    }

    //初始化物品状态
    public void initItemStatus() {
        // With no rewards the boxes are skipped and input is unlocked at once. Otherwise the flag
        // starts false, which only matters once the reveal phase begins, because isCanControl()
        // reads it there.
        if (AfterBattleItem.getAllBattleItemNum() <= 0) {
            setItemStatus(ITEMSTATUS_没有宝箱);
            isCanControl = true;
        } else {
            isCanControl = false;
            setItemStatus(ITEMSTATUS_开宝箱);
        }
    }

    /**
     * Input is blocked only in the reveal phase before the last item's reveal finishes; in the
     * other two phases this returns true whatever the flag holds.
     */
    public boolean isCanControl() {
        return itemStatus != ITEMSTATUS_开完宝箱 || isCanControl;
    }

    @Override
    public void run() {
        super.run();
        int i;
        // Every item runs each tick, including items the reveal schedule has not drawn yet.
        for (i = 0; i < afterBattleItems.size(); i++) {
            AfterBattleItem ab = afterBattleItems.get(i);
            ab.run();
        }

        // Coins count up from the first tick and are clamped so float steps cannot overshoot the
        // total.
        if (uiTime >= 0) {
            snapGetGoinNum += snapGetGoinSpeed;
            if (snapGetGoinNum >= curGetMoney.getIntValue()) {
                snapGetGoinNum = curGetMoney.getIntValue();
            }
        }

        // Crystals wait until the 60-tick coin count-up has finished, then count up over their own
        // 15 ticks.
        if (uiTime >= totalGetGoinTime) {
            snapGetCrystalNum += snapGetCrystalSpeed;
            if (snapGetCrystalNum >= curGetGem.getIntValue()) {
                snapGetCrystalNum = curGetGem.getIntValue();
            }
        }
        switch (itemStatus) {
            case ITEMSTATUS_开宝箱:
                // boxTime only advances after open-all; until then it is pinned at 0 so the
                // staggered starts are measured from the tap.
                if (isOpened) {
                    boxTime++;

                    // Scans from type 5 down and stops at the first non-empty type, which is the
                    // one that starts latest. When it has played 23 frames, every earlier type has
                    // too. With types 1 to 3 filled, type 3 starts at boxTime 17 and, at one paint
                    // per tick, triggers the switch at about boxTime 40.
                    for (i = boxOpenStartTime.length - 1; i >= 0; i--) {
                        if (AfterBattleItem.getBattleItemNum(i + 1) > 0) {
                            if (boxOpenTime[i] >= perFanyeTime * 2 - 1) {
                                setItemStatus(ITEMSTATUS_开完宝箱);
                                // The reveal schedule in draw开完宝箱 counts from this reset.
                                time_开完宝箱 = 0;
                            }
                            break;
                        }
                    }
                } else {
                    boxTime = 0;
                }
                break;
            case ITEMSTATUS_没有宝箱:
                break;
            case ITEMSTATUS_开完宝箱:
                time_开完宝箱++;
                break;
        }
    }

    @Override
    public void paint(Graphics g) {  //UI背景图
        // The finished scene's world stays visible behind the panel; the source scene depends on
        // which state opened this screen.
        if (lastGameStatus == ST_BIGMISSION2) {
            InterstellarCover.bigmission2.paint(g);
        } else {
            InterstellarCover.play.paint(g);
        }
    }

    @Override
    public void paintHUD(Graphics g) {
        if (lastGameStatus == ST_BIGMISSION2) {
            InterstellarCover.bigmission2.paintHUD(g);
        } else {
            InterstellarCover.play.paintHUD(g);
        }

        // The dimming layer goes over the underlying HUD, and the panel frame is drawn at the
        // screen centre.
        drawMengban(g);
        curImgHUD.getAction(0).getFrameId(0).paintFrame(g, Global.scrWidth / 2,
                Global.scrHeight / 2, 0, false, 1.0f, 1.0f);

        drawGetStar(g);

        // While coins are still counting, the icon pulses between 0.8 and 1.0 because sin ranges
        // over -1 to 1; it rests at 1.0 once the full total is shown.
        float scaleGold = 1.0f;
        if (snapGetGoinNum < curGetMoney.getIntValue()) {
            scaleGold = 0.9f + 0.1f * MathUtils.sin(AllTime / 1.5f);
        }
        curImgHUD.getAction(8).getFrameId(0)
                .paintFrame(g, curHUDArea[4].x - 10, curHUDArea[4].centerY(),
                        0, false, scaleGold, scaleGold);
        // The float total is truncated for display, so a running 44.75 shows as 44.
        font.drawString(g, (int) snapGetGoinNum + "", curHUDArea[4].x + 20,
                curHUDArea[4].centerY(), 6,
                -16777216, -256,
                25);

        float scaleCrystal = 1.0f;
        // The crystal icon pulses only once its count-up has started and until it is complete.
        if (uiTime >= totalGetGoinTime
                && snapGetCrystalNum < curGetGem.getIntValue()) {
            scaleCrystal = 0.9f + 0.1f * MathUtils.sin(AllTime / 1.5f);
        }
        curImgHUD.getAction(8).getFrameId(1)
                .paintFrame(g, curHUDArea[5].x - 10, curHUDArea[5].centerY(),
                        0, false, scaleCrystal, scaleCrystal);
        font.drawString(g, (int) snapGetCrystalNum + "", curHUDArea[5].x + 20,
                curHUDArea[5].centerY(), 6,
                -16777216, -16711681,
                25);
        // Each phase draws its own boxes or items and its own buttons.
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
     * Box types 1 to 5 sit 135 apart at x = centreX - 80 + 135 * i, so type 1 is at centreX + 55
     * and type 5 at centreX + 595, all drawn at scale 0.4.
     */
    public void draw开宝箱(Graphics g) {
        for (int i = 1; i < 6; i++) {
            int num = AfterBattleItem.getBattleItemNum(i);
            if (isOpened && boxTime >= boxOpenStartTime[i - 1]) {
                // The frame counter advances here, once per paint, and run's completion check
                // depends on it.
                boxOpenTime[i - 1]++;
                // The sound plays once per box on its second frame, because the counter only rises
                // until initBoxOpenStartTime resets it.
                if(boxOpenTime[i - 1] == 2){
                    StaticsVariables.sound.playSound(SOUND_开宝箱);
                }
                // The frame index wraps every 60 frames; dividing by 1 leaves it unchanged.
                boxAction.getAction(i + 3)
                        .getFrameId(boxOpenTime[i - 1] / 1 % (perFanyeTime * 5))
                        .paintFrame(g, curHUDArea[6].centerX() - 80 + 3 * 45
                                * i, curHUDArea[6].centerY() + 40, 0, true,
                                1.6f / 4, 1.6f / 4);
            } else {
                boxAction.getAction(i + 3).getFrameId(0)
                        .paintFrame(g, curHUDArea[6].centerX() - 80 + 3 * 45
                                * i, curHUDArea[6].centerY() + 40, 0, true,
                                1.6f / 4, 1.6f / 4);
            }
            // Counts are shown for every type, including zero.
            drawName(g, "X " + num, curHUDArea[6].centerX() - 80 + 3 * 45 * i,
                    curHUDArea[6].centerY() + 40 + 60, 3, 0x14,
                    1.6f / 4);
        }
        // The only button in this phase is area 2, which opens all boxes; while held it shows the
        // pressed frame and a larger font size.
        curImgHUD.getAction(3).getFrameId(pressMenuHUD == 2 ? 1 : 0).paintFrame(
                g, curHUDArea[2].centerX(), curHUDArea[2].centerY(), 0, false,
                1, 1);
        font.drawString(g, curLan.openAll, curHUDArea[2].centerX(),
                curHUDArea[2].centerY() - 1, 3, -16777216,
                -1, pressMenuHUD == 2 ? 0x16 : 0x14);
    }

    /**
     * Uses the same box layout as draw开宝箱 but plays no sound and labels counts with the plain
     * font.
     */
    public void draw没有宝箱(Graphics g) {
        for (int i = 1; i < 6; i++) {
            int num = AfterBattleItem.getBattleItemNum(i);
            if (isOpened && boxTime >= boxOpenStartTime[i - 1]) {
                boxOpenTime[i - 1]++;
                boxAction.getAction(i + 3)
                        .getFrameId(boxOpenTime[i - 1] / 1 % (perFanyeTime * 5))
                        .paintFrame(g, curHUDArea[6].centerX() - 80 + 3 * 45
                                * i, curHUDArea[6].centerY() + 40, 0, true,
                                1.6f / 4, 1.6f / 4);
            } else {
                boxAction.getAction(i + 3).getFrameId(0)
                        .paintFrame(g, curHUDArea[6].centerX() - 80 + 3 * 45
                                * i, curHUDArea[6].centerY() + 40, 0, true,
                                1.6f / 4, 1.6f / 4);
            }
            font.drawString(g, "X " + num,
                    curHUDArea[6].centerX() - 80 + 3 * 45 * i,
                    curHUDArea[6].centerY() + 40 + 60, 3,
                    -1, 0x14);
        }
        // In the big-mission or treasure mode, only area 2 is shown, labelled back; otherwise
        // menu, restart and next mission appear in areas 1 to 3.
        boolean backOnly = lastGameStatus == ST_BIGMISSION2 || playMode == PLAYMODE_寻宝;
        if (!backOnly) {
        curImgHUD.getAction(3).getFrameId(pressMenuHUD == 1 ? 1 : 0).paintFrame(
                g, curHUDArea[1].centerX(), curHUDArea[1].centerY(), 0, false,
                1, 1);
        font.drawString(g, curLan.backMenu, curHUDArea[1].centerX(),
                curHUDArea[1].centerY() - 1, 3, -16777216,
                -1, pressMenuHUD == 1 ? 0x16 : 0x14);
        }
        curImgHUD.getAction(3).getFrameId(pressMenuHUD == 2 ? 1 : 0).paintFrame(
                g, curHUDArea[2].centerX(), curHUDArea[2].centerY(), 0, false,
                1, 1);
        font.drawString(g, backOnly ? curLan.back : curLan.restart, curHUDArea[2].centerX(),
                curHUDArea[2].centerY() - 1, 3, -16777216,
                -1, pressMenuHUD == 2 ? 0x16 : 0x14);
        if (!backOnly) {
        curImgHUD.getAction(3).getFrameId(pressMenuHUD == 3 ? 1 : 0).paintFrame(
                g, curHUDArea[3].centerX(), curHUDArea[3].centerY(), 0, false,
                1, 1);
        font.drawString(g, curLan.nextMission, curHUDArea[3].centerX(),
                curHUDArea[3].centerY() - 1, 3, -16777216,
                -1, pressMenuHUD == 3 ? 0x16 : 0x14);
        }
    }

    public void draw开完宝箱(Graphics g) {
        // The clip is 720 by 216, exactly six columns of 120 and two rows of 108, so rows beyond
        // the second only show once the offset has scrolled them in.
        clipF(g, curHUDArea[6].x, curHUDArea[6].y, 180 * 4f, 54 * 4f);
        for (int i = 0; i < afterBattleItems.size(); i++) {
            int upMoveNum = 0;
            // Counts the extra rows up to this item's row: items 12 to 17 give 1, and items 18 to
            // 23 give 2.
            if (i < 12) {
                upMoveNum = 0;
            } else if (i >= 12) {
                upMoveNum = (i - 12) / 6 + 1;
            }

            // Reveal tick: 5 ticks per item plus a 12-tick pause per extra row. Item 11 appears at
            // 55, item 12 at 72 and item 18 at 114.
            int cha = 5 * i + upMoveNum * 12;
            // During the 12 ticks before the first item of each extra row, while input is locked,
            // the offset drops by 9 per paint and gets 1 back on the last tick, a net 107. The
            // limit and drag base follow it, so a later drag starts from the scrolled position.
            if (i >= 12 && i % 6 == 0 && time_开完宝箱 >= cha - 12
                    && time_开完宝箱 < cha && !isCanControl()) {
                itemPianYiY -= 45 / 5;
                if (time_开完宝箱 == cha - 1) {
                    itemPianYiY += 1;
                }
                maxItemPianUiY = itemPianYiY;
                pressY2 = itemPianYiY;
            }
            // Items stay hidden until their reveal tick, and then draw on every frame.
            if (time_开完宝箱 >= cha) {
                AfterBattleItem ab = afterBattleItems.get(i);
                ab.paint(g);
            }

            // Input unlocks 12 ticks after the last item appears: with 13 items the last is item
            // 12, revealed at 72, so control returns at 84. This needs a paint on exactly that
            // tick.
            if (i == afterBattleItems.size() - 1 && time_开完宝箱 == cha + 12) {
                isCanControl = true;
            }
        }
        // The clip is lifted before the buttons are drawn, so they are not cut off by the grid
        // window.
        g.resetClip();
        // Uses the same button split as backOnly in draw没有宝箱, but without an open-all button.
        if (lastGameStatus == ST_BIGMISSION2 || playMode == PLAYMODE_寻宝) {
            curImgHUD.getAction(3).getFrameId(pressMenuHUD == 2 ? 1 : 0)
                    .paintFrame(g, curHUDArea[2].centerX(),
                            curHUDArea[2].centerY(), 0, false, 1, 1);
            font.drawString(g, curLan.back, curHUDArea[2].centerX(),
                    curHUDArea[2].centerY() - 1, 3, -16777216,
                    -1, pressMenuHUD == 2 ? 0x16 : 0x14);
        } else {
            curImgHUD.getAction(3).getFrameId(pressMenuHUD == 1 ? 1 : 0)
                    .paintFrame(g, curHUDArea[1].centerX(),
                            curHUDArea[1].centerY(), 0, false, 1, 1);
            font.drawString(g, curLan.backMenu, curHUDArea[1].centerX(),
                    curHUDArea[1].centerY() - 1, 3, -16777216,
                    -1, pressMenuHUD == 1 ? 0x16 : 0x14);
            curImgHUD.getAction(3).getFrameId(pressMenuHUD == 2 ? 1 : 0)
                    .paintFrame(g, curHUDArea[2].centerX(),
                            curHUDArea[2].centerY(), 0, false, 1, 1);
            font.drawString(g, curLan.restart, curHUDArea[2].centerX(),
                    curHUDArea[2].centerY() - 1, 3, -16777216,
                    -1, pressMenuHUD == 2 ? 0x16 : 0x14);
            curImgHUD.getAction(3).getFrameId(pressMenuHUD == 3 ? 1 : 0)
                    .paintFrame(g, curHUDArea[3].centerX(),
                            curHUDArea[3].centerY(), 0, false, 1, 1);
            font.drawString(g, curLan.nextMission, curHUDArea[3].centerX(),
                    curHUDArea[3].centerY() - 1, 3, -16777216,
                    -1, pressMenuHUD == 3 ? 0x16 : 0x14);
        }
    }

    /**
     * The three empty slots are always drawn. Earned stars appear at uiTime 1, 14 and 27, with
     * their sound one tick later. Each earned star shrinks by 0.4 per paint from 3.0 and reaches
     * the clamp at 1 after five paints.
     */
    public void drawGetStar(Graphics g) {
        for (int i = 0; i < 3; i++) {
            curImgHUD.getAction(1).getFrameId(0).paintFrame(g,
                    curHUDArea[i + 18].centerX(), curHUDArea[i + 18].centerY(),
                    0, false, 1.0f, 1.0f);
        }
        if (uiTime >= 1 && settleRewards.missionStar[0]) {
            if (uiTime == 2) {
                StaticsVariables.sound.playSound(SOUND_胜利获取星星);
            }

            starScale[0] -= 4 * 0.1f;
            if (starScale[0] <= 1) {
                starScale[0] = 1;
            }
            curImgHUD.getAction(1).getFrameId(1).paintFrame(g,
                    curHUDArea[18].centerX(), curHUDArea[18].centerY(), 0,
                    false, starScale[0], starScale[0]);
        }
        if (uiTime >= 14 && settleRewards.missionStar[1]) {
            if (uiTime == 15) {
                StaticsVariables.sound.playSound(SOUND_胜利获取星星);
            }
            starScale[1] -= 4 * 0.1f;
            if (starScale[1] <= 1) {
                starScale[1] = 1;
            }
            curImgHUD.getAction(1).getFrameId(1).paintFrame(g,
                    curHUDArea[19].centerX(), curHUDArea[19].centerY(), 0,
                    false, starScale[1], starScale[1]);
        }
        if (uiTime >= 27 && settleRewards.missionStar[2]) {
            if (uiTime == 28) {
                StaticsVariables.sound.playSound(SOUND_胜利获取星星);
            }
            starScale[2] -= 4 * 0.1f;
            if (starScale[2] <= 1) {
                starScale[2] = 1;
            }
            curImgHUD.getAction(1).getFrameId(1).paintFrame(g,
                    curHUDArea[20].centerX(), curHUDArea[20].centerY(), 0,
                    false, starScale[2], starScale[2]);
        }
    }

    /**
     * Scene-level touches are ignored; all input for this screen goes through the HUD handlers
     * below.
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

    //HUD相关
    @Override
    public void PressedHUD(float x, float y, int pointer) {
        // While input is locked, nothing is recorded, so the matching release cannot trigger an
        // action.
        if (isCanControl()) {
            pressMenuHUD = getPointNum(curHUDArea, x, y, (byte) 1);

            // A press in hit areas 6 through 17 starts a grid drag measured from this y.
            if (pressMenuHUD == 6 || pressMenuHUD == 7 || pressMenuHUD == 8
                    || pressMenuHUD == 9 || pressMenuHUD == 10
                    || pressMenuHUD == 11 || pressMenuHUD == 12
                    || pressMenuHUD == 13 || pressMenuHUD == 14
                    || pressMenuHUD == 15 || pressMenuHUD == 16
                    || pressMenuHUD == 17) {
                pressY = y;
                isMovingItem = true;
            }
        }
    }

    @Override
    public void ReleasedHUD(float x, float y, int pointer) {
        // Acts only when the release lands in the same area as the press, so sliding off a button
        // cancels it.
        if (isCanControl()) {
            int point = getPointNum(curHUDArea, x, y, (byte) 2);
            if (point == pressMenuHUD) {
                switch (point) {
                    // Area 1 works only outside the big-mission and treasure modes, and does
                    // nothing while boxes are still closed.
                    case 1:
                        if (lastGameStatus != ST_BIGMISSION2
                                && playMode == PLAYMODE_正常) {
                            switch (itemStatus) {
                                case ITEMSTATUS_开宝箱:
                                    break;
                                case ITEMSTATUS_没有宝箱:
                                    // When the feedback mission matches the current one and no
                                    // dialog type is set, dialog 98 opens instead of leaving.
                                    if (localUserData.getFeedbackMission() == curMission
                                            && dialogType == 0) {
                                        setDialog((byte) 98);
                                    } else {
                                        InterstellarCover
                                                .setST(ST_BIGMISSION);
                                    }
                                    break;
                                case ITEMSTATUS_开完宝箱:
                                    if (localUserData.getFeedbackMission() == curMission
                                            && dialogType == 0) {
                                        setDialog((byte) 98);
                                    } else {
                                        InterstellarCover
                                                .setST(ST_BIGMISSION);
                                    }
                                    break;
                            }
                        }
                        break;
                    // Area 2 does double duty: in the box phase it opens all boxes, and afterwards
                    // it leaves the screen.
                    case 2:
                        if (lastGameStatus == ST_BIGMISSION2
                                || playMode == PLAYMODE_寻宝) {
                            switch (itemStatus) {
                                case ITEMSTATUS_开宝箱:
                                    // The first tap sets isOpened and restarts the staggered
                                    // timings from boxTime 0; later taps do nothing until the
                                    // phase changes.
                                    if (!isOpened) {
                                        isOpened = true;
                                        initBoxOpenStartTime();
                                        boxTime = 0;
                                    }
                                    break;
                                case ITEMSTATUS_没有宝箱:
                                case ITEMSTATUS_开完宝箱:
                                    if (localUserData.getFeedbackMission() == curMission
                                            && dialogType == 0) {
                                        setDialog((byte) 98);
                                    } else {
                                        InterstellarCover
                                                .setST(ST_BIGMISSION);
                                    }
                                    break;
                            }

                        } else {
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
                                    if (localUserData.getFeedbackMission() == curMission
                                            && dialogType == 0) {
                                        setDialog((byte) 98);
                                    } else {
                                        // In normal play the second button leads to ST_LOAD rather
                                        // than ST_BIGMISSION.
                                        InterstellarCover.setST(ST_LOAD);
                                    }
                                    break;
                            }
                        }
                        break;
                    // Area 3 acts only in normal play after the boxes are done.
                    case 3:
                        if (lastGameStatus != ST_BIGMISSION2
                                && playMode == PLAYMODE_正常) {
                            switch (itemStatus) {
                                case ITEMSTATUS_开宝箱:
                                    break;
                                case ITEMSTATUS_没有宝箱:
                                case ITEMSTATUS_开完宝箱:
                                    if (localUserData.getFeedbackMission() == curMission
                                            && dialogType == 0) {
                                        setDialog((byte) 98);
                                    } else {
                                        // curMission advances only when Next is positive;
                                        // otherwise ST_LOAD reloads the same mission.
                                        if (SpriteAppear_Def.datas[curMission].Next > 0) {
                                            curMission = SpriteAppear_Def.datas[curMission].Next;
                                        }
                                        InterstellarCover.setST(ST_LOAD);
                                    }
                                    break;
                            }

                        }
                        break;
                }
            }
            // After a drag in the unlocked reveal phase, the current offset becomes the base for
            // the next drag.
            if (itemStatus == ITEMSTATUS_开完宝箱 && isCanControl()) {
                pressY2 = itemPianYiY;
            }
            // The press and drag state clear on every controllable release, whether or not an
            // action fired.
            pressMenuHUD = -1;
            isMovingItem = false;
        }
    }

    @Override
    public void MoveHUD(float x, float y, int pointer) {
        // Dragging applies only in the reveal phase after a press in the grid areas.
        if (isCanControl()) {
            switch (itemStatus) {
                case ITEMSTATUS_开宝箱:
                    break;
                case ITEMSTATUS_没有宝箱:
                    break;
                case ITEMSTATUS_开完宝箱:
                    if (isMovingItem) {
                        // The offset is the drag distance plus the base: pressY 500, y 440 and
                        // pressY2 -107 give -167, which toSide then clamps to the allowed range.
                        itemPianYiY = y - pressY;
                        itemPianYiY += pressY2;
                        toSide();
                    }
                    break;
            }
        }
    }
}
