/*
 * Draws a square editing surface into an offscreen bitmap whose width and height both come from
 * FrameScreenActivity.screenWidth, then copies that bitmap onto the view on each draw. A repaint
 * layers a background, the rectangles of the shared RectangleList and, when enabled, a frame
 * bitmap. The setters change the mode, color or frame and call invalidate, so onDraw rebuilds the
 * layers. onFinish belongs at the end, since it recycles the bitmap that onDraw copies.
 */
package com.sg.bramerel.editor.effect.Util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.sg.bramerel.editor.effect.FrameScreenActivity;

import java.util.ArrayList;

public class FrameView extends View {

	int pattern;
	int color;
	int frame;
	boolean applyFrame;

	enum BACKGROUND {
		COLOR, PATTERN
	}

	int X, Y;
	BACKGROUND background;
	boolean visible;
	RectangleList rectangleList;
	Canvas curCanvas;
	Bitmap curBackground;
	Rect bounds;
	ArrayList<Integer> frameResources = new ArrayList<Integer>();

	private FrameView(Context context) {
		super(context);
	}

	public FrameView(Context context, RectangleList rList) {
		super(context);

		// The list is held, not copied, so rectangles added through it elsewhere show on the next
		// draw.
		rectangleList = rList;
		background = BACKGROUND.COLOR;
		visible = true;
		applyFrame = false;

		// The height also uses screenWidth, so the bitmap, bounds and measured size are all
		// square.
		curBackground = Bitmap.createBitmap(FrameScreenActivity.screenWidth,
				FrameScreenActivity.screenWidth, Bitmap.Config.ARGB_8888);
		bounds = new Rect(0, 0, FrameScreenActivity.screenWidth,
				FrameScreenActivity.screenWidth);
		// Every layer is drawn through this canvas into curBackground, never straight onto the
		// view's canvas.
		curCanvas = new Canvas(curBackground);
		color = Color.WHITE;
		// Paints the white background once, so the bitmap holds content before the first onDraw.
		drawColor(curCanvas);
	}

	Bitmap decodeBitmap(int resId) {
		Options o = new Options();
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(getResources(), resId, o);
		o.inSampleSize = 1;
		o.inJustDecodeBounds = false;
		// The resource is decoded with sample size 1 and then scaled to bounds; a 2000-pixel frame
		// on a 1080-wide screen ends up 1080 by 1080.
		Bitmap temp = BitmapFactory.decodeResource(getResources(), resId, o);

		Bitmap bmp = null;
		if (temp != null) {
			bmp = Bitmap.createScaledBitmap(temp, bounds.width(),
					bounds.height(), true);
			// The full-size decode is recycled once the scaled copy exists, unless the scaling
			// returned the decode itself. Only the scaled bitmap is kept.
			if (bmp != temp) {
				temp.recycle();
			}
		}
		return bmp;
	}

	/**
	 * The fill comes first, the rectangles then clear their rounded areas to transparent, and the
	 * frame is drawn last so it sits over those cut-outs.
	 */
	public void drawColor(Canvas canvas) {
		canvas.drawColor(color);
		rectangleList.draw(canvas);
		drawFrame(canvas);
	}

	public void drawFrame(Canvas canvas) {
		// This runs on each repaint while a frame is on, so the frame resource is decoded and
		// scaled again every time.
		if (applyFrame) {
			Bitmap mframe = decodeBitmap(frameResources.get(frame));
			if (mframe != null) {
				canvas.drawBitmap(mframe, 0, 0, null);
			}
		}
	}

	public void drawPattern(Canvas canvas) {
		// No fill is drawn here, so the rectangles and frame land on whatever the bitmap already
		// holds.
		rectangleList.draw(canvas);
		drawFrame(canvas);
	}

	public int getColor() {
		return color;
	}

	public void onDraw(Canvas canvas) {
		if (visible) {
			if (background == BACKGROUND.COLOR) {
				// The layers go to curCanvas, and the result reaches the screen through the bitmap
				// copy below.
				drawColor(curCanvas);
			} else if (background == BACKGROUND.PATTERN) {
				drawPattern(curCanvas);
			}
		}
		canvas.drawBitmap(curBackground, 0, 0, null);
		super.onDraw(canvas);
	}

	public void onFinish() {
		if (curBackground != null) {
			curBackground.recycle();
			// Nulling the field makes a second onFinish skip the recycle.
			curBackground = null;
		}
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Both measure specs are ignored; the view asks for screenWidth by screenWidth.
		setMeasuredDimension(FrameScreenActivity.screenWidth,
				FrameScreenActivity.screenWidth);
	}

	public boolean onTouchEvent(MotionEvent event) {
		// Returning false consumes no touch, so touches pass to the parent.
		return false;
	}

	public void setColor(int newColor) {
		this.visible = true;
		this.background = BACKGROUND.COLOR;
		this.color = newColor;
		invalidate();
	}

	public void setColorCoordinates(int x, int y) {
		X = x;
		Y = y;
	}

	public void setFrame(int newFrame) {
		visible = true;
		frame = newFrame;
		// Index 0 switches the frame off. Any other index, such as 3, turns it on, and drawFrame
		// then reads frameResources.get(3).
		if (frame == 0) {
			applyFrame = false;
		} else {
			applyFrame = true;
		}
		invalidate();
	}

	public void setPattern(int newPattern) {
		if (newPattern == 0) {
			// Pattern 0 falls back to color mode and keeps the current color.
			setColor(color);
		} else {
			this.visible = true;
			this.background = BACKGROUND.PATTERN;
			this.pattern = newPattern;
			invalidate();
		}
	}

	public void setSize() {
		invalidate();
	}
}
