/*
 * Writes a fixed set of EXIF tags into an existing image file by extending ExifInterface, which
 * reads the file's tags when constructed and writes them back on saveAttributes. The constructor
 * is private, so the static saveExifInfo is the entry point. It turns any IOException from reading
 * or writing into a log line and a false result.
 */
package com.android.library.media;

import android.media.ExifInterface;

import com.android.library.utils.Doge;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ExifInfo extends ExifInterface {
	private static final String tag = ExifInfo.class.getSimpleName();

	private ExifInfo(String filename) throws IOException {
		super(filename);
	}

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
		// DATETIME takes the EXIF form, e.g. 2024:05:31 17:04:09.
		setAttribute(ExifInterface.TAG_DATETIME, new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).format(new Date()));
		setAttribute(ExifInterface.TAG_MODEL, model);
		// Width and height are set only when positive, so zero or a negative value leaves the
		// file's existing tag unchanged.
		if (width > 0)
			setAttribute(ExifInterface.TAG_IMAGE_WIDTH, "" + width);
		if (height > 0)
			setAttribute(ExifInterface.TAG_IMAGE_LENGTH, "" + height);
		if (hasOrientation)
			setAttribute(ExifInterface.TAG_ORIENTATION, "" + orientation);
		// Nothing reaches the file until this call; the setAttribute calls above only change the
		// tags held in memory.
		super.saveAttributes();
	}
}
