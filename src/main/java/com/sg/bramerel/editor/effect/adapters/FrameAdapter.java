/*
 * Shows frame thumbnails by resource id, creating a fresh ImageView on each getView call and
 * ignoring convertView. Positions index frame_icon directly.
 */
package com.sg.bramerel.editor.effect.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sg.bramerel.editor.effect.R;

public class FrameAdapter extends BaseAdapter {
	private Context context;

	public FrameAdapter(Context c) {
		context = c;
	}

	public int getCount() {
		return frame_icon.length;
	}

	public Object getItem(int position) {
		// No item object or id is exposed, so callers rely on the position.
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is not reused, so each request builds a new view.
		ImageView iv = new ImageView(context);

		iv.setImageResource(frame_icon[position]);
		// CENTER_CROP keeps aspect ratio, filling the view and cropping whatever overflows.
		iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

		return iv;
	}

	/**
	 * There are 50 entries. Position 0 is none, and positions 1 to 5 give frame_1 to frame_5. The
	 * list then jumps to frame_7, so from position 6 on the resource number is one higher than the
	 * position: 6 gives frame_7_selected and 49 gives frame_50_selected.
	 */
	public static final int[] frame_icon = new int[] { R.drawable.none,
			R.drawable.frame_1_selected,
			R.drawable.frame_2_selected,
			R.drawable.frame_3_selected,
			R.drawable.frame_4_selected,
			R.drawable.frame_5_selected,
			R.drawable.frame_7_selected,
			R.drawable.frame_8_selected,
			R.drawable.frame_9_selected,
			R.drawable.frame_10_selected,
			R.drawable.frame_11_selected,
			R.drawable.frame_12_selected,
			R.drawable.frame_13_selected,
			R.drawable.frame_14_selected,
			R.drawable.frame_15_selected,
			R.drawable.frame_16_selected,
			R.drawable.frame_17_selected,
			R.drawable.frame_18_selected,
			R.drawable.frame_19_selected,
			R.drawable.frame_20_selected,
			R.drawable.frame_21_selected,
			R.drawable.frame_22_selected,
			R.drawable.frame_23_selected,
			R.drawable.frame_24_selected,
			R.drawable.frame_25_selected,
			R.drawable.frame_26_selected,
			R.drawable.frame_27_selected,
			R.drawable.frame_28_selected,
			R.drawable.frame_29_selected,
			R.drawable.frame_30_selected,
			R.drawable.frame_31_selected,
			R.drawable.frame_32_selected,
			R.drawable.frame_33_selected,
			R.drawable.frame_34_selected,
			R.drawable.frame_35_selected,
			R.drawable.frame_36_selected,
			R.drawable.frame_37_selected,
			R.drawable.frame_38_selected,
			R.drawable.frame_39_selected,
			R.drawable.frame_40_selected,
			R.drawable.frame_41_selected,
			R.drawable.frame_42_selected,
			R.drawable.frame_43_selected,
			R.drawable.frame_44_selected,
			R.drawable.frame_45_selected,
			R.drawable.frame_46_selected,
			R.drawable.frame_47_selected,
			R.drawable.frame_48_selected,
			R.drawable.frame_49_selected,
			R.drawable.frame_50_selected };
}
