// Stand-in for the texture renderer's native EGL extensions (com.ss.texturerender.base.EGLExt; served by no registry):
// the native pool that imports HardwareBuffers as textures is not here, so no pool is made (0) and no buffer is
// imported (-1); the renderer's filters then pass frames on unchanged.
package com.ss.texturerender.base;

import android.hardware.HardwareBuffer;

public final class EGLExt {
    private EGLExt() {
    }

    public static long createHardwareBufferEglPool(int size) {
        return 0;
    }

    public static int getOrCreateTextureByHardwareBuffer(long pool, HardwareBuffer buffer, int width, int height, int target) {
        return -1;
    }

    public static void destroyHardwareBufferEglPool(long pool) {
    }
}
