/*
 * Shows a Bitmap in a GLSurfaceView, optionally passed through one of the Android media effects
 * named by EffectName. All GL work runs in the renderer callbacks on the GL thread. The first
 * frame in a GL context builds the EffectContext, prepares the TextureRenderer and uploads the
 * bitmap into texture 0. Each frame after that recreates the chosen effect, writes its output into
 * texture 1 and draws it, or draws texture 0 when no effect is chosen. Callers pick an effect with
 * setCurrentEffect and then call refresh, because the view redraws only on request.
 */
package com.android.library.graphics.effect;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.effect.Effect;
import android.media.effect.EffectContext;
import android.media.effect.EffectFactory;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

@SuppressLint("NewApi")
public class EffectController {

    /**
     * This field is read in every frame. After construction it changes only through the event that
     * setCurrentEffect queues on the GL thread.
     */
    private EffectName mCurrentEffect = EffectName.none;
    /**
     * Stays false until a frame has created the effect context and textures for the current GL
     * context; onSurfaceCreated sets it back to false.
     */
    private boolean mInitialized = false;

    private Effect mEffect;
    private TextureRenderer mTexRenderer = new TextureRenderer();
    private int mImageWidth;
    private int mImageHeight;
    /**
     * Index 0 holds the uploaded source bitmap and index 1 receives the effect output;
     * loadTextures generates both names together.
     */
    private int[] mTextures = new int[2];
    private EffectContext mEffectContext;
    private GLSurfaceView mEffectView;
    private Bitmap mBitmap;
    /**
     * Holds the GL object of the most recent frame and stays null until the first frame is drawn.
     */
    public GL10 gl;

    private GLSurfaceView.Renderer mRenderer = new GLSurfaceView.Renderer() {
        // Only the view size is set here; the bitmap size reaches the TextureRenderer separately
        // in loadTextures.
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            if (mTexRenderer != null) {
                mTexRenderer.updateViewSize(width, height);
            }
        }

        public void onDrawFrame(GL10 gl) {
            EffectController.this.gl = gl;
            if (!mInitialized) {
                //Only need to do this once per GL context
                mEffectContext = EffectContext.createWithCurrentGlContext();
                mTexRenderer.init();
                loadTextures();
                mInitialized = true;
            }
            if (mCurrentEffect != EffectName.none) {
                //if an effect is chosen initialize it and apply it to the texture
                initEffect();
                // Because initEffect rebuilds the effect on each frame, a name changed through
                // setCurrentEffect is picked up by the next frame with no extra bookkeeping.
                applyEffect();
            }
            // Draws texture 1 or texture 0, chosen by the same effect name tested above.
            renderResult();
        }

