/*
 * Builds a popup dialog from the UI_tip sprite. The constructor stores the type, text and
 * callback, then init resets the fade values and loads the frame and hit areas chosen by dia_type.
 * run drives a grow-then-fade animation. paintDialog draws type 0 (text with cancel and OK) or
 * type 2 (fading text). PressedDialog and ReleasedDialog turn a matching press and release into a
 * byte callback of 10 or 20.
 */
package com.ixrerel.ui.dialog;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.ixrerel.ui.AllUI;

public class Dialog extends StaticsVariables
{
	/**
	 * Text width in pixels above which type 0 wraps its text onto several lines.
	 */
	public static final int PERLINEWIDTH = 400;

	public Playerr diaAnim;

	public CollisionArea[] diaArea;

	/** 当前使用的对话框类型 */
	public byte dia_type;
	/** 对话框文字 */
	public String context;

	public float contextWidth = -1;
	
	public int totalExistTime;
	public int existTime;
	public boolean isRemove;

	public float alpha = 0.9f;
	public float scale = 0.5f;

	public CallBack callBack;

	public byte pressDialogMenu = -1;

	public Dialog(byte dia_type, String context, CallBack callBack)
	{
		this.dia_type = dia_type;
		this.context = context;
		this.callBack = callBack;
		// init runs from the constructor, so a subclass override of initProp executes before that
		// subclass's own field initializers.
		init(dia_type);
	}
	
	public void init(byte dia_type)
	{
		alpha = 0.9f;
		scale = 0.5f;
		initImage(dia_type);
		initProp(dia_type);
	}
	
	public void initImage(byte dia_type)
	{
		diaAnim = new Playerr(Sys.spriteRoot + "UI_tip", true, true, false);
		// Hit areas come from the frame numbered dia_type, centred on the HUD. getMenu and
		// paintDialog index into them, so the sprite must have that frame.
		diaArea = diaAnim.getAction(0).getFrameId(dia_type).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
	}
	
	public void initProp(byte dia_type)
	{

	}

	public void setCallback(CallBack callBack)
	{
		this.callBack = callBack;
	}
	
	public void setRemove(boolean isremove)
	{
		this.isRemove = isremove;
	}

	public void run()
	{
		runAlpha();
	}

	private void runAlpha()
	{
		// Branches on the inherited dialogType, not this instance's dia_type. From 0.5 the scale
		// grows by 0.25 per run (0.75, then 1.0), then creeps by 0.00001 for about nine runs to
		// 1.00009. After that, alpha falls by 0.07 per run from 0.9 and passes 0 on the thirteenth
		// step, where it is clamped and setDialog(0) is called.
		switch (dialogType)
		{
		case 3:
		case 4:
		case 5:
		case 14:
		case 19:
		case 20:
		case 21:
		case 22:
		case 23:
		case 24:
		case 26:
		case 27:
		case 28:
		case 29:
		case 30:
		case 31:
		case 32:
		case 33:
		case 34:
		case 35:
		case 36:
		case 43:
		case 44:
		case 47:
		case 49:
		case 50:
		case 54:
		case 55:
		case 56:
		case 57:
		case 58:
		case 59:
		case 60:
		case 63:
		case 64:
		case 65:
		case 66:
		case 67:
		case 68:
		case 69:
		case 70:
		case 71:
		case 77:
			if (scale < 1)
			{
				scale += 0.25f;
			}
			else if (scale >= 1)
			{
				scale += 0.00001f;
				if (scale >= 1.00009f)
				{
					alpha -= 0.07f;
					if (alpha <= 0)
					{
						alpha = 0;
						setDialog((byte) 0);
					}
				}
			}
			break;
		}
		switch (dia_type)
		{
		}

	}

