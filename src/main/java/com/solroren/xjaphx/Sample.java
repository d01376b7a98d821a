/*
 * Maps an integer effect code to one ImageFilters call with fixed arguments and returns that
 * call's bitmap. Cases exist only for code 1, code 5 and codes 9 through 31. Any other code,
 * including 2 to 4 and 6 to 8, returns the very object passed in.
 */
package com.solroren.xjaphx;

import android.graphics.Bitmap;
import android.graphics.Color;

public class Sample
{
	public final static Bitmap apply(int effect, Bitmap source)
	{
		// unknown effects return the source unchanged
		Bitmap bitmap = source;

		switch(effect)
		{
		case 1:
			// apply black white image filter
			bitmap = ImageFilters.applyBlackFilter(source);
			break;

		case 5:
			bitmap = ImageFilters.applyBrightnessEffect(source, 80);
			break;

		// Codes 9 and 10 differ only in the depth argument, 64 versus 32.
		case 9:
			bitmap = ImageFilters.applyDecreaseColorDepthEffect(source, 64);
			break;
		case 10:
			bitmap = ImageFilters.applyDecreaseColorDepthEffect(source, 32);
			break;

		case 11:
			bitmap = ImageFilters.applyContrastEffect(source, 70);
			break;

		case 12:
			bitmap = ImageFilters.applyEmbossEffect(source);
			break;

		case 13:
			bitmap = ImageFilters.applyEngraveEffect(source);
			break;

		case 14:
			bitmap = ImageFilters.applyFleaEffect(source);
			break;

		case 15:
			bitmap = ImageFilters.applyGaussianBlurEffect(source);
			break;

		// The same factor, 1.8, is passed for all three gamma arguments.
		case 16:
			bitmap = ImageFilters.applyGammaEffect(source, 1.8, 1.8, 1.8);
			break;

		case 17:
			bitmap = ImageFilters.applyGreyscaleEffect(source);
			break;

		case 18:
			bitmap = ImageFilters.applyHueFilter(source, 2);
			break;

		case 19:
			bitmap = ImageFilters.applyInvertEffect(source);
			break;

		case 20:
			bitmap = ImageFilters.applyMeanRemovalEffect(source);
			break;

		case 21:
			bitmap = ImageFilters.applyRoundCornerEffect(source, 45);
			break;

		case 22:
			bitmap = ImageFilters.applySaturationFilter(source, 1);
			break;

		// Codes 23 to 25 share the first argument 10 and differ only in the three trailing
		// factors.
		case 23:
			bitmap = ImageFilters.applySepiaToningEffect(source, 10, 1.5, 0.6, 0.12);
			break;

		case 24:
			bitmap = ImageFilters.applySepiaToningEffect(source, 10, 0.88, 2.45, 1.43);
			break;

		case 25:
			bitmap = ImageFilters.applySepiaToningEffect(source, 10, 1.2, 0.87, 2.10);
			break;

		case 26:
			bitmap = ImageFilters.applySmoothEffect(source, 100);
			break;

		// Codes 27 to 29 differ only in the shading colour passed.
		case 27:
			bitmap = ImageFilters.applyShadingFilter(source, Color.CYAN);
			break;

		case 28:
			bitmap = ImageFilters.applyShadingFilter(source, Color.YELLOW);
			break;

		case 29:
			bitmap = ImageFilters.applyShadingFilter(source, Color.GREEN);
			break;

		case 30:
			bitmap = ImageFilters.applyTintEffect(source, 100);
			break;

		// The watermark text and all its numeric and boolean arguments are constants, so every
		// caller of code 31 gets the same mark.
		case 31:
			bitmap = ImageFilters.applyWaterMarkEffect(source, "watermark.example", 200, 200, Color.GREEN, 80, 24, false);
			break;

		}
		
		// For an unmatched code, the result and the source are the same object.
		return bitmap;
	}
}
