/*
 * Decodes an image from a file path, a content Uri or a resource in two passes that share one
 * Options object. The first pass sets inJustDecodeBounds so only outWidth and outHeight are filled
 * in, calculateInSampleSize turns those into a power-of-two step, and the second pass decodes at
 * that step. inJustDecodeBounds must be switched back to false before the second pass, or no
 * pixels are returned.
 */
package com.android.library.graphics;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes bitmaps subsampled by a power of two so that they stay at least the requested size.
 */
public class BitmapReader {

	/**
	 * Largest power of two that keeps both sides at or above the requested width and height.
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		int inSampleSize = 1;
		int halfWidth = options.outWidth / 2;
		int halfHeight = options.outHeight / 2;
		// For a 4000x3000 image and a 1000x750 request the halves are 2000x1500, so the step goes
		// 1 to 2 to 4 and stops because 500 < 1000, which decodes 1000x750; an image less than
		// twice the request keeps 1.
		while (halfWidth / inSampleSize >= reqWidth
				&& halfHeight / inSampleSize >= reqHeight) {
			inSampleSize *= 2;
		}
		return inSampleSize;
	}

	public static Bitmap decodeSampledBitmapFromFile(String pathName,
			int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(pathName, options);
		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(pathName, options);
	}

	/**
	 * Returns null when the Uri cannot be opened.
	 */
	public static Bitmap decodeSampledBitmapFromUri(Context context, Uri uri,
			int reqWidth, int reqHeight) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			// The bounds pass consumes the stream, so the Uri is opened again for the pixel pass.
			InputStream is = context.getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(is, null, options);
			is.close();
			options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
			options.inJustDecodeBounds = false;
			is = context.getContentResolver().openInputStream(uri);
			Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
			is.close();
			return bitmap;
		} catch (IOException e) {
			return null;
		}
	}

	public static Bitmap decodeSampledBitmapFromResource(Resources res,
			int resId, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, resId, options);
		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeResource(res, resId, options);
	}

	/**
	 * Size and config, e.g. "640x480 ARGB_8888".
	 */
	public static String toString(Bitmap bitmap) {
		return bitmap.getWidth() + "x" + bitmap.getHeight() + " " + bitmap.getConfig();
	}
}
