package com.sg.bramerel.editor.effect.screen;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import com.sg.bramerel.editor.effect.FrameScreenActivity;

import java.util.ArrayList;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * The layer drawn on with a finger while touch is enabled. Each stroke keeps the pen it was
 * started with; pen changes apply to the next stroke.
 */
public class DoodleView extends View implements AmbilWarnaDialog.OnAmbilWarnaListener {
	/**
	 * The current pen; each stroke copies it, so later changes leave earlier strokes alone.
	 */
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Parallel with mPaints: path i is drawn with paint i, so both lists grow and clear together.
	 */
	private final ArrayList<Path> mPaths = new ArrayList<Path>();
	private final ArrayList<Paint> mPaints = new ArrayList<Paint>();
	private boolean isTouchEnabled;

	public DoodleView(Context context) {
		super(context);
		mPaint.setColor(Color.RED);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		// Stroke width in pixels.
		mPaint.setStrokeWidth(12);
	}

	public void setTouchEnabled(boolean isTouchEnabled) {
		this.isTouchEnabled = isTouchEnabled;
	}

	public int getColor() {
		return mPaint.getColor();
	}

	/**
	 * A blur or emboss filter gives the blur or emboss pen; null gives the normal pen.
	 */
	public void setMaskFilter(MaskFilter filter) {
		mPaint.setMaskFilter(filter);
	}

	public void clear() {
		// Both lists are cleared together to stay parallel.
		mPaths.clear();
		mPaints.clear();
		invalidate();
	}

	@Override
	public void onOk(AmbilWarnaDialog dialog, int color) {
		// Only strokes started after this take the new colour.
		mPaint.setColor(color);
	}

	@Override
	public void onCancel(AmbilWarnaDialog dialog) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Square at the screen width, like BokehImageView, so the frame view and its render stay
		// the square picture.
		setMeasuredDimension(FrameScreenActivity.screenWidth, FrameScreenActivity.screenWidth);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (int i = 0; i < mPaths.size(); i++) {
			canvas.drawPath(mPaths.get(i), mPaints.get(i));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false while disabled lets the views underneath take the touch.
		if (!isTouchEnabled) {
			return false;
		}
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			Path path = new Path();
			path.moveTo(event.getX(), event.getY());
			mPaths.add(path);
			// A copy, so this stroke keeps the colour, width and mask filter it started with.
			mPaints.add(new Paint(mPaint));
		} else if (!mPaths.isEmpty()) {
			mPaths.get(mPaths.size() - 1).lineTo(event.getX(), event.getY());
		}
		invalidate();
		return true;
	}
}
