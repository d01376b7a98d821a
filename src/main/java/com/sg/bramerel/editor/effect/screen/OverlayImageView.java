package com.sg.bramerel.editor.effect.screen;

import android.content.Context;
import android.widget.ImageView;

import com.sg.bramerel.editor.effect.FrameScreenActivity;
import com.sg.bramerel.editor.effect.R;

/**
 * The frame laid over the picture; the overlays are clear in the middle, so the picture shows
 * through.
 */
public class OverlayImageView extends ImageView {

	/**
	 * Parallel to FrameAdapter.frame_icon; entry 0 ("none") is never read, the editor clears the
	 * overlay instead.
	 */
	public static final int[] FRAMES_RES = new int[] { R.drawable.none,
			R.drawable.frame_1,
			R.drawable.frame_2,
			R.drawable.frame_3,
			R.drawable.frame_4,
			R.drawable.frame_5,
			R.drawable.frame_7,
			R.drawable.frame_8,
			R.drawable.frame_9,
			R.drawable.frame_10,
			R.drawable.frame_11,
			R.drawable.frame_12,
			R.drawable.frame_13,
			R.drawable.frame_14,
			R.drawable.frame_15,
			R.drawable.frame_16,
			R.drawable.frame_17,
			R.drawable.frame_18,
			R.drawable.frame_19,
			R.drawable.frame_20,
			R.drawable.frame_21,
			R.drawable.frame_22,
			R.drawable.frame_23,
			R.drawable.frame_24,
			R.drawable.frame_25,
			R.drawable.frame_26,
			R.drawable.frame_27,
			R.drawable.frame_28,
			R.drawable.frame_29,
			R.drawable.frame_30,
			R.drawable.frame_31,
			R.drawable.frame_32,
			R.drawable.frame_33,
			R.drawable.frame_34,
			R.drawable.frame_35,
			R.drawable.frame_36,
			R.drawable.frame_37,
			R.drawable.frame_38,
			R.drawable.frame_39,
			R.drawable.frame_40,
			R.drawable.frame_41,
			R.drawable.frame_42,
			R.drawable.frame_43,
			R.drawable.frame_44,
			R.drawable.frame_45,
			R.drawable.frame_46,
			R.drawable.frame_47,
			R.drawable.frame_48,
			R.drawable.frame_49,
			R.drawable.frame_50 };

	public OverlayImageView(Context context) {
		super(context);
		// FIT_XY stretches each frame over the whole square, ignoring its own aspect ratio, so its
		// edges meet the picture's.
		setScaleType(ScaleType.FIT_XY);
	}

	/**
	 * The parent's measure specs are ignored; the view is always screenWidth square, and measures
	 * as empty while screenWidth is still 0.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Square at the screen width, like BokehImageView, so the frame covers the whole picture.
		setMeasuredDimension(FrameScreenActivity.screenWidth, FrameScreenActivity.screenWidth);
	}
}
