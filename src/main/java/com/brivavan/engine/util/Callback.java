package com.brivavan.engine.util;

/**
 * A callback a dialog or panel calls with a result code (0 usually means the first button or
 * success). Users override callback; the base one does nothing. free marks a callback whose owner
 * is gone, so it can be dropped.
 */
public class Callback {
	public boolean free;

	public void callback(int code) {
	}
}
