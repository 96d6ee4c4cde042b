/*
 * Integer result codes grouped by area, plus statusInfo, a static map from code to display message
 * that is filled once when the class loads. Several constants share a value, and many codes have
 * no message, so statusInfo.get can return null.
 */
package com.brivavan.user.entity;

import java.util.HashMap;

public class Status {

	/** 0 成功 */
	public static final int successful = 0;
	/** 1 失败 */
	public static final int failure = 1;
	/** 2 session失效 */
	public static final int session_timeout = 2;
	/** 3 vip等级不足 */
	public static final int vip_lv_failure_insufficient = 3;
	/** 4 帐号在其他地方登陆 */
	public static final int login_in_other_places = 4;
	/** 5 签名错误 */
	public static final int sign_error = 5;

	/** 101 登录失败-账号密码验证失败 */
	public static final int login_failure = 101;
	public static final int account_closure = 1010001;// 账号被封号

	/** 用户昵称重复 */
	public static final int userNameExist = 202;// 用户昵称重复
	public static final int client_register_failed_user_name_duplicate = 202;// 注册失败（用户名重复）
	public static final int client_change_account_failed_user_name_duplicate = 302;// 改名失败（用户名重复）

	public static final int guild_player_request_full = 501;// 您的申请数已经到达上线
	public static final int guild_request_full = 502;// 当前这个军团申请的人数已经满了
	public static final int guild_not_exit = 503;// "军团不存在"
	public static final int guild_is_added = 504;// 已经是改军团的成员了
	public static final int guild_member_full = 505;// 军团成员已经满了
	public static final int guild_waiting_processed = 506;// 您有未处理的申请
	public static final int guild_is_other_member = 507;// 你已经是其它军团的成员了

	/**
	 * Codes 550 to 567 have no entry in statusInfo.
	 */
	public static final int guild_格子_有人驻守 = 550;
	public static final int guild_格子_正在战斗 = 551;
	public static final int guild_格子_没人驻守 = 552;
	public static final int guild_格子_正在战斗不能撤回 = 553;
	public static final int guild_成员权限不够 = 554;
	public static final int guild_格子_队伍被干掉了 = 555;
	public static final int guild_你还没有驻守 = 556;
	public static final int guild_其他军团在驻守 = 557;
	public static final int guild_离其他建筑太近 = 558;
	public static final int guild_已经有建筑了 = 559;
	public static final int guild_离星球太近 = 560;
	public static final int guild_能量不足 = 561;
	public static final int guild_金属不足 = 562;
	public static final int guild_建筑cd时间没到 = 563;
	public static final int guild_晶体不足 = 564;
	public static final int guild_军衔不够 = 565;
	public static final int guild_附近有敌人驻守 = 566;
	public static final int guild_建筑数量到达上限 = 567;

	public static int upload_archive_failed_unknown_error = 403;
	/**
	 * The only negative code; as a HashMap key, -100 works like any other value.
	 */
	public static final int client_connection_failed = -100;
	public static final int client_update_failure = 103;
	/**
	 * Equals login_failure (101), so both names share one message.
	 */
	public static final int client_login_failure = 101;
	public static final int client_read_timeout = 104;

	public static final int code_nullity = 601;// 兑换码无效

	/**
	 * Keyed by code value, so a later put for a value already used would replace the earlier
	 * message. Each value is put only once here.
	 */
	public static HashMap<Integer, String> statusInfo = new HashMap<Integer, String>();
	static {
		statusInfo.put(successful, "成功");
		statusInfo.put(failure, "失败");

		statusInfo.put(session_timeout, "session失效");

		statusInfo.put(userNameExist, "注册失败（用户名重复）");
		statusInfo.put(client_change_account_failed_user_name_duplicate,
				"改名失败（用户名重复）");
		statusInfo.put(upload_archive_failed_unknown_error, "上传存档失败（未知错误）");
		statusInfo.put(client_connection_failed, "无网络连接 或者链接失败");
		// The literal 103 is the value of client_update_failure.
		statusInfo.put(103, "更新参数失败");

		statusInfo.put(login_failure, "登录失败-账号密码验证失败");
		statusInfo.put(vip_lv_failure_insufficient, "vip等级不足");
		statusInfo.put(login_in_other_places, "账号在其他地方登陆");
		statusInfo.put(guild_player_request_full, "您的申请数已经到达上线");
		statusInfo.put(guild_request_full, "当前这个军团申请的人数已经满了");
		statusInfo.put(guild_not_exit, "军团不存在");
		statusInfo.put(guild_is_added, "已经是改军团的成员了");
		statusInfo.put(guild_member_full, "军团成员已经满了");

		statusInfo.put(client_read_timeout, "响应数据超时");
		statusInfo.put(code_nullity, "兑换码无效");
	}

}
