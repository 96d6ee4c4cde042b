package com.brivavan.msg;

/**
 * Gate request for the version check: the channel and the client's version code, sent as JSON.
 */
public class CheckVersionRequest {
	private int channelId;
	private String channelName;
	private int versionId;

	public int getChannelId() {
		return channelId;
	}

	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public int getVersionId() {
		return versionId;
	}

	public void setVersionId(int versionId) {
		this.versionId = versionId;
	}
}
