/*
 * Shows four leaderboard tabs over one shared list area. init asks the server for rank data using
 * the session id. When the reply arrives it is stored in StaticsVariables.rankData and the four
 * list objects are built, so until then the list fields are null and painting and input skip them.
 * chartLabelIndex picks which list is painted and gets pointer events. Touches that start inside
 * area 1 go to that list as press, drag and release; other releases hit-test the tabs at areas 8
 * to 11 and area 0, which leaves for ST_BIGMISSION.
 */
package com.ixrerel.ui;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.interstellar.net.ClientMessage;
import com.brivavan.interstellar.net.CommonUserClient;
import com.brivavan.interstellar.net.FrontEvent;
import com.brivavan.interstellar.net.Message;
import com.brivavan.interstellar.net.MessageManager;
import com.brivavan.interstellar.ui.list.impl.EndlessModeRankList;
import com.brivavan.interstellar.ui.list.impl.LadderRankList;
import com.brivavan.interstellar.ui.list.impl.LegionHonorRankList;
import com.brivavan.interstellar.ui.list.impl.LegionRankList;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.client.interstellar.S_GetRanks;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.def.SkillTree_Def;
import com.ixrerel.main.InterstellarCover;

public class UI_Rank extends AllUI {
	public EndlessModeRankList endlessList;
	public LadderRankList ladderList;

	/**
	 * Tab indices; each equals its tab's HUD area minus 8, so area 8 is index 0 and area 11 is
	 * index 3.
	 */
	public static final byte CHARTLABELINDEX_争霸军团 = 0;
	public static final byte CHARTLABELINDEX_争霸个人 = 1;
	public static final byte CHARTLABELINDEX_天梯个人 = 2;
	public static final byte CHARTLABELINDEX_无尽个人 = 3;

	public int chartLabelIndex = 0;
	/**
	 * Set when a press starts inside area 1 and cleared on each release; it decides whether drags
	 * and the release go to the active list or to the tab hit-tests.
	 */
	public boolean listPressed;
	public LegionRankList legionRankkList;
	public LegionHonorRankList legionHonorList;

