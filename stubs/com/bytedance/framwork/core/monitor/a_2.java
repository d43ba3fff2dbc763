// Stand-in for the monitor SDK's utilities (API samples and errors, and the monitor's switches); no registry serves it.
// No monitor service runs here, so the reports go to MonitorReporter (the app log). A switch is off until it is set.
package com.bytedance.framwork.core.monitor;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class a_2 {

    private static final Map<String, Boolean> SWITCHES = new ConcurrentHashMap<>();

    private a_2() {
    }

    /** Whether the named switch is on. */
    public static boolean a(String name) {
        Boolean on = name == null ? null : SWITCHES.get(name);
        return on != null && on;
    }

    /** Turns the named switch on or off. */
    public static void a(String name, boolean on) {
        SWITCHES.put(name, on);
    }

    /** A sample of an API call. */
    public static void a(long start, long end, String url, String host, String serviceType, int status, JSONObject extra) {
        MonitorReporter.report("api_all", entry(start, end, url, host, serviceType, status, extra));
    }

    /** A failed API call. */
    public static void b(long start, long end, String url, String host, String serviceType, int status, JSONObject extra) {
        MonitorReporter.report("api_error", entry(start, end, url, host, serviceType, status, extra));
    }

    private static JSONObject entry(long start, long end, String url, String host, String serviceType, int status, JSONObject extra) {
        JSONObject entry = new JSONObject();
        try {
            entry.put("duration", end - start);
            entry.put("timestamp", start);
            entry.put("uri", url);
            entry.put("ip", host);
            entry.put("service_type", serviceType);
            entry.put("status", status);
            entry.put("extra", extra);
        } catch (JSONException ignored) {
            // put fails only on a non-finite number, which none of these is
        }
        return entry;
    }
}