	public void paintDialog(Graphics g)
	{
		int ziSize = 27;
		switch (dia_type)
		{
		case 0:// 普通的提示框
		{
			diaAnim.getAction(0).getFrameId(0).paintFrame(g, Global.scrWidth / 2, Global.scrHeight / 2, 0, true, 1, 1);
			AllUI.font.setSize(ziSize);
			String con = context + "";
			contextWidth = AllUI.font.getWidth(con);
			// Text up to 400 px draws as one centred line and text up to 800 px wraps from 30 px
			// inside the area. Longer text starts 10 px higher.
			if (contextWidth <= PERLINEWIDTH)
			{
				AllUI.font.drawString(g, con, diaArea[0].centerX(), diaArea[0].centerY(), 3, 0xffffffff, ziSize);
			}
			else if (contextWidth > PERLINEWIDTH && contextWidth <= PERLINEWIDTH * 2)
			{
				AllUI.font.drawBorderedStringMulti(g, con, 30 + diaArea[0].x, 30 + diaArea[0].y, 6, 0xff000000, 0xffffffff, PERLINEWIDTH);
			}
			else
			{
				AllUI.font.drawBorderedStringMulti(g, con, 30 + diaArea[0].x, 20 + diaArea[0].y, 6, 0xff000000, 0xffffffff, PERLINEWIDTH);
			}
			
			// Cancel uses area 1 and code 20 and OK uses area 2 and code 10, matching getMenu.
			// Frame 1 is the pressed look.
			diaAnim.getAction(2).getFrameId(pressDialogMenu == 20 ? 1 : 0).paintFrame(g, diaArea[1].centerX(), diaArea[1].centerY(), 0, true, 1, 1);
			AllUI.font.drawString(g, curLan.cancel, diaArea[1].centerX(), diaArea[1].centerY(), 3, 0xffffffff, ziSize);
			
			diaAnim.getAction(1).getFrameId(pressDialogMenu == 10 ? 1 : 0).paintFrame(g, diaArea[2].centerX(), diaArea[2].centerY(), 0, true, 1, 1);
			AllUI.font.drawString(g, curLan.ok, diaArea[2].centerX(), diaArea[2].centerY(), 3, 0xffffffff, ziSize);
			
			
		}
			break;
		case 2:
			// The tint applies the fade alpha to the scaled frame and text, and is reset to opaque
			// afterwards so later drawing is not faded.
			g.setColor(1, 1, 1, alpha);
			diaAnim.getAction(0).getFrameId(2).paintFrame(g, Global.scrWidth / 2, Global.scrHeight / 2, 0, true, scale, scale);
			AllUI.font.drawBorderedStringMulti(g, context, diaArea[0].centerX(), diaArea[0].centerY(), 6, 0xff000000, 0xffffffff, PERLINEWIDTH);
			g.setColor(1, 1, 1, 1);
			break;
		}

	}

	public byte getMenu(float x, float y)
	{
		switch (dia_type)
		{
		case 0:
			if (diaArea[1].inside(x, y))
			{
				return 20;
			}
			else if (diaArea[2].inside(x, y))
			{
				return 10;
			}
			break;
		case 1:
			if (diaArea[1].inside(x, y))
			{
				return 10;
			}
			break;

		}
		return -1;
	}

	public void PressedDialog(float x, float y, int pointer)
	{
		pressDialogMenu = getMenu(x, y);
	}

	public void ReleasedDialog(float x, float y, int pointer)
	{
		byte releaseDialogMenu = getMenu(x, y);
		// The callback fires only when the release lands on the same button as the press; -1 (no
		// button) never fires.
		if (releaseDialogMenu >= 0 && releaseDialogMenu == pressDialogMenu)
		{
			switch (dia_type)
			{
			case 0:
				switch (releaseDialogMenu)
				{
				case 10: // 确定
					callBack.callback((byte) 10);
					break;
				case 20: // 取消
					callBack.callback((byte) 20);
					break;
				}
				break;
			case 1:
				switch (releaseDialogMenu)
				{
				case 10: // 确定
					callBack.callback((byte) 10);
					break;
				}
				break;
			}
		}
		// Always cleared, so the pressed look ends and the next press starts fresh.
		pressDialogMenu = -1;
	}

	public void MoveDialog(float x, float y, int pointer)
	{

	}
}
