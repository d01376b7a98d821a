/*
 * Each broadcast it receives starts a new AdIconLoaderTask for the AdIconView given at
 * construction.
 */
package com.sg.teldarel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcast receiver to refresh icon based on schedule
 */
public final class AdIconBroadcastReceiver extends BroadcastReceiver {
    private final AdIconView adIconView;

    AdIconBroadcastReceiver(AdIconView adIconView) {
        this.adIconView = adIconView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A new task is created each time because an AsyncTask instance can run only once.
        new AdIconLoaderTask(adIconView).execute();
    }
}
