/*
 * Abstract base for bullets, built on fields from AllbulletGetSet. initConstructorProp records the
 * owners, position, attack, heading, camp and level. initBulletProp then reads the Bullet_Def row
 * for speed, kind, blast range and lifetime, and initImage chooses the sprite. Per frame,
 * runExistTime ages, fades and removes the bullet and adds on-removal effects. The hit tests
 * either damage the first target and remove the bullet, or just pull its lifetime forward. Smoke
 * helpers and drawAnim handle drawing, and clear releases the extra animation and sound.
 */
package com.ixrerel.role.bullet;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.def.Bullet_Def;
import com.brivavan.user.interstellar.def.CoeCoe2_Def;
import com.ixrerel.role.AllRole;
import com.ixrerel.role.equipment.AllEquipment;
import com.ixrerel.role.plane.AllPlane;
import com.ixrerel.role.plane.Plane_Smoke;
import com.ixrerel.role.ship.AllShip;
import com.ixrerel.utils.GameMath;

import java.util.ArrayList;

public abstract class AllBullet extends AllbulletGetSet{
	
	/**
	 * Static count of bullets constructed; it is only incremented in this class.
	 */
	public static int initedBulletSum;//已创建的子弹数
	
	public AllBullet(){
		initedBulletSum++;
	}

	/**
	 *子弹 构造属性
	 *
	 * @param type 子弹类型
	 * @param CURSHIP 所属角色
	 * @param CUREQUIP 所属装备。
	 * @param CURPLANE 所属飞机
	 * @param x 子弹初始位置x
	 * @param y 子弹初始位置y
	 * @param atk 攻击力
	 * @param rota 初始朝向角度
	 * @param CAMP 阵营
	 * @param LEVEL 等级
	 */
	public void initConstructorProp(int type,AllShip CURSHIP,AllEquipment CUREQUIP,AllPlane CURPLANE,float x,float y,
			int atk,float rota,int CAMP,int LEVEL){
		type_小 = type;
		curShip = CURSHIP;
		curEquip = CUREQUIP;
		curPlane = CURPLANE;
		this.x = x;
		this.y = y;
		this.attack = atk;
		this.rota = rota;
		this.camp = CAMP;
		level = LEVEL;
		setID();
	}
	
	public void initTrackBody(){
		BodyDef ballBodyDef = new BodyDef();// 物体定义
		ballBodyDef.type = BodyDef.BodyType.DynamicBody;// 必须是动态而非静态物体，才能运动
		ballBodyDef.position.set(cToB(x, y)[0],cToB(x, y)[1]);// 初始化位置
		body = world.createBody(ballBodyDef);// 添加到世界中
		body.setLinearDamping(defaultLinearDamping);//线性阻尼
		body.setAngularDamping(defaultAngularDamping);//角阻尼
		PolygonShape shape = new PolygonShape();
		// setAsBox takes half-extents, so the sensor box is 1 by 0.4 body units.
		shape.setAsBox(0.5f, 0.2f);
		FixtureDef shapeDef = new FixtureDef();
		shapeDef.shape = shape;
		shapeDef.density = 0.00001f;// 密度
		shapeDef.friction = 0f;// 摩擦系数
		shapeDef.isSensor = true;//是不是感应器(感应后无碰撞效果)
		shapeDef.restitution = CoeCoe2_Def.datas[0].tanxingxishu;//弹性系数
		body.createFixture(shapeDef);
		// Box2D copies the shape into the fixture, so the shape can be disposed right after
		// createFixture.
		shape.dispose();
	}
	
