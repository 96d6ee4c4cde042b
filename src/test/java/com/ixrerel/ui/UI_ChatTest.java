/*
 * Tests world chat, translation, broadcasts, the cheat screen and ship-name broadcasts on one
 * shared StandInPlayers world, which is built once for the class and closed at the end. Each test
 * enters a player, opens the chat screen with openChat, and taps HUD areas to act. It then pumps
 * the message queue so that replies are handled before the assertions run. Two players are entered
 * in turn to show that a line reaches another player through the server. The tests share static
 * state, so whatever one of them changes (Gdx.app, isTest, the translate property, auto-translate)
 * is put back in a finally block.
 */
package com.ixrerel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.user.client.interstellar.Chat;
import com.brivavan.user.interstellar.Statics.StaticsFunction;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.data.SaveData;
import com.brivavan.user.interstellar.data.StorageCard_Data;
import com.brivavan.user.interstellar.def.BroadcastText_Def;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.main.InterstellarDesktop;
import com.ixrerel.main.InterstellarMain;
import com.ixrerel.main.thread.TranslationThread;
import com.ixrerel.utils.FCStatics;
import com.ixrerel.utils.TranslateUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Job 13: world chat, translation, broadcasts and the cheat screen, two players on the stand-in. */
public class UI_ChatTest {
	/**
	 * One server and headless app serve all tests; enter falls back to login when registration
	 * returns a non-zero status, so chat4 and chat5 can be entered twice.
	 */
	private static StandInPlayers world;

	@BeforeClass
	public static void start() throws Exception {
		world = new StandInPlayers();
	}

	@AfterClass
	public static void stop() {
		world.close();
	}

	private static UI_Chat openChat() {
		// Both chat lists are emptied, so last(i) sees only lines that arrive during the current
		// test.
		StaticsVariables.c_world_chats.clear();
		StaticsVariables.c_legion_chats.clear();
		StaticsVariables.gameStatus = 47;
		InterstellarCover.setST((byte) 84);
		return InterstellarCover.chat;
	}

	/** The i-th newest line held. */
	private static Chat last(int i) {
		// i counts back from the end: last(0) is the newest line and last(1) the one before; an i
		// past the start throws.
		return StaticsVariables.c_world_chats.get(StaticsVariables.c_world_chats.size() - 1 - i);
	}

	private static void send(UI_Chat chat, String line) throws InterruptedException {
		StaticsVariables.text_聊天内容 = line;
		// Area 2 sends the text held in text_聊天内容, and pump returns only once the reply has been
		// handled on the render thread.
		StandInPlayers.tap(chat, 2);
		world.pump();
	}

	@Test
	public void worldLineReachesTheOtherPlayerTranslatedAndBroadcastsScroll() throws Exception {
		world.enter("chat1", "Nova");
		UI_Chat chat = openChat();
		send(chat, "hello");
		assertEquals("", StaticsVariables.text_聊天内容);
		assertEquals("Nova", last(0).fromNick);
		StaticsFunction.sendBroadcast(0, new ArrayList<String>(Arrays.asList("Nova", "Vega", "Star")));
		// a PvP win's, as UI_PVP_Play_Function sends it: the winner, the loser, the winner's rank
		StaticsFunction.sendBroadcast(1, new ArrayList<String>(Arrays.asList("Nova", "Rigel", "3")));
		world.pump();

		// openChat empties the lists after the switch of player, so hello at last(1) can only have
		// come back from the server.
		world.enter("chat2", "Orion");
		chat = openChat();
		send(chat, "hi Nova");
		Chat hello = last(1);
		assertEquals("hello", hello.getCurContext());
		assertEquals("hi Nova", last(0).content);

		// translation on: the thread asks the stand-in, the line shows the translated text
		String url = System.getProperty(TranslateUtil.URL_PROPERTY);
		// The earlier value of the property is kept, so that finally can restore it or clear it.
		System.setProperty(TranslateUtil.URL_PROPERTY, "http://127.0.0.1:" + world.server.getPort() + "/translate");
		// Auto-translate starts off, so the assertion after the tap on area 6 shows that the tap
		// turned it on.
		StaticsVariables.localUserData.isAutoTranslate = false;
		Thread translating = new Thread(new TranslationThread());
		translating.setDaemon(true);
		translating.start();
		try {
			StandInPlayers.tap(chat, 6);
			assertTrue(StaticsVariables.localUserData.isAutoTranslate);
			// Polls up to 100 times, 100 ms apart (about 10 seconds), for the background thread to
			// fill the translated text.
			for (int i = 0; i < 100 && hello.getAfterTranslateContentCN().isEmpty(); i++) {
				Thread.sleep(100);
			}
			assertEquals("[zh-CN] hello", hello.getCurContext());
		} finally {
			StaticsVariables.localUserData.isAutoTranslate = false;
			StaticsVariables.gameStatus = 47;
			if (url == null) {
				System.clearProperty(TranslateUtil.URL_PROPERTY);
			} else {
				System.setProperty(TranslateUtil.URL_PROPERTY, url);
			}
		}

		// the other player's broadcast arrives with the login's fetch and is written from the table
		BroadcastText_Def.load();
		InterstellarCover.initBroadCast();
		world.pump();
		// b is the newest broadcast; the two sent in this test are b - 1 and b.
		int b = StaticsVariables.broadCastMessages.broadCasts.size() - 1;
		// the client's queue is a stack: two sent at once may arrive either way round
		List<String> texts = Arrays.asList(StaticsFunction.getBroadcastText(b - 1), StaticsFunction.getBroadcastText(b));
		assertTrue(texts.contains("Nova 获得了 Vega！"));
		assertTrue(texts.contains("Nova 在竞技场击败了 Rigel，排名升至第 3 名！"));
	}

