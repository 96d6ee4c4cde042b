/*
 * Drives the level-select screen: a horizontally scrollable background holding 21 mission stars
 * and a black-market ship, with orbiting planets, drifting decorations, and a fixed HUD of buttons
 * plus a chat bubble. Each frame, run() advances the planets, the inertia scroll and the
 * decorations. paint() then draws the world shifted by bgX, and paintHUD() draws the buttons at
 * fixed positions. Touches go through PressedHUD/ReleasedHUD first; when a HUD area captures the
 * press, isPressHUD makes Pressed/Move/Released ignore it. Otherwise those three handlers run a
 * swipe state machine: 0 idle, 14 pressed, 7 dragging, 11/12 decelerating. init() must build
 * curArea before initPlanet() reads it.
 */
package com.ixrerel.ui;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Frame;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.client.interstellar.Affiche;
import com.brivavan.user.client.interstellar.Chat;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.biz.UserBiz;
import com.brivavan.user.interstellar.data.StorageCard_Data;
import com.brivavan.user.interstellar.def.SkillTree_Def;
import com.brivavan.user.interstellar.def.SpriteAppear_Def;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.role.DecorationBigMission;
import com.ixrerel.role.Planet;
import com.ixrerel.utils.FCStatics;
import com.ixrerel.utils.GameMath;

import java.util.ArrayList;

public class UI_BigMission extends AllUI {
	// 星球信息
	public Planet[] planets;
	/**
	 * Once the finger has moved this many pixels from pressX, the gesture counts as a swipe, and
	 * on release it no longer opens the star or HUD button under the finger.
	 */
	public final float swipingDis = 10;// 滑动的最短滑动距离
	public boolean isSwiping;// swipingDis是不是大于判定滑动中的值
	// 滑动
	public float lastPressX;
	public long lastPressTime;
	public float releaseX;
	public long releaseTime;
	public float lastDragX;
	public long lastDragTime;
	public float speedX_自动;

	// 滑动状态
	public int swipingStatus;
	// 滑动属性
	public float pressX;
	public float moveX;
	public final float perJiange = 20;
	public float pressX2;
	/**
	 * bgX is the world's horizontal offset, kept within [-stopBgX, 0] by toSide(); pressX2 holds
	 * bgX as it was when the current drag started.
	 */
	public float bgX, stopBgX;

	// 同时转动的怪物位置角度
	public float[][] disAndRota = new float[savedata[0].missionData.length][2];
	// 装饰品
	public ArrayList<DecorationBigMission> decorations = new ArrayList<DecorationBigMission>();
	// 黑市船
	public Playerr blackShopShip;

	public boolean isPressHUD;
	// 按钮文字大小
	public int size_ZiBtn = 25;
	// 新手引导手指
	public Playerr fingerImg;
	public boolean isDrawFinger;
	// VIP礼包箱子
	public Playerr boxAction;

	public UI_BigMission() {
		// Two planets per star: index i uses star i % 21, so planets 0 and 21 share star 0, and so
		// on up to 20 and 41.
		planets = new Planet[42];
		blackShopShip = new Playerr(Sys.spriteRoot + "ship99", true, true, false);
		fingerImg = new Playerr(Sys.spriteRoot + "UI_Teach", true, true, false);
		isDrawFinger = true;
		boxAction =  new Playerr(Sys.spriteRoot+ "TX_dropitems", true, true, false);
	}

	public void init() {
		super.init();
		curImg = new Playerr(Sys.spriteRoot + "UI_lvselect", true, true, false);
		curArea = curImg.getAction(0).getFrameId(1).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
		curHUDArea = curImg.getAction(0).getFrameId(0).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
		initPlanet();
		decorations.clear();
		// Lowest allowed bgX is -stopBgX; with scrWidth 1280 the world can scroll left to bgX =
		// -3836.
		stopBgX = 5116 - Global.scrWidth;
	}

	public void initPlanet() {
		for (int i = 0; i < planets.length; i++) {
			// i / 21 is integer division, 0 for the first 21 planets and 1 for the rest, which
			// selects which of the pair's two start positions is used.
			int ID = i % 21;
			float rad = GameMath.Hudu(SpriteAppear_Def.datas[ID].StarAngle);
			// The offset scales with the star's StarSize percent and is split by the StarAngle
			// direction; with StarSize 100 and angle 0, xPianYi1 = 145 and yPianYi1 = 0.
			float xPianYi1 = 145.0f * SpriteAppear_Def.datas[ID].StarSize / 100.0f;
			float yPianYi1 = -145.0f * SpriteAppear_Def.datas[ID].StarSize / 100.0f;
			xPianYi1 *= MathUtils.cos(rad);
			yPianYi1 *= MathUtils.sin(rad);

			// For a non-negative StarSpeed, the first planet of a pair starts at center minus
			// offset and the second at center minus offset plus offset, i.e. the star's center;
			// the other branch mirrors this with plus signs. Example: center x 1000, offset 145
			// gives 855 and 1000.
			if (SpriteAppear_Def.datas[ID].StarSpeed >= 0) {
				planets[i] = new Planet(ID,
						curArea[ID].centerX() - xPianYi1 + i / 21 * xPianYi1,
						curArea[ID].centerY() - yPianYi1 + i / 21 * yPianYi1,
						xPianYi1, curArea[ID].centerX(), curArea[ID].centerY(),
						i);
			} else {
				planets[i] = new Planet(ID,
						curArea[ID].centerX() + xPianYi1 - i / 21 * xPianYi1,
						curArea[ID].centerY() + yPianYi1 - i / 21 * yPianYi1,
						xPianYi1, curArea[ID].centerX(), curArea[ID].centerY(),
						i);
			}
		}
	}

	public void setStarCenter(int starIndex) {
		// curArea may not exist yet if this is called before init(), so it is built here before
		// indexing it.
		if (curArea == null) {
			curArea = curImg.getAction(0).getFrameId(1)
					.getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
		}
		// Puts the star in the middle of the screen. With scrWidth 1280 and a star at x 2000, bgX
		// = 640 - 2000 = -1360, which toSide() may then clamp.
		bgX = Global.scrWidth / 2 - curArea[starIndex].centerX();
		pressX2 = bgX;
		toSide();
	}

