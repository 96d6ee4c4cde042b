/*
 * Wraps a libGDX texture, region and optional pixmap as a drawable image with its own display
 * width and height. The static createImage factories load textures through TextureManager or wrap
 * given textures and regions, and each goes through a private constructor that takes the display
 * size from the region and builds a per-image Graphics. The sub-image factory either shares the
 * source texture or copies rotated or mirrored pixels into a new pixmap and texture. recycle
 * releases what the image holds, asking TextureManager to unload the path while needRecycle is set
 * and disposing the texture unless it is shared.
 */
package com.brivavan.j2me.lcdui;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.brivavan.android.resource.TextureManager;

import java.io.IOException;

public class Image {
	
	public Pixmap pixmap;
	public Texture texture;
	
	public TextureRegion region;
	public String path;
	
	/**
	 * Display size, which setScale and setScaleTo can set apart from the region's real size.
	 */
	private int width,height;
	
	public Graphics g;
	public boolean useOwnGraphics;
	
	/**
	 * needRecycle makes recycle unload path from TextureManager, after which recycle clears it; it
	 * starts true.
	 */
	private boolean needRecycle = true,loaded=true;
	
	/**
	 * When true, recycle drops the texture reference without disposing it, because the texture
	 * belongs to another image.
	 */
	private boolean sharedTexture;
	
	public boolean couldDisposeAfterBuffer=true;

	public Image() {
	}
	
	public Image(Pixmap pm) {
		this.pixmap = pm;
	}
	
	/**
	 * Makes a blank RGBA8888 pixmap and a separate texture of the same size; nothing here copies
	 * the pixmap into the texture.
	 */
	public Image(int width,int height){
		pixmap = new Pixmap(width,height,Pixmap.Format.RGBA8888);
		
		texture = new Texture(width, height, Pixmap.Format.RGBA8888);
		region = new TextureRegion(texture);
	}
	

	
	/**
	 * Display size starts as the region size, and a Graphics is made for the image.
	 */
	private Image(Texture t, TextureRegion region,String path) {
		texture = t;
		this.region = region;
		this.path = path;
		width = region.getRegionWidth();
		height = region.getRegionHeight();
		loaded = true;
		setUseOwnGraphics(true);
	}
	
	/**
	 * Keeps the region's texture with no path and no Graphics of its own; needAutoDispose becomes
	 * needRecycle.
	 */
	public Image(TextureRegion r,boolean needAutoDispose) {
		region = r;
		texture = r.getTexture();
		width = region.getRegionWidth();
		height = region.getRegionHeight();
		loaded = true;
		
		needRecycle = needAutoDispose;
		
	}
	
	/**
	 * 如果为 true，则为此 image 创建自带的 Graphics，
	 * 否则清空自带的 Graphics
	 * @param use
	 */
	public void setUseOwnGraphics(boolean use){
		useOwnGraphics = use;
		if(use){
			g = new Graphics(true);
		} else {
			g = null;
		}
	}
	
	public TextureRegion getRegion(){
		return region;
	}
	
	public void setNeedRecycle(boolean v){
		this.needRecycle = v;
	}
	
	/**
	 * Unloading by path happens once, since needRecycle is then cleared, and the texture is
	 * disposed as well unless shared; because the fields are nulled, a second call does nothing
	 * more unless setNeedRecycle sets the flag again.
	 */
	public void recycle() {
		if (needRecycle) {
			TextureManager.unloadTexture(path);
			needRecycle = false;
		}
		
		if(texture!=null){
			if(!sharedTexture){
				texture.dispose();
			}
			texture = null;
		}
		
		if(pixmap!=null){
			pixmap.dispose();
			pixmap = null;
		}
		
	}

	public boolean needRecycle() {
		return needRecycle;
	}

	/**
	 * Loads texture slot 0 for the path.
	 */
	public static Image createImage(String path) throws IOException {
		return createImage(path,0);
	}
	
	public static Image createImage(FileHandle path) throws IOException {
		Texture texture = TextureManager.loadTexture(path);
		TextureRegion region = new TextureRegion(texture);
		Image img = new Image(texture, region,path.path());
		return img;
	}
	
	public static Image createImage(FileHandle path,Pixmap.Format format) throws IOException {
		Texture texture = TextureManager.loadTexture(path,format);
		TextureRegion region = new TextureRegion(texture);
		Image img = new Image(texture, region,path.path());
		return img;
	}
	
	public static Image createImage(String path,int textureIdx) throws IOException {
		// PNG textures manager.
		Texture texture = TextureManager.loadTexture(path, textureIdx);
		
		TextureRegion region = new TextureRegion(texture);
		Image img = new Image(texture, region,path);
		
		return img;
	}

	public static Image createImage(String path,Pixmap.Format format) throws IOException {
		// PNG textures manager.
		Texture texture = TextureManager.loadTexture(path, 0, format);
		
		TextureRegion region = new TextureRegion(texture);
		Image img = new Image(texture, region,path);
		
		return img;
	}
	
	/**
	 * The image gets no path, and since sharedTexture stays false, recycling it disposes the
	 * texture passed in.
	 */
	public static Image createImage(Texture texture) throws IOException{
		TextureRegion region = new TextureRegion(texture);
		Image img = new Image(texture, region,null);
		
		return img;
		
	}
	
