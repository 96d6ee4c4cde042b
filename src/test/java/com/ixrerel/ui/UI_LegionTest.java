package com.ixrerel.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.legion.C_Fafangjunxiang;
import com.brivavan.legion.Guild;
import com.brivavan.legion.GuildMember;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.biz.LegionBiz;
import com.brivavan.user.interstellar.data.SaveData;
import com.brivavan.user.interstellar.def.Rank_Def;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.main.InterstellarMain;
import com.ixrerel.utils.FCStatics;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Job 14: a legion made, asked to join, the request taken, chat and notices, with two players. */
public class UI_LegionTest {
	private static StandInPlayers world;
	private static UI_Legion legion;

	@BeforeClass
	public static void start() throws Exception {
		world = new StandInPlayers();
		StageApplicationAdapter stage = StageApplicationAdapter.instance;
		new InterstellarMain(InterstellarMain.handler); // the platform's text input hands text to it
		StageApplicationAdapter.instance = stage;
		Rank_Def.load();
		legion = InterstellarCover.legion;
	}

	@AfterClass
	public static void stop() {
		world.close();
	}

	/** Opens the legion screen from the mission map, as button 8 there does. */
	private static void open() throws InterruptedException {
		StaticsVariables.gameStatus = 47;
		UI_Legion.timeGet选择军团 = 999999;
		InterstellarCover.setST((byte) 85);
		world.pump();
	}

	@Test
	public void createAskJoinAcceptThenChatAndNotices() throws Exception {
		world.enter("leader1", "Nova");
		open();
		assertEquals(0, legion.status_ui_legion);
		StandInPlayers.tap(legion, 5);
		InterstellarMain.instance.change军团名称("Vega");
		world.pump();
		assertEquals("Vega", StaticsVariables.text_军团命名);
		StandInPlayers.tap(legion, 6);
		legion.tempSelLegionLogoIndex = 2; // the badge list's pick
		StandInPlayers.tap(legion, 5);
		StandInPlayers.tap(legion, 8 + 3);
		StandInPlayers.tap(legion, 3);
		assertEquals(2, legion.status_ui_legion);
		StandInPlayers.tap(legion, 9); // a new player's rank is too low
		assertEquals(112, StaticsVariables.dialogType);
		FCStatics.isTest = true; // the desktop's "本地" server skips rank and crystals
		try {
			StandInPlayers.tap(legion, 9);
		} finally {
			FCStatics.isTest = false;
		}
		world.pump();
		assertEquals(107, StaticsVariables.dialogType);
		assertEquals(5, legion.status_ui_legion);
		assertEquals("Vega", StaticsVariables.mylegion.name);
		assertEquals(3, StaticsVariables.mylegion.iconColor);
		assertEquals(GuildMember.TYPE_团长, StaticsVariables.savedata[0].userData.guildMemberType);
		legion.setStatus_ui_legion((byte) 6);
		StandInPlayers.tap(legion, 9); // join requests page
		StandInPlayers.tap(legion, 15); // "需要审核"
		world.pump();
		assertEquals(Guild.ADD_STATE_AGREE, StaticsVariables.mylegion.addState);
		InterstellarMain.instance.change招募公告("welcome");
		world.pump();
		assertEquals("welcome", StaticsVariables.mylegion.notice_招募公告);

		world.enter("member1", "Orion");
		open();
		assertEquals("Vega", StaticsVariables.legionInfos[0].name);
		assertEquals("welcome", StaticsVariables.legionInfos[0].notice_招募公告);
		legion.sel选择军团Index = 0;
		StandInPlayers.tap(legion, 6);
		world.pump();
		assertEquals(123, StaticsVariables.dialogType); // sent, waiting for the legion
		assertEquals(1, StaticsVariables.playerAddGuildRequests.addRequests.size());
		StandInPlayers.tap(legion, 6);
		world.pump();
		assertEquals(121, StaticsVariables.dialogType); // asked already

		world.enter("leader1", "Nova");
		open();
		legion.setStatus_ui_legion((byte) 6);
		legion.setStatus_Legion_Info2((byte) 2);
		world.pump();
		assertEquals("Orion", StaticsVariables.getGuildAddRequest.addRequests.get(0).nickName);
		// the placeholder art lays areas on a grid; the request list (area 17) gets the list box's size
		legion.curHUDArea[17].setBounds(300, 200, 760, 400);
		legion.curHUDArea[19].setBounds(0, 0, 1, 1);
		float top = legion.curHUDArea[17].y + 51;
		float rowY = top + (legion.curHUDArea[17].bottom() - top + 1) / 12;
		legion.PressedHUD(legion.curHUDArea[17].x + 645, rowY, 0);
		legion.ReleasedHUD(legion.curHUDArea[17].x + 645, rowY, 0); // agree
		world.pump();
		assertEquals(0, StaticsVariables.getGuildAddRequest.addRequests.size());
		legion.setStatus_Legion_Info2((byte) 0);
		world.pump();
		assertEquals(2, StaticsVariables.mylegion.memers.size());

		world.enter("member1", "Orion");
		open();
		assertEquals(5, legion.status_ui_legion);
		assertEquals(GuildMember.TYPE_成员, StaticsVariables.savedata[0].userData.guildMemberType);
		StaticsVariables.gameStatus = 47;
		InterstellarCover.setST((byte) 84);
		InterstellarCover.chat.setChatChannel((byte) 1);
		StaticsVariables.text_聊天内容 = "reporting";
		StandInPlayers.tap(InterstellarCover.chat, 2);
		world.pump();
		assertEquals("reporting", StaticsVariables.c_legion_chats.get(StaticsVariables.c_legion_chats.size() - 1).content);
	}

