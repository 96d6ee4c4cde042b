package com.ixrerel.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;

import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.legion.AddRequest;
import com.brivavan.legion.C_AddGuild;
import com.brivavan.legion.C_ChangGuildAddState;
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

	private static void tapAt(float x, float y) {
		legion.PressedHUD(x, y, 0);
		legion.ReleasedHUD(x, y, 0);
	}

	/** A tap on a join request's button (agree at 645, refuse at 705 from the list's left), six rows a page. */
	private static void tapRequest(int row, float x) {
		CollisionArea list = legion.curHUDArea[17];
		float top = list.y + 51, perH = (list.bottom() - top + 1) / 6;
		tapAt(list.x + x, top + perH / 2 + row * perH);
	}

	/** Picks a member's row on the member page (seven rows a page); the control panel opens. */
	private static void tapMember(int row) {
		CollisionArea list = legion.curHUDArea[14];
		float top = list.y + 51, perH = (list.bottom() - top - 1) / 7;
		tapAt(list.centerX(), top + perH / 2 + row * perH);
	}

	/** One of the control panel's buttons: ranks 3, 2, 1, 0, put out. */
	private static void tapControl(int i) {
		tapAt(legion.midX_ManagerMember, legion.midY_ManagerMember - 90 + i * 45);
	}

	/** A finger dragged dy over the legion list and lifted after it came to rest. */
	private static void drag(float dy) throws InterruptedException {
		CollisionArea list = legion.curHUDArea[4];
		legion.draw选择军团(mock(Graphics.class)); // the list counts its rows as it draws them
		legion.PressedHUD(list.centerX(), list.centerY(), 0);
		legion.MoveHUD(list.centerX(), list.centerY() + 10, 0);
		legion.MoveHUD(list.centerX(), list.centerY() + dy, 0);
		Thread.sleep(40);
		legion.ReleasedHUD(list.centerX(), list.centerY() + dy, 0);
	}

	/** Enters as name and founds legion "L"+name, open to all (or taking requests); returns its id. */
	private static int found(String name, int addState) throws Exception {
		world.enter(name, name);
		C_AddGuild create = new C_AddGuild();
		create.name = "L" + name;
		String session = StaticsVariables.sessionView.getSessionId();
		StaticsVariables.client.addGuild(session, create);
		C_ChangGuildAddState state = new C_ChangGuildAddState();
		state.addState = addState;
		StaticsVariables.client.changeGuildAddState(session, state);
		return ((Guild) StaticsVariables.client.getMyGuildInfo(session).getBody()).id;
	}

	/** Enters as name and asks to join the legion. */
	private static void ask(String name, int guildId) throws Exception {
		world.enter(name, name);
		AddRequest request = new AddRequest();
		request.guildId = guildId;
		request.nickName = name;
		StaticsVariables.client.requestAddGuild(StaticsVariables.sessionView.getSessionId(), request);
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
		legion.sel选择军团Index = 0;
		while (!"Vega".equals(StaticsVariables.legionInfos[legion.sel选择军团Index].name)) {
			legion.sel选择军团Index++; // the other tests' legions may come first
		}
		assertEquals("welcome", StaticsVariables.legionInfos[legion.sel选择军团Index].notice_招募公告);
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
		tapRequest(0, 645); // agree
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

	/** The member page: the leader names and lowers a rank and puts one out; a plain member is refused. */
	/** A badge and colour picked but not confirmed (the colour page's back, the badge page's back): no legion is made. */
	@Test
	public void badgeNotConfirmedMakesNoLegion() throws Exception {
		world.enter("leader9", "Rigel");
		open();
		legion.selLegionLogoIndex = -1; // none kept from before, as when the screen is left through area 1
		legion.selLegionColorIndex = -1;
		StandInPlayers.tap(legion, 5);
		InterstellarMain.instance.change军团名称("Deneb");
		world.pump();
		StandInPlayers.tap(legion, 6);
		legion.tempSelLegionLogoIndex = 2; // the badge list's pick
		StandInPlayers.tap(legion, 5);
		StandInPlayers.tap(legion, 8 + 3);
		StandInPlayers.tap(legion, 2);
		StandInPlayers.tap(legion, 4);
		assertEquals(2, legion.status_ui_legion);
		FCStatics.isTest = true;
		try {
			StandInPlayers.tap(legion, 9);
		} finally {
			FCStatics.isTest = false;
		}
		world.pump();
		assertEquals(111, StaticsVariables.dialogType);
		assertEquals(2, legion.status_ui_legion);
		assertEquals(null, StaticsVariables.client.getMyGuildInfo(StaticsVariables.sessionView.getSessionId()).getBody());
	}

	@Test
	public void leaderRanksAndPutsOutMembersRefusesRequests() throws Exception {
		int id = found("Rigel", Guild.ADD_STATE_NONE);
		ask("Deneb", id); // an open legion takes him in
		world.enter("Rigel", "Rigel");
		C_ChangGuildAddState approve = new C_ChangGuildAddState();
		approve.addState = Guild.ADD_STATE_AGREE;
		StaticsVariables.client.changeGuildAddState(StaticsVariables.sessionView.getSessionId(), approve);
		ask("Sirius", id);
		ask("Altair", id);

		world.enter("Deneb", "Deneb");
		open();
		legion.setStatus_ui_legion((byte) 6);
		world.pump();
		tapMember(0); // the leader
		tapControl(2);
		assertEquals(113, StaticsVariables.dialogType); // no right
		assertEquals(GuildMember.TYPE_团长, StaticsVariables.mylegion.memers.get(0).type);

		world.enter("Rigel", "Rigel");
		open();
		legion.setStatus_ui_legion((byte) 6);
		world.pump();
		tapMember(1);
		tapControl(1);
		world.pump();
		assertEquals(GuildMember.TYPE_参谋, StaticsVariables.mylegion.memers.get(1).type);
		tapMember(1);
		tapControl(3);
		world.pump();
		legion.setStatus_ui_legion((byte) 5); // read again from the stand-in
		world.pump();
		assertEquals(GuildMember.TYPE_成员, StaticsVariables.mylegion.memers.get(1).type);
		legion.setStatus_ui_legion((byte) 6);
		world.pump();
		tapMember(1);
		tapControl(4);
		assertEquals(115, StaticsVariables.dialogType);
		StandInPlayers.tap(InterstellarCover.dialog, 2);
		world.pump();
		assertEquals(1, StaticsVariables.mylegion.memers.size());

		StandInPlayers.tap(legion, 9); // join requests
		world.pump();
		assertEquals(2, StaticsVariables.getGuildAddRequest.addRequests.size());
		tapRequest(0, 705); // refuse one
		world.pump();
		assertEquals(1, StaticsVariables.getGuildAddRequest.addRequests.size());
		StandInPlayers.tap(legion, 19); // refuse all
		world.pump();
		assertEquals(0, StaticsVariables.getGuildAddRequest.addRequests.size());
		assertEquals(1, StaticsVariables.mylegion.memers.size());
	}

	/** A plant held a minute fills the store; the leader pays its metal out by the slider, the member collects. */
	@Test
	public void plantOutputIsPaidOutAndCollected() throws Exception {
		int id = found("Vesta", Guild.ADD_STATE_NONE);
		ask("Ceres", id);
		world.server.holdPlant(0, id, System.currentTimeMillis() - 60000L); // a minute of 12000 metal an hour
		open();
		legion.setStatus_ui_legion((byte) 6);
		world.pump();
		assertEquals(12000, (int) StaticsVariables.mylegion.earning.metalEarning);
		world.server.holdPlant(0, 0, System.currentTimeMillis()); // then lost: the store keeps its 200
		StandInPlayers.tap(legion, 10); // pay page
		StandInPlayers.tap(legion, 19);
		assertEquals(-17, StaticsVariables.dialogType); // a member may not pay out

		world.enter("Vesta", "Vesta");
		open();
		assertEquals(200, (int) StaticsVariables.mylegion.num_军团金属);
		legion.setStatus_ui_legion((byte) 6);
		StandInPlayers.tap(legion, 10); // pay page
		StandInPlayers.tap(legion, 22); // metal
		CollisionArea[] bar = legion.barArea_发放军饷;
		tapAt(bar[1].right() - 1, bar[1].centerY()); // all of it: 8 shares of 25
		tapAt(bar[0].centerX(), bar[0].centerY());
		StandInPlayers.tap(legion, 19);
		world.pump();
		assertEquals(-18, StaticsVariables.dialogType);
		assertEquals(0, (int) StaticsVariables.mylegion.num_军团金属);

		world.enter("Ceres", "Ceres");
		float metal = StaticsVariables.savedata[0].userData.commonUser.metal;
		open();
		legion.setStatus_ui_legion((byte) 7);
		world.pump();
		StandInPlayers.tap(legion, 12); // collect
		world.pump();
		assertEquals(metal + 25, StaticsVariables.savedata[0].userData.commonUser.metal, 0.01);
		assertEquals(metal + 25, StaticsVariables.client.getSaveData(StaticsVariables.sessionView.getSessionId()).userData.commonUser.metal, 0.01);
	}

	/** The select screen has no name search: it lists twenty legions a page and a drag past the end loads the next. */
	@Test
	public void listPagesOnToTheLastLegionAndJoinsIt() throws Exception {
		for (int i = 0; i < 21; i++) {
			found("P" + i, Guild.ADD_STATE_NONE);
		}
		world.enter("Mira", "Mira");
		open();
		drag(-4000);
		assertEquals(20, legion.maxLegionListNum);
		world.pump(); // page 2
		drag(-4000);
		int last = legion.maxLegionListNum - 1;
		assertTrue(last >= 20);
		CollisionArea list = legion.curHUDArea[4];
		float perH = list.getHeight() / 8;
		tapAt(list.centerX(), list.y + perH / 2 + 1 + (last + 1) * perH + legion.y选择军团);
		assertEquals(last, legion.sel选择军团Index);
		StandInPlayers.tap(legion, 6);
		world.pump();
		assertEquals(StaticsVariables.legionInfos[last].name, StaticsVariables.mylegion.name);
		for (int i = 0; i < 21; i++) { // the last one out closes a legion: the other tests' fit a page
			world.enter("P" + i, "P" + i);
			StaticsVariables.client.exit(StaticsVariables.sessionView.getSessionId());
		}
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
