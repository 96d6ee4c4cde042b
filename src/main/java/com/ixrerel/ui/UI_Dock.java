/*
 * Runs the dock screen, where the player fits ships and equipment into numbered slots. Each run()
 * tick advances the dock ships and equipment, the card-strip swipe state and the slot-list fling.
 * paint() then draws, in order, the ship, its stats panel, the slot list, the label tabs with the
 * storage-card strip, and any dragged item on top. Touch input goes through Pressed, Move and
 * Released, which all read and write swipingStatus, a numeric gesture state that runSwiping also
 * drives. Released finishes each gesture through releaseSwiping before it clears the selection
 * fields. The HUD handlers time vertical slot drags to get a fling speed that run() then uses up.
 * The card offset cardX is held in [-cardStopX, 0] and the slot offset ShipSlotY in
 * [-stopShipSlotY, 0].
 */
package com.ixrerel.ui;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.StaticsFunction;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.biz.UserBiz;
import com.brivavan.user.interstellar.data.StorageCard_Data;
import com.brivavan.user.interstellar.def.AllShip_Def;
import com.brivavan.user.interstellar.def.Item_Def;
import com.brivavan.user.interstellar.def.PieceSynthesis_Def;
import com.ixrerel.role.AllRole;
import com.ixrerel.role.Effect;
import com.ixrerel.role.ShowCardDock;
import com.ixrerel.role.equipment.AllEquipment;
import com.ixrerel.role.ship.AllShip;
import com.ixrerel.utils.GameMath;

import java.util.ArrayList;

/** 军港 */
public class UI_Dock extends UI_DockFunction {

	/**
	 * Vertical fling speed of the slot list in pixels per tick. ReleasedHUD sets it within ±30,
	 * and run() moves it one unit toward zero each tick.
	 */
	private float speedYSlot;

	private long moveSlipTime;// 滑动事件的时间
	private long startSlipTime;// 开始滑动槽位的时间
	private float slipPressY;// 按下点的y坐标
	private float slipReleaseY;// 松开点的y坐标
	private long releaseSlipTime;// 松开的时间

	public void init() {
		super.init();

		// The slot scroll position is kept when returning from the storeroom, mall or assemble
		// screens; entering from anywhere else scrolls the list back to the top.
		if (lastGameStatus != ST_STOREROOM && lastGameStatus != ST_MALL && lastGameStatus != ST_ASSEMBLE) {
			ShipSlotY = 0;
		}
		// pressSlotY2 is the base offset that a vertical slot drag adds to, so it must match the
		// reset ShipSlotY.
		pressSlotY2 = 0;

		// 加载军港界面
		curImg = new Playerr(Sys.spriteRoot + "UI_shipyard", true, true, false);

		// The areas are placed around the screen centre. Their indices name the regions used by
		// getPointNum and the draw methods, for example 5 for the slot list, 8 for the stats
		// panel, 9–13 for the label tabs and 15 for the card strip.
		curArea = curImg.getAction(0).getFrameId(0)
				.getReformedCollisionAreas(Global.halfScrW, Global.halfScrH); // 以屏幕中心为基准

		addDockShip();

		// Setting -1 first makes setDockLabelIndex(1) see a change and run its full reset of card
		// positions, swipe state and box positions; a leftover value of 1 would skip that reset.
		dockLabelIndex = -1;
		setDockLabelIndex((byte) 1);

		enterPVeBattleSlot = savedata[0].userData.getPveBattleSlot();
		enter自动用最强战舰打PVE = savedata[0].userData.is自动用最强战舰打PVE;
		clearSendSnapData();
		clearTeamSendSnapData();
		// setModulePropTime goes up by one each tick, and drawShipProp queues snapshot indexes
		// only when it equals 4, so starting at 9999 keeps that from firing on entry.
		setModulePropTime = 9999;
	}

	public void run() {
		super.run();
		pressTime++;
		setModulePropTime++;
		runRole();
		runSwiping();
		autoEquip();

		// Inertia: the speed moves one unit toward zero before it is added. A speed of 5 adds
		// 4+3+2+1 = 10 pixels over four ticks and then stops. pressSlotY2 follows along so the
		// next drag starts from the new offset, and slotToSide clamps the result.
		if (speedYSlot > 0) {
			speedYSlot -= 1;
			if (speedYSlot <= 0) {
				speedYSlot = 0;
			}
			ShipSlotY += speedYSlot;
			pressSlotY2 = ShipSlotY;
			slotToSide();
		} else if (speedYSlot < 0) {
			speedYSlot += 1;
			if (speedYSlot >= 0) {
				speedYSlot = 0;
			}
			ShipSlotY += speedYSlot;
			pressSlotY2 = ShipSlotY;
			slotToSide();
		}
	}

	public void runRole() {

		// The camera is reset to the origin so the dock sprites are placed in screen coordinates.
		AllUI.CameraX = 0;
		AllUI.CameraY = 0;

		ArrayList<AllShip> ships = AllRole.getShips(1);
		for (int i = 0; i < ships.size(); i++) {
			AllShip ship = ships.get(i);
			// Every ship in role groups 1 and 3 is given the dock sprite's type as its level, and
			// the sprite's load is recomputed before each ship runs.
			ship.setLevel(getDockSprite().getType());
			getDockSprite().setShipLoad();
			ship.run();
		}
		ships = AllRole.getShips(3);
		for (int i = 0; i < ships.size(); i++) {
			AllShip ship = ships.get(i);
			ship.setLevel(getDockSprite().getType());
			getDockSprite().setShipLoad();
			ship.run();
		}

		for (int i = 0; i < equips.size(); i++) {
			AllEquipment equip = equips.get(i);
			equip.setLevel(equip.getType());
			equip.run();
		}

		runStorageCardMove();

	}

	/** 仓库中, 用以排列仓库卡 */
	public void runStorageCardMove() {
		// 更新每张卡牌位置, 移动到仓库中对应的位置上

		for (int i = 0; i < showCardDocks.size(); i++) {
			ShowCardDock scd = showCardDocks.get(i);
			// Each card sits at its laid-out position shifted by the strip scroll offset.
			scd.x = scd.initX + cardX;
			scd.y = scd.initY;
		}

		// Eight cards fit in view. With n > 8 cards in the current label, the strip can scroll
		// left by card_W*(n-8); for example, 11 cards with card_W 100 give cardStopX 300, so cardX
		// ranges from -300 to 0.
		if (getLabelNum(dockLabelIndex) > 8) {
			cardStopX = card_W * (getLabelNum(dockLabelIndex) - 8);
		} else {
			cardStopX = 0;
		}
	}

	/** 得到滑动卡牌时的偏移量 */
	public int getPianYiX() {
		int pianyi = 0;
		// Adding 50 card widths keeps the dividend positive for cardX down to -50 cards, so the
		// remainder is in [0, card_W). For example, card_W 100 and cardX -230 give 4770 % 100 =
		// 70.
		int dis = card_W * 50;
		pianyi = (cardX + dis) % card_W;
		return pianyi;
	}

