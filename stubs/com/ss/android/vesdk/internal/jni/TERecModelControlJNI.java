// Stand-in for the native recorder's JNI bridge of its Model control (TERecModelControlJNI); the native recorder is not here, so no native object exists to destroy.
package com.ss.android.vesdk.internal.jni;

public final class TERecModelControlJNI {
    private TERecModelControlJNI() {
    }

    public static void nativeDestroy(long handle) {
    }
}
