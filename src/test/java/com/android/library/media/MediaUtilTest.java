/*
 * Checks media file naming, output paths under the public Pictures folder, a hidden temp folder,
 * recursive delete, and the broadcast that asks the media scanner to add a file.
 */
package com.android.library.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaUtilTest {
	/**
	 * Matches the timestamp part of generated names: an underscore, eight digits, an underscore
	 * and six digits.
	 */
	private static final String STAMP = "_\\d{8}_\\d{6}";

	@Test
	public void namesFoldersHiddenFolderAndDelete() throws Exception {
		// Generated names start with a slash so they can be appended to a folder path. A type of 0
		// matches neither media type and gives null.
		assertTrue(MediaUtil.getMediaName(MediaUtil.MEDIA_TYPE_IMAGE).matches("/IMG" + STAMP + "\\.jpg"));
		assertTrue(MediaUtil.getMediaName(MediaUtil.MEDIA_TYPE_VIDEO).matches("/VID" + STAMP + "\\.mp4"));
		assertNull(MediaUtil.getMediaName(0));

		File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		File named = MediaUtil.getOutputMediaFile(MediaUtil.MEDIA_TYPE_IMAGE, "x", "b");
		// Given "x" and "b", the file lands in Pictures/x and is named IMG_xb.jpg, so the first
		// string names the folder and also begins the file-name suffix.
		assertEquals(new File(pictures, "x/IMG_xb.jpg"), named);
		// The folder is created as a side effect of building the path.
		assertTrue(named.getParentFile().isDirectory());
		// A null folder name puts the timestamped file straight into Pictures.
		File stamped = MediaUtil.getOutputMediaFile(MediaUtil.MEDIA_TYPE_VIDEO, null);
		assertEquals(pictures, stamped.getParentFile());
		assertNull(MediaUtil.getOutputMediaFile(0, "x"));

		File hidden = MediaUtil.getHiddenFolder("app");
		// The hidden folder is .tmp under Pictures/app, with a .nomedia file created inside it.
		assertEquals(new File(pictures, "app/.tmp"), hidden);
		assertTrue(new File(hidden, ".nomedia").isFile());
		assertTrue(new File(hidden, "sub").mkdir() && new File(hidden, "sub/f.jpg").createNewFile());
		// delete removes the whole tree, including the nested sub folder and its file.
		MediaUtil.delete(new File(pictures, "app"));
		assertFalse(new File(pictures, "app").exists());

		Application app = RuntimeEnvironment.getApplication();
		MediaUtil.addToGallery(app, named);
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		// The last broadcast is the one checked, since earlier broadcasts may already be in the
		// list.
		Intent scan = sent.get(sent.size() - 1);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(Uri.fromFile(named), scan.getData());
	}
}
