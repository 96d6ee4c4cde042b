/*
 * Shows a modal HUD panel for operating a building on a world-battle map grid, with two layouts
 * chosen by buildingID: 0 is a repair panel where team ships are picked and paid for in metal, and
 * any other id is an attack panel paid with legion or personal energy. setShow stores the grid key
 * and building, reloads the shared hit areas and builds a fresh TeamShip for the current battle
 * team. paintHUD draws the active layout, and pressHUD plus releasedHUD turn touches into area
 * indices that the matching use handler acts on. Handlers check energy, construction and cooldown
 * before useBuilding hands the action to the map; setNotShow plus three run ticks close the panel.
 */
package com.ixrerel.role.hegemonygrid;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.def.PieceSynthesis_Def;
import com.brivavan.user.interstellar.def.WorldBattle_Building_Def;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.ui.AllUI;
import com.ixrerel.ui.UI_WorldBattle_Map;
import com.ixrerel.ui.UI_WorldBattle_Map_Variable;

/**
 * One instance serves any building: setShow re-targets it, and the static images and curArea are
 * shared by every instance.
 */
public class OperateBuildingDialog {

	/**
	 * Payment modes passed to is能量足够 and useBuilding; is能量足够 recognises only the two energy modes,
	 * so the metal mode, used only by repair, always yields false there.
	 */
	final public static int USETYPE_自己能量=0;
	final public static int USETYPE_军团能量=1;
	final public static int USETYPE_自己金属=2;
	
	/**
	 * Hit and layout rectangles of the current panel, indexed by area number (0 close, 1 title, 2
	 * building preview, then buttons); being static, every initImage call overwrites it for all
	 * instances.
	 */
	public static CollisionArea[] curArea;
	public static Playerr curImg = new Playerr(Sys.spriteRoot + "UI_zhengba", true, true,
			false);

	public static Playerr shipImg = new Playerr(Sys.spriteRoot + "UI_weapon", true,
			true,
			false);

	
	public boolean isShow = false;
	/**
	 * Large negative sentinel so run's per-tick increment cannot reach 3 until setNotShow resets
	 * it to 0.
	 */
	public int timeNotShow=-99999999;
	/**
	 * Area index under the current press, or -1 when none; paint uses it to draw pressed button
	 * frames.
	 */
	public int pressMenu=-1;
	
	public int buildingID;
	public int curUseType;//使用类型
	
	public int key;
	public OperateBuildingDialog(int buildingID) {
		this.buildingID = buildingID;
		init();
	}

	public void init() {
		initImage();
		initProp();
	}

	public void initImage() {
		// Repair building 0 uses panel frame 2 and all others frame 1, and the areas are
		// repositioned around the HUD centre so they match where paint draws the frame.
		switch(buildingID){
		case 0:
			curArea = curImg.getAction(14).getFrameId(2).getReformedCollisionAreas(Global.halfHUDW, 
					Global.halfHUDH);
			break;
		default:
			curArea = curImg.getAction(14).getFrameId(1).getReformedCollisionAreas(Global.halfHUDW, 
					Global.halfHUDH);
			break;
		}
	}

	public void initProp(){

	}

	public boolean is能量足够(int buildingID_anshou,int useType){
		// A negative id or an unrecognised use type leaves the result false; the cost for both
		// energy sources is the same UseEnergy column of the building's definition row.
		boolean result=false;
		if(buildingID_anshou>=0){
			switch(useType){
			case USETYPE_军团能量:
				if(StaticsVariables.mylegion.num_军团能源>=WorldBattle_Building_Def.datas[buildingID_anshou].UseEnergy)result=true;
				break;
			case USETYPE_自己能量:
				if(StaticsVariables.savedata[0].userData.commonUser.energy>=WorldBattle_Building_Def.datas[buildingID_anshou].UseEnergy)result=true;
				break;
			}
		}
		return result;
	}
	
	public boolean isCD完毕(int key,int buildingID_anshou){
		// False whenever the grid, its building or buildData is missing, so callers treat an
		// absent building as still cooling down.
		boolean result=false;
		if(buildingID_anshou>=0&&Sta_Hegemony.isGridExist(key, UI_WorldBattle_Map.allHGrids)){
			HegemonyGrid hg = UI_WorldBattle_Map.allHGrids.get(key);
			if(hg.building!=null&&hg.building.buildData!=null&&hg.building.getRemainCDtime()<=0){
				result=true;
			}
		}
		return result;
	}
	
