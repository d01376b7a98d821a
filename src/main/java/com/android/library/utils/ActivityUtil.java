/*
 * Holds window and manifest helpers. unlockScreen adds flags that dismiss the keyguard, show the
 * window over the lock screen, turn the screen on and keep it on. The fetchMetaData methods read
 * the meta-data from this app's own manifest.
 */
package com.android.library.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class ActivityUtil {

	
	public static void unlockScreen(Window w){
		w.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		w.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		w.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		w.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	/**
	 * Returns null when the app has no meta-data or the lookup throws, because the exception is
	 * only printed.
	 */
	public static Bundle fetchMetaData(Context context) {
		Bundle bundle = null;
		try {
			ApplicationInfo ai = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			bundle = ai.metaData;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bundle;
	}

	/**
	 * Returns null if the lookup fails or there is no meta-data.
	 */
	public static String fetchMetaData(Context context, String key) {
		String value = null;
		try {
			ApplicationInfo ai = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			Bundle bundle = ai.metaData;
			if (bundle != null) {
				// getString returns null when the key is absent or its value is not a string.
				value = bundle.getString(key);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

}
