/*
 * Shows the PvP ladder as a scrolling list with one row per entry in the shared ranking data, plus
 * a details panel for the row the user taps. initData must run after
 * StaticsVariables.rankData.pvpRanking is filled, because it builds one LadderRankItem from each
 * RankInfo. Each row paints its rank, avatar, badge, nickname and combat power. The local player's
 * row also paints their own save data first. A completed tap stores the row index in selectedItem,
 * and paint then adds drawSelInfo's panel, which reads either the local save data or that row's
 * RankInfo.
 */
package com.brivavan.interstellar.ui.list.impl;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.interstellar.ui.list.List;
import com.brivavan.interstellar.ui.list.ListItem;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.client.interstellar.RankInfo;
import com.brivavan.user.interstellar.Statics.GameState;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.ixrerel.ui.AllUI;

import java.util.ArrayList;

public class LadderRankList extends List {
	public CollisionArea[] curArea;
	public Playerr curImg;

	/**
	 * Row height in pixels, passed to setListItems and also used to stretch the alternating row
	 * band vertically.
	 */
	public int itemHeight = 57;
	public int itemSum;

	/**
	 * Seven panel values in the order drawSelInfo writes them: combat power, rank, captains,
	 * ships, skill points, challenges and win percentage.
	 */
	public int[] allprop = new int[7];

	/**
	 * Index of the tapped row, or -1 while nothing is selected; paint draws the details panel only
	 * when this is not -1.
	 */
	public int selectedItem = -1;

	public Playerr curImgHUD;
	public CollisionArea[] curHUDArea;

	public LadderRankList(CollisionArea curArea) {
		super(curArea);
		curImgHUD = new Playerr(Sys.spriteRoot + "UI_pvpbuzhen", true, true, false);
		// Layout rectangles from frame 4 of action 0, offset by half the HUD size; index 1 places
		// the rows and indexes 5 to 7 place the details panel.
		curHUDArea = curImgHUD.getAction(0).getFrame(4).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
	}

	public void initData() {
		// Clears the list first so each call rebuilds the rows from the current ranking.
		super.clear();
		ArrayList<LadderRankItem> items = new ArrayList<LadderRankList.LadderRankItem>();
		for (int i = 0; i < StaticsVariables.rankData.pvpRanking.size(); i++) {
			LadderRankItem item = new LadderRankItem();
			RankInfo bean = StaticsVariables.rankData.pvpRanking.get(i);
			item.bean = bean;
			items.add(item);
		}
		super.setListItems(items, itemHeight, 1, true);
	}

	public void pointerReleased(float vpx, float vpy, int releasedMenu) {

	}

	/**
	 * drawItem treats the inherited id as the zero-based ranking index, so id + 1 is the rank it
	 * shows.
	 */
	class LadderRankItem extends ListItem {

		public RankInfo bean;

		public boolean buttonPressed;

		private float rowY;

