/*
 * Shows a building picker: a strip of building icons spaced 90 apart that the player drags
 * sideways, a stats panel for the icon nearest the centre, and two build buttons paid from legion
 * metal or personal metal. Touch input runs pressHUD, then moveHUD, then releasedHUD, which drive
 * moveStatus and buildingX. run() is called each frame to close the dialog after a short delay,
 * glide buildingX onto a slot, and derive selBuildingIndex from buildingX. paintHUD and each inner
 * Building read the shared buildingX and selBuildingIndex. init must fill curArea before the
 * Building objects are made, since their positions come from curArea[0].
 */
package com.ixrerel.role.hegemonygrid;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.def.WorldBattle_Building_Def;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.ui.AllUI;
import com.ixrerel.ui.UI_WorldBattle_Map;
import com.ixrerel.ui.UI_WorldBattle_Map_Variable;
import com.ixrerel.utils.GameMath;

public class CreateBuildingDialog {

	/**
	 * States of the drag-and-snap cycle, set by pressHUD, moveHUD and releasedHUD and advanced by
	 * runMoveStatus.
	 */
	public static final byte	MOVESTATUS_无 = 0;
	public static final byte	MOVESTATUS_按下 = 1;
	public static final byte	MOVESTATUS_滑动 = 2;
	public static final byte	MOVESTATUS_松开自动调整 = 3;
	public static final byte	MOVESTATUS_往右自动调整 = 4;
	public static final byte	MOVESTATUS_往左自动调整 = 5;
	public static final byte	MOVESTATUS_往右自动滑动 = 6;
	public static final byte	MOVESTATUS_往左自动滑动 = 7;
	
	public byte					moveStatus;
	
	public static Playerr		buildingImg	= new Playerr(Sys.spriteRoot + "ZB_build", true, true, false);
	public static Playerr		curImg		= new Playerr(Sys.spriteRoot + "UI_zhengba", true, true, false);
	/**
	 * Layout and hit rectangles of panel frame 14, filled once and shared by all instances. Index
	 * 0 is the icon strip, 1 the stats anchor, 2 and 3 the legion and personal build buttons, 4
	 * the title and 5 the close area.
	 */
	public static CollisionArea[]	curArea;
	public boolean				isShow		= false;
	/**
	 * Counts frames since setNotShow; runNotShow hides the dialog once it reaches 3, so the large
	 * negative start keeps a shown dialog visible.
	 */
	public int					time_NotShow = -99999999;
	/**
	 * Area index under the current touch, or -1; buttons 2 and 3 draw their pressed frame while it
	 * matches.
	 */
	public int					pressMenu	= -1;
	/**
	 * Offset added to every icon's x; a value of -90*k centres slot k.
	 */
	public float				buildingX;
	
	public long					pressTime;
	public long					moveTime;
	public long					releasedTime;
	public float				pressX;
	/**
	 * Offset at the end of the last drag or glide; moveHUD adds the finger travel to it.
	 */
	public float				releasedX;
	
	/**
	 * 1 when paid from legion metal, 0 when paid from personal metal; passed on to the map's
	 * createBuilding.
	 */
	public int					type_cost;
	
	/**
	 * 自动调整的滑动速度
	 */
	public static final float	SPEED_自动调整	= 5f;
	/**
	 * 格子间距
	 */
	public static final float	jiange			= 90f;
	
	
	
	public Building[]			buildings;
	
	public int					selBuildingIndex;
	
	public CreateBuildingDialog() {
		buildings = new Building[WorldBattle_Building_Def.datas.length];
		init();
	}

	/**
	 * Starts on slot 1 (offset -90) because slot 0 is never drawn, and cancels any pending close
	 * or drag.
	 */
	public void setShow() {
		isShow = true;
		selBuildingIndex = 0;
		time_NotShow = -99999999;
		buildingX = -1 * jiange;
		releasedX = buildingX;
		setMoveStatus(MOVESTATUS_无);
	}

