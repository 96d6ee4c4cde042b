package com.ixrerel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.engine.Global;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.Sys;
import com.brivavan.client.GateClient;
import com.brivavan.engine.HeadlessGdx;
import com.brivavan.interstellar.net.ClientMessage;
import com.brivavan.interstellar.net.CommonUserClient;
import com.brivavan.interstellar.net.MessageManager;
import com.brivavan.legion.C_AddGuild;
import com.brivavan.msg.LoginResponse;
import com.brivavan.server.StandInServer;
import com.brivavan.user.client.interstellar.C_LoginRequest;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.biz.UserBiz;
import com.brivavan.user.interstellar.data.SaveData;
import com.brivavan.user.interstellar.def.WorldBattle_Building_Def;
import com.brivavan.user.interstellar.def.WorldBattle_Plant_Def;
import com.brivavan.user.interstellar.def.WorldBattle_Strategy_Def;
import com.brivavan.user.serverMessage.SessionView;
import com.ixrerel.handler.BrivaVanHandler;
import com.brivavan.user.interstellar.data.LocalUser_Data;
import com.ixrerel.lan.EN;
import com.ixrerel.lan.Lan;
import com.ixrerel.music.SoundPlayerUtil;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.main.InterstellarMain;
import com.brivavan.worldbattle.C_settleWBPVP;
import com.brivavan.worldbattle.CombatTeam_Data;
import com.brivavan.user.interstellar.def.PieceSynthesis_Def;
import com.brivavan.worldbattle.CellShip;
import com.brivavan.worldbattle.Coordinate;
import com.brivavan.worldbattle.MapCell;
import com.ixrerel.role.hegemonygrid.DefenseRewardBoxDialog;
import com.ixrerel.role.hegemonygrid.OperateBuildingDialog;
import com.ixrerel.role.hegemonygrid.CellUtil;
import com.ixrerel.role.hegemonygrid.HegemonyGrid;
import com.ixrerel.role.hegemonygrid.HegemonySprite;
import com.ixrerel.role.hegemonygrid.Sta_Hegemony;
import com.ixrerel.utils.FCStatics;
import com.me.save_load.GameFile;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Jobs 16 and 17, headless against the server stand-in on a free port: the map screen and the team
 * screen as the program joins them, their requests run through MessageManager and MessageParse.
 */
public class UI_WorldBattle_MapTest {
	private static HeadlessApplication app;
	private static StandInServer server;
	private static String host;
	private static int[] sizes;
	private static Object[] kept;

	@BeforeClass
	public static void start() throws Exception {
		app = HeadlessGdx.start();
		// the render loop draws through the GL that Gdx.graphics hands out
		Gdx.graphics = spy(Gdx.graphics);
		doReturn(Gdx.gl20).when(Gdx.graphics).getGL20();
		StaticsVariables.curLan = new EN();
		UI_Logo logo = new UI_Logo();
		logo.init();
		while (logo.uiTime < 9) {
			logo.run();
		}
		sizes = new int[] { Global.scrWidth, Global.scrHeight, Global.HUDWidth, Global.HUDHeight, Global.DEV_WIDTH, Global.DEV_HEIGHT,
				StaticsVariables.gameStatus, Sys.getLan() };
		kept = new Object[] { StaticsVariables.curLan, StaticsVariables.localUserData, StaticsVariables.file, StaticsVariables.sound,
				StageApplicationAdapter.instance, InterstellarMain.instance, InterstellarMain.handler };
		// the program's start: its stages, game state and every screen
		new InterstellarMain(mock(BrivaVanHandler.class)).create();
		Sys.setLanguage(2); // English, whatever the local save on this machine chose
		StaticsVariables.curLan = new EN();
		if (StaticsVariables.world == null) { // the roles other tests left are bodies of theirs
			StaticsVariables.initWorld();
		}
		server = new StandInServer(0).start();
		host = FCStatics.SERVER_HOST;
		FCStatics.SERVER_HOST = "http://127.0.0.1:" + server.getPort() + "/gate/actionServlet";
	}

