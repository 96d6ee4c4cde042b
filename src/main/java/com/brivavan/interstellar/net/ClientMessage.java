/*
 * Bundles one outgoing request: the expected reply body type, the command number, the argument
 * array, and the FrontEvent to notify afterward.
 */
package com.brivavan.interstellar.net;

/**
 * 客户端发送给服务器的消息实体
 */

public class ClientMessage {
	public CommonUserClient.ResultBodyType resultType;
	public int cmd;
	public Object[] sendData;
	public FrontEvent event;

	public ClientMessage(CommonUserClient.ResultBodyType resultType, int cmd, Object[] sendData, FrontEvent event) {
		super();
		this.resultType = resultType;
		this.cmd = cmd;
		this.sendData = sendData;
		this.event = event;
	}

}
