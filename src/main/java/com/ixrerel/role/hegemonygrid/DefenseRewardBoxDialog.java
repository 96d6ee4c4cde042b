/*
 * Runs the defence reward dialog, driven by run and paintHUD and by the press, move and release
 * touch callbacks. setShow resets it through init, which reads curHUDArea from one HUD frame, lays
 * out box entries of defBoxes and picks itemStatus from whether any entry is a box. With boxes, a
 * tap on area 1 starts staggered opening animations; paintHUD advances their frame counters and
 * run watches them. When the last box passes frame 23, run sends the S_GetDefReward request and
 * the items are revealed one by one with automatic scrolling, after which dragging and the confirm
 * tap work. Without boxes, the area 1 tap sends the request and hides the dialog.
 */
package com.ixrerel.role.hegemonygrid;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.interstellar.net.ClientMessage;
import com.brivavan.interstellar.net.CommonUserClient;
import com.brivavan.interstellar.net.MessageManager;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.GameState;
import com.brivavan.user.interstellar.Statics.StaticsFunction;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.biz.UserBiz;
import com.brivavan.worldbattle.DefRewardItem;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.ui.AllUI;
import com.ixrerel.ui.ItemPainter;

public class DefenseRewardBoxDialog extends StaticsVariables{
	public static Playerr curImgHUD = new Playerr(Sys.spriteRoot + "UI_finish", true, true, false);
	public static Playerr boxAction = new Playerr(Sys.spriteRoot+"TX_dropitems",true,true,false);
	public boolean isShow = false;
	/**
	 * Hide countdown: the large negative start keeps run from ever reaching 3 while shown;
	 * setNotShow sets it to 0, so isShow turns false on the third run after that.
	 */
	public int timeNotShow = -99999999;

	public int existTime;

	/**
	 * Static, so shared by every instance; filled by initImage and indexed by every paint and
	 * touch method, so init must run before any of them.
	 */
	public static CollisionArea[] curHUDArea;
	public int pressMenuHUD = -1;

	public void init() {
		initImage();
		initProp();
	}
	public void initImage() {
		curHUDArea = curImgHUD.getAction(10).getFrameId(3)
				.getReformedCollisionAreas(Global.halfHUDW,Global.halfHUDH);
	}
	
	public void initProp() {
		DefBox.initSortItem();
		for(int i=0;i<defBoxes.size();i++) {
			DefBox item = defBoxes.get(i);
			if(!item.isBox()) continue;
			// Only box entries get a slot, but the slot comes from the index over all entries, six
			// per row: i=7 lands in column 1, row 1, 120 px right of and 98 px below the area 6
			// centre.
			item.x = curHUDArea[6].centerX()+(float)(i%6)*120f;
			item.y = curHUDArea[6].centerY()-10f+(float)(i/6)*108f;
		}
		initItemStatus();
		// Resets the opening and scroll state so a dialog shown again starts unopened with the
		// list at offset 0.
		isOpened=false;
		boxTime=0;
		time_开完宝箱=0;
		StaticsVariables.itemPianYiY = 0;
		StaticsVariables.maxItemPianUiY = 0;
		pressY2 = 0;
		pressY = 0;
	}
	
	public DefenseRewardBoxDialog() {

	}

	public final byte ITEMSTATUS_开宝箱=0;//有宝箱，自动打开
	public final byte ITEMSTATUS_没有宝箱=1;//没宝箱，点击确认
	public final byte ITEMSTATUS_开完宝箱=2;//宝箱打开，手动刷卡

