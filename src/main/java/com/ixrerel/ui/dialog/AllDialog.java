/*
 * Base HUD dialog with empty paint and input handlers. Its run marks the callback free once uiTime
 * reaches totalTime.
 */
package com.ixrerel.ui.dialog;

import com.brivavan.j2me.lcdui.Graphics;
import com.ixrerel.ui.AllUI;

public class AllDialog extends AllUI
{
	/**
	 * This default lifetime means the free flag is set only after that many uiTime counts.
	 */
	public static final int TOTALTIME_无限时间提示 = 999999999;
	public static final int TOTALTIME_短时间提示 = 30;
	public static final int TOTALTIME_中时间提示 = 60;
	public static final int TOTALTIME_长时间提示 = 90;
	
	public short allDialogType;
	public String context="";
	public CallBack callBack;
	public int totalTime = TOTALTIME_无限时间提示;

	public void init()
	{
		super.init();
		// init creates a fresh CallBack, so any callback assigned before init is replaced.
		callBack = new CallBack();
	}

	public void paintHUD(Graphics g)
	{

	}	
	
	public void run()
	{
		super.run();
		if(uiTime >= totalTime)
		{
			callBack.setFree(true);
		}
	}

	public void paint(Graphics g)
	{
	
	}

	
	public void Pressed(float x, float y, int pointer)
	{
	}

	public void Released(float x, float y, int pointer)
	{
	}

	public void Move(float x, float y, int pointer)
	{
	}

	public void ReleasedHUD(float x, float y, int pointer)
	{

	}
	
	public void MoveHUD(float x, float y, int pointer)
	{
		
	}
	public void PressedHUD(float x, float y, int pointer)
	{

	}
}
