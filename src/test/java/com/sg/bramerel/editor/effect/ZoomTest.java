/*
 * Drives ActivityZoom end to end: it opens on a generated 60x40 PNG, feeds one- and two-finger
 * gestures to its ZoomView through Touch.ev, and reads the image matrix after each event. The
 * drag, pinch and twist build on each other, so translation and scale from earlier steps carry
 * into later asserts. Pressing save then checks the bitmap left in the static
 * ActivityZoom.zoomBitmap and the intent that opens the editor.
 */
package com.sg.bramerel.editor.effect;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_POINTER_DOWN;
import static android.view.MotionEvent.ACTION_POINTER_UP;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;

import com.sg.bramerel.editor.effect.screen.ZoomView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZoomTest {
	private ZoomView view;

	/**
	 * Dispatches one event, recycles it, and returns the nine matrix values as they stand after
	 * the view handled it.
	 */
	private float[] touch(int action, float... xy) {
		MotionEvent ev = Touch.ev(action, xy);
		view.dispatchTouchEvent(ev);
		ev.recycle();
		float[] m = new float[9];
		view.getImageMatrix().getValues(m);
		return m;
	}

	@Test
	public void touchMovesPinchesAndRotatesThenSaveRendersAndOpensEditor() throws Exception {
		File picture = Touch.picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.png"), 0xFF0000FF);
		ActivityZoom a = Robolectric.buildActivity(ActivityZoom.class, new Intent().setData(Uri.fromFile(picture))).setup().get();
		// Runs work posted to the main looper during setup before the view is touched; clearing
		// started activities leaves only the editor intent for the check at the end.
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(a).clearNextStartedActivities();
		view = a.findViewById(R.id.zoom_view);

		touch(ACTION_DOWN, 10, 10);
		// A move from (10,10) to (30,50) translates by 20 and 40 at scale 1.
		float[] m = touch(ACTION_MOVE, 30, 50);
		assertEquals(20, m[Matrix.MTRANS_X], 0.01);
		assertEquals(40, m[Matrix.MTRANS_Y], 0.01);
		touch(ACTION_UP, 30, 50);

		// Pinch out from 300 to 400 to 600 px apart: the first move starts the pinch, the second scales by 1.5.
		touch(ACTION_DOWN, 100, 300);
		touch(ACTION_POINTER_DOWN, 100, 300, 400, 300);
		// The finger spread goes 300, then 400, then 600, and the scale is measured from the first
		// move: 600 / 400 = 1.5.
		touch(ACTION_MOVE, 50, 300, 450, 300);
		m = touch(ACTION_MOVE, -50, 300, 550, 300);
		assertEquals(1.5, m[Matrix.MSCALE_X], 0.01);
		touch(ACTION_POINTER_UP, -50, 300, 550, 300);
		touch(ACTION_UP, -50, 300);

		// Turning the line between two fingers clockwise by 90 degrees turns the image with it.
		touch(ACTION_DOWN, 200, 200);
		touch(ACTION_POINTER_DOWN, 200, 200, 400, 200);
		// The fingers turn from horizontal to vertical about (300,200); a 90-degree turn at scale
		// 1.5 gives the matrix [0, -1.5; 1.5, 0], so MSCALE_X is 0 and the skews are -1.5 and 1.5.
		m = touch(ACTION_MOVE, 300, 100, 300, 300);
		assertEquals(0, m[Matrix.MSCALE_X], 0.01);
		assertEquals(1.5, m[Matrix.MSKEW_Y], 0.01);
		assertEquals(-1.5, m[Matrix.MSKEW_X], 0.01);
		// the image turned and grew about its centre, which stays where the first move put it
		float[] centre = {30, 20};
		view.getImageMatrix().mapPoints(centre);
		assertEquals(50, centre[0], 0.01);
		assertEquals(60, centre[1], 0.01);

		a.findViewById(R.id.save_ok).performClick();
		android.view.View container = a.findViewById(R.id.zoom_container);
		// The rendered bitmap takes the container's size, and the third assert requires that size
		// to be square.
		assertEquals(container.getWidth(), ActivityZoom.zoomBitmap.getWidth());
		assertEquals(container.getHeight(), ActivityZoom.zoomBitmap.getHeight());
		assertEquals(ActivityZoom.zoomBitmap.getWidth(), ActivityZoom.zoomBitmap.getHeight());
		Intent editor = shadowOf(a).getNextStartedActivity();
		assertEquals(FrameScreenActivity.class.getName(), editor.getComponent().getClassName());
		// The default -1 would show that the extra is missing; the editor must receive layout 0.
		assertEquals(0, editor.getIntExtra("layout_id", -1));
		assertTrue(a.isFinishing());
	}
}
