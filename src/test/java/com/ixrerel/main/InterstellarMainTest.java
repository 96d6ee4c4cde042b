package com.ixrerel.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.files.FileHandle;
import com.brivavan.engine.HeadlessGdx;
import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Rectangle;
import com.brivavan.interstellar.net.ClientMessage;
import com.brivavan.interstellar.net.CommonUserClient;
import com.brivavan.interstellar.net.MessageManager;
import com.brivavan.server.StandInServer;
import com.brivavan.user.interstellar.Statics.GameState;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.data.LocalUser_Data;
import com.ixrerel.lan.CN;
import com.ixrerel.lan.EN;
import com.ixrerel.ui.UI_Setup;
import com.ixrerel.utils.FCStatics;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The desktop start to the main menu, headless: InterstellarMain with the desktop's handler, a
 * frame at a time, against the stand-in on a free port. Touches and keys go in through the input
 * processor the program registers, typed text through the desktop's text listener. The tests run
 * in name order, each going on from where the last one left the game.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class InterstellarMainTest {
	private static HeadlessApplication app;
	private static StandInServer server;
	private static String host;
	private static FileHandle save;
	private static InterstellarDesktop desktop;
	private static InputProcessor input;

	@BeforeClass
	public static void start() throws Exception {
		HeadlessGdx.homeOfItsOwn(); // this machine's first start
		server = new StandInServer(0).start();
		server.announce("Fleet week", "Double rewards");
		host = FCStatics.SERVER_HOST;
		// what the desktop's server dialog sets for its preselected entry
		FCStatics.SERVER_HOST = "http://127.0.0.1:" + server.getPort() + "/gate/actionServlet";
		desktop = new InterstellarDesktop();
		final InterstellarMain main = new InterstellarMain(desktop);
		app = new HeadlessApplication(new ApplicationAdapter() {
			@Override
			public void create() {
				HeadlessGdx.mockGL();
				// the window the desktop opens: 1280x720
				Gdx.graphics = spy(Gdx.graphics);
				when(Gdx.graphics.getWidth()).thenReturn(1280);
				when(Gdx.graphics.getHeight()).thenReturn(720);
				when(Gdx.graphics.getGL20()).thenReturn(Gdx.gl20);
				// keeps the input processor the program registers
				Gdx.input = mock(Input.class);
				doAnswer(call -> input = call.getArgument(0)).when(Gdx.input).setInputProcessor(any());
				save = Gdx.files.external("Android/data/brivavan/Interstellar/USERDATA_");
				StaticsVariables.localUserData = new LocalUser_Data();
				main.create();
			}

			@Override
			public void render() {
				main.render();
			}
		});
	}

	@AfterClass
	public static void stop() {
		FCStatics.SERVER_HOST = host;
		server.stop();
		app.exit();
	}

	/** Runs r on the render thread, as the window's events are, and waits for it. */
	private static void onRenderThread(Runnable r) {
		CountDownLatch done = new CountDownLatch(1);
		Gdx.app.postRunnable(() -> {
			r.run();
			done.countDown();
		});
		try {
			assertTrue(done.await(20, TimeUnit.SECONDS));
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	/** Waits, frame after frame, until the game is in state st, for 20 seconds at most. */
	private static void frames(int st) {
		for (int i = 0; i < 200 && StaticsVariables.gameStatus != st; i++) {
			frames(1, true);
		}
		assertEquals(st, StaticsVariables.gameStatus);
	}

	private static void frames(int n, boolean any) {
		for (int i = 0; i < n; i++) {
			onRenderThread(() -> {
			});
		}
	}

	/**
	 * A click on the middle of area r (screen pixels, y down), then a frame. Like a player, it waits
	 * while a request is in flight, when the game takes no touches.
	 */
	private static void click(final Rectangle r) {
		final boolean[] done = new boolean[1];
		for (int i = 0; i < 200 && !done[0]; i++) {
			onRenderThread(() -> {
				if (!InterstellarCover.isCircle()) {
					int x = (int) r.centerX(), y = (int) r.centerY();
					input.touchDown(x, y, 0, Input.Buttons.LEFT);
					input.touchUp(x, y, 0, Input.Buttons.LEFT);
					done[0] = true;
				}
			});
		}
		frames(2, true);
	}

	/** What the next start reads: the local save GameFile wrote, read as GameFile reads it. */
	private static LocalUser_Data saved() {
		LocalUser_Data d = new LocalUser_Data();
		try (DataInputStream in = new DataInputStream(save.read())) {
			d.read(in);
		} catch (IOException e) {
			throw new AssertionError(e);
		}
		return d;
	}

	/** Types text into the prompt the last input field opened. */
	private static void type(String text) {
		onRenderThread(() -> desktop.textInputListener.input(text));
	}

	/** Types text into field and sees it refused with the dialog, which is then closed. */
	private static void refused(Rectangle field, String text, int dialog) {
		click(field);
		type(text);
		assertEquals(dialog, StaticsVariables.dialogType);
		StaticsVariables.setDialog((byte) 0);
	}

	@Test
	public void a_logoLoadingThenLanguageChoiceKeptInTheSave() {
		frames(2);
		frames(20, true);
		assertTrue(InterstellarCover.selLanguage.isVisible());
		click(InterstellarCover.selLanguage.curHUDArea[0]);
		assertEquals(2, Sys.getLan());
		assertTrue(StaticsVariables.curLan instanceof EN);
		assertEquals(2, StaticsVariables.localUserData.selLanguage);
		assertEquals("kept in the save for the next start", 2, saved().selLanguage);
	}

	@Test
	public void b_backKeyOnTheMenuAsksToLeave() {
		onRenderThread(() -> input.keyUp(Input.Keys.BACK));
		assertEquals(86, StaticsVariables.dialogType);
		frames(10, true);
		click(InterstellarCover.dialog.curHUDArea[1]); // cancel
		assertEquals(0, StaticsVariables.dialogType);
		assertEquals(GameState.ST_MENU, StaticsVariables.gameStatus);
	}

	@Test
	public void c_registerWithTheInputChecks() {
		click(InterstellarCover.menu.curArea[0]); // start: no account on this machine yet
		frames(GameState.ST_LOGIN);
		click(InterstellarCover.login.curHUDArea[5]);
		frames(GameState.ST_REGIST);
		StaticsVariables.text_注册账号 = "";
		click(InterstellarCover.regist.curHUDArea[6]);
		assertEquals("an empty account is caught before the gate", 32, StaticsVariables.dialogType);
		StaticsVariables.setDialog((byte) 0);

		refused(InterstellarCover.regist.curHUDArea[2], "bad name!", 89);
		refused(InterstellarCover.regist.curHUDArea[2], "abcdefghijklmnopq", 92);
		assertEquals("", StaticsVariables.text_注册账号);
		click(InterstellarCover.regist.curHUDArea[2]);
		type("pilot01");
		click(InterstellarCover.regist.curHUDArea[3]);
		type("secret1");
		click(InterstellarCover.regist.curHUDArea[6]);
		frames(GameState.ST_SELSERVER2);
		assertEquals("pilot01", StaticsVariables.localUserData.getUserName());
	}

	@Test
	public void d_enterTheServerNameAndHead() {
		frames(10, true);
		click(InterstellarCover.selServer2.curHUDArea[4]);
		frames(GameState.ST_PLAYERNAME);
		refused(InterstellarCover.playerName.curHUDArea[1], "Nova Star", 90);
		click(InterstellarCover.playerName.curHUDArea[1]);
		type("Nova");
		click(InterstellarCover.playerName.curHUDArea[4]);
		frames(GameState.ST_SELHEAD);
		click(InterstellarCover.selHead.curHUDArea[4]);
		click(InterstellarCover.selHead.curHUDArea[15]);
		assertEquals("Nova", StaticsVariables.savedata[0].userData.getUser_nick());
		assertEquals(2, StaticsVariables.savedata[0].userData.commonUser.user_avatar);
		// a new player goes on to the tutorial's first battle
		frames(GameState.ST_PVP_LOAD);
	}

	/** Sends the steps the tutorial sends when the player has been through it. */
	private static void finishTutorial() {
		onRenderThread(() -> {
			String session = StaticsVariables.sessionView.getSessionId();
			MessageManager.putClientMessage(new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10010103, new Object[] { session, (short) 11840 }, null));
			MessageManager.putClientMessage(new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10010095, new Object[] { session, (short) 10000 }, null));
		});
		for (int i = 0; i < 100 && StaticsVariables.savedata[0].teachData.getTeach_mission_step() < 10000; i++) {
			frames(1, true);
		}
	}

	@Test
	public void e_mainMenuAnnouncementSettingsAndLogOut() {
		finishTutorial();
		onRenderThread(() -> InterstellarCover.setST(GameState.ST_BIGMISSION));
		frames(GameState.ST_SHOWAFFICHE);
		assertEquals("Fleet week", InterstellarCover.bigmission.curAffiche.title);
		// read until it is marked seen and no older copy of the save is still on its way
		for (int i = 0; i < 100 && (StaticsVariables.savedata[0].userData.maxAfficeID != 1 || !MessageManager.queue.isEmpty()); i++) {
			frames(1, true);
		}
		assertEquals("the announcement is marked seen", 1, StaticsVariables.savedata[0].userData.maxAfficeID);
		click(InterstellarCover.showAffiche.curHUDArea[0]);
		frames(GameState.ST_SIGNIN); // the month's sign-in comes next, once a day
		onRenderThread(() -> input.keyUp(Input.Keys.BACK));
		frames(GameState.ST_BIGMISSION);
		onRenderThread(() -> input.keyUp(Input.Keys.BACK));
		assertEquals("back on the main menu asks to leave", 86, StaticsVariables.dialogType);
		frames(10, true);
		click(InterstellarCover.dialog.curHUDArea[1]);

		click(InterstellarCover.bigmission.curHUDArea[6]);
		frames(GameState.ST_SETUP);
		UI_Setup setup = InterstellarCover.setup;
		click(setup.curHUDArea[3]);
		assertEquals("music off", 0f, StaticsVariables.localUserData.musicSize, 0f);
		click(setup.curHUDArea[4]);
		assertEquals("sound off", 0f, StaticsVariables.localUserData.soundSize, 0f);
		click(setup.curHUDArea[6]);
		assertEquals(setup.LABEL_帮助说明, setup.label);
		click(setup.curHUDArea[0]);
		assertEquals(setup.LABEL_主页, setup.label);
		click(setup.curHUDArea[7]);
		frames(10, true);
		click(InterstellarCover.selLanguage.curHUDArea[1]);
		assertTrue(StaticsVariables.curLan instanceof CN);
		assertEquals(0, StaticsVariables.localUserData.selLanguage);

		click(setup.curHUDArea[8]);
		assertEquals(45, StaticsVariables.dialogType);
		frames(10, true);
		click(InterstellarCover.dialog.curHUDArea[2]);
		frames(GameState.ST_MENU);
		assertTrue(StaticsVariables.localUserData.isLogOff());
		LocalUser_Data saved = saved();
		assertEquals("the save keeps the settings", 0, saved.selLanguage);
		assertEquals(0f, saved.musicSize, 0f);
		assertTrue(saved.isLogOff());
	}

	@Test
	public void f_logInAgainAsAPlayerWhoHasBeenThroughTheTutorial() {
		frames(20, true);
		click(InterstellarCover.menu.curArea[0]); // logged off: to the login screen
		frames(GameState.ST_LOGIN);
		click(InterstellarCover.login.curHUDArea[3]);
		type("wrong1");
		click(InterstellarCover.login.curHUDArea[6]);
		assertEquals("a wrong password is refused", 29, StaticsVariables.dialogType);
		StaticsVariables.setDialog((byte) 0);
		click(InterstellarCover.login.curHUDArea[3]);
		type("secret1");
		click(InterstellarCover.login.curHUDArea[6]);
		frames(GameState.ST_SELSERVER2);
		frames(10, true);
		click(InterstellarCover.selServer2.curHUDArea[4]);
		frames(GameState.ST_BIGMISSION);
		assertEquals("Nova", StaticsVariables.savedata[0].userData.getUser_nick());
		assertEquals("the version check found this version current", 0, StaticsVariables.isForceUpdateVersion);
	}
}