	@Override
	public void init() {
		super.init();
		curImgHUD = new Playerr(Sys.spriteRoot + "UI_pvpbuzhen", true, true, false);

		curHUDArea = curImgHUD.getAction(0).getFrameId(4).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);

		ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.S_GetRanks, 10020027, new Object[] { sessionView.getSessionId() }, new FrontEvent() {

			@Override
			public void handlerSucess(Object[] agls, Message message) {
				StaticsVariables.rankData = (S_GetRanks) message.getBody();
				initRankLists();
			}

			// A failed request leaves every list null, so the panel shows only its frame, tabs and
			// title.
			@Override
			public void handlerFail(Object[] agls, Message message) {
			}
		});
		MessageManager.putClientMessage(cm);

		// Resets the tab to 0 when the same instance is initialised again after another tab was
		// chosen.
		setChartLabelIndex(0);
	}

	/**
	 * Every list gets the same area 1 rectangle, so they overlap and only the one chosen by
	 * chartLabelIndex is drawn or receives input.
	 */
	public void initRankLists() {
		legionRankkList = new LegionRankList(curHUDArea[1]);
		legionRankkList.initData();
		legionHonorList = new LegionHonorRankList(curHUDArea[1]);
		legionHonorList.initData();

		ladderList = new LadderRankList(curHUDArea[1]);
		ladderList.initData();
		endlessList = new EndlessModeRankList(curHUDArea[1]);
		endlessList.initData();
	}

	/**
	 * Sums the skill points spent in a save slot: each skill with unlock level 1 or more adds its
	 * SkillTree_Def Point cost times that level. For example, levels {2,0,1} with costs {3,5,4}
	 * give 6+0+4=10. The position in the unlock array is used directly as the SkillTree_Def index.
	 */
	public int getUsedPointNum(int savedataIndex) {
		int studyNum = 0;
		for (int i = 0; i < savedata[savedataIndex].skillData.getUnlockSkill().length; i++) {
			if (savedata[savedataIndex].skillData.getUnlockSkill()[i] >= 1) {
				studyNum += SkillTree_Def.datas[i].Point * savedata[savedataIndex].skillData.getUnlockSkill()[i];
			}
		}
		return studyNum;
	}

	public void setChartLabelIndex(int nextChartLabelIndex) {
		if (chartLabelIndex != nextChartLabelIndex) {
			chartLabelIndex = nextChartLabelIndex;
		}
	}

	@Override
	public void paint(Graphics g) {

	}

	@Override
	public void paintHUD(Graphics g) {
		// Frame 4 is the backdrop whose areas were taken in init; frame 2 is drawn over it before
		// the tabs and the list.
		curImgHUD.getAction(0).getFrameId(4).paintFrame(g, Global.halfHUDW, Global.halfHUDH, 0f, true, 1f, 1f);
		curImgHUD.getAction(0).getFrameId(2).paintFrame(g, Global.halfHUDW, Global.halfHUDH, 0f, true, 1f, 1f);
		drawChartsLabel(g);
		int widthCornerLR = curImgHUD.getAction(9).getFrameId(0).getRectangle().getIntWidth() / 3;
		int heightCornerTB = curImgHUD.getAction(9).getFrameId(0).getRectangle().getIntHeight() / 3;
		float barWidth = curHUDArea[1].getWidth();
		float barHeight = curHUDArea[1].getHeight();
		curImgHUD.getAction(9).getFrameId(0).paintNinePatch(g, curHUDArea[1].centerX(), curHUDArea[1].centerY(), barWidth, barHeight, widthCornerLR, heightCornerTB);
		// Only the current tab's list is painted, and a list that is still null draws nothing.
		switch (chartLabelIndex) {
		case CHARTLABELINDEX_天梯个人:
			if (ladderList != null) ladderList.paint(g, 0, 0);
			break;
		case CHARTLABELINDEX_无尽个人:
			if (endlessList != null) endlessList.paint(g, 0, 0);
			break;
		case CHARTLABELINDEX_争霸个人:
			if (legionHonorList != null) legionHonorList.paint(g, 0, 0);
			break;
		case CHARTLABELINDEX_争霸军团:
			if (legionRankkList != null) legionRankkList.paint(g, 0, 0);
			break;
		}

		font.drawString(g, curLan.charts, Global.halfHUDW, Global.halfHUDH - 316, 3, 0xff03cbea, 0xff00ffff, 28);
	}

	private void drawChartsLabel(Graphics g) {
		for (int i = 0; i < 4; i++) {
			int widthCornerLR = curImgHUD.getAction(10).getFrameId(0).getRectangle().getIntWidth() / 3;
			int heightCornerTB = curImgHUD.getAction(10).getFrameId(0).getRectangle().getIntHeight() / 3;

			// Each tab background is 20 pixels wider and taller than its touch area, e.g. a 120×40
			// area is painted as 140×60.
			float barWidth = 20 + curHUDArea[i + 8].getWidth();
			float barHeight = 20 + curHUDArea[i + 8].getHeight();
			curImgHUD.getAction(10).getFrameId(0).paintNinePatch(g, curHUDArea[i + 8].centerX(), curHUDArea[i + 8].centerY(), barWidth, barHeight, widthCornerLR, heightCornerTB);
			if (i == chartLabelIndex) {
				for (int j = 0; j < 10; j++) {
					curImgHUD.getAction(10).getFrameId(0).paintNinePatch(g, curHUDArea[i + 8].centerX(), curHUDArea[i + 8].centerY(), barWidth, barHeight, widthCornerLR, heightCornerTB);
				}
			}
			int size = 26;
			if (isEN()) size = 22;
			font.drawString(g, curLan.rankLabel[i], curHUDArea[i + 8].centerX(), curHUDArea[i + 8].centerY(), 3, 0xff03cbea, 0xff00ffff, size);
		}
	}

	@Override
	public void Pressed(float x, float y, int pointer) {

	}

	@Override
	public void Released(float x, float y, int pointer) {
	}

	@Override
	public void Move(float x, float y, int pointer) {
	}

	@Override
	public void PressedHUD(float x, float y, int pointer) {
		if (curHUDArea[1].contains(x, y)) {
			listPressed = true;
			switch (chartLabelIndex) {
			case CHARTLABELINDEX_天梯个人:
				if (ladderList != null) ladderList.pointerPressed(x, y);
				break;
			case CHARTLABELINDEX_无尽个人:
				if (endlessList != null) endlessList.pointerPressed(x, y);
				break;
			case CHARTLABELINDEX_争霸个人:
				if (legionHonorList != null) legionHonorList.pointerPressed(x, y);
				break;
			case CHARTLABELINDEX_争霸军团:
				if (legionRankkList != null) legionRankkList.pointerPressed(x, y);
				break;
			}
		}
	}

	@Override
	public void ReleasedHUD(float x, float y, int pointer) {
		if (listPressed) {
			switch (chartLabelIndex) {
			case CHARTLABELINDEX_天梯个人:
				if (ladderList != null) ladderList.pointerReleased(x, y);
				break;
			case CHARTLABELINDEX_无尽个人:
				if (endlessList != null) endlessList.pointerReleased(x, y);
				break;
			case CHARTLABELINDEX_争霸个人:
				if (legionHonorList != null) legionHonorList.pointerReleased(x, y);
				break;
			case CHARTLABELINDEX_争霸军团:
				if (legionRankkList != null) legionRankkList.pointerReleased(x, y);
				break;
			}
		} else {
			if (curHUDArea[8].contains(x, y)) {// 军团榜
				setChartLabelIndex(CHARTLABELINDEX_争霸军团);
			} else if (curHUDArea[9].contains(x, y)) {// 争霸榜
				setChartLabelIndex(CHARTLABELINDEX_争霸个人);
			} else if (curHUDArea[10].contains(x, y)) {// 天梯榜
				setChartLabelIndex(CHARTLABELINDEX_天梯个人);
			} else if (curHUDArea[11].contains(x, y)) {// 无尽榜
				setChartLabelIndex(CHARTLABELINDEX_无尽个人);
			} else if (curHUDArea[0].contains(x, y)) {
				InterstellarCover.setST(ST_BIGMISSION);
			}
		}
		listPressed = false;
		// A second dispatch that acts only when the released area equals pressMenuHUD; point - 8
		// turns tab areas 8 to 11 into indices 0 to 3, the same mapping as the constants.
		int point = getPointNum(curHUDArea, x, y, (byte) 2);
		if (point == pressMenuHUD) {
			switch (point) {
			case 0:
				InterstellarCover.setST(ST_BIGMISSION);
				break;
			case 8:
			case 9:
			case 10:
			case 11:
				setChartLabelIndex((byte) (point - 8));
				break;
			}
		}
	}

	@Override
	public void MoveHUD(float x, float y, int pointer) {
		// Drags reach the active list only while a list press is in progress, so moving over the
		// tabs changes nothing.
		if (listPressed) {
			switch (chartLabelIndex) {
			case CHARTLABELINDEX_天梯个人:
				if (ladderList != null) ladderList.pointerDragged(x, y);
				break;
			case CHARTLABELINDEX_无尽个人:
				if (endlessList != null) endlessList.pointerDragged(x, y);
				break;
			case CHARTLABELINDEX_争霸个人:
				if (legionHonorList != null) legionHonorList.pointerDragged(x, y);
				break;
			case CHARTLABELINDEX_争霸军团:
				if (legionRankkList != null) legionRankkList.pointerDragged(x, y);
				break;
			}
		}
	}
}
