/*
 * Loads an avatar animation set from a binary stream in a fixed order: properties, image paths,
 * modules, frames, actions, schemes and scheme groups, where later sections refer to earlier ones
 * by index. Images are shared across groups through three static parallel vectors holding key,
 * image and reference count: getTextureFromBuffer raises a count or adds an entry, and clear
 * lowers it, recycling the image when the count drops from one. The group also keeps a growable
 * buffer of registered players. clear runs at most once per instance.
 */
package com.brivavan.engine.animation.avatar;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.j2me.lcdui.Image;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public class TActionGroup {

	/**
	 * Current capacity of players, doubled by addPlayer when the buffer is full.
	 */
	public int PLAYER_BUFF_SIZE = 16;
	public TPlayerr[] players;
	/**
	 * Next slot to fill sequentially; once it equals PLAYER_BUFF_SIZE, addPlayer looks for nulled
	 * slots or grows the array.
	 */
	public int playerBuffIndex = 0;

	public TModule[] modules;
	public TFrame[] frames;
	public TAction[] actions;
	public TScheme[] schemes;
	public TSchemeGroup[] groups;// 包含schemes

	public Vector<Property> properties;
	public String path;

	public String[] imgPath;
	public Image[] imgSource;
	public boolean couleUseCache = true;
	public boolean duplicatePadding = true;

	/**
	 * When set, both the data file and images are loaded from the external avatar root by file
	 * name if such a file exists there, otherwise from the given path.
	 */
	public static boolean tryReadFromSDCard = false;

	public TActionGroup() {
		properties = new Vector<Property>();
		players = new TPlayerr[PLAYER_BUFF_SIZE];
	}

	public void setCouldUseCache(boolean useCache) {
		this.couleUseCache = useCache;
	}

	public void setDuplicatePadding(boolean duplicatePadding) {
		this.duplicatePadding = duplicatePadding;
	}

	public void resetModulesVisible() {
		for (int i = 0; i < modules.length; i++) {
			modules[i].setVisible(true);
		}
	}

	/**
	 * Appends sequentially until the index reaches capacity, then reuses the first slot nulled by
	 * removePlayer, and if none is free doubles the array and stores the player at the first new
	 * slot. Example: capacity 16 and all full gives capacity 32, the player at index 16 and the
	 * index moved to 17.
	 */
	public void addPlayer(TPlayerr player) {
		boolean added = false;
		if (playerBuffIndex != PLAYER_BUFF_SIZE) {
			players[playerBuffIndex] = player;
			playerBuffIndex++;
		} else {
			for (int i = 0; i < players.length; i++) {
				if (players[i] == null) {
					players[i] = player;
					return;
				}
			}

			if (!added) {
				PLAYER_BUFF_SIZE = PLAYER_BUFF_SIZE << 1;
				TPlayerr[] players2 = new TPlayerr[PLAYER_BUFF_SIZE];
				System.arraycopy(players, 0, players2, 0, players.length);
				players2[PLAYER_BUFF_SIZE >> 1] = player;
				players = players2;
			}
			playerBuffIndex++;
		}
	}

	/**
	 * Nulls only the first slot whose player equals the argument; addPlayer can reuse it later,
	 * but playerBuffIndex is not lowered.
	 */
	public void removePlayer(TPlayerr player) {
		for (int i = 0; i < players.length; i++) {
			if (players[i] != null) {
				if (players[i].equals(player)) {
					players[i] = null;
					break;
				}
			}
		}
	}

	private boolean cleared;

	/**
	 * Reads the whole group immediately; on an exception the stack trace is printed and fields
	 * read so far stay as they are.
	 */
	public TActionGroup(String path) {
		this();
		this.path = path;
		try {
			DataInputStream din;
			if (tryReadFromSDCard
					&& Gdx.files.external(Sys.sdCardavatarRoot + Tool.getFileName(path)).exists()) {
				din = Tool.getDataInputStream(Sys.sdCardavatarRoot + Tool.getFileName(path),
						1);
			} else {
				din = Tool.getDataInputStream(path);
			}
			read(din);
			din.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void printMemoryUse() {
		Gdx.app.setLogLevel(Application.LOG_DEBUG);
		Gdx.app.debug("cat-engine", "================MEMORY USE(ActionGroup)===================");
		Gdx.app.debug("cat-engine",
				"Auth datas with:" + textureKeys.size() + " " + textureBuffers.size() + " "
						+ textureSums.size());
		for (int i = 0; i < textureKeys.size(); i++) {
			Gdx.app.debug("cat-engine", "name: [" + textureKeys.get(i) + "], instance = "
					+ textureSums.get(i) + "");
		}
		Gdx.app.debug("cat-engine", "=======================END OF PRINT==========================");
		Gdx.app.setLogLevel(Application.LOG_NONE);
	}

	/**
	 * Parallel lists sharing one index: image key, loaded image, and how many loads of that key
	 * are currently held.
	 */
	private static Vector<String> textureKeys = new Vector<String>();
	private static Vector<Image> textureBuffers = new Vector<Image>();
	private static Vector<Integer> textureSums = new Vector<Integer>();

	/**
	 * Properties whose data_name is already present are dropped, keeping the first. Modules need
	 * imgSource, and frames, actions and scheme groups index into the arrays before them, so the
	 * read order must match the stream.
	 */
	private void read(DataInputStream din) {
		try {
			properties.clear();
			din.readUTF();
			int headLen = din.readInt();
			for (int i = 0; i < headLen; i++) {
				Property pp = new Property();
				pp.read(din);
				boolean addedInThis = false;
				for (Property p : properties) {
					if (p.data_name.equals(pp.data_name)) {
						addedInThis = true;
						break;
					}
				}
				if (!addedInThis) {
					properties.add(pp);
				}
			}

			int size = din.readInt();

			imgPath = new String[size];
			imgSource = new Image[size];
			// Duplicate paths are only logged; each still goes through getTextureFromBuffer and
			// raises the shared count, and clear walks imgPath again so it lowers it once per
			// entry.
			for (int i = 0; i < size; i++) {
				imgPath[i] = Sys.avatarRoot + din.readUTF() + Sys.imageSuffix;
				for (int j = 0; j < i; j++) {
					if (imgPath[i].equals(imgPath[j])) {
						Gdx.app.error("cat-engine", "Sprite Image Error " + path);
					}
				}
				Image mTexture = getTextureFromBuffer(imgPath[i]);
				imgSource[i] = mTexture;
			}

			int sum = din.readInt();
			modules = new TModule[sum];
			for (int i = 0; i < sum; i++) {
				modules[i] = new TModule();
				modules[i].read(i, din, this);
				// The region is cut from the module's pixel rectangle in the image chosen by its
				// imgIndex.
				modules[i].setTextureRegion(new TextureRegion(imgSource[modules[i].imgIndex].texture,
						modules[i].x, modules[i].y, modules[i].width, modules[i].height));
				// Regions Graphics.couldBuffer rejects are marked so TModule keeps drawing from
				// the original texture and does not dispose it; accepted ones get their texture
				// data prepared here.
				if (couleUseCache) {
					if (!Graphics.couldBuffer(modules[i].getOrgTextureRegion())) {
						modules[i].image.couldDisposeAfterBuffer = false;
						modules[i].cantUseBuffer = true;
					} else {
						TextureRegion region = modules[i].getOrgTextureRegion();
						if (!region.getTexture().getTextureData().isPrepared()) {
							region.getTexture().getTextureData().prepare();
						}
					}
				}
			}

			sum = din.readInt();
			frames = new TFrame[sum];
			for (int i = 0; i < sum; i++) {
				frames[i] = new TFrame(this);
				frames[i].read(i, din, this);
			}

			sum = din.readInt();
			actions = new TAction[sum];
			for (int i = 0; i < sum; i++) {
				actions[i] = new TAction();
				actions[i].read(i, din, this);
			}

			sum = din.readInt();
			schemes = new TScheme[sum];
			for (int i = 0; i < sum; i++) {
				schemes[i] = new TScheme();
				// Each scheme is given the module count.
				schemes[i].read(din, modules.length);
			}

			sum = din.readInt();
			groups = new TSchemeGroup[sum];
			for (int i = 0; i < sum; i++) {
				groups[i] = new TSchemeGroup();
				groups[i].read(this, din);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when no group has the name.
	 */
	public TSchemeGroup getSchemeGroup(String name) {
		for (int i = 0; i < groups.length; i++) {
			if (groups[i].name.equals(name)) {
				return groups[i];
			}
		}
		return null;
	}

	/**
	 * Releases this group's share of each image: a count of 1 queues the entry for removal and
	 * recycles the image, and a higher count is only decremented. The key is rewritten exactly as
	 * in getTextureFromBuffer so it matches the stored key.
	 */
	public void clear() {
		if (!cleared) {
			cleared = true;
			Vector<String> ptextureKeys = new Vector<String>();
			Vector<Image> ptextureBuffers = new Vector<Image>();
			Vector<Integer> ptextureSums = new Vector<Integer>();

			Gdx.app.debug("cat-engine",
					"clear " + path + " - " + textureKeys.size() + " " + textureBuffers.size()
							+ " " + textureSums.size());

			// 清理这个ActionGroup引用的所有纹理
			for (int i = 0; i < imgPath.length; i++) {

				String key = imgPath[i];
				if (Global.AVATAR_RES_SCALE != 1) {
					key = key.replace("morgan", "morgan@" + Global.AVATAR_RES_SCALE);
				}
				for (int j = 0; j < textureKeys.size(); j++) {
					if (textureKeys.get(j).equals(key)) {
						if (textureSums.size() > j) {
							int sum = textureSums.get(j);
							if (sum == 1) {
								ptextureKeys.add(textureKeys.get(j));
								ptextureBuffers.add(textureBuffers.get(j));
								ptextureSums.add(j);
								textureSums.set(j, 0);
								if (imgSource[i] != null) {
									imgSource[i].recycle();
								}
							} else if (sum > 1) {
								textureSums.set(j, sum - 1);
							}
						} else {
							Gdx.app.error("cat-engine",
									"===========================================================Clear Image Error "
											+ path);
						}
						break;
					}
				}
			}

			// Removal is deferred until after the loop so the indices j used above stay valid;
			// zero counts are then dropped from textureSums, stepping i back to recheck the
			// element that shifted in.
			textureKeys.removeAll(ptextureKeys);
			textureBuffers.removeAll(ptextureBuffers);
			for (int i = 0; i < textureSums.size(); i++) {
				if (textureSums.get(i) == 0) {
					textureSums.removeElementAt(i);
					i--;
				}
			}

			for (int i = 0; i < imgSource.length; i++) {
				imgSource[i] = null;
			}
			imgSource = null;
		}
	}

	/**
	 * Recycles every buffered image and empties all three lists regardless of counts, for every
	 * group at once.
	 */
	public static void clearAll() {
		textureKeys.clear();
		for (int i = 0; i < textureBuffers.size(); i++) {
			textureBuffers.get(i).recycle();
		}
		textureBuffers.clear();
		textureSums.clear();
	}

	/**
	 * Returns the shared image for a path, rewritten to the scaled variant when AVATAR_RES_SCALE
	 * is not 1. A hit raises its count; a miss loads the image, from external storage first when
	 * enabled, and adds an entry with count 1. If loading throws IOException, the key is still
	 * registered with a null image.
	 */
	public Image getTextureFromBuffer(String key) {
		// 自动适配素材
		if (Global.AVATAR_RES_SCALE != 1) {
			// 优先使用适配素材
			key = key.replace("morgan", "morgan@" + Global.AVATAR_RES_SCALE);
		}
		int targetIndex = -1;
		for (int i = 0; i < textureKeys.size(); i++) {
			if (textureKeys.get(i).equals(key)) {
				targetIndex = i;
				break;
			}
		}

		Image img = null;
		if (targetIndex != -1) {
			textureSums.set(targetIndex, textureSums.get(targetIndex) + 1);
			loadedIndex = targetIndex;
			img = textureBuffers.get(targetIndex);
		} else {
			try {
				if (tryReadFromSDCard
						&& Gdx.files.external(Sys.sdCardavatarRoot + Tool.getFileName(key))
								.exists()) {
					img = Image.createImage(Sys.sdCardavatarRoot + Tool.getFileName(key), 1);
				} else {
					img = Image.createImage(key);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			textureKeys.add(key);
			textureBuffers.add(img);
			textureSums.add(new Integer(1));
			loadedIndex = -1;
		}

		return img;
	}

	private int loadedIndex;

	public TFrame getFrame(int i) {
		return frames[i];
	}

	public Image getImage(int imgIndex) {
		return imgSource[imgIndex];
	}

	public String toString() {
		return "frames=" + (frames == null ? "null" : "" + frames.length) + " action="
				+ (actions == null ? "null" : "" + actions.length);
	}

	/**
	 * Returns the module index array of the named scheme; with no match it prints the name and
	 * returns a zero-filled array with one entry per module.
	 */
	public int[] getScheme(String name) {
		for (int i = 0; i < schemes.length; i++) {
			if (schemes[i].name.equals(name)) {
				return schemes[i].schemes;
			}
		}
		System.out.println("无法取到人物：" + name);
		return new int[modules.length];
	}

	public int[] getScheme(int groupId, int schemeIndex) {
		return groups[groupId].schemes[schemeIndex].schemes;
	}

}
