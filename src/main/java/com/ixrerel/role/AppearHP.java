/*
 * A floating HP number at a point. Each run grows size from 1 to 17 over four ticks and holds it
 * to tick 10. It then drops size by 1 every fourth tick, down to 1. Each tick it also rises 0.8
 * and fades 0.05, with alpha clamped at 0.
 */
package com.ixrerel.role;

import com.brivavan.j2me.lcdui.Graphics;

public class AppearHP{

	public float x, y;
	public int hpNum; 
	public int size = 1;
	public float scaleX=1;
	public float scaleY=1;
	public float alpha=1;
	
	public AppearHP(float X, float Y, int HP) {
		x = X;
		y = Y;
		hpNum = HP;		
		init();
	}

	public void init() {
		
	}

	public int existTime;

	public void run() {
		existTime++;
		if (existTime <= 4) {
			size += 4;
		} else if (existTime > 4 && existTime <= 10) {
			
		} else {
			if (existTime % 4 == 1) {
				if (size >= 2) {
					size--;
				}
			}
		}
		
		y -= 0.8f;
		alpha-=0.05f;
		if (alpha<=0) {
			alpha=0;
		}
	}

	public void paint(Graphics g) {
		
	}
}
