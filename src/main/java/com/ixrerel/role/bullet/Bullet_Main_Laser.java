/*
 * A beam weapon that stays fixed to the equipment that fired it and hurts hostile ships along its
 * length. On each tick, run counts the existence time and plays the long-laser sound on the first
 * tick. It then grows or shrinks the beam's thickness, moves the beam back onto the equipment's
 * position and angle, and tests for hits. Hits are dealt every fifth tick to any hostile ship that
 * can be hurt and has a collision point or its centre within range. The beam is removed as soon as
 * getCurEquip returns null.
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

public class Bullet_Main_Laser extends AllBullet {

	/**
	 * move uses only the length of this offset, not its direction: an offset of (30, 40) puts the
	 * beam start 50 units out along the equipment's angle.
	 */
	private float offShipX;// 激光束出射位置在舰船上的偏移
	private float offShipY;
	private float maxScaleY = 2.5f;

	/**
	 * @param offShipX 激光束出射位置在舰船上的偏移
	 */
	public Bullet_Main_Laser(int type_小,AllShip CURSHIP,AllEquipment CUREQUIP,AllPlane CURPLANE,float x,float y,int atk,float rota,float offShipX,float offShipY,int CAMP,int totaltime,int LEVEL,int atkDis){
		initConstructorProp(3700, CURSHIP, CUREQUIP, CURPLANE, x, y, atk, rota, CAMP,LEVEL);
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
		// Thickness starts at zero so runScaleY can grow the beam in from nothing.
		scaleY = 0;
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
		runScaleY();
		move();
		check();
	}
	public void runScaleY(){
		// With maxScaleY 2.5 the beam gains 0.25 per tick and is full after 10 ticks; once
		// existTime reaches totalExistTime-20 it loses 0.125 per tick, going from full to 0 in
		// those last 20 ticks.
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
	}

	@Override
	public void move() {
		x += speedX;
		y -= speedY;
		AllEquipment equip = getCurEquip();
		if (equip!=null) {
			float rad = GameMath.Hudu(equip.rota);
			float r = (float) Math.sqrt((offShipX * offShipX) + (offShipY * offShipY)); 
			// These lines overwrite the speed step above whenever the equipment exists, so the
			// beam start rides the equipment rather than drifting.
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
		checkCurShip();
	}

	public void checkEnemy() {
		// Drawn length follows range: an attackRange of 360 gives scaleX 1, and 720 gives 2.
		scaleX = attackRange/360f;
		ArrayList<AllShip> listShip = AllRole.getHostileShips(camp);
		
		for (int i = 0; i < listShip.size(); i++) {
			AllShip ship = listShip.get(i);
			if (ship.isCanBeHurt(camp)) {
				boolean isShipBeHurt = false;
				float boomX = -99999999;
				float boomY = -99999999;

				// Only the first collision point in range is kept as the hit point; a centre hit
				// below then replaces it.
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
				
				// Integer damage attack*5/totalExistTime every fifth tick spreads roughly attack
				// over the lifetime: attack 300 with totaltime 100 gives 15 per hit over 20 hits.
				// If attack*5 is below totalExistTime, each hit is 0.
				if (isShipBeHurt && (existTime % 5) == 0) {
					ship.injure(attack*5/totalExistTime, type_小, boomX, boomY, getCurShip(),boomDis,99999999);
				}
			}
		}
	}

	@Override
	public void paint(Graphics g) {
		drawAnim(g);
		// Alpha pulses between 0.25 and 0.75.
		g.setAlpha(MathUtils.sin(existTime/5f)/4f + 0.5f);
		if(curAnim!=null)curAnim.getAction(animIndex).getFrameId(curIndex).paintFrame(g, x, y, rota, true, scaleX, scaleY);
		g.setColor(0xFFFFFFFF);

		g.setColor(color);
		g.setAlpha(alpha);
		if(curAnim!=null) {
			// Action 64 is drawn twice at the same place, scaled with thickness up to 1.5 at full
			// width; the second pass uses the pulsing alpha.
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
