/*
 * Draws one frame of the shared stone sprite, chosen by imgIndex from action 0, at coordinates the
 * caller passes; its init, initImage, initProp and run hooks do nothing.
 */
package com.ixrerel.role.hegemonygrid;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;

// 天体
public class HegemonyGrid_Aerolite {
	public static Playerr stoneImg = new Playerr(Sys.spriteRoot + "ZB_stone", true, true, false);
	public int imgIndex;

	public HegemonyGrid_Aerolite(int imgIndex) {
		this.imgIndex = imgIndex;
		init();
	}
    public void init(){
        initImage();
        initProp();
    }//初始化
    public void initImage(){
    	
    }//初始化图片
    public void initProp(){
    	
    }//初始化属性
    public void run(){
    	
    }//跑

	public void paint(Graphics g, float XX, float YY) {
		stoneImg.getAction(0).getFrameId(imgIndex).paintFrame(g, XX, YY, 0, true, 1f, 1f);
	}

}
