/*
 * collect writes the process id, the user id and how long the process has run to process.json.
 */
package com.bytedance.crash.dump;

import android.os.Process;

import com.bytedance.crash.util.JsonUtils;

import java.io.File;

import org.json.JSONObject;

/**
 * The crashing process: its id, user id and how long it has run.
 */
public final class ProcessInfoWriter {
    static final String FILE = "process.json";

    private ProcessInfoWriter() {
    }

    public static void collect(File dir) {
        JSONObject json = new JSONObject();
        JsonUtils.put(json, "pid", Process.myPid());
        JsonUtils.put(json, "uid", Process.myUid());
        // Both clocks are elapsed-realtime clocks, so sleep time counts: a start at 5000 ms and a
        // current time of 65000 ms give 60000 ms.
        JsonUtils.put(json, "process_uptime", android.os.SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime());
        DumpFiles.write(dir, FILE, json);
    }
}
