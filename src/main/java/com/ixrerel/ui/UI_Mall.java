/*
 * Shop screen drawn entirely on the HUD layer. paintHUD draws the background and panels, the VIP
 * progress bar, the four VIP reward slots, the coin and crystal balances, the goods grid from the
 * shared mallValue, and an item popup. init loads two sprite sheets, takes hit areas from frames
 * of action 0, and queues a request when mallValue is still null. PressedHUD records the touched
 * area and opens the popup for reward slots. ReleasedHUD acts only when the release lands on the
 * same area, then clears both. MoveHUD hides the popup once the finger drifts away.
 */
package com.ixrerel.ui;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Action;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.Callback;
import com.brivavan.interstellar.net.ClientMessage;
import com.brivavan.interstellar.net.CommonUserClient;
import com.brivavan.interstellar.net.MessageManager;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.biz.UserBiz;
import com.brivavan.user.interstellar.def.VipInfo_Def;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.main.InterstellarMain;
import com.ixrerel.utils.GameMath;

public class UI_Mall extends AllUI {

    /**
     * Reward slot 0..3 last pressed; picks which frame of action 8 frames the popup icon.
     */
    public int selItemIndex;
    /**
     * Item id shown in the popup; any negative value hides it. It is set when slots 8–11 are
     * pressed and cleared on every HUD release.
     */
    public int showInfo = -1;
    /**
     * Popup centre, placed 120 right of and 145 above the touch point.
     */
    public float showInfoX, showInfoY;
    public float moveY;
    /**
     * Point of the last HUD press; MoveHUD measures drift from it.
     */
    public float pressX;
    public float pressY;
    public float pressY2;
    // 显示数量(金币)Item X轴修正值
    private final int[] crystalXpianyi = new int[]{0, 0, 0, 0, 0, -31, -40, -45};

    @Override
    public void init() {
        super.init();
        curImg = new Playerr(Sys.spriteRoot + "UI_store", true, true, false);
        // Both area arrays are reformed around the half-HUD centre, so they share HUD coordinates.
        // curArea 0..2 are panel boxes; curHUDArea 0 is back, 1 and 2 are the balances, 3 is the
        // VIP button, 4 is the bar, 5–7 are labels, 8–11 are reward slots and 12–19 are goods.
        curArea = curImg.getAction(0).getFrameId(0).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
        curHUDArea = curImg.getAction(0).getFrameId(1).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);

        curImgHUD = new Playerr(Sys.spriteRoot + "UI_mailrenwu", true, true, false);

