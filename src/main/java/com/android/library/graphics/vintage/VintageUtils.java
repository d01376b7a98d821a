package com.android.library.graphics.vintage;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Bitmap helpers for the vintage textures.
 */
public class VintageUtils {
	/**
	 * Accepts null; a recycled bitmap cannot be drawn again.
	 */
	public static void release(Bitmap bitmap) {
		if (bitmap != null)
			bitmap.recycle();
	}

	/**
	 * True for a bitmap that is there, not recycled, and exactly width x height.
	 */
	public static boolean isValid(Bitmap bitmap, int width, int height) {
		return bitmap != null && !bitmap.isRecycled()
					&& bitmap.getWidth() == width
					&& bitmap.getHeight() == height;
	}

	/**
	 * Decodes the texture resId and scales it to width x height; -1 (no texture) gives null.
	 */
	public static Bitmap createBitmap(int resId, Resources resources, int width, int height) {
		if (resId == -1)
			return null;
		// Null when the resource cannot be decoded, returned as null.
		Bitmap decoded = BitmapFactory.decodeResource(resources, resId);
		if (decoded == null)
			return null;
		Bitmap scaled = Bitmap.createScaledBitmap(decoded, width, height, true);
		// createScaledBitmap can hand back the same bitmap when the size already matches;
		// recycling it then would recycle the result.
		if (scaled != decoded)
			decoded.recycle();
		return scaled;
	}
}
