/*
 * Runs a six-slot shop screen whose slots live in the static showBGoodsProp table: column 0 holds
 * the item id, and columns 1 and 2 hold each card's centre. init loads the sprite and its touch
 * areas. Then run, called each frame, asks the server for a refresh whenever a slot holds an
 * invalid id, lays the slots across curArea[9], and rebuilds a slot's CardInfo when its type
 * changes. paint draws currency, the refresh countdown and button, and each card with its price.
 * Pressed and Released turn taps into navigation, a refresh request (type 3, 2 or 1), or buyCard.
 */
package com.ixrerel.ui;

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
import com.brivavan.user.interstellar.Statics.StaticsFunction;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.biz.UserBiz;
import com.brivavan.user.interstellar.def.Item_Def;
import com.brivavan.user.interstellar.def.Piece_def;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.main.InterstellarMain;
import com.ixrerel.role.CardInfo;
import com.ixrerel.utils.GameMath;
import com.ixrerel.utils.GameRandom;

public class UI_Shop_Black extends AllUI {
    /**
     * Static, so all instances share it. initDrawBGoods fills column 0 from save data, and
     * runBGoodsPropXY rewrites columns 1 and 2 every frame.
     */
    public static int[][] showBGoodsProp = new int[6][3];//[0] 装备或碎片ID，[1]x，[2]y
    /**
     * Parallel to showBGoodsProp by slot index. Entries stay null until the first runBGoodsPropXY,
     * which is why the draw methods check for null before painting.
     */
    public CardInfo[] blackCardInfos = new CardInfo[6];

    /**
     * Holds 200 only until the first run, which resets it to a sixth of curArea[9]'s width.
     * pressBGoodIndex's hit test uses the same value.
     */
    public static int BLACKSHOP_CARD_W = 200;
    /**
     * The slot hit on press, or -1. Released buys only when the release lands on this same slot.
     */
    public int pressBGoodIndex = -1;
    /**
     * init sets this flag, so the first runBGoodsPropXY after entering rebuilds every card, not
     * only the null ones.
     */
    public boolean isEnterShopBlack = false;
    /**
     * Latch that keeps noGoodsAndRefresh, which runs every frame, from queuing more than one
     * request while the slots stay invalid.
     */
    private boolean isRefreshSent = false;

    @Override
    public void init() {
        super.init();
        curImg = new Playerr(Sys.spriteRoot + "UI_shop", true, true,false);
        // Touch and layout areas come from action 0 frame 1, centred on the screen. Later code
        // indexes them: 1 to 4 for coin and crystal, 5 for the timer, 6 for the refresh button, 7
        // and 8 for text, and 9 for the card strip.
        curArea = curImg.getAction(0).getFrameId(1).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
        // The latch is cleared before the check so that re-entering the screen can send a new
        // request even if an earlier one got no reply.
        isRefreshSent = false;
        noGoodsAndRefresh();
        UI_Shop.goodsX = 0;
        isEnterShopBlack = true;
    }

    /**
     * A slot counts as invalid if it is -1, or if its id is 1000000 or more and its kind is not
     * 12. Because && binds tighter than ||, an id of 1000005 of kind 3 is invalid, while the same
     * id of kind 12 is not.
     */
    public boolean isMustRefresh() {
        boolean isFlag = false;
        for (int i = 0; i < showBGoodsProp.length; i++) {
            if (showBGoodsProp[i][0] == -1 || StaticsFunction.getKind(showBGoodsProp[i][0]) != 12 && showBGoodsProp[i][0] >= 1000000) {
                isFlag = true;
                break;
            }
        }
        return isFlag;
    }

    /**
     * Sends one type 3 refresh request when a slot fails isMustRefresh; refreshAll only
     * queues the message, so the slots change only once the reply is handled elsewhere.
     */
    public void noGoodsAndRefresh() {
        if (isMustRefresh()) {
            if (!isRefreshSent) {
                refreshAll(3);
                isRefreshSent = true;
            }
        } else {
            // Once every slot is valid again the latch reopens, so a later invalid state triggers
            // a fresh request.
            isRefreshSent = false;
        }
    }

    /**
     * Fills only the ids in column 0. The next run sees the changed types and rebuilds the
     * matching CardInfo objects.
     */
    public static void initDrawBGoods() {
        for (int i = 0; i < showBGoodsProp.length; i++) {
            showBGoodsProp[i][0] = UserBiz.getItemType(savedata[0].bGoodData.bGoods[i]);
        }
    }

