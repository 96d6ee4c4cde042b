package com.brivavan.engine;

import com.brivavan.j2me.lcdui.Graphics;

/**
 * The game loop the platform adapter drives: each frame logic, then render and renderHUD, with
 * input in between; drawing and input go to the current system. The engine has nothing of its own to
 * load, so construction ends the loading with onLoadFinish, where a game must pick its first
 * system with setCurrSys.
 */
public class SimpleGame {
	public BaseSystem currSubSys;

	public SimpleGame() {
		onLoadFinish();
	}

	/** Called once, when loading is done. */
	public void onLoadFinish() {
	}

	/**
	 * Switches to sys. clearOld clears the system being left, if any; init initialises sys.
	 */
	public void setCurrSys(BaseSystem sys, boolean clearOld, boolean init) {
		if (clearOld && currSubSys != null) {
			currSubSys.clear();
		}
		currSubSys = sys;
		if (init) {
			sys.init();
		}
	}

	/**
	 * Advances the frame counter Global.MAIN_LOOP. The systems run their own per-frame work
	 * while they draw.
	 */
	public void logic() {
		Global.MAIN_LOOP++;
	}

	/** Draws the world with no extra offset; the stage camera does the scrolling. */
	public void render(Graphics g) {
		currSubSys.paint(g, 0, 0);
	}

	public void renderHUD(Graphics g) {
		currSubSys.paintHUD(g);
	}

	public void pointerPressed(float x, float y, int pointer) {
		currSubSys.pointerPressed(x, y, pointer);
	}

	public void pointerDragged(float x, float y, int pointer) {
		currSubSys.pointerDragged(x, y, pointer);
	}

	public void pointerReleased(float x, float y, int pointer) {
		currSubSys.pointerReleased(x, y, pointer);
	}

	public void HUDPointerPressed(float x, float y, int pointer) {
		currSubSys.HUDPointerPressed(x, y, pointer);
	}

	public void HUDPointerDragged(float x, float y, int pointer) {
		currSubSys.HUDPointerDragged(x, y, pointer);
	}

	public void HUDPointerReleased(float x, float y, int pointer) {
		currSubSys.HUDPointerReleased(x, y, pointer);
	}
}
