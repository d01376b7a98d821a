package com.sg.teldarel;

import android.app.AlarmManager;
import android.os.AsyncTask;
import android.os.SystemClock;

import com.google.gson.model.ModelDataParse;
import com.google.gson.taskperformer.TaskPerformer;
import com.sg.calnovan.Util;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * This Android task performs the job on a background thread so that UI becomes
 * more responsive.
 */
public class AdIconLoaderTask extends AsyncTask<Void, Void, Boolean> {
    private final AdIconView adIconView;

    private boolean packageInstalled;

    public AdIconLoaderTask(AdIconView adIconView) {
        this.adIconView = adIconView;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        for (int i = 0; i < 1; i++) {
            if (isCancelled()) {
                break;
            }
        }
        // Without network, the next try is scheduled twenty seconds later.
        if (Util.isNetworkAvailable(adIconView.mContext))
			try {
				HttpClient promClient = new DefaultHttpClient();
				HttpPost promHttpPost = new HttpPost(
						Util.JSON_ICON_URL);
				List<BasicNameValuePair> data = new ArrayList<BasicNameValuePair>();
				data.add(new BasicNameValuePair("id",
						"" + adIconView.addId));
				data.add(new BasicNameValuePair("package_name", adIconView.mContext
						.getPackageName()));
				promHttpPost.setEntity(new UrlEncodedFormEntity(data, "UTF-8"));
				HttpResponse response = promClient.execute(promHttpPost);
				String result = EntityUtils.toString(response.getEntity(),
						"UTF-8");
				promClient.getConnectionManager().shutdown();
				ModelDataParse mModelDataModel = (ModelDataParse) TaskPerformer.parse(result,
						ModelDataParse.class);
				// The id is saved before the timer is parsed, so a non-numeric timer still
				// advances the stored id before the catch schedules a retry.
				saveIconId(Integer.parseInt(mModelDataModel.getIndex()));
				setIconModel(mModelDataModel.getPkgName(),
						mModelDataModel.getTimer(), mModelDataModel.getIndex());
				// packageInstalled is read later in onPostExecute. When true, the image is left
				// unchanged, nothing is downloaded, and the next icon comes after one second.
				packageInstalled = false;
				packageInstalled = Util.isPackageInstalled(adIconView.mContext,
						adIconView.packageName);
				if (packageInstalled){
					skipToNextIcon();
					return true;
				}
				downloadIconImage(mModelDataModel.getUrl());
				// timeOut is in seconds. For example, a timer of "30" sets the next alarm 30000 ms
				// ahead.
				scheduleNextIcon();
			} catch (Exception e) {
				// a failed load tries again after twenty seconds, as without network
				resetAlarm();
			}
        else{
        	resetAlarm();
        }
		// The result is always true and onPostExecute ignores it.
		return true;
    }

    /**
     * Skips to the next icon after one second, used when the promoted package
     * is already installed.
     */
    private void skipToNextIcon() {
		// ELAPSED_REALTIME_WAKEUP counts from boot including sleep, and wakes the device when it
		// fires.
		adIconView.alarmManager.set( AlarmManager.ELAPSED_REALTIME_WAKEUP,
				SystemClock.elapsedRealtime()	+ AdIconView.ONE_SECOND, adIconView.pendingIntent);
    }

    /**
     * Schedule next icon based on timer, if data is fetched successfully.
     */
    private void scheduleNextIcon() {
		adIconView.alarmManager.set( AlarmManager.ELAPSED_REALTIME_WAKEUP,
				SystemClock.elapsedRealtime()	+ adIconView.timeOut * AdIconView.ONE_SECOND, adIconView.pendingIntent);
    }

    /**
     * save current icon id
     * 
     * @param mCurrentId
     */
    private void saveIconId(int mCurrentId) {
        adIconView.sharedEditor.putInt("myIcon", mCurrentId);
        adIconView.sharedEditor.commit();
    }

    /**
     * set basic model properties
     * 
     * @param mPackageName
     * @param mTimer
     * @param mIndex
     */
    private void setIconModel(String mPackageName, String mTimer, String mIndex) {
        adIconView.packageName = mPackageName;
        adIconView.timeOut = Integer.parseInt(mTimer);
        adIconView.addId = Integer.parseInt(mIndex);
    }

    /**
     * downloads icon image from provided url
     * 
     * @param mIconImagePath
     */
    private void downloadIconImage(String mIconImagePath) {
        adIconView.bitmapFromURL = Util.downloadBitmapFromURL(mIconImagePath);
    }

    private void resetAlarm() {
		adIconView.alarmManager.set( AlarmManager.ELAPSED_REALTIME_WAKEUP,
				SystemClock.elapsedRealtime()	+ AdIconView.TWENTY_SECONDS, adIconView.pendingIntent);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        setIcon();
    }

    /**
     * Sets fetched icon to image view, if package is not installed
     */
    private void setIcon() {
        // set only if package is not installed
        if (!packageInstalled) {
            // If this load failed before downloading, bitmapFromURL still holds the previous
            // bitmap, and that bitmap is set again.
            adIconView.iconImage.setImageBitmap(adIconView.bitmapFromURL);
            adIconView.iconImage.invalidate();
        }
    }
}
