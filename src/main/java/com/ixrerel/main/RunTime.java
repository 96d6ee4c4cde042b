/*
 * Derives server-synchronised countdowns from two clocks captured at login. initLoginTime records
 * the server time and the local time once. runAllTime is then called repeatedly: it rebuilds the
 * current server time as the login server time plus the local time elapsed since login, then
 * refreshes the refresh countdown, each stored card's repair countdown and the world-battle health
 * ratios. Results go into shared inherited fields (reFreshTime, shipRequireRepairTime,
 * bili_世界争霸槽位) that the getters read for display. initLoginTime must run first, because every
 * countdown subtracts the login values. Health is fixed-point, where 1000000000 means 100%.
 */
package com.ixrerel.main;

import com.brivavan.interstellar.net.ClientMessage;
import com.brivavan.interstellar.net.CommonUserClient;
import com.brivavan.interstellar.net.MessageManager;
import com.brivavan.user.interstellar.Statics.GameState;
import com.brivavan.user.interstellar.Statics.StaticsFunction;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.biz.MapBiz;
import com.brivavan.user.interstellar.data.AllTeam_Data;
import com.brivavan.user.interstellar.data.SaveData;
import com.brivavan.user.interstellar.data.ShipSlot_Data;
import com.brivavan.user.interstellar.data.StorageCard_Data;
import com.brivavan.user.interstellar.def.AllShip_Def;
import com.brivavan.user.interstellar.def.PieceSynthesis_Def;
import com.ixrerel.ui.AllUI;
import com.ixrerel.utils.GameMath;

public class RunTime extends StaticsVariables{
	public long loginLocalDate;//登陆时，本地时间
	public long loginServerDate;//登陆时，服务器的时间
	/**
	 * Recomputed on every runAllTime call and stays 0 until the first one.
	 */
	public long localServerDate;//服务器时间
	/**
	 * Cleared when the refresh request is queued, so only one request goes out; nothing here sets
	 * it back to true.
	 */
	public boolean isCanAddRefresh = true;//黑商的刷新是否能服务器次数的添加
	
	/**
	 * Static tick counter that is never reset here; once it reaches 150, only the remaining
	 * conditions gate the request.
	 */
	public static int run黑商刷新时间Time;//黑商刷新的运行计数
	
	public RunTime() {
	}
	
	
	
