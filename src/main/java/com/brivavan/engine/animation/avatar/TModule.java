/*
 * Represents a rectangle of an image with an anchor point: a base module draws whichever of its
 * extension modules currScheme selects, and an extension draws its own region. Stream coordinates
 * are multiplied by Global.AVATAR_RES_SCALE and draw scale is divided by it, so scaled images
 * appear at unscaled size. getTextureRegion packs the region into the Graphics cache on first use
 * when allowed, and falls back to the original region when packing fails.
 */
package com.brivavan.engine.animation.avatar;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.brivavan.engine.Global;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.j2me.lcdui.Image;

import java.io.DataInputStream;

/**
 * a module contains the reference to a portion of the PNG picture
 * 
 * 模块可分为基础模块和扩张模块，基础模块含有一组可切换的扩张模块<br>
 */
public class TModule {
	public static final int MODULE_BASE = 0;
	public static final int MODULE_EXTEND = 1;
	int i = 0;

	private TextureRegion textureRegion;
	private TextureRegion packedTextureRegion;

	/**
	 * The packed region is reused while its texture is non-null. The cache name joins the image
	 * path and rectangle. If the image allows disposal after buffering, the source texture is
	 * disposed once packing succeeds; a failed add sets cantUseBuffer so later calls do not retry.
	 */
	public TextureRegion getTextureRegion() {
		if (ag.couleUseCache && !cantUseBuffer) {
			if (Graphics.useDynamicTexture()) {
				if (packedTextureRegion != null && packedTextureRegion.getTexture() != null) {
					return packedTextureRegion;
				} else {
					String name = ag.imgPath[imgIndex] + "-" + x + "," + y + "," + width + ","
							+ height;
					packedTextureRegion = Graphics.addCache(name, textureRegion, ag.duplicatePadding);
					if (packedTextureRegion != null) {
						if (image.couldDisposeAfterBuffer) {
							// 自动回收这个纹理
							textureRegion.getTexture().dispose();
						}
						return packedTextureRegion;
					} else {
						cantUseBuffer = true;
						return textureRegion;
					}
				}
			} else {
				return textureRegion;
			}
		} else {
			// 直接使用原图
			return textureRegion;
		}
	}

	public TextureRegion getOrgTextureRegion() {
		return textureRegion;
	}

	public void setTextureRegion(TextureRegion textureRegion) {
		this.textureRegion = textureRegion;
	}

	public int x, y, width, height;
	/** 素材的锚点，相对于模块的矩形 */
	public int refX, refY;
	public float halfW, halfH;

	public int imgIndex;
	public Image image;
	public int id;
	public TActionGroup ag;
	public int type;
	/** 骨骼节点 */
	public int boneParentNodeID;
	public TModule schemeParentModule;
	public TModule[] scheme;
	public int currScheme;
	public boolean cantUseBuffer;

	public boolean visible = true;

	public void paint(Graphics g, float locx, float locy, float scaleX, float scaleY,
			float rotateAngle) {
		if (visible) {
			if (type == MODULE_BASE) {
				// -1 makes a base module draw nothing; otherwise the chosen extension draws with
				// the same placement.
				if (currScheme != -1) {
					scheme[currScheme].paint(g, locx, locy, scaleX, scaleY, rotateAngle);
				}
			} else {
				// The anchor becomes the draw origin, measured from the region's bottom as height
				// - refY, and the rotation is negated.
				g.draw(getTextureRegion(), locx - refX, locy - refY, refX, height - refY, width,
						height, scaleX / Global.AVATAR_RES_SCALE, scaleY / Global.AVATAR_RES_SCALE,
						-rotateAngle);
			}
		}
	}

	/**
	 * Base modules, the type's default, then read a count and that many nested extensions; each
	 * extension is typed MODULE_EXTEND before reading so it reads no list of its own, and it
	 * shares the parent's id. With a scale of 2, a stored x of 10 becomes 20.
	 */
	public void read(int id, DataInputStream din, TActionGroup data) {
		ag = data;
		try {
			this.id = id;
			x = (int) (din.readInt() * Global.AVATAR_RES_SCALE);
			y = (int) (din.readInt() * Global.AVATAR_RES_SCALE);
			width = (int) (din.readInt() * Global.AVATAR_RES_SCALE);
			height = (int) (din.readInt() * Global.AVATAR_RES_SCALE);
			refX = (int) (din.readInt() * Global.AVATAR_RES_SCALE);
			refY = (int) (din.readInt() * Global.AVATAR_RES_SCALE);
			imgIndex = din.readInt();
			boneParentNodeID = din.readInt();
			image = data.getImage(imgIndex);
			if (type == MODULE_BASE) {
				int size = din.readInt();
				scheme = new TModule[size];

				for (int i = 0; i < size; i++) {
					TModule m = new TModule();
					m.type = MODULE_EXTEND;
					m.read(id, din, data);
					m.schemeParentModule = this;
					scheme[i] = m;
					m.image = data.getImage(m.imgIndex);
					m.textureRegion = new TextureRegion(data.imgSource[m.imgIndex].texture, m.x,
							m.y, m.width, m.height);
				}
			}
			// Half sizes come from the already scaled width and height.
			halfW = (float) width / 2.0f;
			halfH = (float) height / 2.0f;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

}
