/*
 * Runs the shop screen: a strip of equipment cards that scrolls sideways, filtered by the selected
 * label tab and by quality, plus a panel showing four VIP rewards. init loads the sprites and
 * screen areas, then initGoodsXY places each card at a base position. Each tick, run moves the
 * shared scroll offset goodsX according to swipingStatus, and paint draws every card shifted by
 * goodsX. Pressed, Move and Released drive that status: a press on the strip sets 6 and the first
 * move sets 7. A release then either selects a card through buyCard, starts a fling (11/12) or
 * starts a snap (5, then 3/4); cardToSide keeps goodsX within [-stopGoodsX, 0].
 */
package com.ixrerel.ui;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.StaticsFunction;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.biz.UserBiz;
import com.brivavan.user.interstellar.def.Item_Def;
import com.brivavan.user.interstellar.def.VipInfo_Def;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.role.CardInfo;
import com.ixrerel.utils.FCStatics;
import com.ixrerel.utils.GameMath;

public class UI_Shop extends AllUI {

	/**
	 * Scroll offset in pixels added to every card's base x; 0 shows the first slot at the strip's
	 * left edge and negative values scroll further along.
	 */
	public static int goodsX;
	/**
	 * Width of one card slot, recomputed in initGoodsXY as a sixth of the strip's width.
	 */
	public static int SHOP_CARD_W = 200;
	/**
	 * Highest Item_Def Quality that gets laid out; init sets it to 5 in test mode and 3 otherwise.
	 */
	public static int canBuyLevel =3;
	/**
	 * Largest leftward scroll distance; the large start value is replaced by initGoodsXY.
	 */
	public static float stopGoodsX = 999999.0F;

	public Playerr pakImg;

	public float pressX, pressY;

	public long releaseTime, lastPressTime;
	public long lastDragTime;
	public float releaseX, lastPressX,lastDragX;

	/**
	 * Base centre x/y per equipment index, kept parallel to EQUIPTYPE, cardinfos and
	 * Item_Def.datas; cards that are not shown sit at -1E08.
	 */
	public float[][] goodsXY = new float[EQUIPTYPE.length][2];
	public CardInfo[] cardinfos = new CardInfo[EQUIPTYPE.length];
	/**
	 * Number of cards laid out for the current label, which is also the slot index the next card
	 * takes.
	 */
	public int XYID = 0;

	public void init() {
		super.init();

		curImg = new Playerr(Sys.spriteRoot + "UI_shop", true, true, false);
		
		pakImg = new Playerr(Sys.spriteRoot + "UI_store", true, true, false);

		// Areas used later: 0 back, 1 coin text, 2 gold button, 5–9 label tabs, 10 VIP panel, 11
		// title, 12 card strip.
		curArea = curImg.getAction(0).getFrameId(0).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
		if(FCStatics.isTest){
			canBuyLevel =5;	
		}else{
			canBuyLevel =3;
		}
		// 初始化goodsXY数组
		initGoodsXY(true);

		// If the label is already 4, nothing changes; otherwise the layout is redone for label 4.
		setShopLabelIndex((byte) 4);
		goodsX = 0;

		setSwipingStatus(0);
	}

