/*
 * Shows the victory result screen of a world-battle PvP match over the still-rendered battle
 * scene. init loads the UI_finish sprite, caches its hit areas and starts in status 0. run,
 * paintHUD, PressedHUD and ReleasedHUD all branch on status_UI: status 0 goes to the inherited 领奖
 * handlers and status 1 to the 胜利 ones here. The 胜利 panel shows both players' avatars, names and
 * HP text, the local rank bar, the honor gain and a back button. A touch acts only when press and
 * release land on the same hit area, tracked through pressMenuHUD.
 */
package com.ixrerel.ui;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.def.Rank_Def;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.role.ship.AllShipBlood;

public class UI_WorldBattle_Win extends UI_WorldBattle_Finish
{

	public void init()
	{
		super.init();
		curImgHUD = new Playerr(Sys.spriteRoot + "UI_finish", true, true, false);
		// Hit areas come from frame 2 of action 10, centred on the screen. Drawing and touch tests
		// index this array up to 14, so it must be set before any paint or input.
		curHUDArea = curImgHUD.getAction(10).getFrameId(2).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
		// Status 0 routes every later run, paint and touch to the 领奖 handlers until status_UI
		// changes.
		setStatus_UI((byte) 0);
	}

	

	public void run()
	{
		super.run();
		switch (status_UI)
		{
		case 0:
			run领奖();
			break;
		case 1:
			run胜利();
			break;
		}
	}

	/**
	 * Steps only the ships whose isInGame is false, the same set that drawRoleHpHUD draws.
	 */
	private void run胜利()
	{
		for (int i = 0; i < shipBloods.size(); i++)
		{
			AllShipBlood shipblood = shipBloods.get(i);
			if (!shipblood.isInGame)
			{
				shipblood.run();
			}
		}

	}

	public void paint(Graphics g)
	{
		InterstellarCover.pvp_play.paint(g);
	}

	public void paintHUD(Graphics g)
	{
		InterstellarCover.pvp_play.paintHUD(g);
		// The mask sits after the battle HUD and before the panel, so only the battle layer is
		// dimmed.
		drawMengban(g);
		switch (status_UI)
		{
		case 0:
			draw领奖(g);
			break;
		case 1:
			draw胜利(g);
			break;
		}

	}

