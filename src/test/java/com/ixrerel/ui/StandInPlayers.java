package com.ixrerel.ui;

import static org.mockito.Mockito.mock;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.client.GateClient;
import com.brivavan.engine.Global;
import com.brivavan.engine.HeadlessGdx;
import com.brivavan.engine.Sys;
import com.brivavan.interstellar.net.ClientMessage;
import com.brivavan.interstellar.net.CommonUserClient;
import com.brivavan.interstellar.net.MessageManager;
import com.brivavan.msg.LoginResponse;
import com.brivavan.server.StandInServer;
import com.brivavan.user.client.interstellar.C_LoginRequest;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.serverMessage.SessionView;
import com.me.save_load.GameFile;
import com.ixrerel.handler.BrivaVanHandler;
import com.ixrerel.lan.CN;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.main.InterstellarMain;
import com.ixrerel.music.SoundPlayerUtil;
import com.ixrerel.utils.FCStatics;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The screens' world for tests: headless libGDX, the stand-in on a free port, the screens that
 * the reply handlers reach (chat, legion, dialog), and players that log in as UI_SelServer2 does.
 * Queued requests are sent by {@link #pump()}, as the message thread would, and their replies
 * handled on the render thread before it returns.
 */
final class StandInPlayers {
	final HeadlessApplication app;
	final StandInServer server;
	private final String host = FCStatics.SERVER_HOST;

	StandInPlayers() throws Exception {
		app = HeadlessGdx.start();
		Global.setScreenResolution(1280, 720); // as InterstellarMain.initGameSettings
		Global.setHUDResolution(1280, 720);
		server = new StandInServer(0).start();
		FCStatics.SERVER_HOST = "http://127.0.0.1:" + server.getPort() + "/gate/actionServlet";
		StaticsVariables.curLan = new CN();
		Sys.setLanguage(0);
		StaticsVariables.sound = new SoundPlayerUtil();
		StaticsVariables.file = mock(GameFile.class);
		InterstellarMain.handler = mock(BrivaVanHandler.class);
		StageApplicationAdapter.instance = mock(StageApplicationAdapter.class);
		InterstellarCover.dialog = new UI_Dialog();
		InterstellarCover.chat = new UI_Chat();
		InterstellarCover.cheat = new UI_Cheat();
		InterstellarCover.legion = new UI_Legion();
		InterstellarCover.charts = new UI_Rank();
		InterstellarCover.teach = new UI_Teach();
		MessageManager.queue.clear();
	}

	/** Registers name and makes it the player on this machine, with nick as its name. */
	void enter(String name, String nick) throws Exception {
		LoginResponse login = new GateClient().register(name, "secret1");
		if (login.getStatus() != 0) {
			login = new GateClient().login(name, "secret1");
		}
		StaticsVariables.client = new CommonUserClient(login.getServers().get(0).getHttpurl());
		SessionView view = (SessionView) StaticsVariables.client
				.loginByKey(new C_LoginRequest(login.getKey(), true, "sign", 1, 0)).getBody();
		StaticsVariables.client.changeNike(view.getSessionId(), nick);
		view.sd = StaticsVariables.client.getSaveData(view.getSessionId());
		StaticsVariables.sessionView = view;
		StaticsVariables.savedata[0] = view.sd;
		StaticsVariables.dialogType = 0;
		MessageManager.queue.clear();
	}

	/** Sends every queued request, newest first as the message thread does, and handles the replies. */
	void pump() throws InterruptedException {
		ClientMessage cm;
		while ((cm = MessageManager.queue.poll()) != null) {
			MessageManager.parseAndCircle(cm);
			final CountDownLatch done = new CountDownLatch(1);
			Gdx.app.postRunnable(done::countDown);
			if (!done.await(10, TimeUnit.SECONDS)) {
				throw new AssertionError("reply not handled");
			}
		}
	}

	/** Presses and releases HUD area i of the screen. */
	static void tap(AllUI ui, int i) {
		ui.PressedHUD(ui.curHUDArea[i].centerX(), ui.curHUDArea[i].centerY(), 0);
		ui.ReleasedHUD(ui.curHUDArea[i].centerX(), ui.curHUDArea[i].centerY(), 0);
	}

	void close() {
		FCStatics.SERVER_HOST = host;
		server.stop();
		app.exit();
	}
}
