/*
 * Gates platform trace sections and the VE trace proxy behind one static switch. Begin and end
 * calls do nothing while it is off, and async sections go only to the platform tracer on Android Q
 * and later.
 */
package com.ss.android.ttvecamera;

import android.os.Build;
import android.os.Trace;

import com.ss.android.vesdk.VETraceProxy;

public class TraceUtils {
    private static boolean enabled;

    public static void endSection() {
        if (!enabled) {
            return;
        }
        Trace.endSection();
        VETraceProxy.endSection();
    }

    public static void beginSection(String section) {
        if (!enabled) {
            return;
        }
        Trace.beginSection(section);
        VETraceProxy.beginSection(section);
    }

    public static void beginAsyncSection(String section, int cookie) {
        if (!enabled) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Trace.beginAsyncSection(section, cookie);
        }
    }

    /**
     * Synchronized only against other setEnabled calls; it calls VETraceProxy.updateEnabled after
     * the new value is stored.
     */
    public synchronized static void setEnabled(boolean enabled) {
        TraceUtils.enabled = enabled;
        VETraceProxy.updateEnabled();
    }

    public static void endAsyncSection(String section, int cookie) {
        if (!enabled) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Trace.endAsyncSection(section, cookie);
        }
    }
}
