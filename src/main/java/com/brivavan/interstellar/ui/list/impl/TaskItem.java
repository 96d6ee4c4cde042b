/*
 * Draws one row of a task list and turns a tap on its claim button into a reward request. A pooled
 * item is filled by setUse. After that, drawItem paints a nine-patch background and, based on
 * taskType, calls the daily or the one-time painter. Each painter reads the matching definition
 * row at tableTaskID, the saved user progress and the VIP level. The static pressTaskIndex is
 * shared by every row: pointerPressed records which showIndex was pressed so the painters can show
 * the pressed button frame, and pointerReleased sends a claim only when that same row is released
 * inside the button band.
 */
package com.brivavan.interstellar.ui.list.impl;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Frame;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.interstellar.net.ClientFunctions;
import com.brivavan.interstellar.net.ClientMessage;
import com.brivavan.interstellar.net.CommonUserClient;
import com.brivavan.interstellar.net.FrontEvent;
import com.brivavan.interstellar.net.Message;
import com.brivavan.interstellar.net.MessageManager;
import com.brivavan.interstellar.ui.list.ListItem;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.GameState;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.biz.UserBiz;
import com.brivavan.user.interstellar.def.Rank_Def;
import com.brivavan.user.interstellar.def.TaskLogDayly_Def;
import com.brivavan.user.interstellar.def.TaskLogOnce_Def;
import com.brivavan.user.interstellar.def.VipInfo_Def;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.ui.AllUI;
import com.ixrerel.ui.ItemPainter;

public class TaskItem extends ListItem {
	/**
	 * Sprite loaded per item in init; frame 0 of action 13 is the stretched background, action 3
	 * is the button for taskStatus 3, and action 4 is the button for statuses 2 and 4.
	 */
	public Playerr curImgHUD;
	/**
	 * Areas of frame 0 of action 0, shifted by half the HUD size; only index 4 is read, and its
	 * width minus 10 sets the background width.
	 */
	public CollisionArea[] curHUDArea;

	/**
	 * Stays -1 until setUse; any value other than 0 or 1 makes drawItem paint the background with
	 * no task body.
	 */
	public byte taskType = -1;// 0->每日 1->一次性
	public int serverTaskID;
	/**
	 * Row index into TaskLogDayly_Def.datas when taskType is 0, or into TaskLogOnce_Def.datas when
	 * it is 1.
	 */
	public int tableTaskID;
	/**
	 * Position of the row in the list; it is compared with pressTaskIndex, and the value 0 selects
	 * the row for the tutorial finger and the tutorial tap.
	 */
	public int showIndex;

	/**
	 * 任务状态 2 未完成 3 可以领取 4 已经领取
	 */
	public byte taskStatus;
	/**
	 * Set only by setUse; while false, drawItem paints nothing and TaskList.setListItems leaves
	 * the item out.
	 */
	public boolean isInUse;

	/**
	 * Shared by all rows; action 2 animates the tutorial pointing finger.
	 */
	public static Playerr fingerImg = new Playerr(Sys.spriteRoot + "UI_Teach",
			true, true, false);
	/**
	 * showIndex of the row whose claim button is held, or -1 for none; because it is static, at
	 * most one row across all items shows the pressed frame.
	 */
	public static int pressTaskIndex = -1;
	/**
	 * Y of the last press, compared on release so that a vertical drag of more than 10 px does not
	 * count as a tap.
	 */
	public float pressY;

	public TaskItem() {
		init();
	}

	/**
	 * Fills a pooled item and marks it in use; taskSTATUS uses the codes 2, 3 and 4 described on
	 * taskStatus.
	 */
	public void setUse(byte taskTYPE, int id, int tableId, int index,
			byte taskSTATUS) {
		taskType = taskTYPE;
		serverTaskID = id;
		tableTaskID = tableId;
		showIndex = index;
		taskStatus = taskSTATUS;

		isInUse = true;
	}

	/**
	 * Loads this item's own sprite and precomputes its layout areas, so it must run before any
	 * draw.
	 */
	public void init() {
		curImgHUD = new Playerr(Sys.spriteRoot + "UI_mailrenwu", true, true,
				false);
		Frame curFrame = curImgHUD.getAction(0).getFrame(0);
		curHUDArea = curFrame.getReformedCollisionAreas(Global.halfHUDW,
				Global.halfHUDH);

	}

	public void run() {
	}

