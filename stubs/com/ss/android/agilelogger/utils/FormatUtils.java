// Stand-in for the agile logger's format kinds (outside code, no registry serves it).
package com.ss.android.agilelogger.utils;

public final class FormatUtils {
    public enum TYPE { MSG, STACKTRACE_STR }

    private FormatUtils() {
    }
}
