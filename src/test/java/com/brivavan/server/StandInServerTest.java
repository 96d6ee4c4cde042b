package com.brivavan.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.brivavan.client.GateClient;
import com.brivavan.interstellar.net.CommonUserClient;
import com.brivavan.interstellar.net.Message;
import com.brivavan.msg.LoginResponse;
import com.brivavan.user.client.interstellar.C_LoginRequest;
import com.brivavan.user.serverMessage.SessionView;
import com.ixrerel.utils.FCStatics;

import org.junit.Test;

/** The server stand-in on a free port, driven by the client's own GateClient and CommonUserClient. */
public class StandInServerTest {

	@Test
	public void registerLogInAndKeepTheName() throws Exception {
		StandInServer server = new StandInServer(0).start();
		String host = FCStatics.SERVER_HOST;
		FCStatics.SERVER_HOST = "http://127.0.0.1:" + server.getPort() + "/gate/actionServlet";
		try {
			GateClient gate = new GateClient();
			assertEquals(0, gate.register("pilot1", "secret1").getStatus());
			assertEquals(202, gate.register("pilot1", "other1").getStatus());
			assertNotEquals(0, gate.login("pilot1", "wrong1").getStatus());
			assertNotEquals(0, gate.login("nobody1", "secret1").getStatus());

			LoginResponse login = gate.login("pilot1", "secret1");
			assertEquals(0, login.getStatus());
			assertEquals(1, login.getServers().size());

			CommonUserClient client = new CommonUserClient(login.getServers().get(0).getHttpurl());
			Message opened = client.loginByKey(new C_LoginRequest(login.getKey(), true, "sign", 1, 0));
			assertEquals(0, opened.getStatus());
			String session = ((SessionView) opened.getBody()).getSessionId();
			assertTrue(client.getServerTime() > 0);

			assertEquals(0, client.changeNike(session, "Nova"));
			assertEquals("Nova", client.getSaveData(session).userData.getUser_nick());
			assertEquals(1, gate.login("pilot1", "secret1").getLastloginserverid());
		} finally {
			FCStatics.SERVER_HOST = host;
			server.stop();
		}
	}
}
