/*
 * Logger bound to no app. Each record goes to every global listener and then to every per-app sink
 * in LogRegistry, with no app tag set. Attempts to bind an appId only log a warning.
 */
package com.bytedance.applog.logger;

import java.util.Iterator;
import java.util.List;

public final class GlobalLogger extends BaseLogger {
    @Override
    protected void log(int logType, int level, List<String> tags, Throwable throwable, String message, Object... args) {
        if (LogRegistry.isEmpty()) {
            return;
        }

        final LogRecord record = LogRecord.builder()
                .setType(logType)
                .setLevel(level)
                .setThreadName(Thread.currentThread().getName())
                .setThrowable(throwable)
                .setTags(prependTags(tags))
                .setMessage(format(message, args))
                .getRecord();

        LogRegistry.dispatch(record);
        // A bound logger reaches only its own app's sink, but this loop sends the record to every
        // app's sink.
        Iterator<LogSink> iterator = LogRegistry.loggerIterator();
        while (iterator.hasNext()) {
            iterator.next().log(record);
        }
    }

    @Override
    public void bindAppId(String appId) {
        warn("You should not set appId on global logger instance");
    }
}