	public void initGoodsXY(boolean isEnterShop) {
		// 初始化XY数组
		for (int i = 0; i < cardinfos.length; i++) {
			// With isEnterShop true, every CardInfo is recreated at level 0 off screen; with
			// false, only null slots are filled.
			if (cardinfos[i] == null||isEnterShop) {
				int level = 0;
				cardinfos[i] = new CardInfo(EQUIPTYPE[i], level, -1E08F, -1E08F, (byte) 1);
			}
		}

		XYID = 0;
		// Six slots fit across the strip; for example, a strip 1200 wide gives 200.
		SHOP_CARD_W = (int) (curArea[12].getWidth() / 6F);
		for (int i = 0; i < goodsXY.length; i++) {
			if (StaticsFunction.getLabel(EQUIPTYPE[i]) != shopLabelIndex) {
				// 不属于当前标签的物品移出屏幕
				goodsXY[i][0] = -1E08F;
				goodsXY[i][1] = -1E08F;
				cardinfos[i].setXY(-1E08F, -1E08F);
			} else {
				if(Item_Def.datas[i].Quality<=canBuyLevel){
					// Slot centre is strip x + W/2 + W*slot; with strip x 100 and W 200, the third
					// card (XYID 2) lands at 600.
					goodsXY[i][0] = curArea[12].x + SHOP_CARD_W / 2 + SHOP_CARD_W * XYID;
					goodsXY[i][1] = curArea[12].centerY();
					cardinfos[i].setXY(goodsXY[i][0], goodsXY[i][1]);
					XYID++;
				} else {
					goodsXY[i][0] = -1E08F;
					goodsXY[i][1] = -1E08F;
					cardinfos[i].setXY(-1E08F, -1E08F);
				}
			}
		}
		// -6表示出一部分即可
		stopGoodsX = (XYID - 6) * SHOP_CARD_W;
		// Six cards or fewer fit without scrolling, which also keeps the limit from going
		// negative.
		if (XYID <= 6) {
			stopGoodsX = 0;
		}
		
	}
	/**
	 * Reads row vipLv-1, so vipLv must be 1..datas.length; an index outside 1–4 returns -1.
	 */
	public  int getVipRewardWangruiID(int vipLv, int index){
		int itemid = -1;
		switch(index){
		case 1:  itemid =VipInfo_Def.datas[vipLv-1].GainItemID1;break;
		case 2:  itemid =VipInfo_Def.datas[vipLv-1].GainItemID2;break;
		case 3:  itemid =VipInfo_Def.datas[vipLv-1].GainItemID3;break;
		case 4:  itemid =VipInfo_Def.datas[vipLv-1].GainItemID4;break;
		}
		return itemid;
	}
	/**
	 * Same row and index rules as getVipRewardWangruiID, returning the count for that reward.
	 */
	public  int getVipRewardWangruiIDNum(int vipLv, int index){
		int itemnum = -1;
		switch(index){
		case 1: itemnum = VipInfo_Def.datas[vipLv-1].GainNum1; break;
		case 2: itemnum = VipInfo_Def.datas[vipLv-1].GainNum2; break;
		case 3: itemnum = VipInfo_Def.datas[vipLv-1].GainNum3; break;
		case 4: itemnum = VipInfo_Def.datas[vipLv-1].GainNum4; break;
		}
		return itemnum;
	}

	
	public boolean isMaxVipLV(){//是否满级了
		// Maximum level is reached once recharged crystals meet the last row's BuyGemNum.
		int LvNum = VipInfo_Def.datas.length;
		if(savedata[0].vipData.getRechargeCrystalNum()>=VipInfo_Def.datas[LvNum-1].BuyGemNum){//充值的已达到最高等级
			return true;
		}else{
			return false;
		}
	}

	public int getPianYiX() {
		// Adding 50 widths makes the remainder non-negative, because Java's % keeps the dividend's
		// sign: with W 200 and goodsX -250, the result is 9750 % 200 = 150.
		return (goodsX + SHOP_CARD_W * 50) % SHOP_CARD_W;
	}

	/**
	 * Clamps at either end and stops any fling there.
	 */
	public void cardToSide() {
		if (goodsX >= 0) {
			goodsX = 0;
			speedX_自动 = 0;
		}
		if (goodsX <= -stopGoodsX) {
			goodsX = (int) -stopGoodsX;
			speedX_自动 = 0;
		}
	}

	public void run() {
		super.run();
		runMove();

	}

