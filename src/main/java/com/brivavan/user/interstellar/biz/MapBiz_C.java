/*
 * Sets up and updates a player's world-battle map state in SaveData: after-battle settlement,
 * building and strategy costs, and each ship's health, which is stored on its storage card. Health
 * runs from 0 to 1000000000, where 1000000000 is full. Each card keeps its last stored health and
 * the server time it was stored, and current health is that value plus recovery for the seconds
 * since then. Most methods find a team's ships by going from shipSlotData through
 * getShipArraylistID to storeCardsData. They skip slots below zero and indexes that fall outside
 * the list. The setters write a clamped value and stamp the time, so recovery worked out later
 * starts from that snapshot.
 */
package com.brivavan.user.interstellar.biz;

import com.brivavan.user.client.interstellar.ItemReward;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.data.AllTeam_Data;
import com.brivavan.user.interstellar.data.SaveData;
import com.brivavan.user.interstellar.data.StorageCard_Data;
import com.brivavan.user.interstellar.data.teamShip_Data;
import com.brivavan.user.interstellar.def.AllShip_Def;
import com.brivavan.user.interstellar.def.PieceSynthesis_Def;
import com.brivavan.user.interstellar.def.Rank_Def;
import com.brivavan.user.interstellar.def.WorldBattle_Building_Def;
import com.brivavan.user.interstellar.def.WorldBattle_Strategy_Def;
import com.brivavan.worldbattle.C_NewBuild;
import com.brivavan.worldbattle.C_StartWBFight;
import com.brivavan.worldbattle.C_UseBuilding;
import com.brivavan.worldbattle.C_settleWBPVP;
import com.brivavan.worldbattle.S_SettleWBPVP;
import com.brivavan.worldbattle.S_StartWBFight;

public class MapBiz_C extends StaticsVariables {

	public void 指令() {

	}
	/**解锁位置*/
	public static void unlockNewTeam(SaveData sdata){
		// Crystal is deducted, and one more team unlocked, only when the balance reaches 300;
		// otherwise nothing changes and the caller gets no signal.
		if(sdata.userData.getCrystal()>= 300){
			sdata.userData.commonUser.crystal -= 300;
			sdata.userData.unlockTeamNum++;
		}
	}
	
	
	public static void settleWBPVP(SaveData sd, C_settleWBPVP settleWBPVP, S_SettleWBPVP s_settleWBPVP){
		// An out-of-range team index returns before any reward, experience or honor is granted.
		if (settleWBPVP.myTeamID < 0 || settleWBPVP.myTeamID >= sd.allTeamData.length)
			return;
		
		for(ItemReward ir :s_settleWBPVP.item.boxRewards)
            UserBiz.addItemByWangRuiId(sd, ir.itemId, ir.itemNum);

		if (s_settleWBPVP.item.BoxReward != null)
			UserBiz.addItemByWangRuiId(sd, s_settleWBPVP.item.BoxReward.itemId, s_settleWBPVP.item.BoxReward.itemNum);

		sd.rankData.rankExp +=s_settleWBPVP.item.exp;
		
		int lastRankLv=sd.rankData.rankLv;
		
		// The rank level rises by the awarded step and is capped at the last row of Rank_Def, so
		// the index used below stays inside the table.
		sd.rankData.rankLv += s_settleWBPVP.item.upRanklv;
		if(sd.rankData.rankLv >=Rank_Def.datas.length-1)
			sd.rankData.rankLv =Rank_Def.datas.length-1;
		
		// Skill points grow by the difference in LV between the new and the old rank rows. For
		// example, going from rank 3 (LV 10) to rank 5 (LV 14) adds 4. This must run after the cap
		// because it reads the capped row.
		sd.userData.skillPoint +=Rank_Def.datas[sd.rankData.rankLv].LV-Rank_Def.datas[lastRankLv].LV;

		/** 设置 全部战队血量 */
		afterBattleSetTeamAllShipsBili(sd, settleWBPVP.myTeamID, settleWBPVP.myBloodBili, settleWBPVP.curServetDate);
		// The team's health has just been stored from myBloodBili. If every enemy ship is at 0,
		// the daily kill count rises; otherwise, if every own ship is at 0, the team is recalled;
		// otherwise the team may be moved back to its previous cell.
		if (MapBiz.is被干掉(settleWBPVP.enemyBloodBili)) {

			//刷新 杀敌数
			TaskBiz.addDailyMapWinEnemyNum(sd);

		} else if (is被干掉(settleWBPVP.myBloodBili)) {

			//把该战队在地图上的信息删去，回到创建基地的地方
			MapBiz.recallCombatTeam(sd, settleWBPVP.myTeamID, settleWBPVP.curServetDate);
		}else {//双方都没死

			// The team retreats only when the request asks for it and the response carries a
			// previous cell.
			if (settleWBPVP.is退一格 && s_settleWBPVP != null && s_settleWBPVP.item.lastMyCell != null) {// 退一格
				sd.allTeamData[settleWBPVP.myTeamID].combatTeamData.map_x = s_settleWBPVP.item.lastMyCell.x;
				sd.allTeamData[settleWBPVP.myTeamID].combatTeamData.map_y = s_settleWBPVP.item.lastMyCell.y;
			}

		}
		
		//军团荣耀值
		sd.userData.honor +=s_settleWBPVP.item.honor;
		// A negative honor reward can lower the balance but not below 0. honorM gets the same
		// amount and is floored at 0 on its own.
		if(sd.userData.honor<0)
			sd.userData.honor=0;
		
		sd.userData.honorM += s_settleWBPVP.item.honor;
		if (sd.userData.honorM < 0) {
			sd.userData.honorM = 0;
		}
		
	}
	
