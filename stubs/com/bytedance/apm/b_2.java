// Stand-in for the APM SDK's event reporter (outside code, no registry serves it); APM is not rebuilt here, so each
// event goes to the app log.
package com.bytedance.apm;

import android.util.Log;

import org.json.JSONObject;

public final class b_2 {

    private static final String TAG = "ApmEvent";

    private b_2() {
    }

    /** A service event with its category, metric and extra data. */
    public static void a(String serviceName, JSONObject category, JSONObject metric, JSONObject extra) {
        Log.i(TAG, serviceName + " category=" + category + " metric=" + metric + " extra=" + extra);
    }

    /** A log of the given type. */
    public static void a(String logType, JSONObject log) {
        Log.i(TAG, logType + " " + log);
    }
}
