// Stand-in for the native recorder's JNI bridge of its business instance (TERecordBusinessJNI); the native recorder
// is not here, so no native instance is made (handle 0) and each call on a handle fails with -112 (no instance).
package com.ss.android.vesdk.internal.jni;

import com.ss.android.vesdk.VERecorderCommonCallBack;
import com.ss.android.vesdk.listener.VERetCallback;

public final class TERecordBusinessJNI {
    private static final int NO_INSTANCE = -112;

    private TERecordBusinessJNI() {
    }

    public static long createNativeInstance() {
        return 0;
    }

    public static long createNativeInstanceByHandle(long handle) {
        return 0;
    }

    public static int destroyNativeInstance(long handle) {
        return NO_INSTANCE;
    }

    public static long getScanControl(long handle) {
        return 0;
    }

    public static long getMicControl(long handle) {
        return 0;
    }

    public static long getModelControl(long handle) {
        return 0;
    }

    public static long getMotionPhotoControl(long handle) {
        return 0;
    }

    public static long getPlayControl(long handle) {
        return 0;
    }

    public static long getAlgorithmControl(long handle) {
        return 0;
    }

    public static long getDuetControl(long handle) {
        return 0;
    }

    public static long getEffectControl(long handle) {
        return 0;
    }

    public static long getRecordControl(long handle) {
        return 0;
    }

    public static long getPreviewControl(long handle) {
        return 0;
    }

    public static long getCameraHandler(long handle) {
        return 0;
    }

    public static int init(long handle, long bundleHandle) {
        return NO_INSTANCE;
    }

    public static int uninit(long handle) {
        return NO_INSTANCE;
    }

    public static int start(long handle) {
        return NO_INSTANCE;
    }

    public static int stop(long handle) {
        return NO_INSTANCE;
    }

    public static int pause(long handle) {
        return NO_INSTANCE;
    }

    public static int resume(long handle) {
        return NO_INSTANCE;
    }

    public static void setRecordMode(long handle, int recordMode) {
    }

    public static int nativeReleaseGPUResources(long handle, VERetCallback callback) {
        return NO_INSTANCE;
    }

    public static long addCommonCallBack(long handle, VERecorderCommonCallBack callBack) {
        return 0;
    }

    public static void removeCommonCallBack(long handle, long callbackHandle) {
    }
}
