/*
 * Image view whose picture can be pinched, rotated and dragged while it is unlocked. Each of the
 * three detectors updates one piece of state from the gesture: scale, rotation or focus point.
 * After every touch the matrix is rebuilt from all three. While locked, touches go to the plain
 * ImageView handling and the matrix stays as it is. Loading an image through setImageURI resets
 * the stored image size and moves the focus to the image centre.
 */
package com.sg.bramerel.editor.effect.screen;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.sg.bramerel.editor.effect.gesture.Move;
import com.sg.bramerel.editor.effect.gesture.Rotate;

public class ZoomView extends ImageView {

    Move mMoveDetector;
    Rotate mRotateDetector;
    ScaleGestureDetector mScaleDetector;
    /**
     * Screen point where the image's scaled centre is drawn.
     */
    float mFocusX = 0.f;
    float mFocusY = 0.f;
    float mRotationDegrees = 0.f;
    float mScaleFactor = 1.f;
    int mImageWidth;
    int mImageHeight;
    Matrix mMatrix = new Matrix();
	boolean isLocked;
	
    public ZoomView(Context context)
    {
        super(context);
        initialize(context);

    }

    public ZoomView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initialize(context);
    }

    private void initialize(Context context) {
        mScaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        mRotateDetector = new Rotate(context, new RotateListener());
        mMoveDetector = new Move(context, new MoveListener());
        // The scale is 1 here, so the first matrix draws the image unchanged at the origin.
        mMatrix.postScale(mScaleFactor, mScaleFactor);
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(mMatrix);
    }
	public boolean isLocked() {
		return isLocked;
	}
	@Override
    public boolean onTouchEvent(MotionEvent ev) {
		boolean status;
		if (isLocked) {
	        status =  super.onTouchEvent(ev);
		} else {
	        // All three detectors see every event, so scaling, rotating and moving can happen
	        // within one gesture.
	        mScaleDetector.onTouchEvent(ev);
	        mRotateDetector.onTouchEvent(ev);
	        mMoveDetector.onTouchEvent(ev);
	
	        // Centre of the image after scaling: a 400×300 image at scale 2 gives (400, 300).
	        float scaledImageCenterX = (mImageWidth * mScaleFactor) / 2;
	        float scaledImageCenterY = (mImageHeight * mScaleFactor) / 2;
	        // Rebuilt from scratch each time. It scales about the origin, rotates about the scaled
	        // centre, then translates that centre onto the focus point; with focus (500,400) and
	        // centre (400,300) the translation is (100,100).
	        mMatrix.reset();
		    mMatrix.postScale(mScaleFactor, mScaleFactor);
		    mMatrix.postRotate(mRotationDegrees, scaledImageCenterX, scaledImageCenterY);
		    mMatrix.postTranslate(mFocusX - scaledImageCenterX, mFocusY - scaledImageCenterY);
		    setImageMatrix(mMatrix);
		    status = true;
		}
		return status;

    }
	public void setLocked(boolean isLocked) {
		this.isLocked = isLocked;
	}

	@Override
	public void setImageURI(Uri uri) {
		super.setImageURI(uri);
		// The image's centre starts where the untouched image has it, so the first touch does not
		// shift the image.
		if (getDrawable() != null) {
			mImageWidth = getDrawable().getIntrinsicWidth();
			mImageHeight = getDrawable().getIntrinsicHeight();
			mFocusX = mImageWidth / 2f;
			mFocusY = mImageHeight / 2f;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Square at the given width, like the editor's picture, so the rendered container is not
		// squashed when the editor scales it into its square cell.
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}

    class RotateListener extends Rotate.SimpleOnRotateGestureListener {

        @Override
        public boolean onRotate(Rotate detector) {
            // The detector's delta is subtracted, so the image turns opposite to the sign the
            // detector reports.
            mRotationDegrees -= detector.getRotationDegreesDelta();
            return true;
        }
    }

    class MoveListener extends Move.SimpleOnMoveGestureListener {

        @Override
        public boolean onMove(Move detector) {
            PointF d = detector.getFocusDelta();
            mFocusX += d.x;
            mFocusY += d.y;
            return true;
        }
    }

    class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Scale compounds at each step: 8 times 1.5 gives 12, which the clamp below cuts to
            // 10.
            mScaleFactor *= detector.getScaleFactor();

            // Don't let the object get too small or too large.
            mScaleFactor = Math.max(0.1f, Math.min(mScaleFactor, 10.0f));

            return true;
        }
    }
}
