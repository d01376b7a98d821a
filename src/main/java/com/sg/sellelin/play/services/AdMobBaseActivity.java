/*
 * Subclasses call adMobAdd to attach a banner and an interstitial, and this activity drives them
 * through the lifecycle: the banner is resumed, paused and destroyed with it, and the interstitial
 * is offered on each resume. onCreate builds a MyBackIntertialLaunch that onDestroy tears down.
 * With isLauncher set, back opens a yes/no dialog whose yes opens a store search and whose no
 * passes "finish_state" to the launcher.
 */
package com.sg.sellelin.play.services;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.sg.mitevan.MyBackIntertialLaunch;

public class AdMobBaseActivity extends Activity implements DialogInterface.OnClickListener {

	protected Banner myBanner;
	private Interstitial interstitial;
	private AlertDialog exitAlertDialog;
	/**
	 * Interstitial checks this before showing, so an ad that loads while the activity is paused is
	 * held back.
	 */
	public boolean isPaused;

	MyBackIntertialLaunch mLaunch;
	
	private boolean isLauncher = false;

	/**
	 * An adMobAdd overload must run before onResume, since onResume, onPause and onDestroy call
	 * myBanner without a null check.
	 */
	public void adMobAdd(int bannerAdUnitId, int bannerAdLayoutId,
			int interstitialAdUnitId) {
		myBanner = new Banner(this, bannerAdUnitId, bannerAdLayoutId);

		interstitial = new Interstitial(this, interstitialAdUnitId, false);
	}
	
	public void adMobAdd(int bannerAdUnitId,
			int bannerAdLayoutId, int interstitialAdUnitId, boolean isLauncher) {
		this.isLauncher = isLauncher;
		myBanner = new Banner(this, bannerAdUnitId, bannerAdLayoutId);

		interstitial = new Interstitial(this, interstitialAdUnitId, false);
	}
	
	public void adMobAdd(int bannerAdUnitId,
			int bannerAdLayoutId, int interstitialAdUnitId, boolean isLauncher, boolean enableInterstitial) {
		this.isLauncher = isLauncher;
		myBanner = new Banner(this, bannerAdUnitId, bannerAdLayoutId);
		// With enableInterstitial false, interstitial stays null and onResume skips it.
		if(enableInterstitial){
			interstitial = new Interstitial(this, interstitialAdUnitId, false);
		}
	}
	
	public void adMobAddInterstitial(
			int interstitialAdUnitId) {
		interstitial = new Interstitial(this, interstitialAdUnitId, false);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		myBanner.destroy();
		mLaunch.mDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mLaunch = new MyBackIntertialLaunch(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		myBanner.resume();
		isPaused = false;
		if (interstitial != null) {
			interstitial.displayInterstitial();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		isPaused = true;
		myBanner.pause();
		if (exitAlertDialog != null && exitAlertDialog.isShowing()) {
			exitAlertDialog.dismiss();
		}
	}

	@Override
	public void onBackPressed() {
		if(isLauncher){
			// Built once and reused; this activity handles both buttons in onClick.
			if (exitAlertDialog == null) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setPositiveButton(android.R.string.yes, this);
				builder.setNegativeButton(android.R.string.no, this);
				builder.setTitle(getTitle());
				builder.setMessage("Do you want more apps?");
				exitAlertDialog = builder.create();
			}
			exitAlertDialog.show();
		}else{
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (dialog == exitAlertDialog) {
			switch (which) {
			case AlertDialog.BUTTON_POSITIVE:
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://search?q=pub:Example Publisher")));
				break;
			case AlertDialog.BUTTON_NEGATIVE:
				// "finish_state" is not "auto_launch_state", so the launcher opens
				// BackInterstitialActivity at once.
				mLaunch.mLaunch("finish_state");
				break;

			default:
				break;
			}
		}
	}
}
