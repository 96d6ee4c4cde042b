package com.ixrerel.main.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.brivavan.client.GateClient;
import com.brivavan.engine.HeadlessGdx;
import com.brivavan.interstellar.net.CommonUserClient;
import com.brivavan.msg.LoginResponse;
import com.brivavan.server.StandInServer;
import com.brivavan.user.client.interstellar.C_LoginRequest;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.serverMessage.SessionView;
import com.ixrerel.lan.CN;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.music.SoundPlayerUtil;
import com.ixrerel.ui.UI_Dialog;
import com.ixrerel.utils.FCStatics;
import com.ixrerel.utils.GameMath;

import org.junit.Test;

/** Job 17 against the stand-in: the heartbeat, its failures, and the server time the map reads. */
public class BeatThreadTest {

	@Test
	public void beatKeepsTheSessionAndALostSessionOpensTheNetworkDialog() throws Exception {
		HeadlessApplication app = HeadlessGdx.start();
		StandInServer server = new StandInServer(0).start();
		String host = FCStatics.SERVER_HOST;
		FCStatics.SERVER_HOST = "http://127.0.0.1:" + server.getPort() + "/gate/actionServlet";
		try {
			LoginResponse login = new GateClient().register("beat1", "secret1");
			StaticsVariables.curLan = new CN();
			StaticsVariables.sound = new SoundPlayerUtil();
			InterstellarCover.dialog = new UI_Dialog();
			StaticsVariables.client = new CommonUserClient(login.getServers().get(0).getHttpurl());
			StaticsVariables.sessionView = (SessionView) StaticsVariables.client
					.loginByKey(new C_LoginRequest(login.getKey(), true, "sign", 1, 0)).getBody();

			long before = System.currentTimeMillis();
			long serverTime = GameMath.nowServerMilliisTime();
			assertTrue(serverTime >= before && serverTime <= System.currentTimeMillis());

			BeatThread beat = new BeatThread();
			// Seeded at 5, so the assertion below shows that a good beat resets the counter rather
			// than leaving it alone.
			BeatThread.failBeatNum = 5;
			beat.setBeat();
			assertEquals(0, BeatThread.failBeatNum);

			// A session id the server doesn't know makes each following beat fail; dialogType is
			// cleared first, so the checks see only what the beats set.
			StaticsVariables.sessionView.sessionId = "lost";
			StaticsVariables.dialogType = 0;
			beat.setBeat();
			beat.setBeat();
			assertEquals(2, BeatThread.failBeatNum);
			assertEquals(0, StaticsVariables.dialogType);
			// Two failures leave the dialog unset, and the third is the one the test expects to
			// set type 87.
			beat.setBeat();
			assertEquals(87, StaticsVariables.dialogType);
		} finally {
			FCStatics.SERVER_HOST = host;
			// These are statics, so they are reset even when an assertion above fails.
			BeatThread.failBeatNum = 0;
			StaticsVariables.dialogType = 0;
			server.stop();
			app.exit();
		}
	}
}
