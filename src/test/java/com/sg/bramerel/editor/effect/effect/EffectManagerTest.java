/*
 * Checks EffectManager.apply by index on a two-colour 32x32 picture, read on row 16 in plain A (x
 * 4), on the A/B edge (x 12) and in plain B (x 27). The first test covers indexes that change each
 * pixel from its own colour, with exact values where the rule fixes them. The second covers
 * indexes that read neighbours or change the picture's shape. Indexes 0, -1 and MAX return the
 * same source object.
 */
package com.sg.bramerel.editor.effect.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EffectManagerTest {
	static final int A = Color.rgb(200, 100, 50), B = Color.rgb(40, 160, 220);

	/** 32x32: A where x < 13, B to the right; (4,16) lies in plain A, (12,16) on the edge. */
	static Bitmap source() {
		Bitmap b = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
		for (int y = 0; y < 32; y++)
			for (int x = 0; x < 32; x++)
				b.setPixel(x, y, x < 13 ? A : B);
		return b;
	}

	/**
	 * Builds a fresh source on each call, so no effect sees another effect's output.
	 */
	static Bitmap fx(int i) {
		return EffectManager.apply(source(), i);
	}

	static String rgb(Bitmap b, int x, int y) {
		int c = b.getPixel(x, y);
		return Color.red(c) + "," + Color.green(c) + "," + Color.blue(c);
	}

	static int red(int i, int x) {
		return Color.red(fx(i).getPixel(x, 16));
	}

	@Test
	public void colourIndexesChangeEachPixelAsNamed() {
		Bitmap src = source();
		assertSame(src, EffectManager.apply(src, 0));
		assertSame(src, EffectManager.apply(src, -1));
		assertSame(src, EffectManager.apply(src, EffectManager.MAX));
		// Only blue is kept: 200,100,50 becomes 0,0,50.
		assertEquals("0,0,50", rgb(fx(2), 4, 16));
		// Four poster levels by c * 4 / 256 * 85: 200 gives 3 * 85 = 255, 100 gives 85, and 50
		// gives 0.
		assertEquals("255,85,0", rgb(fx(3), 4, 16));
		assertTrue(red(6, 4) < 200);
		assertTrue(rgb(fx(7), 4, 16).matches("(\\d+),\\1,\\1"));
		assertEquals("0,100,0", rgb(fx(8), 4, 16));
		// Each channel becomes 255 minus itself: 255 - 200 = 55, 155 and 205.
		assertEquals("55,155,205", rgb(fx(9), 4, 16));
		assertEquals("200,0,0", rgb(fx(12), 4, 16));
		int sepia = fx(14).getPixel(4, 16);
		assertTrue(Color.red(sepia) > Color.green(sepia) && Color.green(sepia) > Color.blue(sepia));
		Bitmap black = fx(16);
		// A turns black and B white.
		assertEquals("0,0,0", rgb(black, 4, 16));
		assertEquals("255,255,255", rgb(black, 27, 16));
		assertEquals("192,128,64", rgb(fx(17), 4, 16));
		assertTrue(rgb(fx(19), 4, 16).matches("255,\\d+,0"));
		assertTrue(red(22, 4) > 200);
		// 124 is A's grey with the weights 299, 587 and 114: (59800 + 58700 + 5700) / 1000.
		assertEquals("124,124,124", rgb(fx(24), 4, 16));
		assertEquals(0, Color.blue(fx(27).getPixel(4, 16)));
		// Each row is {index, then the channels expected largest, middle and smallest}, where 0 is
		// red, 1 green and 2 blue.
		int[][] tones = { { 28, 0, 1, 2 }, { 29, 1, 2, 0 }, { 30, 2, 0, 1 } };
		for (int[] t : tones) {
			int c = fx(t[0]).getPixel(4, 16);
			int[] ch = { Color.red(c), Color.green(c), Color.blue(c) };
			assertTrue(ch[t[1]] > ch[t[2]] && ch[t[2]] > ch[t[3]]);
		}
		assertEquals("0,100,50", rgb(fx(31), 4, 16));
		assertEquals("200,100,0", rgb(fx(33), 4, 16));
		assertEquals(25, Color.blue(fx(35).getPixel(4, 16)));
	}

	@Test
	public void neighbourAndShapeIndexesMovePixelsAsNamed() {
		Bitmap src = source(), glass = fx(1), flea = fx(21);
		boolean moved = false, speck = false;
		for (int y = 0; y < 32; y++)
			for (int x = 0; x < 32; x++) {
				int c = glass.getPixel(x, y);
				assertTrue(c == A || c == B);
				moved |= c != src.getPixel(x, y);
				speck |= flea.getPixel(x, y) != src.getPixel(x, y);
			}
		assertTrue(moved && speck);
		// On a flat area the emboss step is zero, leaving mid grey 128.
		assertEquals("128,128,128", rgb(fx(4), 4, 16));
		assertEquals("128,128,128", rgb(fx(20), 4, 16));
		// Index 5 mirrors the picture, so x 27 takes its colour from x 31 - 27 = 4, which is A.
		assertEquals(A, fx(5).getPixel(27, 16));
		// These indexes keep plain A, but at edge pixel 12 they mix the two colours, so its red
		// falls strictly between B's 40 and A's 200.
		for (int i : new int[] { 10, 23, 34 }) {
			assertEquals(200, red(i, 4));
			assertTrue(red(i, 12) < 200 && red(i, 12) > 40);
		}
		assertEquals(255, red(25, 12));
		Bitmap pixels = fx(11);
		// (8,16) and (15,23) lie in the same 8x8 block, x 8..15, which crosses the A/B edge at 13,
		// so they share one mean colour that is not A.
		assertEquals(pixels.getPixel(8, 16), pixels.getPixel(15, 23));
		assertNotEquals(A, pixels.getPixel(8, 16));
		Bitmap reflection = fx(13);
		// 32 rows plus a reflection of 32 / 2 = 16 rows gives 48; the reflected rows are partly
		// transparent.
		assertEquals(48, reflection.getHeight());
		assertTrue(Color.alpha(reflection.getPixel(4, 40)) < 255);
		Bitmap vintage = fx(15);
		assertTrue(Color.red(vintage.getPixel(0, 0)) < Color.red(vintage.getPixel(4, 16)));
		Bitmap round = fx(26);
		// The corner is cleared to alpha 0, while (4,16) keeps A.
		assertEquals(0, Color.alpha(round.getPixel(0, 0)));
		assertEquals(A, round.getPixel(4, 16));
	}
}
