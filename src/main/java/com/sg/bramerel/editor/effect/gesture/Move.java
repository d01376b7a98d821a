package com.sg.bramerel.editor.effect.gesture;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Reports how far the focus point (the mean of the pointers down) moved between two events. A
 * pointer going down or up starts a new baseline, so the focus does not jump.
 */
public class Move {
	private final SimpleOnMoveGestureListener mListener;
	private final PointF mFocusDelta = new PointF();
	private final PointF mPrevFocus = new PointF();
	private boolean mHasFocus;

	public Move(Context context, SimpleOnMoveGestureListener listener) {
		mListener = listener;
	}

	public PointF getFocusDelta() {
		// The same PointF is reused on every event; copy it to keep a value beyond onMove.
		return mFocusDelta;
	}

	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
				|| action == MotionEvent.ACTION_POINTER_UP) {
			// This event still counts the lifting pointer, so it sets no focus, and the next event
			// sets a fresh baseline from the pointers left.
			mHasFocus = false;
			return true;
		}
		float x = 0, y = 0;
		int count = event.getPointerCount();
		for (int i = 0; i < count; i++) {
			x += event.getX(i) / count;
			y += event.getY(i) / count;
		}
		// Down events only set the baseline and report no delta.
		if (action == MotionEvent.ACTION_MOVE && mHasFocus) {
			mFocusDelta.set(x - mPrevFocus.x, y - mPrevFocus.y);
			// Like ScaleGestureDetector: an unhandled move keeps the old baseline.
			if (!mListener.onMove(this)) {
				return true;
			}
		}
		mPrevFocus.set(x, y);
		mHasFocus = true;
		return true;
	}

	public static class SimpleOnMoveGestureListener {
		public boolean onMove(Move detector) {
			return false;
		}
	}
}
