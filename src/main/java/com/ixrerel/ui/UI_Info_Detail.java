/*
 * Holds a type, a position and a draw flag for a small tip marker, and draws one fixed frame of
 * the tip sprite at that position; init, initProp, initImage and run are empty hooks.
 */
package com.ixrerel.ui;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.StaticsVariables;

public class UI_Info_Detail extends StaticsVariables {

	public byte type;
	public float x, y;
	public Playerr curAnim = new Playerr(Sys.spriteRoot + "UI_tip", true, true, false);
	public boolean isDraw;
	public UI_Info_Detail(byte type, float x, float y, boolean isDraw) {
		setInfo_Detail( type,  x,  y, isDraw);
	}
	
	public void setInfo_Detail(byte type, float x, float y, boolean isDraw)
	{
		this.type = type;
		this.x = x;
		this.y = y;
		this.isDraw = isDraw;
		init();
	}
	
	public void init()
	{
		
	}
	
	public void initProp()
	{
		
	}
	
	public void initImage()
	{
		
	}
	
	public void run()
	{
		
	}

	public void paint(Graphics g)
	{
		// Draws frame 2 at (x, y) whatever type and isDraw hold.
		curAnim.getAction(0).getFrameId(2).paintFrame(g, x, y, 0, true, 1, 1);
	}
}
