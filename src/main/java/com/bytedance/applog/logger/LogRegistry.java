/*
 * Static registry of log sinks in two groups: global listeners that receive every dispatched
 * record, and per-app sinks looked up by appId. Loggers call isEmpty first so they can skip
 * building a record when nothing at all is registered.
 */
package com.bytedance.applog.logger;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class LogRegistry {
    private static final CopyOnWriteArraySet<LogSink> listeners = new CopyOnWriteArraySet<>();

    private static final Map<String, LogSink> loggersByAppId = new ConcurrentHashMap<>();

    public static LogSink getLogger(String appId) {
        // A null or empty appId returns null without reaching the map, because ConcurrentHashMap
        // rejects null keys.
        return hasAppId(appId) ? loggersByAppId.get(appId) : null;
    }

    public static void dispatch(LogRecord record) {
        if (record == null) {
            return;
        }

        if (listeners.isEmpty()) {
            return;
        }

        Iterator<LogSink> iterator = listenerIterator();
        while (iterator.hasNext()) {
            iterator.next().log(record);
        }
    }

    public static void registerLogger(String appId, LogSink sink) {
        // Registering the same appId again replaces the earlier sink. A null appId or sink throws,
        // because ConcurrentHashMap allows no nulls.
        loggersByAppId.put(appId, sink);
    }

    public static boolean isEmpty() {
        return listeners.isEmpty() && loggersByAppId.isEmpty();
    }

    public static Iterator<LogSink> listenerIterator() {
        return listeners.iterator();
    }

    private static boolean hasAppId(String appId) {
        return appId != null && appId.length() > 0;
    }

    public static Iterator<LogSink> loggerIterator() {
        return loggersByAppId.values().iterator();
    }
}
