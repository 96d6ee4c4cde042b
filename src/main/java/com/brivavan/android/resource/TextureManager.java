/*
 * Caches loaded textures by path and counts how many times each has been handed out. The cache is
 * four parallel static lists: name, texture, reference count and read location. Index i in each
 * list describes the same entry, so every add, remove and clear touches all four together.
 * loadTexture returns a cached texture or builds one through getTexture, which reads either from a
 * packed file indexed by reader or from the plain file. unloadTexture releases one reference,
 * reloadTexture and reloadAllTexture rebuild textures in place, and clear disposes everything.
 */
package com.brivavan.android.resource;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.brivavan.engine.Global;
import com.brivavan.engine.util.Tool;

import java.util.ArrayList;

/** 按名称缓存Texture并记录引用数量 */
public class TextureManager {
	private static final boolean linear = false;
	private static final boolean buffTexture = true;

	/** 存texture对应的string键值路径 */
	private static ArrayList<String> texturesName = new ArrayList<String>();
	/** 存所有texture */
	private static ArrayList<Texture> textures = new ArrayList<Texture>();
	/** 存每个texture对应的使用量 */
	private static ArrayList<Integer> texturesSum = new ArrayList<Integer>();
	/** 存每个texture对应的读取位置 */
	private static ArrayList<Integer> textureLocation = new ArrayList<Integer>();

	/**
	 * The package file opened most recently, shared by every packed read; handlePath records which
	 * package it is, so getTexture reopens only when an entry lives in a different package.
	 */
	public static FileHandle handle;// 打包文件
	public static String handlePath;

	/**
	 * Set by setUseImagePackage; getTexture reads from packages only while this is true and
	 * reader.names is non-null.
	 */
	public static boolean useImagePackage = false;

	/**
	 * Chooses the pixel format for the default loadTexture overloads and for every reload:
	 * RGBA4444 uses 16 bits per pixel, RGBA8888 uses 32.
	 */
	public static boolean useRGBA4444 = false;

	/** 无法抗锯齿的名字列表 */
	public static ArrayList<String> nearestTextureName = new ArrayList<String>();

	/**
	 * Index tables for packed images: names, packPath, dataOffset, offsets and lens are read at
	 * the same index for one image.
	 */
	public static CatPackReader reader = new CatPackReader();

	/**
	 * Returns the live list, so a caller that adds or removes items breaks its alignment with the
	 * other three lists.
	 */
	public static ArrayList<Texture> getTextures() {
		return textures;
	}

	/**
	 * Estimates 4 bytes per pixel whatever the format, so a 1024x512 texture is reported as
	 * 2,097,152 bytes, or 2.00MB. The log level is raised to debug for the dump and then set to
	 * LOG_NONE, which also silences later debug output.
	 */
	public static void printMemoryUse() {
		Gdx.app.setLogLevel(Application.LOG_DEBUG);
		Gdx.app.debug("cat-engine", "===============MEMORY USE(TextureManager)=================");
		Gdx.app.debug("cat-engine", "Auth datas with:" + texturesName.size() + " " + textures.size() + " " + texturesSum.size());
		for (int i = 0; i < texturesName.size(); i++) {
			Texture t = textures.get(i);
			int size = t.getWidth() * t.getHeight() * 4;
			Gdx.app.debug("cat-engine", "name: [" + texturesName.get(i) + "][size=" + Tool.scaleNum(2, size / 1024f / 1024f) + "MB], instance = " + texturesSum.get(i));
		}
		long size = 0;
		for (Texture t : textures) {
			size += t.getWidth() * t.getHeight() * 4;
		}
		System.out.println("Total texture memory = " + Tool.scaleNum(2, size / 1024 / 1024f) + "MB");
		Gdx.app.debug("cat-engine", "=======================END OF PRINT==========================");
		Gdx.app.setLogLevel(Application.LOG_NONE);
	}

	public static void addNearestTexture(String texture) {
		nearestTextureName.add(texture);
	}

	/**
	 * A match stops the scan. For example, the entry "font" matches "ui/font_big.png". An empty
	 * list always gives false.
	 */
	public static boolean cantAntiAlias(String texture) {
		boolean result = false;
		for (int i = 0; i < nearestTextureName.size(); i++) {
			if (texture.contains(nearestTextureName.get(i))) {
				System.out.println("无法设置抗锯齿【" + texture + "】");
				result = true;
				break;
			}
		}
		return result;
	}

	public static Texture loadTexture(String name) {
		// Reads from location 0, with the format taken from useRGBA4444.
		return loadTexture(name, 0);
	}

	public static Texture loadTexture(String name, int readLocation) {
		return loadTexture(name, readLocation, useRGBA4444 ? Format.RGBA4444 : Format.RGBA8888);
	}

