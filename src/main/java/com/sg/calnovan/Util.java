package com.sg.calnovan;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class Util {

	
	/* sharedPreferencesKeys */
	 /* Key for the calling package name */
    public static final String CALLING_FROM_KEY = "calling_from";
    /* Key to get the package name */
    public static final String PACKAGE_NAME = "package_name";
    public static final String ADD_ID = "id";
    
    
    /* Promotions Database Keys  */
    public static final String PROMO_DB_ICON = "myIconAds";
    public static final String PROMO_DB_BANNER = "myBannerAds";
    public static final String PROMO_DB_FULLPAGE = "myInterstitialAds";
    
    public static final String PROMO_ICON_COUNTER = "myIcon";
    public static final String PROMO_ICON_TIME_COUNTER = "myIconTimeCounter";
    
    public static final String PROMO_BANNER_COUNTER = "myBannCounter";
    public static final String PROMO_BANNER_TIME_COUNTER = "myBannTimeCounter";
    
    public static final String PROMO_FULLPAGE_COUNTER = "myInterstitialCounter";
    
    public static final String FULLPAGE_ICON_COUNT = "fullpage_back_count";
    public static final String FULLPAGE_ICON_DB = "fullpage_icon_db";
    public static final String FULLPAGE_ICON_BACK_COUNT = "fullpage_icon_back_count";
    
    public static final String AUTO_LAUNCH_STATE = "auto_launch_state";
    public static final String MORE_STATE = "more_state";
    public static final String FINISH_STATE = "finish_state";
    
	/* Base Url For all json web services; the system property promo.base.url replaces it */
	public static final String JSON_BASE_URL = System.getProperty("promo.base.url", "http://promo-server.example/selfpromotion/");
	/* URL for the icon json web service */
	public static final String JSON_ICON_URL = JSON_BASE_URL +"icon/icon_web_services.php";
	/* URL for the banner json web service */
	public static final String JSON_BANNER_URL = JSON_BASE_URL +"banner/banner_web_services.php";
	/* URL for the fullpage json web service */
	public static final String JSON_FULLPAGE_URL = JSON_BASE_URL +"instantialadd/fullpage_index.php";
	/* URL for the Back fullpage json web service */
	public static final String JSON_BACK_FULLPAGE_URL = JSON_BASE_URL +"iconintertial/icon_intertials.php";
	
	
	/**
	 * Returns true as soon as any network of any type reports connected; a null context gives
	 * false.
	 */
	public static boolean isNetworkAvailable(Context context) {
		boolean outcome = false;

		if (context != null) {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			// getAllNetworkInfo is deprecated on newer Android versions but still returns every
			// known network here.
			NetworkInfo[] networkInfos = cm.getAllNetworkInfo();

			for (NetworkInfo tempNetworkInfo : networkInfos) {

				/*
				 * Check for network connections. if available and connected
				 * return true
				 */
				if (tempNetworkInfo.isConnected()) {
					return true;
				}
			}
		}

		return outcome;
	}
	
	

	/**
	 * Function to save Bitmap image in Internal memory
	 * 
	 * @param context
	 * @param bitmapImage
	 * @param imageType
	 * @param imageName
	 * @return absolute path of the saved file, or null on failure
	 */
	public static String saveBitmapInAppDir(Context context,
			Bitmap bitmapImage, String imageType, String imageName) {

		// Any null argument gives null, the same result as a failed write, so callers cannot tell
		// the two apart.
		if (context != null && bitmapImage != null && imageType != null
				&& imageName != null) {
			String photoPath = null;
			FileOutputStream fos = null;
			// getDir creates the directory under the app's private data area, so it normally
			// exists already and the mkdirs below only covers the rare case it does not.
			File dir = context.getDir(imageType, Context.MODE_PRIVATE);
			if (dir != null) {
				if (!dir.exists()) {
					dir.mkdirs();
				}
				File file = new File(dir, imageName);
				try {
					fos = new FileOutputStream(file);
					// Saved as JPEG at quality 100 whatever the file name or imageType says; any
					// transparency in the bitmap is lost.
					if (!bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
						throw new IOException("compress failed");
					}

					fos.flush();
					fos.close();
					System.gc();
					photoPath = file.getAbsolutePath();
				} catch (Exception e) {
					// A failure after the stream is opened (a full storage makes compress
					// fail) closes fos, removes the partly written file and returns null.
					try {
						if (fos != null) {
							fos.close();
						}
					} catch (IOException ignored) {
					}
					file.delete();
					return photoPath;
				}
				return photoPath;
			}
		}

		return null;
	}
	
	/**
	 * Function to check app with the particular package name is installed or not in the device
	 * 
	 * @param context
	 * @param packagename
	 * @return
	 */
	public static boolean isPackageInstalled(Context context,
			String packagename) {
		// context must not be null, unlike the other helpers here.
		PackageManager pm = context.getPackageManager();
		boolean installed = false;
		try {
			// Flags 0 asks only for basic info; a missing package throws NameNotFoundException,
			// which maps to false.
			ApplicationInfo appInfo = pm.getApplicationInfo(packagename, 0);
			if (appInfo != null) {
				installed = true;
			} else {
				installed = false;
			}
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}
	
	/**
	 * Function to download image from url
	 * 
	 * @param url_in
	 * @return bitmapImage
	 */
	public static Bitmap downloadBitmapFromURL(String url_in){
		URL url;
		Bitmap bitmapImage = null;

		try {
			url = new URL(url_in);
			URLConnection con = url.openConnection();
			con.connect();

			InputStream inStream = con.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(inStream);

			bitmapImage = BitmapFactory.decodeStream(bis);
			bis.close();
			inStream.close();

		} catch (IOException e) {

		}
		return bitmapImage;
	}
	
	/**
	 * Copies until end of stream; neither stream is closed here, so the caller owns both. A read
	 * or write error reaches the caller, as os then holds only a partial result.
	 */
	public static void CopyStream(InputStream is, OutputStream os) throws IOException
    {
        final int buffer_size=2048;
        byte[] bytes=new byte[buffer_size];
        for(;;)
        {
          // read returns 0 to count bytes, or -1 only at end of stream, so only -1 ends the
          // loop and a 0-byte read just writes nothing.
          int count=is.read(bytes, 0, buffer_size);
          if(count==-1)
              break;
          os.write(bytes, 0, count);
        }
    }
	
}
