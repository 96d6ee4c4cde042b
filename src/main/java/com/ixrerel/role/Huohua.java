/*
 * Spark attached to a ship at a fixed local offset. The offset is given a random jitter from
 * GameRandom.result(-10, 11) when the spark is created. Each run turns that offset by the ship's
 * rotation to place the spark, spins it to the ship's angle plus a random extra angle, and emits a
 * type-170 Effect every 7 ticks. The animation keeps playing even after the ship is gone.
 */
package com.ixrerel.role;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.ixrerel.role.ship.AllShip;
import com.ixrerel.utils.GameMath;
import com.ixrerel.utils.GameRandom;

public class Huohua extends AllRole {
	public Huohua(int type, float x, float y, AllShip CURSHIP, int LOCID, float locx, float locy) {
		this.type_小 = type;
		this.x = x;
		this.y = y;
		this.curShip = CURSHIP;
		this.locID = LOCID;
		this.locX = (GameRandom.result(-10, 11) + locx);
		this.locY = (GameRandom.result(-10, 11) + locy);
		init(type);
	}

	public void init(int type) {
		initImage(type);
		initProp(type);
	}

	public void initImage(int type) {
		this.drawlevel = 1250;
		this.isFilter = false;
		this.curAnim = new Playerr(Sys.spriteRoot + "UI_weapon", true, true, false);
		this.animIndex = GameRandom.result(10, 20);
		this.scaleX = 1.0F;
		this.scaleY = 1.0F;
		this.color = -1;
	}

	public void initProp(int type) {
		this.pianRota = GameRandom.result(0, 360);
	}

	public void run() {
		this.existTime += 1;
		runCurRoleRomove();
		// Without a ship, the position and rotation stay where they last were; only the animation
		// advances.
		if (getCurShip() != null) {
			AllShip curship = getCurShip();
			setRota(curship.rota + this.pianRota);

			// Takes the offset's angle, subtracts the ship's rotation, and adds 720 before taking
			// % 360. This keeps the result in 0..360 for any difference above -720. The angle is
			// then converted to radians.
			float locRad = GameMath.Hudu(
					(GameMath.getAngel(0.0F, 0.0F, this.locX, this.locY) - curship.rota + 720.0F) % 360.0F);

			// r is the offset length. For example, an offset of (3, 4) gives r = 5, so the spark
			// sits 5 units from the ship's centre.
			float r = (float) Math.sqrt(this.locX * this.locX + this.locY * this.locY);
			this.x = (curship.x + MathUtils.cos(locRad) * r);

			this.y = (curship.y + MathUtils.sin(locRad) * r);

			// Fires on ticks 1, 8, 15 and so on. Each spawned effect lands up to 50 units from the
			// spark on each axis.
			if (this.existTime % 7 == 1) {
				int spread = 50;

				effects.add(new Effect(170, this.x + GameRandom.result(-spread, spread), this.y + GameRandom.result(-spread, spread),
						this.camp, 0, this.nearDistance, this.curShip, 99999999));
			}
		}
		if (this.curAnim != null) {
			this.curAnim.playAction(this.animIndex, -1);
		}
	}

	public void move() {
	}

	public void check() {
	}

	public void paint(Graphics g) {

		if (this.curAnim != null) {
			this.curAnim.paint(g, this.x, this.y);
		}
	}

	public float pianRota;
	public int locID;
	public float locX;
	public float locY;
}
