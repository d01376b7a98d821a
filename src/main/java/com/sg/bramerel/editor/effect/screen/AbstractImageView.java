/*
 * Base image cell placed in a RelativeLayout from a Rectangle's bounds. A subclass sets rectangle
 * and then calls initialize, which fills width, height, left and top and writes them into the
 * layout params. Those sizes later decide the size of the bitmaps the subclasses make. isLoaded
 * starts true and is read and written only through its accessors here.
 */
package com.sg.bramerel.editor.effect.screen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sg.bramerel.editor.effect.FrameScreenActivity;
import com.sg.bramerel.editor.effect.Util.Rectangle;

public class AbstractImageView extends ImageView {
	boolean isLoaded = true;
	public int width;
	public int height;
	Rectangle rectangle;
	int left;
	int top;
	Context context;
	Bitmap mBitmap;

	AbstractImageView(Context context) {
		super(context);
		this.context = context;
	}

	private AbstractImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private AbstractImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Requires rectangle to be set first. The bounds are shifted by FrameScreenActivity.padding,
	 * so a rect at (10,20) with padding 5 gives margins of 15 and 25.
	 */
	void initialize() {
		setBackgroundColor(Color.GRAY);
		RectF rect = rectangle.getBoundedRectangle();
		this.width = (int) rect.width();
		this.height = (int) rect.height();
		this.left = (int) rect.left + FrameScreenActivity.padding;
		this.top = (int) rect.top + FrameScreenActivity.padding;

		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this
				.getLayoutParams();
		// Params are null before the view is added to a parent, so fresh ones are made here.
		if (lp == null) {
			lp = new RelativeLayout.LayoutParams(0, 0);
		}
		lp.width = this.width;
		lp.height = this.height;
		lp.leftMargin = this.left;
		lp.topMargin = this.top;
		setLayoutParams(lp);
	}

	public boolean isLoaded() {
		return isLoaded;
	}

	public void setLoaded(boolean isLoaded) {
		this.isLoaded = isLoaded;
	}

	@Override
	public String toString() {
		return "FrameImageView [width=" + width + ", height=" + height
				+ ", left=" + left + ", top=" + top + "]";
	}

}
