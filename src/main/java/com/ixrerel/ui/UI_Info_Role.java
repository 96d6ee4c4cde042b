/*
 * Builds and draws the player's profile panel over the big mission screen. init loads the panel
 * sprite, derives the hit areas from frame 10 centered on the screen, and fills infoData from save
 * slot 0. paintHUD then places the avatar, name, rank badges and stat grid on those areas.
 * Releases on the skill-tree, storehouse and back areas switch the game state, but only when the
 * finger lifts on the same area it pressed.
 */
package com.ixrerel.ui;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.def.Rank_Def;
import com.ixrerel.main.InterstellarCover;

public class UI_Info_Role extends AllUI {

	public String[] infoData;

	public void init() {
		super.init();
		curImgHUD = new com.brivavan.engine.animation.normal.Playerr(Sys.spriteRoot + "UI_lvselect", true, true, false);
		// The hit areas must exist before paintHUD or the touch handlers run, because every
		// element is placed and hit-tested through curHUDArea indexes.
		curHUDArea = curImgHUD.getAction(0).getFrameId(10).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
		initInfoData();
	}

	public void initInfoData() {
		// Holds one string per label in curLan.infoRole, each defaulting to "0", so the paint loop
		// can index both arrays together.
		infoData = new String[curLan.infoRole.length];
		for (int i = 0; i < infoData.length; i++) {
			infoData[i] = "0";
		}
		
		int 最大战斗力 = 0;
		int 总战斗力 = 0;
		// Only slots equipped for PVP count here. A flagged slot's combat becomes 最大战斗力, and if
		// several are flagged the last one wins. Every equipped slot adds to 总战斗力.
		for (int i = 0; i < StaticsVariables.savedata[0].shipSlotData.length; i++) {
			if (InterstellarCover.dock.isEquipInPVP(i)) {
				if (StaticsVariables.savedata[0].shipSlotData[i].isFlag()) {
					最大战斗力 = StaticsVariables.savedata[0].shipSlotData[i].getCombat();
				}
				总战斗力 += StaticsVariables.savedata[0].shipSlotData[i].getCombat();				
			}
		}
		
		// If no equipped slot is flagged, falls back to the highest combat across all slots.
		if (最大战斗力 == 0) {	
			for (int i = 0; i < StaticsVariables.savedata[0].shipSlotData.length; i++) {
				if(StaticsVariables.savedata[0].shipSlotData[i].getCombat() > 最大战斗力){
					最大战斗力 = StaticsVariables.savedata[0].shipSlotData[i].getCombat();
				}
			}
		}
		
		
		infoData[0] = 最大战斗力 + "";
		// When the PVP lineup adds up to nothing, shows the fallback value instead of 0.
		infoData[1] = 总战斗力 <= 0 ? 最大战斗力+"" : (总战斗力+"");
		
		infoData[2] = StaticsVariables.savedata[0].userData.getMaxWaveCount() + "";
		
		infoData[3] = "NO." + StaticsVariables.savedata[0].userData.getPvpRank();
		// Ranks below 0, or at 999999 and above, show as N/A.
		if (StaticsVariables.savedata[0].userData.getPvpRank() < 0 || StaticsVariables.savedata[0].userData.getPvpRank() >= 999999) {
			infoData[3] = "N/A";
		}
		
		// The time is in milliseconds. For example, 125340 gives 2 minutes, 125 % 60 = 5 seconds
		// and 12534 % 100 = 34 hundredths, shown as 2 '5 "34.
		int spendTime = StaticsVariables.savedata[0].userData.getMaxWaveSpendTime();
		int afterS = spendTime /1000 %60;
		int afterMS = spendTime /10 %100;
		int afterM = spendTime /1000/60;
		infoData[4] = afterM + " '" + afterS + " \"" + afterMS;
		
		
		infoData[5] = "NO." + StaticsVariables.savedata[0].userData.getHighPvpRank();
		if (StaticsVariables.savedata[0].userData.getHighPvpRank() < 0 || StaticsVariables.savedata[0].userData.getHighPvpRank() >= 999999) {
			infoData[5] = "N/A";
		}
		infoData[6] = StaticsVariables.savedata[0].userData.getPlayOrdinaryMissionNum() +"";
		infoData[7] = StaticsVariables.savedata[0].userData.getNum_挑战() +"";		
		infoData[8] = StaticsVariables.savedata[0].userData.getSkillPoint() + "";
		// The win rate is an integer percent of challenges: 7 wins out of 20 gives 700 / 20 = 35%.
		// When there are zero challenges, the division is skipped.
		if(StaticsVariables.savedata[0].userData.getNum_挑战() <= 0) {
			infoData[9] = "0%";
		} else {
			infoData[9] = (StaticsVariables.savedata[0].userData.getPvpWinCount()*100)/StaticsVariables.savedata[0].userData.getNum_挑战()+"%";			
		}
	}

	public void run() {
		super.run();
	}

	public void paint(Graphics g) {
		InterstellarCover.bigmission.paint(g);
	}

