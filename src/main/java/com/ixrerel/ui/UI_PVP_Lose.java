/*
 * Shows the PVP defeat result over the PVP battle, which paint and paintHUD draw first through
 * pvp_play. On top come a masked panel with both players' avatars, nicknames, HP, ranks, the
 * gained coins and a rank-experience bar. init precomputes per-frame increments so the coin count
 * and the experience bar count up from their pre-battle values. These counters advance inside
 * paintHUD, so their speed follows the paint rate. Two HP bars, type 9 on the own side and type 10
 * on the enemy side, are advanced in run and drawn through drawRoleHpHUD.
 */
package com.ixrerel.ui;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.def.Rank_Def;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.role.ship.AllShipBlood;

public class UI_PVP_Lose extends AllUI {

	/**
	 * Tick budget for the experience count-up; init divides by 5 less than this, so the bar
	 * reaches its target after 55 paintHUD calls.
	 */
	public int totalExpUpTime = 60;
	public int expUpTime;
	public float expUpSpeed;
	/** 上次星际积分*/
	public float lastRankExp;
	
	/**
	 * Same scheme for coins: addCoin is spread over 35 paintHUD calls.
	 */
	public int totalAddGoldTime = 40;
	public float addGoldSpeed;
	public float lastAddGold;
	@Override
	public void init() { 
		super.init();
		curImgHUD = new Playerr(Sys.spriteRoot + "UI_finish", true,true,false);
		curHUDArea = curImgHUD.getAction(4).getFrame(0).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);

		// The bar starts from the experience before this match, because the saved value already
		// includes pvpResult.addexp. For example, 500 exp with addexp 110 starts at 390 and rises
		// 2 per frame.
		lastRankExp =savedata[0].rankData.getRankExp()-pvpResult.addexp;
		expUpSpeed=(float)pvpResult.addexp/(totalExpUpTime-5);
		lastAddGold=0;
		addGoldSpeed=(float)pvpResult.addCoin/(totalAddGoldTime-5);
		
