/*
 * Draws one page of the legion screen and handles taps on it. The draw method paints two
 * nine-patch panels, the tab buttons, the legion logo and name, the planet and building counts,
 * the hourly metal and energy income, the four legion resource totals, and the player's own
 * unclaimed amounts with a claim button. The release handler turns a tapped area index into an
 * action: returning to ST_BIGMISSION, switching legion status, or sending a claim message. isCan领取
 * is shared by both, so the claim button's look and what a tap on it does follow the same member
 * counters.
 */
package com.ixrerel.ui;

import com.brivavan.engine.Global;
import com.brivavan.interstellar.net.ClientMessage;
import com.brivavan.interstellar.net.CommonUserClient;
import com.brivavan.interstellar.net.MessageManager;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.legion.GuildMember;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.def.Legion_Def;
import com.ixrerel.main.InterstellarCover;

public abstract class UI_Legion_Into3 extends UI_Legion_Into2 {

	/**
	 * Looks up the player's own member record with savedata[0]. Returns true only when at least
	 * one of the four unclaimed counters is above zero. It returns false when no member is found,
	 * and also when every counter is zero or negative.
	 */
	public static boolean isCan领取() {
		GuildMember gm = mylegion.getSelfMember(savedata[0]);

		if (gm != null) {
			if (gm.num_未领取的晶体 > 0 || gm.num_未领取的金币 > 0 || gm.num_未领取的金属 > 0 || gm.num_未领取的能源 > 0) {
				return true;
			}

		}
		return false;
	}

