/*
 * Runs a step-by-step tutorial. Each set…Step method does nothing when the requested step equals
 * the one stored in savedata[0].teachData. Otherwise some steps send a ClientMessage with the
 * session id and the new step, and the success callback reads the stored step back to pick a
 * tutorial text. Other steps are stored locally through UserBiz with no server call. The chosen
 * curTextIndex selects a TeachText_Def entry, and initAreaIndex turns it into touch areas of the
 * UI_Teach HUD sprite. initGragArrowXY places a drag hint arrow, and the CoolPlay methods fill two
 * save slots with fixed fleets for a scripted battle.
 */
package com.ixrerel.ui;

import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.interstellar.net.ClientFunctions;
import com.brivavan.interstellar.net.ClientMessage;
import com.brivavan.interstellar.net.CommonUserClient;
import com.brivavan.interstellar.net.FrontEvent;
import com.brivavan.interstellar.net.Message;
import com.brivavan.interstellar.net.MessageManager;
import com.brivavan.user.interstellar.biz.UserBiz;
import com.brivavan.user.interstellar.data.SaveData;
import com.brivavan.user.interstellar.def.TeachText_Def;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.role.AllRole;
import com.ixrerel.role.ShowCardDock;
import com.ixrerel.role.ship.AllShip;

import java.util.ArrayList;

/**
 * Holds the tutorial state that all step setters share. curTextIndex and curTextAreaIndex are
 * rewritten on each step change, and initAreaIndex reads them after every change.
 */
public abstract class UI_TeachAbstract extends AllUI {

	/**
	 * Start and end of the drag hint arrow, written by initGragArrowXY. They are fixed screen
	 * numbers for dock and PVP-place steps, and HUD points converted from world positions for
	 * PVP-play step 2430.
	 */
	public float startX, startY;
	public float endX, endY;
	
	/**
	 * Current arrow tip; initGragArrowXY resets it to the start point each time it runs.
	 */
	public float dragArrowX, dragArrowY;
	
	/**
	 * Index into TeachText_Def.datas, where -1 means no text. initAreaIndex does nothing while it
	 * is negative.
	 */
	public int curTextIndex = -1;
	/**
	 * The Type of the current text entry, used by initAreaIndex as the frame id in the HUD sprite.
	 */
	public int curTextAreaIndex = -1;
	
	public final int minPressWaitTime = 10;
	public final int minDrawWaitTime = 15;
	
	/**
	 * Three independent switches run in order: dock, PVP place, PVP play. If more than one track
	 * sits on a matching step, the later switch overwrites the earlier values. If none matches,
	 * start and end keep their previous values and the tip still snaps back to the old start.
	 */
	public void initGragArrowXY() {
		switch (savedata[0].teachData.getTeach_dock_step()) {
		case 1010:
			// Start is the centre of dock area 15, lifted 10 pixels; the end is the fixed point
			// (600, 300).
			startX = InterstellarCover.dock.curArea[15].centerX();
			startY = InterstellarCover.dock.curArea[15].centerY() - 10;
			endX = 600;
			endY = 300;
			break;
		case 1110:
			// Searches for the first shown card of type 1010 whose count for savedata[0] is
			// positive. If none is found, start and end stay unchanged.
			for (int i = 0; i < showCardDocks.size(); i++) {
				ShowCardDock scd = showCardDocks.get(i);
				if (scd.stoCard.getType() == 1010) {
					if (scd.stoCard.getShowCardNum(savedata[0]) > 0) {
						startX = scd.getX();
						startY = scd.getY();
						endX = 1100;
						endY = 300;
						// This break only leaves the for loop; the switch is left by the break
						// after the loop.
						break;
					}
				}
			}
			break;
		default:
			break;
		}
		
		// Steps 1410 and 1420 start 100 pixels apart vertically (y 160 and 260) and share the end
		// point (600, 350).
		switch (savedata[0].teachData.getTeach_PVPPlace_step()) {
		case 1410:
			startX = 1080;
			startY = 160;
			endX = 600;
			endY = 350;
			break;
		case 1420:
			startX = 1080;
			startY = 260;
			endX = 600;
			endY = 350;
			break;
		default:
			break;
		}
		
		switch (savedata[0].teachData.getTeach_PVPPlay_step()) {
		case 2430:
			
			// One counter serves both loops below; each loop resets it to 0.
			int i = 0;
			// arrow starts at the first own ship whose main cannon can attack
			ArrayList<AllShip> ships = AllRole.getShips(1);
			for (i = 0; i < ships.size(); i++) {
				AllShip ship = ships.get(i);
				// Only a camp-1 ship whose first cannon exists and reports it can start attacking
				// qualifies. With no such ship, the start keeps its previous value.
				if (ship.camp == 1 && ship.cannons[0] != null && ship.cannons[0].isCannonCanStartAtk2()) {
					// World position converted to HUD coordinates; the same conversion runs again
					// for y.
					startX = StageApplicationAdapter.instance.convertPt2HUD(ship.x, ship.y).x;
					startY = StageApplicationAdapter.instance.convertPt2HUD(ship.x, ship.y).y;
					break;
				}
			}
			// arrow ends at the guard range edge of the first enemy ship
			ships = AllRole.getShips(3);
			// The body breaks on its first pass, so only ships.get(0) sets the end, and an empty
			// list leaves it unchanged. Example: a ship at x 500 with guardR 120 gives the world
			// point (620, y) before conversion.
			for (i = 0; i < ships.size(); i++) {
				AllShip ship = ships.get(i);
					endX = StageApplicationAdapter.instance.convertPt2HUD(ship.x + ship.guardR, ship.y).x;
					endY = StageApplicationAdapter.instance.convertPt2HUD(ship.x + ship.guardR, ship.y).y;
					break;
			}
			break;
		default:
			break;
		}
		
		
		// The tip starts at the start point so the hint animates from there.
		dragArrowX = startX;
		dragArrowY = startY;
	}
	
