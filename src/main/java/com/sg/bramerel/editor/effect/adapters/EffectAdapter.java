/*
 * Supplies effect thumbnails to an adapter-backed view, reusing a recycled ImageView when one is
 * given and decoding a thumbnail on each request. Positions index mTextureIcon directly, and no
 * item objects or ids are exposed.
 */
package com.sg.bramerel.editor.effect.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.library.graphics.BitmapReader;
import com.sg.bramerel.editor.effect.R;

public class EffectAdapter extends BaseAdapter {
    private Context context;

    public EffectAdapter(Context c) {
            context = c;
    }

    public int getCount() {
            // mTextureIcon is declared below the methods, but as a static final array it is filled
            // when the class loads, before any instance calls this.
            return mTextureIcon.length;
    }

    public Object getItem(int position) {
            // This returns null and getItemId returns 0, so the position is the only handle a
            // caller gets.
            return null;
    }

    public long getItemId(int position) {
            return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
            ImageView iv;
            // Reused views are cast to ImageView; every view this adapter creates is an ImageView.
            if (convertView == null) {
                    iv = new ImageView(context);
            } else {
                    iv = (ImageView) convertView;
            }
            // A recycled view is given the new position's thumbnail too.
            Bitmap b = BitmapReader.decodeSampledBitmapFromResource(context.getResources(), mTextureIcon[position], 90, 90);
            iv.setImageBitmap(b);
            // FIT_XY fills the view without keeping aspect ratio.
            iv.setScaleType(ImageView.ScaleType.FIT_XY);

            return iv;
    }

	/**
	 * There are 46 entries, selected_00 through selected_45, so position p uses selected_p; for
	 * example, 7 gives selected_07.
	 */
	public static final int[] mTextureIcon = new int[] {
		R.drawable.selected_00,
        R.drawable.selected_01,
        R.drawable.selected_02,
        R.drawable.selected_03,
        R.drawable.selected_04,
        R.drawable.selected_05,
        R.drawable.selected_06,
        R.drawable.selected_07,
        R.drawable.selected_08,
        R.drawable.selected_09,
        R.drawable.selected_10,
        R.drawable.selected_11,
        R.drawable.selected_12,
        R.drawable.selected_13,
        R.drawable.selected_14,
        R.drawable.selected_15,
        R.drawable.selected_16,
        R.drawable.selected_17,
        R.drawable.selected_18,
        R.drawable.selected_19,
        R.drawable.selected_20,
        R.drawable.selected_21,
        R.drawable.selected_22,
        R.drawable.selected_23,
        R.drawable.selected_24,
        R.drawable.selected_25,
        R.drawable.selected_26,
        R.drawable.selected_27,
        R.drawable.selected_28,
        R.drawable.selected_29,
        R.drawable.selected_30,
        R.drawable.selected_31,
        R.drawable.selected_32,
        R.drawable.selected_33,
        R.drawable.selected_34,
        R.drawable.selected_35,
        R.drawable.selected_36,
        R.drawable.selected_37,
        R.drawable.selected_38,
        R.drawable.selected_39,
        R.drawable.selected_40,
        R.drawable.selected_41,
        R.drawable.selected_42,
        R.drawable.selected_43,
        R.drawable.selected_44,
        R.drawable.selected_45
    };	
}