	public void draw进入军团3(Graphics g) {
		AllUI.font.drawString(g, curLan.legion, curHUDArea[0].centerX(), curHUDArea[0].centerY() + 1f, 3, 0xFF03CBEA,
		        0xFF00FFFF, 28);

		// Corner sizes are a third of the frame's width and height, so a 90 by 60 frame gives 30
		// by 20 corners that stay unstretched while the 840 by 210 panel is filled.
		int widthCornerLR4 = curImgHUD.getAction(6).getFrameId(0).getRectangle().getIntWidth() / 3;
		int heightCornerTB4 = curImgHUD.getAction(6).getFrameId(0).getRectangle().getIntHeight() / 3;

		float barWidth4 = 840;
		float barHeight4 = 210;
		curImgHUD.getAction(6).getFrameId(0).paintNinePatch(g, Global.halfHUDW, Global.halfHUDH - 45, barWidth4,
		        barHeight4, widthCornerLR4, heightCornerTB4);

		// Tab i is drawn in area i + 2. Only index 2, which is area 4, uses frame 1. Every other
		// tab uses frame 0.
		for (int i = 0; i < curLan.legionInfo.length; i++) {
			curImgHUD.getAction(3).getFrameId(i == 2 ? 1 : 0).paintFrame(g, curHUDArea[i + 2].centerX(),
			        curHUDArea[i + 2].centerY(), 0, true, 1, 1);
			drawName(g, curLan.legionInfo[i], curHUDArea[i + 2].centerX(), curHUDArea[i + 2].centerY(), 3, 16, 0.4f);
		}

		drawLegionLogo(g, curHUDArea[7].centerX() - 80, curHUDArea[7].centerY() - 20, 1, 1, mylegion.icon,
		        mylegion.iconColor, true);

		AllUI.font.drawString(g, mylegion.name, curHUDArea[7].centerX() - 80, curHUDArea[7].centerY() + 50, 3,
		        0xFFFFFFFF, 15);
		AllUI.font.drawString(g, curLan.juntuancangku, curHUDArea[7].centerX() - 80, curHUDArea[7].centerY() + 75, 3,
		        0xFFFFFFFF, 13);

		// Rows are stacked at 40-pixel steps from centerY - 60. The offsets work out to -60, -20,
		// +20 and +60 for planets, buildings, metal and energy.
		int jiange = 40;

		AllUI.font.drawString(g, curLan.planet + ":" + mylegion.earning.plantNumber, curHUDArea[7].centerX() + 3,
		        curHUDArea[7].centerY() - jiange - 20 + 0, 6, 0xFFFFFFFF, 20);

		// The building limit is read from Legion_Def.datas[lv - 1], so legion level 1 maps to
		// index 0. lv must therefore be at least 1 and no higher than the table length.
		AllUI.font.drawString(g, curLan.building + ":" + mylegion.earning.buildNum + "/"
		        + Legion_Def.datas[mylegion.lv - 1].Building, curHUDArea[7].centerX() + 3,
		        curHUDArea[7].centerY() - jiange - 20 + 40, 6, 0xFFFFFFFF, 20);
		curImgHUD.getAction(21).getFrameId(2).paintFrame(g, curHUDArea[7].centerX() + 15,
		        curHUDArea[7].centerY() - jiange - 20 + 80, 0, true, 0.5f, 0.5f);
		// The cast to int drops the fraction, so an income of 12.9 per hour is shown as "+12".
		AllUI.font.drawString(g, "+" + (int) mylegion.earning.metalEarning + "/" + curLan.hourShort,
		        curHUDArea[7].centerX() + 40, curHUDArea[7].centerY() - jiange - 20 + 80, 6, 0xFFFFFFFF, 20);
		curImgHUD.getAction(21).getFrameId(3).paintFrame(g, curHUDArea[7].centerX() + 15,
		        curHUDArea[7].centerY() - jiange - 20 + 120, 0, true, 0.5f, 0.5f);
		AllUI.font.drawString(g, "+" + (int) mylegion.earning.energyEarning + "/" + curLan.hourShort,
		        curHUDArea[7].centerX() + 40, curHUDArea[7].centerY() - jiange - 20 + 120, 6, 0xFFFFFFFF, 20);

		// The added +50 (or +20 in areas 9 and 11) shifts each resource group sideways. For area 8
		// the icon lands at centerX, the label at centerX - 30 and the value at centerX + 30.
		curImgHUD.getAction(21).getFrameId(0).paintFrame(g, curHUDArea[8].centerX() - 50 + 50, curHUDArea[8].centerY(),
		        0, true, 0.7f, 0.7f);
		AllUI.font.drawString(g, curLan.juntuanziyuan[0], curHUDArea[8].centerX() - 80 + 50, curHUDArea[8].centerY(),
		        10, 0xFFFFFFFF, 22);
		AllUI.font.drawString(g, InterstellarCover.legion.get资源数量(0) + "", curHUDArea[8].centerX() - 20 + 50,
		        curHUDArea[8].centerY(), 6, 0xFFFFFFFF, 22);

		curImgHUD.getAction(21).getFrameId(1).paintFrame(g, curHUDArea[9].centerX() - 50 + 20, curHUDArea[9].centerY(),
		        0, true, 0.7f, 0.7f);
		AllUI.font.drawString(g, curLan.juntuanziyuan[1], curHUDArea[9].centerX() - 80 + 20, curHUDArea[9].centerY(),
		        10, 0xFFFFFFFF, 22);
		AllUI.font.drawString(g, InterstellarCover.legion.get资源数量(1) + "", curHUDArea[9].centerX() - 20 + 20,
		        curHUDArea[9].centerY(), 6, 0xFFFFFFFF, 16);

		curImgHUD.getAction(21).getFrameId(2).paintFrame(g, curHUDArea[10].centerX() - 50 + 50, curHUDArea[10].centerY(),
		        0, true, 0.7f, 0.7f);
		AllUI.font.drawString(g, curLan.juntuanziyuan[2], curHUDArea[10].centerX() - 80 + 50, curHUDArea[10].centerY(),
		        10, 0xFFFFFFFF, 22);
		AllUI.font.drawString(g, InterstellarCover.legion.get资源数量(2) + "", curHUDArea[10].centerX() - 20 + 50,
		        curHUDArea[10].centerY(), 6, 0xFFFFFFFF, 16);

		curImgHUD.getAction(21).getFrameId(3).paintFrame(g, curHUDArea[11].centerX() - 50 + 20, curHUDArea[11].centerY(),
		        0, true, 0.7f, 0.7f);
		AllUI.font.drawString(g, curLan.juntuanziyuan[3], curHUDArea[11].centerX() - 80 + 20, curHUDArea[11].centerY(),
		        10, 0xFFFFFFFF, 22);
		AllUI.font.drawString(g, InterstellarCover.legion.get资源数量(3) + "", curHUDArea[11].centerX() - 20 + 20,
		        curHUDArea[11].centerY(), 6, 0xFFFFFFFF, 16);

		int widthCornerLR5 = curImgHUD.getAction(6).getFrameId(0).getRectangle().getIntWidth() / 3;
		int heightCornerTB5 = curImgHUD.getAction(6).getFrameId(0).getRectangle().getIntHeight() / 3;
		float barWidth5 = 840;
		float barHeight5 = 110;
		curImgHUD.getAction(6).getFrameId(0).paintNinePatch(g, Global.halfHUDW, Global.halfHUDH + 138, barWidth5,
		        barHeight5, widthCornerLR5, heightCornerTB5);

		// English text gets 22 pixels of extra x offset. Every other language uses 0.
		float offsetX = 0;
		if (StaticsVariables.isEN()) {
			offsetX = 22;
		}
		AllUI.font.drawString(g, curLan.kelingjunxiang, curHUDArea[13].centerX() + offsetX, curHUDArea[13].centerY() - 2,
		        3, 0xFFFFFFFF, 20);

		// When the member record is null, all four unclaimed counts are left undrawn. Only their
		// panel and the caption remain.
		GuildMember gm = mylegion.getSelfMember(savedata[0]);

		if (gm != null) {

			curImgHUD.getAction(21).getFrameId(0).paintFrame(g, curHUDArea[14].centerX() - 20, curHUDArea[14].centerY(),
			        0, true, 0.5f, 0.5f);
			AllUI.font.drawString(g, gm.num_未领取的晶体 + "", curHUDArea[14].centerX() + 10, curHUDArea[14].centerY(),
			        6, 0xFFFFFFFF, 16);
			curImgHUD.getAction(21).getFrameId(1).paintFrame(g, curHUDArea[15].centerX() - 20, curHUDArea[15].centerY(),
			        0, true, 0.5f, 0.5f);
			AllUI.font.drawString(g, gm.num_未领取的金币 + "", curHUDArea[15].centerX() + 10, curHUDArea[15].centerY(),
			        6, 0xFFFFFFFF, 16);
			curImgHUD.getAction(21).getFrameId(2).paintFrame(g, curHUDArea[16].centerX() - 20, curHUDArea[16].centerY(),
			        0, true, 0.5f, 0.5f);
			AllUI.font.drawString(g, gm.num_未领取的金属 + "", curHUDArea[16].centerX() + 10, curHUDArea[16].centerY(),
			        6, 0xFFFFFFFF, 16);
			curImgHUD.getAction(21).getFrameId(3).paintFrame(g, curHUDArea[17].centerX() - 20, curHUDArea[17].centerY(),
			        0, true, 0.5f, 0.5f);
			AllUI.font.drawString(g, gm.num_未领取的能源 + "", curHUDArea[17].centerX() + 10, curHUDArea[17].centerY(),
			        6, 0xFFFFFFFF, 16);
		}

		// 领取
		if (isCan领取()) {
			curImgHUD.getAction(3).getFrameId(pressMenuHUD == 12 ? 1 : 0).paintFrame(g, curHUDArea[12].centerX(),
			        curHUDArea[12].centerY(), 0, true, 1, 1);
		}
		else {
			curImgHUD.getAction(3).getFrameId(2).paintFrame(g, curHUDArea[12].centerX(), curHUDArea[12].centerY(), 0,
			        true, 1, 1);
		}
		AllUI.font.drawString(g, curLan.lingqu, curHUDArea[12].centerX(), curHUDArea[12].centerY(), 3, 0xFFFFFFFF, 20);
	}

