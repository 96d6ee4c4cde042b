/*
 * A timed auto-attack for a building in the world battle: every AutoAtkCD*30 calls to run, it
 * spawns one bullet aimed at the hostile ship with the most HP. The bullet starts a fixed distance
 * out from the target, along the angle the battle controller reports between target and building.
 * The same countdown drives the HUD panel, whose fill bar tracks time and whose building icon
 * flashes for 120 calls after each shot. paintMyBuilding and paintEnemyBuilding draw that panel
 * mirrored, with the enemy version flipped through negative x scales and offsets.
 */
package com.ixrerel.role.hegemonygrid;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.def.Bullet_Def;
import com.brivavan.user.interstellar.def.WorldBattle_Building_Def;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.role.AllRole;
import com.ixrerel.role.bullet.Bullet_Building_BigLaser;
import com.ixrerel.role.bullet.Bullet_Building_BigNuclear;
import com.ixrerel.role.bullet.Bullet_Building_LittleLaser;
import com.ixrerel.role.bullet.Bullet_Building_LittleNuclear;
import com.ixrerel.role.ship.AllShip;
import com.ixrerel.ui.AllUI;

import java.util.ArrayList;

public class AppearBuildingBullet {
	/**
	 * maxTime is the countdown length in calls to run, and bullteType selects which bullet class
	 * is built.
	 */
	public int buildingID, camp, buildingKey, bullteType, maxTime;
	
	/**
	 * time_shan counts calls since the last shot; it starts at 999 so the icon does not flash
	 * before the first shot.
	 */
	public int time, time_shan=999;
	
	public AppearBuildingBullet(int buildingID, int bullteType,	int camp, int buildingKey) {
		super();
		
		this.buildingID = buildingID;
		this.bullteType = bullteType;
		this.camp = camp;
		this.buildingKey = buildingKey;
		
		maxTime=WorldBattle_Building_Def.datas[this.buildingID].AutoAtkCD*30;
		time=maxTime;
	}
	
	/**
	 * Returns {0, 3000} when no ship qualifies, and run treats that exact pair as the no-target
	 * case.
	 */
	public float[] getTargetXY(){
		int maxHp=0;
		
		float[] targetXY={0,3000f};
		
		ArrayList<AllShip> ships=AllRole.getHostileShips(camp);
		for(int i=0;i<ships.size();i++){
			AllShip s=ships.get(i);
			if(!s.isCanBeHurt(camp))	continue;
			
			// The strict comparison against a start of 0 skips ships with HP of 0 or less. On a
			// tie, the first ship in list order stays chosen.
			if(s.getHp()>maxHp){
				maxHp=s.getHp();
				targetXY[0]=s.getX();
				targetXY[1]=s.getY();
			}
		}
		return targetXY;
	}

	public void run(){
		time--;
		time_shan++;
		
		// The timer is reset and the flash restarted before the target check, so a tick with no
		// target still uses up the full cooldown.
		if(time<=0){
			time_shan=0;
			time=maxTime;
			
			float rota_目标到建筑=InterstellarCover.pvp_play.getRota_目标到建筑(buildingKey, StaticsVariables.myTeamKey_WB, StaticsVariables.enemyTeamKey_WB);
			
			float[] targetXY=getTargetXY();
			if(targetXY[0]==0&&targetXY[1]==3000f)	return;
			
			// The spawn point lies 5000 units from the target along the target-to-building angle.
			// The y term is subtracted, so positive angles move the point toward lower y.
			float bltX=targetXY[0]+5000*MathUtils.cosDeg(rota_目标到建筑);
			float bltY=targetXY[1]-5000*MathUtils.sinDeg(rota_目标到建筑);
			
			switch(bullteType){
			// Each bullet type code maps to its own bullet class, and a type with no case here
			// fires nothing. Damage comes from the building's AutoAtkHP.
			case 3500:
				Bullet_Building_LittleNuclear ba=new Bullet_Building_LittleNuclear(this.bullteType, null, null, null, bltX, bltY, 
						WorldBattle_Building_Def.datas[buildingID].AutoAtkHP, 
						InterstellarCover.pvp_play.getRota_建筑到目标(buildingKey, StaticsVariables.myTeamKey_WB, StaticsVariables.enemyTeamKey_WB), camp, 1);
				AllRole.addBullets(ba);
				break;
			case 3510:
				Bullet_Building_BigNuclear ba2=new Bullet_Building_BigNuclear(this.bullteType, null, null, null, bltX, bltY, 
						WorldBattle_Building_Def.datas[buildingID].AutoAtkHP, 
						InterstellarCover.pvp_play.getRota_建筑到目标(buildingKey, StaticsVariables.myTeamKey_WB, StaticsVariables.enemyTeamKey_WB), camp, 1);
				AllRole.addBullets(ba2);
				break;
			case 3520:
				// The two laser types start 13000 units away instead of 5000, and they also take
				// their lifetime from the bullet definition table.
				bltX=targetXY[0]+13000*MathUtils.cosDeg(rota_目标到建筑);
				bltY=targetXY[1]-13000*MathUtils.sinDeg(rota_目标到建筑);
				Bullet_Building_LittleLaser ba3=new Bullet_Building_LittleLaser(this.bullteType, null, null, null, bltX, bltY, 
						WorldBattle_Building_Def.datas[buildingID].AutoAtkHP, 
						InterstellarCover.pvp_play.getRota_建筑到目标(buildingKey, StaticsVariables.myTeamKey_WB, StaticsVariables.enemyTeamKey_WB), 
						0, 
						0, 
						camp,
						Bullet_Def.datas[Bullet_Def.getBulletID(bullteType)].DieTime,
						1, 20000);
				AllRole.addBullets(ba3);
				break;
			case 3530:
				bltX=targetXY[0]+13000*MathUtils.cosDeg(rota_目标到建筑);
				bltY=targetXY[1]-13000*MathUtils.sinDeg(rota_目标到建筑);
				Bullet_Building_BigLaser ba4=new Bullet_Building_BigLaser(this.bullteType, null, null, null, bltX, bltY, 
						WorldBattle_Building_Def.datas[buildingID].AutoAtkHP, 
						InterstellarCover.pvp_play.getRota_建筑到目标(buildingKey, StaticsVariables.myTeamKey_WB, StaticsVariables.enemyTeamKey_WB), 
						0, 
						0, 
						camp,
						Bullet_Def.datas[Bullet_Def.getBulletID(bullteType)].DieTime,
						1, 20000);
				AllRole.addBullets(ba4);
				break;
			}
		}
	}
	