	/**
	 * 返回 false 则没有建造.
	 */
	public boolean is正在建造(int key,int buildingID_anshou){
		// False when the grid, building or buildData is missing; true only while buildData reports
		// the building as unfinished.
		boolean result=false;
		if(buildingID_anshou>=0&&Sta_Hegemony.isGridExist(key, UI_WorldBattle_Map.allHGrids)){
			HegemonyGrid hg = UI_WorldBattle_Map.allHGrids.get(key);
			if(hg.building!=null&&hg.building.buildData!=null&&!hg.building.buildData.finished){
				result=true;
			}
		}
		return result;
	}
	
	
	
	/**
	 * 需要修复的金属
	 */
	public int requireMetal(int tableID,float bloodBili){
		// Cost scales with missing health and is rounded up, e.g. MetalRepair 200 and bili 0.25
		// give ceil(150) = 150; the clamps keep the result in [0, MetalRepair] if bili falls
		// outside 0..1.
		int requireMetal = MathUtils.ceil(PieceSynthesis_Def.datas[tableID].MetalRepair*(1-bloodBili));
		if(requireMetal<=0)requireMetal=0;
		else if(requireMetal>=PieceSynthesis_Def.datas[tableID].MetalRepair)requireMetal=PieceSynthesis_Def.datas[tableID].MetalRepair;
		return requireMetal;
	}
	
	public long remainCDtime;
	public TeamShip teamShip;
	/**
	 * The new TeamShip built here means ship selections start fresh each time the panel opens.
	 */
	public void setShow(int buildingID_anshou,int key) {
		this.key=key;
		this.buildingID=buildingID_anshou;
		init();
		teamShip = new TeamShip(InterstellarCover.worldBattle_Map.curBattleTeam);
		isShow = true;
	}

	public void setNotShow(){
		// Starts the close countdown; the panel stays visible until run has been called three more
		// times.
		timeNotShow=0;
	}

	/**
	 * Must be ticked regularly: after setNotShow, the third call hides the panel and restores the
	 * sentinel.
	 */
	public void run() {
		timeNotShow++;
		if(timeNotShow>=3){
			timeNotShow=-99999999;
			isShow=false;
		}
	}

	/**
	 * Sum of repair metal for selected ships, rebuilt on every repair-layout paint; the repair
	 * button handler reads the value left by the last paint.
	 */
	public int totalRepairMetal;
	public void paintHUD(Graphics g) {
		if (isShow) {
			switch(buildingID){
			case 0:
				draw维修建筑(g);
				break;
			default:
				draw攻击型建筑(g);
				break;
			}
		}

	}
	
