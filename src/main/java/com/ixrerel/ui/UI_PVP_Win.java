/*
 * Runs the PVP victory screen, drawn on top of the battle's own scene and HUD, in two phases held
 * in itemStatus. In the first phase the player taps reward boxes; in the second, a summary counts
 * rank, experience and gold up to their final values. init must run first: it loads the HUD
 * sprite, builds the five ItemBox objects from pvpResult and sets the counting speeds. run
 * advances box animations and phase timers, paintHUD draws the active phase, and ReleasedHUD turns
 * taps on curHUDArea rectangles into box openings or screen changes. The inner ItemBox class reads
 * the outer openAllBoxTime and openBoxNum to decide when unopened boxes reveal their rewards.
 */
package com.ixrerel.ui;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.biz.UserBiz;
import com.brivavan.user.interstellar.def.Rank_Def;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.role.ship.AllShipBlood;
import com.ixrerel.utils.GameMath;
import com.ixrerel.utils.GameRandom;

public class UI_PVP_Win extends AllUI {
	/**
	 * Phase in which boxes can be tapped; its layout comes from frame 2 of HUD action 4.
	 */
	public final byte ITEMSTATUS_开宝箱 = 0;
	/**
	 * Summary phase after the boxes; its layout comes from frame 0 of HUD action 4.
	 */
	public final byte ITEMSTATUS_开完宝箱 = 2;

	/**
	 * -1 means no phase yet, so the first setItemStatus call in init is not skipped by its
	 * equality check.
	 */
	public byte itemStatus = -1;

	/**
	 * Number of boxes the player may open, copied from pvpResult.boxOpenCount in init.
	 */
	public int maxCanOpenBoxNum = 1;
	public int openBoxNum = 0;
	/**
	 * Ticks counted by run once every allowed box is open; ItemBox reveals the unopened rewards
	 * when this reaches totalOpenAllBoxTime (30).
	 */
	public int openAllBoxTime = 0;
	public int totalOpenAllBoxTime = 30;
	/**
	 * One box per tappable area 2 to 6; box i is drawn in curHUDArea[i + 2].
	 */
	public ItemBox[] itemboxs = new ItemBox[5];
	public int time_开完宝箱;

	public UI_PVP_Win() {

	}

	/**
	 * Changes phase and reloads curHUDArea from the matching frame, so touch areas and drawing
	 * positions always follow the frame being shown. Setting the current phase again does nothing.
	 */
	public void setItemStatus(byte nextItemSta) {
		if (itemStatus == nextItemSta)
			return;

		itemStatus = nextItemSta;

		int curAreaIndex = 2;
		switch (itemStatus) {
		case ITEMSTATUS_开宝箱:
			curAreaIndex = 2;
			break;
		case ITEMSTATUS_开完宝箱:
			curAreaIndex = 0;
			break;
		default:
			break;
		}
		// Area indices change meaning with the frame, which is why released开宝箱 and released开完宝箱
		// read the same numbers differently.
		curHUDArea = curImgHUD.getAction(4).getFrameId(curAreaIndex)
				.getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
	}

	@Override
	public void init() {
		super.init();

		curImgHUD = new Playerr(Sys.spriteRoot + "UI_finish", true, true, false);
		// Areas are needed before setItemStatus runs, because the HP bars below are placed from
		// areas 8 and 13 of this frame.
		curHUDArea = curImgHUD.getAction(4).getFrameId(0).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);

		itemStatus = -1;

		maxCanOpenBoxNum = pvpResult.boxOpenCount;
		// Needs at least five entries in pvpResult.boxRewards; box i starts with reward i, but
		// openBox reassigns rewards in opening order.
		for (int i = 0; i < itemboxs.length; i++) {
			itemboxs[i] = null;
			itemboxs[i] = new ItemBox( i, pvpResult.boxRewards.get(i).itemId,
					pvpResult.boxRewards.get(i).itemNum,
					pvpResult.boxColor);
		}
		time_开完宝箱 = 0;
		openBoxNum = 0;
		openAllBoxTime = 0;

