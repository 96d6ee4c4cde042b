/*
 * Shared behaviour for battle roles: the abstract lifecycle hooks that subclasses implement,
 * accessors that hide or clear references to dead or out-of-range ships, equipment and planes, and
 * helpers for damage effects, rotation, animation and collision outlines. Targets are validated
 * lazily: each getter checks the stored reference and, when a current weapon exists, its range and
 * firing arc. runCurRoleRomove calls these getters to null stale fields. Collision data flows from
 * an animation frame into a rotated polygon and world-space point arrays that isShipInArea and
 * drarHitArea read. Static helpers route new ships, planes and bullets into friendly (camp 1 or 2)
 * or enemy (camp 3) lists.
 */
package com.ixrerel.role;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.def.SkillTree_Def;
import com.ixrerel.role.bullet.AllBullet;
import com.ixrerel.role.equipment.AllEquipment;
import com.ixrerel.role.plane.AllPlane;
import com.ixrerel.role.ship.AllShip;
import com.ixrerel.utils.GameMath;

import java.util.ArrayList;

/**
 * 战舰 武器 飞机 子弹等角色的公共基类
 */

public abstract class AllRole extends AllRoleGetSet{
	
	public abstract void init(int KIND);
	
	public abstract void initImage(int KIND);
	
	public abstract void initProp(int KIND);
	
	public abstract void check();
	
	public abstract void move();
	
	public abstract void run();
	
	public abstract void paint(Graphics g);
	
	/**
	 * Hides a removed ship without clearing the field; runCurRoleRomove does the clearing.
	 */
	public AllShip getCurShip()
	{//1.过滤掉已经死亡的战舰
		
		if(curShip!=null){
			if(curShip.isRemove()){
				return null;
			}
		}
		return curShip;
	}

	/**
	 * Stricter than getCurShip: zero hit points or the death status also count as no ship.
	 */
	public AllShip getCurActionShip()
	{//1.过滤掉已经死亡的战舰
		
		if(curShip!=null){
			if(curShip.isRemove()||curShip.getHp()<=0||curShip.curStatus==STA_死亡){
				return null;
			}
		}
		return curShip;
	}
	
	/**
	 * Unlike the ship getters, this clears curEquip itself when the weapon is removed, has lost
	 * its ship, or is permanently disabled for the level.
	 */
	public AllEquipment getCurEquip(){
		
		if(curEquip!=null){
			if(curEquip.isRemove()){
				curEquip=null;
			}else{
				if(curEquip.getCurShip()==null){
					curEquip=null;
				}else{
					if(curEquip.getCurStatus()==STA_EQUIP_本关永久失效恢复默认方向){
						curEquip=null;
					}
				}
			}
		}
		return curEquip;
	}
	
	public AllPlane getCurPlane(){
		if(curPlane!=null){
			if(curPlane.isRemove()||curPlane.getHp()<=0){
				return null;
			}
		}
		return curPlane;
	}
	
	/**
	 * A dead or removed target is cleared, but one that is only outside the current weapon's range
	 * or firing arc is merely hidden, so it counts again once it re-enters. Without a current
	 * weapon no range or arc check is made.
	 */
	public  AllShip getTarShip(){
		if(tarShip!=null){
			if(tarShip.isRemove()||tarShip.getHp()<=0||tarShip.curStatus==STA_死亡){
				tarShip = null;
			}else{
				if(getCurEquip()!=null){
					if(!getCurEquip().isShipInArea(tarShip, getCurEquip().attackRange)){
						return null;
					}
					if(!getCurEquip().isShipInAtkRota(tarShip)){
						return null;
					} 
				}
			}
		}
		return tarShip;
	}
	
