package com.bytedance.crash.logging;

import android.util.Log;

/**
 * Where the crash SDK logs the exceptions it catches in its own work.
 */
public final class ExceptionLogger {

    private ExceptionLogger() {
    }

    public static void log(Throwable throwable) {
        Log.w("npth", "crash sdk internal error", throwable);
    }
}
