/*
 * Runs the VIP info screen. init picks which of ten VIP privilege pages to show first and its
 * horizontal offset, and run advances a page slide by one frame step. paintHUD draws the
 * background panels, the recharge progress bar, the next-level gift package, the sliding privilege
 * pages and an item info popup. The HUD touch handlers hit-test curHUDArea, and they share
 * pressMenuHUD, showInfo, moveStatus, labelX and selVipInfoLabel with the drawing code. A press on
 * a reward opens the popup, and moving the finger away closes it. A release on the same area as
 * the press navigates, sends a reward-claim request or starts a slide, and it always clears the
 * pressed state and the popup.
 */
package com.ixrerel.ui;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.interstellar.net.ClientFunctions;
import com.brivavan.interstellar.net.ClientMessage;
import com.brivavan.interstellar.net.CommonUserClient;
import com.brivavan.interstellar.net.FrontEvent;
import com.brivavan.interstellar.net.Message;
import com.brivavan.interstellar.net.MessageManager;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.biz.UserBiz;
import com.brivavan.user.interstellar.def.VipInfo_Def;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.utils.GameMath;

public class UI_VIP_Info extends AllUI {
    /**
     * 1-based number of the privilege page currently centred. It changes by one only when a slide
     * finishes in runMoveStatus, and the guards in ReleasedHUD keep it between minVipInfoLabel and
     * maxVipInfoLabel.
     */
    public int selVipInfoLabel = 1;
    public final int minVipInfoLabel = 1;
    public final int maxVipInfoLabel = 10;
    /**
     * Horizontal offset shared by all privilege pages. Page i is drawn at width*(i-1)+labelX, so
     * page n is centred when labelX is -(n-1)*width. For example, with a page width of 600, page 3
     * needs labelX = -1200.
     */
    public int labelX;

    /**
     * Offset at the start of the current slide, used to snap the end position to an exact page
     * width.
     */
    public int lastLabelX;
    /**
     * Pixels the pages move per frame while sliding.
     */
    public int speedLabelX = 90;
    /**
     * 0 means idle, 1 means sliding right towards the lower page, and 2 means sliding left towards
     * the higher page.
     */
    public byte moveStatus;

    /**
     * Reward slot 0-3 of the last pressed item; drawInfo uses it to pick the popup's backing
     * frame.
     */
    public int selItemIndex;
    /**
     * Item id shown in the info popup, or -1 when no popup is shown.
     */
    public int showInfo = -1;
    public float showInfoX, showInfoY;

    /**
     * 位移次数
     */
    public int moveTime;
    /**
     * pressX and pressY hold the last HUD press point, which MoveHUD measures against to decide
     * when to close the popup.
     */
    public float pressX, pressY, pressY2, moveY;

    @Override
    public void init() {
        // super.init runs before the sprites load, so the base screen setup is done first.
        super.init();
        curImg = new Playerr(Sys.spriteRoot + "UI_store", true, true,
                false);
        // curArea holds the panel rectangles from frame 0, recentred on the HUD centre. curArea[3]
        // is the privilege page, and its width is the page stride used everywhere.
        curArea = curImg.getAction(0).getFrameId(0)
                .getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
        // curHUDArea holds the touch and anchor rectangles from frame 2; the handler switch cases
        // and the draw calls index into it by number.
        curHUDArea = curImg.getAction(0).getFrameId(2)
                .getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
        curImgHUD = new Playerr(Sys.spriteRoot + "UI_mailrenwu", true,
                true, false);
        //设置初始状态
        setMoveStatus((byte) 0);
        // Players at VIP level 1 or lower always start on page 1. Otherwise the screen opens on
        // the lowest unclaimed level when one exists, unless lastGameStatus is ST_MALL; in every
        // other case it opens on the player's own level. For example, at vipLv 4 with level 2
        // unclaimed it opens on page 2 with labelX = -width, or on page 4 when lastGameStatus is
        // ST_MALL.
        if (savedata[0].userData.vipLv <= 1) {
            selVipInfoLabel = 1;
            labelX = 0;
        } else if (notGetPackVIP() >= 0) {
            // 从充值界面返回时停留在当前VIP等级，否则跳到未领取礼包的等级
            if (lastGameStatus != ST_MALL) {
                selVipInfoLabel = notGetPackVIP();
                labelX = (int) -((selVipInfoLabel - 1) * curArea[3].getWidth());
            } else {
                selVipInfoLabel = savedata[0].userData.vipLv;
                labelX = (int) -((selVipInfoLabel - 1) * curArea[3].getWidth());
            }
        } else {
            selVipInfoLabel = savedata[0].userData.vipLv;
            labelX = (int) -((selVipInfoLabel - 1) * curArea[3].getWidth());
        }


    }

