/*
 * Shows one mission's detail screen: a left panel with the title, objectives, star state and the
 * start and sweep buttons, and a right panel that lists material drops with treasure-search
 * progress or, when StaticsVariables.curMission is 20, a weekly wave ranking. init must run before
 * painting or touch handling, because it loads curImg, picks panel offsets and frames from
 * is通关((byte) 2), and builds curHUDArea and curHUDArea2, which both drawing and hit testing read.
 * A press stores the touched area index in pressMenuHUD or pressMenuHUD2. A release acts only if
 * it lands on the same area, and it then resets both fields to -1. Actions queue ClientMessage
 * requests through MessageManager, whose success handlers hand off to ClientFunctions and whose
 * failure handlers do nothing.
 */
package com.ixrerel.ui;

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
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.client.interstellar.WaveRankInfo;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.def.AllShip_Def;
import com.brivavan.user.interstellar.def.DropRate_Def;
import com.brivavan.user.interstellar.def.EndlessReward_Def;
import com.brivavan.user.interstellar.def.Item_Def;
import com.brivavan.user.interstellar.def.LvCondition_Def;
import com.brivavan.user.interstellar.def.LvMonster_Def;
import com.brivavan.user.interstellar.def.SpriteAppear_Def;
import com.brivavan.user.interstellar.def.VipInfo_Def;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.main.InterstellarMain;
import com.ixrerel.role.ship.Enemy;
import com.ixrerel.utils.GameMath;

public class UI_BigMission2 extends AllUI {

	/**
	 * Holds the curHUDArea2 hit index plus btn2, so the treasure-hunt button (area 0) reads 1000.
	 * It is -1 after every release, and drawMaterials shows the pressed frame only when it equals
	 * 1000.
	 */
	public int pressMenuHUD2 = -1;

	/**
	 * Offset added to right-panel hit indices so they stay apart from left-panel indices in
	 * pressMenuHUD. releaseMaterials subtracts it again before its switch.
	 */
	public final int btn2 = 1000;
	/**
	 * Right-panel hit areas, built in init from frame 8 (ranking) or frame 3 (materials). Area 0
	 * is the panel button, areas 1 to 10 are item slots or rank rows, 11 is the star bar or
	 * own-rank row, and 12 is the remaining-searches label.
	 */
	public CollisionArea[] curHUDArea2;
	/**
	 * Frame id of action 0 used both for the left-panel hit areas and for the left-panel picture:
	 * 9 when is通关((byte) 2) holds, otherwise 2.
	 */
	public int curHUDAreaIndex;
	/**
	 * Drop ids for curMission. Entry i is drawn in curHUDArea2[i + 1], and negative entries leave
	 * their slot empty.
	 */
	public int[] allDropItems;
	/**
	 * Horizontal shift of the left panel; drawing and hit areas both subtract it from the screen
	 * centre.
	 */
	public int offBG1 = 0;
	/**
	 * Horizontal shift of the right panel, added to the screen centre. init sets it to 99999 when
	 * is通关((byte) 2) is false, which places both the right panel and its hit areas far off-screen.
	 */
	public int offBG2 = 0;
	public int maxOffBG1 = 225;
	public int maxOffBG2 = 225;
	/**
	 * Drop-box sprite: drawMaterials uses action (id - 50000 + 3) for quality boxes, and
	 * drawWaveRank uses action 3 as the reward icon.
	 */
	public Playerr quaityBox = new Playerr(Sys.spriteRoot + "TX_dropitems",
			true, true, false);
	/**
	 * Drawn in place of the rotating star when the mission is 20.
	 */
	public Playerr blackShopShip = new Playerr(Sys.spriteRoot + "ship99", true,
			true, false);
	/**
	 * Formatted next ranking reset time. It is computed once, on the first drawWaveRank call that
	 * finds ranking data, and is reused while it stays non-empty.
	 */
	public String settleTime = "";
	/**
	 * Font size for button labels, set again on every paintHUD: 17 for English, 24 otherwise.
	 */
	public int size_btnzi = 24;

	public UI_BigMission2() {
	}

	@Override
	public void init() {
		super.init();
		// Every frame, action and hit area used on this screen comes from this sprite, so it must
		// load before the hit areas below are read.
		curImg = new Playerr(Sys.spriteRoot + "UI_lvselect", true, true, false);
		if (is通关((byte) 2)) {
			offBG1 = maxOffBG1;
			offBG2 = maxOffBG2;
			curHUDAreaIndex = 9;
		} else {
			offBG1 = 0;
			offBG2 = 99999;
			curHUDAreaIndex = 2;
		}
		// The left hit areas use the same offBG1 shift that drawMissionInfo applies to this frame,
		// so touches line up with what is drawn.
		curHUDArea = curImg.getAction(0).getFrameId(curHUDAreaIndex)
				.getReformedCollisionAreas(Global.halfScrW - offBG1,
						Global.halfScrH);

		// Mission 20 gets the ranking layout and asks the server for the wave ranking. A failed
		// request is ignored, so drawWaveRank draws only headers and the player's row while
		// s_getWaveRankking is null.
		if (StaticsVariables.curMission == 20) {
			curHUDArea2 = curImg.getAction(0).getFrameId(8)
					.getReformedCollisionAreas(Global.halfScrW + offBG2,
							Global.halfScrH);
			ClientMessage cm = new ClientMessage(
					(CommonUserClient.ResultBodyType.S_GetWaveRankking_new),
					10020025,
					new Object[] { sessionView.getSessionId() }, new FrontEvent() {
						@Override
						public void handlerSucess(Object[] agl0, Message message) {
							ClientFunctions.getEndlessModeRankSuccess(agl0, message);
						}

						@Override
						public void handlerFail(Object[] agl0, Message message) {
						}
					});
			MessageManager.putClientMessage(cm);
		} else {
			// Any other mission gets the materials layout, whose frame 3 drawMaterials paints at
			// the same offBG2 shift.
			curHUDArea2 = curImg.getAction(0).getFrameId(3)
					.getReformedCollisionAreas(Global.halfScrW + offBG2,
							Global.halfScrH);
		}
		// Loaded for every mission, although only drawMaterials reads it.
		allDropItems = DropRate_Def.getMissionMaterial(curMission);

		initMaxSearchStar();
	}

