/*
 * Decides what a launch key triggers: for "auto_launch_state" it alternates, through a counter in
 * the "fullpage_icon_db" preferences, between showing an AdInterstitial and opening
 * BackInterstitialActivity after 1.5 seconds, while any other key opens that activity at once. The
 * constructor registers a MyBackBroadCastReciver for "finish_state" on the activity, so mDestroy
 * must run before the activity goes away to unregister it.
 */
package com.sg.mitevan;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.sg.AdInterstitial;
import com.sg.alrevo.BackInterstitialActivity;

public class MyBackIntertialLaunch implements MyBroadCastInterface
{
	MyBackBroadCastReciver myReciver;
	Activity mActivityContext;
	String mKey;
	private SharedPreferences mIntertialSharedPref;
	private SharedPreferences.Editor mIntertialSharedEditor;

	public MyBackIntertialLaunch(Activity mContext)
	{
		this.mActivityContext = mContext;
		myReciver = new MyBackBroadCastReciver(mActivityContext);
		this.mActivityContext.registerReceiver(myReciver, new IntentFilter("finish_state"));
		
		mIntertialSharedPref = this.mActivityContext.getSharedPreferences("fullpage_icon_db", Activity.MODE_PRIVATE);
		mIntertialSharedEditor = mIntertialSharedPref.edit();
		
	}

	@Override
	public void mLaunch(String Key) {
		mKey = Key;
		
		// The counter toggles: with count 0 the ad is shown and 1 is stored; the next auto launch
		// stores 0 and opens the activity.
		int count = mIntertialSharedPref.getInt("fullpage_back_count", 0);
		
		if(Key.equalsIgnoreCase("auto_launch_state"))
		{
			if(count == 0)
			{
				AdInterstitial.initialize(mActivityContext);
				AdInterstitial.show(mActivityContext);
				
				mIntertialSharedEditor.putInt("fullpage_back_count", 1);
				mIntertialSharedEditor.commit();
			}else
			{
				mIntertialSharedEditor.putInt("fullpage_back_count", 0);
				mIntertialSharedEditor.commit();
				
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() 
					{
						Intent myMainIntent = new Intent(mActivityContext, BackInterstitialActivity.class);
						// mKey is read when the runnable runs, so another mLaunch call within the
						// 1500 ms delay changes this extra.
						myMainIntent.putExtra("calling_from", mKey);
						mActivityContext.startActivity(myMainIntent);
					}
				}, 1500);
			}
			
		}else
		{
			Intent myBackIntent = new Intent(this.mActivityContext, BackInterstitialActivity.class);
			myBackIntent.putExtra("calling_from", mKey);
			mActivityContext.startActivity(myBackIntent);
		}
	}

	@Override
	public void mDestroy()
	{
		if(mActivityContext == null)
		{
			Log.d("check", "mAct : "+mActivityContext);
		}else
		{
			mActivityContext.unregisterReceiver(myReciver);
		}
	}

}
