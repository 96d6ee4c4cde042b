package com.ixrerel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.math.MathUtils;
import com.brivavan.client.GateClient;
import com.brivavan.engine.HeadlessGdx;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.interstellar.net.CommonUserClient;
import com.brivavan.msg.LoginResponse;
import com.brivavan.server.StandInServer;
import com.brivavan.user.client.interstellar.C_LoginRequest;
import com.brivavan.user.interstellar.Statics.StaticsFunction;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.biz.SaveDataBiz;
import com.brivavan.user.interstellar.biz.TaskBiz;
import com.brivavan.user.interstellar.biz.UserBiz;
import com.brivavan.user.interstellar.data.SaveData;
import com.brivavan.user.interstellar.data.Teach_Data;
import com.brivavan.user.interstellar.def.AllShip_Def;
import com.brivavan.user.interstellar.def.PieceSynthesis_Def;
import com.brivavan.user.interstellar.def.TaskLogDayly_Def;
import com.brivavan.user.serverMessage.SessionView;
import com.ixrerel.handler.BrivaVanHandler;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.main.InterstellarMain;
import com.ixrerel.utils.FCStatics;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The PvP ladder through the screens' own classes against the stand-in on a free port:
 * two players place a ship on the placing screen and send the formation, find each other on the
 * opponent screen, and the second challenges the first: loading, a headless battle (fixed seed,
 * fixed frame time) and the settlement with ranks, repair times and the defender's report.
 */
public class UI_PVP_PlayTest {
	private static HeadlessApplication app;
	private static StandInServer server;
	private static String gate;

	@BeforeClass
	public static void start() throws Exception {
		app = HeadlessGdx.start();
		server = new StandInServer(0).start();
		gate = FCStatics.SERVER_HOST;
		FCStatics.SERVER_HOST = "http://127.0.0.1:" + server.getPort() + "/gate/actionServlet";
		BrivaVanHandler handler = mock(BrivaVanHandler.class);
		when(handler.getSystemLanguage()).thenReturn(2); // English
		onApp(() -> new InterstellarMain(handler).create());
		frames(200, () -> StaticsVariables.gameStatus == 2); // the logo screen has loaded everything
	}

	@AfterClass
	public static void stop() {
		FCStatics.SERVER_HOST = gate;
		server.stop();
		app.exit();
	}

