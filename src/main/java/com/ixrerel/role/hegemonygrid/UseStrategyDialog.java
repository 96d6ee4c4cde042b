/*
 * Shows a strategy-selection panel on the world-battle map and turns touches on it into strategy
 * actions. paintHUD draws a titled frame with one row per strategy definition, each showing a
 * name, intro, icon and energy cost. pressHUD records which area and row the press hit, and
 * releasedHUD acts only if the release is on the same target, then clears both. Closing is
 * delayed: setNotShow starts a counter that run advances, and the panel hides on the third tick.
 */
package com.ixrerel.role.hegemonygrid;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.def.WorldBattle_Strategy_Def;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.ui.AllUI;
import com.ixrerel.ui.UI_WorldBattle_Map_Variable;
import com.ixrerel.utils.GameMath;

public class UseStrategyDialog {
	public static Playerr curImg = new Playerr(Sys.spriteRoot + "UI_zhengba",
			true, true, false);// 整霸图
	
	/**
	 * Height of one strategy row; rows start 2 pixels below the top of area 2.
	 */
	public static final float perH = 60;
	
	/**
	 * Static and replaced by every initImage call, so all instances share the areas of the last
	 * one built; area 1 holds the title, area 2 the strategy list, and releasedHUD treats point 0
	 * as close.
	 */
	public static CollisionArea[] curArea;
	
	public boolean isShow = false;
	
	public int pressMenu = -1;
	
	public int pressStrategyIndex = -1;
	
	/**
	 * Sentinel far below 3, so run only reaches the hide threshold after setNotShow resets this to
	 * 0.
	 */
	public int timeNotShow = -99999999;
	
	/**
	 * Stored by setShow and passed to useStrategy when the legion strategy is chosen.
	 */
	public int key;

	public UseStrategyDialog() {
		init();
	}

	public void init() {
		initImage();
		initProp();
	}

	public void initImage() {
		curArea = curImg.getAction(14).getFrameId(3)
				.getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
	}

	public void initProp() {

	}
	
	public void setShow(int key){
		this.isShow = true;
		this.key = key;
	}
	
	public void setNotShow(){
		timeNotShow = 0;
	}
	
	/**
	 * Row i spans y from area2.y + 2 + 60i to 60 pixels lower, e.g. y = area2.y + 70 gives row 1;
	 * x must also lie inside area 2.
	 */
	public int selStrategyIndex(float x, float y){
		for(int i = 0;i < WorldBattle_Strategy_Def.datas.length;i++){
			if(GameMath.bInRect(x, y, curArea[2].x, curArea[2].y + 2 + perH * i, curArea[2].getWidth(), perH)){
				return i;
			}
		}
		return -1;
	}

	/**
	 * After setNotShow, calls one and two leave the panel shown and still touchable; the third
	 * reaches 3, hides it and restores the sentinel.
	 */
	public void run() {
		timeNotShow++;
		if(timeNotShow >= 3){
			timeNotShow = -99999999;
			isShow = false;
		}
	}

