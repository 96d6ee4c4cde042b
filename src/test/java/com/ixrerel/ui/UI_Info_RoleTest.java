package com.ixrerel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivavan.interstellar.net.MessageManager;
import com.brivavan.user.interstellar.Statics.GameState;
import com.brivavan.user.interstellar.Statics.SettlementReward;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.biz.UserBiz;
import com.brivavan.user.interstellar.def.Item_Def;
import com.brivavan.user.interstellar.def.Material_Def;
import com.ixrerel.main.HeadlessGame;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.utils.FCStatics;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Job 11's player screens through the whole program headless (HeadlessGame) against the stand-in:
 * the player and ship info, the skill tree and store room reached from them, the black market on the mission map
 * and the VIP info behind the mall.
 */
public class UI_Info_RoleTest {
	@BeforeClass
	public static void start() throws Exception {
		HeadlessGame.start(11);
	}

	/** Missions 0 to last won with three stars (a skill point each), settled as the win screen sends them. */
	static void win(int last) {
		for (int m = 0; m <= last; m++) {
			StaticsVariables.client.settlePVE(StaticsVariables.sessionView.getSessionId(), (byte) 1,
					new SettlementReward(new boolean[] { true, true, true }), (byte) 0, m, 0, 60000);
		}
	}

	/** Logs in from the start menu, as the server screen does (again: the save the stand-in keeps). */
	static void login(String name) {
		InterstellarCover.setST(GameState.ST_MENU);
		HeadlessGame.login(name, name);
	}

	@Test
	public void playerAndShipInfoAndTheSkillTree() {
		FCStatics.isTest = true;
		login("pilot");
		UI_BigMission map = InterstellarCover.bigmission;
		UI_Info_Role role = InterstellarCover.info_Role;
		HeadlessGame.tapHUD(map, 0);
		assertEquals(GameState.ST_INFO_ROLE, StaticsVariables.gameStatus);
		assertEquals("0", role.infoData[8]); // a new player has no skill points
		HeadlessGame.tapHUD(role, 4); // and no skill tree before the second mission is won
		assertEquals(64, StaticsVariables.dialogType);

		win(7);
		login("pilot"); // the next login brings the save the stand-in settled
		HeadlessGame.tapHUD(map, 0);
		assertEquals("24", role.infoData[8]);
		assertEquals("N/A", role.infoData[3]); // no ladder rank yet
		HeadlessGame.tapHUD(role, 4);
		assertEquals(GameState.ST_SKILL, StaticsVariables.gameStatus);

		// the tree's first skill, studied from its info panel: one point
		UI_Skill skill = InterstellarCover.skill;
		float x = skill.curArea[0].centerX() + skill.skillX;
		float y = skill.curArea[0].centerY() + skill.skillY;
		skill.Pressed(x, y, 0);
		skill.Released(x, y, 0);
		assertEquals(-9, StaticsVariables.infoStatus);
		HeadlessGame.tapHUD(InterstellarCover.info, 5);
		HeadlessGame.settle();
		assertEquals(1, HeadlessGame.sd().skillData.unlockSkill[0]);
		assertEquals(1, HeadlessGame.kept().skillData.unlockSkill[0]);
		assertEquals(23, skill.getRemainPointNum());

		// reset: 300 crystals without a ticket; with none held the dialog says so
		StaticsVariables.setInfoStatus((byte) -8);
		HeadlessGame.tapHUD(skill, 2);
		assertEquals(51, StaticsVariables.dialogType);
		HeadlessGame.frames(2);
		HeadlessGame.tapHUD(InterstellarCover.dialog, 2);
		assertEquals(4, StaticsVariables.dialogType);
		assertTrue(MessageManager.queue.isEmpty());
		UI_DockTest.starterPack(); // 500 crystals
		HeadlessGame.tapHUD(skill, 2);
		HeadlessGame.frames(2);
		HeadlessGame.tapHUD(InterstellarCover.dialog, 2);
		HeadlessGame.settle();
		assertEquals(-1, HeadlessGame.kept().skillData.unlockSkill[0]);
		assertEquals(200, HeadlessGame.kept().userData.getCrystal());
		assertEquals(200, HeadlessGame.sd().userData.getCrystal());
		assertEquals(0, HeadlessGame.sd().skillData.unlockSkill[0]); // learnable again
		assertEquals(24, skill.getRemainPointNum());

		// the store room behind the player info: the pack's three materials, ten each, then empty cells
		HeadlessGame.tapHUD(skill, 0);
		HeadlessGame.tapHUD(map, 0);
		HeadlessGame.tapHUD(role, 5);
		assertEquals(GameState.ST_STOREROOM, StaticsVariables.gameStatus);
		UI_StoreRoom store = InterstellarCover.storeroom;
		for (int i = 0; i < store.cells.length; i++) {
			assertEquals(i < 3 ? 1030000 + i : -1, store.cells[i][0]);
		}
		assertEquals(10, store.cells[2][3]);
		HeadlessGame.tapHUD(store, 0);

		// the ship info: the dock's current ship at its level
		HeadlessGame.tapHUD(map, 9);
		UI_Dock dock = InterstellarCover.dock;
		UI_DockTest.tap(dock, dock.curArea[8].centerX(), dock.curArea[8].centerY());
		int ship = HeadlessGame.sd().shipSlotData[HeadlessGame.sd().userData.getCurSlot()].getShipArraylistID(HeadlessGame.sd());
		assertEquals(ship, StaticsVariables.selID);
		assertEquals(HeadlessGame.sd().storeCardsData.get(ship).type, InterstellarCover.info.cardinfo.getType());
		assertEquals(HeadlessGame.sd().storeCardsData.get(ship).getLevel(HeadlessGame.sd()), InterstellarCover.info.cardinfo.getLevel());
	}

