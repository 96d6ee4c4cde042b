/*
 * Shows the game's modal and toast dialogs: dialogType picks a localized message and a frame of
 * the UI_tip sprite, and that frame's collision areas give the text box and button positions. init
 * resets the fade state and calls initArea, which sets context and curAnimIndex and queues the
 * sprite load on the render thread. Until that load runs, curImg and curHUDArea are null and
 * paintHUD draws nothing. On each frame, run calls runAlpha, which grows and then fades toast
 * dialogs and closes them with setDialog(0); paintHUD draws, per type, a layout with no button,
 * one button, two buttons, a price or a reward list. PressedHUD records the touched area, and
 * ReleasedHUD, when the release lands on the same area, calls a per-type handler in which area 1
 * is cancel (or the lone OK) and area 2 is confirm; confirms mostly queue a ClientMessage with
 * MessageManager or call screens held by InterstellarCover.
 */
package com.ixrerel.ui;

import com.badlogic.gdx.Gdx;
import com.brivavan.client.GateClientTask;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.Callback;
import com.brivavan.entity.LogicServer;
import com.brivavan.interstellar.net.ClientFunctions;
import com.brivavan.interstellar.net.ClientMessage;
import com.brivavan.interstellar.net.CommonUserClient;
import com.brivavan.interstellar.net.FrontEvent;
import com.brivavan.interstellar.net.Message;
import com.brivavan.interstellar.net.MessageManager;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.legion.C_DeleteGuildMember;
import com.brivavan.user.client.interstellar.C_LoginRequest;
import com.brivavan.user.client.interstellar.C_SellManyCards;
import com.brivavan.user.client.interstellar.ItemReward;
import com.brivavan.user.interstellar.Statics.ItemManager;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.biz.UserBiz;
import com.brivavan.user.interstellar.data.SaveData;
import com.brivavan.user.interstellar.def.Material_Def;
import com.brivavan.worldbattle.CombatTeam_Data;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.main.InterstellarMain;
import com.ixrerel.main.RunTime;
import com.ixrerel.main.thread.BeatThread;
import com.ixrerel.role.Effect;
import com.ixrerel.role.ship.AllShip;
import com.ixrerel.utils.GameMath;

import java.util.ArrayList;

/**
 * Extends AllUI and relies on its dialogType, diaNum through diaNum6, uiTime, pressMenuHUD,
 * savedata, font and setDialog; doLogin强制登陆 stores its retry callback on InterstellarCover.dialog.
 */
public class UI_Dialog extends AllUI {

	/**
	 * Static, so every instance shares it. It is set when a material-completion request for type
	 * 38 or 39 is sent, and cleared in initArea for those types or on a failed reply, so repeated
	 * confirm taps while a request is pending send only once.
	 */
	public static boolean isPress补全材料;
	/**
	 * alpha and scale animate toast dialogs in runAlpha and are read by drawNoBtnNoImage; init
	 * restores them to 1 and 0.5 for every new dialog.
	 */
	public float alpha = 1, scale = 0.5f;
	/**
	 * Frame index within action 0 of the UI_tip sprite; it selects the dialog background and,
	 * through that frame's collision areas, the hit areas in curHUDArea. The painters check it (0
	 * or 4 for two buttons, 1 for one, 7 for the assistant tip) and draw nothing when it does not
	 * match.
	 */
	public int curAnimIndex = 0;
	/**
	 * Set by callers before a dialog is shown and invoked with code 0 by the confirm button of
	 * types 83, 84, 95 and 101; doLogin强制登陆 installs a retry of the forced login here.
	 */
	public Callback callback;
	/**
	 * Message re-queued unchanged when the player confirms a reconnect in types 82 and 85.
	 */
	public ClientMessage snapClientMessage;
	/**
	 * Gate task put back on gateclientThread when type -59 is acknowledged.
	 */
	public GateClientTask snapGateClientTask;
	/**
	 * Localized text chosen by initArea and drawn by the paint helpers; type 95 places it at the
	 * front of a price sentence.
	 */
	public String context;

	@Override
	public void init() {
		alpha = 1;
		scale = 0.5f;
		super.init();
		initArea();
	}

