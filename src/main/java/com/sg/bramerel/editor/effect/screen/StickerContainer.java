/*
 * Sticker widget: a RelativeLayout holding the sticker image and a close icon that starts
 * invisible. StickerList shows the close icon and the selection background when the sticker is
 * selected, and removes the sticker when the icon is tapped.
 */
package com.sg.bramerel.editor.effect.screen;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sg.bramerel.editor.effect.R;
import com.sg.bramerel.editor.effect.adapters.StickerAdapter;

public class StickerContainer extends RelativeLayout {
	public static final int resClose = android.R.drawable.ic_menu_close_clear_cancel;
	public static final int resSelection = R.drawable.transparent_square_low;
	/**
	 * Indexed by the adapter position; a position outside this array throws.
	 */
	public static final int[] resSticker = StickerAdapter.sticker_icon;

	public ImageView close;
	public ImageView sticker;

	public StickerContainer(Context context) {
		super(context);
		initialize(context);
	}

	public StickerContainer(Context context, int position) {
		this(context);
		initialize(context, position);
	}

	private void initialize(Context context) {
		sticker = new ImageView(context);
		addView(sticker);
		// Added after the sticker, so it draws on top of it at the same top-left corner.
		close = new ImageView(context);
		close.setImageResource(resClose);
		close.setVisibility(View.INVISIBLE);
		close.setPadding(0, 0, 10, 10);
		addView(close);
	}

	/**
	 * Sets the image on the sticker made by the one-argument constructor.
	 */
	private void initialize(Context context, int position) {
		sticker.setImageResource(resSticker[position]);
	}

}