	private void runMove() {
		switch (swipingStatus) {
			case 1:
				goodsX += speedSwiping;
				break;
			case 2:
				goodsX -= speedSwiping;
				break;
			// Steps right until goodsX is a multiple of W: with W 200, from -250 it reaches -200
			// in five steps and stops on the next tick. The snap below catches overshoot using
			// truncating division.
			case 3: {
				if (getPianYiX() == 0) {
					setSwipingStatus(0);
					return;
				}
				int lastPianyi = goodsX / SHOP_CARD_W;
				goodsX += speedSwiping;
				if (goodsX / SHOP_CARD_W != lastPianyi) {
					goodsX = SHOP_CARD_W * lastPianyi;
					setSwipingStatus(0);
				}
			}
				break;
			// Steps left; from -250 the quotient changes at -400 and goodsX is set to -400.
			case 4: {
				if (getPianYiX() == 0) {
					setSwipingStatus(0);
					return;
				}
				int lastPianyi = goodsX / SHOP_CARD_W;
				goodsX -= speedSwiping;
				if (goodsX / SHOP_CARD_W != lastPianyi) {
					goodsX = goodsX / SHOP_CARD_W * SHOP_CARD_W;
					setSwipingStatus(0);
				}
			}
				break;
			// Snaps toward the nearer boundary: an offset of 150 of 200 moves right, an offset of
			// 50 moves left, and exactly half stays put.
			case 5: {// 回正
				if (getPianYiX() > SHOP_CARD_W / 2) {
					setSwipingStatus(3);
				} else if (getPianYiX() < SHOP_CARD_W / 2) {
					setSwipingStatus(4);
				} else {
					setSwipingStatus(0);
				}
			}
				break;
			// Leftward fling slows by 4 per tick; starting at -50 it reaches -10 after ten ticks
			// and hands over to the leftward snap.
			case 11:
				// 自动滑动
				speedX_自动 += 4;
				if (speedX_自动 >= -speedSwiping) {
					speedX_自动 = 0;
					setSwipingStatus(4);
				}
				goodsX += speedX_自动;
				break;
			// Mirror of case 11 for rightward flings, handing over to the rightward snap.
			case 12:
				// 自动滑动
				speedX_自动 -= 4;
				if (speedX_自动 <= speedSwiping) {
					speedX_自动 = 0;
					setSwipingStatus(3);
				}
				goodsX += speedX_自动;
				break;
		}
		cardToSide();
	}

	public void paint(Graphics g) {
		
		curImg.getAction(0).getFrameId(0).paintFrame(g, Global.scrWidth/2, Global.scrHeight/2, 0, false, 1, 1);

		drawGold(g);
		drawPackage(g);
		drawGoods(g);
		
		// Drawn after the cards so the frame overlay and title sit on top of them.
		curImg.getAction(4).getFrameId(1).paintFrame(g, Global.scrWidth/2, Global.scrHeight/2, 0, false, 1, 1);
		font.drawString(g, curLan.shop, curArea[11].centerX(), curArea[11].centerY()-1, 3, 0xFF03CBEA,0xFF00FFFF,28);
		
	}


	private void drawGold(Graphics g) {
		curImg.getAction(1).getFrameId(0).paintFrame(g, curArea[2].centerX(), curArea[2].centerY(), 0, true, 1, 1);
		// While area 2 is held, the same frame is drawn again with the extra flag set.
		if (pressMenu == 2){
			curImg.getAction(1).getFrameId(0).paintFrame(g, curArea[2].centerX(), curArea[2].centerY(), 0, true, 1, 1,
					true);
		}

		font.setSize(18);
		font.drawString(g, savedata[0].userData.getCoin() + "", curArea[1].centerX() + 15, curArea[1].centerY(), 3,
				0xffffffff);
	}

	private void drawPackage(Graphics g) {
		int index = 0;
		// Language values 0–2 choose the panel frame; any other value falls back to frame 0.
		switch(Sys.getLan()){
			case 0 : index=0;break;
			case 1 : index=1;break;
			case 2 : index=2;break;
		}
		pakImg.getAction(7).getFrameId(index).paintFrame(g, curArea[10].centerX()-10, curArea[10].centerY()-50, 0, true, 1, 1);

		int ziSize = 25;
		// Shows the next VIP level's rewards, or the current level's once the maximum is reached.
		int level = savedata[0].userData.getVipLv()+1;
		if( isMaxVipLV() ){
			level = savedata[0].userData.getVipLv();
		}
		drawName(g, level+"", curArea[10].centerX()-5, curArea[10].centerY()-44, 3, ziSize, 0.4f);
		
		for(int i=0;i<4;i++){
			draw4Package(g, level, i, curArea[10].x+70+i*100, curArea[10].centerY()+20 );
		}
	}

