/*
 * Shows a chat panel over either the big-mission screen or the world-battle map, depending on
 * lastGameStatus, and returns to that screen when closed. Each frame, paint and paintHUD draw the
 * underlying screen first and then the panel: channel tabs, the translate toggle, the message list
 * for the selected channel, the input line and the send button. Touch input goes through
 * PressedHUD, MoveHUD and ReleasedHUD, which hit-test curHUDArea and share chatY, pressHUDY and
 * pressHUDY2 to drag-scroll the list. The send button routes the typed text through sendChatStr,
 * which queues one client message for the selected channel.
 */
package com.ixrerel.ui;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.interstellar.net.ClientMessage;
import com.brivavan.interstellar.net.CommonUserClient;
import com.brivavan.interstellar.net.MessageManager;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.client.interstellar.C_sendChatMessage;
import com.brivavan.user.client.interstellar.Chat;
import com.brivavan.user.interstellar.Statics.StaticsFunction;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.main.InterstellarMain;
import com.ixrerel.utils.FCStatics;

public class UI_Chat extends AllUI {

	@Override
	public void init() {
		super.init();
		// The panel layout comes from frame 11 of action 0 of this sprite, and its collision
		// areas, placed around the half-screen point, become the hit areas used by both painting
		// and touch handling.
		curImgHUD = new Playerr(Sys.spriteRoot + "UI_lvselect", true, true,
				false);
		// Area indices used below: 0 and 9 close the panel, 2 is send, 3 is the input line, 4 and
		// 5 are the channel tabs, 6 is translate, 10 is the message list and 11 is the background.
		curHUDArea = curImgHUD.getAction(0).getFrameId(11)
				.getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
		// Each time the panel is initialised, the typed text is cleared and the list is scrolled
		// back to the bottom.
		text_聊天内容 = "";
		chatY = 0;

	}

	/**
	 * Scroll is reset only when the channel really changes, so tapping the current tab keeps the
	 * position; pressHUDY2 is synced so the next drag starts from zero.
	 */
	public void setChatChannel(byte ChatChannel) {
		if (chatChannel != ChatChannel) {
			chatChannel = ChatChannel;
			chatY = 0;
			pressHUDY2 = chatY;
		}
	}

