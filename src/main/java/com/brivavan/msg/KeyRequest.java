package com.brivavan.msg;

/**
 * Gate request asking whether a login key is valid for a logic server, sent as JSON.
 */
public class KeyRequest {
	private String key;
	private int logicServerId;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public int getLogicServerId() {
		return logicServerId;
	}

	public void setLogicServerId(int logicServerId) {
		this.logicServerId = logicServerId;
	}
}