    public void setMoveStatus(byte nextMoveStatus) {
        // Assigns only on a change, so setting the current status again has no effect.
        if (moveStatus != nextMoveStatus) {
            moveStatus = nextMoveStatus;
        }
    }

    /**
     * 获取对应VIP等级的特权描述
     *
     * @param vipLv VIP等级
     * @param index 特权索引
     * @return
     */
    public String getPrivilegeDes(int vipLv, int index) {
        // Index 1-6 selects the matching description column for row vipLv-1, and any other index
        // returns the empty string. vipLv is 1-based, so level 1 reads row 0.
        String des = "";

        switch (index) {
            case 1:
                des = VipInfo_Def.getDes1(vipLv - 1);
                break;
            case 2:
                des = VipInfo_Def.getDes2(vipLv - 1);
                break;
            case 3:
                des = VipInfo_Def.getDes3(vipLv - 1);
                break;
            case 4:
                des = VipInfo_Def.getDes4(vipLv - 1);
                break;
            case 5:
                des = VipInfo_Def.getDes5(vipLv - 1);
                break;
            case 6:
                des = VipInfo_Def.getDes6(vipLv - 1);
                break;
            default:
                break;
        }

        return des;
    }

    /**
     * 获取第vipLV 级得到的奖励相关信息
     *
     * @param vipLv
     * @return 返回对应物资的ID。当返回-1代码此奖励不存在
     */
    public int getVipRewardWangruiID(int vipLv, int index) {
        // Index 1-4 reads GainItemID1-4 from row vipLv-1, and any other index returns -1. vipLv
        // must lie within 1..datas.length, or the array access throws.
        int WangRuiID = -1;
        switch (index) {
            case 1:
                WangRuiID = VipInfo_Def.datas[vipLv - 1].GainItemID1;
                break;
            case 2:
                WangRuiID = VipInfo_Def.datas[vipLv - 1].GainItemID2;
                break;
            case 3:
                WangRuiID = VipInfo_Def.datas[vipLv - 1].GainItemID3;
                break;
            case 4:
                WangRuiID = VipInfo_Def.datas[vipLv - 1].GainItemID4;
                break;
            default:
                break;
        }
        return WangRuiID;
    }

    public int getVipRewardWangruiIDNum(int vipLv, int index) {
        // Same mapping as getVipRewardWangruiID, but reads the GainNum1-4 counts; any index
        // outside 1-4 gives -1.
        int num = -1;
        switch (index) {
            case 1:
                num = VipInfo_Def.datas[vipLv - 1].GainNum1;
                break;
            case 2:
                num = VipInfo_Def.datas[vipLv - 1].GainNum2;
                break;
            case 3:
                num = VipInfo_Def.datas[vipLv - 1].GainNum3;
                break;
            case 4:
                num = VipInfo_Def.datas[vipLv - 1].GainNum4;
                break;
            default:
                break;
        }
        return num;
    }