		// Each counter is divided by its total time minus 5, so it reaches its target about five
		// frames early and then stays clamped in draw开完宝箱 or drawMyExpBar.
		lastMyRankLv = pvpResult.beforeMyPvpRank;
		myRankUpSpeed = (lastMyRankLv - pvpResult.afterMyPvpRank) / (totalRankUpTime - 5);
		lastEnemyRankLv = pvpResult.beforeEnemyPvpRank;
		enemyRankDownSpeed = 1f * (pvpResult.afterEnemyPvpRank - lastEnemyRankLv)
				/ (totalRankUpTime - 5);
		// The saved rank data already includes this match's gain, so the counter starts from the
		// value before it.
		lastRankExp = savedata[0].rankData.getRankExp() - pvpResult.addexp;
		// Example: addexp 110 with totalExpUpTime 60 gives 110 / 55 = 2 experience per frame.
		expUpSpeed = 1f * pvpResult.addexp / (totalExpUpTime - 5);
		lastAddGold = 0;
		addGoldSpeed = 1f * pvpResult.addCoin / (totalAddGoldTime - 5);

		// Two HP bars: type 9 beside area 8 on the player's side and type 10 beside area 13 on the
		// enemy's; draw开完宝箱 finds them by these types.
		shipBloods.add(new AllShipBlood((byte) 9, null, 1, curHUDArea[8].centerX() + 30, curHUDArea[8].centerY(),
				false));
		shipBloods.add(new AllShipBlood((byte) 10, null, 3, curHUDArea[13].centerX() - 30, curHUDArea[13].centerY(),
				false));
		// Must follow the reset of itemStatus to -1, or the equality check would skip the area
		// reload.
		setItemStatus(ITEMSTATUS_开宝箱);
	}

	/**
	 * Rewards go out in opening order, not by box position: the tapped box takes reward
	 * openBoxNum, and every still-closed box is rebuilt with the rewards that follow. Example:
	 * opening box 3 first gives it reward 0 and boxes 0, 1, 2, 4 rewards 1 to 4; opening box 0
	 * next gives it reward 1 and boxes 1, 2, 4 rewards 2 to 4. Tapping an opened box changes
	 * nothing.
	 */
	public void openBox(int index) {
		if (!itemboxs[index].isOpened) {
			if (!itemboxs[index].isOpened) {
				itemboxs[index] = new ItemBox( index, pvpResult.boxRewards
						.get(openBoxNum).itemId,
						pvpResult.boxRewards.get(openBoxNum).itemNum,
						pvpResult.boxColor);
				itemboxs[index].isOpened = true;
				openBoxNum++;
			}
			// the still closed boxes take the rewards after the opened ones
			int snapNum = openBoxNum;
			for (int i = 0; i < itemboxs.length; i++) {
				if (!itemboxs[i].isOpened && i != index) {
					// Rebuilding makes a fresh ItemBox, so a closed box also gets new random idle
					// timing and a freshly loaded sprite.
					itemboxs[i] = new ItemBox( i, pvpResult.boxRewards
							.get(snapNum).itemId,
							pvpResult.boxRewards.get(snapNum).itemNum,
							pvpResult.boxColor);
					snapNum++;
				}
			}
		}
	}

	@Override
	public void run() {
		super.run();
		// Box animations and the reveal timer run only in the box phase; openAllBoxTime starts
		// counting only once no chances remain.
		switch (itemStatus) {
		case ITEMSTATUS_开宝箱:
			for (int i = 0; i < itemboxs.length; i++) {
				itemboxs[i].run();
			}
			if (openBoxNum >= maxCanOpenBoxNum) {
				openAllBoxTime++;
			}
			break;
		case ITEMSTATUS_开完宝箱:
			time_开完宝箱++;
			break;
		default:
			break;
		}

		// HP bars not flagged isInGame are advanced here and drawn by drawRoleHpHUD.
		for (int i = 0; i < shipBloods.size(); i++) {
			AllShipBlood shipblood = shipBloods.get(i);
			if (!shipblood.isInGame) {
				shipblood.run();
			}
		}

	}

	@Override
	public void paint(Graphics g) {
		// The battle scene stays on screen behind the result panel.
		InterstellarCover.pvp_play.paint(g);
	}

	@Override
	public void paintHUD(Graphics g) {
		InterstellarCover.pvp_play.paintHUD(g);
		drawMengban(g);

		switch (itemStatus) {
		case ITEMSTATUS_开宝箱:
			draw开宝箱(g);
			break;
		case ITEMSTATUS_开完宝箱:
			draw开完宝箱(g);
			break;
		default:
			break;
		}
	}

	private void draw开宝箱(Graphics g) {

		curImgHUD.getAction(4).getFrameId(2).paintFrame(g, Global.halfHUDW, Global.halfHUDH, 0, false, 1f, 1f);
		// While chances remain, the sentence leaves a blank gap, and the count is drawn separately
		// in green, shifted by pianyi into that gap.
		if (openBoxNum < maxCanOpenBoxNum) {
			String restNum = "剩余    次开宝箱的机会";
			int pianyi = -53;
			// Language 1 uses another character set, and English needs a different offset because
			// its gap sits elsewhere in the sentence.
			if (Sys.getLan() == 1) {
				restNum = "剩餘    次開寶箱的機會";
			} else if (StaticsVariables.isEN()) {
				restNum = "You can open    more boxes.";
				pianyi = 2;
			}
			font.drawString(g, restNum, curHUDArea[7].centerX(), curHUDArea[7].centerY() - 18, 3, 0xffffffff, 20);
			font.drawString(g, " " + (maxCanOpenBoxNum - openBoxNum), curHUDArea[7].centerX() + pianyi, curHUDArea[7].centerY() - 18, 3, 0xff00ff00, 20);
		} else {
			font.drawString(g, curLan.congratulationsOnWin, curHUDArea[7].centerX(), curHUDArea[7].centerY() - 18, 3, 0xffffffff, 25);
		}
		for (int i = 0; i < itemboxs.length; i++) {
			itemboxs[i].paint(g);
		}

		// The claim button appears only once no chances remain; pressMenuHUD 1 shows its pressed
		// frame, matching area 1 in released开宝箱.
		if (openBoxNum >= maxCanOpenBoxNum) {
			curImgHUD.getAction(6).getFrameId(pressMenuHUD == 1 ? 1 : 0).paintFrame(g, curHUDArea[1].centerX(), curHUDArea[1].centerY(), 0, false, 1f, 1f);
			font.drawString(g, curLan.lingqu, curHUDArea[1].centerX(), curHUDArea[1].centerY(), 3, 0xff000000, 0xffffffff, 18);
		}
	}

	/**
	 * The rank and gold counters advance on each call, so their speed follows how often the HUD is
	 * painted. Each is clamped to its final pvpResult value.
	 */
	private void draw开完宝箱(Graphics g) {
		curImgHUD.getAction(4).getFrameId(0).paintFrame(g, Global.halfHUDW, Global.halfHUDH, 0, false, 1f, 1f);

		drawHead(g, savedata[0].userData.getUser_avatar(), curHUDArea[5].centerX(), curHUDArea[5].centerY(), 1f, 1f);

		curImgHUD.getAction(9).getFrameId(0).paintFrame(g, curHUDArea[6].centerX() - 36, curHUDArea[6].centerY() + 10, 0, false, 1f, 1f);

		font.drawString(g, savedata[0].userData.getUser_nick(), curHUDArea[7].x - 25, curHUDArea[7].centerY() + 20, 6, 0xff000000, 0xffffffff, 18);
		for (int i = 0; i < shipBloods.size(); i++) {
			AllShipBlood shipblood = shipBloods.get(i);
			// Only type 9 bars flagged isInGame print their numbers here.
			if (shipblood.hpBarType != 9 || !shipblood.isInGame)
				continue;
			font.drawString(g, shipblood.curHp + "/" + shipblood.maxHP, curHUDArea[7].x + 25 + 200, curHUDArea[7].centerY() + 20, 10, 0xffffffff, 14);
		}

		drawMyExpBar(g, curHUDArea[8].x + 70, curHUDArea[8].centerY() + 25);
		
		// The enemy head is drawn with x scale -1, mirrored against the player's head.
		drawHead(g, savedata[selNetEnemyIndex].userData.getUser_avatar(), curHUDArea[10].centerX(), curHUDArea[10].centerY() - 2, -1f, 1f);
		curImgHUD.getAction(9).getFrameId(1).paintFrame(g, curHUDArea[11].centerX() + 65, curHUDArea[11].centerY() - 9, 0, false, 1f, 1f);
		
		drawBadge(g, savedata[selNetEnemyIndex].rankData.getRankLv(), 140 + curHUDArea[13].centerX(), curHUDArea[13].centerY() - 8, 0.6f, false);
		font.drawString(g, savedata[selNetEnemyIndex].userData.getUser_nick(), curHUDArea[12].x + 225, curHUDArea[12].centerY() + 1, 10, 0xff000000, 0xffffffff, 18);
		for (int i = 0; i < shipBloods.size(); i++) {
			AllShipBlood shipblood = shipBloods.get(i);
			if (shipblood.hpBarType != 10 || !shipblood.isInGame)
				continue;
			font.drawString(g, shipblood.curHp + "/" + shipblood.maxHP, curHUDArea[12].x - 47, curHUDArea[12].centerY() + 3, 6, 0xffffffff, 14);
		}
		drawRoleHpHUD(g);


		// The arrows show only when my rank number dropped; (AllTime / 2) % 20 cycles an offset of
		// 0 to 19 pixels, moving the first arrow up and the second down.
		if (pvpResult.beforeMyPvpRank > pvpResult.afterMyPvpRank)
			curImgHUD.getAction(5).getFrameId(0)
					.paintFrame(g, curHUDArea[4].centerX(), curHUDArea[4].centerY() + 10 - (AllTime / 2) % 20, 0, false, 1f, 1f);
		// My rank number counts down toward afterMyPvpRank while the enemy's counts up; the int
		// cast shows whole numbers only.
		lastMyRankLv -= myRankUpSpeed;
		if (lastMyRankLv <= pvpResult.afterMyPvpRank)
			lastMyRankLv = pvpResult.afterMyPvpRank;
		font.drawString(g, "NO." + (int) lastMyRankLv, curHUDArea[4].centerX(),
				curHUDArea[4].centerY(), 3, 0xff000000, 0xff00ff00, 40);

		if (pvpResult.beforeMyPvpRank > pvpResult.afterMyPvpRank)
			curImgHUD.getAction(5).getFrameId(1).paintFrame(g, curHUDArea[9].centerX(),
					curHUDArea[9].centerY() - 10 + (AllTime / 2) % 20, 0, false, 1f, 1f);

		lastEnemyRankLv += enemyRankDownSpeed;
		if (lastEnemyRankLv >= pvpResult.afterEnemyPvpRank)
			lastEnemyRankLv = pvpResult.afterEnemyPvpRank;
		font.drawString(g, "NO." + (int) lastEnemyRankLv, curHUDArea[9].centerX(),
				curHUDArea[9].centerY(), 3, 0xff000000, 0xffff0000, 40);

		lastAddGold += addGoldSpeed;
		if (lastAddGold >= pvpResult.addCoin)
			lastAddGold = pvpResult.addCoin;

		curImgHUD.getAction(8).getFrameId(0).paintFrame(g, curHUDArea[3].centerX() - 80, curHUDArea[3].centerY(), 0, false, 1f, 1f);
		font.drawString(g, (int) lastAddGold + "", curHUDArea[3].centerX(), curHUDArea[3].centerY(), 3, 0xff000000, 0xffffffff, 25);

		// The back and continue buttons in areas 1 and 2 switch to frame 1 and a larger font while
		// pressed.
		curImgHUD.getAction(3).getFrameId(pressMenuHUD == 1 ? 1 : 0).paintFrame(g, curHUDArea[1].centerX(), curHUDArea[1].centerY(), 0, false, 1f, 1f);
		font.drawString(g, curLan.backMenu, curHUDArea[1].centerX(), curHUDArea[1].centerY() - 1, 3, 0xff000000, 0xffffffff, pressMenuHUD == 1 ? 18 : 16);

		curImgHUD.getAction(3).getFrameId(pressMenuHUD == 2 ? 1 : 0).paintFrame(g, curHUDArea[2].centerX(), curHUDArea[2].centerY(), 0, false, 1f, 1f);
		font.drawString(g, curLan.continueChallenge, curHUDArea[2].centerX(), curHUDArea[2].centerY() - 1, 3, 0xff000000, 0xffffffff, pressMenuHUD == 2 ? 18 : 16);
	}

	public float lastMyRankLv;
	public float myRankUpSpeed;
	public float lastEnemyRankLv;
	public float enemyRankDownSpeed;
	public float lastRankExp;
	public float expUpSpeed;
	public float lastAddGold;
	public float addGoldSpeed;
	public int totalRankUpTime = 45;
	public int totalExpUpTime = 60;
	public int totalAddGoldTime = 40;

	/**
	 * One reward box: wangruiID and num are the reward, quality picks the box sprite action (3 +
	 * quality), and ID picks its area curHUDArea[ID + 2]. x, y, scale and alpha animate the
	 * revealed item and start at zero, so the item stays invisible until run raises them.
	 */
	public class ItemBox implements Cloneable {
		public int ID;
		public int wangruiID;
		public int num;
		public int quality;
		public String name;
		public int fontColor;
		public Playerr boxAction;

		public boolean isOpened;

		public float x, y, scale, alpha;
		public int openTime;

		public int ranActTime;
		/**
		 * A random start keeps the idle hops of the five boxes out of step.
		 */
		public int actTime = GameRandom.result(0, 200);
		public float actY = 0;
		public float rota;

		public ItemBox(int ID, int WANGRUIID, int NUM, int QUALITY) {
			this.ID = ID;
			this.wangruiID = WANGRUIID;
			this.num = NUM;
			this.quality = QUALITY;
			init();
		}

		public void init() {
			name = ItemPainter.getName(wangruiID);
			fontColor = ItemPainter.getQualityColor2(wangruiID);
			boxAction = new Playerr(Sys.spriteRoot + "TX_dropitems", true, true, false);
			// Length of the idle cycle, from GameRandom between 150 and 250.
			ranActTime = GameRandom.result(150, 250);
		}

		public void run() {
			fontColor = ItemPainter.getQualityColor2(wangruiID);
			// Once opened, the item rises 5 per tick until y clamps at -70, while scale and alpha
			// grow 0.1 per tick and reach 1 after 10 ticks.
			if (isOpened) {
				openTime++;
				y -= 5;
				if (y <= -70)
					y = -70;
				scale += 0.1f;
				if (scale >= 1f)
					scale = 1f;
				alpha += 0.1f;
				if (alpha >= 1f)
					alpha = 1f;

			} else {
				if (openAllBoxTime < totalOpenAllBoxTime) {

					// Each idle cycle hops during its first 15 ticks: rota swings as sin(actTime /
					// 1.5) times 6, and actY lifts the box by 54 times the absolute sine of rota
					// after GameMath.Hudu. The box then rests until actTime reaches ranActTime.
					actTime++;
					if (actTime <= 15) {
						rota = MathUtils.sin(actTime / 1.5f) * 6;
						actY = Math.abs((float) (54 * Math.sin(GameMath.Hudu(rota))));
					} else {
						rota = 0;
						actY = 0;
					}
					if (actTime >= ranActTime) {
						actTime = 0;

					}
				} else if (openAllBoxTime >= totalOpenAllBoxTime) {
					// After totalOpenAllBoxTime ticks with no chances left, closed boxes stop
					// hopping and fade in their reward, which bobs by 3 sin(openAllBoxTime / 10).
					rota = 0;
					scale = 1;
					alpha += 0.1f;
					if (alpha >= 1f)
						alpha = 1f;
					y = 3 * MathUtils.sin(openAllBoxTime / 10f);
				}
			}
		}

		public void paint(Graphics g) {
			float ScaleBox = 0.45f;
			String num = " x " + this.num;
			font.setSize(15);
			font.getWidth(name);
			float numWidth = font.getWidth(num);
			float totalWidth = font.getWidth(name + num);
			if (isOpened) {
				// The sound plays once, on the third tick after opening.
				if(openTime==3){
					StaticsVariables.sound.playSound(SOUND_开宝箱);
				}
				int curAnimIndex;
				// The opening animation plays frames 0 to 50 once, then alternates 50 and 51; for
				// example, openTime 53 gives frame 51.
				if (openTime <= 50) {
					curAnimIndex = openTime;
				} else {
					curAnimIndex = 50 + openTime % 2;
				}
				boxAction.getAction(3 + quality).getFrameId(curAnimIndex)
						.paintFrame(g, curHUDArea[ID + 2].centerX(), curHUDArea[ID + 2].centerY() + 70, 0, true, ScaleBox, ScaleBox);

				// The glow behind the item spins with -AllTime and grows with scale.
				curImgHUD.getAction(7).getFrameId(0)
						.paintFrame(g, curHUDArea[ID + 2].centerX(), curHUDArea[ID + 2].centerY() + 10 + y, -AllTime, true, scale * 0.9f, scale * 0.9f, true);

				g.setAlpha(alpha);
				draw5Item(g, wangruiID, curHUDArea[ID + 2].centerX(), curHUDArea[ID + 2].centerY() + 10 + y, scale);
				// Shifting by numWidth and totalWidth places name and count side by side as one
				// line around the box centre.
				font.drawString(g, name, curHUDArea[ID + 2].centerX() - numWidth / 2, curHUDArea[ID + 2].centerY() + 70 + 55, 3, fontColor, 15);
				font.drawString(g, num, curHUDArea[ID + 2].centerX() + totalWidth / 2 - numWidth / 2, curHUDArea[ID + 2].centerY() + 70 + 55, 3, 0xffffffff,
						15);
				g.setAlpha(1f);
			} else {
				boxAction.getAction(
						3 + quality
						).getFrameId(0)
						.paintFrame(g, curHUDArea[ID + 2].centerX(), curHUDArea[ID + 2].centerY() + 70 - actY, rota, true, ScaleBox, ScaleBox);
				// Unopened boxes show their reward only after every chance is used; alpha stays 0
				// until run starts the fade at totalOpenAllBoxTime.
				if (openBoxNum >= maxCanOpenBoxNum) {
					g.setAlpha(alpha);
					draw5Item(g, wangruiID, curHUDArea[ID + 2].centerX(), curHUDArea[ID + 2].centerY() + y, scale);
					font.drawString(g, name, curHUDArea[ID + 2].centerX() - numWidth / 2, curHUDArea[ID + 2].centerY() + 70 + 55, 3, fontColor, 15);
					font.drawString(g, num, curHUDArea[ID + 2].centerX() + totalWidth / 2 - numWidth / 2, curHUDArea[ID + 2].centerY() + 70 + 55, 3, 0xffffffff,
							15);
					g.setAlpha(1f);
				}
			}

		}
	}

	/**
	 * Table 0 items get a weapon frame underneath and shrink to 2/5 of scale. Table 2 items shrink
	 * to 0.75 and move up 14. Other items are drawn as given.
	 */
	public void draw5Item(Graphics g, int itemWangruiID, float x, float y, float scale) {
		float yPianyi = 0;
		switch (UserBiz.getTableIndex(itemWangruiID)) {
		case 0:
			weaponAnim.getAction(6).getFrameId(0)
					.paintFrame(g, x, y, 0, true, scale, scale);
			scale = scale * 2f / 5f;
			break;
		case 2:
			scale = scale * 0.75f;
			yPianyi = -14;
			break;
		default:
			break;
		}
		ItemPainter.drawItem(g, itemWangruiID, x, y + yPianyi, scale, scale);
	}

	public void drawRoleHpHUD(Graphics g) {
		for (int i = 0; i < shipBloods.size(); i++) {
			AllShipBlood shipblood = shipBloods.get(i);
			if (!shipblood.isInGame) {
				shipblood.drawShipBloodBarHUD(g);
			}
		}
	}

	/**
	 * Advances lastRankExp by expUpSpeed each call until it reaches the saved experience, then
	 * draws the bar for that value.
	 */
	public void drawMyExpBar(Graphics g, float X, float Y) {
		badge.getAction(1).getFrameId(0).paintFrame(g, X, Y + 12, 0, true, 0.8f, 0.8f);
		lastRankExp += expUpSpeed;
		if (lastRankExp >= savedata[0].rankData.getRankExp()) {
			lastRankExp = savedata[0].rankData.getRankExp();
		}
		int lastPvpRankLv = 0;
		// Finds the level whose experience bracket holds lastRankExp; below datas[0].Exp the level
		// stays 0, and at or above the last entry it is the top level.
		for (int i = 0; i < Rank_Def.datas.length - 1; i++) {
			if (lastRankExp >= Rank_Def.datas[i].Exp && lastRankExp < Rank_Def.datas[i + 1].Exp) {
				lastPvpRankLv = i;
			}
		}
		if (lastRankExp >= Rank_Def.datas[Rank_Def.datas.length - 1].Exp) {
			lastPvpRankLv = Rank_Def.datas.length - 1;
		}

		float scaleExpBar;
		// The fill is the fraction through the bracket: brackets 100 and 300 with 250 experience
		// give 0.75, drawn at x scale 0.6. The top level is always full.
		if (lastPvpRankLv < Rank_Def.datas.length - 1) {
			scaleExpBar = (lastRankExp - Rank_Def.datas[lastPvpRankLv].Exp)
					/ (Rank_Def.datas[lastPvpRankLv + 1].Exp - Rank_Def.datas[lastPvpRankLv].Exp);
		} else {
			scaleExpBar = 1f;
		}
		if (scaleExpBar <= 0) {
			scaleExpBar = 0;
		}
		if (scaleExpBar >= 1f) {
			scaleExpBar = 1;
		}
		badge.getAction(1).getFrameId(1).paintFrame(g, X, Y + 12, 0, true, (0.8f * scaleExpBar), 0.8f);
		int barImgIndex = 0;
		// Lvsmax 2, 4 or 8 draws sub-level pips from actions 2, 3 or 4 at frame LVsgain - 1; any
		// other positive value uses action 0.
		if (Rank_Def.datas[lastPvpRankLv].Lvsmax > 0) {
			switch (Rank_Def.datas[lastPvpRankLv].Lvsmax) {
			case 2:
				barImgIndex = 2;
				break;
			case 4:
				barImgIndex = 3;
				break;
			case 8:
				barImgIndex = 4;
				break;
			default:
				break;
			}
			badge.getAction(barImgIndex).getFrameId(Rank_Def.datas[lastPvpRankLv].LVsgain - 1)
					.paintFrame(g, X, Y, 0, true, 0.8f, 0.8f);
		}

		drawBadge(g, lastPvpRankLv, X - 37, Y - 35, 0.5f, false);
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
		// Records the pressed area, which also highlights that button while held.
		pressMenuHUD = getPointNum(curHUDArea, x, y, (byte) 1);
	}

	@Override
	public void ReleasedHUD(float x, float y, int pointer) {
		// Acts only when press and release land on the same area, so sliding off a button cancels
		// it; pressMenuHUD is cleared either way.
		int point = getPointNum(curHUDArea, x, y, (byte) 2);
		if (point == pressMenuHUD) {
			switch (itemStatus) {
			case ITEMSTATUS_开宝箱:
				released开宝箱(x, y, point);
				break;
			case ITEMSTATUS_开完宝箱:
				released开完宝箱(x, y, point);
				break;
			default:
				break;
			}
		}
		pressMenuHUD = -1;
	}

	private void released开宝箱(float x, float y, int point) {
		// In the box phase, areas 0 and 1 go to the summary once no chances remain, and areas 2 to
		// 6 open box point - 2 while chances remain.
		switch (point) {
		case 0:
		case 1:
			if (openBoxNum >= maxCanOpenBoxNum)
				setItemStatus(ITEMSTATUS_开完宝箱);
			break;
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
			if (openBoxNum < maxCanOpenBoxNum)
				openBox(point - 2);
			break;
		default:
			break;
		}
	}

	private void released开完宝箱(float x, float y, int point) {
		// Area 1, the back-to-menu button, goes to ST_BIGMISSION; area 0 and area 2, the
		// continue-challenge button, both go to ST_PVP_PREPARE.
		switch (point) {
		case 0:
			InterstellarCover.setST(ST_PVP_PREPARE);
			break;
		case 1:
			InterstellarCover.setST(ST_BIGMISSION);
			break;
		case 2:
			InterstellarCover.setST(ST_PVP_PREPARE);
			break;
		default:
			break;
		}
	}

	@Override
	public void MoveHUD(float x, float y, int pointer) {

	}
}
