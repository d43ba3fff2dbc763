/*
 * Takes every live thread's stack as one "at frame" line per element, keys each by "name (id)",
 * and writes them under "all_thread_stacks" to threads.json; writeTo later folds that file into a
 * crash log through DumpFiles.merge.
 */
package com.bytedance.crash.dump;

import com.bytedance.crash.util.JsonUtils;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

/**
 * Every thread's stack at the crash, by thread name.
 */
public final class ThreadInfoWriter {
    static final String FILE = "threads.json";

    private ThreadInfoWriter() {
    }

    public static void collect(File dir) {
        JSONObject stacks = new JSONObject();
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            StringBuilder builder = new StringBuilder();
            for (StackTraceElement element : e.getValue()) {
                builder.append("at ").append(element).append('\n');
            }
            // The id is added because thread names need not be unique: two threads both named
            // "pool-1" would otherwise share one key and the second would overwrite the first.
            JsonUtils.put(stacks, e.getKey().getName() + " (" + e.getKey().getId() + ")", builder.toString());
        }
        JSONObject json = new JSONObject();
        JsonUtils.put(json, "all_thread_stacks", stacks);
        DumpFiles.write(dir, FILE, json);
    }

    public static void writeTo(JSONObject log, File dir) {
        DumpFiles.merge(log, dir, FILE);
    }
}
