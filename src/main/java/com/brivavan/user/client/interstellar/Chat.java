/*
 * Chat message bean holding the raw content plus three optional translated copies. getCurContext
 * picks the display text. With auto-translate on, it returns the copy for Sys.getLan(); if that
 * copy is missing, it returns the raw content plus a marker. With auto-translate off, it returns
 * the raw content.
 */
package com.brivavan.user.client.interstellar;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.SerializableBean;
import com.brivavan.user.interstellar.Statics.GameState;
import com.brivavan.user.interstellar.Statics.StaticsVariables;

public class Chat extends SerializableBean {
	public long fromUserId;
	public String fromNick = "";
	public String content = "";
	public long time;
	/**
	 * Byte values 0 and 1 declared next to type; setType stores any byte without comparing it to
	 * these.
	 */
	public static final byte 世界聊天 = 0;
	public static final byte 军团聊天 = 1;
	private byte type;
	private String afterTranslateContentCN = "";
	private String afterTranslateContentTW = "";
	private String afterTranslateContentEN = "";

	public Chat() {
	}

	public String getAfterTranslateContentCN() {
		return afterTranslateContentCN;
	}
	public void setAfterTranslateContentCN(String afterTranslateContent) {
		this.afterTranslateContentCN = afterTranslateContent;
	}
	public String getAfterTranslateContentTW() {
		return afterTranslateContentTW;
	}
	public void setAfterTranslateContentTW(String afterTranslateContent) {
		this.afterTranslateContentTW = afterTranslateContent;
	}
	public String getAfterTranslateContentEN() {
		return afterTranslateContentEN;
	}
	public void setAfterTranslateContentEN(String afterTranslateContent) {
		this.afterTranslateContentEN = afterTranslateContent;
	}
	/**
	 * Example: auto-translate is on, Sys.getLan() returns 1 and the TW copy is empty. The switch
	 * breaks, ret becomes content, and the marker is appended only if gameStatus is ST_CHAT.
	 */
	public String getCurContext(){
		String ret = "";
		if(StaticsVariables.localUserData.isAutoTranslate){
			// language codes: 0 simplified Chinese, 1 traditional Chinese, 2 English
			switch (Sys.getLan()) {
			case 2:
				// A null or empty translation counts as missing and falls through to the raw
				// content.
				if(afterTranslateContentEN!=null&&(!afterTranslateContentEN.equals("")))
					return afterTranslateContentEN;
				break;
			case 1:
				if(afterTranslateContentTW!=null&&(!afterTranslateContentTW.equals("")))
					return afterTranslateContentTW;
				break;
			case 0:
				if(afterTranslateContentCN!=null&&(!afterTranslateContentCN.equals("")))
					return afterTranslateContentCN;
				break;

			// Language codes outside 0 to 2 also get the raw content.
			default:
				break;
			}
			ret = content;
			// while the chat screen is shown, mark untranslated text as being translated
			if(StaticsVariables.gameStatus == GameState.ST_CHAT)
				ret+=" ("+StaticsVariables.curLan.inTranslate+"...)";
		}else{
			ret = content;
		}
		return ret;
	}
	public byte getType() {
		return type;
	}
	public void setType(byte type) {
		this.type = type;
	}

}
