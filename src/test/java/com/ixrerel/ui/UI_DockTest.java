package com.ixrerel.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivavan.interstellar.net.ClientMessage;
import com.brivavan.interstellar.net.CommonUserClient;
import com.brivavan.interstellar.net.MessageManager;
import com.brivavan.user.client.interstellar.C_CodeExchangeRequest;
import com.brivavan.user.interstellar.Statics.GameState;
import com.brivavan.user.interstellar.Statics.StaticsFunction;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.biz.UserBiz;
import com.brivavan.user.interstellar.data.SaveData;
import com.brivavan.user.interstellar.def.ClickAndShowIconIntro_Def;
import com.brivavan.user.interstellar.def.Item_Def;
import com.ixrerel.main.HeadlessGame;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.main.InterstellarDesktop;
import com.ixrerel.main.InterstellarMain;
import com.ixrerel.role.CardInfo;
import com.ixrerel.role.Effect;
import com.ixrerel.role.ShowCardDock;
import com.ixrerel.role.ship.AllShip;
import com.ixrerel.ui.dialog.Dialog_SellEquip;
import com.ixrerel.utils.FCStatics;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Job 11's dock through the whole program headless (HeadlessGame) against the stand-in: the
 * player's drags and taps on UI_Dock and its info panel, the changes kept on the stand-in when
 * the dock is left.
 */
public class UI_DockTest {
	@BeforeClass
	public static void start() throws Exception {
		HeadlessGame.start(11);
	}

	public static void tap(AllUI ui, float x, float y) {
		ui.Pressed(x, y, 0);
		ui.Released(x, y, 0);
	}

	/** A finger on the dock from (x, y) through the points given, lifted at the last one. */
	static void drag(UI_Dock dock, float x, float y, float... path) {
		dock.Pressed(x, y, 0);
		for (int i = 0; i < path.length; i += 2) {
			dock.Move(path[i], path[i + 1], 0);
		}
		dock.Released(path[path.length - 2], path[path.length - 1], 0);
	}

	static ShowCardDock card(UI_Dock dock, int type) {
		for (ShowCardDock s : dock.showCardDocks) {
			if (s.stoCard.type == type) {
				return s;
			}
		}
		throw new AssertionError("no card " + type);
	}

	/** A new player on the test server taps the campaign map's Dock button: the dock. */
	static UI_Dock enterDock(String account, String name) {
		FCStatics.isTest = true;
		HeadlessGame.login(account, name);
		HeadlessGame.tapHUD(InterstellarCover.bigmission, 9);
		assertEquals(GameState.ST_DOCK, StaticsVariables.gameStatus);
		HeadlessGame.frames(5);
		return InterstellarCover.dock;
	}

	@Test
	public void equipRemoveAutoEquipAndSlotsKeptWhenTheDockIsLeft() {
		UI_Dock dock = enterDock("docker", "Dock");
		AllShip ship = dock.getDockSprite();
		assertEquals(9100, HeadlessGame.sd().shipSlotData[0].weapons[0]); // the new player's first ship, fitted

		// a module card dragged up from the strip onto the first weapon place replaces the one there
		ShowCardDock c = card(dock, 9000);
		float[] box = ship.curDockBoxXY[0];
		drag(dock, c.getX(), c.getY(), c.getX(), c.getY() - 100, box[0], box[1] + 120);
		assertEquals(9000, HeadlessGame.sd().shipSlotData[0].weapons[0]);
		// the module on the last place dragged down onto the strip: taken off
		box = ship.curDockBoxXY[3];
		drag(dock, box[0], box[1], box[0], box[1] + 300, box[0], box[1] + 300);
		assertEquals(-1, HeadlessGame.sd().shipSlotData[0].weapons[3]);
		// auto-equip fills the empty place, one module a frame, then stops
		tap(dock, dock.curArea[4].centerX(), dock.curArea[4].centerY());
		HeadlessGame.frames(10);
		assertTrue(HeadlessGame.sd().shipSlotData[0].weapons[3] > 0);
		assertFalse(dock.isAutoEquip);
		int[] weapons = HeadlessGame.sd().shipSlotData[0].weapons.clone();

		// the second slot's row becomes the current slot; on the ship tab the other ship is dragged
		// onto it, and its sortie button makes it the campaign's ship
		float rowX = dock.curArea[5].centerX();
		float rowY = dock.curArea[5].y + dock.slotDis + 22; // inside the list's area and the second row
		tap(dock, rowX, rowY);
		assertEquals(1, HeadlessGame.sd().userData.getCurSlot());
		tap(dock, dock.curArea[13].centerX(), dock.curArea[13].centerY());
		HeadlessGame.frames(3);
		c = card(dock, 1010);
		drag(dock, c.getX(), c.getY(), c.getX(), c.getY() - 100, dock.curArea[7].centerX(), dock.curArea[7].centerY() + 120);
		assertEquals(1010, HeadlessGame.sd().shipSlotData[1].type);
		tap(dock, dock.curArea[5].x + 10, rowY);
		assertEquals(1, HeadlessGame.sd().userData.getPveBattleSlot());

		// leaving the dock sends what changed; the stand-in keeps it
		tap(dock, dock.curArea[0].centerX(), dock.curArea[0].centerY());
		HeadlessGame.settle();
		assertEquals(GameState.ST_BIGMISSION, StaticsVariables.gameStatus);
		SaveData k = HeadlessGame.kept();
		assertArrayEquals(weapons, k.shipSlotData[0].weapons);
		assertEquals(1010, k.shipSlotData[1].type);
		assertEquals(1, k.userData.getCurSlot());
		assertEquals(1, k.userData.getPveBattleSlot());
	}