	/**
	 * 卡牌滑动状态
	 */
	public void runSwiping() {
		// Modes 1 and 2 scroll steadily while an arrow is held. Modes 3 and 4 keep moving one way
		// until a card boundary is crossed and then snap to it. Mode 5 picks the snap direction.
		// Modes 11 and 12 are a slowing fling that hands off to a snap.
		switch (swipingStatus) {
		case 1:
			cardX += speedSwiping;
			break;
		case 2:
			cardX -= speedSwiping;
			break;
		case 3: {
			if (getPianYiX() == 0) {
				setSwipingStatus(0);
				return;
			}
			// The quotient changes when cardX crosses a multiple of card_W. If speedSwiping is 20
			// and card_W is 100, cardX goes -230, -210, -190; the quotient goes from -2 to -1, so
			// cardX snaps back to -200.
			int lastPianyi = cardX / card_W;
			cardX += speedSwiping;
			int pianyi = cardX / card_W;
			if (pianyi != lastPianyi) {
				// 回剪
				cardX = card_W * lastPianyi;
				setSwipingStatus(0);
			}
		}
			break;
		case 4: {
			if (getPianYiX() == 0) {
				setSwipingStatus(0);
				return;
			}
			int lastPianyi2 = cardX / card_W;
			cardX -= speedSwiping;
			int pianyi2 = cardX / card_W;
			if (pianyi2 != lastPianyi2) {
				// 回剪
				cardX = (cardX / card_W) * card_W;
				setSwipingStatus(0);
			}
		}
			break;

		case 5: // 归位
			// This rounds to the nearest card. With card_W 100 and cardX -230, the remainder is 70
			// > 50, so mode 3 moves right to -200. A remainder of 30 would use mode 4 toward the
			// lower multiple. Exactly half stops without snapping.
			if (getPianYiX() > card_W / 2) {
				setSwipingStatus(3);
			} else if (getPianYiX() < card_W / 2) {
				setSwipingStatus(4);
			} else {
				setSwipingStatus(0);
			}
			break;
		case 11: // 自动滑动, 逐渐减速
			// Each tick adds 4 to the fling speed. Once it reaches -speedSwiping, the speed is
			// zeroed and mode 4 finishes the leftward snap; the zeroed speed adds nothing this
			// tick.
			speedX_自动 += 4;
			if (speedX_自动 >= -speedSwiping) {
				speedX_自动 = 0;
				setSwipingStatus(4);
			}
			cardX += speedX_自动;
			break;
		case 12: // 自动滑动, 逐渐减速
			speedX_自动 -= 4;
			if (speedX_自动 <= speedSwiping) {
				speedX_自动 = 0;
				setSwipingStatus(3);
			}
			cardX += speedX_自动;
			break;

		}

		// The offset is clamped after every mode, including mode 0.
		cardToSide();
	}

	public void paint(Graphics g) {
		curImg.getAction(0).getFrame(0).paintFrame(g,
				Global.scrWidth / 2, Global.scrHeight / 2);

		
		// The ship and its equipment are drawn first, the dock UI goes over them, and the dragged
		// slot ship is drawn last so it stays on top.
		drawShip(g);
		drawShipProp(g);
		drawShipSlot(g);
		drawEquip(g);
		
		// curArea[23] is the title bar of the screen.
		AllUI.font.drawString(g, curLan.shipyard, curArea[23].centerX(),
				curArea[23].centerY() + 1, Graphics.HCENTER
						| Graphics.VCENTER, 0xFF03CBEA, 0xFF00FFFF, 28);

		drawDragSlotShip(g);

	}
	