	private void draw维修建筑(Graphics g){
		curImg.getAction(14).getFrameId(2).paintFrame(g, 
				Global.halfHUDW, Global.halfHUDH, 0, true, 1, 1);
		AllUI.font.drawString(g, StaticsVariables.curLan.useBuilding, curArea[1].centerX(),
				curArea[1].centerY(), 3, 
				0xFF03CBEA, 
				0xFF00FFFF, 
				28);
		float size=1.4f;
		float bodyScale=0.5f;
		g.setFilter(true);
		// When the grid has a frame colour id, the glow sprite is tinted with that colour; the
		// second draw uses an alpha pulsing between 0 and 0.5 (0.25 ± 0.25) while spinning with
		// AllTime.
		if(UI_WorldBattle_Map.allHGrids.get(key).kuangColorID>=0)
			g.setColor(AllUI.SELCOLOR2[UI_WorldBattle_Map.allHGrids.get(key).kuangColorID],0.8f);//设置颜色，及透明度
		if(UI_WorldBattle_Map.allHGrids.get(key).kuangColorID>=0)
		g.setColor(AllUI.SELCOLOR2[UI_WorldBattle_Map.allHGrids.get(key).kuangColorID],0.5f);//设置颜色，及透明度
		shipImg.getAction(32).getFrameId(0).paintFrame(g, 
				curArea[2].centerX(),curArea[2].centerY()-50, -StaticsVariables.AllTime%360, true, size,size);
		g.setAlpha(0.25f+MathUtils.sin(StaticsVariables.AllTime/4f)/4);
		shipImg.getAction(32).getFrameId(0).paintFrame(g, 
				curArea[2].centerX(),curArea[2].centerY()-50, -StaticsVariables.AllTime%360, true, size,size);
		g.setColor(0xffffffff);
		g.setFilter(false);
	
		CreateBuildingDialog.buildingImg.getAction(buildingID).getFrameId(0).paintFrame(g, 
				curArea[2].centerX(),curArea[2].centerY()-50, 0, true, bodyScale,bodyScale);
		
		InterstellarCover.legion.drawLegionLogo(g, 
				curArea[2].centerX()+30,
				curArea[2].centerY()-20, 
				0.3f, 0.3f, StaticsVariables.mylegion.icon, StaticsVariables.mylegion.iconColor, true);
		
		
		AllUI.font.drawString(g, StaticsVariables.mylegion.name, curArea[2].centerX(),
				curArea[2].centerY()+20, 3, 
				0xffffffff, 
				20);
		AllUI.font.drawString(g, WorldBattle_Building_Def.getName(buildingID), curArea[2].centerX(),
				curArea[2].centerY()+50, 3, 
				0xffffffff, 
				20);
		
		// Reset before summing so the total reflects only the current frame's selections.
		totalRepairMetal=0;
		if(teamShip!=null){
			for(int i=0;i<teamShip.teamships.size();i++){
				TeamShip.PerShip perShip = teamShip.teamships.get(i);
				
				// Slots with a negative tableID are skipped; ship i is drawn in area i+4, which
				// the release handler maps back with point-4.
				if(perShip.tableID>=0){
					curImg.getAction(19).getFrameId(perShip.is被选中?1:0).paintFrame(g, 
							curArea[i+4].centerX(),
							curArea[i+4].centerY(), 
							0,
							true, 1.5f,1.1f);
										
					shipImg.getAction(29).getFrameId(perShip.tableID).paintFrame(g, 
							curArea[i+4].centerX(),
							curArea[i+4].centerY(), 
							0,
							true, 0.4f,0.4f);
					
					float bar_W=133;
					// Slot health is stored scaled by 1e9, e.g. 500000000 becomes 0.5, which
					// halves the fill bar width and sets the bar colour.
					float bili = StaticsVariables.runtime.bili_世界争霸槽位[perShip.slotID]/1000000000f;
					float scaleX=0.4f;
					curImg.getAction(11).getFrameId(0).paintFrame(g, 
							curArea[i+4].centerX()-bar_W*scaleX/2+2,
							curArea[i+4].centerY()+20,
							0,
							true, scaleX,0.3f);
					AllUI.set修复条颜色(g, bili);
					curImg.getAction(11).getFrameId(1).paintFrame(g, 
							curArea[i+4].centerX()-bar_W*scaleX/2+2,
							curArea[i+4].centerY()+20,
							0,
							true, scaleX*bili,0.3f);
					g.setColor(1f, 1f, 1f, 1f);
					curImg.getAction(17).getFrameId(0).paintFrame(g, 
							curArea[i+4].centerX()-10,
							curArea[i+4].bottom(), 
							0,
							true, 0.4f,0.4f);
					// Every listed ship shows its cost, but only selected ones add to the total
					// charged.
					int requireMetal = requireMetal(perShip.tableID,bili);
					if(perShip.is被选中){
						totalRepairMetal+=requireMetal;
					}
					
					AllUI.font.drawString(g, ""+requireMetal, 
							curArea[i+4].centerX()+5,
							curArea[i+4].bottom(), 
							6, 
							0xffffffff, 12);
					
				}
			}
		}
		
		curImg.getAction(13).getFrameId(pressMenu==12?1:0).paintFrame(g, 
				curArea[12].centerX(),curArea[12].centerY(), 
				0, true, 0.9f,
				0.9f);
		AllUI.font.drawString(g, StaticsVariables.curLan.allSelect, curArea[12].centerX(),
				curArea[12].centerY(), 3, 
				0xffffffff, 
				20);
		
		// With nothing to pay the repair button is drawn with the disabled frame 2 and never shows
		// a pressed state.
		if(totalRepairMetal<=0){
			curImg.getAction(6).getFrameId(2).paintFrame(g, 
					curArea[13].centerX(),curArea[13].centerY(), 
					0, true, 1.5f,
					1.5f);
		}else{
			curImg.getAction(6).getFrameId(pressMenu==13?1:0).paintFrame(g, 
					curArea[13].centerX(),curArea[13].centerY(), 
					0, true, 1.5f,
					1.5f);
		}
		curImg.getAction(17).getFrameId(0).paintFrame(g, 
				curArea[13].centerX()-50,
				curArea[13].centerY(), 
				0,
				true, 0.6f,0.6f);
		
		int color=0xffffffff;
		// Total turns red when it exceeds the player's metal, matching the check that blocks the
		// repair.
		if(totalRepairMetal>StaticsVariables.savedata[0].userData.commonUser.metal) color=0xFFFF0000;
		AllUI.font.drawString(g, ""+totalRepairMetal, 
				curArea[13].centerX()-25,
				curArea[13].centerY(), 
				6, 
				color, 15);
		
		AllUI.font.drawString(g, StaticsVariables.curLan.repair, curArea[13].centerX()+30,
				curArea[13].centerY(), 3, 
				0xffffffff, 
				20);
		
	}
	
