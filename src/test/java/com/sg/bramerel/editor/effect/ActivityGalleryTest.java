/*
 * Checks the gallery screen with Robolectric. With an empty output folder it reports no picture by
 * toast. Once two images and one text file are written there, it must list only the two images,
 * show sampled thumbnails, and pass the chosen file's path to the share screen.
 */
package com.sg.bramerel.editor.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;

import com.android.library.media.MediaUtil;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityGalleryTest {

	@Test
	public void listsOnlyImagesSampledAndSharesTheShownOne() throws Exception {
		// The first launch happens before any file is written here, so the activity is expected to
		// report that no picture was found.
		Robolectric.buildActivity(ActivityGallery.class).setup();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No picture found"));

		File folder = MediaUtil.getOutputFolderName("Photo Effect Editor");
		Bitmap bm = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		// The extensions differ in case and notes.txt is empty, so the count of 2 asserted below
		// needs an image match that ignores case and skips the text file.
		bm.compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(new File(folder, "a.JPG")));
		bm.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(new File(folder, "b.png")));
		new FileOutputStream(new File(folder, "notes.txt")).close();

		ActivityGallery a = Robolectric.buildActivity(ActivityGallery.class).setup().get();
		Gallery gallery = (Gallery) a.findViewById(R.id.gallery);
		assertEquals(2, gallery.getAdapter().getCount());
		// 80x80 thumbnails: 400x300 halves once, to 200x150, and no further
		ImageView thumb = (ImageView) gallery.getAdapter().getView(1, null, gallery);
		Bitmap shown = ((BitmapDrawable) thumb.getDrawable()).getBitmap();
		assertEquals(200, shown.getWidth());
		assertEquals(150, shown.getHeight());

		// Position 1 with id 1 selects the second file. Pressing the switcher must then start
		// ActivityShare carrying that adapter item as EXTRA_OUTPUT.
		a.onItemClick(gallery, null, 1, 1);
		a.findViewById(R.id.switcher).performClick();
		Intent share = shadowOf(a).getNextStartedActivity();
		assertEquals(ActivityShare.class.getName(), share.getComponent().getClassName());
		assertEquals(gallery.getAdapter().getItem(1), share.getStringExtra(MediaStore.EXTRA_OUTPUT));
	}
}
