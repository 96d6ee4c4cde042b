package com.ixrerel.main;

import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.spy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.math.MathUtils;
import com.brivavan.engine.HeadlessGdx;
import com.brivavan.interstellar.net.CommonUserClient;
import com.brivavan.interstellar.net.Message;
import com.brivavan.interstellar.net.MessageManager;
import com.brivavan.msg.LoginResponse;
import com.brivavan.server.StandInServer;
import com.brivavan.user.client.interstellar.C_LoginRequest;
import com.brivavan.user.serverMessage.SessionView;
import com.ixrerel.ui.AllUI;
import com.brivavan.user.interstellar.Statics.GameState;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.data.SaveData;
import com.ixrerel.utils.FCStatics;

import java.util.function.BooleanSupplier;

/**
 * The whole program headless, as the desktop start joins it: InterstellarMain with the desktop's
 * handler, driven frame by frame at 30 frames a second of game time, against the server stand-in
 * on a free port.
 */
public final class HeadlessGame {
	public static StandInServer server;
	public static InterstellarMain main;
	private static HeadlessApplication app;

	private HeadlessGame() {
	}

	/** Starts the stand-in and the game, seeds GameRandom and runs the logo screen to the menu. */
	public static void start(long seed) throws Exception {
		if (main != null) {
			MathUtils.random.setSeed(seed);
			return;
		}
		server = new StandInServer(0).start();
		FCStatics.SERVER_HOST = "http://127.0.0.1:" + server.getPort() + "/gate/actionServlet";
		app = HeadlessGdx.start();
		// the test's thread is the render thread: it runs the posted runnables, then a frame
		app.exit();
		Thread.sleep(100);
		// Box2D steps by the frame's delta: a fixed one makes the run repeat
		MockGraphics graphics = new MockGraphics() {
			@Override
			public float getDeltaTime() {
				return 1 / 30f;
			}

			@Override
			public GL20 getGL20() {
				return Gdx.gl20;
			}
		};
		HeadlessApplication fixed = spy(app);
		doReturn(graphics).when(fixed).getGraphics();
		Gdx.app = fixed;
		Gdx.graphics = graphics;
		MathUtils.random.setSeed(seed);
		main = new InterstellarMain(new InterstellarDesktop());
		main.create();
		main.setFps(0);
		until(() -> StaticsVariables.gameStatus == GameState.ST_MENU, 200);
	}

	/**
	 * Registers and logs in as the server screen's OK does; returns when the login answer is in. A
	 * nick given is set on the stand-in first, as the new player's name screen does.
	 */
	public static void login(String name, String nick) {
		StaticsVariables.gateClient.register(name, "secret1");
		if (nick != null) {
			LoginResponse gate = StaticsVariables.gateClient.login(name, "secret1");
			CommonUserClient client = new CommonUserClient(gate.getServers().get(0).getHttpurl());
			Message opened = client.loginByKey(new C_LoginRequest(gate.getKey(), true, "", 1, 0));
			client.changeNike(((SessionView) opened.getBody()).getSessionId(), nick);
		}
		StaticsVariables.loginResponse = StaticsVariables.gateClient.login(name, "secret1");
		StaticsVariables.curServerIndex = 0;
		StaticsVariables.isLoginSuccess = true;
		byte before = StaticsVariables.gameStatus;
		InterstellarCover.selServer2.server2LoginServerSuccess();
		until(() -> StaticsVariables.gameStatus != before, 300);
	}

	/** A tap on a screen's HUD area, pressed and released on its centre. */
	public static void tapHUD(AllUI ui, int area) {
		float x = ui.curHUDArea[area].centerX();
		float y = ui.curHUDArea[area].centerY();
		ui.PressedHUD(x, y, 0);
		ui.ReleasedHUD(x, y, 0);
	}

	/** A tap on the screen's map layer at x, y. */
	public static void tap(AllUI ui, float x, float y) {
		ui.Pressed(x, y, 0);
		ui.Released(x, y, 0);
	}

	/** A touch on the HUD at x, y through the program's dispatch (dialogs, tutorial, screen). */
	public static void touch(float x, float y) {
		waitOutRequests();
		InterstellarCover.instance.HUDPointerPressed(x, y, 0);
		InterstellarCover.instance.HUDPointerReleased(x, y, 0);
	}

	/** Like a player, waits while a request (a heartbeat too) is in flight: the game takes no touches then. */
	private static void waitOutRequests() {
		waitWhile(InterstellarCover::isCircle);
	}

	/** Waits, five seconds at most, while busy holds. */
	private static void waitWhile(BooleanSupplier busy) {
		for (int t = 0; t < 1000 && busy.getAsBoolean(); t++) {
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** A touch on the map layer at x, y through the program's dispatch. */
	public static void touchMap(float x, float y) {
		waitOutRequests();
		InterstellarCover.instance.pointerPressed(x, y, 0);
		InterstellarCover.instance.pointerReleased(x, y, 0);
	}

	/**
	 * Runs n frames. Before each it waits while a request is with the stand-in, as a frame then
	 * meets the answer at the same point whatever the stand-in's speed: a seed gives one run.
	 */
	public static void frames(int n) {
		for (int i = 0; i < n; i++) {
			waitWhile(() -> !MessageQueueIdle());
			app.executeRunnables();
			main.render();
		}
	}

	/** Runs frames until cond holds, failing after max frames. */
	public static void until(BooleanSupplier cond, int max) {
		until(cond, max, true);
	}

	/** As until, failing after max frames only when must is set. */
	public static void until(BooleanSupplier cond, int max, boolean must) {
		for (int i = 0; i < max && !cond.getAsBoolean(); i++) {
			frames(1);
		}
		if (must && !cond.getAsBoolean()) {
			throw new AssertionError("not reached in " + max + " frames; state " + StaticsVariables.gameStatus);
		}
	}

	private static boolean MessageQueueIdle() {
		return MessageManager.queue.isEmpty() && StaticsVariables.isCircle != 0;
	}

	/** The player's save on this machine. */
	public static SaveData sd() {
		return StaticsVariables.savedata[0];
	}

	/** The player's save as the stand-in keeps it. */
	public static SaveData kept() {
		return StaticsVariables.client.getSaveData(StaticsVariables.sessionView.getSessionId());
	}

	/** Waits until every queued message has been answered and its answer handled. */
	public static void settle() {
		try {
			Thread.sleep(150); // the message thread wakes and takes the message
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
		until(() -> MessageManager.queue.isEmpty() && StaticsVariables.isCircle != 0, 300);
		frames(2);
	}
}
