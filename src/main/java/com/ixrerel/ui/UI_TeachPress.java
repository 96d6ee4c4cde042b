/*
 * Tutorial touch handling: each press, release and move method reads the current tutorial step
 * from savedata[0].teachData and acts only for the step values it lists, so touches at any other
 * step are ignored. Press handlers hit-test the screen areas of the shared InterstellarCover
 * screens (shop, shopBlack, dock, pvp_play) and record pressMenu, pressX/pressY and swipingStatus.
 * Move handlers turn a press into a drag and track dragX/dragY. Release handlers compare the
 * release hit against the stored pressMenu, advance the step through the setXxxStep calls, then
 * reset pressMenu to -1, so the calls must arrive in press, move, release order.
 */
package com.ixrerel.ui;

import com.brivavan.interstellar.net.ClientFunctions;
import com.brivavan.interstellar.net.ClientMessage;
import com.brivavan.interstellar.net.CommonUserClient;
import com.brivavan.interstellar.net.FrontEvent;
import com.brivavan.interstellar.net.Message;
import com.brivavan.interstellar.net.MessageManager;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.biz.UserBiz;
import com.brivavan.user.interstellar.data.SaveData;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.role.ShowCardDock;
import com.ixrerel.role.equipment.AllEquipment;
import com.ixrerel.utils.GameMath;

public abstract class UI_TeachPress extends UI_TeachDraw {

	/**
	 * Fetches the saved snapshot for the current session from the client and puts back its ship
	 * slot and inventory grid data on savedata[0]; releasedTeach_Mission calls this when it leaves
	 * step 200.
	 */
	public void backSavedata() {
		SaveData snapSavedata = StaticsVariables.client.getSaveData(StaticsVariables.sessionView.getSessionId());
		// The snapshot is fetched even when savedata[0] is null, but nothing is replaced in that
		// case; only these two fields are taken from the snapshot.
		if (savedata[0] != null) {
			// 战舰装配
			savedata[0].shipSlotData = snapSavedata.shipSlotData;
			// 物品栏
			savedata[0].gridData = snapSavedata.gridData;
		}
	}

	public void pressTeach_Mission(float x, float y, int pointer) {
	}

	public void pressTeach_Mission2(float x, float y, int pointer) {
	}

	/**
	 * Only step 520 reacts; hit-testing with mode 1 (press) and storing area 8 in pressMenu lets
	 * releasedTeach_Shop check that the release landed on the same tab.
	 */
	public void pressTeach_Shop(float x, float y, int pointer) {
		switch (savedata[0].teachData.getTeach_shop_step()) {
		case 520:
			int pointSHOP_点击引擎页签 = getPointNum(InterstellarCover.shop.curArea, x, y, (byte) 1);
			switch (pointSHOP_点击引擎页签) {
			case 8:
				InterstellarCover.shop.pressMenu = pointSHOP_点击引擎页签;
				break;
			}
			break;
		}
	}

	/**
	 * Same press/release pairing as the shop: at step 610 only area 6 is stored, for
	 * releasedTeach_ShopBlack to match.
	 */
	public void pressTeach_ShopBlack(float x, float y, int pointer) {
		switch (savedata[0].teachData.getTeach_shopBlack_step()) {
		case 610:
			int pointSHOPBLACK_刷新页签_按钮 = getPointNum(InterstellarCover.shopBlack.curArea, x, y, (byte) 1);
			switch (pointSHOPBLACK_刷新页签_按钮) {
			case 6:
				InterstellarCover.shopBlack.pressMenu = pointSHOPBLACK_刷新页签_按钮;
				break;
			}
			break;
		}
	}

	public void pressTeach_Skill(float x, float y, int pointer) {
	}