	/**
	 * Writes a ship type, flag, main gun and up to four weapon runs into slot slotID of sd. The
	 * weapons array is filled in consecutive runs: the first num1 entries get weaponType1, the
	 * next num2 get weaponType2, and so on. Example: num1 2, num2 2 gives indices 0-1 the first
	 * type and 2-3 the second. A weapon type of 0 or less leaves its run untouched instead of
	 * clearing it. Entries past the total of all counts, or counts beyond the array length, are
	 * ignored.
	 */
	public void CoolPlayShipEquip(SaveData sd, int slotID, int spriteType, int mainGunType, int weaponType1, int num1, int weaponType2, int num2, int weaponType3, int num3, int weaponType4, int num4, boolean ISFLAG) {
		
		// The grid's slot type and the ship slot's type are kept equal.
		sd.gridData.slotType[slotID] = spriteType;
		sd.shipSlotData[slotID].type = spriteType;
		sd.shipSlotData[slotID].isFlag = ISFLAG;
		sd.shipSlotData[slotID].cannons[0] = mainGunType;
		
		// Bounded by the weapons array length, so large counts cannot index past its end.
		for (int i = 0; i < sd.shipSlotData[slotID].weapons.length; i++) {
			if (i < num1) {
				if (weaponType1 > 0) {
					sd.shipSlotData[slotID].weapons[i] = weaponType1;
				}
			} else if (i >= num1 && i < (num1 + num2)) {
				if (weaponType2 > 0) {
					sd.shipSlotData[slotID].weapons[i] = weaponType2;
				}
			} else if (i >= (num1 + num2) && i < (num1 + num2 + num3)) {
				if (weaponType3 > 0) {
					sd.shipSlotData[slotID].weapons[i] = weaponType3;
				}
			} else if (i >= (num1 + num2 + num3) && i < (num1 + num2 + num3 + num4)) {
				if (weaponType4 > 0) {
					sd.shipSlotData[slotID].weapons[i] = weaponType4;
				}
			}
		}
	}
	