	public void initLoginTime(){
		loginServerDate = GameMath.nowServerMilliisTime();//登陆时，服务器的时间
		loginLocalDate = GameMath.nowTimeMillis();//登陆时，本地时间
		
		init黑商刷新时间();
		init战舰修复();
		init世界争霸血量比例();
	}
	public void runAllTime(){
		//服务器时间 = 登陆时，显示的服务器时间 + 登陆后，程序运行的本地时间
		localServerDate = loginServerDate + ( GameMath.nowTimeMillis() - loginLocalDate);
		
		run黑商刷新时间();
		run战舰修复();
		run世界争霸血量比例();
	}
	public void init黑商刷新时间(){
		
	}
	public void run黑商刷新时间(){//黑商刷新时间  单位:毫秒
		
		// Both login flags must be set, since the countdown depends on the synchronised login
		// times.
		if(isLoginSuccess && isLoginServerSuccess){//登陆已成功才 会有系统时间的同步 
			//刷新的系统时间
	        long lastRefreshDate = savedata[0].timeData.getLastRefreshDate();
			long nextRefreshDate = lastRefreshDate + totalFreshTime ;
			
			// Remaining ms is the next refresh time minus the estimated server time. Example: last
			// refresh 1,000,000, period 3,600,000, server login time 2,000,000, 600,000 ms elapsed
			// gives 2,000,000 left.
			reFreshTime = nextRefreshDate - loginServerDate - (  GameMath.nowTimeMillis()-loginLocalDate);
			
			
			// With three or more free refreshes stored, the countdown is held at a full period.
			if(savedata[0].userData.getFreeFreshNum() >= 3){//免费刷新次数达到3时 黑商刷新时间不计时
				reFreshTime = totalFreshTime;
			}
			// Caps the countdown at one period, even if the last refresh date is ahead of the
			// estimated server time.
			if(reFreshTime >= totalFreshTime){
				reFreshTime = totalFreshTime;
			}
			
			run黑商刷新时间Time++;
			// A request is sent only once the countdown has expired and the player is past the
			// login, server-select, register, head and name screens.
			if(run黑商刷新时间Time>=150 
					&& reFreshTime <= 0 && isCanAddRefresh 
					&&  gameStatus != GameState.ST_MENU
					&&  gameStatus!= GameState.ST_LOGIN
					&&  gameStatus!= GameState.ST_SELSERVER1
					&&  gameStatus!= GameState.ST_SELSERVER2
					&&  gameStatus!= GameState.ST_REGIST
					&&  gameStatus!= GameState.ST_SELHEAD
					&&  gameStatus!= GameState.ST_PLAYERNAME){//防止在界面上刷新黑商
				isCanAddRefresh = false;
				ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.S_DarkRefreshInfo, 10100009,
						new Object[] { sessionView.getSessionId() },
						null);
				MessageManager.putClientMessage(cm);
			}
		}
	}
	
	public void init战舰修复(){
		
	}
	public void run战舰修复(){
		
		// The array only grows, so its indices match storeCardsData indices; a new allocation
		// starts all entries at 0.
		if(shipRequireRepairTimeLength<savedata[0].storeCardsData.size()  ){
			shipRequireRepairTimeLength = savedata[0].storeCardsData.size();
			shipRequireRepairTime = new long[shipRequireRepairTimeLength];
		}
		
		//当前时间=登陆成功时 服务器真实时间 + 从登陆成功时， 到现在所经过的时间
		long nowTimeMillis = GameMath.nowTimeMillis();
		for (int i = 0; i < savedata[0].storeCardsData.size(); i++) {
			StorageCard_Data scd = savedata[0].storeCardsData.get(i);
			// Only kind-0 cards are updated; other entries keep their old value.
			if(StaticsFunction.getKind(scd.getType())==0){//是 战舰
				// Finish date minus estimated server time, clamped to 0 once repair is done.
				shipRequireRepairTime[i] = scd.finishRepairDate - loginServerDate - (nowTimeMillis - loginLocalDate  );
					if(shipRequireRepairTime[i] <=0){
						shipRequireRepairTime[i] = 0;
					}
			}
		}
	}
	
	/**
	 * Fills bili_世界争霸槽位 for every slot once at login.
	 */
	public void init世界争霸血量比例() {
		for (int i = 0; i < savedata[0].shipSlotData.length; i++) {
			getShowWBTeamShipBili(savedata[0],(byte) i);
		}
	}
	public void run世界争霸血量比例() {
		
		// Recalculates only when AllTime is a multiple of 30, and only on the world-battle map,
		// world-battle team and dock screens.
		if(AllTime%30 == 0){
			if(gameStatus == GameState.ST_WORLDBATTLE_MAP  || gameStatus == GameState.ST_WORLDBATTLE_TEAM  
					|| gameStatus == GameState.ST_DOCK ){
				for (int i = 0; i < savedata[0].shipSlotData.length; i++) {
					getShowWBTeamShipBili(savedata[0],(byte) i);
				}
			}else{
				return;
			}
		}
	}
	
	/**
	 * Example: RepairTime 600 s gives 600,000 ms; with 150,000 ms left the ratio is 1 - 0.25 =
	 * 0.75.
	 */
	public float get战舰修复比例(int type,int storeCardIndex){//0-1之间  只是为了显示战舰的修复百分比   //storeCardIndex:仓库里的战舰 数组index
		int shipID = AllShip_Def.getShipID(type);//根据战舰的配置ID(与战舰等级无关) 获得战舰 type==配置表level
		int totalRepairTime = PieceSynthesis_Def.datas[shipID].RepairTime*1000;
		float bili = 1-(float)shipRequireRepairTime[storeCardIndex]/totalRepairTime;
		
		if(bili <= 0){
			bili = 0;
		}
		return bili;
	}
	public float get战舰修复比例临时(int type,int slotIndex){//0-1之间  只是为了显示战舰的修复百分比   //slotIndex:snapShipFinishTime 数组index
		int shipID = AllShip_Def.getShipID(type);//根据战舰的配置ID(与战舰等级无关) 获得战舰 type==配置表level
		int totalRepairTime = PieceSynthesis_Def.datas[shipID].RepairTime*1000;
		// Computes the remaining time directly from snapShipFinishTime instead of reading the
		// per-card cache.
		long shipRequireRepairTime = snapShipFinishTime[slotIndex]-runtime.loginServerDate-(GameMath.nowTimeMillis()-runtime.loginLocalDate);
		
		if(shipRequireRepairTime <=0){
			shipRequireRepairTime = 0;
		}
		float bili = 1-(float)shipRequireRepairTime/totalRepairTime;
		return bili;
	}
	
	/**
	 * Sums elapsed and total repair time over equipped slots. Example: totals 600,000 and 300,000
	 * with 300,000 and 0 left give 600,000/900,000 ≈ 0.67. With no equipped ship this is 0/0,
	 * which is NaN and is reset to 0.
	 */
	public float get总战舰修复比例(){//0-1之间  只是为了显示战舰的修复百分比   
		int shipID;
		int totalRepairTime;//根据战舰的配置ID(与战舰等级无关) 获得战舰 type==配置表level
		float bili = 0;
		long curTime = 0;
		long totalTime = 0;
		for (int i = 0; i < savedata[0].shipSlotData.length; i++) {
			ShipSlot_Data ssd = savedata[0].shipSlotData[i];
			if(AllUI.isEquipedInGrid(0, i) && ssd.getType() > 0 && ssd.getShipArraylistID(savedata[0])>=0){
				shipID = AllShip_Def.getShipID(ssd.getType());
				totalRepairTime = PieceSynthesis_Def.datas[shipID].RepairTime*1000;
				curTime += totalRepairTime-shipRequireRepairTime[ssd.getShipArraylistID(savedata[0])] ;
				totalTime += totalRepairTime; 
			}
		}
		bili = (float)curTime/totalTime;
		if(bili <= 0 || Float.isNaN(bili)){
			bili = 0;
		}
		
		return bili;
	}
	
	/**
	 * Returns the longest remaining repair, in whole seconds, among equipped slots; the comparison
	 * scales seconds back to ms.
	 */
	public int get总剩余时间(){//单位:秒   返回的是最长所需时间 的那条战舰
		long maxRemainTime/*单位:秒*/ = 0;
		
		for (int i = 0; i < savedata[0].shipSlotData.length; i++) {
			ShipSlot_Data ssd = savedata[0].shipSlotData[i];
			int shipArraylistID = ssd.getShipArraylistID(savedata[0]);
			if(AllUI.isEquipedInGrid(0, i) && ssd.getType() > 0  && shipArraylistID >= 0 ){
				if( shipRequireRepairTime[shipArraylistID]  > maxRemainTime*1000 ){//大于最长所需时间
					maxRemainTime = (int) (shipRequireRepairTime[shipArraylistID]/1000);
				}
			}
		}
		
		return (int)maxRemainTime;
	}
	
	public int get修复所需宝石(){
		int requireRepairTime = runtime.get总剩余时间();
		// One crystal per started 1200 s, capped at 30. Example: 2,500 s gives 2 + 1 = 3, and
		// 36,000 s gives 31, capped to 30; 0 s costs nothing.
		int totalCrystal = requireRepairTime/1200+1;
		if(requireRepairTime <=0){
			totalCrystal = 0 ;
		}else if(totalCrystal>=30){
			totalCrystal = 30;
		}
		return totalCrystal;
	}
	
	//获取某条战舰 世界争霸显示的血量
	//shipSlotID：服务器上 战舰槽位唯一的ID----即 shipSlotData[]的 数组索引 
	public int[] bili_世界争霸槽位 = new int[10];
	/**
	 * Resets the slot's value to 0 and finds the team holding the slot (the last match wins, -1 if
	 * none). Each guard returns 0 when the slot has no valid stored card; otherwise it adds
	 * recovered health to the value stored at the last repair.
	 */
	public int getShowWBTeamShipBili(SaveData sd,byte shipSlotID){
		if(shipSlotID >= 0){
			bili_世界争霸槽位[shipSlotID] = 0;
			
			byte teamID = -1;
			for (int i = 0; i < sd.allTeamData.length; i++) {
				for (int j= 0; j < savedata[0].allTeamData[i].teamShips.length; j++) {
					if(sd.allTeamData[i].teamShips[j].slotID == shipSlotID){	//说明 此战舰在编队
						teamID = (byte)i;
					}
				}
			}
			
			int shipType = sd.shipSlotData[shipSlotID].getType();
			int arraylistIndex = sd.shipSlotData[shipSlotID].getShipArraylistID(sd);
			if(arraylistIndex < 0){
				return bili_世界争霸槽位[shipSlotID];
			}
			if(arraylistIndex >= sd.storeCardsData.size()){
				return bili_世界争霸槽位[shipSlotID];
			}
			if(sd.storeCardsData == null){
				return bili_世界争霸槽位[shipSlotID];
			}
			if(sd.storeCardsData.size()<=0){
				return bili_世界争霸槽位[shipSlotID];
			}
			StorageCard_Data scd = sd.storeCardsData.get(arraylistIndex);
			
			if(scd.getType()>0){
				
			// Recovery time is the offline seconds from the last repair to login plus the seconds
			// online. Example: 60 s offline and 40 s online give 100.
			int offLineTime = (int) ((loginServerDate - scd.lastWBRepairDate)/1000);
		    int onLineTime = (int) ((GameMath.nowTimeMillis() - loginLocalDate)/1000) ; 
		    int recoverTime = offLineTime+onLineTime;//当前恢复的时间
		    
		    
		    if(recoverTime >= MapBiz.getRecoverWBRequireTime(savedata[0], teamID, shipType)){//血量全满了
		    	MapBiz.getRecoverWBRequireTime(savedata[0], teamID, shipType);
		    	bili_世界争霸槽位[shipSlotID] = 1000000000;
		    	return bili_世界争霸槽位[shipSlotID];
		    }
		    
		    // The per-second rate from MapBiz times the seconds is added, then the total is
		    // clamped to 0..1000000000.
		    int recoverBili = recoverTime *  MapBiz.getPerSecRecoverWBBili(sd,teamID, shipType);
		    
		    bili_世界争霸槽位[shipSlotID] = scd.lastWBRepairBili + recoverBili;//当前剩余的血量
		    if(bili_世界争霸槽位[shipSlotID] >= 1000000000){
		    	bili_世界争霸槽位[shipSlotID] = 1000000000;
		    }
		    if(bili_世界争霸槽位[shipSlotID] <=0 ){
		    	bili_世界争霸槽位[shipSlotID]  = 0;
		    }
		    
		    if(recoverTime >= MapBiz.getRecoverWBRequireTime(sd, teamID, shipType)){//血量全满了
		    	bili_世界争霸槽位[shipSlotID] = 1000000000;
		    }
			}
			
		return bili_世界争霸槽位[shipSlotID];
		}
		return 0;
	}
	
	//健康值  1000000000 等于 100%  ，0等于0%
	public int getShowWBTeamTotalBili(SaveData sd,byte teamID){
		if(teamID >= 0){
			
			AllTeam_Data team = sd.allTeamData[teamID];
			int totalBlood = 0;
			int curBlood = 0;
			
			for (int i = 0; i < team.teamShips.length; i++) {
				
				int slotID = team.teamShips[i].slotID;
				if(slotID>=0 && sd.shipSlotData[slotID].getType()>0){
					int bili = bili_世界争霸槽位[slotID];
					totalBlood+=sd.shipSlotData[slotID].HP;
					curBlood = (int)(curBlood + bili/1000000000F*sd.shipSlotData[slotID].HP);
				}
			}
			

			int totalBili = (int) (curBlood/(float)totalBlood * 1000000000);
		    if(totalBili <= 0 ){
		    	totalBili  = 0;
		    }
		    if(totalBili >= 1000000000 ){
		    	totalBili  = 1000000000;
		    }
		    return totalBili;
	    }
		return 0;
	}

}