	/**
	 * Every branch recomputes dock.pressMenu and records the press position; moveTeach_Dock and
	 * releasedTeach_Dock read this state later, so a press must come first.
	 */
	public void pressTeach_Dock(float x, float y, int pointer) {
		switch (savedata[0].teachData.getTeach_dock_step()) {
		case 1010:
			InterstellarCover.dock.pressMenu = getPointNum(InterstellarCover.dock.curArea, x, y, (byte) 1);
			switch (InterstellarCover.dock.pressMenu) {
			case 15:
				// A card drag starts only when no swipe is running. The hit box is 2x2 around the
				// touch against a card rectangle centred on the card: a card at (300,200) with
				// card_W 100 and card_H 140 spans x 250..350 and y 130..270. The loop has no
				// break, so the last matching card wins. Status 6 is the state moveTeach_Dock
				// waits for.
				if (InterstellarCover.dock.swipingStatus == 0) {
					for (int i = 0; i < showCardDocks.size(); i++) {
						ShowCardDock scd = showCardDocks.get(i);
						if (GameMath.hit2(x - 1, y - 1, 2, 2, scd.getX() - card_W / 2, scd.getY() - card_H / 2, card_W,
								card_H) && scd.stoCard.getLabel() == InterstellarCover.dock.dockLabelIndex) {
							InterstellarCover.dock.setSwipingStatus(6);
							InterstellarCover.dock.selStoreCardID = scd.arrayListID;
							InterstellarCover.dock.pressTime = 0;
						}
					}
				}
				InterstellarCover.dock.pressX = x;
				InterstellarCover.dock.pressY = y;
				break;
			}
			break;
		// Step 1030 first looks for a shown card of store type 9000 and stops at the first hit;
		// only if none is hit may an already fitted type 9000 equipment be picked up instead.
		case 1030: {
			InterstellarCover.dock.pressMenu = getPointNum(InterstellarCover.dock.curArea, x, y, (byte) 1);
			boolean isSelCard = false;
			switch (InterstellarCover.dock.pressMenu) {
			case 15:
				if (InterstellarCover.dock.swipingStatus == 0) {
					for (int i = 0; i < showCardDocks.size(); i++) {
						ShowCardDock scd = showCardDocks.get(i);
						if (GameMath.hit2(x - 1, y - 1, 2, 2, scd.getX() - card_W / 2, scd.getY() - card_H / 2, card_W,
								card_H) && scd.stoCard.getLabel() == InterstellarCover.dock.dockLabelIndex
										&& savedata[0].storeCardsData.get(scd.arrayListID).getType() == 9000) {
							isSelCard = true;
							InterstellarCover.dock.setSwipingStatus(6);
							InterstellarCover.dock.selStoreCardID = scd.arrayListID;
							InterstellarCover.dock.pressTime = 0;
							break;
						}
					}
				}
				InterstellarCover.dock.pressX = x;
				InterstellarCover.dock.pressY = y;
				break;
			}

			/*
			 * 是否能出现拖拽切换的选项
			 */
			boolean isCanPressShipEquip = true;

			// Dragging fitted equipment is blocked while any shown card with a valid index has
			// stored type 9000, sits at x >= 0, and isSameLabel(1, dockLabelIndex) holds.
			for (int i = 0; i < showCardDocks.size(); i++) {
				ShowCardDock scd = showCardDocks.get(i);
				// The arrayListID >= 0 test keeps storeCardsData.get from being called with a
				// negative index.
				if (scd.arrayListID >= 0 && savedata[0].storeCardsData.get(scd.arrayListID).type == 9000) {
					if (InterstellarCover.dock.isSameLabel((byte) 1, InterstellarCover.dock.dockLabelIndex)) {
						if (scd.getX() >= 0) {
							isCanPressShipEquip = false;
							break;
						}
					}

				}
			}

			// Fallback pickup: the first equipment of type 9000 in the slot under the touch
			// (getSelLocID) with a matching label becomes the selection, and swipe status 9 is
			// set.
			if (!isSelCard && isCanPressShipEquip) {
				for (int i = 0; i < equips.size(); i++) {
					AllEquipment equip = equips.get(i);
					if (equip.getType() == 9000
							&& equip.locID == InterstellarCover.dock.getSelLocID(x, y)
							&& InterstellarCover.dock.isSameLabel(equip.getLabel(),
									InterstellarCover.dock.dockLabelIndex)) {
						InterstellarCover.dock.selEquipLocID = equip.locID;
						InterstellarCover.dock.selEquipType = equip.getType();
						InterstellarCover.dock.setSwipingStatus(9);
						InterstellarCover.dock.pressX = x;
						InterstellarCover.dock.pressY = y;
						break;
					}
				}
			}

			break;
		}
		// At step 1110 areas 15 to 22 all accept a press, but only a card of type 1010 can start a
		// drag.
		case 1110:
			InterstellarCover.dock.pressMenu = getPointNum(InterstellarCover.dock.curArea, x, y, (byte) 1);
			switch (InterstellarCover.dock.pressMenu) {
			case 15:
			case 16://装备1
			case 17://装备2
			case 18://装备3
			case 19://装备4
			case 20://装备5
			case 21://装备6
			case 22://装备7
				if (InterstellarCover.dock.swipingStatus == 0) {
					for (int i = 0; i < showCardDocks.size(); i++) {
						ShowCardDock scd = showCardDocks.get(i);
						if (GameMath.hit2(x - 1, y - 1, 2, 2, scd.getX() - card_W / 2, scd.getY() - card_H / 2, card_W,
								card_H) && scd.stoCard.getLabel() == InterstellarCover.dock.dockLabelIndex
								&& scd.stoCard.getType() == 1010) {
							InterstellarCover.dock.setSwipingStatus(6);
							InterstellarCover.dock.selStoreCardID = scd.arrayListID;
							InterstellarCover.dock.pressTime = 0;
						}
					}
				}
				InterstellarCover.dock.pressX = x;
				InterstellarCover.dock.pressY = y;
				break;
			}
			break;
		case 1140:
			InterstellarCover.dock.pressMenu = getPointNum(InterstellarCover.dock.curArea, x, y, (byte) 1);
			switch (InterstellarCover.dock.pressMenu) {
			case 15:
			case 16://装备1
			case 17://装备2
			case 18://装备3
			case 19://装备4
			case 20://装备5
			case 21://装备6
			case 22://装备7
				// Unlike the other steps, status 6 is set before the card search, so a press on
				// these areas enters status 6 even when no card is under the touch.
				if (InterstellarCover.dock.swipingStatus == 0) {
					InterstellarCover.dock.setSwipingStatus(6);
					for (int i = 0; i < showCardDocks.size(); i++) {
						ShowCardDock scd = showCardDocks.get(i);
						if (GameMath.hit2(x - 1, y - 1, 2, 2, scd.getX() - card_W / 2, scd.getY() - card_H / 2, card_W,
								card_H) && scd.stoCard.getLabel() == InterstellarCover.dock.dockLabelIndex) {
							InterstellarCover.dock.selStoreCardID = scd.arrayListID;
							InterstellarCover.dock.pressTime = 0;
						}
					}
				}
				InterstellarCover.dock.pressX = x;
				InterstellarCover.dock.pressY = y;
				break;
			}
			break;
		// Step 1145 handles presses on the ship slot list (area 5).
		case 1145:
			InterstellarCover.dock.pressMenu = getPointNum(InterstellarCover.dock.curArea, x, y, (byte) 1);
			switch (InterstellarCover.dock.pressMenu) {
			case 5:
				switch (InterstellarCover.dock.swipingStatus) {
				case 0: {
					// The loop covers unlocked slots plus one, but only slot 1 is hit-tested; with
					// getUnlockSchemeNum() returning 0 the loop runs only for i = 0 and tests
					// nothing. The slot row is centred at area y + slotDis*i + 50 + ShipSlotY:
					// with area y 100, slotDis 80, ShipSlotY 0 and i = 1 the centre is 230, the
					// top 230 - 39 = 191, and the height 78.
					for (int i = 0; i < InterstellarCover.dock.getUnlockSchemeNum() + 1; i++) {
						if (i == 1) {// 第二个槽位
							if (GameMath.hit2(x - 1, y - 1, 2, 2,
									InterstellarCover.dock.curArea[5].centerX()
											- InterstellarCover.dock.curArea[5].getWidth() / 2,
									InterstellarCover.dock.curArea[5].y + InterstellarCover.dock.slotDis * i + 50
											+ InterstellarCover.dock.ShipSlotY - (InterstellarCover.dock.slotDis - 2) / 2,
									InterstellarCover.dock.curArea[5].getWidth(), InterstellarCover.dock.slotDis - 2)) {
								InterstellarCover.dock.selSlotIndex = i;
								if (InterstellarCover.dock.isPress战舰出击(x, y, i)) {
									InterstellarCover.dock.press选中pve出击战舰 = (byte) i;
								}
								break;
							}
						}

					}
					// Status 15 is set whenever the swipe was idle, whether or not slot 1 was hit.
					InterstellarCover.dock.setSwipingStatus(15);
				}
					break;
				}
				// pressSlotY is stored along with the press position.
				InterstellarCover.dock.pressSlotY = y;
				InterstellarCover.dock.pressX = x;
				InterstellarCover.dock.pressY = y;
				break;
			}
			break;
		}
	}

