/*
 * A beam weapon tied to the equipment that fired it. On each tick, run counts the existence time
 * and plays the long-laser sound on the first tick, then changes the beam's thickness inline.
 * After that it places the beam on the equipment's position and angle, then checks sides and
 * hostile ships. Every fifth tick it damages each hostile ship that can be hurt and has a
 * collision point or its centre inside the beam range. The beam is removed once getCurEquip
 * returns null.
 */
package com.ixrerel.role.bullet;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.GameState;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.ixrerel.role.AllRole;
import com.ixrerel.role.equipment.AllEquipment;
import com.ixrerel.role.plane.AllPlane;
import com.ixrerel.role.ship.AllShip;
import com.ixrerel.ui.AllUI;
import com.ixrerel.utils.GameMath;

import java.util.ArrayList;

public class Bullet_Main_Particles extends AllBullet {

	/**
	 * Only the length of the offset is used: (30, 40) starts the beam 50 units along the
	 * equipment's angle.
	 */
	private float offShipX;// 激光束出射位置在舰船上的偏移
	private float offShipY;
	private float maxScaleY = 2.5f;
	
	private float maxDis = 2000;
	
	/**
	 * @param offShipX 激光束出射位置在舰船上的偏移
	 */
	public Bullet_Main_Particles(int type_小,AllShip CURSHIP,AllEquipment CUREQUIP,AllPlane CURPLANE,float x,float y,int atk,float rota,float offShipX,float offShipY,int CAMP,int totaltime,int LEVEL,int atkDis){
		initConstructorProp(3780, CURSHIP, CUREQUIP, CURPLANE, x, y, atk, rota, CAMP,LEVEL);
		this.offShipX = offShipX;
		this.offShipY = offShipY;
		this.totalExistTime = totaltime;
		this.attackRange = atkDis;
		init(type_小);
	}
	
	@Override
	public void init(int type_小) {
		initImage(type_小);
		initProp(type_小);
	}

	@Override
	public void initImage(int type_小) {
		super.initImage(type_小);
		scaleX_DrawLaser = 5f;
	}

	@Override
	public void initProp(int type_小) {
		super.initBulletProp(type_小);
	}

	@Override
	public void run() {
		if(isRemove()){
			return;
		}
		runExistTime();
		if(existTime==1){
			StaticsVariables.sound.playCutMusic(GameState.CUTMUSIC_长激光, this, camp, GameMath.GetDistance(this.x, this.y, AllUI.CameraX, AllUI.CameraY));
		}
		// Growth is 0.25 per tick up to 2.5 (full in 10 ticks); from totalExistTime-20 on, the
		// beam shrinks by 0.125 per tick, reaching 0 after 20 ticks.
		if (existTime < totalExistTime-20) {
			scaleY += maxScaleY/10f;
			if (scaleY>=maxScaleY) {
				scaleY = maxScaleY;
			}
		}else {
			scaleY -= maxScaleY/20f;
			if (scaleY<=0) {
				scaleY = 0;
			}
		}
		move();
		check();
	}

	@Override
	public void move() {
		x += speedX;
		y -= speedY;
		AllEquipment equip = getCurEquip();
		if (equip!=null) {
			float rad = GameMath.Hudu(equip.rota);
			float r = (float) Math.sqrt((offShipX * offShipX) + (offShipY * offShipY)); 
			// This replaces the speed step above whenever the equipment exists, so the beam
			// follows the equipment's position and rotation.
			x = equip.x + MathUtils.cos(rad) * r;
			y = equip.y - MathUtils.sin(rad) * r;
			setRota(equip.rota);
		}else if (equip==null) {
			setRemove();
		}
	}

	@Override
	public void check() {
		checkSide();
		checkEnemy();
	}

	private void checkEnemy() {
		// scaleX is attackRange/360, so a range of 540 draws the beam at 1.5 times its base
		// length.
		scaleX = attackRange/360f;
		ArrayList<AllShip> listShip = AllRole.getHostileShips(camp);
		
		for (int i = 0; i < listShip.size(); i++) {
			AllShip ship = listShip.get(i);
			if (ship.isCanBeHurt(camp)) {
				boolean isShipBeHurt = false;
				float boomX = -99999999;
				float boomY = -99999999;

				// The first collision point in range sets the hit point; a centre in range
				// overrides it.
				downFor:
				for(int m=0;m<ship.drawCoxBoxPointX.length;m++){
					if (isInLaserRange(ship.drawCoxBoxPointX[m], ship.drawCoxBoxPointY[m], x, y, rota, attackRange,70)) {
						isShipBeHurt = true;
						boomX = ship.drawCoxBoxPointX[m];
						boomY = ship.drawCoxBoxPointY[m];
						break downFor;
					}
				}
				
				if (isInLaserRange(ship.x, ship.y, x, y, rota, attackRange,70)) {
					isShipBeHurt = true;
					boomX = ship.x;
					boomY = ship.y;
				}
				
				// Each hit deals integer attack*5/totalExistTime, so attack 400 over 80 ticks
				// gives 25 per hit across 16 hits, about 400 in total; too small a quotient
				// truncates to 0.
				if (isShipBeHurt && (existTime % 5) == 0) {
					ship.injure(attack*5/totalExistTime, type_小, boomX, boomY, getCurShip(),boomDis,99999999);
				}
			}
		}
	}

	@Override
	public void paint(Graphics g) {
		drawAnim(g);
		// Alpha swings between 0.25 and 0.75 with the sine of existTime/5.
		g.setAlpha(MathUtils.sin(existTime/5f)/4f + 0.5f);
		if(curAnim!=null)curAnim.getAction(animIndex).getFrameId(curIndex).paintFrame(g, x, y, rota, true, scaleX, scaleY);
		g.setColor(0xFFFFFFFF);

		g.setColor(color);
		g.setAlpha(alpha);
		if(curAnim!=null) {
			// Action 64 is painted twice, scaled from 0 up to 1.5 as scaleY reaches maxScaleY,
			// first with the bullet's own alpha and then with the pulsing alpha.
			curAnim.getAction(64).getFrameId(0).paintFrame(g, x, y,
					rota, true, scaleY*1.5f/maxScaleY, scaleY*1.5f/maxScaleY);
			g.setAlpha(MathUtils.sin(existTime/5f)/4f + 0.5f);
			curAnim.getAction(64).getFrameId(0).paintFrame(g, x, y,
					rota, true, scaleY*1.5f/maxScaleY, scaleY*1.5f/maxScaleY);
			g.setColor(0xFFFFFFFF);
		}
		g.setColor(0xFFFFFFFF);
	}

}
