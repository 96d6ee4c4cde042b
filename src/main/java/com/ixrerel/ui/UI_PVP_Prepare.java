/*
 * Runs the screen shown before a PVP challenge. It fetches up to nine matched opponents from the
 * server and copies each into savedata[1..9], while savedata[0] stays the player, then draws both
 * formations side by side. init must run first: it loads the HUD frame whose collision areas
 * (curHUDArea) place every grid, row and button, and it sends the request whose success callback
 * fills the enemy list. A press and its release are matched by area index. Areas 13–21 pick an
 * enemy row, 3 runs the challenge checks, 4 asks for a repair and 0 leaves the screen.
 * selNetEnemyIndex, enemyNum and statusEnemy are the state shared by the loading, drawing and
 * input paths.
 */
package com.ixrerel.ui;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.interstellar.net.ClientFunctions;
import com.brivavan.interstellar.net.ClientMessage;
import com.brivavan.interstellar.net.CommonUserClient.ResultBodyType;
import com.brivavan.interstellar.net.FrontEvent;
import com.brivavan.interstellar.net.Message;
import com.brivavan.interstellar.net.MessageManager;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.def.Item_Def;
import com.brivavan.user.interstellar.def.Rank_Def;
import com.brivavan.user.interstellar.def.SkillTree_Def;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.main.InterstellarMain;
import com.ixrerel.utils.GameMath;

public class UI_PVP_Prepare extends AllUI{
	/**
	 * Server time in milliseconds, captured once in init. getEnemyHPbili measures the selected
	 * enemy's time since last login against it, so the value does not advance while the screen
	 * stays open.
	 */
	public long curServerTime;//当前服务器时间
	/**
	 * Index into fightMails of the mail whose attacker should be fought back. It is read only when
	 * the screen was entered from the daily tasks screen, and it is set to -1 after one use so the
	 * lookup is not repeated.
	 */
	public int fuchouIndex;

	//我方格子XY位置
	public float[][] gridXYSprite = new float[savedata[0].gridData.getAllGrids().length][2];
	//敌方格子XY位置
	public float[][] gridXYEnemy = new float[savedata[0].gridData.getAllGrids().length][2];
	/**
	 * Side of one formation cell in HUD pixels. Both position tables step by this value, and the
	 * enemy mirror center sits ten cells from the first cell. The two tables above are sized from
	 * savedata[0]'s grid when the object is built, so savedata[0] must already be set at that
	 * point.
	 */
	public final int gridWH = 12;
	
	//敌方数量
	public int enemyNum=9;

	//一定时间 不让 点击 ui
	public final int cannotPressTime=10;
	
	/**
	 * Loads the HUD animation and reads the collision areas of frame 3, centered on the half-HUD
	 * point. Those areas must exist before initGridXYSprite and initGridXYEnemy run, because both
	 * read curHUDArea[7] and curHUDArea[12]. The enemy status table has 10 entries so that it can
	 * be indexed 1..9 like savedata.
	 */
	public void init() {
		super.init();

		curImgHUD=new Playerr(Sys.spriteRoot+"UI_pvpbuzhen",true,true,false);
		curHUDArea = curImgHUD.getAction(0).getFrameId(3).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);

		curServerTime = GameMath.nowServerMilliisTime();
		
		//默认选第五个 敌人
		selNetEnemyIndex = 5;

