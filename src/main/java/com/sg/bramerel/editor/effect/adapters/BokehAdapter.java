/*
 * Feeds an adapter-backed view with bokeh thumbnails, one ImageView per entry of mTextureIcon,
 * decoding each bitmap when its view is requested. No item objects or ids are provided, so callers
 * work from the position alone.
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

public class BokehAdapter extends BaseAdapter{
	/**
	 * There are 31 entries. Position 0 is the none icon and positions 1 to 30 map to bokeh_icon_1
	 * through bokeh_icon_30, so the position equals the icon number.
	 */
	public static final int[] mTextureIcon = new int[] {
		R.drawable.none,
        R.drawable.bokeh_icon_1,
        R.drawable.bokeh_icon_2,
        R.drawable.bokeh_icon_3,
        R.drawable.bokeh_icon_4,
        R.drawable.bokeh_icon_5,
        R.drawable.bokeh_icon_6,
        R.drawable.bokeh_icon_7,
        R.drawable.bokeh_icon_8,
        R.drawable.bokeh_icon_9,
        R.drawable.bokeh_icon_10,
        R.drawable.bokeh_icon_11,
        R.drawable.bokeh_icon_12,
        R.drawable.bokeh_icon_13,
        R.drawable.bokeh_icon_14,
        R.drawable.bokeh_icon_15,
        R.drawable.bokeh_icon_16,
        R.drawable.bokeh_icon_17,
        R.drawable.bokeh_icon_18,
        R.drawable.bokeh_icon_19,
        R.drawable.bokeh_icon_20,
        R.drawable.bokeh_icon_21,
        R.drawable.bokeh_icon_22,
        R.drawable.bokeh_icon_23,
        R.drawable.bokeh_icon_24,
        R.drawable.bokeh_icon_25,
        R.drawable.bokeh_icon_26,
        R.drawable.bokeh_icon_27,
        R.drawable.bokeh_icon_28,
        R.drawable.bokeh_icon_29,
        R.drawable.bokeh_icon_30
    };	
	
    private Context context;

    public BokehAdapter(Context c) {
            context = c;
    }

    public int getCount() {
            // The count comes straight from the array, so adding an icon needs no other change
            // here.
            return mTextureIcon.length;
    }

    public Object getItem(int position) {
            // This returns null and getItemId returns 0, so a selection has to be read from the
            // position argument.
            return null;
    }

    public long getItemId(int position) {
            return 0;
    }

    /**
     * A recycled view is given the new position's icon too.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
            ImageView iv;
            if (convertView == null) {
                    iv = new ImageView(context);
            } else {
                    iv = (ImageView) convertView;
            }
            // 90 by 90 is the size passed to the decoder, and a new bitmap is decoded on every
            // call, including for recycled views.
            Bitmap b = BitmapReader.decodeSampledBitmapFromResource(context.getResources(), mTextureIcon[position], 90, 90);
            iv.setImageBitmap(b);
            // FIT_XY stretches the thumbnail to the view's bounds without keeping aspect ratio.
            iv.setScaleType(ImageView.ScaleType.FIT_XY);

            return iv;
    }
}
