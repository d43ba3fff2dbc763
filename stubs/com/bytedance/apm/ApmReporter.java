// Stand-in for the APM SDK's reporter (sends a service's status, category, metric and extra to the monitor server);
// no registry serves it. No monitor server is reached here, so the reports go to the app log.
package com.bytedance.apm;

import android.util.Log;

import org.json.JSONObject;

public final class ApmReporter {

    private ApmReporter() {
    }

    public static void monitorEvent(String serviceName, JSONObject category, JSONObject metric, JSONObject extra) {
        Log.i("ApmReporter", serviceName + " category=" + category + " metric=" + metric + " extra=" + extra);
    }

    public static void monitorEvent(String serviceName, int status, JSONObject category, JSONObject metric, JSONObject extra) {
        Log.i("ApmReporter", serviceName + " status=" + status + " category=" + category + " metric=" + metric + " extra=" + extra);
    }

    /** A service event with its category, metric and extra data: the same report as {@link b_2#a(String, JSONObject, JSONObject, JSONObject)}. */
    public static void reportEvent(String serviceName, JSONObject category, JSONObject metric, JSONObject extra) {
        b_2.a(serviceName, category, metric, extra);
    }
}
