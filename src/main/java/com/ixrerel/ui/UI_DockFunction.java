/*
 * Runs the dock screen on top of the fields of UI_DockVariable. It rebuilds the docked ship sprite
 * for the current slot, lays out storage cards for the selected label, and handles cards dragged
 * onto equipment boxes, onto the ship view or onto slot rows. Most edits go the same way: UserBiz
 * changes savedata[0], the slot's snapshot is queued as slot + 20 with addSendSnapDataIndex,
 * addEquip updates the sprite and initDockAllCardsLoction re-lays the cards. getSelLocID hit-tests
 * against curDockBoxXY, which initDockShipBoxXY builds for the current dockLabelIndex, so after a
 * slot change addDockShip must run before any drop is resolved. back() collects the queued
 * snapshots and either leaves for ST_BIGMISSION at once or after the server confirms.
 */
package com.ixrerel.ui;

import com.brivavan.engine.util.Callback;
import com.brivavan.interstellar.net.ClientFunctions;
import com.brivavan.interstellar.net.ClientMessage;
import com.brivavan.interstellar.net.CommonUserClient;
import com.brivavan.interstellar.net.FrontEvent;
import com.brivavan.interstellar.net.Message;
import com.brivavan.interstellar.net.MessageManager;
import com.brivavan.user.interstellar.Statics.StaticsFunction;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.biz.UserBiz;
import com.brivavan.user.interstellar.data.SaveData;
import com.brivavan.user.interstellar.data.StorageCard_Data;
import com.brivavan.user.interstellar.def.Item_Def;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.role.AllRole;
import com.ixrerel.role.Effect;
import com.ixrerel.role.ShowCardDock;
import com.ixrerel.role.equipment.AllEquipment;
import com.ixrerel.role.ship.AllShip;
import com.ixrerel.role.ship.Sprite;
import com.ixrerel.utils.GameMath;

import java.util.ArrayList;

public abstract class UI_DockFunction extends UI_DockVariable {

	/**
	 * Rebuilds the dock scene from save data. initWorld runs and the four lists are cleared so
	 * that no sprites or equipment from the previous slot remain. The box positions are computed
	 * last because they read the newly added sprite.
	 */
	public void addDockShip() {
		initWorld();
		ships.clear();
		enemyShips.clear();
		allShips.clear();
		equips.clear();
		// A type of 0 or less means the current slot is empty; no sprite is created, getDockSprite
		// then returns null and initDockShipBoxXY returns early.
		if (savedata[0].shipSlotData[savedata[0].userData.getCurSlot()].getType() > 0) {
			// 将战舰放到allrole的列表中
			AllRole.addShip(new Sprite(savedata[0].shipSlotData[savedata[0].userData.getCurSlot()].getType(), curArea[7].centerX(),
					curArea[7].centerY(), 0, savedata[0].userData.getCurSlot()), 1);

		}
		initDockShipBoxXY();
	}

	/**
	 * Returns the first ship with camp 1 in AllRole's list 1, which is where addDockShip places
	 * the dock sprite, or null if there is none. Every call also sets that ship's debutTime to 51,
	 * so callers that call it repeatedly in one method reset the value each time.
	 */
	public AllShip getDockSprite() {
		ArrayList<AllShip> ships = AllRole.getShips(1);
		for (int i = 0; i < ships.size(); i++) {
			AllShip ship = ships.get(i);
			if (ship.camp == 1) {
				ship.debutTime = 51;
				return ship;
			}
		}
		return null;
	}

	/**
	 * Wraps each storage card in a ShowCardDock and records its index in storeCardsData as
	 * arrayListID. Later code uses that index to reach the save entry after the display list has
	 * been reordered.
	 */
	public void initDockAllCardsLoction() {
		showCardDocks.clear();
		for (int i = 0; i < savedata[0].storeCardsData.size(); i++) {
			ShowCardDock scd = new ShowCardDock(savedata[0].storeCardsData.get(i));
			scd.arrayListID = i;
			showCardDocks.add(scd);
		}
		// sordShowCardDock is called before positions are assigned, so whatever order it leaves
		// showCardDocks in becomes the left-to-right order on screen.
		ShowCardDock.sordShowCardDock();
		int locID = 0;
		for (int i = 0; i < showCardDocks.size(); i++) {
			ShowCardDock scd = showCardDocks.get(i);
			// Only cards on the current label with at least one shown copy get a place in the row.
			// Each sits card_W to the right of the one before, starting at the centre of
			// curArea[15] and raised 18 px; the third visible card, for example, gets x = centerX
			// + 2 * card_W. Every other card is parked at -100000000 so touch hit tests cannot
			// reach it.
			if (scd.stoCard.getLabel() == dockLabelIndex && scd.stoCard.getShowCardNum(savedata[0]) >= 1) {
				scd.initX = curArea[15].centerX() + card_W * locID;
				scd.initY = curArea[15].centerY() - 18;
				locID++;
			} else {
				scd.initX = -100000000;
				scd.initY = -100000000;
			}
		}
	}

	/**
	 * Converts the sprite's box rectangles for the current label into absolute centre points in
	 * curDockBoxXY, with [j][0] as x and [j][1] as y. Label 0 uses cannonBox, labels 1 and 2 share
	 * weaponBox, and label 3 uses engineBox. Label 4 sets the array to null, so getSelLocID finds
	 * no target; any other label leaves the previous array in place.
	 */
	public void initDockShipBoxXY() {
		if (getDockSprite() == null) {
			return;
		}
		switch (dockLabelIndex) {
			case 0:
				// Box centres are offsets from the sprite's position: a cannon box centred at (10,
				// -20) on a sprite at (300, 400) is stored as (310, 380).
				getDockSprite().curDockBoxXY = new float[getDockSprite().cannonBox.length][2];
				for (int j = 0; j < getDockSprite().curDockBoxXY.length; j++) {
					getDockSprite().curDockBoxXY[j][0] = getDockSprite().x + getDockSprite().cannonBox[j].centerX();
					getDockSprite().curDockBoxXY[j][1] = getDockSprite().y + getDockSprite().cannonBox[j].centerY();
				}
				break;

			case 1:
			case 2:
				getDockSprite().curDockBoxXY = new float[getDockSprite().weaponBox.length][2];
				for (int j = 0; j < getDockSprite().curDockBoxXY.length; j++) {
					getDockSprite().curDockBoxXY[j][0] = getDockSprite().x + getDockSprite().weaponBox[j].centerX();
					getDockSprite().curDockBoxXY[j][1] = getDockSprite().y + getDockSprite().weaponBox[j].centerY();
				}
				break;

			case 3:
				getDockSprite().curDockBoxXY = new float[getDockSprite().engineBox.length][2];
				for (int j = 0; j < getDockSprite().curDockBoxXY.length; j++) {
					getDockSprite().curDockBoxXY[j][0] = getDockSprite().x + getDockSprite().engineBox[j].centerX();
					getDockSprite().curDockBoxXY[j][1] = getDockSprite().y + getDockSprite().engineBox[j].centerY();
				}
				break;
			case 4:
				getDockSprite().curDockBoxXY = null;
				break;

		}
	}

	/**
	 * Acts only when the status actually changes, so a repeated call with the same value resets
	 * neither pressX2 nor speedSwiping. Statuses 0 and 13 anchor pressX2 at the current cardX.
	 * Statuses 1 and 2 set the fling threshold used by cardSpeedDown to 30, and 3 and 4 set it to
	 * 5; any other status is only stored.
	 */
	public void setSwipingStatus(int nexSwiSta) {
		if(swipingStatus!=nexSwiSta){

			swipingStatus = nexSwiSta;
			switch (swipingStatus) {
				case 0:
				case 13:
					pressX2 = cardX;
					break;

				case 1:
				case 2:
					speedSwiping = 30;
					break;

				case 3:
				case 4:
					speedSwiping = 5;
					break;
			}
		}
	}

