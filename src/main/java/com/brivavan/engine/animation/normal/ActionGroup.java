/*
 * Loads a sprite animation set from a binary stream in a fixed order: the image count and paths,
 * then modules (rectangles in those images), then frames, then actions. Images come from a static
 * cache shared by every group, keyed by the scaled path and holding a reference count per entry;
 * getTextureFromBuffer raises the count and clear lowers it, recycling an image once no group uses
 * it. read gives each module a TextureRegion computed from its rectangle. reload clears the group
 * and reads the same path again, and a growable array keeps players registered against the group.
 */
package com.brivavan.engine.animation.normal;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.brivavan.android.resource.TextureManager;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.j2me.lcdui.Image;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public class ActionGroup {
	public static final String DEF_ENABLE_LONG_IMAGE_ARRAY = "long-image-array";
	public static final String DEF_ENABLE_FREE_ROTATE = "enableFreeRotate";
	public static final String DEF_ENABLE_AVATAR = "enableAvatar";
	public static final String DEF_ENABLE_ACTION_OFFSET = "enableActionOffset";
	
	public String path;
	public Image[] imgSource;
	public String[] imgPath;
	public Module[] modules;
	public Frame[] frames;
	public Action[] actions;
	/**
	 * Capacity of players; it doubles when addPlayer finds the array full and no slot free.
	 */
	public int PLAYER_BUFF_SIZE = 16;

	public Playerr[] players = new Playerr[PLAYER_BUFF_SIZE];

	/**
	 * Next slot for addPlayer to fill; it only counts additions and removePlayer never lowers it.
	 */
	public int playerBuffIndex = 0;

	/**
	 * Set by clear so a second call does nothing; reload resets it after clearing.
	 */
	private boolean cleared;

	@Deprecated
	public boolean smooth;
	
	/**
	 * When true, read prepares the texture data of regions the graphics cache can take, and
	 * modules may pack their regions into that cache.
	 */
	public boolean couleUseCache = true;
	public void setCouldUseCache(boolean cache){
		couleUseCache = cache;
	}
	
	public boolean duplicatePadding = true;
	public void setDuplicatePadding(boolean padding){
		duplicatePadding = padding;
	}
	
	public void setSmooth(boolean smooth){
		this.smooth = smooth;
	}
	
	public boolean isLinkFile;
	
	private Pixmap.Format[] formats;
	
	public boolean usePixmap;
	
	public void setUsePixmap(boolean usePixmap){
		this.usePixmap = usePixmap;
	}

	public boolean enableAvatar, enableActionOffset;

	/**
	 * When true, the constructor and getTextureFromBuffer use a file of the same name under the
	 * SD-card sprite root if it exists, else the normal path.
	 */
	public static boolean tryReadFromSDCard = false;
	
	public ActionGroup() {}

	public ActionGroup(String path, boolean enableFreeRotate) {
		this(path, enableFreeRotate, false);
	}

	public ActionGroup(String path, boolean enableFreeRotate,
			boolean longImageArray) {
		this(path, enableFreeRotate, longImageArray, null);
	}

	public boolean longImageArray;

	public boolean enableFreeRotate;

	/**
	 * formats, when given, holds one pixel format per image in file order and needs at least as
	 * many entries as there are images. Errors while opening or reading are printed and swallowed,
	 * which can leave the arrays partly filled.
	 */
	public ActionGroup(String path, boolean enableFreeRotate,
			boolean longImageArray, Pixmap.Format[] formats) {
		this.path = path;
		this.enableFreeRotate = enableFreeRotate;
		this.longImageArray = longImageArray;
		this.formats = formats;
		try {
			if (Global.ENABLE_LOG)
				System.out.println("Load ActionGroup " + path);
			DataInputStream din;
			if (tryReadFromSDCard
					&& Gdx.files.external(Sys.sdCardspriteRoot+Tool.getFileName(path)).exists())
				din = Tool.getDataInputStream(Sys.sdCardspriteRoot+Tool.getFileName(path),
						1);
			else
				din = Tool.getDataInputStream(path);
			read(din, enableFreeRotate);
			din.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void resetModulesVisible() {
		for (int i = 0; i < modules.length; i++) {
			modules[i].setVisible(true);
		}
	}
	
	/**
	 * Slots fill in order until playerBuffIndex reaches PLAYER_BUFF_SIZE. After that the first
	 * null slot freed by removePlayer is reused, and only if none exists does the array double,
	 * e.g. from 16 to 32, with p placed at index 16 and later additions going from 17 on.
	 */
	public void addPlayer(Playerr p) {
		boolean added = false;
		if (playerBuffIndex == PLAYER_BUFF_SIZE) {
			for (int i = 0; i < players.length; i++) {
				if (players[i] == null) {
					players[i] = p;
					return;
				}
			}
			if (!added) {
				PLAYER_BUFF_SIZE = PLAYER_BUFF_SIZE << 1;
				Playerr[] players_ = new Playerr[PLAYER_BUFF_SIZE];
				System.arraycopy(players, 0, players_, 0, players.length);
				players = players_;
				players[(PLAYER_BUFF_SIZE >> 1)] = p;
			}
			++playerBuffIndex;
		} else {
			players[playerBuffIndex++] = p;
		}
	}

	/**
	 * Only the first matching slot is cleared; that slot is refilled only after the array has
	 * filled up.
	 */
	public void removePlayer(Playerr p) {
		for (int i = 0; i < players.length; i++) {
			if (players[i] != null && players[i].equals(p)) {
				players[i] = null;
				return;
			}
		}
	}
	
	// Shared texture cache: keys, loaded images and their reference counts
	private static Vector<String> textureKeys = new Vector<String>();
	private static Vector<Image> textureBuffers = new Vector<Image>();
	/**
	 * The three vectors are parallel: index i in each describes the same image, so every add and
	 * remove must keep them aligned.
	 */
	private static Vector<Integer> textureSums = new Vector<Integer>();
	/**
	 * Enables debug logging to list each cached key with its count, then sets the level to
	 * LOG_NONE rather than back to its earlier value.
	 */
	public static void printMemoryUse(){
		Gdx.app.setLogLevel(Application.LOG_DEBUG);
		Gdx.app.debug("cat-engine", "================MEMORY USE(ActionGroup)===================");
		Gdx.app.debug("cat-engine", "Auth datas with:"+textureKeys.size()+" "+textureBuffers.size()+" "+textureSums.size());
		for(int i = 0 ; i < textureKeys.size() ; i++){
			Gdx.app.debug("cat-engine", "name: ["+textureKeys.get(i)+"], instance = "+textureSums.get(i));
		}
		Gdx.app.debug("cat-engine", "=======================END OF PRINT==========================");
		Gdx.app.setLogLevel(Application.LOG_NONE);
	}
	
	private void read(DataInputStream din, boolean enableFreeRotate) {
		try {
			int sum;
			// The image count is an int in long-image-array files, else one unsigned byte.
			if (longImageArray)
				sum = din.readInt();
			else {
				sum = din.readByte();
				// readByte is signed, so counts above 127 arrive negative; adding 256 restores
				// them, e.g. -56 becomes 200.
				if (sum < 0)
					sum += 256;
			}
			imgPath = new String[sum];
			imgSource = new Image[sum];
			int size = imgPath.length;
			int j;
			for (int i = 0; i<size; i++) {
				// A duplicate path is only logged; it still takes its own cache reference, which
				// clear gives back once per entry.
				imgPath[i] = Sys.spriteRoot+din.readUTF()+Sys.imageSuffix;
				for(j = 0 ; j < i ; j++){
					if(imgPath[i].equals(imgPath[j])){
						Gdx.app.error("cat-engine", "Sprite Image Duplicate "+imgPath[i]);
					}
				}
				Image mTexture;
				if(formats != null){
					Pixmap.Format format = formats[i];
					// The format is applied by setting the global RGBA4444 flag for this load only
					// and restoring it afterwards. Only RGBA4444 turns the flag on; any other
					// format loads with it off.
					boolean orgUseRGBA4444 = TextureManager.useRGBA4444;
					if(format == Pixmap.Format.RGBA4444)
						TextureManager.useRGBA4444 = true;
					else
						TextureManager.useRGBA4444 = false;
					mTexture = getTextureFromBuffer(imgPath[i]);
					TextureManager.useRGBA4444 = orgUseRGBA4444;
				}else{
					mTexture = getTextureFromBuffer(imgPath[i]);
				}
				imgSource[i] = mTexture;
			}
			sum = din.readShort();
			modules = new Module[sum];

			for (int i = 0; i < modules.length; i++) {
				modules[i] = new Module();
				modules[i].read(i, din, this, longImageArray);
				// Texture sizes are divided by SPRITE_RES_SCALE to match module coordinates. For
				// example, a 256-pixel texture at scale 2 gives 128, so a module at x 32 with
				// width 64 spans u from 0.25 to 0.75.
				float textureW = imgSource[modules[i].imgIndex].texture
						.getWidth() / Global.SPRITE_RES_SCALE;
				float textureH = imgSource[modules[i].imgIndex].texture
						.getHeight() / Global.SPRITE_RES_SCALE;
				float u1 = modules[i].x / textureW;
				float v1 = modules[i].y / textureH;
				float u2 = (modules[i].x + modules[i].width) / textureW;
				float v2 = (modules[i].y + modules[i].height) / textureH;
				modules[i].setTextureRegion(new TextureRegion(
						imgSource[modules[i].imgIndex].texture, u1, v1, u2, v2));
				modules[i].image = imgSource[modules[i].imgIndex];
				if (couleUseCache) {
					// Regions the graphics cache can't take are marked so Module never tries to
					// pack them; for the rest, the texture data is prepared ahead of use.
					if (!Graphics.couldBuffer(modules[i].getOrgTextureRegion())) {
						modules[i].setCantUseBuffer();
					} else {
						TextureRegion region = modules[i]
								.getOrgTextureRegion();
						if (!region.getTexture().getTextureData().isPrepared()) {
							region.getTexture().getTextureData().prepare();
						}
					}
				}
			}

			// Frames and then actions are read after all modules exist, each list led by a short
			// count and each item passed this group.
			sum = din.readShort();
			frames = new Frame[sum];
			for (int i = 0; i < frames.length; i++) {
				frames[i] = new Frame(this);
				frames[i].read(i, din, this);
			}

			sum = din.readShort();
			actions = new Action[sum];
			for (int i = 0; i < actions.length; i++) {
				actions[i] = new Action();
				actions[i].read(i, din, this);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Gives back this group's reference to each of its images, then drops all arrays, so the group
	 * can't be drawn again until reload.
	 */
	public void clear() {
		if (!cleared) {
			cleared = true;
			Vector<String> ptextureKeys = new Vector<String>();
			Vector<Image> ptextureBuffers = new Vector<Image>();
			Vector<Integer> ptextureSums = new Vector<Integer>();
			Gdx.app.debug("cat-engine","clear "+path+" - "+textureKeys.size()+" "+textureBuffers.size()+" "+textureSums.size());
			for(int i = 0 ; i < imgPath.length ; i++){
				String key = imgPath[i];
				// Rebuilds the same scaled key that getTextureFromBuffer stored, so the lookup
				// matches.
				if(Global.SPRITE_RES_SCALE != 1)
					key = key.replace("sprite", "sprite@"+Global.SPRITE_RES_SCALE);
				for(int j = 0 ; j < textureKeys.size() ; j++){
					if(textureKeys.get(j).equals(key)){
						if(textureSums.size() > j){
							int sum = textureSums.get(j);
							// A count of one means this group is the last user, so the image is
							// recycled, its key and buffer are queued for removal and its count is
							// set to zero. Higher counts are only decremented.
							if(sum==1){
								ptextureKeys.add(textureKeys.get(j));
								ptextureBuffers.add(textureBuffers.get(j));
								ptextureSums.add(j);
								textureSums.set(j, 0);
								imgSource[i].recycle();
							}else if(sum > 1){
								textureSums.set(j, sum-1);
							}
						}else{
							Gdx.app.error("cat-engine","===========================================================Clear Image Error "+path);
						}
						break;
					}
				}
			}
			// removeAll drops every equal entry; zero counts are removed in a separate pass, where
			// i-- rechecks the element that shifted into the freed index.
			textureKeys.removeAll(ptextureKeys);
			textureBuffers.removeAll(ptextureBuffers);
			
			for(int i = 0 ; i < textureSums.size() ; i++){
				if(textureSums.get(i) == 0){
					textureSums.removeElementAt(i);
					i--;
				}
			}
			
			for (int i = 0; i < imgSource.length; i++) {
				imgSource[i] = null;
			}
			imgSource = null;
			for (int i = 0; i < modules.length; i++) {
				modules[i].clear();
				modules[i] = null;
			}
			modules = null;
			for (int i = 0; i < frames.length; i++) {
				frames[i].clear();
				frames[i] = null;
			}
			frames = null;
			for (int i = 0; i < actions.length; i++) {
				actions[i].clear();
				actions[i] = null;
			}
			actions = null;
			for (int i = 0; i < imgPath.length; i++) {
				imgPath[i] = null;
			}
			imgPath = null;
		}
	}
	
	/**
	 * Recycles every cached image and empties all three vectors whatever their counts.
	 */
	public static void clearAll(){
		textureKeys.clear();
		for(int i = 0 ; i < textureBuffers.size() ; i++){
			textureBuffers.get(i).recycle();
		}
		textureBuffers.clear();
		textureSums.clear();
	}
	
	private int loadedIndex;
	/**
	 * Returns the cached image for the key, loading and caching it if absent.
	 * loadedIndex is set to the cache index on a hit, or -1 on a fresh load.
	 */
	public Image getTextureFromBuffer(String path){
		System.out.println("key="+path);
		// Each "sprite" in the path becomes "sprite@" plus the scale, e.g. "sprite@2" at scale 2;
		// both the cache key and the file loaded use this path.
		if(Global.SPRITE_RES_SCALE != 1)
			path = path.replace("sprite", "sprite@"+Global.SPRITE_RES_SCALE);
			
		int index = -1;
		
		Image texture = null;

		
		for(int i = 0 ; i < textureKeys.size() ; i++){
			if(textureKeys.get(i).equals(path)){
				index = i;
				break;
			}
		}
		
		if(index != -1){
			textureSums.set(index, textureSums.get(index)+1);
			loadedIndex = index;
			texture = textureBuffers.get(index);
		}
		else{
			try {
				String sdCardPath = Sys.sdCardspriteRoot+Tool.getFileName(path);
				
				if(Global.SPRITE_RES_SCALE != 1){
					sdCardPath = sdCardPath.replace("sprite", "sprite@"+Global.SPRITE_RES_SCALE);
				}
				
				if (tryReadFromSDCard
						&& Gdx.files.external(sdCardPath).exists()){
					texture = Image.createImage(sdCardPath,1);
				} else {
					texture = Image.createImage(path);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			// A failed load returns null and is not cached, so the next request tries again.
			if(texture != null){
				textureKeys.add(path);
				textureBuffers.add(texture);
				textureSums.add(new Integer(1));
			}
			
			loadedIndex = -1;
		}
		
		return texture;
	}
	
	public String toString(){
		return "frames="+ ((frames==null)?"null":""+frames.length) + " action=" + ((actions==null)?"null":""+actions.length);
	}
	
	/**
	 * Resets cleared after clearing so a later clear releases the reloaded images; the stream
	 * comes from path only, without the SD-card check.
	 */
	public void reload(){
		String path = this.path;
		clear();
		cleared = false;
		try {
			System.out.println("Reload ActionGroup " + path);
			DataInputStream din = Tool.getDataInputStream(path);
			read(din, enableFreeRotate);
			din.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
