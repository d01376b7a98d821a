/*
 * Builds test input: touchscreen MotionEvents whose pointers are all fingers with ids 0, 1, 2 in
 * order, and small single-colour PNG files on disk. ev turns a flat list of coordinates into
 * pointers, and picture writes a file an activity can be opened on.
 */
package com.sg.bramerel.editor.effect;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

/** Test helpers: multi-pointer MotionEvents and picture files. */
final class Touch {
	/** An event with one pointer per (x, y) pair; for POINTER_DOWN/UP the last pointer acts. */
	static MotionEvent ev(int action, float... xy) {
		// Two values make one pointer: four floats give two pointers, and an odd last value is
		// ignored.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
			coords[i].pressure = coords[i].size = 1;
		}
		if (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP) {
			// Puts the last pointer's index into the action bits, so with two pointers it is index
			// 1 that goes down or up.
			action |= (n - 1) << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		}
		long t = SystemClock.uptimeMillis();
		return MotionEvent.obtain(t, t, action, n, props, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
	}

	static File picture(File file, int color) throws Exception {
		Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.PNG, 100, png);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), png.toByteArray());
		return file;
	}
}
