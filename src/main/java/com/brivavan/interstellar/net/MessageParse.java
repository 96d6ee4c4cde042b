/*
 * Sends one client request to the game server, retrying while the network is down, then handles
 * the reply on the libGDX application thread. parse(ClientMessage) builds the argument array,
 * calls client.sendAndReader in a loop and passes any reply that got through to parse(Message,
 * ClientMessage). That method posts a Runnable that branches on the reply status: status 0 goes to
 * parseMessageSuccess and then the request's event.handlerSucess, the listed error statuses open
 * dialogs, and unlisted ones go to parseMessageFail and event.handlerFail. Handlers write the
 * shared state inherited from StaticsVariables (savedata, sessionView, chat lists, world-map
 * grids) and often queue follow-up requests through MessageManager.putClientMessage.
 */
package com.brivavan.interstellar.net;

import com.badlogic.gdx.Gdx;
import com.brivavan.engine.util.Callback;
import com.brivavan.legion.C_Fafangjunxiang;
import com.brivavan.legion.Guild;
import com.brivavan.legion.GuildInfo;
import com.brivavan.legion.GuildMember;
import com.brivavan.legion.S_GetGuildAddRequest;
import com.brivavan.legion.S_GuildInfos;
import com.brivavan.legion.S_PlayerAddGuildRequests;
import com.brivavan.user.client.interstellar.Affiche;
import com.brivavan.user.client.interstellar.C_SellManyCards;
import com.brivavan.user.client.interstellar.C_SendDockInfos;
import com.brivavan.user.client.interstellar.C_SendPvpPlaceInfo;
import com.brivavan.user.client.interstellar.C_SendPvpRepairTime;
import com.brivavan.user.client.interstellar.C_SendTeamInfo;
import com.brivavan.user.client.interstellar.ItemReward;
import com.brivavan.user.client.interstellar.S_RegisterPayOrder;
import com.brivavan.user.entity.FightInfo;
import com.brivavan.user.interstellar.Statics.GameState;
import com.brivavan.user.interstellar.Statics.StaticsFunction;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.biz.ActivityBiz;
import com.brivavan.user.interstellar.biz.LegionBiz;
import com.brivavan.user.interstellar.biz.MapBiz;
import com.brivavan.user.interstellar.biz.MapBiz_C;
import com.brivavan.user.interstellar.biz.UserBiz;
import com.brivavan.user.interstellar.data.SaveData;
import com.brivavan.user.interstellar.data.ShipSlot_Data;
import com.brivavan.user.interstellar.def.ServerCmd_def;
import com.brivavan.user.interstellar.def.WorldBattle_Log_Def;
import com.brivavan.user.serverMessage.S_CodeExchangeResponse;
import com.brivavan.user.serverMessage.S_DarkRefreshInfo;
import com.brivavan.user.serverMessage.S_FightInfosView;
import com.brivavan.user.serverMessage.S_MallValue;
import com.brivavan.user.serverMessage.S_PvpResultView;
import com.brivavan.user.serverMessage.S_getBroadCastMessages;
import com.brivavan.user.serverMessage.S_getLatestChatMessage;
import com.brivavan.user.serverMessage.SessionView;
import com.brivavan.worldbattle.AllTeamAndZBBili;
import com.brivavan.worldbattle.C_CellOut;
import com.brivavan.worldbattle.C_InitCombatTeam;
import com.brivavan.worldbattle.C_NewBuild;
import com.brivavan.worldbattle.C_RecoverWBbili;
import com.brivavan.worldbattle.C_RepairMultiShips;
import com.brivavan.worldbattle.C_RequestCellIn;
import com.brivavan.worldbattle.C_SendTeam;
import com.brivavan.worldbattle.C_StartWBFight;
import com.brivavan.worldbattle.C_UseSkillSpy;
import com.brivavan.worldbattle.CombatTeam_Data;
import com.brivavan.worldbattle.Coordinate;
import com.brivavan.worldbattle.DefRewardItem;
import com.brivavan.worldbattle.MapCell;
import com.brivavan.worldbattle.Maplog;
import com.brivavan.worldbattle.S_AllTeamCells;
import com.brivavan.worldbattle.S_GetActionInfo;
import com.brivavan.worldbattle.S_GetAllTeamAndCell;
import com.brivavan.worldbattle.S_GetBaseMapAllCells;
import com.brivavan.worldbattle.S_GetDefReward;
import com.brivavan.worldbattle.S_GetMapCells;
import com.brivavan.worldbattle.S_GetMapLogs;
import com.brivavan.worldbattle.S_MapCellOut;
import com.brivavan.worldbattle.S_MoveBase;
import com.brivavan.worldbattle.S_ResponseCellIn;
import com.brivavan.worldbattle.S_ResponseInitCombatTeam;
import com.brivavan.worldbattle.S_ResponseMove;
import com.brivavan.worldbattle.S_SendTeam;
import com.brivavan.worldbattle.S_StartWBFight;
import com.brivavan.worldbattle.S_UseSkillSpy;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.main.InterstellarMain;
import com.ixrerel.main.RunTime;
import com.ixrerel.role.hegemonygrid.DefBox;
import com.ixrerel.role.hegemonygrid.HegemonyGrid;
import com.ixrerel.role.hegemonygrid.HegemonySprite;
import com.ixrerel.role.hegemonygrid.Sta_Hegemony;
import com.ixrerel.role.hegemonygrid.Strategy;
import com.ixrerel.role.hegemonygrid.Strategy_Zhencha;
import com.ixrerel.ui.AllUI;
import com.ixrerel.ui.ItemPainter;
import com.ixrerel.ui.UI_WorldBattle_Map;
import com.ixrerel.ui.UI_WorldBattle_Map_Variable;
import com.ixrerel.utils.FCStatics;
import com.ixrerel.utils.GameMath;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MessageParse extends StaticsVariables{
	/**
	 * Single shared instance through which requests are sent and replies dispatched.
	 */
	public final static MessageParse instance = new MessageParse();

	public void parse(final ClientMessage clientMessage) {
		// The wire arguments are the command followed by the request data, so sendData {sessionId}
		// becomes {cmd, sessionId}. The requests built in this file put the session id at
		// sendData[0], which is why the success handlers read their payload from sendData[1].
		Object[] args = new Object[clientMessage.sendData.length + 1];
		args[0] = clientMessage.cmd;
		System.arraycopy(clientMessage.sendData, 0, args, 1, clientMessage.sendData.length);
		// Start of the ten-second retry budget. Each failed attempt sleeps three seconds on the
		// calling thread, so this call blocks for a while before it gives up.
		long beginTime = System.currentTimeMillis();
		// 连接失败时每3秒重发一次,超过10秒则放弃并弹出提示
		while (true) {
			// Each pass resends the same argument array and waits for a reply of the request's
			// resultType.
			Message sendMessale = client.sendAndReader(clientMessage.resultType, args);
			long endTime = System.currentTimeMillis();
			// Any status other than -100 means the server answered, error statuses included. The
			// reply is tagged with the request's command before it is handed to the dispatcher.
			if (sendMessale.getStatus() != -100) {
				sendMessale.cmd = clientMessage.cmd;
				parse(sendMessale, clientMessage);
				return;
			}
			if(FCStatics.isTest){
				System.out.println("发送时间" + GameMath.getTime(GameMath.nowTimeMillis()) + ", 重发指令为: " + ServerCmd_def.getCMD(clientMessage.cmd) + ", 状态为: " + get指令状态(sendMessale, clientMessage));
			}
			// The elapsed time is measured after the send returns. If each send fails at once,
			// attempts run at about 0, 3, 6, 9 and 12 seconds, and the fifth is the first to pass
			// the 10000 ms check. Slow sends use up the budget in fewer attempts.
			if (endTime - beginTime >= 10000) {
				break;
			}
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// The abandoned request is stored on the dialog before dialog 82 opens, so that dialog
		// holds the request that could not be sent.
		InterstellarCover.dialog.snapClientMessage = clientMessage;
		setDialog((byte) 82);
	}
	/**
	 * Turns a reply status into a readable label for the test-mode logs. The labels have no effect
	 * on how the reply is handled.
	 */
	public String get指令状态(Message message, ClientMessage clientMessage){
		String cmd = "";
		switch(message.status){
		case 0:cmd = "发送成功";break;
		case 1:cmd = "失败";break;
		case 2:cmd = "Session失效";break;
		case 3:cmd = "VIP等级不足";break;
		case 4:cmd = "已经在其他地方登陆";break;
		case 101:cmd = "登录失败,账号密码验证失败";break;
		case 103:cmd = "更新参数失败";break;
		case 202:cmd = "注册失败,用户名重复";break;
		case 302:cmd = "改名失败,用户名重复";break;
		case -100:cmd = "连接网络失败";break;
		// Unknown statuses keep their raw number in the label, which makes new server codes
		// visible in the log.
		default:cmd = "返回未知指令:" + message.status;break;
		}
		return cmd;
	}

	/**
	 * Dispatches a reply that reached the server. All the work is wrapped in a Runnable, so it
	 * runs on the libGDX application thread rather than on the thread that sent the request.
	 */
	public void parse( final Message message, final ClientMessage clientMessage) {
		// UI screens and saved data are changed only inside this posted Runnable, never on the
		// network thread.
		Gdx.app.postRunnable(new Runnable(){

			public void run() {
				if (FCStatics.isTest) {
					System.out.println("发送时间"
							+ GameMath
									.getTime(GameMath.nowTimeMillis())
							+ ", 指令为: "
							+ ServerCmd_def
									.getCMD(clientMessage.cmd)
							+ ", 状态为: "
							+ get指令状态(
									message,
									clientMessage));
				}

				// For status 0 the success handler runs before the request's callback, so the
				// callback already sees the updated savedata and UI state.
				switch (message.status) {
				// 连接网络失败
				case -100:
					parseMessageNoConnect(message, clientMessage);
					break;
					// 服务器响应
				case 0:
					parseMessageSuccess(message, clientMessage);
					if(clientMessage.event!=null) {
						clientMessage.event.handlerSucess(clientMessage.sendData,message);
					}
					break;
					//session超时，重新登录
				case 2:
					parseMessageSession_timeout(message, clientMessage);
					break;

				case 4:
					parseMessageloginInOtherPlaces(message, clientMessage);
					break;
					//用户名重复
				case 302:
					parseMessageUsernameDuplicate(message, clientMessage);
					break;

				case 501:
					setDialog((byte) 118);
					break;

				case 502:
					setDialog((byte) 119);
					break;

				case 503:
					setDialog((byte) 120);
					break;

				case 504:
					setDialog((byte) 121);
					// Statuses 504 and 506 also queue a refresh of this player's pending guild
					// applications (command 10140031). The success handler for that command stores
					// the result in playerAddGuildRequests.
					ClientMessage cancel_c = new ClientMessage(CommonUserClient.ResultBodyType.S_PlayerAddGuildRequests,
							10140031,
							new Object[] { sessionView.getSessionId() },
							null);
					MessageManager.putClientMessage(cancel_c);
					break;

				case 505:
					setDialog((byte) 122);
					break;

				case 506:
					setDialog((byte) 123);
					ClientMessage cancel_d = new ClientMessage(CommonUserClient.ResultBodyType.S_PlayerAddGuildRequests,
							10140031,
							new Object[] { sessionView.getSessionId() },
							null);
					MessageManager.putClientMessage(cancel_d);
					break;

				case 550:
					setDialog((byte) -14);
					break;

				case 551:
					setDialog((byte) -15);
					break;

				case 552:
					setDialog((byte) -16);
					break;

				case 553:
					setDialog((byte) -13);
					break;

				case 554:
					setDialog((byte) 113);
					break;

				case 556:
				case 557:
				case 558:
				case 559:
				case 560:
					// Five consecutive statuses map to five consecutive negative dialog ids. For
					// example, 558 gives -28 - (558 - 556) = -30 and 560 gives -32. The world map
					// then leaves its current mode and recomputes the grids around the current
					// team, using the same call that follows a successful build.
					setDialog((byte) (-28 - (message.status - 556)));
					InterstellarCover.worldBattle_Map.setStatus_map(UI_WorldBattle_Map_Variable.STATUS_MAP_无);
					InterstellarCover.worldBattle_Map.getAroundGrids((byte)3, InterstellarCover.worldBattle_Map.curBattleTeam);
					break;

				case 561:
					setDialog((byte) -36);
					break;

				case 562:
					setDialog((byte) -37);
					break;

				case 563:
					setDialog((byte) -39);
					break;

				case 564:
					setDialog((byte) 4);
					break;

				case 565:
					setDialog((byte) 112);
					break;

				case 566:
					setDialog((byte) -29);
					break;

				case 567:
					setDialog((byte) -57);
					InterstellarCover.worldBattle_Map.setStatus_map(UI_WorldBattle_Map_Variable.STATUS_MAP_无);
					break;

				default:
					// This covers every status not listed above, including 1 (failure) and 3 (VIP
					// level too low). parseMessageFail opens a dialog for only four commands; for
					// all others, only the event callback reacts.
					parseMessageFail(message, clientMessage);
					if(clientMessage.event!=null)
						clientMessage.event.handlerFail(clientMessage.sendData,message);
					break;
				}
			}
		});
	}

	/**
	 * 客户端逻辑处理
	 * 
	 * @param message
	 * @param clientMessage
	 */
	public void parseMessageSuccess(Message message,
			ClientMessage clientMessage) {
		// Branches on the request's command, not on the reply type. Each case casts the body or a
		// sendData entry to a fixed class, so a command paired with a different resultType fails
		// with a ClassCastException.
		switch (clientMessage.cmd) {
		case 10010087:
			// For this PVP settlement the repair-time payload sits at sendData[3]. The HP sprite
			// percentage is the total repair ratio times 100, so a ratio of 0.75 shows as 75.0.
			pvpResult = (S_PvpResultView) message.getBody();
			C_SendPvpRepairTime prt = (C_SendPvpRepairTime) clientMessage.sendData[3];
			UserBiz.settlePVP(savedata[0], pvpResult,prt);
			InterstellarCover.pvp_play.showFinishPercentHPSprite = runtime.get总战舰修复比例() * 100.0F;
			break;

		case 10010091:
			// The teach-step cases share one pattern: the Short step the client sent at
			// sendData[1] is written to the local save only after the server confirms it.
			UserBiz.setShopTeachStep(savedata[0], (Short) clientMessage.sendData[1]);
			break;

		case 10010093:
			UserBiz.setSkillTeachStep(savedata[0], (Short) clientMessage.sendData[1]);
			break;

		case 10010095:
			UserBiz.setMissionTeachStep(savedata[0], (Short) clientMessage.sendData[1]);
			break;

		case 10010097:
			UserBiz.setDockTeachStep(savedata[0], (Short) clientMessage.sendData[1]);
			break;

		case 10010099:
			UserBiz.setPVPPlaceTeachStep(savedata[0], (Short) clientMessage.sendData[1]);
			break;

		case 10010101:
			UserBiz.setPVPPreTeachStep(savedata[0], (Short) clientMessage.sendData[1]);
			break;

		case 10010103:
			UserBiz.setCoolPlayTeachStep(savedata[0], (Short) clientMessage.sendData[1]);
			break;

		case 10010123:
			// Logout replaces every save slot with a fresh SaveData and clears the login flags. It
			// persists the user data before dialog 0 opens, so isLogOff is already stored when the
			// menu appears.
			for (int i = 0; i < savedata.length; i++) {
				savedata[i] = new SaveData();
			}
			InterstellarCover.setST(GameState.ST_MENU);
			localUserData.isLogOff = true;
			isLoginSuccess=false;
			isLoginServerSuccess=false;
			isFirstEnterGameAndShowSign = true;
			RunTime.run黑商刷新时间Time = 0;
			file.saveUserData();
			setDialog((byte) 0);
			break;

		case 10010131:// 发送战舰布星站位信息
			C_SendPvpPlaceInfo pvp_place_send = (C_SendPvpPlaceInfo) clientMessage.sendData[1];
			UserBiz.sendPvpPlaceInfo(savedata[0], pvp_place_send.datas);
			break;

		case 10010134:
			UserBiz.setFinishTeachStep(savedata[0], (Short) clientMessage.sendData[1]);
			break;

		case 10010137:
			UserBiz.setAssembleTeachStep(savedata[0], (Short) clientMessage.sendData[1]);
			break;

		case 10010139:
			UserBiz.setShopBlackTeachStep(savedata[0], (Short) clientMessage.sendData[1]);
			break;

		case 10010141://PVP修复界面
			// For each slot that is placed in grid 0, has a ship type and maps to a stored card,
			// the ship's repair finish time is recorded. The time is raised to the current server
			// time, so a finish at 1000 with the server at 1500 is stored as 1500.
			for (int i = 0; i < savedata[0].shipSlotData.length; i++) {
				ShipSlot_Data ssd = savedata[0].shipSlotData[i];
				if (AllUI.isEquipedInGrid(0,i)&&ssd.getType() > 0
						&& ssd.getShipArraylistID(savedata[0]) >= 0) {
					snapShipFinishTime[i] = savedata[0].storeCardsData
							.get(ssd.getShipArraylistID(savedata[0])).finishRepairDate;
					long serverTime = GameMath.nowServerMilliisTime();
					if (snapShipFinishTime[i] <= serverTime) {
						snapShipFinishTime[i] = serverTime;
					}
				}
			}
			UserBiz.startPvpChallenge(savedata[0], GameMath.nowServerMilliisTime());
			lastGameStatusPVPPlay = GameState.ST_PVP_PREPARE;
			// Targets marked as having no ships skip loading enemy data and go straight to the PVP
			// load state.
			if (!isPvpNoShip[selNetEnemyIndex]) {
				// loadOtherData may or may not fill savedata[selNetEnemyIndex], so the null check
				// that follows decides whether any state change happens.
				file.loadOtherData(selNetEnemyIndex);// 这里尝试看是否读取敌方
				if (savedata[selNetEnemyIndex] != null) {
					// With enemy status 1, the enemy slot with the highest combat value becomes
					// the flagship. A slot must have combat above zero to be picked, and on a tie
					// the first slot wins. If no slot qualifies, the enemy gets default data
					// instead.
					if (InterstellarCover.pvp_prepare.statusEnemy[selNetEnemyIndex] == 1) {
						int maxP = 0;
						ShipSlot_Data maxShipSlotData = null;
						for (int i = 0; i < savedata[selNetEnemyIndex].shipSlotData.length; i++) {
							ShipSlot_Data ssd = savedata[selNetEnemyIndex].shipSlotData[i];
							if (ssd.combat > maxP) {
								maxP = ssd.combat;
								maxShipSlotData = ssd;
							}
						}
						if(maxShipSlotData!=null){
							maxShipSlotData.isFlag = true;
							maxShipSlotData.isInGrids = true;
							// With offsets of 20, this fills four runs of four cells with the
							// flagship's id: 168–171, 188–191, 208–211 and 228–231.
							for (int i = 168; i <= 171; i++) {
								savedata[selNetEnemyIndex].gridData.allGrids[i] = (byte)maxShipSlotData.ID;
								savedata[selNetEnemyIndex].gridData.allGrids[i+20] = (byte)maxShipSlotData.ID;
								savedata[selNetEnemyIndex].gridData.allGrids[i+40] = (byte)maxShipSlotData.ID;
								savedata[selNetEnemyIndex].gridData.allGrids[i+60] = (byte)maxShipSlotData.ID;
							}
							InterstellarCover.setST(GameState.ST_PVP_LOAD);
						} else {
							InterstellarCover.pvp_prepare.initDefaultEnemyInfo(selNetEnemyIndex);
							InterstellarCover.setST(GameState.ST_PVP_LOAD);
						}
					} else if (InterstellarCover.pvp_prepare.statusEnemy[selNetEnemyIndex] == 0) {
						InterstellarCover.setST(GameState.ST_PVP_LOAD);
					}
				}
			} else {
				// 目标为机器人,直接开启游戏
				InterstellarCover.setST(GameState.ST_PVP_LOAD);
			}
			// The level start runs after every branch above, including those that did not change
			// the game state.
			InterstellarMain.handler.startLevel("21");
			break;

		case 10010143:
			UserBiz.setPVPPlayTeachStep(savedata[0], (Short) clientMessage.sendData[1]);
			break;
		case 10010145:
			UserBiz.setDailyTaskTeachStep(savedata[0], (Short) clientMessage.sendData[1]);
			break;
		case 10010151:
			UserBiz.advertiseAwardCrystal(savedata[0],
					(Integer) clientMessage.sendData[1]);
			break;

		case 10010155:
			UserBiz.setPvePlayTeachStep(savedata[0], (Short) clientMessage.sendData[1]);
			break;

		case 10010157:
			C_SendDockInfos send = (C_SendDockInfos) clientMessage.sendData[1];
			// The dock layout, current slot, PVE battle slot and auto-strongest-ship flag come
			// from the request the client sent, not from the reply body.
			UserBiz.sendDockInfo(savedata[0], send.snapData, send.getCurslot(), send.getPveBattleslot(),send.is自动用最强战舰打PVE);
			break;

		case 10010159:
			UserBiz.changeAutoAim(savedata[0]);
			break;

		case 10010161:
			UserBiz.setMaxAfficeID(savedata[0], (Integer) clientMessage.sendData[1]);
			break;

		case 10010165:
			C_SellManyCards c_sellManyCards = (C_SellManyCards) clientMessage.sendData[1];
			// After the sale, the info status and dialogs are reset, and the dock recomputes card
			// positions because the card list has changed.
			UserBiz.sellManyCards(savedata[0], c_sellManyCards.arrayListID,c_sellManyCards.sellNum);
			setInfoStatus((byte) -8);
			setDialog((byte) 0);
			InterstellarCover.dock.initDockAllCardsLoction();
			break;
		case 10010167:
			MapBiz.buyActionValue(savedata[0]);
			break;
		case 10010169:
			S_GetActionInfo s_getActionInfo = (S_GetActionInfo)message.getBody();
			// A null body leaves the stored action value and settle time unchanged.
			if(s_getActionInfo!=null){
				savedata[0].userData.actionValue = s_getActionInfo.actionValue;
				savedata[0].userData.actionLastSettleTime = s_getActionInfo.actionLastSettleTime;
			}

			break;

		case 10010191:
			// The reply is an Integer count that dialog -60 reads from diaNum.
			diaNum = (Integer) message.getBody();
			setDialog((byte) -60);
			break;

		case 10020015:// 侦察信息
			fightInfo = (S_FightInfosView) message.getBody();
			break;

		case 10020019:// 复仇.
			revengeInfo = (FightInfo) message.getBody();
			break;

		case 10020021:
			// Replacing the fight mail list resets the new-battle counter to zero and rebuilds the
			// daily-task fight list from the new data.
			fightMails = (ArrayList) message.getBody();
			newBattleFieldNum = 0;
			InterstellarCover.dailyTask.initFightInfoList();
			break;

		case 10040007:
			broadCastMessages = (S_getBroadCastMessages) message.getBody();
			break;

		case 10060013:
			newBattleFieldNum = (Integer) message.getBody();
			break;

		case 10070013:// 重置sessionview
			// The whole SessionView is replaced by the server's copy. The teach data is checked,
			// and the team code and mail are refreshed from the new session inside the same block.
			synchronized (sessionView) {
				sessionView = (SessionView) message.getBody();
				sessionView.sd.teachData.checkLegal();
				QQTeamCode = sessionView.getQqTeamCode();
				mail = sessionView.getServerMailView();// 读取新服务器邮件.
			}

			break;
		case 10090017:
			UserBiz.setMission2TeachStep(savedata[0], (Short) clientMessage.sendData[1]);
			break;
		case 10100009:
			S_DarkRefreshInfo refreshInfo = (S_DarkRefreshInfo) message.getBody();
			UserBiz.darkGetRefreshCount(savedata[0],refreshInfo.freeFreshNum,refreshInfo.lastRefreshDate);
			runtime.isCanAddRefresh = true;
			break;

		case 10120001:// 获取公告领取
			// Each affiche whose id equals the claimed id at sendData[1] is rewarded. The loop
			// does not stop at the first match, so duplicate ids are each rewarded.
			for (int i = 0; i < mail.affiches2.size(); i++) {
				Affiche sa = mail.affiches2.get(i);
				if (sa.id == (Integer) clientMessage.sendData[1]) {
					ActivityBiz.rewardActivityAward(sa, savedata[0]);
				}
			}
			break;

		case 10130005:// 发送聊天信息
			// After a chat message is sent, the input is cleared and the latest chats are fetched
			// with 10130007. The view then scrolls to the bottom, where chatY is 0.
			text_聊天内容 = "";
			MessageManager.putClientMessage(new ClientMessage(
					CommonUserClient.ResultBodyType.S_getLatestChats,
					10130007,
					new Object[] { sessionView.getSessionId() }, null));
			InterstellarCover.chat.chatY = 0;// 发送后滚动条设置为最底下
			InterstellarCover.chat.pressHUDY2 = InterstellarCover.chat.chatY;
			break;

		case 10130007:
			latestChatMessage = (S_getLatestChatMessage) message.getBody();
			if (gameStatus == GameState.ST_CHAT) {
				InterstellarCover.jiange_聊天界面 = 0;
			}
			if (latestChatMessage != null && latestChatMessage.chats != null
					&& latestChatMessage.chats.size() > 0) {
				showChatTime = 0;
				// The reply list is walked backwards, so a reply of [a, b, c] is appended as c, b,
				// a. Guild chats get the same treatment below.
				for (int i = latestChatMessage.chats.size() - 1; i >= 0; i--) {
					c_world_chats.add(latestChatMessage.chats.get(i));
				}
			}
			if (latestChatMessage != null
					&& latestChatMessage.guildChats != null
					&& latestChatMessage.guildChats.size() > 0) {
				for (int i = latestChatMessage.guildChats.size() - 1; i >= 0; i--) {
					c_legion_chats.add(latestChatMessage.guildChats.get(i));
				}
			}
			// 只保留最新的50条
			if (c_world_chats != null && c_world_chats.size() > 50) {
				while (c_world_chats.size() > 50) {
					c_world_chats.remove(0);
				}
			}
			if (c_legion_chats != null && c_legion_chats.size() > 50) {
				while (c_legion_chats.size() > 50) {
					c_legion_chats.remove(0);
				}
			}

			// On the first read (flag 1), if the world list holds fewer than 20 entries, both
			// lists are cleared and the longer 10130009 fetch is requested. The flag is set to 2,
			// so this happens only once.
			if (InterstellarCover.isFirstReadChatMessage == 1
					&& (c_world_chats == null || (c_world_chats != null && c_world_chats
							.size() < 20))) {
				c_world_chats.clear();
				c_legion_chats.clear();
				InterstellarCover.isFirstReadChatMessage = 2;
				MessageManager.putClientMessage(new ClientMessage(
						CommonUserClient.ResultBodyType.S_getLatestChats,
						10130009,
						new Object[] { sessionView.getSessionId() }, null));

			}
			break;
		case 10130009:
			// Merged and trimmed the same way as 10130007, but with no first-read follow-up, and
			// the chat refresh interval is always reset.
			latestChatMessage = (S_getLatestChatMessage) message.getBody();
			InterstellarCover.jiange_聊天界面 = 0;
			if (latestChatMessage != null && latestChatMessage.chats != null
					&& latestChatMessage.chats.size() > 0) {
				showChatTime = 0;
				for (int i = latestChatMessage.chats.size() - 1; i >= 0; i--) {
					c_world_chats.add(latestChatMessage.chats.get(i));
				}
			}
			if (latestChatMessage != null
					&& latestChatMessage.guildChats != null
					&& latestChatMessage.guildChats.size() > 0) {
				for (int i = latestChatMessage.guildChats.size() - 1; i >= 0; i--) {
					c_legion_chats.add(latestChatMessage.guildChats.get(i));
				}
			}
			// 只保留最新的50条
			if (c_world_chats != null && c_world_chats.size() > 50) {
				while (c_world_chats.size() > 50) {
					c_world_chats.remove(0);
				}
			}
			if (c_legion_chats != null && c_legion_chats.size() > 50) {
				while (c_legion_chats.size() > 50) {
					c_legion_chats.remove(0);
				}
			}
			break;
		case 10140001:
			// Same follow-up as sending a world chat: clear the input, fetch the latest chats and
			// scroll to the bottom.
			text_聊天内容 = "";
			MessageManager.putClientMessage(new ClientMessage(
					CommonUserClient.ResultBodyType.S_getLatestChats,
					10130007,
					new Object[] { sessionView.getSessionId() }, null));
			InterstellarCover.chat.chatY = 0;
			InterstellarCover.chat.pressHUDY2 = InterstellarCover.chat.chatY;
			break;

		case 10140007:
			setDialog((byte) 107);
			InterstellarCover.legion.setStatus_ui_legion((byte) 5);
			break;

		case 10140009:
			// Each page of up to 20 guilds is written at offset (page - 1) × 20. On page 2, entry
			// 3 lands at legionInfos[23]. The page index advances even when the body is null.
			S_GuildInfos temp = (S_GuildInfos) message.getBody();
			if (temp!=null&&temp.guildInfos != null) {
				for (int i = 0; i < temp.guildInfos.size(); i++) {
					GuildInfo gi = temp.guildInfos.get(i);
					legionInfos[(InterstellarCover.legion.getLegionListPageIndex - 1)
							* 20 + i] = gi;
				}
			}
			InterstellarCover.legion.getLegionListPageIndex++;
			break;

		case 10140011:
			setDialog((byte) 109);
			InterstellarCover.legion.setStatus_ui_legion((byte) 5);
			break;

		case 10140013:
			// Commands 10140013 and 10140015 both refresh the join-request list through 10140017,
			// which stores the result in getGuildAddRequest.
			MessageManager.putClientMessage(new ClientMessage(
					CommonUserClient.ResultBodyType.S_GETGUILDADDREQUEST,
					10140017,
					new Object[] { sessionView.getSessionId() }, null));
			break;

		case 10140015:
			MessageManager.putClientMessage(new ClientMessage(
					CommonUserClient.ResultBodyType.S_GETGUILDADDREQUEST,
					10140017,
					new Object[] { sessionView.getSessionId() }, null));
			break;

		case 10140017:// 刷新申请列表
			getGuildAddRequest = (S_GetGuildAddRequest) message.getBody();
			break;

		case 10140019:
			setDialog((byte) 116);
			// Leaving the guild clears the local guild id and member type. Then the game switches
			// to the big-mission state and straight back to the legion state.
			savedata[0].userData.guildId = 0;
			savedata[0].userData.guildMemberType = 0;
			InterstellarCover.setST(GameState.ST_BIGMISSION);
			InterstellarCover.setST(GameState.ST_LEGION);
			break;

		case 10140025:
			// mylegion is replaced even when the body is null. The player's member type is copied
			// from the first member whose id matches; if no member matches, the old type stays.
			Guild g = (Guild) message.getBody();
			mylegion = g;
			if (mylegion != null) {
				savedata[0].userData.guildId = g.id;
				for (int i = 0; i < mylegion.memers.size(); i++) {
					GuildMember member = mylegion.memers.get(i);
					if (member.playerId == savedata[0].userData.getUser_id()) {
						savedata[0].userData.guildMemberType = member.type;
						break;
					}

				}
			}
			break;

		case 10140029:
			// After a member change, the selected member is cleared and the full guild is fetched
			// again with 10140025.
			InterstellarCover.legion.sel成员列表2Index = -1;
			MessageManager.putClientMessage(new ClientMessage(
					CommonUserClient.ResultBodyType.Guild, 10140025,
					new Object[] { sessionView.getSessionId() }, null));
			break;

		case 10140031:
			playerAddGuildRequests = (S_PlayerAddGuildRequests) message.getBody();
			break;
		case 10140033:
			C_Fafangjunxiang c_fafangjunxiang = (C_Fafangjunxiang)clientMessage.sendData[1];
			// The distribution is applied locally from the request payload. The resource displays
			// are then rebuilt in order: totals, maximums and requirements.
			LegionBiz.fafangjunxiang(mylegion,c_fafangjunxiang);
			InterstellarCover.legion.initSetResourceAll();
			InterstellarCover.legion.initShowMaxResources();
			InterstellarCover.legion.initShowRequireResources();
			setDialog((byte) -18);
			break;

		case 10140035:
			LegionBiz.lingquJunxiang(savedata[0],mylegion);
			InterstellarCover.legion.initSetResourceAll();
			InterstellarCover.legion.initShowMaxResources();
			InterstellarCover.legion.initShowRequireResources();
			setDialog((byte) 59);
			break;

		case 10150001:
			codeExchangeResponse= (S_CodeExchangeResponse) message.getBody();
			// The exchange-code input is cleared on every reply. Rewards are added by item id and
			// count, and dialog 99 opens only when at least one reward came back.
			text_兑换码 = "";
			if(codeExchangeResponse!=null
					 && codeExchangeResponse.rewards!=null 
					 && codeExchangeResponse.rewards.size()>0){
				for (int i = 0; i < codeExchangeResponse.rewards.size(); i++) {
					ItemReward ir = codeExchangeResponse.rewards.get(i);
					UserBiz.addItemByWangRuiId(savedata[0], ir.getItemId(), ir.getItemNum());
				}
				setDialog((byte) 99);
			}
			break;

		case 10160005:
			S_ResponseMove rm = (S_ResponseMove) message.getBody();
			// A move state of 6 offers a purchase in dialog 95. Choosing option 0 checks that the
			// player has at least 10 crystal, matching diaNum = 10. If so, it sends 10010167,
			// whose success case calls MapBiz.buyActionValue; otherwise dialog 4 opens.
			if(rm.item.moveState==6&&clientMessage.cmd==10160005){
				InterstellarCover.dialog.callback = new Callback() {
					
					@Override
					public void callback(int arg) {
						if(arg==0){
							if(savedata[0].userData.commonUser.crystal < 10){
								setDialog((byte) 4);
							} else {
								ClientMessage cm = new ClientMessage(
										CommonUserClient.ResultBodyType.NONE,
										10010167,
										new Object[] { sessionView.getSessionId() },
										null);
								MessageManager.putClientMessage(cm);
							}
						}
					}
				};
				diaBuyType[0] = 3;
				diaNum = 10;
				diaBuyType[1] = 7;
				diaNum2 = 300;
				setDialog((byte) 95);
			}
			break;

		case 10160007://移动
			S_ResponseCellIn rci = (S_ResponseCellIn) message.getBody();
			C_RequestCellIn c_rci = (C_RequestCellIn)clientMessage.sendData[1];
			// MapBiz updates the team first, so the sprite below reads the team's new combat data,
			// facing (from map_side) and status 1.
			MapBiz.requestInCell(savedata[0], c_rci, rci.item);
			CombatTeam_Data cdata = savedata[0].allTeamData[c_rci.teamId].combatTeamData;
			UI_WorldBattle_Map.hSprites[c_rci.teamId].combatdata = cdata;
			UI_WorldBattle_Map.hSprites[c_rci.teamId].rota = Sta_Hegemony.getRota(cdata.map_side);
			UI_WorldBattle_Map.hSprites[c_rci.teamId].setStatus((byte)1);
			int k = Sta_Hegemony.XYtoKey(cdata.map_x, cdata.map_y);
			if (Sta_Hegemony.isGridExist(k, UI_WorldBattle_Map.allHGrids)) {
				HegemonyGrid hg = UI_WorldBattle_Map.allHGrids.get(k);
				hg.setMapCell(rci.item.mapCell);
				// When the entered cell holds a plant owned by a different guild, dialog -58
				// opens; any other existing grid gets dialog -9.
				if (hg.isPlant() && hg.plant.plantData != null && hg.plant.plantData.ownerGuildId != mylegion.id) {
					setDialog((byte) -58);
				} else {
					setDialog((byte) -9);
				}
			}
			InterstellarCover.worldBattle_Map.is选择驻守方向 = false;
			InterstellarCover.worldBattle_Map.setStatus_map(UI_WorldBattle_Map_Variable.STATUS_MAP_无);
			break;

		case 10160009://设置初始编队信息
			C_SendTeamInfo sti = (C_SendTeamInfo) clientMessage.sendData[1];
			UserBiz.sendTeamInfo(savedata[0],sti.snapDatas);
			break;

		case 10160011://初始化编队
			S_ResponseInitCombatTeam rict = (S_ResponseInitCombatTeam) message.getBody();
			C_InitCombatTeam c_ict = (C_InitCombatTeam)clientMessage.sendData[1];
			MapBiz.initCombatTeam(savedata[0], c_ict, rict.map_x, rict.map_y, rict.map_color);
			break;

		case 10160013://出征
			S_MapCellOut rism = (S_MapCellOut) message.getBody();
			C_CellOut c_cellOut = (C_CellOut)clientMessage.sendData[1];
			// The sprite is reset to status 0 before the null check on the team data. A team with
			// no combat data still gets its sprite updated but no grid update.
			MapBiz.cellOut(savedata[0], c_cellOut, rism);
			CombatTeam_Data cdata1 = savedata[0].allTeamData[c_cellOut.teamId].combatTeamData;
			UI_WorldBattle_Map.hSprites[c_cellOut.teamId].combatdata = cdata1;
			UI_WorldBattle_Map.hSprites[c_cellOut.teamId].setStatus((byte)0);
			if(cdata1==null)break;
			int k1 = Sta_Hegemony.XYtoKey(cdata1.map_x, cdata1.map_y);
			if (Sta_Hegemony.isGridExist(k1, UI_WorldBattle_Map.allHGrids)) {
				HegemonyGrid hg = UI_WorldBattle_Map.allHGrids.get(k1);
				hg.setMapCell(rism.item.cell);
			}
			break;

		case 10160015://召回编队
			C_InitCombatTeam c_t = (C_InitCombatTeam)clientMessage.sendData[1];
			MapCell cell = null;
			// The grid's current cell is read before the recall and passed to MapBiz. It is null
			// when the team's coordinates have no grid.
			int k2 = Sta_Hegemony.XYtoKey(savedata[0].allTeamData[c_t.teamId].combatTeamData.map_x, savedata[0].allTeamData[c_t.teamId].combatTeamData.map_y);
			if (Sta_Hegemony.isGridExist(k2, UI_WorldBattle_Map.allHGrids)) {
				cell = UI_WorldBattle_Map.allHGrids.get(k2).getMapCell();
			}
			MapBiz.recallCombatTeam(savedata[0], c_t,cell);
			break;

		case 10160017://读取地图格子显示状态
			S_AllTeamCells allTeamCells = (S_AllTeamCells) 
			message.getBody();
			if(allTeamCells!=null){
				// Each returned cell updates its grid and is marked visible with showStatus 3.
				// Cells outside the known grids are skipped.
				for (int i = 0; i < allTeamCells.item.cells.size(); i++) {
					MapCell mapCell = allTeamCells.item.cells.get(i);
					int k2_1 = Sta_Hegemony.XYtoKey(mapCell.x, mapCell.y);
					if (Sta_Hegemony.isGridExist(k2_1, UI_WorldBattle_Map.allHGrids)) {
						UI_WorldBattle_Map.allHGrids.get(k2_1).setMapCell(mapCell);
						UI_WorldBattle_Map.allHGrids.get(k2_1).showStatus = 3;
					}
				}
			}
			break;

		case 10160021://读取战斗信息
			S_StartWBFight s_startWBFight = (S_StartWBFight) message.getBody();
			// The fight starts only if the enemy cell maps to a known grid. The enemy is loaded
			// into slot 1, and if that load succeeds the PVP load state returns to the world map
			// afterwards.
			int k2_1 = Sta_Hegemony.XYtoKey(s_startWBFight.item.enemyCell.x, s_startWBFight.item.enemyCell.y);
			if (Sta_Hegemony.isGridExist(k2_1, UI_WorldBattle_Map.allHGrids)) {
				C_StartWBFight c_sfw = (C_StartWBFight) clientMessage.sendData[1];
				MapBiz.startWB战斗(savedata[0], c_sfw, s_startWBFight);
				UI_WorldBattle_Map.allHGrids.get(k2_1).setMapCell(s_startWBFight.item.enemyCell);
				selNetEnemyIndex = 1;
				file.loadWBOtherData(enemyUserID_WB);// 这里尝试看是否读取敌方
				if (savedata[selNetEnemyIndex] != null) {
					lastGameStatusPVPPlay = GameState.ST_WORLDBATTLE_MAP;
					InterstellarCover.setST(GameState.ST_PVP_LOAD);
				}

			}
			break;

		case 10160023://读地格子
			S_GetMapCells s_getMapCells = (S_GetMapCells) message.getBody();
			if(s_getMapCells!=null && s_getMapCells.item!=null 
					&& s_getMapCells.item.cells!=null){
				for (int i = 0; i < s_getMapCells.item.cells.size(); i++) {
					MapCell mapCell = s_getMapCells.item.cells.get(i);
					if(mapCell!=null){
						int k2_2 = Sta_Hegemony.XYtoKey(mapCell.x, mapCell.y);
						if (Sta_Hegemony.isGridExist(k2_2, UI_WorldBattle_Map.allHGrids)) {
							HegemonyGrid hg = UI_WorldBattle_Map.allHGrids.get(k2_2);
							hg.setMapCell(mapCell);
							hg.isCanUpdateInfo = false;
						}
					}
				}
				// After the cells are refreshed, each deployed team (editStatus 1, teamState 1)
				// whose grid now has cell state 1 is recalled. Its sprite is removed, the current
				// battle team moves to the first other team still in the field, and dialog -12
				// opens. If no such team exists, curBattleTeam stays unchanged.
				for (int i = 0; i < savedata[0].allTeamData.length; i++) {
					if(savedata[0].allTeamData[i].editStatus == 1){
						if(savedata[0].allTeamData[i].combatTeamData.teamState == 1){
							CombatTeam_Data combatTeamData = savedata[0].allTeamData[i].combatTeamData;
							int k2_3 = Sta_Hegemony.XYtoKey(combatTeamData.map_x,
									combatTeamData.map_y);
							if (Sta_Hegemony.isGridExist(k2_3, UI_WorldBattle_Map.allHGrids)
									&& UI_WorldBattle_Map.allHGrids.get(k2_3).getMapCell() != null
									&& UI_WorldBattle_Map.allHGrids.get(k2_3).getMapCell().getState() == 1) {
								InterstellarCover.worldBattle_Team.set召回队伍2((byte)i, true);
								UI_WorldBattle_Map.hSprites[i] = null;
								if(InterstellarCover.worldBattle_Map.curBattleTeam == i){
									for(int j = 0;j < savedata[0].allTeamData.length;j++){
										if(j != i && Sta_Hegemony.is出征中(savedata[0], (byte)j)){
											InterstellarCover.worldBattle_Map.curBattleTeam = (byte)j;
											break;
										}
									}
								}
								setDialog((byte) -12);
							}
						}
					}
				}
			}

			break;

		case 10160025://恢复战备
			C_RecoverWBbili crecoverWBbil = (C_RecoverWBbili) clientMessage.sendData[1];
			MapBiz_C.recoverWBbili(savedata[0], crecoverWBbil.slotID,crecoverWBbil.curServerDate);
			break;

		case 10160027://读地格子
			S_GetAllTeamAndCell s_getAllTeamAndCell = (S_GetAllTeamAndCell) message.getBody();
			if(s_getAllTeamAndCell==null || 
					(s_getAllTeamAndCell!=null && s_getAllTeamAndCell.items==null)){
				// This return leaves parseMessageSuccess entirely, not just this case.
				return;
			}
			for (int i = 0; i < s_getAllTeamAndCell.items.size(); i++) {
				AllTeamAndZBBili tb = s_getAllTeamAndCell.items.get(i);
				MapCell mapCell = tb.getMapCell();
				if(mapCell!=null){
					int k2_3 = Sta_Hegemony.XYtoKey(mapCell.x, mapCell.y);
					if (Sta_Hegemony.isGridExist(k2_3, UI_WorldBattle_Map.allHGrids)) {
						UI_WorldBattle_Map.allHGrids.get(k2_3).setMapCell(mapCell);
					}
				}
				// A negative team id skips the team update. For a valid id, a change in editStatus
				// from 1 to 0 removes the sprite and reselects the current team. Then the whole
				// team record and the ship readiness values are replaced with the server's.
				byte teamID = tb.allTeam_Data.combatTeamData.map_teamId;
				if(teamID >= 0){
					byte lastEditStatus = savedata[0].allTeamData[teamID].editStatus; 
					if (lastEditStatus == 1
							&& tb.allTeam_Data.editStatus == 0) {
						UI_WorldBattle_Map.hSprites[teamID] = null;
						if(InterstellarCover.worldBattle_Map.curBattleTeam == teamID){
							for(int j = 0;j < savedata[0].allTeamData.length;j++){
								if(j != teamID && Sta_Hegemony.is出征中(savedata[0], (byte)j)){
									InterstellarCover.worldBattle_Map.curBattleTeam = (byte)j;
									break;
								}
							}
						}
						setDialog((byte) -12);
					}
					savedata[0].allTeamData[teamID] = tb.allTeam_Data;
					MapBiz.setTeamAllShipsBili(savedata[0], teamID, tb.teamAllShipsBili, tb.repairDates);
				}
			}
			break;

		case 10160029://新建筑成功
			C_NewBuild c_newBuild = (C_NewBuild) clientMessage.sendData[1];
			// After the build is applied locally, the map leaves its current mode and reloads the
			// grids around the current team, as it also does after operating a building.
			MapBiz.newBuild(savedata[0], c_newBuild);
			setDialog((byte) -43);
			InterstellarCover.worldBattle_Map.setStatus_map(UI_WorldBattle_Map_Variable.STATUS_MAP_无);
			InterstellarCover.worldBattle_Map.getAroundGrids((byte)3, InterstellarCover.worldBattle_Map.curBattleTeam);
			break;

		case 10160031://操作建筑成功
			setDialog((byte) -35);
			InterstellarCover.worldBattle_Map.setStatus_map(UI_WorldBattle_Map_Variable.STATUS_MAP_无);
			if (InterstellarCover.worldBattle_Map.operateBuildingDialog != null) {
				InterstellarCover.worldBattle_Map.operateBuildingDialog
						.setNotShow();
			}
			InterstellarCover.worldBattle_Map.getAroundGrids((byte)3, InterstellarCover.worldBattle_Map.curBattleTeam);
			break;

		case 10160037://使用战略步骤
			C_UseSkillSpy c_useSkillSpy = (C_UseSkillSpy) clientMessage.sendData[1];
			S_UseSkillSpy s_useSkillSpy = (S_UseSkillSpy) message.getBody();
			// Only skill 0 creates a strategy, from the team sprite's grid key and the cells the
			// server revealed. It needs a valid team id with a live sprite. The strategy use is
			// recorded for every skill id.
			switch (c_useSkillSpy.skillId) {
			case 0://侦察
				if(c_useSkillSpy.teamId >= 0 && UI_WorldBattle_Map.hSprites[c_useSkillSpy.teamId]!=null){
					Strategy strategy = new Strategy_Zhencha((byte)c_useSkillSpy.skillId,c_useSkillSpy.spySide,
							UI_WorldBattle_Map.hSprites[c_useSkillSpy.teamId].key,s_useSkillSpy.getCells());
					strategys.add(strategy);
				}
				break;
			default:
				break;
			}
			MapBiz_C.useStrategy(savedata[0], c_useSkillSpy.skillId,0);
			break;
		case 10160039://读取战斗日志
			S_GetMapLogs temp_s_getMapLogs = (S_GetMapLogs) message.getBody();
			if(temp_s_getMapLogs!=null){
				// The logs are copied into a fresh S_GetMapLogs. If the reply is null, the
				// previous logs are kept, and the text below is rebuilt for them.
				InterstellarCover.worldBattle_Map.battleReportDialog.s_getMapLogs = new S_GetMapLogs();
				InterstellarCover.worldBattle_Map.battleReportDialog.s_getMapLogs.mapLogs.clear();
				for (int i = 0; i < temp_s_getMapLogs.mapLogs.size(); i++) {
					Maplog l = temp_s_getMapLogs.mapLogs.get(i);
					InterstellarCover.worldBattle_Map.battleReportDialog.s_getMapLogs.mapLogs.add(l);
				}
			}
			if(InterstellarCover.worldBattle_Map.battleReportDialog.s_getMapLogs!=null){
				InterstellarCover.worldBattle_Map.battleReportDialog.maxListNum = InterstellarCover.worldBattle_Map.battleReportDialog.s_getMapLogs.mapLogs.size();
				for (int i = 0; i < InterstellarCover.worldBattle_Map.battleReportDialog.s_getMapLogs.mapLogs.size(); i++) {
					Maplog log = InterstellarCover.worldBattle_Map.battleReportDialog.s_getMapLogs.mapLogs.get(i);
					String name = WorldBattle_Log_Def.getName(log.content.id);
					// Each log's display text comes from its content id, its arguments and the
					// cell coordinates.
					String fname = WorldBattle_Log_Def.getRealName(name, log.content.arguments, log.x, log.y);
					log.setContextText(fname);
				}
			}

			break;
		case 10160041://读取基础地图所有信息
			S_GetBaseMapAllCells s_getBaseMapAllCells = (S_GetBaseMapAllCells) message.getBody();
			if(s_getBaseMapAllCells!=null && s_getBaseMapAllCells.cells!=null){
				for (int i = 0; i < s_getBaseMapAllCells.cells.size(); i++) {
					MapCell mapCell = s_getBaseMapAllCells.cells.get(i);
					int k2_2 = Sta_Hegemony.XYtoKey(mapCell.x, mapCell.y);
					if (Sta_Hegemony.isGridExist(k2_2, UI_WorldBattle_Map.allHGrids)) {
						UI_WorldBattle_Map.allHGrids.get(k2_2).setBaseMapCell(mapCell.cellId, mapCell.x, mapCell.y, mapCell.color, mapCell.state, mapCell.guildId);
					}
				}
			}
			if(s_getBaseMapAllCells!=null){
				// Grids at the planet and building coordinates are flagged as this guild's own,
				// and marked visible and updatable. These flags seed the visibility pass below.
				synchronized (dCoordnates) {
					dCoordnates.clear();
					for (int i = 0; i < s_getBaseMapAllCells.planetAndBuildCoordnates.size(); i++) {
						Coordinate coordinate = s_getBaseMapAllCells.planetAndBuildCoordnates.get(i);
						int k2_2 = Sta_Hegemony.XYtoKey(coordinate.x, coordinate.y);
						if (Sta_Hegemony.isGridExist(k2_2, UI_WorldBattle_Map.allHGrids)) {
							HegemonyGrid hg = UI_WorldBattle_Map.allHGrids.get(k2_2);
							hg.isCanUpdateInfo = true;
							hg.showStatus = 3;
							hg.isMyGuild = true;
						}
					}
				}
			}

			// 本军团格子周围两圈设为可见
			Iterator<Map.Entry<Integer, HegemonyGrid>> iter = UI_WorldBattle_Map.allHGrids.entrySet().iterator();
			int[] getAroudGridsKey;
			while (iter.hasNext()) {
				HegemonyGrid hg = iter.next().getValue();
				if(hg.isMyGuild){
					getAroudGridsKey = Sta_Hegemony.getAroudGridsKey(hg.key);
					for (int i = 0; i < getAroudGridsKey.length; i++) {
						if(Sta_Hegemony.isGridExist(getAroudGridsKey[i], UI_WorldBattle_Map.allHGrids)){
							HegemonyGrid hg_1 = UI_WorldBattle_Map.allHGrids.get(getAroudGridsKey[i]);
							hg_1.showStatus = 3;
							hg_1.isMyGuildCanSee1 = true;
						}
					}
				}
			}
			iter = UI_WorldBattle_Map.allHGrids.entrySet().iterator();
			while (iter.hasNext()) {
				HegemonyGrid hg = iter.next().getValue();
				if(hg.isMyGuildCanSee1){
					getAroudGridsKey = Sta_Hegemony.getAroudGridsKey(hg.key);
					for (int i = 0; i < getAroudGridsKey.length; i++) {
						if(Sta_Hegemony.isGridExist(getAroudGridsKey[i], UI_WorldBattle_Map.allHGrids)){
							HegemonyGrid hg_1 = UI_WorldBattle_Map.allHGrids.get(getAroudGridsKey[i]);
							hg_1.showStatus = 3;
							hg_1.isMyGuildCanSee2 = true;
						}
					}
				}
			}
			iter = UI_WorldBattle_Map.allHGrids.entrySet().iterator();
			while (iter.hasNext()) {
				HegemonyGrid hg = iter.next().getValue();
				hg.isMyGuild = false;
				hg.isMyGuildCanSee1 = false;
				hg.isMyGuildCanSee2 = false;
			}

			// Records that the base info for all grids has been received.
			InterstellarCover.worldBattle_Map.isFirstGetAllGridsBaseInfo = 2;
			break;
		case 10160043://领取防守奖励
			S_GetDefReward s_getDefReward1 = (S_GetDefReward) message.getBody();
			if(s_getDefReward1!=null){
				UserBiz.addRewardItems(savedata[0],s_getDefReward1.rewardItems);
			}
			break;
		case 10160057://读取防守奖励
			S_GetDefReward s_getDefReward = (S_GetDefReward) message.getBody();
			if(InterstellarCover.worldBattle_Map.defenseRewardBoxDialog !=null
					&& s_getDefReward!=null){
				if (FCStatics.isTest) {
					System.out.println("驻守宝箱里面物品个数:"+s_getDefReward.rewardItems.size());
				}
				// The claim flag is set only when the box holds at least one item. Box counts and
				// defBoxes are rebuilt from scratch on each read.
				if(s_getDefReward.rewardItems.size() > 0){
					InterstellarCover.worldBattle_Map.isCanGetDefenseRewardBox = true;
				}
				defBoxes.clear();
				for (int i = 0; i < InterstellarCover.worldBattle_Map.defenseRewardBoxDialog.boxNum
						.length; i++) {
					InterstellarCover.worldBattle_Map.defenseRewardBoxDialog.boxNum[i] = 0;
				}
				for (int i = 0; i < s_getDefReward.rewardItems.size(); i++) {
					DefRewardItem item = s_getDefReward.rewardItems.get(i);
					if (FCStatics.isTest) {
						System.out.println("驻守物品:"+item.boxId+"   "+item.wangruiId+"   "+item.number);
					}
					// Entries with a negative boxId are currency totals that go into the dialog's
					// fields. Every other entry becomes a DefBox and adds to boxNum[boxId - 1], so
					// box 1 counts at index 0. Items whose kind is negative are skipped.
					if(item.boxId < 0){//特殊的货币.
						switch(item.wangruiId){
						case 1040000:
							InterstellarCover.worldBattle_Map.defenseRewardBoxDialog.gold = item.number;
							break;
						case 1040001:
							InterstellarCover.worldBattle_Map.defenseRewardBoxDialog.crystal = item.number;
							break;
						case 1040011:
							InterstellarCover.worldBattle_Map.defenseRewardBoxDialog.metal = item.number;
							break;
						case 1040012:
							InterstellarCover.worldBattle_Map.defenseRewardBoxDialog.energy = item.number;
							break;
						case 1040014:
							InterstellarCover.worldBattle_Map.defenseRewardBoxDialog.honor = item.number;
							break;
						}
					}else{
						int type = UserBiz.getItemType(item.wangruiId);
						int quality = ItemPainter.getQuality(item.wangruiId);
						int kind = StaticsFunction.getItemKind(item.wangruiId);
						if(kind>=0){
							DefBox box = new DefBox(type, quality, kind);
							box.itemData = item;
							defBoxes.add(box);
							InterstellarCover.worldBattle_Map.defenseRewardBoxDialog.boxNum[item.boxId-1] ++;
						}
					}
				}
			}
			break;
		case 10160059://移动
			S_MoveBase s_moveBase = (S_MoveBase) message.getBody();
			// The target cell updates its grid, and the move is recorded as strategy 1 whether or
			// not the body held a target.
			if(s_moveBase!=null && s_moveBase.getTargetCell()!=null){
				MapCell mapCell = s_moveBase.getTargetCell();
				int k2_2 = Sta_Hegemony.XYtoKey(mapCell.x, mapCell.y);
				if (Sta_Hegemony.isGridExist(k2_2, UI_WorldBattle_Map.allHGrids)) {
					HegemonyGrid hg = UI_WorldBattle_Map.allHGrids.get(k2_2);
					hg.setMapCell(mapCell);
					hg.isCanUpdateInfo = false;
				}
			}
			MapBiz_C.useStrategy(savedata[0], 1,1);
			break;
		case 10160063://发起进攻
			S_SendTeam s_sendTeam = (S_SendTeam) message.getBody();
			C_SendTeam c_sendTeam = (C_SendTeam)clientMessage.sendData[1];
			MapCell srcCell = s_sendTeam.getSrcCell();
			if(srcCell != null){
				// The source cell, the target cell and the cells around the target are written to
				// their grids, and the surrounding cells are made visible. The team sprite is
				// built only after MapBiz.sendTeam, so it reads the updated combat data.
				int k2_2 = Sta_Hegemony.XYtoKey(srcCell.x, srcCell.y);
				if (Sta_Hegemony.isGridExist(k2_2, UI_WorldBattle_Map.allHGrids)) {
					UI_WorldBattle_Map.allHGrids.get(k2_2).setMapCell(srcCell);
				}
			}
			MapCell targetCell = s_sendTeam.getTargetCell();
			if(targetCell != null){
				int k2_3 = Sta_Hegemony.XYtoKey(targetCell.x, targetCell.y);
				if (Sta_Hegemony.isGridExist(k2_3, UI_WorldBattle_Map.allHGrids)) {
					UI_WorldBattle_Map.allHGrids.get(k2_3).setMapCell(targetCell);
				}
			}
			List<MapCell> getTargetRondCell = s_sendTeam.getTargetRondCell();
			if(getTargetRondCell!=null && getTargetRondCell.size() > 0){
				for (int i = 0; i < getTargetRondCell.size(); i++) {
					MapCell mapCell = getTargetRondCell.get(i);
					int k2_2 = Sta_Hegemony.XYtoKey(mapCell.x, mapCell.y);
					if (Sta_Hegemony.isGridExist(k2_2, UI_WorldBattle_Map.allHGrids)) {
						UI_WorldBattle_Map.allHGrids.get(k2_2).setMapCell(mapCell);
						UI_WorldBattle_Map.allHGrids.get(k2_2).showStatus = 3;
					}
				}
			}
			MapBiz.sendTeam(savedata[0], c_sendTeam.teamId, c_sendTeam.target);
			UI_WorldBattle_Map.hSprites[c_sendTeam.teamId] = new HegemonySprite(
					savedata[0].allTeamData[c_sendTeam.teamId].combatTeamData,
					c_sendTeam.teamId);
			setDialog((byte) -50);
			break;
		case 10160065:
			C_RepairMultiShips c_repairMultiShips = (C_RepairMultiShips)clientMessage.sendData[1];
			// The repair is applied with the current server time, the same clock used for PVP
			// repair snapshots.
			MapBiz.repairShips(savedata[0], c_repairMultiShips.slots , GameMath.nowServerMilliisTime());
			setDialog((byte) -40);
			break;
		case 10160067:
			MapBiz_C.unlockNewTeam(savedata[0]);
			break;
		case 10170001:
			mallValue = (S_MallValue) message.getBody();
			break;
		case 10170003:
			UserBiz.crystalBuyCoinNew(savedata[0], (Integer)clientMessage.sendData[1]);
			break;
		case 10170005:
			// The pay order and bill index are stored only; no dialog opens.
			registerPayOrder = (S_RegisterPayOrder)message.getBody();
			break;
		case 10170007:
			billIndex = (Integer)message.getBody();
			break;
		}
	}

	/**
	 * 处理客户端失败消息
	 * 
	 * @param message
	 * @param clientMessage
	 */

	public void parseMessageFail(Message message, ClientMessage clientMessage) {
		// Only these four commands have a failure dialog; any other failed command shows nothing
		// from here.
		switch (clientMessage.cmd) {
		case 10100005:
			setDialog((byte) 4);
			break;

		case 10140007:
			setDialog((byte) 108);
			break;

		case 10140011:
			setDialog((byte) 110);
			break;

		case 10140033:
			setDialog((byte) -17);
			break;
		}

	}

	public void parseMessageNoConnect(Message message,
			ClientMessage clientMessage) {
		switch (clientMessage.cmd) {
		default:
			return;
		}
	}

	public void parseMessageloginInOtherPlaces(Message message,
			ClientMessage clientMessage) {
		int cmd = clientMessage.cmd;
	}

	// 用户名重复
	public void parseMessageUsernameDuplicate(Message message,
			ClientMessage clientMessage) {
		int cmd = clientMessage.cmd;
	}

	// session超时
	public void parseMessageSession_timeout(Message message,
			ClientMessage clientMessage) {
		// A session timeout opens dialog 87 whichever command failed.
		setDialog((byte) 87);
	}

}
