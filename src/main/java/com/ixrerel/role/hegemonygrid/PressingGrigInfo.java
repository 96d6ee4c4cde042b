/*
 * Builds and paints a pop-up for one selected grid on the hegemony map. setShow(int) checks the
 * key and sorts the grid into a drawType code. setCenterXY then places one or two background
 * panels using that code. run() counts frames, and paint only draws once three frames have passed.
 * paint picks the helpers that fill each panel from the grid, the player's save data and the def
 * tables. setNotShow closes the pop-up, and in some cases first stores the key and opens a dialog.
 * paintHUD draws only the drawType_查看体力信息 readout.
 */
package com.ixrerel.role.hegemonygrid;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.data.teamShip_Data;
import com.brivavan.user.interstellar.def.WorldBattle_Building_Def;
import com.brivavan.user.interstellar.def.WorldBattle_Plant_Def;
import com.brivavan.worldbattle.CellShip;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.ui.AllUI;
import com.ixrerel.ui.UI_WorldBattle_Map;
import com.ixrerel.ui.UI_WorldBattle_Map_Variable;
import com.ixrerel.utils.GameMath;

import java.util.Iterator;
import java.util.Map;

public class PressingGrigInfo {

	/**
	 * Panel size in world units. BG_H stacks the second panel under the first, and BG_W / 3 and
	 * BG_W / 6 place the icons and logos inside a panel.
	 */
	public static final float BG_W = 350;
	public static final float BG_H = 214;
	/**
	 * Starts at -1, holds the shown grid's key after setShow(int), and goes back to 0 in
	 * setNotShow.
	 */
	public int key = -1;
	public int mapX, mapY;
	/**
	 * Frames since the pop-up opened, raised by run() and reset to 0 by every show or hide.
	 */
	public int time = 0;
	public boolean isShow;
	public Playerr curImg;
	// -------信息----------|
	public static final byte drawType_无 = 0;
	/**
	 * The codes are made of two parts. The ones digit is the grid content: 1 for an isAerolite
	 * grid, 2 for a plant, 3 for a building, 4 for both. The tens part is added on top: 10 when
	 * the grid is guarded, 20 when one of the player's own sprites stands on it. For example, a
	 * plant with a building and the player's own fleet gives 4 + 20 = 24.
	 */
	public static final byte drawType_陨石 = 1;
	public static final byte drawType_星球 = 2;
	public static final byte drawType_建筑 = 3;
	public static final byte drawType_星球和建筑 = 4;

	public static final byte drawType_舰队 = 10;
	public static final byte drawType_舰队和陨石 = 11;
	public static final byte drawType_舰队和星球 = 12;
	public static final byte drawType_舰队和建筑 = 13;
	public static final byte drawType_舰队和星球和建筑 = 14;

	public static final byte drawType_我的舰队 = 20;
	public static final byte drawType_我的舰队和陨石 = 21;
	public static final byte drawType_我的舰队和星球 = 22;
	public static final byte drawType_我的舰队和建筑 = 23;
	public static final byte drawType_我的舰队和星球和建筑 = 24;

	/**
	 * Set only through setShow(byte), and handled only by paintHUD.
	 */
	public static final byte drawType_查看体力信息 = 50;

	public byte drawType;
	/**
	 * Set 1 is the first panel's centre and set 2 is the second panel's centre. Set 2 is only used
	 * by the two-panel fleet codes.
	 */
	public float centerX1, centerX2, centerY1, centerY2;//2为sub
	//
	public static Playerr zbImg = new Playerr(Sys.spriteRoot + "UI_zhengba", true, true, false);

	public PressingGrigInfo() {
		init();
	}

	public void init() {
		initImage();
		initProp();
	}

	public void initImage() {
		curImg = new Playerr(Sys.spriteRoot + "UI_zhengba", true, true, false);
	}

	public void initProp() {

	}

