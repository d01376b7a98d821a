/*
 * Effect cell that fills a Rectangle's bounds on a black background and shows a picture loaded
 * from a Uri, scaled to exactly the cell's size.
 */
package com.sg.bramerel.editor.effect.screen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.android.library.graphics.BitmapReader;
import com.sg.bramerel.editor.effect.Util.Rectangle;

public class FrameImageView extends EffectImageView {
	private FrameImageView(Context context) {
		super(context);
	}
	
	public FrameImageView(Context context, Rectangle rectangle) {
		super(context);
		// Must be set before initialize, which reads its bounds.
		this.rectangle = rectangle;
		initialize();
		setBackgroundColor(Color.BLACK);
		setScaleType(ScaleType.FIT_XY);
	}
	
	@Override
	public void setImageURI(Uri uri) {
		rectangle.setImageUri(uri);
		setBackgroundColor(Color.BLACK);
		Bitmap bmp = BitmapReader.decodeSampledBitmapFromUri(context, uri, width, height);
		// Stretched to the cell size without filtering, so the picture's aspect ratio is not kept.
		mBitmap = Bitmap.createScaledBitmap(bmp, width, height, false);
		// A decode already at the cell size comes back as itself and stays.
		if (bmp != mBitmap) {
			bmp.recycle();
		}
		isLoaded = true;
		setImageBitmap(mBitmap);
		// The bitmap already matches the cell, so MATRIX with the default matrix draws it as is.
		setScaleType(ScaleType.MATRIX);
	}
}