	/** Runs r on the libGDX thread, where the replies are handled too, and waits for it. */
	private static void onApp(Runnable r) throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		RuntimeException[] failed = new RuntimeException[1];
		Gdx.app.postRunnable(() -> {
			try {
				r.run();
			} catch (RuntimeException e) {
				failed[0] = e;
			} finally {
				done.countDown();
			}
		});
		assertTrue("the app thread answers", done.await(60, TimeUnit.SECONDS));
		if (failed[0] != null) {
			throw failed[0];
		}
	}

	/** Frames of the current screen, at 1/30 s each, until done holds (at most max frames). */
	private static void frames(int max, BooleanSupplier done) throws Exception {
		Field delta = Gdx.graphics.getClass().getDeclaredField("deltaTime");
		delta.setAccessible(true);
		boolean[] ok = new boolean[1];
		for (int i = 0; i < max && !ok[0]; i += 50) {
			onApp(() -> {
				for (int j = 0; j < 50 && !(ok[0] = done.getAsBoolean()); j++) {
					try {
						delta.setFloat(Gdx.graphics, 1 / 30f);
					} catch (IllegalAccessException e) {
						throw new RuntimeException(e);
					}
					StaticsVariables.runtime.runAllTime();
					InterstellarCover.curGameUI.run();
				}
			});
			Thread.sleep(50); // lets replies queued by the message thread reach the app thread
		}
		assertTrue("reached within " + max + " frames, at state " + StaticsVariables.gameStatus, ok[0]);
	}

	private static void tap(AllUI ui, int area) throws Exception {
		CollisionArea a = ui.curHUDArea[area];
		onApp(() -> {
			ui.PressedHUD(a.centerX(), a.centerY(), 0);
			ui.ReleasedHUD(a.centerX(), a.centerY(), 0);
		});
	}

	/** Registers (or logs in) and opens a session as the menu does, past the tutorial. */
	private static void enter(String name) throws Exception {
		LoginResponse login = new GateClient().register(name, "secret1");
		if (login.getStatus() != 0) { // known already
			login = new GateClient().login(name, "secret1");
		}
		CommonUserClient client = new CommonUserClient(login.getServers().get(0).getHttpurl());
		SessionView view = (SessionView) client.loginByKey(new C_LoginRequest(login.getKey(), true, "sign", 1, 0)).getBody();
		assertEquals(0, client.changeNike(view.getSessionId(), name));
		onApp(() -> {
			StaticsVariables.client = client;
			StaticsVariables.sessionView = view;
			StaticsVariables.file.loadData(0, client.getSaveData(view.getSessionId()));
			try { // every tutorial done
				for (Field step : Teach_Data.class.getFields()) {
					if (step.getType() == short.class) {
						step.setShort(StaticsVariables.savedata[0].teachData, (short) 20000);
					}
				}
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
			InterstellarCover.setST((byte) 47);
		});
	}

	/** On the placing screen: drags slot 0's ship onto the board, then taps start (area 1). */
	private static void placeAndStart() throws Exception {
		UI_PVP_Place place = InterstellarCover.pvp_place;
		onApp(() -> InterstellarCover.setST((byte) 61));
		drop(0, 210); // the middle of the board
		assertTrue("slot 0 is on the board", StaticsVariables.savedata[0].shipSlotData[0].isInGrids);
		tap(place, 1);
		frames(2000, () -> StaticsVariables.gameStatus == 62 && StaticsVariables.fightInfo != null);
		frames(20, () -> InterstellarCover.pvp_prepare.uiTime > 12);
	}

	/** Drags the ship of a slot from the slot list onto a grid of the placing board. */
	private static void drop(int slot, int grid) throws Exception {
		UI_PVP_Place place = InterstellarCover.pvp_place;
		onApp(() -> {
			CollisionArea slots = place.curHUDArea[4];
			float y = slots.y + 50 + place.slotDis * slot, boardX = place.gridXY[grid][0] - 14, boardY = place.gridXY[grid][1] - 14;
			place.PressedHUD(slots.centerX(), y, 0);
			place.MoveHUD(slots.centerX() - 30, y, 0);
			place.MoveHUD(boardX, boardY, 0);
			place.run();
			place.ReleasedHUD(boardX, boardY, 0);
		});
	}

	/** At the first rank the formation holds both starting ships, with the command the dock gives them (their Load). */
	@Test
	public void bothStartingShipsFitTheFirstRanksFormation() throws Exception {
		enter("Charlie");
		onApp(() -> {
			SaveData sd = StaticsVariables.savedata[0];
			int escort = 0;
			while (sd.storeCardsData.get(escort).type != 1010) { // the register save's second ship
				escort++;
			}
			UserBiz.shipCardToSlot(sd, escort, 1);
			for (int slot = 0; slot < 2; slot++) { // as the dock sets a slot's properties
				UserBiz.setSlotProp(sd, slot, 100, AllShip_Def.datas[AllShip_Def.getShipID(sd.shipSlotData[slot].type)].Load, 2000, 300);
			}
			InterstellarCover.setST((byte) 61);
		});
		drop(0, 210);
		drop(1, 216);
		assertTrue("the scout is on the board", StaticsVariables.savedata[0].shipSlotData[0].isInGrids);
		assertTrue("the escort is on the board", StaticsVariables.savedata[0].shipSlotData[1].isInGrids);
		// the slot list names them as their cards do (English)
		SaveData sd = StaticsVariables.savedata[0];
		assertEquals("Escort", sd.storeCardsData.get(sd.shipSlotData[1].getShipArraylistID(sd)).getShowShipName());
	}

	/** A tap on a ship on the placing board, with no drag, leaves the screen answering: the next ship is dragged on. */
	@Test
	public void aTapOnABoardShipLeavesThePlacingScreenAnswering() throws Exception {
		enter("Foxtrot");
		onApp(() -> {
			SaveData sd = StaticsVariables.savedata[0];
			int escort = 0;
			while (sd.storeCardsData.get(escort).type != 1010) {
				escort++;
			}
			UserBiz.shipCardToSlot(sd, escort, 1);
			for (int slot = 0; slot < 2; slot++) {
				UserBiz.setSlotProp(sd, slot, 100, AllShip_Def.datas[AllShip_Def.getShipID(sd.shipSlotData[slot].type)].Load, 2000, 300);
			}
			InterstellarCover.setST((byte) 61);
		});
		drop(0, 210);
		UI_PVP_Place place = InterstellarCover.pvp_place;
		onApp(() -> {
			int grid = 0;
			while (StaticsVariables.savedata[0].gridData.getAllGrids()[grid] < 0) {
				grid++;
			}
			place.PressedHUD(place.gridXY[grid][0], place.gridXY[grid][1], 0);
			place.ReleasedHUD(place.gridXY[grid][0], place.gridXY[grid][1], 0);
		});
		assertTrue("the scout stays on the board", StaticsVariables.savedata[0].shipSlotData[0].isInGrids);
		drop(1, 216);
		assertTrue("the escort is on the board", StaticsVariables.savedata[0].shipSlotData[1].isInGrids);
	}

	/** A ladder win counts on the stand-in too: after the next login the day's "Win 1 ladder battle" is done, so its Claim is taken. */
	@Test
	public void aLadderWinCountsForTheDayAfterTheNextLogin() throws Exception {
		enter("Delta");
		onApp(() -> {
			StaticsVariables.savedata[1] = SaveDataBiz.createRegisterDaveData(); // a robot
			StaticsVariables.selNetEnemyIndex = 1;
			InterstellarCover.pvp_play.pvpWin();
		});
		frames(2000, () -> StaticsVariables.savedata[0].userData.dailyWinPVPNum == 1);
		enter("Delta");
		int task = 0;
		while (TaskLogDayly_Def.datas[task].DaylyType != TaskBiz.DaylyTaskType.PVP) {
			task++;
		}
		assertEquals(TaskBiz.TaskState.FINISHED, StaticsVariables.savedata[0].taskData.dailyTaskState[task]);
	}

	@Test
	public void challengeFightAndSettle() throws Exception {
		enter("Bravo");
		placeAndStart(); // Bravo's formation is kept and he takes the first rank
		assertEquals(1, StaticsVariables.savedata[0].userData.pvpRank);

		enter("Alpha");
		placeAndStart();
		assertEquals(2, StaticsVariables.savedata[0].userData.pvpRank);
		assertEquals("Bravo", StaticsVariables.savedata[1].userData.getUser_nick());
		assertEquals(9, InterstellarCover.pvp_prepare.enemyNum);

		UI_PVP_Prepare prepare = InterstellarCover.pvp_prepare;
		tap(prepare, 13); // the first row: Bravo
		assertEquals(1, StaticsVariables.selNetEnemyIndex);
		MathUtils.random.setSeed(13);
		tap(prepare, 3); // challenge
		frames(2000, () -> StaticsVariables.gameStatus == 63 && InterstellarCover.pvp_play.uiTime > 5);
		SaveData enemy = StaticsVariables.savedata[1];
		assertTrue("Bravo's ship is loaded from his save", enemy.shipSlotData[0].isInGrids && enemy.shipSlotData[0].getType() > 0);
		assertEquals(2, com.ixrerel.role.AllRole.getShips(1).size() + com.ixrerel.role.AllRole.getShips(3).size());

		frames(90 * 60 + 400, () -> StaticsVariables.gameStatus == 66 || StaticsVariables.gameStatus == 67);
		assertTrue("a fleet was destroyed before the time ran out", InterstellarCover.pvp_play.playTime > 0);
		boolean won = StaticsVariables.gameStatus == 66;
		assertNotNull(StaticsVariables.pvpResult);
		assertEquals(won ? 1 : 2, StaticsVariables.pvpResult.afterMyPvpRank);
		assertEquals(won ? 2 : 1, StaticsVariables.pvpResult.afterEnemyPvpRank);
		assertEquals(StaticsVariables.pvpResult.afterMyPvpRank, StaticsVariables.savedata[0].userData.pvpRank);
		long repaired = StaticsVariables.savedata[0].storeCardsData.get(0).finishRepairDate;
		long full = PieceSynthesis_Def.datas[0].RepairTime * 1000L;
		assertTrue("the damaged ship is repaired in part of its full time: " + repaired,
				repaired > System.currentTimeMillis() && repaired < System.currentTimeMillis() + full);

		enter("Bravo2"); // a third player sees the new order
		onApp(() -> InterstellarCover.setST((byte) 62));
		frames(2000, () -> StaticsVariables.fightInfo != null);
		assertEquals(won ? "Alpha" : "Bravo", StaticsVariables.fightInfo.fightInfos.get(0).userData.getUser_nick());

		enter("Bravo"); // the defender's battle log on the tasks screen
		onApp(() -> {
			InterstellarCover.setST((byte) 73);
			InterstellarCover.dailyTask.setDailyTask_Label(1);
		});
		frames(2000, () -> StaticsVariables.fightMails.size() == 1);
		assertEquals(won ? "Alpha challenged you and won; your rank is now 2." : "Alpha challenged you and you held.",
				StaticsFunction.getBattleLogText(0));
	}
}