	/**
	 * Changes only the code and the visibility. key and the panel centres keep their old values.
	 */
	public void  setShow(byte drawType) {
		this.drawType = drawType;
		isShow = true;
		time = 0;
	}
	public void setShow(int KEY) {
		// A missing grid returns before any field changes, so a pop-up that is already open stays
		// as it was.
		if (!Sta_Hegemony.isGridExist(KEY, UI_WorldBattle_Map.allHGrids)) {
			return;
		}
		isShow = true;
		key = KEY;
		mapX = Sta_Hegemony.KeytoXY(key)[0];
		mapY = Sta_Hegemony.KeytoXY(key)[1];
		time = 0;
		// The code is reset before it is worked out again. If the grid has no map cell, the pop-up
		// stays visible with code 0, draws nothing, and keeps its old centres.
		drawType = drawType_无;
		HegemonyGrid hg = UI_WorldBattle_Map.allHGrids.get(key);
		if (hg == null || hg.getMapCell() == null) {
			return;
		}
		// An isAerolite grid never checks the plant or building flags.
		if (hg.isAerolite()) {
			drawType = drawType_陨石;
		} else {
			if (hg.isPlant() && hg.isBuilding()) {
				drawType = drawType_星球和建筑;
			} else if (hg.isPlant()) {
				drawType = drawType_星球;
			} else if (hg.isBuilding()) {
				drawType = drawType_建筑;
			}
		}
		boolean isLookMyShipInfo = false;
		// The index in hSprites is the team index. A sprite matches when its combat map position
		// converts to this key.
		for (int i = 0; i < UI_WorldBattle_Map.hSprites.length; i ++) {
			if (UI_WorldBattle_Map.hSprites[i] != null) {
				int spriteKey = Sta_Hegemony.XYtoKey(UI_WorldBattle_Map.hSprites[i].combatdata.map_x, UI_WorldBattle_Map.hSprites[i].combatdata.map_y);
				if (spriteKey == KEY) {
					isLookMyShipInfo = true;
					break;
				}
			}
		}
		// A guarded grid takes +10 even when the player's own sprite is also there. So a plant (2)
		// that is guarded becomes 12, never 22.
		if (hg.is有人驻守()) {
			drawType  += 10;
		} else if (isLookMyShipInfo) {
			drawType  += 20;
		}
		// Must come after drawType is final, because the vertical clamping depends on whether the
		// code is 10 or more.
		setCenterXY(mapX, mapY);
	}

	/**
	 * Puts the first panel 175 units (half of BG_W) to the right of the cell, or to the left when
	 * the cell's HUD x is 600 or more. It then clamps the panel vertically in HUD space. The
	 * panel's top may not go above HUD y 177. Its bottom, including a second panel for codes of 10
	 * or more, must stay clear of a 90-unit bottom band. For example, with a HUD height of 720, a
	 * two-panel pop-up is clamped when the HUD y is 299 or more (299 + 107 + 5 + 214 = 625 = 720 -
	 * 5 - 90).
	 */
	public void  setCenterXY(int mapX, int mapY) {
		float[] xy = Sta_Hegemony.setXY(mapX, mapY);
		Vector2 HudXY = StageApplicationAdapter.instance.convertPt2HUD(xy[0], xy[1]);
		centerX1 = xy[0] + (175);
		centerY1 = xy[1];
		if (HudXY.x >= 600) {
			centerX1 = xy[0] - (175);

		}
		// The two panels share one x, so the second stacks straight below the first.
		centerX2 = centerX1;
		centerY1 = xy[1];
		if (HudXY.y <= 120 + 57) {
			// Only the y of the converted point is used. The 0 passed for x is ignored.
			centerY1 = StageApplicationAdapter.instance.convertHUD2Pt(0, 120 + 57).y;

		}
		if (drawType >= 10 && HudXY.y + 107 + 5 + BG_H >= Global.HUDHeight - 5 - 90) {
			centerY1 = StageApplicationAdapter.instance.convertHUD2Pt(0, Global.HUDHeight - 107 - 5 - BG_H - 5 - 90).y;
		}
		if (drawType < 10 && HudXY.y + 107 + 5 >= Global.HUDHeight-90) {
			centerY1 = StageApplicationAdapter.instance.convertHUD2Pt(0,
					Global.HUDHeight - 90- 107 - 5).y;
		}
	

		// The second panel is offset by a full panel height plus a 5-unit gap.
		centerY2 = centerY1 + BG_H + 5;
	}

