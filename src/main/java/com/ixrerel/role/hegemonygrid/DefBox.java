/*
 * Holds and draws one reward entry: a type, a quality, a kind and a DefRewardItem record, drawn
 * with a pop-in that shrinks from three times normal size. paint picks material, weapon card, army
 * piece or operate-item art by kind, and adds the quality backdrop and name once the scale
 * settles. initSortItem reorders the shared defBoxes list in place.
 */
package com.ixrerel.role.hegemonygrid;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.GameState;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.biz.UserBiz;
import com.brivavan.user.interstellar.def.Item_Def;
import com.brivavan.user.interstellar.def.Piece_def;
import com.brivavan.worldbattle.DefRewardItem;
import com.ixrerel.role.Materials;
import com.ixrerel.ui.AllUI;
import com.ixrerel.ui.ItemPainter;

import java.util.Collections;

public class DefBox extends StaticsVariables{
	
	public static Playerr operateItem = new Playerr(Sys.spriteRoot+"UI_OperateItems",true,true,false);
	
	public float x;
	public float y;
	public int type;
	public int quality;
	public  float extraScale=3f;
	public int kind;
	public DefBox(int type,int quality,int kind){
		// Starts far off-screen until a caller sets the position.
		x=-100000000;
		y=-100000000;
		this.type=type;
		this.quality=quality;
		this.kind=kind;
	}
	public int getKind(){
		return kind;
	}
	/**
	 * The constructor does not set this; isBox and paint read it, so it must be assigned first.
	 */
	public DefRewardItem itemData;
	public boolean isBox(){
		return itemData.boxId>=0;
	}
	public void run(){
		
	}
	
	
	public void paint(Graphics g){
		// Each call shrinks extraScale by 0.4f, clamped at 1: 3, 2.6, 2.2, 1.8, 1.4, then 1. The
		// pickup sound is tied to the value 2.6f, one step below the start.
		if(extraScale==2.6f){
			sound.playSound(GameState.SOUND_胜利获取道具);
		}
		extraScale-=0.4f;
		if(extraScale<=1){
			
			extraScale=1;
		}
		// English uses a smaller font. The count suffix, such as x3, appears only for more than
		// one item.
		int size = 12;
		if (isEN()) {
			size = 9;
		}
		String strNum = "";
		
		if (itemData.number > 1) {
			strNum = "x" + itemData.number;
		}
		 
		// Kinds 101 to 103 draw a material, 104 a weapon card, 108 an army piece card, and 105,
		// 106, 109 and 110 an operate-item icon; any other kind draws nothing. The backdrop and
		// name appear only once the scale reaches 1.
		switch(getKind()){
			case 101://素材
			case 102:
			case 103:
				
				materials[Materials.getID(type)].paint(g, x, y+itemPianYiY, extraScale*0.9f);
				if(extraScale<=1) {
					weaponAnim.getAction(6).getFrameId(quality).paintFrame(g, x, y+50+itemPianYiY, 0, true, 0.61f*extraScale, 0.9f*extraScale);
					AllUI.font.drawString(g, materials[Materials.getID(type)].name+strNum, x, y+49+itemPianYiY, 3, 0xFFFFFFFF, size);
				}
				break;
				
			case 104:
				weaponAnim.getAction(6).getFrameId(0).paintFrame(g, x, y+itemPianYiY, 0, true, 0.9f*extraScale, 0.9f*extraScale);
				drawWeaponCard(g, type, x, y-20+itemPianYiY, 0.4f*extraScale);
				if(extraScale<=1){
					weaponAnim.getAction(6).getFrameId(quality).paintFrame(g, x, y+50+itemPianYiY, 0, true, 0.61f, 0.9f);
					AllUI.font.drawString(g, Item_Def.getName(Item_Def.getItemsID(type)), x, y+49+itemPianYiY, 3, 0xFFFFFFFF, size);
				}
				break;
				
			case 108:
				// The item type is converted to an army type, which the card drawing and the piece
				// lookup both use.
				int armyType = UserBiz.getItemType(type);
				int itemId = Piece_def.getPieceID(armyType);
				Piece_def.getShipType(itemId);
				drawWeaponCard(g, armyType, x, y-13+itemPianYiY, 0.7f*extraScale);
				if(extraScale<=1) {
					weaponAnim.getAction(6).getFrameId(quality).paintFrame(g, x, y+50+itemPianYiY, 0, true, 0.61f, 0.9f);
					AllUI.font.drawString(g, ItemPainter.getName(type), x, y+49+itemPianYiY, 3, 0xFFFFFFFF, size);
				}
					
				break;
				
			case 105:
			case 106:
			case 109:
			case 110:
				// Icon frame 0, 1, 11 or 12 for kinds 105, 106, 109 and 110.
				int frameId=0;
				switch (getKind()) {
					case 105:
						frameId=0;
						break;
					case 106:
						frameId=1;
						break;
					case 109:
						frameId=11;
						break;
					case 110:
						frameId=12;
						break;
				}
				operateItem.getAction(0).getFrameId(frameId).paintFrame(g, x, y+itemPianYiY, 0, true, 0.9f*extraScale, 0.9f*extraScale);
				if(extraScale<=1){
					weaponAnim.getAction(6).getFrameId(quality).paintFrame(g, x, y+50+itemPianYiY, 0, true, 0.61f, 0.9f);
					AllUI.font.drawString(g, ItemPainter.getName(itemData.wangruiId)+strNum, x, y+49+itemPianYiY, 3, 0xFFFFFFFF, size);
				}
				break;
				
		}
		
		
	}
	
	/**
	 * Runs three stable bubble passes over the shared defBoxes list, each swapping only adjacent
	 * pairs that are both boxes. The first pass sorts by descending quality, the second moves kind
	 * 108 ahead of other kinds, and the third moves 104 ahead of the remaining non-108 kinds. When
	 * every entry is a box, the result is 108s, then 104s, then the rest, each group highest
	 * quality first. Lists of size 0 or 1 are left unchanged.
	 */
	public static void initSortItem(){
		for (int i = 0; i < defBoxes.size() - 1; i++) {  
			  
			  for (int j = 0; j < defBoxes.size() - 1 - i; j++) {  
				    DefBox it1 = defBoxes.get(j);
				    DefBox it2 = defBoxes.get(j+1);
				    if(it1.quality<it2.quality&&it1.isBox()&&it2.isBox()){
				    	  Collections.swap(defBoxes, j, j + 1);  
				    }
			  }  
		}  
		for (int i = 0; i < defBoxes.size() - 1; i++) {  
			  
			  for (int j = 0; j < defBoxes.size() - 1 - i; j++) {  
				    DefBox it1 = defBoxes.get(j);
				    DefBox it2 = defBoxes.get(j+1);
				    if(it1.isBox()&&it2.isBox()&&!(it1.getKind()==108)&&it2.getKind()==108){
				    	  Collections.swap(defBoxes, j, j + 1);  
				    }
			  }  
		}  
		for (int i = 0; i < defBoxes.size() - 1; i++) {  
			  
			  for (int j = 0; j < defBoxes.size() - 1 - i; j++) {  
				    DefBox it1 = defBoxes.get(j);
				    DefBox it2 = defBoxes.get(j+1);
				    if(!(it1.getKind()==108)&&!(it2.getKind()==108)&&it1.isBox()&&it2.isBox()&&(!(it1.getKind()==104))&&(it2.getKind()==104)){
				    	  Collections.swap(defBoxes, j, j + 1);  
				    }
			  }  
		} 
	}
}
