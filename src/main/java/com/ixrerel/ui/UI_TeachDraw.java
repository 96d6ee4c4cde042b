/*
 * Draws the tutorial overlays for each game feature. Every drawTeach_* method reads that feature's
 * saved step from savedata[0].teachData and, usually only when gameStatus matches the right
 * screen, places a text tip, an animated arrow or a drag hint over positions taken from the screen
 * objects held by InterstellarCover. All drawing uses the lazily loaded UI_Teach sprite set, whose
 * actions supply the tip frames (0, 1, 11), the button arrow (2), the down arrow (3) and the two
 * drag markers (4, 5). Several steps draw nothing and instead advance the tutorial from inside the
 * draw call once uiTime reaches a threshold, so these methods must run every frame for the
 * tutorial to progress.
 */
package com.ixrerel.ui;

import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.def.TeachText_Def;
import com.ixrerel.button.GameRocker;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.role.AllRole;
import com.ixrerel.role.ShowCardDock;
import com.ixrerel.role.ship.AllShip;

import java.util.ArrayList;

public abstract class UI_TeachDraw extends UI_TeachAbstract{
	/**
	 * Loads the sprite set only on the first call. curHUDArea is taken from frame curTextAreaIndex
	 * of action 0 at that moment, centred on the half-screen point, and this method does not
	 * recompute it when curTextAreaIndex later changes.
	 */
	private void doubleConfirmRes(){
		if(curImgHUD==null){
			curImgHUD=new Playerr(Sys.spriteRoot+"UI_Teach",true,true,false);
			curHUDArea=curImgHUD.getAction(0).getFrameId(curTextAreaIndex).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
		}
	}
	public void drawDownArrow(Graphics g,float x,float y){
		doubleConfirmRes();
		// Advances one frame every 3 uiTime ticks and wraps at the action's frame count. For
		// example, uiTime 10 with 4 frames gives 10/3=3, then 3%4=3.
		curImgHUD.getAction(3).getFrameId(uiTime/3%curImgHUD.getAction(3).frames.length).paint(g,x,y,false );
	}
	public void drawBtnArrow(Graphics g,float x,float y){
		doubleConfirmRes();
		// Steps one frame every 2 ticks over a fixed 7 frames, so the cycle repeats every 14
		// ticks. For example, uiTime 15 gives 15/2=7, then 7%7=0.
		curImgHUD.getAction(2).getFrameId(uiTime/2%7).paint(g,x,y,false);
	}
	public void drawMoveArrow(Graphics g,float x,float y){
		doubleConfirmRes();
		// Always draws frame 0; the motion comes from callers passing dragArrowX/Y after
		// addDragArrowXY has moved them.
		curImgHUD.getAction(4).getFrameId(0).paint(g,x,y,false);
	}
	public void drawTip(Graphics g,float x,float y){
		doubleConfirmRes();
		String t;
		// The sprite set is loaded before this guard, so a negative text or area index still
		// leaves resources ready but draws nothing.
		if(curTextIndex<0||curTextAreaIndex<0) return;
		t=TeachText_Def.getText(curTextIndex);
		switch (curTextAreaIndex) {
		// This branch ignores x and y. The backing frame sits at the HUD centre, and the speaker
		// name, the body text (wrapped at 880) and the panel go into sprite-defined areas 0, 1 and
		// 2.
		case 0://凤凰霓虹弹出框
			curImgHUD.getAction(curTextAreaIndex).getFrameId(0).paint(g, Global.halfHUDW, Global.halfHUDH,false);
			// The action 11 panel is stretched to area 2 with corner insets one third of its own
			// frame size. For example, a 90x60 frame keeps 30x20 corners.
			curImgHUD.getAction(11).getFrameId(0).paintNinePatch(g, curHUDArea[2].centerX(), curHUDArea[2].centerY(), curHUDArea[2].getWidth(), curHUDArea[2].getHeight(), 
					curImgHUD.getAction(11).getFrameId(0).getRectangle().getIntWidth()/3, curImgHUD.getAction(11).getFrameId(0).getRectangle().getIntHeight()/3);
			AllUI.font.drawString(g, curLan.assistant, 10+curHUDArea[0].x, curHUDArea[0].centerY(), Graphics.LEFT|Graphics.VCENTER, 0xff80d3ff,22);
			AllUI.font.drawStringMulti(g, t, curHUDArea[1].x, curHUDArea[1].y+10, Graphics.LEFT|Graphics.TOP, 0xff80d3ff, 880);
			break;
		default://其他弹出框
			// Other areas use frame curTextAreaIndex of action 1, centred at x,y and sized to
			// curHUDArea[1], with the same one-third insets.
			curImgHUD.getAction(1).getFrameId(curTextAreaIndex).paintNinePatch(g, x, y, curHUDArea[1].getWidth(), curHUDArea[1].getHeight(), 
					curImgHUD.getAction(1).getFrameId(curTextAreaIndex).getRectangle().getIntWidth()/3, curImgHUD.getAction(1).getFrameId(curTextAreaIndex).getRectangle().getIntHeight()/3);
			
			int ziSize=22;
			int w=480;
			// English uses size 18 wrapped at 450 instead of size 22 wrapped at 480.
			if(isEN()){
				ziSize=18;
				w=450;
			}
			font.setSize(ziSize);
			// Text starts at the top-left of a box the size of area 0 centred on x,y, 10 below its
			// top edge.
			AllUI.font.drawStringMulti(g, t, x-curHUDArea[0].getWidth()/2, y-curHUDArea[0].getHeight()/2+10, Graphics.LEFT|Graphics.TOP, 0xff80d3ff, w);
			
			break;
		}
	}

