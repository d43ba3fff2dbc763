package com.bytedance.crash.anr;

import java.io.File;

/**
 * Finds the trace file that an ANR left in a folder: files named "anr_PID_TIMESTAMP".
 */
public class AnrFileLocator {
    private static final String PREFIX = "anr_";

    private final File folder;

    public AnrFileLocator(File folder) {
        this.folder = folder;
    }

    /** The time in a trace file's name, or 0 when the name has none. */
    static long parseTimestamp(String name) {
        if (name == null || !name.startsWith(PREFIX)) {
            return 0;
        }
        int last = name.lastIndexOf('_');
        try {
            return Long.parseLong(name.substring(last + 1));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The process's trace file whose time is within the ANR window of timestamp, or null. */
    File locate(int pid, long timestamp) {
        File[] files = folder == null ? null : folder.listFiles();
        if (files == null) {
            return null;
        }
        for (File file : files) {
            String name = file.getName();
            if (name.startsWith(PREFIX + pid + "_")) {
                long time = parseTimestamp(name);
                if (time != 0 && AnrRecord.isWithinWindow(timestamp, time)) {
                    return file;
                }
            }
        }
        return null;
    }
}