	public void pressTeach_PVPPlace(float x, float y, int pointer) {
	}

	public void pressTeach_PVPPre(float x, float y, int pointer) {
	}

	public void pressTeach_CoolPlay(float x, float y, int pointer) {
	}

	public void pressTeach_Finish(float x, float y, int pointer) {
	}

	public void pressTeach_Assemble(float x, float y, int pointer) {
	}

	/**
	 * At step 2430 the press is passed to the PVP screen's teaching ship selection; other steps
	 * ignore it.
	 */
	public void pressTeach_PVPPlay(float x, float y, int pointer) {
		switch (savedata[0].teachData.getTeach_PVPPlay_step()) {
		case 2430:
			InterstellarCover.pvp_play.selPlayerShipTeach(x, y, pointer);
			break;
		}
	}

	public void pressTeach_DailyTask(float x, float y, int pointer) {
	}

	public void pressTeach_PvePlay(float x, float y, int pointer) {
	}

	/**
	 * Most steps here only advance once uiTime has reached 10, so taps that come before that are
	 * ignored.
	 */
	public void releasedTeach_Mission(float x, float y, int pointer) {

		switch (savedata[0].teachData.getTeach_mission_step()) {
		case 200:
			if (uiTime >= 10) {
				setMissionStep((short) 210);
				// Leaving step 200 also puts the ship slots and inventory back from the server
				// snapshot.
				backSavedata();
			}
			break;
		case 210:
			int pointStar = InterstellarCover.bigmission.getStarNO(x, y);
			// Only star 0 is accepted. Mission2 then starts at 400 if it has not begun, moves to
			// 410 if it is at 10400 and is通关(2) holds, and otherwise the game switches straight to
			// ST_BIGMISSION2.
			if (pointStar == 0) {
				curMission = pointStar;
				InterstellarCover.teach.setMissionStep((short) 10210);
				if (savedata[0].teachData.getTeach_mission2_step() == 0) {
					InterstellarCover.teach.setMission2Step((short) 400);
				} else if (savedata[0].teachData.getTeach_mission2_step() == 10400 && is通关((byte) 2)) {
					InterstellarCover.teach.setMission2Step((short) 410);
				} else {
					InterstellarCover.setST(ST_BIGMISSION2);
				}
			}
			break;
		case 220:
			if (uiTime >= 10) {
				setMissionStep((short) 222);
			}
			break;
		case 230:
			if (uiTime >= 10) {
				setMissionStep((short) 231);
			}
			break;
		case 250:
		case 270:
		case 280:
			if (uiTime >= 10) {
				// Adds 10000 to the current step: 250 becomes 10250, 270 becomes 10270, 280
				// becomes 10280.
				setMissionStep((short) (savedata[0].teachData.getTeach_mission_step() + 10000));
			}
			break;
		}
	}