	/**
	 * Fills maxDailyPlayTreasureMissionNum for every mission index in the saved daily-count array.
	 * For VIP level n of 1 or more, each entry becomes VipInfo_Def.datas[n - 1].DescNum3 (VIP 3
	 * reads datas[2]); below VIP 1, each entry is 1. The max array must be at least as long as the
	 * saved count array.
	 */
	public void initMaxSearchStar() {
		if (savedata[0].userData.getVipLv() >= 1) {
			// 扫荡VIP
			for (int i = 0; i < savedata[0].userData
					.getDailyPlayTreasureMissionNum().length; i++) {
				maxDailyPlayTreasureMissionNum[i] = VipInfo_Def.datas[savedata[0].userData
						.getVipLv() - 1].DescNum3; // 藏宝图寻星
			}

		} else {
			// 1次
			for (int i = 0; i < savedata[0].userData
					.getDailyPlayTreasureMissionNum().length; i++) {
				maxDailyPlayTreasureMissionNum[i] = 1; // 藏宝图寻星
			}

		}
	}

	/**
	 * Reads the ship slot chosen by getPveBattleSlot; a type above zero means that slot holds a
	 * ship.
	 */
	public boolean isHaveShip() {
		return savedata[0].shipSlotData[savedata[0].userData
				.getPveBattleSlot()].getType() > 0;
	}

	/**
	 * True as soon as any cannon entry of the PVE battle slot is above zero; an empty cannon array
	 * gives false.
	 */
	public boolean isHaveCannon() {
		boolean haveCannon = false;
		for (int i = 0; i < savedata[0].shipSlotData[savedata[0].userData
				.getPveBattleSlot()].getCannons().length; i++) {
			if (savedata[0].shipSlotData[savedata[0].userData
					.getPveBattleSlot()].getCannons()[i] > 0) {
				haveCannon = true;
				break;
			}

		}
		return haveCannon;
	}

	/**
	 * Counts earned objective stars for curMission; for example {true, false, true} gives 2. The
	 * sweep button and sweep action both require 3.
	 */
	public int curMissionStarNum() {
		int num = 0;
		for (int i = 0; i < savedata[0].missionData[curMission].missionStar.length; i++) {
			if (savedata[0].missionData[curMission].missionStar[i]) {
				num++;
			}
		}
		return num;
	}

	/**
	 * Same test as isHaveCannon, applied to the slot's engines.
	 */
	public boolean isHaveEngine() {
		boolean haveEngine = false;
		for (int i = 0; i < savedata[0].shipSlotData[savedata[0].userData
				.getPveBattleSlot()].getEngines().length; i++) {
			if (savedata[0].shipSlotData[savedata[0].userData
					.getPveBattleSlot()].getEngines()[i] > 0) {
				haveEngine = true;
				break;
			}
		}
		return haveEngine;
	}

	/**
	 * Settles a mission without playing it. It resets battle and reward state, marks all three
	 * stars, rolls drops from 20 enemies placed far off-screen, eats the collected items, and
	 * sends the result with sweep type 1 or 2. Any other type value still rolls and eats drops but
	 * sends nothing.
	 */
	public void sweepFinish(int type) {
		setPlayMode(PLAYMODE_正常);
		// Reloads the level definitions before the Enemy objects below are created.
		LvMonster_Def.load();
		LvCondition_Def.load();
		afterBattleItems.clear();
		battleItems.clear();
		curGetMoney.setValue(0);
		curGetGem.setValue(0);
		battleItems.clear();
		settleRewards.rewards.clear();
		// A sweep always reports all three stars as earned.
		settleRewards.missionStar[0] = true;
		settleRewards.missionStar[1] = true;
		settleRewards.missionStar[2] = true;
		for (int i = 0; i < 20; i++) {
			// Enemy indices 15 to 18 are given job 2 and index 19 job 3, while indices 0 to 14
			// keep the job the constructor sets, so one call rolls each drop path.
			Enemy enemy = new Enemy(2001, -100000000, -100000000, i, 0, (byte) 0);
			if (i == 15 || i == 16 || i == 17 || i == 18) {
				enemy.job = 2;
			} else if (i == 19) {
				enemy.job = 3;
			}
			enemy.dropAllItem(curMission);
		}
		// Eats every entry battleItems holds after the drop rolls, passing null.
		for (int j = 0; j < battleItems.size(); j++) {
			battleItems.get(j).eat(null);
		}
		switch (type) {
		// Type 1 also records a "crystalSweep" event. Type 2, the voucher path chosen in
		// releaseMission, sends the same payload without it.
		case 1:
			ClientMessage cm = new ClientMessage(
					CommonUserClient.ResultBodyType.NONE,
					10090013,
					new Object[] {
							sessionView.getSessionId(), type,
							1, settleRewards, playMode, curMission },
					new FrontEvent() {
						@Override
						public void handlerSucess(Object[] agl0, Message message) {
							ClientFunctions.sweepMissionSuccess(agl0, message);
						}

						@Override
						public void handlerFail(Object[] agl0, Message message) {
						}
					});
			MessageManager.putClientMessage(cm);
			InterstellarMain.handler.countEvents("crystalSweep");
			break;
		case 2:
			ClientMessage cm1 = new ClientMessage(
					CommonUserClient.ResultBodyType.NONE,
					10090013,
					new Object[] {
							sessionView.getSessionId(), type,
							1, settleRewards, playMode, curMission },
					new FrontEvent() {
						@Override
						public void handlerSucess(Object[] agl0, Message message) {
							ClientFunctions.sweepMissionSuccess(agl0, message);
						}

						@Override
						public void handlerFail(Object[] agl0, Message message) {
						}
					});
			MessageManager.putClientMessage(cm1);
			break;
		}

	}

