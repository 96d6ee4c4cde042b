/*
 * Holds one animation action as an ordered list of frames shared from the owning group, each with
 * a display duration, read from the group's stream and looked up by elapsed time that loops over
 * the action's total length.
 */
package com.brivavan.engine.animation.avatar;

import com.brivavan.engine.Sys;
import com.brivavan.j2me.lcdui.Graphics;

import java.io.DataInputStream;

public class TAction {

	/** 此动作用到的帧 */
	public TFrame[] frames;
	public int[] lastTime;
	public TAction[] linkedAction;

	public int id;

	public void paint(Graphics g, float offx, float offy) {
		frames[0].paintFrame(g, offx, offy);
	}

	public TFrame getLastFrame() {
		return frames.length == 0 ? null : frames[frames.length - 1];
	}

	/**
	 * Converts logical frames to duration units, wraps past the total, then returns the first
	 * frame whose running duration sum exceeds it; with durations {2,3} and a converted time of 7,
	 * 7 % 5 = 2 selects frames[1]. Returns null when every duration is zero.
	 */
	public TFrame getFrame(int frameDur) {
		int duration = 0;
		int totalDuration = 0;

		int currDuration = frameDur * Sys.FRAME_PER_MM;// 逻辑帧的一个循环向上去找合适的图片帧。

		for (int i = 0; i < frames.length; i++) {
			totalDuration += lastTime[i];
		}

		if (totalDuration != 0 && currDuration >= totalDuration) {
			currDuration = currDuration % totalDuration;
		}

		for (int i = 0; i < frames.length; i++) {
			duration += lastTime[i];
			if (duration > currDuration) {
				return frames[i];
			}
		}

		return null;
	}

	public TFrame getFrameId(int frameIndex) {
		return frames.length > frameIndex ? frames[frameIndex] : null;
	}

	public int getActionTime() {
		int frame = 0;
		for (int i = 0; i < frames.length; i++) {
			frame += lastTime[i];
		}
		return frame;
	}

	public void read(int id, DataInputStream din, TActionGroup data) {
		try {
			this.id = id;
			din.readUTF();
			int size = din.readShort();
			frames = new TFrame[size];
			lastTime = new int[size];

			for (int i = 0; i < size; i++) {
				int fid = din.readShort();
				int time = din.readShort();
				frames[i] = data.frames[fid];
				lastTime[i] = time;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
