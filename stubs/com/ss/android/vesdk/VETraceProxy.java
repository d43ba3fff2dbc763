// Stand-in for the native editor's trace hooks (VETraceProxy); the native editor is not here, so its trace records nothing (android.os.Trace, called beside it, still does).
package com.ss.android.vesdk;

public final class VETraceProxy {
    private VETraceProxy() {
    }

    public static void beginSection(String section) {
    }

    public static void endSection() {
    }

    public static void updateEnabled() {
    }
}