		statusEnemy = new byte[10];
		initGridXYSprite();
		initGridXYEnemy();
		// Called last because the request is answered later. Until its callback runs, the list
		// draws whatever savedata[1..9] already hold, for up to enemyNum rows.
		initEnemyInfo();
	}
	
	public void initEnemyInfo(){
		// fightInfo is cleared so that, if it is still null when the success callback runs
		// initNineEnemyInfo, that method does nothing. The request is 10020015 and carries only
		// the session id. Failure is ignored and leaves the list as it was.
		fightInfo = null;
		ClientMessage cm = new ClientMessage(ResultBodyType.S_FIGHTINFOS_VIEW, 10020015,
				new Object[]{sessionView.getSessionId()},
				new FrontEvent() {
            	
                    @Override
                    public void handlerSucess(Object[] agls, Message message) {
                    	initNineEnemyInfo();
                    }
                    
                    @Override
                    public void handlerFail(Object[] agls, Message message) {
                    }

                    });
            
        MessageManager.putClientMessage(cm);
	}
	/*
	 * 初始化 自动匹配敌人信息
	 */
	public void initNineEnemyInfo(){
		// The list is capped at nine rows or at the number of received entries, whichever is
		// smaller. Entry i goes to savedata[i+1] because savedata[0] is the player. For example,
		// four entries give enemyNum 4 and fill savedata[1..4].
		if(fightInfo!=null){
			enemyNum=9;
			if(fightInfo.fightInfos.size()<enemyNum){
				enemyNum=fightInfo.fightInfos.size();
			}
			savedata[0].userData.pvpRank = fightInfo.myPvpRank;
			for (int i = 0; i < enemyNum; i++) {
				// An entry is copied only when it exists and its target savedata slot is not null;
				// otherwise the slot gets a fallback ship from initDefaultEnemyInfo. Copied
				// entries start with status 0 and are changed to a fallback when their grid has no
				// ship.
				if(i<fightInfo.fightInfos.size()
						&& fightInfo.fightInfos.get(i)!=null
						&& savedata[i+1]!=null){
					
					// These assignments make the savedata fields refer to the received objects
					// themselves, so the later edits made by initDefaultEnemyInfo also change the
					// received data.
					savedata[i+1].userData = fightInfo.fightInfos.get(i).userData;
					savedata[i+1].gridData = fightInfo.fightInfos.get(i).gridData;
					savedata[i+1].rankData = fightInfo.fightInfos.get(i).rankData;
					
					//敌人阵上有战舰
					statusEnemy[i+1] = STATUSENEMY_阵上有战舰;
					
					if(isPvpNoShip(i+1)){
						//如果没上战舰，就初始化一艘默认战舰
						initDefaultEnemyInfo(i+1);
					}
				}else{
					initDefaultEnemyInfo(i+1);
				}
			}
			
			//如果是在邮件列表界面 pvp前 界面 进入
			if(fuchouIndex>=0
					&& lastGameStatusPVPPre==ST_DAILYTASKS
					&& fightMails!=null){
				// Looks for the mail's attacker among the listed enemies by user id. A match
				// simply selects that row (index ii+1); otherwise the attacker is fetched with a
				// separate request.
				boolean isAlreadyExistFuchouEnemy=false;
				for(int ii=0;ii<enemyNum;ii++){
					if(fightInfo.fightInfos.get(ii)!=null
							&& fightMails.get(fuchouIndex).attack_user_id
							==fightInfo.fightInfos.get(ii).userData.getUser_id()){
						//已经存在复仇敌人列表中
						
						selNetEnemyIndex = ii+1;
						isAlreadyExistFuchouEnemy = true;
						break;
					}
				}
				// Request 10020019 carries the session id and the attacker's user id. On success,
				// initRevengeEnemyInfo puts the result into the last list row.
				if(!isAlreadyExistFuchouEnemy){
					//发送消息 接收 复仇敌人 信息
					ClientMessage cm = new ClientMessage(ResultBodyType.FIGHTINFO, 10020019,
							new Object[]{sessionView.getSessionId(),
							fightMails.get(fuchouIndex).attack_user_id},
							new FrontEvent() {
		    		
				            @Override
				            public void handlerSucess(Object[] agls, Message message) {
				            	initRevengeEnemyInfo();
				            }
				            
				            @Override
				            public void handlerFail(Object[] agls, Message message) {
				            }
		
				            });
				    
				    MessageManager.putClientMessage(cm);	
				}
				
				fuchouIndex = -1;
			}
			

		}
	}
	/*
	 * 初始化 复仇形式的 敌人信息
	 */
	public void initRevengeEnemyInfo(){
		// Overwrites the last listed row, savedata[enemyNum], with the fetched attacker instead of
		// adding a row, so enemyNum stays the same. With nine enemies, the attacker replaces the
		// ninth. selNetEnemyIndex is not changed here.
		if(revengeInfo!=null){
			savedata[enemyNum-1+1].userData = revengeInfo.userData;
			savedata[enemyNum-1+1].gridData = revengeInfo.gridData;
			savedata[enemyNum-1+1].rankData = revengeInfo.rankData;
			//敌人阵上有战舰
			statusEnemy[enemyNum-1+1] = STATUSENEMY_阵上有战舰;
			
			if(isPvpNoShip(enemyNum-1+1)){
				//如果没上战舰，就初始化一艘默认战舰
				initDefaultEnemyInfo(enemyNum-1+1);
			}
		}
	}
	/*
	 * 如果没上战舰，就初始化一艘默认战舰
	 */
	public void initDefaultEnemyInfo(int enemyIndex){
		// Gives enemy enemyIndex a fallback ship, reading received entry enemyIndex-1. If the
		// server reported a strongest ship (both maxCombat and its slot type above zero), that
		// type goes into slot 0 as flagship with the reported combat and status 1. Otherwise a
		// fixed loadout with combat 198 is written and the status is 2. Both branches then mark
		// one block of cells as holding slot 0.
		if(fightInfo.fightInfos.get(enemyIndex-1)!=null
				&& fightInfo.fightInfos.get(enemyIndex-1).maxCombat>0
				&& fightInfo.fightInfos.get(enemyIndex-1).maxCombatShipSlotType>0){
			//敌人默认展示 舰队所有战舰中 最强战舰
			statusEnemy[enemyIndex] = STATUSENEMY_选最强战舰;
			//将 最强战舰 默认添加到 savadata的 第0个战舰插槽中
			savedata[enemyIndex].shipSlotData[0].isFlag = true;
			savedata[enemyIndex].shipSlotData[0].isInGrids = true;
			savedata[enemyIndex].shipSlotData[0].type = fightInfo.fightInfos.get(enemyIndex-1).maxCombatShipSlotType;
			savedata[enemyIndex].gridData.slotType[0] = fightInfo.fightInfos.get(enemyIndex-1).maxCombatShipSlotType;
			savedata[enemyIndex].rankData.curTotalCombat = fightInfo.fightInfos.get(enemyIndex-1).maxCombat;
			isPvpNoShip[enemyIndex] = false;
			// Cells hold slot indexes, so writing 0 places slot 0 there. With 20 cells per row,
			// indexes 168–171, 188–191, 208–211 and 228–231 are columns 8–11 of rows 8–11, a 4 by
			// 4 block.
			for(int i=168;i<=171;i++){
				savedata[enemyIndex].gridData.allGrids[i] = 0;
				savedata[enemyIndex].gridData.allGrids[i+20] = 0;
				savedata[enemyIndex].gridData.allGrids[i+40] = 0;
				savedata[enemyIndex].gridData.allGrids[i+60] = 0;
			}
		}else{
			//敌人使用默认战舰
			statusEnemy[enemyIndex] = STATUSENEMY_默认战舰;
			savedata[enemyIndex].shipSlotData[0].type = 1000;
			savedata[enemyIndex].shipSlotData[0].cannons[0] = 8020;
			savedata[enemyIndex].shipSlotData[0].weapons[0] = 9100;
			savedata[enemyIndex].shipSlotData[0].weapons[1] = 9100;
			savedata[enemyIndex].shipSlotData[0].weapons[2] = 9200;
			savedata[enemyIndex].shipSlotData[0].weapons[3] = 9200;
			savedata[enemyIndex].shipSlotData[0].engines[0] = 4400;
			savedata[enemyIndex].shipSlotData[0].engines[1] = 4400;
			savedata[enemyIndex].shipSlotData[0].isFlag = true;
			savedata[enemyIndex].shipSlotData[0].isInGrids = true;
			savedata[enemyIndex].gridData.slotType[0] = 1000;
			savedata[enemyIndex].rankData.curTotalCombat = 198;
			// Same 4 by 4 block as in the branch above: rows 8–11, columns 8–11.
			for(int i=168;i<=171;i++){
				savedata[enemyIndex].gridData.allGrids[i] = 0;
				savedata[enemyIndex].gridData.allGrids[i+20] = 0;
				savedata[enemyIndex].gridData.allGrids[i+40] = 0;
				savedata[enemyIndex].gridData.allGrids[i+60] = 0;
			}			
		}
	}
	//初始化我方格子XY绝对值位置
	public void initGridXYSprite(){
		// Lays out 20 cells per row and stores each cell's center. x = area7.x + 15 + 6 +
		// column·12 and y = area7.y − 15 + 6 + row·12. Cell 45 is row 2, column 5, which gives
		// area7.x + 81 and area7.y + 15.
		for(int i=0;i<gridXYSprite.length;i++){
			gridXYSprite[i][0] = curHUDArea[7].x+15f+(float)gridWH/2f+(float)((i%20)*gridWH);
			gridXYSprite[i][1] = curHUDArea[7].y-15f+(float)gridWH/2f+(float)((i/20)*gridWH);
		}
	}
	//初始化敌方格子XY绝对值位置
	public void initGridXYEnemy(){
		// Same layout as the player grid but anchored on curHUDArea[12]. drawEnemyProp later
		// reflects ship positions through the grid center.
		for(int i=0;i<gridXYEnemy.length;i++){
			gridXYEnemy[i][0] = curHUDArea[12].x+15f+(float)gridWH/2f+(float)((i%20)*gridWH);
			gridXYEnemy[i][1] = curHUDArea[12].y-15f+(float)gridWH/2f+(float)((i/20)*gridWH);
		}
	}
	//如果没上战舰
	public boolean isPvpNoShip(int savedataIndex){
		// A cell holding 0 or more belongs to a ship slot, so the first such cell ends the search
		// and returns false. Only when every cell is negative, or the grid is empty, does it
		// return true. The answer is also stored in isPvpNoShip for that index.
		boolean result = false;
		for(int i=0;i<savedata[savedataIndex].gridData.getAllGrids().length;i++){
			if(savedata[savedataIndex].gridData.getAllGrids()[i]>=0){
				isPvpNoShip[savedataIndex] = false;
				return result;
			}
		}
		isPvpNoShip[savedataIndex] = true;
		return result = true;
	}	
	/*
	 * 是否可以挑战
	 * 阵上至少有一艘战舰的修复比例 大于 minChallengeBili
	 */
	public boolean isCanChallenge(){
		// Counts only ships that have a type, are placed on the grid and are found in the ship
		// list (list id 0 or more). The first one whose repair ratio is strictly above
		// minChallengeBili is enough. A ship exactly at the threshold does not qualify here, which
		// matches the two broken checks below that use less-or-equal.
		boolean result = false;
		for(int i=0;i<savedata[0].shipSlotData.length;i++){
			if( savedata[0].shipSlotData[i].getType()>0
					&& savedata[0].shipSlotData[i].isInGrids 
					&& ((savedata[0].shipSlotData[i].getShipArraylistID(StaticsVariables.savedata[0])>=0))){
				float bili_修复 = runtime.get战舰修复比例(savedata[0].shipSlotData[i].getType(), savedata[0].shipSlotData[i].getShipArraylistID(StaticsVariables.savedata[0]));//修复比例
				if(bili_修复>minChallengeBili){
					return true;
				}
			}
		}
		
		return result;
	}
	/*
	 * 阵上的旗舰是否损坏（修复比例 <= minChallengeBili）
	 */
	public boolean isFlagShipBroke(){
		// Same filter as isCanChallenge, limited to the flagship. Returns true as soon as a
		// flagship at or under the threshold is found; with no placed flagship the result is
		// false.
		boolean result = false;
		for(int i=0;i<savedata[0].shipSlotData.length;i++){
			if( savedata[0].shipSlotData[i].getType()>0
					&& savedata[0].shipSlotData[i].isInGrids
					&& savedata[0].shipSlotData[i].isFlag
					&& ((savedata[0].shipSlotData[i].getShipArraylistID(StaticsVariables.savedata[0])>=0))){
				float bili_修复 = runtime.get战舰修复比例(savedata[0].shipSlotData[i].getType(), savedata[0].shipSlotData[i].getShipArraylistID(StaticsVariables.savedata[0]));//修复比例
				if(bili_修复<=minChallengeBili){
					return true;
				}
			}
		}
		return result;
	}
	/*
	 * 阵上是否有旗舰以外的战舰损坏（修复比例 <= minChallengeBili）
	 */
	public boolean isExceptFlagShipBroke(){
		// Same as isFlagShipBroke but for non-flag ships on the grid. Any one of them at or under
		// the threshold gives true.
		boolean result = false;
		for(int i=0;i<savedata[0].shipSlotData.length;i++){
			if( savedata[0].shipSlotData[i].getType()>0
					&& savedata[0].shipSlotData[i].isInGrids
					&& !savedata[0].shipSlotData[i].isFlag
					&& ((savedata[0].shipSlotData[i].getShipArraylistID(StaticsVariables.savedata[0])>=0))){
				float bili_修复 = runtime.get战舰修复比例(savedata[0].shipSlotData[i].getType(), savedata[0].shipSlotData[i].getShipArraylistID(StaticsVariables.savedata[0]));//修复比例
				if(bili_修复<=minChallengeBili){
					return true;
				}
			}
		}
		return result;
	}
	/*
	 * 挑战前三 是否可能失败
	 * 当前排名不在前10、且在100以内时，挑战前三需要确认
	 */
	public boolean is挑战前三可能失败(int enemyRank){
		// True when the player's rank is outside the top 10 (or negative) yet at most 100, and the
		// target ranks 1 to 3. Own rank 50 against rank 2 gives true. Own rank 5 or own rank 150
		// gives false. A negative rank also passes the at-most-100 test.
		return (savedata[0].userData.getPvpRank()<0
				|| savedata[0].userData.getPvpRank()>10)
				&& savedata[0].userData.getPvpRank()<=100	//当前排名 <= 100
				&& (enemyRank==1
				|| enemyRank==2
				|| enemyRank==3);
	}
	/**
	 * 敌人战舰状态
	 * 0：阵上有战舰
	 * 1：展示最强战舰
	 * 2：默认战舰
	 */
	public final byte STATUSENEMY_阵上有战舰=0;
	public final byte STATUSENEMY_选最强战舰=1;
	public final byte STATUSENEMY_默认战舰=2;
	/**
	 * Per-enemy state indexed like savedata, so index 0 is unused. It holds 0 after ships were
	 * copied, or 1 or 2 once initDefaultEnemyInfo chose a fallback.
	 */
	public byte[] statusEnemy;
	//统计已用点数
	public int getUsedPointNum(int savedataIndex){
		// Sums each unlocked skill's point cost times its level, where the skill index matches
		// SkillTree_Def.datas. A skill costing 2 points at level 3 adds 6. Entries below 1 add
		// nothing.
		int studyNum = 0;
		for(int i=0;i<savedata[savedataIndex].skillData.getUnlockSkill().length;i++){
				if(savedata[savedataIndex].skillData.getUnlockSkill()[i]>=1){
					studyNum += SkillTree_Def.datas[i].Point*savedata[savedataIndex].skillData.getUnlockSkill()[i];
				}
		}
		return studyNum;
	}
	/*
	 * 获得敌人的血量比例
	 */
	public float enemyHPbili = 1f;
	public float getEnemyHPbili(){	
		// Always uses the selected enemy, and offline time is the cached server time minus that
		// enemy's last login. The 14-day limit is 1,209,600,000 ms, which still fits in an int.
		float timeCha = curServerTime-savedata[selNetEnemyIndex].userData.commonUser.getLast_login_time();
		float snapEnemyHPbili = 1f;
		long startDownTime = 1000*60*60*24*14;
		if(timeCha<=(startDownTime)){
			//1、14天未登录PVP敌人 掉血量 时间
			snapEnemyHPbili = 1f;
		}else{
			// The ratio drops by 0.5 for each 14 days past the first 14, with a floor of 0.5. For
			// 21 days offline, 7/14 × 0.5 = 0.25, which gives 0.75. From 28 days on, the ratio
			// stays 0.5.
			snapEnemyHPbili=1f
							*(1f-(((timeCha-startDownTime)/startDownTime)*(1f-0.5f))<=0.5f?0.5f:1f-(((timeCha-startDownTime)/startDownTime)*(1f-0.5f)));
									
		}

		return snapEnemyHPbili;
	}
	public void run() {
		super.run();
	}

	public void paint(Graphics g) {
	}

	public void paintHUD(Graphics g) {
		// The draw order sets the layering. Background frame 3 comes first, then the two panels
		// and the list. Frame 2 is drawn above them, with the title centered 316 pixels above the
		// HUD center.
		curImgHUD.getAction(0).getFrameId(3).paintFrame(g, Global.halfHUDW, Global.halfHUDH, 0, false, 1, 1);
		//玩家属性
		drawPlayProp(g);
		//敌方列表
		drawEnemyList(g);
		//敌方属性
		drawEnemyProp(g);	
	
		//敌人选择
		curImgHUD.getAction(0).getFrameId(2).paintFrame(g, Global.halfHUDW, Global.halfHUDH, 0, false, 1, 1);
		font.drawString(g, curLan.enemySelect, Global.halfHUDW, Global.halfHUDH-316, 3, 0xff03cbea, 0xff00ffff, 28);

	}
	//绘制我方阵容状态
	public void drawPlayProp(Graphics g){
		//玩家
		font.drawString(g, "PLAYER", curHUDArea[9].centerX(),curHUDArea[9].centerY()+2, 3, 0xffffffff, 14);
		//玩家头像
		drawHead(g, savedata[0].userData.getUser_avatar(), curHUDArea[5].x+31, curHUDArea[5].centerY(), 0.57f, 0.57f);
		//玩家ID
		font.drawString(g, "ID : "+savedata[0].userData.getUser_nick(), curHUDArea[5].x+65, curHUDArea[5].centerY()-3, 6, 0xffffffff, 14);
		//玩家徽章
		drawBadge(g, savedata[0].rankData.getRankLv(),curHUDArea[5].x+41+181, curHUDArea[5].centerY(), 0.4f,true);
		
		/*
		 * 玩家经验条
		 */
		drawExpBar(g, savedata[0].rankData.getRankLv(), curHUDArea[5].x+41+181-158, curHUDArea[5].centerY()+11+8, 0.5f, 0.5f);

		/*
		 * 玩家军衔条
		 */
		drawRankBar(g, savedata[0].rankData.getRankLv(), curHUDArea[5].x+41+181-158, curHUDArea[5].centerY()+11, 0.5f, 0.5f);



		//玩家阵容状态名字以及属性
		int[] allprop = getAllProp(0);
		//战力side
		{
			curImgHUD.getAction(4).getFrameId(0).paintFrame(g, curHUDArea[6].x+5,curHUDArea[6].y+15+20, 0, true, 2, 1);
			// The bar is full at scale 2: scale = 2 × combat / 100,000, capped at 2. Combat 50,000
			// gives scale 1, half the bar.
			float realCombatbili=2f*allprop[0]/(100f*1000f);
			if(realCombatbili>=2){
				realCombatbili=2f;
			}
			curImgHUD.getAction(4).getFrameId(2).paintFrame(g,  curHUDArea[6].x+5,curHUDArea[6].y+15+20, 0, true, realCombatbili, 1);
			font.drawString(g, curLan.buzhenProp[0] +" : ", curHUDArea[6].x+5, curHUDArea[6].y+15, 6, 0xff80d3ff, 14);
			font.drawString(g, ""+allprop[0], curHUDArea[6].x+5+font.getWidth(curLan.buzhenProp[0]+" : "), curHUDArea[6].y+15, 6, 0xffffffff, 14);
		}
		//排名
		{
			String str = curLan.buzhenProp[1] +" : "+allprop[1];
			// A rank of 0 or below, or of 999999 and above, is shown as N/A instead of the number.
			if(allprop[1]<=0
					|| allprop[1]>=999999){
				str = curLan.buzhenProp[1] +" : "+"N/A";
			}
			font.drawString(g, str, curHUDArea[6].x+5, curHUDArea[6].y+15+20+(5+14), 6, 0xff007dc4, 14);
		}
		//舰长数量
		{
			String str = curLan.buzhenProp[2] +" : "+allprop[2]+" / "+savedata[0].rankData.getMaxCaptain();
			font.drawString(g, str, curHUDArea[6].x+5, curHUDArea[6].y+15+20+(5+14+19), 6, 0xff007dc4, 14);
		}
		//战舰数量
		{
			String str = curLan.buzhenProp[3] +" : "+allprop[3]+" / "+savedata[0].rankData.getMaxShipNum();
			font.drawString(g, str, curHUDArea[6].x+5, curHUDArea[6].y+15+20+(5+14+19+19), 6, 0xff007dc4, 14);
		}
		{
			String str = curLan.buzhenProp[4] +" : "+allprop[4];
			font.drawString(g, str, curHUDArea[6].x+5, curHUDArea[6].y+15+20+(5+14+19+19+19), 6, 0xff007dc4, 14);
		}
		
		//战舰图标 以及血量显示
		for(int i=0;i<savedata[0].gridData.getAllGrids().length;i++){
			// Every cell marker is drawn before the ships, so the ship icons sit on top.
			curImgHUD.getAction(2).getFrameId(0).paintFrame(g,  gridXYSprite[i][0],gridXYSprite[i][1], 0, false, 0.42857143f,0.42857143f);
		}
		// Each slot's icon is placed at the mean center of the cells holding that slot's index. A
		// slot with no cells, or one not found in the ship list, is skipped. The frame index in
		// weaponAnim action 7 is the item id minus 74.
		for(int i=0;i<shipSlots.length;i++){
			float shipX = 0;
			float shipY = 0;
			int num = 0;
			for(int j=0;j<savedata[0].gridData.getAllGrids().length;j++){
				if(savedata[0].gridData.getAllGrids()[j]==i){
					++num;
					shipX+=gridXYSprite[j][0];
					shipY+=gridXYSprite[j][1];
				}	
			}
			if(num>0
					&& savedata[0].shipSlotData[i].getShipArraylistID(StaticsVariables.savedata[0])>=0){
				int spaceCraftID = Item_Def.getItemsID(savedata[0].shipSlotData[i].getType())-74;
				//血量比例
				float bili_修复 = runtime.get战舰修复比例(savedata[0].shipSlotData[i].getType(), savedata[0].shipSlotData[i].getShipArraylistID(StaticsVariables.savedata[0]));//修复比例
				// Ships at or below the repair threshold are tinted (red kept, green and blue
				// halved). The color is reset right after the draw so the tint does not spill into
				// later draws.
				if(bili_修复<=minChallengeBili){
					g.setColor(1, 0.5f, 0.5f, 1);
				}
				weaponAnim.getAction(7).getFrameId(spaceCraftID).paintFrame(g,  shipX/num,shipY/num, 0, true, 0.34285715f,0.34285715f);
				if(bili_修复<=minChallengeBili){
					g.setColor(1, 1, 1, 1);
				}
			}

		}		
		
		//总剩余修复时间
		int requireRepairTime = runtime.get总剩余时间();
		float bili_总血量 = runtime.get总战舰修复比例();
		// Splits the seconds into zero-padded hours, minutes and seconds, so 3725 gives 01:02:05.
		// Hours do not wrap at 24.
		int h = requireRepairTime/3600;
		int m = requireRepairTime%3600/60;
		int s = requireRepairTime%60;
		String h0 = h>=10?"":"0";
		String m0 = m>=10?"":"0";
		String s0 =s>=10?"":"0";
		String repairTime2 = h0+h+":"+m0+m+":"+s0+s;
		font.drawString(g, "HP:"+(int)(100*bili_总血量)+"%", curHUDArea[8].x+43, (curHUDArea[8].y-10)+20, 6, 0xff000000, 0xff80d3ff, 14);
		curImgHUD.getAction(4).getFrameId(0).paintFrame(g, curHUDArea[8].x+43, (curHUDArea[8].y+10)+20, 0, true, 1.5f, 1);
		set修复条颜色(g, bili_总血量);
		// The width is 1.5 × ships × ratio / ships, which comes to 1.5 × ratio when the ship count
		// is not zero.
		curImgHUD.getAction(4).getFrameId(3).paintFrame(g, curHUDArea[8].x+43, (curHUDArea[8].y+10)+20, 0, true, 1.5f*(getAllProp(0)[3]*bili_总血量)/getAllProp(0)[3], 1);
		g.setColor(1, 1, 1, 1);
		if(requireRepairTime>0){
			font.drawString(g, " "+repairTime2, curHUDArea[8].x+43+185, (curHUDArea[8].y-10)+20, 10, 0xff000000, 0xff80d3ff, 14);
		}
		
		//立即修复 按钮
		int pressVale = pressMenuHUD==4?1:0;
		// The pressed frame shows only while area 4 is the held area.
		curImgHUD.getAction(7).getFrameId(pressVale).paintFrame(g,  curHUDArea[4].centerX(), curHUDArea[4].centerY(), 0, true, 1, 1);	
		int size = 0+20;
		// The label follows the same priority as the repair action in ReleasedHUD: free repairs
		// first, then repair tickets, then the crystal cost. English text uses sizes 15, 11 and 15
		// instead of 20.
		if(savedata[0].userData.getNum_免费修理次数()>0){
			//免费修理
			if(StaticsVariables.isEN()){
				size = 15;
			}
			drawName(g, curLan.free+" x "+savedata[0].userData.getNum_免费修理次数(), curHUDArea[4].centerX()-110,  curHUDArea[4].centerY(), 6, size, 0.3f);
		}else if(savedata[0].userData.getNum_立即修理券()>0){
			//立即修理券
			if(StaticsVariables.isEN()){
				size = 11;
			}
			drawName(g, curLan.repairTicket+" x "+savedata[0].userData.getNum_立即修理券(), curHUDArea[4].centerX()-110,  curHUDArea[4].centerY(), 6, size, 0.3f);
		}else{
			//正常修理
			curImgHUD.getAction(8).getFrameId(0).paintFrame(g,  curHUDArea[4].centerX()-90,curHUDArea[4].centerY(), 0, true, 0.8f,0.8f);	
			if(StaticsVariables.isEN()){
				size = 15;
			}
			int requireCrystal = runtime.get修复所需宝石();
			drawName(g, ""+requireCrystal, curHUDArea[4].centerX()-90+40,  curHUDArea[4].centerY(), 3, size, 0.4f);
		}
		drawName(g, curLan.nowRepair,curHUDArea[4].centerX()+110,  curHUDArea[4].centerY(), 10, size, 0.4f);
	}
	/** 绘制enemy列表*/
	public void drawEnemyList(Graphics g){
		// Row i uses HUD area i + 13, so rows 1–9 are areas 13–21. These are the same areas that
		// ReleasedHUD maps to selNetEnemyIndex = area − 12. Even rows get a band, and rows 0 and 1
		// get one more darker layer.
		int startIndex = 0;//从第一个点数开始显示
		for(int i=startIndex;i<enemyNum;i++){
			//显示敌方列表 渐变背景
			if(i%2==0){
				curImgHUD.getAction(10).getFrameId(1).paintFrame(g, curHUDArea[i+(startIndex+1)+12].centerX(), curHUDArea[i+(startIndex+1)+12].centerY(), 0, true,2.45f,2.2f);
			}	
			
			//第一行 加深背景
			if(i==0){
				
				g.setAlpha(0.8f);
				curImgHUD.getAction(10).getFrameId(1).paintFrame(g, curHUDArea[i+(startIndex+1)+12].centerX(), curHUDArea[i+(startIndex+1)+12].centerY(), 0, true,2.45f,2.2f);
				g.setAlpha(1);
				
			}		
			
			//第二行 加深背景
			if(i==1){
				
				g.setAlpha(0.9f);
				curImgHUD.getAction(10).getFrameId(1).paintFrame(g, curHUDArea[i+(startIndex+1)+12].centerX(), curHUDArea[i+(startIndex+1)+12].centerY(), 0, true,2.45f,2.2f);
				g.setAlpha(1);
				
			}		
			//如果选择了 敌人，就显示外框
			if(i==selNetEnemyIndex-(startIndex+1)){
				// The outline frame is drawn twice, the second time mirrored horizontally by the
				// negative x scale. Row i is outlined when selNetEnemyIndex is i + 1.
				curImgHUD.getAction(6).getFrameId(2).paintFrame(g, curHUDArea[i+(startIndex+1)+12].centerX(), curHUDArea[i+(startIndex+1)+12].centerY(), 0, true,1.135f,1.07f);
				curImgHUD.getAction(6).getFrameId(2).paintFrame(g, curHUDArea[i+(startIndex+1)+12].centerX(), curHUDArea[i+(startIndex+1)+12].centerY(), 0, true,-1.135f,1.07f);
			}
			
			if(savedata[i+(startIndex)+1]!=null){
				
				// A null slot or null user data ends the whole method, so the rows after it are
				// not drawn.
				if(savedata[i+(startIndex)+1].userData==null)return;
				
				/*
				 * 敌方排名
				 */
				int NOSize=23;
				
				//排名在100以内时，列表前三位放大显示
				if(savedata[i+(startIndex)+1].userData.getPvpRank()<=100){
					// The switch is on the row number, not the rank. Rows 1–3 get larger rank text
					// (35, 32, 30) when their rank is 100 or better. Ranks of 10000 and above use
					// size 20, and ranks of 999999 and above show N/A.
					switch (i+(startIndex)+1) {
					case 1:
						NOSize=35;
						break;
					case 2:
						NOSize=32;
						break;
					case 3:
						NOSize=30;
						break;
					}
				}
				
				if(savedata[i+(startIndex)+1].userData.getPvpRank()>=10000){
					NOSize=20;
				}
				
				String enemyrank="NO. "+savedata[i+(startIndex)+1].userData.getPvpRank();
				if(savedata[i+(startIndex)+1].userData.getPvpRank()>=999999){
					enemyrank="N/A";
				}
				drawName(g, enemyrank, curHUDArea[i+(startIndex+1)+12].x+130,  curHUDArea[i+(startIndex+1)+12].centerY(), 10, NOSize, 0.4f);
				
				
				/*
				 * 敌方头像
				 */
				drawHead(g, savedata[i+(startIndex)+1].userData.getUser_avatar(), curHUDArea[i+(startIndex+1)+12].x+140+35+5, curHUDArea[i+(startIndex+1)+12].centerY(), 0.5f, 0.5f);
				
				/*
				 * 敌方徽章
				 */
				badge.getAction(0).getFrameId(Rank_Def.datas[savedata[i+(startIndex)+1].rankData.getRankLv()].LV).paintFrame(g, curHUDArea[i+(startIndex+1)+12].x+140+35+70, curHUDArea[i+(startIndex+1)+12].centerY(), 0, true, 0.4f,0.4f);
				
				/*
				 * 敌方ID
				 */
				drawName(g, savedata[i+(startIndex)+1].userData.getUser_nick(), curHUDArea[i+(startIndex+1)+12].centerX()-10,  curHUDArea[i+(startIndex+1)+12].centerY(), 6, 23, 0.4f);	
				
				/*
				 * 敌方战力
				 */
				drawName(g, getAllProp(i+(startIndex)+1)[0]+"", curHUDArea[i+(startIndex+1)+12].centerX()+260,  curHUDArea[i+(startIndex+1)+12].centerY(), 10, 20, 0.4f);	

			}else{
				return;
			}						
		}
	}
	/** 绘制enemy状态信息*/
	public void drawEnemyProp(Graphics g){
		
		font.drawString(g, "ENEMY", curHUDArea[2].centerX(),curHUDArea[2].centerY()+2, 3, 0xffffffff, 14);
		//敌人头像
		if(selNetEnemyIndex>=0){
			drawHead(g, savedata[selNetEnemyIndex].userData.getUser_avatar(), curHUDArea[10].x+31, curHUDArea[10].centerY(), 0.57f, 0.57f);
			//敌人ID
			font.drawString(g, "ID : "+savedata[selNetEnemyIndex].userData.getUser_nick(), curHUDArea[10].x+65, curHUDArea[10].centerY()-3, 6, 0xffffffff, 14);		
			//敌人徽章
			drawBadge(g, savedata[selNetEnemyIndex].rankData.getRankLv(), curHUDArea[10].x+41+181, curHUDArea[10].centerY(), 0.4f,true);
			
			/*
			 * 敌人经验条
			 */
			drawExpBar(g, savedata[selNetEnemyIndex].rankData.getRankLv(), curHUDArea[10].x+41+181-158, curHUDArea[10].centerY()+11+8, 0.5f, 0.5f);

			/*
			 * 敌人军衔条
			 */
			drawRankBar(g, savedata[selNetEnemyIndex].rankData.getRankLv(), curHUDArea[10].x+41+181-158, curHUDArea[10].centerY()+11, 0.5f, 0.5f);
			
		}	
	
		//敌人阵容状态名字以及属性
		int[] allprop = getAllProp(selNetEnemyIndex);
	
		//战力side
		{
			curImgHUD.getAction(4).getFrameId(0).paintFrame(g,  curHUDArea[11].x+5,curHUDArea[11].y+15+20, 0, true, 2, 1);
			float realCombatbili=2f*allprop[0]/(100f*1000f);
			if(realCombatbili>=2){
				realCombatbili=2f;
			}
			curImgHUD.getAction(4).getFrameId(2).paintFrame(g,  curHUDArea[11].x+5,curHUDArea[11].y+15+20, 0, true, realCombatbili, 1);
			font.drawString(g, curLan.buzhenProp[0] +" : ", curHUDArea[11].x+5, curHUDArea[11].y+15, 6, 0xff80d3ff, 14);
			font.drawString(g, ""+allprop[0], curHUDArea[11].x+5+font.getWidth(curLan.buzhenProp[0]+" : "), curHUDArea[11].y+15, 6, 0xffffffff, 14);
		}
		
		//排名
		{
			String str = curLan.buzhenProp[1] +" : "+allprop[1];
			font.drawString(g, str, curHUDArea[11].x+5, curHUDArea[11].y+15+20+(5+14), 6, 0xff007dc4, 14);
		}
		//舰长数量
		{
			String str = curLan.buzhenProp[2] +" : "+allprop[2]+" / "+savedata[selNetEnemyIndex].rankData.getMaxCaptain();
			font.drawString(g, str, curHUDArea[11].x+5, curHUDArea[11].y+15+20+(5+14+19), 6, 0xff007dc4, 14);
		}
		//战舰数量
		{
			String str = curLan.buzhenProp[3] +" : "+allprop[3]+" / "+savedata[selNetEnemyIndex].rankData.getMaxShipNum();
			font.drawString(g, str, curHUDArea[11].x+5, curHUDArea[11].y+15+20+(5+14+19+19), 6, 0xff007dc4, 14);
		}
		{
			String str = curLan.buzhenProp[4] +" : "+allprop[4];
			font.drawString(g, str, curHUDArea[11].x+5, curHUDArea[11].y+15+20+(5+14+19+19+19), 6, 0xff007dc4, 14);
		}
				
	
		//战舰图标 以及血量显示
		for(int i=0;i<savedata[selNetEnemyIndex].gridData.getAllGrids().length;i++){
			curImgHUD.getAction(2).getFrameId(0).paintFrame(g,  gridXYEnemy[i][0],gridXYEnemy[i][1], 0, false, 0.42857143f,0.42857143f);
		}
		for(int i=0;i<savedata[selNetEnemyIndex].shipSlotData.length;i++){
			
			
			float shipX = 0;
			float shipY = 0;
			int num = 0;
			for(int j=0;j<savedata[selNetEnemyIndex].gridData.getAllGrids().length;j++){
				if(savedata[selNetEnemyIndex].gridData.getAllGrids()[j]==i){
					++num;
					shipX+=gridXYEnemy[j][0];
					shipY+=gridXYEnemy[j][1];
				}	
			}
			
			// Each ship's mean cell center is reflected through the point ten cells right and ten
			// cells down from the first cell's center, using x' = 2·cx − x. A ship centered on the
			// first cell lands 240 pixels (20 cells) away on each axis. Icons are drawn rotated
			// 180 degrees.
			float enemyGridcenterX = gridXYEnemy[0][0]+(float)gridWH*10;
			float enemyGridcenterY = gridXYEnemy[0][1]+(float)gridWH*10;
						
			//算出关于 敌方 中心的 对称坐标
			shipX = 2*enemyGridcenterX-shipX/num;
			shipY = 2*enemyGridcenterY-shipY/num;
			// Unlike the player side, the icon type comes from gridData.slotType, which
			// initDefaultEnemyInfo also fills for fallback ships. The reflected point is computed
			// before the num > 0 check but is used only after it.
			if(num>0
					&& Item_Def.getItemsID(savedata[selNetEnemyIndex].gridData.slotType[i])>0){
				int spaceCraftID = Item_Def.getItemsID(savedata[selNetEnemyIndex].gridData.slotType[i])-74;
				weaponAnim.getAction(7).getFrameId(spaceCraftID).paintFrame(g,  shipX,shipY, 180, false, 0.34285715f,0.34285715f);
			}

		}	
		
		//血量比例
		{
			// The enemy bar depends only on offline time from getEnemyHPbili. The result is kept
			// in enemyHPbili.
			enemyHPbili = getEnemyHPbili();//enemy总血量比例
			font.drawString(g, "HP:"+(int)((enemyHPbili)*100)+"%", curHUDArea[1].x+43, (curHUDArea[1].y-10)+20, 6, 0xff000000, 0xff80d3ff, 14);
			curImgHUD.getAction(4).getFrameId(0).paintFrame(g, curHUDArea[1].x+43, (curHUDArea[1].y+10)+20, 0, true, 1.5f, 1);
			curImgHUD.getAction(4).getFrameId(1).paintFrame(g, curHUDArea[1].x+43, (curHUDArea[1].y+10)+20, 0, true, 1.5f*enemyHPbili, 1);
		}
					
		//挑战 按钮
		int pressVale = pressMenuHUD==3?1:0;
		curImgHUD.getAction(1).getFrameId(pressVale).paintFrame(g,  curHUDArea[3].centerX(), curHUDArea[3].centerY()+5, 0, true, 1, 1);
		drawName(g, curLan.challenge,curHUDArea[3].centerX(),  curHUDArea[3].centerY()+3, 3, 26, 0.4f); 
		
	}
	public void Pressed(float x, float y, int pointer) {
		
	}

	public void Released(float x, float y, int pointer) {
		
	}

	public void Move(float x, float y, int pointer) {
	}

	public void PressedHUD(float x, float y, int pointer) {
		// Touches are ignored until uiTime exceeds cannotPressTime (10). The touched area index is
		// remembered so ReleasedHUD can compare against it.
		if(uiTime>cannotPressTime){
			pressMenuHUD=getPointNum(curHUDArea,x,y,(byte)1);	
		}
		
	}

	public void ReleasedHUD(float x, float y, int pointer) {
		
		if(uiTime>cannotPressTime){
			int point=getPointNum(curHUDArea,x,y,(byte)2);

			// An action runs only when the release lands on the same area that was pressed.
			// pressMenuHUD is reset to -1 afterwards in every case.
			if(point==pressMenuHUD){
				switch(point){
				case 0:
					// The back button returns to the screen stored in lastGameStatusPVPPre. For
					// daily tasks it sets ST_BIGMISSION, then ST_DAILYTASKS, and selects tab 1.
					if(lastGameStatusPVPPre==ST_PVP_PLACE){
						InterstellarCover.setST(ST_PVP_PLACE);
					}else if(lastGameStatusPVPPre==ST_DAILYTASKS){
						InterstellarCover.setST(ST_BIGMISSION);
						InterstellarCover.setST(ST_DAILYTASKS);
						InterstellarCover.dailyTask.setDailyTask_Label(1);
					}
					break;
				case 13:
				case 14:
				case 15:
				case 16:
				case 17:
				case 18:
				case 19:
				case 20:
				case 21:
					//敌人选择列表（1-9）
					if(point-12<=enemyNum){
						selNetEnemyIndex = point-12;
					}
					break;
				case 3://出征按钮
					// The checks run in order, so the first failing one picks the dialog: no
					// sufficiently repaired ship (77), broken flagship (78), top-three risk (96,
					// needs confirming), other broken ships (125, needs confirming). Only when all
					// of them pass does startChallenge send the request.
					if(!isCanChallenge()){
						//没有一艘达到修复条件的战舰,不可以出征
						setDialog((byte)77);
					}else if(isFlagShipBroke()){
						//旗舰损坏
						setDialog((byte)78);
					}else if(is挑战前三可能失败(savedata[selNetEnemyIndex].userData.getPvpRank())){
						//挑战前三可能失败
						//要确认！
						setDialog((byte)96);
					}else if(isExceptFlagShipBroke()){
						//有旗舰以外的战舰损坏
						//要确认！
						setDialog((byte)125);
					}
					else{
						startChallenge();
					}

					break;
				case 4://快速修复
					{
						// Request 10010041 takes the session id, the current server time and a
						// mode: 1 uses a free repair, 2 a repair ticket, 3 pays crystals. Nothing
						// to repair shows dialog 58, and too few crystals shows dialog 4.
						int requireCrystal = runtime.get修复所需宝石();
						int requireRepairTime = runtime.get总剩余时间();
						if(requireRepairTime<=0){
							//血量全满，不能修复
							setDialog((byte)58);
						}else if(savedata[0].userData.getNum_免费修理次数()>0){
							//免费修理次数还有 这里用 协议号10010041
							long serverTime = GameMath.nowServerMilliisTime();
							ClientMessage cm = new ClientMessage(ResultBodyType.NONE, 10010041,
									new Object[]{sessionView.getSessionId(),serverTime,1},
									new FrontEvent() {
		                	
		                        @Override
		                        public void handlerSucess(Object[] agls, Message message) {
		                        	ClientFunctions.repairShipSuccess(agls,message);
		                        }
		                        
		                        @Override
		                        public void handlerFail(Object[] agls, Message message) {
		                        }
	
		                        });
		                
		                    MessageManager.putClientMessage(cm);	
						}else if(savedata[0].userData.getNum_立即修理券()>0){
							//使用立即修理券修复
		
							long curServerTime = GameMath.nowServerMilliisTime();
							ClientMessage cm = new ClientMessage(ResultBodyType.NONE, 10010041,
									new Object[]{sessionView.getSessionId(), curServerTime, 2},
									new FrontEvent() {
		                	
		                        @Override
		                        public void handlerSucess(Object[] agls, Message message) {
		                        	ClientFunctions.repairShipSuccess(agls,message);
		                        }
		                        
		                        @Override
		                        public void handlerFail(Object[] agls, Message message) {
		                        }
	
		                        });
		                
		                    MessageManager.putClientMessage(cm);
						}else if(requireRepairTime>0 && savedata[0].userData.getCrystal()>=requireCrystal){
							//1、血量不全
							//2、宝石够
							long serverTime = GameMath.nowServerMilliisTime();
							ClientMessage cm = new ClientMessage(ResultBodyType.NONE, 10010041,
									new Object[]{sessionView.getSessionId(), serverTime, 3},
									new FrontEvent() {
		                	
		                        @Override
		                        public void handlerSucess(Object[] agls, Message message) {
		                        	ClientFunctions.repairShipSuccess(agls,message);
		                        }
		                        
		                        @Override
		                        public void handlerFail(Object[] agls, Message message) {
		                        }
	
		                        });
		                
		                    MessageManager.putClientMessage(cm);
		                    
							// Crystal repairs are also counted as an event named crystalRepair.
							InterstellarMain.handler.countEvents("crystalRepair");
						}
						else if(requireRepairTime>0 && savedata[0].userData.getCrystal()<requireCrystal){
							//1、血量不全
							//2、没有足够宝石
							setDialog((byte)4);
						}

					}	
					break;
				}	
			}
	
			pressMenuHUD=-1;			
		}
		
	}

	public void MoveHUD(float x, float y, int pointer) {
		// Moves are ignored during the same start-up delay as presses; after it, nothing further
		// is done.
		if(uiTime<=cannotPressTime){
			return;
		}

		
	}
	
	public  void startChallenge(){
	  	// Request 10010141 sends only the session id and registers no callback, so this screen
	  	// takes no action on the reply.
	  	ClientMessage cm = new ClientMessage(ResultBodyType.NONE, 10010141,
				new Object[]{sessionView.getSessionId()},
				null);
        
        MessageManager.putClientMessage(cm);
	}
}
