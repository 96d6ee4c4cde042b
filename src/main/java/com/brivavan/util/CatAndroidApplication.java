/*
 * Base libGDX Android activity that, right after creation, checks the device's non-system packages
 * against a fixed list. On a match it shows one dialog whose OK button opens the system uninstall
 * screen for that package and then kills this process. It also offers PackageManager helpers: this
 * app's version code, whether a package is installed or has a launcher entry, another package's
 * version code, and the list of user-installed package names. Further helpers read the device ID
 * and open either a URL or a store details page. Concrete subclasses inherit all of these, and
 * exit() ends the whole process rather than only finishing the activity.
 */
package com.brivavan.util;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.badlogic.gdx.backends.android.AndroidApplication;

import java.util.List;
import java.util.Vector;

/**
 * Abstract, so a concrete game activity must extend it; every helper runs against this activity's
 * own PackageManager and context.
 */
public abstract class CatAndroidApplication extends AndroidApplication{
	
	/**
	 * super.onCreate runs first so the backend activity is set up before the check; the check is
	 * posted with runOnUiThread because it creates and shows a dialog.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// Package names to look for; each entry added here is compared against every
				// user-installed package.
				String packages[] = {
						"cc.cz.madkite.freedom"
				};
				// Only packages without FLAG_SYSTEM are scanned, as built by getInstalledPackages.
				String installedPackages[] = getInstalledPackages();
				boolean isHacker = false;
				Vector<String> vectorPackageName = new Vector<String>();
				for(int i = 0;i<installedPackages.length;i++) {
					for(int j = 0;j <packages.length;j++) {
						// A hit is when the listed name contains the installed name as a
						// substring, so an installed package equal to a listed one matches; the
						// inner break stops at the first listed entry that hits.
						if(packages[j].contains(installedPackages[i])) {
							isHacker = true;
							vectorPackageName.add(packages[j]);
							break;
						}
					}
				}
				// At most one dialog appears: the outer loop breaks after its first pass, and that
				// pass takes the first recorded match.
				if(isHacker) {
					for(int i = 0;i<vectorPackageName.size();i++) {
						final String temp = vectorPackageName.get(0);
						AlertDialog dlg = new AlertDialog.Builder(CatAndroidApplication.this).create();
						dlg.setMessage("Please delete this 'game-killer' app!");
						// OK cancels the dialog, sends the uninstall request for the matched
						// package, then kills the process; this order puts the request before the
						// exit.
						DialogInterface.OnClickListener lis = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
								startUninstall(temp);
								exit();
							}
						};
						dlg.setButton("OK", lis);						
						dlg.show();
						break;
					}
				}

			}
		});
	}

	
	/**
	 * Builds a package: URI and starts ACTION_DELETE, which asks the system to show its uninstall
	 * prompt for that package rather than removing it directly.
	 */
	private void startUninstall(String packageName) {
		Uri packageURI = Uri.parse("package:"+ packageName);
		Intent uninstallIntent = new Intent( Intent.ACTION_DELETE, packageURI);
		startActivity(uninstallIntent);
	}
	
