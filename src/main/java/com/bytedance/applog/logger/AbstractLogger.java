/*
 * Base logger that formats a message and wraps it, with its tags, thread name and appId, into a
 * LogRecord. The record goes first to every global listener in LogRegistry, then to the sink
 * registered for this appId. Until bindAppId is called, getLogger cannot find this logger, and its
 * records carry a null tag and reach only the global listeners.
 */
package com.bytedance.applog.logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AbstractLogger implements ILogger {
    /**
     * Shared by all instances, so binding a second logger to the same appId replaces the first.
     */
    private static final Map<String, ILogger> loggersByAppId = new ConcurrentHashMap<>();

    private String appId;
    private final List<String> tags;

    public AbstractLogger() {
        tags = new ArrayList<>();
        // Every record from this instance begins with this tag, which tells loggers apart by their
        // hashCode.
        tags.add("logger@" + hashCode());
    }

    private String toText(Object object) {
        return object != null ? object.toString() : "";
    }

    public static ILogger getLogger(String appId) {
        return loggersByAppId.get(appId);
    }

    /**
     * Replaces each "{}" in order with the next argument's text. Surplus placeholders are removed
     * and surplus arguments are ignored. Example: "a {} b {}" with ("x") gives "a x b ". A lone
     * "{" is copied as is. If formatting throws, the unformatted message is returned.
     */
    protected String format(String message, Object... args) {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            if (args == null || args.length == 0 || !message.contains("{}")) {
                stringBuilder.append(message);
            } else {
                int count = message.length();
                int resolved = 0;

                for (int i = 0; i < count; i++) {
                    char c1 = message.charAt(i);
                    char c2 = (i < count - 1) ? message.charAt(i + 1) : ' ';
                    if (c1 == '{' && c2 == '}') {
                        if (resolved < args.length) {
                            final Object arg = args[resolved++];
                            stringBuilder.append(toText(arg));
                        }
                        i++;
                    } else {
                        stringBuilder.append(c1);
                    }
                }
            }

            return stringBuilder.toString();
        } catch (Throwable ignored) {
        }

        return message;
    }

    /**
     * With no extra tags this returns the instance's own list rather than a copy, so callers must
     * not modify the result.
     */
    protected List<String> prependTags(List<String> additionTags) {
        if (additionTags != null && additionTags.size() > 0) {
            List<String> temp = new ArrayList<>();
            temp.addAll(this.tags);
            temp.addAll(additionTags);
            return temp;
        }

        return this.tags;
    }

    protected void log(int logType, int level, List<String> tags, Throwable throwable, String message, Object... args) {
        if (LogRegistry.isEmpty()) {
            return;
        }

        final LogRecord record = LogRecord.builder().setTag(appId)
                .setType(logType)
                .setLevel(level)
                .setThreadName(Thread.currentThread().getName())
                .setThrowable(throwable)
                .setTags(prependTags(tags))
                .setMessage(format(message, args))
                .getRecord();

        LogRegistry.dispatch(record);

        final LogSink sink = LogRegistry.getLogger(appId);
        if (sink != null) {
            sink.log(record);
        }
    }

    @Override
    public void bindAppId(String appId) {
        this.appId = appId;

        loggersByAppId.put(appId, this);

        info("Current logger bind to appId {}", appId);
    }
}