	/**
	 * Before hiding, it may set a jump target. This happens when the shown grid's plant belongs to
	 * the player's legion, the map is not in STATUS_MAP_选择使用设施的格子, the current battle team passes
	 * is出征中 and has a sprite, and the grid is not a move target. In that case it stores the key in
	 * key_跳转星球坐标 and opens dialog -49. The reset at the end runs in every case.
	 */
	public void setNotShow() {
		if (Sta_Hegemony.isGridExist(key, UI_WorldBattle_Map.allHGrids) &&InterstellarCover.worldBattle_Map.status_map != UI_WorldBattle_Map_Variable.STATUS_MAP_选择使用设施的格子) {
			HegemonyGrid hg = UI_WorldBattle_Map.allHGrids.get(key);
			if (hg.getMapCell() != null && hg.getMapCell().plantData != null && hg.getMapCell().plantData.ownerGuildId == StaticsVariables.mylegion.id) {
				if (Sta_Hegemony.is出征中(StaticsVariables.savedata[0], InterstellarCover.worldBattle_Map.curBattleTeam)) {
					HegemonySprite hs = UI_WorldBattle_Map.hSprites[InterstellarCover.worldBattle_Map.curBattleTeam];
					if (hs != null) {
						//是否是被卡的目标格子
						boolean isCanJump = true;
						// Walks every grid looking for one whose key equals this key and whose
						// isCanBeSpriteMoveTo is set. One match is enough to block the jump.
						Iterator<Map.Entry<Integer, HegemonyGrid>> iter = UI_WorldBattle_Map.allHGrids.entrySet().iterator();
				         while (iter.hasNext()) {
				             Map.Entry<Integer, HegemonyGrid> entry = iter.next();
				             HegemonyGrid grid = entry.getValue();  
				             if (grid.isCanBeSpriteMoveTo && grid.key == key) {
				            	 isCanJump = false;
				            	 break;
				             }
				         }
				         if (isCanJump) {
				        	 InterstellarCover.worldBattle_Map.key_跳转星球坐标 = key;
								StaticsVariables.diaNum = 10;
								StaticsVariables.setDialog((byte) -49);
				         }
					}
				} 
			}
		}
		key = 0;
		time = 0;
		isShow = false;
	}

	/**
	 * Must be called once per frame while the pop-up is open; paint stays blank until time reaches
	 * 3.
	 */
	public void run() {
		time++;
	}

	public void paint(Graphics g) {
		if (isShow) {
			if (!Sta_Hegemony.isGridExist(key, UI_WorldBattle_Map.allHGrids)) {
				return;
			}
			// Waits three frames after opening before drawing anything.
			if (time < 3) {
				return;
			}
			HegemonyGrid hg = UI_WorldBattle_Map.allHGrids.get(key);
			if (hg == null) {
				return;
			}
			// Codes 0, 50 and both aerolite-with-fleet codes draw nothing here. Code 4 uses the
			// plant helper, which also paints the building. In the two-panel codes, the grid
			// content goes in panel 1 and the fleet goes in panel 2.
			switch (drawType) {
			case drawType_无:
				break;
			case drawType_陨石:
				drawBG(g, centerX1, centerY1);
				drawAeroliteInfo(g, hg, centerX1, centerY1);
				break;
			case drawType_建筑:
				drawBG(g, centerX1, centerY1);
				drawBuildingInfo(g, hg, centerX1, centerY1);
				break;
			case drawType_星球和建筑:
			case drawType_星球:
				drawBG(g, centerX1, centerY1);
				drawPlantInfo(g, hg, centerX1, centerY1);
				break;
			case drawType_舰队:
				drawBG(g, centerX1, centerY1);
				drawTeamInfo(g, hg, centerX1, centerY1);
				break;
			case drawType_舰队和陨石:
				break;
			case drawType_舰队和星球:
			case drawType_舰队和星球和建筑:
				drawBG(g, centerX1, centerY1);
				drawPlantInfo(g, hg, centerX1, centerY1);
				drawBG(g, centerX2, centerY2);
				drawTeamInfo(g, hg, centerX2, centerY2);
				break;
			case drawType_舰队和建筑:
				drawBG(g, centerX1, centerY1);
				drawBuildingInfo(g, hg, centerX1, centerY1);
				drawBG(g, centerX2, centerY2);
				drawTeamInfo(g, hg, centerX2, centerY2);
				break;
				
				//==========我的舰队
			case drawType_我的舰队:
				drawBG(g, centerX1, centerY1);
				drawMyTeamInfo(g, hg, centerX1, centerY1);
				break;
			case drawType_我的舰队和陨石:
				break;
			case drawType_我的舰队和星球:
			case drawType_我的舰队和星球和建筑:
				drawBG(g, centerX1, centerY1);
				drawPlantInfo(g, hg, centerX1, centerY1);
				drawBG(g, centerX2, centerY2);
				drawMyTeamInfo(g, hg, centerX2, centerY2);
				break;
			case drawType_我的舰队和建筑:
				drawBG(g, centerX1, centerY1);
				drawBuildingInfo(g, hg, centerX1, centerY1);
				drawBG(g, centerX2, centerY2);
				drawMyTeamInfo(g, hg, centerX2, centerY2);
				break;
			case drawType_查看体力信息:
				break;
			}
		}
	}

