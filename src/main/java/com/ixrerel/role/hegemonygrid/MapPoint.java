/*
 * Tracks markers on a hegemony map and draws them on the little map and the middle map. addPoint
 * recolors an existing marker with the same type and key, or else builds a new one whose type
 * picks its sprite frame. run, called each tick, recomputes the marker's screen positions from its
 * key. The draw methods paint that frame from the shared zbImg sprite, tinted by colorID, and
 * reset the color to white afterwards.
 */
package com.ixrerel.role.hegemonygrid;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.ui.AllUI;

public class MapPoint extends StaticsVariables{

	public static final byte MAPPOINTTYPE_玩家基地 = 0;
	public static final byte MAPPOINTTYPE_五级星球 = 5;
	public static final byte MAPPOINTTYPE_四级星球 = 4;
	public static final byte MAPPOINTTYPE_自己军团星球 = 10;
	public static final byte MAPPOINTTYPE_友军驻守战舰 = 11;
	
	public static Playerr zbImg = new Playerr(Sys.spriteRoot + "UI_zhengba", true,true,false);
	
	public byte mapPointType = -1;
	public int key;
	public int colorID = -1;
	
	public float x_LittleMap;
	public float y_LittleMap;
	
	public float x_MiddleMap;
	public float y_MiddleMap;
	
	public int existTime;
	
	public int actionIndex;
	public int animIndex;
	
	public MapPoint(byte mapPointType,int key,int colorID){
		this.mapPointType = mapPointType;
		this.key = key;
		this.colorID = colorID;
		
		init();
	}
	public void init(){
		initImage();
		initProp();
	}
	public void initImage(){
		// Types without a case here keep actionIndex and animIndex at 0.
		switch(mapPointType){
		case MAPPOINTTYPE_玩家基地:
			actionIndex = 25;
			animIndex = 0;
			break;
		case MAPPOINTTYPE_友军驻守战舰:
			actionIndex = 25;
			animIndex = 3;
			break;
		case MAPPOINTTYPE_四级星球:
		case MAPPOINTTYPE_五级星球:
			actionIndex = 25;
			animIndex = 1;
			break;
		case MAPPOINTTYPE_自己军团星球:
			actionIndex = 25;
			animIndex = 2;
			break;
		}
	}
	public void initProp(){
		
	}
	public void run(){
		// existTime starts at 0, so the first call raises it to 1 and refreshes at once, then
		// again at 11, 21 and so on; until then both positions are 0.
		existTime ++;
		// refresh map coordinates every 10 ticks
		if(existTime % 10 == 1){
			int[] xy = Sta_Hegemony.KeytoXY(key);
			x_LittleMap = Sta_Hegemony.setLittleMapXY(xy[0], xy[1], InterstellarCover.worldBattle_Map.curHUDArea)[0];
			y_LittleMap = Sta_Hegemony.setLittleMapXY(xy[0], xy[1], InterstellarCover.worldBattle_Map.curHUDArea)[1];
			
			// Middle-map positions are updated only while the battle report dialog exists, and
			// they get a one-unit offset that drawMiddleMapPoint then moves back by 2.
			if(InterstellarCover.worldBattle_Map.battleReportDialog != null){
				x_MiddleMap = Sta_Hegemony.setMiddleMapXY(xy[0], xy[1], BattleReportDialog.curArea)[0] + 1;
				y_MiddleMap = Sta_Hegemony.setMiddleMapXY(xy[0], xy[1], BattleReportDialog.curArea)[1] + 1;
			}
		}
	}
	/**绘制小地图*/
	public void drawLittleMapPoint(Graphics g){
		// Only the player base and the two planet types appear on the little map; any other type
		// draws nothing.
		switch(mapPointType){
		case MAPPOINTTYPE_玩家基地:
		case MAPPOINTTYPE_五级星球:
		case MAPPOINTTYPE_四级星球:
			// A negative colorID, the default -1, skips tinting and keeps the current graphics
			// color.
			if(colorID >= 0){
				g.setColor(AllUI.SELCOLOR2[colorID], 1);
			}
			zbImg.getAction(actionIndex).getFrameId(animIndex).paintFrame(g, x_LittleMap, y_LittleMap, 0, true, 0.15f, 0.15f);
			g.setColor(0xffffff, 1);
			break;
		}
	}
	/**绘制小地图闪烁点*/
	public void drawLittleMapPoint闪(Graphics g){
		switch(mapPointType){
		case MAPPOINTTYPE_玩家基地:
		case MAPPOINTTYPE_五级星球:
		case MAPPOINTTYPE_四级星球:
			if(colorID >= 0){
				g.setColor(AllUI.SELCOLOR2[colorID], 1);
			}
			// Alpha follows 0.5 + sin(AllTime/4)/2, so it swings between 0 and 1; a sine of 0
			// gives 0.5.
			g.setAlpha(0.5f+MathUtils.sin(AllTime/4.f)/2);
			zbImg.getAction(actionIndex).getFrameId(animIndex).paintFrame(g, x_LittleMap, y_LittleMap, 0, true, 0.15f, 0.15f);
			g.setColor(0xffffff, 1);
			break;
		}
	}
	/**绘制中地图*/
	public void drawMiddleMapPoint(Graphics g){
		if(colorID >= 0){
			g.setColor(AllUI.SELCOLOR2[colorID], 1);
		}
		// The frame is drawn twice at 0.3 scale: once plainly, then again with filtering and a
		// pulsing alpha on top.
		zbImg.getAction(actionIndex).getFrameId(animIndex).paintFrame(g, x_MiddleMap-2, y_MiddleMap-2, 0, true, 0.3f, 0.3f);
		
		g.setFilter(true);
		g.setAlpha(0.5f+MathUtils.sin(AllTime/4.f)/2);
		zbImg.getAction(actionIndex).getFrameId(animIndex).paintFrame(g, x_MiddleMap-2, y_MiddleMap-2, 0, true, 0.3f, 0.3f);
		g.setFilter(false);
		g.setColor(0xffffff, 1);
	}
	
	public static void addPoint(byte mapPointType,int key,int colorID){
		// A marker matching both type and key only takes the new colorID, so repeated calls for
		// one pair never add duplicates.
		for(int i=0;i<mapPoints.size();i++){
			MapPoint mp = mapPoints.get(i);
			if(mp.mapPointType == mapPointType && mp.key == key){
				mp.colorID = colorID;
				return;
			}
		}
		MapPoint mp = new MapPoint(mapPointType,key,colorID);
		mapPoints.add(mp);
	}
}
