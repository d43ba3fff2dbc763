// Stand-in for the network library's depend interface (what the app tells TTNet: its context, stored settings,
// shared hosts and events); no registry serves it. TTNetInit keeps the app's implementation.
package com.bytedance.ttnet;

import android.content.Context;

import org.json.JSONObject;

import java.util.Map;

public interface d_2 {
    /** The app's context. */
    Context a();

    /** Named servers (httpdns, netlog, boe), by name. */
    Map<String, String> k();

    /** Told that the library's settings were updated. */
    void h();

    /** An event of the library for the app's monitor. */
    void a(Context context, String event, String api, JSONObject extra);

    /** Stores the library's settings. */
    void a(Context context, Map<String, ?> data);

    int a(Context context, String key, int defaultValue);

    String a(Context context, String key, String defaultValue);

    void a(Context context, JSONObject extra);

    /** The hosts, comma separated, that share the app's cookies. */
    void a(String hosts);

    /** Whether the library's plug-in is installed. */
    boolean aG_();

    /** An event for the app's monitor. */
    void a(String event, JSONObject data);
}