        // Until mallValue is set, drawGoods draws nothing and goods taps are ignored, so the
        // request carries only the session id.
        if (UI_Mall.mallValue == null) {
            ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.S_MallValue, 10170001, new Object[]{sessionView.getSessionId()}, null);
            MessageManager.putClientMessage(cm);
        }
    }

    /**
     * VIP背包物品索引,(1,2,3,4分别为4个item)
     */
    public int getVipRewardWangruiID(int vipLv, int index) {
        // vipLv is 1-based into VipInfo_Def.datas, so vipLv 0 or above the table length throws. An
        // index outside 1..4 returns -1. For example, vipLv 3 with index 2 reads
        // datas[2].GainItemID2.
        int returnValue = -1; // 超出索引范围,返回(-1)值
        switch (index) {
            case 1:
                returnValue = VipInfo_Def.datas[vipLv - 1].GainItemID1;
                break;
            case 2:
                returnValue = VipInfo_Def.datas[vipLv - 1].GainItemID2;
                break;
            case 3:
                returnValue = VipInfo_Def.datas[vipLv - 1].GainItemID3;
                break;
            case 4:
                returnValue = VipInfo_Def.datas[vipLv - 1].GainItemID4;
                break;
            default:
        }
        return returnValue;
    }

    /**
     * 物品数量,(1,2,3,4分别为4个item)
     */
    public int getVipRewardWangruiIDNum(int vipLv, int index) {
        // Same lookup as getVipRewardWangruiID, returning the matching GainNum field, or -1 for an
        // index outside 1..4.
        int returnValue = -1; // 超出索引范围,返回(-1)值
        switch (index) {
            case 1:
                returnValue = VipInfo_Def.datas[vipLv - 1].GainNum1;
                break;
            case 2:
                returnValue = VipInfo_Def.datas[vipLv - 1].GainNum2;
                break;
            case 3:
                returnValue = VipInfo_Def.datas[vipLv - 1].GainNum3;
                break;
            case 4:
                returnValue = VipInfo_Def.datas[vipLv - 1].GainNum4;
                break;
            default:
        }
        return returnValue;
    }

    /**
     * 是否已经满级了
     */
    public boolean isMaxVipLV() {
        // Max level is judged by the recharged crystal total against the last table entry's
        // BuyGemNum, not by the stored VIP level.
        return savedata[0].vipData.getRechargeCrystalNum() >= VipInfo_Def.datas[VipInfo_Def.datas.length - 1].BuyGemNum;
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
        // 大背景
        curImg.getAction(0).getFrameId(0).paintFrame(g, Global.halfHUDW, Global.halfHUDH, 0, false, 1f, 1f);
        // vip剩余升级.充值需要 明细框
        curImg.getAction(2).getFrameId(0).paintNinePatch(g, curArea[0].centerX(), curArea[0].centerY(),
                curArea[0].getWidth(), curArea[0].getHeight(), (curImg.getAction(2).getFrameId(0).getRectangle().getIntWidth() / 3),
                (curImg.getAction(2).getFrameId(0).getRectangle().getIntHeight() / 3));
        // 充值说明明细框
        curImg.getAction(2).getFrameId(0).paintNinePatch(g, curArea[1].centerX(), curArea[1].centerY(),
                curArea[1].getWidth(), curArea[1].getHeight(), (curImg.getAction(2).getFrameId(0).getRectangle().getIntWidth() / 3),
                (curImg.getAction(2).getFrameId(0).getRectangle().getIntHeight() / 3));
        // 标题框
        curImg.getAction(0).getFrameId(1).paintFrame(g, Global.halfHUDW, Global.halfHUDH, 0, false, 1f, 1f);
        // vip经验条
        this.drawVipExpBar(g); // 画VIP经验条
        // 仙晶背包
        this.drawVipPackage(g); // 绘制最下方的包

        // Language picks a frame pair in action 4: language 1 uses 2/3, language 2 uses 4/5, and
        // any other uses 0/1. The odd frame is the pressed look.
        int vipBtnImageIndex = 0;
        switch (Sys.getLan()) {
            case 1:
                vipBtnImageIndex = 2;
                break;
            case 2:
                vipBtnImageIndex = 4; // vip按钮
                break;
            default:
                break;
        }
        Action action = curImg.getAction(4);
        if (this.pressMenuHUD == 3) {
            vipBtnImageIndex = vipBtnImageIndex + 1;
        }

        action.getFrameId(vipBtnImageIndex).paintFrame(g, curHUDArea[3].centerX(), curHUDArea[3].centerY(), 0, true, 1f, 1f);

        // 可领取奖励动画(如果当前VIP等级有可领取的vip奖励,那么该按钮会闪动,否则不会
        if (InterstellarCover.vip_info.notGetPackVIP() >= 1) {
            g.setAlpha(0.2f + MathUtils.sin(AllTime / 4f) / 5f);
            curImg.getAction(4).getFrameId(vipBtnImageIndex).paintFrame(g, curHUDArea[3].centerX(), curHUDArea[3].centerY(), 0, true, 1f, 1f, true);
            // Restores full opacity so the balances and goods drawn next are not faded.
            g.setAlpha(1f);
        }

        // 金币 水晶
        font.drawString(g, "" + savedata[0].userData.getCoin(), curHUDArea[1].centerX(), curHUDArea[1].centerY(), 3, 0xff000000, 0xffffffff, 25);
        font.drawString(g, "" + savedata[0].userData.getCrystal(), curHUDArea[2].centerX(), curHUDArea[2].centerY(), 3, 0xff000000, 0xffffffff, 25);

        this.drawGoods(g); // 水晶购买模块

        // 标题
        curImg.getAction(0).getFrameId(3).paintFrame(g, Global.halfHUDW, Global.halfHUDH, 0, false, 1f, 1f);

        this.drawInfo(g);
        font.drawString(g, curLan.mall, 35 + curHUDArea[6].centerX(), curHUDArea[6].centerY() - 110, 3, 0xff03cbea, 0xff00ffff, 28);
    }

    public void drawVipExpBar(Graphics g) {
        // At max level the bar frame is drawn at full scale and the text uses the current level's
        // threshold.
        if (isMaxVipLV()) {
            curImg.getAction(3).getFrameId(0).paintFrame(g, 2 + curHUDArea[4].x, curHUDArea[4].centerY() - 1, 0,
                    true, 1f, 1f);
            drawName(g, savedata[0].vipData.getRechargeCrystalNum() + " / "
                    + VipInfo_Def.datas[(savedata[0].userData.getVipLv() - 1)].BuyGemNum, 2 + curHUDArea[4].centerX(),
                    curHUDArea[4].centerY() - 2, 3, 20, 1f);
        } else {
            // Otherwise the threshold is the next level's entry, datas[vipLv]. For example, 300
            // recharged against a next-level BuyGemNum of 1000 gives 0.3. The value is clamped to
            // 1 and used as the bar frame's horizontal scale, anchored at the area's left edge
            // plus 2.
            float bili = (float) savedata[0].vipData.getRechargeCrystalNum()
                    / (float) VipInfo_Def.datas[(savedata[0].userData.getVipLv() - 1 + 1)].BuyGemNum;
            if (bili >= 1f)
                bili = 1f;
            curImg.getAction(3).getFrameId(0).paintFrame(g, 2 + curHUDArea[4].x, curHUDArea[4].centerY() - 1, 0,
                    true, bili * 1f, 1f);
            drawName(g, savedata[0].vipData.getRechargeCrystalNum() + " / "
                    + VipInfo_Def.datas[(savedata[0].userData.getVipLv() - 1 + 1)].BuyGemNum, 2 + curHUDArea[4].centerX(),
                    curHUDArea[4].centerY() - 2, 3, 20, 1f);
        }
    }

    /**
     * 仙晶背包
     */
    public void drawVipPackage(Graphics g) {
        curImg.getAction(2).getFrameId(0).paintNinePatch(g, curArea[2].centerX(), curArea[2].centerY(),
                curArea[2].getWidth(), curArea[2].getHeight(), (curImg.getAction(2).getFrameId(0).getRectangle().getIntWidth() / 3),
                (curImg.getAction(2).getFrameId(0).getRectangle().getIntHeight() / 3));

        int packImageIndex = 0;
        switch (Sys.getLan()) {
            case 1:
                packImageIndex = 1;
                break;
            case 2:
                packImageIndex = 2;
                break;
            default:
                break;
        }

        // 仙晶背包
        curImg.getAction(7).getFrameId(packImageIndex).paintFrame(g, curHUDArea[7].centerX(),
                curHUDArea[7].centerY(), 0, false, 1f, 1f);
        int ziSize = 25;
        // Shows the next level's rewards, or the current level's at max. The same level feeds all
        // four slot draws, so the slots match what PressedHUD puts in the popup.
        int level = savedata[0].userData.getVipLv() + 1;
        if (isMaxVipLV()) {
            // 满级时显示当前等级
            level = savedata[0].userData.getVipLv();
        }

        // 显示  value=level
        drawName(g, level + "", 5 + curHUDArea[7].centerX(), 7 + curHUDArea[7].centerY(), 3, ziSize, 0.4f);

        int i;
        // Slots 0..3 go into hit areas 8..11 with no extra x offset.
        for (i = 0; i < 4; i++) {
            draw4Package(g, level, i, i + 8, 0);
        }

        // 已领取 等级
        int zipainyi = -5;
        // The two level labels move 5 left unless at max. For example, VIP 2 not at max gives
        // level 3 and labels 2 and 3.
        if (isMaxVipLV()) {
            zipainyi = 0;
        }
        drawName(g, (level - 1) + "", 5 + curHUDArea[5].centerX() + zipainyi, 3 + curHUDArea[5].centerY(), 3, 32, 0.4f);
        drawName(g, level + "", 5 + curHUDArea[6].centerX() + zipainyi, 3 + curHUDArea[6].centerY(), 3, 32, 0.4f);
    }

    /**
     * 绘制单个背包(共4个))
     */
    public void draw4Package(Graphics g, int vipLV, int i, int AreaIndex, int labelX) {
        // 背包框
        curImg.getAction(8).getFrameId(i).paintFrame(g, labelX + curHUDArea[AreaIndex].centerX(),
                curHUDArea[AreaIndex].centerY(), 0, false, 1f, 1f);

        // Slot i maps to the 1-based reward index i+1.
        int wangruiID = getVipRewardWangruiID(vipLV, i + 1);

        float scale = 1.0f;

        // Scale follows the table index from UserBiz.getTableIndex. Tables 0 and 2 draw at half
        // size, 1 and 3 at full size, and any other value keeps 1.0.
        switch (UserBiz.getTableIndex(wangruiID)) {
            case 0:
                scale = 0.5f;
                break;
            case 1:
                scale = 1;
                break;
            case 2:
                scale = 0.5f;
                break;
            case 3:
                scale = 1;
                break;
        }
        ItemPainter.drawItem(g, wangruiID, labelX + curHUDArea[AreaIndex].centerX(), curHUDArea[AreaIndex].centerY(), scale, scale);

        // The reward count is drawn 40 below the slot centre.
        font.drawString(g, " X " + getVipRewardWangruiIDNum(vipLV, i + 1), labelX + curHUDArea[AreaIndex].centerX(),
                curHUDArea[AreaIndex].centerY() + 40, 3, 0xff000000, 0xffffffff, 15);
    }

    private void drawGoods(Graphics g) {//绘制商品；
        if (mallValue == null) {
            return;
        }
        // One card per crystalDollar entry, card i in hit area i+12. Area 12+i and the other
        // mallValue arrays must have an entry for each i. The pressed card uses frame i*2+1 of
        // action 10, otherwise i*2.
        for (int i = 0; i < mallValue.crystalDollar.length; i++) {
            curImg.getAction(9).getFrameId(0).paintFrame(g, curHUDArea[i + 12].centerX(), curHUDArea[i + 12].centerY(), 0, false, 1f, 1f);
            curImg.getAction(10).getFrameId(this.pressMenuHUD == i + 12 ? (i * 2 + 1) : i * 2).paintFrame(g, curHUDArea[i + 12].centerX(), curHUDArea[i + 12].centerY(), 0, false, 1f, 1f);
            // A positive dollar price marks a real-money card showing amount, bonus and "$ price".
            // Otherwise the card shows goldNum, its bonus, a half-scale icon shifted by
            // crystalXpianyi[i] and goldPrice.
            if (mallValue.crystalDollar[i] > 0) {
                font.drawString(g, "X" + mallValue.crystalNumNew[i], curHUDArea[i + 12].centerX(), 20 + curHUDArea[i + 12].centerY(), 3, 0xff000000, 0xffffffff, 20);
                if (mallValue.crystalAddBili[i] > 0) {
                    font.drawString(g, "" + mallValue.crystalAddBili[i] + curLan.extra, curHUDArea[i + 12].centerX(), 25 + (curHUDArea[i + 12].centerY() + 20), 3, 0xff000000, 0xff00ff00, 18);
                }
                font.drawString(g, "$ " + mallValue.crystalDollar[i], curHUDArea[i + 12].centerX(), 55 + (curHUDArea[i + 12].centerY() + 20), 3, 0xff000000, 0xffffffff, 20);
            } else {
                font.drawString(g, "X" + mallValue.goldNum[i], curHUDArea[i + 12].centerX(), 20 + curHUDArea[i + 12].centerY(), 3, 0xff000000, 0xffffffff, 20);
                if (mallValue.goldAddBili[i] > 0) {
                    font.drawString(g, "" + mallValue.goldAddBili[i] + curLan.extra, curHUDArea[i + 12].centerX(), 25 + (curHUDArea[i + 12].centerY() + 20), 3, 0xff000000, 0xff00ff00, 18);
                }
                curImg.getAction(10).getFrameId(0).paintFrame(g, crystalXpianyi[i] + curHUDArea[i + 12].centerX(), 6 + (curHUDArea[i + 12].centerY() + 20 + 55), 0, true, 0.5f, 0.5f);
                font.drawString(g, "" + mallValue.goldPrice[i], curHUDArea[i + 12].centerX(), 55 + (curHUDArea[i + 12].centerY() + 20), 3, 0xff000000, 0xffffffff, 20);
            }
        }
    }

    public void drawInfo(Graphics g) {
        // The popup frame is action 0, frame 2 of the second sheet, centred on showInfoX/Y.
        if (showInfo >= 0) {
            curImgHUD.getAction(0).getFrameId(2).paintFrame(g, showInfoX, showInfoY, 0, true, 1f, 1f);

            // The name sits 100 above centre and the icon 20 above. The description starts 60
            // below in a 200-wide block from 100 left of centre.
            float titlePianYiY = 100;
            float imgPianYiY = 20;
            float desPianYiY = 60;

            drawName(g, ItemPainter.getName(this.showInfo), showInfoX, showInfoY - titlePianYiY, 3, 18, 0.4f);
            // selItemIndex reuses the pressed slot's frame, so the popup icon matches its slot.
            curImg.getAction(8).getFrameId(this.selItemIndex).paintFrame(g, showInfoX, showInfoY - imgPianYiY, 0, false, 1f, 1f);

            float scale = 1.0f;

            // Same table-based scale rule as draw4Package.
            switch (UserBiz.getTableIndex(showInfo)) {
                case 0:
                    scale = 0.5f;
                    break;
                case 1:
                    scale = 1;
                    break;
                case 2:
                    scale = 0.5f;
                    break;
                case 3:
                    scale = 1;
                    break;
            }
            ItemPainter.drawItem(g, showInfo, showInfoX, showInfoY - imgPianYiY, scale, scale);
            font.drawStringMulti(g, ItemPainter.getDes(showInfo), (showInfoX - 100), showInfoY + desPianYiY, 6, 0xffffffff, 200, 16);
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

        // pressMenuHUD also drives the pressed frames in paintHUD and is compared on release.
        pressMenuHUD = getPointNum(curHUDArea, x, y, (byte) 1);
        switch (pressMenuHUD) {
            case 8:
            case 9:
            case 10:
            case 11:
                // Not at max, the popup item comes from the next level, matching the slots drawn
                // by drawVipPackage. At max it comes from the current level.
                if (!isMaxVipLV()) {
                    // 说明: +1的意思是,数组是从0开始索引的,而仙晶背包与VIP等级刚好也对齐了
                    selItemIndex = pressMenuHUD - 8;
                    showInfo = getVipRewardWangruiID(savedata[0].userData.getVipLv() + 1, pressMenuHUD - 8 + 1);
                    showInfoX = x + 120;
                    showInfoY = y - 145;
                } else {
                    selItemIndex = pressMenuHUD - 8;
                    showInfo = getVipRewardWangruiID(savedata[0].userData.getVipLv(), pressMenuHUD - 8 + 1);
                    showInfoX = x + 120;
                    showInfoY = y - 145;
                }
                break;
        }
        // Stored for every press, not only reward slots, since MoveHUD only checks it while a
        // popup is open.
        pressX = x;
        pressY = y;
    }

    @Override
    public void ReleasedHUD(float x, float y, int pointer) {
        // Area 0 returns to lastGameStatusMall and area 3 opens the VIP info state. Nothing
        // happens when the release area differs from the press area.
        int point = getPointNum(curHUDArea, x, y, (byte) 2);
        if (point == pressMenuHUD) {
            switch (point) {
                case 0:
                    InterstellarCover.setST(lastGameStatusMall);
                    break;
                case 3:
                    InterstellarCover.setST(ST_VIPINFO);
                    break;
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                    // Goods taps before mallValue exists are dropped.
                    if (mallValue == null) {
                        break;
                    }
                    // Real-money cards hand slot index point-12 to the billing handler and count
                    // an event. Other cards compare the crystal balance against goldPrice.
                    if (mallValue.crystalDollar[point - 12] > 0) {
                        InterstellarMain.handler.setBillHandler(point - 12);
                        InterstellarMain.handler.countEvents("purchase_open_dialog");
                    } else {
                        if (savedata[0].userData.getCrystal() >= mallValue.goldPrice[point - 12]) {
                            // The callback captures point. Only dialog code 0 sends message
                            // 10170003 with the session id and slot index; other codes send
                            // nothing.
                            InterstellarCover.dialog.callback = new Callback() {
                                @Override
                                public void callback(int code) {
                                    if (code == 0) {
                                        ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10170003, new Object[]{sessionView.getSessionId(), point - 12}, null);
                                        MessageManager.putClientMessage(cm);
                                    }
                                }
                            };
                            // The dialog reads its two price/amount pairs from these shared
                            // fields, so they must be set before setDialog.
                            diaBuyType[0] = 3;
                            diaNum = mallValue.goldPrice[point - 12];
                            diaBuyType[1] = 4;
                            diaNum2 = mallValue.goldNum[point - 12];
                            setDialog((byte) 95);
                        } else {
                            // When the balance is below goldPrice, dialog 4 opens instead and no
                            // purchase message is queued.
                            setDialog((byte) 4);
                        }
                    }
                    break;
            }
        }
        // Press state and popup are cleared on every release, whether or not it matched the
        // pressed area.
        pressMenuHUD = -1;
        showInfo = -1;
    }

    @Override
    public void MoveHUD(float x, float y, int pointer) {
        // The popup stays while the finger remains within the radius-10 circle that
        // GameMath.bInCircle checks around the press point.
        if (showInfo > -1 && !GameMath.bInCircle(pressX, pressY, x, y, 10)) {
            showInfo = -1;
        }
    }
}
