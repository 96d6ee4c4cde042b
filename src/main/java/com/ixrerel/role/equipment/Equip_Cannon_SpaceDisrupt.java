/*
 * Cannon equipment that adds only its constructor id to the inherited behaviour. init sets level,
 * image and cannon properties in that order, and run hands off to Equip_Cannon.run after the
 * removal check. move and check do nothing, and paint draws the animation.
 */
package com.ixrerel.role.equipment;

import com.brivavan.j2me.lcdui.Graphics;
import com.ixrerel.role.ship.AllShip;

public class Equip_Cannon_SpaceDisrupt extends Equip_Cannon {
	
	public Equip_Cannon_SpaceDisrupt(int type, AllShip CURSHIP, float x, float y, int locid, float locx, float locy, int CAMP){
		// Passes the fixed id 8060 to initConstructorProp, while type goes only to init.
		this.initConstructorProp(8060, CURSHIP, x, y, locid, locx, locy, CAMP);
		this.init(type);
	}

	@Override
	public void init(int type) {
		this.setLevel(type);
		this.initImage(type);
		this.initProp(type);
	}

	@Override
	public void initImage(int type) {
		super.initImage(type);
	}

	@Override
	public void initProp(int type) {
		this.initCannonProp(type);
	}

	@Override
	public void run() {
		if(this.isRemove())return;
		
		super.run();
	}

	@Override
	public void move() {
		//炮塔不移动
	}

	@Override
	public void check() {
	}

	@Override
	public void paint(Graphics g) {
		
		this.drawAnim(g);
		
	}

}