	public byte itemStatus;
	public int gold;
	public int crystal;
	public int metal;
	public int energy;
	public int honor;
	//宝箱相关
	public int boxTime;//自动打开宝箱定时器
	public boolean isOpened;
	public int time_开完宝箱;//抽卡定时器
	public int[] boxOpenStartTime = new int[5];//自动打开后，多少帧后开始处理下一个
	public int[] boxOpenTime = new int[5];//打开时当前宝箱所在帧数
	public int[] boxNum = new int[5];//宝箱数量
	/**
	 * True only after a press on item areas 6 to 17; moveHUD scrolls only while it is set.
	 */
	public boolean isMovingItem;
	/**
	 * The isCanControl flag only matters in the opened status (see isCanControl()); clearing it
	 * here makes the reveal that follows start with input locked.
	 */
	public void initItemStatus() {
		if(!isHaveBox()) {
			//没有宝箱，点击确认
			setItemStatus(ITEMSTATUS_没有宝箱);
			isCanControl = true;
		}else{
			//有宝箱，自动打开
			isCanControl = false;
			setItemStatus(ITEMSTATUS_开宝箱);
		}
		
	}
	/**
	 * Slots with boxes get start ticks 1, 9, 17… in slot order; empty slots get a tick boxTime
	 * never reaches. Example: boxNum {2,0,1,0,3} gives {1, 99999999, 9, 99999999, 17}.
	 */
	public void initBoxOpenStartTime() {
		int trunID = 0;
		for(int i=0;i<boxOpenStartTime.length;i++) {
			if(boxNum[i] > 0) {
				//有宝箱
				boxOpenStartTime[i] = 1 + trunID*8;
				trunID++;
			}
			else if(boxNum[i] <= 0){
				//无宝箱
				boxOpenStartTime[i] = 99999999;
			}
			boxOpenTime[i] = 0;
		}
	}
	public void setItemStatus(byte nextItemSta) {
		if(itemStatus != nextItemSta) {
			itemStatus = nextItemSta;
		}
	}

	public boolean isHaveBox() {
		for(int i=0;i<defBoxes.size();i++) {
			if(defBoxes.get(i).isBox()) return true;
		}
		return false;
	}
	
	public final int perFanyeTime = 12;
	public float pressY;
	public float moveY;
	public float pressY2;
	public final int itemjianjuX = 120;
	public final int itemjianjuY = 108;
	public boolean isCanControl;
	public void run() {
		existTime++;
		

		// Only meaningful after setNotShow set timeNotShow to 0; afterwards it goes back to the
		// large negative value so it stays idle.
		timeNotShow++;
		if(timeNotShow>=3) {
			timeNotShow = -99999999;
			isShow = false;
		}
		switch (itemStatus) {
		case ITEMSTATUS_开宝箱:
			if(!isHaveBox()) {
				setItemStatus(ITEMSTATUS_没有宝箱);
				isCanControl = true;
			}
			// 这里要设置进开启状态
			else if(isOpened) {
				boxTime++;
				// Scans from the highest slot down and checks only the first slot holding boxes,
				// the one given the latest start tick, so the switch waits for the last box.
				// boxOpenTime is advanced in draw开宝箱, so this check depends on paintHUD running
				// between runs.
				for(int i=boxOpenStartTime.length-1;i>=0;i--) {
					if(boxNum[i] > 0) {//大于0的选中的，按依次的顺序来
						if(boxOpenTime[i] >= 23) {
							setItemStatus(ITEMSTATUS_开完宝箱);
							time_开完宝箱=0;
							// Queued once: the status set above sends later runs to the reveal
							// case instead.
							ClientMessage cm=new ClientMessage(CommonUserClient.ResultBodyType.S_GetDefReward, 10160043, new Object[]{sessionView.getSessionId()},
									null);
							MessageManager.putClientMessage(cm);
						}
						break;
					}
				}
			}else {
				// Keeps boxTime at 0 until the open tap, so the start ticks count from that tap.
				boxTime = 0;
			}
			break;
		case ITEMSTATUS_没有宝箱:
			break;
		case ITEMSTATUS_开完宝箱:
			time_开完宝箱++;
			break;
		}
	}

