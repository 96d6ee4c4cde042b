/*
 * Builds and resets the world battle map state declared in UI_WorldBattle_Map_Variable.
 * initMapGrid creates a 101 by 101 grid of HegemonyGrid for coordinates -50 to 50, initData clears
 * selection flags and map points and picks the current team, and initBGstar lays out a 3 by 3 set
 * of background tiles. initLoad runs these three in that order, then asks the map to reset its
 * location and fetch the grids around all teams.
 */
package com.ixrerel.ui;

import com.brivavan.engine.Global;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.def.Aerolite_Def;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.role.Aerolite;
import com.ixrerel.role.hegemonygrid.HegemonyGrid;
import com.ixrerel.role.hegemonygrid.HegemonySprite;
import com.ixrerel.role.hegemonygrid.Sta_Hegemony;

public abstract class UI_WorldBattle_Map_Init extends UI_WorldBattle_Map_Variable {

	//初始化地图使用
	public void initMapGrid(){
		// The grid is only built while the map is empty, so later calls keep the existing grids
		// and any cell data set on them.
		if (allHGrids.size()<=0) {
			for (int i = -50; i <= 50; i++) {
				for (int j = -50; j <= 50; j++) {
					HegemonyGrid h = new HegemonyGrid(i, j);
					allHGrids.put(Sta_Hegemony.XYtoKey(i, j), h);
				}
			}
		}
	}
	
	public void initData(){
		is选择驻守方向 = false;
		is准备建造建筑 = false;
		is准备使用建筑 = false;
		is准备使用策略 = false;
		isMovingLittleMap = false;
		isFirstGetAllGridsBaseInfo = 0;
		mapPoints.clear();
		initDefaultCurBattleTeam();
	}
	
	
	
	/**
	 * 获得当前使用的舰队
	 */
	public void initDefaultCurBattleTeam(){
		// A negative curTeam means no team is chosen; the first team that is out becomes current,
		// and if none is, curBattleTeam keeps its previous value.
		if (InterstellarCover.worldBattle_Team.curTeam<0) {
			//有未启用排兵布阵的情况，选中第一个
			for (int i = 0; i < savedata[0].allTeamData.length; i++) {
				if (Sta_Hegemony.is出征中(StaticsVariables.savedata[0], (byte)i)) {
					curBattleTeam = (byte)i;
					return;
				}
			}
		}else {
			curBattleTeam = InterstellarCover.worldBattle_Team.curTeam;
		}
	}
	
	public void runDefaultCurBattleTeam(){
		// Does its work only on every third AllTime tick.
		if (AllTime%3!=0) return;
		//创建所有的Hsprite
		for (int i = 0; i < savedata[0].allTeamData.length; i++) {
			if (Sta_Hegemony.is出征中(StaticsVariables.savedata[0], (byte)i)) {
				if (hSprites[i]==null) {
					hSprites[i] = new HegemonySprite(savedata[0].allTeamData[i].combatTeamData, (byte)i);
				}
			}else {//移除未出征的舰队
				if ( hSprites[i]!=null) {
					hSprites[i] = null;
				}
			}
		}
		//如果没有指定出征舰队，或者指定的舰队还没出征，则默认随便选一个出征舰队
		if (curBattleTeam>=0 && hSprites[curBattleTeam]!=null) {
			return;
		}
		for (int i = 0; i < savedata[0].allTeamData.length; i++) {
			if (Sta_Hegemony.is出征中(StaticsVariables.savedata[0], (byte)i)) {
				curBattleTeam = (byte)i;
				return;
			}
		}
	}
	
	
	public void initBGstar(){
		aerolites.clear();
		for (int i = 0; i < Aerolite_Def.datas.length; i++) {
			if (i==0) {
				// Only the first Aerolite_Def entry is used: nine screen-sized tiles in columns
				// j%3 and rows j/3, spanning from minus one to plus two screen sizes; for j=4 the
				// tile runs from (0,0) to (HUDWidth,HUDHeight), the centre screen.
				for (int j = 0; j < 9; j++) {
					aerolites.add(new Aerolite(i, Aerolite_Def.datas[i].Type, 
							0-Global.HUDWidth+Global.HUDWidth*(j%3), 
							0-Global.HUDHeight+Global.HUDHeight*(j/3),
							0-Global.HUDWidth+Global.HUDWidth*(j%3)+Global.HUDWidth,
							0-Global.HUDHeight+Global.HUDHeight*(j/3)+Global.HUDHeight,
							1.0f,0.987f));
				}
			}
		}
	}
	
	public void initLoad(){
		initMapGrid();
		initData();
		initBGstar();
		InterstellarCover.worldBattle_Map.setResetLocation(true);
		InterstellarCover.worldBattle_Map.getAroundAllTeamGrids((byte)3, true);
	}
	
	public void goToMap(){
		initLoad();
	}
	/**
	 * Rebuilds only the background and switches state at once, without the grid and data setup of
	 * initLoad.
	 */
	public void goToMap2(){
		initBGstar();
		InterstellarCover.setST(ST_WORLDBATTLE_MAP);
	}
	
}
