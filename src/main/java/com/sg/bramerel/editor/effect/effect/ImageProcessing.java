package com.sg.bramerel.editor.effect.effect;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

import com.solroren.xjaphx.ImageFilters;

/**
 * Tone and brightness / contrast / saturation adjustments for the editor's sliders; each returns
 * a new bitmap and leaves src as it is.
 */
public class ImageProcessing {

	/**
	 * Degree -100..100: above 0 warms the picture (more red, less blue), below 0 cools it; 0
	 * gives an unchanged copy.
	 */
	public static Bitmap doTintFilter(Bitmap src, int degree) {
		// Example: degree 50 adds 50 to red and takes 50 from blue; results clamp to 0..255.
		ColorMatrix cm = new ColorMatrix(new float[] {
				1, 0, 0, 0, degree,
				0, 1, 0, 0, 0,
				0, 0, 1, 0, -degree,
				0, 0, 0, 1, 0 });
		return ImageFilters.colorMatrix(src, cm);
	}

	/**
	 * Brightness -100..100 is added to every channel; contrast -1..1 scales the distance from
	 * mid grey by 1 + contrast (-1 gives flat grey); saturation 0 (slider not moved yet) and 1
	 * are neutral, -1..-7 fade towards grey (-7 is grey), values above 1 strengthen the colours
	 * by a tenth each.
	 */
	public static Bitmap applyBCS(Bitmap src, float brightness, float contrast,
			float saturation) {
		ColorMatrix cm = new ColorMatrix();
		// Example: saturation -3.5 gives 0.5, 0 and 1 give 1, 6 gives 1.5.
		float sat = saturation < 0 ? 1 + saturation / 7f : 1 + Math.max(0, saturation - 1) / 10f;
		cm.setSaturation(sat);

		float scale = 1 + contrast;
		// Keeps mid grey 128 fixed while scaling: contrast 0.5 gives scale 1.5 and translate -64,
		// plus brightness.
		float translate = 128 * (1 - scale) + brightness;
		ColorMatrix bc = new ColorMatrix(new float[] {
				scale, 0, 0, 0, translate,
				0, scale, 0, 0, translate,
				0, 0, scale, 0, translate,
				0, 0, 0, 1, 0 });
		// Saturation is applied first, then contrast and brightness.
		cm.postConcat(bc);
		return ImageFilters.colorMatrix(src, cm);
	}
}