		// HP bars sit 30 pixels right of area 8 and 30 pixels left of area 13.
		shipBloods.add(new AllShipBlood((byte) 9, null, 1, curHUDArea[8].centerX()+30, curHUDArea[8].centerY(),false));
		shipBloods.add(new AllShipBlood((byte) 10, null, 3, curHUDArea[13].centerX()-30, curHUDArea[13].centerY(),false));
	}

	
	
	
	@Override
	public void run() {
		super.run();
		// Only bars whose isInGame is false are advanced here, and drawRoleHpHUD uses the same
		// filter. The HP text in paintHUD is drawn only for entries with isInGame set.
		for (int i = 0; i < shipBloods.size(); i++) {
			AllShipBlood shipbloodItem=shipBloods.get(i);
			if (!shipbloodItem.isInGame) {
				shipbloodItem.run();
			}
		}
	}

	@Override
	public void paint(Graphics g) {
		InterstellarCover.pvp_play.paint(g);
	}

	@Override
	public void paintHUD(Graphics g) {
		InterstellarCover.pvp_play.paintHUD(g);
		drawMengban(g);
		curImgHUD.getAction(4).getFrameId(1).paintFrame(g, Global.halfHUDW, Global.halfHUDH, 0, false, 1, 1);
		// 己方
		drawHead(g, savedata[0].userData.getUser_avatar(), curHUDArea[5].centerX(), curHUDArea[5].centerY(), 1, 1);
		curImgHUD.getAction(9).getFrameId(1).paintFrame(g, curHUDArea[6].centerX()-65, 10+curHUDArea[6].centerY(), 0, false, 1, 1);
		font.drawString(g, savedata[0].userData.getUser_nick(), curHUDArea[7].x-25, 20+curHUDArea[7].centerY(), 6, -16777216, -1, 18);
		for (int i = 0; i < shipBloods.size(); i++) {
			AllShipBlood shipbloodItem=shipBloods.get(i);
			if (shipbloodItem.hpBarType==9&&shipbloodItem.isInGame) {
				font.drawString(g, shipbloodItem.curHp+"/"+shipbloodItem.maxHP, curHUDArea[7].x+25+225, 20+curHUDArea[7].centerY(), 10, -1, 14);
			}
		}
		
		drawMyExpBar(g, curHUDArea[8].x+70, curHUDArea[8].centerY()+25);
		
		// 敌方
		drawHead(g, savedata[selNetEnemyIndex].userData.getUser_avatar(),curHUDArea[10].centerX(), curHUDArea[10].centerY()-2, -1,1);	
		curImgHUD.getAction(9).getFrameId(0).paintFrame(g, 35+curHUDArea[11].centerX(), curHUDArea[11].centerY()-7, 0, false, 1, 1);
		drawBadge(g, savedata[selNetEnemyIndex].rankData.getRankLv(), 140+curHUDArea[13].centerX(), curHUDArea[13].centerY()-8, 0.6f, false);
		
		font.drawString(g, savedata[selNetEnemyIndex].userData.getUser_nick(), 225+curHUDArea[12].x, 3+curHUDArea[12].centerY(), 10, -16777216, -1, 18);
		for (int i = 0; i < shipBloods.size(); i++) {
			AllShipBlood shipbloodItem=shipBloods.get(i);
			if (shipbloodItem.hpBarType==10&&shipbloodItem.isInGame) {
				font.drawString(g, shipbloodItem.curHp+"/"+shipbloodItem.maxHP, curHUDArea[12].x-47, 3+curHUDArea[12].centerY(), 6, -1, 14);
			}
		}
		// 双方血条
		drawRoleHpHUD(g);
		
		font.drawString(g, "NO."+pvpResult.afterMyPvpRank, curHUDArea[4].centerX(), curHUDArea[4].centerY(), 3, -16777216, -65536,  40);
		font.drawString(g, "NO."+pvpResult.afterEnemyPvpRank, curHUDArea[9].centerX(), curHUDArea[9].centerY(), 3, -16777216, -16711936,  40);
		

		
		
		// The coin count-up clamps at pvpResult.addCoin so the final frames show the exact total.
		lastAddGold+=addGoldSpeed;
		if (lastAddGold>=pvpResult.addCoin) {
			lastAddGold=pvpResult.addCoin;
		}
		
		curImgHUD.getAction(8).getFrameId(0).paintFrame(g, curHUDArea[3].centerX()-80, curHUDArea[3].centerY(), 0, false, 1, 1);
		font.drawString(g, (int)lastAddGold+"", curHUDArea[3].centerX(), curHUDArea[3].centerY(), 3, -16777216, -1, 25);
	

		// Button frame 1 and the larger font mark the area currently held, as recorded by
		// PressedHUD.
		curImgHUD.getAction(3).getFrameId(pressMenuHUD==1?1:0).paintFrame(g, curHUDArea[1].centerX(), curHUDArea[1].centerY(), 0, false, 1, 1);
		font.drawString(g, curLan.backMenu, curHUDArea[1].centerX(), curHUDArea[1].centerY()-1, 3, -16777216, -1, pressMenuHUD==1? 18 : 16);
		curImgHUD.getAction(3).getFrameId(pressMenuHUD==2?1:0).paintFrame(g, curHUDArea[2].centerX(), curHUDArea[2].centerY(), 0, false, 1, 1);
		font.drawString(g, curLan.continueChallenge, curHUDArea[2].centerX(), curHUDArea[2].centerY()-1, 3, -16777216, -1, pressMenuHUD==2?18: 16);
	}



	
	public void drawRoleHpHUD(Graphics g) {
		for (int i = 0; i < shipBloods.size(); i++) {
			AllShipBlood shipbloodItem=shipBloods.get(i);
			if (!shipbloodItem.isInGame) {
				shipbloodItem.drawShipBloodBarHUD(g);
			}
		}
	}
	public void drawMyExpBar(Graphics g,float X,float Y){
		badge.getAction(1).getFrameId(0).paintFrame(g, X, Y+12, 0, true, 1, 1);
		lastRankExp+=expUpSpeed;
		if (lastRankExp>=savedata[0].rankData.getRankExp()) {
			lastRankExp=savedata[0].rankData.getRankExp();
		}
		
		float expBarScale=1;
		
		int lastPvpRankLv=0;
		// Finds the rank whose range from its Exp up to the next rank's Exp holds lastRankExp.
		// Below the first threshold it stays 0; at or above the last threshold the check after the
		// loop sets the top rank.
		for (int i = 0; i < Rank_Def.datas.length-1; i++) {
			if(lastRankExp>=Rank_Def.datas[i].Exp&&lastRankExp<Rank_Def.datas[i+1].Exp){
				lastPvpRankLv=i;
			}
		}
		if (lastRankExp>=Rank_Def.datas[Rank_Def.datas.length-1].Exp) {
			lastPvpRankLv=Rank_Def.datas.length-1;
		}
		
		// Fraction of the way to the next rank. For example, thresholds 100 and 300 with 200 exp
		// give 0.5. The top rank keeps a full bar.
		if (lastPvpRankLv<Rank_Def.datas.length-1) {
			expBarScale=(lastRankExp-Rank_Def.datas[lastPvpRankLv].Exp)/(float)(Rank_Def.datas[lastPvpRankLv+1].Exp-Rank_Def.datas[lastPvpRankLv].Exp);
		}
		if (expBarScale<=0) {expBarScale=0;}
		if (expBarScale>=1) {expBarScale=1;}
		
		badge.getAction(1).getFrameId(1).paintFrame(g, X, Y+12, 0, true, 1*expBarScale, 1);
		
		int barImgIndex=0;
		// Ranks with sub-levels choose a badge action from Lvsmax: 2, 4 and 8 map to actions 2, 3
		// and 4, and other values keep action 0. The frame shown is LVsgain-1, so LVsgain counts
		// from 1.
		if (Rank_Def.datas[lastPvpRankLv].Lvsmax>0) {
			switch (Rank_Def.datas[lastPvpRankLv].Lvsmax) {
			case 2:
				barImgIndex=2;
				break;
			case 4:
				barImgIndex=3;
				break;
			case 8:
				barImgIndex=4;
				break;
			default:
				break;
			}
			
			badge.getAction(barImgIndex).getFrameId(Rank_Def.datas[lastPvpRankLv].LVsgain-1).paintFrame(g, X, Y, 0, true, 1, 1);
		}
		
		drawBadge(g, lastPvpRankLv, X-37, Y-35, 0.5f, false);
		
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
		pressMenuHUD = getPointNum(curHUDArea, x, y, (byte) 1);
	}

	@Override
	public void ReleasedHUD(float x, float y, int pointer) {
		int point = getPointNum(curHUDArea, x, y, (byte) 2);
		// A button acts only when released on the same area where it was pressed. Areas 0 and 2 go
		// to PVP preparation and area 1 goes to the big mission screen. pressMenuHUD is reset
		// afterwards so no highlight or press carries over.
		if (point == pressMenuHUD) {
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
			}

		}
		pressMenuHUD = -1;
	}
	@Override
	public void MoveHUD(float x, float y, int pointer) {
	}

}
