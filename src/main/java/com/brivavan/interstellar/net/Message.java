/*
 * Holds one server reply: a command number, a status that is 1 until set, and an untyped body.
 */
package com.brivavan.interstellar.net;

/**
 * 后台返回的消息实体
 */
public class Message {
	public int cmd;
	public int status = 1;// 默认为1
	public Object body;

	public int getStatus() {
		return this.status;
	}

	public Object getBody() {
		return this.body;
	}

	public int getCmd() {
		return cmd;
	}

}
