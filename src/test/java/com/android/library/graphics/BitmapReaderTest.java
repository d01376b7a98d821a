/*
 * Checks sampled decoding from a Uri and from a resource. Each result should shrink by a power of
 * two while staying at or above the requested size, and a Uri that points at no file should give
 * null.
 */
package com.android.library.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BitmapReaderTest {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void uriAndResourceDecodesStayAtLeastTheRequestedSize() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		File file = new File(tmp.getRoot(), "p.png");
		Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)
				.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(file));
		// Decoding 400x300 with a 50x70 request picks a sample of 4, giving 100x75, both sides at
		// or above the request. A sample of 8 would give 50x37, and 37 falls below the requested
		// height of 70.
		Bitmap b = BitmapReader.decodeSampledBitmapFromUri(context, Uri.fromFile(file), 50, 70);
		// BitmapReader.toString formats width, height and config as "WxH CONFIG".
		assertEquals("100x75 ARGB_8888", BitmapReader.toString(b));
		// A file that does not exist gives null, not an exception.
		assertNull(BitmapReader.decodeSampledBitmapFromUri(context, Uri.fromFile(new File(tmp.getRoot(), "none.png")), 9, 9));
		// the 64x64 bokeh texture
		b = BitmapReader.decodeSampledBitmapFromResource(context.getResources(), com.sg.bramerel.editor.effect.R.drawable.bokeh_texture_1, 16, 20);
		// The 16x20 request stops at a sample of 2, giving 32. A sample of 4 would give 16, which
		// falls below the requested 20.
		assertEquals(32, b.getWidth());
	}
}
