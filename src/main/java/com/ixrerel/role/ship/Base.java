/*
 * A minimal concrete ship: the constructor stores the type and position, then init calls initImage
 * and initProp, which are empty, as are run, move, check and paint.
 */
package com.ixrerel.role.ship;

import com.brivavan.j2me.lcdui.Graphics;

//基础ship
public class Base extends AllShip {
	
	public Base(int type, float x, float y) {
		// type_小 is set before init runs, so an override could read it.
		this.type_小 = type;
		this.x = x;
		this.y = y;
		init(type);
	}

	@Override
	public void init(int type) {
		initImage(type);
		initProp(type);
	}

	@Override
	public void initImage(int type) {
		
	}

	@Override
	public void initProp(int type) {
		
	}

	@Override
	public void run() {
		
	}

	@Override
	public void move() {
		
	}

	@Override
	public void check() {
		
	}

	@Override
	public void paint(Graphics g) {
		
	}
}
