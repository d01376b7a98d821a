/*
 * Reloads the banner when its alarm broadcast arrives: each onReceive starts a new
 * BannerLoaderTask for the AdBannerView given at construction.
 */
package com.sg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class BannerBroadcastReceiver extends BroadcastReceiver
{
	private final AdBannerView adBannerView;

	BannerBroadcastReceiver(final AdBannerView adBannerView) { this.adBannerView = adBannerView; }

	@Override
	public void onReceive(Context context, Intent intent) {
		new BannerLoaderTask(adBannerView).execute();
	}
}