	@AfterClass
	public static void stop() {
		// the tests that follow start from the sizes, dialog and screen they found
		Global.setScreenResolution(sizes[0], sizes[1]);
		Global.setHUDResolution(sizes[2], sizes[3]);
		Global.setDevSize(sizes[4], sizes[5]);
		StaticsVariables.dialogType = 0;
		StaticsVariables.gameStatus = (byte) sizes[6];
		StaticsVariables.strategys.clear();
		MessageManager.queue.clear();
		Sys.setLanguage(sizes[7]);
		StaticsVariables.curLan = (Lan) kept[0];
		StaticsVariables.localUserData = (LocalUser_Data) kept[1];
		StaticsVariables.file = (GameFile) kept[2];
		StaticsVariables.sound = (SoundPlayerUtil) kept[3];
		StageApplicationAdapter.instance = (StageApplicationAdapter) kept[4];
		InterstellarMain.instance = (InterstellarMain) kept[5];
		InterstellarMain.handler = (BrivaVanHandler) kept[6];
		FCStatics.SERVER_HOST = host;
		server.stop();
		app.exit();
	}

	/**
	 * Registers and enters the server as the client does, makes a legion and gives the save what
	 * the world battle asks for (mission 4 cleared, a ship in slot 0 and in team 0, metal, energy
	 * and crystals); the player is then the client's own.
	 */
	static void enter(String name) throws Exception {
		LoginResponse login = new GateClient().register(name, "secret1");
		boolean fresh = login.getStatus() == 0;
		if (!fresh) {
			login = new GateClient().login(name, "secret1");
		}
		CommonUserClient client = new CommonUserClient(login.getServers().get(0).getHttpurl());
		SessionView view = (SessionView) client.loginByKey(new C_LoginRequest(login.getKey(), true, "sign", 1, 0)).getBody();
		if (fresh) {
			client.changeNike(view.getSessionId(), name);
			C_AddGuild legion = new C_AddGuild();
			legion.name = name + "'s";
			client.sendAndReader(CommonUserClient.ResultBodyType.NONE, 10140007, view.getSessionId(), legion);
			equip(serverSave(view.getSessionId()));
		}
		StaticsVariables.client = client;
		StaticsVariables.sessionView = view;
		StaticsVariables.savedata[0] = client.getSaveData(view.getSessionId());
		StaticsVariables.dialogType = 0;
		MessageManager.queue.clear();
		InterstellarCover.setST((byte) 90); // the team screen, where the world battle starts
	}

	/** The save the stand-in keeps for a session. */
	static SaveData serverSave(String session) throws Exception {
		Field sessions = StandInServer.class.getDeclaredField("sessions");
		sessions.setAccessible(true);
		Object account = ((Map<?, ?>) sessions.get(server)).get(session);
		Field save = account.getClass().getDeclaredField("save");
		save.setAccessible(true);
		return (SaveData) save.get(account);
	}

	/** A tap on a HUD area, pressed and released on its centre, and the requests it queued. */
	static void tap(AllUI ui, CollisionArea a) throws InterruptedException {
		ui.PressedHUD(a.centerX(), a.centerY(), 0);
		ui.ReleasedHUD(a.centerX(), a.centerY(), 0);
		drain();
	}

	/** A tap on the OK button of the dialog open, whose areas load on the next frames. */
	static void confirm() throws InterruptedException {
		frames(2);
		tap(InterstellarCover.dialog, InterstellarCover.dialog.curHUDArea[2]);
	}

	/** Frames until the notice shown fades out. */
	static void fade() throws InterruptedException {
		for (int i = 0; i < 200 && StaticsVariables.dialogType != 0; i++) {
			frames(1);
		}
	}

