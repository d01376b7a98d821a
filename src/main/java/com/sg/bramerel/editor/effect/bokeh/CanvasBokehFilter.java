package com.sg.bramerel.editor.effect.bokeh;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws src, then the texture over it at alpha 0..Bokeh.MAX_ALPHA, into a new bitmap of src's
 * size.
 */
public class CanvasBokehFilter implements IBokehFilter {

	@Override
	public Bitmap onFilter(Bitmap src, Bitmap texture, int alpha) {
		// The output is always ARGB_8888; the texture is drawn unscaled at 0,0, so any part beyond
		// src's size is cut off.
		Bitmap dst = Bitmap.createBitmap(src.getWidth(), src.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(dst);
		canvas.drawBitmap(src, 0, 0, null);
		Paint paint = new Paint();
		paint.setAlpha(alpha);
		canvas.drawBitmap(texture, 0, 0, paint);
		return dst;
	}
}
