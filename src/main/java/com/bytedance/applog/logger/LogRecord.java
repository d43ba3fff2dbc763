/*
 * Holds one log line's fields as plain mutable properties, filled by the builder that builder()
 * returns, and renders them as text in getFormattedMessage. Level, type and timestamp are stored
 * but do not appear in the formatted text.
 */
package com.bytedance.applog.logger;

import android.util.Log;

import java.util.List;

/**
 * One log line of the applog SDK, as LogRecordBuilder puts it together.
 */
public class LogRecord {
    private int level;
    private int type;
    private long timestamp;
    private String threadName;
    private String tag;
    private List<String> tags;
    private String message;
    private Throwable throwable;

    public static LogRecordBuilder builder() {
        return new LogRecordBuilder();
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getThreadName() {
        return threadName;
    }

    public void setThreadName(String threadName) {
        this.threadName = threadName;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    /** The record as text: its app id, thread and tags in brackets, the message, then the throwable's stack. */
    public String getFormattedMessage() {
        StringBuilder sb = new StringBuilder();
        // An empty tag is skipped like a null one, but an empty thread name still prints as "[] ".
        if (tag != null && !tag.isEmpty()) {
            sb.append('[').append(tag).append("] ");
        }
        if (threadName != null) {
            sb.append('[').append(threadName).append("] ");
        }
        if (tags != null && !tags.isEmpty()) {
            // The list prints through its toString, so tags a and b give "[a, b] "; a null or
            // empty list adds nothing.
            sb.append(tags).append(' ');
        }
        // A null message appends the text "null".
        sb.append(message);
        if (throwable != null) {
            // For example, tag "app1", thread "main", tags [x] and message "hi" give "[app1]
            // [main] [x] hi", with the stack on the following lines.
            sb.append('\n').append(Log.getStackTraceString(throwable));
        }
        return sb.toString();
    }
}
