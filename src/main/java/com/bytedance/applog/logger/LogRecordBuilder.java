/*
 * Fluent setter chain for one LogRecord: each setter writes straight into the record and returns
 * this builder.
 */
package com.bytedance.applog.logger;

import java.util.List;

public class LogRecordBuilder {
    private final LogRecord record;

    /**
     * The timestamp is taken here, so it marks when building began; call setTimestamp to override
     * it.
     */
    public LogRecordBuilder() {
        this.record = new LogRecord();
        setTimestamp(System.currentTimeMillis());
    }

    /**
     * Returns the builder's own record rather than a copy, so setters called afterwards still
     * change it.
     */
    public LogRecord getRecord() {
        return record;
    }

    public LogRecordBuilder setLevel(int level) {
        this.record.setLevel(level);
        return this;
    }

    public LogRecordBuilder setType(int type) {
        this.record.setType(type);
        return this;
    }

    public LogRecordBuilder setTimestamp(long timestamp) {
        this.record.setTimestamp(timestamp);
        return this;
    }

    public LogRecordBuilder setThreadName(String threadName) {
        this.record.setThreadName(threadName);
        return this;
    }
    
    public LogRecordBuilder setTag(String tag) {
        this.record.setTag(tag);
        return this;
    }

    public LogRecordBuilder setTags(List<String> tags) {
        this.record.setTags(tags);
        return this;
    }

    public LogRecordBuilder setMessage(String message) {
        this.record.setMessage(message);
        return this;
    }

    public LogRecordBuilder setThrowable(Throwable throwable) {
        this.record.setThrowable(throwable);
        return this;
    }
}