	/**
	 * Counts unlocked slots among the first shipSlots.length entries of shipSlotData. The
	 * slot-list hit tests loop over this count plus one row for the next slot that can be
	 * unlocked.
	 */
	public int getUnlockSchemeNum() {
		int num = 0;
		for (int j = 0; j < shipSlots.length; j++) {
			if (savedata[0].shipSlotData[j].isUnlock()) {
				num++;
			}
		}
		return num;
	}

	public boolean isPressShipRect(float x, float y) {
		// Hit-tests a 2x2 box around the touch point against the ship view area curArea[7].
		return GameMath.hit2(x - 1, y - 1, 2, 2, curArea[7].x, curArea[7].y, curArea[7].getWidth(), curArea[7].getHeight());
	}

	/**
	 * Returns the index of the closest box centre within judgeDis of (x, y), or -1 when there is
	 * no sprite, no box array or no box close enough. The radius is 150 px for cannons (label 0)
	 * and 50 px for other labels. Because the distance test uses <=, a later box at the same
	 * distance wins a tie. For example, a touch 40 px from box 3 and 30 px from box 5 returns 5.
	 */
	public int getSelLocID(float x, float y) {
		float dis = 99999;
		float judgeDis = 50;
		if (dockLabelIndex == 0) {
			judgeDis = 150;
		}
		int locid = -1;
		AllShip dockSprite = getDockSprite();
		if (dockSprite == null || dockSprite.curDockBoxXY == null) {
			return locid;
		}
		for (int j = 0; j < dockSprite.curDockBoxXY.length; j++) {
			switch (dockLabelIndex) {

				// On the engine label, entries 0 and 1 are never returned, so drops and exchanges
				// can land only on engine boxes from index 2 upward.
				case 3:
					if (j != 0 && j != 1 && GameMath.GetDistance(x, y, dockSprite.curDockBoxXY[j][0], dockSprite.curDockBoxXY[j][1]) <= judgeDis) {
						if (GameMath.GetDistance(x, y, dockSprite.curDockBoxXY[j][0], dockSprite.curDockBoxXY[j][1]) <= dis) {
							dis = GameMath.GetDistance(x, y, dockSprite.curDockBoxXY[j][0], dockSprite.curDockBoxXY[j][1]);
							locid = j;
						}
					}
					break;

				default:
					if (GameMath.GetDistance(x, y, dockSprite.curDockBoxXY[j][0], dockSprite.curDockBoxXY[j][1]) <= judgeDis) {
						if (GameMath.GetDistance(x, y, dockSprite.curDockBoxXY[j][0], dockSprite.curDockBoxXY[j][1]) <= dis) {
							dis = GameMath.GetDistance(x, y, dockSprite.curDockBoxXY[j][0], dockSprite.curDockBoxXY[j][1]);
							locid = j;
						}
					}
					break;
			}

		}
		return locid;
	}

	/**
	 * Clears the new flag on a single storage card and ignores indices outside the list. The
	 * card's snapshot is queued as its index plus 1000, so card 3 becomes 1003, while slots are
	 * queued as slot + 20.
	 */
	public void removeNew(int arraylistIndex) {
		if (arraylistIndex < 0 || savedata[0].storeCardsData == null || arraylistIndex >= savedata[0].storeCardsData.size())
			return;
		if (savedata[0].storeCardsData.get(arraylistIndex).isNew) {
			savedata[0].storeCardsData.get(arraylistIndex).isNew = false;
			addSendSnapDataIndex(arraylistIndex + 1000);
		}
	}

	/**
	 * Picks a storage card of the requested kind whose load weight fits requiryWeight, clears its
	 * new flag and returns it; it returns null if none fits. Kind 1 scans showCardDocks from the
	 * end, skips type 8020 and weighs with qua_Load_Cannon. Kind 11 does the same with
	 * qua_Load_Engine. For example, with requiryWeight 3 a card qualifies only if its table entry
	 * for its quality is 3 or less.
	 */
	public StorageCard_Data getMaxQuality(int kind, int requiryWeight) {
		switch (kind) {
			case 1:
				for (int j = showCardDocks.size() - 1; j >= 0; j--) {
					ShowCardDock s = showCardDocks.get(j);
					if (s.stoCard.getKind() == kind && s.stoCard.getShowCardNum(savedata[0]) > 0 && AllShip.qua_Load_Cannon[s.stoCard.getQuality()]<=requiryWeight && s.stoCard.getType() != 8020) {
						removeNew(s.arrayListID);
						return s.stoCard;
					}
				}
				break;
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
				// For each quality from 5 down to 1, cards passing is攻击模块 are tried from the end
				// of the list, then cards passing is辅助模块 from the start, so a higher quality from
				// either group beats any lower one. The kind argument only selects this branch;
				// the module test is applied to each card's own kind.
				for (int i = 5; i >= 1; i--) {
					for (int j = showCardDocks.size() - 1; j >= 0; j--) {
						ShowCardDock s = showCardDocks.get(j);
						if (StaticsFunction.is攻击模块(s.stoCard.getKind()) && s.stoCard.getQuality() == i && s.stoCard.getShowCardNum(savedata[0]) > 0 && AllShip.qua_Load[s.stoCard.getQuality()]<=requiryWeight) {
							removeNew(s.arrayListID);
							return s.stoCard;
						}
					}
					for (int j = 0; j < showCardDocks.size(); j++) {
						ShowCardDock s = showCardDocks.get(j);
						if (StaticsFunction.is辅助模块(s.stoCard.getKind()) && s.stoCard.getQuality() == i && s.stoCard.getShowCardNum(savedata[0]) > 0 && AllShip.qua_Load[s.stoCard.getQuality()]<=requiryWeight) {
							removeNew(s.arrayListID);
							return s.stoCard;
						}
					}
				}
				break;
			case 11:
				for (int j = showCardDocks.size() - 1; j >= 0; j--) {
					ShowCardDock s = showCardDocks.get(j);
					if (s.stoCard.getKind() == kind && s.stoCard.getShowCardNum(savedata[0]) > 0 && AllShip.qua_Load_Engine[s.stoCard.getQuality()]<=requiryWeight) {
						removeNew(s.arrayListID);
						return s.stoCard;
					}
				}
				break;
		}
		return null;
	}