	/**
	 * Moves the marker one fortieth of the start-to-end vector per call. It restarts through
	 * initGragArrowXY once it is within 1.5 steps of the end on either axis. For example, startX
	 * 100 and endX 500 give h=10, so the restart happens when dragArrowX is within 15 of 500.
	 * Because draw methods call it, its speed follows the frame rate.
	 */
	public void addDragArrowXY(){
		float h=(endX-startX)/40;
		float v=(endY-startY)/40;
		dragArrowX+=h;
		dragArrowY+=v;
		if(Math.abs(dragArrowX-endX)<=h*1.5f||Math.abs(dragArrowY-endY)<=v*1.5f){
			initGragArrowXY();
		}
	}
	
	/**
	 * The body is empty, so calling this has no effect.
	 */
	public void _____画各种教学(){}
	
	/**
	 * Most mission steps draw only on the main-mission screen. Step 232 needs the role info screen
	 * instead, and unlisted steps draw nothing.
	 */
	public void drawTeach_Mission(Graphics g){
		switch (savedata[0].teachData.getTeach_mission_step()) {
		case 200://点击主线图标
			if(gameStatus==ST_BIGMISSION){
				drawTip(g, Global.halfHUDW, Global.halfHUDH);
			}
			break;
		case 210://箭头指向主线第一关
			if(gameStatus==ST_BIGMISSION){
				// curArea holds map positions, so the bgX scroll offset is added to keep the arrow
				// over the node. curHUDArea positions in other cases are used as they are.
				drawDownArrow(g, InterstellarCover.bigmission.curArea[0].centerX()+InterstellarCover.bigmission.bgX, InterstellarCover.bigmission.curArea[0].centerY()-60);
			}
			break;
		case 220://说明
			if(gameStatus==ST_BIGMISSION){
				// Sets the tip text on every frame before drawing, so this step always shows text
				// 22 regardless of what was set earlier.
				curTextIndex=22;
				drawTip(g, Global.halfHUDW, Global.halfHUDH);
			}
			break;
		case 222://箭头指向关卡难度界面
			if(gameStatus==ST_BIGMISSION){
				drawDownArrow(g, InterstellarCover.bigmission.curHUDArea[9].centerX(), InterstellarCover.bigmission.curHUDArea[9].centerY()-30);
			}
			break;
		case 223://箭头指向关卡难度
			if(gameStatus==ST_BIGMISSION){
				drawTip(g, Global.halfHUDW+240, Global.halfHUDH-100);
				drawBtnArrow(g, InterstellarCover.bigmission.curHUDArea[10].centerX(), InterstellarCover.bigmission.curHUDArea[10].centerY()+20);
			}
			break;
		case 230://标识右侧重要信息
		case 270://箭头指向下方开始
		case 280:
		case 410:
			if(gameStatus==ST_BIGMISSION){
				drawTip(g, Global.halfHUDW, Global.halfHUDH);
			}
			break;
		case 231://释放摇杆，点击开始
			if(gameStatus==ST_BIGMISSION){
				drawBtnArrow(g, InterstellarCover.bigmission.curHUDArea[0].centerX()-150, InterstellarCover.bigmission.curHUDArea[0].centerY()+20);
			}
			break;
		case 232://指向角色信息
			if(gameStatus==ST_INFO_ROLE){
				drawBtnArrow(g, InterstellarCover.info_Role.curHUDArea[4].centerX(), InterstellarCover.info_Role.curHUDArea[4].centerY());
			}
			break;
		case 250://引导回主线
			if(gameStatus==ST_BIGMISSION){
				drawDownArrow(g, InterstellarCover.bigmission.curArea[20].centerX()+InterstellarCover.bigmission.bgX+20, InterstellarCover.bigmission.curArea[20].centerY()-60);
				drawTip(g, Global.halfHUDW, Global.halfHUDH);
			}
			break;
		default:
			break;
		}
	}
	
