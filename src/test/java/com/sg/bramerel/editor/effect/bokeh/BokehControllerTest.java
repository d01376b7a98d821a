/*
 * Checks that BokehController blends a chosen texture over a picture at the alpha the seek bar
 * sets. The controller is wired to a real SeekBar and MyGallery, and the test drives it only
 * through their listeners: a gallery click picks a texture by position, a bar change sets the
 * alpha, and filter renders the result. Position 0 must leave the picture unchanged.
 */
package com.sg.bramerel.editor.effect.bokeh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.sg.bramerel.editor.effect.adapters.MyGallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BokehControllerTest {

	@Test
	public void blendsChosenTextureAtSliderAlpha() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		BokehController controller = new BokehController();
		SeekBar bar = new SeekBar(activity);
		MyGallery gallery = new MyGallery(activity, null);
		controller.setActivity(activity, new ImageView(activity), bar, gallery);
		Bitmap src = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
		src.eraseColor(Color.rgb(0, 100, 200));
		// Positions 1 and 2 pick the texture at the same index of Bokeh.TEXTURES.
		for (int t = 1; t < 3; t++) {
			gallery.getOnItemClickListener().onItemClick(gallery, null, t, t);
			int tex = BitmapFactory.decodeResource(activity.getResources(), Bokeh.TEXTURES[t]).getPixel(32, 32);
			shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 50, true);
			int out = controller.filter(src).getPixel(32, 32);
			// alpha 50 of 255 over the source, weighted by the texture's own alpha
			float a = Color.alpha(tex) / 255f * 50 / 255f;
			assertEquals(Color.red(tex) * a, Color.red(out), 1.5);
			assertEquals(100 * (1 - a) + Color.green(tex) * a, Color.green(out), 1.5);
			assertEquals(200 * (1 - a) + Color.blue(tex) * a, Color.blue(out), 1.5);
			shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, Bokeh.MAX_ALPHA, true);
			// At MAX_ALPHA the output pixel must equal the texture pixel with its alpha forced to
			// 255.
			assertEquals(tex | 0xFF000000, controller.filter(src).getPixel(32, 32));
		}
		// a source of the texture's area in another shape gets the texture stretched over it
		Bitmap tall = Bitmap.createBitmap(32, 128, Bitmap.Config.ARGB_8888);
		Bitmap tex = BitmapFactory.decodeResource(activity.getResources(), Bokeh.TEXTURES[2]);
		// The texture is scaled without filtering to the source's 32x128, and the output must
		// match that scaled pixel made opaque.
		assertEquals(Bitmap.createScaledBitmap(tex, 32, 128, false).getPixel(16, 120) | 0xFF000000, controller.filter(tall).getPixel(16, 120));
		// position 0 has no texture and leaves the picture as it is
		gallery.getOnItemClickListener().onItemClick(gallery, null, 0, 0);
		assertTrue(src.sameAs(controller.filter(src)));
	}
}
