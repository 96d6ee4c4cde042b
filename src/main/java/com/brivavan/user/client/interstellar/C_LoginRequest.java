package com.brivavan.user.client.interstellar;

import com.brivavan.engine.util.SerializableBean;

/**
 * Opens a session on a logic server with the key the gate gave at login, plus the client's
 * signature, version code and language. Every caller asks for a new session (newSession true).
 */
public class C_LoginRequest extends SerializableBean {
	public String key = "";
	public boolean newSession;
	public String apkSign = "";
	public int versionCode;
	public int language;

	public C_LoginRequest(String key, boolean newSession, String apkSign, int versionCode, int language) {
		this.key = key;
		this.newSession = newSession;
		this.apkSign = apkSign;
		this.versionCode = versionCode;
		this.language = language;
	}
}
