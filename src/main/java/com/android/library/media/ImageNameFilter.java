package com.android.library.media;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Locale;

/**
 * Accepts the names of image files by their extension, in any letter case.
 */
public class ImageNameFilter implements FilenameFilter {

	/**
	 * Only the end of the name counts, so "photo.png.txt" is rejected.
	 */
	private static final String EXTENSIONS[] = { ".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp" };

	@Override
	public boolean accept(File dir, String filename) {
		// Locale.US keeps lowercasing the same on every device locale.
		String name = filename.toLowerCase(Locale.US);
		for (String ext : EXTENSIONS) {
			if (name.endsWith(ext))
				return true;
		}
		return false;
	}
}