	/**
	 * Invalid targets return early without calling SightLock; a valid target, or a null field, is
	 * passed to the sight-lock update before being returned.
	 */
	public  AllShip getCannonTarShip(){
		if(tarCannonShip!=null){
			if(tarCannonShip.isRemove()||tarCannonShip.getHp()<=0||tarCannonShip.curStatus==STA_死亡){
				return null;
			}else{
				if(getCurEquip()!=null){
					if(!getCurEquip().isShipInArea(tarCannonShip, getCurEquip().attackRange)){
						return null;
					}
					if(!getCurEquip().isShipInAtkRota(tarCannonShip)){
						return null;
					} 
				}
			}
		}
		SightLock.set选中战舰(tarCannonShip, sightLock_被锁定的敌方战舰);
		return tarCannonShip;
	}
	
	public  AllShip getTarBigShip(){
		if(tarBigShip!=null){
			if(tarBigShip.isRemove()||tarBigShip.getHp()<=0||tarBigShip.curStatus==STA_死亡){
				return null;
			}else{
				if(getCurEquip()!=null){
					// Distance is measured from this role's own position through isShipInArea,
					// while the arc test uses the current weapon.
					if(!isShipInArea(tarBigShip, getCurEquip().attackRange)){
						return null;
					}else if(!getCurEquip().isShipInAtkRota(tarBigShip)){
						return null;
					} 
				}
			}
		}
		return tarBigShip;
	}
	
	public  AllEquipment getTarWeapon(){

		if(tarWeapon!=null){
			if(tarWeapon.isRemove()||tarWeapon.getCurShip()==null||tarWeapon.getCurStatus()==STA_EQUIP_本关永久失效恢复默认方向){
				return null;
			}else{
				if(getCurEquip()!=null){
					// Weapons, engines and planes are tested by their centre point with a circle
					// check rather than by collision points.
					if(!GameMath.bInCircle(tarWeapon.x, tarWeapon.y, getCurEquip().x, getCurEquip().y, getCurEquip().attackRange)){
						return null;
					}
					if(!getCurEquip().isInAtkRota(tarWeapon.x, tarWeapon.y)){
						return null;
					} 
				}else if(tarWeapon.getCurStatus()==STA_EQUIP_本关永久失效恢复默认方向){
					return null;
				}
			}
		}
		return tarWeapon;
	}
	
	public  AllEquipment getTarEngine(){
		
		if(tarEngine!=null){
			if(tarEngine.isRemove()||tarEngine.getCurShip()==null){
				return null;
			}else{
				if(getCurEquip()!=null){
					if(!GameMath.bInCircle(tarEngine.x, tarEngine.y, getCurEquip().x, getCurEquip().y, getCurEquip().attackRange)){
						return null;
					}
					if(!getCurEquip().isInAtkRota(tarEngine.x, tarEngine.y)){
						return null;
					} 
				}
			}
		}
		return tarEngine;
	}
	
	public AllPlane getTarPlane(){
		
		if(tarPlane!=null){
			if(tarPlane.isRemove()||tarPlane.getHp()<=0){
				return null;
			}else{
				if(getCurEquip()!=null){
					if(!GameMath.bInCircle(tarPlane.x, tarPlane.y, getCurEquip().x, getCurEquip().y, getCurEquip().attackRange)){
						return null;
					}
					if(!getCurEquip().isInAtkRota(tarPlane.x, tarPlane.y)){
						return null;
					} 
				}
			}
		}
		return tarPlane;
	}

	/**
	 * Returns true if any refreshed collision point of the target lies within DIS of this role. A
	 * target without drawn points is never in range. In PVP any DIS above 5000 is treated as
	 * unlimited and skips even the can-be-hurt check.
	 */
	public boolean isShipInArea(AllShip tarShip2,float DIS){
		if(tarShip2==null||tarShip2.drawCoxBoxPointX==null){
			return false;
		}
		
		if(isPVP()&&DIS>5000f){
			return true;
		}
		if(!tarShip2.isCanBeHurt(this.camp)){
			return false;
		}
		for(int m=0; m<tarShip2.drawCoxBoxPointX.length; m+=1){
			if(GameMath.bInCircle(tarShip2.drawCoxBoxPointX[m], tarShip2.drawCoxBoxPointY[m], x, y, DIS)){
				return true;
			}
		}
		return false;
	}
	
