/*
 * A short burning effect placed at a fixed point, usually by Wreckage.run. init picks a random
 * action index, a random rotation and one uniform scale between 0.3 and 0.8 from GameRandom. run
 * plays that action each frame and flags removal once the animation reports its end. paint applies
 * rotation, scale and alpha to the Playerr before drawing it.
 */
package com.ixrerel.role;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.ixrerel.utils.GameRandom;

/**
 *残骸火焰类
 */
public class WreckageFire  extends StaticsVariables {
	public float scaleX =1;
	public float scaleY =1;
	public boolean isFilter =false;
	public float alpha = 1;
	public float x;
	public float y;
	public boolean isRemove;
	public float rota;//旋转角
	public int fireAnimIndex;
	public int drawlevel;
	public Playerr fireAnim;//燃烧动画
	/**
	 * 残骸火焰类
	 * @param x 中心位置x
	 * @param y 中心位置y
	 */
	public WreckageFire(float x,float y) {
		this.x = x;
		this.y = y;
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
		drawlevel = 1091;
		isFilter =false;
		fireAnim = new Playerr(Sys.spriteRoot+"TX_shipcanhai", true,true,false);
		// The random action index picks which burning animation plays from the shared debris
		// sprite sheet.
		fireAnimIndex = GameRandom.result(0, 2);
		rota = GameRandom.result(0,360);
		// One value is used for both axes, so the flame keeps its proportions.
		float Ranscale = GameRandom.result(0.3f,0.8f);
		scaleX = Ranscale;
		scaleY = Ranscale;
	}
	
	public void initProp() {
			
	}
	
	/**
	 * 残骸火焰运行(动画播放完即移除)
	 */
	public void run() {
		if(fireAnim!=null){
			fireAnim.playAction(fireAnimIndex, 1);
			// Removal follows the animation itself rather than a frame counter, so the fire's
			// lifetime equals the length of the chosen action.
			if(fireAnim.isEnd())setRemove(true);
		}
	}
	
	/**
	 * 画残骸火焰
	 * @param g 画笔
	 */
	public void paint(Graphics g){
		 if(!isRemove() && fireAnim!=null){
			 g.setAlpha(alpha);
			 // Rotation and scale are set on the Playerr just before each paint, so the draw
			 // always uses this fire's values.
			 fireAnim.setRotate(rota);
			 fireAnim.setScale(scaleX, scaleY);
			 fireAnim.paint(g,x,y);
			 g.setAlpha(1.0f);
		 }
	}
	/**
	 *残骸火焰是否移除
	 * @return 
	 */
	public boolean isRemove() {
		return isRemove;
	}
	/**
	 *设置残骸火焰移除
	 * @param isRemove
	 */
	public void setRemove(boolean isRemove) {
		this.isRemove = isRemove;
	}
	
}