	public void paintHUD(Graphics g) {
		if(isShow) {
			AllUI.drawMengban(g);
			curImgHUD.getAction(10).getFrameId(3)
					.paintFrame(g, Global.scrWidth / 2, Global.scrHeight / 2, 0f, true, 1f, 1f);
			
			AllUI.font.drawString(g, curLan.zhushoujiangli , curHUDArea[18].centerX(), curHUDArea[18].centerY()
					,Graphics.HCENTER|Graphics.VCENTER, 0xFF03CBEA, 0xFF00FFFF, 28);
			
			curImgHUD.getAction(8).getFrameId(0).paintFrame(g, 20+curHUDArea[2].x, 
					curHUDArea[2].centerY(), 0, true, 1, 1);
			AllUI.font.drawString(g, gold + "", 70+curHUDArea[2].x , curHUDArea[2].centerY()
					,Graphics.LEFT|Graphics.VCENTER, 0xFFFFFFFF, 28);
			
			curImgHUD.getAction(8).getFrameId(1).paintFrame(g, curHUDArea[3].x-30, 
					curHUDArea[3].centerY(), 0, true, 1, 1);
			AllUI.font.drawString(g, crystal + "", 20+curHUDArea[3].x , curHUDArea[3].centerY()
					,Graphics.LEFT|Graphics.VCENTER, 0xFFFFFFFF, 28);
			
			curImgHUD.getAction(8).getFrameId(2).paintFrame(g, 20+curHUDArea[4].x, 
					curHUDArea[4].centerY(), 0, true, 1, 1);
			AllUI.font.drawString(g, metal + "", 70+curHUDArea[4].x , curHUDArea[4].centerY()
					,Graphics.LEFT|Graphics.VCENTER, 0xFFFFFFFF, 28);
			
			curImgHUD.getAction(8).getFrameId(3).paintFrame(g, curHUDArea[5].x-30, 
					curHUDArea[5].centerY(), 0, true, 1, 1);
			AllUI.font.drawString(g, energy + "", 20+curHUDArea[5].x , curHUDArea[5].centerY()
					,Graphics.LEFT|Graphics.VCENTER, 0xFFFFFFFF, 28);
			
			// Honour shares area 3 with crystal, drawn 50 px to the right of where the crystal
			// value starts.
			AllUI.font.drawString(g, curLan.honorValue+":"+honor + "", 20+curHUDArea[3].x+50 , curHUDArea[3].centerY()
					,Graphics.LEFT|Graphics.VCENTER, 0xFFFFFFFF, 28);
			
			switch (itemStatus) {
			case ITEMSTATUS_开宝箱:
				draw开宝箱(g);
				break;
			case ITEMSTATUS_没有宝箱:
				draw没有宝箱(g);
				break;
			case ITEMSTATUS_开完宝箱:
				draw开完宝箱(g);
				break;
			}
			
		}
	}
	/**
	 * Five slots, slot i showing boxNum[i-1] with animation action i+3, 135 px apart: slot 1 is
	 * centred 55 px right of the area 6 centre.
	 */
	public void draw开宝箱(Graphics g) {
		for(int i=1;i<6;i++) {
			int num = boxNum[i-1];
			{
				if(isOpened && boxTime >= boxOpenStartTime[i-1]) {
					// The opening counter advances here, once per paint, after boxTime reaches the
					// slot's start tick; the sound fires when it hits 2, and the frame index wraps
					// at 60.
					boxOpenTime[i-1]++;
					if(boxOpenTime[i-1] == 2) {
						sound.playSound(GameState.SOUND_开宝箱);
					}
					boxAction.getAction(i+3).getFrameId(boxOpenTime[i-1]/1%60).paintFrame(g,
							i*135+(curHUDArea[6].centerX()-80),
							curHUDArea[6].centerY()+40, 0, true, 0.4f, 0.4f);
				}else {
					boxAction.getAction(i+3).getFrameId(0).paintFrame(g,
							i*135+(curHUDArea[6].centerX()-80),
							curHUDArea[6].centerY()+40, 0, true, 0.4f, 0.4f);
				}
				
			}
			
			AllUI.drawName(g, "X "+num, i*135+(curHUDArea[6].centerX()-80),
					curHUDArea[6].centerY()+40+20, Graphics.VCENTER | Graphics.HCENTER, 20, 0.4f);
		}
		
		
		curImgHUD.getAction(3).getFrameId(pressMenuHUD == 1 ? 1 : 0).paintFrame(g, curHUDArea[1].centerX(),
				curHUDArea[1].centerY(), 0, false, 1f, 1f);
		AllUI.font.drawString(g, curLan.openAll, curHUDArea[1].centerX(), curHUDArea[1].centerY()-1,
				Graphics.HCENTER | Graphics.VCENTER, 0xFF000000, 0xFFFFFFFF, 20);
	}
	
