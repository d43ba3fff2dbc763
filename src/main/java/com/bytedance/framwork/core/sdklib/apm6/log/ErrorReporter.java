package com.bytedance.framwork.core.sdklib.apm6.log;

import com.bytedance.services.apm.api.ApmErrorReporter;

/** Hands the APM SDK's own errors to the APM error reporter. */
public final class ErrorReporter {

    private ErrorReporter() {
    }

    public static void report(String tag, String message, Throwable throwable) {
        String text = tag + ": " + message;
        if (throwable == null) {
            ApmErrorReporter.report(text);
        } else {
            ApmErrorReporter.report(throwable, text);
        }
    }
}
