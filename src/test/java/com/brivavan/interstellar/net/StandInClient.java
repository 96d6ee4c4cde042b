package com.brivavan.interstellar.net;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.brivavan.engine.HeadlessGdx;
import com.brivavan.msg.LoginResponse;
import com.brivavan.server.StandInServer;
import com.brivavan.user.client.interstellar.C_LoginRequest;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.data.SaveData;
import com.ixrerel.lan.EN;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.main.InterstellarDesktop;
import com.ixrerel.main.InterstellarMain;
import com.ixrerel.music.SoundPlayerUtil;
import com.ixrerel.ui.AllUI;
import com.ixrerel.ui.UI_Assemble;
import com.ixrerel.ui.UI_Dialog;
import com.ixrerel.ui.UI_Dock;
import com.ixrerel.ui.UI_Info;
import com.ixrerel.ui.UI_SignIn;
import com.ixrerel.ui.UI_Skill;
import com.ixrerel.ui.UI_Tasks;
import com.ixrerel.ui.UI_Logo;
import com.ixrerel.utils.FCStatics;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Test support: a headless client with every table loaded (as the logo screen loads them), logged
 * in to a stand-in on a free port as the server screen does, that runs queued messages as
 * MessageManager's thread does.
 */
public final class StandInClient {
	public static HeadlessApplication app;
	public static StandInServer server;

	private StandInClient() {
	}

	/** Logs a new player in (savedata[0] is its save). */
	public static void login(String name) throws Exception {
		start();
		MessageManager.queue.clear();
		enter(StaticsVariables.gateClient.register(name, "pw"));
	}

	/** Starts the headless client, its tables and screens, and the stand-in, once per JVM. */
	public static synchronized void start() throws IOException {
		if (app != null && Gdx.app != app) { // another test class ran its own app since
			app = HeadlessGdx.start();
		}
		if (app == null) {
			app = HeadlessGdx.start();
			StaticsVariables.curLan = new EN();
			UI_Logo logo = new UI_Logo();
			logo.init();
			while (logo.uiTime < 9) {
				logo.run();
			}
			server = new StandInServer(0).start();
			FCStatics.SERVER_HOST = "http://127.0.0.1:" + server.getPort() + "/gate/actionServlet";
			StaticsVariables.sound = new SoundPlayerUtil(); // as InterstellarMain.create, on mock audio
			InterstellarMain.handler = new InterstellarDesktop(); // the desktop's platform answers
			InterstellarCover.dialog = new UI_Dialog(); // the screens the callbacks refresh
			InterstellarCover.info = new UI_Info();
			InterstellarCover.dock = new UI_Dock();
			InterstellarCover.assemble = new UI_Assemble();
			InterstellarCover.skill = new UI_Skill();
			InterstellarCover.dailyTask = new UI_Tasks();
			InterstellarCover.signIn = new UI_SignIn();
		}
	}

	/** Logs the same player in again, as the server screen does after a restart. */
	public static void relogin() throws Exception {
		LoginResponse last = StaticsVariables.loginResponse;
		enter(StaticsVariables.gateClient.login(last.getUsername(), last.getPassword()));
	}

	private static void enter(LoginResponse r) throws Exception {
		StaticsVariables.loginResponse = r;
		StaticsVariables.client = new CommonUserClient(r.getServers().get(0).getHttpurl());
		run(new ClientMessage(CommonUserClient.ResultBodyType.SESSIONVIEW, 10070013,
				new Object[] { new C_LoginRequest(r.getKey(), true, "", 0, 0) }, null));
		StaticsVariables.savedata[0] = StaticsVariables.sessionView.getSd(); // as GameFile.loadData
		StaticsVariables.setDialog((byte) 0);
	}

	/** Sends the message and waits until its reply has been handled on the render thread. */
	public static void run(ClientMessage cm) throws InterruptedException {
		MessageManager.parseAndCircle(cm);
		settle();
	}

	/** Waits until what was posted to the render thread so far has run. */
	public static void settle() throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		Gdx.app.postRunnable(done::countDown);
		assertTrue("reply handled", done.await(10, TimeUnit.SECONDS));
	}

	/** Runs every message the screens have queued, as MessageManager's thread does; returns how many. */
	public static int drain() throws InterruptedException {
		int n = 0;
		for (ClientMessage cm; (cm = MessageManager.queue.poll()) != null; n++) {
			run(cm);
		}
		return n;
	}

	/** Taps HUD area k of the screen as a finger does: press and release at its centre. */
	public static void tap(AllUI ui, int k) {
		float x = ui.curHUDArea[k].centerX();
		float y = ui.curHUDArea[k].centerY();
		ui.PressedHUD(x, y, 0);
		ui.ReleasedHUD(x, y, 0);
	}

	/** Opens dialog type (its buttons load on the render thread) and taps its OK button (area 2). */
	public static void confirm(int type) throws InterruptedException {
		StaticsVariables.setDialog((byte) type);
		settle();
		tap(InterstellarCover.dialog, 2);
	}

	/** The save the stand-in keeps for the logged-in player. */
	public static SaveData serverSave() {
		return StaticsVariables.client.getSaveData(StaticsVariables.sessionView.getSessionId());
	}
}