	public boolean equalShip(AllShip tarShip){
		if(tarShip!=null){
			AllShip mainShip = getCurShip();
			if(mainShip!=null){
				return mainShip.equals(tarShip);
			}
		}
		return false;
	}
	
	/**
	 * Camps 1 and 2 are allies and 3 is their enemy; any other value on either side is never
	 * hostile.
	 */
	public boolean isHostile(int CAMP){
		switch(CAMP)
		{
			
			case 1:
			case 2:
			{
				if(camp==3)
				{
					return true;
				}
			}
			break;
			case 3:
			{
				if(camp==1||camp==2)
				{
					return true;
				}
			}
			break;
		}
		return false;
	}
	
	/**
	 * Camp 3 and any unknown camp map to 1.
	 */
	public int getOppositeCamp(){
		return camp==1||camp==2?3:1;
	}
	
		/**
		 * Calls each validating getter and nulls the field it rejects, so a target hidden only for
		 * being out of range or arc is dropped here as well.
		 */
		public void runCurRoleRomove(){
			if(curShip!=null){//有选定的主控制战舰
				if(getCurShip()==null)//选定的主控制战舰已死亡
				{
					curShip = null;
				}
			}
			
			if(curEquip!=null){//有选定的主控制武器
				if(getCurEquip()==null)//选定的主控制武器已死亡
				{
					curEquip = null;
				}
			}
			
			if(curPlane!=null){//有选定的主控制飞机
				if(getCurPlane()==null)//选定的主控制飞机已死亡
				{
					curPlane = null;
				}
			}
			
			if(tarShip!=null){//有选定的目标战舰
				if(getTarShip()==null)//选定的目标战舰已失效
				{
					tarShip = null;
				}
			}
			
			if(tarBigShip!=null){//有选定的目标战舰
				if(getTarBigShip()==null)//选定的目标战舰已失效
				{
					tarBigShip = null;
				}
			}
			
			if(tarWeapon!=null){//有选定的目标武器
				if(getTarWeapon()==null)//选定的目标武器已失效
				{
					tarWeapon = null;
				}
			}
			
			if(tarEngine!=null){//有选定的目标引擎
				if(getTarEngine()==null)//选定的目标引擎已失效
				{
					tarEngine = null;
				}
			}
			
			if(tarPlane!=null){//有选定的目标飞机
				if(getTarPlane()==null)//选定的目标飞机已失效
				{
					tarPlane = null;
				}
			}
		}
		
		/**
		 * Spawns the hit effect tagged with the camp opposite this role, then a floating damage
		 * number at the same point.
		 */
		public void injure( int HP,int boomKind,float HX,float HY,AllShip SHIP,float HrtypeR, int starttime){
			addEffect(HP, boomKind,HX, HY,SHIP, HrtypeR,starttime, getOppositeCamp());
			appearHps(HX, HY, HP);
		}
		
		public void initTypeKindLabel(int TYPE){
			setType(TYPE);
			setKind();
			setLabel();
		}
		
