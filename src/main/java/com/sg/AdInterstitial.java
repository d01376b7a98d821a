package com.sg;

import android.content.Context;
import android.content.Intent;

import com.sg.alrevo.AdInterstitialActivity;

/**
 * This starts AdInterstitialService to fetch an ad, or opens AdInterstitialActivity once the
 * service has stored both an image path and a package name.
 */
public class AdInterstitial {

	private static void initialize(Context context, boolean showNow) {
		final Intent intent = new Intent(context, AdInterstitialService.class);
		// AUTO_LAUNCH makes the service call show again after the ad is saved.
		if (showNow)
			intent.setAction(AdInterstitialService.AUTO_LAUNCH);
		context.startService(intent);
	}

	/**
	 * Call this method from launcher activity to load interstitial fullscreen
	 * ad details and make them available for showing the advertisement
	 * 
	 * @param context
	 */
	public static void initialize(Context context) {
		initialize(context, false);
	}

	/**
	 * Call this method from any activity or fragment when you want to show
	 * interstitial full screen advertisement, if the advertisement details is
	 * not yet downloaded or initialized then it will start downloading the ad
	 * details & show it
	 * 
	 * @param context
	 */
	public static void show(Context context) {
		if (AdInterstitialService.imageFilePathName == null || AdInterstitialService.packageName == null)
			initialize(context, true);
		else {
			Intent intent = new Intent(context, AdInterstitialActivity.class);
			// NEW_TASK is needed because show is also called from the service, which is not an
			// activity context.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

}
