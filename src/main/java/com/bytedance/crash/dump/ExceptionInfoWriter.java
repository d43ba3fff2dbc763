package com.bytedance.crash.dump;

import com.bytedance.crash.CrashType;
import com.bytedance.crash.util.JsonUtils;

import java.io.File;

import org.json.JSONObject;

/**
 * The crash itself: its type and the thread that wrote the dump, in crash_info.json.
 */
public final class ExceptionInfoWriter {
    private ExceptionInfoWriter() {
    }

    public static void collect(File dir, CrashType crashType) {
        JSONObject json = new JSONObject();
        JsonUtils.put(json, "crash_type", crashType.getName());
        JsonUtils.put(json, "crash_thread", Thread.currentThread().getName());
        DumpFiles.write(dir, "crash_info.json", json);
    }
}
