/*
 * Sends each game action as a single HTTP request to one servlet URL. Each public method supplies
 * a numeric request id, usually the session string, and its arguments. sendAndReader opens the
 * connection through HttpConnUtil and encodes the arguments with writeMessageAgls. It then reads
 * an int status and, only when that status is 0, decodes a body with readerResultBody according to
 * the ResultBodyType the caller chose. Client-side failures, from connecting through decoding, are
 * caught and reported as status -100 rather than thrown. The static is压缩 flag is shared by every
 * instance and affects both the URL built by the String constructor and the response stream each
 * call reads.
 */
package com.brivavan.interstellar.net;

import com.brivavan.engine.util.SerializableBean;
import com.brivavan.legion.AddRequest;
import com.brivavan.legion.C_AddGuild;
import com.brivavan.legion.C_ChangGuildAddState;
import com.brivavan.legion.C_DeleteGuildMember;
import com.brivavan.legion.C_Fafangjunxiang;
import com.brivavan.legion.C_HandleAddRequest;
import com.brivavan.legion.Guild;
import com.brivavan.legion.S_GetGuildAddRequest;
import com.brivavan.legion.S_GuildChatInfo;
import com.brivavan.legion.S_GuildInfos;
import com.brivavan.legion.S_PlayerAddGuildRequests;
import com.brivavan.user.client.interstellar.BattleInfo;
import com.brivavan.user.client.interstellar.C_CodeExchangeRequest;
import com.brivavan.user.client.interstellar.C_LoginRequest;
import com.brivavan.user.client.interstellar.C_Remove_build;
import com.brivavan.user.client.interstellar.C_SellManyCards;
import com.brivavan.user.client.interstellar.C_SendBroadcast;
import com.brivavan.user.client.interstellar.C_SendDockInfos;
import com.brivavan.user.client.interstellar.C_SendTeamInfo;
import com.brivavan.user.client.interstellar.C_ValidPayOrder;
import com.brivavan.user.client.interstellar.C_sendChatMessage;
import com.brivavan.user.client.interstellar.C_sweep;
import com.brivavan.user.client.interstellar.Chat;
import com.brivavan.user.client.interstellar.HttpConnUtil;
import com.brivavan.user.client.interstellar.RankInfo;
import com.brivavan.user.client.interstellar.S_GetRanks;
import com.brivavan.user.client.interstellar.S_GetTaskInfo;
import com.brivavan.user.client.interstellar.S_RegisterPayOrder;
import com.brivavan.user.client.interstellar.WaveRankInfo;
import com.brivavan.user.entity.BroadcastBean;
import com.brivavan.user.entity.CommonUser;
import com.brivavan.user.entity.FightInfo;
import com.brivavan.user.entity.Mail;
import com.brivavan.user.interstellar.Statics.SettlementReward;
import com.brivavan.user.interstellar.data.BGoods_Data;
import com.brivavan.user.interstellar.data.SaveData;
import com.brivavan.user.serverMessage.S_CodeExchangeResponse;
import com.brivavan.user.serverMessage.S_DarkRefreshDataInfo;
import com.brivavan.user.serverMessage.S_DarkRefreshInfo;
import com.brivavan.user.serverMessage.S_FightInfosView;
import com.brivavan.user.serverMessage.S_GetWaveRankking;
import com.brivavan.user.serverMessage.S_MallValue;
import com.brivavan.user.serverMessage.S_PvpResultView;
import com.brivavan.user.serverMessage.S_ServerMailView;
import com.brivavan.user.serverMessage.S_getBroadCastMessages;
import com.brivavan.user.serverMessage.S_getLatestChatMessage;
import com.brivavan.user.serverMessage.SessionView;
import com.brivavan.worldbattle.C_CellOut;
import com.brivavan.worldbattle.C_GetAllTeamAndCell;
import com.brivavan.worldbattle.C_GetMapCells;
import com.brivavan.worldbattle.C_InitCombatTeam;
import com.brivavan.worldbattle.C_NewBuild;
import com.brivavan.worldbattle.C_RecoverWBbili;
import com.brivavan.worldbattle.C_RepairMultiShips;
import com.brivavan.worldbattle.C_RepairShips;
import com.brivavan.worldbattle.C_RequestCellIn;
import com.brivavan.worldbattle.C_RequestMove;
import com.brivavan.worldbattle.C_SendTeam;
import com.brivavan.worldbattle.C_StartWBFight;
import com.brivavan.worldbattle.C_UseBuilding;
import com.brivavan.worldbattle.C_UseSkillSpy;
import com.brivavan.worldbattle.C_getPlayerMapPosInfo;
import com.brivavan.worldbattle.C_settleWBPVP;
import com.brivavan.worldbattle.Coordinate;
import com.brivavan.worldbattle.S_AllTeamCells;
import com.brivavan.worldbattle.S_GetActionInfo;
import com.brivavan.worldbattle.S_GetAllTeamAndCell;
import com.brivavan.worldbattle.S_GetBaseMapAllCells;
import com.brivavan.worldbattle.S_GetDefReward;
import com.brivavan.worldbattle.S_GetMapCells;
import com.brivavan.worldbattle.S_GetMapLogs;
import com.brivavan.worldbattle.S_MapCellInfo;
import com.brivavan.worldbattle.S_MapCellOut;
import com.brivavan.worldbattle.S_MoveBase;
import com.brivavan.worldbattle.S_NewBuild;
import com.brivavan.worldbattle.S_RecallCombatTeam;
import com.brivavan.worldbattle.S_RepairShips;
import com.brivavan.worldbattle.S_ResponseCellIn;
import com.brivavan.worldbattle.S_ResponseInitCombatTeam;
import com.brivavan.worldbattle.S_ResponseMove;
import com.brivavan.worldbattle.S_SendTeam;
import com.brivavan.worldbattle.S_SettleNPCPvp;
import com.brivavan.worldbattle.S_SettleWBPVP;
import com.brivavan.worldbattle.S_StartWBFight;
import com.brivavan.worldbattle.S_UseSkillSpy;
import com.brivavan.worldbattle.S_Use_build;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;