	public static Image createImage(TextureRegion region) throws IOException{
		
		Image img = new Image(region.getTexture(), region,null);
		
		return img;
		
	}


	/**
	 * Loads the whole texture but reports w and h as its size; the region itself is not resized.
	 */
	public static Image createImage(String path,int w,int h) throws IOException {
		Texture texture = TextureManager.loadTexture(path);
		
		TextureRegion region = new TextureRegion(texture);
		Image img = new Image(texture, region,path);
		
		return img.setScaleTo(w, h);
		
	}
	
	/**
	 * Takes the regionW x regionH area at the texture's top-left corner, e.g. 32x32 out of a
	 * 128x128 sheet.
	 */
	public static Image createImageRegion(String path,int regionW,int regionH) throws IOException {
	
		Texture texture = TextureManager.loadTexture(path);
		TextureRegion region = new TextureRegion(texture,0,0,regionW,regionH);
		
		Image img = new Image(texture, region,path);
		
		return img;
		
	}

	/**
	 * Without a transform the new image shares the source texture; with one (a Graphics.TRANS_
	 * value) its pixels are copied, rotated or mirrored, into a pixmap and texture of its own.
	 * needRecycle is cleared, so recycling it does not unload src.path.
	 */
	public static Image createImage(Image src, int x, int y, int width,
		int height, int transform) {
		
		// Built on the source texture first, and kept as it is only for TRANS_NONE.
		TextureRegion region = new TextureRegion(src.texture, x, y, width, height);
		Pixmap pm = null;
		if (transform != Graphics.TRANS_NONE) {
			pm = transform(src.texture, x, y, width, height, transform);
			region = new TextureRegion(new Texture(pm));
		}
		
		Image img = new Image(region.getTexture(), region,src.path);
		// Storing the copied pixmap lets recycle dispose it; it stays null when the texture is
		// shared.
		img.pixmap = pm;
		
		img.needRecycle = false;
		img.sharedTexture = pm == null;
		return img;
	}

	/** The w x h pixels at x, y of texture, rotated or mirrored by transform. */
	private static Pixmap transform(Texture texture, int x, int y, int w, int h, int transform) {
		// The pixels have to be read from a CPU-side Pixmap, so the texture data is prepared if
		// needed before consumePixmap.
		TextureData data = texture.getTextureData();
		if (!data.isPrepared()) {
			data.prepare();
		}
		Pixmap from = data.consumePixmap();
		// the four transforms from TRANS_MIRROR_ROT270 on turn by 90 degrees and swap the sides
		boolean turned = transform >= Graphics.TRANS_MIRROR_ROT270;
		Pixmap to = new Pixmap(turned ? h : w, turned ? w : h, from.getFormat());
		// Blending None writes each pixel's alpha unchanged instead of mixing it with the empty
		// target.
		to.setBlending(Pixmap.Blending.None);
		for (int i = 0; i < w; i++) {
			for (int j = 0; j < h; j++) {
				int pixel = from.getPixel(x + i, y + j);
				switch (transform) {
				case Graphics.TRANS_MIRROR_ROT180: to.drawPixel(i, h - 1 - j, pixel); break;
				case Graphics.TRANS_MIRROR: to.drawPixel(w - 1 - i, j, pixel); break;
				case Graphics.TRANS_ROT180: to.drawPixel(w - 1 - i, h - 1 - j, pixel); break;
				case Graphics.TRANS_MIRROR_ROT270: to.drawPixel(j, i, pixel); break;
				// Example for TRANS_ROT90 with w=3, h=2: the target is 2x3, source pixel (0,0)
				// lands at (1,0) and (2,1) lands at (0,2).
				case Graphics.TRANS_ROT90: to.drawPixel(h - 1 - j, i, pixel); break;
				case Graphics.TRANS_ROT270: to.drawPixel(j, w - 1 - i, pixel); break;
				case Graphics.TRANS_MIRROR_ROT90: to.drawPixel(h - 1 - j, w - 1 - i, pixel); break;
				}
			}
		}
		// The consumed pixmap is disposed here only when the texture data reports that the caller
		// must dispose it.
		if (data.disposePixmap()) {
			from.dispose();
		}
		return to;
	}

	/**
	 * Scales from the region size and truncates, e.g. a 64-pixel region at 1.5 gives 96 and at 0.3
	 * gives 19.
	 */
	public void setScale(float sx, float sy) {
		width = (int)((float)region.getRegionWidth()*sx);
		height = (int)((float)region.getRegionHeight()*sy);
	}
	
	public Image setScaleTo(int w,int h) {
		this.width = w;
		this.height = h;
		return this;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public Image setLinear(){
		return setLinear(true);
	}
	
	/**
	 * 设置纹理过滤方式：true 为线性过滤，false 为最近邻过滤
	 */
	public Image setLinear(boolean linear){
		// Filtering needs a texture; an image with only a pixmap is left unchanged and the same
		// instance is still returned.
		if(texture != null){
			if(linear){
				texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			} else {
				texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
			}
		} else {
			System.out.println("pixmap image can't set filter");
		}
		return this;
	}
	
}