	/**
	 * Starts the close countdown instead of hiding at once; the dialog disappears on the third
	 * run().
	 */
	public void setNotShow() {
		time_NotShow = 0;
	}

	/**
	 * Order matters: initProp builds Buildings whose x comes from curArea[0], which initImage
	 * fills.
	 */
	public void init() {
		initImage();
		initProp();
	}

	public void initImage() {
		if (curArea == null) {
			curArea = curImg.getAction(14).getFrameId(0).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
		}

	}

	public void initProp() {
		for (int i = 0; i < buildings.length; i++) {
			buildings[i] = new Building(i);
		}
		setMoveStatus(MOVESTATUS_无);
	}
	
	public void setMoveStatus(byte nextMoveStatus) {
		if (moveStatus != nextMoveStatus) {
			moveStatus = nextMoveStatus;
		}
	}
	
	/**
	 * Clamps the drag range; with 5 buildings the offset stays between -90 (slot 1) and -360 (slot
	 * 4).
	 */
	public void toSide() {
		if (buildingX >= -1 * jiange) {
			buildingX = -1 * jiange;
		}
		if (buildingX <= (buildings.length - 1) * -jiange) {
			buildingX = (buildings.length - 1) * -jiange;
		}
	}
	
	public boolean isNeedSelSide(int imgIndex) {
		switch (imgIndex) {
			case 0:
			case 1:
			case 2:
				return false;
		}
		return true;
	}
	
	/**
	 * Returns without building unless the current battle team passes Sta_Hegemony.is出征中, has a
	 * sprite on the map, and stands on an existing grid whose key comes from the sprite's map_x
	 * and map_y.
	 */
	public void createBuilding(int type_cost) {
		if (!Sta_Hegemony.is出征中(StaticsVariables.savedata[0], InterstellarCover.worldBattle_Map.curBattleTeam)) {
			return;
		}
		if (UI_WorldBattle_Map.hSprites[InterstellarCover.worldBattle_Map.curBattleTeam] == null) {
			return;
		}
		HegemonySprite hg = UI_WorldBattle_Map.hSprites[InterstellarCover.worldBattle_Map.curBattleTeam];

		int key = Sta_Hegemony.XYtoKey(hg.combatdata.map_x, hg.combatdata.map_y);
		if (!Sta_Hegemony.isGridExist(key, UI_WorldBattle_Map.allHGrids)) {
			return;
		}

		// Indices above 2 switch the map to STATUS_MAP_选择建造方向 instead of building now; indices 0
		// to 2 build at once at the sprite's cell with a direction byte of 0.
		if (isNeedSelSide(selBuildingIndex)) {
			setNotShow();
			InterstellarCover.worldBattle_Map.setStatus_map(UI_WorldBattle_Map_Variable.STATUS_MAP_选择建造方向);
		} else {
			setNotShow();
			InterstellarCover.worldBattle_Map.createBuilding(selBuildingIndex, hg.combatdata.map_x, hg.combatdata.map_y,
																(byte) 0, type_cost);
		}
	}
	
	/**
	 * The close countdown runs first, then the glide step, then the selection, so the selection
	 * matches this frame's offset.
	 */
	public void run() {
		runNotShow();
		runMoveStatus();
		runSelBuilding();
	}
	
	public void runNotShow() {
		time_NotShow++;
		if (time_NotShow >= 3) {
			isShow = false;
		}
	}
	