	public void initArea() {
		// Default frame for any dialogType the switch does not list; for such a type context keeps
		// whatever it held before.
		curAnimIndex = 0;
		switch (dialogType) {
		case -61:
			context = curLan.DIALOG_确定解锁新的队伍;
			curAnimIndex = 0;
			break;
		case -60:
			// diaNum picks the message: 1 and 2 use the plain text, 3 to 5 append
			// fenghaotianshu[diaNum], and any other value, including 0 or a negative, appends
			// fenghaotianshu[6]. For example, diaNum 4 gives DIALOG_作弊退出游戏2 followed by
			// fenghaotianshu[4].
			switch (diaNum) {
			case 1:
			case 2:
				context = curLan.DIALOG_作弊退出游戏;
				break;
			case 3:
			case 4:
			case 5:
				context = curLan.DIALOG_作弊退出游戏2 + curLan.fenghaotianshu[diaNum];
				break;
			default:
				context = curLan.DIALOG_作弊退出游戏2 + curLan.fenghaotianshu[6];
				break;
			}
			// -60 uses the one-button frame, and runAlpha also ends the process on its own once
			// uiTime reaches 210.
			curAnimIndex = 1;
			break;
		case -59:
			context = curLan.DIALOG_无法连接到服务器是否重新连接;
			curAnimIndex = 1;
			break;
		case -58:
			context = curLan.DIALOG_提示驻守成功且获得星球收益的一半;
			// Frame 6 is used for a few toasts; drawNoBtnNoImage paints frame 2 regardless, so
			// frame 6 only supplies the text position through its collision areas.
			curAnimIndex = 6;
			break;
		case -57:
			context = curLan.DIALOG_建筑数量到达上限;
			curAnimIndex = 6;
			break;
		case -56:
			context = curLan.DIALOG_出征队伍不能维修;
			curAnimIndex = 2;
			break;
		case -55:
			context = curLan.DIALOG_出征战舰不能维修;
			curAnimIndex = 2;
			break;
		case -54:
			context = curLan.DIALOG_确定花金属维修当前队伍所有战舰;
			curAnimIndex = 0;
			break;
		case -53:
			context = curLan.DIALOG_确定花金属维修战舰;
			curAnimIndex = 0;
			break;
		case -52:
			context = curLan.DIALOG_失败后提示去强化;
			// Frame 7 is the only one drawAssistantTip accepts; types -52 and -51 lay out their
			// text around curHUDArea[1].
			curAnimIndex = 7;
			break;
		case -51:
			context = curLan.DIALOG_失败后提示去装备辅助;
			curAnimIndex = 7;
			break;
		case -50:
			context = curLan.DIALOG_星球跳跃成功;
			curAnimIndex = 6;
			break;
		case -49:
			context = curLan.DIALOG_确定星球跳跃;
			// drawTwoBtnNoImage and the -53, -54 and -49 layouts accept frame 4 just like frame 0,
			// but it paints a different background.
			curAnimIndex = 4;
			break;
		case -47:
			context = curLan.DIALOG_确定清空编队;
			curAnimIndex = 0;
			break;
		case -46:
			context = curLan.DIALOG_基地已经在星球上;
			curAnimIndex = 2;
			break;
		case -45:
			context = curLan.DIALOG_请先攻占星球;
			curAnimIndex = 2;
			break;
		case -44:
			context = curLan.DIALOG_只能迁移到星球上;
			curAnimIndex = 2;
			break;
		case -43:
			context = curLan.DIALOG_开始建造;
			curAnimIndex = 2;
			break;
		case -42:
			context = curLan.DIALOG_未开放;
			curAnimIndex = 2;
			break;
		case -41:
			context = curLan.DIALOG_正在建造;
			curAnimIndex = 2;
			break;
		case -40:
			context = curLan.DIALOG_维修完毕;
			curAnimIndex = 2;
			break;
		case -39:
			context = curLan.DIALOG_还在冷却中;
			curAnimIndex = 2;
			break;
		case -38:
			context = curLan.DIALOG_取消操作;
			curAnimIndex = 2;
			break;
		case -37:
			context = curLan.DIALOG_金属不足;
			curAnimIndex = 2;
			break;
		case -36:
			context = curLan.DIALOG_能量不足;
			curAnimIndex = 2;
			break;
		case -35:
			context = curLan.DIALOG_拆除成功;
			curAnimIndex = 2;
			break;
		case -34:
			context = curLan.DIALOG_确定拆除建筑;
			curAnimIndex = 4;
			break;
		case -33:
			context = curLan.DIALOG_提示取消建造;
			curAnimIndex = 2;
			break;
		case -32:
			context = curLan.DIALOG_离星球太近;
			curAnimIndex = 2;
			break;
		case -31:
			context = curLan.DIALOG_已经有建筑了;
			curAnimIndex = 2;
			break;
		case -30:
			context = curLan.DIALOG_离其他建筑太近;
			curAnimIndex = 2;
			break;
		case -29:
			context = curLan.DIALOG_其他军团在驻守;
			curAnimIndex = 2;
			break;
		case -28:
			context = curLan.DIALOG_你还没有驻守;
			curAnimIndex = 2;
			break;
		case -27:
			context = curLan.DIALOG_建造成功;
			curAnimIndex = 2;
			break;
		case -26:
			context = curLan.DIALOG_请先派出一个舰队;
			curAnimIndex = 2;
			break;
		case -25:
			context = curLan.DIALOG_被驻守敌人触发战斗;
			curAnimIndex = 2;
			break;
		case -24:
			context = curLan.DIALOG_前方正在战斗;
			curAnimIndex = 2;
			break;
		case -23:
			context = curLan.DIALOG_前方有人驻守;
			curAnimIndex = 2;
			break;
		case -22:
			context = curLan.DIALOG_前方有野怪;
			curAnimIndex = 2;
			break;
		case -21:
			context = curLan.DIALOG_战舰争霸模式出征中不能变更装备;
			curAnimIndex = 2;
			break;
		case -20:
			context = curLan.DIALOG_请卸下装备后再卖;
			curAnimIndex = 2;
			break;
		case -19:
			context = curLan.DIALOG_领取失败;
			curAnimIndex = 2;
			break;
		case -18:
			context = curLan.DIALOG_发放成功;
			curAnimIndex = 2;
			break;
		case -17:
			context = curLan.DIALOG_发放失败;
			curAnimIndex = 2;
			break;
		case -16:
			context = curLan.DIALOG_没人驻守;
			curAnimIndex = 2;
			break;
		case -15:
			context = curLan.DIALOG_正在战斗;
			curAnimIndex = 2;
			break;
		case -14:
			context = curLan.DIALOG_有人驻守;
			curAnimIndex = 2;
			break;
		case -13:
			context = curLan.DIALOG_正在战斗不能撤回;
			curAnimIndex = 2;
			break;
		case -12:
			context = curLan.DIALOG_队伍已经被干掉并移除出地图;
			curAnimIndex = 2;
			break;
		case -11:
			context = curLan.DIALOG_是否攻击;
			curAnimIndex = 4;
			break;
		case -10:
			context = curLan.DIALOG_至少要有一个出征的队伍;
			curAnimIndex = 2;
			break;
		case -9:
			context = curLan.DIALOG_提示驻守成功;
			curAnimIndex = 2;
			break;
		case -8:
			context = curLan.DIALOG_提示取消驻守;
			curAnimIndex = 2;
			break;
		case -7:
			context = curLan.DIALOG_确定召回战舰;
			curAnimIndex = 4;
			break;
		case -6:
			context = curLan.DIALOG_是否取消驻守;
			curAnimIndex = 4;
			break;
		case -5:
			context = curLan.DIALOG_出征中的队伍不能放上战舰;
			curAnimIndex = 2;
			break;
		case -4:
			context = curLan.DIALOG_出征中的队伍不能卸下战舰;
			curAnimIndex = 2;
			break;
		case -3:
			context = curLan.DIALOG_当前队伍没有战舰;
			curAnimIndex = 2;
			break;
		case -2:
			context = curLan.DIALOG_请先加入一个军团;
			curAnimIndex = 2;
			break;
		case -1:
			context = curLan.DIALOG_船坞至少有一艘战舰在槽位上;
			curAnimIndex = 2;
			break;
		case 1:
			context = curLan.DIALOG_确认金币购买;
			curAnimIndex = 0;
			break;
		case 2:
			context = curLan.DIALOG_确认晶体购买;
			curAnimIndex = 0;
			break;
		case 3:
			context = curLan.DIALOG_金币不足;
			curAnimIndex = 2;
			break;
		case 4:
			context = curLan.DIALOG_晶体不足;
			curAnimIndex = 2;
			break;
		case 5:
			context = curLan.DIALOG_购买成功;
			curAnimIndex = 2;
			break;
		case 9:
			context = curLan.DIALOG_没有战舰;
			curAnimIndex = 1;
			break;
		case 10:
			context = curLan.DIALOG_没装主炮;
			curAnimIndex = 1;
			break;
		case 11:
			context = curLan.DIALOG_没装引擎;
			curAnimIndex = 1;
			break;
		case 12:
			context = curLan.DIALOG_确认卖掉装备;
			curAnimIndex = 0;
			break;
		case 14:
			context = curLan.DIALOG_材料不足;
			curAnimIndex = 2;
			break;
		case 15:
			context = curLan.DIALOG_去装战舰;
			curAnimIndex = 0;
			break;
		case 16:
			context = curLan.DIALOG_去装主炮;
			curAnimIndex = 0;
			break;
		case 17:
			context = curLan.DIALOG_去装引擎;
			curAnimIndex = 0;
			break;
		case 18:
			context = curLan.DIALOG_确认更换pvp已装备战舰;
			curAnimIndex = 0;
			break;
		case 19:
			context = curLan.DIALOG_至少装备一个主炮;
			curAnimIndex = 2;
			break;
		case 20:
			context = curLan.DIALOG_至少装备一个引擎;
			curAnimIndex = 2;
			break;
		case 21:
			context = curLan.DIALOG_超过最大统帅力;
			curAnimIndex = 2;
			break;
		case 22:
			context = curLan.DIALOG_超过最大战舰数量;
			curAnimIndex = 2;
			break;
		case 23:
			context = curLan.DIALOG_装备成功;
			curAnimIndex = 2;
			break;
		case 24:
			context = curLan.DIALOG_升级成功;
			curAnimIndex = 2;
			break;
		case 25:
			context = curLan.DIALOG_请先去布阵界面装上战舰;
			curAnimIndex = 2;
			break;
		case 26:
			context = curLan.DIALOG_船坞至少有两艘战舰在槽位上;
			curAnimIndex = 2;
			break;
		case 27:
			context = curLan.DIALOG_格式不符合要求;
			curAnimIndex = 2;
			break;
		case 28:
			context = curLan.DIALOG_登录成功;
			curAnimIndex = 2;
			break;
		case 29:
			context = curLan.DIALOG_账号或者密码错误;
			curAnimIndex = 2;
			break;
		case 30:
			context = curLan.DIALOG_注册成功;
			curAnimIndex = 2;
			break;
		case 31:
			context = curLan.DIALOG_账号已存在;
			curAnimIndex = 2;
			break;
		case 32:
			context = curLan.DIALOG_请输入账号;
			curAnimIndex = 2;
			break;
		case 33:
			context = curLan.DIALOG_请输入密码;
			curAnimIndex = 2;
			break;
		case 34:
			context = curLan.DIALOG_请输入角色名;
			curAnimIndex = 2;
			break;
		case 35:
			context = curLan.DIALOG_签到成功;
			curAnimIndex = 2;
			break;
		case 36:
			context = curLan.DIALOG_您今天已经签过到;
			curAnimIndex = 2;
			break;
		case 37:
			context = curLan.DIALOG_连接不到服务器请检查网络;
			curAnimIndex = 1;
			break;
		case 38:
			// Types 38 and 39 share their text and differ only in whether two or three materials
			// are priced; clearing the static flag here re-arms the confirm button each time the
			// dialog opens.
			context = curLan.DIALOG_补全材料;
			curAnimIndex = 0;
			isPress补全材料 = false;
			break;
		case 39:
			context = curLan.DIALOG_补全材料;
			curAnimIndex = 0;
			isPress补全材料 = false;
			break;
		case 40:
			context = curLan.DIALOG_确认合成;
			curAnimIndex = 0;
			break;
		case 41:
			context = curLan.DIALOG_确认解锁槽位;
			curAnimIndex = 0;
			break;
		case 42:
			context = curLan.DIALOG_花晶体改名;
			curAnimIndex = 0;
			break;
		case 43:
			context = curLan.DIALOG_改名成功;
			curAnimIndex = 2;
			break;
		case 44:
			context = curLan.DIALOG_账号已绑定;
			curAnimIndex = 2;
			break;
		case 45:
			context = curLan.DIALOG_确定注销账号;
			curAnimIndex = 0;
			break;
		case 47:
			context = curLan.DIALOG_用户名重复;
			curAnimIndex = 2;
			break;
		case 49:
			context = curLan.DIALOG_加群成功;
			curAnimIndex = 2;
			break;
		case 50:
			context = curLan.DIALOG_加群失败;
			curAnimIndex = 2;
			break;
		case 51:
			context = curLan.DIALOG_确定花晶体重置技能;
			curAnimIndex = 0;
			break;
		case 52:
			context = curLan.DIALOG_确定花技能重置券重置技能;
			curAnimIndex = 0;
			break;
		case 53:
			context = curLan.DIALOG_确定花晶体扫荡关卡;
			curAnimIndex = 0;
			break;
		case 54:
			context = curLan.DIALOG_无尽模式不能扫荡;
			curAnimIndex = 2;
			break;
		case 55:
			context = curLan.DIALOG_满三颗星才能扫荡;
			curAnimIndex = 2;
			break;
		case 56:
			context = curLan.DIALOG_星星不足;
			curAnimIndex = 2;
			break;
		case 57:
			context = curLan.DIALOG_达到每日最大寻宝次数;
			curAnimIndex = 2;
			break;
		case 58:
			context = curLan.DIALOG_战舰修复完成;
			curAnimIndex = 2;
			break;
		case 59:
			context = curLan.DIALOG_领取成功;
			curAnimIndex = 2;
			break;
		case 60:
			context = curLan.DIALOG_负载不足;
			curAnimIndex = 2;
			break;
		case 61:
			context = curLan.DIALOG_晶体直接合成战舰;
			curAnimIndex = 0;
			break;
		case 62:
			context = curLan.DIALOG_强制登录;
			curAnimIndex = 0;
			break;
		case 63:
			context = curLan.DIALOG_请先完成第1关;
			curAnimIndex = 2;
			break;
		case 64:
			context = curLan.DIALOG_请先完成第2关;
			curAnimIndex = 2;
			break;
		case 65:
			context = curLan.DIALOG_请先完成第3关;
			curAnimIndex = 2;
			break;
		case 66:
			context = curLan.DIALOG_请先完成第4关;
			curAnimIndex = 2;
			break;
		case 67:
			context = curLan.DIALOG_请先完成第5关;
			curAnimIndex = 2;
			break;
		case 68:
			context = curLan.DIALOG_请先完成第6关;
			curAnimIndex = 2;
			break;
		case 69:
			context = curLan.DIALOG_请先完成第7关;
			curAnimIndex = 2;
			break;
		case 70:
			context = curLan.DIALOG_请先完成第8关;
			curAnimIndex = 2;
			break;
		case 71:
			context = curLan.DIALOG_请先完成第9关;
			curAnimIndex = 2;
			break;
		case 75:
			context = curLan.DIALOG_确认全部卸载;
			curAnimIndex = 0;
			break;
		case 76:
			context = curLan.DIALOG_战舰正在维修是否强行出战;
			curAnimIndex = 0;
			break;
		case 77:
			context = curLan.DIALOG_全部战舰正在抢修不能出战;
			curAnimIndex = 2;
			break;
		case 78:
			context = curLan.DIALOG_旗舰正在抢修不能出战;
			curAnimIndex = 2;
			break;
		case 79:
			context = curLan.DIALOG_敬请期待;
			curAnimIndex = 2;
			break;
		case 80:
			context = curLan.DIALOG_战斗即将结束;
			curAnimIndex = 2;
			break;
		case 81:
			context = curLan.DIALOG_确定认输;
			curAnimIndex = 0;
			break;
		case 82:
			// Types 82 to 85 share one message, but ReleasedHUD sends each one's confirm to a
			// different reconnect handler.
			context = curLan.DIALOG_无法连接到服务器是否重新连接;
			curAnimIndex = 0;
			break;
		case 83:
			context = curLan.DIALOG_无法连接到服务器是否重新连接;
			curAnimIndex = 0;
			break;
		case 84:
			context = curLan.DIALOG_无法连接到服务器是否重新连接;
			curAnimIndex = 0;
			break;
		case 85:
			context = curLan.DIALOG_无法连接到服务器是否重新连接;
			curAnimIndex = 0;
			break;
		case 86:
			context = curLan.DIALOG_是否退出游戏;
			curAnimIndex = 0;
			break;
		case 87:
			context = curLan.DIALOG_断开连接请重新登录;
			curAnimIndex = 1;
			break;
		case 88:
			context = curLan.DIALOG_该装备为战舰初始装备不能贩卖;
			curAnimIndex = 2;
			break;
		case 89:
			context = curLan.DIALOG_只能用数字或者英文;
			curAnimIndex = 2;
			break;
		case 90:
			context = curLan.DIALOG_不能含有空格;
			curAnimIndex = 2;
			break;
		case 92:
			context = curLan.DIALOG_字符超出长度;
			curAnimIndex = 2;
			break;
		case 93:
			context = curLan.DIALOG_兑换码有误;
			curAnimIndex = 2;
			break;
		case 94:
			context = curLan.DIALOG_兑换成功;
			curAnimIndex = 2;
			break;
		case 95:
			context = curLan.DIALOG_确定花_____购买_____;
			curAnimIndex = 0;
			break;
		case 96:
			context = curLan.DIALOG_挑战前三名的玩家可能会全军覆没是否继续;
			curAnimIndex = 0;
			break;
		case 97:
			context = curLan.DIALOG_强制更新到最新版本;
			curAnimIndex = 1;
			break;
		case 98:
			context = curLan.DIALOG_是否去反馈;
			curAnimIndex = 0;
			break;
		case 99:
			context = curLan.DIALOG_兑换恭喜获得;
			curAnimIndex = 1;
			break;
		case 100:
			context = curLan.DIALOG_是否更新到最新版本;
			curAnimIndex = 0;
			break;
		case 101:
			context = curLan.DIALOG_确认卸载pvp已装备战舰;
			curAnimIndex = 0;
			break;
		case 102:
			context = curLan.DIALOG_此处是存放战舰的位置;
			curAnimIndex = 2;
			break;
		case 103:
			context = curLan.DIALOG_是否去关卡收集该材料;
			curAnimIndex = 0;
			break;
		case 104:
			context = curLan.DIALOG_已解锁的关卡无法获得该材料;
			curAnimIndex = 2;
			break;
		case 105:
			context = curLan.DIALOG_军团名称已存在;
			curAnimIndex = 2;
			break;
		case 106:
			context = curLan.DIALOG_请输入军团名称;
			curAnimIndex = 2;
			break;
		case 107:
			context = curLan.DIALOG_恭喜成功创建军团;
			curAnimIndex = 2;
			break;
		case 108:
			context = curLan.DIALOG_创建军团失败;
			curAnimIndex = 2;
			break;
		case 109:
			context = curLan.DIALOG_恭喜成功加入军团;
			curAnimIndex = 2;
			break;
		case 110:
			context = curLan.DIALOG_加入军团失败;
			curAnimIndex = 2;
			break;
		case 111:
			context = curLan.DIALOG_请选择军团徽章;
			curAnimIndex = 2;
			break;
		case 112:
			context = curLan.DIALOG_军衔等级不足;
			curAnimIndex = 2;
			break;
		case 113:
			context = curLan.DIALOG_权限不够;
			curAnimIndex = 2;
			break;
		case 114:
			context = curLan.DIALOG_确定退出军团;
			curAnimIndex = 0;
			break;
		case 115:
			context = curLan.DIALOG_确定将该成员踢出军团;
			curAnimIndex = 0;
			break;
		case 116:
			context = curLan.DIALOG_退团成功;
			curAnimIndex = 2;
			break;
		case 117:
			context = curLan.DIALOG_踢出成功;
			curAnimIndex = 2;
			break;
		case 118:
			context = curLan.DIALOG_申请数量达到上限;
			curAnimIndex = 2;
			break;
		case 119:
			context = curLan.DIALOG_该军团申请数量达到上限;
			curAnimIndex = 2;
			break;
		case 120:
			context = curLan.DIALOG_军团不存在;
			curAnimIndex = 2;
			break;
		case 121:
			context = curLan.DIALOG_已经申请过了等待验证;
			curAnimIndex = 2;
			break;
		case 122:
			context = curLan.DIALOG_军团成员已满;
			curAnimIndex = 2;
			break;
		case 123:
			context = curLan.DIALOG_申请已发送等待军团审核;
			curAnimIndex = 2;
			break;
		case 124:
			context = curLan.DIALOG_该军团禁止加入;
			curAnimIndex = 2;
			break;
		case 125:
			context = curLan.DIALOG_抢修战舰将不能出战是否继续挑战;
			curAnimIndex = 0;
			break;
		case 126:
			// fenghaotime is a static read when the dialog opens, so it must hold its value before
			// setDialog((byte) 126); doLogin强制登陆 opens this type on login status 1010001.
			context = curLan.DIALOG_封号提示 + UI_Dialog.fenghaotime + curLan.DIALOG_封号提示2;
			curAnimIndex = 1;
			break;
		}
		// The sprite load is posted to the libGDX render thread with Gdx.app.postRunnable, so
		// curImg and curHUDArea change a frame later. curAnimIndex is read inside the runnable, so
		// it uses the value held when the runnable runs. paintHUD checks both fields for null.
		if (curAnimIndex >= 0)
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					curImg = new Playerr(Sys.spriteRoot + "UI_tip", true, true, false);
					// Collision areas of the chosen frame, placed around the screen centre, become
					// the layout: index 0 is the text box, 1 the cancel or single button, 2 the
					// confirm button.
					curHUDArea = curImg.getAction(0).getFrameId(curAnimIndex)
							.getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
				}
			});
	}

	@Override
	public void run() {
		super.run();
		// Runs once per frame through run, so the fade amounts below are per-frame steps.
		runAlpha();
	}

	private void runAlpha() {
		// Only message-only types animate. This case list must match the drawNoBtnNoImage list in
		// paintHUD; otherwise a type is drawn but never fades away, or it fades and closes without
		// ever being visible.
		switch (dialogType) {
		case -58:
		case -57:
		case -56:
		case -55:
		case -50:
		case -46:
		case -45:
		case -44:
		case -43:
		case -42:
		case -41:
		case -40:
		case -39:
		case -38:
		case -37:
		case -36:
		case -35:
		case -33:
		case -32:
		case -31:
		case -30:
		case -29:
		case -28:
		case -27:
		case -26:
		case -25:
		case -24:
		case -23:
		case -22:
		case -21:
		case -20:
		case -19:
		case -18:
		case -17:
		case -16:
		case -15:
		case -14:
		case -13:
		case -12:
		case -10:
		case -9:
		case -8:
		case -5:
		case -4:
		case -3:
		case -2:
		case -1:
		case 3:
		case 4:
		case 5:
		case 14:
		case 19:
		case 20:
		case 21:
		case 22:
		case 23:
		case 24:
		case 25:
		case 26:
		case 27:
		case 28:
		case 29:
		case 30:
		case 31:
		case 32:
		case 33:
		case 34:
		case 35:
		case 36:
		case 43:
		case 44:
		case 47:
		case 49:
		case 50:
		case 54:
		case 55:
		case 56:
		case 57:
		case 58:
		case 59:
		case 60:
		case 63:
		case 64:
		case 65:
		case 66:
		case 67:
		case 68:
		case 69:
		case 70:
		case 71:
		case 77:
		case 78:
		case 79:
		case 80:
		case 88:
		case 89:
		case 90:
		case 92:
		case 93:
		case 94:
		case 102:
		case 104:
		case 105:
		case 106:
		case 107:
		case 108:
		case 109:
		case 110:
		case 111:
		case 112:
		case 113:
		case 116:
		case 117:
		case 118:
		case 119:
		case 120:
		case 121:
		case 122:
		case 123:
		case 124:
			// The upper bound is 0.7005, which is 0.7 plus 50 steps of 0.00001.
			final float maxScale = 0.7f + 0.0005f;
			// Trace from init: scale 0.5 jumps to 0.7 on the first frame, then creeps up by
			// 0.00001 per frame for about 50 frames as a hold. Only then does alpha fall by 0.07
			// per frame; it is 0.02 after 14 steps and drops below zero on the 15th, after which
			// setDialog((byte) 0) closes the dialog.
			if (scale < 0.7f) {
				scale += 0.2f;
			} else if (scale >= 0.7f) {
				scale += 0.00001f;
				if (scale >= maxScale) {
					alpha -= 0.07f;
					if (alpha <= 0) {
						// Clamped to 0 before closing so alpha never holds a negative value.
						alpha = 0;
						setDialog((byte) 0);
					}
				}
			}
			break;
		case -60:
			// Type -60 has no fade; it ends the process once uiTime reaches 210, whether or not
			// the player pressed its button.
			if (uiTime >= 210) {
				System.exit(0);
			}
			break;
		}
	}

	/**
	 * All drawing happens in paintHUD; the world-layer paint is left empty.
	 */
	@Override
	public void paint(Graphics g) {

	}

	@Override
	public void paintHUD(Graphics g) {
		// Nothing is drawn while uiTime is 3 or less, or until the posted sprite load has set
		// curImg and curHUDArea.
		if (uiTime > 3) {
			// Base font size. Most helpers scale it to 27 * 3 / 4 = 20 in English, which is the
			// same 20 that 81 / 4 gives further down.
			int ziSize = 27;
			if (curHUDArea != null && curImg != null) {
				// The first switch picks the main layout for each type. The second switch below
				// overlays a crystal price on types 42, 38, 39, 51 and 53, which have already been
				// drawn as two-button dialogs here.
				switch (dialogType) {
				case 82:
				case 83:
				case 84:
				case 85:
				case -61:
				case -47:
				case -34:
				case -11:
				case -7:
				case -6:
				case 1:
				case 2:
				case 12:
				case 15:
				case 16:
				case 17:
				case 18:
				case 38:
				case 39:
				case 40:
				case 41:
				case 42:
				case 45:
				case 51:
				case 52:
				case 53:
				case 62:
				case 75:
				case 76:
				case 81:
				case 86:
				case 96:
				case 98:
				case 100:
				case 101:
				case 103:
				case 114:
				case 115:
				case 125:
					// Two-button dialogs with plain text. The helper draws only when curAnimIndex
					// is 0 or 4, which initArea sets for every type in this list.
					drawTwoBtnNoImage(g, context, curHUDArea[0].centerX(), curHUDArea[0].centerY(), ziSize);
					break;
				case -53:
					// Single-ship metal repair: diaNum is the cost and is compared with
					// commonUser.metal to choose the number's colour, using the second colour when
					// metal is short. The icon sits at centreX + offx, with the number 70 pixels
					// to its right; English uses offx -120 instead of -80 to leave room for longer
					// text.
					if (curAnimIndex == 0 || curAnimIndex == 4) {
						curImg.getAction(0).getFrameId(curAnimIndex).paintFrame(g, Global.scrWidth / 2, Global.scrHeight / 2, 0, true, 1, 1);
						font.drawString(g, context, curHUDArea[0].centerX(), curHUDArea[0].centerY(), 3, -1, ziSize);
						int offx = -80;
						if (StaticsVariables.isEN())
							offx = -120;
						int color = -16711936;
						if (savedata[0].userData.commonUser.metal < diaNum) {
							color = -65536;
						}
						curImg.getAction(3).getFrameId(2).paintFrame(g, curHUDArea[0].centerX()+offx, curHUDArea[0].centerY(), 0, true, 0.7f, 0.7f);
						font.drawString(g, diaNum + "", curHUDArea[0].centerX() + offx + 70, curHUDArea[0].centerY(), 3, color, ziSize);

						// Each button frame switches to index 1 while pressMenuHUD equals that
						// button's area, which gives the pressed look.
						curImg.getAction(2).getFrameId(pressMenuHUD == 1 ? 1 : 0).paintFrame(g, curHUDArea[1].centerX(), curHUDArea[1].centerY(), 0, true, 1, 1);
						font.drawString(g, curLan.cancel, curHUDArea[1].centerX(), curHUDArea[1].centerY(), 3, -1, ziSize);
						curImg.getAction(1).getFrameId(pressMenuHUD == 2 ? 1 : 0).paintFrame(g, curHUDArea[2].centerX(), curHUDArea[2].centerY(), 0, true, 1, 1);
						font.drawString(g, curLan.ok, curHUDArea[2].centerX(), curHUDArea[2].centerY(), 3, -1, ziSize);
					}
					break;
				case -58:
				case -57:
				case -56:
				case -55:
				case -50:
				case -46:
				case -45:
				case -44:
				case -43:
				case -42:
				case -41:
				case -40:
				case -39:
				case -38:
				case -37:
				case -36:
				case -35:
				case -33:
				case -32:
				case -31:
				case -30:
				case -29:
				case -28:
				case -27:
				case -26:
				case -25:
				case -24:
				case -23:
				case -22:
				case -21:
				case -20:
				case -19:
				case -18:
				case -17:
				case -16:
				case -15:
				case -14:
				case -13:
				case -12:
				case -10:
				case -9:
				case -8:
				case -5:
				case -4:
				case -3:
				case -2:
				case -1:
				case 3:
				case 4:
				case 5:
				case 14:
				case 19:
				case 20:
				case 21:
				case 22:
				case 23:
				case 24:
				case 25:
				case 26:
				case 27:
				case 28:
				case 29:
				case 30:
				case 31:
				case 32:
				case 33:
				case 34:
				case 35:
				case 36:
				case 43:
				case 44:
				case 47:
				case 49:
				case 50:
				case 54:
				case 55:
				case 56:
				case 57:
				case 58:
				case 59:
				case 60:
				case 63:
				case 64:
				case 65:
				case 66:
				case 67:
				case 68:
				case 69:
				case 70:
				case 71:
				case 77:
				case 78:
				case 79:
				case 80:
				case 88:
				case 89:
				case 90:
				case 92:
				case 93:
				case 94:
				case 102:
				case 104:
				case 105:
				case 106:
				case 107:
				case 108:
				case 109:
				case 110:
				case 111:
				case 112:
				case 113:
				case 116:
				case 117:
				case 118:
				case 119:
				case 120:
				case 121:
				case 122:
				case 123:
				case 124:
					// Message-only toasts; their visibility and size come from the alpha and scale
					// that runAlpha animates.
					drawNoBtnNoImage(g, context, curHUDArea[0].centerX(), curHUDArea[0].centerY(), ziSize);
					break;
					
				case 87:
				case 37:
				case 9:
				case 10:
				case 11:
				case 97:
				case -59:
				case 126:
				case -60:
					// One-button dialogs. Every type here sets curAnimIndex 1, the only value
					// drawOneBtnNoImage draws.
					drawOneBtnNoImage(g, context, curHUDArea[0].centerX(), curHUDArea[0].centerY(), ziSize);
					break;
				case -52:
				case -51:
					// The assistant tip is anchored to the bottom of area 1, so the bar grows
					// upward as the text wraps onto more lines.
					drawAssistantTip(g, context, curHUDArea[1].centerX(), curHUDArea[1].bottom(), ziSize);
					break;
				case -54:
					// Same layout as -53, used for repairing the whole current team; diaNum again
					// holds the metal cost.
					if (curAnimIndex == 0 || curAnimIndex == 4) {
						curImg.getAction(0).getFrameId(curAnimIndex).paintFrame(g, Global.scrWidth / 2, Global.scrHeight / 2, 0, true, 1, 1);
						font.drawString(g, context, curHUDArea[0].centerX(), curHUDArea[0].centerY(), 3, -1, ziSize);
						int offx = -80;
						if (StaticsVariables.isEN())
							offx = -120;
						int color = -16711936;
						if (savedata[0].userData.commonUser.metal < diaNum) {
							color = -65536;
						}
						curImg.getAction(3).getFrameId(2).paintFrame(g, curHUDArea[0].centerX() + offx, curHUDArea[0].centerY(), 0, true, 0.7f, 0.7f);
						font.drawString(g, diaNum + "", curHUDArea[0].centerX() + offx + 70,
								curHUDArea[0].centerY(), 3, color, ziSize);

						curImg.getAction(2).getFrameId(pressMenuHUD == 1 ? 1 : 0).paintFrame(g, curHUDArea[1].centerX(), curHUDArea[1].centerY(), 0, true, 1, 1);
						font.drawString(g, curLan.cancel, curHUDArea[1].centerX(), curHUDArea[1].centerY(), 3, -1, ziSize);
						curImg.getAction(1).getFrameId(pressMenuHUD == 2 ? 1 : 0).paintFrame(g, curHUDArea[2].centerX(), curHUDArea[2].centerY(), 0, true, 1, 1);
						font.drawString(g, curLan.ok, curHUDArea[2].centerX(), curHUDArea[2].centerY(), 3, -1, ziSize);
					}
					break;
				case -49:
					if (curAnimIndex == 0 || curAnimIndex == 4) {
						curImg.getAction(0).getFrameId(curAnimIndex).paintFrame(g, Global.scrWidth / 2, Global.scrHeight / 2, 0, true, 1, 1);
						font.drawString(g, context, curHUDArea[0].centerX(), curHUDArea[0].centerY(), 3, -1, ziSize);
						int offx = -55;
						if (StaticsVariables.isEN())
							offx = -150;
						int color = -16711936;
						// The planet jump is priced in crystals, so the comparison uses
						// getCrystal(), and the icon is frame 3 with a 35-pixel gap to the number.
						if (savedata[0].userData.getCrystal() < diaNum) {
							color = -65536;
						}
						curImg.getAction(3).getFrameId(3).paintFrame(g, curHUDArea[0].centerX() + offx, curHUDArea[0].centerY(), 0, true, 0.7f, 0.7f);
						font.drawString(g, diaNum + "", curHUDArea[0].centerX() + offx + 35,
								curHUDArea[0].centerY(), 3, color, ziSize);

						curImg.getAction(2).getFrameId(pressMenuHUD == 1 ? 1 : 0).paintFrame(g, curHUDArea[1].centerX(), curHUDArea[1].centerY(), 0, true, 1, 1);
						font.drawString(g, curLan.cancel, curHUDArea[1].centerX(), curHUDArea[1].centerY(), 3, -1, ziSize);
						curImg.getAction(1).getFrameId(pressMenuHUD == 2 ? 1 : 0).paintFrame(g, curHUDArea[2].centerX(), curHUDArea[2].centerY(), 0, true, 1, 1);
						font.drawString(g, curLan.ok, curHUDArea[2].centerX(), curHUDArea[2].centerY(), 3, -1, ziSize);
					}
					break;

				case 61:
					// Ship synthesis with crystals: diaNum is the crystal price shown here, while
					// the confirm handler sends diaNum2 as the item to build.
					if (curAnimIndex == 0) {
						curImg.getAction(0).getFrameId(0).paintFrame(g, Global.scrWidth / 2, Global.scrHeight / 2, 0, true, 1, 1);
						font.drawString(g, context, curHUDArea[0].centerX(), curHUDArea[0].centerY(), 3, -1, ziSize);
						int offx = -55;
						if (StaticsVariables.isEN())
							offx = -165;
						int color = -16711936;
						if (savedata[0].userData.getCrystal() < diaNum) {
							color = -65536;
						}
						curImg.getAction(3).getFrameId(1).paintFrame(g, offx + curHUDArea[0].centerX(), curHUDArea[0].centerY(), 0, true, 0.7f, 0.7f);
						font.drawString(g, diaNum + "", 45
								+ (curHUDArea[0].centerX() + offx), curHUDArea[0].centerY(), 3, color, ziSize);

						curImg.getAction(2).getFrameId(pressMenuHUD == 1 ? 1 : 0).paintFrame(g, curHUDArea[1].centerX(), curHUDArea[1].centerY(), 0, true, 1, 1);
						font.drawString(g, curLan.cancel, curHUDArea[1].centerX(), curHUDArea[1].centerY(), 3, -1, ziSize);
						curImg.getAction(1).getFrameId(pressMenuHUD == 2 ? 1 : 0).paintFrame(g, curHUDArea[2].centerX(), curHUDArea[2].centerY(), 0, true, 1, 1);
						font.drawString(g, curLan.ok, curHUDArea[2].centerX(), curHUDArea[2].centerY(), 3, -1, ziSize);
					}
					break;

				case 95:
					// Type 95 draws its own background and price sentence, with no curAnimIndex
					// check.
					curImg.getAction(0).getFrameId(0).paintFrame(g, Global.scrWidth / 2, Global.scrHeight / 2, 0, true, 1, 1);
					drawBuyItem(g);
					curImg.getAction(2).getFrameId(pressMenuHUD == 1 ? 1 : 0).paintFrame(g, curHUDArea[1].centerX(), curHUDArea[1].centerY(), 0, true, 1, 1);
					font.drawString(g, curLan.cancel, curHUDArea[1].centerX(), curHUDArea[1].centerY(), 3, -1, ziSize);
					curImg.getAction(1).getFrameId(pressMenuHUD == 2 ? 1 : 0).paintFrame(g, curHUDArea[2].centerX(), curHUDArea[2].centerY(), 0, true, 1, 1);
					font.drawString(g, curLan.ok, curHUDArea[2].centerX(), curHUDArea[2].centerY(), 3, -1, ziSize);
					break;
				case 99:
					// Exchange-code rewards: the title sits 20 pixels below the top of area 0, the
					// only button is in area 1, and up to six rewards are listed in two columns of
					// three.
					if (curAnimIndex == 1) {
						curImg.getAction(0).getFrameId(0).paintFrame(g, Global.scrWidth / 2, Global.scrHeight / 2, 0, true, 1, 1);
						font.drawString(g, context, curHUDArea[0].centerX(), 20 + curHUDArea[0].y, 3, -1, ziSize);
						curImg.getAction(2).getFrameId(pressMenuHUD == 1 ? 1 : 0).paintFrame(g, curHUDArea[1].centerX(), curHUDArea[1].centerY(), 0, true, 1, 1);
						font.drawString(g, curLan.ok, curHUDArea[1].centerX(), curHUDArea[1].centerY(), 3, -1, ziSize);
						if (codeExchangeResponse != null) {
							if (codeExchangeResponse.rewards != null && codeExchangeResponse.rewards.size() > 0) {
								for (int i = 0; i < codeExchangeResponse.rewards.size(); i++) {
									// Rewards after the sixth are skipped. Column i / 3 shifts x
									// by 240 and row i % 3 shifts y by 50; for example, i = 4
									// lands in column 1, row 1, with the icon at x + 290 and
									// centreY + 30 and its name 30 pixels to the right of the
									// icon.
									if(i < 6){
										ItemReward ir = codeExchangeResponse.rewards.get(i);
										drawRewardIcon(g, ir.getItemId(), curHUDArea[0].x + 50 + i / 3 * 240, curHUDArea[0].centerY() - 20 + i % 3 * 50);
										// Label font size is 15, or 12 in English.
										int size = 15;
										if (StaticsVariables.isEN()) {
											size = 12;
										}
										font.drawString(g, ItemPainter.getName(ir.getItemId()) + " x " + ir.getItemNum(), i / 3 * 240 + (curHUDArea[0].x + 80),
												(i%3)*50 + (curHUDArea[0].centerY() - 20), 6, -1, size);
									}
								}
							}
						}
					}
					break;
				}
				// Price overlay: draws a crystal icon and an amount inside the text box of
				// two-button dialogs, coloured by whether getCrystal() covers the amount.
				switch (dialogType) {
				case 42:
					// These locals, including scale, shadow the fields of the same names. They are
					// declared in case 42 but stay in scope for the later cases, which reassign
					// them without redeclaring; the field scale used by toasts is not touched.
					int size = ziSize;
					float scale = 0.7f;
					int offX = -25;
					int offY = 0;
					int offXzi = 45;
					if (StaticsVariables.isEN()) {
						size = 81 / 4;
						scale = 0.55f;
						offX = -105;
						offY = 0;
						offXzi = 32;
					}
					// The rename price is a fixed 30 crystals, the same threshold that
					// releaseHUD花宝石改名 checks.
					int crystalNum = 30;
					int color = -16711936;
					if (savedata[0].userData.getCrystal() < crystalNum) {
						color = -65536;
					}
					curImg.getAction(3).getFrameId(1).paintFrame(g, curHUDArea[0].centerX() + offX, curHUDArea[0].centerY() + offY, 0, true, scale, scale);
					font.drawString(g, crystalNum + "", curHUDArea[0].centerX() + offX + offXzi,
							curHUDArea[0].centerY() + offY, 3, color, size);
					break;
				case 38:
				case 39:
					size = ziSize;
					scale = 0.7f;
					offX = -60;
					offY = 0;
					offXzi = 58;
					if (StaticsVariables.isEN()) {
						size = 81 / 4;
						scale = 0.55f;
						offX = -135;
						offY = -20;
						offXzi = 40;
					}
					// Crystal cost of the missing materials: the unit Price of material diaNum
					// times count diaNum2, plus material diaNum3 times diaNum4; type 39 adds
					// diaNum5 times diaNum6. For example, prices 5 and 8 with counts 3 and 2 give
					// 15 + 16 = 31. The confirm handlers recompute the same sum, so the shown cost
					// and the checked cost agree.
					crystalNum = Material_Def.datas[Material_Def.getMaterialID(diaNum)].Price * diaNum2
							+ Material_Def.datas[Material_Def.getMaterialID(diaNum3)].Price * diaNum4;
					if (dialogType == 39) {
						crystalNum = Material_Def.datas[Material_Def.getMaterialID(diaNum)].Price * diaNum2
								+ Material_Def.datas[Material_Def.getMaterialID(diaNum3)].Price * diaNum4
								+ Material_Def.datas[Material_Def.getMaterialID(diaNum5)].Price * diaNum6;
					}
					color = -16711936;
					if (savedata[0].userData.getCrystal() < crystalNum) {
						color = -65536;
					}
					curImg.getAction(3).getFrameId(1).paintFrame(g, curHUDArea[0].centerX() + offX, curHUDArea[0].centerY() + offY, 0, true, scale, scale);
					font.drawString(g, crystalNum + "", offXzi + (curHUDArea[0].centerX() + offX),
							offY + curHUDArea[0].centerY(), 3, color, size);
					break;
				case 51:
					size = ziSize;
					scale = 0.7f;
					offX = -60;
					offY = 0;
					offXzi = 50;
					if (StaticsVariables.isEN()) {
						size = 81 / 4;
						scale = 0.55f;
						offX = -80;
						offY = 0;
						offXzi = 40;
					}
					// The skill reset price is 300 crystals, matching the check in
					// releaseHUD确定花宝石重置技能.
					crystalNum = 300;
					color = -16711936;
					if (savedata[0].userData.getCrystal() < crystalNum) {
						color = -65536;
					}
					curImg.getAction(3).getFrameId(1).paintFrame(g, curHUDArea[0].centerX() + offX, curHUDArea[0].centerY() + offY, 0, true, scale, scale);
					font.drawString(g, crystalNum + "", curHUDArea[0].centerX() + offX + offXzi,
							curHUDArea[0].centerY() + offY, 3, color, size);
					break;
				case 53:
					size = ziSize;
					scale = 0.7f;
					offX = -50;
					offY = 0;
					offXzi = 45;
					if (StaticsVariables.isEN()) {
						size = 81 / 4;
						scale = 0.55f;
						offX = 35;
						offY = 0;
						offXzi = 35;
					}
					// The sweep price is 30 crystals, matching the check in releaseHUD确定花宝石扫荡关卡.
					crystalNum = 30;
					color = -16711936;
					if (savedata[0].userData.getCrystal() < crystalNum) {
						color = -65536;
					}
					curImg.getAction(3).getFrameId(1).paintFrame(g, curHUDArea[0].centerX() + offX, curHUDArea[0].centerY() + offY, 0, true, scale, scale);
					font.drawString(g, crystalNum + "", curHUDArea[0].centerX() + offX + offXzi,
							curHUDArea[0].centerY() + offY, 3, color, size);
					break;
				}
			}
		}
	}

	/**
	 * Toast body: frame 2 is drawn 1.4 times wider than tall at the animated scale, and the colour
	 * alpha fades both the frame and the text. The colour is reset to opaque afterwards so later
	 * drawing is not faded.
	 */
	public void drawNoBtnNoImage(Graphics g, String context, float x, float y, int ziSize) {		
		int size = ziSize;
		if (StaticsVariables.isEN()) {
			size = ziSize*3/4;
		}
		g.setColor(1f, 1f, 1f, alpha);
		curImg.getAction(0).getFrameId(2).paintFrame(g, x, y, 0, true, scale*1.4f, scale);
		font.setSize(size);
		// Text wraps at 450 pixels and is centred on the given point.
		font.drawBorderedStringMulti(g, context, x, y, 3, -16777216, -1, 450);
		g.setColor(1f, 1f, 1f, 1f);
	}

	/**
	 * Draws nothing unless curAnimIndex is 1; area 1 holds the lone OK button.
	 */
	public void drawOneBtnNoImage(Graphics g, String context, float x, float y, int ziSize) {
		if (curAnimIndex == 1) {
			int textWidth = 450;
			int size = ziSize;
			if (StaticsVariables.isEN()) {
				size = ziSize*3/4;
			}
			curImg.getAction(0).getFrameId(0).paintFrame(g, Global.scrWidth / 2, Global.scrHeight / 2, 0, true, 1, 1);
			font.setSize(ziSize);
			// The wrapped lines are counted only to choose alignment: a single line is centred on
			// x, while several lines start at x - 225, half the 450-pixel wrap width, so the block
			// spans x ± 225.
			ArrayList<String> multiStr = font.cutLine(context, textWidth, false);
			float offsetX = -225;			
			if (multiStr.size() > 1) {
				font.drawBorderedStringMulti(g, context, x+offsetX, y, 6, -16777216, -1, textWidth);
			} else {
				font.drawBorderedStringMulti(g, context, x, y, 3, -16777216, -1, textWidth);
			}
			curImg.getAction(2).getFrameId(pressMenuHUD == 1 ? 1 : 0).paintFrame(g, curHUDArea[1].centerX(), curHUDArea[1].centerY(), 0, true, 1, 1);
			font.drawString(g, curLan.ok, curHUDArea[1].centerX(), curHUDArea[1].centerY(), 3, -1, size);
		}
	}

	/**
	 * Draws nothing unless curAnimIndex is 0 or 4. Cancel goes in area 1 and OK in area 2,
	 * matching the pointHUD values the confirm handlers switch on.
	 */
	public void drawTwoBtnNoImage(Graphics g, String context, float x, float y, int ziSize) {
		if (curAnimIndex == 0 || curAnimIndex == 4) {
			int textWidth = 450;
			int size = ziSize;
			float offsetX = -225;
			if (StaticsVariables.isEN()) {
				size = ziSize*3/4;
			}
			curImg.getAction(0).getFrameId(curAnimIndex).paintFrame(g, Global.scrWidth / 2, Global.scrHeight / 2, 0, true, 1, 1);
			font.setSize(ziSize);
			ArrayList<String> multiStr = font.cutLine(context, textWidth, false);			
			if (multiStr.size() > 1) {
				font.drawBorderedStringMulti(g, context, x+offsetX, y, 6, -16777216, -1, textWidth);
			} else {
				font.drawBorderedStringMulti(g, context, x, y, 3, -16777216, -1, textWidth);
			}
			curImg.getAction(2).getFrameId(pressMenuHUD == 1 ? 1 : 0).paintFrame(g, curHUDArea[1].centerX(), curHUDArea[1].centerY(), 0, true, 1, 1);
			font.drawString(g, curLan.cancel, curHUDArea[1].centerX(), curHUDArea[1].centerY(), 3, -1, size);
			curImg.getAction(1).getFrameId(pressMenuHUD == 2 ? 1 : 0).paintFrame(g, curHUDArea[2].centerX(), curHUDArea[2].centerY(), 0, true, 1, 1);
			font.drawString(g, curLan.ok, curHUDArea[2].centerX(), curHUDArea[2].centerY(), 3, -1, size);
		}
	}

	/**
	 * Grows a nine-patch bar upward from bottomY. The bar is 60 pixels wider and 20 taller than
	 * area 1, plus one font line for each wrapped line beyond two; with four lines the height is
	 * area height + 20 + 2 * font height. Text wraps at 80 pixels narrower than area 1.
	 */
	public void drawAssistantTip(Graphics g, String context, float centerX, float bottomY, int ziSize) {
		if (curAnimIndex == 7) {
			float barWidth = curHUDArea[1].getWidth() + 60;
			float baseHeight = curHUDArea[1].getHeight() + 20;
			int textWidth = curHUDArea[1].getIntWidth() - 80;
			// English text is shrunk to 70 percent; for example, 27 becomes 18.
			if (isEN()) {
				ziSize = (int) (ziSize * 0.7f);
			}
			font.setSize(ziSize);
			ArrayList<String> multiStr = font.cutLine(context, textWidth, false);
			float barHeight;
			if (multiStr.size() > 2) {
				barHeight = curHUDArea[1].getHeight() + 20+font.getHeight()*(multiStr.size()-2);
			} else {
				barHeight = curHUDArea[1].getHeight() + 20;
			}

			// Centring the bar at bottomY - barHeight / 2 keeps its bottom edge at bottomY
			// whatever its height.
			curImg.getAction(4).getFrameId(0).paintNinePatch(g, centerX, bottomY-barHeight / 2, barWidth, barHeight);

			font.setSize(ziSize);
			// Text begins 40 pixels below the bar's top edge and is placed at centreX minus half
			// the wrap width.
			font.drawBorderedStringMulti(g, context, centerX-textWidth/2, bottomY-(barHeight)+40,
					20, -16777216, -1, textWidth);
		}
	}

	/**
	 * Builds a colour-tagged sentence from context, the first price, a purchase word, the second
	 * price and a question mark. diaBuyType[i] chooses how price i is written and whether a
	 * currency icon is painted over blank space reserved for it.
	 */
	public void drawBuyItem(Graphics g) {
		int fontSize = 27;
		String purchase = "购买";
		float imageScale = 0.7f;
		int offxImage = 22;
		
		if (Sys.getLan() == 1) {
			purchase = "購買";
		}
		if (StaticsVariables.isEN()) {
			fontSize = 18;
			purchase = "to purchase";
			imageScale = 0.5f;
			offxImage = 5;
		}
		font.setSize(fontSize);
		String[] totalContextNum = new String[2];
		for (int i = 0; i < totalContextNum.length; i++) {
			totalContextNum[i] = "";
		}
		// The amount for price slot i comes from diaNum, diaNum2 or diaNum3, in that order.
		for (int i = 0; i < diaBuyType.length; i++) {
			int snapdiaNum = diaNum;
			switch (i) {
			case 0:
				snapdiaNum = diaNum;
				break;
			case 1:
				snapdiaNum = diaNum2;
				break;			
			case 2:
				snapdiaNum = diaNum3;
				break;				
			}
			switch (diaBuyType[i]) {
			case 1:
				// Type 1 writes the amount as is after ¥; type 2 divides it by 100 after $, so 199
				// shows as 1.99.
				totalContextNum[i] = "#00ff00 ¥ " + snapdiaNum + " ";
				break;
			case 2:
				totalContextNum[i] = "#00ff00 $ " + snapdiaNum / 100.0f + " ";
				break;
			case 3:
				// Types 3, 4 and 7 put spaces where a symbol would go; the loop below paints an
				// icon into that gap.
				totalContextNum[i] = "#00ff00      " + snapdiaNum + " ";
				break;
			case 4:
				totalContextNum[i] = "#00ff00      " + snapdiaNum + " ";
				break;
			case 7:
				totalContextNum[i] = "#00ff00      " + snapdiaNum + " ";
				break;
			}
		}
		font.drawStringWithColor(g, "#ffffff" + context
						+ totalContextNum[0] + "#ffffff" + purchase + totalContextNum[1] + "#ffffff?",
				curHUDArea[0].centerX(), curHUDArea[0].centerY(),
				3, 5000);
		// Width of the whole sentence; since the sentence is centred on area 0, this gives its
		// left edge.
		float contextW = font.getWidth(context + totalContextNum[0] + curLan.purchase + totalContextNum[1] + "?");
		for (int i = 0; i < diaBuyType.length; i++) {
			float imageX = 0;
			switch (i) {
			case 0:
				// Icon x is the sentence's left edge plus the width of the text before the price
				// plus offxImage; for the second price, that text includes context, the first
				// price and the purchase word.
				imageX = font.getWidth(context) + offxImage;
				break;
			case 1:
				imageX = font.getWidth(context + totalContextNum[0]+ purchase) + offxImage;
				break;
			}
			switch (diaBuyType[i]) {
			case 3:
				curImg.getAction(3).getFrameId(1).paintFrame(g, (curHUDArea[0].centerX() - contextW/2) + imageX, curHUDArea[0].centerY(), 0, true, imageScale, imageScale);
				break;
			case 4:
				curImg.getAction(3).getFrameId(0).paintFrame(g, (curHUDArea[0].centerX() - contextW/2) + imageX, curHUDArea[0].centerY(), 0, true, imageScale, imageScale);
				break;
			case 7:
				curImg.getAction(3).getFrameId(4).paintFrame(g, (curHUDArea[0].centerX() - contextW/2) + imageX, curHUDArea[0].centerY(), 0, true, imageScale, imageScale);
				break;
			}
		}
	}

	/**
	 * Items whose UserBiz table index is 0 or 2 get a backing frame from weaponAnim and a smaller
	 * icon scale of 0.2; indexes 1 and 3, and any other index, use 0.4.
	 */
	public void drawRewardIcon(Graphics g, int itemId, float x, float y) {
		float iconScale = 0.4f;
		switch (UserBiz.getTableIndex(itemId)) {
		case 0:
		case 2:
			iconScale = 0.2f;
			weaponAnim.getAction(6).getFrameId(0).paintFrame(g, x, y, 0, true, 0.4f, 0.4f);
			break;
		case 1:
		case 3:
			iconScale = 0.4f;
			break;
		}
		ItemPainter.drawItem(g, itemId, x, y, iconScale, iconScale);
	}

	/**
	 * World-layer touches are ignored; the dialog reacts only through the HUD handlers.
	 */
	@Override
	public void Pressed(float x, float y, int pointer) {

	}

	@Override
	public void Released(float x, float y, int pointer) {

	}

	@Override
	public void Move(float x, float y, int pointer) {

	}

	@Override
	public void MoveHUD(float x, float y, int pointer) {

	}

	@Override
	public void PressedHUD(float x, float y, int pointer) {
		// Records which area was touched, so paintHUD can draw that button pressed and ReleasedHUD
		// can require the release to land on the same area.
		pressMenuHUD = getPointNum(curHUDArea, x, y, (byte) 1);
	}

	@Override
	public void ReleasedHUD(float x, float y, int pointer) {
		int pointHUD = getPointNum(curHUDArea, x, y, (byte) 2);
		// Acting only when release and press hit the same area lets a player call off a tap by
		// sliding off the button. Types not listed here, including the toasts, ignore taps.
		if (pointHUD == pressMenuHUD) {
			switch (dialogType) {
			case -61:
				releaseHUD确定解锁新的队伍(x, y, pointer, pointHUD, dialogType);
				break;
			case -60:
			case -59:
			case 9:
			case 10:
			case 11:
			case 37:
			case 87:
			case 97:
			case 99:
			case 126:
				// One-button types; 99 is listed so that its single button in area 1 closes it.
				releaseHUD单击确定(x, y, pointer, pointHUD, dialogType);
				break;
			case -54:
				releaseHUD确定花金属维修当前队伍所有战舰(x, y, pointer, pointHUD, dialogType);
				break;
			case -53:
				releaseHUD确定花金属维修战舰(x, y, pointer, pointHUD, dialogType);
				break;
			case -52:
			case -51:
				releaseHUD点击任一地方(x, y, pointer, pointHUD, dialogType);
				break;
			case -49:
				releaseHUD确定星球跳跃(x, y, pointer, pointHUD, dialogType);
				break;
			case -47:
				releaseHUD确定清空编队(x, y, pointer, pointHUD, dialogType);
				break;
			case -34:
				releaseHUD确定拆除建筑(x, y, pointer, pointHUD, dialogType);
				break;
			case -11:
				releaseHUD是否攻击(x, y, pointer, pointHUD, dialogType);
				break;
			case -7:
				releaseHUD确定召回战舰(x, y, pointer, pointHUD, dialogType);
				break;
			case -6:
				releaseHUD是否取消驻守(x, y, pointer, pointHUD, dialogType);
				break;
			case 1:
				releaseHUD确认金币购买(x, y, pointer, pointHUD, dialogType);
				break;
			case 2:
				releaseHUD确认宝石购买(x, y, pointer, pointHUD, dialogType);
				break;
			case 12:
				releaseHUD确认卖掉装备(x, y, pointer, pointHUD, dialogType);
				break;
			case 15:
			case 16:
			case 17:
				releaseHUD去船坞(x, y, pointer, pointHUD, dialogType);
				break;
			case 18:
				releaseHUD确认更换pvp已装备战舰(x, y, pointer, pointHUD, dialogType);
				break;
			case 38:
				releaseHUD补全两材料(x, y, pointer, pointHUD, dialogType);
				break;
			case 39:
				releaseHUD补全三材料(x, y, pointer, pointHUD, dialogType);
				break;
			case 40:
				releaseHUD确认合成(x, y, pointer, pointHUD, dialogType);
				break;
			case 41:
				releaseHUD确认解锁槽位(x, y, pointer, pointHUD, dialogType);
				break;
			case 42:
				releaseHUD花宝石改名(x, y, pointer, pointHUD, dialogType);
				break;
			case 45:
				releaseHUD确定注销账号(x, y, pointer, pointHUD, dialogType);
				break;
			case 51:
				releaseHUD确定花宝石重置技能(x, y, pointer, pointHUD, dialogType);
				break;
			case 52:
				releaseHUD确定花技能重置券重置技能(x, y, pointer, pointHUD, dialogType);
				break;
			case 53:
				releaseHUD确定花宝石扫荡关卡(x, y, pointer, pointHUD, dialogType);
				break;
			case 61:
				releaseHUD宝石直接合成战舰(x, y, pointer, pointHUD, dialogType);
				break;
			case 62:
				releaseHUD强制登陆(x, y, pointer, pointHUD, dialogType);
				break;
			case 75:
				releaseHUD确认全部卸载(x, y, pointer, pointHUD, dialogType);
				break;
			case 76:
				releaseHUD战舰正在维修是否强行出战(x, y, pointer, pointHUD, dialogType);
				break;
			case 81:
				releaseHUD确定认输(x, y, pointer, pointHUD, dialogType);
				break;
			case 82:
				releaseHUD无法连接到服务器是否重新连接(x, y, pointer, pointHUD, dialogType);
				break;
			case 83:
				releaseHUD无法连接到服务器是否重新连接登陆(x, y, pointer, pointHUD, dialogType);
				break;
			case 84:
				releaseHUD无法连接到服务器是否重新注册(x, y, pointer, pointHUD, dialogType);
				break;
			case 85:
				releaseHUD无法连接到服务器是否重新连接心跳(x, y, pointer, pointHUD, dialogType);
				break;
			case 86:
				releaseHUD是否退出游戏(x, y, pointer, pointHUD, dialogType);
				break;
			case 95:
				releaseHUD确定花_____购买_____(x, y, pointer, pointHUD, dialogType);
				break;
			case 96:
				releaseHUD挑战前三名的玩家可能会全军覆没是否继续(x, y, pointer, pointHUD, dialogType);
				break;
			case 98:
				releaseHUD是否去反馈(x, y, pointer, pointHUD, dialogType);
				break;
			case 100:
				releaseHUD是否更新到最新版本(x, y, pointer, pointHUD, dialogType);
				break;
			case 101:
				releaseHUD确认卸载pvp已装备战舰(x, y, pointer, pointHUD, dialogType);
				break;
			case 103:
				releaseHUD是否去关卡收集该材料(x, y, pointer, pointHUD, dialogType);
				break;
			case 114:
				releaseHUD确定退出军团(x, y, pointer, pointHUD, dialogType);
				break;
			case 115:
				releaseHUD确定将该成员踢出军团(x, y, pointer, pointHUD, dialogType);
				break;
			case 125:
				releaseHUD抢修战舰将不能出战是否继续挑战(x, y, pointer, pointHUD, dialogType);
				break;
			}
		}
		// Cleared after every release, matched or not, so no button stays drawn as pressed.
		pressMenuHUD = -1;
	}

	/**
	 * Coin purchase confirm. In the black-market screen the price comes from
	 * ItemManager.getBuyCoin for the selected goods; in the normal shop diaNum is the price. A
	 * short balance replaces this dialog with type 3 instead of sending.
	 */
	public void releaseHUD确认金币购买(float x, float y, int pointer, int pointHUD, byte dialogType) {
		switch (pointHUD) {
		case 1:

			setDialog((byte) 0);
			break;
		case 2:
			ClientMessage cm;
			if (gameStatus == ST_SHOPBLACK) {
				int itemId = savedata[0].bGoodData.bGoods[selBGoodsID];
				int requireCoin = ItemManager.getBuyCoin(itemId);
				if (requireCoin <= savedata[0].userData.commonUser.getCoin()) {
					// The request carries the session id, the goods index selBGoodsID and a
					// quantity of 1; ClientFunctions applies the reply only on success.
					cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10100007, new Object[] { sessionView.getSessionId(), selBGoodsID, 1 }, new FrontEvent() {
						
						@Override
						public void handlerSucess(Object[] agls, Message message) {
							ClientFunctions.buyDarkShopItemWithCoinsSuccess(agls, message);
							
						}
						
						@Override
						public void handlerFail(Object[] agls, Message message) {
							
						}
					});
					MessageManager.putClientMessage(cm);
				} else {
					setDialog((byte) 3);
				}
			} else if (gameStatus == ST_SHOP) {
				if (diaNum <= savedata[0].userData.getCoin()) {
					// The normal-shop request sends EQUIPTYPE[selID] as the item.
					cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10100001, new Object[] { sessionView.getSessionId(), EQUIPTYPE[selID] }, new FrontEvent() {
						
						@Override
						public void handlerSucess(Object[] agls, Message message) {
							ClientFunctions.buyItemWithCoinsSuccess(agls, message);
							
						}
						
						@Override
						public void handlerFail(Object[] agls, Message message) {
							
						}
					});
					MessageManager.putClientMessage(cm);
				} else {
					setDialog((byte) 3);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Crystal purchase confirm. Only when gameStatus is ST_SHOPBLACK does it send a purchase for
	 * goods index selBGoodsID with quantity 1, passing both success and failure to
	 * ClientFunctions; no balance is checked here.
	 */
	private void releaseHUD确认宝石购买(float x, float y, int pointer, int pointHUD, byte dialogType) {
		switch (pointHUD) {
		case 1:

			setDialog((byte) 0);
			break;
		case 2:
			ClientMessage cm;	
			if (UI_Dialog.gameStatus == ST_SHOPBLACK) {
				cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10100005, new Object[] { sessionView.getSessionId(), selBGoodsID, 1 }, new FrontEvent() {
					
					@Override
					public void handlerSucess(Object[] agls, Message message) {
						ClientFunctions.buyDarkShopItemWithCrystalsSuccess(agls, message);
					}
					
					@Override
					public void handlerFail(Object[] agls, Message message) {
						ClientFunctions.buyDarkShopItemWithCrystalsFailed(agls, message);
					}
				});
				MessageManager.putClientMessage(cm);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Sell confirm: closes first, then builds a C_SellManyCards for one card at store index selID,
	 * reading the card's type from storeCardsData before sending. The reply handlers are empty.
	 */
	private void releaseHUD确认卖掉装备(float x, float y, int pointer, int pointHUD, byte dialogType) {
		switch (pointHUD) {
		case 1:

			setDialog((byte) 0);
			break;
		case 2:
			setDialog((byte) 0);
			subSendSnapDataIndex(selID + 1000);
			C_SellManyCards c_sellManyCards = new C_SellManyCards();			
			c_sellManyCards.arrayListID = selID;
			c_sellManyCards.sellNum = 1;
			c_sellManyCards.type = StaticsVariables.savedata[0].storeCardsData.get(selID).type;
			ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10010165, new Object[] {sessionView.getSessionId(), c_sellManyCards}, new FrontEvent() {
				
				@Override
				public void handlerSucess(Object[] agls, Message message) {
					
				}
				
				@Override
				public void handlerFail(Object[] agls, Message message) {
					
				}
			});
			MessageManager.putClientMessage(cm);
			break;
		default:
			break;
		}
	}

	/**
	 * Buys two missing materials with crystals. The cost is the same sum paintHUD shows for type
	 * 38. The request is sent only when getCrystal() covers the cost and the static flag shows no
	 * request in flight; a short balance replaces the dialog with type 4.
	 */
	private void releaseHUD补全两材料(float x, float y, int pointer, int pointHUD, byte dialogType) {
		int arrayID = diaNum;
		int num = diaNum2;
		switch (pointHUD) {
		case 1:
			setDialog((byte) 0);
			break;
		case 2:
			int totalCrystal = Material_Def.datas[Material_Def.getMaterialID(diaNum)].Price * diaNum2+ Material_Def.datas[Material_Def.getMaterialID(diaNum3)].Price * diaNum4;
			if (savedata[0].userData.getCrystal() >= totalCrystal) {
				if (!isPress补全材料) {
					isPress补全材料 = true;
					ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10010071, new Object[] {sessionView.getSessionId(), 
							arrayID, num, diaNum3, diaNum4}, new FrontEvent() {
								
								@Override
								public void handlerSucess(Object[] agls, Message message) {
									ClientFunctions.complete2MaterialSuccess(agls, message);	
								}
								
								@Override
								public void handlerFail(Object[] agls, Message message) {
									isPress补全材料 = false;
								}
							});
					MessageManager.putClientMessage(cm);
					// countEvents("crystalAddMaterial") runs only when a request was actually
					// queued.
					InterstellarMain.handler.countEvents("crystalAddMaterial");
				}
			}else if (savedata[0].userData.getCrystal() < totalCrystal) {
				setDialog((byte) 4);
			}
			break;
		}
	}

	/**
	 * Three-material version for type 39: it adds diaNum5 times diaNum6 to the cost and sends both
	 * values in the request.
	 */
	private void releaseHUD补全三材料(float x, float y, int pointer, int pointHUD, byte dialogType) {
		int num = diaNum2;
		int num2 = diaNum4;
		switch (pointHUD) {
		case 1:
			setDialog((byte) 0);
			break;
		case 2:
			int totalCrystal = Material_Def.datas[Material_Def.getMaterialID(diaNum)].Price * diaNum2
					+ Material_Def.datas[Material_Def.getMaterialID(diaNum3)].Price * diaNum4
					+ Material_Def.datas[Material_Def.getMaterialID(diaNum5)].Price * diaNum6;
			if (savedata[0].userData.getCrystal() >= totalCrystal) {
				if (!isPress补全材料) {
					isPress补全材料 = true;
					ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10010073, new Object[] {sessionView.getSessionId(), 
							diaNum, num, diaNum3, num2, diaNum5, diaNum6}, new FrontEvent() {
								
								@Override
								public void handlerSucess(Object[] agls, Message message) {
									ClientFunctions.complete3MaterialSuccess(agls, message);	
								}
								
								@Override
								public void handlerFail(Object[] agls, Message message) {
									isPress补全材料 = false;
								}
							});
					MessageManager.putClientMessage(cm);
					InterstellarMain.handler.countEvents("crystalAddMaterial");
				}
			}else if (savedata[0].userData.getCrystal() < totalCrystal) {
				setDialog((byte) 4);
			}
			break;
		}
	}

	/**
	 * Ship swap confirm. Combat is read from the target slot before the swap so the change effect
	 * can show the difference; if no dock sprite exists afterwards, curCombat keeps the old value
	 * and the effect receives 0.
	 */
	private void releaseHUD确认更换pvp已装备战舰(float x, float y, int pointer, int pointHUD, byte dialogType) {
		switch (pointHUD) {
		case 1:

			setDialog((byte) 0);
			break;
		case 2:
			UserBiz.changeShipSlot(savedata[0], InterstellarCover.dock.dropToSlotIndex);
			int lastCombat = savedata[0].shipSlotData[InterstellarCover.dock.dropToSlotIndex].getCombat();
			UserBiz.shipCardToSlot(savedata[0], InterstellarCover.dock.selStoreCardToShipID, savedata[0].userData.getCurSlot());
			InterstellarCover.dock.addDockShip();
			// 初始化飞船坐标
			InterstellarCover.dock.initDockAllCardsLoction();
			// Tutorial step 1110 is advanced to 1150 when the swap happens during that step.
			if (savedata[0].teachData.getTeach_dock_step() == 1110) {
				InterstellarCover.teach.setDockStep((short) 1150);
			}
			// The steps run in order: the slot is changed, the store card placed, and the dock
			// sprites rebuilt and positioned. Only then is the ship taken and its slot marked for
			// sending, before the team screen pulls it from the dock.
			UserBiz.takeShip(savedata[0], savedata[0].userData.getCurSlot());
			addSendSnapDataIndex(savedata[0].userData.getCurSlot() + 20);
			addSendSnapDataIndex(40);
			addSendSnapDataIndex(50);
			InterstellarCover.worldBattle_Team.takeShipFromDock(savedata[0], savedata[0].userData.getCurSlot());
			setDialog((byte) 0);
			int curCombat = lastCombat;
			if (InterstellarCover.dock.getDockSprite() != null) {
				curCombat = InterstellarCover.dock.getDockSprite().getCombat();
			}
			Effect.addEFFECT_战斗力变化(curCombat-lastCombat);
			break;
		default:
			break;
		}		
	}

	/**
	 * Types 15, 16 and 17 all lead to ST_DOCK on confirm.
	 */
	private void releaseHUD去船坞(float x, float y, int pointer, int pointHUD, byte dialogType) {
		switch (pointHUD) {
		case 1:

			setDialog((byte) 0);
			break;
		case 2:
			setDialog((byte) 0);
			InterstellarCover.setST(ST_DOCK);
			break;
		default:
			break;
		}
	}

	/**
	 * Only area 1 acts. The dialog closes first; then -60 and 37 end the process, -59 re-queues
	 * the saved gate task, 87 returns to the login menu, 97 opens the download address, and 9, 10,
	 * 11, 99 and 126 just close.
	 */
	private void releaseHUD单击确定(float x, float y, int pointer, int pointHUD, byte dialogType) {
		switch (pointHUD) {
		case 1:
			setDialog((byte) 0);
			switch (dialogType) {
			case -60:
				System.exit(0);
				break;
			case -59:
				if (snapGateClientTask != null) {
					gateclientThread.put(snapGateClientTask);
				}
				break;
			case 37:
				System.exit(0);
				break;
			case 87:
				back断网返回登录界面();
				break;
			case 97:
				InterstellarMain.handler.update(StaticsVariables.downURL);
				break;
			}
			break;
		}
	}	

	/**
	 * Resets the session: every savedata slot becomes a fresh SaveData and the screen returns to
	 * ST_MENU. The login flags are cleared, the first-entry sign-in prompt is re-armed and the
	 * shop timer set to 0, then user data is saved to file.
	 */
	public void back断网返回登录界面() {
		for (int i = 0; i < savedata.length; i++) {
			savedata[i] = new SaveData();
		}
		InterstellarCover.setST(ST_MENU);
		localUserData.isLogOff = false;
		isLoginSuccess = false;
		isLoginServerSuccess = false;
		isFirstEnterGameAndShowSign = true;
		RunTime.run黑商刷新时间Time = 0;
		file.saveUserData();
	}

	private void releaseHUD点击任一地方(float x, float y, int pointer, int pointHUD, byte dialogType) {
		// Any release closes the assistant tip, but only once uiTime reaches 30, so an early tap
		// cannot dismiss it before it is read.
		if (uiTime >= 30) {
			setDialog((byte) 0);
		}		
	}

	private void releaseHUD确认合成(float x, float y, int pointer, int pointHUD, byte dialogType) {
		switch (pointHUD) {
		case 1:

			setDialog((byte) 0);
			break;
		case 2:
			// The current server time from GameMath.nowServerTime is sent alongside diaNum with
			// the assembly request.
			long serverTime = GameMath.nowServerTime();
			ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10010075, new Object[] {sessionView.getSessionId(), diaNum, serverTime}, new FrontEvent() {
				
				@Override
				public void handlerSucess(Object[] agls, Message message) {
					ClientFunctions.assembleShipSuccess(agls, message);					
				}
				
				@Override
				public void handlerFail(Object[] agls, Message message) {
					
				}
			});
			MessageManager.putClientMessage(cm);
			break;
		default:
			break;
		}
	}

	private void releaseHUD确认解锁槽位(float x, float y, int pointer, int pointHUD, byte dialogType) {
		switch (pointHUD) {
		case 1:

			setDialog((byte) 0);
			break;
		case 2:
			// slotPrice is indexed by diaNum, the slot to unlock; a short balance replaces the
			// dialog with type 4.
			if (savedata[0].userData.getCrystal() >= slotPrice[diaNum]) {
				ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10010077, new Object[] {sessionView.getSessionId(), diaNum}, new FrontEvent() {					
					@Override
					public void handlerSucess(Object[] agls, Message message) {
						ClientFunctions.unlockSlot(agls, message);						
					}
					
					@Override
					public void handlerFail(Object[] agls, Message message) {
						
					}
				});
				MessageManager.putClientMessage(cm);
			} else {
				setDialog((byte) 4);
			}
			break;
		}
	}

	private void releaseHUD花宝石改名(float x, float y, int pointer, int pointHUD, byte dialogType) {
		switch (pointHUD) {
		case 1:
			setDialog((byte) 0);
			break;
		case 2:
			// 30 crystals is the price drawn for type 42. The dialog closes only if isCanInput
			// allows opening text input 1070; otherwise it stays open.
			if (savedata[0].userData.getCrystal() >= 30) {
				if (isCanInput()) {
					InterstellarMain.handler.input(1070);
					setDialog((byte) 0);
				}
			} else {
				setDialog((byte) 4);
			}
			break;
		}
	}

	private void releaseHUD确定注销账号(float x, float y, int pointer, int pointHUD, byte dialogType) {
		switch (pointHUD) {
		case 1:

			setDialog((byte) 0);
			break;
		case 2:
			// Sends only the session id, with no reply handler, and leaves the dialog open.
			ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10010123, new Object[] {sessionView.getSessionId()}, null);
			MessageManager.putClientMessage(cm);
			break;
		default:
			break;
		}
	}

	private void releaseHUD先绑定再注销(float x, float y, int pointer, int pointHUD, byte dialogType) {
		switch (pointHUD) {
		case 1:

			setDialog((byte) 0);
			break;
		case 2:
			ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10010123, new Object[] {sessionView.getSessionId()}, null);
			MessageManager.putClientMessage(cm);
			break;
		default:
			break;
		}
	}

	private void releaseHUD确定花宝石重置技能(float x, float y, int pointer, int pointHUD, byte dialogType) {
		switch (pointHUD) {
		case 1:
			setDialog((byte) 0);
			break;
		case 2:
			// Mode 1 pays 300 crystals; the coupon handler below sends mode 2 to the same message
			// id.
			if (savedata[0].userData.getCrystal() >= 300) {
				ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10010109, new Object[] {sessionView.getSessionId(), 1}, new FrontEvent() {
					
					@Override
					public void handlerSucess(Object[] agls, Message message) {
						ClientFunctions.resetSkillsSuccess(agls, message);						
					}
					
					@Override
					public void handlerFail(Object[] agls, Message message) {
					}
				});
				MessageManager.putClientMessage(cm);
				InterstellarMain.handler.countEvents("crystalResetSkill");
			} else {
				setDialog((byte) 4);
			}
			break;
		}
	}

	private void releaseHUD确定花技能重置券重置技能(float x, float y, int pointer, int pointHUD, byte dialogType) {
		switch (pointHUD) {
		case 1:
			setDialog((byte) 0);
			break;
		case 2:
			// Needs at least one reset coupon; with none, the tap does nothing and the dialog
			// stays open.
			if (savedata[0].userData.getNum_科技重置券() >= 1) {
				ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10010109, new Object[] {sessionView.getSessionId(), 2}, new FrontEvent() {
					
					@Override
					public void handlerSucess(Object[] agls, Message message) {
						ClientFunctions.resetSkillsSuccess(agls, message);						
					}
					
					@Override
					public void handlerFail(Object[] agls, Message message) {
					}
				});
				MessageManager.putClientMessage(cm);
			}
			break;
		}
	}

	private void releaseHUD确定花宝石扫荡关卡(float x, float y, int pointer, int pointHUD, byte dialogType) {
		switch (pointHUD) {
		case 1:
			setDialog((byte) 0);
			break;
		case 2:
			// The sweep is done locally through bigmission2.sweepFinish(1) once 30 crystals are
			// available.
			if (savedata[0].userData.getCrystal() >= 30) {
				InterstellarCover.bigmission2.sweepFinish(1);
				setDialog((byte) 0);
			} else {
				setDialog((byte) 4);
			}
			break;
		}
	}

	private void releaseHUD宝石直接合成战舰(float x, float y, int pointer, int pointHUD, byte dialogType) {
		switch (pointHUD) {
		case 1:
			setDialog((byte) 0);
			break;
		case 2:
			// diaNum is the crystal price; diaNum2 is the ship sent, together with the current
			// server time.
			if (savedata[0].userData.getCrystal() >= diaNum) {
				long serverTime = GameMath.nowServerTime();
				ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10010127, new Object[] {sessionView.getSessionId(), diaNum2, serverTime}, new FrontEvent() {
					
					@Override
					public void handlerSucess(Object[] agls, Message message) {
						ClientFunctions.getCrystalsShipSuccess(agls, message);						
					}
					
					@Override
					public void handlerFail(Object[] agls, Message message) {
					}
				});
				MessageManager.putClientMessage(cm);
			} else {
				setDialog((byte) 4);
			}
			break;
		}
	}

	/**
	 * Confirm starts login强制登陆 and leaves this dialog open.
	 */
	private void releaseHUD强制登陆(float x, float y, int pointer, int pointHUD, byte dialogType) {
		switch (pointHUD) {
		case 1:
			setDialog((byte) 0);
			break;
		case 2:
			login强制登陆();
			break;
		}
	}

	/**
	 * 强制登陆
	 */
	public void login强制登陆() {
		// Runs gateClient.login off the render thread, then posts doLogin强制登陆 back to it, so
		// dialogs and UI state change only on the render thread; the loginResponse field carries
		// the result across.
		new Thread(new Runnable() {
			@Override
			public void run() {
				loginResponse = gateClient.login(text_登陆账号, text_登陆密码);
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						doLogin强制登陆();
					}
				});
			}
		}).start();
	}

	private void doLogin强制登陆() {
		// A null response means the login call returned nothing: the spinner flag is turned on,
		// and a callback that retries this login is stored for the reconnect dialogs to call with
		// code 0.
		if (loginResponse != null) {
			is登陆转转转 = false;
			isCircle = -99999999;
			switch (loginResponse.getStatus()) {
				case 0: {
					// -1 means no server has been chosen yet, so the list index of the last server
					// logged into is used.
					if (curServerIndex == -1) {
						curServerIndex = InterstellarCover.selServer1.getServerListIndex(loginResponse.getLastloginserverid());
					}		
					client = new CommonUserClient(loginResponse.getServers().get(curServerIndex).getHttpurl());
					// The login request is built from the key in loginResponse plus the app
					// signature, version code and selected language; a failed reply shows type 29.
					C_LoginRequest loginRequest = new C_LoginRequest(loginResponse.getKey(),true, InterstellarMain.handler.getApkSign(), InterstellarMain.handler.getVersionCode(),localUserData.selLanguage);
					ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.SESSIONVIEW, 10070013, new Object[] {loginRequest}, new FrontEvent() {
						
						@Override
						public void handlerSucess(Object[] agls, Message message) {	
						}
						
						@Override
						public void handlerFail(Object[] agls, Message message) {
							setDialog((byte) 29);
						}
					});
					MessageManager.putClientMessage(cm);
					break;
				}
				
				// Status 1010001 opens type 126, whose text includes fenghaotime.
				case 1010001: {
					setDialog((byte) 126);
					break;
				}
			
			}
		} else {
			// isCircle is raised to 0 only from a negative value, so a counter already running is
			// not restarted.
			if (isCircle < 0) {
				isCircle = 0;
			}
			is登陆转转转 = true;
			
			InterstellarCover.dialog.callback = new Callback() {
				@Override
				public void callback(int code) {
					if (code == 0) {
						login强制登陆();
					}
				}
			};

		}
	}

	/**
	 * Unload-all confirm. If the dock has no sprite, the method returns right after the slot
	 * change, with no combat effect. Otherwise, when the slot's ship store index is 0 or more,
	 * that ship is placed back in the slot and the dock rebuilt; the combat change is the sprite's
	 * value after minus its value before.
	 */
	private void releaseHUD确认全部卸载(float x, float y, int pointer, int pointHUD, byte dialogType) {
		switch (pointHUD) {
		case 1:

			setDialog((byte) 0);
			break;
		case 2:
			UserBiz.changeShipSlot(savedata[0], savedata[0].userData.getCurSlot());
			AllShip dockShip = InterstellarCover.dock.getDockSprite();
			if(dockShip == null)return;
			int lastCombat = dockShip.getCombat();
			if (savedata[0].shipSlotData[savedata[0].userData.getCurSlot()].getShipArraylistID(StaticsVariables.savedata[0]) >= 0) {
				UserBiz.shipCardToSlot(savedata[0], savedata[0].shipSlotData[savedata[0].userData.getCurSlot()].getShipArraylistID(StaticsVariables.savedata[0]),
						savedata[0].userData.getCurSlot());
				InterstellarCover.dock.addDockShip();
				// 初始化飞船坐标
				InterstellarCover.dock.initDockAllCardsLoction();
				addSendSnapDataIndex(savedata[0].userData.getCurSlot() + 20);
			}
			setDialog((byte) 0);
			int curCombat = dockShip.getCombat();
			Effect.addEFFECT_战斗力变化(curCombat-lastCombat);
			break;
		}
	}

	/**
	 * Confirm starts the PvP challenge, then closes the dialog.
	 */
	private void releaseHUD战舰正在维修是否强行出战(float x, float y, int pointer, int pointHUD, byte dialogType) {
		switch (pointHUD) {
		case 1:

			setDialog((byte) 0);
			break;
		case 2:
			InterstellarCover.pvp_prepare.startChallenge();
			setDialog((byte) 0);
			break;
		default:
			break;
		}
	}

	/**
	 * Either answer resumes the PvP match; confirm also sets the surrender flag and time认输 to 300
	 * on pvp_play.
	 */
	private void releaseHUD确定认输(float x, float y, int pointer, int pointHUD, byte dialogType) {
		switch (pointHUD) {
		case 1:

			setDialog((byte) 0);
			UI_PVP_Play.setPvPStop(false);
			break;
		case 2:
			InterstellarCover.pvp_play.is认输 = true;
			InterstellarCover.pvp_play.time认输 = 300;
			UI_PVP_Play.setPvPStop(false);
			setDialog((byte) 0);
			break;
		}
	}

	/**
	 * Cancel drops to the login menu through back断网返回登录界面; confirm re-queues snapClientMessage
	 * unchanged.
	 */
	private void releaseHUD无法连接到服务器是否重新连接(float x, float y, int pointer, int pointHUD, byte dialogType) {
		switch (pointHUD) {
		case 1:

			setDialog((byte) 0);
			back断网返回登录界面();
			break;
		case 2:
			setDialog((byte) 0);
			MessageManager.putClientMessage(snapClientMessage);
			break;
		default:
			break;
		}
	}

	/**
	 * Types 83 and 84 leave the retry to callback, such as the forced-login retry that doLogin强制登陆
	 * stores; with no callback set, confirm only closes.
	 */
	private void releaseHUD无法连接到服务器是否重新连接登陆(float x, float y, int pointer, int pointHUD, byte dialogType) {
		switch (pointHUD) {
		case 1:

			setDialog((byte) 0);
			break;
		case 2:
			setDialog((byte) 0);
			if (callback != null) {
				callback.callback(0);				
			}
			break;
		default:
			break;
		}
	}

	private void releaseHUD无法连接到服务器是否重新注册(float x, float y, int pointer, int pointHUD, byte dialogType) {
		switch (pointHUD) {
		case 1:

			setDialog((byte) 0);
			break;
		case 2:
			setDialog((byte) 0);
			if (callback != null) {
				callback.callback(0);				
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Heartbeat reconnect. Cancel sets isBeatCircle far negative, zeroes BeatThread.failBeatNum
	 * and goes to the login menu. Confirm sets isBeatCircle to 30 and failBeatNum to 17 before
	 * resending snapClientMessage.
	 */
	private void releaseHUD无法连接到服务器是否重新连接心跳(float x, float y, int pointer, int pointHUD, byte dialogType) {
		switch (pointHUD) {
		case 1:

			setDialog((byte) 0);
			isBeatCircle = -9999999;
			BeatThread.failBeatNum = 0;
			back断网返回登录界面();
			break;
		case 2:
			isBeatCircle = 30;
			BeatThread.failBeatNum = 17;
			setDialog((byte) 0);
			MessageManager.putClientMessage(snapClientMessage);
			break;
		default:
			break;
		}
	}

	private void releaseHUD无法连接到服务器是否重新连接gate(float x, float y, int pointer, int pointHUD, byte dialogType) {
		switch (pointHUD) {
		case 1:

			setDialog((byte) 0);
			isGateCircle = -9999999;
			break;
		case 2:
			isGateCircle = 0;
			setDialog((byte) 0);
			if (snapGateClientTask != null) {
				gateclientThread.put(snapGateClientTask);	
			} 
			break;
		default:
			break;
		}
	}

	/**
	 * Confirm closes and ends the process with System.exit(0).
	 */
	private void releaseHUD是否退出游戏(float x, float y, int pointer, int pointHUD, byte dialogType) {
		switch (pointHUD) {
		case 1:

			setDialog((byte) 0);
			break;
		case 2:
			setDialog((byte) 0);
			System.exit(0);
			break;
		default:
			break;
		}
	}

	/**
	 * Confirm hands the purchase to callback, which the caller must set before opening type 95.
	 */
	private void releaseHUD确定花_____购买_____(float x, float y, int pointer, int pointHUD, byte dialogType) {
		switch (pointHUD) {
		case 1:

			setDialog((byte) 0);
			break;
		case 2:
			setDialog((byte) 0);
			callback.callback(0);
			break;
		default:
			break;
		}	
	}

	/**
	 * Closes before starting the challenge, the reverse of the order used for type 76.
	 */
	private void releaseHUD挑战前三名的玩家可能会全军覆没是否继续(float x, float y, int pointer, int pointHUD, byte dialogType) {
		switch (pointHUD) {
		case 1:

			setDialog((byte) 0);
			break;
		case 2:
			setDialog((byte) 0);
			InterstellarCover.pvp_prepare.startChallenge();
			break;
		default:
			break;
		}	
	}

	/**
	 * Declining moves feedbackMission to the next value in the sequence 2, 4, 6, 9, 99999 and
	 * leaves any other value unchanged; accepting jumps to 99999 and opens the feedback page. Both
	 * paths save user data.
	 */
	private void releaseHUD是否去反馈(float x, float y, int pointer, int pointHUD, byte dialogType) {
		switch (pointHUD) {
		case 1:
			setDialog((byte) 0);
			switch (localUserData.getFeedbackMission()) {
			case 2:
				localUserData.feedbackMission = 4;
				break;
			case 4:
				localUserData.feedbackMission = 6;
				break;
			case 6:
				localUserData.feedbackMission = 9;
				break;
			case 9:
				localUserData.feedbackMission = 99999;
				break;
			}
			file.saveUserData();
			break;
		case 2:
			setDialog((byte) 0);
			localUserData.feedbackMission = 99999;
			file.saveUserData();
			InterstellarMain.handler.feedBack(StaticsVariables.downURL);
			break;
		}
	}

	/**
	 * Confirm opens the download address in StaticsVariables.downURL.
	 */
	private void releaseHUD是否更新到最新版本(float x, float y, int pointer, int pointHUD, byte dialogType) {
		switch (pointHUD) {
		case 1:
			setDialog((byte) 0);
			break;
		case 2:
			setDialog((byte) 0);
			InterstellarMain.handler.update(StaticsVariables.downURL);
			break;
		}
	}

	/**
	 * Confirm closes, then runs callback when one is set.
	 */
	private void releaseHUD确认卸载pvp已装备战舰(float x, float y, int pointer, int pointHUD, byte dialogType) {
		switch (pointHUD) {
		case 1:
			setDialog((byte) 0);
			break;
		case 2:
			setDialog((byte) 0);
			if (callback != null) {
				callback.callback(0);
			}
			break;
		}
	}

	private void releaseHUD是否去关卡收集该材料(float x, float y, int pointer, int pointHUD, byte dialogType) {
		switch (pointHUD) {
		case 1:
			setDialog((byte) 0);
			break;
		case 2:
			setDialog((byte) 0);
			// A negative diaNum closes the dialog without choosing a target stage.
			if (diaNum >= 0) {
				InterstellarCover.assemble.setTarStar(diaNum);
			}
			break;
		}
	}

	private void releaseHUD确定退出军团(float x, float y, int pointer, int pointHUD, byte dialogType) {
		switch (pointHUD) {
		case 1:

			setDialog((byte) 0);
			break;
		case 2:
			setDialog((byte) 0);
			// Leave-legion request with only the session id; no reply handler is attached.
			ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10140019, new Object[] {sessionView.getSessionId()}, null);
			MessageManager.putClientMessage(cm);
			break;
		default:
			break;
		}
	}

	private void releaseHUD确定将该成员踢出军团(float x, float y, int pointer, int pointHUD, byte dialogType) {
		switch (pointHUD) {
		case 1:
			setDialog((byte) 0);
			break;
		case 2:
			setDialog((byte) 0);
			C_DeleteGuildMember deleteGuildMember = new C_DeleteGuildMember();
			// selPlayerId names the member to remove; no reply handler is attached.
			deleteGuildMember.playerId = selPlayerId;
			ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10140029, new Object[] {sessionView.getSessionId(), deleteGuildMember}, null);
			MessageManager.putClientMessage(cm);
			break;
		default:
			break;
		}
	}

	private void releaseHUD抢修战舰将不能出战是否继续挑战(float x, float y, int pointer, int pointHUD,byte dialogType) {
		switch (pointHUD) {
		case 1:

			setDialog((byte) 0);
			break;
		case 2:
			setDialog((byte) 0);
			// In the world-battle team screen, confirm only sets a flag on that screen; anywhere
			// else it starts the PvP challenge at once.
			if (gameStatus == ST_WORLDBATTLE_TEAM) {
				InterstellarCover.worldBattle_Team.is放回维修战舰准备出征 = true;
			} else {
				InterstellarCover.pvp_prepare.startChallenge();
			}			
			break;
		default:
			break;
		}
	}

	private void releaseHUD是否取消驻守(float x, float y, int pointer, int pointHUD, byte dialogType) {
		switch (pointHUD) {
		case 1:

			setDialog((byte) 0);
			break;
		case 2:
			setDialog((byte) 0);
			// The current battle team's map position and side are read from savedata and passed to
			// set取消驻守.
			CombatTeam_Data ctd = savedata[0].allTeamData[InterstellarCover.worldBattle_Map.curBattleTeam].combatTeamData;
			InterstellarCover.worldBattle_Map.set取消驻守(InterstellarCover.worldBattle_Map.curBattleTeam, ctd.map_x, ctd.map_y, ctd.map_side);
			break;
		default:
			break;
		}
	}

	private void releaseHUD确定召回战舰(float x, float y, int pointer, int pointHUD, byte dialogType) {
		switch (pointHUD) {
		case 1:

			setDialog((byte) 0);
			break;
		case 2:
			setDialog((byte) 0);
			// Recalls the team in worldBattle_Team.curTeam.
			InterstellarCover.worldBattle_Team.set召回队伍(InterstellarCover.worldBattle_Team.curTeam);
			break;
		default:
			break;
		}
	}

	private void releaseHUD是否攻击(float x, float y, int pointer, int pointHUD, byte dialogType) {
		switch (pointHUD) {
		case 1:

			setDialog((byte) 0);
			break;
		case 2:
			setDialog((byte) 0);
			// startAttack(false) runs after the dialog has closed.
			InterstellarCover.worldBattle_Map.startAttack(false);
			break;
		default:
			break;
		}
	}

	private void releaseHUD确定拆除建筑(float x, float y, int pointer, int pointHUD, byte dialogType) {
		switch (pointHUD) {
		case 1:

			setDialog((byte) 0);
			break;
		case 2:
			setDialog((byte) 0);
			// The building removed is the one at the current battle team's map coordinates.
			CombatTeam_Data ctd = savedata[0].allTeamData[InterstellarCover.worldBattle_Map.curBattleTeam].combatTeamData;
			InterstellarCover.worldBattle_Map.removeBuilding(ctd.map_x, ctd.map_y);
			break;
		}
	}

	private void releaseHUD确定清空编队(float x, float y, int pointer, int pointHUD, byte dialogType) {
		switch (pointHUD) {
		case 1:

			setDialog((byte) 0);
			break;
		case 2:
			setDialog((byte) 0);
			// Calls takeShipFromDock for each of slots 0 through 9.
			for (int j = 0; j < 10; j++) {
				InterstellarCover.worldBattle_Team.takeShipFromDock(savedata[0], j);
			}
			break;
		}
	}

	private void releaseHUD确定星球跳跃(float x, float y, int pointer, int pointHUD, byte dialogType) {
		switch (pointHUD) {
		case 1:

			setDialog((byte) 0);
			break;
		case 2:
			setDialog((byte) 0);
			// The jump target is the coordinates held in worldBattle_Map.key_跳转星球坐标.
			InterstellarCover.worldBattle_Map.jumpToPlant( InterstellarCover.worldBattle_Map.key_跳转星球坐标);
			break;
		}
	}

	private void releaseHUD确定花金属维修战舰(float x, float y, int pointer, int pointHUD, byte dialogType) {
		switch (pointHUD) {
		case 1:

			setDialog((byte) 0);
			break;
		case 2:
			setDialog((byte) 0);
			// Both -53 and -54 repair the slots listed in repairShipSlots; they differ only in
			// their text.
			InterstellarCover.worldBattle_Team.repairShips(repairShipSlots);
			break;
		}
	}

	private void releaseHUD确定花金属维修当前队伍所有战舰(float x, float y, int pointer, int pointHUD, byte dialogType) {
		switch (pointHUD) {
		case 1:

			setDialog((byte) 0);
			break;
		case 2:
			setDialog((byte) 0);
			InterstellarCover.worldBattle_Team.repairShips(repairShipSlots);
			break;
		}
	}

	private void releaseHUD确定解锁新的队伍(float x, float y, int pointer, int pointHUD, byte dialogType) {
		switch (pointHUD) {
		case 1:

			setDialog((byte) 0);
			break;
		case 2:
			setDialog((byte) 0);
            // The unlock-team request carries only the session id and has no reply handler.
            ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10160067, new Object[] { sessionView.getSessionId()}, null);
            MessageManager.putClientMessage(cm);
			break;
		}
	}
}
