/*
 * Transparent overlay cell, sized and placed from a Rectangle by initialize, whose image is
 * stretched to fill it.
 */
package com.sg.bramerel.editor.effect.screen;

import android.content.Context;
import android.graphics.Color;

import com.sg.bramerel.editor.effect.Util.Rectangle;

public class SelectedImageView extends AbstractImageView {
	SelectedImageView(Context context) {
		super(context);
	}
	
	public SelectedImageView(Context context, Rectangle rectangle) {
		super(context);
		this.rectangle = rectangle;
		initialize();
		setBackgroundColor(Color.TRANSPARENT);
		setScaleType(ScaleType.FIT_XY);
	}
}
