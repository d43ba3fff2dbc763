// Stand-in for the native recorder's JNI bridge of its preview control (TERecPreviewControlJNI); the native recorder
// is not here, so there is no native preview: each call fails with -112 (no instance) and a frame asked of it comes
// back as none.
package com.ss.android.vesdk.internal.jni;

import android.view.Surface;

import com.ss.android.ttve.model.VEFrame;
import com.ss.android.vesdk.listener.VEGetFrameCallback;
import com.ss.android.vesdk.listener.VERetCallback;

public final class TERecPreviewControlJNI {
    private static final int NO_INSTANCE = -112;

    private TERecPreviewControlJNI() {
    }

    public static void nativeDestroy(long handle) {
    }

    public static int[] nativeGetSurfaceOriginSize(long handle) {
        return null;
    }

    public static int postOnRenderThread(long handle, int task, int arg, float value, boolean async) {
        return NO_INSTANCE;
    }

    public static int setPreviewSettings(long handle, long bundleHandle) {
        return NO_INSTANCE;
    }

    public static int setDisplay(long handle, int type, Surface surface, VERetCallback callback) {
        return NO_INSTANCE;
    }

    public static int getPreviewFrame(long handle, long bundleHandle, VEGetFrameCallback callback) {
        return NO_INSTANCE;
    }

    public static void renderFrame(long handle, long bundleHandle, VEFrame frame, VEGetFrameCallback callback) {
        callback.onGetFrame(null, NO_INSTANCE);
    }
}