    /**
     * Makes a weighted random pick among the Item_Def rows whose Quality lies in [front, back].
     * Example: qualifying weights 5, 3 and 2 total 10. With ran=6 the first row leaves ran=1, and
     * 1<3 picks the second row. If the loop ends without a pick, curID stays 0.
     */
    public static int refresh(int front, int back) {
        int allWeight = 0;
        int i;
        for (i = 0; i < Item_Def.datas.length; i++) {
            if (Item_Def.datas[i].Quality >= front && Item_Def.datas[i].Quality <= back)
                allWeight += Item_Def.datas[i].Weight;
        }
        int ran = GameRandom.result(0, allWeight);
        int curID = 0;
        for (i = 0; i < Item_Def.datas.length; i++) {
            if (Item_Def.datas[i].Quality >= front && Item_Def.datas[i].Quality <= back) {
                if (ran < Item_Def.datas[i].Weight) {
                    curID = i;
                    break;
                } else
                    ran -= Item_Def.datas[i].Weight;
            }
        }

        // curID indexes Item_Def.datas, and the same index is used in EQUIPTYPE to return the item
        // type.
        return EQUIPTYPE[curID];
    }

    @Override
    public void run() {
        super.run();
        // The refresh check runs before layout, so the layout sees the ids as they stand this
        // frame.
        noGoodsAndRefresh();
        runBGoodsPropXY();
    }

    private void runBGoodsPropXY() {
        // Example: a strip 1200 wide gives cards 200 wide.
        BLACKSHOP_CARD_W = (int) (curArea[9].getWidth() / 6.0f);

        for (int i = 0; i < blackCardInfos.length; i++) {
            // New cards start far off screen at -100000000. The second loop's setXY moves them
            // into place in the same frame.
            if (blackCardInfos[i] == null || isEnterShopBlack == true) {
                int level = 0;
                int type;
                // For kind 12 slots the card shows the ship type that Piece_def maps the piece to,
                // not the slot id itself.
                if (StaticsFunction.getKind(showBGoodsProp[i][0]) == 12) {
                    int pieceID = Piece_def.getPieceID(showBGoodsProp[i][0]);
                    type = Piece_def.getShipType(pieceID);

                    blackCardInfos[i] = new CardInfo(type, level, -100000000, -100000000, (byte) 1);
                } else {
                    blackCardInfos[i] = new CardInfo(showBGoodsProp[i][0], level, -100000000, -100000000, (byte) 1);
                }
            }
        }

        for (int i = 0; i < showBGoodsProp.length; i++) {
            // Centres cards left to right. With strip x=100 and width 200, slot 0 sits at 200 and
            // slot 2 at 600. All cards share the strip's vertical centre.
            showBGoodsProp[i][1] = (int) (curArea[9].x + BLACKSHOP_CARD_W / 2 + BLACKSHOP_CARD_W * i);
            showBGoodsProp[i][2] = (int) (curArea[9].centerY());
            int itemType = showBGoodsProp[i][0];
            if (StaticsFunction.getKind(showBGoodsProp[i][0]) == 12) {
                int pieceID = Piece_def.getPieceID(showBGoodsProp[i][0]);
                itemType = Piece_def.getShipType(pieceID);
            }

            // Replaces the card when a refresh reply has changed a slot's item, so the card
            // matches the id column.
            if (blackCardInfos[i].type != itemType) {
                int level = 0;
                blackCardInfos[i] = new CardInfo(itemType, level, -100000000, -100000000, (byte) 1);
            }
            blackCardInfos[i].setXY(showBGoodsProp[i][1], showBGoodsProp[i][2]);

        }

        // Cleared so that later frames rebuild only null or changed cards.
        isEnterShopBlack = false;
    }

