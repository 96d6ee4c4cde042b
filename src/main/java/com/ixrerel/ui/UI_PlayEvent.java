/*
 * Drives the scripted flow of a battle. Each tick, runCondition scans the LvCondition_Def rows,
 * tests the first enabled row whose condition holds against the live ship lists from AllRole,
 * fires that row's event through addEvent, and shifts row values through dealConValue. Events
 * mostly queue ChubingList spawn entries, which runChubing releases one at a time, or they set
 * isWinOrLose through winAndGetNO1Star and gameOver. Once an outcome is set, runFinishTime waits a
 * fixed number of ticks and sends one settlement message; its reply handler applies the result
 * with UserBiz.settlePVE and switches the cover state to win or lose. Mission 20 runs as an
 * endless mode: runEndlessMissionCondition advances waves through nextWave, which reloads the
 * condition table, rolls new enemy levels and settles each finished wave.
 */
package com.ixrerel.ui;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.interstellar.net.ClientMessage;
import com.brivavan.interstellar.net.CommonUserClient;
import com.brivavan.interstellar.net.FrontEvent;
import com.brivavan.interstellar.net.Message;
import com.brivavan.interstellar.net.MessageManager;
import com.brivavan.user.client.interstellar.WaveRankInfo;
import com.brivavan.user.interstellar.Statics.SettlementReward;
import com.brivavan.user.interstellar.Statics.StaticsFunction;
import com.brivavan.user.interstellar.biz.UserBiz;
import com.brivavan.user.interstellar.def.LvCondition_Def;
import com.brivavan.user.interstellar.def.LvMonster_Def;
import com.brivavan.user.interstellar.def.SpriteAppear_Def;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.main.InterstellarMain;
import com.ixrerel.role.AllRole;
import com.ixrerel.role.AllRoleVariable;
import com.ixrerel.role.equipment.AllEquipment;
import com.ixrerel.role.ship.AllShip;
import com.ixrerel.role.ship.ChubingList;
import com.ixrerel.utils.GameMath;
import com.ixrerel.utils.GameRandom;

import java.util.ArrayList;

/**
 * Abstract layer over AllUI. Fields used here but not declared here, such as waveNO, curMission,
 * playMode, chubinglist, settleRewards, savedata, equips, uiTime and AllTime, are inherited.
 */
public abstract class UI_PlayEvent extends AllUI{
	/**
	 * Number of ticks runFinishTime waits after a win (140) or a loss (150) before sending the
	 * settlement message.
	 */
	public final int totalWinTime = 140;
	public final int totalLoseTime = 150;
	
	/**
	 * Counts ticks since isWinOrLose became non-zero. The reward handlers reset it to 0 together
	 * with isWinOrLose.
	 */
	public int finishTime;		//通关或失败
	/**
	 * Outcome flag: 0 while playing, 1 after winAndGetNO1Star, 2 after gameOver. Both setters act
	 * only from 0, so the first outcome reached is the one kept.
	 */
	public byte isWinOrLose;
	
	/**
	 * Set as the settlement message is sent, so runFinishTime sends at most one message per
	 * outcome even though it keeps counting ticks afterwards.
	 */
	public boolean isSendSettle;
	/**
	 * playGameTime is set to limitTime by nextWave. playGameTime2 is read by isAfterTime and
	 * converted to milliseconds by multiplying by 33.3333, which implies about 30 ticks per
	 * second.
	 */
	public int playGameTime;			//每波战斗的游戏时间
	public int playGameTime2;
	/**
	 * Starting value only. nextWave recomputes it from SpriteAppear_Def for each new wave.
	 */
	public int limitTime=108000;
	
	public Playerr finishZi = new Playerr(Sys.spriteRoot+"UI_finish", true, true, false);  //通关、失败文字精灵
	public float scaleFinishZi=0f;

	public static int getCrystalNum = 0;
	public final static int maxGetCrystalNum = 10;
	
	
	//击杀、战败用
	public static float[][] enemyDeadXY = new float[100][2];
	public static float[][] partnerDeadXY = new float[100][2];
	/**
	 * The arrays are indexed by ID_CAMP, so IDs must lie in 0..99; isTypeEnemyDead holds kill
	 * counts for enemy type indexes 0..499. They are static, so every instance shares them and
	 * they persist between missions unless cleared. Here only runEndlessMissionCondition clears
	 * isEnemyDead.
	 */
	public static boolean[] isEnemyDead = new boolean[100];
	public static boolean[] isPartnerDead = new boolean[100];
	public static int[] isTypeEnemyDead = new int[500];
	
	/**
	 * Static counters that addConvoySuccessNum and addConvoyFailedNum increment. Nothing here
	 * resets them.
	 */
	public static int convoySuccessNum;
	public static int convoyFailedNum;
	
	//无尽模式
	public static int endLessWavetime;
	/**
	 * Set by settleEndlessPerWave when the finished wave count beats the weekly best, or equals it
	 * in less time. endLessWavetime above holds the elapsed run time in milliseconds, as written
	 * by nextWave.
	 */
	public boolean isNewWaveRecord;
	
	public void 条件(){}
	
	
	//条件函数解析区
	public boolean isNoCondition() {
		return true;
	}
	
	/**
	 * Condition type 1. It holds from the point uiTime reaches 1, so a type-1 row fires whenever
	 * its value gate is open.
	 */
	public boolean isAtStart(){
		return uiTime>=1;
	}
	
	/**
	 * Condition type 2. Compares playGameTime2 ticks against the row's first parsed argument.
	 */
	public boolean isAfterTime(int time) {
		return playGameTime2>=time;
	}
	
	/**
	 * Condition type 3. The count from getEnemyNum includes spawn entries still waiting in
	 * chubinglist, so a queued wave keeps this false.
	 */
	public boolean isEnemyNumLess(int num) {
		int enemynum = getEnemyNum();
		return enemynum <= num;
	}
	
	/**
	 * Incremented on every runCondition call, odd ticks included, and reset to 0 only when a
	 * type-4 row fires. Type-4 rows therefore measure time from the previous type-4 event, or from
	 * the start.
	 */
	public int addEnemyTime;
	/**
	 * Example with time 300 and num 2: at addEnemyTime 400 with 3 enemies the result is false, and
	 * with 2 enemies it is true. With 0 enemies it returns true at any time.
	 */
	public boolean isAfterTimeOrEnemyNumLess(int time,int num){
		int enemynum = getEnemyNum();
		if(enemynum<=0||(addEnemyTime>=time&&enemynum<=num)){
			return true;
		}
		return false;
	}
	
