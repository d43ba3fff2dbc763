/*
 * Calls ByteMonitor.init with the given context and then ByteMonitor.start, inside one
 * MethodCollector trace span.
 */
package com.evnoza;

import android.content.Context;

import com.evnoza.bytemonitor.ByteMonitor;
import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MonitorBootstrap {
    public static void start(Context context) {
        MethodCollector.i(24339);
        ByteMonitor.init(context);
        ByteMonitor.start();
        MethodCollector.o(24339);
    }
}
