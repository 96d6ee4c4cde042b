/*
 * Runs the end-of-world-battle result screen as a small state machine over status_UI: a reward
 * panel first, then a win or lose panel. setStatus_UI loads the hit-area layout from the matching
 * frame of action 10. For win or lose it also adds two HP bars and sets up the rank-exp animation
 * that subclasses draw. draw领奖 totals the reward list and animates an ItemBox for the single box
 * reward. It moves to the result panel at once when nothing was earned, and releasedHUD领奖 does the
 * same on confirm. Subclasses supply init, run, paint and input dispatch for each state.
 */
package com.ixrerel.ui;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.client.interstellar.ItemReward;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.biz.UserBiz;
import com.ixrerel.role.ship.AllShipBlood;
import com.ixrerel.utils.GameRandom;

public abstract class UI_WorldBattle_Finish extends AllUI {
	/**
	 * Amount added to lastRankExp on each animation step, so the exp gained in this battle is
	 * spread over totalExpUpTime - 5 steps.
	 */
	public float expUpSpeed;
	/**
	 * Animated exp value that starts at the current rank exp minus this battle's exp and climbs
	 * back up to the current value.
	 */
	public float lastRankExp;
	public int totalExpUpTime = 60;
	public int expUpTime;
	/**
	 * Built lazily by draw领奖 and set to null on entering the reward state, so each reward screen
	 * gets a fresh box.
	 */
	public ItemBox itemBox;
	
	//状态	
	public static final byte STATUS_UI_领奖 = 0;
	public static final byte STATUS_UI_胜利 = 1;
	public static final byte STATUS_UI_失败 = 2;
	/**
	 * Defaults to 0, which equals STATUS_UI_领奖, so a first setStatus_UI(STATUS_UI_领奖) counts as no
	 * change and does nothing.
	 */
	public byte status_UI;

	public void setStatus_UI(byte nextStatusUI) {
		// Acting only on a real change keeps repeated calls, such as the one made from draw领奖 on
		// every draw, from adding more HP bars or restarting the exp animation.
		if (status_UI != nextStatusUI) {
			status_UI = nextStatusUI;
			switch (status_UI) {
			case STATUS_UI_领奖:
				itemBox=null;
				curHUDArea = curImgHUD.getAction(10).getFrameId(2)
						.getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
				break;
			case STATUS_UI_失败:
				curHUDArea = curImgHUD.getAction(10).getFrameId(1)
						.getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
				// Type 9 sits 30 px right of area 8 and type 10 sits 30 px left of area 13; the
				// lose panel looks these types up to print their HP text.
				shipBloods.add(new AllShipBlood((byte) 9, null, 1, curHUDArea[8].centerX()+30, curHUDArea[8].centerY(), false));
				shipBloods.add(new AllShipBlood((byte) 10, null, 3, curHUDArea[13].centerX()-30, curHUDArea[13].centerY(), false));
				
				// Example: rank exp 500 and 110 gained gives a start of 390 and a speed of 110 /
				// (60 - 5) = 2, so the bar reaches 500 after 55 steps.
				lastRankExp =	savedata[0].rankData.getRankExp()-wbPvpResult.item.exp;
				expUpSpeed =(float) wbPvpResult.item.exp/(totalExpUpTime -5);
				break;
			case STATUS_UI_胜利:
				curHUDArea = curImgHUD.getAction(10).getFrameId(0)
						.getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
				shipBloods.add(new AllShipBlood((byte) 9, null, 1, curHUDArea[8].centerX()+30, curHUDArea[8].centerY(), false));
				shipBloods.add(new AllShipBlood((byte) 10, null, 3, curHUDArea[13].centerX()-30, curHUDArea[13].centerY(), false));
				
				lastRankExp =	savedata[0].rankData.getRankExp()-wbPvpResult.item.exp;
				expUpSpeed =(float) wbPvpResult.item.exp/(totalExpUpTime -5);
				break;
			}
		}
	}
	
	//可预留
	public void run领奖() {
	}
	
	/**
	 * Shared icon sprite; the reward panel uses frames 0, 1, 11 and 12 of action 0.
	 */
	public static Playerr itemImg = new Playerr(Sys.spriteRoot+"UI_OperateItems", true,
			true, false);
			
