/*
 * Describes one frame as a list of module placements, each with offset, paint mode, rotation,
 * transparency and scale, plus collision rectangles, all read from the group's stream after its
 * modules. Painting walks the placements in order, skips any whose transparency is zero or below,
 * and can tint chosen module ids with a color set by setColor, restoring the Graphics color
 * afterwards. A flipped variant mirrors horizontal offset, scale and rotation. Collision queries
 * return the stored areas, filtered by type or cloned and shifted by an offset.
 */
package com.brivavan.engine.animation.avatar;

import com.brivavan.engine.Global;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.j2me.lcdui.Graphics;

import java.io.DataInputStream;

/**
 * contains the play of a module
 * 
 */
public class TFrame {

	private TActionGroup datas;
	public int id;
	public float rotateAngle;
	/** 实现透明度 */
	public float transparency = 1.0f;
	/** 调整帧的缩放 */
	public float frameScaleX = 1.0f;
	public float frameScaleY = 1.0f;
	public float[] locx;// 模块的X坐标
	public float[] locy;// 模块的Y坐标
	public float[] moduleFreeRotate;// 模块在屏幕上任意旋转
	public float[] moduleTransparency;// 模块自身的透明度
	public float[] moduleScaleX;// 模块的水平缩放
	public float[] moduleScaleY;// 模块的垂直缩放
	/**
	 * Entry i here lines up with entry i of locx, locy, paintMode and the module* arrays; together
	 * they describe the i-th placement.
	 */
	public TModule[] modules;
	public int[] paintMode;
	// 碰撞区域
	public CollisionArea[] collides;

	public TActionGroup ag;

	public TFrame() {

	}

	public TFrame(TActionGroup ag) {
		this.ag = ag;
	}

	/**
	 * Module ids index datas.modules, so the group's modules must already be read. On any failure
	 * every array is reset to empty, so painting and collision queries see an empty frame instead
	 * of null.
	 */
	protected void read(int id, DataInputStream din, TActionGroup datas) {
		this.id = id;
		this.datas = datas;
		try {
			din.readUTF();
			rotateAngle = din.readFloat();

			transparency = din.readFloat();
			frameScaleX = din.readFloat();
			frameScaleY = din.readFloat();

			int sum = din.readInt();
			locx = new float[sum];
			locy = new float[sum];
			paintMode = new int[sum];
			moduleFreeRotate = new float[sum];
			moduleTransparency = new float[sum];
			moduleScaleX = new float[sum];
			moduleScaleY = new float[sum];
			modules = new TModule[sum];

			for (int i = 0; i < sum; i++) {
				int mid = din.readInt();
				TModule m = datas.modules[mid];
				locx[i] = din.readFloat();
				locy[i] = din.readFloat();
				paintMode[i] = din.readInt();
				moduleFreeRotate[i] = din.readFloat();
				moduleTransparency[i] = din.readFloat();
				moduleScaleX[i] = din.readFloat();
				moduleScaleY[i] = din.readFloat();
				modules[i] = m;
			}

			int colliSum = din.readInt();
			collides = new CollisionArea[colliSum];
			for (int i = 0; i < colliSum; i++) {
				CollisionArea colli = new CollisionArea();
				colli.type = din.readInt();
				colli.x = din.readInt();
				colli.y = din.readInt();
				colli.width = din.readInt();
				colli.height = din.readInt();
				collides[i] = colli;
			}
		} catch (Exception e) {
			e.printStackTrace();
			modules = new TModule[0];
			paintMode = new int[0];
			locx = locy = moduleFreeRotate = moduleTransparency = moduleScaleX = moduleScaleY = new float[0];
			collides = new CollisionArea[0];
		}

	}

	public void paintFrame(Graphics g, float offx, float offy) {
		paintFrame(g, offx, offy, 0, false, 1.0f, 1.0f);
	}

	/**
	 * Each module lands at offset plus its location times scaleX or scaleY, with the frame scale
	 * multiplied into the module's own scale; e.g. offx 100, locx 10, scaleX 2 draws at x 120.
	 */
	public void paintFrame(Graphics g, float offx, float offy, float rotateAngle,
			boolean centerRotate, float scaleX, float scaleY) {

		for (int i = 0; i < modules.length; i++) {
			TModule module = modules[i];
			// The current color is saved, modules whose id is listed get each channel multiplied
			// by the tint with alpha kept, and the saved color is put back so later modules and
			// callers draw untinted.
			if (effectModule != null) {
				float rr = g.r;
				float gg = g.g;
				float bb = g.b;
				float aa = g.a;
				boolean effect = false;
				for (int j = 0; j < effectModule.length; j++) {
					if (module.id == effectModule[j]) {
						g.setColor(color_r * rr, color_g * gg, color_b * bb, aa);
						effect = true;
						break;
					}
				}
				if (moduleTransparency[i] > 0) {
					// 非完全透明的状态
					module.paint(g, offx + locx[i] * scaleX, offy + locy[i] * scaleY, scaleX
							* moduleScaleX[i], scaleY * moduleScaleY[i], moduleFreeRotate[i]);
				}
				if (effect) {
					// 重置
					g.setColor(rr, gg, bb, aa);
				}
			} else {
				if (moduleTransparency[i] > 0) {
					// 非完全透明的状态
					module.paint(g, offx + locx[i] * scaleX, offy + locy[i] * scaleY, scaleX
							* moduleScaleX[i], scaleY * moduleScaleY[i], moduleFreeRotate[i]);
				}
			}
		}
	}