	public void drawTeach_Mission2(Graphics g){
		// A single gate covers all steps: nothing is drawn outside the secondary mission screen.
		if(gameStatus==ST_BIGMISSION2){
			switch (savedata[0].teachData.getTeach_mission2_step()) {
			case 400://点击副本界面按钮
				drawBtnArrow(g, InterstellarCover.bigmission2.curHUDArea[3].centerX()+10, InterstellarCover.bigmission2.curHUDArea[3].centerY()+10);
				break;
			case 410://说明
				drawTip(g, Global.halfHUDW, Global.halfHUDH);
				break;
			default:
				break;
			}
		}
	}
	
	
	
	public void drawTeach_Shop(Graphics g){
		if(gameStatus==ST_SHOP){
			switch (savedata[0].teachData.getTeach_shop_step()) {
			case 500://点击城市贸易站
				drawTip(g, Global.halfHUDW, Global.halfHUDH);
				break;
			case 520://箭头指向升级按钮
				drawBtnArrow(g, InterstellarCover.shop.curArea[8].centerX(), InterstellarCover.shop.curArea[8].centerY()+20);
				break;
			case 530://引导升级
				drawBtnArrow(g, InterstellarCover.shop.curArea[12].x+100, InterstellarCover.shop.curArea[12].centerY()-40);
				break;
			case 540://滑到页面右边，圈东西
				// The arrow appears only while infoStatus equals -11; otherwise this step draws
				// nothing.
				if(infoStatus==-11){
					drawBtnArrow(g, InterstellarCover.info.curHUDArea[10].centerX(), InterstellarCover.info.curHUDArea[10].centerY());
				}//画箭头
				break;
				
			}
		}
	}
	