	/**
	 * Moves y up by 45 and each painter adds 45 back, so the background drawn at y + 45 and the
	 * task body both land on the caller's y; the finger at y + 60 ends up 15 px below it.
	 */
	public void drawItem(Graphics g, float x, float y) {
		y -= 45;
		if (isInUse) {
			// Nine-patch edge sizes are a third of the source frame; for example, a 120 x 90 frame
			// gives WLR 40 and HTB 30.
			int WLR = curImgHUD.getAction(13).getFrameId(0).getRectangle()
					.getIntWidth() / 3;
			int HTB = curImgHUD.getAction(13).getFrameId(0).getRectangle()
					.getIntHeight() / 3;
			// 绘制底框
			curImgHUD.getAction(13).getFrameId(0).paintNinePatch(g, x, y + 45,
					curHUDArea[4].getWidth() - 10,
					80, WLR, HTB);
			switch (taskType) {
			case 0:
				draw每日任务(g, x, y);
				break;
			case 1:
				draw一次性任务(g, x, y);
				break;
			}
			// The finger shows only on the first row while the tutorial flag is on; AllTime / 2 %
			// 8 moves through eight frames, one step every two ticks.
			if (showIndex == 0 && InterstellarCover.bigmission.isDrawFinger) {
				fingerImg.getAction(2)
						.getFrameId(StaticsVariables.AllTime / 2 % 8)
						.paintFrame(g, x + 320, y + 60, 0, true,1, 1);
			}

		}

	}

	/**
	 * Picks scale and vertical offset from UserBiz.getTableIndex. Index 0 first paints a weapon
	 * backing frame and draws the item at 0.4; index 2 draws at 0.6, 11 px higher; other indexes
	 * draw at 0.8 with no offset.
	 */
	public void drawRewardIcon(Graphics g, int wangruiID, float x, float y) {
		float I_Scale = 0.8F;
		float yPianyi = 0;
		switch (UserBiz.getTableIndex(wangruiID)) {
		case 0:
			I_Scale = 0.4F;
			StaticsVariables.weaponAnim.getAction(6).getFrameId(0)
					.paintFrame(g, x, y, 0, true, 0.8F,0.8F);
			break;
		case 1:
			I_Scale = 0.8F;
			break;
		case 2:
			I_Scale = 0.6F;
			yPianyi = -11;
			break;
		case 3:
			I_Scale = 0.8F;
			break;
		}
		ItemPainter.drawItem(g, wangruiID, x, y + yPianyi, I_Scale, I_Scale);
	}