	static void equip(SaveData sd) {
		UserBiz.unLockNextMission(sd, (byte) 5);
		UserBiz.addCard(sd, 1000);
		UserBiz.shipCardToSlot(sd, 0, 0);
		UserBiz.setSlotProp(sd, 0, 100, 10, 2000, 300);
		sd.allTeamData[0].addGridShips((byte) 0, (short) 0);
		sd.userData.commonUser.metal = 5000;
		sd.userData.commonUser.energy = 100;
		sd.userData.commonUser.crystal = 100;
	}

	/**
	 * Runs the queued requests as the message thread does and waits until their replies are
	 * handled; a message thread that another test's start left running may take some of them, so
	 * it waits for that thread too.
	 */
	static void drain() throws InterruptedException {
		do {
			ClientMessage cm;
			while ((cm = MessageManager.queue.poll()) != null) {
				MessageManager.parseAndCircle(cm);
			}
			Thread.sleep(20);
			for (int i = 0; i < 500 && StaticsVariables.isCircle == 0; i++) {
				Thread.sleep(10);
			}
			CountDownLatch done = new CountDownLatch(1);
			Gdx.app.postRunnable(done::countDown);
			assertTrue(done.await(5, TimeUnit.SECONDS));
		} while (!MessageManager.queue.isEmpty());
	}

	/** Team 0 goes out to the map, as the team screen's Deploy does. */
	static void deploy() throws InterruptedException {
		InterstellarCover.worldBattle_Team.goAndTo((byte) 0, (byte) 87);
		drain();
	}

	/** Frames of the program's render loop, each followed by the requests it queued. */
	static void frames(int n) throws InterruptedException {
		for (int i = 0; i < n; i++) {
			InterstellarMain.instance.render();
			drain();
		}
	}

	static HegemonyGrid grid(int x, int y) {
		return UI_WorldBattle_Map.allHGrids.get(Sta_Hegemony.XYtoKey(x, y));
	}

	/** The current team's ship moves to x, y as a tap on the cell twice does. */
	static void moveTo(int x, int y) throws InterruptedException {
		HegemonySprite ship = UI_WorldBattle_Map.hSprites[0];
		ship.moveTargetGridKey = Sta_Hegemony.XYtoKey(x, y);
		frames(1);
		InterstellarCover.worldBattle_Map.shipMove(0);
		drain();
		for (int i = 0; i < 600 && ship.isMoving(); i++) {
			frames(1);
		}
	}

	/** A new player's team 0 goes out, moves to the cell next to its base and garrisons it. */
	static CombatTeam_Data garrisonNextToTheBase(String name) throws Exception {
		enter(name);
		deploy();
		frames(16);
		CombatTeam_Data team = StaticsVariables.savedata[0].allTeamData[0].combatTeamData;
		moveTo(team.map_x + 1, team.map_y);
		InterstellarCover.worldBattle_Map.set驻守((byte) 0, team.map_x, team.map_y, CellUtil.SIDE_左边);
		drain();
		return team;
	}

