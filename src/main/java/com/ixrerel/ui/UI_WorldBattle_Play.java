/*
 * Screen state whose init and run only call the AllUI versions, while painting and every touch
 * handler, map and HUD alike, are empty, so it draws nothing and ignores input.
 */
package com.ixrerel.ui;

import com.brivavan.j2me.lcdui.Graphics;

public class UI_WorldBattle_Play extends AllUI {

	public UI_WorldBattle_Play() {
	}
	
	@Override
	public void init() {
		super.init();
	}

	@Override
	public void run() {
		super.run();
	}

	@Override
	public void paint(Graphics g) {
	}

	@Override
	public void paintHUD(Graphics g) {
	}

	@Override
	public void Pressed(float x, float y, int pointer) {
	}

	@Override
	public void Released(float x, float y, int pointer) {
	}

	@Override
	public void Move(float x, float y, int pointer) {
	}

	@Override
	public void PressedHUD(float x, float y, int pointer) {
	}

	@Override
	public void ReleasedHUD(float x, float y, int pointer) {
	}

	@Override
	public void MoveHUD(float x, float y, int pointer) {
	}

}
