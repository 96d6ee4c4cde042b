package com.brivavan.interstellar.net;

import static com.brivavan.interstellar.net.StandInClient.confirm;
import static com.brivavan.interstellar.net.StandInClient.drain;
import static com.brivavan.interstellar.net.StandInClient.run;
import static com.brivavan.interstellar.net.StandInClient.serverSave;
import static com.brivavan.interstellar.net.StandInClient.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;

import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.client.interstellar.C_CodeExchangeRequest;
import com.brivavan.user.interstellar.Statics.ItemManager;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.biz.SaveDataBiz;
import com.brivavan.user.interstellar.biz.UserBiz;
import com.brivavan.user.interstellar.data.SaveData;
import com.brivavan.user.interstellar.def.AllShip_Def;
import com.brivavan.user.interstellar.def.Item_Def;
import com.brivavan.user.interstellar.def.PieceSynthesis_Def;

import com.ixrerel.main.InterstellarCover;
import com.ixrerel.ui.UI_Assemble;
import com.ixrerel.ui.UI_Shop;
import com.ixrerel.ui.UI_Shop_Black;

import org.junit.Test;

import java.util.Arrays;

/**
 * Jobs 10 and 11 from the screens' dialogs: each confirmed dialog queues the message the game
 * sends, the stand-in answers it, and the success callback in ClientFunctions changes the
 * client's save as the stand-in changed the save it keeps.
 */
public class ClientFunctionsTest {
	private static SaveData sd() {
		return StaticsVariables.savedata[0];
	}

	/** Logs a new player in and exchanges the stand-in's starter-pack code, as the setup screen sends it. */
	private static void newPlayerWithStarterPack(String name) throws Exception {
		StandInClient.login(name);
		run(new ClientMessage(CommonUserClient.ResultBodyType.S_CodeExchangeResponse, 10150001,
				new Object[] { StaticsVariables.sessionView.getSessionId(), new C_CodeExchangeRequest("STANDIN") }, null));
	}

	private static void assertSameMoneyAndCards(SaveData server) {
		assertEquals(sd().userData.getCoin(), server.userData.getCoin());
		assertEquals(sd().userData.getCrystal(), server.userData.getCrystal());
		assertEquals(sd().storeCardsData.size(), server.storeCardsData.size());
	}

	@Test
	public void dockAssemblesAShipWithItsTimerSellsFromTheStoreRoomAndUnlocksASlot() throws Exception {
		newPlayerWithStarterPack("dock");
		assertEquals(20000, sd().userData.getCoin());
		UI_Assemble workshop = new UI_Assemble();
		workshop.init();
		int ship = workshop.shipCardsXY[0][0]; // the workshop's first ship
		assertEquals(4, UserBiz.isCan合成(sd(), ship)); // three pieces, materials and coins: can assemble

		StaticsVariables.diaNum = ship; // the assemble screen's ship
		confirm(40);
		assertEquals(1, drain());
		PieceSynthesis_Def.ShipUpgradeBean row = PieceSynthesis_Def.datas[AllShip_Def.getShipID(ship)];
		assertEquals(20000 - row.Gold, sd().userData.getCoin());
		assertEquals(5, UserBiz.isCan合成(sd(), ship)); // the combine timer runs
		assertEquals(row.BuildTime - 1, sd().timeComposeData.get(0).remainTime);
		assertEquals(1, serverSave().timeComposeData.size());

		long ships = sd().storeCardsData.stream().filter(c -> c.type == ship).count();
		StaticsVariables.diaNum = 1; // crystals to finish now: under 600 s left, one per 600 s plus one
		StaticsVariables.diaNum2 = ship;
		confirm(61);
		drain();
		assertEquals(0, sd().timeComposeData.size());
		assertEquals(ships + 1, sd().storeCardsData.stream().filter(c -> c.type == ship).count());
		assertEquals(500 - 1, sd().userData.getCrystal()); // 500 of the pack: a new player has none

		// the starter pack's module card, after a new player's own cards, sold from the store room
		int module = SaveDataBiz.createRegisterDaveData().storeCardsData.size();
		int cards = sd().storeCardsData.size();
		int price = Item_Def.datas[Item_Def.getItemsID(sd().storeCardsData.get(module).type)].Gold / 5;
		int coins = sd().userData.getCoin();
		StaticsVariables.selID = module;
		confirm(12);
		drain();
		assertEquals(coins + price, sd().userData.getCoin());
		assertEquals(cards - 1, sd().storeCardsData.size());

		StaticsVariables.diaNum = 2; // slot 2 costs 50 crystals
		confirm(41);
		drain();
		assertTrue(sd().shipSlotData[2].isUnlock);
		assertEquals(499 - 50, sd().userData.getCrystal());

		SaveData server = serverSave();
		assertSameMoneyAndCards(server);
		assertTrue(server.shipSlotData[2].isUnlock);
	}

