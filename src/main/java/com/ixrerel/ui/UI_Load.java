/*
 * Loading screen that spreads game setup across frames: run performs one setup step on each
 * matching uiTime tick and switches to ST_PLAY at tick 60. paintHUD draws a progress bar whose
 * length grows with uiTime over totalLoadTime, a faded arrow that loops every totalFireArrowTime
 * ticks, a solid arrow at the bar's end and a randomly chosen loading tip. Input handlers are
 * empty, so touches have no effect while loading.
 */
package com.ixrerel.ui;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.def.Friendly_Def;
import com.brivavan.user.interstellar.def.LoadingInfo_Def;
import com.ixrerel.button.GameRocker;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.role.AllRole;
import com.ixrerel.role.equipment.AllEquipment;
import com.ixrerel.role.ship.AllShip;
import com.ixrerel.role.ship.Friendly;

public class UI_Load extends AllUI {

	private int fireArrowTime;
	private final int totalLoadTime = 60;
	private final int totalFireArrowTime = 25;

	public UI_Load() {
	}

	@Override
	public void init() {
		super.init();
		curImgHUD = new Playerr(Sys.spriteRoot+"UI_loading", true, true, false);
		curHUDArea = curImgHUD.getAction(0).getFrameId(0)
				.getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
		
		// Starting at 15 rather than 0 puts the looping arrow partway along its 25-tick cycle on
		// the first frame.
		fireArrowTime = 15;
		initRanLoadingTip();
	}

	@Override
	public void run() {
		super.run();
		// Wraps at 25, so fireArrowTime stays between 0 and 24.
		fireArrowTime += 1;
		if (fireArrowTime >= totalFireArrowTime) {
			fireArrowTime = 0;
		}
		// Each step runs only on the tick whose uiTime matches; other ticks do nothing in this
		// switch. Roles are cleared first, and images are cleared at tick 10 after map, stars,
		// script and rocker setup.
		switch (uiTime) {
		case 1:
			InterstellarCover.play.clearRole();
			// The mission-20 friendly ship is added right after clearRole, at x -1500 on camp 2,
			// so that clear does not remove it.
			if(curMission == 20){
				Friendly ship = new Friendly(Friendly_Def.getPartnerType(10), -1500f, 0f, 0, 0f, savedata[0].userData.getPveBattleSlot());
				ship.camp = 2;
				AllRole.addShip(ship);
			}
			break;
		case 2:
			InterstellarCover.play.initData();
			break;
		case 3:
			InterstellarCover.play.initMap();
			break;
		case 4:
			InterstellarCover.play.initBGstar();
			break;
		case 6:
			InterstellarCover.play.initScript();
			break;
		case 8:
			GameRocker.initRockXY();
			break;
		case 10:
			InterstellarCover.clearAllImage();
			break;
		case 60:
			InterstellarCover.setST(ST_PLAY);
			break;
		}

		// 第20关在加载期间提前运行舰船和装备
		if (curMission == 20 && uiTime >= 12) {
			int i;
			// Size is re-read on every pass, so ships or equipment added during a run are also run
			// in the same tick.
			for (i = 0; i < allShips.size(); i++) {
				AllShip as = allShips.get(i);
				as.run();
			}

			for (i = 0; i < equips.size(); i++) {
				AllEquipment equip = equips.get(i);
				equip.run();
			}
		}
	}

	@Override
	public void paint(Graphics g) {
	}

	@Override
	public void paintHUD(Graphics g) {
		curImgHUD.getAction(0).getFrameId(0)
				.paintFrame(g, Global.halfHUDW, Global.halfHUDH, 0, false, 1, 1);

		int widthCornerLR = curImgHUD.getAction(1).getFrameId(0)
				.getRectangle().getIntWidth() / 3;
		int heightCornerTB = curImgHUD.getAction(1).getFrameId(0)
				.getRectangle().getIntHeight() / 3;

		// totalWidth is the growable part: 563 minus the cap width. With a 63-pixel cap,
		// totalWidth is 500, and at uiTime 30 barWidth is 500*30/60+63 = 313.
		float totalWidth = 563 - curImgHUD.getAction(1).getFrameId(0)
				.getRectangle().getIntWidth();
		float barWidth = totalWidth * uiTime / totalLoadTime
				+ curImgHUD.getAction(1).getFrameId(0).getRectangle()
						.getIntWidth();
		// Clamps the bar to full length once uiTime passes 60, so it never overshoots.
		if (uiTime >= totalLoadTime) {
			barWidth = totalWidth
					+ curImgHUD.getAction(1).getFrameId(0).getRectangle()
							.getIntWidth();
		}

		// Centre x is half the width plus the left edge, which keeps the bar's left end fixed 3
		// pixels inside curHUDArea[0].
		curImgHUD.getAction(1).getFrameId(0).paintNinePatch(g,
				barWidth / 2 + (curHUDArea[0].x + 3),
				curHUDArea[0].centerY(), barWidth, curImgHUD.getAction(1)
						.getFrameId(0).getRectangle().getIntHeight(),
				widthCornerLR, heightCornerTB);

		// Pixels the faded arrow moves per tick; with totalWidth 500 it is 560/25 = 22.4.
		float speedArrow = (60 + totalWidth)
				/ totalFireArrowTime;
		
		// The faded arrow is drawn only while it is at or behind the bar's current end; the -20 on
		// both sides cancels out.
		if(fireArrowTime*speedArrow-20 <= barWidth-20){
			g.setAlpha(0.5f);
			curImgHUD.getAction(2).getFrameId(0).paintFrame(g, curHUDArea[0].x+fireArrowTime*speedArrow-20, curHUDArea[0].centerY(), 0, true, 1, 1);
			g.setAlpha(1.0f);
		}

		curImgHUD.getAction(2).getFrameId(0)
				.paintFrame(g, curHUDArea[0].x+barWidth-20, curHUDArea[0].centerY(), 0, true, 1, 1);

		curImgHUD.getAction(3).getFrameId(0)
				.paintFrame(g, Global.halfHUDW, Global.halfHUDH, 0, false, 1, 1);
		
		// Tip font size is 19, reduced to 15 when the language is English.
		int size = 19;
		if(StaticsVariables.isEN())size = 15;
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