	@Override
	public void run() {
		super.run();

	}

	@Override
	public void paint(Graphics g) {
		InterstellarCover.bigmission.paint(g);
	}

	@Override
	public void paintHUD(Graphics g) {
		// Draws the shared mission HUD and the dim overlay first, so both panels of this screen
		// appear on top.
		InterstellarCover.bigmission.paintHUD(g);
		drawMengban(g);
		// Updated here because drawMissionInfo and drawMaterials read size_btnzi in the same
		// frame.
		if (StaticsVariables.isEN()) {
			size_btnzi = 17;
		} else {
			size_btnzi = 24;
		}
		drawMissionInfo(g);
		// Mission 20 shows the ranking in the right panel; every other mission shows drops.
		if (StaticsVariables.curMission == 20) {
			drawWaveRank(g);
		} else {
			drawMaterials(g);
		}

	}

	private void drawMissionInfo(Graphics g) {
		// Paints the left panel from frame curHUDAreaIndex, shifted by offBG1 like its hit areas.
		curImg.getAction(0)
				.getFrameId(curHUDAreaIndex)
				.paintFrame(g, Global.scrWidth / 2 - offBG1,
						Global.scrHeight / 2, 0, false, 1, 1);

		if (StaticsVariables.curMission == 20) {
			font.drawString(g, "EVERQUEST", curHUDArea[5].centerX(),
					curHUDArea[5].centerY(), Graphics.HCENTER
							| Graphics.VCENTER, 0xFF03CBEA, 0xFF00FFFF, 28);
		} else {
			// curMission is zero-based, so mission index 4 is labelled "MISSION 5".
			font.drawString(g, "MISSION " + (StaticsVariables.curMission + 1),
					curHUDArea[5].centerX(), curHUDArea[5].centerY(),
					Graphics.HCENTER | Graphics.VCENTER, 0xFF03CBEA,
					0xFF00FFFF, 28);
		}

		// The nine-patch frame takes a third of the source frame's width and height as its fixed
		// corners and stretches to 440 by 430 around the panel centre.
		if (is通关((byte) 2)) {
			int widthCornerLR = (curImg.getAction(20).getFrameId(0)
					.getRectangle().getIntWidth() / 3);
			int heightCornerTB = (curImg.getAction(20).getFrameId(0)
					.getRectangle().getIntHeight() / 3);
			float barWidth = 440;
			float barHeight = 430;
			curImg.getAction(20)
					.getFrameId(0)
					.paintNinePatch(g, Global.scrWidth / 2 - offBG1,
							Global.scrHeight / 2, barWidth, barHeight,
							widthCornerLR, heightCornerTB);
		}

		curImg.getAction(9).getFrameId(6)
				.paint(g, curHUDArea[0].centerX(),
						curHUDArea[0].centerY() + 30 + 30, true);
		// Mission 20 shows the animated ship at 0.15 scale, spun by AllTime * 0.2; other missions
		// draw their star with the speed and angle from SpriteAppear_Def.
		if (StaticsVariables.curMission == 20) {
			blackShopShip
					.getAction(0)
					.getFrameId(0)
					.paintFrame(g, curHUDArea[0].centerX(),
							curHUDArea[0].centerY() + 35, AllTime * 0.2f,
							false, 0.15f, 0.15f);
		} else {
			drawStar(g, StaticsVariables.curMission,
					curHUDArea[0].centerX(),
					curHUDArea[0].centerY() + 35,
					SpriteAppear_Def.datas[StaticsVariables.curMission].StarSpeed,
					SpriteAppear_Def.datas[StaticsVariables.curMission].StarAngle,
					100);
		}

		curImg.getAction(9)
				.getFrameId(7)
				.paintFrame(g, curHUDArea[1].centerX(),
						curHUDArea[1].centerY() + 30, 0, false, 1, 1);
		// The star-name image is picked by frame index curMission inside the action that
		// getStarNameImageIndex returns.
		curImg.getAction(getStarNameImageIndex())
				.getFrameId(StaticsVariables.curMission)
				.paintFrame(g, curHUDArea[1].centerX(),
						curHUDArea[1].centerY() + 30, 0, false, 1, 1);

		// One row per objective, each 60 px lower. Earned rows use frame 10 and yellow text;
		// unearned rows use frame 8 and blue text. Row 0 also gets the overlay frame 11.
		for (int i = 0; i < savedata[0].missionData[curMission].missionStar.length; i++) {
			int color = 0xFF1A9FC8;
			int animIndex = 8;
			if (savedata[0].missionData[curMission].missionStar[i]) {
				color = 0xFFFFFF00;
				animIndex = 10;
			}
			curImg.getAction(9)
					.getFrameId(animIndex)
					.paintFrame(g, curHUDArea[2].x + 40,
							curHUDArea[2].y + 50 + i * 60, 0, true, 0.8f, 0.8f);
			if (i == 0)
				curImg.getAction(9)
						.getFrameId(11)
						.paintFrame(g, curHUDArea[2].x + 40,
								curHUDArea[2].y + 50 + i * 60, 0, true, 0.8f,
								0.8f);
			String text = InterstellarCover.getTask(curMission, i);
			if (StaticsVariables.isEN()) {
				font.setSize(17);
				int offY = 0;
				// English objective text wider than 320 px wraps to two lines, so it is moved up 9
				// px to keep the block centred on the row.
				if (font.getWidth(text) > 320)
					offY = -9;
				font.drawBorderedStringMulti(g, text, curHUDArea[2].x
						+ 70, curHUDArea[2].y + 50 + i * 60 + offY,
						Graphics.LEFT | Graphics.VCENTER, 0xFF000000, color, 320);
			} else {
				font.drawString(g, text, curHUDArea[2].x + 70,
						curHUDArea[2].y + 50 + i * 60, Graphics.LEFT | Graphics.VCENTER,
						0xFF000000, color, 24);
			}
		}

		// The start button shows its pressed frame while pressMenuHUD is 3, the case
		// releaseMission handles.
		curImg.getAction(13).getFrameId((pressMenuHUD == 3) ? 1 : 0)
				.paintFrame(g, curHUDArea[3].centerX(), curHUDArea[3].centerY(), 0, false, 1, 1);
		font.drawString(g, curLan.start, curHUDArea[3].centerX(),
				curHUDArea[3].centerY(), Graphics.HCENTER | Graphics.VCENTER,
				0xFF000000, 0xFFFFFFFF, size_btnzi);

		// Follows the same checks, in the same order, as releaseMission case 4. The button is
		// greyed (frame 2) for mission 20 and above or when fewer than 3 stars are earned.
		// Otherwise it shows the voucher icon and count, green with at least one voucher and red
		// with none.
		if (StaticsVariables.curMission >= 20) {
			curImg.getAction(18)
					.getFrameId(2)
					.paintFrame(g, curHUDArea[4].centerX(),
							curHUDArea[4].centerY(), 0, false, 1, 1);
			font.drawString(g, curLan.sweep, curHUDArea[4].centerX(),
					curHUDArea[4].centerY(), Graphics.HCENTER
							| Graphics.VCENTER, 0xFF000000, 0xFFFFFFFF,
					size_btnzi);
		} else if (curMissionStarNum() < 3) {
			curImg.getAction(18).getFrameId(2)
					.paintFrame(g, curHUDArea[4].centerX(),
							curHUDArea[4].centerY(), 0, false, 1, 1);
			font.drawString(g, curLan.sweep, curHUDArea[4].centerX(),
					curHUDArea[4].centerY(), Graphics.HCENTER
							| Graphics.VCENTER, 0xFF000000, 0xFFFFFFFF,
					size_btnzi);
		} else if (savedata[0].userData.getNum_关卡扫荡券() >= 1) {
			curImg.getAction(18).getFrameId((pressMenuHUD == 4) ? 1 : 0)
					.paintFrame(g, curHUDArea[4].centerX(),
							curHUDArea[4].centerY(), 0, false, 1, 1);
			font.drawString(g, curLan.sweep, curHUDArea[4].centerX() + 25,
					curHUDArea[4].centerY(), Graphics.HCENTER
							| Graphics.VCENTER, 0xFF000000, 0xFFFFFFFF,
					size_btnzi);
			ItemPainter.commonAnim
					.getAction(0)
					.getFrameId(10)
					.paintFrame(g, curHUDArea[4].centerX() - 45,
							curHUDArea[4].centerY(), 0, true, 0.37f, 0.37f);
			font.drawString(g, "x" + savedata[0].userData.getNum_关卡扫荡券(),
					curHUDArea[4].centerX() - 38,
					curHUDArea[4].centerY() + 7, Graphics.LEFT
							| Graphics.VCENTER, 0xFF000000, 0xFF00FF00, 12);
		} else {
			curImg.getAction(18).getFrameId((pressMenuHUD == 4) ? 1 : 0)
					.paintFrame(g, curHUDArea[4].centerX(),
							curHUDArea[4].centerY(), 0, false, 1, 1);
			font.drawString(g, curLan.sweep, curHUDArea[4].centerX() + 25,
					curHUDArea[4].centerY(), Graphics.HCENTER
							| Graphics.VCENTER, 0xFF000000, 0xFFFFFFFF,
					size_btnzi);
			ItemPainter.commonAnim
					.getAction(0)
					.getFrameId(10)
					.paintFrame(g, curHUDArea[4].centerX() - 45,
							curHUDArea[4].centerY(), 0, true, 0.37f, 0.37f);
			font.drawString(g, "x" + savedata[0].userData.getNum_关卡扫荡券(),
					curHUDArea[4].centerX() - 38,
					curHUDArea[4].centerY() + 7, Graphics.LEFT
							| Graphics.VCENTER, 0xFF000000, 0xFFFF0000, 12);
		}
		// Icon for area 6, which releaseMission case 6 handles by returning to ST_BIGMISSION.
		curImg.getAction(9).getFrameId(20).paintFrame(g, curHUDArea[6].centerX() - 20, curHUDArea[6].centerY() + 3, 0, false, 1, 1);

	}