	public static void startWB战斗(SaveData sd, C_StartWBFight c_startWBFight, S_StartWBFight s_startWBFight){
		
	}
	
	
	
	public static void updateCellAndTeamInfo(){
	}
	public static void afterBattleSetTeamAllShipsBili(SaveData sd, byte teamID, int[] bili, long curServerDate) {
		if (teamID < 0 || teamID >= sd.allTeamData.length || bili == null)
			return;
		// Team ship i is paired with bili[i]. The loop stops at the shorter array, so extra values
		// are ignored and cards without a value keep their old health.
		for (int i = 0; i < sd.allTeamData[teamID].teamShips.length && i < bili.length; i++) {
			int slotID = sd.allTeamData[teamID].teamShips[i].slotID;
			if(slotID>=0){
			    
			    int arraylistIndex = sd.shipSlotData[slotID].getShipArraylistID(sd);
			    if( arraylistIndex<0 
			                    || arraylistIndex>=sd.storeCardsData.size() 
			                    || sd.storeCardsData==null 
			                    || sd.storeCardsData.size()<=0 ) 
			        continue;

                StorageCard_Data scd = sd.storeCardsData.get(arraylistIndex);

                // The stored value is clamped to 0..1000000000 whatever the client sent.
                scd.lastWBRepairBili = bili[i];
                if (scd.lastWBRepairBili >= 1000000000)
                    scd.lastWBRepairBili = 1000000000;
                if (scd.lastWBRepairBili <= 0)
                    scd.lastWBRepairBili = 0;
                // Stamping the time resets recovery, so recovery starts again from the value just
                // written.
                scd.lastWBRepairDate = curServerDate;
			}
			
			
			
			
		}
	}
	
	public static void setTeamAllShipsBili(SaveData sd, byte teamID, int[] bili, long[] curServerDate) {
		if (teamID < 0 || teamID >= sd.allTeamData.length || bili == null || curServerDate == null)
			return;
		// Like afterBattleSetTeamAllShipsBili, but each ship gets its own timestamp from
		// curServerDate[i], and the loop is also bounded by that array's length.
		for (int i = 0; i < sd.allTeamData[teamID].teamShips.length && i < bili.length && i < curServerDate.length; i++) {
			int slotID = sd.allTeamData[teamID].teamShips[i].slotID;
            if(slotID>=0){
                int arraylistIndex = sd.shipSlotData[slotID].getShipArraylistID(sd);
                if( arraylistIndex<0 
                              || arraylistIndex>=sd.storeCardsData.size() 
                              || sd.storeCardsData==null 
                              || sd.storeCardsData.size()<=0 ) 
                    continue;

                StorageCard_Data scd = sd.storeCardsData.get(arraylistIndex);
                scd.lastWBRepairBili = bili[i];
                if (scd.lastWBRepairBili >= 1000000000)
                    scd.lastWBRepairBili = 1000000000;
                if (scd.lastWBRepairBili <= 0)
                    scd.lastWBRepairBili = 0;
                scd.lastWBRepairDate = curServerDate[i];
            }
			
		}
	}