	public void runMoveStatus() {
		switch (moveStatus) {
		case MOVESTATUS_松开自动调整:
			// Java's % keeps the sign of buildingX, so the remainder lies in (-90, 0]. Below -45
			// the strip is past half way to the next slot on the left. For example, -130 gives
			// -40, so the strip glides right.
			int pianyiX =  (int) buildingX % (int) jiange;
			if (pianyiX < -0.5f * jiange) {
				setMoveStatus(MOVESTATUS_往左自动调整);
			} else {
				setMoveStatus(MOVESTATUS_往右自动调整);
			}
			break;
		case MOVESTATUS_往左自动调整:
			buildingX -= SPEED_自动调整;
			pianyiX =  (int) buildingX % (int) jiange;
			// Hard stop at the last slot while sliding left, at 5 pixels per frame.
			if (buildingX <= (buildings.length - 1) * -jiange) {
				buildingX = (buildings.length - 1) * -jiange;
				setMoveStatus(MOVESTATUS_无);
			} else if (pianyiX >= -0.5f * jiange) {
				buildingX = (int) buildingX / (int) jiange * jiange;
				setMoveStatus(MOVESTATUS_无);
			}
			// Keeps the drag base in step, so the next drag starts from the glided position.
			releasedX = buildingX;
			break;
		case MOVESTATUS_往右自动调整:
			buildingX += SPEED_自动调整;
			pianyiX =  (int) buildingX % (int) jiange;
			if (buildingX >= 0f) {
				buildingX = 0f;
				setMoveStatus(MOVESTATUS_无);
			} else if (pianyiX < -0.5f * jiange) {
				buildingX = ((int) buildingX / (int) jiange - 1) * jiange;
				setMoveStatus(MOVESTATUS_无);
			}
			releasedX = buildingX;
			break;
		}
	}
	
	/**
	 * Maps the offset to a slot using bands of half the spacing. For example, -130 lies in [-135,
	 * -45) and selects 1. Anything below -315 selects 4, so the index never exceeds 4 whatever the
	 * building count.
	 */
	public void runSelBuilding() {
		if (buildingX >= -0.5 * jiange) {
			selBuildingIndex = 0;
		} else if (buildingX >= -1.5f * jiange && buildingX < -0.5f * jiange) {
			selBuildingIndex = 1;
		} else if (buildingX >= -2.5f * jiange && buildingX < -1.5f * jiange) {
			selBuildingIndex = 2;
		} else if (buildingX >= -3.5f * jiange && buildingX < -2.5f * jiange) {
			selBuildingIndex = 3;
		} else if (buildingX < -3.5f * jiange) {
			selBuildingIndex = 4;
		}
	}
	