		/**
		 * Maps the bullet or blast kind to an effect type; unlisted kinds fall back to 8.
		 */
		public void addEffect(int HP,int boomKind,float HX,float HY,AllShip SHIP,float HrtypeR,int starttime, int boomCamp){
			
			int eType;
			
			switch(boomKind){
				case 4:
					eType = 4;
					break;
				case 42:
				case 3330:
				case 3340:
				case 3350:
				case 3360:
				case 3370:
				case 3380:
				case 3390:
				case 3460:
				case 3490:
				case 3700:
				case 3780:
				case 3791:
					eType = 7;
					break;
				case 3000:
				case 3010:
				case 3020:
				case 3030:
				case 3040:
				case 3400:
				case 3410:
				case 3720:
					eType = 5;
					break;
				case 3130:
				case 3140:
				case 3440:
					eType = 9;
					break;
				case 3300:
				case 3310:
				case 3320:
				case 3430:
					eType = 6;
					break;
				case 3500:
				case 3510:
					eType = 140;
					break;
				case 3710:
					eType = 15;
					break;
				case 3730:
					eType = 8;
					break;
				case 3740:
					eType = 140;
					break;
				case 3750:
					eType = 30;
					break;
				case 3760:
					eType = 35;
					break;
				case 3770:
					eType = 20;
					break;
				case 3790:
					eType = 25;
					break;
				default:
					eType = 8;
					break;
			}
			if(eType>=0){
				effects.add(new Effect(eType,HX,HY,boomCamp,HP,HrtypeR,SHIP,99999999));
			}
		}
		
		public void appearHps(float hX,float hY,int Hp){
			appearHP.add(new AppearHP(hX, hY, Hp));
		}
		
		/**
		 * The bonus is the skill's per-level Num times the ship's level in that skill, taken as an
		 * absolute value; e.g. Num -5 at level 3 gives 15. No ship, or a level below 1, yields 0.
		 */
		public int getPassiveSkillNum(AllShip curship,int kind){
			if(curship==null){
				return 0;
			}else if(curship.curSkillsLv[SkillTree_Def.getAllSkillID(kind)]<1){
				return 0;
			}else			{
				return Math.abs(SkillTree_Def.datas[SkillTree_Def.getAllSkillID(kind)].Num*curship.curSkillsLv[SkillTree_Def.getAllSkillID(kind)]);
			}
		}

		//动画区域
		public void playAnim(){
			// Advances each animation slot that is present, up to four, with its own index and
			// play type.
			if(curAnim!=null)
			{
				curAnim.playAction(animIndex,animType);
			}
			if(curAnim2!=null)
			{
				curAnim2.playAction(animIndex2,animType2);
			}
			if(curAnim3!=null)
			{
				curAnim3.playAction(animIndex3,animType3);
			}
			if(curAnim4!=null)
			{
				curAnim4.playAction(animIndex4,animType4);
			}
		}
		
		public void drawAnim(Graphics g){
			// Dead roles are tinted grey by deadColor. The colour is reset to white at the end so
			// later drawing is not tinted, but alpha is left as set.
			g.setAlpha(alpha); 
			if(curStatus==STA_死亡){
				g.setColor(deadColor, deadColor, deadColor,1f);
			}
			if(curAnim!=null)
			{
				// Kind 0 picks the action by actionIndex and steps through frames with animIndex;
				// other kinds use animIndex as the action and always draw its first frame.
				if(getKind()==0)
				{
					curAnim.getAction(actionIndex).getFrameId(animIndex).paintFrame(g, x, y, rota,true, scaleX, scaleY);
				}
				else{
					curAnim.getAction(animIndex).getFrameId(0).paintFrame(g, x, y, rota,true, scaleX, scaleY);
				}
			}
			g.setColor(1f, 1f, 1f,1f);
		}
		
		/**
		 * 减小角度
		 * @param sub
		 */
		public void subRota(float sub){
			// Adding 1080 keeps the value positive before %, since Java's remainder takes the
			// dividend's sign; e.g. rota 10 and sub 30 give 1060 % 360 = 340.
			rota = (rota-sub+1080f)%360f;
			if(curAnim!=null){
				curAnim.setRotate(rota);
			}
		}
		
		/**
		 * 增大角度
		 * @param add
		 */
		public void addRota(float add){
			rota = (rota+add+1080f)%360f;
			if(curAnim!=null){
				curAnim.setRotate(rota);
			}
		}
		