	/**
	 * Draws at fixed HUD positions. Only drawType_查看体力信息 draws anything; the other listed cases
	 * are empty.
	 */
	public void paintHUD(Graphics g) {
		if (isShow) {
			switch (drawType) {
			case drawType_无:
				break;
			case drawType_陨石:
				break;
			case drawType_建筑:
				break;
			case drawType_星球和建筑:
			case drawType_星球:
				break;
			case drawType_舰队:
				break;
			case drawType_舰队和陨石:
				break;
			case drawType_舰队和星球:
			case drawType_舰队和星球和建筑:
				break;
			case drawType_舰队和建筑:
				break;
			case drawType_查看体力信息:
				zbImg.getAction(12).getFrameId(0).paintFrame(g, 840, 80, 0, true, 0.5f, 0.3f);
				int[] remainTime = getNextTime();
				AllUI.font.drawString(g, StaticsVariables.curLan.xiayidiantilihuifu + " : " + remainTime[2] + ":" + remainTime[3], 750, 60, 6, -1, 13);
				int[] remainTime2 = getTotalTime();
				AllUI.font.drawString(g, StaticsVariables.curLan.zongtilihuifu + " : " + remainTime2[0] + ":" + remainTime2[1] + ":" + remainTime2[2], 750, 80, 6, -1, 13);
				// The fixed 6 matches the 360000 ms interval used by the timer methods below.
				AllUI.font.drawString(g, StaticsVariables.curLan.tilihuifujiange + " : " + 6L + "min", 750, 100, 6, -1, 13);
				break;
			}
		}
	}

	/**
	 * Draws frame 0 of action 12 at the given centre at full scale.
	 */
	public void drawBG(Graphics g, float XX, float YY) {
		curImg.getAction(12).getFrameId(0).paintFrame(g, XX, YY, 0, true, 1, 1);
	}

