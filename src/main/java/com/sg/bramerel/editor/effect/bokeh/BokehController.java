/*
 * Keeps the bokeh texture and blend strength that the user picks in a gallery and on a seek bar,
 * previews them on an overlay view, and applies them to a bitmap when asked. setActivity must run
 * first. It wires both listeners and stores the Resources that filter needs to decode textures.
 * Gallery clicks update selected and the overlay; user drags update mAlpha and the overlay's
 * transparency. filter reads both fields and hands blending to the current IBokehFilter.
 */
package com.sg.bramerel.editor.effect.bokeh;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.android.library.graphics.BitmapReader;
import com.android.library.utils.ViewUtil;
import com.sg.bramerel.editor.effect.adapters.MyGallery;

public class BokehController {

	private ImageView ivOverlay;
	private SeekBar sbAlpha;
	private Resources mRes;

	/**
	 * The blending strategy can be replaced through setBokehFilter; filter uses whichever one is
	 * set when it is called.
	 */
	private IBokehFilter bokehFilter = new CanvasBokehFilter();

	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The gallery position is used directly as an index into Bokeh.TEXTURES, so the
			// gallery order must match that array; position 0 means no texture.
			selected = position;
			if (selected != 0) {
				ivOverlay
						.setBackgroundResource(Bokeh.TEXTURES[position]);
			} else {
				ivOverlay.setBackgroundColor(Color.TRANSPARENT);
			}
		}
	};

	private int selected = 0;

	private int mAlpha = 50;

	private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// Skips changes made in code, such as setProgress in setActivity, so only user drags
			// change the strength.
			if (!fromUser)
				return;

			mAlpha = progress;

			ViewUtil.setAlpha(ivOverlay, mAlpha, getAlpha());
		}

	};

	/**
	 * Decodes the selected texture near the source size, rescales it to exactly w x h, then blends
	 * at mAlpha (0..255). Position 0 has no texture and gives an unblended copy.
	 */
	public Bitmap filter(Bitmap bitmapToFilter) {
		// Returns a mutable copy, so the caller gets a new bitmap in this case too, not the input.
		if (selected == 0) {
			return bitmapToFilter.copy(Bitmap.Config.ARGB_8888, true);
		}
		int w = bitmapToFilter.getWidth();
		int h = bitmapToFilter.getHeight();
		// Needs mRes, which is set only by a setActivity call with a non-null activity. The
		// decoder may return a size other than w x h, hence the check below.
		Bitmap texture = BitmapReader.decodeSampledBitmapFromResource(
				mRes, Bokeh.TEXTURES[selected], w, h);
		if (texture.getWidth() != w || texture.getHeight() != h) {
			// The blend gets a texture the same size as the source; the decoded one is recycled at
			// once to free its pixels.
			Bitmap bitmap = Bitmap.createScaledBitmap(texture, w, h, false);
			texture.recycle();
			texture = bitmap;
		}
		return this.bokehFilter.onFilter(bitmapToFilter, texture, mAlpha);
	}

	public float getAlpha() {
		// Float division keeps the fraction; integer division would give 0 for every mAlpha below
		// MAX_ALPHA.
		return ((float) mAlpha / (float) Bokeh.MAX_ALPHA);
	}

	public IBokehFilter getBokehFilter() {
		return bokehFilter;
	}

	public int getIndex() {
		return selected;
	}

	/**
	 * Set activity
	 */
	public void setActivity(Activity activity, ImageView ivOverlay,
			SeekBar sbAlpha, MyGallery myGallery) {
		// With no activity nothing is wired and mRes stays unset.
		if (activity == null) {
			return;
		}
		this.mRes = activity.getResources();

		this.ivOverlay = ivOverlay;
		if (this.ivOverlay != null) {
			this.ivOverlay.setBackgroundResource(Bokeh.TEXTURES[0]);
			ViewUtil.setAlpha(this.ivOverlay, mAlpha, getAlpha());
		}

		this.sbAlpha = sbAlpha;
		if (this.sbAlpha != null) {
			this.sbAlpha.setOnSeekBarChangeListener(onSeekBarChangeListener);
			// The max is set before the progress so that setProgress clamps mAlpha against the
			// intended range.
			this.sbAlpha.setMax(Bokeh.MAX_ALPHA);
			this.sbAlpha.setProgress(mAlpha);
		}

		myGallery.setOnItemClickListener(onItemClickListener);
	}

	public void setBokehFilter(IBokehFilter bokehFilter) {
		this.bokehFilter = bokehFilter;
	}

}
