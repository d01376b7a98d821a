package com.android.library.activity;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Fills ClearGLSurfaceView with one colour each frame; setColor is called on the GL thread (the
 * view queues it), so the next frame uses the new colour.
 */
class ClearRenderer implements GLSurfaceView.Renderer {

  private float mRed;
  private float mGreen;
  private float mBlue;

  /**
   * Nothing to set up: each frame clears with the current colour, so a recreated surface needs no
   * state restored.
   */
  public void onSurfaceCreated(GL10 gl, EGLConfig config) {
  }

  public void onSurfaceChanged(GL10 gl, int w, int h) {
    gl.glViewport(0, 0, w, h);
  }

  public void onDrawFrame(GL10 gl) {
    // Alpha is fixed at 1, so the cleared colour is always opaque.
    gl.glClearColor(mRed, mGreen, mBlue, 1.0f);
    gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
  }

  public void setColor(float r, float g, float b) {
    mRed = r;
    mGreen = g;
    mBlue = b;
  }
}