	public void toSide() {
		// Hitting either edge also zeroes the inertia speed, so a fling stops dead at the border
		// instead of pushing on.
		if (bgX >= 0) {
			bgX = 0;
			speedX_自动 = 0;
		}
		if (bgX <= -stopBgX) {
			bgX = -stopBgX;
			speedX_自动 = 0;
		}
	}

	/** 是不是有新公告 */
	public boolean isHaveNewAffiche() {
		// Scans every notice for the highest id and records that notice as curAffiche. With no
		// mail or list, maxID stays -1.
		int maxID = -1;
		if (mail != null && mail.affiches2 != null) {
			for (int i = 0; i < mail.affiches2.size(); i++) {
				Affiche sa = mail.affiches2.get(i);
				if (sa.id > maxID) {
					maxID = sa.id;
					curAffiche = sa;
				}
			}
		}

		// A notice is new only when its id exceeds the stored maxAfficeID; for example, stored 7
		// and max 9 returns true.
		if (maxID > savedata[0].userData.maxAfficeID) {
			return true;
		}
		return false;
	}

	public void show气泡排序() {
		// Merges world chats (type 0) and guild chats (type 1) into qipao_chats for the bubble.
		qipao_chats.clear();
		if (latestChatMessage != null) {
			int curGuildChatsIndex = 0;
			// With no world chats, the guild chats are copied in their own order.
			if (latestChatMessage.chats.size() <= 0) {
				for (int j = 0; j < latestChatMessage.guildChats.size(); j++) {
					Chat chat2 = latestChatMessage.guildChats.get(j);
					chat2.setType((byte) 1);
					qipao_chats.add(chat2);
				}
				return;
			}

			// Before each world chat, every guild chat from curGuildChatsIndex onward with a time
			// at least the world chat's time is inserted; contains() keeps it from being added
			// twice. Trace: world [5, 10] and guild [7, 12] produce g7, g12, c5, c10. A guild chat
			// older than every world chat is never added.
			for (int i = 0; i < latestChatMessage.chats.size(); i++) {
				Chat chat = latestChatMessage.chats.get(i);
				chat.setType((byte) 0);
				for (int j = curGuildChatsIndex; j < latestChatMessage.guildChats
						.size(); j++) {
					Chat chat2 = latestChatMessage.guildChats.get(j);
					chat2.setType((byte) 1);
					if (chat2.time >= chat.time && !qipao_chats.contains(chat2)) {
						qipao_chats.add(chat2);
						// The start index advances only while additions are contiguous from it, so
						// later scans skip the guild chats already placed.
						if (j == curGuildChatsIndex) {
							curGuildChatsIndex += 1;
						}
					}
				}
				qipao_chats.add(chat);
			}
		}
	}

	public void run() {
		super.run();
		// After at least 5 frames, with the teaching steps finished and both circle markers below
		// -9999, a new notice opens the notice screen first. Sign-in is offered only when there is
		// no new notice.
		if (uiTime >= 5 && isHaveNewAffiche() && savedata[0].teachData.getTeach_mission_step() >= 10000 && isCircle < -9999 && isBeatCircle < -9999) {
			InterstellarCover.setST(ST_SHOWAFFICHE);
		}else if (isFirstEnterGameAndShowSign && uiTime >= 5 && savedata[0].teachData.getTeach_mission_step() >= 10000 && isCircle < -9999 && isBeatCircle < -9999 && UserBiz.canSigninToday( savedata[0],serverDate)) {
			// The flag is cleared so the automatic sign-in screen appears at most once until the
			// flag is set again.
			isFirstEnterGameAndShowSign = false;
			InterstellarCover.setST(ST_SIGNIN);
		}
		
		for (int i = 0; i < planets.length; i++) {
			planets[i].run();
		}
		runSwiping();
		runDecorations();
		readChat();
	}

	private void readChat() {
		// Counts frames since the last chat; drawChat shows the bubble only while this stays
		// within totalShowChatTime.
		showChatTime += 1;
	}

	public void runSwiping() {
		switch (swipingStatus) {
		// State 11 follows a leftward fling (negative speed): the speed rises by 4 each frame
		// toward 0. For example -20 becomes -16, -12, -8, -4, then 0, and the state returns to
		// idle.
		case 11:
			speedX_自动 += 4;
			if (speedX_自动 >= 0) {
				speedX_自动 = 0;
				setSwipingStatus(0);
			}
			bgX += speedX_自动;
			break;
		// State 12 is the mirror case for a rightward fling, with the speed falling by 4 per
		// frame.
		case 12:
			speedX_自动 -= 4;
			if (speedX_自动 <= 0) {
				speedX_自动 = 0;
				setSwipingStatus(0);
			}
			bgX += speedX_自动;
			break;
		default:
			break;
		}
		toSide();
	}

	private void runDecorations() {
		// Spawns one decoration every 120 frames, at uiTime 1, 121, 241, and so on.
		if (uiTime % 120 == 1) {
			decorations.add(new DecorationBigMission((byte) 1));
		}
		for (int i = 0; i < decorations.size(); i++) {
			DecorationBigMission db = decorations.get(i);
			db.run();
		}
		// Removal runs in a separate pass after all decorations have run; i-- re-checks the
		// element that shifted into the removed slot.
		for (int i = 0; i < decorations.size(); i++) {
			DecorationBigMission db = decorations.get(i);
			if (db.isRemove) {
				decorations.remove(i);
				i--;
			}
		}
	}

	public void setSwipingStatus(int nexSwiSta) {
		// Re-entering the current state does nothing, so the pressX2 snapshot is not retaken.
		if (swipingStatus == nexSwiSta) {
			return;
		}
		swipingStatus = nexSwiSta;
		// Returning to idle (0) or entering 13 records bgX as the base for the next drag.
		switch (swipingStatus) {
		case 0:
		case 13:
			pressX2 = bgX;
			break;
		default:
			break;
		}
	}

