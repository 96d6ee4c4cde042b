/*
 * Settles the end of a PVP match and drives the building bullets and bullet angles on the hegemony
 * grid. A settle first rebuilds each equipped ship's repair finish time from its remaining hp,
 * then sends the result to the server; on success it switches the screen state, stops the battle
 * and records events. The win, lose, concession and world-battle paths share the isSendPvpSettle
 * flag: each sets it before sending, and within these methods only failure callbacks clear it, so
 * a call made while a request is pending returns early. Each path first checks
 * DefCheat.isPlayerCheat, going to cheatAndBack when it is 1 and doing nothing when it is 2.
 */
package com.ixrerel.ui;

import com.brivavan.interstellar.net.ClientMessage;
import com.brivavan.interstellar.net.CommonUserClient;
import com.brivavan.interstellar.net.FrontEvent;
import com.brivavan.interstellar.net.Message;
import com.brivavan.interstellar.net.MessageManager;
import com.brivavan.user.client.interstellar.ShipRepairTime;
import com.brivavan.user.interstellar.Statics.StaticsFunction;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.biz.MapBiz;
import com.brivavan.user.interstellar.biz.TaskBiz;
import com.brivavan.user.interstellar.data.ShipSlot_Data;
import com.brivavan.user.interstellar.def.AllShip_Def;
import com.brivavan.user.interstellar.def.PieceSynthesis_Def;
import com.brivavan.worldbattle.C_settleWBPVP;
import com.brivavan.worldbattle.S_SettleWBPVP;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.main.InterstellarMain;
import com.ixrerel.role.AllRole;
import com.ixrerel.role.BattleItem_WB;
import com.ixrerel.role.DefCheat;
import com.ixrerel.role.WBShipBoom;
import com.ixrerel.role.hegemonygrid.AppearBuildingBullet;
import com.ixrerel.role.hegemonygrid.HegemonyGrid;
import com.ixrerel.role.hegemonygrid.HegemonySprite;
import com.ixrerel.role.hegemonygrid.Sta_Hegemony;
import com.ixrerel.role.ship.AllShip;
import com.ixrerel.utils.FCStatics;
import com.ixrerel.utils.GameMath;

import java.util.ArrayList;

public abstract class UI_PVP_Play_Function extends UI_PVP_Play_Variable {

	/**
	 * Advances each building bullet once per call, but only while the last PVP play state is the
	 * world-battle map; the list size is re-read on every pass of the loop.
	 */
	public void run建筑子弹() {
		if (lastGameStatusPVPPlay != ST_WORLDBATTLE_MAP)
			return;
		for (int i = 0; i < appearBuildingBullets.size(); i++) {
			AppearBuildingBullet abb = appearBuildingBullets.get(i);
			abb.run();
		}
	}

	/**
	 * All three keys are turned into grid coordinates, both angles are measured from the target,
	 * and rotaCha of the two plus 180 is normalised by setRota.
	 */
	public float getRota_建筑到目标(int key_building, int key_target, int key_enemy) {
		float[] buildingXY = Sta_Hegemony.setXY(key_building);
		float[] targetXY = Sta_Hegemony.setXY(key_target);
		float[] enemyXY = Sta_Hegemony.setXY(key_enemy);
		float rota_target_enemy = GameMath.getAngel(targetXY[0], targetXY[1], enemyXY[0], enemyXY[1]);
		float rota_target_building = GameMath.getAngel(targetXY[0], targetXY[1], buildingXY[0], buildingXY[1]);
		return GameMath.setRota(180 + GameMath.rotaCha(rota_target_enemy, rota_target_building));
	}

	/**
	 * Adds another 180 to getRota_建筑到目标 and normalises, so the two results point opposite ways.
	 */
	public float getRota_目标到建筑(int key_building, int key_target, int key_enemy) {
		return GameMath.setRota(180 + getRota_建筑到目标(key_building, key_target, key_enemy));
	}