	/**
	 * Resets only type and isFlag on every slot of savedata[0], so weapons and cannons of the
	 * cleared slots keep their values. It then installs the CoolPlaySpriteGrid layout and equips
	 * slots 0, 4, 6, 2 and 5, with slot 6 as the flag ship. Example for slot 4: weapons 0-4 get
	 * 9220, 5-8 get 9500 and 9-10 get 9030, if the array is that long.
	 */
	public void initCoolPlaySprite() {
		for (int i = 0; i < savedata[0].shipSlotData.length; i++) {
			savedata[0].shipSlotData[i].type = -1;
			savedata[0].shipSlotData[i].isFlag = false;
		}
		savedata[0].gridData.allGrids = CoolPlaySpriteGrid;
		CoolPlayShipEquip(savedata[0], 0, 1000, 8020, 9100, 2, 9200, 2, -1, 0, -1, 0, false);
		CoolPlayShipEquip(savedata[0], 4, 1090, 8050, 9220, 5, 9500, 4, 9030, 2, -1, 0, false);
		CoolPlayShipEquip(savedata[0], 6, 1120, 8030, 9530, 8, 9270, 4, 4020, 3, -1, 0, true);
		CoolPlayShipEquip(savedata[0], 2, 1040, 8040, 9150, 4, 9210, 2, 9030, 2, -1, 0, false);
		CoolPlayShipEquip(savedata[0], 5, 1100, 8010, 9150, 4, 9500, 4, 9330, 1, -1, 0, false);
	}
	/**
	 * Points selNetEnemyIndex at savedata[1], making it the opponent. It copies the rank from
	 * fightInfo into the player's data, then clears the opponent's slots and sets its nickname
	 * from curLan and avatar 11. It equips slots 5, 6, 8, 7 and 4, with slot 8 flagged; slots 5
	 * and 4 get identical loadouts, as do slots 6 and 7.
	 */
	public void initCoolPlayEnemy() {
		savedata[0].userData.pvpRank = fightInfo.myPvpRank;
		selNetEnemyIndex = 1;
		for (int i = 0; i < savedata[selNetEnemyIndex].shipSlotData.length; i++) {
			savedata[selNetEnemyIndex].shipSlotData[i].type = -1;
			savedata[selNetEnemyIndex].shipSlotData[i].isFlag = false;
		}
		savedata[selNetEnemyIndex].gridData.allGrids = CoolPlaySpriteEnemy;
		savedata[selNetEnemyIndex].userData.commonUser.user_nick = curLan.mysteryMan;
		savedata[selNetEnemyIndex].userData.commonUser.user_avatar = 11;
		CoolPlayShipEquip(savedata[selNetEnemyIndex], 5, 1110, 8050, 9310, 4, 9530, 4, 9270, 4, -1, 0, false);
		CoolPlayShipEquip(savedata[selNetEnemyIndex], 6, 1080, 8040, 9330, 4, 9500, 4, 9150, 4, -1, 0, false);
		CoolPlayShipEquip(savedata[selNetEnemyIndex], 8, 1170, 8070, 9560, 8, 9360, 8, 4040, 4, -1, 0, true);
		CoolPlayShipEquip(savedata[selNetEnemyIndex], 7, 1080, 8080, 9330, 4, 9500, 4, 9150, 4, -1, 0, false);
		CoolPlayShipEquip(savedata[selNetEnemyIndex], 4, 1110, 8050, 9310, 4, 9530, 4, 9270, 4, -1, 0, false);
	}
	
	
	/** Pairs of {teach step, teach text index}. */
	public int[][] duiyingIndex =
		{
			{1040, 6},
			{1010, 3},
			{1030, 4},
			{1170, 5},
			{1100, 33},
			
			{1110, 33},
			{1112, 30},
			{1130, 3},
			{1140, 31},
			{1150, 7},
			
			{500, 8},
			{410, 24},
			{600, 9},
			
			{620, 10},
			{800, 11},
			{810, 12},
			
			{830, 13},
			{1400, 15},
			{1430, 16},
			
			{1440, 17},
			{1803, 21},
			{1820, 1},
			{2403, 34},
			{2410, 35},
			
			{2430, 36},
			{2450, 37},
			{2470, 38},
			
			{2700, 40},
			{2900, 0},

		};
	/**
	 * Linear search of duiyingIndex that returns the text index of the first pair whose step
	 * matches, or -1. Example: 1110 gives 33, 1100 also gives 33, and 520 gives -1. Steps from
	 * every tutorial track share this one table, so a step value must not be reused across tracks
	 * with a different text.
	 */
	public int getCurTextIndex(int teachStep) {
		for (int j = 0; j < duiyingIndex.length; j++) {
			if (teachStep == duiyingIndex[j][0]) {
				return duiyingIndex[j][1];
			}
		}
		return -1;
	}
	
