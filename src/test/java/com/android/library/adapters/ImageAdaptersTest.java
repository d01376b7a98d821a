/*
 * Checks two adapters that fill ImageViews, one decoding image Files and one loading drawable
 * resource ids, each optionally downsampled to a requested width and height. Results are read back
 * through the bitmap inside each ImageView's BitmapDrawable.
 */
package com.android.library.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.android.library.graphics.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageAdaptersTest {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * This cast throws if the drawable the adapter set is not a BitmapDrawable.
	 */
	private static Bitmap shown(android.view.View view) {
		return ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
	}

	@Test
	public void fileAdapterDecodesSampledFiles() throws Exception {
		File f = tmp.newFile("p.png");
		try (FileOutputStream os = new FileOutputStream(f)) {
			Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, os);
		}
		// A null file array yields a count of 0 rather than an exception.
		assertEquals(0, new FileImageAdapter(app, null).getCount());
		FileImageAdapter adapter = new FileImageAdapter(10, 10, app, new File[] {f});
		ImageView view = (ImageView) adapter.getView(0, null, null);
		// The 40x20 source with a 10x10 request comes back 20 wide, a sample of 2. At that sample
		// the height is 10, still at the requested 10; a sample of 4 would make it 5.
		assertEquals(20, shown(view).getWidth());
		// Handing the returned view back as convertView must reuse that same instance.
		assertSame(view, adapter.getView(0, view, null));
	}

	@Test
	public void resAdapterUsesIdsAndSamplesOnlyWithASize() {
		int[] ids = {R.drawable.vintage_effects_texture_1, R.drawable.vintage_effects_texture_3};
		ResImageAdapter full = new ResImageAdapter(app, ids);
		// getItemId returns the resource id held at that position, not the position itself.
		assertEquals(ids[1], full.getItemId(1));
		// Without a size the resource keeps its intrinsic width of 64, but with a 16x16 request
		// the bitmap comes out 16 wide.
		assertEquals(64, ((ImageView) full.getView(0, null, null)).getDrawable().getIntrinsicWidth());
		assertEquals(16, shown(new ResImageAdapter(16, 16, app, ids).getView(0, null, null)).getWidth());
	}
}