	public void releasedTeach_Mission2(float x, float y, int pointer) {
		switch (savedata[0].teachData.getTeach_mission2_step()) {
		case 410:
			if (uiTime >= 10) {
				// Same rule for mission2: 410 becomes 10410.
				setMission2Step((short) (savedata[0].teachData.getTeach_mission2_step() + 10000));
			}
			break;
		default:
			break;
		}
	}

	public void releasedTeach_Shop(float x, float y, int pointer) {

		switch (savedata[0].teachData.getTeach_shop_step()) {
		case 500:
			// All three conditions must hold: this UI's timer, the current game state being the
			// shop, and the shop screen's own timer.
			if (uiTime >= 10 && gameStatus == ST_SHOP && InterstellarCover.shop.uiTime >= 10) {
				setShopStep((short) 10540);
			}
			break;
		case 520:
			int point_SHOP_点击引擎页签 = getPointNum(InterstellarCover.shop.curArea, x, y, (byte) 2);
			// The mode-2 release hit must equal the area stored on press, so a press on tab 8 that
			// ends elsewhere does not advance; pressMenu is cleared either way.
			if (InterstellarCover.shop.pressMenu == point_SHOP_点击引擎页签) {
				switch (point_SHOP_点击引擎页签) {
				case 8:
					setShopStep((short) 530);
					InterstellarCover.shop.setShopLabelIndex((byte) 3);
					break;
				}
			}
			InterstellarCover.shop.pressMenu = -1;
			break;
		case 530:
			int pointSelEgin = getPointNum(InterstellarCover.shop.curArea, x, y, (byte) 2);
			switch (pointSelEgin) {
			case 12:
				// The loop indexes cardinfos with the goodsXY bounds, so cardinfos must be at
				// least as long as goodsXY. Only type 4400 goods are tested, each against a box
				// SHOP_CARD_W wide centred at goodsXY[i][0] + goodsX and as high as area 12,
				// centred at goodsXY[i][1].
				for (int i = 0; i < InterstellarCover.shop.goodsXY.length; i++) {
					if (InterstellarCover.shop.cardinfos[i].type == 4400) {
						if (GameMath.hit2(x - 1, y - 1, 2, 2, InterstellarCover.shop.goodsXY[i][0] + UI_Shop.goodsX - UI_Shop.SHOP_CARD_W / 2,
								InterstellarCover.shop.goodsXY[i][1] - InterstellarCover.shop.curArea[12].getHeight() / 2, UI_Shop.SHOP_CARD_W,
								InterstellarCover.shop.curArea[12].getHeight())) {
							// The first matching good moves the step to 540, becomes selID, opens
							// info status -11 and stops any shop swipe.
							setShopStep((short) 540);
							selID = i;
							setInfoStatus((byte) -11);
							InterstellarCover.shop.setSwipingStatus(0);
							break;
						}
					}
				}
				break;
			}
			break;
		}
	}

