/*
 * collect puts the Java runtime's heap figures under memory_info in memory.json, and writeTo
 * merges the file's keys into the crash's JSON.
 */
package com.bytedance.crash.dump;

import com.bytedance.crash.util.JsonUtils;

import java.io.File;

import org.json.JSONObject;

/**
 * The Java heap at the crash: its most, total, free and used bytes.
 */
public final class MemoryInfoWriter {
    static final String FILE = "memory.json";

    private MemoryInfoWriter() {
    }

    public static void collect(File dir) {
        Runtime runtime = Runtime.getRuntime();
        JSONObject memory = new JSONObject();
        JsonUtils.put(memory, "max", runtime.maxMemory());
        JsonUtils.put(memory, "total", runtime.totalMemory());
        JsonUtils.put(memory, "free", runtime.freeMemory());
        // Used is total minus free: for example, 64 MiB total and 20 MiB free give 44 MiB. Each
        // figure comes from a separate call, so the heap may change between them.
        JsonUtils.put(memory, "used", runtime.totalMemory() - runtime.freeMemory());
        JSONObject json = new JSONObject();
        JsonUtils.put(json, "memory_info", memory);
        DumpFiles.write(dir, FILE, json);
    }

    public static void writeTo(JSONObject log, File dir) {
        DumpFiles.merge(log, dir, FILE);
    }
}
