/*
 * Runs one PvE battle screen: each tick run() updates timers, camera zoom, spawning, input, every
 * role list and the physics world, and paint() and paintHUD() then draw the world layers and the
 * overlay. The role lists, camera values and flags inherited from UI_PlayEvent are shared by three
 * passes: runRole() updates objects, roleDead() prunes them, and the draw methods read them.
 * Camera zoom follows a small state machine: setAdaptiveStatus() picks a target zoom and a
 * per-tick step, and runCanAdaptive() moves StageApplicationAdapter.instance.targetPinchZoom
 * toward that target and switches states. Touch input on the HUD records a state for each pointer,
 * and that state drives the joystick, the main cannon, the skills and two-finger zoom; keyboard
 * keys are polled as well. Call init(), clearRole() and initData() before run(), because run()
 * dereferences the SightLock objects that clearRole() sets to null and initData() creates.
 */
package com.ixrerel.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Frame;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.def.Aerolite_Def;
import com.brivavan.user.interstellar.def.Enemy_Def;
import com.brivavan.user.interstellar.def.LvCondition_Def;
import com.brivavan.user.interstellar.def.LvMonster_Def;
import com.brivavan.user.interstellar.def.SpriteAppear_Def;
import com.ixrerel.button.GameRocker;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.role.Aerolite;
import com.ixrerel.role.AllRole;
import com.ixrerel.role.AllRoleVariable;
import com.ixrerel.role.AppearHP;
import com.ixrerel.role.BattleItem;
import com.ixrerel.role.Cable;
import com.ixrerel.role.Effect;
import com.ixrerel.role.Huohua;
import com.ixrerel.role.SightLock;
import com.ixrerel.role.Wreckage;
import com.ixrerel.role.WreckageFire;
import com.ixrerel.role.bullet.AllBullet;
import com.ixrerel.role.equipment.AllEquipment;
import com.ixrerel.role.plane.AllPlane;
import com.ixrerel.role.ship.AllShip;
import com.ixrerel.role.ship.AllShipBlood;
import com.ixrerel.role.ship.AllShipGetSet;
import com.ixrerel.role.skill.AllSkills;
import com.ixrerel.utils.GameMath;

import java.util.ArrayList;

public class UI_Play extends UI_PlayEvent {
	
	
	/**
	 * World size in units. init() divides the minimap size by these values, and drawLitMap() only
	 * plots ships within half of each (10000) of the camera on each axis.
	 */
	public final float bigMapX=20000, bigMapY=20000;//大地图尺寸
	/**
	 * Player spawn point, overwritten from the SpriteAppear_Def entry of the current mission in
	 * initMap() and addSprite().
	 */
	public float sprStartX=400, sprStartY=240;
	
	
	/**
	 * Spacing of the background grid lines built in addCable(); every line sits on a multiple of
	 * this value.
	 */
	public int cableDis=800;

	//屏幕手指状态
	public final static int FINGER_默认=0;
	public final static int FINGER_按下摇杆=1,FINGER_移动摇杆=2,FINGER_主炮攻击=3,FINGER_缩放指头=4;//第1根手指的按下状态
	/**
	 * State of each touch pointer, indexed by pointer and holding one of the FINGER_ values. Only
	 * pointers 0 and 1 are tracked, and the finger-state handlers ignore higher indices.
	 */
	public int[] finger=new int[2];

	//自适应屏幕
	public float pressFingerDis,moveFingerX1,moveFingerX2,moveFingerY1,moveFingerY2,pressFingerX1,pressFingerX2,pressFingerY1,pressFingerY2,targetAdaptiveSize,adaptiveSpeed,maxSpriteWeaponDis,spriteNear;
	/**
	 * Length in ticks of the current zoom transition, and ticks spent in it so far.
	 * setAdaptiveStatus() sets the length and resets the count; runCanAdaptive() counts up and
	 * ends the timed states 3 to 5 with the count.
	 */
	public int totalAdaptiveTime=45,adaptiveTime;
	/**
	 * Stays -1 until addSprite() first sets status 0; runCanAdaptive() does nothing while the
	 * value is negative.
	 */
	public byte adaptiveStatus=-1;
	/**0 -----非战斗，无友军<br>
	 * 1 -----战斗，无友军<br>
	 * 2 -----有友军<br>
	 * 3-----蓄力状态下0.5s<br>
	 * 4-----蓄力状态下0.5s<br>
	 * 5----释放状态1.5s*/
	  public final byte ADAPTIVESTATUS_非战斗无友军=0,ADAPTIVESTATUS_战斗无友军=1,ADAPTIVESTATUS_有友军=2,ADAPTIVESTATUS_主炮蓄力=3,ADAPTIVESTATUS_主炮蓄力不动=4,ADAPTIVESTATUS_主炮释放=5;

	//小地图尺寸
	public float litMap_W,litMap_H,midLitMapX,midLitMapY,litMapXRatio,litMapYRatio;
		

	
	public float playCutMusicVolume=1f;
	
	/**===========任务框===========*/
	public boolean is任务框大小=false;
	/**
	 * Ticks since the task box was enlarged. run任务框() counts it up and resets it to 0 on every
	 * tick the box is not enlarged.
	 */
	public int time任务框;
	public float cur任务框ScaleX=1f;
	public float cur任务框ScaleY=1f;
	public final float min任务框ScaleX=1f;
	public final float min任务框ScaleY=1f;
	/**
	 * With per-tick steps of 0.1 and 0.2 in run任务框(), both axes reach these maxima after 5 ticks.
	 */
	public final float max任务框ScaleX=1.5f;
	public final float max任务框ScaleY=2f;
	public final int time任务框Speed=5;

	
	
	/**  最近的敌方战舰的距离，没有敌舰时为0
	 * */
	public float nearEnemyDis(){
		// Starts from a large sentinel so that any ship found is closer. If the list is empty the
		// sentinel survives and becomes 0 below. Distances are measured from the camera position,
		// not from the player ship.
		float nearDis=999999;
		ArrayList<AllShip> enemyShips=AllRole.getShips(3);
		for (int i = 0; i < enemyShips.size(); i++) {
			AllShip es=enemyShips.get(i);
			if(GameMath.GetDistance(CameraX, CameraY, es.x, es.y)<nearDis)
				nearDis=(GameMath.GetDistance(CameraX, CameraY, es.x, es.y));
		}
		if(nearDis==999999)
			nearDis=0;
		return nearDis;
	}
	
	
	/**  最远的友军战舰的距离
	 * */
	public float farFriendDis(){
		// Only ships with camp 2 count; with none, 0 is returned.
		float farDis=0;
		ArrayList<AllShip> ps=AllRole.getShips(1);
		for(int i=0;i<ps.size();i+=1){
			AllShip ship=ps.get(i);
			if(ship.camp==2){
				if(GameMath.GetDistance(CameraX, CameraY, ship.x, ship.y)>farDis)
					farDis=(GameMath.GetDistance(CameraX, CameraY, ship.x, ship.y));
			}
		}
		return farDis;
	}
	
	
	
	/**  每次更改adaptiveStatus，就要调用此方法。
	 * */
	public void setAdaptiveStatus(byte adaptiveSta){
		// Acting only on a real change lets runCanAdaptive() call this on every loop pass without
		// restarting the transition each tick.
		if(adaptiveStatus!=adaptiveSta){
			adaptiveStatus=adaptiveSta;
			adaptiveTime=0;
			float nearDis;
			switch (adaptiveStatus) {
			case 0:
				totalAdaptiveTime=45;
				// The base zoom shrinks as spriteNear grows: spriteNear 200 gives 0.7 - 0.1 = 0.6.
				targetAdaptiveSize=(0.7f-spriteNear/2000);
				break;
			case 1:
				// Takes the larger of the nearest-enemy distance and the farthest camp-2 distance,
				// so the zoom is sized for the more distant of the two.
				if(nearEnemyDis()>farFriendDis())
					nearDis=nearEnemyDis();
				else
					nearDis=farFriendDis();
				
				// The base zoom is divided by (1 + range/800) and scaled by 1.1×range over the
				// chosen distance. Base 0.6, range 800 and distance 1760 give 0.6/2 × 880/1760 =
				// 0.15.
				targetAdaptiveSize=((0.7f-spriteNear/2000)/(1+maxSpriteWeaponDis/800))*(maxSpriteWeaponDis*1.1f)/nearDis;
				totalAdaptiveTime=45;
				break;
			case 2:
				if(nearEnemyDis()>farFriendDis())
					nearDis=nearEnemyDis();
				else
					nearDis=farFriendDis();
				totalAdaptiveTime=45;
				// Same as status 1, but the range divisor uses 400 and so zooms out further. Base
				// 0.6, range 800 and distance 1760 give 0.6/3 × 880/1760 = 0.1, which is clamped
				// to 0.12 below.
				targetAdaptiveSize=((0.7f-spriteNear/2000)/(1+maxSpriteWeaponDis/400))*(maxSpriteWeaponDis*1.1f)/nearDis;
				break;
			case 3:
				// Both charge states use a short 15-tick transition back to the base zoom.
				totalAdaptiveTime=15;
				targetAdaptiveSize=(0.7f-spriteNear/2000);
				break;
			case 4:
				totalAdaptiveTime=15;
				targetAdaptiveSize=(0.7f-spriteNear/2000);
				break;
			case 5:
				totalAdaptiveTime=45;
				// Release state: the base zoom over (1 + range/400), with no distance term. Base
				// 0.6 and range 800 give 0.2.
				targetAdaptiveSize=(0.7f-spriteNear/2000)/(1+maxSpriteWeaponDis/400);
				break;
			default:
				break;
			}
			// Clamp to the same 0.12 to 1 range that zoomByFinger() enforces.
			if(targetAdaptiveSize<0.12f)
				targetAdaptiveSize=0.12f;
			if(targetAdaptiveSize>1)
				targetAdaptiveSize=1;
			// The step is the gap divided by the transition length, so toTargetAdaptiveSize()
			// arrives in totalAdaptiveTime ticks. Going from 0.6 to 0.2 in 45 ticks gives about
			// 0.0089 per tick. If the zoom already equals the target, adaptiveSpeed keeps its
			// previous value.
			if(StageApplicationAdapter.instance.targetPinchZoom>targetAdaptiveSize)
				adaptiveSpeed=(StageApplicationAdapter.instance.targetPinchZoom-targetAdaptiveSize)/totalAdaptiveTime;
			else if(StageApplicationAdapter.instance.targetPinchZoom<targetAdaptiveSize)
				adaptiveSpeed=(targetAdaptiveSize-StageApplicationAdapter.instance.targetPinchZoom)/totalAdaptiveTime;
		}
	}
	
	
	/**
	 * PvE是否处于暂停状态。
	 * */
	public static boolean isPvEStop=false;
	
	/**
	 * Set once the first-battle tutorial prompt has been raised, so run() does not raise it again.
	 */
	public boolean isYifa=false;

