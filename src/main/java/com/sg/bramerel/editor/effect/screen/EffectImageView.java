/*
 * Cell that can be locked for editing. Locking snapshots its current drawing into srcBitmap;
 * effects and slider changes then work from that snapshot, and unlocking restores the loaded
 * mBitmap. effectData carries the index, the view and the bitmap that apply hands to EffectTask,
 * and onProgressChanged reads that bitmap as its base. setLocked(true) must come before apply,
 * since apply does nothing while unlocked.
 */
package com.sg.bramerel.editor.effect.screen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.SeekBar;

import com.android.library.graphics.vintage.VintageUtils;
import com.sg.bramerel.editor.effect.R;
import com.sg.bramerel.editor.effect.effect.EffectData;
import com.sg.bramerel.editor.effect.effect.EffectTask;
import com.sg.bramerel.editor.effect.effect.ImageProcessing;

public class EffectImageView extends AbstractImageView {
	/**
	 * Shared with every EffectTask this view starts, so it holds the latest effect index and
	 * bitmap.
	 */
	EffectData effectData = new EffectData();
    private float brightness;
    private float contrast;
    private float saturation;
    private int degree;
	private boolean isLocked;
    

    private Bitmap srcBitmap;
    
	EffectImageView(Context context) {
		super(context);
	}
	
	public void setLocked(boolean isLocked) {
		this.isLocked = isLocked;
		if (isLocked) {
	    	// Needs width and height from initialize; zero sizes make createBitmap throw.
	    	srcBitmap = Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
	        Canvas c = new Canvas(srcBitmap);
	        // Draws the view as it is shown, background and scaling included, so the snapshot
	        // matches the screen.
	        draw(c);
			setImageBitmap(srcBitmap);
			effectData.effectIdx = 0;
			effectData.imageView = this;
			effectData.bitmap = srcBitmap;
			setScaleType(ScaleType.FIT_XY);
		} else {
			setScaleType(ScaleType.MATRIX);
			setImageBitmap(mBitmap);
			// Passes the locked working bitmap to VintageUtils.release after mBitmap is back on
			// screen.
			VintageUtils.release(effectData.bitmap);
		}
	}
	
	public void apply(int effectIdx) {
		if (isLocked) {
			// Index 0 means no effect: the snapshot goes back on screen and becomes the base
			// again.
			if (effectIdx != 0) {
				effectData.effectIdx = effectIdx;
				effectData.bitmap = srcBitmap;
				new EffectTask(context, "Applying effect...", "Please wait...").execute(effectData);
			} else {
				effectData.bitmap = srcBitmap;
				setImageBitmap(srcBitmap);
			}
		}
	}

	/**
	 * Every slider adjusts the bitmap held in effectData, so the base image is whatever the last
	 * effect left there.
	 */
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		
		Bitmap bitmap = effectData.bitmap;
		// Only moves made by the user update a stored value, but every call, whichever bar,
		// re-renders below with all four stored values.
		switch (seekBar.getId()) {
        case R.id.contrast_bar:
            if (fromUser) {

                // Contrast becomes (progress - 100) / 100, so progress 150 gives 0.5 and progress
                // 100 gives 0.
                if (progress == 100) {

                    this.contrast = 0.00f;

                } else {

                    this.contrast = progress - 100;
                }
                this.contrast /= 100.0f;
            }
            break;
        case R.id.saturation_bar:
            // Saturation: progress 7 gives 1, below 7 gives progress - 7 (3 gives -4), and above 7
            // gives progress - 5 (10 gives 5).
            if (fromUser) {
                this.saturation = progress - 7;
                if (progress == 7) {
                    this.saturation = 1;
                } else if (progress < 7) {
                    this.saturation = progress - 7;
                } else if (progress > 7) {
                    this.saturation = progress - 7 + 2;
                }
            }
            break;
        case R.id.brightness_bar:
            if (fromUser) {

                // Brightness is progress - 100, so progress 130 gives 30.
                if (progress == 100) {

                    this.brightness = 0;

                } else {

                    this.brightness = (progress - 100);

                }
            }
            break;
       
        case R.id.tone_bar:
            if (fromUser) {

                // Tint degree is progress - 100, so progress 40 gives -60.
                if (progress == 100) {
                    this.degree = 0;
                } else {
                    this.degree = progress - 100;

                }

            }
            break;
        }
		
		// Applies the stored tint, brightness, contrast and saturation together to the base image,
		// so moving one slider keeps the others and a slider back at neutral undoes its change.
		setImageBitmap(ImageProcessing.applyBCS(ImageProcessing.doTintFilter(bitmap, degree),
                                        this.brightness, 
                                        this.contrast,
                                        this.saturation));
	}
	
}
