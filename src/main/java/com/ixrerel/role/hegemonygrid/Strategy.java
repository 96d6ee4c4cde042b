/*
 * Base class for timed map effects. init calls initImage and then initProp. run advances
 * existTime, lowers alpha by 0.1 per tick over the last 10 ticks, and sets isRemove once
 * totalExistTime is reached. The remaining hooks are left empty for subclasses.
 */
package com.ixrerel.role.hegemonygrid;

import com.brivavan.j2me.lcdui.Graphics;

public abstract class Strategy extends StrategyVariable {

	public void init(byte strategyID) {
		this.initImage(strategyID);
		this.initProp(strategyID);
	}

	public void initImage(byte strategyID) {

	}

	public void initProp(byte strategyID) {
	}

	public void run() {
		runExistTime();
	}

	public void runExistTime() {
		existTime++;
		if (existTime >= totalExistTime - 10) {
			alpha -= 0.1f;
			if (alpha <= 0) {
				alpha = 0;
			}
		}
		if (existTime >= totalExistTime) {
			isRemove = true;
		}
	}

	public void move() {

	}

	public void moveLine() {
		// y is decreased because setXY gives higher rows lower y values, so a positive speedY
		// moves toward higher rows.
		x += speedX;
		y -= speedY;
	}

	public void check() {

	}

	public void paint(Graphics g) {
	}

}