	/**
	 *初始化子弹图片
	 *
	 * @param type 子弹类型
	 */
	@Override
	public void initImage(int type) {
		drawlevel = 1700;//绘制优先级设定
		if(curAnim == null){//如果动画为空
			curAnim = new Playerr(Sys.spriteRoot+"TX_zidan", true,true,false);//创建该动画
		}
		animIndex = Bullet_Def.getBulletID(type);//动画帧id
		// Types 3500/3510 and 3520/3530 override the table-derived action with fixed actions 27
		// and 29.
		switch(type){
			case 3500:
			case 3510:
				animIndex = 27;
				break;
			case 3520:
			case 3530:
				animIndex = 29;
				break;
		}
		isFilter = Bullet_Def.datas[Bullet_Def.getBulletID(type)].FilterYorN!=0?true:false;
		// Integer division: levels 0–4 use frame 0, levels 5–9 frame 1, and level 12 frame 2.
		curIndex = level/5;
		scaleX = 1.0f;
		scaleY = 1.0f;
		// The same colour value that drawAnim restores after drawing.
		color = -1;
	}
	
	/**
	 *设置子弹移动状态(移动/停止移动)
	 *
	 * @param moveSta 移动状态
	 */
	public void setMoveStatus(byte moveSta){
		if(moveStatus != moveSta){
			moveStatus = moveSta;
		}
	}
	
	/**
	 *设置子弹当前速度
	 *
	 * @param Speed 速度
	 */
	public void setSpeed(float Speed){
		speed = Speed;
		// Negative speeds clamp to 0. The components follow rota: rota 90 with speed 10 gives
		// speedX≈0 and speedY=10.
		if(speed<=0) speed = 0;
		float rad = GameMath.Hudu(rota);
		speedX = speed * MathUtils.cos(rad);
		speedY = speed * MathUtils.sin(rad);
	}
	
	/**
	 *设置子弹旋转速度
	 *
	 * @param ROTAEPEED 旋转速度
	 */
	public void setRotaSpeed(float ROTAEPEED) {
		this.rotaSpeed = ROTAEPEED;
	}
	
	/**
	 *设置子弹朝向角度
	 *
	 * @param Rota 角度
	 */
	@Override
	public void setRota(float Rota) {
		// Adding 720 keeps the modulo non-negative for inputs down to -720; for example, -30
		// becomes 690%360 = 330.
		rota = (720+Rota)%360;
		if(curAnim!=null)curAnim.setRotate(rota);
	}
	
	/**
	 *子弹存留运行
	 */
	public void runExistTime(){
		if(!isRemove()){
			existTime++;
			// Over the final frames alpha falls 0.22 per frame until the bullet is removed at
			// totalExistTime.
			if(existTime >= totalExistTime-4){//存留时间将到
				alpha = alpha-0.22f;//到存留最后时降低透明度
			}
			if(existTime >= totalExistTime){//存留时间到
				setRemove();
			}
			runCurRoleRomove();
			setBltBoom();
			// Effects are added only when removal happens inside this call, since an
			// already-removed bullet skips the whole block. A kind-1 bullet of type 3500 or 3510
			// triggers both addEffect calls.
			if(isRemove){
				if(getCurEquip()!=null && getCurEquip().getKind()==1){//子弹专属装备
					addEffect(attack, type_小, x, y, getCurShip(), boomDis, 99999999, camp);//子弹移除时添加效果
				}
				switch(type_小){
					case 3500:
					case 3510:
						addEffect(attack, type_小, x, y, getCurShip(), boomDis, 99999999, camp);//子弹移除时添加效果
						break;
				}
			}
		}
	}
	
	/**
	 *目标身体和子弹接近爆炸
	 */
	public void setBltBoom(){//设置接近则爆炸
		AllEquipment curequip = getCurEquip();
		if(curequip != null && curequip.getKind()==1){//子弹专属装备
			// Runs only for kind-1 equipment bullets with blast range at least 20 that have lived
			// at least 3 frames.
			if(boomDis>=20 && existTime>=3){
				ArrayList<AllShip> ships = AllRole.getHostileShips(camp);
				for(int i=0;i<ships.size();i++){
					AllShip ship = ships.get(i);
					if(ship.isCanBeHurt(camp)){
						// No trigger while within 200 of the launching equipment.
						if(!GameMath.bInCircle(x,y,curequip.x,curequip.y,200f)){
							// Trigger radius is 4/5 of boomDis plus the ship's nearDistance:
							// boomDis 100 with nearDistance 50 gives 130.
							if(GameMath.bInCircle(x,y,ship.x,ship.y,(4*boomDis/5f+ship.nearDistance))){
								if(Math.abs(GameMath.rotaCha(rota, GameMath.getAngel(x,y,ship.x,ship.y)))>=80){
									// Jumping to four frames before the end starts the fade, and
									// removal with its effect follows. The existTime guard means
									// this only ever moves lifetime forward.
									if(existTime < totalExistTime-4){existTime = totalExistTime-4;}//只接近敌舰一次
								}
							}
						}
				    }
				}
			}
		}
	}
	
