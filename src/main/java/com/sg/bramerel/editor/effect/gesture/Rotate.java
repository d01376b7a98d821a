package com.sg.bramerel.editor.effect.gesture;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Reports, in degrees, how much the line from the first to the second pointer turned between two
 * events; counter-clockwise on screen is positive.
 */
public class Rotate {
	private final SimpleOnRotateGestureListener mListener;
	private float mPrevAngle, mDelta;
	private boolean mHasAngle;

	public Rotate(Context context, SimpleOnRotateGestureListener listener) {
		mListener = listener;
	}

	public float getRotationDegreesDelta() {
		// The last reported turn, meaningful inside onRotate.
		return mDelta;
	}

	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		// Without two pointers there is no line; a lifted pointer drops the baseline because
		// pointers 0 and 1 may now be other fingers.
		if (event.getPointerCount() < 2 || action == MotionEvent.ACTION_POINTER_UP
				|| action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			mHasAngle = false;
			return true;
		}
		// Screen y grows downwards, so this angle grows clockwise.
		float angle = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
		if (action == MotionEvent.ACTION_MOVE && mHasAngle) {
			// Previous minus current flips the clockwise angle to counter-clockwise positive.
			// Example: 170 to -170 gives 340, corrected to -20.
			float delta = mPrevAngle - angle;
			// Crossing +-180 degrees is a small turn, not almost a full one.
			if (delta > 180) {
				delta -= 360;
			} else if (delta < -180) {
				delta += 360;
			}
			mDelta = delta;
			if (!mListener.onRotate(this)) {
				return true;
			}
		}
		mPrevAngle = angle;
		mHasAngle = true;
		return true;
	}

	public static class SimpleOnRotateGestureListener {
		public boolean onRotate(Rotate detector) {
			return false;
		}
	}
}
