/*
 * Feature switch whose isEnabled returns true on every call.
 */
package com.ss.android.deviceregister;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class FeatureFlags {
    public static boolean isEnabled() {
        MethodCollector.i(36776);
        MethodCollector.o(36776);
        return true;
    }
}
