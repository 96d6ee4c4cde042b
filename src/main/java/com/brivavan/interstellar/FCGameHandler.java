package com.brivavan.interstellar;

import com.brivavan.interstellar.utils.DataCallBack;

/**
 * What the game (InterstellarMain) offers its platform: the steps of a Google purchase and the
 * text fields the platform's text input fills.
 */
public interface FCGameHandler {
	/** Registers a pay order for mall tile billingIndex with the server; dataCallBack gets its id. */
	void startGoogleBilling(int billingIndex, DataCallBack dataCallBack);

	/** Grants the crystals of a paid mall tile. */
	void onBillingSuccess(int index);

	void onGoogleBillingInitFailed();

	void setDialog(byte dialogID);

	String getText_聊天内容();

	String getText_军团公告();

	String getText_招募公告();

	void setText_登陆账号(String string);

	void setText_登陆密码(String string);

	void setText_注册账号(String string);

	void setText_注册密码(String string);

	void setText_角色名称(String string);

	void setText_兑换码(String string);

	void setText_更改账号(String string);

	void setText_更改密码(String string);

	void setText_聊天内容(String string);

	/** Renames the ship in the current slot. */
	void change战舰名称(String text);

	void change军团名称(String text);

	void change军团公告(String text);

	void change招募公告(String text);
}
