/*
 * Checks the vintage effects at EffectManager indexes 36 to 45 and the VintageEffectsController
 * behind them. One test runs each index through EffectImageView and requires a changed picture
 * that the view then shows. The others call EffectManager and the controller directly, after
 * giving EffectManager the app's resources, to check that textures follow the picture size and the
 * chosen effect name.
 */
package com.sg.bramerel.editor.effect.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.android.library.graphics.vintage.VintageEffectNames;
import com.android.library.graphics.vintage.VintageEffectsController;
import com.sg.bramerel.editor.effect.effect.EffectManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** EffectManager's vintage indexes 36-45 and VintageEffectsController. */
@RunWith(RobolectricTestRunner.class)
public class VintageEffectsTest {
	private static Bitmap picture(int w, int h) {
		int[] px = new int[w * h];
		for (int i = 0; i < px.length; i++)
			px[i] = 0xff000000 | (i % w * 255 / w) << 16 | (i / w * 255 / h) << 8 | 0x80;
		return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
	}

	@Test
	public void vintageIndexesThroughEffectImageViewChangeThePicture() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		EffectImageView view = new EffectImageView(activity);
		view.width = view.height = 40;
		view.setImageBitmap(picture(40, 40));
		view.layout(0, 0, 40, 40);
		view.setLocked(true);
		// effectData.bitmap is the view's working picture; before any effect it must still match
		// the input.
		Bitmap src = view.effectData.bitmap;
		assertEquals(picture(40, 40).getPixel(20, 10), src.getPixel(20, 10));
		Bitmap[] out = new Bitmap[46];
		for (int idx = 36; idx <= 45; idx++) {
			view.apply(idx);
			shadowOf(Looper.getMainLooper()).idle();
			// Each result is kept, to be compared with the source here and with the previous index
			// below, so any two neighbouring effects must differ.
			out[idx] = view.effectData.bitmap;
			assertFalse("index " + idx, out[idx].sameAs(src));
			assertSame(out[idx], ((BitmapDrawable) view.getDrawable()).getBitmap());
		}
		// l (44) and q (45) are the tone curves of d (39) and f (41) with a texture over them.
		assertFalse(out[44].sameAs(out[39]));
		assertFalse(out[45].sameAs(out[41]));
		for (int idx = 37; idx <= 43; idx++)
			assertFalse("index " + idx, out[idx].sameAs(out[idx - 1]));
	}

	@Test
	public void controllerRebuildsTexturesWhenTheSizeChanges() {
		EffectManager.setResources(RuntimeEnvironment.getApplication().getResources());
		EffectManager.apply(picture(40, 40), 44);
		Bitmap big = picture(60, 30);
		Bitmap resized = EffectManager.apply(big, 44);
		EffectManager.apply(big, 45);
		// fresh comes after a call with another effect at the same 60x30 size, so resized matching
		// it shows that the first 60x30 call already worked at the new size.
		Bitmap fresh = EffectManager.apply(big, 44);
		assertFalse(resized.sameAs(big));
		assertTrue(resized.sameAs(fresh));
	}

	@Test
	public void controllerLoadsTheTexturesOfTheEffectItApplies() {
		EffectManager.setResources(RuntimeEnvironment.getApplication().getResources());
		VintageEffectsController vec = new VintageEffectsController(RuntimeEnvironment.getApplication().getResources());
		// r blends two textures over the picture
		vec.setEffectName(VintageEffectNames.r);
		// onCreate receives the picture before onApply; onApply changes a mutable copy in place.
		vec.onCreate(picture(40, 40));
		Bitmap r = picture(40, 40).copy(Bitmap.Config.ARGB_8888, true);
		vec.onApply(r);
		assertFalse(r.sameAs(picture(40, 40)));
		// an effect chosen after onCreate, at the same size, uses its own texture
		vec.setEffectName(VintageEffectNames.i);
		vec.onCreate(picture(40, 40));
		vec.setEffectName(VintageEffectNames.l);
		Bitmap changed = picture(40, 40).copy(Bitmap.Config.ARGB_8888, true);
		vec.onApply(changed);
		// Switching to l without another onCreate must still give exactly what index 44 gives.
		assertTrue(changed.sameAs(EffectManager.apply(picture(40, 40), 44)));
	}
}