	/**
	 * Paints the drop panel: one card per drop id, then the 10-slot search-star bar, the remaining
	 * daily searches, and the treasure-hunt button.
	 */
	private void drawMaterials(Graphics g) {
		curImg.getAction(0)
				.getFrameId(3)
				.paintFrame(g, Global.scrWidth / 2 + offBG2,
						Global.scrHeight / 2, 0, false, 1, 1);

		if (is通关((byte) 2)) {
			int widthCornerLR = (curImg.getAction(20).getFrameId(0)
					.getRectangle().getIntWidth() / 3);
			int heightCornerTB = (curImg.getAction(20).getFrameId(0)
					.getRectangle().getIntHeight() / 3);
			float barWidth = 440;
			float barHeight = 430;
			curImg.getAction(20)
					.getFrameId(0)
					.paintNinePatch(g, Global.scrWidth / 2 + offBG2,
							Global.scrHeight / 2, barWidth, barHeight,
							widthCornerLR, heightCornerTB);
		}

		curImg.getAction(9).getFrameId(19)
				.paint(g, Global.scrWidth / 2 + offBG2
				, Global.scrHeight / 2 - 155, false);

		int ziSize = 10;
		if (StaticsVariables.isEN()) {
			ziSize = 7;
		}
		// Drop ids fall into three ranges. 1000 to 2999 are ship blueprints, drawn as a weapon
		// card and a short name. 50000 to 50010 are quality boxes, where id - 50000 picks the
		// quality frame, the box action (offset + 3) and the label; for example 50002 uses frame
		// 2, action 5 and qualityBox[2]. Every other id indexes materials directly.
		for (int i = 0; i < allDropItems.length; i++) {
			if (allDropItems[i] < 0) {
				continue;
			}
			if (allDropItems[i] >= 1000 && allDropItems[i] < 3000) {
				int ID = Item_Def.getItemsID(allDropItems[i]);
				int quality = AllShip_Def.datas[AllShip_Def
						.getShipID(allDropItems[i])].Quality;
				drawWeaponCard2(g, allDropItems[i],
						curHUDArea2[i + 1].centerX(),
						curHUDArea2[i + 1].centerY() - 20, 0.55f, true);
				weaponAnim
						.getAction(6)
						.getFrameId(quality)
						.paintFrame(g, curHUDArea2[i + 1].centerX(),
								curHUDArea2[i + 1].centerY() + 30, 0, true,
								0.48f, 0.6f);
				String tempName = Item_Def.getName(ID);
				String name = "";
				// Builds the label from the first two characters of the item name plus a suffix
				// chosen by Sys.getLan (0, 1 or 2). Any other language value adds no suffix.
				for (int j = 0; j < 2; j++) {
					name += tempName.charAt(j);
				}
				switch (Sys.getLan()) {
				case 0:
					name += "战舰图纸";
					break;
				case 1:
					name += "戰艦圖紙";
					break;
				case 2:
					name += " Warship BP";
					break;
				}
				font.drawString(g, name, curHUDArea2[i + 1].centerX(),
						curHUDArea2[i + 1].centerY() + 29, Graphics.HCENTER | Graphics.VCENTER,
						0xFFFFFFFF, ziSize);

			} else if (allDropItems[i] >= 50000 && allDropItems[i] <= 50010) {
				weaponAnim.getAction(6)
						.getFrameId(0)
						.paintFrame(g, curHUDArea2[i + 1].centerX(),
								curHUDArea2[i + 1].centerY() - 10, 0, true,
								0.7f, 0.7f);
				weaponAnim.getAction(6)
						.getFrameId(allDropItems[i] - 50000)
						.paintFrame(g, curHUDArea2[i + 1].centerX(),
								curHUDArea2[i + 1].centerY() + 30, 0, true,
								0.48f, 0.6f);
				quaityBox.getAction(allDropItems[i] - 50000 + 3)
						.getFrameId(0)
						.paintFrame(g, curHUDArea2[i + 1].centerX(),
								curHUDArea2[i + 1].centerY() - 10, 0, true,
								0.2f, 0.2f);
				font.drawString(g,
						curLan.qualityBox[allDropItems[i] - 50000],
						curHUDArea2[i + 1].centerX(),
						curHUDArea2[i + 1].centerY() + 29, Graphics.HCENTER | Graphics.VCENTER,
						0xFFFFFFFF, ziSize);
			} else {
				materials[allDropItems[i]].paint(g,
						curHUDArea2[i + 1].centerX(),
						curHUDArea2[i + 1].centerY() - 10, 0.7f);
				weaponAnim
						.getAction(6)
						.getFrameId(materials[allDropItems[i]].quality)
						.paintFrame(g, curHUDArea2[i + 1].centerX(),
								curHUDArea2[i + 1].centerY() + 30, 0, true,
								0.48f, 0.6f);

				font.drawString(g, materials[allDropItems[i]].name,
						curHUDArea2[i + 1].centerX(),
						curHUDArea2[i + 1].centerY() + 29, Graphics.HCENTER | Graphics.VCENTER,
						0xFFFFFFFF, ziSize);
			}
		}

		// Draws 10 empty star slots 39 px apart. The next loop overlays filled stars for earned
		// search stars, showing at most 10.
		for (int i = 0; i < 10; i++) {
			curImg.getAction(9).getFrameId(8)
					.paintFrame(g, curHUDArea2[11].x + 30 + i * 39,
							curHUDArea2[11].centerY() - 12, 0, false, 0.9f, 0.9f);
		}

		for (int i = 0; i < savedata[0].missionData[curMission].getMissionSearchStar(); i++) {
			if (i < 10) {
				curImg.getAction(9)
						.getFrameId(10)
						.paintFrame(
								g,
								curHUDArea2[11].x + 30 + i * 39,
								curHUDArea2[11].centerY() - 12, 0, false, 0.9f,
								0.9f);
			}
		}

		// Remaining searches are the daily maximum minus today's count, floored at 0. For example,
		// max 3 and used 1 give 2 in green, while used 4 gives 0 in red.
		int remainSearchNum = maxDailyPlayTreasureMissionNum[curMission]
				- savedata[0].userData.getDailyPlayTreasureMissionNum()[curMission];
		if (remainSearchNum <= 0) {
			remainSearchNum = 0;
		}

		int missionSearchStarColor = 0xFFFF0000;
		if (remainSearchNum > 0) {
			missionSearchStarColor = 0xFF00FF00;
		}
		// The label leaves a gap of spaces; the remaining count is drawn into it at restPianyi px
		// right of centre (22, or 58 in English).
		String restNum = "(今日剩余    次)";
		int restPianyi = 22;
		if (StaticsVariables.isEN()) {
			restNum = "(Today Surplus     )";
			restPianyi = 58;
		}
		font.drawString(g, curLan.collectTreasure,
				curHUDArea2[12].centerX(), curHUDArea2[12].centerY() - 14,
				Graphics.HCENTER | Graphics.VCENTER, 0xFF000000, 0xFFFFFFFF, 14);
		font.drawString(g, restNum, curHUDArea2[12].centerX(),
				curHUDArea2[12].centerY() + 3, Graphics.HCENTER | Graphics.VCENTER, 0xFF000000,
				0xFFFFFFFF, 14);
		font.drawString(g, remainSearchNum + "",
				curHUDArea2[12].centerX() + restPianyi,
				curHUDArea2[12].centerY() + 3, Graphics.HCENTER | Graphics.VCENTER, 0xFF000000,
				missionSearchStarColor, 14);

		// Enabled only when searches remain and at least 10 search stars are earned, the same
		// limits releaseMaterials checks before sending.
		if (remainSearchNum > 0
				&& savedata[0].missionData[curMission]
						.getMissionSearchStar() >= 10) {
			curImg.getAction(13).getFrameId((pressMenuHUD2 == 1000) ? 1 : 0)
					.paintFrame(g, curHUDArea2[0].centerX(),
							curHUDArea2[0].centerY(), 0, false, 1, 1);
			font.drawString(g, curLan.treasureHunt,
					curHUDArea2[0].centerX(), curHUDArea2[0].centerY() - 2,
					Graphics.HCENTER | Graphics.VCENTER, 0xFF000000,
					0xFFFFFFFF, size_btnzi);

		} else {
			curImg.getAction(18).getFrameId(2)
					.paintFrame(g, curHUDArea2[0].centerX(),
							curHUDArea2[0].centerY(), 0, false, 1, 1);
			font.drawString(g, curLan.treasureHunt,
					curHUDArea2[0].centerX(), curHUDArea2[0].centerY() - 2,
					Graphics.HCENTER | Graphics.VCENTER, 0xFF000000,
					0xFFFFFFFF, size_btnzi);
		}

	}