	public void draw4Package(Graphics g, int vipLV, int i, float XX, float YY){
		pakImg.getAction(8).getFrameId(i).paintFrame(g, XX, YY, 0, false, 0.8f, 0.8f);
		int wangruiID = getVipRewardWangruiID(vipLV, i+1);
		float scaleC = 0.8f;
		// Items from tables 0 and 2 are drawn at 0.4 scale; all others are drawn at 0.8.
		switch(UserBiz.getTableIndex(wangruiID)){
			case 0: scaleC = 0.4f;break;
			case 1: scaleC = 0.8f;break;
			case 2: scaleC = 0.4f;break;
			case 3: scaleC = 0.8f;break;
		}
		ItemPainter.drawItem(g, wangruiID, XX, YY, scaleC, scaleC);
		font.drawString(g, " X "+getVipRewardWangruiIDNum(vipLV, i+1), XX-2, YY+30, 3, 0xFFFFFFFF, 14);
	}

	private void drawGoods(Graphics g) {
		// Tab i uses area i+5, matching the label mapping in Released; tab 4 uses its own frame
		// plus a highlight pass when selected.
		for (int i = 4; i >= 0; i--) {
			if(i==4){
				curImg.getAction(10).getFrameId(0).paintFrame(g, curArea[i+5].centerX(), curArea[i+5].centerY(),0, false, 1, 1);
				if(shopLabelIndex==i) curImg.getAction(10).getFrameId(0).paintFrame(g, curArea[i+5].centerX(), curArea[i+5].centerY(),0, false, 1, 1, true);
				font.drawString(g, curLan.labelName[i], curArea[i+5].centerX(), curArea[i+5].centerY(),3, 0xFF000000,0xFFFFFFFF,22);
			}else{
				curImg.getAction(2).getFrameId(shopLabelIndex == i ? 1 : 0).paintFrame(g, curArea[i + 5].centerX(), curArea[i + 5].centerY(), 0, false, 1, 1);
				font.drawString(g, curLan.labelName[i], curArea[i + 5].centerX(), curArea[i + 5].centerY() , 3,0xFF01A3C0,0xFFFFFFFF,22);
			}
			
		}
		
		// Nine-patch corners are a third of the frame size, and the box is drawn 44 px wider and
		// 34 px taller than the strip.
		int widthCornerLR = curImg.getAction(9).getFrameId(0).getRectangle().getIntWidth()/3;
		int heightCornerTB = curImg.getAction(9).getFrameId(0).getRectangle().getIntHeight()/3;
		float barWidth = curArea[12].getWidth()+44;
		float barHeight = curArea[12].getHeight()+34;
		curImg.getAction(9).getFrameId(0).paintNinePatch(g, curArea[12].centerX(), curArea[12].centerY(), barWidth, barHeight, widthCornerLR, heightCornerTB);
		clipF(g, curArea[12].x, curArea[12].y, curArea[12].getWidth(), curArea[12].getHeight());
		
		for (int i = 0; i < goodsXY.length; i++) {
			// Skips cards more than 200 px beyond either screen edge, which includes every card
			// parked at -1E08.
			if (goodsXY[i][0] + goodsX >= Global.scrWidth+200 || goodsXY[i][0] + goodsX <= -200) {
				continue;
			}
			curImg.getAction(3).getFrameId(0).paintFrame(g, goodsXY[i][0] + goodsX, goodsXY[i][1], 0, true,
					1.515625f, 1.9873418f);
			curImg.getAction(3).getFrameId(Item_Def.datas[i].Quality).paintFrame(g, goodsXY[i][0] + goodsX,
					goodsXY[i][1] - 130, 0, true, 1, 1);
			typeIcon.getAction(0).getFrameId(StaticsFunction.getKind(EQUIPTYPE[i])).paintFrame(g,
					goodsXY[i][0] + goodsX - 78, goodsXY[i][1] - 130, 0, true, 0.55f, 0.55f);
			int size = 15;
			if (StaticsVariables.isEN()) {
				size = 12;
			}
			font.drawString(g, Item_Def.getName(i), goodsXY[i][0] + goodsX + 10, goodsXY[i][1] - 131, 3, 0xFFFFFFFF,
					size);

			float scale = 0.6f;
			if (StaticsFunction.getKind(EQUIPTYPE[i]) == 0) {
				scale = 0.8f;
			}
			drawWeaponCard(g, EQUIPTYPE[i], goodsXY[i][0] + goodsX, goodsXY[i][1] - 80, scale);

			cardinfos[i].paint(g);
			curImg.getAction(4).getFrameId(8).paintFrame(g, goodsXY[i][0] + goodsX-38, goodsXY[i][1] + 130,
					0, false, 0.5f, 0.5f);
			// 金币不足时价格显示为红色
			int cl = 0xffffFFFF;
			if (savedata[0].userData.getCoin() < Item_Def.datas[i].Gold) {
				cl = 0xffFF0000;
			}
			font.drawString(g, Item_Def.datas[i].Gold + "", goodsXY[i][0] + goodsX + 10, goodsXY[i][1] + 130, 3, 0xFF000000,cl, 16);
		}
		// Fills the remaining slots with empty card frames, but only when at least one card is
		// shown.
		if (XYID < 6) {// 填满空的商店奖券
			for (int i = XYID; i < 6; i++) {
				if (XYID != 0) {
					curImg.getAction(3).getFrameId(0)
							.paintFrame(g, curArea[12].x + SHOP_CARD_W / 2 + SHOP_CARD_W * i, curArea[12].centerY(), 0,
									true, 1.515625f, 1.9873418f);
				}
			}
		}
		// Clears the strip clip set above so later drawing is not cut.
		g.resetClip();
	}