	@Test
	public void twoLegionsSendGarrisonBuildSpyLogAndFight() throws Exception {
		UI_WorldBattle_Map map = InterstellarCover.worldBattle_Map;
		enter("wbattacker");
		deploy();
		int ax = StaticsVariables.savedata[0].allTeamData[0].combatTeamData.map_x;
		int ay = StaticsVariables.savedata[0].allTeamData[0].combatTeamData.map_y;

		enter("wbdefender");
		deploy();
		frames(16);
		// sent next but one to the attacker's base, for 10 energy
		map.key_跳转星球坐标 = Sta_Hegemony.XYtoKey(ax + 2, ay);
		map.jumpToPlant(0);
		drain();
		frames(16);
		CombatTeam_Data team = StaticsVariables.savedata[0].allTeamData[0].combatTeamData;
		assertEquals(ax + 2, team.map_x);
		assertEquals(90, StaticsVariables.savedata[0].userData.commonUser.energy);
		map.set驻守((byte) 0, ax + 2, ay, CellUtil.SIDE_左边);
		drain();
		assertEquals(1, team.teamState);
		assertEquals(2, grid(ax + 2, ay).getMapCell().state);
		// a small fort for the player's own metal
		map.createBuilding(1, ax + 2, ay, CellUtil.SIDE_左边, 0);
		drain();
		map.setStatus迅速回到玩家战舰((byte) 0, true); // the camera back to the team, as its team button does
		frames(30);
		assertEquals(3000, StaticsVariables.savedata[0].userData.commonUser.metal);
		assertTrue(grid(ax + 2, ay).isBuilding());
		// the spy looks to the left
		map.useStrategy((byte) 0, CellUtil.SIDE_左边, UI_WorldBattle_Map.hSprites[0].key, 0);
		drain();
		assertEquals(1, StaticsVariables.strategys.size());
		assertEquals(90 - WorldBattle_Strategy_Def.datas[0].UseEnergy, StaticsVariables.savedata[0].userData.commonUser.energy);
		map.battleReportDialog.setShow();
		drain();
		assertEquals("wbdefender built Small fort", map.battleReportDialog.s_getMapLogs.mapLogs.get(0).getContextText());

		enter("wbattacker");
		map.goToMap();
		drain();
		frames(16);
		moveTo(ax + 1, ay);
		int enemy = Sta_Hegemony.XYtoKey(ax + 2, ay);
		assertTrue(map.isCanBeAtk(enemy));
		// as a tap on the enemy and the confirm dialog do
		StaticsVariables.enemyTeamKey_WB = enemy;
		StaticsVariables.enemyUserID_WB = grid(ax + 2, ay).getMapCell().data.getCurPlayerId();
		StaticsVariables.enemyTeamID_WB = grid(ax + 2, ay).getMapCell().data.getCurPlayerTeamID();
		map.startAttack(false);
		drain();
		for (int i = 0; i < 300 && StaticsVariables.gameStatus != 63; i++) {
			frames(1);
		}
		assertEquals(63, StaticsVariables.gameStatus);
		// the fight ends at once: a win over a team with no ship left, which goes home
		InterstellarCover.pvp_play.pvpFinish_WB((byte) 0, false);
		drain();
		assertEquals(91, StaticsVariables.gameStatus);
		assertEquals(1, grid(ax + 2, ay).getMapCell().state);
		assertTrue(StaticsVariables.savedata[0].rankData.rankExp > 0);
		map.battleReportDialog.setShow();
		drain();
		assertEquals("Your team defeated wbdefender", map.battleReportDialog.s_getMapLogs.mapLogs.get(0).getContextText());
	}

	@Test
	public void aGarrisonedPlanetIsTheLegionsAndTheBaseMovesThere() throws Exception {
		UI_WorldBattle_Map map = InterstellarCover.worldBattle_Map;
		enter("wbmover");
		deploy();
		WorldBattle_Plant_Def.ZBPlantBean plant = WorldBattle_Plant_Def.datas[11];
		map.key_跳转星球坐标 = Sta_Hegemony.XYtoKey(plant.MapX, plant.MapY);
		map.jumpToPlant(0);
		drain();
		map.set驻守((byte) 0, plant.MapX, plant.MapY, CellUtil.SIDE_左边);
		drain();
		map.setStatus迅速回到玩家战舰((byte) 0, true);
		frames(30);
		HegemonyGrid planet = grid(plant.MapX, plant.MapY);
		assertEquals(StaticsVariables.savedata[0].userData.guildId, planet.plant.plantData.ownerGuildId);
		assertTrue(!planet.isBuilding());
		// without the strategy's energy the base stays, as the spy is refused
		SaveData kept = serverSave(StaticsVariables.sessionView.getSessionId());
		kept.userData.commonUser.energy = StaticsVariables.savedata[0].userData.commonUser.energy = 0;
		map.useStrategy((byte) 1, (byte) 0, planet.key, 0);
		drain();
		frames(30);
		assertTrue(!planet.isBuilding());
		kept.userData.commonUser.energy = StaticsVariables.savedata[0].userData.commonUser.energy = WorldBattle_Strategy_Def.datas[1].UseEnergy;
		map.useStrategy((byte) 1, (byte) 0, planet.key, 0);
		drain();
		frames(30);
		assertEquals(0, planet.building.buildData.buildId);
		// the season's clock counts down on the map
		assertTrue(StaticsVariables.sessionView.nextClearGuildRankTime > System.currentTimeMillis());
	}

