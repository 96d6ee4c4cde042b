/*
 * Drives the loading screen that prepares the world battle map over a series of ticks and then
 * switches to it. run advances uiTime, and fixed tick values trigger the map steps in order: grid
 * creation at 2, state reset at 4, a one-time server request for team cells at 5, background stars
 * at 6, image clearing at 10 and the switch to the map state at 15. paintHUD draws a progress bar
 * whose width follows uiTime, an arrow that loops on its own 25-tick counter, and a loading tip
 * picked in init. init must run first, since it loads the sprite and HUD area that paintHUD uses.
 */
package com.ixrerel.ui;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.interstellar.net.ClientMessage;
import com.brivavan.interstellar.net.CommonUserClient;
import com.brivavan.interstellar.net.FrontEvent;
import com.brivavan.interstellar.net.Message;
import com.brivavan.interstellar.net.MessageManager;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.def.LoadingInfo_Def;
import com.brivavan.worldbattle.MapCell;
import com.brivavan.worldbattle.S_AllTeamCells;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.role.hegemonygrid.Sta_Hegemony;

public class UI_WorldBattle_MapLoad extends AllUI {
	
	/**
	 * Arrow counter that cycles from 0 to 24 in run; init starts it at totalLoadTime (15), so the
	 * first pass begins partway through the cycle.
	 */
	private int fireArrowTime;
	/**
	 * uiTime value at which the bar is drawn full; it matches case 15, which leaves this screen.
	 */
	private final int totalLoadTime = 15;
	private final int totalFireArrowTime = 25;
	
	/**
	 * Guards the request in case 5 so it is queued once per init, even if uiTime stays at 5 for
	 * several ticks.
	 */
	public boolean isFirstAndGetAllCombatTeamAroundInfo = true;

	public UI_WorldBattle_MapLoad() {
	}
	
	
	
	@Override
	public void init() {
		super.init();
		curImgHUD = new Playerr(Sys.spriteRoot+"UI_loading", true, true, false);
		curHUDArea = curImgHUD.getAction(0).getFrameId(0).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
		fireArrowTime = totalLoadTime;
		initRanLoadingTip();
		isFirstAndGetAllCombatTeamAroundInfo = true;
	}

	@Override
	public void run() {
		// uiTime only advances while isCircle is negative; otherwise the load steps pause, though
		// the arrow keeps cycling.
		if (isCircle<0) {
			uiTime ++;
		}
		fireArrowTime ++;
		if (fireArrowTime>=totalFireArrowTime) {
			fireArrowTime = 0;
		}
		// uiTime rises by at most one per tick, so each case fires on one value, in this order;
		// initMapGrid at 2 fills allHGrids before the reply handler from case 5 looks grids up in
		// it.
		switch (uiTime) {
		case 2:
			InterstellarCover.worldBattle_Map.initMapGrid();
			break;
		case 4:
			InterstellarCover.worldBattle_Map.initData();
			break;
		case 5://获取minemap上xx格子附近的信息
			if (isFirstAndGetAllCombatTeamAroundInfo) {
				isFirstAndGetAllCombatTeamAroundInfo = false;
				ClientMessage cm = new ClientMessage(
						CommonUserClient.ResultBodyType.S_AllTeamCells, 
						10160017, 
						new Object[]{sessionView.getSessionId()}, 
						new FrontEvent() {
					
					@Override
					public void handlerSucess(Object[] agls, Message message) {
						S_AllTeamCells allTeamCells = (S_AllTeamCells) message.getBody();
						if (allTeamCells!=null) {
							// Each returned cell is turned into a grid key; cells with no grid are
							// skipped, and matching grids get the cell and showStatus 3.
							for (int i = 0; i < allTeamCells.item.cells.size(); i++) {
								MapCell mc = allTeamCells.item.cells.get(i);
								int key = Sta_Hegemony.XYtoKey(mc.x, mc.y);
								if (Sta_Hegemony.isGridExist(key, UI_WorldBattle_Map.allHGrids)) {
									UI_WorldBattle_Map.allHGrids.get(key).setMapCell(mc);
									UI_WorldBattle_Map.allHGrids.get(key).showStatus = 3;
								}
							}
						}
					}
					
					@Override
					public void handlerFail(Object[] agls, Message message) {
					}
				}); 
				MessageManager.putClientMessage(cm);
			}
			break;
		case 6:
			InterstellarCover.worldBattle_Map.initBGstar();
			break;
		case 10:
			InterstellarCover.clearAllImage();
			break;
		case 15:
			InterstellarCover.setST(ST_WORLDBATTLE_MAP);
			break;
		default:
			break;
		}
	}

