/*
 * Builds a scrollable list with one row per entry of StaticsVariables.mail.affiches2, each row an
 * ActivityItem that draws a nine-patch background, the title, a shortened body, an optional
 * progress counter, the date range and a read button, all from the UI_mailrenwu sprite. initData
 * clears the list and gives the new rows to the base List through setListItems, so it has to run
 * again whenever affiches2 changes. A press anywhere on a row marks its button pressed and plays a
 * sound. The following release stores that row's Affiche in StaticsVariables.curAffiche and
 * switches the game state to ST_SHOWAFFICHE.
 */
package com.brivavan.interstellar.ui.list.impl;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.interstellar.ui.list.List;
import com.brivavan.interstellar.ui.list.ListItem;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.client.interstellar.Affiche;
import com.brivavan.user.interstellar.Statics.GameState;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.biz.ActivityBiz;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.ui.AllUI;
import com.ixrerel.utils.GameMath;

import java.util.ArrayList;

//活动
public class ActivityList extends List {
	public Playerr curImg;
	public CollisionArea[] curArea;
	public int itemHeight = 90;
	public int itemSum;
	public float startY = 45;
	public int startTitleX = 110;

	public Playerr curImgHUD = new Playerr(Sys.spriteRoot + "UI_mailrenwu", true,
			true, false);
	/**
	 * Areas of action 0, frame 0, reformed against the half HUD size; entry 4 is the anchor for
	 * every row's x positions and width.
	 */
	public CollisionArea[] curHUDArea = curImgHUD.getAction(0).getFrame(0)
			.getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
	public CollisionArea[] itemArea = curImgHUD.getAction(1).getFrame(0)
			.getCollisionAreas();

	public ActivityList(CollisionArea parentCA) {
		super(parentCA);
	}

	@Override
	public void initData() {
		clear();
		ArrayList<ActivityItem> items = new ArrayList<ActivityItem>();

		for (int i = 0; i < StaticsVariables.mail.affiches2.size(); i++) {
			ActivityItem item = new ActivityItem();
			item.mail = StaticsVariables.mail.affiches2.get(i);
			items.add(item);
		}
		// Rows keep the order of affiches2, each itemHeight (90) tall.
		setListItems(items, itemHeight, 1, true);
	}

	public void pointerReleased(float px, float py, int index) {

	}

	class ActivityItem extends ListItem {
		public Affiche mail;
		public boolean buttonPressed;

		@Override
		public void drawItem(Graphics g, float offX, float offY) {
			super.drawItem(g, offX, offY);

			// The nine-patch border is one third of the frame rectangle on each axis, e.g. a 60x45
			// frame gives nw 20 and nh 15.
			int nw = curImgHUD.getAction(13).getFrameId(0).getRectangle()
					.getIntWidth() / 3;
			int nh = curImgHUD.getAction(13).getFrameId(0).getRectangle()
					.getIntHeight() / 3;
			float w = curHUDArea[4].getWidth() - 10;
			// The row background height comes from the dailyTask screen's itemHeight, not from
			// this list's own field.
			float h = InterstellarCover.dailyTask.itemHeight;
			curImgHUD.getAction(13).getFrameId(0)
					.paintNinePatch(g, curHUDArea[4].centerX(), offY, w, h, nw, nh);

			AllUI.font.drawString(g, mail.getAfficeTitle(),
					curHUDArea[4].x + startTitleX, offY - 17, 6,
					0xffffff00, 16);

			// Line breaks become spaces so the shortened body stays on a single line under the
			// title.
			String str = getFontText(mail.getAfficeContext(), 30).replaceAll(
					"\r|\n", " ");
			AllUI.font.drawString(g, str, curHUDArea[4].x + startTitleX,
					offY + 13, 6, 0xffffffff, 16);

			// Only types 1, 2 and 6 get a counter after the title; it is red unless
			// getActivetyState for the first save slot returns 1, which turns it green.
			if (mail.type == 1 || mail.type == 2 || mail.type == 6) {
				// The counter starts 20 px past the measured width of mail.title.
				float x = AllUI.font.getWidth(mail.title) + 20;
				int cl = 0xffff0000;
				if (ActivityBiz.getActivetyState(mail,
						StaticsVariables.savedata[0]) == 1) {
					cl = 0xff00ff00;
				}

				AllUI.font.drawString(
						g,
						"( " + mail.getCurValue(StaticsVariables.savedata[0])
								+ " / " + mail.satisfactValue + " )",
						curHUDArea[4].x + startTitleX + x, offY - 17,
						6, cl, 16);

			}

			AllUI.font.drawString(
					g,
					GameMath.getTime2(mail.begintime) + " ~ "
							+ GameMath.getTime2(mail.endtime),
					curHUDArea[4].x + startTitleX + 550, offY - 17,
					10, 0xff878787, 16);
			curImgHUD.getAction(10)
					.getFrameId(1)
					.paintFrame(g, curHUDArea[4].x + 51 - 5, offY, 0, true,
							0.8f, 0.8f);

			// A pressed button uses frame 1 and an enlarged label (19 instead of 16).
			curImgHUD
					.getAction(3)
					.getFrameId(buttonPressed ? 1 : 0)
					.paintFrame(g, curHUDArea[4].centerX() + 320, offY, 0,
							true, 1, 1);
			AllUI.font.drawString(g, StaticsVariables.curLan.read,
					curHUDArea[4].centerX() + 320, offY, 3,
					0xffffffff, buttonPressed ? 19 : 16);

		}

		/**
		 * Returns an empty string for null, and the first len characters plus six dots when the
		 * text is longer, e.g. 40 characters with len 30 give 36; shorter text comes back
		 * unchanged.
		 */
		public String getFontText(String s, int len) {
			if (s == null) {
				s = "";
			} else if (s.length() > len) {
				s = s.substring(0, len);
				s += "......";
			}
			return s;

		}

		public void pointerPressed(float px, float py) {
			super.pointerPressed(px, py);

			buttonPressed = true;
			StaticsVariables.sound.playSound(GameState.SOUND_按钮);

		}

		/**
		 * The affiche opens whenever a press set the flag, whatever in says; clearing the flag
		 * afterwards means a release with no press before it does nothing.
		 */
		public void pointerReleased(float px, float py, boolean in) {
			super.pointerReleased(px, py, in);

			if (buttonPressed) {
				StaticsVariables.curAffiche = mail;
				InterstellarCover.setST(GameState.ST_SHOWAFFICHE);
			}
			buttonPressed = false;

		}

	}

}
