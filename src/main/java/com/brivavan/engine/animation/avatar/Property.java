package com.brivavan.engine.animation.avatar;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * One named entry of an avatar file's header. TActionGroup keeps the first entry of each name.
 */
public class Property {
	public String data_name;

	/** Stream layout: the name as a UTF string. */
	public void read(DataInputStream din) throws IOException {
		data_name = din.readUTF();
	}
}