	public void paintHUD(Graphics g) {

	}

	public void setShopLabelIndex(byte nextLabel) {
		if (shopLabelIndex != nextLabel) {
			shopLabelIndex = nextLabel;
			// Passing false keeps the existing CardInfo objects and only repositions them.
			initGoodsXY(false);
			setSwipingStatus(0);
			goodsX = 0;
			pressX2 = 0;
		}
	}

	/**
	 * 0 idle, 1/2 steady move, 3/4 snap right/left, 5 pick a snap, 6 pressed, 7 dragging, 11/12
	 * fling, 13 pressed during a fling.
	 */
	public int swipingStatus;

	public float speedX_自动;

	/**
	 * Pixels per tick for snaps, and the minimum release speed that starts a fling.
	 */
	public int speedSwiping = 10;// 对速度的要求
	/**
	 * Largest press-to-release distance that still counts as a tap while dragging.
	 */
	public float swipingDis = 10;// 对赋值的要求

	public void setSwipingStatus(int nexSwiSta) {
		if (swipingStatus != nexSwiSta) {
			swipingStatus = nexSwiSta;

			switch (swipingStatus) {
				case 0:
				// Records goodsX as the base that dragging in Move adds to.
				case 13:
					// 设置过渡坐标
					pressX2 = goodsX;
					break;
			}
		}
	}

	public void Pressed(float x, float y, int pointer) {

		lastPressTime = GameMath.nowTimeMillis();
		lastPressX = x;
		pressMenu = getPointNum(curArea, x, y, (byte) 1);
		switch (pressMenu) {
			case 12:
				switch (swipingStatus) {
					case 0:
                        //包含y，按下时点中卡牌
						for (int i = 0; i < goodsXY.length; i++) {
							if (GameMath.hit2(x - 1, y - 1, 2, 2, goodsXY[i][0] + goodsX - (SHOP_CARD_W / 2), goodsXY[i][1]
									- curArea[12].getHeight() / 2, SHOP_CARD_W, curArea[12].getHeight())) {
								break;
							}
						}
						setSwipingStatus(6);
						pressX = x;
						pressY = y;
						break;
					// A press during a fling sets status 13, which runMove has no case for, so the
					// strip freezes where it is.
					case 11:
					case 12:
						setSwipingStatus(13);
						break;
				}
				break;
				
		}

	}

