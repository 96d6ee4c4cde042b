package com.ixrerel.handler;

import com.brivavan.interstellar.utils.DataCallBack;

/**
 * What the game asks of its platform (InterstellarMain.handler): statistics, billing, ads, links,
 * text input, version and language. The desktop answers most calls with nothing; the Android
 * activity answers them with the device.
 */
public interface BrivaVanHandler {
	/** The signature the login request carries. */
	String getApkSign();

	void buy(String item, int number, double price);

	void failLevel(String level);

	void finishLevel(String level);

	void pay(double money, double coin, int source);

	void pay(double money, String item, int number, double price, int source);

	void setPlayerLevel(String level);

	void startLevel(String level);

	void use(String item, int number, double price);

	void bonus(double coin, int trigger);

	void bonus(String item, int num, double price, int trigger);

	/** Counts a statistics event. */
	void countEvents(String params);

	void countEvents(String params, String s1, int value1);

	void onResume();

	void onPause();

	/** Starts the purchase of mall tile billhandlerNum (0 to 7). */
	void setBillHandler(int billhandlerNum);

	void hideSplash();

	/** The program's version code, sent with the version check and the login. */
	int getVersionCode();

	void setEnableAdRequest(boolean enable, int location);

	void showInterstitialAd();

	/** Opens a store page (a package name) or, for an address holding "http", the browser. */
	void showDetails(String url);

	void enterTapJoyOffers();

	void shareGame();

	void init();

	void setEnableAdRequest(boolean enable);

	void showToast(int index);

	void showConfirmDialog(int index);

	/** 0 simplified Chinese, 1 traditional Chinese, 2 English. */
	int getSystemLanguage();

	boolean isAdEnabled();

	/** Asks for text for the field handlerNum (1020 login account ... 1150 recruit notice). */
	void input(int handlerNum);

	boolean isCanLinkToServer();

	/** Opens the download address of a newer version. */
	void update(String url);

	/** Opens the page where players rate the game. */
	void feedBack(String url);

	void loginWithFacebook(DataCallBack callback);

	void joinQQGroup();

	String getVersionName();

	boolean isShowAdmob();

	/** Runs platform action handlerNum (1010: billing could not start). */
	void setHandler(int handlerNum);
}