	public void releasedTeach_ShopBlack(float x, float y, int pointer) {

		switch (savedata[0].teachData.getTeach_shopBlack_step()) {
		case 600:
			if (uiTime >= 10 && gameStatus == ST_SHOPBLACK && InterstellarCover.shopBlack.uiTime >= 10) {
				setShopBlackStep((short) 10620);
			}
			break;
		case 610:
			int pointSHOP2 = getPointNum(InterstellarCover.shopBlack.curArea, x, y, (byte) 2);
			// As in the shop, the release must land on the area stored at press; a matching
			// release on area 6 advances to 620 and calls refreshAll(3).
			if (pointSHOP2 == InterstellarCover.shopBlack.pressMenu) {
				switch (pointSHOP2) {
				case 6:
					setShopBlackStep((short) 620);
					UI_Shop_Black.refreshAll(3);
					break;
				}
			}
			InterstellarCover.shopBlack.pressMenu = -1;
			break;
		case 620:
			// At 620 any release jumps to 10620.
			setShopBlackStep((short) 10620);
			break;
		}

	}

	public void releasedTeach_Skill(float x, float y, int pointer) {
		// Step chain: 800 jumps to 10830 once all timers allow; 810 accepts only skill 0 (opens
		// info -9 and initialises skill state); 820 accepts area 0 of the info HUD (info -8); 830
		// jumps to 10830 on any release.
		switch (savedata[0].teachData.getTeach_skill_step()) {
		case 800:
			if (uiTime >= 10 && gameStatus == ST_SKILL && InterstellarCover.skill.uiTime >= 10) {
				setSkillStep((short) 10830);
			}
			break;
		case 810:
			int pointSKILL = InterstellarCover.skill.getSkillNO(x, y);
			if (pointSKILL == 0) {
				selID = pointSKILL;
				setSkillStep((short) 820);
				setInfoStatus((byte) -9);
				InterstellarCover.skill.initSkillSta();
			}
			break;
		case 820:
			int pointSKILL2 = getPointNum(InterstellarCover.info.curHUDArea, x, y, (byte) 2);
			switch (pointSKILL2) {
			case 0:
				setSkillStep((short) 830);
				setInfoStatus((byte) -8);
				break;
			}
			break;
		case 830:
			setSkillStep((short) 10830);
			break;
		}
	}

