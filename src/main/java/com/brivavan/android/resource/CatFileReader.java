package com.brivavan.android.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

/** Opens the engine's files from one of the places it reads from. */
public class CatFileReader {

	/** Reads from the game's own files (read location 0). */
	public static FileHandle read(String path) {
		return read(path, 0);
	}

	/**
	 * @param readLocation
	 *            1 reads from external storage (the SD-card copies under Sys.sdCard*Root), any
	 *            other value from the game's own files (assets on Android, the path itself on the
	 *            desktop)
	 * @return the file, or null when it does not exist
	 */
	public static FileHandle read(String path, int readLocation) {
		FileHandle handle = readLocation == 1 ? Gdx.files.external(path) : Gdx.files.internal(path);
		if (!handle.exists()) {
			Gdx.app.error("cat-engine", "No such file: " + path);
			return null;
		}
		return handle;
	}
}