	private void draw胜利(Graphics g)
	{
		curImgHUD.getAction(4).getFrameId(0).paintFrame(g, Global.halfHUDW, Global.halfHUDH, 0, false, 1, 1);
		// 我的信息
		drawHead(g, savedata[0].userData.getUser_avatar(), curHUDArea[5].centerX(), curHUDArea[5].centerY() + 15, 1, 1);
		// 名字框
		curImgHUD.getAction(9).getFrameId(0).paintFrame(g, curHUDArea[6].centerX() - 36, curHUDArea[6].centerY() + 10, 0, false, 1, 1);
		AllUI.font.drawString(g, savedata[0].userData.getUser_nick(), curHUDArea[7].x - 25, curHUDArea[7].centerY() + 20, 6, 0xff000000, 0xffffffff, 18);

		// 基地HP
		for (int i = 0; i < shipBloods.size(); i++)
		{
			AllShipBlood shipblood = shipBloods.get(i);
			// hpBarType 9 entries print curHp/maxHP beside the player from savedata[0], and type
			// 10 entries do the same beside the enemy, in both cases only while isInGame.
			if (shipblood.hpBarType == 9 && shipblood.isInGame)
			{
				AllUI.font.drawString(g, shipblood.curHp + "/" + shipblood.maxHP, curHUDArea[7].x + 25 + 225, curHUDArea[7].centerY() + 20, 10, 0xffffffff, 14);
			}
		}

		// 我的经验值
		drawMyExpBar(g, curHUDArea[8].x + 70, curHUDArea[8].centerY() + 25);

		InterstellarCover.legion.drawLegionLogo(g, curHUDArea[8].x + 35, curHUDArea[8].centerY() - 25, 0.5f, 0.5f, mylegion.icon, mylegion.iconColor, true);
		// When wbPvpResult is null, the honor line and the enemy guild logo are skipped and the
		// rest still draws.
		if(wbPvpResult != null)
			AllUI.font.drawString(g, curLan.honorValue + " + " + wbPvpResult.item.honor, curHUDArea[8].x + 68, curHUDArea[8].centerY() + 70, 6, 0xff000000, 0xffffffff, 20);

		// 敌方信息
		drawHead(g, savedata[selNetEnemyIndex].userData.getUser_avatar(), curHUDArea[10].centerX() + 8, curHUDArea[10].centerY() - 20, -1, 1);
		// 名字框

		curImgHUD.getAction(9).getFrameId(1).paintFrame(g, curHUDArea[11].centerX() + 65, curHUDArea[11].centerY() - 9, 0, false, 1, 1);
		// 奖章
		drawBadge(g, savedata[selNetEnemyIndex].rankData.getRankLv(), curHUDArea[13].centerX() + 140, curHUDArea[13].centerY() - 2, 0.6f, false);
		AllUI.font.drawString(g, savedata[selNetEnemyIndex].userData.getUser_nick(), curHUDArea[12].x + 225, curHUDArea[12].centerY() + 1, 10, 0xff000000, 0xffffffff, 18);
		for (int i = 0; i < shipBloods.size(); i++)
		{
			AllShipBlood shipblood = shipBloods.get(i);
			if (shipblood.hpBarType == 10 && shipblood.isInGame)
			{
				AllUI.font.drawString(g, shipblood.curHp + "/" + shipblood.maxHP, curHUDArea[12].x - 47, curHUDArea[12].centerY() + 3, 6, 0xffffffff, 14);
			}
		}
		// 敌人公会LOGO
		if(wbPvpResult != null)
			InterstellarCover.legion.drawLegionLogo(g, curHUDArea[12].right() + 60, curHUDArea[12].centerY() - 30, 0.5f, 0.5f, wbPvpResult.item.enemyGuildIcon, wbPvpResult.item.enemyGuildColor, true);
		drawRoleHpHUD(g);
		// 按钮
		curImgHUD.getAction(3).getFrameId(pressMenuHUD == 14 ? 1 : 0).paintFrame(g, curHUDArea[14].centerX(), curHUDArea[14].centerY(), 0, false, 1, 1);
		// The back button frame above switches to its pressed look while pressMenuHUD is 14.
		AllUI.font.drawString(g, curLan.back, curHUDArea[14].centerX(), curHUDArea[14].centerY(), 3, 0xff000000, 0xffffffff, 18);
	}

