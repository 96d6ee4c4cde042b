/*
 * Sends a heartbeat every 30 seconds while the player is logged in and past the login, server,
 * head, name and menu screens. The static failBeatNum is the shared state: setBeat clears it on
 * status 0 and raises it otherwise, and run reads it to stop beating, show dialog 85 or retry
 * every 2 seconds. A second counter paces request 10060013 in the big-mission state.
 */
package com.ixrerel.main.thread;

import com.brivavan.interstellar.net.ClientMessage;
import com.brivavan.interstellar.net.CommonUserClient;
import com.brivavan.interstellar.net.Message;
import com.brivavan.interstellar.net.MessageManager;
import com.brivavan.user.interstellar.Statics.GameState;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.ixrerel.utils.FCStatics;
import com.ixrerel.utils.GameMath;

public class BeatThread extends StaticsVariables implements Runnable {
	public static int failBeatNum = 0; // 心跳失败次数，如果失败到一定次数，则弹出网络状态界面
	public static final int totalFailBeatNum = 7;
	/**
	 * Starts at 15, so the first request 10060013 can go out after five 30-second cycles; after a
	 * reset it needs 20 cycles, about 10 minutes.
	 */
	public int count = 15;

	@Override
	public void run() {
		while (true) {
			try {
				if ((!localUserData.isLogOff())
						&& isLoginSuccess
						&& isLoginServerSuccess

						&& gameStatus != GameState.ST_REGIST && gameStatus != GameState.ST_LOGIN
						&& gameStatus != GameState.ST_SELSERVER1 && gameStatus != GameState.ST_SELSERVER2
						&& gameStatus != GameState.ST_SELHEAD && gameStatus != GameState.ST_PLAYERNAME
						&& gameStatus != GameState.ST_MENU) {
					if (failBeatNum < totalFailBeatNum) {// 失败次数小于7次就继续发送心跳
						this.setBeat();
					}

					if (failBeatNum >= totalFailBeatNum
							&& failBeatNum < totalFailBeatNum + 10
							&& dialogType != 85) {
						setDialog((byte) 85);// 弹出网络状态界面
					}

					// From 17 to 21 failures the thread retries every 2 seconds; a retry that
					// reaches 22 shows dialog 85 and ends this loop.
					while (failBeatNum >= totalFailBeatNum + 10
							&& failBeatNum < totalFailBeatNum + 15) {

						setBeat();

						if (failBeatNum >= totalFailBeatNum + 15) {
							setDialog((byte) 85);// 弹出网络状态界面
						}

						try {
							Thread.sleep(2000);
						} catch (Exception e) {
						}
					}

					// While failures stay at 7 or more, the loop restarts at once, without the
					// counter step and the 30-second wait.
					if (failBeatNum >= totalFailBeatNum) {
						continue;
					}

					if (gameStatus == GameState.ST_BIGMISSION && count >= 20
							&& !localUserData.isLogOff()
							&& isLoginSuccess
							&& isLoginServerSuccess) {
						count = 0;
						ClientMessage cm2 = new ClientMessage(
								CommonUserClient.ResultBodyType.INT, 10060013,
								new Object[] { sessionView.getSessionId() },
								null);
						MessageManager.putClientMessage(cm2);
					}
				}

				count++;
				Thread.sleep(1000 * 30);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	public void setBeat() {
		Message mess = client.beat(sessionView.getSessionId());
		switch (mess.getStatus()) {
		case 0:
			failBeatNum = 0;
			isBeatCircle = -9999999;
			break;

		// Status 2 shows dialog 87 once the count reaches 3.
		case 2:
			failBeatNum++;
			if (failBeatNum >= 3) {
				setDialog((byte) 87);
			}
			break;

		default:
			failBeatNum++;
			break;
		}
		if (FCStatics.isTest)
			System.out.println("发送时间"
					+ GameMath.getTime(GameMath.nowTimeMillis())
					+ ", 指令为: 心跳, 状态为: " + mess.getStatus());
	}
}
