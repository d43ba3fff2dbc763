// Stand-in for the native recorder's JNI bridge of its Play control (TERecPlayControlJNI); the native recorder is not here, so no native object exists to destroy.
package com.ss.android.vesdk.internal.jni;

public final class TERecPlayControlJNI {
    private TERecPlayControlJNI() {
    }

    public static void nativeDestroy(long handle) {
    }
}