	/** 绘制刷新时间 */
	public void drawFreshTime(Graphics g) {
		// reFreshTime is in milliseconds and is shown as zero-padded h:m:s. For example, 3,725,000
		// ms is 3725 s, which gives h 1, m 2, s 5 and the text "01:02:05". Hours of 100 or more
		// print three digits.
		int reFreshTimeS = (int) (reFreshTime / 1000);
		int h, m, s;

		h = reFreshTimeS / 3600;
		m = reFreshTimeS % 3600 / 60;
		s = reFreshTimeS % 60;
		String h0 = h >= 10 ? "" : "0", m0 = m >= 10 ? "" : "0", s1 = s >= 10 ? ""
				: "0";

		freshFont.drawString(g, h0 + h + ":" + m0 + m + ":" + s1 + s,
				curArea[6].centerX(),
				curArea[6].centerY(), Graphics.HCENTER
						| Graphics.VCENTER);
	}
	private void drawShipSlot(Graphics g)
	{
		// The nine-patch corners are one third of the frame's size in each direction, so only the
		// middle third stretches to fill the panel.
		int widthCornerLR = curImg.getAction(6)
				.getFrameId(4).getRectangle().getIntWidth() / 3; /*两条宽属性*/
		int heightCornerTB = curImg.getAction(6).getFrameId(4)
				.getRectangle().getIntHeight() / 3;/*两条高属性*/

		float barWidth = curArea[24].getWidth() + 32; /*美图和文字位置调整*/
		float barHeight = curArea[24].getHeight() + 27;
		curImg.getAction(6)
				.getFrameId(4)
				.paintNinePatch(g,
						curArea[24].centerX(),
						curArea[24].centerY(),
								barWidth,
								barHeight,
								widthCornerLR,
								heightCornerTB);
		
		curImg.getAction(16)
		.getFrameId(1).paintFrame(
				g,
				curArea[24].centerX(),
				curArea[24].y + 29,
				0,
				false,
				1f,0.9f);
		
		AllUI.font.drawString(g, curLan.berth,
				curArea[24].x+10,
				curArea[24].y + 28, Graphics.LEFT | Graphics.VCENTER, 0xFF80D3FF,
				16);
		// The auto-strongest toggle shows frame 1 when is自动用最强战舰打PVE is on and frame 0 when it is
		// off.
		curImg.getAction(28).getFrameId(savedata[0].userData.is自动用最强战舰打PVE ? 1 : 0).paintFrame(
				g,
				curArea[6].centerX(),
				curArea[6].centerY()+5,
				0,
				true,
				0.7f,0.7f);
		
				int size0=16;
				if(isEN()){
					size0=12;
				}
				
				AllUI.font.drawString(g, curLan.shiyongzuiqiangzhanjian,
						curArea[6].centerX()+20,
						curArea[6].centerY()+5,
						Graphics.LEFT | Graphics.VCENTER, 0xFF80D3FF,size0);
				
		//绘制槽位
		
		clipF(g, curArea[5].x, curArea[5].y,
				curArea[5].getWidth(),curArea[5].getHeight());
		
		// Unlocked slot i is drawn at y = area top + slotDis*i + 50 + ShipSlotY, clipped to
		// curArea[5]. Because ShipSlotY is 0 or less, scrolling moves the rows up.
		for(int i=0;i<getUnlockSchemeNum();i++)
		{
			
			curImg.getAction(1).getFrameId(0).paintFrame(
					g,
					curArea[5].centerX(),
					curArea[5].y+slotDis*i+50 + ShipSlotY,
					0,
					false,
					1f,
					1f);
			//出征中的槽位绿色背景
			if(is出征中(i))
			{
				// Deployed slots have the frame redrawn under a green tint, and the colour is set
				// back to white so later draws are not tinted.
				g.setColor(0f, 1f, 0f, 1f);
				curImg.getAction(1).getFrameId(0).paintFrame(
						g,
						curArea[5].centerX(),
						curArea[5].y+slotDis*i+50 + ShipSlotY,
						0,
						false,
						1f,
						1f);
				
				curImg.getAction(1).getFrameId(0).paintFrame(
						g,
						curArea[5].centerX(),
						curArea[5].y+slotDis*i+50 + ShipSlotY,
						0,
						false,
						1f,
						1f);
				
				curImg.getAction(1).getFrameId(0).paintFrame(
						g,
						curArea[5].centerX(),
						curArea[5].y+slotDis*i+50 + ShipSlotY,
						0,
						false,
						1f,
						1f);
				g.setColor(1, 1, 1, 1);
			}
			
			// The current slot gets extra passes of the frame with filtering turned on, and
			// filtering is turned off again afterwards.
			if(i==savedata[0].userData.getCurSlot())
			{
				
				g.setFilter(true);
				for (int j = 0; j < 3; j++) {
					curImg.getAction(1).getFrameId(0).paintFrame(
							g,
							curArea[5].centerX(),
							curArea[5].y+slotDis*i+50 + ShipSlotY,
							0,
							true,
							1f,
							1f);
				}
				g.setFilter(false);
			}
			
			// Slot numbers are padded to two digits, so index 0 shows "01" and index 9 shows "10".
			AllUI.font.drawString(g, i<9?"0"+(i+1):""+(i+1), 
					curArea[5].x+25+231,
					curArea[5].y+slotDis*i+50 + ShipSlotY+25+13,
					Graphics.HCENTER | Graphics.VCENTER, 0xFFFFFFFF,12);
			
			// The ship card is drawn only when the slot has a ship type and its storage-card index
			// resolves to 0 or more. That check also guards the storeCardsData.get below.
			if(savedata[0].shipSlotData[i].getType()>0 && savedata[0].shipSlotData[i]
					.getShipArraylistID(StaticsVariables.savedata[0]) >= 0
					)
			{
				// While this slot's ship is being dragged (status 17), the card left in place
				// fades to 40% alpha.
				if (swipingStatus == 17 && selSlotIndex == i ) {
					g.setAlpha(0.4f);
				}
				// 绘制战舰卡
				drawWeaponCard(g, savedata[0].shipSlotData[i].getType(),
						curArea[5].centerX(),
						curArea[5].y+slotDis*i+43 + ShipSlotY, 0.9f);
				
				g.setAlpha(1f);
				
				// 绘制战舰名
				StorageCard_Data scd = savedata[0].storeCardsData
						.get(savedata[0].shipSlotData[i].getShipArraylistID(StaticsVariables.savedata[0]));
				font.drawString(g, scd.getShowShipName(),
						curArea[5].x+28,
						curArea[5].y+slotDis*i+50 + ShipSlotY+30,
						Graphics.LEFT | Graphics.VCENTER, 0xFF79CAF5, 12);
				
				// The stored repair value is in billionths, so dividing by 1E9 gives a 0–1
				// fraction that scales the fill bar; for example, 5E8 gives 0.5 and a width of
				// 0.85.
				float bili_修复 = runtime.bili_世界争霸槽位[i] / 1E9f;
				curImg.getAction(6).getFrameId(18)
                        .paintFrame(g,
                        		curArea[5].x+30,
                        		curArea[5].y+slotDis*i+43 + ShipSlotY+48,
                                0,
                                true,
                                1.7f,
                                0.49f);
				set修复条颜色(g, bili_修复);
				
				curImg.getAction(6).getFrameId(19)
                        .paintFrame(g,
                        		curArea[5].x+30,
                        		curArea[5].y+slotDis*i+43 + ShipSlotY+48,
                                0,
                                true,
                                1.7f * bili_修复,
                                0.49f);
				g.setColor(1, 1, 1, 1);
				if(StaticsVariables.isShowCardRanID){
					font.drawString(g,
							scd.ranID + "",
							curArea[5].centerX(),
							curArea[5].y+slotDis*i+50 + ShipSlotY,
							Graphics.LEFT | Graphics.VCENTER,
							0xFFFF0000,
							25);
				}
				
				// The slot picked for PVE gets an opaque deploy badge. Otherwise, the current slot
				// gets a half-alpha change badge. Either badge gets a pressed overlay while
				// press选中pve出击战舰 points at that slot.
				if(savedata[0].userData.getPveBattleSlot() == i)
				{
					curImg.getAction(20)
							.getFrameId(0)
							.paintFrame(
									g,
									curArea[5].x+55,
									curArea[5].y+slotDis*i-25 + ShipSlotY+48,
									0,
									true,
									0.5f,
									0.6f);
					
					curImg.getAction(20)
					.getFrameId(0)
					.paintFrame(
							g,
							curArea[5].x+55,
							curArea[5].y+slotDis*i-25 + ShipSlotY+48,
							0,
							true,
							0.5f,
							0.6f,true);
					
					if(press选中pve出击战舰 == i)
					{
						curImg.getAction(20)
						.getFrameId(0)
						.paintFrame(
								g,
								curArea[5].x+55,
								curArea[5].y+slotDis*i-25 + ShipSlotY+48,
								0,
								true,
								0.5f,
								0.6f,true);
					}
					
					int zisize=16;
					if(isEN()){
						zisize=11;
					}
					
					AllUI.font.drawString(g, curLan.zhanjianchuji,
							curArea[5].x+55,
							curArea[5].y+slotDis*i-25 + ShipSlotY+48,
							Graphics.VCENTER | Graphics.HCENTER, 0xFF000000,
							0xFFFFFFFF, zisize);
				}else{
					if(i==savedata[0].userData.getCurSlot()){
						g.setAlpha(0.5f);
						curImg.getAction(20)
						.getFrameId(0)
						.paintFrame(
								g,
								curArea[5].x+55,
								curArea[5].y+slotDis*i-25 + ShipSlotY+48,
								0,
								true,
								0.5f,
								0.6f);
						
						if(press选中pve出击战舰 == i)
						{
							curImg.getAction(20)
							.getFrameId(0)
							.paintFrame(
									g,
									curArea[5].x+55,
									curArea[5].y+slotDis*i-25 + ShipSlotY+48,
									0,
									true,
									0.5f,
									0.6f,true);
						}
						
						int zisize=16;
						if(isEN()){
							zisize=11;
						}
						
						AllUI.font.drawString(g, curLan.biangeng,
								curArea[5].x+55,
								curArea[5].y+slotDis*i-25 + ShipSlotY+48,
								Graphics.VCENTER | Graphics.HCENTER, 0xFF000000,
								0xFFFFFFFF, zisize);
						g.setAlpha(1f);
					}
				}
			}
		}
		
		//绘制解锁图片
		
		if(getUnlockSchemeNum()<10){
		curImg.getAction(1).getFrameId(0).paintFrame(
				g,
				curArea[5].centerX(),
				curArea[5].y+getUnlockSchemeNum()*slotDis+50 + ShipSlotY,
				0,
				false,
				1f,
				1f);
		
		curImg.getAction(18).getFrameId(0).paintFrame(
				g,
				curArea[5].centerX()-80,
				curArea[5].y+getUnlockSchemeNum()*slotDis+50 + ShipSlotY,
				0,
				false,
				0.7f,0.7f);
		
		int colorSlotPrice=0xFF00FF00;
		if(savedata[0].userData.getCrystal()<slotPrice[getUnlockSchemeNum()]){
			colorSlotPrice=0xFFFF0000;
		}
		
		drawName(g, slotPrice[getUnlockSchemeNum()]+"",curArea[5].centerX()-20,
				curArea[5].y+getUnlockSchemeNum()*slotDis+50 + ShipSlotY, 3, colorSlotPrice, 20, 1f);
		
		drawName(g, curLan.unlock, curArea[5].centerX()+10,
				curArea[5].y+getUnlockSchemeNum()*slotDis+50 + ShipSlotY, 6, 20, 1f);
		}
		// This ends the clip of the slot list.
		g.resetClip();
		
	}

	private void drawShip(Graphics g) {
		for (int i = 0; i < LAYER.length; i++) {
			// Ships are drawn layer by layer in LAYER order, and equipment is drawn layer by layer
			// after the markers and effects, so equipment always covers the hull.
			drawRoleShip(g, LAYER[i]);
		}

		// Box markers are drawn in semi-transparent white; full colour is restored after the
		// effects.
		g.setColor(1, 1, 1, 0.8f);
		AllShip dockSprite = getDockSprite();
		if (dockSprite != null && dockSprite.curDockBoxXY != null) {
			for (int i = 0; i < dockSprite.curDockBoxXY.length; i++) {
				// On label 0 the markers scale with ship quality as 0.7*(2 + q*0.375); for
				// example, quality 2 gives 1.925. Label 3 skips the first two boxes, and other
				// labels use a fixed 0.91.
				switch (dockLabelIndex) {
				case 0:
					curImg.getAction(6).getFrameId(7)
							.paintFrame(
									g,
									dockSprite.curDockBoxXY[i][0],
									dockSprite.curDockBoxXY[i][1],
									0,false, 0.7f * (2 + dockSprite.quality * 0.375f),
									0.7f * (2 + dockSprite.quality * 0.375f));
					break;
				case 3:
					if (i != 0 && i != 1)
						curImg.getAction(6)
								.getFrameId(7)
								.paintFrame(g, dockSprite.curDockBoxXY[i][0],
										dockSprite.curDockBoxXY[i][1], 0,false, 0.91f, 0.91f);
					break;
				default:
					curImg.getAction(6).getFrameId(7)
							.paintFrame(g, dockSprite.curDockBoxXY[i][0],
									dockSprite.curDockBoxXY[i][1], 0,false, 0.91f, 0.91f);
					break;
				}
			}
		}

		for (int i = 0; i < effects.size(); i++) {
			Effect efc = effects.get(i);
			// Only effects of type 172 are advanced and painted here, so this draw pass also moves
			// their animation forward.
			if (efc.getType() == 172) {
				efc.run();
				efc.paint(g);
			}
		}

		g.setColor(1, 1, 1, 1);

		for (int i = 0; i < LAYER.length; i++) {
			drawRoleEquip(g, LAYER[i]);
		}
	}
	
