/*
 * Leveled logging contract: each level takes a tag and a message, and isEnabled reports whether
 * logging is on.
 */
package com.bytedance.push.logging;

public interface Logger2 {
    void debug(String tag, String msg);

    boolean isEnabled();

    void error(String tag, String msg);

    void info(String tag, String msg);

    void verbose(String tag, String msg);

    void warn(String tag, String msg);

}
