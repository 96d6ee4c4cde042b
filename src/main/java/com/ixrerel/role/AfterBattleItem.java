/*
 * Represents one reward item on the post-battle results screen, and also sorts and counts the
 * shared afterBattleItems list. Each paint call shrinks a pop-in scale toward 1 and draws the icon
 * that matches the item's kind. The quality frame and the name appear only once that scale has
 * settled. The static methods reorder or tally every entry in the shared list.
 */
package com.ixrerel.role;

import com.brivavan.engine.animation.normal.Frame;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.GameState;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.biz.UserBiz;
import com.brivavan.user.interstellar.def.Item_Def;
import com.brivavan.user.interstellar.def.Piece_def;
import com.ixrerel.ui.AllUI;
import com.ixrerel.ui.ItemPainter;

import java.util.Collections;

/**
 * 战斗结算界面上的物品
 */
public class AfterBattleItem extends StaticsVariables{
	/**
	 * Starts far outside any visible area, so nothing shows on screen until a caller assigns a
	 * real position.
	 */
	public float x = -100000000;
	public float y = -100000000;
	/**
	 * Pop-in scale: it starts at 3, drops by 0.4 on each paint and is clamped at 1, and icons are
	 * drawn at b times this value.
	 */
	public float extraScale = 3f;
	public int type;//物品ID
	public int quality;//物品品质
	public int kind;//物品种类
	public AfterBattleItem(int TYPE, int QUALITY, int KIND){
		type = TYPE;
		quality = QUALITY;
		kind = KIND;
	}
	
	public int getKind(){
		return kind;
	}
	
	public void run(){
		
	}
	
	public void paint(Graphics g){
		// Exact float comparison: 3f minus 0.4f gives 2.6f, so the pickup sound plays on the
		// second paint call and never again, because the value keeps falling and then stays at 1.
		if(extraScale == 2.6f){
			sound.playSound(GameState.SOUND_胜利获取道具);
		}
		extraScale -= 0.4f;
		if(extraScale <= 1){
			extraScale = 1;
		}
		float b = 0.9f;
		float a = 0.61f;
		
		int size = 12;
		
		if(isEN()){
			size = 9;
		}
		
		switch(getKind()){
			case 101:
			case 102:
			case 103:
				materials[Materials.getID(type)].paint(g, x, y+itemPianYiY, b*extraScale);
				// The quality frame and name are drawn only after the scale reaches 1, so they
				// appear once the icon has finished shrinking.
				if(extraScale <= 1){
					weaponAnim.getAction(6).getFrameId(quality).paintFrame(g, x, y+50+itemPianYiY, 0f, true, a*extraScale, b*extraScale);
					AllUI.font.drawString(g, materials[Materials.getID(type)].name, x, y+49+itemPianYiY, 3, -1, size);
				}
				break;
			case 104:
				weaponAnim.getAction(6).getFrameId(0).paintFrame(g, x, y+itemPianYiY, 0f, true, b*extraScale, b*extraScale);
				drawWeaponCard(g, type, x, y-20+itemPianYiY, 0.4f*extraScale);
				if(extraScale <= 1){
					weaponAnim.getAction(6).getFrameId(quality).paintFrame(g, x, y+50+itemPianYiY, 0f, true, a, b);
					AllUI.font.drawString(g, Item_Def.getName(Item_Def.getItemsID(type)), x, y+49+itemPianYiY, 3, -1, size);
				}
				break;
			case 108:
				// The card is drawn from the item type that UserBiz maps this id to, while the
				// label still looks up the raw id.
				int pieceType = UserBiz.getItemType(type);
				int pieceID = Piece_def.getPieceID(pieceType);
				Piece_def.getShipType(pieceID);
				drawWeaponCard(g, pieceType, x, y-13+itemPianYiY, 0.7f*extraScale);
				if(extraScale <= 1){
					weaponAnim.getAction(6).getFrameId(quality).paintFrame(g, x, y+50+itemPianYiY, 0f, true, a, b);
					AllUI.font.drawString(g, ItemPainter.getName(type), x, y+49+itemPianYiY, 3, -1, size);
				}
				break;
			default:
				break;
		}
	}
	
	/**
	 * Three stable bubble-sort passes: by quality descending, then kind 108 ahead of everything,
	 * then kind 104 ahead of the remaining kinds. Swaps happen only on a strict mismatch, so
	 * earlier order survives inside each group. E.g. [101 q2, 104 q5, 108 q3] becomes [104 q5, 108
	 * q3, 101 q2] and then [108 q3, 104 q5, 101 q2].
	 */
	public static void sortAfterBattleItem(){
		for(int i=0; i<afterBattleItems.size()-1; i+=1){
			for(int n=0; n<afterBattleItems.size()-1-i; n+=1){
				AfterBattleItem ab = afterBattleItems.get(n);
				AfterBattleItem ab2 = afterBattleItems.get(n+1);
				if(ab.quality<ab2.quality){
					Collections.swap(afterBattleItems, n, n+1);
				}
			}
		}
		for(int i=0; i<afterBattleItems.size()-1; i+=1){
			for(int n=0; n<afterBattleItems.size()-1-i; n+=1){
				AfterBattleItem ab = afterBattleItems.get(n);
				AfterBattleItem ab2 = afterBattleItems.get(n+1);
				if(ab.getKind()!=108&&ab2.getKind()==108){
					Collections.swap(afterBattleItems, n, n+1);
				}
			}
		}
		for(int i=0; i<afterBattleItems.size()-1; i+=1){
			for(int n=0; n<afterBattleItems.size()-1-i; n+=1){
				AfterBattleItem ab = afterBattleItems.get(n);
				AfterBattleItem ab2 = afterBattleItems.get(n+1);
				if(ab.getKind()!=108
						&&ab2.getKind()!=108
						&&ab.getKind()!=104
						&&ab2.getKind()==104){
					Collections.swap(afterBattleItems, n, n+1);
				}
			}
		}
	}
	
	/**
	 * Counts entries of kinds 101 to 104 or 108 whose quality equals QUALITY; other kinds are
	 * never counted.
	 */
	public static int getBattleItemNum(int QUALITY){
		int num = 0;
		for(int i=0; i<afterBattleItems.size(); i+=1){
			AfterBattleItem abi = afterBattleItems.get(i);
			if((abi.getKind()==104||abi.getKind()==101||abi.getKind()==102||abi.getKind()==103||abi.getKind()==108)&&abi.quality==QUALITY){
				num += 1; 
			}
		}
		return num;
	}
	
	/**
	 * Sums the counts for qualities 1 through 5, so items whose quality is outside that range are
	 * left out.
	 */
	public static int getAllBattleItemNum(){
		int num = 0;
		for(int i=1; i<6; i+=1){
			num += getBattleItemNum(i);
		}
		return num;
	}

}
