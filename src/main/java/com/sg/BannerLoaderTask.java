/*
 * Fetches one banner description on a background thread by POSTing the current ad id and the app's
 * package name, then writes the returned index to shared preferences and copies the package name,
 * timer and index onto the AdBannerView. If the advertised package is already installed, it
 * reschedules a reload one second later. Otherwise it downloads the banner image and reschedules
 * after the server's timer. Every path, including no network and any exception, re-arms the view's
 * AlarmManager with the view's pending intent, so loads chain through alarms. The AdBannerView
 * fields are changed on the worker thread and read again in onPostExecute on the UI thread.
 */
package com.sg;

import android.app.AlarmManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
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
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

//-----------------------------------------------------------------------------------

public class BannerLoaderTask extends AsyncTask<Void, Void, Boolean>
{
	/**
	 * Shared state: request inputs, the alarm and pending intent, preferences, and the image view
	 * all live on this view.
	 */
	private final AdBannerView adBannerView;
	/**
	 * Set on the worker thread and read by setBanner on the UI thread; it stays false when the
	 * network is down or the load fails, so the image is then left untouched.
	 */
	private boolean packageInstalled;
	/**
	 * The bitmap shown before this load, kept so it can be recycled only after its replacement is
	 * on screen.
	 */
	private Bitmap shownBitmap;

//-----------------------------------------------------------------------------------

	public BannerLoaderTask(AdBannerView adBannerView)
	{
		this.adBannerView = adBannerView;
	}

//-----------------------------------------------------------------------------------

	@Override
	protected Boolean doInBackground(Void... params)
	{
		for (int i = 0; i < 1; i++) if (isCancelled()) break;

		if (Util.isNetworkAvailable(adBannerView.context))
		{
			try
			{
				HttpClient promClient = new DefaultHttpClient();
				HttpPost promHttpPost = new HttpPost(Util.JSON_BANNER_URL);
				List<BasicNameValuePair> data = new ArrayList<BasicNameValuePair>();
				// addId holds the index from the previous response (setBannerModel updates it), so
				// each request sends the last banner's index.
				data.add(new BasicNameValuePair("id", "" + adBannerView.addId));
				data.add(new BasicNameValuePair("package_name", adBannerView.context.getPackageName()));
				promHttpPost.setEntity(new UrlEncodedFormEntity(data, HTTP.UTF_8));
				HttpResponse response = promClient.execute(promHttpPost);

				// The body must be read in full before shutdown, because shutdown releases the
				// connection the entity streams from.
				String result = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
				promClient.getConnectionManager().shutdown();

				ModelDataParse mModelDataModel = (ModelDataParse) TaskPerformer.parse(result, ModelDataParse.class);

				// A non-numeric index throws NumberFormatException here; the catch below then
				// re-arms the alarm for twenty seconds.
				saveBannerId(Integer.parseInt(mModelDataModel.getIndex()));
				// This must run before the install check and before scheduleNextBanner, which read
				// packageName and timeOut from the view.
				setBannerModel(mModelDataModel.getPkgName(), mModelDataModel.getTimer(), mModelDataModel.getIndex());

				packageInstalled = false;
				packageInstalled = Util.isPackageInstalled(adBannerView.context, adBannerView.packageName);

				if (packageInstalled)
				{
					// Package is installed; so skip to load next banner shortly.
					skipToNextBanner();
					// onPostExecute still runs, but setBanner skips the image because
					// packageInstalled is true.
					return true;
				}
				else
				{
					downloadBannerImage(mModelDataModel.getUrl());
					// Schedule to load next banner after timeOut seconds.
					scheduleNextBanner();
				}
			}
			catch (Exception e)
			{
				// A failed load tries again after twenty seconds, as without network.
				resetAlarm();
			}
		}
		else
		{
			resetAlarm();
		}
		return true;
	}

	/**
	 * Call this method to reload the next banner from server after one second.
	 */
	private void skipToNextBanner()
	{
		// ELAPSED_REALTIME does not wake a sleeping device; setting an alarm with the same pending
		// intent replaces any alarm already pending for it.
		adBannerView.alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + AdBannerView.ONE_SECOND, adBannerView.pendingIntent);
	}

	/**
	 * Call this method to schedule to load the next banner from server.
	 */
	private void scheduleNextBanner()
	{
		// timeOut counts ONE_SECOND units, so a server timer of "30" delays the next load by 30 *
		// ONE_SECOND.
		adBannerView.alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + adBannerView.timeOut * AdBannerView.ONE_SECOND, adBannerView.pendingIntent);
	}

	/**
	 * Commits synchronously, which is acceptable here because this runs on the worker thread.
	 */
	private void saveBannerId(int mCurrentId)
	{
		// save banner counter value
		adBannerView.sharedEditor.putInt("myBannCounter", mCurrentId);
		adBannerView.sharedEditor.commit();
	}

	/**
	 * Runs its steps in order, so if the timer is not numeric, packageName has already changed but
	 * timeOut and addId keep their old values.
	 */
	private void setBannerModel(String mPackageName, String mTimer, String mIndex)
	{
		adBannerView.packageName = mPackageName;
		adBannerView.timeOut = Integer.parseInt(mTimer);
		adBannerView.addId = Integer.parseInt(mIndex);
	}

	/**
	 * If the download returns null, bitmapFromURL becomes null and setBanner leaves the old image
	 * and shownBitmap alone.
	 */
	private void downloadBannerImage(String mBannerImagePath)
	{
		// The shown bitmap is recycled on the UI thread once the new one replaces it (setBanner).
		shownBitmap = adBannerView.bitmapFromURL;
		adBannerView.bitmapFromURL = Util.downloadBitmapFromURL(mBannerImagePath);
	}

	private void resetAlarm()
	{
		// Used for both the offline case and the failure case.
		adBannerView.alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + AdBannerView.TWENTY_SECONDS, adBannerView.pendingIntent);
	}

	/**
	 * Runs on the UI thread after doInBackground, whatever result it returned.
	 */
	@Override
	protected void onPostExecute(Boolean result)
	{
		setBanner();
	}

	/**
	 * Set banner image (downloaded from server) to the view.
	 */
	private void setBanner()
	{
		if (!packageInstalled && adBannerView.bitmapFromURL != null)
		{
			// The target size is the bitmap's own size, so both scale factors are 1.0.
			adBannerView.bannerImage.setImageBitmap(getResizedBitmap(adBannerView.bitmapFromURL, adBannerView.bitmapFromURL.getWidth(), adBannerView.bitmapFromURL.getHeight()));
			adBannerView.bannerImage.invalidate();
			if (shownBitmap != null)
			{
				// Recycled only after the image view holds the new bitmap, so the view never draws
				// a recycled one.
				shownBitmap.recycle();
			}
		}
	}

	/**
	 * Scales by the ratio of the requested size to the current size: 200x100 asked for as 400x50
	 * gives scales of 2.0 and 0.5.
	 */
	public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight)
	{
		int width = bm.getWidth();
		int height = bm.getHeight();
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		// CREATE A MATRIX FOR THE MANIPULATION
		Matrix matrix = new Matrix();
		// RESIZE THE BIT MAP
		matrix.postScale(scaleWidth, scaleHeight);

		// The false filter flag selects nearest-neighbour sampling rather than bilinear smoothing.
		return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
	}
}