	/**
	 * @param name
	 *            文件名
	 * @param readLocation
	 *            读取位置
	 * @param format
	 *            格式
	 */
	public static Texture loadTexture(String name, int readLocation, Format format) {
		String fileName = name;
		// A hit on the exact path adds one to that entry's count and returns the shared instance.
		// Loading "a.png" twice gives one texture with count 2, so each load needs its own
		// unloadTexture call.
		for (int i = 0; i < texturesName.size(); i++) {
			String buff = texturesName.get(i);
			if (name.equals(buff)) {
				texturesSum.set(i, texturesSum.get(i) + 1);
				return textures.get(i);
			}
			if (fileName.equals(buff)) {
				texturesSum.set(i, texturesSum.get(i) + 1);
				return textures.get(i);
			}
		}
		// Nothing is cached until getTexture returns a texture; if both attempts return null, the
		// lists stay untouched and the caller gets null.
		Texture t = getTexture(fileName, format, readLocation);
		if (t == null) {
			Gdx.app.debug("cat-engine", "loadTexture(" + name + ")");
			t = getTexture(name, format, readLocation);
			if (t == null)
				return null;
			// Appending to all four lists in one step keeps index i aligned. The count starts at
			// 1, for the reference this call hands back.
			textures.add(t);
			texturesName.add(name);
			texturesSum.add(1);
			// The read location is kept so that reloads read from the same source as the first
			// load.
			textureLocation.add(readLocation);
		} else {
			Gdx.app.debug("cat-engine", "loadTexture(" + fileName + ")");
			textures.add(t);
			texturesName.add(fileName);
			texturesSum.add(1);
			textureLocation.add(readLocation);
		}
		return t;
	}

	/**
	 * Every entry is disposed and replaced at the same index with the current useRGBA4444 format.
	 * Names, counts and locations stay as they were, but any Texture reference a caller still
	 * holds now points at a disposed object.
	 */
	public static void reloadAllTexture() {
		for (int i = 0; i < textures.size(); i++) {
			Texture t = textures.get(i);
			String path = texturesName.get(i);
			int location = textureLocation.get(i);
			Format format = useRGBA4444 ? Format.RGBA4444 : Format.RGBA8888;
			t.dispose();
			Texture newTexture = getTexture(path, format, location);
			textures.set(i, newTexture);
			System.out.println("reload " + path);
		}
	}

	/** 设置所需的索引文档 */
	@Deprecated
	public static void setUseImagePackage(String... packagePath) {
		useImagePackage = true;
		for (int i = 0; i < packagePath.length; i++) {
			reader.addPackedData(packagePath[i]);
		}
	}

	static final String[] noCompressExt = { ".jpg", ".jpeg", ".png", ".gif", ".wav", ".mp2", ".mp3", ".ogg", ".aac", ".mpg", ".mpeg", ".mid", ".midi", ".smf", ".jet", ".rtttl", ".imy", ".xmf", ".mp4", ".m4a", ".m4v", ".3gp", ".3gpp", ".3g2", ".3gpp2", ".amr", ".awb", ".wma", ".wmv" };
	/**
	 * Exact full paths that skip the package lookup and are always read from their own file.
	 */
	public static String[] imgNames = null;

	/**
	 * Replaces the whole list rather than adding to it; passing null turns the exception off.
	 */
	public static void setExcept(String... imgNames) {
		TextureManager.imgNames = imgNames;
	}

	/**
	 * Builds a texture without touching the cache; loadTexture and the reload methods do the
	 * bookkeeping.
	 */
	public static Texture getTexture(String name, Format format, int readLocation) {
		Texture t;
		if (useImagePackage && reader.names != null) {
			// Packages are indexed by base name, so "img/ui/btn.png" is looked up as "btn.png".
			// With no slash, lastIndexOf gives -1 and the whole name is used.
			String newName = name.substring(name.lastIndexOf("/") + 1, name.length());
			String packagePath = null;
			int dataOffset = 0;
			int offset = 0;
			int len = 0;

			boolean directRead = false;
			if (imgNames != null) {
				for (int i = 0; i < imgNames.length; i++) {
					if (imgNames[i].equals(name)) {
						directRead = true;
						break;
					}
				}
			}
			if (!directRead) {
				// The first entry with a matching base name wins, so two images with the same base
				// name in different folders resolve to the same packed data.
				for (int i = 0; i < reader.names.length; i++) {
					if (reader.names[i].equals(newName)) {
						packagePath = reader.packPath[i];
						dataOffset = reader.dataOffset[i];
						offset = reader.offsets[i];
						len = reader.lens[i];
						break;
					}
				}
			}
			// len stays 0 when the path is excepted, when no entry matches, or when the entry's
			// length is 0. In every such case the image is read from its original file.
			if (len == 0) {
				Gdx.app.error("cat-engine", "No Pcaked Image as \"" + newName + "\"! load image from original file: " + name);
				FileHandle handle = CatFileReader.read(name, readLocation);
				if (Global.ENABLE_LOG)
					System.out.println("load img " + name);
				if (handle == null)
					t = null;
				else
					t = new Texture(handle, format, false);
			} else {
				if (handle == null || !packagePath.equals(handlePath)) {
					handle = CatFileReader.read(packagePath, readLocation);
					handlePath = packagePath;
				}
				// The image bytes start at dataOffset + offset in the package file and run for len
				// bytes. For example, dataOffset 64 and offset 1000 start reading at byte 1064.
				CatPackedTextureData data = new CatPackedTextureData(handle, dataOffset + offset, len, false, format);
				t = new Texture(data);
			}
		} else {
			FileHandle handle = CatFileReader.read(name, readLocation);
			if (handle == null)
				t = null;
			else {
				t = new Texture(handle, format, false);
				if (Global.ENABLE_LOG)
					System.out.println("load img " + name);
			}
		}
		return t;
	}