	public void paint(Graphics g) {
		// 绘制星球
		for (int i = 0; i < planets.length; i++) {
			if (planets[i] != null) {
				planets[i].paint(g);
			}
		}

		// curImg and curArea are created lazily so paint works even before init() has run.
		if (curImg == null) {
			curImg = new Playerr(Sys.spriteRoot + "UI_lvselect", true, true,
					false);
		}
		if (curArea == null) {
			curArea = curImg.getAction(0).getFrameId(1)
					.getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
			curHUDArea = curImg.getAction(0).getFrameId(0)
					.getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
		}

		// 绘制背景
		curImg.getAction(0).getFrameId(1).paintFrame(g, bgX + Global.scrWidth / 2, Global.scrHeight / 2, 0, false, 1, 1);

		// 绘制关卡图标
		for (int i = 0; i < savedata[0].missionData.length; i++) {
			if (curArea[i] != null) {
				// The visible world window starts at x = -bgX, so stars outside it skip all their
				// icon drawing.
				if (!curArea[i].intersects(- bgX, 0, Global.scrWidth, Global.scrHeight )) {
					// 如果星星图标不在屏幕里面
					continue;
				}
			}
			// Labels sit below the star in proportion to its size, for example 73 px down at
			// StarSize 100.
			float yPianyi = 73.0f * SpriteAppear_Def.datas[i].StarSize / 100.0f;

			// 星级底框
			curImg.getAction(9).getFrameId(7)
					.paint(g, curArea[i].centerX() + bgX, curArea[i].centerY()+yPianyi, false);
			// 星球名称
			curImg.getAction(getStarNameImageIndex())
			.getFrameId(i)
			.paint(g, curArea[i].centerX() + bgX, curArea[i].centerY() + yPianyi,
					false);
			// 星球关卡号
			if (i == 20 ) {// 第21关画出无限符号
				// Mission index 20 (the 21st) shows an infinity sign instead of a number.
				drawName(g, "∞", curArea[i].centerX() + bgX - 45,
						curArea[i].centerY() - 25+yPianyi, 3, 18, 0.4f);
			}
			else{
				drawName(g, (i + 1) + "", curArea[i].centerX() + bgX - 45,
						curArea[i].centerY() - 25+yPianyi, 3, 18, 0.4f);
			}

			// Three empty star slots, centered at -30, 0 and +30 px, appear only for unlocked
			// missions.
			if (savedata[0].missionData[i].isMissionUnlock >= 1) {
				// 有星级
				for (int j = 0; j < 3; j++) {
					// 绘制空的星级底框
					curImg.getAction(9).getFrameId(8)
							.paintFrame(g, curArea[i].centerX() + bgX - 30 + j
											* 30, curArea[i].centerY() + 30+yPianyi, 0, false,
									0.65f, 0.6f);
				}
			}
			// 绘制实心星框
			for (int j = 0; j < savedata[0].missionData[i].missionStar.length; j++) {
				// A filled star is drawn over slot j for each earned star flag.
				if (savedata[0].missionData[i].missionStar[j]) {
					curImg.getAction(9).getFrameId(10)
							.paintFrame(g, curArea[i].centerX() + bgX - 30 + j
											* 30, curArea[i].centerY() + 30+yPianyi, 0, false,
									0.65f, 0.6f);
				}
			}
		}

		// 绘制装饰品
		for (int i = 0; i < decorations.size(); i++) {
			DecorationBigMission db = decorations.get(i);
			db.paint(g);
		}

		// 绘制黑市船
		drawBlackShopShip(g);
	}

	private void drawBlackShopShip(Graphics g) {
		Frame frame = blackShopShip.getAction(0).getFrameId(0);
		// Area 21 is the black-market location, which Released also maps to the black shop.
		float x = curArea[21].centerX();
		// The rotation angle grows by 0.2 per tick of AllTime, so the ship spins continuously.
		float rota = 0.2f * AllTime;
		frame.paintFrame(g, bgX + x, curArea[21].centerY(), rota, false, 0.15f, 0.15f);
	}

	public void paintHUD(Graphics g) {
		curImg.getAction(0).getFrame(0)
				.paintFrame(g, Global.scrWidth / 2, Global.scrHeight / 2);
		// 玩家头像框
		drawPerson(g);
		// 金币
		drawGoldAndCrystal(g);
		// 按钮文字大小
		size_ZiBtn = 25;
		// English text is longer, so the button label size drops from 25 to 18; the buttons drawn
		// below read size_ZiBtn, so this must come first.
		if (StaticsVariables.isEN()) {
			size_ZiBtn = 18;
		}
		// 远征按钮
		drawGVGBtn(g);
		// PVP按钮
		drawPVPBtn(g);
		// 技能树按钮
		drawSkillTreeBtn(g);
		// 军部
		drawArmyBtn(g);
		// 工坊
		drawComposeBtn(g);
		// 船坞按钮
		drawShipyardBtn(g);
		// 商店按钮
		drawShopBtn(g);
		// 点击: 签到
		drawSignInBtn(g);
		//排行
		drawRankBtn(g);
		// 点击: 每日任务日志
		drawLogBtn(g);
		// 设置
		drawSetupBtn(g);
		// VIP礼包按钮
		drawVIPBox(g);
		// 气泡
		drawChat(g);
	}

	private void drawPerson(Graphics g) {
		drawHead(g, savedata[0].userData.getUser_avatar(),
				curHUDArea[0].x + 55, curHUDArea[0].centerY() - 1, 0.8f, 0.8f);
		if (pressMenuHUD == 0) {
			head.getAction(0)
					.getFrameId(savedata[0].userData.getUser_avatar())
					.paintFrame(g, curHUDArea[0].x + 55,
							curHUDArea[0].centerY() - 1, 0, true, 0.8f, 0.8f,
							true);
		}
		drawName(g, savedata[0].userData.getUser_nick(),
				curHUDArea[0].centerX() - 20, curHUDArea[0].centerY() - 20, 3,
				23, 0.4f);
		// 等级图标
		drawBadge(g, savedata[0].rankData.getRankLv(), 41 + curHUDArea[0].x
				+ 285, curHUDArea[0].centerY() - 10, 0.6F, true);

		// 绘制血条
		float bili_总血量 = runtime.get总战舰修复比例();
		// The frame of the repair bar is drawn first, and then its fill is stretched horizontally
		// by the repair ratio.
		curImg.getAction(23)
				.getFrameId(0)
				.paintFrame(g, curHUDArea[0].x + 111 + 28,
						curHUDArea[0].centerY() + 0 + 15, 0, true, 1, 1);
		set修复条颜色(g, bili_总血量);
		curImg.getAction(23)
				.getFrameId(1)
				.paintFrame(g, curHUDArea[0].x + 111 + 28,
						curHUDArea[0].centerY() + 0 + 15, 0, true, 1 * bili_总血量,
						1);

		g.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		// The int cast truncates, so a ratio of 0.999 shows as 99%.
		font.drawString(g, "HP:" + (int)(bili_总血量 * 100) + "%", curHUDArea[0].x + 60 + 28 + 50, curHUDArea[0].centerY(), 6, 0xFF000000, 0xFF80D3FF, 11);
		int requireRepairTime = runtime.get总剩余时间();
		// Seconds are split into zero-padded h:m:s; 3725 s gives 01:02:05. Above 99 hours the hour
		// field simply grows longer.
		int h = requireRepairTime / 3600;
		int m = requireRepairTime % 3600 / 60;
		int s = requireRepairTime % 60;
		String h0 = (h >= 10 ? "" : "0");
		String m0 = (m >= 10 ? "" : "0");
		String s1 = (s >= 10 ? "" : "0");
		String repairTime2 = h0 + h + ":" + m0 + m + ":" + s1 + s;
		// The countdown is shown only while repair time remains.
		if (requireRepairTime > 0) {
			font.drawString(g, " " + repairTime2, curHUDArea[0].x + 60
					+ 28 + 50 + 128, curHUDArea[0].centerY(), 10, 0xFF000000,
					0xFF80D3FF, 11);
		}
	}

