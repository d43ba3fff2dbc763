// Stand-in for the APM SDK's ensure reporter under its obfuscated name (outside code, no registry
// serves it): APM is not rebuilt, so each report goes to the log through ApmErrorReporter.
package com.bytedance.services.apm.api;

public final class a_2 {
    private a_2() {
    }

    /** A place the code should never reach. */
    public static void b() {
        ApmErrorReporter.reportFailure();
    }

    /** A fault the code noticed, told by its message. */
    public static void a(String message) {
        ApmErrorReporter.report(message);
    }

    public static void a(Throwable throwable) {
        ApmErrorReporter.report(throwable);
    }

    public static void a(Throwable throwable, String message) {
        ApmErrorReporter.report(throwable, message);
    }

    public static void a(Throwable throwable, String message, java.util.Map<String, String> extra) {
        ApmErrorReporter.report(throwable, message + " " + extra);
    }
}
