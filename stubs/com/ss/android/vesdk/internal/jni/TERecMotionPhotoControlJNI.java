// Stand-in for the native recorder's JNI bridge of its motion photo control (TERecMotionPhotoControlJNI); the native recorder is not here, so no native object exists to destroy.
package com.ss.android.vesdk.internal.jni;

public final class TERecMotionPhotoControlJNI {
    private TERecMotionPhotoControlJNI() {
    }

    public static void destroy(long handle) {
    }
}