	private void drawGoldAndCrystal(Graphics g) {
		curImg.getAction(2).getFrameId(0)
				.paintFrame(g, curHUDArea[2].centerX(), curHUDArea[2].centerY(), 0, false, 1.0f, 1.0f);
		if (pressMenuHUD == 2) {
			curImg.getAction(2).getFrameId(0)
					.paintFrame(g, curHUDArea[2].centerX(), curHUDArea[2].centerY(), 0, false, 1.0f, 1.0f, true);
		}
		curImg.getAction(2).getFrameId(0)
				.paintFrame(g, curHUDArea[4].centerX(), curHUDArea[4].centerY(), 0, false, 1.0f, 1.0f);
		if (pressMenuHUD == 4) {
			curImg.getAction(2).getFrameId(0)
					.paintFrame(g, curHUDArea[4].centerX(), curHUDArea[4].centerY(), 0, false, 1.0f, 1.0f, true);
		}

		// 字
		drawName(g, savedata[0].userData.getCoin() + "",
				curHUDArea[1].centerX() + 10, curHUDArea[1].centerY(), 3, 18,
				0.4f);
		drawName(g, savedata[0].userData.getCrystal() + "",
				curHUDArea[3].centerX() + 10, curHUDArea[3].centerY(), 3, 18,
				0.4f);
	}

	private void drawGVGBtn(Graphics g) {
		// GVG unlocks once mission gate 4 is cleared; until then the grey frame 2 and the lock
		// icon are drawn, and ReleasedHUD shows dialog 67 instead.
		if (is通关((byte) 4)) {
			curImg.getAction(11).getFrameId(pressMenuHUD == 14 ? 1 : 0)
					.paint(g, curHUDArea[14].centerX(), curHUDArea[14].centerY(), false);
			// 字
			drawName(g, curLan.gvgGame,
					curHUDArea[14].centerX() + 20 + 10,
					curHUDArea[14].centerY(), 3, size_ZiBtn, 0.4f);
		} else {
			// 灰色按钮
			curImg.getAction(11).getFrameId(2).paint(g,
					curHUDArea[14].centerX(), curHUDArea[14].centerY(), false);
			// 字
			drawName(g, curLan.gvgGame,
					curHUDArea[14].centerX() + 20 + 10,
					curHUDArea[14].centerY(), 3, size_ZiBtn, 0.4f);
			// 锁
			curImg.getAction(25).getFrameId(0)
					.paint(g, curHUDArea[14].centerX(),
							curHUDArea[14].centerY(), false);
		}
	}

	private void drawPVPBtn(Graphics g) {
		curImg.getAction(5).getFrameId(pressMenuHUD == 7 ? 1 : 0)
				.paint(g, curHUDArea[7].centerX(), curHUDArea[7].centerY(), false);
		// 字
		drawName(g, curLan.PVP,
				curHUDArea[7].centerX() + 20 + 10, curHUDArea[7].centerY(), 3,
				size_ZiBtn, 0.4f);
	}

	public int getRemainPointNum() {
		int studyNum = 0;
		// Spent points are the sum of each skill's Point cost times its level. Costs 2 and 3 at
		// levels 1 and 2 spend 8, so 10 skill points leave 2.
		for (int i = 0; i < savedata[0].skillData.getUnlockSkill().length; i++) {
			if (savedata[0].skillData.getUnlockSkill()[i] >= 1) {
				studyNum += SkillTree_Def.datas[i].Point
						* savedata[0].skillData.getUnlockSkill()[i];
			}
		}
		return savedata[0].userData.getSkillPoint() - studyNum;
	}

	private void drawSkillTreeBtn(Graphics g) {
		// The research button appears only when gate 1 is cleared and points remain, which matches
		// PressedHUD refusing area 16 otherwise.
		if (is通关((byte) 1) && getRemainPointNum() > 0) {
			// 有研究点数量才绘制
			g.setAlpha(0.5f);
			curImg.getAction(6).getFrameId(pressMenuHUD == 16 ? 1 : 0).paintFrame(g, curHUDArea[16].centerX(), curHUDArea[16].centerY(), 0, false, 1.0f, 1.0f);
			g.setAlpha(0.7f);
			int size = 16;
			if (StaticsVariables.isEN()) {
				size = 12;
			}
			font.drawString(g,
					curLan.techDian + ":" + getRemainPointNum(),
					curHUDArea[16].centerX() + 20, curHUDArea[16].centerY() - 1,
					3, 0x88FFFFFF, size);
			g.setAlpha(1.0f);
		}
	}

	private void drawArmyBtn(Graphics g) {
		if (is通关((byte) 4)) {
			curImg.getAction(10).getFrameId(pressMenuHUD == 8 ? 1 : 0)
					.paint(g, curHUDArea[8].centerX(), curHUDArea[8].centerY(), false);
			drawName(g, curLan.army, curHUDArea[8].centerX() + 20 + 10,
					curHUDArea[8].centerY(), 3, size_ZiBtn, 0.4f);
		} else {
			// 灰色按钮
			curImg.getAction(10).getFrameId(2)
					.paint(g, curHUDArea[8].centerX(), curHUDArea[8].centerY(), false);
			drawName(g, curLan.army, curHUDArea[8].centerX() + 20 + 10,
					curHUDArea[8].centerY(), 3, size_ZiBtn, 0.4f);
			// 锁
			curImg.getAction(25).getFrameId(0)
					.paint(g, curHUDArea[8].centerX(), curHUDArea[8].centerY(), false);
		}
	}