	public void drawTeach_ShopBlack(Graphics g){
		if(gameStatus==ST_SHOPBLACK){
			switch (savedata[0].teachData.getTeach_shopBlack_step()) {
			case 600://点击黑市图标
				drawTip(g, Global.halfHUDW, Global.halfHUDH);
				break;
			case 610://箭头指向刷新按钮
				drawBtnArrow(g, InterstellarCover.shopBlack.curArea[6].centerX()+10, InterstellarCover.shopBlack.curArea[6].centerY()+10);
				break;
			case 620://弹出购买
				drawTip(g, Global.halfHUDW, Global.halfHUDH);
				break;
			default:
				break;
			}
		}
	}
	
	
	public void drawTeach_Skill(Graphics g){
		if(gameStatus==ST_SKILL){
			switch (savedata[0].teachData.getTeach_skill_step()) {
			case 800:
				drawTip(g, Global.halfHUDW, Global.halfHUDH);
				break;
			case 810:
				// skillX/skillY offset the skill layout, so both the arrow and the tip follow node
				// 0. The tip sits 150 below the node.
				drawDownArrow(g, InterstellarCover.skill.curArea[0].centerX()+InterstellarCover.skill.skillX, InterstellarCover.skill.curArea[0].centerY()+InterstellarCover.skill.skillY-30);
				drawTip(g, InterstellarCover.skill.curArea[0].centerX()+InterstellarCover.skill.skillX, InterstellarCover.skill.curArea[0].centerY()+InterstellarCover.skill.skillY+150);
				break;
			case 820://点击右下角升级
				drawBtnArrow(g, InterstellarCover.info.curHUDArea[0].centerX()+10, InterstellarCover.info.curHUDArea[0].centerY()+10);
				break;
			case 830://弹出升级
				drawTip(g, Global.halfHUDW, Global.halfHUDH);
				break;
			default:
				break;
			}
		}
	}
	
	public void drawTeach_Dock(Graphics g){
		if (gameStatus==ST_DOCK) {
			switch (savedata[0].teachData.getTeach_dock_step()) {
			case 1000:
				drawBtnArrow(g, InterstellarCover.info.curHUDArea2[11].centerX()+10, InterstellarCover.info.curHUDArea2[11].centerY()+10);
				break;
			case 1010:
				// drawTip runs first and loads the sprite set, so the direct use of action 5 below
				// finds it ready.
				drawTip(g, 950,450);
				// Draws the fixed start marker, then advances the moving marker and draws it on
				// top.
				curImgHUD.getAction(5).getFrameId(0).paint(g,startX,startY,false);
				addDragArrowXY();
				drawMoveArrow(g, dragArrowX, dragArrowY);
				break;
			case 1020://从属性页颁发的引导升级卡给玩家
				// This step draws nothing. Once uiTime reaches 15, the dock tutorial jumps
				// straight to step 1140.
				if(uiTime>=15){
					InterstellarCover.teach.setDockStep((short) 1140);
				}
				
				break;
			case 1030://标识出所有战机的升级卡
				drawTip(g, 700, 600);
				// Points at the first listed card whose stored type is 9000 while dock label 1 is
				// selected. Cards with negative x are skipped, and the return prevents the weapon
				// fallback below from also drawing.
				for (int i = 0; i < showCardDocks.size(); i++) {
					ShowCardDock scd=showCardDocks.get(i);
					if(scd.arrayListID>=0&&savedata[0].storeCardsData.get(scd.arrayListID).type==9000&&InterstellarCover.dock.isSameLabel((byte) 1, InterstellarCover.dock.dockLabelIndex)){
						if(scd.getX()<0) continue;
						drawBtnArrow(g, scd.getX()+10, scd.getY());
						return;
					}
				}
				// Runs only when no card qualified. It marks the first type-9000 weapon mounted on
				// the current ship, if there is one.
				AllShip a_s=getSprite();
				if(a_s!=null){
					for (int j = 0; j < a_s.weapons.length; j++) {
						if(a_s.weapons[j]!=null&&a_s.weapons[j].getType()==9000){
							drawBtnArrow(g, a_s.weapons[j].x, a_s.weapons[j].y+10);
							break;
						}
					}
				}
				break;
			case 1040://标识升级需要消耗金币
				drawTip(g, Global.halfHUDW, Global.halfHUDH);
				break;
			case 1050://直接升级
				// A timed step like 1020: once uiTime reaches 15 it advances to 1060 without
				// drawing.
				if(uiTime>=15){
					InterstellarCover.teach.setDockStep((short) 1060);
				}
				break;
			case 1060://箭头指向升级按钮
				drawBtnArrow(g, InterstellarCover.info.curHUDArea2[0].centerX()-30, InterstellarCover.info.curHUDArea2[0].centerY());
				break;
			case 1080://颁发回收卡，讲解
				drawTip(g, Global.halfHUDW, Global.halfHUDH);
				break;
			case 1090://指向收卡按钮
				// The arrow y is one slotDis below the top of area 5, shifted by ShipSlotY plus a
				// fixed 60.
				drawBtnArrow(g, InterstellarCover.dock.curArea[5].centerX(), InterstellarCover.dock.curArea[5].y+InterstellarCover.dock.slotDis*1+50+InterstellarCover.dock.ShipSlotY+10);
				break;
			case 1100://说明
				drawBtnArrow(g, InterstellarCover.dock.curArea[13].centerX(), InterstellarCover.dock.curArea[13].centerY());
				drawTip(g, InterstellarCover.dock.curArea[13].centerX()+350, InterstellarCover.dock.curArea[13].centerY()+100);
				break;
			case 1110://滑入机库
				curImgHUD.getAction(5).getFrameId(0).paint(g,startX,startY,false);
				addDragArrowXY();
				drawTip(g, 600, 600);
				drawMoveArrow(g, dragArrowX, dragArrowY);
				break;
			case 1112://滑入机库
				// Masks the screen with the given rectangle left open and draws drawWhite over the
				// same rectangle before the tip.
				AllUI.drawMengbanWithHole(g, 45, 430, 875, 480);
				AllUI.drawWhite(g, 45, 430, 875, 480);
				drawTip(g, 950,350);
				break;
			case 1130://手动收回回收卡
				drawTip(g, 700, 600);
				drawBtnArrow(g, InterstellarCover.dock.curArea[10].centerX()+10, InterstellarCover.dock.curArea[10].centerY()+10);
				break;
			case 1140://舰载机介绍，引导至机库
				drawTip(g, 950,450);
				break;
			case 1150://弹出复活
				drawTip(g, Global.halfHUDW, Global.halfHUDH);
				break;
			case 1170:
				drawTip(g, Global.halfHUDW, Global.halfHUDH);
				break;
			case 1145://点击图标
				// Uses fixed HUD coordinates that are not tied to any screen area.
				drawBtnArrow(g, 975, 270);
				break;
			default:
				break;
			}
		}
	}
	
	
	
