package com.brivavan.android.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Index of the images packed into pack files. A pack file starts with an int giving where its data
 * section starts, then an int count and, per image, its file name (UTF), its offset in the data
 * section (int) and its length in bytes (int); the image files follow as they are. Entry i of the
 * arrays describes one image of all packs added so far.
 */
public class CatPackReader {
	/** File name of each image; null until a pack is added. */
	public String[] names;
	/** Path of the pack file holding each image. */
	public String[] packPath;
	/** Start of the data section of that pack file. */
	public int[] dataOffset;
	/** Offset of each image in its pack's data section. */
	public int[] offsets;
	/** Length of each image in bytes. */
	public int[] lens;

	/** Reads the index at the head of the pack file at path and adds its images to the arrays. */
	public void addPackedData(String path) {
		FileHandle handle = CatFileReader.read(path);
		if (handle == null) {
			return;
		}
		DataInputStream din = new DataInputStream(handle.read());
		try {
			int start = din.readInt();
			int count = din.readInt();
			int first = names == null ? 0 : names.length;
			names = names == null ? new String[count] : Arrays.copyOf(names, first + count);
			packPath = packPath == null ? new String[count] : Arrays.copyOf(packPath, first + count);
			dataOffset = dataOffset == null ? new int[count] : Arrays.copyOf(dataOffset, first + count);
			offsets = offsets == null ? new int[count] : Arrays.copyOf(offsets, first + count);
			lens = lens == null ? new int[count] : Arrays.copyOf(lens, first + count);
			for (int i = first; i < first + count; i++) {
				names[i] = din.readUTF();
				packPath[i] = path;
				dataOffset[i] = start;
				offsets[i] = din.readInt();
				lens[i] = din.readInt();
			}
			Gdx.app.debug("cat-engine", "packed images: " + count + " in " + path);
		} catch (IOException e) {
			throw new GdxRuntimeException("Error reading pack index " + path, e);
		} finally {
			StreamUtils.closeQuietly(din);
		}
	}
}