	/**
	 * Returns true when getShips(2) holds no camp-1 ship outside STA_死亡, which includes the case
	 * of an empty list.
	 */
	public boolean isSpriteDead() {
		boolean result = true;
		ArrayList<AllShip> shiplist = AllRole.getShips(2);
		for(int j = 0;j<shiplist.size();j++){
			AllShip ship = shiplist.get(j);
			if(ship.camp == 1&&ship.curStatus!=AllRoleVariable.STA_死亡){ 
				result = false;
				break;
			}
		}
		return result;
	}
	
	/**
	 * Reads the static flag for that ID_CAMP. An index outside 0..99 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public boolean isPartnerDead(int idcamp){
		return isPartnerDead[idcamp];
	}
	
	/**
	 * Counts only living camp-2 ships. Passing NUM 0 is true only when every partner is dead or
	 * gone.
	 */
	public boolean isPartnerNumLess(int NUM) {
		int num = 0;
		ArrayList<AllShip> shiplist = AllRole.getShips(2);
		for(int i = 0;i<shiplist.size();i++){
			AllShip ship = shiplist.get(i);
			if(ship.camp == 2&&ship.curStatus!=AllRoleVariable.STA_死亡){		
				num++;
			}
		}
		return num<=NUM;
	}
	
	public boolean isMarkEnemyDead(int id_camp){
		return isEnemyDead[id_camp];
	}
	
	/**
	 * Compares one type's kill counter. Example: isTypeEnemyDead[7] == 3 satisfies num 3 but not
	 * num 4.
	 */
	public boolean isTypeEnemyDead(int enemytypeID,int num){
		return isTypeEnemyDead[enemytypeID]>=num;
	}
	
	/**
	 * Sums all 500 type counters, so kills of every type add toward the one total.
	 */
	public boolean isEnemyDeadToNum(int num){
		int NUM = 0;
		for(int i = 0;i<isTypeEnemyDead.length;i++){
			NUM+=isTypeEnemyDead[i];
		}
		return NUM>=num;
	}
	
