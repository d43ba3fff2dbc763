package com.bytedance.crash.crash;

/**
 * The names of the crash SDK's folders.
 */
public final class CrashPaths {
    private CrashPaths() {
    }

    /** The folder of the ANR records, one folder an ANR by its time. */
    public static String getBaseDir() {
        return "anr";
    }
}