	@Override
	public void paint(Graphics g) {
	}

	@Override
	public void paintHUD(Graphics g) {
		curImgHUD.getAction(0).getFrameId(0).paintFrame(g, Global.halfHUDW, Global.halfHUDH, 0, false,1,1);
		int widthCornerLR = curImgHUD.getAction(1).getFrameId(0).getRectangle().getIntWidth()/3;//图片左右保护区域宽度
		int heightCornerTB = curImgHUD.getAction(1).getFrameId(0).getRectangle().getIntHeight()/3;//图片上下保护区域高度
		// Growth range of the bar: 563 pixels minus the bar image width, so the bar is one image
		// wide at uiTime 0 and 563 wide at 15; with a 43-pixel image, totalWidth is 520 and at
		// uiTime 6 barWidth is 6*520/15+43 = 251.
		float totalWidth = 563-curImgHUD.getAction(1).getFrameId(0).getRectangle().getIntWidth();
		float barWidth = uiTime*totalWidth/totalLoadTime+curImgHUD.getAction(1).getFrameId(0).getRectangle().getIntWidth();
		// Holds the bar at full width once uiTime reaches or passes 15.
		if (uiTime>=totalLoadTime) {
			barWidth = totalWidth + curImgHUD.getAction(1).getFrameId(0).getRectangle().getIntWidth();
		}
		// Centred at barWidth/2 from the area's left edge plus 3, so the left end stays fixed
		// while the bar grows to the right.
		curImgHUD.getAction(1).getFrameId(0).paintNinePatch(g, barWidth/2+(curHUDArea[0].x+3), curHUDArea[0].centerY(), barWidth, curImgHUD.getAction(1).getFrameId(0).getRectangle().getIntHeight(), widthCornerLR, heightCornerTB);
		
		// The arrow covers totalWidth+60 pixels in 25 ticks; the faded copy is drawn only while
		// its position lies within the filled bar.
		float speedArrow = (totalWidth+60)/totalFireArrowTime;
		if ((fireArrowTime*speedArrow-20) <= (barWidth-20)) {
			g.setAlpha(0.5f);
			curImgHUD.getAction(2).getFrameId(0).paintFrame(g, curHUDArea[0].x+fireArrowTime*speedArrow-20, curHUDArea[0].centerY(), 0, true,1,1);
			g.setAlpha(1);
		}
		// The solid arrow marks the bar's current right end.
		curImgHUD.getAction(2).getFrameId(0).paintFrame(g, curHUDArea[0].x+barWidth-20, curHUDArea[0].centerY(), 0, true,1,1);
		curImgHUD.getAction(3).getFrameId(0).paintFrame(g, Global.halfHUDW, Global.halfHUDH, 0, false,1,1);
		// Tip text is drawn at size 19, or 15 when English is active.
		int size = 19;
		if (StaticsVariables.isEN()) {
			size=15;
		}
		drawName(g, LoadingInfo_Def.getText(ranLoadingTip), Global.halfHUDW, curHUDArea[0].centerY()-60, 3, size, 0.2f);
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
	}

	@Override
	public void ReleasedHUD(float x, float y, int pointer) {
	}

	@Override
	public void MoveHUD(float x, float y, int pointer) {
	}
}