	/**
	 * Shifts x left by 400 and y down by 45. The yellow title starts at startTitleX + x - 50, and
	 * each suffix after it starts at the title width plus 5.
	 */
	private void draw每日任务(Graphics g, float x, float y) {
		x -= 400;
		y += 45;
		// 绘制图标
		drawRewardIcon(g, TaskLogDayly_Def.datas[tableTaskID].GainItemID, x, y);
		// 绘制标题
		String title = TaskLogDayly_Def.getTitle(tableTaskID);
		// Gap between the "(limitVipLv)" label and the required level number; it is wider when the
		// English text is used.
		int offxVIPOnly = 67;
		if (StaticsVariables.isEN()) {
			offxVIPOnly = 150;
		}
		AllUI.font.drawString(
				g,
				title,
				InterstellarCover.dailyTask.startTitleX + x - 50,
				y - 20,
				Graphics.LEFT|Graphics.VCENTER, 0xffffff00, 16);
		float WidthTitle = AllUI.font.getWidth(title) + 5;
		if (TaskLogDayly_Def.datas[tableTaskID].VIPOnly > 0) {
			// Row 0 is special: a user with no VIP sees the required level in red, while a user
			// with VIP sees their own level in green.
			if (tableTaskID == 0) {
				if (StaticsVariables.savedata[0].userData.getVipLv() <= 0) {
					AllUI.font
							.drawString(
									g,
									"(" + StaticsVariables.curLan.limitVipLv
											+ ")",
									InterstellarCover.dailyTask.startTitleX
											+ x - 50 + WidthTitle, y - 20,
									Graphics.LEFT|Graphics.VCENTER,
									0xffff0000, 16);
					AllUI.font
							.drawString(
									g,
									TaskLogDayly_Def.datas[tableTaskID].VIPOnly
											+ "",
									InterstellarCover.dailyTask.startTitleX
											+ x - 50 + WidthTitle + offxVIPOnly,
									y - 20, Graphics.LEFT|Graphics.VCENTER,
									0xffff0000, 16);
				} else {
					AllUI.font
							.drawString(
									g,
									"( VIP "
											+ StaticsVariables.savedata[0].userData
													.getVipLv() + " )",
									InterstellarCover.dailyTask.startTitleX
											+ x - 50 + WidthTitle, y - 20,
									Graphics.LEFT|Graphics.VCENTER,
									0xff00ff00, 16);
				}
			} else {
				AllUI.font
						.drawString(
								g,
								"(" + StaticsVariables.curLan.limitVipLv + ")",
								InterstellarCover.dailyTask.startTitleX + x
										- 50 + WidthTitle, y - 20,
								Graphics.LEFT|Graphics.VCENTER, 0xffff0000, 16);
				AllUI.font.drawString(g,
						TaskLogDayly_Def.datas[tableTaskID].VIPOnly + "",
						InterstellarCover.dailyTask.startTitleX + x - 50
								+ WidthTitle + offxVIPOnly, y - 20,
						Graphics.LEFT|Graphics.VCENTER, 0xffff0000, 16);
			}
		}
		// Progress comes from the saved counter chosen by DaylyType, and types not listed keep 0.
		// Type 8 turns milliseconds into whole minutes, so 125000 gives 2. Below TaskNum the
		// counter is drawn in red; otherwise a green finished label replaces it.
		if (TaskLogDayly_Def.datas[tableTaskID].TaskNum > 0) {
			int cur = 0;
			switch (TaskLogDayly_Def.datas[tableTaskID].DaylyType) {
			case 1:
				cur = StaticsVariables.savedata[0].userData.getDailyWinPVPNum();
				break;
			case 2:
				cur = StaticsVariables.savedata[0].userData
						.getDailyWinOrdinaryMissionNum();
				break;
			case 3:
				cur = StaticsVariables.savedata[0].userData
						.getDailyMaxWaveCount();
				break;
			case 4:
				cur = 0;
				// Sums the per-entry counts, so an empty collection gives 0.
				for (int i : StaticsVariables.savedata[0].userData.dailyPlayTreasureMissionNum) {
					cur += i;
				}
				break;
			case 7:
				cur = StaticsVariables.savedata[0].userData.dailyMapWinEnemyNum;
				break;
			case 8:
				cur = StaticsVariables.savedata[0].userData.dailyMapInTime
						/ 1000 / 60;
				break;
			case 9:
				cur = StaticsVariables.savedata[0].userData.dailyMapSeeEnemyPlanet
						.size();
				break;
			}
			int c = 0xff00ff00;
			if (cur < TaskLogDayly_Def.datas[tableTaskID].TaskNum) {
				c = 0xffff0000;
			}
			// Shifts the progress text right by the width of the "(limitVipLv)" label plus 5, and
			// only when the row has a VIP requirement.
			float limitVIPLVWidth = 0;
			if (TaskLogDayly_Def.datas[tableTaskID].VIPOnly > 0) {
				limitVIPLVWidth = AllUI.font.getWidth("("
						+ StaticsVariables.curLan.limitVipLv + ")") + 5;
			}
			if (cur < TaskLogDayly_Def.datas[tableTaskID].TaskNum) {
				AllUI.font.drawString(g,
						"( " + cur + " / "
								+ TaskLogDayly_Def.datas[tableTaskID].TaskNum
								+ " )", InterstellarCover.dailyTask
								.startTitleX
								+ x
								- 50
								+ WidthTitle
								+ limitVIPLVWidth, y - 20, Graphics.LEFT|Graphics.VCENTER,
						c, 16);
			} else {
				AllUI.font.drawString(g, "( " + StaticsVariables.curLan.finished
						+ " )", InterstellarCover.dailyTask.startTitleX + x
						- 50 + WidthTitle + limitVIPLVWidth, y - 20,
						Graphics.LEFT|Graphics.VCENTER, c, 16);
			}
		}
		// The reward line for row 0 comes from VipInfo_Def, using the row at VIP level minus 1, or
		// row 0 without VIP. Sweep tickets are added 150 px to the right from VIP 4 up. Other rows
		// show the item name times GainNum.
		if (tableTaskID == 0) {
			if (StaticsVariables.savedata[0].userData.getVipLv() >= 1) {
				AllUI.font.drawString(g, StaticsVariables.curLan.gem + " x "
						+ VipInfo_Def.datas[StaticsVariables.savedata[0].userData
								.getVipLv() - 1].DescNum2,
						InterstellarCover.dailyTask.startTitleX + x - 50,
						y + 18, Graphics.LEFT|Graphics.VCENTER, 0xffffffff, 16);
			} else {
				AllUI.font.drawString(g, StaticsVariables.curLan.gem + " x "
						+ VipInfo_Def.datas[0].DescNum2,
						InterstellarCover.dailyTask.startTitleX + x - 50,
						y + 18, Graphics.LEFT|Graphics.VCENTER, 0xffffffff, 16);
			}
			if (StaticsVariables.savedata[0].userData.getVipLv() >= 4) {
				AllUI.font.drawString(
						g,
						StaticsVariables.curLan.ticket_Sweep
								+ " x "
								+ VipInfo_Def.datas[StaticsVariables.savedata[0].userData
										.getVipLv() - 1].DescNum4,
						InterstellarCover.dailyTask.startTitleX + x - 50 + 150,
						y + 18, Graphics.LEFT|Graphics.VCENTER, 0xffffffff, 16);
			}
		} else {
			AllUI.font.drawString(g,
					ItemPainter.getName(TaskLogDayly_Def.datas[tableTaskID].GainItemID)
							+ " x "
							+ TaskLogDayly_Def.datas[tableTaskID].GainNum,
					InterstellarCover.dailyTask.startTitleX + x - 50, y + 18,
					Graphics.LEFT|Graphics.VCENTER, 0xffffffff, 16);
		}
		// The button sits 660 px right of the title start. Status 2 paints action 4 twice, the
		// second call with an extra true argument. Status 3 uses frame 1 and font size 19 while
		// this row is pressed, and status 4 uses grey text.
		switch (taskStatus) {
		case 2:
			curImgHUD.getAction(4).getFrameId(0).paintFrame(g,
					InterstellarCover.dailyTask.startTitleX + x - 50 + 660, y,
					0, true, 1,1);
			curImgHUD.getAction(4).getFrameId(0)
					.paintFrame(g,
							InterstellarCover.dailyTask.startTitleX + x - 50
									+ 660, y, 0, true,1, 1, true);
			AllUI.font.drawString(g, StaticsVariables.curLan.weiwancheng,
					InterstellarCover.dailyTask.startTitleX + x - 50 + 660, y,
					Graphics.HCENTER|Graphics.VCENTER, 0xffffffff, 16);
			break;
		case 3:
			curImgHUD.getAction(3)
					.getFrameId(pressTaskIndex == showIndex ? 1 : 0)
					.paintFrame(g,
							InterstellarCover.dailyTask.startTitleX + x - 50
									+ 660, y, 0, true, 1,1);
			AllUI.font
					.drawString(
							g,
							StaticsVariables.curLan.lingqu,
							InterstellarCover.dailyTask.startTitleX + x - 50
									+ 660,
							y,
							Graphics.HCENTER|Graphics.VCENTER,
							0xffffffff,
							pressTaskIndex == showIndex ? 19 : 16);
			break;
		case 4:
			curImgHUD.getAction(4).getFrameId(0).paintFrame(g,
					InterstellarCover.dailyTask.startTitleX + x - 50 + 660, y,
					0, true, 1,1);
			AllUI.font.drawString(g, StaticsVariables.curLan.yiwancheng,
					InterstellarCover.dailyTask.startTitleX + x - 50 + 660, y,
					Graphics.HCENTER|Graphics.VCENTER, 0xffb4b4b4, 16);
			break;
		}

	}

