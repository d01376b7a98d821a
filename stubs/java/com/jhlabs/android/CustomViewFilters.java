/*
 * Replacement for the outside filter class of this name, which no registry here serves: only the
 * static filters the editor's EffectManager calls, written from those calls, each doing its own
 * pixel work on a new ARGB_8888 bitmap and leaving the source untouched.
 */
package com.jhlabs.android;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

public class CustomViewFilters {

	private static int[] pixels(Bitmap src) {
		int w = src.getWidth(), h = src.getHeight();
		int[] p = new int[w * h];
		src.getPixels(p, 0, w, 0, 0, w, h);
		return p;
	}

	private static Bitmap create(int[] p, int w, int h) {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.setPixels(p, 0, w, 0, 0, w, h);
		return b;
	}

	private static Bitmap matrix(Bitmap src, ColorMatrix cm) {
		Bitmap b = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(cm));
		new Canvas(b).drawBitmap(src, 0, 0, paint);
		return b;
	}

	private static Bitmap scale(Bitmap src, float r, float g, float b) {
		ColorMatrix cm = new ColorMatrix();
		cm.setScale(r, g, b, 1);
		return matrix(src, cm);
	}

	private static int clamp(int v) {
		return v < 0 ? 0 : v > 255 ? 255 : v;
	}

	private static int grey(int c) {
		return (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
	}

	/**
	 * Seen through rippled glass: every pixel is taken from a place shifted by a small wave.
	 */
	public static Bitmap behindGlass(Bitmap src) {
		int w = src.getWidth(), h = src.getHeight();
		int[] p = pixels(src), out = new int[p.length];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int sx = x + (int) Math.round(3 * Math.sin(2 * Math.PI * y / 16));
				int sy = y + (int) Math.round(3 * Math.sin(2 * Math.PI * x / 16));
				sx = Math.min(w - 1, Math.max(0, sx));
				sy = Math.min(h - 1, Math.max(0, sy));
				out[y * w + x] = p[sy * w + sx];
			}
		}
		return create(out, w, h);
	}

	/** Keeps the blue channel only. */
	public static Bitmap blue(Bitmap src) {
		return scale(src, 0, 0, 1);
	}

	/** Keeps the green channel only. */
	public static Bitmap green(Bitmap src) {
		return scale(src, 0, 1, 0);
	}

	/** Keeps the red channel only. */
	public static Bitmap red(Bitmap src) {
		return scale(src, 1, 0, 0);
	}

	/**
	 * Poster: four levels per channel (0, 85, 170, 255).
	 */
	public static Bitmap createPoster(Bitmap src) {
		int[] p = pixels(src);
		for (int i = 0; i < p.length; i++) {
			int c = p[i];
			p[i] = Color.argb(Color.alpha(c), Color.red(c) * 4 / 256 * 85,
					Color.green(c) * 4 / 256 * 85, Color.blue(c) * 4 / 256 * 85);
		}
		return create(p, src.getWidth(), src.getHeight());
	}

	/**
	 * Grey relief: mid grey plus the brightness step from the top left to the bottom right
	 * neighbour.
	 */
	public static Bitmap Emboss(Bitmap src) {
		int w = src.getWidth(), h = src.getHeight();
		int[] p = pixels(src), out = new int[p.length];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int a = p[Math.max(0, y - 1) * w + Math.max(0, x - 1)];
				int b = p[Math.min(h - 1, y + 1) * w + Math.min(w - 1, x + 1)];
				int v = clamp(128 + grey(b) - grey(a));
				out[y * w + x] = Color.argb(Color.alpha(p[y * w + x]), v, v, v);
			}
		}
		return create(out, w, h);
	}

	/** Mirrors left and right. */
	public static Bitmap flipHorizontal(Bitmap src) {
		Matrix m = new Matrix();
		m.preScale(-1, 1);
		return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, false);
	}

	/**
	 * Gamma 0.6: out = 255 * (in / 255) ^ (1 / 0.6), darkening the mid tones.
	 */
	public static Bitmap GammaFilter(Bitmap src) {
		int[] table = new int[256];
		for (int i = 0; i < 256; i++)
			table[i] = (int) Math.round(255 * Math.pow(i / 255.0, 1 / 0.6));
		int[] p = pixels(src);
		for (int i = 0; i < p.length; i++) {
			int c = p[i];
			p[i] = Color.argb(Color.alpha(c), table[Color.red(c)], table[Color.green(c)], table[Color.blue(c)]);
		}
		return create(p, src.getWidth(), src.getHeight());
	}

	public static Bitmap GrayScale(Bitmap src) {
		ColorMatrix cm = new ColorMatrix();
		cm.setSaturation(0);
		return matrix(src, cm);
	}

	public static Bitmap invert(Bitmap src) {
		return matrix(src, new ColorMatrix(new float[] {
				-1, 0, 0, 0, 255,
				0, -1, 0, 0, 255,
				0, 0, -1, 0, 255,
				0, 0, 0, 1, 0 }));
	}

	/**
	 * Horizontal motion blur: the mean of the nine pixels centred on each one in its row.
	 */
	public static Bitmap motionblur(Bitmap src) {
		int w = src.getWidth(), h = src.getHeight();
		int[] p = pixels(src), out = new int[p.length];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int r = 0, g = 0, b = 0;
				for (int k = -4; k <= 4; k++) {
					int c = p[y * w + Math.min(w - 1, Math.max(0, x + k))];
					r += Color.red(c);
					g += Color.green(c);
					b += Color.blue(c);
				}
				out[y * w + x] = Color.argb(Color.alpha(p[y * w + x]), r / 9, g / 9, b / 9);
			}
		}
		return create(out, w, h);
	}

	/**
	 * Blocks of 8x8 pixels, each filled with its mean colour.
	 */
	public static Bitmap pixellate(Bitmap src) {
		int w = src.getWidth(), h = src.getHeight(), size = 8;
		int[] p = pixels(src);
		for (int by = 0; by < h; by += size) {
			for (int bx = 0; bx < w; bx += size) {
				int ey = Math.min(h, by + size), ex = Math.min(w, bx + size);
				int a = 0, r = 0, g = 0, b = 0, n = (ey - by) * (ex - bx);
				for (int y = by; y < ey; y++) {
					for (int x = bx; x < ex; x++) {
						int c = p[y * w + x];
						a += Color.alpha(c);
						r += Color.red(c);
						g += Color.green(c);
						b += Color.blue(c);
					}
				}
				int mean = Color.argb(a / n, r / n, g / n, b / n);
				for (int y = by; y < ey; y++) {
					for (int x = bx; x < ex; x++)
						p[y * w + x] = mean;
				}
			}
		}
		return create(p, w, h);
	}

	/**
	 * The picture with its mirror image below, half as tall and fading out downwards; the result
	 * is one and a half times the source height.
	 */
	public static Bitmap reflection(Bitmap src) {
		int w = src.getWidth(), h = src.getHeight(), rh = h / 2;
		int[] p = pixels(src), out = new int[w * (h + rh)];
		System.arraycopy(p, 0, out, 0, p.length);
		for (int y = 0; y < rh; y++) {
			int alpha = 160 * (rh - y) / rh;
			for (int x = 0; x < w; x++) {
				int c = p[(h - 1 - y) * w + x];
				out[(h + y) * w + x] = (c & 0x00FFFFFF) | ((Color.alpha(c) * alpha / 255) << 24);
			}
		}
		return create(out, w, h + rh);
	}

	/**
	 * Grey turned brown: red kept, green at 0.8 and blue at 0.6 of the grey.
	 */
	public static Bitmap sepia(Bitmap src) {
		ColorMatrix cm = new ColorMatrix();
		cm.setSaturation(0);
		ColorMatrix tone = new ColorMatrix();
		tone.setScale(1, 0.8f, 0.6f, 1);
		cm.postConcat(tone);
		return matrix(src, cm);
	}

	/**
	 * Faded warm colours with darkened corners: half saturation, a yellow cast, and a vignette
	 * that falls to 40% brightness in the corners.
	 */
	public static Bitmap vintage(Bitmap src) {
		int w = src.getWidth(), h = src.getHeight();
		ColorMatrix cm = new ColorMatrix();
		cm.setSaturation(0.5f);
		ColorMatrix warm = new ColorMatrix(new float[] {
				1, 0, 0, 0, 20,
				0, 1, 0, 0, 10,
				0, 0, 0.9f, 0, 0,
				0, 0, 0, 1, 0 });
		cm.postConcat(warm);
		int[] p = pixels(matrix(src, cm));
		double cx = (w - 1) / 2.0, cy = (h - 1) / 2.0;
		double max = Math.sqrt(cx * cx + cy * cy);
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				double d = max == 0 ? 0 : Math.sqrt((x - cx) * (x - cx) + (y - cy) * (y - cy)) / max;
				double f = 1 - 0.6 * d * d;
				int c = p[y * w + x];
				p[y * w + x] = Color.argb(Color.alpha(c), (int) (Color.red(c) * f),
						(int) (Color.green(c) * f), (int) (Color.blue(c) * f));
			}
		}
		return create(p, w, h);
	}
}