	/** Ten minutes of a new legion's base planet pay, from the legion's store, for the cheapest building and a use of it. */
	@Test
	public void aNewLegionsBaseOutputBuysAFortInOneSitting() throws Exception {
		UI_WorldBattle_Map map = InterstellarCover.worldBattle_Map;
		enter("wbbuilder");
		deploy();
		int id = StaticsVariables.savedata[0].userData.guildId;
		server.holdPlant((id - 1) % WorldBattle_Plant_Def.datas.length, id, System.currentTimeMillis() - 10 * 60000L);
		map.getLegion();
		drain();
		int x = StaticsVariables.savedata[0].allTeamData[0].combatTeamData.map_x + 1;
		int y = StaticsVariables.savedata[0].allTeamData[0].combatTeamData.map_y;
		frames(16);
		moveTo(x, y);
		map.createBuilding(1, x, y, CellUtil.SIDE_左边, 1); // the legion's metal
		drain();
		frames(16);
		assertTrue(grid(x, y).isBuilding());
		assertTrue(StaticsVariables.mylegion.num_军团能源 >= WorldBattle_Building_Def.datas[1].UseEnergy);
	}

	/** What the legion earns an hour is what the map shows: its planet's table Metal and Energy x 10 and its command centre's (level + 5) x 10. */
	@Test
	public void aLegionEarnsWhatTheMapShowsForItsBase() throws Exception {
		enter("wbearner");
		deploy();
		InterstellarCover.worldBattle_Map.getLegion();
		drain();
		float gains = StaticsVariables.sessionView.plantGainsFactor;
		WorldBattle_Plant_Def.ZBPlantBean plant = WorldBattle_Plant_Def.datas[(StaticsVariables.mylegion.id - 1) % WorldBattle_Plant_Def.datas.length];
		int centre = (int) ((StaticsVariables.mylegion.lv + 5) * 10 * gains);
		assertEquals((int) (plant.Metal * 10 * gains) + centre, (int) StaticsVariables.mylegion.earning.metalEarning);
		assertEquals((int) (plant.Energy * 10 * gains) + centre, (int) StaticsVariables.mylegion.earning.energyEarning);
	}

	@Test
	public void teamGoesOutToTheBaseMovesAndIsRecalled() throws Exception {
		enter("wbpilot1");
		UI_WorldBattle_Map map = InterstellarCover.worldBattle_Map;
		deploy();
		assertEquals(87, StaticsVariables.gameStatus);
		// the legion's base, its planet by the legion's number
		WorldBattle_Plant_Def.ZBPlantBean plant = WorldBattle_Plant_Def.datas[(StaticsVariables.savedata[0].userData.guildId - 1) % WorldBattle_Plant_Def.datas.length];
		assertEquals(plant.MapX, StaticsVariables.savedata[0].allTeamData[0].combatTeamData.map_x);
		assertEquals(plant.MapY, StaticsVariables.savedata[0].allTeamData[0].combatTeamData.map_y);

		AllUI.hCameraX = UI_WorldBattle_Map.hSprites[0].x; // the camera on the team, wherever other tests left it
		AllUI.hCameraY = UI_WorldBattle_Map.hSprites[0].y;
		frames(16);
		HegemonyGrid base = UI_WorldBattle_Map.allHGrids.get(Sta_Hegemony.XYtoKey(plant.MapX, plant.MapY));
		assertTrue(base.isPlant());
		assertTrue(base.isBuilding());
		assertEquals(3, base.showStatus);
		HegemonySprite ship = UI_WorldBattle_Map.hSprites[0];
		assertNotNull(ship);

		ship.moveTargetGridKey = Sta_Hegemony.XYtoKey(plant.MapX + 2, plant.MapY);
		frames(1);
		map.shipMove(0);
		drain();
		for (int i = 0; i < 600 && ship.isMoving(); i++) {
			frames(1);
		}
		assertEquals(plant.MapX + 2, StaticsVariables.savedata[0].allTeamData[0].combatTeamData.map_x);
		assertEquals(298, StaticsVariables.savedata[0].userData.actionValue);

		InterstellarCover.worldBattle_Team.set召回队伍((byte) 0);
		drain();
		assertEquals(0, StaticsVariables.savedata[0].allTeamData[0].editStatus);
	}

