// Stand-in for the APM SDK's error reporter (outside code, no registry serves it): APM is not
// rebuilt, so each report goes to the log (ALog) instead of the APM server.
package com.bytedance.services.apm.api;

import com.ss.android.agilelogger.ALog;

public final class ApmErrorReporter {
    private static final String TAG = "ApmErrorReporter";

    private ApmErrorReporter() {
    }

    public static void report(Throwable throwable) {
        ALog.e(TAG, "reported", throwable);
    }

    public static void report(String message) {
        ALog.e(TAG, message);
    }

    public static void report(Throwable throwable, String message) {
        ALog.e(TAG, message, throwable);
    }

    public static void reportException(Throwable throwable) {
        report(throwable);
    }

    public static void reportException(Throwable throwable, String message) {
        report(throwable, message);
    }

    public static void reportThrowable(Throwable throwable) {
        report(throwable);
    }

    public static void reportError(Throwable throwable) {
        report(throwable);
    }

    public static void reportError(Throwable throwable, String message) {
        report(throwable, message);
    }

    /** A failure with nothing more to tell (the caller's own state went wrong). */
    public static void reportFailure() {
        report("failure");
    }

    public static void reportWithMessage(Throwable throwable, String message) {
        report(throwable, message);
    }
}
