/*
 * Fills in cached translations of world and legion chat messages every half second while the chat
 * screen is open and auto-translate is on. Both lists get the same pass: a message goes to
 * TranslateUtil.translate only when its cached text for the current language is null or empty.
 * Each message is therefore translated at most once per language, unless that result comes back
 * empty.
 */
package com.ixrerel.main.thread;

import com.brivavan.engine.Sys;
import com.brivavan.user.client.interstellar.Chat;
import com.brivavan.user.interstellar.Statics.GameState;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.ixrerel.utils.TranslateUtil;

public class TranslationThread extends StaticsVariables implements Runnable {

	@Override
	public void run() {
		while (true) {
			try {
				// Both lists must exist before either is processed, even though each is walked
				// separately.
				if (c_world_chats != null && c_legion_chats != null
						&& gameStatus == GameState.ST_CHAT
						&& localUserData.isAutoTranslate) {
					for (int i = 0; i < c_world_chats.size(); i++) {
						Chat chat = c_world_chats.get(i);
						boolean isContinue = false;
						// Messages containing ':', '/' or '=' are skipped and never translated.
						for (int j = 0; j < chat.content.length(); j++) {
							if (chat.content.charAt(j) == ':'
									|| chat.content.charAt(j) == '/'
									|| chat.content.charAt(j) == '=') {
								isContinue = true;
								break;
							}
						}
						if (isContinue) {
							continue;
						}
						// Language 0 maps to zh-CN, 1 to zh-TW and 2 to en; any other value leaves
						// the message untranslated.
						switch (Sys.getLan()) {
						case 0:
							if (chat.getAfterTranslateContentCN() == null
									|| chat.getAfterTranslateContentCN().equals(
											"")) {
								chat.setAfterTranslateContentCN(TranslateUtil
										.translate(chat.content, "zh-CN"));
							}
							break;
						case 1:
							if (chat.getAfterTranslateContentTW() == null
									|| chat.getAfterTranslateContentTW().equals(
											"")) {
								chat.setAfterTranslateContentTW(TranslateUtil
										.translate(chat.content, "zh-TW"));
							}
							break;

						case 2:
							if (chat.getAfterTranslateContentEN() == null
									|| chat.getAfterTranslateContentEN().equals(
											"")) {
								chat.setAfterTranslateContentEN(TranslateUtil
										.translate(chat.content, "en"));
							}
							break;

						default:
							break;
						}
					}

					// Legion chat goes through the same filter and per-language caching as world
					// chat above.
					for (int i = 0; i < c_legion_chats.size(); i++) {
						Chat chat = c_legion_chats.get(i);
						boolean isContinue = false;
						for (int j = 0; j < chat.content.length(); j++) {
							if (chat.content.charAt(j) == ':'
									|| chat.content.charAt(j) == '/'
									|| chat.content.charAt(j) == '=') {
								isContinue = true;
								break;
							}
						}
						if (isContinue) {
							continue;
						}
						switch (Sys.getLan()) {
						case 0:
							if (chat.getAfterTranslateContentCN() == null
									|| chat.getAfterTranslateContentCN().equals(
											"")) {
								chat.setAfterTranslateContentCN(TranslateUtil
										.translate(chat.content, "zh-CN"));
							}
							break;
						case 1:
							if (chat.getAfterTranslateContentTW() == null
									|| chat.getAfterTranslateContentTW().equals(
											"")) {
								chat.setAfterTranslateContentTW(TranslateUtil
										.translate(chat.content, "zh-TW"));
							}
							break;

						case 2:
							if (chat.getAfterTranslateContentEN() == null
									|| chat.getAfterTranslateContentEN().equals(
											"")) {
								chat.setAfterTranslateContentEN(TranslateUtil
										.translate(chat.content, "en"));
							}
							break;

						default:
							break;
						}
					}
				}

				// Any exception thrown in the pass, including one from a translation call, is
				// dropped by the catch below, and the loop goes on.
				Thread.sleep(500);
			} catch (Exception e) {
			}
		}
	}

}
