/*
 * Turns an on/off flag and a JSON array of settings into one config string in which each element
 * is followed by "#", and logs an error when the array is rejected. Callers read the outcome
 * through getEnabled and getConfig.
 */
package com.bytedance.crash.gwpasan;

import android.util.Log;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import com.bytedance.flow.butterfly.m.ButterflyLogger;

import org.json.JSONArray;

public class GwpAsanConfig {
    private boolean enabled;
    private String config;

    public GwpAsanConfig(boolean enabled, JSONArray array) {
        MethodCollector.i(31905);
        // When the flag is false, both fields keep their defaults, false and null.
        if (!enabled) {
            MethodCollector.o(31905);
            return;
        }

        // Arrays with ten or more elements are rejected like null ones, so nine is the most
        // accepted.
        if (array == null || array.length() >= 10) {
            this.enabled = false;
            reportHook("NPTH_XASAN", "GwpAsanConfig fail");
            MethodCollector.o(31905);
            return;
        }

        StringBuffer config = new StringBuffer("");
        // Result is not used
        "1".equals(array.optString(0));
        // Example: ["1","abc"] gives "1#abc#", and an empty array gives "".
        for (int i = 0; i < array.length(); i++) {
            config.append(array.optString(i) + "#");
        }
        this.config = config.toString();
        this.enabled = enabled;
        Log.d("NPTH_XASAN", "Config Init");
        MethodCollector.o(31905);
    }

    /**
     * Sends the message to ButterflyLogger's error channel with "->hook" appended to the tag, then
     * to Log.e, and returns the result of Log.e.
     */
    public static int reportHook(String tag, String msg) {
        MethodCollector.i(32299);
        ButterflyLogger.INSTANCE.error(tag + "->hook", msg);
        MethodCollector.i(31994);
        int result = Log.e(tag, msg);
        MethodCollector.o(31994);
        MethodCollector.o(32299);
        return result;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public String getConfig() {
        return config;
    }
}
