package com.brivavan.engine;

import com.brivavan.j2me.lcdui.Graphics;

/**
 * A screen system that SimpleGame runs, one at a time: it draws the world and the HUD and gets
 * the touches and keys. Keys a system does not override are ignored.
 */
public abstract class BaseSystem {

	/** Called when the game switches to this system, if asked to. */
	public abstract void init();

	/** Called when the game switches away from this system, if asked to. */
	public abstract void clear();

	/** Draws the world; offx and offy shift everything drawn. */
	public abstract void paint(Graphics g, float offx, float offy);

	public abstract void paintHUD(Graphics g);

	public abstract void pointerPressed(float x, float y, int pointer);

	public abstract void pointerDragged(float x, float y, int pointer);

	public abstract void pointerReleased(float x, float y, int pointer);

	public abstract void HUDPointerPressed(float x, float y, int pointer);

	public abstract void HUDPointerDragged(float x, float y, int pointer);

	public abstract void HUDPointerReleased(float x, float y, int pointer);

	public void keyDown(int keyCode) {
	}

	public void keyUp(int keyCode) {
	}
}