	@Override
	public void init() {
		// The parent setup runs first. The HUD image and the areas read below are used by every
		// later HUD drawing and input method.
		super.init();

		
		setPvEStop(false);
		// curArea comes from frame 1 and curHUDArea from frame 0 of action 0, both placed around
		// the screen centre. In this class curHUDArea index 0 toggles pause, 13 opens the task box
		// and 11 and 14 start pinch zoom; 5, 6, 8 and 9 position the minimap, the timer and the
		// player info.
		curImg = new Playerr(Sys.spriteRoot + "UI_control",true, true,false);
		curArea = curImg.getAction(0).getFrameId(1).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
		curHUDArea= curImg.getAction(0).getFrameId(0).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
		// The minimap drawing size is area 5 shrunk by 4 px. The ratios convert world distance
		// into minimap pixels: a 116 px wide area gives 116/20000 = 0.0058 px per unit.
		litMap_W=curHUDArea[5].getIntWidth()-4;
		litMap_H=curHUDArea[5].getIntHeight()-4;
		midLitMapX=curHUDArea[5].centerX();
		midLitMapY=curHUDArea[5].centerY();
		litMapXRatio=litMap_W/bigMapX;
		litMapYRatio=litMap_H/bigMapY;
		
		// Re-arms the one-time tutorial prompt checked in run().
		isYifa=false;
	}
	
	/**
	 * Tears down a battle. Each object gets clear() while it is still in its list, then
	 * initWorld() runs, then the lists are emptied. Both SightLock fields are left null, so
	 * initData() must run before run() is called again.
	 */
	public void clearRole(){
		sightLock_被锁定的敌方战舰=null;
		sightLock_被选中的玩家战舰=null;



		for(int i=0;i<ships.size();i+=1)
			ships.get(i).clear();
		for(int i=0;i<enemyShips.size();i+=1)
			enemyShips.get(i).clear();
		for(int i=0;i<huohuas.size();i+=1)
			huohuas.get(i).clear();
		for(int i=0;i<equips.size();i+=1)
			equips.get(i).clear();
		for(int i=0;i<bullets.size();i+=1)
			bullets.get(i).clear();
		for(int i=0;i<enemyBullets.size();i+=1)
			enemyBullets.get(i).clear();
		for(int i=0;i<planes.size();i+=1)
			planes.get(i).clear();
		for(int i=0;i<enemyPlanes.size();i+=1)
			enemyPlanes.get(i).clear();
		for(int i=0;i<skills.size();i+=1)
			skills.get(i).clear();
		for(int i=0;i<effects.size();i+=1)
			effects.get(i).clear();
		for(int i=0;i<aerolites.size();i+=1)
			aerolites.get(i).clear();
		settleRewards.rewards.clear();

		initWorld();
		
		cables.clear();
		ships.clear();
		enemyShips.clear();
		allShips.clear();
		ships_未上阵.clear();
		huohuas.clear();
		equips.clear();
		bullets.clear();
		enemyBullets.clear();
		planes.clear();
		enemyPlanes.clear();
		skills.clear();
		effects.clear();
		appearHP.clear();
		aerolites.clear();
		// Each smoke slot is nulled and the array dropped; runRole() and drawAllPlaneSmoke() skip
		// a null array.
		if(planeSmokes!=null){
			for(int i=0;i<planeSmokes.length;i+=1){
				if(planeSmokes[i]!=null)
					planeSmokes[i]=null;
			}
			planeSmokes=null;	
		}

		chubinglist.clear();
		
		battleItems.clear();
		afterBattleItems.clear();
		
		wreckages.clear();
		WreckageFires.clear();
		shipBloods.clear();
	}
	
	/**
	 * Resets per-battle counters and flags, starts the first wave through nextWave() and loads
	 * enemy data. run() dereferences the SightLock objects created at the end on every tick.
	 */
	public void initData(){
		waveNO=0;
		endLessWavetime=0;
		isNewWaveRecord=false;
		nextWave();
		initPlayGameTime();
		
		deadEnemyNum=0;
		isUseSkill=false;
		isUseCannon=false;
		curGetMoney.setValue(0);
		curGetGem.setValue(0);
		
		addEnemyTime=0;
		
		isWinOrLose=0;
		isSendSettle=false;
		finishTime=0;
		getCrystalNum=0;
		// isEnemyDead, isPartnerDead and enemyDeadXY are walked with the length of isEnemyDead, so
		// the other two arrays must be at least that long.
		for (int i = 0; i < isEnemyDead.length; i++) {
			isEnemyDead[i]=false;
			isPartnerDead[i]=false;
			enemyDeadXY[i][0]=0;
			enemyDeadXY[i][1]=0;
		}
		for (int i = 0; i < isTypeEnemyDead.length; i++) {
			isTypeEnemyDead[i]=0;
		}
		
		convoySuccessNum=0;
		convoyFailedNum=0;
		scaleFinishZi=0;
		
		is任务框大小=false;
		for (int i = 0; i < settleRewards.missionStar.length; i++) {
			settleRewards.missionStar[i]=false;
		}
		
		InterstellarCover.skill.initActiveSkill_3();
		Enemy_Def.load();
		sightLock_被锁定的敌方战舰=new SightLock((byte) 1);
		sightLock_被选中的玩家战舰=new SightLock((byte) 2);
	}
	
	/**
	 * Missions with TimerNum <= 0 count up from 2. Other missions count down from TimerNum*30
	 * ticks: TimerNum 120 gives 3600, which drawGameTimeAndTaskAndStop() shows as 02:00.
	 */
	public void initPlayGameTime(){
		if(SpriteAppear_Def.datas[curMission].TimerNum<=0)
			playGameTime=2;
		else{
			limitTime=SpriteAppear_Def.datas[curMission].TimerNum*30;
			playGameTime=limitTime;
		}
		playGameTime2=0;
	}
	
	public void initScript(){
		// LvMonster_Def is loaded only once, while LvCondition_Def is reloaded on every call.
		if(LvMonster_Def.datas==null)
			LvMonster_Def.load();
		LvCondition_Def.load();
	}
	
	public void initMap(){
		// The limit rectangle is sized for the smallest zoom of 0.12 (an 800-wide screen gives
		// 6666 units), but limiting is switched off first.
		StageApplicationAdapter.instance.setEnableLimitRect(false);
		StageApplicationAdapter.instance.setLimitRect(0, 0, (int)(Global.scrWidth/0.12f), (int)(Global.scrHeight /0.12f));
		StageApplicationAdapter.instance.setCameraPos(0, 0);
		
		sprStartX=SpriteAppear_Def.datas[curMission].PlayerX;
		sprStartY=SpriteAppear_Def.datas[curMission].PlayerY;
		// The camera starts on the player spawn, so distance checks in the first ticks measure
		// from there.
		CameraX=sprStartX;
		CameraY=sprStartY;
		
	}
	
	public void initBGstar(){
		
	
		// Definition 0 gets nine aerolites tiled 3×3 at offsets of -1, 0 and +1 HUD sizes; each
		// spans one HUD width and height and gets 1 and 0.987 as its last arguments. Every other
		// definition index calls Aerolite.firstAddTypeAerolite(j) for j from -10 to 9.
		for (int i = 0; i < Aerolite_Def.datas.length; i++) {
			if(i==0){
				for (int j = 0; j < 9; j++) {
				aerolites.add(new Aerolite(i, Aerolite_Def.datas[i].Type,0-Global.HUDWidth+Global.HUDWidth*(j%3),0-Global.HUDHeight+Global.HUDHeight*(j/3),
						0-Global.HUDWidth+Global.HUDWidth*(j%3)+Global.HUDWidth,0-Global.HUDHeight+Global.HUDHeight*(j/3)+Global.HUDHeight,1,0.987f));
				}
			}
			else{
				for (int j = -10; j < 10; j++)
					Aerolite.firstAddTypeAerolite(j);
			}

		}
		
	}
	
	/**
	 * Static so code outside an instance can pause. Stopping pauses all cut music; resuming does
	 * not restart it here.
	 */
	public static void setPvEStop(boolean ispvestop){
		isPvEStop=ispvestop;
		
			if(isPvEStop){
			sound.pauseAllCutMusic();
			}
			
	}
	
	@Override
	public void run(){
		pressSideByJoyStick();//此方法不需要屏蔽在UI暂停状态下调用
		// Everything below is skipped while paused, while InterstellarCover.isCircle() is true or
		// while a higher dialog is open, so timers, zoom and roles all freeze.
		if(isPvEStop||InterstellarCover.isCircle()||InterstellarCover.instance.isHigherDialog())
			return;
		//第一次进入游戏，弹出第一个引导框。
		if(uiTime==10&&!isYifa&&savedata[0].teachData.getTeach_PvePlay_step()==0){
			isYifa=true;
			InterstellarCover.teach.setPvePlayStep((short) 2900);
			UI_Play.setPvEStop(true);
		}
		
		// roleDead() runs after runRole(), so objects flagged for removal during their own run()
		// are gone before the next paint. Physics steps last, using the frame's delta time.
		super.run();
		runRedarSound();
		runGameTime();
		runAdjustScreen();
		runCanAdaptive();
		addSprite();
		addCable();
		runCondition();
		runFinishTime();
		runChubing();
		runFinger();
		run任务框();
		runRole();
		sightLock_被锁定的敌方战舰.run();
		runCD();
		roleDead();
		runShortcuts();
		world.step(Gdx.app.getGraphics().getDeltaTime(), 3, 3);
	
	}
	

