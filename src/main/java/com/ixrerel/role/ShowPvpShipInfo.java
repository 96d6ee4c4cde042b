/*
 * Draws a HUD callout for a ship: two line segments grow out from a corner of the ship, and then a
 * label shows its combat value and hp. setUse binds a ship and computes the anchor point. run
 * advances existTime and re-reads the anchor on each frame. paintHUD grows the segments and draws
 * them. The anchor depends on ship.camp and is mapped into HUD space by convertPt2HUD.
 */
package com.ixrerel.role;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.freetype.FairyFont;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.ixrerel.role.ship.AllShip;
import com.ixrerel.ui.AllUI;

public class ShowPvpShipInfo extends StaticsVariables {
	public boolean isDraw = false;
	public AllShip ship;
	public int existTime;
	public float startX, startY;
	// 第一线段长度
	public float l1;
	public final float maxL1 = 20;
	// 第二线段长度
	public float l2;
	public final float maxL2 = 90;

	public final int time1 = 10;
	public final int time2 = 5;

	/**
	 * setUse resets the segments here, but isDraw is then cleared, so paintHUD draws nothing until
	 * setUse is called again.
	 */
	public ShowPvpShipInfo(AllShip ship) {
		setUse(ship);
		isDraw = false;
	}

	/**
	 * Growth state is reset only when nothing is being drawn. Rebinding to another ship while
	 * visible keeps the current line lengths.
	 */
	public void setUse(AllShip ship) {
		if (!isDraw) {
			existTime = 0;
			l1 = 0;
			l2 = 0;
		}
		this.ship = ship;
		isDraw = true;
		init();
	}

	public void init() {
		// 初始化图像
		initImage();
		// 初始化属性
		initProp();
	}

	public void initImage() {

	}

	public void initProp() {
		setXY();
	}

	/**
	 * Camp 1 anchors at the ship's left edge and camp 3 at its right edge, both at y minus half
	 * the height. Other camps keep the previous startX and startY.
	 */
	public void setXY() {
		if (ship != null) {
			switch (ship.camp) {
			case 1:
				startX = ship.x - ship.shipW / 2f;
				startY = ship.y - ship.shipH / 2f;
				Vector2 v2 = StageApplicationAdapter.instance.convertPt2HUD(
						startX, startY);
				startX = v2.x;
				startY = v2.y;
				break;
			case 3:
				startX = ship.x + ship.shipW / 2f;
				startY = ship.y - ship.shipH / 2f;
				Vector2 v22 = StageApplicationAdapter.instance.convertPt2HUD(
						startX, startY);
				startX = v22.x;
				startY = v22.y;
				break;
			default:
				break;
			}

		}
	}

	public void run() {
		existTime += 1;
		setXY();
	}

	public void paintHUD(Graphics g) {
		if (!isDraw) {
			return;
		}
		// 第一半部分 一条线段以2的速度增长20距离
		float speed1 = 2;
		// 第二半部分 另一条线段以18的速度增长90距离
		float speed2 = 18;

		// Growth happens per paint call, even when ship is null. l1 gains 2 and is full at 20
		// after 10 calls; then l2 gains 18 and is full at 90 after 5 more.
		l1 += speed1;
		if (l1 >= maxL1) {
			l1 = maxL1;
			l2 += speed2;
			if (l2 >= maxL2) {
				l2 = maxL2;
			}
		}

		int ziSize = 12;
		int anchor = 6;
		// For camp 1 the full first segment ends about (-14.1, -14.1) from the start (20 at 135
		// degrees), and the second adds -90 in x. Camp 3 mirrors this with 45 and 0 degrees.
		float rota1 = 135;
		float rota2 = 180;
		if (ship != null) {

			switch (ship.camp) {
			case 1:
				break;
			case 3:
				rota1 = 45;
				rota2 = 0;
				anchor = 10;
				break;
			default:
				break;
			}
			g.setColor(0xff00ccff);

			g.drawLine(startX, startY,
					startX + l1 * MathUtils.cosDeg(rota1), startY
							- l1 * MathUtils.sinDeg(rota1));
			if (l1 >= maxL1) {
				g.drawLine(
						startX + l1 * MathUtils.cosDeg(rota1),
						startY - l1 * MathUtils.sinDeg(rota1),
						startX + l1 * MathUtils.cosDeg(rota1)
								+ l2 * MathUtils.cosDeg(rota2),
						startY - l1 * MathUtils.sinDeg(rota1)
								- l2 * MathUtils.sinDeg(rota2));
			}
			g.setColor(0xffffffff);
			// Text appears only once l2 is full. It is placed at the end of the second segment, 8
			// above and 8 below it.
			if (l2 >= maxL2) {
				AllUI.font.drawString(g, curLan.combat + ":"
						+ ship.getCombat(), startX + l1
						* MathUtils.cosDeg(rota1) + l2
						* MathUtils.cosDeg(rota2), startY - l1
						* MathUtils.sinDeg(rota1) - l2
						* MathUtils.sinDeg(rota2) - 8, anchor, 0xff00ccff,
						ziSize);
				AllUI.font.drawString(g, curLan.armor + ":"
						+ ship.getHp(), startX + l1
						* MathUtils.cosDeg(rota1) + l2
						* MathUtils.cosDeg(rota2), startY - l1
						* MathUtils.sinDeg(rota1) - l2
						* MathUtils.sinDeg(rota2) + 8, anchor, 0xff00ccff,
						ziSize);
			}
		}
	}
}