	public void paintHUD(Graphics g) {
		if (! isShow) return;
		curImg.getAction(14).getFrameId(3)
				.paintFrame(g, Global.halfHUDW, Global.halfHUDH, 0, true, 1, 1);
		AllUI.font.drawString(g, StaticsVariables.curLan.strategy, curArea[1].centerX(),
				curArea[1].centerY(), Graphics.HCENTER | Graphics.VCENTER,
							0xFF03CBEA, 0xFF000000 | 0x00FFFF,
							28);
		// Clips drawing to the list box, so rows beyond its height are cut off until resetClip at
		// the end.
		StaticsVariables.clipF(g, curArea[2].x, curArea[2].y, curArea[2].getWidth(), curArea[2].getHeight());
		
		// Nine-patch corners are one third of the source frame's width and height.
		int widthCornerLR = curImg.getAction(19).getFrameId(0)
				.getRectangle().getIntWidth() / 3;
		int heightCornerTB = curImg.getAction(19).getFrameId(0)
				.getRectangle().getIntHeight() / 3;

		float barWidth = curArea[2].getWidth();
		float barHeight = curArea[2].getHeight();
		curImg.getAction(19).getFrameId(0).paintNinePatch(g,
				curArea[2].centerX(), curArea[2].centerY(), barWidth, barHeight,
				widthCornerLR, heightCornerTB);
		
		for(int i = 0;i < WorldBattle_Strategy_Def.datas.length;i++){
			int widthCornerLR1 = curImg.getAction(22).getFrameId(0)
					.getRectangle().getIntWidth() / 3;
			int heightCornerTB1 = curImg.getAction(22).getFrameId(0)
					.getRectangle().getIntHeight() / 3;

			float barWidth1 = curArea[2].getWidth() - 10;
			float barHeight1 = perH;
			float xx = curArea[2].centerX();
			// Row centre is top + 2 + 30 + 60i, matching the bounds tested in selStrategyIndex.
			float yy = curArea[2].y + perH / 2 + 2 + perH * i;
			curImg.getAction(22).getFrameId(pressStrategyIndex == i ? 1 : 0).paintNinePatch(g,
					xx, yy, barWidth1, barHeight1,
					widthCornerLR1, heightCornerTB1);
			
			int ziTitleSize = 15;
			int ziTextSize = 15;
			AllUI.font.drawString(g, WorldBattle_Strategy_Def.getName(i), curArea[2].x + 10, yy,
					Graphics.LEFT | Graphics.VCENTER,
								0xFFFFFFFF,
								ziTitleSize);
			
			float offsetX = 0;
			// English text gets its intro column shifted 30 pixels right.
			if(StaticsVariables.isEN()) offsetX = 30;
			
			AllUI.font.setSize(ziTextSize);
			String text = WorldBattle_Strategy_Def.getIntro(i);
			AllUI.font.drawStringMulti(g, text, curArea[2].x
					+ 10 + 110 + offsetX, yy - 4, Graphics.LEFT | Graphics.VCENTER,
								0xFFFFFFFF,
								curArea[2].getWidth() - 270);
			
			// The row 1 icon is drawn smaller and 5 pixels higher to leave room for the legion
			// label below it.
			if(i == 1){
				curImg.getAction(17).getFrameId(1).paintFrame(g, curArea[2].x
						+ 10 + 110 + 350, yy - 5, 0, true, 0.7f, 0.7f);
			}else{
				curImg.getAction(17).getFrameId(1).paintFrame(g, curArea[2].x
						+ 10 + 110 + 350, yy, 0, true, 0.8f, 0.8f);
			}
			
			int color = 0xFFFFFFFF;
			if(i == 1){
				AllUI.font.drawString(g, StaticsVariables.curLan.legion, curArea[2].x
						+ 10 + 110 + 350, yy + 10, Graphics.HCENTER | Graphics.VCENTER,
									0xFFFFFFFF,
									12);
			}
			AllUI.font.drawString(g, WorldBattle_Strategy_Def.datas[i].UseEnergy + "", curArea[2].x
					+ 110 + 350 + 30, yy, Graphics.LEFT | Graphics.VCENTER,
								color,
								15);
		}
		
		g.resetClip();
	}

	public void pressHUD(float x, float y, int pointer) {
		pressMenu = AllUI.getPointNum(curArea, x, y, (byte) 1);
		
		pressStrategyIndex = selStrategyIndex(x, y);
	}

	public void releasedHUD(float x, float y, int pointer) {
		int point = AllUI.getPointNum(curArea, x, y, (byte) 2);
		if (point == pressMenu) {
			switch (point) {
			case 0:
				setNotShow();
				break;
			default:
				break;
			}
		}
		
		int selStrategyIndex = selStrategyIndex(x, y);
		// If the cost exceeds the player's energy, dialog -36 is shown and the index becomes -1,
		// so the switch below does nothing.
		if(selStrategyIndex == pressStrategyIndex && selStrategyIndex >= 0){
			if(WorldBattle_Strategy_Def.datas[selStrategyIndex].UseEnergy > StaticsVariables.savedata[0].userData.commonUser.energy) {
				StaticsVariables.setDialog((byte) -36);
				selStrategyIndex = -1;
			}
			switch(selStrategyIndex){
			case 0:
				setNotShow();
				InterstellarCover.worldBattle_Map.setStatus_map(UI_WorldBattle_Map_Variable.STATUS_MAP_选择侦查方向);
				break;
			case 1:
				// The legion strategy needs a guild member type at least the definition's
				// UserType; otherwise dialog 113 is shown and the panel stays open.
				if(StaticsVariables.savedata[0].userData.guildMemberType >= WorldBattle_Strategy_Def.datas[selStrategyIndex].UserType){
					setNotShow();
					InterstellarCover.worldBattle_Map.useStrategy((byte) 1, (byte) 3, key, InterstellarCover.worldBattle_Map.curBattleTeam);// 使用军团技能
				}else{
					StaticsVariables.setDialog((byte) 113);
				}
				break;
			default:
				break;
			}
		}
		
		// Cleared after every release so the next gesture starts without a stale press or
		// highlight.
		pressMenu = -1;
		pressStrategyIndex = -1;
		
	}

	public void moveHUD(float x, float y, int pointer) {

	}

}