	private void drawComposeBtn(Graphics g) {
		if (is通关((byte) 6)) {
			curImg.getAction(8).getFrameId(pressMenuHUD == 13 ? 1 : 0)
					.paint(g, curHUDArea[13].centerX(), curHUDArea[13].centerY(),
							false);
			drawName(g, curLan.build, curHUDArea[13].centerX() + 20 + 10,
					curHUDArea[13].centerY(), 3, size_ZiBtn, 0.4f);
		} else {
			// 灰色按钮
			curImg.getAction(8).getFrameId(2)
					.paint(g, curHUDArea[13].centerX(), curHUDArea[13].centerY(),
							false);
			drawName(g, curLan.build, curHUDArea[13].centerX() + 20 + 10,
					curHUDArea[13].centerY(), 3, size_ZiBtn, 0.4f);
			// 锁
			curImg.getAction(25).getFrameId(0)
					.paint(g, curHUDArea[13].centerX(),
							curHUDArea[13].centerY(), false);
		}
	}

	private void drawShipyardBtn(Graphics g) {
		curImg.getAction(7).getFrameId(pressMenuHUD == 9 ? 1 : 0)
				.paint(g, curHUDArea[9].centerX(), curHUDArea[9].centerY(), false);
		// 如果有没看过的新卡牌,按钮闪烁
		for (int i = 0; i < savedata[0].storeCardsData.size(); i++) {
			StorageCard_Data scd = savedata[0].storeCardsData.get(i);
			if (scd.isNew) {
				// Alpha pulses between 0 and 0.4 as sin goes from -1 to 1.
				g.setAlpha(0.2f + MathUtils.sin(AllTime / 4.0f) / 5.0f);
				curImg.getAction(7).getFrameId(1).paintFrame(g,
						curHUDArea[9].centerX(), curHUDArea[9].centerY(), 0, false,
						1.0f, 1.0f, true);
				g.setAlpha(1.0f);
				// One new card is enough; break keeps the overlay from being drawn once per new
				// card.
				break;
			}
		}
		drawName(g, curLan.dock, curHUDArea[9].centerX() + 20 + 10,
				curHUDArea[9].centerY(), 3, size_ZiBtn, 0.4f);
	}

	private void drawShopBtn(Graphics g) {
		curImg.getAction(3).getFrameId(pressMenuHUD == 5 ? 1 : 0)
				.paint(g, curHUDArea[5].centerX(), curHUDArea[5].centerY(), false);
		drawName(g, curLan.shop, curHUDArea[5].centerX() + 20 + 10,
				curHUDArea[5].centerY() - 1, 3, size_ZiBtn, 0.4f);
	}

	private void drawSignInBtn(Graphics g) {
		curImg.getAction(2).getFrameId(2)
				.paint(g, curHUDArea[11].centerX(), curHUDArea[11].centerY(), false);
		if (pressMenuHUD == 11) {
			g.setAlpha(0.3f);
			curImg.getAction(2).getFrameId(2)
					.paint(g, curHUDArea[11].centerX(), curHUDArea[11].centerY(), true);
			g.setAlpha(1.0f);
		}
		int size = 20;
		if (StaticsVariables.isEN()) {
			size = 15;
		}
		drawName(g, curLan.signIn, curHUDArea[11].centerX(),
				curHUDArea[11].centerY() + 15, 3,size, 0.4f);
	}
	
	private void drawRankBtn(Graphics g) {
		curImg.getAction(4).getFrameId(0)
		.paint(g, curHUDArea[12].centerX(), curHUDArea[12].centerY(), false);
		if (pressMenuHUD == 12) {
			g.setAlpha(0.3f);
			curImg.getAction(4).getFrameId(0)
					.paint(g, curHUDArea[12].centerX(), curHUDArea[12].centerY(), true);
			g.setAlpha(1.0f);
		}
		int size = 20;
		if (StaticsVariables.isEN()) {
			size = 15;
		}
		drawName(g, curLan.charts, curHUDArea[12].centerX(),
				curHUDArea[12].centerY() + 15, 3, size, 0.4f);
	}

	private void drawLogBtn(Graphics g) {
		curImg.getAction(2).getFrameId(4)
				.paintFrame(g, curHUDArea[10].centerX(), curHUDArea[10].centerY(), 0, false, 1.0f, 1.0f);

		// Unread items in category 0 make the journal icon pulse.
		if (InterstellarCover.dailyTask.getUnReadNum(0) >= 1) {
			g.setAlpha(0.2f + MathUtils.sin(AllTime / 4.0f) / 5.0f);
			curImg.getAction(2).getFrameId(4)
					.paintFrame(g, curHUDArea[10].centerX(), curHUDArea[10].centerY(), 0, false, 1.0f, 1.0f, true);
			g.setAlpha(1.0f);
		}

		if (pressMenuHUD == 10) {
			g.setAlpha(0.3f);
			curImg.getAction(2).getFrameId(4)
					.paint(g, curHUDArea[10].centerX(), curHUDArea[10].centerY(), true);
			g.setAlpha(1.0f);
		}
		// 绘制点数
		int totalUnreadNum = 0;
		// The badge counts unread items in all four categories, for example 1+0+2+0 = 3.
		for (int i = 0; i < 4; i++) {
			totalUnreadNum += InterstellarCover.dailyTask.getUnReadNum(i);
		}
		if (totalUnreadNum > 0) {// 有右上角红色提示
			curImg.getAction(2).getFrameId(8)
					.paintFrame(g, curHUDArea[10].centerX(), curHUDArea[10].centerY(), 0, false, pressMenuHUD == 10 ? 1.05f : 1.0f, pressMenuHUD == 10 ? 1.05f : 1.0f);
			if (InterstellarCover.dailyTask.getUnReadNum(0) >= 1) {
				g.setAlpha(0.2f + MathUtils.sin(AllTime / 4.0f) / 5.0f);
				curImg.getAction(2).getFrameId(8)
						.paintFrame(g, curHUDArea[10].centerX(), curHUDArea[10].centerY(), 0, false, pressMenuHUD == 10 ? 1.05f : 1.0f, pressMenuHUD == 10 ? 1.05f : 1.0f, true);
				g.setAlpha(1.0f);
			}
			// The size toggles between 16 and 18 every 6 frames to make the number throb.
			drawName(g, totalUnreadNum + "", curHUDArea[10].centerX() + 17,
					curHUDArea[10].centerY() - 19, 3, AllTime % 12 < 6 ? 16 : 18,
					0.4f);
		}
		int size = 20;
		if (StaticsVariables.isEN()) {
			size = 15;
		}
		drawName(g, curLan.journal,
				curHUDArea[10].centerX(),
				curHUDArea[10].centerY() + 15, 3, size, 0.4f);
		
		isDrawFinger = true;
		// The teaching finger is hidden once task 2010003 appears among the rewarded one-off
		// tasks.
		for (int i = 0; i < savedata[0].taskData.onceTaskRewarded.size(); i++) {
			int wangruiID = savedata[0].taskData.onceTaskRewarded.get(i);
			if (wangruiID == 2010003  ) {
				isDrawFinger = false;
			}
		}
		
		if (InterstellarCover.dailyTask.getUnReadNum(0) <= 0) {
			isDrawFinger = false;
		}
		// The finger is drawn only on this screen and only after the teaching steps and both
		// circle markers have finished.
		if ( isDrawFinger && gameStatus == ST_BIGMISSION && savedata[0].teachData.getTeach_mission_step() >= 10000 && isCircle < -9999 && isBeatCircle < -9999) {
			// AllTime / 2 % 8 steps through 8 frames, holding each for two ticks.
			fingerImg.getAction(2).getFrameId(AllTime / 2 % 8).paintFrame(g, curHUDArea[10].centerX(), curHUDArea[10].centerY() + 20, 0, true, 1, 1);
		}
	}