	public void releasedTeach_Dock(float x, float y, int pointer) {
		switch (savedata[0].teachData.getTeach_dock_step()) {
		case 1010:
			// The drop is applied only if the drag point lies over a slot. The reset afterwards,
			// with dragX/dragY parked at -1000, keeps a later release from reusing an old drag
			// position.
			if (InterstellarCover.dock.getSelLocID(InterstellarCover.dock.dragX, InterstellarCover.dock.dragY) >= 0) {
				InterstellarCover.dock.releaseSwiping(x, y);
			}
			InterstellarCover.dock.setSwipingStatus(0);
			InterstellarCover.dock.pressMenu = -1;
			InterstellarCover.dock.dragX = -1000;
			InterstellarCover.dock.dragY = -1000;
			break;
		case 1030:
			// Step 1030 always calls releaseSwiping and clears only pressMenu; swipingStatus is
			// not reset here.
			InterstellarCover.dock.releaseSwiping(x, y);
			InterstellarCover.dock.pressMenu = -1;
			break;
		case 1040:
			if (uiTime >= 10 && gameStatus == ST_DOCK && InterstellarCover.dock.uiTime >= 10) {
				setDockStep((short) 11170);
			}
			break;
		case 1080:
			if (uiTime >= 10) {
				setDockStep((short) 1090);
			}
			break;
		case 1090:
			int pointDock = getPointNum(InterstellarCover.dock.curArea, x, y, (byte) 2);
			// At 1090 a release on slot 1 sends request 10010077 with the session id and slot
			// index only when slot 1 equals the unlocked count and that count is below 10. With a
			// count of 1, i = 1 matches and the request goes out; with a count of 2, nothing is
			// sent.
			if (pointDock == 5) {
				for (int i = 0; i < InterstellarCover.dock.getUnlockSchemeNum() + 1; i++) {
					if (i == 1) {// 第二个槽位
						if (GameMath.hit2(x - 1, y - 1, 2, 2, InterstellarCover.dock.curArea[5].centerX()
								- InterstellarCover.dock.curArea[5].getWidth() / 2,
								InterstellarCover.dock.curArea[5].y + InterstellarCover.dock.slotDis * i + 50
										+ InterstellarCover.dock.ShipSlotY - (InterstellarCover.dock.slotDis - 2) / 2,
								InterstellarCover.dock.curArea[5].getWidth(),
								InterstellarCover.dock.slotDis - 2)) {
							if (i == InterstellarCover.dock.getUnlockSchemeNum()
									&& InterstellarCover.dock.getUnlockSchemeNum() < 10) {
								ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10010077,
										new Object[] { sessionView.getSessionId(), i }, new FrontEvent() {
											@Override
											public void handlerSucess(Object[] param, Message message) {
												ClientFunctions.unlockSlot(param, message);
											}

											@Override
											public void handlerFail(Object[] param, Message message) {
											}
										});
								MessageManager.putClientMessage(cm);
							}
							break;
						}
					}
				}
			}
			break;
		case 1100:
			int pointDock2 = getPointNum(InterstellarCover.dock.curArea, x, y, (byte) 2);
			// Area 13 selects dock label 13 - 9 = 4 and moves the step to 1110.
			if (pointDock2 == 13) {
				setDockStep((short) 1110);
				initGragArrowXY();
				InterstellarCover.dock.setDockLabelIndex((byte) (pointDock2 - 9));
			}
			break;
		case 1110:
			for (int i = 0; i < InterstellarCover.dock.getUnlockSchemeNum() + 1; i++) {
				if (i == 1) {// 第二个槽位
					// At 1110 the drop test uses the drag point (finger position minus the move
					// offset), not the release point, against the slot 1 row.
					if (GameMath.hit2(InterstellarCover.dock.dragX - 1, InterstellarCover.dock.dragY - 1, 2, 2,
							InterstellarCover.dock.curArea[5].centerX()
									- InterstellarCover.dock.curArea[5].getWidth() / 2,
							InterstellarCover.dock.curArea[5].y + InterstellarCover.dock.slotDis * i + 50
									+ InterstellarCover.dock.ShipSlotY - (InterstellarCover.dock.slotDis - 2) / 2,
							InterstellarCover.dock.curArea[5].getWidth(), InterstellarCover.dock.slotDis - 2)) {
						InterstellarCover.dock.releaseSwiping(x, y);
						break;
					}
				}

			}
			InterstellarCover.dock.setSwipingStatus(0);
			InterstellarCover.dock.pressMenu = -1;
			InterstellarCover.dock.dragX = -1000;
			InterstellarCover.dock.dragY = -1000;
			break;
		case 1112:
			setDockStep((short) 1130);
			break;
		case 1130:
			int pointDOCK_点击攻击页签 = getPointNum(InterstellarCover.dock.curArea, x, y, (byte) 2);
			// Area 10 selects dock label 10 - 9 = 1 and sends the tutorial back to step 1010.
			if (pointDOCK_点击攻击页签 == 10) {
				setDockStep((short) 1010);
				initGragArrowXY();
				InterstellarCover.dock.setDockLabelIndex((byte) (pointDOCK_点击攻击页签 - 9));
			}
			break;
		case 1140:
			int releasedTEACH_DOCK_拖拽6个装备 = getPointNum(InterstellarCover.dock.curArea, x, y, (byte) 2);
			// A matching press and release on area 4 turns on auto-equip, but only while a dock
			// sprite exists; the drop handling below is the same as at 1010.
			if (releasedTEACH_DOCK_拖拽6个装备 == InterstellarCover.dock.pressMenu && releasedTEACH_DOCK_拖拽6个装备 == 4) {
				if (InterstellarCover.dock.getDockSprite() != null) {
					if (!InterstellarCover.dock.isAutoEquip) {
						InterstellarCover.dock.isAutoEquip = true;
					}
				}
			}
			if (InterstellarCover.dock.getSelLocID(InterstellarCover.dock.dragX, InterstellarCover.dock.dragY) >= 0) {
				InterstellarCover.dock.releaseSwiping(x, y);
			}
			InterstellarCover.dock.setSwipingStatus(0);
			InterstellarCover.dock.pressMenu = -1;
			InterstellarCover.dock.dragX = -1000;
			InterstellarCover.dock.dragY = -1000;
			break;
		case 1145:
			for (int i = 0; i < InterstellarCover.dock.getUnlockSchemeNum() + 1; i++) {
				if (i == 1) {// 第二个槽位
					if (GameMath.hit2(x - 1, y - 1, 2, 2,
							InterstellarCover.dock.curArea[5].centerX()
									- InterstellarCover.dock.curArea[5].getWidth() / 2,
							InterstellarCover.dock.curArea[5].y + InterstellarCover.dock.slotDis * i + 50
									+ InterstellarCover.dock.ShipSlotY - (InterstellarCover.dock.slotDis - 2) / 2,
							InterstellarCover.dock.curArea[5].getWidth(), InterstellarCover.dock.slotDis - 2)) {
						// Only an unlocked slot counts. The step moves to 1112 only when the same
						// slot was pressed, the release passes isPress战舰出击, and the slot holds a
						// ship of type > 0; in that case it also becomes the PVE battle slot.
						if (i < InterstellarCover.dock.getUnlockSchemeNum()) {
							if (InterstellarCover.dock.press选中pve出击战舰 == i) {
								if (InterstellarCover.dock.isPress战舰出击(x, y, i)) {
									if (savedata[0].shipSlotData[i].getType() > 0) {
										savedata[0].userData.pveBattleSlot = (byte) i;
										InterstellarCover.teach.setDockStep((short) 1112);
									}
								}
							}
							// The ship slot is changed and the dock ship is added on any release
							// over the unlocked slot, even when the step does not advance.
							UserBiz.changeShipSlot(savedata[0], (byte) i);
							InterstellarCover.dock.addDockShip();
						}
						break;
					}
				}

			}
			InterstellarCover.dock.setSwipingStatus(0);
			// The press selection is cleared to -1 so that a later release cannot match an old
			// press.
			InterstellarCover.dock.press选中pve出击战舰 = -1;
			InterstellarCover.dock.pressMenu = -1;
			break;
		case 1150:
			setDockStep((short) 11150);
			break;
		case 1170:
			setDockStep((short) 11170);
			break;
		}
	}

	public void releasedTeach_PVPPlace(float x, float y, int pointer) {
	}

	public void releasedTeach_PVPPre(float x, float y, int pointer) {
	}

	public void releasedTeach_CoolPlay(float x, float y, int pointer) {
	}

	public void releasedTeach_Finish(float x, float y, int pointer) {
	}

	public void releasedTeach_Assemble(float x, float y, int pointer) {
	}

	public void releasedTeach_PVPPlay(float x, float y, int pointer) {
		switch (savedata[0].teachData.getTeach_PVPPlay_step()) {
		case 2403:
			// Leaving step 2403 also turns off the static auto-fire flag of the PVP screen.
			setPVPPlayStep((short) 2405);
			UI_PVP_Play.isAutoFire = false;
			break;
		case 2410:
			InterstellarCover.pvp_play.selPvpFocusShip(x, y, pointer);
			// Step 2420 is set after the call whether or not the release picked a ship.
			setPVPPlayStep((short) 2420);
			break;
		case 2430:
			InterstellarCover.pvp_play.releasedSightLock_被选中的玩家战舰(x, y, pointer);
			break;
		default:
			break;
		}

	}

	public void releasedTeach_DailyTask(float x, float y, int pointer) {
	}

	public void releasedTeach_PvePlay(float x, float y, int pointer) {
	}

	/**
	 * handler moved
	 */
	public void moveTeach_Dock(float x, float y, int pointer) {
		// Drags are tracked only at steps 1010, 1110 and 1140. In status 6, dragHOrV returning 2
		// turns the press into a card drag (status 8) and clears the card's new mark. In status 8
		// the drag point follows the finger 120 units higher: a touch at y 500 gives dragY 380,
		// which is the point releasedTeach_Dock tests for a drop.
		switch (savedata[0].teachData.getTeach_dock_step()) {
		case 1010:
		case 1110:
		case 1140:
			switch (InterstellarCover.dock.swipingStatus) {
			case 6:
				if (InterstellarCover.dock.dragHOrV(x, y) == 2) {// 卡片拖拽成功
					InterstellarCover.dock.setSwipingStatus(8);
					InterstellarCover.dock.removeNew(InterstellarCover.dock.selStoreCardID);// 去除new标签
				}
				break;
			case 8:
				InterstellarCover.dock.dragX = x;
				InterstellarCover.dock.dragY = y - 120.0F;
				break;
			}
			break;
		}

	}

	public void moveTeach_PVPPlay(float x, float y, int pointer) {
		switch (savedata[0].teachData.getTeach_PVPPlay_step()) {
		case 2430:
			// At step 2430 the move is passed to the PVP screen's sight lock, which follows the
			// press handled at the same step.
			InterstellarCover.pvp_play.moveSightLock_被选中的玩家战舰(x, y, pointer);
			break;
		default:
			break;
		}
	}

}
