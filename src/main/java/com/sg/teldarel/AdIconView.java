package com.sg.teldarel;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sg.ads.R;

/**
 * Self-refreshing promotion icon. While attached, an alarm broadcast triggers each reload, and a
 * click opens the store page of the current package.
 */
public class AdIconView extends RelativeLayout implements View.OnClickListener {
    /**
     * Both delays are in milliseconds, as AlarmManager expects.
     */
    static final long ONE_SECOND = 1000;
    static final long TWENTY_SECONDS = 20000;
    String packageName, type;
    int timeOut, addId;
    ImageView iconImage;
    Context mContext;
    Bitmap bitmapFromURL;
    Animation anim;
    AlarmManager alarmManager;
    PendingIntent pendingIntent;
    private SharedPreferences sharedPref;
    SharedPreferences.Editor sharedEditor;
    private BroadcastReceiver broadcastReceiver = new AdIconBroadcastReceiver(
            this);

    /**
     * Sets up the icon view and restores the last icon id; the refresh alarm
     * is set up and the icon loaded once the view is attached.
     * 
     * @param context
     * @param attrs
     */
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        setupIconImageView();
        sharedPref = this.mContext.getSharedPreferences("myIconAds",
                Context.MODE_PRIVATE);
        // Restores the last icon index, or 0 if none has been saved.
        addId = sharedPref.getInt("myIcon", 0);
        sharedEditor = sharedPref.edit();
    }
    
    /**
     * Cancel scheduler if view is not attached
     */
    private void cancelAlarm() {
        alarmManager.cancel(pendingIntent);
        try {
            // Unregistering a receiver that is not registered throws, so that exception is
            // swallowed.
            mContext.unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
        }
    }
    /*
     * (non-Javadoc) handles click event using implicit intent, if the market
     * app is not found then nothing happens
     * 
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // Clicks are ignored until a bitmap has been set, because the placeholder drawable is
        // never shown.
        if (iconImage.getDrawable() != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Without an app for the market scheme, ActivityNotFoundException is swallowed and
                // nothing happens.
                intent.setData(Uri.parse("market://details?id=" + packageName));
                mContext.startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
        }
    }
    
    /**
     * Each attach (also after a detach, as in list scrolling) sets up the
     * alarm again and loads the next icon
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setupAlarm();
        new AdIconLoaderTask(this).execute();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The alarm is cancelled and the receiver unregistered on detach, so no reload runs for a
        // detached view.
        cancelAlarm();
        super.onDetachedFromWindow();
    }

    /**
     * sets up alarm using filter intent
     */
    private void setupAlarm() {
        try {
            // The receiver filter and the PendingIntent use the same action, so the alarm's
            // broadcast reaches this receiver. With equal intents, request code 0 and flags 0,
            // every AdIconView gets the same PendingIntent, and a cancel from one view stops the
            // alarm for all.
            mContext.registerReceiver(broadcastReceiver, new IntentFilter(
                    "com.example.wakeywakey"));
            pendingIntent = PendingIntent.getBroadcast(mContext, 0,
                    new Intent("com.example.wakeywakey"), 0);
            alarmManager = (AlarmManager) mContext
                    .getSystemService(Context.ALARM_SERVICE);
        } catch (Exception e) {
        }
    }

    private void setupIconImageView() {
        iconImage = new ImageView(mContext);
        // The placeholder drawable only sets the image view's size. It is never set as the image.
        Drawable drawable = getResources().getDrawable(R.drawable.icon_temp);
        iconImage.setOnClickListener(this);
        addView(iconImage, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
    }
}
