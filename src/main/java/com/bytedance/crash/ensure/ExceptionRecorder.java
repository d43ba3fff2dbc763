package com.bytedance.crash.ensure;

import android.util.Log;

import com.bytedance.crash.core.CrashRecordBase;
import com.bytedance.crash.util.JsonUtils;

import org.json.JSONObject;

/**
 * Records a caught exception of a crash record as an event of that record, named by its type,
 * with the exception's stack.
 */
public class ExceptionRecorder {
    /** The event type of a recorded exception. */
    static final int EVENT_TYPE_EXCEPTION = 1;

    private final CrashRecordBase record;

    public ExceptionRecorder(CrashRecordBase record) {
        this.record = record;
    }

    public void recordException(Throwable throwable, String type) {
        if (throwable == null) {
            return;
        }
        JSONObject json = new JSONObject();
        JsonUtils.put(json, "stack", Log.getStackTraceString(throwable));
        JsonUtils.put(json, "message", String.valueOf(throwable.getMessage()));
        record.getLogger().record(type, EVENT_TYPE_EXCEPTION, json, null);
    }
}
