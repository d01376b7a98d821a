/*
 * Checks a clear-colour renderer and its surface view with no GL context. A dynamic proxy stands
 * in for GL10 and logs each call as its name plus arguments, so each test compares the logged
 * sequence with what a frame should issue. One test drives the renderer directly. The other sends
 * a touch through the view, runs the work the view queued as the GL thread would, and then draws a
 * frame.
 */
package com.android.library.activity;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** No GL runs here, so a recording GL10 shows what each frame asks of it. */
@RunWith(RobolectricTestRunner.class)
public class ClearRendererTest {
	/**
	 * Each call is logged as "name[args]", with "null" as the args for calls that take none. Both
	 * branches of the ternary yield null, so every call returns null whatever add answers, and the
	 * proxy only fits GL10 methods whose return type is not primitive.
	 */
	private static GL10 recording(List<String> calls) {
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> calls.add(method.getName() + Arrays.toString(args)) ? null : null);
	}

	@Test
	public void eachFrameClearsToTheColourLastSet() {
		List<String> calls = new ArrayList<String>();
		GL10 gl = recording(calls);
		ClearRenderer renderer = new ClearRenderer();
		renderer.onSurfaceChanged(gl, 320, 240);
		renderer.setColor(0.5f, 0.25f, 1.0f);
		renderer.onDrawFrame(gl);
		// glViewport was logged during onSurfaceChanged, before the frame. Alpha is passed as 1.0
		// beside the colour set earlier, and glClear gets both the colour and depth bits in one
		// mask.
		assertEquals(Arrays.asList("glViewport[0, 0, 320, 240]", "glClearColor[0.5, 0.25, 1.0, 1.0]",
				"glClear[" + (GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT) + "]"), calls);
	}

	@Test
	public void aTouchColoursTheFrameByWhereItWas() {
		// the GL thread runs queued work later, after the framework has recycled the event
		final List<Runnable> queued = new ArrayList<Runnable>();
		// Overriding queueEvent keeps the Runnable instead of handing it to a GL thread, so the
		// test decides when it runs.
		ClearGLSurfaceView view = new ClearGLSurfaceView(RuntimeEnvironment.getApplication()) {
			@Override
			public void queueEvent(Runnable r) {
				queued.add(r);
			}
		};
		// With a 200x100 layout, the touch at (100, 25) gives 100/200 = 0.5 and 25/100 = 0.25, the
		// first two clear-colour values expected below.
		view.layout(0, 0, 200, 100);
		MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 25, 0);
		view.onTouchEvent(touch);
		touch.recycle();
		// Obtaining a new event right after recycle can hand back the pooled object, now holding
		// other coordinates. The queued work therefore passes only if it copied the touch position
		// before being queued.
		MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0);
		queued.get(0).run();
		List<String> calls = new ArrayList<String>();
		view.mRenderer.onDrawFrame(recording(calls));
		assertEquals("glClearColor[0.5, 0.25, 1.0, 1.0]", calls.get(0));
	}
}
