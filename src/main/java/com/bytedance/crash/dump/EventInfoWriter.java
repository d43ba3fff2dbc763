/*
 * collect asks ActivityManager for up to ten of the app's past process exits and writes each
 * exit's reason code, time and description as a list. Without a context, or below Android 11, no
 * file is written.
 */
package com.bytedance.crash.dump;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.os.Build;

import com.bytedance.crash.ContextProvider;
import com.bytedance.crash.util.JsonUtils;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * How the app's last processes ended (the system's exit records, Android 11 and up), in
 * exit_events.json.
 */
public final class EventInfoWriter {
    private EventInfoWriter() {
    }

    public static void collect(File dir) {
        Context context = ContextProvider.getContext();
        // getHistoricalProcessExitReasons exists only from API 30 (R), so older systems skip this
        // whole part.
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        JSONArray events = new JSONArray();
        // A null package means this app's own package, pid 0 means all of its processes, and 10
        // caps how many records come back.
        for (ApplicationExitInfo info : am.getHistoricalProcessExitReasons(null, 0, 10)) {
            JSONObject event = new JSONObject();
            JsonUtils.put(event, "reason", info.getReason());
            JsonUtils.put(event, "timestamp", info.getTimestamp());
            JsonUtils.put(event, "description", info.getDescription());
            events.put(event);
        }
        JSONObject json = new JSONObject();
        JsonUtils.put(json, "exit_events", events);
        DumpFiles.write(dir, "exit_events.json", json);
    }
}