	/** Points bought at 300 of 300 stay past the cap, on the client and the stand-in: a move costs one of the 600. */
	@Test
	public void actionPointsBoughtAtFullStayAfterAMove() throws Exception {
		UI_WorldBattle_Map map = InterstellarCover.worldBattle_Map;
		enter("wbbuyer");
		deploy();
		frames(16);
		tap(map, map.curHUDArea[22]);
		confirm();
		assertEquals(600, StaticsVariables.savedata[0].userData.actionValue);
		CombatTeam_Data team = StaticsVariables.savedata[0].allTeamData[0].combatTeamData;
		moveTo(team.map_x + 1, team.map_y);
		assertEquals(599, StaticsVariables.savedata[0].userData.actionValue);
		assertEquals(599, serverSave(StaticsVariables.sessionView.getSessionId()).userData.actionValue);
	}

	/** The team's garrison button leaves the garrison: the reply keeps the cell's data for the client's rule, and both sides end with the team out and the cell empty. */
	@Test
	public void aTeamLeavesItsGarrisonThroughTheGarrisonButton() throws Exception {
		UI_WorldBattle_Map map = InterstellarCover.worldBattle_Map;
		CombatTeam_Data team = garrisonNextToTheBase("wbleaver");
		assertEquals(1, team.teamState);
		tap(map, map.curHUDArea[2]);
		frames(2);
		assertEquals(0, team.teamState);
		assertNull(grid(team.map_x, team.map_y).getMapCell().data);
		assertEquals(0, serverSave(StaticsVariables.sessionView.getSessionId()).allTeamData[0].combatTeamData.teamState);
	}

	/** Two teams out, the garrisoned one current; beaten there and sent home, the next reload makes the other one current. */
	@Test
	public void aTeamBeatenHomeHandsTheSelectionToTheOtherTeamOut() throws Exception {
		UI_WorldBattle_Map map = InterstellarCover.worldBattle_Map;
		enter("wbpair");
		String session = StaticsVariables.sessionView.getSessionId();
		SaveData kept = serverSave(session);
		kept.userData.unlockTeamNum = 2; // a second team, with a ship of its own in slot 1
		kept.shipSlotData[1].isUnlock = true;
		UserBiz.addCard(kept, 1000);
		UserBiz.shipCardToSlot(kept, kept.storeCardsData.size() - 1, 1);
		UserBiz.setSlotProp(kept, 1, 100, 10, 2000, 300);
		kept.allTeamData[1].addGridShips((byte) 1, (short) 0);
		StaticsVariables.savedata[0] = StaticsVariables.client.getSaveData(session);
		InterstellarCover.worldBattle_Team.goAndTo((byte) 1, (byte) 87);
		drain();
		deploy();
		frames(16);
		CombatTeam_Data team = StaticsVariables.savedata[0].allTeamData[0].combatTeamData;
		moveTo(team.map_x + 1, team.map_y);
		map.set驻守((byte) 0, team.map_x, team.map_y, CellUtil.SIDE_左边);
		drain();
		assertEquals(0, map.curBattleTeam);
		assertEquals(1, team.teamState);
		assertEquals(1, StaticsVariables.savedata[0].allTeamData[1].editStatus);

		LoginResponse login = new GateClient().register("wbpairfoe", "secret1");
		CommonUserClient foe = new CommonUserClient(login.getServers().get(0).getHttpurl());
		SessionView view = (SessionView) foe.loginByKey(new C_LoginRequest(login.getKey(), true, "sign", 1, 0)).getBody();
		C_settleWBPVP won = new C_settleWBPVP(); // no ship of the garrison left
		won.enemyMapX = team.map_x;
		won.enemyMapY = team.map_y;
		assertEquals(0, foe.settleWBPVP(view.getSessionId(), won).getStatus());

		map.getMyGarrisonGridInfo();
		drain();
		assertEquals(0, StaticsVariables.savedata[0].allTeamData[0].editStatus);
		assertEquals(1, map.curBattleTeam);
		map.curBattleTeam = 0; // the next players have team 0 only
	}

