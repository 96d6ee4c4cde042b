/*
 * Material item whose type serves as its definition ID and its frame index. initProp loads
 * Material_Def on first use, assigns a kind by type range, and reads quality and name only when
 * the ID is inside the definition table. Painting draws frame ID of action 0, refreshes the name
 * each call, and skips IDs past the table.
 */
package com.ixrerel.role;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.def.Material_Def;

public class Materials extends AllRole {
	public Materials(int TYPE) {
		this.type_小 = TYPE;
		this.ID = TYPE;
		this.animIndex = TYPE;
		init(this.type_小);
	}

	public void init(int type) {
		initImage(type);
		initProp(type);
	}

	public void initImage(int type) {
		this.curAnim = new Playerr(Sys.spriteRoot + "UI_cailiao", true, true, false);
	}

	public void initProp(int type) {
		// Lazy load, so datas is non-null before the length checks here and in paint.
		if (Material_Def.datas == null) {
			Material_Def.load();
		}
		initMaterialKind(type);
		// An ID at or beyond the table length leaves quality at its default and the name unset.
		// Such a material is never drawn.
		if (this.ID < Material_Def.datas.length) {
			this.quality = Material_Def.datas[getID()].Quality;

			this.name = Material_Def.getName(getID());
		}
	}

	public void initMaterialKind(int type) {
		// Types 0–4 map to kind 102, 5–16 to 101, and 17–20 to 103. Types 21–26, negative types
		// and all others fall to 111.
		switch (type) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
			this.kind_中 = 102;
			break;
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
			this.kind_中 = 101;
			break;
		case 17:
		case 18:
		case 19:
		case 20:
			this.kind_中 = 103;
			break;
		case 21:
		case 22:
		case 23:
		case 24:
		case 25:
		case 26:
		default:
			this.kind_中 = 111;
		}
	}

	public void run() {
	}

	public void move() {
	}

	public void check() {
	}

	public int getID() {
		return this.ID;
	}

	/**
	 * Returns the type unchanged, the same mapping the constructor uses for ID.
	 */
	public static int getID(int type) {
		return type;
	}

	public int getType() {
		return this.type_小;
	}

	public int getKind() {
		return this.kind_中;
	}

	public int getQuality() {
		return this.quality;
	}

	public void paint(Graphics g) {
		// The name is looked up again on every draw, even when the ID is out of range.
		this.name = Material_Def.getName(getID());

		if (this.ID < Material_Def.datas.length) {
			this.curAnim.getAction(0).getFrameId(getID()).paintFrame(g, this.x, this.y, 0.0F, false, this.scaleX,
					this.scaleY);
		}
	}

	/**
	 * Draws at the given point with one uniform scale, ignoring the stored x, y, scaleX and
	 * scaleY.
	 */
	public void paint(Graphics g, float xx, float yy, float scale) {
		this.name = Material_Def.getName(getID());
		if (this.ID < Material_Def.datas.length) {
			this.curAnim.getAction(0).getFrameId(getID()).paintFrame(g, xx, yy, 0.0F, false, scale, scale);
		}
	}
}
