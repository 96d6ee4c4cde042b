/*
 * Runs CommonUserClient against an in-process JDK HttpServer on a loopback port the system picks.
 * Each test writes beans with their own write. read() wraps them as a zero int status plus body,
 * gzipped by GZipUtil, and stores that as the server's next reply. The client then parses it as a
 * given ResultBodyType, and the result is written again and compared byte for byte with what was
 * sent. The static reply and path are shared between the test thread and the handler thread, so
 * one request at a time is assumed.
 */
package com.brivavan.interstellar.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.brivavan.engine.util.SerializableBean;
import com.brivavan.interstellar.net.CommonUserClient.ResultBodyType;
import com.brivavan.legion.AddRequest;
import com.brivavan.legion.GuildInfo;
import com.brivavan.legion.S_GetGuildAddRequest;
import com.brivavan.legion.S_GuildChatInfo;
import com.brivavan.legion.S_GuildInfos;
import com.brivavan.legion.S_PlayerAddGuildRequests;
import com.brivavan.user.client.interstellar.BattleInfo;
import com.brivavan.user.client.interstellar.Chat;
import com.brivavan.user.client.interstellar.GZipUtil;
import com.brivavan.user.client.interstellar.GuildMemberRankItem;
import com.brivavan.user.client.interstellar.GuildRankItem;
import com.brivavan.user.client.interstellar.RankInfo;
import com.brivavan.user.client.interstellar.S_GetRanks;
import com.brivavan.user.client.interstellar.S_GetTaskInfo;
import com.brivavan.user.client.interstellar.S_RegisterPayOrder;
import com.brivavan.user.client.interstellar.WaveRankInfo;
import com.brivavan.user.entity.FightInfo;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Replies written by the beans' own write, answered by a logic server on a free port as gzip of an
 * int status and the body, and read back through CommonUserClient's reader for the reply type.
 */
public class CommonUserClientTest {
	private static HttpServer server;
	private static String url;
	/**
	 * Set before each request and read on the server's handler thread; volatile makes the new
	 * reply visible there.
	 */
	private static volatile byte[] reply;
	/**
	 * The request path the client actually used, which can differ from the one built into url.
	 */
	private static volatile String path;

