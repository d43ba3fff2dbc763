// Stand-in for the native recorder's JNI bridge of its Mic control (TERecMicControlJNI); the native recorder is not here, so no native object exists to destroy.
package com.ss.android.vesdk.internal.jni;

public final class TERecMicControlJNI {
    private TERecMicControlJNI() {
    }

    public static void nativeDestroy(long handle) {
    }
}
