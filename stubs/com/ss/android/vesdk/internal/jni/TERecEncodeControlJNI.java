// Stand-in for the native recorder's JNI bridge of its Encode control (TERecEncodeControlJNI); the native recorder is not here, so no native object exists to destroy.
package com.ss.android.vesdk.internal.jni;

public final class TERecEncodeControlJNI {
    private TERecEncodeControlJNI() {
    }

    public static void nativeDestroy(long handle) {
    }
}