	@BeforeClass
	public static void start() throws IOException {
		// Port 0 lets the system pick a free port, read back below; backlog 0 takes the system
		// default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			path = ex.getRequestURI().getPath();
			// The request body is read to its end and dropped; only the path is checked.
			ex.getRequestBody().readAllBytes();
			byte[] r = reply;
			// The content length is the exact reply size; closing the response body ends the
			// exchange.
			ex.sendResponseHeaders(200, r.length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(r);
			}
		});
		server.start();
		// The client is given /logic, yet the rank test expects the request at /logics, so the
		// client changes the path for that call.
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/logic";
	}

	@AfterClass
	public static void stop() {
		server.stop(0);
	}

	/** The beans' own write, after an element count when the reply is a list. */
	private static byte[] body(boolean counted, Object... beans) throws IOException {
		// counted mirrors list replies: an int element count first, then each bean; a single-bean
		// reply has no count.
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(bo);
		if (counted) {
			d.writeInt(beans.length);
		}
		for (Object b : beans) {
			((SerializableBean) b).write(d);
		}
		return bo.toByteArray();
	}

	/** What the client makes of a status-0 reply carrying body, read as type. */
	private static Object read(ResultBodyType type, byte[] body) throws IOException {
		// The status goes first as a big-endian int, then the body, and the whole is gzipped
		// before the handler serves it.
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(raw);
		d.writeInt(0);
		d.write(body);
		reply = GZipUtil.compress(raw.toByteArray());
		// Every read sends the same number and session string; only type changes how the client
		// parses the body.
		Message m = new CommonUserClient(url).sendAndReader(type, 10020015, "session");
		assertEquals(type.name(), 0, m.getStatus());
		return m.getBody();
	}

	private static RankInfo rank() {
		RankInfo r = new RankInfo();
		r.user_nick = "Nova";
		r.rankLv = 7;
		r.num_挑战 = 3;
		r.pvpWinCount = 12;
		return r;
	}

	private static WaveRankInfo wave() {
		WaveRankInfo w = new WaveRankInfo();
		w.user_nick = "Orion";
		w.wave_count = 42;
		w.completion_time = 123456789L;
		return w;
	}

	@Test
	public void rankAndBattleListsReadBackAsWritten() throws IOException {
		FightInfo f = new FightInfo();
		f.maxCombat = 9000;
		f.maxCombatShipSlotType = 1030;
		f.userData.pvpWinCount = 5;
		f.gridData.allGrids[21] = 2;
		BattleInfo b = new BattleInfo();
		b.attack_user_id = 77L;
		b.time = 1700000000000L;
		b.defenders_win = 2;
		b.text.id = 3;
		b.text.arguments.add("Nova");

		// A default RankInfo beside a filled one checks that unset fields round-trip as well.
		byte[] ranks = body(true, rank(), new RankInfo());
		RankInfo[] r = (RankInfo[]) read(ResultBodyType.RANKINFO_ARRARY, ranks);
		assertEquals("/logics", path);
		assertEquals("Nova", r[0].user_nick);
		// Writing the parsed array again and matching the original bytes shows every field was
		// read, and in order, not just user_nick.
		assertArrayEquals(ranks, body(true, (Object[]) r));

		byte[] waves = body(true, wave());
		assertArrayEquals(waves, body(true, (Object[]) read(ResultBodyType.WAVERANKINFO_ARRAY, waves)));
		byte[] fights = body(true, f, new FightInfo());
		assertArrayEquals(fights, body(true, (Object[]) read(ResultBodyType.FIGHTINFO_ARRAY, fights)));
		byte[] battles = body(true, b);
		// This type comes back as an ArrayList rather than an array, so it is turned into an array
		// before being written again.
		ArrayList<?> got = (ArrayList<?>) read(ResultBodyType.BATTLEINFO_ARRAYLIST, battles);
		assertEquals("Nova", ((BattleInfo) got.get(0)).text.arguments.get(0));
		assertArrayEquals(battles, body(true, got.toArray()));
	}

	@Test
	public void guildRankAndOrderRepliesReadBackAsWritten() throws IOException {
		GuildInfo g = new GuildInfo();
		g.id = 8;
		g.name = "Vega";
		g.memersNumber = 20;
		g.notice_招募公告 = "join us";
		S_GuildInfos guilds = new S_GuildInfos();
		guilds.guildInfos.add(g);
		AddRequest a = new AddRequest();
		a.playerId = 55L;
		a.guildId = 8;
		a.nickName = "Nova";
		a.message = "hi";
		S_GetGuildAddRequest waiting = new S_GetGuildAddRequest();
		waiting.addRequests.add(a);
		S_PlayerAddGuildRequests mine = new S_PlayerAddGuildRequests();
		mine.addRequests.add(a);
		Chat c = new Chat();
		c.fromUserId = 55L;
		c.fromNick = "Nova";
		c.content = "hello";
		S_GuildChatInfo chat = new S_GuildChatInfo();
		chat.guildId = 8;
		chat.chats.add(c);
		GuildRankItem gr = new GuildRankItem();
		gr.guildName = "Vega";
		gr.metal = 1.5f;
		GuildMemberRankItem mr = new GuildMemberRankItem();
		mr.nickName = "Nova";
		mr.honorValue = 300;
		S_GetRanks ranks = new S_GetRanks();
		ranks.pvpRanking.add(rank());
		ranks.waveRanking.add(wave());
		ranks.guildRanking.add(gr);
		ranks.guildMemberRanking.add(mr);
		S_RegisterPayOrder order = new S_RegisterPayOrder();
		order.payOrderId = "order-1";
		S_GetTaskInfo task = new S_GetTaskInfo();
		task.dailyMapInTime = 60000;

		// Each row pairs a reply type with a bean of the class that type must produce; none of
		// these replies carries a count.
		Object[][] cases = { { ResultBodyType.S_GuildInfos, guilds },
				{ ResultBodyType.S_GETGUILDADDREQUEST, waiting },
				{ ResultBodyType.S_PlayerAddGuildRequests, mine }, { ResultBodyType.S_GuildChatInfo, chat },
				{ ResultBodyType.S_GetRanks, ranks }, { ResultBodyType.S_RegisterPayOrder, order },
				{ ResultBodyType.S_GetTaskInfo, task } };
		for (Object[] k : cases) {
			byte[] sent = body(false, k[1]);
			Object got = read((ResultBodyType) k[0], sent);
			// Comparing the classes with assertSame requires that exact class, not a subclass or a
			// look-alike.
			assertSame(k[0].toString(), k[1].getClass(), got.getClass());
			assertArrayEquals(k[0].toString(), sent, body(false, got));
		}
	}

	@Test
	public void unansweredRequestGivesStatusMinus100() throws IOException {
		int port;
		// Binding port 0 and closing the socket at once leaves a port with no listener, so the
		// client's connection is refused.
		try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			port = s.getLocalPort();
		}
		// The failed connection comes back as a Message with status -100 instead of an exception;
		// this call passes no session string.
		Message m = new CommonUserClient("http://127.0.0.1:" + port + "/logic").sendAndReader(ResultBodyType.LONG, 10070003);
		assertEquals(-100, m.getStatus());
	}
}
