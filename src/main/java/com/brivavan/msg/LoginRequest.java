package com.brivavan.msg;

/**
 * Gate request for login, register and third-party login, sent as JSON. For a third-party login
 * the password field carries the platform's session id.
 */
public class LoginRequest {
	private String username;
	private String password;

	public LoginRequest(String username, String password) {
		this.username = username;
		this.password = password;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}
}
