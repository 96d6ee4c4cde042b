/*
 * Shows the legion ranking as a scrolling list with one row per entry of
 * StaticsVariables.rankData.guildRanking, plus a settlement time box and a detail panel for the
 * tapped legion. initData rebuilds the rows from the shared rank data. Each row draws rank, logo,
 * name, planet total and crystal reward from its own entry. Releasing a tap on a row stores its id
 * in selectedItem. paint always draws the next guild ranking clear time, and while a row is
 * selected it reads the same ranking entry by that index for the detail panel.
 */
package com.brivavan.interstellar.ui.list.impl;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.interstellar.ui.list.List;
import com.brivavan.interstellar.ui.list.ListItem;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.client.interstellar.GuildRankItem;
import com.brivavan.user.interstellar.Statics.GameState;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.ui.AllUI;
import com.ixrerel.utils.GameMath;

import java.util.ArrayList;

public class LegionRankList extends List {

	public int itemHeight = 57;
	public Playerr curImg;
	public int itemSum;
	public CollisionArea[] curArea;
	public Playerr curImgHUD;
	public CollisionArea[] curHUDArea;
	/**
	 * Index shared by rows and guildRanking; -1 means nothing is selected and hides the detail
	 * panel.
	 */
	public int selectedItem = -1;

	public LegionRankList(CollisionArea bound) {
		super(bound);
		curImgHUD = new Playerr(Sys.spriteRoot + "UI_pvpbuzhen", true, true, false);
		curHUDArea = curImgHUD.getAction(0).getFrame(4).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
	}

	public void initData() {
		super.clear();
		ArrayList<LegionRankItem> list = new ArrayList<LegionRankItem>();
		for (int i = 0; i < StaticsVariables.rankData.guildRanking.size(); i++) {
			LegionRankItem item = new LegionRankItem();
			GuildRankItem bean = StaticsVariables.rankData.guildRanking.get(i);
			item.bean = bean;
			list.add(item);
		}
		// A stale selection beyond the rebuilt list is reset to -1 before the detail panel can
		// index with it.
		if (selectedItem >= list.size()) {
			selectedItem = -1;
		}
		this.setListItems(list, itemHeight, 1, true);
	}

	/**
	 * Left empty; rows handle their own release and selection.
	 */
	public void pointerReleased(float x, float y, int releasedMenu) {
	}

	public void paint(Graphics g, float offX, float offY) {
		super.paint(g, offX, offY);
		int widthCornerLR = curImgHUD.getAction(10).getFrameId(0).getRectangle().getIntWidth() / 3;
		int heightCornerTB = curImgHUD.getAction(10).getFrameId(0).getRectangle().getIntHeight() / 3;
		float barWidth = curHUDArea[7].getWidth() + 50;
		// A fixed 120-high box sits 215 above area 7's center and is drawn every frame, even with
		// no selection.
		curImgHUD.getAction(10).getFrameId(0).paintNinePatch(g, curHUDArea[7].centerX(), curHUDArea[7].centerY() - 215, barWidth, 120, widthCornerLR, heightCornerTB);
		// The settlement time comes from the session view's nextClearGuildRankTime, formatted by
		// GameMath.getTimemmddhhmm.
		String settleTime = GameMath.getTimemmddhhmm(StaticsVariables.sessionView.nextClearGuildRankTime);
		// The two text lines are placed from offY at 230 and 260, not from area 7 like the box
		// behind them.
		AllUI.font.drawString(g, StaticsVariables.curLan.checkoutTime, curHUDArea[7].centerX(), offY + 230, 3, 0xff80D3FF, 25);
		AllUI.font.drawString(g, settleTime, curHUDArea[7].centerX(), offY + 260, 3, 0xff80D3FF, 25);

		if (selectedItem != -1) {
			drawSel争霸军团信息(g);
		}
	}