	/**
	 * Installs at most one item per call while isAutoEquip is set, then returns, so repeated calls
	 * fill the ship one box at a time, each with its own effect and combat delta. The order is
	 * fixed: replace a cannon still of type 8020, then fill the first empty weapon box, then the
	 * first empty engine box. When no install succeeds, isAutoEquip is cleared.
	 */
	public void autoEquip() {

		if (isAutoEquip && AllTime % 1 == 0) {

			AllShip dockSprite = getDockSprite();

			if (dockSprite != null) {
				int i;
				for (i = 0; i < dockSprite.cannonBox.length; i++) {
					if (dockSprite.cannons[i] != null && dockSprite.cannons[i].type_小 == 8020) {

						int lastCombat = dockSprite.getCombat();//计算上次加成前的战斗力，用于增量显示
						// Example budget: load 20, current load 18 and qua_Load_Cannon[1] of 2
						// allow a replacement cannon weighing up to 4.
						StorageCard_Data ssc = getMaxQuality(1,dockSprite.load-dockSprite.getCurLoad()+AllShip.qua_Load_Cannon[1]);//加AllShip.qua_Load_Cannon[1]作用：注意当前炮管在卸下替换时的负载占用
						if (ssc != null) {
							// The first type 8020 item found from the end of equips is cleared and
							// dropped from the display list before the save data changes and the
							// new cannon is added.
							for (int j = equips.size() - 1; j >= 0; j--) {
								AllEquipment equip = equips.get(j);
								if (equip.type_小 == 8020) {
									equip.clear();
									equips.remove(j);
									break;
								}
							}
							// The category arguments 0, 1 and 3 in these UserBiz calls match the
							// cannon, weapon and engine labels used by initDockShipBoxXY.
							UserBiz.removeShipEquip(savedata[0], savedata[0].userData.getCurSlot(), 0, i);
							UserBiz.equipCardToSlot(savedata[0], ssc.getType(), savedata[0].userData.getCurSlot(), 0, i);

							StaticsVariables.sound.playSound(SOUND_模块安装);
							initDockAllCardsLoction();
							addSendSnapDataIndex(savedata[0].userData.getCurSlot() + 20);
							dockSprite.addEquip(ssc.getType(), i);
							float efcX = dockSprite.x + dockSprite.cannonBox[i].centerX();
							float efcY = dockSprite.y + dockSprite.cannonBox[i].centerY();
							// The install effect for a cannon grows with ship quality: quality 2
							// gives (2 + 2 * 0.375) * 0.7 = 1.925.
							float scaleKuang = (2.0F + dockSprite.quality * 0.375F) * 0.7F;
							if (dockSprite.cannons[i] != null) {
								dockSprite.cannons[i].is船坞界面延时画 = true;
							}
							effects.add(new Effect(172, efcX, efcY, scaleKuang, scaleKuang));
							int curCombat = dockSprite.getCombat();
							Effect.addEFFECT_战斗力变化(curCombat - lastCombat);
							return;
						}

					}
				}

				for (i = 0; i < dockSprite.weaponBox.length; i++) {
					if (dockSprite.weapons[i] == null) {

						int lastCombat = dockSprite.getCombat();//计算上次加成前的战斗力，用于增量显示
						// An empty weapon box frees no load, so the budget is only load minus
						// current load.
						StorageCard_Data ssc = getMaxQuality(2,dockSprite.load-dockSprite.getCurLoad());
						if (ssc != null) {
							UserBiz.equipCardToSlot(savedata[0], ssc.getType(), savedata[0].userData.getCurSlot(), 1, i);

							StaticsVariables.sound.playSound(SOUND_模块安装);
							initDockAllCardsLoction();
							addSendSnapDataIndex(savedata[0].userData.getCurSlot() + 20);
							dockSprite.addEquip(ssc.getType(), i);
							float efcX = dockSprite.x + dockSprite.weaponBox[i].centerX();
							float efcY = dockSprite.y + dockSprite.weaponBox[i].centerY();
							float scaleKuang = ((float) 0.91);
							if (dockSprite.weapons[i] != null) {
								dockSprite.weapons[i].is船坞界面延时画 = true;
							}
							effects.add(new Effect(172, efcX, efcY, scaleKuang, scaleKuang));
							int curCombat = dockSprite.getCombat();
							Effect.addEFFECT_战斗力变化(curCombat - lastCombat);
							return;
						}

					}
				}

				for (i = 0; i < dockSprite.engineBox.length; i++) {
					if (dockSprite.engines[i] == null) {

						int lastCombat = dockSprite.getCombat();//计算上次加成前的战斗力，用于增量显示
						// Engines follow the weapon pattern, with free load as the budget and
						// category 3 in the save.
						StorageCard_Data ssc = getMaxQuality(11,dockSprite.load-dockSprite.getCurLoad());
						if (ssc != null) {
							UserBiz.equipCardToSlot(savedata[0], ssc.getType(), savedata[0].userData.getCurSlot(), 3, i);

							StaticsVariables.sound.playSound(SOUND_模块安装);
							initDockAllCardsLoction();
							addSendSnapDataIndex(savedata[0].userData.getCurSlot() + 20);
							dockSprite.addEquip(ssc.getType(), i);
							float efcX = dockSprite.x + dockSprite.engineBox[i].centerX();
							float efcY = dockSprite.y + dockSprite.engineBox[i].centerY();
							float scaleKuang = ((float) 0.91);
							if (dockSprite.engines[i] != null) {
								dockSprite.engines[i].is船坞界面延时画 = true;
							}
							effects.add(new Effect(172, efcX, efcY, scaleKuang, scaleKuang));
							int curCombat = dockSprite.getCombat();
							Effect.addEFFECT_战斗力变化(curCombat - lastCombat);
							return;
						}

					}
				}
				// Reached only when no box could be filled during this call. Tutorial step 1140
				// then moves to 1030 once six or more weapons with a positive type are mounted.
				isAutoEquip = false;
				if (savedata[0].teachData.getTeach_dock_step() == 1140) { // 出战战舰
					int equipWeaponNum = 0;
					for (i = 0; i < dockSprite.weapons.length; i++) {
						if (dockSprite.weapons[i] != null && dockSprite.weapons[i].type_小 > 0) {
							equipWeaponNum++;
						}
					}
					if (equipWeaponNum >= 6) {
						InterstellarCover.teach.uiTime = 0;
						InterstellarCover.teach.setDockStep((short) 1030);
					}
				}
			}else {
				return;
			}
		}
	}

	// 获取有卡片的标签的数量
	public int getLabelNum(byte LABEL) {
		// Counts storage entries on the given label that have at least one shown copy, using the
		// same visibility test as initDockAllCardsLoction. Each entry counts once, however many
		// copies it shows.
		int num = 0;
		for (int i = 0; i < savedata[0].storeCardsData.size(); i++) {
			StorageCard_Data scd = savedata[0].storeCardsData.get(i);
			if (scd.getLabel() == LABEL && scd.getShowCardNum(savedata[0]) > 0) {
				num++;
			}
		}
		return num;
	}

	public void showThrengthenInfo(int Lv) {
		// Levels 4, 9, 14 and so on (Lv % 5 == 4) open info status -15; every other level,
		// including 0, opens -14.
		if (Lv % 5 == 4 && Lv > 0) {
			setInfoStatus((byte) -15);
		} else {
			setInfoStatus((byte) -14);
		}
	}

	/**
	 * Labels 1 and 2 count as one group, matching initDockShipBoxXY, where both use weaponBox; any
	 * other pair must be equal. For example, (1, 2) gives true and (0, 3) gives false.
	 */
	public boolean isSameLabel(byte label1, byte label2) {
		boolean isSame = false;
		if (label1 == label2 || (label1 == 1 || label1 == 2) && (label2 == 1 || label2 == 2)) {
			isSame = true;
		}
		return isSame;
	}

	/**
	 * 判断指定槽位战舰是否在PVE战役中被使用
	 * 
	 * @param slotIndex
	 *            槽位
	 * @return 在PVP舰队中且在PVE时使用中返回true，否则false
	 */
	public boolean isEquipInPVP(int slotIndex) {
		// Returns true when the slot's isInGrids flag is set or when the slot number appears in
		// gridData.getAllGrids(); otherwise returns false. Callers treat true as a reason to ask
		// for confirmation with dialog 18 or 101 instead of acting at once.
		boolean result = true;

		if (savedata[0].shipSlotData[slotIndex].isInGrids) { // PVE梯队正在使用
			return result;
		}

		for (int i = 0; i < savedata[0].gridData.getAllGrids().length; i++) {
			if (savedata[0].gridData.getAllGrids()[i] == slotIndex) {
				return result;
			}
		}

		return false;
	}

	// 判断装备是否不可卸下（炮管、最后一个发动机）
	public boolean isCannotUnload(int TYPE) {
		// Kind 1 items are always refused. Of the other types, only 4400 to 4440 in steps of ten
		// are checked further; every other type can be unloaded.
		boolean result = true;

		if (StaticsFunction.getKind(TYPE) == 1) {
			return result;
		}

		if (TYPE != 4400 && TYPE != 4410 && TYPE != 4420 && TYPE != 4430 && TYPE != 4440) {
			return false;
		}

		if (getDockSprite() == null) {
			return false;
		}

		// Counts the five checked engine types mounted on the docked ship and allows unloading
		// only while more than one remains. With two mounted, one may be removed; with one, it is
		// refused.
		int engineNum = 0;
		for (int i = 0; i < equips.size(); i++) {
			AllEquipment equip = equips.get(i);
			if (equip.equalShip(getDockSprite())) {
				if (equip.type_小 == 4400 || equip.type_小 == 4410 || equip.type_小 == 4420 || equip.type_小 == 4430 || equip.type_小 == 4440) {
					engineNum++;
				}
			}
		}
		if (engineNum > 1) {
			result = false;
		}
		return result;
	}

