/*
 * Checks that EffectThumbnailActivity, given saved state that names a picture path under
 * MediaStore.EXTRA_OUTPUT, builds its screen with a GLSurfaceView as the first child of the
 * content view's first child. A small PNG written to a temporary folder makes the path point at a
 * real decodable file.
 */
package com.android.library.activity;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EffectThumbnailActivityTest {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void aPictureRestoredAfterRotationIsShownAgain() throws Exception {
		File picture = tmp.newFile("p.png");
		FileOutputStream out = new FileOutputStream(picture);
		Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		Bundle saved = new Bundle();
		saved.putString(MediaStore.EXTRA_OUTPUT, picture.getPath());
		// setup(saved) passes the bundle as saved instance state through create, start,
		// post-create and resume, as happens when the activity is recreated after a rotation.
		EffectThumbnailActivity activity = Robolectric.buildActivity(EffectThumbnailActivity.class).setup(saved).get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(((ViewGroup) content.getChildAt(0)).getChildAt(0) instanceof GLSurfaceView);
	}
}