	/**
	 * Returns without drawing unless the cell has data, is guarded, and has a non-zero guildId.
	 * Every CellShip counts toward the maximum. A ship counts as ready only when its curHpBili,
	 * divided by 1e9, is at least minWBChallengeBili.
	 */
	public void drawTeamInfo(Graphics g, HegemonyGrid hg, float XX, float YY) {
		if (hg.getMapCell() == null || hg.getMapCell().data == null || !hg.is有人驻守() || hg.getMapCell().guildId == 0) {
			return;
		}
		InterstellarCover.legion.drawLegionLogo(g, XX - BG_W / 3, YY, 0.7f, 0.7f,
				hg.getMapCell().data.curGuildIcon, hg.getMapCell().color, true);
		AllUI.font.drawString(g, StaticsVariables.curLan.teamProp[0] + " : " + hg.getMapCell().data.curGuildName, XX - 70,
				YY - 70 + 0, 6, -8334337, 20);
		AllUI.font.drawString(g, StaticsVariables.curLan.teamProp[2] + " : " + hg.getMapCell().data.curPlayerNick, XX - 70,
				YY - 70 + 30, 6, -8334337, 15);
		AllUI.font.drawString(g, StaticsVariables.curLan.teamProp[3] + " : " + hg.getMapCell().data.curAllTeamCombat, XX - 70,
				YY - 70 + 60, 6, -8334337, 15);
		int maxShipNum = 0;
		int BattleShipNum = 0;
		for (int i = 0; i < hg.getMapCell().data.cellShips.size(); i++) {
			CellShip cellship = hg.getMapCell().data.cellShips.get(i);
			maxShipNum ++;
			if (cellship.curHpBili / 1000000000f >= StaticsVariables.minWBChallengeBili) {
				BattleShipNum ++;
			}
		}
		AllUI.font.drawString(g, StaticsVariables.curLan.shipNum + " : " + BattleShipNum +" / "+maxShipNum, XX - 70,
				YY - 70 + 90, 6, -8334337, 15);
		// totalBloodBili has two scales. Values under 1000 are read as a percentage, so 75 becomes
		// 0.75. Larger values are read as a fraction of 1e9, so 500000000 becomes 0.5. Either way
		// the result drives both the percentage text and the bar.
		float bili = hg.getMapCell().data.totalBloodBili / 100f;
		if (hg.getMapCell().data.totalBloodBili >= 1000) {
			bili = hg.getMapCell().data.totalBloodBili / (1000*1000*1000f);
		}
		
		AllUI.font.drawString(g, StaticsVariables.curLan.teamProp[4] + " : " + (int) (bili*100) + "%", XX - 70,
				YY - 70 + 120, 6, -8334337, 15);
		// Frame 0 is the full-width bar track at x-scale 1.7. Frame 1 is the fill, with its width
		// scaled by the fraction.
		curImg.getAction(11).getFrameId(0).paintFrame(g, XX - 70, YY - 70 + 120 + 20, 0, true, 1.7f,
				1);
		curImg.getAction(11).getFrameId(1).paintFrame(g, XX - 70, YY - 70 + 120 + 20, 0, true, 1.7f * bili,
				1);
	}
	/**
	 * Finds which of the player's sprites stands on this key, and uses that sprite's index as the
	 * team index into allTeamData. If no sprite is there, nothing is drawn.
	 */
	public void drawMyTeamInfo(Graphics g, HegemonyGrid hg, float XX, float YY) {
		  HegemonySprite spriteShip = null;
		  int teamID = 0;
		  for (int i = 0; i < UI_WorldBattle_Map.hSprites.length; i ++) {
				if (UI_WorldBattle_Map.hSprites[i] != null) {
					int spriteKey = Sta_Hegemony.XYtoKey(UI_WorldBattle_Map.hSprites[i].combatdata.map_x, UI_WorldBattle_Map.hSprites[i].combatdata.map_y);
					if (spriteKey == key) {
						spriteShip = UI_WorldBattle_Map.hSprites[i];
						teamID = i;
						break;
					}
				}
			}
		  if (spriteShip == null) {
			  return;
		  }
		InterstellarCover.legion.drawLegionLogo(g, XX - BG_W / 3, YY, 0.7f, 0.7f,
				StaticsVariables.mylegion.icon, StaticsVariables.mylegion.iconColor, true);
		AllUI.font.drawString(g, StaticsVariables.curLan.teamProp[0] + " : " + StaticsVariables.mylegion.name, XX - 70,
				YY - 70 + 0, 6, -8334337, 20);
		AllUI.font.drawString(g, StaticsVariables.curLan.teamProp[2] + " : " + StaticsVariables.savedata[0].userData.getUser_nick(), XX - 70,
				YY - 70 + 30, 6, -8334337, 15);
		int combat = StaticsVariables.savedata[0].allTeamData[teamID].getCombat(StaticsVariables.savedata[0]);
		AllUI.font.drawString(g, StaticsVariables.curLan.teamProp[3] + " : " +combat, XX - 70,
				YY - 70 + 60, 6, -8334337, 15);
		int maxShipNum = 0;
		int BattleShipNum = 0;
		for (int i = 0; i < StaticsVariables.savedata[0].allTeamData[teamID].teamShips.length; i++) {
			teamShip_Data ts = StaticsVariables.savedata[0].allTeamData[teamID].teamShips[i];
			// Only ships with a non-negative gridIndex and slotID count. A ship is ready when its
			// slot's bili_世界争霸槽位 value, divided by 1e9, is strictly above minWBChallengeBili; this
			// is stricter than the at-least test used for other fleets.
			if (ts.gridIndex >= 0 && ts.slotID >= 0) {
				maxShipNum ++;
				float bili_修复 = StaticsVariables.runtime.bili_世界争霸槽位[ts.slotID]/(1000*1000*1000f);
				if (bili_修复 > StaticsVariables.minWBChallengeBili) {
					BattleShipNum ++;
				}
			}
		}
		AllUI.font.drawString(g, StaticsVariables.curLan.shipNum + " : " + BattleShipNum +" / "+maxShipNum, XX - 70,
				YY - 70 + 90, 6, -8334337, 15);
		// The team total comes back on the 1e9 scale, so 1e9 fills the bar and shows 100%.
		float bili = StaticsVariables.runtime.getShowWBTeamTotalBili(StaticsVariables.savedata[0], (byte)teamID) / (1000*1000*1000f);
		AllUI.font.drawString(g, StaticsVariables.curLan.teamProp[4] + " : " + (int) (bili*100) + "%", XX - 70,
				YY - 70 + 120, 6, -8334337, 15);
		curImg.getAction(11).getFrameId(0).paintFrame(g, XX - 70, YY - 70 + 120 + 20, 0, true, 1.7f,
				1);
		curImg.getAction(11).getFrameId(1).paintFrame(g, XX - 70, YY - 70 + 120 + 20, 0, true, 1.7f * bili,
				1);
	}

