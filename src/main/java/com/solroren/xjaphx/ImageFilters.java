package com.solroren.xjaphx;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import java.util.Random;

/**
 * Pixel filters used by Sample, SampleAll and the editor's effect list. Every filter returns a
 * new ARGB_8888 bitmap of the source's size and leaves the source untouched.
 */
public class ImageFilters
{
	private interface PixelOp
	{
		int apply(int color);
	}

	private static int clamp(double value)
	{
		// Truncates rather than rounds; callers add 0.5 where they want rounding.
		return value < 0 ? 0 : value > 255 ? 255 : (int) value;
	}

	private static int[] getPixels(Bitmap src)
	{
		int width = src.getWidth();
		int height = src.getHeight();
		// One packed ARGB int per pixel; the stride is width, so rows lie end to end.
		int[] pixels = new int[width * height];
		src.getPixels(pixels, 0, width, 0, 0, width, height);
		return pixels;
	}

	private static Bitmap create(int[] pixels, int width, int height)
	{
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

	private static Bitmap eachPixel(Bitmap src, PixelOp op)
	{
		int[] pixels = getPixels(src);
		// Works on the copied array, so src is never written.
		for (int i = 0; i < pixels.length; i++)
			pixels[i] = op.apply(pixels[i]);
		return create(pixels, src.getWidth(), src.getHeight());
	}

	/**
	 * Draws src through the colour matrix cm into a new bitmap; the editor's sliders use it too.
	 */
	public static Bitmap colorMatrix(Bitmap src, ColorMatrix cm)
	{
		// Same size as src; src is drawn unscaled at 0,0.
		Bitmap bitmap = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(cm));
		new Canvas(bitmap).drawBitmap(src, 0, 0, paint);
		return bitmap;
	}

	private static double luminance(int color)
	{
		// The weights sum to 1, so the result stays 0..255: white gives 255, black 0.
		return 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
	}

	/**
	 * 3x3 convolution; the kernel is row by row, the sum is divided by factor and offset is
	 * added; edge pixels reuse their nearest neighbours. Alpha is kept.
	 */
	private static Bitmap convolve(Bitmap src, double[] kernel, double factor, double offset)
	{
		int width = src.getWidth();
		int height = src.getHeight();
		int[] pixels = getPixels(src);
		// Results go to a separate array so every pixel reads unfiltered neighbours.
		int[] result = new int[pixels.length];
		for (int y = 0; y < height; y++)
		{
			for (int x = 0; x < width; x++)
			{
				double r = 0, g = 0, b = 0;
				for (int ky = -1; ky <= 1; ky++)
				{
					// Clamping the sample row and column repeats edge pixels instead of reading
					// outside the image.
					int sy = Math.min(height - 1, Math.max(0, y + ky));
					for (int kx = -1; kx <= 1; kx++)
					{
						int sx = Math.min(width - 1, Math.max(0, x + kx));
						int color = pixels[sy * width + sx];
						// kernel[0..2] weighs the row above, kernel[6..8] the row below.
						double k = kernel[(ky + 1) * 3 + kx + 1];
						r += Color.red(color) * k;
						g += Color.green(color) * k;
						b += Color.blue(color) * k;
					}
				}
				result[y * width + x] = Color.argb(Color.alpha(pixels[y * width + x]),
						clamp(r / factor + offset), clamp(g / factor + offset), clamp(b / factor + offset));
			}
		}
		return create(result, width, height);
	}

	/**
	 * Black and white: pixels brighter than mid grey become white, the rest black.
	 */
	public static Bitmap applyBlackFilter(Bitmap source)
	{
		return eachPixel(source, new PixelOp() {
			@Override
			public int apply(int color)
			{
				int v = luminance(color) >= 128 ? 255 : 0;
				return Color.argb(Color.alpha(color), v, v, v);
			}
		});
	}

	/**
	 * Raises one channel (type 1 red, 2 green, 3 blue) by percent per cent.
	 */
	public static Bitmap applyBoostEffect(Bitmap source, int type, float percent)
	{
		float scale = 1 + percent / 100f;
		ColorMatrix cm = new ColorMatrix();
		// A type other than 1, 2 or 3 leaves the colours unchanged.
		cm.setScale(type == 1 ? scale : 1, type == 2 ? scale : 1, type == 3 ? scale : 1, 1);
		return colorMatrix(source, cm);
	}

	/**
	 * Adds value (-255..255) to every channel.
	 */
	public static Bitmap applyBrightnessEffect(Bitmap source, int value)
	{
		// Colour matrix results clamp to 0..255.
		return colorMatrix(source, new ColorMatrix(new float[] {
				1, 0, 0, 0, value,
				0, 1, 0, 0, value,
				0, 0, 1, 0, value,
				0, 0, 0, 1, 0 }));
	}

	/**
	 * Keeps each channel in proportion red/255, green/255, blue/255; 255, 0, 0 keeps red only.
	 */
	public static Bitmap applyColorFilterEffect(Bitmap source, double red, double green, double blue)
	{
		ColorMatrix cm = new ColorMatrix();
		// Example: 255, 128, 0 keeps red, about halves green and drops blue.
		cm.setScale((float) (red / 255), (float) (green / 255), (float) (blue / 255), 1);
		return colorMatrix(source, cm);
	}

