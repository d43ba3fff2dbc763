package com.bytedance.crash.a;

/**
 * The log library's flush: called on a crash before the log files are collected, so the lines
 * still in the buffer are in them.
 */
public interface ALogFlusher {
    void flush();
}
