/*
 * Short-lived skill-up sprite that rises and fades. Each run call raises it by 3 and lowers its
 * alpha. After 15 calls it sets isRemove, which the owner must check to drop it.
 */
package com.ixrerel.role;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.StaticsVariables;

public class EffectSkillUp extends StaticsVariables {
	public EffectSkillUp(int type, float x, float y, float scaleX, float scaleY, int actionIndex, int animIndex) {
		this.type = type;
		this.x = x;
		this.y = y;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		this.actionIndex = actionIndex;
		this.animIndex = animIndex;
		init();
	}

	public void init() {
		initImage();
		initProp();
	}

	public void initImage() {
		this.curAnim = new Playerr(Sys.spriteRoot + "UI_technology", true, true, false);
	}

	public void initProp() {
	}

	public void run() {
		this.existTime += 1;

		this.y -= 3;

		// 0.06666667 is about 1/15, so alpha reaches 0 at roughly the 15th tick, when isRemove is
		// set. The clamp stops float drift from going negative.
		this.alpha -= 0.06666667F;
		if (this.alpha <= 0.0F) {
			this.alpha = 0.0F;
		}

		// The literal 15 matches totalExistTime. Both must be changed together.
		if (this.existTime >= 15) {
			this.isRemove = true;
		}
	}

	public void paint(Graphics g) {
		g.setAlpha(this.alpha);
		// Draws frame animIndex of action actionIndex. rota is never set here, so it stays 0
		// unless a caller assigns it.
		this.curAnim.getAction(this.actionIndex).getFrameId(this.animIndex).paintFrame(g, this.x, this.y, this.rota,
				false, this.scaleX, this.scaleY);
		// Alpha is reset to 1 so later drawing on the same Graphics is not faded.
		g.setAlpha(1.0F);
	}

	public float x;
	public float y;
	public float rota;
	public float scaleX = 1.0F;
	public float scaleY = 1.0F;
	public float alpha = 1.0F;
	public int existTime;
	public static final int totalExistTime = 15;
	public boolean isRemove = false;
	public int type;
	public Playerr curAnim;
	public int actionIndex;
	public int animIndex;
}