	private void drawSetupBtn(Graphics g) {
		curImg.getAction(2).getFrameId(6)
				.paint(g, curHUDArea[6].centerX(), curHUDArea[6].centerY(), false);
		if (pressMenuHUD == 6) {
			g.setAlpha(0.3f);
			curImg.getAction(2).getFrameId(6)
					.paint(g, curHUDArea[6].centerX(), curHUDArea[6].centerY(), true);
			g.setAlpha(1.0f);
		}
	}

	private void drawVIPBox(Graphics g) {
		// A non-negative value is the VIP level whose pack is still unclaimed; it also forms the
		// label "VIP" plus that number.
		if (InterstellarCover.vip_info.notGetPackVIP() >= 0) {
			float rota = 0;
			float actY = 0;
			// The box shakes only during the first 15 of every 100 ticks and is otherwise still.
			if (AllTime % 100 < 15) {
				rota = MathUtils.sin(AllTime / 1.5f) * 6;
				// The lift follows the rotation: at the maximum 6 degrees it is 54 * sin(6
				// degrees), about 5.6 px.
				actY = (float) Math.abs(54 * Math.sin(GameMath.Hudu(rota)));
			}
			boxAction.getAction(6).getFrameId(0)
					.paintFrame(g, curHUDArea[17].centerX(),
							curHUDArea[17].centerY() - actY + 3, rota, true,
							0.3F, 0.3F);
			// 字
			drawName(g, "VIP" + InterstellarCover.vip_info.notGetPackVIP()
					+ curLan.gift, curHUDArea[17].centerX(),
					curHUDArea[17].centerY() + 3 + 25, 3, 14, 0.4f);
		}
	}

	private void drawFreeCrystalBtn(Graphics g) {
		curImg.getAction(26).getFrameId(pressMenuHUD == 18 ? 1 : 0)
				.paintFrame(g, curHUDArea[18].centerX(), curHUDArea[18].centerY(), 0, true, 1, 1);
	}

	/** 聊天界面 */
	private void drawChat(Graphics g) {
		// The bubble stays visible for a limited time after a chat arrives, and is not shown on
		// the chat screen itself.
		if((showChatTime <= totalShowChatTime) && gameStatus!=ST_CHAT){
			qipao_chats.clear();
			show气泡排序();
			float width = 400;
			float height = 200;
			float bottomY = curHUDArea[15].centerY() -40;
			//聊天字大小
			int ziSize = 14;
			font.setSize(ziSize);
			int perLineDis = 18;// 文字每行间隔
			int clipW = (int) (width-20);

			if (qipao_chats != null && qipao_chats.size() > 0) {
				
				int startYLine[] = new int [qipao_chats.size()];
				int totalLine = 0;
				// Each message takes its pixel width / clipW + 1 lines; at clipW 380, a 500 px
				// message takes 2 lines.
				for (int i = qipao_chats.size() - 1; i >= 0; i--) {

					for (int j = qipao_chats.size() - 1; j > i; j--) {
						startYLine[i] += (int) (font.getWidth( qipao_chats.get(j).fromNick + ":" + qipao_chats.get(j).getCurContext()) / clipW + 1);
					}
					totalLine += (int) (font.getWidth( qipao_chats.get(i).fromNick + ":" + qipao_chats.get(i).getCurContext()) / clipW + 1);
				}
				float leftTopX = 10  ;
				// The block is placed so its last line ends about 12 px above bottomY.
				float leftTopY = bottomY - totalLine * perLineDis -12;
				//聊天内容框
				int widthCornerLR = curImg.getAction(27).getFrameId(0).getRectangle().getIntWidth() / 3;
				int heightCornerTB = curImg.getAction(27).getFrameId(0).getRectangle().getIntHeight() / 3;
				float centerX = leftTopX + width / 2;
				float centerY =  leftTopY + height / 2 -20;
				float kuangHeight = bottomY - leftTopY + perLineDis;
				// The box grows with the text but stops at 162 px; older lines beyond it fall
				// outside the clip.
				if(kuangHeight >= 162){
					kuangHeight = 162;
				}
				curImg.getAction(27).getFrameId(0).paintNinePatch(g, centerX, bottomY - kuangHeight/2, width ,kuangHeight ,widthCornerLR , heightCornerTB);

				// The clip keeps wrapped text inside the box until resetClip().
				clipF(g, leftTopX, bottomY - kuangHeight +9 , width, kuangHeight);
				for (int i = qipao_chats.size() - 1; i >= 0; i--) {
					// Messages starting more than 30 px above the clipped box top are skipped
					// instead of being drawn invisibly.
					if (startYLine[i] * perLineDis + leftTopY < bottomY - kuangHeight +9 -30) {// 不绘制超出框的文字
						continue;
					}
					Chat chat = qipao_chats.get(i);
					String text1 = chat.fromNick;
					String text2 = chat.fromNick + ":" + chat.getCurContext();
					int color1 = 0xFFFFFFFF;
					int color2 = 0xFF80D3FF;
					if (chat.getType() == 1) {
						color1 = 0xFFBFFFCB;
						color2 = 0xFF3FC759;
					}
					// The whole line is drawn in the body color first; the nick alone is then
					// redrawn at the same spot in a second color, which tints only the name
					// prefix.
					font.drawBorderedStringMulti(g, text2, leftTopX + 10, leftTopY + startYLine[i] * perLineDis, 20, 0xFF000000 , color1, clipW);
					font.drawBorderedStringMulti(g, text1, leftTopX + 10 , leftTopY + startYLine[i] * perLineDis, 20, 0xFF000000 , color2, clipW);
				}
				g.resetClip();
			}
			
		}
		//聊天气泡图标
		curImg.getAction(21).getFrameId(pressMenuHUD == 15 ? 1 : 0).paintFrame(g, curHUDArea[15].centerX(), curHUDArea[15].centerY(), 0, true, 1, 1);
	}

