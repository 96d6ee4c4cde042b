package com.brivavan.msg;

/**
 * Gate answer to the version check, parsed from JSON. Status 0 is success; toUpdate forces an
 * update, latestVersion is the newest version code and updateUrl where to get it.
 */
public class CheckVersionResponse {
	private int status;
	private boolean toUpdate;
	private int latestVersion;
	private String updateUrl;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public boolean isToUpdate() {
		return toUpdate;
	}

	public void setToUpdate(boolean toUpdate) {
		this.toUpdate = toUpdate;
	}

	public int getLatestVersion() {
		return latestVersion;
	}

	public void setLatestVersion(int latestVersion) {
		this.latestVersion = latestVersion;
	}

	public String getUpdateUrl() {
		return updateUrl;
	}

	public void setUpdateUrl(String updateUrl) {
		this.updateUrl = updateUrl;
	}
}
