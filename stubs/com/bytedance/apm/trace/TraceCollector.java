// Stand-in for the APM SDK's trace collector (com.bytedance.apm.trace.TraceCollector; no registry serves it): a trace
// of a type is started for a scene and ends by itself after its longest time; no APM server takes the traces here,
// so each one is a section of android.os.Trace and its start goes to the app log.
package com.bytedance.apm.trace;

import android.os.Handler;
import android.os.Looper;
import android.os.Trace;
import android.util.Log;

public final class TraceCollector {

    private static final String TAG = "TraceCollector";

    private TraceCollector() {
    }

    /** Starts the trace of traceType for scene; it ends after maxTimeMs. */
    public static void startTrace(int traceType, String scene, long maxTimeMs) {
        String name = "apm_trace_" + traceType;
        int cookie = (name + scene).hashCode();
        Log.i(TAG, "start " + name + " scene=" + scene + " max=" + maxTimeMs + "ms");
        Trace.beginAsyncSection(name, cookie);
        new Handler(Looper.getMainLooper()).postDelayed(() -> Trace.endAsyncSection(name, cookie), maxTimeMs);
    }
}