	public void paintHUD(Graphics g) {
		if (!isShow) {
			return;
		}

		curImg.getAction(14).getFrameId(0).paintFrame(g, Global.halfHUDW, Global.halfHUDH, 0, true, 1f, 1f);
		AllUI.font.drawString(g, StaticsVariables.curLan.construct, curArea[4]
				.centerX(), curArea[4].centerY(), 3, 0xff03cbea, 0xff00ffff, 28);

		// Clips to the strip so icons slid outside it are cut off; resetClip restores full drawing
		// for the rest of the panel.
		StaticsVariables.clipF(g, curArea[0].x, curArea[0].y, curArea[0].getWidth(), curArea[0].getHeight());
		for (int i = 0; i < buildings.length; i++) {
			buildings[i].paint(g);
		}
		g.resetClip();

		////////////////绘制说明  开始//////////////////////////////////////////////////////////////////////////////////

		AllUI.font.drawString(g, WorldBattle_Building_Def.getName(selBuildingIndex), curArea[0]
				.centerX(), curArea[0].centerY() + 80f, 3, 0xffffffff, 25);

		float offsetX = -30f;
		if (selBuildingIndex >= 0) {

			AllUI.font.drawString(g, StaticsVariables.curLan.requireMetal + " : " + WorldBattle_Building_Def.datas[selBuildingIndex].BuildMetal,
					curArea[1].x + offsetX, curArea[1].y + 50, 6, 0xffffffff, 18);

			// The build time shown is BuildHP divided by 100, followed by the hour label.
			AllUI.font.drawString(g,
					StaticsVariables.curLan.requireTime + " : "
							+ (WorldBattle_Building_Def.datas[selBuildingIndex].BuildHP / 100) + StaticsVariables.curLan.hour,
					curArea[1].x + offsetX, curArea[1].y + 75, 6, 0xffffffff, 18);

			AllUI.font.drawString(g, StaticsVariables.curLan.naijiudu + " : " + WorldBattle_Building_Def.datas[selBuildingIndex].BuildHP,
					curArea[1].x + offsetX, curArea[1].y + 100, 6, 0xffffffff, 18);
			
			// Multiplying the ratio by 1000 and dividing by 10f scales it by 100 into a percentage
			// shown with a decimal.
			AllUI.font.drawString(g, StaticsVariables.curLan.baifenbishanghai + " : " + (WorldBattle_Building_Def.datas[selBuildingIndex].AutoAtkBili*1000)/10f+"%",
					curArea[1].x + offsetX, curArea[1].y + 125, 6, 0xffffffff, 18);
			
			AllUI.font.drawString(g, StaticsVariables.curLan.zhenshishanghai + " : " + (WorldBattle_Building_Def.datas[selBuildingIndex].AutoAtkHP),
					curArea[1].x + offsetX, curArea[1].y + 150, 6, 0xffffffff, 18);
		}
		
		
		curImg.getAction(17).getFrameId(0).paintFrame(g,
				curArea[2].centerX()-45, curArea[2].centerY()-53, 0, true, 0.8f, 0.8f);
		
		AllUI.font.drawString(g, StaticsVariables.curLan.legion, curArea[2].centerX()-45,
				curArea[2].centerY()-35, 3, 0xffffffff, 12);
		AllUI.font.drawString(g, (int)StaticsVariables.mylegion.num_军团金属 + "", curArea[2]
				.centerX()+30-45, curArea[2].centerY()-40-10, 6, 0xffffffff, 18);
		
		AllUI.font.setSize(18);
		AllUI.font.drawBorderedStringMulti(g, WorldBattle_Building_Def.getDetail(selBuildingIndex),
				curArea[1].x+220, curArea[1].y + 50-15, 64, 0xff000000, 0xffffffff, 240f);
		
		////////////////绘制说明  结束//////////////////////////////////////////////////////////////////////////////////

		/////////////// 绘制按钮 开始/////////////////////////////////////////////////////////////////////////
		float scaleX = 1.5f;
		float scaleY = 1.2f;

		offsetX = 0;
		
		curImg.getAction(6).getFrameId(pressMenu == 2 ? 1 : 0).paintFrame(g,
				curArea[2].centerX() + offsetX, curArea[2].centerY() , 0, true, scaleX, scaleY);
		int textColor = 0xffffffff;
		// The button text turns red when the cost exceeds the legion's metal (truncated to int);
		// the personal button below compares against the player's own metal.
		if(WorldBattle_Building_Def.datas[selBuildingIndex].BuildMetal>(int)StaticsVariables.mylegion.num_军团金属) {
			textColor = 0xffff0000;
		}
		AllUI.font.drawString(g, StaticsVariables.curLan.legionBuild, curArea[2].centerX() + offsetX,
				curArea[2].centerY(), 3, textColor, 18);

		curImg.getAction(6).getFrameId(pressMenu == 3 ? 1 : 0).paintFrame(g,
				curArea[3].centerX() + offsetX, curArea[3].centerY() , 0, true, scaleX, scaleY);
		textColor = 0xffffffff;
		if(WorldBattle_Building_Def.datas[selBuildingIndex].BuildMetal>StaticsVariables.savedata[0].userData.commonUser.metal) {
			textColor = 0xffff0000;
		}
		AllUI.font.drawString(g, StaticsVariables.curLan.personBuild, curArea[3].centerX() + offsetX,
				curArea[3].centerY(), 3, textColor, 18);

	}
	
	/**
	 * Only a press on the strip (area 0) while idle arms a drag and records the finger x; presses
	 * on other areas only set pressMenu for the button highlight.
	 */
	public void pressHUD(float x, float y, int pointer) {
		pressMenu = AllUI.getPointNum(curArea, x, y, (byte) 1);
		switch (pressMenu) {
		case 0:
			switch (moveStatus) {
			case MOVESTATUS_无:
				setMoveStatus(MOVESTATUS_按下);
				pressTime = GameMath.nowTimeMillis();
				pressX = x;
				break;
			}
			break;
		}
	}
	