	/**
	 * Rebuilds only the entries whose texture has object handle 0 and leaves the others as they
	 * are, keeping the same index, count and location.
	 */
	public static void reloadTexture() {
		Gdx.app.debug("cat-engine", "TextureManager.reloadTexture()");
		for (int i = 0; i < texturesName.size(); i++) {
			String name = texturesName.get(i);
			int sum = texturesSum.get(i);
			int readLocation = textureLocation.get(i);
			Texture t = textures.get(i);
			if (t.getTextureObjectHandle() == 0) {
				t.dispose();
				Texture newTexture = getTexture(name, useRGBA4444 ? Format.RGBA4444 : Format.RGBA8888, readLocation);
				textures.set(i, newTexture);
			}
		}
	}

	/**
	 * Every entry whose name matches is handled. A count of 1 removes the entry from all four
	 * lists and disposes the texture, a higher count is lowered by one, and a null or unknown name
	 * only logs an error.
	 */
	public static void unloadTexture(String name) {
		Gdx.app.debug("cat-engine", "TextureManager.unloadTexture(" + name + ")");
		boolean unloaded = false;
		if (name != null) {
			for (int i = 0; i < texturesName.size(); i++) {
				if (name.equals(texturesName.get(i))) {
					int sum = texturesSum.get(i);
					if (sum == 1) {
						Texture t = textures.get(i);
						textures.remove(i);
						texturesName.remove(i);
						texturesSum.remove(i);
						textureLocation.remove(i);
						t.dispose();
					} else if (sum > 1) {
						texturesSum.set(i, texturesSum.get(i) - 1);
					}
					unloaded = true;
				}
			}
		}
		if (!unloaded)
			Gdx.app.error("cat-engine", "Unload Texture Error: No such texture[" + name + "]!");
	}

	/** 仅在确保texture已经有存在的引用的时候，才可以如此删除texture */
	public static void unloadTexture(Texture texture) {
		// Finds the first list position holding this texture and applies the same count rules as
		// the name-based unload.
		int toRemove = textures.indexOf(texture);
		if (toRemove == -1)
			Gdx.app.error("cat-engine", "Unload Texture Error: No such texture[" + texture + "]!");
		else {
			int sum = texturesSum.get(toRemove);
			if (sum == 1) {
				Texture t = textures.get(toRemove);
				textures.remove(toRemove);
				texturesName.remove(toRemove);
				texturesSum.remove(toRemove);
				textureLocation.remove(toRemove);
				t.dispose();
			} else if (sum > 1) {
				texturesSum.set(toRemove, texturesSum.get(toRemove) - 1);
			}
		}
	}

	/**
	 * Disposes every cached texture whatever its count, so textures handed out earlier become
	 * unusable.
	 */
	public static void clear() {
		for (int i = 0; i < textures.size(); i++) {
			Texture t = textures.get(i);
			t.dispose();
		}
		texturesName.clear();
		textures.clear();
		texturesSum.clear();
		textureLocation.clear();
	}

	/** 设置Texture过滤 */
	public static void setTextureFilter(String path, TextureFilter minFilter, TextureFilter magFilter) {
		for (int i = 0; i < texturesName.size(); i++) {
			if (texturesName.get(i).equals(path)) {
				textures.get(i).setFilter(minFilter, magFilter);
				break;
			}
		}
	}

	/**
	 * Bypasses the cache and builds without mipmaps; the caller owns the texture and must dispose
	 * it.
	 */
	public static Texture loadTexture(FileHandle file) {
		Texture t = new Texture(file, useRGBA4444 ? Format.RGBA4444 : Format.RGBA8888, false);
		return t;
	}

	public static Texture loadTexture(FileHandle file, Format format) {
		Texture t = new Texture(file, format, false);
		return t;
	}
}
