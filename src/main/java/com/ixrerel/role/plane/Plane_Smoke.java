/*
 * Pools fading smoke sprites. addSmoke fills the shared planeSmokes array, reusing null or idle
 * slots and doubling the array when all are busy. Each sprite's run lowers alpha by perSub until
 * it reaches 0.1 or below, which frees the slot. paint tints the shared animation frame with cr,
 * cg, cb and alpha.
 */
package com.ixrerel.role.plane;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.StaticsVariables;

public class Plane_Smoke extends StaticsVariables {
	/**
	 * Loaded on first use and then shared by every instance.
	 */
	public static Playerr planeSmokeAnim;
	public float perSub = 0.2f;
	public float initAlpha = 0.6f;
	public float scaleX = 1;
	public float scaleY = 1;
	public int type;
	public float x, y, rota, alpha = initAlpha;
	public int drawLayer;
	public int animIndex;
	public int color = 0xffffffff;
	public float cr, cg, cb;
	public boolean isUse;
	public boolean isFilter = true;

	public Plane_Smoke(int type, float x, float y, float ROTA, float yanScaleX, float yanScaleY, float yanInitAlpha) {
		setUse(type, x, y, ROTA, yanScaleX, yanScaleY, yanInitAlpha);
	}

	/**
	 * Reinitialises a pooled object. Tint and perSub are set only for the listed types, so an
	 * unlisted type keeps the previous use's values, or 0 tint and 0.2 fade on a fresh object.
	 */
	public void setUse(int type, float x, float y, float ROTA, float yanScaleX, float yanScaleY, float yanInitAlpha) {
		isUse = true;
		this.type = type;
		this.x = x;
		this.y = y;
		rota = ROTA;
		scaleX = yanScaleX;
		scaleY = yanScaleY;
		initAlpha = yanInitAlpha;
		alpha = initAlpha;
		init(type);
	}

	public void init(int type) {
		initImage(type);
		initProp(type);
	}

	public void initImage(int type) {
		drawLayer = 1800;
		if (planeSmokeAnim == null) {
			planeSmokeAnim = new Playerr(Sys.spriteRoot + "TX_zidan", true, true, false);
		}
		animIndex = 47;
		// smoke tint and fade speed per plane type
		switch (type) {
		case 10000:
			color = 0x697BEA;
			cr = 0.4117647f;
			cg = 0.48235294f;
			cb = 0.91764706f;
			perSub = 0.06f;
			break;
		case 10010:
			color = 0xff0000;
			cr = 1.0f;
			cg = 0.0f;
			cb = 0.0f;
			perSub = 0.06f;
			break;
		case 10020:
			color = 0xffffff;
			cr = 1.0f;
			cg = 1.0f;
			cb = 1.0f;
			perSub = 0.01f;
			break;
		case 10030:
			color = 0xffffff;
			cr = 1.0f;
			cg = 1.0f;
			cb = 1.0f;
			perSub = 0.01f;
			break;
		case 10040:
			color = 0x697BEA;
			cr = 0.4117647f;
			cg = 0.48235294f;
			cb = 0.91764706f;
			perSub = 0.06f;
			break;
		}
	}

	public void initProp(int type) {
	}

	public boolean isUse() {
		return isUse;
	}

	public void run() {
		if (isUse) {
			// For example, alpha 0.6 with perSub 0.06 frees the sprite after about 9 ticks.
			alpha -= perSub;
			if (alpha <= 0.1f) {
				alpha = 0;
				isUse = false;
			}
		}
	}

	public void paint(Graphics g) {
		if (isUse) {
			// Only the float channels tint the frame; color is not read in this class.
			g.setColor(cr, cg, cb, alpha);
			if (planeSmokeAnim != null)
				planeSmokeAnim.getAction(animIndex).getFrameId(0).paintFrame(g, x, y, rota, true, scaleX, scaleY);
			// Reset to white so later draws are not tinted.
			g.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		}
	}

	// 静态工具区
	public static void addSmoke(int type, float x, float y, float ROTA, float yanScaleX, float yanScaleY, float yanInitAlpha) {
		if (planeSmokes == null) {
			planeSmokes = new Plane_Smoke[256];
		}
		for (int i = 0; i < planeSmokes.length; i++) {
			if (planeSmokes[i] == null) {
				planeSmokes[i] = new Plane_Smoke(type, x, y, ROTA, yanScaleX ,yanScaleY , yanInitAlpha);
				return;
			} else if (!planeSmokes[i].isUse) {
				planeSmokes[i].setUse(type, x, y, ROTA, yanScaleX ,yanScaleY , yanInitAlpha);
				return;
			}
		}

		// If every slot is busy, the array doubles and the new sprite takes the first new slot;
		// for example, 256 grows to 512 and the sprite goes at index 256.
		int newSize = planeSmokes.length * 2;
		Plane_Smoke[] newPlaneSmokes = new Plane_Smoke[newSize];
		for (int i = 0; i < planeSmokes.length; i++) {
			newPlaneSmokes[i] = planeSmokes[i];
		}
		planeSmokes = newPlaneSmokes;
		planeSmokes[newSize / 2] = new Plane_Smoke(type, x, y, ROTA, yanScaleX ,yanScaleY , yanInitAlpha);
	}

	/**
	 * Counts the non-null slots still in use; it returns 0 before any smoke exists.
	 */
	public static int getUseSMokeNum() {
		int num = 0;
		if (planeSmokes != null) {
			for (int i = 0; i < planeSmokes.length; i++) {
				if (planeSmokes[i] != null && planeSmokes[i].isUse) {
					num += 1;
				}
			}
			return num;
		}
		return num;
	}

	public void clear() {
	}
}
