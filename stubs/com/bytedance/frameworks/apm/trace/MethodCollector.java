// Stand-in for the APM method tracer's MethodCollector (outside code, no registry serves it): i(id)
// opens and o(id) closes a trace section of the calling thread, handed on to android.os.Trace.
package com.bytedance.frameworks.apm.trace;

import android.os.Trace;

public final class MethodCollector {
    private static final ThreadLocal<int[]> DEPTH = ThreadLocal.withInitial(() -> new int[1]);

    private MethodCollector() {
    }

    public static void i(int methodId) {
        DEPTH.get()[0]++;
        Trace.beginSection("method#" + methodId);
    }

    public static void o(int methodId) {
        // Callers close more often than they open (an o on a path with no i); such a close has no
        // section to end.
        int[] depth = DEPTH.get();
        if (depth[0] > 0) {
            depth[0]--;
            Trace.endSection();
        }
    }
}