public class CommonUserClient {
	/**
	 * Tells readerResultBody how to decode a successful reply. The response carries no type tag
	 * after its status, so decoding depends entirely on the constant a caller passes matching what
	 * the server writes for that request id.
	 */
	public static enum ResultBodyType {
		S_GetTaskInfo, BOOLEAN, NONE, INT, STRING, LONG, 
		COMMONUSER, COMMONUSER_ARRAY, MAIL_ARRAY,
		BROADCASTBEAN_ARRAY, SAVEDATA, BGOODS_DATA, 
		SERVER_MAILVIEW, S_PVP_RESULT_VIEW, FIGHTINFO_ARRAY,
		RANKINFO_ARRARY, S_FIGHTINFOS_VIEW, FIGHTINFO, 
		BATTLEINFO_ARRAYLIST, WAVERANKINFO_ARRAY, SESSIONVIEW, 
		CHAT_ARRAY, S_GuildInfos, S_GuildChatInfo, S_GETGUILDADDREQUEST, S_DarkRefreshInfo, 
		S_DarkRefreshDataInfo, S_RegisterPayOrder, S_CodeExchangeResponse, S_getBroadCastMessages, S_getLatestChats, 
		
		Guild, S_PlayerAddGuildRequests,S_MapCellInfo,S_MallValue, S_ResponseMove,
		S_ResponseCellIn, S_ResponseInitCombatTeam, S_MapCellOut, S_AllTeamCells, S_SettleWBPVP, 
		S_StartWBFight, S_GetMapCells, S_RecallCombatTeam, S_GetAllTeamAndCell, S_NewBuild, 
		S_Use_build, S_GetWaveRankking_new, S_RepairShips, S_UseSkillSpy, S_GetMapLogs, 
		S_GetBaseMapAllCells, S_GetDefReward, S_MoveBase, S_GetBaseCells, S_GetActionInfo, 
		S_SettleNPCPvp, S_SendTeam, S_GetRanks;
	}
	/**
	 * Static, so one setting applies to every client. When true, the String constructor appends
	 * "s" to the URL and sendAndReader reads replies through HttpConnUtil.getGzipDataInputStream;
	 * when false it reads them through getDataInputStream.
	 */
	public static boolean is压缩 = true;
	/**
	 * Endpoint kept by the no-argument constructor, which leaves it unchanged whatever is压缩 holds.
	 */
	private String HTTP_CON_URL = "http://203.0.113.1:8080/InterstellarServer/ActionServlet";
	public CommonUserClient() {
	}
	public CommonUserClient(String httpurl) {
		// The suffix is fixed once here, while sendAndReader checks is压缩 again on every call. With
		// the flag true, an argument ending in "ActionServlet" becomes one ending in
		// "ActionServlets".
		HTTP_CON_URL=is压缩?httpurl+"s":httpurl;
	}
	/**
	 * After the request id 10010087 the wire carries the session via writeUTF, isWinOrLose as one
	 * boolean byte and enemyId as an eight-byte long. A status-0 reply is decoded as an
	 * S_PvpResultView.
	 */
	public Message settlePVP(String session, boolean isWinOrLose, long enemyId) {
		return sendAndReader(ResultBodyType.S_PVP_RESULT_VIEW,
				10010087, session, isWinOrLose,enemyId);
	}
	public Message getUsersByPvprank(String session) {
		return sendAndReader(ResultBodyType.S_FIGHTINFOS_VIEW,
				10020015, session);
	}
	/**
	 * On status 0 the body is an Integer built from a four-byte int.
	 */
	public Message getLatestFightInfoCount(String session){
		return sendAndReader(ResultBodyType.INT, 
				10060013, session);
	}
	/**
	 * other_user_id goes out as an eight-byte long, and the reply is decoded as one FightInfo
	 * rather than an array.
	 */
	public Message getOtherFightInfo(String session,long other_user_id){
		return sendAndReader(ResultBodyType.FIGHTINFO,
				10020019, session,other_user_id);
	}
	/**
	 * Returns only the status. finishStatus and playMode are written as single bytes. settleReward
	 * passes through writeMessageAgls like any other argument, so it must be non-null and of a
	 * type that method accepts, such as a SerializableBean, or the call reports -100.
	 */
	public int settlePVE(String session, byte finishStatus,
			SettlementReward settleReward,byte playMode , int mission, int WaveNO, int speedTime) {
		return sendMessage(10010111, session,finishStatus,settleReward,playMode,mission,WaveNO,speedTime);
	}
	/**
	 * 选择关卡难度
	 * @param mode
	 * @param mission
	 * @return
	 */
	public int playMissionMode(String session, byte playMode, byte mode, int mission,int time){
		// Values are written in the order mode, mission, playMode, time, which is not the
		// parameter order.
		return sendMessage(10090015,session,mode,mission,playMode,time);
	}
	public Message getWaveRanking_new(String session){
		return sendAndReader(ResultBodyType.S_GetWaveRankking_new,
				10020025, session);
	}
	/**
	 * With TargetStep 3 the body is the four-byte int 10010137, then the session as a two-byte
	 * length plus its modified UTF-8 bytes, then the two-byte short 3. The short type matters,
	 * because writeMessageAgls writes an Integer as four bytes instead.
	 */
	public int setAssembleTeachStep(String session, short TargetStep){
		return sendMessage(10010137, session, TargetStep);
	}
	/**
	 * No session is sent: the C_LoginRequest bean follows the request id directly, and a status-0
	 * reply is decoded as a SessionView.
	 */
	public Message loginByKey(C_LoginRequest loginRequest){
		return sendAndReader(ResultBodyType.SESSIONVIEW, 10070013, loginRequest);
	}
	public Message exchangeCode(String session,C_CodeExchangeRequest codeReq){
		return sendAndReader(ResultBodyType.S_CodeExchangeResponse,
				10150001, session, codeReq);
	}
	public int setShopBlackTeachStep(String session, short TargetStep){
		return sendMessage(10010139, session, TargetStep);
	}
	/**
	 * Same request shape as the int-returning teach-step setters, but this one returns the whole
	 * Message so the caller can inspect more than the status.
	 */
	public Message setPVPPlayTeachStep(String session, short TargetStep){
		return sendAndReader(ResultBodyType.NONE, 10010143, session, TargetStep);
	}
	public Message setDailyTaskTeachStep(String session, short TargetStep){
		return sendAndReader(ResultBodyType.NONE,
				10010145, session, TargetStep);
	}
	public Message advertiseAwardCrystal(String session, int num) {
		return sendAndReader(ResultBodyType.NONE,
				10010151, session, num);
	}
	public Message sendBroadCastMessage(String session, C_SendBroadcast request){
		return sendAndReader(ResultBodyType.NONE, 
				10040005, session, request);
	}
	/**
	 * Takes only the session and reads an S_getBroadCastMessages body under 10040007. The
	 * two-argument overload instead posts a C_SendBroadcast under 10040005 and reads no body.
	 */
	public Message sendBroadCastMessage(String session){
		return sendAndReader(ResultBodyType.S_getBroadCastMessages, 
				10040007, session);
	}
	public Message getLatestChatMessage(String session){
		return sendAndReader(ResultBodyType.S_getLatestChats, 
				10130007, session);
	}
	public Message sendChatMessage(String session, C_sendChatMessage message){
		return sendAndReader(ResultBodyType.NONE,
				10130005, session, message);
	}
	public Message setPvePlayTeachStep(String session, short TargetStep){
		return sendAndReader(ResultBodyType.NONE, 10010155, session, TargetStep);
	}
	/**
	 * Shares the S_getLatestChats decoder with getLatestChatMessage but uses request id 10130009.
	 */
	public Message getLatestTwenty(String session){
		return sendAndReader(ResultBodyType.S_getLatestChats, 10130009, session);
	}
	public Message sendDockInfo(String session, C_SendDockInfos info){
		return sendAndReader(ResultBodyType.NONE, 
				10010157, session, info);
	}
	public Message changeAutoAim(String session){
		return sendAndReader(ResultBodyType.NONE,
				10010159, session);
	}
	public Message getS_MallValue(String session) {
		return sendAndReader(ResultBodyType.S_MallValue, 
				10170001, session);
	}
	public Message newRegisterPayOrder(String session, int index) {
		return sendAndReader(ResultBodyType.S_RegisterPayOrder, 
				10170005, session, index);
	}
	/**
	 * On status 0 the body is an Integer read as a four-byte int.
	 */
	public Message newValidPayOrder(String session, C_ValidPayOrder validPayOrder) {
		return sendAndReader(ResultBodyType.INT, 
				10170007, session, validPayOrder);
	}
	public Message newBuyCoin(String session, int index){
		ResultBodyType type = ResultBodyType.NONE;
		int requestId = 10170003;
		return sendAndReader(type, requestId, session, index);
	}
	public Message setMaxAfficeID(String session, int id){
		return sendAndReader(ResultBodyType.NONE, 10010161, session, id);
	}
	/**
	 * sendMessage decodes with NONE, so nothing after the status is read and only the status code
	 * comes back.
	 */
	public int newSweep(String session, C_sweep req){
		return sendMessage(10090019, session, req);
	}
	
	
	public Message sellManyCards(String session, C_SellManyCards req){
		return sendAndReader(ResultBodyType.NONE, 10010165, session,req);
	}
	public Message playerCheat(String session){
		return sendAndReader(ResultBodyType.INT, 10010191, session);
	}
	/**
	 * Decoded as a single S_GetRanks bean, not through the RANKINFO_ARRARY array case.
	 */
	public Message getRankAll(String session){
		return sendAndReader(ResultBodyType.S_GetRanks, 10020027, session);
	}
	public Message getTaskInfo(String session){
		return sendAndReader(ResultBodyType.S_GetTaskInfo, 10080023, session);
	}
	