    /**
     * 是否可以领取对应VIP等级的奖励
     *
     * @param targetVipLV 目标VIP等级
     * @return
     */
    public boolean isCanGetVipItem(int targetVipLV) {
        // The claim flags are indexed directly by VIP level. A level can be claimed once the
        // player has reached it and its flag is still false. For example, with vipLv 3, target 5
        // gives false, and target 2 gives true if flag[2] is false.
        return savedata[0].userData.getVipLv() >= targetVipLV && !savedata[0].vipData.getIsGetVipItem()[targetVipLV];
    }

    public boolean isMaxVipLV() {
        //充值水晶数达到最高VIP等级的要求
        return savedata[0].vipData.getRechargeCrystalNum() >= VipInfo_Def.datas[VipInfo_Def.datas.length - 1].BuyGemNum;

    }

    /**
     * 没有领取礼包的VIP
     *
     * @return
     */
    public int notGetPackVIP() {
        // Scans upward from level 1, skipping slot 0, and returns the lowest unclaimed level at or
        // below the player's vipLv, or -1 when every such level has been claimed.
        for (int i = 1; i < savedata[0].vipData.getIsGetVipItem().length; i++) {
            if (!savedata[0].vipData.getIsGetVipItem()[i]) {
                if (savedata[0].userData.vipLv >= i) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public void run() {

        super.run();
        // One slide step runs per frame after the base screen logic.
        runMoveStatus();
    }


    /**
     * 运行移动状态
     */
    public void runMoveStatus() {
        // While idle, lastLabelX follows labelX, so the next slide starts from the current offset.
        // While sliding, labelX moves by speedLabelX each frame. Once moveTime reaches
        // width/speedLabelX, labelX snaps to exactly lastLabelX plus or minus one width, so step
        // rounding never builds up over repeated slides. For example, with width 540 and speed 90,
        // a slide takes 6 frames and ends 540 px away.
        switch (moveStatus) {
            case 0:
                moveTime = 0;
                lastLabelX = labelX;
                break;
            case 1:
                //向右移动
                moveTime++;
                labelX += speedLabelX;
                if (moveTime >= curArea[3].getWidth() / speedLabelX) {
                    labelX = (int) (lastLabelX + curArea[3].getWidth());
                    setMoveStatus((byte) 0);
                    moveTime = 0;
                    lastLabelX = labelX;
                    // A right slide brings the lower-numbered page into view.
                    selVipInfoLabel--;
                }
                break;
            case 2:
                //向左移动
                moveTime++;
                labelX -= speedLabelX;
                if (moveTime >= curArea[3].getWidth() / speedLabelX) {
                    labelX = (int) (lastLabelX - curArea[3].getWidth());
                    setMoveStatus((byte) 0);
                    moveTime = 0;
                    lastLabelX = labelX;
                    // A left slide brings the higher-numbered page into view.
                    selVipInfoLabel++;
                }
                break;
        }
    }

    @Override
    public void paint(Graphics g) {
    }

    @Override
    public void paintHUD(Graphics g) {
        /*************************背景层***********************/
        curImg.getAction(0).getFrameId(0).paintFrame(g, Global.halfHUDW,
                Global.halfHUDH, 0.0F, false, 1.0F, 1.0F);

        //底板
        curImg.getAction(2).getFrameId(0).paintNinePatch(g, curArea[0].centerX(), curArea[0].centerY(), curArea[0].getWidth(),
                curArea[0].getHeight(),
                curImg.getAction(2).getFrameId(0).getRectangle().getIntWidth() / 3,
                curImg.getAction(2).getFrameId(0).getRectangle().getIntHeight() / 3);

        //VIP等级底板
        curImg.getAction(2).getFrameId(0).paintNinePatch(g, curArea[1].centerX(), curArea[1].centerY(), curArea[1].getWidth(),
                curArea[1].getHeight(),
                curImg.getAction(2).getFrameId(0).getRectangle().getIntWidth() / 3,
                curImg.getAction(2).getFrameId(0).getRectangle().getIntHeight() / 3);

        //VIP特权底板
        curImg.getAction(2).getFrameId(0).paintNinePatch(g, curArea[3].centerX(), curArea[3].centerY(), curArea[3].getWidth(),
                curArea[3].getHeight(),
                curImg.getAction(2).getFrameId(0).getRectangle().getIntWidth() / 3,
                curImg.getAction(2).getFrameId(0).getRectangle().getIntHeight() / 3);

        // The frame-2 overlay is drawn after the three nine-patch panels so it sits on top of
        // them.
        curImg.getAction(0).getFrameId(2).paintFrame(g, Global.halfHUDW,
                Global.halfHUDH, 0.0F, false, 1.0F, 1.0F);

        /*****************VIPEXP*********************/
        drawVipExpBar(g);
        /***************VIP礼包*********************/
        drawVipPackage(g);

        /***********************底层***********************/
        int storeImgIndex = 0;
        // The language code selects the store button's base frame, and the pressed variant is the
        // next frame. For example, code 1 uses frame 2 normally and frame 3 while area 3 is held.
        switch (Sys.getLan()) {
            case 1:
                storeImgIndex = 2;
                break;
            case 2:
                storeImgIndex = 4;
        }
        curImg.getAction(5).getFrameId(
                (pressMenuHUD == 3 ? storeImgIndex + 1 : storeImgIndex))
                .paintFrame(g, curHUDArea[3].centerX(), curHUDArea[3].centerY(),
                        0.0F, true, 1.0F, 1.0F);
        // Shows the coin and crystal totals, centred in HUD areas 1 and 2.
        font.drawString(g, savedata[0].userData.getCoin()
                        + "",
                curHUDArea[1].centerX(),
                curHUDArea[1].centerY(), 3,
                0xff000000, 0xffffffff, 25);
        font.drawString(g, savedata[0].userData.getCrystal() + "",
                curHUDArea[2].centerX(),
                curHUDArea[2].centerY(), 3,
                0xff000000, 0xffffffff, 25);

        /*********绘制VIP相关信息,特权 VIP礼包****************/
        drawPrivilege(g);
        /*********VIP3...******/
        curImg.getAction(0).getFrameId(3).paintFrame(g, Global.halfHUDW,
                Global.halfHUDH, 0.0F, false, 1.0F, 1.0F);

        // The popup is drawn after the pages and their frame so it covers them.
        drawInfo(g);

        // The mall label is placed relative to area 6 with fixed pixel offsets.
        font.drawString(g, curLan.mall, 35+curHUDArea[6].centerX(),
                curHUDArea[6].centerY() - 110, 3,
                0xff03cbea, 0xff00ffff, 28);
    }


    public void drawVipExpBar(Graphics g) {
        // At maximum level the bar is drawn at full scale, and the text compares crystals with the
        // player's own level threshold. Otherwise the ratio uses the next level's row,
        // datas[vipLv], and is clamped to 1 before it becomes the bar's horizontal scale.
        if (isMaxVipLV()) {
            curImg.getAction(3).getFrameId(0).paintFrame(g, 2 + curHUDArea[4].x,
                    curHUDArea[4].centerY() - 1,
                    0.0F, true, 1.0F, 1.0F);
            drawName(g, new StringBuilder().append(savedata[0].vipData.getRechargeCrystalNum()).append(" / ").append(VipInfo_Def.datas[savedata[0].userData.getVipLv() - 1].BuyGemNum).toString(),
                    2 + curHUDArea[4].centerX(),
                    curHUDArea[4].centerY() - 2, 3, 20, 1);
        } else {
            // Example: 150 crystals against a next-level threshold of 300 gives 0.5, so the bar is
            // drawn at half width.
            float bili = savedata[0].vipData.getRechargeCrystalNum() / (float) (VipInfo_Def.datas[savedata[0].userData.getVipLv() - 1 + 1].BuyGemNum);
            if (bili >= 1) {
                bili = 1;
            }
            curImg.getAction(3).getFrameId(0).paintFrame(g, 2 + curHUDArea[4].x,
                    curHUDArea[4].centerY() - 1,
                    0.0F, true, 1.0F * bili, 1.0F);
            drawName(g, new StringBuilder().append(savedata[0].vipData.getRechargeCrystalNum()).append(" / ").append(VipInfo_Def.datas[savedata[0].userData.getVipLv() - 1 + 1].BuyGemNum).toString(),
                    2 + curHUDArea[4].centerX(),
                    curHUDArea[4].centerY() - 2, 3, 20, 1);
        }
    }

    public void drawVipPackage(Graphics g) {
        // Shows the package for the next VIP level, or for the current level once the maximum is
        // reached.
        curImg.getAction(2).getFrameId(0).paintNinePatch(g, curArea[2].centerX(), curArea[2].centerY(), curArea[2].getWidth(),
                curArea[2].getHeight(),
                curImg.getAction(2).getFrameId(0).getRectangle().getIntWidth() / 3,
                curImg.getAction(2).getFrameId(0).getRectangle().getIntHeight() / 3);

        //VIP礼包
        int vipGiftIndex = 0;
        switch (Sys.getLan()) {
            case 1:
                vipGiftIndex = 1;
                break;
            case 2:
                vipGiftIndex = 2;
                break;
        }
        curImg.getAction(7).getFrameId(vipGiftIndex).paintFrame(g,
                curHUDArea[7].centerX(),
                curHUDArea[7].centerY(), 0.0F, false, 1.0F, 1.0F);
        /************VIP当前等级**************************/
        int ziSize = 25;
        // Example: a player at vipLv 3 sees level 4's package, while a maximum-level player sees
        // their own level.
        int level = savedata[0].userData.getVipLv() + 1;
        if (isMaxVipLV()) {
            level = savedata[0].userData.getVipLv();
        }
        drawName(g, new StringBuilder().append(level).toString(), 5 + curHUDArea[7].centerX(),
                7 + curHUDArea[7].centerY(),
                3, ziSize, 0.4f);
        /**********************礼包*******************************/
        for (int i = 0; i < 4; i++) {
            // Package slots use HUD areas 8-11 with a zero offset, so they stay still while the
            // pages slide.
            draw4Package(g, level, i, i + 8, 0);
        }
        // Outside the maximum level, the numbers at both ends of the progress bar shift 5 px left.
        int zipainyi = -5;
        if (isMaxVipLV()) {
            zipainyi = 0;
        }
        // The bar's left end shows level-1 and its right end shows level, matching the threshold
        // the bar measures against.
        drawName(g, new StringBuilder().append(level - 1).toString(), curHUDArea[5].centerX() + 5 + zipainyi,
                curHUDArea[5].centerY() + 3,
                3, 32, 0.4f);
        //进度条的VIP等级
        drawName(g, new StringBuilder().append(level).toString(), curHUDArea[6].centerX() + 5 + zipainyi,
                curHUDArea[6].centerY() + 3,
                3, 32, 0.4f);
    }

    /**
     * Draws reward slot i (0-3) at HUD area AreaIndex, shifted horizontally by labelX. Slot i
     * reads reward column i+1 of the given level. The item is drawn at half size for table index 0
     * or 2 and at full size otherwise, and its count is drawn 40 px below.
     */
    public void draw4Package(Graphics g, int vipLV, int i, int AreaIndex, int labelX) {
        //VIP底板
        curImg.getAction(8).getFrameId(i).paintFrame(g,
                labelX + curHUDArea[AreaIndex].centerX(),
                curHUDArea[AreaIndex].centerY(), 0.0F, false, 1.0F,
                1.0F);

        //VIP礼包奖励
        int reID = getVipRewardWangruiID(vipLV, i + 1);

        float szf = 1;
        // The scale follows the table that the item id belongs to.
        switch (UserBiz.getTableIndex(reID)) {
            case 0:
                szf = 0.5f;
                break;
            case 1:
                szf = 1;
                break;
            case 2:
                szf = 0.5f;
                break;
            case 3:
                szf = 1;
                break;
        }
        ItemPainter.drawItem(g, reID, labelX
                        + curHUDArea[AreaIndex].centerX(),
                curHUDArea[AreaIndex].centerY(), szf, szf);
        // The count comes from the same column as the item, so icon and number always match.
        font.drawString(g, " X "
                        + getVipRewardWangruiIDNum(vipLV, i + 1),
                curHUDArea[AreaIndex].centerX() + labelX,
                curHUDArea[AreaIndex].centerY() + 40, 3, 0xff000000, 0xffffffff, 15);
    }


    public void drawPrivilege(Graphics g) {
        // Clipping to the page panel lets all ten pages be drawn side by side each frame while
        // only the part inside the panel shows. Every element of page i is shifted by
        // width*(i-1)+labelX.
        clipF(g, curArea[3].x, curArea[3].y, curArea[3].getWidth(),
                curArea[3].getHeight());

        //Vip特权
        for (int i = 1; i <= maxVipInfoLabel; i++) {
            // The language code picks the frame of the privilege heading graphic.
            int vipTeQuanIndex = 0;
            switch (Sys.getLan()) {
                case 1:
                    vipTeQuanIndex = 1;
                    break;
                case 2:
                    vipTeQuanIndex = 2;
                    break;
            }
            curImg.getAction(13).getFrameId(vipTeQuanIndex).paintFrame(g,
                    curArea[3].centerX() + curArea[3].getWidth() * (i - 1)
                            + labelX,
                    curArea[3].centerY() - 10, 0.0F, true, 1.0F,
                    1.0F);
            // Page number, drawn 150 px above the page centre.
            drawName(g, new StringBuilder().append(i).toString(), curArea[3].centerX()
                            + curArea[3].getWidth() * (i - 1) + labelX-5,
                    curArea[3].centerY()-150,
                    3,24,0.4f);
            //VIP特权描述
            int iTiaoShu = 1;
            // Descriptions equal to "无" are skipped, and iTiaoShu counts only the drawn lines, so
            // the shown privileges stack at 20 px steps without gaps.
            for (int j = 1; j <= 6; j++) {
                String des = getPrivilegeDes(i, j);
                if (!des.equals("无")) {
                    int pianyi = -100;
                    // isEN moves the description column further left.
                    if (isEN()) {
                        pianyi = -200;
                    }
                    font.drawString(g,
                            "" + getPrivilegeDes(i, j),
                            pianyi
                                    + (curArea[3].centerX()
                                    + curArea[3].getWidth() * (i - 1) + labelX),
                            iTiaoShu * 20 + (curArea[3].y + 70),
                            6,
                            0xff000000, 0xffff00ff, 15);
                    iTiaoShu++;

                }
            }

            //VIP礼包奖励。。。。
            String vipreward = new StringBuilder().append("VIP").append(i).append("奖励").toString();
            switch (Sys.getLan()) {
                case 1:
                    vipreward = new StringBuilder().append("VIP").append(i).append("獎勵").toString();
                    break;
                case 2:
                    vipreward = new StringBuilder().append("VIP").append(i).append("  Reward").toString();
                    break;
            }
            font.drawString(g, vipreward, curHUDArea[21].centerX()
                            + curArea[3].getWidth() * (i - 1) + labelX,
                    curHUDArea[21].centerY(), 3, 0xff000000, 0xff00ff00, 15);

            /****根据VIP级绘制对应VIP等级奖励包*/
            for (int p = 0; p < 4; p++) {
                // The page packages use areas 16-19 and move with the page through the same
                // offset, so when idle the centred page's items line up with the touch areas
                // tested in PressedHUD.
                draw4Package(g, i, p, p + 16, (int) (curArea[3].getWidth() * (i - 1) + labelX));
            }
            //VIP领取
            if (isCanGetVipItem(i)) {
                // The claim button appears only on claimable pages, and its frame switches while
                // area 12 is held.
                curImg.getAction(6)
                        .getFrameId(pressMenuHUD == 12 ? 1 : 0)
                        .paintFrame(
                                g,
                                curHUDArea[12].centerX()
                                        + curArea[3].getWidth() * (i - 1)
                                        + labelX, curHUDArea[12].centerY(),
                                0.0F, false, 1.0F, 1.0F);
                // The second, translucent draw pulses over time: 0.2 plus sin/5 keeps the alpha
                // between 0.0 and 0.4.
                g.setAlpha(0.2f + MathUtils.sin(AllTime / 4.0F) / 5);
                curImg.getAction(6)
                        .getFrameId(pressMenuHUD == 12 ? 1 : 0)
                        .paintFrame(
                                g,
                                curHUDArea[12].centerX()
                                        + curArea[3].getWidth() * (i - 1)
                                        + labelX, curHUDArea[12].centerY(),
                                0.0F, false, 1.0F, 1.0F, true);
                // Alpha is restored so that later drawing is not left translucent.
                g.setAlpha(1);

                font.drawString(g, curLan.lingqu,
                        curHUDArea[12].centerX()
                                + curArea[3].getWidth() * (i - 1) + labelX,
                        curHUDArea[12].centerY(),
                        3,
                        0xff000000, 0xffffffff, 18);
            }
        }
        /*************右移与左移按键****************/
        if (moveStatus == 0) {
            // Arrows appear only while idle and hide at the first and last pages. (AllTime/5)%6
            // cycles six frames, each held for five ticks.
            if (selVipInfoLabel != minVipInfoLabel) {
                curImg.getAction(11).getFrameId((AllTime / 5) % 6).paintFrame(g,
                        curHUDArea[13].centerX(), curHUDArea[13].centerY(),
                        0.0F, true, 1.0F, 1.0F);
            }
            if (selVipInfoLabel != maxVipInfoLabel) {
                curImg.getAction(12).getFrameId((AllTime / 5) % 6).paintFrame(g,
                        curHUDArea[14].centerX(), curHUDArea[14].centerY(),
                        0.0F, true, 1.0F, 1.0F);
            }
        }
        // The clip is cleared so the popup and labels drawn later are not cut to the panel.
        g.resetClip();
    }

    public void drawInfo(Graphics g) {
        // The popup is anchored at showInfoX/showInfoY, with the name 100 px above, the item 20 px
        // above, and the description 60 px below, wrapped at 200 px.
        if (showInfo >= 0) {
            curImgHUD.getAction(0).getFrameId(2)
                    .paintFrame(g, showInfoX, showInfoY,
                            0.0F, true, 1.0F, 1.0F);
            float titlePianYiY = 100f;
            float imgPianYiY = 20f;
            float desPianYiY = 60f;

            drawName(g, ItemPainter.getName(showInfo), showInfoX,
                    showInfoY - titlePianYiY, 3, 18, 0.4f);
            // The slot background frame matches the pressed slot, so the popup repeats the pressed
            // tile.
            curImg.getAction(8).getFrameId(selItemIndex)
                    .paintFrame(g, showInfoX,
                            showInfoY - imgPianYiY,
                            0.0F, false, 1.0F, 1.0F);
            float szf = 1;
            // Uses the same table-based scale rule as draw4Package.
            switch (UserBiz.getTableIndex(showInfo)) {
                case 0:
                    szf = 0.5f;
                    break;
                case 1:
                    szf = 1;
                    break;
                case 2:
                    szf = 0.5f;
                    break;
                case 3:
                    szf = 1;
                    break;
            }
            ItemPainter.drawItem(g, showInfo, showInfoX,
                    showInfoY - imgPianYiY, szf, szf);
            font.drawStringMulti(g, ItemPainter.getDes(showInfo),
                    showInfoX - 100, showInfoY + desPianYiY, 6, 0xffffffff, 200, 16);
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
        // The hit-tested area is stored so ReleasedHUD can require the release to land on the same
        // area.
        pressMenuHUD = getPointNum(curHUDArea, x, y, (byte) 1);
        switch (pressMenuHUD) {
            // Areas 8-11 are the next-level package. The popup shows the item for vipLv+1, capped
            // at 10, and opens at x+120, y-145.
            case 8:
            case 9:
            case 10:
            case 11:
                selItemIndex = pressMenuHUD - 8;
                int curViplv = savedata[0].userData.getVipLv() + 1;
                // Example: at vipLv 10, 11 is capped to 10, which stays within the ten table rows.
                if (curViplv >= 10) {
                    curViplv = 10;
                }
                showInfo = getVipRewardWangruiID(curViplv, pressMenuHUD - 8 + 1);
                showInfoX = x + 120;
                showInfoY = y - 145;
                break;
            // Areas 16-19 are the centred page's package, so the item comes from selVipInfoLabel
            // rather than the player's level.
            case 16:
            case 17:
            case 18:
            case 19:
                selItemIndex = pressMenuHUD - 16;
                showInfo = getVipRewardWangruiID(selVipInfoLabel, pressMenuHUD - 16 + 1);
                showInfoX = x + 120;
                showInfoY = y - 145;
                break;
        }
        // Stored for the movement check in MoveHUD.
        pressX = x;
        pressY = y;
    }

    @Override
    public void ReleasedHUD(float x, float y, int pointer) {
        int point = getPointNum(curHUDArea, x, y, (byte) 2);
        // Acts only when the release lands on the pressed area, so dragging off a button cancels
        // it.
        if (point == pressMenuHUD) {
            switch (point) {
                case 0:
                    // Area 0 returns to the state saved in lastGameStatusMall.
                    InterstellarCover.setST(lastGameStatusMall);
                    break;
                case 3:
                    // Area 3 opens the mall; init checks lastGameStatus against ST_MALL when
                    // choosing the page.
                    InterstellarCover.setST(ST_MALL);
                    break;
                case 12:
                    // The request is queued with the session id and the centred page's level.
                    // Success is passed to getVipLevelRewardSuccess, and failure does nothing. The
                    // claim flag is not changed here; isCanGetVipItem reads it from vipData every
                    // frame.
                    if (isCanGetVipItem(selVipInfoLabel)) {
                        //领取对应的VIP奖励
                        ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10050003,
                                new Object[]{sessionView.getSessionId(), selVipInfoLabel}, new FrontEvent() {
                            @Override
                            public void handlerSucess(Object agls[], Message message) {
                                ClientFunctions.getVipLevelRewardSuccess(agls, message);
                            }

                            @Override
                            public void handlerFail(Object agls[], Message message) {
                            }
                        });
                        MessageManager.putClientMessage(cm);
                    }
                    break;

                case 13:
                    // A slide starts only while idle, and the bounds are checked before starting.
                    // selVipInfoLabel changes only when a slide ends, so it cannot pass 1 or 10.
                    if (moveStatus == 0) {
                        if (selVipInfoLabel > minVipInfoLabel) {
                            setMoveStatus((byte) 1);
                        }
                    }
                    break;
                case 14:
                    if (moveStatus == 0) {
                        if (selVipInfoLabel < maxVipInfoLabel) {
                            setMoveStatus((byte) 2);
                        }
                    }
                    break;
            }
        }
        // Every release clears the pressed area and the popup, whatever was hit.
        pressMenuHUD = -1;
        showInfo = -1;
    }


    @Override
    public void MoveHUD(float x, float y, int pointer) {
        // The popup closes once the pointer moves more than 10 px from the press point.
        if (showInfo > -1 && !GameMath.bInCircle(pressX, pressY, x, y, 10)) {
            showInfo = -1;
        }
    }
}
