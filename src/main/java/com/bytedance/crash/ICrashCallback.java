package com.bytedance.crash;

/**
 * Told of a captured crash: its type, its text (the stack trace) and the thread it happened on.
 */
public interface ICrashCallback {
    void onCrash(CrashType type, String crash, Thread thread);
}