	/**
	 * Kills this process outright, so no further lifecycle callbacks of this activity run after
	 * the call.
	 */
	@Override
	public void exit(){
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * Returns this app's own versionCode, or 1 if the package manager cannot find this package.
	 */
	public int getVersionCode() {
		int versionName=1;
		try {
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * True when the Play Store package is installed on the device; it checks presence only.
	 */
	public boolean isGooglePlayUser() {
		return checkInstalledPackage("com.android.vending");
	}
	/**
	 * Queries every activity handling MAIN with the LAUNCHER category and returns true at the
	 * first one whose package name or class name matches; either match alone is enough, so a right
	 * package with any activity name gives true.
	 */
	public boolean checkPackage(String packName, String actvityName) {
		boolean isPack = false;
		PackageManager pm = this.getPackageManager();

		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

		List<ResolveInfo> packages = pm.queryIntentActivities(mainIntent, 0);
		ResolveInfo temp;
		String packString;
		String actString;
		for (int i = 0; i < packages.size(); i++) {
			temp = packages.get(i);
			packString = temp.activityInfo.packageName;
			actString = temp.activityInfo.name;
			if (packString.equals(packName) || actString.equals(actvityName)) {
				isPack = true;
				break;
			}
		}
		return isPack;
	}

	/**
	 * Linear scan of all installed packages for an exact package name; false when none equals it.
	 */
	public boolean checkInstalledPackage(String packName) {
		boolean isPack = false;
		PackageManager pm = this.getPackageManager();
		
		List<PackageInfo> packages = pm.getInstalledPackages(0);
		PackageInfo temp;
		String packString;
		for (int i = 0; i < packages.size(); i++) {
			temp = packages.get(i);
			packString = temp.packageName;
			if (packString.equals(packName)) {
				isPack = true;
				break;
			}
		}
		return isPack;
	}
	
	/**
	 * Version code of the named installed package, or 0 when it is absent, unlike the no-argument
	 * overload, which falls back to 1.
	 */
	public int getVersionCode(String packName) {
		int versionName = 0;
		PackageManager pm = this.getPackageManager();
		
		List<PackageInfo> packages = pm.getInstalledPackages(0);
		PackageInfo temp;
		String packString;
		for (int i = 0; i < packages.size(); i++) {
			temp = packages.get(i);
			packString = temp.packageName;
			if (packString.equals(packName)) {
				versionName = temp.versionCode;
				break;
			}
		}
		return versionName;
	}

	/**
	 * Same effect as exit(): the process is killed.
	 */
	public void exitGame() {
		exit();
	}

	/**
	 * Reads the device ID from TelephonyManager; if anything throws, such as a SecurityException,
	 * the trace is printed and a fixed fifteen-digit string of zeros is returned instead.
	 */
	public String getIMEI() {
		String imei = null;

		try {
			/**
			 * getDeviceId() 获取IMEI号
			 * */
			TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			imei = telephonyManager.getDeviceId();

		} catch (Exception e) {
			e.printStackTrace();
			imei = "000000000000000";
		}

		return imei;
	}

	/**
	 * Keeps package names whose FLAG_SYSTEM bit is clear and copies them into an array in the
	 * order PackageManager lists them; the array is empty when none qualify.
	 */
	public String[] getInstalledPackages() {//获取非系统应用的包名
		Vector<String> appStr = new Vector<String>();  
		String[] appStr_array; 
		  
        PackageManager pm = getPackageManager();  
		
		List<PackageInfo> packageInfo = pm.getInstalledPackages(0); 
        for (int i = 0; i < packageInfo.size(); i++) {  
            PackageInfo p = packageInfo.get(i);  
            if ((p.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {  
                appStr.add(p.packageName); 
            }
        }
        appStr_array = new String[appStr.size()];  
        appStr.copyInto(appStr_array);
        return appStr_array;
	}

	/**
	 * Chooses between a web page and a store details page by checking whether the argument
	 * contains http.
	 */
	public void showDetails(String pkgName) {

		// Any argument containing "http" is opened as a URL in the named browser activity, or in
		// any handler of the URL when that activity is missing.
		if (pkgName.contains("http")) {
			Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(pkgName));
	        it.setClassName("com.android.browser",
					        "com.android.browser.BrowserActivity");
	        try {
	            startActivity(it);
	        } catch (ActivityNotFoundException e) {
	            // Clearing the component lets the system pick any handler; if none exists, this
	            // second call throws ActivityNotFoundException to the caller.
	            it.setComponent(null);
	            startActivity(it);
	        }
		}else{
			try {
		         Intent intent = new Intent();
		         intent.setAction("android.intent.action.VIEW");
		         Uri content_url = Uri.parse("market://details?id=" + pkgName);
		         intent.setData(content_url);
		         startActivity(intent);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
		}

	}

}
