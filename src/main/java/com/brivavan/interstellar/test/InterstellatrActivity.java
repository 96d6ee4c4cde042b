/*
 * Runs the game with this activity as its platform handler and wraps the libGDX view in a frame,
 * with a hidden single-line text field on top. Text input crosses threads: input() records which
 * field is wanted and shows the text field on the UI thread. The done action posts the typed text
 * back to the render thread, where inputDone checks it and hands it to the game through
 * FCGameHandler. Losing focus hides the keyboard and clears StaticsVariables.isInputing. Purchases
 * go through one Google billing object, published in StaticsVariables.billing and released in
 * onDestroy.
 */
package com.brivavan.interstellar.test;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.brivavan.bill.Google;
import com.brivavan.interstellar.FCGameHandler;
import com.brivavan.interstellar.utils.DataCallBack;
import com.brivavan.user.interstellar.Statics.StaticsFunction;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.util.CatAndroidApplication;
import com.brivavan.util.EditText_Brivavan;
import com.ixrerel.handler.BrivaVanHandler;
import com.ixrerel.main.InterstellarMain;

import java.security.MessageDigest;
import java.util.Locale;

/**
 * The Android start: runs InterstellarMain with this activity as its platform handler, answers
 * the handler's calls with the device (version, language, links, text input) and takes payments
 * through Google billing. Statistics, ads and social calls have no service here and do nothing.
 */
public class InterstellatrActivity extends CatAndroidApplication implements BrivaVanHandler {
	/**
	 * Set in onCreate, so it is null before the first activity is created and afterwards holds the
	 * one created last.
	 */
	private static InterstellatrActivity instance;

	/** The game, as the platform reaches it. */
	public FCGameHandler gameHandler;
	/**
	 * Created in onCreate and released in onDestroy before the activity's own teardown.
	 */
	Google google;
	/** Text input over the game view; back hides it. */
	EditText_Brivavan editText;
	/** The field the text input fills (BrivaVanHandler.input). */
	int inputHandlerNum;

