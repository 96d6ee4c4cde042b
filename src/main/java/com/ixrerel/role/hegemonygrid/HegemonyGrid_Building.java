/*
 * Shows one building on the hegemony grid, wrapping its BuildData at a map key. The constructor
 * sets a display scale and name and fills actionKeys with the grid keys the building's range
 * covers, using the range type from WorldBattle_Building_Def. paint draws a range halo for buildId
 * 0, which rotates and pulses for the player's own guild and is static for others. It then draws
 * the building sprite rotated by side, using frame 1 while unfinished and frame 0 once finished.
 * Cooldown is measured from the definition's UseAtkCD in minutes against the local server clock.
 */
package com.ixrerel.role.hegemonygrid;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.def.WorldBattle_Building_Def;
import com.brivavan.worldbattle.BuildData;
import com.brivavan.worldbattle.Coordinate;
import com.ixrerel.ui.AllUI;
import com.ixrerel.ui.UI_WorldBattle_Map;
import com.ixrerel.utils.GameMath;

import java.util.ArrayList;

// 建筑
public class HegemonyGrid_Building {
	public static Playerr buildingImg = new Playerr(Sys.spriteRoot + "ZB_build", true, true, false);
	public static Playerr shipImg = new Playerr(Sys.spriteRoot + "UI_weapon", true, true, false);
	public float x, y;
	public float scale = 1f;
	public String name = "";
	/**
	 * Null means no building: scale stays 1, name stays empty, actionKeys stays empty and paint
	 * draws nothing.
	 */
	public BuildData buildData=null;

	public ArrayList<Integer> actionKeys=new ArrayList<>();

	public int key;

	public HegemonyGrid_Building(int key,BuildData buildData) {
		this.key = key;
		this.buildData=buildData;
		init();
	}

	public void init() {
		initImage();
		initProp();
		initActionKey();
	}

	public void initImage() {
		if(buildData!=null){
			scale=0.5f;
		}
	}

	public void initProp() {
		if(buildData!=null){
			name=WorldBattle_Building_Def.getName(buildData.buildId);
		}
		
	}

	public void initActionKey() {
		WorldBattle_Building_Def.ZBBuildBean zbb;
		// A negative buildId is skipped before it can index datas; the list is cleared only on
		// this path.
		if (buildData != null && buildData.buildId >= 0) {
			zbb = WorldBattle_Building_Def.datas[buildData.buildId];
			int[] mapXY = Sta_Hegemony.KeytoXY(key);
			actionKeys.clear();
			switch (zbb.RangeType) {
			case 0:
				// Range type 0 takes every key rangeAllKeys returns around the cell; range type 1
				// below uses CellUtil coordinates that depend on side, converted to keys. Any
				// other type leaves the list empty.
				ArrayList<Integer> aroundKeys = Sta_Hegemony.rangeAllKeys(mapXY[0], mapXY[1], zbb.RangeSize);
				if (aroundKeys != null) {
					for(int i=0;i<aroundKeys.size();i++){
						actionKeys.add(aroundKeys.get(i));
					}
				}
				break;
			case 1:
				ArrayList<Coordinate> aroundMapXYs = CellUtil.getCoordinates(mapXY[0], mapXY[1], buildData.side, zbb.RangeSize);
				if (aroundMapXYs != null) {
					for(int i=0;i<aroundMapXYs.size();i++){
						actionKeys.add(Sta_Hegemony.XYtoKey(aroundMapXYs.get(i).getX(), aroundMapXYs.get(i).getY()));
					}
				}
			default:
				break;
			}
		}
	}
	
	public long getRemainCDtime() {
		long remainCDtime = 999999999l;
		if(buildData!=null) {
			// UseAtkCD is in minutes: UseAtkCD 5 gives 300000 ms, and a last use 120000 ms ago
			// leaves 180000. A result at or below 0 is clamped to 0; without data the result stays
			// 999999999.
			remainCDtime = (WorldBattle_Building_Def.datas[buildData.buildId].UseAtkCD * 60 * 1000)-(StaticsVariables.runtime.localServerDate - buildData.lastUseTime);
			if (remainCDtime <= 0) remainCDtime = 0l;
		}
		return remainCDtime;
	}
	