	/**
	 * For the plant-plus-building codes, the building is painted over the plant picture. The text
	 * rows are drawn only when the cell exists and WorldBattle_Plant_Def has an entry for the key.
	 */
	public void drawPlantInfo(Graphics g, HegemonyGrid hg, float XX, float YY) {
		if (!hg.isPlant()) {
			return;
		}

		if (drawType == drawType_星球和建筑 || drawType == drawType_舰队和星球和建筑 || drawType == drawType_我的舰队和星球和建筑) {
			hg.plant.drawPlant(g, XX - BG_W / 3, YY, 80);
			hg.plant.drawPlantName(g, XX - 5, YY - 70, 20);
			hg.building.paint(g, XX - BG_W / 3, YY);
		} else {
			hg.plant.drawPlant(g, XX - BG_W / 3, YY, 80);
			hg.plant.drawPlantName(g, XX - 5, YY - 70, 20);
		}
		if (hg.getMapCell() == null || WorldBattle_Plant_Def.getPlantInfo(key) == null) {
			return;
		} else {
			if (hg.getMapCell() != null && hg.getMapCell().plantData != null && hg.getMapCell().plantData.ownerGuildId != 0) {
				InterstellarCover.legion.drawLegionLogo(g, 20 + (XX - BG_W / 3), YY + 20, 0.3f, 0.3f,
						hg.getMapCell().plantData.ownerGuildIcon, hg.getMapCell().plantData.ownerGuildIconColor, true);
			}
			String legionName = "--";
			if (hg.getMapCell().plantData != null && hg.getMapCell().plantData.ownerGuildName != null
					&& !hg.getMapCell().plantData.ownerGuildName.equals("")) {
				legionName =hg.getMapCell().plantData.ownerGuildName;
			}
			AllUI.font.drawString(g, StaticsVariables.curLan.plantProp[1] +" : " + legionName, XX - 70,
					YY - 70 + 30, 6, -8334337, 15);
			AllUI.font.drawString(g,  StaticsVariables.curLan.plantLv+ " : " +WorldBattle_Plant_Def.getPlantInfo(key).PlantLv, XX - 70,
					YY - 70 + 60, 6, -8334337, 15);

			zbImg.getAction(17).getFrameId(0).paintFrame(g, XX - BG_W / 6, YY - 70 + 90, 0, true, 0.5f, 0.5f);
			// Hourly income is the def value times 10 times plantGainsFactor, cut to an int. For
			// example, Metal 12 with a factor of 1.5 shows +180.
			AllUI.font.drawString(g,
					"+" + (int) (WorldBattle_Plant_Def.getPlantInfo(key).Metal * 10 *StaticsVariables.sessionView.plantGainsFactor)+"/"+StaticsVariables.curLan.hourShort , (XX - BG_W / 6) + 15, YY - 70 + 90, 6, -8334337, 15);
			zbImg.getAction(17).getFrameId(1).paintFrame(g, (XX - BG_W / 6) + 120, YY - 70 + 90, 0, true, 0.5f, 0.5f);
			AllUI.font.drawString(g,
					"+" + (int) (WorldBattle_Plant_Def.getPlantInfo(key).Energy * 10 *StaticsVariables.sessionView.plantGainsFactor)+"/"+StaticsVariables.curLan.hourShort , (XX - BG_W / 6 + 120) + 15, YY - 70 + 90, 6, -8334337, 15);
			// Without plantData, current HP equals the def HP, so the bar shows full.
			int curBlood = WorldBattle_Plant_Def.getPlantInfo(key).PlantHP;
			int maxBlood = WorldBattle_Plant_Def.getPlantInfo(key).PlantHP ;
			if (hg.getMapCell().plantData != null) {
				curBlood = hg.getMapCell().plantData.ownerHP;
			}
			// For combined codes with a building table entry, the building's HP is added to the
			// maximum. For example, PlantHP 5000 plus BuildHP 2000 gives 7000, and an ownerHP of
			// 3500 fills half the bar.
			if (drawType == drawType_星球和建筑|| drawType == drawType_舰队和星球和建筑|| drawType == drawType_我的舰队和星球和建筑) {
				if (WorldBattle_Building_Def.getTableID(key) >= 0) {
					maxBlood = WorldBattle_Plant_Def.getPlantInfo(key).PlantHP + WorldBattle_Building_Def.datas[WorldBattle_Building_Def.getTableID(key)].BuildHP;
				}
			}
			float bili = (float) curBlood / maxBlood;
			AllUI.font.drawString(g, StaticsVariables.curLan.plantProp[4]+" : " + curBlood + "/" + maxBlood, XX - 70,
					YY - 70 + 120, 6, -8334337, 15);
			curImg.getAction(11).getFrameId(0).paintFrame(g, XX - 70, YY - 70 + 120 + 20, 0, true, 1.7f,
					1);
			curImg.getAction(11).getFrameId(1).paintFrame(g, XX - 70, YY - 70 + 120 + 20, 0, true, 1.7f * bili,
					1);
		}
	}

