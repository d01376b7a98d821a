/*
 * Models one rounded cut-out. Its path is drawn with a clearing paint, which makes that area of
 * the canvas transparent. On each call, getPath reads scale, radius and padding from
 * FrameScreenActivity statics and rebuilds the transparent rectangle that the padding getters
 * measure against.
 */
package com.sg.bramerel.editor.effect.Util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;

import com.sg.bramerel.editor.effect.FrameScreenActivity;

public class Rectangle {
	float centerX, centerY;
	RectF bounds;
	RectF transparent;
	Paint paint;

	Uri imageUri;
	float curScale = 1f;
	float roundedRadius;

	public Rectangle(float left, float top, float right, float bottom) {
		paint = new Paint();
		this.bounds = new RectF(left, top, right, bottom);
		centerX = (left + right) / 2f;
		centerY = (top + bottom) / 2f;
		this.getPath();
		// getPath resets roundedRadius and curScale from FrameScreenActivity on each call. This
		// 30, the constructor argument, changeScale and setRoundness therefore hold only until the
		// next path is built.
		roundedRadius = 30;
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		// In CLEAR mode the filled path erases pixels to transparent instead of painting a color.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		imageUri = null;
	}

	/**
	 * This constructor takes width and height, not right and bottom: (10, 20, 100, 50) gives
	 * bounds 10, 20, 110, 70.
	 */
	public Rectangle(float left, float top, float width, float height,
			float roundedRadius) {
		this(left, top, left + width, top + height);
		this.roundedRadius = roundedRadius;
	}

	public void changeScale(float scale) {
		curScale = scale;
	}

	public void drawPath(Canvas canvas) {
		canvas.drawPath(getPath(), paint);
	}

	public RectF getBoundedRectangle() {
		return bounds;
	}

	public int getHeight() {
		return bounds == null ? 0 : (int) (bounds.bottom - bounds.top);
	}

	public Uri getImageUri() {
		return imageUri;
	}

	public float getPaddingX() {
		// Measured against the last getPath. With bounds 0 to 100, center 50, scale 0.8 and
		// padding 5, transparent.right is 95, so this returns 5.
		return bounds.right - transparent.right;
	}

	public float getPaddingY() {
		return bounds.bottom - transparent.bottom;
	}

	public Path getPath() {
		Path path = new Path();

		curScale = FrameScreenActivity.curScale;
		roundedRadius = FrameScreenActivity.roundedRadius;
		float scaledWidth = bounds.width() * curScale / 2f;
		float scaledHeight = bounds.height() * curScale / 2f;
		// Half the scaled size is taken on each side of the center, and padding is added to all
		// four edges, which shifts the box instead of shrinking it. For example, half-width 40
		// around 50 plus 5 gives 15 to 95.
		transparent = new RectF(centerX - scaledWidth
				+ FrameScreenActivity.padding, centerY - scaledHeight
				+ FrameScreenActivity.padding, centerX + scaledWidth
				+ FrameScreenActivity.padding, centerY + scaledHeight
				+ FrameScreenActivity.padding);
		path.addRoundRect(transparent, roundedRadius, roundedRadius,
				Path.Direction.CCW);

		return path;
	}

	public float getRoundness() {
		return roundedRadius;
	}

	public int getWidth() {
		return bounds == null ? 0 : (int) (bounds.right - bounds.left);
	}

	public void setBoundedRectangle(RectF boundedRectangle) {
		this.bounds = boundedRectangle;
	}

	public void setCenter(float x, float y) {
		// Moving the center leaves bounds unchanged; getPath combines this center with the size of
		// bounds.
		this.centerX = x;
		this.centerY = y;
	}

	public void setImageUri(Uri imageUri) {
		this.imageUri = imageUri;
	}

	public void setNewBounds(float left, float top, float width, float height) {
		setNewBoundsCoordinate(left, top, left + width, top + height);
	}

	public void setNewBoundsCoordinate(float left, float top, float right,
			float bottom) {
		bounds = new RectF(left, top, right, bottom);
	}

	public void setRoundness(float newRoundness) {
		this.roundedRadius = newRoundness;
	}
}