	public void paintMyBuilding(Graphics g, final float XX, final float YY){
		final float scale=0.4f;
		
		final int widthCornerLR=InterstellarCover.pvp_play.curImgHUD.getAction(26).getFrameId(1).getRectangle().getIntWidth()/3;
		final int heightCornerTB=InterstellarCover.pvp_play.curImgHUD.getAction(26).getFrameId(1).getRectangle().getIntHeight()/3;
		float barWidth=200, barHeight=100;
		InterstellarCover.pvp_play.curImgHUD.getAction(26).getFrameId(1).paintNinePatch(
				g, 
				barWidth/2 + (XX-10), YY, 
				barWidth, 
				barHeight, 
				widthCornerLR, heightCornerTB);
		
		
		InterstellarCover.pvp_play.curImgHUD.getAction(28).getFrameId(0).paintFrame(
				g, 
				XX+57, YY+11, 
				0, 
				true, 
				0.5f, 
				0.6f);
		InterstellarCover.pvp_play.curImgHUD.getAction(28).getFrameId(1).paintFrame(
				g, 
				XX+57, YY+10, 
				0, 
				true, 
				0.5f*(1-(float)time/30/(float)30), 
				0.6f);
		InterstellarCover.pvp_play.curImgHUD.getAction(29).getFrameId(buildingID).paintFrame(
				g, 
				XX+12, YY+27, 
				0, 
				true, 
				scale, scale);
		
		// While time_shan is at most 120, the icon is drawn a second time with a sine-pulsed alpha
		// between 0 and 1. Filter and alpha are reset afterwards so later drawing is unaffected.
		if(time_shan<=120){
			g.setFilter(true);
			g.setAlpha(0.5f+MathUtils.sin(StaticsVariables.AllTime/4f)/2);
			InterstellarCover.pvp_play.curImgHUD.getAction(29).getFrameId(buildingID).paintFrame(
					g, 
					XX+12, YY+27, 
					0, 
					true, 
					scale, scale);
			g.setFilter(false);
			g.setAlpha(1);
		}
		
		AllUI.font.drawString(g, WorldBattle_Building_Def.getName(buildingID), XX+115, YY-17, 
				3, -1, 12);
	}
	
	public void paintEnemyBuilding(Graphics g, final float XX, final float YY){
		final float scale=0.4f;
		
		final int widthCornerLR=InterstellarCover.pvp_play.curImgHUD.getAction(26).getFrameId(1).getRectangle().getIntWidth()/3;
		final int heightCornerTB=InterstellarCover.pvp_play.curImgHUD.getAction(26).getFrameId(1).getRectangle().getIntHeight()/3;
		float barWidth=200, barHeight=100;
		// Mirrors paintMyBuilding: the panel extends left of XX, and the bar and icon use negative
		// x scales so they draw flipped.
		InterstellarCover.pvp_play.curImgHUD.getAction(26).getFrameId(1).paintNinePatch(
				g, 
				XX - barWidth/2 +10, YY, 
				barWidth, 
				barHeight, 
				widthCornerLR, heightCornerTB);
		
		
		InterstellarCover.pvp_play.curImgHUD.getAction(28).getFrameId(0).paintFrame(
				g, 
				XX-57, YY+11, 
				0, 
				true, 
				-0.5f, 
				0.6f);
		InterstellarCover.pvp_play.curImgHUD.getAction(28).getFrameId(1).paintFrame(
				g, 
				XX-57, YY+10, 
				0, 
				true, 
				-0.5f*(1-(float)time/30/(float)30), 
				0.6f);
		InterstellarCover.pvp_play.curImgHUD.getAction(29).getFrameId(buildingID).paintFrame(			//敌方建筑图片
				g, 
				XX-12, YY-30, 
				0, 
				true, 
				-scale, scale);
		
		if(time_shan<=120){
			g.setFilter(true);
			g.setAlpha(0.5f+MathUtils.sin(StaticsVariables.AllTime/4f)/2);
			InterstellarCover.pvp_play.curImgHUD.getAction(29).getFrameId(buildingID).paintFrame(		//敌方建筑图片
					g, 
					XX-12, YY-30, 
					0, 
					true, 
					-scale, scale);
			g.setFilter(false);
			g.setAlpha(1);
		}
		
		AllUI.font.drawString(g, WorldBattle_Building_Def.getName(buildingID), XX-115, YY-17, 
				3, -1, 12);
	}
}
