/*
 * Keeps global static engine state on top of Sys: screen and HUD sizes with cached halves,
 * dev-size scale factors, pointer coordinates and a device type. The static initializer guesses
 * the device type once from the libGDX screen size. The setters recompute the derived fields
 * together, so halves and scales stay consistent only when the sizes are changed through them.
 */
package com.brivavan.engine;

import com.badlogic.gdx.Gdx;
import com.brivavan.android.StageApplicationAdapter;

import java.util.Hashtable;

public class Global extends Sys {
	/**
	 * These device-type codes are the values the static initializer assigns to deviceType.
	 */
	public static final int IP4S = 0;
	public static final int IP5 = 1;
	public static final int IPAD = 2;
	public static final int ANDROID = 3;

	// target screen resolution
	public static int DEV_WIDTH;
	public static int DEV_HEIGHT;

	// the scale from "screen resolution" to "dev size"
	public static float SCALE_WIDTH;
	public static float SCALE_HEIGHT;

	public static long MAIN_LOOP;
	public static long MAIN_LOOP_N;
	public static long MAIN_LOOP_N2;

	public static float SPRITE_RES_SCALE = 1;
	public static float AVATAR_RES_SCALE = 1;

	public static boolean pointerPressed;
	public static float pressX = -1, pressY = -1;
	public static float currX = -1, currY = -1;
	public static float releaseX = -1, releaseY = -1;
	public static float lastX = -1, lastY = -1;
	public static boolean pointerDragged;

	public static float HUDpressX = -1, HUDpressY = -1;
	public static float HUDcurrX = -1, HUDcurrY = -1;
	public static float HUDReleasedX = -1, HUDReleasedY = -1;
	public static float HUDlastX = -1, HUDlastY = -1;

	public static int scrWidth = 800, scrHeight = 480;
	/**
	 * The halves use a right shift, so 800 gives 400 and an odd width such as 801 also gives 400.
	 */
	public static int halfScrW = scrWidth >> 1, halfScrH = scrHeight >> 1;

	public static int HUDWidth = 800, HUDHeight = 480;
	public static int halfHUDW = HUDWidth >> 1, halfHUDH = HUDHeight >> 1;

	public static boolean noneActiveScript = false;
	public static boolean cacheFont;

	public static int focusNpc;
	public static int focusMoveX;
	public static int focusMoveY;

	public static Hashtable sconst = new Hashtable();
	public static int deviceType = 0;
	static {

		// Runs on first class load, so Gdx.app and Gdx.graphics must already exist. Either
		// dimension is tested, in order: 1136 gives IP5, then 960 or 480 gives IP4S, then 2048 or
		// 1024 gives IPAD, and anything else gives ANDROID. For example, 800x480 matches 480 and
		// becomes IP4S, and 1024x768 becomes IPAD.
		Gdx.app.debug("cat-engine", "==========================screen resolution "+Gdx.graphics.getWidth()+"-"+Gdx.graphics.getHeight());
		if ((Gdx.graphics.getWidth() == 1136 || Gdx.graphics.getHeight() == 1136)) {
			deviceType = IP5;
		} else if ((Gdx.graphics.getWidth() == 960 || Gdx.graphics.getHeight() == 960 ||
				Gdx.graphics.getWidth() == 480 || Gdx.graphics.getHeight() == 480)) {
			deviceType = IP4S;
		} else if ((Gdx.graphics.getWidth() == 2048 || Gdx.graphics.getHeight() == 2048
				|| (Gdx.graphics.getWidth() == 1024 || Gdx.graphics.getHeight() == 1024))) {
			deviceType = IPAD;
		}else{
			deviceType = ANDROID;
		}
	}

	public static void setFrameDuration(int fpm) {
		Sys.FRAME_PER_MM = fpm;
	}

	public static void setScreenResolution(int w, int h) {
		scrWidth = w;
		scrHeight = h;
		halfScrW = scrWidth >> 1;
		halfScrH = scrHeight >> 1;
	}

	public static void setHUDResolution(int w, int h) {
		HUDWidth = w;
		HUDHeight = h;
		halfHUDW = HUDWidth >> 1;
		halfHUDH = HUDHeight >> 1;
	}

	/**
	 * set target screen resolution and the scale from the screen resolution
	 */
	public static void setDevSize(int w, int h) {
		DEV_WIDTH = w;
		DEV_HEIGHT = h;
		// Divides by the current screen size, so setScreenResolution must come first. For example,
		// a 1600x960 dev size on an 800x480 screen gives 2.0 for both scales. A zero screen size
		// yields Infinity or NaN rather than an exception.
		SCALE_WIDTH = (float) DEV_WIDTH / scrWidth;
		SCALE_HEIGHT = (float) DEV_HEIGHT / scrHeight;
	}

	public static void setFps(int fps) {
		// StageApplicationAdapter.instance must already be set when this is called.
		StageApplicationAdapter.instance.setFps(fps);
	}
}