	/** Who may use which of the five member buttons (ranks 3, 2, 1, 0, put out) on whom. */
	@Test
	public void onlyHigherRanksManageAndTheLeaderAloneNamesDeputies() {
		SaveData own = new SaveData();
		own.userData.commonUser.user_id = 1;
		StaticsVariables.savedata[0] = own;
		StaticsVariables.mylegion = new Guild();
		for (int type = 0; type <= 4; type++) {
			GuildMember m = new GuildMember();
			m.playerId = 10 + type;
			m.type = type;
			StaticsVariables.mylegion.memers.add(m);
		}
		own.userData.guildMemberType = GuildMember.TYPE_团长;
		assertArrayEquals(new boolean[] { true, true, true, true, true }, legion.isHavePermission(3));
		own.userData.guildMemberType = GuildMember.TYPE_副团长;
		assertArrayEquals(new boolean[] { false, true, true, true, true }, legion.isHavePermission(2));
		assertArrayEquals(new boolean[5], legion.isHavePermission(3)); // an equal rank
		own.userData.guildMemberType = GuildMember.TYPE_精英;
		assertArrayEquals(new boolean[] { false, false, false, true, false }, legion.isHavePermission(0));
		own.userData.guildMemberType = GuildMember.TYPE_成员;
		assertArrayEquals(new boolean[5], legion.isHavePermission(0));
		assertEquals(3, legion.coControlIDToPosition(0));
		assertEquals(0, legion.coControlIDToPosition(3));
	}

	/** Pay goes out in shares by rank (member 1 ... leader 7); a store too small pays nothing. */
	@Test
	public void payIsSharedByRankAndCollectedOnce() {
		Guild g = new Guild();
		GuildMember leader = new GuildMember();
		leader.playerId = 1;
		leader.type = GuildMember.TYPE_团长;
		GuildMember member = new GuildMember();
		member.playerId = 2;
		g.memers.add(leader);
		g.memers.add(member);
		g.num_军团晶体 = 100;
		C_Fafangjunxiang pay = new C_Fafangjunxiang();
		pay.perNum_晶体 = 13; // 8 shares x 13 = 104 > 100
		assertFalse(LegionBiz.fafangjunxiang(g, pay));
		assertEquals(100, g.num_军团晶体);
		pay.perNum_晶体 = 12;
		assertTrue(LegionBiz.fafangjunxiang(g, pay));
		assertEquals(4, g.num_军团晶体);
		assertEquals(84, leader.num_未领取的晶体);
		assertEquals(12, member.num_未领取的晶体);
		SaveData sd = new SaveData();
		sd.userData.commonUser.user_id = 1;
		int crystal = sd.userData.getCrystal();
		LegionBiz.lingquJunxiang(sd, g);
		LegionBiz.lingquJunxiang(sd, g);
		assertEquals(crystal + 84, sd.userData.getCrystal());
	}
}