	private void draw攻击型建筑(Graphics g){
		curImg.getAction(14).getFrameId(1).paintFrame(g, 
				Global.halfHUDW, Global.halfHUDH, 0, true, 1, 1);
		AllUI.font.drawString(g, StaticsVariables.curLan.useBuilding, curArea[1].centerX(),
				curArea[1].centerY(), 3, 
				0xFF03CBEA, 
				0xFF00FFFF, 
				28);
		
		// Fits the building image to about 90% of a 98-pixel box, e.g. a 196-pixel-wide frame at
		// frameScaleX 1 gives 98/196*0.9 = 0.45.
		float scale = 98f/(CreateBuildingDialog.buildingImg.getAction(buildingID).getFrameId(0).frameScaleX*
				CreateBuildingDialog.buildingImg.getAction(buildingID).getFrameId(0).getRectangle().width
				)*.9f;
		CreateBuildingDialog.buildingImg.getAction(buildingID).getFrameId(0).paintFrame(g, 
				curArea[2].centerX(),curArea[2].centerY(), 0, true, scale,scale);
		AllUI.font.drawString(g, WorldBattle_Building_Def.getName(buildingID), curArea[2].centerX(),
				curArea[2].centerY()+60, 3, 
				0xffffffff, 
				20);
		if(Sta_Hegemony.isGridExist(key, UI_WorldBattle_Map.allHGrids)){
			HegemonyGrid hg = UI_WorldBattle_Map.allHGrids.get(key);
			if(hg.building!=null&&hg.building.buildData!=null){
				AllUI.font.drawString(g, hg.building.showRemainCDtime(), curArea[3].centerX(),
						curArea[3].centerY()-40, 3, 
						0xffffffff, 
						18);
			}
		}
		
		int ziSize=20;
		// English text gets a smaller font so the button labels fit.
		if(StaticsVariables.isEN()) ziSize=12;
		
		
		
		curImg.getAction(6).getFrameId(pressMenu==3?1:0).paintFrame(g, 
				curArea[3].centerX(),curArea[3].centerY(), 
				0, true, 1.4f,
				1.2f);
		int color00=0xffffffff;
		// Legion and personal buttons show the same cost but are coloured red separately, each
		// according to its own energy source.
		if(!is能量足够(buildingID,USETYPE_军团能量))color00=0xFFFF0000;
		AllUI.font.drawString(g, StaticsVariables.curLan.usejuntuan, 
				curArea[3].centerX(),
				curArea[3].centerY(), 
				10, 
				color00, ziSize);
		
		curImg.getAction(17).getFrameId(1).paintFrame(g, 
				curArea[3].centerX()+25,
				curArea[3].centerY(), 
				0,
				true, 0.7f,0.7f);
		
		AllUI.font.drawString(g, ""+WorldBattle_Building_Def.datas[buildingID].UseEnergy, 
				curArea[3].centerX()+45,
				curArea[3].centerY(), 
				6, 
				color00, 15);
		
		
		

		curImg.getAction(6).getFrameId(pressMenu==4?1:0).paintFrame(g, 
				curArea[4].centerX(),curArea[4].centerY(), 
				0, true, 1.4f,
				1.2f);
		int color01=0xffffffff;
		if(!is能量足够(buildingID,USETYPE_自己能量))color01=0xFFFF0000;
		AllUI.font.drawString(g, StaticsVariables.curLan.usegeren, 
				curArea[4].centerX(),
				curArea[4].centerY(), 
				10, 
				color01,ziSize);
		
		curImg.getAction(17).getFrameId(1).paintFrame(g, 
				curArea[4].centerX()+25,
				curArea[4].centerY(), 
				0,
				true, 0.7f,0.7f);
		
		AllUI.font.drawString(g, ""+WorldBattle_Building_Def.datas[buildingID].UseEnergy, 
				curArea[4].centerX()+45,
				curArea[4].centerY(), 
				6, 
				color01, 15);
		
		curImg.getAction(6).getFrameId(pressMenu==5?1:0).paintFrame(g, 
				curArea[5].centerX(),curArea[5].centerY(), 
				0, true, 1.2f,
				1.2f);
		AllUI.font.drawString(g, StaticsVariables.curLan.removeBuilding, 
				curArea[5].centerX(),
				curArea[5].centerY(), 
				3, 
				0xffffffff,ziSize);
		
		int ziSize2=18;
		if(StaticsVariables.isEN()) ziSize2=10;
		
		// Sets the size used by the multi-line detail text that follows.
		AllUI.font.setSize(ziSize2);
		AllUI.font.drawBorderedStringMulti(
				g, 
				WorldBattle_Building_Def.getDetail(buildingID), 
				curArea[6].x, 
				curArea[6].y+40, 
				6, 
				0xFF000000, 
				0xFFFFFFFF, 
				240);
		
		// UseAtkBili is a fraction shown as a percent, e.g. 0.15*1000/10 gives 15.0%.
		AllUI.font.drawString(g, StaticsVariables.curLan.baifenbishanghai+" : "+
				WorldBattle_Building_Def.datas[buildingID].UseAtkBili*1000f/10f+"%", 
				curArea[6].x,
				curArea[6].y+30+90, 
				6, 
				0xffffffff,18);
		AllUI.font.drawString(g, StaticsVariables.curLan.zhenshishanghai+" : "+
				WorldBattle_Building_Def.datas[buildingID].UseAtkHP, 
				curArea[6].x,
				curArea[6].y+30+120, 
				6, 
				0xffffffff,18);
		AllUI.font.drawString(g, StaticsVariables.curLan.cdTime+
				" : "+WorldBattle_Building_Def.datas[buildingID].AutoAtkCD+"min", 
				curArea[6].x,
				curArea[6].y+30+150, 
				6, 
				0xffffffff,18);
		
	}
	