	/** A ship card dropped on the ship view of an empty slot pops up the whole combat the ship brings. */
	@Test
	public void shipOnAnEmptySlotShowsItsCombat() {
		UI_Dock dock = enterDock("builder", "Build");
		tap(dock, dock.curArea[5].centerX(), dock.curArea[5].y + dock.slotDis + 22); // the second slot, empty
		tap(dock, dock.curArea[13].centerX(), dock.curArea[13].centerY());
		HeadlessGame.frames(3);
		ShowCardDock c = card(dock, 1010);
		drag(dock, c.getX(), c.getY(), c.getX(), c.getY() - 100, dock.curArea[7].centerX(), dock.curArea[7].centerY() + 120);
		assertEquals(1010, HeadlessGame.sd().shipSlotData[1].type);
		int shown = 0;
		for (Effect e : StaticsVariables.effects) {
			if (e.type_小 == 176) {
				shown = e.powerChange;
			}
		}
		assertTrue(shown > 0);
		assertEquals(dock.getDockSprite().getCombat(), shown);
	}

	/** A card's English name (the dock's cards, the card panel, the shop, the black market) is a name, not "Item <type>". */
	@Test
	public void everyCardHasAnEnglishName() {
		for (Item_Def.RefreshShopBean card : Item_Def.datas) {
			assertTrue(card.Type + ": " + card.UnitIdEN, card.UnitIdEN.matches("[A-Z][A-Za-z0-9 -]+") && !card.UnitIdEN.startsWith("Item "));
		}
	}

	/** The code the setup screen exchanges: the stand-in's starter pack (500 crystals, materials). */
	public static void starterPack() {
		MessageManager.putClientMessage(new ClientMessage(CommonUserClient.ResultBodyType.S_CodeExchangeResponse, 10150001,
				new Object[] { StaticsVariables.sessionView.getSessionId(), new C_CodeExchangeRequest("STANDIN") }, null));
		HeadlessGame.settle();
	}

	static void renameTo(String name) {
		((InterstellarDesktop) InterstellarMain.handler).textInputListener.input(name);
		HeadlessGame.settle();
	}

	/** A tap on the dock's card of this type: its info panel opens. */
	static void openCard(UI_Dock dock, int type) {
		StaticsVariables.setInfoStatus((byte) -8);
		ShowCardDock c = card(dock, type);
		tap(dock, c.getX(), c.getY());
		assertEquals(-14, StaticsVariables.infoStatus);
	}

