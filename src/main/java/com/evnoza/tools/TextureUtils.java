/*
 * Creates, configures and deletes OpenGL ES 2.0 2D textures through GLES20, so each call needs a
 * GL context current on the calling thread. createTexture delegates to createConfiguredTexture
 * with linear filtering and edge clamping. That method generates one handle, binds it, allocates
 * empty RGBA byte storage and then sets filter and wrap parameters on the bound target, leaving
 * the new texture bound to GL_TEXTURE_2D.
 */
package com.evnoza.tools;

import android.opengl.GLES20;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TextureUtils
{
    public static int createTexture(int width, int height)
    {
        MethodCollector.i(33160);
        int ret = createConfiguredTexture(width, height, GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);
        MethodCollector.o(33160);
        return ret;
    }

    public static int createConfiguredTexture(int width, int height, int filtering,
                                              int clamping)
    {
        MethodCollector.i(33196);
        int[] textureHandles = new int[1];
        GLES20.glGenTextures(1, textureHandles, 0);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandles[0]);
        // Null data reserves width×height RGBA texels with undefined contents, e.g. 256×256
        // allocates 256 × 256 × 4 = 262144 bytes.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height,
                0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);

        setTextureParameters(GLES20.GL_TEXTURE_2D, filtering, clamping);
        int ret = textureHandles[0];
        MethodCollector.o(33196);
        return ret;
    }

    public static void deleteTexture(int textureId)
    {
        MethodCollector.i(33244);
        int[] textures = new int[1];
        textures[0] = textureId;
        GLES20.glDeleteTextures(1, textures, 0);
        MethodCollector.o(33244);
    }

    private static void setTextureParameters(int type, int filtering, int clamping) {
        MethodCollector.i(33072);
        // Filtering parameters
        GLES20.glTexParameteri(type, GLES20.GL_TEXTURE_MIN_FILTER, filtering);
        GLES20.glTexParameteri(type, GLES20.GL_TEXTURE_MAG_FILTER, filtering);

        // Clamping parameters
        GLES20.glTexParameteri(type, GLES20.GL_TEXTURE_WRAP_S, clamping);
        GLES20.glTexParameteri(type, GLES20.GL_TEXTURE_WRAP_T, clamping);
        MethodCollector.o(33072);
    }
}