	public void pressHUD(float x, float y, int pointer) {
		// Mode 1 of getPointNum records the press; release uses mode 2 and must hit the same area.
		pressMenu = AllUI.getPointNum(curArea, x, y, (byte) 1);
	}

	public void moveHUD(float x, float y, int pointer) {

	}

	public void releasedHUD(float x, float y, int pointer) {
		int point = AllUI.getPointNum(curArea, x, y, (byte) 2);
		// An action fires only when press and release land on the same area; pressMenu is cleared
		// afterwards so no button stays highlighted.
		if(point==pressMenu){
			switch(buildingID){
			case 0:
				use维修建筑(x,y,pointer,point);
				break;
			default:
				use攻击型建筑(x,y,pointer,point);
				break;
			}
		}
		pressMenu=-1;
	}

	private void use维修建筑(float x, float y, int pointer,int point){
		boolean result =false;
		// Area 0 closes, 12 selects every ship, 13 pays for repair, and 4 to 11 toggle single
		// ships.
		switch (point) {
		case 0:
			setNotShow();
			break;
		case 12:
			if(teamShip!=null){
				for(int i=0;i<teamShip.teamships.size();i++){
					TeamShip.PerShip perShip = teamShip.teamships.get(i);
					perShip.is被选中=true;
				}
			}
			break;
		case 13:
			// Checks run in order: not enough metal shows dialog -37, a building under
			// construction shows -41, and a zero total does nothing.
			if(totalRepairMetal>StaticsVariables.savedata[0].userData.commonUser.metal){
				StaticsVariables.setDialog((byte) -37);
			}else{
				//点击修复,则选中不同的团队,进行修复;
				//如果没有选中任何的战舰,则直接不处理;
				if(is正在建造(key, buildingID)){
					StaticsVariables.setDialog((byte) -41);
				}else if(totalRepairMetal>0){
					useBuilding(USETYPE_自己金属);
				}
			}
			
			break;
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
			//选中对应的战舰
			if(teamShip!=null){
				// Area 4 maps to ship 0; the bounds check stops the toggle when fewer ships exist
				// than ship areas.
				int index = point-4;
				result=(index>=0)&(index<teamShip.teamships.size());
				if(result){
					TeamShip.PerShip ps = teamShip.teamships.get(index);
					ps.is被选中=(!ps.is被选中);
				}
			}
			break;
		default:
			break;
		}
	}
	