	public void drawTeach_PVPPlace(Graphics g){
		if (gameStatus==ST_PVP_PLACE) {
			switch (savedata[0].teachData.getTeach_PVPPlace_step()) {
			case 1400://弹出pvp入场券
				drawTip(g, Global.halfHUDW, Global.halfHUDH);
				break;
			// Steps 1410 and 1420 share the swipe hint. Unlike the dock swipe steps, no tip is
			// drawn.
			case 1410:
			case 1420://手指右滑
				curImgHUD.getAction(5).getFrameId(0).paint(g,startX,startY,false);
				addDragArrowXY();
				drawMoveArrow(g, dragArrowX, dragArrowY);
				break;
			case 1430://指向pvp按钮
				drawTip(g, 600,500);
				drawBtnArrow(g, InterstellarCover.pvp_place.curHUDArea[5].centerX()+10, InterstellarCover.pvp_place.curHUDArea[5].centerY()+10);
				break;

			case 1440:
				drawTip(g, Global.halfHUDW, Global.halfHUDH);
				break;
			default:
				break;
			}
		}
	}
	
	public void drawTeach_PVPPre(Graphics g){
		if (gameStatus==ST_PVP_PREPARE) {
			switch (savedata[0].teachData.getTeach_PVPPre_step()) {
			case 1600://弹出pvp准备（能量）
				drawTip(g, Global.halfHUDW, Global.halfHUDH);
				break;
			case 1610:
				drawTip(g, Global.halfHUDW, Global.halfHUDH);
				break;
			case 1620://点击匹配按钮
				drawBtnArrow(g, InterstellarCover.pvp_prepare.curHUDArea[4].centerX(), InterstellarCover.pvp_prepare.curHUDArea[4].centerY()+10);
				break;
			case 1630:
				drawTip(g, Global.halfHUDW, Global.halfHUDH);
				break;
			default:
				break;
			}
		}
	}
	
	
	public void drawTeach_CoolPlay(Graphics g){
		// Not gated on gameStatus. Step 1810 watches for the loss of our flagship, then moves to
		// 1820 and pauses PvP so the 1820 tip appears on the following frames.
		switch (savedata[0].teachData.getTeach_CoolPlay_step()) {
		case 1803:
		case 1820:
			// Tips for these steps show only while PvP is paused.
			if(UI_PVP_Play.isPvpStop)
				drawTip(g, Global.halfHUDW, Global.halfHUDH);
			break;
		case 1810:
			if(InterstellarCover.pvp_play.isOurFlagShipDead()){
				InterstellarCover.teach.setCoolPlayStep((short) 1820);
				UI_PVP_Play.setPvPStop(true);
			}
			break;
		default:
			break;
		}
	}
	
	
	
	
	
