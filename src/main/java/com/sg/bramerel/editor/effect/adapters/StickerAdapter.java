/*
 * Supplies sticker thumbnails by resource id, building a new ImageView on each getView call
 * instead of reusing convertView. The count, and so the range of valid positions, comes from
 * sticker_icon alone.
 */
package com.sg.bramerel.editor.effect.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sg.bramerel.editor.effect.R;

public class StickerAdapter extends BaseAdapter {
	private Context context;

	public StickerAdapter(Context c) {
		context = c;
	}

	public int getCount() {
		// The array has 80 entries, so valid positions run from 0 to 79.
		return sticker_icon.length;
	}

	public Object getItem(int position) {
		// This returns null and getItemId returns 0, so a click handler has to map the position
		// back through sticker_icon itself.
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh view is made each time, so any recycled view passed in is dropped.
		ImageView iv = new ImageView(context);

		// The drawable is set straight from its resource id, with no downsampling step in this
		// code.
		iv.setImageResource(sticker_icon[position]);
		// CENTER_CROP keeps aspect ratio, filling the view and cropping whatever overflows.
		iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

		return iv;
	}

	/**
	 * There is no none entry: position p gives the sticker numbered p plus 1, so 0 gives
	 * icon_sticker_01 and 79 gives icon_sticker_80.
	 */
	public static final int[] sticker_icon = new int[] {
		R.drawable.icon_sticker_01,
		R.drawable.icon_sticker_02,
		R.drawable.icon_sticker_03,
		R.drawable.icon_sticker_04,
		R.drawable.icon_sticker_05,
		R.drawable.icon_sticker_06,
		R.drawable.icon_sticker_07,
		R.drawable.icon_sticker_08,
		R.drawable.icon_sticker_09,
		R.drawable.icon_sticker_10,
		R.drawable.icon_sticker_11,
		R.drawable.icon_sticker_12,
		R.drawable.icon_sticker_13,
		R.drawable.icon_sticker_14,
		R.drawable.icon_sticker_15,
		R.drawable.icon_sticker_16,
		R.drawable.icon_sticker_17,
		R.drawable.icon_sticker_18,
		R.drawable.icon_sticker_19,
		R.drawable.icon_sticker_20,
		R.drawable.icon_sticker_21,
		R.drawable.icon_sticker_22,
		R.drawable.icon_sticker_23,
		R.drawable.icon_sticker_24,
		R.drawable.icon_sticker_25,
		R.drawable.icon_sticker_26,
		R.drawable.icon_sticker_27,
		R.drawable.icon_sticker_28,
		R.drawable.icon_sticker_29,
		R.drawable.icon_sticker_30,
		R.drawable.icon_sticker_31,
		R.drawable.icon_sticker_32,
		R.drawable.icon_sticker_33,
		R.drawable.icon_sticker_34,
		R.drawable.icon_sticker_35,
		R.drawable.icon_sticker_36,
		R.drawable.icon_sticker_37,
		R.drawable.icon_sticker_38,
		R.drawable.icon_sticker_39,
		R.drawable.icon_sticker_40,
		R.drawable.icon_sticker_41,
		R.drawable.icon_sticker_42,
		R.drawable.icon_sticker_43,
		R.drawable.icon_sticker_44,
		R.drawable.icon_sticker_45,
		R.drawable.icon_sticker_46,
		R.drawable.icon_sticker_47,
		R.drawable.icon_sticker_48,
		R.drawable.icon_sticker_49,
		R.drawable.icon_sticker_50,
		R.drawable.icon_sticker_51,
		R.drawable.icon_sticker_52,
		R.drawable.icon_sticker_53,
		R.drawable.icon_sticker_54,
		R.drawable.icon_sticker_55,
		R.drawable.icon_sticker_56,
		R.drawable.icon_sticker_57,
		R.drawable.icon_sticker_58,
		R.drawable.icon_sticker_59,
		R.drawable.icon_sticker_60,
		R.drawable.icon_sticker_61,
		R.drawable.icon_sticker_62,
		R.drawable.icon_sticker_63,
		R.drawable.icon_sticker_64,
		R.drawable.icon_sticker_65,
		R.drawable.icon_sticker_66,
		R.drawable.icon_sticker_67,
		R.drawable.icon_sticker_68,
		R.drawable.icon_sticker_69,
		R.drawable.icon_sticker_70,
		R.drawable.icon_sticker_71,
		R.drawable.icon_sticker_72,
		R.drawable.icon_sticker_73,
		R.drawable.icon_sticker_74,
		R.drawable.icon_sticker_75,
		R.drawable.icon_sticker_76,
		R.drawable.icon_sticker_77,
		R.drawable.icon_sticker_78,
		R.drawable.icon_sticker_79,
		R.drawable.icon_sticker_80
        };
}
