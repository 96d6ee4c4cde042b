/*
 * Background planet that drifts in a straight line and jumps back to its start after moving
 * removeRange horizontally. Angle, speed and size come from row ID of SpriteAppear_Def, with speed
 * and size divided by 100. Painting shifts it by the big mission's bgX and skips it when its area
 * is off screen. The last missionData.length planets also get a marker drawn at their centre.
 */
package com.ixrerel.role;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.def.SpriteAppear_Def;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.utils.GameMath;

public class Planet extends StaticsVariables {

	public Planet(int ID, float x, float y, float removeRange, float centerX, float centerY, int index) {
		this.ID = ID;
		this.x = x;
		this.y = y;
		this.initX = x;
		this.initY = y;
		this.removeRange = removeRange;
		this.centerX = centerX;
		this.centerY = centerY;
		this.index = index;
		init(ID);
	}

	public void init(int ID) {
		initImage(ID);
		initProp(ID);
	}

	public void initImage(int ID) {
		this.starImage = new Playerr(Sys.spriteRoot + "UI_planet", true, true, false);
	}

	public void initProp(int ID) {
		this.rota = SpriteAppear_Def.datas[ID].StarAngle;
		// For example, StarSpeed 150 gives 1.5 units per tick, and StarSize 80 gives a scale of
		// 0.8.
		this.speed = (SpriteAppear_Def.datas[ID].StarSpeed / 100.0F);
		float rad = GameMath.Hudu(this.rota);
		this.speedX = (this.speed * MathUtils.cos(rad));
		// The y component is negated, so rota 90 gives speedX ≈ 0 and speedY = -speed.
		this.speedY = (-this.speed * MathUtils.sin(rad));
		this.scaleX = (SpriteAppear_Def.datas[ID].StarSize / 100.0F);
		this.scaleY = (SpriteAppear_Def.datas[ID].StarSize / 100.0F);
	}

	public void run() {
		this.x += this.speedX;
		this.y += this.speedY;
		// Only horizontal travel is checked. For example, with initX 100, removeRange 50 and
		// speedX 2, the planet resets after 25 ticks. With speedX exactly 0 it never resets.
		if ((this.speedX > 0.0F) && (this.x - this.initX >= this.removeRange)) {
			this.x = this.initX;
			this.y = this.initY;
		} else if ((this.speedX < 0.0F) && (this.initX - this.x >= this.removeRange)) {
			this.x = this.initX;
			this.y = this.initY;
		}
	}

	public void paint(Graphics g) {
		// With no mission, the horizontal shift is 0.
		float bgX = (InterstellarCover.bigmission == null) ? 0.0F : InterstellarCover.bigmission.bgX;
		// The planet is drawn when there is no mission, no area list, or no area entry for this
		// ID. Otherwise it is drawn only if its area meets the screen-sized rectangle at -bgX.
		if ((InterstellarCover.bigmission == null) || (InterstellarCover.bigmission.curArea == null)
				|| (InterstellarCover.bigmission.curArea.length <= 0)
				|| (this.ID >= InterstellarCover.bigmission.curArea.length)
				|| (InterstellarCover.bigmission.curArea[this.ID]
						.intersects(-InterstellarCover.bigmission.bgX, 0.0F, Global.scrWidth, Global.scrHeight))) {
			this.starImage.getAction(0).getFrameId(this.ID).paintFrame(g, this.x + bgX,
					this.y, this.rota, true, this.scaleX, this.scaleY);
			// The marker goes on planets whose index falls in the last missionData.length slots.
			// For example, with 10 planets and 3 missions, indices 7–9 get it.
			if ((InterstellarCover.bigmission != null)
					&& (this.index >= InterstellarCover.bigmission.planets.length - savedata[0].missionData.length)
					&& (this.index < InterstellarCover.bigmission.planets.length)) {
				this.starImage.getAction(1).getFrameId(0).paintFrame(g,
						this.centerX + InterstellarCover.bigmission.bgX, this.centerY, 0.0F, true, this.scaleX,
						this.scaleY);
			}
		}
	}

	public int ID;

	/**
	 * These far-off initial values are overwritten by the constructor.
	 */
	public float x = -1.0E8F;
	public float y = -1.0E8F;
	public float rota;
	public float speed;
	public float speedX;
	public float speedY;
	public float scaleX;
	public float scaleY;

	public float removeRange;
	public float initX =-1.0E8F;
	public float initY =-1.0E8F;

	public Playerr starImage;

	public float centerX = -1.0E8F;
	public float centerY = -1.0E8F;

	public int index;
}