	public void Released(float x, float y, int pointer) {

		releaseTime = GameMath.nowTimeMillis();
		releaseX = x;
		int point = getPointNum(curArea, x, y, (byte) 2);
		// Buttons fire only when the press and release land in the same area.
		if (point == pressMenu) {
			switch (point) {
				case 0://backB
					InterstellarCover.setST(ST_BIGMISSION);
					break;
				case 2:
					lastGameStatusMall = gameStatus;
					InterstellarCover.setST(ST_MALL);
					break;
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
					setShopLabelIndex((byte) (point - 5));
					break;
				case 10:
					lastGameStatusMall = gameStatus;
					InterstellarCover.setST(ST_MALL);
					break;
				default:
					break;
			}
		}
		// 释放滑动动画
		releaseSwiping(x, y);
		pressMenu = -1;
	}

	public float pressX2;

	public void releaseSwiping(float x, float y) {
		switch (swipingStatus) {
			case 6:
				setSwipingStatus(0);
				// A press without any move counts as a tap on a card.
				buyCard(x,y);
				break;
			case 7: {
				if (Math.abs(releaseX - pressX) <= swipingDis) {
					buyCard(x,y);
				}
				// Measured from the original press point, because Move resets pressX on the first
				// move.
				float dis = releaseX - lastPressX;
				int time = (int) (releaseTime - lastPressTime);
				// time * 30 / 1000 is integer arithmetic giving elapsed 30 fps frames, so 200 ms
				// is 6 frames and a 300 px drag is 50 px per frame. Below 34 ms it counts as 1 frame.
				float speed = dis / Math.max(time * 30 / 1000, 1);
				if (speed >= 80) {
					speed = 80;
				}
				if (speed <= -80) {
					speed = -80;
				}
				// Flings only when the last move came within 50 ms of the release; otherwise the
				// strip snaps.
				if ((releaseTime - lastDragTime) <= 50) {
					if (speed >= speedSwiping) {
						speedX_自动 = speed;
						setSwipingStatus(12);
					} else if (speed <= -speedSwiping) {
						speedX_自动 = speed;
						setSwipingStatus(11);
					} else {
						setSwipingStatus(5);
					}
				} else {
					setSwipingStatus(5);
				}
			}
				break;
			case 13:
				setSwipingStatus(5);
				break;
		}
	}

	/**
	 * Tests a 2x2 box at the touch against each card's full slot rectangle; the first hit sets
	 * selID and info status -11.
	 */
	public void buyCard(float x,float y) {
		for (int i = 0; i < goodsXY.length; i++) {
			if (GameMath.hit2(x - 1, y - 1, 2, 2, goodsXY[i][0] + goodsX - (SHOP_CARD_W / 2), goodsXY[i][1]
					- curArea[12].getHeight() / 2, SHOP_CARD_W, curArea[12].getHeight())) {
				selID = i;
				setInfoStatus((byte) -11);
				setSwipingStatus(0);
				break;
			}
		}
	}

	public void Move(float x, float y, int pointer) {
		lastDragTime = GameMath.nowTimeMillis();
		lastDragX = x;
		switch (swipingStatus) {
			// The first move resets pressX to the current point, so the drag starts from zero.
			case 6:// 过度消除量方向

				setSwipingStatus(7);
				pressX = x;
				break;
			case 7:
				// With pressX2 -200, pressX 500 and x 440, goodsX becomes -260.
				goodsX = (int) (x - pressX);
				goodsX += pressX2;
				cardToSide();
				break;
			case 13:// 过度消除量角度
				setSwipingStatus(7);
				pressX = x;
				break;
		}
	}

	/**
	 * The HUD handlers do nothing; all shop touches go through Pressed, Move and Released.
	 */
	public void PressedHUD(float x, float y, int pointer) {

	}

	public void ReleasedHUD(float x, float y, int pointer) {

	}

	public void MoveHUD(float x, float y, int pointer) {

	}

}
