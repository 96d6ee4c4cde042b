/*
 * Lets the player choose how many of the selected stored card to sell, using a slider and sell and
 * cancel buttons. Each frame, run reloads the maximum from the selected storage entry, clamps the
 * chosen count, and recomputes the knob position and the gold shown. Pressing or dragging on the
 * bar (area 1) snaps the count to the nearest step. Releasing on the sell button (area 0) with a
 * count above zero queues a sell-many-cards message and calls back with 0, while the cancel button
 * (area 5) calls back with 1.
 */
package com.ixrerel.ui.dialog;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.AntiCrackNumF;
import com.brivavan.interstellar.net.ClientMessage;
import com.brivavan.interstellar.net.CommonUserClient;
import com.brivavan.interstellar.net.MessageManager;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.client.interstellar.C_SellManyCards;
import com.brivavan.user.interstellar.data.StorageCard_Data;
import com.brivavan.user.interstellar.def.Item_Def;
import com.ixrerel.ui.AllUI;

public class Dialog_SellEquip extends AllDialog {

	public AntiCrackNumF maxNum = new AntiCrackNumF(1f);
	public AntiCrackNumF sellNum = new AntiCrackNumF(1f);
	public AntiCrackNumF sellGold = new AntiCrackNumF(0f);

	/**
	 * Knob offset in pixels from the bar's left edge; it is also the width of the filled part of
	 * the bar.
	 */
	public float barX_选择个数;

	public Dialog_SellEquip(short typeAlldialog) {
		allDialogType = typeAlldialog;
		init();
	}

	@Override
	public void init() {
		super.init();
		curImgHUD = new Playerr(Sys.spriteRoot + "UI_shipyard", true, true,
				false);
		// 单位为整个屏幕的左上角，而不是HUDS的左上角（中央）
		curHUDArea = curImgHUD.getAction(27).getFrameId(0)
				.getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
	}

	private void setSellNum(float fingerX) {
		// The finger is first clamped to the bar so the count stays within 0 to maxNum.
		if (fingerX < curHUDArea[1].x)
			fingerX = curHUDArea[1].x;
		if (fingerX > curHUDArea[1].right())
			fingerX = curHUDArea[1].right();
		float perW = (curHUDArea[1].right() - curHUDArea[1].x)
				/ (float) maxNum.getIntValue();
		// For a 200 px bar and maxNum 4, perW is 50. A finger 70 px in leaves 20, which is at most
		// 25, so 1.4 is stored. At 90 px the remainder is 40, so 1.8+1 = 2.8 is stored. In each
		// case the whole part is the nearer step.
		if ((fingerX - curHUDArea[1].x) % perW <= perW / 2) {
			sellNum.setValue((fingerX - curHUDArea[1].x) / perW);
		} else if ((fingerX - curHUDArea[1].x) % perW > perW / 2) {
			sellNum.setValue((fingerX - curHUDArea[1].x) / perW + 1);
		}
		if (sellNum.getIntValue() >= maxNum.getIntValue()) {
			sellNum.setValue(maxNum.getIntValue());
		}
		barX_选择个数 = sellNum.getIntValue() * perW;
	}

	@Override
	public void run() {
		super.run();
		if (selID >= 0 && selID < savedata[0].storeCardsData.size()) {
			StorageCard_Data scd = savedata[0].storeCardsData.get(selID);
			maxNum.setValue(scd.getShowCardNum(savedata[0]));
			// For card type 8020, the sellable count excludes one per entry of shipSlotData.
			if (scd.getType() == 8020) {
				maxNum.setValue(scd.getShowCardNum(savedata[0])
						- savedata[0].shipSlotData.length);
			}
			if (sellNum.getIntValue() > maxNum.getIntValue()) {
				// A negative maximum leaves the count at 0 rather than going below it.
				sellNum.setValue(Math.max(maxNum.getIntValue(), 0));
			}
			float perW = (curHUDArea[1].right() - curHUDArea[1].x)
					/ (float) maxNum.getIntValue();
			// The zero check keeps the knob at the left when there is nothing to sell, instead of
			// using a perW from a division by zero.
			barX_选择个数 = maxNum.getIntValue() > 0 ? sellNum.getIntValue() * perW : 0;
			int id = Item_Def.getItemsID(scd.getType());
			// The sale price is a fifth of the item's Gold per unit; for example, Gold 100 with 3
			// units gives 60.
			sellGold.setValue(Item_Def.datas[id].Gold * sellNum.getIntValue()
					/ 5);
		}
	}

