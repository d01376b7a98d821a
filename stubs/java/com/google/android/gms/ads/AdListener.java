/*
 * Stand-in for the AdMob SDK's AdListener (the SDK is not served here): the callbacks the app's
 * listeners override. Every callback does nothing by default.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
