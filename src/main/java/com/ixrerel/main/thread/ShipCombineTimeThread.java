/*
 * Counts down the remaining time of every entry in savedata[0].timeComposeData by one each second,
 * without end.
 */
package com.ixrerel.main.thread;

import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.data.Time_Compose_Data;

public class ShipCombineTimeThread extends StaticsVariables implements Runnable {

	@Override
	public void run() {
		while (true) {
			try {
				for (int i = 0; i < savedata[0].timeComposeData.size(); i++) {
					Time_Compose_Data tcd = savedata[0].timeComposeData.get(i);
					// Only positive timers tick, and the clamp keeps each at 0 once it runs out.
					if (tcd.getRemainTime() > 0) {
						tcd.remainTime--;
						if (tcd.remainTime <= 0) {
							tcd.remainTime = 0;
						}
					}
				}

				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
