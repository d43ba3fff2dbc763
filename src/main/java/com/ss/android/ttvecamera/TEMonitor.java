package com.ss.android.ttvecamera;

import com.ss.android.ttve.monitor.TEMonitorConfig;

/**
 * The camera's numbers (open results, costs) for the SDK's monitor.
 */
public final class TEMonitor {
    private TEMonitor() {
    }

    public static void report(String key, long value) {
        TEMonitorConfig.report(0, key, value);
    }
}
