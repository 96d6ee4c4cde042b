/*
 * Shows the player's server mails as a scrolling list, one row per entry in
 * StaticsVariables.mail.serverMails. initData rebuilds the rows, and each MailItem draws its
 * background, title, text and a single action button. That button claims the attached reward when
 * the mail allows it and otherwise offers delete. A press and release inside the button sends a
 * request through MessageManager, and on success the ClientFunctions handler runs and the list is
 * rebuilt. All rows share the one HUD sprite and its collision areas.
 */
package com.brivavan.interstellar.ui.list.impl;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.interstellar.net.ClientFunctions;
import com.brivavan.interstellar.net.ClientMessage;
import com.brivavan.interstellar.net.CommonUserClient;
import com.brivavan.interstellar.net.FrontEvent;
import com.brivavan.interstellar.net.Message;
import com.brivavan.interstellar.net.MessageManager;
import com.brivavan.interstellar.ui.list.List;
import com.brivavan.interstellar.ui.list.ListItem;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.client.interstellar.ItemReward;
import com.brivavan.user.entity.Mail;
import com.brivavan.user.interstellar.Statics.GameState;
import com.brivavan.user.interstellar.Statics.StaticsFunction;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.biz.UserBiz;
import com.ixrerel.ui.AllUI;
import com.ixrerel.ui.ItemPainter;

import java.util.ArrayList;

/**
 * 邮件列表
 */
public class MailList extends List {
	public CollisionArea[] curArea;
	public Playerr curImg;
	public int itemHeight = 90;
	public float startY = 45;
	public int startTitleX = 110;
	public int itemSum;
	public Playerr curImgHUD = new Playerr(Sys.spriteRoot + "UI_mailrenwu", true,
			true, false);
	/**
	 * Field initializers run in declaration order, so curImgHUD must be declared above this line.
	 * Index 4 of these reformed areas gives the row's horizontal frame used for every x position.
	 */
	public CollisionArea[] curHUDArea = curImgHUD.getAction(0).getFrame(0)
			.getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
	/**
	 * These areas are left unreformed and are tested against pointer offsets from the row's
	 * centre.
	 */
	public CollisionArea[] itemArea = curImgHUD.getAction(1).getFrame(0).getCollisionAreas();

	public MailList(CollisionArea area) {
		super(area);
	}

	@Override
	public void initData() {
		// Clearing first keeps rows from duplicating on each rebuild, and the new rows start with
		// buttonPressed false.
		super.clear();
		ArrayList<MailItem> items = new ArrayList<MailItem>();
		for (int i = 0; i < StaticsVariables.mail.serverMails.size(); i++) {
			MailItem item = new MailItem();
			item.mail = StaticsVariables.mail.serverMails.get(i);
			items.add(item);
		}
		setListItems(items, itemHeight, 1, true);
	}

	public void pointerReleased(float x, float y, int releasedMenu) {

	}

	class MailItem extends ListItem {
		public Mail mail;
		public boolean buttonPressed;

		public MailItem() {
		}

		public void drawItem(Graphics g, float x, float y) {
			super.drawItem(g, x, y);
			// Each nine-patch corner is one third of the frame, so a 60-pixel-wide frame gives
			// 20-pixel side corners. The patch is then drawn 80 tall and 10 narrower than the row
			// frame.
			int widthCornerLR = MailList.this.curImgHUD.getAction(13).getFrameId(0)
					.getRectangle().getIntWidth() / 3;
			int heightCornerTB = MailList.this.curImgHUD.getAction(13).getFrameId(0)
					.getRectangle().getIntHeight() / 3;
			MailList.this.curImgHUD.getAction(13)
					.getFrameId(0)
					.paintNinePatch(
							g,
							curHUDArea[4].centerX(),
							y,
							curHUDArea[4].getWidth() - 10,
							80,
							widthCornerLR, heightCornerTB);
			// 标题
			AllUI.font.drawString(g, StaticsFunction.getMailTitle(mail),
					curHUDArea[4].x + startTitleX, y - 17, 6, -256, 16);
			AllUI.font.drawString(g, StaticsFunction.getMailText(mail),
					curHUDArea[4].x + startTitleX, y + 13, 6, -1, 16);

			// The claim branch needs at least one item and status 2. Any other mail shows the
			// delete button, although release only deletes when the mail has no items.
			if (isCanGetLetterReward()) {
				drawRewardIcon(g, mail.items.get(0).itemId, curHUDArea[4].x
						+ 51 - 5, y);
				// Only the first item is named. A mail with three items reads like "( name x 5 ...
				// )".
				AllUI.font.drawString(
						g,
						"( " + StaticsVariables.curLan.fujian + ": "
								+ ItemPainter.getName(mail.items.get(0).itemId)
								+ " x " + mail.items.get(0).getItemNum()
								+ ((mail.items.size() > 1) ? " ..." : "")
								+ " )", curHUDArea[4].x + startTitleX + 200, y
								- 17, 6, -1, 16);
				// Frame 1 and a larger font, 19 instead of 16, mark the held button.
				MailList.this.curImgHUD
						.getAction(3)
						.getFrameId(buttonPressed ? 1 : 0)
						.paintFrame(g, curHUDArea[4].centerX() + 320, y, 0,
								true, 1f, 1f);
				AllUI.font.drawString(g, StaticsVariables.curLan.lingqu, MailList.this.curHUDArea[4]
						.centerX() + 320,
						y,
						Graphics.HCENTER | Graphics.VCENTER,
						-1,
						buttonPressed ? 19 : 16);
			} else {
				MailList.this.curImgHUD.getAction(10).getFrameId(1).paintFrame(g,
						curHUDArea[4].x + 50 - 5, y, 0, true, 0.8f, 0.8f);
				MailList.this.curImgHUD
						.getAction(4)
						.getFrameId(buttonPressed ? 1 : 0)
						.paintFrame(g, curHUDArea[4].centerX() + 320, y, 0,
								true, 1f, 1f);
				AllUI.font.drawString(g, StaticsVariables.curLan.delete, MailList.this.curHUDArea[4]
						.centerX() + 320,
						y,
						Graphics.HCENTER | Graphics.VCENTER,
						-1,
						buttonPressed ? 19 : 16);
			}
		}

