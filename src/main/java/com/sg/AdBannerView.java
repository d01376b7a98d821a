package com.sg;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

/**
 * The banner loads an ad image when attached and again on each broadcast its receiver gets. A tap
 * opens the store page for packageName.
 */
public class AdBannerView extends RelativeLayout implements View.OnClickListener {
	Context context;
	
	AlarmManager			alarmManager;
	private SharedPreferences			sharedPref;
	SharedPreferences.Editor			sharedEditor;
	static final long	TWENTY_SECONDS	= 20000; // 20 second alarm
	static final long	ONE_SECOND		= 1000;
	PendingIntent		pendingIntent;
	int addId;
	
	private BroadcastReceiver broadcastReceiver;
	/**
	 * This undoes setupAlarm. It needs a prior setupAlarm, since alarmManager is null until then
	 * and unregisterReceiver throws for a receiver that is not registered.
	 */
	private void cancelAlarm() {
		alarmManager.cancel(pendingIntent);

		context.unregisterReceiver(broadcastReceiver);
	}
	// banner image
	ImageView bannerImage;

	int timeOut; // Time to interval between two ad animation
	String type; // type of the current ad

	String packageName; // package name of the advertised app

	public AdBannerView(Context context,AttributeSet attrs)
	{
		super(context,attrs);
		broadcastReceiver = new BannerBroadcastReceiver(this);
		if (bitmapFromURL != null) {
			bitmapFromURL.recycle();
			bitmapFromURL = null;
		}
		
		// Set Context
		this.context = context;

		// Set Gravity for this layout
		this.setGravity(Gravity.CENTER);

		// Add Image View to this layout
		this.setupBannerImageView();
		
		sharedPref = context.getSharedPreferences("myBannerAds", Activity.MODE_PRIVATE);
		// The banner counter starts at 0 when it was never stored.
		addId = sharedPref.getInt("myBannCounter", 0); 
		sharedEditor = sharedPref.edit();
	}
	
	

	Bitmap bitmapFromURL;

	@Override
	public void onClick(View v) {
		// Taps before an image is shown are ignored.
		if (bannerImage.getDrawable() != null) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// Without a store app, ActivityNotFoundException is swallowed and the tap does
				// nothing.
				intent.setData(Uri.parse("market://details?id=" + packageName));
				context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
			}
		}
	}

	/**
	 * The receiver and alarm live while the view is attached, so each detach (the view re-added to
	 * a layout) unregisters once and each attach loads the next banner again.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		// Set AlarmManager
		this.setupAlarm();
		new BannerLoaderTask(this).execute();
	}

	@Override
	protected void onDetachedFromWindow() {
		// This releases the receiver registered at attach, so each attach/detach pair registers
		// and unregisters exactly once.
		this.cancelAlarm();
		super.onDetachedFromWindow();
	}

	private void setupAlarm() {
		context.registerReceiver(broadcastReceiver, new IntentFilter(
				"com.example.wakeywakey"));
		// The same action, request code 0 and flags 0 yield an equal PendingIntent on every
		// attach, so cancel matches the one in use.
		pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(
				"com.example.wakeywakey"), 0);
		alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
	}

	private void setupBannerImageView() {
		bannerImage = new ImageView(context);
		bannerImage.setScaleType(ScaleType.CENTER_INSIDE);
		bannerImage.setOnClickListener(this);
		this.addView(bannerImage, RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
	}
}
