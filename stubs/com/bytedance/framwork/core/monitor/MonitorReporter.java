// Stand-in for the monitor SDK's reporter (com.bytedance.framwork.core.monitor.MonitorReporter): no monitor service runs here, so reports go to the app log.
package com.bytedance.framwork.core.monitor;

import android.util.Log;
import org.json.JSONObject;

public final class MonitorReporter {
    private MonitorReporter() {
    }

    public static void report(String logType, JSONObject data) {
        Log.i("MonitorReporter", logType + " " + data);
    }
}
