package com.android.library.activity;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

class ClearGLSurfaceView extends GLSurfaceView {

  ClearRenderer mRenderer = new ClearRenderer();
  
  public ClearGLSurfaceView(Context context) {
    super(context);
    
    setRenderer(mRenderer);
  }
  
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Renderer state is changed on the GL thread through queueEvent, not on the UI thread that
    // delivers touches; the position is read here, as the event is recycled once this returns.
    final float x = event.getX();
    final float y = event.getY();
    queueEvent(new Runnable() {

      @Override
      public void run() {
        // Touch position divided by view size gives red and green values from 0 to 1, for example
        // x 540 on a 1080-pixel width gives 0.5.
        mRenderer.setColor(x / getWidth(),
            y / getHeight(),
            1.0f);
      }
      
    });
    
    // Returning true consumes every touch so later move events keep arriving.
    return true;
  }
}
