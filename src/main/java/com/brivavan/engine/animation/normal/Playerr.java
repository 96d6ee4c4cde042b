package com.brivavan.engine.animation.normal;

import com.brivavan.j2me.lcdui.Graphics;

/**
 * Plays the actions of one sprite file. Each player loads its own ActionGroup (the images are
 * shared through the group's reference-counted cache), keeps the current action and frame, and
 * draws that frame with its own rotation and scale.
 */
public class Playerr {
	private ActionGroup ag;

	/** Position of the shown frame within the current action; callers may move it. */
	public int currentFrameID;
	/**
	 * Set once an action played a limited number of times has finished; it then holds its last
	 * frame.
	 */
	public boolean isEnd;

	private int actionID;
	private boolean playing;
	/** Ticks the shown frame has been on screen. */
	private int frameTime;
	/** Passes of the current action completed so far. */
	private int playedTimes;
	private boolean currEnd;

	private float rotate;
	private float scaleX = 1f, scaleY = 1f;
	private boolean centerRotate;

	/**
	 * Loads the sprite file at path (the name as given, without a suffix; its images are
	 * spriteRoot + name + ".png").
	 *
	 * @param enableFreeRotate the file carries the free-rotation layout (frame headers, per-module
	 *            angle, alpha and scale)
	 * @param couldUseCache the modules may be packed into the shared dynamic texture
	 * @param longImageArray image count and image indexes are ints instead of unsigned bytes
	 */
	public Playerr(String path, boolean enableFreeRotate, boolean couldUseCache,
			boolean longImageArray) {
		ag = new ActionGroup(path, enableFreeRotate, longImageArray);
		ag.setCouldUseCache(couldUseCache);
		ag.addPlayer(this);
	}

	public Action getAction(int id) {
		return ag.actions[id];
	}

	/** A frame of the group by its index in the file, not within an action. */
	public Frame getFrame(int id) {
		return ag.frames[id];
	}

	/** Number of frames in the group. */
	public int getFrameSum() {
		return ag.frames.length;
	}

	/**
	 * Plays action id for one tick; call it once per logic tick. Choosing another action (or the
	 * first call) restarts at its frame 0. Otherwise the shown frame advances when its duration is
	 * used up. loopTimes -1 (or 0) loops forever; n above 0 plays the action n times and then
	 * holds its last frame with isEnd set.
	 */
	public void playAction(int id, int loopTimes) {
		currEnd = false;
		if (!playing || id != actionID) {
			playing = true;
			actionID = id;
			currentFrameID = 0;
			frameTime = 0;
			playedTimes = 0;
			isEnd = false;
			return;
		}
		if (isEnd) {
			currEnd = true;
			return;
		}
		Action action = ag.actions[actionID];
		if (action.frames.length == 0) {
			// nothing to show: each tick ends a pass
			currEnd = true;
			isEnd = loopTimes > 0;
			return;
		}
		if (currentFrameID >= action.frames.length) {
			currentFrameID = 0;
		}
		frameTime++;
		if (frameTime < action.lastTime[currentFrameID]) {
			return;
		}
		frameTime = 0;
		currentFrameID++;
		if (currentFrameID >= action.frames.length) {
			playedTimes++;
			currEnd = true;
			if (loopTimes > 0 && playedTimes >= loopTimes) {
				currentFrameID = action.frames.length - 1;
				isEnd = true;
			} else {
				currentFrameID = 0;
			}
		}
	}

	public boolean isEnd() {
		return isEnd;
	}

	/**
	 * True on the tick a pass of the current action ran out (a loop wrapped back to frame 0), and
	 * on every tick after a limited action has ended.
	 */
	public boolean isCurrEnd() {
		return currEnd;
	}

	/** Degrees added to every module's angle when painting. */
	public void setRotate(float rotate) {
		this.rotate = rotate;
	}

	public void setScale(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	/**
	 * When set, the modules' positions turn with the rotation around the draw point, so the whole
	 * frame turns as one picture; otherwise each module turns in place.
	 */
	public void setCenterRotateMode(boolean centerRotate) {
		this.centerRotate = centerRotate;
	}

	/**
	 * Draws the shown frame of the current action (action 0, frame 0 before anything was played)
	 * with its origin at (x, y).
	 */
	public void paint(Graphics g, float x, float y) {
		Action action = ag.actions[actionID];
		if (action.frames.length == 0) {
			return;
		}
		int index = currentFrameID < action.frames.length ? currentFrameID : 0;
		action.frames[index].paintFrame(g, x, y, rotate, centerRotate, scaleX, scaleY);
	}

	/** Leaves the group and releases it, with its share of the cached images. */
	public void clear() {
		ag.removePlayer(this);
		ag.clear();
	}
}