	/**
	 *获得子弹移动的角度
	 */
	public float getMoveRota(){
		float rot = 0;
		if(speedX!=0 || speedY!=0){
			// Axis-aligned velocities map straight to angles; negative speedY gives 90. A zero
			// velocity returns 0.
			if(speedX==0 && speedY<0){
				rot = 90;
			}else if(speedX==0 && speedY>0){
				rot = 270;
			}else if(speedX>0 && speedY==0){
				rot = 0;
			}else if(speedX<0 && speedY==0){
				rot = 180;
			}else{
				rot = GameMath.getAngel(0,0,speedX,speedY);
			}
		}
		return rot;
	}
	
	private int checkStep;
	/**
	 *边界置子弹清除
	 */
	public void checkSide(){
		checkStep++;
		// checkStep climbs to 31 before the test runs, so the off-screen check happens once every
		// 31 calls.
		if(checkStep>30){checkStep = 0;if(isOutScreen(x,y,10000))setRemove();}//出屏幕外10000
	}
	
	/**
	 *获得当前角色速度
	 */
	public float curRoleSpeed(){
		if(getCurShip() != null)return getCurShip().speed;
		else return 0;
	}
	
	/**
	 *获得当前飞机速度
	 */
	public float curPlaneSpeed(){
		if(getCurPlane() != null)return getCurPlane().speed;
		else return 0;
	}
	
	public void getfireXY(int pianyi){
		lastFireX = fireX;
		lastFireY = fireY;
		// The point lies pianyi units behind the bullet. y is subtracted, so with rota 0 and
		// pianyi 20 the point is (x-20, y).
		fireDis = -pianyi;
		float rad = GameMath.Hudu(rota);
		fireX = x + fireDis * MathUtils.cos(rad);
		fireY = y - fireDis * MathUtils.sin(rad);
	}
	
	/**
	 *导弹喷烟
	 *
	 * @param zhen 每n帧喷一次
	 */
	public void runPenYan(int zhen) {
			if(existTime%zhen==0){
					int pian = 20;
					float fianshe = 0.4f;
					float yanScaleX = 3;
					getfireXY(pian);
					if(isPVP() && type_小!=3261 && type_小!=3270){
						fianshe = 0.5f;
						yanScaleX = 5;
						pian = 65;
					}
					if(isPVP() && (type_小==3500 || type_小==3510)){
						fianshe = 1f;
						yanScaleX = 7;
						pian = 65;
					}
					getfireXY(pian);
					// Without PVP: U=(int)(1.6/0.3)=5, and yanInit=0.4/5=0.08. At existTime 3,
					// scaleY=1.1 and alpha=0.76; since scaleY is above 0.8, it is drawn at 0.66.
					int U = (int)((2-fianshe)/0.3f);
					// Smoke narrows by 0.3 per frame of age down to fianshe, and fades down to
					// 0.6.
					float yanScaleY = 2-existTime*0.3f;
					if(yanScaleY<=fianshe)yanScaleY = fianshe;
					float yanInit = 1-0.6f; yanInit = yanInit/U;
					float yanAlpha = 1-existTime*yanInit;
					if(yanAlpha<=0.6f)yanAlpha = 0.6f;
					if(yanScaleY>0.8)
						Plane_Smoke.addSmoke(camp==3?10030:10020,fireX,fireY,rota,yanScaleX,yanScaleY,yanAlpha-0.1f);
					else
						Plane_Smoke.addSmoke(camp==3?10030:10020,fireX,fireY,rota,yanScaleX,yanScaleY,yanAlpha);
			}
	}
	