	/**
	 * The body is empty, so calling it has no effect.
	 */
	public void ________各种教学步骤跳转() {
		
	}
	/**
	 * Mission track. The request carries code 10010095, and the success callback chooses the text
	 * from the stored step with its own switch rather than from duiyingIndex. Steps not listed end
	 * with no text.
	 */
	public void setMissionStep(short nextMissionStep) {
		if (savedata[0].teachData.getTeach_mission_step() != nextMissionStep) {
			if(curImgHUD == null){
				// The HUD sprite is loaded once, on first need, before any path can reach
				// initAreaIndex, which dereferences it.
				curImgHUD = new Playerr(Sys.spriteRoot + "UI_Teach", true, true, false);
			}
			// handlerFail is empty, so on failure nothing local changes and no text is chosen.
			ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10010095, new Object[]{sessionView.getSessionId(), nextMissionStep}, new FrontEvent() {
				@Override
				public void handlerSucess(Object[] agls, Message message) {
					// Cleared first so that any step missing from the switch shows no text.
					curTextIndex = -1;
					switch (savedata[0].teachData.getTeach_mission_step()) {
					case 200:
						// Steps 200 and 210 both centre the big mission view on star 0; only 200
						// shows a text.
						InterstellarCover.bigmission.setStarCenter(0);
						curTextIndex = 2;
						break;
					case 210:
						InterstellarCover.bigmission.setStarCenter(0);
						curTextIndex = -1;
						break;
					case 220:
						curTextIndex = 22;
						break;
					case 222:
						curTextIndex = -1;
						break;
					case 223:
						curTextIndex = 39;
						break;
					case 230:
						curTextIndex = 23;
						break;
					case 250:
						curTextIndex = 14;
						break;
					case 270:
						curTextIndex = 26;
						break;
					case 280:
						curTextIndex = 27;
						break;
					case 10222:
						curTextIndex = -1;
						break;
					case 10223:
						curTextIndex = -1;
						// The last mission step moves the player to the daily tasks screen.
						InterstellarCover.setST(ST_DAILYTASKS);
						break;
					}
					// With curTextIndex at -1, this leaves curHUDArea as it was.
					initAreaIndex();
				}
				@Override
				public void handlerFail(Object[] agls, Message message) {
				}
			});
			MessageManager.putClientMessage(cm);
		}
	}

	/**
	 * Second mission track, using request code 10090017. Steps 400 and 410 both open the second
	 * big mission screen, and only 410 shows a text (24).
	 */
	public void setMission2Step(short nextMission2Step) {
		if (savedata[0].teachData.getTeach_mission2_step() != nextMission2Step) {
			if(curImgHUD == null){
				curImgHUD = new Playerr(Sys.spriteRoot + "UI_Teach", true, true, false);
			}
			ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10090017, new Object[]{sessionView.getSessionId(), nextMission2Step}, new FrontEvent() {
				@Override
				public void handlerSucess(Object[] agls, Message message) {
					curTextIndex = -1;
					switch (savedata[0].teachData.getTeach_mission2_step()) {
					case 400:
						curTextIndex = -1;
						InterstellarCover.setST(ST_BIGMISSION2);
						break;
					case 410:
						curTextIndex = 24;
						InterstellarCover.setST(ST_BIGMISSION2);
						break;
					}
					
					initAreaIndex();
				}
				@Override
				public void handlerFail(Object[] agls, Message message) {}
			});
			MessageManager.putClientMessage(cm);
		}
	}
	
	/**
	 * Shop track with three paths. Step 500 asks the server, then opens the shop. Step 10540 asks
	 * the server, then acts on the step held before the call. Any other step is stored locally,
	 * with its text looked up from nextShopStep.
	 */
	public void setShopStep(short nextShopStep) {
		if (savedata[0].teachData.getTeach_shop_step() != nextShopStep) {
			if(curImgHUD == null){
				curImgHUD = new Playerr(Sys.spriteRoot + "UI_Teach", true, true, false);
			}
			// Cleared synchronously, so no text shows while a reply is pending.
			curTextIndex = -1;
			switch (nextShopStep) {
			case 500:
				ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10010091, new Object[]{sessionView.getSessionId(), nextShopStep}, new FrontEvent() {
					@Override
					public void handlerSucess(Object[] agls, Message message) {
						InterstellarCover.setST(ST_SHOP);
						curTextIndex = getCurTextIndex(savedata[0].teachData.getTeach_shop_step());
						initAreaIndex();
					}
					@Override
					public void handlerFail(Object[] agls, Message message) {
					}
				});
				MessageManager.putClientMessage(cm);
				break;
			case 10540:
				// Captured at send time so the callback knows which step the exit was requested
				// from, even if the stored step changes before the reply.
				final short lastTeachStep = savedata[0].teachData.getTeach_shop_step();
				ClientMessage lastStepCm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10010091, new Object[]{sessionView.getSessionId(), nextShopStep}, new FrontEvent() {
					@Override
					public void handlerSucess(Object[] agls, Message message) {
						if(lastTeachStep == 500){
							// Leaving from step 500 stores 520 locally, with no further server
							// call.
							UserBiz.setShopTeachStep(savedata[0], (short)520);
						}else if(lastTeachStep == 540){
								//10100001
								ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10100001, new Object[]{sessionView.getSessionId(), EQUIPTYPE[selID]}, new FrontEvent() {
									@Override
									public void handlerSucess(Object[] agls, Message message) {
										ClientFunctions.buyItemWithCoinsSuccess(agls, message);
									}
									@Override
									public void handlerFail(Object[] agls, Message message) {
									}
								});
								MessageManager.putClientMessage(cm);
						}
						// Runs after the possible local change to 520, which has no pair in
						// duiyingIndex and so gives -1. The buy reply arrives later and does not
						// affect this lookup.
						curTextIndex = getCurTextIndex(savedata[0].teachData.getTeach_shop_step());
						initAreaIndex();
					}
					@Override
					public void handlerFail(Object[] agls, Message message) {
					}
				});
				MessageManager.putClientMessage(lastStepCm);
				break;
			default:
				// The text is looked up from the requested step before it is stored; both come
				// from the same value, so the order does not change the result.
				curTextIndex = getCurTextIndex(nextShopStep);
				UserBiz.setShopTeachStep(savedata[0], nextShopStep);
				initAreaIndex();
				break;
			}
		}
	}
	/**
	 * Black shop track, the same pattern as the shop with code 10010139. Entry step 600 maps to
	 * text 9, and the exit step 10620 from step 600 stores 610, which has no text.
	 */
	public void setShopBlackStep(short nextShopBlackStep) {
		if (savedata[0].teachData.getTeach_shopBlack_step() != nextShopBlackStep) {
			if(curImgHUD == null){
				curImgHUD = new Playerr(Sys.spriteRoot + "UI_Teach", true, true, false);
			}
			curTextIndex = -1;
			switch (nextShopBlackStep) {
			case 600:
				ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10010139, new Object[]{sessionView.getSessionId(), nextShopBlackStep}, new FrontEvent() {
					@Override
					public void handlerSucess(Object[] agls, Message message) {
						InterstellarCover.setST(ST_SHOPBLACK);
						curTextIndex = getCurTextIndex(savedata[0].teachData.getTeach_shopBlack_step());
						initAreaIndex();
					}
					@Override
					public void handlerFail(Object[] agls, Message message) {
					}
				});
				MessageManager.putClientMessage(cm);
				break;
			case 10620:
				final short lastTeachStep = savedata[0].teachData.getTeach_shopBlack_step();
				ClientMessage lastStepCm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10010139, new Object[]{sessionView.getSessionId(), nextShopBlackStep}, new FrontEvent() {
					@Override
					public void handlerSucess(Object[] agls, Message message) {
						if(lastTeachStep == 600){
							UserBiz.setShopBlackTeachStep(savedata[0], (short)610);
						}
						curTextIndex = getCurTextIndex(savedata[0].teachData.getTeach_shopBlack_step());
						initAreaIndex();
					}
					@Override
					public void handlerFail(Object[] agls, Message message) {
					}
				});
				MessageManager.putClientMessage(lastStepCm);
				break;
			default:
				curTextIndex = getCurTextIndex(nextShopBlackStep);
				UserBiz.setShopBlackTeachStep(savedata[0], nextShopBlackStep);
				initAreaIndex();
				break;
			}
		}
	}
	/**
	 * Skill track with code 10010093. Step 800 opens the skill screen (text 11), and the exit step
	 * 10830 from 800 stores 810, which shows text 12.
	 */
	public void setSkillStep(short nextSkillStep) {
		if (savedata[0].teachData.getTeach_skill_step() != nextSkillStep) {
			if(curImgHUD == null){
				curImgHUD = new Playerr(Sys.spriteRoot + "UI_Teach", true, true, false);
			}
			curTextIndex = -1;
			switch (nextSkillStep) {
			case 800:
				ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10010093, new Object[]{sessionView.getSessionId(), nextSkillStep}, new FrontEvent() {
					@Override
					public void handlerSucess(Object[] agls, Message message) {
						InterstellarCover.setST(ST_SKILL);
						curTextIndex = getCurTextIndex(savedata[0].teachData.getTeach_skill_step());
						initAreaIndex();
					}
					@Override
					public void handlerFail(Object[] agls, Message message) {
					}
				});
				MessageManager.putClientMessage(cm);
				break;
			case 10830:
				final short lastTeachStep = savedata[0].teachData.getTeach_skill_step();
				ClientMessage lastStepCm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10010093, new Object[]{sessionView.getSessionId(), nextSkillStep}, new FrontEvent() {
					@Override
					public void handlerSucess(Object[] agls, Message message) {
						if(lastTeachStep == 800){
							UserBiz.setSkillTeachStep(savedata[0], (short)810);
						}
						curTextIndex = getCurTextIndex(savedata[0].teachData.getTeach_skill_step());
						initAreaIndex();
					}
					@Override
					public void handlerFail(Object[] agls, Message message) {
					}
				});
				MessageManager.putClientMessage(lastStepCm);
				break;
			default:
				curTextIndex = getCurTextIndex(nextSkillStep);
				UserBiz.setSkillTeachStep(savedata[0], nextSkillStep);
				initAreaIndex();
				break;
			}
		}
	}
	
	/**
	 * Dock track with code 10010097. Step 1040 opens the dock (text 6), and the exit step 11170
	 * from 1040 stores 1100 (text 33).
	 */
	public void setDockStep(short nextDockStep) {
		if (savedata[0].teachData.getTeach_dock_step() != nextDockStep) {
			if(curImgHUD == null){
				curImgHUD = new Playerr(Sys.spriteRoot + "UI_Teach", true, true, false);
			}
			curTextIndex = -1;
			switch (nextDockStep) {
			case 1040:
				ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10010097, new Object[]{sessionView.getSessionId(), nextDockStep}, new FrontEvent() {
					@Override
					public void handlerSucess(Object[] agls, Message message) {
						InterstellarCover.setST(ST_DOCK);
						curTextIndex = getCurTextIndex(savedata[0].teachData.getTeach_dock_step());
						initAreaIndex();
					}
					@Override
					public void handlerFail(Object[] agls, Message message) {
					}
				});
				MessageManager.putClientMessage(cm);
				break;
			case 11170:
				final short lastTeachStep = savedata[0].teachData.getTeach_dock_step();
				ClientMessage lastStepCm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10010097, new Object[]{sessionView.getSessionId(), nextDockStep}, new FrontEvent() {
					@Override
					public void handlerSucess(Object[] agls, Message message) {
						if(lastTeachStep == 1040){
							UserBiz.setDockTeachStep(savedata[0], (short)1100);
						}
						curTextIndex = getCurTextIndex(savedata[0].teachData.getTeach_dock_step());
						initAreaIndex();
					}
					@Override
					public void handlerFail(Object[] agls, Message message) {
					}
				});
				MessageManager.putClientMessage(lastStepCm);
				break;
			default:
				curTextIndex = getCurTextIndex(nextDockStep);
				UserBiz.setDockTeachStep(savedata[0], nextDockStep);
				initAreaIndex();
				// Runs after the step is stored, because initGragArrowXY reads the stored dock
				// step. Example: 1010 gives text 3 and an arrow from dock area 15 to (600, 300).
				initGragArrowXY();
				break;
			}
		}
	}
	
	/**
	 * PVP placement track with code 10010099. Step 1400 opens the placement screen (text 15). The
	 * exit step 11440 from 1400 stores 1410 and positions the arrow; the default path stores the
	 * step without recomputing the arrow.
	 */
	public void setPVPPlaceStep(short nextPVPPlaceStep) {
		if (savedata[0].teachData.getTeach_PVPPlace_step() != nextPVPPlaceStep) {
			if(curImgHUD == null){
				curImgHUD = new Playerr(Sys.spriteRoot + "UI_Teach", true, true, false);
			}
			curTextIndex = -1;
			switch (nextPVPPlaceStep) {
			case 1400:
				ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10010099, new Object[]{sessionView.getSessionId(), nextPVPPlaceStep}, new FrontEvent() {
					@Override
					public void handlerSucess(Object[] agls, Message message) {
						InterstellarCover.setST(ST_PVP_PLACE);
						curTextIndex = getCurTextIndex(savedata[0].teachData.getTeach_PVPPlace_step());
						initAreaIndex();
					}
					@Override
					public void handlerFail(Object[] agls, Message message) {
					}
				});
				MessageManager.putClientMessage(cm);
				break;
			case 11440:
				final short lastTeachStep = savedata[0].teachData.getTeach_PVPPlace_step();
				ClientMessage lastStepCm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10010099, new Object[]{sessionView.getSessionId(), nextPVPPlaceStep}, new FrontEvent() {
					@Override
					public void handlerSucess(Object[] agls, Message message) {
						if(lastTeachStep == 1400){
							UserBiz.setPVPPlaceTeachStep(savedata[0], (short)1410);
							// Called after 1410 is stored, so the placement switch picks the start
							// (1080, 160) and end (600, 350).
							InterstellarCover.teach.initGragArrowXY();
							InterstellarCover.teach.dragArrowX = InterstellarCover.teach.startX;
							InterstellarCover.teach.dragArrowY = InterstellarCover.teach.startY;
						}
						curTextIndex = getCurTextIndex(savedata[0].teachData.getTeach_PVPPlace_step());
						initAreaIndex();
					}
					@Override
					public void handlerFail(Object[] agls, Message message) {
					}
				});
				MessageManager.putClientMessage(lastStepCm);
				break;
			default:
				curTextIndex = getCurTextIndex(nextPVPPlaceStep);
				UserBiz.setPVPPlaceTeachStep(savedata[0], nextPVPPlaceStep);
				initAreaIndex();
				break;
			}
		}
	}
	
	/**
	 * PVP preparation track with code 10010101. Texts for steps 1600, 1610 and 1630 are set in the
	 * switch directly, and step 1620 shows none.
	 */
	public void setPVPPreStep(short nextPVPPreStep) {
		if (savedata[0].teachData.getTeach_PVPPre_step() != nextPVPPreStep) {
			if(curImgHUD == null){
				curImgHUD = new Playerr(Sys.spriteRoot + "UI_Teach", true, true, false);
			}
			ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10010101, new Object[]{sessionView.getSessionId(), nextPVPPreStep}, new FrontEvent() {
				@Override
				public void handlerSucess(Object[] agls, Message message) {
					curTextIndex = -1;
					switch (savedata[0].teachData.getTeach_PVPPre_step()) {
					case 1600:
						curTextIndex = 18;
						break;
					case 1610:
						curTextIndex = 19;
						break;
					case 1620:
						curTextIndex = -1;
						break;
					case 1630:
						curTextIndex = 20;
						break;
					}
					initAreaIndex();
				}
				@Override
				public void handlerFail(Object[] agls, Message message) {}
			});
			MessageManager.putClientMessage(cm);
		}
	}
	
	/**
	 * Scripted battle track. The PVP pause is released and uiTime zeroed on every path before the
	 * step is handled.
	 */
	public void setCoolPlayStep(short nextCoolPlayStep) {
		if (savedata[0].teachData.getTeach_CoolPlay_step() != nextCoolPlayStep) {
			if(curImgHUD == null){
				curImgHUD = new Playerr(Sys.spriteRoot + "UI_Teach", true, true, false);
			}
			curTextIndex = -1;
			UI_PVP_Play.setPvPStop(false);
			InterstellarCover.teach.uiTime = 0;
			switch (nextCoolPlayStep) {
			// Leaving from step 0 builds both fleets before switching to the PVP play screen with
			// mode 0, then stores 1800. Leaving from any other step returns to the big mission
			// screen.
			case 11840:
				final short lastTeachStep = savedata[0].teachData.getTeach_CoolPlay_step();
				ClientMessage lastStepCm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10010103, new Object[]{sessionView.getSessionId(), nextCoolPlayStep}, new FrontEvent() {
					@Override
					public void handlerSucess(Object[] agls, Message message) {
						if(lastTeachStep == 0){
							InterstellarCover.teach.initCoolPlaySprite();
							InterstellarCover.teach.initCoolPlayEnemy();
							InterstellarCover.setST_PVP(ST_PVP_PLAY, (byte)0);
							UserBiz.setCoolPlayTeachStep(savedata[0], (short)1800);
						}else{
							InterstellarCover.setST(ST_BIGMISSION);
						}
						// Step 1800 has no pair, so no text shows; 1803 maps to 21 and 1820 to 1.
						curTextIndex = getCurTextIndex(savedata[0].teachData.getTeach_CoolPlay_step());
						initAreaIndex();
					}
					@Override
					public void handlerFail(Object[] agls, Message message) {
					}
				});
				MessageManager.putClientMessage(lastStepCm);
				break;
			default:
				curTextIndex = getCurTextIndex(nextCoolPlayStep);
				UserBiz.setCoolPlayTeachStep(savedata[0], nextCoolPlayStep);
				initAreaIndex();
				break;
			}
			
		}
	}
	
	/**
	 * Finish track with code 10010134. Both the reset and the single case leave curTextIndex at
	 * -1, so initAreaIndex changes nothing here.
	 */
	public void setFinishStep(short nextFinishStep) {
		if (savedata[0].teachData.getTeach_Finish_step() != nextFinishStep) {
			if(curImgHUD == null){
				curImgHUD = new Playerr(Sys.spriteRoot + "UI_Teach", true, true, false);
			}
			ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10010134, new Object[]{sessionView.getSessionId(), nextFinishStep}, new FrontEvent() {
				@Override
				public void handlerSucess(Object[] agls, Message message) {
					curTextIndex = -1;
					switch (savedata[0].teachData.getTeach_Finish_step()) {
					case 2000:
						curTextIndex = -1;
						break;
					}
					initAreaIndex();
				}
				@Override
				public void handlerFail(Object[] agls, Message message) {}
			});
			MessageManager.putClientMessage(cm);
		}
	}
	
	/**
	 * Assembly track with code 10010137. Step 2200 shows text 28 and step 2210 shows text 29.
	 */
	public void setAssembleStep(short nextAssembleStep) {
		if (savedata[0].teachData.getTeach_Assemble_step() != nextAssembleStep) {
			if(curImgHUD == null){
				curImgHUD = new Playerr(Sys.spriteRoot + "UI_Teach", true, true, false);
			}
			ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10010137, new Object[]{sessionView.getSessionId(), nextAssembleStep}, new FrontEvent() {
				@Override
				public void handlerSucess(Object[] agls, Message message) {
					curTextIndex = -1;
					switch (savedata[0].teachData.getTeach_Assemble_step()) {
					case 2200:
						curTextIndex = 28;
						break;
					case 2210:
						curTextIndex = 29;
						break;
					}
					initAreaIndex();
				}
				@Override
				public void handlerFail(Object[] agls, Message message) {}
			});
			MessageManager.putClientMessage(cm);
		}
	}
	/**
	 * PVP play track. The pause is released and the timer zeroed first. Leaving from step 0 with
	 * 12470 enters the PVP play screen and stores 2400; text and arrow follow the stored step on
	 * both paths.
	 */
	public void setPVPPlayStep(short nextPVPPlayStep) {
		if (savedata[0].teachData.getTeach_PVPPlay_step() != nextPVPPlayStep) {
			if(curImgHUD == null){
				curImgHUD = new Playerr(Sys.spriteRoot + "UI_Teach", true, true, false);
			}
			curTextIndex = -1;
			UI_PVP_Play.setPvPStop(false);
			InterstellarCover.teach.uiTime = 0;
			switch (nextPVPPlayStep) {
			case 12470:
				final short lastTeachStep = savedata[0].teachData.getTeach_PVPPlay_step();
				ClientMessage lastStepCm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10010143, new Object[]{sessionView.getSessionId(), nextPVPPlayStep}, new FrontEvent() {
					@Override
					public void handlerSucess(Object[] agls, Message message) {
						if(lastTeachStep == 0){
							InterstellarCover.setST_PVP(ST_PVP_PLAY, (byte)0);
							UserBiz.setPVPPlayTeachStep(savedata[0], (short)2400);
						}
						curTextIndex = getCurTextIndex(savedata[0].teachData.getTeach_PVPPlay_step());
						initAreaIndex();
						// Called after the step is settled, so step 2430 draws the arrow from an
						// own ship to the first enemy's guard edge.
						initGragArrowXY();
					}
					@Override
					public void handlerFail(Object[] agls, Message message) {}
				});
				MessageManager.putClientMessage(lastStepCm);
				break;
			default:
				curTextIndex = getCurTextIndex(nextPVPPlayStep);
				UserBiz.setPVPPlayTeachStep(savedata[0], nextPVPPlayStep);
				initAreaIndex();
				// Example: 2430 gives text 36 and the ship-to-enemy arrow.
				initGragArrowXY();
				break;
			}
		}
	}
	
	/**
	 * Daily task track with code 10010145. Only step 2700 gets a text, looked up as 40.
	 */
	public void setDailyTaskStep(short nextDailyTaskStep) {
		if (savedata[0].teachData.getTeach_DailyTask_step() != nextDailyTaskStep) {
			if(curImgHUD == null){
				curImgHUD = new Playerr(Sys.spriteRoot + "UI_Teach", true, true, false);
			}
			ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10010145, new Object[]{sessionView.getSessionId(), nextDailyTaskStep}, new FrontEvent() {
				@Override
				public void handlerSucess(Object[] agls, Message message) {
					curTextIndex = -1;
					switch (savedata[0].teachData.getTeach_DailyTask_step()) {
					case 2700:
						curTextIndex = getCurTextIndex(savedata[0].teachData.getTeach_DailyTask_step());
						break;
					}
					initAreaIndex();
				}
				@Override
				public void handlerFail(Object[] agls, Message message) {}
			});
			MessageManager.putClientMessage(cm);
		}
	}
	/**
	 * PVE play track with code 10010155. Step 2900 maps to text 0, a valid index, unlike -1.
	 */
	public void setPvePlayStep(short nextPvePlayStep) {
		if (savedata[0].teachData.getTeach_PvePlay_step() != nextPvePlayStep) {
			if(curImgHUD == null){
				curImgHUD = new Playerr(Sys.spriteRoot + "UI_Teach", true, true, false);
			}
			ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10010155, new Object[]{sessionView.getSessionId(), nextPvePlayStep}, new FrontEvent() {
				@Override
				public void handlerSucess(Object[] agls, Message message) {
					curTextIndex = -1;
					switch (savedata[0].teachData.getTeach_PvePlay_step()) {
					case 2900:
						curTextIndex = getCurTextIndex(savedata[0].teachData.getTeach_PvePlay_step());
						break;
					}
					initAreaIndex();
				}
				@Override
				public void handlerFail(Object[] agls, Message message) {}
			});
			MessageManager.putClientMessage(cm);
		}
	}
	
	
	
	/**
	 * The text entry's Type is used as a frame id in action 0 of the HUD sprite. That frame's
	 * collision areas, reformed around the half-screen point, become curHUDArea. Example: text 33
	 * uses the frame numbered TeachText_Def.datas[33].Type. A negative index leaves both fields as
	 * they were.
	 */
	public void initAreaIndex() {
		if(curTextIndex >= 0){
			curTextAreaIndex = TeachText_Def.datas[curTextIndex].Type;
			curHUDArea = curImgHUD.getAction(0).getFrameId(curTextAreaIndex).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
		}
	}
}
