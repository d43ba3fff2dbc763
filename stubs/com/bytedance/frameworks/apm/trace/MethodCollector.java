// Stand-in for the APM method tracer (com.bytedance.frameworks.apm.trace.MethodCollector): the
// build-time instrumentation marks method entry (i) and exit (o) with an id; here it records nothing.
package com.bytedance.frameworks.apm.trace;

public final class MethodCollector {
    private MethodCollector() {
    }

    public static void i(int methodId) {
    }

    public static void o(int methodId) {
    }
}