	/**
	 * True when any living ship from AllRole.getShips(3) with job 3 lies within 2000 of the
	 * camera.
	 */
	public boolean is2000内有BOSS(){
		ArrayList<AllShip> enemyShips=AllRole.getShips(3);
		for(int i=0;i<enemyShips.size();i+=1){
			AllShip eship=enemyShips.get(i);
			if(eship.curStatus!=AllRoleVariable.STA_死亡){
				if(eship.job==3){
					if(GameMath.bInCircle(eship.x, eship.y, CameraX, CameraY, 2000))
						return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Returns false as soon as a living job-3 ship is within 2000. It is true only when some other
	 * living ship is near and no job-3 ship is.
	 */
	public boolean is2000内有小怪(){
		ArrayList<AllShip> enemyShips=AllRole.getShips(3);
		for(int i=0;i<enemyShips.size();i+=1){
			AllShip eship=enemyShips.get(i);
			if(eship.curStatus!=AllRoleVariable.STA_死亡){
				if(eship.job==3){
					if(GameMath.bInCircle(eship.x, eship.y, CameraX, CameraY, 2000))
						return false;
				}
			}
		}
		
		for(int i=0;i<enemyShips.size();i+=1){
			AllShip eship=enemyShips.get(i);
			if(eship.curStatus!=AllRoleVariable.STA_死亡){
				if(eship.job!=3){
					if(GameMath.bInCircle(eship.x, eship.y, CameraX, CameraY, 2000))
						return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * True when no living ship from AllRole.getShips(3) is within 2000 of the camera, including
	 * when the list is empty.
	 */
	public boolean is2000内没有敌人(){
		ArrayList<AllShip> enemyShips=AllRole.getShips(3);
		for(int i=0;i<enemyShips.size();i+=1){
			AllShip eship=enemyShips.get(i);
			if(eship.curStatus!=AllRoleVariable.STA_死亡){
				if(GameMath.bInCircle(eship.x, eship.y, CameraX, CameraY, 2000))
					return false;
			}
		}
		return true;
	}
	
	/**
	 * For each living camp-1 ship at 30% hp or more, beeps every 60 ticks (AllTime%60==10) when no
	 * enemy is within 2000. Below 30% the period is hp percent + 30, so 20% hp beeps every 50
	 * ticks and 0% every 30, faster as hp drops.
	 */
	private void runRedarSound(){
		
		ArrayList<AllShip> ships=AllRole.getShips(1);
		for (int i = 0; i < ships.size(); i++) {
			AllShip ss=ships.get(i);
			if(ss.camp==1&&ss.curStatus!=AllRoleVariable.STA_死亡)
				
					if((float)ss.getHp()/(float)ss.hp_max>=0.3f){
						if(AllTime%60==10&&is2000内没有敌人())
							sound.playSound(SOUND_雷达声音无敌人);
					}else{
						int time=(int) ((float)ss.getHp()/(float)ss.hp_max*100)+30;
								if(AllTime%time==10)
							sound.playSound(SOUND_雷达声音BOSS);
					}
			
				
		}
		
				
	}
	
	/**
	 * Counts up for untimed missions and down for timed ones, floored at 0. playGameTime2 always
	 * counts up and drives the fade in drawTask1().
	 */
	private void runGameTime(){
		if(SpriteAppear_Def.datas[curMission].TimerNum<=0)
			++playGameTime;
		else{
			--playGameTime;
		}
		if(playGameTime<=0)
			playGameTime=0;
		++playGameTime2;
	}
	
	/**
	 * True for the five effect type values listed. runCanAdaptive() checks camp-1 effects with it
	 * to enter the charge zoom states.
	 */
	public boolean is主炮炮口蓄力特效(int TYPE){
		return (TYPE==62||TYPE==65||TYPE==63||TYPE==64||TYPE==61);
	}
	
	
	/**
	 * Does nothing until isCanAdaptive is set and addSprite() has moved adaptiveStatus off -1.
	 * Within a case, later checks override earlier ones in the same tick because each matching
	 * setAdaptiveStatus() call replaces the state. A charge effect therefore wins over friendly
	 * ships, and friendly ships win over nearby enemies.
	 */
	public void runCanAdaptive(){
		if(!isCanAdaptive)
			return;
		if(adaptiveStatus>=0){
			++adaptiveTime;
			switch (adaptiveStatus) {
			case 0:  //0 -----非战斗
				
				toTargetAdaptiveSize();
				ArrayList<AllShip> es=AllRole.getShips(3);
				for (int i = 0; i < es.size(); i++) {
					AllShip ss=es.get(i);
					// Entering combat uses 1.2×range while leaving it in status 1 uses 1.1×range,
					// so a ship near the edge does not flip the state every tick.
					if(GameMath.bInCircle(CameraX, CameraY, ss.x, ss.y, maxSpriteWeaponDis*1.2f))
					setAdaptiveStatus(ADAPTIVESTATUS_战斗无友军);
				}
				ArrayList<AllShip> fs=AllRole.getShips(2);
				for (int i = 0; i < fs.size(); i++) {
					AllShip ss=fs.get(i);
					if(ss.camp==2)
					setAdaptiveStatus(ADAPTIVESTATUS_有友军);
				}

				for (int i = 0; i < effects.size(); i++) {
					Effect e=effects.get(i);
					if(e.camp==1&&is主炮炮口蓄力特效(e.type_小))
						setAdaptiveStatus(ADAPTIVESTATUS_主炮蓄力);
				}
				
				break;
			
			case 1: //1 -----战斗
				
				toTargetAdaptiveSize();
				boolean isNoEnemyShip=true;
				ArrayList<AllShip> es1=AllRole.getShips(3);
				for (int i = 0; i < es1.size(); i++) {
					AllShip s=es1.get(i);
					if(GameMath.bInCircle(CameraX, CameraY, s.x, s.y, maxSpriteWeaponDis*1.1f))
					isNoEnemyShip=false;
				}
				if(isNoEnemyShip)
					setAdaptiveStatus(ADAPTIVESTATUS_非战斗无友军);
				
				ArrayList<AllShip> fs1=AllRole.getShips(2);
				for (int i = 0; i < fs1.size(); i++) {
					AllShip ss=fs1.get(i);
					if(ss.camp==2)
						setAdaptiveStatus(ADAPTIVESTATUS_有友军);
				}
				
				for (int i = 0; i < effects.size(); i++) {
					Effect e=effects.get(i);
					if(e.camp==1&&is主炮炮口蓄力特效(e.type_小))
						setAdaptiveStatus(ADAPTIVESTATUS_主炮蓄力);
				}
				
				break;
			
			case 2: //2 -----有友军
				
				// Unlike the other states, the target is recomputed every tick from the farthest
				// ship in getShips(2) whose camp is not 1. The step size stays the one
				// setAdaptiveStatus() computed on entry.
				float farDis=0;
				ArrayList<AllShip> ps=AllRole.getShips(2);
				for(int i=0;i<ps.size();i+=1){
					AllShip ship=ps.get(i);
					if(ship.camp!=1){
						if(GameMath.GetDistance(CameraX, CameraY, ship.x, ship.y)>farDis)
							farDis=(GameMath.GetDistance(CameraX, CameraY, ship.x, ship.y));
					}
				}
				targetAdaptiveSize=((0.7f-spriteNear/2000)/(1+maxSpriteWeaponDis/400))*(maxSpriteWeaponDis*1.1f)/farDis;
				if(targetAdaptiveSize<0.12f)
					targetAdaptiveSize=0.12f;
				if(targetAdaptiveSize>1)
					targetAdaptiveSize=1;
				toTargetAdaptiveSize();
				
				
				boolean isHaveFriendlyShip=false;
				for (int i = 0; i < ps.size(); i++) {
					AllShip fs3=ps.get(i);
					if(fs3.camp==2)
						isHaveFriendlyShip=true;
				}
				if(!isHaveFriendlyShip)
					setAdaptiveStatus(ADAPTIVESTATUS_战斗无友军);
				for (int i = 0; i < effects.size(); i++) {
					Effect e=effects.get(i);
					if(e.camp==1&&is主炮炮口蓄力特效(e.type_小))
						setAdaptiveStatus(ADAPTIVESTATUS_主炮蓄力);
				}
				
				break;

			case 3://蓄力状态下0.5s


				
				toTargetAdaptiveSize();

				// Timed chain: status 3 lasts 15 ticks, then status 4 lasts 15, then status 5
				// lasts 45, and the machine then returns to status 1 whatever ships are around.
				if(adaptiveTime>=totalAdaptiveTime)
					setAdaptiveStatus(ADAPTIVESTATUS_主炮蓄力不动);

				break;
			case 4: //4 -----蓄力状态下0.5s
				
				
				
				toTargetAdaptiveSize();
				
				if(adaptiveTime>=totalAdaptiveTime)
					setAdaptiveStatus(ADAPTIVESTATUS_主炮释放);
				
				
				break;
			case 5: //5----释放状态1.5s
				
				
				
				toTargetAdaptiveSize();
				
				if(adaptiveTime>=totalAdaptiveTime)
					setAdaptiveStatus(ADAPTIVESTATUS_战斗无友军);
				
				
				break;
			default:
				break;
			}	
		}
	}
	
	/**
	 * Moves targetPinchZoom one adaptiveSpeed step toward targetAdaptiveSize and snaps to the
	 * target when a step would overshoot, so it settles exactly on it.
	 */
	public void toTargetAdaptiveSize(){
		if(StageApplicationAdapter.instance.targetPinchZoom>targetAdaptiveSize){
			StageApplicationAdapter.instance.targetPinchZoom-=adaptiveSpeed;
			if(StageApplicationAdapter.instance.targetPinchZoom<=targetAdaptiveSize)
				StageApplicationAdapter.instance.targetPinchZoom=targetAdaptiveSize;
		}
		else if(StageApplicationAdapter.instance.targetPinchZoom<targetAdaptiveSize){
			StageApplicationAdapter.instance.targetPinchZoom+=adaptiveSpeed;
			if(StageApplicationAdapter.instance.targetPinchZoom>=targetAdaptiveSize)
				StageApplicationAdapter.instance.targetPinchZoom=targetAdaptiveSize;
		}
	}
	
	
	/**
	 * The camera follows each camp-1 ship's position, heading and speeds through adjustScreen()
	 * with factor 0.1.
	 */
	private void runAdjustScreen(){
		ArrayList<AllShip> ships=AllRole.getShips(1);
		for (int i = 0; i < ships.size(); i++) {
			AllShip s=ships.get(i);
			if(s.camp==1)
				adjustScreen(s.x, s.y, s.rota, 0.1f, s.speed,s.rotaSpeed);
		}
	}
	
	/**
	 * Spawns the player ship on the first ui tick if none exists, using the ship type stored in
	 * the saved PvE battle slot.
	 */
	private void addSprite(){
		if(uiTime==1&&getSprite()==null){
			
		sprStartX=SpriteAppear_Def.datas[curMission].PlayerX;
		sprStartY=SpriteAppear_Def.datas[curMission].PlayerY;
			int type=savedata[0].shipSlotData[savedata[0].userData.getPveBattleSlot()].getType();
			AllShipGetSet.addShip(1, type, sprStartX, sprStartY, 0, savedata[0].userData.getPveBattleSlot());
			
			// The spriteNear==0 check makes this run once. It records the ship's nearDistance and
			// its longest weapon attackRange, which feed every zoom formula in
			// setAdaptiveStatus(), and then starts the zoom state machine at status 0.
			if(spriteNear==0){
				ArrayList<AllShip> ships=AllRole.getShips(1);
				for (int i = 0; i < ships.size(); i++) {
					AllShip s=ships.get(i);
					if(s.camp==1){
						spriteNear=s.nearDistance;
						for (int j = 0; j < s.weapons.length; j++) {
							if(s.weapons[j]!=null)
								if(s.weapons[j].attackRange>maxSpriteWeaponDis)
									maxSpriteWeaponDis=s.weapons[j].attackRange;
						}
						setAdaptiveStatus(ADAPTIVESTATUS_非战斗无友军);
					}
				}
			}
			
			
		}
	}

	/**
	 * Vertical lines (type 0) are matched by x alone and horizontal lines (type 1) by y alone; the
	 * other coordinate is ignored.
	 */
	public boolean isExistCable(byte TYPE,float X,float Y){
		for (int i = 0; i < cables.size(); i++) {
			Cable cable=cables.get(i);
			if(cable.type==TYPE){
				if((TYPE==0&&cable.x==X)||(TYPE==1&&cable.y==Y))
					return true;
			}
		}
		return false;
	}
	
	/**
	 * Makes sure grid lines cover the visible width and height plus one cableDis margin on each
	 * side. Integer division truncates toward zero: with cableDis 800, CameraX 1000 and
	 * realScrWidth 1600, start = (-600/800)*800 = 0 and end = (2600/800)*800 = 2400, giving lines
	 * at 0, 800, 1600 and 2400.
	 */
	private void addCable(){

		int start=0;
		int end=0;
		
		start=((int)(CameraX-realScrWidth/2-cableDis)/cableDis)*cableDis;
		end=((int)(CameraX+realScrWidth/2+cableDis)/cableDis)*cableDis;
		for (int i = start; i <= end; i+=cableDis) {
			// New lines are created at the camera's current other coordinate; existing lines are
			// not moved here.
			if(!isExistCable((byte) 0, i, CameraY))
			cables.add(new Cable((byte) 0, i,CameraY));
		}	
		
		start=((int)(CameraY-realScrHeight/2-cableDis)/cableDis)*cableDis;
		end=((int)(CameraY+realScrHeight/2+cableDis)/cableDis)*cableDis;
		for (int i = start; i <= end; i+=cableDis) {
			if(!isExistCable((byte) 1, CameraX, i))
			cables.add(new Cable((byte) 1,CameraX,i));
		}
		
	
	}
	
	
	/**
	 * Cannon attack is switched on while any pointer is in the FINGER_主炮攻击 state or the keyboard
	 * cannon flag is set, and switched off on every other tick.
	 */
	public void runFinger(){
		if(isHaveFingerStatus(FINGER_主炮攻击)||KeyboardAtk[0])
			startCannonAtk();
		else
			stopCannonAtk();
	}

	/**任务框放大与缩回*/
	private void run任务框(){
		// Growing and shrinking use the same steps, so both directions take 5 ticks.
		float speed任务框ScaleX=0.1f;
		float speed任务框ScaleY=0.2f;
		
		// The box stays enlarged until the counter reaches 60 ticks after ReleasedHUD() opened it,
		// then shrinks back to scale 1.
		++time任务框;
		if(is任务框大小){

			cur任务框ScaleX+=speed任务框ScaleX;
			cur任务框ScaleY+=speed任务框ScaleY;
			
			if(cur任务框ScaleX>=max任务框ScaleX)
				cur任务框ScaleX=max任务框ScaleX;
			if(cur任务框ScaleY>=max任务框ScaleY)
				cur任务框ScaleY=max任务框ScaleY;
			if(time任务框>=60){
				is任务框大小=false;
			}
		}else{
			time任务框=0;
			cur任务框ScaleX-=speed任务框ScaleX;
			cur任务框ScaleY-=speed任务框ScaleY;
			if(cur任务框ScaleX<=1)
				cur任务框ScaleX=1;
			if(cur任务框ScaleY<=1)
				cur任务框ScaleY=1;
		}
	}
	
	/**
	 * Runs every live object once per tick in a fixed order. isBeSightNum is reset for every plane
	 * first, so any counting done during this tick starts from zero.
	 */
	private void runRole() {

		for (int i = 0; i < planes.size(); i++) {
			planes.get(i).isBeSightNum=0;
		}
		for (int i = 0; i < enemyPlanes.size(); i++) {
			enemyPlanes.get(i).isBeSightNum=0;
		}
		for (int i = 0; i < cables.size(); i++) {
			Cable cable=cables.get(i);
			cable.run();
		}

		for (int i = 0; i < wreckages.size(); i++) {
			Wreckage wre=wreckages.get(i);
			wre.run();
		}
		for (int i = 0; i < WreckageFires.size(); i++) {
			WreckageFire wf=WreckageFires.get(i);
			wf.run();
		}

		for (int i = 0; i < ships.size(); i++) {
			AllShip ship=ships.get(i);
			ship.run();
		}

		for (int i = 0; i < enemyShips.size(); i++) {
			AllShip ship=enemyShips.get(i);
			ship.run();
		}

		for (int i = 0; i < huohuas.size(); i++) {
			Huohua hh=huohuas.get(i);
			hh.run();
		}	

		for (int i = 0; i < shipBloods.size(); i++) {
			AllShipBlood sb=shipBloods.get(i);
			sb.run();
		}

		for (int i = 0; i < equips.size(); i++) {
			AllEquipment e=equips.get(i);
			e.run();
		}

		for (int i = 0; i < planes.size(); i++) {
			AllPlane plane=planes.get(i);
			plane.run();
		}

		for (int i = 0; i < enemyPlanes.size(); i++) {
			AllPlane ep=enemyPlanes.get(i);
			ep.run();
		}

		for (int i = 0; i < bullets.size(); i++) {
			AllBullet bullet=bullets.get(i);
			bullet.run();
		}
		for (int i = 0; i < enemyBullets.size(); i++) {
			AllBullet bullet=enemyBullets.get(i);
			bullet.run();
		}

		for (int i = 0; i < skills.size(); i++) {
			AllSkills skill=skills.get(i);
			skill.run();
		}

		for (int i = 0; i < appearHP.size(); i++) {
			AppearHP hp=appearHP.get(i);
			hp.run();
		}

		for (int i = 0; i < aerolites.size(); i++) {
			Aerolite aerolite=aerolites.get(i);
			aerolite.run();
		}
		// Only smoke slots that are non-null and in use are run.
		if(planeSmokes!=null){
			for(int i=0;i<planeSmokes.length;i+=1){
				if(planeSmokes[i]!=null){
					if(planeSmokes[i].isUse())
						planeSmokes[i].run();
				}
			}
		}
		

		for (int i = 0; i < battleItems.size(); i++) {
			BattleItem bi=battleItems.get(i);
			bi.run();
		}
		
		for (int i = 0; i < effects.size(); i++) {
			Effect effect=effects.get(i);
			effect.run();
		}
	}
	//轮循一遍所有的角色，判断是否要删除
	private void roleDead() {


		// Forward loops remove with i--, so the element that shifts into slot i is checked next.
		for (int i = 0; i < cables.size(); i++) {
			Cable cable=cables.get(i);
			if (cable.isRemove())
				cables.remove(i--);
		}
		
		for (int i = 0; i < wreckages.size(); i++) {
			Wreckage wre=wreckages.get(i);

			if (wre.isRemove()) {
				wreckages.remove(i--);
			}
		}
		for (int i = 0; i < WreckageFires.size(); i++) {
			WreckageFire wf=WreckageFires.get(i);

			if (wf.isRemove()) {
				WreckageFires.remove(i--);
			}
		}

		// The break removes at most one ship per list per tick. The ship is also dropped from
		// allShips, which is what drawAllShip() and drawLitMap() read.
		for (int i = 0; i < ships.size(); i++) {
			AllShip ship=ships.get(i);

			if (ship.isRemove()) {
				ship.clear();
				ships.remove(i);
				allShips.remove(ship);
				break;
			}
		}

		for (int i = 0; i < enemyShips.size(); i++) {
			AllShip ship=enemyShips.get(i);

			if (ship.isRemove()) {
				ship.clear();
				enemyShips.remove(i);
				allShips.remove(ship);
				break;
			}
		}

		// A spark object is dropped once it has no ship.
		for (int i = 0; i < huohuas.size(); i++) {
			Huohua hh=huohuas.get(i);
			if(hh.getCurShip()==null)
				huohuas.remove(i--);
		}		
		
		for (int i = 0; i < shipBloods.size(); i++) {
			AllShipBlood shipblood=shipBloods.get(i);
			// Null entries are removed as well.
			if (shipblood==null||(shipblood!=null&&shipblood.isRemove)) {
				shipBloods.remove(i--);
			}
		}
		
		// Backward loops can remove by index without adjusting the counter.
		for (int j = equips.size() - 1; j >= 0; j--) {
			AllEquipment equip = equips.get(j);
			if (equip.isRemove()) {
				equip.clear();
				equips.remove(j);
			}

		}
		
		// A plane leaves when its hp reaches 0 or it is flagged; the break limits removal to one
		// plane per list per tick.
		for (int i = planes.size() - 1; i >= 0; i--) {
			AllPlane plane = planes.get(i);
			if (plane.getHp() <= 0 || plane.isRemove) {
				plane.clear();
				planes.remove(i);
				break;
			}
		}
		
		for (int i = enemyPlanes.size() - 1; i >= 0; i--) {
			AllPlane ep = enemyPlanes.get(i);
			if (ep.getHp() <= 0 || ep.isRemove) {
				ep.clear();
				enemyPlanes.remove(i);
				break;
			}
		}

		for (int i = bullets.size() - 1; i >= 0; i--) {
			AllBullet bullet = bullets.get(i);
			if (bullet.getHp() <= 0 || bullet.isRemove) {
				bullet.clear();
				bullets.remove(i);
			}

		}
		for (int i = enemyBullets.size() - 1; i >= 0; i--) {
			AllBullet bullet = enemyBullets.get(i);
			if (bullet.getHp() <= 0 || bullet.isRemove) {
				bullet.clear();
				enemyBullets.remove(i);
			}

		}

		for (int l = skills.size() - 1; l >= 0; l--) {
			AllSkills skill = skills.get(l);
			if (skill.isRemove) {
				skill.clear();
				skills.remove(l);
			}
		}

		for (int i = effects.size() - 1; i >= 0; i--) {
			Effect effect = effects.get(i);
			if (effect.isRemove)
				effects.remove(i);
		}

		for (int i = appearHP.size() - 1; i >= 0; i--) {
			AppearHP hp = appearHP.get(i);
			if (hp.alpha <= 0)
				appearHP.remove(i);
		}
		

		// Aerolites that are far away are recycled: before the old one is removed,
		// Aerolite.addTypeAerolite() is called with its type, position and speed.
		for (int i = aerolites.size() - 1; i >= 0; i--) {
			Aerolite aerolite = aerolites.get(i);
			if (aerolite.isFarAway()) {
				aerolite.clear();
				Aerolite.addTypeAerolite(aerolite.type_小,aerolite.x,aerolite.y,aerolite.speed);
				aerolites.remove(i);
			}
		}
		

		for (int i = battleItems.size() - 1; i >= 0; i--) {
			BattleItem bi = battleItems.get(i);
			if(bi.isRemove())
				battleItems.remove(i);
		}
	}
	
	/**
	 * KeyboardAtk[1] to [3] act as queued requests. Each stays set until a camp-1 ship in
	 * getShips(2) can fire that skill, then it is cleared. Slot 3 needs an equipped skill instead
	 * of an expired cooldown.
	 */
	private void runShortcuts(){
		if(KeyboardAtk[0])
			startCannonAtk();

		if(KeyboardAtk[1]){
			ArrayList<AllShip> ships2=AllRole.getShips(2);
			for (int i = 0; i < ships2.size(); i++) {
				AllShip ship=ships2.get(i);
				if(ship.camp==1) {
					if(ship.curCDTime[1]<=0){
						isUseSkill=true;
						ship.fireSkill(ship.curSkillType[1], 1);
						KeyboardAtk[1]=false;
					}
				}
			}
		}

		if(KeyboardAtk[2]){
			ArrayList<AllShip> ships2=AllRole.getShips(2);
			for (int i = 0; i < ships2.size(); i++) {
				AllShip ship=ships2.get(i);
				if(ship.camp==1) {
					if(ship.curCDTime[2]<=0){
						isUseSkill=true;
						ship.fireSkill(ship.curSkillType[2], 2);
						KeyboardAtk[2]=false;
					}
				}
			}
		}

		if(KeyboardAtk[3]){
			ArrayList<AllShip> ships2=AllRole.getShips(2);
			for (int i = 0; i < ships2.size(); i++) {
				AllShip ship=ships2.get(i);
				if(ship.camp==1) {
					if(savedata[0].skillData.equipSkill[3]>-1){
						isUseSkill=true;
						ship.fireSkill(savedata[0].skillData.equipSkill[3], 3);
						KeyboardAtk[3]=false;
						InterstellarCover.skill.initActiveSkill_3();
					}
				}
			}
		}
	}

	/**
	 * Every cooldown counter of every ship drops by one per tick with no floor; the firing checks
	 * only ask whether a counter is <= 0.
	 */
	private void runCD(){
		for (int i = 0; i < ships.size(); i++) {
			AllShip ship=ships.get(i);
			for (int m = 0; m < ship.curCDTime.length; m++) {
				--ship.curCDTime[m];
			}
		}
		for (int i = 0; i < enemyShips.size(); i++) {
			AllShip ship=enemyShips.get(i);
			for (int m = 0; m < ship.curCDTime.length; m++) {
				--ship.curCDTime[m];
			}
		}
	}

	/**
	 * Draws every layer twice, first with filtering off and then with it on, and each object is
	 * drawn only in the pass that matches its isFilter flag. Negative-speed aerolites and floating
	 * hp numbers come after all layers, so they sit on top.
	 */
	@Override
	public void paint(Graphics g) {


		for (int i = 0; i < LAYER.length; i++)
			drawRole(g, LAYER[i], false);
		
		
		g.setFilter(true);
		for (int i = 0; i < LAYER.length; i++)
			drawRole(g, LAYER[i], true);
		g.setFilter(false);


		drawAppearHP(g);
		drawAerolitesTop(g);
		g.flush();
		
	}
	
	/**
	 * Runs only on layer 1080 and re-sorts the aerolite list every 300 ui ticks. It paints
	 * positive-speed aerolites within 500 of the screen, and those with speed 0.987 wherever they
	 * are.
	 */
	private void drawAerolitesBelow(Graphics g,int layer,boolean ISFILTER){
		if(layer!=1080)
			return;
		if(uiTime%300==5){
			Aerolite.sortAerolite();
		}
		
		for (int i = 0; i < aerolites.size(); i++) {
			Aerolite aerolite=aerolites.get(i);
			if(aerolite.speed>0&&aerolite.drawlevel==layer&&aerolite.isFilter==ISFILTER){
				if(!isOutScreen(aerolite.x, aerolite.y, 500)||aerolite.speed==0.987f)
					if(aerolite.speed==0.987f)
						aerolite.paint(g);
					else
				aerolite.paint(g);
			}
		}
	}
	
	/**
	 * Runs only on layer 1093 and paints stationary (speed 0) aerolites within a wide 3000 margin.
	 */
	private void drawAerolitesMiddle(Graphics g,int layer,boolean ISFILTER){
		if(layer!=1093)
			return;
		for (int i = 0; i < aerolites.size(); i++) {
			Aerolite aerolite=aerolites.get(i);
			if(aerolite.speed==0&&aerolite.drawlevel==layer&&aerolite.isFilter==ISFILTER){
				if(!isOutScreen(aerolite.x, aerolite.y, 3000))
					aerolite.paint(g);
			}
		}
	}
	
	/**
	 * Paints negative-speed aerolites within 500 of the screen; paint() calls this after all
	 * layers.
	 */
	private void drawAerolitesTop(Graphics g){
		for (int i = 0; i < aerolites.size(); i++) {
			Aerolite aerolite=aerolites.get(i);
			if(aerolite.speed<0){
				if(!isOutScreen(aerolite.x, aerolite.y, 500))
					aerolite.paint(g);
			}
		}
	}
	
	
	/**
	 * Called for each layer. Each helper returns at once unless the layer is its own, and no two
	 * helpers share a layer, so stacking follows the order of LAYER rather than the order of these
	 * calls.
	 */
	public void drawRole(Graphics g,int layer,boolean ISFILTER) {
		drawAerolitesBelow(g,layer,ISFILTER);
		drawAllCable(g, layer, ISFILTER);
		drawAerolitesMiddle(g,layer,ISFILTER);
		drawAllEquip扇形攻击区域(g, layer, ISFILTER);
		drawAllShipWreckage(g, layer, ISFILTER);
		
		drawAllShipWreckageFire(g, layer, ISFILTER);
		drawAllShip(g, layer, ISFILTER);
		drawAllHuohua(g, layer, ISFILTER);
		drawAllEquip(g, layer, ISFILTER);
		drawAllItem(g,layer,ISFILTER);
		drawAllPlanes(g, layer,ISFILTER);
		drawAllPlaneSmoke(g, layer,ISFILTER);
		drawAllBullet(g,layer,ISFILTER);
		drawAllSkillAndTX(g,layer,ISFILTER);
	}
	
	/**
	 * Grid lines are drawn only when the user's isShowGrid option is on, and only on layer 1081.
	 */
	public void drawAllCable(Graphics g,int layer,boolean ISFILTER){
		if(!localUserData.isShowGrid)
			return;
		if(layer!=1081)
			return;
		

		for (int i = 0; i < cables.size(); i++) {
			Cable cable=cables.get(i);
			if(cable.drawlevel==layer&&cable.isFilter==ISFILTER){
					cable.paint(g);	
			
			}
		}
	}
	
	/**
	 * Wreckage more than 200 outside the screen is skipped.
	 */
	public void drawAllShipWreckage(Graphics g,int layer,boolean ISFILTER){
		if(layer!=1090)
			return;
		for (int i = 0; i < wreckages.size(); i++) {
			Wreckage wre=wreckages.get(i);
			if(wre.drawlevel==layer){
				if(!isOutScreen(wre.x, wre.y, 200))
					if(wre.isFilter==ISFILTER)
					wre.paint(g);
			}
		}

	}
	public void drawAllShipWreckageFire(Graphics g,int layer,boolean ISFILTER){
		if(layer!=1091)
			return;
		for (int i = 0; i < WreckageFires.size(); i++) {
			WreckageFire wf=WreckageFires.get(i);
			if(wf.drawlevel==layer){
				if(!isOutScreen(wf.x, wf.y, 200))
					if(wf.isFilter==ISFILTER)
					wf.paint(g);
			} 
		}

	}
	/**
	 * Draws from allShips, so ships of every camp share one pass, with a 1000 margin outside the
	 * screen.
	 */
	public void drawAllShip(Graphics g,int layer,boolean ISFILTER){
		if(layer!=1200)
			return;
		for (int i = 0; i < allShips.size(); i++) {
			AllShip ship=allShips.get(i);
			if(ship.drawlevel==layer)
				if(!isOutScreen(ship.x, ship.y, 1000))
					if(ship.isFilter==ISFILTER)
					ship.paint(g);
		}
			  
	}
	
	private void drawAllHuohua(Graphics g, int layer,boolean ISFILTER) {
		if(layer!=1250)
			return;
		for (int i = 0; i < huohuas.size(); i++) {
			Huohua hh=huohuas.get(i);
			if(hh.drawlevel==layer)
			if(!isOutScreen(hh.x, hh.y, 1000))
				if(hh.isFilter==ISFILTER)
				hh.paint(g);
		}
	}
	/**
	 * Draws only in the filtered pass on layer 1092. It draws the attack sectors of camp-1 attack
	 * equipment when isShowSector is on, and the main-cannon sector of camp-1 kind-1 equipment
	 * whatever that option is.
	 */
	private void drawAllEquip扇形攻击区域(Graphics g,int layer,boolean ISFILTER){
		if(layer!=1092)
			return;
		if(!ISFILTER)
			return;
		if(localUserData.isShowSector){
			for (int i = 0; i < equips.size(); i++) {
				AllEquipment equip=equips.get(i);	
					if(equip.isAtkEquip())
						if(equip.camp==1)	
						if(!isOutScreen(equip.x, equip.y, 1000))
						equip.draw攻击扇形半径(g);
			}	
		}
	
		for (int i = 0; i < equips.size(); i++) {
			AllEquipment equip=equips.get(i);
			if(equip.getKind()==1)
				if(equip.camp==1)	
				if(!isOutScreen(equip.x, equip.y, 1000))
					equip.draw主炮攻击扇形半径(g);
		}
	}
	
	private void drawAllEquip(Graphics g, int layer,boolean ISFILTER) {
		if(layer!=1300 &&layer!=1100)
			return;
			
		for (int i = 0; i < equips.size(); i++) {
			AllEquipment equip=equips.get(i);	
				if(equip.drawlevel==layer)
				if(!isOutScreen(equip.x, equip.y, 1000))
					if(equip.isFilter==ISFILTER)
					equip.paint(g);
		}
	}


	private void drawAllItem(Graphics g,int layer,boolean ISFILTER){
		if(layer!=1400 )
			return;
			
		for (int i = 0; i < battleItems.size(); i++) {
			BattleItem bi=battleItems.get(i);
				if(bi.drawlevel==layer)
				if(!isOutScreen(bi.x, bi.y, 200))
					if(bi.isFilter==ISFILTER)
					bi.paint(g);
		}
	}
			
	/**
	 * Planes are not culled by screen position, unlike most other lists.
	 */
	private void drawAllPlanes(Graphics g,int layer,boolean ISFILTER){
		if(layer!=1500 )
			return;
		for (int i = 0; i < planes.size(); i++) {
			AllPlane plane=planes.get(i);	
				if(plane.drawlevel==layer)
					if(plane.isFilter==ISFILTER)
				plane.paint(g);
				
		}
		for (int i = 0; i < enemyPlanes.size(); i++) {
			AllPlane ep=enemyPlanes.get(i);	
				if(ep.drawlevel==layer)
					if(ep.isFilter==ISFILTER)
				ep.paint(g);
		}
	}
	
	/**
	 * Draws only in the filtered pass on layer 1800, and only in-use slots within 100 of the
	 * screen.
	 */
	private void drawAllPlaneSmoke(Graphics g,int layer,boolean ISFILTER){
		if(!ISFILTER)
			return;
		if(layer!=1800)
			return;
		if(planeSmokes==null)
			return;

		for(int i=0;i<planeSmokes.length;i+=1){
			if(planeSmokes[i]!=null){
				if(planeSmokes[i].isUse()){
					
					if(planeSmokes[i].drawLayer==layer){
						if(!isOutScreen(planeSmokes[i].x, planeSmokes[i].y, 100))
						if(planeSmokes[i].isFilter==ISFILTER)
						planeSmokes[i].paint(g);
					}
				}
			}
		}
		
	}
	
	private void drawAllBullet (Graphics g,int layer,boolean ISFILTER){
		if(layer!=1700)
			return;
		for (int i = 0; i < bullets.size(); i++) {
			AllBullet bullet=bullets.get(i);	
				if(bullet.drawlevel==layer)
					if(bullet.isCanDrawBullet())
						if(bullet.isFilter==ISFILTER)
				bullet.paint(g);
		}
		
		for (int i = 0; i < enemyBullets.size(); i++) {
			AllBullet bullet=enemyBullets.get(i);
			if(bullet.drawlevel==layer)
				if(bullet.isCanDrawBullet())
					if(bullet.isFilter==ISFILTER)
				bullet.paint(g);
		}
	}

	/**
	 * Two rounds per layer: skills and then effects with drawOrder 0, followed by skills and then
	 * effects with drawOrder 1, so order-1 skills appear above order-0 effects. HUD effects are
	 * left to drawEffectHUD().
	 */
	private void drawAllSkillAndTX(Graphics g,int layer,boolean ISFILTER){
		if(layer!=1600&&layer!=1900)
			return;
		for (int j = 0; j < skills.size(); j++) {
			AllSkills skill=skills.get(j);	
				if(skill.drawlevel==layer)
					if(skill.isCanDrawSkill())
						if(skill.isFilter==ISFILTER)
						if(skill.drawOrder==0)
				skill.paint(g);
		}
		for (int l = 0; l < effects.size(); l++) {
			Effect effect=effects.get(l);
			if(!effect.isHUD&&effect.drawlevel==layer){
				if(!isOutScreen(effect.x, effect.y, 1000))
					if(effect.isFilter==ISFILTER)
						if(effect.drawOrder==0)
					effect.paint(g);
			}
		}
		
		for (int j = 0; j < skills.size(); j++) {
			AllSkills skill=skills.get(j);	
				if(skill.drawlevel==layer)
					if(skill.isCanDrawSkill())
						if(skill.isFilter==ISFILTER)
						if(skill.drawOrder==1)
				skill.paint(g);
		}
		for (int l = 0; l < effects.size(); l++) {
			Effect effect=effects.get(l);
			if(!effect.isHUD&&effect.drawlevel==layer){
				if(!isOutScreen(effect.x, effect.y, 1000))
					if(effect.isFilter==ISFILTER)
						if(effect.drawOrder==1)
					effect.paint(g);
			}
		}

	}
	
	private void drawAppearHP(Graphics g){
		for (int i = 0; i < appearHP.size(); i++) {
			AppearHP hp=appearHP.get(i);
			hp.paint(g);
		}
	}

	/**
	 * Overlay order: the small hp bars go under the HUD frame, then come frame 0 of action 0, the
	 * player avatar, badge and nickname in areas 8 and 9, the big hp bars, the timer and task box,
	 * the joystick and the minimap, with the win/lose banner last, on top.
	 */
	@Override
	public void paintHUD(Graphics g) {


		drawRoleHpHUD小(g);

		curImg.getAction(0).getFrameId(0).paintFrame(g, Global.scrWidth / 2,
				Global.scrHeight / 2, 0, false, 1, 1);
		




		drawHead(g, savedata[0].userData.getUser_avatar(), 1 + curHUDArea[8]
				.centerX(), 3 + curHUDArea[8].centerY(), 1, 1);
		drawBadge(g, savedata[0].rankData.getRankLv(), 80 + curHUDArea[8].centerX(),
				5 + curHUDArea[8].centerY(), 0.4f, false);
		
		AllUI.font.drawString(g, savedata[0].userData.getUser_nick(), 40 + curHUDArea[9].x, curHUDArea[9].centerY(), 6, -1, 16);
		
		
		
		// Bars of type 7 also print current/max hp beside the nickname area.
		for (int i = 0; i < shipBloods.size(); i++) {
			AllShipBlood shipblood=shipBloods.get(i);
			if(shipblood.hpBarType==7&&shipblood.isInGame){
				AllUI.font.drawString(g, shipblood.curHp+"/"+shipblood.maxHP, 315 + curHUDArea[9].x, 2+curHUDArea[9].centerY(), 10, -1, 14);
			}
		}
		


		
		
		drawArrowHUD(g);
		drawEffectHUD(g);
		drawRoleHpHUD大(g);
		drawGameTimeAndTaskAndStop(g);
		GameRocker.drawGameRocker(g);
		drawLitMap(g);
	
		drawFinish(g);


	}
	/**箭头*/
	private void drawArrowHUD(Graphics g){
		for (int i = 0; i < allShips.size(); i++) {
			AllShip ship = allShips.get(i);
			ship.drawArrowHUD(g);
		}
	}
	/**
	 * Converts ticks to mm:ss at 30 ticks per second with zero padding: 5430 ticks is 181 s, shown
	 * as 03:01. Minutes wrap every hour through time%3600.
	 */
	private void drawGameTimeAndTaskAndStop(Graphics g){
		int time=playGameTime/30;
		int m=(time%3600)/60;
		int s=time%60;
		String m0="";
		if(m>=10)
			m0="";
		else
			m0="0";
		String s0="";
		if(s>=10)
			s0="";
		else
			s0="0";
		
		// In the last 300 ticks of a timed mission the green and blue channels swing between about
		// 0.33 and 1 with sin(ticks/3), so the timer pulses toward red; the colour is reset to
		// white right after.
		if(SpriteAppear_Def.datas[curMission].TimerNum>0){
			if(playGameTime<=300)
				g.setColor(1, (float)0.6666+MathUtils.sin(playGameTime/3f)/3, (float)0.6666+MathUtils.sin(playGameTime/3f)/3, 1);
			}
		gameTimeFont.drawString(g, m0+m+":"+s0+s, curHUDArea[6].centerX(), curHUDArea[6].centerY(), 3, 0.9f);
		g.setColor(1, 1, 1, 1);
		
		// Mission index 20 shows the wave counter and the EVERQUEST label instead of MISSION n.
		if(curMission==20)
		drawName(g, curLan.waveNum+" : "+waveNO, curHUDArea[6].centerX(), 40+curHUDArea[6].centerY(), 3, 20, 1);
		
		if (isWinOrLose == 0) {
			g.setAlpha(0.7f);
			Frame f=curImg.getAction(26).getFrameId(1);
			 // The nine-patch keeps its minimum-x and minimum-y edges fixed while it grows,
			 // because its centre shifts by half the added size. A 200-wide area at scale 1.5
			 // moves right by 50 and becomes 300 wide.
			 f.paintNinePatch(g, 
						curHUDArea[13].centerX()+curHUDArea[13].getWidth()*(cur任务框ScaleX-1)/2,
						curHUDArea[13].centerY()+curHUDArea[13].getHeight()*(cur任务框ScaleY-1)/2,
						curHUDArea[13].getWidth()*cur任务框ScaleX,
						curHUDArea[13].getHeight()*cur任务框ScaleY, 
						curImg.getAction(26).getFrameId(1).getRectangle().getIntWidth()/3,
						curImg.getAction(26).getFrameId(1).getRectangle().getIntHeight()/3);
			 
				g.setAlpha(1);
			// Text is drawn only when the box is fully collapsed or fully expanded, so nothing is
			// written during the 5-tick resize.
			if(!is任务框大小&&cur任务框ScaleX<=min任务框ScaleX){
				AllUI.font.drawString(g, curMission==20?"EVERQUEST":"MISSION "+(curMission+1),curHUDArea[13].centerX()+curHUDArea[13].getWidth()*(cur任务框ScaleX-1)/2, curHUDArea[13].centerY()-15, 3, -8334337, 12);
				// Collapsed view: one star icon per mission star, 50 px apart, using frame 3 when
				// the star is earned and frame 2 otherwise.
				for (int i = 0; i < settleRewards.missionStar.length; i++) {
					if(settleRewards.missionStar[i])
						curImg.getAction(26).getFrameId(3).paintFrame(g,curHUDArea[13].centerX()-50+i*50, 10+curHUDArea[13].centerY(), 0, false, 0.7f, 0.7f);
					else if(!settleRewards.missionStar[i])
						curImg.getAction(26).getFrameId(2).paintFrame(g,curHUDArea[13].centerX()-50+i*50, 10+curHUDArea[13].centerY(), 0, false, 0.7f, 0.7f);
				}
			 }
			else if(is任务框大小&&cur任务框ScaleY>=max任务框ScaleY){
				AllUI.font.drawString(g, curMission==20?"EVERQUEST":"MISSION "+(curMission+1), curHUDArea[13].centerX()+curHUDArea[13].getWidth()*(cur任务框ScaleX-1)/2, curHUDArea[13].centerY()-10, 3, -8334337, 15);
				// Expanded view: one row per mission star, 40 px apart. Each row has the icon and
				// the task text from InterstellarCover.getTask(), and row 0 gets an extra overlay
				// frame. Earned rows switch both the icon frame and the text colour.
				for (int i = 0; i < settleRewards.missionStar.length; i++) {
				int animNo=2;
				int color=-16713985;
				if(settleRewards.missionStar[i]){
					animNo=3;
					color=-4608;
				}
					curImg.getAction(26).getFrameId(animNo).paintFrame(g, curHUDArea[13].x+60, curHUDArea[13].centerY()+20+i*40, 0, true,0.7f, 0.7f);
				if(i==0)
					curImg.getAction(26).getFrameId(4).paintFrame(g, curHUDArea[13].x+60, curHUDArea[13].centerY()+20+i*40, 0, true,0.7f, 0.7f);
					String temp=InterstellarCover.getTask(curMission, i);
					// English text wraps at 230 px and is nudged up 6 px when wider than that;
					// other languages use a single line at size 18.
					if(isEN()){
						AllUI.font.setSize(12);
						int offY=0;
						if(font.getWidth(temp)>230)
							offY=-6;
					AllUI.font.drawBorderedStringMulti(g, temp, 30+curHUDArea[13].x+60, offY+curHUDArea[13].centerY()+20+i*40, 6, -16777216, color,230);
					}else
				AllUI.font.drawString(g, temp, 30+curHUDArea[13].x+60, curHUDArea[13].centerY()+20+i*40, 6, -16777216, color, 18);
				}
			}
		}



		// The pause button frame depends on both the pause flag and whether area 0 is the area
		// currently pressed.
		if (isWinOrLose == 0) {
			// 暂停按钮
			if (!isPvEStop)
				curImg.getAction(1).getFrameId(pressMenuHUD == 0 ? 1 : 0).paintFrame(g, curHUDArea[0].centerX(), curHUDArea[0].centerY(), 0, false, 1, 1);
			else if (isPvEStop){
				curImg.getAction(1).getFrameId(pressMenuHUD == 0 ? 3 : 2).paintFrame(g, curHUDArea[0].centerX(), curHUDArea[0].centerY(), 0, false, 1, 1);
			}
		}
	}
	
	/**
	 * The player's heading turns the centre marker. Other ships are plotted by angle and scaled
	 * distance from the camera: 5000 units at ratio 0.0058 lands 29 px from the centre, and the y
	 * offset is subtracted. Points more than 60 px from the minimap centre are not drawn.
	 */
	private void drawLitMap(Graphics g){
		float rad,disX,disY;

		if(getSprite()!=null){

			curImg.getAction(5).getFrameId(0).paintFrame(g, midLitMapX, midLitMapY, -getSprite().rota, false, 0.5f, 0.5f);
		}
		for (int i = 0; i <allShips.size(); i++) {
			AllShip ship=allShips.get(i);
			if(ship.camp!=1&&Math.abs(ship.x-CameraX)<=bigMapX/2&&Math.abs(ship.y-CameraY)<=bigMapY/2){
				rad=GameMath.getRad(CameraX, CameraY, ship.x, ship.y);
				disX=GameMath.GetDistance(CameraX, CameraY, ship.x, ship.y)*litMapXRatio;
				disY=GameMath.GetDistance(CameraX, CameraY, ship.x, ship.y)*litMapYRatio;
				
				float litShipX,litShipY;
				litShipX=midLitMapX+MathUtils.cos(rad)*disX;
				litShipY=midLitMapY-MathUtils.sin(rad)*disY;
				// Marker frame by camp and base flag: camp 2 uses frame 4 or 3, camp 3 uses 2 or
				// 1, and job-3 ships in camp 3 are drawn at 0.8 instead of 0.5.
				int pointIndex=1;
				float scale=0.5f;
				if(ship.camp==2){
					if(ship.isBaseShip())
						pointIndex=4;
					else
						pointIndex=3;
				}else if(ship.camp==3){
					if(ship.isBaseShip())
						pointIndex=2;
					else
						pointIndex=1;
					if(ship.job==3)
						scale=0.8f;
				}
				
				if(GameMath.bInCircle(litShipX, litShipY, midLitMapX, midLitMapY, 60))
				curImg.getAction(5).getFrameId(pointIndex).paintFrame(g, litShipX, litShipY, -ship.rota, false, scale, scale);
			}
		}
	}
	/**
	 * Draws bars of types 1 to 3 first, then their fire counts in a second loop, so every count
	 * sits above every bar.
	 */
	private void drawRoleHpHUD小(Graphics g){
		for (int i = 0; i < shipBloods.size(); i++) {
			AllShipBlood shipblood=shipBloods.get(i);
			if(shipblood.hpBarType==1||shipblood.hpBarType==2||shipblood.hpBarType==3)
				shipblood.drawShipBloodBarHUD(g);
		}
		
		for (int i = 0; i < shipBloods.size(); i++) {
			AllShipBlood shipblood=shipBloods.get(i);
			if(shipblood.hpBarType==1||shipblood.hpBarType==2||shipblood.hpBarType==3)
			shipblood.drawCanFireNum(g);
		}
	}
	
	private void drawRoleHpHUD大(Graphics g){
		for (int i = 0; i < shipBloods.size(); i++) {
			AllShipBlood shipblood=shipBloods.get(i);
				if(shipblood.hpBarType==7||shipblood.hpBarType==8)
					shipblood.drawShipBloodBarHUD(g);
		}
	}
	
	private void drawEffectHUD(Graphics g){
	for (int i = 0; i < effects.size(); i++) {
		Effect effect=effects.get(i);
		if(effect.isHUD){
			effect.paint(g);
		}
	}
	}
	
	/**
	 * Shows the first task text for the first 100 ticks of play, fading alpha by 0.01 per tick
	 * from 1 to 0.
	 */
	private void drawTask1(Graphics g){
		int maxShowTask1Time=100;
		if(playGameTime2<=maxShowTask1Time&&isWinOrLose==0){
			float speedAlpha=(float)1/(float)maxShowTask1Time;
			g.setAlpha(1-speedAlpha*playGameTime2);
			AllUI.font.drawString(g, InterstellarCover.getTask(curMission, 0), Global.HUDWidth / 2,
					Global.HUDHeight / 2-200, 3, -16777216, -1, 30);
			g.setAlpha(1);
		}
	}
	
	/**
	 * isWinOrLose 1 picks frame 0 and 2 picks frame 1 of action 2, drawn half transparent and
	 * scaled by scaleFinishZi.
	 */
	private void drawFinish(Graphics g) {
		if (finishZi != null) {
			if (isWinOrLose == 1) {
				g.setAlpha(0.5f);
				finishZi.getAction(2).getFrameId(0).paintFrame(g,
						Global.HUDWidth / 2, Global.HUDHeight / 2-200, 0, false,
						scaleFinishZi, scaleFinishZi);
				g.setAlpha(1);
			}
			if (isWinOrLose == 2) {
				g.setAlpha(0.5f);
				finishZi.getAction(2).getFrameId(1).paintFrame(g,
						Global.HUDWidth / 2, Global.HUDHeight / 2-200, 0, false,
						scaleFinishZi, scaleFinishZi);
				g.setAlpha(1);
			}

		}
	}

	// ===== input============================
	

	
	@Override
	public void Pressed(float x, float y, int pointer) {
	
	}

	/**
	 * Empty, like Pressed() and Move(); touch handling goes through the HUD callbacks.
	 */
	@Override
	public void Released(float x, float y, int pointer) {
	
	}

	@Override
	public void Move(float x, float y, int pointer) {
	
	}

	
	
	/**
	 * True if either tracked pointer is in the given state.
	 */
	public boolean isHaveFingerStatus(int FingerStatus){
		for (int i = 0; i < finger.length; i++) {
			if(finger[i]==FingerStatus)
				return true;
		}
		return false;
	}

	/**
	 * The same check, skipping the given pointer; the handlers use it so that only one finger
	 * holds each control.
	 */
	public boolean isOtherFingerHaveFingerStatus(int FingerStatus,int pointer){

		for (int i = 0; i < finger.length; i++) {
			if(pointer==i)
				continue;
			if(finger[i]==FingerStatus)
				return true;
		}
		return false;
	}
	/**
	 * HUD areas 11 and 14 start a pinch-zoom finger.
	 */
	public boolean isPress手指缩放(float x,float y){
		int point=getPointNum(curHUDArea, x, y, (byte) 1);
		if (point== 11||point== 14)
			return true;
		else
			return false;
	}
	
	/**
	 * Records which HUD area was pressed, for ReleasedHUD() to compare against, then updates the
	 * joystick, finger state, steering and skill buttons. pressFingerIndex() runs before
	 * pressSide(), so steering sees the new finger state.
	 */
	@Override
	public void PressedHUD(float x, float y, int pointer) {
		pressMenuHUD = getPointNum(curHUDArea, x, y, (byte) 1);
		GameRocker.getXY(x, y, (byte) 1, pointer);
		
		pressFingerIndex(x, y, pointer);
		pressSide(x, y, pointer, (byte) 1);
		pressSkill1(x, y, pointer);
		pressSkill2(x, y, pointer);
		pressSkill3(x, y, pointer);


	}

	@Override
	public void ReleasedHUD(float x, float y, int pointer){
		// A HUD action fires only when the release lands on the same area that was pressed. The
		// skill press handlers overwrite pressMenuHUD with their own marker values.
		int point = getPointNum(curHUDArea, x, y, (byte) 2);
		
		if (pressMenuHUD == point) {
		switch (point) {
		case 0:
			if (isWinOrLose == 0) {
				// Toggles pause; entering pause also switches the cover to the ST_MIDMENU state.
				setPvEStop(isPvEStop?false:true);
				if(isPvEStop)
					InterstellarCover.setST(ST_MIDMENU);
			}
			break;

		case 13:
			if (isWinOrLose == 0) {
				if(!is任务框大小)
					is任务框大小=true;
			}
			break;


		default:
			break;
		}
		}
		
		// releaseFingerIndex() clears this pointer's state before releasedSide() checks whether
		// any joystick finger remains, so releasing the last one stops the ship. pressMenuHUD is
		// then cleared to -1.
		releaseFingerIndex(pointer);
		releasedSide(x, y, pointer, (byte) 2);

		pressMenuHUD=-1;
	}
	
	@Override
	public void MoveHUD(float x, float y, int pointer){
		// pressSide() steers with the pointer's state from before moveFingerIndex() updates it.
		// releasedSide() then stops the ship if no pointer is left in FINGER_移动摇杆.
		GameRocker.getXY(x, y, (byte) 3, pointer);
		pressSide(x, y, pointer, (byte) 3);
		
		moveFingerIndex(x,y,pointer);
		releasedSide(x, y, pointer, (byte) 3);

		zoomByFinger(x, y, pointer);
		
		

		
	}
	
	/**
	 * Priority order: FINGER_按下摇杆 if the touch is inside the joystick and no other pointer holds
	 * it, then FINGER_主炮攻击 if that is free, then FINGER_缩放指头, which also stores the press point
	 * for zoomByFinger(). Otherwise the state becomes 0, except that a pointer already at 4 keeps
	 * it.
	 */
	public void pressFingerIndex(float x, float y, int pointer) {
		if(pointer<finger.length){
		if (!GameRocker.isOutSide(x, y) && !isOtherFingerHaveFingerStatus(1, pointer)&&!isOtherFingerHaveFingerStatus(2,pointer))
			finger[pointer] = 1;
		else if(GameRocker.isPressAtk(x, y)&&!isOtherFingerHaveFingerStatus(3, pointer)){
			finger[pointer] = 3;
		}else if(isPress手指缩放(x, y)){
			finger[pointer] =4;
			if(pointer==0){
				pressFingerX1=x;
				pressFingerY1=y;
			}
			if(pointer==1){
				pressFingerX2=x;
				pressFingerY2=y;
			}
		}else if(finger[pointer] !=4){
			finger[pointer] = 0;
		}
		}
	}
	
	/**
	 * A joystick finger becomes FINGER_移动摇杆 while it stays inside the isOutSide2 bound. A finger
	 * sliding onto the attack button takes it if it is free. Pinch fingers keep their state until
	 * released.
	 */
	public void moveFingerIndex(float x, float y, int pointer){
		if(pointer<finger.length){

			if(!GameRocker.isOutSide2(x, y)&&(finger[pointer]==1||finger[pointer]==2)&&!isOtherFingerHaveFingerStatus(1, pointer)&&!isOtherFingerHaveFingerStatus(2,pointer)){
				finger[pointer]=2;
			}else if(GameRocker.isPressAtk(x, y)&&!isOtherFingerHaveFingerStatus(3, pointer)){
				finger[pointer] = 3;
			}else if(finger[pointer] !=4){
				finger[pointer] = 0;
			}
		}
	}
	
	/**
	 * Resets the pointer and parks its press point at -1E08, which zoomByFinger() treats as having
	 * no baseline.
	 */
	public void releaseFingerIndex(int pointer){
		if(pointer<finger.length){
			finger[pointer] = 0;
			if(pointer==0){
				pressFingerX1=-1E08f;
				pressFingerY1=-1E08f;
			}
			if(pointer==1){
				pressFingerX2=-1E08f;
				pressFingerY2=-1E08f;
			}
		}
	}
	
	
	
	/**
	 * btnSta 1 is a press and 3 is a move, and each is checked against its own joystick bound; the
	 * acceleration sound starts only on a press. rockCoe is the distance from the stick centre
	 * over SmallRockerCircleR, capped at 1: 30 px with a radius of 60 gives 0.5.
	 */
	private void pressSide(float x, float y,int pointer,byte btnSta){
		
		if(pointer<finger.length && ((!GameRocker.isOutSide(x, y)&&btnSta==1)||(!GameRocker.isOutSide2(x, y)&&btnSta==3))){
			if(btnSta==1)
			sound.playSound(SOUND_摇杆加速);
			if(finger[pointer] == UI_Play.FINGER_按下摇杆 || finger[pointer] == FINGER_移动摇杆){
			ArrayList<AllShip> ships=AllRole.getShips(1);
			for (int i = 0; i < ships.size(); i++) {
				AllShip ship=ships.get(i);
				if(ship.camp==1){
						float dis=GameMath.GetDistance(x, y, GameRocker.RockerCircleX,
						GameRocker.RockerCircleY);
				ship.rockRota=GameRocker.rocker_AllSide(x, y, btnSta);
				ship.rockCoe=dis/GameRocker.SmallRockerCircleR;
				if(ship.rockCoe>=1)
					ship.rockCoe=1;
				ship.startMove();
				}
			}
		}
		}
	}
	
	/**
	 * Polls the keyboard on every tick, before run() checks for pause. One held key sets the
	 * cannon flag, three other keys fire skill slots 1, 2 and 3 on the tick they are first
	 * pressed, and eight keys steer at 45-degree steps.
	 */
	private void pressSideByJoyStick(){
		//按U
		if(Gdx.input.isKeyPressed(49))
			KeyboardAtk[0]=true;
		else
			KeyboardAtk[0]=false;
	
		//按Y
		if(Gdx.input.isKeyJustPressed(53)){
			ArrayList<AllShip> ships2=AllRole.getShips(1);
			for (int i = 0; i < ships2.size(); i++) {
				AllShip ship=ships2.get(i);
				if(ship.camp==1) {
					if(ship.curCDTime[1]<=0){
						isUseSkill=true;
						ship.fireSkill(ship.curSkillType[1], 1);
					}
				}
			}
		}
		//按I
		if(Gdx.input.isKeyJustPressed(37)){
			ArrayList<AllShip> ships2=AllRole.getShips(1);
			for (int i = 0; i < ships2.size(); i++) {
				AllShip ship=ships2.get(i);
				if(ship.camp==1) {
					if(ship.curCDTime[2]<=0){
						isUseSkill=true;
						ship.fireSkill(ship.curSkillType[2], 2);
					}
				}
			}
		}
		//按O
		if(Gdx.input.isKeyJustPressed(43)){
			ArrayList<AllShip> ships2=AllRole.getShips(1);
			for (int i = 0; i < ships2.size(); i++) {
				AllShip ship=ships2.get(i);
				if(ship.camp==1) {
					if(savedata[0].skillData.equipSkill[3]>-1){
						isUseSkill=true;
						ship.fireSkill(savedata[0].skillData.equipSkill[3], 3);
						InterstellarCover.skill.initActiveSkill_3();
					}
				}
			}
		}
		
		//按小键盘八个方向
		boolean going=false;
		// Only the first matching key in the chain counts; two keys held together do not combine
		// into a diagonal.
		int direct=0;
	
		if(Gdx.input.isKeyPressed(150))
		{
			going=true;
			direct=0;
		}
		else if(Gdx.input.isKeyPressed(153))
		{
			going=true;
			direct=45;
		}
		else if(Gdx.input.isKeyPressed(152))
		{
			going=true;
			direct=90;
		}
		else if(Gdx.input.isKeyPressed(151))
		{
			going=true;
			direct=135;
		}
		else if(Gdx.input.isKeyPressed(148))
		{
			going=true;
			direct=180;
		}
		else if(Gdx.input.isKeyPressed(145))
		{
			going=true;
			direct=225;
		}
		else if(Gdx.input.isKeyPressed(146))
		{
			going=true;
			direct=270;
		}
		else if(Gdx.input.isKeyPressed(147))
		{
			going=true;
			direct=315;
		}
		
		if(going==true){
			ArrayList<AllShip> ships=AllRole.getShips(1);
			for (int i = 0; i < ships.size(); i++) {
				AllShip ship=ships.get(i);
				if(ship.camp==1){
					// Keyboard steering uses a fixed stick distance of 200, so rockCoe is
					// 200/SmallRockerCircleR capped at 1.
					float dis=200;
					ship.rockRota=direct;
					
					ship.rockCoe=dis/GameRocker.SmallRockerCircleR;
					if(ship.rockCoe>=1)
						ship.rockCoe=1;
					ship.startMove();
				}
			}
		}
	}
	
	/**
	 * On a move (3) the ship stops once no pointer is in FINGER_移动摇杆. On a release (2) it stops
	 * only if no pointer is pressing or moving the stick. In both cases the joystick is recentred
	 * and its sound stopped.
	 */
	private void releasedSide(float x, float y,int pointer,byte btnSta){	
		if(btnSta==3&&!isHaveFingerStatus(FINGER_移动摇杆)){
			GameRocker.initXY();
			sound.stopSound(SOUND_摇杆加速);
			ArrayList<AllShip> ships=AllRole.getShips(1);
			for (int i = 0; i < ships.size(); i++) {
				AllShip ship=ships.get(i);
				if(ship.camp==1)
					ship.stopMove();
			}
		}else if(btnSta==2&&!isHaveFingerStatus(FINGER_按下摇杆)&&!isHaveFingerStatus(FINGER_移动摇杆)){
			GameRocker.initXY();
			sound.stopSound(SOUND_摇杆加速);
			ArrayList<AllShip> ships=AllRole.getShips(1);
			for (int i = 0; i < ships.size(); i++) {
				AllShip ship=ships.get(i);
				if(ship.camp==1)
					ship.stopMove();
			}
		}
	}
	
	public static void stopMove(){
	}
	
	/**
	 * Sets isUseCannon and the attack flag of cannon 0 on each camp-1 ship that has a cannon 0.
	 */
	public static void startCannonAtk(){
		ArrayList<AllShip> ships = AllRole.getShips(1);
		for (int i = 0; i < ships.size(); i++) {
			AllShip ship = ships.get(i);
			if (ship.camp == 1&&ship.cannons[0]!=null) {
				isUseCannon=true;
				ship.cannons[0].isAtking=true;
			}
		}
	}
	
	public static void stopCannonAtk(){

		ArrayList<AllShip> ships = AllRole.getShips(1);
		for (int i = 0; i < ships.size(); i++) {
			AllShip ship = ships.get(i);
			if (ship.camp == 1&&ship.cannons[0]!=null) {
				ship.cannons[0].isAtking=false;
			}
		}
	}

	
	/**
	 * Skills fire on touch-down: the press handler marks pressMenuHUD and calls the release
	 * handler at once, which re-checks the button and the marker.
	 */
	private void pressSkill1(float x, float y,int pointer) {
		if (GameRocker.isPressSkill1(x, y)) {
			pressMenuHUD = 10002;
			releasedSkill1(x, y, pointer);
		}
	}
	
	private void releasedSkill1(float x, float y,int pointer) {

		if(GameRocker.isPressSkill1(x, y)&&pressMenuHUD==10002){
		ArrayList<AllShip> ships=AllRole.getShips(1);
		for (int i = 0; i < ships.size(); i++) {
			AllShip ship=ships.get(i);
			if(ship.camp==1) {
				if(ship.curCDTime[1]<=0){
					isUseSkill=true;
					ship.fireSkill(ship.curSkillType[1], 1);
				}
			}
		}
		}

	}
	
	private void pressSkill2(float x, float y,int pointer) {
		if (GameRocker.isPressSkill2(x, y)) {
			pressMenuHUD = 10003;
			releasedSkill2(x, y, pointer);
		}
	}
	
	private void releasedSkill2(float x, float y,int pointer) {

		if(GameRocker.isPressSkill2(x, y)&&pressMenuHUD==10003){
		ArrayList<AllShip> ships=AllRole.getShips(1);
		for (int i = 0; i < ships.size(); i++) {
			AllShip ship=ships.get(i);
			if(ship.camp==1) {
				if(ship.curCDTime[2]<=0){
					isUseSkill=true;
					ship.fireSkill(ship.curSkillType[2], 2);
				}
			}
		}
		}

	}
	
	private void pressSkill3(float x, float y,int pointer) {
		if (GameRocker.isPressSkill3(x, y)) {
			pressMenuHUD = 10004;
			releasedSkill3(x, y, pointer);
		}
	}
	
	private void releasedSkill3(float x, float y,int pointer) {

		if(GameRocker.isPressSkill3(x, y)&&pressMenuHUD==10004){
			ArrayList<AllShip> ships=AllRole.getShips(1);
			for (int i = 0; i < ships.size(); i++) {
				AllShip ship=ships.get(i);
				if(ship.camp==1) {
					// Slot 3 has no cooldown check here. It needs an equipped skill id above -1
					// and re-initialises active skill 3 after firing.
					if(savedata[0].skillData.equipSkill[3]>-1){
						isUseSkill=true;
						ship.fireSkill(savedata[0].skillData.equipSkill[3], 3);
						InterstellarCover.skill.initActiveSkill_3();
					}
				}
			}
		}

	
	}
	
	/**双指缩放摄像机区域
	 * 				缩放系数随着手指滑动不停变化
	 * 				每次变化量限制在±0.03f
	 * 				缩放范围0.12~1*/
	private void zoomByFinger(float x,float y,int pointer){

		
		// With only one pinch finger, just that finger's position is tracked; the zoom changes
		// only when both pointers are in the pinch state.
		if(finger[0]==4&&finger[1]!=4){
			if(pointer==0){
				moveFingerX1=x;
				moveFingerY1=y;
			}
		}else if(finger[0]!=4&&finger[1]==4){
			if(pointer==1){
				moveFingerX2=x;
				moveFingerY2=y;
			}
		}else if(finger[0]==4&&finger[1]==4){
			if(pointer==0){
				moveFingerX1=x;
				moveFingerY1=y;
			}
			if(pointer==1){
				moveFingerX2=x;
				moveFingerY2=y;
			}
				// The zoom step is the change in finger spacing over 3000, comparing the last
				// sampled points with the current ones: fingers spreading from 300 to 360 apart
				// add 0.02.
				pressFingerDis=GameMath.GetDistance(pressFingerX1, pressFingerY1, pressFingerX2, pressFingerY2);
				float dis=GameMath.GetDistance(moveFingerX1, moveFingerY1, moveFingerX2, moveFingerY2);
				
				// Skipped while any press point still holds the -1E08 marker set by
				// releaseFingerIndex().
				if(pressFingerX1>-1E08f&&pressFingerY1>-1E08f&&pressFingerX2>-1E08f&&pressFingerY2>-1E08f){
					float speedView=(dis-pressFingerDis)/3000;
					if(speedView>=0.03f)
						speedView=0.03f;
					if(speedView<=-0.03f)
						speedView=-0.03f;
					viewSize+=speedView;
				}
				

				if(viewSize<=0.12f)
					viewSize=0.12f;
				else if(viewSize>=1)
					viewSize=1;
				// Manual zoom writes targetPinchZoom directly; while isCanAdaptive is set,
				// runCanAdaptive() keeps moving it toward its own target on later ticks.
				StageApplicationAdapter.instance.targetPinchZoom=viewSize;
				// The current points become the new baseline, so the next move measures only the
				// new change.
				if(pointer==0){
					pressFingerX1=x;
					pressFingerY1=y;
				}
				if(pointer==1){
					pressFingerX2=x;
					pressFingerY2=y;
				}			
				
			}
	}
	
	
}
