/*
 * Tests HttpConnUtil and GZipUtil: one test posts to an HTTP server on a free loopback port and
 * reads a gzip reply made of an int status and a UTF string, while the other feeds short or broken
 * bytes and checks that null or empty data comes back, not an exception.
 */
package com.brivavan.user.client.interstellar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;

import org.junit.Test;

/** The logic server's reply path: a POST answered by gzip of an int status and a body. */
public class HttpConnUtilTest {

	@Test
	public void gzipReplyIsReadAsStatusAndBody() throws Exception {
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(raw);
		dos.writeInt(0);
		dos.writeUTF("星际 body");
		// The reply is written with writeInt then writeUTF and gzipped by the same GZipUtil the
		// client unpacks with, so the read side must take the int first and then the string.
		final byte[] reply = GZipUtil.compress(raw.toByteArray());
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			// The posted int is read to the end before answering, and the length sent is the exact
			// size of the gzip bytes.
			ex.getRequestBody().readAllBytes();
			ex.sendResponseHeaders(200, reply.length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(reply);
			}
		});
		server.start();
		try {
			HttpURLConnection conn = HttpConnUtil.connect("http://127.0.0.1:" + server.getAddress().getPort() + "/s");
			new DataOutputStream(conn.getOutputStream()).writeInt(10070003);
			DataInputStream din = HttpConnUtil.getGzipDataInputStream(conn.getInputStream());
			assertEquals(0, din.readInt());
			assertEquals("星际 body", din.readUTF());
			HttpConnUtil.close(conn);
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void shortOrCorruptRepliesGiveNoData() throws Exception {
		// Three raw bytes give no data stream, and a null input gives null from the gzip reader as
		// well.
		assertNull(HttpConnUtil.getDataInputStream(new ByteArrayInputStream(new byte[] { 1, 2, 3 })));
		assertNull(HttpConnUtil.getGzipDataInputStream(null));
		// Five bytes that are not gzip uncompress to an empty array, not an exception, and the
		// gzip reader likewise returns a stream with nothing available.
		assertArrayEquals(new byte[0], GZipUtil.uncompress(new byte[] { 1, 2, 3, 4, 5 }));
		DataInputStream din = HttpConnUtil.getGzipDataInputStream(new ByteArrayInputStream(new byte[] { 1, 2, 3, 4, 5 }));
		assertEquals(0, din.available());
	}
}