	public void draw领奖(Graphics g) {
		//ui框
		curImgHUD.getAction(10).getFrameId(2).paintFrame(g, Global.halfHUDW, Global.halfHUDH,
				0, true, 1, 1);
		//"奖励"
		font.drawString(g, curLan.reward, curHUDArea[2].centerX(), curHUDArea[2].centerY(),
				font.HCENTER|font.VCENTER, 0xFF03CBEA, 0xFF00FFFF, 28);
	
		float itemScale =0.6f;
		int getGoldNum=0;
		int getCrystalNum=0;
		int getMetalNum=0;
		int getEnegyNum=0;
		// Entries are summed by itemId, so repeated ids add up and any other id is left out of the
		// four totals.
		for (int i = 0; i < wbPvpResult.item.boxRewards.size(); i++) {
			ItemReward ir = wbPvpResult.item.boxRewards.get(i);
			if (ir.itemId==1040000)
				getGoldNum+=ir.itemNum;
			else if (ir.itemId==1040001)
				getCrystalNum+=ir.itemNum;
			else if (ir.itemId==1040011)
				getMetalNum+=ir.itemNum;
			else if (ir.itemId==1040012)
				getEnegyNum+=ir.itemNum;
		}
		// Box reward kept apart from the boxRewards list and shown through ItemBox.
		ItemReward item = wbPvpResult.item.BoxReward;
		if (item!=null) {
			// Created once, after which every draw call advances its animation by one step.
			if (itemBox==null)
				itemBox = new ItemBox(1, item.itemId, item.itemNum,itemBoxQuality);
			itemBox.run();
			itemBox.paint(g);
		}
		//金币
		itemImg.getAction(0).getFrameId(0)
				.paintFrame(g, 50+curHUDArea[4].x, curHUDArea[4].centerY(), 0,
				true, itemScale, itemScale);
		// Each count is drawn left-aligned from its area's centre, and its icon sits 50 px right
		// of the area's left edge.
		font.drawString(g, ""+getGoldNum, curHUDArea[4].centerX(),
				curHUDArea[4].centerY(),
				font.LEFT | font.VCENTER, 0xffffffff, 28);
		
		//水晶
		itemImg.getAction(0).getFrameId(1)
				.paintFrame(g, 50+curHUDArea[5].x, curHUDArea[5].centerY(), 0,
				true, itemScale, itemScale);
		font.drawString(g,  ""+getCrystalNum, curHUDArea[5].centerX(),
				curHUDArea[5].centerY(),
				font.LEFT | font.VCENTER, 0xffffffff, 28);
		
		//金属
		itemImg.getAction(0).getFrameId(11)
				.paintFrame(g, 50+curHUDArea[6].x, curHUDArea[6].centerY(), 0,
				true, itemScale, itemScale);
		font.drawString(g,""+ getMetalNum, curHUDArea[6].centerX(),
				curHUDArea[6].centerY(),
				font.LEFT | font.VCENTER, 0xffffffff, 28);
		
		//能量
		itemImg.getAction(0).getFrameId(12)
				.paintFrame(g, 50+curHUDArea[7].x, curHUDArea[7].centerY(), 0,
				true, itemScale, itemScale);
		font.drawString(g, ""+getEnegyNum, curHUDArea[7].centerX(),
				curHUDArea[7].centerY(),
				font.LEFT | font.VCENTER, 0xffffffff, 28);
		
		//"确定"按钮
		curImgHUD.getAction(6).getFrameId(pressMenuHUD == 1 ? 1 : 0).paintFrame(
				g, curHUDArea[1].centerX(), curHUDArea[1].centerY(), 0, true, 1,
				1);
		font.drawString(g, curLan.ok, curHUDArea[1].centerX(), curHUDArea[1].centerY(),
				font.HCENTER | font.VCENTER, 0xffffffff, 25);
	
		//没有奖励时直接进入结果界面
		if (getGoldNum<=0&&getCrystalNum<=0&&getMetalNum<=0&&getEnegyNum<=0&&item==null) {
			if (gameStatus==ST_WORLDBATTLE_LOSE) {
				setStatus_UI(STATUS_UI_失败);
			} else {
				setStatus_UI(STATUS_UI_胜利);
			}
		}
	}
/**
 * Passed to every new ItemBox, where it selects action quality + 3 of the drop sprite.
 */
public static int itemBoxQuality =1;
	/**
	 * Animates one reward: the box plays its opening frames while the item rises, grows and fades
	 * in above it, with its name and count below.
	 */
	public class ItemBox implements Cloneable{
		public int ID;
		public int wangruiID;
		public int num;
		public Playerr boxAction;
		public boolean isOpened;
		public int openTime;
		public int actTime =GameRandom.result(0, 200);
		public int ranActTime;
		public float rota;
		public String name;
		public int fontColor;
		public float x,y;
		public float scale;
		public float alpha;
		public float actY=0;
		public int quality;
		
		/**
		 * ID selects HUD area ID + 2, so the ID of 1 used by draw领奖 places the box in area 3.
		 */
		public ItemBox(int ID, int WANGRUIID, int NUM,int QUALITY) {
			this.ID = ID;
			this.wangruiID = WANGRUIID;
			this.num = NUM;
			this.quality =QUALITY;
			init();
		}

		public void init() {
			name = ItemPainter.getName(wangruiID);
			fontColor = ItemPainter.getQualityColor2(wangruiID);
			boxAction = new Playerr(Sys.spriteRoot + "TX_dropitems", true, true, false);
			ranActTime = GameRandom.result(150, 250);
		}