    /**
     * Queues one S_DarkRefreshDataInfo message with code 10100011, the session id and type.
     * Released sends 3 for a free refresh, 2 for a ticket and 1 for crystal. Success goes to
     * ClientFunctions.refreshDarkShopSuccess. The fail handler does nothing, so the slots and
     * isRefreshSent stay as they were.
     */
    public static void refreshAll(final int type) {
        ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.S_DarkRefreshDataInfo, 10100011,
                new Object[]{sessionView.getSessionId(), type}, new FrontEvent() {
            @Override
            public void handlerSucess(Object[] agls, Message message) {
                ClientFunctions.refreshDarkShopSuccess(agls, message);
            }

            @Override
            public void handlerFail(Object[] agls, Message message) {

            }
        });
        MessageManager.putClientMessage(cm);
    }

    @Override
    public void paint(Graphics g) {
        // The order sets the layering: background, currency, timer and cards, then action 4 frame
        // 6 over the cards, then the welcome and title text on top.
        curImg.getAction(0).getFrameId(1).paintFrame(g, Global.scrWidth / 2,
                Global.scrHeight / 2, 0, false, 1, 1);
        drawGoldAndCrystal(g);
        drarFreshTime(g);
        drawGoods(g);

        curImg.getAction(4).getFrameId(6).paintFrame(g, Global.scrWidth / 2,
                Global.scrHeight / 2, 0, false, 1, 1);

        font.setSize(17);
        font.drawStringMulti(g, curLan.welcomeBlackShop, curArea[7].x, curArea[7].y + 30, 6, 0xff80d3ff, 290);

        font.drawString(g, curLan.blackShop, curArea[8].centerX(),
                curArea[8].centerY() - 1, 3, 0xff03cbea, 0xff00ffff, 28);
    }

    private void drawGoldAndCrystal(Graphics g) {
        curImg.getAction(1).getFrameId(0).paintFrame(g, curArea[2].centerX(),
                curArea[2].centerY(), 0, false, 1, 1);
        // While area 2 is held, the frame is drawn a second time with the extra true flag. Area 4
        // below is handled the same way.
        if (pressMenu == 2)
            curImg.getAction(1).getFrameId(0).paintFrame(g, curArea[2].centerX(),
                    curArea[2].centerY(), 0, false, 1, 1, true);
        font.drawString(g, savedata[0].userData.getCoin() + "", 15 + curArea[1].centerX(), curArea[1].centerY(), 3,
                0xffffffff, 18);

        curImg.getAction(1).getFrameId(0).paintFrame(g, curArea[4].centerX(),
                curArea[4].centerY(), 0, false, 1, 1);
        if (pressMenu == 4)
            curImg.getAction(1).getFrameId(0).paintFrame(g, curArea[4].centerX(),
                    curArea[4].centerY(), 0, false, 1, 1, true);
        font.drawString(g, savedata[0].userData.getCrystal() + "", 15 + curArea[3].centerX(), curArea[3].centerY(), 3,
                0xffffffff, 18);
    }

    public void drarFreshTime(Graphics g) {
        int widthCornerLR = curImg.getAction(9).getFrameId(0).getRectangle().getIntWidth() / 3;
        int heightCornerTB = curImg.getAction(9).getFrameId(0).getRectangle().getIntHeight() / 3;
        float barWidth = curArea[6].getWidth() + 20;
        float barHeight = 210f;
        curImg.getAction(9).getFrameId(0).paintNinePatch(g, Global.scrWidth / 2, Global.scrHeight / 2 - 170, barWidth,
                barHeight, widthCornerLR, heightCornerTB);

        drawName(g, "NEXT TIME", curArea[5].centerX(), curArea[5].centerY() - 10, 3, 20, 0.7f);

        // reFreshTime is in milliseconds. Example: 3725000 ms is 3725 s, which gives h=1, m=2, s=5
        // and the text "01:02:05". Hours are not capped, so 100 or more shows three digits.
        int rest2RefreshInfo = (int) (reFreshTime / 1000);
        int h = rest2RefreshInfo / 3600;
        int m = (rest2RefreshInfo % 3600) / 60;
        int s = (rest2RefreshInfo % 60);

        String h0 = (h >= 10) ? "" : "0";
        String m0 = (m >= 10) ? "" : "0";
        String s0 = (s >= 10) ? "" : "0";
        freshFont.drawString(g, h0 + h + ":" + m0 + m + ":" + s0 + s, curArea[5].centerX(), curArea[5].centerY() + 30, 3, 0.8f);

        //刷新按钮
        curImg.getAction(6).getFrameId((pressMenu != 6) ? 0 : 1).paintFrame(g, curArea[6].centerX(),
                curArea[6].centerY(), 0, false, 1, 1);


        // The label follows the same order of choice as Released case 6: free refreshes first,
        // then tickets, then the 10-crystal price.
        if (savedata[0].userData.getFreeFreshNum() > 0) {
            drawName(g, curLan.free + "  x  " + savedata[0].userData.getFreeFreshNum(), curArea[6].centerX(),
                    curArea[6].centerY(), 3, 20, 0.3f);
        } else if (savedata[0].userData.getFreeFreshNum() <= 0 && savedata[0].userData.getNum_黑商刷新券() > 0) {
            drawName(g, curLan.ticket_BlackShop + "  x  " + savedata[0].userData.getNum_黑商刷新券(),
                    curArea[6].centerX(), curArea[6].centerY(), 3, 20, 0.4f);
        } else if (savedata[0].userData.getFreeFreshNum() <= 0 && savedata[0].userData.getNum_黑商刷新券() <= 0) {
            curImg.getAction(4).getFrameId(7).paintFrame(g, curArea[6].centerX() - 80,
                    curArea[6].centerY(), 0, false, 0.6f, 0.6f);
            if (10 > savedata[0].userData.getCrystal()) {
            }
            // The "10" shown here matches the crystal threshold checked in Released.
            drawName(g, "10", curArea[6].centerX() - 40, curArea[6].centerY(), 3, 20, 0.3f);
            drawName(g, curLan.refresh, curArea[6].centerX() + 40, curArea[6].centerY(), 3, 20, 0.3f);
        }
    }

    /**
     * Kind 12 slots go to draw碎片, which reads Piece_def. All other slots go to draw装备, which reads
     * Item_Def.
     */
    private void drawGoods(Graphics g) {
        for (int i = 0; i < showBGoodsProp.length; i++) {
            if (StaticsFunction.getKind(showBGoodsProp[i][0]) == 12) {
                draw碎片(g, i);
            } else {
                draw装备(g, i);
            }
        }
    }

    /**
     * Looks up the Piece_def row from the slot id. Quality selects the frame of action 3 drawn
     * above the card, and the type icon uses the kind of the mapped ship type. Pieces are always
     * priced in crystal, using Money.
     */
    public void draw碎片(Graphics g, int i) {
        int tableID = Piece_def.getPieceID(showBGoodsProp[i][0]);
        int quality = Piece_def.datas[tableID].Quality;
        int shipType = Piece_def.getShipType(tableID);

        curImg.getAction(3).getFrameId(0).paintFrame(g, showBGoodsProp[i][1],
                showBGoodsProp[i][2], 0, true, 1.515625f, 1.9873418f);
        curImg.getAction(3).getFrameId(quality).paintFrame(g, showBGoodsProp[i][1],
                showBGoodsProp[i][2] - 130, 0, true, 1, 1);
        typeIcon.getAction(0).getFrameId(StaticsFunction.getKind(shipType)).paintFrame(g,
                showBGoodsProp[i][1] - 78, showBGoodsProp[i][2] - 130, 0, true, 0.55f, 0.55f);
        int size = 15;
        if (StaticsVariables.isEN())
            size = 12;
        font.drawString(g, Piece_def.getName(tableID), showBGoodsProp[i][1] + 10,
                showBGoodsProp[i][2] - 131, 3, 0xffffffff, size);

        drawWeaponCard(g, showBGoodsProp[i][0], showBGoodsProp[i][1], showBGoodsProp[i][2] - 80, 0.8f);
        if (blackCardInfos[i] != null)
            blackCardInfos[i].paint(g);

        curImg.getAction(4).getFrameId(7).paintFrame(g, showBGoodsProp[i][1] - 50,
                showBGoodsProp[i][2] + 130, 0, true, 0.5f, 0.5f);
        int gemColor = 0xffffffff;
        // The price turns red when the player's crystal is below Money, as a warning only. Buying
        // does not check this here.
        if (savedata[0].userData.getCrystal() < Piece_def.datas[tableID].Money)
            gemColor = 0xffff0000;

        font.drawString(g, Piece_def.datas[tableID].Money + "", showBGoodsProp[i][1] + 10,
                showBGoodsProp[i][2] + 130, 3, 0xff000000, gemColor, 20);
        // A purchased slot still draws fully, with the purchased label painted over it.
        if (savedata[0].bGoodData.isBuybGoods[i]) {
            font.drawString(g, curLan.purchased, showBGoodsProp[i][1],
                    showBGoodsProp[i][2] - 55, 3, 0xff000000, 0xffff0000, 30);
        }
    }

    public void draw装备(Graphics g, int i) {
        // The Item_Def row index is recomputed from the slot id each time it is needed in this
        // method.
        int quality = Item_Def.datas[Item_Def.getItemsID(showBGoodsProp[i][0])].Quality;

        curImg.getAction(3).getFrameId(0).paintFrame(g, showBGoodsProp[i][1],
                showBGoodsProp[i][2], 0, true, 1.515625f, 1.9873418f);
        curImg.getAction(3).getFrameId(quality).paintFrame(g, showBGoodsProp[i][1],
                showBGoodsProp[i][2] - 130, 0, true, 1, 1);
        typeIcon.getAction(0).getFrameId(StaticsFunction.getKind(showBGoodsProp[i][0])).paintFrame(g,
                showBGoodsProp[i][1] - 78, showBGoodsProp[i][2] - 130, 0, true, 0.55f, 0.55f);
        int size = 15;
        if (StaticsVariables.isEN())
            size = 12;
        font.drawString(g, Item_Def.getName(Item_Def.getItemsID(showBGoodsProp[i][0])),
                showBGoodsProp[i][1] + 10, showBGoodsProp[i][2] - 131, 3, 0xffffffff, size);


        // Kind 0 items draw at 0.8 scale and all others at 0.6.
        float scale = 0.6f;
        if (StaticsFunction.getKind(showBGoodsProp[i][0]) == 0)
            scale = 0.8f;
        drawWeaponCard(g, showBGoodsProp[i][0], showBGoodsProp[i][1], showBGoodsProp[i][2] - 80, scale);
        if (blackCardInfos[i] != null)
            blackCardInfos[i].paint(g);

        // Quality 3 and above is priced in crystal (Money); lower qualities in coin (Gold).
        // buyCard splits on the same threshold of 3 to pick its info status.
        if (Item_Def.datas[Item_Def.getItemsID(showBGoodsProp[i][0])].Quality >= 3) {
            curImg.getAction(4).getFrameId(7).paintFrame(g, showBGoodsProp[i][1] - 50,
                    showBGoodsProp[i][2] + 130, 0, false, 0.5f, 0.5f);

            int gemColor = 0xffffffff;
            if (savedata[0].userData.getCrystal() < Item_Def.datas[Item_Def.getItemsID(showBGoodsProp[i][0])].Money)
                gemColor = 0xffff0000;
            font.drawString(g, Item_Def.datas[Item_Def.getItemsID(showBGoodsProp[i][0])].Money + "",
                    showBGoodsProp[i][1] + 10, showBGoodsProp[i][2] + 130, 3, 0xff000000, gemColor, 20);
        } else {
            curImg.getAction(4).getFrameId(8).paintFrame(g, showBGoodsProp[i][1] - 50,
                    showBGoodsProp[i][2] + 130, 0, true, 0.5f, 0.5f);
            int priceColor = 0xffffffff;
            if (savedata[0].userData.getCoin() < Item_Def.datas[Item_Def.getItemsID(showBGoodsProp[i][0])].Gold)
                priceColor = 0xffff0000;
            font.drawString(g, Item_Def.datas[Item_Def.getItemsID(showBGoodsProp[i][0])].Gold + "",
                    showBGoodsProp[i][1] + 10, showBGoodsProp[i][2] + 130, 3, 0xff000000, priceColor, 20);
        }
        if (savedata[0].bGoodData.isBuybGoods[i]) {
            font.drawString(g, curLan.purchased, showBGoodsProp[i][1],
                    showBGoodsProp[i][2] - 55, 3, 0xff000000, 0xffff0000, 30);
        }
    }

    @Override
    public void paintHUD(Graphics g) {

    }

    /**
     * Hit-tests each slot's rectangle: BLACKSHOP_CARD_W wide, centred on the slot's x, and as tall
     * as curArea[9]. It returns the first slot containing the point, or -1. It relies on
     * runBGoodsPropXY having set the positions.
     */
    public int pressBGoodIndex(float x, float y) {
        for (int i = 0; i < showBGoodsProp.length; i++) {
            if (GameMath.bInRect(x, y, showBGoodsProp[i][1] - BLACKSHOP_CARD_W / 2, showBGoodsProp[i][2] - curArea[9].getHeight() / 2,
                    BLACKSHOP_CARD_W, curArea[9].getHeight()))
                return i;
        }
        return -1;
    }

    @Override
    public void Pressed(float x, float y, int pointer) {
        // Records both the touched area and the touched slot. Released acts only when the same
        // area index is hit again.
        pressMenu = getPointNum(curArea, x, y, (byte) 1);
        pressBGoodIndex = pressBGoodIndex(x, y);
    }

    @Override
    public void Released(float x, float y, int pointer) {
        int point = getPointNum(curArea, x, y, (byte) 2);
        if (point == pressMenu) {
            switch (point) {
                case 0:
                    InterstellarCover.setST(ST_BIGMISSION);
                    break;
                case 2:
                case 4:
                    // The current gameStatus is stored in lastGameStatusMall before switching to
                    // ST_MALL.
                    lastGameStatusMall = gameStatus;
                    InterstellarCover.setST(ST_MALL);
                    break;
                case 6:
                    // Refresh type is chosen in order: free count (3), then tickets (2), then 10
                    // crystal (1). When none of these is available, dialog 4 opens instead of a
                    // request.
                    if (savedata[0].userData.getFreeFreshNum() > 0) {
                        refreshAll(3);
                    } else if (savedata[0].userData.getFreeFreshNum() <= 0 && savedata[0].userData.getNum_黑商刷新券() > 0) {
                        refreshAll(2);
                    } else if (savedata[0].userData.getFreeFreshNum() <= 0 && savedata[0].userData.getNum_黑商刷新券() <= 0
                            && savedata[0].userData.getCrystal() >= 10) {
                        refreshAll(1);
                        InterstellarMain.handler.countEvents("crystalRefreshBlackShop");
                    } else if (savedata[0].userData.getFreeFreshNum() <= 0 && savedata[0].userData.getNum_黑商刷新券() <= 0
                            && savedata[0].userData.getCrystal() < 10) {
                        setDialog((byte) 4);
                    }
                    break;
                case 9:
                    int releaseBGoodIndex = pressBGoodIndex(x, y);
                    // Buying needs press and release on the same valid slot, and the slot must not
                    // already be bought.
                    if (releaseBGoodIndex == pressBGoodIndex && releaseBGoodIndex >= 0
                            && !savedata[0].bGoodData.isBuybGoods[releaseBGoodIndex]) {
                        buyCard(releaseBGoodIndex);
                    }
                    break;
            }
        }
        // Reset after every release, matched or not, so a stale press cannot carry over.
        pressMenu = -1;
        pressBGoodIndex = -1;
    }

    /**
     * Does not buy anything itself. It fills selID, selType and selBGoodsID, then switches the
     * info status: -13 for pieces and quality 3 and above, -11 otherwise.
     */
    public void buyCard(int releaseBGoodIndex) {
        int tableID;
        if (StaticsFunction.getKind(showBGoodsProp[releaseBGoodIndex][0]) == 12) { // 碎片
            // For pieces, selType is the raw save entry, while selID is the Item_Def index of the
            // ship type the piece maps to.
            selType = savedata[0].bGoodData.bGoods[releaseBGoodIndex];
            selID = Item_Def.getItemsID(Piece_def.getShipType(UserBiz.getTableItemID(selType)));

            selBGoodsID = releaseBGoodIndex;
            setInfoStatus((byte) (-13));
        } else if (ItemPainter.getQuality(savedata[0].bGoodData.bGoods[releaseBGoodIndex]) >= 3) { // 品质不低于3的物品（碎片除外）
            tableID = Item_Def.getItemsID(showBGoodsProp[releaseBGoodIndex][0]);

            selID = tableID;
            selType = showBGoodsProp[releaseBGoodIndex][0];
            selBGoodsID = releaseBGoodIndex;
            setInfoStatus((byte) (-13));
        } else {
            tableID = Item_Def.getItemsID(showBGoodsProp[releaseBGoodIndex][0]);
            int price = Item_Def.datas[tableID].Gold;

            selID = tableID;
            selBGoodsID = releaseBGoodIndex;

            setInfoStatus((byte) (-11));
        }
    }

    @Override
    public void Move(float x, float y, int pointer) {

    }

    /**
     * HUD input and Move do nothing on this screen. All touch handling happens in Pressed and
     * Released.
     */
    @Override
    public void PressedHUD(float x, float y, int pointer) {

    }

    @Override
    public void ReleasedHUD(float x, float y, int pointer) {

    }

    @Override
    public void MoveHUD(float x, float y, int pointer) {

    }

}
