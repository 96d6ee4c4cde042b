/*
 * Runs a short fading flash over a ship, drawn from one shared animation. setUse marks the flash
 * active and calls init, which stores the type, grid, frame and camp and lets initImage choose the
 * action and starting alpha. Each call to run lowers alpha by alphaSpeed until it reaches zero,
 * which clears isUse. drawFlash paints only while isUse is set, drawing twice for the delayed
 * types, and then puts the graphics alpha back to 1.
 */
package com.ixrerel.role.ship;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.StaticsVariables;

public class AllShipBloodFlash extends StaticsVariables {
	public float alpha = 1;
	public float alphaSpeed = 0.1f;
	public byte type;
	public int grid_index;
	public int anim_index;
	public int action_index;

	/**
	 * Types 1 and 2 are the delayed kinds, which start at full alpha and are drawn twice; types 3
	 * and 4 are the immediate kinds, which start at 0.7.
	 */
	public static final byte BLOOD_小延时 = 1;
	public static final byte BLOOD_大延时 = 2;
	public static final byte BLOOD_小即时 = 3;
	public static final byte BLOOD_大即时 = 4;
	public boolean isUse;
	public int camp;
	/**
	 * A static player loaded once when the class loads, shared by every flash instance.
	 */
	public static Playerr animBloodFlash = new Playerr(Sys.spriteRoot + "UI_control", true, true, false);

	/**
	 * The constructor does not set isUse, so a new flash is not drawn until setUse is called.
	 */
	public AllShipBloodFlash(byte TYPE, int GRID_INDEX, int ANIM_INDEX, int CAMP, AllShip curShip) {
		init(TYPE, GRID_INDEX, ANIM_INDEX, CAMP, curShip);
	}

	public void init(byte TYPE, int GRID_INDEX, int ANIM_INDEX, int CAMP, AllShip curShip) {
		type = TYPE;
		grid_index = GRID_INDEX;
		anim_index = ANIM_INDEX;
		camp = CAMP;
		initImage();
		initProp();
	}

	public void initImage() {
		// Camp 3 uses action 22 for small flashes and 9 for large ones; any other camp uses 21 and
		// 10. For example, an immediate flash starts at 0.7 and falls by 0.1 per run, so it fades
		// in about seven runs; a delayed flash starts at 1 and takes about ten.
		switch (type) {
			case BLOOD_小即时:
				alpha = 0.7f;
				alphaSpeed = 0.1f;
				switch (camp) {
					case 3:
						action_index = 22;
						break;
					default:
						action_index = 21;
						break;
				}
				break;

			case BLOOD_大即时:
				alpha = 0.7f;
				alphaSpeed = 0.1f;
				switch (camp) {
					case 3:
						action_index = 9;
						break;
					default:
						action_index = 10;
						break;
				}
				break;

			case BLOOD_小延时:
				alpha = 1;
				alphaSpeed = 0.1f;
				switch (camp) {
					case 3:
						action_index = 22;
						break;
					default:
						action_index = 21;
						break;
				}
				break;
			case BLOOD_大延时:
				alpha = 1;
				alphaSpeed = 0.1f;
				switch (camp) {
					case 3:
						action_index = 9;
						break;
					default:
						action_index = 10;
						break;
				}
				break;
		}
	}

	public void initProp() {

	}

	public void setUse(byte TYPE, int GRID_INDEX, int ANIM_INDEX, int CAMP, AllShip curShip) {
		isUse = true;
		init(TYPE, GRID_INDEX, ANIM_INDEX, CAMP, curShip);
	}

	public void run() {
		// If run is called with an unknown type, alpha keeps whatever value the last init left.
		alpha -= alphaSpeed;
		if (alpha <= 0) {
			alpha = 0;
			isUse = false;
		}
	}

	public void drawFlash(Graphics g, float XX, float YY) {
		if (isUse) {
			g.setAlpha(alpha);
			animBloodFlash.getAction(action_index).getFrameId(anim_index)
					.paintFrame(g, XX, YY, 0, true, 1.0f, 1.0f);
			// 延时类型再叠加绘制一次
			if (type == BLOOD_小延时 || type == BLOOD_大延时) {
				animBloodFlash.getAction(action_index).getFrameId(anim_index)
						.paintFrame(g, XX, YY, 0, true, 1.0f, 1.0f);
			}
			// Restores full opacity so later draws on the same Graphics are not faded.
			g.setAlpha(1);
		}
	}

	/************************************************************************/
	/* 全局 */
	/************************************************************************/
	public void ____全局() {
	}
}
