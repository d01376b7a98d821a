package com.sg.sellelin.play.services;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Puts an AdMob banner for the given ad unit into the layout with the given id and loads it.
 */
public class Banner {

	private AdView adView;

	public Banner(Activity activity, int adUnitId, int layoutId) {
		adView = new AdView(activity);
		// The smart banner's width follows the screen width.
		adView.setAdSize(AdSize.SMART_BANNER);
		// adUnitId is a string resource id; the unit id itself is read from it.
		adView.setAdUnitId(activity.getString(adUnitId));

		// A screen without that layout (the gallery with no picture) keeps the banner unshown.
		ViewGroup layout = (ViewGroup) activity.findViewById(layoutId);
		if (layout != null) {
			layout.addView(adView);
		}

		AdRequest.Builder builder = new AdRequest.Builder();
		adView.loadAd(builder.build());
	}

	/**
	 * pause, resume and destroy are meant to follow the host activity's lifecycle.
	 */
	public void pause() {
		adView.pause();
	}

	public void resume() {
		adView.resume();
	}

	public void destroy() {
		adView.destroy();
	}
}