	public void drawTeach_Finish(Graphics g){
		switch (savedata[0].teachData.getTeach_Finish_step()) {
		case 2000://点击结算下一步
			// The arrow targets area 1 on whichever result screen is showing.
			if(gameStatus==ST_WIN){
				drawBtnArrow(g, InterstellarCover.win.curHUDArea[1].centerX(), InterstellarCover.win.curHUDArea[1].centerY());
			}else if(gameStatus==ST_LOSE){
				drawBtnArrow(g, InterstellarCover.lose.curHUDArea[1].centerX(), InterstellarCover.lose.curHUDArea[1].centerY());
			}
			break;
		default:
			break;
		}
	}
	
	public void drawTeach_Assemble(Graphics g){
		// Not gated on gameStatus, so the tip draws wherever this method is called.
		switch (savedata[0].teachData.getTeach_Assemble_step()) {
		case 2200://组装舰队说明
		case 2210:
			drawTip(g, Global.halfHUDW, Global.halfHUDH);
			break;
		default:
			break;
		}
	}
	
	
	public void drawTeach_PVPPlay(Graphics g){
		// Waiting steps (2405, 2420, 2440, 2460) advance and pause PvP once uiTime reaches 90;
		// 2420 also needs a ready cannon. The other steps draw hints, and 2403 and 2410 draw only
		// while PvP is paused.
		switch (savedata[0].teachData.getTeach_PVPPlay_step()) {
		case 2403:
			if(AllShip.isPVP()&&UI_PVP_Play.isPvpStop){
				drawTip(g, Global.halfHUDW, Global.halfHUDH);	
			}
			
			break;
		case 2405:
			if(uiTime>=90){
				setPVPPlayStep((short) 2410);
				UI_PVP_Play.setPvPStop(true);
			}
			break;
		case 2410:
			if(AllShip.isPVP()&&UI_PVP_Play.isPvpStop){
				drawTip(g, 650, 600);
				// Marks every flagship returned by AllRole.getShips(3). Each one's world position
				// is converted to HUD coordinates, and the arrow is dropped 30 below it.
				ArrayList<AllShip> hez=AllRole.getShips(3);
				for (int i = 0; i < hez.size(); i++) {
					AllShip a_s=hez.get(i);
					if(a_s.isFlagShip){
						float sx=StageApplicationAdapter.instance.convertPt2HUD(a_s.x, a_s.y).x;
						float sy=StageApplicationAdapter.instance.convertPt2HUD(a_s.x, a_s.y).y+30;
						drawBtnArrow(g, sx, sy);
					}
				}

			}
			break;
		case 2420:
			if(uiTime>=90){
				ArrayList<AllShip> wo=AllRole.getShips(1);
				for (int i = 0; i < wo.size(); i++) {
					AllShip a_s=wo.get(i);
					// Advances on the first camp-1 ship whose first cannon reports
					// isCannonCanStartAtk2, and also turns auto-fire off. If no ship qualifies,
					// the step keeps waiting and checks again every frame.
					if(a_s.camp==1&&(a_s.cannons[0]!=null&&a_s.cannons[0].isCannonCanStartAtk2())){
						setPVPPlayStep((short) 2430);
						UI_PVP_Play.setPvPStop(true);
						UI_PVP_Play.isAutoFire=false;
						break;
					}
				}
				
			}
			break;
		case 2430:
			drawTip(g, 650,600);
			addDragArrowXY();
			drawMoveArrow(g, dragArrowX, dragArrowY);
			break;
		case 2440:
			// Auto-fire is forced off on every frame of this wait, not only on the transition.
			UI_PVP_Play.isAutoFire=false;
			if(uiTime>=90){
				setPVPPlayStep((short) 2450);
				UI_PVP_Play.setPvPStop(true);
				UI_PVP_Play.isAutoFire=false;
			}
			break;
		case 2450:
			drawTip(g, 650, 600);
			// The arrow sits on the top edge of HUD area 0, not its centre.
			drawDownArrow(g, InterstellarCover.pvp_play.curHUDArea[0].centerX(), InterstellarCover.pvp_play.curHUDArea[0].y);
			break;
		case 2460://恢复自动开火
			// Auto-fire is re-enabled on every frame while waiting for step 2470.
			UI_PVP_Play.isAutoFire=true;
			if(uiTime>=90){
				setPVPPlayStep((short) 2470);
				UI_PVP_Play.setPvPStop(true);
			}
			break;
		case 2470:
			drawTip(g, 650, 600);
			drawDownArrow(g, InterstellarCover.pvp_play.curHUDArea[1].centerX(), InterstellarCover.pvp_play.curHUDArea[1].y);
			break;
		default:
			break;
		}
	}
	
