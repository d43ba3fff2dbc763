// Stand-in for the APM method tracer's MethodCollector (outside code, no registry serves it):
// i(id) marks a method's entry and o(id) its exit; with no tracer attached it records nothing.
package com.bytedance.frameworks.apm.trace;

public final class MethodCollector {
    private MethodCollector() {
    }

    public static void i(int methodId) {
    }

    public static void o(int methodId) {
    }
}