	public static void setSlotShipsBili(SaveData sd, byte slotID, long curServerDate) {
	    if(slotID>=0){
	        int arraylistIndex = sd.shipSlotData[slotID].getShipArraylistID(sd);

	        if( !(arraylistIndex<0 || arraylistIndex>=sd.storeCardsData.size() || sd.storeCardsData==null || sd.storeCardsData.size()<=0 ) ){
	            StorageCard_Data scd = sd.storeCardsData.get(arraylistIndex);
	            
	            // Folds the recovery earned so far, at the base-repair rate, into the stored value
	            // and restamps the time. A second call at the same time leaves the value
	            // unchanged.
	            scd.lastWBRepairBili = getRealSlotShipBili(sd, slotID, curServerDate);
	            if (scd.lastWBRepairBili >= 1000000000)
	                scd.lastWBRepairBili = 1000000000;
	            if (scd.lastWBRepairBili <= 0)
	                scd.lastWBRepairBili = 0;

	            scd.lastWBRepairDate = curServerDate;
	        }
	    }
	}
	public static void sentOrRecallTeamSetTeamAllShipsBili(SaveData sd, byte teamID,  long curServerDate) {
		for (int i = 0; i < sd.allTeamData[teamID].teamShips.length; i++) {
			int slotID = sd.allTeamData[teamID].teamShips[i].slotID;
            if(slotID>=0){
                int arraylistIndex = sd.shipSlotData[slotID].getShipArraylistID(sd);
                if( arraylistIndex<0 
                              || arraylistIndex>=sd.storeCardsData.size() 
                              || sd.storeCardsData==null 
                              || sd.storeCardsData.size()<=0 ) 
                    continue;

                StorageCard_Data scd = sd.storeCardsData.get(arraylistIndex);
                
                //战队现在血量
                scd.lastWBRepairBili = getRealWBTeamShipBili(sd, teamID, (byte) slotID, curServerDate);
                if (scd.lastWBRepairBili >= 1000000000)
                    scd.lastWBRepairBili = 1000000000;
                if (scd.lastWBRepairBili <= 0)
                    scd.lastWBRepairBili = 0;
                scd.lastWBRepairDate = curServerDate;
            }
			
		}
		
	}
	/**返回 数组血量 */
	public static int[] getTeamAllShipsBili(SaveData sd, byte teamID) { 
		// The array has a fixed size of 8 and is indexed by team-ship position; empty or
		// unresolved slots stay 0. It returns stored health only, without recovery since
		// lastWBRepairDate.
		int[] bili = new int[8];
		for (int i = 0; i < sd.allTeamData[teamID].teamShips.length; i++) {
			int slotID = sd.allTeamData[teamID].teamShips[i].slotID;
            if(slotID>=0){
                int arraylistIndex = sd.shipSlotData[slotID].getShipArraylistID(sd);
                if( arraylistIndex<0 
                              || arraylistIndex>=sd.storeCardsData.size() 
                              || sd.storeCardsData==null 
                              || sd.storeCardsData.size()<=0 ) 
                    continue;

                StorageCard_Data scd = sd.storeCardsData.get(arraylistIndex);

                bili[i] = scd.lastWBRepairBili;
                if (bili[i] >= 1000000000)
                    bili[i] = 1000000000;
                if (bili[i] <= 0)
                    bili[i] = 0;
            }
			
		}
		return bili;
	}
	/**返回数组 上次修复时间*/
	public static  long[] getTeamAllShipsLastWBRepairDate(SaveData sd, byte teamID) {
		// Entries stay 0 for empty slots or slots whose card index can't be resolved.
		long[] lastWBRepairDate = new long[8];
		for (int i = 0; i < sd.allTeamData[teamID].teamShips.length; i++) {
			int slotID = sd.allTeamData[teamID].teamShips[i].slotID;
            if(slotID>=0){
                int arraylistIndex = sd.shipSlotData[slotID].getShipArraylistID(sd);
                if( arraylistIndex<0 
                              || arraylistIndex>=sd.storeCardsData.size() 
                              || sd.storeCardsData==null 
                              || sd.storeCardsData.size()<=0 ) 
                    continue;

                StorageCard_Data scd = sd.storeCardsData.get(arraylistIndex);
                
                
                lastWBRepairDate[i] = scd.lastWBRepairDate;
            }
			
		}
		return lastWBRepairDate;
	}
	
