// Stand-in for the native recorder's JNI bridge of its Duet control (TERecDuetControlJNI); the native recorder is not here, so no native object exists to destroy.
package com.ss.android.vesdk.internal.jni;

public final class TERecDuetControlJNI {
    private TERecDuetControlJNI() {
    }

    public static void nativeDestroy(long handle) {
    }
}
