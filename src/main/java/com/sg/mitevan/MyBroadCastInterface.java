package com.sg.mitevan;

/**
 * Launches the back interstitial for a key and releases what the launch registered.
 */
public interface MyBroadCastInterface {

	/**
	 * Shows the back interstitial for Key.
	 */
	void mLaunch(String Key);

	/**
	 * Releases what mLaunch registered.
	 */
	void mDestroy();
}