	/**
	 * A button fires only when released over the same area it was pressed on. Too little metal
	 * shows dialog -37 instead of building.
	 */
	public void releasedHUD(float x, float y, int pointer) {
		int point = AllUI.getPointNum(curArea, x, y, (byte) 2);
		if (point == pressMenu) {
			switch (point) {
			case 2:
				if (StaticsVariables.mylegion.num_军团金属 < WorldBattle_Building_Def.datas[selBuildingIndex].BuildMetal) {
					StaticsVariables.setDialog((byte) -37);
				} else {
					type_cost = 1;
					createBuilding(type_cost);
				}
				break;
			case 3:
				if (StaticsVariables.savedata[0].userData.commonUser.metal < WorldBattle_Building_Def.datas[selBuildingIndex].BuildMetal) {
					StaticsVariables.setDialog((byte) -37);
				} else {
					type_cost = 0;
					createBuilding(type_cost);
				}
				break;
			case 5:
				setNotShow();
				break;
			}
		}
		// A finished drag hands off to the snap glide; a press without movement goes back to idle.
		switch (moveStatus) {
		case MOVESTATUS_滑动:
			releasedTime = GameMath.nowTimeMillis();
			releasedX = buildingX;
			setMoveStatus(MOVESTATUS_松开自动调整);
			break;
		case MOVESTATUS_按下:
			setMoveStatus(MOVESTATUS_无);
			break;
		}
		
		pressMenu = -1;
		pressX = -1f;
	}
	
	/**
	 * The first move only switches to dragging. Later moves set buildingX to releasedX plus the
	 * finger travel since the press, then clamp it. For example, releasedX -90, pressX 400 and x
	 * 340 give -150.
	 */
	public void moveHUD(float x, float y, int pointer) {
		switch (moveStatus) {
		case MOVESTATUS_按下:
			setMoveStatus(MOVESTATUS_滑动);
			break;
		case MOVESTATUS_滑动:
			moveTime = GameMath.nowTimeMillis();
			buildingX = x - pressX;
			buildingX += releasedX;
			toSide();
			break;
		}
	}
	
	/**
	 * One strip icon. Its fixed x is the strip centre plus 90 per index, and the shared buildingX
	 * shifts all icons together.
	 */
	public class Building {

		public Building(int imgIndex) {
			this.imgIndex = imgIndex;
			this.x = curArea[0].centerX() + jiange * (imgIndex);
			this.y = curArea[0].centerY();
		}

		public float	x;
		public float	y;
		public float	scale;
		public float	disScale	= 1f;
		public int		imgIndex;

		public void paint(Graphics g) {
			if(imgIndex==0) {
				return;
			}else {
				scale = 0.5f;
			}
			
			// Icons shrink with distance from the centre: 1 - |d|/270, floored at 0.5, then times
			// 0.5. One slot away gives about 0.667, so the icon is drawn at about 0.33.
			disScale = 1 - Math.abs((x + buildingX - curArea[0].centerX())) / (3f * jiange);
			if (disScale <= 0.5f) {
				disScale = 0.5f;
			}
			buildingImg.getAction(imgIndex).getFrameId(0).paintFrame(g, x + buildingX, y, 0, true, disScale * scale, disScale * scale);
			// The selected icon is drawn a second time at 0.8 alpha with the extra true flag, then
			// alpha is reset so later drawing is unaffected.
			if(selBuildingIndex==imgIndex) {
				g.setAlpha(0.8f);
				buildingImg.getAction(imgIndex).getFrameId(0).paintFrame(g, x + buildingX, y, 0, true, disScale * scale, disScale * scale, true);
				g.setAlpha(1f);
			}
		}

	}


}