	/**
	 * Only the world and guild channel values send anything; any other channel value falls through
	 * the switch and nothing is queued. Exceptions are printed and swallowed, so a failed send
	 * shows the user nothing.
	 */
	public void sendChatStr(String chatText, byte ChatChannel) {
		switch (ChatChannel) {
		case chatChannel_世界频道:
			try {
				C_sendChatMessage sendChat = new C_sendChatMessage();
				sendChat.content = chatText;
				// World chat wraps the text in a C_sendChatMessage body, sent with the session id
				// and no result body.
				ClientMessage cm = new ClientMessage(
						CommonUserClient.ResultBodyType.NONE,
						10130005,
						new Object[] { sessionView.getSessionId(), sendChat },
						null);
				MessageManager.putClientMessage(cm);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case chatChannel_帮派频道:
			try {
				String content = chatText;
				// Guild chat sends the raw string with its own request code, rather than a message
				// object.
				ClientMessage cm = new ClientMessage(
						CommonUserClient.ResultBodyType.NONE,
						10140001,
						new Object[] { sessionView.getSessionId(), content },
						null);
				MessageManager.putClientMessage(cm);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}

	@Override
	public void run() {
		super.run();
	}

	@Override
	public void paint(Graphics g) {
		// The screen the chat was opened from is painted underneath, so the panel looks like an
		// overlay; any other lastGameStatus leaves no background drawn.
		switch (lastGameStatus) {
		case ST_BIGMISSION:
			InterstellarCover.bigmission.paint(g);
			break;
		case ST_WORLDBATTLE_MAP:
			InterstellarCover.worldBattle_Map.paint(g);
			break;
		}
	}

	@Override
	public void paintHUD(Graphics g) {
		switch (lastGameStatus) {
		case ST_BIGMISSION:
			InterstellarCover.bigmission.paintHUD(g);
			break;
		case ST_WORLDBATTLE_MAP:
			InterstellarCover.worldBattle_Map.paintHUD(g);
			break;
		}
		drawMengban(g);
		drawMengban(g);
		// The panel frame is drawn at the screen centre, the same point the hit areas were
		// reformed around, so the art and the touch areas line up.
		curImgHUD.getAction(0).getFrameId(11).paintFrame(g, Global.scrWidth
				/ 2, Global.scrHeight / 2, 0, false, (float) 1,
				(float) 1);
		drawChatIcon(g);
		drawChat(g);
		drawBack(g);
	}

	private void drawChatIcon(Graphics g) {
		// Frame 1 shows the pressed look while area 0 is held, and frame 0 is shown otherwise.
		curImgHUD.getAction(21)
				.getFrameId(pressMenuHUD == 0 ? 1 : 0)
				.paintFrame(g, curHUDArea[0].centerX(),
						curHUDArea[0].centerY(), 0, true, (float) 1, (float) 1);
	}

	private void drawChat(Graphics g) {
		{
			// 背景框
			int widthCornerLR1 = curImgHUD.getAction(27).getFrameId(0)
					.getRectangle().getIntWidth() / 3;
			// Nine-patch corner insets are one third of the source frame's width and height; the
			// background stretches to fill area 11 and the message frame fills area 10.
			int heightCornerTB1 = curImgHUD.getAction(27).getFrameId(0)
					.getRectangle().getIntHeight() / 3;
			float centerX1 = curHUDArea[11].centerX();
			float centerY1 = curHUDArea[11].centerY();
			float width1 = curHUDArea[11].getWidth();
			float height1 = curHUDArea[11].getHeight();
			curImgHUD.getAction(27).getFrameId(0)
					.paintNinePatch(g, centerX1, centerY1, width1, height1,
							widthCornerLR1, heightCornerTB1);

			// 信息栏框
			int widthCornerLR2 = curImgHUD.getAction(20).getFrameId(1)
					.getRectangle().getIntWidth() / 3;
			int heightCornerTB2 = curImgHUD.getAction(20).getFrameId(1)
					.getRectangle().getIntHeight() / 3;
			float centerX2 = curHUDArea[10].centerX();
			float centerY2 = curHUDArea[10].centerY();
			float width2 = curHUDArea[10].getWidth();
			float height2 = curHUDArea[10].getHeight();
			curImgHUD.getAction(20).getFrameId(1)
					.paintNinePatch(g, centerX2, centerY2, width2, height2,
							widthCornerLR2, heightCornerTB2);
		}

		// Tab i uses hit area i + 4, the same offset ReleasedHUD subtracts to get the channel, and
		// frame 1 marks the selected channel.
		for (int i = 0; i < curLan.chatChannels.length; i++) {
			curImgHUD
					.getAction(30)
					.getFrameId(chatChannel == i ? 1 : 0)
					.paintFrame(g, curHUDArea[i + 4].centerX(),
							curHUDArea[i + 4].centerY(), 0, true, (float) 1,
							(float) 1);
			font.drawString(g, curLan.chatChannels[i],
					curHUDArea[i + 4].centerX(), curHUDArea[i + 4].centerY(),
					Graphics.HCENTER | Graphics.VCENTER, -16777216,
					-8334337, 20);
		}
		// Under English the translate label drops to size 14, presumably to fit the same button.
		int size1 = 20;
		if (isEN()) {
			size1 = 14;
		}

		// Area 6 shows frame 1 when auto-translate is on and frame 0 when it is off.
		curImgHUD
				.getAction(30)
				.getFrameId(localUserData.isAutoTranslate ? 1 : 0)
				.paintFrame(g, curHUDArea[6].centerX(),
						curHUDArea[6].centerY(), 0, true, (float) 1, (float) 1);
		font.drawString(g, curLan.translate, curHUDArea[6].centerX(),
				curHUDArea[6].centerY(), Graphics.HCENTER | Graphics.VCENTER,
				-16777216, -8334337, size1);

		switch (chatChannel) {
		case chatChannel_世界频道:
			draw世界频道(g);
			break;
		case chatChannel_帮派频道:
			draw军团频道(g);
			break;
		}

		// The input box takes its width from area 3, but its height from the source frame's own
		// height, and it is nudged 4 pixels down.
		int widthCornerLR3 = curImgHUD.getAction(28).getFrameId(0)
				.getRectangle().getIntWidth() / 3;
		int heightCornerTB3 = curImgHUD.getAction(28).getFrameId(0)
				.getRectangle().getIntHeight() / 3;
		float centerX3 = curHUDArea[3].centerX();
		float centerY3 = curHUDArea[3].centerY() + 4;
		float width3 = curHUDArea[3].getWidth();
		float height3 = curImgHUD.getAction(28).getFrameId(0).getRectangle()
				.getIntHeight();
		curImgHUD
				.getAction(28)
				.getFrameId(0)
				.paintNinePatch(g, centerX3, centerY3, width3, height3,
						widthCornerLR3, heightCornerTB3);
		// The user's nick and " : " prefix the input, and their measured width nameW places the
		// cursor or the typed text right after it.
		font.drawString(g, savedata[0].userData.getUser_nick() + " : ",
				curHUDArea[3].x + 20, centerY3, Graphics.LEFT
						| Graphics.VCENTER, -16777216,
				-8334337, 20);

		float nameW = font.getWidth(savedata[0].userData.getUser_nick() + " : ");
		// With AllTime advancing each tick, the cursor bar shows for 10 of every 20 ticks, and
		// only while nothing has been typed.
		if (AllTime % 20 < 10
				&& (text_聊天内容 == null || text_聊天内容.equals(""))) {
			font.drawString(g, "|", curHUDArea[3].x + 20 + nameW + 10,
					centerY3, Graphics.LEFT | Graphics.VCENTER, -1, -1, 20);

		} else if (text_聊天内容 != null && !text_聊天内容.equals("")) {
			// Typed text is clipped to a 740-wide strip so long input cannot spill past the box.
			clipF(g, curHUDArea[3].x + 20 + nameW,
					curHUDArea[3].centerY() - 15, 740, 30);
			font.drawString(g, text_聊天内容, curHUDArea[3].x + 20 + nameW,
					centerY3, Graphics.LEFT | Graphics.VCENTER, -1, 20);
			g.resetClip();
		}

		curImgHUD
				.getAction(29)
				.getFrameId(0)
				.paintFrame(g, curHUDArea[2].centerX() + 12,
						curHUDArea[2].centerY() + 5, 0, true, (float) 1,
						(float) 1);
		// While the send button is held, the same frame is drawn again with the extra flag set,
		// over the normal one.
		if (pressMenuHUD == 2)
			curImgHUD.getAction(29).getFrameId(0)
					.paintFrame(g, curHUDArea[2].centerX() + 12,
							curHUDArea[2].centerY() + 5, 0, true, (float) 1,
							(float) 1, true);
		font.drawString(g, curLan.fasong, curHUDArea[2].centerX() + 12,
				curHUDArea[2].centerY() + 5, Graphics.HCENTER
						| Graphics.VCENTER, -16777216,
				-8334337, 20);

	}

	private void draw世界频道(Graphics g) {
		// Nothing is drawn, and maxChatY is not updated, when the world list is null or empty.
		if (c_world_chats == null || c_world_chats.size() <= 0) {

		} else {

			// 消息
			int width = curHUDArea[10].getIntWidth();
			int height = curHUDArea[10].getIntHeight();
			// startYLine[i] holds the number of wrapped lines taken by all earlier messages, so
			// message i starts that many rows below the first.
			int[] startYLine = new int[c_world_chats.size()];
			int ziSize = 20;
			int perLineDis = 26;
			font.setSize(ziSize);
			int totalLine = 0;

			int i = 0;
			int clipW = width - 60;
			float bottomY = curHUDArea[10].bottom() - 10;
			// Each message takes width / clipW + 1 lines: with area 10 800 wide, clipW is 740, and
			// a 1000-pixel message gives 1000 / 740 + 1 = 2 lines.
			for (i = 0; i < c_world_chats.size(); i++) {
				Chat chat = c_world_chats.get(i);
				for (int j = 0; j < i; j++) {
					Chat chat2 = c_world_chats.get(j);
					startYLine[i] += (int) font.getWidth(chat2.fromNick + " : "
							+ chat2.getCurContext())
							/ clipW + 1;
				}
				totalLine += (int) font.getWidth(chat.fromNick + " : "
						+ chat.getCurContext()) / clipW + 1;
			}

			// Drawing is clipped to the list frame, so rows scrolled out of view are hidden.
			clipF(g, curHUDArea[10].x, curHUDArea[10].y + 2, width, height - 3);
			for (i = 0; i < c_world_chats.size(); i++) {
				Chat chat = c_world_chats.get(i);
				String text1 = chat.fromNick;
				String text2 = chat.fromNick + ":" + chat.getCurContext();
				// The block is anchored so its last line ends near bottomY, and a positive chatY
				// shifts it down to reveal older messages. With totalLine 3 and startYLine 2, y is
				// bottomY - 78 + 52 + 8 + chatY.
				font.drawBorderedStringMulti(
						g,
						text2,
						10 + curHUDArea[10].x,
						chatY
								+ (bottomY - perLineDis * totalLine + startYLine[i]
										* perLineDis + 8), Graphics.TOP | Graphics.LEFT,
						-16777216, -1, clipW);
				// The nick alone is drawn again over the start of the line, with a different last
				// colour value, so the sender stands out from the message.
				font.drawBorderedStringMulti(g, text1, curHUDArea[10].x + 10,
						(bottomY - perLineDis * totalLine + startYLine[i]
								* perLineDis + 8 + chatY), Graphics.TOP | Graphics.LEFT,
						-16777216, -8334337, clipW);
			}
			g.resetClip();

			{
				// maxChatY is how far the list can scroll. It is recomputed on every paint, so
				// toSide always clamps against the latest list.
				float totalHeight = totalLine * perLineDis;
				float kuangHeight = 494;
				maxChatY = totalHeight - kuangHeight;
				// The scrollbar appears only when the content is taller than the 494 visible
				// pixels. For 38 lines the content is 988 high, bili is 0.5 and maxChatY is 494.
				float bili = kuangHeight / totalHeight;
				if (bili < 1) {
					{
						curImgHUD
								.getAction(32)
								.getFrameId(0)
								.paintFrame(g, curHUDArea[10].right() - 6,
										curHUDArea[10].bottom(), 0, true,
										(float) 1, (float) 1);
					}
					float scaleY = bili;
					// The thumb scale is floored at 0.03 so it stays visible on very long
					// histories.
					if (scaleY <= 0.03f)
						scaleY = 0.03f;
					// At chatY 0 the thumb sits at the bottom, and at chatY equal to maxChatY it
					// rises by (1 - scaleY) * height. With scaleY 0.5 and height 500, that is 250
					// pixels.
					curImgHUD
							.getAction(32)
							.getFrameId(1)
							.paintFrame(
									g,
									curHUDArea[10].right() - 6,
									curHUDArea[10].bottom() - chatY
											/ maxChatY * (1 - scaleY) * height,
									0, true, scaleY, (float) 1);
				}
			}
		}
	}

	private void draw军团频道(Graphics g) {
		// Uses the same layout and scrollbar logic as the world channel, but reads c_legion_chats
		// and shares chatY and maxChatY with it.
		if (c_legion_chats == null || c_legion_chats.size() <= 0) {

		} else {

			// 消息
			int width = curHUDArea[10].getIntWidth();
			int height = curHUDArea[10].getIntHeight();
			int[] startYLine = new int[c_legion_chats.size()];
			int ziSize = 20;
			int perLineDis = 26;
			font.setSize(ziSize);
			int totalLine = 0;

			int i = 0;
			int clipW = width - 60;
			float bottomY = curHUDArea[10].bottom() - 10;
			for (i = 0; i < c_legion_chats.size(); i++) {
				Chat chat = c_legion_chats.get(i);
				for (int j = 0; j < i; j++) {
					Chat chat2 = c_legion_chats.get(j);
					startYLine[i] += (int) font.getWidth(chat2.fromNick + " : "
							+ chat2.getCurContext())
							/ clipW + 1;
				}
				totalLine += (int) font.getWidth(chat.fromNick + " : "
						+ chat.getCurContext()) / clipW + 1;
			}

			clipF(g, curHUDArea[10].x, curHUDArea[10].y + 2, width, height - 3);
			for (i = 0; i < c_legion_chats.size(); i++) {
				Chat chat = c_legion_chats.get(i);
				String text1 = chat.fromNick;
				String text2 = chat.fromNick + ":" + chat.getCurContext();
				font.drawBorderedStringMulti(
						g,
						text2,
						10 + curHUDArea[10].x,
						chatY
								+ (bottomY - perLineDis * totalLine + startYLine[i]
										* perLineDis + 8), Graphics.TOP | Graphics.LEFT,
						-16777216, -1, clipW);
				font.drawBorderedStringMulti(g, text1, curHUDArea[10].x + 10,
						(bottomY - perLineDis * totalLine + startYLine[i]
								* perLineDis + 8 + chatY), Graphics.TOP | Graphics.LEFT,
						-16777216, -8334337, clipW);
			}
			g.resetClip();

			{
				float totalHeight = totalLine * perLineDis;
				float kuangHeight = 494;
				maxChatY = totalHeight - kuangHeight;
				float bili = kuangHeight / totalHeight;
				if (bili < 1) {
					{
						curImgHUD
								.getAction(32)
								.getFrameId(0)
								.paintFrame(g, curHUDArea[10].right() - 6,
										curHUDArea[10].bottom(), 0, true,
										(float) 1, (float) 1);
					}
					float scaleY = bili;
					if (scaleY <= 0.03f)
						scaleY = 0.03f;
					curImgHUD
							.getAction(32)
							.getFrameId(1)
							.paintFrame(
									g,
									curHUDArea[10].right() - 6,
									curHUDArea[10].bottom() - chatY
											/ maxChatY * (1 - scaleY) * height,
									0, true, scaleY, (float) 1);
				}
			}

		}
	}

	private void drawFree(Graphics g) {
		curImgHUD.getAction(26).getFrameId(pressMenuHUD == 1 ? 1 : 0)
				.paintFrame(g, curHUDArea[1].centerX(),
						curHUDArea[1].centerY(), 0, true, (float) 1, (float) 1);
	}

	/**
	 * The second draw with the extra flag set gives the back button its pressed look while area 9
	 * is held.
	 */
	private void drawBack(Graphics g) {
		curImgHUD.getAction(31).getFrameId(0)
				.paintFrame(g, curHUDArea[9].centerX(),
						curHUDArea[9].centerY(), 0, true, (float) 1, (float) 1);
		if (pressMenuHUD == 9) {
			curImgHUD.getAction(31)
					.getFrameId(0)
					.paintFrame(g, curHUDArea[9].centerX(),
							curHUDArea[9].centerY(), 0, true, (float) 1,
							(float) 1, true);
		}
	}

	public float moveHUDY;
	/**
	 * Y of the press that started a drag, or -1 when the press was outside the message list.
	 */
	public float pressHUDY;
	/**
	 * Scroll offset at the end of the last drag, used as the base for the next drag.
	 */
	public float pressHUDY2;
	/**
	 * Content height minus the visible height; zero or negative means there is nothing to scroll.
	 */
	public float maxChatY;

	@Override
	public void Pressed(float x, float y, int pointer) {

	}

	@Override
	public void Released(float x, float y, int pointer) {

	}

	@Override
	public void Move(float x, float y, int pointer) {

	}

	@Override
	public void PressedHUD(float x, float y, int pointer) {
		// The area under the press is remembered so ReleasedHUD acts only when the release lands
		// on that same area.
		pressMenuHUD = getPointNum(curHUDArea, x, y, (byte) 1);
		// Resetting to -1 disables MoveHUD scrolling unless this press is inside the message list.
		pressHUDY = -1;
		switch (pressMenuHUD) {
		case 10:
			pressHUDY = y;
			break;
		}
	}

	@Override
	public void ReleasedHUD(float x, float y, int pointer) {
		int point = getPointNum(curHUDArea, x, y, (byte) 2);
		if (point == pressMenuHUD)
			switch (point) {
			// Area 0 and area 9 both leave the panel: the world-battle map returns through
			// goToMap2, and every other status goes back to the big mission.
			case 0:
				switch (lastGameStatus) {
				case ST_WORLDBATTLE_MAP:
					InterstellarCover.worldBattle_Map.goToMap2();
					break;
				default:
					InterstellarCover.setST(ST_BIGMISSION);
					break;
				}
				break;
			case 1:

				break;
			case 2:
				// Empty or null input does nothing. Text that StaticsFunction.isOutLength reports
				// as over 100 opens dialog 92 instead of being sent.
				if (text_聊天内容 != null && !text_聊天内容.equals("")) {
					if (StaticsFunction.isOutLength(text_聊天内容, 100)) {
						StaticsVariables.setDialog((byte) 92);
					} else if (Gdx.app.getType() == Application.ApplicationType.Desktop
							&& text_聊天内容
									.equals("cehuadevoneqianduandevtwohouduandevthreemeishudevfour")
							&& FCStatics.isTest) {
						// This branch is taken only on the desktop build, with FCStatics.isTest
						// set and the input equal to one fixed test string, and it opens the cheat
						// panel instead of sending.
						InterstellarCover.setST(ST_CHEAT);
					} else {
						// The typed text is not cleared here after sending.
						sendChatStr(text_聊天内容, chatChannel);
					}
				}
				break;
			case 3:
				// Opens platform text input with request 1110, but only when isCanInput allows it.
				if (isCanInput())
					InterstellarMain.handler.input(1110);
				break;
			case 4:
			case 5: {
				// Area 4 selects channel 0 (world) and area 5 selects channel 1 (guild).
				setChatChannel((byte) (point - 4));
				break;
			}
			case 6: {
				// The toggle is saved at once, so the setting survives a restart.
				StaticsVariables.localUserData.isAutoTranslate = !StaticsVariables.localUserData.isAutoTranslate;
				StaticsVariables.file.saveUserData();
				break;
			}
			case 9:
				switch (lastGameStatus) {
				case ST_WORLDBATTLE_MAP:
					InterstellarCover.worldBattle_Map.goToMap2();
					break;
				default:
					InterstellarCover.setST(ST_BIGMISSION);
					break;
				}
				break;

			}
		// Runs after every release, even on a miss, so the next drag continues from the current
		// scroll offset.
		pressHUDY2 = chatY;
		pressMenuHUD = -1;

	}

	@Override
	public void MoveHUD(float x, float y, int pointer) {
		// The scroll follows the finger: the new offset is the previous offset plus how far the
		// finger moved since the press, clamped by toSide.
		if (pressHUDY >= 0) {
			chatY = y - pressHUDY;
			chatY += pressHUDY2;
			toSide();
		}

	}

	/**
	 * Clamps chatY to 0..maxChatY. For example, 600 becomes 494 when maxChatY is 494, and any
	 * value becomes 0 when the list fits without scrolling.
	 */
	public void toSide() {
		if (chatY <= 0) {
			chatY = 0;
		}
		if (maxChatY > 0 && chatY >= maxChatY) {
			chatY = maxChatY;
		} else if (maxChatY <= 0) {
			chatY = 0;
		}
	}

	/**
	 * Distance the message list is shifted down from its bottom-anchored position; 0 shows the
	 * newest messages.
	 */
	public float chatY;

	/**
	 * Channel ids double as tab indices, so tab area i + 4 maps to channel i.
	 */
	public final byte chatChannel_世界频道 = 0;
	public final byte chatChannel_帮派频道 = 1;
	public final byte chatChannel_GM频道 = 2;
	public byte chatChannel = chatChannel_世界频道;
}
