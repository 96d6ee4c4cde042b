package com.ixrerel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.brivavan.engine.Global;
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
import com.brivavan.user.interstellar.def.WorldBattle_Plant_Def;
import com.brivavan.user.serverMessage.SessionView;
import com.ixrerel.handler.BrivaVanHandler;
import com.ixrerel.lan.EN;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.main.InterstellarMain;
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
		sizes = new int[] { Global.scrWidth, Global.scrHeight, Global.HUDWidth, Global.HUDHeight, Global.DEV_WIDTH, Global.DEV_HEIGHT };
		// the program's start: its stages, game state and every screen
		new InterstellarMain(mock(BrivaVanHandler.class)).create();
		StaticsVariables.initWorld();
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
		StaticsVariables.gameStatus = 0;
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
		CommonUserClient client = new CommonUserClient(login.getServers().get(0).getHttpurl());
		SessionView view = (SessionView) client.loginByKey(new C_LoginRequest(login.getKey(), true, "sign", 1, 0)).getBody();
		C_AddGuild legion = new C_AddGuild();
		legion.name = name + "'s";
		client.sendAndReader(CommonUserClient.ResultBodyType.NONE, 10140007, view.getSessionId(), legion);
		Field sessions = StandInServer.class.getDeclaredField("sessions");
		sessions.setAccessible(true);
		Object account = ((Map<?, ?>) sessions.get(server)).get(view.getSessionId());
		Field save = account.getClass().getDeclaredField("save");
		save.setAccessible(true);
		equip((SaveData) save.get(account));
		StaticsVariables.client = client;
		StaticsVariables.sessionView = view;
		StaticsVariables.savedata[0] = client.getSaveData(view.getSessionId());
	}

	static void equip(SaveData sd) {
		UserBiz.unLockNextMission(sd, (byte) 5);
		UserBiz.addCard(sd, 1000);
		UserBiz.shipCardToSlot(sd, 0, 0);
		UserBiz.setSlotProp(sd, 0, 100, 10, 2000, 300);
		sd.allTeamData[0].addGridShips((byte) 0, (short) 0);
		sd.userData.commonUser.metal = 1000;
		sd.userData.commonUser.energy = 100;
		sd.userData.commonUser.crystal = 100;
	}

	/** Runs the queued requests as the message thread does and waits until their replies are handled. */
	static void drain() throws InterruptedException {
		ClientMessage cm;
		while ((cm = MessageManager.queue.poll()) != null) {
			MessageManager.parseAndCircle(cm);
			CountDownLatch done = new CountDownLatch(1);
			Gdx.app.postRunnable(done::countDown);
			assertTrue(done.await(5, TimeUnit.SECONDS));
		}
	}

	/** Frames of the program's render loop, each followed by the requests it queued. */
	static void frames(int n) throws InterruptedException {
		for (int i = 0; i < n; i++) {
			InterstellarMain.instance.render();
			drain();
		}
	}

	@Test
	public void teamGoesOutToTheBaseMovesAndIsRecalled() throws Exception {
		enter("wbpilot1");
		UI_WorldBattle_Map map = InterstellarCover.worldBattle_Map;
		InterstellarCover.worldBattle_Team.goAndTo((byte) 0, (byte) 87);
		drain();
		assertEquals(87, StaticsVariables.gameStatus);
		WorldBattle_Plant_Def.ZBPlantBean plant = WorldBattle_Plant_Def.datas[0];
		assertEquals(plant.MapX, StaticsVariables.savedata[0].allTeamData[0].combatTeamData.map_x);
		assertEquals(plant.MapY, StaticsVariables.savedata[0].allTeamData[0].combatTeamData.map_y);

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
}
