/*
 * Provides static helpers that render views to bitmaps, preview images in plain dialogs and adjust
 * how views look. setAlpha uses BuildUtil to choose the alpha call that fits the running release.
 */
package com.android.library.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.library.graphics.BitmapReader;

public class ViewUtil {

	public final int INVISIBLE = View.INVISIBLE, VISIBLE = View.VISIBLE,
			GONE = View.GONE;

	/**
	 * Draws at the view's current size, so the view must already be laid out, because createBitmap
	 * throws when the width or height is zero.
	 */
	public static Bitmap draw(View v) {
		int width = v.getWidth();
		int height = v.getHeight();
		Bitmap b = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		v.draw(c);
		return b;
	}

	public static void showImage(Bitmap bitmap, Context context) {
		AlertDialog.Builder b = new AlertDialog.Builder(context);
		ImageView iv = new ImageView(context);
		iv.setImageBitmap(bitmap);
		b.setView(iv);
		b.setTitle(BitmapReader.toString(bitmap));
		b.create().show();
	}

	public static void showImage(Uri uri, Context context) {
		AlertDialog.Builder b = new AlertDialog.Builder(context);
		ImageView iv = new ImageView(context);
		iv.setImageURI(uri);
		b.setView(iv);
		b.create().show();
	}

	@SuppressLint("NewApi")
	public static void setAlpha(ImageView view, int alfaJellyBean,
			float alfaHoneyComb) {
		// On HONEYCOMB and later the float overload (0 to 1) is used, and older releases get the
		// ImageView int overload (0 to 255).
		if (BuildUtil.isBuild_HONEYCOMB()) {
			view.setAlpha(alfaHoneyComb);
		} else {
			view.setAlpha(alfaJellyBean);
		}
	}

	public static void setTransparent(ListView view) {
		int color = Color.TRANSPARENT;
		view.setBackgroundColor(color);
		// Clearing the cache color hint keeps scrolling from painting an opaque background behind
		// the list.
		view.setCacheColorHint(color);
		view.setDivider(null);
	}

	public static int getPixel(Resources r, int dip) {
		int type = TypedValue.COMPLEX_UNIT_DIP;
		// applyDimension multiplies by the display density and the cast truncates, so 10 dip at
		// density 1.5 gives 15 px and 3 dip gives 4.
		return (int) TypedValue.applyDimension(type, dip,
				r.getDisplayMetrics());
	}

	public static void toggleVisibility(View view) {
		int visibility = view.getVisibility();
		// flips between VISIBLE and INVISIBLE
		int visibilityNew = (visibility ^ View.INVISIBLE);
		// VISIBLE is 0 and INVISIBLE is 4, so XOR with 4 maps 0 to 4 and 4 to 0.
		view.setVisibility(visibilityNew);
		view.invalidate();
	}
}