	/**
	 * Rounds every channel to the nearest multiple of bitOffset, leaving fewer colours.
	 */
	public static Bitmap applyDecreaseColorDepthEffect(Bitmap source, final int bitOffset)
	{
		return eachPixel(source, new PixelOp() {
			private int round(int c)
			{
				// Example: bitOffset 64 turns 100 into (100 + 32) / 64 * 64 = 128; 250 would give
				// 256 and is capped at 255.
				return Math.min(255, (c + bitOffset / 2) / bitOffset * bitOffset);
			}

			@Override
			public int apply(int color)
			{
				return Color.argb(Color.alpha(color), round(Color.red(color)),
						round(Color.green(color)), round(Color.blue(color)));
			}
		});
	}

	/**
	 * Value -100..100: stretches (above 0) or flattens (below 0) the distance from mid grey by
	 * ((100 + value) / 100) squared.
	 */
	public static Bitmap applyContrastEffect(Bitmap source, double value)
	{
		// Example: value 50 gives scale 2.25 and translate -160; value -100 gives scale 0, flat
		// grey.
		float scale = (float) Math.pow((100 + value) / 100, 2);
		float translate = 128 * (1 - scale);
		return colorMatrix(source, new ColorMatrix(new float[] {
				scale, 0, 0, 0, translate,
				0, scale, 0, 0, translate,
				0, 0, scale, 0, translate,
				0, 0, 0, 1, 0 }));
	}

	/**
	 * Relief lit from the bottom right on a mid grey base.
	 */
	public static Bitmap applyEmbossEffect(Bitmap source)
	{
		// The weights sum to 0, so flat areas land on the 128 offset.
		return convolve(source, new double[] { -1, -1, 0, -1, 0, 1, 0, 1, 1 }, 1, 128);
	}

	/**
	 * Engraving: the difference to the top left neighbour, on a mid grey base.
	 */
	public static Bitmap applyEngraveEffect(Bitmap source)
	{
		// The weights sum to 0, so flat areas stay mid grey.
		return convolve(source, new double[] { -2, 0, 0, 0, 2, 0, 0, 0, 0 }, 1, 128);
	}

	/**
	 * Flea specks: random bits are set in about one pixel in ten.
	 */
	public static Bitmap applyFleaEffect(Bitmap source)
	{
		final Random random = new Random();
		return eachPixel(source, new PixelOp() {
			@Override
			public int apply(int color)
			{
				if (random.nextInt(10) != 0)
					return color;
				// OR only sets colour bits, so specks are lighter and alpha is kept; the bound
				// keeps the value below the alpha byte.
				return color | (random.nextInt(0x1000000));
			}
		});
	}

	public static Bitmap applyGaussianBlurEffect(Bitmap source)
	{
		// The weights sum to 16, so dividing by 16 keeps overall brightness.
		return convolve(source, new double[] { 1, 2, 1, 2, 4, 2, 1, 2, 1 }, 16, 0);
	}

	/**
	 * Per channel gamma: out = 255 * (in / 255) ^ (1 / gamma); above 1 lightens the mid tones.
	 */
	public static Bitmap applyGammaEffect(Bitmap source, double red, double green, double blue)
	{
		// Lookup tables: 256 pow calls per channel instead of one per pixel. Example: gamma 2 maps
		// 64 to 128.
		final int[] r = new int[256], g = new int[256], b = new int[256];
		for (int i = 0; i < 256; i++)
		{
			r[i] = clamp(255 * Math.pow(i / 255.0, 1 / red) + 0.5);
			g[i] = clamp(255 * Math.pow(i / 255.0, 1 / green) + 0.5);
			b[i] = clamp(255 * Math.pow(i / 255.0, 1 / blue) + 0.5);
		}
		return eachPixel(source, new PixelOp() {
			@Override
			public int apply(int color)
			{
				return Color.argb(Color.alpha(color), r[Color.red(color)], g[Color.green(color)], b[Color.blue(color)]);
			}
		});
	}

	public static Bitmap applyGreyscaleEffect(Bitmap source)
	{
		return eachPixel(source, new PixelOp() {
			@Override
			public int apply(int color)
			{
				// Adding 0.5 rounds to the nearest level.
				int v = clamp(luminance(color) + 0.5);
				return Color.argb(Color.alpha(color), v, v, v);
			}
		});
	}

	/**
	 * Turns every hue by level twelfths of the colour wheel (30 degrees each).
	 */
	public static Bitmap applyHueFilter(Bitmap source, final int level)
	{
		// One array reused for every pixel, avoiding an allocation each.
		final float[] hsv = new float[3];
		return eachPixel(source, new PixelOp() {
			@Override
			public int apply(int color)
			{
				Color.colorToHSV(color, hsv);
				// The second modulo keeps negative results in 0..360. Example: hue 10, level -1:
				// -20 becomes 340.
				hsv[0] = ((hsv[0] + level * 30) % 360 + 360) % 360;
				return Color.HSVToColor(Color.alpha(color), hsv);
			}
		});
	}