	public String showRemainCDtime() {
		long remainCDtime = 999999999l;
		if(buildData!=null) {
			remainCDtime = getRemainCDtime();
		}
		// Elements 1 to 3 of tra_Time are joined with colons, unpadded.
		int[] remainCDtime2 = GameMath.tra_Time(remainCDtime);

		String str_remainCDtime = StaticsVariables.curLan.cdTime+"   "+remainCDtime2[1]+":"+remainCDtime2[2]+":"+remainCDtime2[3];
		return str_remainCDtime;
	}

	public void run() {

	}

	public void paint(Graphics g, float XX, float YY) {
		if(buildData!=null){
			// Only buildId 0 gets the halo; a kuangColorID of 0 or more tints it from SELCOLOR2.
			if(buildData.buildId == 0) {
				if(buildData.guildId==StaticsVariables.savedata[0].userData.guildId) {
					g.setFilter(true);
					float size = 1.4f;
					if(UI_WorldBattle_Map.allHGrids.get(key).kuangColorID >= 0) {
						g.setColor(AllUI.SELCOLOR2[UI_WorldBattle_Map.allHGrids.get(key).kuangColorID],0.8f);
					}
					if(UI_WorldBattle_Map.allHGrids.get(key).kuangColorID >= 0) {
						g.setColor(AllUI.SELCOLOR2[UI_WorldBattle_Map.allHGrids.get(key).kuangColorID],0.5f);
					}
					shipImg.getAction(32).getFrameId(0).paintFrame(g, XX, YY, -StaticsVariables.AllTime % 360, true, size, size);
					// Alpha swings between 0 and 0.5 with AllTime, and the second copy is drawn on
					// top of the first with the same rotation.
					g.setAlpha(0.25f + MathUtils.sin(StaticsVariables.AllTime / 4f) / 4f);
					shipImg.getAction(32).getFrameId(0).paintFrame(g, XX, YY, -StaticsVariables.AllTime % 360, true, size, size);
					// Colour and filter are reset afterwards so later drawing is not tinted.
					g.setColor(0xFFFFFFFF);
					g.setFilter(false);
				}else {
					g.setFilter(true);
					float size = 1.2f;
					if(UI_WorldBattle_Map.allHGrids.get(key).kuangColorID >= 0) {
						g.setColor(AllUI.SELCOLOR2[UI_WorldBattle_Map.allHGrids.get(key).kuangColorID],0.8f);
					}
					shipImg.getAction(31).getFrameId(0).paintFrame(g, XX, YY, 0, true, size, size);
					g.setColor(0xFFFFFFFF);
					g.setFilter(false);
				}
				
			}
			if(!buildData.isFinished()) {
				buildingImg.getAction(buildData.buildId).getFrameId(1).paintFrame(g, XX, YY,
						Sta_Hegemony.getRota(buildData.side), true, scale, scale);//正在建造时
				
				// The unfinished label shows if any of these fails: own legion's building, grid
				// garrisoned, cell data present, and that cell's current guild matching the
				// building's guild.
				if(!buildData.guildName.equals(StaticsVariables.mylegion.name)
						|| !UI_WorldBattle_Map.allHGrids.get(key).is有人驻守()
						|| UI_WorldBattle_Map.allHGrids.get(key).getMapCell().data==null
						|| !UI_WorldBattle_Map.allHGrids.get(key).getMapCell().data.curGuildName.equals(buildData.guildName)
						){
					AllUI.drawName(g, StaticsVariables.curLan.weiwancheng, XX, YY+40, Graphics.HCENTER|Graphics.VCENTER, 12, 0.4f);
				}
				
			}else{
				buildingImg.getAction(buildData.buildId).getFrameId(0).paintFrame(g, XX, YY,
						Sta_Hegemony.getRota(buildData.side), true, scale, scale);//建造完成时
			}
		}
	}

	/**
	 * Draws the name set in initProp, which is empty when there is no buildData.
	 */
	public void drawName(Graphics g, float XX, float YY, int ziSize) {
		AllUI.drawName(g, name, XX, YY, Graphics.HCENTER | Graphics.VCENTER, ziSize, 0.4f);
		
	}
}
