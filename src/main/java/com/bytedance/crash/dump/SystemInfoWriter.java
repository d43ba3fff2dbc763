package com.bytedance.crash.dump;

import android.os.Build;

import com.bytedance.crash.util.JsonUtils;

import java.io.File;

import org.json.JSONObject;

/**
 * The system the app runs on: Android's version, its API level and build.
 */
public final class SystemInfoWriter {
    private SystemInfoWriter() {
    }

    public static void writeTo(JSONObject log, File dir) {
        JsonUtils.put(log, "os", "Android");
        JsonUtils.put(log, "os_version", Build.VERSION.RELEASE);
        JsonUtils.put(log, "os_api", Build.VERSION.SDK_INT);
        JsonUtils.put(log, "rom", Build.DISPLAY);
    }
}