	/**
	 * Returns true as soon as any living camp-1 ship lies inside the circle. The else branch only
	 * keeps false until such a ship is found.
	 */
	public boolean isSpriteInArea(float xx,float yy,float rr){
		boolean result = false;
		ArrayList<AllShip> shiplist = AllRole.getShips(2);
		for(int j = 0;j<shiplist.size();j++){
			AllShip ship = shiplist.get(j);
			if(ship.camp == 1&&ship.curStatus!=AllRoleVariable.STA_死亡){	
				if(GameMath.bInCircle(ship.x, ship.y, xx, yy, rr)){
					result = true;
					break;
				}else{
					result = false;
				}
			}
		}
		return result;
	}
	
	
	/**
	 * Only living camp-2 ships with the given ID_CAMP count. One of them inside the circle is
	 * enough.
	 */
	public boolean isPartnerInArea(int id_camp,float xx,float yy,float rr){
		ArrayList<AllShip> shiplist = AllRole.getShips(2);
		for(int j = 0;j<shiplist.size();j++){
			AllShip ship = shiplist.get(j);
			if(ship.camp == 2&&ship.curStatus!=AllRoleVariable.STA_死亡&&ship.ID_CAMP==id_camp&&GameMath.bInCircle(ship.x, ship.y, xx, yy, rr)){	
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns true if any living camp-1 ship is outside the circle, so with several such ships,
	 * one leaving is enough.
	 */
	public boolean isSpriteOutArea(float xx,float yy,float rr){
		boolean result = false;
		ArrayList<AllShip> shiplist = AllRole.getShips(2);
		for(int j = 0;j<shiplist.size();j++){
			AllShip ship = shiplist.get(j);
			if(ship.camp == 1&&ship.curStatus!=AllRoleVariable.STA_死亡){	
				if(!GameMath.bInCircle(ship.x, ship.y, xx, yy, rr)){
					result = true;
					break;
				}else{
					result = false;
				}
			}
		}
		return result;
	}
	
	
	public boolean isPartnerOutArea(int id_camp,float xx,float yy,float rr){
		ArrayList<AllShip> shiplist = AllRole.getShips(2);
		for(int j = 0;j<shiplist.size();j++){
			AllShip ship = shiplist.get(j);
			if(ship.camp == 2&&ship.curStatus!=AllRoleVariable.STA_死亡&&ship.ID_CAMP==id_camp&&!GameMath.bInCircle(ship.x, ship.y, xx, yy, rr)){	
				return true;
			}
		}
		return false;
	}
	
	/**
	 * x is a percentage and the test is inclusive. Example: hp_max 2000 and x 30 give a threshold
	 * of 600, so hp 600 matches. Dead camp-1 ships are not excluded.
	 */
	public boolean isSpriteLessBlood(float x){
		boolean result = false;
		ArrayList<AllShip> shiplist = AllRole.getShips(2);
		for(int j = 0;j<shiplist.size();j++){
			AllShip ship = shiplist.get(j);
			if(ship.camp==1){
				if(ship.getHp()<=ship.hp_max*x/100f){
					result = true;
					break;
				}
			}
		}
		return result;
	}
	
	
	/**
	 * bili is a percentage with a strict comparison. Example: hp_max 1000 and bili 50 need hp
	 * below 500. Dead partners are not skipped.
	 */
	public boolean isPartnerHpLess(int id_camp,float bili){
		ArrayList<AllShip> shiplist = AllRole.getShips(2);
		for(int j = 0;j<shiplist.size();j++){
			AllShip ship = shiplist.get(j);
			if(ship.camp == 2&&ship.ID_CAMP==id_camp&&ship.getHp()<ship.hp_max*bili/100f){	
				return true;
			}
		}
		return false;
	}
	
	
	/**
	 * Returns the inherited isUseSkill flag unchanged. This method does not set or clear it.
	 */
	public boolean isUseSkill(){
		return isUseSkill;
	}
	
	
	public boolean isUseCannon(){
		return isUseCannon;
	}
	
	
	/**
	 * Returns true whenever getShips(2) holds at least one living camp-1 ship. It never looks at
	 * hits or hp, and it is false only when the list is empty or every camp-1 ship is dead.
	 */
	public boolean isSpriteIsBeaten(){
		boolean result = false;
		ArrayList<AllShip> shiplist = AllRole.getShips(2);
		for(int j = 0;j<shiplist.size();j++){
			AllShip ship = shiplist.get(j);
			if(ship.camp == 1&&ship.curStatus!=AllRoleVariable.STA_死亡){	
				result = true;
				break;
			}
			result = false;
		}
		return result;
	}
	
	
	/**
	 * Scans getShips(3) for a living camp-3 ship with the given ID_CAMP. Ships still queued in
	 * chubinglist do not count.
	 */
	public boolean isAppearEnemy(int id_camp) {
		ArrayList<AllShip> shiplist = AllRole.getShips(3);
		for(int j = 0;j<shiplist.size();j++){
			AllShip ship = shiplist.get(j);
			if(ship.camp == 3&&ship.curStatus!=AllRoleVariable.STA_死亡){
				if(ship.ID_CAMP==id_camp){
					return true;
				}
			}
		}
		return false;
	}
	
	
	/**
	 * Checks camp-1 ships in list order. A ship whose own quality is above x returns false at
	 * once. A ship at or below x also returns false if any entry in equips matching it via
	 * equalShip has quality above x; otherwise the next ship is checked. Example: x 3, ship
	 * quality 2 and matching equipment quality 4 give false. With no camp-1 ship the result is
	 * true.
	 */
	public boolean isSpriteEquipLessQuality(int x){
		boolean result = false;
		ArrayList<AllShip> shiplist = AllRole.getShips(2);
		for(int j = 0;j<shiplist.size();j++){
			AllShip ship = shiplist.get(j);
			if(ship.camp==1){
				if(ship.getQuality()<=x){
					for(int ii = 0;ii<this.equips.size();ii++){
						AllEquipment eq = equips.get(ii);
						if(eq.equalShip(ship)&&eq.getQuality()>x){
							return result;
						}
					}
					continue;
				}
				return result;
			}
		}
		return true;
	}
	
	/**
	 * Same test as isPartnerHpLess, applied to camp-3 ships in getShips(3), dead ones included.
	 */
	public boolean isEnemyHpLess(int id_camp,float bili){
		ArrayList<AllShip> shiplist = AllRole.getShips(3);
		for(int j = 0;j<shiplist.size();j++){
			AllShip ship = shiplist.get(j);
			if(ship.camp == 3&&ship.ID_CAMP==id_camp&&ship.getHp()<ship.hp_max*bili/100f){	
				return true;
			}
		}
		return false;
	}
	
	//获得当前存活敌舰数（含待出兵）
	public int getEnemyNum() {
		int num = 0;
		ArrayList<AllShip> shiplist = AllRole.getShips(3);
		for(int i = 0;i<shiplist.size();i++){
			AllShip ship = shiplist.get(i);
			if(ship.curStatus!=AllRoleVariable.STA_死亡){	//正常的敌舰
				num++;
			}
		}
		// chubinglist also receives partner entries from addPartner, so queued partners raise this
		// count too.
		return num+chubinglist.size();
	}
	
	//无尽模式每波结算
	public void settleEndlessPerWave(final boolean isFail){
		// Settles only on failure or once waveNO is at least 2. nextWave increments waveNO before
		// calling here, so finishWave is the number of waves completed.
		if(isFail||waveNO>=2){
			final int finishWave = waveNO-1;
			final long finishTime = endLessWavetime;
			// A new record needs at least one finished wave, plus more waves than the weekly
			// maximum or an equal count in less time. The local finishTime shadows the field of
			// the same name.
			if(finishWave >= 1 && waveNO >= savedata[0].userData.getWeekMaxWaveCount()){
				if(finishWave > savedata[0].userData.getWeekMaxWaveCount() || (finishWave == savedata[0].userData.getWeekMaxWaveCount() && finishTime<savedata[0].userData.getWeekMaxWaveSpendTime())){	//最大波数
					isNewWaveRecord = true;
				}
			}
			// Request 10010111 with result code 2 carries session ID, rewards, mode, mission,
			// waves and milliseconds. The same code is used for the per-wave settlement and the
			// final failure, and isFail decides what the reply does.
			ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10010111, new Object[]{sessionView.getSessionId(), (byte)2, settleRewards, playMode, curMission, finishWave, (int)finishTime}, new FrontEvent() {
				public void handlerSucess(Object[] params, Message message) {
					getPVPEndlessReward(isFail,finishWave,params,message);
				}
				public void handlerFail(Object[] params, Message message) {
				}
			});

			MessageManager.putClientMessage(cm);
		}
	}
	
	protected void getPVPEndlessReward(final boolean isFail,
			final int finishWave, Object[] params, Message message) {
		
		// params[1] is the result byte. Code 1 in normal mode for missions below 19 reports an
		// unlock event when the next mission's isMissionUnlock is still 0 or less.
		switch ((Byte)params[1]) {
		case 1:
			if(curMission < 19 && this.playMode == PLAYMODE_正常){
				if(savedata[0].missionData[curMission + 1].isMissionUnlock <= 0){
					InterstellarMain.handler.countEvents("unlockMission", String.valueOf(curMission + 1), curMission + 1);
				}
			}
			break;
		default:
			break;
		}
		
		// params[1] to params[6] are cast in order to Byte, SettlementReward, Byte, Integer,
		// Integer, Integer. A reply with other types fails with ClassCastException before any
		// state changes.
		UserBiz.settlePVE(savedata[0], (Byte)params[1], (SettlementReward)params[2], 
				(Byte)params[3], (Integer)params[4], (Integer)params[5], (Integer)params[6]);
		// Only the final failure ends the game: the cover state switches to ST_LOSE, PvE stops,
		// and the outcome fields reset so runFinishTime goes idle.
		if(isFail){
			InterstellarCover.setST(ST_LOSE);
			UI_Play.setPvEStop(true);
			finishTime = 0;
			isWinOrLose = 0;
			
			InterstellarMain.handler.countEvents("finishWave", String.valueOf(finishWave), finishWave);
			InterstellarMain.handler.failLevel(String.valueOf(curMission));
			
			// endLessWavetime is the value nextWave last computed, so the broadcast time is
			// measured at the end of the last completed wave, not at the moment of defeat.
			if(isCanSendBroadcast(finishWave,endLessWavetime)){
				String s1 = savedata[0].userData.getUser_nick();
				// endLessWavetime is in milliseconds. Example: 125340 gives 2 minutes, 5 seconds
				// and hundredths 34, formatted as 2 '5 "34.
				int timeMin = endLessWavetime/1000/60;
				int timeS = endLessWavetime/1000%60;
				int timeMS = endLessWavetime/10%100;
				String s2 = timeMin+" '"+timeS+" \""+timeMS;
				String s3 = finishWave+"";
				ArrayList<String> args = new ArrayList<String>();
				args.add(s1);
				args.add(s2);
				args.add(s3);
				StaticsFunction.sendBroadcast(2, args);
			}
		}
		// Runs after every successful reply, per wave or final, so the next settlement starts from
		// an empty reward list.
		settleRewards.rewards.clear();
	}

	//从排行榜末尾开始比较，超过任一记录即可广播
	public boolean isCanSendBroadcast(int finishWave, long finishTime) {
		// Returns false when the cached ranking is null, has no list, or the list is empty.
		if(UI_BigMission2.s_getWaveRankking!=null
				&&UI_BigMission2.s_getWaveRankking.rankInfos!=null
				&&UI_BigMission2.s_getWaveRankking.rankInfos.size()>= 1){
			// Scans from the last entry upward and returns on the first entry beaten. Example: if
			// the last entry has 8 waves, finishing 9 waves returns true at once.
			for(int i = UI_BigMission2.s_getWaveRankking.rankInfos.size()-1;i>=0;i--){
				WaveRankInfo wri = UI_BigMission2.s_getWaveRankking.rankInfos.get(i);
				if(finishWave>wri.wave_count||(finishWave==wri.wave_count&&finishTime<wri.completion_time)){
					return true;
				}
			}
		}
		return false;
	}
	

	
	/**
	 * Parses up to four comma-terminated integers. Unused slots keep -99999999, and text after the
	 * last comma is ignored. Example: "10,-5,300," gives {10,-5,300,-99999999}.
	 */
	public int[] getConExpl(String conexpl){
		int[] Expl = {-99999999,-99999999,-99999999,-99999999};
		String snapStr = "";
		boolean isNegative = false;								//是负数
		for(int i=0;i<conexpl.length();i++){
			// A minus sign marks the next value negative and discards any digits collected so far.
			if(conexpl.charAt(i)=='-'){
				isNegative = true;
				snapStr = "";
				continue;
			}else if(conexpl.charAt(i)==','){
				// Fills the first slot still holding the sentinel. When all four slots are full,
				// further values are dropped.
				for(int m=0;m<Expl.length;m++){
					if(Expl[m]<=-99999999){
						// An empty field, such as two commas in a row, makes Integer.parseInt
						// throw NumberFormatException.
						Expl[m] = Integer.parseInt(snapStr);		//把得到的字符串转化成数字
						if(isNegative){
							Expl[m] = -Expl[m];
							isNegative = false;
						}
						break;
					}
				}
				snapStr = "";
				continue;
			}
			snapStr+=conexpl.charAt(i);
		}
		return Expl;
	}
	
	
	/**
	 * Parses "index,delta|" pairs and adds each delta to LvCondition_Def.datas[index].value.
	 * Example: "3,-1|4,1|" sets row 3's value down by one and row 4's up by one. Since
	 * runCondition only tests rows whose value has reached ConditionVal, this is how a row
	 * switches itself off and enables later rows.
	 */
	public void dealConValue(String logicargu){
		int[][] valueAndDeal = {{-10000,-10000},{-10000,-10000},{-10000,-10000},{-10000,-10000}};
//		valueAndDeal[i][0]   条件类型归属值
//		valueAndDeal[i][1]   条件类型的处理值
		String snapStr = "";
		boolean isNegative = false;								//是负数
		for(int i=0;i<logicargu.length();i++){
			if(logicargu.charAt(i)=='-'){
				isNegative = true;
				snapStr = "";
				continue;
			}else if(logicargu.charAt(i)==','){
				// The negative flag is applied only to the delta at '|', never to the index, so a
				// minus before an index carries over to the delta.
				for(int m=0;m<valueAndDeal.length;m++){
					if(valueAndDeal[m][0]<0){
						valueAndDeal[m][0] = Integer.parseInt(snapStr);		//把得到的字符串转化成数字
						break;
					}
				}
				snapStr = "";
				continue;
			}else if(logicargu.charAt(i)=='|'){
				for(int m=0;m<valueAndDeal.length;m++){
					if(valueAndDeal[m][1]<=-10000){
						valueAndDeal[m][1] = Integer.parseInt(snapStr);		//把得到的字符串转化成数字
						if(isNegative){
							valueAndDeal[m][1] = -valueAndDeal[m][1];
							isNegative = false;
						}
						break;
					}
				}
				snapStr = "";
				continue;
			}
			snapStr+=logicargu.charAt(i);
		}     
		
		// Pairs with no parsed index keep -10000 and are skipped. An index without a
		// '|'-terminated delta adds -10000 to that row.
		for(int i = 0;i<valueAndDeal.length;i++){
			if(valueAndDeal[i][0]>=0){
				LvCondition_Def.datas[valueAndDeal[i][0]].value += valueAndDeal[i][1];	//value值处理 
			}
		}
	}

	/**
	 * Runs once per tick. At most one event fires per call, because every satisfied case returns
	 * right after firing.
	 */
	public void runCondition() {		//逻辑处理
		addEnemyTime++;
		// Conditions are checked on even AllTime only, so an event can fire at most every second
		// tick.
		if(AllTime%2 == 0){
			for(int i = 0;i<LvCondition_Def.datas.length;i++){				//逻辑总处理范围
				// Rows are checked in array order. Only rows whose value has reached ConditionVal
				// are tested, so an earlier open row that holds wins over a later one.
				if(LvCondition_Def.datas[i].value>=LvCondition_Def.datas[i].ConditionVal){		//条件值
					switch (LvCondition_Def.datas[i].ConditionType) {
					case 0:		//无
						if(isNoCondition()){
							// The event is added before dealConValue, so the event sees row values
							// as they were when the row qualified.
							addEvent(LvCondition_Def.datas[i].EventType,getEventPara(LvCondition_Def.datas[i].EventArgu));
							dealConValue(LvCondition_Def.datas[i].LogicArgu);
							return;
						}
						break;
					case 1:		//开始
						if(isAtStart()){
							addEvent(LvCondition_Def.datas[i].EventType,getEventPara(LvCondition_Def.datas[i].EventArgu));
							dealConValue(LvCondition_Def.datas[i].LogicArgu);
							return;
						}
						break;
					case 2:		//游戏经过多长时间
						if(isAfterTime(getConExpl(LvCondition_Def.datas[i].ConditionArgu)[0])){
							addEvent(LvCondition_Def.datas[i].EventType,getEventPara(LvCondition_Def.datas[i].EventArgu));
							dealConValue(LvCondition_Def.datas[i].LogicArgu);
							return;
						}
						break;
					case 3:		//小于等于XX个敌人存活
						if(isEnemyNumLess(getConExpl(LvCondition_Def.datas[i].ConditionArgu)[0])){
							addEvent(LvCondition_Def.datas[i].EventType,getEventPara(LvCondition_Def.datas[i].EventArgu));
							dealConValue(LvCondition_Def.datas[i].LogicArgu);
							return;
						}
						break;
					case 4:		//多少时间后或小于等于XX个敌人存活
						// Case 4 parses ConditionArgu twice: element 0 is the tick threshold and
						// element 1 the enemy count.
						if(isAfterTimeOrEnemyNumLess(getConExpl(LvCondition_Def.datas[i].ConditionArgu)[0],getConExpl(LvCondition_Def.datas[i].ConditionArgu)[1])){
							addEvent(LvCondition_Def.datas[i].EventType,getEventPara(LvCondition_Def.datas[i].EventArgu));
							dealConValue(LvCondition_Def.datas[i].LogicArgu);
							// Resetting addEnemyTime restarts the timer for the next type-4 row.
							addEnemyTime = 0;
							return;
						}
						break;
					case 5:		//如果主舰灭亡
						if(isSpriteDead()){
							addEvent(LvCondition_Def.datas[i].EventType,getEventPara(LvCondition_Def.datas[i].EventArgu));
							dealConValue(LvCondition_Def.datas[i].LogicArgu);
							return;
						}
						break;
					case 6:		//如果对应的友军灭亡
						if(isPartnerDead(getConExpl(LvCondition_Def.datas[i].ConditionArgu)[0])){
							addEvent(LvCondition_Def.datas[i].EventType,getEventPara(LvCondition_Def.datas[i].EventArgu));
							dealConValue(LvCondition_Def.datas[i].LogicArgu);
							return;
						}
						break;
					case 7:		//如果小于等于XX个友军存活
						if(isPartnerNumLess(getConExpl(LvCondition_Def.datas[i].ConditionArgu)[0])){
							addEvent(LvCondition_Def.datas[i].EventType,getEventPara(LvCondition_Def.datas[i].EventArgu));
							dealConValue(LvCondition_Def.datas[i].LogicArgu);
							return;
						}
						break;
					case 8:		//标记敌人灭亡
						if(isMarkEnemyDead(getConExpl(LvCondition_Def.datas[i].ConditionArgu)[0])){
							addEvent(LvCondition_Def.datas[i].EventType,getEventPara(LvCondition_Def.datas[i].EventArgu));
							dealConValue(LvCondition_Def.datas[i].LogicArgu);
							return;
						}
						break;
					case 9:		//编号敌人灭亡数量达到
						if(isTypeEnemyDead(getConExpl(LvCondition_Def.datas[i].ConditionArgu)[0],getConExpl(LvCondition_Def.datas[i].ConditionArgu)[1])){
							addEvent(LvCondition_Def.datas[i].EventType,getEventPara(LvCondition_Def.datas[i].EventArgu));
							dealConValue(LvCondition_Def.datas[i].LogicArgu);
							return;
						}
						break;
					case 10:	//击杀数达到
						if(isEnemyDeadToNum(getConExpl(LvCondition_Def.datas[i].ConditionArgu)[0])){
							addEvent(LvCondition_Def.datas[i].EventType,getEventPara(LvCondition_Def.datas[i].EventArgu));
							dealConValue(LvCondition_Def.datas[i].LogicArgu);
							return;
						}
						break;
					case 11:	//如果主舰进入指定区域
						if(isSpriteInArea(getConExpl(LvCondition_Def.datas[i].ConditionArgu)[0],getConExpl(LvCondition_Def.datas[i].ConditionArgu)[1],getConExpl(LvCondition_Def.datas[i].ConditionArgu)[2])){
							addEvent(LvCondition_Def.datas[i].EventType,getEventPara(LvCondition_Def.datas[i].EventArgu));
							dealConValue(LvCondition_Def.datas[i].LogicArgu);
							return;
						}
						break;
					case 12:	//如果指定友军进入指定区域
						if(isPartnerInArea(getConExpl(LvCondition_Def.datas[i].ConditionArgu)[0],getConExpl(LvCondition_Def.datas[i].ConditionArgu)[1],getConExpl(LvCondition_Def.datas[i].ConditionArgu)[2],getConExpl(LvCondition_Def.datas[i].ConditionArgu)[3])){
							addEvent(LvCondition_Def.datas[i].EventType,getEventPara(LvCondition_Def.datas[i].EventArgu));
							dealConValue(LvCondition_Def.datas[i].LogicArgu);
							return;
						}
						break;
					case 13:	//如果主舰离开指定区域
						if(isSpriteOutArea(getConExpl(LvCondition_Def.datas[i].ConditionArgu)[0],getConExpl(LvCondition_Def.datas[i].ConditionArgu)[1],getConExpl(LvCondition_Def.datas[i].ConditionArgu)[2])){
							addEvent(LvCondition_Def.datas[i].EventType,getEventPara(LvCondition_Def.datas[i].EventArgu));
							dealConValue(LvCondition_Def.datas[i].LogicArgu);
							return;
						}
						break;
					case 14:	//如果指定友军离开指定区域
						if(isPartnerOutArea(getConExpl(LvCondition_Def.datas[i].ConditionArgu)[0],getConExpl(LvCondition_Def.datas[i].ConditionArgu)[1],getConExpl(LvCondition_Def.datas[i].ConditionArgu)[2],getConExpl(LvCondition_Def.datas[i].ConditionArgu)[3])){
							addEvent(LvCondition_Def.datas[i].EventType,getEventPara(LvCondition_Def.datas[i].EventArgu));
							dealConValue(LvCondition_Def.datas[i].LogicArgu);
							return;
						}
						break;
					case 15:	//如果主舰血量达到指定百分比以下
						if(isSpriteLessBlood(getConExpl(LvCondition_Def.datas[i].ConditionArgu)[0])){
							addEvent(LvCondition_Def.datas[i].EventType,getEventPara(LvCondition_Def.datas[i].EventArgu));
							dealConValue(LvCondition_Def.datas[i].LogicArgu);
							return;
						}
						break;
					case 16:	//如果指定友军剩余血量指定百分比下
						if(isPartnerHpLess(getConExpl(LvCondition_Def.datas[i].ConditionArgu)[0],getConExpl(LvCondition_Def.datas[i].ConditionArgu)[1])){
							addEvent(LvCondition_Def.datas[i].EventType,getEventPara(LvCondition_Def.datas[i].EventArgu));
							dealConValue(LvCondition_Def.datas[i].LogicArgu);
							return;
						}
						break;
					case 17:	//当主舰使用技能时
						if(isUseSkill()){
							addEvent(LvCondition_Def.datas[i].EventType,getEventPara(LvCondition_Def.datas[i].EventArgu));
							dealConValue(LvCondition_Def.datas[i].LogicArgu);
							return;
						}
						break;
					case 18:	//主炮发射时
						if(isUseCannon()){
							addEvent(LvCondition_Def.datas[i].EventType,getEventPara(LvCondition_Def.datas[i].EventArgu));
							dealConValue(LvCondition_Def.datas[i].LogicArgu);
							return;
						}
						break;
					case 19:	//主舰被击中或损毁
						if(isSpriteIsBeaten()){
							addEvent(LvCondition_Def.datas[i].EventType,getEventPara(LvCondition_Def.datas[i].EventArgu));
							dealConValue(LvCondition_Def.datas[i].LogicArgu);
							return;
						}
						break;
						
					case 20:	//敌人出现
						if(isAppearEnemy(getConExpl(LvCondition_Def.datas[i].ConditionArgu)[0])){
							addEvent(LvCondition_Def.datas[i].EventType,getEventPara(LvCondition_Def.datas[i].EventArgu));
							dealConValue(LvCondition_Def.datas[i].LogicArgu);
							return;
						}
						break;
					case 21:	//装备品质在X以下
						if(isSpriteEquipLessQuality(getConExpl(LvCondition_Def.datas[i].ConditionArgu)[0])){
							addEvent(LvCondition_Def.datas[i].EventType,getEventPara(LvCondition_Def.datas[i].EventArgu));
							dealConValue(LvCondition_Def.datas[i].LogicArgu);
							return;
						}
						break;
					case 22:	//如果对应的敌人血量低于指定百分比
						if(isEnemyHpLess(getConExpl(LvCondition_Def.datas[i].ConditionArgu)[0],getConExpl(LvCondition_Def.datas[i].ConditionArgu)[1])){
							addEvent(LvCondition_Def.datas[i].EventType,getEventPara(LvCondition_Def.datas[i].EventArgu));
							dealConValue(LvCondition_Def.datas[i].LogicArgu);
							return;
						}
						break;
					}
				}
			}
			// Reached only when no row fired this tick. When playGameTime is 1 or lower in mission
			// 20, a game-over event is raised.
			if(this.playGameTime <= 1&&curMission == 20){
				addEvent(14, null);
			}
			// The endless-wave checks are likewise skipped on any tick where a condition row
			// fires.
			runEndlessMissionCondition();
		}
	}
	/**
	 * Matches the four-slot arrays returned by getEventPara and getConExpl.
	 */
	public final static int EVENTPARANUM = 4;		//事件参数个数
	//事件解析区
	
	public void 事件(){	
	}
	
	/**
	 * Only mission 20 is affected. The game ends if partner 0 is marked dead or getSprite returns
	 * null; either way the wave check below still runs in the same call.
	 */
	public void runEndlessMissionCondition(){
		if(curMission == 20){
			if(isPartnerDead(0)){
				addEvent(14, null);
			}else if(getSprite() == null){
				addEvent(14, null);
			}
			// Enemy ID_CAMP 19 marks the end of a wave.
			if(isMarkEnemyDead(19)){	//19号敌人已死，下一波
				// Clearing every marker means enemy 19 must die again before the next wave
				// advances, and marker conditions for other IDs start over.
				for(int i = 0;i<isEnemyDead.length;i++){
					isEnemyDead[i] = false;
				}
				
				// Stars are awarded from waveNO before nextWave increments it, so finishing waves
				// 5, 10 and 15 grants stars 1, 2 and 3.
				if(waveNO == 5){
					getNOStar(1);
				}else if(waveNO == 10){
					getNOStar(2);
				}else if(waveNO == 15){
					getNOStar(3);
				}
				nextWave();
			}
		}
	}
	
	/**
	 * Advances the endless run. waveNO is incremented first so that limitTime and the settlement's
	 * finishWave (waveNO-1) refer to the new count.
	 */
	public void nextWave(){
		waveNO++;
		frontDailyFinishOrdinaryMissionNum++;
		// Gives TimerNum*30 ticks plus 1800 more for each full five waves, via integer division.
		// Example: TimerNum 120 at waveNO 7 gives 3600+1*1800 = 5400.
		limitTime = SpriteAppear_Def.datas[curMission].TimerNum*30+waveNO/5*30*60;
		playGameTime = limitTime;
		// playGameTime2 is not reset here, so the millisecond figure is cumulative over the whole
		// run. Example: 1800 ticks give 59999 ms after the int cast.
		endLessWavetime = (int) (playGameTime2 * 33.3333f);
		if(LvMonster_Def.datas==null){
			LvMonster_Def.load();
		}
		// Reloading the condition table restores every row's value, so the scripted conditions run
		// again from the start for the new wave.
		LvCondition_Def.load();
		//随机生成本波敌人等级
		for(int i = 0;i<15;i++){
			// lv20 of each monster definition is rolled per wave: entries 0–14 in the 0–200 range,
			// 15–18 in 200–350, and entry 19 (the wave-ending enemy) in 350–500.
			LvMonster_Def.datas[i].lv20 = GameRandom.result(0, 200);
		}
		for(int i = 15;i<19;i++){
			LvMonster_Def.datas[i].lv20 = GameRandom.result(200, 350);
		}
		LvMonster_Def.datas[19].lv20 = GameRandom.result(350, 500);
		
		// Settles the finished wave without ending the game. isFail false keeps the reply from
		// switching to the lose state.
		settleEndlessPerWave(false);
	}

	/**
	 * Called each tick. It does nothing while isWinOrLose is 0; otherwise it counts finishTime and
	 * holds the finish text scale at 0.7.
	 */
	public void runFinishTime(){
		if(isWinOrLose==1){
			finishTime++;
			scaleFinishZi = 0.7f;
			// Result code 1 is sent in normal mode and code 3 in treasure mode. Other modes send
			// nothing but still set isSendSettle.
			if(finishTime>=totalWinTime&&!isSendSettle){
				isSendSettle = true;
				// Winning always grants star 1, on top of any stars set by events.
				settleRewards.missionStar[0] = true;
				// Converts elapsed ticks to milliseconds. Example: 2700 ticks give 89999 ms after
				// the int cast.
				int wanchengshijian = (int) (playGameTime2 * 33.3333f);
				if(playMode==PLAYMODE_正常){
					ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10010111, new Object[]{sessionView.getSessionId(), (byte)1, settleRewards, playMode, curMission, waveNO-1, wanchengshijian}, new FrontEvent() {
						public void handlerSucess(Object[] params, Message message) {
							getPVPWinReward(params,message);
						}
						public void handlerFail(Object[] params, Message message) {
						}
					});
					MessageManager.putClientMessage(cm);
				}else if(playMode==PLAYMODE_寻宝){
					ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10010111, new Object[]{sessionView.getSessionId(), (byte)3, settleRewards, playMode, curMission, waveNO -1, wanchengshijian}, new FrontEvent() {
						public void handlerSucess(Object[] params, Message message) {
							getPVPWinReward(params,message);
						}
						public void handlerFail(Object[] params, Message message) {
						}
					});
					MessageManager.putClientMessage(cm);
				}
			}
		}else if(isWinOrLose==2){
			finishTime++;
			scaleFinishZi = 0.7f;
			// Losing waits 150 ticks instead of 140.
			if(finishTime>=totalLoseTime&&!isSendSettle){
				isSendSettle = true;
				// Stars are wiped on a normal loss, but mission 20 keeps the stars earned at waves
				// 5, 10 and 15.
				if(this.curMission != 20){
					settleRewards.missionStar[0] = false;
					settleRewards.missionStar[1] = false;
					settleRewards.missionStar[2] = false;
				}
				if(playMode==PLAYMODE_正常){
					// The endless mission settles through settleEndlessPerWave(true), which
					// reports waves and time instead of -1.
					if(curMission == 20){
						settleEndlessPerWave(true);
					}else{
						// A loss is sent with result code 2 (normal) or 4 (treasure) and a time of
						// -1.
						ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10010111, new Object[]{sessionView.getSessionId(), (byte)2, settleRewards, playMode, curMission, waveNO-1, -1}, new FrontEvent() {
							public void handlerSucess(Object[] params, Message message) {
								getPVPLoseReward(params,message);
							}
							public void handlerFail(Object[] params, Message message) {
							}
						});
						MessageManager.putClientMessage(cm);
					}
				}else if(playMode==PLAYMODE_寻宝){
					ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10010111, new Object[]{sessionView.getSessionId(), (byte)4, settleRewards, playMode, curMission, waveNO -1, -1}, new FrontEvent() {
						public void handlerSucess(Object[] params, Message message) {
							getPVPLoseReward(params,message);
						}
						public void handlerFail(Object[] params, Message message) {
						}
					});
					MessageManager.putClientMessage(cm);
				}
			}
		}
	}

	/**
	 * Handles the loss reply: same unlock check and settlePVE call as the win path, then ST_LOSE.
	 * The reset of finishTime and isWinOrLose stops runFinishTime.
	 */
	protected void getPVPLoseReward(Object[] params, Message message) {
		switch ((Byte)params[1]) {
		case 1:
			if(curMission < 19 && this.playMode == PLAYMODE_正常){
				if(savedata[0].missionData[curMission + 1].isMissionUnlock <= 0){
					InterstellarMain.handler.countEvents("unlockMission", String.valueOf(curMission + 1), curMission + 1);
				}
			}
			break;
		default:
			break;
		}
		UserBiz.settlePVE(savedata[0], (Byte)params[1], (SettlementReward)params[2], 
				(Byte)params[3], (Integer)params[4], (Integer)params[5], (Integer)params[6]);
		InterstellarCover.setST(ST_LOSE);
		UI_Play.setPvEStop(true);
		finishTime = 0;
		isWinOrLose = 0;
		InterstellarMain.handler.failLevel(String.valueOf(curMission));
	}
	
	/**
	 * Handles the win reply in the same way as the loss reply, but ends on ST_WIN and reports the
	 * level as finished.
	 */
	protected void getPVPWinReward(Object[] params, Message message) {
		switch ((Byte)params[1]) {
		case 1:
			if(curMission < 19 && this.playMode == PLAYMODE_正常){
				if(savedata[0].missionData[curMission + 1].isMissionUnlock <= 0){
					InterstellarMain.handler.countEvents("unlockMission", String.valueOf(curMission + 1), curMission + 1);
				}
			}
			break;
		default:
			break;
		}
		UserBiz.settlePVE(savedata[0], (Byte)params[1], (SettlementReward)params[2], 
				(Byte)params[3], (Integer)params[4], (Integer)params[5], (Integer)params[6]);
		InterstellarCover.setST(ST_WIN);
		UI_Play.setPvEStop(true);
		finishTime = 0;
		isWinOrLose = 0;
		InterstellarMain.handler.finishLevel(String.valueOf(curMission));

	}

	/**
	 * runChubing releases a queued entry when AllTime modulo 30 equals 3, which is once every 30
	 * ticks.
	 */
	public final static int perChubingTime = 30;	//每次出兵间隔
		
	/**
	 * Each tick, every queued entry is run first, then the spawn rule is checked.
	 */
	public void runChubing(){							//出兵
		for(int i = 0;i<chubinglist.size();i++){
			chubinglist.get(i).run();
		}
		{
			// Counts every ship in getShips(3) with no status check, so dead enemies still in the
			// list block spawning.
			int num = 0;
			ArrayList<AllShip> shiplist = AllRole.getShips(3);
			for(int i = 0;i<shiplist.size();i++){
				AllShip ship = shiplist.get(i);
				num++;
			}
			// Example: AllTime 33, 63 and 93 qualify, so a spawn is possible once every 30 ticks,
			// and only while fewer than MAXENEMYNUM (5) ships are counted.
			if(AllTime%perChubingTime==3){	
				if(num<MAXENEMYNUM){
					// The loop bound of 1 releases at most the head of the queue per interval.
					// Since i is 0, remove(i) drops the entry that just spawned.
					for(int i = 0;i<1;i++){				//每次出兵数量
						if(i<chubinglist.size()){
							chubinglist.get(i).chubing();
							chubinglist.remove(i);
						}
					}
				}
			}
		}
	}

   public final int MAXENEMYNUM = 5;
	
	//参数1 添加到列表前的敌机的目标对象类别
	//参数2 添加到列表前的敌机的目标对象ID_CAMP
	//参数3 此敌机的ID_CAMP
	//参数4 出现的位置X
	//参数5 出现的位置Y
	//参数6 离此位置的范围
	public void addEnemy(int tarCamp,int tarCampID,int idcamp,int centerX,int centerY,int r){
		// Side code 3 queues an enemy. addPartner passes 2 instead, and both share chubinglist and
		// its release rate.
		chubinglist.add(new ChubingList(tarCamp,tarCampID,3,idcamp,centerX,centerY,r));
	}
	
	public void addPartner(int tarCamp,int tarCampID,int idcamp,int centerX,int centerY,int r){
		chubinglist.add(new ChubingList(tarCamp,tarCampID,2,idcamp,centerX,centerY,r));
	}
	
	public void noEvent(){
		
	}
	
	//以下为玩家自带事件方法
	public void winAndGetNO1Star(){					//战胜之后得一星
		// Sets a win only if no outcome is set yet, so a later gameOver cannot overturn it.
		if(isWinOrLose == 0){
			isWinOrLose = 1;
		}
	}

	public void getNOStar(int NO){				//获得序号N号星
		// NO is 1-based: NO 1 sets missionStar[0]. NO 0 or a value past the array length throws.
		settleRewards.missionStar[NO-1] = true;
	}
	
	public void loseNOStar(int NO){				
		settleRewards.missionStar[NO-1] = false;
	}
		
	//以下为敌人联动事件方法
	public void appearEnemyAroundSprite(int id_camp,float r){		//在游戏主人物周围r范围内出现id_camp为*号的敌人
		// Nothing is queued when getSprite returns null.
		if(getSprite()!=null){
			AllShip sprite = getSprite();
			addEnemy(1, sprite.ID_CAMP, id_camp,(int)sprite.x, (int)sprite.y, (int)r);
		}
	} 
	
	public void appearEnemyAroundPartner(int id_camp,float r){	//在优先级最高的友军周围均出现*号敌人
		// 999999 means no camp-2 ship was found. Dead partners are not skipped, so the lowest
		// ID_CAMP may belong to a dead ship.
		int leastID_CAMP = 999999;
		ArrayList<AllShip> shiplist = AllRole.getShips(2);
		for(int i = 0;i<shiplist.size();i++){
			AllShip ship = shiplist.get(i);
			if(ship.camp == 2){
				if(ship.ID_CAMP<leastID_CAMP){
					leastID_CAMP = ship.ID_CAMP;
				}
			}
		}
		// One enemy entry is queued per camp-2 ship sharing the lowest ID_CAMP. Without any
		// partner, the enemy appears around the sprite instead.
		if(leastID_CAMP<999999){
			for(int i = 0;i<shiplist.size();i++){
				AllShip ship = shiplist.get(i);
				if(ship.camp == 2){
					if(ship.ID_CAMP==leastID_CAMP){
						addEnemy(2, ship.ID_CAMP,id_camp,(int)ship.x, (int)ship.y, (int)r);
					}
				}
			}
		}else{
			if(getSprite()!=null){
				AllShip sprite = getSprite();
				addEnemy(1, sprite.ID_CAMP,id_camp,(int)sprite.x, (int)sprite.y, (int)r);
			}
		}
	}
	
	public void appearEnemyAroundEnemy(int id_camp,int enemy_id_camp,float r){	//在ENEMY_CAMP号敌人周围r范围内出现ID_CAMP号敌人
		// The position comes from the static enemyDeadXY for enemy_id_camp, which is 0,0 for an ID
		// never written.
		addEnemy(3,enemy_id_camp,id_camp,(int)enemyDeadXY[enemy_id_camp][0], (int)enemyDeadXY[enemy_id_camp][1], (int)r);
	} 
	
	public void appearEnemyAroundXY(int id_camp,float x,float y,float r){				//在xy坐标周围出现
		// Passes -999999 for both target fields instead of a ship's camp and ID_CAMP.
		addEnemy(-999999,-999999,id_camp, (int)x, (int)y, (int)r);
	}
	
	//以下为友军联动事件方法
	public void appearPartnerAroundXY(int id_camp,float x,float y,float r){
		addPartner(-999999,-999999,id_camp, (int)x, (int)y, (int)r);
	}
	
	/**
	 * setRemove is called on every camp-2 ship with the ID, dead or alive.
	 */
	public void setPartnerOutMap(int id_camp){
		ArrayList<AllShip> shiplist = AllRole.getShips(2);
		for(int i = 0;i<shiplist.size();i++){
			AllShip ship = shiplist.get(i);
			if(ship.camp == 2){
				if(ship.ID_CAMP==id_camp){
					ship.setRemove(true);
				}
			}
		}
	}
	
	public void addConvoySuccessNum(){
		convoySuccessNum++;
	}
	
	public void addConvoyFailedNum(){
		convoyFailedNum++;
	}
	
	public void gameOver(){
		// Marks a loss only if no outcome is set yet. runFinishTime then settles it after 150
		// ticks.
		if(isWinOrLose == 0){
			isWinOrLose = 2;
		}
	}

	/**
	 * Uses the same comma-terminated format and -99999999 sentinel as getConExpl. Example:
	 * "5,-200,300,80," gives {5,-200,300,80}.
	 */
	public int[] getEventPara(String eventargu) {
		int[] eventP = new int[]{-99999999,-99999999,-99999999,-99999999};
		String snapStr = "";
		boolean isNegative = false;								//是负数
		for(int i=0;i<eventargu.length();i++){
			if(eventargu.charAt(i)=='-'){
				isNegative = true;
				snapStr = "";
				continue;
			}else if(eventargu.charAt(i)==','){
				for(int m=0;m<eventP.length;m++){
					if(eventP[m]<=-99999999){
						eventP[m] = Integer.parseInt(snapStr);		//把得到的字符串转化成数字
						if(isNegative){
							eventP[m] = -eventP[m];
							isNegative = false;
						}
						break;
					}
				}
				snapStr = "";
				continue;
			}
			snapStr+=eventargu.charAt(i);
		}
		return eventP;
	}
	
	/**
	 * Unknown IDs, such as 10 to 13, do nothing. Internal callers pass null for ID 14, which is
	 * safe only because gameOver ignores p; any ID that reads p needs a real array.
	 */
	public void addEvent(int eventID,int[] p){		
		switch (eventID) {
		case 0:									//无动作
			noEvent();
			break;
		case 1:									//胜一颗星
			winAndGetNO1Star();
			break;
		case 2:									//获得P0号星
			getNOStar(p[0]);
			break;
		case 3:									//失去P0号星	
			loseNOStar(p[0]);
			break;
		case 4:									//在主舰周围P1范围内出现P0号敌人
			appearEnemyAroundSprite(p[0],p[1]);
			break;
		case 5:									//在优先级最高的友军周围均出现P0号敌人
			// p[1] becomes the float radius r.
			appearEnemyAroundPartner(p[0],p[1]);
			break;
		case 6:									//在P1号敌人周围出现P0号敌人
			// A missing third parameter stays -99999999 and becomes the radius.
			appearEnemyAroundEnemy(p[0],p[1],p[2]);	//p[2]是范围大小
			break;
		case 7:									//在P1，P2坐标周围出现P0号敌机
			appearEnemyAroundXY(p[0],p[1],p[2],p[3]);	//p[3]是范围大小
			break;
		case 8:
			// Queues a partner rather than an enemy, with p[1],p[2] as position and p[3] as range.
			appearPartnerAroundXY(p[0],p[1],p[2],p[3]);
			break;
		case 9:
			setPartnerOutMap(p[0]);
			break;
		// Only reaches gameOver, so it ends the game just once per outcome.
		case 14:									//游戏结束
			gameOver();
			break;
		}
	}
	
}
