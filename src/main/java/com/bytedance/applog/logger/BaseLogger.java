/*
 * Maps the three ILogger levels onto AbstractLogger's log call, passing the same number as both
 * level and type. Info and warn carry no tags or throwable, while error passes both through.
 */
package com.bytedance.applog.logger;

import java.util.List;

/**
 * Logs each level as its record type: 2 info, 3 warn, 4 error (the types LogDelegate maps back).
 */
public abstract class BaseLogger extends AbstractLogger {
    private static final int TYPE_INFO = 2;
    private static final int TYPE_WARN = 3;
    private static final int TYPE_ERROR = 4;

    @Override
    public void info(String message, Object... args) {
        log(TYPE_INFO, TYPE_INFO, (List<String>) null, null, message, args);
    }

    @Override
    public void warn(String message, Object... args) {
        log(TYPE_WARN, TYPE_WARN, (List<String>) null, null, message, args);
    }

    @Override
    public void error(List<String> tags, String message, Throwable throwable, Object... args) {
        log(TYPE_ERROR, TYPE_ERROR, tags, throwable, message, args);
    }
}
