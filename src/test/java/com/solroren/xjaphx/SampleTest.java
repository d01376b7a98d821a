/*
 * Checks Sample and SampleAll, which pick an effect by number, on a 300x220 picture of
 * (100,50,150) read at (4,4). Some numbers return the source object itself, and others give exact
 * colours. Number 31 must change some pixels in the bottom-right 100x40 area but not the pixel at
 * (4,4).
 */
package com.solroren.xjaphx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SampleTest {

	static String rgb(Bitmap b) {
		int c = b.getPixel(4, 4);
		return Color.red(c) + "," + Color.green(c) + "," + Color.blue(c);
	}

	@Test
	public void catalogueByNumber() {
		Bitmap src = Bitmap.createBitmap(300, 220, Bitmap.Config.ARGB_8888);
		src.eraseColor(Color.rgb(100, 50, 150));
		assertSame(src, Sample.apply(2, src));
		assertSame(src, SampleAll.apply(0, src));
		// Each channel is 255 minus the source: 155, 205, 105.
		assertEquals("155,205,105", rgb(Sample.apply(19, src)));
		assertEquals("140,50,150", rgb(SampleAll.apply(2, src)));
		assertEquals("180,130,230", rgb(SampleAll.apply(5, src)));
		assertEquals("0,0,150", rgb(SampleAll.apply(8, src)));
		assertEquals("128,128,128", rgb(SampleAll.apply(13, src)));
		// hue 270 turned by 60 degrees to 330
		assertEquals("150,50,100", rgb(SampleAll.apply(18, src)));
		Bitmap mark = SampleAll.apply(31, src);
		int changed = 0;
		// Counts the changed pixels in x 200..299 and y 180..219, the bottom-right corner of the
		// picture.
		for (int x = 200; x < 300; x++)
			for (int y = 180; y < 220; y++)
				changed += mark.getPixel(x, y) != src.getPixel(x, y) ? 1 : 0;
		assertNotEquals(0, changed);
		assertEquals(src.getPixel(4, 4), mark.getPixel(4, 4));
	}
}
