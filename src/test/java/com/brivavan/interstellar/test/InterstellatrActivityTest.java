/*
 * Starts InterstellatrActivity under Robolectric and checks what it does at start and when asked:
 * the package check's dialog, its registration as the game's platform handler, the device values
 * it reports, the intents behind its store and browser links, and the billing helper's answers.
 * Each test builds a fresh activity through start(), so anything set beforehand on the shadowed
 * package manager, telephony service or application is what that activity sees as it starts.
 * ShadowAndroidGraphics replaces the backend's OpenGL ES check during that start.
 */
package com.brivavan.interstellar.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.brivavan.bill.Google;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;
import com.example.android.trivialdrivesample.util.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

/** The Android start under Robolectric: the activity runs the game with itself as the platform handler. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = InterstellatrActivityTest.ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class InterstellatrActivityTest {

	/** Robolectric has no EGL to ask for OpenGL ES 2.0, which libGDX's start checks: it is there. */
	@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
	public static class ShadowAndroidGraphics {
		/**
		 * Robolectric runs this in place of AndroidGraphics.checkGL20 because the Config
		 * annotation registers the shadow and instruments the libGDX Android backend package;
		 * answering true lets the backend's start go past its check.
		 */
		@Implementation
		protected boolean checkGL20() {
			return true;
		}
	}

	/**
	 * setup() takes the activity through create, start, postCreate, resume and visible, so all of
	 * its start code has run before the instance is returned.
	 */
	private static InterstellatrActivity start() {
		return Robolectric.buildActivity(InterstellatrActivity.class).setup().get();
	}

	/**
	 * Registers a minimal package with the shadow package manager so the next start sees it as
	 * installed; only the package name is set, on both the PackageInfo and its ApplicationInfo.
	 */
	private static void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		shadowOf(pm).installPackage(info);
	}

	@Test
	public void packageCheckOffersItsDialogOnlyForAListedPackage() {
		install("com.example.notes");
		start();
		// After a start that sees only an unlisted package, no alert dialog has been shown at all.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// The package from the first step stays installed, so this start sees both names; only the
		// listed one may raise the dialog, and its text is compared word for word.
		install("cc.cz.madkite.freedom");
		start();
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Please delete this 'game-killer' app!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void startsTheGameAndAnswersWithTheDevice() {
		// Both phone-state permissions are granted on the shadow application before start, so the
		// shadowed TelephonyManager can hand the set identifier to getIMEI.
		TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId("356938035643809");
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, "android.permission.READ_PRIVILEGED_PHONE_STATE");
		InterstellatrActivity activity = start();

		// At start the activity publishes itself statically in three places: as its own singleton,
		// as InterstellarMain's platform handler, and through its gameHandler as
		// InterstellarMain's instance.
		assertSame(activity, InterstellatrActivity.getInstance());
		assertSame(activity.gameHandler, com.ixrerel.main.InterstellarMain.instance);
		assertSame(activity, com.ixrerel.main.InterstellarMain.handler);
		assertEquals(1, activity.getVersionCode());
		assertEquals("1.0", activity.getVersionName());
		assertEquals("356938035643809", activity.getIMEI());
	}

	@Test
	public void storeAndBrowserLinksAreIntents() {
		InterstellatrActivity activity = start();
		// showDetails turns a package name into a market URI and starts it with ACTION_VIEW; the
		// shadow only records the intent, which getNextStartedActivity then returns.
		activity.showDetails("com.example.game");
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.example.game", store.getDataString());

		// With Robolectric's activity checks off by default, update's intent names the stock
		// browser's package and is recorded even though no such activity is installed.
		activity.update("http://127.0.0.1/download");
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://127.0.0.1/download", browser.getDataString());
		assertEquals("com.android.browser", browser.getComponent().getPackageName());
	}

	@Test
	public void browserLinkOpensInAnotherBrowserWithoutTheStockOne() {
		InterstellatrActivity activity = start();
		// From here on startActivity throws for an intent that no registered activity resolves, so
		// an intent aimed at the stock browser cannot be the one recorded; the activity and http
		// VIEW filter added below resolve a plain VIEW intent instead.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ComponentName other = new ComponentName("org.example.browser", "org.example.browser.Main");
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("http");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(other);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(other, filter);

		activity.update("http://127.0.0.1/download");
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://127.0.0.1/download", browser.getDataString());
	}

	@Test
	public void billingReachesTheStandInAndStaysUnpaid() {
		// The activity's start must have created the Google billing object, shared through
		// StaticsVariables.billing, and left it marked available.
		InterstellatrActivity activity = start();
		Google google = Google.instance;
		assertSame(google, StaticsVariables.billing);
		assertTrue(google.available);

		// The listener stores what it is given in this array; the asserts right after the call
		// rely on the flow answering before launchPurchaseFlow returns.
		final Object[] answer = new Object[2];
		google.mHelper.launchPurchaseFlow(activity, "order-1", 10001, new IabHelper.OnIabPurchaseFinishedListener() {
			public void onIabPurchaseFinished(IabResult result, Purchase info) {
				answer[0] = result;
				answer[1] = info;
			}
		});
		assertTrue(((IabResult) answer[0]).isFailure());
		assertNull(answer[1]);

		// Google's own listener takes the failure: nothing is granted to the game.
		google.mHelper.launchPurchaseFlow(activity, "order-1", 10001, google.mPurchaseFinishedListener);
		// getRunnables() is the libGDX application's queue of runnables posted for the render
		// thread, so a size of zero shows that the failed flow queued nothing for the game.
		assertEquals(0, activity.getRunnables().size);
	}
}