	/**
	 * 判断按下的区域是否是槽位出征区
	 * 
	 * @param x
	 * @param y
	 * @param slot
	 *            按下的槽位
	 * @return
	 */
	public boolean isPress战舰出击(float x, float y, int slot) {
		// Only the current slot, and only when it is not already the PVE battle slot, has an
		// active button. It is a 100x32 rectangle whose top-left works out to curArea[5].x + 5 and
		// curArea[5].y + slotDis * slot + ShipSlotY + 7.
		if (slot != savedata[0].userData.getCurSlot() || savedata[0].userData.getPveBattleSlot() == slot) {
			return false;
		}
		return GameMath.bInRect(x, y, curArea[5].x + 55 - 50, curArea[5].y + slotDis * slot - 25 + ShipSlotY + 48 - 16, 100, 32);
	}

	public boolean is出征中(int slotID) {
		// A slot counts as deployed when any team with editStatus 1 lists it in teamShips. A
		// negative slot id returns false at once.
		boolean result = false;
		if (slotID < 0) {
			return result;
		}
		for (int i = 0; i < savedata[0].allTeamData.length; i++) {
			if (savedata[0].allTeamData[i].editStatus == 1) {
				for (int j = 0; j < savedata[0].allTeamData[i].teamShips.length; j++) {
					if (savedata[0].allTeamData[i].teamShips[j].slotID == slotID) {
						return true;
					}
				}
			}
		}
		return result;
	}

	/**
	 * 判断指定战舰是否是战斗力最高的战舰
	 * 
	 * @param slotID
	 *            指定slot
	 * @return boolean
	 */
	public boolean isHighestCombatShip(int slotID) {
		// Keeps the last slot whose combat is >= the running maximum, so ties go to the later
		// slot, and when every slot is at 0 the last slot is reported as highest. For example,
		// combats [5, 7, 7] select slot 2.
		boolean result = false;
		int maxCombat = 0;
		int maxCombatSlotID = 0;
		for (int i = 0; i < savedata[0].shipSlotData.length; i++) {
			if (savedata[0].shipSlotData[i].getCombat() >= maxCombat) {
				maxCombat = savedata[0].shipSlotData[i].getCombat();
				maxCombatSlotID = i;
			}
		}
		if (maxCombatSlotID == slotID) {
			return true;
		}
		return result;
	}

