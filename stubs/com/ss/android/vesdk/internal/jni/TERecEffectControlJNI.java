// Stand-in for the native recorder's JNI bridge of its effect control (TERecEffectControlJNI); the native recorder is
// not here, so no effect is applied (-112, no instance) and no message reaches a native object.
package com.ss.android.vesdk.internal.jni;

public final class TERecEffectControlJNI {
    private TERecEffectControlJNI() {
    }

    public static void nativeDestroy(long handle) {
    }

    public static int setComposerAction(long handle, long bundleHandle) {
        return -112;
    }

    public static void nativeProcessEffectMessage(long handle, int type, int arg1, int arg2, String arg3) {
    }
}
