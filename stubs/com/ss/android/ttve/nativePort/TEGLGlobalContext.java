// Stand-in for the native editor's global GL context (TEGLGlobalContext); the native editor is not here, so it makes
// no GL context and the version asked goes nowhere.
package com.ss.android.ttve.nativePort;

public final class TEGLGlobalContext {
    private TEGLGlobalContext() {
    }

    public static void nativeSetGLVersion(int version) {
    }
}