	public static void recoverWBbili(SaveData sd, byte slotID, long curServerDate) {
		// Only slots whose type is above 0 are restored to full and restamped.
		if(slotID>=0 && sd.shipSlotData[slotID].getType() > 0){
		    
		    int arraylistIndex = sd.shipSlotData[slotID].getShipArraylistID(sd);
		    if( !(arraylistIndex<0 
		                  || arraylistIndex>=sd.storeCardsData.size() 
		                  || sd.storeCardsData==null 
		                  || sd.storeCardsData.size()<=0 ) 
		             )
		      {
		        StorageCard_Data scd = sd.storeCardsData.get(arraylistIndex);
		        
	
		        scd.lastWBRepairBili = 1000000000;
		        scd.lastWBRepairDate = curServerDate;
		      }
		}
	}
	public static void newBuild(SaveData sd, C_NewBuild req) {
		if (req.buildId < 0 || req.buildId >= WorldBattle_Building_Def.datas.length)
			return;
		// Type 0 pays from the player's metal and type 1 from mylegion's num_军团金属; any other value
		// charges nothing. When funds fall short, nothing is charged and nothing reports it.
		switch (req.consumeMetalType) {
		case 0:
		    if(sd.userData.commonUser.metal >= WorldBattle_Building_Def.datas[req.buildId].BuildMetal)
		    {
		        sd.userData.commonUser.metal -= WorldBattle_Building_Def.datas[req.buildId].BuildMetal;
		    }
			break;
		case 1:
		    if(mylegion.num_军团金属>= WorldBattle_Building_Def.datas[req.buildId].BuildMetal){
		        mylegion.num_军团金属 -= WorldBattle_Building_Def.datas[req.buildId].BuildMetal;
            }
			break;
		}
	}

	public static void useBuilding(SaveData sd, C_UseBuilding req) {
		if (req.buildingID < 0 || req.buildingID >= WorldBattle_Building_Def.datas.length)
			return;
		// Type 0 takes energy from the player and type 1 from mylegion's num_军团能源. Short funds or
		// any other type leave both untouched.
		switch (req.useType) {
		case 0:
		    
		    if(sd.userData.commonUser.energy>= WorldBattle_Building_Def.datas[req.buildingID].UseEnergy){
		        sd.userData.commonUser.energy-=WorldBattle_Building_Def.datas[req.buildingID].UseEnergy;
		    }
			break;
		case 1:
		    if(mylegion.num_军团能源 >= WorldBattle_Building_Def.datas[req.buildingID].UseEnergy){
		        mylegion.num_军团能源  -= WorldBattle_Building_Def.datas[req.buildingID].UseEnergy;
		    }
			break;
		}
	}
	
	


	public static void useStrategy(SaveData sd,int strageType,int costType) {
		if (strageType >= 0 && strageType < WorldBattle_Strategy_Def.datas.length) {
		// The inner switch has only a default branch, so every index in range follows the same
		// cost path.
		switch (strageType){
		default:
			switch (costType) {
			case 0:
			    if(sd.userData.commonUser.energy >= WorldBattle_Strategy_Def.datas[strageType].UseEnergy){
			        sd.userData.commonUser.energy  -= WorldBattle_Strategy_Def.datas[strageType].UseEnergy;
			    }
				break;
			case 1:
			     if(mylegion.num_军团能源>= WorldBattle_Strategy_Def.datas[strageType].UseEnergy){
	                 mylegion.num_军团能源 -= WorldBattle_Strategy_Def.datas[strageType].UseEnergy;
	             }
					break;
			}
			break;
		}
		}
	
	}
	public void 非指令() {

	}

