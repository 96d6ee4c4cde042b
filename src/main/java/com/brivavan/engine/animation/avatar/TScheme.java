package com.brivavan.engine.animation.avatar;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * A named outfit of an avatar: for every module of the group, the index of the scheme child that
 * the module shows (-1 shows nothing). See TModule.scheme and TModule.currScheme.
 */
public class TScheme {
	public String name;
	/** One entry per module of the group. */
	public int[] schemes;

	/**
	 * Stream layout: the name as a UTF string, then one int per module of the group.
	 */
	public void read(DataInputStream din, int moduleCount) throws IOException {
		name = din.readUTF();
		schemes = new int[moduleCount];
		for (int i = 0; i < moduleCount; i++) {
			schemes[i] = din.readInt();
		}
	}
}
