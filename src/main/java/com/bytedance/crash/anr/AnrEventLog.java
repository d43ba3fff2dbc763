package com.bytedance.crash.anr;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * An ANR record's step log: one "code value" line a step in events.txt of its folder (a cost in
 * ms, a time, or for a mark the time it was made).
 */
class AnrEventLog {
    private final File file;

    AnrEventLog(File dir) {
        this.file = new File(dir, "events.txt");
    }

    synchronized void logEvent(int code, long value) {
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(code + " " + value + "\n");
        } catch (IOException ignored) {
            // the step goes unlogged
        }
    }

    void logTimedEvent(int code, long timestamp) {
        logEvent(code, timestamp);
    }

    void logMark(int code) {
        logEvent(code, System.currentTimeMillis());
    }
}