	/**
	 * Draws the aerolite picture left of centre, with its label near the panel top.
	 */
	public void drawAeroliteInfo(Graphics g, HegemonyGrid hg, float XX, float YY) {
		hg.drawAerolite(g, XX - BG_W / 3, YY);
		AllUI.font.drawString(g, StaticsVariables.curLan.aerolite, XX  -35, YY - 70, 3, -8334337, 20);
	}

	/**
	 * Alpha swings between 0.0 and 0.4 around 0.2, because sin / 5 stays within ±0.2. This
	 * highlights each existing grid listed in the building's actionKeys. Alpha is put back to 1
	 * afterwards so later drawing is opaque.
	 */
	public void draw闪烁格子(Graphics g, HegemonyGrid hg, float XX, float YY) {
		g.setAlpha(0.2f + MathUtils.sin(StaticsVariables.AllTime / 4f) / 5f);
		for (int i = 0; i < hg.building.actionKeys.size(); i++) {
			int actionKey = hg.building.actionKeys.get(i);
			if (Sta_Hegemony.isGridExist(actionKey, UI_WorldBattle_Map.allHGrids)) {
				HegemonyGrid hgg = UI_WorldBattle_Map.allHGrids.get(actionKey);
				this.curImg.getAction(10).getFrameId(0).paintFrame(g, hgg.x, hgg.y, 0, true, 1f, 1f);
				this.curImg.getAction(10).getFrameId(0).paintFrame(g, hgg.x, hgg.y, 0, true, 1f, 1f);

			}

		}
		g.setAlpha(1f);
	}