	// --------------------------------------------------------------------------------------------------------------------------------
	// -------------按钮
	public int getStarNO(float justOnceX, float justOnceY) {

		if (curArea != null) {
			for (int i = 0; i < curArea.length; i++) {
				// bgX is at most 0 after toSide(), so adding |bgX| turns the screen x into world
				// x; a 2x2 box around the touch is tested against each star's rectangle.
				if (GameMath.hit2(justOnceX - 1 + Math.abs(bgX), justOnceY - 1,
						2, 2,
						curArea[i].centerX() - curArea[i].getWidth() / 2,
						curArea[i].centerY() - curArea[i].getHeight() / 2,
						curArea[i].getWidth(), curArea[i].getHeight())) { // bgX负负得正
					return i;
				}
			}
		}
		// -1 means no star lies under the touch.
		return -1;
	}

	public void Pressed(float justOnceX, float justOnceY, int type) {
		// A press already taken by a HUD button is not also treated as a world press.
		if (isPressHUD) {
			return;
		}
		lastPressTime = GameMath.nowTimeMillis();
		lastPressX = justOnceX;
		switch (swipingStatus) {
		// From idle, the press arms state 14; the first Move then switches to dragging.
		case 0:
			setSwipingStatus(14);
			break;
		// Touching during a fling stops the inertia at once and makes the current position the
		// drag base.
		case 11:
		case 12:
			speedX_自动 = 0;
			pressX2 = bgX;
			setSwipingStatus(14);
			break;
		default:
			break;
		}
		// The star under the finger is remembered, and Released opens it only if the same star is
		// under the finger on release.
		pressMenu = getStarNO(justOnceX, justOnceY);
		pressX = justOnceX;
	}

	public void Released(float justOnceX, float justOnceY, int type) {
		if (isPressHUD) {
			return;
		}
		releaseTime = GameMath.nowTimeMillis();
		releaseX = justOnceX;
		int point = getStarNO(justOnceX, justOnceY);
		// A tap opens a star only when press and release hit the same star and no swipe happened.
		if (pressMenu == point && !isSwiping) {
			switch (point) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
				if (savedata[0].missionData[point].isMissionUnlock >= 1) {
					// An unclosed teaching step for the mission screen takes priority over opening
					// it.
					curMission = point;
					// 新手引导
					if(savedata[0].teachData.getTeach_mission2_step() == 0){
						InterstellarCover.teach.setMission2Step((short) 400);
					}else if(savedata[0].teachData.getTeach_mission2_step() == 10400 && is通关((byte)2)){
						InterstellarCover.teach.setMission2Step((short) 410);
					}else{
						InterstellarCover.setST(ST_BIGMISSION2);
					}
				}
				break;
			// The black shop opens after gate 7; before that, dialog 70 is shown.
			case 21:// 黑市
				if (is通关((byte) 7)) {
					if (savedata[0].teachData.getTeach_shopBlack_step() == 0) {
						InterstellarCover.teach.setShopBlackStep((short) 600);
					} else {
						InterstellarCover.setST(ST_SHOPBLACK);
					}
				} else {
					setDialog((byte) 70);
				}

				break;
			default:
				break;
			}

		}
		switch (swipingStatus) {
		case 7:
			if (isSwiping) {// 滑动释放
				// The fling speed is pixels per 1/30 s tick. 200 px left in 100 ms gives 100 * 30
				// / 1000 = 3 ticks and a speed of about -66.7. max(1, ...) covers releases under
				// 34 ms.
				float dis = releaseX - lastPressX;
				int time = (int) (releaseTime - lastPressTime);
				float speed = dis / Math.max(1, time * 30 / 1000);
				// The speed is clamped to ±150 px per tick.
				if (speed >= 150) {
					speed = 150;
				}
				if (speed <= -150) {
					speed = -150;
				}
				// Inertia starts only if the last Move came within 20 ms of the release, meaning
				// the finger was still moving; otherwise the state stays 7.
				if (releaseTime - lastDragTime <= 20L) {
					if (speed > 0) {
						speedX_自动 = speed;
						setSwipingStatus(12);
					} else if (speed <= 0) {
						speedX_自动 = speed;
						setSwipingStatus(11);
					}
				}
			}
			break;
		default:
			break;
		}

