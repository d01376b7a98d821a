package com.android.library.media;

import android.media.ExifInterface;

import com.android.library.utils.Doge;

import java.io.IOException;
import java.util.Date;

/**
 * Writes a fixed set of EXIF tags into an existing image file.
 */
public class ExifInfo extends ExifInterface {
	private static final String tag = ExifInfo.class.getSimpleName();

	private ExifInfo(String filename) throws IOException {
		super(filename);
	}

	/**
	 * Returns false when the file cannot be opened or written; the error is logged instead of
	 * thrown.
	 */
	public static boolean saveExifInfo(String filename, String make,
			String model, int width, int height, boolean hasOrientation,
			int orientation) {
		boolean result = true;
		try {
			ExifInfo exif = new ExifInfo(filename);
			exif.saveAttributes(make, model, width, height, hasOrientation,
					orientation);
		}
		catch (IOException e) {
			Doge.e(tag, e);
			result = false;
		}
		return result;
	}

	public void saveAttributes(String make, String model, int width,
			int height, boolean hasOrientation, int orientation)
			throws IOException {
		setAttribute(ExifInterface.TAG_MAKE, make);
		// DATETIME is stored as Date.toString() text, not in the EXIF colon format.
		setAttribute(ExifInterface.TAG_DATETIME, new Date().toString());
		setAttribute(ExifInterface.TAG_MODEL, model);
		// Non-positive width or height are skipped rather than written.
		if (width > 0)
			setAttribute(ExifInterface.TAG_IMAGE_WIDTH, "" + width);
		if (height > 0)
			setAttribute(ExifInterface.TAG_IMAGE_LENGTH, "" + height);
		if (hasOrientation)
			setAttribute(ExifInterface.TAG_ORIENTATION, "" + orientation);
		// Nothing reaches the file until this call; the setAttribute calls only stage values.
		super.saveAttributes();
	}
}
