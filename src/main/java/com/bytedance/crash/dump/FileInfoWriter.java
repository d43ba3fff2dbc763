package com.bytedance.crash.dump;

import com.bytedance.crash.util.JsonUtils;

import java.io.File;

import org.json.JSONObject;

/**
 * The process's open files at the crash: how many descriptors it holds (-1 when /proc can't tell).
 */
public final class FileInfoWriter {
    static final String FILE = "files.json";

    private FileInfoWriter() {
    }

    public static void collect(File dir) {
        String[] fds = new File("/proc/self/fd").list();
        JSONObject json = new JSONObject();
        JsonUtils.put(json, "fd_count", fds == null ? -1 : fds.length);
        DumpFiles.write(dir, FILE, json);
    }

    public static void writeTo(JSONObject log, File dir) {
        DumpFiles.merge(log, dir, FILE);
    }
}