        public void onSurfaceCreated(GL10 gl, EGLConfig eglConfig) {
            // A new surface comes with a new GL context: the textures, the effect and its context
            // of the old one are gone, so the next frame sets them up again.
            mEffect = null;
            mInitialized = false;
        }
    };

    /**
     * The bitmap is only stored here and is uploaded on the first frame, so it must stay valid
     * until that frame has been drawn.
     */
    public EffectController(GLSurfaceView view, Bitmap bitmap) {
        mEffectView = view;
        mBitmap = bitmap;
        // This must come before setRenderer; version 2 matches the GLES20 calls used for the
        // textures.
        view.setEGLContextClientVersion(2);
        view.setRenderer(mRenderer);
        // In this mode frames are drawn only on requestRender or on surface changes, which is why
        // refresh exists.
        view.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

    }

    /**
     * Runs once per GL context, after mTexRenderer.init, and records the bitmap size that
     * applyEffect later passes to the effect.
     */
    private void loadTextures() {
        // Generate textures
        GLES20.glGenTextures(2, mTextures, 0);

        // Load input bitmap
        mImageWidth = mBitmap.getWidth();
        mImageHeight = mBitmap.getHeight();
        mTexRenderer.updateTextureSize(mImageWidth, mImageHeight);
        // Upload to texture
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextures[0]);
        // Uploads level 0 in the bitmap's own format; initTexParams then acts on texture 0 because
        // it is still bound.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, mBitmap, 0);
        // Set texture parameters
        GLToolbox.initTexParams();
    }

    /**
     * Releases the previous effect before creating a new one, so at most one effect is held at a
     * time; onDrawFrame calls this only for names other than none.
     */
    private void initEffect() {
        EffectFactory effectFactory = mEffectContext.getFactory();
        if (mEffect != null) {
            mEffect.release();
        }
        /**
         * Create the effect matching the current effect name
         */
        switch (mCurrentEffect) {

            case none:
                break;

            case autofix:
                mEffect = effectFactory.createEffect(EffectFactory.EFFECT_AUTOFIX);
                mEffect.setParameter("scale", .5f);
                break;

            case min_max_color_intensity:
                // Sets the black point at 0.1 and the white point at 0.7 of the intensity range.
                mEffect = effectFactory.createEffect(EffectFactory.EFFECT_BLACKWHITE);
                mEffect.setParameter("black", .1f);
                mEffect.setParameter("white", .7f);
                break;

            case brightness:
                mEffect = effectFactory.createEffect(EffectFactory.EFFECT_BRIGHTNESS);
                mEffect.setParameter("brightness", 2.0f);
                break;

            case contrast:
                mEffect = effectFactory.createEffect(EffectFactory.EFFECT_CONTRAST);
                mEffect.setParameter("contrast", 1.4f);
                break;

            case cross_process:
                mEffect = effectFactory.createEffect(EffectFactory.EFFECT_CROSSPROCESS);
                break;

            case documentary:
                mEffect = effectFactory.createEffect(EffectFactory.EFFECT_DOCUMENTARY);

                break;

            case duo_tone:
                mEffect = effectFactory.createEffect(EffectFactory.EFFECT_DUOTONE);
                // The two tone colors are passed as color ints.
                mEffect.setParameter("first_color", Color.YELLOW);
                mEffect.setParameter("second_color", Color.DKGRAY);

                break;

            case fill_light:
                mEffect = effectFactory.createEffect(EffectFactory.EFFECT_FILLLIGHT);
                mEffect.setParameter("strength", .8f);

                break;

            case fish_eye:
                mEffect = effectFactory.createEffect(EffectFactory.EFFECT_FISHEYE);
                mEffect.setParameter("scale", .5f);

                break;

            case flip_vertical:
                mEffect = effectFactory.createEffect(EffectFactory.EFFECT_FLIP);
                mEffect.setParameter("vertical", true);
                break;

            case flip_horizontal:
                mEffect = effectFactory.createEffect(EffectFactory.EFFECT_FLIP);
                mEffect.setParameter("horizontal", true);
                break;

            case grain:
                mEffect = effectFactory.createEffect(EffectFactory.EFFECT_GRAIN);
                mEffect.setParameter("strength", 1.0f);
                break;

            case grayscale:
                mEffect = effectFactory.createEffect(EffectFactory.EFFECT_GRAYSCALE);
                break;

            case lomoish:
                mEffect = effectFactory.createEffect(EffectFactory.EFFECT_LOMOISH);
                break;

            case negative:
                mEffect = effectFactory.createEffect(EffectFactory.EFFECT_NEGATIVE);
                break;

            case posterize:
                mEffect = effectFactory.createEffect(EffectFactory.EFFECT_POSTERIZE);
                break;

            case rotate:
                mEffect = effectFactory.createEffect(EffectFactory.EFFECT_ROTATE);
                // The angle is an int in degrees; 180 turns the image upside down.
                mEffect.setParameter("angle", 180);
                break;

            case saturate:
                mEffect = effectFactory.createEffect(EffectFactory.EFFECT_SATURATE);
                mEffect.setParameter("scale", .5f);
                break;

            case sepia:
                mEffect = effectFactory.createEffect(EffectFactory.EFFECT_SEPIA);
                break;

            case sharpen:
                mEffect = effectFactory.createEffect(EffectFactory.EFFECT_SHARPEN);
                break;

            case temperature:
                mEffect = effectFactory.createEffect(EffectFactory.EFFECT_TEMPERATURE);
                mEffect.setParameter("scale", .9f);
                break;

            case tint:
                mEffect = effectFactory.createEffect(EffectFactory.EFFECT_TINT);
                mEffect.setParameter("tint", Color.MAGENTA);
                break;

            case vignette:
                mEffect = effectFactory.createEffect(EffectFactory.EFFECT_VIGNETTE);
                mEffect.setParameter("scale", .5f);
                break;
        }
    }

    private void applyEffect() {
        // Reads texture 0 at the bitmap's size and writes into texture 1, leaving the source
        // untouched, so switching effects always starts from the original image.
        mEffect.apply(mTextures[0], mImageWidth, mImageHeight, mTextures[1]);
    }

    private void renderResult() {
        if (mCurrentEffect != EffectName.none) {
            //render the result of applyEffect()
            mTexRenderer.renderTexture(mTextures[1]);
        } else {
            //if no effect is chosen, just render the original bitmap
            mTexRenderer.renderTexture(mTextures[0]);

        }
    }

    /**
     * Sets the current effect
     *
     * @param name the name of the effect to use
     */
    public void setCurrentEffect(final EffectName name) {
        // Only stores the choice, on the GL thread so that no frame sees it change halfway; call
        // refresh() to redraw with it.
        mEffectView.queueEvent(new Runnable() {
            public void run() {
                mCurrentEffect = name;
            }
        });
    }

    /**
     * Asks the view for one frame. Without this call, a new effect shows only when the view
     * redraws for another reason, such as a size change.
     */
    public void refresh() {
        mEffectView.requestRender();
    }
}