	private void drawShipProp(Graphics g) {
		int widthCornerLR = curImg.getAction(6)
				.getFrameId(4).getRectangle().getIntWidth() / 3; /*两条宽属性*/
		int heightCornerTB = curImg.getAction(6).getFrameId(4)
				.getRectangle().getIntHeight() / 3;/*两条高属性*/

		float barWidth = curArea[8].getWidth() + 32; /*美图和文字位置调整*/
		float barHeight = curArea[8].getHeight() + 27;
		curImg.getAction(6)
				.getFrameId(4)
				.paintNinePatch(g,
						curArea[8].centerX(),
						curArea[8].centerY(),
								barWidth,
								barHeight,
								widthCornerLR,
								heightCornerTB);
		curImg.getAction(16)
				.getFrameId(1).paintFrame(
						g,
						curArea[8].centerX(),
						curArea[8].y + 28,
						0,
						false,
						1f,0.9f);
		
		int leftDis = 22;
		// The name and level header appears only when the current slot's ship card index resolves.
		if(savedata[0].shipSlotData[savedata[0].userData.getCurSlot()].getShipArraylistID(StaticsVariables.savedata[0]) >= 0)
		{
			StorageCard_Data scd = savedata[0].storeCardsData
					.get(savedata[0].shipSlotData[savedata[0].userData.getCurSlot()].getShipArraylistID(StaticsVariables.savedata[0]));
			

			AllUI.font.drawString(g, "ID : "+scd.getShowShipName() + " +" + (int) scd.getLevel(savedata[0]),
					curArea[8].x+leftDis, curArea[8].y + 27, Graphics.LEFT
							| Graphics.VCENTER, 0xFF80D3FF, 18);
			AllUI.font.drawString(g, scd.getName(),
					curArea[8].x+leftDis, curArea[8].y + 27 + 27,
					Graphics.LEFT | Graphics.VCENTER, 0xFFFFFFFF, 14);
		}
		
		int jiange=22;
		if (getDockSprite() != null) {

			AllUI.font.drawString(g, curLan.armor + ":",
					curArea[8].x+leftDis, curArea[8].y + 54
							+ jiange, Graphics.LEFT | Graphics.VCENTER,
					0xFF80D3FF, 14);
			AllUI.font.drawString(g, getDockSprite().hp_max
					+ "", curArea[8].x+leftDis + 235, curArea[8].y + 54
					+ jiange, Graphics.RIGHT | Graphics.VCENTER, 0xFFFFFFFF, 14);
			curImg.getAction(6).getFrameId(0)
					.paintFrame(g, curArea[8].x+leftDis, curArea[8].y + 54
							+ 44, 0, true, 1.9f, 1f);
			curImg.getAction(6).getFrameId(1)
					.paintFrame(g, curArea[8].x+leftDis, curArea[8].y + 54
							+ 44, 0, true, 1.9f, 1f);

			// Speed is cut to one decimal and then capped at the maximum. For example, 3.87 shows
			// 3.8, and anything below 0.1 shows 0.
			float curSpeed = getDockSprite().getCurA() < 0.1f ? 0
					: (int) (getDockSprite().getCurA() * 10f) / 10f;
			if (curSpeed >= getDockSprite().getMaxA()) {
				curSpeed = getDockSprite().getMaxA();
			}
			AllUI.font.drawString(g,
					curLan.speed + ":", curArea[8].x+leftDis,
					curArea[8].y + 54 + 66, Graphics.LEFT
							| Graphics.VCENTER, 0xFF80D3FF, 14);
			AllUI.font.drawString(g, curSpeed + "",
					curArea[8].x+leftDis + 235, curArea[8].y + 54 + 66,
					Graphics.RIGHT | Graphics.VCENTER, 0xFFFFFFFF, 14);
			curImg.getAction(6).getFrameId(0)
					.paintFrame(g, curArea[8].x+leftDis, curArea[8].y + 54
							+ 88, 0, true, 1.9f, 1f);
			curImg.getAction(6).getFrameId(1)
					.paintFrame(
							g,
							curArea[8].x+leftDis,
							curArea[8].y + 54 + 88,
							0,
							true,
							1.9f * (curSpeed / getDockSprite().getMaxA()),
							1f);

			AllUI.font.drawString(g, curLan.load + ":",
					curArea[8].x+leftDis, curArea[8].y + 54
							+ 110, Graphics.LEFT | Graphics.VCENTER,
					0xFF80D3FF, 14);
			AllUI.font.drawString(g, getDockSprite().getCurLoad() + " / "
					+ getDockSprite().load, curArea[8].x+leftDis + 235, curArea[8].y
					+ 54 + 110, Graphics.RIGHT | Graphics.VCENTER, 0xFFFFFFFF,
					14);
			curImg.getAction(6).getFrameId(0)
					.paintFrame(g, curArea[8].x+leftDis, curArea[8].y + 54
							+ 132, 0, true, 1.9f, 1f);
			// The load bar scales by current load over capacity.
			curImg.getAction(6)
					.getFrameId(1)
					.paintFrame(
							g,
							curArea[8].x+leftDis,
							curArea[8].y + 54 + 132,
							0,
							true,
							1.9f * getDockSprite().getCurLoad()
									/ getDockSprite().load, 1f);

			AllUI.font.drawString(g, curLan.power + ":",
					curArea[8].x+leftDis, curArea[8].y + 54
							+ 154, Graphics.LEFT | Graphics.VCENTER,
					0xFF80D3FF, 14);
			AllUI.font.drawString(g, getDockSprite()
					.getCombat() + "", curArea[8].x+leftDis + 235, curArea[8].y
					+ 54 + 154, Graphics.RIGHT | Graphics.VCENTER, 0xFFFFFFFF,
					14);
			curImg.getAction(6).getFrameId(0)
					.paintFrame(g, curArea[8].x+leftDis, curArea[8].y + 54
							+ 176, 0, true, 1.9f, 1f);
			// The power bar is full at 20000 combat. For example, 5000 combat gives a width of
			// 1.9*0.25 = 0.475.
			float bili = getDockSprite().getCombat() >= 20000 ? 20000
					: getDockSprite().getCombat();

			curImg.getAction(6)
					.getFrameId(1)
					.paintFrame(g, curArea[8].x+leftDis,
							curArea[8].y + 54 + 176, 0, true,
							1.9f * bili / 20000, 1f);
			
			// The unload-all (3) and auto-install (4) buttons sit inside the dock-sprite check, so
			// they appear only when the slot has a ship.
			curImg.getAction(20)
			.getFrameId(0).paintFrame(g,
					curArea[3].centerX(),
					curArea[3].centerY(),
					0,
					true,
					0.7f,
					0.8f);
		
		if (pressMenu == 3) {
			curImg.getAction(20)
			.getFrameId(0).paintFrame(g,
					curArea[3].centerX(),
					curArea[3].centerY(),
					0,
					true,
					0.7f,
					0.8f, true);
		}
		
		AllUI.font.drawString(g, curLan.quanbuxiezai,
				curArea[3].centerX(),
				curArea[3].centerY(),
				Graphics.VCENTER | Graphics.HCENTER, 0xFF000000,
				0xFFFFFFFF, 16);

		curImg.getAction(20).getFrameId(0).paintFrame(g,
				curArea[4].centerX(),
				curArea[4].centerY(),
				0,
				true,
				0.7f,
				0.8f);

		if (pressMenu == 4) {
			curImg.getAction(20).getFrameId(0).paintFrame(g,
					curArea[4].centerX(),
					curArea[4].centerY(),
					0,
					true,
					0.7f,
					0.8f, true);
		}
		
		// 教学步骤中闪烁提示自动安装按钮
		if(savedata[0].teachData.getTeach_dock_step() == 1140)
		{
			// At teaching step 1140 the auto-install button pulses, with alpha 0.2 + sin/5
			// swinging between 0 and 0.4.
			g.setAlpha(0.2f + MathUtils.sin(AllTime / 4f) / 5);
			for(int i=0;i<3;i++)
			{
				curImg.getAction(20).getFrameId(0).paintFrame(g,
						curArea[4].centerX(),
						curArea[4].centerY(),
						0,
						true,
						0.7f,
						0.8f, true);
			}
			g.setAlpha(1f);
		}
		
		AllUI.font.drawString(g, curLan.zidonganzhuang,
				curArea[4].centerX(),
				curArea[4].centerY(),
				Graphics.VCENTER | Graphics.HCENTER, 0xFF000000,
				0xFFFFFFFF, 16);
			
		}
		
		// Every third tick, the current slot's combat, defined load, max hp and average attack
		// distance are written back through UserBiz.setSlotProp.
		if (AllTime % 3 == 0 && getDockSprite() != null) {
			UserBiz.setSlotProp(savedata[0], savedata[0].userData.getCurSlot(), 
					getDockSprite().getCombat(),
					AllShip_Def.datas[AllShip_Def
							 					.getShipID(getDockSprite().type_小)].Load,
									
							 					getDockSprite().hp_max,
							 					(int)getDockSprite().getAvgAtkDis());
		}
		
		// setModulePropTime is checked for equality, so slot index + 20 and index 50 are queued
		// once each time the counter passes 4.
		if (setModulePropTime == 4 && getDockSprite() != null) {
			addSendSnapDataIndex(savedata[0].userData.getCurSlot() + 20);
			addSendSnapDataIndex(50);
		}
		
	}