		/**
		 * 优先找更快的角度转
		 * @param tarRota
		 */
		public void runRota(float tarRota){
			float setRota = GameMath.setRota(tarRota);
			// Differences of up to 180 either way turn directly; larger ones turn the other way
			// and wrap through 0/360. E.g. rota 350, target 10 and speed 5 give a difference of
			// -340, which is at most -180, so rota rises to 355 instead of turning back 340
			// degrees.
			float cha = Math.abs(setRota-rota);
			if(setRota-rota>0&&setRota-rota<=180&&cha>rotaSpeed){
				addRota(rotaSpeed);
				// Clamps so one step never overshoots the target in the direct case.
				if(rota>setRota){
					rota = setRota;
				}
			}else if(setRota-rota<=-180&&cha>rotaSpeed){
				addRota(rotaSpeed);
				if(rota>setRota&&rota<180){
					rota = setRota;
				}
				
			}else if(setRota-rota<0&&setRota-rota>-180&&cha>rotaSpeed){
				subRota(rotaSpeed);
				if(rota<setRota){
					rota = setRota;
				}
				
			}else if(setRota-rota>180&&cha>rotaSpeed){
				subRota(rotaSpeed);
				if(rota<setRota&&rota>180){
					rota = setRota;
				}
				
			}else if(cha<=rotaSpeed){
				rota = setRota;
			}
			setRota(rota);
		}
		
		/**
		 * Vertices are built once from the centres of the collision areas of frame boxIndex and
		 * cached in initCoxBoxPoint; later calls update only position and rotation. With no
		 * animation on the first call the polygon gets no vertices.
		 */
		public void getCoxBox(){
			if(shape==null)
			{
				shape = new Polygon();
			}
			if(initCoxBoxPoint==null){
				if(curAnim!=null){
					if(coxBox==null){
						coxBox = curAnim.getAction(actionIndex).getFrameId(boxIndex).getCollisionAreas(0);
					}
					
					initCoxBoxPoint = new float[coxBox.length*2];
					for(int i=0; i<coxBox.length; i++)
					{
						initCoxBoxPoint[i*2] = coxBox[i].centerX();
						initCoxBoxPoint[i*2+1] = coxBox[i].centerY();
					}
					shape.setVertices(initCoxBoxPoint);//顶点 逆时针 初始角度的
				}
			}
			
			
			shape.setPosition(x, y);
			shape.setRotation(-rota);//逆时针 当前角度的
		}
		
		public void getDrawCoxBoxPointXY(int zhenshu){
			// Refreshes world-space points every zhenshu ticks, and on every tick during the first
			// 60 ticks of existTime. It needs the vertex cache from getCoxBox to exist.
			if(existTime%zhenshu==0||existTime<=60)
			{	
				getCoxBox();
				if(drawCoxBoxPointX==null){
					drawCoxBoxPointX = new float[initCoxBoxPoint.length/2];
					drawCoxBoxPointY = new float[initCoxBoxPoint.length/2];
				}
				for(int i=0; i<initCoxBoxPoint.length; i++)
				{
					if(i%2==1)
					{
						// Each vertex is turned into polar form, rotated by rota and projected
						// back; e.g. a vertex at radius 10 whose angle plus rota is 90 lands at
						// (x, y-10).
						float rotaInitCoxBoxPoint = GameMath.getAngel(0, 0, initCoxBoxPoint[i-1], initCoxBoxPoint[i]);//均是逆时针
						float radDrawCoxBoxPoint = GameMath.Hudu(GameMath.setRota(rota+rotaInitCoxBoxPoint));//角度转换为弧度
						float r = (float)Math.sqrt(initCoxBoxPoint[i-1]*initCoxBoxPoint[i-1]+initCoxBoxPoint[i]*initCoxBoxPoint[i]);//半径
						float snapX = r*MathUtils.cos(radDrawCoxBoxPoint);
						float snapY = r*MathUtils.sin(radDrawCoxBoxPoint);//坐标系 Y值相反
						drawCoxBoxPointX[i/2] = x+snapX;
						drawCoxBoxPointY[i/2] = y-snapY;
					}	
				}
			}
		}
		