	/**
	 * Same layout as the daily painter, but without the row-0 VIP special case, and the reward
	 * line is always the item name and count.
	 */
	private void draw一次性任务(Graphics g, float x, float y) {
		x -= 400;
		y += 45;
		// 绘制图标
		drawRewardIcon(g, TaskLogOnce_Def.datas[tableTaskID].GainItemID, x, y);
		// 绘制标题
		String title = TaskLogOnce_Def.getTitle(tableTaskID);
		int offxVIPOnly = 67;
		if (StaticsVariables.isEN()) {
			offxVIPOnly = 150;
		}
		AllUI.font.drawString(
				g,
				title,
				InterstellarCover.dailyTask.startTitleX + x - 50,
				y - 20,
				Graphics.LEFT|Graphics.VCENTER, 0xffffff00, 16);
		float WidthTitle = AllUI.font.getWidth(title) + 5;
		if (TaskLogOnce_Def.datas[tableTaskID].VIPOnly > 0) {
			AllUI.font.drawString(g,
					"(" + StaticsVariables.curLan.limitVipLv + ")",
					InterstellarCover.dailyTask.startTitleX + x - 50
							+ WidthTitle, y - 20, Graphics.LEFT|Graphics.VCENTER, 0xffff0000, 16);
			AllUI.font.drawString(g,
					TaskLogOnce_Def.datas[tableTaskID].VIPOnly + "",
					InterstellarCover.dailyTask.startTitleX + x - 50
							+ WidthTitle + offxVIPOnly, y - 20, Graphics.LEFT|Graphics.VCENTER,
					0xffff0000, 16);
		}

		if (TaskLogOnce_Def.datas[tableTaskID].TaskNum > 0) {
			int cur = 0;
			switch (TaskLogOnce_Def.datas[tableTaskID].TaskType) {
			case 1:
				cur = StaticsVariables.savedata[0].userData
						.getCurrentPassMission();
				break;
			case 2:
				cur = StaticsVariables.savedata[0].userData.getMaxWaveCount();
				break;
			case 3:
				cur = StaticsVariables.savedata[0].userData.getStarCount();
				break;
			case 4:
				// Maps the saved rank level through Rank_Def to its LV value before comparing it
				// with TaskNum.
				cur = Rank_Def.datas[StaticsVariables.savedata[0].rankData
						.getRankLv()].LV;
				break;
			case 5:// 排名
				cur = StaticsVariables.savedata[0].userData.getPvpRank();
				break;
			case 6:// 主线胜利
				cur = StaticsVariables.savedata[0].userData.getMissionModeWinCount();
				break;
			case 7:// pvp胜利
				cur = StaticsVariables.savedata[0].userData.getPvpWinCount();
				break;
			}
			int c = 0xff00ff00;
			if (cur < TaskLogOnce_Def.datas[tableTaskID].TaskNum) {
				c = 0xffff0000;
			}
			// For type 5, taskStatus decides the colour instead of the comparison: green only when
			// the task is claimable, red otherwise, and a -1 counter is shown as 999999.
			if (TaskLogOnce_Def.datas[tableTaskID].TaskType == 5) {
				if (taskStatus == 3) {
					c = 0xff00ff00;
				} else {
					c = 0xffff0000;
					if (cur == -1) {
						cur = 999999;
					}
				}
			}
			float limitVIPLVWidth = 0;
			if (TaskLogOnce_Def.datas[tableTaskID].VIPOnly > 0) {
				limitVIPLVWidth = AllUI.font.getWidth("("
						+ StaticsVariables.curLan.limitVipLv + ")") + 5;
			}
			// Uses the colour, not cur against TaskNum, to choose the text, so the type 5 override
			// applies: a type 5 row with status 4 still shows "( cur / TaskNum )" in red.
			if (c == 0xffff0000) {
				AllUI.font.drawString(g, "( " + cur + " / "
						+ TaskLogOnce_Def.datas[tableTaskID].TaskNum + " )",
						InterstellarCover.dailyTask.startTitleX + x - 50
								+ WidthTitle + limitVIPLVWidth, y - 20,
						Graphics.LEFT|Graphics.VCENTER, c, 16);
			} else {
				AllUI.font.drawString(g, "( " + StaticsVariables.curLan.finished
						+ " )", InterstellarCover.dailyTask.startTitleX + x
						- 50 + WidthTitle + limitVIPLVWidth, y - 20,
						Graphics.LEFT|Graphics.VCENTER, c, 16);
			}
		}
		AllUI.font.drawString(g,
				ItemPainter.getName(TaskLogOnce_Def.datas[tableTaskID].GainItemID)
						+ " x " + TaskLogOnce_Def.datas[tableTaskID].GainNum,
				InterstellarCover.dailyTask.startTitleX + x - 50, y + 18,
				Graphics.LEFT|Graphics.VCENTER, 0xffffffff, 16);

		switch (taskStatus) {
		case 2:
			curImgHUD.getAction(4).getFrameId(0).paintFrame(g,
					InterstellarCover.dailyTask.startTitleX + x - 50 + 660, y,
					0, true, 1,1);
			curImgHUD.getAction(4).getFrameId(0)
					.paintFrame(g,
							InterstellarCover.dailyTask.startTitleX + x - 50
									+ 660, y, 0, true,1, 1, true);
			AllUI.font.drawString(g, StaticsVariables.curLan.weiwancheng,
					InterstellarCover.dailyTask.startTitleX + x - 50 + 660, y,
					Graphics.HCENTER|Graphics.VCENTER, 0xffffffff, 16);
			break;
		case 3:
			curImgHUD.getAction(3)
					.getFrameId(pressTaskIndex == showIndex ? 1 : 0)
					.paintFrame(g,
							InterstellarCover.dailyTask.startTitleX + x - 50
									+ 660, y, 0, true, 1,1);
			AllUI.font
					.drawString(
							g,
							StaticsVariables.curLan.lingqu,
							InterstellarCover.dailyTask.startTitleX + x - 50
									+ 660,
							y,
							Graphics.HCENTER|Graphics.VCENTER,
							0xffffffff,
							pressTaskIndex == showIndex ? 19 : 16);
			break;
		case 4:
			curImgHUD.getAction(4).getFrameId(0).paintFrame(g,
					InterstellarCover.dailyTask.startTitleX + x - 50 + 660, y,
					0, true, 1,1);
			AllUI.font.drawString(g, StaticsVariables.curLan.yilingqu,
					InterstellarCover.dailyTask.startTitleX + x - 50 + 660, y,
					Graphics.HCENTER|Graphics.VCENTER, 0xffb4b4b4, 16);
			break;
		}
	}

