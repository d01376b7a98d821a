package com.android.library.graphics.effect;

import android.opengl.GLES20;

/**
 * Small GLES 2.0 helpers for TextureRenderer and EffectController: shader and program building,
 * error checks and the texture parameters of an uploaded bitmap.
 */
public class GLToolbox {

    /**
     * Compiles one shader of the given type; returns 0 when GL cannot create it and throws with
     * the compiler's log when the source does not compile.
     */
    public static int loadShader(int shaderType, String source) {
        // glCreateShader gives 0 when it fails, and that 0 is returned as it is.
        int shader = GLES20.glCreateShader(shaderType);
        if (shader != 0) {
            GLES20.glShaderSource(shader, source);
            GLES20.glCompileShader(shader);
            int[] compiled = new int[1];
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
            if (compiled[0] == 0) {
                String info = GLES20.glGetShaderInfoLog(shader);
                // Deleted before throwing, so a failed compile leaves no shader object behind.
                GLES20.glDeleteShader(shader);
                throw new RuntimeException("Could not compile shader " + shaderType + ": " + info);
            }
        }
        return shader;
    }

    /**
     * Links a program from a vertex and a fragment shader source; returns 0 when GL cannot
     * create a shader or the program, and throws with the linker's log when linking fails.
     */
    public static int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        if (vertexShader == 0) {
            return 0;
        }
        int pixelShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (pixelShader == 0) {
            return 0;
        }

        int program = GLES20.glCreateProgram();
        if (program != 0) {
            // The shaders stay attached after linking; the program holds them.
            GLES20.glAttachShader(program, vertexShader);
            checkGlError("glAttachShader");
            GLES20.glAttachShader(program, pixelShader);
            checkGlError("glAttachShader");
            GLES20.glLinkProgram(program);
            int[] linkStatus = new int[1];
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
            // Anything but GL_TRUE is a failed link; the program is deleted before throwing.
            if (linkStatus[0] != GLES20.GL_TRUE) {
                String info = GLES20.glGetProgramInfoLog(program);
                GLES20.glDeleteProgram(program);
                throw new RuntimeException("Could not link program: " + info);
            }
        }
        return program;
    }

    /**
     * Throws with the name of the failed call when GL has recorded an error.
     */
    public static void checkGlError(String op) {
        // Reads one recorded error flag, so an error left by an earlier unchecked call is reported
        // under this op's name.
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            throw new RuntimeException("GL error after " + op + ": 0x" + Integer.toHexString(error));
        }
    }

    /**
     * Linear filtering and edge clamping for the bound 2D texture, so a bitmap of any size (not
     * only powers of two) can be sampled without mipmaps.
     */
    public static void initTexParams() {
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // No mipmaps are built, so the min filter must be a non-mipmap mode; a mipmap filter would
        // leave the texture incomplete.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        // GLES 2.0 samples non-power-of-two textures only with CLAMP_TO_EDGE wrapping.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }
}