	@Test
	public void aFortHitsTheEnemyNextToItThenIsDemolished() throws Exception {
		UI_WorldBattle_Map map = InterstellarCover.worldBattle_Map;
		enter("wbgunner");
		String gunner = StaticsVariables.sessionView.getSessionId();
		deploy();
		int ax = StaticsVariables.savedata[0].allTeamData[0].combatTeamData.map_x;
		int ay = StaticsVariables.savedata[0].allTeamData[0].combatTeamData.map_y;
		enter("wbtarget");
		deploy();
		frames(16);
		map.key_跳转星球坐标 = Sta_Hegemony.XYtoKey(ax + 2, ay);
		map.jumpToPlant(0);
		drain();
		map.set驻守((byte) 0, ax + 2, ay, CellUtil.SIDE_左边);
		drain();

		enter("wbgunner");
		map.goToMap();
		drain();
		frames(16);
		moveTo(ax + 1, ay);
		map.set驻守((byte) 0, ax + 1, ay, CellUtil.SIDE_左边);
		drain();
		map.createBuilding(1, ax + 1, ay, CellUtil.SIDE_左边, 0);
		drain();
		fade();
		frames(16);
		// the team's building button opens the fort's dialog; its own-energy button, then the enemy's cell
		tap(map, map.curHUDArea[4]);
		frames(30);
		assertTrue(map.operateBuildingDialog.isShow);
		tap(map, OperateBuildingDialog.curArea[4]);
		assertEquals(10, map.status_map);
		frames(3); // the dialog closes
		float[] xy = Sta_Hegemony.setXY(ax + 2, ay);
		map.isCanPressNeiping = true; // as the map's own release after the dialog's button leaves it
		map.Pressed(xy[0], xy[1], 0);
		map.Released(xy[0], xy[1], 0);
		drain();
		for (int i = 0; i < 300 && StaticsVariables.savedata[0].userData.commonUser.energy > 0; i++) {
			frames(1);
		}
		// the shot lands: the fort's energy paid on both sides, the enemy's ships hit, the fort cooling down
		assertEquals(0, StaticsVariables.savedata[0].userData.commonUser.energy);
		assertEquals(0, serverSave(gunner).userData.commonUser.energy);
		assertEquals(400000000, grid(ax + 2, ay).getMapCell().data.totalBloodBili, 1000000); // 800 and 20 % off 2000 hull
		frames(16);
		assertTrue(grid(ax + 1, ay).building.getRemainCDtime() > 0);
		// with no energy left it is not used again
		tap(map, map.curHUDArea[4]);
		frames(30);
		tap(map, OperateBuildingDialog.curArea[4]);
		assertEquals(-36, StaticsVariables.dialogType);
		fade();
		// demolished through the same dialog and its confirm
		tap(map, OperateBuildingDialog.curArea[5]);
		assertEquals(-34, StaticsVariables.dialogType);
		confirm();
		frames(16);
		assertTrue(!grid(ax + 1, ay).isBuilding());
		map.battleReportDialog.setShow();
		drain();
		assertEquals("wbgunner destroyed Small fort", map.battleReportDialog.s_getMapLogs.mapLogs.get(0).getContextText());
	}

