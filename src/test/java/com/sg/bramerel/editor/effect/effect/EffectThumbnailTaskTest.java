/*
 * Runs EffectThumbnailTask synchronously and checks that it writes one JPEG per effect into the
 * EffectThumbnailTask output folder. overrideExecutor runs the background work inline, and idling
 * the main looper delivers what is posted after it, so the files exist when the asserts run. Index
 * 0 keeps the icon's red and index 9 inverts it, within 3 to allow for JPEG loss.
 */
package com.sg.bramerel.editor.effect.effect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;

import com.android.library.media.MediaUtil;
import com.sg.bramerel.editor.effect.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class EffectThumbnailTaskTest {

	@Test
	public void savesOneFilePerEffect() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		new EffectThumbnailTask(activity, "t", "m").execute();
		shadowOf(Looper.getMainLooper()).idle();

		File folder = MediaUtil.getOutputFolderName("EffectThumbnailTask");
		// The folder must hold exactly MAX files, so any file left there from another run would
		// change the count.
		assertEquals(EffectManager.MAX, folder.list().length);
		int icon = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon).getPixel(48, 48);
		Bitmap plain = BitmapFactory.decodeFile(new File(folder, "IMG_EffectThumbnailTask_0.jpg").getPath());
		Bitmap inverted = BitmapFactory.decodeFile(new File(folder, "IMG_EffectThumbnailTask_9.jpg").getPath());
		assertEquals(Color.red(icon), Color.red(plain.getPixel(48, 48)), 3);
		assertEquals(255 - Color.red(icon), Color.red(inverted.getPixel(48, 48)), 3);
	}
}
