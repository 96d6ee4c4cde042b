/*
 * Drifting debris left where a ship was destroyed. The constructor stores the centre and the ship
 * radius, then picks a random sprite frame, a scale from that radius, a spin, a heading and a
 * speed, and moves the start point outward along that heading. Each run call moves and spins the
 * piece, fades it over the final frames and flags it for removal at zero alpha. Along the way it
 * adds WreckageFire objects to the WreckageFires list. paint draws the chosen frame of action 2
 * until removal.
 */
package com.ixrerel.role;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.ixrerel.utils.GameMath;
import com.ixrerel.utils.GameRandom;

/**
 *残骸类
 */
public class Wreckage  extends StaticsVariables {
	
	public float scaleX =1;
	public float scaleY =1;
	public boolean isFilter =false;
	public float alpha = 1;
	public float x;
	public float y;
	public boolean isRemove;
	public int existTime;
	public float flyRota;//飞行角度(0~360)
	public float speed;
	public float speedX;
	public float speedY;
	public float shipR;
	public float rotaSpeed;
	public float rota;
	public int totalExistTime = 120;//漂浮时间(最后30帧淡出并消失)
	public int wreckageAnimIndex;
	public int drawlevel;
	public Playerr wreckageAnim;//残骸动画
	int perFire = 2;
	/**
	 * 残骸类
	 * @param x 中心位置x
	 * @param y 中心位置y
	 * @param shipR 飞船原半径
	 */
	public Wreckage(float x,float y,float shipR) {
		this.x = x;
		this.y = y;
		this.shipR = shipR;
		init();
	}
	
	/**
	 * 初始化
	 */
	public void init() {
		initImage();
		initProp();
	}
	
	public void initImage() {
		drawlevel = 1090;
		isFilter =false;
		wreckageAnim = new Playerr(Sys.spriteRoot+"TX_shipcanhai", true,true,false);
		wreckageAnimIndex = GameRandom.result(0, 20);
		// Scale follows the ship radius over 100, so a radius-50 ship gives half-size debris.
		scaleX = shipR/100f;
		scaleY = shipR/100f;
		rotaSpeed = GameRandom.result(-1f,1f);
		rota = GameRandom.result(0,360);
	}
	
	public void initProp() {
		flyRota = GameRandom.result(0,360);
		speed = GameRandom.result(0f,4f);
		float rad = GameMath.Hudu(flyRota);
		speedX = speed * MathUtils.cos(rad);
		speedY = speed * MathUtils.sin(rad);
		// Faster pieces start farther out: speed 3 with shipR 60 places the piece 30 units from
		// the centre along its heading.
		x += speed*shipR/6f * MathUtils.cos(rad);
		y += speed*shipR/6f * MathUtils.sin(rad);
	}
	
	/**
	 * 残骸运行
	 */
	public void run() {
		existTime ++;
		x+=speedX;
		y+=speedY;
		// With totalExistTime 120, fading starts at frame 90. Alpha falls 0.03 per frame, reaches
		// zero after 34 frames (frame 123), and the piece is then flagged for removal.
		if(existTime >= totalExistTime-30){
			alpha-=0.03;
			if(alpha<=0){
				alpha = 0;
				setRemove(true);
			}
		}
		rota+=rotaSpeed;
		// The spawn interval grows by one every 30 frames: 2 for frames 0–29, 3 for frames 30–59,
		// and so on. Older wreckage therefore spawns fires less often.
		perFire = existTime/30+2;
		if(existTime%perFire == 1){
			// A random number of fires from GameRandom.result(0,2), each placed within ±30 of the
			// wreck centre.
			int fireNum = GameRandom.result(0,2);
			for(int i = 0;i<fireNum;i++){
				WreckageFires.add(new WreckageFire(x+GameRandom.result(-30,30),y+GameRandom.result(-30,30)));//残骸火焰列表
			}
		}
	}
	
	/**
	 * 残骸画残骸图
	 * @param g 画笔
	 */
	public void paint(Graphics g){
		 if(!isRemove() && wreckageAnim!=null){
			 g.setAlpha(alpha);
			 wreckageAnim.getAction(2).getFrameId(wreckageAnimIndex).paintFrame(g,x,y,rota,true,scaleX,scaleY);
			 g.setAlpha(1.0f);
		 }
	}
	/**
	 *残骸是否移除
	 * @return 
	 */
	public boolean isRemove() {
		return isRemove;
	}
	/**
	 *设置残骸移除
	 * @param isRemove
	 */
	public void setRemove(boolean isRemove) {
		this.isRemove = isRemove;
	}
	
}