	/**
	 * 分割线
	 */
	public void 分割线(){}
	
	/**
	 * 军团
	 */
	public void 军团(){}
	public Message changeGuildAffiche(String session, String str){
		return sendAndReader(ResultBodyType.NONE, 10140037, session, str);
	}
	public Message changeRecruitNotice(String session, String str){
		return sendAndReader(ResultBodyType.NONE, 10140039, session, str);
	}
	public Message getBaseMapAllCells(String session){
		return sendAndReader(ResultBodyType.S_GetBaseMapAllCells, 
				10160041, session);
	}
	public Message sendGuildChat(String session, String message){
		return sendAndReader(ResultBodyType.NONE, 10140001, session, message);
	}
	public Message getGuildLatestChats(String session){
		return sendAndReader(ResultBodyType.S_GuildChatInfo, 10140003, session);
	}
	/**
	 * page is written as a four-byte int after the session.
	 */
	public Message getGuilds(String session, int page){
		return sendAndReader(ResultBodyType.S_GuildInfos, 10140009, session, page);
	}
	public Message checkGuildName(String session, String guildName){
		return sendAndReader(ResultBodyType.NONE, 10140005, session, guildName);
	}
	public Message addGuild(String session, C_AddGuild request){
		return sendAndReader(ResultBodyType.NONE,
				10140007, session, request);
	}
	public Message requestAddGuild(String session, AddRequest request){
		return sendAndReader(ResultBodyType.NONE,
				10140011, session, request);
	}
	public Message getAddReqeusts(String session){
		return sendAndReader(ResultBodyType.S_GETGUILDADDREQUEST, 10140017, session);
	}
	public Message handleAddRequest(String session, C_HandleAddRequest request){
		return sendAndReader(ResultBodyType.NONE,
				10140013, session, request);
	}
	public Message clearAddRequest(String session){
		return sendAndReader(ResultBodyType.NONE,
				10140015, session);
	}
	public Message exit(String session){
		return sendAndReader(ResultBodyType.NONE, 10140019, session);
	}
	public Message makeOver(String session, long makeUserId){
		return sendAndReader(ResultBodyType.NONE, 10140021, session, makeUserId);
	}
	/**
	 * changeUserId goes out as eight bytes, then changeType as four, in that order after the
	 * session.
	 */
	public Message chagngeRole(String session, long changeUserId, int changeType){
		return sendAndReader(ResultBodyType.NONE, 10140023, session, changeUserId, changeType);
	}
	public Message getMyGuildInfo(String session){
		return sendAndReader(ResultBodyType.Guild, 10140025, session);
	}
	public Message changeGuildAddState(String session, C_ChangGuildAddState request){
		return sendAndReader(ResultBodyType.NONE, 10140027, session, request);
	}
	/**
	 * Java picks the overload from the argument's static type. This C_DeleteGuildMember form uses
	 * request id 10140029, while the C_ChangGuildAddState form uses 10140027.
	 */
	public Message changeGuildAddState(String session, C_DeleteGuildMember request){
		return sendAndReader(ResultBodyType.NONE, 10140029, session, request);
	}
	public Message getPlayerAddRequests(String session){
		return sendAndReader(ResultBodyType.S_PlayerAddGuildRequests,
				10140031, session);
	}
	public Message fafangjunxiang(String session, C_Fafangjunxiang req){
		return sendAndReader(ResultBodyType.NONE, 10140033, session, req);
	}
	public Message lingquJunxiang(String session){
		return sendAndReader(ResultBodyType.NONE, 10140035, session);
	}
	