	public static Bitmap applyInvertEffect(Bitmap source)
	{
		return eachPixel(source, new PixelOp() {
			@Override
			public int apply(int color)
			{
				// Keeps the alpha byte and flips the 24 colour bits.
				return (color & 0xFF000000) | (~color & 0x00FFFFFF);
			}
		});
	}

	/**
	 * Mean removal (sharpen): nine times each pixel minus its eight neighbours.
	 */
	public static Bitmap applyMeanRemovalEffect(Bitmap source)
	{
		// The weights sum to 1, so flat areas keep their brightness.
		return convolve(source, new double[] { -1, -1, -1, -1, 9, -1, -1, -1, -1 }, 1, 0);
	}

	/**
	 * Cuts the corners round with radius round pixels; outside them the result is transparent.
	 */
	public static Bitmap applyRoundCornerEffect(Bitmap source, float round)
	{
		Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// The shader maps source pixels 1:1; the new bitmap starts transparent, so the corners
		// outside the rounded rect stay clear.
		paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		new Canvas(bitmap).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), round, round, paint);
		return bitmap;
	}

	/**
	 * Multiplies every colour's saturation by 1 + level (clipped to full saturation); negative
	 * levels down to -1 fade towards grey.
	 */
	public static Bitmap applySaturationFilter(Bitmap source, final int level)
	{
		final float[] hsv = new float[3];
		return eachPixel(source, new PixelOp() {
			@Override
			public int apply(int color)
			{
				Color.colorToHSV(color, hsv);
				// Example: level 1 doubles saturation, 0.6 becomes 1 after clipping; level -1
				// gives grey.
				hsv[1] = Math.max(0, Math.min(1, hsv[1] * (1 + level)));
				return Color.HSVToColor(Color.alpha(color), hsv);
			}
		});
	}

	/**
	 * Greyscale toned by adding depth times red, green and blue to the grey of each channel.
	 */
	public static Bitmap applySepiaToningEffect(Bitmap source, final int depth, final double red,
			final double green, final double blue)
	{
		return eachPixel(source, new PixelOp() {
			@Override
			public int apply(int color)
			{
				double grey = luminance(color);
				return Color.argb(Color.alpha(color), clamp(grey + depth * red),
						clamp(grey + depth * green), clamp(grey + depth * blue));
			}
		});
	}

	/**
	 * Smoothing: the centre pixel weighs value, each neighbour 1; smaller values blur more.
	 */
	public static Bitmap applySmoothEffect(Bitmap source, double value)
	{
		// The weights sum to value + 8, so brightness is kept. Example: value 1 is a plain 3x3
		// mean.
		return convolve(source, new double[] { 1, 1, 1, 1, value, 1, 1, 1, 1 }, value + 8, 0);
	}

	/**
	 * Multiplies every pixel by shadingColor, so channels missing from it go dark.
	 */
	public static Bitmap applyShadingFilter(Bitmap source, int shadingColor)
	{
		return applyColorFilterEffect(source, Color.red(shadingColor), Color.green(shadingColor),
				Color.blue(shadingColor));
	}

	/**
	 * Blends every pixel half and half with its grey level coloured in the hue degree
	 * (0..360, 0 red, 120 green, 240 blue).
	 */
	public static Bitmap applyTintEffect(Bitmap source, int degree)
	{
		// The second modulo maps negative degrees into 0..360; the tint has full saturation and
		// value.
		final int tint = Color.HSVToColor(new float[] { ((degree % 360) + 360) % 360, 1, 1 });
		return eachPixel(source, new PixelOp() {
			@Override
			public int apply(int color)
			{
				// grey is 0..1, so the tint is scaled by the pixel's brightness before the half
				// blend. Example: a white pixel with a red tint gives 255, 127, 127.
				double grey = luminance(color) / 255;
				return Color.argb(Color.alpha(color),
						clamp((Color.red(color) + grey * Color.red(tint)) / 2),
						clamp((Color.green(color) + grey * Color.green(tint)) / 2),
						clamp((Color.blue(color) + grey * Color.blue(tint)) / 2));
			}
		});
	}

	/**
	 * Writes watermark with its baseline starting at x, y in color, at alpha 0..255 and text
	 * size size, underlined if asked.
	 */
	public static Bitmap applyWaterMarkEffect(Bitmap source, String watermark, int x, int y,
			int color, int alpha, int size, boolean underline)
	{
		Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// The source is drawn unscaled first, so the text lies over it.
		canvas.drawBitmap(source, 0, 0, null);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color);
		// Alpha is set after the colour, since setColor replaces the alpha as well.
		paint.setAlpha(alpha);
		paint.setTextSize(size);
		paint.setUnderlineText(underline);
		// y is the baseline, so the text sits above it; near y = 0 most of it falls outside the
		// bitmap.
		canvas.drawText(watermark, x, y, paint);
		return bitmap;
	}
}
