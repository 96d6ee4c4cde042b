package com.ixrerel.utils;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** Chat translation against a service on a free port, found through the setting translate.url. */
public class TranslateUtilTest {

	@Test
	public void translatesThroughTheSetServiceAndGivesEmptyOnRefusal() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/tr", ex -> {
			String[] q = ex.getRequestURI().getRawQuery().split("&");
			boolean ok = q.length == 2 && URLDecoder.decode(q[0], StandardCharsets.UTF_8).equals("text=你好 & 再见")
					&& q[1].equals("to=en");
			byte[] body = (ok ? " Hello & goodbye\n" : "no").getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(ok ? 200 : 503, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		String old = System.getProperty(TranslateUtil.URL_PROPERTY);
		System.setProperty(TranslateUtil.URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/tr");
		try {
			assertEquals("Hello & goodbye", TranslateUtil.translate("你好 & 再见", "en"));
			assertEquals("", TranslateUtil.translate("你好", "zh-TW"));
		} finally {
			if (old == null) {
				System.clearProperty(TranslateUtil.URL_PROPERTY);
			} else {
				System.setProperty(TranslateUtil.URL_PROPERTY, old);
			}
			server.stop(0);
		}
	}
}