	private void runYanLocation() {
			// Smoke sits 15 units behind the bullet along its heading. Its Playerr is created on
			// first use.
			float r = -15;float rad;
			if(missilesSmoke==null) missilesSmoke = new Playerr(Sys.spriteRoot+"TX_jineng", true,true,false);
			rad = GameMath.Hudu(rota);
			missilesSmokeX = x + r* MathUtils.cos(rad);
			missilesSmokeY = y - r* MathUtils.sin(rad);
	}
	
	public void playMissilesSmoke(){
		runYanLocation();
		if(missilesSmoke != null) missilesSmoke.playAction(13, -1);
	}
	
	public void drawMissilesSmoke(Graphics g) {
		 if(!isRemove() && missilesSmoke!=null){//导弹存在
			 missilesSmoke.setCenterRotateMode(true);
			 missilesSmoke.setScale(0.5f, 0.5f);
			 missilesSmoke.setRotate(rota);
			 missilesSmoke.paint(g,missilesSmokeX,missilesSmokeY);//绘制导弹喷烟
		 }
	}
	
	/**
	 *子弹是否可绘制
	 */
	public boolean isCanDrawBullet(){
		return true;
	}
	
	/**
	 *画子弹动画
	 *
	 * @param g 画笔
	 */
	@Override
	public void drawAnim(Graphics g){
		if(!isRemove()){
			g.setColor(color);
			g.setAlpha(alpha);
			if(curAnim != null){
				// The laser factor widens only the x scale; height uses scaleY alone.
				curAnim.getAction(animIndex).getFrameId(curIndex).paintFrame(g,x,y,rota,true,scaleX_DrawLaser*scaleX,scaleY);
			}
			g.setColor(-1);
		}
	}
	
	/**
	 *激光吧范围函数(激光长范围是圆 直线型激光宽范围是长方形,)
	 *
	 * @param tx 目标点X
	 * @param ty 目标点Y
	 * @param sx 激光或直线型开始点X
	 * @param sy 激光或直线型开始点Y
	 * @param sRota 角度
	 * @param sLength 子弹长度
	 * @param sWide 子弹碰撞宽
	 * @return 在范围true,不在false
	 */
	public boolean isInLaserRange(float tx,float ty,float sx,float sy,float sRota,float sLength,float sWide) {
		float tanRota = (float)Math.tan(GameMath.Hudu(sRota));
		// Perpendicular distance from the target to the line through the start point at sRota,
		// using a y-down line form.
		float dis = (float) Math.abs((tanRota*tx+ty-tanRota*sx-sy)/(Math.sqrt(tanRota*tanRota+1)));
		float rad = GameMath.Hudu(sRota); float crx,cry;
		crx = sx + sLength/2f * MathUtils.cos(rad);
		cry = sy - sLength/2f * MathUtils.sin(rad);
		// The target must lie in the circle whose diameter is the beam, and within half the width
		// of its line. For example, rota 0, start (0,0), length 100, width 20 and target (50,8)
		// gives dis 8 ≤ 10, inside the radius-50 circle, so true.
		return GameMath.bInCircle(tx,ty,crx,cry,sLength/2f) && (dis<=sWide/2f); 
	}
	
	/**
	 *子弹击中角色(子弹点在角色中心圆内应该优先角色动画盒受伤)
	 *
	 * @param ship 目标角色
	 * @param x 子弹中心x
	 * @param y 子弹中心y
	 * @return 击中true,未击中false
	 */
	public boolean isHitShip(AllShip ship,float x,float y){
		if(ship==null) return false;
		else if(ship.isRemove) return false;
		else if(ship.getHp()<=0) return false;
		else if(isRemove) return false;
		else if(!(GameMath.hit2(x-1,y-1,2,2,ship.x-ship.guardR,ship.y-ship.guardR,ship.guardR*2,ship.guardR*2))) return false;
		else if(ship.isOpen任一护盾() && GameMath.bInCircle(x,y,ship.x,ship.y,ship.guardR+10)) return true;
		else{
			ship.getCoxBox();
			// Bounding-rectangle test before the exact polygon test.
			if(ship.shape.getBoundingRectangle().contains(x, y)){
				return ship.shape.contains(x, y);
			}else{
				return false;
			}
		}
	}
	