	public static InterstellatrActivity getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the game is built, so getInstance already returns this activity while
		// InterstellarMain is being constructed.
		instance = this;
		InterstellarMain main = new InterstellarMain(this);
		// The same object is both the libGDX listener and the handler that receives typed text.
		gameHandler = main;
		setContentView(R.layout.main);
		FrameLayout frame = (FrameLayout) findViewById(R.id.game);
		// The game view is added first so the text field, added later, is drawn above it:
		// FrameLayout stacks later children on top.
		frame.addView(initializeForView(main, new AndroidApplicationConfiguration()));
		editText = new EditText_Brivavan(this);
		editText.setSingleLine();
		editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
		editText.setVisibility(View.GONE);
		editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Both values are read on the UI thread at the moment of the done action, so a
				// later input() that changes inputHandlerNum cannot send this text to another
				// field.
				final int handlerNum = inputHandlerNum;
				final String text = v.getText().toString();
				// postRunnable runs inputDone on the libGDX render thread rather than the UI
				// thread.
				Gdx.app.postRunnable(new Runnable() {
					public void run() {
						inputDone(handlerNum, text);
					}
				});
				editText.setVisibility(View.GONE);
				// Returning true consumes the action, so the keyboard's default done handling does
				// not also run.
				return true;
			}
		});
		// Hiding the field (done or back) takes its focus: the input ends.
		editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
					// The flag is cleared through postRunnable so that it changes on the render
					// thread, in the same way the text is handed over.
					Gdx.app.postRunnable(new Runnable() {
						public void run() {
							StaticsVariables.isInputing = false;
						}
					});
				}
			}
		});
		// Full width and only as tall as its content, pinned to the top of the game frame.
		frame.addView(editText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
		google = new Google(this);
		// setBillHandler reaches billing through this static rather than the field.
		StaticsVariables.billing = google;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		google.onDestroy();
		super.onDestroy();
	}

	/** MD5 of the signing certificate, Base64; empty when the package shows none. */
	@Override
	public String getApkSign() {
		try {
			// Only the first signature is used when the package reports several.
			Signature[] signs = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures;
			if (signs != null && signs.length > 0) {
				// NO_WRAP keeps the Base64 text on one line. Any exception, such as an unknown
				// package or a missing MD5 provider, falls through to the empty result.
				return Base64.encodeToString(MessageDigest.getInstance("MD5").digest(signs[0].toByteArray()), Base64.NO_WRAP);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	@Override
	public String getVersionName() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
	}

	/** Chinese in Taiwan, Hong Kong, Macao or traditional script 1, other Chinese 0, else 2. */
	@Override
	public int getSystemLanguage() {
		Locale locale = getResources().getConfiguration().locale;
		if (!"zh".equals(locale.getLanguage())) {
			return 2;
		}
		String country = locale.getCountry();
		// For example, zh_CN gives 0, zh_TW or zh with the Hant script gives 1, and en_US gives 2
		// through the first check.
		if ("TW".equals(country) || "HK".equals(country) || "MO".equals(country) || "Hant".equals(locale.getScript())) {
			return 1;
		}
		return 0;
	}

	@Override
	public boolean isCanLinkToServer() {
		NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// There is no active network info when the device has no connection, which counts as
		// unable to connect.
		return info != null && info.isConnected();
	}

	@Override
	public void setBillHandler(int billhandlerNum) {
		// Passes the bill number on to the shared billing object.
		StaticsVariables.billing.sendSMS(billhandlerNum, true);
	}

	@Override
	public void setHandler(final int handlerNum) {
		// Only 1010 is answered, with a toast on the UI thread; every other number does nothing.
		if (handlerNum == 1010) {
			runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(InterstellatrActivity.this, R.string.billing_unavailable, Toast.LENGTH_LONG).show();
				}
			});
		}
	}

	@Override
	public void update(String url) {
		// Update and feedback both open their URL through showDetails.
		showDetails(url);
	}

	@Override
	public void feedBack(String url) {
		showDetails(url);
	}

	/** Shows the text field for handlerNum, with the text the chat and the notices already hold. */
	@Override
	public void input(final int handlerNum) {
		// The flag is set straight away, before the field is actually shown on the UI thread.
		StaticsVariables.isInputing = true;
		inputHandlerNum = handlerNum;
		final String textIn;
		// Only the chat and the two notices start from their current text; every other field
		// starts empty.
		switch (handlerNum) {
		case 1110:
			textIn = gameHandler.getText_聊天内容();
			break;
		case 1140:
			textIn = gameHandler.getText_军团公告();
			break;
		case 1150:
			textIn = gameHandler.getText_招募公告();
			break;
		default:
			textIn = "";
		}
		// View calls must run on the UI thread, and input may be called from the render thread.
		runOnUiThread(new Runnable() {
			public void run() {
				editText.setText(textIn);
				editText.setVisibility(View.VISIBLE);
				// Focus comes before showSoftInput so that the keyboard attaches to this field.
				editText.requestFocus();
				((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);
			}
		});
	}

	/**
	 * Hands typed text to the game, with the desktop's checks: dialog 89 for characters an account
	 * or password may not hold, 90 for a space in a name, 92 for text too long; a failed check
	 * keeps the old text.
	 */
	void inputDone(int handlerNum, String text) {
		// 0 means every check passed; the checks are chained with else-if, so only the first
		// failure is reported.
		byte dialog = 0;
		switch (handlerNum) {
		case 1030:
		case 1040:
		case 1050:
		case 1090:
		case 1100:
			// For example, a 20-character account holding a forbidden character gives 89, not 92,
			// because the character check runs first.
			if (!StaticsFunction.isFixInputAccountAndPasswordCondition(text)) {
				dialog = 89;
			} else if (StaticsFunction.isOutLength(text, 16)) {
				dialog = 92;
			}
			break;
		case 1060:
		case 1070:
		case 1130:
			if (StaticsFunction.isInputNameHaveSpace(text)) {
				dialog = 90;
			} else if (StaticsFunction.isOutLength(text, 16)) {
				dialog = 92;
			}
			break;
		case 1140:
			if (StaticsFunction.isOutLength(text, 224)) {
				dialog = 92;
			}
			break;
		case 1150:
			if (StaticsFunction.isOutLength(text, 32)) {
				dialog = 92;
			}
			break;
		}
		// A failed check shows its dialog and returns before the second switch, so the game's text
		// stays unchanged.
		if (dialog != 0) {
			gameHandler.setDialog(dialog);
			return;
		}
		// Handler numbers not listed here, valid or not, change nothing.
		switch (handlerNum) {
		case 1020: gameHandler.setText_登陆账号(text); break;
		case 1030: gameHandler.setText_登陆密码(text); break;
		case 1040: gameHandler.setText_注册账号(text); break;
		case 1050: gameHandler.setText_注册密码(text); break;
		case 1060: gameHandler.setText_角色名称(text); break;
		case 1070: gameHandler.change战舰名称(text); break;
		case 1080: gameHandler.setText_兑换码(text); break;
		case 1090: gameHandler.setText_更改账号(text); break;
		case 1100: gameHandler.setText_更改密码(text); break;
		case 1110: gameHandler.setText_聊天内容(text); break;
		case 1130:
			// An empty legion name is dropped without a dialog, since the first switch only checks
			// for spaces and length.
			if (!text.equals("")) {
				gameHandler.change军团名称(text);
			}
			break;
		case 1140: gameHandler.change军团公告(text); break;
		case 1150: gameHandler.change招募公告(text); break;
		}
	}

	// No statistics, ads, splash, offers, sharing or Facebook service on this build: these calls
	// do nothing, as on the desktop.

	@Override
	public void buy(String item, int number, double price) {
	}

	@Override
	public void failLevel(String level) {
	}

	@Override
	public void finishLevel(String level) {
	}

	@Override
	public void pay(double money, double coin, int source) {
	}

	@Override
	public void pay(double money, String item, int number, double price, int source) {
	}

	@Override
	public void setPlayerLevel(String level) {
	}

	@Override
	public void startLevel(String level) {
	}

	@Override
	public void use(String item, int number, double price) {
	}

	@Override
	public void bonus(double coin, int trigger) {
	}

	@Override
	public void bonus(String item, int num, double price, int trigger) {
	}

	@Override
	public void countEvents(String params) {
	}

	@Override
	public void countEvents(String params, String s1, int value1) {
	}

	@Override
	public void hideSplash() {
	}

	@Override
	public void setEnableAdRequest(boolean enable, int location) {
	}

	@Override
	public void showInterstitialAd() {
	}

	@Override
	public void enterTapJoyOffers() {
	}

	@Override
	public void shareGame() {
	}

	@Override
	public void init() {
	}

	@Override
	public void setEnableAdRequest(boolean enable) {
	}

	@Override
	public void showToast(int index) {
	}

	@Override
	public void showConfirmDialog(int index) {
	}

	@Override
	public boolean isAdEnabled() {
		// False tells the game that ads are off on this build.
		return false;
	}

	@Override
	public void loginWithFacebook(DataCallBack callback) {
	}

	@Override
	public void joinQQGroup() {
	}

	@Override
	public boolean isShowAdmob() {
		// False as well, so the AdMob path is never shown.
		return false;
	}
}
