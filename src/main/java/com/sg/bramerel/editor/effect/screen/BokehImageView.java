/*
 * Image view that always measures as a square whose side is FrameScreenActivity.screenWidth,
 * ignoring the size its parent offers.
 */
package com.sg.bramerel.editor.effect.screen;

import android.content.Context;
import android.widget.ImageView;

import com.sg.bramerel.editor.effect.FrameScreenActivity;

public class BokehImageView extends ImageView {
	
	public BokehImageView(Context context) {
		super(context);
	}

	
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        setMeasuredDimension(FrameScreenActivity.screenWidth,FrameScreenActivity.screenWidth);
    }  
}