		public void drawItem(Graphics g, float offx, float offy) {
			super.drawItem(g, offx, offy);

			// Ranks are 1-based and id is 0-based, so the player's row is the one whose id + 1
			// equals their saved PvP rank; their info is painted first and this row's own entries
			// are drawn after it.
			if (StaticsVariables.savedata[0].userData.getPvpRank() == id + 1) {
				rowY = offy;
				drawPlayerInfo(g, id);
			}

			// Even rows get a band stretched to the row area: horizontally by curHUDArea[1].width
			// / 266, and vertically by 57 / 28, about 2.04, at the default height.
			if (id % 2 == 0)
				curImgHUD.getAction(10).getFrameId(1).paintFrame(g, curHUDArea[1].centerX(), offy, 0.f, false, curHUDArea[1].width / 266.F,
						(float) itemHeight / 28);
			if (selectedItem == id) {
				curImgHUD.getAction(6).getFrameId(1).paintFrame(g, curHUDArea[1].centerX() - 61, offy, 0, false, 1, 1);
			}

			String NO = null;
			// Ranks below 10 get a leading zero: id 0 shows No.01, id 9 shows No.10.
			if (id + 1 < 10) {
				NO = "0" + (id + 1);
			} else {
				NO = "" + (id + 1);
			}

			// The first three ranks use colour -1 and every other rank uses a second fixed colour.
			if (id < 3) {
				AllUI.font.drawString(g, "No." + NO, 60 + curHUDArea[1].x, offy, 3, -1, 25);
			} else {
				AllUI.font.drawString(g, "No." + NO, 60 + curHUDArea[1].x, offy, 3, -16682059, 25);
			}
			// Offsets count from the rank text's x: avatar 96 px to the right, badge 180 px,
			// nickname 350 px, power 660 px.
			AllUI.drawHead(g, bean.user_avatar, 60 + curHUDArea[1].x + 90 + 6, offy, 0.5f, 0.5f);
			AllUI.drawBadge(g, bean.rankLv, 60 + curHUDArea[1].x + 90 + 90, offy, 0.5f, false);
			AllUI.font.drawString(g, bean.user_nick, 60 + curHUDArea[1].x + 90 + 90 + 170, offy, 3,
					-8334337, 25);
			AllUI.font.drawString(g, StaticsVariables.curLan.power + " : " + bean.curTotalCombat, 60 + curHUDArea[1].x + 90 + 90 + 150 + 330, offy,
					10, -8334337, 25);
		}

		// Highlights the local player's own row at its ranking position
		private void drawPlayerInfo(Graphics g, int index) {
			// The row's y comes from offy of the current draw, so it follows the list's scrolling.
			curImgHUD.getAction(6).getFrameId(0).paintFrame(g, curHUDArea[1].centerX() - 61, rowY, 0, false, 1,
					1);
			if (selectedItem == index) {
				curImgHUD.getAction(6).getFrameId(1).paintFrame(g, curHUDArea[1].centerX() - 61, rowY, 0,
						false, 1, 1);
			}

			String NO = null;
			if (index + 1 < 10) {
				NO = "0" + (index + 1);
			} else {
				NO = "" + (index + 1);
			}
			// A saved rank of -1 or below, or above 30, shows -- in place of a number.
			if (StaticsVariables.savedata[0].userData.getPvpRank() <= -1 || StaticsVariables.savedata[0].userData.getPvpRank() > 30) {
				NO = "--";
			}
			if (index < 3) {
				AllUI.font.drawString(g, "NO." + NO, 60 + curHUDArea[1].x, rowY, 3,
						-1, 25);
			} else {
				AllUI.font.drawString(g, "NO." + NO, 60 + curHUDArea[1].x, rowY, 3,
						-16682059, 25);
			}
			// Avatar, badge and nickname come from the local save data rather than the row's
			// RankInfo, and the avatar and badge are drawn at 0.55 scale.
			AllUI.drawHead(g, StaticsVariables.savedata[0].userData.getUser_avatar(), (90) + (60 + curHUDArea[1].x),
					rowY, 0.55f, 0.55f);
			AllUI.drawBadge(g, StaticsVariables.savedata[0].rankData.getRankLv(), (90) + (60 + curHUDArea[1].x + 90),
					rowY, 0.55f, false);
			AllUI.font.drawString(g, StaticsVariables.savedata[0].userData.getUser_nick(), 60 + curHUDArea[1].x + 90 + 90 + 150,
					rowY, 3, -1, 25);

			// Power here is element 0 of AllUI.getAllProp(0), the same source drawSelInfo uses for
			// the local player.
			AllUI.font.drawString(g, StaticsVariables.curLan.power + " : " + AllUI.getAllProp(0)[0], 60 + curHUDArea[1].x + 90 + 90 + 150 + 310,
					rowY, 10, -1, 25);
		}

		public void pointerPressed(float vpx, float vpy) {
			super.pointerPressed(vpx, vpy);
			buttonPressed = true;
			StaticsVariables.sound.playSound(GameState.SOUND_按钮);
		}

		public void pointerReleased(float vpx, float vpy, boolean actionPerformed) {
			super.pointerReleased(vpx, vpy, actionPerformed);
			// Selection changes only when this item saw the press and super reports a completed
			// action; buttonPressed is reset either way, so a later release without a press does
			// nothing.
			if (buttonPressed && actionPerformed) {
				selectedItem = id;
			}
			buttonPressed = false;
		}
	}

