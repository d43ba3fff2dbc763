package com.bytedance.crash.dump;

import com.bytedance.crash.CrashType;
import com.bytedance.crash.util.JsonUtils;

import java.io.File;

import org.json.JSONObject;

/**
 * The dump's details: the crash type as it stood and when the details were taken; merged into the
 * crash's JSON last, so they win over the other parts.
 */
public final class MetricParser {
    static final String FILE = "details.json";

    private MetricParser() {
    }

    public static void collect(File dir, CrashType crashType) {
        JSONObject json = new JSONObject();
        JsonUtils.put(json, "crash_type", crashType.getName());
        JsonUtils.put(json, "details_time", System.currentTimeMillis());
        DumpFiles.write(dir, FILE, json);
    }

    public static void writeTo(JSONObject log, File dir) {
        DumpFiles.merge(log, dir, FILE);
    }
}
