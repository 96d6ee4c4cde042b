package com.brivavan.engine.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.MathUtils;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Engine helpers: data files opened through Gdx.files, a few geometry steps for the camera, and
 * the number and time formatting the screens print.
 */
public class Tool {
	/** Read location of files copied to external storage (the SD card). */
	private static final int EXTERNAL = 1;

	/**
	 * Opens a file packaged with the game (Gdx internal files). A missing file throws
	 * GdxRuntimeException; the callers close the stream.
	 */
	public static DataInputStream getDataInputStream(String path) {
		return getDataInputStream(path, 0);
	}

	/**
	 * location 1 reads from external storage, any other value from the internal files, as the
	 * texture loader does for the same location.
	 */
	public static DataInputStream getDataInputStream(String path, int location) {
		FileHandle file = location == EXTERNAL ? Gdx.files.external(path) : Gdx.files.internal(path);
		return new DataInputStream(new BufferedInputStream(file.read()));
	}

	/**
	 * The part after the last '/': "td/rpg/sprite/ship.bin" gives "ship.bin".
	 */
	public static String getFileName(String path) {
		return path.substring(path.lastIndexOf('/') + 1);
	}

	/**
	 * A random int from 0 to n - 1; n must be positive.
	 */
	public static int getRandom(int n) {
		return MathUtils.random.nextInt(n);
	}

	/**
	 * Rounds half up to the given number of decimals: (2, 1.005f) gives 1.01.
	 */
	public static float scaleNum(int decimals, float num) {
		return new BigDecimal(Float.toString(num)).setScale(decimals, RoundingMode.HALF_UP).floatValue();
	}

	/**
	 * The x and y step of length speed from (x1, y1) towards (x2, y2); both are 0 when the two
	 * points are the same.
	 */
	public static float[] calcSpeed(float x1, float y1, float x2, float y2, float speed) {
		float dis = getDistance(x1, y1, x2, y2);
		if (dis == 0) {
			return new float[] { 0, 0 };
		}
		return new float[] { (x2 - x1) * speed / dis, (y2 - y1) * speed / dis };
	}

	public static float getDistance(float x1, float y1, float x2, float y2) {
		float dx = x2 - x1;
		float dy = y2 - y1;
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	/**
	 * Milliseconds as "HH:MM". withinDay drops whole days from the hours (the caller shows them
	 * itself), so 90,000,000 ms gives "01:00", or "25:00" without it. A negative time gives
	 * "00:00".
	 */
	public static String mmToTimeHHMM(long mm, boolean withinDay) {
		long minutes = Math.max(mm, 0) / (1000 * 60);
		long hours = minutes / 60;
		if (withinDay) {
			hours %= 24;
		}
		return String.format("%02d:%02d", hours, minutes % 60);
	}
}