	@Override
	public void paintHUD(Graphics g) {
		curImgHUD.getAction(27).getFrameId(0)
				.paintFrame(g, Global.scrWidth / 2, Global.scrHeight / 2, 0, true, 1.0f,
						1.0f);
		curImgHUD.getAction(18).getFrameId(1)
				.paintFrame(g, curHUDArea[4].centerX() - 100, curHUDArea[4].centerY(), 0,
						true, 1.0f, 1.0f);
		AllUI.font.drawString(g, "" + sellGold.getIntValue(), 5 + curHUDArea[4].centerX(),
				curHUDArea[4].centerY(), 3, 0xffffffff, 23);
		AllUI.font.drawString(g, "0", curHUDArea[2].centerX(), curHUDArea[2].centerY(),
				3, 0xffffffff, 23);
		AllUI.font.drawString(g, "" + maxNum.getIntValue(), curHUDArea[3].centerX() - 40,
				curHUDArea[3].centerY(), 3, 0xffffffff, 23);
		AllUI.font.drawString(g, "" + sellNum.getIntValue(), barX_选择个数 + curHUDArea[1].x,
				curHUDArea[1].centerY() - 45, 3, 0xffffffff, 20);

		// Clipping to the knob offset shows only the filled part of the bar image, and the clip is
		// reset before the knob and buttons are drawn.
		clipF(g, curHUDArea[1].x, curHUDArea[1].y - 50, barX_选择个数,
				curHUDArea[1].getHeight() + 100);

		curImgHUD.getAction(27).getFrameId(1)
				.paintFrame(g, curHUDArea[1].x, curHUDArea[1].centerY() - 3, 0, true,
						1.0f, 1.0f);
		g.resetClip();

		curImgHUD.getAction(27).getFrameId(2)
				.paintFrame(g, barX_选择个数 + curHUDArea[1].x, curHUDArea[1].centerY() - 2,
						0, true, 1.0f, 1.0f);
		curImgHUD
				.getAction(4)
				.getFrameId(pressMenuHUD == 5 ? 1 : 0)
				.paintFrame(g, curHUDArea[5].centerX(), curHUDArea[5].centerY(), 0, true,
						1.0f, 1.0f);
		AllUI.font.drawString(g, curLan.cancel, curHUDArea[5].centerX(), curHUDArea[5].centerY(),
				3, 0xffffffff, 23);
		// With nothing chosen, the sell button shows frame 2 in place of its normal or pressed
		// frame.
		if (sellNum.getIntValue() <= 0) {
			curImgHUD.getAction(4).getFrameId(2)
					.paintFrame(g, curHUDArea[0].centerX(), curHUDArea[0].centerY(), 0, true,
							1.0f, 1.0f);
		} else {
			curImgHUD
					.getAction(4)
					.getFrameId(pressMenuHUD == 0 ? 1 : 0)
					.paintFrame(g, curHUDArea[0].centerX(), curHUDArea[0].centerY(), 0, true,
							1.0f, 1.0f);
		}
		AllUI.font.drawString(g, curLan.sell, curHUDArea[0].centerX(), curHUDArea[0].centerY(), 3,
				0xffffffff, 23);
	}

	@Override
	public void PressedHUD(float x, float y, int pointerID) {
		pressMenuHUD = getPointNum(curHUDArea, x, y, (byte) 1);
		switch (pressMenuHUD) {
		case 1:
			setSellNum(x);
			break;
		}
	}

	@Override
	public void ReleasedHUD(float x, float y, int pointerID) {
		int point = getPointNum(curHUDArea, x, y, (byte) 2);
		// An action runs only if the release lands on the same area where the press started, and
		// the pressed state is cleared afterwards in every case.
		if (point == pressMenuHUD) {
			switch (point) {
			case 0:
				if (sellNum.getIntValue() > 0) {
					C_SellManyCards c_sellManyCards = new C_SellManyCards();
					c_sellManyCards.arrayListID = selID;
					c_sellManyCards.sellNum = sellNum.getIntValue();
					c_sellManyCards.type = selType;
					System.out.println("Dialog_SellEquip selType:" + selType);
					ClientMessage cm = new ClientMessage(
							CommonUserClient.ResultBodyType.NONE,
							10010165,
							new Object[] { sessionView.getSessionId(),
									c_sellManyCards }, null);
					MessageManager.putClientMessage(cm);
					callBack.callback(0);
				}
				break;
			case 5:
				callBack.callback(1);
				break;
			}
		}
		pressMenuHUD = -1;
	}

	@Override
	public void MoveHUD(float x, float y, int pointerID) {
		// Dragging moves the slider only when the press began on the bar.
		switch (pressMenuHUD) {
		case 1:
			setSellNum(x);
			break;
		}
	}


}