	/** A black market with no goods yet asks the stand-in for them once, and shows what comes back. */
	@Test(timeout = 60000)
	public void blackMarketWithoutGoodsAsksForThemOnce() throws Exception {
		newPlayerWithStarterPack("emptyblack");
		sd().bGoodData.init(); // no goods yet
		UI_Shop_Black.initDrawBGoods();
		UI_Shop_Black black = new UI_Shop_Black();
		black.init();
		black.noGoodsAndRefresh(); // the next frame, before the reply
		assertEquals(1, drain());
		assertEquals(UserBiz.getItemType(sd().bGoodData.bGoods[0]), UI_Shop_Black.showBGoodsProp[0][0]);
		assertFalse(black.isMustRefresh());
	}

	@Test
	public void shopMallAndBlackMarketWithItsRefreshes() throws Exception {
		newPlayerWithStarterPack("shop");
		StaticsVariables.gameStatus = 44; // the shop: a tap on its first card opens the card's info
		UI_Shop shop = new UI_Shop();
		shop.init();
		int k = 0;
		while (shop.goodsXY[k][0] < -1E7F) { // the first card on the open tab
			k++;
		}
		shop.Pressed(shop.goodsXY[k][0], shop.goodsXY[k][1], 0);
		shop.Released(shop.goodsXY[k][0], shop.goodsXY[k][1], 0);
		assertEquals(-11, StaticsVariables.infoStatus);
		InterstellarCover.info.paintHUD(mock(Graphics.class)); // with the card's six values
		tap(InterstellarCover.info, 10); // buy
		drain();
		int price = Item_Def.datas[k].Gold;
		assertEquals(20000 - price, sd().userData.getCoin());
		int bought = StaticsVariables.EQUIPTYPE[k];
		assertTrue(sd().storeCardsData.stream().anyMatch(c -> c.type == bought));

		StaticsVariables.selID = Item_Def.getItemsID(1000); // a ship, from the buy dialog
		StaticsVariables.diaNum = Item_Def.datas[StaticsVariables.selID].Gold;
		confirm(1);
		drain();
		assertEquals(20000 - price - 800, sd().userData.getCoin());
		assertTrue(sd().storeCardsData.stream().anyMatch(c -> c.type == 1000));

		StaticsVariables.diaNum = 1000000; // a price above the coins held: dialog 3, nothing sent
		StaticsVariables.setDialog((byte) 0);
		confirm(1);
		assertEquals(3, StaticsVariables.dialogType);
		assertEquals(0, drain());

		run(new ClientMessage(CommonUserClient.ResultBodyType.S_MallValue, 10170001,
				new Object[] { StaticsVariables.sessionView.getSessionId() }, null)); // as the mall screen asks
		int tile = 5; // 60 crystals for 30000 coins
		assertEquals(60, StaticsVariables.mallValue.goldPrice[tile]);
		run(new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10170003,
				new Object[] { StaticsVariables.sessionView.getSessionId(), tile }, null));
		assertEquals(20000 - price - 800 + 30000, sd().userData.getCoin());
		assertEquals(500 - 60, sd().userData.getCrystal());
		assertSameMoneyAndCards(serverSave());

		UI_Shop_Black.initDrawBGoods(); // as the login does
		UI_Shop_Black black = new UI_Shop_Black();
		black.init();
		run(new ClientMessage(CommonUserClient.ResultBodyType.S_DarkRefreshInfo, 10100009,
				new Object[] { StaticsVariables.sessionView.getSessionId() }, null)); // as RunTime asks
		assertEquals(3, sd().userData.getFreeFreshNum()); // a new player has three free refreshes
		int[] goods = sd().bGoodData.bGoods.clone();
		float x = black.curArea[6].centerX();
		float y = black.curArea[6].centerY();
		black.Pressed(x, y, 0);
		black.Released(x, y, 0);
		drain();
		assertEquals(2, sd().userData.getFreeFreshNum());
		assertFalse(Arrays.equals(goods, sd().bGoodData.bGoods));
		assertEquals(UserBiz.getItemType(sd().bGoodData.bGoods[0]), UI_Shop_Black.showBGoodsProp[0][0]);

		StaticsVariables.gameStatus = 45; // the black market
		StaticsVariables.selBGoodsID = 0;
		int coins = sd().userData.getCoin();
		confirm(1);
		drain();
		assertTrue(sd().bGoodData.isBuybGoods[0]);
		assertEquals(coins - ItemManager.getBuyCoin(sd().bGoodData.bGoods[0]), sd().userData.getCoin());
		confirm(2); // the same goods again, for crystals: the stand-in refuses, dialog 4
		drain();
		assertEquals(4, StaticsVariables.dialogType);
		assertSameMoneyAndCards(serverSave());
		assertTrue(serverSave().bGoodData.isBuybGoods[0]);

		sd().userData.freeFreshNum = 0; // no free refresh, no ticket and fewer than 10 crystals
		sd().userData.commonUser.crystal = 9;
		StaticsVariables.setDialog((byte) 0);
		black.Pressed(x, y, 0);
		black.Released(x, y, 0);
		assertEquals(4, StaticsVariables.dialogType);
		assertEquals(0, drain());
	}
}