	  /**
     *子弹击中装备
     *
     * @param tarEquip 目标装备
     * @param x 子弹中心x
     * @param y 子弹中心y
     * @return 击中true,未击中false
     */
   public boolean isHitEquip(AllEquipment tarEquip,float x,float y){
		if(tarEquip==null)return false;
		else if(!isHostile(tarEquip.camp))return false;
		else if(tarEquip.isRemove)return false;
		else if(this.isRemove)return false;
		else{
			if(tarEquip.getCurShip()!=null){
				AllShip ship = tarEquip.getCurShip();
				// For mounted equipment the bullet must be near the carrying ship; a shield there
				// counts as a hit. Otherwise a 4×4 box is tested against a 30×30 box centred on
				// the equipment.
				if(!GameMath.bInCircle(x,y,ship.x,ship.y,ship.guardR+15))return false;
				if(ship.isOpen任一护盾() && GameMath.bInCircle(x,y,ship.x,ship.y,ship.guardR+10)){
					return true;
				}
			}
			return GameMath.hit2(x-2,y-2,4,4,tarEquip.x-15,tarEquip.y-15,30,30);
		}	
   }
	
	/**
	 *子弹击中飞机(子弹点在飞机中心圆内)
	 *
	 * @param tarPlane 目标飞机
	 * @param x 子弹中心x
	 * @param y 子弹中心y
	 * @return 击中true,未击中false
	 */
	public boolean isHitPlane(AllPlane tarPlane,float x,float y){
			if(tarPlane.isRemove)return false;
			else return GameMath.bInCircle(x,y,tarPlane.x,tarPlane.y,tarPlane.nearDistance);
	}
	
	/**
	 *直接伤害
	 *
	 * @param atk 所受伤害
	 * @param type 子弹类型
	 * @param x 子弹位置x
	 * @param y 子弹位置y
	 * @param boomR 子弹爆炸范围
	 * @param time 子弹伤害持续时间(以帧为单位)
	 */
	@Override
	public void injure(int atk,int type,float x,float y,AllShip SHIP,float boomR,int time){
	}
	
	/*
	 * 初始化子弹属性
	 *
	 *type 子弹类型
	 */
	public void initBulletProp(int type){
			int dataID = Bullet_Def.getBulletID(type);//获得子弹id
			// A negative id leaves every property unchanged.
			if(dataID>=0){
				if(Bullet_Def.datas==null)Bullet_Def.load();
				// Adds the owner ship's current speed, or 0 without one.
				maxSpeed = Bullet_Def.datas[dataID].BulletSpeed+curRoleSpeed();//初始速度
				speed = maxSpeed;//速度
				bulletType = Bullet_Def.datas[dataID].BulletType;//子弹类型
				boomDis = Bullet_Def.datas[dataID].BulletRange;//子弹爆炸范围
				totalExistTime = Bullet_Def.datas[dataID].DieTime+1;
				float coeTime = 1.3f;
				switch(bulletType){
				case 1:
				case 2:
				case 4:coeTime = 1.3f;break;
				case 3:coeTime = 2.5f;break;
				}
				if(getCurEquip() !=null){//存留时间由装备攻击范围和最大速度决定
					// With equipment, lifetime is the range crossed at max speed times a margin:
					// attackRange 600, maxSpeed 20 and kind 1 give (int)(1.3·600/20)=39 frames.
					totalExistTime = (int)(coeTime*getCurEquip().attackRange/maxSpeed);
				}
				// Kinds 4 and 5 always keep the table lifetime.
				if(bulletType==5 || bulletType==4){
					totalExistTime = Bullet_Def.datas[dataID].DieTime+1;
				}
				// Needs rota already set, as initConstructorProp does, since the components come
				// from it.
				setSpeed(speed);
				setHp(50);//生命
				initFirstTarget(type);
			}
	}
	
