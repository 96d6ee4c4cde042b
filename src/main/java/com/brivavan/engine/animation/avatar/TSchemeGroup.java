package com.brivavan.engine.animation.avatar;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * A named set of schemes of an avatar file, looked up by TActionGroup.getSchemeGroup and
 * TActionGroup.getScheme(groupId, schemeIndex).
 */
public class TSchemeGroup {
	public String name;
	public TScheme[] schemes;

	/**
	 * Stream layout: the name as a UTF string, an int scheme count, then the schemes in
	 * TScheme's layout. The group's modules must already be read.
	 */
	public void read(TActionGroup group, DataInputStream din) throws IOException {
		name = din.readUTF();
		schemes = new TScheme[din.readInt()];
		for (int i = 0; i < schemes.length; i++) {
			schemes[i] = new TScheme();
			schemes[i].read(din, group.modules.length);
		}
	}
}