	/**
	 * Each call raises lastRankExp by expUpSpeed, capped at the saved rank experience, so the bar
	 * fills over successive paints and stops at the true value.
	 */
	public void drawMyExpBar(Graphics g, float X, float Y)
	{
		badge.getAction(1).getFrameId(0).paintFrame(g, X, Y + 12, 0, true, 0.8f, 0.8f);
		lastRankExp += expUpSpeed;
		if (lastRankExp >= savedata[0].rankData.getRankExp())
		{
			lastRankExp = savedata[0].rankData.getRankExp();
		}
		int lastPvpRankLv = 0;
		// Finds the level whose threshold range holds lastRankExp. Below the first threshold
		// nothing matches and the level stays 0.
		for (int i = 0; i < Rank_Def.datas.length - 1; i++)
		{
			if (lastRankExp >= Rank_Def.datas[i].Exp && lastRankExp < Rank_Def.datas[i + 1].Exp)
			{
				lastPvpRankLv = i;
			}
		}
		// At or past the last threshold there is no next range, so the top level is chosen and the
		// bar is drawn full.
		if (lastRankExp >= Rank_Def.datas[Rank_Def.datas.length - 1].Exp)
		{
			lastPvpRankLv = Rank_Def.datas.length - 1;
		}
		float scaleExpBar;

		if (lastPvpRankLv < Rank_Def.datas.length - 1)
		{
			// The fill is the share of the current range reached; for example, thresholds 100 and
			// 300 with lastRankExp 150 give the ratio (150-100)/(300-100), that is 50/200.
			scaleExpBar = (lastRankExp - Rank_Def.datas[lastPvpRankLv].Exp) / (Rank_Def.datas[lastPvpRankLv + 1].Exp - Rank_Def.datas[lastPvpRankLv].Exp);
		}
		else
		{
			scaleExpBar = 1f;
		}
		// Clamping keeps the scale within 0..1, for example when lastRankExp lies below the first
		// threshold and the ratio is negative.
		if (scaleExpBar <= 0)
		{
			scaleExpBar = 0;
		}
		if (scaleExpBar >= 1)
		{
			scaleExpBar = 1;
		}
		badge.getAction(1).getFrameId(1).paintFrame(g, X, Y + 12, 0, true, 0.8f * scaleExpBar, 0.8f);
		int barImgIndex = 0;
		// Lvsmax values 2, 4 or 8 select actions 2, 3 or 4, with frame LVsgain - 1, so LVsgain
		// must be at least 1. Any other positive Lvsmax keeps action 0.
		if (Rank_Def.datas[lastPvpRankLv].Lvsmax > 0)
		{
			switch (Rank_Def.datas[lastPvpRankLv].Lvsmax)
			{
			case 2:
				barImgIndex = 2;
				break;
			case 4:
				barImgIndex = 3;
				break;
			case 8:
				barImgIndex = 4;
				break;
			}
			badge.getAction(barImgIndex).getFrameId(Rank_Def.datas[lastPvpRankLv].LVsgain - 1).paintFrame(g, X, Y, 0, true, 0.8f, 0.8f);
		}
		drawBadge(g, lastPvpRankLv, X - 37, Y + 8, 0.5f, false);
	}

	public void drawRoleHpHUD(Graphics g)
	{
		for (int i = 0; i < shipBloods.size(); i++)
		{
			AllShipBlood shipblood = shipBloods.get(i);
			if (shipblood.isInGame)
			{
				continue;
			}
			shipblood.drawShipBloodBarHUD(g);
		}

	}

	public void Pressed(float x, float y, int pointer)
	{
	
	}

	public void Released(float x, float y, int pointer)
	{
	
	}

	public void Move(float x, float y, int pointer)
	{
		
	}

	public void PressedHUD(float x, float y, int pointer)
	{
		// Remembers which hit area the touch began on; the release handler compares against it.
		pressMenuHUD = getPointNum(curHUDArea, x, y, (byte) 1);
		switch (status_UI)
		{
		case 0:
			pressHUD领奖(x,y, pointer);
			break;
		case 1:
			pressHUD胜利(x,y, pointer);
			break;
		}

	}

	public void ReleasedHUD(float x, float y, int pointer)
	{
		switch (status_UI)
		{
		case 0:
			releasedHUD领奖(x,y, pointer);
			break;
		case 1:
			releasedHUD胜利(x,y, pointer);
			break;
		}
		// Cleared after dispatch so the pressed look and a stale press never carry over to the
		// next touch.
		pressMenuHUD = -1;
	}

	public void MoveHUD(float x, float y, int pointer)
	{
		
	}

	private void pressHUD胜利(float x,float y, int pointer)
	{

	}

	private void releasedHUD胜利(float x,float y, int pointer)
	{
		int point;
		point = getPointNum(curHUDArea, x, y, (byte) 2);
		// Acting only when the release matches the press lets a drag off the button cancel it.
		if (point == pressMenuHUD)
		{
			switch (point)
			{
			case 14:
				// The back button goes to map 2 while get出征战舰数量 returns more than zero; otherwise
				// it switches state to ST_BIGMISSION.
				if (InterstellarCover.worldBattle_Team.get出征战舰数量() > 0)
				{
					InterstellarCover.worldBattle_Map.goToMap2();
				}
				else
				{
					InterstellarCover.setST(ST_BIGMISSION);
				}
				break;
			}
		}
	}
}
