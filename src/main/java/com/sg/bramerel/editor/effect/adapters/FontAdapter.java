/*
 * Lists bundled font files, showing each entry as its display name rendered in that font. fonts
 * and fontTexts are parallel arrays read with the same position.
 */
package com.sg.bramerel.editor.effect.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class FontAdapter extends BaseAdapter {

	/**
	 * This array must keep the same length and order as fontTexts; position 3, for example, pairs
	 * caviardreams.ttf with "caviar dreams".
	 */
	public static final String[] fonts = new String[] { "babybloc.ttf",
			"batmfa.ttf", "brannbollfet.ttf", "caviardreams.ttf", "chinrg.ttf",
			"ihatcs.ttf", "jester.ttf", "josheoriginal.ttf",
			"korean_calligraphy.ttf", "simplelife.ttf", "usdeclaration.ttf" };

	public static final String[] fontTexts = new String[] { "baby blocks",
			"batman", "brannbollfet", "caviar dreams", "chinrg", "i hate cs",
			"jester", "joshe", "korean calligraphy", "simple life",
			"us declaration" };
	private Context context;

	public FontAdapter(Context c) {
		context = c;
	}

	public int getCount() {
		return fonts.length;
	}

	public Object getItem(int position) {
		// Returns the asset file name for the position, such as "jester.ttf" for 6.
		return fonts[position];
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv;
		if (convertView == null) {
			tv = new TextView(context);
		} else {
			tv = (TextView) convertView;
		}
		// A new Typeface is loaded from assets on every getView call.
		Typeface tf = getFont(position, context);
		tv.setTextColor(Color.WHITE);
		tv.setTypeface(tf);
		tv.setText(fontTexts[position]);
		// The single-argument setTextSize takes its value in scaled pixels.
		tv.setTextSize(20);
		tv.setGravity(Gravity.CENTER);

		return tv;
	}

	public static Typeface getFont(int position, Context context) {
		return Typeface.createFromAsset(context.getAssets(),
				fonts[position]);
	}
}