	private void use攻击型建筑(float x, float y, int pointer,int point){
		switch (point) {
		case 0:
			setNotShow();
			break;
		case 3://军团能源
			// Checks run in order: energy (dialog -36), construction (-41), cooldown (-39);
			// curUseType is set only when all pass.
			if(!is能量足够(buildingID, USETYPE_军团能量)){
				StaticsVariables.setDialog((byte) -36);
			}else{
				if(is正在建造(key, buildingID)){
					StaticsVariables.setDialog((byte) -41);
				}else{
					if(!isCD完毕(key,buildingID)){
						StaticsVariables.setDialog((byte) -39);
					}else{
						curUseType=USETYPE_军团能量;
						useBuilding(curUseType);
					}
				}
			}
			
			break;
		case 4://自己能源
			// Same order of checks as the legion option, but against the player's own energy.
			if(!is能量足够(buildingID, USETYPE_自己能量)){
				StaticsVariables.setDialog((byte) -36);
			}else{
				if(is正在建造(key, buildingID)){
					StaticsVariables.setDialog((byte) -41);
				}else{
					if(!isCD完毕(key,buildingID)){
						StaticsVariables.setDialog((byte) -39);
					}else{
						curUseType=USETYPE_自己能量;
						useBuilding(curUseType);
					}
				}
			}
			
			
			
			break;
		case 5://移除建筑
			// Only raises dialog -34; nothing is removed in this method.
			StaticsVariables.setDialog((byte) -34);
			break;
		default:
			break;
		}
	}
	

	private void useBuilding(int userType){
		// Ids 0, 3 and 4 act at once on the grid where the current battle team's sprite stands,
		// while 1 and 2 switch the map into grid-selection mode so the player picks the target;
		// any other id does nothing, not even closing the panel.
		switch(buildingID){
		case 0:
			setNotShow();
			
			// Skipped when the current team has no sprite; the local key here is the sprite's
			// grid, not the field key of the grid that opened the panel.
			if(UI_WorldBattle_Map.hSprites[InterstellarCover.worldBattle_Map.curBattleTeam]!=null){
				int key = UI_WorldBattle_Map.hSprites[InterstellarCover.worldBattle_Map.curBattleTeam].key;
				float[] xy = Sta_Hegemony.setXY(key);
				InterstellarCover.worldBattle_Map.useBuilding(xy[0], xy[1], 0, 
						key,
						userType);
				
			}
			break;
		case 1:
		case 2:
			setNotShow();
			InterstellarCover.worldBattle_Map.setStatus_map(UI_WorldBattle_Map_Variable.STATUS_MAP_选择使用设施的格子);
			break;
		case 3:
		case 4:
			setNotShow();
			if(UI_WorldBattle_Map.hSprites[InterstellarCover.worldBattle_Map.curBattleTeam]!=null){
				int key = UI_WorldBattle_Map.hSprites[InterstellarCover.worldBattle_Map.curBattleTeam].key;
				float[] xy = Sta_Hegemony.setXY(key);
				InterstellarCover.worldBattle_Map.useBuilding(xy[0], xy[1], 0,
						key,
						userType);
				
			}
			break;
		}
	}
}