		public void run() {
			// Opened is set on every call, so the opening branch runs from the first step.
			isOpened=true;
			fontColor = ItemPainter.getQualityColor2(wangruiID);
			if (isOpened) {
				openTime ++;
				// y falls by 5 per step and is clamped at -70 after 14 steps, while scale and
				// alpha rise by 0.1 per step and are clamped at 1.
				y-=5;
				if (y<=-70) {
					y=-70;
				}
				scale+=0.1f;
				if (scale>=1.0f) {
					scale=1.0f;
				}
				alpha +=0.1f;
				if (alpha>=1.0f) {
					alpha=1.0f;
				}
			}
		}
		
		public void paint(Graphics g) {
			float ScaleBox =0.45f;
			String name1 =name;
			String num1 =" x "+num;
			font.setSize(15);
			// Only setSize(15) matters before the measurements, so that the widths match the
			// size-15 text drawn below.
			font.getWidth(name1);
			float num_width = font.getWidth(num1);
			float wen2_width = font.getWidth(name1+num1);
			if (!isOpened) {
				boxAction.getAction(quality+3).getFrameId(0)
						.paintFrame(g, curHUDArea[ID+2].centerX(), curHUDArea[ID+2].centerY()+70-actY, rota, true, ScaleBox, ScaleBox);
			}else {
				int curAnimIndex;
				// Frames 0 to 50 play once, after which the animation alternates between frames 50
				// and 51 on each step.
				if (openTime<=50) {
					curAnimIndex =openTime;
				}else {
					curAnimIndex =50+openTime%2;		
				}
				boxAction.getAction(quality+3).getFrameId(curAnimIndex)
						.paintFrame(g, curHUDArea[ID+2].centerX(), curHUDArea[ID+2].centerY()+70, 0, true,ScaleBox,ScaleBox);
				// The opening sound plays once, when openTime reaches 3.
				if (openTime==3) {
					StaticsVariables.sound.playSound(SOUND_开宝箱);
				}
				// Glow behind the item turns with -AllTime and is drawn at 0.9 of the item's
				// scale.
				curImgHUD.getAction(7).getFrameId(0)
						.paintFrame(g, curHUDArea[ID+2].centerX(),
								curHUDArea[ID+2].centerY() + 10 + y, -AllTime, true,
								scale * 0.9f, scale * 0.9f, true);
				// Alpha fades in the item and its text and is put back to 1 afterwards, so later
				// drawing is opaque.
				g.setAlpha(alpha);
				drawItem(g,wangruiID,curHUDArea[ID+2].centerX(), curHUDArea[ID+2].centerY() + 10 + y, scale);
				// Centres the name and count as one string: with a total width of 100 and a count
				// width of 20, the name is centred at cx - 10 (spanning cx - 50 to cx + 30) and
				// the count at cx + 40.
				font.drawString(g, name1, curHUDArea[ID+2].centerX()-num_width/2,curHUDArea[ID+2].centerY() + 70+52+3, font.HCENTER|font.VCENTER,fontColor, 15);
				font.drawString(g, num1, curHUDArea[ID+2].centerX()+wen2_width/2-num_width/2, curHUDArea[ID+2].centerY() + 70 +52+3 ,  font.HCENTER|font.VCENTER,0xFFFFFFFF, 15);
				g.setAlpha(1);
			}			
		}
		
		public void drawItem(Graphics g,int itemWangruiID, float x, float y, float scale) {
			float yPianyi =0;
			// Table index 0 draws a weapon frame underneath and shrinks the item to 2/5; index 2
			// scales it to 0.75 and lifts it 14 px.
			switch (UserBiz.getTableIndex(itemWangruiID)) {
			case 0:
				weaponAnim.getAction(6).getFrameId(0)
						.paintFrame(g, x, y, 0, true, scale, scale);
				scale =scale*2/5;
				break;
			case 2:
				scale =scale*0.75f;
				yPianyi=-14;
				break;
			default:
				break;
			}
			ItemPainter.drawItem(g, itemWangruiID,x,y+yPianyi, scale, scale);
		}

	}
	
	 
	
	public void pressHUD领奖(float x, float y, int pointer) {
		
	}

	public void releasedHUD领奖(float x, float y, int pointer) {
		// Acts only when the release lands on the same area as the press recorded in pressMenuHUD.
		int point = getPointNum(curHUDArea, x, y, (byte) 2);
		if (point == pressMenuHUD) {
			switch (point) {
			// Tapping either the panel frame or the confirm button leaves the reward state.
			case 0://框
			case 1://确定
				if (gameStatus==ST_WORLDBATTLE_LOSE) {
					setStatus_UI(STATUS_UI_失败);
					} else {
					setStatus_UI(STATUS_UI_胜利);
				}
				break;
			}
		}
	}

}