	public void initFirstTarget(int type) {
		if(getCurEquip()!=null){
			// The plane hit methods only act when this copied value is 1.
			firstTarget = getCurEquip().firstTarget;
		}
	}
	
	/**
	 *检查当前角色
	 */
	public void checkCurShip(){
		if(getCurShip() == null || getCurEquip()==null){
			// A bullet that has lost either owner ends immediately.
			existTime = totalExistTime;
			setRemove();
		}
	}
	
	/**
	 * 接近则爆炸并移除子弹
	 *
	 */
	public void hitPlaneAndRemove() {
		// Checks every frame when speed is at least 30, otherwise on even frames. The first plane
		// hit is damaged and the bullet is removed, so at most one target is hit.
		if(existTime%(speed>=30?1:2)==0 && firstTarget == 1){//非高速子弹为了省性能每2帧检测一次(非高速|高速每帧)
			ArrayList<AllPlane> planes;
			if(isFriendlyForce())planes = enemyPlanes;
			else planes = StaticsVariables.planes;
			for(int i=0;i<planes.size();i++){
				AllPlane plane = planes.get(i);
				if(isHitPlane(plane,x,y)){
					plane.injure(attack, type_小, x, y, getCurShip(), boomDis, 99999999);
					setRemove();
					return;
				}
			}
		}
	}
	
	/**
	 *子弹接近则爆炸并移除子弹(实体)
	 */
	public void hitShipAndRemove(){
		 if(existTime%(speed>=30?1:2)==0){//非高速子弹为了省性能每2帧检测一次(非高速|高速每帧)
			ArrayList<AllShip> ships = AllRole.getHostileShips(camp);
			for(int i=0;i<ships.size();i++){
				 AllShip ship = ships.get(i);
				if(ship.isCanBeHurt(camp) && isHitShip(ship,x,y)){
					ship.injure(attack, type_小, x, y, getCurShip(), boomDis, 99999999);
					setRemove();
					return;
				}
			}
		 }
	}
	
	/**
	 * 接近则缩短存留时间(不造成伤害)
	 *
	 */
	public void hitPlaneAndRemoveAndNoHurt() {
		if(firstTarget == 1){
			ArrayList<AllPlane> planes;
			if(isFriendlyForce())planes = enemyPlanes;
			else planes = StaticsVariables.planes;
			for(int i=0;i<planes.size();i++){
				AllPlane plane = planes.get(i);
				if(isHitPlane(plane,x,y)){
					// No damage; it only starts the four-frame fade, and only if the bullet is not
					// already in it.
					if(existTime < totalExistTime-4){existTime = totalExistTime-4;}//只接近敌舰一次
					return;
				}
			}
		}
	}
	
	/**
	 *子弹接近则结束存留(实体,不造成伤害)
	 */
	public void hitShipAndRemoveNoHurt(){
		ArrayList<AllShip> ships = AllRole.getHostileShips(camp);
		for(int i=0;i<ships.size();i++){
			AllShip ship = ships.get(i);
			if(ship.isCanBeHurt(camp) && isHitShip(ship,x,y)){
				// Sets the full lifetime, so the next runExistTime removes the bullet.
				if(existTime < totalExistTime-4){existTime = totalExistTime;}//只接近敌舰一次
				break;
			}
		}
	}
	
	/**
	 *子弹移除
	 */
	public void setRemove(){
		super.setRemove(true);
	}
	
	/**
	 *清除释放数据
	 */
	@Override
	public void clear(){
		super.clear();
		
		// super.clear runs first, then the lazily created smoke animation is released.
		if(missilesSmoke!=null){
			missilesSmoke.clear();
			missilesSmoke = null;
		}
		// Resetting musicIndex to -1 makes a repeated clear skip stopping the sound.
		if(musicIndex >= 0){sound.stopCutMusic(musicIndex);musicIndex = -1;}
	}
}