	/**
	 * 世界争霸
	 */
	public void 世界争霸(){}
	public Message unlockNewTeam(String session){
		return sendAndReader(ResultBodyType.NONE,
				10160067, session);
	}
	public Message repairMultiShips(String session, C_RepairMultiShips req){
		return sendAndReader(ResultBodyType.NONE, 
				10160065, session, req);
	}
	public Message sendTeam(String session, C_SendTeam req){
		return sendAndReader(ResultBodyType.S_SendTeam, 
				10160063, session, req);
	}
	/**
	 * Sends a C_settleWBPVP under 10160061 and decodes the reply with the S_SettleWBPVP case, the
	 * same decoder settleWBPVP uses under 10160019.
	 */
	public Message settleNPCPvp(String session, C_settleWBPVP request){
		return sendAndReader(ResultBodyType.S_SettleWBPVP, 
				10160061, session, request);
	}
	public Message getCurrentActionInfo(String session){
		return sendAndReader(ResultBodyType.S_GetActionInfo, 
				10010169, session);
	}
	public Message buyActionValue(String session){
		return sendAndReader(ResultBodyType.NONE,
				10010167, session);
	}
	public Message moveBase(String session, Coordinate target){
		return sendAndReader(ResultBodyType.S_MoveBase,
				10160059, session, target);
	}
	/**
	 * seachReward, canReward and getDefReward all decode an S_GetDefReward. They differ only in
	 * request id: 10160057, 10160045 and 10160043.
	 */
	public Message seachReward(String session){
		return sendAndReader(ResultBodyType.S_GetDefReward,
				10160057, session);
	}
	public Message canReward(String session){
		return sendAndReader(ResultBodyType.S_GetDefReward,
				10160045, session);
	}
	public Message getDefReward(String session){
		return sendAndReader(ResultBodyType.S_GetDefReward,
				10160043, session);
	}
	public Message getMapCellInfo(String session, C_getPlayerMapPosInfo request) {
		return sendAndReader(ResultBodyType.S_MapCellInfo,
				10160003, session, request);
	}
	public Message requestMove(String session, C_RequestMove request){
		return sendAndReader(ResultBodyType.S_ResponseMove,
				10160005, session, request);
	}
	public Message sendTeamInfo(String session, C_SendTeamInfo info){
		return sendAndReader(ResultBodyType.NONE,
				10160009, session, info);
	}
	public Message requestInCell(String session, C_RequestCellIn request){
		return sendAndReader(ResultBodyType.S_ResponseCellIn,
				10160007, session, request);
	}
	public Message cellOut(String session, C_CellOut request){
		return sendAndReader(ResultBodyType.S_MapCellOut,
				10160013, session, request);
	}
	public Message initCombatTeam(String session, C_InitCombatTeam request){
		return sendAndReader(ResultBodyType.S_ResponseInitCombatTeam, 
				10160011, session, request);
	}
	/**
	 * Sends the C_InitCombatTeam bean under 10160015 and decodes with NONE, so the returned
	 * Message carries only a status.
	 */
	public Message recallCombatTeam(String session, C_InitCombatTeam request){
		return sendAndReader(ResultBodyType.NONE, 
				10160015, session, request);
	}
	public Message getAllTeamCells(String session){
		return sendAndReader(ResultBodyType.S_AllTeamCells,
				10160017, session);
	}
	public Message settleWBPVP(String session, C_settleWBPVP req){
		return sendAndReader(ResultBodyType.S_SettleWBPVP,
				10160019, session, req);
	}
	public Message startWB战斗(String session, C_StartWBFight startWBFight){
		return sendAndReader(ResultBodyType.S_StartWBFight, 
				10160021, session, startWBFight);
	}
	public Message getMapCells(String session, C_GetMapCells req){
		return sendAndReader(ResultBodyType.S_GetMapCells,
				10160023, session, req);
	}
	public Message recoverWBbili(String session, C_RecoverWBbili req){
		return sendAndReader(ResultBodyType.NONE, 
				10160025, session, req);
	}
	public Message getAllTeamAndMapCells(String session, C_GetAllTeamAndCell req){
		return sendAndReader(ResultBodyType.S_GetAllTeamAndCell, 10160027, session, req);
	}
	public Message useSkillSpy(String session, C_UseSkillSpy req){
		return sendAndReader(ResultBodyType.S_UseSkillSpy,
				10160037, session, req);
	}
	
