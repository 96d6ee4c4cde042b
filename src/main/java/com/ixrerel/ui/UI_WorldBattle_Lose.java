/*
 * Lose-side result screen: it loads the UI_finish sprite, starts in the reward state and routes
 * run, HUD painting and HUD input to the reward or lose handlers by status_UI. The battle scene is
 * painted underneath with an overlay on top. The lose panel shows both players' avatars, nicks and
 * HP, an animated rank-exp bar, honour gained, legion logos and a back button that returns to the
 * map.
 */
package com.ixrerel.ui;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.def.Rank_Def;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.role.ship.AllShipBlood;

public class UI_WorldBattle_Lose extends UI_WorldBattle_Finish{

	@Override
	public void init() {
		// curHUDArea is set here because status_UI is already 0, so the setStatus_UI(STATUS_UI_领奖)
		// call below finds no change and loads no layout.
		super.init();
		curImgHUD = new Playerr(Sys.spriteRoot + "UI_finish", true, true, false);
		curHUDArea = curImgHUD.getAction(10).getFrameId(2).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
		setStatus_UI(STATUS_UI_领奖);
	}

	@Override
	public void run() {
		super.run();
		// Only the reward and lose states do anything here; any other status makes run and the HUD
		// handlers do nothing beyond super.run().
		switch (status_UI) {
		case STATUS_UI_领奖:
			run领奖();
			break;
		case STATUS_UI_失败:
			run失败();
			break;
		}
	}