		public void drawRewardIcon(Graphics g, int itemWangruiID, float x, float y) {
			float iconScale = 0.8f;
			float yPianyi = 0;
			// The table index picks the scale and offset. Table 0 paints a weapon backdrop at 0.8
			// under a 0.4 icon, table 2 is drawn at 0.6 and raised 11 pixels, and other indexes
			// keep 0.8 with no offset.
			switch (UserBiz.getTableIndex(itemWangruiID)) {
			case 0:
				iconScale = 0.4f;
				StaticsVariables.weaponAnim.getAction(6).getFrameId(0)
						.paintFrame(g, x, y, 0, true, 0.8f, 0.8f);
				break;
			case 1:
				iconScale = 0.8f;
				break;
			case 2:
				iconScale = 0.6f;
				yPianyi = -11;
				break;
			case 3:
				iconScale = 0.8f;
				break;
			}
			ItemPainter.drawItem(g, itemWangruiID, x, y + yPianyi, iconScale,
					iconScale);
		}

		public boolean isCanGetLetterReward() {
			return mail.items.size() > 0 && mail.status == 2;
		}

		public boolean isCanDelLetter() {
			return mail.items.size() <= 0;
		}

		public void pointerPressed(float x, float y) {
			super.pointerPressed(x, y);
			// The pointer is shifted by the row centre because itemArea is centre-relative.
			if (itemArea[2].contains(x - centerX, y - centerY)) {
				buttonPressed = true;
				StaticsVariables.sound.playSound(GameState.SOUND_按钮);
			}
		}

		public void pointerReleased(float x, float y, boolean actionPerformed) {
			super.pointerReleased(x, y, actionPerformed);
			// Both the press and the release must land on the button, so sliding onto it does
			// nothing.
			if (itemArea[2].contains(x - centerX, y - centerY)
					&& buttonPressed) {
				if (isCanGetLetterReward()) {
					final ItemReward reward = mail.items.get(0);
					// Request 10060009 carries the session id and the mail uuid. The failure
					// handler is empty, so on failure the row stays as it was.
					ClientMessage cm = new ClientMessage(
							CommonUserClient.ResultBodyType.NONE,
							10060009, new Object[] {
									StaticsVariables.sessionView.getSessionId(),
									mail.uuid }, new FrontEvent() {
								@Override
								public void handlerSucess(Object[] agls,
										Message message) {
									ClientFunctions.getMailRewardSuccess(agls,
											message);
									// A rebuild makes fresh rows from serverMails after the reward
									// handler.
									MailList.this.initData();
								}

								@Override
								public void handlerFail(Object[] agls,
										Message message) {
								}
							});
					MessageManager.putClientMessage(cm);
				} else if (isCanDelLetter()) {// 如果不可领，则是删除功能
					// Request 10060011 deletes the mail by uuid with the same session id.
					ClientMessage cm = new ClientMessage(
							CommonUserClient.ResultBodyType.NONE,
							10060011, new Object[] {
									StaticsVariables.sessionView.getSessionId(),
									mail.uuid }, new FrontEvent() {
								@Override
								public void handlerSucess(Object[] agls,
										Message message) {
									ClientFunctions.deleteMailSuccess(agls,
											message);
									MailList.this.initData();
								}

								@Override
								public void handlerFail(Object[] agls,
										Message message) {
								}
							});
					MessageManager.putClientMessage(cm);
				}
			}
			// The flag is cleared on every release, so dragging off the button cancels it.
			buttonPressed = false;
		}
	}
}
