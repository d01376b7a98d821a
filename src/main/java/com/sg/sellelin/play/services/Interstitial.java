/*
 * Loads one AdMob interstitial on construction and shows it only when loaded and the owning
 * AdMobBaseActivity is not paused.
 */
package com.sg.sellelin.play.services;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Interstitial extends AdListener {

	private InterstitialAd interstitial;
	private Activity activity;
	private boolean onBackPressed;

	/**
	 * activity must be an AdMobBaseActivity, because displayInterstitial casts it to read
	 * isPaused.
	 */
	public Interstitial(Activity activity, int adUnitId, boolean onBackPressed) {
		this.activity = activity;
		this.onBackPressed = onBackPressed;

		interstitial = new InterstitialAd(activity);
		interstitial.setAdUnitId(activity.getString(adUnitId));

		AdRequest.Builder builder = new AdRequest.Builder();
		interstitial.loadAd(builder.build());

		interstitial.setAdListener(this);
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		// With onBackPressed false the ad is offered as soon as it finishes loading.
		if(!onBackPressed){
			displayInterstitial();
		}
	}
	
	public void displayInterstitial() {
		if (interstitial.isLoaded() && !((AdMobBaseActivity)activity).isPaused) {
			interstitial.show();
		}
	}
}