	// 无尽模式波数排行榜
	public void drawWaveRank(Graphics g) {

		// 单桢
		curImg.getAction(0)
				.getFrameId(8)
				.paintFrame(g, Global.scrWidth / 2 + offBG2,
						Global.scrHeight / 2, 0, false, 1, 1);

		// Applies the same nine-patch frame as the left panel, at the right panel's offset.
		if (is通关((byte) 2)) {
			int widthCornerLR = (curImg.getAction(20).getFrameId(0)
					.getRectangle().getIntWidth() / 3);
			int heightCornerTB = (curImg.getAction(20).getFrameId(0)
					.getRectangle().getIntHeight() / 3);
			float barWidth = 440;
			float barHeight = 430;
			curImg.getAction(20)
					.getFrameId(0)
					.paintNinePatch(g, Global.scrWidth / 2 + offBG2,
							Global.scrHeight / 2, barWidth, barHeight,
							widthCornerLR, heightCornerTB);
		}

		// Shades even rows 0, 2, 4, 6 and 8 of areas 1 to 10 to give alternating stripes.
		for (int i = 0; i < 10; i++) {
			if (i % 2 == 0)
				curImg.getAction(9)
						.getFrameId(21)
						.paintFrame(g, curHUDArea2[i + 1].centerX() + 2,
								curHUDArea2[i + 1].centerY(), 0, false, 1.64f,
								1.29f);
		}

		// jiange is the column spacing; the text columns are offset by multiples of 90 px from
		// each row's left edge.
		int jiange = 90;
		int ziSize = 15;
		// Formats nextClearRankTime once. Later ranking replies do not change settleTime unless it
		// is emptied again.
		if (s_getWaveRankking != null) {
			if (settleTime == null || settleTime.equals("")) {
				settleTime = GameMath.getTime(s_getWaveRankking.nextClearRankTime);
			}
			font.drawString(g, curLan.settleTime + ":" + settleTime,
					curHUDArea2[0].centerX(),
					curHUDArea2[0].centerY() - 30,
					Graphics.HCENTER | Graphics.VCENTER, 0xFF000000,
					0xFFFFFFFF, ziSize);
		}
		for (int i = 0; i < curLan.boshuPaihang.length; i++) {
			font.drawString(g, curLan.boshuPaihang[i],
					curHUDArea2[0].x + jiange * i + 20,
					curHUDArea2[0].centerY(),
					Graphics.HCENTER | Graphics.VCENTER, 0xFF000000,
					0xFFFFFFFF, ziSize);
		}

		// 排行榜信息
		if (s_getWaveRankking != null && s_getWaveRankking.rankInfos != null) {
			// Row i is drawn in curHUDArea2[i + 1], so the layout holds rankInfos entries only up
			// to index 9, leaving area 11 for the player's own row.
			if (s_getWaveRankking.rankInfos.size() >= 1) {
				for (int i = 0; i < s_getWaveRankking.rankInfos.size(); i++) {
					WaveRankInfo wri = s_getWaveRankking.rankInfos.get(i);

					font.drawString(g, "NO " + (i+1), curHUDArea2[i +
					1].x + 0,//画笔位置
	  curHUDArea2[i + 1].centerY(), Graphics.LEFT
	  | Graphics.VCENTER, 0xFF000000, 0xFFFFFFFF, ziSize);					
					for (int j = 0; j < 1; j++) {
						font.drawString(g, wri.user_nick, curHUDArea2[i +
								1].x + jiange * j + 110,// 画笔位置
								curHUDArea2[i + 1].centerY(), Graphics.HCENTER
										| Graphics.VCENTER, 0xFF000000,
								0xFFFFFFFF, ziSize);
					}

					font.drawString(g, "" + wri.wave_count, curHUDArea2[i + 1].x
							+ jiange * 2 + 30,// 画笔位置
								curHUDArea2[i + 1].centerY(), Graphics.RIGHT
										| Graphics.VCENTER, 0xFF000000,
								0xFFFFFFFF, ziSize);

					// 通关时间
					int timeMin = (int) wri.completion_time / 1000 / 60;
					// completion_time is in milliseconds: 125000 gives timeMin 2 and timeS 5,
					// shown as "2 '5". The reward column shows the crystal amount for rank i + 1.
					int timeS = (int) wri.completion_time / 1000 % 60;
					font.drawString(g, timeMin + " '" + timeS, curHUDArea2[i + 1].x
							+ jiange * 3 +30,// 画笔位置
								curHUDArea2[i + 1].centerY(), Graphics.RIGHT
										| Graphics.VCENTER, 0xFF000000,
								0xFFFFFFFF, ziSize);

					// 通关礼包
					quaityBox.getAction(3).getFrameId(0)
							.paintFrame(g, curHUDArea2[i+ 1].x
											+ jiange * 4 - 15,
									curHUDArea2[i + 1].centerY(), 0, true, 0.4f,
									0.4f);
					// 奖励晶石
					font.drawString(
							g,
							""
									+ EndlessReward_Def
											.getCrystalReward(i + 1),
							curHUDArea2[i + 1].x + jiange * 4 + 5,
							curHUDArea2[i + 1].centerY(), Graphics.LEFT
									| Graphics.VCENTER, 0xFF000000, 0xFFFFFFFF, ziSize);
				}

			}
		}
		// 我的排行榜信息
		if (s_getWaveRankking != null) {
			// Player's own row in area 11. A weekly rank of -1 or below is shown as "--".
			font.drawString(
					g,
					(s_getWaveRankking.waveWeekRank <= -1) ? "--" : ""
							+ s_getWaveRankking.waveWeekRank,
					curHUDArea2[11].x + 20 + 0,
					curHUDArea2[11].centerY(), Graphics.HCENTER | Graphics.VCENTER,
					0xFF000000, 0xFFFFFFFF, ziSize);
			font.drawString(g, savedata[0].userData.getUser_nick(),
					curHUDArea2[11].x + 20 + jiange*1,
					curHUDArea2[11].centerY(), Graphics.HCENTER | Graphics.VCENTER,
					0xFF000000, 0xFFFFFFFF, ziSize);
			font.drawString(g, "" + savedata[0].userData.getWeekMaxWaveCount(),
					curHUDArea2[11].x + 30 + jiange*2,
					curHUDArea2[11].centerY(), Graphics.HCENTER | Graphics.VCENTER,
					0xFF000000, 0xFFFFFFFF, ziSize);

			// The week's best time is split the same way as the table rows: milliseconds to whole
			// minutes and leftover seconds.
			int timeMin = savedata[0].userData.getWeekMaxWaveSpendTime() / 1000 / 60;
			int timeS = savedata[0].userData.getWeekMaxWaveSpendTime() / 1000 % 60;
			int timeCs = savedata[0].userData.getWeekMaxWaveSpendTime() / 10 % 100;
			font.drawString(g, timeMin + " '" + timeS, curHUDArea2[11].x
					+ 15 + jiange * 3,// 画笔位置
						curHUDArea2[11].centerY(), Graphics.HCENTER
								| Graphics.VCENTER, 0xFF000000,
						0xFFFFFFFF, ziSize);

			// 奖励晶石
			if (s_getWaveRankking.waveWeekRank >= 1
					&& s_getWaveRankking.waveWeekRank <= 100) {
				// A crystal reward is shown only for weekly ranks 1 to 100; outside that range the
				// column reads "--".
				quaityBox.getAction(3).getFrameId(0)
						.paintFrame(g, curHUDArea2[11].x
								+ jiange * 4 - 15, curHUDArea2[11].centerY(), 0, true, 0.4f, 0.4f);
				font.drawString(
						g,
						""
								+ EndlessReward_Def
										.getCrystalReward(s_getWaveRankking.waveWeekRank),
						curHUDArea2[11].x + jiange * 4 + 5,
						curHUDArea2[11].centerY(), Graphics.LEFT
								| Graphics.VCENTER, 0xFF000000, 0xFFFFFFFF, ziSize);
			} else {
				font.drawString(g, "--", curHUDArea2[11].x + jiange * 4
						+ 5, curHUDArea2[11].centerY(), Graphics.LEFT
						| Graphics.VCENTER, 0xFF000000, 0xFFFFFFFF, ziSize);
			}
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
		// Each press is tested against both panels, so pressMenuHUD and pressMenuHUD2 are both
		// updated on every touch.
		pressMission(x, y, pointer);
		pressMaterials(x, y, pointer);
	}

	private void pressMission(float x, float y, int pointer) {
		pressMenuHUD = getPointNum(curHUDArea, x, y, (byte) 1);

	}

	private void pressMaterials(float x, float y, int pointer) {

		// The button sound plays on press, and only for right-panel area 0; the action itself
		// waits for the release.
		pressMenuHUD2 = getPointNum(curHUDArea2, x, y, (byte) 1) + btn2;
		if (pressMenuHUD2 >= btn2) {
			switch (pressMenuHUD2 - btn2) {
			case 0:
				StaticsVariables.sound.playSound(SOUND_按钮);
				break;
			}
		}
	}

	@Override
	public void ReleasedHUD(float x, float y, int pointer) {
		// Both panels check the release against their stored press before the two fields are
		// cleared, so each new press starts from -1.
		releaseMission(x, y, pointer);
		releaseMaterials(x, y, pointer);

		pressMenuHUD = -1;
		pressMenuHUD2 = -1;
	}

	private void releaseMission(float x, float y, int pointer) {
		int point = getPointNum(curHUDArea, x, y, (byte) 2);
		// Acts only when the release lands on the area that was pressed, so sliding off a button
		// cancels it.
		if (point == pressMenuHUD) {
			switch (point) {

			// Starting requires a ship, a cannon and an engine in the PVE battle slot, checked in
			// that order. The first missing part opens dialog 15, 16 or 17 and stops the request.
			case 3:
				if (!isHaveShip()) {
					setDialog((byte) 15);
					break;
				} else if (!isHaveCannon()) {
					setDialog((byte) 16);
					break;
				} else if (!isHaveEngine()) {
					setDialog((byte) 17);
					break;
				}
				ClientMessage cm = new ClientMessage(
						CommonUserClient.ResultBodyType.NONE,
						10090015,
						new Object[] {
								sessionView.getSessionId(),
								(byte) 0, (byte) 1, curMission, 0 },
						new FrontEvent() {
							@Override
							public void handlerSucess(Object[] agl0,
									Message message) {
								ClientFunctions
										.startMissionSuccess(agl0, message);
							}

							@Override
							public void handlerFail(Object[] agl0,
									Message message) {
							}
						});
				MessageManager.putClientMessage(cm);
				break;
			// Mission 20 and above opens dialog 54, fewer than 3 stars opens 55, and a missing
			// voucher opens 53. Only when all checks pass does sweepFinish(2) settle the mission
			// at once.
			case 4:
				if (StaticsVariables.curMission >= 20) {
					setDialog((byte) 54);
				} else if (curMissionStarNum() < 3) {
					setDialog((byte) 55);
				} else if (savedata[0].userData.getNum_关卡扫荡券() >= 1) {
					sweepFinish(2);
				} else {
					setDialog((byte) 53);
				}
				break;
			case 6:
				InterstellarCover.setST(ST_BIGMISSION);
				break;
			default:
				break;
			}
		}
	}

	private void releaseMaterials(float x, float y, int pointer) {
		// Uses the same btn2 offset as pressMaterials, so the comparison matches only a press on
		// the same right-panel area.
		int point = getPointNum(curHUDArea2, x, y, (byte) 2) + btn2;
		if (point == pressMenuHUD2) {
			switch (point - btn2) {
			case 0:
				// On the ranking layout, area 0 only returns to ST_BIGMISSION.
				if (StaticsVariables.curMission == 20) {
					InterstellarCover.setST(ST_BIGMISSION);
					break;
				}
				// Checks run in this order: daily limit reached opens dialog 57, fewer than 10
				// search stars opens 56, then the same ship, cannon and engine checks as the start
				// button.
				if (savedata[0].userData
						.getDailyPlayTreasureMissionNum()[curMission] >= maxDailyPlayTreasureMissionNum[curMission]) {
					setDialog((byte) (57));
					break;
				}
				if (savedata[0].missionData[curMission]
						.getMissionSearchStar() < 10) {
					setDialog((byte) 56);
					break;
				}

				if (savedata[0].missionData[curMission]
						.getMissionSearchStar() >= 10) {
					if (!isHaveShip()) {
						setDialog((byte) 15);
						break;
					} else if (!isHaveCannon()) {
						setDialog((byte) 16);
						break;
					} else if (!isHaveEngine()) {
						setDialog((byte) 17);
						break;
					}
					int i = maxDailyPlayTreasureMissionNum[curMission]
							- savedata[0].userData
									.getDailyPlayTreasureMissionNum()[curMission];
					// Sends the same request id as the normal start, but with the values (byte) 1,
					// (byte) 2 and 10 in place of (byte) 0, (byte) 1 and 0.
					ClientMessage cm = new ClientMessage(
							CommonUserClient.ResultBodyType.NONE,
							10090015,
							new Object[] {
									sessionView
											.getSessionId(), (byte) 1, (byte) 2,
									curMission, 10 }, new FrontEvent() {
								@Override
								public void handlerSucess(Object[] agl0,
										Message message) {
									ClientFunctions.startMissionSuccess(agl0,
											message);
								}

								@Override
								public void handlerFail(Object[] agl0,
										Message message) {
								}
							});
					MessageManager.putClientMessage(cm);
				}
				break;
			// Area 13 of the right panel also returns to ST_BIGMISSION.
			case 13:
				InterstellarCover.setST(ST_BIGMISSION);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void MoveHUD(float x, float y, int pointer) {
	}

}