	@Test
	public void sellManyStrengthenAndRenameFromTheInfoPanel() {
		UI_Dock dock = enterDock("namer", "Name");
		UI_Info info = InterstellarCover.info;

		// sell many: the card's sell button, the count bar dragged to its end, sell
		openCard(dock, 9100);
		int id = StaticsVariables.selID;
		int num = HeadlessGame.sd().storeCardsData.get(id).num;
		HeadlessGame.tapHUD(info, 10);
		Dialog_SellEquip sell = (Dialog_SellEquip) StaticsVariables.allDialogs.get(0);
		HeadlessGame.frames(1);
		int n = sell.maxNum.getIntValue();
		assertTrue(n >= 2 && n <= num); // the ones on a ship stay
		sell.PressedHUD(sell.curHUDArea[1].right() - 1, sell.curHUDArea[1].centerY(), 0);
		sell.ReleasedHUD(sell.curHUDArea[1].right() - 1, sell.curHUDArea[1].centerY(), 0);
		HeadlessGame.tapHUD(sell, 0);
		HeadlessGame.settle();
		int price = Item_Def.datas[Item_Def.getItemsID(9100)].Gold / 5;
		assertEquals(num - n, HeadlessGame.sd().storeCardsData.get(id).num);
		assertEquals(n * price, HeadlessGame.sd().userData.getCoin());
		assertEquals(num - n, HeadlessGame.kept().storeCardsData.get(id).num);
		assertEquals(n * price, HeadlessGame.kept().userData.getCoin());

		// strengthening a module: the materials missing can be bought with crystals (dialog 38),
		// not with none held (dialog 4)
		openCard(dock, 9000);
		id = StaticsVariables.selID;
		tapArea2(info, 11);
		assertEquals(38, StaticsVariables.dialogType);
		HeadlessGame.frames(2);
		HeadlessGame.tapHUD(InterstellarCover.dialog, 2);
		assertEquals(4, StaticsVariables.dialogType);
		starterPack(); // 20000 coins, 500 crystals, ten of three materials

		// the ship's info panel: its name typed in the desktop's text input, the first one free
		StaticsVariables.setInfoStatus((byte) -8);
		tap(dock, dock.curArea[8].centerX(), dock.curArea[8].centerY());
		int ship = StaticsVariables.selID;
		assertEquals(0, HeadlessGame.sd().storeCardsData.get(ship).getKind());
		HeadlessGame.tapHUD(info, 2);
		renameTo("Nova");
		assertEquals("Nova", HeadlessGame.kept().storeCardsData.get(ship).shipName);
		assertEquals("Nova", HeadlessGame.sd().storeCardsData.get(ship).shipName);
		assertEquals(500, HeadlessGame.kept().userData.getCrystal());
		HeadlessGame.tapHUD(info, 2); // a new name costs 30 crystals, asked first
		assertEquals(42, StaticsVariables.dialogType);
		HeadlessGame.frames(2);
		HeadlessGame.tapHUD(InterstellarCover.dialog, 2);
		renameTo("Vega");
		assertEquals("Vega", HeadlessGame.kept().storeCardsData.get(ship).shipName);
		assertEquals(470, HeadlessGame.kept().userData.getCrystal());
		assertEquals(470, HeadlessGame.sd().userData.getCrystal());

		// with three of the first material the module goes up a level for its coins
		openCard(dock, 9000);
		int coins = HeadlessGame.sd().userData.getCoin();
		int cost = UserBiz.getRequiredGold(HeadlessGame.sd(), id);
		tapArea2(info, 11);
		HeadlessGame.settle();
		assertEquals(1, HeadlessGame.sd().storeCardsData.get(id).getLevel(HeadlessGame.sd()));
		assertEquals(1, HeadlessGame.kept().storeCardsData.get(id).getLevel(HeadlessGame.kept()));
		assertEquals(coins - cost, HeadlessGame.kept().userData.getCoin());
		assertEquals(7, HeadlessGame.kept().materialData.materialNum[0]);
		assertArrayEquals(HeadlessGame.kept().materialData.materialNum, HeadlessGame.sd().materialData.materialNum);
	}

	/** Holding a stat's icon on the card panel (HUD areas 11 to 16) pops up the name of the stat drawn there, for every kind. */
	@Test
	public void heldStatIconNamesItsStat() {
		openCard(enterDock("holder", "Holder"), 9000);
		UI_Info info = InterstellarCover.info;
		CardInfo card = info.cardinfo;
		for (int kind = 0; kind < 12; kind++) {
			for (Item_Def.RefreshShopBean item : Item_Def.datas) {
				if (StaticsFunction.getKind(item.Type) == kind) {
					card.type = item.Type;
				}
			}
			card.init();
			for (int i = 0; i < AllUI.typeIcon.getAction(kind + 1).frames.length; i++) {
				info.PressedHUD(info.curHUDArea[11 + i].centerX(), info.curHUDArea[11 + i].centerY(), 0);
				assertEquals(card.type + " stat " + i, card.propName[i], ClickAndShowIconIntro_Def.getText(card.get点住显示信息表ID(card.index点住显示信息)));
				info.ReleasedHUD(info.curHUDArea[11 + i].centerX(), info.curHUDArea[11 + i].centerY(), 0);
			}
		}
	}

	static void tapArea2(UI_Info info, int k) {
		float x = info.curHUDArea2[k].centerX();
		float y = info.curHUDArea2[k].centerY();
		info.PressedHUD(x, y, 0);
		info.ReleasedHUD(x, y, 0);
	}
}