	/**
	 * Rebuilds prt.repairTimes in two passes. First, each equipped, occupied slot gets a full
	 * repair time from its ship definition. Then each camp-1 ship from AllRole.getShips(1)
	 * overwrites the entry for its slot with a time scaled by lost hp, so slots without such a
	 * ship keep the full time.
	 */
	public void setShipReapairFinishTime() {
		// Cleared first so a repeated settle does not append duplicate entries.
		prt.repairTimes.clear();

		long curServerTime = GameMath.nowServerMilliisTime();

		for (int i = 0; i < savedata[0].shipSlotData.length; i++) {
			ShipSlot_Data ssd = savedata[0].shipSlotData[i];
			if (!isEquipedInGrid(0, i))
				continue;

			// A type above 0 and a non-negative storage index mark a slot that holds a ship; empty
			// slots get no entry.
			if (ssd.getType() > 0 && ssd.getShipArraylistID(StaticsVariables.savedata[0]) >= 0) {
				ShipRepairTime srt = new ShipRepairTime();
				srt.storageCardIndex = ssd.getShipArraylistID(StaticsVariables.savedata[0]);
				int shipID = AllShip_Def.getShipID(ssd.getType());
				// Scaled by 1000 to match the units of curServerTime.
				int totalRepairTime = PieceSynthesis_Def.datas[shipID].RepairTime * 1000;
				srt.finishTime = totalRepairTime * 1 + curServerTime;
				
				// The finish time never falls before this slot's snapshot, and the next check
				// never lets it fall before now.
				if (srt.finishTime <= snapShipFinishTime[i])
					srt.finishTime = snapShipFinishTime[i];
				
				if (srt.finishTime <= curServerTime)
					srt.finishTime = curServerTime;
				
				prt.repairTimes.add(srt);
			}
		}

		ArrayList<AllShip> ships = AllRole.getShips(1);
		for (int i = 0; i < ships.size(); i++) {
			AllShip ship = ships.get(i);
			if (ship.camp != 1)
				continue;

			if (!isEquipedInGrid(0, ship.inSlotID))
				continue;

			for (int j = 0; j < prt.repairTimes.size(); j++) {
				ShipRepairTime srt = prt.repairTimes.get(j);
				// Matching by storage index makes the ship update the entry created for its own
				// slot in the first pass.
				if (srt.storageCardIndex == savedata[0].shipSlotData[ship.inSlotID].getShipArraylistID(StaticsVariables.savedata[0])) {
					// remaining repair time scales with the lost hp
					int shipID = AllShip_Def.getShipID(ship.type_小);
					int totalRepairTime = PieceSynthesis_Def.datas[shipID].RepairTime * 1000;
					// With a RepairTime of 100, the total is 100000; at hp_bili 0.25 this gives (1
					// - 0.25) * 100000 = 75000 after now.
					srt.finishTime = (long) ((1 - ship.hp_bili) * totalRepairTime) + curServerTime;

					if (srt.finishTime <= snapShipFinishTime[ship.inSlotID])
						srt.finishTime = snapShipFinishTime[ship.inSlotID];
					
					if (srt.finishTime <= curServerTime)
						srt.finishTime = curServerTime;
				}
			}

		}
	}

