/*
 * Draws and describes items by a combined id whose owning table is chosen by
 * UserBiz.getTableIndex: 0 goes to Item_Def, 1 to Material_Def, 2 to Piece_def and 3 to
 * Common_Def. drawItem turns the id into a per-table type and passes it to that table's painter.
 * getName, getDes and getQuality scan the matching table linearly for the row with that WangRuiID.
 * The quality then selects a colour from one of two palettes.
 */
package com.ixrerel.ui;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.biz.UserBiz;
import com.brivavan.user.interstellar.def.Common_Def;
import com.brivavan.user.interstellar.def.Item_Def;
import com.brivavan.user.interstellar.def.Material_Def;
import com.brivavan.user.interstellar.def.Piece_def;

public class ItemPainter {
	/**
	 * Sprite sheets are shared statics, loaded once when the class initialises.
	 */
	public static Playerr weaponAnim = new Playerr(Sys.spriteRoot + "UI_weapon",
			true, true, false);
	public static Playerr commonAnim = new Playerr(Sys.spriteRoot
			+ "UI_OperateItems", true, true, false);

	public static void drawWeapon(Graphics g, int shipType, float X, float Y,
			float scaleX, float scaleY) {
		// A negative id means the type is unknown and nothing is drawn. Weapon frames are lowered
		// by 30 scaled units.
		if (Item_Def.getItemsID(shipType) >= 0) {
			weaponAnim.getAction(0).getFrameId(Item_Def.getItemsID(shipType))
					.paintFrame(g, X, Y+30*scaleY, 0, true, scaleX, scaleY);
		}
	}

	public static void drawMaterial(Graphics g, int materialType, float X,
			float Y, float scaleX, float scaleY) {
		// Materials paint themselves and take only scaleX.
		if (Material_Def.getMaterialID(materialType) >= 0) {
			StaticsVariables.materials[Material_Def.getMaterialID(materialType)]
					.paint(g, X, Y, scaleX);
		}
	}

	public static void drawCommon(Graphics g, int commonType, float X, float Y,
			float scaleX, float scaleY) {
		if (Common_Def.getCommonID(commonType) >= 0) {
			commonAnim.getAction(0).getFrameId(Common_Def.getCommonID(commonType))
					.paintFrame(g, X, Y, 0, true, scaleX, scaleY);
		}
	}

	public static void drawItem(Graphics g, int wangruiID, float X, float Y,
			float scaleX, float scaleY) {

		// Any table index other than 0–3 draws nothing.
		switch (UserBiz.getTableIndex(wangruiID)) {

		case 0:
			int equiptype = UserBiz.getItemType(wangruiID);
			ItemPainter.drawWeapon(g, equiptype, X, Y, scaleX,
					scaleY);
			break;
		case 1:
			int materialtype = UserBiz.getItemType(wangruiID);
			ItemPainter.drawMaterial(g, materialtype, X, Y, scaleX,
					scaleY);
			break;
		case 2:
			int pieceType = UserBiz.getItemType(wangruiID);
			int pieceID = Piece_def.getPieceID(pieceType);
			int shipType = Piece_def.getShipType(pieceID);
			// The card is drawn from the piece type with the uniform scale scaleX.
			StaticsVariables.drawWeaponCard(g, pieceType,
					X, Y, scaleX);
			break;
		case 3:
			int commontype = UserBiz.getItemType(wangruiID);
			ItemPainter.drawCommon(g, commontype, X, Y,
					scaleX, scaleY);
			break;
		}

	}