	public void drawTeach_DailyTask(Graphics g){
		switch (savedata[0].teachData.getTeach_DailyTask_step()) {
		case 2700:
			// Both the tip and the arrow use fixed HUD positions.
			drawTip(g, 600, 600);
			drawBtnArrow(g, 960, 260);
			break;
		default:
			break;
		}
	}
	
	
	
	public void drawTeach_PvePlay(Graphics g){
		switch (savedata[0].teachData.getTeach_PvePlay_step()) {
		case 2900://pve教学
			// Opens two holes: the rocker square shrunk by 80 on each side and the attack button
			// square grown by 10. For example, a rocker radius of 150 leaves a 140-wide opening
			// around its centre.
			AllUI.drawMengbanWithHole(g, GameRocker.RockerCircleX-GameRocker.RockerCircleR+80, GameRocker.RockerCircleY-GameRocker.RockerCircleR+80, 
					GameRocker.RockerCircleX+GameRocker.RockerCircleR-80, GameRocker.RockerCircleY+GameRocker.RockerCircleR-80);
			AllUI.drawMengbanWithHole(g, GameRocker.atkCircleX-GameRocker.atkCircleR-10, GameRocker.atkCircleY-GameRocker.atkCircleR-10, 
					GameRocker.atkCircleX+GameRocker.atkCircleR+10, GameRocker.atkCircleY+GameRocker.atkCircleR+10);
			
			AllUI.drawWhite(g, GameRocker.RockerCircleX-GameRocker.RockerCircleR+80, GameRocker.RockerCircleY-GameRocker.RockerCircleR+80, 
					GameRocker.RockerCircleX+GameRocker.RockerCircleR-80, GameRocker.RockerCircleY+GameRocker.RockerCircleR-80);
			AllUI.drawWhite(g, GameRocker.atkCircleX-GameRocker.atkCircleR-10, GameRocker.atkCircleY-GameRocker.atkCircleR-10, 
					GameRocker.atkCircleX+GameRocker.atkCircleR+10, GameRocker.atkCircleY+GameRocker.atkCircleR+10);
			
			drawTip(g, 700, 600);
			break;
		default:
			break;
		}
	}
	
	
}
