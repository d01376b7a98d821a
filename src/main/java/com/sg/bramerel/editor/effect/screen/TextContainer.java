/*
 * Text sticker built from the shared ActivityText settings: a horizontal row holding a styled
 * TextView and a close icon that starts invisible. getTextView makes a standalone view with the
 * same styling. getTextBitmap draws the text into a bitmap through textAsBitmap, using the font
 * asset and the sp size. TextList handles selection, dragging and removal.
 */
package com.sg.bramerel.editor.effect.screen;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sg.bramerel.editor.effect.ActivityText;
import com.sg.bramerel.editor.effect.adapters.FontAdapter;

public class TextContainer extends LinearLayout {
	public static final int resClose = android.R.drawable.ic_menu_close_clear_cancel;
	public static final int resSelection = android.R.drawable.alert_light_frame;

	public ImageView close;
	public TextView textView;

	public static TextView getTextView(Context context) {
		TextView textView = new TextView(context);
		textView.setText(ActivityText.text);
		textView.setTypeface(FontAdapter.getFont(ActivityText.fontId, context));
		// TextView.setTextSize takes scaled sp units.
		textView.setTextSize(ActivityText.textSize);
		textView.setTextColor(ActivityText.textColor);
		return textView;
	}

	public TextContainer(Context context) {
		super(context);
		this.setOrientation(LinearLayout.HORIZONTAL);
		
		textView = new TextView(context);
		textView.setText(ActivityText.text);
		textView.setTypeface(FontAdapter.getFont(ActivityText.fontId, context));
		textView.setTextSize(ActivityText.textSize);
		textView.setTextColor(ActivityText.textColor);

		addView(textView);
		close = new ImageView(context);
		close.setImageResource(resClose);
		close.setVisibility(View.INVISIBLE);
		// Placed to the right of the text in the horizontal row.
		addView(close);
	}

	/**
	 * Renders the current ActivityText settings using the font file name at fontId, at the pixel
	 * size of textSize's scaled units.
	 */
	public static Bitmap getTextBitmap(Context context) {
		return textAsBitmap(context.getAssets(),
				FontAdapter.fonts[ActivityText.fontId], ActivityText.text,
				TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, ActivityText.textSize,
						context.getResources().getDisplayMetrics()), ActivityText.textColor);
	}

	public static Bitmap textAsBitmap(AssetManager assets, String fontName,
			String text, float textSize, int textColor) {

		Paint paint = new Paint();
		paint.setTextSize(textSize);
		paint.setColor(textColor);
		// Loads the typeface from the asset file again on each call.
		Typeface font = Typeface.createFromAsset(assets, fontName);
		paint.setTypeface(font);
		
		paint.setTextAlign(Paint.Align.LEFT);
		// Example: a measured width of 99.6 px gives 100. Empty text gives width 0, which makes
		// createBitmap throw.
		int width = (int) (paint.measureText(text) + 0.5f); // round
		// An ascent of -30.3 gives a baseline of 30, so the tops of the glyphs sit at y 0.
		float baseline = (int) (-paint.ascent() + 0.5f); // ascent() is negative
		// With a descent of 8.2 the height is 30 + 8.2 + 0.5 cut to 38, which leaves room for
		// descenders below the baseline.
		int height = (int) (baseline + paint.descent() + 0.5f);
		Bitmap image = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(image);
		canvas.drawText(text, 0, baseline, paint);
		return image;
	}

}