	private void drawRoleShip(Graphics g, int layer) {
		for (int i = 0; i < ships.size(); i++) {
			AllShip ship = ships.get(i);
			if (ship.drawlevel == layer) {
				ship.paint(g);
			}
		}
	}

	private void drawRoleEquip(Graphics g, int layer) {
		for (int i = 0; i < equips.size(); i++) {
			AllEquipment equip = equips.get(i);
			if (equip.drawlevel == layer) {
				equip.paint(g);
			}
		}
	}

	private void drawEquip(Graphics g) {

		// Tabs are drawn from index 4 down to 0. Tab 4 uses its own button frame and dark text,
		// and each tab pulses if any card in its label is new; the loop stops at the first new
		// card found.
		for (int i = 4; i >= 0; i--) {
			if (i == 4) {
				curImg.getAction(20).getFrameId(0).paintFrame(g,
						curArea[i + 9].centerX(),
						curArea[i + 9].centerY() - pianY + 8, 0, false, 1f, 1f);
				
				
				if (dockLabelIndex == i) {
					curImg.getAction(20).getFrameId(0)
					.paintFrame(g,
						curArea[i + 9].centerX(),
						curArea[i + 9].centerY() - pianY + 8, 0, false, 1f, 1f, true);
				}
				
				for(int j=0;j<savedata[0].storeCardsData.size();j++){
					StorageCard_Data scd = savedata[0].storeCardsData.get(j);
					if (scd.getLabel() == i) {
					if(scd.isNew){
						g.setAlpha(0.2f + MathUtils.sin(AllTime / 4f) / 5);
					curImg.getAction(20).getFrameId(0)
					.paintFrame(g,
						curArea[i + 9].centerX(),
						curArea[i + 9].centerY() - pianY + 8, 0, false, 1f, 1f, true);
					g.setAlpha(1f);
					break;
					}
					}
				}
 
				
				AllUI.font.drawString(g, curLan.labelName[i],
						curArea[i + 9].centerX(),
						curArea[i + 9].centerY() - pianY + 8,
						Graphics.HCENTER | Graphics.VCENTER, 0xFF000000,
						0xFFFFFFFF, 22);
			} else {
				curImg.getAction(4)
						.getFrameId(dockLabelIndex == i ? 1 : 0)
						.paintFrame(g, curArea[i + 9].centerX(),
								curArea[i + 9].centerY() - pianY + 8, 0, false,
								1f, 1f);
				
				for(int j=0;j<savedata[0].storeCardsData.size();j++){
					StorageCard_Data scd = savedata[0].storeCardsData.get(j);
				if (scd.getLabel() == i) {
					if(scd.isNew){
						g.setAlpha(0.2f + MathUtils.sin(AllTime / 4f) / 5);
						curImg.getAction(4).getFrameId(1)
						.paintFrame(g, curArea[i + 9].centerX(),
								curArea[i + 9].centerY() - pianY + 8, 0, false,
								1f, 1f, true);
					g.setAlpha(1f);
					break;
					}
				}
					
				}
				

				AllUI.font.drawString(g, curLan.labelName[i],
						curArea[i + 9].centerX(),
						curArea[i + 9].centerY() - pianY + 8,
						Graphics.HCENTER | Graphics.VCENTER, 0xFF01A3C0,
						0xFFFFFFFF, 22);
			}
		}

		int widthCornerLR = curImg.getAction(6).getFrameId(4).getRectangle()
				.getIntWidth() / 3; /*两条宽属性*/
		int heightCornerTB = curImg.getAction(6).getFrameId(4).getRectangle()
				.getIntHeight() / 3;/*两条高属性*/

		// This backing bar spans the screen width minus 50 and sits just above the card strip.
		float barWidth = Global.scrWidth - 50; /*美图和文字位置调整*/
		float barHeight = curArea[18].getHeight() + 14;
		curImg.getAction(6).getFrameId(4)
				.paintNinePatch(g, Global.halfScrW, curArea[18].centerY() -19,
						barWidth, barHeight, widthCornerLR, heightCornerTB);

		// 卡牌拖动范围
		clipF(
				g,
				curArea[15].x - 7,
				curArea[15].y,
				curArea[2].x
						- curArea[15].x + 7
						+ 26,
				curArea[15].getHeight());

		// With eight or fewer cards, nine empty slot frames are drawn behind them as a backdrop.
		if (getLabelNum(dockLabelIndex) <= 8) {
			for (int i = 0; i <= 8; i++) {
				// 绘制空卡槽
				curImg.getAction(5).getFrameId(0)
						.paintFrame(g, curArea[15].centerX() + card_W * i + cardX,
								curArea[15].centerY() - 18, 0,false, 1f, 1f);
			}
		}

		drawStorageCard(g); /* 画卡牌的 */
		
		// The clip ends here, so the arrows and dragged items below are not cut off by the strip.
		g.resetClip();
		curImg.getAction(6).getFrameId(5).paint(g);
		/* 绘制左右翻页按钮 */
		if (cardX != 0) {
			curImg.getAction(6)
					.getFrameId(pressMenu == 1 ? 11 : 10)
					.paintFrame(g,
							curArea[1].centerX()+22,
							curArea[1].centerY() - pianY, 0,false, 1f,
							1f);
		}

		
		if(cardX!=-cardStopX){
			curImg.getAction(6).getFrameId(pressMenu == 2 ? 13 : 12)
					.paintFrame(g, curArea[2].centerX()-20,
							curArea[2].centerY() - pianY, 0,false, 1f,
							1f);
		}
		
		// 绘制拖着的卡牌 -》 防止被AllEquipment的绘制给挡住
		if (selStoreCardID >= 0) {
			// Ship cards (label 4) are drawn from action 0 only while the ships tab is open; a
			// ship card dragged under another tab is not drawn. All other cards are drawn from
			// action 1.
			if (dockLabelIndex == 4
					|| savedata[0].storeCardsData.get(selStoreCardID)
							.getLabel() == 4) {
				if (dockLabelIndex == 4
						&& savedata[0].storeCardsData.get(selStoreCardID)
								.getLabel() == 4) {
					weaponAnim
							.getAction(0)
							.getFrameId(
									savedata[0].storeCardsData.get(selStoreCardID)
											.getDefID())
							.paintFrame(g, dragX, dragY, 0,false, 1.4f, 1.4f);
				} 
			} else {
				weaponAnim
						.getAction(1)
						.getFrameId(savedata[0].storeCardsData.get(selStoreCardID).getDefID())
						.paintFrame(g, dragX, dragY, 0,false, 1.4f, 1.4f);
			}
		}
		/* 绘制拖动中的已装备物品 */
		if (selEquipLocID >= 0 && selEquipType > 0) {
			if (dockLabelIndex != 4) {
				weaponAnim
						.getAction(1)
						.getFrameId(Item_Def.getItemsID(selEquipType))
						.paintFrame(g, dragX, dragY, 0, false ,1.4f, 1.4f);
			} 
		}
	}
	