	/**
	 * Sends a true result with the enemy user id and the repair times. Only after the server
	 * accepts it is a second message sent, and a daily PVP win is counted when that one succeeds.
	 */
	public void pvpWin() {
		if (DefCheat.isPlayerCheat == 1) {
			cheatAndBack();
		} else {
			if (DefCheat.isPlayerCheat == 2)
				return;
			
			if ( isSendPvpSettle) {
				return ;
			}
			isSendPvpSettle = true;
			
			// Must run before the message is built, because prt is placed in its body.
			setShipReapairFinishTime();
			ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.S_PVP_RESULT_VIEW, 10010087, new Object[] { sessionView.getSessionId(), true, savedata[selNetEnemyIndex].userData.getUser_id(), prt }, new FrontEvent() {

				@Override
				public void handlerSucess(Object[] agls, Message message) {

					ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10080005, new Object[] { sessionView.getSessionId() }, new FrontEvent() {

						@Override
						public void handlerSucess(Object[] agls, Message message) {
							TaskBiz.addDailyWinPVPNum(savedata[0]);
						}

						@Override
						public void handlerFail(Object[] agls, Message message) {

						}
					});
					MessageManager.putClientMessage(cm);
					
					InterstellarCover.setST(ST_PVP_WIN);
					UI_PVP_Play.setPvPStop(true);
					pvpFinishTime = 0;
					isPvpWinOrLose = 0;

					InterstellarMain.handler.countEvents("pvp_win");
					InterstellarMain.handler.finishLevel("21");
					
					// At rank 30 or better, a broadcast goes out with the player's nick, the
					// enemy's nick and the rank, in that order.
					if ( savedata[0].userData.getPvpRank() <= 30 ) {
						String s1 = savedata[0].userData.getUser_nick();
						String s2 = savedata[selNetEnemyIndex].userData.getUser_nick();
						String s3 = savedata[0].userData.getPvpRank()+"";
						ArrayList<String> args = new ArrayList<>();
						args.add(s1);
						args.add(s2);
						args.add(s3);
						StaticsFunction.sendBroadcast(1, args);
					}
				}

				@Override
				public void handlerFail(Object[] agls, Message message) {
					// Clearing the flag lets a later call send the win again.
					isSendPvpSettle = false;
					pvpFinishTime = 0;
				}
			});
			MessageManager.putClientMessage(cm);
		}
	}

	/**
	 * Like pvpWin but with a false result and no follow-up message. It sends only once the teach
	 * step reaches 10000; below that the flag is still set and nothing is sent, so later settle
	 * calls return early.
	 */
	public void pvpLose() {
		if (DefCheat.isPlayerCheat == 1) {
			cheatAndBack();
		} else {
			if (DefCheat.isPlayerCheat == 2)
				return;
			if ( isSendPvpSettle) {
				return ;
			}
			isSendPvpSettle = true;
			
			if (savedata[0].teachData.getTeach_CoolPlay_step() >= 10000) {
				setShipReapairFinishTime();
				ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.S_PVP_RESULT_VIEW, 10010087, new Object[] { sessionView.getSessionId(), false, savedata[selNetEnemyIndex].userData.getUser_id(), prt }, new FrontEvent() {

					@Override
					public void handlerSucess(Object[] agls, Message message) {

						InterstellarCover.setST(ST_PVP_LOSE);
						UI_PVP_Play.setPvPStop(true);
						pvpFinishTime = 0;
						isPvpWinOrLose = 0;

						InterstellarMain.handler.countEvents("pvp_lose");
						InterstellarMain.handler.failLevel("21");
					}

					@Override
					public void handlerFail(Object[] agls, Message message) {
						isSendPvpSettle = false;
						pvpFinishTime = 0;
					}
				});
				MessageManager.putClientMessage(cm);
			}
		}
	}
	
	/**
	 * Sends the same false result as pvpLose but without the teaching-step check; its failure
	 * handler clears only the flag and leaves pvpFinishTime as it is.
	 */
	public void pvp认输() {
		if (DefCheat.isPlayerCheat == 1) {
			cheatAndBack();
		} else {
			if (DefCheat.isPlayerCheat == 2)
				return;
			
			if ( isSendPvpSettle) {
				return ;
			}
			isSendPvpSettle = true;
			setShipReapairFinishTime();
			ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.S_PVP_RESULT_VIEW, 10010087, new Object[] { sessionView.getSessionId(), false, savedata[selNetEnemyIndex].userData.getUser_id(), prt }, new FrontEvent() {

				@Override
				public void handlerSucess(Object[] agls, Message message) {

					InterstellarCover.setST(ST_PVP_LOSE);
					UI_PVP_Play.setPvPStop(true);
					pvpFinishTime = 0;
					isPvpWinOrLose = 0;

					InterstellarMain.handler.countEvents("pvp_lose");
					InterstellarMain.handler.failLevel("21");
				}

				@Override
				public void handlerFail(Object[] agls, Message message) {
					isSendPvpSettle = false;
				}
			});
			MessageManager.putClientMessage(cm);
		}
	}

	/**
	 * Builds a C_settleWBPVP holding both sides' blood ratios, drop items and an exp value, then
	 * sends it. On success it applies the returned map cells, queues explosion effects, updates
	 * savedata through MapBiz and chooses the win or lose state from finishStatus.
	 */
	public void pvpFinish_WB(byte finishStatus, boolean is需要退一格) {
		if (DefCheat.isPlayerCheat == 1) {
			cheatAndBack();
		} else {
			if (DefCheat.isPlayerCheat == 2)
				return;
			if (isSendPvpSettle)
				return;
			isSendPvpSettle = true;

			C_settleWBPVP c_settleWBPVP = new C_settleWBPVP();
			c_settleWBPVP.curServetDate = GameMath.nowServerMilliisTime();
			c_settleWBPVP.myTeamID = InterstellarCover.worldBattle_Map.curBattleTeam;
			// The enemy team key is split into map X and Y here and joined back with XYtoKey in
			// the success callback.
			c_settleWBPVP.enemyMapX = Sta_Hegemony.KeytoXY(enemyTeamKey_WB)[0];
			c_settleWBPVP.enemyMapY = Sta_Hegemony.KeytoXY(enemyTeamKey_WB)[1];

			for (int i = 0; i < myWBBili.length; i++) {
				// Each current ratio is clamped down to its max before it is sent as an int.
				if ( myWBBili[i].getValue() >= maxMyWBBili[i].getValue() )
					myWBBili[i].setValue(maxMyWBBili[i].getValue());
				
				if ( enemyWBBili[i].getValue() >= maxEnemyWBBili[i].getValue() )
					enemyWBBili[i].setValue(maxEnemyWBBili[i].getValue());
				
				c_settleWBPVP.myBloodBili[i] = myWBBili[i].getIntValue();
				c_settleWBPVP.enemyBloodBili[i] = enemyWBBili[i].getIntValue();
			}
			c_settleWBPVP.finishStatus = finishStatus;
			c_settleWBPVP.is退一格 = is需要退一格;
			// Scales the enemy hp fraction by 10^9 into an int, so a fraction of 0.5 becomes
			// 500000000.
			c_settleWBPVP.enemyTotalBloodBili = (int) (percentHPEnemy * 1000000000);

			BattleItem_WB.addAllWB_DropItem(c_settleWBPVP.dropItems_我捡到的战利品_敌人掉的, 3);
			BattleItem_WB.addAllWB_DropItem(c_settleWBPVP.dropItems_敌人捡到的战利品_我掉的, 1);

			// The enemy hp lost below maxEnemyDropWBBoxHP, as a share of allEnemyMaxHP, times the
			// enemy team's combat; a negative result is clamped to 0.
			int gongxianzhi = (int) ((InterstellarCover.pvp_play.maxEnemyDropWBBoxHP - InterstellarCover.pvp_play.allEnemyCurHP) / (float) InterstellarCover.pvp_play.allEnemyMaxHP * (savedata[selNetEnemyIndex].allTeamData[enemyTeamID_WB].getCombat(savedata[selNetEnemyIndex])));
			if (gongxianzhi <= 0)
				gongxianzhi = 0;
			// exp is sqrt + 30, or sqrt + 10 when finishStatus is 1, capped at 200. For example,
			// 2500 gives 80, or 60 on status 1, and 40000 gives 230, which is capped to 200.
			c_settleWBPVP.exp = (int) Math.sqrt(gongxianzhi) + 30;
			if ( finishStatus == 1 )
				c_settleWBPVP.exp = (int) Math.sqrt(gongxianzhi) + 10;
			
			if ( c_settleWBPVP.exp >= 200 )
				c_settleWBPVP.exp = 200;
			
			if (FCStatics.isTest&&cheatOptions[6])
				c_settleWBPVP.exp*=100;
			
			
			ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.S_SettleWBPVP, 10160019, new Object[] { sessionView.getSessionId(), c_settleWBPVP }, new FrontEvent() {

				@Override
				public void handlerSucess(Object[] agls, Message message) {

					wbPvpResult = (S_SettleWBPVP) message.getBody();
					int enemyKey = Sta_Hegemony.XYtoKey(c_settleWBPVP.enemyMapX, c_settleWBPVP.enemyMapY);

					// The enemy cell is replaced only when its grid exists and the server returned
					// a cell. On finishStatus 0, a boom is queued first, reading the old cell data
					// before it is overwritten.
					if (Sta_Hegemony.isGridExist(enemyKey, UI_WorldBattle_Map.allHGrids) && wbPvpResult.item.enemyCell != null) {
						HegemonyGrid hg = UI_WorldBattle_Map.allHGrids.get(enemyKey);
						if ( finishStatus == 0 && hg.getMapCell().data != null && hg.getMapCell().data.flagShipType >= 0 ) {
							WBShipBoom wbShipBoom = new WBShipBoom(enemyKey, hg.getMapCell().data.flagShipType, Sta_Hegemony.getRota(hg.getMapCell().data.curPlayerSide));
							wbShipBooms.add(wbShipBoom);
						}
						UI_WorldBattle_Map.allHGrids.get(enemyKey).setMapCell(wbPvpResult.item.enemyCell);
					}
					
					if (wbPvpResult.item.myCell != null) {
						// The key is taken from the returned cell's coordinates, not from the
						// team's old position.
						int finalMyKey = Sta_Hegemony.XYtoKey(wbPvpResult.item.myCell.getX(), wbPvpResult.item.myCell.getY());
						if (Sta_Hegemony.isGridExist(finalMyKey, UI_WorldBattle_Map.allHGrids)) {
							UI_WorldBattle_Map.allHGrids.get(finalMyKey).setMapCell(wbPvpResult.item.myCell);
						}
					}
					
					HegemonySprite lastSprite = null;
					if ( InterstellarCover.worldBattle_Map.curBattleTeam >= 0)
						lastSprite = UI_WorldBattle_Map.hSprites[InterstellarCover.worldBattle_Map.curBattleTeam];
					// When is失败全灭 is set, a boom is also queued at the current battle team's
					// sprite.
					if ( lastSprite != null && UI_PVP_Play_Function.this.is失败全灭 ) {
						WBShipBoom wbShipBoom = new WBShipBoom(lastSprite.key, lastSprite.shipType, lastSprite.rota);
						wbShipBooms.add(wbShipBoom);
					}
					

					MapBiz.settleWBPVP(savedata[0], c_settleWBPVP, wbPvpResult);

					// Sprites are reinitialised only after MapBiz has applied the result to
					// savedata[0].
					InterstellarCover.worldBattle_Map.initAllSpriteInfo(savedata[0]);
					
					// Any other finishStatus leaves the screen state unchanged.
					switch (c_settleWBPVP.finishStatus) {
						case 0 :
							InterstellarCover.setST(ST_WORLDBATTLE_WIN);
							break;
						case 1 :
							InterstellarCover.setST(ST_WORLDBATTLE_LOSE);
							break;
					}
				}

				@Override
				public void handlerFail(Object[] agls, Message message) {
					isSendPvpSettle = false;
				}
			});
			MessageManager.putClientMessage(cm);
		}
	}

	/**
	 * Acts only when isPlayerCheat is 1. Setting it to 2 first makes this method and all the
	 * settle methods return without sending, so the message goes out once, and no callback is
	 * attached.
	 */
	public void cheatAndBack() {
		if (DefCheat.isPlayerCheat == 1) {
			DefCheat.isPlayerCheat = 2;

			ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.INT, 10010191, new Object[] { sessionView.getSessionId() }, null);
			MessageManager.putClientMessage(cm);
		}
	}
}
