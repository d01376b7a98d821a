/*
 * Checks that ExifInfo.saveExifInfo writes make, model, orientation and a date-time tag into an
 * existing JPEG, read back with ExifInterface, and that it returns false when the file does not
 * exist.
 */
package com.android.library.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExifInfoTest {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void writesTheTagsOrReportsFalse() throws Exception {
		File f = tmp.newFile("e.jpg");
		try (FileOutputStream os = new FileOutputStream(f)) {
			// The target must be a real JPEG for ExifInterface to save tags into it.
			Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
		}
		// The 8 and 6 match the size of the bitmap just written.
		assertTrue(ExifInfo.saveExifInfo(f.getPath(), "Maker", "M1", 8, 6, true, ExifInterface.ORIENTATION_ROTATE_90));
		ExifInterface exif = new ExifInterface(f.getPath());
		assertEquals("Maker", exif.getAttribute(ExifInterface.TAG_MAKE));
		assertEquals("M1", exif.getAttribute(ExifInterface.TAG_MODEL));
		assertEquals(ExifInterface.ORIENTATION_ROTATE_90, exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0));
		// No time is passed in, so a non-null date tag means the method stamps one itself. Only
		// its presence is checked, since the value depends on the clock.
		assertNotNull(exif.getAttribute(ExifInterface.TAG_DATETIME));
		// A missing file gives false instead of throwing.
		assertFalse(ExifInfo.saveExifInfo(new File(tmp.getRoot(), "none.jpg").getPath(), "a", "b", 1, 1, false, 0));
	}
}