	@Override
	public void pointerDragged(float x, float y) {

	}

	/**
	 * Clears this row's own earlier press, then claims the press if x falls between 855 and 1055;
	 * a press on another row in that band overwrites the shared index.
	 */
	@Override
	public void pointerPressed(float x, float y) {
		pressY = y;
		if (pressTaskIndex == showIndex) {
			pressTaskIndex = -1;
		}
		// 教学引导中只允许点第一个任务
		if (StaticsVariables.savedata[0].teachData.getTeach_DailyTask_step() == 2700) {
			if (showIndex == 0) {
				if (x >= 855 && x <= 1055) {
					pressTaskIndex = showIndex;
					StaticsVariables.sound.playSound(GameState.SOUND_按钮);
				}
			}
		} else {
			if (x >= 855 && x <= 1055) {
				pressTaskIndex = showIndex;
				StaticsVariables.sound.playSound(GameState.SOUND_按钮);
			}
		}
	}

	@Override
	public void pointerReleased(float x, float y, boolean actPerformed) {
		int releasedTaskIndex = -1;
		boolean pressedHere = pressTaskIndex == showIndex;
		if (pressedHere) {
			pressTaskIndex = -1;
		}
		// The release counts only inside the same x band and within 10 px of pressY; a press at
		// 300 released at 308 counts, but one released at 312 does not.
		if (x >= 855 && x <= 1055 && Math.abs(y - pressY) <= 10) {
			releasedTaskIndex = showIndex;
		}
		// At tutorial step 2700, a valid release on row 0 moves the tutorial to 12700 and goes on
		// to claim; any other release returns before anything is sent.
		if (StaticsVariables.savedata[0].teachData.getTeach_DailyTask_step() == 2700) {
			if (releasedTaskIndex == 0) {
				InterstellarCover.teach
						.setDailyTaskStep((short) 12700);
			} else {
				return;
			}
		}
		// Only a claimable row (status 3) that was both pressed and released here sends a request.
		// The session id and the row's WangRuiID go into a ClientMessage queued on MessageManager,
		// and on success ClientFunctions applies the reward.
		if (pressedHere && releasedTaskIndex >= 0) {
			Object[] args=null;
			ClientMessage cm=null;
			switch (taskStatus) {
			case 3:
				switch (taskType) {
				case 0:
					// 领取每日任务
					args = new Object[] {
							StaticsVariables.sessionView.getSessionId(),
							TaskLogDayly_Def.datas[tableTaskID].WangRuiID };
					cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE,
							10080013, args,
							new FrontEvent() {
								@Override
								public void handlerSucess(Object[] agls,Message message) {
									ClientFunctions.getDialyTaskReward(agls, message);
								}
								@Override
								public void handlerFail(Object[] agls,Message message) {
								}
							});
					MessageManager.putClientMessage(cm);
					break;
				case 1:// 领取一次性任务
					args = new Object[] {
							StaticsVariables.sessionView.getSessionId(),
							TaskLogOnce_Def.datas[tableTaskID].WangRuiID };
					cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE,
							10080015, args,
							new FrontEvent() {
								@Override
								public void handlerSucess(Object[] agls,Message message) {
									ClientFunctions.getOnceTaskReward(agls, message);
								}
								@Override
								public void handlerFail(Object[] agls,Message message) {
								}
							});
					MessageManager.putClientMessage(cm);
					break;
				}
				break;
			}
		}
	}

}
