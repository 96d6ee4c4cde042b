package com.brivavan.engine.animation.normal;

import java.io.DataInputStream;

/**
 * One animation of a sprite file: a sequence of the group's frames, each held for a number of
 * play ticks (one tick is one Playerr.playAction call).
 */
public class Action {
	public int id;
	/** The frames in play order; the same frame may appear more than once. */
	public Frame[] frames;
	/** Ticks each entry of frames is shown. */
	public int[] lastTime;

	/**
	 * Stream layout, the last section of the sprite file: a short frame count, then per entry a
	 * short frame id (an index into the group's frames, which are read before the actions) and a
	 * short duration in ticks. Read errors are printed and stop the read.
	 */
	public void read(int id, DataInputStream din, ActionGroup data) {
		this.id = id;
		try {
			int sum = din.readShort();
			frames = new Frame[sum];
			lastTime = new int[sum];
			for (int i = 0; i < sum; i++) {
				frames[i] = data.frames[din.readShort()];
				lastTime[i] = din.readShort();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** The frame at position frameIndex of this action, or null past its end. */
	public Frame getFrameId(int frameIndex) {
		return frames.length > frameIndex ? frames[frameIndex] : null;
	}

	/** The frame at position index of this action. */
	public Frame getFrame(int index) {
		return frames[index];
	}

	/** Drops the references to the group's frames; the frames themselves are cleared by the group. */
	public void clear() {
		frames = null;
		lastTime = null;
	}
}