	/** The card panel's upgrade: every material kind it asks for, at every level of every card, has its row. */
	@Test
	public void everyMaterialKindTheUpgradeAsksForHasItsRow() {
		for (Item_Def.RefreshShopBean card : Item_Def.datas) {
			for (int level = 0; level < 20; level++) {
				for (int no = 1; no <= 3; no++) {
					int kind = InterstellarCover.info.getRequireMaterialType(card.Type, level, no);
					assertTrue(card.Type + " +" + level + ": " + kind, Material_Def.getMaterialID(kind) < Material_Def.datas.length);
				}
			}
		}
	}

	@Test
	public void blackMarketOnTheMapAndVipInfoBehindTheMall() {
		FCStatics.isTest = true;
		login("trader");
		UI_BigMission map = InterstellarCover.bigmission;
		HeadlessGame.tap(map, map.curArea[21].centerX() + map.bgX, map.curArea[21].centerY());
		assertEquals(70, StaticsVariables.dialogType); // opens once mission 7 is won
		win(7);
		login("trader");
		HeadlessGame.tap(map, map.curArea[21].centerX() + map.bgX, map.curArea[21].centerY());
		assertEquals(GameState.ST_SHOPBLACK, StaticsVariables.gameStatus);
		HeadlessGame.frames(2);
		for (int i = 0; i < 6; i++) { // the six goods the stand-in keeps in the save
			assertEquals(UserBiz.getItemType(HeadlessGame.sd().bGoodData.bGoods[i]), UI_Shop_Black.showBGoodsProp[i][0]);
		}

		InterstellarCover.setST(GameState.ST_BIGMISSION);
		HeadlessGame.tapHUD(map, 2); // the mall, then its VIP button
		assertEquals(GameState.ST_MALL, StaticsVariables.gameStatus);
		HeadlessGame.tapHUD(InterstellarCover.mall, 3);
		assertEquals(GameState.ST_VIPINFO, StaticsVariables.gameStatus);
		UI_VIP_Info vip = InterstellarCover.vip_info;
		assertEquals(1, vip.selVipInfoLabel);
		HeadlessGame.tapHUD(vip, 14); // the next page slides in
		HeadlessGame.frames(30);
		assertEquals(2, vip.selVipInfoLabel);
		HeadlessGame.tapHUD(vip, 12); // VIP 0 can't take VIP 2's gift: nothing is sent
		HeadlessGame.settle();
		assertFalse(HeadlessGame.kept().vipData.getIsGetVipItem()[2]);
		assertEquals(0, HeadlessGame.kept().userData.getCrystal());
		HeadlessGame.tapHUD(vip, 0);
		assertEquals(GameState.ST_BIGMISSION, StaticsVariables.gameStatus);
	}
}