	public static int getRealWBTeamShipBili(SaveData sd, byte teamID, byte shipSlotID, long curServerDate) { // 单个战舰 返回 血量
		AllTeam_Data team = sd.allTeamData[teamID];
		teamShip_Data teamShip = null;
		// The loop keeps the last team ship whose slot matches. With no match, teamShip stays null
		// and the result is full health.
		for (int i = 0; i < team.teamShips.length; i++) {
			if (team.teamShips[i].slotID == shipSlotID)
				teamShip = team.teamShips[i];
		}
		int bili = 1000000000;
		if (teamShip != null) {
		    int shipType = sd.shipSlotData[teamShip.slotID].getType();
		    int arraylistIndex = sd.shipSlotData[teamShip.slotID].getShipArraylistID(sd);
            if(!( arraylistIndex<0 
                    || arraylistIndex>=sd.storeCardsData.size() 
                    || sd.storeCardsData==null 
                    || sd.storeCardsData.size()<=0 ))
              {
                StorageCard_Data scd = sd.storeCardsData.get(arraylistIndex);
                
                // Cards whose type is 0 or below report full health.
                if (scd.getType() > 0) {
                    // Whole seconds since the last stored value. A stored date later than now
                    // gives negative time, and the clamp below turns that into zero recovery.
                    int recoverTime = (int) ((curServerDate - scd.lastWBRepairDate) / 1000);
                    int recoverBili = recoverTime * getPerSecRecoverWBBili(sd, teamID, shipType);
                    if (recoverBili <= 0)
                        recoverBili = 0;
                    // Example: stored 400000000 at a rate of 1000 per second, with 60000 ms
                    // elapsed, gives 60 seconds and a result of 400060000.
                    bili = scd.lastWBRepairBili + recoverBili;
                    if (bili >= 1000000000)
                        bili = 1000000000;
                    if (bili <= 0)
                        bili = 0;
                    // Once the elapsed time reaches the full-recovery time, the ship reports full
                    // health whatever the sum is.
                    if (recoverTime >= getRecoverWBRequireTime(sd, teamID, shipType))
                        bili = 1000000000;
                }
            }
            
		}
		return bili;
	}

	public static int getRealSlotShipBili(SaveData sd, byte shipSlotID, long curServerDate) { // 单个战舰 返回 血量
	    
		int bili = 1000000000;
		if (shipSlotID >= 0) {
		    
		    int shipType = sd.shipSlotData[shipSlotID].getType();
		    
		    int arraylistIndex = sd.shipSlotData[shipSlotID].getShipArraylistID(sd);
		    if(!( arraylistIndex<0 
	                    || arraylistIndex>=sd.storeCardsData.size() 
	                    || sd.storeCardsData==null 
	                    || sd.storeCardsData.size()<=0 ))
	          {
	            StorageCard_Data scd = sd.storeCardsData.get(arraylistIndex);
	    		
	    		
	    		if (scd.getType() > 0) {
	    			int recoverTime = (int) ((curServerDate - scd.lastWBRepairDate) / 1000);
	    			// Passing -1 as the team selects the base repair rate, without the team's
	    			// lastWBRepairSpeed multiplier.
	    			int recoverBili = recoverTime * getPerSecRecoverWBBili(sd, (byte) -1, shipType);
	    			if (recoverBili <= 0)
	    				recoverBili = 0;
	    			bili = scd.lastWBRepairBili  + recoverBili;
	    				
	    			if (bili >= 1000000000)
	    				bili = 1000000000;
	    			if (bili <= 0)
	    				bili = 0;
	    			if (recoverTime >= getRecoverWBRequireTime(sd, (byte) -1, shipType))
	    				bili = 1000000000;
	    		}
	          }
    		
		}
		return bili;
	}