	public void paintHUD(Graphics g) {
		InterstellarCover.bigmission.paintHUD(g);
		drawMengban(g);

		curImgHUD.getAction(0).getFrameId(10).paintFrame(g, Global.scrWidth / 2, Global.scrHeight / 2, 0, false, 1, 1);
		font.drawString(g, curLan.character, curHUDArea[6].centerX(), curHUDArea[6].centerY(), Graphics.VCENTER | Graphics.HCENTER, 0xff03cbea, 0xff00ffff, 28);
		
		drawHead(g, StaticsVariables.savedata[0].userData.getUser_avatar(), curHUDArea[0].centerX(), curHUDArea[0].centerY(),0.8f, 0.8f);
		drawName(g, StaticsVariables.savedata[0].userData.getUser_nick(), curHUDArea[1].x, curHUDArea[1].bottom() - 15, Graphics.VCENTER | Graphics.LEFT, 30, 0.4f);

		drawBadge(g, StaticsVariables.savedata[0].rankData.getRankLv(), curHUDArea[2].centerX() - 180, curHUDArea[2].centerY(), 0.6f, true);
		drawExpBar(g, StaticsVariables.savedata[0].rankData.getRankLv(), curHUDArea[2].centerX() - 130, 20+curHUDArea[2].centerY(), 1, 1);
		drawRankBar(g, StaticsVariables.savedata[0].rankData.getRankLv(), curHUDArea[2].centerX() - 130, curHUDArea[2].centerY(), 1, 1);
		// Finds the first Rank_Def entry whose LV is one above the current rank's LV. If no such
		// entry exists, the last entry is drawn as the next badge.
		int nextRankLv = Rank_Def.datas.length - 1;
		for (int i = 0; i < Rank_Def.datas.length; i++) {
			if (Rank_Def.datas[i].LV == Rank_Def.datas[StaticsVariables.savedata[0].rankData.getRankLv()].LV + 1) {
				nextRankLv = i;
				break;
			}
		}
		drawBadge(g, nextRankLv, curHUDArea[2].centerX() + 168, curHUDArea[2].centerY(), 0.6f, true);
		
		int size = 16;
		if(StaticsVariables.isEN()) size = 12;
		// Lays the stats out in two columns 220 px apart and rows 30 px apart. For example, entry
		// 3 lands in column 1, row 1, with its label left-aligned and its value right-aligned 170
		// px further right.
		for (int i = 0; i < curLan.infoRole.length; i++) {
			AllUI.font.drawString(g, curLan.infoRole[i], curHUDArea[3].x + 220 * (i % 2), 40 + curHUDArea[3].y + 30 * (i / 2), Graphics.VCENTER|Graphics.LEFT, 0xff000000, 0xff80d3ff, size);
			AllUI.font.drawString(g, infoData[i], 170 + curHUDArea[3].x + 220 * (i % 2), 40 + curHUDArea[3].y + 30 * (i / 2), Graphics.VCENTER|Graphics.RIGHT, 0xff000000, 0xff80d3ff, size);
		}

		drawSkillTreeBtn(g);
		drawItemBtn(g);
	}

	private void drawSkillTreeBtn(Graphics g) {
		int size = 25;
		if(StaticsVariables.isEN()) size = 18;
		// When is通关((byte) 1) fails, the button always uses frame 2 regardless of presses, and its
		// label is centered instead of shifted 20 px.
		if (is通关((byte) 1)) {
			curImgHUD.getAction(6).getFrameId(pressMenuHUD == 4?1:0).paint(g,curHUDArea[4].centerX(),curHUDArea[4].centerY(),false);
			drawName(g, curLan.skillTree, 20+curHUDArea[4].centerX(), curHUDArea[4].centerY(), Graphics.VCENTER | Graphics.HCENTER, size, 0.4f);
		} else {
			curImgHUD.getAction(6).getFrameId(2).paint(g,curHUDArea[4].centerX(),curHUDArea[4].centerY(),false);
			drawName(g, curLan.skillTree, curHUDArea[4].centerX(), curHUDArea[4].centerY(), Graphics.VCENTER | Graphics.HCENTER, size, 0.4f);
		}
	}

	private void drawItemBtn(Graphics g) {
		curImgHUD.getAction(22).getFrameId(pressMenuHUD == 5?1:0).paint(g,curHUDArea[5].centerX(),curHUDArea[5].centerY(),false);
		int size = 25;
		if(StaticsVariables.isEN()) size = 18;
		drawName(g, curLan.storehouse, 20+curHUDArea[5].centerX(), curHUDArea[5].centerY(), Graphics.VCENTER | Graphics.HCENTER, size, 0.4f);
	}

	public void Pressed(float x, float y, int f) {}

	public void Released(float x, float y, int f) {}

	public void Move(float x, float y, int f) {}

	public void PressedHUD(float x, float y, int id) {
		pressMenuHUD = getPointNum(curHUDArea, x, y, (byte) 1);
	}

	public void ReleasedHUD(float x, float y, int id) {
		int point = getPointNum(curHUDArea, x, y, (byte) 2);
		// A release on a different area than the press does nothing, so dragging off a button
		// cancels it.
		if (pressMenuHUD == point) {
			switch (point) {
			case 5:
				InterstellarCover.setST(ST_STOREROOM);
				break;
			case 7:
				InterstellarCover.setST(ST_BIGMISSION);
				break;
			case 4:
				// Uses the same is通关 check as the button drawing. When the teach skill step is 0,
				// control goes to teach.setSkillStep with 800 instead of the skill screen.
				if (is通关((byte) 1)) {
					if (savedata[0].teachData.getTeach_skill_step() == 0) {
						InterstellarCover.teach.setSkillStep((short) 800);
					} else {	
						InterstellarCover.setST(ST_SKILL);
					}
				} else {
					setDialog((byte) 64);
				}
				break;
			}
		}
		// Always cleared so a button's pressed look never outlives the touch.
		pressMenuHUD = -1;
	}

	public void MoveHUD(float x, float y, int id) {}

}
