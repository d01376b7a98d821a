package com.android.library.activity;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 21: no GL runs here, so a recording GL10 shows what each frame asks of it. */
@RunWith(RobolectricTestRunner.class)
public class ClearRendererTest {

	@Test
	public void eachFrameClearsToTheColourLastSet() {
		List<String> calls = new ArrayList<String>();
		GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> calls.add(method.getName() + Arrays.toString(args)) ? null : null);
		ClearRenderer renderer = new ClearRenderer();
		renderer.onSurfaceChanged(gl, 320, 240);
		renderer.setColor(0.5f, 0.25f, 1.0f);
		renderer.onDrawFrame(gl);
		assertEquals(Arrays.asList("glViewport[0, 0, 320, 240]", "glClearColor[0.5, 0.25, 1.0, 1.0]",
				"glClear[" + (GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT) + "]"), calls);
	}
}