		/**
		 * Draws the points as a closed outline, joining the last point back to the first.
		 */
		public void drarHitArea(Graphics g){
			getDrawCoxBoxPointXY(10);
			for(int i=0; i<drawCoxBoxPointX.length-1; i++){
				g.drawLine(drawCoxBoxPointX[i], drawCoxBoxPointY[i], drawCoxBoxPointX[i+1], drawCoxBoxPointY[i+1]);
			}
			g.drawLine(drawCoxBoxPointX[drawCoxBoxPointX.length-1], drawCoxBoxPointY[drawCoxBoxPointX.length-1], drawCoxBoxPointX[0], drawCoxBoxPointY[0]);
		}
		
		public void clear(){
			// Marks the role removed and releases its physics body, animations, cached shapes and
			// role references. The body is destroyed only while the world still reports any
			// bodies.
			setRemove(true);
			if(body!=null&&world.getBodyCount()>0){
				world.destroyBody(body);
				body = null;
			}
			coxBox = null;
			curAnimArea = null ;
			shape = null;
			bodyShape = null;
			if(curAnim!=null){
				curAnim.clear();
				curAnim = null;
			}
			if(curAnim2!=null){
				curAnim2.clear();
				curAnim2 = null;
			}
			if(curAnim3!=null){
				curAnim3.clear();
				curAnim3 = null;
			}
			if(curAnim4!=null){
				curAnim4.clear();
				curAnim4 = null;
			}
			curShip = null;
			curEquip = null;
			curPlane = null;
			tarShip= null;
			tarBigShip= null;
			tarWeapon= null;
			tarEngine= null;
			tarPlane= null;
			tarSkill1Ship= null;
			tarSkill2Ship= null;
			tarMainGunShip= null;
		}
		
		public boolean isFriendlyForce(){
			return camp == 2 ||camp == 1;
		}
		
		public static void addPlane(AllPlane plane){
			// A plane whose camp is not 1, 2 or 3 goes into neither list; bullets follow the same
			// rule.
			if(plane.camp == 2 ||plane.camp == 1){
				planes.add(plane);
			}
			else if(plane.camp == 3){
				enemyPlanes.add(plane);
			}
		}
		
		public static void addBullets(AllBullet bullet){
			if(bullet.camp == 2 ||bullet.camp == 1){
				bullets.add(bullet);
			}
			else if(bullet.camp == 3){
				enemyBullets.add(bullet);
			}
		}
		
		public static void addShip(AllShip ship){
			
			// Every ship enters allShips regardless of camp; only camps 1, 2 and 3 also enter a
			// side list.
			allShips.add(ship);
			if(ship.camp == 2 ||ship.camp == 1){
				ships.add(ship);
			}
			else if(ship.camp == 3){
				enemyShips.add(ship);
			}
		}
		
		public static void addShip(AllShip ship,int camp){

			allShips.add(ship);
			// Routes by the given camp instead of ship.camp.
			if(camp == 2 ||camp == 1){
				ships.add(ship);
			}
			else if(camp == 3){
				enemyShips.add(ship);
			}
		}

		public static ArrayList<AllShip> getShips(int camp){
			// Any camp other than 1 or 2 gets the enemy list, and getHostileShips returns the
			// reverse.
			if(camp == 2 ||camp == 1){
				return ships;
			}
			return enemyShips;
		}
		
		public static ArrayList<AllShip> getHostileShips(int camp){
			if(camp == 2 ||camp == 1){
				return enemyShips;
			}
			return ships;
		}
		
		public static ArrayList<AllShip> geOurShips(){
			return ships;
		}
		
		public static ArrayList<AllShip> getEnemyShips(){
			return enemyShips;
		}

}