		// Resets the drag base and tap tracking for the next gesture.
		pressX2 = bgX;
		pressMenu = -1;
		isSwiping = false;
	}

	public void Move(float justOnceX, float justOnceY, int type) {
		if (isPressHUD) {
			return;
		}
		lastDragTime = GameMath.nowTimeMillis();
		lastDragX = justOnceX;
		switch (swipingStatus) {
		case 7:
			// The drag follows the finger from the base: pressX2 -300, pressX 500 and x 450 give
			// bgX -350.
			bgX = justOnceX - pressX;
			bgX += pressX2;
			// A 50 px move exceeds swipingDis, so the coming release will not count as a tap.
			if (Math.abs(justOnceX - pressX) >= swipingDis) {
				isSwiping = true;
			}
			// 限制bgX在边界内
			toSide();
			break;
		// The first Move after a press only switches to dragging; bgX starts following on the next
		// Move.
		case 14:
			setSwipingStatus(7);
			break;
		default:
			break;
		}

	}

	// UI上的HUD按钮
	public void PressedHUD(float justOnceX, float justOnceY, int type) {
		// A hit on any HUD area captures the gesture, so the world handlers ignore it.
		pressMenuHUD = getPointNum(curHUDArea, justOnceX, justOnceY, (byte) 1);
		if (pressMenuHUD == -1) {
			isPressHUD = false;
		}
		if (pressMenuHUD != -1) {
			isPressHUD = true;
		}

		switch (pressMenuHUD) {
		// When the research button is hidden (no points left), the press is released so it falls
		// through to the world.
		case 16:
			if (is通关((byte) 1) && getRemainPointNum() <= 0) {
				isPressHUD = false;
			}else if (is通关((byte) 1) && getRemainPointNum() > 0) {
				StaticsVariables.sound.playSound(SOUND_按钮);
			}
			break;
		// The VIP area captures presses only while an unclaimed pack exists.
		case 17:
			if (InterstellarCover.vip_info.notGetPackVIP() < 0) {
				isPressHUD = false;
			}
			break;
		default:
			break;
		}
	}

	public void ReleasedHUD(float justOnceX, float justOnceY, int type) {
		int point = getPointNum(curHUDArea, justOnceX, justOnceY, (byte) 2);
		// A HUD action fires only when the release lands on the same area as the press.
		if (pressMenuHUD == point && !isSwiping) {
			switch (point) {
			case 0:
				InterstellarCover.setST(ST_INFO_ROLE);
				break;
			case 2:
			case 4:
				// Mall and VIP screens remember the current status as lastGameStatusMall.
				lastGameStatusMall = gameStatus;
				InterstellarCover.setST(ST_MALL);
				break;
			case 5:// 商店
				if (savedata[0].teachData.getTeach_shop_step() == 0) {
					InterstellarCover.teach.setShopStep((short) 500);
				} else {
					InterstellarCover.setST(ST_SHOP);
				}
				break;
			case 6:// 设置
				InterstellarCover.setST(ST_SETUP);
				break;
			case 7:// PVP
				// 扎营有至少两艘船才可以进去PVP
				int slotShipNum = 0;
				// Counts unlocked ship slots that hold a ship (type above 0).
				for (int i = 0; i < savedata[0].shipSlotData.length; i++) {
					if (savedata[0].shipSlotData[i] != null
							&& savedata[0].shipSlotData[i].isUnlock
							&& savedata[0].shipSlotData[i].getType() > 0) {
						slotShipNum += 1;
					}
				}
				// PVP needs at least two ships until its teaching reaches 10000; with fewer,
				// dialog 26 is shown.
				if (slotShipNum < 2 && savedata[0].teachData.getTeach_PVPPlace_step() < 10000) {
					setDialog((byte) 26);
					break;
				}

				if (savedata[0].teachData.getTeach_PVPPlace_step() == 0) {
					InterstellarCover.teach.setPVPPlaceStep((short) 1400);
				} else {
					InterstellarCover.setST(ST_PVP_PLACE);
				}
				break;
			case 8:// 军部
				// With the test flag set, the gate 4 check is skipped.
				if (FCStatics.isTest) {
					InterstellarCover.setST(ST_LEGION);
					break;
				}
				if (!is通关((byte) 4)) {
					setDialog((byte) 67);
					break;
				}
				InterstellarCover.setST(ST_LEGION);
				break;
			case 9:// 船坞
				if (savedata[0].teachData.getTeach_dock_step() == 0) {
					InterstellarCover.teach.setDockStep((short) 1040);
				} else {
					InterstellarCover.setST(ST_DOCK);
				}
				break;
			case 10:// 任务日志
				InterstellarCover.setST(ST_DAILYTASKS);
				break;
			case 11:// 签到
				InterstellarCover.setST(ST_SIGNIN);
				break;
			case 12://排行榜
				InterstellarCover.setST(ST_CHARTS);
				break;
			case 13:// 工坊
				if (is通关((byte) 6)) {
					InterstellarCover.setST(ST_ASSEMBLE);
				} else {
					setDialog((byte) 69);
				}
				break;
			case 14:// GVG
				if (FCStatics.isTest) {
					// Checks run in order: ships in slots (dialog -1), guild membership (dialog
					// -2), then ships in teams (team setup screen), and only then the map. The
					// test branch skips only the gate 4 check.
					if (!isHaveShipInSlots()) {
						setDialog((byte) -1);
						break;
					}

					if (savedata[0].userData.guildId == 0) {
						setDialog((byte) -2);
						break;
					}
					if (!isHaveShipInTeams()) {
						InterstellarCover.setST(ST_WORLDBATTLE_TEAM);
						break;
					}
					InterstellarCover.worldBattle_Map.goToMap();
					break;
				}
				// Outside test mode, GVG first requires gate 4.
				if (!is通关((byte) 4)) {
					setDialog((byte) 67);
					break;
				}

				if (!isHaveShipInSlots()) {
					setDialog((byte) -1);
					break;
				}

				if (savedata[0].userData.guildId == 0) {
					setDialog((byte) -2);
					break;
				}
				if (!isHaveShipInTeams()) {
					InterstellarCover.setST(ST_WORLDBATTLE_TEAM);
					break;
				}

				InterstellarCover.worldBattle_Map.goToMap();
				break;
				
			case 15://聊天界面
				InterstellarCover.setST(ST_CHAT);
				break;
			case 16://研究点
				if (is通关((byte) 1) && getRemainPointNum() > 0) {
					if (savedata[0].teachData.getTeach_skill_step() == 0) {
						InterstellarCover.teach.setSkillStep((short) 800);
					} else {
						InterstellarCover.setST(ST_SKILL);
					}
				}
				break;
			case 17://VIP礼包
				if (InterstellarCover.vip_info.notGetPackVIP() >= 0) {
					lastGameStatusMall = gameStatus;
					InterstellarCover.setST(ST_VIPINFO);
				}
				break;
			default:
				break;
			}
		}
		pressMenuHUD = -1;
	}

	/**
	 * HUD presses ignore dragging and are resolved entirely on release.
	 */
	public void MoveHUD(float justOnceX, float justOnceY, int type) {
	}
}
