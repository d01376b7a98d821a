/*
 * Blends a texture over a source at the given strength and returns the result.
 */
package com.sg.bramerel.editor.effect.bokeh;

import android.graphics.Bitmap;

public interface IBokehFilter {

	public Bitmap onFilter(Bitmap src, Bitmap texture, int alpha);

}