	public static int getRealWBTeamTotalBili(SaveData sd, byte teamID, long curServerDate) { // 得到舰队综合血量
		if(teamID>=0){
			AllTeam_Data team = sd.allTeamData[teamID];
			
			
			int totalBlood = 0;
			int curBlood = 0;
			for (int i = 0; i < team.teamShips.length; i++) {
			    
			    int slotID = team.teamShips[i].slotID;
                // Only filled slots whose type is above 0 count toward the total.
                if( !( slotID<0 
                        || sd.shipSlotData[slotID].getType()<=0
                        ) 
                  )
				{
					int bili = getRealWBTeamShipBili(sd, teamID, team.teamShips[i].slotID, curServerDate);
					totalBlood += sd.shipSlotData[slotID].HP;
					// Adds this ship's share of its HP. The compound assignment truncates the
					// float to int.
					curBlood += bili / 1E09F * sd.shipSlotData[slotID].HP;
				}
			}
			// Example: HP 100 at 500000000 plus HP 300 at full gives curBlood 350 and totalBlood
			// 400, so the result is 875000000. With no counted ships, 0f/0 is NaN, and the int
			// cast turns it into 0.
			int totalBili = (int) ((float) curBlood / totalBlood * 1E09F);
			if (totalBili <= 0)
				totalBili = 0;
			if (totalBili >= 1000000000)
				totalBili = 1000000000;
			
			
			return totalBili;
		}
		// A negative team index reports 0.
		return 0;
	}

	public static int getPerSecRecoverWBBili(SaveData sd, byte teamID, int shipType) {
	    int shipTableID = AllShip_Def.getShipID(shipType);
	    // A ship type with no table row yields rate 0.
	    if(shipTableID < 0){
	        return 0;
	    }
	    // The base rate is the table's RepairSpeed, and the 1.0 factors leave it unchanged. A team
	    // rate also multiplies by that team's lastWBRepairSpeed. Both are truncated to int.
	    if (teamID < 0) { // 在基地中
	        return (int) (PieceSynthesis_Def.datas[shipTableID].RepairSpeed
                    * (1.0f/* 基地便利贴 */)
                    * (1.0f/* 漫游指挥官 */)
                    * (1.0f/* 指挥官技能 */)
            );
		}else{
		    return (int) (sd.allTeamData[teamID].lastWBRepairSpeed
                            * PieceSynthesis_Def.datas[shipTableID].RepairSpeed
                            * (1.0f/* 大副便利帖 */)
                            * (1.0f/* 指挥官技能 */)
                );
		}
	}

	/**
	 * This overload needs no save data, so it never applies the team's lastWBRepairSpeed. When
	 * huixuefangshi is 0, it returns the base RepairSpeed.
	 */
	public static int getPerSecRecoverWBBili(byte teamID, int shipType, byte huixuefangshi) {
		// 计算恢复速度
	    int shipTableID = AllShip_Def.getShipID(shipType);
        if(shipTableID < 0){
            return 0;
        }
        
	    if (teamID < 0) { //在基地中
			return (int) (PieceSynthesis_Def.datas[shipTableID].RepairSpeed
					* (1.0f/* 基地便利贴 */)
					* (1.0f/* 漫游指挥官 */)
					* (1.0f/* 指挥官技能 */)
			);
		} else if (huixuefangshi == 0) { //基地回血
			return (int) (PieceSynthesis_Def.datas[shipTableID].RepairSpeed
					* (1.0f/* 大副便利帖 */)
					* (1.0f/* 指挥官技能 */)
			);
		} else { //快修
			return (int) ((0) * PieceSynthesis_Def.datas[shipTableID].RepairSpeed
					* (1.0f/* 大副便利帖 */)
					* (1.0f/* 指挥官技能 */)
			);
		}
	}

	/**
	 * Gives the seconds needed to recover from 0 to full, which is 1000000000 divided by the
	 * per-second rate; for example, 2000 gives 500000. An unknown ship gives 0, so any elapsed
	 * time counts as fully recovered. A rate of 0 keeps 1000000000.
	 */
	public static int getRecoverWBRequireTime(SaveData sd, byte teamID, int shipType) {
        int i = 1000000000;
        int shipTableID = AllShip_Def.getShipID(shipType);
        if(shipTableID < 0){
            i = 0;
        }else{
            int recoversp = getPerSecRecoverWBBili(sd, teamID, shipType);
            if(recoversp>0){
                i = 1000000000 / recoversp;
            }
        }
        return i;
    }

	/**
	 * Returns true when no entry is above 0, which includes an empty array. settleWBPVP uses it
	 * for both sides.
	 */
	public static boolean is被干掉(int[] bili) {
		for (int i = 0; i < bili.length; i++) {
			if (bili[i] > 0) {
				return false;
			}
		}
		return true;
	}


	
}
