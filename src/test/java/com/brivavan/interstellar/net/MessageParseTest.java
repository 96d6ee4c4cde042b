package com.brivavan.interstellar.net;

import static com.brivavan.interstellar.net.StandInClient.drain;
import static com.brivavan.interstellar.net.StandInClient.serverSave;
import static com.brivavan.interstellar.net.StandInClient.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivavan.interstellar.ui.list.ListItem;
import com.brivavan.interstellar.ui.list.impl.TaskItem;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.biz.TaskBiz;
import com.brivavan.user.interstellar.data.SaveData;
import com.brivavan.user.interstellar.def.MonthSign_Def;
import com.brivavan.user.interstellar.def.TaskLogDayly_Def;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.ui.UI_Setup;
import com.ixrerel.ui.UI_Tasks;

import org.junit.Test;

import java.util.Calendar;

/**
 * Job 12 from the tasks, sign-in and setup screens: the daily task list the stand-in hands out,
 * the monthly sign-in, a code exchange and a mail's attachments, each ending in the client's save
 * and in the save the stand-in keeps.
 */
public class MessageParseTest {
	private static SaveData sd() {
		return StaticsVariables.savedata[0];
	}

	@Test
	public void taskRewardSignInCodeAndMailAttachmentsReachBothSaves() throws Exception {
		StandInClient.login("tasks");
		int coins = sd().userData.getCoin();
		UI_Tasks tasks = InterstellarCover.dailyTask;
		tasks.init(); // the task list, and the mail list since the welcome mail is there
		ListItem login = tasks.taskItems.get(0); // claimable first: the login task (the VIP gift needs VIP 1)
		assertEquals(1, ((TaskItem) login).serverTaskID);
		login.pointerPressed(900, 0);
		login.pointerReleased(900, 0, true);
		drain();
		coins += TaskLogDayly_Def.datas[1].GainNum;
		assertEquals(coins, sd().userData.getCoin());
		assertEquals(TaskBiz.TaskState.REWARDED, sd().taskData.dailyTaskState[1]);
		assertEquals(TaskBiz.TaskState.REWARDED, serverSave().taskData.dailyTaskState[1]);

		StaticsVariables.serverDate = Calendar.getInstance().get(Calendar.DAY_OF_MONTH); // as initDate sets it
		InterstellarCover.signIn.init();
		tap(InterstellarCover.signIn, 3);
		drain();
		assertEquals(1, sd().signInData.getSignInNum());
		assertTrue(sd().signInData.isSignIned[StaticsVariables.serverDate - 1]);
		coins += MonthSign_Def.datas[0].GainNum; // day one: coins
		assertEquals(coins, sd().userData.getCoin());
		if (StaticsVariables.serverDate > 1) { // signing yesterday in costs 50 crystals; a new player has 10
			StaticsVariables.setDialog((byte) 0);
			tap(InterstellarCover.signIn, 4);
			assertEquals(4, StaticsVariables.dialogType);
			assertEquals(0, drain());
		}

		UI_Setup setup = new UI_Setup();
		setup.init();
		setup.setLabel(setup.LABEL_兑换码);
		StaticsVariables.text_兑换码 = "STANDIN";
		tap(setup, 2);
		drain();
		coins += 20000;
		assertEquals(coins, sd().userData.getCoin());
		assertEquals(99, StaticsVariables.dialogType); // the rewards dialog
		StaticsVariables.text_兑换码 = "STANDIN"; // a code counts once
		tap(setup, 2);
		drain();
		assertEquals(93, StaticsVariables.dialogType);
		assertEquals(coins, sd().userData.getCoin());

		ListItem mail = tasks.mailList.getListItems().get(0);
		float x = tasks.mailList.itemArea[2].centerX() + mail.centerX;
		float y = tasks.mailList.itemArea[2].centerY() + mail.centerY;
		mail.pointerPressed(x, y);
		mail.pointerReleased(x, y, true);
		drain();
		assertEquals(coins + 2000, sd().userData.getCoin()); // the welcome mail: 2000 coins, 20 crystals
		assertEquals(0, StaticsVariables.mail.serverMails.size());
		SaveData server = serverSave();
		assertEquals(sd().userData.getCoin(), server.userData.getCoin());
		assertEquals(sd().userData.getCrystal(), server.userData.getCrystal());
		assertEquals(1, server.signInData.getSignInNum());

		StandInClient.relogin(); // the mail stays taken: the stand-in keeps its mails
		assertEquals(0, StaticsVariables.mail.serverMails.size());
		assertEquals(coins + 2000, sd().userData.getCoin());
	}
}
