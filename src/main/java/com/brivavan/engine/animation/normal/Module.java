/*
 * A Module is one rectangle of a sprite image, read from the group's stream as a type byte, then
 * x, y, width, height and an image index. ActionGroup sets its TextureRegion after read.
 * getTextureRegion can swap it for a region packed into the graphics dynamic cache, built once and
 * then reused. Nine-patch drawables go in a static map shared by name across all modules, and
 * create wraps a whole image as a module with no group.
 */
package com.brivavan.engine.animation.normal;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.brivavan.gdx.graphics.g2d.CatNinePatchDrawable;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.j2me.lcdui.Image;

import java.io.DataInputStream;
import java.util.HashMap;

public class Module {

	public static final int TYPE_IMG = 0;

	public int type;

	public Image image;
	
	public boolean visible = true;

	public int width, height;
	public float halfW, halfH;

	public int x, y;

	public int imgIndex;

	private TextureRegion textureRegion;
	
	private TextureRegion packedTextureRegion;

	public TextureRegion getTextureRegion(){
		// Packing is tried only when the group allows caching and the module isn't marked; a
		// failed addCache marks it, so later calls return the original region at once.
		if (ag.couleUseCache && !cantUseBuffer) {
			if(Graphics.useDynamicTexture()){
				if (packedTextureRegion != null && packedTextureRegion.getTexture() != null)
					return packedTextureRegion;
				// The cache name joins the image path and the rectangle, e.g. path-32,0,64,64.
				String name = ag.imgPath[imgIndex] + "-" + x + "," + y + ","
						+ width + "," + height;
				packedTextureRegion = Graphics.addCache(name, textureRegion,ag.duplicatePadding);
				if(packedTextureRegion != null){
					if(image.couldDisposeAfterBuffer){
						// the region now lives in the packed texture, so the original can go
						textureRegion.getTexture().dispose();
					}
					return packedTextureRegion;
				}else{
					// caching failed; stop trying for this module
					cantUseBuffer = true;
				}
			}
		}
		return textureRegion;
	}
	
	public TextureRegion getOrgTextureRegion(){
		return textureRegion;
	}

	public byte level;

	public ActionGroup ag;

	public CatNinePatchDrawable ninePatch;
	
	public static HashMap<String, CatNinePatchDrawable> ninePatches = new HashMap<String, CatNinePatchDrawable>();

	public String path;
	
	public boolean cantUseBuffer;
	
	public void setCantUseBuffer(){
		// The flag lives on the shared image, so after this no module of that image disposes its
		// texture when packing.
		image.couldDisposeAfterBuffer = false;
		cantUseBuffer = true;
	}

	public void paint(Graphics g, float locx, float locy, int anchor) {
		if (!visible) return;
		switch (type) {
		case TYPE_IMG:
			// draws the packed region once there is one, as its source may be disposed then
			g.draw(getTextureRegion(), locx, locy, anchor);
			break;
		}
	}

	public void read(int id, DataInputStream din, ActionGroup data) {
		read(id, din, data, false);
	}

	public void read(int id, DataInputStream din, ActionGroup data,
			boolean longImageArray) {
		ag = data;
		try {
			this.id = id;
			type = din.readByte();
			switch (type) {

			case TYPE_IMG:
				x = din.readShort();
				y = din.readShort();
				width = din.readShort();
				height = din.readShort();
				if (longImageArray)
					imgIndex = din.readInt();
				else {
					// The image index is read unsigned, as the group reads its count, e.g. -1
					// becomes 255.
					imgIndex = din.readByte();
					if (imgIndex < 0)
						imgIndex += 256;
				}
				break;
			}
			// Halves are float divisions, e.g. width 5 gives 2.5.
			halfW = width / 2.0F;
			halfH = height / 2.0F;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int id;

	public void setTextureRegion(TextureRegion textureRegion) {
		this.textureRegion = textureRegion;
	}

	public void setVisible(boolean visible){
		this.visible = visible;
	}
	
	public void setNinePatch(String name, CatNinePatchDrawable nine_patch) {
		ninePatches.put(name, nine_patch);
		ninePatch = nine_patch;
	}

	public static CatNinePatchDrawable getNinePatch(String name) {
		CatNinePatchDrawable temp = ninePatches.get(name);
		return temp;
	}
	public void clear(){
		this.image = null;
		ninePatch = null;
		ag = null;
		textureRegion = null;
		path = null;
	}
	
	/**
	 * ag stays null here. The halves come from integer division before widening, so a width of 5
	 * gives 2.0.
	 */
	public static Module create(Image image){
		Module m = new Module();
		m.image = image;
		m.textureRegion = image.region;
		m.width = image.getWidth();
		m.height = image.getHeight();
		m.halfW = (image.getWidth())/2;
		m.halfH = (image.getHeight())/2;
		return m;
	}
}