	@Test
	public void broadcastShowsANameWithADollarSignAsWritten() throws Exception {
		world.enter("chat5", "Cash$");
		// The nickname carries a '$', and the expected text shows it unchanged.
		StaticsFunction.sendBroadcast(0, new ArrayList<String>(Arrays.asList("Cash$", "Vega", "Star")));
		world.pump();
		BroadcastText_Def.load();
		InterstellarCover.initBroadCast();
		world.pump();
		int b = StaticsVariables.broadCastMessages.broadCasts.size() - 1;
		assertEquals("Cash$ 获得了 Vega！", StaticsFunction.getBroadcastText(b));
	}

	@Test
	public void cheatLineOpensTheCheatScreenOnlyOnTheDesktopWithATestServer() throws Exception {
		world.enter("chat3", "Vega");
		UI_Chat chat = openChat();
		String cheat = "cehuadevoneqianduandevtwohouduandevthreemeishudevfour";
		// The assertion below shows the line did not open the cheat screen: the status is still
		// 84.
		send(chat, cheat); // headless is not the desktop: the line goes out as chat
		assertEquals(84, StaticsVariables.gameStatus);
		Application real = Gdx.app;
		FCStatics.isTest = true; // the desktop's server "本地"
		// Gdx.app becomes a mock that reports Desktop, with isTest on; finally restores both right
		// after the tap, so later tests see the headless app again.
		Gdx.app = mock(Application.class);
		when(Gdx.app.getType()).thenReturn(Application.ApplicationType.Desktop);
		try {
			StaticsVariables.text_聊天内容 = cheat;
			// No pump: the switch to status 83 is asserted straight after the tap.
			StandInPlayers.tap(chat, 2);
		} finally {
			Gdx.app = real;
			FCStatics.isTest = false;
		}
		assertEquals(83, StaticsVariables.gameStatus);
		// On the cheat screen, area 3 sets cheat option 3 and a refresh time of 5, and area 9 goes
		// back to chat status 84.
		StandInPlayers.tap(InterstellarCover.cheat, 3);
		assertTrue(StaticsVariables.cheatOptions[3]);
		assertEquals(5, StaticsVariables.totalFreshTime);
		StandInPlayers.tap(InterstellarCover.cheat, 9);
		assertEquals(84, StaticsVariables.gameStatus);
	}

	@Test
	public void tooLongLineOpensDialog92AndIsNotSent() throws Exception {
		world.enter("chat4", "Lyra");
		UI_Chat chat = openChat();
		char[] line = new char[67];
		Arrays.fill(line, '星'); // 67 x 1.5 = 100.5, over the chat's 100
		send(chat, new String(line));
		assertEquals(92, StaticsVariables.dialogType);
		// The line that was turned down never reaches the world list.
		assertEquals(0, StaticsVariables.c_world_chats.size());
		// At the same 1.5 per character, 22 characters make 33, over 32, and 21 make 31.5, within
		// it.
		assertTrue(StaticsFunction.isOutLength(new String(line, 0, 22), 32)); // recruiting notice
		assertTrue(!StaticsFunction.isOutLength(new String(line, 0, 21), 32));
	}

	/** The first name of a ship of quality 5 or more is broadcast to every player. */
	@Test
	public void firstNameOfAGreatShipIsBroadcast() throws Exception {
		world.enter("chat4", "Lyra");
		SaveData sd = StaticsVariables.savedata[0];
		// The ship in the player's current slot is found through that slot's index into the stored
		// cards.
		StorageCard_Data ship = sd.storeCardsData.get(sd.shipSlotData[sd.userData.getCurSlot()].getShipArraylistID(sd));
		ship.type = 1050; // the flagship, of quality 5
		// The mocked stage instance is kept and set again after InterstellarMain is built, so that
		// later tests still see the mock.
		StageApplicationAdapter stage = StageApplicationAdapter.instance;
		new InterstellarMain(InterstellarMain.handler).change战舰名称("Aurora");
		StageApplicationAdapter.instance = stage;
		world.pump();
		BroadcastText_Def.load();
		// With the text table loaded, the broadcast fetch is pumped, and the newest broadcast must
		// be the one naming the ship.
		InterstellarCover.initBroadCast();
		world.pump();
		int last = StaticsVariables.broadCastMessages.broadCasts.size() - 1;
		assertEquals("Lyra 获得了 " + ship.getName() + "！", StaticsFunction.getBroadcastText(last));
	}

	/** The same first name typed into the desktop's ship-name prompt is broadcast too. */
	@Test
	public void firstNameOfAGreatShipTypedOnTheDesktopIsBroadcast() throws Exception {
		world.enter("chat5", "Vega");
		SaveData sd = StaticsVariables.savedata[0];
		StorageCard_Data ship = sd.storeCardsData.get(sd.shipSlotData[sd.userData.getCurSlot()].getShipArraylistID(sd));
		ship.type = 1050;
		InterstellarDesktop desktop = new InterstellarDesktop();
		// input(1070) is called first; the listener then takes the typed name, and the name must
		// end up on the current ship.
		desktop.input(1070);
		desktop.textInputListener.input("Aurora");
		world.pump();
		assertEquals("Aurora", ship.getShipName());
		BroadcastText_Def.load();
		InterstellarCover.initBroadCast();
		world.pump();
		int last = StaticsVariables.broadCastMessages.broadCasts.size() - 1;
		assertEquals("Vega 获得了 " + ship.getName() + "！", StaticsFunction.getBroadcastText(last));
	}
}