	/**
	 * Same slot layout as draw开宝箱 but without the opening sound and with counts in the plain font;
	 * in this status the area 1 button sends the request.
	 */
	public void draw没有宝箱(Graphics g) {
		for(int i=1;i<6;i++) {
			int num = boxNum[i-1];
			{
				if(isOpened && boxTime >= boxOpenStartTime[i-1]) {
					boxOpenTime[i-1]++;
					boxAction.getAction(i+3).getFrameId(boxOpenTime[i-1]/1%60).paintFrame(g,
							i*135+(curHUDArea[6].centerX()-80),
							curHUDArea[6].centerY()+40, 0, true, 0.4f, 0.4f);
				}else {
					boxAction.getAction(i+3).getFrameId(0).paintFrame(g,
							i*135+(curHUDArea[6].centerX()-80),
							curHUDArea[6].centerY()+40, 0, true, 0.4f, 0.4f);
				}
				
			}
			
			AllUI.font.drawString(g, "X "+num, i*135+(curHUDArea[6].centerX()-80),
					curHUDArea[6].centerY()+40+20, Graphics.VCENTER | Graphics.HCENTER, 0xFFFFFFFF, 20);
		}
		
		
		curImgHUD.getAction(3).getFrameId(pressMenuHUD == 1 ? 1 : 0).paintFrame(g, curHUDArea[1].centerX(),
				curHUDArea[1].centerY(), 0, false, 1f, 1f);
		AllUI.font.drawString(g, curLan.openAll, curHUDArea[1].centerX(), curHUDArea[1].centerY()-1,
				Graphics.HCENTER | Graphics.VCENTER, 0xFF000000, 0xFFFFFFFF, 20);
	}
	
	public void draw开完宝箱(Graphics g) {
		clipF(g, curHUDArea[6].x, curHUDArea[6].y, 720, 216);//720,216,第7个红色分割区域儿
		int upMoveNum;
		for(int i=0;i<defBoxes.size();i++) {
			upMoveNum = 0;
			if(i<12) {
				upMoveNum=0;
			}else if(i>=12) {
				// Counts rows after the first two: items 12–17 give 1, items 18–23 give 2.
				upMoveNum = (i-12)/6+1;
			}
			// Item i appears when time_开完宝箱 reaches cha, 5 ticks per item plus 12 for each later
			// row: i=12 gives 60+12=72, i=18 gives 90+24=114.
			int cha = (i * 5 + perFanyeTime*upMoveNum);
			// 新一行出现前向上滚动一行
			if(i>=12 && i%6==0) {
				if(time_开完宝箱>=-perFanyeTime+cha) {
					if(time_开完宝箱<0+cha) {
						if(isCanControl() == false) {
							itemPianYiY-=9;
							if(time_开完宝箱 == -1+cha) {
								itemPianYiY+=1;
							}
							maxItemPianUiY = itemPianYiY;
							pressY2 = itemPianYiY;
						}
					}
				}
			}
			if(time_开完宝箱 >= 0+cha) {
				DefBox box = defBoxes.get(i);
				box.paint(g);
			}
			// Equality test: control unlocks only if a paint falls on the exact tick 12 after the
			// last item appears.
			if(i == defBoxes.size()-1) {
				if(time_开完宝箱 == perFanyeTime+cha) {
					isCanControl = true;
				}
			}
		}
		// Clip is reset so the button and its label below are not cut by the item region.
		g.resetClip();
		curImgHUD.getAction(3).getFrameId(pressMenuHUD == 1 ? 1 : 0).paintFrame(g, curHUDArea[1].centerX(),
				curHUDArea[1].centerY(), 0, false, 1f, 1f);
		AllUI.font.drawString(g, curLan.ok, curHUDArea[1].centerX(), curHUDArea[1].centerY()-1,
				Graphics.HCENTER | Graphics.VCENTER, 0xFF000000, 0xFFFFFFFF, 20);
	}
	public boolean isCanControl() {
		// Every status but the opened one allows input; the opened one waits for draw开完宝箱 to set
		// the flag.
		return itemStatus!=ITEMSTATUS_开完宝箱 || isCanControl;
	}

