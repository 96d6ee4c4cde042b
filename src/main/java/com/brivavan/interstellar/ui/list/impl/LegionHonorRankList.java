/*
 * Shows the legion members' honor ranking as a scrolling list with one row per entry of
 * StaticsVariables.rankData.guildMemberRanking, plus a detail panel for the row the player taps.
 * initData rebuilds the rows from that shared rank data. Each row remembers its source entry and
 * draws rank, avatar, legion logo, nickname and honor value. Releasing a tap on a row stores the
 * row id in selectedItem. While that id is not -1, paint also reads the same rank entry by that
 * index to draw the detail panel, so rows and rank data must stay in the same order.
 */
package com.brivavan.interstellar.ui.list.impl;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.interstellar.ui.list.List;
import com.brivavan.interstellar.ui.list.ListItem;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.legion.GuildMember;
import com.brivavan.user.client.interstellar.GuildMemberRankItem;
import com.brivavan.user.interstellar.Statics.GameState;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.ui.AllUI;

import java.util.ArrayList;

public class LegionHonorRankList extends List {

	public int itemHeight = 57;
	public Playerr curImg;
	public int itemSum;
	public CollisionArea[] curArea;
	public Playerr curImgHUD;
	public CollisionArea[] curHUDArea;
	/**
	 * Row index of the tapped member, also used as an index into guildMemberRanking; -1 means no
	 * selection and hides the detail panel.
	 */
	public int selectedItem = -1;

	public LegionHonorRankList(CollisionArea bound) {
		super(bound);
		curImgHUD = new Playerr(Sys.spriteRoot + "UI_pvpbuzhen", true, true, false);
		// Areas from frame 4 of action 0, placed relative to the half HUD size; later code uses
		// index 1 for row columns, 5 for the panel header, 6 for the member details and 7 for the
		// panel background.
		curHUDArea = curImgHUD.getAction(0).getFrame(4).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
	}

	public void initData() {
		super.clear();
		ArrayList<LegionHonorRankItem> list = new ArrayList<LegionHonorRankList.LegionHonorRankItem>(); 
		for (int i = 0; i < StaticsVariables.rankData.guildMemberRanking.size(); i++) {
			LegionHonorRankItem item = new LegionHonorRankItem();
			GuildMemberRankItem bean = StaticsVariables.rankData.guildMemberRanking.get(i);
			item.bean = bean;
			list.add(item);
		}
		// A selection past the new row count is dropped, e.g. a selected index of 12 with only 10
		// rows becomes -1, so the detail lookup cannot run past the list.
		if (selectedItem >= list.size()) {
			selectedItem = -1;
		}
		this.setListItems(list, itemHeight, 1, true);
	}

	/**
	 * Left empty; selection is driven by each row's own pointerReleased instead.
	 */
	public void pointerReleased(float x, float y, int releasedMenu) {
	}

	public void paint(Graphics g, float offX, float offY) {
		super.paint(g, offX, offY);
		if (selectedItem != -1) {
			drawSel争霸个人信息(g);
		}
	}

