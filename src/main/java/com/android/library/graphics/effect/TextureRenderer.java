package com.android.library.graphics.effect;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws a 2D texture on a quad filling the view, scaled down on one axis so the image keeps its
 * aspect ratio. All calls run on the GL thread; init() needs a current GLES 2.0 context.
 */
public class TextureRenderer {

    private static final String VERTEX_SHADER =
            "attribute vec4 a_position;\n" +
            "attribute vec2 a_texcoord;\n" +
            "varying vec2 v_texcoord;\n" +
            "void main() {\n" +
            "  gl_Position = a_position;\n" +
            "  v_texcoord = a_texcoord;\n" +
            "}\n";

    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "uniform sampler2D tex_sampler;\n" +
            "varying vec2 v_texcoord;\n" +
            "void main() {\n" +
            "  gl_FragColor = texture2D(tex_sampler, v_texcoord);\n" +
            "}\n";

    /**
     * Texture coordinates of the quad's corners in strip order (bottom left, bottom right, top
     * left, top right); t runs downwards in a bitmap upload, so the bottom corners take t = 1.
     */
    private static final float[] TEX_VERTICES = {
            0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f
    };

    /**
     * The quad over the whole view in clip space, same corner order as TEX_VERTICES.
     */
    private static final float[] POS_VERTICES = {
            -1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f
    };

    /**
     * Bytes per float, for sizing the direct buffers.
     */
    private static final int FLOAT_SIZE_BYTES = 4;

    private int mProgram;
    private int mTexSamplerHandle;
    private int mTexCoordHandle;
    private int mPosCoordHandle;

    /**
     * Filled at construction without any GL call, so no context is needed yet.
     */
    private FloatBuffer mTexVertices = toBuffer(TEX_VERTICES);
    /**
     * Starts as the full-view quad; computeOutputVertices rewrites it in place.
     */
    private FloatBuffer mPosVertices = toBuffer(POS_VERTICES);

    private int mViewWidth;
    private int mViewHeight;

    private int mTexWidth;
    private int mTexHeight;

    public void init() {
        mProgram = GLToolbox.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);

        // Looked up once; the names must match the shader sources above.
        mTexSamplerHandle = GLES20.glGetUniformLocation(mProgram, "tex_sampler");
        mTexCoordHandle = GLES20.glGetAttribLocation(mProgram, "a_texcoord");
        mPosCoordHandle = GLES20.glGetAttribLocation(mProgram, "a_position");
    }

    public void updateTextureSize(int texWidth, int texHeight) {
        mTexWidth = texWidth;
        mTexHeight = texHeight;
        computeOutputVertices();
    }

    public void updateViewSize(int viewWidth, int viewHeight) {
        mViewWidth = viewWidth;
        mViewHeight = viewHeight;
        computeOutputVertices();
    }

    public void renderTexture(int texId) {
        // Draw to the view's own surface at its full size
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glUseProgram(mProgram);
        GLToolbox.checkGlError("glUseProgram");
        // Set on every draw, since updateViewSize only stores the size.
        GLES20.glViewport(0, 0, mViewWidth, mViewHeight);
        GLToolbox.checkGlError("glViewport");
        // Blending off, so the texture's alpha does not mix with the cleared black.
        GLES20.glDisable(GLES20.GL_BLEND);

        // Client-side arrays are read at draw time, so a quad rewritten by computeOutputVertices
        // shows on the next draw.
        GLES20.glVertexAttribPointer(mTexCoordHandle, 2, GLES20.GL_FLOAT, false, 0, mTexVertices);
        GLES20.glEnableVertexAttribArray(mTexCoordHandle);
        GLES20.glVertexAttribPointer(mPosCoordHandle, 2, GLES20.GL_FLOAT, false, 0, mPosVertices);
        GLES20.glEnableVertexAttribArray(mPosCoordHandle);
        GLToolbox.checkGlError("vertex attribute setup");

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLToolbox.checkGlError("glActiveTexture");
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texId);
        GLToolbox.checkGlError("glBindTexture");
        // The sampler reads texture unit 0, the unit made active above.
        GLES20.glUniform1i(mTexSamplerHandle, 0);

        // The bars left beside the image are black
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        // Cleared before drawing, so the bars left by a narrowed quad are black.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // Four vertices as a strip make the quad's two triangles.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    /**
     * Shrinks the quad on the axis where the image is relatively shorter than the view, so the
     * image fits the view whole without stretching. Waits until both sizes are known.
     */
    private void computeOutputVertices() {
        // While a size is still unknown (0) the quad keeps its previous corners.
        if (mViewWidth <= 0 || mViewHeight <= 0 || mTexWidth <= 0
                || mTexHeight <= 0) {
            return;
        }
        // Example: a 1000x500 image (2.0) in a 500x1000 view (0.5) gives 0.25, so y runs
        // -0.25..0.25 and the image shows 500x250.
        float imgAspectRatio = mTexWidth / (float) mTexHeight;
        float viewAspectRatio = mViewWidth / (float) mViewHeight;
        float relativeAspectRatio = viewAspectRatio / imgAspectRatio;
        float x0, y0, x1, y1;
        if (relativeAspectRatio > 1.0f) {
            // View is wider than the image: narrow the quad
            x0 = -1.0f / relativeAspectRatio;
            y0 = -1.0f;
            x1 = 1.0f / relativeAspectRatio;
            y1 = 1.0f;
        } else {
            // View is taller than the image: flatten the quad
            x0 = -1.0f;
            y0 = -relativeAspectRatio;
            x1 = 1.0f;
            y1 = relativeAspectRatio;
        }
        // Corners in the same order as TEX_VERTICES: bottom left, bottom right, top left, top
        // right.
        float[] coords = new float[] {x0, y0, x1, y0, x0, y1, x1, y1};
        // Rewound after put so GL reads from the first vertex.
        mPosVertices.put(coords).position(0);
    }

    private static FloatBuffer toBuffer(float[] values) {
        // Direct and in native byte order, as GL needs for client-side vertex arrays.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * FLOAT_SIZE_BYTES)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