	/**
	 * The flashing action grids are drawn first, so the panel contents paint on top of them.
	 */
	public void drawBuildingInfo(Graphics g, HegemonyGrid hg, float XX, float YY) {
		if (!hg.isBuilding()) {
			return;
		}
		draw闪烁格子(g, hg, XX, YY);
		hg.building.paint(g, XX - BG_W / 3, YY);
		hg.building.drawName(g, XX - 35, YY - 70, 20);
		
	
		if (hg.building.buildData != null) {
			InterstellarCover.legion.drawLegionLogo(g, 20 + (XX - BG_W / 3), YY + 20, 0.3f, 0.3f,
					hg.building.buildData.guildIcon, hg.building.buildData.guildColor, true);
		}
    	// A missing or empty guild name is shown as "--".
    	String legionName = hg.building.buildData != null ? hg.building.buildData.guildName : null;
		if (legionName == null || legionName.equals("")) {
			legionName = "--";
		}
		AllUI.font.drawString(g, StaticsVariables.curLan.buildingProp[1] +" : " + legionName, XX - 70,
				YY - 70 +60, 6, -8334337, 15);
		// Income rows appear only for buildId 0 owned by the player's own guild. Both resources
		// show (legion lv + 5) × 10 × plantGainsFactor. For example, lv 3 with a factor of 1 shows
		// +80.
		if (hg.building.buildData != null && hg.building.buildData.guildId == StaticsVariables.savedata[0].userData.guildId && hg.building.buildData.buildId == 0) {
			zbImg.getAction(17).getFrameId(0).paintFrame(g, XX - BG_W / 6, YY - 70 + 90, 0, true, 0.5f, 0.5f);
			AllUI.font.drawString(g,
					"+" + (int) ((StaticsVariables.mylegion.lv+5) * 10 * StaticsVariables.sessionView.plantGainsFactor) + "/" + StaticsVariables.curLan.hourShort, (XX - BG_W / 6) + 15, YY - 70 + 90,
					6, -8334337, 15);
			zbImg.getAction(17).getFrameId(1).paintFrame(g, (XX - BG_W / 6) + 120, YY - 70 + 90, 0, true, 0.5f, 0.5f);
			AllUI.font.drawString(g,
					"+" + (int) ((StaticsVariables.mylegion.lv+5) * 10 * StaticsVariables.sessionView.plantGainsFactor) + "/" + StaticsVariables.curLan.hourShort, (XX - BG_W / 6 + 120) + 15, YY - 70 + 90,
					6, -8334337, 15);
		}

		if (hg.building.buildData == null) {
			return;
		}
		// The HP fraction uses the building's current HP over the def table's BuildHP for its
		// buildId.
		float bili = (float) hg.building.buildData.curHp / WorldBattle_Building_Def.datas[hg.building.buildData.buildId].BuildHP;
		AllUI.font.drawString(g, StaticsVariables.curLan.buildingProp[4]+" : " + hg.building.buildData.curHp + "/"
				+ WorldBattle_Building_Def.datas[hg.building.buildData.buildId].BuildHP, XX - 70, YY - 70 + 120,
				6, -8334337, 15);
		curImg.getAction(11).getFrameId(0).paintFrame(g, XX - 70, YY - 70 + 120 + 20, 0, true, 1.7f, 1);
		curImg.getAction(11).getFrameId(1).paintFrame(g, XX - 70, YY - 70 + 120 + 20, 0, true, 1.7f * bili, 1);
	}

	/**
	 * Milliseconds left until the next point, out of a 360000 ms cycle that counts from
	 * actionLastSettleTime. It is floored at 0. For example, 100000 ms elapsed leaves 260000.
	 */
	public long getNextRemainTime() {
		//360S == 360000ms == 6分钟
		long remainTime = 360000L - (StaticsVariables.runtime.localServerDate - StaticsVariables.savedata[0].userData.actionLastSettleTime);
		if (remainTime <= 0) {
			remainTime = 0;
		}
		return remainTime;
	}
	/**
	 * Same countdown as getNextRemainTime, split by GameMath.tra_Time into an int array. paintHUD
	 * prints fields 2 and 3 of that array.
	 */
	public int[] getNextTime() {
		//ms
		long remainTime = 360000L - (StaticsVariables.runtime.localServerDate - StaticsVariables.savedata[0].userData.actionLastSettleTime);
		  if (remainTime <= 0) {
			  remainTime = 0;
		  }
		  int[] remainTime2 = GameMath.tra_Time(remainTime);
		  return remainTime2;
	}
	/**
	 * Time until the value reaches 300. It adds the current partial interval to (300 - actionValue
	 * - 1) full 6-minute intervals. The partial interval is not floored first; only the sum is
	 * clamped, to between 0 and 108000000 (300 × 360000). For example, actionValue 290 with 60000
	 * ms elapsed gives 300000 + 9 × 360000 = 3540000.
	 */
	public int[] getTotalTime() {
		//ms
		
		long remainTime = 360000L - (StaticsVariables.runtime.localServerDate - StaticsVariables.savedata[0].userData.actionLastSettleTime);
		
		long remaintime2 = (300 - StaticsVariables.savedata[0].userData.actionValue - 1) * 360000L;
		long remaintime3 = remainTime + remaintime2;
		if (remaintime3 <= 0) {
			remaintime3 = 0;
		} else if (remaintime3 >= 108000000L) {
			remaintime3 = 108000000L;
		} 
		int[] remainTime4 = GameMath.tra_Time2(remaintime3);
		return remainTime4;
	}
}