	private void drawSel争霸个人信息(Graphics g) {

		// The nine-patch corners are a third of the frame's size, e.g. a 90x60 frame gives 30x20
		// corners.
		int widthCornerLR = curImgHUD.getAction(10).getFrameId(0).getRectangle().getIntWidth() / 3;
		int heightCornerTB = curImgHUD.getAction(10).getFrameId(0).getRectangle().getIntHeight() / 3;
		float barWidth = curHUDArea[7].getWidth() + 50;
		float barHeight = curHUDArea[7].getHeight() + 114;
		// The panel is 114 taller than area 7 and its center is raised by 58, about half of that,
		// so the extra height goes above the area.
		curImgHUD.getAction(10).getFrameId(0).paintNinePatch(g, curHUDArea[7].centerX(), curHUDArea[7].centerY() - 58,
				barWidth, barHeight, widthCornerLR, heightCornerTB);

		curImgHUD.getAction(10).getFrameId(1).paintFrame(g, curHUDArea[5].centerX(), curHUDArea[5].centerY(), 0, false, 1.02f, 1);
		AllUI.font.drawString(g, StaticsVariables.curLan.information, curHUDArea[5].x + 5, curHUDArea[5].centerY(), 6, 0xff80D3FF, 16);

		// Looks up the rank data directly by the row index, which matches only because initData
		// adds rows in list order.
		GuildMemberRankItem gmri = StaticsVariables.rankData.guildMemberRanking.get(selectedItem);
		int size = 18;
		if (StaticsVariables.isEN()) {
			size = 15;
		}

		AllUI.drawHead(g, gmri.avatar, curHUDArea[6].x + 31 + 20, curHUDArea[6].centerY() + 10, 0.7f, 0.7f);
		InterstellarCover.legion.drawLegionLogo(g, curHUDArea[6].right() - 70, curHUDArea[6].centerY() + 20, 0.9f, 0.9f, gmri.guildIcon, gmri.guildIconColor, true);

		int j = 0;

		// Detail lines are 30 apart, from 60 to 180 below the area center; ID and combat are
		// white, the rest blue.
		AllUI.font.drawString(g, "ID : " + gmri.nickName, curHUDArea[6].x + 20, curHUDArea[6].centerY() + j + 60, 6, 0xffffffff, size);
		AllUI.font.drawString(g, StaticsVariables.curLan.combat + " : " + gmri.combatValue, curHUDArea[6].x + 20, curHUDArea[6].centerY() + j + 30 + 60, 6, 0xffffffff, size);
		AllUI.font.drawString(g, StaticsVariables.curLan.legion + " : " + gmri.guildName, curHUDArea[6].x + 20, curHUDArea[6].centerY() + j + 60 + 60, 6,
				0xff007DC4, size);
		AllUI.font.drawString(g, StaticsVariables.curLan.legionMemberProp[0] + " : " + GuildMember.getType(gmri.memberType), curHUDArea[6].x + 20, curHUDArea[6].centerY() + j + 90
				+ 60, 6, 0xff007DC4, size);
		AllUI.font.drawString(g, StaticsVariables.curLan.honorValue + " : " + gmri.honorValue, curHUDArea[6].x + 20, curHUDArea[6].centerY() + j + 120 + 60, 6,
				0xff007DC4, size);
	}

	// 列表中每个子选项基本
	class LegionHonorRankItem extends ListItem {
		public boolean buttonPressed;
		public GuildMemberRankItem bean;

		public void drawItem(Graphics g, float x, float y) {
			super.drawItem(g, x, y);

			// Even rows (0, 2, 4…) get a band stretched to the area width over 266 and 57/28,
			// about 2.04 times its height.
			if (id % 2 == 0) {// 偶数行背景
				curImgHUD.getAction(10).getFrameId(1).paintFrame(g, curHUDArea[1].centerX(), y, 0.0f, false, curHUDArea[1].width / 266f, itemHeight / 28f);
			}
			if (selectedItem == id) {// 选中状态
				curImgHUD.getAction(6).getFrameId(1).paintFrame(g, curHUDArea[1].centerX() - 61, y, 0.0f, false, 1, 1);
			}
			String NO;
			// Ranks are one-based and zero-padded to two digits: id 0 shows "No.01", id 9 shows
			// "No.10".
			if (id + 1 < 10) {
				NO = "0" + (id + 1);
			} else {
				NO = "" + (id + 1);
			}
			// The first three ranks are drawn in white, the others in blue.
			if (id < 3) {
				AllUI.font.drawString(g, "No." + NO, 60 + curHUDArea[1].x, y, 3, 0xffffffff, 25);
			} else {
				AllUI.font.drawString(g, "No." + NO, 60 + curHUDArea[1].x, y, 3, 0xff0173B5, 25);
			}
			// Columns sit at fixed offsets from area 1: avatar at +156, logo at +240, nickname at
			// +390 and honor value at +720.
			AllUI.drawHead(g, bean.avatar, 60 + curHUDArea[1].x + 90 + 6, y, 0.5f, 0.5f);
			InterstellarCover.legion.drawLegionLogo(g, 60 + curHUDArea[1].x + 90 + 90, y, 0.5f, 0.5f, bean.guildIcon, bean.guildIconColor, true);
			AllUI.font.drawString(g, bean.nickName, 60 + curHUDArea[1].x + 90 + 90 + 150, y, 3, 0xff80D3FF, 25);

			AllUI.font.drawString(g, StaticsVariables.curLan.honorValue + " : " + bean.honorValue, 60 + curHUDArea[1].x + 90 + 90 + 150 + 330, y, 10, 0xff80D3FF, 25);

		}

		public void pointerPressed(float x, float y) {
			super.pointerPressed(x, y);
			buttonPressed = true;
			StaticsVariables.sound.playSound(GameState.SOUND_按钮);
		}

		public void pointerReleased(float x, float y, boolean actionPerformed) {
			super.pointerReleased(x, y, actionPerformed);
			// Selects only when the press started on this row and the release counts as an action;
			// the flag is then cleared either way.
			if (buttonPressed && actionPerformed) {
				selectedItem = id;
			}
			buttonPressed = false;
		}
	}

}