	/**
	 * 地图日志
	 */
	public void 地图日志(){}
	public Message getMapLogs(String session){
		return sendAndReader(ResultBodyType.S_GetMapLogs, 10160039, session);
	}
	
	/**
	 * 建筑
	 */
	public void 建筑(){}
	public Message newBuild(String session, C_NewBuild req){
		return sendAndReader(ResultBodyType.S_NewBuild, 10160029, session, req);
	}
	public Message removeBuild(String session, C_Remove_build req){
		return sendAndReader(ResultBodyType.NONE, 
				10160031, session, req);
	}
	public Message useBuild(String session, C_UseBuilding req){
		return sendAndReader(ResultBodyType.S_Use_build,
				10160033, session, req);
	}
	public Message repairTeamShips(String session, C_RepairShips req){
		return sendAndReader(ResultBodyType.S_RepairShips, 
				10160035, session, req);
	}
	
	/**
	 * 其他
	 */
	public void 其他(){}
	/**
	 * newNike is written with writeUTF, which throws UTFDataFormatException for strings longer
	 * than 65535 encoded bytes. Like other client-side exceptions, that comes back here as -100.
	 */
	public int changeNike(String session, String newNike){
		return sendMessage(10010005, session, newNike);
	}
	public int changeAvatar(String session, int avatar){
		return sendMessage(10010007, session, avatar);
	}
	/**
	 * Fetches another user's SaveData by id with 10010107, whereas getMySaveData sends only the
	 * session under 10010017.
	 */
	public Message getOthersSaveData(String session, long othersUserId) {
		return sendAndReader(ResultBodyType.SAVEDATA, 
				10010107, session, othersUserId);
	}
	/**
	 * Unwraps the body only on status 0. A server error code or the local -100 both yield null, so
	 * callers must check before use.
	 */
	public SaveData getSaveData(String session) {
		Message m = getMySaveData(session);
		if (m.getStatus() == 0) {
			return (SaveData) m.getBody();
		}
		return null;
	}
	private Message getMySaveData(String sessionId) {
		return sendAndReader(ResultBodyType.SAVEDATA, 10010017, sessionId);
	}
	/**
	 * Returns null when conn.getInputStream throws. sendAndReader then dereferences the null
	 * stream at readInt, and its catch turns that exception into status -100.
	 */
	private DataInputStream getDataInputStream(HttpURLConnection conn) {
		DataInputStream dataInputStream=null;
		try {
			dataInputStream = HttpConnUtil.getDataInputStream(conn.getInputStream());
		} catch (IOException e) {
			 e.printStackTrace();
		}
		 return dataInputStream;
	}
	/**
	 * A status-0 reply carries a Long built from an eight-byte value.
	 */
	public Message beat(String session) {
		return sendAndReader(ResultBodyType.LONG,
				10010125, session);
	}
	/**
	 * Sends only the request id 10070003, with no session. The cast matches the Long produced by
	 * the LONG case. Any non-zero status, including the local -100, yields 0.
	 */
	public long getServerTime() {
		Message message = sendAndReader(ResultBodyType.LONG, 10070003);
		return message.getStatus() == 0 ? (Long) message.getBody() : 0L;
	}
	/**
	 * Only opens a connection and sends nothing. It returns true when HttpConnUtil.connect returns
	 * without IOException, and false when connect throws one. Exceptions of other types propagate
	 * to the caller.
	 */
	public boolean isClientCanLinkServer(){
		HttpURLConnection conn=null;
		try {
			conn=  HttpConnUtil.connect(HTTP_CON_URL);
			return true;
		} catch (IOException e) {
			return false;
		}finally{
			HttpConnUtil.close(conn);
		}
	}
	/**
	 * The Object[] received here is handed to sendAndReader as its varargs array itself, not
	 * wrapped, so the first element stays the request id. The result is the raw status: 0, a
	 * server code, or -100.
	 */
	private int sendMessage(Object... agls) {
		Message m = sendAndReader(ResultBodyType.NONE, agls);
		return m.status;
	}
	private static void writeMessageAgls(DataOutputStream dos,byte[] datas)throws IOException{
		if (datas != null) {
				dos.write(datas);
		}
	}
	/**
	 * Encodes the arguments in order using DataOutputStream's big-endian primitives, with no type
	 * tags, so the server must expect exactly this sequence. A Byte goes through write, which
	 * emits its low eight bits. A null or an unrecognized type throws RuntimeException, which
	 * sendAndReader catches and reports as -100.
	 */
	private static void writeMessageAgls(DataOutputStream dos,Object... agls) throws IOException{
		if (agls != null) {
			for (Object o : agls) {
				if (o == null) { throw new RuntimeException("发送的参数是null值。"); }
				if (o instanceof Short) {  dos.writeShort(((Short) o).shortValue());
				} else if (o instanceof Integer) { dos.writeInt(((Integer) o).intValue());
				} else if (o instanceof Byte) { dos.write(((Byte) o).byteValue());
				} else if (o instanceof String) { dos.writeUTF(((String) o));
				} else if (o instanceof Long) { dos.writeLong(((Long) o).longValue());
				} else if (o instanceof Float) { dos.writeFloat(((Float) o).floatValue());
				} else if (o instanceof Boolean) { dos.writeBoolean(((Boolean) o).booleanValue());
				} else if (o instanceof byte[]) { dos.write((byte[]) o);
				} else if (o instanceof SerializableBean) {
					// Beans serialize themselves through their own write method, so their wire
					// layout lives in each bean class.
					SerializableBean sb = (SerializableBean) o;
					sb.write(dos);
				} else if (o instanceof int[]){
					// Arrays are length-prefixed: {7, 9} becomes the three ints 2, 7, 9, twelve
					// bytes in all, and an empty array writes only the int 0.
					int[] arr = (int[]) o;
					dos.writeInt(arr.length);
					for(int i:arr)
						dos.writeInt(i);
					
				} else { throw new RuntimeException("无法识别的发送类型"); }
			}
		}
	}
	// agls: request id followed by its parameters, written in order; status -100 means the request failed locally
	public Message sendAndReader(ResultBodyType type, Object... agls) {
		HttpURLConnection conn=null;
		DataOutputStream dou=null;DataInputStream din=null;
		// A fresh Message is built for each call, and its body is assigned only when the status is
		// 0.
		Message m=new Message();
		try{
			// The request is fully written and flushed before the input stream is requested,
			// because with HttpURLConnection asking for the response is what sends the request.
			try { conn=  HttpConnUtil.connect(HTTP_CON_URL);
					dou = new DataOutputStream(conn.getOutputStream());
					writeMessageAgls(dou,agls);
					dou.flush();
					// The response wrapper is chosen from the current is压缩 value, not from the URL
					// this client was built with.
					din=is压缩?HttpConnUtil.getGzipDataInputStream(conn.getInputStream()): getDataInputStream(conn);
					// The first four bytes of every reply are the status. A non-zero value leaves
					// the body unread and unassigned.
					m.status=din.readInt();
					if (m.status == 0) { m.body=readerResultBody(din,type);}
				} catch (Exception e) { e.printStackTrace();m.status = -100;}
		}finally{HttpConnUtil.close(conn); HttpConnUtil.close(dou);HttpConnUtil.close(din);}return m;
	} 