	private int[] effectModule;
	private int color;
	private float color_a;
	private float color_r;
	private float color_g;
	private float color_b;

	/**
	 * Unpacks an ARGB int into 0..1 channels; 0xFF808080 gives r, g and b of 128/255, about 0.502,
	 * and alpha 1. A null effectModule turns tinting off.
	 */
	public void setColor(int[] effectModule, int color) {
		this.effectModule = effectModule;
		this.color = color;

		color_r = (float) ((color >> 16) & 0xff) / 255.0f;
		color_g = (float) ((color >> 8) & 0xff) / 255.0f;
		color_b = (float) ((color >> 0) & 0xff) / 255.0f;
		color_a = (float) ((color >> 24) & 0xff) / 255.0f;
	}

	public int buffOffx;
	public int buffOffy;

	/**
	 * Mirrors around offx: the x offset is subtracted, horizontal scale negated and rotation sign
	 * reversed, while y is placed as in paintFrame; offx 100, locx 10, scaleX 1 draws at x 90.
	 */
	public void paintFrameFlipX(Graphics g, float offx, float offy, float rotateAngle,
			boolean centerRotate, float scaleX, float scaleY) {
		for (int i = 0; i < modules.length; i++) {
			TModule module = modules[i];
			if (effectModule != null) {
				float rr = g.r;
				float gg = g.g;
				float bb = g.b;
				float aa = g.a;
				boolean effect = false;
				for (int j = 0; j < effectModule.length; j++) {
					if (module.id == effectModule[j]) {
						g.setColor(color_r * rr, color_g * gg, color_b * bb, aa);
						effect = true;
						break;
					}
				}
				if (moduleTransparency[i] > 0) {
					// 非完全透明的状态
					module.paint(g, offx - locx[i] * scaleX, offy + locy[i] * scaleY, -scaleX
							* moduleScaleX[i], scaleY * moduleScaleY[i], -moduleFreeRotate[i]);
				}
				if (effect) {
					// 重置
					g.setColor(rr, gg, bb, aa);
				}
			} else {
				if (moduleTransparency[i] > 0) {
					// 非完全透明的状态
					module.paint(g, offx - locx[i] * scaleX, offy + locy[i] * scaleY, -scaleX
							* moduleScaleX[i], scaleY * moduleScaleY[i], -moduleFreeRotate[i]);
				}
			}
		}
	}

	public CollisionArea getCollisionArea(int id) {
		return collides[id];
	}

	public CollisionArea[] getCollisionAreas() {
		return collides;
	}

	/**
	 * 根据类型取得碰撞区域
	 * 
	 * @param type 类型
	 * @return CollisionArea[]
	 */
	public CollisionArea[] getCollisionAreas(int type) {
		// Two passes: the first counts matches to size the result exactly, the second fills it in
		// stored order with the stored objects themselves. Returns an empty array when nothing
		// matches.
		int sum = 0;
		for (int i = 0; i < collides.length; i++) {
			if (collides[i].type == type) {
				sum++;
			}
		}
		CollisionArea[] area = new CollisionArea[sum];
		sum = 0;
		for (int i = 0; i < collides.length; i++) {
			if (collides[i].type == type) {
				area[sum] = collides[i];
				sum++;
			}
		}
		return area;
	}

	/**
	 * 将碰撞区域按偏移量转换到屏幕坐标
	 */
	public CollisionArea[] getReformedCollisionAreas(int offx, int offy) {
		// Shifts the result of each area's clone() rather than the stored area; an area at x 5
		// with offx 200 comes back at x 205.
		CollisionArea[] area = getCollisionAreas();
		CollisionArea[] newArea = new CollisionArea[area.length];
		for (int i = 0; i < area.length; i++) {
			newArea[i] = area[i].clone();
			newArea[i].x += offx;
			newArea[i].y += offy;
		}
		return newArea;
	}

	public CollisionArea[] getReformedCollisionAreas() {
		// Uses half the screen width and height from Global as the offset.
		return getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
	}

	/**
	 * 按偏移量转换指定的碰撞区域
	 * 
	 * @param id int 区域编号
	 * @param offx 绘制坐标x
	 * @param offy 绘制坐标y
	 * @return CollisionArea
	 */
	public CollisionArea getReformedCollisionArea(int id, int offx, int offy) {
		CollisionArea area = getCollisionArea(id);
		CollisionArea newArea = area.clone();
		newArea.x += offx;
		newArea.y += offy;
		return newArea;
	}
}
