package com.brivavan.msg;

import com.brivavan.entity.LogicServer;

import java.util.ArrayList;
import java.util.List;

/**
 * Gate answer to login and register, parsed from JSON. Status 0 is success and 1010001 a banned
 * account (titlesEndTime is then when the ban ends, in milliseconds). On success it carries the
 * account, the key that opens a session on a logic server, the server list and the id of the
 * server last entered (0 for none).
 */
public class LoginResponse {
	private int status;
	private String username;
	private String password;
	private String key;
	private int lastloginserverid;
	private long titlesEndTime;
	private List<LogicServer> servers = new ArrayList<LogicServer>();

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public int getLastloginserverid() {
		return lastloginserverid;
	}

	public void setLastloginserverid(int lastloginserverid) {
		this.lastloginserverid = lastloginserverid;
	}

	public long getTitlesEndTime() {
		return titlesEndTime;
	}

	public void setTitlesEndTime(long titlesEndTime) {
		this.titlesEndTime = titlesEndTime;
	}

	public List<LogicServer> getServers() {
		return servers;
	}

	public void setServers(List<LogicServer> servers) {
		this.servers = servers;
	}
}
