/*
 * Lists the entries of StaticsVariables.fightMails, one 90-px row each, drawn with a battle-log
 * title and text looked up by row id, a timestamp, and for defenders_win 0 or 2 a revenge button
 * or a finished badge depending on revengeState. A row is selected only by a press inside
 * itemArea[2]. Releasing inside that area on a selected, unrevenged row puts the row id into
 * pvp_prepare.fuchouIndex, sets lastGameStatusPVPPre to ST_DAILYTASKS and moves to ST_PVP_PREPARE.
 * initData rebuilds every row from fightMails, so it has to run again when that list changes.
 */
package com.brivavan.interstellar.ui.list.impl;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.interstellar.ui.list.List;
import com.brivavan.interstellar.ui.list.ListItem;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.client.interstellar.BattleInfo;
import com.brivavan.user.interstellar.Statics.GameState;
import com.brivavan.user.interstellar.Statics.StaticsFunction;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.ui.AllUI;
import com.ixrerel.utils.GameMath;

import java.util.ArrayList;

//泊位
public class DockList extends List {
	public Playerr curImg;
	public CollisionArea[] curArea;
	public int itemHeight = 90;
	public int itemSum;
	public float startY = 45;
	public int startTitleX = 110;

	public Playerr curImgHUD = new Playerr(Sys.spriteRoot + "UI_mailrenwu", true,
			true, false);
	public CollisionArea[] curHUDArea = curImgHUD.getAction(0).getFrame(0)
			.getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
	/**
	 * These are unreformed row-local areas; entry 2 is the button's place within a row.
	 */
	public CollisionArea[] itemArea = curImgHUD.getAction(1).getFrame(0)
			.getCollisionAreas();

	public DockList(CollisionArea parentCA) {
		super(parentCA);
	}

	@Override
	public void initData() {
		clear();
		ArrayList<BattleInfoItem> items = new ArrayList<BattleInfoItem>();

		// The insertion order makes each row id equal to its index in fightMails.
		for (int i = 0; i < StaticsVariables.fightMails.size(); i++) {
			BattleInfoItem item = new BattleInfoItem();
			item.bi = StaticsVariables.fightMails.get(i);
			items.add(item);
		}
		setListItems(items, itemHeight, 1, true);
	}

	public void pointerReleased(float px, float py, int index) {

	}

	class BattleInfoItem extends ListItem {
		public BattleInfo bi;
		public boolean selected;

		@Override
		public void drawItem(Graphics g, float offX, float offY) {
			super.drawItem(g, offX, offY);

			// The nine-patch border is a third of the frame size, e.g. a 90x60 frame gives 30 and
			// 20.
			int nw = curImgHUD.getAction(13).getFrameId(0).getRectangle()
					.getIntWidth() / 3;
			int nh = curImgHUD.getAction(13).getFrameId(0).getRectangle()
					.getIntHeight() / 3;
			float w = curHUDArea[4].getWidth() - 10;
			float h = InterstellarCover.dailyTask.itemHeight;
			curImgHUD.getAction(13).getFrameId(0)
					.paintNinePatch(g, curHUDArea[4].centerX(), offY, w, h, nw, nh);

			curImgHUD
					.getAction(10)
					.getFrameId(1)
					.paintFrame(g, curHUDArea[4].x + 51 - 5, offY, 0, true,
							0.8f, 0.8f);

			// Text comes from StaticsFunction by id rather than from bi.
			AllUI.font.drawString(g, StaticsFunction.getBattleLogTitle(id),
					curHUDArea[4].x + startTitleX, offY - 17, 6,
					0xffffff00, 16);

			AllUI.font.drawString(g,
					StaticsFunction.getBattleLogText(id), curHUDArea[4].x
							+ startTitleX, offY + 13, 6,
					0xffffffff, 16);
			// offY + 13 - 30 puts the time on the title's line, 350 px further right.
			AllUI.font.drawString(g, GameMath.getTime(bi.time),
					curHUDArea[4].x + startTitleX + 350, offY + 13 - 30,
					6, 0xff878787, 16);
			// Other defenders_win values draw neither the button nor the badge.
			if (bi.defenders_win == 2 || bi.defenders_win == 0) {

				if (bi.revengeState == 0) {
					// 复仇
					curImgHUD
							.getAction(3)
							.getFrameId(selected ? 1 : 0)
							.paintFrame(g, itemArea[2].centerX() + offX,
									itemArea[2].centerY() + offY, 0, true, 1, 1);
					AllUI.font.drawString(g, StaticsVariables.curLan.fuchou,
							itemArea[2].centerX() + offX, itemArea[2]
									.centerY()
									+ offY, 3, 0xffffffff,
							selected ? 19 : 16);

				} else {
					// 已复仇
					curImgHUD
							.getAction(4)
							.getFrameId(0)
							.paintFrame(g, itemArea[2].centerX() + offX,
									itemArea[2].centerY() + offY, 0, true, 1, 1);
					AllUI.font.drawString(g, StaticsVariables.curLan.yifuchou,
							itemArea[2].centerX() + offX, itemArea[2]
									.centerY()
									+ offY, 3, 0xffffffff, 16);
				}

			}

			
		}

		public void pointerPressed(float px, float py) {
			super.pointerPressed(px, py);

			// Subtracting the row centre turns the pointer position into row-local coordinates to
			// match itemArea.
			if (itemArea[2].contains(px - centerX, py - centerY)) {
				selected = true;
				StaticsVariables.sound.playSound(GameState.SOUND_按钮);
			}

		}

		public void pointerReleased(float px, float py, boolean in) {
			super.pointerReleased(px, py, in);
			// This requires a press that started on the button and a release that ends on it.
			if (itemArea[2].contains(px - centerX, py - centerY)&&selected) {
				
				// The same conditions as the drawing code, so a finished badge never starts a
				// fight.
				if (bi.defenders_win==2||bi.defenders_win==0){
					if(bi.revengeState==0){
						InterstellarCover.pvp_prepare.fuchouIndex=id;
						StaticsVariables.lastGameStatusPVPPre=GameState.ST_DAILYTASKS;
			 			InterstellarCover.setST(GameState.ST_PVP_PREPARE);
					}
				}
				
			}
			// Cleared after every release.
			selected = false;

		}
	}

}
