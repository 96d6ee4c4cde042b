/*
 * Shows a modal tip or confirm box drawn from the UI_tip sprite, with its hit areas taken from the
 * frame picked by the dialog type. Each frame, run drives the scale-in and fade-out, and
 * paintDialog draws the box, its text and its buttons. A press records which button was hit, and
 * the release fires the CallBack only when the pointer is still on that same button, with 10 for
 * OK and 20 for cancel.
 */
package com.ixrerel.ui.dialog;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.ixrerel.ui.AllUI;

public class Dialog2 extends StaticsVariables {

	public int totalExistTime;
	public int existTime;
	public float alpha = 0.9f;// 透明度

	public float scale = 0.5f;
	public byte dia_type;// 对话框类型

	public String context;
	public boolean isRemove;
	public CallBack callBack;

	/**
	 * Hit areas for the chosen frame: slot 0 is the text box, and slots 1 and 2 are buttons.
	 */
	public CollisionArea[] diaArea;
	public Playerr diaAnim;
	/**
	 * Holds -1 when no button is held, otherwise the code returned by getMenu at press time.
	 */
	public byte pressDialogMenu = -1;// 对话框菜单焦点

	public static final int PERLINEWIDTH = 400;
	/**
	 * Width of the text as last measured in paintDialog; it stays -1 until the first type-0 paint.
	 */
	public float contextWidth = -1f;

	public Dialog2(byte dia_type, String context, CallBack callBack) {
		this.dia_type = dia_type;
		this.context = context;
		this.callBack = callBack;
		init(dia_type);
	}

	public void init(byte type) {
		alpha = 0.9f;
		scale = 0.5f;
		initImage(type);
		initProp(type);
	}

	public void initImage(byte type) {
		diaAnim = new Playerr(Sys.spriteRoot + "UI_tip", true, true, false);
		// The frame index is the dialog type, so each type gets its own layout, with areas offset
		// by half the HUD size.
		diaArea = diaAnim.getAction(0).getFrameId(type)
				.getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
	}

	public void initProp(byte type) {
	}

	public void setCallback(CallBack callBack) {
		this.callBack = callBack;
	}

	public void setRemove(boolean isremove) {
		isRemove = isremove;
	}

	public void run() {
		runAlpha();
	}

	private void runAlpha() {
		// The branch is picked by the shared dialogType field, not by this dialog's dia_type.
		switch (dialogType) {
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
			// grow in, hold briefly, then fade out and close
			if (scale < 1f) {
				scale += 0.25f;
			} else if (scale >= 1f) {
				scale += 0.00001f;
				if (scale >= 1f + 0.00001f * 9) {
					alpha -= 0.07f;
					if (alpha <= 0) {
						alpha = 0;
						setDialog((byte) 0);
					}
				}
			}
			break;
		default:
			break;
		}

		switch (dia_type) {
		default:
			break;
		}
	}

	public void paintDialog(Graphics g) {
		int ziSize = 27;
		switch (dia_type) {
		case 0:
			diaAnim.getAction(0).getFrameId(0)
					.paintFrame(g,
							Global.scrWidth / 2,
							Global.scrHeight / 2, 0, true, 1.0f, 1.0f);

			AllUI.font.setSize(ziSize);

			String con = context + "";
			contextWidth = AllUI.font.getWidth(con);
			// Text up to 400 px is centred on one line. Longer text wraps at PERLINEWIDTH, and
			// past 800 px it starts 10 px higher to leave room for the extra lines.
			if (contextWidth <= 400) {
				AllUI.font.drawString(g, con, diaArea[0].centerX(),
						diaArea[0].centerY(), 3, 0xffffffff, ziSize);
			} else if (contextWidth > 400 && contextWidth <= 800) {
				AllUI.font.drawBorderedStringMulti(g, con, 30 + diaArea[0].x, 30
						+ diaArea[0].y, 6, 0xff000000, 0xffffffff, PERLINEWIDTH);
			} else {
				AllUI.font.drawBorderedStringMulti(g, con, 30 + diaArea[0].x, 20
						+ diaArea[0].y, 6, 0xff000000, 0xffffffff, PERLINEWIDTH);
			}

			// The cancel button (code 20) uses action 2 and the OK button (code 10) uses action 1;
			// frame 1 is shown while that button is held.
			diaAnim.getAction(2)
					.getFrameId(pressDialogMenu == 20 ? 1 : 0)
					.paintFrame(g, diaArea[1].centerX(),
							diaArea[1].centerY(), 0, true, 1.0f, 1.0f);
			AllUI.font.drawString(g, curLan.cancel, diaArea[1].centerX(),
					diaArea[1].centerY(), 3, 0xffffffff, ziSize);

			diaAnim.getAction(1)
					.getFrameId(pressDialogMenu == 10 ? 1 : 0)
					.paintFrame(g, diaArea[2].centerX(),
							diaArea[2].centerY(), 0, true, 1.0f, 1.0f);
			AllUI.font.drawString(g, curLan.ok, diaArea[2].centerX(),
					diaArea[2].centerY(), 3, 0xffffffff, ziSize);
			break;
		case 2:
			// The tint carries the fade alpha into the scaled frame, and it is reset to opaque
			// afterwards so later drawing is not faded.
			g.setColor(1, 1, 1, alpha);
			diaAnim.getAction(0).getFrameId(2)
					.paintFrame(g,
							Global.scrWidth / 2,
							Global.scrHeight / 2, 0, true, scale,
							scale);
			AllUI.font.drawBorderedStringMulti(g, context, diaArea[0].centerX(),
					diaArea[0].centerY(), 6, 0xff000000, 0xffffffff, PERLINEWIDTH);
			g.setColor(1, 1, 1, 1);
			break;
		default:
			break;
		}
	}

	/**
	 * Type 0 maps area 1 to cancel (20) and area 2 to OK (10). Type 1 has only OK, on area 1.
	 * Anything else gives -1.
	 */
	public byte getMenu(float x, float y) {
		switch (dia_type) {
		case 0:
			if (diaArea[1].inside(x, y)) {
				return 20;
			} else if (diaArea[2].inside(x, y)) {
				return 10;
			}
			break;
		case 1:
			if (diaArea[1].inside(x, y)) {
				return 10;
			}
			break;
		default:
			break;
		}
		return -1;
	}

	public void PressedDialog(float x, float y, int pointerID) {
		pressDialogMenu = getMenu(x, y);
	}

	public void ReleasedDialog(float x, float y, int pointerID) {
		byte releaseDialogMenu = getMenu(x, y);
		// Pressing cancel, dragging onto OK and releasing gives 10 against 20, so no callback
		// fires; the held state is cleared either way.
		if (releaseDialogMenu >= 0 && releaseDialogMenu == pressDialogMenu) {
			switch (dia_type) {
			case 0:
				switch (releaseDialogMenu) {
				case 10:// 对话框按钮：确定
					callBack.callback((byte) 10);
					break;
				case 20:// 对话框按钮：取消
					callBack.callback((byte) 20);
					break;
				}
				break;
			case 1:
				switch (releaseDialogMenu) {
				case 10:// 对话框按钮：确定
					callBack.callback((byte) 10);
					break;
				}
				break;
			}
		}
		pressDialogMenu = -1;
	}

	public void MoveDialog(float x, float y, int pointerID) {
	}

}
