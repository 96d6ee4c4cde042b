/*
 * Routes touch press, release and move events to the tutorial step currently saved in
 * savedata[0].teachData, so that during a guided step only the highlighted HUD control responds.
 * Each press handler hit-tests the touch with getPointNum (mode 1) and, when the step expects that
 * control, records its area number in the target screen's pressMenuHUD. The matching release
 * handler hit-tests again (mode 2) and advances the step only if the release lands on the same
 * area that was recorded. Most release paths then reset pressMenuHUD to -1. The PVP placement
 * handlers share drag state (conSta, selSlot, dragShipX/Y) across press, move and release, so they
 * rely on events arriving in that order.
 */
package com.ixrerel.ui;

import com.brivavan.interstellar.net.ClientFunctions;
import com.brivavan.interstellar.net.ClientMessage;
import com.brivavan.interstellar.net.CommonUserClient;
import com.brivavan.interstellar.net.FrontEvent;
import com.brivavan.interstellar.net.Message;
import com.brivavan.interstellar.net.MessageManager;
import com.brivavan.interstellar.ui.list.impl.TaskItem;
import com.ixrerel.main.InterstellarCover;

/**
 * 新手指引虚拟按键
 */
public abstract class UI_TeachPressHUD extends UI_TeachPress {

	// UPDATE TEACH▼
	/**任务指引*/
	public void pressHUDTeach_Mission(float x,float y, int pid) {
		// Only step 222 (mission screen area 9) and step 232 (role-info area 4) record a press.
		// Any other step leaves pressMenuHUD as it was, so the release check further down cannot
		// match.
		switch (savedata[0].teachData.getTeach_mission_step()) {
		case 222:// 提示可进船坞和商店箭头
			if(getPointNum(InterstellarCover.bigmission.curHUDArea,x, y, (byte) 1)==9)
				InterstellarCover.bigmission.pressMenuHUD=9;
			break;
		case 232:// 点击科技2_按钮
			if(getPointNum(InterstellarCover.info_Role.curHUDArea,x, y, (byte) 1)==4)
				InterstellarCover.info_Role.pressMenuHUD=4;
			break;
		default:
			// 非当前教程中
			break;

		}
	}
	/**主线指引*/
	public void pressHUDTeach_Mission2(float x,float y, int pid) {
		// Step 400 records area 3 of the main-line mission screen. releasedHUDTeach_Mission2 acts
		// only when the release falls on that same area.
		switch (savedata[0].teachData.getTeach_mission2_step()) {
		/**点击剧情副本END_点击主线地图*/
		case 400:
			if(getPointNum(InterstellarCover.bigmission2.curHUDArea,x, y, (byte) 1)==3)
				InterstellarCover.bigmission2.pressMenuHUD=3;
			break;
		default:
			// 非当前教程中
			break;

		}
	}
	/**商店指引*/
	public void pressHUDTeach_Shop(float x,float y, int pid) {
		// Step 540 records area 10 of the info screen's first HUD area set. That area is the one
		// releasedHUDTeach_Shop checks before moving to 10540.
		switch (savedata[0].teachData.getTeach_shop_step()) {
		case 540:// 先点击白色箭头，再点击购买引擎
			if(getPointNum(InterstellarCover.info.curHUDArea,x, y, (byte) 1)==10)
				InterstellarCover.info.pressMenuHUD=10;
			break;
		default:
			// 非当前教程中
			break;

		}
	}
	/**黑市指引*/
	public void pressHUDTeach_ShopBlack(float x,float y, int pid) {
	}	
	/**技能指引*/
	public void pressHUDTeach_Skill(float x,float y, int pid) {
	}
	/**船坞指引*/
	public void pressHUDTeach_Dock(float x,float y, int pid) {
		// Unlike the other press handlers, the dock steps record whatever area was hit, including
		// a miss, in pressMenuHUD2. The release handler then requires the release area to equal it
		// and acts only on area 11 (step 1000) or area 0 (step 1060).
		switch (savedata[0].teachData.getTeach_dock_step()) {
		case 1000:// 点击引擎升级
            InterstellarCover.info.pressMenuHUD2 = getPointNum(InterstellarCover.info.curHUDArea2,x, y, (byte) 1);
			break;
		case 1060:// 点击退出
			InterstellarCover.info.pressMenuHUD2 = getPointNum(InterstellarCover.info.curHUDArea2,x, y, (byte) 1);
			break;
		default:
			// 非当前教程中
			break;

		}
	
	}
	// UPDATE PVP▼
	/**PVP选船指引*/
	public void pressHUDTeach_PVPPlace(float x,float y, int pid) {
		switch (savedata[0].teachData.getTeach_PVPPlace_step()) {
		case 1410:// 长按技能
				// Both long-press steps start a slot press only on area 4 and only while conSta is
				// 0, which keeps a second press from restarting an ongoing drag. A press on any
				// other area is discarded by setting pressMenuHUD to -1.
				InterstellarCover.pvp_place.pressMenuHUD= getPointNum(InterstellarCover.pvp_place.curHUDArea,x, y, (byte) 1);
				switch (InterstellarCover.pvp_place.pressMenuHUD) {
				 
				case 4:
					if (InterstellarCover.pvp_place.conSta == 0) {
						InterstellarCover.pvp_place.pressSlotX = x;
						InterstellarCover.pvp_place.pressSlotY = y;
						InterstellarCover.pvp_place.selSlot = InterstellarCover.pvp_place.selSlot(x, y);
						// curSelModuleIndex is set only when the slot under the finger is the
						// tutorial's slot (0 here, 1 at step 1420) and that slot's type is
						// non-negative. The later flagship request at step 1430 depends on this
						// index being 0 or more.
						if(InterstellarCover.pvp_place.selSlot==0){
							if(savedata[0].shipSlotData[InterstellarCover.pvp_place.selSlot].getType()>=0){
								InterstellarCover.pvp_place.curSelModuleIndex=InterstellarCover.pvp_place.selSlot;
							}
						}
						// conSta 1 marks a press in progress. moveHUDTeach_PVPPlace may promote it
						// to 3 (dragging), and releasedHUDTeach_PVPPlace returns it to 0.
						InterstellarCover.pvp_place.setConSta((byte) 1);
					}
					break;
				default:
					InterstellarCover.pvp_place.pressMenuHUD=-1;
					break;
				}
			break;
		// Same flow as step 1410, except that slot 1 is the one that can become curSelModuleIndex.
		case 1420:// 长按模块_快速射击
			InterstellarCover.pvp_place.pressMenuHUD= getPointNum(InterstellarCover.pvp_place.curHUDArea,x, y, (byte) 1);
			switch (InterstellarCover.pvp_place.pressMenuHUD) {
			 
			case 4:
				if (InterstellarCover.pvp_place.conSta == 0) {
					InterstellarCover.pvp_place.pressSlotX = x;
					InterstellarCover.pvp_place.pressSlotY = y;
					InterstellarCover.pvp_place.selSlot = InterstellarCover.pvp_place.selSlot(x, y);
					if(InterstellarCover.pvp_place.selSlot==1){
						if(savedata[0].shipSlotData[InterstellarCover.pvp_place.selSlot].getType()>=0){
							InterstellarCover.pvp_place.curSelModuleIndex=InterstellarCover.pvp_place.selSlot;
						}
					}
					InterstellarCover.pvp_place.setConSta( (byte) 1);
				}
				break;
			default:
				InterstellarCover.pvp_place.pressMenuHUD=-1;
				break;
			}
		break;
			
		default:
			// 非当前教程中
			break;

		}
	}
	/**PVP准备指引*/
	public void pressHUDTeach_PVPPre(float x,float y, int pid) {
		switch (savedata[0].teachData.getTeach_PVPPre_step()) {
		// Step 1620 records area 4 of the PVP prepare screen. releasedHUDTeach_PVPPre moves to
		// 1630 only when the release hits the same area.
		case 1620:// 按下开始对战
			if(getPointNum(InterstellarCover.pvp_prepare.curHUDArea,x, y, (byte) 1)==4)
				InterstellarCover.pvp_prepare.pressMenuHUD=4;
			break;
		default:
			// 非当前教程中
			break;

		}
	}
	/**战斗回放指引*/
	public void pressHUDTeach_CoolPlay(float x,float y, int pid) {
		switch (savedata[0].teachData.getTeach_CoolPlay_step()) {
		case 1810:// 按下开始战斗
			if(getPointNum(InterstellarCover.pvp_play.curHUDArea,x, y, (byte) 1)==1)
				InterstellarCover.pvp_play.pressMenuHUD=1;
			break;
		default:
			// 非当前教程中
			break;

		}
	}
	/**结算指引*/
	public void pressHUDTeach_Finish(float x,float y, int pid) {
		switch (savedata[0].teachData.getTeach_Finish_step()) {
		case 2000:// 升级节点点击确定
			// The step-2000 confirm button is area 1 on either the win or the lose panel.
			// gameStatus chooses which panel is hit-tested and which panel's pressMenuHUD is
			// recorded.
			if(gameStatus==ST_WIN){
				if(getPointNum(InterstellarCover.win.curHUDArea,x, y, (byte) 1)==1)
					InterstellarCover.win.pressMenuHUD=1;
			}else if(gameStatus==ST_LOSE){
				if(getPointNum(InterstellarCover.lose.curHUDArea,x, y, (byte) 1)==1)
					InterstellarCover.lose.pressMenuHUD=1;
			}
			break;
		default:
			// 非当前教程中
			break;

		}
	}
	// UPDATE PVE▼
	/**PVE选船指引*/
	public void pressHUDTeach_PvePlay(float x,float y, int pid) {
	}
	// UPDATE SURE▼
	/**每日任务指引*/
	public void pressHUDTeach_DailyTask(float x,float y, int pid) {
		switch (savedata[0].teachData.getTeach_DailyTask_step()) {
		case 2700:// 选择已完成的任务
			// Step 2700 passes the raw press straight to the daily task list rather than
			// hit-testing HUD areas. The matching pointerReleased call happens in
			// releasedHUDTeach_DailyTask.
			InterstellarCover.dailyTask.taskList.pointerPressed(x, y);
			break;
		default:
			// 非当前教程中
			break;

		}
	}
	/**组装指引*/
	public void pressHUDTeach_Assemble(float x,float y, int pid) {
	}	
	/**PVP战斗指引*/
	public void pressHUDTeach_PVPPlay(float x,float y, int pid) {
	}
	// ▼▼▼▼放 开▼▼▼▼放 开▼▼▼▼放 开▼▼▼▼放 开▼▼▼▼放 开▼▼▼▼放 开▼▼▼▼放 开▼▼▼▼放 开▼▼▼▼放 开▼▼▼▼放 开▼▼▼▼放 开▼▼▼▼放 开▼▼▼▼放 开▼▼▼▼放 开▼▼▼▼放 开▼▼▼▼放 开▼▼▼▼放 开▼▼▼▼放 开▼▼▼▼放 开▼▼▼▼放 开▼▼▼▼放 开
	/**任务指引*/
	public void releasedHUDTeach_Mission(float x,float y, int pid) {
		switch (savedata[0].teachData.getTeach_mission_step()) {
		case 222:// 提示可进船坞和商店箭头
			// For steps 222 and 232 the release must match the recorded press. The if guards only
			// the switch, so pressMenuHUD is cleared whether the release matched or not.
			int pointMission提示可进船坞和商店箭头=getPointNum(InterstellarCover.bigmission.curHUDArea,x, y, (byte) 2);
			if(pointMission提示可进船坞和商店箭头==InterstellarCover.bigmission.pressMenuHUD)
			switch (pointMission提示可进船坞和商店箭头) {
			case 9:// 商店入口
				// The new step value matches none of this method's cases, so later releases fall
				// to the default branch. If the dock tutorial has not begun (step 0), it is
				// started at 1040.
				setMissionStep((short)10222);
				if(savedata[0].teachData.getTeach_dock_step()==0){
					InterstellarCover.teach.setDockStep((short)1040);
				}
				break;
			default:
				// 非当前教程中
				break;

			}
			InterstellarCover.bigmission.pressMenuHUD=-1;
			break;
		case 223:// 提示可领奖
			// Steps 223 and 231 act on the release position alone and do not compare it with a
			// recorded press. Step 231 also moves to step 232 and opens ST_INFO_ROLE, so the next
			// press is tested against info_Role's areas.
			int pointMission提示领奖=getPointNum(InterstellarCover.bigmission.curHUDArea,x, y, (byte) 2);
			switch (pointMission提示领奖) {
			case 10:// 领奖
				setMissionStep((short)10223);
			break;
			default:
				// 非当前教程中
				break;

			}
			InterstellarCover.bigmission.pressMenuHUD=-1;
			break;
		case 231:// 点击科技1_头像
			int pointMission点击科技1_头像=getPointNum(InterstellarCover.bigmission.curHUDArea,x, y, (byte) 2);
			switch (pointMission点击科技1_头像) {
			case 0:// 头像
				setMissionStep((short)232);
				InterstellarCover.setST(ST_INFO_ROLE);
				break;
			default:
				// 非当前教程中
				break;

			}
			InterstellarCover.bigmission.pressMenuHUD=-1;
			break;
		case 232:// 点击科技2_按钮
			int pointMission点击科技2_按钮=getPointNum(InterstellarCover.info_Role.curHUDArea,x, y, (byte) 2);
			if(pointMission点击科技2_按钮==InterstellarCover.info_Role.pressMenuHUD)
			switch (pointMission点击科技2_按钮) {
			case 4:// 按钮
				setMissionStep((short)10232);
				// The else covers only the setST call. When the skill tutorial is still at 0 it is
				// set to 800 and the screen is not changed here; otherwise ST_SKILL is opened
				// directly.
				if(savedata[0].teachData.getTeach_skill_step()==0){
					InterstellarCover.teach.setSkillStep((short)800);
				}else
				InterstellarCover.setST(ST_SKILL);
				break;
			default:
				// 非当前教程中
				break;

			}
			InterstellarCover.info_Role.pressMenuHUD=-1;
			break;
		default:
			// 非当前教程中
			break;

		}
	}
	/**主线指引*/
	public void releasedHUDTeach_Mission2(float x,float y, int pid) {
		switch (savedata[0].teachData.getTeach_mission2_step()) {
		case 400:// 点击剧情副本END_点击主线地图
			int pointMission2=getPointNum(InterstellarCover.bigmission2.curHUDArea,x, y, (byte) 2);
			if(pointMission2==InterstellarCover.bigmission2.pressMenuHUD)
			switch (pointMission2) {
			case 3:// 点击剧情副本END_点击主线地图
				setMission2Step((short)10400);
				// The play mode is set before ST_LOAD is requested, so the loading screen starts
				// under normal mode.
				setPlayMode(PLAYMODE_正常);
				InterstellarCover.setST(ST_LOAD);
				break;
			default:
				// 非当前教程中
				break;

			}
			InterstellarCover.bigmission2.pressMenuHUD=-1;

			break;
		default:
			// 非当前教程中
			break;

		}
	}
	/**商店指引*/
	public void releasedHUDTeach_Shop(float x,float y, int pid) {
		switch (savedata[0].teachData.getTeach_shop_step()) {
		case 540:// 购买引擎1
			int pointSHOP_点击购买引擎1=getPointNum(InterstellarCover.info.curHUDArea,x, y, (byte) 2);
			if(pointSHOP_点击购买引擎1==InterstellarCover.info.pressMenuHUD)
			switch (pointSHOP_点击购买引擎1) {
			case 10:// 适配点击白色箭头SHOP_点击购买引擎1
				setShopStep((short)10540);
				break;

			default:
				// 非当前教程中
				break;

			}
			InterstellarCover.info.pressMenuHUD=-1;
			break;

		default:
			// 非当前教程中
			break;

		}
	}
	/**黑市指引*/
	public void releasedHUDTeach_ShopBlack(float x,float y, int pid) {
	}
	/**技能指引*/
	public void releasedHUDTeach_Skill(float x,float y, int pid) {
	}
	/**船坞指引*/
	public void releasedHUDTeach_Dock(float x,float y, int pid) {
		switch (savedata[0].teachData.getTeach_dock_step()) {
		case 1000://  材料
			int pointDock1=getPointNum(InterstellarCover.info.curHUDArea2,x, y, (byte) 2);
			// Step 1000 reacts only to area 11 and has no default branch. Any other matching area
			// simply clears pressMenuHUD2.
			if(pointDock1==InterstellarCover.info.pressMenuHUD2)
			switch (pointDock1) {
			case 11://引擎升级
				InterstellarCover.info.lvUp两材料(x, y);
				// After the two-material upgrade, dialog 24 is shown and uiTime is reset to 0, so
				// every uiTime >= 10 gate counts again from zero.
				setDialog((byte)24);
				uiTime=0;
				setDockStep((short)1050);
				break;
			}
			InterstellarCover.info.pressMenuHUD2=-1;
			break;
		case 1060:// 返回

			int pointDock2=getPointNum(InterstellarCover.info.curHUDArea2,x, y, (byte) 2);
			if(pointDock2==InterstellarCover.info.pressMenuHUD2)
			switch (pointDock2) {
			case 0:// 返回
				setInfoStatus((byte) -8);
				setDockStep((short)1170);
				break;
			default:
				// 非当前教程中
				break;
			}
			InterstellarCover.info.pressMenuHUD2=-1;
			break;
		default:
			// 非当前教程中
			break;

		}
	}
	// UPDATE PVP▼
	/**PVP选船指引*/
	public void releasedHUDTeach_PVPPlace(float x,float y, int pid) {
		switch (savedata[0].teachData.getTeach_PVPPlace_step()) {
		case 1400:// 提示后摘机
			// Step 1400 advances only once both this class's uiTime and the placement screen's
			// uiTime reach 10, and only while the placement screen is active. It jumps straight to
			// 11440, the same value that step 1440 sets.
			if(uiTime>=10 && gameStatus == ST_PVP_PLACE&&InterstellarCover.pvp_place.uiTime>=10)
			{
				setPVPPlaceStep((short)11440);
			}
				break;
		case 1410:// 长安技能
		case 1420:// 快速射击模块长按
			// Both long-press steps finish the drag through releasedCon and then clear the
			// selection. The drag position is parked at -1.0E8f, and conSta returns to 0 so the
			// next press can start a new drag.
			InterstellarCover.pvp_place.releasedCon(x, y);
			InterstellarCover.pvp_place.selSlot=-1;
			InterstellarCover.pvp_place.selGridShipSlot=-1;
			InterstellarCover.pvp_place.dragShipX = -1.0E8f;
			InterstellarCover.pvp_place.dragShipY = -1.0E8f;
			InterstellarCover.pvp_place.setConSta((byte) 0);
			break;
		case 1430:// 飞船界面_点击起飞
			int pointPVPPLACE=getPointNum(InterstellarCover.pvp_place.curHUDArea,x, y, (byte) 2);
			// A release on area 5 sends request 10010079 with the session id and
			// curSelModuleIndex, but only when a module was chosen during step 1410 or 1420. A
			// successful reply is handed to ClientFunctions.setFlagShipSuccess and a failure is
			// ignored. The step is not advanced in this method.
			if(pointPVPPLACE==5&&InterstellarCover.pvp_place.curSelModuleIndex>=0){
				ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE,
						10010079, new Object[]{
						sessionView.getSessionId(),
						 InterstellarCover.pvp_place.curSelModuleIndex}, new FrontEvent() {
					@Override
					public void handlerSucess(Object[] args, Message message) {
						ClientFunctions.setFlagShipSuccess(args, message);
					}

					@Override
					public void handlerFail(Object[] args, Message message) {}
				});
				MessageManager.putClientMessage(cm);
			}
			
			
			break;
		case 1440:// 点击准备起飞
			setPVPPlaceStep((short)11440);
			break;
		default:
			// 非当前教程中
			break;

		}
	}
	/**PVP准备指引*/
	public void releasedHUDTeach_PVPPre(float x,float y, int pid) {
		switch (savedata[0].teachData.getTeach_PVPPre_step()) {
		case 1600:// 提示进入pvp准备后生成自己的飞船
			// Steps 1600 and 1610 accept a release anywhere, but only after uiTime reaches 10.
			// Step 1630 advances on any release without a time check.
			if (uiTime >= 10) {
				setPVPPreStep((short)11600);
			}
			break;
		case 1610:// 提示引导滑动引导屏幕
			if (uiTime >= 10) {
				setPVPPreStep((short)1620);
			}
			break;
		case 1620:// 按下开始对战
			int pointPVPPRE=getPointNum(InterstellarCover.pvp_prepare.curHUDArea,x, y, (byte) 2);
			if(InterstellarCover.pvp_prepare.pressMenuHUD==pointPVPPRE)
			switch (pointPVPPRE) {
			case 4:// pvp准备界面_点击开始对战
				setPVPPreStep((short)1630);
				break;

			default:
				// 非当前教程中
				break;

			}
			InterstellarCover.pvp_prepare.pressMenuHUD=-1;
			break;
		case 1630://提示双方飞船已进入
			setPVPPreStep((short)11630);
			break;
		default:
			// 非当前教程中
			break;

		}
	}
	/**战斗回放指引*/
	public void releasedHUDTeach_CoolPlay(float x,float y, int pid) {
		switch (savedata[0].teachData.getTeach_CoolPlay_step()) {
		case 1803:// 提示点击开始战斗
			if (uiTime >= 10) {
				setCoolPlayStep((short)1810);
			}
			break;
		case 1810://  按下开始战斗
			// At step 1810 the release only clears the press recorded by pressHUDTeach_CoolPlay.
			// Nothing in this method moves past 1810.
			InterstellarCover.pvp_play.pressMenuHUD=-1;

			break;
		case 1820://  提示回放战斗
			if (uiTime >= 10) {
				setCoolPlayStep((short)11840);
			}
			break;
		default:
			// 非当前教程中
			break;

		}
	}
	/**结算指引*/
	public void releasedHUDTeach_Finish(float x,float y, int pid) {
		switch (savedata[0].teachData.getTeach_Finish_step()) {
		case 2000://  升级节点点击确定
			if(gameStatus==ST_WIN){
				if(getPointNum(InterstellarCover.win.curHUDArea,x, y, (byte) 2)==1)
				{
					InterstellarCover.setST(ST_BIGMISSION);
					setFinishStep((short)12000);
				}
				InterstellarCover.win.pressMenuHUD=-1;
			}else if(gameStatus==ST_LOSE){
				if(getPointNum(InterstellarCover.lose.curHUDArea,x, y, (byte) 2)==1)
				{
					InterstellarCover.setST(ST_BIGMISSION);
					setFinishStep((short)12000);
				}
				InterstellarCover.lose.pressMenuHUD=-1;
			}
			break;
		default:
			// 非当前教程中
			break;

		}
	}
	// UPDATE PVE▼
	/**PVE选船指引*/
	public void releasedHUDTeach_PvePlay(float x,float y, int pid) {
		switch (savedata[0].teachData.getTeach_PvePlay_step()) {
		case 2900:
			// Once step 2900 is finished, the PvE stop flag is cleared so play resumes.
			if (uiTime >= 10) {
				setPvePlayStep((short)12900);
				// 结束指引后恢复PVE战斗
				UI_Play.setPvEStop(false);
			}
			break;
		default:
			// 非当前教程中
			break;

		}
	}
	/**PVP战斗指引*/
	public void releasedHUDTeach_PVPPlay(float x,float y, int pid) {
		switch (savedata[0].teachData.getTeach_PVPPlay_step()) {
		case 2450:// 提示点击自动战斗
			// Releasing on area 0 advances the step and turns on automatic fire. Unlike most
			// release handlers, no recorded press is required.
			if(getPointNum(InterstellarCover.pvp_play.curHUDArea,x, y, (byte) 2)==0)
			{
				setPVPPlayStep((short)2460);
				UI_PVP_Play.isAutoFire = true;
			}
			break;
		case 2470:// 提示点击取消自动战斗
			if (uiTime >= 10) {
				setPVPPlayStep((short)12470);
			}
			break;
		default:
			// 非当前教程中
			break;

		}
	}
	/**每日任务指引*/
	public void releasedHUDTeach_DailyTask(float x,float y, int pid) {
		switch (savedata[0].teachData.getTeach_DailyTask_step()) {
		case 2700:// 选择已完成的任务
			InterstellarCover.dailyTask.taskList.pointerReleased(x, y, 4);

			break;
		default:
			// 非当前教程中
			break;

		}
		// These press records are cleared after every release, whatever the current step, so a
		// stale task index or button cannot carry over.
		TaskItem.pressTaskIndex=-1;
		InterstellarCover.dailyTask.pressMenuHUD=-1;
		InterstellarCover.dailyTask.getBtnIndex=-1;
	}
	/**组装指引*/
	public void releasedHUDTeach_Assemble(float x,float y, int pid) {
		switch (savedata[0].teachData.getTeach_Assemble_step()) {
		case 2200:// 提示可以点击头像组装舰体
			// Each assemble step moves on with a release anywhere, as long as uiTime has reached
			// 10, going 2200 to 2210 and then 2210 to 12210.
			if (uiTime >= 10) {
				setAssembleStep((short)2210);
			}
			break;
		case 2210:// 提示可以点击引擎组装引擎
			if (uiTime >= 10) {
				setAssembleStep((short)12210);
			}
			break;
		default:
			// 非当前教程中
			break;

		}
	}	
	// ▲▲▲▲放 开▲▲▲▲放 开▲▲▲▲放 开▲▲▲▲放 开▲▲▲▲放 开▲▲▲▲放 开▲▲▲▲放 开▲▲▲▲放 开▲▲▲▲放 开▲▲▲▲放 开▲▲▲▲放 开▲▲▲▲放 开▲▲▲▲放 开▲▲▲▲放 开▲▲▲▲放 开▲▲▲▲放 开▲▲▲▲放 开▲▲▲▲放 开▲▲▲▲放 开▲▲▲▲放 开

	/**移动指引*/
	public void moveHUDTeach_PVPPlace(float x,float y, int pid) {
		switch (savedata[0].teachData.getTeach_PVPPlace_step()) {
		case 1410:// 长按矩阵技能
			// While conSta is 1, a drag becomes a ship drag (conSta 3) only when dragHOrV returns
			// 1, the pressed slot is this step's slot, that slot's type is non-negative and the
			// slot is not yet equipped. In state 3, every move updates dragShipX and dragShipY,
			// which releasedCon receives on release.
			switch (InterstellarCover.pvp_place.conSta) {
			case 1:
				if(InterstellarCover.pvp_place.dragHOrV(x, y)==1 &&
						InterstellarCover.pvp_place.selSlot==0&&
						savedata[0].shipSlotData[InterstellarCover.pvp_place.selSlot].getType()>=0&&!InterstellarCover.pvp_place.isEquiped(InterstellarCover.pvp_place.selSlot)
						){
					InterstellarCover.pvp_place.setConSta((byte) 3);
				}
				break;
			case 3:
				InterstellarCover.pvp_place.dragShipX = x;
				InterstellarCover.pvp_place.dragShipY = y;
				break;
			default:
				break;

			}
			break;
		case 1420:// 快速射击
			// This is the same state machine as step 1410, but only slot 1 can start a drag.
			switch (InterstellarCover.pvp_place.conSta) {
			case 1:
				if(InterstellarCover.pvp_place.dragHOrV(x, y)==1 &&
						InterstellarCover.pvp_place.selSlot==1&&
						savedata[0].shipSlotData[InterstellarCover.pvp_place.selSlot].getType()>=0&&!InterstellarCover.pvp_place.isEquiped(InterstellarCover.pvp_place.selSlot)
						){
					InterstellarCover.pvp_place.setConSta((byte) 3);
				}
				break;
			case 3:
				InterstellarCover.pvp_place.dragShipX = x;
				InterstellarCover.pvp_place.dragShipY = y;
				break;
			default:
				break;

			}
			break;
		default:
			// 非当前教程中
			break;

		}
	}
}
