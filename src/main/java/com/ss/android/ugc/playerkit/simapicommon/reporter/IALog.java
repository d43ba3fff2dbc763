/*
 * Logs plain or tagged messages; getTraceID returns null unless an implementation overrides it.
 */
package com.ss.android.ugc.playerkit.simapicommon.reporter;

/** The player kit's log sink. */
public interface IALog {
    void log(String content);

    void log(String tag, String msg);

    boolean isEnabled();

    default String getTraceID() {
        return null;
    }
}