	/**
	 * An unmatched id or unknown table yields an empty string; getDes behaves the same way.
	 */
	public static String getName(int wangruiID) {
		switch (UserBiz.getTableIndex(wangruiID)) {
		case 0:
			for (int i = 0; i < Item_Def.datas.length; i++) {
				if (Item_Def.datas[i].WangRuiID == wangruiID) {
					return Item_Def.getName(i);
				}
			}
			break;
		case 1:
			for (int i = 0; i < Material_Def.datas.length; i++) {
				if (Material_Def.datas[i].WangRuiID == wangruiID) {
					return Material_Def.getName(i);
				}
			}
			break;
		case 2:
			for (int i = 0; i < Piece_def.datas.length; i++) {
				if (Piece_def.datas[i].WangRuiID == wangruiID) {
					return Piece_def.getName(i);
				}
			}
			break;
		case 3:
			for (int i = 0; i < Common_Def.datas.length; i++) {
				if (Common_Def.datas[i].WangRuiID == wangruiID) {
					return Common_Def.getName(i);
				}
			}
			break;
		}
		return "";
	}

	public static String getDes(int wangruiID) {
		switch (UserBiz.getTableIndex(wangruiID)) {
		case 0:
			for (int i = 0; i < Item_Def.datas.length; i++) {
				if (Item_Def.datas[i].WangRuiID == wangruiID) {
					return Item_Def.getDes(i);
				}
			}
			break;
		case 1:
			for (int i = 0; i < Material_Def.datas.length; i++) {
				if (Material_Def.datas[i].WangRuiID == wangruiID) {
					return Material_Def.getDes(i);
				}
			}
			break;
		case 2:
			for (int i = 0; i < Piece_def.datas.length; i++) {
				if (Piece_def.datas[i].WangRuiID == wangruiID) {
					return Piece_def.getDes(i);
				}
			}
			break;
		case 3:
			for (int i = 0; i < Common_Def.datas.length; i++) {
				if (Common_Def.datas[i].WangRuiID == wangruiID) {
					return Common_Def.getDes(i);
				}
			}
			break;
		}
		return "";
	}

	/**
	 * Quality defaults to 1 when no row matches, so unknown ids get the lowest-quality colour.
	 */
	public static int getQuality(int wangruiID) {
		switch (UserBiz.getTableIndex(wangruiID)) {
		case 0:
			for (int i = 0; i < Item_Def.datas.length; i++) {
				if (Item_Def.datas[i].WangRuiID == wangruiID) {
					return Item_Def.datas[i].Quality;
				}
			}
			break;
		case 1:
			for (int i = 0; i < Material_Def.datas.length; i++) {
				if (Material_Def.datas[i].WangRuiID == wangruiID) {
					return Material_Def.datas[i].Quality;
				}
			}
			break;
		case 2:
			for (int i = 0; i < Piece_def.datas.length; i++) {
				if (Piece_def.datas[i].WangRuiID == wangruiID) {
					return Piece_def.datas[i].Quality;
				}
			}
			break;
		case 3:
			for (int i = 0; i < Common_Def.datas.length; i++) {
				if (Common_Def.datas[i].WangRuiID == wangruiID) {
					return Common_Def.datas[i].Quality;
				}
			}
			break;
		}
		return 1;
	}

	/**
	 * Qualities 1–5 map to opaque ARGB white, green, blue, magenta and yellow; any other value
	 * stays white.
	 */
	public static int getQualityColor(int wangruiID) {
		int i = 0xFFFFFFFF;
		switch (ItemPainter.getQuality(wangruiID)) {
		case 1:
			i = 0xFFFFFFFF;
			break;
		case 2:
			i = 0xFF00FF00;
			break;
		case 3:
			i = 0xFF0000FF;
			break;
		case 4:
			i = 0xFFFF00FF;
			break;
		case 5:
			i = 0xFFFFFF00;
			break;
		}
		return i;
	}

	/**
	 * The same five-step scale with the alpha byte zero and softer tones; an unknown quality gives
	 * white.
	 */
	public static int getQualityColor2(int wangruiID) {
		int i = 0x00FFFFFF;
		switch (ItemPainter.getQuality(wangruiID)) {
		case 1:
			i = 0x00FFFFFF;
			break;
		case 2:
			i = 0x0023CC00;
			break;
		case 3:
			i = 0x004488FF;
			break;
		case 4:
			i = 0x00DD00DD;
			break;
		case 5:
			i = 0x00F7D419;
			break;
		}
		return i;

	}

}
