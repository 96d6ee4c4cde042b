/*
 * Shows a full-screen help image on the HUD and hides it shortly after the player lifts a finger.
 * setShow stores the help type, sets isShow and reloads the sprite; a HUD release calls
 * setNotShow, and run then counts frames until isShow is cleared.
 */
package com.ixrerel.ui;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;

public class UI_HelpAll extends AllUI {

	public byte helpType;
	public boolean isShow;

	/**
	 * Starts far below the hide threshold, so run, which adds one each frame, will not reach 3 in
	 * practice until setNotShow resets it to 0.
	 */
	public int notShowTime = -99999999;
	public void init() {
		super.init();
		switch (helpType) {
		case 10:
			curImgHUD = new Playerr(Sys.spriteRoot + "UI_helppng", true, true, false);
			break;
		}
	}
	
	public void setShow(byte helpType) {
		this.isShow = true;
		this.helpType = helpType;
		notShowTime = -99999999;
		init();
	}
	
	public void setNotShow() {
		notShowTime = 0;
	}
	
	// Frame index of the help image for the current language
	public int getAnimIndex() {
		int index = 0;
		switch (Sys.getLan()) {
		case 1:
			index = 1;
			break;
		case 2:
			index = 2;
			break;
		default:
			break;
		}
		return index;
	}
	
	public void run() {
		super.run();
		notShowTime++;
		// After setNotShow, the third run call (0 → 1 → 2 → 3) clears isShow.
		if(notShowTime >= 3) {
			isShow = false;
		}
	}

	public void paint(Graphics g) {}

	public void paintHUD(Graphics g) {
		switch (helpType) {
		case 10:
			curImgHUD.getAction(0).getFrameId(getAnimIndex()).paintFrame(g, Global.halfHUDW, Global.halfHUDH, 0, true, 1, 1);
			break;
		}
	}

	public void Pressed(float x, float y, int f) {}

	public void Released(float x, float y, int f) {}

	public void Move(float x, float y, int f) {}

	public void PressedHUD(float x, float y, int id) {
		pressMenuHUD = getPointNum(curHUDArea, x, y, (byte) 1);
	}

	public void ReleasedHUD(float x, float y, int id) {
		getPointNum(curHUDArea, x, y, (byte) 2);
		// A release anywhere hides the help; the hit area it lands on is not checked.
		setNotShow();
	}

	public void MoveHUD(float x, float y, int id) {}
	

}