	public void paint(Graphics g, float offx, float offy) {
		// The panel is drawn after the list so it sits on top of the rows.
		super.paint(g, offx, offy);
		if (selectedItem != -1) {
			drawSelInfo(g);
		}
	}

	private void drawSelInfo(Graphics g) {
		// Nine-patch edge sizes are a third of the frame's width and height, which leaves the
		// middle third to stretch.
		int xSrtip = curImgHUD.getAction(10).getFrameId(0).getRectangle().getIntWidth() / 3;
		int ySrtip = curImgHUD.getAction(10).getFrameId(0).getRectangle().getIntHeight() / 3;
		// Area 7 is padded by 50 px in width and 114 px in height, and the centre is raised 58 px.
		float width = curHUDArea[7].getWidth() + 50f;
		float height = curHUDArea[7].getHeight() + 114f;
		curImgHUD.getAction(10).getFrameId(0).paintNinePatch(g, curHUDArea[7].centerX(), curHUDArea[7].centerY() - 58, width, height, xSrtip, ySrtip);
		// 提示文字
		curImgHUD.getAction(10).getFrameId(1).paintFrame(g, curHUDArea[5].centerX(), curHUDArea[5].centerY(), 0, false, 1.02f, 1);
		AllUI.font.drawString(g, StaticsVariables.curLan.information, curHUDArea[5].x + 5, curHUDArea[5].centerY(), 6, -8334337,
				16);

		// The local player's data is the default; if the lookup below fails, these values stay and
		// allprop keeps whatever it last held.
		int user_avatar = StaticsVariables.savedata[0].userData.getUser_avatar();
		String user_nick = StaticsVariables.savedata[0].userData.getUser_nick();
		int rankLv = StaticsVariables.savedata[0].rankData.getRankLv();
		int rankExp = StaticsVariables.savedata[0].rankData.getRankExp();

		int maxCaptain = StaticsVariables.savedata[0].rankData.getMaxCaptain();
		int maxShipNum = StaticsVariables.savedata[0].rankData.getMaxShipNum();

		// The local save data is used when the selected row is the player's own rank, or when
		// index 30 is selected.
		if (StaticsVariables.savedata[0].userData.getPvpRank() == selectedItem + 1 || selectedItem == 30) {
			user_avatar = StaticsVariables.savedata[0].userData.getUser_avatar();
			user_nick = StaticsVariables.savedata[0].userData.getUser_nick();
			rankLv = StaticsVariables.savedata[0].rankData.getRankLv();
			rankExp = StaticsVariables.savedata[0].rankData.getRankExp();
			allprop = AllUI.getAllProp(0);// 属性数据，战斗力，排名，队长数，船只数，技能点，挑战次数，胜率
			maxCaptain = StaticsVariables.savedata[0].rankData.getMaxCaptain();
			maxShipNum = StaticsVariables.savedata[0].rankData.getMaxShipNum();
		} else {
			if (StaticsVariables.rankData != null && StaticsVariables.rankData.pvpRanking != null) {
				// These checks keep the lookup inside the current ranking list; an out-of-range
				// index or null entry falls back to the defaults above.
				if (selectedItem >= 0 && selectedItem < StaticsVariables.rankData.pvpRanking.size() && StaticsVariables.rankData.pvpRanking.get(selectedItem) != null) {
					RankInfo ri = StaticsVariables.rankData.pvpRanking.get(selectedItem);
					user_avatar = ri.user_avatar;
					user_nick = ri.user_nick;
					rankLv = ri.rankLv;
					rankExp = ri.rankExp;
					allprop[0] = ri.curTotalCombat;
					// The rank shown is the 1-based row position, not a field of RankInfo.
					allprop[1] = selectedItem + 1;
					allprop[2] = ri.curTotalCaptain;
					allprop[3] = ri.curShipNum;
					allprop[4] = ri.skillPoint;
					allprop[5] = ri.num_挑战;
					// Win rate is an integer percent: 7 wins in 20 challenges gives 700 / 20 = 35,
					// and a zero or negative challenge count shows 0 instead of dividing by zero.
					if (ri.num_挑战 <= 0) {
						allprop[6] = 0;
					} else {
						allprop[6] = ri.pvpWinCount * 100 / ri.num_挑战;
					}

					maxCaptain = ri.maxCaptain;
					maxShipNum = ri.maxShipNum;
				}
			}
		}
		// 头像
		AllUI.drawHead(g, user_avatar, curHUDArea[6].x + 31, curHUDArea[6].centerY(), 0.57f, 0.57f);
		AllUI.font.drawString(g, "ID : " + user_nick, curHUDArea[6].x + 65, curHUDArea[6].centerY() - 3, 6, -1, 14);
		// ui_等级背景
		AllUI.drawBadge(g, rankLv, curHUDArea[6].x + 41 + 181, curHUDArea[6].centerY(), 0.4f, true);
		// 经验
		AllUI.drawExpBar(g, rankLv, rankExp, curHUDArea[6].x + 41 + 181 - 158, curHUDArea[6].centerY() + 11 + 8, 0.5f, 0.5f);

		AllUI.drawRankBar(g, rankLv, curHUDArea[6].x + 41 + 181 - 158, curHUDArea[6].centerY() + 11, 0.5f, 0.5f);

		// Combat power bar, scaled against 100000 and capped at twice the frame width
		curImgHUD.getAction(4).getFrameId(0).paintFrame(g, curHUDArea[7].x + 5, curHUDArea[7].y + 15 + 20, 0, true, 2, 1);
		// With 25000 power, bili is 0.5, a quarter of the scale-2 track painted just above; 100000
		// or more fills the track.
		float bili = 2f * allprop[0] / 100000;
		if (bili >= 2) {
			bili = 2;
		}
		curImgHUD.getAction(4).getFrameId(2).paintFrame(g, curHUDArea[7].x + 5, curHUDArea[7].y + 15 + 20, 0, true, bili, 1);

		AllUI.font.drawString(g, StaticsVariables.curLan.buzhenProp[0] + " : ", curHUDArea[7].x + 5, curHUDArea[7].y + 15, 6, -8334337, 14);
		AllUI.font.drawString(g, allprop[0] + "", curHUDArea[7].x + 5 + AllUI.font.getWidth(StaticsVariables.curLan.buzhenProp[0] + " : "),
				curHUDArea[7].y + 15, 6, -1, 14);
		// A rank of -1 or below shows --, and each following line sits 20 px lower.
		AllUI.font.drawString(g, StaticsVariables.curLan.buzhenProp[1] + " : " + (allprop[1] <= -1 ? "--" : allprop[1]), curHUDArea[7].x + 5,
				curHUDArea[7].y + 15 + 20 + 20, 6, -16745020, 14);
		AllUI.font.drawString(g, StaticsVariables.curLan.buzhenProp[2] + " : " + allprop[2] + " / " + maxCaptain, curHUDArea[7].x + 5,
				curHUDArea[7].y + 15 + 20 + 40, 6, -16745020, 14);
		AllUI.font.drawString(g, StaticsVariables.curLan.buzhenProp[3] + " : " + allprop[3] + " / " + maxShipNum, curHUDArea[7].x + 5,
				curHUDArea[7].y + 15 + 20 + 60, 6, -16745020, 14);
		AllUI.font.drawString(g, StaticsVariables.curLan.buzhenProp[4] + " : " + allprop[4], curHUDArea[7].x + 5,
				curHUDArea[7].y + 15 + 20 + 80, 6, -16745020, 14);
		AllUI.font.drawString(g, StaticsVariables.curLan.buzhenProp[5] + " : " + allprop[5], curHUDArea[7].x + 5,
				curHUDArea[7].y + 15 + 20 + 100, 6, -16745020, 14);
		AllUI.font.drawString(g, StaticsVariables.curLan.buzhenProp[6] + " : " + allprop[6] + "%", curHUDArea[7].x + 5,
				curHUDArea[7].y + 15 + 20 + 120, 6, -16745020, 14);
	}
}