	/** 绘制基地仓库 */
	public void drawStorageCard(Graphics g) {
		for (int i = 0; i < showCardDocks.size(); i++) {
			ShowCardDock scd = showCardDocks.get(i);
			// Cards more than 100 px off either screen edge are skipped.
			if (scd.getX() >= Global.scrWidth + 100
					|| scd.getX() <= 0 - 100) {
				/* do nothing */
			} else {
				// The frame index is the quality plus 5 for kind-0 (ship) cards; for example, a
				// quality-2 ship uses frame 7.
				int kuangIndex = scd.stoCard.getQuality()
						+ (StaticsFunction.getKind(scd.stoCard.getType()) == 0 ? 5
								: 0);
				curImg.getAction(5).getFrameId(kuangIndex)
						.paintFrame(g, scd.getX(), scd.getY(), 0,false, 1f, 1f);

				AllUI.typeIcon
						.getAction(0)
						.getFrameId(scd.stoCard.getKind())
						.paintFrame(g, scd.getX() - 45, scd.getY() - 62, 0,false, 0.6f,
								0.6f);
				
				int size=14;
				if (StaticsVariables.isEN()) {
					size=10;
				}
				// 绘制名字
				if(dockLabelIndex == 4){
				AllUI.font.drawString(g, scd.stoCard.getShowShipName(),
						scd.getX() - 32, scd.getY() - 61, Graphics.LEFT
								| Graphics.VCENTER, 0xFFFFFFFF, size);
				}else{
				AllUI.font.drawString(g, scd.stoCard.getName(),
						scd.getX() - 32, scd.getY() - 61, Graphics.LEFT
								| Graphics.VCENTER, 0xFFFFFFFF, size);
				}

				float bili = 0.6f;
				if (StaticsFunction.getKind(scd.stoCard.getType()) == 0) {
					bili = 0.7f;
				}
				// 绘制卡牌图像
				drawWeaponCard(g, scd.stoCard.getType(), scd.getX(), scd.getY()
						- 13, bili);
				
				if(StaticsVariables.isShowCardRanID){
					AllUI.font.drawString(g, scd.stoCard.ranID + "", scd.getX(), scd.getY(),
							Graphics.HCENTER | Graphics.VCENTER, 0xFFFF0000, 25);
				}
				// 绘制底部的数量或修复条
				if (StaticsFunction.getKind(scd.stoCard.getType()) != 0) {
					AllUI.font.drawString(g, "X " + scd.stoCard.getShowCardNum(savedata[0]),
							scd.getX(), scd.getY() + 61, Graphics.HCENTER
									| Graphics.VCENTER, 0xFFFFFFFF, 16);
				} else {
					
					StorageCard_Data scdObj = savedata[0].storeCardsData.get(scd.arrayListID);
					int shipTableID = AllShip_Def.getShipID(scd.stoCard.getType());
					float repairSpeed = PieceSynthesis_Def.datas[shipTableID].RepairSpeed;
					// The repair fraction is the whole seconds since the last repair times
					// RepairSpeed, plus the stored value, all in billionths, clamped to [0,1]. For
					// example, 100 s at speed 1E6 with 4E8 stored gives (1E8 + 4E8)/1E9 = 0.5.
					float bili_修复 = (((System.currentTimeMillis() / 1000 - scdObj.lastWBRepairDate /  1000) * repairSpeed + scdObj.lastWBRepairBili) * 1.0f / 1E9f);
	
					if (bili_修复 >= 1f) {
						bili_修复 = 1f;
					} else if (bili_修复 <= 0f) {
						bili_修复 = 0f;
					}
					curImg.getAction(6).getFrameId(18)
                            .paintFrame(g,
                                    scd.getX() - 62,
                                    scd.getY() + 63,
                                    0,
                                    true,
                                    1,
                                    1);
					set修复条颜色(g, bili_修复);
					
					curImg.getAction(6).getFrameId(19)
                            .paintFrame(g,
                            		scd.getX() - 62,
                            		scd.getY() + 63,
                                    0,
                                    true,
                                    1 * bili_修复,
                                    1);
					g.setColor(1, 1, 1, 1);
				}
				
				// 绘制等级, 在右上角
				AllUI.font.drawString(g, "+" + (int) scd.stoCard.getLevel(savedata[0]),
						scd.getX() + 45, scd.getY() - 40, Graphics.HCENTER
								| Graphics.VCENTER, 0xFFFFFFFF, 16);
				

				if(scd.stoCard.isCanLvUp(savedata[0])){
					// Cards that can level up show an arrow animation that steps through frames
					// 0–4, one frame per 7 ticks.
					curImg.getAction(11).getFrameId(AllTime / 7 % 5)
							.paintFrame(g, scd.getX() - 35, scd.getY() + 30, 0,true, 0.5f,
									0.5f);
				}
				
				// The NEW label's font size swings between 14 and 18.
				if(scd.stoCard.isNew){
					AllUI.font.drawString(g, "NEW",
						scd.getX() - 35, scd.getY() - 40, Graphics.HCENTER
								| Graphics.VCENTER, 0xFF000000, 0xFFFF0000, (int) (16 + 2f * MathUtils.sinDeg(AllTime *20)));
				}
			}
		}
	}
	
	private void drawDragSlotShip(Graphics g) {
		// The dragged slot ship follows dragSlotShipX/Y only while status is 17 and the slot still
		// holds a ship type.
		if (swipingStatus == 17 && selSlotIndex >= 0 && savedata[0].shipSlotData[selSlotIndex].getType() > 0) {
			drawWeaponCard(g, savedata[0].shipSlotData[selSlotIndex].getType(), dragSlotShipX, dragSlotShipY, 0.9f);
		}
	}


	@Override
	public void paintHUD(Graphics g) {

	}

	/** 设置 分页面，画面跳向时使用 */
	public void setDockLabelIndex(byte nextLabel) {
		// Reselecting the same label does nothing. A change relays out the cards, stops swiping,
		// scrolls to the start, drops both selections and recomputes the ship's box positions.
		if (dockLabelIndex != nextLabel) {
			dockLabelIndex = nextLabel;
			initDockAllCardsLoction();
			setSwipingStatus(0);
			cardX = 0;
			selStoreCardID = -1;
			selEquipLocID = -1;
			initDockShipBoxXY();
		}
	}
	/** 此舰是否有船体 */
	public boolean isHaveShip() {
		// This is true if the current slot stores a ship type or a dock sprite exists.
		return savedata[0].shipSlotData[savedata[0].userData.getCurSlot()].getType() > 0
				|| getDockSprite() != null;
	}

