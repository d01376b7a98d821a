/*
 * Fetches one interstitial ad on the IntentService worker thread. It posts the stored ad counter
 * and this app's package name, parses the reply into a ModelAdInterstitial and stores the returned
 * index as the next counter. When the advertised package is not installed, it downloads the
 * thumbnail and saves it under a fixed name, overwriting the previous one. The static
 * imageFilePathName and packageName fields carry the result to AdInterstitial.show, which opens
 * the ad screen only when both are set. An AUTO_LAUNCH intent calls show right after a successful
 * save.
 */
package com.sg;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.google.gson.model.ModelAdInterstitial;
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

public class AdInterstitialService extends IntentService {

	public static String imageFilePathName = null;
	public static String packageName = null;

	public static boolean adShowStatus = true;

	private static final String folderName = "temp";
	private static final String fileName = "temp_iad.jpg";

	public static String type;

	public static final String AUTO_LAUNCH = "com.chewads.AUTO_LAUNCH";

	/**
	 * adShowStatus is reset to true each time the service instance is constructed.
	 */
	public AdInterstitialService() {
		super("IAdS");
		adShowStatus = true;
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		SharedPreferences prefShared = this.getSharedPreferences(
				ModelAdInterstitial.promotionDB, Activity.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = prefShared.edit();

		// The counter starts at 0. On the first run the key is written with 0, so later runs read
		// a stored value.
		int AdId = 0;
		if (!prefShared.contains(ModelAdInterstitial.promoInterstitialCounter)) {
			prefEditor.putInt(ModelAdInterstitial.promoInterstitialCounter, 0);
			prefEditor.commit();
		} else {
			AdId = prefShared.getInt(ModelAdInterstitial.promoInterstitialCounter,
					0);
		}

		if (Util.isNetworkAvailable(this)) {
			try {
				HttpClient promClient = new DefaultHttpClient();
				HttpPost promHttpPost = new HttpPost(
						Util.JSON_FULLPAGE_URL);
				List<BasicNameValuePair> data = new ArrayList<BasicNameValuePair>();
				// The counter is sent as a decimal string, e.g. 3 becomes "3".
				data.add(new BasicNameValuePair(ModelAdInterstitial.add_id, ""
						+ AdId));
				data.add(new BasicNameValuePair("package_name", this
						.getPackageName()));

				promHttpPost.setEntity(new UrlEncodedFormEntity(data, HTTP.UTF_8));

				HttpResponse response = promClient.execute(promHttpPost);
				String result = EntityUtils.toString(response.getEntity(),
						"UTF-8");
				promClient.getConnectionManager().shutdown();
				ModelAdInterstitial modelAdInterstitial = (ModelAdInterstitial) TaskPerformer.parse(result,
						ModelAdInterstitial.class);
				// parseInt throws on a null or non-numeric index. The catch below then ends this
				// run before the counter is stored, so the next request repeats the old one.
				AdId = Integer.parseInt(modelAdInterstitial.getIndex());
				prefEditor.putInt(ModelAdInterstitial.promoInterstitialCounter, AdId);
				prefEditor.commit();

				if (!Util.isPackageInstalled(this,
						modelAdInterstitial.getPackageName())) {

					Bitmap bitmap = Util.downloadBitmapFromURL(modelAdInterstitial
							.getThumbnail());

					if (bitmap != null) {
						// A null return here leaves imageFilePathName null, so show is not called
						// and a later show starts this service again.
						imageFilePathName = Util.saveBitmapInAppDir(this, bitmap,
								folderName, fileName);

						// Recycle Bitmap Object
						bitmap.recycle();
						// packageName is set only after a non-null bitmap, so both statics come
						// from the same reply whenever the save succeeds.
						packageName = modelAdInterstitial.getPackageName();

						if (imageFilePathName != null) {
							final String action = intent.getAction();
							if (action != null
									&& action.equalsIgnoreCase(AUTO_LAUNCH)) {
								// Both statics are now set, so show opens the ad activity instead
								// of starting this service again.
								AdInterstitial.show(this);
							}
						}
					}
				}
			} catch (Exception e) {
				// Any network, parse or save failure is only printed and the service ends.
				e.printStackTrace();
			}
		}

	}

}
