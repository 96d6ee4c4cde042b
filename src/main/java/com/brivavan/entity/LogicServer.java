package com.brivavan.entity;

/**
 * One logic server of the gate's server list (JSON inside LoginResponse): its id, its name in
 * Simplified Chinese, Traditional Chinese and English, and the URL its CommonUserClient posts to.
 */
public class LogicServer {
	private int id;
	private String name;
	private String twname;
	private String enname;
	private String httpurl;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTwname() {
		return twname;
	}

	public void setTwname(String twname) {
		this.twname = twname;
	}

	public String getEnname() {
		return enname;
	}

	public void setEnname(String enname) {
		this.enname = enname;
	}

	public String getHttpurl() {
		return httpurl;
	}

	public void setHttpurl(String httpurl) {
		this.httpurl = httpurl;
	}
}
