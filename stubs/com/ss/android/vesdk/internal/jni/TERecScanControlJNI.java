// Stand-in for the native recorder's JNI bridge of its Scan control (TERecScanControlJNI); the native recorder is not here, so no native object exists to destroy.
package com.ss.android.vesdk.internal.jni;

public final class TERecScanControlJNI {
    private TERecScanControlJNI() {
    }

    public static void nativeDestroy(long handle) {
    }
}