	/**
	 * 判断此舰是否有炮台
	 * 
	 * @return
	 */
	public boolean isHaveCannon() {
		// This is true as soon as any cannon entry of the current slot is positive; an empty array
		// gives false.
		boolean isHaveCannon = false;
		for (int i = 0; i < savedata[0].shipSlotData[savedata[0].userData.getCurSlot()]
				.getCannons().length; i++) {
			if (savedata[0].shipSlotData[savedata[0].userData.getCurSlot()]
					.getCannons()[i] > 0) {
				isHaveCannon = true;
				break;
			}
		}
		return isHaveCannon;
	}

	/**
	 * 判断此舰是否有引擎
	 * 
	 * @return
	 */
	public boolean isHaveEngine() {
		boolean isHaveEngine = false;
		for (int i = 0; i < savedata[0].shipSlotData[savedata[0].userData.getCurSlot()]
				.getEngines().length; i++) {
			if (savedata[0].shipSlotData[savedata[0].userData.getCurSlot()]
					.getEngines()[i] > 0) {
				isHaveEngine = true;
				break;
			}
		}
		return isHaveEngine;
	}

	/** 设置卡牌滑动 */
	public byte dragHOrV(float x, float y) {
		// Nothing counts until the finger moves swipingDis. The drag counts as upward when the
		// vertical move is at least tan 20° (about 0.364) times the horizontal and the finger went
		// up. For example, dx 30 with dy -20 gives 20 ≥ 10.9, so it returns 2. A steep downward
		// drag returns 0.
		if (GameMath.GetDistance(x, y, pressX, pressY) >= swipingDis) {
			if (Math.abs(y - pressY) >= Math.abs(x - pressX)
					* Math.tan(GameMath.Hudu(20)) && y < pressY) {
				return 2;// 向上划动装备
			} else if (Math.abs(y - pressY) < Math.abs(x - pressX)
					* Math.tan(GameMath.Hudu(20))) {
				return 1;// 左右划动焦点切换
			}
		}
		return 0;// 没有动
	}
	
	/** 设置槽位滑动 */
	public byte dragSlotShipHorV(float x, float y) {
		// With a 45° split (tan = 1), the larger of the vertical and horizontal moves decides, in
		// either direction.
		if (GameMath.GetDistance(x, y, pressX, pressY) >= swipingDis) {
			if (Math.abs(y - pressY) >= Math.abs(x - pressX)
					* Math.tan(GameMath.Hudu(45))) {
				return 2;// 上下滑动槽位
			} else if (Math.abs(y - pressY) < Math.abs(x - pressX)
					* Math.tan(GameMath.Hudu(45))) {
				return 1;// 左右拖动战舰
			}
		}
		return 0;// 没有动
	}

	public void Pressed(float x, float y, int pointer) {
		// Input is ignored while auto-equip runs.
		if (!isAutoEquip) {
			lastPressX = x;
			pressMenu = getPointNum(curArea, x, y, (byte) 1);

			// 1. 选中 ShowCardDock 对象
			switch (pressMenu) {
			case 1:
				setSwipingStatus(1);
				break;
			case 2:
				setSwipingStatus(2);
				break;
			case 5:
				press选中槽位(x, y);
				break;
			case 6: // 一键最强
				useBestShip(x, y);
				break;
			
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
				// Starting from idle, the card under the finger with the current label is
				// selected; if cards overlap, the last hit wins. Touching during a fling (11/12)
				// switches to mode 13, which either drags or snaps.
				switch (swipingStatus) {
				case 0:
					setSwipingStatus(6);
					for (int i = 0; i < showCardDocks.size(); i++) {
						ShowCardDock scd = showCardDocks.get(i);
						if (GameMath.hit2(
										x - 1,
										y - 1,
										2,
										2,
										scd.getX() - card_W / 2,
										scd.getY() - card_H / 2,
										card_W,
										card_H)
								&& scd.stoCard.getLabel() == dockLabelIndex) {
							selStoreCardID = scd.arrayListID;
							pressTime = 0;
						}
					}
					break;
			
				case 11:
				case 12:
					setSwipingStatus(13);
					break;
				}
				pressX = x;
				pressY = y;
				break;
			}

			// If nothing started a gesture, the press tries equipped items: the hull itself on the
			// ships tab, or the equipment at the pressed spot with a matching label.
			if (swipingStatus == 0) {
				// 2. 未选中其他物体 -> 选中已装备物品
				if (dockLabelIndex == 4) {
					if (isPressShipRect(x, y)) {
						selEquipLocID = -1;
						selEquipType = savedata[0].shipSlotData[savedata[0].userData.getCurSlot()]
								.getType();
						setSwipingStatus(9);
					}
				} else {
					if (getSelLocID(x, y) >= 0) {
						for (int i = 0; i < equips.size(); i++) {
							AllEquipment equip = equips.get(i);
							if (equip.locID == getSelLocID(x, y)
									&& isSameLabel(equip.getLabel(),
											dockLabelIndex)) {
								selEquipLocID = equip.locID;
								selEquipType = equip.getType();
								setSwipingStatus(9);
								pressX=x;pressY=y;
							}
						}
					}
				}
			}
		}
	}

	public void Released(float x, float y, int pointer) {
		if (!isAutoEquip) {
			releaseX = x;
			releaseTime = GameMath.nowTimeMillis();
			int point = getPointNum(curArea, x, y, (byte) 2);

			// Buttons act only on a tap, meaning the release lands on the same area as the press.
			if (point == pressMenu) {
				switch (point) {
				case 0:
					back();
					break;
				case 3:
					if (is出征中(savedata[0].userData.getCurSlot())) {
						setDialog((byte) -21);
					} else {
						if (getDockSprite() != null) {
							setDialog((byte) 75);
						}
					}
					break;
				case 4:
					if (is出征中(savedata[0].userData.getCurSlot())) {
						setDialog((byte) -21);
					} else {
						if(getDockSprite() != null && !isAutoEquip){
							isAutoEquip = true;
						}
					}
					break;
				case 8: {
					int shipType = savedata[0].shipSlotData[savedata[0].userData.getCurSlot()].getType();
					if (shipType >= 0
							&& savedata[0].shipSlotData[savedata[0].userData.getCurSlot()]
									.getShipArraylistID(StaticsVariables.savedata[0]) >= 0) {
						selID = savedata[0].shipSlotData[savedata[0].userData.getCurSlot()]
								.getShipArraylistID(StaticsVariables.savedata[0]);
						isNoEquipAndAllowSell = false;
						showThrengthenInfo(savedata[0].storeCardsData.get(selID).getLevel(savedata[0]));
						setSwipingStatus(0);
					}
				}
					break;
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
					// Tab areas 9–13 map to labels 0–4.
					setDockLabelIndex((byte) (point - 9));
					break;
				}
			}
			// The gesture is finished before the selection fields below are reset, so the handlers
			// it calls still see this gesture's selection.
			releaseSwiping(x, y);
			pressMenu = -1;
			pressX2 = cardX;
			selStoreCardID = -1;
			selEquipType = -1;
			selEquipLocID = -1;
			selSlotIndex = -1; 
			willChangeSlotIndex = -1;
			press选中pve出击战舰 = -1;
		}
	}

