/*
 * Processes queued client requests on a background thread that init starts. Callers add
 * ClientMessage objects with putClientMessage. The thread takes them one at a time, hands each to
 * MessageParse and pauses 100 ms before the next. StaticsVariables.isCircle is 0 while a message
 * is being handled and -99999999 otherwise.
 */
package com.brivavan.interstellar.net;

import com.brivavan.user.interstellar.Statics.StaticsVariables;

import java.util.concurrent.LinkedBlockingDeque;

/**
 * 待处理消息队列及其处理线程
 */
public class MessageManager {
	/** 没处理的消息队列 **/
	public static LinkedBlockingDeque<ClientMessage> queue = new LinkedBlockingDeque<ClientMessage>();

	private MessageManager() {

	}

	public static void putClientMessage(ClientMessage clientMessage) {
		if (clientMessage != null) {
			// push adds at the head and take also removes from the head, so the newest queued
			// message is handled first.
			queue.push(clientMessage);
		}
	}

	public static void init() {
		/* 创建处理消息的线程 */
		Runnable runnableParse = new Runnable() {
			@Override
			public void run() {
				while (true) {
					try {
						ClientMessage cm = queue.take();
						parseAndCircle(cm);
						Thread.sleep(100L);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		};
		Thread ParseThread = new Thread(runnableParse);
		ParseThread.setName("处理消息线程");
		ParseThread.start();

	}

	public static void parseAndCircle(ClientMessage cm) {
		/** 处理期间置为0,处理完成后置为-99999999 **/
		StaticsVariables.isCircle = 0;
		try {
			MessageParse.instance.parse(cm);
		} finally {
			// Placed in finally so the idle value returns even when parse throws.
			StaticsVariables.isCircle = -99999999;
		}
	}
}