	private void run失败() {
		for (int i = 0; i < shipBloods.size(); i++) {
			AllShipBlood shipblood = shipBloods.get(i);
			// Only bars with isInGame false are run here and drawn by drawRoleHpHUD, while the HP
			// text loops read bars with isInGame true.
			if (!shipblood.isInGame) {
				shipblood.run();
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
		// Overlay is drawn over the battle HUD and before the panel.
		drawMengban(g);
		switch (status_UI) {
		case STATUS_UI_领奖:
			draw领奖(g);
			break;
		case STATUS_UI_失败:
			draw失败(g);
			break;
		}
	}

	private void draw失败(Graphics g) {
		//ui框
		curImgHUD.getAction(10).getFrameId(1).paintFrame(g, Global.halfHUDW, Global.halfHUDH,0, true, 1, 1);
		//我
		drawHead(g, savedata[0].userData.getUser_avatar(), curHUDArea[5].centerX(),curHUDArea[5].centerY()+15, 1,1);
		curImgHUD.getAction(9).getFrameId(1).paintFrame(g, curHUDArea[6].centerX()-65, curHUDArea[6].centerY()+10, 0, false, 1, 1);
		font.drawString(g, savedata[0].userData.getUser_nick(),
				curHUDArea[7].x-25, curHUDArea[7].centerY()+20, 
				font.LEFT | font.VCENTER, 0xff000000, 0xffffffff, 18);
		for (int i = 0; i < shipBloods.size(); i++) {
			AllShipBlood shipblood = shipBloods.get(i);
			// Type 9 is the bar placed near this player's area 8 in setStatus_UI, and type 10 the
			// one near the opponent's area 13.
			if (shipblood.hpBarType == 9 && shipblood.isInGame) {
				font.drawString(
						g,
						shipblood.curHp + "/"
								+ shipblood.maxHP,
						curHUDArea[7].x+25+200,  curHUDArea[7].centerY()+20,
						font.RIGHT | font.VCENTER, 0xFFFFFFFF, 14);
			}
		}
		//经验条
		drawMyExpBar(g, curHUDArea[8].x+70,  curHUDArea[8].centerY()+25);
		//军团
		InterstellarCover.legion.drawLegionLogo(g, curHUDArea[8].x+35,  curHUDArea[8].centerY()-25,0.5f, 0.5f, mylegion.icon,
				mylegion.iconColor,true);
		//荣耀
		if (wbPvpResult!=null) {
			font.drawString(
					g,curLan.honorValue+" + "+ wbPvpResult.item.honor ,
					curHUDArea[8].x+68,  curHUDArea[8].centerY()+70,
					font.LEFT | font.VCENTER, 0xff000000, 0xffffffff, 20);
		}
		//对手
		drawHead(g, savedata[selNetEnemyIndex ].userData.getUser_avatar(), curHUDArea[10].centerX()+8,curHUDArea[10].centerY()-20, -1,1);
		curImgHUD.getAction(9).getFrameId(0).paintFrame(g, curHUDArea[11].centerX()+35, curHUDArea[11].centerY()-7, 0, false, 1, 1);
		drawBadge(g, savedata[selNetEnemyIndex ].rankData.getRankLv(), curHUDArea[13].centerX()+140,  curHUDArea[13].centerY()-2, 0.6f, false);
		font.drawString(g, savedata[selNetEnemyIndex ].userData.getUser_nick(),
				curHUDArea[12].x+25+200, curHUDArea[12].centerY()+3,
				font.RIGHT | font.VCENTER, 0xff000000, 0xffffffff, 18);
		for (int i = 0; i < shipBloods.size(); i++) {
			AllShipBlood shipblood = shipBloods.get(i);
			if (shipblood.hpBarType == 10 && shipblood.isInGame) {
				font.drawString(
						g,
						shipblood.curHp + "/"
								+ shipblood.maxHP,
						curHUDArea[12].x-47,  curHUDArea[12].centerY()+3,
						font.LEFT | font.VCENTER, 0xFFFFFFFF, 14);
			}
		}
		//军团
		if (wbPvpResult!=null) {
			InterstellarCover.legion.drawLegionLogo(g, curHUDArea[12].right()+60,  curHUDArea[12].centerY()-30,0.5f, 0.5f,
					wbPvpResult.item.enemyGuildIcon, wbPvpResult.item.enemyGuildColor, true);
		}
		//血
		drawRoleHpHUD(g);
		//"返回" 按钮
		curImgHUD.getAction(3).getFrameId(pressMenuHUD == 14 ? 1 : 0)
				.paintFrame(g, curHUDArea[14].centerX(), curHUDArea[14].centerY(), 0, false, 1, 1);
		font.drawString(g, curLan.back,
				curHUDArea[14].centerX()  , curHUDArea[14].centerY()-1,font.HCENTER | font.VCENTER, 0xFF000000, 0xffffffff, 18);
	}

	/**
	 * Advances lastRankExp by one step, capped at the current exp, then finds the rank whose Exp
	 * band holds it and fills the bar by the fraction covered. Example: a band of 300 to 600 with
	 * a value of 390 gives 0.3.
	 */
	public void drawMyExpBar(Graphics g,float X,float Y) {
		badge.getAction(1).getFrameId(0).paintFrame(g, X, Y+12, 0, true, 1, 1);
		//旧经验
		lastRankExp+=expUpSpeed;
		if (lastRankExp>=savedata[0].rankData.getRankExp()) {
			lastRankExp=savedata[0].rankData.getRankExp();
		}
		int lastPvpRankLv=0;
		// Keeps the last i with datas[i].Exp <= value < datas[i+1].Exp, and stays at 0 when no
		// band matches.
		for (int i = 0; i < Rank_Def.datas.length-1; i++) {
			if (lastRankExp>= Rank_Def.datas[i].Exp&&lastRankExp< Rank_Def.datas[i+1].Exp) {
				lastPvpRankLv =i;
			}
		}
		// At or above the last threshold the top rank is used with a full bar.
		if (lastRankExp>= Rank_Def.datas[Rank_Def.datas.length-1].Exp) {
			lastPvpRankLv =Rank_Def.datas.length-1;
		}
		float scaleExpBar;
		if (lastPvpRankLv<Rank_Def.datas.length-1) {
			scaleExpBar =(lastRankExp-Rank_Def.datas[lastPvpRankLv].Exp)/
					(float)(Rank_Def.datas[lastPvpRankLv+1].Exp-Rank_Def.datas[lastPvpRankLv].Exp) ;
		}else {
			scaleExpBar =1.0f;
		}
		// Clamps the fraction into 0..1, which covers a value below rank 0's threshold, as that
		// gives a negative fraction.
		if (scaleExpBar<=0) {
			scaleExpBar=0;
		}
		if (scaleExpBar>=1) {
			scaleExpBar=1;
		}
		// 经验条
		badge.getAction(1).getFrameId(1)
				.paintFrame(g, X, Y+12, 0, true, 1*scaleExpBar, 1);
		int barImgIndex =0;
		// Lvsmax values 2, 4 and 8 pick badge actions 2, 3 and 4; any other positive value uses
		// action 0. The frame is LVsgain - 1.
		if (Rank_Def.datas[lastPvpRankLv].Lvsmax>0) {
			switch (Rank_Def.datas[lastPvpRankLv].Lvsmax) {
			case 2:
				barImgIndex =2;
				break;
			case 4:
				barImgIndex =3;
				break;
			case 8:
				barImgIndex =4;
				break;
			}
			badge.getAction(barImgIndex).getFrameId(
					Rank_Def.datas[lastPvpRankLv].LVsgain-1)
					.paintFrame(g, X, Y, 0, true, 1, 1);
		}
		//勋章
		drawBadge(g, lastPvpRankLv, X-37, Y+8, 0.5f, false);
	}

	public void drawRoleHpHUD(Graphics g) {
		for (int i = 0; i < shipBloods.size(); i++) {
			AllShipBlood shipblood = shipBloods.get(i);
			if (!shipblood.isInGame) {
				shipblood.drawShipBloodBarHUD(g);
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
		// The pressed area is stored so that the release handlers can require a press and release
		// on the same area.
		pressMenuHUD = getPointNum(curHUDArea, x, y, (byte)1);
		switch (status_UI) {
		case STATUS_UI_领奖:
			pressHUD领奖(x, y, pointer);
			break;
		case STATUS_UI_失败:
			pressHUD失败(x, y, pointer);
			break;
		}
	}

	@Override
	public void ReleasedHUD(float x, float y, int pointer) {
		switch (status_UI) {
		case STATUS_UI_领奖:
			releasedHUD领奖(x, y, pointer);
			break;
		case STATUS_UI_失败:
			releasedHUD失败(x, y, pointer);
			break;
		}
		// Cleared after every release, so pressed button frames return to normal.
		pressMenuHUD = -1;
	}

	@Override
	public void MoveHUD(float x, float y, int pointer) {
		
	}

	private void pressHUD失败(float x, float y, int pointer) {
		
	}

	private void releasedHUD失败(float x, float y, int pointer) {
		int point = getPointNum(curHUDArea, x, y, (byte) 2);
		if (point == pressMenuHUD) {
			switch (point) {
			// Area 14 is the back button, which returns to the world-battle map.
			case 14://返回
				InterstellarCover.worldBattle_Map.goToMap2();
				break;
			}
		}
	}

}