	/**
	 * When auto-best is on, the PVE slot is reset to the strongest ship before anything is sent.
	 * Team info goes out first on both exit paths, and the current slot, PVE slot and auto flag
	 * are copied into sendDockInfos.
	 */
	public void back() {
		if (savedata[0].userData.is自动用最强战舰打PVE) {
			setBestShip();
		}
		InterstellarCover.worldBattle_Team.sendTeamInfo();
		
		addDockSnapDatas();
		
		sendDockInfos.curslot=savedata[0].userData.getCurSlot();
		sendDockInfos.pveBattleslot=savedata[0].userData.getPveBattleSlot();
		sendDockInfos.is自动用最强战舰打PVE=savedata[0].userData.is自动用最强战舰打PVE;
		
		// The screen switches at once only if no snapshots are queued and both the PVE slot and
		// the auto flag equal the values saved on entry. Otherwise message 10010157 is queued, and
		// the switch happens only in its success handler, so a failed send leaves the screen in
		// the dock.
		if (sendDockInfos.snapData.size()<=0 && enterPVeBattleSlot==sendDockInfos.pveBattleslot && enter自动用最强战舰打PVE==sendDockInfos.is自动用最强战舰打PVE){
			InterstellarCover.setST(ST_BIGMISSION);
		}else{
			ClientMessage m = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10010157,new Object[] { sessionView.getSessionId(), sendDockInfos }, new FrontEvent() {
				@Override
				public void handlerSucess(Object[] agls, Message message) {
					InterstellarCover.setST(ST_BIGMISSION);
				}
				@Override
				public void handlerFail(Object[] agls, Message message) {

				}
			});
			MessageManager.putClientMessage(m);
		}
	}

	/******************************************************************************
	 * 按键方法
	 ******************************************************************************/
	public void ________按键方法______() {
	}

	/************************************* 卡片拖放至空区域查看卡片 ********************************************/
	public void look卡片装备信息(float x, float y) {

		// The release counts as a tap only if pressTime is within clickPressTime; a longer press
		// only resets swiping. A tap must end on the same area (15 to 22) that was pressed, and
		// then on a visible card of the current label.
		if (pressTime <= clickPressTime) {
			int point_按下选中 = getPointNum(curArea, x, y, (byte) 2);
			switch (point_按下选中) {
				case 15:
				case 16:
				case 17:
				case 18:
				case 19:
				case 20:
				case 21:
				case 22:
					if (point_按下选中 == pressMenu) {
						for (int i = 0; i < showCardDocks.size(); i++) {
							ShowCardDock scd = showCardDocks.get(i);
							// Every card under the point is processed with no break, so for
							// overlapping cards selID ends on the last one in list order. selID
							// holds the storage index (arrayListID), not the position in
							// showCardDocks.
							if (GameMath.hit2(x - 1, y - 1, 2, 2, scd.getX() - card_W / 2, scd.getY() - card_H / 2, card_W, card_H) && scd.stoCard.getLabel() == dockLabelIndex) {
								selID = scd.arrayListID;
								selType = scd.stoCard.type;
								removeNew(scd.arrayListID);
								isNoEquipAndAllowSell = true;
								showThrengthenInfo(scd.stoCard.getLevel(savedata[0]));
								setSwipingStatus(0);
								if (savedata[0].teachData.getTeach_dock_step() == 1030) {
									InterstellarCover.teach.setDockStep((short) 1000);
								}
							}
						}
					}
					break;
				default:
					break;
			}
		} else if (pressTime > clickPressTime) {
			setSwipingStatus(0);
		}
	}

	// 查看已装备卡片信息
	public void look已装备卡片信息(float x, float y) {
		// 在装备栏查看信息
		if (selEquipType >= 0 && StaticsFunction.getLabel(selEquipType) != 4) {
			// The loop does not break, so the last storage entry of the selected type with a count
			// above 0 becomes selID.
			for (int i = 0; i < savedata[0].storeCardsData.size(); i++) {
				StorageCard_Data scd = savedata[0].storeCardsData.get(i);
				if (scd.getType() == selEquipType && scd.getNum() > 0) {
					selID = i;
					isNoEquipAndAllowSell = false;
					showThrengthenInfo(scd.getLevel(savedata[0]));
					setSwipingStatus(0);
					if (savedata[0].teachData.getTeach_dock_step() == 1030) {
						InterstellarCover.teach.setDockStep((short) 1000);
					}
				}
			}
		}
		// 在其他栏查看信息
		else if (selEquipType >= 0 && StaticsFunction.getLabel(selEquipType) == 4) {
			// Label 4 entries must also match the ranID of the current slot's ship, so the entry
			// tied to that ship is selected.
			for (int i = 0; i < savedata[0].storeCardsData.size(); i++) {
				StorageCard_Data scd = savedata[0].storeCardsData.get(i);
				if (scd.getType() == selEquipType && scd.getNum() > 0 && scd.getRanID() == savedata[0].shipSlotData[savedata[0].userData.getCurSlot()].getRanID()) {
					selID = i;
					isNoEquipAndAllowSell = false;
					showThrengthenInfo(scd.getLevel(savedata[0]));
					setSwipingStatus(0);
				}
			}
		}
		// Swiping is reset even when no entry matched.
		setSwipingStatus(0);
	}

	public void cardSpeedDown(float x, float y) {
		// Derives a fling speed from the last drag stroke and clamps it to the range -80 to 80.
		float dis = releaseX - lastPressX;
		int time = (int) (releaseTime - lastPressTime);
		// time*30/1000 is integer division. For example, 100 ms and 60 px give a divisor of 3 and
		// a speed of 20. Under 34 ms the divisor counts as one frame.
		float speed = dis / Math.max(1, time * 30 / 1000);
		if (speed >= 80) {
			speed = 80;
		}
		if (speed <= -80) {
			speed = -80;
		}
		// A fling starts only if the release comes within 50 ms of the last drag and the speed
		// reaches speedSwiping in either direction. Positive speeds set status 12 and negative
		// speeds set 11; anything else settles with status 5. For example, with speedSwiping 5 a
		// speed of -20 gives status 11.
		if (releaseTime - lastDragTime <= 50) {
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

	// 卡片拖放到装备槽
	public void cardToEquip(float x, float y) {
		// Equips the selected storage card (selStoreCardID) into the box nearest the drop point. A
		// miss that lands on the slot list area shows dialog 102, and a deployed ship shows -21. A
		// load overflow shows dialog 60 and moves the drag point to (-1000, -1000).
		AllShip dockSprite = getDockSprite();
		//判断合理性，点在战舰身上、战舰存在
		if (dockSprite == null || selStoreCardID < 0) {
			return;
		}
		if (getSelLocID(x, y) < 0) {
			if (GameMath.bInRect(x, y, curArea[5].x, curArea[5].y, curArea[5].getWidth(), curArea[5].getHeight())) {
				setDialog((byte) 102);
			}
			return;
		}
		//判断合理性，战舰不在交战的分组里面
		if (is出征中(savedata[0].userData.getCurSlot())) {
			setDialog((byte) -21);
			return;
		}
		
		int lastCombat = dockSprite.getCombat();//计算上次加成前的战斗力，用于增量显示
		
		//判断卸下原来的装备或添加为空位装备是否满足负载(必须)
		int curEquipType = -1;
		// Finds the item already mounted in the target box, matched by locID and label group, so
		// the load check can subtract its weight.
		for (int j = equips.size() - 1; j >= 0; j--) {
			AllEquipment equip = equips.get(j);
			if (getSelLocID(x, y) == equip.locID && isSameLabel(equip.getLabel(), dockLabelIndex)) {
				curEquipType = equip.type_小;
			}
		}
		int cardDefID=savedata[0].storeCardsData.get(selStoreCardID).getDefID();
		int selStoreCardType=savedata[0].storeCardsData.get(selStoreCardID).getType();
		// Weights come from quality-indexed tables: qua_Load by default, qua_Load_Cannon on label
		// 0 and qua_Load_Engine on label 3. Example: with load 30 and current load 26, a new item
		// weighing 5 in an empty box fails (31 > 30), while replacing an item weighing 2 passes
		// (29).
		if(curEquipType==-1){
			int equipWeight=AllRole.qua_Load[Item_Def.datas[cardDefID].Quality];
			if (dockLabelIndex == 0) {
				equipWeight = AllRole.qua_Load_Cannon[Item_Def.datas[cardDefID].Quality];
			}else if (dockLabelIndex == 3) {
				equipWeight = AllRole.qua_Load_Engine[Item_Def.datas[cardDefID].Quality];
			}
			if(dockSprite.getCurLoad()+equipWeight>dockSprite.load){
				setSwipingStatus(0);
				dragX=-1000;
				dragY=-1000;
				setDialog((byte) 60);
				return;
			}
		}else{
			int selEquipWeight=AllRole.qua_Load[Item_Def.datas[cardDefID].Quality];
			int curEquipWeight=AllRole.qua_Load[Item_Def.datas[Item_Def.getItemsID(curEquipType)].Quality];
			if (dockLabelIndex == 0) {
				selEquipWeight = AllRole.qua_Load_Cannon[Item_Def.datas[cardDefID].Quality];
				curEquipWeight = AllRole.qua_Load_Cannon[Item_Def.datas[Item_Def.getItemsID(curEquipType)].Quality];
			}else if (dockLabelIndex == 3) {
				selEquipWeight = AllRole.qua_Load_Engine[Item_Def.datas[cardDefID].Quality];
				curEquipWeight = AllRole.qua_Load_Engine[Item_Def.datas[Item_Def.getItemsID(curEquipType)].Quality];
			}
			if(dockSprite.getCurLoad()+selEquipWeight-curEquipWeight>dockSprite.load){
				setSwipingStatus(0);
				dragX=-1000;
				dragY=-1000;
				setDialog((byte) 60);
				return;
			}
		}
		
		//以下为卸下原来的装备或添加为空位装备并修改展示数据
		for (int j = equips.size() - 1; j >= 0; j--) {
			AllEquipment equip = equips.get(j);
			if (getSelLocID(x, y) == equip.locID && isSameLabel(equip.getLabel(), dockLabelIndex)) {
				
				//判断合理性，负载足够
				int selEquipWeight=AllRole.qua_Load[Item_Def.datas[cardDefID].Quality];
				int curEquipWeight=AllRole.qua_Load[Item_Def.datas[Item_Def.getItemsID(equip.type_小)].Quality];
				if (dockLabelIndex == 0) {
					selEquipWeight = AllRole.qua_Load_Cannon[Item_Def.datas[cardDefID].Quality];
					curEquipWeight = AllRole.qua_Load_Cannon[Item_Def.datas[Item_Def.getItemsID(equip.type_小)].Quality];
				}else if (dockLabelIndex == 3) {
					selEquipWeight = AllRole.qua_Load_Engine[Item_Def.datas[cardDefID].Quality];
					curEquipWeight = AllRole.qua_Load_Engine[Item_Def.datas[Item_Def.getItemsID(equip.type_小)].Quality];
				}
				if(dockSprite.getCurLoad()+selEquipWeight-curEquipWeight>dockSprite.load){
					setDialog((byte) 60);
					return;
				}
				
				//可能需要更新当前HP
				if (equip.kind_中 == 7) {
					dockSprite.hp_max -= equip.hp_max;
					dockSprite.setHp(dockSprite.hp_max);
				}
				
				equip.clear();
				equips.remove(j);
			}
		}
		// The save data changes only after the old display item has been removed; the sprite then
		// receives the new item in the same box.
		int getSelLocID = getSelLocID(x, y);
		UserBiz.equipCardToSlot(savedata[0], selStoreCardType, savedata[0].userData.getCurSlot(), dockLabelIndex, getSelLocID);
		
		StaticsVariables.sound.playSound(SOUND_模块安装);// 装备
		initDockAllCardsLoction();
		addSendSnapDataIndex(savedata[0].userData.getCurSlot() + 20);
		dockSprite.addEquip(selStoreCardType, getSelLocID);
		// The effect is centred on the box point from curDockBoxXY. The scale follows the same
		// per-label rules as in autoEquip, with 1 left for any other label.
		float efcX = dockSprite.curDockBoxXY[getSelLocID][0];
		float efcY = dockSprite.curDockBoxXY[getSelLocID][1];
		float scaleKuang = 1;
		switch (dockLabelIndex) {
			case 0:
				scaleKuang = (2.0F + dockSprite.quality * 0.375F) * 0.7F;
				if (dockSprite.cannons[getSelLocID] != null) {
					dockSprite.cannons[getSelLocID].is船坞界面延时画 = true;
				}
				break;
			case 1:
			case 2:
				scaleKuang = ((float) 0.91);
				if (dockSprite.weapons[getSelLocID] != null) {
					dockSprite.weapons[getSelLocID].is船坞界面延时画 = true;
				}
				break;
			case 3:
				scaleKuang = ((float) 0.91);
				if (dockSprite.engines[getSelLocID] != null) {
					dockSprite.engines[getSelLocID].is船坞界面延时画 = true;
				}
				break;
		}
		effects.add(new Effect(172, efcX, efcY, scaleKuang, scaleKuang));
		int curCombat = dockSprite.getCombat();
		Effect.addEFFECT_战斗力变化(curCombat - lastCombat);
		
		// After a successful equip, tutorial step 1010 moves to 1020 and shows dialog 23.
		if (savedata[0].teachData.getTeach_dock_step() == 1010) {// teach
			setDialog((byte) 23); // teach
			InterstellarCover.teach.uiTime = 0;
			InterstellarCover.teach.setDockStep((short) 1020);
		}
		
		// teach
		if (savedata[0].teachData.getTeach_dock_step() == 1140) { // 出战战舰
			int equipWeaponNum = 0;
			for (int i = 0; i < dockSprite.weapons.length; i++) {
				if (dockSprite.weapons[i] != null && dockSprite.weapons[i].type_小 > 0) {
					equipWeaponNum++;
				}
			}
			if (equipWeaponNum >= 6) {
				InterstellarCover.teach.uiTime = 0;
				InterstellarCover.teach.setDockStep((short) 1030);
			}
		}
	}

	// 卡片拖放到俯视图
	public void cardToShip(float x, float y) {
		// Handles a ship card dropped either on the ship view (area 7), which targets the current
		// slot, or on a row of the slot list (area 5). Slots that are deployed get dialog -21, and
		// slots in PVE use get the confirm dialog 18 with the drop remembered in dropToSlotIndex.
		int point = getPointNum(curArea, x, y, (byte) 2);
		if (point == 7) { // 装备卡片
			if (is出征中(savedata[0].userData.getCurSlot())) {
				setDialog((byte) -21);
			}else if (isEquipInPVP(savedata[0].userData.getCurSlot())) {
				dropToSlotIndex = savedata[0].userData.getCurSlot();
				selStoreCardToShipID = selStoreCardID;
				setDialog((byte) 18);
			}else {
				AllShip dockShip = getDockSprite();//如果当前没有装备战舰，那么dockShip为null
				int lastCombat = 0;//计算上次加成前的战斗力，用于增量显示
				// With no ship before the drop, lastCombat stays 0, so the shown delta is the new
				// ship's full combat.
				if(dockShip!=null){
					lastCombat = dockShip.getCombat();
				}
				// shipCardToSlot writes the ship into the slot, then the dock is rebuilt so that
				// getDockSprite returns the new ship before its combat is read.
				UserBiz.shipCardToSlot(savedata[0], selStoreCardID, savedata[0].userData.getCurSlot());
				addSendSnapDataIndex(savedata[0].userData.getCurSlot() + 20);
				InterstellarCover.dock.addDockShip();
				InterstellarCover.dock.initDockAllCardsLoction();
				if (savedata[0].teachData.getTeach_dock_step() == 1110) {// teach
					InterstellarCover.teach.setDockStep((short) 1112); // teach
				}
				InterstellarCover.worldBattle_Team.takeShipFromDock(savedata[0], savedata[0].userData.getCurSlot());
				
				// If no sprite exists after the rebuild, the delta shown is 0.
				int curCombat=lastCombat;
				if(getDockSprite()!=null){
					curCombat=getDockSprite().getCombat();
				}
				Effect.addEFFECT_战斗力变化(curCombat-lastCombat);
			}
		} else if (point == 5 && selStoreCardID >= 0) { // 装备到指定戰舰槽
			savedata[0].storeCardsData.get(selStoreCardID).getType();
			savedata[0].shipSlotData[savedata[0].userData.getCurSlot()].getType();
			// Rows are slotDis apart, starting at curArea[5].y + 50 + ShipSlotY, and each is
			// slotDis - 2 high. Drops within 50 px above the card row curArea[15], or anywhere
			// below that line, are ignored.
			for (int i = 0; i < getUnlockSchemeNum(); i++) {
				if (GameMath.hit2(x - 1, y - 1, 2, 2, curArea[5].centerX() - curArea[5].getWidth() / 2, curArea[5].y + slotDis * i + 50 + ShipSlotY - (slotDis - 2) / 2, curArea[5].getWidth(), slotDis - 2)
						&& y < curArea[15].getY() - 50) {
					if (is出征中(i)) { // 判断指定槽位战舰是否在出征中
						setDialog((byte) -21);
					}
					else if (isEquipInPVP(i)) { // 判断指定战舰是否在PVE桩体中被使用
						dropToSlotIndex = (byte) i;
						selStoreCardToShipID = selStoreCardID;
						setDialog((byte) 18);
					} 
					else {
						// The target slot becomes current first, so the following calls that read
						// getCurSlot act on slot i. lastCombat is read from the slot data because
						// the dock sprite still shows the previous slot.
						UserBiz.changeShipSlot(savedata[0], (byte)i);
						
						int lastCombat = savedata[0].shipSlotData[i].getCombat();//计算上次加成前的战斗力，用于增量显示
						UserBiz.shipCardToSlot(savedata[0], selStoreCardID, savedata[0].userData.getCurSlot());
						addSendSnapDataIndex(savedata[0].userData.getCurSlot() + 20);
						InterstellarCover.dock.addDockShip();
						InterstellarCover.dock.initDockAllCardsLoction();
						if (savedata[0].teachData.getTeach_dock_step() == 1110) {// teach
							InterstellarCover.teach.setDockStep((short) 1112); // teach
						}
						InterstellarCover.worldBattle_Team.takeShipFromDock(savedata[0], savedata[0].userData.getCurSlot());
						
						int curCombat=lastCombat;
						if(getDockSprite()!=null){
							curCombat=getDockSprite().getCombat();
						}
						Effect.addEFFECT_战斗力变化(curCombat-lastCombat);
					}
					// Only the first row that is hit is handled.
					break;
				}
			}
		}
	}

	// 拖拽装备卸下
	public void removeEquip(float x, float y) {

		// Unloads the item at selEquipLocID in the current label group. isCannotUnload refuses
		// cannons and the last engine, showing dialog 19 for kind 1 and dialog 20 otherwise.
		int lastCombat = 0;//计算上次加成前的战斗力，用于增量显示
		AllShip dockShip = getDockSprite();
		if(dockShip!=null){
			for (int j = equips.size() - 1; j >= 0; j--) {
				AllEquipment equip = equips.get(j);
				if (equip.locID == selEquipLocID && isSameLabel(equip.getLabel(), dockLabelIndex)) {
					
					lastCombat = dockShip.getCombat();
					
					// 不可以卸下最后一个发动机
					if (isCannotUnload(equip.type_小)) {
						if (equip.getKind() == 1) {
							setDialog((byte) 19);
						}else {
							setDialog((byte) 20);
						}
						return;
					}
					
					// 是机库
					if (equip.kind_中 == 7) {
						dockShip.hp_max -= equip.hp_max;
						dockShip.setHp(dockShip.hp_max);
					}
					
					equip.clear();
					equips.remove(j);
					break;
				}
			}
			// These steps run after the loop whether or not a matching item was found; only the
			// refusal path returns early.
			StaticsVariables.sound.playSound(SOUND_模块安装);// 卸下
			
			UserBiz.removeShipEquip(savedata[0], savedata[0].userData.getCurSlot(), dockLabelIndex, selEquipLocID);
			addSendSnapDataIndex(savedata[0].userData.getCurSlot() + 20);
			// After the save change, addEquip receives the slot's stored value for that box, and
			// then the sprite's reference for that box is set to null.
			switch (dockLabelIndex) {
				case 0:
					dockShip.addEquip(savedata[0].shipSlotData[savedata[0].userData.getCurSlot()].getCannons()[selEquipLocID], selEquipLocID);
					dockShip.cannons[selEquipLocID] = null;
					break;
				case 1:
				case 2:
					dockShip.addEquip(savedata[0].shipSlotData[savedata[0].userData.getCurSlot()].getWeapons()[selEquipLocID], selEquipLocID);
					dockShip.weapons[selEquipLocID] = null;
					break;
				case 3:
					dockShip.addEquip(savedata[0].shipSlotData[savedata[0].userData.getCurSlot()].getEngines()[selEquipLocID], selEquipLocID);
					dockShip.engines[selEquipLocID] = null;
					break;
			}
			initDockAllCardsLoction();
			
			int curCombat=dockShip.getCombat();
			Effect.addEFFECT_战斗力变化(curCombat-lastCombat);
		}
	}

	// 装备拖拽到装备位上
	public void exchangeEquip(float x, float y) {
		// Moves the dragged item (selEquipType from selEquipLocID) to the box under the point and
		// swaps it with whatever is there. The items in both boxes are first removed from equips,
		// and kind 7 items lower hp_max as in removeEquip.
		if (getDockSprite() == null || selEquipLocID < 0 || getSelLocID(x, y) < 0) {
			return;
		}
		if (getSelLocID(x, y) != selEquipLocID) {
			int willChangeType = -1;
			for (int j = equips.size() - 1; j >= 0; j--) {
				AllEquipment equip = equips.get(j);
				if ((equip.locID == selEquipLocID || equip.locID == getSelLocID(x, y)) && isSameLabel(equip.getLabel(), dockLabelIndex)) {
					if (equip.locID == getSelLocID(x, y)) {
						// willChangeType stays -1 when the target box is empty.
						willChangeType = equip.type_小;
					}
					// 是机库
					if (equip.getKind() == 7) {
						getDockSprite().hp_max -= equip.hp_max;
						getDockSprite().setHp(getDockSprite().hp_max);
					}
					equip.clear();
					equips.remove(j);
				}
			}
			StaticsVariables.sound.playSound(SOUND_模块安装);// 装备
			
			UserBiz.exchangeEquip(savedata[0], savedata[0].userData.getCurSlot(), dockLabelIndex, selEquipType, selEquipLocID, willChangeType, getSelLocID(x, y));
			addSendSnapDataIndex(savedata[0].userData.getCurSlot() + 20);
			
			// A box whose incoming type is -1 has its sprite reference set to null before addEquip
			// is called for both boxes.
			switch (dockLabelIndex) {
				case 0:
					if (selEquipType == -1) {
						getDockSprite().cannons[getSelLocID(x, y)] = null;
					}
					if (willChangeType == -1) {
						getDockSprite().cannons[selEquipLocID] = null;
					}
					break;
				case 1:
				case 2:
					if (selEquipType == -1) {
						getDockSprite().weapons[getSelLocID(x, y)] = null;
					}
					if (willChangeType == -1) {
						getDockSprite().weapons[selEquipLocID] = null;
					}
					break;
				case 3:
					if (selEquipType == -1) {
						getDockSprite().engines[getSelLocID(x, y)] = null;
					}
					if (willChangeType == -1) {
						getDockSprite().engines[selEquipLocID] = null;
					}
					break;
			}
			// The dragged type goes into the target box and the displaced type into the original
			// box.
			getDockSprite().addEquip(selEquipType, getSelLocID(x, y));
			getDockSprite().addEquip(willChangeType, selEquipLocID);
		}else if (getSelLocID(x, y) == selEquipLocID) {

		}
	}

	/**
	 * A press selects a slot row only in swiping status 0. Rows run up to getUnlockSchemeNum()
	 * inclusive, and the extra row is the next locked slot. A press on the current slot's battle
	 * button stores that row in press選中pve出擊戰艦 so the release can check it. The status then moves
	 * to 15 whether or not a row was hit.
	 */
	public void press选中槽位(float x, float y) {

		switch (swipingStatus) {
			case 0:
				int i;
				for (i = 0; i < getUnlockSchemeNum() + 1; i++) {
					if (GameMath.hit2(x - 1, y - 1, 2, 2, curArea[5].centerX() - curArea[5].getWidth() / 2, curArea[5].y + slotDis * i + 50 + ShipSlotY - (slotDis - 2) / 2, curArea[5].getWidth(), slotDis - 2)) {
						selSlotIndex=i;
						if (isPress战舰出击(x, y, i)) {
							press选中pve出击战舰 = (byte)i;
							StaticsVariables.sound.playSound(SOUND_按钮);
						}
						
						break;
					}
				}
				setSwipingStatus(15);
				break;
		}
		// The press coordinates are stored in every status.
		pressSlotY = y;
		pressX = x;
		pressY = y;
	}

	public void released选中槽位(float x, float y) {
		int i;
		// A battle button press completes only if the release lands on the same row's button; a
		// non-empty slot then becomes the PVE battle slot and auto-best is turned off. Any release
		// on an unlocked row makes that slot current and rebuilds the dock.
		for (i = 0; i < getUnlockSchemeNum() + 1; i++) {
			if (GameMath.hit2(x - 1, y - 1, 2, 2, curArea[5].centerX() - curArea[5].getWidth() / 2, curArea[5].y + slotDis * i + 50 + ShipSlotY - (slotDis - 2) / 2, curArea[5].getWidth(), slotDis - 2)) {
				if(i<getUnlockSchemeNum()){
					if (press选中pve出击战舰 == i && isPress战舰出击(x, y, i)) {
						if (savedata[0].shipSlotData[i].getType() > 0) {
							savedata[0].userData.pveBattleSlot = (byte)i;
							savedata[0].userData.is自动用最强战舰打PVE = false;
							addSendSnapDataIndex(i+20);
						}
					}
					UserBiz.changeShipSlot(savedata[0], (byte)i);
					InterstellarCover.dock.addDockShip();
				} else if (i == getUnlockSchemeNum() && getUnlockSchemeNum() < 10) {
					if (slotPrice[i] <= 0) {// 游戏内免费解锁
						ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10010077,
								new Object[] { sessionView.getSessionId(), i }, new FrontEvent() {
							@Override
							public void handlerSucess(Object[] agls, Message message) {
								ClientFunctions.unlockSlot(agls, message);
							}

							@Override
							public void handlerFail(Object[] agls, Message message) {

							}
						});
						MessageManager.putClientMessage(cm);

					} else {
						if (savedata[0].userData.getCrystal() >= StaticsVariables.slotPrice[i]) {
							diaNum = i;
							setDialog((byte) 41);
						} else {
							setDialog((byte) 4);
						}
					}
				}
				break;
			}
		}
		// The status and the pressed button are reset on every release.
		setSwipingStatus(0);
		press选中pve出击战舰=-1;
	}

	public void released拆下槽位战舰(final float x, final float y) {
		// Unloads the ship in selSlotIndex. If the slot is in PVE use, the unload waits for dialog
		// 101 and runs only on callback code 0, and that path also calls UserBiz.takeShip and
		// queues snapshots 40 and 50. The index is captured in a final local because selSlotIndex
		// can change before the callback runs.
		if (selSlotIndex >= 0 && selSlotIndex < getUnlockSchemeNum() && savedata[0].shipSlotData[selSlotIndex].getType() > 0) {
			
			if (isEquipInPVP(selSlotIndex)) { // 是否在PVE桩体中被使用
				final int finalselSlotIndex = selSlotIndex;
				InterstellarCover.dialog.callback = new Callback() {
					@Override
					public void callback(int code) {
						if (code == 0) { // 确定
							UserBiz.unloadSlotShip(savedata[0], finalselSlotIndex);
							addSendSnapDataIndex(finalselSlotIndex + 20);
							InterstellarCover.dock.addDockShip();
							InterstellarCover.dock.initDockAllCardsLoction();
							InterstellarCover.worldBattle_Team.takeShipFromDock(savedata[0], finalselSlotIndex);
							UserBiz.takeShip(savedata[0],finalselSlotIndex);
							addSendSnapDataIndex(finalselSlotIndex + 20);
							addSendSnapDataIndex(40);
							addSendSnapDataIndex(50);
						}
					}
				};
				setDialog((byte) 101);
			}else {
				UserBiz.unloadSlotShip(savedata[0], selSlotIndex);
				addSendSnapDataIndex(selSlotIndex + 20);
				InterstellarCover.dock.addDockShip();
				InterstellarCover.dock.initDockAllCardsLoction();
				InterstellarCover.worldBattle_Team.takeShipFromDock(savedata[0], selSlotIndex);
			}
		}
	}

	public void released交换槽位战舰(float x, float y) {

		// Both slots must be unlocked and the source must hold a ship; the target may be empty.
		if (selSlotIndex >= 0 && selSlotIndex < getUnlockSchemeNum() && savedata[0].shipSlotData[selSlotIndex].getType() > 0 && willChangeSlotIndex >= 0 && willChangeSlotIndex < getUnlockSchemeNum()) {
			Exchange槽位战舰(savedata[0], selSlotIndex, willChangeSlotIndex);
		}

	}

	// 交换槽位战舰
	public void Exchange槽位战舰(SaveData sd, int slot1, int slot2) {

		// Grid entries that name one slot are pointed at the other slot, and slotType at the old
		// index records the other slot's ship type. When both slots are in grids, the else-if
		// keeps any entry from being switched twice.
		if (sd.shipSlotData[slot1].isInGrids && sd.shipSlotData[slot2].isInGrids) {
			for (int g = 0; g < sd.gridData.allGrids.length; g++) {
				if (sd.gridData.allGrids[g] == slot1) {
					sd.gridData.slotType[slot1] = sd.shipSlotData[slot2].getType();
					sd.gridData.allGrids[g] = (byte) slot2;
				} else if (sd.gridData.allGrids[g] == slot2) {
					sd.gridData.slotType[slot2] = sd.shipSlotData[slot1].getType();
					sd.gridData.allGrids[g] = (byte) slot1;
				}
			}

		}
		else if (sd.shipSlotData[slot1].isInGrids && !sd.shipSlotData[slot2].isInGrids) {
			for (int g = 0; g < sd.gridData.allGrids.length; g++) {
				if (sd.gridData.allGrids[g] == slot1) {
					sd.gridData.slotType[slot1] = sd.shipSlotData[slot2].getType();
					sd.gridData.allGrids[g] = (byte) slot2;
				}
			}
		}
		else if (!sd.shipSlotData[slot1].isInGrids && sd.shipSlotData[slot2].isInGrids) {
			for (int g = 0; g < sd.gridData.allGrids.length; g++) {
				if (sd.gridData.allGrids[g] == slot2) {
					sd.gridData.slotType[slot2] = sd.shipSlotData[slot1].getType();
					sd.gridData.allGrids[g] = (byte) slot1;
				}
			}
		}
		addSendSnapDataIndex(40);
		addSendSnapDataIndex(50);
		
		
		// The temporary arrays hold 1 cannon, 35 weapons and 15 engines, and the loops that copy
		// back into slot2 index them by slot2's array lengths. Those lengths therefore must not
		// exceed these sizes.
		int ID = sd.shipSlotData[slot1].ID;
		int type = sd.shipSlotData[slot1].type;
		int level = sd.shipSlotData[slot1].level;
		boolean isFlag = sd.shipSlotData[slot1].isFlag;
		int combat = sd.shipSlotData[slot1].combat;
		int captain = sd.shipSlotData[slot1].captain;
		int HP = sd.shipSlotData[slot1].HP;
		int avgAtkDis = sd.shipSlotData[slot1].avgAtkDis;
		int[] cannons = new int[1];
		for (int i = 0; i < cannons.length; i++) {
			cannons[i] = sd.shipSlotData[slot1].cannons[i];
		}
		int[] weapons = new int[35];
		for (int i = 0; i < weapons.length; i++) {
			weapons[i] = sd.shipSlotData[slot1].weapons[i];
		}
		int[] engines = new int[15];
		for (int i = 0; i < engines.length; i++) {
			engines[i] = sd.shipSlotData[slot1].engines[i];
		}
		int ranID = sd.shipSlotData[slot1].ranID;
		// isInGrids moves with the ship, matching the grid entries that were re-pointed above.
		boolean isInGrids = sd.shipSlotData[slot1].isInGrids;

		sd.shipSlotData[slot1].ID = sd.shipSlotData[slot2].ID;
		sd.shipSlotData[slot1].type = sd.shipSlotData[slot2].type;
		sd.shipSlotData[slot1].level = sd.shipSlotData[slot2].level;
		sd.shipSlotData[slot1].isFlag = sd.shipSlotData[slot2].isFlag;
		sd.shipSlotData[slot1].combat = sd.shipSlotData[slot2].combat;
		sd.shipSlotData[slot1].captain = sd.shipSlotData[slot2].captain;
		sd.shipSlotData[slot1].HP = sd.shipSlotData[slot2].HP;
		sd.shipSlotData[slot1].avgAtkDis = sd.shipSlotData[slot2].avgAtkDis;
		for (int i = 0; i < sd.shipSlotData[slot1].cannons.length; i++) {
			sd.shipSlotData[slot1].cannons[i] = sd.shipSlotData[slot2].cannons[i];
		}
		for (int i = 0; i < sd.shipSlotData[slot1].weapons.length; i++) {
			sd.shipSlotData[slot1].weapons[i] = sd.shipSlotData[slot2].weapons[i];
		}
		for (int i = 0; i < sd.shipSlotData[slot1].engines.length; i++) {
			sd.shipSlotData[slot1].engines[i] = sd.shipSlotData[slot2].engines[i];
		}
		sd.shipSlotData[slot1].ranID = sd.shipSlotData[slot2].ranID;
		sd.shipSlotData[slot1].isInGrids = sd.shipSlotData[slot2].isInGrids;

		sd.shipSlotData[slot2].ID = ID;
		sd.shipSlotData[slot2].type = type;
		sd.shipSlotData[slot2].level = level;
		sd.shipSlotData[slot2].isFlag = isFlag;
		sd.shipSlotData[slot2].combat = combat;
		sd.shipSlotData[slot2].captain = captain;
		sd.shipSlotData[slot2].HP = HP;
		sd.shipSlotData[slot2].avgAtkDis = avgAtkDis;
		for (int i = 0; i < sd.shipSlotData[slot2].cannons.length; i++) {
			sd.shipSlotData[slot2].cannons[i] = cannons[i];
		}
		for (int i = 0; i < sd.shipSlotData[slot2].weapons.length; i++) {
			sd.shipSlotData[slot2].weapons[i] = weapons[i];
		}
		for (int i = 0; i < sd.shipSlotData[slot2].engines.length; i++) {
			sd.shipSlotData[slot2].engines[i] = engines[i];
		}
		sd.shipSlotData[slot2].ranID = ranID;
		sd.shipSlotData[slot2].isInGrids = isInGrids;
		
		
		// Both slots are queued as slot + 20, and the dock and team views are refreshed after the
		// save data has changed.
		addSendSnapDataIndex(slot1+20);
		addSendSnapDataIndex(slot2+20);
		
		InterstellarCover.dock.addDockShip();
		InterstellarCover.worldBattle_Team.takeShipFromDock(savedata[0], slot1);
		InterstellarCover.worldBattle_Team.takeShipFromDock(savedata[0], slot2);
	}

	public void useBestShip(float x, float y) {
		// Toggles the auto-best flag; turning it on also picks the strongest ship at once.
		if(savedata[0].userData.is自动用最强战舰打PVE){
			savedata[0].userData.is自动用最强战舰打PVE=false;
		}else{
			savedata[0].userData.is自动用最强战舰打PVE=true;
			setBestShip();
		}
	}

	public void setBestShip() {
		// Uses strict >, so the lowest index wins ties and slots with combat 0 or less are never
		// chosen; if no slot is above 0, the PVE slot is left unchanged. For example, combats [0,
		// 9, 9] select slot 1.
		int maxCombat = 0;
		int maxCombatIndex = -1;
		for (int i = 0; i < savedata[0].shipSlotData.length; i++) {
			if (savedata[0].shipSlotData[i].getCombat() > maxCombat) {
				maxCombat = savedata[0].shipSlotData[i].getCombat();
				maxCombatIndex = i;
			}
		}
		if(maxCombatIndex>=0){
			savedata[0].userData.pveBattleSlot = (byte) maxCombatIndex;
			addSendSnapDataIndex(maxCombatIndex+20);
		}
	}
	
}