	@Test
	public void aGarrisonsRewardIsFoundAndClaimedFromItsBox() throws Exception {
		UI_WorldBattle_Map map = InterstellarCover.worldBattle_Map;
		CombatTeam_Data team = garrisonNextToTheBase("wbguard");
		// three minutes garrisoned, as the stand-in counts them
		Field world = StandInServer.class.getDeclaredField("world");
		world.setAccessible(true);
		MapCell held = (MapCell) ((Map<?, ?>) world.get(server)).get(new Coordinate(team.map_x, team.map_y));
		for (CellShip cs : held.data.cellShips) {
			cs.lastSettleTime -= 180000;
		}
		map.timeGet驻守宝箱奖励信息 = 35999; // twenty minutes on the map
		frames(1);
		assertTrue(map.isCanGetDefenseRewardBox);
		assertEquals(30, map.defenseRewardBoxDialog.gold);
		int coin = StaticsVariables.savedata[0].userData.commonUser.coin;
		tap(map, map.curHUDArea[21]);
		assertTrue(map.defenseRewardBoxDialog.isShow);
		tap(map, DefenseRewardBoxDialog.curHUDArea[1]);
		assertEquals(coin + 30, StaticsVariables.savedata[0].userData.commonUser.coin);
		assertEquals(coin + 30, serverSave(StaticsVariables.sessionView.getSessionId()).userData.commonUser.coin);
		assertTrue(!map.isCanGetDefenseRewardBox);
	}

	@Test
	public void repairNowOnTheTeamScreenPaysItsMetal() throws Exception {
		enter("wbrepair");
		long now = System.currentTimeMillis();
		for (SaveData sd : new SaveData[] { serverSave(StaticsVariables.sessionView.getSessionId()), StaticsVariables.savedata[0] }) {
			sd.storeCardsData.get(sd.shipSlotData[0].getShipArraylistID(sd)).lastWBRepairBili = 0;
			sd.storeCardsData.get(sd.shipSlotData[0].getShipArraylistID(sd)).lastWBRepairDate = now;
		}
		frames(31); // the slots' durability, counted every 30 frames
		UI_WorldBattle_Team screen = InterstellarCover.worldBattle_Team;
		screen.curSelSlotIndex = 0; // the ship picked in the slot list
		tap(screen, screen.curHUDArea[20]);
		assertEquals(-53, StaticsVariables.dialogType);
		int metal = 5000 - PieceSynthesis_Def.datas[PieceSynthesis_Def.getShipID(
				StaticsVariables.savedata[0].storeCardsData.get(StaticsVariables.savedata[0].shipSlotData[0].getShipArraylistID(StaticsVariables.savedata[0])).type)].MetalRepair;
		assertEquals(5000 - metal, StaticsVariables.diaNum);
		confirm();
		assertEquals(-40, StaticsVariables.dialogType);
		assertEquals(metal, StaticsVariables.savedata[0].userData.commonUser.metal);
		assertEquals(metal, serverSave(StaticsVariables.sessionView.getSessionId()).userData.commonUser.metal);
	}

	/**
	 * A ship whose move ends while no move reply is stored stands on its team's cell. Its name puts
	 * it last in JUnit's order, so its new legion takes no base planet a test before expects free.
	 */
	@Test
	public void aShipWhoseMoveEndsWithNoMoveReplyStoredStandsWhereItsTeamIs() throws Exception {
		enter("wbdrifter");
		deploy();
		frames(16);
		HegemonySprite ship = UI_WorldBattle_Map.hSprites[0];
		ship.responseMove = null;
		ship.afterMove();
		assertEquals(0, ship.status);
		CombatTeam_Data team = StaticsVariables.savedata[0].allTeamData[0].combatTeamData;
		assertEquals(Sta_Hegemony.XYtoKey(team.map_x, team.map_y), ship.key);
	}
}