	/**
	 * Intentionally empty: touch-down does nothing on this page, and all actions are taken on
	 * release.
	 */
	public void pressHUD进入军团3(float x, float y, int pointer) {

	}

	public void releasedHUD进入军团3(float x, float y, int pointer) {
		// point is the index of the area under the release position. It is compared with
		// pressMenuHUD, the same field the claim button uses for its pressed frame.
		int point = getPointNum(curHUDArea, x, y, (byte) 2);

		// An action runs only when the release lands on the area recorded in pressMenuHUD. Any
		// other release does nothing.
		if (point == pressMenuHUD) {
			switch (point) {
			case 1:// 返回
				InterstellarCover.setST(ST_BIGMISSION);
				break;
			case 2:
			case 3:
			case 4:
				// Tab areas 2, 3 and 4 map to legion statuses 5, 6 and 7 through point + 3.
				setStatus_ui_legion((byte) (point + 3));
				break;
			case 12:// 领取
				// The claimable state is checked again at tap time rather than relying on what was
				// drawn. The request 10140035 is sent with the session id and expects no result
				// body. When nothing is claimable, dialog -19 is opened instead.
				if (isCan领取()) {
					ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10140035,
					        new Object[] { sessionView.getSessionId() }, null);
					MessageManager.putClientMessage(cm);
				}
				else {
					setDialog((byte) -19);
				}

				break;
			}
		}

	}
}