	/**
	 * A negative count throws IOException, which sendAndReader reports as -100. Without this check
	 * the loops would simply not run, and a negative count would quietly give an empty result.
	 * Zero is allowed and gives an empty array or list.
	 */
	private static int readCount(DataInputStream dis) throws IOException {
		int count = dis.readInt();
		if (count < 0) { throw new IOException("invalid element count: " + count); }
		return count;
	}

	/**
	 * Scalar types are returned boxed, and bean types are created empty and then filled by their
	 * own read method. The array types are not uniform. COMMONUSER_ARRAY, FIGHTINFO_ARRAY,
	 * RANKINFO_ARRARY, WAVERANKINFO_ARRAY and CHAT_ARRAY return typed arrays. MAIL_ARRAY,
	 * BROADCASTBEAN_ARRAY and BATTLEINFO_ARRAYLIST return ArrayLists. A caller's cast must match
	 * the kind returned.
	 */
	private Object readerResultBody(DataInputStream dis, ResultBodyType type)throws IOException {
		Object o=null;
		switch (type) {
		// NONE reads nothing, so any bytes after the status are ignored and the returned body is
		// null.
		case NONE:break;
		case BOOLEAN:
			o=Boolean.valueOf(dis.readBoolean());
			break;
		case INT:
			o=Integer.valueOf(dis.readInt());
			break;
		case STRING:
			o=dis.readUTF();
			break;
		case LONG:
			o=Long.valueOf(dis.readLong());
			break;
		case COMMONUSER:
			CommonUser user = new CommonUser();
			o=user;
			user.read(dis);
			break;
		case COMMONUSER_ARRAY:
				// Reads an int N through readCount, then N CommonUser records one after another,
				// and returns them as a CommonUser[]. For N of 0 this is an empty array.
				int size = readCount(dis);
				ArrayList<CommonUser> users = new ArrayList<CommonUser>();
				for (int i = 0; i < size; i++) {
					CommonUser obj = new CommonUser();
					obj.read(dis);
					users.add(obj);
				}
				o=users.toArray(new CommonUser[users.size()]);
				break;
		case MAIL_ARRAY:
			int len = readCount(dis);
			ArrayList<Mail> mails = new ArrayList<Mail>();
			for (int i = 0; i < len; i++) {
				Mail mail = new Mail();
				mail.read(dis);
				mails.add(mail);
			}
			// Returned as an ArrayList of Mail, not converted to an array like the CommonUser
			// case.
			o=mails;
			break;
		case BROADCASTBEAN_ARRAY://广播
			int lenth = readCount(dis);
			ArrayList<BroadcastBean> bs = new ArrayList<BroadcastBean>();
			for (int i = 0; i < lenth; i++) {
				BroadcastBean b = new BroadcastBean();
				b.read(dis);
				bs.add(b);
			}
			o=bs;
			break;
		case SAVEDATA:
			SaveData sd=new SaveData();
			sd.read(dis);
			o=sd;
			break;
		case BGOODS_DATA:
			BGoods_Data bd=new BGoods_Data();
			bd.read(dis);
			o=bd;
			break;
		case SERVER_MAILVIEW: //S_ServerMailView
			S_ServerMailView view = new S_ServerMailView();
			view.read(dis);
			o=view;
			break;
		case S_PVP_RESULT_VIEW://S_PvpResultView
			S_PvpResultView pvpview = new S_PvpResultView();
			pvpview.read(dis);
			o=pvpview;
			break;
		case FIGHTINFO_ARRAY:
			int fLen = readCount(dis);
			ArrayList<FightInfo> fs = new ArrayList<FightInfo>();
			for (int i = 0; i < fLen; i++) {
				FightInfo fi = new FightInfo();
				fi.read(dis);
				fs.add(fi);
			}
			// Returned as a FightInfo[], whereas the FIGHTINFO case just below yields a single
			// record.
			o=fs.toArray(new FightInfo[fs.size()]);
			break;
		case RANKINFO_ARRARY:
			int len_RankInfo = readCount(dis);
			ArrayList<RankInfo> ranks = new ArrayList<RankInfo>();
			for (int i = 0; i < len_RankInfo; i++) {
				RankInfo fi = new RankInfo();
				fi.read(dis);
				ranks.add(fi);
			}
			o=ranks.toArray(new RankInfo[ranks.size()]);
			break;
		case S_FIGHTINFOS_VIEW:
		//	pvp Rank
			S_FightInfosView f_view = new S_FightInfosView();
			f_view.read(dis);
			o=f_view;
			break;
		case FIGHTINFO://other FightInfo
			FightInfo finfo=new FightInfo();
			finfo.read(dis);
			o=finfo;
			break;
		case BATTLEINFO_ARRAYLIST:
			final int b_len = readCount(dis);
			ArrayList<BattleInfo> list=new ArrayList<BattleInfo>();
			for(int i=0;i<b_len;i++){
				BattleInfo b=new BattleInfo();
				b.read(dis);
				list.add(b);
			}
			// Kept as an ArrayList of BattleInfo, matching the list-style cases rather than the
			// array ones.
			o=list;
			break;
		case WAVERANKINFO_ARRAY:
			int w_len = readCount(dis);
			ArrayList<WaveRankInfo> arr = new ArrayList<WaveRankInfo>();
			for(int i=0;i<w_len;i++){
				WaveRankInfo obj=new WaveRankInfo();
				obj.read(dis);
				arr.add(obj);
			}
			o=arr.toArray(new WaveRankInfo[arr.size()]);
			break;
		case SESSIONVIEW:
			SessionView sv=new SessionView();
			sv.read(dis);
			o=sv;
			break;
		case CHAT_ARRAY:
			int chatsLen = readCount(dis);
			ArrayList<Chat> chats=new ArrayList<Chat>();
			for(int i=0;i<chatsLen;i++){
				Chat chat=new Chat();
				chat.read(dis);
				chats.add(chat);
			}
			o=chats.toArray(new Chat[chats.size()]);
			break;
		// From here to the end, each case creates one bean and lets its read method consume the
		// rest of the body.
		case S_GuildInfos:
			S_GuildInfos guildInfos=new S_GuildInfos();
			guildInfos.read(dis);
			o = guildInfos;
			break;
		case S_GuildChatInfo:
			S_GuildChatInfo guildChatInfo=new S_GuildChatInfo();
			guildChatInfo.read(dis);
			o =guildChatInfo;
			break;
		case S_GETGUILDADDREQUEST:
			S_GetGuildAddRequest addRequests = new S_GetGuildAddRequest();
			addRequests.read(dis);
			o = addRequests;
			break;
		case S_DarkRefreshInfo:
			S_DarkRefreshInfo sdi = new S_DarkRefreshInfo();
			sdi.read(dis);
			o = sdi;
			break;
		case S_DarkRefreshDataInfo:
			S_DarkRefreshDataInfo sddi = new S_DarkRefreshDataInfo();
			sddi.read(dis);
			o = sddi;
			break;
		case S_RegisterPayOrder:
			S_RegisterPayOrder srpo = new S_RegisterPayOrder();
			srpo.read(dis);
			o = srpo;
			break;
		case S_CodeExchangeResponse:
			S_CodeExchangeResponse codeRsp = new S_CodeExchangeResponse();
			codeRsp.read(dis);
			o = codeRsp;
			break;
		case S_getBroadCastMessages:
			S_getBroadCastMessages broadCasts = new S_getBroadCastMessages();
			broadCasts.read(dis);
			o = broadCasts;
			break;
		case S_getLatestChats:
			S_getLatestChatMessage getLatestChats = new S_getLatestChatMessage();
			getLatestChats.read(dis);
			o = getLatestChats;
			break;
		case Guild:
			Guild guild = new Guild();
			guild.read(dis);
			o = guild;
			break;
		case S_PlayerAddGuildRequests:
			S_PlayerAddGuildRequests pagr = new S_PlayerAddGuildRequests();
			pagr.read(dis);
			o = pagr;
			break;
		case S_MapCellInfo:
			S_MapCellInfo mci = new S_MapCellInfo();
			mci.read(dis);
			o = mci;
			break;
		case S_MallValue:
			S_MallValue smv = new S_MallValue();
			smv.read(dis);
			o = smv;
			break;
		case S_ResponseMove:
			S_ResponseMove srm = new S_ResponseMove();
			srm.read(dis);
			o = srm;
			break;
		case S_ResponseCellIn:
			S_ResponseCellIn src = new S_ResponseCellIn();
			src.read(dis);
			o = src;
			break;
		case S_ResponseInitCombatTeam:
			S_ResponseInitCombatTeam team = new S_ResponseInitCombatTeam();
			team.read(dis);
			o = team;
			break;
		case S_MapCellOut:
			S_MapCellOut mco = new S_MapCellOut();
			mco.read(dis);
			o = mco;
			break;
		case S_AllTeamCells:
			S_AllTeamCells satc = new S_AllTeamCells();
			satc.read(dis);
			o = satc;
			break;
		case S_SettleWBPVP:
			S_SettleWBPVP sswb = new S_SettleWBPVP();
			sswb.read(dis);
			o = sswb;
			break;
		case S_StartWBFight:
			S_StartWBFight sswf = new S_StartWBFight();
			sswf.read(dis);
			o = sswf;
			break;
		case S_GetMapCells:
			S_GetMapCells cgmc = new S_GetMapCells();
			cgmc.read(dis);
			o = cgmc;
			break;
		case S_RecallCombatTeam:
			S_RecallCombatTeam srct = new S_RecallCombatTeam();
			srct.read(dis);
			o = srct;
			break;
		case S_GetAllTeamAndCell:
			S_GetAllTeamAndCell sgat = new S_GetAllTeamAndCell();
			sgat.read(dis);
			o = sgat;
			break;
		case S_NewBuild:
			S_NewBuild s_NewBuild = new S_NewBuild();
			s_NewBuild.read(dis);
			o = s_NewBuild;
			break;
		case S_Use_build:
			S_Use_build sub = new S_Use_build();
			sub.read(dis);
			o = sub;
			break;
		// The constant carries a _new suffix, but the case decodes the S_GetWaveRankking class
		// from the serverMessage package.
		case S_GetWaveRankking_new:
			S_GetWaveRankking sgwr = new S_GetWaveRankking();
			sgwr.read(dis);
			o = sgwr;
			break;
		case S_RepairShips:
			S_RepairShips srs = new S_RepairShips();
			srs.read(dis);
			o = srs;
			break;
		case S_UseSkillSpy:
			S_UseSkillSpy cuss = new S_UseSkillSpy();
			cuss.read(dis);
			o = cuss;
			break;
		case S_GetMapLogs:
			S_GetMapLogs sgml = new S_GetMapLogs();
			sgml.read(dis);
			o = sgml;
			break;
		case S_GetBaseMapAllCells:
			S_GetBaseMapAllCells sgbmac = new S_GetBaseMapAllCells();
			sgbmac.read(dis);
			o = sgbmac;
			break;
		case S_GetDefReward:
			S_GetDefReward sgdr = new S_GetDefReward();
			sgdr.read(dis);
			o = sgdr;
			break;
		case S_MoveBase:
			S_MoveBase smb = new S_MoveBase();
			smb.read(dis);
			o = smb;
			break;
		case S_GetActionInfo:
			S_GetActionInfo sgai = new S_GetActionInfo();
			sgai.read(dis);
			o = sgai;
			break;
		case S_SettleNPCPvp:
			S_SettleNPCPvp ssnp = new S_SettleNPCPvp();
			ssnp.read(dis);
			o = ssnp;
			break;
		case S_SendTeam:
			S_SendTeam sst = new S_SendTeam();
			sst.read(dis);
			o = sst;
			break;
		case S_GetTaskInfo:
			S_GetTaskInfo sgti = new S_GetTaskInfo();
			sgti.read(dis);
			o = sgti;
			break;
		case S_GetRanks:
			S_GetRanks sgr = new S_GetRanks();
			sgr.read(dis);
			o = sgr;
			break;
		// Reached by any ResultBodyType constant that has no case above. The RuntimeException is
		// caught in sendAndReader and the call returns -100, so a new constant needs its own case
		// here.
		default:
			throw new RuntimeException("无法解析接受的数据");
		}
		return o;
	}
}
