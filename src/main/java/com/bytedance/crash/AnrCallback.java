package com.bytedance.crash;

/**
 * Told of an ANR: the trace file's text, and the thread stacks and collected data as JSON text.
 */
public interface AnrCallback {
    void onAnr(String trace, String info, String collected);
}
