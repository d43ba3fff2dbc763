// Stand-in for the native recorder's JNI bridge of its Algorithm control (TERecAlgorithmControlJNI); the native recorder is not here, so no native object exists to destroy.
package com.ss.android.vesdk.internal.jni;

public final class TERecAlgorithmControlJNI {
    private TERecAlgorithmControlJNI() {
    }

    public static void nativeDestroy(long handle) {
    }

    public static void removeEffectAlgorithmCallback(long handle, long callbackHandle) {
    }
}
