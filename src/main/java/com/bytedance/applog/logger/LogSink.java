package com.bytedance.applog.logger;

/**
 * Where log records go: a listener of all records or the sink of one appId.
 */
public interface LogSink {
    void log(LogRecord record);
}
