package com.bytedance.crash.state;

import android.app.ActivityManager;

import com.bytedance.crash.util.JsonUtils;

import java.io.File;

import org.json.JSONObject;

/**
 * The app's state as the crash's JSON is built: whether it was in the foreground.
 */
public final class StateWriter {
    private StateWriter() {
    }

    public static void writeTo(JSONObject log, File dir) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        JsonUtils.putBoolean(log, "is_foreground",
                info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
    }
}