	/** Released->卡牌滑动 */
	public void releaseSwiping(float x, float y) {
		// Arrow holds turn into snaps, and a tap on a card shows its info. Mode 7 slows the strip.
		// A card drop (8) equips on labels 0–3 and fits the ship on label 4. Dragged items are
		// parked at -1000, off screen.
		switch (swipingStatus) {
		case 1:
			setSwipingStatus(3);
			break;
		case 2:
			setSwipingStatus(4);
			break;
		case 6:
			look卡片装备信息(x, y); 
			break;
		case 7:
			cardSpeedDown(x, y);
			break;
		case 8:
			switch (dockLabelIndex) {
			case 0:
			case 1:
			case 2:
			case 3:
				cardToEquip(dragX, dragY);
				break;
			case 4:
				cardToShip(dragX, dragY);
				break;
			}
			setSwipingStatus(0);
			dragX = -1000;
			dragY = -1000;
			break;
		case 9:
			look已装备卡片信息(x, y);
			break;
		case 10:
			switch (dockLabelIndex) {
			case 0:
			case 1:
			case 2:
			case 3:
				// Dropping equipment within 50 px above the strip removes it; dropping it higher
				// exchanges it with whatever is under the drop point.
				if (dragY >= curArea[15].getY() - 50) {
					removeEquip(dragX, dragY);
				} else {
					exchangeEquip(dragX, dragY);
				}
				break;
			}
			setSwipingStatus(0);
			dragX = -1000;
			dragY = -1000;
			break;

		case 13:
			setSwipingStatus(5);
			break;

		case 15:
			released选中槽位(x, y);
			break;

		case 16:
			if (pressSlotY > 0) {
				pressSlotY2 = ShipSlotY;
				pressSlotY = 0;
			}
			setSwipingStatus(0);
			break;
			
		case 17:
			// Dropping a dragged slot ship near the strip unmounts it. Dropping it on another slot
			// row swaps the two slots, unless the target slot is deployed.
			if (dragSlotShipY >= curArea[15].getY() - 20) {// 拖回仓库区域则拆下战舰
				released拆下槽位战舰(x, y);
			}
			else{
				for(int i = 0; i < getUnlockSchemeNum(); i++)
				{
					if(i != selSlotIndex){
						// Row i's hit box is centred on its draw y and is slotDis-2 tall, matching
						// the layout in drawShipSlot.
						if(GameMath.hit2(x - 1, y - 1, 2, 2,
								curArea[5].centerX() - curArea[5].getWidth() / 2f,
								curArea[5].y + slotDis * i + 50 + ShipSlotY - (slotDis-2) / 2,
								curArea[5].getWidth(), slotDis-2))
						{
							if(is出征中(i))
							{
								setDialog((byte) -21);
								setSwipingStatus(0);
								break;
							}
							willChangeSlotIndex = i;
							released交换槽位战舰(x, y);
							break;
						}
					}
				}
			}
			
			dragSlotShipX = -1000;
			dragSlotShipY = -1000;
			setSwipingStatus(0);
			break;

		}
	}

	@Override
	public void Move(float x, float y, int pointer) {
		if (!isAutoEquip) {
			lastDragTime = GameMath.nowTimeMillis();
			lastDragX = x;
			int movePoint = getPointNum(curArea, x, y, (byte) 3);
			// Holding on area 1 or 2 slides. Moving off the area switches to snapping.
			if (pressMenu == 1 && movePoint != 1) {
				setSwipingStatus(3);
			} 
			if (pressMenu == 1 && movePoint == 1){
				setSwipingStatus(1);
			}
			if (pressMenu == 2 && movePoint != 2) {
				setSwipingStatus(4);
			} 
			if (pressMenu == 2 && movePoint == 2){
				setSwipingStatus(2);
			}
			
			switch (swipingStatus) {
			case 6: /* 手指向左或者向右拖动都可以 */
				if (dragHOrV(x, y) == 2) {// 向上
					setSwipingStatus(8);
					removeNew(selStoreCardID);
				} else {
					if (dragHOrV(x, y) == 1) {
						setSwipingStatus(7);
						pressX = x;
					}
				}

				break;
			case 7:
				// pressX2 holds cardX from the last release, so a drag continues from where the
				// strip was left: cardX = pressX2 + (x - pressX).
				cardX = (int) (x - pressX);
				cardX = (int) (cardX + pressX2);
				cardToSide();
				break;

			case 8:
			case 10:
				dragX = x;
				// The dragged item is drawn 120 px above the finger so the finger does not cover
				// it.
				dragY = y - 120;
				break;

			case 9:
				// An equipped item must move twice swipingDis before dragging starts, and deployed
				// slots refuse the drag.
				if (GameMath.GetDistance(x, y, pressX, pressY) >= swipingDis * 2) {
					// 如果此时槽位正在出征
					if (is出征中(savedata[0].userData.getCurSlot())) {
						setDialog((byte) -21);
						setSwipingStatus(0);
						break;
					}
					setSwipingStatus(10);
				}
				
				break;

			case 13:
				if (dragHOrV(x, y) == 1) {
					setSwipingStatus(7);
					pressX = x;
				}
				break;
				
			case 15:
			// A sideways move drags the slot's ship (17) unless the slot is deployed. A vertical
			// move scrolls the list (16) and records the start time used by the fling check in
			// ReleasedHUD.
			switch (dragSlotShipHorV(x, y)) {
			case 1:
				if(is出征中(selSlotIndex))
				{
					setDialog((byte) -21);
					setSwipingStatus(0);
					break;
				}
				setSwipingStatus(17);
				break;
			case 2:// 上下
				setSwipingStatus(16);
				startSlipTime = System.currentTimeMillis();
				break;
			}
			break;
			
			case 16:
				// The list scrolls only while pressSlotY is positive, to y - pressSlotY plus the
				// saved base pressSlotY2, and is then clamped.
				if (pressSlotY > 0) {
					ShipSlotY = (int) (y - pressSlotY);
					ShipSlotY += pressSlotY2;
					slotToSide();
				}
			break;
			case 17:
				if(selSlotIndex >= 0 && savedata[0].shipSlotData[selSlotIndex].isUnlock 
						&& savedata[0].shipSlotData[selSlotIndex].getType() > 0)
				{
					dragSlotShipX = x;
					dragSlotShipY = y;
				}
			break;
			}
		}
	}

	/** 限制卡牌滑动范围 */
	public void cardToSide() {

		// Hitting either bound also stops any fling.
		if (cardX >= 0) {
			cardX = 0;
			speedX_自动=0;
		}
		
		if (cardX <= -cardStopX) {
			cardX = (int) (-cardStopX);
			speedX_自动=0;
		}
	}
	
	public void slotToSide()
	{
		// With 3 to 9 slots unlocked, the scroll range is (n - 2)*100 and includes the unlock row;
		// with 10 or more it is (n - 3)*100. For example, 5 slots give 300 and 10 slots give 700.
		// With fewer than 3 it is 0.
		if(getUnlockSchemeNum() >= 3 && getUnlockSchemeNum() < 10)
			stopShipSlotY = (getUnlockSchemeNum() + 1 - 3) * 100;
		else if(getUnlockSchemeNum() >= 10)
			stopShipSlotY = (getUnlockSchemeNum() - 3) * 100;
		else
			stopShipSlotY = 0;
		
		if (ShipSlotY >= 0) {
			ShipSlotY = 0;
		}
		if (ShipSlotY <= -stopShipSlotY) {
			ShipSlotY = -stopShipSlotY;
		}
	}

	public void PressedHUD(float x, float y, int pointer) {
		// Touching the list stops its inertia at once.
		speedYSlot = 0;
		lastPressTime = GameMath.nowTimeMillis();
		slipPressY = y;
	}

	public void ReleasedHUD(float x, float y, int pointer) {
		releaseSlipTime = GameMath.nowTimeMillis();
		slipReleaseY = y;
		switch (swipingStatus) {
		case 16:
			releaseSlipTime = System.currentTimeMillis();
			// A fling happens only after a vertical slot scroll that moved more than 20 px within
			// 200 ms of its start.
			if( Math.abs(slipReleaseY - slipPressY) > 20 && releaseSlipTime
					- startSlipTime < 200){
				// 惯性速度
				float dis = slipReleaseY - slipPressY;
				int time = (int) (releaseSlipTime - startSlipTime);
				// 1000/(time+1) is integer division, and the +1 avoids dividing by zero. For
				// example, dis 84 with time 99 gives 3*10 = 30, and dis -56 with time 149 gives
				// -2*6 = -12. Results are clamped to ±30.
				float speed = (dis/28)*(1000/(time + 1));
				if(speed >= 30){
					speed = 30;
				}
				if(speed <= -30){
					speed = -30;
				}
				speedYSlot = speed;
			}
			break;
		default:
			break;
		}

	}

	public void MoveHUD(float x, float y, int pointer) {
		moveSlipTime = System.currentTimeMillis();
	}

}