	private void drawSel争霸军团信息(Graphics g) {
		int widthCornerLR = curImgHUD.getAction(10).getFrameId(0).getRectangle().getIntWidth() / 3;
		int heightCornerTB = curImgHUD.getAction(10).getFrameId(0).getRectangle().getIntHeight() / 3;
		float barWidth = curHUDArea[7].getWidth() + 50;
		float barHeight = curHUDArea[7].getHeight() + 114;
		// Unlike the honor list, the panel stays centered on area 7 and grows 57 above and below
		// it, so the header and text below are pushed down by 58 to match.
		curImgHUD.getAction(10).getFrameId(0).paintNinePatch(g, curHUDArea[7].centerX(), curHUDArea[7].centerY(), barWidth, barHeight, widthCornerLR, heightCornerTB);

		curImgHUD.getAction(10).getFrameId(1).paintFrame(g, curHUDArea[5].centerX(), curHUDArea[5].centerY() + 58, 0, false, 1.02f, 1);
		AllUI.font.drawString(g, StaticsVariables.curLan.information, curHUDArea[5].x + 5, curHUDArea[5].centerY() + 58, 6, 0xff80D3FF, 16);

		// Indexes the ranking directly with the row id, relying on initData having built the rows
		// in list order.
		GuildRankItem gri = StaticsVariables.rankData.guildRanking.get(selectedItem);
		int j = 0;
		int offy = 58;
		int size = 18;
		if (StaticsVariables.isEN()) {
			size = 15;
		}
		InterstellarCover.legion.drawLegionLogo(g, curHUDArea[6].right() - 70, curHUDArea[6].centerY() + 20 + offy, 0.9f, 0.9f, gri.guildIcon, gri.guildIconColor, true);

		// With offy 58 and the -10 shift, lines run 30 apart from 48 to 228 below area 6's center;
		// name and level are white, the rest blue.
		AllUI.font.drawString(g, "" + gri.guildName, curHUDArea[6].x + 20, curHUDArea[6].centerY() + j - 10 + offy, 6, 0xffffffff, size);
		AllUI.font.drawString(g, "LV：" + gri.guildLv, curHUDArea[6].x + 20, curHUDArea[6].centerY() + j + 30 - 10 + offy, 6, 0xffffffff, size);

		AllUI.font.drawString(g, StaticsVariables.curLan.planet + ":" + gri.planetNumber, curHUDArea[6].x + 20, curHUDArea[6].centerY() + j + 60 - 10 + offy, 6,
				0xff007DC4, size);
		AllUI.font.drawString(g, StaticsVariables.curLan.building + ": " + gri.buildNum, curHUDArea[6].x + 20, curHUDArea[6].centerY() + j + 90 - 10 + offy, 6,
				0xff007DC4, size);
		// Metal and energy are shown as amounts per hour using the short hour label.
		AllUI.font.drawString(g, StaticsVariables.curLan.jinshuchanliang + ": " + gri.metal + "/" + StaticsVariables.curLan.hourShort, curHUDArea[6].x + 20,
				curHUDArea[6].centerY() + j + 120 - 10 + offy, 6, 0xff007DC4, size);
		AllUI.font.drawString(g, StaticsVariables.curLan.nengyuanchanliang + ": " + gri.energy + "/" + StaticsVariables.curLan.hourShort, curHUDArea[6].x + 20, curHUDArea[6].centerY()
				+ j + 150 - 10 + offy, 6, 0xff007DC4, size);
		AllUI.font.drawString(g, StaticsVariables.curLan.honorValue + ": " + gri.guildHonorValue, curHUDArea[6].x + 20, curHUDArea[6].centerY() + j + 180 - 10 + offy, 6,
				0xff007DC4, size);

	}

	// 列表中每个子选项基本
	class LegionRankItem extends ListItem {
		public boolean buttonPressed;
		public GuildRankItem bean;

		public void drawItem(Graphics g, float x, float y) {
			super.drawItem(g, x, y);

			if (id % 2 == 0) {// 偶数行背景
				// Even-numbered rows get a stretched background band (width/266, height 57/28).
				curImgHUD.getAction(10).getFrameId(1).paintFrame(g, curHUDArea[1].centerX(), y, 0.0f, false, curHUDArea[1].width / 266f, itemHeight / 28f);
			}
			if (selectedItem == id) {// 选中状态
				curImgHUD.getAction(6).getFrameId(1).paintFrame(g, curHUDArea[1].centerX() - 61, y, 0.0f, false, 1, 1);
			}
			String NO;
			// One-based rank, zero-padded below 10: id 4 shows "No.05".
			if (id + 1 < 10) {
				NO = "0" + (id + 1);
			} else {
				NO = "" + (id + 1);
			}
			if (id < 3) {
				AllUI.font.drawString(g, "No." + NO, 60 + curHUDArea[1].x, y, 3, 0xffffffff, 25);
			} else {
				AllUI.font.drawString(g, "No." + NO, 60 + curHUDArea[1].x, y, 3, 0xff0173B5, 25);
			}

			// Logo at +156 and name at +300 from area 1's left edge.
			InterstellarCover.legion.drawLegionLogo(g, 60 + curHUDArea[1].x + 90 + 6, y, 0.5f, 0.5f, bean.guildIcon, bean.guildIconColor, true);
			AllUI.font.drawString(g, bean.guildName, 60 + curHUDArea[1].x + 90 + 150, y, 3, 0xff80D3FF, 25);

			// The planet label is at +520, the summed planet level at +585 and the crystal reward
			// at +730.
			AllUI.font.drawString(g, StaticsVariables.curLan.planetValue + "", curHUDArea[1].x + 100 + 330 + 90, y, 10, 0xff80D3FF, 25);

			AllUI.font.drawString(g, bean.sumPlanetLv + "", curHUDArea[1].x + 100 + 330 + 155, y, 10, 0xff80D3FF, 25);

			AllUI.font.drawString(g, bean.sumPlanetRewardCrystal + "", curHUDArea[1].x + 730, y, 10, 0xff80D3FF, 25);
			float fw = AllUI.font.getWidth(bean.sumPlanetRewardCrystal + "");
			// The icon is shifted left by the measured text width plus 20, so it moves with the
			// number's length; e.g. text 40 wide puts it at +670.
			curImgHUD.getAction(8).getFrameId(0).paintFrame(g, curHUDArea[1].x + 730 - fw - 20, y, 0.0f, true, 0.6f, 0.6f);

		}

		public void pointerPressed(float x, float y) {
			super.pointerPressed(x, y);
			buttonPressed = true;
			StaticsVariables.sound.playSound(GameState.SOUND_按钮);

		}

		public void pointerReleased(float x, float y, boolean actionPerformed) {
			super.pointerReleased(x, y, actionPerformed);
			// Selection happens only for a press that began on this row and ended as an action;
			// the flag is always reset afterward.
			if (buttonPressed && actionPerformed) {
				selectedItem = id;

			}
			buttonPressed = false;
		}

	}

}
