/*
 * Checks EffectImageView's effect indexes and its adjustment sliders on a locked 20x20 picture of
 * colour (200,100,50). Each test builds a fresh view. slide passes in a SeekBar whose id tells the
 * view which adjustment moved, and shown reads the centre pixel of the drawable now on screen.
 * Effects run through an AsyncTask, so the executor is made inline and the main looper idled.
 */
package com.sg.bramerel.editor.effect.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.SeekBar;

import com.sg.bramerel.editor.effect.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class EffectImageViewTest {
	Activity activity;
	EffectImageView view;

	@Before
	public void lock() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		view = new EffectImageView(activity);
		// The view is never attached, so its size and layout are set by hand.
		view.width = view.height = 20;
		Bitmap src = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		src.eraseColor(Color.rgb(200, 100, 50));
		view.setImageBitmap(src);
		view.layout(0, 0, 20, 20);
		view.setLocked(true);
	}

	String shown() {
		int c = ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(10, 10);
		return Color.red(c) + "," + Color.green(c) + "," + Color.blue(c);
	}

	void slide(int id, int progress) {
		SeekBar bar = new SeekBar(activity);
		bar.setId(id);
		view.onProgressChanged(bar, progress, true);
	}

	@Test
	public void effectIndexRunsAndZeroRestores() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		view.apply(9);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("55,155,205", shown());
		view.apply(0);
		assertEquals("200,100,50", shown());
		// sliders then work on the restored picture
		slide(R.id.brightness_bar, 130);
		// Brightness 130 adds 30 to each channel: 200,100,50 becomes 230,130,80.
		assertEquals("230,130,80", shown());
	}

	@Test
	public void slidersAdjustTogetherAndToneTints() {
		slide(R.id.brightness_bar, 130);
		assertEquals("230,130,80", shown());
		slide(R.id.contrast_bar, 0);
		// Contrast 0 flattens all three channels to one grey, 158.
		assertEquals("158,158,158", shown());
		slide(R.id.contrast_bar, 100);
		slide(R.id.saturation_bar, 0);
		assertTrue(shown().matches("(\\d+),\\1,\\1"));
		slide(R.id.saturation_bar, 7);
		assertEquals("230,130,80", shown());
		slide(R.id.tone_bar, 150);
		// Tone 150 raises red by 50, capped at 255, and lowers blue by 50 (230 + 50 gives 255, 80
		// - 50 gives 30); tone 50 does the reverse from the untinted 230,130,80, giving 180 and
		// 130.
		assertEquals("255,130,30", shown());
		// each tone move tints the picture afresh, and neutral undoes the tint
		slide(R.id.tone_bar, 50);
		assertEquals("180,130,130", shown());
		slide(R.id.tone_bar, 100);
		assertEquals("230,130,80", shown());
	}
}