	/**
	 * maxItemPianUiY is the lowest offset the auto-scroll reached, so the offset is held between
	 * it and 0.
	 */
	public void toSide() {
		if (itemPianYiY <= maxItemPianUiY) {
			itemPianYiY = maxItemPianUiY;
		}
		if (itemPianYiY >= 0) {
			itemPianYiY = 0;
		}
	}
	public void pressHUD(float x, float y, int pointer) {
		if(isCanControl()) {
			pressMenuHUD = AllUI.getPointNum(curHUDArea, x, y, (byte) 1);
			// Areas 6 to 17 are the item region; a press there starts a drag measured from pressY.
			if (pressMenuHUD == 6 || pressMenuHUD == 7 || pressMenuHUD == 8 || pressMenuHUD == 9 || pressMenuHUD == 10
					|| pressMenuHUD == 11 || pressMenuHUD == 12 || pressMenuHUD == 13 || pressMenuHUD == 14
					|| pressMenuHUD == 15 || pressMenuHUD == 16 || pressMenuHUD == 17) {
				pressY = y;
				isMovingItem = true;
			}
		}
	}
	
	public void releasedHUD(float x, float y, int pointer) {
		if(isCanControl()) {
			int point = AllUI.getPointNum(curHUDArea, x, y, (byte) 2);
			// A tap acts only if the press and the release land on the same area.
			if(point == pressMenuHUD) {
				switch (point) {
				case 1:
					switch (itemStatus) {
					case ITEMSTATUS_开宝箱:
						// Once opening has begun, further area 1 taps in this status do nothing.
						if(isOpened == false) {
							isOpened = true;
							initBoxOpenStartTime();
							boxTime = 0;
						}
						break;
					case ITEMSTATUS_没有宝箱:
					{
						ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.S_GetDefReward, 10160043, new Object[] { sessionView.getSessionId() },
								null);
						MessageManager.putClientMessage(cm);
					}
						setNotShow();
						break;
					case ITEMSTATUS_开完宝箱:
						setNotShow();
						break;
					}
					break;
				}
			}
			if(itemStatus==ITEMSTATUS_开完宝箱 && isCanControl()) {
				// Saves the offset so the next drag continues from here instead of jumping back.
				pressY2 = itemPianYiY;
			}
			pressMenuHUD = -1;
			isMovingItem = false;
		}
	}

	public void moveHUD(float x, float y, int pointer) {
		if(isCanControl()) {
			switch (itemStatus) {
			case ITEMSTATUS_开宝箱:
				break;
			case ITEMSTATUS_没有宝箱:
				break;
			case ITEMSTATUS_开完宝箱:
				if(isMovingItem) {
					// New offset is the drag distance since the press plus the offset saved at the
					// last release, clamped by toSide.
					itemPianYiY = y-pressY;
					itemPianYiY+=pressY2;
					toSide();
				}
				break;
			}
		}
	}
	/**
	 * Any previous state is reset by init before the next paint.
	 */
	public void setShow() {
		isShow = true;
		init();
	}
	
	/**
	 * Replaces the entries with 15 generated items alternating between two item ids, with even
	 * indexes getting the second. boxNum is cleared here but counted up on the map's dialog
	 * instance; item.boxId must be 1 to 5 to index it.
	 */
	public void testAddItem() {
		for(int i=0;i<boxNum.length;i++) {
			boxNum[i]=0;
		}
		defBoxes.clear();
		for(int i=0;i<15;i++) {
			DefRewardItem item = new DefRewardItem(1040001, 10, 2);
			if(i%2==0) {
				item=new DefRewardItem(1010000, 10, 2);
			}
			int type = UserBiz.getItemType(item.wangruiId);
			int quality = ItemPainter.getQuality(item.wangruiId);
			int kind = StaticsFunction.getItemKind(item.wangruiId);
			DefBox box = new DefBox(type, quality, kind);
			box.itemData = item;
			defBoxes.add(box);
			InterstellarCover.worldBattle_Map.
			defenseRewardBoxDialog.boxNum[item.boxId-1]++;
		}
	}

	/**
	 * Does not hide at once: isShow turns false on the third following run. The map also stops
	 * offering the reward box.
	 */
	public void setNotShow() {
		timeNotShow = 0;
		InterstellarCover.worldBattle_Map.isCanGetDefenseRewardBox = false;
	}
}
