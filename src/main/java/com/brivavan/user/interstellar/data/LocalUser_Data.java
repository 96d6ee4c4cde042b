/*
 * Device-side settings and saved login credentials, starting from fixed defaults set in the
 * constructor.
 */
package com.brivavan.user.interstellar.data;

import com.brivavan.engine.util.SerializableBean;
import com.brivavan.msg.LoginResponse;
import com.brivavan.user.interstellar.Statics.StaticsVariables;

/**
 * 本地用户数据
 */

public class LocalUser_Data extends SerializableBean {

	public String userName;
	public String userPassword;
	public float soundSize;
	public float musicSize;
	public boolean isLogOff;
	public boolean isShowGrid;// 是否显示网格
	public boolean isShowSector;// 是否显示扇环
	public boolean isPvpAutoFire;// 是否处于pvp自动攻击状态
	public float pveZoomSize;
	public int rate_Advertisement;// 是否过了首次评分广告
	public int feedbackMission;// 玩家意见反馈奖励标识
	public boolean isAutoTranslate;// 语言自动选择
	public int selLanguage;// 选中语言种类

	public LocalUser_Data() {
		userName = "";
		userPassword = "";
		// Both volume values start at 1, and the PVE zoom starts at 0.15.
		soundSize = 1;
		musicSize = 1;
		pveZoomSize = 0.15f;
		isLogOff = false;
		isShowGrid = true;
		isShowSector = true;
		isPvpAutoFire = true;
		rate_Advertisement = 0;
		feedbackMission = 2;
		isAutoTranslate = false;
		selLanguage = -1;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserPassword() {
		return userPassword;
	}

	public float getSoundSize() {
		return soundSize;
	}

	public float getMusicSize() {
		return musicSize;
	}

	public boolean isLogOff() {
		return isLogOff;
	}

	public float getPveZoomSize() {
		return pveZoomSize;
	}

	public int getRate_Advertisement() {
		return rate_Advertisement;
	}

	public int getFeedbackMission() {
		return feedbackMission;
	}

	/**
	 * Copies the username and password from the login response and clears isLogOff. This happens
	 * only when commonUser in the first save slot is non-null; otherwise the stored values stay as
	 * they were.
	 */
	public void saveLocalUserData(LoginResponse lr, boolean isThree) {
		if (StaticsVariables.savedata[0].userData.commonUser != null) {
			userName = lr.getUsername();
			userPassword = lr.getPassword();
			isLogOff = false;
		}
	}
}
